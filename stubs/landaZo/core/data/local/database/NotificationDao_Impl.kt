// Stand-in for the class Room's annotation processor generates for NotificationDao (this build runs
// no kapt/ksp). Written in the Room 2.7 form of the app's own generated DAOs
// (RundownWatchedVideosDao_Impl); the paging query uses NotificationLimitOffsetPagingSource below
// because room-paging is not a dependency of the app.
package landaZo.core.data.local.database

import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.EntityInsertAdapter
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.reflect.KClass
import landaZo.core.data.local.model.NotificationEntity
import landaZo.core.domain.model.NotificationType

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class NotificationDao_Impl(
  __db: RoomDatabase,
) : NotificationDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfNotificationEntity: EntityInsertAdapter<NotificationEntity>

  private val __contentTypeConverter: ContentTypeConverter = ContentTypeConverter()
  init {
    this.__db = __db
    this.__insertAdapterOfNotificationEntity = object : EntityInsertAdapter<NotificationEntity>() {
      // OnConflictStrategy.REPLACE: a row with the same id is replaced whole.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `notification` (`id`,`type`,`read`,`updatedAt`,`conversationId`,`likerId`,`mentionerId`,`message`,`replierId`,`reply`,`totalCount`,`users`,`articleUrl`,`description`,`imageId`,`seen`,`title`,`topicName`,`topicType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: NotificationEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, __NotificationType_enumToString(entity.type))
        statement.bindLong(3, if (entity.read) 1L else 0L)
        statement.bindLong(4, entity.updatedAt)
        bindNullableText(statement, 5, entity.conversationId)
        bindNullableText(statement, 6, entity.likerId)
        bindNullableText(statement, 7, entity.mentionerId)
        bindNullableText(statement, 8, __contentTypeConverter.fromMessage(entity.message))
        bindNullableText(statement, 9, entity.replierId)
        bindNullableText(statement, 10, __contentTypeConverter.fromMessage(entity.reply))
        val _tmpTotalCount: Int? = entity.totalCount
        if (_tmpTotalCount == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpTotalCount.toLong())
        }
        bindNullableText(statement, 12, __contentTypeConverter.fromUserList(entity.users))
        bindNullableText(statement, 13, entity.articleUrl)
        bindNullableText(statement, 14, entity.description)
        bindNullableText(statement, 15, entity.imageId)
        val _tmpSeen: Boolean? = entity.seen
        if (_tmpSeen == null) {
          statement.bindNull(16)
        } else {
          statement.bindLong(16, if (_tmpSeen) 1L else 0L)
        }
        bindNullableText(statement, 17, entity.title)
        bindNullableText(statement, 18, entity.topicName)
        bindNullableText(statement, 19, entity.topicType)
      }
    }
  }

  public override fun getAllNotificationPaging(): PagingSource<Int, NotificationEntity> =
      NotificationLimitOffsetPagingSource(__db,
          "SELECT * FROM notification ORDER BY read ASC, updatedAt DESC") { _stmt ->
        readAll(_stmt)
      }

  public override suspend fun getNotificationById(id: String): NotificationEntity? {
    val _sql: String = "SELECT* FROM notification WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, id)
        readAll(_stmt).firstOrNull()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getCount(): Long {
    val _sql: String = "SELECT COUNT(*) FROM notification"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        if (_stmt.step()) _stmt.getLong(0) else 0L
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun insertAll(notifications: List<NotificationEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfNotificationEntity.insert(_connection, notifications)
  }

  public override suspend fun updateReadStatus(notificationId: String, isRead: Boolean): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("UPDATE notification SET read = ? WHERE id = ?")
    try {
      _stmt.bindLong(1, if (isRead) 1L else 0L)
      _stmt.bindText(2, notificationId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun clearAllNotifications(): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM notification")
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun markAllNotificationsAsRead(): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("UPDATE notification SET read = 1")
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun markAllNotificationAsRead(notificationId: String): Int =
      performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("UPDATE notification SET read = 1 WHERE id= ?")
    try {
      _stmt.bindText(1, notificationId)
      _stmt.step()
      getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }

  /** Reads every row of a `SELECT *` over `notification`. */
  private fun readAll(_stmt: SQLiteStatement): List<NotificationEntity> {
    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
    val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
    val _columnIndexOfRead: Int = getColumnIndexOrThrow(_stmt, "read")
    val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
    val _columnIndexOfConversationId: Int = getColumnIndexOrThrow(_stmt, "conversationId")
    val _columnIndexOfLikerId: Int = getColumnIndexOrThrow(_stmt, "likerId")
    val _columnIndexOfMentionerId: Int = getColumnIndexOrThrow(_stmt, "mentionerId")
    val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_stmt, "message")
    val _columnIndexOfReplierId: Int = getColumnIndexOrThrow(_stmt, "replierId")
    val _columnIndexOfReply: Int = getColumnIndexOrThrow(_stmt, "reply")
    val _columnIndexOfTotalCount: Int = getColumnIndexOrThrow(_stmt, "totalCount")
    val _columnIndexOfUsers: Int = getColumnIndexOrThrow(_stmt, "users")
    val _columnIndexOfArticleUrl: Int = getColumnIndexOrThrow(_stmt, "articleUrl")
    val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
    val _columnIndexOfImageId: Int = getColumnIndexOrThrow(_stmt, "imageId")
    val _columnIndexOfSeen: Int = getColumnIndexOrThrow(_stmt, "seen")
    val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
    val _columnIndexOfTopicName: Int = getColumnIndexOrThrow(_stmt, "topicName")
    val _columnIndexOfTopicType: Int = getColumnIndexOrThrow(_stmt, "topicType")
    val _result: MutableList<NotificationEntity> = mutableListOf()
    while (_stmt.step()) {
      val _item = NotificationEntity(
          _stmt.getText(_columnIndexOfId),
          __NotificationType_stringToEnum(_stmt.getText(_columnIndexOfType)),
          _stmt.getLong(_columnIndexOfRead).toInt() != 0,
          _stmt.getLong(_columnIndexOfUpdatedAt),
          textOrNull(_stmt, _columnIndexOfConversationId),
          textOrNull(_stmt, _columnIndexOfLikerId),
          textOrNull(_stmt, _columnIndexOfMentionerId),
          __contentTypeConverter.toMessage(textOrNull(_stmt, _columnIndexOfMessage)),
          textOrNull(_stmt, _columnIndexOfReplierId),
          __contentTypeConverter.toMessage(textOrNull(_stmt, _columnIndexOfReply)),
          if (_stmt.isNull(_columnIndexOfTotalCount)) null
              else _stmt.getLong(_columnIndexOfTotalCount).toInt(),
          __contentTypeConverter.toUserList(textOrNull(_stmt, _columnIndexOfUsers)),
          textOrNull(_stmt, _columnIndexOfArticleUrl),
          textOrNull(_stmt, _columnIndexOfDescription),
          textOrNull(_stmt, _columnIndexOfImageId),
          if (_stmt.isNull(_columnIndexOfSeen)) null
              else _stmt.getLong(_columnIndexOfSeen).toInt() != 0,
          textOrNull(_stmt, _columnIndexOfTitle),
          textOrNull(_stmt, _columnIndexOfTopicName),
          textOrNull(_stmt, _columnIndexOfTopicType))
      _result.add(_item)
    }
    return _result
  }

  private fun textOrNull(_stmt: SQLiteStatement, index: Int): String? =
      if (_stmt.isNull(index)) null else _stmt.getText(index)

  private fun bindNullableText(statement: SQLiteStatement, index: Int, value: String?) {
    if (value == null) {
      statement.bindNull(index)
    } else {
      statement.bindText(index, value)
    }
  }

  // Enums are stored by name, as Room's built-in enum converter does.
  private fun __NotificationType_enumToString(_value: NotificationType): String = when (_value) {
    NotificationType.LikedMessage -> "LikedMessage"
    NotificationType.RepliedYourMessage -> "RepliedYourMessage"
    NotificationType.UserMentioned -> "UserMentioned"
    NotificationType.Topic -> "Topic"
    NotificationType.Unknown -> "Unknown"
  }

  private fun __NotificationType_stringToEnum(_value: String): NotificationType = when (_value) {
    "LikedMessage" -> NotificationType.LikedMessage
    "RepliedYourMessage" -> NotificationType.RepliedYourMessage
    "UserMentioned" -> NotificationType.UserMentioned
    "Topic" -> NotificationType.Topic
    "Unknown" -> NotificationType.Unknown
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

/**
 * Stand-in for androidx.room.paging.LimitOffsetPagingSource (room-paging is not on the classpath):
 * pages a query with LIMIT/OFFSET, keys being row positions, and invalidates itself when the
 * `notification` table changes so the Pager (and its RemoteMediator) reloads.
 */
internal class NotificationLimitOffsetPagingSource(
  private val db: RoomDatabase,
  private val sql: String,
  private val convertRows: (SQLiteStatement) -> List<NotificationEntity>,
) : PagingSource<Int, NotificationEntity>() {
  private val registered = AtomicBoolean(false)

  private val observer = object : InvalidationTracker.Observer(arrayOf("notification")) {
    override fun onInvalidated(tables: Set<String>) {
      invalidate()
    }
  }

  init {
    registerInvalidatedCallback { db.invalidationTracker.removeObserver(observer) }
  }

  override val jumpingSupported: Boolean get() = true

  override suspend fun load(params: LoadParams<Int>): LoadResult<Int, NotificationEntity> {
    if (registered.compareAndSet(false, true)) {
      // Weak, as Room's own paging source does: this source keeps the observer alive.
      db.invalidationTracker.addWeakObserver(observer)
    }
    val key: Int = params.key ?: 0
    val limit: Int
    val offset: Int
    if (params is LoadParams.Prepend) {
      limit = minOf(key, params.loadSize)
      offset = maxOf(0, key - params.loadSize)
    } else {
      limit = params.loadSize
      // On a refresh the key is used as the offset unchanged, even when it lies past the row
      // count. Room's LimitOffsetPagingSource instead moves a refresh key at or beyond the count
      // back to max(0, count - loadSize). For example, with 10 rows, key 40 and loadSize 20, Room
      // loads from offset 0, but here the query uses OFFSET 40 and returns an empty page with
      // itemsBefore 40 and itemsAfter 0.
      offset = key
    }
    val page: Pair<Int, List<NotificationEntity>> = performSuspending(db, true, true) { _connection ->
      val _countStmt: SQLiteStatement = _connection.prepare("SELECT COUNT(*) FROM ( $sql )")
      val _count: Int = try {
        if (_countStmt.step()) _countStmt.getLong(0).toInt() else 0
      } finally {
        _countStmt.close()
      }
      val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM ( $sql ) LIMIT $limit OFFSET $offset")
      val _rows: List<NotificationEntity> = try {
        convertRows(_stmt)
      } finally {
        _stmt.close()
      }
      _count to _rows
    }
    if (invalid) return LoadResult.Invalid()
    val (count, data) = page
    val nextPos: Int = offset + data.size
    return LoadResult.Page(
        data = data,
        prevKey = if (data.isEmpty() || offset <= 0) null else offset,
        nextKey = if (data.isEmpty() || nextPos >= count) null else nextPos,
        itemsBefore = offset,
        itemsAfter = maxOf(0, count - nextPos))
  }

  override fun getRefreshKey(state: PagingState<Int, NotificationEntity>): Int? {
    val anchor: Int = state.anchorPosition ?: return null
    return maxOf(0, anchor - state.config.initialLoadSize / 2)
  }
}
