package com.cydevia.leaguesections.home.foryou.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.video.VideoUtil
import com.cydevia.common.video.model.HighlightModel
import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.common.video.model.VodModel
import com.cydevia.data.video.model.EventData
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.redzone.RedZoneScoresProvider
import com.cydevia.eventdetails.redzone.ui.adapters.RedZoneScoresAdapter
import com.cydevia.eventdetails.redzone.viewmodel.RedZoneScoresHostContainer
import com.cydevia.leaguesections.home.foryou.ui.adapter.ForYouListAdapter
import com.cydevia.leaguesections.home.foryou.ui.model.TopGamesUiModel
import com.cydevia.leaguesections.home.foryou.viewmodel.ForYouViewModel
import com.cydevia.leaguesections.home.ui.IRecommenderFragment
import com.cydevia.leaguesections.home.viewmodel.HomeViewModel
import com.cydevia.leaguesections.news.viewmodels.AAGType
import com.cydevia.leaguesections.news.viewmodels.AagClickType
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardTeamGame
import com.cydevia.mainscreen.ISupportReselection
import com.cydevia.mainscreen.MainActivity
import com.cydevia.saag.ui.SaagClickListener
import com.cydevia.utils.OmnitureData
import com.cydevia.videoplayer.player.VideoPlayerLaunchHelper
import java.util.Date

class ForYouFragment : Fragment(), ISupportReselection, RedZoneScoresHostContainer, IRecommenderFragment {

    companion object {
        fun newInstance() = ForYouFragment()
    }

    internal var adapter: ForYouListAdapter? = null
    internal var viewModel: ForYouViewModel? = null
    private var homeViewModel: HomeViewModel? = null

    /**
     * Feeds the red zone from the related-games data of ForYouViewModel.
     */
    private fun getFeaturedGamesProvider() = object : RedZoneScoresProvider {

        override fun getRedZoneGames(
            openedFromFavorites: Boolean,
            openedLeagueCode: Int?,
            hasLeagueSeparator: Boolean,
        ): List<RedZoneScoresAdapter.IRedZoneScoresItem> {
            val relatedGame = mutableListOf<BaseScoreboardTeamGame>()
            // Only the game whose eventCbsId equals currentSelectedRedZoneGameId is returned, so
            // this list holds at most one game. It is empty when there is no value yet or nothing
            // matches. Inside the lambda, relatedGame is the list element and shadows the outer
            // list.
            viewModel?.relatedGamesLiveData?.value?.firstOrNull { relatedGame ->
                val viewModel = viewModel ?: return@firstOrNull false

                relatedGame.eventCbsId == viewModel.currentSelectedRedZoneGameId?.toInt()
            }?.let {
                relatedGame.add(it)
            }
            return relatedGame
        }

        override fun getScoresLiveData(): LiveData<out Any> {
            // Without a view model this throws IllegalStateException when diagnostics are on.
            // Otherwise it returns an empty MutableLiveData that never emits.
            return viewModel?.relatedGamesLiveData
                ?: run {
                    if (Diagnostics.isEnabled()) {
                        error("Unable to get scoresLiveData from $viewModel")
                    } else {
                        MutableLiveData()
                    }
                }
        }

        override fun setHighlightsUpdatable(updatable: Boolean) {
            // No-op.
        }

        override fun getHighlights(): List<HighlightModel> {
            return viewModel?.relatedGamesHighlights?.map { HighlightModel(videoOnDemand = it) }.orEmpty()
        }

        override fun refreshScores(): Boolean {
            viewModel?.refreshRelatedGames()
            // This reports true even when the view model is null and nothing was refreshed.
            return true
        }

        override fun hasScoresFromServer(): Boolean {
            return viewModel?.relatedGamesLiveData?.value.isNullOrEmpty().not()
        }

        override fun hasRecentTorqData(): Boolean {
            // A missing view model or handler counts as no recent data.
            return viewModel?.relatedGamesScoreboardTorqHandler?.hasRecentTorqData() == true
        }

        override fun handleMessage(topic: String, eventType: String?, message: String) {
            viewModel?.relatedGamesScoreboardTorqHandler?.handleMessage(topic, eventType, message)
        }

        override fun onRedZoneDismissed() {
            viewModel?.setResumeAfterScoresRedzone()
        }
    }

