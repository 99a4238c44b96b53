/*
 * Assembles the ordered rows of a soccer match recap screen from the game state, optional payloads
 * and game metadata. The companion `build` creates one fresh instance and appends sections in a
 * fixed order: highlights video, key moments, key events, team stats, recap article, league table,
 * match details, expert picks and odds. It then always ends the list with the inline ad and the
 * attribution row. Most sections appear only when their input is present and non-empty. The helper
 * `buildOddsItem` writes into the same `dataItems` list, so append order is display order.
 */
package com.cydevia.eventdetails.v2.soccer.previewrecap.recap.ui.adapter

import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.appconfig.server.model.configurations.standings.StandingsLeagueColorLegend
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.common.navigation.model.placements.BasePlacement
import com.cydevia.common.navigation.model.placements.StandingsPlacement
import com.cydevia.data.Constants
import com.cydevia.eventdetails.common.eventmedia.model.IEventMediaDataModel
import com.cydevia.eventdetails.v2.game.expertpicks.ui.model.ExpertPicksNoExpertsModel
import com.cydevia.eventdetails.v2.game.expertpicks.ui.model.ExpertPicksPromoHottestUiModel
import com.cydevia.eventdetails.v2.game.expertpicks.ui.model.SportsLineLinkCardModel
import com.cydevia.eventdetails.v2.game.expertpicks.ui.viewmodel.ExpertPicksPayload
import com.cydevia.eventdetails.v2.game.odds.ui.model.MoneylineUiModel
import com.cydevia.eventdetails.v2.game.odds.ui.model.OddsHeaderModel
import com.cydevia.eventdetails.v2.game.odds.ui.model.SpreadUiModel
import com.cydevia.eventdetails.v2.game.odds.ui.model.TotalOddsUiModel
import com.cydevia.eventdetails.v2.game.previewrecap.common.PreviewRecapCommonItemBuilder
import com.cydevia.eventdetails.v2.game.previewrecap.common.adapters.IPreviewRecapItem
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.ExpertPicksHorizontalList
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.ExpertPicksSectionHeaderModel
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.ExpertPicksSubscribeTrackingInfo
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.ExpertPicksUnauthorizedItem
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.eventdetails.v2.game.ui.model.GametrackerAttribution
import com.cydevia.eventdetails.v2.soccer.boxscore.viewmodel.BoxScorePayload
import com.cydevia.eventdetails.v2.soccer.common.keymoments.model.KeyMomentPayload
import com.cydevia.eventdetails.v2.soccer.common.keymoments.ui.model.KeyMomentsListModel
import com.cydevia.eventdetails.v2.soccer.common.plays.KeyEventsHelper
import com.cydevia.eventdetails.v2.soccer.common.plays.model.IKeyEvent
import com.cydevia.eventdetails.v2.soccer.common.teamstats.model.buildTeamStatsItems
import com.cydevia.eventdetails.v2.soccer.common.ui.model.KeyMomentsSectionHeaderModel
import com.cydevia.eventdetails.v2.soccer.common.ui.model.LineScorePayload
import com.cydevia.eventdetails.v2.soccer.common.ui.model.MatchStatsTeamSegmentModel
import com.cydevia.eventdetails.v2.soccer.common.ui.model.SectionHeaderModel
import com.cydevia.eventdetails.v2.soccer.previewrecap.common.ui.model.MatchDetailsModel
import com.cydevia.eventdetails.v2.soccer.previewrecap.common.ui.model.MatchPreviewModel
import com.cydevia.eventdetails.v2.soccer.standings.ui.model.SoccerStandingGroupModel
import com.cydevia.eventdetails.v2.soccer.standings.ui.model.SoccerStandingTeamModel
import com.cydevia.eventdetails.v2.soccer.standings.ui.model.ViewTableButtonModel
import com.cydevia.eventdetails.v2.soccer.standings.viewmodel.SoccerStandingsPayload
import com.cydevia.eventdetails.v2.soccer.ui.model.GameTrackerSoccerGameStateModel
import com.cydevia.eventdetails.v2.soccer.viewmodel.plays.PlaysPayload
import com.cydevia.fantasy.FantasyHelper
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.SafeLet
import com.cydevia.widget.OnSegmentSelectedListener
import com.cysario.sclib.R

import java.util.Locale

/**
 * Holds the row list; instances are meant to come from the companion `build`, which fills
 * `dataItems` before returning.
 */
