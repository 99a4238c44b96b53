/*
 * Converts one golf cup scorecard match into display-ready text, badges and colours, or null when
 * the match has fewer than two teams. build first derives the match state with stateOf and then
 * builds the title and two sides from the first two teams only. Each side's badge, score text and
 * status text are chosen by that shared state. Titles, status strings, colours and the USA
 * abbreviation come from SportCaster string resources, and tee times are shown in the device's
 * time zone.
 */
package com.cydevia.eventdetails.v2.golf.ui.model

import com.cydevia.api.Api
import com.cydevia.helios.fragment.GolfCupScorecardFragment
import com.cydevia.helios.isMatchComplete
import com.cydevia.helios.isMatchStarted
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Pre‑formatted model for one golf cup match.
 */
data class CupMatchUiModel(
    val title: String,              // "MATCH 4"
    val isTied: Boolean,
    val topTeam: TeamSide,
    val bottomTeam: TeamSide
) {

    /**
     * Chosen only by stateOf, and drives every state-dependent field of TeamSide.
     */
    enum class MatchState { PRE, MID, POST }

    data class TeamSide(
        val flagUrl: String?,
        val teamColorHex: String?,

        /** true when the team's abbreviation matches the USA abbreviation */
        val isUsa: Boolean,
        val golferNames: List<String>,

        /** Win badge post-match, lead badge mid-match if team is up */
        val scoreBadge: Badge?,

        /** PRE-MATCH: "-" */
        val scoreText: String?,

        /** PRE-MATCH: tee time, MID-MATCH: through, POST-MATCH: final status */
        val statusText: String?
    )

    sealed interface Badge {
        /** Mid-match lead score */
        data class Lead(val score: String) : Badge

        /** Post-match winner badge */
        data object Win : Badge
    }

    companion object {

        private const val DASH = "-"
        private const val EUROPE_ABBREV = "EUR"
        private const val EVEN_SCORE = "E"
        private const val THRU_NOT_STARTED = "0"
        private const val UP_INDICATOR = "UP"
        private val teeTimeFormatter =
            DateTimeFormatter.ofPattern("h:mma", Locale.US)


        /**
         * Any teams beyond the first two are ignored. isTied needs both matchScores to equal "E"
         * in any case, and a PRE match is never tied.
         */
        fun build(match: GolfCupScorecardFragment.Match): CupMatchUiModel? {
            val teams = match.teams
                ?.takeIf { it.size >= 2 }
                ?: return null

            // stateOf repeats the two-team check above, so null here only follows the same
            // missing-teams case.
            val state = stateOf(match) ?: return null

            val isTied = state != MatchState.PRE &&
                         teams
                             .take(2)
                             .all { it.matchScore.equals(EVEN_SCORE, ignoreCase = true) }

            return CupMatchUiModel(
                title = buildMatchTitle(match.matchId),
                isTied = isTied,
                topTeam = buildSide(
                    team = teams[0],
                    state = state
                ),
                bottomTeam = buildSide(
                    team = teams[1],
                    state = state
                )
            )
        }

        private fun buildMatchTitle(matchId: String?): String {
            val matchTitle = SportCaster.getInstance()
                .getString(R.string.golf_cup_match_title, matchId)
            return matchTitle.uppercase()
        }

        /**
         * POST takes priority: any team flagged matchWinner, or a complete status, wins even if
         * play never started. MID needs both a started status and at least one team whose thru is
         * started. For example, a started status with thru "0" on both teams gives PRE.
         */
        fun stateOf(match: GolfCupScorecardFragment.Match): MatchState? {

            val teams = match.teams?.takeIf { it.size >= 2 } ?: return null

            val hasWinner = teams.any { it.matchWinner == true }
                            || match.status.isMatchComplete()

            val hasStarted = match.status.isMatchStarted() &&
                             teams.any { it.thru.isThruStarted() }

            return when {
                // complete
                hasWinner -> MatchState.POST
                // ongoing
                hasStarted -> MatchState.MID
                // not started
                else -> MatchState.PRE
            }
        }

        /**
         * Null, blank and "0" all count as not started.
         */
        private fun String?.isThruStarted(): Boolean {
            return !this.isNullOrBlank() && this != THRU_NOT_STARTED
        }

        private fun buildSide(
            team: GolfCupScorecardFragment.Team,
            state: MatchState
        ): TeamSide {

            // A golfer with only a first or only a last name still appears, while entries with no
            // golfer or a blank name are dropped. A null golfers list gives an empty list.
            val names = team.golfers?.mapNotNull {
                it.golfer?.let { g ->
                    val n = listOfNotNull(g.firstName, g.lastName).joinToString(" ")
                    if (n.isNotBlank()) n else null
                }
            } ?: emptyList()

            return TeamSide(
                flagUrl = team.abbrev?.let { abbreviation ->
                    "${Api.host}/images/other/%s.png".format(abbreviation.uppercase())
                },
                teamColorHex = teamColorHex(team.abbrev),
                isUsa = isUsaTeam(team.abbrev),
                golferNames = names,
                scoreBadge = buildBadge(team, state),
                scoreText = if (state == MatchState.PRE) DASH else null,
                statusText = when (state) {
                    MatchState.PRE -> formatTeeTime(team.teeTime)
                    // Null when the team has not started, even though the match as a whole is MID.
                    MatchState.MID -> team.thru.takeIf { it.isThruStarted() }
                    MatchState.POST -> SportCaster.getInstance()
                        .getString(R.string.golf_cup_match_status_final)
                }
            )
        }

        private fun buildBadge(
            team: GolfCupScorecardFragment.Team,
            state: MatchState
        ): Badge? = when (state) {

            MatchState.PRE -> null

            // Only a score containing "UP" becomes a lead badge, so "2 UP" gives Lead("2 UP"),
            // while "E" or a trailing score gives no badge.
            MatchState.MID -> team.matchScore
                ?.takeIf { it.contains(UP_INDICATOR, ignoreCase = true) }
                ?.let { Badge.Lead(it) }

            // A match that is POST only because of its status, with no flagged winner, shows no
            // Win badge on either side.
            MatchState.POST -> if (team.matchWinner == true) Badge.Win else null
        }

        /**
         * A null abbreviation gives no colour. USA and "EUR" get their own colours, and any other
         * abbreviation gets the international colour.
         */
        private fun teamColorHex(abbrev: String?): String? {
            val sportCaster = SportCaster.getInstance()
            abbrev ?: return null

            return when {
                isUsaTeam(abbrev) -> sportCaster.getString(R.string.golf_cup_usa_color)
                abbrev.equals(EUROPE_ABBREV, ignoreCase = true) ->
                    sportCaster.getString(R.string.golf_cup_europe_color)

                else -> sportCaster.getString(R.string.golf_cup_international_color)
            }
        }

        private fun isUsaTeam(abbrev: String?): Boolean {
            return abbrev != null && abbrev
                .equals(
                    SportCaster.getInstance()
                        .getString(R.string.golf_cup_usa_abbr),
                    ignoreCase = true
                )
        }

        /**
         * A teeTime that is not a String gives null. The value is parsed as an ISO offset time,
         * moved to the device zone and lower-cased, so 13:05 local becomes "1:05pm".
         */
        private fun formatTeeTime(teeTime: Any?): String? {
            val iso = teeTime as? String ?: return null
            return try {
                OffsetDateTime.parse(iso)
                    .atZoneSameInstant(ZoneId.systemDefault())
                    .toLocalTime()
                    .format(teeTimeFormatter)
                    .lowercase(Locale.US)
            } catch (e: Throwable) {
                // Any parse or format failure hides the tee time instead of failing the build.
                null
            }
        }
    }
}
