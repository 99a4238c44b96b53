/*
 * Shows the pre-tournament pool home list and handles the actions taken from it. onAttach reads
 * the game, pool, type and flags from the arguments and builds two view models: one kept in the
 * parent fragment's store, and an add/remove-entry model keyed by league code. onViewCreated then
 * observes standings payloads, turns each into a PreTournamentDataList and hands it to the
 * adapter. Adapter callbacks route invite, add-bracket, open-entry, delete-entry and
 * previous-pool-alert actions back here for tracking, navigation, entry-screen launches or a
 * delete coroutine wrapped in a progress dialog. onAttach must run before onCreateView and
 * onViewCreated, which skip their work when those view models were never created.
 */
package com.cydevia.brackets.pool.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.brackets.PoolType
import com.cydevia.brackets.common.BracketHintHelper
import com.cydevia.brackets.common.ProgressDialogFragment
import com.cydevia.brackets.entry.ui.EntryActivity
import com.cydevia.brackets.lobby.LobbyHelper
import com.cydevia.brackets.lobby.ui.model.OnAddBracketClickListener
import com.cydevia.brackets.lobby.ui.model.OnEntryClickedListener
import com.cydevia.brackets.lobby.ui.model.OnInviteClickedListener
import com.cydevia.brackets.lobby.viewmodel.AddRemoveEntryViewModel
import com.cydevia.brackets.notifications.server.getLeagueCodeFromGameInstance
import com.cydevia.brackets.pool.ui.adapter.PreTournamentAdapter
import com.cydevia.brackets.pool.ui.decoration.PreTournamentItemDecoration
import com.cydevia.brackets.pool.ui.model.MemberListHeaderModel
import com.cydevia.brackets.pool.ui.model.PreTournamentDataList
import com.cydevia.brackets.pool.ui.model.PreviousBracketAlertModel
import com.cydevia.brackets.pool.ui.model.PreviousPoolAlertActionListener
import com.cydevia.brackets.pool.viewmodel.PoolHomeContainerViewModel
import com.cydevia.brackets.pool.viewmodel.PreTournamentViewModel
import com.cydevia.brackets.pool.viewmodel.model.PoolHomePayload
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.extensions.setPositiveButtonTextColor
import com.cydevia.debug.Diagnostics
import com.cydevia.mainscreen.safeNavigate
import com.cydevia.retrofit.GenericCall
import com.cydevia.ui.hint.HintOverlayFragment
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.ObserverExtensions
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet
import com.cydevia.utils.alerttracking.AlertTrackingDetails
import com.google.android.material.snackbar.Snackbar
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentPoolHomePreTournamentBinding
import kotlinx.coroutines.launch

class PoolHomePreTournamentFragment : Fragment() {
    /**
     * Kept in the parent fragment's store by onAttach, and left null when the game uid, pool id or
     * pool type argument is missing.
     */
    private var poolHomeViewModel: PoolHomeContainerViewModel? = null
    /**
     * Created only when the game uid maps to a league code. Every use is null-safe, so adding or
     * deleting entries does nothing without it.
     */
    private var addRemoveEntryViewModel: AddRemoveEntryViewModel? = null
    /**
     * Scoped to the bracket games navigation graph, so it outlives this fragment and keeps the
     * per-session email-sent flag between visits.
     */
    private var preTournamentViewModel: PreTournamentViewModel? = null
    /**
     * Set only between onCreateView and onDestroyView; posted callbacks reach it through null-safe
     * calls.
     */
    private var binding: FragmentPoolHomePreTournamentBinding? = null
    /**
     * Owned by this fragment. onResume assigns it to the pool view model, so actions tracked
     * through the view model share its brackets and alert attributes.
     */
    private val omnitureData = OmnitureData.newInstance("bracket pool home", null)

    // Forces the list item decorations to be invalidated once the view has been resumed.
    private var forceInvalidateItemDecorationOnResume = false

    /**
     * Holds only the sign of the latest scroll delta. Pagination fires only while it is true, so
     * scrolling back up past the threshold row requests nothing.
     */
    private var isScrollingDown = false

