// Stand-in for the class Room's annotation processor generates for OWDatabase (this build runs no
// kapt/ksp). Room.databaseBuilder finds it by name: landaZo.core.data.local.database.OWDatabase_Impl.
// Written in the Room 2.7 form of the app's own generated databases (RundownDatabase_Impl).
package landaZo.core.data.local.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class OWDatabase_Impl : OWDatabase() {
  private val _notificationDao: Lazy<NotificationDao> = lazy {
    NotificationDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Version 1 as in @Database. The first hash is the identity hash Room's processor computes for
    // the notification entity (same algorithm, checked against RundownDatabase_Impl's hash); the
    // second is the legacy hash (MD5 of the CREATE TABLE statement). A file written by the
    // original SDK matches one of them, so an existing database still opens.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1,
        "d7dd3f506a96193a15e86b8f40268db3", "567ebcd7583ef023c9297dcd04a36929") {
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `notification` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `read` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `conversationId` TEXT, `likerId` TEXT, `mentionerId` TEXT, `message` TEXT, `replierId` TEXT, `reply` TEXT, `totalCount` INTEGER, `users` TEXT, `articleUrl` TEXT, `description` TEXT, `imageId` TEXT, `seen` INTEGER, `title` TEXT, `topicName` TEXT, `topicType` TEXT, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd7dd3f506a96193a15e86b8f40268db3')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `notification`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Observers of `notification` (the paging source) are told about writes from here on.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsNotification: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // name, affinity, NOT NULL, position in the primary key (0 = not part of it)
        val _spec: List<Triple<String, String, Boolean>> = listOf(
            Triple("id", "TEXT", true),
            Triple("type", "TEXT", true),
            Triple("read", "INTEGER", true),
            Triple("updatedAt", "INTEGER", true),
            Triple("conversationId", "TEXT", false),
            Triple("likerId", "TEXT", false),
            Triple("mentionerId", "TEXT", false),
            Triple("message", "TEXT", false),
            Triple("replierId", "TEXT", false),
            Triple("reply", "TEXT", false),
            Triple("totalCount", "INTEGER", false),
            Triple("users", "TEXT", false),
            Triple("articleUrl", "TEXT", false),
            Triple("description", "TEXT", false),
            Triple("imageId", "TEXT", false),
            Triple("seen", "INTEGER", false),
            Triple("title", "TEXT", false),
            Triple("topicName", "TEXT", false),
            Triple("topicType", "TEXT", false))
        for ((_name, _type, _notNull) in _spec) {
          _columnsNotification.put(_name, TableInfo.Column(
              name = _name,
              type = _type,
              notNull = _notNull,
              primaryKeyPosition = if (_name == "id") 1 else 0,
              defaultValue = null,
              createdFrom = TableInfo.CREATED_FROM_ENTITY
          ))
        }
        val _foreignKeysNotification: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesNotification: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoNotification: TableInfo = TableInfo("notification", _columnsNotification,
            _foreignKeysNotification, _indicesNotification)
        val _existingNotification: TableInfo = TableInfo.read(connection, "notification")
        if (!_infoNotification.equals(_existingNotification)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |notification(landaZo.core.data.local.model.NotificationEntity).
              | Expected:
              |""".trimMargin() + _infoNotification + """
              |
              | Found:
              |""".trimMargin() + _existingNotification)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "notification")
  }

  public override fun clearAllTables() {
    super.performClear(false, "notification")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(NotificationDao::class, NotificationDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out
      AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override val notificationDao: NotificationDao
    get() = _notificationDao.value
}
