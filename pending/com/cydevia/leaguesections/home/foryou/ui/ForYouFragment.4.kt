package com.cydevia.leaguesections.home.foryou.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.cydevia.data.Constants
import com.cydevia.data.persistence.alerts.repository.AlertsManager
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.database.teams.Team
import com.cydevia.debug.Diagnostics
import com.cydevia.favorites.actions.providers.RemoveFavoritesActionProvider
import com.cydevia.leaguesections.home.common.ui.checkIfShouldPromptUserToEnableNotificationsForOverflow
import com.cydevia.leaguesections.home.common.ui.model.HomeFeedContentInfoModel
import com.cydevia.leaguesections.home.common.ui.model.HomeRefreshModel
import com.cydevia.leaguesections.home.common.ui.views.OnContentOverflowMenuClickedListener
import com.cydevia.leaguesections.home.common.ui.views.OnSeeMoreClickedListener
import com.cydevia.leaguesections.home.common.viewmodel.model.RelatedLeague
import com.cydevia.leaguesections.home.common.viewmodel.model.RelatedTeam
import com.cydevia.leaguesections.home.foryou.ui.adapter.ForYouDataList
import com.cydevia.leaguesections.home.foryou.ui.adapter.ForYouListAdapter
import com.cydevia.leaguesections.home.foryou.viewmodel.ForYouViewModel
import com.cydevia.leaguesections.home.ui.HomeFragment
import com.cydevia.leaguesections.home.ui.IRecommenderFragment
import com.cydevia.leaguesections.home.viewmodel.EcsTrackerViewModel
import com.cydevia.leaguesections.home.viewmodel.HomeTrackingModuleLocation
import com.cydevia.leaguesections.home.viewmodel.HomeViewModel
import com.cydevia.eventdetails.redzone.viewmodel.RedZoneScoresHostContainer
import com.cydevia.mainscreen.ISupportReselection
import com.cysario.sclib.databinding.FragmentForYouBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * For You feed screen. It builds the adapter list from the view model payload, pages in more
 * content near the end, and handles overflow menu actions.
 */
class ForYouFragment : Fragment(), ISupportReselection, IRecommenderFragment, RedZoneScoresHostContainer {

    private var adapter: ForYouListAdapter? = null
    private var binding: FragmentForYouBinding? = null
    private var buildDataListJob: Job? = null
    private var ecsTrackingViewModel: EcsTrackerViewModel? = null
    private var homeViewModel: HomeViewModel? = null
    private var viewModel: ForYouViewModel? = null

