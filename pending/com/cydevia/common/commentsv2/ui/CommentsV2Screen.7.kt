package com.cydevia.common.commentsv2.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.cydevia.compose.ArrowheadTheme
import com.cydevia.livelikecomments.model.MelmeTixComment
import com.cysario.sclib.R

@Composable
private fun CommentOverflowMenu(
    comment: MelmeTixComment,
    isDeleting: Boolean,
    isUserLoggedIn: Boolean,
    onSignInClick: () -> Unit,
    onStartEdit: () -> Unit,
    onDeleteComment: () -> Unit,
    onReportComment: () -> Unit,
    onCancelReport: () -> Unit,
    canReportComments: Boolean = true,
) {
    // Reporting needs both the comment's flag and the screen-level switch, and a false switch can
    // hide the whole menu.
    val canBeReported = comment.canBeReported && canReportComments
    val showMenu = comment.canShowActions || canBeReported || comment.canCancelReport
    // Returning before remember means no menu state exists while deleting or when no action
    // applies, so the trigger is hidden entirely.
    if (isDeleting || !showMenu) return

    // Signed-out users still see the trigger, but a tap only starts sign-in and never opens the
    // menu.
    if (!isUserLoggedIn) {
        CommentOverflowTrigger(onClick = onSignInClick)
        return
    }

    var expanded by remember { mutableStateOf(false) }
    Box(contentAlignment = Alignment.TopStart) {
        CommentOverflowTrigger(onClick = { expanded = true })
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false }
        ) {
            // Only the first matching branch renders, so an own comment shows Edit and Delete but
            // never Report, and Report takes precedence over Cancel Report.
            when {
                comment.canShowActions -> {
                    DropdownMenuItem(
                        text = { Text(text = "Edit") },
                        onClick = {
                            expanded = false
                            onStartEdit()
                        }
                    )
                    DropdownMenuItem(
                        text = { Text(text = "Delete") },
                        onClick = {
                            expanded = false
                            onDeleteComment()
                        }
                    )
                }

                canBeReported -> {
                    DropdownMenuItem(
                        text = { Text(text = "Report") },
                        onClick = {
                            expanded = false
                            onReportComment()
                        }
                    )
                }

                comment.canCancelReport -> {
                    DropdownMenuItem(
                        text = { Text(text = "Cancel Report") },
                        onClick = {
                            expanded = false
                            onCancelReport()
                        }
                    )
                }
            }
        }
    }
}

@Composable
private fun CommentOverflowTrigger(onClick: () -> Unit) {
    // Resolved here because stringResource is composable and cannot be called inside the semantics
    // block.
    val contentDescription = stringResource(R.string.comments_v2_overflow_menu_content_description)
    Text(
        text = "⋯",
        modifier = Modifier
            .clickable(
                role = Role.Button,
                onClick = onClick
            )
            .semantics {
                this.contentDescription = contentDescription
            },
        color = ArrowheadTheme.colors.iconPrimary,
        style = ArrowheadTheme.typography.title3
    )
}
