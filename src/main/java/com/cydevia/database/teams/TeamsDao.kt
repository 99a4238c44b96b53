/*
 * Room queries over the team table, in blocking, suspend and LiveData forms. Reads filter by
 * league, cbs id, stats id, abbreviation, location or a search pattern. Writes replace rows by key
 * or clear a whole league. Because the key is cbs id plus league, a lookup by cbs id alone can
 * match one row per league, and single-row lookups without a league filter return whichever row
 * comes first.
 */
package com.cydevia.database.teams

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface TeamsDao {
    /**
     * SQLite sorts null nick names ahead of the others in ascending order.
     */
    @Query("SELECT * FROM team WHERE league_int = :leagueInt ORDER BY nick_name")
    fun getTeamsByLeagueInt(leagueInt: Int): List<Team>

    @Query("SELECT * FROM team WHERE league_int = :leagueInt ORDER BY nick_name")
    fun getTeamsLiveDataByLeagueInt(leagueInt: Int): LiveData<List<Team>>

    /**
     * A null in the set matches no row, because IN never equals NULL.
     */
    @Query("SELECT * FROM team WHERE league_int IN (:leagueInts)")
    fun getTeamsByLeagues(leagueInts: Set<Int?>): List<Team>

    @Query("SELECT * FROM team WHERE cbs_id IN (:cbsIds)")
    fun getTeamsByCbsIds(cbsIds: Set<String>): List<Team>

    /**
     * LIMIT 1 is needed because cbs_id alone is not unique across leagues.
     */
    @Query("SELECT * FROM team WHERE cbs_id = :cbsId LIMIT 1")
    fun getTeamByCbsId(cbsId: String?): Team?

    @Query("SELECT * FROM team WHERE cbs_id = :cbsId")
    suspend fun getTeamByCbsIdSuspend(cbsId: String?): Team?

    @Query("SELECT * FROM team WHERE cbs_id = :cbsId")
    fun getTeamLiveDataByCbsId(cbsId: String?): LiveData<Team>

    /**
     * A cbs id present in both leagues yields two rows.
     */
    @Query("SELECT * FROM team WHERE league_int IN(:draftLeagueInt, :collegeLeagueInt) AND cbs_id IN(:cbsIds)")
    fun getDraftTeamsByLeagueIntAndCbsIds(
        draftLeagueInt: Int,
        collegeLeagueInt: Int,
        cbsIds: List<String>?
    ): LiveData<List<Team>>

    /**
     * Gives one entry per league that holds the cbs id, or an empty list when there is none.
     */
    @Query("SELECT league_int FROM team WHERE cbs_id=:cbsId")
    suspend fun getLeaguesIdByCbsIdSuspend(cbsId: String?): List<Int>

    @Query("SELECT * FROM team WHERE league_int = :leagueInt AND cbs_id IN(:cbsIds)")
    fun getLeaguesTeamsByCbsIds(leagueInt: Int, cbsIds: Set<String>): List<Team>

    @Query("SELECT * FROM team WHERE cbs_id IN(:cbsIds)")
    fun getValidTeamsByCbsId(cbsIds: Set<String>): List<Team>

    @Query("SELECT * FROM team WHERE cbs_id IN(:cbsIds)")
    fun getValidTeamsByCbsIdLiveData(cbsIds: Set<String>): LiveData<List<Team>>

    /**
     * Returns the first match when several teams in the league share a location.
     */
    @Query("SELECT * FROM team WHERE location = :location AND league_int = :leagueInt ORDER BY location")
    fun getTeamByLocation(location: String?, leagueInt: Int): Team?

    @Query("SELECT * FROM team WHERE fanium_value IS NOT NULL AND league_int = :leagueId")
    fun getTeamForLeague(leagueId: Int): List<Team>

    /**
     * A null statsId matches nothing, since "= NULL" is never true, so the result is null.
     */
    @Query("SELECT * FROM team WHERE stats_id = :statsId AND league_int = :leagueInt")
    fun getTeamByStatsId(statsId: String?, leagueInt: Int): Team?

    @Query("SELECT * FROM team WHERE cbs_abbrev = :cbsAbbrev AND league_int = :leagueInt")
    fun getTeamByCbsAbbrev(cbsAbbrev: String?, leagueInt: Int): Team?

    @Query("SELECT * FROM team WHERE cbs_abbrev IN (:cbsAbbrev) AND league_int = :leagueInt")
    fun getTeamsByCbsAbbrevLiveData(cbsAbbrev: List<String>?, leagueInt: Int): LiveData<List<Team>>

    /**
     * sort_name holds the full name computed in Team.build.
     */
    @Query("SELECT * FROM team ORDER BY sort_name")
    fun getAllTeams(): LiveData<List<Team>>

    @Query("DELETE FROM team WHERE league_int = :leagueInt")
    fun deleteTeamsByLeagueInt(leagueInt: Int)

    /**
     * REPLACE works on the cbs_id and league_int pair, so reinserting a team in the same league
     * overwrites its row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTeams(teams: List<Team>)

    /**
     * The caller supplies the LIKE pattern, in lowercase and with wildcards. For example, "%hawks
     * spr%" matches nick name "Hawks" with location "Springfield". A null nick name or location
     * makes the joined string null, so that row never matches.
     */
    @Query("SELECT * FROM team WHERE LOWER(nick_name||' '||location) LIKE :searchTerm OR LOWER(location||' '||nick_name) LIKE :searchTerm ORDER BY sort_name")
    fun filterTeams(searchTerm: String?): List<Team>

    @Query("SELECT * FROM team WHERE LOWER(nick_name||' '||location) LIKE :searchTerm OR LOWER(location||' '||nick_name) LIKE :searchTerm ORDER BY sort_name")
    fun filterTeamsLiveData(searchTerm: String?): LiveData<List<Team>>

    /**
     * DISTINCT compares every column, so the same cbs id in two leagues still returns two rows.
     * Teams whose sort name is null, empty or "TBD" are left out.
     */
    @Query(
        "SELECT DISTINCT * FROM team " +
                "WHERE cbs_id IN(:cbsIds) " +
                "AND team.sort_name IS NOT NULL AND team.sort_name != '' AND team.sort_name != 'TBD' " +
                "ORDER BY team.sort_name ASC"
    )
    fun getTeamsByCbsIdsWithDupes(cbsIds: Set<String>): List<Team>

    @Query(
        "SELECT DISTINCT * FROM team " +
                "WHERE cbs_id IN(:cbsIds) " +
                "AND team.sort_name IS NOT NULL AND team.sort_name != '' AND team.sort_name != 'TBD'"
    )
    /**
     * Same filter as the blocking version, but the rows come back unordered.
     */
    suspend fun getTeamsByCbsIdsWithDupesSuspend(cbsIds: Set<String>): List<Team>

    @Query("SELECT * FROM team WHERE league_int = :leagueInt")
    fun getTeamsByLeagueIntNoSortLiveData(leagueInt: Int): LiveData<List<Team>>

    /**
     * Rows come back grouped by league number.
     */
    @Query("SELECT * FROM team WHERE cbs_id IN (:cbsIds) ORDER BY league_int")
    fun getTeamsLiveDataByCbsIds(cbsIds: List<String>): LiveData<List<Team>>

    @Query("SELECT * FROM team WHERE cbs_id IN (:cbsIds)")
    suspend fun getTeamsByCbsIdsSuspend(cbsIds: List<String>): List<Team>
}