    private fun buildDataList(showErrorState: Boolean = false) {
        // The error state is built even when there is no payload, and the data list then receives
        // a null payload.
        if ((viewModel?.forYouPayloadLiveData?.value != null) || showErrorState) {
            context?.let { ctx ->
                val isConfigChange: Boolean = homeViewModel?.inConfigChange == true
                val topGamesConfig = viewModel?.topGamesConfig
                // Cancelling the previous build keeps an older, slower build from submitting its
                // list over a newer one.
                buildDataListJob?.cancel()
                // The list is built off the main thread and handed to the adapter on the main thread.
                buildDataListJob = viewLifecycleOwner.lifecycle.coroutineScope.launch {
                    var dataList: ForYouDataList? = null
                    withContext(Dispatchers.Default) {
                        dataList = ForYouDataList(ctx, viewModel?.forYouPayloadLiveData?.value, topGamesConfig)
                    }
                    dataList?.let { builtList ->
                        if (isActive) {
                            withContext(Dispatchers.Main) {
                                // Measured before submitList, so it records whether the user was
                                // already at the top of the old list. Only then do we follow new
                                // items to the top.
                                val scrollToTop = shouldAutoScrollToTop(isConfigChange)
                                // The commit callback runs after the diff is applied, so scrolling
                                // to position 0 targets the new list.
                                adapter?.submitList(builtList.items) {
                                    if (scrollToTop) {
                                        autoScrollToTop()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Config changes never auto-scroll. Otherwise we scroll only if the first item is fully
     * visible.
     */
    private fun shouldAutoScrollToTop(isConfigChange: Boolean): Boolean {
        return when {
            isConfigChange -> false
            else -> {
                (binding?.forYouRecyclerView?.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() == 0
            }
        }
    }

    /**
     * The app bar is expanded only when the parent is a HomeFragment.
     */
    private fun autoScrollToTop() {
        binding?.forYouRecyclerView?.scrollToPosition(0)
        (parentFragment as? HomeFragment)?.expandAppBar()
    }

    private fun checkForNeedMoreContent() {
        val currentList = adapter?.currentList ?: return

        val totalItems = currentList.size
        val layoutManager = binding?.forYouRecyclerView?.layoutManager as? LinearLayoutManager
        if (layoutManager != null) {
            val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
            // A null view model also skips the request, because null is not false.
            if (viewModel?.isMoreContentRequestInProgress == false) {
                val loadMoreBufferItems = 5
                // With 20 items, the threshold is 15. More content is requested once position 16
                // or later is visible, which is the last four items. An empty list gives a
                // threshold of -5, and even a last-visible position of -1 passes it.
                val triggerLoadThreshold = totalItems - loadMoreBufferItems
                if (lastVisibleItem > triggerLoadThreshold) {
                    // We're within the buffer zone near the end of the list, request more NEXT content
                    val hasRequestedMoreContent = viewModel?.requestMoreContent() ?: false
                    if (hasRequestedMoreContent) {
                        Diagnostics.w(tag) { "Requested More Recommended content!" }
                    } else {
                        // This could be because the content has expired, rebuild for updated slate info.
                        // Only rebuild if we don't currently have the refresh card as last
                        rebuildDataListIfExpiredSlateAndMissingRefreshFooter()
                    }
                }
            }
        }
    }

    private fun rebuildDataListIfExpiredSlateAndMissingRefreshFooter() {
        // Rebuilds only when the slate is known to be stale. A null view model never rebuilds.
        if ((viewModel?.isCurrentSlateFresh == false)) {
            val currentList = adapter?.currentList
            val isLastItemOfSlateAContentAndSetToRefresh: Boolean? = currentList?.lastOrNull()?.let { lastItem ->
                lastItem is HomeRefreshModel
            }

            // A null result, from an empty list, also rebuilds. Skipping when the refresh card is
            // already last stops each scroll near the end from rebuilding again.
            if (isLastItemOfSlateAContentAndSetToRefresh != true) {
                buildDataList()
            }
        }
    }

    private fun getOnContentOverflowMenuClickedListener(): OnContentOverflowMenuClickedListener {
        return object : OnContentOverflowMenuClickedListener {
            override fun onTeamUnfollowed(dbTeam: Team, moduleLocation: HomeTrackingModuleLocation?) {
                val instance = FavoritesManager.getInstance()
                // Tracking and removal happen only for a team that is still a favorite, so
                // repeated unfollows are ignored. Tracking is skipped when there is no module
                // location.
                if (instance.isTeamFavorite(dbTeam.cbsId)) {
                    moduleLocation?.let {
                        homeViewModel?.trackFollowUnfollow(
                            moduleLocation = moduleLocation,
                            teamCbsId = dbTeam.cbsId,
                            teamName = dbTeam.fullName,
                            leagueInt = dbTeam.league,
                            action = "unfollow"
                        )
                    }
                    instance.removeTeamFavorite(
                        dbTeam.cbsId,
                        RemoveFavoritesActionProvider(
                            dbTeam.cbsId,
                            dbTeam.fullName,
                            dbTeam.league,
                            true,
                            viewModel?.omnitureData
                        )
                    )
                }
            }

            override fun toggleOnSystemNotifications() {
                checkIfShouldPromptUserToEnableNotificationsForOverflow(requireActivity())
            }

            override fun toggleOnNotificationsForTeam(relatedTeam: RelatedTeam, homeTrackingModuleLocation: HomeTrackingModuleLocation) {
                AlertsManager.getAlertsForTeamId(
                    relatedTeam.dbTeam.cbsId,
                    relatedTeam.dbTeam.leagueInt,
                    true,
                    relatedTeam.teamAllLeagueInts
                ).forEach {
                    AlertsManager.setAlertForId(it)
                }

                homeViewModel?.trackAlertToggle(
                    isOn = true,
                    moduleLocation = homeTrackingModuleLocation,
                    leagueInt = relatedTeam.dbTeam.leagueInt,
                    mediumName = relatedTeam.dbTeam.mediumName,
                    teamUid = relatedTeam.dbTeam.cbsId,
                )
                // Only enabling prompts about system notifications. The disable paths never
                // prompt.
                checkIfShouldPromptUserToEnableNotificationsForOverflow(requireActivity())
            }

            override fun toggleOffNotificationsForTeam(relatedTeam: RelatedTeam, homeTrackingModuleLocation: HomeTrackingModuleLocation) {
                AlertsManager.getAlertsForTeamId(
                    relatedTeam.dbTeam.cbsId,
                    relatedTeam.dbTeam.leagueInt,
                    false,
                    relatedTeam.teamAllLeagueInts
                ).forEach {
                    // Each returned alert is explicitly disabled before it is saved. The enable
                    // path saves the alerts as returned.
                    it.setEnabled(false)
                    AlertsManager.setAlertForId(it)
                }

                homeViewModel?.trackAlertToggle(
                    isOn = false,
                    moduleLocation = homeTrackingModuleLocation,
                    leagueInt = relatedTeam.dbTeam.leagueInt,
                    mediumName = relatedTeam.dbTeam.mediumName,
                    teamUid = relatedTeam.dbTeam.cbsId,
                )
            }

            override fun toggleOnNotificationsForLeague(relatedLeague: RelatedLeague, homeTrackingModuleLocation: HomeTrackingModuleLocation) {
                AlertsManager.setLeagueNewsEnabledForArenaId(relatedLeague.arenaId, true)
                checkIfShouldPromptUserToEnableNotificationsForOverflow(requireActivity())

                homeViewModel?.trackAlertToggle(
                    isOn = true,
                    moduleLocation = homeTrackingModuleLocation,
                    leagueInt = relatedLeague.leagueInt ?: Constants.SPORT_UNKNOWN,
                    mediumName = null,
                    teamUid = null,
                )
            }

            override fun toggleOffNotificationsForLeague(
                relatedLeague: RelatedLeague,
                homeTrackingModuleLocation: HomeTrackingModuleLocation
            ) {
                AlertsManager.setLeagueNewsEnabledForArenaId(relatedLeague.arenaId, false)

                homeViewModel?.trackAlertToggle(
                    isOn = false,
                    moduleLocation = homeTrackingModuleLocation,
                    leagueInt = relatedLeague.leagueInt ?: Constants.SPORT_UNKNOWN,
                    mediumName = null,
                    teamUid = null,
                )
            }

            override fun onShowMeMoreClicked(infoModel: HomeFeedContentInfoModel?, homeTrackingModuleLocation: HomeTrackingModuleLocation, team: Team?) {
                homeViewModel?.trackShowMeMore(homeTrackingModuleLocation, team)

                ecsTrackingViewModel?.trackOverflowShowMeMore(infoModel, ForYouViewModel.FEED_TYPE)
            }

            override  fun onShowMeLessClicked(infoModel: HomeFeedContentInfoModel?, homeTrackingModuleLocation: HomeTrackingModuleLocation, team: Team?) {
                homeViewModel?.trackShowMeLess(homeTrackingModuleLocation, team)

                ecsTrackingViewModel?.trackOverflowShowMeLess(infoModel, ForYouViewModel.FEED_TYPE)
            }
        }
    }

    private fun getOnSeeMoreClickedListener() = OnSeeMoreClickedListener { contentId ->
        viewModel?.setDescriptionExpanded(contentId)
        // Rebuilding shows the expanded description. This does nothing while no payload has
        // arrived.
        buildDataList()
    }
}
