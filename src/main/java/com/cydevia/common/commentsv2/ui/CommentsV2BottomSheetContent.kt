/*
 * Lays out the comments bottom sheet as a column: a fixed-height handle strip, a toolbar row and a
 * body that fills the remaining height. One flag, read from the edit-profile state, switches the
 * toolbar and the body between two modes: browsing comments and editing the user's nickname. In
 * edit mode the back key and the close button both dismiss only the edit form, and a Save button
 * appears in the toolbar. In browse mode almost every parameter is handed unchanged to
 * CommentsV2Screen, so this composable only routes callbacks and owns no state of its own.
 */
package com.cydevia.common.commentsv2.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

import com.cydevia.common.commentsv2.model.CommentsV2Filter
import com.cydevia.common.commentsv2.viewmodel.CommentsV2UiState
import com.cydevia.common.commentsv2.viewmodel.EditProfileUiState
import com.cydevia.compose.ArrowheadTheme
import com.cydevia.livelikecomments.model.MelmeTixComment
import com.cydevia.livelikecomments.model.MelmeTixReactionPackEntry
import com.cysario.sclib.R

/**
 * Content of the Comments bottom sheet.
 *
 * Shows an optional drag handle, a toolbar with a close button and either the full
 * [CommentsV2Screen] or, while the profile is being edited, the edit-profile form.
 */
