package com.cydevia.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Migration from version 3 to version 4
 * - Adds wild_card_teams column to conferences table
 */
class SportsDatabaseMigration3to4 : Migration(3, 4) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE `conferences` ADD COLUMN `wild_card_teams` INTEGER")
    }
}
