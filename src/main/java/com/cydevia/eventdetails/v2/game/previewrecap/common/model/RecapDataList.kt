/*
 * Builds the ordered list of recap items for a game from its media, metadata, per-league view
 * model, player stats, expert picks and ad. A RecapDataList only wraps a mutable list; the
 * companion builder creates a fresh instance and appends sections in a fixed order: video, article
 * blurb, league-specific sections, top performers, expert picks, odds, additional info, inline ad
 * and attribution. buildOddsItem appends into the list it is handed, so each section's position
 * depends on when it is called. A section whose input is null or empty is skipped rather than left
 * as a blank entry.
 */
package com.cydevia.eventdetails.v2.game.previewrecap.common.model

import android.content.Context
import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.game.GameStateModel
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.eventdetails.common.eventmedia.model.IEventMediaDataModel
import com.cydevia.eventdetails.v2.baseball.viewmodels.BaseballViewModel
import com.cydevia.eventdetails.v2.game.expertpicks.ui.model.ExpertPicksNoExpertsModel
import com.cydevia.eventdetails.v2.game.expertpicks.ui.model.ExpertPicksPromoHottestUiModel
import com.cydevia.eventdetails.v2.game.expertpicks.ui.model.SportsLineLinkCardModel
import com.cydevia.eventdetails.v2.game.expertpicks.ui.viewmodel.ExpertPicksPayload
import com.cydevia.eventdetails.v2.game.odds.ui.model.MoneylineUiModel
import com.cydevia.eventdetails.v2.game.odds.ui.model.OddsHeaderModel
import com.cydevia.eventdetails.v2.game.odds.ui.model.OddsUiModelHelper
import com.cydevia.eventdetails.v2.game.odds.ui.model.SpreadUiModel
import com.cydevia.eventdetails.v2.game.odds.ui.model.TotalOddsUiModel
import com.cydevia.eventdetails.v2.game.previewrecap.common.GameTopPerformers
import com.cydevia.eventdetails.v2.game.previewrecap.common.PreviewRecapCommonItemBuilder
import com.cydevia.eventdetails.v2.game.previewrecap.common.adapters.IRecapItem
import com.cydevia.eventdetails.v2.game.previewrecap.recap.viewmodels.RecapViewModel
import com.cydevia.eventdetails.v2.game.stats.ui.model.TopPerformerPlayerStatsModel
import com.cydevia.eventdetails.v2.game.ui.model.AdditionalInfoPayload
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.eventdetails.v2.game.ui.model.GametrackerAttribution
import com.cydevia.eventdetails.v2.game.ui.model.SectionHeaderModel
import com.cydevia.eventdetails.v2.game.viewmodels.GameDetailsViewModel
import com.cydevia.eventdetails.v2.hockey.viewmodel.HockeyViewModel
import com.cydevia.eventdetails.v2.soccer.previewrecap.common.ui.model.MatchDetailsModel
import com.cydevia.fantasy.FantasyHelper
import com.cysario.sclib.R

class RecapDataList {
    /**
     * Insertion order is the order the builder produces, so each section lands after every section
     * added before it.
     */
    val dataItems: ArrayList<IRecapItem> = ArrayList()