@Composable
fun CommentsV2BottomSheetContent(
    title: CharSequence,
    uiState: CommentsV2UiState,
    showDragHandle: Boolean,
    applyNavigationBarsPadding: Boolean,
    onCloseClick: () -> Unit,
    onFilterSelected: (CommentsV2Filter) -> Unit,
    onLoadNextPage: () -> Unit,
    onSubmitComment: (String) -> Unit,
    clearDraftSignal: Int,
    scrollToIndexSignal: Int,
    scrollToIndex: Int,
    scrollToReplySignal: Int,
    scrollToReplyParentCommentId: String?,
    scrollToReplyCommentId: String?,
    highlightCommentIdSignal: Int,
    highlightCommentIds: Set<String>,
    highlightConsumedIds: Set<String>,
    onHighlightAnimationFinished: (String) -> Unit,
    snackbarHostState: SnackbarHostState,
    onNewCommentsPillClick: () -> Unit,
    onListScrollPositionChanged: (Boolean) -> Unit,
    onLoadReplies: (String) -> Unit,
    onLoadMoreReplies: (String) -> Unit,
    onCollapseReplies: (String) -> Unit,
    onStartReply: (MelmeTixComment) -> Unit,
    onCancelReply: () -> Unit,
    onStartEdit: (MelmeTixComment) -> Unit,
    onCancelEdit: () -> Unit,
    onDeleteComment: (String) -> Unit,
    onReportComment: (String) -> Unit,
    onCancelReport: (String) -> Unit,
    onReload: () -> Unit,
    onU18BlockedAcknowledged: () -> Unit,
    onReactionSelected: (String, String) -> Unit,
    onReactionBounceConsumed: (String, String) -> Unit = { _, _ -> },
    userAvatarColor: Color?,
    userNickname: String?,
    isUserLoggedIn: Boolean,
    onSignInClick: () -> Unit,
    editProfileState: EditProfileUiState,
    isProfileOnboardingPending: Boolean = false,
    onStartEditProfile: (String) -> Unit,
    onDismissEditProfile: () -> Unit,
    onNicknameChange: (String) -> Unit,
    onSaveNickname: () -> Unit,
    reactionPack: List<MelmeTixReactionPackEntry> = emptyList(),
    modifier: Modifier = Modifier,
    leagueId: Int? = null
) {
    // This single flag drives every mode-dependent branch below: the back handler, the close
    // action, the title, the Save button and the body. Because they all read the same value, they
    // cannot disagree about which mode is shown.
    val isEditingProfile = editProfileState.isEditing

    // Back key dismisses the edit-profile overlay instead of closing the whole sheet.
    if (isEditingProfile) {
        // The handler is only in the composition while editing. When isEditing turns false it
        // leaves the composition, and back presses then reach whatever handler sits beneath it
        // again.
        BackHandler {
            onDismissEditProfile()
        }
    }

    // The two header parts have fixed heights of 32dp and 48dp. Whichever body is shown uses
    // weight(1f), so it takes all the height left inside the caller's size.
    Column(
        modifier = modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Handle area above the toolbar; the icon is only shown when requested.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(32.dp),
            contentAlignment = Alignment.TopCenter
        ) {
            // The surrounding Box keeps its 32dp height even when the handle is hidden. This keeps
            // the toolbar at the same vertical position whether or not the handle is shown.
            if (showDragHandle) {
                Icon(
                    painter = painterResource(R.drawable.ic_handle),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = dimensionResource(R.dimen.spacing_100))
                        .width(32.dp)
                        .height(4.dp),
                    tint = ArrowheadTheme.colors.border
                )
            }
        }
        // Toolbar: close button + title, start-aligned
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .background(ArrowheadTheme.colors.surfacePrimary)
                .padding(horizontal = dimensionResource(R.dimen.spacing_100)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // While editing, a tap here closes only the edit form, the same as the back key. The
            // sheet-level onCloseClick is used only in browse mode.
            IconButton(
                onClick = if (isEditingProfile) onDismissEditProfile else onCloseClick,
                modifier = Modifier.size(24.dp)
            ) {
                // The icon content comes from a shared singleton object, so this call site passes
                // no parameters.
                CommentsV2BottomSheetContentSingletons.closeIcon()
            }
            // The fixed edit-profile string is wrapped in an AnnotatedString so that both branches
            // give Text a value of the same type. In browse mode the title comes from
            // commentsV2ToolbarTitle applied to the caller's title.
            val toolbarTitle = if (isEditingProfile) {
                AnnotatedString(
                    stringResource(R.string.comments_v2_edit_profile_title)
                )
            } else {
                commentsV2ToolbarTitle(title)
            }
            // weight(1f) gives the title all the row width left after the close button. This
            // pushes the optional Save button against the end edge.
            Text(
                text = toolbarTitle,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = dimensionResource(R.dimen.spacing_100)),
                color = ArrowheadTheme.colors.textPrimary,
                style = ArrowheadTheme.typography.title2
            )
            // Save exists only in edit mode. It is clickable only while editProfileState.canSave
            // is true, and it uses the textDisabled colour otherwise. The label is drawn by the
            // singleton, which receives the button's RowScope as this.
            if (isEditingProfile) {
                TextButton(
                    onClick = onSaveNickname,
                    enabled = editProfileState.canSave,
                    colors = ButtonDefaults.textButtonColors(
                        contentColor = ArrowheadTheme.colors.textActionLinkPrimary,
                        disabledContentColor = ArrowheadTheme.colors.textDisabled
                    )
                ) { CommentsV2BottomSheetContentSingletons.saveButtonLabel(this) }
            }
        }

        // The two bodies are mutually exclusive. While editing, CommentsV2Screen is not composed
        // at all, and the form alone fills the weighted space.
        if (isEditingProfile) {
            // A null userNickname becomes "" for the avatar. Typing and picking a suggestion both
            // call onNicknameChange, so choosing a suggestion simply sets the field text as if it
            // had been typed. isSaving and errorRes come straight from the edit state, so saving
            // progress and errors are shown from that state only.
            EditProfileContent(
                avatarNickname = userNickname ?: "",
                nickname = editProfileState.nickname,
                onNicknameChange = onNicknameChange,
                isSaving = editProfileState.isSaving,
                errorRes = editProfileState.errorRes,
                suggestions = editProfileState.suggestions,
                onSuggestionSelected = onNicknameChange,
                modifier = Modifier.weight(1f),
                avatarColor = userAvatarColor
            )
        } else {
            // Every browse-mode callback and signal is forwarded unchanged, except
            // onStartEditProfile. That one is wrapped so the screen's no-argument trigger passes
            // the current userNickname, or "" when it is null, as the starting value for the form.
            // title, showDragHandle, onCloseClick and the edit-profile inputs are used only above
            // and are not forwarded.
            CommentsV2Screen(
                uiState = uiState,
                onFilterSelected = onFilterSelected,
                onLoadNextPage = onLoadNextPage,
                onSubmitComment = onSubmitComment,
                modifier = Modifier.weight(1f),
                onLoadReplies = onLoadReplies,
                onLoadMoreReplies = onLoadMoreReplies,
                onCollapseReplies = onCollapseReplies,
                onStartReply = onStartReply,
                onCancelReply = onCancelReply,
                onStartEdit = onStartEdit,
                onCancelEdit = onCancelEdit,
                onDeleteComment = onDeleteComment,
                onReportComment = onReportComment,
                onCancelReport = onCancelReport,
                onReload = onReload,
                onU18BlockedAcknowledged = onU18BlockedAcknowledged,
                onReactionSelected = onReactionSelected,
                onReactionBounceConsumed = onReactionBounceConsumed,
                reactionPack = reactionPack,
                userNickname = userNickname,
                userAvatarColor = userAvatarColor,
                onStartEditProfile = { onStartEditProfile(userNickname ?: "") },
                isProfileOnboardingPending = isProfileOnboardingPending,
                isUserLoggedIn = isUserLoggedIn,
                onSignInClick = onSignInClick,
                clearDraftSignal = clearDraftSignal,
                scrollToIndexSignal = scrollToIndexSignal,
                scrollToIndex = scrollToIndex,
                scrollToReplySignal = scrollToReplySignal,
                scrollToReplyParentCommentId = scrollToReplyParentCommentId,
                scrollToReplyCommentId = scrollToReplyCommentId,
                highlightCommentIdSignal = highlightCommentIdSignal,
                highlightCommentIds = highlightCommentIds,
                highlightConsumedIds = highlightConsumedIds,
                onHighlightAnimationFinished = onHighlightAnimationFinished,
                snackbarHostState = snackbarHostState,
                onNewCommentsPillClick = onNewCommentsPillClick,
                applyNavigationBarsPadding = applyNavigationBarsPadding,
                onListScrollPositionChanged = onListScrollPositionChanged,
                leagueId = leagueId
            )
        }
    }
}
