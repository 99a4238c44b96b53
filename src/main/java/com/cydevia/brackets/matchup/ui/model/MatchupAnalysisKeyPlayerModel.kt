/*
 * Turns one key player into a display row holding a name-and-position line, a team logo URL and
 * exactly four stat slots. The companion builder reads the player's key stats by index and fills
 * missing or blank entries with the shared empty-data string, so the row always has four stats to
 * bind, and the diff callbacks use the formatted name as the row's identity.
 */
package com.cydevia.brackets.matchup.ui.model

import com.cydevia.brackets.matchup.ui.adapter.MatchupAnalysisRecyclerAdapter
import com.cydevia.brackets.matchup.viewmodel.model.KeyPlayerModel
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.data.Constants
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.TeamLogoHelper
import com.cysario.sclib.R

data class MatchupAnalysisKeyPlayerModel(
        val nameAndPositionFormatted: String,
        val teamLogoUrl: String,
        val leagueId: Int,
        val playerStat1: MatchupAnalysisPlayerStat,
        val playerStat2: MatchupAnalysisPlayerStat,
        val playerStat3: MatchupAnalysisPlayerStat,
        val playerStat4: MatchupAnalysisPlayerStat): MatchupAnalysisRecyclerAdapter.IMatchupAnalysisItem {

    /**
     * Identity rests only on the formatted name-and-position text; logo, league and stats are
     * ignored here.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean =
            other is MatchupAnalysisKeyPlayerModel &&
                    other.nameAndPositionFormatted == nameAndPositionFormatted

    /**
     * Compares every constructor field through data-class equality, so any stat change counts as
     * new content.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean =
            (other is MatchupAnalysisKeyPlayerModel) && this == other

    companion object {

        fun build(leagueCode: Int, keyPlayer: KeyPlayerModel, cbsTeamAbbrev: String): MatchupAnalysisKeyPlayerModel? {
            // A player without a key-stats list yields no row, and the section builder drops the
            // null.
            if (keyPlayer.keyStats == null) {
                return null
            }
            val emptyDataStr = SportCaster.getInstance().getString(R.string.empty_data)
            val formattedPlayerNamePositionStr = buildPlayerNamePositionString(keyPlayer)
            val teamLogoUrlStr = TeamLogoHelper.getTeamLogoUrlSync(Constants.leagueDescFromId(leagueCode), cbsTeamAbbrev)
            val stat1 = getKeyStat(keyPlayer, 0, emptyDataStr)
            val stat2 = getKeyStat(keyPlayer, 1, emptyDataStr)
            val stat3 = getKeyStat(keyPlayer, 2, emptyDataStr)
            val stat4 = getKeyStat(keyPlayer, 3, emptyDataStr)

            return MatchupAnalysisKeyPlayerModel(formattedPlayerNamePositionStr, teamLogoUrlStr, leagueCode, stat1, stat2, stat3, stat4)
        }

        private fun buildPlayerNamePositionString(keyPlayer: KeyPlayerModel): String {
            // Appends the localized position fragment only when an abbreviation exists; a blank
            // position leaves just the name.
            return keyPlayer.name + if (keyPlayer.positionAbbrev.isNotEmpty()) {
                SportCaster.getInstance().getString(R.string.matchup_analysis_player_position,
                        keyPlayer.positionAbbrev)
            } else {
                ""
            }
        }

        private fun getKeyStat(keyPlayer: KeyPlayerModel, position: Int, emptyData: String): MatchupAnalysisPlayerStat {
            // Starts as a placeholder with no label and the empty-data value; with three stats,
            // slot index 3 keeps this placeholder.
            var keyStat = MatchupAnalysisPlayerStat(null, emptyData)
            if (keyPlayer.keyStats != null && position < keyPlayer.keyStats.size) {
                val keyStatModel = keyPlayer.keyStats[position]
                // Blank labels become null and blank values fall back to the empty-data text.
                val statLabel = if (keyStatModel.label.isNotEmpty()) keyStatModel.label else null
                val statValue = if (keyStatModel.formattedValue.isNotEmpty()) keyStatModel.formattedValue else emptyData
                keyStat = MatchupAnalysisPlayerStat(statLabel, statValue)
            }
            return keyStat
        }
    }
}
