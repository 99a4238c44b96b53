/*
 * Implements the TeamsDao contract on a Room database by running SQL against the teams table and
 * turning each result row into a Team. Each Team query follows the same path: build the SQL,
 * prepare it on a connection Room supplies, bind parameters by 1-based position, resolve the
 * fifteen column indexes by name, step through the rows, and close the statement in a finally
 * block. Plain methods run through performBlocking and block the caller. Suspend methods go
 * through performSuspending, and LiveData methods give the query to the invalidation tracker,
 * which reruns it whenever the teams table changes. The two writes, the list insert and the league
 * delete, run on a writable connection inside a transaction; the only shared state is the database
 * handle and one insert adapter, both fixed at construction.
 */
package com.cydevia.database.teams

import androidx.lifecycle.LiveData
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("ktlint:standard:should-quote-filename", "ktlint:standard:max-line-length")
public class TeamsDao_Impl(
  private val __db: RoomDatabase,
) : TeamsDao {
  /**
   * One insert adapter serves every insertTeams call and holds no per-call state here. The INSERT
   * text, how each Team field is bound, and any conflict rule come from TeamsInsertAdapter rather
   * than from this class, so changes to insert behaviour belong there.
   */
  private val __insertAdapterOfTeam: EntityInsertAdapter<Team> = TeamsInsertAdapter()


  /**
   * Delegates to the private builder, which calls createLiveData on each use. Every call therefore
   * returns a new LiveData with its own query, not a shared instance, and two screens observing
   * all teams each run the query separately.
   */
  override fun getAllTeams(): LiveData<List<Team>> = _privateGetAllTeams()

  /**
   * Writes every team in the list in one call; an empty list reaches the adapter and inserts
   * nothing. Because the block runs inside a single transaction, a failure on any row rolls back
   * the rows already written by this call, and the exception propagates to the caller.
   */
  override fun insertTeams(teams: List<Team>) {

    // The flags are isReadOnly = false and inTransaction = true, giving a writable connection
    // wrapped in a transaction. The commit is what lets the invalidation tracker mark teams as
    // changed, which reruns the LiveData queries in this class. The call blocks the calling thread
    // until the insert finishes.
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfTeam.insert(_connection, teams)
    }

  }

  /**
   * Builds the LiveData behind getAllTeams. The query has no WHERE, ORDER BY or GROUP BY, so it
   * returns every row in the table, including rows whose status is not 'C', in whatever order
   * SQLite scans them.
   */
  private fun _privateGetAllTeams(): LiveData<List<Team>> {
    val _sql: String = "select * from teams"
    // The lambda does not run here. Room runs it when the LiveData gains an active observer and
    // again after each invalidation of the teams table, each time on a connection it supplies. The
    // false flag runs each evaluation outside a transaction. Only the teams table is tracked, so
    // writes to other tables never trigger a refresh.
    return __db.invalidationTracker.createLiveData(arrayOf("teams"), false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The try/finally pairs each prepare with a close. If a column lookup or a row read throws,
      // the statement is still released before the exception leaves the lambda.
      try {
        // Indexes are resolved by name against the prepared statement's result columns, so the
        // physical column order of the table does not matter for SELECT *. A renamed or dropped
        // column makes this lookup throw before any row is read, instead of silently reading the
        // wrong column.
        val _columnIndexOfCbsId: Int = getColumnIndexOrThrow(_stmt, "cbs_id")
        val _columnIndexOfStatsId: Int = getColumnIndexOrThrow(_stmt, "stats_id")
        val _columnIndexOfLeagueInt: Int = getColumnIndexOrThrow(_stmt, "league_int")
        val _columnIndexOfNickName: Int = getColumnIndexOrThrow(_stmt, "nick_name")
        val _columnIndexOfMediumName: Int = getColumnIndexOrThrow(_stmt, "medium_name")
        val _columnIndexOfShortName: Int = getColumnIndexOrThrow(_stmt, "short_name")
        val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
        val _columnIndexOfCbsAbbrev: Int = getColumnIndexOrThrow(_stmt, "cbs_abbrev")
        val _columnIndexOfConferenceId: Int = getColumnIndexOrThrow(_stmt, "conference_id")
        val _columnIndexOfFanium: Int = getColumnIndexOrThrow(_stmt, "fanium")
        val _columnIndexOfColorHex: Int = getColumnIndexOrThrow(_stmt, "color_hex")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfSortName: Int = getColumnIndexOrThrow(_stmt, "sort_name")
        val _columnIndexOfColorPrimaryHex: Int = getColumnIndexOrThrow(_stmt, "color_primary_hex")
        val _columnIndexOfColorSecondaryHex: Int = getColumnIndexOrThrow(_stmt, "color_secondary_hex")
        // An empty table yields an empty list, never null, so observers receive [] when no teams
        // are stored.
        val _result: MutableList<Team> = mutableListOf()
        // step() returns true while a row is available and false once the result set is exhausted,
        // so each pass through the loop maps exactly one row into one Team.
        while (_stmt.step()) {
          val _item: Team
          val _tmpCbsId: String
          // cbs_id is read with no isNull check into a non-null String, so this mapping relies on
          // every row having a cbs_id value.
          _tmpCbsId = _stmt.getText(_columnIndexOfCbsId)
          val _tmpStatsId: String?
          if (_stmt.isNull(_columnIndexOfStatsId)) {
            // Each nullable text column follows the same pattern: isNull is checked before
            // reading, so a SQL NULL becomes a Kotlin null instead of passing through getText.
            _tmpStatsId = null
          } else {
            _tmpStatsId = _stmt.getText(_columnIndexOfStatsId)
          }
          val _tmpLeagueInt: Int
          // league_int is read as a 64-bit integer and narrowed with toInt(), which keeps the low
          // 32 bits: a stored 5 stays 5, while 4294967301 would become 5. There is no isNull
          // check, and SQLite reports a NULL integer cell as 0, so a NULL league_int surfaces as
          // 0.
          _tmpLeagueInt = _stmt.getLong(_columnIndexOfLeagueInt).toInt()
          val _tmpNickName: String?
          if (_stmt.isNull(_columnIndexOfNickName)) {
            _tmpNickName = null
          } else {
            _tmpNickName = _stmt.getText(_columnIndexOfNickName)
          }
          val _tmpMediumName: String?
          if (_stmt.isNull(_columnIndexOfMediumName)) {
            _tmpMediumName = null
          } else {
            _tmpMediumName = _stmt.getText(_columnIndexOfMediumName)
          }
          val _tmpShortName: String?
          if (_stmt.isNull(_columnIndexOfShortName)) {
            _tmpShortName = null
          } else {
            _tmpShortName = _stmt.getText(_columnIndexOfShortName)
          }
          val _tmpLocation: String?
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmpLocation = null
          } else {
            _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          }
          val _tmpCbsAbbrev: String?
          if (_stmt.isNull(_columnIndexOfCbsAbbrev)) {
            _tmpCbsAbbrev = null
          } else {
            _tmpCbsAbbrev = _stmt.getText(_columnIndexOfCbsAbbrev)
          }
          val _tmpConferenceId: Int
          // conference_id takes the same getLong-then-toInt path as league_int, so a NULL
          // conference_id reads as 0 and cannot be told apart from a stored 0.
          _tmpConferenceId = _stmt.getLong(_columnIndexOfConferenceId).toInt()
          val _tmpFanium: String?
          if (_stmt.isNull(_columnIndexOfFanium)) {
            _tmpFanium = null
          } else {
            _tmpFanium = _stmt.getText(_columnIndexOfFanium)
          }
          val _tmpColorHex: String?
          if (_stmt.isNull(_columnIndexOfColorHex)) {
            _tmpColorHex = null
          } else {
            _tmpColorHex = _stmt.getText(_columnIndexOfColorHex)
          }
          val _tmpStatus: String?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          }
          val _tmpSortName: String?
          if (_stmt.isNull(_columnIndexOfSortName)) {
            _tmpSortName = null
          } else {
            _tmpSortName = _stmt.getText(_columnIndexOfSortName)
          }
          val _tmpColorPrimaryHex: String?
          if (_stmt.isNull(_columnIndexOfColorPrimaryHex)) {
            _tmpColorPrimaryHex = null
          } else {
            _tmpColorPrimaryHex = _stmt.getText(_columnIndexOfColorPrimaryHex)
          }
          val _tmpColorSecondaryHex: String?
          if (_stmt.isNull(_columnIndexOfColorSecondaryHex)) {
            _tmpColorSecondaryHex = null
          } else {
            _tmpColorSecondaryHex = _stmt.getText(_columnIndexOfColorSecondaryHex)
          }
          // Team is built positionally, so the fifteen arguments must stay in its constructor
          // order: cbs_id, stats_id, league_int, nick_name, medium_name, short_name, location,
          // cbs_abbrev, conference_id, fanium, color_hex, status, sort_name, color_primary_hex,
          // color_secondary_hex. Swapping two String parameters in Team would still compile and
          // would silently put values in the wrong fields.
          _item =
              Team(_tmpCbsId,_tmpStatsId,_tmpLeagueInt,_tmpNickName,_tmpMediumName,_tmpShortName,_tmpLocation,_tmpCbsAbbrev,_tmpConferenceId,_tmpFanium,_tmpColorHex,_tmpStatus,_tmpSortName,_tmpColorPrimaryHex,_tmpColorSecondaryHex)
          _result.add(_item)
        }
        // The list is the lambda's value, which the LiveData delivers to observers. A fresh
        // MutableList is built on every rerun, so a list already handed out is never changed
        // afterwards by this code.
        _result
      } finally {
        // Closing finalizes the prepared statement. The connection itself is obtained and released
        // by Room around the lambda, not by this code.
        _stmt.close()
      }
    }
  }

  /**
   * Observed list of one league's teams whose status is exactly 'C', ordered by sort_name.
   * Invalidation works per table, not per row, so the list is recomputed after any write to teams,
   * including writes that only touch other leagues.
   */
  override fun getTeamsLiveDataByLeagueInt(leagueInt: Int): LiveData<List<Team>> {
    // collate nocase folds only ASCII letters, so 'alpha' and 'Alpha' compare equal for sorting
    // while non-ASCII letters compare by their raw values. In ascending order SQLite puts NULL
    // sort_name values first. The status literal is compared case-sensitively, so a stored 'c' is
    // excluded.
    val _sql: String =
        "select * from teams where league_int = ? and status = 'C' order by sort_name collate nocase"
    // Every rerun prepares and binds again using the leagueInt captured at call time. To observe a
    // different league, the caller must request a new LiveData.
    return __db.invalidationTracker.createLiveData(arrayOf("teams"), false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The only placeholder is position 1, because SQLite parameter positions start at 1. The
        // Int widens to Long without loss, so 3 binds as 3L.
        _stmt.bindLong(_argIndex, leagueInt.toLong())
        // All fifteen lookups run once per evaluation, before the loop, so each row afterwards
        // costs only positional reads.
        val _columnIndexOfCbsId: Int = getColumnIndexOrThrow(_stmt, "cbs_id")
        val _columnIndexOfStatsId: Int = getColumnIndexOrThrow(_stmt, "stats_id")
        val _columnIndexOfLeagueInt: Int = getColumnIndexOrThrow(_stmt, "league_int")
        val _columnIndexOfNickName: Int = getColumnIndexOrThrow(_stmt, "nick_name")
        val _columnIndexOfMediumName: Int = getColumnIndexOrThrow(_stmt, "medium_name")
        val _columnIndexOfShortName: Int = getColumnIndexOrThrow(_stmt, "short_name")
        val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
        val _columnIndexOfCbsAbbrev: Int = getColumnIndexOrThrow(_stmt, "cbs_abbrev")
        val _columnIndexOfConferenceId: Int = getColumnIndexOrThrow(_stmt, "conference_id")
        val _columnIndexOfFanium: Int = getColumnIndexOrThrow(_stmt, "fanium")
        val _columnIndexOfColorHex: Int = getColumnIndexOrThrow(_stmt, "color_hex")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfSortName: Int = getColumnIndexOrThrow(_stmt, "sort_name")
        val _columnIndexOfColorPrimaryHex: Int = getColumnIndexOrThrow(_stmt, "color_primary_hex")
        val _columnIndexOfColorSecondaryHex: Int = getColumnIndexOrThrow(_stmt, "color_secondary_hex")
        val _result: MutableList<Team> = mutableListOf()
        // For a league with 12 status 'C' teams this loop runs 12 times and the final step()
        // returns false, ending the loop.
        while (_stmt.step()) {
          val _item: Team
          val _tmpCbsId: String
          _tmpCbsId = _stmt.getText(_columnIndexOfCbsId)
          val _tmpStatsId: String?
          if (_stmt.isNull(_columnIndexOfStatsId)) {
            _tmpStatsId = null
          } else {
            _tmpStatsId = _stmt.getText(_columnIndexOfStatsId)
          }
          val _tmpLeagueInt: Int
          // The WHERE clause already fixes league_int to the bound value, yet the column is still
          // read from the row. Every Team in this list therefore carries the same league_int that
          // was passed in.
          _tmpLeagueInt = _stmt.getLong(_columnIndexOfLeagueInt).toInt()
          val _tmpNickName: String?
          if (_stmt.isNull(_columnIndexOfNickName)) {
            _tmpNickName = null
          } else {
            _tmpNickName = _stmt.getText(_columnIndexOfNickName)
          }
          val _tmpMediumName: String?
          if (_stmt.isNull(_columnIndexOfMediumName)) {
            _tmpMediumName = null
          } else {
            _tmpMediumName = _stmt.getText(_columnIndexOfMediumName)
          }
          val _tmpShortName: String?
          if (_stmt.isNull(_columnIndexOfShortName)) {
            _tmpShortName = null
          } else {
            _tmpShortName = _stmt.getText(_columnIndexOfShortName)
          }
          val _tmpLocation: String?
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmpLocation = null
          } else {
            _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          }
          val _tmpCbsAbbrev: String?
          if (_stmt.isNull(_columnIndexOfCbsAbbrev)) {
            _tmpCbsAbbrev = null
          } else {
            _tmpCbsAbbrev = _stmt.getText(_columnIndexOfCbsAbbrev)
          }
          val _tmpConferenceId: Int
          _tmpConferenceId = _stmt.getLong(_columnIndexOfConferenceId).toInt()
          val _tmpFanium: String?
          if (_stmt.isNull(_columnIndexOfFanium)) {
            _tmpFanium = null
          } else {
            _tmpFanium = _stmt.getText(_columnIndexOfFanium)
          }
          val _tmpColorHex: String?
          if (_stmt.isNull(_columnIndexOfColorHex)) {
            _tmpColorHex = null
          } else {
            _tmpColorHex = _stmt.getText(_columnIndexOfColorHex)
          }
          val _tmpStatus: String?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            // Each row here has passed status = 'C', so the status read back is 'C' for every Team
            // in this list and the null branch above is not reached.
            _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          }
          val _tmpSortName: String?
          if (_stmt.isNull(_columnIndexOfSortName)) {
            _tmpSortName = null
          } else {
            _tmpSortName = _stmt.getText(_columnIndexOfSortName)
          }
          val _tmpColorPrimaryHex: String?
          if (_stmt.isNull(_columnIndexOfColorPrimaryHex)) {
            _tmpColorPrimaryHex = null
          } else {
            _tmpColorPrimaryHex = _stmt.getText(_columnIndexOfColorPrimaryHex)
          }
          val _tmpColorSecondaryHex: String?
          if (_stmt.isNull(_columnIndexOfColorSecondaryHex)) {
            _tmpColorSecondaryHex = null
          } else {
            _tmpColorSecondaryHex = _stmt.getText(_columnIndexOfColorSecondaryHex)
          }
          _item =
              Team(_tmpCbsId,_tmpStatsId,_tmpLeagueInt,_tmpNickName,_tmpMediumName,_tmpShortName,_tmpLocation,_tmpCbsAbbrev,_tmpConferenceId,_tmpFanium,_tmpColorHex,_tmpStatus,_tmpSortName,_tmpColorPrimaryHex,_tmpColorSecondaryHex)
          _result.add(_item)
        }
        // The list keeps the ORDER BY order: sort_names 'beta', 'Alpha' and 'gamma' come back as
        // Alpha, beta, gamma.
        _result
      } finally {
        // Releases the statement whether the loop completed or a read threw partway through.
        _stmt.close()
      }
    }
  }

  /**
   * One-shot form of getTeamsLiveDataByLeagueInt with the same SQL, filter and ordering. It runs
   * the query once and returns the list instead of observing, blocking the calling thread until
   * the read finishes.
   */
  override fun getTeamsByLeagueInt(leagueInt: Int): List<Team> {
    val _sql: String =
        "select * from teams where league_int = ? and status = 'C' order by sort_name collate nocase"
    // The flags are isReadOnly = true and inTransaction = false. No transaction is needed because
    // a single SELECT reads a consistent view of the table by itself.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Parameters are bound before the first step(). SQLite rejects a new binding on a
        // statement that has already started stepping unless the statement is reset first.
        _stmt.bindLong(_argIndex, leagueInt.toLong())
        val _columnIndexOfCbsId: Int = getColumnIndexOrThrow(_stmt, "cbs_id")
        val _columnIndexOfStatsId: Int = getColumnIndexOrThrow(_stmt, "stats_id")
        val _columnIndexOfLeagueInt: Int = getColumnIndexOrThrow(_stmt, "league_int")
        val _columnIndexOfNickName: Int = getColumnIndexOrThrow(_stmt, "nick_name")
        val _columnIndexOfMediumName: Int = getColumnIndexOrThrow(_stmt, "medium_name")
        val _columnIndexOfShortName: Int = getColumnIndexOrThrow(_stmt, "short_name")
        val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
        val _columnIndexOfCbsAbbrev: Int = getColumnIndexOrThrow(_stmt, "cbs_abbrev")
        val _columnIndexOfConferenceId: Int = getColumnIndexOrThrow(_stmt, "conference_id")
        val _columnIndexOfFanium: Int = getColumnIndexOrThrow(_stmt, "fanium")
        val _columnIndexOfColorHex: Int = getColumnIndexOrThrow(_stmt, "color_hex")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfSortName: Int = getColumnIndexOrThrow(_stmt, "sort_name")
        val _columnIndexOfColorPrimaryHex: Int = getColumnIndexOrThrow(_stmt, "color_primary_hex")
        val _columnIndexOfColorSecondaryHex: Int = getColumnIndexOrThrow(_stmt, "color_secondary_hex")
        val _result: MutableList<Team> = mutableListOf()
        // Each step() produces one team, and the loop ends when the league's 'C' rows are
        // exhausted. A league with no such rows gives an empty list, not null.
        while (_stmt.step()) {
          val _item: Team
          val _tmpCbsId: String
          _tmpCbsId = _stmt.getText(_columnIndexOfCbsId)
          val _tmpStatsId: String?
          if (_stmt.isNull(_columnIndexOfStatsId)) {
            _tmpStatsId = null
          } else {
            _tmpStatsId = _stmt.getText(_columnIndexOfStatsId)
          }
          val _tmpLeagueInt: Int
          // The narrowing here gives back the same Int that was bound, because SQL matched the
          // stored value exactly against leagueInt.toLong().
          _tmpLeagueInt = _stmt.getLong(_columnIndexOfLeagueInt).toInt()
          val _tmpNickName: String?
          if (_stmt.isNull(_columnIndexOfNickName)) {
            _tmpNickName = null
          } else {
            _tmpNickName = _stmt.getText(_columnIndexOfNickName)
          }
          val _tmpMediumName: String?
          if (_stmt.isNull(_columnIndexOfMediumName)) {
            _tmpMediumName = null
          } else {
            _tmpMediumName = _stmt.getText(_columnIndexOfMediumName)
          }
          val _tmpShortName: String?
          if (_stmt.isNull(_columnIndexOfShortName)) {
            _tmpShortName = null
          } else {
            _tmpShortName = _stmt.getText(_columnIndexOfShortName)
          }
          val _tmpLocation: String?
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmpLocation = null
          } else {
            _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          }
          val _tmpCbsAbbrev: String?
          if (_stmt.isNull(_columnIndexOfCbsAbbrev)) {
            _tmpCbsAbbrev = null
          } else {
            _tmpCbsAbbrev = _stmt.getText(_columnIndexOfCbsAbbrev)
          }
          val _tmpConferenceId: Int
          _tmpConferenceId = _stmt.getLong(_columnIndexOfConferenceId).toInt()
          val _tmpFanium: String?
          if (_stmt.isNull(_columnIndexOfFanium)) {
            _tmpFanium = null
          } else {
            _tmpFanium = _stmt.getText(_columnIndexOfFanium)
          }
          val _tmpColorHex: String?
          if (_stmt.isNull(_columnIndexOfColorHex)) {
            _tmpColorHex = null
          } else {
            _tmpColorHex = _stmt.getText(_columnIndexOfColorHex)
          }
          val _tmpStatus: String?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          }
          val _tmpSortName: String?
          if (_stmt.isNull(_columnIndexOfSortName)) {
            _tmpSortName = null
          } else {
            _tmpSortName = _stmt.getText(_columnIndexOfSortName)
          }
          val _tmpColorPrimaryHex: String?
          if (_stmt.isNull(_columnIndexOfColorPrimaryHex)) {
            _tmpColorPrimaryHex = null
          } else {
            _tmpColorPrimaryHex = _stmt.getText(_columnIndexOfColorPrimaryHex)
          }
          val _tmpColorSecondaryHex: String?
          if (_stmt.isNull(_columnIndexOfColorSecondaryHex)) {
            _tmpColorSecondaryHex = null
          } else {
            _tmpColorSecondaryHex = _stmt.getText(_columnIndexOfColorSecondaryHex)
          }
          _item =
              Team(_tmpCbsId,_tmpStatsId,_tmpLeagueInt,_tmpNickName,_tmpMediumName,_tmpShortName,_tmpLocation,_tmpCbsAbbrev,_tmpConferenceId,_tmpFanium,_tmpColorHex,_tmpStatus,_tmpSortName,_tmpColorPrimaryHex,_tmpColorSecondaryHex)
          _result.add(_item)
        }
        // The returned list is not observed or refreshed, so it reflects the table only as it was
        // during this call.
        _result
      } finally {
        // The statement is closed before performBlocking returns, so nothing from this query stays
        // open on the connection.
        _stmt.close()
      }
    }
  }

  /**
   * Same filter as getTeamsLiveDataByLeagueInt (one league, status 'C') but with no ORDER BY. List
   * order follows SQLite's scan and is not guaranteed, so callers that show the list in order must
   * sort it themselves.
   */
  override fun getTeamsByLeagueIntNoSortLiveData(leagueInt: Int): LiveData<List<Team>> {
    // Identical to the sorted query except for the missing ORDER BY clause. The status literal is
    // compared case-sensitively.
    val _sql: String = "select * from teams where league_int = ? and status = 'C'"
    // Each rerun after a teams write recomputes the whole list, so the order of two teams may
    // differ between emissions.
    return __db.invalidationTracker.createLiveData(arrayOf("teams"), false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // leagueInt goes to the single placeholder at position 1.
        _stmt.bindLong(_argIndex, leagueInt.toLong())
        val _columnIndexOfCbsId: Int = getColumnIndexOrThrow(_stmt, "cbs_id")
        val _columnIndexOfStatsId: Int = getColumnIndexOrThrow(_stmt, "stats_id")
        val _columnIndexOfLeagueInt: Int = getColumnIndexOrThrow(_stmt, "league_int")
        val _columnIndexOfNickName: Int = getColumnIndexOrThrow(_stmt, "nick_name")
        val _columnIndexOfMediumName: Int = getColumnIndexOrThrow(_stmt, "medium_name")
        val _columnIndexOfShortName: Int = getColumnIndexOrThrow(_stmt, "short_name")
        val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
        val _columnIndexOfCbsAbbrev: Int = getColumnIndexOrThrow(_stmt, "cbs_abbrev")
        val _columnIndexOfConferenceId: Int = getColumnIndexOrThrow(_stmt, "conference_id")
        val _columnIndexOfFanium: Int = getColumnIndexOrThrow(_stmt, "fanium")
        val _columnIndexOfColorHex: Int = getColumnIndexOrThrow(_stmt, "color_hex")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfSortName: Int = getColumnIndexOrThrow(_stmt, "sort_name")
        val _columnIndexOfColorPrimaryHex: Int = getColumnIndexOrThrow(_stmt, "color_primary_hex")
        val _columnIndexOfColorSecondaryHex: Int = getColumnIndexOrThrow(_stmt, "color_secondary_hex")
        val _result: MutableList<Team> = mutableListOf()
        // One row per matching team; with no grouping, each stored row with this league and status
        // 'C' becomes a separate Team.
        while (_stmt.step()) {
          val _item: Team
          val _tmpCbsId: String
          _tmpCbsId = _stmt.getText(_columnIndexOfCbsId)
          val _tmpStatsId: String?
          if (_stmt.isNull(_columnIndexOfStatsId)) {
            _tmpStatsId = null
          } else {
            _tmpStatsId = _stmt.getText(_columnIndexOfStatsId)
          }
          val _tmpLeagueInt: Int
          _tmpLeagueInt = _stmt.getLong(_columnIndexOfLeagueInt).toInt()
          val _tmpNickName: String?
          if (_stmt.isNull(_columnIndexOfNickName)) {
            _tmpNickName = null
          } else {
            _tmpNickName = _stmt.getText(_columnIndexOfNickName)
          }
          val _tmpMediumName: String?
          if (_stmt.isNull(_columnIndexOfMediumName)) {
            _tmpMediumName = null
          } else {
            _tmpMediumName = _stmt.getText(_columnIndexOfMediumName)
          }
          val _tmpShortName: String?
          if (_stmt.isNull(_columnIndexOfShortName)) {
            _tmpShortName = null
          } else {
            _tmpShortName = _stmt.getText(_columnIndexOfShortName)
          }
          val _tmpLocation: String?
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmpLocation = null
          } else {
            _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          }
          val _tmpCbsAbbrev: String?
          if (_stmt.isNull(_columnIndexOfCbsAbbrev)) {
            _tmpCbsAbbrev = null
          } else {
            _tmpCbsAbbrev = _stmt.getText(_columnIndexOfCbsAbbrev)
          }
          val _tmpConferenceId: Int
          _tmpConferenceId = _stmt.getLong(_columnIndexOfConferenceId).toInt()
          val _tmpFanium: String?
          if (_stmt.isNull(_columnIndexOfFanium)) {
            _tmpFanium = null
          } else {
            _tmpFanium = _stmt.getText(_columnIndexOfFanium)
          }
          val _tmpColorHex: String?
          if (_stmt.isNull(_columnIndexOfColorHex)) {
            _tmpColorHex = null
          } else {
            _tmpColorHex = _stmt.getText(_columnIndexOfColorHex)
          }
          val _tmpStatus: String?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            // As in the other status 'C' queries, this always reads back 'C' for rows that reach
            // this point.
            _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          }
          val _tmpSortName: String?
          if (_stmt.isNull(_columnIndexOfSortName)) {
            _tmpSortName = null
          } else {
            _tmpSortName = _stmt.getText(_columnIndexOfSortName)
          }
          val _tmpColorPrimaryHex: String?
          if (_stmt.isNull(_columnIndexOfColorPrimaryHex)) {
            _tmpColorPrimaryHex = null
          } else {
            _tmpColorPrimaryHex = _stmt.getText(_columnIndexOfColorPrimaryHex)
          }
          val _tmpColorSecondaryHex: String?
          if (_stmt.isNull(_columnIndexOfColorSecondaryHex)) {
            _tmpColorSecondaryHex = null
          } else {
            _tmpColorSecondaryHex = _stmt.getText(_columnIndexOfColorSecondaryHex)
          }
          _item =
              Team(_tmpCbsId,_tmpStatsId,_tmpLeagueInt,_tmpNickName,_tmpMediumName,_tmpShortName,_tmpLocation,_tmpCbsAbbrev,_tmpConferenceId,_tmpFanium,_tmpColorHex,_tmpStatus,_tmpSortName,_tmpColorPrimaryHex,_tmpColorSecondaryHex)
          _result.add(_item)
        }
        // An empty list means the league has no status 'C' rows at the moment of this evaluation.
        _result
      } finally {
        // The statement is released on each evaluation; the next invalidation prepares a new one.
        _stmt.close()
      }
    }
  }

  /**
   * Observes teams whose cbs_id is in the given set, reduced to one row per cbs_id. The query
   * filters only on cbs_id: status and league are not checked.
   */
  override fun getValidTeamsByCbsIdLiveData(cbsIds: Set<String>): LiveData<List<Team>> {
    // The SQL is assembled at call time because the number of ? placeholders depends on
    // cbsIds.size, so it cannot be a constant string like the fixed-parameter queries.
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("select * from teams where cbs_id in (")
    val _inputSize: Int = cbsIds.size
    // appendPlaceholders writes one ? per element, comma-separated: a set of three gives 'in
    // (?,?,?)'. An empty set gives 'in ()', which SQLite accepts as an empty list that matches no
    // rows.
    appendPlaceholders(_stringBuilder, _inputSize)
    // group by cbs_id keeps one row per distinct cbs_id. With SELECT *, the other columns come
    // from one of the grouped rows and SQLite does not specify which, so if a cbs_id exists in two
    // leagues, either league_int may be returned.
    _stringBuilder.append(") group by cbs_id")
    val _sql: String = _stringBuilder.toString()
    // The placeholder count is fixed when this method runs, but the bind loop below walks cbsIds
    // again on every rerun. The set must keep the same size for as long as the LiveData is
    // observed, otherwise the number of bound values no longer matches the number of placeholders.
    return __db.invalidationTracker.createLiveData(arrayOf("teams"), false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Bind positions start at 1 and advance once per element, mirroring the order in which
        // appendPlaceholders wrote the ? marks.
        var _argIndex: Int = 1
        // Elements are bound in the set's iteration order. The result does not depend on that
        // order, because IN compares against every listed value.
        for (_item: String in cbsIds) {
          val _tmp: String? = _item
          if (_tmp == null) {
            _stmt.bindNull(_argIndex)
          } else {
            _stmt.bindText(_argIndex, _tmp)
          }
          // After the loop, _argIndex is one past the last bound position; for three ids it ends
          // at 4.
          _argIndex++
        }
        // Columns are resolved after binding, but the lookup does not depend on the bound values,
        // only on the result columns of SELECT *.
        val _columnIndexOfCbsId: Int = getColumnIndexOrThrow(_stmt, "cbs_id")
        val _columnIndexOfStatsId: Int = getColumnIndexOrThrow(_stmt, "stats_id")
        val _columnIndexOfLeagueInt: Int = getColumnIndexOrThrow(_stmt, "league_int")
        val _columnIndexOfNickName: Int = getColumnIndexOrThrow(_stmt, "nick_name")
        val _columnIndexOfMediumName: Int = getColumnIndexOrThrow(_stmt, "medium_name")
        val _columnIndexOfShortName: Int = getColumnIndexOrThrow(_stmt, "short_name")
        val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
        val _columnIndexOfCbsAbbrev: Int = getColumnIndexOrThrow(_stmt, "cbs_abbrev")
        val _columnIndexOfConferenceId: Int = getColumnIndexOrThrow(_stmt, "conference_id")
        val _columnIndexOfFanium: Int = getColumnIndexOrThrow(_stmt, "fanium")
        val _columnIndexOfColorHex: Int = getColumnIndexOrThrow(_stmt, "color_hex")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfSortName: Int = getColumnIndexOrThrow(_stmt, "sort_name")
        val _columnIndexOfColorPrimaryHex: Int = getColumnIndexOrThrow(_stmt, "color_primary_hex")
        val _columnIndexOfColorSecondaryHex: Int = getColumnIndexOrThrow(_stmt, "color_secondary_hex")
        val _result: MutableList<Team> = mutableListOf()
        // A cbs_id in the set with no row is skipped silently, so the list can be shorter than the
        // set.
        while (_stmt.step()) {
          val _item_1: Team
          val _tmpCbsId: String
          _tmpCbsId = _stmt.getText(_columnIndexOfCbsId)
          val _tmpStatsId: String?
          if (_stmt.isNull(_columnIndexOfStatsId)) {
            _tmpStatsId = null
          } else {
            _tmpStatsId = _stmt.getText(_columnIndexOfStatsId)
          }
          val _tmpLeagueInt: Int
          // A cbs_id stored under several leagues still yields one Team here, and its league_int
          // is whichever grouped row SQLite picked.
          _tmpLeagueInt = _stmt.getLong(_columnIndexOfLeagueInt).toInt()
          val _tmpNickName: String?
          if (_stmt.isNull(_columnIndexOfNickName)) {
            _tmpNickName = null
          } else {
            _tmpNickName = _stmt.getText(_columnIndexOfNickName)
          }
          val _tmpMediumName: String?
          if (_stmt.isNull(_columnIndexOfMediumName)) {
            _tmpMediumName = null
          } else {
            _tmpMediumName = _stmt.getText(_columnIndexOfMediumName)
          }
          val _tmpShortName: String?
          if (_stmt.isNull(_columnIndexOfShortName)) {
            _tmpShortName = null
          } else {
            _tmpShortName = _stmt.getText(_columnIndexOfShortName)
          }
          val _tmpLocation: String?
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmpLocation = null
          } else {
            _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          }
          val _tmpCbsAbbrev: String?
          if (_stmt.isNull(_columnIndexOfCbsAbbrev)) {
            _tmpCbsAbbrev = null
          } else {
            _tmpCbsAbbrev = _stmt.getText(_columnIndexOfCbsAbbrev)
          }
          val _tmpConferenceId: Int
          _tmpConferenceId = _stmt.getLong(_columnIndexOfConferenceId).toInt()
          val _tmpFanium: String?
          if (_stmt.isNull(_columnIndexOfFanium)) {
            _tmpFanium = null
          } else {
            _tmpFanium = _stmt.getText(_columnIndexOfFanium)
          }
          val _tmpColorHex: String?
          if (_stmt.isNull(_columnIndexOfColorHex)) {
            _tmpColorHex = null
          } else {
            _tmpColorHex = _stmt.getText(_columnIndexOfColorHex)
          }
          val _tmpStatus: String?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          }
          val _tmpSortName: String?
          if (_stmt.isNull(_columnIndexOfSortName)) {
            _tmpSortName = null
          } else {
            _tmpSortName = _stmt.getText(_columnIndexOfSortName)
          }
          val _tmpColorPrimaryHex: String?
          if (_stmt.isNull(_columnIndexOfColorPrimaryHex)) {
            _tmpColorPrimaryHex = null
          } else {
            _tmpColorPrimaryHex = _stmt.getText(_columnIndexOfColorPrimaryHex)
          }
          val _tmpColorSecondaryHex: String?
          if (_stmt.isNull(_columnIndexOfColorSecondaryHex)) {
            _tmpColorSecondaryHex = null
          } else {
            _tmpColorSecondaryHex = _stmt.getText(_columnIndexOfColorSecondaryHex)
          }
          _item_1 =
              Team(_tmpCbsId,_tmpStatsId,_tmpLeagueInt,_tmpNickName,_tmpMediumName,_tmpShortName,_tmpLocation,_tmpCbsAbbrev,_tmpConferenceId,_tmpFanium,_tmpColorHex,_tmpStatus,_tmpSortName,_tmpColorPrimaryHex,_tmpColorSecondaryHex)
          _result.add(_item_1)
        }
        // No ORDER BY is applied after grouping, so callers must not rely on the order of this
        // list.
        _result
      } finally {
        // Each evaluation closes its own statement; the captured SQL string is reused for the next
        // one.
        _stmt.close()
      }
    }
  }

  /**
   * One-shot blocking form of getValidTeamsByCbsIdLiveData: same dynamic IN query with one row per
   * cbs_id and no status check, returned directly.
   */
  override fun getValidTeamsByCbsId(cbsIds: Set<String>): List<Team> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("select * from teams where cbs_id in (")
    val _inputSize: Int = cbsIds.size
    // The placeholder count is taken from the set before a connection is obtained, and the set is
    // iterated again at bind time within the same call.
    appendPlaceholders(_stringBuilder, _inputSize)
    // No ORDER BY follows the grouping, so the order of the returned list is not guaranteed.
    _stringBuilder.append(") group by cbs_id")
    val _sql: String = _stringBuilder.toString()
    // Read-only and outside a transaction; the calling thread waits until the list is built.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // With cbsIds {A, B}, A binds at 1 and B at 2; the set's iteration order decides which
        // goes first.
        for (_item: String in cbsIds) {
          val _tmp: String? = _item
          if (_tmp == null) {
            _stmt.bindNull(_argIndex)
          } else {
            _stmt.bindText(_argIndex, _tmp)
          }
          _argIndex++
        }
        val _columnIndexOfCbsId: Int = getColumnIndexOrThrow(_stmt, "cbs_id")
        val _columnIndexOfStatsId: Int = getColumnIndexOrThrow(_stmt, "stats_id")
        val _columnIndexOfLeagueInt: Int = getColumnIndexOrThrow(_stmt, "league_int")
        val _columnIndexOfNickName: Int = getColumnIndexOrThrow(_stmt, "nick_name")
        val _columnIndexOfMediumName: Int = getColumnIndexOrThrow(_stmt, "medium_name")
        val _columnIndexOfShortName: Int = getColumnIndexOrThrow(_stmt, "short_name")
        val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
        val _columnIndexOfCbsAbbrev: Int = getColumnIndexOrThrow(_stmt, "cbs_abbrev")
        val _columnIndexOfConferenceId: Int = getColumnIndexOrThrow(_stmt, "conference_id")
        val _columnIndexOfFanium: Int = getColumnIndexOrThrow(_stmt, "fanium")
        val _columnIndexOfColorHex: Int = getColumnIndexOrThrow(_stmt, "color_hex")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfSortName: Int = getColumnIndexOrThrow(_stmt, "sort_name")
        val _columnIndexOfColorPrimaryHex: Int = getColumnIndexOrThrow(_stmt, "color_primary_hex")
        val _columnIndexOfColorSecondaryHex: Int = getColumnIndexOrThrow(_stmt, "color_secondary_hex")
        val _result: MutableList<Team> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: Team
          val _tmpCbsId: String
          // Any cbs_id present in the table is returned, whatever its status or league.
          _tmpCbsId = _stmt.getText(_columnIndexOfCbsId)
          val _tmpStatsId: String?
          if (_stmt.isNull(_columnIndexOfStatsId)) {
            _tmpStatsId = null
          } else {
            _tmpStatsId = _stmt.getText(_columnIndexOfStatsId)
          }
          val _tmpLeagueInt: Int
          _tmpLeagueInt = _stmt.getLong(_columnIndexOfLeagueInt).toInt()
          val _tmpNickName: String?
          if (_stmt.isNull(_columnIndexOfNickName)) {
            _tmpNickName = null
          } else {
            _tmpNickName = _stmt.getText(_columnIndexOfNickName)
          }
          val _tmpMediumName: String?
          if (_stmt.isNull(_columnIndexOfMediumName)) {
            _tmpMediumName = null
          } else {
            _tmpMediumName = _stmt.getText(_columnIndexOfMediumName)
          }
          val _tmpShortName: String?
          if (_stmt.isNull(_columnIndexOfShortName)) {
            _tmpShortName = null
          } else {
            _tmpShortName = _stmt.getText(_columnIndexOfShortName)
          }
          val _tmpLocation: String?
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmpLocation = null
          } else {
            _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          }
          val _tmpCbsAbbrev: String?
          if (_stmt.isNull(_columnIndexOfCbsAbbrev)) {
            _tmpCbsAbbrev = null
          } else {
            _tmpCbsAbbrev = _stmt.getText(_columnIndexOfCbsAbbrev)
          }
          val _tmpConferenceId: Int
          _tmpConferenceId = _stmt.getLong(_columnIndexOfConferenceId).toInt()
          val _tmpFanium: String?
          if (_stmt.isNull(_columnIndexOfFanium)) {
            _tmpFanium = null
          } else {
            _tmpFanium = _stmt.getText(_columnIndexOfFanium)
          }
          val _tmpColorHex: String?
          if (_stmt.isNull(_columnIndexOfColorHex)) {
            _tmpColorHex = null
          } else {
            _tmpColorHex = _stmt.getText(_columnIndexOfColorHex)
          }
          val _tmpStatus: String?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          }
          val _tmpSortName: String?
          if (_stmt.isNull(_columnIndexOfSortName)) {
            _tmpSortName = null
          } else {
            _tmpSortName = _stmt.getText(_columnIndexOfSortName)
          }
          val _tmpColorPrimaryHex: String?
          if (_stmt.isNull(_columnIndexOfColorPrimaryHex)) {
            _tmpColorPrimaryHex = null
          } else {
            _tmpColorPrimaryHex = _stmt.getText(_columnIndexOfColorPrimaryHex)
          }
          val _tmpColorSecondaryHex: String?
          if (_stmt.isNull(_columnIndexOfColorSecondaryHex)) {
            _tmpColorSecondaryHex = null
          } else {
            _tmpColorSecondaryHex = _stmt.getText(_columnIndexOfColorSecondaryHex)
          }
          _item_1 =
              Team(_tmpCbsId,_tmpStatsId,_tmpLeagueInt,_tmpNickName,_tmpMediumName,_tmpShortName,_tmpLocation,_tmpCbsAbbrev,_tmpConferenceId,_tmpFanium,_tmpColorHex,_tmpStatus,_tmpSortName,_tmpColorPrimaryHex,_tmpColorSecondaryHex)
          _result.add(_item_1)
        }
        // For the set {A, B, Z} where Z has no row, the list holds two Teams.
        _result
      } finally {
        // Closed in finally, so a throwing column lookup does not leave the statement open.
        _stmt.close()
      }
    }
  }

  /**
   * Looks up one Team by cbs_id and returns null when nothing matches. With limit 1 and no ORDER
   * BY, if several rows share the cbs_id, the row returned is whichever SQLite finds first.
   */
  override fun getTeamByCbsId(cbsId: String?): Team? {
    // The single ? takes the cbs_id; limit 1 stops SQLite after the first match.
    val _sql: String = "select * from teams where cbs_id = ? limit 1"
    // Blocks the calling thread for one read-only query with no transaction.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // A null cbsId binds SQL NULL, and cbs_id = NULL is never true, so a null argument always
        // produces a null result.
        if (cbsId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, cbsId)
        }
        val _columnIndexOfCbsId: Int = getColumnIndexOrThrow(_stmt, "cbs_id")
        val _columnIndexOfStatsId: Int = getColumnIndexOrThrow(_stmt, "stats_id")
        val _columnIndexOfLeagueInt: Int = getColumnIndexOrThrow(_stmt, "league_int")
        val _columnIndexOfNickName: Int = getColumnIndexOrThrow(_stmt, "nick_name")
        val _columnIndexOfMediumName: Int = getColumnIndexOrThrow(_stmt, "medium_name")
        val _columnIndexOfShortName: Int = getColumnIndexOrThrow(_stmt, "short_name")
        val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
        val _columnIndexOfCbsAbbrev: Int = getColumnIndexOrThrow(_stmt, "cbs_abbrev")
        val _columnIndexOfConferenceId: Int = getColumnIndexOrThrow(_stmt, "conference_id")
        val _columnIndexOfFanium: Int = getColumnIndexOrThrow(_stmt, "fanium")
        val _columnIndexOfColorHex: Int = getColumnIndexOrThrow(_stmt, "color_hex")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfSortName: Int = getColumnIndexOrThrow(_stmt, "sort_name")
        val _columnIndexOfColorPrimaryHex: Int = getColumnIndexOrThrow(_stmt, "color_primary_hex")
        val _columnIndexOfColorSecondaryHex: Int = getColumnIndexOrThrow(_stmt, "color_secondary_hex")
        // _result is a val assigned on exactly one of the two branches below, which Kotlin checks
        // as definite assignment.
        val _result: Team?
        if (_stmt.step()) {
          // Only one step() is made. limit 1 already caps the result at a single row, so no second
          // row is read.
          val _tmpCbsId: String
          _tmpCbsId = _stmt.getText(_columnIndexOfCbsId)
          val _tmpStatsId: String?
          if (_stmt.isNull(_columnIndexOfStatsId)) {
            _tmpStatsId = null
          } else {
            _tmpStatsId = _stmt.getText(_columnIndexOfStatsId)
          }
          val _tmpLeagueInt: Int
          _tmpLeagueInt = _stmt.getLong(_columnIndexOfLeagueInt).toInt()
          val _tmpNickName: String?
          if (_stmt.isNull(_columnIndexOfNickName)) {
            _tmpNickName = null
          } else {
            _tmpNickName = _stmt.getText(_columnIndexOfNickName)
          }
          val _tmpMediumName: String?
          if (_stmt.isNull(_columnIndexOfMediumName)) {
            _tmpMediumName = null
          } else {
            _tmpMediumName = _stmt.getText(_columnIndexOfMediumName)
          }
          val _tmpShortName: String?
          if (_stmt.isNull(_columnIndexOfShortName)) {
            _tmpShortName = null
          } else {
            _tmpShortName = _stmt.getText(_columnIndexOfShortName)
          }
          val _tmpLocation: String?
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmpLocation = null
          } else {
            _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          }
          val _tmpCbsAbbrev: String?
          if (_stmt.isNull(_columnIndexOfCbsAbbrev)) {
            _tmpCbsAbbrev = null
          } else {
            _tmpCbsAbbrev = _stmt.getText(_columnIndexOfCbsAbbrev)
          }
          val _tmpConferenceId: Int
          _tmpConferenceId = _stmt.getLong(_columnIndexOfConferenceId).toInt()
          val _tmpFanium: String?
          if (_stmt.isNull(_columnIndexOfFanium)) {
            _tmpFanium = null
          } else {
            _tmpFanium = _stmt.getText(_columnIndexOfFanium)
          }
          val _tmpColorHex: String?
          if (_stmt.isNull(_columnIndexOfColorHex)) {
            _tmpColorHex = null
          } else {
            _tmpColorHex = _stmt.getText(_columnIndexOfColorHex)
          }
          val _tmpStatus: String?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          }
          val _tmpSortName: String?
          if (_stmt.isNull(_columnIndexOfSortName)) {
            _tmpSortName = null
          } else {
            _tmpSortName = _stmt.getText(_columnIndexOfSortName)
          }
          val _tmpColorPrimaryHex: String?
          if (_stmt.isNull(_columnIndexOfColorPrimaryHex)) {
            _tmpColorPrimaryHex = null
          } else {
            _tmpColorPrimaryHex = _stmt.getText(_columnIndexOfColorPrimaryHex)
          }
          val _tmpColorSecondaryHex: String?
          if (_stmt.isNull(_columnIndexOfColorSecondaryHex)) {
            _tmpColorSecondaryHex = null
          } else {
            _tmpColorSecondaryHex = _stmt.getText(_columnIndexOfColorSecondaryHex)
          }
          _result =
              Team(_tmpCbsId,_tmpStatsId,_tmpLeagueInt,_tmpNickName,_tmpMediumName,_tmpShortName,_tmpLocation,_tmpCbsAbbrev,_tmpConferenceId,_tmpFanium,_tmpColorHex,_tmpStatus,_tmpSortName,_tmpColorPrimaryHex,_tmpColorSecondaryHex)
        } else {
          // No matching row returns null rather than throwing.
          _result = null
        }
        // The value of the lambda becomes the return value of performBlocking, and so of this
        // method.
        _result
      } finally {
        // Closing happens before the Team or null is returned to the caller.
        _stmt.close()
      }
    }
  }

  /**
   * Suspending form of getTeamByCbsId with the same SQL, null handling and limit 1. The caller's
   * coroutine suspends while the read runs instead of blocking a thread.
   */
  override suspend fun getTeamByCbsIdSuspend(cbsId: String?): Team? {
    val _sql: String = "select * from teams where cbs_id = ? limit 1"
    // performSuspending takes the same isReadOnly and inTransaction flags as performBlocking; here
    // the read is read-only with no transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // A null cbsId again binds NULL, which matches nothing, so the suspend call returns null.
        if (cbsId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, cbsId)
        }
        val _columnIndexOfCbsId: Int = getColumnIndexOrThrow(_stmt, "cbs_id")
        val _columnIndexOfStatsId: Int = getColumnIndexOrThrow(_stmt, "stats_id")
        val _columnIndexOfLeagueInt: Int = getColumnIndexOrThrow(_stmt, "league_int")
        val _columnIndexOfNickName: Int = getColumnIndexOrThrow(_stmt, "nick_name")
        val _columnIndexOfMediumName: Int = getColumnIndexOrThrow(_stmt, "medium_name")
        val _columnIndexOfShortName: Int = getColumnIndexOrThrow(_stmt, "short_name")
        val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
        val _columnIndexOfCbsAbbrev: Int = getColumnIndexOrThrow(_stmt, "cbs_abbrev")
        val _columnIndexOfConferenceId: Int = getColumnIndexOrThrow(_stmt, "conference_id")
        val _columnIndexOfFanium: Int = getColumnIndexOrThrow(_stmt, "fanium")
        val _columnIndexOfColorHex: Int = getColumnIndexOrThrow(_stmt, "color_hex")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfSortName: Int = getColumnIndexOrThrow(_stmt, "sort_name")
        val _columnIndexOfColorPrimaryHex: Int = getColumnIndexOrThrow(_stmt, "color_primary_hex")
        val _columnIndexOfColorSecondaryHex: Int = getColumnIndexOrThrow(_stmt, "color_secondary_hex")
        // Holds either the single mapped Team or null, assigned below depending on whether step()
        // found a row.
        val _result: Team?
        if (_stmt.step()) {
          val _tmpCbsId: String
          _tmpCbsId = _stmt.getText(_columnIndexOfCbsId)
          val _tmpStatsId: String?
          if (_stmt.isNull(_columnIndexOfStatsId)) {
            _tmpStatsId = null
          } else {
            _tmpStatsId = _stmt.getText(_columnIndexOfStatsId)
          }
          val _tmpLeagueInt: Int
          _tmpLeagueInt = _stmt.getLong(_columnIndexOfLeagueInt).toInt()
          val _tmpNickName: String?
          if (_stmt.isNull(_columnIndexOfNickName)) {
            _tmpNickName = null
          } else {
            _tmpNickName = _stmt.getText(_columnIndexOfNickName)
          }
          val _tmpMediumName: String?
          if (_stmt.isNull(_columnIndexOfMediumName)) {
            _tmpMediumName = null
          } else {
            _tmpMediumName = _stmt.getText(_columnIndexOfMediumName)
          }
          val _tmpShortName: String?
          if (_stmt.isNull(_columnIndexOfShortName)) {
            _tmpShortName = null
          } else {
            _tmpShortName = _stmt.getText(_columnIndexOfShortName)
          }
          val _tmpLocation: String?
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmpLocation = null
          } else {
            _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          }
          val _tmpCbsAbbrev: String?
          if (_stmt.isNull(_columnIndexOfCbsAbbrev)) {
            _tmpCbsAbbrev = null
          } else {
            _tmpCbsAbbrev = _stmt.getText(_columnIndexOfCbsAbbrev)
          }
          val _tmpConferenceId: Int
          _tmpConferenceId = _stmt.getLong(_columnIndexOfConferenceId).toInt()
          val _tmpFanium: String?
          if (_stmt.isNull(_columnIndexOfFanium)) {
            _tmpFanium = null
          } else {
            _tmpFanium = _stmt.getText(_columnIndexOfFanium)
          }
          val _tmpColorHex: String?
          if (_stmt.isNull(_columnIndexOfColorHex)) {
            _tmpColorHex = null
          } else {
            _tmpColorHex = _stmt.getText(_columnIndexOfColorHex)
          }
          val _tmpStatus: String?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          }
          val _tmpSortName: String?
          if (_stmt.isNull(_columnIndexOfSortName)) {
            _tmpSortName = null
          } else {
            _tmpSortName = _stmt.getText(_columnIndexOfSortName)
          }
          val _tmpColorPrimaryHex: String?
          if (_stmt.isNull(_columnIndexOfColorPrimaryHex)) {
            _tmpColorPrimaryHex = null
          } else {
            _tmpColorPrimaryHex = _stmt.getText(_columnIndexOfColorPrimaryHex)
          }
          val _tmpColorSecondaryHex: String?
          if (_stmt.isNull(_columnIndexOfColorSecondaryHex)) {
            _tmpColorSecondaryHex = null
          } else {
            _tmpColorSecondaryHex = _stmt.getText(_columnIndexOfColorSecondaryHex)
          }
          _result =
              Team(_tmpCbsId,_tmpStatsId,_tmpLeagueInt,_tmpNickName,_tmpMediumName,_tmpShortName,_tmpLocation,_tmpCbsAbbrev,_tmpConferenceId,_tmpFanium,_tmpColorHex,_tmpStatus,_tmpSortName,_tmpColorPrimaryHex,_tmpColorSecondaryHex)
        } else {
          // An unknown cbs_id resumes the caller with null.
          _result = null
        }
        // This value becomes the result of the suspend function once performSuspending completes.
        _result
      } finally {
        // The statement is closed even if the coroutine is cancelled while this block runs,
        // because cancellation surfaces as an exception through finally.
        _stmt.close()
      }
    }
  }

  /**
   * Same SQL as getValidTeamsByCbsId: one Team per cbs_id in the set, with no status or league
   * filter. The list may be shorter than the set when some ids are not stored; {A, B, Z} with Z
   * absent gives two Teams.
   */
  override fun getTeamsByCbsIds(cbsIds: Set<String>): List<Team> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("select * from teams where cbs_id in (")
    val _inputSize: Int = cbsIds.size
    // Each element adds one ?; a set of five gives five placeholders.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") group by cbs_id")
    val _sql: String = _stringBuilder.toString()
    // Read-only, with no transaction, blocking the caller until the rows are mapped.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in cbsIds) {
          val _tmp: String? = _item
          if (_tmp == null) {
            _stmt.bindNull(_argIndex)
          } else {
            _stmt.bindText(_argIndex, _tmp)
          }
          _argIndex++
        }
        val _columnIndexOfCbsId: Int = getColumnIndexOrThrow(_stmt, "cbs_id")
        val _columnIndexOfStatsId: Int = getColumnIndexOrThrow(_stmt, "stats_id")
        val _columnIndexOfLeagueInt: Int = getColumnIndexOrThrow(_stmt, "league_int")
        val _columnIndexOfNickName: Int = getColumnIndexOrThrow(_stmt, "nick_name")
        val _columnIndexOfMediumName: Int = getColumnIndexOrThrow(_stmt, "medium_name")
        val _columnIndexOfShortName: Int = getColumnIndexOrThrow(_stmt, "short_name")
        val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
        val _columnIndexOfCbsAbbrev: Int = getColumnIndexOrThrow(_stmt, "cbs_abbrev")
        val _columnIndexOfConferenceId: Int = getColumnIndexOrThrow(_stmt, "conference_id")
        val _columnIndexOfFanium: Int = getColumnIndexOrThrow(_stmt, "fanium")
        val _columnIndexOfColorHex: Int = getColumnIndexOrThrow(_stmt, "color_hex")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfSortName: Int = getColumnIndexOrThrow(_stmt, "sort_name")
        val _columnIndexOfColorPrimaryHex: Int = getColumnIndexOrThrow(_stmt, "color_primary_hex")
        val _columnIndexOfColorSecondaryHex: Int = getColumnIndexOrThrow(_stmt, "color_secondary_hex")
        val _result: MutableList<Team> = mutableListOf()
        // Each surviving group yields one row, and therefore one Team.
        while (_stmt.step()) {
          val _item_1: Team
          val _tmpCbsId: String
          _tmpCbsId = _stmt.getText(_columnIndexOfCbsId)
          val _tmpStatsId: String?
          if (_stmt.isNull(_columnIndexOfStatsId)) {
            _tmpStatsId = null
          } else {
            _tmpStatsId = _stmt.getText(_columnIndexOfStatsId)
          }
          val _tmpLeagueInt: Int
          _tmpLeagueInt = _stmt.getLong(_columnIndexOfLeagueInt).toInt()
          val _tmpNickName: String?
          if (_stmt.isNull(_columnIndexOfNickName)) {
            _tmpNickName = null
          } else {
            _tmpNickName = _stmt.getText(_columnIndexOfNickName)
          }
          val _tmpMediumName: String?
          if (_stmt.isNull(_columnIndexOfMediumName)) {
            _tmpMediumName = null
          } else {
            _tmpMediumName = _stmt.getText(_columnIndexOfMediumName)
          }
          val _tmpShortName: String?
          if (_stmt.isNull(_columnIndexOfShortName)) {
            _tmpShortName = null
          } else {
            _tmpShortName = _stmt.getText(_columnIndexOfShortName)
          }
          val _tmpLocation: String?
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmpLocation = null
          } else {
            _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          }
          val _tmpCbsAbbrev: String?
          if (_stmt.isNull(_columnIndexOfCbsAbbrev)) {
            _tmpCbsAbbrev = null
          } else {
            _tmpCbsAbbrev = _stmt.getText(_columnIndexOfCbsAbbrev)
          }
          val _tmpConferenceId: Int
          _tmpConferenceId = _stmt.getLong(_columnIndexOfConferenceId).toInt()
          val _tmpFanium: String?
          if (_stmt.isNull(_columnIndexOfFanium)) {
            _tmpFanium = null
          } else {
            _tmpFanium = _stmt.getText(_columnIndexOfFanium)
          }
          val _tmpColorHex: String?
          if (_stmt.isNull(_columnIndexOfColorHex)) {
            _tmpColorHex = null
          } else {
            _tmpColorHex = _stmt.getText(_columnIndexOfColorHex)
          }
          val _tmpStatus: String?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          }
          val _tmpSortName: String?
          if (_stmt.isNull(_columnIndexOfSortName)) {
            _tmpSortName = null
          } else {
            _tmpSortName = _stmt.getText(_columnIndexOfSortName)
          }
          val _tmpColorPrimaryHex: String?
          if (_stmt.isNull(_columnIndexOfColorPrimaryHex)) {
            _tmpColorPrimaryHex = null
          } else {
            _tmpColorPrimaryHex = _stmt.getText(_columnIndexOfColorPrimaryHex)
          }
          val _tmpColorSecondaryHex: String?
          if (_stmt.isNull(_columnIndexOfColorSecondaryHex)) {
            _tmpColorSecondaryHex = null
          } else {
            _tmpColorSecondaryHex = _stmt.getText(_columnIndexOfColorSecondaryHex)
          }
          _item_1 =
              Team(_tmpCbsId,_tmpStatsId,_tmpLeagueInt,_tmpNickName,_tmpMediumName,_tmpShortName,_tmpLocation,_tmpCbsAbbrev,_tmpConferenceId,_tmpFanium,_tmpColorHex,_tmpStatus,_tmpSortName,_tmpColorPrimaryHex,_tmpColorSecondaryHex)
          _result.add(_item_1)
        }
        // Order is unspecified because there is no ORDER BY after group by.
        _result
      } finally {
        // Releases the statement before the list is returned.
        _stmt.close()
      }
    }
  }

  /**
   * Takes a List rather than a Set, so the input may contain duplicates: ['A', 'A'] produces 'in
   * (?,?)' with A bound twice, and group by still returns A once.
   */
  override suspend fun getTeamsByCbsIdsSuspend(cbsIds: List<String>): List<Team> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("select * from teams where cbs_id in (")
    val _inputSize: Int = cbsIds.size
    // The placeholder count equals the list size including duplicates, so a list of 4 with one
    // repeated id still binds 4 values.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") group by cbs_id")
    val _sql: String = _stringBuilder.toString()
    // Read-only and non-transactional; the caller suspends until the list is ready.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // List order is preserved when binding, so position n always carries the n-th list
        // element.
        for (_item: String in cbsIds) {
          val _tmp: String? = _item
          if (_tmp == null) {
            _stmt.bindNull(_argIndex)
          } else {
            _stmt.bindText(_argIndex, _tmp)
          }
          _argIndex++
        }
        val _columnIndexOfCbsId: Int = getColumnIndexOrThrow(_stmt, "cbs_id")
        val _columnIndexOfStatsId: Int = getColumnIndexOrThrow(_stmt, "stats_id")
        val _columnIndexOfLeagueInt: Int = getColumnIndexOrThrow(_stmt, "league_int")
        val _columnIndexOfNickName: Int = getColumnIndexOrThrow(_stmt, "nick_name")
        val _columnIndexOfMediumName: Int = getColumnIndexOrThrow(_stmt, "medium_name")
        val _columnIndexOfShortName: Int = getColumnIndexOrThrow(_stmt, "short_name")
        val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
        val _columnIndexOfCbsAbbrev: Int = getColumnIndexOrThrow(_stmt, "cbs_abbrev")
        val _columnIndexOfConferenceId: Int = getColumnIndexOrThrow(_stmt, "conference_id")
        val _columnIndexOfFanium: Int = getColumnIndexOrThrow(_stmt, "fanium")
        val _columnIndexOfColorHex: Int = getColumnIndexOrThrow(_stmt, "color_hex")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfSortName: Int = getColumnIndexOrThrow(_stmt, "sort_name")
        val _columnIndexOfColorPrimaryHex: Int = getColumnIndexOrThrow(_stmt, "color_primary_hex")
        val _columnIndexOfColorSecondaryHex: Int = getColumnIndexOrThrow(_stmt, "color_secondary_hex")
        val _result: MutableList<Team> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: Team
          val _tmpCbsId: String
          _tmpCbsId = _stmt.getText(_columnIndexOfCbsId)
          val _tmpStatsId: String?
          if (_stmt.isNull(_columnIndexOfStatsId)) {
            _tmpStatsId = null
          } else {
            _tmpStatsId = _stmt.getText(_columnIndexOfStatsId)
          }
          val _tmpLeagueInt: Int
          _tmpLeagueInt = _stmt.getLong(_columnIndexOfLeagueInt).toInt()
          val _tmpNickName: String?
          if (_stmt.isNull(_columnIndexOfNickName)) {
            _tmpNickName = null
          } else {
            _tmpNickName = _stmt.getText(_columnIndexOfNickName)
          }
          val _tmpMediumName: String?
          if (_stmt.isNull(_columnIndexOfMediumName)) {
            _tmpMediumName = null
          } else {
            _tmpMediumName = _stmt.getText(_columnIndexOfMediumName)
          }
          val _tmpShortName: String?
          if (_stmt.isNull(_columnIndexOfShortName)) {
            _tmpShortName = null
          } else {
            _tmpShortName = _stmt.getText(_columnIndexOfShortName)
          }
          val _tmpLocation: String?
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmpLocation = null
          } else {
            _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          }
          val _tmpCbsAbbrev: String?
          if (_stmt.isNull(_columnIndexOfCbsAbbrev)) {
            _tmpCbsAbbrev = null
          } else {
            _tmpCbsAbbrev = _stmt.getText(_columnIndexOfCbsAbbrev)
          }
          val _tmpConferenceId: Int
          _tmpConferenceId = _stmt.getLong(_columnIndexOfConferenceId).toInt()
          val _tmpFanium: String?
          if (_stmt.isNull(_columnIndexOfFanium)) {
            _tmpFanium = null
          } else {
            _tmpFanium = _stmt.getText(_columnIndexOfFanium)
          }
          val _tmpColorHex: String?
          if (_stmt.isNull(_columnIndexOfColorHex)) {
            _tmpColorHex = null
          } else {
            _tmpColorHex = _stmt.getText(_columnIndexOfColorHex)
          }
          val _tmpStatus: String?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          }
          val _tmpSortName: String?
          if (_stmt.isNull(_columnIndexOfSortName)) {
            _tmpSortName = null
          } else {
            _tmpSortName = _stmt.getText(_columnIndexOfSortName)
          }
          val _tmpColorPrimaryHex: String?
          if (_stmt.isNull(_columnIndexOfColorPrimaryHex)) {
            _tmpColorPrimaryHex = null
          } else {
            _tmpColorPrimaryHex = _stmt.getText(_columnIndexOfColorPrimaryHex)
          }
          val _tmpColorSecondaryHex: String?
          if (_stmt.isNull(_columnIndexOfColorSecondaryHex)) {
            _tmpColorSecondaryHex = null
          } else {
            _tmpColorSecondaryHex = _stmt.getText(_columnIndexOfColorSecondaryHex)
          }
          _item_1 =
              Team(_tmpCbsId,_tmpStatsId,_tmpLeagueInt,_tmpNickName,_tmpMediumName,_tmpShortName,_tmpLocation,_tmpCbsAbbrev,_tmpConferenceId,_tmpFanium,_tmpColorHex,_tmpStatus,_tmpSortName,_tmpColorPrimaryHex,_tmpColorSecondaryHex)
          _result.add(_item_1)
        }
        // The result has at most one Team per distinct cbs_id, whatever the number of duplicates
        // in the input.
        _result
      } finally {
        // Closed in finally on both normal completion and failure.
        _stmt.close()
      }
    }
  }

  /**
   * Teams in any of the given leagues, reduced to one row per cbs_id with no status filter. A team
   * listed in two requested leagues appears once, and which of its league_int values it carries is
   * not specified.
   */
  override fun getTeamsByLeagues(leagueInts: Set<Int?>): List<Team> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("select * from teams where league_int in (")
    val _inputSize: Int = leagueInts.size
    // One placeholder per league value: {1, 2} gives 'league_int in (?,?)'. An empty set gives 'in
    // ()' and an empty result.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") group by cbs_id")
    val _sql: String = _stringBuilder.toString()
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Elements are nullable Ints. A null element binds SQL NULL, and league_int IN (…, NULL)
        // never matches on that entry, so nulls add no rows; a set holding only null returns an
        // empty list.
        for (_item: Int? in leagueInts) {
          val _tmp: Int? = _item
          if (_tmp == null) {
            _stmt.bindNull(_argIndex)
          } else {
            // Each Int widens to Long without change, so 7 binds as 7L.
            _stmt.bindLong(_argIndex, _tmp.toLong())
          }
          // Advances once per element, including null ones, so later values keep their matching
          // placeholder positions.
          _argIndex++
        }
        val _columnIndexOfCbsId: Int = getColumnIndexOrThrow(_stmt, "cbs_id")
        val _columnIndexOfStatsId: Int = getColumnIndexOrThrow(_stmt, "stats_id")
        val _columnIndexOfLeagueInt: Int = getColumnIndexOrThrow(_stmt, "league_int")
        val _columnIndexOfNickName: Int = getColumnIndexOrThrow(_stmt, "nick_name")
        val _columnIndexOfMediumName: Int = getColumnIndexOrThrow(_stmt, "medium_name")
        val _columnIndexOfShortName: Int = getColumnIndexOrThrow(_stmt, "short_name")
        val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
        val _columnIndexOfCbsAbbrev: Int = getColumnIndexOrThrow(_stmt, "cbs_abbrev")
        val _columnIndexOfConferenceId: Int = getColumnIndexOrThrow(_stmt, "conference_id")
        val _columnIndexOfFanium: Int = getColumnIndexOrThrow(_stmt, "fanium")
        val _columnIndexOfColorHex: Int = getColumnIndexOrThrow(_stmt, "color_hex")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfSortName: Int = getColumnIndexOrThrow(_stmt, "sort_name")
        val _columnIndexOfColorPrimaryHex: Int = getColumnIndexOrThrow(_stmt, "color_primary_hex")
        val _columnIndexOfColorSecondaryHex: Int = getColumnIndexOrThrow(_stmt, "color_secondary_hex")
        val _result: MutableList<Team> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: Team
          val _tmpCbsId: String
          _tmpCbsId = _stmt.getText(_columnIndexOfCbsId)
          val _tmpStatsId: String?
          if (_stmt.isNull(_columnIndexOfStatsId)) {
            _tmpStatsId = null
          } else {
            _tmpStatsId = _stmt.getText(_columnIndexOfStatsId)
          }
          val _tmpLeagueInt: Int
          // Because of group by, this is one of possibly several league values stored for the same
          // cbs_id.
          _tmpLeagueInt = _stmt.getLong(_columnIndexOfLeagueInt).toInt()
          val _tmpNickName: String?
          if (_stmt.isNull(_columnIndexOfNickName)) {
            _tmpNickName = null
          } else {
            _tmpNickName = _stmt.getText(_columnIndexOfNickName)
          }
          val _tmpMediumName: String?
          if (_stmt.isNull(_columnIndexOfMediumName)) {
            _tmpMediumName = null
          } else {
            _tmpMediumName = _stmt.getText(_columnIndexOfMediumName)
          }
          val _tmpShortName: String?
          if (_stmt.isNull(_columnIndexOfShortName)) {
            _tmpShortName = null
          } else {
            _tmpShortName = _stmt.getText(_columnIndexOfShortName)
          }
          val _tmpLocation: String?
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmpLocation = null
          } else {
            _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          }
          val _tmpCbsAbbrev: String?
          if (_stmt.isNull(_columnIndexOfCbsAbbrev)) {
            _tmpCbsAbbrev = null
          } else {
            _tmpCbsAbbrev = _stmt.getText(_columnIndexOfCbsAbbrev)
          }
          val _tmpConferenceId: Int
          _tmpConferenceId = _stmt.getLong(_columnIndexOfConferenceId).toInt()
          val _tmpFanium: String?
          if (_stmt.isNull(_columnIndexOfFanium)) {
            _tmpFanium = null
          } else {
            _tmpFanium = _stmt.getText(_columnIndexOfFanium)
          }
          val _tmpColorHex: String?
          if (_stmt.isNull(_columnIndexOfColorHex)) {
            _tmpColorHex = null
          } else {
            _tmpColorHex = _stmt.getText(_columnIndexOfColorHex)
          }
          val _tmpStatus: String?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          }
          val _tmpSortName: String?
          if (_stmt.isNull(_columnIndexOfSortName)) {
            _tmpSortName = null
          } else {
            _tmpSortName = _stmt.getText(_columnIndexOfSortName)
          }
          val _tmpColorPrimaryHex: String?
          if (_stmt.isNull(_columnIndexOfColorPrimaryHex)) {
            _tmpColorPrimaryHex = null
          } else {
            _tmpColorPrimaryHex = _stmt.getText(_columnIndexOfColorPrimaryHex)
          }
          val _tmpColorSecondaryHex: String?
          if (_stmt.isNull(_columnIndexOfColorSecondaryHex)) {
            _tmpColorSecondaryHex = null
          } else {
            _tmpColorSecondaryHex = _stmt.getText(_columnIndexOfColorSecondaryHex)
          }
          _item_1 =
              Team(_tmpCbsId,_tmpStatsId,_tmpLeagueInt,_tmpNickName,_tmpMediumName,_tmpShortName,_tmpLocation,_tmpCbsAbbrev,_tmpConferenceId,_tmpFanium,_tmpColorHex,_tmpStatus,_tmpSortName,_tmpColorPrimaryHex,_tmpColorSecondaryHex)
          _result.add(_item_1)
        }
        // The list is unordered; callers needing a league-by-league order must sort it.
        _result
      } finally {
        // Closes the statement whether or not the loop completed.
        _stmt.close()
      }
    }
  }

  /**
   * Unlike getTeamsByCbsIds there is no group by, so every row whose cbs_id is in the set is
   * returned. A cbs_id stored under two leagues gives two Teams, one per row.
   */
  override fun getTeamsByCbsIdsWithDupes(cbsIds: Set<String>): List<Team> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("select * from teams where cbs_id in (")
    val _inputSize: Int = cbsIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    // The closing parenthesis ends the SQL; no grouping, filter or ordering follows the IN list.
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // Read-only, no transaction, blocking until all matching rows are mapped.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binding matches the placeholder count taken from the same set a moment earlier in this
        // call.
        for (_item: String in cbsIds) {
          val _tmp: String? = _item
          if (_tmp == null) {
            _stmt.bindNull(_argIndex)
          } else {
            _stmt.bindText(_argIndex, _tmp)
          }
          _argIndex++
        }
        val _columnIndexOfCbsId: Int = getColumnIndexOrThrow(_stmt, "cbs_id")
        val _columnIndexOfStatsId: Int = getColumnIndexOrThrow(_stmt, "stats_id")
        val _columnIndexOfLeagueInt: Int = getColumnIndexOrThrow(_stmt, "league_int")
        val _columnIndexOfNickName: Int = getColumnIndexOrThrow(_stmt, "nick_name")
        val _columnIndexOfMediumName: Int = getColumnIndexOrThrow(_stmt, "medium_name")
        val _columnIndexOfShortName: Int = getColumnIndexOrThrow(_stmt, "short_name")
        val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
        val _columnIndexOfCbsAbbrev: Int = getColumnIndexOrThrow(_stmt, "cbs_abbrev")
        val _columnIndexOfConferenceId: Int = getColumnIndexOrThrow(_stmt, "conference_id")
        val _columnIndexOfFanium: Int = getColumnIndexOrThrow(_stmt, "fanium")
        val _columnIndexOfColorHex: Int = getColumnIndexOrThrow(_stmt, "color_hex")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfSortName: Int = getColumnIndexOrThrow(_stmt, "sort_name")
        val _columnIndexOfColorPrimaryHex: Int = getColumnIndexOrThrow(_stmt, "color_primary_hex")
        val _columnIndexOfColorSecondaryHex: Int = getColumnIndexOrThrow(_stmt, "color_secondary_hex")
        val _result: MutableList<Team> = mutableListOf()
        // Each stored row becomes a Team, so the list length is the number of matching rows, not
        // the number of distinct ids.
        while (_stmt.step()) {
          val _item_1: Team
          val _tmpCbsId: String
          _tmpCbsId = _stmt.getText(_columnIndexOfCbsId)
          val _tmpStatsId: String?
          if (_stmt.isNull(_columnIndexOfStatsId)) {
            _tmpStatsId = null
          } else {
            _tmpStatsId = _stmt.getText(_columnIndexOfStatsId)
          }
          val _tmpLeagueInt: Int
          _tmpLeagueInt = _stmt.getLong(_columnIndexOfLeagueInt).toInt()
          val _tmpNickName: String?
          if (_stmt.isNull(_columnIndexOfNickName)) {
            _tmpNickName = null
          } else {
            _tmpNickName = _stmt.getText(_columnIndexOfNickName)
          }
          val _tmpMediumName: String?
          if (_stmt.isNull(_columnIndexOfMediumName)) {
            _tmpMediumName = null
          } else {
            _tmpMediumName = _stmt.getText(_columnIndexOfMediumName)
          }
          val _tmpShortName: String?
          if (_stmt.isNull(_columnIndexOfShortName)) {
            _tmpShortName = null
          } else {
            _tmpShortName = _stmt.getText(_columnIndexOfShortName)
          }
          val _tmpLocation: String?
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmpLocation = null
          } else {
            _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          }
          val _tmpCbsAbbrev: String?
          if (_stmt.isNull(_columnIndexOfCbsAbbrev)) {
            _tmpCbsAbbrev = null
          } else {
            _tmpCbsAbbrev = _stmt.getText(_columnIndexOfCbsAbbrev)
          }
          val _tmpConferenceId: Int
          _tmpConferenceId = _stmt.getLong(_columnIndexOfConferenceId).toInt()
          val _tmpFanium: String?
          if (_stmt.isNull(_columnIndexOfFanium)) {
            _tmpFanium = null
          } else {
            _tmpFanium = _stmt.getText(_columnIndexOfFanium)
          }
          val _tmpColorHex: String?
          if (_stmt.isNull(_columnIndexOfColorHex)) {
            _tmpColorHex = null
          } else {
            _tmpColorHex = _stmt.getText(_columnIndexOfColorHex)
          }
          val _tmpStatus: String?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          }
          val _tmpSortName: String?
          if (_stmt.isNull(_columnIndexOfSortName)) {
            _tmpSortName = null
          } else {
            _tmpSortName = _stmt.getText(_columnIndexOfSortName)
          }
          val _tmpColorPrimaryHex: String?
          if (_stmt.isNull(_columnIndexOfColorPrimaryHex)) {
            _tmpColorPrimaryHex = null
          } else {
            _tmpColorPrimaryHex = _stmt.getText(_columnIndexOfColorPrimaryHex)
          }
          val _tmpColorSecondaryHex: String?
          if (_stmt.isNull(_columnIndexOfColorSecondaryHex)) {
            _tmpColorSecondaryHex = null
          } else {
            _tmpColorSecondaryHex = _stmt.getText(_columnIndexOfColorSecondaryHex)
          }
          _item_1 =
              Team(_tmpCbsId,_tmpStatsId,_tmpLeagueInt,_tmpNickName,_tmpMediumName,_tmpShortName,_tmpLocation,_tmpCbsAbbrev,_tmpConferenceId,_tmpFanium,_tmpColorHex,_tmpStatus,_tmpSortName,_tmpColorPrimaryHex,_tmpColorSecondaryHex)
          _result.add(_item_1)
        }
        // With ids {A, B} where A exists in two leagues and B in one, the list has three Teams.
        _result
      } finally {
        // The statement is released before the list is returned.
        _stmt.close()
      }
    }
  }

  /**
   * Suspending form of getTeamsByCbsIdsWithDupes: same SQL and binding, one Team per matching row,
   * with the coroutine suspended instead of the thread blocked.
   */
  override suspend fun getTeamsByCbsIdsWithDupesSuspend(cbsIds: Set<String>): List<Team> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("select * from teams where cbs_id in (")
    val _inputSize: Int = cbsIds.size
    // Placeholder count comes from the set size; duplicates cannot occur in a Set.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // Read-only with no transaction, run through Room's suspending path.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in cbsIds) {
          val _tmp: String? = _item
          if (_tmp == null) {
            _stmt.bindNull(_argIndex)
          } else {
            _stmt.bindText(_argIndex, _tmp)
          }
          _argIndex++
        }
        val _columnIndexOfCbsId: Int = getColumnIndexOrThrow(_stmt, "cbs_id")
        val _columnIndexOfStatsId: Int = getColumnIndexOrThrow(_stmt, "stats_id")
        val _columnIndexOfLeagueInt: Int = getColumnIndexOrThrow(_stmt, "league_int")
        val _columnIndexOfNickName: Int = getColumnIndexOrThrow(_stmt, "nick_name")
        val _columnIndexOfMediumName: Int = getColumnIndexOrThrow(_stmt, "medium_name")
        val _columnIndexOfShortName: Int = getColumnIndexOrThrow(_stmt, "short_name")
        val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
        val _columnIndexOfCbsAbbrev: Int = getColumnIndexOrThrow(_stmt, "cbs_abbrev")
        val _columnIndexOfConferenceId: Int = getColumnIndexOrThrow(_stmt, "conference_id")
        val _columnIndexOfFanium: Int = getColumnIndexOrThrow(_stmt, "fanium")
        val _columnIndexOfColorHex: Int = getColumnIndexOrThrow(_stmt, "color_hex")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfSortName: Int = getColumnIndexOrThrow(_stmt, "sort_name")
        val _columnIndexOfColorPrimaryHex: Int = getColumnIndexOrThrow(_stmt, "color_primary_hex")
        val _columnIndexOfColorSecondaryHex: Int = getColumnIndexOrThrow(_stmt, "color_secondary_hex")
        val _result: MutableList<Team> = mutableListOf()
        // Rows sharing a cbs_id each produce their own Team, in scan order.
        while (_stmt.step()) {
          val _item_1: Team
          val _tmpCbsId: String
          _tmpCbsId = _stmt.getText(_columnIndexOfCbsId)
          val _tmpStatsId: String?
          if (_stmt.isNull(_columnIndexOfStatsId)) {
            _tmpStatsId = null
          } else {
            _tmpStatsId = _stmt.getText(_columnIndexOfStatsId)
          }
          val _tmpLeagueInt: Int
          _tmpLeagueInt = _stmt.getLong(_columnIndexOfLeagueInt).toInt()
          val _tmpNickName: String?
          if (_stmt.isNull(_columnIndexOfNickName)) {
            _tmpNickName = null
          } else {
            _tmpNickName = _stmt.getText(_columnIndexOfNickName)
          }
          val _tmpMediumName: String?
          if (_stmt.isNull(_columnIndexOfMediumName)) {
            _tmpMediumName = null
          } else {
            _tmpMediumName = _stmt.getText(_columnIndexOfMediumName)
          }
          val _tmpShortName: String?
          if (_stmt.isNull(_columnIndexOfShortName)) {
            _tmpShortName = null
          } else {
            _tmpShortName = _stmt.getText(_columnIndexOfShortName)
          }
          val _tmpLocation: String?
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmpLocation = null
          } else {
            _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          }
          val _tmpCbsAbbrev: String?
          if (_stmt.isNull(_columnIndexOfCbsAbbrev)) {
            _tmpCbsAbbrev = null
          } else {
            _tmpCbsAbbrev = _stmt.getText(_columnIndexOfCbsAbbrev)
          }
          val _tmpConferenceId: Int
          _tmpConferenceId = _stmt.getLong(_columnIndexOfConferenceId).toInt()
          val _tmpFanium: String?
          if (_stmt.isNull(_columnIndexOfFanium)) {
            _tmpFanium = null
          } else {
            _tmpFanium = _stmt.getText(_columnIndexOfFanium)
          }
          val _tmpColorHex: String?
          if (_stmt.isNull(_columnIndexOfColorHex)) {
            _tmpColorHex = null
          } else {
            _tmpColorHex = _stmt.getText(_columnIndexOfColorHex)
          }
          val _tmpStatus: String?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          }
          val _tmpSortName: String?
          if (_stmt.isNull(_columnIndexOfSortName)) {
            _tmpSortName = null
          } else {
            _tmpSortName = _stmt.getText(_columnIndexOfSortName)
          }
          val _tmpColorPrimaryHex: String?
          if (_stmt.isNull(_columnIndexOfColorPrimaryHex)) {
            _tmpColorPrimaryHex = null
          } else {
            _tmpColorPrimaryHex = _stmt.getText(_columnIndexOfColorPrimaryHex)
          }
          val _tmpColorSecondaryHex: String?
          if (_stmt.isNull(_columnIndexOfColorSecondaryHex)) {
            _tmpColorSecondaryHex = null
          } else {
            _tmpColorSecondaryHex = _stmt.getText(_columnIndexOfColorSecondaryHex)
          }
          _item_1 =
              Team(_tmpCbsId,_tmpStatsId,_tmpLeagueInt,_tmpNickName,_tmpMediumName,_tmpShortName,_tmpLocation,_tmpCbsAbbrev,_tmpConferenceId,_tmpFanium,_tmpColorHex,_tmpStatus,_tmpSortName,_tmpColorPrimaryHex,_tmpColorSecondaryHex)
          _result.add(_item_1)
        }
        // The list may hold several Teams with the same cbs_id but different league_int values.
        _result
      } finally {
        // Closed in finally, so cancellation or a read failure still releases it.
        _stmt.close()
      }
    }
  }

  /**
   * Rows whose cbs_id is in the set and whose league_int equals leagueInt. With no grouping, more
   * than one Team per cbs_id appears only if that cbs_id is stored more than once within the same
   * league.
   */
  override fun getLeaguesTeamsByCbsIds(leagueInt: Int, cbsIds: Set<String>): List<Team> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("select * from teams where cbs_id in (")
    val _inputSize: Int = cbsIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    // The league placeholder is appended after the IN list, so it is always the last parameter in
    // the statement.
    _stringBuilder.append(") and league_int = ")
    _stringBuilder.append("?")
    val _sql: String = _stringBuilder.toString()
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in cbsIds) {
          val _tmp: String? = _item
          if (_tmp == null) {
            _stmt.bindNull(_argIndex)
          } else {
            _stmt.bindText(_argIndex, _tmp)
          }
          _argIndex++
        }
        // The league position is computed from the set size, not from the loop counter. With 3
        // ids, the ids take positions 1 to 3 and leagueInt goes to 1 + 3 = 4; with an empty set,
        // leagueInt binds at 1 and 'in ()' returns nothing.
        var _argIndex_1: Int = 1 + _inputSize
        // leagueInt widens to Long for binding, so 2 binds as 2L.
        _stmt.bindLong(_argIndex_1, leagueInt.toLong())
        val _columnIndexOfCbsId: Int = getColumnIndexOrThrow(_stmt, "cbs_id")
        val _columnIndexOfStatsId: Int = getColumnIndexOrThrow(_stmt, "stats_id")
        val _columnIndexOfLeagueInt: Int = getColumnIndexOrThrow(_stmt, "league_int")
        val _columnIndexOfNickName: Int = getColumnIndexOrThrow(_stmt, "nick_name")
        val _columnIndexOfMediumName: Int = getColumnIndexOrThrow(_stmt, "medium_name")
        val _columnIndexOfShortName: Int = getColumnIndexOrThrow(_stmt, "short_name")
        val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
        val _columnIndexOfCbsAbbrev: Int = getColumnIndexOrThrow(_stmt, "cbs_abbrev")
        val _columnIndexOfConferenceId: Int = getColumnIndexOrThrow(_stmt, "conference_id")
        val _columnIndexOfFanium: Int = getColumnIndexOrThrow(_stmt, "fanium")
        val _columnIndexOfColorHex: Int = getColumnIndexOrThrow(_stmt, "color_hex")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfSortName: Int = getColumnIndexOrThrow(_stmt, "sort_name")
        val _columnIndexOfColorPrimaryHex: Int = getColumnIndexOrThrow(_stmt, "color_primary_hex")
        val _columnIndexOfColorSecondaryHex: Int = getColumnIndexOrThrow(_stmt, "color_secondary_hex")
        val _result: MutableList<Team> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: Team
          val _tmpCbsId: String
          _tmpCbsId = _stmt.getText(_columnIndexOfCbsId)
          val _tmpStatsId: String?
          if (_stmt.isNull(_columnIndexOfStatsId)) {
            _tmpStatsId = null
          } else {
            _tmpStatsId = _stmt.getText(_columnIndexOfStatsId)
          }
          val _tmpLeagueInt: Int
          // Every row here matched the bound league, so this equals leagueInt for each Team
          // returned.
          _tmpLeagueInt = _stmt.getLong(_columnIndexOfLeagueInt).toInt()
          val _tmpNickName: String?
          if (_stmt.isNull(_columnIndexOfNickName)) {
            _tmpNickName = null
          } else {
            _tmpNickName = _stmt.getText(_columnIndexOfNickName)
          }
          val _tmpMediumName: String?
          if (_stmt.isNull(_columnIndexOfMediumName)) {
            _tmpMediumName = null
          } else {
            _tmpMediumName = _stmt.getText(_columnIndexOfMediumName)
          }
          val _tmpShortName: String?
          if (_stmt.isNull(_columnIndexOfShortName)) {
            _tmpShortName = null
          } else {
            _tmpShortName = _stmt.getText(_columnIndexOfShortName)
          }
          val _tmpLocation: String?
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmpLocation = null
          } else {
            _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          }
          val _tmpCbsAbbrev: String?
          if (_stmt.isNull(_columnIndexOfCbsAbbrev)) {
            _tmpCbsAbbrev = null
          } else {
            _tmpCbsAbbrev = _stmt.getText(_columnIndexOfCbsAbbrev)
          }
          val _tmpConferenceId: Int
          _tmpConferenceId = _stmt.getLong(_columnIndexOfConferenceId).toInt()
          val _tmpFanium: String?
          if (_stmt.isNull(_columnIndexOfFanium)) {
            _tmpFanium = null
          } else {
            _tmpFanium = _stmt.getText(_columnIndexOfFanium)
          }
          val _tmpColorHex: String?
          if (_stmt.isNull(_columnIndexOfColorHex)) {
            _tmpColorHex = null
          } else {
            _tmpColorHex = _stmt.getText(_columnIndexOfColorHex)
          }
          val _tmpStatus: String?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          }
          val _tmpSortName: String?
          if (_stmt.isNull(_columnIndexOfSortName)) {
            _tmpSortName = null
          } else {
            _tmpSortName = _stmt.getText(_columnIndexOfSortName)
          }
          val _tmpColorPrimaryHex: String?
          if (_stmt.isNull(_columnIndexOfColorPrimaryHex)) {
            _tmpColorPrimaryHex = null
          } else {
            _tmpColorPrimaryHex = _stmt.getText(_columnIndexOfColorPrimaryHex)
          }
          val _tmpColorSecondaryHex: String?
          if (_stmt.isNull(_columnIndexOfColorSecondaryHex)) {
            _tmpColorSecondaryHex = null
          } else {
            _tmpColorSecondaryHex = _stmt.getText(_columnIndexOfColorSecondaryHex)
          }
          _item_1 =
              Team(_tmpCbsId,_tmpStatsId,_tmpLeagueInt,_tmpNickName,_tmpMediumName,_tmpShortName,_tmpLocation,_tmpCbsAbbrev,_tmpConferenceId,_tmpFanium,_tmpColorHex,_tmpStatus,_tmpSortName,_tmpColorPrimaryHex,_tmpColorSecondaryHex)
          _result.add(_item_1)
        }
        // Empty when none of the ids exist in this league, even if they exist in other leagues.
        _result
      } finally {
        // Releases the statement before returning.
        _stmt.close()
      }
    }
  }

  /**
   * Finds one Team by stats_id within one league, or null. Both conditions must hold, so when
   * teams of different leagues share a stats_id, only the row in leagueInt can be returned.
   */
  override fun getTeamByStatsId(statsId: String?, leagueInt: Int): Team? {
    // stats_id is compared exactly and case-sensitively, since no COLLATE clause is given, unlike
    // the cbs_abbrev and location lookups.
    val _sql: String = "select * from teams where stats_id = ? and league_int = ? limit 1"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // A null statsId binds NULL, and stats_id = NULL is never true, so teams whose stats_id is
        // NULL are never found here and the result is null.
        if (statsId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, statsId)
        }
        // Positions are fixed by the order of ? in the SQL: stats_id at 1, league_int at 2.
        _argIndex = 2
        _stmt.bindLong(_argIndex, leagueInt.toLong())
        val _columnIndexOfCbsId: Int = getColumnIndexOrThrow(_stmt, "cbs_id")
        val _columnIndexOfStatsId: Int = getColumnIndexOrThrow(_stmt, "stats_id")
        val _columnIndexOfLeagueInt: Int = getColumnIndexOrThrow(_stmt, "league_int")
        val _columnIndexOfNickName: Int = getColumnIndexOrThrow(_stmt, "nick_name")
        val _columnIndexOfMediumName: Int = getColumnIndexOrThrow(_stmt, "medium_name")
        val _columnIndexOfShortName: Int = getColumnIndexOrThrow(_stmt, "short_name")
        val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
        val _columnIndexOfCbsAbbrev: Int = getColumnIndexOrThrow(_stmt, "cbs_abbrev")
        val _columnIndexOfConferenceId: Int = getColumnIndexOrThrow(_stmt, "conference_id")
        val _columnIndexOfFanium: Int = getColumnIndexOrThrow(_stmt, "fanium")
        val _columnIndexOfColorHex: Int = getColumnIndexOrThrow(_stmt, "color_hex")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfSortName: Int = getColumnIndexOrThrow(_stmt, "sort_name")
        val _columnIndexOfColorPrimaryHex: Int = getColumnIndexOrThrow(_stmt, "color_primary_hex")
        val _columnIndexOfColorSecondaryHex: Int = getColumnIndexOrThrow(_stmt, "color_secondary_hex")
        val _result: Team?
        if (_stmt.step()) {
          val _tmpCbsId: String
          _tmpCbsId = _stmt.getText(_columnIndexOfCbsId)
          val _tmpStatsId: String?
          if (_stmt.isNull(_columnIndexOfStatsId)) {
            _tmpStatsId = null
          } else {
            _tmpStatsId = _stmt.getText(_columnIndexOfStatsId)
          }
          val _tmpLeagueInt: Int
          _tmpLeagueInt = _stmt.getLong(_columnIndexOfLeagueInt).toInt()
          val _tmpNickName: String?
          if (_stmt.isNull(_columnIndexOfNickName)) {
            _tmpNickName = null
          } else {
            _tmpNickName = _stmt.getText(_columnIndexOfNickName)
          }
          val _tmpMediumName: String?
          if (_stmt.isNull(_columnIndexOfMediumName)) {
            _tmpMediumName = null
          } else {
            _tmpMediumName = _stmt.getText(_columnIndexOfMediumName)
          }
          val _tmpShortName: String?
          if (_stmt.isNull(_columnIndexOfShortName)) {
            _tmpShortName = null
          } else {
            _tmpShortName = _stmt.getText(_columnIndexOfShortName)
          }
          val _tmpLocation: String?
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmpLocation = null
          } else {
            _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          }
          val _tmpCbsAbbrev: String?
          if (_stmt.isNull(_columnIndexOfCbsAbbrev)) {
            _tmpCbsAbbrev = null
          } else {
            _tmpCbsAbbrev = _stmt.getText(_columnIndexOfCbsAbbrev)
          }
          val _tmpConferenceId: Int
          _tmpConferenceId = _stmt.getLong(_columnIndexOfConferenceId).toInt()
          val _tmpFanium: String?
          if (_stmt.isNull(_columnIndexOfFanium)) {
            _tmpFanium = null
          } else {
            _tmpFanium = _stmt.getText(_columnIndexOfFanium)
          }
          val _tmpColorHex: String?
          if (_stmt.isNull(_columnIndexOfColorHex)) {
            _tmpColorHex = null
          } else {
            _tmpColorHex = _stmt.getText(_columnIndexOfColorHex)
          }
          val _tmpStatus: String?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          }
          val _tmpSortName: String?
          if (_stmt.isNull(_columnIndexOfSortName)) {
            _tmpSortName = null
          } else {
            _tmpSortName = _stmt.getText(_columnIndexOfSortName)
          }
          val _tmpColorPrimaryHex: String?
          if (_stmt.isNull(_columnIndexOfColorPrimaryHex)) {
            _tmpColorPrimaryHex = null
          } else {
            _tmpColorPrimaryHex = _stmt.getText(_columnIndexOfColorPrimaryHex)
          }
          val _tmpColorSecondaryHex: String?
          if (_stmt.isNull(_columnIndexOfColorSecondaryHex)) {
            _tmpColorSecondaryHex = null
          } else {
            _tmpColorSecondaryHex = _stmt.getText(_columnIndexOfColorSecondaryHex)
          }
          _result =
              Team(_tmpCbsId,_tmpStatsId,_tmpLeagueInt,_tmpNickName,_tmpMediumName,_tmpShortName,_tmpLocation,_tmpCbsAbbrev,_tmpConferenceId,_tmpFanium,_tmpColorHex,_tmpStatus,_tmpSortName,_tmpColorPrimaryHex,_tmpColorSecondaryHex)
        } else {
          // No row for this stats_id and league returns null.
          _result = null
        }
        // The Team or null becomes the method's return value via performBlocking.
        _result
      } finally {
        // Closed before performBlocking returns.
        _stmt.close()
      }
    }
  }

  /**
   * Case-insensitive abbreviation lookup within one league, returning the first match or null.
   */
  override fun getTeamByCbsAbbrev(cbsAbbrev: String?, leagueInt: Int): Team? {
    // COLLATE NOCASE applies to the cbs_abbrev comparison, so 'abc' matches a stored 'ABC'; only
    // ASCII letters are folded. COLLATE binds tighter than AND, so league_int = ? is still
    // compared normally.
    val _sql: String =
        "select * from teams where cbs_abbrev = ? COLLATE NOCASE and league_int = ? LIMIT 1"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // A null abbreviation binds NULL and therefore matches no row.
        if (cbsAbbrev == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, cbsAbbrev)
        }
        // The league value takes the second and last position.
        _argIndex = 2
        _stmt.bindLong(_argIndex, leagueInt.toLong())
        val _columnIndexOfCbsId: Int = getColumnIndexOrThrow(_stmt, "cbs_id")
        val _columnIndexOfStatsId: Int = getColumnIndexOrThrow(_stmt, "stats_id")
        val _columnIndexOfLeagueInt: Int = getColumnIndexOrThrow(_stmt, "league_int")
        val _columnIndexOfNickName: Int = getColumnIndexOrThrow(_stmt, "nick_name")
        val _columnIndexOfMediumName: Int = getColumnIndexOrThrow(_stmt, "medium_name")
        val _columnIndexOfShortName: Int = getColumnIndexOrThrow(_stmt, "short_name")
        val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
        val _columnIndexOfCbsAbbrev: Int = getColumnIndexOrThrow(_stmt, "cbs_abbrev")
        val _columnIndexOfConferenceId: Int = getColumnIndexOrThrow(_stmt, "conference_id")
        val _columnIndexOfFanium: Int = getColumnIndexOrThrow(_stmt, "fanium")
        val _columnIndexOfColorHex: Int = getColumnIndexOrThrow(_stmt, "color_hex")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfSortName: Int = getColumnIndexOrThrow(_stmt, "sort_name")
        val _columnIndexOfColorPrimaryHex: Int = getColumnIndexOrThrow(_stmt, "color_primary_hex")
        val _columnIndexOfColorSecondaryHex: Int = getColumnIndexOrThrow(_stmt, "color_secondary_hex")
        val _result: Team?
        if (_stmt.step()) {
          val _tmpCbsId: String
          _tmpCbsId = _stmt.getText(_columnIndexOfCbsId)
          val _tmpStatsId: String?
          if (_stmt.isNull(_columnIndexOfStatsId)) {
            _tmpStatsId = null
          } else {
            _tmpStatsId = _stmt.getText(_columnIndexOfStatsId)
          }
          val _tmpLeagueInt: Int
          _tmpLeagueInt = _stmt.getLong(_columnIndexOfLeagueInt).toInt()
          val _tmpNickName: String?
          if (_stmt.isNull(_columnIndexOfNickName)) {
            _tmpNickName = null
          } else {
            _tmpNickName = _stmt.getText(_columnIndexOfNickName)
          }
          val _tmpMediumName: String?
          if (_stmt.isNull(_columnIndexOfMediumName)) {
            _tmpMediumName = null
          } else {
            _tmpMediumName = _stmt.getText(_columnIndexOfMediumName)
          }
          val _tmpShortName: String?
          if (_stmt.isNull(_columnIndexOfShortName)) {
            _tmpShortName = null
          } else {
            _tmpShortName = _stmt.getText(_columnIndexOfShortName)
          }
          val _tmpLocation: String?
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmpLocation = null
          } else {
            _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          }
          val _tmpCbsAbbrev: String?
          if (_stmt.isNull(_columnIndexOfCbsAbbrev)) {
            _tmpCbsAbbrev = null
          } else {
            _tmpCbsAbbrev = _stmt.getText(_columnIndexOfCbsAbbrev)
          }
          val _tmpConferenceId: Int
          _tmpConferenceId = _stmt.getLong(_columnIndexOfConferenceId).toInt()
          val _tmpFanium: String?
          if (_stmt.isNull(_columnIndexOfFanium)) {
            _tmpFanium = null
          } else {
            _tmpFanium = _stmt.getText(_columnIndexOfFanium)
          }
          val _tmpColorHex: String?
          if (_stmt.isNull(_columnIndexOfColorHex)) {
            _tmpColorHex = null
          } else {
            _tmpColorHex = _stmt.getText(_columnIndexOfColorHex)
          }
          val _tmpStatus: String?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          }
          val _tmpSortName: String?
          if (_stmt.isNull(_columnIndexOfSortName)) {
            _tmpSortName = null
          } else {
            _tmpSortName = _stmt.getText(_columnIndexOfSortName)
          }
          val _tmpColorPrimaryHex: String?
          if (_stmt.isNull(_columnIndexOfColorPrimaryHex)) {
            _tmpColorPrimaryHex = null
          } else {
            _tmpColorPrimaryHex = _stmt.getText(_columnIndexOfColorPrimaryHex)
          }
          val _tmpColorSecondaryHex: String?
          if (_stmt.isNull(_columnIndexOfColorSecondaryHex)) {
            _tmpColorSecondaryHex = null
          } else {
            _tmpColorSecondaryHex = _stmt.getText(_columnIndexOfColorSecondaryHex)
          }
          _result =
              Team(_tmpCbsId,_tmpStatsId,_tmpLeagueInt,_tmpNickName,_tmpMediumName,_tmpShortName,_tmpLocation,_tmpCbsAbbrev,_tmpConferenceId,_tmpFanium,_tmpColorHex,_tmpStatus,_tmpSortName,_tmpColorPrimaryHex,_tmpColorSecondaryHex)
        } else {
          // No match in that league yields null.
          _result = null
        }
        // With LIMIT 1 and no ORDER BY, if two teams in the league share an abbreviation differing
        // only in case, which one is returned is not specified.
        _result
      } finally {
        // Releases the statement before returning.
        _stmt.close()
      }
    }
  }

  /**
   * Observes teams in one league whose cbs_abbrev is in the given list, returning every matching
   * row with no grouping or ordering.
   */
  override fun getTeamsByCbsAbbrevLiveData(cbsAbbrev: List<String>?, leagueInt: Int):
      LiveData<List<Team>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("select * from teams where cbs_abbrev in (")
    // A null list still needs a syntactically valid IN, so one placeholder is produced and later
    // bound as NULL, which matches nothing. An empty list gives 'in ()', which also matches
    // nothing.
    val _inputSize: Int = if (cbsAbbrev == null) 1 else cbsAbbrev.size
    appendPlaceholders(_stringBuilder, _inputSize)
    // The league placeholder follows the IN list, so its position depends on how many placeholders
    // were written before it.
    _stringBuilder.append(") COLLATE NOCASE and league_int = ")
    _stringBuilder.append("?")
    val _sql: String = _stringBuilder.toString()
    return __db.invalidationTracker.createLiveData(arrayOf("teams"), false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The null branch binds position 1 as NULL to fill the single placeholder created above;
        // otherwise the list fills positions 1 to size.
        if (cbsAbbrev == null) {
          _stmt.bindNull(_argIndex)
        } else {
          for (_item: String in cbsAbbrev) {
            val _tmp: String? = _item
            if (_tmp == null) {
              _stmt.bindNull(_argIndex)
            } else {
              _stmt.bindText(_argIndex, _tmp)
            }
            _argIndex++
          }
        }
        // The league position is reset from the placeholder count rather than taken from the loop
        // counter: a list of 2 puts leagueInt at 3, and a null list (one placeholder) puts it at
        // 2.
        _argIndex = 1 + _inputSize
        _stmt.bindLong(_argIndex, leagueInt.toLong())
        val _columnIndexOfCbsId: Int = getColumnIndexOrThrow(_stmt, "cbs_id")
        val _columnIndexOfStatsId: Int = getColumnIndexOrThrow(_stmt, "stats_id")
        val _columnIndexOfLeagueInt: Int = getColumnIndexOrThrow(_stmt, "league_int")
        val _columnIndexOfNickName: Int = getColumnIndexOrThrow(_stmt, "nick_name")
        val _columnIndexOfMediumName: Int = getColumnIndexOrThrow(_stmt, "medium_name")
        val _columnIndexOfShortName: Int = getColumnIndexOrThrow(_stmt, "short_name")
        val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
        val _columnIndexOfCbsAbbrev: Int = getColumnIndexOrThrow(_stmt, "cbs_abbrev")
        val _columnIndexOfConferenceId: Int = getColumnIndexOrThrow(_stmt, "conference_id")
        val _columnIndexOfFanium: Int = getColumnIndexOrThrow(_stmt, "fanium")
        val _columnIndexOfColorHex: Int = getColumnIndexOrThrow(_stmt, "color_hex")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfSortName: Int = getColumnIndexOrThrow(_stmt, "sort_name")
        val _columnIndexOfColorPrimaryHex: Int = getColumnIndexOrThrow(_stmt, "color_primary_hex")
        val _columnIndexOfColorSecondaryHex: Int = getColumnIndexOrThrow(_stmt, "color_secondary_hex")
        val _result: MutableList<Team> = mutableListOf()
        // Each matching row is mapped; an abbreviation stored twice in the league gives two Teams.
        while (_stmt.step()) {
          val _item_1: Team
          val _tmpCbsId: String
          _tmpCbsId = _stmt.getText(_columnIndexOfCbsId)
          val _tmpStatsId: String?
          if (_stmt.isNull(_columnIndexOfStatsId)) {
            _tmpStatsId = null
          } else {
            _tmpStatsId = _stmt.getText(_columnIndexOfStatsId)
          }
          val _tmpLeagueInt: Int
          _tmpLeagueInt = _stmt.getLong(_columnIndexOfLeagueInt).toInt()
          val _tmpNickName: String?
          if (_stmt.isNull(_columnIndexOfNickName)) {
            _tmpNickName = null
          } else {
            _tmpNickName = _stmt.getText(_columnIndexOfNickName)
          }
          val _tmpMediumName: String?
          if (_stmt.isNull(_columnIndexOfMediumName)) {
            _tmpMediumName = null
          } else {
            _tmpMediumName = _stmt.getText(_columnIndexOfMediumName)
          }
          val _tmpShortName: String?
          if (_stmt.isNull(_columnIndexOfShortName)) {
            _tmpShortName = null
          } else {
            _tmpShortName = _stmt.getText(_columnIndexOfShortName)
          }
          val _tmpLocation: String?
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmpLocation = null
          } else {
            _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          }
          val _tmpCbsAbbrev: String?
          if (_stmt.isNull(_columnIndexOfCbsAbbrev)) {
            _tmpCbsAbbrev = null
          } else {
            _tmpCbsAbbrev = _stmt.getText(_columnIndexOfCbsAbbrev)
          }
          val _tmpConferenceId: Int
          _tmpConferenceId = _stmt.getLong(_columnIndexOfConferenceId).toInt()
          val _tmpFanium: String?
          if (_stmt.isNull(_columnIndexOfFanium)) {
            _tmpFanium = null
          } else {
            _tmpFanium = _stmt.getText(_columnIndexOfFanium)
          }
          val _tmpColorHex: String?
          if (_stmt.isNull(_columnIndexOfColorHex)) {
            _tmpColorHex = null
          } else {
            _tmpColorHex = _stmt.getText(_columnIndexOfColorHex)
          }
          val _tmpStatus: String?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          }
          val _tmpSortName: String?
          if (_stmt.isNull(_columnIndexOfSortName)) {
            _tmpSortName = null
          } else {
            _tmpSortName = _stmt.getText(_columnIndexOfSortName)
          }
          val _tmpColorPrimaryHex: String?
          if (_stmt.isNull(_columnIndexOfColorPrimaryHex)) {
            _tmpColorPrimaryHex = null
          } else {
            _tmpColorPrimaryHex = _stmt.getText(_columnIndexOfColorPrimaryHex)
          }
          val _tmpColorSecondaryHex: String?
          if (_stmt.isNull(_columnIndexOfColorSecondaryHex)) {
            _tmpColorSecondaryHex = null
          } else {
            _tmpColorSecondaryHex = _stmt.getText(_columnIndexOfColorSecondaryHex)
          }
          _item_1 =
              Team(_tmpCbsId,_tmpStatsId,_tmpLeagueInt,_tmpNickName,_tmpMediumName,_tmpShortName,_tmpLocation,_tmpCbsAbbrev,_tmpConferenceId,_tmpFanium,_tmpColorHex,_tmpStatus,_tmpSortName,_tmpColorPrimaryHex,_tmpColorSecondaryHex)
          _result.add(_item_1)
        }
        // The list reflects the table at this evaluation and is rebuilt after each teams write.
        _result
      } finally {
        // Each rerun prepares and closes its own statement.
        _stmt.close()
      }
    }
  }

  /**
   * Case-insensitive location lookup within one league. With LIMIT 1 and no ORDER BY, when two
   * teams in the same league share a location, the one returned is not specified.
   */
  override fun getTeamByLocation(location: String?, leagueInt: Int): Team? {
    // COLLATE NOCASE folds ASCII case on the location comparison, so 'north' matches a stored
    // 'North'; league_int is still compared exactly.
    val _sql: String =
        "select * from teams where location = ? COLLATE NOCASE and league_int = ? LIMIT 1"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // A null location binds NULL and so never matches, giving a null result.
        if (location == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, location)
        }
        // League at position 2, after the location value.
        _argIndex = 2
        _stmt.bindLong(_argIndex, leagueInt.toLong())
        val _columnIndexOfCbsId: Int = getColumnIndexOrThrow(_stmt, "cbs_id")
        val _columnIndexOfStatsId: Int = getColumnIndexOrThrow(_stmt, "stats_id")
        val _columnIndexOfLeagueInt: Int = getColumnIndexOrThrow(_stmt, "league_int")
        val _columnIndexOfNickName: Int = getColumnIndexOrThrow(_stmt, "nick_name")
        val _columnIndexOfMediumName: Int = getColumnIndexOrThrow(_stmt, "medium_name")
        val _columnIndexOfShortName: Int = getColumnIndexOrThrow(_stmt, "short_name")
        val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
        val _columnIndexOfCbsAbbrev: Int = getColumnIndexOrThrow(_stmt, "cbs_abbrev")
        val _columnIndexOfConferenceId: Int = getColumnIndexOrThrow(_stmt, "conference_id")
        val _columnIndexOfFanium: Int = getColumnIndexOrThrow(_stmt, "fanium")
        val _columnIndexOfColorHex: Int = getColumnIndexOrThrow(_stmt, "color_hex")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfSortName: Int = getColumnIndexOrThrow(_stmt, "sort_name")
        val _columnIndexOfColorPrimaryHex: Int = getColumnIndexOrThrow(_stmt, "color_primary_hex")
        val _columnIndexOfColorSecondaryHex: Int = getColumnIndexOrThrow(_stmt, "color_secondary_hex")
        val _result: Team?
        if (_stmt.step()) {
          val _tmpCbsId: String
          _tmpCbsId = _stmt.getText(_columnIndexOfCbsId)
          val _tmpStatsId: String?
          if (_stmt.isNull(_columnIndexOfStatsId)) {
            _tmpStatsId = null
          } else {
            _tmpStatsId = _stmt.getText(_columnIndexOfStatsId)
          }
          val _tmpLeagueInt: Int
          // Matches leagueInt, since the WHERE clause required it.
          _tmpLeagueInt = _stmt.getLong(_columnIndexOfLeagueInt).toInt()
          val _tmpNickName: String?
          if (_stmt.isNull(_columnIndexOfNickName)) {
            _tmpNickName = null
          } else {
            _tmpNickName = _stmt.getText(_columnIndexOfNickName)
          }
          val _tmpMediumName: String?
          if (_stmt.isNull(_columnIndexOfMediumName)) {
            _tmpMediumName = null
          } else {
            _tmpMediumName = _stmt.getText(_columnIndexOfMediumName)
          }
          val _tmpShortName: String?
          if (_stmt.isNull(_columnIndexOfShortName)) {
            _tmpShortName = null
          } else {
            _tmpShortName = _stmt.getText(_columnIndexOfShortName)
          }
          val _tmpLocation: String?
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmpLocation = null
          } else {
            _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          }
          val _tmpCbsAbbrev: String?
          if (_stmt.isNull(_columnIndexOfCbsAbbrev)) {
            _tmpCbsAbbrev = null
          } else {
            _tmpCbsAbbrev = _stmt.getText(_columnIndexOfCbsAbbrev)
          }
          val _tmpConferenceId: Int
          _tmpConferenceId = _stmt.getLong(_columnIndexOfConferenceId).toInt()
          val _tmpFanium: String?
          if (_stmt.isNull(_columnIndexOfFanium)) {
            _tmpFanium = null
          } else {
            _tmpFanium = _stmt.getText(_columnIndexOfFanium)
          }
          val _tmpColorHex: String?
          if (_stmt.isNull(_columnIndexOfColorHex)) {
            _tmpColorHex = null
          } else {
            _tmpColorHex = _stmt.getText(_columnIndexOfColorHex)
          }
          val _tmpStatus: String?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          }
          val _tmpSortName: String?
          if (_stmt.isNull(_columnIndexOfSortName)) {
            _tmpSortName = null
          } else {
            _tmpSortName = _stmt.getText(_columnIndexOfSortName)
          }
          val _tmpColorPrimaryHex: String?
          if (_stmt.isNull(_columnIndexOfColorPrimaryHex)) {
            _tmpColorPrimaryHex = null
          } else {
            _tmpColorPrimaryHex = _stmt.getText(_columnIndexOfColorPrimaryHex)
          }
          val _tmpColorSecondaryHex: String?
          if (_stmt.isNull(_columnIndexOfColorSecondaryHex)) {
            _tmpColorSecondaryHex = null
          } else {
            _tmpColorSecondaryHex = _stmt.getText(_columnIndexOfColorSecondaryHex)
          }
          _result =
              Team(_tmpCbsId,_tmpStatsId,_tmpLeagueInt,_tmpNickName,_tmpMediumName,_tmpShortName,_tmpLocation,_tmpCbsAbbrev,_tmpConferenceId,_tmpFanium,_tmpColorHex,_tmpStatus,_tmpSortName,_tmpColorPrimaryHex,_tmpColorSecondaryHex)
        } else {
          // Returns null when no team in the league has that location.
          _result = null
        }
        // The Team or null becomes this method's result.
        _result
      } finally {
        // Closed before the result is handed back.
        _stmt.close()
      }
    }
  }

  /**
   * Observed single team by cbs_id, rerun whenever the teams table changes. When no row matches,
   * the value delivered to observers is null, so observers must handle null even though the
   * declared type is LiveData<Team>.
   */
  override fun getTeamLiveDataByCbsId(cbsId: String?): LiveData<Team> {
    val _sql: String = "select * from teams where cbs_id = ? limit 1"
    // Watches only the teams table; the bound cbsId is fixed for the lifetime of this LiveData.
    return __db.invalidationTracker.createLiveData(arrayOf("teams"), false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // A null cbsId binds NULL, so the LiveData only ever delivers null.
        if (cbsId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, cbsId)
        }
        val _columnIndexOfCbsId: Int = getColumnIndexOrThrow(_stmt, "cbs_id")
        val _columnIndexOfStatsId: Int = getColumnIndexOrThrow(_stmt, "stats_id")
        val _columnIndexOfLeagueInt: Int = getColumnIndexOrThrow(_stmt, "league_int")
        val _columnIndexOfNickName: Int = getColumnIndexOrThrow(_stmt, "nick_name")
        val _columnIndexOfMediumName: Int = getColumnIndexOrThrow(_stmt, "medium_name")
        val _columnIndexOfShortName: Int = getColumnIndexOrThrow(_stmt, "short_name")
        val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
        val _columnIndexOfCbsAbbrev: Int = getColumnIndexOrThrow(_stmt, "cbs_abbrev")
        val _columnIndexOfConferenceId: Int = getColumnIndexOrThrow(_stmt, "conference_id")
        val _columnIndexOfFanium: Int = getColumnIndexOrThrow(_stmt, "fanium")
        val _columnIndexOfColorHex: Int = getColumnIndexOrThrow(_stmt, "color_hex")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfSortName: Int = getColumnIndexOrThrow(_stmt, "sort_name")
        val _columnIndexOfColorPrimaryHex: Int = getColumnIndexOrThrow(_stmt, "color_primary_hex")
        val _columnIndexOfColorSecondaryHex: Int = getColumnIndexOrThrow(_stmt, "color_secondary_hex")
        // Holds the mapped Team for this evaluation, or null when the row is missing.
        val _result: Team?
        if (_stmt.step()) {
          val _tmpCbsId: String
          _tmpCbsId = _stmt.getText(_columnIndexOfCbsId)
          val _tmpStatsId: String?
          if (_stmt.isNull(_columnIndexOfStatsId)) {
            _tmpStatsId = null
          } else {
            _tmpStatsId = _stmt.getText(_columnIndexOfStatsId)
          }
          val _tmpLeagueInt: Int
          _tmpLeagueInt = _stmt.getLong(_columnIndexOfLeagueInt).toInt()
          val _tmpNickName: String?
          if (_stmt.isNull(_columnIndexOfNickName)) {
            _tmpNickName = null
          } else {
            _tmpNickName = _stmt.getText(_columnIndexOfNickName)
          }
          val _tmpMediumName: String?
          if (_stmt.isNull(_columnIndexOfMediumName)) {
            _tmpMediumName = null
          } else {
            _tmpMediumName = _stmt.getText(_columnIndexOfMediumName)
          }
          val _tmpShortName: String?
          if (_stmt.isNull(_columnIndexOfShortName)) {
            _tmpShortName = null
          } else {
            _tmpShortName = _stmt.getText(_columnIndexOfShortName)
          }
          val _tmpLocation: String?
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmpLocation = null
          } else {
            _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          }
          val _tmpCbsAbbrev: String?
          if (_stmt.isNull(_columnIndexOfCbsAbbrev)) {
            _tmpCbsAbbrev = null
          } else {
            _tmpCbsAbbrev = _stmt.getText(_columnIndexOfCbsAbbrev)
          }
          val _tmpConferenceId: Int
          _tmpConferenceId = _stmt.getLong(_columnIndexOfConferenceId).toInt()
          val _tmpFanium: String?
          if (_stmt.isNull(_columnIndexOfFanium)) {
            _tmpFanium = null
          } else {
            _tmpFanium = _stmt.getText(_columnIndexOfFanium)
          }
          val _tmpColorHex: String?
          if (_stmt.isNull(_columnIndexOfColorHex)) {
            _tmpColorHex = null
          } else {
            _tmpColorHex = _stmt.getText(_columnIndexOfColorHex)
          }
          val _tmpStatus: String?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          }
          val _tmpSortName: String?
          if (_stmt.isNull(_columnIndexOfSortName)) {
            _tmpSortName = null
          } else {
            _tmpSortName = _stmt.getText(_columnIndexOfSortName)
          }
          val _tmpColorPrimaryHex: String?
          if (_stmt.isNull(_columnIndexOfColorPrimaryHex)) {
            _tmpColorPrimaryHex = null
          } else {
            _tmpColorPrimaryHex = _stmt.getText(_columnIndexOfColorPrimaryHex)
          }
          val _tmpColorSecondaryHex: String?
          if (_stmt.isNull(_columnIndexOfColorSecondaryHex)) {
            _tmpColorSecondaryHex = null
          } else {
            _tmpColorSecondaryHex = _stmt.getText(_columnIndexOfColorSecondaryHex)
          }
          _result =
              Team(_tmpCbsId,_tmpStatsId,_tmpLeagueInt,_tmpNickName,_tmpMediumName,_tmpShortName,_tmpLocation,_tmpCbsAbbrev,_tmpConferenceId,_tmpFanium,_tmpColorHex,_tmpStatus,_tmpSortName,_tmpColorPrimaryHex,_tmpColorSecondaryHex)
        } else {
          // A team deleted after observation started makes the next rerun deliver null.
          _result = null
        }
        // This value is delivered to observers after each evaluation.
        _result
      } finally {
        // Released per evaluation; nothing stays open between reruns.
        _stmt.close()
      }
    }
  }

  /**
   * Text search over six name-like columns among teams with status 'C', one row per cbs_id,
   * ordered by sort_name ignoring ASCII case. searchTerm is bound unchanged to every LIKE, so any
   * wildcards must already be in it: 'bo%' matches names starting with bo, while 'bo' alone
   * matches only a column equal to 'bo', ignoring ASCII case.
   */
  override fun filterTeams(searchTerm: String?): List<Team> {
    // A row qualifies if any one of the six columns matches; a NULL column simply fails its own
    // LIKE without excluding the row. group by cbs_id then keeps one row per cbs_id, so a team
    // stored in several leagues appears once.
    val _sql: String =
        "select * from teams where status = 'C' and (sort_name like ? or medium_name like ? or nick_name like ? or location like ? or cbs_abbrev like ? or short_name like ?) group by cbs_id order by sort_name collate nocase"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The same term fills all six placeholders, positions 1 to 6, in the order sort_name,
        // medium_name, nick_name, location, cbs_abbrev, short_name.
        var _argIndex: Int = 1
        // A null term binds NULL to every LIKE; x LIKE NULL is never true, so a null search
        // returns an empty list.
        if (searchTerm == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, searchTerm)
        }
        // Each following position repeats the same null-or-text choice for the next column of the
        // OR group.
        _argIndex = 2
        if (searchTerm == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, searchTerm)
        }
        _argIndex = 3
        if (searchTerm == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, searchTerm)
        }
        _argIndex = 4
        if (searchTerm == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, searchTerm)
        }
        _argIndex = 5
        if (searchTerm == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, searchTerm)
        }
        _argIndex = 6
        if (searchTerm == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, searchTerm)
        }
        val _columnIndexOfCbsId: Int = getColumnIndexOrThrow(_stmt, "cbs_id")
        val _columnIndexOfStatsId: Int = getColumnIndexOrThrow(_stmt, "stats_id")
        val _columnIndexOfLeagueInt: Int = getColumnIndexOrThrow(_stmt, "league_int")
        val _columnIndexOfNickName: Int = getColumnIndexOrThrow(_stmt, "nick_name")
        val _columnIndexOfMediumName: Int = getColumnIndexOrThrow(_stmt, "medium_name")
        val _columnIndexOfShortName: Int = getColumnIndexOrThrow(_stmt, "short_name")
        val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
        val _columnIndexOfCbsAbbrev: Int = getColumnIndexOrThrow(_stmt, "cbs_abbrev")
        val _columnIndexOfConferenceId: Int = getColumnIndexOrThrow(_stmt, "conference_id")
        val _columnIndexOfFanium: Int = getColumnIndexOrThrow(_stmt, "fanium")
        val _columnIndexOfColorHex: Int = getColumnIndexOrThrow(_stmt, "color_hex")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfSortName: Int = getColumnIndexOrThrow(_stmt, "sort_name")
        val _columnIndexOfColorPrimaryHex: Int = getColumnIndexOrThrow(_stmt, "color_primary_hex")
        val _columnIndexOfColorSecondaryHex: Int = getColumnIndexOrThrow(_stmt, "color_secondary_hex")
        // Empty when no status 'C' row matches any of the six columns.
        val _result: MutableList<Team> = mutableListOf()
        // Rows arrive already grouped and sorted by sort_name, so appending in step order keeps
        // the ORDER BY order.
        while (_stmt.step()) {
          val _item: Team
          val _tmpCbsId: String
          _tmpCbsId = _stmt.getText(_columnIndexOfCbsId)
          val _tmpStatsId: String?
          if (_stmt.isNull(_columnIndexOfStatsId)) {
            _tmpStatsId = null
          } else {
            _tmpStatsId = _stmt.getText(_columnIndexOfStatsId)
          }
          val _tmpLeagueInt: Int
          _tmpLeagueInt = _stmt.getLong(_columnIndexOfLeagueInt).toInt()
          val _tmpNickName: String?
          if (_stmt.isNull(_columnIndexOfNickName)) {
            _tmpNickName = null
          } else {
            _tmpNickName = _stmt.getText(_columnIndexOfNickName)
          }
          val _tmpMediumName: String?
          if (_stmt.isNull(_columnIndexOfMediumName)) {
            _tmpMediumName = null
          } else {
            _tmpMediumName = _stmt.getText(_columnIndexOfMediumName)
          }
          val _tmpShortName: String?
          if (_stmt.isNull(_columnIndexOfShortName)) {
            _tmpShortName = null
          } else {
            _tmpShortName = _stmt.getText(_columnIndexOfShortName)
          }
          val _tmpLocation: String?
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmpLocation = null
          } else {
            _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          }
          val _tmpCbsAbbrev: String?
          if (_stmt.isNull(_columnIndexOfCbsAbbrev)) {
            _tmpCbsAbbrev = null
          } else {
            _tmpCbsAbbrev = _stmt.getText(_columnIndexOfCbsAbbrev)
          }
          val _tmpConferenceId: Int
          _tmpConferenceId = _stmt.getLong(_columnIndexOfConferenceId).toInt()
          val _tmpFanium: String?
          if (_stmt.isNull(_columnIndexOfFanium)) {
            _tmpFanium = null
          } else {
            _tmpFanium = _stmt.getText(_columnIndexOfFanium)
          }
          val _tmpColorHex: String?
          if (_stmt.isNull(_columnIndexOfColorHex)) {
            _tmpColorHex = null
          } else {
            _tmpColorHex = _stmt.getText(_columnIndexOfColorHex)
          }
          val _tmpStatus: String?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          }
          val _tmpSortName: String?
          if (_stmt.isNull(_columnIndexOfSortName)) {
            _tmpSortName = null
          } else {
            _tmpSortName = _stmt.getText(_columnIndexOfSortName)
          }
          val _tmpColorPrimaryHex: String?
          if (_stmt.isNull(_columnIndexOfColorPrimaryHex)) {
            _tmpColorPrimaryHex = null
          } else {
            _tmpColorPrimaryHex = _stmt.getText(_columnIndexOfColorPrimaryHex)
          }
          val _tmpColorSecondaryHex: String?
          if (_stmt.isNull(_columnIndexOfColorSecondaryHex)) {
            _tmpColorSecondaryHex = null
          } else {
            _tmpColorSecondaryHex = _stmt.getText(_columnIndexOfColorSecondaryHex)
          }
          _item =
              Team(_tmpCbsId,_tmpStatsId,_tmpLeagueInt,_tmpNickName,_tmpMediumName,_tmpShortName,_tmpLocation,_tmpCbsAbbrev,_tmpConferenceId,_tmpFanium,_tmpColorHex,_tmpStatus,_tmpSortName,_tmpColorPrimaryHex,_tmpColorSecondaryHex)
          _result.add(_item)
        }
        // Sorted by sort_name ignoring ASCII case; grouped rows with a NULL sort_name come first.
        _result
      } finally {
        // Releases the statement before returning the results.
        _stmt.close()
      }
    }
  }

  /**
   * Observed form of filterTeams with identical SQL and binding. The term is fixed when this
   * method is called, so new search text needs a new LiveData.
   */
  override fun filterTeamsLiveData(searchTerm: String?): LiveData<List<Team>> {
    val _sql: String =
        "select * from teams where status = 'C' and (sort_name like ? or medium_name like ? or nick_name like ? or location like ? or cbs_abbrev like ? or short_name like ?) group by cbs_id order by sort_name collate nocase"
    // Any write to teams reruns the search with the same captured term.
    return __db.invalidationTracker.createLiveData(arrayOf("teams"), false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Positions 1 to 6 all receive searchTerm, exactly as in filterTeams.
        var _argIndex: Int = 1
        if (searchTerm == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, searchTerm)
        }
        _argIndex = 2
        if (searchTerm == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, searchTerm)
        }
        _argIndex = 3
        if (searchTerm == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, searchTerm)
        }
        _argIndex = 4
        if (searchTerm == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, searchTerm)
        }
        _argIndex = 5
        if (searchTerm == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, searchTerm)
        }
        _argIndex = 6
        if (searchTerm == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, searchTerm)
        }
        // Resolved on every evaluation, since each rerun prepares a fresh statement.
        val _columnIndexOfCbsId: Int = getColumnIndexOrThrow(_stmt, "cbs_id")
        val _columnIndexOfStatsId: Int = getColumnIndexOrThrow(_stmt, "stats_id")
        val _columnIndexOfLeagueInt: Int = getColumnIndexOrThrow(_stmt, "league_int")
        val _columnIndexOfNickName: Int = getColumnIndexOrThrow(_stmt, "nick_name")
        val _columnIndexOfMediumName: Int = getColumnIndexOrThrow(_stmt, "medium_name")
        val _columnIndexOfShortName: Int = getColumnIndexOrThrow(_stmt, "short_name")
        val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
        val _columnIndexOfCbsAbbrev: Int = getColumnIndexOrThrow(_stmt, "cbs_abbrev")
        val _columnIndexOfConferenceId: Int = getColumnIndexOrThrow(_stmt, "conference_id")
        val _columnIndexOfFanium: Int = getColumnIndexOrThrow(_stmt, "fanium")
        val _columnIndexOfColorHex: Int = getColumnIndexOrThrow(_stmt, "color_hex")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfSortName: Int = getColumnIndexOrThrow(_stmt, "sort_name")
        val _columnIndexOfColorPrimaryHex: Int = getColumnIndexOrThrow(_stmt, "color_primary_hex")
        val _columnIndexOfColorSecondaryHex: Int = getColumnIndexOrThrow(_stmt, "color_secondary_hex")
        val _result: MutableList<Team> = mutableListOf()
        // One Team per grouped cbs_id, in sort_name order.
        while (_stmt.step()) {
          val _item: Team
          val _tmpCbsId: String
          _tmpCbsId = _stmt.getText(_columnIndexOfCbsId)
          val _tmpStatsId: String?
          if (_stmt.isNull(_columnIndexOfStatsId)) {
            _tmpStatsId = null
          } else {
            _tmpStatsId = _stmt.getText(_columnIndexOfStatsId)
          }
          val _tmpLeagueInt: Int
          _tmpLeagueInt = _stmt.getLong(_columnIndexOfLeagueInt).toInt()
          val _tmpNickName: String?
          if (_stmt.isNull(_columnIndexOfNickName)) {
            _tmpNickName = null
          } else {
            _tmpNickName = _stmt.getText(_columnIndexOfNickName)
          }
          val _tmpMediumName: String?
          if (_stmt.isNull(_columnIndexOfMediumName)) {
            _tmpMediumName = null
          } else {
            _tmpMediumName = _stmt.getText(_columnIndexOfMediumName)
          }
          val _tmpShortName: String?
          if (_stmt.isNull(_columnIndexOfShortName)) {
            _tmpShortName = null
          } else {
            _tmpShortName = _stmt.getText(_columnIndexOfShortName)
          }
          val _tmpLocation: String?
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmpLocation = null
          } else {
            _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          }
          val _tmpCbsAbbrev: String?
          if (_stmt.isNull(_columnIndexOfCbsAbbrev)) {
            _tmpCbsAbbrev = null
          } else {
            _tmpCbsAbbrev = _stmt.getText(_columnIndexOfCbsAbbrev)
          }
          val _tmpConferenceId: Int
          _tmpConferenceId = _stmt.getLong(_columnIndexOfConferenceId).toInt()
          val _tmpFanium: String?
          if (_stmt.isNull(_columnIndexOfFanium)) {
            _tmpFanium = null
          } else {
            _tmpFanium = _stmt.getText(_columnIndexOfFanium)
          }
          val _tmpColorHex: String?
          if (_stmt.isNull(_columnIndexOfColorHex)) {
            _tmpColorHex = null
          } else {
            _tmpColorHex = _stmt.getText(_columnIndexOfColorHex)
          }
          val _tmpStatus: String?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          }
          val _tmpSortName: String?
          if (_stmt.isNull(_columnIndexOfSortName)) {
            _tmpSortName = null
          } else {
            _tmpSortName = _stmt.getText(_columnIndexOfSortName)
          }
          val _tmpColorPrimaryHex: String?
          if (_stmt.isNull(_columnIndexOfColorPrimaryHex)) {
            _tmpColorPrimaryHex = null
          } else {
            _tmpColorPrimaryHex = _stmt.getText(_columnIndexOfColorPrimaryHex)
          }
          val _tmpColorSecondaryHex: String?
          if (_stmt.isNull(_columnIndexOfColorSecondaryHex)) {
            _tmpColorSecondaryHex = null
          } else {
            _tmpColorSecondaryHex = _stmt.getText(_columnIndexOfColorSecondaryHex)
          }
          _item =
              Team(_tmpCbsId,_tmpStatsId,_tmpLeagueInt,_tmpNickName,_tmpMediumName,_tmpShortName,_tmpLocation,_tmpCbsAbbrev,_tmpConferenceId,_tmpFanium,_tmpColorHex,_tmpStatus,_tmpSortName,_tmpColorPrimaryHex,_tmpColorSecondaryHex)
          _result.add(_item)
        }
        // Each emission is a new list reflecting the table after the latest change.
        _result
      } finally {
        // Closed per evaluation.
        _stmt.close()
      }
    }
  }

  /**
   * Observed one-row-per-cbs_id lookup taking a List; duplicate entries add placeholders but not
   * rows, and no status or league filter is applied.
   */
  override fun getTeamsLiveDataByCbsIds(cbsIds: List<String>): LiveData<List<Team>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("select * from teams where cbs_id in (")
    val _inputSize: Int = cbsIds.size
    // List size, duplicates included, sets the number of placeholders.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") group by cbs_id")
    val _sql: String = _stringBuilder.toString()
    // The list is captured along with the SQL; it must keep the same size while observed, since
    // every rerun binds its elements again against a placeholder count fixed now.
    return __db.invalidationTracker.createLiveData(arrayOf("teams"), false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Elements bind in list order, starting at position 1.
        for (_item: String in cbsIds) {
          val _tmp: String? = _item
          if (_tmp == null) {
            _stmt.bindNull(_argIndex)
          } else {
            _stmt.bindText(_argIndex, _tmp)
          }
          _argIndex++
        }
        val _columnIndexOfCbsId: Int = getColumnIndexOrThrow(_stmt, "cbs_id")
        val _columnIndexOfStatsId: Int = getColumnIndexOrThrow(_stmt, "stats_id")
        val _columnIndexOfLeagueInt: Int = getColumnIndexOrThrow(_stmt, "league_int")
        val _columnIndexOfNickName: Int = getColumnIndexOrThrow(_stmt, "nick_name")
        val _columnIndexOfMediumName: Int = getColumnIndexOrThrow(_stmt, "medium_name")
        val _columnIndexOfShortName: Int = getColumnIndexOrThrow(_stmt, "short_name")
        val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
        val _columnIndexOfCbsAbbrev: Int = getColumnIndexOrThrow(_stmt, "cbs_abbrev")
        val _columnIndexOfConferenceId: Int = getColumnIndexOrThrow(_stmt, "conference_id")
        val _columnIndexOfFanium: Int = getColumnIndexOrThrow(_stmt, "fanium")
        val _columnIndexOfColorHex: Int = getColumnIndexOrThrow(_stmt, "color_hex")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfSortName: Int = getColumnIndexOrThrow(_stmt, "sort_name")
        val _columnIndexOfColorPrimaryHex: Int = getColumnIndexOrThrow(_stmt, "color_primary_hex")
        val _columnIndexOfColorSecondaryHex: Int = getColumnIndexOrThrow(_stmt, "color_secondary_hex")
        val _result: MutableList<Team> = mutableListOf()
        // A cbs_id in several leagues still maps to one Team here, with an unspecified league_int.
        while (_stmt.step()) {
          val _item_1: Team
          val _tmpCbsId: String
          _tmpCbsId = _stmt.getText(_columnIndexOfCbsId)
          val _tmpStatsId: String?
          if (_stmt.isNull(_columnIndexOfStatsId)) {
            _tmpStatsId = null
          } else {
            _tmpStatsId = _stmt.getText(_columnIndexOfStatsId)
          }
          val _tmpLeagueInt: Int
          _tmpLeagueInt = _stmt.getLong(_columnIndexOfLeagueInt).toInt()
          val _tmpNickName: String?
          if (_stmt.isNull(_columnIndexOfNickName)) {
            _tmpNickName = null
          } else {
            _tmpNickName = _stmt.getText(_columnIndexOfNickName)
          }
          val _tmpMediumName: String?
          if (_stmt.isNull(_columnIndexOfMediumName)) {
            _tmpMediumName = null
          } else {
            _tmpMediumName = _stmt.getText(_columnIndexOfMediumName)
          }
          val _tmpShortName: String?
          if (_stmt.isNull(_columnIndexOfShortName)) {
            _tmpShortName = null
          } else {
            _tmpShortName = _stmt.getText(_columnIndexOfShortName)
          }
          val _tmpLocation: String?
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmpLocation = null
          } else {
            _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          }
          val _tmpCbsAbbrev: String?
          if (_stmt.isNull(_columnIndexOfCbsAbbrev)) {
            _tmpCbsAbbrev = null
          } else {
            _tmpCbsAbbrev = _stmt.getText(_columnIndexOfCbsAbbrev)
          }
          val _tmpConferenceId: Int
          _tmpConferenceId = _stmt.getLong(_columnIndexOfConferenceId).toInt()
          val _tmpFanium: String?
          if (_stmt.isNull(_columnIndexOfFanium)) {
            _tmpFanium = null
          } else {
            _tmpFanium = _stmt.getText(_columnIndexOfFanium)
          }
          val _tmpColorHex: String?
          if (_stmt.isNull(_columnIndexOfColorHex)) {
            _tmpColorHex = null
          } else {
            _tmpColorHex = _stmt.getText(_columnIndexOfColorHex)
          }
          val _tmpStatus: String?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          }
          val _tmpSortName: String?
          if (_stmt.isNull(_columnIndexOfSortName)) {
            _tmpSortName = null
          } else {
            _tmpSortName = _stmt.getText(_columnIndexOfSortName)
          }
          val _tmpColorPrimaryHex: String?
          if (_stmt.isNull(_columnIndexOfColorPrimaryHex)) {
            _tmpColorPrimaryHex = null
          } else {
            _tmpColorPrimaryHex = _stmt.getText(_columnIndexOfColorPrimaryHex)
          }
          val _tmpColorSecondaryHex: String?
          if (_stmt.isNull(_columnIndexOfColorSecondaryHex)) {
            _tmpColorSecondaryHex = null
          } else {
            _tmpColorSecondaryHex = _stmt.getText(_columnIndexOfColorSecondaryHex)
          }
          _item_1 =
              Team(_tmpCbsId,_tmpStatsId,_tmpLeagueInt,_tmpNickName,_tmpMediumName,_tmpShortName,_tmpLocation,_tmpCbsAbbrev,_tmpConferenceId,_tmpFanium,_tmpColorHex,_tmpStatus,_tmpSortName,_tmpColorPrimaryHex,_tmpColorSecondaryHex)
          _result.add(_item_1)
        }
        // Delivered to observers; ids with no stored row are simply missing from it.
        _result
      } finally {
        // Released at the end of each evaluation.
        _stmt.close()
      }
    }
  }

  /**
   * Observes status 'C' teams that belong to either of two leagues and whose cbs_id is in the
   * list. There is no grouping, so a cbs_id stored in both leagues yields two Teams, one per
   * league.
   */
  override fun getDraftTeamsByLeagueIntAndCbsIds(
    draftLeagueInt: Int,
    collegeLeagueInt: Int,
    cbsIds: List<String>?,
  ): LiveData<List<Team>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    // The parentheses around the two league tests keep OR from binding looser than the AND
    // clauses. Without them, any row of draftLeagueInt would match whatever its cbs_id and status.
    _stringBuilder.append("select * from teams where (league_int = ")
    _stringBuilder.append("?")
    _stringBuilder.append(" or league_int = ")
    _stringBuilder.append("?")
    _stringBuilder.append(") and cbs_id in (")
    // A null list still needs one placeholder so that 'in ()' is not the only option; it is bound
    // as NULL and matches nothing. An empty list gives 'in ()', which also matches nothing.
    val _inputSize: Int = if (cbsIds == null) 1 else cbsIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    // The status filter comes after the IN list and adds no placeholder.
    _stringBuilder.append(") and status = 'C'")
    val _sql: String = _stringBuilder.toString()
    return __db.invalidationTracker.createLiveData(arrayOf("teams"), false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // draftLeagueInt takes position 1 and collegeLeagueInt position 2, in the order their ?
        // marks were appended.
        _stmt.bindLong(_argIndex, draftLeagueInt.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, collegeLeagueInt.toLong())
        // Ids start at position 3 because the two league placeholders come first: with ids [X, Y],
        // X binds at 3 and Y at 4. A null list binds NULL at 3 and returns nothing.
        _argIndex = 3
        if (cbsIds == null) {
          _stmt.bindNull(_argIndex)
        } else {
          for (_item: String in cbsIds) {
            val _tmp: String? = _item
            if (_tmp == null) {
              _stmt.bindNull(_argIndex)
            } else {
              _stmt.bindText(_argIndex, _tmp)
            }
            // Moves to the next position, so the last id of a list of n lands at n + 2.
            _argIndex++
          }
        }
        val _columnIndexOfCbsId: Int = getColumnIndexOrThrow(_stmt, "cbs_id")
        val _columnIndexOfStatsId: Int = getColumnIndexOrThrow(_stmt, "stats_id")
        val _columnIndexOfLeagueInt: Int = getColumnIndexOrThrow(_stmt, "league_int")
        val _columnIndexOfNickName: Int = getColumnIndexOrThrow(_stmt, "nick_name")
        val _columnIndexOfMediumName: Int = getColumnIndexOrThrow(_stmt, "medium_name")
        val _columnIndexOfShortName: Int = getColumnIndexOrThrow(_stmt, "short_name")
        val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
        val _columnIndexOfCbsAbbrev: Int = getColumnIndexOrThrow(_stmt, "cbs_abbrev")
        val _columnIndexOfConferenceId: Int = getColumnIndexOrThrow(_stmt, "conference_id")
        val _columnIndexOfFanium: Int = getColumnIndexOrThrow(_stmt, "fanium")
        val _columnIndexOfColorHex: Int = getColumnIndexOrThrow(_stmt, "color_hex")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfSortName: Int = getColumnIndexOrThrow(_stmt, "sort_name")
        val _columnIndexOfColorPrimaryHex: Int = getColumnIndexOrThrow(_stmt, "color_primary_hex")
        val _columnIndexOfColorSecondaryHex: Int = getColumnIndexOrThrow(_stmt, "color_secondary_hex")
        val _result: MutableList<Team> = mutableListOf()
        // Each matching row becomes a Team, including both league rows when a cbs_id exists in
        // both leagues.
        while (_stmt.step()) {
          val _item_1: Team
          val _tmpCbsId: String
          _tmpCbsId = _stmt.getText(_columnIndexOfCbsId)
          val _tmpStatsId: String?
          if (_stmt.isNull(_columnIndexOfStatsId)) {
            _tmpStatsId = null
          } else {
            _tmpStatsId = _stmt.getText(_columnIndexOfStatsId)
          }
          val _tmpLeagueInt: Int
          _tmpLeagueInt = _stmt.getLong(_columnIndexOfLeagueInt).toInt()
          val _tmpNickName: String?
          if (_stmt.isNull(_columnIndexOfNickName)) {
            _tmpNickName = null
          } else {
            _tmpNickName = _stmt.getText(_columnIndexOfNickName)
          }
          val _tmpMediumName: String?
          if (_stmt.isNull(_columnIndexOfMediumName)) {
            _tmpMediumName = null
          } else {
            _tmpMediumName = _stmt.getText(_columnIndexOfMediumName)
          }
          val _tmpShortName: String?
          if (_stmt.isNull(_columnIndexOfShortName)) {
            _tmpShortName = null
          } else {
            _tmpShortName = _stmt.getText(_columnIndexOfShortName)
          }
          val _tmpLocation: String?
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmpLocation = null
          } else {
            _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          }
          val _tmpCbsAbbrev: String?
          if (_stmt.isNull(_columnIndexOfCbsAbbrev)) {
            _tmpCbsAbbrev = null
          } else {
            _tmpCbsAbbrev = _stmt.getText(_columnIndexOfCbsAbbrev)
          }
          val _tmpConferenceId: Int
          _tmpConferenceId = _stmt.getLong(_columnIndexOfConferenceId).toInt()
          val _tmpFanium: String?
          if (_stmt.isNull(_columnIndexOfFanium)) {
            _tmpFanium = null
          } else {
            _tmpFanium = _stmt.getText(_columnIndexOfFanium)
          }
          val _tmpColorHex: String?
          if (_stmt.isNull(_columnIndexOfColorHex)) {
            _tmpColorHex = null
          } else {
            _tmpColorHex = _stmt.getText(_columnIndexOfColorHex)
          }
          val _tmpStatus: String?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          }
          val _tmpSortName: String?
          if (_stmt.isNull(_columnIndexOfSortName)) {
            _tmpSortName = null
          } else {
            _tmpSortName = _stmt.getText(_columnIndexOfSortName)
          }
          val _tmpColorPrimaryHex: String?
          if (_stmt.isNull(_columnIndexOfColorPrimaryHex)) {
            _tmpColorPrimaryHex = null
          } else {
            _tmpColorPrimaryHex = _stmt.getText(_columnIndexOfColorPrimaryHex)
          }
          val _tmpColorSecondaryHex: String?
          if (_stmt.isNull(_columnIndexOfColorSecondaryHex)) {
            _tmpColorSecondaryHex = null
          } else {
            _tmpColorSecondaryHex = _stmt.getText(_columnIndexOfColorSecondaryHex)
          }
          _item_1 =
              Team(_tmpCbsId,_tmpStatsId,_tmpLeagueInt,_tmpNickName,_tmpMediumName,_tmpShortName,_tmpLocation,_tmpCbsAbbrev,_tmpConferenceId,_tmpFanium,_tmpColorHex,_tmpStatus,_tmpSortName,_tmpColorPrimaryHex,_tmpColorSecondaryHex)
          _result.add(_item_1)
        }
        // No ORDER BY, so the list order follows SQLite's scan.
        _result
      } finally {
        // Closed per evaluation.
        _stmt.close()
      }
    }
  }

  /**
   * Lists every league_int stored for one cbs_id, one entry per row. A cbs_id stored in leagues 1
   * and 4 returns [1, 4] in scan order; an unknown or null cbsId returns an empty list.
   */
  override suspend fun getLeaguesIdByCbsIdSuspend(cbsId: String?): List<Int> {
    // Only league_int is selected, so the result has exactly one column.
    val _sql: String = "select league_int from teams where cbs_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        if (cbsId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, cbsId)
        }
        val _result: MutableList<Int> = mutableListOf()
        while (_stmt.step()) {
          val _item: Int
          // Column 0 is the only selected column, so no name lookup is needed. A NULL league_int
          // reads as 0, and values beyond Int range keep only their low 32 bits.
          _item = _stmt.getLong(0).toInt()
          _result.add(_item)
        }
        // Duplicates are possible if the same cbs_id is stored twice in one league.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * All rows of one league regardless of status and without ordering, unlike getTeamsByLeagueInt,
   * which keeps only status 'C' rows and sorts them.
   */
  override fun getTeamForLeague(leagueId: Int): List<Team> {
    val _sql: String = "select * from teams where league_int = ?"
    // Read-only and outside a transaction; the caller blocks until the list is built.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The parameter is named leagueId but is bound against league_int at position 1.
        _stmt.bindLong(_argIndex, leagueId.toLong())
        val _columnIndexOfCbsId: Int = getColumnIndexOrThrow(_stmt, "cbs_id")
        val _columnIndexOfStatsId: Int = getColumnIndexOrThrow(_stmt, "stats_id")
        val _columnIndexOfLeagueInt: Int = getColumnIndexOrThrow(_stmt, "league_int")
        val _columnIndexOfNickName: Int = getColumnIndexOrThrow(_stmt, "nick_name")
        val _columnIndexOfMediumName: Int = getColumnIndexOrThrow(_stmt, "medium_name")
        val _columnIndexOfShortName: Int = getColumnIndexOrThrow(_stmt, "short_name")
        val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
        val _columnIndexOfCbsAbbrev: Int = getColumnIndexOrThrow(_stmt, "cbs_abbrev")
        val _columnIndexOfConferenceId: Int = getColumnIndexOrThrow(_stmt, "conference_id")
        val _columnIndexOfFanium: Int = getColumnIndexOrThrow(_stmt, "fanium")
        val _columnIndexOfColorHex: Int = getColumnIndexOrThrow(_stmt, "color_hex")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfSortName: Int = getColumnIndexOrThrow(_stmt, "sort_name")
        val _columnIndexOfColorPrimaryHex: Int = getColumnIndexOrThrow(_stmt, "color_primary_hex")
        val _columnIndexOfColorSecondaryHex: Int = getColumnIndexOrThrow(_stmt, "color_secondary_hex")
        val _result: MutableList<Team> = mutableListOf()
        // Each row of the league becomes a Team, including those whose status is not 'C'.
        while (_stmt.step()) {
          val _item: Team
          val _tmpCbsId: String
          _tmpCbsId = _stmt.getText(_columnIndexOfCbsId)
          val _tmpStatsId: String?
          if (_stmt.isNull(_columnIndexOfStatsId)) {
            _tmpStatsId = null
          } else {
            _tmpStatsId = _stmt.getText(_columnIndexOfStatsId)
          }
          val _tmpLeagueInt: Int
          _tmpLeagueInt = _stmt.getLong(_columnIndexOfLeagueInt).toInt()
          val _tmpNickName: String?
          if (_stmt.isNull(_columnIndexOfNickName)) {
            _tmpNickName = null
          } else {
            _tmpNickName = _stmt.getText(_columnIndexOfNickName)
          }
          val _tmpMediumName: String?
          if (_stmt.isNull(_columnIndexOfMediumName)) {
            _tmpMediumName = null
          } else {
            _tmpMediumName = _stmt.getText(_columnIndexOfMediumName)
          }
          val _tmpShortName: String?
          if (_stmt.isNull(_columnIndexOfShortName)) {
            _tmpShortName = null
          } else {
            _tmpShortName = _stmt.getText(_columnIndexOfShortName)
          }
          val _tmpLocation: String?
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmpLocation = null
          } else {
            _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          }
          val _tmpCbsAbbrev: String?
          if (_stmt.isNull(_columnIndexOfCbsAbbrev)) {
            _tmpCbsAbbrev = null
          } else {
            _tmpCbsAbbrev = _stmt.getText(_columnIndexOfCbsAbbrev)
          }
          val _tmpConferenceId: Int
          _tmpConferenceId = _stmt.getLong(_columnIndexOfConferenceId).toInt()
          val _tmpFanium: String?
          if (_stmt.isNull(_columnIndexOfFanium)) {
            _tmpFanium = null
          } else {
            _tmpFanium = _stmt.getText(_columnIndexOfFanium)
          }
          val _tmpColorHex: String?
          if (_stmt.isNull(_columnIndexOfColorHex)) {
            _tmpColorHex = null
          } else {
            _tmpColorHex = _stmt.getText(_columnIndexOfColorHex)
          }
          val _tmpStatus: String?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          }
          val _tmpSortName: String?
          if (_stmt.isNull(_columnIndexOfSortName)) {
            _tmpSortName = null
          } else {
            _tmpSortName = _stmt.getText(_columnIndexOfSortName)
          }
          val _tmpColorPrimaryHex: String?
          if (_stmt.isNull(_columnIndexOfColorPrimaryHex)) {
            _tmpColorPrimaryHex = null
          } else {
            _tmpColorPrimaryHex = _stmt.getText(_columnIndexOfColorPrimaryHex)
          }
          val _tmpColorSecondaryHex: String?
          if (_stmt.isNull(_columnIndexOfColorSecondaryHex)) {
            _tmpColorSecondaryHex = null
          } else {
            _tmpColorSecondaryHex = _stmt.getText(_columnIndexOfColorSecondaryHex)
          }
          _item =
              Team(_tmpCbsId,_tmpStatsId,_tmpLeagueInt,_tmpNickName,_tmpMediumName,_tmpShortName,_tmpLocation,_tmpCbsAbbrev,_tmpConferenceId,_tmpFanium,_tmpColorHex,_tmpStatus,_tmpSortName,_tmpColorPrimaryHex,_tmpColorSecondaryHex)
          _result.add(_item)
        }
        // Empty when the league has no rows at all.
        _result
      } finally {
        // Released before the list is returned.
        _stmt.close()
      }
    }
  }

  /**
   * Removes every row of one league; a league with no rows is a no-op. The number of deleted rows
   * is not reported.
   */
  override fun deleteTeamsByLeagueInt(leagueInt: Int) {
    val _sql: String = "delete from teams where league_int = ?"
    // Writable connection inside a transaction. On commit, the invalidation tracker reruns every
    // LiveData in this class, since they all observe teams.
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, leagueInt.toLong())
        // A DELETE produces no result rows, so a single step() runs it to completion; its Boolean
        // result is ignored.
        _stmt.step()
      } finally {
        // Closing in finally releases the statement even if the delete throws, and the exception
        // then rolls back the transaction.
        _stmt.close()
      }
    }
  }

  /**
   * Room reads this list to learn which type converters the DAO depends on.
   */
  public companion object {
    /**
     * Empty because every column here maps directly to String or Int, so no converter is involved
     * in reading or writing Team rows.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
