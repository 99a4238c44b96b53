/*
 * Routes each of three key stat slots (left, middle, right) on a player profile to a
 * sport-specific builder chosen by leagueId, returning null when no branch applies. For leagueId
 * 29 it builds the payloads here from the golfer standing and the profile instead. The middle golf
 * value comes from buildFedExRank. The public methods share no state and can be called in any
 * order.
 */
package com.cydevia.playerprofile.bio.builders

import com.cydevia.common.primpy.model.player.playerstats.GolferStandingsModel
import com.cydevia.data.Constants
import com.cydevia.playerprofile.stats.model.PlayerProfileStats
import com.cydevia.playerprofile.ui.viewmodel.PlayerProfilePayload
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.Utils
import com.cysario.sclib.R

object KeyStatsBuilder {
    /**
     * Standing and profile are read only by the leagueId 29 branch, which always returns a
     * payload, even with a null currentSeason. Its value takes the standing field, then the
     * profile field, then empty_data; the chain moves on only on null, so an empty standing string
     * is kept.
     */
    fun buildLeftStatValue(
        currentSeason: PlayerProfileStats.PlayerProfileStatSeason?,
        standing: GolferStandingsModel?,
        position: String,
        profile: PlayerProfilePayload,
        leagueId: Int
    ): KeyStatPayload? {

        // Conditions are tested top to bottom and the first true one wins, so the Constants checks
        // placed before the literal 3 and 2 take precedence for any id they also accept.
        return when {
            // Golf Has Key Stat Header Box
            29 == leagueId ->
                KeyStatPayload(
                    SportCaster.getInstance().getString(R.string.player_profile_key_stat_earnings),
                    standing?.assets?.earnings?.amountDesc
                        ?: profile.earnings
                        ?: SportCaster.getInstance().getString(R.string.empty_data),
                )

            // Football Has Key Stat Header Box
            0 == leagueId ->
                FootballKeyStatsBuilder.buildProFootballPlayerStatLeft(currentSeason, position)

            // Ids 0 and 1 both use FootballKeyStatsBuilder but call separate pro and college
            // methods, so a change to football logic may need both.
            1 == leagueId ->
                FootballKeyStatsBuilder.buildCollegeFootballPlayerStatLeft(currentSeason, position)

            // Basketball Has Key Stat Header Box
            Constants.isNativelySupportedBasketball(leagueId) ->
                BasketballKeyStatsBuilder.buildBasketballPlayerStatLeft(currentSeason)


            // Baseball Has Key Stat Header Box
            3 == leagueId ->
                BaseballKeyStatsBuilder.buildBaseballStatLeft(currentSeason, position)

            // Hockey Has Key Stat Header Box
            2 == leagueId ->
                HockeyKeyStatsBuilder.buildHockeyStatLeft(currentSeason, position)

            // Soccer Has Key Stat Header Box
            Constants.isSoccerLeague(leagueId) ->
                SoccerKeyStatsBuilder.buildSoccerPlayerStatLeft(currentSeason, position)

            else -> null
        }
    }

    fun buildMiddleStatValue(
        currentSeason: PlayerProfileStats.PlayerProfileStatSeason?,
        standing: GolferStandingsModel?,
        position: String,
        profile: PlayerProfilePayload,
        leagueId: Int
    ): KeyStatPayload? {
        // Unlike the left slot, ids 16, 32 and 39 are matched literally before
        // Constants.isSoccerLeague; both branches call the same soccer method, so the result does
        // not depend on which one matches.
        return when {
            // Golf Has Key Stat Header Box
            29 == leagueId ->
                KeyStatPayload(
                    SportCaster.getInstance().getString(R.string.player_profile_key_stat_fedex_cup),
                    buildFedExRank(profile, standing)
                )

            // Football Has Key Stat Header Box
            0 == leagueId ->
                FootballKeyStatsBuilder.buildProFootballPlayerStatMiddle(currentSeason, position)

            1 == leagueId ->
                FootballKeyStatsBuilder.buildCollegeFootballPlayerStatMiddle(currentSeason, position)

            // Basketball Has Key Stat Header Box
            Constants.isNativelySupportedBasketball(leagueId) ->
                BasketballKeyStatsBuilder.buildBasketballPlayerStatMiddle(currentSeason)


            // Baseball Has Key Stat Header Box
            3 == leagueId ->
                BaseballKeyStatsBuilder.buildBaseballStatMiddle(currentSeason, position)

            // Hockey Has Key Stat Header Box
            2 == leagueId ->
                HockeyKeyStatsBuilder.buildHockeyStatMiddle(currentSeason, position)

            // Soccer Has Key Stat Header Box
            16 == leagueId ||
                32 == leagueId ||
                39 == leagueId ->
                SoccerKeyStatsBuilder.buildSoccerPlayerStatMiddle(currentSeason, position)

            Constants.isSoccerLeague(leagueId) ->
                SoccerKeyStatsBuilder.buildSoccerPlayerStatMiddle(currentSeason, position)

            else -> null
        }
    }

