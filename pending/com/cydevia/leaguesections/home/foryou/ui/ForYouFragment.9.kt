package com.cydevia.leaguesections.home.foryou.ui

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.cydevia.common.torq.handlers.ScoresBaseTorqHandler
import com.cydevia.common.video.model.HighlightModel
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.redzone.RedZoneScoresProvider
import com.cydevia.eventdetails.redzone.ui.ScoresRedZoneFragment
import com.cydevia.eventdetails.redzone.ui.adapters.RedZoneScoresAdapter
import com.cydevia.eventdetails.redzone.viewmodel.RedZoneScoresHostContainer
import com.cydevia.leaguesections.home.common.ui.model.HomeFeedContentInfoModel
import com.cydevia.leaguesections.home.common.ui.model.TroubleshootLongClickListener
import com.cydevia.leaguesections.home.common.ui.viewholder.HomeViewHolderHelper
import com.cydevia.leaguesections.home.foryou.viewmodel.ForYouViewModel
import com.cydevia.leaguesections.home.ui.IRecommenderFragment
import com.cydevia.leaguesections.home.ui.debug.copyContentInfoToClipboard
import com.cydevia.leaguesections.home.ui.debug.showContentDebugMenu
import com.cydevia.leaguesections.home.viewmodel.HomeViewModel
import com.cydevia.leaguesections.news.tentpole.ui.viewmodel.ITentPoleWithScores
import com.cydevia.leaguesections.news.viewmodels.AAGType
import com.cydevia.leaguesections.news.viewmodels.CurrentRedZoneTypeConfig
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardTeamGame
import com.cydevia.mainscreen.ISupportReselection
import com.cysario.sclib.databinding.FragmentForYouBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ForYouFragment : Fragment(), ISupportReselection, RedZoneScoresHostContainer,
    IRecommenderFragment {

    private var binding: FragmentForYouBinding? = null
    private var homeViewModel: HomeViewModel? = null
    private var refreshButtonDismissJob: Job? = null
    private var viewModel: ForYouViewModel? = null

    companion object {

        private val TAG = ForYouFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(): ForYouFragment = ForYouFragment()

    }

    /**
     * Each call re-reads viewModel and the current payload instead of capturing them, so the
     * provider follows refreshes and yields empty results once viewModel is null.
     */
    private fun getTentPoleRedZoneScoresProvider(tentPoleId: String): RedZoneScoresProvider =
        object : RedZoneScoresProvider {
            override fun getRedZoneGames(
                openedFromFavorites: Boolean,
                openedLeagueCode: Int?,
                hasLeagueSeparator: Boolean
            ): MutableList<RedZoneScoresAdapter.IRedZoneScoresItem> =
                mutableListOf<RedZoneScoresAdapter.IRedZoneScoresItem>().apply {
                    addAll(
                        viewModel
                            ?.tentPolePayloadLiveData?.value?.tentPoles
                            ?.find {
                                it.coreModel.relatedDynamicTopicId == tentPoleId
                            }.let { it as? ITentPoleWithScores? }?.scoreboards
                            ?.filter {
                                // Only team games with both teams known are offered; other
                                // scoreboard types and TBD matchups are dropped.
                                it is BaseScoreboardTeamGame && !it.hasTbdTeam
                            }
                            .orEmpty()
                    )
                }

            override fun getScoresLiveData(): LiveData<out Any?> =
                viewModel
                    ?.tentPoleRepository
                    ?.getTorqHandlerForTentPole(tentPoleId).let { torqHandler ->
                        (torqHandler as? ScoresBaseTorqHandler)?.eventsLiveData
                    } ?: run {
                    // With diagnostics enabled this throws IllegalStateException. Otherwise an
                    // empty MutableLiveData is returned, which never emits, when the handler is
                    // missing or not a ScoresBaseTorqHandler.
                    if (Diagnostics.isEnabled) {
                        error("Unable to get scoresLiveData from tent pole torq handler for $tentPoleId")
                    }
                    MutableLiveData()
                }

            override fun setHighlightsUpdatable(updatable: Boolean) {
                // Intentionally a no-op.
            }

            override fun getHighlights(): List<HighlightModel> =
                viewModel
                    ?.getTentPoleHighlightsForTentPoleId(tentPoleId)
                    ?.map { HighlightModel(it) }
                    .orEmpty()

            // This re-requests the whole For You feed, not just this tent pole, and always reports
            // that a refresh started.
            override fun refreshScores(): Boolean {
                viewModel?.request()
                return true
            }

            // False when the view model, payload or matching tent pole is missing, or when it has
            // no scoreboards.
            override fun hasScoresFromServer(): Boolean =
                viewModel
                    ?.tentPolePayloadLiveData?.value?.tentPoles
                    ?.find { it.coreModel.relatedDynamicTopicId == tentPoleId }
                    ?.let { it as? ITentPoleWithScores? }
                    ?.scoreboards?.isNotEmpty() == true

            override fun hasRecentTorqData(): Boolean =
                (viewModel
                    ?.tentPoleRepository
                    ?.getTorqHandlerForTentPole(tentPoleId) as? ScoresBaseTorqHandler)
                    ?.hasRecentTorqData() == true

            override fun handleMessage(
                topic: String,
                eventType: String?,
                message: String
            ) {
                (viewModel
                    ?.tentPoleRepository
                    ?.getTorqHandlerForTentPole(tentPoleId) as? ScoresBaseTorqHandler)
                    ?.handleMessage(topic, eventType, message)
            }

            override fun onRedZoneDismissed() {
                viewModel?.setResumeAfterScoresRedzone()
            }
        }

    override fun getRedZoneScoresProvider(): RedZoneScoresProvider =
        when {
            // Order matters: SAAG wins even when a tent pole id is also set, and featured games is
            // the fallback when neither applies.
            viewModel?.currentRedZoneTypeConfig?.aagType == AAGType.SAAG -> {
                getSAAGRedZoneScoresProvider()
            }
            viewModel?.currentRedZoneTypeConfig?.tentPoleId != null -> {
                // The id was null-checked on the line above but is read again through the nullable
                // chain, so orEmpty only satisfies the type.
                getTentPoleRedZoneScoresProvider(viewModel?.currentRedZoneTypeConfig?.tentPoleId.orEmpty())
            }
            else -> {
                getFeaturedGamesProvider()
            }
        }

    private fun launchRedZoneFragment(
        baseTeamGame: BaseScoreboardTeamGame,
        aagType: AAGType?
    ) {
        // The red zone config and selected game are stored before the dialog is shown, so
        // getRedZoneScoresProvider and the dialog see this launch rather than a previous one.
        viewModel?.setCurrentRedZoneTypeConfig(
            CurrentRedZoneTypeConfig(
                aagType = aagType
            )
        )
        viewModel?.setCurrentSelectedRedZoneGameId(
            baseTeamGame.eventCbsId
        )

        // The tag passed to show() must stay identical to the one isScoresRedzoneShown() searches
        // for, or the dialog will never be found. commitNowAllowingStateLoss is only attempted
        // when state is not yet saved and this fragment is attached to parentFragmentManager,
        // because setMaxLifecycle fails for a fragment that manager does not hold.
        ScoresRedZoneFragment.newInstance(baseTeamGame).show(parentFragmentManager, "ScoresRedZoneFragment")
        // Drop this fragment back to STARTED while the red zone dialog is shown.
        if (!parentFragmentManager.isStateSaved && isAdded &&
            parentFragmentManager.fragments.contains(this)
        ) {
            parentFragmentManager.beginTransaction()
                .setMaxLifecycle(this, Lifecycle.State.STARTED)
                .commitNowAllowingStateLoss()
        }
    }

    private fun isScoresRedzoneShown(): Boolean = parentFragmentManager.findFragmentByTag("ScoresRedZoneFragment") != null

    override fun trackMaxViewedPosition() {
        viewModel?.let {
            // The position is read before clearMaxViewedPosition runs, and clearing happens even
            // when homeViewModel is null, so each report starts from a fresh maximum.
            val maxViewedPosition = it.maxViewedPosition
            homeViewModel?.trackMaxViewedPosition(
                TAG,
                maxViewedPosition,
                recommenderRequestId = viewModel?.recommenderRequestIdForMaxViewedPosition
            )
        }
        viewModel?.clearMaxViewedPosition()
    }

    private fun setUpRefreshButton() {
        // Set up refresh button.
        binding?.refreshButton?.setOnClickListener {
            // The dismissal is started before the request, with no delay.
            viewLifecycleOwner.lifecycleScope.launch {
                dismissRefreshButtonIfVisible()
                viewModel?.request()
            }
        }
    }

    /**
     * With a null delay the layout is hidden on the next dispatch, not synchronously. Because the
     * job uses the view lifecycle scope, it is cancelled when the view is destroyed.
     */
    private fun dismissRefreshButtonIfVisible(delayBeforeDismiss: Long? = null) {
        // We should only do this if the refresh button layout is being shown.
        if (binding?.refreshButtonLayout?.isVisible == true) {
            // Cancel any pending dismissal before scheduling a new one.
            refreshButtonDismissJob?.cancel()
            refreshButtonDismissJob = viewLifecycleOwner.lifecycleScope.launch {
                delayBeforeDismiss?.let { delay(it) }
                binding?.refreshButtonLayout?.isVisible = false
            }
        }
    }

    private fun getTroubleshootLongPressListener(): TroubleshootLongClickListener = object : TroubleshootLongClickListener {
        override fun onSingleFingerLongClick(
            contentInfoModel: HomeFeedContentInfoModel?,
            rawX: Float,
            rawY: Float
        ) {
            // The fragment may be detached when a long press arrives, so the context is re-checked
            // for null.
            if (isAdded) {
                val context = context
                if (context != null && contentInfoModel != null) {
                    // Items without a recommender content id can't use the debug menu, so their
                    // info is copied to the clipboard instead.
                    if (contentInfoModel.recommenderContentId.isNullOrBlank()) {
                        copyContentInfoToClipboard(context, contentInfoModel)
                    } else {
                        binding?.root?.let {
                            showContentDebugMenu(it, context, contentInfoModel, rawX, rawY)
                        }
                    }
                }
            }
        }

        override fun onTwoFingerLongClick(
            contentInfoModel: HomeFeedContentInfoModel?,
            rawX: Float,
            rawY: Float
        ) {
            if (isAdded) {
                val context = context
                if (context != null && contentInfoModel != null) {
                    binding?.root?.let { contentLayout ->
                        HomeViewHolderHelper.showTroubleshootMenu(
                            contentLayout = contentLayout,
                            context = context,
                            parentFragmentManager = parentFragmentManager,
                            feedbackArguments = buildFeedbackArguments(contentInfoModel.recommenderContentId),
                            rawX = rawX,
                            rawY = rawY
                        )
                    }
                }
            }
        }
    }
}
