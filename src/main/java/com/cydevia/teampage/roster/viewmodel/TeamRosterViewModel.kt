/*
 * Holds a team's roster for display. It fetches the roster through TeamRosterRequestManager and
 * exposes one merged LiveData, which carries either the fetched list or a re-sorted copy of it.
 * init must run before requestTeamRoster, because the request needs teamId and the response
 * mapping reads leagueInt, conferenceCbsId and the sort settings as each response arrives.
 */
package com.cydevia.teampage.roster.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.cydevia.data.Constants
import com.cydevia.sportcaster.SportCaster
import com.cydevia.teampage.roster.server.TeamRosterRequestManager
import com.cydevia.teampage.roster.ui.model.RosterDataList
import com.cysario.sclib.R

class TeamRosterViewModel : ViewModel() {
    private var teamRosterRequestManager: TeamRosterRequestManager = TeamRosterRequestManager()

    private var teamId: String? = null
    private var leagueInt = Constants.SPORT_UNKNOWN
    private var conferenceCbsId: Int? = null

    private val teamRosterSortedLiveData = MediatorLiveData<RosterDataList?>()
    /**
     * Each response becomes a RosterDataList built from the field values at the moment it is
     * emitted, not when the request was made; a null roster becomes an empty list.
     */
    private val teamRosterResponseLiveData: LiveData<RosterDataList?> =
        teamRosterRequestManager.teamRosterResponseLiveData.map { response ->
            RosterDataList(
                response.roster ?: ArrayList(),
                leagueInt,
                conferenceCbsId,
                sortColumn,
                sortDirection
            )
        }

    /**
     * Any non-empty error text is replaced by the generic localized roster error, while null or
     * empty values pass through unchanged.
     */
    val teamRosterErrorLiveData: LiveData<String?> =
        teamRosterRequestManager.teamRosterErrorLiveData.map { s ->
            if (!s.isNullOrEmpty()) {
                SportCaster.getInstance().getString(R.string.error_requesting_roster)
            } else {
                s
            }
        }

    var sortDirection: Int = 0
    val teamRosterLiveData = MediatorLiveData<RosterDataList?>()

    var sortColumn = 1

    init {
        // Both sources write the same output, so observers see whichever emitted last, and a newly
        // fetched roster replaces an earlier sorted one.
        teamRosterLiveData.addSource(
            teamRosterResponseLiveData
        ) { value -> teamRosterLiveData.value = value }

        teamRosterLiveData.addSource(
            teamRosterSortedLiveData
        ) { value -> teamRosterLiveData.value = value }
    }

    fun init(
        leagueInt: Int,
        teamId: String,
        conferenceCbsId: Int?,
        sortColumn: Int,
        sortDirection: Int
    ) {
        this.leagueInt = leagueInt
        this.teamId = teamId
        this.sortColumn = sortColumn
        this.sortDirection = sortDirection
        this.conferenceCbsId = conferenceCbsId
    }

    fun requestTeamRoster() {
        teamId?.let { teamRosterRequestManager.requestTeamRoster(it) }
    }

    fun sort(sortColumn: Int) {
        // Choosing the current column again toggles the direction between 0 and 1, so column 2
        // with 0 becomes column 2 with 1; choosing another column keeps the existing direction.
        this.sortColumn = if (this.sortColumn == sortColumn) {
            sortDirection = if (sortDirection == 0) {
                1
            } else {
                0
            }
            this.sortColumn
        } else {
            sortColumn
        }
        // Does nothing until a roster is shown; postValue delivers the re-sorted copy
        // asynchronously through the sorted source.
        teamRosterLiveData.value?.let {
            teamRosterSortedLiveData.postValue(
                RosterDataList(
                    RosterDataList.resortRosterList(
                        it.items,
                        this.sortColumn,
                        sortDirection
                    )
                )
            )
        }
    }
}
