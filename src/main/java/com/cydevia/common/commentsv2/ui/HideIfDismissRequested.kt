/*
 * When a dismissal was requested, animates the sheet hidden and only then dismisses the fragment.
 */
package com.cydevia.common.commentsv2.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun CommentsV2BottomSheetFragment.hideIfDismissRequested(sheetState: SheetState) {
    if (dismissRequested) {
        // hide suspends until the sheet is hidden, so the dismissal below waits for it.
        sheetState.hide()
        dismissAllowingStateLoss()
    }
}
