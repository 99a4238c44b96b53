/*
 * Renders a comments screen in Compose and routes every user action to callbacks, so the caller
 * owns the data and this code keeps only local UI state. CommentsV2Screen picks a view from
 * CommentsV2UiState: a spinner, an empty state, a paged list, an error or a blocked notice. Around
 * that view it lays out the sort header, the composer, a filter-menu overlay and a reaction sheet.
 * The caller raises one-shot actions by incrementing Int signals that keyed effects watch; these
 * clear the draft, scroll the list or focus the composer. Each top-level comment is drawn by
 * CommentItem, which uses CommentCard for the row and RepliesSection for the thread. The remaining
 * functions handle the overflow menu, avatar initials split by grapheme and mention colouring.
 */
package com.cydevia.common.commentsv2.ui

import android.text.Spanned
import android.text.style.RelativeSizeSpan
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.foundation.text.input.clearText
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.cydevia.common.commentsv2.model.CommentsV2Filter
import com.cydevia.common.commentsv2.model.findCommentById
import com.cydevia.common.commentsv2.model.toMentionPrefix
import com.cydevia.common.commentsv2.model.toRelativeTime
import com.cydevia.common.commentsv2.viewmodel.CommentsV2UiState
import com.cydevia.common.commentsv2.viewmodel.ReplyLoadState
import com.cydevia.common.commentsv2.viewmodel.getVisibleReactionsCount
import com.cydevia.common.commentsv2.viewmodel.getVisibleReplyReactionsCount
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.common.utils.HapticEngine
import com.cydevia.compose.ArrowheadTheme
import com.cydevia.compose.PrimeButton
import com.cydevia.compose.PrimeButtonSize
import com.cydevia.compose.PrimeButtonStyle
import com.cydevia.data.Configuration
import com.cydevia.livelikecomments.model.MelmeTixComment
import com.cydevia.livelikecomments.model.MelmeTixCommentAuthor
import com.cydevia.livelikecomments.model.MelmeTixReaction
import com.cydevia.livelikecomments.model.MelmeTixReactionPackEntry
import com.cysario.sclib.R
import java.text.BreakIterator
import kotlin.math.roundToInt
import kotlin.sequences.Sequence
import kotlin.sequences.sequence
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/** Builds the toolbar title, keeping relative size spans; falls back to the default label when blank. */
@Composable
fun commentsV2ToolbarTitle(title: CharSequence): AnnotatedString {
    // The blank check runs before the Spanned check, so a blank title that carries spans still
    // gets the default label.
    if (title.isBlank()) return AnnotatedString(stringResource(R.string.comments))
    // A plain CharSequence has no span data, so it is copied as unstyled text.
    if (title !is Spanned) return AnnotatedString(title.toString())
    // The text is appended first, so span offsets read from the original title index the same
    // characters in the built string.
    return buildAnnotatedString {
        append(title.toString())
        // Only RelativeSizeSpan is carried over; every other span type on the title is dropped.
        for (span in title.getSpans(0, title.length, RelativeSizeSpan::class.java)) {
            // sizeChange is a multiplier on the surrounding size, so 0.8f becomes 0.8.em and
            // renders at 80% of the Text's font size.
            addStyle(
                SpanStyle(fontSize = span.sizeChange.em),
                title.getSpanStart(span),
                title.getSpanEnd(span)
            )
        }
    }
}

private val replyActionRowHeight = 28.dp

/**
 * The private row uses this value three times: as the avatar column width, as the thread line's
 * top offset and as the reply indent spacer. Changing it moves all three together, so replies stay
 * aligned with the text column.
 */
private val commentAvatarSize = 32.dp

/** Matches an @mention up to the next word that starts in lowercase, or the end of the text. */
private val atMentionRegex = Regex("@\\S+(\\s\\S+)*?(?=\\s[a-z]|$)")

private const val AVATAR_TEXT_PADDING_FRACTION = 0.1f

private const val IME_TARGET_TIMEOUT_MS = 500L

/**
 * Fixed sample comment: createdAt is null, there are no reports and the report limit is 3.
 * previewComments reuses it as its first entry.
 */
internal val previewCommentWithNickname = MelmeTixComment(
    id = "1",
    parentCommentId = null,
    text = "Great game tonight!",
    author = MelmeTixCommentAuthor(id = "u1", nickname = "Sam"),
    createdAt = null,
    isReported = false,
    isReportedByMe = false,
    reportsCount = 0,
    reportCountLimit = 3
)

/**
 * Three top-level comments with ids "1" to "3"; every parentCommentId is null, so none of them is
 * a reply.
 */
