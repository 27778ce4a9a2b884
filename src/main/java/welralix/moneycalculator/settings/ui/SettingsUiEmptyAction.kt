/*
 * Singleton no-argument action whose invocation does nothing and just returns Unit.
 */
package welralix.moneycalculator.settings.ui

private object SettingsUiEmptyAction : () -> Unit {

    override fun invoke() = Unit

}
