package com.cydevia.database

import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class LeagueParticipantDao_Impl(
  __db: RoomDatabase,
) : LeagueParticipantDao {
  private val __db: RoomDatabase

  init {
    this.__db = __db
  }

  public override fun filterFavoritableLiveData(searchTerm: String?): LiveData<List<LeagueParticipant?>> {
    val _sql: String = "select sort_name, cbs_id, stats_id, league_int, cbs_abbrev, location, nick_name, short_name, medium_name, first_name, last_name from (select cbs_id, stats_id, league_int, cbs_abbrev, location, nick_name, short_name, medium_name, null as first_name, null as last_name, sort_name from teams where sort_name like ? UNION ALL select cbs_id, null as stats_id, league_int, null as cbs_abbrev, null as location, null as nick_name, null as short_name, null as medium_name, first_name, last_name, sort_name from players where sort_name like ? ) order by sort_name collate nocase"
    return __db.invalidationTracker.createLiveData(arrayOf("teams", "players"), false, object : Function1<SQLiteConnection, List<LeagueParticipant?>> {
      public override fun invoke(_connection: SQLiteConnection): List<LeagueParticipant?> {
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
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
          val _cursorIndexOfSortName: Int = 0
          val _cursorIndexOfCbsId: Int = 1
          val _cursorIndexOfStatsId: Int = 2
          val _cursorIndexOfLeagueInt: Int = 3
          val _cursorIndexOfCbsAbbrev: Int = 4
          val _cursorIndexOfLocation: Int = 5
          val _cursorIndexOfNickName: Int = 6
          val _cursorIndexOfShortName: Int = 7
          val _cursorIndexOfMediumName: Int = 8
          val _cursorIndexOfFirstName: Int = 9
          val _cursorIndexOfLastName: Int = 10
          val _result: MutableList<LeagueParticipant?> = mutableListOf<LeagueParticipant?>()
          while (_stmt.step()) {
            val _item: LeagueParticipant
            _item = LeagueParticipant()
            val _tmpSortName: String?
            if (_stmt.isNull(_cursorIndexOfSortName)) {
              _tmpSortName = null
            } else {
              _tmpSortName = _stmt.getText(_cursorIndexOfSortName)
            }
            _item.sortName = _tmpSortName
            val _tmpCbsId: String?
            if (_stmt.isNull(_cursorIndexOfCbsId)) {
              _tmpCbsId = null
            } else {
              _tmpCbsId = _stmt.getText(_cursorIndexOfCbsId)
            }
            _item.cbsId = _tmpCbsId
            val _tmpStatsId: String?
            if (_stmt.isNull(_cursorIndexOfStatsId)) {
              _tmpStatsId = null
            } else {
              _tmpStatsId = _stmt.getText(_cursorIndexOfStatsId)
            }
            _item.statsId = _tmpStatsId
            val _tmpLeagueInt: Int
            _tmpLeagueInt = _stmt.getLong(_cursorIndexOfLeagueInt).toInt()
            _item.leagueInt = _tmpLeagueInt
            val _tmpCbsAbbrev: String?
            if (_stmt.isNull(_cursorIndexOfCbsAbbrev)) {
              _tmpCbsAbbrev = null
            } else {
              _tmpCbsAbbrev = _stmt.getText(_cursorIndexOfCbsAbbrev)
            }
            _item.cbsAbbrev = _tmpCbsAbbrev
            val _tmpLocation: String?
            if (_stmt.isNull(_cursorIndexOfLocation)) {
              _tmpLocation = null
            } else {
              _tmpLocation = _stmt.getText(_cursorIndexOfLocation)
            }
            _item.location = _tmpLocation
            val _tmpNickName: String?
            if (_stmt.isNull(_cursorIndexOfNickName)) {
              _tmpNickName = null
            } else {
              _tmpNickName = _stmt.getText(_cursorIndexOfNickName)
            }
            _item.nickName = _tmpNickName
            val _tmpShortName: String?
            if (_stmt.isNull(_cursorIndexOfShortName)) {
              _tmpShortName = null
            } else {
              _tmpShortName = _stmt.getText(_cursorIndexOfShortName)
            }
            _item.shortName = _tmpShortName
            val _tmpMediumName: String?
            if (_stmt.isNull(_cursorIndexOfMediumName)) {
              _tmpMediumName = null
            } else {
              _tmpMediumName = _stmt.getText(_cursorIndexOfMediumName)
            }
            _item.mediumName = _tmpMediumName
            val _tmpFirstName: String?
            if (_stmt.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null
            } else {
              _tmpFirstName = _stmt.getText(_cursorIndexOfFirstName)
            }
            _item.firstName = _tmpFirstName
            val _tmpLastName: String?
            if (_stmt.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null
            } else {
              _tmpLastName = _stmt.getText(_cursorIndexOfLastName)
            }
            _item.lastName = _tmpLastName
            _result.add(_item)
          }
          return _result
        } finally {
          _stmt.close()
        }
      }
    })
  }

  public override fun filterFavoritable(searchTerm: String): List<LeagueParticipant?> {
    val _sql: String = "select sort_name, cbs_id, stats_id, league_int, cbs_abbrev, location, nick_name, short_name, medium_name, first_name, last_name from (select cbs_id, stats_id, league_int, cbs_abbrev, location, nick_name, short_name, medium_name, null as first_name, null as last_name, sort_name from teams where sort_name like ? UNION ALL select cbs_id, null as stats_id, league_int, null as cbs_abbrev, null as location, null as nick_name, null as short_name, null as medium_name, first_name, last_name, sort_name from players where sort_name like ? ) order by sort_name collate nocase"
    return performBlocking(__db, true, false, object : Function1<SQLiteConnection, List<LeagueParticipant?>> {
      public override fun invoke(_connection: SQLiteConnection): List<LeagueParticipant?> {
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          _stmt.bindText(_argIndex, searchTerm)
          _argIndex = 2
          _stmt.bindText(_argIndex, searchTerm)
          val _cursorIndexOfSortName: Int = 0
          val _cursorIndexOfCbsId: Int = 1
          val _cursorIndexOfStatsId: Int = 2
          val _cursorIndexOfLeagueInt: Int = 3
          val _cursorIndexOfCbsAbbrev: Int = 4
          val _cursorIndexOfLocation: Int = 5
          val _cursorIndexOfNickName: Int = 6
          val _cursorIndexOfShortName: Int = 7
          val _cursorIndexOfMediumName: Int = 8
          val _cursorIndexOfFirstName: Int = 9
          val _cursorIndexOfLastName: Int = 10
          val _result: MutableList<LeagueParticipant?> = mutableListOf<LeagueParticipant?>()
          while (_stmt.step()) {
            val _item: LeagueParticipant
            _item = LeagueParticipant()
            val _tmpSortName: String?
            if (_stmt.isNull(_cursorIndexOfSortName)) {
              _tmpSortName = null
            } else {
              _tmpSortName = _stmt.getText(_cursorIndexOfSortName)
            }
            _item.sortName = _tmpSortName
            val _tmpCbsId: String?
            if (_stmt.isNull(_cursorIndexOfCbsId)) {
              _tmpCbsId = null
            } else {
              _tmpCbsId = _stmt.getText(_cursorIndexOfCbsId)
            }
            _item.cbsId = _tmpCbsId
            val _tmpStatsId: String?
            if (_stmt.isNull(_cursorIndexOfStatsId)) {
              _tmpStatsId = null
            } else {
              _tmpStatsId = _stmt.getText(_cursorIndexOfStatsId)
            }
            _item.statsId = _tmpStatsId
            val _tmpLeagueInt: Int
            _tmpLeagueInt = _stmt.getLong(_cursorIndexOfLeagueInt).toInt()
            _item.leagueInt = _tmpLeagueInt
            val _tmpCbsAbbrev: String?
            if (_stmt.isNull(_cursorIndexOfCbsAbbrev)) {
              _tmpCbsAbbrev = null
            } else {
              _tmpCbsAbbrev = _stmt.getText(_cursorIndexOfCbsAbbrev)
            }
            _item.cbsAbbrev = _tmpCbsAbbrev
            val _tmpLocation: String?
            if (_stmt.isNull(_cursorIndexOfLocation)) {
              _tmpLocation = null
            } else {
              _tmpLocation = _stmt.getText(_cursorIndexOfLocation)
            }
            _item.location = _tmpLocation
            val _tmpNickName: String?
            if (_stmt.isNull(_cursorIndexOfNickName)) {
              _tmpNickName = null
            } else {
              _tmpNickName = _stmt.getText(_cursorIndexOfNickName)
            }
            _item.nickName = _tmpNickName
            val _tmpShortName: String?
            if (_stmt.isNull(_cursorIndexOfShortName)) {
              _tmpShortName = null
            } else {
              _tmpShortName = _stmt.getText(_cursorIndexOfShortName)
            }
            _item.shortName = _tmpShortName
            val _tmpMediumName: String?
            if (_stmt.isNull(_cursorIndexOfMediumName)) {
              _tmpMediumName = null
            } else {
              _tmpMediumName = _stmt.getText(_cursorIndexOfMediumName)
            }
            _item.mediumName = _tmpMediumName
            val _tmpFirstName: String?
            if (_stmt.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null
            } else {
              _tmpFirstName = _stmt.getText(_cursorIndexOfFirstName)
            }
            _item.firstName = _tmpFirstName
            val _tmpLastName: String?
            if (_stmt.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null
            } else {
              _tmpLastName = _stmt.getText(_cursorIndexOfLastName)
            }
            _item.lastName = _tmpLastName
            _result.add(_item)
          }
          return _result
        } finally {
          _stmt.close()
        }
      }
    })
  }

  public override fun getFavoriteItemsByCbsIds(teamCbsIds: List<String>, playerCbsIds: Set<String>): LiveData<List<LeagueParticipant?>?> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("select sort_name, cbs_id, stats_id, league_int, cbs_abbrev, location, nick_name, short_name, medium_name, null as first_name, null as last_name from teams where cbs_id in (")
    val _inputSize: Int = teamCbsIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") group by cbs_id UNION ALL select sort_name, cbs_id, null as stats_id, league_int, null as cbs_abbrev, null as location, null as nick_name, null as short_name, null as medium_name, first_name, last_name from players where cbs_id in (")
    appendPlaceholders(_stringBuilder, playerCbsIds.size)
    _stringBuilder.append(") ")
    val _sql: String = _stringBuilder.toString()
    return __db.invalidationTracker.createLiveData(arrayOf("teams", "players"), false, object : Function1<SQLiteConnection, List<LeagueParticipant?>?> {
      public override fun invoke(_connection: SQLiteConnection): List<LeagueParticipant?>? {
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          for (_item: String in teamCbsIds) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
          }
          _argIndex = 1 + _inputSize
          for (_item_1: String in playerCbsIds) {
            _stmt.bindText(_argIndex, _item_1)
            _argIndex++
          }
          val _cursorIndexOfSortName: Int = 0
          val _cursorIndexOfCbsId: Int = 1
          val _cursorIndexOfStatsId: Int = 2
          val _cursorIndexOfLeagueInt: Int = 3
          val _cursorIndexOfCbsAbbrev: Int = 4
          val _cursorIndexOfLocation: Int = 5
          val _cursorIndexOfNickName: Int = 6
          val _cursorIndexOfShortName: Int = 7
          val _cursorIndexOfMediumName: Int = 8
          val _cursorIndexOfFirstName: Int = 9
          val _cursorIndexOfLastName: Int = 10
          val _result: MutableList<LeagueParticipant?> = mutableListOf<LeagueParticipant?>()
          while (_stmt.step()) {
            val _item_2: LeagueParticipant
            _item_2 = LeagueParticipant()
            val _tmpSortName: String?
            if (_stmt.isNull(_cursorIndexOfSortName)) {
              _tmpSortName = null
            } else {
              _tmpSortName = _stmt.getText(_cursorIndexOfSortName)
            }
            _item_2.sortName = _tmpSortName
            val _tmpCbsId: String?
            if (_stmt.isNull(_cursorIndexOfCbsId)) {
              _tmpCbsId = null
            } else {
              _tmpCbsId = _stmt.getText(_cursorIndexOfCbsId)
            }
            _item_2.cbsId = _tmpCbsId
            val _tmpStatsId: String?
            if (_stmt.isNull(_cursorIndexOfStatsId)) {
              _tmpStatsId = null
            } else {
              _tmpStatsId = _stmt.getText(_cursorIndexOfStatsId)
            }
            _item_2.statsId = _tmpStatsId
            val _tmpLeagueInt: Int
            _tmpLeagueInt = _stmt.getLong(_cursorIndexOfLeagueInt).toInt()
            _item_2.leagueInt = _tmpLeagueInt
            val _tmpCbsAbbrev: String?
            if (_stmt.isNull(_cursorIndexOfCbsAbbrev)) {
              _tmpCbsAbbrev = null
            } else {
              _tmpCbsAbbrev = _stmt.getText(_cursorIndexOfCbsAbbrev)
            }
            _item_2.cbsAbbrev = _tmpCbsAbbrev
            val _tmpLocation: String?
            if (_stmt.isNull(_cursorIndexOfLocation)) {
              _tmpLocation = null
            } else {
              _tmpLocation = _stmt.getText(_cursorIndexOfLocation)
            }
            _item_2.location = _tmpLocation
            val _tmpNickName: String?
            if (_stmt.isNull(_cursorIndexOfNickName)) {
              _tmpNickName = null
            } else {
              _tmpNickName = _stmt.getText(_cursorIndexOfNickName)
            }
            _item_2.nickName = _tmpNickName
            val _tmpShortName: String?
            if (_stmt.isNull(_cursorIndexOfShortName)) {
              _tmpShortName = null
            } else {
              _tmpShortName = _stmt.getText(_cursorIndexOfShortName)
            }
            _item_2.shortName = _tmpShortName
            val _tmpMediumName: String?
            if (_stmt.isNull(_cursorIndexOfMediumName)) {
              _tmpMediumName = null
            } else {
              _tmpMediumName = _stmt.getText(_cursorIndexOfMediumName)
            }
            _item_2.mediumName = _tmpMediumName
            val _tmpFirstName: String?
            if (_stmt.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null
            } else {
              _tmpFirstName = _stmt.getText(_cursorIndexOfFirstName)
            }
            _item_2.firstName = _tmpFirstName
            val _tmpLastName: String?
            if (_stmt.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null
            } else {
              _tmpLastName = _stmt.getText(_cursorIndexOfLastName)
            }
            _item_2.lastName = _tmpLastName
            _result.add(_item_2)
          }
          return _result
        } finally {
          _stmt.close()
        }
      }
    })
  }

  public override suspend fun getFavoriteItemsByCbsIdsSuspend(teamCbsIds: List<String>,
      playerCbsIds: Set<String>): List<LeagueParticipant?> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("select sort_name, cbs_id, stats_id, league_int, cbs_abbrev, location, nick_name, short_name, medium_name, null as first_name, null as last_name from teams where cbs_id in (")
    val _inputSize: Int = teamCbsIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") group by cbs_id UNION ALL select sort_name, cbs_id, null as stats_id, league_int, null as cbs_abbrev, null as location, null as nick_name, null as short_name, null as medium_name, first_name, last_name from players where cbs_id in (")
    appendPlaceholders(_stringBuilder, playerCbsIds.size)
    _stringBuilder.append(") ")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false, object : Function1<SQLiteConnection, List<LeagueParticipant?>> {
      public override fun invoke(_connection: SQLiteConnection): List<LeagueParticipant?> {
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          for (_item: String in teamCbsIds) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
          }
          _argIndex = 1 + _inputSize
          for (_item_1: String in playerCbsIds) {
            _stmt.bindText(_argIndex, _item_1)
            _argIndex++
          }
          val _cursorIndexOfSortName: Int = 0
          val _cursorIndexOfCbsId: Int = 1
          val _cursorIndexOfStatsId: Int = 2
          val _cursorIndexOfLeagueInt: Int = 3
          val _cursorIndexOfCbsAbbrev: Int = 4
          val _cursorIndexOfLocation: Int = 5
          val _cursorIndexOfNickName: Int = 6
          val _cursorIndexOfShortName: Int = 7
          val _cursorIndexOfMediumName: Int = 8
          val _cursorIndexOfFirstName: Int = 9
          val _cursorIndexOfLastName: Int = 10
          val _result: MutableList<LeagueParticipant?> = mutableListOf<LeagueParticipant?>()
          while (_stmt.step()) {
            val _item_2: LeagueParticipant
            _item_2 = LeagueParticipant()
            val _tmpSortName: String?
            if (_stmt.isNull(_cursorIndexOfSortName)) {
              _tmpSortName = null
            } else {
              _tmpSortName = _stmt.getText(_cursorIndexOfSortName)
            }
            _item_2.sortName = _tmpSortName
            val _tmpCbsId: String?
            if (_stmt.isNull(_cursorIndexOfCbsId)) {
              _tmpCbsId = null
            } else {
              _tmpCbsId = _stmt.getText(_cursorIndexOfCbsId)
            }
            _item_2.cbsId = _tmpCbsId
            val _tmpStatsId: String?
            if (_stmt.isNull(_cursorIndexOfStatsId)) {
              _tmpStatsId = null
            } else {
              _tmpStatsId = _stmt.getText(_cursorIndexOfStatsId)
            }
            _item_2.statsId = _tmpStatsId
            val _tmpLeagueInt: Int
            _tmpLeagueInt = _stmt.getLong(_cursorIndexOfLeagueInt).toInt()
            _item_2.leagueInt = _tmpLeagueInt
            val _tmpCbsAbbrev: String?
            if (_stmt.isNull(_cursorIndexOfCbsAbbrev)) {
              _tmpCbsAbbrev = null
            } else {
              _tmpCbsAbbrev = _stmt.getText(_cursorIndexOfCbsAbbrev)
            }
            _item_2.cbsAbbrev = _tmpCbsAbbrev
            val _tmpLocation: String?
            if (_stmt.isNull(_cursorIndexOfLocation)) {
              _tmpLocation = null
            } else {
              _tmpLocation = _stmt.getText(_cursorIndexOfLocation)
            }
            _item_2.location = _tmpLocation
            val _tmpNickName: String?
            if (_stmt.isNull(_cursorIndexOfNickName)) {
              _tmpNickName = null
            } else {
              _tmpNickName = _stmt.getText(_cursorIndexOfNickName)
            }
            _item_2.nickName = _tmpNickName
            val _tmpShortName: String?
            if (_stmt.isNull(_cursorIndexOfShortName)) {
              _tmpShortName = null
            } else {
              _tmpShortName = _stmt.getText(_cursorIndexOfShortName)
            }
            _item_2.shortName = _tmpShortName
            val _tmpMediumName: String?
            if (_stmt.isNull(_cursorIndexOfMediumName)) {
              _tmpMediumName = null
            } else {
              _tmpMediumName = _stmt.getText(_cursorIndexOfMediumName)
            }
            _item_2.mediumName = _tmpMediumName
            val _tmpFirstName: String?
            if (_stmt.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null
            } else {
              _tmpFirstName = _stmt.getText(_cursorIndexOfFirstName)
            }
            _item_2.firstName = _tmpFirstName
            val _tmpLastName: String?
            if (_stmt.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null
            } else {
              _tmpLastName = _stmt.getText(_cursorIndexOfLastName)
            }
            _item_2.lastName = _tmpLastName
            _result.add(_item_2)
          }
          return _result
        } finally {
          _stmt.close()
        }
      }
    })
  }

  public override fun getFavoriteItemsByCbsIdsWithDupes(teamCbsIds: Set<String>,
      playerCbsIds: Set<String>): List<LeagueParticipant?> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("select sort_name, cbs_id, stats_id, league_int, cbs_abbrev, location, nick_name, short_name, medium_name, null as first_name, null as last_name from teams where cbs_id in (")
    val _inputSize: Int = teamCbsIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") UNION ALL select sort_name, cbs_id, null as stats_id, league_int, null as cbs_abbrev, null as location, null as nick_name, null as short_name, null as medium_name, first_name, last_name from players where cbs_id in (")
    appendPlaceholders(_stringBuilder, playerCbsIds.size)
    _stringBuilder.append(") ")
    val _sql: String = _stringBuilder.toString()
    return performBlocking(__db, true, false, object : Function1<SQLiteConnection, List<LeagueParticipant?>> {
      public override fun invoke(_connection: SQLiteConnection): List<LeagueParticipant?> {
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          for (_item: String in teamCbsIds) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
          }
          _argIndex = 1 + _inputSize
          for (_item_1: String in playerCbsIds) {
            _stmt.bindText(_argIndex, _item_1)
            _argIndex++
          }
          val _cursorIndexOfSortName: Int = 0
          val _cursorIndexOfCbsId: Int = 1
          val _cursorIndexOfStatsId: Int = 2
          val _cursorIndexOfLeagueInt: Int = 3
          val _cursorIndexOfCbsAbbrev: Int = 4
          val _cursorIndexOfLocation: Int = 5
          val _cursorIndexOfNickName: Int = 6
          val _cursorIndexOfShortName: Int = 7
          val _cursorIndexOfMediumName: Int = 8
          val _cursorIndexOfFirstName: Int = 9
          val _cursorIndexOfLastName: Int = 10
          val _result: MutableList<LeagueParticipant?> = mutableListOf<LeagueParticipant?>()
          while (_stmt.step()) {
            val _item_2: LeagueParticipant
            _item_2 = LeagueParticipant()
            val _tmpSortName: String?
            if (_stmt.isNull(_cursorIndexOfSortName)) {
              _tmpSortName = null
            } else {
              _tmpSortName = _stmt.getText(_cursorIndexOfSortName)
            }
            _item_2.sortName = _tmpSortName
            val _tmpCbsId: String?
            if (_stmt.isNull(_cursorIndexOfCbsId)) {
              _tmpCbsId = null
            } else {
              _tmpCbsId = _stmt.getText(_cursorIndexOfCbsId)
            }
            _item_2.cbsId = _tmpCbsId
            val _tmpStatsId: String?
            if (_stmt.isNull(_cursorIndexOfStatsId)) {
              _tmpStatsId = null
            } else {
              _tmpStatsId = _stmt.getText(_cursorIndexOfStatsId)
            }
            _item_2.statsId = _tmpStatsId
            val _tmpLeagueInt: Int
            _tmpLeagueInt = _stmt.getLong(_cursorIndexOfLeagueInt).toInt()
            _item_2.leagueInt = _tmpLeagueInt
            val _tmpCbsAbbrev: String?
            if (_stmt.isNull(_cursorIndexOfCbsAbbrev)) {
              _tmpCbsAbbrev = null
            } else {
              _tmpCbsAbbrev = _stmt.getText(_cursorIndexOfCbsAbbrev)
            }
            _item_2.cbsAbbrev = _tmpCbsAbbrev
            val _tmpLocation: String?
            if (_stmt.isNull(_cursorIndexOfLocation)) {
              _tmpLocation = null
            } else {
              _tmpLocation = _stmt.getText(_cursorIndexOfLocation)
            }
            _item_2.location = _tmpLocation
            val _tmpNickName: String?
            if (_stmt.isNull(_cursorIndexOfNickName)) {
              _tmpNickName = null
            } else {
              _tmpNickName = _stmt.getText(_cursorIndexOfNickName)
            }
            _item_2.nickName = _tmpNickName
            val _tmpShortName: String?
            if (_stmt.isNull(_cursorIndexOfShortName)) {
              _tmpShortName = null
            } else {
              _tmpShortName = _stmt.getText(_cursorIndexOfShortName)
            }
            _item_2.shortName = _tmpShortName
            val _tmpMediumName: String?
            if (_stmt.isNull(_cursorIndexOfMediumName)) {
              _tmpMediumName = null
            } else {
              _tmpMediumName = _stmt.getText(_cursorIndexOfMediumName)
            }
            _item_2.mediumName = _tmpMediumName
            val _tmpFirstName: String?
            if (_stmt.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null
            } else {
              _tmpFirstName = _stmt.getText(_cursorIndexOfFirstName)
            }
            _item_2.firstName = _tmpFirstName
            val _tmpLastName: String?
            if (_stmt.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null
            } else {
              _tmpLastName = _stmt.getText(_cursorIndexOfLastName)
            }
            _item_2.lastName = _tmpLastName
            _result.add(_item_2)
          }
          return _result
        } finally {
          _stmt.close()
        }
      }
    })
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
