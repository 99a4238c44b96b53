/*
 * Suspends until the sheet first reports Expanded as its current value, then sets the shared
 * hasSettledAtTop flag to true.
 */
package com.cydevia.common.commentsv2.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.first

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun CommentsV2BottomSheetFragment.awaitSettledAtTop(
    sheetState: SheetState,
    hasSettledAtTop: MutableState<Boolean>,
) {
    // snapshotFlow emits the current value first, so this returns at once if the sheet is already
    // Expanded.
    snapshotFlow { sheetState.currentValue }
        .first { it == SheetValue.Expanded }
    hasSettledAtTop.value = true
}
