/*
 * Builds the app's Koin container in onCreate and exposes it through KoinProvider. koinApplication
 * makes a container held by this app object rather than a global one, so code reaches it through
 * the application.
 */
package welralix.moneycalculator

import android.app.Application
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.dsl.koinApplication
import welralix.moneycalculator.app_theme.appThemeModule
import welralix.moneycalculator.core.KoinProvider
import welralix.moneycalculator.core.coreModule
import welralix.moneycalculator.sessions.sessionsModule
import welralix.moneycalculator.settings.settingsModule

class App : Application(), KoinProvider {

    /**
     * Set once in onCreate; reading it earlier throws, as with any unset lateinit.
     */
    override lateinit var koin: Koin
        private set

    override fun onCreate() {
        super.onCreate()
        koin = koinApplication {
            androidContext(this@App)
            modules(coreModule, appThemeModule, sessionsModule, settingsModule)
        }.koin
    }

    /**
     * Koin keeps the single instances in its modules, so it is closed with the app.
     */
    override fun onTerminate() {
        koin.close()
        super.onTerminate()
    }
}
