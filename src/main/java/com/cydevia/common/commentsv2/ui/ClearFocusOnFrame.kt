/*
 * Suspending helper that clears focus through the focus manager's clearFocusAfterFrame.
 */
package com.cydevia.common.commentsv2.ui

import androidx.compose.ui.focus.FocusManager

internal suspend fun clearFocusOnFrame(focusManager: FocusManager) {
    focusManager.clearFocusAfterFrame()
}
