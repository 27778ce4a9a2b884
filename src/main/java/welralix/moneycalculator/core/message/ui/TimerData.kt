package welralix.moneycalculator.core.message.ui

/**
 * label is the seconds left, progress the share of the time left.
 */
data class TimerData(
    val label: String,
    val progress: Float,
)
