/*
 * Sets the app's text styles on the platform default font; only body1, body2, caption, h1 and h2
 * are set, so the other Material styles keep library defaults. body1 and h2 are both 18 sp but
 * differ in weight, Normal versus Black.
 */
package welralix.moneycalculator.core.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

val typography = Typography(
	body1   = TextStyle(
		fontSize	= 18.sp,
		fontWeight	= FontWeight.Normal,
		fontFamily	= FontFamily.Default,
	),
	body2   = TextStyle(
		fontSize	= 14.sp,
		fontWeight	= FontWeight.Medium,
		fontFamily	= FontFamily.Default,
	),
	caption = TextStyle(
		fontSize	= 14.sp,
		fontWeight	= FontWeight.Normal,
		fontFamily	= FontFamily.Default,
	),
	h1      = TextStyle(
		fontSize		= 24.sp,
		fontWeight		= FontWeight.SemiBold,
		fontFamily		= FontFamily.Default,
		letterSpacing	= 0.25.sp,
	),
	h2      = TextStyle(
		fontSize		= 18.sp,
		fontWeight		= FontWeight.Black,
		fontFamily		= FontFamily.Default,
		letterSpacing	= 0.25.sp,
	)
)
