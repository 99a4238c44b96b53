/*
 * Shows one league's bracket lobby as a swipe-to-refresh list and routes list clicks to pools,
 * entries, invites and create flows. The league code from the arguments is bound to per-fragment
 * view models in onAttach. onViewCreated attaches the adapter, the ad and the menu, then observes
 * the lobby list, errors, notification enrollment and add-entry results. Every onResume calls
 * refresh, which re-requests the lobby; the list observer stops the spinner and may launch the
 * pending challenge-entry flow once. A graph-scoped view model shared with LobbyContainerFragment
 * carries the config-change flag, pending messages and supported notifications. The click
 * listeners are fields that the adapter takes at construction.
 */
package com.cydevia.brackets.lobby.ui

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cydevia.ads.SportsAdConfig
import com.cydevia.brackets.BracketsHelper
import com.cydevia.brackets.PoolType
import com.cydevia.brackets.common.FantasySportEnum
import com.cydevia.brackets.create.ui.CreateChallengeEntryActivity
import com.cydevia.brackets.entry.ui.EntryActivity
import com.cydevia.brackets.lobby.LobbyHelper
import com.cydevia.brackets.lobby.ui.adapter.LobbyRecyclerAdapter
import com.cydevia.brackets.lobby.ui.decoration.LobbyItemDecoration
import com.cydevia.brackets.lobby.ui.model.OnAddBracketClickListener
import com.cydevia.brackets.lobby.ui.model.OnCreatePoolClickListener
import com.cydevia.brackets.lobby.ui.model.OnEntryClickedListener
import com.cydevia.brackets.lobby.ui.model.OnHeaderClickedListener
import com.cydevia.brackets.lobby.ui.model.OnHideShowPoolsClickedListener
import com.cydevia.brackets.lobby.ui.model.OnInviteClickedListener
import com.cydevia.brackets.lobby.ui.model.OnPreSelectionSundayEntryClickedListener
import com.cydevia.brackets.lobby.ui.model.OnStandingsClickedListener
import com.cydevia.brackets.lobby.viewmodel.AddRemoveEntryViewModel
import com.cydevia.brackets.lobby.viewmodel.AddRemoveEntryViewModel.Companion.AddRemoveEntryViewModelFactory
import com.cydevia.brackets.lobby.viewmodel.LobbyContainerViewModel
import com.cydevia.brackets.lobby.viewmodel.LobbyViewModel
import com.cydevia.brackets.lobby.viewmodel.LobbyViewModel.Companion.LobbyViewModelFactory
import com.cydevia.brackets.notifications.BracketNotificationsRepository
import com.cydevia.brackets.notifications.ui.BracketNotificationSettingsFragment
import com.cydevia.brackets.pool.ui.PoolCreationActivity
import com.cydevia.brackets.pool.ui.PoolCreationDialogFragment
import com.cydevia.brackets.pool.ui.PoolHomeContainerFragment
import com.cydevia.common.Consumable
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.utils.Clock
import com.cydevia.common.utils.SnackbarUtils
import com.cydevia.debug.Diagnostics
import com.cydevia.games.common.hideshow.ui.HideShowPoolsActivity
import com.cydevia.login.repository.UserManager
import com.cydevia.mainscreen.safeNavigate
import com.cydevia.retrofit.GenericCall
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.ObserverExtensions.observeOnce
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet.Companion.safeLet
import com.cydevia.picks.ResetAccountMutation
import com.google.android.material.snackbar.Snackbar
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentMybracketsBinding
import com.urbanairship.UAirship

/**
 * The league-code key is a literal, while the create-flow key is a string resource resolved at
 * runtime; it is the same resource LobbyContainerFragment uses.
 */
private const val EXTRA_LEAGUE_CODE = "leagueCode"
private const val STATE_CREATE_BPC_FLOW = "createBpc"

/**
 * Implements OnRefreshListener so the pull gesture goes through the same refresh path as onResume.
 */
class LobbyFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener {

    private val omnitureData = OmnitureData.newInstance("bracket lobby", null)

