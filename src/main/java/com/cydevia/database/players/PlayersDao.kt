/*
 * Declares the Room queries over the players table: a bulk insert that replaces clashing rows,
 * lookups by cbs_id or by league_int, and a delete by league_int. League lookups are sorted by
 * last name and then first name. Lookups by a set of cbs_id values set no order and come either as
 * a LiveData that re-queries on change or as a suspend call.
 */
package com.cydevia.database.players

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface PlayersDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPlayers(players: List<Player>)

    @Query("select * from players where cbs_id = :cbsId limit 1")
    fun getPlayerByCbsId(cbsId: String): Player?

    @Query("select * from players where league_int = :leagueInt order by last_name, first_name")
    fun getPlayersByLeagueInt(leagueInt: Int): List<Player>

    @Query("select * from players where cbs_id in (:cbsIds)")
    fun getPlayersLiveDataByCbsIds(cbsIds: Set<String>): LiveData<List<Player>>

    @Query("select * from players where cbs_id in (:cbsIds)")
    suspend fun getPlayersByCbsIdsSuspend(cbsIds: Set<String>): List<Player>

    @Query("select * from players where league_int = :leagueInt order by last_name, first_name")
    fun getPlayersLiveDataByLeagueInt(leagueInt: Int): LiveData<List<Player>>

    @Query("delete from players where league_int = :leagueInt")
    fun deletePlayersByLeagueInt(leagueInt: Int)
}
