/*
 * Defines color constants as 0xAARRGGBB values grouped by hue and tone, then builds two Material3
 * color schemes and two ArrowheadColors palettes from them, one light and one dark of each. The
 * schemes and palettes pick only from these constants, partly through private aliases that several
 * slots share, so editing one constant or alias can move many slots at once. LocalArrowheadColors
 * passes one ArrowheadColors down the composition tree; its default sets every slot to
 * Color.Unspecified, so content reads real colors only below a provider that supplies a palette.
 */
package com.cydevia.compose

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

// region UCP Colors

// region White
val ucp_white = Color(0xFFFFFFFF)
/**
 * The top byte is alpha: 0xD9 is 217, and 217/255 ≈ 0.85, the share the suffix names; each _alpha
 * value keeps its base RGB and changes only this byte.
 */
val ucp_white_85_alpha = Color(0xD9FFFFFF)
val ucp_white_60_alpha = Color(0x99FFFFFF)
val ucp_white_50_alpha = Color(0x77FFFFFF)
val ucp_white_40_alpha = Color(0x66FFFFFF)
val ucp_white_30_alpha = Color(0x4DFFFFFF)
val ucp_white_25_alpha = Color(0x40FFFFFF)
val ucp_white_10_alpha = Color(0x1AFFFFFF)
val ucp_white_05_alpha = Color(0x0DFFFFFF)
val ucp_white_00_alpha = Color(0x00FFFFFF)
// endregion

// region Neutral
val ucp_neutral_100 = Color(0XFF101010)
val ucp_neutral_95 = Color(0XFF181818)
val ucp_neutral_90 = Color(0XFF212121)
val ucp_neutral_80 = Color(0XFF333333)
val ucp_neutral_70 = Color(0XFF484848)
val ucp_neutral_60 = Color(0XFF5F5F5F)
val ucp_neutral_50 = Color(0XFF767676)
val ucp_neutral_40 = Color(0XFF8F8F8F)
val ucp_neutral_30 = Color(0XFFABABAB)
val ucp_neutral_20 = Color(0XFFC8C8C8)
val ucp_neutral_10 = Color(0XFFDCDCDC)
val ucp_neutral_5 = Color(0XFFE8E8E8)
val ucp_neutral_0 = Color(0XFFF2F2F2)
/**
 * These variants keep the RGB of the named tone, here 0x101010, and set the alpha byte to the
 * given percent, e.g. 0xB3 is 179, and 179/255 ≈ 0.70.
 */
val ucp_neutral_100_70_alpha = Color(0xB3101010)
val ucp_neutral_100_60_alpha = Color(0x99101010)
val ucp_neutral_100_50_alpha = Color(0x80101010)
val ucp_neutral_100_35_alpha = Color(0x59101010)
val ucp_neutral_100_30_alpha = Color(0x4D101010)
val ucp_neutral_100_20_alpha = Color(0x33101010)
val ucp_neutral_95_60_alpha = Color(0x99181818)
val ucp_neutral_95_00_alpha = Color(0x00181818)
val ucp_neutral_90_60_alpha = Color(0x99212121)
val ucp_neutral_0_40_alpha =  Color(0x66F2F2F2)
val ucp_neutral_0_30_alpha = Color(0x4DF2F2F2)
val ucp_neutral_0_10_alpha = Color(0x1AF2F2F2)
//endregion

// region Neutral.Alpha Black
val ucp_black = Color(0xFF000000)
val ucp_black_80_alpha = Color(0xCC000000)
val ucp_black_75_alpha = Color(0xBF000000)
val ucp_black_65_alpha = Color(0xA6000000)
val ucp_black_50_alpha = Color(0x80000000)
val ucp_black_25_alpha = Color(0x3F000000)
val ucp_black_20_alpha = Color(0x33000000)
// endregion

// region Blue
val ucp_blue_0 = Color(0xFFF5F8FF)
val ucp_blue_5 = Color(0XFFDFE6F5)
val ucp_blue_30 = Color(0XFF4383FA)
val ucp_blue_30_40_alpha = Color(0x664383FA)
val ucp_blue_50 = Color(0XFF0D55D9)
val ucp_blue_60 = Color(0XFF004ACE)
//endregion

