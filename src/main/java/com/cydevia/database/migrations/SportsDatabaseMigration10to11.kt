package com.cydevia.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Migration from version 10 to version 11
 * - Removes the reactions table
 */
class SportsDatabaseMigration10to11 : Migration(10, 11) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // IF EXISTS lets this step succeed even on a database where the reactions table was never
        // created.
        db.execSQL("DROP TABLE IF EXISTS reactions")
    }
}
