/*
 * Builds the WNBA standings marker list grouped by division or conference. The init block sorts
 * the models with wnbaComparator, builds the items through the inherited buildFullStandings, and
 * stores the result in standingsList. Its per-model header hook keeps state across calls in the
 * inherited teamAddedCount and previousTeam fields. Because of that state, headers and dividers
 * are only correct when models arrive in sorted order, with teams of the same group adjacent.
 * groupByMethod must be set before anything reads it.
 */
package com.cydevia.leaguesections.standings.ui.model.list

import com.cydevia.common.glossary.GlossaryBuilder
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.standings.ui.adapters.StandingsRecyclerAdapter
import com.cydevia.leaguesections.standings.ui.model.BaseTeamStandingsModel
import com.cydevia.leaguesections.standings.ui.model.DottedLineDividerMarker
import com.cydevia.leaguesections.standings.ui.model.FullHeaderLabel
import com.cydevia.leaguesections.standings.ui.model.StandingsCommonHeader
import com.cydevia.leaguesections.standings.ui.model.StandingsTeamHeader
import com.cydevia.leaguesections.standings.ui.model.StandingsTeamModel
import com.cydevia.leaguesections.standings.ui.model.StandingsWnba
import com.cydevia.leaguesections.standings.ui.model.WildcardDividerMarker
import java.util.Comparator

/**
 * Builds the WNBA standings list, grouped by division or by conference.
 */
class WnbaDataListHelper(
    groupBy: String,
    standingsModels: ArrayList<BaseTeamStandingsModel>,
    private val wildcardTeamCount: Int?,
    footer: String?,
    private val dottedLineIndex: Int?
) : BaseStandingsListHelper() {
    /**
     * groupByMethod is assigned first because both the comparator getter and the header hook read
     * it during buildFullStandings.
     */
    init {
        this.groupByMethod = groupBy
        standingsList.standingsMarkerItems = buildFullStandings(standingsModels, wnbaComparator, footer, null)
    }

    override fun getGlossaryBuilder(): GlossaryBuilder? = GlossaryBuilder("wnba")

    /**
     * Inserts headers and divider markers ahead of each model. It also assigns the model's
     * displayed rank and then advances the shared counters.
     */
    override fun addHeadersBeforeModelFull(model: BaseTeamStandingsModel, items: ArrayList<StandingsRecyclerAdapter.IStandingsMarkerItem>) {
        // teamAddedCount is 0 only for the very first model here. Conference mode resets the
        // counter only after this check, so the top header and label are added once.
        if (teamAddedCount == 0) {
            items.add(StandingsTeamHeader("", false))
            items.add(FullHeaderLabel())
        }
        if (groupByMethod == StandingsDataList.GroupByMethod.DIVISION) {
            // In division mode the counter is never reset, so rank is the position in the whole
            // sorted list. For example, the seventh model gets rank 7, across all divisions.
            model.teamModel?.teamRank = teamAddedCount + 1
            val lastDivision = previousTeam?.division
            // previousTeam is null for the first model, so a division header is added then, unless
            // that model's division is also null.
            if (lastDivision != model.division) {
                items.add(StandingsTeamHeader(model.division, true))
                items.add(StandingsCommonHeader())
            }
            // The index counts teams already added, so the divider goes before team index+1. For
            // example, 6 puts it after six teams, and a null index never matches.
            if (dottedLineIndex == teamAddedCount) {
                items.add(DottedLineDividerMarker())
            }
        } else if (groupByMethod == StandingsDataList.GroupByMethod.CONFERENCE) {
            val lastConference = previousTeam?.conference
            if (lastConference != model.conference) {
                items.add(StandingsTeamHeader(model.conference, true))
                items.add(StandingsCommonHeader())
                // Resetting the counter makes the wildcard and dotted-line positions count within
                // each conference rather than across the whole list.
                teamAddedCount = 0
            }
            model.teamModel?.teamRank = model.conferenceRank
            // For example, a count of 4 places the marker after the fourth team of every
            // conference. If both positions coincide, the wildcard marker precedes the dotted
            // line.
            if (wildcardTeamCount == teamAddedCount) {
                items.add(WildcardDividerMarker())
            }
            if (dottedLineIndex == teamAddedCount) {
                items.add(DottedLineDividerMarker())
            }
        } else {
            // An unknown grouping throws IllegalStateException only when diagnostics are enabled.
            // Otherwise the model gets no headers but the counters still advance.
            if (Diagnostics.isEnabled) {
                error("Bad grouping method")
            }
        }
        // Updated after the headers so the next call compares its group against this model.
        previousTeam = model
        teamAddedCount++
    }

    /**
     * Conference grouping uses the shared comparator; otherwise teams are sorted by
     * overall seed, then by team name.
     */
    private val wnbaComparator: Comparator<BaseTeamStandingsModel>
        get() {
            // The getter builds a fresh comparator on each access. Outside conference mode every
            // model's standings must be StandingsWnba, or the cast throws ClassCastException.
            return if (groupByMethod == StandingsDataList.GroupByMethod.CONFERENCE) ListUtils.getComparator(groupByMethod) else Comparator { model1: BaseTeamStandingsModel, model2: BaseTeamStandingsModel ->
                val standings1 = (model1.getStandings() as StandingsWnba)
                val standings2 = (model2.getStandings() as StandingsWnba)
                val overallSeedOne = standings1.overallSeed
                val overallSeedTwo = standings2.overallSeed
                val teamModel1Name = model1.teamModel?.name
                val teamModel2Name = model2.teamModel?.name
                // Lower seed sorts first. For example, seeds 2 and 5 give a negative result, so
                // seed 2 leads. A null or equal seed falls through to the name check.
                if (overallSeedOne != null && overallSeedTwo != null && overallSeedOne != overallSeedTwo) {
                    return@Comparator overallSeedOne.compareTo(overallSeedTwo)
                }
                // The fallback uses String.compareTo, which is case-sensitive lexicographic order.
                if (teamModel1Name != null && teamModel2Name != null && teamModel1Name != teamModel2Name) {
                    return@Comparator teamModel1Name.compareTo(teamModel2Name)
                }
                // A pair with no usable seed or name throws when diagnostics are enabled.
                // Otherwise it returns 0, leaving their relative order to the sort.
                if (Diagnostics.getInstance().isEnabled) {
                    error("WNBA standings need overall seed or name to be sorted correctly")
                }
                0
            }
        }
}
