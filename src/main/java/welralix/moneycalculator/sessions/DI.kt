/*
 * Registers the history data and domain classes in a Koin module and builds the history list
 * component. The storage is one shared instance, while each interactor is created anew on every
 * request. createSessionsComponent resolves every dependency of the list component from Koin,
 * apart from the context and the output callback, which its caller supplies.
 */
package welralix.moneycalculator.sessions

import com.arkivanov.decompose.ComponentContext
import org.koin.core.component.get
import org.koin.dsl.module
import welralix.moneycalculator.core.ComponentFactory
import welralix.moneycalculator.sessions.data.SessionsStorage
import welralix.moneycalculator.sessions.data.SessionsStorageImpl
import welralix.moneycalculator.sessions.domain.DeleteOldSessionsIfNeedInteractor
import welralix.moneycalculator.sessions.domain.DeleteSessionByIdInteractor
import welralix.moneycalculator.sessions.domain.GetSessionsInteractor
import welralix.moneycalculator.sessions.domain.SaveSessionInteractor
import welralix.moneycalculator.sessions.ui.list.RealSessionsComponent
import welralix.moneycalculator.sessions.ui.list.SessionsComponent

/**
 * single gives every interactor the same SessionsStorage; factory gives each caller a new
 * interactor.
 */
val sessionsModule = module {
    single<SessionsStorage> { SessionsStorageImpl(sessionsDao = get()) }
    factory { GetSessionsInteractor(sessionsStorage = get()) }
    factory { SaveSessionInteractor(sessionsStorage = get()) }
    factory { DeleteSessionByIdInteractor(sessionsStorage = get()) }
    // Needs settings storage too, so it also depends on the module that binds SettingsStorage.
    factory { DeleteOldSessionsIfNeedInteractor(sessionsStorage = get(), settingsStorage = get()) }
}

/**
 * Each dependency is found by its type through get, so it must be bound in some loaded module.
 */
fun ComponentFactory.createSessionsComponent(
    componentContext: ComponentContext,
    onOutput: (SessionsComponent.Output) -> Unit,
): SessionsComponent =
    RealSessionsComponent(
        componentContext = componentContext,
        onOutput = onOutput,
        errorHandler = get(),
        messageService = get(),
        getSessionsInteractor = get(),
        deleteSessionByIdInteractor = get(),
    )
