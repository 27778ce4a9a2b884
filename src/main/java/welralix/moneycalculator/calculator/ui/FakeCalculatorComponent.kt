package welralix.moneycalculator.calculator.ui

import me.brabebex.sesame.loading.simple.Loading

/**
 * Stubs CalculatorComponent for previews: the first banknote is always selected, the session
 * always reports loaded mock data, and every click handler ignores its input.
 */
class FakeCalculatorComponent : CalculatorComponent {
    override val selectedBanknoteIndex: Int = 0

    /**
     * The getter builds a new Data wrapper around MOCK on each read instead of storing one.
     */
    override val calculatingSessionViewState: Loading.State<CalculatingSessionViewData>
        get() = Loading.State.Data(CalculatingSessionViewData.MOCK)

    override fun onDigitClick(digit: String) {}
    override fun onBackspaceClick() {}
    override fun onBackspaceLongClick() {}
    override fun onNextClick() {}
    override fun onForwardClick() {}
    override fun onSaveClick() {}
    override fun onCountingDetailsClick() {}
    override fun onBanknoteCardClick(banknote: DetailedBanknoteViewData) {}
}
