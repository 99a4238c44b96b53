/*
 * Builds the MLB standings rows. The constructor stores the grouping key and passes the models, a
 * comparator chosen by that key, and the footer to buildFullStandings, whose result becomes the
 * marker item list. addHeadersBeforeModelFull adds the rows that go ahead of each team:
 * conference, division, spring-training and wildcard headers, and wildcard or dotted-line
 * dividers. It decides by comparing the team with previousTeam and by reading the teamAddedCount
 * and wildCardTeamsAdded counters, which it updates on every call. Headers are placed wherever a
 * team differs from the previous one, so groups stay together only when teams arrive in the order
 * the comparator produces.
 */
package com.cydevia.leaguesections.standings.ui.model.list

import com.cydevia.common.glossary.GlossaryBuilder
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.standings.ui.adapters.StandingsRecyclerAdapter
import com.cydevia.leaguesections.standings.ui.model.BaseTeamStandingsModel
import com.cydevia.leaguesections.standings.ui.model.DottedLineDividerMarker
import com.cydevia.leaguesections.standings.ui.model.FullHeaderLabel
import com.cydevia.leaguesections.standings.ui.model.MlbPreSeasonFullHeader
import com.cydevia.leaguesections.standings.ui.model.StandingsCommonHeader
import com.cydevia.leaguesections.standings.ui.model.StandingsConferenceHeader
import com.cydevia.leaguesections.standings.ui.model.StandingsMlb
import com.cydevia.leaguesections.standings.ui.model.StandingsTeamHeader
import com.cydevia.leaguesections.standings.ui.model.WildcardDividerMarker
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

/**
 * wildCardTeams is the number of ranked teams in a conference shown before the wildcard divider.
 * dottedLineIndex is a zero-based position within the conference before which a dotted line goes.
 * Either may be null to leave that divider out, and both are read only in conference grouping.
 */
