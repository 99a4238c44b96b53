/*
 * Turns an InjuredPlayerModel into a ready-to-show list row through build. Build fills gaps with
 * the shared empty-data string, formats the return date and name line, maps the injury status to a
 * color attribute, and fixes four stat slots. The expanded state comes from matching the derived
 * id against the caller's list of expanded ids. That same id also serves as the item identity for
 * diffing.
 */
package com.cydevia.brackets.matchup.ui.model

import androidx.annotation.AttrRes
import com.cydevia.brackets.matchup.ui.adapter.MatchupAnalysisRecyclerAdapter
import com.cydevia.brackets.matchup.viewmodel.model.InjuredPlayerModel
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.data.Constants
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.TeamLogoHelper
import com.cysario.sclib.R

import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Locale

data class MatchupAnalysisInjuredPlayerModel(
    val playerId: String,
    val leagueId: Int,
    val teamLogoUrl: String,
    val playerNamePositionText: String,
    val injuryType: String,
    val injuryStatusDescription: String,
    @AttrRes val injuryAttr: Int?,
    val expectedReturn: String,
    val playerStat1: MatchupAnalysisPlayerStat,
    val playerStat2: MatchupAnalysisPlayerStat,
    val playerStat3: MatchupAnalysisPlayerStat,
    val playerStat4: MatchupAnalysisPlayerStat,
    val isInfoExpanded: Boolean
) : MatchupAnalysisRecyclerAdapter.IMatchupAnalysisItem {

    /**
     * Players with the same name on the same team get the same id, so the differ sees them as one
     * item.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is MatchupAnalysisInjuredPlayerModel &&
                playerId == other.playerId
    }

    /**
     * Data class equality covers every property, including isInfoExpanded. Toggling expansion
     * therefore counts as a content change on the same item.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean {
        return other is MatchupAnalysisInjuredPlayerModel &&
                this == other
    }

    companion object {
        fun build(
            leagueCode: Int,
            injuredPlayer: InjuredPlayerModel,
            cbsTeamAbbrev: String,
            expandedInjuredPlayers: List<String>
        ): MatchupAnalysisInjuredPlayerModel {
            // The placeholder is read once and used for every missing field in this build.
            val emptyDataString = SportCaster.getInstance().getString(
                R.string.empty_data
            )

            return MatchupAnalysisInjuredPlayerModel(
                playerId = getPlayerId(injuredPlayer, cbsTeamAbbrev),
                leagueId = leagueCode,
                teamLogoUrl = TeamLogoHelper.getTeamLogoUrlSync(
                    Constants.leagueDescFromId(leagueCode),
                    cbsTeamAbbrev
                ),
                playerNamePositionText = buildPlayerNamePositionString(injuredPlayer),
                injuryType = injuredPlayer.injuryType ?: emptyDataString,
                injuryStatusDescription = injuredPlayer.injuryStatus?.uppercase() ?: emptyDataString,
                injuryAttr = buildInjuryStatus(injuredPlayer.injuryStatus),
                expectedReturn = buildExpectedReturn(
                    injuredPlayer.estReturn,
                    emptyDataString
                ),
                playerStat1 = getStat(injuredPlayer, 0, emptyDataString),
                playerStat2 = getStat(injuredPlayer, 1, emptyDataString),
                playerStat3 = getStat(injuredPlayer, 2, emptyDataString),
                playerStat4 = getStat(injuredPlayer, 3, emptyDataString),
                isInfoExpanded = expandedInjuredPlayers.contains(
                    getPlayerId(injuredPlayer, cbsTeamAbbrev)
                )
            )
        }

        private fun buildPlayerNamePositionString(injuredPlayer: InjuredPlayerModel): String {
            val positionAbbrev = injuredPlayer.positionAbbrev
            // With an empty position only the name is shown. Otherwise the formatted position
            // resource is appended directly after the name.
            return injuredPlayer.name + (if (positionAbbrev.isNotEmpty()) SportCaster.getInstance()
                .getString(R.string.matchup_analysis_player_position, positionAbbrev) else "")
        }

        private fun buildExpectedReturn(expectedReturn: String?, emptyDataString: String): String {
            var expectedReturnDateString = emptyDataString
            if (expectedReturn != null) {
                // Parsing with a ParsePosition returns null instead of throwing when the text
                // doesn't match month-day-year with dashes. The formatter is lenient by default,
                // so out-of-range parts roll over, and any trailing text is ignored.
                val stringToDate = SimpleDateFormat("MM-dd-yyyy", Locale.getDefault()).parse(expectedReturn, ParsePosition(0))
                if (stringToDate != null) {
                    // The date is written back with the full month name, the day without a leading
                    // zero and a four-digit year, in the device locale.
                    expectedReturnDateString = SimpleDateFormat("MMMM d, yyyy", Locale.getDefault()).format(stringToDate) ?: emptyDataString
                }
            }
            return expectedReturnDateString
        }

        @AttrRes
        private fun buildInjuryStatus(injuryStatus: String?): Int? {
            // Uppercasing makes the match case-insensitive. OFS and OUT map to red, GTD to yellow
            // and PROB to green; null or any other status gives null.
            return when (injuryStatus?.uppercase()) {
                INJURY_STATUS_OFS -> R.attr.app_color_utility_red
                INJURY_STATUS_OUT -> R.attr.app_color_utility_red
                INJURY_STATUS_GTD -> R.attr.app_color_utility_yellow
                INJURY_STATUS_PROB -> R.attr.app_color_utility_green
                else -> null
            }
        }

        private fun getStat(injuredPlayer: InjuredPlayerModel, index: Int, emptyDataString: String): MatchupAnalysisPlayerStat {
            // Indexes 0 to 3 fill the four slots. With a null list or only two stats, slots 3 and
            // 4 get a null label and the placeholder value. An empty label becomes null, and an
            // empty value becomes the placeholder.
            return if (injuredPlayer.keyStats != null && index < injuredPlayer.keyStats.size) {
                val keyStat = injuredPlayer.keyStats[index]
                MatchupAnalysisPlayerStat(
                    label = if (keyStat.label.isNotEmpty()) keyStat.label else null,
                    value = if (keyStat.formattedValue.isNotEmpty()) keyStat.formattedValue else emptyDataString
                )
            } else {
                MatchupAnalysisPlayerStat(
                    label = null,
                    value = emptyDataString
                )
            }
        }

        private fun getPlayerId(injuredPlayer: InjuredPlayerModel, cbsTeamAbbrev: String): String {
            // There is no separator, so abbreviation "NE" and name "Tom" give "NETom".
            return cbsTeamAbbrev + injuredPlayer.name
        }
    }
}
