/*
 * Provides one process-wide Room database for sports data: ECS event batches, players,
 * conferences, league participants and teams, each reached through its own DAO. The instance is
 * created on the first getDatabase call or database property read, using the SportCaster instance
 * as context. Migrations for every step from version 1 to 11 are registered, so Room can chain
 * them when it opens an older file.
 */
package com.cydevia.database

import androidx.room.Room
import androidx.room.RoomDatabase
import com.cydevia.common.ecs.persistence.EcsEventBatchDao
import com.cydevia.database.conferences.ConferenceDao
import com.cydevia.database.migrations.SportsDatabaseMigration10to11
import com.cydevia.database.migrations.SportsDatabaseMigration1to2
import com.cydevia.database.migrations.SportsDatabaseMigration2to3
import com.cydevia.database.migrations.SportsDatabaseMigration3to4
import com.cydevia.database.migrations.SportsDatabaseMigration4to5
import com.cydevia.database.migrations.SportsDatabaseMigration5to6
import com.cydevia.database.migrations.SportsDatabaseMigration6to7
import com.cydevia.database.migrations.SportsDatabaseMigration7to8
import com.cydevia.database.migrations.SportsDatabaseMigration8to9
import com.cydevia.database.migrations.SportsDatabaseMigration9to10
import com.cydevia.database.players.PlayersDao
import com.cydevia.database.teams.TeamsDao
import com.cydevia.sportcaster.SportCaster

abstract class SportsDatabase : RoomDatabase() {

    abstract fun ecsEventBatchDao(): EcsEventBatchDao
    abstract fun playersDao(): PlayersDao
    abstract fun conferenceDao(): ConferenceDao
    abstract fun participantDao(): LeagueParticipantDao
    abstract fun teamsDao(): TeamsDao

    companion object {
        private const val DB_NAME = "sportsdb"
        @Volatile
        private var instance: SportsDatabase? = null

        @JvmStatic
        fun getDatabase(): SportsDatabase {
            // The unlocked check skips locking once the database exists. The second check inside
            // the lock stops two threads that both saw null from building two databases, and
            // @Volatile makes the assignment visible to other threads.
            if (instance == null) {
                synchronized(SportsDatabase::class.java) {
                    if (instance == null) {
                        // allowMainThreadQueries lets callers run queries on the main thread
                        // without Room rejecting them.
                        instance = Room.databaseBuilder(SportCaster.getInstance(), SportsDatabase::class.java, DB_NAME)
                                .addMigrations(SportsDatabaseMigration1to2())
                                .addMigrations(SportsDatabaseMigration2to3())
                                .addMigrations(SportsDatabaseMigration3to4())
                                .addMigrations(SportsDatabaseMigration4to5())
                                .addMigrations(SportsDatabaseMigration5to6())
                                .addMigrations(SportsDatabaseMigration6to7())
                                .addMigrations(SportsDatabaseMigration7to8())
                                .addMigrations(SportsDatabaseMigration8to9())
                                .addMigrations(SportsDatabaseMigration9to10())
                                .addMigrations(SportsDatabaseMigration10to11())
                                .allowMainThreadQueries()
                                .build()
                    }
                }
            }
            // This class only ever assigns instance and never clears it, so it is non-null once
            // the block above has run.
            return instance!!
        }

        /** The same database, for callers that read it as a property. */
        val database: SportsDatabase
            /**
             * The getter is renamed for the JVM because its default name would clash with
             * getDatabase().
             */
            @JvmName("databaseProperty") get() = getDatabase()
    }
}
