package com.cydevia.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Migration from version 6 to version 7
 * - Adds cbs_conference_ids column to conferences table
 */
class SportsDatabaseMigration6to7 : Migration(6, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The column is nullable and has no default, so rows that already exist read back null
        // here.
        database.execSQL("ALTER TABLE 'conferences' ADD COLUMN 'cbs_conference_ids' TEXT")
    }

}
