/*
 * Shows the comments board in a full-screen, transparent dialog whose Compose content is a
 * ModalBottomSheet, either as a plain sheet or as a resizable board when the arguments name a
 * resizable host. The companion's show packs all settings into arguments, and private getters read
 * them back for the view model factory and the UI. Once the view exists, the access flow loads
 * read-only comments for logged-out users, and for logged-in users runs an age check that either
 * loads the board or shows the under-18 block; a completed sign-in runs that check again. Resume
 * and pause start and stop count polling and the overlay ViewGuid section, skipping both across
 * configuration changes through the view model's inConfigChange flag. Dismissal goes through
 * dismissRequested so that the sheet animates hidden before the dialog is removed, and onDismiss
 * tells the host the overlay is hidden and sends any pending under-18 result.
 */
package com.cydevia.common.commentsv2.ui

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.commentsv2.data.CommentsBoardHeightRepository
import com.cydevia.common.commentsv2.data.CommentsBoardHost
import com.cydevia.common.commentsv2.data.MelmeTixCommentsV2Repository
import com.cydevia.common.commentsv2.data.ResizableCommentsBoardConfig
import com.cydevia.common.commentsv2.viewmodel.CommentScreenTrackingData
import com.cydevia.common.commentsv2.viewmodel.CommentsV2ViewModel
import com.cydevia.common.commentsv2.viewmodel.visibleReactionsCount
import com.cydevia.common.commentsv2.viewmodel.visibleReplyReactionsCount
import com.cydevia.compose.ArrowheadTheme
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.livelikecomments.CommentsAccessResolver
import com.cydevia.livelikecomments.MelmeTixCommentsUserAccess
import com.cydevia.livelikecomments.UserManagerCommentsAccessResolver
import com.cydevia.livelikecomments.model.MelmeTixAvatarColor
import com.cydevia.login.repository.UserManager
import com.cydevia.login.ui.LoginActivity
import com.cysario.sclib.R
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Compose bottom sheet dialog hosting the MelmeTix comments board.
 *
 * Handles comments access checks, the U18 block result, view tracking and the
 * overlay ViewGuid section.
 */
class CommentsV2BottomSheetFragment : DialogFragment() {

    /**
     * Created in onViewCreated and cleared in onDestroyView; launchSignInFlow returns early while
     * it is null, so sign-in starts only while a view exists. The same instance is passed to
     * observe and removeObserver, which needs a stable reference.
     */
    private var loginObserver: Observer<Boolean>? = null
    /**
     * Set by showU18Blocked; notifyU18Blocked sends nothing until this is true.
     */
    private var isU18Blocked: Boolean = false
    /**
     * Both onU18BlockedAcknowledged and onDismiss call notifyU18Blocked. This flag keeps the
     * result to one delivery: acknowledging sends it and sets the flag, so the dismissal that
     * follows sends nothing.
     */
    private var u18BlockedResultSent = false
    /**
     * Returned by startOverlaySection. onPause ends it and clears it unless the activity is
     * changing configuration.
     */
    private var viewGuidOverlayHandle: ViewGuidProvider.ViewGuidOverlayHandle? = null
    /**
     * Compose state, so setting it to true restarts the LaunchedEffect keyed on it, which hides
     * the sheet and then dismisses the dialog.
     */
    internal var dismissRequested by mutableStateOf(false)

    /**
     * The factory runs on first access and reads commentBoardId and trackingData from the
     * arguments, so the arguments must be set before then, as show does. Missing tracking data
     * falls back to CommentScreenTrackingData.empty.
     */
    internal val commentsV2ViewModel: CommentsV2ViewModel by viewModels {
        viewModelFactory {
            initializer {
                CommentsV2ViewModel(
                    MelmeTixCommentsV2Repository(commentBoardId),
                    trackingData = trackingData ?: CommentScreenTrackingData.empty,
                    visibleReactionsCount = visibleReactionsCount,
                    visibleReplyReactionsCount = visibleReplyReactionsCount,
                )
            }
        }
    }

