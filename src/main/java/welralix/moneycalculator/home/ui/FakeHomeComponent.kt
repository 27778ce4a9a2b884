/*
 * Gives HomeUi previews a HomeComponent that ignores page selection and whose router is built from
 * one Settings child on a fake settings component.
 */
package welralix.moneycalculator.home.ui

import com.arkivanov.decompose.router.RouterState
import welralix.moneycalculator.core.utils.createFakeRouterState
import welralix.moneycalculator.settings.ui.FakeSettingsUiComponent

class FakeHomeComponent : HomeComponent {

    override fun onPageSelected(page: HomeComponent.Page) { }

    override val routerState: RouterState<*, HomeComponent.Child.Settings> = createFakeRouterState(
        HomeComponent.Child.Settings(
            component = FakeSettingsUiComponent(),
        ),
    )
}