internal val previewComments = listOf(
    previewCommentWithNickname,
    MelmeTixComment(
        id = "2",
        parentCommentId = null,
        text = "Knicks might become first team to win nba cup tournament and nba finals same season",
        author = MelmeTixCommentAuthor(id = "u2", nickname = "alex.k"),
        createdAt = null,
        isReported = false,
        isReportedByMe = false,
        reportsCount = 0,
        reportCountLimit = 3
    ),
    MelmeTixComment(
        id = "3",
        parentCommentId = null,
        text = "knicks are getting lucky",
        author = MelmeTixCommentAuthor(id = "u3", nickname = "chris.t"),
        createdAt = null,
        isReported = false,
        isReportedByMe = false,
        reportsCount = 0,
        reportCountLimit = 3
    )
)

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
    // The draft lives here rather than in uiState. It is read only when Send builds the submitted
    // string, and the effects below fill it or clear it.
    val draftState = rememberTextFieldState()
    val focusManager = LocalFocusManager.current
    val view = LocalView.current
    val scope = rememberCoroutineScope()
    // The State holder is kept as well as the delegated var, because the sheet content gets the
    // holder itself and can close the sheet by writing null into it.
    val reactionPickerCommentIdState = remember { mutableStateOf<String?>(null) }
    var reactionPickerCommentId by reactionPickerCommentIdState
    // This starts as false, so a list that opens scrolled away from the top causes no callback;
    // the first report is made only when the value actually changes.
    var lastReportedListAtTop by remember { mutableStateOf(false) }
    // With partial expansion skipped, the reaction sheet opens straight to its expanded state.
    val reactionSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // This is null for Loading, Error and U18Blocked, so each value derived from it below needs a
    // fallback default.
    val successState = uiState as? CommentsV2UiState.Success

    // Reaction taps give haptic feedback; logged-out users are sent to sign in instead.
    val onReactionSelectedWithHaptics = remember(onReactionSelected, isUserLoggedIn, onSignInClick, uiState) {
        { reactionId: String, contentId: String ->
            if (isUserLoggedIn) {
                // The reaction is looked up on the comment or reply it belongs to. The remember is
                // keyed on uiState so this lookup sees the current selection and not an outdated
                // one.
                val reaction = successState?.findCommentById(contentId)
                    ?.reactions
                    ?.firstOrNull { it.reactionId == reactionId }
                // Tapping a reaction that is already selected gives the reject haptic; any other
                // tap gives the key-press haptic. The callback runs in both cases.
                if (reaction != null && reaction.isSelected) {
                    HapticEngine.reject(view)
                } else {
                    HapticEngine.keyboardPress(view)
                }
                onReactionSelected(reactionId, contentId)
            } else {
                // When logged out, nothing is forwarded and no haptic plays; the tap only starts
                // sign-in.
                onSignInClick()
            }
        }
    }

    // Opening the picker only stores the comment id. The sheet further down appears while that id
    // is non-null and the pack has entries.
    val onOpenReactionPicker = remember(isUserLoggedIn, onSignInClick) {
        { commentId: String ->
            if (isUserLoggedIn) {
                reactionPickerCommentId = commentId
            } else {
                onSignInClick()
            }
        }
    }

    // Outside Success there is no submit in progress, no deletion and no edit target, so the
    // composer treats the screen as idle.
    val isSubmitting = successState?.isSubmittingComment ?: false
    val deletingIds = successState?.deletingIds ?: emptySet()
    val editTarget = successState?.editTarget
    // The same requester goes to CommentInputBar and to showComposerKeyboard, so focus requests
    // land on the composer's field.
    val composerFocusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    // The IME bottom inset is read below to tell when the keyboard has actually closed.
    val imeInsets = WindowInsets.ime
    val imeDensity = LocalDensity.current

    // The effect re-runs each time the signal changes. The > 0 check skips the first composition,
    // where the signal is still at its default of 0.
    LaunchedEffect(clearDraftSignal) {
        if (clearDraftSignal > 0) {
            // The keyboard is hidden before the wait starts, so the inset can drop to zero during
            // the wait.
            keyboardController?.hide()
            // Give the keyboard up to a second to close before the draft is cleared.
            withTimeoutOrNull(1000L) {
                snapshotFlow { imeInsets.getBottom(imeDensity) }.first { it == 0 }
            }
            // withTimeoutOrNull returns null after 1000 ms instead of throwing, so the draft is
            // cleared even if the keyboard never reports as closed.
            draftState.clearText()
            // Focus is cleared last, after the text is gone.
            clearFocusOnFrame(focusManager)
        }
    }

    // This is a local counter. It drives the keyboard effect below, and each item also receives it
    // as replyTargetSignal so the target row can scroll into view.
    var replyComposerFocusSignal by remember { mutableIntStateOf(0) }
    val replyingToCommentId = successState?.replyingToCommentId

    // Starting a reply requires a signed-in user with a finished profile; it then focuses the composer.
    val onStartReplyGated: (MelmeTixComment) -> Unit = remember(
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
                // The draft is cleared when leaving an edit, or when the reply goes to a different
                // comment. Starting a second reply to the same comment keeps the text already
                // typed.
                if (editTarget != null || replyingToCommentId != comment.id) {
                    draftState.clearText()
                }
                // The reply target is set before the focus signal is bumped, so the composer opens
                // already showing the new target.
                onStartReply(comment)
                // Incrementing the counter restarts the keyed effect that shows the keyboard.
                replyComposerFocusSignal++
            }
        }
    }

    // Skips the initial 0 so that composing the screen does not pop up the keyboard.
    LaunchedEffect(replyComposerFocusSignal) {
        if (replyComposerFocusSignal > 0) {
            showComposerKeyboard(view, focusManager, composerFocusRequester, keyboardController)
        }
    }

    // Fill the composer and show the keyboard whenever an edit starts; hide it when the edit ends.
    var wasEditing by remember { mutableStateOf(false) }
    // The effect is keyed on the edit target object, so switching straight from one edit to
    // another refills the composer.
    LaunchedEffect(editTarget) {
        if (editTarget != null) {
            // wasEditing separates "edit just ended" from the initial null, so the keyboard is not
            // hidden on first composition.
            wasEditing = true
            // Any text already in the composer is replaced by the comment being edited, and the
            // cursor moves to the end.
            draftState.setTextAndPlaceCursorAtEnd(editTarget.text)
            showComposerKeyboard(view, focusManager, composerFocusRequester, keyboardController)
        } else if (wasEditing) {
            wasEditing = false
            // When an edit ends, only the keyboard and focus are handled here; the draft text is
            // left as it is.
            hideComposerKeyboard(focusManager, keyboardController)
        }
    }

    // During an edit the comment's stored prefix is used, with null becoming an empty string.
    // Otherwise the prefix is built from the name of the author being replied to.
    val mentionPrefix = if (editTarget != null) {
        editTarget.mentionPrefix.orEmpty()
    } else {
        successState?.replyingToAuthorName.toMentionPrefix()
    }
    val density = LocalDensity.current
    // rememberSaveable keeps the menu's open state across configuration changes.
    var showFilterMenu by rememberSaveable { mutableStateOf(false) }
    // The root top and the chip bottom are both measured in window coordinates; the overlay
    // subtracts one from the other to get a position inside this Box.
    var rootTopInWindow by remember { mutableStateOf(0f) }
    var sortHeaderBottom by remember { mutableStateOf(0f) }
    // This holds the chip width, which the filter menu uses as its minimum width.
    var sortHeaderWidth by remember { mutableStateOf(0.dp) }
    // The gap is converted to whole pixels because IntOffset takes Int values.
    val filterMenuGapPx = with(density) { dimensionResource(R.dimen.spacing_25).roundToPx() }

    // The root is a Box so the filter overlay can be drawn over the column and the composer.
    Box(
        modifier = modifier
            .fillMaxSize()
            .onGloballyPositioned { rootTopInWindow = it.positionInWindow().y }
    ) {
        // imePadding shrinks the column while the keyboard is open, which keeps the composer above
        // it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(ArrowheadTheme.colors.surfacePrimary)
                .imePadding()
                .semantics { testTagsAsResourceId = true }
        ) {
            // The header is shown only for Success, because it needs the selected filter and the
            // total count.
            if (uiState is CommentsV2UiState.Success) {
                CommentsSortHeader(
                    uiState.selectedFilter,
                    successState?.totalCount,
                    { showFilterMenu = !showFilterMenu },
                    { rect ->
                        sortHeaderBottom = rect.bottom
                        // The window bounds are in pixels, so the width is converted to Dp for the
                        // menu's widthIn.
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
            // weight(1f) gives this Box the height left between the header and the composer.
            // clipToBounds keeps the pill and the snackbar from drawing outside it.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .clipToBounds()
            ) {
                // The when covers all four states. The pill and snackbar after it are drawn on top
                // of whichever branch was chosen.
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
                        // An empty Success shows the league logo and a message instead of a list.
                        if (uiState.comments.isEmpty()) {
                            // With no leagueId the image model is null; the failure placeholder
                            // keeps a 60dp footprint whenever the image fails to load.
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
                            // The list state is remembered only inside the non-empty branch. If
                            // the list empties and then fills again, the state is created anew and
                            // the scroll position starts over.
                            val listState = rememberLazyListState()
                            // The last reported value is checked first, so the callback runs only
                            // when the at-top flag flips.
                            ObserveListPositionForBottomSheetScrollFunctionality(listState) { isAtTop ->
                                if (lastReportedListAtTop != isAtTop) {
                                    lastReportedListAtTop = isAtTop
                                    onListScrollPositionChanged?.invoke(isAtTop)
                                }
                            }
                            // Both scroll helpers are driven by signals, so the same target can be
                            // scrolled to again by incrementing the signal once more.
                            ScrollToIndexOnSignal(listState, scrollToIndexSignal, scrollToIndex)
                            ScrollToReplyOnSignal(
                                listState,
                                uiState.comments,
                                scrollToReplySignal,
                                scrollToReplyParentCommentId
                            )
                            // Pagination is triggered by how far the user has scrolled, not by a
                            // button.
                            LoadNextPageOnScroll(listState, uiState, onLoadNextPage)
                            // This connection passes the list's scroll deltas to a View-based
                            // nested-scrolling parent that hosts this Compose content.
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
                                // Items are keyed by comment id, so per-item remembered state
                                // stays with its comment when items are inserted or reordered.
                                // Comments with no reply entry get NotLoaded, and reporting is
                                // turned off for every item once the report limit is reached.
                                items(uiState.comments, key = { it.id }) { comment ->
                                    CommentItem(
                                        comment = comment,
                                        replyState = uiState.replyStates[comment.id] ?: ReplyLoadState.NotLoaded,
                                        isDeleting = comment.id in deletingIds,
                                        deletingCommentIds = deletingIds,
                                        highlightCommentIdSignal = highlightCommentIdSignal,
                                        highlightCommentIds = highlightCommentIds,
                                        highlightConsumedIds = highlightConsumedIds,
                                        onHighlightAnimationFinished = onHighlightAnimationFinished,
                                        scrollToReplySignal = scrollToReplySignal,
                                        scrollToReplyCommentId = scrollToReplyCommentId,
                                        replyTargetCommentId = replyingToCommentId,
                                        replyTargetSignal = replyComposerFocusSignal,
                                        onLoadReplies = { onLoadReplies(comment.id) },
                                        onLoadMoreReplies = { onLoadMoreReplies(comment.id) },
                                        onCollapseReplies = { onCollapseReplies(comment.id) },
                                        onStartReply = onStartReplyGated,
                                        onStartEdit = onStartEdit,
                                        onDeleteComment = onDeleteComment,
                                        onReportComment = onReportComment,
                                        onCancelReport = onCancelReport,
                                        onAvatarClick = onStartEditProfile,
                                        onReactionSelected = onReactionSelectedWithHaptics,
                                        onReactionBounceConsumed = onReactionBounceConsumed,
                                        reactionPack = reactionPack,
                                        onOpenPicker = onOpenReactionPicker,
                                        isUserLoggedIn = isUserLoggedIn,
                                        onSignInClick = onSignInClick,
                                        canReportComments = !uiState.hasReachedReportLimit
                                    )
                                }
                                // The error row goes after the last comment. Tapping it calls
                                // onLoadNextPage again as a retry.
                                if (uiState.nextPageErrorRes != null) {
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
                                // This spinner item also comes after the comments, so its index is
                                // above comments.lastIndex.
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
                        // The error view offers a single retry, which reloads through onReload.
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
                        // The blocked view has only an acknowledge button; the composer is
                        // disabled in this state.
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
                    newCommentCount = successState?.newCommentCount ?: 0,
                    onClick = onNewCommentsPillClick,
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(top = dimensionResource(R.dimen.spacing_50))
                )
                // The snackbar sits at the bottom of the list area, which places it just above the
                // composer.
                SnackbarHost(
                    hostState = snackbarHostState,
                    modifier = Modifier.align(Alignment.BottomCenter)
                )
            }
            // The composer is disabled for Error and U18Blocked. A logged-out user gets no avatar
            // action. The blocked-compose hook is passed only for a logged-in user whose profile
            // is still pending.
            CommentInputBar(
                textFieldState = draftState,
                onSend = { onSubmitComment(draftState.text.toString()) },
                isSubmitting = isSubmitting,
                focusRequester = composerFocusRequester,
                userNickname = userNickname,
                userAvatarColor = userAvatarColor,
                mentionPrefix = mentionPrefix,
                applyNavigationBarsPadding = applyNavigationBarsPadding,
                enabled = uiState !is CommentsV2UiState.Error && uiState !is CommentsV2UiState.U18Blocked,
                onAvatarClick = if (isUserLoggedIn) onStartEditProfile else null,
                onComposeBlockedClick = if (isUserLoggedIn && isProfileOnboardingPending) onStartEditProfile else null,
                isUserLoggedIn = isUserLoggedIn,
                onSignInClick = onSignInClick,
                isEditMode = editTarget != null,
                onCancelEdition = onCancelEdit,
                onDiscardDraft = {
                    if (successState?.replyingToCommentId != null) {
                        // The draft is cleared only when a reply is active. onCancelReply runs
                        // either way, and focus is cleared on a later frame from a coroutine.
                        draftState.clearText()
                    }
                    onCancelReply()
                    scope.launch { clearFocusOnFrame(focusManager) }
                }
            )
        }

        // Filter menu overlay; tapping outside the menu dismisses it.
        if (showFilterMenu && uiState !is CommentsV2UiState.Loading) {
            // The overlay fills the root and has no ripple. A click anywhere outside the menu
            // reaches this clickable and closes the menu.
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
                            // The offset is read in the layout phase, so changes to these values
                            // reposition the menu without recomposing. Example: chip bottom at
                            // 300px, root top at 100px and a gap of 8px put the menu at y = 208px
                            // inside the root.
                            IntOffset(0, (sortHeaderBottom - rootTopInWindow).roundToInt() + filterMenuGapPx)
                        }
                )
            }
        }
    }

    // Reaction picker sheet for the comment whose reaction button was tapped.
    if (reactionPickerCommentId != null && reactionPack.isNotEmpty()) {
        // Copied into a local val because a delegated var cannot be smart-cast to non-null.
        val pickerCommentId = reactionPickerCommentId
        // pickerComment is null if the screen is not Success or the id no longer matches a
        // comment. The sheet is still shown in that case.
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
            // The sheet gets the view and the callback without the haptic wrapper. It also gets
            // the State holder so it can clear the open comment id itself.
            ReactionPickerSheetContent(
                reactionOptions = reactionPack,
                selectedComment = pickerComment,
                view = view,
                onAddReaction = onReactionSelected,
                reactionPickerCommentId = reactionPickerCommentIdState
            )
        }
    }
}

