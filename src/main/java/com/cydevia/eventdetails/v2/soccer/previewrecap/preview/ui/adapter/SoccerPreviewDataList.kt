/*
 * Builds the ordered rows of a soccer match preview from the game's metadata and several optional
 * payloads. buildSoccerPreviewDataList creates an empty SoccerPreviewDataList and appends sections
 * in a fixed order: FuboPromoModel, upcoming live event promo, videos, match details, preview
 * article, poll, expert picks, the optional williamHillInlineAdModel, team form, standings table,
 * odds, inline ad and attribution. Each section is added only when its inputs are present, and
 * most sections put a SectionHeaderModel before their content. The adapter submits dataItems as it
 * is, so the order here is the order on screen.
 */
package com.cydevia.eventdetails.v2.soccer.previewrecap.preview.ui.adapter

import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.appconfig.server.model.configurations.standings.StandingsLeagueColorLegend
import com.cydevia.common.events.EventStatus
import com.cydevia.common.game.GameStateModel
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.common.navigation.model.placements.StandingsPlacement
import com.cydevia.eventdetails.common.eventmedia.model.IEventMediaDataModel
import com.cydevia.eventdetails.v2.game.LiveVideoHelper
import com.cydevia.eventdetails.v2.game.expertpicks.ui.model.ExpertPicksPromoHottestUiModel
import com.cydevia.eventdetails.v2.game.expertpicks.ui.model.SportsLineLinkCardModel
import com.cydevia.eventdetails.v2.game.expertpicks.ui.viewmodel.ExpertPicksPayload
import com.cydevia.eventdetails.v2.game.odds.ui.model.MoneylineUiModel
import com.cydevia.eventdetails.v2.game.odds.ui.model.OddsHeaderModel
import com.cydevia.eventdetails.v2.game.odds.ui.model.OddsUiModelHelper
import com.cydevia.eventdetails.v2.game.odds.ui.model.SpreadUiModel
import com.cydevia.eventdetails.v2.game.odds.ui.model.TotalOddsUiModel
import com.cydevia.eventdetails.v2.game.previewrecap.common.PreviewRecapCommonItemBuilder
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.ExpertPicksHorizontalList
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.ExpertPicksSectionHeaderModel
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.ExpertPicksSubscribeTrackingInfo
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.ExpertPicksUnauthorizedItem
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.UpcomingEventPromoModel
import com.cydevia.eventdetails.v2.game.recentform.viewmodel.RecentFormPayload
import com.cydevia.eventdetails.v2.game.ui.model.FuboPromoModel
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.eventdetails.v2.game.ui.model.GametrackerAttribution
import com.cydevia.eventdetails.v2.soccer.common.ui.model.SectionHeaderModel
import com.cydevia.eventdetails.v2.soccer.previewrecap.common.ui.model.MatchDetailsModel
import com.cydevia.eventdetails.v2.soccer.previewrecap.common.ui.model.MatchPreviewModel
import com.cydevia.eventdetails.v2.soccer.previewrecap.preview.ui.model.MatchDetailsWatchLiveModel
import com.cydevia.eventdetails.v2.soccer.previewrecap.preview.ui.model.MatchupTeamFormModel
import com.cydevia.eventdetails.v2.soccer.standings.ui.model.SoccerStandingGroupModel
import com.cydevia.eventdetails.v2.soccer.standings.ui.model.SoccerStandingTeamModel
import com.cydevia.eventdetails.v2.soccer.standings.ui.model.ViewTableButtonModel
import com.cydevia.eventdetails.v2.soccer.standings.viewmodel.SoccerStandingsPayload
import com.cydevia.fantasy.FantasyHelper
import com.cydevia.leaguesections.watch.eventdetails.repo.LiveVideoNotificationRepository
import com.cydevia.polls.ui.model.PollsPayload
import com.cydevia.polls.ui.model.PollsShellModel
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.ChannelUtils
import com.cydevia.utils.SafeLet
import com.cysario.sclib.R

