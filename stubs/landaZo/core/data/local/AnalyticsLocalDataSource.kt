// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.data.local

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import landaZo.core.data.remote.model.analytics.AnalyticEvent
import landaZo.core.data.source.preferences.SharedPreferencesProvider

/**
 * Analytics events waiting for upload, kept in the SDK's preferences so they survive a restart.
 */
internal class AnalyticsLocalDataSource(
    private val sharedPreferencesProvider: SharedPreferencesProvider
) {
    private val gson = Gson()
    private val lock = Any()

    val events: List<AnalyticEvent>
        get() = synchronized(lock) { read() }

    fun save(event: AnalyticEvent) = synchronized(lock) { write(read() + event) }

    fun remove(events: List<AnalyticEvent>) = synchronized(lock) {
        val sent = events.toSet()
        write(read().filterNot { it in sent })
    }

    fun clear() = synchronized(lock) { write(emptyList()) }

    private fun read(): List<AnalyticEvent> {
        val json = sharedPreferencesProvider.getString(KEY)
        if (json.isEmpty()) return emptyList()
        return runCatching<List<AnalyticEvent>> {
            gson.fromJson(json, object : TypeToken<List<AnalyticEvent>>() {}.type)
        }.getOrNull().orEmpty()
    }

    private fun write(events: List<AnalyticEvent>) {
        sharedPreferencesProvider.putString(KEY, if (events.isEmpty()) null else gson.toJson(events))
    }

    private companion object {
        const val KEY = "analytics_events"
    }
}