/**
 * Watches the index of the last visible list item and calls [onLoadNextPage] when it
 * reaches the end of the loaded posts.
 */
@Composable
private fun LoadNextPageOnScroll(
    listState: LazyListState,
    uiState: CommentsV2UiState.Success,
    onLoadNextPage: () -> Unit,
) {
    // The effect is keyed on uiState, so it restarts after every state change. The restarted flow
    // re-checks the current position at once, which means onLoadNextPage can fire again for a
    // position it already fired for.
    LaunchedEffect(listState, uiState, onLoadNextPage) {
        // snapshotFlow emits only when the last visible index changes, so small scrolls inside the
        // same item do not re-trigger loading.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .collect { lastVisibleIndex ->
                if (lastVisibleIndex != null && uiState.canLoadMore && lastVisibleIndex >= uiState.comments.lastIndex) {
                    // Example: with 20 comments, lastIndex is 19, so loading starts once item 19
                    // is visible. The error and spinner rows (index 20) also satisfy >= 19.
                    onLoadNextPage()
                }
            }
    }
}

/**
 * Header row showing the comment count, when known, and the sort chip.
 */
@Composable
private fun CommentsSortHeader(
    filter: CommentsV2Filter,
    totalCount: Int?,
    onChipClick: () -> Unit,
    onChipBoundsChanged: (Rect) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // When the count is unknown, a weighted Spacer takes its place so the chip stays at the
        // end of the row.
        if (totalCount != null) {
            // totalCount is passed twice: once to pick the plural form and once as the format
            // argument.
            Text(
                text = pluralStringResource(
                    R.plurals.comments_v2_count,
                    totalCount,
                    totalCount,
                ),
                modifier = Modifier.weight(1f),
                color = ArrowheadTheme.colors.textTertiary,
                style = ArrowheadTheme.typography.callout,
            )
        } else {
            Spacer(Modifier.weight(1f))
        }
        // The bounds lambda is remembered so onGloballyPositioned is not given a new function on
        // each recomposition. boundsInWindow matches the window coordinates used for the root top.
        val onBounds = remember(onChipBoundsChanged) {
            { coords: LayoutCoordinates -> onChipBoundsChanged(coords.boundsInWindow()) }
        }
        CommentsV2FilterChip(
            selectedFilter = filter,
            onClick = onChipClick,
            modifier = Modifier.onGloballyPositioned(onBounds),
        )
    }
}

