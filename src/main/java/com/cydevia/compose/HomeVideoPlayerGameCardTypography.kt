package com.cydevia.compose

import androidx.compose.ui.text.TextStyle

/**
 * Text styles for game card content:
 * - [flamaCond30]: 30sp
 * - [flamaCond14]: 14sp
 * - [caption1]: 13sp
 */
data class HomeVideoPlayerGameCardTypography(
    val flamaCond30: TextStyle,
    val flamaCond14: TextStyle,
    val caption1: TextStyle
)