    /**
     * For leagueId 29, the events value comes from standing.assets.eventsPlayed.events, then
     * profile.eventsPlayed, then empty_data.
     */
    fun buildRightStatValue(
        currentSeason: PlayerProfileStats.PlayerProfileStatSeason?,
        standing: GolferStandingsModel?,
        position: String,
        profile: PlayerProfilePayload,
        leagueId: Int
    ): KeyStatPayload? {
        return when {
            // Golf Has Key Stat Header Box
            29 == leagueId ->
                KeyStatPayload(
                    SportCaster.getInstance().getString(R.string.player_profile_key_stat_events),
                    standing?.assets?.eventsPlayed?.events
                        ?: profile.eventsPlayed
                        ?: SportCaster.getInstance().getString(R.string.empty_data)
                )

            // Football Has Key Stat Header Box
            0 == leagueId ->
                FootballKeyStatsBuilder.buildProFootballPlayerStatRight(currentSeason, position)

            1 == leagueId ->
                FootballKeyStatsBuilder.buildCollegeFootballPlayerStatRight(currentSeason, position)

            // Basketball Has Key Stat Header Box
            Constants.isNativelySupportedBasketball(leagueId) ->
                BasketballKeyStatsBuilder.buildBasketballPlayerStatRight(currentSeason)


            // Baseball Has Key Stat Header Box
            3 == leagueId ->
                BaseballKeyStatsBuilder.buildBaseballStatRight(currentSeason, position)

            // Hockey Has Key Stat Header Box
            2 == leagueId ->
                HockeyKeyStatsBuilder.buildHockeyStatRight(currentSeason, position)

            // Soccer Has Key Stat Header Box
            16 == leagueId ||
                32 == leagueId ||
                39 == leagueId ->
                SoccerKeyStatsBuilder.buildSoccerPlayerStatRight(currentSeason, position)

            Constants.isSoccerLeague(leagueId) ->
                SoccerKeyStatsBuilder.buildSoccerPlayerStatRight(currentSeason, position)

            else -> null
        }
    }

    /**
     * Merges FedEx points and ranking into one string; each starts as the standing value, then the
     * profile value, then "".
     */
    private fun buildFedExRank(profile: PlayerProfilePayload, standing: GolferStandingsModel?): String {
        // An empty points string from the standing stays "", since elvis skips profile.fedExPoints
        // only when the value is null.
        var points = standing?.assets?.points?.points ?: profile.fedExPoints ?: ""
        var ranking = standing?.assets?.ranking?.ranking
            ?: profile.fedExRank
            ?: ""
        // Ranking decides the format: with ranking "5" and points "1200" the resource gets "1200"
        // and Utils.ordinalValueOf("5"), while with ranking "5" and points "" it gets "0" in place
        // of points.
        return if (ranking.isNotEmpty()) {
            SportCaster.getInstance().getString(
                R.string.player_profile_key_stat_fedex_cup_value,
                if (points.isNotEmpty()) points else "0",
                Utils.ordinalValueOf(ranking)
            )
        } else if (points.isNotEmpty()) {
            // With no ranking but points "1200", the bare "1200" is returned without the formatted
            // resource.
            points
        } else {
            // When both are empty after the fallbacks, the empty_data string is shown.
            SportCaster.getInstance().getString(R.string.empty_data)
        }
    }

}
