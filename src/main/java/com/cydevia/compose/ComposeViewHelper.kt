/*
 * Parses a hex color string into a Compose Color and returns white when parsing fails.
 */
package com.cydevia.compose

import android.graphics.Color.parseColor
import androidx.compose.ui.graphics.Color

internal fun String?.toComposeColor(): Color {
    return runCatching {
        // A null receiver becomes "#null", which parseColor rejects, so null also yields white.
        Color(parseColor(if (this?.startsWith("#") == true) this else "#$this"))
    }.getOrDefault(Color.White)
}
