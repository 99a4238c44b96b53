@file:JvmName("HomeVideoPlayerGameCardTypographyKt")

package com.cydevia.compose

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import com.cysario.sclib.R

/**
 * Flamacond Bold font family.
 */
val FlamacondFontFamily = FontFamily(
    Font(R.font.flamacond_bold, FontWeight.Bold)
)

/**
 * Static typography styles for game card content.
 *
 * - [flamaCond30]: 30sp, Flamacond Bold
 * - [flamaCond14]: 14sp, Flamacond Bold
 * - [caption1]: 13sp, FS Industrie Medium, no letter spacing, line height 16sp
 */
val HomeVideoPlayerGameCardTypographyStyles = HomeVideoPlayerGameCardTypography(
    flamaCond30 = TextStyle(
        fontSize = 30.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FlamacondFontFamily,
        lineHeightStyle = ArrowheadLineHeightStyle
    ),
    flamaCond14 = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FlamacondFontFamily,
        lineHeightStyle = ArrowheadLineHeightStyle
    ),
    caption1 = TextStyle(
        fontSize = 13.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = FsIndustrieFontFamily,
        letterSpacing = 0.0.em,
        lineHeight = 16.sp,
        lineHeightStyle = ArrowheadLineHeightStyle
    )
)

/**
 * CompositionLocal providing access to game card typography styles.
 */
val LocalHomeVideoPlayerGameCardTypography = staticCompositionLocalOf {
    // Default used when no provider sits above the reader. A static local does not track
    // individual reads, so providing a different value recomposes the whole subtree below it. That
    // suits styles that rarely change.
    HomeVideoPlayerGameCardTypographyStyles
}
