/*
 * Builds the ordered row list for a basketball game's plays screen, with one builder for each of
 * the three segments: scoring, live and all plays. Each builder makes a fresh instance and appends
 * rows in display order through shared private helpers. Every list can start with a live-video or
 * streaming-promo row, then always has the segment control, and always ends with the inline ad and
 * the attribution row. The segment labels come from string resources and double as segment keys,
 * so the caller's selected-segment string is matched against them by equality.
 */
package com.cydevia.eventdetails.v2.basketball.plays.ui.model

import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.events.EventStatus
import com.cydevia.data.video.model.EventData
import com.cydevia.eventdetails.v2.basketball.boxscore.ui.model.BasketballPlayerModel
import com.cydevia.eventdetails.v2.basketball.boxscore.viewmodels.BoxScorePayload
import com.cydevia.eventdetails.v2.basketball.plays.ui.BasketballPlaysUtil
import com.cydevia.eventdetails.v2.basketball.plays.ui.adapters.BasketballPlaysAdapter
import com.cydevia.eventdetails.v2.basketball.ui.model.GameTrackerBasketballGameStateModel
import com.cydevia.eventdetails.v2.basketball.viewmodels.PlaysPayload
import com.cydevia.eventdetails.v2.game.LiveVideoHelper
import com.cydevia.eventdetails.v2.game.SegmentUtils
import com.cydevia.eventdetails.v2.game.plays.ui.model.PlaysHeaderModel
import com.cydevia.eventdetails.v2.game.plays.ui.model.PlaysLiveVideosItem
import com.cydevia.eventdetails.v2.game.plays.ui.model.ShotChartModel
import com.cydevia.eventdetails.v2.game.plays.ui.model.ShotChartUiModel
import com.cydevia.eventdetails.v2.game.shotchartfilter.model.ShotChartFilters
import com.cydevia.eventdetails.v2.game.ui.model.FuboPromoModel
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.eventdetails.v2.game.ui.model.GametrackerAttribution
import com.cydevia.eventdetails.v2.game.ui.model.MaterialSegmentControlModel
import com.cydevia.eventdetails.v2.game.ui.model.SectionHeaderModel
import com.cydevia.eventdetails.v2.game.ui.model.SegmentButtonModel
import com.cydevia.eventdetails.v2.game.ui.model.SingleLiveVideoItem
import com.cydevia.eventdetails.v2.game.ui.model.TabButtonModel
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cydevia.widget.OnSegmentSelectedListener
import com.cysario.sclib.R
import kotlin.math.max

private const val SEGMENT_ID_ON_THE_COURT = 4
/**
 * Holds one row list; the builders fill it and a caller hands it to the adapter.
 */
class BasketballPlaysList {
    /**
     * Rows render in insertion order, so the order of add calls in the builders is the on-screen
     * order.
     */
    val dataItems = ArrayList<BasketballPlaysAdapter.IBasketballPlayItem>()

