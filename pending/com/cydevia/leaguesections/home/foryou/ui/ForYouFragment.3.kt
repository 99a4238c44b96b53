package com.cydevia.leaguesections.home.foryou.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.ads.InlineAdsHelper
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.data.video.EventsManager
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.redzone.viewmodel.RedZoneScoresHostContainer
import com.cydevia.leaguesections.home.common.ui.DraftEntryFragmentDelegate
import com.cydevia.leaguesections.home.common.ui.animateRefreshButtonSlideIn
import com.cydevia.leaguesections.home.foryou.viewmodel.ForYouViewModel
import com.cydevia.leaguesections.home.ui.IRecommenderFragment
import com.cydevia.leaguesections.home.viewmodel.EcsTrackerViewModel
import com.cydevia.mainscreen.ISupportReselection
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.observeChanges
import com.cysario.sclib.databinding.FragmentForYouBinding

class ForYouFragment : Fragment(), ISupportReselection, RedZoneScoresHostContainer, IRecommenderFragment {

    companion object {
        private val TAG: String = ForYouFragment::class.java.simpleName

        fun newInstance(): ForYouFragment {
            return ForYouFragment()
        }
    }

    var binding: FragmentForYouBinding? = null
    private var ecsTrackingViewModel: EcsTrackerViewModel? = null
    var viewModel: ForYouViewModel? = null
    /**
     * Lambdas defer the viewModel and Omniture lookups, since viewModel is null when this delegate
     * is built.
     */
    private val draftEntryDelegate = DraftEntryFragmentDelegate(
        this,
        { viewModel?.draftEntryDelegate },
        { getOmnitureData() }
    )
    private val adHandler = InlineAdsHelper()
    private var firstInlineAdModel: InlineAdModel? = null

    //--------------------------
    //private members
    //--------------------------

