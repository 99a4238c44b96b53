/*
 * Room database holding only the notification table, with ContentTypeConverter registered so
 * user-list and message fields are stored as JSON strings.
 */
package landaZo.core.data.local.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import landaZo.core.data.local.model.NotificationEntity

@Database(entities = [NotificationEntity::class], version = 1, exportSchema = false)
@TypeConverters(ContentTypeConverter::class)
abstract class OWDatabase: RoomDatabase() {
    abstract val notificationDao: NotificationDao
}
