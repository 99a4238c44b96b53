/*
 * Assembles the ordered list of row models that the hockey plays adapter renders, with one builder
 * for each segment: scoring, live and all plays. Each public builder makes a fresh instance and
 * appends rows in the same frame: an optional live video or promo row, the segment control, the
 * segment's own content, the inline ad, then the attribution footer. Private helpers turn the
 * plays payload and the game metadata into headers, play rows and empty-period placeholders, and
 * use PeriodUtils for period titles. Segment labels are localized strings shared by the segment
 * control and the view-all button, so a segment is matched by its label text.
 */
package com.cydevia.eventdetails.v2.hockey.plays.ui.model

import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.events.EventStatus
import com.cydevia.eventdetails.v2.game.LiveVideoHelper
import com.cydevia.eventdetails.v2.game.plays.ui.model.PlaysHeaderModel
import com.cydevia.eventdetails.v2.game.plays.ui.model.PlaysLiveVideosItem
import com.cydevia.eventdetails.v2.game.plays.ui.model.ShotChartModel
import com.cydevia.eventdetails.v2.game.plays.ui.model.ShotChartUiModel
import com.cydevia.eventdetails.v2.game.shotchartfilter.model.ShotChartFilters
import com.cydevia.eventdetails.v2.game.ui.model.FuboPromoModel
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.eventdetails.v2.game.ui.model.GametrackerAttribution
import com.cydevia.eventdetails.v2.game.ui.model.MaterialSegmentControlModel
import com.cydevia.eventdetails.v2.game.ui.model.SegmentButtonModel
import com.cydevia.eventdetails.v2.game.ui.model.SingleLiveVideoItem
import com.cydevia.eventdetails.v2.hockey.plays.ui.adapters.HockeyPlaysAdapter
import com.cydevia.eventdetails.v2.hockey.plays.viewmodel.HockeyPlaysPayload
import com.cydevia.eventdetails.v2.hockey.ui.model.GameTrackerHockeyGameStateModel
import com.cydevia.eventdetails.v2.hockey.util.PeriodUtils
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cydevia.widget.OnSegmentSelectedListener
import com.cysario.sclib.R
import kotlin.math.max

class HockeyPlaysDataList {

    /**
     * Rows in display order, filled by the companion builders and exposed directly to callers.
     */
    val dataItems = arrayListOf<HockeyPlaysAdapter.IHockeyPlayItem>()