    /**
     * Kept so hideProgressDialog can dismiss the instance that showProgressDialog created.
     */
    private var progressDialogFragment: ProgressDialogFragment? = null

    // Entry currently being considered for deletion; used again when a failed delete is retried.
    private var entryIdToBeDeleted: String? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.getString("extraGameUid")?.let { gameUid ->
            getLeagueCodeFromGameInstance(gameUid)?.let {
                addRemoveEntryViewModel = ViewModelProvider(this, AddRemoveEntryViewModel.Companion.AddRemoveEntryViewModelFactory(it)).get(AddRemoveEntryViewModel::class.java)
            }

            // Passing parentFragment as the store owner makes this instance shared with any other
            // child that asks the parent's store for the same class.
            parentFragment?.let { parentFragment ->
                SafeLet.safeLet(arguments?.getString("extraPoolId"), arguments?.getString("extraPoolType")) { poolId, poolType ->
                    val type = PoolType.fromString(poolType)
                    this.poolHomeViewModel = ViewModelProvider(
                        parentFragment,
                        PoolHomeContainerViewModel.Companion.PoolHomeContainerViewModelFactory(
                            gameUid,
                            poolId,
                            arguments?.getBoolean("extraIsPreSelectionSunday"),
                            arguments?.getBoolean("extraHasTournamentStarted"),
                            type
                        )
                    ).get(PoolHomeContainerViewModel::class.java)
                    // Reads leagueCode from the view model created just above, so it is null when
                    // no league code was found. The flag is true only for CHALLENGE pools.
                    omnitureData.setBracketsAttributes(this.addRemoveEntryViewModel?.leagueCode, (type == PoolType.CHALLENGE))
                } ?: run {
                    // A missing pool id or type throws only when diagnostics are enabled.
                    // Otherwise the fragment carries on with a null pool view model, and every
                    // observer that needs it is skipped.
                    if (Diagnostics.getInstance().isEnabled) {
                        throw IllegalStateException("Missing required parameter for PoolHomePreTournamentFragment")
                    }
                }

                // Alert tracking details are applied only when a parent fragment exists, because
                // this block sits inside that check.
                arguments?.getParcelable<AlertTrackingDetails>("alertTrackingDetails")?.apply {
                    omnitureData.setAlertTrackingDetails(this)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The guard keeps the first instance across view recreation, since the property survives
        // onDestroyView.
        if (preTournamentViewModel == null) {
            val activityVm: PreTournamentViewModel by navGraphViewModels(R.id.bracket_games_graph)
            preTournamentViewModel = activityVm

            // Rebinding to a different pool clears the session email flag, so an alert sent for
            // pool A doesn't hide pool B's alert. Re-entering the pool that is still bound keeps
            // the flag.
            if (activityVm.boundToPoolId != arguments?.getString("extraPoolId")) {
                activityVm.boundToPoolId = arguments?.getString("extraPoolId")
                activityVm.setUserHasSentEmailDuringCurrentSession(false)
            }
        }

        binding = FragmentPoolHomePreTournamentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        // The adapter is a fragment field that survives view recreation. Detaching it stops it
        // from keeping a reference to the destroyed RecyclerView.
        binding?.poolHomePreTournamentRecycler?.adapter = null
        binding = null
        super.onDestroyView()
    }

    private val onInviteClickedListener = object : OnInviteClickedListener {
        override fun onInviteClicked(poolName: String, poolUrl: String, poolPassword: String?, currentUserFullName: String?, isManager: Boolean) {
            // Any open hint overlay is closed before the share flow starts.
            getHintOverlayFragment()?.closeHint()
            // Needs both a context and the league int. If either is null, nothing is tracked and
            // no link is sent.
            SafeLet.safeLet(context, this@PoolHomePreTournamentFragment.poolHomeViewModel?.leagueInt) { ctx, leagueInt ->
                trackPoolHomeInviteClickAction(isManager)
                LobbyHelper.sendInviteLink(ctx, poolName, poolUrl, poolPassword, leagueInt, currentUserFullName, isManager)
            }
        }
    }

    private val onAddBracketClickedListener = object : OnAddBracketClickListener {
        override fun onAddBracketClicked(isBpc: Boolean, gameUid: String, poolId: String) {
            // Once onResume has run, the view model's omnitureData is this fragment's instance.
            poolHomeViewModel?.omnitureData?.trackAction_poolHomeClick("add bracket")
            // The outcome comes back through addEntryResponseLiveData or addEntryErrorLiveData,
            // both observed in onViewCreated.
            addRemoveEntryViewModel?.addEntry(gameUid, poolId)
        }
    }

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is started. Only result code 100 that carries a message extra produces a
     * snackbar; any other result is ignored.
     */
    private val startActivityForResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == 100) {
            SafeLet.safeLet(binding?.bracketsPoolHomeSnackbarAnchor, result.data?.getStringExtra(
                "deletedEntryMessageExtra"
            )) { anchorView, message ->
                Snackbar
                    .make(anchorView, message, Snackbar.LENGTH_LONG)
                    .setAnchorView(anchorView)
                    .show()
            }
        }
    }

