/*
 * Shows and edits one pool entry's picks. A view model built in onAttach from the entry and pool
 * id arguments feeds LiveData, which onViewCreated observes to rebuild the card list, status bar,
 * save button, dialogs, hints and ads. User actions flow back to the view model through card
 * listeners, drag reordering, menu items and the save button. The grandparent
 * PicksPoolHomeContainerFragment supplies shared view models and navigation, and can block
 * navigation while changes are unsaved. The isConfigChange flag, written in onSaveInstanceState,
 * keeps a configuration change from repeating first-load setup and page tracking.
 */
package com.cydevia.pickem.makepicks

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.core.view.ViewGroupCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.cydevia.adlib.AdsConfig
import com.cydevia.ads.SportsAdView
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.recyclerview.DragListener
import com.cydevia.common.recyclerview.ItemTouchHelperCallback
import com.cydevia.common.video.VideoUtil
import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.game.ui.GameDetailsActivity
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.pickem.autofill.server.SaveAutofillRequestStateEnum
import com.cydevia.pickem.common.displayShareSheet
import com.cydevia.pickem.common.ui.IPicksGlobalMessageClickListener
import com.cydevia.pickem.common.ui.PicksPoolPeriodLabelOption
import com.cydevia.pickem.makepicks.server.SavePicksErrorTypeEnum
import com.cydevia.pickem.makepicks.ui.IMakePickCardClickListener
import com.cydevia.pickem.makepicks.ui.IOnManagerModeListener
import com.cydevia.pickem.makepicks.ui.IOnTiebreakerCardUpdatedListener
import com.cydevia.pickem.makepicks.ui.adapter.MakePicksDataList
import com.cydevia.pickem.makepicks.ui.adapter.MakePicksItemDecoration
import com.cydevia.pickem.makepicks.ui.adapter.MakePicksListAdapter
import com.cydevia.pickem.makepicks.ui.model.IMakePicksCard
import com.cydevia.pickem.makepicks.ui.model.MakePickGameInfo
import com.cydevia.pickem.makepicks.ui.model.MakePickTeamInfo
import com.cydevia.pickem.makepicks.ui.model.MakePicksCardWeightedModel
import com.cydevia.pickem.makepicks.ui.model.MakePicksStatusBarInfo
import com.cydevia.pickem.makepicks.ui.model.MakePicksTiebreakerModel
import com.cydevia.pickem.makepicks.ui.model.hasUnlockedTiebreaker
import com.cydevia.pickem.makepicks.ui.viewholders.MakePicksCardWeightedViewHolder
import com.cydevia.pickem.makepicks.viewmodel.MakePicksViewModel
import com.cydevia.pickem.makepicks.viewmodel.ManagerModeMessageType
import com.cydevia.pickem.makepicks.viewmodel.OPMPick
import com.cydevia.pickem.makepicks.viewmodel.RequestPicksErrorType
import com.cydevia.pickem.makepicks.viewmodel.SavePicksStateEnum
import com.cydevia.pickem.makepicks.viewmodel.hints.MakePicksHint
import com.cydevia.pickem.makepicks.viewmodel.hints.MakePicksHintType
import com.cydevia.pickem.picktools.viewmodel.PicksToolsCommonViewModel
import com.cydevia.pickem.playersearch.PlayerSearchActivity
import com.cydevia.pickem.playersearch.model.OnMakePicksErrorActionClickedListener
import com.cydevia.pickem.playersearch.model.PicksMakePicksErrorModel
import com.cydevia.pickem.pool.IAllowBlockedNavigationContainer
import com.cydevia.pickem.pool.PicksPoolHomeContainerFragment
import com.cydevia.pickem.pool.PicksWelcomeBackDialogFragment
import com.cydevia.pickem.pool.viewmodels.PicksPoolHomeContainerViewModel
import com.cydevia.pickem.poolsettings.common.PickemPoolSpreadType
import com.cydevia.pickem.tooltip.PickemTooltipFragment
import com.cydevia.pickem.tooltip.ToolTipVerticalLocation
import com.cydevia.pickem.tooltip.TooltipConfig
import com.cydevia.picks.EntryPicksQuery
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.FragmentExtensions
import com.cydevia.utils.SafeLet.Companion.safeLet
import com.cydevia.utils.alerttracking.AlertTrackingDetails
import com.cydevia.utils.observeStateData
import com.cydevia.utils.setTextOrGone
import com.cydevia.utils.setVisibleOrGone
import com.cydevia.videoplayer.player.VideoPlayerLaunchHelper
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.material.snackbar.Snackbar
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentPicksMakePicksBinding
import com.cysario.sclib.databinding.OpmMakePicksStatusBarBinding

private const val DRAG_SCROLL_MULTIPLIER = 18
private const val EXTRA_ENTRY_ID = "extraEntryId"
private const val EXTRA_IS_SURVIVOR = "extraIsSurvivor"
private const val EXTRA_POOL_ID = "extraPoolId"
/**
 * Milliseconds displayHints waits before asking the container to show the picking tools hint.
 */
private const val PICKS_TOOLS_HINT_DELAY: Long = 400L

/**
 * Must be created with buildArgs. Without both an entry id and a pool id, no view model is made,
 * and every observer and action that goes through it is skipped.
 */
class PicksMakePicksFragment : Fragment() {
    /**
     * Public because ScrollToTopRunnable and SetDebugTiebreakerRunnable read it. It is null when
     * the arguments lack an entry id or a pool id.
     */
    var makePicksViewModel: MakePicksViewModel? = null
    /**
     * Built at construction from the listener getters below. Each getter makes a new object, so
     * the adapter keeps the instances it received for the fragment's whole life, across view
     * recreations.
     */
    private val adapter = MakePicksListAdapter(
        pickMadeListener, dragListener, tiebreakerListener, managerModeListener,
        onPicksErrorRefreshClickedListener(),
        globalMessageClickListener,
        tieBreakerFocusListener
    )
    /**
     * Read from the grandparent fragment, reached through the parent. It is null whenever the
     * grandparent is not a PicksPoolHomeContainerFragment, so every use goes through safe calls.
     */
    private val poolHomeViewModel: PicksPoolHomeContainerViewModel?
        get() {
            val fragment = (if (parentFragment != null)
                parentFragment?.parentFragment
            else
                null) as? PicksPoolHomeContainerFragment
            return fragment?.poolHomeViewModel
        }
    /**
     * Uses the same grandparent lookup. This view model receives pool info with each payload and
     * reports clear-picks and autofill results back to this fragment.
     */
    private val pickingToolsViewModel: PicksToolsCommonViewModel?
        get() {
            val fragment = (if (parentFragment != null)
                parentFragment?.parentFragment
            else
                null) as? PicksPoolHomeContainerFragment
            return fragment?.pickingToolsViewModel
        }
    private var snackbar: Snackbar? = null
    /**
     * Kept so that dragListener can start a drag on a pressed view holder. It is cleared together
     * with the view.
     */
    private var itemTouchHelper: ItemTouchHelper? = null
    /**
     * Bound in onCreateView over the root of the included status bar, and cleared in
     * onDestroyView.
     */
    private var statusBarBinding: OpmMakePicksStatusBarBinding? = null
    /**
     * Registered in onAttach, before the fragment is created, as the activity result API requires.
     * launchPlayerSearch launches it.
     */
    private var startPlayerSearchForResult: ActivityResultLauncher<Intent>? = null
    /**
     * Holds the eliminated-player dialog while it is showing, so a repeated message does not stack
     * a second dialog. It is reset on dismiss.
     */
    private var survivorEliminatedDialog: AlertDialog? = null
    /**
     * Read by canScrollVertically in both the list's layout manager and PicksStickyLayoutManager.
     * It is set false while the weighted tooltip is up and true again once the tooltip reports it
     * closed.
     */
    var isVerticalScrollEnabled = true
    /**
     * Public so the runnable classes can reach the list. It is null from onDestroyView until the
     * next onCreateView.
     */
    var binding: FragmentPicksMakePicksBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The view model is made only when both the entry id and the pool id are present.
        // ViewModelProvider then returns the same instance for this fragment across configuration
        // changes.
        arguments?.getString(EXTRA_ENTRY_ID)?.let { entryId ->
            arguments?.getString(EXTRA_POOL_ID)?.let { poolId ->
                makePicksViewModel = ViewModelProvider(this, MakePicksViewModel.Companion.MakePicksViewModelFactory(entryId, poolId))
                    .get(MakePicksViewModel::class.java)
            }
        }