/**
 * Sort menu rendered as a shadowed card that is at least [anchorWidth] wide.
 */
@Composable
private fun CommentsFilterMenu(
    filter: CommentsV2Filter,
    anchorWidth: Dp,
    onFilterSelected: (CommentsV2Filter) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The corner radius and the shadow elevation use the same spacing dimension.
    val shape = RoundedCornerShape(dimensionResource(R.dimen.spacing_50))
    // The width is only bounded from below, so the menu is at least as wide as the chip and may
    // grow wider to fit its items.
    Surface(
        modifier = modifier.widthIn(min = anchorWidth),
        shape = shape,
        color = ArrowheadTheme.colors.surfacePrimary,
        shadowElevation = dimensionResource(R.dimen.spacing_50),
    ) {
        commentsFilterMenuContent(
            filter = filter,
            onSelected = onFilterSelected,
        )
    }
}

// ---------------------------------------------------------------------------
// Comment item
// ---------------------------------------------------------------------------

@Composable
internal fun CommentItem(
    comment: MelmeTixComment,
    modifier: Modifier = Modifier,
    replyState: ReplyLoadState = ReplyLoadState.NotLoaded,
    isDeleting: Boolean = false,
    deletingCommentIds: Set<String> = emptySet(),
    highlightCommentIdSignal: Int = 0,
    highlightCommentIds: Set<String> = emptySet(),
    highlightConsumedIds: Set<String> = emptySet(),
    onHighlightAnimationFinished: (String) -> Unit = {},
    scrollToReplySignal: Int = 0,
    scrollToReplyCommentId: String? = null,
    replyTargetCommentId: String? = null,
    replyTargetSignal: Int = 0,
    onLoadReplies: () -> Unit = {},
    onLoadMoreReplies: () -> Unit = {},
    onCollapseReplies: () -> Unit = {},
    onStartReply: (MelmeTixComment) -> Unit = {},
    onStartEdit: (MelmeTixComment) -> Unit = {},
    onDeleteComment: (String) -> Unit = {},
    onReportComment: (String) -> Unit = {},
    onCancelReport: (String) -> Unit = {},
    onAvatarClick: (() -> Unit)? = null,
    onReactionSelected: (commentId: String, emojiId: String) -> Unit,
    onReactionBounceConsumed: (commentId: String, emojiId: String) -> Unit,
    reactionPack: List<MelmeTixReactionPackEntry> = emptyList(),
    onOpenPicker: (commentId: String) -> Unit,
    isUserLoggedIn: Boolean = true,
    onSignInClick: () -> Unit = {},
    canReportComments: Boolean = true,
) {
    // loaded is null for every state other than Loaded, and in that case shouldShowThread is
    // false.
    val hasReplies = comment.hasReplies
    val loaded = replyState as? ReplyLoadState.Loaded
    val shouldShowThread = loaded?.shouldShowThread == true
    // The requester and the local signal are passed to BringReplyTargetIntoView, which scrolls
    // this row when it matches the reply target.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    var replyTargetRequestSignal by remember { mutableIntStateOf(0) }
    // The colour is read here because theme access is composable and cannot be done inside
    // drawBehind.
    val dividerColor = ArrowheadTheme.colors.border
    // Scrolls this row into view when it is the current reply target.
    BringReplyTargetIntoView(
        bringIntoViewRequester,
        { replyTargetRequestSignal },
        replyTargetSignal,
        comment.id == replyTargetCommentId,
    )

    // The highlight container wraps the whole item, so a highlight covers both the comment and its
    // open thread.
    CommentHighlightContainer(
        commentId = comment.id,
        highlightTriggerSignal = highlightCommentIdSignal,
        highlightCommentIds = highlightCommentIds,
        highlightConsumedIds = highlightConsumedIds,
        onHighlightAnimationFinished = onHighlightAnimationFinished,
        modifier =
            modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.spacing_50))
                .testTag("comments-v2-comment-row-" + comment.id)
                .semantics { contentDescription = "Comment row" },
    ) {
        // The outer column stacks the top comment block above the optional thread section.
        Column(modifier = Modifier.fillMaxWidth()) {
        // ---- Top comment row ----
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .drawBehind {
                    // The line is drawn half a stroke above the bottom so the whole 1dp stroke
                    // stays inside the bounds. For example, height 100px and stroke 3px give y =
                    // 98.5. drawBehind comes before the padding, so the line is at the block's
                    // outer bottom edge.
                    val strokeWidth = 1.dp.toPx()
                    drawLine(
                        color = dividerColor,
                        start = Offset(0f, size.height - strokeWidth / 2),
                        end = Offset(size.width, size.height - strokeWidth / 2),
                        strokeWidth = strokeWidth,
                    )
                }
                .padding(vertical = dimensionResource(R.dimen.spacing_150))
                .animateContentSize(
                    animationSpec =
                        spring(
                            dampingRatio = Spring.DampingRatioLowBouncy,
                            stiffness = Spring.StiffnessLow,
                        )
                ),
        ) {
            // The per-comment callbacks are bound to this comment's object or id here, so
            // CommentCard takes no-argument callbacks.
            CommentCard(
                reply = comment,
                isReply = false,
                replyTargetCommentId = replyTargetCommentId,
                isDeleting = isDeleting,
                onStartReply = { onStartReply(comment) },
                onStartEdit = { onStartEdit(comment) },
                onDeleteComment = { onDeleteComment(comment.id) },
                onReportComment = { onReportComment(comment.id) },
                onCancelReport = { onCancelReport(comment.id) },
                canReportComments = canReportComments,
                onAvatarClick = onAvatarClick,
                reactionPack = reactionPack,
                onReactionSelected = onReactionSelected,
                onReactionBounceConsumed = onReactionBounceConsumed,
                onOpenPicker = onOpenPicker,
                isUserLoggedIn = isUserLoggedIn,
                onSignInClick = onSignInClick,
            )

            // Reply affordance row (always shown, even when replies are active/expanded)
            if (hasReplies && !shouldShowThread) {
                // Shown whenever the comment has replies and no thread is open: the view-replies
                // row, or the spinner while they load.
                RepliesSection(
                    replyState = replyState,
                    onLoadReplies = onLoadReplies,
                    onLoadMoreReplies = onLoadMoreReplies,
                    onCollapseReplies = onCollapseReplies,
                    onReactionSelected = onReactionSelected,
                    onReactionBounceConsumed = onReactionBounceConsumed,
                    onOpenPicker = onOpenPicker,
                )
            }
        }

        // ---- Thread section ----
        if (shouldShowThread) {
            // shouldShowThread is true only when loaded is non-null, so the !! holds. The thread
            // needs the highlight and scroll signals because a reply can be their target.
            RepliesSection(
                replyState = loaded!!,
                onLoadReplies = onLoadReplies,
                onLoadMoreReplies = onLoadMoreReplies,
                onCollapseReplies = onCollapseReplies,
                highlightCommentIdSignal = highlightCommentIdSignal,
                highlightCommentIds = highlightCommentIds,
                highlightConsumedIds = highlightConsumedIds,
                onHighlightAnimationFinished = onHighlightAnimationFinished,
                scrollToReplySignal = scrollToReplySignal,
                scrollToReplyCommentId = scrollToReplyCommentId,
                replyTargetCommentId = replyTargetCommentId,
                replyTargetSignal = replyTargetSignal,
                onStartReply = onStartReply,
                onStartEdit = onStartEdit,
                onDeleteComment = onDeleteComment,
                onReportComment = onReportComment,
                onCancelReport = onCancelReport,
                deletingCommentIds = deletingCommentIds,
                onAvatarClick = onAvatarClick,
                onReactionSelected = onReactionSelected,
                onReactionBounceConsumed = onReactionBounceConsumed,
                reactionPack = reactionPack,
                onOpenPicker = onOpenPicker,
                isUserLoggedIn = isUserLoggedIn,
                onSignInClick = onSignInClick,
                canReportComments = canReportComments,
            )
        }
    }
}
}

