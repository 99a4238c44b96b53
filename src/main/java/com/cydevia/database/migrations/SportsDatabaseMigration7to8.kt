/*
 * Moves the schema from version 7 to 8 by creating a reactions table that holds one row per
 * content_id, its primary key. The create runs in a transaction that commits only if the statement
 * succeeds.
 */
package com.cydevia.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Migration from version 7 to version 8
 * - Adds reactions table
 */
class SportsDatabaseMigration7to8 : Migration(7, 8) {

    override fun migrate(db: SupportSQLiteDatabase) {
        db.beginTransaction()

        try {
            db.execSQL("CREATE TABLE IF NOT EXISTS `reactions` ( " +
                    "`user_reaction` TEXT NOT NULL, `reaction_date_time` INTEGER NOT NULL, " +
                    "`content_id` TEXT NOT NULL, PRIMARY KEY(`content_id`))")
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}