class SoccerRecapDataList {
    /**
     * Every row model appended here must be an `ISoccerRecapItem`, since the list is typed that
     * way. The list is mutable and filled strictly in append order.
     */
    val dataItems: ArrayList<ISoccerRecapItem> = ArrayList()

    companion object {
        // Each nullable payload gates its own section, so a null payload simply drops that
        // section. The ad and attribution rows are added unconditionally, so the result always has
        // at least those two items.
        fun build(
            gameState: GameTrackerSoccerGameStateModel,
            lineScorePayload: LineScorePayload?,
            playsPayload: PlaysPayload?,
            standingsPayload: SoccerStandingsPayload?,
            standingsColorLegend: StandingsLeagueColorLegend?,
            eventMediaModel: IEventMediaDataModel?,
            inlineAdModel: InlineAdModel,
            meta: GameTrackerMetaModel,
            keyMomentsPayload: KeyMomentPayload?,
            keyMomentsSegmentSelectedListener: OnSegmentSelectedListener,
            onlyShowKeyMomentGoals: Boolean,
            boxScorePayload: BoxScorePayload?,
            expertPicksPayload: ExpertPicksPayload?
        ): SoccerRecapDataList {

            val previewList = SoccerRecapDataList()

            // The videos are used only when the media model is non-null and its videos are not
            // flagged as fallback. When the model is null, the safe call also yields null, so in
            // both cases the builder below receives null items.
            val vodTags = AppConfigManager.getRecapVodTags()
            val eventMediaItems =
                if (eventMediaModel == null || !eventMediaModel.videosAreFallback) {
                    eventMediaModel?.videos
                } else {
                    null
                }

            var videoItem: IPreviewRecapItem? = null
            // The highlights header and video are added as a pair, and only when the builder
            // returns a non-null item. That keeps a header from appearing without content.
            videoItem = PreviewRecapCommonItemBuilder.buildVideoItemIfNecessary(eventMediaItems, null, vodTags)
            if (videoItem != null) {
                val sectionModel = SectionHeaderModel(R.drawable.ic_gt_keymoments, R.string.section_highlights)
                previewList.dataItems.add(sectionModel)
                previewList.dataItems.add(videoItem)
            }

            // key moments
            keyMomentsPayload?.let {
                // Key moments need a non-null payload and a non-empty display list; otherwise no
                // header or list is added.
                it.keyMomentsForRecapDisplay?.let { keyMomentsList ->
                    if (keyMomentsList.isNotEmpty()) {
                        val title = R.string.section_key_moments
                        // The header receives `hasGoals()` and a combined flag. The combined flag
                        // is true only when the payload has goals and `onlyShowKeyMomentGoals` is
                        // set. For example, if the goals-only option is true but `hasGoals()` is
                        // false, false is passed, so the goals filter is never applied to a list
                        // without goals.
                        val sectionHeaderModel = KeyMomentsSectionHeaderModel(
                            R.drawable.ic_gt_keymoments,
                            title,
                            it.hasGoals(),
                            it.hasGoals() && onlyShowKeyMomentGoals,
                            keyMomentsSegmentSelectedListener
                        )
                        previewList.dataItems.add(sectionHeaderModel)
                        // This uses the same combined flag as the header, so the list filtering
                        // and the header's segment state stay in step.
                        val keyMomentsListModel = KeyMomentsListModel.build(keyMomentsList, meta, it.hasGoals() && onlyShowKeyMomentGoals)
                        previewList.dataItems.add(keyMomentsListModel)
                    }
                }
            }

            // add key events
            if (showKeyEvents(meta.gameStatus)) {
                // Key events are built from the game state, line score and plays with the trailing
                // flag true. The header is added only if the collection is non-empty, and the
                // events are added as individual rows.
                val keyEvents: Collection<IKeyEvent> = KeyEventsHelper.buildKeyEvents(gameState, lineScorePayload, playsPayload, meta, true)
                if (!keyEvents.isEmpty()) {
                    val sectionModel = SectionHeaderModel(R.drawable.ic_gt_keyevents, R.string.section_key_events)
                    previewList.dataItems.add(sectionModel)
                    previewList.dataItems.addAll(keyEvents)
                }
            }

            // team stats
            if (meta.gameStatus == 2 && boxScorePayload != null && meta.enhancedTorq) {
                // Team stats need three conditions together: game status exactly 2, a non-null box
                // score and `enhancedTorq` true. If any one is missing, the whole section is
                // skipped.
                val sectionModel = SectionHeaderModel(R.drawable.ic_gt_stats_header, R.string.soccer_team_stats, R.string.soccer_explore_stats)
                previewList.dataItems.add(sectionModel)

                // Either team logo may be null here. A missing league id falls back to
                // `Constants.SPORT_UNKNOWN`, so the segment model always gets a league value.
                val segmentModel = MatchStatsTeamSegmentModel(boxScorePayload.awayTeamBoxScore?.teamLogoUrl, boxScorePayload.homeTeamBoxScore?.teamLogoUrl, boxScorePayload.leagueId ?: Constants.SPORT_UNKNOWN)
                previewList.dataItems.add(segmentModel)
                previewList.dataItems.addAll(buildTeamStatsItems(boxScorePayload))
            }

            // preview/recap article
            if (eventMediaModel?.hasRecap() == true) {
                // The article rows depend on both the promo title and the content id passed to
                // `SafeLet.safeLet`. A missing description becomes an empty string rather than
                // blocking the rows.
                SafeLet.safeLet(eventMediaModel.previewRecap?.getArticlePromoTitle(), eventMediaModel.previewRecap?.getArticleContentId()) { title, articleId ->
                    val sectionModel = SectionHeaderModel(R.drawable.ic_gt_match_preview, R.string.section_match_recap)
                    previewList.dataItems.add(sectionModel)
                    val matchPreviewModel = MatchPreviewModel(title, eventMediaModel.previewRecap?.getArticleDescription() ?: "", articleId)
                    previewList.dataItems.add(matchPreviewModel)
                }
            }

            // league table
            if (standingsPayload?.hasStandings() == true) {
                // The table section needs exactly two matchup teams, and both must have team ids.
                // Any other size, or a missing id, adds nothing, not even the header.
                standingsPayload.matchupStandings?.let { teams ->
                    if (teams.size == 2) {
                        val teamA = teams[0]
                        val teamB = teams[1]
                        if (teamA.teamId != null && teamB.teamId != null) {
                            val matchupConferenceNameA = teamA.conference?.displayName.orEmpty()
                            val matchupConferenceNameB = teamB.conference?.displayName.orEmpty()
                            var standingsName: String? = null
                            // `standingsName` becomes the name of the league's first
                            // `StandingsPlacement`. It stays null when the league lookup fails or
                            // no such placement exists, and that null drives both the header
                            // fallback and the button text below.
                            NavigationManager.getLeagueBySportCode(meta.leagueId)?.let { league ->
                                val standingsPlacement: BasePlacement? = league.placements?.firstOrNull { it is StandingsPlacement }
                                standingsName = standingsPlacement?.name
                            }

                            // Without a placement name, the header uses the generic match-table
                            // string.
                            val displayName = standingsName ?: SportCaster.getInstance().getString(R.string.section_match_table)

                            val standingsHeaderModel = SectionHeaderModel(R.drawable.ic_gt_table, displayName)
                            previewList.dataItems.add(standingsHeaderModel)

                            // The first group title is always added. A second title is added only
                            // when the conference names differ. Because `orEmpty()` turns null
                            // names into "", two teams without conferences compare equal and share
                            // one title. For example, both teams in the same conference gives:
                            // header, group, team A, team B, button.
                            val firstConferenceTitle = SoccerStandingGroupModel(matchupConferenceNameA, true)
                            previewList.dataItems.add(firstConferenceTitle)

                            // The trailing flag is false for the first team and true for the
                            // second. Each team's id is converted to a string for the row model.
                            val firstTeam = SoccerStandingTeamModel.build(meta.leagueId, teamA.teamId.toString(), teamA, standingsColorLegend, false)
                            previewList.dataItems.add(firstTeam)

                            if (matchupConferenceNameB != matchupConferenceNameA) {
                                val secondConferenceTitle = SoccerStandingGroupModel(matchupConferenceNameB, false)
                                previewList.dataItems.add(secondConferenceTitle)
                            }

                            val secondTeam = SoccerStandingTeamModel.build(meta.leagueId, teamB.teamId.toString(), teamB, standingsColorLegend, true)
                            previewList.dataItems.add(secondTeam)

                            val buttonText =
                                standingsName?.let {
                                    // The placement name is uppercased with `Locale.ROOT` so the
                                    // result does not change with the device locale. For example,
                                    // "Table" becomes "TABLE" inside the formatted string. Without
                                    // a name, the plain live-table text is used.
                                    SportCaster.getInstance().getString(R.string.view_live_standings_or_table, it.uppercase(Locale.ROOT))
                                } ?: SportCaster.getInstance().getString(R.string.view_live_table)
                            previewList.dataItems.add(ViewTableButtonModel(buttonText))
                        }
                    }
                }
            }

            // match details
            NavigationManager.getLeagueBySportCode(meta.leagueId)?.let { league ->
                val sectionModel = SectionHeaderModel(R.drawable.ic_gt_info, R.string.section_match_details)
                // This block runs only when `getLeagueBySportCode` returns a league for
                // `meta.leagueId`. It is the same lookup the table section makes, repeated here
                // independently of it.
                previewList.dataItems.add(sectionModel)

                val matchDetailsModel = MatchDetailsModel.build(league, meta)
                previewList.dataItems.add(matchDetailsModel)
            }

            // expert picks
            expertPicksPayload?.let { payload ->
                val pendingExpertsCount = payload.pendingExpertsCount

                // Both branches add the same header with the pick count, which can be 0, and the
                // horizontal list when picks exist. They differ only when there are no picks.
                // Authorized users get the no-experts card, plus a SportsLine link card. Others
                // get the hottest-expert promo, or the unauthorized item when no hottest data
                // exists.
                if (payload.isAuthorizedForSportsLineContent) {
                    val expertPicksHeader = ExpertPicksSectionHeaderModel(numberOfPicksAvailable = payload.expertPicks.size)
                    previewList.dataItems.add(expertPicksHeader)

                    val picks = payload.expertPicks
                    if (picks.isNotEmpty()) {
                        val expertPicksList = ExpertPicksHorizontalList.build(meta, payload)
                        previewList.dataItems.add(expertPicksList)
                    } else {
                        val cardModel = ExpertPicksNoExpertsModel.build()
                        previewList.dataItems.add(cardModel)
                    }

                    // The link card is added only in the authorized branch, and only when the game
                    // abbreviation is non-null.
                    meta.gameAbbr?.let { abbr ->
                        val sportsLineCardModel = SportsLineLinkCardModel(meta.leagueId, abbr)
                        previewList.dataItems.add(sportsLineCardModel)
                    }
                } else {
                    val expertPicksHeader = ExpertPicksSectionHeaderModel(numberOfPicksAvailable = payload.expertPicks.size)
                    previewList.dataItems.add(expertPicksHeader)

                    val picks = payload.expertPicks
                    if (picks.isNotEmpty()) {
                        val expertPicksList = ExpertPicksHorizontalList.build(meta, payload)
                        previewList.dataItems.add(expertPicksList)
                    } else {
                        val hottestModel = payload.hottestExperts
                        val expertsPickModel =
                            if (hottestModel != null) {
                                ExpertPicksPromoHottestUiModel(hottestModel, payload.isAuthorizedForSportsLineContent, FantasyHelper.isLoggedIn(),
                                    ExpertPicksSubscribeTrackingInfo.buildForHottestExpertCard())
                            } else {
                                ExpertPicksUnauthorizedItem()
                            }
                        previewList.dataItems.add(expertsPickModel)
                    }
                }
            }

            // Odds rows need `gameDataHasOdds`, and are skipped for statuses 4 and 5, the same
            // statuses for which `showKeyEvents` returns false.
            if (meta.gameDataHasOdds && meta.gameStatus != 4 && meta.gameStatus != 5) {
                buildOddsItem(meta, gameState, previewList)
            }

            // The ad and the attribution are added last on every path, so they always close the
            // list in this order.
            previewList.dataItems.add(inlineAdModel)
            previewList.dataItems.add(GametrackerAttribution())

            return previewList
        }

        // Appends four rows in fixed order: header, moneyline, spread, total. It mutates the list
        // it is given rather than returning rows, so it must run while `build` is still assembling
        // that list.
        private fun buildOddsItem(gameMetaModel: GameTrackerMetaModel, gameStateModel: GameTrackerSoccerGameStateModel, previewList: SoccerRecapDataList) {
            val oddsHeaderModel = OddsHeaderModel(R.string.game_odds)
            previewList.dataItems.add(oddsHeaderModel)
            previewList.dataItems.add(MoneylineUiModel.buildMoneyline(gameMetaModel, gameStateModel))
            previewList.dataItems.add(SpreadUiModel.buildSpread(gameMetaModel, gameStateModel))
            previewList.dataItems.add(TotalOddsUiModel.buildTotalOddsUiModel(gameMetaModel, gameStateModel))
        }

        // Key events are hidden for game statuses 4 and 5
        private fun showKeyEvents(gameStatus: Int): Boolean {
            // Returns true for every other status, including 2.
            return gameStatus != 4 && gameStatus != 5
        }
    }
}
