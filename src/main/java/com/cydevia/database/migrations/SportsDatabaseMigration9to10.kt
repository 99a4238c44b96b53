package com.cydevia.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Migration from version 9 to version 10
 * - Adds idempotency_token and send_attempt_count to ecs_event_batches
 */
class SportsDatabaseMigration9to10 : Migration(9, 10) {

    override fun migrate(db: SupportSQLiteDatabase) {
        // SQLite refuses to add a NOT NULL column without a non-null default; existing batches
        // take these defaults.
        db.execSQL("ALTER TABLE `ecs_event_batches` ADD COLUMN `idempotency_token` TEXT NOT NULL DEFAULT ''")
        // Batches that already exist start with an attempt count of zero.
        db.execSQL("ALTER TABLE `ecs_event_batches` ADD COLUMN `send_attempt_count` INTEGER NOT NULL DEFAULT 0")
    }
}
