/*
 * Turns a Helios golf cup leaderboard query result into a display model for the scores UI. build
 * picks a cup format from the event name and builds the first two teams with buildTeam. It puts a
 * USA team on the home side and copies the scores, statuses and rounds. It returns null when the
 * leaderboard, a known format or two teams are missing. Team colors, captain text and USA
 * detection all read strings through SportCaster.getInstance(). getCaptainsString later combines
 * the stored captain texts.
 */
package com.cydevia.leaguesections.scores.ui.model

import com.cydevia.api.Api
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.golf.ui.model.GolfCupRound
import com.cydevia.helios.GolfCupLeaderboardQuery
import com.cydevia.helios.eventStatusWithDebugSupport
import com.cydevia.helios.tournamentStatusWithDebugSupport
import com.cydevia.helios.type.GolfTournamentStatus
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

/**
 * Instances come from build, where homeTeam is the USA side whenever either team is detected as
 * USA.
 */
data class GolfCupLeaderboard(
    val format: GolfCupFormat,
    val homeTeam: GolfCupTeam,
    val awayTeam: GolfCupTeam,
    val holderIsHome: Boolean,              // true = home holds the cup
    val homeScore: Float,
    val awayScore: Float,
    /** Event status from Helios. */
    val eventStatus: Int,
    val tournamentStatus: GolfTournamentStatus?,
    val currentRound: Int?,
    val rounds: List<GolfCupRound>?,
    val maxRounds: Int?,
) {
    companion object {
        private const val TAG = "GolfCupLeaderboard"

        fun build(heliosLeaderboard: GolfCupLeaderboardQuery.Data): GolfCupLeaderboard? {
            val leaderboard = heliosLeaderboard.golfCupLeaderboard ?: return null

            // The Presidents Cup text is checked first, ignoring case. A name that matches neither
            // pattern is logged and yields no model.
            val format = when {
                leaderboard.event?.name?.contains("Presidents Cup", ignoreCase = true) == true ->
                    GolfCupFormat.PresidentsCup

                leaderboard.event?.name?.contains("Ryder Cup", ignoreCase = true) == true ->
                    GolfCupFormat.RyderCup

                else -> {
                    Diagnostics.w(TAG) { "Unknown golf cup format for event: ${leaderboard.event?.name}" }
                    return null
                }
            }

            // The USA team is shown as the home team; scores follow the same order.
            val teams = leaderboard.teams ?: emptyList()
            // Fewer than two teams yields null, and any team after the second is ignored.
            if (teams.size < 2) return null

            val indexZero = teams[0]
            val indexOne = teams[1]

            val teamZero = buildTeam(indexZero, format)
            val teamOne = buildTeam(indexOne, format)

            // Example: for teams [Europe, USA], teamZero.isUsa is false, so the raw entry at index
            // one becomes homeSource and supplies homeScore. If neither team is USA, index one is
            // still home; if both are, index zero is home.
            val (homeSource, awaySource) = if (teamZero.isUsa) {
                indexZero to indexOne
            } else {
                indexOne to indexZero
            }

            val homeTeam = if (teamZero.isUsa) teamZero else teamOne
            val awayTeam = if (teamZero.isUsa) teamOne else teamZero

            // A missing team score becomes 0f. maxRounds is the largest round number, so rounds
            // numbered 1, 2 and 3 give 3; a null or empty round list gives null.
            return GolfCupLeaderboard(
                format = format,
                homeTeam = homeTeam,
                awayTeam = awayTeam,
                holderIsHome = true,
                homeScore = homeSource.score?.toFloat() ?: 0f,
                awayScore = awaySource.score?.toFloat() ?: 0f,
                eventStatus = leaderboard.eventStatusWithDebugSupport,
                tournamentStatus = leaderboard.tournamentStatusWithDebugSupport,
                currentRound = leaderboard.currentRound,
                rounds = leaderboard.rounds?.map { GolfCupRound(it.number, it.format?.name) },
                maxRounds = leaderboard.rounds?.maxOfOrNull { it.number }
            )
        }

        private fun buildTeam(
            teamData: GolfCupLeaderboardQuery.Team,
            cupFormat: GolfCupFormat
        ): GolfCupTeam {
            val isUsa = isTeamUsa(teamData)
            // A non-USA team takes its color from the cup format: the international color for
            // PresidentsCup and the Europe color for RyderCup.
            val colorHex = when (isUsa) {
                true -> SportCaster.getInstance().getString(R.string.golf_cup_usa_color)
                false -> when (cupFormat) {
                    is GolfCupFormat.PresidentsCup ->
                        SportCaster.getInstance().getString(R.string.golf_cup_international_color)

                    is GolfCupFormat.RyderCup ->
                        SportCaster.getInstance().getString(R.string.golf_cup_europe_color)
                }
            }
            // flagUrl puts the upper-cased abbreviation into an image path under Api.host, so abbr
            // usa gives .../images/other/USA.png. A null abbreviation gives no URL. Captain text
            // gets the raw team name, not the abbreviation fallback.
            return GolfCupTeam(
                teamName = buildTeamName(teamData),
                teamAbbreviation = teamData.abbr,
                teamColor = colorHex,
                flagUrl = teamData.abbr?.let {
                    "${Api.host}/images/other/${it.uppercase()}.png"
                },
                isUsa = isUsa,
                captainDisplay = buildCaptainName(
                    firstName = teamData.captain?.firstName,
                    lastName = teamData.captain?.lastName,
                    isUsa = isUsa,
                    teamName = teamData.name
                ),
            )
        }

        /**
         * An empty name falls back to the abbreviation, and then to an empty string.
         */
        private fun buildTeamName(teamData: GolfCupLeaderboardQuery.Team): String =
            teamData.name.ifEmpty { teamData.abbr ?: "" }

        private fun buildCaptainName(
            firstName: String?,
            lastName: String?,
            isUsa: Boolean,
            teamName: String
        ): String? {
            // && binds tighter than ||, so this returns null when both name parts are null or
            // empty, or when the team name is empty even if a captain name exists.
            if (firstName.isNullOrEmpty() && lastName.isNullOrEmpty() || teamName.isEmpty()) {
                return null
            }
            // The USA captain format leaves out the team name, while the other format includes it.
            // trim removes whitespace left at the ends, such as when one name part is missing.
            return if (isUsa) {
                SportCaster.getInstance().getString(
                    R.string.golf_cup_captain_usa,
                    firstName ?: "",
                    lastName ?: ""
                ).trim()
            } else {
                SportCaster.getInstance().getString(
                    R.string.golf_cup_captain_opponent,
                    firstName ?: "",
                    lastName ?: "",
                    teamName
                ).trim()
            }
        }

        /**
         * A team counts as USA if its name contains the USA name resource or its abbreviation
         * equals the USA abbreviation resource, both ignoring case. A null abbreviation counts as
         * no match.
         */
        private fun isTeamUsa(teamData: GolfCupLeaderboardQuery.Team): Boolean =
            teamData.name.contains(
                SportCaster.getInstance().getString(R.string.golf_cup_usa_name),
                ignoreCase = true
            ) ||
                    teamData.abbr?.equals(
                        SportCaster.getInstance().getString(R.string.golf_cup_usa_abbr),
                        ignoreCase = true
                    ) == true
    }

    /**
     * Lists the USA captain first. If neither team is USA, the away team comes first, and if both
     * are, the home team does. Returns null unless both captain texts are non-empty.
     */
    fun getCaptainsString(): String? {
        val (usaTeam, otherTeam) = if (homeTeam.isUsa) {
            homeTeam to awayTeam
        } else {
            awayTeam to homeTeam
        }
        val usaCaptain = usaTeam.captainDisplay
        val otherCaptain = otherTeam.captainDisplay
        return if (usaCaptain.isNullOrEmpty() || otherCaptain.isNullOrEmpty()) {
            null
        } else {
            SportCaster.getInstance().getString(
                R.string.golf_cup_captains_vs,
                usaTeam.captainDisplay,
                otherTeam.captainDisplay
            )
        }
    }
}