    /**
     * Supplies the login and age answers for both startCommentsAccessFlow and onReloadComments.
     */
    private val accessResolver: CommentsAccessResolver = UserManagerCommentsAccessResolver()

    /**
     * Makes the dialog window a transparent, undimmed, full-size surface that draws behind the
     * system bars and does not resize for the keyboard. The Compose sheet then supplies its own
     * scrim, shape and insets.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
            )
            WindowCompat.setDecorFitsSystemWindows(this, false)
        }
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only if it is called before the dialog is created, which is why it
        // runs here in onCreate.
        setStyle(STYLE_NO_FRAME, R.style.CommentsV2ComposeBottomsheetTheme)
    }

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setBackgroundColor(android.graphics.Color.TRANSPARENT)
        // Turns off the system's automatic dark recolouring on API 29+, so the sheet keeps the
        // theme's own colours.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            isForceDarkAllowed = false
        }
        // Ties the composition to the fragment's view lifecycle, so it survives until
        // onDestroyView rather than until the view is detached.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // On API 35 and above the sheet is laid out edge to edge. This flag switches the
            // backdrop inset, the sheet shape, the content insets and the top padding below.
            val edgeToEdge = Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM
            // Remembered, so the arguments are parsed once per composition rather than on each
            // recomposition.
            val resizableConfig = remember { resizableBoard }
            val isResizable = resizableConfig != null
            // Stays NaN until the resizable board reports its top. In drawBehind, NaN makes
            // fillTop NaN, and NaN < height is false, so no backdrop is drawn before that first
            // report.
            var resizableBoardTopPx by remember { mutableFloatStateOf(Float.NaN) }
            var sheetHeightPx by remember { mutableFloatStateOf(0f) }
            // The lambda reads sheetHeightPx each time it is invoked, so it follows the latest
            // measured height. For a sheet measured at 2000 px, a release past 1000 px of drag
            // settles in the next state; before the first measurement the threshold is 0.
            val positionalThreshold = remember { { sheetHeightPx * DISMISS_DRAG_FRACTION } }
            val velocityThreshold = remember { { DISMISS_VELOCITY_PX_PER_SECOND } }
            // The saver and the initial state must use the same thresholds and skip flags, or a
            // restored state would behave differently from a fresh one. Starting Hidden lets
            // ModalBottomSheet animate the sheet in.
            val sheetState = rememberSaveable(
                saver = SheetState.Saver(
                    skipPartiallyExpanded = true,
                    positionalThreshold = positionalThreshold,
                    velocityThreshold = velocityThreshold,
                    confirmValueChange = remember { { _: SheetValue -> true } },
                    skipHiddenState = false,
                ),
            ) {
                SheetState(
                    skipPartiallyExpanded = true,
                    positionalThreshold = positionalThreshold,
                    velocityThreshold = velocityThreshold,
                    initialValue = SheetValue.Hidden,
                )
            }
            // Turned off while the board content reports scrolling, so drags go to the list
            // instead of the sheet. It is also passed to the resizable board.
            var sheetGesturesEnabled by remember { mutableStateOf(true) }
            var sheetShown by remember { mutableStateOf(false) }

            // Suspends until the sheet first reaches Expanded and then sets sheetShown. Nothing
            // sets it back to false afterwards.
            LaunchedEffect(sheetState) {
                snapshotFlow { sheetState.currentValue }.first { it == SheetValue.Expanded }
                sheetShown = true
            }

            // True until the sheet has first been shown, then while the sheet sits at the top of the screen.
            val isSheetAtTop by remember(sheetState) {
                // While an animation runs, the target value decides. Otherwise an offset of 0 or
                // less means the top edge is at the window top. requireOffset throws before the
                // sheet has been laid out, and the fallback of 0f counts that as at the top.
                derivedStateOf {
                    if (!sheetShown) {
                        true
                    } else if (sheetState.isAnimationRunning) {
                        sheetState.targetValue == SheetValue.Expanded
                    } else {
                        runCatching { sheetState.requireOffset() }.getOrDefault(0f) <= 0f
                    }
                }
            }

            // hide() suspends until the hide animation ends, so the dialog is removed only after
            // the sheet has slid away. Allowing state loss lets the dismissal proceed even after
            // the state has been saved.
            LaunchedEffect(dismissRequested) {
                if (dismissRequested) {
                    sheetState.hide()
                    dismissAllowingStateLoss()
                }
            }

            // These collections pause while the view lifecycle is below STARTED.
            val uiState by commentsV2ViewModel.uiStateFlow.collectAsStateWithLifecycle()
            val reactionPack by commentsV2ViewModel.reactionPack.collectAsStateWithLifecycle()
            val editProfile by commentsV2ViewModel.editProfileState.collectAsStateWithLifecycle()
            val profileOnboardingPending by commentsV2ViewModel.profileOnboardingPending
                .collectAsStateWithLifecycle()
            val submitSignals = rememberSubmitSignals(commentsV2ViewModel)
            // The initial value comes from isUserLoggedIn, so the first frame is correct before
            // the LiveData emits.
            val isUserLoggedIn by UserManager.userLoggedInLiveData.observeAsState(UserManager.isUserLoggedIn())
            val isAssociatedToMelmeTix by commentsV2ViewModel.isProfileAssociated
                .collectAsStateWithLifecycle()
            // The screen name and avatar colour are shown only when signed in and associated with
            // a MelmeTix profile.
            val authenticatedMelmeTixProfile = isUserLoggedIn && isAssociatedToMelmeTix
            val currentUserScreenName by commentsV2ViewModel.userScreenName
                .collectAsStateWithLifecycle()
            val currentUserAvatarColorHex by commentsV2ViewModel.userAvatarColorHex
                .collectAsStateWithLifecycle()
            val displayCurrentUserScreenName = if (authenticatedMelmeTixProfile) currentUserScreenName else null
            val displayCurrentUserAvatarColor: Color? = if (authenticatedMelmeTixProfile) {
                // There is no colour when the hex is null or when fromHex yields null.
                currentUserAvatarColorHex?.let { MelmeTixAvatarColor.fromHex(it) }?.toComposeColor()
            } else {
                null
            }

            ArrowheadTheme {
                val statusBarTop = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
                val sheetBackground = ArrowheadTheme.colors.surfacePrimary
                // An edge-to-edge sheet extends under the status bar, so it needs no inset.
                // Otherwise the sheet is padded below the status bar (see sheetModifier), and the
                // backdrop is shifted by the same amount.
                val backdropTopInset = if (edgeToEdge) 0.dp else statusBarTop

                Spacer(
                    Modifier
                        .fillMaxSize()
                        .drawBehind {
                            // Fills the sheet colour below the sheet's top edge and corner radius.
                            val sheetOffset = runCatching { sheetState.requireOffset() }.getOrDefault(size.height)
                            // Example at density 3: sheet offset 300 px, plain sheet, status bar
                            // 24 dp (72 px), corner 28 dp (84 px) gives fillTop 456 px, so a 2400
                            // px view gets a 1944 px rectangle. If the offset is unavailable, the
                            // fallback equals the height and nothing is drawn.
                            val fillTop = sheetOffset +
                                (if (isResizable) resizableBoardTopPx else backdropTopInset.toPx()) +
                                SHEET_CORNER_RADIUS.toPx()
                            if (fillTop < size.height) {
                                drawRect(
                                    color = sheetBackground,
                                    topLeft = Offset(0f, fillTop),
                                    size = Size(size.width, size.height - fillTop),
                                )
                            }
                        },
                )

                // Shared by both branches. The resizable board calls it with its own at-top flag
                // and modifier, while the plain sheet passes isSheetAtTop. The scrolling callback
                // turns sheet gestures off while the list scrolls.
                val boardContent = @Composable { isBoardAtTop: Boolean, contentModifier: Modifier ->
                    CommentsV2BottomSheetContent(
                        sheetTitle,
                        uiState,
                        !edgeToEdge || !isBoardAtTop,
                        isResizable || isBoardAtTop,
                        { dismissBottomSheet() },
                        commentsV2ViewModel::selectFilter,
                        commentsV2ViewModel::loadNextPage,
                        commentsV2ViewModel::submitComment,
                        submitSignals.clearDraftSignal,
                        submitSignals.scrollToIndexSignal,
                        submitSignals.scrollToIndex,
                        submitSignals.scrollToReplySignal,
                        submitSignals.scrollToReplyParentCommentId,
                        submitSignals.scrollToReplyCommentId,
                        submitSignals.highlightCommentIdSignal,
                        submitSignals.highlightCommentIds,
                        submitSignals.highlightConsumedIds,
                        submitSignals.onHighlightAnimationFinished,
                        submitSignals.snackbarHostState,
                        commentsV2ViewModel::refreshNewComments,
                        { isScrolling -> sheetGesturesEnabled = !isScrolling },
                        commentsV2ViewModel::loadReplies,
                        commentsV2ViewModel::loadMoreReplies,
                        commentsV2ViewModel::collapseReplies,
                        commentsV2ViewModel::startReply,
                        commentsV2ViewModel::cancelReply,
                        commentsV2ViewModel::startEdit,
                        commentsV2ViewModel::cancelEdit,
                        commentsV2ViewModel::deleteComment,
                        commentsV2ViewModel::reportComment,
                        commentsV2ViewModel::cancelReport,
                        ::onReloadComments,
                        ::onU18BlockedAcknowledged,
                        commentsV2ViewModel::toggleReaction,
                        commentsV2ViewModel::consumeReactionBounce,
                        displayCurrentUserAvatarColor,
                        displayCurrentUserScreenName,
                        authenticatedMelmeTixProfile,
                        ::launchSignInFlow,
                        editProfile,
                        profileOnboardingPending,
                        commentsV2ViewModel::startEditProfile,
                        commentsV2ViewModel::dismissEditProfile,
                        commentsV2ViewModel::onNicknameChanged,
                        commentsV2ViewModel::saveNickname,
                        reactionPack,
                        contentModifier,
                        leagueId,
                    )
                }

                // The top corners are rounded unless the board is resizable, or the sheet is edge
                // to edge and sitting at the top. An edge-to-edge sheet dragged a few pixels down
                // gets rounded corners again; at the top it is square and meets the screen edge.
                val sheetShape = if (!isResizable && (!edgeToEdge || !isSheetAtTop)) {
                    RoundedCornerShape(topStart = SHEET_CORNER_RADIUS, topEnd = SHEET_CORNER_RADIUS)
                } else {
                    RectangleShape
                }
                // When resizable, the sheet container is transparent, so the visible surface comes
                // from the board content and the backdrop.
                val containerColor = if (isResizable) {
                    Color.Transparent
                } else {
                    ArrowheadTheme.colors.surfacePrimary
                }
                // A resizable board uses the default scrim colour at 0.16 alpha.
                val scrimColor = if (isResizable) {
                    BottomSheetDefaults.ScrimColor.copy(alpha = RESIZABLE_SCRIM_ALPHA)
                } else {
                    BottomSheetDefaults.ScrimColor
                }
                val sheetProperties = commentsSheetWindowProperties(!isResizable)
                // Status bar padding applies only to the plain sheet on pre-API-35 devices,
                // matching backdropTopInset.
                val sheetModifier = if (!edgeToEdge && !isResizable) Modifier.statusBarsPadding() else Modifier

                ModalBottomSheet(
                    onDismissRequest = { dismissAllowingStateLoss() },
                    modifier = sheetModifier.onSizeChanged { sheetHeightPx = it.height.toFloat() },
                    sheetState = sheetState,
                    sheetMaxWidth = Dp.Unspecified,
                    sheetGesturesEnabled = sheetGesturesEnabled && !isResizable,
                    shape = sheetShape,
                    containerColor = containerColor,
                    scrimColor = scrimColor,
                    dragHandle = null,
                    contentWindowInsets = {
                        if (!isResizable && edgeToEdge && sheetShown) {
                            WindowInsets.statusBars
                        } else {
                            WindowInsets(0, 0, 0, 0)
                        }
                    },
                    properties = sheetProperties,
                ) {
                    if (resizableConfig != null) {
                        // The stored height fraction is read once per composition of the sheet
                        // content and saved back through the callback, keyed by host.
                        val savedHeightFraction = remember {
                            CommentsBoardHeightRepository.getHeightFraction(resizableConfig.host)
                        }
                        ResizableCommentsBoard(
                            resizableConfig.topOffsetPx,
                            savedHeightFraction,
                            { fraction ->
                                CommentsBoardHeightRepository.saveHeightFraction(resizableConfig.host, fraction)
                            },
                            { dismissBottomSheet() },
                            sheetGesturesEnabled,
                            !editProfile.isEditing,
                            { resizableBoardTopPx = it },
                            SHEET_CORNER_RADIUS,
                            boardContent,
                        )
                    } else {
                        // The plain sheet adds the status bar padding only for edge-to-edge before
                        // the first expansion, which complements contentWindowInsets.
                        boardContent(
                            isSheetAtTop,
                            if (edgeToEdge && !sheetShown) Modifier.padding(top = statusBarTop) else Modifier,
                        )
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer must exist before the access flow runs, since sign-in can follow from it.
        // Both steps use viewLifecycleOwner, so they belong here rather than in onCreate.
        loginObserver = getLoginObserver()
        startCommentsAccessFlow()
        observeEditProfileViewGuidTransitions()
    }

    override fun onResume() {
        super.onResume()
        // After a configuration change, onPause left polling and the overlay section running, so
        // they are not restarted. Example: on rotation onPause sets the flag to true, this resume
        // skips the restart and resets the flag to false, and the next normal resume tracks again.
        if (commentsV2ViewModel.inConfigChange.not()) {
            trackScreenWithNewViewGuid()
            commentsV2ViewModel.startCountPolling()
        }
        commentsV2ViewModel.inConfigChange = false
    }

    override fun onPause() {
        // A missing activity counts as a real pause.
        val isChangingConfigurations = activity?.isChangingConfigurations == true
        commentsV2ViewModel.inConfigChange = isChangingConfigurations
        if (isChangingConfigurations.not()) {
            commentsV2ViewModel.stopCountPolling()
            // End the overlay ViewGuid section unless this is a configuration change.
            viewGuidOverlayHandle?.let(ViewGuidProvider::endOverlaySection)
            viewGuidOverlayHandle = null
        }
        super.onPause()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The host learns the overlay is hidden and any pending under-18 result is sent before the
        // base dismissal runs.
        notifyCommentsOverlayHidden()
        notifyU18Blocked()
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        // Observers registered with viewLifecycleOwner are removed by LiveData when that lifecycle
        // is destroyed. Clearing the reference also stops launchSignInFlow from starting a login.
        loginObserver = null
        super.onDestroyView()
    }

    private val sheetTitle: CharSequence
        get() = arguments?.getCharSequence(EXTRA_TITLE)?.takeIf { it.isNotBlank() } ?: ""

    private val leagueId: Int?
        get() = arguments?.getInt(EXTRA_LEAGUE_ID, Constants.SPORT_UNKNOWN)
            ?.takeIf { it != Constants.SPORT_UNKNOWN }

    private val trackingData: CommentScreenTrackingData?
        get() = arguments?.let {
            // BundleCompat provides a typed read that works on every API level.
            BundleCompat.getParcelable(it, EXTRA_TRACKING_DATA, CommentScreenTrackingData::class.java)
        }

    private val commentBoardId: String?
        get() = arguments?.getString(EXTRA_COMMENT_BOARD_ID)

    private val resizableBoard: ResizableCommentsBoardConfig?
        get() {
            // Returns null when the host name is absent or unknown to fromName. A missing offset
            // reads as -1, the same value show stores as NOT_RESIZABLE.
            val host = CommentsBoardHost.fromName(arguments?.getString(EXTRA_RESIZABLE_HOST)) ?: return null
            val topOffsetPx = arguments?.getInt(EXTRA_RESIZABLE_TOP_OFFSET_PX, -1) ?: -1
            return ResizableCommentsBoardConfig.create(host, topOffsetPx)
        }

    private val u18BlockedRequestKey: String
        get() = arguments?.getString(EXTRA_U18_BLOCKED_REQUEST_KEY) ?: REQUEST_KEY_U18_BLOCKED

    private fun resolveHostFragment(): Fragment? {
        // The tag is tried first. The id is used only when no fragment matches the tag. A missing
        // id reads as 0, and 0 or NO_ID means there is no host.
        arguments?.getString(EXTRA_HOST_FRAGMENT_TAG)?.takeIf { it.isNotBlank() }?.let { tag ->
            parentFragmentManager.findFragmentByTag(tag)?.let { return it }
        }
        val hostId = arguments?.getInt(EXTRA_HOST_FRAGMENT_ID) ?: 0
        if (hostId == 0 || hostId == View.NO_ID) return null
        return parentFragmentManager.findFragmentById(hostId)
    }

    private fun resolveHostLifecycleOwner(): LifecycleOwner? =
        resolveHostFragment()?.viewLifecycleOwner

    private fun notifyCommentsOverlayHidden() {
        (resolveHostFragment() as? CommentsOverlayListener)?.onCommentsOverlayHidden()
    }

    private fun startOverlayViewGuid() {
        // With no host found, no section starts and the existing handle is left unchanged.
        val hostLifecycleOwner = resolveHostLifecycleOwner() ?: return
        viewGuidOverlayHandle = ViewGuidProvider.startOverlaySection(
            viewLifecycleOwner,
            hostLifecycleOwner,
            arguments?.getString(EXTRA_HOST_VIEW_GUID),
        )
    }

    /**
     * Called on each non-configuration resume and whenever profile editing closes.
     */
    fun trackScreenWithNewViewGuid() {
        startOverlayViewGuid()
        commentsV2ViewModel.trackCurrentScreenState(TAG)
    }

