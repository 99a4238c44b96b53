/*
 * Room migration from schema version 9 to 7. It drops the same two tables in the same order.
 */
package com.cydevia.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class SportsDatabaseMigration9to7 : Migration(9, 7) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE 'reactions'")
        db.execSQL("DROP TABLE 'ecs_event_batches'")
    }
}
