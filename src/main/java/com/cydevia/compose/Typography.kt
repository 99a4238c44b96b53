/*
 * Defines the app's text styling and makes it available to composables. Two font families are
 * built from bundled font resources, and one shared line-height style is set up. Named TextStyles
 * that combine these are collected into ArrowheadTypographyStyles. That set then feeds two
 * consumers: a Material 3 Typography that maps five of its slots, and a composition local. Kotlin
 * initializes top-level vals in the order they appear in the file, so each val must stay below the
 * vals it reads; otherwise it would read one that is not yet initialized.
 */
package com.cydevia.compose

import androidx.compose.material3.Typography
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import com.cysario.sclib.R

/**
 * Maps each weight to its own font file, so a TextStyle's fontWeight picks the file and no weight
 * is synthesized. The Book face uses FontWeight(350), which sits between Light (300) and Normal
 * (400), because it has no named constant.
 */
val FsIndustrieFontFamily = FontFamily(
    Font(R.font.fsindustrie_light, weight = FontWeight.Light),
    Font(R.font.fsindustrie_book, weight = FontWeight(350)),
    Font(R.font.fsindustrie_regular, weight = FontWeight.Normal),
    Font(R.font.fsindustrie_medium, weight = FontWeight.Medium),
    Font(R.font.fsindustrie_bold, weight = FontWeight.Bold),
    Font(R.font.fsindustrie_black, weight = FontWeight.Black)
)

/**
 * Lists only Medium (500) and Bold (700). Any style using this family with another weight, such as
 * finaFootnoteRegular with Normal (400), is resolved by Compose's font matching to one of these
 * two files.
 */
val FsIndustrieNarrowFontFamily = FontFamily(
    Font(R.font.fsindustrie_narrow_medium, weight = FontWeight.Medium),
    Font(R.font.fsindustrie_narrow_bold, weight = FontWeight.Bold)
)

/**
 * Every style below shares this one instance, so a change here affects all text. Center places the
 * glyphs in the middle of the line box. Trim.Both removes the extra line-height space above the
 * first line and below the last, so the visual bounds of the text stay tight to the glyphs.
 */
val ArrowheadLineHeightStyle = LineHeightStyle(
    alignment = LineHeightStyle.Alignment.Center,
    trim = LineHeightStyle.Trim.Both,
    mode = LineHeightStyle.Mode.Tight
)

/**
 * Letter spacing is given in em, meaning a fraction of that style's font size. Most values are a
 * fixed sp amount divided by the size: title1 is -0.0078125 × 32sp = -0.25sp, title2 is -0.010417
 * × 24sp ≈ -0.25sp, title3 is 0.013889 × 18sp ≈ 0.25sp, and footnote is 0.020833 × 12sp ≈ 0.25sp.
 * Line height is in sp, so it scales with the user's font scale just like fontSize. Styles whose
 * lineHeight equals fontSize, such as caption1 at 12sp/12sp, rely on the trimmed line-height style
 * to avoid clipping padding. The fina styles alone use the narrow family.
 */
