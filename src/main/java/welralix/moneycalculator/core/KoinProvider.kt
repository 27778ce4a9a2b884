package welralix.moneycalculator.core

import org.koin.core.Koin
import android.app.Application

/**
 * Выступает в роли промежуточного между объектом Koin и объектом приложения.
 */
interface KoinProvider {
    /**
     * The Application must implement this for Application.koin to work.
     */
    val koin: Koin
}

/**
 * Throws ClassCastException if the Application does not implement KoinProvider.
 */
val Application.koin: Koin
    get() = (this as KoinProvider).koin