    private val onEntryClickedListener = object : OnEntryClickedListener {
        override fun onEntryClicked(gameUid: String, poolId: String, entryId: String) {
            SafeLet.safeLet(poolHomeViewModel, context) { poolHomeViewModel, ctx ->
                poolHomeViewModel.omnitureData?.trackAction_poolHomeClick("full bracket")
                // Passing the launcher routes the entry screen's result to the handler above,
                // which shows its deleted-entry message.
                EntryActivity.launchActivity(ctx, gameUid, entryId, poolHomeViewModel.poolType, startActivityForResultLauncher)
            }
        }

        override fun onDeleteEntryClicked(entryId: String, entryName: String) {
            poolHomeViewModel?.trackDeleteEntryClicked()
            // Stored before the dialog opens so the failure dialog in requestDeleteEntry can reuse
            // the id for its retry.
            entryIdToBeDeleted = entryId
            context?.let { ctx ->
                val builder = AlertDialog.Builder(ctx)
                builder.setTitle(getString(R.string.brackets_delete_entry_confirmation_title, entryName))
                builder.setMessage(getString(R.string.brackets_delete_entry_confirmation_message))
                builder.setPositiveButton(R.string.label_delete) { _, _ ->

                    requestDeleteEntry(entryId)
                    // Tracking runs after the delete coroutine has been launched, so it doesn't
                    // wait for the network call.
                    poolHomeViewModel?.trackDeleteEntrySelection(true)
                }
                builder.setNegativeButton(R.string.label_cancel) { dialog, _ ->
                    poolHomeViewModel?.trackDeleteEntrySelection(false)
                    dialog.dismiss()
                }
                val dialog = builder.show()
                // Applied after show() because an AlertDialog only creates its buttons once it is
                // shown.
                dialog.setPositiveButtonTextColor(ArrowheadThemeUtils.getColor(ctx, R.attr.graphic_alert_color))
            }
        }
    }

    private val onPreviousPoolAlertActionListener = object : PreviousPoolAlertActionListener {
        override fun onSendAlertClicked() {
            // Navigation happens only when the payload holds a pool, but the click is tracked
            // either way.
            poolHomeViewModel?.payload?.pool?.let {
                findNavController().safeNavigate(
                    R.id.action_pool_home_to_previous_pool_email_form,
                    R.id.bracket_pool_home_dest,
                    PreviousPoolEmailFormFragment.buildArgs(it.id, it.name, poolHomeViewModel?.leagueInt, omnitureData)
                )
            }
            trackPreviousPoolAlertInteraction("click", "open send alert modal")
        }

        // Tracks the impression at most once until onResume resets the flag, and never once the
        // user has sent the email this session.
        override fun onAlertLoaded() {
            poolHomeViewModel?.let { poolHomeViewModel ->
                if (!poolHomeViewModel.alertImpressionTrackedFromBinding &&
                    preTournamentViewModel?.userSentPoolEmailLiveData?.value != true
                ) {
                    poolHomeViewModel.alertImpressionTrackedFromBinding = true
                    trackPreviousPoolAlertInteraction("impression")
                }
            }
        }
    }