val ArrowheadTypographyStyles = ArrowheadTypography(
    title1 = TextStyle(
        fontWeight = FontWeight.Black,
        fontSize = 32.sp,
        letterSpacing = (-0.0078125).em,
        lineHeight = 41.sp,
        fontFamily = FsIndustrieFontFamily,
        lineHeightStyle = ArrowheadLineHeightStyle
    ),
    title2 = TextStyle(
        fontWeight = FontWeight.Black,
        fontSize = 24.sp,
        letterSpacing = (-0.010417).em,
        lineHeight = 28.sp,
        fontFamily = FsIndustrieFontFamily,
        lineHeightStyle = ArrowheadLineHeightStyle
    ),
    title3 = TextStyle(
        fontWeight = FontWeight.Bold,
        fontSize = 18.sp,
        letterSpacing = 0.013889.em,
        lineHeight = 24.sp,
        fontFamily = FsIndustrieFontFamily,
        lineHeightStyle = ArrowheadLineHeightStyle
    ),
    subtitle = TextStyle(
        fontWeight = FontWeight.Bold,
        fontSize = 16.sp,
        letterSpacing = (-0.015625).em,
        lineHeight = 24.sp,
        fontFamily = FsIndustrieFontFamily,
        lineHeightStyle = ArrowheadLineHeightStyle
    ),
    body = TextStyle(
        fontWeight = FontWeight.Medium,
        fontSize = 16.sp,
        letterSpacing = (-0.015625).em,
        lineHeight = 24.sp,
        fontFamily = FsIndustrieFontFamily,
        lineHeightStyle = ArrowheadLineHeightStyle
    ),
    caption1 = TextStyle(
        fontWeight = FontWeight.Bold,
        fontSize = 12.sp,
        letterSpacing = 0.em,
        lineHeight = 12.sp,
        fontFamily = FsIndustrieFontFamily,
        lineHeightStyle = ArrowheadLineHeightStyle
    ),
    caption2 = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 12.sp,
        letterSpacing = 0.em,
        lineHeight = 12.sp,
        fontFamily = FsIndustrieFontFamily,
        lineHeightStyle = ArrowheadLineHeightStyle
    ),
    footnote = TextStyle(
        fontWeight = FontWeight.Medium,
        fontSize = 12.sp,
        letterSpacing = 0.020833.em,
        lineHeight = 16.sp,
        fontFamily = FsIndustrieFontFamily,
        lineHeightStyle = ArrowheadLineHeightStyle
    ),
    display = TextStyle(
        fontWeight = FontWeight.Black,
        fontSize = 18.sp,
        letterSpacing = 0.em,
        lineHeight = 24.sp,
        fontFamily = FsIndustrieFontFamily,
        lineHeightStyle = ArrowheadLineHeightStyle
    ),
    callout = TextStyle(
        fontWeight = FontWeight.Medium,
        fontSize = 14.sp,
        letterSpacing = 0.017857.em,
        lineHeight = 16.sp,
        fontFamily = FsIndustrieFontFamily,
        lineHeightStyle = ArrowheadLineHeightStyle
    ),
    headline = TextStyle(
        fontWeight = FontWeight.Bold,
        fontSize = 14.sp,
        letterSpacing = 0.em,
        lineHeight = 18.sp,
        fontFamily = FsIndustrieFontFamily,
        lineHeightStyle = ArrowheadLineHeightStyle
    ),
    value = TextStyle(
        fontWeight = FontWeight.Medium,
        fontSize = 18.sp,
        letterSpacing = (-0.013889).em,
        lineHeight = 22.5.sp,
        fontFamily = FsIndustrieFontFamily,
        lineHeightStyle = ArrowheadLineHeightStyle
    ),
    label = TextStyle(
        fontWeight = FontWeight.Medium,
        fontSize = 14.sp,
        letterSpacing = 0.em,
        lineHeight = 14.sp,
        fontFamily = FsIndustrieFontFamily,
        lineHeightStyle = ArrowheadLineHeightStyle
    ),
    caption3 = TextStyle(
        fontWeight = FontWeight.Medium,
        fontSize = 12.sp,
        letterSpacing = 0.em,
        lineHeight = 12.sp,
        fontFamily = FsIndustrieFontFamily,
        lineHeightStyle = ArrowheadLineHeightStyle
    ),
    bodyBold = TextStyle(
        fontWeight = FontWeight.Bold,
        fontSize = 15.sp,
        letterSpacing = 0.em,
        lineHeight = 16.sp,
        fontFamily = FsIndustrieFontFamily,
        lineHeightStyle = ArrowheadLineHeightStyle
    ),
    bodyMedium = TextStyle(
        fontWeight = FontWeight.Medium,
        fontSize = 15.sp,
        letterSpacing = 0.em,
        lineHeight = 16.sp,
        fontFamily = FsIndustrieFontFamily,
        lineHeightStyle = ArrowheadLineHeightStyle
    ),
    caption4 = TextStyle(
        fontWeight = FontWeight.Medium,
        fontSize = 11.sp,
        letterSpacing = 0.em,
        lineHeight = 12.sp,
        fontFamily = FsIndustrieFontFamily,
        lineHeightStyle = ArrowheadLineHeightStyle
    ),
    finaCaptionBold = TextStyle(
        fontWeight = FontWeight.Bold,
        fontSize = 12.sp,
        letterSpacing = 0.020833.em,
        lineHeight = 16.sp,
        fontFamily = FsIndustrieNarrowFontFamily,
        lineHeightStyle = ArrowheadLineHeightStyle
    ),
    finaBodyBold = TextStyle(
        fontWeight = FontWeight.Bold,
        fontSize = 14.sp,
        letterSpacing = (-0.017857).em,
        lineHeight = 16.sp,
        fontFamily = FsIndustrieNarrowFontFamily,
        lineHeightStyle = ArrowheadLineHeightStyle
    ),
    finaBodyMedium = TextStyle(
        fontWeight = FontWeight.Medium,
        fontSize = 14.sp,
        letterSpacing = 0.017857.em,
        lineHeight = 16.sp,
        fontFamily = FsIndustrieNarrowFontFamily,
        lineHeightStyle = ArrowheadLineHeightStyle
    ),
    finaFootnoteBold = TextStyle(
        fontWeight = FontWeight.Bold,
        fontSize = 10.sp,
        letterSpacing = 0.05.em,
        lineHeight = 12.sp,
        fontFamily = FsIndustrieNarrowFontFamily,
        lineHeightStyle = ArrowheadLineHeightStyle
    ),
    finaFootnoteRegular = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 10.sp,
        letterSpacing = (-0.05).em,
        lineHeight = 12.sp,
        fontFamily = FsIndustrieNarrowFontFamily,
        lineHeightStyle = ArrowheadLineHeightStyle
    ),
    caption5 = TextStyle(
        fontWeight = FontWeight.Medium,
        fontSize = 14.sp,
        letterSpacing = 0.em,
        lineHeight = 14.sp,
        fontFamily = FsIndustrieFontFamily,
        lineHeightStyle = ArrowheadLineHeightStyle
    ),
    bodyBoldNarrow = TextStyle(
        fontWeight = FontWeight.Bold,
        fontSize = 16.sp,
        letterSpacing = 0.00312.em,
        lineHeight = 24.sp,
        fontFamily = FsIndustrieFontFamily,
        lineHeightStyle = ArrowheadLineHeightStyle
    )
)

/**
 * Only five Material slots are overridden. Every other slot keeps the Material 3 default style, so
 * a Material component that reads titleLarge, labelMedium or bodyMedium, for example, will not use
 * FsIndustrie. caption1 fills bodySmall even though it is bold at 12sp.
 */
val Typography = Typography(
    displayLarge = ArrowheadTypographyStyles.title1,
    displayMedium = ArrowheadTypographyStyles.title2,
    displaySmall = ArrowheadTypographyStyles.title3,
    bodyLarge = ArrowheadTypographyStyles.body,
    bodySmall = ArrowheadTypographyStyles.caption1
)

/**
 * The default value is the full style set, so reading this local without any provider still yields
 * ArrowheadTypographyStyles. Because it is static, providing a different value recomposes the
 * whole provided subtree instead of only the readers. That trade-off suits a value that rarely
 * changes.
 */
val LocalArrowheadTypography = staticCompositionLocalOf { ArrowheadTypographyStyles }
