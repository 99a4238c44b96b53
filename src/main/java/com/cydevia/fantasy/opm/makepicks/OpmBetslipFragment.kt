/*
 * Turns a list of games and the user's picks into pipe-joined targeting strings, then requests an
 * interstitial ad that carries them and shows it. setInfo computes and stores those strings and
 * the spread flag, and show reads them. If show runs before setInfo, the request goes out with an
 * empty games list and uses_spreads "0". getGamesInfo puts the picks in order, finds the team each
 * pick names, and encodes six fields per pick. show adds fixed keys and then global targeting
 * parameters to the request, and loads the ad asynchronously.
 */
package com.cydevia.fantasy.opm.makepicks

import androidx.fragment.app.Fragment
import com.cydevia.ads.SportsAdView
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.fantasy.opm.model.OpmGame
import com.cydevia.fantasy.opm.model.OpmPick
import com.cydevia.utils.Utils
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class OpmBetslipFragment : Fragment() {
    companion object {
        const val TAG = "OpmBetslipFragment"
        /**
         * Sentinel for odds that did not come from the preferred book; it also forces the pick's
         * last field to "0".
         */
        private const val ODDS_NOT_AVAILABLE = -1

        fun newInstance(): OpmBetslipFragment {
            return OpmBetslipFragment()
        }

        /**
         * Each string is away|home|picked|value|selectionId|flag, for example
         * "NYG|DAL|DAL|-3.5|<selectionId>|1". A pick whose gameId matches no game is skipped. A
         * null field is written as "null" by joinToString.
         */
        private fun getGamesInfo(
            gameList: List<OpmGame>,
            pickList: List<OpmPick>,
            usesSpreads: Boolean,
            usesWeights: Boolean
        ): List<String> {
            val gamesInfo = arrayListOf<String>()
            val picks = if (usesWeights) {
                // Weights that are not numeric count as 0. The sort is stable, so picks with equal
                // weight keep their pickList order.
                pickList.sortedByDescending { it.weight.toIntOrNull() ?: 0 }
            } else {
                picksInGameOrder(gameList, pickList)
            }
            picks.forEach { pick ->
                val game = gameList.firstOrNull { it.id == pick.gameId } ?: return@forEach
                // Any pick that does not equal the home abbreviation, including when homeTeam is
                // null, is credited to the away team.
                val team = if (pick.pick == game.homeTeam?.abbrev) game.homeTeam else game.awayTeam
                // If Utils.isTrue rejects the preferred-book flag, odds becomes -1 for either bet
                // type, but the spread string is still read below.
                val odds = if (!Utils.isTrue(team.gameOdds?.oddsFromPreferredBook)) {
                    ODDS_NOT_AVAILABLE
                } else if (usesSpreads) {
                    team.gameOdds?.spread?.odds?.toIntOrNull()
                } else {
                    team.gameOdds?.moneyLine?.odds?.toIntOrNull()
                }
                val spread = team.gameOdds?.spread?.spread
                val selectionId = if (usesSpreads) {
                    team.gameOdds?.spread?.selectionId
                } else {
                    team.gameOdds?.moneyLine?.selectionId
                }
                // spread picks report the spread, money line picks report the odds
                val displayValue = (if (usesSpreads) spread else odds.toString())?.replace("+", "")
                val gameInfo = listOf(
                    game.awayTeam.abbrev,
                    game.homeTeam?.abbrev,
                    team.abbrev,
                    displayValue,
                    selectionId,
                    if ((odds != null) && (odds != ODDS_NOT_AVAILABLE) && !Utils.isTrue(game.locked) && game.status == "S") "1" else "0"
                )
                gamesInfo.add(gameInfo.joinToString("|"))
            }
            return gamesInfo
        }

        /**
         * Walks gameList in order and takes the first pick for each game. Later duplicate picks,
         * and picks for games not in the list, are dropped.
         */
        private fun picksInGameOrder(
            gameList: List<OpmGame>,
            pickList: List<OpmPick>
        ): List<OpmPick> {
            val orderedPicks = arrayListOf<OpmPick>()
            gameList.forEach { game ->
                pickList.firstOrNull { it.gameId == game.id }?.let { orderedPicks.add(it) }
            }
            return orderedPicks
        }
    }

    private var usesSpreads: Boolean = false
    private var gamesInfo = emptyList<String>()

    fun setInfo(
        gameList: List<OpmGame>,
        pickList: List<OpmPick>,
        usesSpreads: Boolean,
        usesWeights: Boolean
    ) {
        this.gamesInfo = getGamesInfo(gameList, pickList, usesSpreads, usesWeights)
        this.usesSpreads = usesSpreads
    }

    fun show() {
        val appContext = this.context?.applicationContext ?: return
        val unitPath = AppConfigManager.getDisplayAdSiteIdPrefix() + "nfl/opm/picks/interstitial"
        val builder = AdManagerAdRequest.Builder()
            .addCustomTargeting("pos", "modal")
            .addCustomTargeting("games", gamesInfo)
            .addCustomTargeting("uses_spreads", if (usesSpreads) "1" else "0")

        SportsAdView.globalTargetParamProvider?.targetParams?.forEach { targetParam ->
            builder.addCustomTargeting(targetParam.key, targetParam.value)
        }

        SportsAdView.globalConfig?.targetParams?.forEach { targetParam ->
            builder.addCustomTargeting(targetParam.key, targetParam.value)
        }

        val adRequest = builder.build()

        InterstitialAd.load(appContext, unitPath, adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                // Loading finishes later, so the ad is shown only if the fragment is still resumed
                // and attached to an activity; otherwise the loaded ad is discarded.
                if (isResumed) {
                    activity?.let { interstitialAd.show(it) }
                }
            }
        })
    }
}
