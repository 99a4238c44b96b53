/*
 * Stores and reads rows of the SQLite table `conferences` through Room, mapping each row to and
 * from a Conference with seventeen columns. Writes go through addConferences, which binds every
 * field with the insert adapter built in init, and through deleteConferencesForLeague; both run as
 * write transactions on __db. Each read prepares a select, looks up every column by name, then
 * steps through the rows, turning 0/1 integers into booleans, SQL NULL into Kotlin null and the
 * cbs_conference_ids text into a list via the shared __converters. Four reads return LiveData from
 * the invalidation tracker, one blocks the calling thread and one suspends. Each statement this
 * class prepares itself is closed in a finally block, so a failing read still releases it.
 */
package com.cydevia.database.conferences

import androidx.lifecycle.LiveData
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.cydevia.database.Converters
import kotlin.reflect.KClass

/**
 * Implements ConferenceDao against the RoomDatabase passed to the constructor. It caches no rows,
 * so every call goes to the database, and each result reflects the table as it was when that query
 * ran.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
public class ConferenceDao_Impl(
  __db: RoomDatabase,
) : ConferenceDao {
  /**
   * Database that every method runs its connection work on; it is assigned once in init and never
   * replaced.
   */
  private val __db: RoomDatabase

  /**
   * Binds one Conference to the 17 placeholders of the insert statement; it is built once in init
   * and reused by every addConferences call.
   */
  private val __insertAdapterOfConference: EntityInsertAdapter<Conference>

  /**
   * Converts cbs_conference_ids between List<Int?> and text. It is used both by the insert binding
   * and by every read, so the stored text must be something stringToIntList can turn back into the
   * list fromIntList was given.
   */
  private val __converters: Converters = Converters()
  /**
   * Property initialisers and init blocks run in source order, so __converters already exists when
   * the adapter below captures it. The constructor argument shares its name with the field, hence
   * the explicit this.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfConference = object : EntityInsertAdapter<Conference>() {
      // INSERT OR REPLACE means a new row that clashes with a stored row on a primary or unique
      // key replaces that row instead of failing. The 17 column names appear in the same order as
      // the bind indexes below, so adding or moving a column means changing both the list and the
      // indexes.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `conferences` (`league_id`,`conference_id`,`cbs_conference_id`,`conference_type`,`conference_name`,`subdivision`,`tournament_id`,`is_scores_placement`,`is_standings_placement`,`is_default`,`group_by`,`wild_card_teams`,`scores_url_query`,`original_order`,`standings_footer`,`standings_dotted_line_index`,`cbs_conference_ids`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholder indexes start at 1. Non-null fields are bound directly; each nullable field is
      // checked first and bound as SQL NULL when absent, so the column holds NULL rather than some
      // substitute value.
      protected override fun bind(statement: SQLiteStatement, entity: Conference) {
        // SQLite integers are bound as 64-bit values, so every Int field is widened with toLong()
        // before binding.
        statement.bindLong(1, entity.leagueId.toLong())
        statement.bindText(2, entity.conferenceId)
        val _tmpCbsConferenceId: Int? = entity.cbsConferenceId
        if (_tmpCbsConferenceId == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpCbsConferenceId.toLong())
        }
        // conferenceType and conferenceName are non-null and bound as text with no check; the
        // reads below also fetch them without an isNull test.
        statement.bindText(4, entity.conferenceType)
        statement.bindText(5, entity.conferenceName)
        val _tmpSubdivision: String? = entity.subdivision
        if (_tmpSubdivision == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpSubdivision)
        }
        // tournamentId follows the same nullable pattern: a missing id is stored as NULL, and the
        // reads turn NULL back into null.
        val _tmpTournamentId: Int? = entity.tournamentId
        if (_tmpTournamentId == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmpTournamentId.toLong())
        }
        // Booleans are stored as integers: true binds 1 and false binds 0, which the reads turn
        // back with a != 0 test.
        val _tmp: Int = if (entity.isScoresPlacement) 1 else 0
        statement.bindLong(8, _tmp.toLong())
        val _tmp_1: Int = if (entity.isStandingsPlacement) 1 else 0
        statement.bindLong(9, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.isDefault) 1 else 0
        statement.bindLong(10, _tmp_2.toLong())
        val _tmpGroupBy: String? = entity.groupBy
        if (_tmpGroupBy == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpGroupBy)
        }
        val _tmpWildCardTeams: Int? = entity.wildCardTeams
        if (_tmpWildCardTeams == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmpWildCardTeams.toLong())
        }
        val _tmpScoresUrlQuery: String? = entity.scoresUrlQuery
        if (_tmpScoresUrlQuery == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpScoresUrlQuery)
        }
        // originalOrder is non-null and always bound; the league queries sort on this column.
        statement.bindLong(14, entity.originalOrder.toLong())
        val _tmpStandingsFooter: String? = entity.standingsFooter
        if (_tmpStandingsFooter == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpStandingsFooter)
        }
        val _tmpStandingsDottedLineIndex: Int? = entity.standingsDottedLineIndex
        if (_tmpStandingsDottedLineIndex == null) {
          statement.bindNull(16)
        } else {
          statement.bindLong(16, _tmpStandingsDottedLineIndex.toLong())
        }
        // The list becomes text through __converters. If the list is null, or the converter
        // returns null for it, column 17 gets SQL NULL; an empty list is still handed to the
        // converter, and whatever text it returns is stored.
        val _tmp_3: List<Int?>? = entity.cbsConferenceIds
        val _tmpCbsConferenceIds: String? = if (_tmp_3 == null) null else __converters.fromIntList(_tmp_3)
        if (_tmpCbsConferenceIds == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpCbsConferenceIds)
        }
      }
    }
  }

  /**
   * Inserts the whole list inside one write transaction (arguments: not read-only, in a
   * transaction), so an exception part-way rolls back every row of this call. A row whose key
   * clashes with a stored one overwrites it, per the INSERT OR REPLACE query, and an empty list
   * writes no rows.
   */
  public override fun addConferences(conferences: List<Conference>) {
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfConference.insert(_connection, conferences)
    }
  }

  /**
   * Returns LiveData for the row whose conference_id equals the argument. The tracker watches the
   * conferences table, so after writes to it, such as addConferences or
   * deleteConferencesForLeague, the query runs again and the LiveData emits the fresh value. It
   * emits null when no row matches.
   */
  public override fun getConferenceLiveDataById(conferenceId: Int): LiveData<Conference?> {
    // limit 1 stops after the first match; with no order by, SQLite decides which row that is if
    // several rows share the id.
    val _sql: String =
        "select * from conferences where conference_id = ? limit 1"
    // The false argument means the query is not wrapped in a transaction. The lambda receives a
    // connection and returns the value the LiveData emits, and it runs again on each invalidation
    // of the tables listed.
    return __db.invalidationTracker.createLiveData(arrayOf("conferences"), false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The try/finally closes the prepared statement on every path, including when a column
      // lookup or the row mapping throws.
      try {
        var _argIndex: Int = 1
        // The argument fills the only placeholder, index 1, as a 64-bit integer.
        _stmt.bindLong(_argIndex, conferenceId.toLong())
        // Each column index is looked up by name once, before stepping, so the row mapping then
        // reads by position. getColumnIndexOrThrow throws if the result set lacks one of these
        // names, which would happen if the table no longer has that column.
        val _columnIndexOfLeagueId: Int = getColumnIndexOrThrow(_stmt, "league_id")
        val _columnIndexOfConferenceId: Int = getColumnIndexOrThrow(_stmt, "conference_id")
        val _columnIndexOfCbsConferenceId: Int = getColumnIndexOrThrow(_stmt, "cbs_conference_id")
        val _columnIndexOfConferenceType: Int = getColumnIndexOrThrow(_stmt, "conference_type")
        val _columnIndexOfConferenceName: Int = getColumnIndexOrThrow(_stmt, "conference_name")
        val _columnIndexOfSubdivision: Int = getColumnIndexOrThrow(_stmt, "subdivision")
        val _columnIndexOfTournamentId: Int = getColumnIndexOrThrow(_stmt, "tournament_id")
        val _columnIndexOfIsScoresPlacement: Int = getColumnIndexOrThrow(_stmt, "is_scores_placement")
        val _columnIndexOfIsStandingsPlacement: Int = getColumnIndexOrThrow(_stmt, "is_standings_placement")
        val _columnIndexOfIsDefault: Int = getColumnIndexOrThrow(_stmt, "is_default")
        val _columnIndexOfGroupBy: Int = getColumnIndexOrThrow(_stmt, "group_by")
        val _columnIndexOfWildCardTeams: Int = getColumnIndexOrThrow(_stmt, "wild_card_teams")
        val _columnIndexOfScoresUrlQuery: Int = getColumnIndexOrThrow(_stmt, "scores_url_query")
        val _columnIndexOfOriginalOrder: Int = getColumnIndexOrThrow(_stmt, "original_order")
        val _columnIndexOfStandingsFooter: Int = getColumnIndexOrThrow(_stmt, "standings_footer")
        val _columnIndexOfStandingsDottedLineIndex: Int = getColumnIndexOrThrow(_stmt, "standings_dotted_line_index")
        val _columnIndexOfCbsConferenceIds: Int = getColumnIndexOrThrow(_stmt, "cbs_conference_ids")
        // _result stays null unless step() yields a first row; only one step is taken, matching
        // limit 1.
        val _result: Conference?
        if (_stmt.step()) {
          val _tmpLeagueId: Int
          // Integer columns come back as Long and are narrowed with toInt(), which keeps only the
          // low 32 bits, so stored values are expected to fit in Int.
          _tmpLeagueId = _stmt.getLong(_columnIndexOfLeagueId).toInt()
          val _tmpConferenceId: String
          // conference_id, conference_type and conference_name are read with no isNull check, so
          // the mapping relies on these columns always holding text.
          _tmpConferenceId = _stmt.getText(_columnIndexOfConferenceId)
          // Each nullable column is tested with isNull before reading, so SQL NULL maps to Kotlin
          // null instead of being read as a number or as text.
          val _tmpCbsConferenceId: Int?
          if (_stmt.isNull(_columnIndexOfCbsConferenceId)) {
            _tmpCbsConferenceId = null
          } else {
            _tmpCbsConferenceId = _stmt.getLong(_columnIndexOfCbsConferenceId).toInt()
          }
          val _tmpConferenceType: String
          _tmpConferenceType = _stmt.getText(_columnIndexOfConferenceType)
          val _tmpConferenceName: String
          _tmpConferenceName = _stmt.getText(_columnIndexOfConferenceName)
          val _tmpSubdivision: String?
          if (_stmt.isNull(_columnIndexOfSubdivision)) {
            _tmpSubdivision = null
          } else {
            _tmpSubdivision = _stmt.getText(_columnIndexOfSubdivision)
          }
          val _tmpTournamentId: Int?
          if (_stmt.isNull(_columnIndexOfTournamentId)) {
            _tmpTournamentId = null
          } else {
            _tmpTournamentId = _stmt.getLong(_columnIndexOfTournamentId).toInt()
          }
          val _tmpIsScoresPlacement: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsScoresPlacement).toInt()
          // Any non-zero integer counts as true: 1, and also values such as 2 or -1, give true;
          // only 0 gives false.
          _tmpIsScoresPlacement = _tmp != 0
          val _tmpIsStandingsPlacement: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsStandingsPlacement).toInt()
          _tmpIsStandingsPlacement = _tmp_1 != 0
          val _tmpIsDefault: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsDefault).toInt()
          _tmpIsDefault = _tmp_2 != 0
          val _tmpGroupBy: String?
          if (_stmt.isNull(_columnIndexOfGroupBy)) {
            _tmpGroupBy = null
          } else {
            _tmpGroupBy = _stmt.getText(_columnIndexOfGroupBy)
          }
          val _tmpWildCardTeams: Int?
          if (_stmt.isNull(_columnIndexOfWildCardTeams)) {
            _tmpWildCardTeams = null
          } else {
            _tmpWildCardTeams = _stmt.getLong(_columnIndexOfWildCardTeams).toInt()
          }
          val _tmpScoresUrlQuery: String?
          if (_stmt.isNull(_columnIndexOfScoresUrlQuery)) {
            _tmpScoresUrlQuery = null
          } else {
            _tmpScoresUrlQuery = _stmt.getText(_columnIndexOfScoresUrlQuery)
          }
          val _tmpOriginalOrder: Int
          // original_order is read without a null check, like league_id, and the league queries
          // sort on it.
          _tmpOriginalOrder = _stmt.getLong(_columnIndexOfOriginalOrder).toInt()
          val _tmpStandingsFooter: String?
          if (_stmt.isNull(_columnIndexOfStandingsFooter)) {
            _tmpStandingsFooter = null
          } else {
            _tmpStandingsFooter = _stmt.getText(_columnIndexOfStandingsFooter)
          }
          val _tmpStandingsDottedLineIndex: Int?
          if (_stmt.isNull(_columnIndexOfStandingsDottedLineIndex)) {
            _tmpStandingsDottedLineIndex = null
          } else {
            _tmpStandingsDottedLineIndex = _stmt.getLong(_columnIndexOfStandingsDottedLineIndex).toInt()
          }
          // cbs_conference_ids takes two steps: the raw text is read (or null), then, only when
          // text is present, stringToIntList rebuilds the list. A NULL column yields a null list
          // without calling the converter.
          val _tmpCbsConferenceIds: List<Int?>?
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfCbsConferenceIds)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfCbsConferenceIds)
          }
          if (_tmp_3 == null) {
            _tmpCbsConferenceIds = null
          } else {
            _tmpCbsConferenceIds = __converters.stringToIntList(_tmp_3)
          }
          // Constructor arguments are positional and follow the column order of the insert; a
          // change to Conference's parameters must be matched here and in each of the other reads
          // below.
          _result = Conference(_tmpLeagueId,_tmpConferenceId,_tmpCbsConferenceId,_tmpConferenceType,_tmpConferenceName,_tmpSubdivision,_tmpTournamentId,_tmpIsScoresPlacement,_tmpIsStandingsPlacement,_tmpIsDefault,_tmpGroupBy,_tmpWildCardTeams,_tmpScoresUrlQuery,_tmpOriginalOrder,_tmpStandingsFooter,_tmpStandingsDottedLineIndex,_tmpCbsConferenceIds)
        } else {
          _result = null
        }
        // return@createLiveData leaves only the lambda, handing the row or null to the LiveData.
        return@createLiveData _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One-shot read that suspends the caller and returns the first row whose cbs_conference_id
   * equals the argument, or null when none matches. Unlike the LiveData reads, it does not observe
   * later changes.
   */
  public override suspend fun getConferenceByCbsIdSuspend(conferenceId: Int): Conference? {
    val _sql: String =
        "select * from conferences where cbs_conference_id = ? limit 1"
    // The arguments true, false mark the work read-only and outside a transaction; the block's
    // return value becomes this function's result.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, conferenceId.toLong())
        // The column lookups and row mapping here are the same as in getConferenceLiveDataById;
        // only the where clause and the way the result is delivered differ.
        val _columnIndexOfLeagueId: Int = getColumnIndexOrThrow(_stmt, "league_id")
        val _columnIndexOfConferenceId: Int = getColumnIndexOrThrow(_stmt, "conference_id")
        val _columnIndexOfCbsConferenceId: Int = getColumnIndexOrThrow(_stmt, "cbs_conference_id")
        val _columnIndexOfConferenceType: Int = getColumnIndexOrThrow(_stmt, "conference_type")
        val _columnIndexOfConferenceName: Int = getColumnIndexOrThrow(_stmt, "conference_name")
        val _columnIndexOfSubdivision: Int = getColumnIndexOrThrow(_stmt, "subdivision")
        val _columnIndexOfTournamentId: Int = getColumnIndexOrThrow(_stmt, "tournament_id")
        val _columnIndexOfIsScoresPlacement: Int = getColumnIndexOrThrow(_stmt, "is_scores_placement")
        val _columnIndexOfIsStandingsPlacement: Int = getColumnIndexOrThrow(_stmt, "is_standings_placement")
        val _columnIndexOfIsDefault: Int = getColumnIndexOrThrow(_stmt, "is_default")
        val _columnIndexOfGroupBy: Int = getColumnIndexOrThrow(_stmt, "group_by")
        val _columnIndexOfWildCardTeams: Int = getColumnIndexOrThrow(_stmt, "wild_card_teams")
        val _columnIndexOfScoresUrlQuery: Int = getColumnIndexOrThrow(_stmt, "scores_url_query")
        val _columnIndexOfOriginalOrder: Int = getColumnIndexOrThrow(_stmt, "original_order")
        val _columnIndexOfStandingsFooter: Int = getColumnIndexOrThrow(_stmt, "standings_footer")
        val _columnIndexOfStandingsDottedLineIndex: Int = getColumnIndexOrThrow(_stmt, "standings_dotted_line_index")
        val _columnIndexOfCbsConferenceIds: Int = getColumnIndexOrThrow(_stmt, "cbs_conference_ids")
        // Only the first row, if any, is mapped; without order by, the row chosen among several
        // with the same cbs_conference_id is up to SQLite.
        val _result: Conference?
        if (_stmt.step()) {
          val _tmpLeagueId: Int
          _tmpLeagueId = _stmt.getLong(_columnIndexOfLeagueId).toInt()
          val _tmpConferenceId: String
          _tmpConferenceId = _stmt.getText(_columnIndexOfConferenceId)
          val _tmpCbsConferenceId: Int?
          if (_stmt.isNull(_columnIndexOfCbsConferenceId)) {
            _tmpCbsConferenceId = null
          } else {
            _tmpCbsConferenceId = _stmt.getLong(_columnIndexOfCbsConferenceId).toInt()
          }
          val _tmpConferenceType: String
          _tmpConferenceType = _stmt.getText(_columnIndexOfConferenceType)
          val _tmpConferenceName: String
          _tmpConferenceName = _stmt.getText(_columnIndexOfConferenceName)
          val _tmpSubdivision: String?
          if (_stmt.isNull(_columnIndexOfSubdivision)) {
            _tmpSubdivision = null
          } else {
            _tmpSubdivision = _stmt.getText(_columnIndexOfSubdivision)
          }
          val _tmpTournamentId: Int?
          if (_stmt.isNull(_columnIndexOfTournamentId)) {
            _tmpTournamentId = null
          } else {
            _tmpTournamentId = _stmt.getLong(_columnIndexOfTournamentId).toInt()
          }
          val _tmpIsScoresPlacement: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsScoresPlacement).toInt()
          _tmpIsScoresPlacement = _tmp != 0
          val _tmpIsStandingsPlacement: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsStandingsPlacement).toInt()
          _tmpIsStandingsPlacement = _tmp_1 != 0
          val _tmpIsDefault: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsDefault).toInt()
          _tmpIsDefault = _tmp_2 != 0
          val _tmpGroupBy: String?
          if (_stmt.isNull(_columnIndexOfGroupBy)) {
            _tmpGroupBy = null
          } else {
            _tmpGroupBy = _stmt.getText(_columnIndexOfGroupBy)
          }
          val _tmpWildCardTeams: Int?
          if (_stmt.isNull(_columnIndexOfWildCardTeams)) {
            _tmpWildCardTeams = null
          } else {
            _tmpWildCardTeams = _stmt.getLong(_columnIndexOfWildCardTeams).toInt()
          }
          val _tmpScoresUrlQuery: String?
          if (_stmt.isNull(_columnIndexOfScoresUrlQuery)) {
            _tmpScoresUrlQuery = null
          } else {
            _tmpScoresUrlQuery = _stmt.getText(_columnIndexOfScoresUrlQuery)
          }
          val _tmpOriginalOrder: Int
          _tmpOriginalOrder = _stmt.getLong(_columnIndexOfOriginalOrder).toInt()
          val _tmpStandingsFooter: String?
          if (_stmt.isNull(_columnIndexOfStandingsFooter)) {
            _tmpStandingsFooter = null
          } else {
            _tmpStandingsFooter = _stmt.getText(_columnIndexOfStandingsFooter)
          }
          val _tmpStandingsDottedLineIndex: Int?
          if (_stmt.isNull(_columnIndexOfStandingsDottedLineIndex)) {
            _tmpStandingsDottedLineIndex = null
          } else {
            _tmpStandingsDottedLineIndex = _stmt.getLong(_columnIndexOfStandingsDottedLineIndex).toInt()
          }
          val _tmpCbsConferenceIds: List<Int?>?
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfCbsConferenceIds)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfCbsConferenceIds)
          }
          if (_tmp_3 == null) {
            _tmpCbsConferenceIds = null
          } else {
            // stringToIntList only ever receives non-null text here; as its List<Int?> type
            // allows, the rebuilt list may hold null entries.
            _tmpCbsConferenceIds = __converters.stringToIntList(_tmp_3)
          }
          _result = Conference(_tmpLeagueId,_tmpConferenceId,_tmpCbsConferenceId,_tmpConferenceType,_tmpConferenceName,_tmpSubdivision,_tmpTournamentId,_tmpIsScoresPlacement,_tmpIsStandingsPlacement,_tmpIsDefault,_tmpGroupBy,_tmpWildCardTeams,_tmpScoresUrlQuery,_tmpOriginalOrder,_tmpStandingsFooter,_tmpStandingsDottedLineIndex,_tmpCbsConferenceIds)
        } else {
          _result = null
        }
        // return@performSuspending hands the mapped row, or null, back as the suspend function's
        // result.
        return@performSuspending _result
      } finally {
        // The statement is closed inside the block, before performSuspending returns, so it never
        // outlives the connection it was prepared on.
        _stmt.close()
      }
    }
  }

  /**
   * Emits every conference, sorted by league_id and then by original_order within each league. For
   * rows (league 2, order 1), (1, 3) and (1, 0), the list is (1, 0), (1, 3), (2, 1). An empty
   * table gives an empty list.
   */
  public override fun getAllConferencesLiveData(): LiveData<List<Conference>> {
    val _sql: String = "select * from conferences order by league_id, original_order"
    return __db.invalidationTracker.createLiveData(arrayOf("conferences"), false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The query has no placeholder, so nothing is bound and column lookup starts at once.
        val _columnIndexOfLeagueId: Int = getColumnIndexOrThrow(_stmt, "league_id")
        val _columnIndexOfConferenceId: Int = getColumnIndexOrThrow(_stmt, "conference_id")
        val _columnIndexOfCbsConferenceId: Int = getColumnIndexOrThrow(_stmt, "cbs_conference_id")
        val _columnIndexOfConferenceType: Int = getColumnIndexOrThrow(_stmt, "conference_type")
        val _columnIndexOfConferenceName: Int = getColumnIndexOrThrow(_stmt, "conference_name")
        val _columnIndexOfSubdivision: Int = getColumnIndexOrThrow(_stmt, "subdivision")
        val _columnIndexOfTournamentId: Int = getColumnIndexOrThrow(_stmt, "tournament_id")
        val _columnIndexOfIsScoresPlacement: Int = getColumnIndexOrThrow(_stmt, "is_scores_placement")
        val _columnIndexOfIsStandingsPlacement: Int = getColumnIndexOrThrow(_stmt, "is_standings_placement")
        val _columnIndexOfIsDefault: Int = getColumnIndexOrThrow(_stmt, "is_default")
        val _columnIndexOfGroupBy: Int = getColumnIndexOrThrow(_stmt, "group_by")
        val _columnIndexOfWildCardTeams: Int = getColumnIndexOrThrow(_stmt, "wild_card_teams")
        val _columnIndexOfScoresUrlQuery: Int = getColumnIndexOrThrow(_stmt, "scores_url_query")
        val _columnIndexOfOriginalOrder: Int = getColumnIndexOrThrow(_stmt, "original_order")
        val _columnIndexOfStandingsFooter: Int = getColumnIndexOrThrow(_stmt, "standings_footer")
        val _columnIndexOfStandingsDottedLineIndex: Int = getColumnIndexOrThrow(_stmt, "standings_dotted_line_index")
        val _columnIndexOfCbsConferenceIds: Int = getColumnIndexOrThrow(_stmt, "cbs_conference_ids")
        // A new mutable list is built each time the query runs, so each emission is a separate
        // list object.
        val _result: MutableList<Conference> = mutableListOf()
        // step() returns false once the rows run out; with zero rows the loop body never runs and
        // the empty list is returned.
        while (_stmt.step()) {
          val _item: Conference
          val _tmpLeagueId: Int
          _tmpLeagueId = _stmt.getLong(_columnIndexOfLeagueId).toInt()
          val _tmpConferenceId: String
          _tmpConferenceId = _stmt.getText(_columnIndexOfConferenceId)
          val _tmpCbsConferenceId: Int?
          if (_stmt.isNull(_columnIndexOfCbsConferenceId)) {
            _tmpCbsConferenceId = null
          } else {
            _tmpCbsConferenceId = _stmt.getLong(_columnIndexOfCbsConferenceId).toInt()
          }
          val _tmpConferenceType: String
          _tmpConferenceType = _stmt.getText(_columnIndexOfConferenceType)
          val _tmpConferenceName: String
          _tmpConferenceName = _stmt.getText(_columnIndexOfConferenceName)
          val _tmpSubdivision: String?
          if (_stmt.isNull(_columnIndexOfSubdivision)) {
            _tmpSubdivision = null
          } else {
            _tmpSubdivision = _stmt.getText(_columnIndexOfSubdivision)
          }
          val _tmpTournamentId: Int?
          if (_stmt.isNull(_columnIndexOfTournamentId)) {
            _tmpTournamentId = null
          } else {
            _tmpTournamentId = _stmt.getLong(_columnIndexOfTournamentId).toInt()
          }
          val _tmpIsScoresPlacement: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsScoresPlacement).toInt()
          _tmpIsScoresPlacement = _tmp != 0
          val _tmpIsStandingsPlacement: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsStandingsPlacement).toInt()
          _tmpIsStandingsPlacement = _tmp_1 != 0
          val _tmpIsDefault: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsDefault).toInt()
          _tmpIsDefault = _tmp_2 != 0
          val _tmpGroupBy: String?
          if (_stmt.isNull(_columnIndexOfGroupBy)) {
            _tmpGroupBy = null
          } else {
            _tmpGroupBy = _stmt.getText(_columnIndexOfGroupBy)
          }
          val _tmpWildCardTeams: Int?
          if (_stmt.isNull(_columnIndexOfWildCardTeams)) {
            _tmpWildCardTeams = null
          } else {
            _tmpWildCardTeams = _stmt.getLong(_columnIndexOfWildCardTeams).toInt()
          }
          val _tmpScoresUrlQuery: String?
          if (_stmt.isNull(_columnIndexOfScoresUrlQuery)) {
            _tmpScoresUrlQuery = null
          } else {
            _tmpScoresUrlQuery = _stmt.getText(_columnIndexOfScoresUrlQuery)
          }
          val _tmpOriginalOrder: Int
          _tmpOriginalOrder = _stmt.getLong(_columnIndexOfOriginalOrder).toInt()
          val _tmpStandingsFooter: String?
          if (_stmt.isNull(_columnIndexOfStandingsFooter)) {
            _tmpStandingsFooter = null
          } else {
            _tmpStandingsFooter = _stmt.getText(_columnIndexOfStandingsFooter)
          }
          val _tmpStandingsDottedLineIndex: Int?
          if (_stmt.isNull(_columnIndexOfStandingsDottedLineIndex)) {
            _tmpStandingsDottedLineIndex = null
          } else {
            _tmpStandingsDottedLineIndex = _stmt.getLong(_columnIndexOfStandingsDottedLineIndex).toInt()
          }
          val _tmpCbsConferenceIds: List<Int?>?
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfCbsConferenceIds)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfCbsConferenceIds)
          }
          if (_tmp_3 == null) {
            _tmpCbsConferenceIds = null
          } else {
            _tmpCbsConferenceIds = __converters.stringToIntList(_tmp_3)
          }
          // Each row becomes its own Conference, appended in the order SQLite returned the rows.
          _item = Conference(_tmpLeagueId,_tmpConferenceId,_tmpCbsConferenceId,_tmpConferenceType,_tmpConferenceName,_tmpSubdivision,_tmpTournamentId,_tmpIsScoresPlacement,_tmpIsStandingsPlacement,_tmpIsDefault,_tmpGroupBy,_tmpWildCardTeams,_tmpScoresUrlQuery,_tmpOriginalOrder,_tmpStandingsFooter,_tmpStandingsDottedLineIndex,_tmpCbsConferenceIds)
          _result.add(_item)
        }
        // The whole list is returned only after every row has been mapped, so observers never see
        // a partly filled list.
        return@createLiveData _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Blocking one-shot read of one league's conferences in original_order. The calling thread waits
   * until all rows are read, and a league with no rows gives an empty list.
   */
  public override fun getConferencesByLeagueId(leagueId: Int): List<Conference> {
    val _sql: String =
        "select * from conferences where league_id = ? order by original_order"
    // Read-only and outside a transaction; the list built inside the lambda is what this function
    // returns.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // leagueId fills the single placeholder, so SQLite filters out other leagues' rows before
        // any mapping happens.
        _stmt.bindLong(_argIndex, leagueId.toLong())
        val _columnIndexOfLeagueId: Int = getColumnIndexOrThrow(_stmt, "league_id")
        val _columnIndexOfConferenceId: Int = getColumnIndexOrThrow(_stmt, "conference_id")
        val _columnIndexOfCbsConferenceId: Int = getColumnIndexOrThrow(_stmt, "cbs_conference_id")
        val _columnIndexOfConferenceType: Int = getColumnIndexOrThrow(_stmt, "conference_type")
        val _columnIndexOfConferenceName: Int = getColumnIndexOrThrow(_stmt, "conference_name")
        val _columnIndexOfSubdivision: Int = getColumnIndexOrThrow(_stmt, "subdivision")
        val _columnIndexOfTournamentId: Int = getColumnIndexOrThrow(_stmt, "tournament_id")
        val _columnIndexOfIsScoresPlacement: Int = getColumnIndexOrThrow(_stmt, "is_scores_placement")
        val _columnIndexOfIsStandingsPlacement: Int = getColumnIndexOrThrow(_stmt, "is_standings_placement")
        val _columnIndexOfIsDefault: Int = getColumnIndexOrThrow(_stmt, "is_default")
        val _columnIndexOfGroupBy: Int = getColumnIndexOrThrow(_stmt, "group_by")
        val _columnIndexOfWildCardTeams: Int = getColumnIndexOrThrow(_stmt, "wild_card_teams")
        val _columnIndexOfScoresUrlQuery: Int = getColumnIndexOrThrow(_stmt, "scores_url_query")
        val _columnIndexOfOriginalOrder: Int = getColumnIndexOrThrow(_stmt, "original_order")
        val _columnIndexOfStandingsFooter: Int = getColumnIndexOrThrow(_stmt, "standings_footer")
        val _columnIndexOfStandingsDottedLineIndex: Int = getColumnIndexOrThrow(_stmt, "standings_dotted_line_index")
        val _columnIndexOfCbsConferenceIds: Int = getColumnIndexOrThrow(_stmt, "cbs_conference_ids")
        val _result: MutableList<Conference> = mutableListOf()
        // The rows arrive sorted by original_order alone, so two rows with equal original_order
        // come back in no defined order.
        while (_stmt.step()) {
          val _item: Conference
          val _tmpLeagueId: Int
          _tmpLeagueId = _stmt.getLong(_columnIndexOfLeagueId).toInt()
          val _tmpConferenceId: String
          _tmpConferenceId = _stmt.getText(_columnIndexOfConferenceId)
          val _tmpCbsConferenceId: Int?
          if (_stmt.isNull(_columnIndexOfCbsConferenceId)) {
            _tmpCbsConferenceId = null
          } else {
            _tmpCbsConferenceId = _stmt.getLong(_columnIndexOfCbsConferenceId).toInt()
          }
          val _tmpConferenceType: String
          _tmpConferenceType = _stmt.getText(_columnIndexOfConferenceType)
          val _tmpConferenceName: String
          _tmpConferenceName = _stmt.getText(_columnIndexOfConferenceName)
          val _tmpSubdivision: String?
          if (_stmt.isNull(_columnIndexOfSubdivision)) {
            _tmpSubdivision = null
          } else {
            _tmpSubdivision = _stmt.getText(_columnIndexOfSubdivision)
          }
          val _tmpTournamentId: Int?
          if (_stmt.isNull(_columnIndexOfTournamentId)) {
            _tmpTournamentId = null
          } else {
            _tmpTournamentId = _stmt.getLong(_columnIndexOfTournamentId).toInt()
          }
          val _tmpIsScoresPlacement: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsScoresPlacement).toInt()
          _tmpIsScoresPlacement = _tmp != 0
          val _tmpIsStandingsPlacement: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsStandingsPlacement).toInt()
          _tmpIsStandingsPlacement = _tmp_1 != 0
          val _tmpIsDefault: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsDefault).toInt()
          _tmpIsDefault = _tmp_2 != 0
          val _tmpGroupBy: String?
          if (_stmt.isNull(_columnIndexOfGroupBy)) {
            _tmpGroupBy = null
          } else {
            _tmpGroupBy = _stmt.getText(_columnIndexOfGroupBy)
          }
          val _tmpWildCardTeams: Int?
          if (_stmt.isNull(_columnIndexOfWildCardTeams)) {
            _tmpWildCardTeams = null
          } else {
            _tmpWildCardTeams = _stmt.getLong(_columnIndexOfWildCardTeams).toInt()
          }
          val _tmpScoresUrlQuery: String?
          if (_stmt.isNull(_columnIndexOfScoresUrlQuery)) {
            _tmpScoresUrlQuery = null
          } else {
            _tmpScoresUrlQuery = _stmt.getText(_columnIndexOfScoresUrlQuery)
          }
          val _tmpOriginalOrder: Int
          _tmpOriginalOrder = _stmt.getLong(_columnIndexOfOriginalOrder).toInt()
          val _tmpStandingsFooter: String?
          if (_stmt.isNull(_columnIndexOfStandingsFooter)) {
            _tmpStandingsFooter = null
          } else {
            _tmpStandingsFooter = _stmt.getText(_columnIndexOfStandingsFooter)
          }
          val _tmpStandingsDottedLineIndex: Int?
          if (_stmt.isNull(_columnIndexOfStandingsDottedLineIndex)) {
            _tmpStandingsDottedLineIndex = null
          } else {
            _tmpStandingsDottedLineIndex = _stmt.getLong(_columnIndexOfStandingsDottedLineIndex).toInt()
          }
          val _tmpCbsConferenceIds: List<Int?>?
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfCbsConferenceIds)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfCbsConferenceIds)
          }
          if (_tmp_3 == null) {
            _tmpCbsConferenceIds = null
          } else {
            _tmpCbsConferenceIds = __converters.stringToIntList(_tmp_3)
          }
          _item = Conference(_tmpLeagueId,_tmpConferenceId,_tmpCbsConferenceId,_tmpConferenceType,_tmpConferenceName,_tmpSubdivision,_tmpTournamentId,_tmpIsScoresPlacement,_tmpIsStandingsPlacement,_tmpIsDefault,_tmpGroupBy,_tmpWildCardTeams,_tmpScoresUrlQuery,_tmpOriginalOrder,_tmpStandingsFooter,_tmpStandingsDottedLineIndex,_tmpCbsConferenceIds)
          _result.add(_item)
        }
        // return@performBlocking passes the finished list out of the connection lambda to the
        // caller.
        return@performBlocking _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Observable form of getConferencesByLeagueId: the same query and ordering, rerun and re-emitted
   * whenever the conferences table changes.
   */
  public override fun getConferencesByLeagueLiveData(leagueId: Int): LiveData<List<Conference>> {
    val _sql: String =
        "select * from conferences where league_id = ? order by original_order"
    // The tracker watches the whole conferences table, not this league's rows, so a write for any
    // league runs this query again and emits this league's list, which may be unchanged.
    return __db.invalidationTracker.createLiveData(arrayOf("conferences"), false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The league id is bound before the column lookups, as in the blocking variant; the lambda
        // binds it again on every rerun because each run prepares a new statement.
        _stmt.bindLong(_argIndex, leagueId.toLong())
        val _columnIndexOfLeagueId: Int = getColumnIndexOrThrow(_stmt, "league_id")
        val _columnIndexOfConferenceId: Int = getColumnIndexOrThrow(_stmt, "conference_id")
        val _columnIndexOfCbsConferenceId: Int = getColumnIndexOrThrow(_stmt, "cbs_conference_id")
        val _columnIndexOfConferenceType: Int = getColumnIndexOrThrow(_stmt, "conference_type")
        val _columnIndexOfConferenceName: Int = getColumnIndexOrThrow(_stmt, "conference_name")
        val _columnIndexOfSubdivision: Int = getColumnIndexOrThrow(_stmt, "subdivision")
        val _columnIndexOfTournamentId: Int = getColumnIndexOrThrow(_stmt, "tournament_id")
        val _columnIndexOfIsScoresPlacement: Int = getColumnIndexOrThrow(_stmt, "is_scores_placement")
        val _columnIndexOfIsStandingsPlacement: Int = getColumnIndexOrThrow(_stmt, "is_standings_placement")
        val _columnIndexOfIsDefault: Int = getColumnIndexOrThrow(_stmt, "is_default")
        val _columnIndexOfGroupBy: Int = getColumnIndexOrThrow(_stmt, "group_by")
        val _columnIndexOfWildCardTeams: Int = getColumnIndexOrThrow(_stmt, "wild_card_teams")
        val _columnIndexOfScoresUrlQuery: Int = getColumnIndexOrThrow(_stmt, "scores_url_query")
        val _columnIndexOfOriginalOrder: Int = getColumnIndexOrThrow(_stmt, "original_order")
        val _columnIndexOfStandingsFooter: Int = getColumnIndexOrThrow(_stmt, "standings_footer")
        val _columnIndexOfStandingsDottedLineIndex: Int = getColumnIndexOrThrow(_stmt, "standings_dotted_line_index")
        val _columnIndexOfCbsConferenceIds: Int = getColumnIndexOrThrow(_stmt, "cbs_conference_ids")
        val _result: MutableList<Conference> = mutableListOf()
        while (_stmt.step()) {
          val _item: Conference
          val _tmpLeagueId: Int
          _tmpLeagueId = _stmt.getLong(_columnIndexOfLeagueId).toInt()
          val _tmpConferenceId: String
          _tmpConferenceId = _stmt.getText(_columnIndexOfConferenceId)
          val _tmpCbsConferenceId: Int?
          if (_stmt.isNull(_columnIndexOfCbsConferenceId)) {
            _tmpCbsConferenceId = null
          } else {
            _tmpCbsConferenceId = _stmt.getLong(_columnIndexOfCbsConferenceId).toInt()
          }
          val _tmpConferenceType: String
          _tmpConferenceType = _stmt.getText(_columnIndexOfConferenceType)
          val _tmpConferenceName: String
          _tmpConferenceName = _stmt.getText(_columnIndexOfConferenceName)
          val _tmpSubdivision: String?
          if (_stmt.isNull(_columnIndexOfSubdivision)) {
            _tmpSubdivision = null
          } else {
            _tmpSubdivision = _stmt.getText(_columnIndexOfSubdivision)
          }
          val _tmpTournamentId: Int?
          if (_stmt.isNull(_columnIndexOfTournamentId)) {
            _tmpTournamentId = null
          } else {
            _tmpTournamentId = _stmt.getLong(_columnIndexOfTournamentId).toInt()
          }
          val _tmpIsScoresPlacement: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsScoresPlacement).toInt()
          _tmpIsScoresPlacement = _tmp != 0
          val _tmpIsStandingsPlacement: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsStandingsPlacement).toInt()
          _tmpIsStandingsPlacement = _tmp_1 != 0
          val _tmpIsDefault: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsDefault).toInt()
          _tmpIsDefault = _tmp_2 != 0
          val _tmpGroupBy: String?
          if (_stmt.isNull(_columnIndexOfGroupBy)) {
            _tmpGroupBy = null
          } else {
            _tmpGroupBy = _stmt.getText(_columnIndexOfGroupBy)
          }
          val _tmpWildCardTeams: Int?
          if (_stmt.isNull(_columnIndexOfWildCardTeams)) {
            _tmpWildCardTeams = null
          } else {
            _tmpWildCardTeams = _stmt.getLong(_columnIndexOfWildCardTeams).toInt()
          }
          val _tmpScoresUrlQuery: String?
          if (_stmt.isNull(_columnIndexOfScoresUrlQuery)) {
            _tmpScoresUrlQuery = null
          } else {
            _tmpScoresUrlQuery = _stmt.getText(_columnIndexOfScoresUrlQuery)
          }
          val _tmpOriginalOrder: Int
          _tmpOriginalOrder = _stmt.getLong(_columnIndexOfOriginalOrder).toInt()
          val _tmpStandingsFooter: String?
          if (_stmt.isNull(_columnIndexOfStandingsFooter)) {
            _tmpStandingsFooter = null
          } else {
            _tmpStandingsFooter = _stmt.getText(_columnIndexOfStandingsFooter)
          }
          val _tmpStandingsDottedLineIndex: Int?
          if (_stmt.isNull(_columnIndexOfStandingsDottedLineIndex)) {
            _tmpStandingsDottedLineIndex = null
          } else {
            _tmpStandingsDottedLineIndex = _stmt.getLong(_columnIndexOfStandingsDottedLineIndex).toInt()
          }
          val _tmpCbsConferenceIds: List<Int?>?
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfCbsConferenceIds)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfCbsConferenceIds)
          }
          if (_tmp_3 == null) {
            _tmpCbsConferenceIds = null
          } else {
            _tmpCbsConferenceIds = __converters.stringToIntList(_tmp_3)
          }
          // Same positional mapping as the other list reads; an added Conference field must be
          // handled here too.
          _item = Conference(_tmpLeagueId,_tmpConferenceId,_tmpCbsConferenceId,_tmpConferenceType,_tmpConferenceName,_tmpSubdivision,_tmpTournamentId,_tmpIsScoresPlacement,_tmpIsStandingsPlacement,_tmpIsDefault,_tmpGroupBy,_tmpWildCardTeams,_tmpScoresUrlQuery,_tmpOriginalOrder,_tmpStandingsFooter,_tmpStandingsDottedLineIndex,_tmpCbsConferenceIds)
          _result.add(_item)
        }
        // Each rerun hands a freshly built list to the LiveData.
        return@createLiveData _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Like getConferencesByLeagueLiveData, but keeps only rows whose cbs_conference_id is set. For a
   * league with rows whose cbs_conference_id is 7, NULL and 9, only the rows with 7 and 9 are
   * emitted, still in original_order.
   */
  public override fun getActualConferencesByLeagueLiveData(leagueId: Int):
      LiveData<List<Conference>> {
    // The is not null condition is the only difference from the league query above; the ordering
    // and the observed table are the same.
    val _sql: String =
        "select * from conferences where league_id = ? and cbs_conference_id is not null order by original_order"
    return __db.invalidationTracker.createLiveData(arrayOf("conferences"), false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, leagueId.toLong())
        val _columnIndexOfLeagueId: Int = getColumnIndexOrThrow(_stmt, "league_id")
        val _columnIndexOfConferenceId: Int = getColumnIndexOrThrow(_stmt, "conference_id")
        val _columnIndexOfCbsConferenceId: Int = getColumnIndexOrThrow(_stmt, "cbs_conference_id")
        val _columnIndexOfConferenceType: Int = getColumnIndexOrThrow(_stmt, "conference_type")
        val _columnIndexOfConferenceName: Int = getColumnIndexOrThrow(_stmt, "conference_name")
        val _columnIndexOfSubdivision: Int = getColumnIndexOrThrow(_stmt, "subdivision")
        val _columnIndexOfTournamentId: Int = getColumnIndexOrThrow(_stmt, "tournament_id")
        val _columnIndexOfIsScoresPlacement: Int = getColumnIndexOrThrow(_stmt, "is_scores_placement")
        val _columnIndexOfIsStandingsPlacement: Int = getColumnIndexOrThrow(_stmt, "is_standings_placement")
        val _columnIndexOfIsDefault: Int = getColumnIndexOrThrow(_stmt, "is_default")
        val _columnIndexOfGroupBy: Int = getColumnIndexOrThrow(_stmt, "group_by")
        val _columnIndexOfWildCardTeams: Int = getColumnIndexOrThrow(_stmt, "wild_card_teams")
        val _columnIndexOfScoresUrlQuery: Int = getColumnIndexOrThrow(_stmt, "scores_url_query")
        val _columnIndexOfOriginalOrder: Int = getColumnIndexOrThrow(_stmt, "original_order")
        val _columnIndexOfStandingsFooter: Int = getColumnIndexOrThrow(_stmt, "standings_footer")
        val _columnIndexOfStandingsDottedLineIndex: Int = getColumnIndexOrThrow(_stmt, "standings_dotted_line_index")
        val _columnIndexOfCbsConferenceIds: Int = getColumnIndexOrThrow(_stmt, "cbs_conference_ids")
        val _result: MutableList<Conference> = mutableListOf()
        while (_stmt.step()) {
          val _item: Conference
          val _tmpLeagueId: Int
          _tmpLeagueId = _stmt.getLong(_columnIndexOfLeagueId).toInt()
          val _tmpConferenceId: String
          _tmpConferenceId = _stmt.getText(_columnIndexOfConferenceId)
          val _tmpCbsConferenceId: Int?
          if (_stmt.isNull(_columnIndexOfCbsConferenceId)) {
            // The where clause excludes NULL here, so this branch is not reached for the rows
            // returned; the mapping keeps the check like the other reads.
            _tmpCbsConferenceId = null
          } else {
            _tmpCbsConferenceId = _stmt.getLong(_columnIndexOfCbsConferenceId).toInt()
          }
          val _tmpConferenceType: String
          _tmpConferenceType = _stmt.getText(_columnIndexOfConferenceType)
          val _tmpConferenceName: String
          _tmpConferenceName = _stmt.getText(_columnIndexOfConferenceName)
          val _tmpSubdivision: String?
          if (_stmt.isNull(_columnIndexOfSubdivision)) {
            _tmpSubdivision = null
          } else {
            _tmpSubdivision = _stmt.getText(_columnIndexOfSubdivision)
          }
          val _tmpTournamentId: Int?
          if (_stmt.isNull(_columnIndexOfTournamentId)) {
            _tmpTournamentId = null
          } else {
            _tmpTournamentId = _stmt.getLong(_columnIndexOfTournamentId).toInt()
          }
          val _tmpIsScoresPlacement: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsScoresPlacement).toInt()
          _tmpIsScoresPlacement = _tmp != 0
          val _tmpIsStandingsPlacement: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsStandingsPlacement).toInt()
          _tmpIsStandingsPlacement = _tmp_1 != 0
          val _tmpIsDefault: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsDefault).toInt()
          _tmpIsDefault = _tmp_2 != 0
          val _tmpGroupBy: String?
          if (_stmt.isNull(_columnIndexOfGroupBy)) {
            _tmpGroupBy = null
          } else {
            _tmpGroupBy = _stmt.getText(_columnIndexOfGroupBy)
          }
          val _tmpWildCardTeams: Int?
          if (_stmt.isNull(_columnIndexOfWildCardTeams)) {
            _tmpWildCardTeams = null
          } else {
            _tmpWildCardTeams = _stmt.getLong(_columnIndexOfWildCardTeams).toInt()
          }
          val _tmpScoresUrlQuery: String?
          if (_stmt.isNull(_columnIndexOfScoresUrlQuery)) {
            _tmpScoresUrlQuery = null
          } else {
            _tmpScoresUrlQuery = _stmt.getText(_columnIndexOfScoresUrlQuery)
          }
          val _tmpOriginalOrder: Int
          _tmpOriginalOrder = _stmt.getLong(_columnIndexOfOriginalOrder).toInt()
          val _tmpStandingsFooter: String?
          if (_stmt.isNull(_columnIndexOfStandingsFooter)) {
            _tmpStandingsFooter = null
          } else {
            _tmpStandingsFooter = _stmt.getText(_columnIndexOfStandingsFooter)
          }
          val _tmpStandingsDottedLineIndex: Int?
          if (_stmt.isNull(_columnIndexOfStandingsDottedLineIndex)) {
            _tmpStandingsDottedLineIndex = null
          } else {
            _tmpStandingsDottedLineIndex = _stmt.getLong(_columnIndexOfStandingsDottedLineIndex).toInt()
          }
          val _tmpCbsConferenceIds: List<Int?>?
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfCbsConferenceIds)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfCbsConferenceIds)
          }
          if (_tmp_3 == null) {
            _tmpCbsConferenceIds = null
          } else {
            _tmpCbsConferenceIds = __converters.stringToIntList(_tmp_3)
          }
          _item = Conference(_tmpLeagueId,_tmpConferenceId,_tmpCbsConferenceId,_tmpConferenceType,_tmpConferenceName,_tmpSubdivision,_tmpTournamentId,_tmpIsScoresPlacement,_tmpIsStandingsPlacement,_tmpIsDefault,_tmpGroupBy,_tmpWildCardTeams,_tmpScoresUrlQuery,_tmpOriginalOrder,_tmpStandingsFooter,_tmpStandingsDottedLineIndex,_tmpCbsConferenceIds)
          // Only rows that passed the filter are appended; a league whose rows all lack
          // cbs_conference_id yields an empty list.
          _result.add(_item)
        }
        // The filtered list is emitted as is; any further filtering is left to the observers.
        return@createLiveData _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every row of the given league in one write transaction; a league with no rows is a
   * no-op. Observed LiveData queries on this table are run again afterwards by the invalidation
   * tracker.
   */
  public override fun deleteConferencesForLeague(leagueId: Int) {
    val _sql: String = "delete from conferences where league_id = ?"
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, leagueId.toLong())
        // A delete returns no rows, so a single step() runs it to completion; its boolean result
        // is not used.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * getRequiredConverters lists no converter classes; __converters is instead created by its own
   * field initializer.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
