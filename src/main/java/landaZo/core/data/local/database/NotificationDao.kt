/*
 * Declares the Room queries behind notification storage. Room generates the implementation, and
 * the suspend functions run off the caller's thread.
 */
package landaZo.core.data.local.database

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import landaZo.core.data.local.model.NotificationEntity

@Dao
interface NotificationDao {

    /**
     * Unread rows (read = 0) sort before read ones, newest first within each group. Room's
     * PagingSource reloads when the table changes.
     */
    @Query("SELECT * FROM notification ORDER BY read ASC, updatedAt DESC")
    fun getAllNotificationPaging(): PagingSource<Int, NotificationEntity>

    @Query("SELECT* FROM notification WHERE id = :id")
    suspend fun getNotificationById(id: String): NotificationEntity?

    @Query("SELECT COUNT(*) FROM notification")
    suspend fun getCount(): Long

    /**
     * REPLACE overwrites any row with the same id, so inserting an already stored notification
     * also resets its read flag to the incoming value.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(notifications: List<NotificationEntity>)

    @Query("UPDATE notification SET read = :isRead WHERE id = :notificationId")
    suspend fun updateReadStatus(notificationId: String, isRead: Boolean)

    @Query("DELETE FROM notification")
    suspend fun clearAllNotifications()

    @Query("UPDATE notification SET read = 1")
    suspend fun markAllNotificationsAsRead()

    /**
     * Marks only the row with this id as read and returns the number of rows updated, which is 0
     * when no row has that id.
     */
    @Query("UPDATE notification SET read = 1 WHERE id= :notificationId")
    suspend fun markAllNotificationAsRead(notificationId: String): Int
}
