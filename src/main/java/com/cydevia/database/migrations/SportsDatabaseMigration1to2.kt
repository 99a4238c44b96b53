/*
 * Rebuilds both cache tables inside one transaction. Each table is dropped, then created again
 * with its version 2 columns and keys, then given its indices. endTransaction in finally commits
 * only if setTransactionSuccessful was reached.
 */
package com.cydevia.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Migration from version 1 to version 2
 * - Rebuilds the teams and players tables in their version 2 shape. Both only cache the server's
 *   team and golfer lists, which are fetched again, so their rows are dropped.
 */
class SportsDatabaseMigration1to2 : Migration(1, 2) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.beginTransaction()
        try {
            // Dropping first makes the CREATE TABLE IF NOT EXISTS statements below always build
            // the new shape rather than keep an old table.
            db.execSQL("DROP TABLE IF EXISTS `teams`")
            db.execSQL("DROP TABLE IF EXISTS `players`")
            // Teams are keyed by cbs_id and league_int together, so the same cbs_id may appear
            // once in each league.
            db.execSQL("CREATE TABLE IF NOT EXISTS `teams` (`cbs_id` TEXT NOT NULL, `stats_id` TEXT, `league_int` INTEGER NOT NULL, `nick_name` TEXT, `medium_name` TEXT, `short_name` TEXT, `location` TEXT, `cbs_abbrev` TEXT, `conference_id` INTEGER NOT NULL, `fanium` TEXT, `color_hex` TEXT, `status` TEXT, `sort_name` TEXT, `color_primary_hex` TEXT, `color_secondary_hex` TEXT, PRIMARY KEY(`cbs_id`, `league_int`))")
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_teams_cbs_id` ON `teams` (`cbs_id`)")
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_teams_stats_id_league_int` ON `teams` (`stats_id`, `league_int`)")
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_teams_league_int_status` ON `teams` (`league_int`, `status`)")
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_teams_location_league_int` ON `teams` (`location`, `league_int`)")
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_teams_cbs_abbrev_league_int` ON `teams` (`cbs_abbrev`, `league_int`)")
            // Players are keyed by cbs_id alone, so an id appears only once across all leagues.
            db.execSQL("CREATE TABLE IF NOT EXISTS `players` (`cbs_id` TEXT NOT NULL, `league_int` INTEGER NOT NULL, `first_name` TEXT, `last_name` TEXT, `sort_name` TEXT, PRIMARY KEY(`cbs_id`))")
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_players_cbs_id` ON `players` (`cbs_id`)")
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_players_league_int` ON `players` (`league_int`)")
            // If an earlier statement throws, this call is skipped, and endTransaction then rolls
            // back every step, including the drops.
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}
