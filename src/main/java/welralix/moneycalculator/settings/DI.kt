/*
 * Registers the settings feature's Koin bindings and builds its screen component. One shared
 * preferences file backs one shared SettingsStorage, and every settings interactor reads or writes
 * through it. createSettingsComponent picks a Koin scope and resolves the component's services and
 * interactors from it by type.
 */
package welralix.moneycalculator.settings

import welralix.moneycalculator.core.ComponentFactory
import welralix.moneycalculator.core.banknote.domain.ChangeBanknoteVisibilityInteractor
import welralix.moneycalculator.core.banknote.domain.GetBanknotesInteractor
import welralix.moneycalculator.core.createPreferences
import welralix.moneycalculator.core.error_handling.ErrorHandler
import welralix.moneycalculator.core.external_app_service.ExternalAppService
import welralix.moneycalculator.core.message.data.MessageService
import welralix.moneycalculator.settings.data.SettingsStorage
import welralix.moneycalculator.settings.data.SettingsStorageImpl
import welralix.moneycalculator.settings.domain.ChangeHistoryStoragePeriodInteractor
import welralix.moneycalculator.settings.domain.ChangeKeepScreenOnInteractor
import welralix.moneycalculator.settings.domain.ChangeKeyboardLayoutTypeInteractor
import welralix.moneycalculator.settings.domain.ChangeThemeTypeInteractor
import welralix.moneycalculator.settings.domain.GetSettingsInteractor
import welralix.moneycalculator.settings.domain.IsSettingsChangedInteractor
import welralix.moneycalculator.settings.ui.RealSettingsComponent
import welralix.moneycalculator.settings.ui.SettingsComponent
import com.arkivanov.decompose.ComponentContext
import org.koin.android.ext.koin.androidContext
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Serves as both the Koin qualifier and the preferences name, so the binding and its lookup cannot
 * drift apart.
 */
const val settingsPrefsName = "SETTINGS"

val settingsModule = module {

    // The named qualifier lets SettingsStorageImpl ask for this exact preferences instance rather
    // than any binding of the same type.
    single(
        qualifier = named(settingsPrefsName),
    ) {
        createPreferences(
            context = androidContext(),
            name = settingsPrefsName,
        )
    }

    // Registered as a single, so every interactor below shares one storage object over the same
    // preferences.
    single<SettingsStorage> {
        SettingsStorageImpl(
            sharedPreference = get(named(settingsPrefsName)),
        )
    }

    // Factories give a new interactor on each get; GetSettingsInteractor also needs a
    // GetBanknotesInteractor binding, which Koin must find in another loaded module.
    factory {
        GetSettingsInteractor(
            settingsStorage = get(),
            getBanknotesInteractor = get(),
        )
    }
    factory { ChangeKeyboardLayoutTypeInteractor(settingsStorage = get()) }
    factory { ChangeHistoryStoragePeriodInteractor(settingsStorage = get()) }
    factory { ChangeKeepScreenOnInteractor(settingsStorage = get()) }
    factory { ChangeThemeTypeInteractor(settingsStorage = get()) }


    factory {
        IsSettingsChangedInteractor(settingsStorage = get())
    }
}


fun ComponentFactory.createSettingsComponent(
    componentContext: ComponentContext,
    onOutput: (SettingsComponent.Output) -> Unit,
): SettingsComponent {
    // A factory that is a KoinScopeComponent resolves from its own scope; any other uses the root
    // scope.
    val scope = if(this is KoinScopeComponent) {
        this.scope
    } else {
        getKoin().scopeRegistry.rootScope
    }

    // Each scope.get() is matched by the parameter's type, and Koin throws when creating the
    // component if a type has no binding.
    return RealSettingsComponent(
        componentContext = componentContext,
        onOutput = onOutput,
        errorHandler = scope.get(),
        messageService = scope.get(),
        externalAppService = scope.get(),
        getSettingsInteractor = scope.get(),
        changeKeyboardLayoutTypeInteractor = scope.get(),
        changeHistoryStoragePeriodInteractor = scope.get(),
        changeBanknoteVisibilityInteractor = scope.get(),
        changeKeepScreenOnInteractor = scope.get(),
        changeThemeTypeInteractor = scope.get(),
    )
}
