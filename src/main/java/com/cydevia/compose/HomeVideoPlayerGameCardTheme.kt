package com.cydevia.compose

import androidx.compose.runtime.Composable

/**
 * Provides access to game card theme colors and typography in Compose UI.
 * Use [colors] for color values and [typography] for text styles.
 */
object HomeVideoPlayerGameCardTheme {
    /**
     * Not composable, so these colors can be read outside a composition.
     */
    val colors: HomeVideoPlayerGameCardColors
        get() = HomeVideoPlayerGameCardColorValues

    val typography: HomeVideoPlayerGameCardTypography
        /**
         * Reads the nearest provided typography, or the static styles when none is provided.
         */
        @Composable
        get() = LocalHomeVideoPlayerGameCardTypography.current
}
