package com.cydevia.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Migration from version 4 to version 5
 * - Adds standings_footer and standings_dotted_line_index columns to conferences table
 */
class SportsDatabaseMigration4to5 : Migration(4, 5) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE `conferences` ADD COLUMN `standings_footer` TEXT")
        db.execSQL("ALTER TABLE `conferences` ADD COLUMN `standings_dotted_line_index` INTEGER")
    }
}