/**
 * An overload taking parameters for depth, collapse, loading and block state. It draws the row
 * itself rather than through CommentCard, and uses a thread line when showThread is set.
 */
@Composable
private fun CommentItem(
    comment: MelmeTixComment,
    onReplyClick: (MelmeTixComment) -> Unit,
    onEditClick: (MelmeTixComment) -> Unit,
    onDeleteClick: (String) -> Unit,
    onReportClick: (String) -> Unit,
    onBlockClick: (String) -> Unit,
    canDelete: Boolean,
    isLoading: Boolean,
    isReadOnly: Boolean,
    onRestrictedAction: () -> Unit,
    showThread: Boolean,
    threadLineColor: Color,
    showReplies: Boolean,
    onShowReplies: (String) -> Unit,
    onLoadMoreReplies: () -> Unit,
    onRetryReplies: () -> Unit,
    onDismissReplies: () -> Unit,
    replyLoadState: ReplyLoadState,
    depth: Int,
    collapsedReplyIds: Set<String>,
    expandedReplyIds: Set<String>,
    loadingReplyIds: Set<String>,
    maxReplyDepth: Int,
    editingCommentId: String?,
    highlightedCommentId: String?,
    visibleReplyCount: Int,
    onReact: (String, String) -> Unit,
    onRemoveReaction: (String, String) -> Unit,
    reactions: List<MelmeTixReactionPackEntry>,
    onReactionSelected: (String) -> Unit,
    actionRowModifier: Modifier,
    onProfileClick: (() -> Unit)? = null
) {
    // The height is recorded so the scroll waits until the row has been laid out with a non-zero
    // size.
    var measuredHeight by remember { mutableIntStateOf(0) }
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    // measuredHeight is part of the key, so each size change of the highlighted row scrolls it
    // into view again.
    LaunchedEffect(comment.id, highlightedCommentId, measuredHeight) {
        if (comment.id == highlightedCommentId && measuredHeight > 0) {
            // Waiting one frame lets the layout settle before the request is made.
            withFrameNanos { }
            bringIntoViewRequester.bringIntoView()
        }
    }

    Column(modifier = Modifier.fillMaxWidth()) {
        // The requester and the size listener come before the padding, so both cover the whole
        // padded row. When a thread is shown the bottom padding is 0, so the thread line runs on
        // without a gap.
        Row(
            modifier = Modifier
                .bringIntoViewRequester(bringIntoViewRequester)
                .onSizeChanged { measuredHeight = it.height }
                .fillMaxWidth()
                .replyTargetHighlight(comment.id == highlightedCommentId)
                .padding(
                    start = dimensionResource(R.dimen.spacing_50),
                    top = dimensionResource(R.dimen.spacing_50),
                    end = dimensionResource(R.dimen.spacing_50),
                    bottom = if (showThread) 0.dp else dimensionResource(R.dimen.spacing_50)
                )
                .then(
                    // The thread line starts below the avatar and runs down to the replies.
                    if (showThread) {
                        // The line starts one avatar height down, so it begins below the avatar
                        // rather than behind it.
                        Modifier.threadLine(color = threadLineColor, topOffset = commentAvatarSize)
                    } else Modifier
                )
        ) {
            Box(
                modifier = Modifier.width(commentAvatarSize),
                contentAlignment = Alignment.TopCenter
            ) {
                CommentAvatar(
                    comment.author.nickname,
                    if (comment.isFromMe && onProfileClick != null) {
                        // Only the author's own avatar is clickable, and only when a profile
                        // callback exists. clip comes before clickable so the ripple is circular.
                        Modifier
                            .clip(CircleShape)
                            .clickable(onClick = onProfileClick)
                    } else Modifier,
                    commentAvatarSize,
                    comment.isDeleted,
                    comment.author.avatarColor?.toComposeColor()
                )
            }

            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.spacing_50)))

            Column(modifier = Modifier.weight(1f)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Row(
                        modifier = Modifier.weight(1f),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A deleted comment shows a fixed author label instead of the nickname.
                        Text(
                            text = if (comment.isDeleted) {
                                stringResource(R.string.comments_v2_deleted_author)
                            } else {
                                comment.author.nickname
                            },
                            modifier = Modifier.weight(1f, fill = false),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = ArrowheadTheme.typography.title3,
                            color = ArrowheadTheme.colors.textPrimary
                        )
                        // The timestamp and its spacer are left out entirely when createdAt is
                        // null.
                        comment.createdAt?.let { createdAt ->
                            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.spacing_25)))
                            val context = LocalContext.current
                            Text(
                                text = createdAt.toRelativeTime(context),
                                color = ArrowheadTheme.colors.textTertiary,
                                maxLines = 1,
                                style = ArrowheadTheme.typography.callout
                            )
                        }
                    }
                    Spacer(modifier = Modifier.width(dimensionResource(R.dimen.spacing_25)))
                    // Each click lambda is remembered per callback and comment, so the menu gets
                    // stable function instances.
                    val editClick = remember(onEditClick, comment) { { onEditClick(comment) } }
                    val deleteClick = remember(onDeleteClick, comment) {
                        { onDeleteClick(comment.id) }
                    }
                    val reportClick = remember(onReportClick, comment) {
                        { onReportClick(comment.id) }
                    }
                    val blockClick = remember(onBlockClick, comment) { { onBlockClick(comment.id) } }
                    // Arguments are positional, so they map by order onto the menu's parameters.
                    CommentOverflowMenu(
                        comment,
                        isLoading,
                        canDelete,
                        onRestrictedAction,
                        editClick,
                        deleteClick,
                        reportClick,
                        blockClick,
                        isReadOnly
                    )
                }
                // The spinner takes precedence over the deleted state and the reported state.
                if (isLoading) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .padding(vertical = dimensionResource(R.dimen.spacing_100))
                            .size(20.dp),
                        strokeWidth = 2.dp
                    )
                } else if (comment.isDeleted) {
                    Text(
                        text = stringResource(R.string.comments_v2_deleted),
                        color = ArrowheadTheme.colors.textPrimary,
                        style = ArrowheadTheme.typography.body
                    )
                } else if (comment.isHiddenByReports) {
                    Text(
                        text = stringResource(R.string.comments_v2_reported),
                        color = ArrowheadTheme.colors.textPrimary,
                        style = ArrowheadTheme.typography.body
                    )
                } else {
                    // A null displayText is drawn as an empty string.
                    Text(
                        text = annotateAtMentions(
                            text = comment.displayText ?: "",
                            mentionColor = ArrowheadTheme.colors.uiElementActive,
                            mentionPrefix = comment.displayMentionPrefix
                        ),
                        color = ArrowheadTheme.colors.textPrimary,
                        style = ArrowheadTheme.typography.body
                    )
                }
                // The action row is hidden for deleted comments and while loading, but shown for
                // comments hidden by reports.
                if (!comment.isDeleted && !isLoading) {
                    Row(
                        modifier = Modifier.padding(top = dimensionResource(R.dimen.spacing_50)),
                        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_25))
                    ) {
                        val replyClick = remember(onReplyClick, comment) { { onReplyClick(comment) } }
                        CommentActionRow(
                            comment.id,
                            replyClick,
                            actionRowModifier,
                            onReact,
                            onRemoveReaction,
                            comment.reactions,
                            reactions,
                            onReactionSelected,
                            false
                        )
                    }
                }
                // Replies are drawn inline under the text only when no thread line is shown; with
                // a thread, they move to the indented section below.
                if (!showThread && showReplies) {
                    RepliesSection(
                        replyLoadState,
                        expandedReplyIds,
                        depth,
                        collapsedReplyIds,
                        loadingReplyIds,
                        onShowReplies,
                        maxReplyDepth,
                        editingCommentId,
                        highlightedCommentId,
                        visibleReplyCount,
                        onLoadMoreReplies,
                        onRetryReplies,
                        onDismissReplies,
                        onReplyClick,
                        onEditClick,
                        onDeleteClick,
                        onReportClick,
                        onBlockClick,
                        onProfileClick,
                        onReact,
                        onRemoveReaction,
                        reactions,
                        onReactionSelected,
                        canDelete,
                        onRestrictedAction,
                        isReadOnly
                    )
                }
            }
        }
        // The thread section is a separate row so its line can continue down the left edge beside
        // all the replies.
        if (showThread) {
            // Replies are indented past the avatar column, next to the thread line.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = dimensionResource(R.dimen.spacing_50))
                    .threadLine(color = threadLineColor)
            ) {
                // The spacer is the avatar width, which indents the replies to line up with the
                // parent's text column.
                Spacer(modifier = Modifier.width(commentAvatarSize))
                Column(modifier = Modifier.weight(1f)) {
                    RepliesSection(
                        replyLoadState,
                        expandedReplyIds,
                        depth,
                        collapsedReplyIds,
                        loadingReplyIds,
                        onShowReplies,
                        maxReplyDepth,
                        editingCommentId,
                        highlightedCommentId,
                        visibleReplyCount,
                        onLoadMoreReplies,
                        onRetryReplies,
                        onDismissReplies,
                        onReplyClick,
                        onEditClick,
                        onDeleteClick,
                        onReportClick,
                        onBlockClick,
                        onProfileClick,
                        onReact,
                        onRemoveReaction,
                        reactions,
                        onReactionSelected,
                        canDelete,
                        onRestrictedAction,
                        isReadOnly
                    )
                }
            }
        }
    }
}

