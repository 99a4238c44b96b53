/*
 * Room DAO that returns teams and players as one LeagueParticipant list by stacking a teams select
 * and a players select with UNION ALL. Columns a table lacks are filled with null: stats_id,
 * cbs_abbrev, location and the name parts for players, and first_name and last_name for teams. The
 * name searches match sort_name with LIKE and sort the merged rows. The cbs_id lookups take
 * separate team and player id collections, and all but the WithDupes variant group the teams
 * branch by cbs_id, so each team id yields one row.
 */
package com.cydevia.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query

@Dao
interface LeagueParticipantDao {
    /**
     * UNION ALL pairs columns by position, so both inner selects must keep the same column order;
     * the outer select then moves sort_name to the front. The caller supplies any % wildcards, so
     * "Ja%" matches names starting with Ja, and collate nocase makes the final order ignore case.
     */
    @Query(
        "select sort_name, cbs_id, stats_id, league_int, cbs_abbrev, location, nick_name, short_name, medium_name, first_name, last_name from (" +
            "select cbs_id, stats_id, league_int, cbs_abbrev, location, nick_name, short_name, medium_name, " +
                "null as first_name, " +
                "null as last_name, " +
                "sort_name " +
                "from teams " +
                "where sort_name like :searchTerm " +
            "UNION ALL " +
            "select cbs_id, null as stats_id, league_int, null as cbs_abbrev, " +
                "null as location, " +
                "null as nick_name, " +
                "null as short_name, " +
                "null as medium_name, " +
                "first_name, " +
                "last_name, " +
                "sort_name " +
            "from players " +
            "where sort_name like :searchTerm " +
            ") order by sort_name collate nocase")
    /**
     * A null searchTerm makes LIKE yield null, so no rows match. The LiveData reruns the query
     * when teams or players change.
     */
    fun filterFavoritableLiveData(searchTerm: String?): LiveData<List<LeagueParticipant?>>?

    @Query("select sort_name, cbs_id, stats_id, league_int, cbs_abbrev, location, nick_name, short_name, medium_name, null as first_name, null as last_name from teams where cbs_id in (:teamCbsIds) UNION ALL select sort_name, cbs_id, null as stats_id, league_int, null as cbs_abbrev, null as location, null as nick_name, null as short_name, null as medium_name, first_name, last_name from players where cbs_id in (:playerCbsIds) ")
    fun getFavoriteItemsByCbsIdsWithDupes(teamCbsIds: Set<String>, playerCbsIds: Set<String>): List<LeagueParticipant?>?

    @Query("select sort_name, cbs_id, stats_id, league_int, cbs_abbrev, location, nick_name, short_name, medium_name, null as first_name, null as last_name from teams where cbs_id in (:teamCbsIds) group by cbs_id UNION ALL select sort_name, cbs_id, null as stats_id, league_int, null as cbs_abbrev, null as location, null as nick_name, null as short_name, null as medium_name, first_name, last_name from players where cbs_id in (:playerCbsIds) ")
    fun getFavoriteItemsByCbsIds(teamCbsIds: List<String>, playerCbsIds: Set<String>): LiveData<List<LeagueParticipant?>?>?

    @Query("select sort_name, cbs_id, stats_id, league_int, cbs_abbrev, location, nick_name, short_name, medium_name, null as first_name, null as last_name from teams where cbs_id in (:teamCbsIds) group by cbs_id UNION ALL select sort_name, cbs_id, null as stats_id, league_int, null as cbs_abbrev, null as location, null as nick_name, null as short_name, null as medium_name, first_name, last_name from players where cbs_id in (:playerCbsIds) ")
    suspend fun getFavoriteItemsByCbsIdsSuspend(teamCbsIds: List<String>, playerCbsIds: Set<String>): List<LeagueParticipant?>

    /**
     * Runs the same query as the LiveData search, once and synchronously.
     */
    @Query("select sort_name, cbs_id, stats_id, league_int, cbs_abbrev, location, nick_name, short_name, medium_name, first_name, last_name from (select cbs_id, stats_id, league_int, cbs_abbrev, location, nick_name, short_name, medium_name, null as first_name, null as last_name, sort_name from teams where sort_name like :searchTerm UNION ALL select cbs_id, null as stats_id, league_int, null as cbs_abbrev, null as location, null as nick_name, null as short_name, null as medium_name, first_name, last_name, sort_name from players where sort_name like :searchTerm ) order by sort_name collate nocase")
    fun filterFavoritable(searchTerm: String): List<LeagueParticipant?>?
}
