/*
 * Builds the ordered list of summary rows for a soccer match from a set of optional payloads,
 * appending one section at a time into a single mutable list so that the order of the steps in
 * build is the order of the rows. Each section is added only when its data is present and passes
 * its checks, so a missing payload drops its whole section, header included. Game statuses 4 and 5
 * suppress both key events and odds. The inline ad and the attribution row are added
 * unconditionally as the last two items.
 */
package com.cydevia.eventdetails.v2.soccer.summary.ui.adapter

import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.appconfig.server.model.configurations.standings.StandingsLeagueColorLegend
import com.cydevia.common.game.GameStateModel
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.common.navigation.model.placements.StandingsPlacement
import com.cydevia.data.Constants
import com.cydevia.eventdetails.common.eventmedia.model.IEventMediaDataModel
import com.cydevia.eventdetails.v2.game.LiveVideoHelper
import com.cydevia.eventdetails.v2.game.odds.ui.model.MoneylineUiModel
import com.cydevia.eventdetails.v2.game.odds.ui.model.OddsHeaderModel
import com.cydevia.eventdetails.v2.game.odds.ui.model.OddsUiModelHelper
import com.cydevia.eventdetails.v2.game.odds.ui.model.SpreadUiModel
import com.cydevia.eventdetails.v2.game.odds.ui.model.TotalOddsUiModel
import com.cydevia.eventdetails.v2.game.previewrecap.common.PreviewRecapCommonItemBuilder
import com.cydevia.eventdetails.v2.game.recentform.viewmodel.RecentFormPayload
import com.cydevia.eventdetails.v2.game.ui.model.FuboPromoModel
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.eventdetails.v2.game.ui.model.GametrackerAttribution
import com.cydevia.eventdetails.v2.soccer.boxscore.viewmodel.BoxScorePayload
import com.cydevia.eventdetails.v2.soccer.common.keymoments.model.KeyMomentPayload
import com.cydevia.eventdetails.v2.soccer.common.keymoments.ui.model.KeyMomentsListModel
import com.cydevia.eventdetails.v2.soccer.common.plays.KeyEventsHelper
import com.cydevia.eventdetails.v2.soccer.common.teamstats.model.buildTeamStatsItems
import com.cydevia.eventdetails.v2.soccer.common.ui.model.KeyMomentsSectionHeaderModel
import com.cydevia.eventdetails.v2.soccer.common.ui.model.LineScorePayload
import com.cydevia.eventdetails.v2.soccer.common.ui.model.MatchStatsTeamSegmentModel
import com.cydevia.eventdetails.v2.soccer.common.ui.model.SectionHeaderModel
import com.cydevia.eventdetails.v2.soccer.previewrecap.common.ui.model.MatchDetailsModel
import com.cydevia.eventdetails.v2.soccer.previewrecap.common.ui.model.MatchPreviewModel
import com.cydevia.eventdetails.v2.soccer.previewrecap.preview.ui.model.MatchDetailsWatchLiveModel
import com.cydevia.eventdetails.v2.soccer.previewrecap.preview.ui.model.MatchupTeamFormModel
import com.cydevia.eventdetails.v2.soccer.standings.ui.model.SoccerStandingGroupModel
import com.cydevia.eventdetails.v2.soccer.standings.ui.model.SoccerStandingTeamModel
import com.cydevia.eventdetails.v2.soccer.standings.ui.model.ViewTableButtonModel
import com.cydevia.eventdetails.v2.soccer.standings.viewmodel.SoccerStandingsPayload
import com.cydevia.eventdetails.v2.soccer.ui.model.GameTrackerSoccerGameStateModel
import com.cydevia.eventdetails.v2.soccer.viewmodel.plays.PlaysPayload
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.ChannelUtils
import com.cydevia.utils.SafeLet
import com.cydevia.widget.OnSegmentSelectedListener
import com.cysario.sclib.R

/**
 * Holds the items in the order build appended them; no other logic lives on the instance.
 */
class SummaryDataList(val items: List<ISummaryItem>) {