private fun MutableIntState.readIntState(): Int = this.intValue

/** One comment or reply: avatar, header with overflow menu, body and action row. */
@Composable
internal fun CommentCard(
    reply: MelmeTixComment,
    isReply: Boolean,
    replyTargetCommentId: String?,
    onAvatarClick: (() -> Unit)?,
    isDeleting: Boolean,
    isUserLoggedIn: Boolean,
    onStartEdit: () -> Unit,
    onDeleteComment: () -> Unit,
    onReportComment: () -> Unit,
    onCancelReport: () -> Unit,
    onSignInClick: () -> Unit,
    canReportComments: Boolean,
    onStartReply: () -> Unit,
    onReactionSelected: (String, String) -> Unit,
    onReactionBounceConsumed: (String, String) -> Unit,
    reactionPack: List<MelmeTixReactionPackEntry>,
    onOpenPicker: (String) -> Unit,
) {
    // The row is highlighted when this comment is the current reply target.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .replyTargetHighlight(reply.id == replyTargetCommentId)
            .padding(
                start = dimensionResource(R.dimen.spacing_50),
                end = dimensionResource(R.dimen.spacing_50),
                top = dimensionResource(R.dimen.spacing_50),
                bottom = dimensionResource(R.dimen.spacing_50),
            ),
    ) {
        // No size is passed, so the avatar uses its 32dp default.
        CommentAvatar(
            nickname = reply.author.nickname,
            // Only the author's own avatar is clickable
            modifier = if (reply.isFromMe && onAvatarClick != null) Modifier.clip(CircleShape).clickable(onClick = onAvatarClick) else Modifier,
            isDeleted = reply.isDeleted,
            backgroundColor = reply.author.avatarColor?.toComposeColor(),
        )
        Spacer(Modifier.width(dimensionResource(R.dimen.spacing_50)))
        Column(
            modifier = Modifier.weight(1f),
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Row(
                    modifier = Modifier.weight(1f),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = reply.author.nickname,
                        modifier = Modifier.weight(1f, fill = false),
                        style = ArrowheadTheme.typography.title3,
                        color = ArrowheadTheme.colors.textPrimary,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    Spacer(Modifier.width(dimensionResource(R.dimen.spacing_50)))
                    // createdAt is passed as is, even when null; the relative-time formatting
                    // decides what to display for it.
                    Text(
                        text = reply.createdAt.toRelativeTime(LocalContext.current),
                        style = ArrowheadTheme.typography.callout,
                        color = ArrowheadTheme.colors.textTertiary,
                        maxLines = 1,
                    )
                }
                Spacer(Modifier.width(dimensionResource(R.dimen.spacing_25)))
                // Whether the menu trigger appears at all is decided inside CommentOverflowMenu.
                CommentOverflowMenu(
                    comment = reply,
                    isDeleting = isDeleting,
                    isUserLoggedIn = isUserLoggedIn,
                    onSignInClick = onSignInClick,
                    onStartEdit = onStartEdit,
                    onDeleteComment = onDeleteComment,
                    onReportComment = onReportComment,
                    onCancelReport = onCancelReport,
                    canReportComments = canReportComments,
                )
            }

            // Branches are checked in this order, so isDeleting takes precedence over isDeleted,
            // and isDeleted over isHiddenByReports.
            if (isDeleting) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .padding(vertical = dimensionResource(R.dimen.spacing_100))
                        .size(20.dp),
                    strokeWidth = 2.dp,
                )
            } else if (reply.isDeleted) {
                Text(
                    text = stringResource(R.string.comments_v2_deleted),
                    style = ArrowheadTheme.typography.body,
                    color = ArrowheadTheme.colors.textPrimary,
                )
            } else if (reply.isHiddenByReports) {
                Text(
                    text = stringResource(R.string.comments_v2_reported),
                    style = ArrowheadTheme.typography.body,
                    color = ArrowheadTheme.colors.textPrimary,
                )
            } else {
                // Mentions get the active colour. A stored prefix that the text starts with is
                // coloured as a single run.
                val highlightedText = annotateAtMentions(
                    text = reply.displayText ?: "",
                    mentionColor = ArrowheadTheme.colors.uiElementActive,
                    mentionPrefix = reply.displayMentionPrefix,
                )
                Text(
                    text = highlightedText,
                    style = ArrowheadTheme.typography.body,
                    color = ArrowheadTheme.colors.textPrimary,
                )
            }

            // Replies hidden by reports still get the action row; only deleted replies and those
            // being deleted are left without it.
            if (!reply.isDeleted && !isDeleting) {
                Row(
                    modifier = Modifier.padding(top = dimensionResource(R.dimen.spacing_25)),
                    horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_25)),
                ) {
                    // isReply chooses the reply cap or the comment cap on how many reaction pills
                    // are shown.
                    CommentActionRow(
                        contentId = reply.id,
                        onReply = onStartReply,
                        onReactionSelected = onReactionSelected,
                        onReactionBounceConsumed = onReactionBounceConsumed,
                        reactions = reply.reactions,
                        reactionPack = reactionPack,
                        onOpenPicker = onOpenPicker,
                        isReply = isReply,
                    )
                }
            }
        }
    }
}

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
    // A comment is reportable only if its own flag allows it and the screen-wide report limit has
    // not been reached.
    val canBeReported = comment.canBeReported && canReportComments
    // The trigger is shown if at least one action could apply.
    val showMenu = comment.canShowActions || canBeReported || comment.canCancelReport
    // While deleting, or when no action applies, nothing is drawn, not even the trigger.
    if (isDeleting || !showMenu) return

    // A logged-out user still sees the trigger, but it opens sign-in instead of the menu.
    if (!isUserLoggedIn) {
        CommentOverflowTrigger(onClick = onSignInClick)
        return
    }

    // expanded is local to the item, so it resets when the item leaves composition.
    var expanded by remember { mutableStateOf(false) }
    Box(contentAlignment = Alignment.TopStart) {
        CommentOverflowTrigger(onClick = { expanded = true })
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false }
        ) {
            // when runs only the first branch that matches. Own comments get Edit and Delete and
            // never Report. For a comment both reportable and cancellable, only Report is offered.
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
    // The description is resolved outside semantics because stringResource is composable.
    val contentDescription = stringResource(R.string.comments_v2_overflow_menu_content_description)
    // The trigger is a clickable text glyph with the Button role, so accessibility services
    // announce it as a button.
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

// ==================== Comment Avatar ====================

@Composable
fun CommentAvatar(
    nickname: String,
    modifier: Modifier = Modifier,
    size: Dp = 32.dp,
    isDeleted: Boolean = false,
    backgroundColor: Color? = null
) {
    // A deleted author gets a fixed icon on the border colour; nickname and backgroundColor are
    // ignored.
    if (isDeleted) {
        Box(
            modifier = modifier
                .size(size)
                .clip(CircleShape)
                .background(ArrowheadTheme.colors.border),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(R.drawable.ic_comment_deleted_avatar),
                contentDescription = null,
                colorFilter = ColorFilter.tint(ArrowheadTheme.colors.textPrimary)
            )
        }
        return
    }

    // A colour passed in wins; otherwise the fallback is derived from the nickname.
    @Suppress("NAME_SHADOWING")
    val backgroundColor = backgroundColor ?: avatarPlaceholderColor(nickname)

    Box(
        modifier = modifier
            .size(size)
            .clip(CircleShape)
            .background(backgroundColor),
        contentAlignment = Alignment.Center
    ) {
        val initialsStyle = ArrowheadTheme.typography.title2
        // Auto-size steps down 1sp at a time, from the style's size to 8sp, until the initials fit
        // on one line. The padding is 10% of the size, so a 32dp avatar leaves 25.6dp for the
        // text.
        Text(
            text = nickname.toAvatarInitials(),
            style = initialsStyle,
            color = ArrowheadTheme.colors.dynamicTextSecondary,
            autoSize = TextAutoSize.StepBased(minFontSize = 8.sp, maxFontSize = initialsStyle.fontSize, stepSize = 1.sp),
            softWrap = false,
            maxLines = 1,
            modifier = Modifier.padding(size * 0.1f)
        )
    }
}

