// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.data.cache.datasource

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import androidx.room.withTransaction
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import landaZo.common.internal.model.LoginStatus
import landaZo.core.data.local.database.NotificationDao
import landaZo.core.data.local.database.OWDatabase
import landaZo.core.data.local.model.NotificationEntity
import landaZo.core.data.source.preferences.SharedPreferencesProvider
import landaZo.core.domain.model.AbTestData
import landaZo.core.domain.model.SdkState

/** The login status of this session; starts as guest. */
internal class AuthorizationLocalDataSource @Inject constructor() {
    private val loginStatus = MutableLiveData(LoginStatus.GUEST)

    fun observeLoginStatus(): LiveData<LoginStatus> = loginStatus

    fun updateLoginStatus(status: LoginStatus) = loginStatus.postValue(status)
}

/** Whether the server has turned the SDK off; the latest state is replayed to new observers. */
internal class SdkStateDataSource @Inject constructor() {
    private val state = MutableSharedFlow<SdkState>(replay = 1, extraBufferCapacity = 1)

    fun disableSdk() {
        state.tryEmit(SdkState.Disabled)
    }

    fun enableSdk() {
        state.tryEmit(SdkState.Enabled)
    }

    fun observeSdkState(): SharedFlow<SdkState> = state
}

/** The A/B test groups of the user, stored for the session. */
internal class AbTestGroupLocalDataSource(
    private val sharedPreferencesProvider: SharedPreferencesProvider
) {
    private val gson = Gson()

    fun getAbTestGroups(): List<AbTestData>? {
        val json = sharedPreferencesProvider.getString(KEY)
        if (json.isEmpty()) return null
        return runCatching<List<AbTestData>> {
            gson.fromJson(json, object : TypeToken<List<AbTestData>>() {}.type)
        }.getOrNull()
    }

    fun saveAbTestGroups(groups: List<AbTestData>) = sharedPreferencesProvider.putString(KEY, gson.toJson(groups))

    fun clear() = sharedPreferencesProvider.putString(KEY, null)

    private companion object {
        const val KEY = "ab_test_groups"
    }
}

/** The notifications cached in the SDK's database, which the feed pages through. */
internal class NotificationsLocalDataSource(
    private val database: OWDatabase,
    private val notificationDao: NotificationDao
) {
    val notificationsPagingSource: PagingSource<Int, NotificationEntity>
        get() = notificationDao.getAllNotificationPaging()

    /** Stores a fetched page; a refresh replaces what was cached. */
    suspend fun clearAndInsert(notifications: List<NotificationEntity>, clear: Boolean) {
        database.withTransaction {
            if (clear) notificationDao.clearAllNotifications()
            notificationDao.insertAll(notifications)
        }
    }

    suspend fun getNotificationById(id: String): NotificationEntity? = notificationDao.getNotificationById(id)

    suspend fun markNotificationAsRead(id: String) = notificationDao.updateReadStatus(id, true)

    suspend fun markAllNotificationsAsRead() = notificationDao.markAllNotificationsAsRead()

    suspend fun clearAllNotifications() = notificationDao.clearAllNotifications()
}
