package welralix.moneycalculator.core.utils

import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Heights in pixels of what covers the bottom of the screen, by owner; messages show above the
 * largest.
 */
val LocalMessageOffsets = staticCompositionLocalOf<SnapshotStateMap<Any, Int>> { mutableStateMapOf() }
