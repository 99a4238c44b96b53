/*
 * Implements RundownDatabase for Room: it supplies the open delegate that creates, drops and
 * validates the single rundown_watched_videos table, the invalidation tracker that watches that
 * table, and a lazily created DAO. When the database file is opened, createAllTables runs on a new
 * file and onValidateSchema checks an existing one against the expected columns. onOpen then
 * starts invalidation tracking. No auto-migrations, views or shadow tables are registered, and the
 * only converters listed are the ones the DAO reports.
 */
package com.cydevia.database

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import com.cydevia.database.rundown.RundownWatchedVideosDao
import com.cydevia.database.rundown.RundownWatchedVideosDao_Impl
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class RundownDatabase_Impl : RundownDatabase() {
  /**
   * Built on the first call to rundownWatchedVideosDao and then reused, so every caller of one
   * database instance shares a single DAO object.
   */
  private val _rundownWatchedVideosDao: Lazy<RundownWatchedVideosDao> = lazy {
    RundownWatchedVideosDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Version 1 matches the @Database annotation, and the first string is the same identity value
    // that createAllTables writes to room_master_table.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1,
        "907823d631cdfcfb8035421f3d07ced3", "f4b48af0022ca552e648ae37e99c9c38") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // videoId is the primary key, so the table keeps at most one row per video, and timestamp
        // can never be null.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `rundown_watched_videos` (`videoId` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`videoId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps a single row with id 42 even if this statement runs again, and
        // it stores the schema identity for later opens to compare.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '907823d631cdfcfb8035421f3d07ced3')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `rundown_watched_videos`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Builds the expected TableInfo from the entity columns and compares it with what
      // TableInfo.read finds in the file. Any difference in column names, types, nullability,
      // primary-key positions, foreign keys or indices fails validation with an Expected/Found
      // message.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsRundownWatchedVideos: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRundownWatchedVideos.put("videoId", TableInfo.Column(
            name = "videoId",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 1,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        // primaryKeyPosition 0 keeps timestamp out of the key, which leaves videoId at position 1
        // as the only key column.
        _columnsRundownWatchedVideos.put("timestamp", TableInfo.Column(
            name = "timestamp",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY
        ))
        val _foreignKeysRundownWatchedVideos: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRundownWatchedVideos: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoRundownWatchedVideos: TableInfo = TableInfo("rundown_watched_videos",
            _columnsRundownWatchedVideos, _foreignKeysRundownWatchedVideos,
            _indicesRundownWatchedVideos)
        val _existingRundownWatchedVideos: TableInfo = TableInfo.read(connection, "rundown_watched_videos")
        if (!_infoRundownWatchedVideos.equals(_existingRundownWatchedVideos)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |rundown_watched_videos(com.cydevia.database.rundown.RundownWatchedVideo).
              | Expected:
              |""".trimMargin() + _infoRundownWatchedVideos + """
              |
              | Found:
              |""".trimMargin() + _existingRundownWatchedVideos)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Both maps are empty, so change notifications cover rundown_watched_videos alone.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "rundown_watched_videos")
  }

  public override fun clearAllTables() {
    // The false flag says the table has no foreign keys, which matches the empty foreign-key set
    // checked in onValidateSchema.
    super.performClear(false, "rundown_watched_videos")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // The entry is keyed by the DAO interface, so each converter the DAO needs is linked to the
    // DAO that uses it.
    _typeConvertersMap.put(RundownWatchedVideosDao::class,
        RundownWatchedVideosDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    // The set is empty because no auto-migration specs exist at schema version 1.
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out
      AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    // The list is empty, so any schema change needs a migration supplied elsewhere.
    return _autoMigrations
  }

  public override fun rundownWatchedVideosDao(): RundownWatchedVideosDao =
      _rundownWatchedVideosDao.value
}
