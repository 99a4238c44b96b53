/*
 * Assembles the ordered list of preview items for a game screen from game metadata, media, polls,
 * expert picks, odds, season leaders, injuries and box score data. Everything goes through
 * buildPreviewDataList, which creates one PreviewDataList and appends items section by section
 * into its dataItems list, so the order of steps there fixes the order of the items. The private
 * builders take that same PreviewDataList and append to it, while the row, message and lookup
 * helpers return a single model, id map or player. League id decides which sections appear: 3 gets
 * match details, starting pitchers and baseball leaders, 2 gets projected goalies and hockey
 * leaders, 0 and 1 get football leaders, and natively supported basketball leagues get basketball
 * leaders. Several sections read LiveData .value once while building, so those parts hold the
 * values current at call time.
 */
package com.cydevia.eventdetails.v2.game.previewrecap.common.model

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.game.GameStateModel
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.common.primpy.model.player.Goalie
import com.cydevia.common.primpy.model.player.ProbablePlayer
import com.cydevia.common.utils.StatsUtils
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.common.eventmedia.model.IEventMediaDataModel
import com.cydevia.eventdetails.v2.baseball.boxscore.ui.model.BoxScoreTeam
import com.cydevia.eventdetails.v2.baseball.seasonleaders.SeasonLeadersSegmentControlBuilder
import com.cydevia.eventdetails.v2.baseball.viewmodels.BoxScorePayload
import com.cydevia.eventdetails.v2.football.stats.viewmodels.FootballStatsViewModel
import com.cydevia.eventdetails.v2.game.LiveVideoHelper
import com.cydevia.eventdetails.v2.game.SegmentUtils
import com.cydevia.eventdetails.v2.game.expertpicks.ui.model.ExpertPicksPromoHottestUiModel
import com.cydevia.eventdetails.v2.game.expertpicks.ui.model.SportsLineLinkCardModel
import com.cydevia.eventdetails.v2.game.expertpicks.ui.viewmodel.ExpertPicksPayload
import com.cydevia.eventdetails.v2.game.injuries.ui.model.InjuriesDataSegment
import com.cydevia.eventdetails.v2.game.odds.ui.model.MoneylineUiModel
import com.cydevia.eventdetails.v2.game.odds.ui.model.OddsHeaderModel
import com.cydevia.eventdetails.v2.game.odds.ui.model.OddsUiModelHelper
import com.cydevia.eventdetails.v2.game.odds.ui.model.SportsLinePromoModel
import com.cydevia.eventdetails.v2.game.odds.ui.model.SpreadUiModel
import com.cydevia.eventdetails.v2.game.odds.ui.model.TotalOddsUiModel
import com.cydevia.eventdetails.v2.game.previewrecap.common.PreviewRecapCommonItemBuilder
import com.cydevia.eventdetails.v2.game.previewrecap.common.adapters.IPreviewItem
import com.cydevia.eventdetails.v2.game.previewrecap.preview.ui.model.FeaturedPlayerModel
import com.cydevia.eventdetails.v2.game.previewrecap.preview.ui.model.FeaturedPlayerStatRow
import com.cydevia.eventdetails.v2.game.previewrecap.preview.viewmodels.PreviewViewModel
import com.cydevia.eventdetails.v2.game.stats.AbsSeasonStatsViewModel
import com.cydevia.eventdetails.v2.game.ui.model.FuboPromoModel
import com.cydevia.eventdetails.v2.game.ui.model.GameTopPerformerPairModel
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.eventdetails.v2.game.ui.model.GametrackerAttribution
import com.cydevia.eventdetails.v2.game.ui.model.MaterialSegmentControlModel
import com.cydevia.eventdetails.v2.game.ui.model.SectionHeaderModel
import com.cydevia.eventdetails.v2.hockey.stats.viewmodels.HockeyStatsViewModel
import com.cydevia.eventdetails.v2.soccer.previewrecap.common.ui.model.MatchDetailsModel
import com.cydevia.fantasy.FantasyHelper
import com.cydevia.leaguesections.watch.eventdetails.repo.LiveVideoNotificationRepository
import com.cydevia.polls.ui.model.PollsPayload
import com.cydevia.polls.ui.model.PollsShellModel
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.SafeLet
import com.cydevia.widget.OnSegmentSelectedListener
import com.cysario.sclib.R
import kotlin.math.max

/**
 * Holds only the dataItems list; instances are created by buildPreviewDataList, which fills the
 * list before returning it.
 */
class PreviewDataList{

