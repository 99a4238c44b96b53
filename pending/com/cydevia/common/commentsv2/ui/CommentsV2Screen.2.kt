package com.cydevia.common.commentsv2.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.input.clearText
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.cydevia.common.commentsv2.model.CommentsV2Filter
import com.cydevia.common.commentsv2.model.findCommentById
import com.cydevia.common.commentsv2.model.toMentionPrefix
import com.cydevia.common.commentsv2.viewmodel.CommentsV2UiState
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.common.utils.HapticEngine
import com.cydevia.compose.ArrowheadTheme
import com.cydevia.compose.PrimeButton
import com.cydevia.compose.PrimeButtonSize
import com.cydevia.compose.PrimeButtonStyle
import com.cydevia.data.Configuration
import com.cydevia.livelikecomments.model.MelmeTixComment
import com.cydevia.livelikecomments.model.MelmeTixReactionPackEntry
import com.cysario.sclib.R
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/*
 * Main comments screen: sort header, the comment list or its loading, empty, error and
 * U18-blocked states, the comment input bar, the filter menu overlay and the reaction sheet.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalGlideComposeApi::class, ExperimentalComposeUiApi::class)
@Composable
fun CommentsV2Screen(
    uiState: CommentsV2UiState,
    onFilterSelected: (CommentsV2Filter) -> Unit,
    onLoadNextPage: () -> Unit,
    onSubmitComment: (String) -> Unit,
    modifier: Modifier = Modifier,
    onLoadReplies: (String) -> Unit = {},
    onLoadMoreReplies: (String) -> Unit = {},
    onCollapseReplies: (String) -> Unit = {},
    onStartReply: (MelmeTixComment) -> Unit = {},
    onCancelReply: () -> Unit = {},
    onStartEdit: (MelmeTixComment) -> Unit = {},
    onCancelEdit: () -> Unit = {},
    onDeleteComment: (String) -> Unit = {},
    onReportComment: (String) -> Unit = {},
    onCancelReport: (String) -> Unit = {},
    onReload: () -> Unit = {},
    onU18BlockedAcknowledged: () -> Unit = {},
    onReactionSelected: (String, String) -> Unit,
    onReactionBounceConsumed: (String, String) -> Unit,
    reactionPack: List<MelmeTixReactionPackEntry> = emptyList(),
    userNickname: String? = null,
    userAvatarColor: Color? = null,
    onStartEditProfile: () -> Unit = {},
    isProfileOnboardingPending: Boolean = false,
    isUserLoggedIn: Boolean = true,
    onSignInClick: () -> Unit = {},
    /** Increment this signal to clear the draft and hide the keyboard. */
    clearDraftSignal: Int = 0,
    /** Increment this signal to scroll the comment list to [scrollToIndex]. */
    scrollToIndexSignal: Int = 0,
    scrollToIndex: Int = 0,
    scrollToReplySignal: Int = 0,
    scrollToReplyParentCommentId: String? = null,
    scrollToReplyCommentId: String? = null,
    highlightCommentIdSignal: Int = 0,
    highlightCommentIds: Set<String> = emptySet(),
    highlightConsumedIds: Set<String> = emptySet(),
    onHighlightAnimationFinished: (String) -> Unit = {},
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
    onNewCommentsPillClick: () -> Unit = {},
    applyNavigationBarsPadding: Boolean = true,
    /** Reports whether the list is scrolled to its top, for bottom-sheet swipe-to-dismiss. */
    onListScrollPositionChanged: ((Boolean) -> Unit)? = null,
    /** League whose themed logo is shown in the empty state. */
    leagueId: Int? = null
) {
    val draftState = rememberTextFieldState()
    val focusManager = LocalFocusManager.current
    val view = LocalView.current
    val scope = rememberCoroutineScope()
    var reactionPickerCommentId by remember { mutableStateOf<String?>(null) }
    var lastReportedListAtTop by remember { mutableStateOf(false) }
    // The sheet opens fully expanded, with no half-height stop.
    val reactionSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // This is null for every state except Success.
    val successState = uiState as? CommentsV2UiState.Success

    // Reaction taps give haptic feedback; logged-out users are sent to sign in instead.
    val onReactionSelectedWithHaptics = remember(onReactionSelected, isUserLoggedIn, onSignInClick, uiState) {
        { reactionId: String, contentId: String ->
            if (isUserLoggedIn) {
                // The lookup reads the successState captured for the current uiState, which is why
                // uiState is a remember key. A stale state would pick the wrong haptic.
                val reaction = successState?.findCommentById(contentId)
                    ?.reactions
                    ?.firstOrNull { it.reactionId == reactionId }
                // An already-selected reaction gets the reject haptic, and any other tap gets a
                // key press. onReactionSelected runs in both cases.
                if (reaction != null && reaction.isSelected) {
                    HapticEngine.reject(view)
                } else {
                    HapticEngine.keyboardPress(view)
                }
                onReactionSelected(reactionId, contentId)
            } else {
                onSignInClick()
            }
        }
    }

    // Logged-out users go to sign-in, and the picker never opens for them.
    val onOpenReactionPicker = remember(isUserLoggedIn, onSignInClick) {
        { commentId: String ->
            if (isUserLoggedIn) {
                reactionPickerCommentId = commentId
            } else {
                onSignInClick()
            }
        }
    }

    // Outside Success these default to not submitting, with no deletions and no edit.
    val isSubmitting = successState?.isSubmittingComment ?: false
    val deletingIds = successState?.deletingIds ?: emptySet()
    val editTarget = successState?.editTarget
    val composerFocusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    val imeInsets = WindowInsets.ime
    val imeDensity = LocalDensity.current

    LaunchedEffect(clearDraftSignal) {
        // The signal starts at 0, so first composition never clears the draft. Each increment
        // relaunches this effect and cancels any wait that is still running.
        if (clearDraftSignal > 0) {
            keyboardController?.hide()
            // Give the keyboard up to a second to close before the draft is cleared.
            withTimeoutOrNull(1000L) {
                // The flow waits until the IME bottom inset reaches zero. If the keyboard is
                // already closed it returns at once, and the timeout stops a slow or stuck inset
                // from holding the draft forever.
                snapshotFlow { imeInsets.getBottom(imeDensity) }.first { it == 0 }
            }
            draftState.clearText()
            clearFocusAfterFrame(focusManager)
        }
    }

    var replyComposerFocusSignal by remember { mutableIntStateOf(0) }
    val replyingToCommentId = successState?.replyingToCommentId

    // Starting a reply requires a signed-in user with a finished profile; it then focuses the composer.
    val onStartReplyGated = remember(
        isUserLoggedIn,
        isProfileOnboardingPending,
        onStartReply,
        onSignInClick,
        onStartEditProfile,
        replyingToCommentId,
        editTarget
    ) {
        { comment: MelmeTixComment ->
            if (!isUserLoggedIn) {
                onSignInClick()
            } else if (isProfileOnboardingPending) {
                onStartEditProfile()
            } else {
                // Typed text is kept when the same comment's reply is started again. It is cleared
                // when leaving an edit or switching to a different parent.
                if (editTarget != null || replyingToCommentId != comment.id) {
                    draftState.clearText()
                }
                onStartReply(comment)
                // The counter relaunches the focus effect even when the reply target does not
                // change. A key based on the comment alone would not refire in that case.
                replyComposerFocusSignal++
            }
        }
    }

    LaunchedEffect(replyComposerFocusSignal) {
        // Skips first composition, where the counter is still 0.
        if (replyComposerFocusSignal > 0) {
            showComposerKeyboard(view, focusManager, composerFocusRequester, keyboardController)
        }
    }

    // Fill the composer and show the keyboard whenever an edit starts; hide it when the edit ends.
    var wasEditing by remember { mutableStateOf(false) }
    // This is keyed on editTarget, so switching straight from one edited comment to another
    // refills the composer with the new text.
    LaunchedEffect(editTarget) {
        if (editTarget != null) {
            wasEditing = true
            // This replaces any existing draft with the comment being edited.
            draftState.setTextAndPlaceCursorAtEnd(editTarget.text)
            showComposerKeyboard(view, focusManager, composerFocusRequester, keyboardController)
        } else if (wasEditing) {
            // wasEditing makes sure only the end of a real edit hides the keyboard. A null
            // editTarget on first composition leaves focus alone.
            wasEditing = false
            hideComposerKeyboard(focusManager, keyboardController)
        }
    }

    // An edit's own mention prefix takes priority over the reply author's prefix.
    val mentionPrefix = if (editTarget != null) {
        editTarget.mentionPrefix.orEmpty()
    } else {
        successState?.replyingToAuthorName.toMentionPrefix()
    }
    val density = LocalDensity.current
    // Saveable, so an open menu survives configuration change. The position values below are plain
    // remembers and are measured again.
    var showFilterMenu by rememberSaveable { mutableStateOf(false) }
    var rootTopInWindow by remember { mutableStateOf(0f) }
    var sortHeaderBottom by remember { mutableStateOf(0f) }
    var sortHeaderWidth by remember { mutableStateOf(0.dp) }
    // This is rounded to whole pixels because it is added into an IntOffset.
    val filterMenuGapPx = with(density) { dimensionResource(R.dimen.spacing_25).roundToPx() }

    Box(
        modifier = modifier
            .fillMaxSize()
            .onGloballyPositioned { rootTopInWindow = it.positionInWindow().y }
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(ArrowheadTheme.colors.surfacePrimary)
                .imePadding()
                .semantics { testTagsAsResourceId = true }
        ) {
            // The sort header exists only in Success, so its measurements stay at their last
            // values otherwise.
            if (uiState is CommentsV2UiState.Success) {
                CommentsSortHeader(
                    uiState.selectedFilter,
                    successState?.totalCount,
                    { showFilterMenu = !showFilterMenu },
                    { rect ->
                        sortHeaderBottom = rect.bottom
                        // The width is converted to dp to size the filter menu.
                        sortHeaderWidth = with(density) { rect.width.toDp() }
                    },
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = dimensionResource(R.dimen.spacing_100),
                            vertical = dimensionResource(R.dimen.spacing_50)
                        )
                )
            }
            // weight(1f) gives the list area whatever the header and input bar leave. clipToBounds
            // keeps the pill, snackbar and list inside that area.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .clipToBounds()
            ) {
                when (uiState) {
                    is CommentsV2UiState.Loading -> {
                        CircularProgressIndicator(
                            modifier = Modifier
                                .align(Alignment.TopCenter)
                                .padding(top = dimensionResource(R.dimen.spacing_100))
                                .testTag("comments-v2-loading")
                                .semantics { contentDescription = "Comments loading" }
                        )
                    }
                    is CommentsV2UiState.Success -> {
                        if (uiState.comments.isEmpty()) {
                            // With no leagueId the model is null and no logo request is built.
                            val leagueLogoUrl = leagueId?.let {
                                NavigationManager.getLeagueLogoUrlBySportCode(it, Configuration.isDarkTheme())
                            }
                            Column(
                                modifier = Modifier
                                    .align(Alignment.Center)
                                    .padding(dimensionResource(R.dimen.spacing_100))
                                    .testTag("comments-v2-empty")
                                    .semantics { contentDescription = "No comments" },
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // The failure placeholder keeps the same 60dp footprint, so the
                                // text does not shift when the logo cannot load.
                                GlideImage(
                                    model = leagueLogoUrl,
                                    contentDescription = null,
                                    modifier = Modifier.requiredSize(60.dp),
                                    failure = placeholder { Box(Modifier.requiredSize(60.dp)) }
                                )
                                Spacer(Modifier.height(dimensionResource(R.dimen.spacing_100)))
                                Text(
                                    text = emptyStateMessageForLeague(leagueId),
                                    color = ArrowheadTheme.colors.textSecondary,
                                    textAlign = TextAlign.Center,
                                    style = ArrowheadTheme.typography.body
                                )
                            }
                        } else {
                            // The state is remembered inside the non-empty branch. When the list
                            // empties it is dropped, and it starts again at the top when comments
                            // return.
                            val listState = rememberLazyListState()
                            ObserveListPositionForBottomSheetScrollFunctionality(listState) { isAtTop ->
                                if (lastReportedListAtTop != isAtTop) {
                                    lastReportedListAtTop = isAtTop
                                    onListScrollPositionChanged?.invoke(isAtTop)
                                }
                            }
                            // Scrolls only when the signal changes, using whatever scrollToIndex
                            // holds at that time.
                            ScrollToIndexOnSignal(listState, scrollToIndexSignal, scrollToIndex)
                            ScrollToReplyOnSignal(
                                listState,
                                uiState.comments,
                                scrollToReplySignal,
                                scrollToReplyParentCommentId
                            )
                            // Scrolling near the end asks for the next page through
                            // onLoadNextPage.
                            LoadNextPageOnScroll(listState, uiState, onLoadNextPage)
                            val nestedScrollConnection = rememberNestedScrollInteropConnection()
                            LazyColumn(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .nestedScroll(nestedScrollConnection)
                                    .verticalScrollIndicator(
                                        listState.scrollIndicatorState,
                                        ArrowheadTheme.colors.textTertiary
                                    )
                                    .testTag("comments-v2-list")
                                    .semantics { contentDescription = "Comments list" },
                                state = listState,
                                contentPadding = PaddingValues(bottom = pendingImeShrink())
                            ) {
                                // Keys are comment ids, so row state follows its comment across
                                // inserts and reorders. Duplicate ids make LazyColumn throw.
                                items(uiState.comments, key = { it.id }) { comment ->
                                    CommentRow(
                                        comment = comment,
                                        uiState = uiState,
                                        deletingIds = deletingIds,
                                        highlightCommentIdSignal = highlightCommentIdSignal,
                                        highlightCommentIds = highlightCommentIds,
                                        highlightConsumedIds = highlightConsumedIds,
                                        onHighlightAnimationFinished = onHighlightAnimationFinished,
                                        scrollToReplySignal = scrollToReplySignal,
                                        scrollToReplyCommentId = scrollToReplyCommentId,
                                        replyingToCommentId = replyingToCommentId,
                                        onLoadReplies = onLoadReplies,
                                        onLoadMoreReplies = onLoadMoreReplies,
                                        onCollapseReplies = onCollapseReplies,
                                        onStartReply = onStartReplyGated,
                                        onStartEdit = onStartEdit,
                                        onDeleteComment = onDeleteComment,
                                        onReportComment = onReportComment,
                                        onCancelReport = onCancelReport,
                                        onStartEditProfile = onStartEditProfile,
                                        onReactionSelected = onReactionSelectedWithHaptics,
                                        onReactionBounceConsumed = onReactionBounceConsumed,
                                        reactionPack = reactionPack,
                                        onOpenReactionPicker = onOpenReactionPicker,
                                        isUserLoggedIn = isUserLoggedIn,
                                        onSignInClick = onSignInClick,
                                        replyComposerFocusSignal = replyComposerFocusSignal
                                    )
                                }
                                // Tapping the error row retries by calling onLoadNextPage again.
                                if (uiState.nextPageErrorRes != null) {
                                    // Footer keys are fixed strings, so they must never equal a
                                    // comment id.
                                    item(key = "comments-v2-next-page-error") {
                                        Text(
                                            text = stringResource(uiState.nextPageErrorRes),
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .clickable(onClick = onLoadNextPage)
                                                .padding(dimensionResource(R.dimen.spacing_100))
                                                .testTag("comments-v2-next-page-error"),
                                            color = ArrowheadTheme.colors.graphicAlert,
                                            textAlign = TextAlign.Center,
                                            style = ArrowheadTheme.typography.body
                                        )
                                    }
                                }
                                // This is independent of the error row, so both footers show if
                                // both flags are set.
                                if (uiState.isLoadingNextPage) {
                                    item(key = "comments-v2-loading-next") {
                                        Box(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .padding(dimensionResource(R.dimen.spacing_100)),
                                            contentAlignment = Alignment.Center
                                        ) {
                                            CircularProgressIndicator()
                                        }
                                    }
                                }
                            }
                        }
                    }
                    is CommentsV2UiState.Error -> {
                        Column(
                            modifier = Modifier
                                .align(Alignment.TopCenter)
                                .fillMaxWidth()
                                .padding(dimensionResource(R.dimen.spacing_100))
                                .padding(horizontal = dimensionResource(R.dimen.spacing_150))
                                .testTag("comments-v2-error")
                                .semantics { contentDescription = "Comments error" },
                            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_150)),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = stringResource(uiState.messageRes),
                                color = ArrowheadTheme.colors.textSecondary,
                                textAlign = TextAlign.Center,
                                style = ArrowheadTheme.typography.body
                            )
                            PrimeButton(
                                text = stringResource(R.string.label_retry),
                                onClick = onReload,
                                style = PrimeButtonStyle.Tertiary,
                                size = PrimeButtonSize.Large,
                                icon = painterResource(R.drawable.ic_webview_refresh),
                                iconTint = ArrowheadTheme.colors.uiElementActive
                            )
                        }
                    }
                    is CommentsV2UiState.U18Blocked -> {
                        Column(
                            modifier = Modifier
                                .align(Alignment.TopCenter)
                                .fillMaxWidth()
                                .padding(dimensionResource(R.dimen.spacing_100))
                                .padding(horizontal = dimensionResource(R.dimen.spacing_150))
                                .testTag("comments-v2-u18-blocked")
                                .semantics { contentDescription = "Comments unavailable" },
                            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_150)),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = stringResource(uiState.messageRes),
                                color = ArrowheadTheme.colors.textSecondary,
                                textAlign = TextAlign.Center,
                                style = ArrowheadTheme.typography.body
                            )
                            PrimeButton(
                                text = stringResource(R.string.label_ok),
                                onClick = onU18BlockedAcknowledged,
                                style = PrimeButtonStyle.Tertiary,
                                size = PrimeButtonSize.Large
                            )
                        }
                    }
                }
                // Floating "New Comments" pill, hidden while the count is zero.
                NewCommentsPill(
                    count = successState?.newCommentCount ?: 0,
                    onClick = onNewCommentsPillClick,
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(top = dimensionResource(R.dimen.spacing_50))
                )
                // Anchored to the bottom of the list area, so snackbars sit above the input bar.
                SnackbarHost(
                    hostState = snackbarHostState,
                    modifier = Modifier.align(Alignment.BottomCenter)
                )
            }
            CommentInputBar(
                state = draftState,
                onSubmit = { onSubmitComment(draftState.text.toString()) },
                isSubmitting = isSubmitting,
                focusRequester = composerFocusRequester,
                userNickname = userNickname,
                userAvatarColor = userAvatarColor,
                mentionPrefix = mentionPrefix,
                applyNavigationBarsPadding = applyNavigationBarsPadding,
                enabled = uiState !is CommentsV2UiState.Error && uiState !is CommentsV2UiState.U18Blocked,
                onAvatarClick = if (isUserLoggedIn) onStartEditProfile else null,
                onOnboardingBannerClick = if (isUserLoggedIn && isProfileOnboardingPending) onStartEditProfile else null,
                isUserLoggedIn = isUserLoggedIn,
                onSignInClick = onSignInClick,
                isEditing = editTarget != null,
                onCancelEdit = onCancelEdit,
                onCancelReply = {
                    if (successState?.replyingToCommentId != null) {
                        draftState.clearText()
                    }
                    onCancelReply()
                    scope.launch { clearFocusAfterFrame(focusManager) }
                }
            )
        }

        // Filter menu overlay; tapping outside the menu dismisses it.
        if (showFilterMenu && uiState !is CommentsV2UiState.Loading) {
            // matchParentSize covers the whole root Box. indication = null means a tap on the
            // scrim dismisses the menu with no ripple.
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { showFilterMenu = false }
            ) {
                CommentsFilterMenu(
                    uiState.selectedFilter,
                    sortHeaderWidth,
                    { filter ->
                        showFilterMenu = false
                        onFilterSelected(filter)
                    },
                    Modifier
                        .align(Alignment.TopEnd)
                        .padding(end = dimensionResource(R.dimen.spacing_100))
                        .offset {
                            // sortHeaderBottom is treated as a window coordinate, so subtracting
                            // the root's window top converts it into this Box's space before the
                            // gap is added. For example, a header bottom of 300px, a root top of
                            // 120px and a 10px gap place the menu 190px down.
                            IntOffset(0, (sortHeaderBottom - rootTopInWindow).roundToInt() + filterMenuGapPx)
                        }
                )
            }
        }
    }

    // Reaction picker sheet for the comment whose reaction button was tapped.
    if (reactionPickerCommentId != null && reactionPack.isNotEmpty()) {
        // The delegated var is copied into a local so it can be smart-cast.
        val pickerCommentId = reactionPickerCommentId
        // Null if the comment is no longer in the list or the state has left Success. The sheet
        // content still gets the null.
        val pickerComment = if (pickerCommentId != null && successState != null) {
            successState.findCommentById(pickerCommentId)
        } else {
            null
        }
        ModalBottomSheet(
            onDismissRequest = { reactionPickerCommentId = null },
            sheetState = reactionSheetState,
            containerColor = ArrowheadTheme.colors.surfacePrimary,
            properties = commentsSheetWindowProperties()
        ) {
            // Picks made in the sheet always give the key-press haptic with no already-selected
            // check, and they close the sheet.
            ReactionPickerSheetContent(
                reactionPack = reactionPack,
                comment = pickerComment,
                onReactionSelected = { reactionId, contentId ->
                    HapticEngine.keyboardPress(view)
                    onReactionSelected(reactionId, contentId)
                    reactionPickerCommentId = null
                }
            )
        }
    }
}
