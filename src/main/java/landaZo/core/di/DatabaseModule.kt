/*
 * Provides one Room database per component and hands out its notification DAO to anything that
 * injects it.
 */
package landaZo.core.di

import android.content.Context
import androidx.room.Room
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import landaZo.core.data.local.database.NotificationDao
import landaZo.core.data.local.database.OWDatabase

@Module
internal object DatabaseModule {

    private const val DB_NAME = "ow.sdk.database.sqlite"

    @Provides
    @Singleton
    fun provideDatabase(context: Context): OWDatabase {
        // When the stored schema version has no migration path, Room drops and recreates the
        // tables, so saved data is lost instead of the app crashing.
        return Room.databaseBuilder(
            context,
            OWDatabase::class.java, DB_NAME
        ).fallbackToDestructiveMigration()
            .build()
    }

    @Provides
    fun provideNotificationsDao(database: OWDatabase): NotificationDao = database.notificationDao
}
