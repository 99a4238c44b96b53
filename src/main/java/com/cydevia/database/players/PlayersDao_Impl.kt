/*
 * Implements PlayersDao on a RoomDatabase by preparing SQLite statements on the connections Room
 * hands out. Writes go through performBlocking as non-read-only work inside a transaction.
 * One-shot reads use performBlocking or performSuspending in read-only mode. The LiveData reads
 * register their query with the database's invalidation tracker for the players table. Every read
 * binds its arguments by 1-based index, finds column positions by name, steps rows into fresh
 * Player objects and closes the statement in a finally block.
 */
package com.cydevia.database.players

import androidx.lifecycle.LiveData
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class PlayersDao_Impl(
  __db: RoomDatabase,
) : PlayersDao {
  /**
   * Database that every method runs its statements against; it is set once in init from the
   * constructor argument.
   */
  private val __db: RoomDatabase

  /**
   * Adapter reused by every insertPlayers call; it supplies the insert SQL and binds one Player
   * per execution.
   */
  private val __insertAdapterOfPlayer: EntityInsertAdapter<Player>
  init {
    this.__db = __db
    this.__insertAdapterOfPlayer = object : EntityInsertAdapter<Player>() {
      // OR REPLACE carries out the DAO's REPLACE strategy: a row that clashes on a unique or
      // primary key is removed before the new one is written, so inserting the same player again
      // overwrites it.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `players` (`cbs_id`,`league_int`,`first_name`,`last_name`,`sort_name`) VALUES (?,?,?,?,?)"

      // Placeholders 1 to 5 follow the column list in createQuery. cbsId and leagueInt are bound
      // directly, while the three name fields bind NULL when absent, because bindText takes a
      // non-null String.
      protected override fun bind(statement: SQLiteStatement, entity: Player) {
        val _tmpCbsId: String = entity.cbsId
        statement.bindText(1, _tmpCbsId)
        statement.bindLong(2, entity.leagueInt.toLong())
        val _tmpFirstName: String? = entity.firstName
        if (_tmpFirstName == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpFirstName)
        }
        val _tmpLastName: String? = entity.lastName
        if (_tmpLastName == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpLastName)
        }
        val _tmpSortName: String? = entity.sortName
        if (_tmpSortName == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpSortName)
        }
      }
    }
  }

  /**
   * false, true means the work is not read-only and runs inside a transaction, so a failure
   * partway through the list leaves none of its rows written.
   */
  public override fun insertPlayers(players: List<Player>): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfPlayer.insert(_connection, players)
  }

  public override fun getPlayerByCbsId(cbsId: String): Player? {
    val _sql: String = "select * from players where cbs_id = ? limit 1"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, cbsId)
        // Columns are found by name, so the order in which select * returns them does not matter,
        // and a missing column throws instead of reading the wrong slot.
        val _columnIndexOfCbsId: Int = getColumnIndexOrThrow(_stmt, "cbs_id")
        val _columnIndexOfLeagueInt: Int = getColumnIndexOrThrow(_stmt, "league_int")
        val _columnIndexOfFirstName: Int = getColumnIndexOrThrow(_stmt, "first_name")
        val _columnIndexOfLastName: Int = getColumnIndexOrThrow(_stmt, "last_name")
        val _columnIndexOfSortName: Int = getColumnIndexOrThrow(_stmt, "sort_name")
        val _result: Player?
        if (_stmt.step()) {
          _result = Player()
          _result.cbsId = _stmt.getText(_columnIndexOfCbsId)
          // league_int is read as a Long and narrowed with toInt, the reverse of the toLong used
          // when binding.
          _result.leagueInt = _stmt.getLong(_columnIndexOfLeagueInt).toInt()
          // Nullable text columns are checked with isNull first, so a SQL NULL becomes a Kotlin
          // null instead of being read as text.
          _result.firstName = if (_stmt.isNull(_columnIndexOfFirstName)) null else _stmt.getText(_columnIndexOfFirstName)
          _result.lastName = if (_stmt.isNull(_columnIndexOfLastName)) null else _stmt.getText(_columnIndexOfLastName)
          _result.sortName = if (_stmt.isNull(_columnIndexOfSortName)) null else _stmt.getText(_columnIndexOfSortName)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getPlayersByLeagueInt(leagueInt: Int): List<Player> {
    val _sql: String = "select * from players where league_int = ? order by last_name, first_name"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, leagueInt.toLong())
        val _columnIndexOfCbsId: Int = getColumnIndexOrThrow(_stmt, "cbs_id")
        val _columnIndexOfLeagueInt: Int = getColumnIndexOrThrow(_stmt, "league_int")
        val _columnIndexOfFirstName: Int = getColumnIndexOrThrow(_stmt, "first_name")
        val _columnIndexOfLastName: Int = getColumnIndexOrThrow(_stmt, "last_name")
        val _columnIndexOfSortName: Int = getColumnIndexOrThrow(_stmt, "sort_name")
        val _result: MutableList<Player> = mutableListOf()
        // Each step advances one row. A league with no players yields an empty list rather than
        // null, and rows arrive in last_name then first_name order.
        while (_stmt.step()) {
          val _item: Player
          _item = Player()
          _item.cbsId = _stmt.getText(_columnIndexOfCbsId)
          _item.leagueInt = _stmt.getLong(_columnIndexOfLeagueInt).toInt()
          _item.firstName = if (_stmt.isNull(_columnIndexOfFirstName)) null else _stmt.getText(_columnIndexOfFirstName)
          _item.lastName = if (_stmt.isNull(_columnIndexOfLastName)) null else _stmt.getText(_columnIndexOfLastName)
          _item.sortName = if (_stmt.isNull(_columnIndexOfSortName)) null else _stmt.getText(_columnIndexOfSortName)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getPlayersLiveDataByCbsIds(cbsIds: Set<String>): LiveData<List<Player>> {
    // The IN list is built at call time because the number of placeholders depends on the set
    // size; for three ids the SQL becomes select * from players where cbs_id in (?,?,?).
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("select * from players where cbs_id in (")
    val _inputSize: Int = cbsIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // The tracker watches the players table and reruns this block whenever the table is
    // invalidated, delivering a fresh list; false means the query runs outside a transaction. The
    // SQL is fixed for the set passed in, so a different set needs a new call.
    return __db.invalidationTracker.createLiveData(arrayOf("players"), false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binding follows the set's iteration order from index 1, one value per appended
        // placeholder; for the set {a, b}, a goes to 1 and b to 2.
        for (_item: String in cbsIds) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfCbsId: Int = getColumnIndexOrThrow(_stmt, "cbs_id")
        val _columnIndexOfLeagueInt: Int = getColumnIndexOrThrow(_stmt, "league_int")
        val _columnIndexOfFirstName: Int = getColumnIndexOrThrow(_stmt, "first_name")
        val _columnIndexOfLastName: Int = getColumnIndexOrThrow(_stmt, "last_name")
        val _columnIndexOfSortName: Int = getColumnIndexOrThrow(_stmt, "sort_name")
        val _result: MutableList<Player> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: Player
          _item_1 = Player()
          _item_1.cbsId = _stmt.getText(_columnIndexOfCbsId)
          _item_1.leagueInt = _stmt.getLong(_columnIndexOfLeagueInt).toInt()
          _item_1.firstName = if (_stmt.isNull(_columnIndexOfFirstName)) null else _stmt.getText(_columnIndexOfFirstName)
          _item_1.lastName = if (_stmt.isNull(_columnIndexOfLastName)) null else _stmt.getText(_columnIndexOfLastName)
          _item_1.sortName = if (_stmt.isNull(_columnIndexOfSortName)) null else _stmt.getText(_columnIndexOfSortName)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same query as getPlayersLiveDataByCbsIds, but it runs once through performSuspending as a
   * read-only read outside a transaction and returns the list directly. The query sets no order,
   * so callers cannot rely on row order.
   */
  public override suspend fun getPlayersByCbsIdsSuspend(cbsIds: Set<String>): List<Player> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("select * from players where cbs_id in (")
    val _inputSize: Int = cbsIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in cbsIds) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfCbsId: Int = getColumnIndexOrThrow(_stmt, "cbs_id")
        val _columnIndexOfLeagueInt: Int = getColumnIndexOrThrow(_stmt, "league_int")
        val _columnIndexOfFirstName: Int = getColumnIndexOrThrow(_stmt, "first_name")
        val _columnIndexOfLastName: Int = getColumnIndexOrThrow(_stmt, "last_name")
        val _columnIndexOfSortName: Int = getColumnIndexOrThrow(_stmt, "sort_name")
        val _result: MutableList<Player> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: Player
          _item_1 = Player()
          _item_1.cbsId = _stmt.getText(_columnIndexOfCbsId)
          _item_1.leagueInt = _stmt.getLong(_columnIndexOfLeagueInt).toInt()
          _item_1.firstName = if (_stmt.isNull(_columnIndexOfFirstName)) null else _stmt.getText(_columnIndexOfFirstName)
          _item_1.lastName = if (_stmt.isNull(_columnIndexOfLastName)) null else _stmt.getText(_columnIndexOfLastName)
          _item_1.sortName = if (_stmt.isNull(_columnIndexOfSortName)) null else _stmt.getText(_columnIndexOfSortName)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getPlayersLiveDataByLeagueInt(leagueInt: Int): LiveData<List<Player>> {
    val _sql: String = "select * from players where league_int = ? order by last_name, first_name"
    // Reruns on each invalidation of players. Like getPlayersByLeagueInt, it binds leagueInt as a
    // Long and returns rows sorted by last name and then first name.
    return __db.invalidationTracker.createLiveData(arrayOf("players"), false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, leagueInt.toLong())
        val _columnIndexOfCbsId: Int = getColumnIndexOrThrow(_stmt, "cbs_id")
        val _columnIndexOfLeagueInt: Int = getColumnIndexOrThrow(_stmt, "league_int")
        val _columnIndexOfFirstName: Int = getColumnIndexOrThrow(_stmt, "first_name")
        val _columnIndexOfLastName: Int = getColumnIndexOrThrow(_stmt, "last_name")
        val _columnIndexOfSortName: Int = getColumnIndexOrThrow(_stmt, "sort_name")
        val _result: MutableList<Player> = mutableListOf()
        while (_stmt.step()) {
          val _item: Player
          _item = Player()
          _item.cbsId = _stmt.getText(_columnIndexOfCbsId)
          _item.leagueInt = _stmt.getLong(_columnIndexOfLeagueInt).toInt()
          _item.firstName = if (_stmt.isNull(_columnIndexOfFirstName)) null else _stmt.getText(_columnIndexOfFirstName)
          _item.lastName = if (_stmt.isNull(_columnIndexOfLastName)) null else _stmt.getText(_columnIndexOfLastName)
          _item.sortName = if (_stmt.isNull(_columnIndexOfSortName)) null else _stmt.getText(_columnIndexOfSortName)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun deletePlayersByLeagueInt(leagueInt: Int): Unit = performBlocking(__db, false, true) { _connection ->
    val _sql: String = "delete from players where league_int = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, leagueInt.toLong())
      // One step runs the delete, which returns no rows; a league with no players simply deletes
      // nothing.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * The players columns map directly to String and Int fields, so no type converter classes are
     * required and the list is empty.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
