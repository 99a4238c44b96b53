package com.cydevia.database.rundown

import androidx.lifecycle.LiveData
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class RundownWatchedVideosDao_Impl(
  __db: RoomDatabase,
) : RundownWatchedVideosDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfRundownWatchedVideo: EntityInsertAdapter<RundownWatchedVideo>
  init {
    this.__db = __db
    this.__insertAdapterOfRundownWatchedVideo = object : EntityInsertAdapter<RundownWatchedVideo>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `rundown_watched_videos` (`videoId`,`timestamp`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: RundownWatchedVideo) {
        statement.bindText(1, entity.videoId)
        statement.bindLong(2, entity.timestamp)
      }
    }
  }

  public override suspend fun addWatchedVideo(watchedVideo: RundownWatchedVideo): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfRundownWatchedVideo.insert(_connection, watchedVideo)
  }

  public override fun getWatchedVideos(): LiveData<List<RundownWatchedVideo>> {
    val _sql: String = "select * from rundown_watched_videos"
    return __db.invalidationTracker.createLiveData(
      tableNames = arrayOf("rundown_watched_videos"),
      inTransaction = false,
      computeFunction = { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          val _columnIndexOfVideoId: Int = getColumnIndexOrThrow(_stmt, "videoId")
          val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
          val _result: MutableList<RundownWatchedVideo> = mutableListOf()
          while (_stmt.step()) {
            val _item: RundownWatchedVideo
            val _tmpVideoId: String
            _tmpVideoId = _stmt.getText(_columnIndexOfVideoId)
            val _tmpTimestamp: Long
            _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
            _item = RundownWatchedVideo(_tmpVideoId,_tmpTimestamp)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
    )
  }

  public override suspend fun purgeOldWatchedVideos(timestamp: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "delete from rundown_watched_videos where timestamp < ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, timestamp)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