    /**
     * All building happens in companion functions, and each call to buildPreviewDataList starts
     * from a new instance, so nothing carries over between builds.
     */
    companion object {
        /**
         * Builds a complete preview list in a fixed order: promo and video items, article blurb,
         * poll, expert picks, the optional second ad, league-specific sections, odds, season
         * leaders, injuries, additional info, then the required inline ad and the attribution.
         * Nullable inputs drop their section. boxScorePayload only matters for league 3 all-star
         * games, where it feeds the roster-id fallback used to match probable players to teams.
         */
        fun buildPreviewDataList(
                mediaDataModel: IEventMediaDataModel?,
                gameMetaModel: GameTrackerMetaModel,
                inlineAdModel: InlineAdModel,
                williamHillInlineAdModel: InlineAdModel?,
                statsViewModel: AbsSeasonStatsViewModel?,
                previewViewModel: PreviewViewModel?,
                gameStateModel: GameStateModel?,
                pollsPayload: PollsPayload?,
                context: Context,
                shouldShowFuboBannerIfAvailable: Boolean,
                expertPicksPayload: ExpertPicksPayload?,
                isUserUnder18: Boolean,
                boxScorePayload: BoxScorePayload? = null): PreviewDataList {

            val previewList = PreviewDataList()
            // Computed up front because buildFeaturedPosition needs it. It is null for anything
            // but a league 3 all-star game with a box score payload, and then player matching uses
            // team ids alone.
            val allStarRosterPlayerIds = buildAllStarRosterPlayerIds(gameMetaModel, boxScorePayload)

            val liveVideosToEvaluate = LiveVideoHelper.getLiveVideos(gameMetaModel)
            // The stream promo is offered only when no live video is available for the game. It
            // needs both the caller's flag and a non-empty URL; otherwise the debug setting can
            // still force a promo with a fixed URL.
            if (liveVideosToEvaluate.isEmpty()) {
                val curUrl = gameMetaModel.fuboStreamUrl
                if (shouldShowFuboBannerIfAvailable && !curUrl.isNullOrEmpty()) {
                    previewList.dataItems.add(FuboPromoModel(gameMetaModel.fuboStreamUrl))
                } else if (DebugSettingsRepository.isFuboButtonForced()) {
                    previewList.dataItems.add(FuboPromoModel("https://www.fubo.tv"))
                }
            }

            // Only the first upcoming event is promoted; a null result or an empty list adds
            // nothing.
            val firstUpcomingLiveVideo = LiveVideoHelper.getUpcomingEvents(gameMetaModel.gameId)?.firstOrNull()
            firstUpcomingLiveVideo?.let {
                // An event without an id can't have a notification looked up, so it is treated as
                // not scheduled.
                val alreadyScheduled = it.id?.let { LiveVideoNotificationRepository.hasNotificationScheduled(it) } ?: false
                previewList.dataItems.add(
                        UpcomingEventPromoModel(
                                it,
                                alreadyScheduled,
                                isUserUnder18
                        )
                )
            }

            // Videos are passed on only when the media model exists and its flag is exactly false.
            // A null model or any other flag value yields null, leaving the builder to work from
            // live videos and the preview tags alone.
            val videosToEvaluate = if (mediaDataModel?.videosAreFallback == false) mediaDataModel.videos else null
            val featuredVideoItem = PreviewRecapCommonItemBuilder.buildVideoItemIfNecessary(
                    videosToEvaluate,
                    liveVideosToEvaluate,
                    AppConfigManager.getPreviewVodTags())
            // buildVideoItemIfNecessary may return null, in which case no featured video item is
            // added.
            featuredVideoItem?.let {
                previewList.dataItems.add(it)
            }

            // The == true comparison covers both a null media model and one without a preview.
            if (mediaDataModel?.hasPreview() == true) {
                val articleBlurbItem = PreviewRecapCommonItemBuilder.buildArticleBlurb(mediaDataModel)
                previewList.dataItems.add(articleBlurbItem)
            }

            // Prefers the first poll that is still open and falls back to the first poll of any
            // state, so a poll is still shown when all are closed; an empty pollModels list adds
            // nothing. The fifth argument is true when there are at least two polls, and the last
            // is whether this poll's id is in the set showing progress.
            pollsPayload?.let { payload ->
                val pollModel = payload.pollModels.find { pollModel -> !pollModel.pollClosed } ?:
                        payload.pollModels.firstOrNull()
                pollModel?.let {
                    previewList.dataItems.add(
                            PollsShellModel.build(
                                    it,
                                    gameMetaModel.homeTeam,
                                    gameMetaModel.awayTeam,
                                    true,
                                    payload.pollModels.size >= 2,
                                    payload.pollIdsShowingProgress.contains(it.pollId)
                            )
                    )
                }
            }

            // Authorized users get the header and picks list only when picks exist, plus a link
            // card whenever the game has an abbreviation. Unauthorized users always get the
            // header, followed by exactly one of: the picks list, the hottest-experts card or the
            // unauthorized item.
            expertPicksPayload?.let { payload ->
                if (payload.isAuthorizedForSportsLineContent) {
                    if (payload.expertPicks.isNotEmpty()) {
                        // The header receives the pick count; on this path it is only added when
                        // that count is positive.
                        previewList.dataItems.add(ExpertPicksSectionHeaderModel(payload.expertPicks.size))
                        previewList.dataItems.add(ExpertPicksHorizontalList.build(
                                gameMetaModel,
                                payload
                        ))
                    }

                    // The link card needs gameAbbr; a null abbreviation skips it without adding
                    // anything in its place.
                    gameMetaModel.gameAbbr?.let {
                        previewList.dataItems.add(SportsLineLinkCardModel(gameMetaModel.leagueId, it))
                    }
                } else {
                    // Added before checking picks, so on this path the header can carry a count of
                    // zero.
                    previewList.dataItems.add(ExpertPicksSectionHeaderModel(payload.expertPicks.size))

                    if (payload.expertPicks.isNotEmpty()) {
                        previewList.dataItems.add(ExpertPicksHorizontalList.build(
                                gameMetaModel,
                                payload
                        ))
                    } else {
                        // Without expert picks, show the hottest experts card if that data exists, else the unauthorized item.
                        previewList.dataItems.add(payload.hottestExperts?.let { hottestExperts ->
                            ExpertPicksPromoHottestUiModel(
                                    hottestExperts,
                                    payload.isAuthorizedForSportsLineContent,
                                    FantasyHelper.isLoggedIn(),
                                    ExpertPicksSubscribeTrackingInfo.buildForHottestExpertCard())
                        } ?: ExpertPicksUnauthorizedItem())
                    }
                }
            }

            // The second ad model is optional and sits between the expert picks and the
            // league-specific sections.
            williamHillInlineAdModel?.let {
                previewList.dataItems.add(it)
            }

            // Match details are built only for league 3 and only when NavigationManager resolves a
            // league for that id; an unresolved league drops both the header and the details.
            if (3 == gameMetaModel.leagueId) {
                val league = NavigationManager.getLeagueBySportCode(gameMetaModel.leagueId)
                if (league != null) {
                    previewList.dataItems.add(SectionHeaderModel(R.string.match_details_header_label))
                    previewList.dataItems.add(MatchDetailsModel.build(league, gameMetaModel))
                }
            }

            // Featured players are built for leagues 3 and 2 only, the two ids
            // getHeaderTextForLeague handles without its diagnostics exception.
            if (3 == gameMetaModel.leagueId
                    || 2 == gameMetaModel.leagueId) {
              buildFeaturedPosition(gameMetaModel, previewList, allStarRosterPlayerIds)
            }

            // Odds need odds data on the game and a status other than 4 or 5; either excluded
            // status suppresses the whole odds block, header included.
            if (gameMetaModel.gameDataHasOdds
                    && (gameMetaModel.gameStatus != 4)
                    && (gameMetaModel.gameStatus != 5)) {
                buildOddsItem(gameMetaModel, gameStateModel, previewList)
            }

            // Each league routes to its own season-leaders builder; a league that matches no
            // branch and is not natively supported basketball gets no season leaders section.
            when (gameMetaModel.leagueId) {
                3 -> {
                    buildBaseballSeasonLeaders(
                            previewList, statsViewModel, previewViewModel, gameMetaModel, context
                    )
                }

                0,
                1 -> {
                    buildFootballSeasonLeaders(
                            previewList, statsViewModel, previewViewModel, gameMetaModel, context
                    )
                }

                2 -> {
                    buildHockeySeasonLeaders(
                        previewList, statsViewModel, previewViewModel, gameMetaModel, context
                    )
                }
                else -> {
                    if (Constants.isNativelySupportedBasketball(gameMetaModel.leagueId)) {
                        buildBasketballSeasonLeaders(
                                previewList, statsViewModel, previewViewModel, gameMetaModel, context
                        )
                    }
                }
            }

            //Build injuries item
            if(Constants.isProLeague(gameMetaModel.leagueId)){
                // Injuries come from the preview view model's current LiveData values; a null view
                // model or null injuries data makes buildInjuriesInfo add nothing.
                buildInjuriesInfo(gameMetaModel, previewViewModel?.injuriesData?.value, previewViewModel?.injurySelectedSegmentLiveData, previewList)
            }

            // League 3 skips the additional info section; other leagues add it only when the
            // payload is present, as a header followed by every item built from it.
            if (3 != gameMetaModel.leagueId) {
                gameMetaModel.additionalInfoPayload?.let {
                    previewList.dataItems.add(SectionHeaderModel(R.string.lbl_additional_info))
                    previewList.dataItems.addAll(PreviewRecapCommonItemBuilder.buildAdditionalInfo(it, gameMetaModel.leagueId))
                }
            }


            // Appended unconditionally, so every list ends with the inline ad and the attribution,
            // even when all other inputs are null.
            previewList.dataItems.add(inlineAdModel)
            previewList.dataItems.add(GametrackerAttribution())

            return previewList
        }


        /**
         * Appends the odds block: header, moneyline and spread in a league-dependent order,
         * totals, then an optional promo. For example, when shouldPrioritizeMoneyLine is true for
         * the league the rows are header, moneyline, spread, totals; otherwise header, spread,
         * moneyline, totals.
         */
        private fun buildOddsItem(
                gameMetaModel: GameTrackerMetaModel,
                gameStateModel: GameStateModel?,
                previewList: PreviewDataList
        ) {
            previewList.dataItems.add( OddsHeaderModel(R.string.game_odds) )
            if (OddsUiModelHelper.shouldPrioritizeMoneyLine(gameMetaModel.leagueId)) {
                previewList.dataItems.add(MoneylineUiModel.buildMoneyline(gameMetaModel, gameStateModel))
                previewList.dataItems.add(SpreadUiModel.buildSpread(gameMetaModel, gameStateModel))
            } else {
                previewList.dataItems.add(SpreadUiModel.buildSpread(gameMetaModel, gameStateModel))
                previewList.dataItems.add(MoneylineUiModel.buildMoneyline(gameMetaModel, gameStateModel))
            }
            previewList.dataItems.add(TotalOddsUiModel.buildTotalOddsUiModel(gameMetaModel, gameStateModel))

            // The promo needs both the forecast flag and a game abbreviation; missing either
            // leaves the block at four items.
            if (gameMetaModel.sportsLineForecast) {
                gameMetaModel.gameAbbr?.let {
                    previewList.dataItems.add(SportsLinePromoModel(gameMetaModel.leagueId, it))
                }
            }
        }

        /**
         * Appends the baseball leaders block: a header, the hitter/pitcher segment control and the
         * leader items, in that order. getSeasonLeaders receives the same segment LiveData the
         * control is built with. Nothing is added when the stats view model is null or returns an
         * empty list.
         */
        private fun buildBaseballSeasonLeaders(
                previewList: PreviewDataList,
                statsViewModel: AbsSeasonStatsViewModel?,
                previewViewModel: PreviewViewModel?,
                gameMetaModel: GameTrackerMetaModel,
                context: Context
        ) {

            val seasonLeadersData = statsViewModel?.getSeasonLeaders(
                    gameMetaModel.leagueId,
                    previewViewModel?.seasonLeadersSegmentLiveData,
                    gameMetaModel.homeTeam.color,
                    gameMetaModel.awayTeam.color,
                    context
            )

            seasonLeadersData?.let {
                if(seasonLeadersData.isNotEmpty()) {
                    val segmentLiveData = previewViewModel?.seasonLeadersSegmentLiveData

                    // Header and control come only after the non-empty check, so an empty leaders
                    // list leaves no header without content.
                    previewList.dataItems.add(SectionHeaderModel(R.string.season_leaders))
                    previewList.dataItems.add(
                            SeasonLeadersSegmentControlBuilder.buildHitterPitcherControl(
                                    segmentLiveData
                            )
                    )

                    previewList.dataItems.addAll(seasonLeadersData)
                }
            }
        }

        /**
         * Appends the football leaders block like the baseball one, except that the
         * offense/defense control is conditional. A null or empty leaders list adds nothing, not
         * even the header.
         */
        private fun buildFootballSeasonLeaders(
                previewList: PreviewDataList,
                statsViewModel: AbsSeasonStatsViewModel?,
                previewViewModel: PreviewViewModel?,
                gameMetaModel: GameTrackerMetaModel,
                context: Context
        ) {

            val seasonLeadersData = statsViewModel?.getSeasonLeaders(
                    gameMetaModel.leagueId,
                    previewViewModel?.seasonLeadersSegmentLiveData,
                    gameMetaModel.homeTeam.color,
                    gameMetaModel.awayTeam.color,
                    context
            )

            seasonLeadersData?.let {
                if(seasonLeadersData.isNotEmpty()) {

                    val segmentLiveData = previewViewModel?.seasonLeadersSegmentLiveData

                    previewList.dataItems.add(SectionHeaderModel(R.string.season_leaders))

                    //only add this if we have a stats vm and both offense and defense leader data
                    (statsViewModel as? FootballStatsViewModel)?.let {
                        // The control appears only for a FootballStatsViewModel with both offense
                        // and defense leaders; if either side is empty, the header is followed
                        // directly by the leader items.
                        if (!it.isOffenseLeadersEmpty() && !it.isDefenseLeadersEmpty()) {
                            previewList.dataItems.add(
                                SeasonLeadersSegmentControlBuilder.buildOffenseDefenseControl(
                                    segmentLiveData
                                )
                            )
                        }
                    }

                    previewList.dataItems.addAll(seasonLeadersData)
                }
            }
        }

        /**
         * Appends only a header and the leader items; there is no segment control here, so the
         * segment LiveData is used only by getSeasonLeaders.
         */
        private fun buildBasketballSeasonLeaders(
                previewList: PreviewDataList,
                statsViewModel: AbsSeasonStatsViewModel?,
                previewViewModel: PreviewViewModel?,
                gameMetaModel: GameTrackerMetaModel,
                context: Context
        ) {
            val seasonLeadersData = statsViewModel?.getSeasonLeaders(
                    gameMetaModel.leagueId,
                    previewViewModel?.seasonLeadersSegmentLiveData,
                    gameMetaModel.homeTeam.color,
                    gameMetaModel.awayTeam.color,
                    context
            )

            seasonLeadersData?.let {
                if(seasonLeadersData.isNotEmpty()) {
                    previewList.dataItems.add(SectionHeaderModel(R.string.season_leaders))
                    previewList.dataItems.addAll(seasonLeadersData)
                }
            }
        }

        /**
         * Appends the hockey leaders block; the offense/defense control is added when the stats
         * payload shows season leaders for either team, checking the away team first and then the
         * home team.
         */
        private fun buildHockeySeasonLeaders(
            previewList: PreviewDataList,
            statsViewModel: AbsSeasonStatsViewModel?,
            previewViewModel: PreviewViewModel?,
            gameMetaModel: GameTrackerMetaModel,
            context: Context
        ) {

            val seasonLeadersData = statsViewModel?.getSeasonLeaders(
                gameMetaModel.leagueId,
                previewViewModel?.seasonLeadersSegmentLiveData,
                gameMetaModel.homeTeam.color,
                gameMetaModel.awayTeam.color,
                context
            )

            seasonLeadersData?.let {
                if(seasonLeadersData.isNotEmpty()) {

                    previewList.dataItems.add(SectionHeaderModel(R.string.season_leaders))

                    (statsViewModel as? HockeyStatsViewModel)?.let {
                        // Read from statsPayloadLiveData at build time; a null payload fails the
                        // first check and also yields nothing in the else branch, so no control is
                        // added.
                        val statsPayload = it.statsPayloadLiveData.value
                        val awaySeasonLeaders = statsPayload?.awayTeamStats?.seasonLeaders

                        //are there any actual season leader data points for either team?
                        if(statsPayload != null && awaySeasonLeaders != null && !awaySeasonLeaders.isEmpty()) {

                                val segmentLiveData = previewViewModel?.seasonLeadersSegmentLiveData

                                //let's build a segment control
                                previewList.dataItems.add(SeasonLeadersSegmentControlBuilder.buildOffenseDefenseControl(segmentLiveData))

                        } else {
                            // Reached when the away team has no leaders or the payload is null;
                            // the control still appears if the home team has a non-empty list.
                            // Example: empty away leaders and two home leader entries give header,
                            // control, leader items.
                            it.statsPayloadLiveData.value?.let { statsPayload ->
                                if (statsPayload.homeTeamStats?.seasonLeaders?.isEmpty() == false) {
                                    val segmentLiveData = previewViewModel?.seasonLeadersSegmentLiveData

                                    //let's build a segment control
                                    previewList.dataItems.add(SeasonLeadersSegmentControlBuilder.buildOffenseDefenseControl(segmentLiveData))
                                }
                            }
                        }
                    }

                    // Leader items are added whether or not a control was built, and also when the
                    // stats view model is not a HockeyStatsViewModel.
                    previewList.dataItems.addAll(seasonLeadersData)
                }
            }
        }

        /**
         * Appends the injuries block for the team selected in selectedInjuryTeamSegmentLiveData:
         * header, team segment control, then that team's injuries or a no-injuries message. A null
         * injuriesDataSegment adds nothing.
         */
        private fun buildInjuriesInfo(gameMetaModel: GameTrackerMetaModel, injuriesDataSegment: InjuriesDataSegment?, selectedInjuryTeamSegmentLiveData: MutableLiveData<String>?, previewList: PreviewDataList) {

            injuriesDataSegment?.let {
                //Add section header
                previewList.dataItems.add(SectionHeaderModel(SportCaster.getInstance().getString(R.string.lbl_injuries)))
                //Add segment here
                previewList.dataItems.add(getSegmentModel(selectedInjuryTeamSegmentLiveData?.value
                        ?: "",gameMetaModel, object : OnSegmentSelectedListener {
                    // Selecting a segment only writes its title into the LiveData; this list is
                    // not changed by it, so the new selection appears the next time the list is
                    // built.
                    override fun segmentSelected(title: String) {
                        selectedInjuryTeamSegmentLiveData?.value = title
                    }
                }))

                // The selection is matched against both the segment constants and these display
                // names, so either form of title selects the team.
                val awayTeamName = SegmentUtils.getAwayTeamNameForDisplay(gameMetaModel)
                val homeTeamName = SegmentUtils.getHomeTeamNameForDisplay(gameMetaModel)
                // A null value, or one that matches neither team, falls to the else branch, which
                // adds only the no-injuries message.
                when(val value = selectedInjuryTeamSegmentLiveData?.value){
                    // If away Team is selected, show away Team's injuries data
                    SegmentUtils.AWAY_SEGMENT, awayTeamName -> {
                        // Both team branches add the team's injury items when there are any and
                        // the message otherwise, so each branch adds at least one item.
                        val injuries = (injuriesDataSegment.getInjuriesForTeam(gameMetaModel.awayTeam.id))
                        if (injuries.isEmpty()) {
                            previewList.dataItems.add(MessageInfoModel(R.string.no_player_injuries))
                        } else {
                            previewList.dataItems.addAll(injuries)
                        }
                    }

                    // If home Team is selected, show home Team's injuries data
                    SegmentUtils.HOME_SEGMENT, homeTeamName -> {
                        val injuries = (injuriesDataSegment.getInjuriesForTeam(gameMetaModel.homeTeam.id))
                        if (injuries.isEmpty()) {
                            previewList.dataItems.add(MessageInfoModel(R.string.no_player_injuries))
                        } else {
                            previewList.dataItems.addAll(injuries)
                        }
                    }
                    else -> {
                        previewList.dataItems.add(MessageInfoModel(R.string.no_player_injuries))
                    }
                }
            }
        }

        /**
         * Builds the injuries team control from the team tab titles, leaving out the combined team
         * tab. indexOf returns -1 for a title not in the list and max clamps it to 0, so an empty
         * or unknown selection string highlights the first title.
         */
        private fun getSegmentModel(
                segmentToSelect: String,
                gameMetaModel: GameTrackerMetaModel,
                segmentSelectionListener: OnSegmentSelectedListener): MaterialSegmentControlModel {

            val segmentTitles = SegmentUtils.getTabNamesForTeamSegment(gameMetaModel, includeTeamTab = false)

            val selectedIndex = max(0, segmentTitles.indexOf(segmentToSelect))

            return MaterialSegmentControlModel(
                    listener = segmentSelectionListener,
                    selectedIndex = selectedIndex,
                    titles = segmentTitles,
                    backgroundColor = R.color.white,
                    topBottomPadding = SportCaster.getInstance().resources.getDimensionPixelSize(R.dimen.spacing_50)
            )
        }

        /**
         * Adding featured position (starting pitchers for baseball, projected goalies for hockey)
         * @param gameMetaModel (Required)
         * @param previewList (Required)
         * @param allStarRosterPlayerIds (Optional), when non-null, player IDs from boxscore entries are used to map
         * probablePlayers to each team if no featured player matches the team ID.
         */
        private fun buildFeaturedPosition(
                gameMetaModel: GameTrackerMetaModel,
                previewList: PreviewDataList,
                allStarRosterPlayerIds: Map<Int, Set<Int>>?) {

            // The header is added before any player lookup, so it appears even when both players
            // are missing and only the unavailable message follows.
            val featuredPositionHeaderResId = getHeaderTextForLeague(gameMetaModel.leagueId)
            previewList.dataItems.add(SectionHeaderModel(featuredPositionHeaderResId))

            // Each side is looked up by team id; a null team id leaves that side null without a
            // lookup.
            val awayPlayer = gameMetaModel.awayTeam?.id?.let {
                getProbablePlayerForTeam(gameMetaModel.probablePlayers, it, allStarRosterPlayerIds)
            }

            val homePlayer = gameMetaModel.homeTeam?.id?.let {
                getProbablePlayerForTeam(gameMetaModel.probablePlayers, it, allStarRosterPlayerIds)
            }

            // If no featured playersSection data available, we will show a message item
            if (awayPlayer == null && homePlayer == null) {
                // Both players missing gives a header plus one message and no stat rows; a single
                // missing side still builds the model and the rows, with that side passed as null.
                previewList.dataItems.add(buildDataUnavailableMessage(gameMetaModel.leagueId))
                return
            }

            previewList.dataItems.add(FeaturedPlayerModel.buildFeaturedPlayerModel(
                    homeTeamPlayer = homePlayer,
                    awayTeamPlayer = awayPlayer,
                    leagueId = gameMetaModel.leagueId
            ))

            // League 3 gets pitching rows and the only other caller, league 2, gets goalie rows;
            // each stat set comes from the player's featuredPlayer statAssets and may be null.
            if (3 == gameMetaModel.leagueId) {
                //build pitcher stats
                val awayPitcherStats = awayPlayer?.featuredPlayer?.statAssets?.pitching
                val homePlayerStats = homePlayer?.featuredPlayer?.statAssets?.pitching
                buildPitcherStats(awayPitcherStats, homePlayerStats, previewList)
            } else {
                val awayGoalieStats = awayPlayer?.featuredPlayer?.statAssets?.goalie
                val homeGoalieStats = homePlayer?.featuredPlayer?.statAssets?.goalie
                buildProjectedGoalieStats(awayGoalieStats, homeGoalieStats, previewList)
            }

        }

        /**
         * The message follows the header choice: league 3 gets the pitchers message, and any other
         * id, null included, gets the goalies message.
         */
        private fun buildDataUnavailableMessage(leagueId: Int?): MessageInfoModel {
            return when (leagueId) {
                3 -> MessageInfoModel(R.string.starting_pitchers_data_unavailable)
                else -> MessageInfoModel(R.string.starting_goalies_data_unavailable)
            }
        }

        /**
         * Appends four goalie rows in a fixed order: record, goals against average, save
         * percentage, shutouts. All rows share one placeholder string, so a missing stat on either
         * side shows the same empty-data text.
         */
        private fun buildProjectedGoalieStats(awayGoalieStats: Goalie?, homeGoalieStats: Goalie?, previewList: PreviewDataList) {
            val emptyDataString = SportCaster.getInstance().getString(R.string.empty_data)
            previewList.dataItems.add(buildHockeyRecord(awayGoalieStats, homeGoalieStats, emptyDataString))
            previewList.dataItems.add(buildGoalsAgainstAverage(awayGoalieStats, homeGoalieStats, emptyDataString))
            previewList.dataItems.add(buildSavePercentage(awayGoalieStats, homeGoalieStats, emptyDataString))
            previewList.dataItems.add(buildShutOuts(awayGoalieStats, homeGoalieStats, emptyDataString))
        }

        /**
         * Returns one row with the away and home records around the record label; each side is
         * formatted on its own, so one side can show a record while the other shows the
         * placeholder.
         */
        private fun buildHockeyRecord(awayGoalieStats: Goalie?, homeGoalieStats: Goalie?, emptyDataString: String): FeaturedPlayerStatRow{
            // A record is shown only when both wins and losses are present. Overtime losses are
            // shown as the placeholder when missing.
            val awayRecord = SafeLet.safeLet(awayGoalieStats?.wins, awayGoalieStats?.losses) { wins, losses ->
                SportCaster.getInstance().getString(R.string.starting_player_record_wins_losses_overtime_losses,
                        wins,
                        losses,
                        awayGoalieStats?.overtimeLosses ?: emptyDataString
                )
            } ?: emptyDataString

            // Same rule as the away side; for example wins 20, losses 10 and null overtime losses
            // pass 20, 10 and the placeholder into the format string.
            val homeRecord = SafeLet.safeLet(homeGoalieStats?.wins, homeGoalieStats?.losses) { wins, losses ->
                SportCaster.getInstance().getString(R.string.starting_player_record_wins_losses_overtime_losses,
                        wins,
                        losses,
                        homeGoalieStats?.overtimeLosses ?: emptyDataString
                )
            } ?: emptyDataString

            return FeaturedPlayerStatRow(awayRecord, SportCaster.getInstance().getString(R.string.starting_player_record_label), homeRecord)
        }

        /**
         * Goals against average is passed through as stored; a null value on either side becomes
         * the placeholder.
         */
        private fun buildGoalsAgainstAverage(awayGoalieStats: Goalie?, homeGoalieStats: Goalie?, emptyDataString: String): FeaturedPlayerStatRow{
            val awayGaa = awayGoalieStats?.goalsAgainstAverage ?: emptyDataString
            val homeGaa = homeGoalieStats?.goalsAgainstAverage ?: emptyDataString

            return FeaturedPlayerStatRow(awayGaa, SportCaster.getInstance().getString(R.string.projected_goalie_goals_against_average), homeGaa)
        }

        /**
         * Save percentage is first formatted to three decimal places and then handed to
         * trimLeadingZero, so the trim works on the formatted string; a null value skips both
         * steps and becomes the placeholder.
         */
        private fun buildSavePercentage(awayGoalieStats: Goalie?, homeGoalieStats: Goalie?, emptyDataString: String): FeaturedPlayerStatRow{
            val awaySavePct = awayGoalieStats?.savePercentage
                    ?.let { StatsUtils.formatDecimalPlaces(it, 3) }
                    ?.let { StatsUtils.trimLeadingZero(it) }
                    ?: emptyDataString

            val homeSavePct = homeGoalieStats?.savePercentage
                    ?.let { StatsUtils.formatDecimalPlaces(it, 3) }
                    ?.let { StatsUtils.trimLeadingZero(it) }
                    ?: emptyDataString


            return FeaturedPlayerStatRow(awaySavePct, SportCaster.getInstance().getString(R.string.projected_goalie_save_percentage), homeSavePct)
        }

        /**
         * Shutouts are shown as stored, with null replaced by the placeholder.
         */
        private fun buildShutOuts(awayGoalieStats: Goalie?, homeGoalieStats: Goalie?, emptyDataString: String): FeaturedPlayerStatRow{
            val awayShutouts = awayGoalieStats?.shutouts ?: emptyDataString
            val homeShutouts = homeGoalieStats?.shutouts ?: emptyDataString

            return FeaturedPlayerStatRow(awayShutouts, SportCaster.getInstance().getString(R.string.projected_goalie_shut_outs), homeShutouts)
        }

        /**
         * Appends six pitcher rows: win-loss record, ERA, walks and hits per inning, innings
         * pitched, strikeouts and walks allowed. Nothing is added when neither side has any
         * non-empty stat, so the featured player model then stands alone under its header.
         */
        private fun buildPitcherStats(
            awayPitcherStats: com.cydevia.common.primpy.model.player.Pitching?,
            homePitcherStats: com.cydevia.common.primpy.model.player.Pitching?,
            previewList: PreviewDataList ) {
            //Do this only if Pitching data is available
            if(!hasPitcherStats(awayPitcherStats) && !hasPitcherStats(homePitcherStats)) {
                return
            }

            val emptyStatString = SportCaster.getInstance().getString(R.string.empty_data)
            // A missing half of a record defaults to "0" once the other half is present; the same
            // string serves for losses.
            val winString = "0"
            val lossString = winString
            val awayWinLossString = awayPitcherStats?.wins
            val awayLossString = awayPitcherStats?.losses
            // A record is formatted when wins or losses is non-empty, with a null counterpart
            // replaced by "0". Example: wins "5" and losses null give "5" and "0"; wins "" and
            // losses "3" reach the second branch and pass "" and "3", since ?: replaces only null.
            // Both null or empty give the placeholder.
            val awayWinLossValue = if(!awayWinLossString.isNullOrEmpty()) SportCaster.getInstance().getString(R.string.starting_player_record_wins_losses, awayWinLossString ?: winString, awayLossString ?: lossString
            )
                                else if(!awayLossString.isNullOrEmpty()) SportCaster.getInstance().getString(R.string.starting_player_record_wins_losses, awayWinLossString ?: winString, awayLossString ?: lossString
                )
                                else emptyStatString


            val homeWinLossString = homePitcherStats?.wins
            val homeLossString = homePitcherStats?.losses
            // The home record follows the same rules as the away record.
            val homeWinLossValue = if(!homeWinLossString.isNullOrEmpty())  SportCaster.getInstance().getString(R.string.starting_player_record_wins_losses, homeWinLossString ?: winString, homeLossString ?: lossString
            )
            else if(!homeLossString.isNullOrEmpty()) SportCaster.getInstance().getString(R.string.starting_player_record_wins_losses, homeWinLossString ?: winString, homeLossString ?: lossString
            ) else emptyStatString

            previewList.dataItems.add(FeaturedPlayerStatRow(awayWinLossValue , SportCaster.getInstance().getString(R.string.starting_player_record_wins_losses_label), homeWinLossValue))

            //Earned Run Average
            val awayEarnedRunAverage = awayPitcherStats?.era?.toDoubleOrNull()?.let {
                StatsUtils.formatDecimalPlaces(it, 2)
            } ?: emptyStatString
            val homeEarnedRunAverage = homePitcherStats?.era?.toDoubleOrNull()?.let {
                StatsUtils.formatDecimalPlaces(it, 2)
            } ?: emptyStatString
            previewList.dataItems.add(FeaturedPlayerStatRow(awayEarnedRunAverage , SportCaster.getInstance().getString(R.string.starting_player_record_era_label), homeEarnedRunAverage))

            //Walks and hits per innings average
            val awayWhipValue = awayPitcherStats?.walksAndHitsPerInningAverage?.toDoubleOrNull()?.let {
                // Walks and hits per inning follows the same parse-and-format rule as ERA.
                StatsUtils.formatDecimalPlaces(it, 2)
            } ?: emptyStatString
            val homeWhipValue = homePitcherStats?.walksAndHitsPerInningAverage?.toDoubleOrNull()?.let {
                StatsUtils.formatDecimalPlaces(it, 2)
            } ?: emptyStatString
            previewList.dataItems.add(FeaturedPlayerStatRow(awayWhipValue, SportCaster.getInstance().getString(R.string.starting_player_record_walks_hits_label), homeWhipValue))

            //Innings pitched
            val awayInningsPitched = awayPitcherStats?.inningsPitched ?: emptyStatString
            // Innings pitched, strikeouts and walks allowed are shown as stored, without parsing;
            // only null is replaced.
            val homeInningsPitched = homePitcherStats?.inningsPitched ?: emptyStatString
            previewList.dataItems.add(FeaturedPlayerStatRow(awayInningsPitched , SportCaster.getInstance().getString(R.string.starting_player_record_innings_pitched_label), homeInningsPitched))

            //StrikeOuts
            val awayStrikeout = awayPitcherStats?.strikeOuts ?: emptyStatString
            val homeStrikeout = homePitcherStats?.strikeOuts ?: emptyStatString
            previewList.dataItems.add(FeaturedPlayerStatRow(awayStrikeout , SportCaster.getInstance().getString(R.string.starting_player_record_strikeouts_label), homeStrikeout))

            //Walks allowed (BB) //
            val awayWalksAllowed = awayPitcherStats?.walksAllowed ?: emptyStatString
            val homeWalksAllowed = homePitcherStats?.walksAllowed ?: emptyStatString
            previewList.dataItems.add(FeaturedPlayerStatRow(awayWalksAllowed , SportCaster.getInstance().getString(R.string.starting_player_record_walks_allowed_label), homeWalksAllowed))
        }

        /**
         * True when the stats exist and at least one of the seven fields shown in the rows is
         * non-empty; a null stats object gives false. Empty strings count as missing, the same
         * test the record formatting uses.
         */
        private fun hasPitcherStats(pitcherStats: com.cydevia.common.primpy.model.player.Pitching?): Boolean{
            return pitcherStats?.let {
                !pitcherStats.wins.isNullOrEmpty() ||
                !pitcherStats.losses.isNullOrEmpty() ||
                !pitcherStats.era.isNullOrEmpty() ||
                !pitcherStats.walksAndHitsPerInningAverage.isNullOrEmpty() ||
                !pitcherStats.inningsPitched.isNullOrEmpty() ||
                !pitcherStats.strikeOuts.isNullOrEmpty() ||
                !pitcherStats.walksAllowed.isNullOrEmpty()
            }?: false
        }

        /**
         * Maps the two featured-position leagues to their header text. Any other id, null
         * included, throws when diagnostics are enabled and otherwise falls back to the pitchers
         * label; the only caller runs for leagues 3 and 2, so the fallback is not reached from
         * this file.
         */
        private fun getHeaderTextForLeague(leagueId: Int?): Int {
            return when (leagueId) {
                3 -> R.string.lbl_starting_pitchers
                2 -> R.string.lbl_projected_goalies
                else -> {
                    if(Diagnostics.getInstance().isEnabled) {
                        throw IllegalStateException("Unexpected league id for creating featured playersSection")
                    } else {
                        //Default value when diagnostics are disabled
                        R.string.lbl_starting_pitchers
                    }
                }
            }
        }

        //All-Star roster pitcher ids are only built for MLB All-Star games.
        private fun isMlbAllStarGame(gameMetaModel: GameTrackerMetaModel): Boolean {
            // Both conditions must hold; an all-star flag on any other league returns false.
            return gameMetaModel.leagueId == 3 && gameMetaModel.isAllStarGame
        }

        @Suppress("ReturnCount")
        private fun buildAllStarRosterPlayerIds(
            gameMetaModel: GameTrackerMetaModel,
            boxScorePayload: BoxScorePayload?
        ): Map<Int, Set<Int>>? {
            // Returns null early unless this is such a game with a box score payload, so other
            // games skip the box score scan entirely.
            if (!isMlbAllStarGame(gameMetaModel) || boxScorePayload == null) return null
            val result = HashMap<Int, Set<Int>>()
            // A team is added only when it has an id and its box score yields at least one pitcher
            // id; the map is keyed by team id to match the lookup in getProbablePlayerForTeam.
            gameMetaModel.awayTeam.id?.let { awayTeamId ->
                getBoxScoreTeamPitcherIds(boxScorePayload.awayTeamBoxScore)?.let { ids ->
                    result[ awayTeamId] = ids
                }
            }
            gameMetaModel.homeTeam.id?.let { homeTeamId ->
                getBoxScoreTeamPitcherIds(boxScorePayload.homeTeamBoxScore)?.let { ids ->
                    result[ homeTeamId] = ids
                }
            }
            // An empty map is returned as null, so callers check one value for no data. Example:
            // both teams with ids but no pitcher ids in either box score give null.
            return if (result.isNotEmpty()) result else null
        }

        //Collects ids from the team's pitchers, bullpen and roster pitcher ids.
        private fun getBoxScoreTeamPitcherIds(boxScoreTeam: BoxScoreTeam): Set<Int>? {
            // A set, so an id listed in more than one source counts once.
            val ids = HashSet<Int>()
            for (pitcher in boxScoreTeam.pitchers) {
                // Box score ids are strings; ones that don't parse as Int are skipped rather than
                // failing.
                pitcher.id.toIntOrNull()?.let { ids.add(it) }
            }
            for (bullpenPlayer in boxScoreTeam.bullpen) {
                bullpenPlayer.id.toIntOrNull()?.let { ids.add(it) }
            }
            // Roster pitcher ids are already Ints and are added directly.
            ids.addAll(boxScoreTeam.rosterPitcherIds)
            // Null rather than an empty set, so buildAllStarRosterPlayerIds leaves the team out of
            // its map.
            return if (ids.isNotEmpty()) ids else null
        }

        /**
         * Finds the probable player for one team: first by the featured player's team id, then,
         * only when a roster id set exists for that team, by player id membership. Example: for
         * team 10 with no featuredPlayer.teamId of 10 and a roster set {501, 502}, the first
         * probable player with playerId 502 is returned; without a set the result is null.
         */
        private fun getProbablePlayerForTeam(
            probablePlayers: List<ProbablePlayer>?,
            teamId: Int,
            allStarRosterPlayerIds: Map<Int, Set<Int>>?,
        ): ProbablePlayer? {
            // The return inside let leaves the whole function, so a team-id match wins over any
            // roster match.
            probablePlayers
                ?.firstOrNull { it.featuredPlayer?.teamId == teamId }
                ?.let { return it }
            // Once a roster set exists the function returns here, possibly null; a null
            // probablePlayers list also gives null.
            allStarRosterPlayerIds?.get(teamId)?.let { playerIds ->
                return probablePlayers?.firstOrNull { it.playerId != null && it.playerId in playerIds }
            }
            return null
        }
    }
    /**
     * The one mutable list every builder appends to; its order is the order in which
     * buildPreviewDataList and its helpers added items.
     */
    val dataItems = arrayListOf<IPreviewItem>()
}
