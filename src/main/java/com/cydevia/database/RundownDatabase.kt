/*
 * Provides one process-wide Room database that holds watched-video records for the rundown. The
 * instance is built on the first call to getDatabase or the first read of the database property,
 * then reused. It uses the SportCaster instance as context and allows queries on the main thread.
 */
package com.cydevia.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.cydevia.database.rundown.RundownWatchedVideo
import com.cydevia.database.rundown.RundownWatchedVideosDao
import com.cydevia.sportcaster.SportCaster

@Database(entities = [RundownWatchedVideo::class], version = 1, exportSchema = true)
abstract class RundownDatabase : RoomDatabase() {
    
    abstract fun rundownWatchedVideosDao(): RundownWatchedVideosDao

    companion object {
        private const val DB_NAME = "rundowndb"
        @Volatile
        private var instance: RundownDatabase? = null

        /** Property form of getDatabase (callers use both). */
        val database: RundownDatabase
            /**
             * JvmName gives the getter its own JVM name, since its default name, getDatabase,
             * would clash with the getDatabase() function below.
             */
            @JvmName("databaseProperty") get() = getDatabase()

        fun getDatabase(): RundownDatabase {
            return instance ?: synchronized(this) {
                // Another thread may have built the database while this one waited for the lock
                instance ?: Room.databaseBuilder(
                    SportCaster.getInstance(), 
                    RundownDatabase::class.java, 
                    DB_NAME
                )
                    .allowMainThreadQueries()
                    .build().also { instance = it }
            }
        }
    }
}
