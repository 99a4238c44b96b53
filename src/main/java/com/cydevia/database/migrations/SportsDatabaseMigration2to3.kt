/*
 * Moves the schema from version 2 to 3. It creates a conferences table keyed on league_id plus
 * conference_id, four indexes on that table, and a user_conference_order table with the same
 * two-part key. migrate hands all the work to performConferenceMigration. That method runs every
 * statement in one explicit transaction, so either all the tables and indexes appear or none do.
 */
package com.cydevia.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Migration from version 2 to version 3
 * - Adds conferences table
 * - Adds user_conference_order table
 */
class SportsDatabaseMigration2to3 : Migration(2, 3) {

    override fun migrate(db: SupportSQLiteDatabase) {
        performConferenceMigration(db)
    }

    private fun performConferenceMigration(db: SupportSQLiteDatabase) {
        db.beginTransaction()

        try {
            db.execSQL("CREATE TABLE" +
                    " IF NOT EXISTS `conferences` (`league_id` INTEGER NOT NULL, `conference_id` TEXT NOT NULL, `cbs_conference_id` INTEGER," +
                    " `conference_type` TEXT NOT NULL, `conference_name` TEXT NOT NULL, `subdivision` TEXT," +
                    " `tournament_id` INTEGER, `is_scores_placement` INTEGER NOT NULL," +
                    " `is_standings_placement` INTEGER NOT NULL, `is_default` INTEGER NOT NULL," +
                    " `group_by` TEXT, `scores_url_query` TEXT, " +
                    "`original_order` INTEGER NOT NULL, PRIMARY KEY(`league_id`, `conference_id`))")
            // Each index starts with league_id and ends with original_order. Three of them put a
            // flag column in between, one index for each of is_default, is_scores_placement and
            // is_standings_placement.
            db.execSQL("CREATE  INDEX `index_conferences_league_id_original_order` ON `conferences` (`league_id`, `original_order`)")
            db.execSQL("CREATE  INDEX `index_conferences_league_id_is_default_original_order` ON `conferences` (`league_id`, `is_default`, `original_order`)")
            db.execSQL("CREATE  INDEX `index_conferences_league_id_is_scores_placement_original_order` ON `conferences` (`league_id`, `is_scores_placement`, `original_order`)")
            db.execSQL("CREATE  INDEX `index_conferences_league_id_is_standings_placement_original_order` ON `conferences` (`league_id`, `is_standings_placement`, `original_order`)")

            db.execSQL("CREATE TABLE IF NOT EXISTS `user_conference_order` (`conference_league_id` INTEGER NOT NULL, `conference_id` TEXT NOT NULL, `user_order` INTEGER NOT NULL, PRIMARY KEY(`conference_league_id`, `conference_id`))")

            // This line is reached only when every statement above succeeded; without it,
            // endTransaction would roll the whole migration back.
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}