    companion object {
        // Number of most recent plays requested from the payload for the live segment; it is also
        // formatted into that section's title.
        private const val LAST_PLAYS_COUNT = 10

        // These labels are resolved once, when the companion is first initialized. getSegmentModel
        // compares them by text, so a defaultSegment passed in must equal one of them.
        val SCORING_SEGMENT = SportCaster.getInstance().getString(R.string.plays_segment_scoring)
        val LIVE_SEGMENT = SportCaster.getInstance().getString(R.string.plays_segment_live)
        val ALL_PLAYS_SEGMENT = SportCaster.getInstance().getString(R.string.plays_segment_all_plays)

        fun buildScoringSegmentList(defaultSegment: String, segmentSelectionListener: OnSegmentSelectedListener, playsPayload: HockeyPlaysPayload, gameMetaModel: GameTrackerMetaModel,
                                    shouldShowFuboBannerIfAvailable: Boolean, persistLive: Boolean, suppressLiveVideo: Boolean, inlineAdModel: InlineAdModel): HockeyPlaysDataList {
            val data = HockeyPlaysDataList()

            addLiveStreamingInfo(data.dataItems, gameMetaModel, shouldShowFuboBannerIfAvailable, suppressLiveVideo)
            // The live segment is offered while the game is in progress, or whenever persistLive
            // is true.
            data.dataItems.add(getSegmentModel(defaultSegment, segmentSelectionListener, EventStatus.hasStartedButNotFinished(gameMetaModel.gameStatus) || persistLive))
            // Scoring plays come before penalties, and the penalties section header is always
            // added, even when there are no penalty periods.
            data.dataItems.addAll(buildScoringPlays(playsPayload, gameMetaModel))
            data.dataItems.addAll(buildPenaltyPlays(playsPayload, gameMetaModel))
            // The inline ad and the attribution footer close every segment list.
            data.dataItems.add(inlineAdModel)
            data.dataItems.add(GametrackerAttribution())
            return data
        }

        fun buildLiveSegmentList(defaultSegment: String, segmentSelectionListener: OnSegmentSelectedListener, playsPayload: HockeyPlaysPayload, gameMetaModel: GameTrackerMetaModel, gametrackerHockeyGameStateModel: GameTrackerHockeyGameStateModel,
                                 shouldShowFuboBannerIfAvailable: Boolean, persistLive: Boolean, suppressLiveVideo: Boolean,
                                 inlineAdModel: InlineAdModel, shotChartFilters: ShotChartFilters): HockeyPlaysDataList {
            val data = HockeyPlaysDataList()

            addLiveStreamingInfo(data.dataItems, gameMetaModel, shouldShowFuboBannerIfAvailable, suppressLiveVideo)
            data.dataItems.add(getSegmentModel(defaultSegment, segmentSelectionListener, EventStatus.hasStartedButNotFinished(gameMetaModel.gameStatus) || persistLive))
            // The shot chart gets the plays filtered by shotChartFilters; when the game state has
            // no period, -1 is passed instead.
            data.dataItems.add(ShotChartUiModel(gameMetaModel, shotChartFilters, ShotChartModel.buildFilteredPlays(playsPayload, shotChartFilters, gameMetaModel, gametrackerHockeyGameStateModel.period
                    ?: -1)))
            // The last plays section is left out entirely when the payload returns no plays.
            data.dataItems.addAll(buildLastPlays(playsPayload.getLastPlays(LAST_PLAYS_COUNT), gameMetaModel))
            data.dataItems.add(inlineAdModel)
            data.dataItems.add(GametrackerAttribution())
            return data
        }

        fun buildAllSegmentList(defaultSegment: String, segmentSelectionListener: OnSegmentSelectedListener, playsPayload: HockeyPlaysPayload,
                                    gameMetaModel: GameTrackerMetaModel, gametrackerHockeyGameStateModel: GameTrackerHockeyGameStateModel, isChronological: Boolean,
                                    shouldShowFuboBannerIfAvailable: Boolean, persistLive: Boolean, suppressLiveVideo: Boolean,
                                    inlineAdModel: InlineAdModel, shotChartFilters: ShotChartFilters): HockeyPlaysDataList {
            val data = HockeyPlaysDataList()

            addLiveStreamingInfo(data.dataItems, gameMetaModel, shouldShowFuboBannerIfAvailable, suppressLiveVideo)
            data.dataItems.add(getSegmentModel(defaultSegment, segmentSelectionListener, EventStatus.hasStartedButNotFinished(gameMetaModel.gameStatus) || persistLive))
            // This is the same shot chart row as in the live segment, except that -2 is passed
            // when the period is null.
            data.dataItems.add(ShotChartUiModel(gameMetaModel, shotChartFilters, ShotChartModel.buildFilteredPlays(playsPayload, shotChartFilters, gameMetaModel, gametrackerHockeyGameStateModel.period
                    ?: -2)))
            data.dataItems.addAll(buildAllPlays(playsPayload, gameMetaModel, isChronological))
            data.dataItems.add(inlineAdModel)
            data.dataItems.add(GametrackerAttribution())
            return data
        }

        // Builds the segment control with two or three labels and picks the selected index by
        // label. indexOf returns -1 for a label that is not in the list, and max turns that into
        // 0. For example, requesting LIVE_SEGMENT while the live segment is hidden selects
        // SCORING_SEGMENT.
        private fun getSegmentModel(segmentToSelect: String, segmentSelectionListener: OnSegmentSelectedListener, showLiveSegment: Boolean): MaterialSegmentControlModel {
            val items = if (showLiveSegment) {
                arrayListOf(SCORING_SEGMENT, LIVE_SEGMENT, ALL_PLAYS_SEGMENT)
            } else {
                arrayListOf(SCORING_SEGMENT, ALL_PLAYS_SEGMENT)
            }
            return MaterialSegmentControlModel(segmentSelectionListener, max(0, items.indexOf(segmentToSelect)), items)
        }

        // Produces a header naming the play count, one row for each play in the given order, and a
        // button that switches to the all plays segment. An empty list yields no rows at all, not
        // even the header or the button.
        private fun buildLastPlays(hockeyPlays: List<HockeyPlay>, gameMetaModel: GameTrackerMetaModel): List<HockeyPlaysAdapter.IHockeyPlayItem> {

            val playsList = mutableListOf<HockeyPlaysAdapter.IHockeyPlayItem>()
            if (hockeyPlays.isEmpty()) return playsList
            playsList.add(PlaysHeaderModel(gameMetaModel.leagueDesc,
                SportCaster.getInstance().getString(R.string.hockey_game_tracker_last_plays_section, LAST_PLAYS_COUNT),
                gameMetaModel.awayTeam.teamLogoUrl, gameMetaModel.homeTeam.teamLogoUrl))

            hockeyPlays.forEach { hPlay -> playsList.add(HockeyPlayModel.build(hPlay, gameMetaModel)) }

            playsList.add(SegmentButtonModel(
                SportCaster.getInstance().getString(R.string.gametracker_view_all_plays),
                HockeyPlaysDataList.ALL_PLAYS_SEGMENT))

            return playsList
        }

        // Emits one header for each period in the map's iteration order, followed by that period's
        // goals or a no-goals placeholder. A period whose display name is null or blank is dropped
        // together with its plays.
        private fun buildScoringPlays(playsPayload: HockeyPlaysPayload, gameMetaModel: GameTrackerMetaModel): List<HockeyPlaysAdapter.IHockeyPlayItem> {
            val playsList = mutableListOf<HockeyPlaysAdapter.IHockeyPlayItem>()
            playsPayload.scoringPlaysByPeriodMap.forEach {
                val periodTitle = PeriodUtils.getDisplayName(it.key, gameMetaModel.regulationPeriods, gameMetaModel.isPostSeason)
                if (periodTitle != null && periodTitle.isNotBlank()) {
                    playsList.add(PlaysHeaderModel(gameMetaModel.leagueDesc, periodTitle, gameMetaModel.awayTeam.teamLogoUrl, gameMetaModel.homeTeam.teamLogoUrl))

                    if (it.value.isNotEmpty()) {
                        it.value.forEach { hPlay -> playsList.add(HockeyPlayModel.build(hPlay, gameMetaModel)) }
                    } else {
                        playsList.add(EmptyPeriodModel(it.key, SportCaster.getInstance().getString(R.string.hockey_game_tracker_no_goals)))
                    }
                }
            }
            return playsList
        }

        // Puts every period under a single section header with no team logos, and gives each
        // period a compact PenaltyPeriodHeaderModel instead of a full header. Empty periods get a
        // no-penalties placeholder, and periods with no name are skipped.
        private fun buildPenaltyPlays(playsPayload: HockeyPlaysPayload, gameMetaModel: GameTrackerMetaModel): List<HockeyPlaysAdapter.IHockeyPlayItem> {
            val playsList = mutableListOf<HockeyPlaysAdapter.IHockeyPlayItem>()
            playsList.add(PlaysHeaderModel(gameMetaModel.leagueDesc,
                SportCaster.getInstance().getString(R.string.hockey_game_tracker_penalties_section),
                null, null))

            playsPayload.penaltyPlaysByPeriodMap.forEach {
                val periodTitle = PeriodUtils.getDisplayName(it.key, gameMetaModel.regulationPeriods, gameMetaModel.isPostSeason)
                if (periodTitle != null && periodTitle.isNotBlank()) {
                    playsList.add(PenaltyPeriodHeaderModel(periodTitle))
                    if (it.value.isNotEmpty()) {
                        it.value.forEach { hPlay -> playsList.add(HockeyPenaltyPlayModel.build(hPlay, gameMetaModel)) }
                    } else {
                        playsList.add(EmptyPeriodModel(it.key, SportCaster.getInstance().getString(R.string.hockey_game_tracker_no_penalties)))
                    }
                }
            }
            return playsList
        }

        // Maps every play to a row, reverses the rows to newest first unless chronological is
        // requested, then walks them and inserts a period header whenever the period changes.
        // Periods [1, 1, 2] reversed to [2, 1, 1] give header 2, play, header 1, play, play. Plays
        // without a period get no header and leave lastPeriod unchanged, and a period that shows
        // up again after another one gets a second header.
        private fun buildAllPlays(playsPayload: HockeyPlaysPayload, gameMetaModel: GameTrackerMetaModel, isChronological: Boolean): List<HockeyPlaysAdapter.IHockeyPlayItem> {
            val playsList = mutableListOf<HockeyPlaysAdapter.IHockeyPlayItem>()

            // Map first to HockeyPlayModel and then reverse unless chronological
            val plays = playsPayload.plays.map { HockeyPlayModel.build(it, gameMetaModel) }.toMutableList()
            if (!isChronological) {
                plays.reverse()
            }

            // Now, for display, we will add the period headers as we cycle through the (sorted) plays
            var lastPeriod: Int? = null
            plays.forEach {
                it.period?.let { period ->
                    if (lastPeriod == null || period != lastPeriod) {
                        PeriodUtils.getDisplayName(period, gameMetaModel.regulationPeriods, gameMetaModel.isPostSeason)?.let { periodTitle ->
                            if (periodTitle.isNotBlank()) {
                                playsList.add(PlaysHeaderModel(gameMetaModel.leagueDesc, periodTitle, gameMetaModel.awayTeam.teamLogoUrl, gameMetaModel.homeTeam.teamLogoUrl))
                            }
                        }
                    }
                    // This is recorded even when the title was null or blank, so the rest of a run
                    // of plays in that period adds no header.
                    lastPeriod = period
                }
                playsList.add(it)
            }
            return playsList
        }

        // Adds at most one row ahead of the segment control. It adds nothing when video is
        // suppressed or the game has finished, a promo row when there are no live videos, a single
        // tappable item for exactly one video, and a grouped item for two or more.
        private fun addLiveStreamingInfo(dataItemsList: ArrayList<HockeyPlaysAdapter.IHockeyPlayItem>, gameMetaModel: GameTrackerMetaModel,
                                         shouldShowFuboBannerIfAvailable: Boolean, suppressLiveVideo: Boolean) {

            // Do not offer video if game is final
            if (!suppressLiveVideo && !EventStatus.hasFinished(gameMetaModel.gameStatus)) {
                val liveVideos = LiveVideoHelper.getLiveVideos(gameMetaModel)

                val limitedLiveVideoList = liveVideos.toMutableList()

                if (limitedLiveVideoList.isEmpty()) {
                    // Fubo
                    addFuboItem(dataItemsList, gameMetaModel, shouldShowFuboBannerIfAvailable)

                } else if (limitedLiveVideoList.size == 1) {
                    // One clickable item if one video
                    dataItemsList.add(SingleLiveVideoItem(limitedLiveVideoList[0]))
                } else {
                    dataItemsList.add(PlaysLiveVideosItem.build(limitedLiveVideoList))
                }
            }
        }

        // The promo row uses the game's stream URL only when the caller allows it and the URL is
        // non-empty. Otherwise a debug setting can force a promo with a fixed address, and if
        // neither applies, nothing is added.
        private fun addFuboItem(dataItemsList: ArrayList<HockeyPlaysAdapter.IHockeyPlayItem>, gameMetaModel: GameTrackerMetaModel, shouldShowFuboBannerIfAvailable: Boolean) {
            // Fubo
            if (shouldShowFuboBannerIfAvailable
                && !gameMetaModel.fuboStreamUrl.isNullOrEmpty()) {
                dataItemsList.add(FuboPromoModel(gameMetaModel.fuboStreamUrl))
            } else if (DebugSettingsRepository.isFuboButtonForced) {
                dataItemsList.add(FuboPromoModel("https://www.fubo.tv"))
            }
        }
    }
}
