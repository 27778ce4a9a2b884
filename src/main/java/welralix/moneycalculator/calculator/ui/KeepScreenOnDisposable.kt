package welralix.moneycalculator.calculator.ui

import android.view.View

import androidx.compose.runtime.DisposableEffectResult

/**
 * Class for keep screen on disposable in Composable
 */
class KeepScreenOnDisposable(
    private val currentView: View,
) : DisposableEffectResult {
    /**
     * Clears keepScreenOn when the effect leaves composition, so the screen can sleep again.
     */
    override fun dispose() {
        currentView.keepScreenOn = false
    }
}
