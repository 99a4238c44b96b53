/*
 * Holds one team's named player lists as parsed by Gson and merges partial updates into them in
 * place. onTorqUpdate walks each list that the update carries and passes it to the matching local
 * PlayerList, or adopts it when there is no local list yet. The soccer getters and the position
 * lookup read the current lists and drop null entries. They build new lists each time, so callers
 * can change their results without touching the roster.
 */
package com.cydevia.eventdetails.v2.game.model.rosters

import com.google.gson.annotations.SerializedName

class TeamRoster {

    var id: String? = null
        private set
    var lineup: PlayerList? = null
    var bench: PlayerList? = null
    var bullpen: PlayerList? = null
    var pitchers: PlayerList? = null
    var field: PlayerList? = null

    @SerializedName("on_court")
    var basketballPlayersOnCourt: PlayerList? = null

    @SerializedName("on_bench")
    var basketballPlayersOnBench: PlayerList? = null
    var starters: PlayerList? = null

    /**
     * Lists that are null in the update are left as they are, and id is never changed here. The
     * expression parses as (local merge ?: adopt) || result, so each list's merge runs even after
     * an earlier list has already set result to true. The method returns true if any list was
     * adopted or changed.
     */
    fun onTorqUpdate(updatedRoster: TeamRoster): Boolean {
        var result = false

        updatedRoster.bench?.let {
            result = bench?.onTorqUpdate(updatedRoster.bench!!) ?: run { bench = it; true } || result
        }

        updatedRoster.bullpen?.let {
            result = bullpen?.onTorqUpdate(updatedRoster.bullpen!!) ?: run { bullpen = it; true } || result
        }

        updatedRoster.pitchers?.let {
            result = pitchers?.onTorqUpdate(updatedRoster.pitchers!!) ?: run { pitchers = it; true } || result
        }

        updatedRoster.lineup?.let {
            result = lineup?.onTorqUpdate(updatedRoster.lineup!!) ?: run { lineup = it; true } || result
        }

        updatedRoster.basketballPlayersOnBench?.let {
            result = basketballPlayersOnBench?.onTorqUpdate(updatedRoster.basketballPlayersOnBench!!)
                ?: run { basketballPlayersOnBench = it; true } || result
        }

        updatedRoster.basketballPlayersOnCourt?.let {
            result = basketballPlayersOnCourt?.onTorqUpdate(updatedRoster.basketballPlayersOnCourt!!)
                    ?: run { basketballPlayersOnCourt = it; true } || result
        }

        updatedRoster.starters?.let {
            result = starters?.onTorqUpdate(updatedRoster.starters!!)
                ?: run { starters = it; true } || result
        }

        updatedRoster.field?.let {
            result = field?.onTorqUpdate(updatedRoster.field!!)
                ?: run { field = it; true } || result
        }
        return result
    }

    /**
     * Gives the first lineup player whose position equals the code exactly, such as "SS", or null
     * when there is no lineup or no match.
     */
    fun getLineupPlayerByPrimpyPosition(primpyPosition: String): RosterPlayer? {
        return lineup?.players?.find {
            it?.position == primpyPosition
        }
    }

    val soccerMatchStarters: List<RosterPlayer> get() {
        return starters?.players?.filterNotNull() ?: ArrayList()
    }

    /**
     * Bench and field players are joined, and then each starter is removed by data-class equality,
     * once per starter. For example, bench [A,B], field [B,C] and starters [B] give [A,B,C],
     * because only the first B is removed.
     */
    val soccerMatchStartBench: List<RosterPlayer> get() {
        val benchPlayers = ArrayList<RosterPlayer>()
        benchPlayers.addAll(
            bench?.players?.filterNotNull() ?: ArrayList()
        )
        benchPlayers.addAll(
            this.field?.players?.filterNotNull() ?: ArrayList()
        )
        starters?.players?.forEach {
            benchPlayers.remove(it)
        }
        return benchPlayers
    }

    class PlayerList(
        @SerializedName("player")
        var players: ArrayList<RosterPlayer?>?,
        @SerializedName("last_batter_order")
        var lastBatterOrder: String?
    ) {

        /**
         * A null or empty players list in the update keeps the current players. Otherwise the
         * whole list reference is replaced. A non-null lastBatterOrder also returns true when it
         * equals the old value.
         */
        fun onTorqUpdate(updatedList: PlayerList): Boolean {
            var result = false
            if (!updatedList.players.isNullOrEmpty()) {
                players = updatedList.players
                result = true
            }

            updatedList.lastBatterOrder?.let {
                lastBatterOrder = it
                result = true
            }
            return result
        }
    }
}
