package com.cydevia.compose

import androidx.compose.ui.text.TextStyle

/**
 * Set of text styles provided through [ArrowheadTheme.typography].
 *
 * [ArrowheadTypographyStyles] sets the base styles; the role styles after them (largeTitle through
 * heading) default to the base style of the same size and weight.
 */
data class ArrowheadTypography(
    val title1: TextStyle,
    val title2: TextStyle,
    val title3: TextStyle,
    val subtitle: TextStyle,
    val body: TextStyle,
    val caption1: TextStyle,
    val caption2: TextStyle,
    val footnote: TextStyle,
    val display: TextStyle,
    val callout: TextStyle,
    val headline: TextStyle,
    val value: TextStyle,
    val label: TextStyle,
    val caption3: TextStyle,
    val bodyBold: TextStyle,
    val bodyMedium: TextStyle,
    val caption4: TextStyle,
    val finaCaptionBold: TextStyle,
    val finaBodyBold: TextStyle,
    val finaBodyMedium: TextStyle,
    val finaFootnoteBold: TextStyle,
    val finaFootnoteRegular: TextStyle,
    val caption5: TextStyle,
    val bodyBoldNarrow: TextStyle,
    val largeTitle: TextStyle = title1,
    val subhead: TextStyle = subtitle,
    val textAction: TextStyle = headline,
    val buttonLarge: TextStyle = subtitle,
    val buttonMedium: TextStyle = headline,
    val buttonSmall: TextStyle = caption1,
    val tabActive: TextStyle = headline,
    val tabInactive: TextStyle = label,
    val bottomBar: TextStyle = caption3,
    val tableColumnTitle: TextStyle = finaCaptionBold,
    val tableRowTitle: TextStyle = finaBodyBold,
    val tableBody: TextStyle = finaBodyMedium,
    val detail: TextStyle = footnote,
    val detail2: TextStyle = caption2,
    val formEntry: TextStyle = body,
    val heading: TextStyle = display,
)