// region Green
val ucp_green_40 = Color(0XFF10D669)
val ucp_green_50 = Color(0XFF0DC45F)
val ucp_green_70 = Color(0XFF059646)
val ucp_green_80 = Color(0XFF04802D)
//endregion

// region Red
val ucp_red_20 = Color(0xFFF78D8D)
val ucp_red_30 = Color(0xFFF94343)
val ucp_red_50 = Color(0xFFE10500)
val ucp_red_60 = Color(0xFFCC0E00)
//endregion

// region Yellow
val ucp_yellow_0 = Color(0xFFFCFBF5)
val ucp_yellow_30 = Color(0xFFF2CE3F)
val ucp_yellow_50 = Color(0XFFEBAA17)
val ucp_yellow_95 = Color(0XFF402A00)
//endregion

// region Orange
val ucp_orange_30 = Color(0xFFF2903F)
val ucp_orange_60 = Color(0xFFBF5804)
//endregion

// region Alpha Blue
private val LightBlue60Alpha40 = Color(0x66004ACE)
//endregion
// endregion

// region Material3 Colors
val LightColors: ColorScheme = lightColorScheme(
    primary = ucp_blue_60,
    onPrimary = ucp_white,
    secondary = ucp_blue_60,
    onSecondary = ucp_white_85_alpha,
    background = ucp_white,
    surface = ucp_white,
    onSurface = ucp_neutral_95,
    error = ucp_red_50,
    onError = ucp_white,
)

/**
 * Keeps the same primary as LightColors but uses a lighter secondary and error and a dark neutral
 * background and surface; roles not named keep darkColorScheme defaults.
 */
val DarkColors: ColorScheme = darkColorScheme(
    primary = ucp_blue_60,
    onPrimary = ucp_white,
    secondary = ucp_blue_30,
    onSecondary = ucp_white_85_alpha,
    background = ucp_neutral_95,
    surface = ucp_neutral_95,
    onSurface = ucp_white,
    error = ucp_red_30,
    onError = ucp_white,
)
//endregion

// region Arrowhead Colors
private val DarkBorder = ucp_neutral_70
/**
 * Plain white. LightArrowheadColors also uses it for textIcon, fillThumb, fillInputFocused and
 * both input strokes, among others, so changing it alters both palettes.
 */
private val DarkTextPrimary = ucp_white

/**
 * Every slot is passed by name, so this mapping does not depend on the constructor's parameter
 * order. fillShadow is Color.Transparent here, while the light palette uses white.
 */
val DarkArrowheadColors = ArrowheadColors(
    textPrimaryEmphasized = DarkTextPrimary,
    textPrimary = ucp_neutral_20,
    textSecondary = ucp_neutral_40,
    textTertiary = ucp_neutral_60,
    textReversePrimaryEmphasized = DarkTextPrimary,
    textReversePrimary = ucp_neutral_40,
    textReverseSecondary = ucp_blue_30,
    textValidation = ucp_green_50,
    textError = ucp_red_30,
    textWarning = ucp_orange_30,
    textAlertPrimary = ucp_red_30,
    textIcon = ucp_neutral_90,
    textInteractiveOnReverse = ucp_neutral_100,
    textInteractiveOnDefault = ucp_neutral_80,
    borderPrimary = DarkBorder,
    borderSecondary = ucp_neutral_60,
    borderReverse = ucp_blue_30,
    surfacePrimary = ucp_neutral_0,
    surfaceSecondary = ucp_neutral_20,
    surfaceTertiary = DarkBorder,
    surfaceQuaternary = ucp_neutral_30,
    surfaceReverseFixed = DarkTextPrimary,
    surfaceReverse = ucp_blue_50,
    fillInteractiveOnReverse = DarkTextPrimary,
    fillInteractiveDefault = ucp_neutral_60,
    fillScrim = DarkTextPrimary,
    fillDisabled = DarkBorder,
    fillStroke = ucp_neutral_50,
    fillShadow = Color.Transparent,
    fillOverlayDefault = ucp_neutral_60,
    fillOverlayReverse = DarkTextPrimary,
    fillSuccess = ucp_green_50,
    fillError = ucp_red_30,
    fillWarning = ucp_yellow_30,
    fillNotification = ucp_yellow_30,
    fillAlertPrimary = ucp_red_50,
    fillToggleOn = DarkTextPrimary,
    fillThumb = DarkTextPrimary,
    fillToggleOff = ucp_white_85_alpha,
    fillInputDefault = ucp_white_40_alpha,
    fillInputFocused = DarkTextPrimary,
    fillInputDisabled = ucp_white_85_alpha,
    iconDisabled = ucp_white_30_alpha,
    iconStroke = ucp_white_40_alpha,
    strokeInputDefault = DarkTextPrimary,
    strokeInputFocused = DarkTextPrimary,
    strokeInputDisabled = ucp_white_85_alpha,
    surfaceDisabled = ucp_neutral_100,
)