    /**
     * Stays null when the fragment has no parent fragment, and then every lobby feature guarded by
     * safeLet or ?. silently does nothing.
     */
    private var lobbyViewModel: LobbyViewModel? = null
    private val lobbyContainerViewModel: LobbyContainerViewModel by navGraphViewModels(R.id.bracket_games_graph)
    private var addRemoveEntryViewModel: AddRemoveEntryViewModel? = null
    private val clock = Clock()

    private var binding: FragmentMybracketsBinding? = null

    private var snackbar: Snackbar? = null
    /**
     * Set from the arguments, or from saved state, and cleared once the challenge-entry flow has
     * been launched or attempted.
     */
    private var startBpcFlow: Boolean = false

    /**
     * Registered on the activity, bound to this view's lifecycle, so these callbacks only run
     * while the lobby view exists and is resumed.
     */
    private val menuProvider = object: MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.menu_brackets_fragment, menu)

        }

        override fun onPrepareMenu(menu: Menu) {
            super.onPrepareMenu(menu)

            // The reset item is always hidden here, so the reset_account branch below only runs if
            // something else makes it visible.
            val resetAccountMenuItem = menu.findItem(R.id.reset_account)
            resetAccountMenuItem?.isVisible = false

            // Kept so checkNotificationMenuVisibility can toggle the item later, when app config
            // updates arrive.
            notificationMenuItem = menu.findItem(R.id.bracket_notifications)
            checkNotificationMenuVisibility()
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            when (menuItem.itemId) {
                R.id.reset_account -> {
                    showResetPrompt()
                    return true
                }

                R.id.bracket_notifications -> {
                    findNavController().safeNavigate(
                        R.id.action_bracket_games_lobby_to_bracket_notification_settings,
                        R.id.bracket_games_dest,
                        BracketNotificationSettingsFragment.buildArgs(null)
                    )
                    return true
                }
            }

            return false
        }
    }
    private var notificationMenuItem: MenuItem? = null

    /**
     * Set on non-rotation resumes.
     */
    private var forceInvalidateItemDecorationOnResume = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // getInt returns 0 when the league key is absent, and that value is then passed to the
        // factories and analytics.
        arguments?.let {
            val leagueCode = it.getInt(EXTRA_LEAGUE_CODE)
            omnitureData.setBracketsAttributes(leagueCode, false)

            if (parentFragment != null) {
                // Scoped to this fragment and keyed by league, so each tab's lobby keeps its own
                // view model for as long as the child fragment lives.
                lobbyViewModel = ViewModelProvider(
                    this,
                    LobbyViewModelFactory(leagueCode)
                ).get(LobbyViewModel::class.java)
            }

            addRemoveEntryViewModel = ViewModelProvider(
                this,
                AddRemoveEntryViewModelFactory(leagueCode)
            ).get(AddRemoveEntryViewModel::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        startBpcFlow = if (savedInstanceState != null) {
            savedInstanceState.getBoolean(STATE_CREATE_BPC_FLOW, false)
        } else {
            // Arguments are read only on first creation; afterwards the saved flag wins, so a flow
            // already started is not restarted after recreation.
            arguments?.getBoolean(requireContext().getString(EXTRA_CREATE_BPC)) ?: startBpcFlow
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflating through a cloned inflater applies the dark action bar theme to this layout
        // only, not to the host activity.
        val contextThemeWrapper: Context = ContextThemeWrapper(activity, R.style.ArrowHeadThemeDarkActionBar)
        val localInflater = inflater.cloneInContext(contextThemeWrapper)
        binding = FragmentMybracketsBinding.inflate(localInflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initView must run before the list observer below, because emissions call
        // adapter.setDataList on the attached list.
        setupAdView()
        initView()
        setupMenu()

        safeLet(lobbyViewModel, binding) { lobbyViewModel, binding ->
            lobbyViewModel.lobbyDataListLiveData.observe(viewLifecycleOwner) {
                // Every list emission stops the spinner and enables the swipe gesture.
                binding.bracketsRefresh?.isRefreshing = false
                binding.bracketsRefresh?.isEnabled = true
                // The decorations are invalidated in the callback after the adapter applies the
                // new list, so dividers match the new item positions.
                adapter.setDataList(it) {
                    binding.mybracketsList.invalidateItemDecorations()
                }

                // The interstitial counts as needed when the payload reports no BPC entries or
                // either debug toggle is on. A null payload gives null, which is not false, so the
                // debug toggles alone decide in that case.
                val showInterstitial =
                    (lobbyViewModel.getLobbyPayload()?.hasBpcEntries() == false) ||
                            DebugSettingsRepository.isBracketInterstitialForBpcEnabled ||
                            DebugSettingsRepository.isBracketInterstitialForBpmEnabled

                if (startBpcFlow && showInterstitial) {
                    // The flag is cleared before the launch so later list emissions, such as a
                    // refresh, never relaunch the flow. It stays cleared even when the pool id is
                    // missing.
                    startBpcFlow = false
                    val bpcPoolId = lobbyViewModel.getGameInstancesPayload()?.bpcPoolId

                    if (bpcPoolId != null) {
                        CreateChallengeEntryActivity.launchActivity(
                            binding.root.context,
                            lobbyViewModel.leagueCode,
                            bpcPoolId,
                            !(lobbyViewModel.isPreSelectionSunday() ?: false)
                        )
                    } else {
                        Diagnostics.w(TAG, "Unable to start BPC flow - missing bpc pool id")
                    }
                }
            }

            lobbyViewModel.errorLiveData.observe(viewLifecycleOwner) { message ->
                if (message != null) {
                    binding.bracketsRefresh?.isRefreshing = false
                    binding.bracketsRefresh?.isEnabled = false
                    this@LobbyFragment.view?.let {
                        snackbar = SnackbarUtils.showSnackbar(
                            it,
                            getString(R.string.api_generic_error),
                            Snackbar.LENGTH_INDEFINITE
                        )
                    }
                } else {
                    snackbar?.dismiss()
                    snackbar = null
                }
            }

            // Enrollment observers are wired only when the repository reports that this league's
            // user still needs enrollment. The two booleans identify which league is being asked
            // about.
            if (
                BracketNotificationsRepository.userNeedsBracketNotificationEnrollment(
                    lobbyViewModel.leagueCode == 5,
                    lobbyViewModel.leagueCode == 6,
                )
            ) {
                lobbyViewModel.notificationEnrollmentCompletedLiveData.observe(viewLifecycleOwner) { consumable: Consumable<Boolean> ->
                    if (!consumable.isConsumed() && consumable.data) {
                        consumable.consume()

                        BracketNotificationsRepository.setUserNotificationEnrollmentCompleted(
                            lobbyViewModel.leagueCode == 5,
                            lobbyViewModel.leagueCode == 6,
                        )
                    }
                }

                // The nested observeOnce waits for the first supported-notification list, then the
                // first lobby payload, and requests enrollment once. A null notification list
                // skips the request.
                lobbyContainerViewModel.serverSupportedNotifications.observeOnce(viewLifecycleOwner) { notifications ->
                    lobbyViewModel.lobbyPayloadLiveData.observeOnce(viewLifecycleOwner) { lobbyPayload ->
                        if (notifications == null) return@observeOnce
                        lobbyViewModel.requestNotificationsEnrollment(
                            lobbyPayload.gameInstancesPayload,
                            lobbyPayload.getWrappedPayload(),
                            notifications,
                        )
                    }
                }
            }
        }

        // Requires both view models; without a lobby view model no add-entry result is handled.
        safeLet(addRemoveEntryViewModel, lobbyViewModel) { addRemoveEntryViewModel, lobbyViewModel ->
            addRemoveEntryViewModel.getShowProgressLiveData().observe(viewLifecycleOwner) { showProgress ->
                binding?.bracketsRefresh?.isRefreshing = showProgress
            }

            addRemoveEntryViewModel.addEntryResponseLiveData.observe(viewLifecycleOwner) { response ->
                response?.let {
                    // Before Selection Sunday a new entry only refreshes the list; afterwards it
                    // opens the entry through the result launcher so a deletion message can come
                    // back.
                    if (lobbyViewModel.isPreSelectionSunday()) {
                        refresh()
                    } else {
                        // Start the entry activity if not preSelectionSunday and response data exists
                        context?.let {
                            EntryActivity.launchActivity(
                                context = it,
                                gameUid = response.gameUid,
                                entryId = response.entryId,
                                poolType = response.poolType,
                                activityResultLauncher = startActivityForResultLauncher
                            )
                        }
                    }
                    // Clearing the response keeps a redelivered value from opening the entry again
                    // when the observer reattaches.
                    addRemoveEntryViewModel.clearAddEntryResponse()
                }
            }

            addRemoveEntryViewModel.addEntryErrorLiveData.observe(viewLifecycleOwner) { error ->
                error?.let {
                    Toast.makeText(context, R.string.there_was_a_problem_adding_a_new_bracket, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        ViewGuidProvider.getInstance().startSection(this)

        // LobbyContainerFragment sets this flag in onSaveInstanceState from
        // isChangingConfigurations. A true value means this resume follows a rotation, so pixel
        // and state tracking are skipped.
        val inConfigChange = lobbyContainerViewModel.inConfigChange

        if (!inConfigChange) {
            // trigger the pixel tracking url if it exists
            lobbyViewModel?.pixelTrackingUrl?.let {
                GenericCall.call(it)
            }

            // keep existing lobby state save
            omnitureData.trackState(TAG)
            // force set alert target to null
            omnitureData.setAlertTrackingDetails(null)
            forceInvalidateItemDecorationOnResume = true
        }
        // Reset on every resume so only the first resume after a config change is skipped.
        lobbyContainerViewModel.inConfigChange = false

        // snackbar handling: if a message to display exists, display it
        if (lobbyContainerViewModel.hasMessage()) {
            // Nothing is shown when the anchor view or the message is null; safeLet requires both.
            safeLet(
                binding?.bracketsLobbySnackbarAnchor,
                lobbyContainerViewModel.getMessage()
            ) { anchor: View, message: String ->
                showMessageInSnackbar(anchor, message)
            }
        }

        // The lobby is re-requested on every resume, including after a config change.
        refresh()
    }

    override fun onDestroyView() {
        snackbar?.dismiss()
        snackbar = null
        notificationMenuItem = null
        binding = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved so a create flow already consumed is not restarted from the arguments on
        // recreation.
        outState.putBoolean(STATE_CREATE_BPC_FLOW, startBpcFlow);
    }

    private fun showResetPrompt() {
        context?.let { context ->
            val builder = AlertDialog.Builder(context)
            builder.setTitle(getString(R.string.reset_account))
            builder.setMessage(getString(R.string.reset_account_description))
            // Only Yes triggers the reset, through the view model; No just closes the dialog.
            builder.setPositiveButton(R.string.yes) { dialogInterface: DialogInterface?, i: Int -> lobbyViewModel?.resetAccount() }
            builder.setNegativeButton(R.string.no) { dialogInterface: DialogInterface?, i: Int -> }
            builder.show()
        }
    }

    /**
     * Shows the confirmation and reloads only when the mutation returned a resetUser; null data or
     * a null resetUser is ignored.
     */
    private fun onResetAccountResult(data: ResetAccountMutation.Data?) {
        data?.resetUser?.let {
            Toast.makeText(context, R.string.user_reset, Toast.LENGTH_LONG).show()
            refresh()
        }
    }

    /**
     * A null message shows nothing.
     */
    private fun onResetError(message: String?) {
        message?.let {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * UI manipulation
     */
    private fun initView() {
        // Runs before any observer delivers data, and does nothing without a context or a view
        // binding.
        context?.let { context ->
            binding?.let { binding ->
                binding.mybracketsList.addItemDecoration(LobbyItemDecoration(context))
                binding.mybracketsList.adapter = adapter

                binding.bracketsRefresh.setOnRefreshListener(this)
            }
        }
    }

    /**
     * SwipeRefreshListener method used to refresh list
     */
    override fun onRefresh() {
        refresh()
    }

    /**
     * Any error snackbar is cleared first, because the request may succeed. The spinner is only
     * switched on if it is not already running, since a pull gesture has already set it.
     */
    private fun refresh() {
        snackbar?.dismiss()
        snackbar = null

        binding?.bracketsRefresh?.let { swipeRefreshLayout ->
            if (!swipeRefreshLayout.isRefreshing) {
                swipeRefreshLayout.isRefreshing = true
            }
        }
        lobbyViewModel?.let { viewModel ->
            viewModel.requestLobby()
            // While brackets are populating, the view model records when the next refresh is
            // allowed. isRefreshPrevented in the pre-Selection-Sunday dialog checks that time
            // against the same clock.
            if (viewModel.isBracketPopulating) {
                viewModel.updateLobbyRefreshPermittedTime(clock)
            }
        }
    }

    private fun setupAdView() {
        // The ad unit depends on the league, so no ad config is set when the lobby view model is
        // null.
        lobbyViewModel?.let { lobbyViewModel ->
            val authLobbyconfigBuilder = SportsAdConfig.Builder()
                .apply { setAdUnitId(BracketsHelper.getAuthenticatedLobbyAdUnitId(lobbyViewModel.leagueCode)) }
            binding?.adView?.setSportsAdConfig(authLobbyconfigBuilder.build())
            binding?.adView?.setLifecycleOwner(this@LobbyFragment.viewLifecycleOwner)
        }
    }

    private fun setupMenu() {
        // Lifecycle.State.RESUMED adds the menu only while this fragment is resumed and removes it
        // when paused or destroyed; stacked lobbies therefore do not add duplicate items.
        activity?.addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)

        // Config updates can change the global-message flag, which feeds into whether the
        // notifications item is shown.
        AppConfigManager.getUpdatedLiveData().observe(viewLifecycleOwner) {
            checkNotificationMenuVisibility()
        }
    }

    /*
     Private vars managing our onClickListeners
    */
    private val onCreatePoolClickedListener = object : OnCreatePoolClickListener {
        override fun onCreatePoolClicked(seasonId: String, canMakePicks: Boolean) {
            // When the view model says so, a modal dialog is shown; otherwise the creation
            // activity opens directly and the click is tracked here. A null view model takes the
            // activity path with null game uid and league.
            if (lobbyViewModel?.shouldShowPoolCreationModal() == true) {
                PoolCreationDialogFragment.newInstance(
                    omnitureData,
                    seasonId,
                    canMakePicks,
                    lobbyViewModel?.getGameInstancesPayload()?.bpmGame?.uid,
                    lobbyViewModel?.leagueCode
                ).show(childFragmentManager, "PoolCreationDialogFragment")
            } else {
                lobbyViewModel?.trackLobbyClick("start a pool", "create a pool", omnitureData)

                PoolCreationActivity.launchActivity(
                    context,
                    seasonId,
                    canMakePicks,
                    lobbyViewModel?.getGameInstancesPayload()?.bpmGame?.uid,
                    lobbyViewModel?.leagueCode
                )
            }
        }
    }

    private val onAddBracketClickedListener = object : OnAddBracketClickListener {
        override fun onAddBracketClicked(isBpc: Boolean, gameUid: String, poolId: String) {
            // For BPC, if the lobby already lists BPC pool fragments, the entry is added to the
            // given pool. Otherwise the challenge entry flow starts. Without a context the BPC
            // click does nothing. Non-BPC clicks always add an entry.
            if (isBpc) {
                context?.let { context ->
                    // With BPC pools in the lobby, add an entry to the pool
                    if (!lobbyViewModel?.getLobbyPayload()?.bpcPoolFragments.isNullOrEmpty()) {
                        lobbyViewModel?.trackLobbyClick("my pools", "add bracket", omnitureData)
                        addRemoveEntryViewModel?.addEntry(gameUid, poolId)
                        return
                    }

                    // Otherwise start the challenge entry flow
                    lobbyViewModel?.let { viewModel ->
                        viewModel.leagueCode.let { leagueCode ->
                            lobbyViewModel?.trackLobbyClick("compete for prizes", "enter now", omnitureData)
                            CreateChallengeEntryActivity.launchActivity(
                                context = context,
                                leagueCode = leagueCode,
                                poolId = poolId,
                                isPostSelectionSunday = viewModel.isPreSelectionSunday() != true
                            )
                            return
                        }
                    }
                }
            } else {
                lobbyViewModel?.trackLobbyClick("my pools", "add bracket", omnitureData)
                addRemoveEntryViewModel?.addEntry(gameUid, poolId)
            }
        }
    }

    private val onHeaderClickedListener = object : OnHeaderClickedListener {
        override fun onHeaderClicked(gameId: String, poolId: String, poolName: String, poolType: PoolType) {
            // If LobbyViewModel is null the entry for us to know if preSelectionSunday is not set and
            // we don't know where to navigate yet. Do nothing.
            lobbyViewModel?.let {
                lobbyViewModel?.trackLobbyClick("my pools", "pool home", omnitureData)
                // The view-tracking section ends before leaving for pool home; onResume starts a
                // new one on return.
                ViewGuidProvider.getInstance().endSection()
                findNavController().safeNavigate(
                    R.id.action_bracket_games_lobby_to_bracket_pool_home,
                    R.id.bracket_games_dest,
                    PoolHomeContainerFragment.buildArgs(
                        gameId,
                        poolId,
                        poolName,
                        it.isPreSelectionSunday(),
                        it.hasTournamentStarted(),
                        poolType
                    )
                )
            }
        }
    }

    private val onEntryClickedListener = object : OnEntryClickedListener {
        override fun onEntryClicked(gameUid: String, poolId: String, entryId: String) {
            safeLet(context, lobbyViewModel) { context, lobbyViewModel ->
                lobbyViewModel.trackLobbyClick("my pools", "full bracket", omnitureData)
                // The pool type is looked up from the lobby data by pool id and passed along. The
                // entry opens through the launcher so a deletion result can show a snackbar.
                EntryActivity.launchActivity(context, gameUid, entryId, lobbyViewModel.getPoolTypeByPoolId(poolId), startActivityForResultLauncher)
            }
        }
        override fun onDeleteEntryClicked(entryId: String, entryName: String) {
            // Not handled in the lobby
        }
    }

    private val onStandingsClickedListener = object : OnStandingsClickedListener {
        override fun onStandingsClicked(gameId: String, poolId: String, poolName: String, poolType: PoolType) {
            // If LobbyViewModel is null the entry for us to know if preSelectionSunday is not set and
            // we don't know where to navigate yet. Do nothing.
            lobbyViewModel?.let {
                lobbyViewModel?.trackLobbyClick("my pools", "standings", omnitureData)
                findNavController().safeNavigate(
                    R.id.action_bracket_games_lobby_to_bracket_pool_home,
                    R.id.bracket_games_dest,
                    PoolHomeContainerFragment.buildArgs(
                        gameId,
                        poolId,
                        poolName,
                        it.isPreSelectionSunday(),
                        it.hasTournamentStarted(),
                        poolType
                    )
                )
            }
        }
    }

    private val onInviteClickedListener = object : OnInviteClickedListener {
        override fun onInviteClicked(
            poolName: String,
            poolUrl: String,
            poolPassword: String?,
            currentUserFullName: String?,
            isManager: Boolean
        ) {
            val leagueCode = lobbyViewModel?.leagueCode

            // Nothing is sent without a context or a league code. The tracked action label depends
            // on whether the user manages the pool.
            safeLet(context, leagueCode) { context, leagueCode ->
                val action = if(isManager) {
                    "manager invite"
                } else {
                    "participant invite"
                }
                lobbyViewModel?.trackLobbyClick("my pools", action, omnitureData)
                LobbyHelper.sendInviteLink(
                    context,
                    poolName,
                    poolUrl,
                    poolPassword,
                    leagueCode,
                    currentUserFullName,
                    isManager
                )
            }
        }
    }

    private val onPreSelectionSundayEntryClickedListener = object : OnPreSelectionSundayEntryClickedListener {
        // Only a populating bracket shows the dialog; otherwise the click does nothing.
        override fun onEntryClicked(isBracketPopulating: Boolean) {
            context?.let {
                if (isBracketPopulating) {
                    val builder = AlertDialog.Builder(it)
                    builder.setTitle(R.string.entering_bracket_title)
                    builder.setMessage(R.string.entering_bracket_description)
                    builder.setPositiveButton(R.string.label_ok) { _, _ ->
                        // Refresh the list once the user has acknowledged the dialog
                        if (lobbyViewModel?.isRefreshPrevented(clock) == false) {
                            refresh()
                        } else {
                            Diagnostics.d(TAG, "Refresh prevented to minimize server load while brackets are being populated")
                        }
                    }

                    val dialog = builder.create()
                    dialog.show()
                    return
                }
            }
        }
    }

    private fun getOnHideShowPoolsClickedListener(): OnHideShowPoolsClickedListener {
        return object : OnHideShowPoolsClickedListener {
            override fun onHideShowPoolsClicked(mpids: List<Int>) {

                // League 5 maps to BASKETBALL_M and 6 to BASKETBALL_W; any other or missing league
                // code ignores the click.
                when (lobbyViewModel?.leagueCode) {
                    5 -> {
                        findNavController().safeNavigate(
                            R.id.action_bracket_games_lobby_to_hideshow_pools,
                            R.id.bracket_games_dest,
                            HideShowPoolsActivity.buildArgs(FantasySportEnum.BASKETBALL_M, mpids)
                        )
                    }
                    6 -> {
                        findNavController().safeNavigate(
                            R.id.action_bracket_games_lobby_to_hideshow_pools,
                            R.id.bracket_games_dest,
                            HideShowPoolsActivity.buildArgs(FantasySportEnum.BASKETBALL_W, mpids)
                        )
                    }
                    else -> {
                        // nothing to do
                    }
                }
            }
        }
    }

    /**
     * Built once per fragment instance, and reused when the view is rebuilt, because initView
     * reattaches the same adapter.
     */
    private val adapter =
        LobbyRecyclerAdapter(
            onCreatePoolClickedListener,
            onAddBracketClickedListener,
            onHeaderClickedListener,
            onEntryClickedListener,
            onStandingsClickedListener,
            onInviteClickedListener,
            onPreSelectionSundayEntryClickedListener,
            getOnHideShowPoolsClickedListener(),
        )

    private fun checkNotificationMenuVisibility() {
        notificationMenuItem?.let {
            // The notifications item is shown only for users not under 18, while the global lobby
            // message is off and an Airship push channel id exists.
            val isEnabled = !UserManager.isUserUnder18 &&
                    !AppConfigManager.isBracketLobbyGlobalMessageEnabled() &&
                    !UAirship.shared().channel.id.isNullOrEmpty()

            it.isVisible = isEnabled
        }
    }

    private fun showMessageInSnackbar(
        view: View,
        message: String
    ) {
        // The snackbar is anchored to the same view it is shown in, so it sits at the layout's
        // dedicated anchor.
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT)
            .setAnchorView(view)
            .show()
    }

    /**
     * Registered while the fragment is constructed, as registerForActivityResult requires. Result
     * code 100 with a message extra shows that message; any other result is ignored.
     */
    private val startActivityForResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == 100) {
                // the entry was deleted, show message in a snackbar
                safeLet(
                    binding?.bracketsLobbySnackbarAnchor,
                    result.data?.getStringExtra("deletedEntryMessageExtra")
                ) { anchor: View, message: String ->
                    showMessageInSnackbar(anchor, message)
                }

            }
        }

    companion object {
        private const val TAG = "LobbyFragment"
        private val EXTRA_CREATE_BPC = R.string.extra_lobby_container_createBpc

        /**
         * The create flag goes under the resource-based key, the same one onCreate reads back.
         */
        fun newInstance(leagueCode: Int, createBpc: Boolean): LobbyFragment {
            val fragment = LobbyFragment()
            fragment.arguments = bundleOf(
                EXTRA_LEAGUE_CODE to leagueCode,
                SportCaster.getInstance().getString(EXTRA_CREATE_BPC) to createBpc
            )
            return fragment
        }
    }
}
