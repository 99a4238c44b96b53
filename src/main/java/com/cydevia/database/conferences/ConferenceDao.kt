/*
 * Room data-access interface for the conferences table. Its per-league and all-rows list queries
 * return rows in ascending original_sort_order. The LiveData variants are re-queried by Room
 * whenever the table changes. Rows are written only by a bulk insert and removed only by a
 * per-league delete.
 */
package com.cydevia.database.conferences

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ConferenceDao {

    @Query("SELECT * FROM conferences WHERE conference_league_id=:leagueId ORDER by original_sort_order ASC")
    fun getConferencesByLeagueId(leagueId: Int): List<Conference>

    @Query("SELECT * FROM conferences WHERE conference_league_id=:leagueId ORDER by original_sort_order ASC")
    fun getConferencesByLeagueLiveData(leagueId: Int): LiveData<List<Conference>>

    /**
     * Same as the per-league query, but keeps only conferences that have a legacy id.
     */
    @Query("SELECT * FROM conferences WHERE conference_league_id=:leagueId AND conference_legacy_id IS NOT NULL ORDER by original_sort_order ASC")
    fun getActualConferencesByLeagueLiveData(leagueId: Int): LiveData<List<Conference>>

    @Query("SELECT * FROM conferences ORDER BY original_sort_order")
    fun getAllConferencesLiveData(): LiveData<List<Conference>>

    @Query("DELETE FROM conferences WHERE conference_league_id=:leagueId")
    fun deleteConferencesForLeague(leagueId: Int)

    /**
     * A row whose conference_id already exists is replaced instead of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addConferences(conferences: List<Conference>)

    @Query("SELECT * FROM conferences WHERE conference_id=:conferenceId")
    fun getConferenceLiveDataById(conferenceId: Int): LiveData<Conference?>

    /**
     * Returns null when no row has that legacy id.
     */
    @Query("SELECT * FROM conferences WHERE conference_legacy_id = :conferenceId")
    suspend fun getConferenceByCbsIdSuspend(conferenceId: Int): Conference?
}
