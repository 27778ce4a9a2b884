/*
 * Builds the light and dark Material palettes that AppTheme picks between, using only RawColors
 * shades. The dark palette mirrors the light one: black and white trade places and the two grays
 * swap, while onSurface stays gray in both.
 */
package welralix.moneycalculator.core.theme

import androidx.compose.material.darkColors
import androidx.compose.material.lightColors

val materialLightColors = lightColors(
	primary         = RawColors.black,
	primaryVariant  = RawColors.darkGray,
	secondary       = RawColors.black,
	secondaryVariant= RawColors.darkGray,
	background      = RawColors.white,
	surface         = RawColors.lightGray,
	onPrimary       = RawColors.white,
	onSecondary     = RawColors.white,
	onBackground    = RawColors.black,
	onSurface       = RawColors.gray,
)

val materialDarkColors = darkColors(
	primary         = RawColors.white,
	primaryVariant  = RawColors.lightGray,
	secondary       = RawColors.white,
	secondaryVariant= RawColors.lightGray,
	background      = RawColors.black,
	surface         = RawColors.darkGray,
	onPrimary       = RawColors.black,
	onSecondary     = RawColors.black,
	onBackground    = RawColors.white,
	onSurface       = RawColors.gray,
)
