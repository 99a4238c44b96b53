/*
 * Builds the key-stats row of a player bio list by picking the current season for the league, with
 * soccer using its own lookup. The three stat payloads, the season year and the season label are
 * all derived from that season in init. The init steps run in an order where each one reads
 * earlier results. The diff callbacks let the list compare successive models by the values they
 * display.
 */
package com.cydevia.playerprofile.bio.ui

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.primpy.model.playerstats.PlayerTeamAssociation
import com.cydevia.data.Constants
import com.cydevia.playerprofile.bio.adapter.PlayerBioRecyclerAdapter
import com.cydevia.playerprofile.bio.builders.KeyStatsBuilder
import com.cydevia.playerprofile.stats.model.PlayerProfileStats
import com.cydevia.playerprofile.ui.viewmodel.PlayerProfilePayload

class KeyStatsModel(
    profile: PlayerProfilePayload, leagueId: Int,
    currentPlayerAssociation: PlayerTeamAssociation?
) : PlayerBioRecyclerAdapter.IPlayerBioItem {
    val statValueLeft: KeyStatPayload
    val statValueMiddle: KeyStatPayload
    val statValueRight: KeyStatPayload
    val seasonYear: String?
    val keyStatsSeasonLabel: String?
    val currentSeason: PlayerProfileStats.PlayerProfileStatSeason?
    private val currentPlayerPosition: String = currentPlayerAssociation?.position ?: ""

    init {
        // This must be assigned first, because the three builders and figureSeasonYear all read
        // currentSeason.
        currentSeason = if (Constants.isSoccerLeague(leagueId)) {
            PlayerBioHelper.getCurrentSoccerSeason(profile.playerStats.seasons, leagueId)
        } else {
            PlayerBioHelper.getCurrentSeason(profile.playerStats.seasons, leagueId)
        }
        statValueLeft = KeyStatsBuilder.buildLeftStatValue(currentSeason, currentPlayerPosition, profile, leagueId)
        statValueMiddle = KeyStatsBuilder.buildMiddleStatValue(currentSeason, currentPlayerPosition, profile, leagueId)
        statValueRight = KeyStatsBuilder.buildRightStatValue(currentSeason, currentPlayerPosition, profile, leagueId)
        // This must run before the label is built, since the label takes seasonYear; a missing
        // season leaves both inputs null.
        seasonYear = figureSeasonYear(profile, leagueId)
        keyStatsSeasonLabel = PlayerBioHelper.buildKeyStatsSeasonLabel(seasonYear, leagueId, profile.playerStats.seasons)
    }

    private fun figureSeasonYear(profile: PlayerProfilePayload, leagueId: Int): String? {
        return when (leagueId) {
            // golf leagues take the year from the standings
            8, 29 -> {
                // Null when no golf season is found or it has no year; the numeric year becomes a
                // string.
                PlayerBioHelper.getCurrentGolfSeason(profile.standings)?.seasonYear?.toString()
            }
            else -> {
                // Null when no current season was found.
                currentSeason?.seasonYear
            }
        }
    }

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        // Any two KeyStatsModel instances count as the same item, so a change is detected only
        // through areContentsSame.
        return (other is KeyStatsModel)
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        val that = other as KeyStatsModel
        // Only the displayed values are compared: two models with different seasons but equal
        // payloads and label count as unchanged.
        return ((statValueLeft == that.statValueLeft) && (statValueMiddle == that.statValueMiddle) && (statValueRight == that.statValueRight) && (keyStatsSeasonLabel == that.keyStatsSeasonLabel))
    }
}