    private fun observeEditProfileViewGuidTransitions() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts on every resume and stops below RESUMED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                collectEditProfileViewGuidTransitions()
            }
        }
    }

    // Re-tracks the board with a fresh ViewGuid once profile editing closes.
    private suspend fun collectEditProfileViewGuidTransitions() {
        // The state replays its current value on each restart, and drop(1) discards it, so only
        // changes while resumed count. Example: editing goes from true to false while resumed,
        // which triggers a fresh ViewGuid and a tracking call.
        commentsV2ViewModel.editProfileState
            .map { it.isEditing }
            .distinctUntilChanged()
            .drop(1)
            .collect { isEditing ->
                if (!isEditing) {
                    trackScreenWithNewViewGuid()
                }
            }
    }

    /**
     * Entry point from the read-only sign-in CTA: retries the profile association when already
     * signed in, otherwise starts the CBS login flow.
     */
    fun launchSignInFlow() {
        // A logged-in user needs only the profile association retried, not a login.
        if (UserManager.isUserLoggedIn()) {
            commentsV2ViewModel.retryProfileAssociation()
            return
        }

        // With no observer, that is no view, nothing happens.
        val localLoginObserver = loginObserver ?: return
        onBeginCBSLogin(requireContext(), localLoginObserver)
    }

    /**
     * The observer passes itself along so that onCompleteCBSLogin can unregister this exact
     * instance.
     */
    private fun getLoginObserver() = object : Observer<Boolean> {
        override fun onChanged(t: Boolean) {
            onCompleteCBSLogin(t, this)
        }
    }

    private fun onBeginCBSLogin(context: Context, observer: Observer<Boolean>) {
        // Registered before the login activity starts, so the result is not missed. LiveData
        // delivers its current value on registration; since the user is logged out here, that
        // value is false and is ignored.
        UserManager.userLoggedInLiveData.observe(viewLifecycleOwner, observer)
        LoginActivity.launchActivityForShortFlow(
            context,
            commentsV2ViewModel.currentLoginNode,
            AppConfigManager.getMelmeTixRegistrationUrl(),
        )
    }

    private fun onCompleteCBSLogin(isLoginSuccessful: Boolean, observer: Observer<Boolean>) {
        // A false value leaves the observer registered and waiting. The first true value removes
        // it and reruns the access check as coming from sign-in.
        if (isLoginSuccessful) {
            UserManager.userLoggedInLiveData.removeObserver(observer)
            startCommentsAccessFlow(cameFromSignIn = true)
        }
    }

    private fun startCommentsAccessFlow(cameFromSignIn: Boolean = false) {
        // Logged-out users get a read-only load, and the age check is never run.
        if (accessResolver.isUserLoggedIn().not()) {
            commentsV2ViewModel.startAnonymousReadOnlyLoad()
            return
        }

        // A logged-in user is checked by age, and ALLOWED leads to the authenticated load.
        when (MelmeTixCommentsUserAccess.evaluateAuthenticatedAccess(accessResolver.calculateAgeFromBirthDate())) {
            MelmeTixCommentsUserAccess.AuthenticatedAccess.BLOCKED_U18 -> showU18Blocked()
            MelmeTixCommentsUserAccess.AuthenticatedAccess.ALLOWED ->
                commentsV2ViewModel.startAuthenticatedLoad(cameFromSignIn)
        }
    }

    /**
     * Routes logged-out or ineligible users back through access resolution instead of
     * reloading the comments directly.
     */
    fun onReloadComments() {

        // Same gate as startCommentsAccessFlow, but an allowed user gets loadComments rather than
        // startAuthenticatedLoad.
        if (accessResolver.isUserLoggedIn().not()) {
            commentsV2ViewModel.startAnonymousReadOnlyLoad()
            return
        }

        val authenticatedAccess = MelmeTixCommentsUserAccess.evaluateAuthenticatedAccess(
            accessResolver.calculateAgeFromBirthDate(),
        )

        when (authenticatedAccess) {
            MelmeTixCommentsUserAccess.AuthenticatedAccess.BLOCKED_U18 -> showU18Blocked()
            MelmeTixCommentsUserAccess.AuthenticatedAccess.ALLOWED -> commentsV2ViewModel.loadComments()
        }
    }

    private fun showU18Blocked() {
        // Set before the view model shows the block, so any later dismissal also sends the result.
        isU18Blocked = true
        commentsV2ViewModel.showU18Blocked()
    }

    /**
     * Delivers the U18 result to the caller and dismisses the dialog.
     */
    fun onU18BlockedAcknowledged() {
        // Sends first and then requests the animated dismissal; the onDismiss call that follows
        // finds the result already sent.
        notifyU18Blocked()
        dismissBottomSheet()
    }

    private fun notifyU18Blocked() {
        if (isU18Blocked.not() || u18BlockedResultSent) return

        u18BlockedResultSent = true
        // The bundle is empty, so the request key alone carries the signal.
        setFragmentResult(u18BlockedRequestKey, bundleOf())
    }

    private fun dismissBottomSheet() {
        // Only sets the flag; the LaunchedEffect in onCreateView hides the sheet and dismisses the
        // dialog.
        dismissRequested = true
    }

    companion object {
        const val REQUEST_KEY_U18_BLOCKED = "comments_v2_u18_blocked"

        private const val TAG = "CommentsV2BottomSheetFragment"
        /**
         * Used for the sheet shape, the backdrop offset and the resizable board.
         */
        private val SHEET_CORNER_RADIUS = 28.dp
        private const val DISMISS_DRAG_FRACTION = 0.5f
        private const val DISMISS_VELOCITY_PX_PER_SECOND = 500f
        private const val RESIZABLE_SCRIM_ALPHA = 0.16f
        /**
         * Stored when no resizable board is given; it matches the default read by the
         * resizableBoard getter.
         */
        private const val NOT_RESIZABLE = -1
        private const val EXTRA_HOST_VIEW_GUID = "extra_host_view_guid"
        private const val EXTRA_HOST_FRAGMENT_TAG = "extra_host_fragment_tag"
        private const val EXTRA_HOST_FRAGMENT_ID = "extra_host_fragment_id"
        private const val EXTRA_TITLE = "extra_title"
        private const val EXTRA_LEAGUE_ID = "extra_league_id"
        private const val EXTRA_COMMENT_BOARD_ID = "extra_comment_board_id"
        private const val EXTRA_U18_BLOCKED_REQUEST_KEY = "extra_u18_blocked_request_key"
        private const val EXTRA_RESIZABLE_HOST = "extra_resizable_host"
        private const val EXTRA_RESIZABLE_TOP_OFFSET_PX = "extra_resizable_top_offset_px"
        private const val EXTRA_TRACKING_DATA = "extra_tracking_data"

        /**
         * Shows the comments sheet unless the state is already saved or the sheet is already shown.
         * The host is notified via [CommentsOverlayListener.onCommentsOverlayShown]; a host that
         * isn't a [CommentsOverlayListener] fails only when diagnostics are enabled.
         * Pass [resizableBoard] to show the resizable board.
         */
        fun show(
            fragmentManager: FragmentManager,
            hostFragment: Fragment,
            title: CharSequence? = null,
            leagueId: Int? = null,
            commentBoardId: String? = null,
            u18BlockedRequestKey: String = REQUEST_KEY_U18_BLOCKED,
            trackingData: CommentScreenTrackingData,
            resizableBoard: ResizableCommentsBoardConfig? = null,
        ) {
            // This call does nothing when the state is already saved, because a commit would fail
            // then, or when a sheet with TAG already exists, which prevents duplicates.
            if (fragmentManager.isStateSaved || fragmentManager.findFragmentByTag(TAG) != null) return
            CommentsV2BottomSheetFragment().apply {
                arguments = bundleOf(
                    EXTRA_HOST_VIEW_GUID to ViewGuidProvider.get(),
                    EXTRA_HOST_FRAGMENT_TAG to hostFragment.tag,
                    EXTRA_HOST_FRAGMENT_ID to hostFragment.id,
                    EXTRA_TITLE to title,
                    EXTRA_LEAGUE_ID to (leagueId ?: Constants.SPORT_UNKNOWN),
                    EXTRA_COMMENT_BOARD_ID to commentBoardId,
                    EXTRA_U18_BLOCKED_REQUEST_KEY to u18BlockedRequestKey,
                    EXTRA_TRACKING_DATA to trackingData,
                    EXTRA_RESIZABLE_HOST to resizableBoard?.host?.name,
                    EXTRA_RESIZABLE_TOP_OFFSET_PX to (resizableBoard?.topOffsetPx ?: NOT_RESIZABLE),
                )
            }.showNow(fragmentManager, TAG)
            (hostFragment as? CommentsOverlayListener)?.onCommentsOverlayShown()
                ?: check(!Diagnostics.isEnabled) { "Host isn't an overlay listener $hostFragment" }

        }
    }
}