/**
 * Shared by borderPrimary, surfaceTertiary and fillDisabled in the light palette.
 */
private val LightBorder = ucp_neutral_10
/**
 * Near-black neutral_95, reused for both emphasized text slots, surfacePrimary, fillScrim and
 * fillOverlayReverse.
 */
private val LightTextPrimary = ucp_neutral_95

/**
 * Sets the same slots as the dark palette with light-theme tones. The slots from fillThumb through
 * strokeInputDisabled are identical in both palettes, so a change there must be made in both to
 * keep them matching.
 */
val LightArrowheadColors = ArrowheadColors(
    textPrimaryEmphasized = LightTextPrimary,
    textPrimary = ucp_neutral_60,
    textSecondary = ucp_neutral_50,
    textTertiary = ucp_neutral_30,
    textReversePrimaryEmphasized = LightTextPrimary,
    textReversePrimary = ucp_neutral_60,
    textReverseSecondary = ucp_blue_60,
    textValidation = ucp_green_80,
    textError = ucp_red_60,
    textWarning = ucp_orange_60,
    textAlertPrimary = ucp_red_50,
    textIcon = DarkTextPrimary,
    textInteractiveOnReverse = ucp_neutral_5,
    textInteractiveOnDefault = ucp_neutral_0,
    borderPrimary = LightBorder,
    borderSecondary = ucp_neutral_30,
    borderReverse = ucp_blue_60,
    surfacePrimary = LightTextPrimary,
    surfaceSecondary = ucp_neutral_60,
    surfaceTertiary = LightBorder,
    surfaceQuaternary = ucp_neutral_30,
    surfaceReverseFixed = ucp_neutral_60,
    surfaceReverse = ucp_blue_60,
    fillInteractiveOnReverse = DarkTextPrimary,
    fillInteractiveDefault = ucp_neutral_5,
    fillScrim = LightTextPrimary,
    fillDisabled = LightBorder,
    fillStroke = ucp_neutral_30,
    fillShadow = DarkTextPrimary,
    fillOverlayDefault = ucp_neutral_20,
    fillOverlayReverse = LightTextPrimary,
    fillSuccess = ucp_green_70,
    fillError = ucp_red_60,
    fillWarning = ucp_yellow_50,
    fillNotification = ucp_yellow_50,
    fillAlertPrimary = ucp_red_50,
    fillToggleOn = ucp_blue_60,
    fillThumb = DarkTextPrimary,
    fillToggleOff = ucp_white_85_alpha,
    fillInputDefault = ucp_white_40_alpha,
    fillInputFocused = DarkTextPrimary,
    fillInputDisabled = ucp_white_85_alpha,
    iconDisabled = ucp_white_30_alpha,
    iconStroke = ucp_white_40_alpha,
    strokeInputDefault = DarkTextPrimary,
    strokeInputFocused = DarkTextPrimary,
    strokeInputDisabled = ucp_white_85_alpha,
    surfaceDisabled = ucp_neutral_0,
)

/**
 * A static CompositionLocal: when a new value is provided, everything under its provider
 * recomposes, not just the code that reads it. Reads made without any provider get this default.
 */
val LocalArrowheadColors = staticCompositionLocalOf {
    // Positional list of 48 Color.Unspecified values, 8 rows of 6, one for each of the 48 slots
    // the palettes above pass by name.
    ArrowheadColors(
        Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified,
        Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified,
        Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified,
        Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified,
        Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified,
        Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified,
        Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified,
        Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified,
    )
}

// endregion
