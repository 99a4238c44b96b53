/*
 * Implements the batch-queue DAO on a Room database by preparing each SQL statement on the
 * connection handed out by performSuspending and binding or reading columns by hand. Writes go
 * through one shared insert adapter or a prepared UPDATE/DELETE, while reads map the columns of
 * ecs_event_batches back into EcsEventBatchEntity. Every call suspends until the database work is
 * done, and the connection and statement live only inside each call's lambda.
 */
package com.cydevia.common.ecs.persistence

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
public class EcsEventBatchDao_Impl(
  __db: RoomDatabase,
) : EcsEventBatchDao {
  private val __db: RoomDatabase

  /**
   * Built once in init and shared by insert and insertAll, so both use the same SQL and binding
   * order.
   */
  private val __insertAdapterOfEcsEventBatchEntity: EntityInsertAdapter<EcsEventBatchEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfEcsEventBatchEntity = object : EntityInsertAdapter<EcsEventBatchEntity>() {
      // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new rowid; a nonzero id that
      // already exists replaces that row because of INSERT OR REPLACE.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `ecs_event_batches` (`id`,`events_json`,`created_at`,`idempotency_token`,`send_attempt_count`) VALUES (nullif(?, 0),?,?,?,?)"

      // Binding positions 1 to 5 must match the column order in createQuery; sendAttemptCount is
      // widened to Long because SQLite integers are bound as Long.
      protected override fun bind(statement: SQLiteStatement, entity: EcsEventBatchEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.eventsJson)
        statement.bindLong(3, entity.createdAt)
        statement.bindText(4, entity.idempotencyToken)
        statement.bindLong(5, entity.sendAttemptCount.toLong())
      }
    }
  }

  /**
   * Writes run with read-only false and inside a transaction; for a new entity with id 0, the
   * returned value is the generated rowid.
   */
  public override suspend fun insert(batch: EcsEventBatchEntity): Long = performSuspending(__db,
      false, true) { _connection ->
    val _result: Long = __insertAdapterOfEcsEventBatchEntity.insertAndReturnId(_connection, batch)
    _result
  }

  /**
   * The returned ids follow the order of the input list, and all rows are written in one
   * transaction.
   */
  public override suspend fun insertAll(batches: List<EcsEventBatchEntity>): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    val _result: List<Long> =
        __insertAdapterOfEcsEventBatchEntity.insertAndReturnIdsList(_connection, batches)
    _result
  }

  /**
   * Reads run read-only and outside a transaction. With rows (attempts 0, created 200) and
   * (attempts 1, created 100), the first row wins because the attempt count is compared before
   * age.
   */
  public override suspend fun getNextPendingBatch(): EcsEventBatchEntity? = performSuspending(__db,
      true, false) { _connection ->
    val _sql: String = """
        |
        |        SELECT * FROM ecs_event_batches 
        |        ORDER BY send_attempt_count ASC, created_at ASC 
        |        LIMIT 1
        |    
        """.trimMargin()
    _connection.prepare(_sql).use { _stmt ->
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfEventsJson: Int = getColumnIndexOrThrow(_stmt, "events_json")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
      val _columnIndexOfIdempotencyToken: Int = getColumnIndexOrThrow(_stmt, "idempotency_token")
      val _columnIndexOfSendAttemptCount: Int = getColumnIndexOrThrow(_stmt, "send_attempt_count")
      val _result: EcsEventBatchEntity?
      if (_stmt.step()) {
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpEventsJson: String
        _tmpEventsJson = _stmt.getText(_columnIndexOfEventsJson)
        val _tmpCreatedAt: Long
        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
        val _tmpIdempotencyToken: String
        _tmpIdempotencyToken = _stmt.getText(_columnIndexOfIdempotencyToken)
        val _tmpSendAttemptCount: Int
        // The column is read as Long and narrowed to the entity's Int field.
        _tmpSendAttemptCount = _stmt.getLong(_columnIndexOfSendAttemptCount).toInt()
        _result =
            EcsEventBatchEntity(_tmpId,_tmpEventsJson,_tmpCreatedAt,_tmpIdempotencyToken,_tmpSendAttemptCount)
      } else {
        _result = null
      }
      _result
    }
  }

  public override suspend fun getAllBatches(): List<EcsEventBatchEntity> = performSuspending(__db,
      true, false) { _connection ->
    val _sql: String = "SELECT * FROM ecs_event_batches ORDER BY created_at ASC"
    _connection.prepare(_sql).use { _stmt ->
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfEventsJson: Int = getColumnIndexOrThrow(_stmt, "events_json")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
      val _columnIndexOfIdempotencyToken: Int = getColumnIndexOrThrow(_stmt, "idempotency_token")
      val _columnIndexOfSendAttemptCount: Int = getColumnIndexOrThrow(_stmt, "send_attempt_count")
      val _result: MutableList<EcsEventBatchEntity> = mutableListOf()
      // Each step yields one row, oldest first, and an empty table returns an empty list.
      while (_stmt.step()) {
        val _item: EcsEventBatchEntity
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpEventsJson: String
        _tmpEventsJson = _stmt.getText(_columnIndexOfEventsJson)
        val _tmpCreatedAt: Long
        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
        val _tmpIdempotencyToken: String
        _tmpIdempotencyToken = _stmt.getText(_columnIndexOfIdempotencyToken)
        val _tmpSendAttemptCount: Int
        _tmpSendAttemptCount = _stmt.getLong(_columnIndexOfSendAttemptCount).toInt()
        _item =
            EcsEventBatchEntity(_tmpId,_tmpEventsJson,_tmpCreatedAt,_tmpIdempotencyToken,_tmpSendAttemptCount)
        _result.add(_item)
      }
      _result
    }
  }

  public override suspend fun getSendAttemptCount(id: Long): Int? = performSuspending(__db, true,
      false) { _connection ->
    val _sql: String = "SELECT send_attempt_count FROM ecs_event_batches WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      val _result: Int?
      if (_stmt.step()) {
        val _tmp: Int?
        if (_stmt.isNull(0)) {
          _tmp = null
        } else {
          _tmp = _stmt.getLong(0).toInt()
        }
        _result = _tmp
      } else {
        _result = null
      }
      _result
    }
  }

  public override suspend fun deleteBatch(id: Long): Int = performSuspending(__db, false, true) {
      _connection ->
    val _sql: String = "DELETE FROM ecs_event_batches WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      // A DELETE produces no result rows, so a single step executes it.
      _stmt.step()
      // Counts the rows changed by the statement just stepped, so the result is 0 for an unknown
      // id and 1 otherwise.
      getTotalChangedRows(_connection)
    }
  }

  public override suspend fun incrementSendAttemptCount(id: Long): Unit = performSuspending(__db,
      false, true) { _connection ->
    val _sql: String = "UPDATE ecs_event_batches SET send_attempt_count = send_attempt_count + 1 WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      // An unknown id updates no rows and reports nothing, so callers cannot tell it from a
      // success.
      _stmt.step()
    }
  }

  public override suspend fun deleteAll(): Int = performSuspending(__db, false, true) { _connection
      ->
    val _sql: String = "DELETE FROM ecs_event_batches"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
      // Returns how many batches were removed, which is 0 when the queue was already empty.
      getTotalChangedRows(_connection)
    }
  }

  public companion object {
    /**
     * Returns an empty list because every column maps directly to Long, Int or String, so no
     * converters are needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