        // A player chosen in PlayerSearchActivity is applied only when the result carries both an
        // entry id and a player name. A search that returns no data changes nothing.
        startPlayerSearchForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            it.data?.getStringExtra("entryId")?.let { entryId ->
                it.data?.getStringExtra("selectedPlayerName")?.let { playerName ->
                    makePicksViewModel?.updateSelectedEntryId(entryId, playerName)
                }
            }
        }

        // After a configuration change, the retained view model already holds its state, so setup
        // stops here. Alert tracking details are set only on a first load, before any payload has
        // arrived.
        if (makePicksViewModel != null && makePicksViewModel?.isConfigChange == true) {
            return
        } else if (makePicksViewModel?.makePicksPayloadLiveData?.value == null) {
            makePicksViewModel?.setAlertTrackingDetails(arguments?.getParcelable<AlertTrackingDetails>(ALERT_TRACKING_DETAILS))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflater is cloned over the dark action bar theme, so the inflated views take that
        // theme whatever the host activity uses.
        val themedInflater = inflater.cloneInContext(
            ContextThemeWrapper(activity, R.style.ArrowHeadThemeDarkActionBar))
        binding = FragmentPicksMakePicksBinding.inflate(themedInflater, container, false)
        binding?.makePicksStatusBar?.root?.let {
            // The status bar views are bound from the included status bar, so this shares the
            // root's lifetime and is cleared with it.
            statusBarBinding = OpmMakePicksStatusBarBinding.bind(it)
        }
        // Passes the view model's analytics data to the pool home view model. Nothing happens when
        // either one is missing.
        poolHomeViewModel?.setOmnitureData(makePicksViewModel?.omnitureData)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpRecyclerView()

        // With the RESUMED state, the menu items are added only while this view is resumed and are
        // removed when the view lifecycle ends.
        activity?.addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)
        binding?.makePicksLayout?.let {
            // Dispatches insets to child views the same way on every platform version, so the two
            // listeners below receive them.
            ViewGroupCompat.installCompatInsetsDispatch(it)
        }
        binding?.recyclerView?.let {
            // This padding is added on top of whichever bottom inset applies.
            val rvBottomPadding = it.resources.getDimensionPixelSize(R.dimen.make_picks_rv_bottom_padding)
            ViewCompat.setOnApplyWindowInsetsListener(it) { view, insets ->
                val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // The keyboard inset takes priority while the keyboard is visible. For example, an
                // IME bottom of 700 with a padding of 80 gives 780. With no keyboard and a 48
                // system bar, the result is 128.
                val bottomInset = if (insets.isVisible(WindowInsetsCompat.Type.ime())) {
                    imeInsets.bottom
                } else {
                    systemBars.bottom
                }
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottomInset + rvBottomPadding)
                // The insets are returned unconsumed, so other views still receive them.
                insets
            }
        }
        binding?.bottomContainerForAdjusting?.let { bottomContainer ->
            ViewCompat.setOnApplyWindowInsetsListener(bottomContainer) { view, insets ->
                val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // The base padding applies only while the keyboard is up.
                val baseBottomPadding = bottomContainer.resources.getDimensionPixelSize(R.dimen.spacing_100)
                // With the keyboard up, the container sits above the keyboard and system bar. For
                // example, a base of 16, an IME of 700 and a bar of 48 give 764. Otherwise it uses
                // the save button padding plus the bar inset.
                val bottomInset = if (insets.isVisible(WindowInsetsCompat.Type.ime())) {
                    baseBottomPadding + imeInsets.bottom + systemBars.bottom
                } else {
                    bottomContainer.resources.getDimensionPixelSize(R.dimen.make_picks_save_button_bottom_padding) + systemBars.bottom
                }

                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottomInset)
                // The insets are consumed, so the container's children do not apply them a second
                // time.
                WindowInsetsCompat.CONSUMED
            }
        }

        // The view model is the receiver in this block, so unqualified calls such as
        // getGlobalMessage(), savePicks() and requestEntry() go to it, and the fragment's adapter
        // needs the qualified this. With no view model, nothing is observed or wired.
        makePicksViewModel?.run {
            progressLiveData.observe(viewLifecycleOwner) {
                // Only a true value shows the spinner; both null and false hide it.
                binding?.makePicksProgress?.visibility = if (it == true) View.VISIBLE else View.GONE
            }

            entryPicksRequestErrorLiveData.observe(viewLifecycleOwner) {
                // The menu is refreshed on every error change, because picking tools visibility
                // depends on the view model's state.
                updateMenu()
                // A non-null error replaces the list with one built only from the error: no cards
                // or tiebreaker, reordering and manager mode off, and an empty player name. The
                // global message is kept.
                it?.let {
                    this@PicksMakePicksFragment.adapter.dataList = MakePicksDataList.build(
                        poolMetaInfo = null,
                        pickCards = listOf<IMakePicksCard>(),
                        tiebreaker = null,
                        eventsEligibleForReorder = false,
                        isManagerRole = false,
                        managerModeEnabled = false,
                        currentPlayerName = "",
                        error = it,
                        context = context,
                        globalMessaging = getGlobalMessage(),
                        hideGlobalMessage = shouldHideMakePicksGlobalMessage())
                }
            }

            makePicksPayloadLiveData.observe(viewLifecycleOwner) { makePicksPayload ->
                updateMenu()
                // The menu is refreshed even for a null payload, which then leaves the current
                // list as it is.
                makePicksPayload ?: return@observe

                // Pool info for the picking tools is rebuilt from each payload before the list
                // itself is rebuilt.
                pickingToolsViewModel?.picksToolsPoolInfo = buildPicksToolsPoolInfo(makePicksPayload)

                // Cards can be dragged into a new order only while manager mode is off.
                this@PicksMakePicksFragment.adapter.dataList = MakePicksDataList.build(
                    poolMetaInfo = makePicksPayload.poolMetaInfo,
                    pickCards = makePicksPayload.eventCards,
                    tiebreaker = makePicksPayload.tiebreaker,
                    eventsEligibleForReorder = !isManagerModeActive(),
                    isManagerRole = makePicksPayload.isManagerRole,
                    managerModeEnabled = makePicksPayload.isManagerModeActive,
                    currentPlayerName = makePicksPayload.memberName,
                    context = context,
                    globalMessaging = getGlobalMessage(),
                    hideGlobalMessage = shouldHideMakePicksGlobalMessage())
            }

            // A null status hides the whole status bar in updateStatusBar.
            picksStatusLiveData.observe(viewLifecycleOwner) { statusBarInfo ->
                updateStatusBar(statusBarInfo)
            }

            managerModeMessageLiveData.observe(viewLifecycleOwner) { messageType ->
                messageType?.run {
                    // Each message type maps to one piece of UI. A reminder gets a snackbar.
                    // Selecting for a player gets a snackbar only when a selected entry name
                    // exists. Elimination gets a dialog only when a period description exists.
                    when (messageType) {
                        ManagerModeMessageType.MANAGER_MODE_ACTIVE_REMINDER -> showManagerModeActiveSnackBar()
                        ManagerModeMessageType.SELECTING_FOR_PLAYER -> getSelectedEntryName()?.let {
                            showPickingForMessage(it)
                        }
                        ManagerModeMessageType.SURVIVOR_ELIMINATED_PLAYER -> {
                            getSurvivorEliminatedPeriodDescription()?.let {
                                showManagerModeEliminatedSurvivorPlayerDialog(it)
                            }
                        }
                    }
                }
            }

            // Navigation is blocked while either kind of change is pending. This observer counts
            // any non-null pick list, while the tiebreaker observer below requires a non-empty
            // one.
            unsavedPickLiveData.observe(viewLifecycleOwner) { unsavedPicks ->
                enableOrDisableDiscardWithoutSavingDialog(
                    unsavedPicks != null || unsavedTiebreakerLiveData.value != null)
            }

            unsavedTiebreakerLiveData.observe(viewLifecycleOwner) { unsavedTiebreaker ->
                enableOrDisableDiscardWithoutSavingDialog(
                    unsavedTiebreaker != null || unsavedPickLiveData.value?.isEmpty() == false)
            }

            // Called for every value, including the one LiveData replays when a new view starts
            // observing.
            saveStateLiveData.observe(viewLifecycleOwner) { saveStateEnum ->
                showSaveState(saveStateEnum)
            }

            saveTiebreakerErrorLiveData.observe(viewLifecycleOwner) { consumable ->
                if (consumable != null && !consumable.isConsumed()) {
                    consumable.consume()
                    showTiebreakerError(consumable.data!!)
                }
            }

            savePicksErrorLiveData.observe(viewLifecycleOwner) { consumable ->
                val errorType = consumable?.data

                // Besides being unconsumed, the event must carry an error type before a dialog is
                // shown.
                if (consumable != null && errorType != null && !consumable.isConsumed()) {
                    consumable.consume()
                    showSavePicksError(errorType)
                }
            }

            makePicksHintLiveData.observe(viewLifecycleOwner) { item ->
                if (item != null && !item.isConsumed()) {
                    item.consume()
                    displayHints(item.data!!)
                }
            }

            // The interstitial is requested only when the state carries a list of game entries.
            bettingAdLiveData.observeStateData(viewLifecycleOwner) { adGames ->
                adGames?.let {
                    showBettingInterstitialAd(it)
                }
            }

            // These two results come from the picking tools view model. They are observed only
            // when the container was present at view creation.
            pickingToolsViewModel?.getClearPicksRequestSuccessLiveData()?.observe(viewLifecycleOwner) { successConsumable ->
                if (!successConsumable.isConsumed()) {
                    successConsumable.consume()
                    // Only a true result counts as a successful clear; false is consumed silently.
                    if (successConsumable.data == true) {
                        onClearPicksSuccess()
                    }
                }
            }

            pickingToolsViewModel?.getSaveAutofillOptionSuccessLiveData()?.observe(viewLifecycleOwner) { saveAutofillSuccessConsumable ->
                if (!saveAutofillSuccessConsumable.isConsumed()) {
                    saveAutofillSuccessConsumable.consume()
                    // Only the SUCCESS state triggers the scroll and the confirmation snackbar.
                    if (saveAutofillSuccessConsumable.data == SaveAutofillRequestStateEnum.SUCCESS) {
                        onSaveAutofillSuccess()
                    }
                }
            }

            binding?.picksSaveButton?.setOnClickListener {
                // Any focused field, such as the tiebreaker input, has its keyboard hidden before
                // the save starts.
                val inputMethodManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                val focusedView = activity?.currentFocus

                focusedView?.let {
                    inputMethodManager.hideSoftInputFromWindow(it.applicationWindowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }

                savePicks()
                trackActionSaveButtonClick()
            }

            // The restart event is consumed per TAG, so this fragment's consumption does not hide
            // it from other consumers. Its payload must be true for the entry to be reloaded.
            poolHomeViewModel?.restartPoolResponseLiveData?.observe(viewLifecycleOwner) { restartResponse ->
                if (restartResponse != null && !restartResponse.isConsumed(TAG)) {
                    restartResponse.consume(TAG)
                    if (restartResponse.consumable) {
                        requestEntry()
                    }
                }
            }
        }
    }

    private fun onClearPicksSuccess() {
        // Runs only while the fragment still has a context. It then drops unsaved picks on the UI
        // thread and confirms with a snackbar.
        if (FragmentExtensions.getContextIfAlive(this) != null) {
            makePicksViewModel?.discardUnsavedPicksUiThread()
            binding?.let {
                Snackbar.make(it.snackbarAnchor, it.root.context.getText(R.string.picks_clear_success), Snackbar.LENGTH_SHORT).show()
            }
        }
    }

    private fun onSaveAutofillSuccess() {
        if (FragmentExtensions.getContextIfAlive(this) != null) {
            // The list scrolls to the first MakePicksTiebreakerModel before the autofill's unsaved
            // changes are discarded.
            adapter.dataList?.items?.let { items ->
                val tiebreakerPosition = items.indexOfFirst {
                    it is MakePicksTiebreakerModel
                }

                binding?.recyclerView?.scrollToPosition(tiebreakerPosition)
            }
            makePicksViewModel?.discardUnsavedChangesAfterAutofill()
            binding?.run {
                Snackbar.make(
                    snackbarAnchor,
                    root.context.getText(R.string.picks_autofill_save_success),
                    Snackbar.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Set only on versions before Android R. Null means there is no mode to restore.
     */
    private var previousSoftInputMode: Int? = null

    override fun onStart() {
        super.onStart()
        // Before Android R, the window switches to adjust-resize while the fragment is started,
        // and onStop restores the saved mode. On later versions the window's mode is left
        // unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            activity?.window?.run {
                previousSoftInputMode = attributes.softInputMode
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Restores the saved mode and clears it, so a stop with nothing saved does nothing.
        previousSoftInputMode?.toInt()?.run {
            activity?.window?.setSoftInputMode(this)
            previousSoftInputMode = null
        }
    }

    override fun onResume() {
        super.onResume()
        ViewGuidProvider.getInstance().startSection(this)

        // The page view is tracked on a normal resume, but not on the resume that follows a
        // configuration change. The flag is then reset, so the next resume tracks again.
        if (makePicksViewModel == null || !makePicksViewModel!!.isConfigChange) {
            makePicksViewModel?.trackPageView()
        }
        makePicksViewModel?.isConfigChange = false

        // The entry is requested on every resume, including the one after a configuration change.
        makePicksViewModel?.requestEntry()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops every reference into the destroyed view hierarchy. Observers tied to
        // viewLifecycleOwner stop on their own.
        snackbar?.dismiss()
        snackbar = null
        binding = null
        itemTouchHelper = null
        statusBarBinding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        activity?.run {
            // Records whether the activity is being recreated for a configuration change. The
            // retained view model carries this flag to the new instance's onAttach and onResume.
            makePicksViewModel?.isConfigChange = isChangingConfigurations
        }

        super.onSaveInstanceState(outState)
    }

    private val menuProvider = object: MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.menu_picks_make_picks, menu);
        }

        override fun onPrepareMenu(menu: Menu) {
            // The force lock, debug picks and week selector items are always hidden here. Only
            // picking tools visibility depends on the view model, given whether the arguments mark
            // a survivor pool.
            val pickingToolsMenuItem = menu.findItem(R.id.picking_tools)
            val forceLockGamesMenuItem = menu.findItem(R.id.force_lock_games)
            val makeDebugPicks = menu.findItem(R.id.make_debug_picks)
            val weekSelector = menu.findItem(R.id.week_selector)

            forceLockGamesMenuItem.isVisible = false
            makeDebugPicks.isVisible = false
            weekSelector.isVisible = false
            pickingToolsMenuItem.isVisible = makePicksViewModel?.shouldDisplayPickingToolsMenuIcon(arguments?.getBoolean(
                EXTRA_IS_SURVIVOR
            ) == true) == true
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            return when (menuItem.itemId) {
                R.id.force_lock_games -> {
                    displayForceLockStatusDialog()
                    true
                }
                R.id.make_debug_picks -> {
                    // When changes are unsaved, the debug picks wait until the user agrees to
                    // discard them.
                    if (makePicksViewModel?.hasUnsavedChanges() == true) {
                        showDiscardDialog {
                            makePicksViewModel?.makeDebugPicks()
                        }
                    } else {
                        makePicksViewModel?.makeDebugPicks()
                    }
                    // Makes the debug picks again once the tiebreaker is available
                    if (makePicksViewModel?.makePicksPayloadLiveData?.value?.hasUnlockedTiebreaker() == true) {
                        binding?.recyclerView?.postDelayed({
                            makePicksViewModel?.makeDebugPicks()
                            updateMenu()
                        }, 2000)
                    }
                    true
                }
                R.id.picking_tools -> {
                    // The container is the grandparent fragment. Navigation happens only if it is
                    // a PicksPoolHomeContainerFragment.
                    val picksPoolHomeFragment = (if (parentFragment != null)
                        (parentFragment as NavHostFragment).parentFragment
                    else
                        null) as? PicksPoolHomeContainerFragment
                    picksPoolHomeFragment?.navigateToPickingTools()
                    true
                }
                R.id.week_selector -> {
                    // The dialog opens only when the view model returns pool periods; rounds are
                    // optional.
                    makePicksViewModel?.getAvailablePoolPeriods()?.let {
                        displayAvailablePoolPeriodsDialog(it, makePicksViewModel?.getAvailablePoolRounds())
                    }
                    true
                }
                else -> false
            }
        }

        private fun displayAvailablePoolPeriodsDialog(
            availablePoolPeriods: List<PicksPoolPeriodLabelOption>,
            availablePoolRounds: List<EntryPicksQuery.PoolRound>?
        ) {
            context?.let {
                val builder = AlertDialog.Builder(it)

                // Periods are listed first and rounds after them, so a choice index at or past the
                // period count selects a round.
                val periodNames = availablePoolPeriods.map {
                    it.label
                } + (availablePoolRounds?.map {
                    it.description
                } ?: emptyList())
                // Single-element arrays carry the choice from the item click lambda to the OK
                // button lambda.
                val result = arrayOfNulls<String>(1)
                val roundResult = arrayOfNulls<String>(1)

                builder.setTitle(R.string.picks_choose_pool_period_week)
                builder.setSingleChoiceItems(periodNames.toTypedArray(),
                    availablePoolPeriods.indexOfFirst {
                        it.id == makePicksViewModel?.getDisplayedPoolPeriod()
                    }) { _, which ->
                    if (which >= availablePoolPeriods.size && availablePoolRounds != null) {
                        availablePoolRounds[which - availablePoolPeriods.size].let {
                            result[0] = it.startPoolPeriodId
                            roundResult[0] = it.id
                        }
                    } else {
                        result[0] = availablePoolPeriods[which].id
                    }
                }
                builder.setPositiveButton(R.string.label_ok) { _, _ ->
                    makePicksViewModel?.discardUnsavedPicks()
                    result[0]?.let { result ->
                        makePicksViewModel?.selectPoolPeriod(result, roundResult[0])
                    }
                }
                builder.setNegativeButton(R.string.label_cancel) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                }
                builder.show()
            }
        }

        private fun displayForceLockStatusDialog() {
            // The dialog needs both a context and a loaded payload; without either, nothing is
            // shown.
            val makePicksPayload = makePicksViewModel?.makePicksPayloadLiveData?.value

            safeLet(context, makePicksPayload) { context, makePicksPayload ->
                val builder = AlertDialog.Builder(context)

                val results = mutableListOf<Boolean>()
                val forcedLockedIndices = mutableListOf<Int>()
                // Each event card becomes one checkbox, labelled with the away and home short
                // names and checked if the card is debug-force-locked. Checked indices are
                // collected alongside.
                val gameInfos = makePicksPayload.eventCards.mapIndexed { index, model ->
                    val isForcedLock = model.getPickStateInfo().isDebugForceLocked ?: false
                    results.add(isForcedLock)
                    if (isForcedLock) {
                        forcedLockedIndices.add(index)
                    }
                    "${model.getAwayTeamInfo().shortName} vs ${model.getHomeTeamInfo().shortName}"
                }.toTypedArray()

                builder.setCustomTitle(layoutInflater.inflate(R.layout.debug_lock_dialog_title_with_message, null, false))
                // Checking adds the card's index, and unchecking removes that index value, so the
                // list follows the checked set.
                builder.setMultiChoiceItems(gameInfos, results.toBooleanArray()) { _, which, isChecked ->
                    if (isChecked) {
                        forcedLockedIndices.add(which)
                    } else {
                        if (forcedLockedIndices.contains(which)) {
                            forcedLockedIndices.remove(which)
                        }
                    }
                }
                builder.setPositiveButton(R.string.label_ok) { _, _ ->
                    makePicksViewModel?.setForcedLockedItems(forcedLockedIndices, makePicksPayload)
                }

                builder.show()
            }
        }
    }

    private fun updateMenu() {
        // Makes the activity call onPrepareMenu again, so item visibility follows the latest view
        // model state.
        activity?.invalidateMenu()
    }

    private fun updateStatusBar(statusBarInfo: MakePicksStatusBarInfo?) {
        context?.let { context ->
            val statusBarColor = statusBarInfo?.survivorInfo?.let {
                ArrowheadThemeUtils.getColor(context, it.statusColorRes)
            }

            // The whole bar is hidden when there is no status info at all.
            binding?.makePicksStatusBar?.makePicksStatusBarMain?.setVisibleOrGone(statusBarInfo != null)
            // The mulligans text is shown only when survivor info supplies a value. The eliminated
            // branch hides it again.
            statusBarBinding?.makePicksStatusBoxMulligans?.setTextOrGone(statusBarInfo?.survivorInfo?.mulligansRemaining)

            // There are four cases, checked in order: an eliminated survivor, a survivor with a
            // picked team logo, any other survivor, and a pick'em pool with no survivor info.
            if (statusBarInfo?.survivorInfo != null && statusBarInfo.survivorInfo.isSurvivorEliminated) {
                showStatusBarForSurvivorViews()
                statusBarBinding?.makePicksStatusBoxSurvivorTeamLogo?.visibility = View.GONE
                statusBarBinding?.makePicksStatusBoxSurvivor?.run {
                    text = statusBarInfo.status

                    statusBarColor?.run {
                        setTextColor(this)
                    }
                }
                statusBarBinding?.makePicksStatusBoxMulligans?.visibility = View.GONE
            } else if (statusBarInfo?.survivorInfo?.pickedTeamLogoUrl != null) {
                showStatusBarForSurvivorViews()
                statusBarBinding?.makePicksStatusBoxSurvivor?.run {
                    text = statusBarInfo.status
                    statusBarColor?.run {
                        setTextColor(this)
                    }
                }

                // The logo is loaded only when the survivor info has a league signature. Otherwise
                // the logo view keeps whatever visibility it had.
                statusBarInfo.survivorInfo.versionLeagueSignature?.let {
                    statusBarBinding?.makePicksStatusBoxSurvivorTeamLogo?.visibility = View.VISIBLE
                    GlideLogoWrapper.loadBitmapWith(
                        context,
                        it,
                        statusBarInfo.survivorInfo.pickedTeamLogoUrl,
                        RequestOptions())
                        .into(object: CustomTarget<Bitmap>() {
                            // Glide calls this when the load is cleared. The bitmap is removed so
                            // the view stops using a resource Glide may reuse.
                            override fun onLoadCleared(placeholder: Drawable?) {
                                statusBarBinding?.makePicksStatusBoxSurvivorTeamLogo?.setImageBitmap(null)
                            }
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                statusBarBinding?.makePicksStatusBoxSurvivorTeamLogo?.setImageBitmap(resource)
                            }
                        })
                }
            } else if (statusBarInfo?.survivorInfo != null) {
                showStatusBarForSurvivorViews()
                statusBarBinding?.makePicksStatusBoxSurvivor?.run {
                    // Shows the selected count out of the available count. For example, 5 of 12
                    // picks the plural form for 12 and formats it with 5 and 12.
                    text = context.resources.getQuantityString(
                        R.plurals.picks_make_status_bar_percentage,
                        statusBarInfo.availablePicks,
                        statusBarInfo.picksSelected,
                        statusBarInfo.availablePicks
                    )

                    statusBarColor?.run {
                        setTextColor(this)
                    }
                }
                statusBarBinding?.makePicksStatusBoxSurvivorTeamLogo?.visibility =
                    View.GONE
            } else {
                showStatusBarForPickemViews()
                // In pick'em mode, the percentage view shows the picks count and the action view
                // shows the status text. Each view is colored from pickemStatusBarInfo when
                // present.
                val pickStatusTextView = statusBarBinding?.makePicksStatusBoxPercentage
                val tiebreakerTextView = statusBarBinding?.makePicksStatusBoxAction

                pickStatusTextView?.run {
                    statusBarInfo?.run {
                        text = context.resources.getQuantityString(
                            R.plurals.picks_make_status_bar_percentage,
                            availablePicks,
                            picksSelected,
                            availablePicks
                        )
                    }

                    statusBarInfo?.pickemStatusBarInfo?.run {
                        setTextColor(ArrowheadThemeUtils.getColor(
                            context, statusBarInfo.pickemStatusBarInfo.pickStatusColorRes))
                    }
                }

                tiebreakerTextView?.run {
                    // The tiebreaker text view is hidden when there is no status text.
                    setVisibleOrGone(statusBarInfo?.status != null)
                    text = statusBarInfo?.status

                    statusBarInfo?.pickemStatusBarInfo?.run {
                        setTextColor(ArrowheadThemeUtils.getColor(
                            context, statusBarInfo.pickemStatusBarInfo.tiebreakerColorRes))
                    }
                }
            }
        }
    }

    private fun showStatusBarForSurvivorViews() {
        // The survivor group and the pick'em group are always switched together, so exactly one of
        // them is visible.
        statusBarBinding?.makePicksStatusBarGroup?.visibility = View.GONE
        statusBarBinding?.makePicksStatusBarSurvivorGroup?.visibility = View.VISIBLE
    }

    private fun showStatusBarForPickemViews() {
        statusBarBinding?.makePicksStatusBarSurvivorGroup?.visibility = View.GONE
        statusBarBinding?.makePicksStatusBarGroup?.visibility = View.VISIBLE
    }

    private fun showSaveState(saveState: SavePicksStateEnum) {
        when (saveState) {
            // HIDDEN hides the whole save area, including the success indicator.
            SavePicksStateEnum.HIDDEN -> binding?.picksSaveGroup?.visibility = View.GONE
            SavePicksStateEnum.SAVE_TEXT -> {
                binding?.picksSaveGroup?.visibility = View.VISIBLE
                binding?.picksSaveSuccess?.visibility = View.GONE
                // Returns the button to its save label with loading off.
                binding?.picksSaveButton?.setLoading(false)
                binding?.picksSaveButton?.setText(R.string.picks_make_picks_save)
                binding?.picksSaveButton?.visibility = View.VISIBLE
            }
            SavePicksStateEnum.PROGRESS -> {
                binding?.picksSaveGroup?.visibility = View.VISIBLE
                binding?.picksSaveSuccess?.visibility = View.GONE
                // The button keeps its current text while loading.
                binding?.picksSaveButton?.setLoading(true)
            }
            SavePicksStateEnum.SAVE_SUCCESS -> {
                binding?.picksSaveGroup?.visibility = View.VISIBLE
                binding?.picksSaveSuccess?.visibility = View.VISIBLE
                // The text is cleared while the success indicator shows. After 2000 ms, the view
                // model is asked to hide the button, which comes back through saveStateLiveData.
                binding?.picksSaveButton?.setText("")
                binding?.picksSaveButton?.setLoading(false)
                FragmentExtensions.safePostDelayed(this, 2000) {
                    makePicksViewModel?.hideSaveButtonAfterSuccess()
                }
            }
        }
    }

    private fun showTiebreakerError(errorType: SavePicksErrorTypeEnum) {
        // The dialog is shown only while the fragment has a context.
        FragmentExtensions.getContextIfAlive(this)?.let { context ->
            val builder = AlertDialog.Builder(context)
            builder.setTitle(R.string.picks_error_title)

            when (errorType) {
                // A locked tiebreaker cannot be saved. However the dialog is closed, unsaved picks
                // are then discarded and the entry is refreshed.
                SavePicksErrorTypeEnum.LOCKED -> {
                    builder.setMessage(R.string.pickem_save_picks_locked_message)
                    builder.setPositiveButton(R.string.label_ok) { dialog, _ -> dialog.dismiss() }
                    builder.setOnDismissListener {
                        makePicksViewModel?.discardUnsavedPicksAndRefresh()
                    }
                }
                else -> {
                    // Any other error offers a retry, which resends the whole save through the
                    // view model.
                    builder.setMessage(R.string.picks_make_tiebreaker_error)
                    builder.setPositiveButton(R.string.pickem_error_try_again_btn) { _, _ ->
                        makePicksViewModel?.savePicks()
                    }
                    builder.setNegativeButton(R.string.label_cancel, null)
                }
            }

            builder.show()
        }
    }

    private fun showSavePicksError(errorType: SavePicksErrorTypeEnum) {
        FragmentExtensions.getContextIfAlive(this)?.let { context ->
            val alertDialogBuilder = AlertDialog.Builder(context)

            when (errorType) {
                // As with the tiebreaker, a locked save discards unsaved picks and refreshes on
                // any dismissal.
                SavePicksErrorTypeEnum.LOCKED -> {
                    alertDialogBuilder.setTitle(R.string.whoops)
                    alertDialogBuilder.setMessage(R.string.pickem_save_picks_locked_message)
                    alertDialogBuilder.setPositiveButton(R.string.label_ok) { dialog, _ -> dialog.dismiss() }
                    alertDialogBuilder.setOnDismissListener {
                        makePicksViewModel?.discardUnsavedPicksAndRefresh()
                    }
                }
                // These two cases get no title and only an OK button that closes the dialog.
                SavePicksErrorTypeEnum.ZERO_WEIGHT -> {
                    alertDialogBuilder.setMessage(R.string.pickem_save_picks_zero_weight_message)
                    alertDialogBuilder.setPositiveButton(R.string.label_ok) { dialog, _ -> dialog.dismiss() }
                }
                SavePicksErrorTypeEnum.UNSAVED_PICK_BECAME_LOCKED -> {
                    alertDialogBuilder.setMessage(R.string.picks_save_picks_unsaved_picks_became_locked_message)
                    alertDialogBuilder.setPositiveButton(R.string.label_ok) { dialog, _ -> dialog.dismiss() }
                }
                else -> {
                    // Server and unknown errors offer a retry that saves again and then closes the
                    // dialog.
                    alertDialogBuilder.setTitle(R.string.whoops)
                    alertDialogBuilder.setMessage(R.string.pickem_save_picks_server_message)
                    alertDialogBuilder.setPositiveButton(R.string.pickem_error_try_again_btn) { dialog, _ ->
                        makePicksViewModel?.savePicks()
                        dialog.dismiss()
                    }
                    alertDialogBuilder.setNegativeButton(R.string.label_cancel, null)
                }
            }

            alertDialogBuilder.show()
        }
    }

    private fun setUpRecyclerView() {
        binding?.run {
            // requireContext throws when detached. This runs from onViewCreated, where a context
            // is present.
            val context = requireContext()
            // Vertical scrolling is paused while the tooltip is shown
            recyclerView.layoutManager = object : LinearLayoutManager(context) {
                // Vertical scrolling requires both the fragment flag and the base manager's own
                // permission.
                override fun canScrollVertically(): Boolean =
                    isVerticalScrollEnabled && super.canScrollVertically()
            }
            recyclerView.adapter = adapter
            recyclerView.addItemDecoration(MakePicksItemDecoration())
            // The adapter is the drag callback's target. The scroll multiplier is set before the
            // helper is attached.
            val itemTouchHelperCallback = ItemTouchHelperCallback(adapter, false)
            itemTouchHelperCallback.setInterpolationScrollMultiplier(DRAG_SCROLL_MULTIPLIER)
            itemTouchHelper = ItemTouchHelper(itemTouchHelperCallback)
            // Attaching connects drag gestures to this list. dragListener starts drags through
            // this same helper.
            itemTouchHelper?.attachToRecyclerView(recyclerView)

            // Reuse updated view holders so changed cards don't blink
            binding?.recyclerView?.itemAnimator = object : DefaultItemAnimator() {
                override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean = true
            }
        }
    }

    /**
     * Each read builds a new listener. Only the one handed to the adapter at construction receives
     * events.
     */
    private val pickMadeListener: IMakePickCardClickListener
        get() = object : IMakePickCardClickListener {
            override fun onPickMade(pick: OPMPick) {
                // Every pick goes straight to the view model, which owns unsaved state.
                makePicksViewModel?.makePick(pick)
            }

            override fun onClickEventHeader(gameInfo: MakePickGameInfo, awayTeamMediumName: String, homeTeamMediumName: String) {
                context?.let {
                    // Tracking runs before GameDetailsActivity opens with the league and the event
                    // id as a string. Both happen only while a context exists.
                    makePicksViewModel?.trackActionGametrackerClick(
                        gameInfo.gameStatusDesc,
                        gameInfo.eventStatus,
                        awayTeamMediumName,
                        homeTeamMediumName)
                    GameDetailsActivity.launchActivity(it,
                        gameInfo.leagueInt,
                        gameInfo.cbsEventId.toString(),
                        false)
                }
            }

            override fun onClickHighlights(highlight: RelatableVideo, awayTeamMediumName: String?, homeTeamMediumName: String?) {
                // The highlight plays only when a context, the view model and the highlight id are
                // all present. Tracking additionally needs both team names.
                safeLet(context, makePicksViewModel, highlight.id) { context, makePicksViewModel, eventId ->
                    safeLet(awayTeamMediumName, homeTeamMediumName) { awayMediumName, homeMediumName ->
                        makePicksViewModel.trackActionHighlightsClick(awayMediumName, homeMediumName)
                    }

                    val vodConfig = VideoUtil.createVodConfig(highlight, makePicksViewModel.omnitureData)
                    VideoPlayerLaunchHelper.launchHighlightsPlayer(
                        context,
                        vodConfig,
                        ViewGuidProvider.getInstance().get(),
                        makePicksViewModel.omnitureData,
                        makePicksViewModel.buildHighlightsForPlayer(eventId),
                        videoSlug = highlight.slug)
                }
            }

            override fun onMatchupAnalysisClicked(eventCbsId: Int, eventId: String, awayTeam: MakePickTeamInfo, homeTeam: MakePickTeamInfo, leagueInt: Int) {
                // Tracking needs both medium names. Navigation below does not depend on them.
                safeLet(awayTeam?.mediumName, homeTeam?.mediumName) {  awayTeamName, homeTeamName ->
                    makePicksViewModel?.trackActionMatchupAnalysisClick(awayTeamName, homeTeamName)
                }

                (if (parentFragment != null)
                    (parentFragment as NavHostFragment).parentFragment
                else
                    null)
                    ?.let { parent ->
                        if (parent is PicksPoolHomeContainerFragment) {
                            // Without a view model, the spread type and season are null and the
                            // user pick and playoff flags are false.
                            parent.navigateToMatchupAnalysis(
                                eventCbsId,
                                eventId,
                                makePicksViewModel?.getPoolSpreadType(),
                                leagueInt,
                                makePicksViewModel?.getSeasonYear(),
                                makePicksViewModel?.shouldShowUserPick() ?: false,
                                makePicksViewModel?.isPlayoff() ?: false
                            )
                        } else {
                            null
                        }
                    }
            }
        }

    private val globalMessageClickListener: IPicksGlobalMessageClickListener
        get() = object : IPicksGlobalMessageClickListener {
            override fun onGlobalMessageClicked(url: String) {
                try {
                    // Opens the message URL with ACTION_VIEW. When no activity can handle it, a
                    // warning is logged instead of crashing.
                    context?.startActivity(Intent(Intent.ACTION_VIEW).apply {
                        data = url.toUri()
                    })
                } catch (e: ActivityNotFoundException) {
                    Diagnostics.w(TAG, "Unable to handle url $url")
                }
            }
        }

    private fun onPicksErrorRefreshClickedListener(): OnMakePicksErrorActionClickedListener =
        object : OnMakePicksErrorActionClickedListener {
            override fun performErrorAction(model: PicksMakePicksErrorModel) {
                when (model.errorType) {
                    // A failed request retries through requestEntry(true).
                    RequestPicksErrorType.REQUEST_FAILED -> makePicksViewModel?.requestEntry(true)
                    RequestPicksErrorType.SPREADS_NOT_AVAILABLE_PRE_SEASON_MANAGER,
                    RequestPicksErrorType.MANAGER_CUSTOM_GAMES_NOT_AVAILABLE -> {
                        // The share sheet needs the invite URL, game mode, season year, pool name
                        // and a context. The member name and password may be null, and the manager
                        // flag is false when there is no payload.
                        safeLet(
                            model.managerPoolData?.inviteUrl,
                            model.managerPoolData?.gameMode,
                            model.managerPoolData?.seasonYear,
                            model.managerPoolData?.poolName,
                            context) { inviteUrl, gameMode, seasonYear, poolName, nonNullContext ->

                            val managerName = makePicksViewModel?.makePicksPayloadLiveData?.value?.memberName
                            val isManager = makePicksViewModel?.makePicksPayloadLiveData?.value?.let { makePicksPayload ->
                                makePicksPayload.isManagerRole
                            } ?: false

                            displayShareSheet(
                                nonNullContext,
                                managerName,
                                poolName,
                                gameMode,
                                seasonYear,
                                inviteUrl,
                                isManager,
                                model.managerPoolData?.poolPassword
                            )
                        }
                    }
                    RequestPicksErrorType.MANAGER_CUSTOM_GAMES_NOT_SELECTED -> {
                        // Navigation needs the pool URL, the pool name and a
                        // PicksPoolHomeContainerFragment grandparent.
                        safeLet(
                            model.managerPoolData?.poolUrl,
                            model.managerPoolData?.poolName) { poolUrl, poolName ->
                            (if (parentFragment != null)
                                (parentFragment as NavHostFragment).parentFragment
                            else
                                null)?.let { parent ->
                                if (parent is PicksPoolHomeContainerFragment) {
                                    parent.navigateToSetCustomGames(
                                        poolUrl,
                                        poolName
                                    )
                                }
                            }
                        }
                    }
                    else -> { /* Do Nothing */ }
                }

            }
        }

    /**
     * Each read builds a new listener. It shows the keyboard when the tiebreaker field gains focus
     * and hides it on blur. The safe cast means no activity leads to no action.
     */
    private val tieBreakerFocusListener: View.OnFocusChangeListener
        get() = View.OnFocusChangeListener { view, hasFocus ->
            val inputMethodManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            if (hasFocus) {
                inputMethodManager?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            } else {
                inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }

    private val dragListener: DragListener
        get() = object : DragListener {
            // Drag state lives in this instance. The adapter keeps the one it received, so the
            // state persists between drags.
            var startPosition: Int? = null
            var draggingViewHolder: MakePicksCardWeightedViewHolder? = null
            override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
                // The adapter position at drag start, compared in onDragComplete.
                startPosition = viewHolder?.bindingAdapterPosition
                (viewHolder as? MakePicksCardWeightedViewHolder)?.let {
                    draggingViewHolder = it
                }
                viewHolder?.let { theViewHolder ->
                    itemTouchHelper?.startDrag(theViewHolder)
                }
            }

            override fun onDragComplete(newItemPosition: Int) {
                // If card was selected but not moved to a new position
                if (startPosition != null && startPosition == newItemPosition) {
                    // For example, a card started at 2 and dropped at 2 is told its move ended
                    // without a weight update. Dropped at 4, it goes to the branch below.
                    draggingViewHolder?.onActionMoveEnded()
                } else {
                    // The adapter's current order, as left by the drag, is sent so the view model
                    // can update pick weights from it.
                    val adapter = binding?.recyclerView?.adapter as? MakePicksListAdapter
                    val items = adapter?.dataList?.items
                    items?.let {
                        makePicksViewModel?.updatePickWeights(it)
                    }
                }
            }
        }

    private val tiebreakerListener: IOnTiebreakerCardUpdatedListener
        get() = object : IOnTiebreakerCardUpdatedListener {
            override fun onTiebreakerUpdated(tiebreakerValue: Int?) {
                // A null value passes through, so clearing the field is recorded as an unsaved
                // tiebreaker change.
                makePicksViewModel?.setUnsavedTiebreaker(tiebreakerValue)
            }
        }

    private val managerModeListener: IOnManagerModeListener
        get() = object : IOnManagerModeListener {
            override fun onManagerModeToggle() {
                // Let the user know there are changes
                if (makePicksViewModel != null && makePicksViewModel!!.hasUnsavedChanges()) {
                    showDiscardDialog {
                        makePicksViewModel?.toggleManagerMode()
                        makePicksViewModel?.trackActionManagerModeClick()
                    }
                } else {
                    makePicksViewModel?.toggleManagerMode()
                    makePicksViewModel?.trackActionManagerModeClick()
                }
                // The menu refresh is posted 500 ms later, whether or not the toggle has run by
                // then.
                binding?.recyclerView?.postDelayed( {
                    updateMenu()
                }, 500)
            }

            override fun onManagerModeChangePlayer() {
                // Changing the player follows the same rule: unsaved changes must be discarded
                // before player search opens.
                if (makePicksViewModel != null && makePicksViewModel!!.hasUnsavedChanges()) {
                    showDiscardDialog {
                        launchPlayerSearch()
                    }
                } else {
                    launchPlayerSearch()
                }
            }
        }

    private fun showPickingForMessage(selectedPlayerName: String) {
        binding?.run {
            Snackbar.make(this.snackbarAnchor, getString(R.string.pickem_picking_for, selectedPlayerName), Snackbar.LENGTH_SHORT).show()
        }
    }

    private fun showManagerModeActiveSnackBar() {
        binding?.run {
            Snackbar.make(snackbarAnchor, root.context.getText(R.string.pickem_manager_mode_active), Snackbar.LENGTH_SHORT).show()
        }
    }

    private fun showManagerModeEliminatedSurvivorPlayerDialog(weekDescription: String) {
        FragmentExtensions.getContextIfAlive(this)?.let { context ->
            if (survivorEliminatedDialog?.isShowing == true) {
                return
            }
            val builder = AlertDialog.Builder(context)
            val messageText = context.getString(R.string.picks_make_picks_survivor_player_eliminated_manager_message, weekDescription)

            builder.setTitle(R.string.picks_make_picks_player_eliminated)
            builder.setMessage(messageText)
            builder.setPositiveButton(R.string.label_ok) { dialog, _ ->
                makePicksViewModel?.clearManagerModeMessage()
                dialog.dismiss()
            }
            // Any dismissal frees the slot, so a later message can show the dialog again.
            builder.setOnDismissListener {
                survivorEliminatedDialog = null
            }

            survivorEliminatedDialog = builder.show()
        }
    }

    private fun enableOrDisableDiscardWithoutSavingDialog(unsavedPicks: Boolean) {
        // Lets the parent container block navigation with a discard dialog while there are unsaved changes.
        (if (parentFragment != null)
            parentFragment?.parentFragment
        else
            null)?.let { poolHomeContainerFragment ->
            if (poolHomeContainerFragment is IAllowBlockedNavigationContainer) {
                if (unsavedPicks) {
                    // The blocker receives the pending navigation. After the user discards,
                    // continueNavigation resumes it. Cancelling leaves the user on this screen.
                    poolHomeContainerFragment.setNavigationBlocker { continuation ->
                        showDiscardDialog {
                            poolHomeContainerFragment.continueNavigation(continuation)
                        }
                    }
                } else {
                    // With nothing unsaved, the blocker is removed and navigation proceeds freely.
                    poolHomeContainerFragment.setNavigationBlocker(null)
                }
            }
        }
    }

    private fun launchPlayerSearch() {
        // Player search needs the pool id, a context and the selected entry id. Its result returns
        // through the launcher registered in onAttach.
        safeLet(makePicksViewModel?.getPoolId(), context, makePicksViewModel?.getSelectedEntryId()) { poolId, context, selectedEntryId ->
            startPlayerSearchForResult?.launch(PlayerSearchActivity.buildIntent(context, poolId, selectedEntryId))
        }
    }

    companion object {
        private const val TAG = "PicksMakePicksFragment"
        private const val EXTRA_ENTRY_ID = "extraEntryId"
        private const val EXTRA_POOL_ID = "extraPoolId"
        private const val EXTRA_IS_SURVIVOR = "extraIsSurvivor"
        private const val ALERT_TRACKING_DETAILS = "alertTrackingDetails"

        /**
         * The keys match those read in onAttach and onPrepareMenu. A null entry or pool id means
         * no view model, and a null isSurvivor reads as false.
         */
        fun buildArgs(entryId: String?, poolId: String?, isSurvivor: Boolean?, alertTrackingDetails: AlertTrackingDetails?) =
            bundleOf(
                EXTRA_ENTRY_ID to entryId,
                EXTRA_POOL_ID to poolId,
                EXTRA_IS_SURVIVOR to isSurvivor,
                ALERT_TRACKING_DETAILS to alertTrackingDetails
            )
    }

    private fun showDiscardDialog(navigationAction: () -> Unit) {
        // Without a live context, no dialog is shown and the action never runs.
        val context = FragmentExtensions.getContextIfAlive(this) ?: return

        val alertDialogBuilder = AlertDialog.Builder(context).apply {
            setTitle(R.string.discard_changes_title)
            setMessage(R.string.unsaved_picks_message)
            setPositiveButton(R.string.button_discard) { _, _ ->
                makePicksViewModel?.discardUnsavedPicks()
                FragmentExtensions.safePost(this@PicksMakePicksFragment) {
                    navigationAction()
                }
            }
            // Cancel keeps the unsaved changes and skips the action.
            setNegativeButton(R.string.label_cancel) { dialog, _ -> dialog.dismiss() }
        }

        alertDialogBuilder.show()
    }

    private val showTooltipRunnable = Runnable {
        // indexOfFirst returns -1 rather than null, so the elvis covers only a null adapterData.
        // With no weighted card, no holder is found at -1, and the next check stops the tooltip.
        val itemPosition = adapter.adapterData?.indexOfFirst { it is MakePicksCardWeightedModel } ?: run {
            Diagnostics.w(TAG, "first item in the list is not a MakePicksCardWeightedModel")
            return@Runnable
        }
        val view = binding?.recyclerView?.findViewHolderForAdapterPosition(itemPosition)?.itemView?.findViewById<View>(R.id.center_text)
            ?: run {
                Diagnostics.w(TAG, "tooltip target view doesn't exist")
                return@Runnable
            }

        val intArray = IntArray(2)
        // Screen coordinates of the target. Its bottom is y plus its height: for example, y 900
        // and height 60 give 960, which is shown if the container is 1800 tall.
        view.getLocationOnScreen(intArray)
        val bottomToolTip = intArray[1] + view.measuredHeight
        // Falls back to 0 when the container is not found, so the tooltip is then skipped for any
        // target below the top of the screen.
        val maxHeightForActivity = activity?.findViewById<View>(R.id.picks_pool_home_tooltip_container)?.measuredHeight?.toFloat() ?: 0f

        if (bottomToolTip > maxHeightForActivity){
            Diagnostics.w(TAG, "Target tooltip view is offscreen")
            return@Runnable
        }
        // The tooltip points at the target's top-left screen corner with the target's size, and
        // sits centered below it.
        val toolTipConfig = TooltipConfig(
            tooltipHorizontalAlignment = Paint.Align.CENTER,
            tooltipVerticalLocation = ToolTipVerticalLocation.BELOW,
            tooltipPointsTo = Pair(intArray[0].toFloat(), intArray[1].toFloat()),
            tooltipBodyTextRes = R.string.pickem_tooltip_weighted,
            targetViewSize = Pair(view.measuredWidth.toFloat(), view.measuredHeight.toFloat())
        )
        val toolTipFragment = PickemTooltipFragment.Companion.newInstance(toolTipConfig)
        val fm  = parentFragment?.parentFragmentManager
        val ft = fm?.beginTransaction()
        // The tooltip replaces whatever is in the shared container and goes on the back stack, so
        // Back closes it. The commit is allowed after state is saved.
        with(ft?.replace(R.id.picks_pool_home_tooltip_container, toolTipFragment)){
            this?.addToBackStack(null)
            this?.commitAllowingStateLoss()
        }
        // List scrolling stays frozen until the tooltip sends its "tooltipHasBeenClosed" result.
        isVerticalScrollEnabled = false
        toolTipFragment.setFragmentResultListener("tooltipHasBeenClosed") { _, _ ->
            isVerticalScrollEnabled = true
        }
        // After 4000 ms, the tooltip is closed automatically if it is still resumed and not
        // already being removed.
        FragmentExtensions.safePostDelayed(this, 4000) {
            val tooltip = parentFragment?.parentFragmentManager?.fragments?.firstOrNull { it is PickemTooltipFragment } as? PickemTooltipFragment
            if (tooltip is PickemTooltipFragment && tooltip.isResumed && !tooltip.isRemoving) {
                tooltip.closeTooltip()
            }
        }
    }

    private fun showTooltipForItem() {
        view?.run {
            //restart timer
            removeCallbacks(showTooltipRunnable)
            postDelayed(showTooltipRunnable, 400)
        }
    }

    private fun displayHints(hint: MakePicksHint) {
        val container = (if (parentFragment != null)
            parentFragment?.parentFragment
        else
            null) as? PicksPoolHomeContainerFragment
        when(hint.hintToDisplay) {
            MakePicksHintType.WELCOME_BACK_MANAGER_AND_REVIEW_SETTINGS -> {
                val isSurvivorPool = poolHomeViewModel?.isSurvivor == true
                // The result listener is set only if a sheet was created. A null return means a
                // sheet was already showing, and no follow-up hint is wired.
                displayWelcomeBackSheet(container, isSurvivorPool).also { dialog ->
                    dialog?.setFragmentResultListener("dismissed") { _, _ ->
                        makePicksViewModel?.trackActionOpenInvitesMangerHintImpression()
                        // When the welcome back sheet is dismissed, the manager open invites hint
                        // is tracked and then shown by the container.
                        container?.showOpenInvitesMangerHint()
                    }
                }
            }
            MakePicksHintType.PARTICIPANT_OPEN_INVITES -> displayParticipantOpenInviteHint(container)
            MakePicksHintType.WEIGHTED_POOL_TOOLTIP -> showTooltipForItem()
            MakePicksHintType.PICKING_TOOLS -> {
                FragmentExtensions.safePostDelayed(this, PICKS_TOOLS_HINT_DELAY) {
                    container?.showPickingToolsHint()
                }
            }
        }

        // Every hint type is marked as displayed, even when the container was missing or the sheet
        // already existed.
        makePicksViewModel?.saveHintDisplayed(hint)
    }

    private fun displayWelcomeBackSheet(container: PicksPoolHomeContainerFragment?, isSurvivorPool: Boolean): PicksWelcomeBackDialogFragment? {
        // The tag lookup keeps a second welcome back sheet from opening over one already in the
        // child fragment manager.
        val existingFragment = childFragmentManager.findFragmentByTag("PicksWelcomeBackDialogFragment")
        if (existingFragment != null) {
            return null
        }

        val dialogFragment = PicksWelcomeBackDialogFragment.newInstance(
            hasAlertBeenSent = container?.isAlertMembersEmailSent?: true,
            isSurvivorPool = isSurvivorPool,
            isOpenInvitesEnabled = container?.isOpenInvitesEnabled == true
        )
        dialogFragment.show(childFragmentManager, "PicksWelcomeBackDialogFragment")
        makePicksViewModel?.trackActionWelcomeBackImpression()
        return dialogFragment

    }

    private fun displayParticipantOpenInviteHint(container: PicksPoolHomeContainerFragment?) {
        makePicksViewModel?.trackActionParticipantsOpenInvitesHintImpression()
        container?.showParticipantOpenInviteHint()
    }

    /**
     * Computed once at construction as prefix, league, then "/opm/picks/interstitial". For
     * example, prefix "A/" and league "B" give "A/B/opm/picks/interstitial".
     */
    private val adUnitId: String = run {
        val adSiteIdPrefix = AppConfigManager.getDisplayAdSiteIdPrefix()
        val leagueName = AdsConfig.getLeagueForAdRequest(0)
        val bettingGamblingPageName = "opm/picks"
        "$adSiteIdPrefix$leagueName/$bettingGamblingPageName/interstitial"
    }

    private fun showBettingInterstitialAd(adGamesInfo: List<String>) {
        // The games list comes from the view model's betting ad state. uses_spreads is "1" only
        // for against-the-spread pools.
        val adRequestBuilder = AdManagerAdRequest.Builder()
            .addCustomTargeting("pos", "modal")
            .addCustomTargeting("games", adGamesInfo)
            .addCustomTargeting("uses_spreads",  if (makePicksViewModel?.getPoolSpreadType() == PickemPoolSpreadType.AGAINST_SPREAD) "1" else "0")

        // Global provider parameters are added first, then parameters from the global config, to
        // the same request.
        SportsAdView.globalTargetParamProvider?.targetParams?.forEach { (key, value) ->
            adRequestBuilder.addCustomTargeting(key, value)
        }
        SportsAdView.globalConfig?.targetParams?.forEach { (key, value) ->
            adRequestBuilder.addCustomTargeting(key, value)
        }
        val adRequest = adRequestBuilder.build()

        context?.run {
            // Loading is asynchronous. The ad is shown only if the fragment is resumed with an
            // activity when it arrives; otherwise it is dropped.
            InterstitialAd.load(this, adUnitId, adRequest, object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    // only show while resumed
                    if (isResumed) {
                        activity?.run {
                            interstitialAd.show(this)
                        }
                    }
                }
            })
        }
    }
}
