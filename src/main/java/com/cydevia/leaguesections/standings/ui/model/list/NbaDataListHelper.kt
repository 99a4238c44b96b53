/*
 * Builds the NBA standings rows by passing the models, a comparator that ListUtils picks for the
 * grouping key, and the footer to buildFullStandings, whose result becomes the marker item list.
 * addHeadersBeforeModelFull adds the full header once and adds division or conference headings
 * when the group changes from previousTeam. It also adds wildcard or dotted dividers at set
 * positions, then records the team and advances teamAddedCount.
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
import com.cydevia.leaguesections.standings.ui.model.WildcardDividerMarker

/**
 * Builds the NBA standings list.
 */
class NbaDataListHelper(
    groupBy: String,
    standingsModels: ArrayList<BaseTeamStandingsModel>,
    private val wildcardTeamCount: Int?,
    footer: String?,
    private val dottedLineIndex: Int?
) : BaseStandingsListHelper() {

    override fun getGlossaryBuilder(): GlossaryBuilder? = GlossaryBuilder("nba")

    init {
        this.groupByMethod = groupBy

        // Create full list model.
        this.standingsList.standingsMarkerItems = buildFullStandings(
            standingsModels,
            ListUtils.getComparator(groupBy),
            footer,
            null
        )
    }

    override fun addHeadersBeforeModelFull(
        model: BaseTeamStandingsModel,
        items: ArrayList<StandingsRecyclerAdapter.IStandingsMarkerItem>
    ) {
        // This check runs before the conference reset below, so the full header appears once at
        // the top, not once per conference.
        if (teamAddedCount == 0) {
            // Add default full header
            items.add(StandingsTeamHeader("", false))
            items.add(FullHeaderLabel())
        }

        val listByDivision = groupByMethod == "division"

        if (listByDivision) {
            // teamAddedCount is not reset per division, so dottedLineIndex here is a zero-based
            // position in the whole list.
            model.teamModel?.teamRank = model.divisionRank

            if (previousTeam?.division != model.division) {
                // Create division header
                items.add(StandingsTeamHeader(model.division, true))
                items.add(StandingsCommonHeader())
            }

            // Add the dotted divider if necessary
            if (dottedLineIndex != null && teamAddedCount == dottedLineIndex) {
                items.add(DottedLineDividerMarker())
            }
        } else if (groupByMethod == "conference") {
            if (previousTeam?.conference != model.conference) {
                // Create conference header
                items.add(StandingsTeamHeader(model.conference, true))
                items.add(StandingsCommonHeader())
                // Restarting the count makes the dividers below count within the conference: with
                // wildcardTeamCount at 6, the divider goes before the seventh team of each
                // conference.
                teamAddedCount = 0
            }

            model.teamModel?.teamRank = model.conferenceRank

            // Add the wildcard divider if necessary
            if (wildcardTeamCount != null && teamAddedCount == wildcardTeamCount) {
                // Both dividers can land before the same team, and the wildcard divider is added
                // first.
                items.add(WildcardDividerMarker())
            }

            // Add the dotted divider if necessary
            if (dottedLineIndex != null && teamAddedCount == dottedLineIndex) {
                items.add(DottedLineDividerMarker())
            }
        } else {
            // An unknown key throws only when diagnostics are enabled; otherwise only the full
            // header may have been added, and the team is still counted.
            if (Diagnostics.isEnabled) {
                throw IllegalStateException("Bad grouping method")
            }
        }

        // This is recorded last, so the next call compares against this team.
        previousTeam = model
        teamAddedCount++
    }
}
