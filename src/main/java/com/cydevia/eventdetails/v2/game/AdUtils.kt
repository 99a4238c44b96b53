/*
 * Creates InlineAdModel objects for the game-details screens from a GameDetailsViewModel. Two
 * factories form the ad unit id by appending a suffix constant to the view model's adSiteId; the
 * other takes a finished id. The general factories pass the view model's targeting params as they
 * are. The William Hill factory builds its own targeting map from league and team data and sets a
 * fixed layout.
 */
package com.cydevia.eventdetails.v2.game

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.cydevia.common.ads.AdSetup
import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.ads.WilliamHillHelper
import com.cydevia.eventdetails.v2.game.viewmodels.GameDetailsViewModel
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R

class AdUtils {
    companion object {
        /**
         * Each suffix is appended to adSiteId with no separator added, so a site id of "/site"
         * with AD_SUFFIX_PLAYS_SCORING gives "/site/scoring".
         */
        const val AD_SUFFIX_BOXSCORE_TEAM = "/boxscore-teams"
        const val AD_SUFFIX_BOXSCORE_AWAY = "/boxscore-team1"
        const val AD_SUFFIX_BOXSCORE_HOME = "/boxscore-team2"
        const val AD_SUFFIX_PLAYS_SCORING = "/scoring"
        const val AD_SUFFIX_PLAYS_LIVE = "/live"
        const val AD_SUFFIX_PLAYS_ALL_PLAYS = "/plays"
        const val AD_SUFFIX_PREVIEW = "/preview"
        const val AD_SUFFIX_RECAP = "/recap"

        const val AD_SUFFIX_SUMMARY = "/summary"
        const val AD_SUFFIX_LINEUP = "/lineup"
        const val AD_SUFFIX_STATS_AWAY = "/stats-team1"
        const val AD_SUFFIX_STATS_HOME = "/stats-team2"
        const val AD_SUFFIX_STATS_TEAM = "/stats-teams"
        const val AD_SUFFIX_STANDINGS = "/standings"
        const val AD_SUFFIX_PLAYERS_STATS = "/players-stats"
        const val AD_SUFFIX_TEAM_STATS = "/team-stats"
        const val AD_SUFFIX_LINEUPS_AWAY = "/lineups-team1"
        const val AD_SUFFIX_LINEUPS_HOME = "/lineups-team2"
        const val AD_SUFFIX_EXPERT_PICKS = "/expert-picks"

        /*
         * This suffix will be appended to the current siteId to construct the adUnitId
         */
        const val AD_SUFFIX_ODDS = "/odds"

        const val DEFAULT_AD_POSITION = 1

        fun createInlineAdModel(
                gameDetailsViewModel: GameDetailsViewModel?,
                lifecycleOwner: LifecycleOwner,
                unitIdSuffix: String,
                adPosition: Int = 0,
                contentUrl: String? = null): InlineAdModel {
            // A null view model gives an empty ad unit id and null targeting params rather than an
            // exception.
            val adUnitId = gameDetailsViewModel?.let { it.adSiteId + unitIdSuffix } ?: ""
            val inlineAdModel = InlineAdModel(lifecycleOwner, adUnitId, AdSetup.inlineAdSizesSupported, gameDetailsViewModel?.adTrackingTargetParams)
            inlineAdModel.position = adPosition
            inlineAdModel.contentUrl = contentUrl
            return inlineAdModel
        }

        /**
         * This works like createInlineAdModel, but the caller supplies the whole ad unit id, so
         * adSiteId is not read.
         */
        fun createInlineAdModelWithAdUnitId(
            gameDetailsViewModel: GameDetailsViewModel?,
            adUnitId: String,
            lifecycleOwner: LifecycleOwner,
            adPosition: Int = 0,
            contentUrl: String? = null
        ): InlineAdModel {
            val inlineAdModel = InlineAdModel(
                lifecycleOwner,
                adUnitId,
                AdSetup.inlineAdSizesSupported,
                gameDetailsViewModel?.adTrackingTargetParams
            )
            inlineAdModel.position = adPosition
            inlineAdModel.contentUrl = contentUrl
            return inlineAdModel
        }

        fun createWilliamHillInlineAdModel(
                gameDetailsViewModel: GameDetailsViewModel?,
                context: Context,
                lifecycleOwner: LifecycleOwner,
                unitIdSuffix: String,
                ptypeValue: String,
                adPosition: Int = 0,
                contentUrl: String? = null): InlineAdModel {
            // A new map is filled so that the added keys leave the view model's own map unchanged;
            // the pos and ptype keys set next override any copied keys with the same names.
            val targetingParams: MutableMap<String, String> = HashMap()
            if (gameDetailsViewModel?.adTrackingTargetParams != null) {
                targetingParams.putAll(gameDetailsViewModel.adTrackingTargetParams)
            }
            targetingParams["pos"] = "dynamic"
            targetingParams["ptype"] = ptypeValue
            // league is added only when the game meta live data holds a value at call time.
            gameDetailsViewModel?.gameMetaLiveData?.value?.let {
                targetingParams["league"] = WilliamHillHelper.getLeagueForWilliamHillRequest(it.leagueId)
            }
            val awayTeamId = gameDetailsViewModel?.gameMetaLiveData?.value?.awayTeam?.id
            val homeTeamId = gameDetailsViewModel?.gameMetaLiveData?.value?.homeTeam?.id
            // teamIds is sent only when both ids are known, away first: ids 12 and 34 give
            // "12,34".
            if (awayTeamId != null && homeTeamId != null) {
                val teamIds = "$awayTeamId,$homeTeamId"
                targetingParams["teamIds"] = teamIds
            }
            val adUnitId = gameDetailsViewModel?.let { it.adSiteId + unitIdSuffix } ?: ""
            // The sizes are copied into a new mutable list instead of passing AdSetup's list
            // itself.
            val adSizes = AdSetup.williamHillAdSizes.toMutableList()
            val inlineAdModel = InlineAdModel(lifecycleOwner, adUnitId, adSizes, targetingParams)
            inlineAdModel.position = adPosition
            inlineAdModel.isWilliamHillAd = true
            // A zero minimum height and zero margins, with prebid switched off, are set only by
            // this factory.
            inlineAdModel.minHeight = 0
            inlineAdModel.prebidFlowEnabled = false
            inlineAdModel.topMarginInDp = 0
            inlineAdModel.bottomMarginInDp = 0
            // Padding comes from the app-wide SportCaster resources, while the background color
            // comes from the theme of the context passed in.
            inlineAdModel.sidePadding = SportCaster.getInstance().resources.getDimensionPixelSize(R.dimen.game_details_odds_padding)
            inlineAdModel.contentUrl = contentUrl
            inlineAdModel.backgroundColor = ArrowheadThemeUtils.getSurfaceColor(context)
            return inlineAdModel
        }
    }
}
