package com.cydevia.compose

import androidx.compose.ui.graphics.Color

/**
 * Colors used by the home video player game card.
 */
data class HomeVideoPlayerGameCardColors(
    val cardBackgroundColor: Color,
    val primaryText: Color,
    val indicatorColor: Color,
    val loserColor: Color,
    val genericLogoBackground: Color
)
