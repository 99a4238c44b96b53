/*
 * Builds a name-filtered list of a league's golfers and hands it to a listener. The constructor
 * observes the league's players in the local database. Each non-empty emission is cached and
 * rebuilds the list. An empty or null emission starts a forced server request, at most once per
 * instance. setUpdatedFilter rebuilds the list from the last cached emission with the new filter.
 */
package com.cydevia.leaguesections.teams

import androidx.lifecycle.LifecycleOwner
import com.cydevia.common.team.LeagueParticipantRequestManager
import com.cydevia.data.Configuration
import com.cydevia.data.Constants
import com.cydevia.database.SportsDatabase
import com.cydevia.database.players.Player
import com.cydevia.debug.Diagnostics
import com.cydevia.utils.SafeLet
import java.util.Locale

class GolferList(
    internal val leagueInt: Int, private val lifecycleOwner: LifecycleOwner,
    internal val listener: OnTeamListItemReadyListener, var filter: String?
) {
    companion object {
        private const val TAG = "GolferList"
    }

    /**
     * Never reset, so only the first empty emission starts a sync; later empty emissions are
     * ignored.
     */
    private var threadLaunched = false
    private var leagueGolfers: List<Player>? = null

    init {
        SportsDatabase.getDatabase().playersDao().getPlayersLiveDataByLeagueInt(leagueInt)
            ?.observe(lifecycleOwner) { playerList ->
                leagueGolfers = playerList
                if (!playerList.isNullOrEmpty()) {
                    buildGolferList()
                } else {
                    // Nothing stored for this league yet; request a sync from the server only once
                    if (!threadLaunched) {
                        Diagnostics.w(
                            TAG, "No golfers found for league " +
                                    "(${Constants.leagueDescFromId(leagueInt)}). Syncing " +
                                    "database with server."
                        )
                        threadLaunched = true
                        LeagueParticipantRequestManager(leagueInt, null).apply {
                            setForceUpdate(true)
                            start()
                        }
                    }
                }
            }
    }

    fun setUpdatedFilter(filter: String?) {
        // A filter passed to the constructor is not lowercased here, so buildGolferList lowercases
        // it again to treat both paths alike.
        this.filter = filter?.lowercase(Locale.ROOT)
        buildGolferList()
    }

    private fun buildGolferList() {
        SafeLet.safeLet(listener, leagueGolfers) { listener, leagueGolfers ->
            val modelList = ArrayList<TeamListItem>()

            // A null or empty filter keeps every golfer. Otherwise the match is a case-insensitive
            // substring test on fullName, so filter "mc" keeps "Rory McIlroy".
            leagueGolfers.forEach { golfer ->
                if (filter == null) {
                    modelList.add(buildGolferListModel(golfer))
                } else if (filter!!.isEmpty() ||
                    golfer.fullName.lowercase(Locale.ROOT).contains(filter!!.lowercase(Locale.ROOT))
                ) {
                    modelList.add(buildGolferListModel(golfer))
                }
            }
            // The listener gets the whole rebuilt list each time, including an empty one when
            // nothing matches.
            listener.onTeamListReady(modelList)
        }
    }

    private fun buildGolferListModel(golfer: Player): TeamListItem {
        var golferName = golfer.firstName
        var golferDetail: String? = null

        // Tablets show the first name with the last name as the detail. Other layouts show "First
        // Last" with a null detail.
        if (Configuration.isTabletLayout()) {
            golferDetail = golfer.lastName
        } else {
            golferName += " ${golfer.lastName}"
        }

        return TeamListItemUiModel(
            golferName,
            golfer.cbsId,
            leagueInt,
            golferDetail,
            teamAbbr = "",
            mUseLogo = false
        )
    }
}