/**
 * buildSoccerPreviewDataList creates an instance with this empty constructor and fills it; nothing
 * else in this class adds rows.
 */
class SoccerPreviewDataList(){

    /**
     * Public and mutable so that the builder helpers can append to it directly; once it has been
     * handed to the adapter's submitList, it should stay unchanged.
     */
    val dataItems = ArrayList<ISoccerPreviewItem>()

    companion object{

        // Never returns an empty list, because inlineAdModel and a GametrackerAttribution are
        // always appended last, so the smallest result has those two rows. A null payload only
        // skips its own section; a null mediaDataModel removes the VOD videos and the preview
        // article, but live videos can still appear.
        fun buildSoccerPreviewDataList(mediaDataModel: IEventMediaDataModel?,
                                       gameMetaModel: GameTrackerMetaModel,
                                       recentFormPayload: RecentFormPayload?,
                                       standingsPayload: SoccerStandingsPayload?,
                                       pollsPayload: PollsPayload?,
                                       standingsColorLegend: StandingsLeagueColorLegend?,
                                       inlineAdModel: InlineAdModel,
                                       williamHillInlineAdModel: InlineAdModel?,
                                       gameStateModel: GameStateModel?,
                                       shouldShowFuboBannerIfAvailable: Boolean,
                                       expertPicksPayload: ExpertPicksPayload?,
                                       isUserUnder18: Boolean
        ) : SoccerPreviewDataList {
            // Each call makes a new instance, so every result has its own dataItems list and
            // ListAdapter sees each rebuild as a new list.
            val list = SoccerPreviewDataList()

            //Add fubo button if available
            addFuboItem(list.dataItems, gameMetaModel, shouldShowFuboBannerIfAvailable)

            // Only the first upcoming event for this game is promoted. The bell shows as set only
            // when the event has an id and a notification is scheduled for that id; a null id
            // counts as not set.
            LiveVideoHelper.getUpcomingEvents(gameMetaModel.gameId)?.firstOrNull()?.let { upcomingEvent ->
                val isBellSet = upcomingEvent.id?.let { LiveVideoNotificationRepository.hasNotificationScheduled(it) } ?: false
                list.dataItems.add(UpcomingEventPromoModel(upcomingEvent, reminderSet = isBellSet, isUserUnder18 = isUserUnder18))
            }

            // This league is used only for the video section's display name; a failed lookup
            // passes a null name.
            val league = NavigationManager.getLeagueBySportCode(gameMetaModel.leagueId)

            // vodVideoList is null both when there is no media model and when its videos are only
            // the fallback set.
            val vodVideoList = mediaDataModel?.let {
                if (it.videosAreFallback) null else it.videos
            }

            // Live videos are looked up only while EventStatus reports that the game has not
            // started; after that, only VOD videos can feed the video section.
            val liveVideoList = if (EventStatus.hasNotStarted(gameMetaModel.gameStatus)) {
                LiveVideoHelper.getLiveVideos(gameMetaModel)
            } else {
                null
            }

            // The header is added only together with a non-null item from the builder, so the
            // watch section never appears without content.
            PreviewRecapCommonItemBuilder.buildVideoItemIfNecessary(
                vodVideos = vodVideoList,
                liveVideos = liveVideoList,
                matchTags = AppConfigManager.getPreviewVodTags(),
                leagueDisplayName = league?.displayName
            )?.let {
                list.dataItems.add(SectionHeaderModel(R.drawable.ic_gt_keymoments, R.string.match_details_watch))
                list.dataItems.add(it)
            }

            // Match details are only shown when the matching League can be found
            NavigationManager.getLeagueBySportCode(gameMetaModel.leagueId)?.let { mLeague ->
                list.dataItems.add(SectionHeaderModel(R.drawable.ic_gt_info, R.string.section_match_details))
                // MatchDetailsModel is added whenever the league resolves. The watch-live row is
                // nested in the same block, so it also needs the league and, in addition, a
                // preferred live video.
                list.dataItems.add(MatchDetailsModel.build(mLeague, gameMetaModel))

                // if there's a live stream video, show it.
                ChannelUtils.getPreferredMatchDetailsLiveVideo(gameMetaModel)?.let {
                    list.dataItems.add(MatchDetailsWatchLiveModel(it))
                }
            }

            // The article needs both a promo title and a content id; if either is missing, neither
            // the header nor the row is added. A missing description becomes an empty string.
            if (mediaDataModel != null && mediaDataModel.hasPreview()) {
                SafeLet.safeLet(mediaDataModel.previewRecap?.getArticlePromoTitle(), mediaDataModel.previewRecap?.getArticleContentId()) { title: String, contentId: String ->
                    list.dataItems.add(SectionHeaderModel(R.drawable.ic_gt_match_preview, R.string.section_match_preview))
                    list.dataItems.add(MatchPreviewModel(title = title, description = mediaDataModel.previewRecap?.getArticleDescription() ?: "", contentId = contentId))
                }
            }

            // show the first poll that hasn't yet ended, or the first poll if ended
            pollsPayload?.pollModels?.firstOrNull { pollModel -> !pollModel.pollClosed }?.let {
                // let returns the Boolean from add, which is never null, so the run fallback runs
                // only when no open poll is found. Example: polls [closed A, open B, C] show B
                // with showMorePolls true, while [closed A] falls back to A with showMorePolls
                // false, because that flag needs at least two polls.
                list.dataItems.add(PollsShellModel.build(it, gameMetaModel.awayTeam, gameMetaModel.homeTeam, addHeader = true, showMorePolls = pollsPayload.pollModels.size >=2, pollShowingProgress = pollsPayload.pollIdsShowingProgress.contains(it.pollId)))
            } ?: run {
                pollsPayload?.pollModels?.firstOrNull()?.let {
                    list.dataItems.add(PollsShellModel.build(it, gameMetaModel.awayTeam, gameMetaModel.homeTeam, addHeader = true, showMorePolls = pollsPayload.pollModels.size >=2, pollShowingProgress = pollsPayload.pollIdsShowingProgress.contains(it.pollId)))
                }
            }

            // Authorization decides between showing the expert picks and a card inviting the user to subscribe
            expertPicksPayload?.let { expertPicksPayload ->
                if (expertPicksPayload.isAuthorizedForSportsLineContent) {
                    // Authorized, so show the expert picks
                    if (expertPicksPayload.expertPicks.isNotEmpty()) {
                        // The header carries the pick count. With zero picks neither the header
                        // nor the list is added, but the link card below is still added whenever
                        // gameAbbr is non-null.
                        list.dataItems.add(ExpertPicksSectionHeaderModel(expertPicksPayload.expertPicks.size))
                        list.dataItems.add(
                            ExpertPicksHorizontalList.build(
                                gameMetaModel = gameMetaModel,
                                expertPicksPayload = expertPicksPayload))
                    }
                    // link to the full expert picks card
                    gameMetaModel.gameAbbr?.let { gameAbbr ->
                        list.dataItems.add(
                            SportsLineLinkCardModel(
                                leagueId = gameMetaModel.leagueId,
                                gameAbbr = gameAbbr
                            ))
                    }
                } else {
                    // Not authorized, so create a card that invites them to subscribe

                    list.dataItems.add(ExpertPicksSectionHeaderModel(expertPicksPayload.expertPicks.size))

                    // Unlike the authorized branch, the header is added here even with zero picks,
                    // and when picks do exist the same horizontal list is added for an
                    // unauthorized user.
                    if (expertPicksPayload.expertPicks.isNotEmpty()) {
                        list.dataItems.add(
                            ExpertPicksHorizontalList.build(
                                gameMetaModel = gameMetaModel,
                                expertPicksPayload = expertPicksPayload))
                    } else {
                        // With no picks, the hottest experts promo is used when it is present;
                        // otherwise an ExpertPicksUnauthorizedItem is added.
                        // isAuthorizedForSportsLineContent is always false on this path.
                        list.dataItems.add(expertPicksPayload.hottestExperts?.let { expertPicksPromoHottestModel ->
                            ExpertPicksPromoHottestUiModel(
                                hottestModel = expertPicksPromoHottestModel,
                                isAuthorizedForSportsLineContent = expertPicksPayload.isAuthorizedForSportsLineContent,
                                isUserLoggedIn = FantasyHelper.isLoggedIn(),
                                trackingSpec = ExpertPicksSubscribeTrackingInfo.buildForHottestExpertCard()
                            )
                        } ?: ExpertPicksUnauthorizedItem()) // when the hottest experts are missing, show the unauthorized card as a fallback
                    }
                }
            }

            // Show William Hill odds bar if one has been provided
            williamHillInlineAdModel?.let {
                // Sits between expert picks and team form; when williamHillInlineAdModel is null,
                // no extra ad row is added.
                list.dataItems.add(williamHillInlineAdModel)
            }

            // safeLet runs the block only when both team ids and the payload are all non-null.
            SafeLet.safeLet(gameMetaModel.homeTeam.id, gameMetaModel.awayTeam.id, recentFormPayload) { homeTeamId, awayTeamId, recentFormPayload ->
                val homeTeamRecentForm = recentFormPayload.homeTeamRecentForm
                val awayTeamRecentForm = recentFormPayload.awayTeamRecentForm

                // Shown if either side has results. For example, an empty home form with five away
                // games still adds the header and a MatchupTeamFormModel.
                if (homeTeamRecentForm.isNotEmpty() || awayTeamRecentForm.isNotEmpty()) {
                    list.dataItems.add(SectionHeaderModel(R.drawable.ic_gt_team_form, R.string.section_match_team_form))
                    list.dataItems.add(MatchupTeamFormModel.build(homeTeamCbsId = homeTeamId, homeTeamRecentGames = homeTeamRecentForm, awayTeamCbsId = awayTeamId, awayTeamRecentGames = awayTeamRecentForm))
                }
            }

            // The table is built only when there are exactly two standings entries, both with team
            // ids. it[0] becomes the top row and it[1] the bottom row, in the payload's order.
            if (standingsPayload != null && standingsPayload.hasStandings()) {
                standingsPayload.matchupStandings?.let {
                    if (it.size == 2) {
                        val topTeamStanding = it[0]
                        val bottomTeamStanding = it[1]

                        if (topTeamStanding.teamId != null && bottomTeamStanding.teamId != null) {

                            // A missing conference becomes an empty name, which still takes part
                            // in the group comparison below.
                            val topConferenceName = topTeamStanding.conference?.displayName ?: ""
                            val bottomConferenceName = bottomTeamStanding.conference?.displayName ?: ""

                            val mLeague = NavigationManager.getLeagueBySportCode(gameMetaModel.leagueId)
                            // The first StandingsPlacement of the league, if there is one, names
                            // both the section header and the view-table button; without one,
                            // string resources are used.
                            val standingsPlacementName = mLeague?.placements?.firstOrNull { it is StandingsPlacement }?.name

                            val sectionHeaderTitle = standingsPlacementName ?: SportCaster.getInstance().getString(R.string.section_match_table)
                            list.dataItems.add(SectionHeaderModel(R.drawable.ic_gt_table, sectionHeaderTitle))

                            list.dataItems.add(SoccerStandingGroupModel(topConferenceName, isTopGroup = true))
                            // teamId goes through toInt and then toString, so the id handed to the
                            // model is in whole-number text form.
                            list.dataItems.add(SoccerStandingTeamModel.build(gameMetaModel.leagueId, topTeamStanding.teamId?.toInt().toString(), topTeamStanding, standingsColorLegend, isBottomTeam = false))

                            // Example: two teams in the same group give a group row, the top team
                            // and the bottom team, while teams in different groups get a second
                            // group row before the bottom team. Two missing names compare equal,
                            // so a single empty group row is used.
                            if (bottomConferenceName != topConferenceName) {
                                list.dataItems.add(SoccerStandingGroupModel(bottomConferenceName, isTopGroup = false))
                            }

                            list.dataItems.add(SoccerStandingTeamModel.build(gameMetaModel.leagueId, bottomTeamStanding.teamId?.toInt().toString(), bottomTeamStanding, standingsColorLegend, isBottomTeam = true))
                            val viewTableButtonTitle = if (standingsPlacementName != null) {
                                // The uppercased placement name is formatted into the string, and
                                // if getString returns null, the plain view_live_table text is
                                // used.
                                SportCaster.getInstance().getString(R.string.view_live_standings_or_table, standingsPlacementName.uppercase()) ?: SportCaster.getInstance().getString(R.string.view_live_table)
                            } else {
                                SportCaster.getInstance().getString(R.string.view_live_table)
                            }

                            list.dataItems.add(ViewTableButtonModel(viewTableButtonTitle))
                        }
                    }
                }
            }

            // Odds rows are added only when the game data has odds and gameStatus is neither 4 nor
            // 5.
            if (gameMetaModel.gameDataHasOdds &&
                gameMetaModel.gameStatus != 4 &&
                gameMetaModel.gameStatus != 5) {
                // create models for: odds
                buildOddsItem(gameMetaModel, gameStateModel, list)
            }

            // These two rows are appended unconditionally, so the inline ad is always second to
            // last and GametrackerAttribution always last.
            list.dataItems.add(inlineAdModel)

            list.dataItems.add(GametrackerAttribution())
            return list
        }

        // Appends exactly four rows: the odds header, then moneyline and spread in a
        // league-dependent order, then totals. gameStateModel may be null and is passed on as it
        // is to each builder.
        private fun buildOddsItem(gameMetaModel: GameTrackerMetaModel, gameStateModel: GameStateModel?, previewList: SoccerPreviewDataList) {
            previewList.dataItems.add(OddsHeaderModel(R.string.game_odds))

            // Leagues flagged by OddsUiModelHelper show moneyline before spread; all other leagues
            // show spread first.
            if (OddsUiModelHelper.shouldPrioritizeMoneyLine(gameMetaModel.leagueId)) {
                previewList.dataItems.add(MoneylineUiModel.buildMoneyline(gameMetaModel, gameStateModel))
                previewList.dataItems.add(SpreadUiModel.buildSpread(gameMetaModel, gameStateModel))
            } else {
                previewList.dataItems.add(SpreadUiModel.buildSpread(gameMetaModel, gameStateModel))
                previewList.dataItems.add(MoneylineUiModel.buildMoneyline(gameMetaModel, gameStateModel))
            }

            previewList.dataItems.add(TotalOddsUiModel.buildTotalOddsUiModel(gameMetaModel, gameStateModel))
        }

        // A real stream URL wins when the caller allows the banner; a null or empty URL does not
        // count. The debug flag is checked only when that first condition fails, and it then adds
        // a promo with a fixed URL even if the banner is not allowed.
        private fun addFuboItem(list: ArrayList<ISoccerPreviewItem>, gameMetaModel: GameTrackerMetaModel, shouldShowFuboBannerIfAvailable: Boolean) {
            if (shouldShowFuboBannerIfAvailable && !gameMetaModel.fuboStreamUrl.isNullOrEmpty()) {
                list.add(FuboPromoModel(gameMetaModel.fuboStreamUrl))
            } else if (DebugSettingsRepository.isFuboButtonForced()) {
                list.add(FuboPromoModel("https://www.fubo.tv"))
            }
        }
    }
}