    companion object {
        const val AWAY_SEGMENT = "AWAY"
        const val HOME_SEGMENT = "HOME"

        // These labels are read once when the companion initializes and serve both as button text
        // and as the segment identifiers compared in getMaterialSegmentModel and by the all-plays
        // button.
        val LIVE_SEGMENT = SportCaster.getInstance().getString(R.string.plays_segment_live)
        val SCORING_SEGMENT = SportCaster.getInstance().getString(R.string.plays_segment_scoring)
        val ALL_PLAYS_SEGMENT = SportCaster.getInstance().getString(R.string.plays_segment_all_plays)

        // Rows in order: optional live or promo row, segment control, flow chart, scoring plays
        // grouped by period, ad, attribution.
        fun buildScoringSegmentList(defaultSegment: String, segmentSelectionListener: OnSegmentSelectedListener, playsPayload: PlaysPayload,
                                    gameMetaModel: GameTrackerMetaModel, shouldShowFuboBannerIfAvailable: Boolean, inlineAdModel: InlineAdModel,
                                    persistLive: Boolean, suppressLiveVideo: Boolean): BasketballPlaysList {
            val basketballPlaysList = BasketballPlaysList()

            addLiveStreamingInfo(basketballPlaysList.dataItems, gameMetaModel, shouldShowFuboBannerIfAvailable, suppressLiveVideo)

            // The live segment is offered while the game is in progress, or whenever persistLive
            // is set, so it does not vanish when the game ends.
            basketballPlaysList.dataItems.add(getMaterialSegmentModel(defaultSegment, segmentSelectionListener, EventStatus.hasStartedButNotFinished(gameMetaModel.gameStatus) || persistLive))

            val scoringPlays = playsPayload.scoringPlays
            if (scoringPlays.isNotEmpty()) {
                // The flow chart is added only when there are scoring plays, and
                // addScoringPlaysSection adds nothing when there are none, so an empty payload
                // goes straight from the control to the ad.
                basketballPlaysList.dataItems.add(GameFlowChartModel(scoringPlays, gameMetaModel))
            }
            addScoringPlaysSection(basketballPlaysList.dataItems, playsPayload, gameMetaModel)

            basketballPlaysList.dataItems.add(inlineAdModel)

            basketballPlaysList.dataItems.add(GametrackerAttribution())

            return basketballPlaysList
        }

        // Rows in order: optional live or promo row, segment control, filtered shot chart, recent
        // plays, on-the-court players, ad, attribution.
        fun buildLiveSegmentList(defaultSegment: String,
                                 segmentSelectionListener: OnSegmentSelectedListener,
                                 selectedOnTheCourtSegment: String,
                                 onTheCourtSegmentSelectedListener: OnSegmentSelectedListener,
                                 playsPayload: PlaysPayload,
                                 boxScorePayload: BoxScorePayload?,
                                 gameMetaModel: GameTrackerMetaModel,
                                 shotChartFilters: ShotChartFilters,
                                 gameStateModel: GameTrackerBasketballGameStateModel,
                                 shouldShowFuboBannerIfAvailable: Boolean,
                                 inlineAdModel: InlineAdModel,
                                 persistLive: Boolean,
                                 suppressLiveVideo: Boolean): BasketballPlaysList {
            val basketballPlaysList = BasketballPlaysList()

            addLiveStreamingInfo(basketballPlaysList.dataItems, gameMetaModel, shouldShowFuboBannerIfAvailable, suppressLiveVideo)

            basketballPlaysList.dataItems.add(getMaterialSegmentModel(defaultSegment, segmentSelectionListener, EventStatus.hasStartedButNotFinished(gameMetaModel.gameStatus) || persistLive))

            // A missing period is passed to the shot chart filter as -1; the all-plays builder
            // passes -2 in the same case.
            val periodOrQuarter = gameStateModel.periodOrQuarter ?: -1
            basketballPlaysList.dataItems.add(ShotChartUiModel(gameMetaModel, shotChartFilters,
                    ShotChartModel.buildFilteredPlays(playsPayload, shotChartFilters, gameMetaModel, periodOrQuarter)))

            addLastPlaysSection(basketballPlaysList.dataItems, playsPayload, gameMetaModel)

            // Without box score data the on-the-court section is left out.
            if (boxScorePayload != null) {
                addOnTheCourtSection(basketballPlaysList.dataItems, boxScorePayload, gameMetaModel,
                        selectedOnTheCourtSegment, onTheCourtSegmentSelectedListener)
            }

            basketballPlaysList.dataItems.add(inlineAdModel)

            basketballPlaysList.dataItems.add(GametrackerAttribution())

            return basketballPlaysList
        }

        // Lists every play except game-end plays, grouped under period headers, in payload order
        // or reversed.
        fun buildAllSegmentList(defaultSegment: String,
                                segmentSelectionListener: OnSegmentSelectedListener,
                                playsPayload: PlaysPayload,
                                gameMetaModel: GameTrackerMetaModel,
                                shotChartFilters: ShotChartFilters,
                                gameStateModel: GameTrackerBasketballGameStateModel,
                                isChronological: Boolean,
                                shouldShowFuboBannerIfAvailable: Boolean,
                                inlineAdModel: InlineAdModel,
                                persistLive: Boolean,
                                suppressLiveVideo: Boolean): BasketballPlaysList {
            val basketballPlaysList = BasketballPlaysList()

            addLiveStreamingInfo(basketballPlaysList.dataItems, gameMetaModel, shouldShowFuboBannerIfAvailable, suppressLiveVideo)

            basketballPlaysList.dataItems.add(getMaterialSegmentModel(defaultSegment, segmentSelectionListener, EventStatus.hasStartedButNotFinished(gameMetaModel.gameStatus) || persistLive))

            val periodOrQuarter = gameStateModel.periodOrQuarter ?: -2
            basketballPlaysList.dataItems.add(ShotChartUiModel(gameMetaModel, shotChartFilters,
                    ShotChartModel.buildFilteredPlays(playsPayload, shotChartFilters, gameMetaModel, periodOrQuarter)))

            var plays = ArrayList<BasketballPlay>()
            // Game-end plays are dropped here, before grouping, so they never produce a row or a
            // header.
            playsPayload.plays.forEach { play -> if (!play.isGameEnd) plays.add(BasketballPlay.build(gameMetaModel, play)) }

            if (!isChronological) {
                // The list is reversed before headers are inserted, so headers follow the
                // displayed order and each header sits above its own period's plays.
                plays.reverse()
            }

            var currentPeriod: String? = null
            // Periods ["1","1",null,"2"] give a header before the first play and one before the
            // fourth. The null-period play stays under period 1, because a null period never
            // starts a new header.
            for (play in plays) {
                // While currentPeriod is still null every play gets a header. So if the first play
                // has no period, the next play also gets one.
                if (currentPeriod == null || (play.period != currentPeriod && play.period != null)) {
                    val displayPeriod = BasketballPlaysUtil.getDisplayPeriod(play.period?.toIntOrNull(), gameMetaModel.leagueId, gameMetaModel.tournamentId)
                    basketballPlaysList.dataItems.add(PlaysHeaderModel(gameMetaModel.leagueDesc, displayPeriod, gameMetaModel.awayTeam.teamLogoUrl, gameMetaModel.homeTeam.teamLogoUrl))
                    currentPeriod = play.period
                }

                basketballPlaysList.dataItems.add(play)
            }

            basketballPlaysList.dataItems.add(inlineAdModel)
            basketballPlaysList.dataItems.add(GametrackerAttribution())

            return basketballPlaysList
        }

        // Offers three segments while live is shown and two otherwise, and selects the index of
        // segmentToSelect.
        private fun getMaterialSegmentModel(segmentToSelect: String,
                                            segmentSelectionListener: OnSegmentSelectedListener,
                                            showLiveSegment: Boolean): MaterialSegmentControlModel {
            val segments = if (showLiveSegment) arrayListOf(SCORING_SEGMENT, LIVE_SEGMENT, ALL_PLAYS_SEGMENT) else arrayListOf(SCORING_SEGMENT, ALL_PLAYS_SEGMENT)
            // indexOf returns -1 for an unknown label, so the selection falls back to 0, the
            // scoring segment. For example, asking for the live label when live is hidden selects
            // scoring.
            val initialSelection = max(0, segments.indexOf(segmentToSelect))

            return MaterialSegmentControlModel(segmentSelectionListener, initialSelection, segments)
        }

        // Builds the away/home team switch for the on-the-court section, labelled with the teams'
        // display names.
        private fun getOnTheCourtMaterialSegmentModel(segmentToSelect: String, segmentSelectionListener: OnSegmentSelectedListener, gameMetaModel: GameTrackerMetaModel): MaterialSegmentControlModel {
            val segments = arrayListOf(SegmentUtils.getAwayTeamNameForDisplay(gameMetaModel), SegmentUtils.getHomeTeamNameForDisplay(gameMetaModel))
            // The list holds display names, so the AWAY_SEGMENT and HOME_SEGMENT constants never
            // match here. The home constant selects index 1 (home); anything else unmatched
            // selects index 0 (away).
            val initialSelection = if (segmentToSelect == HOME_SEGMENT) 1 else max(0, segments.indexOf(segmentToSelect))

            // SEGMENT_ID_ON_THE_COURT tags this control so it is told apart from the plays segment
            // control, which is built without an id.
            return MaterialSegmentControlModel(segmentSelectionListener, initialSelection, segments, SEGMENT_ID_ON_THE_COURT, R.color.white, 0)
        }

        // Appends a header, the team switch, the selected team's on-court players and a button to
        // the box score tab.
        private fun addOnTheCourtSection(listItems: ArrayList<BasketballPlaysAdapter.IBasketballPlayItem>, boxScorePayload: BoxScorePayload, gameMetaModel: GameTrackerMetaModel, selectedSegment: String, onTheCourtSegmentSelectedListener: OnSegmentSelectedListener) {
            // The section is skipped only when both teams lack on-court players. If only one team
            // has them, the section still shows, and the other team's selection lists no players.
            if (boxScorePayload.homeTeamBoxScore?.onCourt.isNullOrEmpty() && boxScorePayload.awayTeamBoxScore?.onCourt.isNullOrEmpty()) {
                return
            }

            val onTheCourtTitle = SportCaster.getInstance().getString(R.string.basketball_plays_on_the_court)
            listItems.add(SectionHeaderModel(onTheCourtTitle))

            val onTheCourtSegment = getOnTheCourtMaterialSegmentModel(selectedSegment, onTheCourtSegmentSelectedListener, gameMetaModel)
            listItems.add(onTheCourtSegment)

            // Anything other than the home team selection shows the away team
            val isHomeSegmentSelected = selectedSegment == SegmentUtils.getHomeTeamNameForDisplay(gameMetaModel) || selectedSegment == HOME_SEGMENT
            if (isHomeSegmentSelected) {
                // Player rows take the selected team's color, home here and away in the branch
                // below.
                boxScorePayload.homeTeamBoxScore?.onCourt?.forEach { model:BasketballPlayerModel ->
                    listItems.add(BasketballOnCourtPlayer(gameMetaModel.leagueId, model, gameMetaModel.homeTeam.color))
                }
            } else {
                boxScorePayload.awayTeamBoxScore?.onCourt?.forEach { model:BasketballPlayerModel ->
                    listItems.add(BasketballOnCourtPlayer(gameMetaModel.leagueId, model, gameMetaModel.awayTeam.color))
                }
            }

            val boxScoreLabel = SportCaster.getInstance().getString(R.string.gametracker_view_boxscore)
            val boxScoreTabLabel = SportCaster.getInstance().getString(R.string.boxscore_tab)
            // The button carries the box score tab label, which names the tab to open.
            listItems.add(TabButtonModel(boxScoreLabel, boxScoreTabLabel))
        }

        // Shows the payload's last plays under one header, in payload order and with no period
        // grouping, then a button to the all-plays segment.
        private fun addLastPlaysSection(listItems: ArrayList<BasketballPlaysAdapter.IBasketballPlayItem>, playsPayload: PlaysPayload,
                                        gameMetaModel: GameTrackerMetaModel) {
            val lastPlays = playsPayload.lastPlays
            // With no recent plays, neither the header nor the all-plays button is added.
            if (lastPlays.isEmpty()) {
                return
            }

            listItems.add(PlaysHeaderModel(gameMetaModel.leagueDesc, SportCaster.getInstance().getString(R.string.gametracker_basketball_live_last_three_plays), gameMetaModel.awayTeam.teamLogoUrl, gameMetaModel.homeTeam.teamLogoUrl))

            for (play in lastPlays) {
                listItems.add(BasketballPlay.build(gameMetaModel, play))
            }

            val allPlaysLabel = SportCaster.getInstance().getString(R.string.gametracker_view_all_plays)
            // The button carries the all-plays label, which is the same string the segment control
            // uses as that segment's key.
            listItems.add(SegmentButtonModel(allPlaysLabel, ALL_PLAYS_SEGMENT))
        }

        // Groups scoring plays under period headers with the same rule as buildAllSegmentList, but
        // it keeps every play and never reverses.
        private fun addScoringPlaysSection(listItems: ArrayList<BasketballPlaysAdapter.IBasketballPlayItem>, playsPayload: PlaysPayload,
                                           gameMetaModel: GameTrackerMetaModel) {
            val scoringPlays = playsPayload.scoringPlays
            if (scoringPlays.isEmpty()) {
                return
            }

            var currentPeriod: String? = null
            for (play in scoringPlays) {
                // A null period never starts a new header; the play joins the current group.
                if (currentPeriod == null || (play.period != currentPeriod && play.period != null)) {
                    // Updating currentPeriod before the header is built does not change the
                    // result, since the header reads play.period directly.
                    currentPeriod = play.period
                    val displayPeriod = BasketballPlaysUtil.getDisplayPeriod(play.period?.toIntOrNull(), gameMetaModel.leagueId, gameMetaModel.tournamentId)
                    listItems.add(PlaysHeaderModel(gameMetaModel.leagueDesc, displayPeriod, gameMetaModel.awayTeam.teamLogoUrl, gameMetaModel.homeTeam.teamLogoUrl))
                }

                listItems.add(BasketballPlay.build(gameMetaModel, play))
            }
        }

        // Picks at most one row: nothing if video is suppressed or the game has finished, a promo
        // when no live videos exist, a single-video row for one and a combined row for several.
        private fun addLiveStreamingInfo(list: ArrayList<BasketballPlaysAdapter.IBasketballPlayItem>, gameMetaModel: GameTrackerMetaModel,
                                         shouldShowFuboBannerIfAvailable: Boolean, suppressLiveVideo: Boolean) {

            if (suppressLiveVideo || EventStatus.hasFinished(gameMetaModel.gameStatus)) {
                return
            }

            // Copies the helper's result into a new ArrayList, which is what
            // PlaysLiveVideosItem.build receives below.
            val liveVideos = ArrayList(LiveVideoHelper.getLiveVideos(gameMetaModel))
            if (liveVideos.isEmpty()) {
                addFuboItem(list, gameMetaModel, shouldShowFuboBannerIfAvailable)
            } else if (liveVideos.size == 1) {
                list.add(SingleLiveVideoItem(liveVideos[0] as EventData))
            } else {
                list.add(PlaysLiveVideosItem.build(liveVideos))
            }
        }

        // Adds the streaming promo only when the caller allows it and the game has a non-empty
        // stream URL. Otherwise a debug setting can force the promo with a fixed URL.
        private fun addFuboItem(list: ArrayList<BasketballPlaysAdapter.IBasketballPlayItem>, gameMetaModel: GameTrackerMetaModel,
                                shouldShowFuboBannerIfAvailable: Boolean) {
            // Comparing with == true treats a null URL the same as an empty one.
            if (shouldShowFuboBannerIfAvailable && gameMetaModel.fuboStreamUrl?.isNotEmpty() == true) {
                list.add(FuboPromoModel(gameMetaModel.fuboStreamUrl))
            } else if (DebugSettingsRepository.isFuboButtonForced) {
                list.add(FuboPromoModel("https://www.fubo.tv"))
            }
        }
    }
}
