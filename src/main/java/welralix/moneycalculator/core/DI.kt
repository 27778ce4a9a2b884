/*
 * Declares the shared core services in Koin and builds the message component. The component
 * factory, message service, error handler, Room database, its DAOs and the banknote storage are
 * single instances for the whole container. The banknote interactors are made anew on each get and
 * hold only the storage. The error handler gets the same message service that the message
 * component listens to.
 */
package welralix.moneycalculator.core

import androidx.room.Room
import com.arkivanov.decompose.ComponentContext
import org.koin.android.ext.koin.androidContext
import org.koin.core.component.get
import org.koin.dsl.module
import welralix.moneycalculator.core.banknote.data.BanknotesStorage
import welralix.moneycalculator.core.banknote.data.BanknotesStorageImpl
import welralix.moneycalculator.core.banknote.domain.ChangeBanknoteVisibilityInteractor
import welralix.moneycalculator.core.banknote.domain.GetBanknotesInteractor
import welralix.moneycalculator.core.database.AppDatabase
import welralix.moneycalculator.core.error_handling.ErrorHandler
import welralix.moneycalculator.core.external_app_service.ExternalAppService
import welralix.moneycalculator.core.message.data.MessageService
import welralix.moneycalculator.core.message.ui.MessageComponent
import welralix.moneycalculator.core.message.ui.RealMessageComponent

val coreModule = module {
    single { ComponentFactory(getKoin()) }
    single { MessageService() }
    single { ErrorHandler(messageService = get()) }
    single { ExternalAppService(context = androidContext()) }

    single {
        // Built once with SeedCallback, so a newly created database already holds the banknotes;
        // both DAOs come from this one instance.
        Room.databaseBuilder(androidContext(), AppDatabase::class.java, AppDatabase.NAME)
            .addCallback(AppDatabase.SeedCallback)
            .build()
    }
    single { get<AppDatabase>().banknotesDao() }
    single { get<AppDatabase>().sessionsDao() }

    single<BanknotesStorage> { BanknotesStorageImpl(banknotesDao = get(), settingsStorage = get()) }
    factory { GetBanknotesInteractor(banknotesStorage = get()) }
    factory { ChangeBanknoteVisibilityInteractor(banknotesStorage = get()) }
}

fun ComponentFactory.createMessageComponent(componentContext: ComponentContext): MessageComponent =
    RealMessageComponent(
        componentContext = componentContext,
        messageService = get(),
    )