/**
 * Initials for an avatar: the first character of each of the first two words when the
 * name has two or more words (split on "." and " "), otherwise the first two characters
 * of the name; "?" for a blank name.
 */
fun String.toAvatarInitials(): String {
    // Splitting on "." and " " leaves empty pieces between repeated separators, and the filter
    // drops them.
    val words = split(".", " ").filter { !it.isBlank() }
    if (words.size >= 2) {
        // Example: "ab.cd" gives the words [ab, cd] and the result "AC". Each word is non-blank,
        // so first() always finds a grapheme. The leading "" forces string concatenation.
        return ("" + words[0].graphemes().first() + words[1].graphemes().first()).uppercase()
    }
    if (!isBlank()) {
        // With fewer than two words, the whole string is used, not the single word. For example
        // "xy" becomes "XY", and a one-character name gives a single initial.
        return graphemes().take(2).joinToString("").uppercase()
    }
    // This is reached only when the string is blank, for example "  ", because a blank string has
    // no words and fails the check above.
    return "?"
}

/** Splits the string into [grapheme][BreakIterator] clusters (user-visible characters), so emoji / combining marks aren't split. */
private fun String.graphemes(): Sequence<String> = sequence {
    // BreakIterator finds the grapheme boundaries, so a letter followed by a combining mark comes
    // out as one element.
    val iterator = BreakIterator.getCharacterInstance()
    iterator.setText(this@graphemes)
    // first() returns offset 0. Each next() returns the following boundary until DONE.
    var start = iterator.first()
    var end = iterator.next()
    while (end != BreakIterator.DONE) {
        // The sequence is lazy, so first() and take(2) stop after one or two clusters. An empty
        // string yields nothing, because the first next() is already DONE.
        yield(this@graphemes.substring(start, end))
        start = end
        end = iterator.next()
    }
}

