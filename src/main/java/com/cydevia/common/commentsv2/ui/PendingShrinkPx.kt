/*
 * Waits for a positive IME target bottom inset, then returns how many pixels the current IME inset
 * still lacks to reach it.
 */
package com.cydevia.common.commentsv2.ui

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

internal suspend fun pendingShrinkPx(
    imeTargetInsets: WindowInsets,
    density: Density,
    imeInsets: WindowInsets
): Int =
    snapshotFlow {
            val target = imeTargetInsets.getBottom(density)
            // Target 800 and current 300 give 500, and a current inset above the target gives 0. A
            // target of 0 gives null, which filterNotNull drops, so waiting continues.
            if (target > 0) (target - imeInsets.getBottom(density)).coerceAtLeast(0) else null
        }
        .filterNotNull()
        .first()
