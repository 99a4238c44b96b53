package com.cydevia.common.commentsv2.ui

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.flow.first

/** Suspends until the IME bottom inset reaches 0. */
internal suspend fun awaitImeHidden(imeInsets: WindowInsets, imeDensity: Density): Int =
    snapshotFlow { imeInsets.getBottom(imeDensity) }.first { it == 0 }