    companion object {
        // Null inputs only drop their own sections, except that the league-specific casts need a
        // view model of the matching type. Every list that is returned ends with the inline ad
        // followed by a GametrackerAttribution.
        fun buildRecapDataList(mediaDataModel: IEventMediaDataModel?,
                               gameMetaModel: GameTrackerMetaModel,
                               gameDetailsViewModel: GameDetailsViewModel?,
                               recapVM: RecapViewModel?,
                               playerStats: TopPerformerPlayerStatsModel?,
                               inlineAdModel: InlineAdModel,
                               selectedSegment: String? = null,
                               gameStateModel: GameStateModel?,
                               context: Context,
                               expertPicksPayload: ExpertPicksPayload?): RecapDataList {

            val recapDataList = RecapDataList()
            // The recap VOD tags are read once here and passed only to the video item builder.
            val recapVodTags = AppConfigManager.getRecapVodTags()

            // Videos
            val videoData = if (mediaDataModel?.videosAreFallback == false) mediaDataModel.videos else null
            // The `== false` test treats a null media model or a null flag like a fallback, so
            // fallback videos are never shown in a recap. When the builder returns null, nothing
            // is added.
            PreviewRecapCommonItemBuilder.buildVideoItemIfNecessary(videoData, null, recapVodTags)?.let { recapDataList.dataItems.add(it) }

            // Article Blurb
            if (mediaDataModel?.hasRecap() == true && mediaDataModel?.previewRecap?.getArticleContentId()?.isEmpty() == false)
                // The blurb needs a recap and a non-empty content id; a null id fails the
                // `isEmpty() == false` test just as an empty one does.
                recapDataList.dataItems.add(PreviewRecapCommonItemBuilder.buildArticleBlurb(mediaDataModel))

            // Match details
            if (gameMetaModel.leagueId == 3) {
                // If no league is found, the header and the details are both skipped, so the
                // header never appears without its body.
                val leagueDataModel = NavigationManager.getLeagueBySportCode(gameMetaModel.leagueId)
                leagueDataModel?.let {
                    recapDataList.dataItems.add(SectionHeaderModel(R.string.match_details_header_label))
                    val matchDetailsModel = MatchDetailsModel.build(it, gameMetaModel)
                    recapDataList.dataItems.add(matchDetailsModel)
                }
            }

            // Baseball Pitcher of Record
            if (gameMetaModel.leagueId == 3) {
                (gameDetailsViewModel as BaseballViewModel).let { bbViewModel ->
                    (bbViewModel.baseballPitcherOfRecord)?.let {
                        // For this league id, gameDetailsViewModel must be a BaseballViewModel, or
                        // the cast throws. A null pitcher of record adds nothing.
                        recapDataList.dataItems.add(it)
                    }
                }
            }

            // Hockey 3 stars
            if (gameMetaModel.leagueId == 2) {
                (gameDetailsViewModel as HockeyViewModel).let { hockeyViewModel ->
                    hockeyViewModel.hockeyThreeStars?.let { threeStars ->
                        if (threeStars.firstStarPlayer != null || threeStars.secondStarPlayer != null || threeStars.thirdStarPlayer != null)
                            // One star is enough: with only thirdStarPlayer set, the whole
                            // three-stars item is still added.
                            recapDataList.dataItems.add(threeStars)
                    }
                }
            }

            // TopPerformers
            GameTopPerformers.buildRecapTopPerformers(gameMetaModel.leagueId,
                    playerStats,
                    gameMetaModel.awayTeam.id,
                    gameMetaModel.awayTeam.color,
                    gameMetaModel.homeTeam.id,
                    gameMetaModel.homeTeam.color,
                    context,
                    selectedSegment,
                    recapVM)?.let {
                // A null result adds nothing; otherwise the performers are appended in the order
                // the builder returns them.
                recapDataList.dataItems.addAll(it)
            }

            // Expert Picks
            if (expertPicksPayload != null) {
                expertPicksPayload.pendingExpertsCount
                // The two branches below differ only in what stands in for an empty picks list and
                // in the SportsLine card.
                val isAuthorizedForSportsLineContent = expertPicksPayload.isAuthorizedForSportsLineContent
                if (isAuthorizedForSportsLineContent) {
                    // If the user is fully subscribed
                    recapDataList.dataItems.add(ExpertPicksSectionHeaderModel(expertPicksPayload.expertPicks.size))
                    val expertPicksHorizontalList = expertPicksPayload.expertPicks
                    if (!expertPicksHorizontalList.isEmpty()) {
                        // The horizontal list is built from the whole payload, not only from the
                        // picks list checked above.
                        recapDataList.dataItems.add(ExpertPicksHorizontalList.build(gameMetaModel, expertPicksPayload))
                    } else {
                        // Authorized users with no picks see a no-experts placeholder instead of a
                        // promo.
                        val noExpertPicksModel = ExpertPicksNoExpertsModel.build()
                        recapDataList.dataItems.add(noExpertPicksModel)
                    }

                    val gameAbbr = gameMetaModel.gameAbbr
                    if (gameAbbr != null) {
                        // Sports Line Card
                        val sportsLineLinkCardModel = SportsLineLinkCardModel(gameMetaModel.leagueId, gameAbbr)
                        // The link card needs both authorization and a non-null game abbreviation;
                        // without an abbreviation the section ends after the picks.
                        recapDataList.dataItems.add(sportsLineLinkCardModel)
                    }
                } else {
                    // Unauthorized users also get the header and the list whenever picks exist.
                    recapDataList.dataItems.add(ExpertPicksSectionHeaderModel(expertPicksPayload.expertPicks.size))
                    val expertPicksHorizontalList = expertPicksPayload.expertPicks
                    if (!expertPicksHorizontalList.isEmpty()) {
                        recapDataList.dataItems.add(ExpertPicksHorizontalList.build(gameMetaModel, expertPicksPayload))
                    } else {
                        // With no picks, the item is a hottest-experts promo when that data
                        // exists, and an unauthorized item otherwise. In this branch the
                        // authorization flag passed to the promo is always false.
                        val hottestExpertsModel = expertPicksPayload.hottestExperts
                        recapDataList.dataItems.add(
                                if (hottestExpertsModel != null)
                                    ExpertPicksPromoHottestUiModel(
                                            hottestExpertsModel,
                                            expertPicksPayload.isAuthorizedForSportsLineContent,
                                            FantasyHelper.isLoggedIn(),
                                            ExpertPicksSubscribeTrackingInfo.buildForHottestExpertCard())
                                else
                                    ExpertPicksUnauthorizedItem())
                    }
                }
            }

            // Odds
            if (gameMetaModel.gameDataHasOdds &&
                    gameMetaModel.gameStatus != 4 &&
                    gameMetaModel.gameStatus != 5) {
                // Odds need odds data and a game status other than 4 or 5, so they sit between
                // expert picks and additional info.
                buildOddsItem(gameMetaModel, gameStateModel, recapDataList)
            }

            // Additional Info
            if (3 != gameMetaModel.leagueId) {
                // League 3 never gets this section. Otherwise a null payload skips both the header
                // and its items.
                gameMetaModel.additionalInfoPayload?.let { addInfo: AdditionalInfoPayload ->
                    recapDataList.dataItems.add(SectionHeaderModel(R.string.lbl_additional_info))
                    recapDataList.dataItems.addAll(PreviewRecapCommonItemBuilder.buildAdditionalInfo(addInfo, gameMetaModel.leagueId))
                }
            }

            // Inline Ad
            recapDataList.dataItems.add(inlineAdModel)

            // Gametracker attribution
            recapDataList.dataItems.add(GametrackerAttribution())

            // The inline ad and attribution added just above are therefore always the last two
            // items.
            return recapDataList
        }

        // Always appends exactly four items: the odds header, moneyline and spread in an order
        // chosen by league, and the total. For a league that prioritizes moneyline the order is
        // header, moneyline, spread, total; otherwise it is header, spread, moneyline, total.
        private fun buildOddsItem(gameMetaModel: GameTrackerMetaModel, gameStateModel: GameStateModel?, recapDataList: RecapDataList) {
            recapDataList.dataItems.add(OddsHeaderModel(R.string.game_odds))
            // add odds data, moneyline first for leagues that prioritize it
            if (OddsUiModelHelper.shouldPrioritizeMoneyLine(gameMetaModel.leagueId)) {
                recapDataList.dataItems.add(MoneylineUiModel.buildMoneyline(gameMetaModel, gameStateModel))
                recapDataList.dataItems.add(SpreadUiModel.buildSpread(gameMetaModel, gameStateModel))
            } else {
                // Default order for the other leagues: spread before moneyline.
                recapDataList.dataItems.add(SpreadUiModel.buildSpread(gameMetaModel, gameStateModel))
                recapDataList.dataItems.add(MoneylineUiModel.buildMoneyline(gameMetaModel, gameStateModel))
            }
            // The total comes last in both orders.
            recapDataList.dataItems.add(TotalOddsUiModel.buildTotalOddsUiModel(gameMetaModel, gameStateModel))
        }
    }
}
