/*
 * Builds the ordered rows of a soccer standings table from a league code, a standings payload, an
 * optional color legend and an optional inline ad. Rows are appended in a fixed order: a league
 * header, then each conference's group header followed by its team rows, then legend rows, four
 * glossary rows, the ad if given, and an attribution row last. A single call to build on the
 * companion produces the list; the instance only carries the resulting dataItems.
 */
package com.cydevia.eventdetails.v2.soccer.standings.ui.model

import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.appconfig.server.model.configurations.standings.StandingsLeagueColorLegend
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.common.navigation.model.placements.StandingsPlacement
import com.cydevia.data.Configuration
import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.game.ui.model.GametrackerAttribution
import com.cydevia.eventdetails.v2.soccer.standings.ui.adapter.ISoccerTableItem
import com.cydevia.eventdetails.v2.soccer.standings.viewmodel.SoccerStandingsPayload
import com.cydevia.leaguesections.standings.ui.model.ClinchStatus
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class SoccerTableDataList {
    /**
     * Rows in display order; build appends to this list and then returns its owner.
     */
    val dataItems = ArrayList<ISoccerTableItem>()

    companion object {
        fun build(leagueInt: Int, payload: SoccerStandingsPayload?, colorLegend: StandingsLeagueColorLegend?, soccerAdTable: InlineAdModel?): SoccerTableDataList {

            val list = SoccerTableDataList()
            val sportCaster = SportCaster.getInstance()

            NavigationManager.getLeagueBySportCode(leagueInt)?.also {

                // Inside let, it still refers to the league from also. The header pairs the
                // league's display name with the name of its first StandingsPlacement. If there is
                // no such placement or it has no name, the section_match_table string is used
                // instead.
                val headerString = NavigationManager.getLeagueBySportCode(leagueInt)?.placements?.firstOrNull { it is StandingsPlacement }?.name?.let { placement ->
                    sportCaster.getString(R.string.soccer_table_header, it.displayName, placement)
                } ?: sportCaster.getString(R.string.soccer_table_header, it.displayName, sportCaster.getString(R.string.section_match_table))

                // The logo variant follows the current theme.
                list.dataItems.add(SoccerStandingHeaderModel(leagueInt, headerString, if (Configuration.isDarkTheme()) {it.logoOnDark} else {it.logoOnLight}))
            }
            // Grouping by the conferenceId. Teams without a conferenceId are grouped under a null key
            val teamsByConferenceId = payload?.standings?.teamList?.filterNotNull()?.groupBy {
                // groupBy keeps keys in the order each conference first appears, so groups render
                // in payload order.
                it.conference?.conferenceId
            }
            teamsByConferenceId?.keys?.forEach { conferenceId ->
                var groupAdded = false
                teamsByConferenceId[conferenceId]?.forEach {
                    // Teams without a teamId are skipped, so a group whose teams all lack one gets
                    // no group header.
                    val teamId = it.teamId ?: return@forEach

                    if(!groupAdded) {
                        // A conference without a display name yields a group header with empty
                        // text.
                        val groupName = it.conference?.displayName ?: ""
                        list.dataItems.add(SoccerStandingGroupModel(groupName, true))
                        groupAdded = true
                    }

                    // True only for a team whose teamId matches the group's last team. For a group
                    // [A, B, C], only C is flagged. If the last team has no teamId, no team in the
                    // group is flagged.
                    val byeWeek = if (teamsByConferenceId[conferenceId]?.lastOrNull()?.teamId == teamId) {true} else {false}

                    // Uses the same test as byeWeek, so both flags always carry the same value.
                    val attemptingToQualify = if (teamsByConferenceId[conferenceId]?.lastOrNull()?.teamId == teamId) {true} else {false}

                    list.dataItems.add(SoccerStandingTeamModel.build(leagueInt, "$teamId", it, colorLegend, byeWeek, attemptingToQualify))
                }
            }

            // For leagues that support clinch data, legend rows come from the teams' clinch
            // statuses, and colorLegend is ignored.
            if (Constants.doesLeagueStandingsSupportClinchData(leagueInt)) {
                payload?.standings?.teamList
                    ?.mapNotNull { it?.standings?.getClinchStatus() }
                    ?.toSet()
                    ?.mapNotNull {
                        // toSet leaves one row per distinct status. Neither-clinched statuses
                        // produce no row, and the remaining rows are sorted by their status text.
                        when (it) {
                            is ClinchStatus.ClinchedAdvancement -> Pair(R.attr.app_color_utility_green, it.statusText)
                            is ClinchStatus.Eliminated -> Pair(R.attr.app_color_utility_red, it.statusText)
                            is ClinchStatus.NeitherClinchedNorEliminated -> null
                        }

                    }
                    ?.sortedBy { it.second }
                    ?.map {
                        // These rows carry a theme attribute color and leave the color int null.
                        list.dataItems.add(SoccerStandingsLegendRowModel(null, it.first, it.second))
                    }
            } else {
                colorLegend?.colors?.forEach {
                    // Server legend rows supply a concrete color int and no theme attribute.
                    list.dataItems.add(SoccerStandingsLegendRowModel(it.colorInt, null, it.description))
                }
            }

            list.dataItems.add(
                SoccerStandingsGlossaryRowModel(
                    sportCaster.getString(R.string.soccer_standings_column_games_played),
                    sportCaster.getString(R.string.soccer_standings_column_games_played_description)
                )
            )
            list.dataItems.add(
                SoccerStandingsGlossaryRowModel(
                    sportCaster.getString(R.string.soccer_standings_column_goals_for),
                    sportCaster.getString(R.string.soccer_standings_column_goals_for_description)
                )
            )
            list.dataItems.add(
                SoccerStandingsGlossaryRowModel(
                    sportCaster.getString(R.string.soccer_standings_column_goal_differential),
                    sportCaster.getString(R.string.soccer_standings_column_goal_differential_description)
                )
            )
            // Of the four glossary rows, only this one passes true.
            list.dataItems.add(
                SoccerStandingsGlossaryRowModel(
                    sportCaster.getString(R.string.soccer_standings_column_points),
                    sportCaster.getString(R.string.soccer_standings_column_points_description),
                    true
                )
            )

            // add an ad model if available
            soccerAdTable?.let {
                list.dataItems.add(soccerAdTable)
            }

            // Always appended last. With a null payload the list still holds the header (if the
            // league is known), the glossary rows, the ad and this row.
            list.dataItems.add(GametrackerAttribution())

            return list
        }
    }
}