    private fun setUpObservers() {
        // With no viewModel, none of these observers are attached.
        viewModel?.let { viewModel ->

            viewModel.isRequestingLiveData.observe(viewLifecycleOwner, { isRequesting ->
                (binding?.forYouRefreshLayout)?.isRefreshing = isRequesting
            })

            viewModel.forYouPayloadLiveData.observe(viewLifecycleOwner, {
                // The flag is cleared before anything else, so only the first payload after it was
                // set resets recommender and ECS impression tracking. Later payloads just rebuild
                // the list.
                if (this@ForYouFragment.viewModel?.finalizeEcsDwellsOnNextForYouPayload == true) {
                    this@ForYouFragment.viewModel?.finalizeEcsDwellsOnNextForYouPayload = false
                    recommenderImpressionTrackingProvider.clearItems()
                    ecsTrackingViewModel?.clearEcsImpressions()
                }
                buildDataList()
            })

            viewModel.requestErrorLiveData.observe(viewLifecycleOwner, {
                // A null error leaves the list unchanged.
                it?.let { buildDataList(showErrorState = true) }
            })

            viewModel.nextPageRequestStateLiveData.observe(viewLifecycleOwner, {
                it?.let { buildDataList() }
            })

            viewModel.FASTChannelPayloadLiveData.observe(viewLifecycleOwner, {
                buildDataList()
            })

            viewModel.saagGamesLiveData.observe(viewLifecycleOwner, {
                if (it != null) {
                    buildDataList()
                }
            })

            viewModel.gameCommentInfoLiveData.observe(viewLifecycleOwner, {
                buildDataList()
            })

            viewModel.relatedGamesLiveData.observe(viewLifecycleOwner, {
                if (it != null) {
                    buildDataList()
                }
            })
            // Tent-pole observers are registered only on supported devices, so tent-pole updates
            // never rebuild the list elsewhere.
            if (viewModel.areTentPolesEnabledForDevice()) {
                viewModel.tentPolePayloadLiveData.observe(viewLifecycleOwner, {
                    buildDataList()
                })
                viewModel.tentPoleContentMapLiveData.observeChanges(viewLifecycleOwner, {
                    buildDataList()
                })
                viewModel.tentPoleGroupingSelectionsLiveData.observeChanges(viewLifecycleOwner, {
                    buildDataList()
                })
            }
            viewModel.torqTopicsNeededLiveData.observe(viewLifecycleOwner, { topicList ->
                Diagnostics.v(TAG) { "topicList: $topicList" }
                // An empty topic list disconnects Torq; any topics reconnect and resubscribe.
                if (topicList.isEmpty()) viewModel.disconnectTorq() else connectTorqAndSubscribe()
            })
            // LiveData redelivers its last value to each new view, so consume() stops the
            // max-lifecycle change from repeating after view recreation.
            viewModel.resumeAfterScoresRedzoneLiveData.observe(viewLifecycleOwner, { value ->
                if (value.isConsumed.not()) {
                    value.consume()
                    // The max lifecycle is raised only while the activity is resumed.
                    // commitAllowingStateLoss lets the transaction go through even if state was
                    // already saved.
                    if (activity?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true) {
                        parentFragmentManager.beginTransaction().setMaxLifecycle(this, Lifecycle.State.RESUMED).commitAllowingStateLoss()
                    }
                }
            })
            // Consuming first means a redelivered trigger never starts a second request.
            viewModel.requestDataTriggerLiveData.observe(viewLifecycleOwner, { value ->
                if (value.isConsumed.not()) {
                    value.consume()
                    requestData()
                }
            })
            draftEntryDelegate.observeFavoritesForDraftPresenceChanges {
                buildDataList()
            }
            FavoritesManager.getInstance().favoriteTeamsLiveData.observe(viewLifecycleOwner, {
                this@ForYouFragment.viewModel?.notifyFavoritesUpdated()
                buildDataList()
            })
            viewModel.shouldShowRefreshNotificationLiveData.observe(viewLifecycleOwner, { shouldShow ->
                if (shouldShow) {
                    animateRefreshButtonSlideIn(binding?.refreshButtonLayout, viewLifecycleOwner) {
                        // After sliding in, the button dismisses itself after 10 * 1000 ms = 10
                        // seconds.
                        dismissRefreshButtonIfVisible(delayBeforeDismiss = 10 * 1000L)
                    }
                } else {
                    dismissRefreshButtonIfVisible()
                }
            })
            viewModel.draftEntryDelegate.draftComponentLiveData.observe(viewLifecycleOwner, {
                buildDataList()
            })
        }

        AppConfigManager.updatedLiveData.observe(viewLifecycleOwner, {
            viewModel?.refreshTopGamesConfig()
            buildDataList()
        })

        EventsManager.listenForVideoUpdates(viewLifecycleOwner) {
            val fastChannelEvent = EventsManager.getFASTChannelEventForHome()
            updateHqSegmentRequestor(fastChannelEvent)
            viewModel?.setFASTChannel(fastChannelEvent)
        }

        // Consumption is recorded under TAG, so this fragment checks the slate once per foreground
        // event. The first emission seen after setup is always skipped, and the flag is then
        // cleared.
        SportCaster.getInstance().appForegroundedLiveData.observe(viewLifecycleOwner, { consumable ->
            viewModel?.let { viewModel ->
                if (viewModel.ignoreFirstAppForegroundConsume.not()) {
                    if (consumable?.consumable == true && consumable.isConsumed(TAG).not()) {
                        consumable.consume(TAG)
                        viewModel.checkIfSlateNeedsRefresh()
                    }
                }
                viewModel.ignoreFirstAppForegroundConsume = false
            }
        })
    }

    /**
     * Does nothing while detached. A null insert index destroys any existing ad. A non-null index
     * builds the model only when none exists, so an index change keeps the current model.
     */
    private fun applyForYouInlineAdFromAppConfig() {
        if (!isAdded) {
            return
        }
        val insertIndex = AppConfigManager.forYouInlineAdInsertIndex
        val existing = firstInlineAdModel

        if (insertIndex == null) {
            if (existing != null) {
                adHandler.destroyAds()
                firstInlineAdModel = null
            }
            return
        }

        if (existing == null) {
            firstInlineAdModel = buildInlineAdModel(this)
        }
    }
}
