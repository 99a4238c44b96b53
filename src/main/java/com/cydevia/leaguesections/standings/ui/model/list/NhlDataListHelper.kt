package com.cydevia.leaguesections.standings.ui.model.list

import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.glossary.GlossaryBuilder
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.standings.ui.adapters.StandingsRecyclerAdapter
import com.cydevia.leaguesections.standings.ui.model.BaseTeamStandingsModel
import com.cydevia.leaguesections.standings.ui.model.DottedLineDividerMarker
import com.cydevia.leaguesections.standings.ui.model.FullHeaderLabel
import com.cydevia.leaguesections.standings.ui.model.NhlStandingsModel
import com.cydevia.leaguesections.standings.ui.model.StandingsCommonHeader
import com.cydevia.leaguesections.standings.ui.model.StandingsConferenceHeader
import com.cydevia.leaguesections.standings.ui.model.StandingsTeamHeader
import com.cydevia.leaguesections.standings.ui.model.StandingsTeamModel
import com.cydevia.leaguesections.standings.ui.model.WildcardDividerMarker
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

/**
 * Builds NHL standings rows. Division grouping and an empty list go through the base builder. Any
 * other grouping uses the conference view built from conferencesList.
 */
class NhlDataListHelper
/**
 * Contructor to populate standing adapter and provide helper functions
 *
 * @param groupBy         Conference or Division
 * @param standingsModels List of standing data models
 */
