package com.cydevia.database

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import com.cydevia.common.ecs.persistence.EcsEventBatchDao
import com.cydevia.common.ecs.persistence.EcsEventBatchDao_Impl
import com.cydevia.database.conferences.ConferenceDao
import com.cydevia.database.conferences.ConferenceDao_Impl
import com.cydevia.database.players.PlayersDao
import com.cydevia.database.players.PlayersDao_Impl
import com.cydevia.database.teams.TeamsDao
import com.cydevia.database.teams.TeamsDao_Impl
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class SportsDatabase_Impl : SportsDatabase() {
  private val _teamsDao: Lazy<TeamsDao> = lazy {
    TeamsDao_Impl(this)
  }

  private val _playersDao: Lazy<PlayersDao> = lazy {
    PlayersDao_Impl(this)
  }

  private val _leagueParticipantDao: Lazy<LeagueParticipantDao> = lazy {
    LeagueParticipantDao_Impl(this)
  }

  private val _conferenceDao: Lazy<ConferenceDao> = lazy {
    ConferenceDao_Impl(this)
  }

  private val _ecsEventBatchDao: Lazy<EcsEventBatchDao> = lazy {
    EcsEventBatchDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(11,
        "b8b96d07672fd031f7df97f6c339d4ec", "08abf732b506eaba624cc7de9b2e20be") {
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `teams` (`cbs_id` TEXT NOT NULL, `stats_id` TEXT, `league_int` INTEGER NOT NULL, `nick_name` TEXT, `medium_name` TEXT, `short_name` TEXT, `location` TEXT, `cbs_abbrev` TEXT, `conference_id` INTEGER NOT NULL, `fanium` TEXT, `color_hex` TEXT, `status` TEXT, `sort_name` TEXT, `color_primary_hex` TEXT, `color_secondary_hex` TEXT, PRIMARY KEY(`cbs_id`, `league_int`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_teams_cbs_id` ON `teams` (`cbs_id`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_teams_stats_id_league_int` ON `teams` (`stats_id`, `league_int`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_teams_league_int_status` ON `teams` (`league_int`, `status`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_teams_location_league_int` ON `teams` (`location`, `league_int`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_teams_cbs_abbrev_league_int` ON `teams` (`cbs_abbrev`, `league_int`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `players` (`cbs_id` TEXT NOT NULL, `league_int` INTEGER NOT NULL, `first_name` TEXT, `last_name` TEXT, `sort_name` TEXT, PRIMARY KEY(`cbs_id`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_players_cbs_id` ON `players` (`cbs_id`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_players_league_int` ON `players` (`league_int`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `conferences` (`league_id` INTEGER NOT NULL, `conference_id` TEXT NOT NULL, `cbs_conference_id` INTEGER, `conference_type` TEXT NOT NULL, `conference_name` TEXT NOT NULL, `subdivision` TEXT, `tournament_id` INTEGER, `is_scores_placement` INTEGER NOT NULL, `is_standings_placement` INTEGER NOT NULL, `is_default` INTEGER NOT NULL, `group_by` TEXT, `wild_card_teams` INTEGER, `scores_url_query` TEXT, `original_order` INTEGER NOT NULL, `standings_footer` TEXT, `standings_dotted_line_index` INTEGER, `cbs_conference_ids` TEXT, PRIMARY KEY(`league_id`, `conference_id`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_conferences_league_id_original_order` ON `conferences` (`league_id`, `original_order`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_conferences_league_id_is_default_original_order` ON `conferences` (`league_id`, `is_default`, `original_order`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_conferences_league_id_is_scores_placement_original_order` ON `conferences` (`league_id`, `is_scores_placement`, `original_order`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_conferences_league_id_is_standings_placement_original_order` ON `conferences` (`league_id`, `is_standings_placement`, `original_order`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ecs_event_batches` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `events_json` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `idempotency_token` TEXT NOT NULL, `send_attempt_count` INTEGER NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b8b96d07672fd031f7df97f6c339d4ec')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `teams`")
        connection.execSQL("DROP TABLE IF EXISTS `players`")
        connection.execSQL("DROP TABLE IF EXISTS `conferences`")
        connection.execSQL("DROP TABLE IF EXISTS `ecs_event_batches`")
      }

      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection): Unit {
        dropFtsSyncTriggers(connection)
      }

      public override fun onValidateSchema(connection: SQLiteConnection):
          RoomOpenDelegate.ValidationResult {
        val _columnsTeams: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsTeams.put("cbs_id", TableInfo.Column("cbs_id", "TEXT", true, 1, null, 1))
        _columnsTeams.put("stats_id", TableInfo.Column("stats_id", "TEXT", false, 0, null, 1))
        _columnsTeams.put("league_int", TableInfo.Column("league_int", "INTEGER", true, 2, null, 1))
        _columnsTeams.put("nick_name", TableInfo.Column("nick_name", "TEXT", false, 0, null, 1))
        _columnsTeams.put("medium_name", TableInfo.Column("medium_name", "TEXT", false, 0, null, 1))
        _columnsTeams.put("short_name", TableInfo.Column("short_name", "TEXT", false, 0, null, 1))
        _columnsTeams.put("location", TableInfo.Column("location", "TEXT", false, 0, null, 1))
        _columnsTeams.put("cbs_abbrev", TableInfo.Column("cbs_abbrev", "TEXT", false, 0, null, 1))
        _columnsTeams.put("conference_id", TableInfo.Column("conference_id", "INTEGER", true, 0, null, 1))
        _columnsTeams.put("fanium", TableInfo.Column("fanium", "TEXT", false, 0, null, 1))
        _columnsTeams.put("color_hex", TableInfo.Column("color_hex", "TEXT", false, 0, null, 1))
        _columnsTeams.put("status", TableInfo.Column("status", "TEXT", false, 0, null, 1))
        _columnsTeams.put("sort_name", TableInfo.Column("sort_name", "TEXT", false, 0, null, 1))
        _columnsTeams.put("color_primary_hex", TableInfo.Column("color_primary_hex", "TEXT", false, 0, null, 1))
        _columnsTeams.put("color_secondary_hex", TableInfo.Column("color_secondary_hex", "TEXT", false, 0, null, 1))
        val _foreignKeysTeams: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTeams: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesTeams.add(TableInfo.Index("index_teams_cbs_id", false, listOf("cbs_id"),
            listOf("ASC")))
        _indicesTeams.add(TableInfo.Index("index_teams_stats_id_league_int", false,
            listOf("stats_id", "league_int"), listOf("ASC", "ASC")))
        _indicesTeams.add(TableInfo.Index("index_teams_league_int_status", false,
            listOf("league_int", "status"), listOf("ASC", "ASC")))
        _indicesTeams.add(TableInfo.Index("index_teams_location_league_int", false,
            listOf("location", "league_int"), listOf("ASC", "ASC")))
        _indicesTeams.add(TableInfo.Index("index_teams_cbs_abbrev_league_int", false,
            listOf("cbs_abbrev", "league_int"), listOf("ASC", "ASC")))
        val _infoTeams: TableInfo = TableInfo("teams", _columnsTeams, _foreignKeysTeams,
            _indicesTeams)
        val _existingTeams: TableInfo = read(connection, "teams")
        if (!_infoTeams.equals(_existingTeams)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |teams(com.cydevia.database.teams.Team).
              | Expected:
              |""".trimMargin() + _infoTeams + """
              |
              | Found:
              |""".trimMargin() + _existingTeams)
        }
        val _columnsPlayers: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsPlayers.put("cbs_id", TableInfo.Column("cbs_id", "TEXT", true, 1, null, 1))
        _columnsPlayers.put("league_int", TableInfo.Column("league_int", "INTEGER", true, 0, null, 1))
        _columnsPlayers.put("first_name", TableInfo.Column("first_name", "TEXT", false, 0, null, 1))
        _columnsPlayers.put("last_name", TableInfo.Column("last_name", "TEXT", false, 0, null, 1))
        _columnsPlayers.put("sort_name", TableInfo.Column("sort_name", "TEXT", false, 0, null, 1))
        val _foreignKeysPlayers: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPlayers: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesPlayers.add(TableInfo.Index("index_players_cbs_id", false, listOf("cbs_id"),
            listOf("ASC")))
        _indicesPlayers.add(TableInfo.Index("index_players_league_int", false, listOf("league_int"),
            listOf("ASC")))
        val _infoPlayers: TableInfo = TableInfo("players", _columnsPlayers, _foreignKeysPlayers,
            _indicesPlayers)
        val _existingPlayers: TableInfo = read(connection, "players")
        if (!_infoPlayers.equals(_existingPlayers)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |players(com.cydevia.database.players.Player).
              | Expected:
              |""".trimMargin() + _infoPlayers + """
              |
              | Found:
              |""".trimMargin() + _existingPlayers)
        }
        val _columnsConferences: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsConferences.put("league_id", TableInfo.Column("league_id", "INTEGER", true, 1,
            null, 1))
        _columnsConferences.put("conference_id", TableInfo.Column("conference_id", "TEXT", true, 2,
            null, 1))
        _columnsConferences.put("cbs_conference_id",
            TableInfo.Column("cbs_conference_id", "INTEGER", false, 0, null, 1))
        _columnsConferences.put("conference_type",
            TableInfo.Column("conference_type", "TEXT", true, 0, null, 1))
        _columnsConferences.put("conference_name",
            TableInfo.Column("conference_name", "TEXT", true, 0, null, 1))
        _columnsConferences.put("subdivision", TableInfo.Column("subdivision", "TEXT", false, 0,
            null, 1))
        _columnsConferences.put("tournament_id", TableInfo.Column("tournament_id", "INTEGER", false,
            0, null, 1))
        _columnsConferences.put("is_scores_placement",
            TableInfo.Column("is_scores_placement", "INTEGER", true, 0, null, 1))
        _columnsConferences.put("is_standings_placement",
            TableInfo.Column("is_standings_placement", "INTEGER", true, 0, null, 1))
        _columnsConferences.put("is_default", TableInfo.Column("is_default", "INTEGER", true, 0,
            null, 1))
        _columnsConferences.put("group_by", TableInfo.Column("group_by", "TEXT", false, 0, null, 1))
        _columnsConferences.put("wild_card_teams",
            TableInfo.Column("wild_card_teams", "INTEGER", false, 0, null, 1))
        _columnsConferences.put("scores_url_query",
            TableInfo.Column("scores_url_query", "TEXT", false, 0, null, 1))
        _columnsConferences.put("original_order",
            TableInfo.Column("original_order", "INTEGER", true, 0, null, 1))
        _columnsConferences.put("standings_footer",
            TableInfo.Column("standings_footer", "TEXT", false, 0, null, 1))
        _columnsConferences.put("standings_dotted_line_index",
            TableInfo.Column("standings_dotted_line_index", "INTEGER", false, 0, null, 1))
        _columnsConferences.put("cbs_conference_ids",
            TableInfo.Column("cbs_conference_ids", "TEXT", false, 0, null, 1))
        val _foreignKeysConferences: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesConferences: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesConferences.add(TableInfo.Index("index_conferences_league_id_original_order", false,
            listOf("league_id", "original_order"), listOf("ASC", "ASC")))
        _indicesConferences.add(TableInfo.Index("index_conferences_league_id_is_default_original_order",
            false, listOf("league_id", "is_default", "original_order"), listOf("ASC", "ASC", "ASC")))
        _indicesConferences.add(TableInfo.Index("index_conferences_league_id_is_scores_placement_original_order",
            false, listOf("league_id", "is_scores_placement", "original_order"),
            listOf("ASC", "ASC", "ASC")))
        _indicesConferences.add(TableInfo.Index("index_conferences_league_id_is_standings_placement_original_order",
            false, listOf("league_id", "is_standings_placement", "original_order"),
            listOf("ASC", "ASC", "ASC")))
        val _infoConferences: TableInfo = TableInfo("conferences", _columnsConferences,
            _foreignKeysConferences, _indicesConferences)
        val _existingConferences: TableInfo = read(connection, "conferences")
        if (!_infoConferences.equals(_existingConferences)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |conferences(com.cydevia.database.conferences.Conference).
              | Expected:
              |""".trimMargin() + _infoConferences + """
              |
              | Found:
              |""".trimMargin() + _existingConferences)
        }
        val _columnsEcsEventBatches: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsEcsEventBatches.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsEcsEventBatches.put("events_json", TableInfo.Column("events_json", "TEXT", true, 0,
            null, 1))
        _columnsEcsEventBatches.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0,
            null, 1))
        _columnsEcsEventBatches.put("idempotency_token",
            TableInfo.Column("idempotency_token", "TEXT", true, 0, null, 1))
        _columnsEcsEventBatches.put("send_attempt_count",
            TableInfo.Column("send_attempt_count", "INTEGER", true, 0, null, 1))
        val _foreignKeysEcsEventBatches: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesEcsEventBatches: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoEcsEventBatches: TableInfo = TableInfo("ecs_event_batches",
            _columnsEcsEventBatches, _foreignKeysEcsEventBatches, _indicesEcsEventBatches)
        val _existingEcsEventBatches: TableInfo = read(connection, "ecs_event_batches")
        if (!_infoEcsEventBatches.equals(_existingEcsEventBatches)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |ecs_event_batches(com.cydevia.common.ecs.persistence.EcsEventBatchEntity).
              | Expected:
              |""".trimMargin() + _infoEcsEventBatches + """
              |
              | Found:
              |""".trimMargin() + _existingEcsEventBatches)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }

      public override fun onCreate(connection: SQLiteConnection): Unit {
      }

      public override fun onPostMigrate(connection: SQLiteConnection): Unit {
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "teams", "players", "conferences", "ecs_event_batches")
  }

  public override fun clearAllTables() {
    super.performClear(false, "teams", "players", "conferences", "ecs_event_batches")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(TeamsDao::class, TeamsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PlayersDao::class, PlayersDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(LeagueParticipantDao::class, LeagueParticipantDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ConferenceDao::class, ConferenceDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(EcsEventBatchDao::class, EcsEventBatchDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun teamsDao(): TeamsDao = _teamsDao.value

  public override fun playersDao(): PlayersDao = _playersDao.value

  public override fun participantDao(): LeagueParticipantDao = _leagueParticipantDao.value

  public override fun conferenceDao(): ConferenceDao = _conferenceDao.value

  public override fun ecsEventBatchDao(): EcsEventBatchDao = _ecsEventBatchDao.value
}
