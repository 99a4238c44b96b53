/*
 * Keeps two composable lambdas for the comments bottom sheet as vals on an object, so each is
 * created once and reused. The close icon keeps its drawable colours and a localized description.
 * The save label has a RowScope receiver, so it can be passed as content that expects a Row scope.
 */
package com.cydevia.common.commentsv2.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.cydevia.compose.ArrowheadTheme
import com.cysario.sclib.R

internal object CommentsV2BottomSheetContentSingletons {
    // Close icon of the bottom sheet
    internal val closeIcon: @Composable (() -> Unit) = {
        Icon(
            painter = painterResource(R.drawable.ic_close_grey_two),
            contentDescription = stringResource(R.string.close),
            tint = Color.Unspecified
        )
    }

    // Label of the profile save button
    internal val saveButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.comments_v2_edit_profile_save),
            style = ArrowheadTheme.typography.callout
        )
    }
}
