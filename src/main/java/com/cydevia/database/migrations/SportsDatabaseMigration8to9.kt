/*
 * Moves the schema from version 8 to 9 by creating ecs_event_batches, whose id SQLite assigns
 * through AUTOINCREMENT. The create runs in a transaction that commits only when it does not
 * throw.
 */
package com.cydevia.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Migration from version 8 to version 9
 * - Adds ECS event batches table
 */
class SportsDatabaseMigration8to9 : Migration(8, 9) {

    override fun migrate(db: SupportSQLiteDatabase) {
        db.beginTransaction()
        try {
            db.execSQL("CREATE TABLE IF NOT EXISTS `ecs_event_batches` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `events_json` TEXT NOT NULL, `created_at` INTEGER NOT NULL)")
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}
