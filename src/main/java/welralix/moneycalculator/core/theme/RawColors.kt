/*
 * Holds the five fixed shades that the app's light and dark palettes are built from.
 */
package welralix.moneycalculator.core.theme

import androidx.compose.ui.graphics.Color

object RawColors
{
	val white       = Color.White
	val lightGray   = Color(0xFFF2F2F2)
	val darkGray    = Color(0xFF282828)
	val gray        = Color(0xFFA1A1A1)
	val black       = Color.Black
}
