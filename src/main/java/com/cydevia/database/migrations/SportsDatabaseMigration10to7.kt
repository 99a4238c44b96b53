/*
 * Room migration from schema version 10 to 7. It drops the reactions table, then the
 * ecs_event_batches table.
 */
package com.cydevia.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class SportsDatabaseMigration10to7 : Migration(10, 7) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE 'reactions'")
        db.execSQL("DROP TABLE 'ecs_event_batches'")
    }
}
