package com.cydevia.compose

import androidx.compose.ui.text.TextStyle

/**
 * Set of text styles provided through [ArrowheadTheme.typography].
 */
data class ArrowheadTypography(
    val largeTitle: TextStyle,
    val title1: TextStyle,
    val title2: TextStyle,
    val title3: TextStyle,
    val body: TextStyle,
    val caption1: TextStyle,
    val caption2: TextStyle,
    val subhead: TextStyle,
    val label: TextStyle,
    val textAction: TextStyle,
    val callout: TextStyle,
    val buttonLarge: TextStyle,
    val buttonMedium: TextStyle,
    val buttonSmall: TextStyle,
    val tabActive: TextStyle,
    val tabInactive: TextStyle,
    val bottomBar: TextStyle,
    val tableColumnTitle: TextStyle,
    val tableRowTitle: TextStyle,
    val tableBody: TextStyle,
    val detail: TextStyle,
    val detail2: TextStyle,
    val formEntry: TextStyle,
    val heading: TextStyle,
)
