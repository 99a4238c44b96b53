@file:JvmName("ThemeKt")

package com.cydevia.compose

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density

/**
 * Design system [ArrowheadTheme]. Provides Material3 [MaterialTheme], [LocalArrowheadColors]
 * and [LocalArrowheadTypography] for Compose.
 *
 * The font scale is fixed at 1 while the screen density is kept, so text sizes do not follow
 * the system font scale.
 *
 * @param darkTheme Override for dark mode. Defaults to system.
 * @param content Content to render within the theme.
 */
@Composable
fun ArrowheadTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // Both color sets switch on the same flag, so they never mix modes.
    val arrowheadColors = if (darkTheme) DarkArrowheadColors else LightArrowheadColors
    val colorScheme = if (darkTheme) DarkColors else LightColors
    val arrowheadTypography = ArrowheadTypographyStyles
    // Keep the current density but fix the font scale at 1.
    val currentDensity = LocalDensity.current
    // With fontScale 1, 16.sp maps to the same pixels as 16.dp. At density 2.0 that is 32px for
    // any system font setting.
    val arrowheadDensity = Density(density = currentDensity.density, fontScale = 1f)
    CompositionLocalProvider(
        LocalArrowheadColors provides arrowheadColors,
        LocalArrowheadTypography provides arrowheadTypography,
        LocalDensity provides arrowheadDensity
    ) {
        // Nested inside the provider, so Material components also use the fixed-scale density.
        MaterialTheme(
            colorScheme = colorScheme,
            typography = Typography,
            content = content
        )
    }
}