(groupBy: String, standingsModels: ArrayList<BaseTeamStandingsModel>, private val wildCardTeams: Int?, footer: String?, private val dottedLineIndex: Int?) : BaseStandingsListHelper() {

    // Never reassigned, so the wildcard column header is added once, before the first wildcard
    // team.
    private var wildCardHeaderIndex: Int = 0
    private val conferencesList = HashMap<String, java.util.ArrayList<BaseTeamStandingsModel>>()
    // This many teams per division stay under their division in the conference view. Later teams
    // move to the wildcard section.
    private val divisionTopThreeCount = 3

    override fun getGlossaryBuilder(): GlossaryBuilder? = GlossaryBuilder("nhl")

    init {

        groupByMethod = groupBy

        for (model in standingsModels) {
            if (conferencesList.containsKey(model.conference)) {
                conferencesList.get(model.conference)?.add(model)
            } else {
                val list = java.util.ArrayList<BaseTeamStandingsModel>()
                list.add(model)
                conferencesList.put(model.conference, list)
            }
        }

        //Compare on division first, then division rank
        val comparator = Comparator<BaseTeamStandingsModel> { o1, o2 ->
            if (o1 != null && o2 != null) {
                // Orders by division name, then by ascending divisionRank, so each division's
                // teams are contiguous.
                return@Comparator if (o1.division != (o2.division)) {
                    o1.division.compareTo(o2.division)
                } else o1.divisionRank.compareTo(o2.divisionRank)

            } else if (Diagnostics.isEnabled()) {
                // Never expect to get here
                throw IllegalStateException("Null model not supported in compare")
            }

            0
        }

        // Must run before building. The conference view starts a new division only when the name
        // changes, so an unsorted list would split a division.
        for (modelList in conferencesList.entries) {
            modelList.value.sortWith(comparator)
        }

        standingsList.standingsMarkerItems = buildNhlFullStandings(standingsModels, footer)
    }

    private fun buildNhlFullStandings(standingsModels: java.util.ArrayList<BaseTeamStandingsModel>, footer: String?): java.util.ArrayList<StandingsRecyclerAdapter.IStandingsMarkerItem> {
        // footer is passed only on the base path. The conference view does not use it.
        if (!standingsModels.isEmpty()) {
            if (groupByMethod != "division") {
                // By default showing conference view
                return buildFullStandingsForConferenceView(conferencesList)
            }
        }

        return super.buildFullStandings(standingsModels, ListUtils.getComparator(groupByMethod), footer, null)
    }


    override fun addHeadersBeforeModelFull(model: BaseTeamStandingsModel, items: java.util.ArrayList<StandingsRecyclerAdapter.IStandingsMarkerItem>) {

        // Apart from its starting value, teamAddedCount is 0 here only before the first team. The
        // per-division reset happens later, in the overload below, and is followed by an
        // increment.
        if (groupByMethod == "division" && (teamAddedCount == 0) && (teamAddedCount == 0)) {
            items.add(StandingsTeamHeader("", false))
            items.add(FullHeaderLabel())
        }

        addHeadersBeforeModelFull(model, items, groupByMethod, wildCardTeams != null)
    }

    private fun addHeadersBeforeModelFull(model: BaseTeamStandingsModel, items: java.util.ArrayList<StandingsRecyclerAdapter.IStandingsMarkerItem>, groupByMethod: String, showWildCard: Boolean) {
        if (groupByMethod == "division") {
            // Without wildcards the rank is the position within the division. At a new division
            // the counter still holds the previous count, so the rank is forced to 1 below.
            model.teamModel?.teamRank = if (showWildCard) model.divisionRank else teamAddedCount + 1

            if (previousTeam?.division != model.division) {
                // Show Header Only if it is different from previous
                teamAddedCount = 0

                if (!showWildCard) {
                    model.teamModel?.teamRank = 1
                }

                items.add(StandingsTeamHeader(model.division, true))
                items.add(StandingsCommonHeader())
            } else if (teamAddedCount == divisionTopThreeCount && showWildCard) {
                // Added before the fourth team of a division. When wildcards apply, the conference
                // view sends only the first three teams of each division here, so this divider
                // comes only from division grouping.
                items.add(WildcardDividerMarker())

            } else {
                // Dotted line at the configured index
                if (dottedLineIndex != null && dottedLineIndex == teamAddedCount) {
                    // Compared with the position within the current division. It is never drawn
                    // before a division's first team or at the wildcard divider.
                    items.add(DottedLineDividerMarker())
                }
            }
        } else if (groupByMethod == "conference") {
            model.teamModel?.teamRank = model.divisionRank

            if (previousTeam?.conference != model.conference) {
                // Show Header Only if it is different from previous
                items.add(StandingsTeamHeader(model.conference, true))
                items.add(StandingsCommonHeader())
            } else if (dottedLineIndex != null && dottedLineIndex == teamAddedCount) {
                items.add(DottedLineDividerMarker())
            }
        } else if (Diagnostics.isEnabled()) {
            throw IllegalStateException("Bad grouping method")
        }

        previousTeam = model
        teamAddedCount++
    }


    /**
     * Builds full standings for conference view.
     * @param conferencesList Grouped by conference list.
     */
    private fun buildFullStandingsForConferenceView(conferencesList: HashMap<String, java.util.ArrayList<BaseTeamStandingsModel>>): java.util.ArrayList<StandingsRecyclerAdapter.IStandingsMarkerItem> {
        // Shared across conferences. addFullWildCardTeamsInDivision clears it, so each wildcard
        // section holds one conference's teams.
        val divisionWildCardItems = java.util.ArrayList<BaseTeamStandingsModel>()
        val markerItems = java.util.ArrayList<StandingsRecyclerAdapter.IStandingsMarkerItem>()
        var hasPlayoff = false

        //Get all keys from hashmap which are conferences
        val keySet = conferencesList.keys.sorted()
        val isGreaterThanOne = keySet.size > 1

        for (s in keySet) {
            //Add conference header in the view
            markerItems.add(StandingsConferenceHeader(s))
            var division = ""
            //Reset counter to deal with wildcards
            var divisionCounter = 0
            // Add division header in the view

            markerItems.add(StandingsTeamHeader("", false))
            markerItems.add(FullHeaderLabel())

            //Get list of teams for this conference list
            val models = conferencesList[s]
            //Add all models like team rank, team name, standings ignoring all wildcard teams
            //running counter for how many teams added so far
            models?.forEach { model ->
                if (model.division != division) {
                    division = model.division
                    divisionCounter = 0
                }
                // Checked before the null filter below, so a skipped team can still enable the
                // playoff glossary entry.
                if (!hasPlayoff && model.teamModel?.playoffIndicator?.isNotEmpty() == true) {
                    hasPlayoff = true
                }

                //Add teams without wild cards
                val teamModel = model.teamModel
                val standings = model.getStandings()
                // Teams missing teamModel or standings are left out and do not count toward the
                // top three.
                if (teamModel != null && standings != null) {
                    if (divisionCounter >= divisionTopThreeCount && isGreaterThanOne) {
                        //Add division wild card teams to separate list to add later.
                        teamModel.teamRank = (model as? NhlStandingsModel)?.wildCardRank ?: 0
                        divisionWildCardItems.add(model)
                    } else {
                        //Add division ranks in team rank
                        teamModel.teamRank = model.divisionRank
                        // The division branch sets teamRank again: divisionRank when there is more
                        // than one conference, otherwise the position within the division.
                        addHeadersBeforeModelFull(model, markerItems, "division", isGreaterThanOne)
                        markerItems.add(StandingsTeamModel.deepCopy(teamModel, false))
                        markerItems.add(standings)
                        divisionCounter++
                    }
                }
            }

            //Sort list depending upon conference and team rank.
            if (divisionWildCardItems.isNotEmpty()) {
                // The list holds one conference at a time, so this effectively orders by
                // conferenceRank, not by the wildCardRank shown.
                divisionWildCardItems.sortWith(Comparator { o1, o2 ->
                    if (o1 != null && o2 != null) {
                        return@Comparator if (o1.conference != (o2.conference)) {
                            o1.conference.compareTo(o2.conference)
                        } else o1.conferenceRank.compareTo(o2.conferenceRank)
                    } else if (Diagnostics.isEnabled()) {
                        // Never expect to get here
                        throw IllegalStateException("Null model not supported in compare")
                    }
                    0
                })

                //Add header for Nhl wild card teams
                addFullWildCardTeamsInDivision(markerItems, divisionWildCardItems)
            }
        }
        getGlossaryBuilder()?.addFullGlossary(hasPlayoff, AppConfigManager.isStandingsProjectionsEnabled("nhl"),markerItems)

        return markerItems
    }

    /**
     * Adds nhl wild card teams.
     * @param markerItems This collection consists all the model info including headers, teams logos, projection info list.
     * @param divisionWildCardItems This collection consists all the wild card items which will be added after added all division teams.
     */
    private fun addFullWildCardTeamsInDivision(markerItems: java.util.ArrayList<StandingsRecyclerAdapter.IStandingsMarkerItem>, divisionWildCardItems: java.util.ArrayList<BaseTeamStandingsModel>) {
        val divisionWildcards = SportCaster.getInstance().getString(R.string.standings_header_division_wildcard)
        markerItems.add(StandingsTeamHeader(divisionWildcards, true))

        var index = 0
        //Add added wild card teams and standings info
        for (model in divisionWildCardItems) {
            //Show header only single time and deal with wild cards
            if (index == wildCardHeaderIndex) {
                markerItems.add(StandingsCommonHeader())
            }

            // With wildCardTeams at 2 the divider follows the first two wildcard teams. With 0 it
            // comes right after the column header.
            if (wildCardTeams != null && index == wildCardTeams) {
                markerItems.add(WildcardDividerMarker())
            }
            // The caller collects only models whose teamModel and standings were non-null when
            // checked.
            index++
            markerItems.add(StandingsTeamModel.deepCopy(model.teamModel!!, false))
            markerItems.add(model.getStandings()!!)
        }
        //clear wild card list as we added all teams
        divisionWildCardItems.clear()
    }
}
