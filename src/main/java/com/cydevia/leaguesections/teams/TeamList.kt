/*
 * Watches the teams of one league in the database through LiveData tied to the given lifecycle
 * owner, filters them by name, turns each into a TeamListItemUiModel and hands the list to the
 * listener. Each time the observer fires, the list is rebuilt from the newly observed teams and
 * the current filter, and setUpdatedFilter rebuilds it from the cached teams without a new query.
 * If the observed list is null or empty, a forced server sync is started, at most once per
 * instance. An unknown league throws only when diagnostics are enabled; otherwise nothing is
 * observed and the listener is never called.
 */
package com.cydevia.leaguesections.teams

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.cydevia.common.team.LeagueParticipantRequestManager
import com.cydevia.data.Configuration
import com.cydevia.data.Constants
import com.cydevia.database.SportsDatabase
import com.cydevia.database.teams.Team
import com.cydevia.debug.Diagnostics
import com.cydevia.utils.SafeLet.Companion.safeLet
import java.util.Locale

private const val TAG = "TeamList"

class TeamList(private val leagueInt: Int, private val lifecycleOwner: LifecycleOwner, private val listener: OnTeamListItemReadyListener, filter: String?) {

    /**
     * Lowercased with the default locale, the same way full names are lowercased before matching.
     */
    var filter: String? = filter?.lowercase(Locale.getDefault())
    private var leagueTeams: List<Team>? = null
    /**
     * Keeps repeated empty emissions from starting another forced sync.
     */
    private var threadLaunched = false

    init {
        if (leagueInt == Constants.SPORT_UNKNOWN) {
            if (Diagnostics.getInstance().isEnabled) throw IllegalStateException("Invalid leagueInt for TeamList")
        } else {
            val liveData = SportsDatabase.getDatabase().teamsDao().getTeamsLiveDataByLeagueInt(leagueInt)
            liveData?.observe(lifecycleOwner, Observer { teams ->
                leagueTeams = teams
                if (!teams.isNullOrEmpty()) {
                    buildTeamList()
                } else if (!threadLaunched) {
                    Diagnostics.w(TAG, "No teams found for league (${Constants.leagueDescFromId(leagueInt)}). " + "Syncing database with server.")
                    threadLaunched = true
                    val manager = LeagueParticipantRequestManager(leagueInt, null)
                    manager.setForceUpdate(true)
                    manager.start()
                }
            })
        }
    }

    fun setUpdatedFilter(filter: String?) {
        this.filter = filter?.lowercase(Locale.getDefault())
        buildTeamList()
    }

    private fun buildTeamList() {
        safeLet(listener, leagueTeams) { listener, data ->
            val teams: MutableList<TeamListItem> = ArrayList()
            data.forEach { item ->
                if (filter == null || filter!!.isEmpty() || item.fullName.lowercase(Locale.getDefault()).contains(filter!!)) {
                    teams.add(buildTeamListModel(item))
                }
            }
            listener.onTeamListReady(teams)
        }
    }

    private fun buildTeamListModel(team: Team): TeamListItem {
        // Only the phone layout for league 29 turns the logo off; any tablet or any other league
        // keeps it.
        val useLogo = (Configuration.isTabletLayout() || leagueInt != 29) // Do not display logo on phone in golf category
        val name: String?
        val subname: String?

        when {
            // Tablet non-soccer rows show location over nickname, tablet soccer rows show only the
            // full name in the subname slot, and phone rows show the full name as the main name
            // with no subname.
            Configuration.isTabletLayout() && !Constants.isSoccerLeague(leagueInt) -> {
                name = team.location
                subname = team.nickName
            }
            Configuration.isTabletLayout() -> { // For soccer on tablets, only display full name
                name = null
                subname = team.fullName
            }
            else -> {
                name = team.fullName
                subname = null
            }
        }

        return TeamListItemUiModel(name, team.cbsId, leagueInt, subname, team.cbsAbbrev, useLogo)
    }
}