    /**
     * Declared after the listener properties because Kotlin initializes properties in order;
     * moving it above them would hand the adapter null listeners. It is built once per fragment
     * and reattached to each new RecyclerView.
     */
    internal val adapter = PreTournamentAdapter(onInviteClickedListener, onAddBracketClickedListener, onEntryClickedListener, onPreviousPoolAlertActionListener)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { binding ->
            binding.poolHomePreTournamentRecycler.addItemDecoration(PreTournamentItemDecoration(binding.poolHomePreTournamentRecycler.context))
            binding.poolHomePreTournamentRecycler.adapter = adapter
            poolHomeViewModel?.let { poolHomeViewModel ->
                ObserverExtensions.observeOnce(poolHomeViewModel.poolStandingsPayloadLiveData, viewLifecycleOwner) { payload ->
                    if (payload?.pool?.isBpm() == true) {
                        binding.poolHomePreTournamentRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                                isScrollingDown = dy > 0
                            }

                            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                            }
                        })

                        binding.poolHomePreTournamentRecycler.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
                            override fun onChildViewAttachedToWindow(view: View) {
                                this@PoolHomePreTournamentFragment.binding?.poolHomePreTournamentRecycler?.let { recyclerView ->
                                    recyclerView.layoutManager?.let { layoutManager ->
                                        if (isScrollingDown && layoutManager.getPosition(view) == adapter.itemCount - 10) {
                                            this@PoolHomePreTournamentFragment.poolHomeViewModel?.payload?.paginationInfo?.let {
                                                // Another page is requested only when the current
                                                // payload's pagination info reports one.
                                                if (it.hasNextPage) this@PoolHomePreTournamentFragment.poolHomeViewModel?.requestStandings(true)
                                            }
                                        }
                                    }
                                }
                            }