    companion object {

        /**
         * All payloads except gameMetaModel and inlineAdModel are nullable, and each null one
         * skips its section rather than failing. gameStateModel feeds both key events and odds.
         * onlyShowKeyMomentGoals only takes effect when the key moments payload reports goals.
         */
        fun build(
            mediaDataModel: IEventMediaDataModel?,
            gameMetaModel: GameTrackerMetaModel,
            recentFormPayload: RecentFormPayload?,
            standingsPayload: SoccerStandingsPayload?,
            standingsColorLegend: StandingsLeagueColorLegend?,
            gameStateModel: GameTrackerSoccerGameStateModel?,
            inlineAdModel: InlineAdModel,
            lineScorePayload: LineScorePayload?,
            playsPayload: PlaysPayload?,
            keyMomentsPayload: KeyMomentPayload?,
            keyMomentsSegmentSelectedListener: OnSegmentSelectedListener,
            onlyShowKeyMomentGoals: Boolean,
            shouldShowFuboBannerIfAvailable: Boolean,
            boxScorePayload: BoxScorePayload?

        ): SummaryDataList {
            // Every step below appends to this list in place, so moving a block moves its section
            // on screen.
            val summaryItems = mutableListOf<ISummaryItem>()

            // Runs before any section header, so a promo row, when added, is always the first
            // item.
            addFuboItem(summaryItems, gameMetaModel, shouldShowFuboBannerIfAvailable)

            // section header, watch button
            val league = NavigationManager.getLeagueBySportCode(gameMetaModel.leagueId)
            // Fallback videos are dropped by passing null, which leaves only the live videos from
            // gameMetaModel to decide the watch item. If mediaDataModel is null, videos is also
            // null.
            val videos = if (mediaDataModel?.videosAreFallback == true) null else mediaDataModel?.videos
            // The header is added inside let, so it appears only when the builder returns a watch
            // item and never stands alone.
            PreviewRecapCommonItemBuilder.buildVideoItemIfNecessary(
                videos,
                LiveVideoHelper.getLiveVideos(gameMetaModel),
                AppConfigManager.getPreviewVodTags(),
                league?.displayName
            )?.let { watch ->
                summaryItems += SectionHeaderModel(R.drawable.ic_gt_keymoments, R.string.match_details_watch)
                summaryItems += watch
            }

            // add key moments section.
            keyMomentsPayload?.let {
                // The header and the list below are both gated on this list, so an empty or null
                // list yields neither.
                val keyMoments = keyMomentsPayload.keyMomentsForSummaryDisplay
                if (!keyMoments.isNullOrEmpty()) {
                    // hasGoals() is passed twice: once as whether goals exist, and once combined
                    // with the caller's flag as whether the goals-only filter is active. With no
                    // goals the filter is forced off even if onlyShowKeyMomentGoals is true.
                    summaryItems += KeyMomentsSectionHeaderModel(
                        R.drawable.ic_gt_keymoments,
                        R.string.section_key_moments,
                        keyMomentsPayload.hasGoals(),
                        keyMomentsPayload.hasGoals() && onlyShowKeyMomentGoals,
                        keyMomentsSegmentSelectedListener
                    )
                    // Uses the same combined flag as the header, so the header's selected state
                    // and the list's filtering always agree.
                    summaryItems += KeyMomentsListModel.build(
                        keyMoments,
                        gameMetaModel,
                        keyMomentsPayload.hasGoals() && onlyShowKeyMomentGoals
                    )
                }
            }

            // The null check on gameStateModel is needed because buildKeyEvents takes it as a
            // non-null argument. Statuses 4 and 5 skip this section even when a game state exists.
            if (showKeyEvents(gameMetaModel.gameStatus) && gameStateModel != null) {
                // The builder's result is reversed before display. An empty result skips the
                // header through takeIf, so no "key events" header appears without rows.
                KeyEventsHelper.buildKeyEvents(
                    gameStateModel,
                    lineScorePayload,
                    playsPayload,
                    gameMetaModel,
                    false
                )
                    .asReversed()
                    .takeIf { it.isNotEmpty() }
                    ?.let { keyEvents ->
                        summaryItems += SectionHeaderModel(R.drawable.ic_gt_keyevents, R.string.section_key_events)
                        summaryItems += keyEvents
                    }
            }

            // Team stats need both a box score payload and the enhancedTorq flag on the game;
            // either one missing skips the header, the team segment row and the stat lines.
            boxScorePayload?.let {

                // add soccer stats to summary page
                if (gameMetaModel.enhancedTorq) {
                    // The third resource is the header's secondary label; the adapter attaches
                    // exploreStatsClickListener when binding section headers.
                    summaryItems += SectionHeaderModel(
                        R.drawable.ic_gt_stats_header,
                        R.string.soccer_team_stats,
                        R.string.soccer_explore_stats
                    )

                    val awayTeamLogoUrl = boxScorePayload.awayTeamBoxScore?.teamLogoUrl
                    val homeTeamLogoUrl = boxScorePayload.homeTeamBoxScore?.teamLogoUrl
                    // A payload without a league id falls back to Constants.SPORT_UNKNOWN, so the
                    // segment model always gets a non-null id.
                    val leagueId = boxScorePayload.leagueId ?: Constants.SPORT_UNKNOWN
                    summaryItems += MatchStatsTeamSegmentModel(awayTeamLogoUrl, homeTeamLogoUrl, leagueId)

                    summaryItems += buildTeamStatsItems(boxScorePayload)
                }
            }

            // match details
            NavigationManager.getLeagueBySportCode(gameMetaModel.leagueId)?.let { nonNullLeague ->
                summaryItems += SectionHeaderModel(R.drawable.ic_gt_info, R.string.section_match_details)
                summaryItems += MatchDetailsModel.build(nonNullLeague, gameMetaModel)

                // The watch-live row is nested in the league block, so it cannot appear without
                // the match details above it.
                ChannelUtils.getPreferredMatchDetailsLiveVideo(gameMetaModel)?.let {
                    summaryItems += MatchDetailsWatchLiveModel(it)
                }
            }

            // preview section
            mediaDataModel?.let { mediaData ->
                if (mediaData.hasPreview()) {
                    // The header and preview row are appended together inside the block, so
                    // neither appears without the other. The block runs only after hasPreview() is
                    // true.
                    SafeLet.safeLet(
                        mediaData.previewRecap?.getArticlePromoTitle(),
                        mediaData.previewRecap?.getArticleContentId()
                    ) { promoTitle, contentId ->
                        summaryItems += SectionHeaderModel(R.drawable.ic_gt_match_preview, R.string.section_match_preview)
                        // A missing description becomes an empty string, while a missing title or
                        // content id drops the section entirely.
                        summaryItems += MatchPreviewModel(promoTitle, mediaData.previewRecap?.getArticleDescription() ?: "", contentId)
                    }
                }
            }

            // recent form section
            SafeLet.safeLet(
                gameMetaModel.homeTeam.id,
                gameMetaModel.awayTeam.id,
                recentFormPayload
            ) { homeId, awayId, payload ->
                addRecentForm(summaryItems, homeId, awayId, payload)
            }

            // Requires exactly two matchup entries, read positionally as home at index 0 and away
            // at index 1, and both team ids must be non-null. Any other count silently skips the
            // table.
            if (standingsPayload?.hasStandings() == true) {
                standingsPayload.matchupStandings?.let { matchup ->
                    if (matchup.size == 2) {
                        val homeStandings = matchup[0]
                        val awayStandings = matchup[1]
                        if (homeStandings.teamId != null && awayStandings.teamId != null) {
                            // A missing conference becomes an empty string, which still takes part
                            // in the division comparison below.
                            val homeDivision = homeStandings.conference?.displayName ?: ""
                            val awayDivision = awayStandings.conference?.displayName ?: ""

                            // Uses the name of the league's first StandingsPlacement as the table
                            // name. It is null when the league is unknown or has no such
                            // placement, and the header then uses the generic table string.
                            val tableName = NavigationManager.getLeagueBySportCode(gameMetaModel.leagueId)?.placements?.firstOrNull { it is StandingsPlacement }?.name
                            val title = tableName ?: SportCaster.getInstance().getString(R.string.section_match_table)

                            summaryItems += SectionHeaderModel(R.drawable.ic_gt_table, title)
                            summaryItems += SoccerStandingGroupModel(homeDivision, true)
                            summaryItems += SoccerStandingTeamModel.build(gameMetaModel.leagueId, homeStandings.teamId.toString(), homeStandings, standingsColorLegend, false)
                            // Teams in the same division share one group header. For example, home
                            // "Group A" and away "Group B" give: A header, home row, B header,
                            // away row. Two missing conferences compare equal, so only one header
                            // with an empty name is added.
                            if (homeDivision != awayDivision) {
                                summaryItems += SoccerStandingGroupModel(awayDivision, false)
                            }
                            summaryItems += SoccerStandingTeamModel.build(gameMetaModel.leagueId, awayStandings.teamId.toString(), awayStandings, standingsColorLegend, true)

                            // Without a table name the button uses the generic label. Otherwise
                            // the uppercased table name is formatted into the label, and the
                            // generic label is used if that lookup yields null.
                            val viewTableTitle = when (tableName) {
                                null -> SportCaster.getInstance().getString(R.string.view_live_table)
                                else -> SportCaster.getInstance().getString(R.string.view_live_standings_or_table, tableName.uppercase())
                                    ?: SportCaster.getInstance().getString(R.string.view_live_table)
                            }
                            summaryItems += ViewTableButtonModel(viewTableTitle)
                        }
                    }
                }
            }

            // odds section, not shown for game status 4 and 5
            if (gameMetaModel.gameDataHasOdds &&
                gameMetaModel.gameStatus != 4 &&
                gameMetaModel.gameStatus != 5
            ) {
                // This check uses the same 4/5 status exclusion as showKeyEvents, plus the
                // gameDataHasOdds flag.
                summaryItems.addAll(buildOddsItem(gameMetaModel, gameStateModel))
            }

            // The ad and the attribution are appended regardless of which sections above were
            // produced.
            summaryItems += inlineAdModel

            summaryItems += GametrackerAttribution()

            return SummaryDataList(summaryItems)
        }

        /**
         * The real promo needs both the caller's flag and a non-null, non-empty stream URL.
         * Otherwise a debug setting can still force a promo with a fixed URL, even when the flag
         * is false.
         */
        private fun addFuboItem(
            items: MutableList<ISummaryItem>,
            gameMetaModel: GameTrackerMetaModel,
            shouldShowFuboBannerIfAvailable: Boolean
        ) {
            if (shouldShowFuboBannerIfAvailable && gameMetaModel.fuboStreamUrl.isNullOrEmpty().not()) {
                items += FuboPromoModel(gameMetaModel.fuboStreamUrl)
            } else if (DebugSettingsRepository.isFuboButtonForced()) {
                items += FuboPromoModel("https://www.fubo.tv")
            }
        }

        // key events are not shown for game status 4 and 5
        private fun showKeyEvents(gameStatus: Int): Boolean {
            // Any other status value, including ones not otherwise handled, returns true.
            return (gameStatus != 4 &&
                gameStatus != 5)
        }

        /**
         * Called only once both team ids and the payload are non-null. The section is added when
         * at least one side has form entries, so one side's list may be empty.
         */
        private fun addRecentForm(
            summaryItems: MutableList<ISummaryItem>,
            homeTeamId: Int,
            awayTeamId: Int,
            payload: RecentFormPayload
        ) {
            val homeTeamRecentForm = payload.homeTeamRecentForm
            val awayTeamRecentForm = payload.awayTeamRecentForm

            if (homeTeamRecentForm.isNotEmpty() || awayTeamRecentForm.isNotEmpty()) {
                summaryItems += SectionHeaderModel(R.drawable.ic_gt_team_form, R.string.section_match_team_form)
                summaryItems += MatchupTeamFormModel.build(
                    homeTeamId,
                    homeTeamRecentForm,
                    awayTeamId,
                    awayTeamRecentForm
                )
            }
        }

        /**
         * Returns the odds header first and the totals last. Between them, the league decides
         * whether moneyline comes before spread; the content of each row depends on the builders
         * and the game state passed in.
         */
        private fun buildOddsItem(
            gameMetaModel: GameTrackerMetaModel,
            gameStateModel: GameStateModel?
        ): List<ISummaryItem> {
            val odds = mutableListOf<ISummaryItem>()

            odds += OddsHeaderModel(R.string.game_odds)

            // Only the order of the two middle rows changes with the league; the same three
            // builders run either way.
            if (OddsUiModelHelper.shouldPrioritizeMoneyLine(gameMetaModel.leagueId)) {
                odds += MoneylineUiModel.buildMoneyline(gameMetaModel, gameStateModel)
                odds += SpreadUiModel.buildSpread(gameMetaModel, gameStateModel)
            } else {
                odds += SpreadUiModel.buildSpread(gameMetaModel, gameStateModel)
                odds += MoneylineUiModel.buildMoneyline(gameMetaModel, gameStateModel)
            }

            odds += TotalOddsUiModel.buildTotalOddsUiModel(gameMetaModel, gameStateModel)

            return odds
        }
    }
}
