/*
 * Makes Koin lookups in KoinComponent code use the Koin instance passed in, not the global one.
 */
package welralix.moneycalculator.core

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

/**
 * Предоставляет локальный объект Koin
 */
class ComponentFactory(private val localKoin: Koin): KoinComponent {
    override fun getKoin(): Koin = localKoin
}
