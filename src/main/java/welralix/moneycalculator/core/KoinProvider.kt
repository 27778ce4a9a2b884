package welralix.moneycalculator.core

import org.koin.core.Koin

/**
 * Выступает в роли промежуточного между объектом Koin и объектом приложения.
 */
interface KoinProvider {
    /**
     * The Application must implement this for Application.koin to work.
     */
    val koin: Koin
}
