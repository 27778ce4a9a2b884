/*
 * Registers the theme-type interactor with Koin. It also adds a ComponentFactory extension that
 * builds the real app theme component from dependencies resolved through Koin.
 */
package welralix.moneycalculator.app_theme

import com.arkivanov.decompose.ComponentContext
import welralix.moneycalculator.app_theme.domain.GetThemeTypeInteractor
import welralix.moneycalculator.app_theme.ui.AppThemeComponent
import welralix.moneycalculator.app_theme.ui.RealAppThemeComponent
import welralix.moneycalculator.core.ComponentFactory
import welralix.moneycalculator.core.error_handling.ErrorHandler
import org.koin.core.component.KoinScopeComponent
import org.koin.dsl.module

val appThemeModule = module {
    // factory creates a new interactor on every resolution. Its SettingsStorage must be registered
    // in some loaded module, or resolution throws.
    factory { GetThemeTypeInteractor(settingsStorage = get()) }
}

fun ComponentFactory.createAppThemeComponent(componentContext: ComponentContext): AppThemeComponent {
    // Resolve from the component's own scope if it has one, otherwise from the root scope
    val scope = if (this is KoinScopeComponent) this.scope else getKoin().scopeRegistry.rootScope

    // ErrorHandler is not declared in this module, so it must come from another loaded module in
    // the chosen scope.
    return RealAppThemeComponent(
        componentContext = componentContext,
        getThemeTypeInteractor = scope.get<GetThemeTypeInteractor>(),
        errorHandler = scope.get<ErrorHandler>(),
    )
}