class MlbDataListHelper(
    groupBy: String,
    standingsModels: ArrayList<BaseTeamStandingsModel>,
    private val wildCardTeams: Int?,
    footer: String?,
    private val dottedLineIndex: Int?
) : BaseStandingsListHelper() {

    /**
     * The when branches match grouping keys exactly, while division names are matched ignoring
     * case.
     */
    companion object {
        private const val MLB_GROUPBY_GRAPEFRUIT = "grapefruit"
        private const val MLB_GROUPBY_CACTUS = "cactus"
        private const val MLB_DIVISION_EAST = "east"
        private const val MLB_DIVISION_WEST = "west"
    }

    // Count of ranked teams added in the current conference, used to place the wildcard divider
    private var wildCardTeamsAdded = 0

    override fun getGlossaryBuilder(): GlossaryBuilder? = GlossaryBuilder("mlb")

    /**
     * groupByMethod must be set before buildFullStandings runs, because the comparator getter
     * branches on it and is read in that call.
     */
    init {
        this.groupByMethod = groupBy
        this.standingsList.standingsMarkerItems =
            buildFullStandings(standingsModels, comparator, footer, null)
    }

    /**
     * Create the comparator used to sort models based on grouping.
     *
     * @return Comparator used to sort models.
     */
    private val comparator: Comparator<BaseTeamStandingsModel>
        get() = when (groupByMethod) {
            "conference" -> {
                // Conference grouping orders by conference name. Within a conference, preseason
                // teams go by descending win percentage and other teams by ascending
                // conferenceRank, so negative ranks come first in each conference.
                object : Comparator<BaseTeamStandingsModel> {
                    override fun compare(model1: BaseTeamStandingsModel, model2: BaseTeamStandingsModel): Int {
                        if (model1.conference != model2.conference) {
                            // First sort by conference
                            return model1.conference.compareTo(model2.conference)
                        }

                        // Then by win percentage in preseason/spring training and rank during the regular season.
                        if (model1.isPreSeasonStandings) {
                            // A standings object that is not StandingsMlb, a missing percentWin,
                            // or text that does not parse as a float all count as 0, so such teams
                            // sort after any team with a positive percentage.
                            val winPct1 = (model1.getStandings() as? StandingsMlb)?.percentWin?.toFloatOrNull() ?: 0f
                            val winPct2 = (model2.getStandings() as? StandingsMlb)?.percentWin?.toFloatOrNull() ?: 0f
                            // Negating reverses the order: 0.600 against 0.500 compares as 1,
                            // which becomes -1, so the higher percentage comes first. Only
                            // model1's preseason flag decides this branch.
                            return -1 * winPct1.compareTo(winPct2)
                        } else {
                            // Ascending: rank 1 comes before rank 2, and any negative rank comes
                            // before all non-negative ones.
                            return model1.conferenceRank.compareTo(model2.conferenceRank)
                        }
                    }
                }
            }
            // The cactus and grapefruit lists ignore conference and division entirely.
            MLB_GROUPBY_CACTUS, MLB_GROUPBY_GRAPEFRUIT -> {
                // Spring training leagues sort by win percentage only
                object : Comparator<BaseTeamStandingsModel> {
                    override fun compare(model1: BaseTeamStandingsModel, model2: BaseTeamStandingsModel): Int {
                        val winPct1 = (model1.getStandings() as? StandingsMlb)?.percentWin?.toFloatOrNull() ?: 0f
                        val winPct2 = (model2.getStandings() as? StandingsMlb)?.percentWin?.toFloatOrNull() ?: 0f
                        return -1 * winPct1.compareTo(winPct2)
                    }
                }
            }
            else -> {
                // Used for division grouping and any other key. Order is conference, then
                // preseason win percentage, then division order from compareDivisions, then
                // ascending divisionRank within one division.
                object : Comparator<BaseTeamStandingsModel> {
                    override fun compare(model1: BaseTeamStandingsModel, model2: BaseTeamStandingsModel): Int {
                        if (model1.conference != model2.conference) {
                            // First sort by conference
                            return model1.conference.compareTo(model2.conference)
                        }

                        // Then by win percentage in preseason/spring training and rank during the regular season.
                        if (model1.isPreSeasonStandings) {
                            val winPct1 = (model1.getStandings() as? StandingsMlb)?.percentWin?.toFloatOrNull() ?: 0f
                            val winPct2 = (model2.getStandings() as? StandingsMlb)?.percentWin?.toFloatOrNull() ?: 0f
                            return -1 * winPct1.compareTo(winPct2)
                        }

                        if (model1.division != model2.division) {
                            // Then by division: East first, West last.
                            return compareDivisions(model1.division, model2.division)
                        } else {
                            return model1.divisionRank.compareTo(model2.divisionRank)
                        }
                    }
                }
            }
        }

    /**
     * Compare two divisions.
     */
    private fun compareDivisions(division1: String?, division2: String?): Int {
        // Equal values, including two nulls, tie. Otherwise east sorts first, west last and any
        // other division between them; for example, Central against East gives 1 and Central
        // against West gives -1.
        if (division1 == division2) {
            return 0
        }

        if (MLB_DIVISION_EAST.equals(division1, ignoreCase = true)) {
            return -1
        }

        if (MLB_DIVISION_WEST.equals(division1, ignoreCase = true)) {
            return 1
        }

        if (MLB_DIVISION_EAST.equals(division2, ignoreCase = true)) {
            return 1
        }

        if (MLB_DIVISION_WEST.equals(division2, ignoreCase = true)) {
            return -1
        }

        // Two different divisions that are neither east nor west tie.
        return 0
    }

    /**
     * Returns the team's conference rank, or its position in the list when the rank is negative.
     */
    private fun getDisplayedConferenceRank(model: BaseTeamStandingsModel): Int {
        // A negative conferenceRank is replaced by the team's one-based position in its
        // conference, so with teamAddedCount at 2 the team shows 3. This relies on teamAddedCount
        // having been reset at the conference change earlier in the same call.
        if (model.conferenceRank < 0) {
            return teamAddedCount + 1
        } else {
            return model.conferenceRank
        }
    }

    /**
     * Appends the rows that precede the team to items and sets the team's shown rank. It then
     * records the team as previousTeam and increments teamAddedCount, which the next call reads.
     */
    override fun addHeadersBeforeModelFull(
        model: BaseTeamStandingsModel,
        items: ArrayList<StandingsRecyclerAdapter.IStandingsMarkerItem>
    ) {
        when (groupByMethod) {
            "conference" -> {
                // Both counters restart before the rank is computed, so the displayed position and
                // dottedLineIndex count within the current conference.
                val isPrevTeamDiffConf = previousTeam?.conference != model.conference
                if (isPrevTeamDiffConf) {
                    // New conference: restart the counters
                    teamAddedCount = 0
                    wildCardTeamsAdded = 0
                }
                // This parses as (rank ?: -1) < 0, so with no previous team the previous entry
                // counts as unranked. A conference's first team still takes the conference-header
                // branch, because its conference differs.
                val previousTie = previousTeam?.conferenceRank ?: -1 < 0
                val isTie = model.conferenceRank < 0
                // Preseason rows show no rank.
                model.teamModel?.teamRank = if (model.isPreSeasonStandings) null else getDisplayedConferenceRank(model)

                if (model.isPreSeasonStandings) {
                    // Preseason group by conference
                    if (model.conference != previousTeam?.conference) {
                        // In preseason, a conference gets only its name and the preseason column
                        // header.
                        items.add(StandingsTeamHeader(model.conference, true))
                        items.add(MlbPreSeasonFullHeader())
                    }
                } else {
                    // Regular season, group by conference.
                    if (previousTeam?.conference != model.conference) {
                        // A new regular-season conference gets its name, the full column label and
                        // the division-leaders heading, which sits above the negative-rank teams
                        // that the comparator places first.
                        items.add(StandingsConferenceHeader(model.conference))
                        items.add(StandingsTeamHeader("", false))
                        items.add(FullHeaderLabel())
                        items.add(
                            StandingsTeamHeader(
                                SportCaster.getInstance().getString(R.string.standings_header_division_leaders),
                                true
                            )
                        )
                        items.add(StandingsCommonHeader())
                    } else if (!isTie && previousTie && !model.isPreSeasonStandings) {
                        // A ranked team following an unranked one starts the wildcard group
                        items.add(
                            StandingsTeamHeader(
                                SportCaster.getInstance().getString(R.string.standings_header_division_wildcard),
                                true
                            )
                        )
                        items.add(StandingsCommonHeader())
                    } else {
                        // The dotted line wins over the wildcard divider when both match.
                        // wildCardTeamsAdded counts ranked teams already added, so with
                        // wildCardTeams at 3 the divider goes before the fourth ranked team. The
                        // first ranked team takes the wildcard-header branch instead but still
                        // counts.
                        if (dottedLineIndex != null && teamAddedCount == dottedLineIndex) {
                            items.add(DottedLineDividerMarker())
                        } else if (wildCardTeams != null && wildCardTeamsAdded == wildCardTeams && !model.isPreSeasonStandings) {
                            items.add(WildcardDividerMarker())
                        }
                    }
                }
                if (!isTie) {
                    // Only ranked teams count toward the wildcard divider position
                    wildCardTeamsAdded++
                }
            }
            MLB_GROUPBY_CACTUS, MLB_GROUPBY_GRAPEFRUIT -> {
                // teamAddedCount is never reset in this branch, so the header appears once, before
                // the first team, and teamRank is left unchanged.
                if (teamAddedCount == 0) {
                    // Add pre-season header
                    items.add(StandingsTeamHeader("", true))
                    items.add(MlbPreSeasonFullHeader())
                }
            }
            "division" -> {
                // Division grouping shows divisionRank and never resets teamAddedCount, so the
                // full header and the preseason header each appear only once, at the top.
                model.teamModel?.teamRank = if (model.isPreSeasonStandings) null else model.divisionRank

                if (model.isPreSeasonStandings) {
                    // Add pre-season header
                    if (teamAddedCount == 0) {
                        items.add(StandingsTeamHeader("", true))
                        items.add(MlbPreSeasonFullHeader())
                    }
                } else {
                    // A division heading goes before the first team of each new division.
                    if (previousTeam?.division != model.division) {
                        // Add full header
                        if (teamAddedCount == 0) {
                            items.add(StandingsTeamHeader("", false))
                            items.add(FullHeaderLabel())
                        }

                        // Add division label
                        items.add(StandingsTeamHeader(model.division, true))
                        items.add(StandingsCommonHeader())
                    }
                }
            }
            else -> {
                // An unknown key throws only when diagnostics are enabled; otherwise no rows are
                // added, but the team is still recorded and counted.
                if (Diagnostics.getInstance().isEnabled) {
                    throw IllegalStateException("Bad grouping method")
                }
            }
        }
        // This must run last, because every branch above compares against the previous team and
        // the count before it is incremented.
        previousTeam = model
        teamAddedCount++
    }
}
