/*
 * Computes three key stat values and a season label for the key stats row of a player bio. The
 * constructor picks its data source by league. For the PGA constant it uses a golfer standings
 * entry; for other leagues it uses a stats season chosen by a soccer or a general rule. It passes
 * the chosen source, with the other left null, to the three KeyStatsBuilder calls along with the
 * player's position. The adapter treats any two key stats rows as one item and redraws when a stat
 * value or the label changes.
 */
package com.cydevia.playerprofile.bio.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.primpy.model.player.common.PlayerTeamAssociation
import com.cydevia.common.primpy.model.player.playerstats.GolferStandingsModel
import com.cydevia.data.Constants
import com.cydevia.playerprofile.bio.adapter.PlayerBioRecyclerAdapter
import com.cydevia.playerprofile.bio.builders.KeyStatPayload
import com.cydevia.playerprofile.bio.builders.KeyStatsBuilder
import com.cydevia.playerprofile.bio.ui.PlayerBioHelper
import com.cydevia.playerprofile.ui.viewmodel.PlayerProfilePayload

class KeyStatsModel(profile: PlayerProfilePayload
                    ,leagueInt: Int
                    ,currentPlayerAssociation: PlayerTeamAssociation?) : PlayerBioRecyclerAdapter.IPlayerBioItem {

    /**
     * Each property is assigned once in init, and every branch of the when must assign all five or
     * the class will not compile.
     */
    val statValueLeft: KeyStatPayload?
    val statValueMiddle: KeyStatPayload?
    val statValueRight: KeyStatPayload?
    val seasonYear: String?
    val keyStatsSeasonLabel: String?

    init {
        when (leagueInt) {
            Constants.SPORT_PGA -> {
                // Year of the current golf standings season as text, or null when no such season
                // is found.
                val seasonString = PlayerBioHelper.getCurrentGolfStandingsSeason(profile.standings, profile.rankings)?.seasonYear?.toString()

                // With a season, take the first regular-season standing that has assets and whose
                // year converts to the same string; no match gives null. Without a season, ask the
                // helper for the current standing.
                val apiModel: GolferStandingsModel? = if (seasonString != null) {
                    profile
                        .standings
                        ?.filter{ it.season?.seasonYear?.toString() == seasonString && it.season.seasonType == "regular" && it.assets != null}
                        ?.let{ if (it.isNullOrEmpty()) null else it.get(0) }
                } else {
                    PlayerBioHelper.getCurrentGolfStatsStanding(profile.standings)
                }

                // A missing position becomes an empty string before it reaches the builders.
                statValueLeft = KeyStatsBuilder.buildLeftStatValue(null, apiModel, currentPlayerAssociation?.position ?: "", profile, leagueInt)
                statValueMiddle = KeyStatsBuilder.buildMiddleStatValue(null, apiModel, currentPlayerAssociation?.position ?: "", profile, leagueInt)
                statValueRight = KeyStatsBuilder.buildRightStatValue(null, apiModel, currentPlayerAssociation?.position ?: "", profile, leagueInt)
                // When no standings season was found, use the year on whichever standing was
                // chosen.
                seasonYear = seasonString ?: apiModel?.season?.seasonYear?.toString()
                keyStatsSeasonLabel = PlayerBioHelper.buildKeyStatsSeasonLabel(seasonYear, leagueInt, null)
            }
            else -> {
                // Soccer leagues choose their season from the player's stats seasons by a separate
                // rule.
                val season = if (Constants.isSoccerLeague(leagueInt)) {
                    PlayerBioHelper.getCurrentSoccerStatsSeason(profile.playerStats.seasons, leagueInt)
                } else {
                    PlayerBioHelper.getCurrentStatsSeason(profile.playerStats.seasons, leagueInt)
                }

                statValueLeft = KeyStatsBuilder.buildLeftStatValue(season, null, currentPlayerAssociation?.position ?: "", profile, leagueInt)
                statValueMiddle = KeyStatsBuilder.buildMiddleStatValue(season, null, currentPlayerAssociation?.position ?: "", profile, leagueInt)
                statValueRight = KeyStatsBuilder.buildRightStatValue(season, null, currentPlayerAssociation?.position ?: "", profile, leagueInt)
                seasonYear = season?.seasonYear
                // The label uses the season's own league id when it has one, so it follows the
                // league the season belongs to rather than the row's league.
                keyStatsSeasonLabel = PlayerBioHelper.buildKeyStatsSeasonLabel(seasonYear, season?.leagueId ?: leagueInt, profile.playerStats.seasons)
            }
        }
    }

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        // Type alone decides identity: any two KeyStatsModel instances count as the same item.
        return (other is KeyStatsModel)
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // The cast is unchecked and relies on areItemsSame having matched first; seasonYear is not
        // compared, so a change to it shows only through the label.
        val model = other as KeyStatsModel

        return (statValueLeft == model.statValueLeft
                && statValueMiddle == model.statValueMiddle
                && statValueRight == model.statValueRight
                && keyStatsSeasonLabel == model.keyStatsSeasonLabel)
    }
}
