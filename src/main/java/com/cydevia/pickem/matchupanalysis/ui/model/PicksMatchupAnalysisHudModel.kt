/*
 * Builds the two-team header model for a matchup analysis screen from server team data, pool
 * spread settings and optional ranks. The companion's build assembles one team model per side,
 * deriving each team's display and vertical names, colors, logo, record text and spread string
 * through private helpers. The model places the away team on the left and the home team on the
 * right through the HudLogoGameModel overrides. Only one home-team spread is supplied, and the
 * away side's value is derived by negating it.
 */
package com.cydevia.pickem.matchupanalysis.ui.model

import com.cydevia.data.Constants
import com.cydevia.hud.common.model.HudLogoGameModel
import com.cydevia.hud.common.model.HudLogoTeamModel
import com.cydevia.pickem.matchupanalysis.server.getLogoUrl
import com.cydevia.pickem.matchupanalysis.ui.common.buildRecord
import com.cydevia.pickem.matchupanalysis.ui.common.buildTeamName
import com.cydevia.pickem.poolsettings.common.PickemPoolSpreadType
import com.cydevia.picks.fragment.CommonTeam
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.PrimpyConst
import com.cydevia.utils.SafeLet
import com.cydevia.utils.TeamHelper
import com.cysario.sclib.R
import java.util.Locale

data class PicksMatchupAnalysisHudModel(val homeTeam: PicksMatchupAnalysisHudTeamModel,
                                        val awayTeam: PicksMatchupAnalysisHudTeamModel,
                                        override val leagueInt: Int) : HudLogoGameModel() {
    override val leftTeam: HudLogoTeamModel
        get() = awayTeam

    override val rightTeam: HudLogoTeamModel
        get() = homeTeam

    companion object {
        /**
         * Pro leagues show the nickname; other leagues show the medium name, falling back to the
         * location when it is empty.
         */
        private fun getVerticalLabelForTeamHud(team: CommonTeam): String {
            val isProLeague = Constants.isProLeague(Constants.leagueFromCode(PrimpyConst.getInternalLeagueFromPrimpyLeague(team.leagueAbbrev)))
            val teamName = if (isProLeague) {
                team.nickName
            } else if (team.mediumName.isEmpty()) team.location else team.mediumName
            // Locale.ROOT keeps uppercasing independent of the device language.
            return teamName.uppercase(Locale.ROOT)
        }

        /**
         * Returns null unless the pool type is AGAINST_SPREAD and a spread is given; positive
         * values go through the positive-spread string resource and others are shown as plain
         * numbers.
         */
        private fun buildSpread(poolSpreadType: PickemPoolSpreadType, isHomeTeam: Boolean, homeTeamSpread: Double?): String? {
            var spread: String? = null
            homeTeamSpread?.let {

                // The away team's line is the home line negated: a home spread of -3.5 shows
                // "-3.5" for home, while the away value 3.5 is positive and is formatted through
                // the resource.
                val adjustedSpread = it * -1

                if (poolSpreadType == PickemPoolSpreadType.AGAINST_SPREAD) {
                    if (isHomeTeam && homeTeamSpread > 0) {
                        spread = SportCaster.getInstance().getString(R.string.picks_matchup_analysis_positive_spread, homeTeamSpread.toString())
                    } else if (isHomeTeam && homeTeamSpread <= 0) {
                        spread = homeTeamSpread.toString()
                    } else if (!isHomeTeam && adjustedSpread > 0) {
                        spread = SportCaster.getInstance().getString(R.string.picks_matchup_analysis_positive_spread, adjustedSpread.toString())
                    } else {
                        spread = adjustedSpread.toString()
                    }
                }
            }

            return spread
        }

        /**
         * Always includes the overall record built from wins, losses and ties.
         */
        private fun buildRecordText(team: CommonTeam, leagueInt: Int): String {
            val recordText = buildRecord(team.wins, team.losses, team.ties)
            // A conference record is attempted only when leagueInt is 1, by passing the conference
            // wins and losses to SafeLet.safeLet; any null result leaves just the overall record.
            val conferenceText = if (leagueInt == 1) {
                SafeLet.safeLet(team.conference?.wins, team.conference?.losses) { conferenceWins, conferenceLosses ->
                    buildRecord(conferenceWins, conferenceLosses, team.conference?.ties)
                }
            } else {
                null
            }

            // When a conference record exists, both records are combined through one string
            // resource; otherwise the overall record is returned alone.
            return conferenceText?.let {
                SportCaster.getInstance().getString(R.string.picks_matchup_analysis_overall_and_conference_record, recordText, it)
            } ?: recordText
        }

        /**
         * Display names come from buildTeamName using the league and each team's nickname and
         * short name.
         */
        fun build(homeTeam: CommonTeam, awayTeam: CommonTeam, leagueInt: Int, poolSpreadType: PickemPoolSpreadType, homeTeamSpread: Double?, awayTeamRank: Int?, homeTeamRank: Int?): PicksMatchupAnalysisHudModel {
            val homeTeamName = buildTeamName(leagueInt, homeTeam.nickName, homeTeam.shortName)
            val awayTeamName = buildTeamName(leagueInt, awayTeam.nickName, awayTeam.shortName)
            return PicksMatchupAnalysisHudModel(
                PicksMatchupAnalysisHudTeamModel(
                    abbrev = homeTeam.abbrev,
                    displayName = homeTeamName,
                    mediumName = homeTeam.mediumName,
                    teamId = homeTeam.cbsTeamId,
                    primaryColor = TeamHelper.getColorOrDefault(true, true, homeTeam.colorPrimaryHex),
                    secondaryColor = TeamHelper.getColorOrDefault(true, false, homeTeam.colorSecondaryHex),
                    verticalTeamName = getVerticalLabelForTeamHud(homeTeam),
                    teamLogoUrl = homeTeam.getLogoUrl(),
                    isAllStarTeam = false,
                    rank = homeTeamRank,
                    record = buildRecordText(homeTeam, leagueInt),
                    conference = if (leagueInt == 0) null else homeTeam.conferenceAbbrev,
                    spread = buildSpread(poolSpreadType, true, homeTeamSpread)),
                awayTeam = PicksMatchupAnalysisHudTeamModel(
                    abbrev = awayTeam.abbrev,
                    displayName = awayTeamName,
                    mediumName = awayTeam.mediumName,
                    teamId = awayTeam.cbsTeamId,
                    primaryColor = TeamHelper.getColorOrDefault(false, true, awayTeam.colorPrimaryHex),
                    secondaryColor = TeamHelper.getColorOrDefault(false, false, awayTeam.colorSecondaryHex),
                    verticalTeamName = getVerticalLabelForTeamHud(awayTeam),
                    teamLogoUrl = awayTeam.getLogoUrl(),
                    isAllStarTeam = false,
                    rank = awayTeamRank,
                    record = buildRecordText(awayTeam, leagueInt),
                    conference = if (leagueInt == 0) null else awayTeam.conferenceAbbrev,
                    spread = buildSpread(poolSpreadType, false, homeTeamSpread)),
                leagueInt = leagueInt)
        }
    }
}