    /**
     * Feeds the red zone from SAAG scores, limited to the games shown in the top games row.
     */
    private fun getSAAGRedZoneScoresProvider() = object : RedZoneScoresProvider {

        override fun getRedZoneGames(
            openedFromFavorites: Boolean,
            openedLeagueCode: Int?,
            hasLeagueSeparator: Boolean,
        ): List<RedZoneScoresAdapter.IRedZoneScoresItem> {

            val redZoneGames = mutableListOf<BaseScoreboardTeamGame>()

            // Only SAAG games that also appear in the adapter's TopGamesUiModel row are offered,
            // in saagGames order. With no such row, the list is empty.
            viewModel?.saagGamesLiveData?.value?.let { saagGames ->
                val topGamesUiModel = adapter?.currentList?.firstOrNull { it is TopGamesUiModel }
                val topGamesIds = (topGamesUiModel as? TopGamesUiModel)?.games?.map { it.scoreboardGame.eventCbsId }.orEmpty()
                saagGames.filter { game ->
                    game.eventCbsId in topGamesIds
                }.let { filteredReduGames ->
                    redZoneGames.addAll(filteredReduGames)
                }
            }

            return redZoneGames
        }

        override fun getScoresLiveData(): LiveData<out Any> {
            return viewModel?.saagGamesLiveData
                ?: run {
                    if (Diagnostics.isEnabled()) {
                        error("Unable to get scoresLiveData from $viewModel")
                    } else {
                        MutableLiveData()
                    }
                }
        }

        override fun setHighlightsUpdatable(updatable: Boolean) {
            // No-op.
        }

        override fun getHighlights(): List<HighlightModel> {
            return emptyList()
        }

        override fun refreshScores(): Boolean {
            viewModel?.refreshSaagScores()
            return true
        }

        override fun hasScoresFromServer(): Boolean {
            return viewModel?.saagGamesLiveData?.value.isNullOrEmpty().not()
        }

        override fun hasRecentTorqData(): Boolean {
            return viewModel?.saagScoreboardTorqHandler?.hasRecentTorqData() == true
        }

        override fun handleMessage(topic: String, eventType: String?, message: String) {
            viewModel?.saagScoreboardTorqHandler?.handleMessage(topic, eventType, message)
        }

        override fun onRedZoneDismissed() {
            // Dismissal is handled exactly as in the featured-games provider.
            viewModel?.setResumeAfterScoresRedzone()
        }
    }

    private fun getOnScoreboardGameClickListener() = object : SaagClickListener {
        override fun onScoreCellClicked(baseTeamGame: BaseScoreboardTeamGame, aagType: AAGType, openedTeamIdContext: String?) {
            homeViewModel?.trackTopGameClick(baseTeamGame, AagClickType.AAG_CLICK_GAMETRACKER)
            launchRedZoneFragment(baseTeamGame, aagType)
        }

        override fun onHighlightsClicked(aagType: AAGType, highlightClicked: RelatableVideo, scoreboardGame: BaseScoreboardTeamGame) {
            // A fresh OmnitureData is used when there is no view model, so the launch still goes
            // ahead.
            val omnitureData = viewModel?.omnitureData ?: OmnitureData.newInstance()
            val relatedVideos = mutableListOf<RelatableVideo>()

            // Only SAAG clicks pass related videos. Every other type opens the player with an
            // empty related list.
            when (aagType) {
                AAGType.SAAG -> {
                    relatedVideos.addAll(viewModel?.saagGameHighlights.orEmpty())
                }
                else -> { /* No-op. */ }
            }

            homeViewModel?.trackTopGameClick(scoreboardGame, AagClickType.AAG_CLICK_HIGHLIGHTS)
            VideoPlayerLaunchHelper.launchHighlightsPlayer(
                context = requireContext(),
                vodWrapper = VideoUtil.createVodConfig(highlightClicked, omnitureData),
                viewGuid = ViewGuidProvider.get(),
                omnitureData = omnitureData,
                relatedVideos = relatedVideos.map { VodModel.from(it) },
                selectedVideoId = highlightClicked.slug,
            )
        }

        override fun onLiveStreamClicked(aagType: AAGType, eventData: EventData, scoreboardGame: BaseScoreboardTeamGame) {
            // When detached, the click is neither tracked nor acted on.
            context?.let {
                homeViewModel?.trackTopGameClick(scoreboardGame, AagClickType.AAG_CLICK_LIVE)
                val omnitureData = viewModel?.omnitureData ?: OmnitureData.newInstance()
                VideoPlayerLaunchHelper.handleEventData(it, eventData, false, omnitureData)
            }
        }

        override fun onCtaClicked() {
            // The CTA is not tied to a game, so it is tracked with a null game.
            homeViewModel?.trackTopGameClick(null, AagClickType.AAG_CLICK_SCORES)
            // This is null when there are no SAAG games or no value yet. selectScoresTab receives
            // it as is.
            val startTime: Date? = viewModel?.saagGamesLiveData?.value?.firstOrNull()?.startTime
            (activity as? MainActivity)?.selectScoresTab(startTime)
        }

        override fun trackSaagSectionImpression() { /* No-op. */ }
    }
}