@Composable
private fun CommentActionRow(
    contentId: String,
    onReply: () -> Unit,
    modifier: Modifier = Modifier,
    onReactionSelected: (commentId: String, reactionId: String) -> Unit,
    onReactionBounceConsumed: (commentId: String, reactionId: String) -> Unit,
    reactions: List<MelmeTixReaction> = emptyList(),
    reactionPack: List<MelmeTixReactionPackEntry> = emptyList(),
    onOpenPicker: (commentId: String) -> Unit,
    isReply: Boolean
) {
    // Keep only reactions that exist in the current pack, up to the visible cap.
    val maxReactionPills = remember(isReply) {
        // The cap is read once per value of isReply, so later changes to the count sources do not
        // reach an existing row.
        if (isReply) getVisibleReplyReactionsCount() else getVisibleReactionsCount()
    }
    // Order is kept and unknown ids are dropped before the cap is applied. Example: reactions [a,
    // b, c, d], a pack with a, c and d, and a cap of 2 give [a, c].
    val displayReactions = reactions
        .filter { reactionPack.any { p -> p.id == it.reactionId } }
        .take(maxReactionPills)

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_25)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The reply pill always comes first, ahead of the reaction pills.
        CommentEngagementPill(
            label = stringResource(R.string.comments_v2_reply),
            onClick = onReply
        )

        CommentReactionRow(
            contentId = contentId,
            reactions = displayReactions,
            reactionPack = reactionPack,
            onReactionSelected = onReactionSelected,
            onReactionBounceConsumed = onReactionBounceConsumed,
            onOpenPicker = onOpenPicker
        )
    }
}

@Composable
private fun CommentEngagementPill(
    label: String,
    onClick: () -> Unit = {},
    modifier: Modifier = Modifier
) {
    // The minimum height is 32dp. An 80dp corner radius rounds the ends fully for any height up to
    // 160dp.
    Surface(
        onClick = onClick,
        modifier = modifier.heightIn(min = 32.dp),
        shape = RoundedCornerShape(80.dp),
        color = ArrowheadTheme.colors.surfaceTertiary
    ) {
        Box(
            modifier = Modifier.padding(
                horizontal = dimensionResource(R.dimen.spacing_50)
            ),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = label,
                color = ArrowheadTheme.colors.textPrimary,
                style = ArrowheadTheme.typography.textAction.copy(letterSpacing = 0.sp)
            )
        }
    }
}

/** Styles [mentionPrefix] when the text starts with it; otherwise styles each `@` mention. */
private fun annotateAtMentions(
    text: String,
    mentionColor: Color,
    mentionPrefix: String? = null
): AnnotatedString {
    return buildAnnotatedString {
        // In prefix mode only the prefix is coloured. Example: prefix "@ab " on "@ab hi @cd"
        // colours "@ab " and leaves "hi @cd" plain.
        if (mentionPrefix != null && text.startsWith(mentionPrefix)) {
            withStyle(SpanStyle(color = mentionColor)) {
                append(mentionPrefix)
            }
            append(text.drop(mentionPrefix.length))
            // Returning early skips the regex scan, so no other mentions are coloured in this
            // mode.
            return@buildAnnotatedString
        }
        // i marks the end of the previous match, and the text between matches is appended
        // unstyled.
        var i = 0
        // Example: "hi @Ab Cd ok" styles "@Ab Cd". The match stops there because the next word,
        // "ok", starts with a lowercase letter.
        for (m in atMentionRegex.findAll(text)) {
            append(text.substring(i, m.range.first))
            withStyle(SpanStyle(color = mentionColor)) {
                append(m.value)
            }
            // range.last is inclusive, so the next gap starts one character after it.
            i = m.range.last + 1
        }
        // The tail after the last match is appended, or the whole text when there is no match.
        append(text.substring(i))
    }
}