                            override fun onChildViewDetachedFromWindow(view: View) {
                            }
                        })
                    }
                }

                // Every non-null payload rebuilds the whole list rather than patching the adapter.
                poolHomeViewModel.poolStandingsPayloadLiveData.observe(viewLifecycleOwner) { payload ->
                    if (payload != null) {
                        val listData = PreTournamentDataList.build(
                            gameUid = payload.gameUid,
                            pool = payload.pool,
                            entries = payload.entries,
                            userEntries = payload.userEntries,
                            participants = payload.participants,
                            isUserPoolManager = poolHomeViewModel.isUserManager,
                            isPreSelectionSunday = poolHomeViewModel.isPreSelectionSunday(),
                            poolEmailSentDuringSession = preTournamentViewModel?.userSentPoolEmailLiveData?.value ?: false
                        )
                        // Decorations need redrawing when the member list header moves or onResume
                        // forced it. For example, a header moving from index 5 to 7 counts as
                        // changed. The first payload, while dataList is still null, counts only
                        // when forced.
                        val memberListHeaderIndexChanged = forceInvalidateItemDecorationOnResume ||
                            (adapter.dataList != null && listData.memberListHeaderIndex != (adapter.dataList?.memberListHeaderIndex ?: -1))

                        // Item decorations are only invalidated while the RecyclerView is idle and not computing a layout.
                        val isComputingLayout = binding.poolHomePreTournamentRecycler.isComputingLayout
                        val scrollState = binding.poolHomePreTournamentRecycler.scrollState
                        val scrollStateIdle = (scrollState == RecyclerView.SCROLL_STATE_IDLE)

                        adapter.dataList = listData
                        // When the list is scrolling or laying out, the forced flag stays set and
                        // the invalidation is retried on the next payload.
                        if (memberListHeaderIndexChanged && !isComputingLayout && scrollStateIdle) {
                            forceInvalidateItemDecorationOnResume = false
                            // Posted so the invalidation runs in a later message, after the new
                            // data set has been handed to the adapter.
                            binding.poolHomePreTournamentRecycler.post { binding.poolHomePreTournamentRecycler.invalidateItemDecorations() }
                        }
                        // Non-paged payloads return to the top; paged loads keep the scroll
                        // position so appended pages don't jump.
                        if (!payload.hasPagedData) binding.poolHomePreTournamentRecycler.post { binding.poolHomePreTournamentRecycler.scrollToPosition(0) }

                        // Checked on every payload; showOpenInvitesHintIfNeeded debounces repeated
                        // calls.
                        showOpenInvitesHintIfNeeded(payload)
                    }
                }
            }

            // When the flag turns true, the list is rebuilt from the latest payload so the alert
            // reflects the sent email. A false value leaves the list unchanged.
            preTournamentViewModel?.userSentPoolEmailLiveData?.let { model ->
                model.observe(viewLifecycleOwner) { userSentPoolEmail ->
                    if (userSentPoolEmail) {
                        poolHomeViewModel?.poolStandingsPayloadLiveData?.value?.let { payload ->
                            PreTournamentDataList.build(
                                gameUid = payload.gameUid,
                                pool = payload.pool,
                                entries = payload.entries,
                                userEntries = payload.userEntries,
                                participants = payload.participants,
                                isUserPoolManager = poolHomeViewModel?.isUserManager ?: false,
                                isPreSelectionSunday = poolHomeViewModel?.isPreSelectionSunday() ?: false,
                                poolEmailSentDuringSession = userSentPoolEmail
                            ).let {
                                adapter.dataList = it
                            }
                        }
                    }
                }
            }

            // Plain let on nullable values; the null check inside decides whether both observers
            // get registered.
            addRemoveEntryViewModel.let { viewModel ->
                poolHomeViewModel.let { poolHomeViewModel ->
                    if (viewModel != null && poolHomeViewModel != null) {
                        viewModel.addEntryResponseLiveData.observe(viewLifecycleOwner) {
                            it?.let { addEntryResponsePayload ->
                                if (poolHomeViewModel.isPreSelectionSunday()) {
                                    poolHomeViewModel.requestStandings()
                                } else {
                                    context?.let { ctx ->
                                        EntryActivity.launchActivity(
                                            ctx,
                                            addEntryResponsePayload.gameUid,
                                            addEntryResponsePayload.entryId,
                                            addEntryResponsePayload.poolType,
                                            startActivityForResultLauncher
                                        )
                                    }
                                }
                                viewModel.clearAddEntryResponse()
                            }
                        }
                        viewModel.addEntryErrorLiveData.observe(viewLifecycleOwner) {
                            // Any non-null error value shows the toast.
                            it?.let { _ ->
                                Toast.makeText(context, R.string.there_was_a_problem_adding_a_new_bracket, Toast.LENGTH_LONG).show()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Finds the member list header's current position and anchors the open-invites hint to its
     * view. If that row has no laid-out view holder, it logs and stops. The overlay goes into the
     * parent's child fragment manager only if none is there yet, and the hint is marked shown only
     * when it is added.
     */
    private val showHintRunnable = Runnable {
        val items = adapter.dataList?.items ?: return@Runnable
        val memberListHeaderIndex = items.indexOfFirst { it is MemberListHeaderModel }
        val targetView = binding?.poolHomePreTournamentRecycler?.findViewHolderForAdapterPosition(memberListHeaderIndex)?.itemView
        if (targetView == null) {
            Diagnostics.w(TAG, "Target hint view doesn't exist")
            return@Runnable
        }
        val hintConfig = BracketHintHelper.buildNonManagerOpenInvitesHintConfig(
            targetView,
            (parentFragment as? PoolHomeContainerFragment)?.getPoolHomeContainer()
        )
        if (hintConfig != null) {
            parentFragment?.childFragmentManager?.let { fm ->
                if (getHintOverlayFragment() == null) {
                    fm.beginTransaction()
                        .add(R.id.tip_container, HintOverlayFragment.newInstance(hintConfig), HintOverlayFragment.TAG)
                        .addToBackStack(null)
                        .commitAllowingStateLoss()
                    poolHomeViewModel?.setNonManagerOpenInviteHintShown()
                }
                return@Runnable
            }
        }
        Diagnostics.w(TAG, "Hint config is null")
    }

    override fun onResume() {
        super.onResume()
        // All resume work depends on the pool view model; without it nothing is tracked.
        poolHomeViewModel?.let { model ->
            ViewGuidProvider.getInstance().startSection(this)
            model.omnitureData = omnitureData
            // While inConfigChange is set, state tracking, the alert impression and the pixel call
            // are skipped for this resume. The flag is cleared at the end so the next resume
            // tracks normally.
            if (!model.inConfigChange) {
                // Consumed by the standings observer, which redraws decorations on the next
                // payload after a real resume.
                forceInvalidateItemDecorationOnResume = true
                omnitureData.trackState(this::class.java.simpleName)
                // Reset on each real resume, and starts as true when the email was already sent so
                // no impression follows.
                model.alertImpressionTrackedFromBinding = preTournamentViewModel?.userSentPoolEmailLiveData?.value ?: false
                // From onResume, an impression is sent only when the alert row is on screen;
                // otherwise onAlertLoaded can still send it when the row binds.
                if (!model.alertImpressionTrackedFromBinding && shouldSendImpressionTracking()) {
                    model.alertImpressionTrackedFromBinding = true
                    trackPreviousPoolAlertInteraction("impression")
                }
                // A pixel URL, when the view model provides one, is requested through GenericCall.
                model.getPixelTrackingUrl()?.let { GenericCall.call(it) }
            }
            model.inConfigChange = false
        }
    }

    /**
     * @return True, if the PreviousBracketAlertModel lies between the first completely visible and the last visible item
     */
    private fun shouldSendImpressionTracking(): Boolean {
        // Example: first completely visible position 2 and last visible 6 give true for an alert
        // at 4 and false for one at 7. Any -1 position, or a missing adapter or layout manager,
        // gives false.
        var previousBracketAlertModelIsVisible = false
        val preTournamentAdapter = binding?.poolHomePreTournamentRecycler?.adapter as? PreTournamentAdapter
        val previousBracketAlertPosition = preTournamentAdapter?.dataList?.items?.indexOfFirst { it is PreviousBracketAlertModel }
        val linearLayoutManager = binding?.poolHomePreTournamentRecycler?.layoutManager as? LinearLayoutManager
        val firstVisibleViewPosition = linearLayoutManager?.findFirstCompletelyVisibleItemPosition()
        val lastVisibleViewPosition = linearLayoutManager?.findLastVisibleItemPosition()
        SafeLet.safeLet(previousBracketAlertPosition, firstVisibleViewPosition, lastVisibleViewPosition) { position, firstVisiblePosition, lastVisiblePosition ->
            previousBracketAlertModelIsVisible = (position != -1 && firstVisiblePosition != -1 && lastVisiblePosition != -1 && position in firstVisiblePosition..lastVisiblePosition)
        }
        return previousBracketAlertModelIsVisible
    }

    private fun showOpenInvitesHintIfNeeded(payload: PoolHomePayload) {
        if (poolHomeViewModel?.shouldShowNonManagerOpenInviteHint(payload) == true) {
            view?.apply {
                // Removing the pending runnable before reposting collapses a burst of payloads
                // into a single run 300 ms after the last one.
                removeCallbacks(showHintRunnable)
                postDelayed(showHintRunnable, 300)
            }
        }
    }

    private fun getHintOverlayFragment(): HintOverlayFragment? {
        // Searches the parent's child fragment manager, which is where showHintRunnable adds the
        // overlay.
        return parentFragment?.childFragmentManager?.fragments
            ?.find { it is HintOverlayFragment }
            ?.let { it as HintOverlayFragment }
    }

    private fun trackPoolHomeInviteClickAction(isManager: Boolean) {
        // Goes through the view model's omnitureData, which onResume sets to this fragment's
        // instance.
        poolHomeViewModel?.omnitureData?.apply {
            trackAction("brackets interaction") {
                setModuleName("pool home")
                setModuleLocation("invite cta")
                setModuleAction("click")
                setModuleCampaign("brackets")
                setClickText(if (isManager) "invite - manager" else "invite - participant")
            }
        }
    }

    private fun trackPreviousPoolAlertInteraction(moduleAction: String, clickText: String? = null) {
        // Uses the fragment's own omnitureData directly, so it still works before onResume has
        // handed it to the view model.
        omnitureData.run {
            trackAction("brackets interaction") {
                setModuleName("pool home")
                setModuleLocation("pool is back alert")
                setModuleAction(moduleAction)
                // Impression events pass no click text, so that attribute is left unset.
                if (!clickText.isNullOrEmpty()) setClickText(clickText)
                setModuleCampaign("brackets")
            }
        }
    }

    /**
     * Requests that the specified entry should be deleted.  If the call
     * fails, an alert is presented with a retry option.
     */
    private fun requestDeleteEntry(entryId: String) {
        // Nothing happens when the pool view model or its game uid is null.
        poolHomeViewModel?.gameUid?.run {
            // Runs in lifecycleScope, so the coroutine is cancelled once the fragment is
            // destroyed.
            lifecycleScope.launch {
                showProgressDialog()
                // Suspends until removal finishes. The result is null when the add/remove view
                // model is missing, in which case neither branch below runs.
                val result = addRemoveEntryViewModel?.removeEntry(
                    gameUid = this@run,
                    entryId = entryId
                )
                hideProgressDialog()
                if (result?.isFailure == true) {
                    // The retry uses the stored entryIdToBeDeleted, which matches entryId for a
                    // delete started from the confirmation dialog.
                    SafeLet.safeLet(context, entryIdToBeDeleted) { ctx, deletedEntryId ->
                        AlertDialog.Builder(ctx)
                            .apply {
                                setTitle(getString(R.string.brackets_delete_entry_error_title))
                                setMessage(getString(R.string.brackets_delete_entry_error_message))
                                // The retry calls this method again, so each further failure opens
                                // another error dialog.
                                setPositiveButton(R.string.brackets_try_again) { _, _ ->
                                    requestDeleteEntry(deletedEntryId)
                                }
                                setNegativeButton(R.string.label_cancel, null)
                            }
                            .show()
                    }
                } else if (result != null) {
                    // On success a snackbar confirms the delete, and fresh standings are requested
                    // so the entry leaves the list.
                    binding?.bracketsPoolHomeSnackbarAnchor?.let {
                        Snackbar
                            .make(
                                it,
                                getString(R.string.brackets_delete_entry_success_confirmation),
                                Snackbar.LENGTH_LONG
                            )
                            .setAnchorView(it)
                            .show()
                    }
                    this@PoolHomePreTournamentFragment.poolHomeViewModel?.requestStandings()
                }
            }
        }
    }

    private fun showProgressDialog() {
        // A new dialog instance is created on each call, replacing any earlier reference.
        progressDialogFragment = ProgressDialogFragment()
        progressDialogFragment!!.show(childFragmentManager, "ProgressDialogFragment")
    }

    private fun hideProgressDialog() {
        // Allows state loss because the coroutine may resume after the fragment's state has been
        // saved.
        progressDialogFragment?.dismissAllowingStateLoss()
        progressDialogFragment = null
    }

    companion object {
        private const val TAG = "PoolHomePreTournamentFragment"

        /**
         * Stores the keys that onAttach reads. A null poolType is stored as the string "null",
         * since Kotlin's toString on a nullable receiver returns that text, so the pool type
         * argument is never missing.
         */
        fun newInstance(gameId: String, poolId: String, isPreSelectionSunday: Boolean?, hasTournamentStarted: Boolean?, poolType: PoolType?, alertTrackingDetails: AlertTrackingDetails?): PoolHomePreTournamentFragment {
            return PoolHomePreTournamentFragment().apply {
                arguments = bundleOf(
                    "extraGameUid" to gameId,
                    "extraPoolId" to poolId,
                    "extraIsPreSelectionSunday" to isPreSelectionSunday,
                    "extraHasTournamentStarted" to hasTournamentStarted,
                    "extraPoolType" to poolType.toString(),
                    "alertTrackingDetails" to alertTrackingDetails
                )
            }
        }
    }
}
