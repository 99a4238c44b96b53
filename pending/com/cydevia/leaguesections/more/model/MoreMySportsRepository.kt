package com.cydevia.leaguesections.more.model

import androidx.lifecycle.MutableLiveData
import com.cydevia.data.persistence.common.PersistenceHelper
import com.cydevia.gson.GsonProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * Old functionality no longer in use. Class required to capture pre-FTUE user interaction with old functionality.
 */
@Deprecated(message = "Old functionality no longer in use. Class required to capture pre-FTUE user interaction with old functionality.")
class MoreMySportsRepository {

    private val jsonParser: Gson = GsonProvider.getGson()
    private val persistenceHelper = PersistenceHelper(
            MY_SPORTS_SHARED_PREFS
    )

    private val leaguesIdsLiveData = MutableLiveData<List<String>?>()

    /**
     * The list is read once at construction and never reloaded, so later preference writes are not
     * seen here. Setting the value directly requires the main thread.
     */
    init {
        loadLeaguesIds()
    }

    private fun readLeaguesFromString(): List<String> {
        val type = object : TypeToken<List<String?>?>() {}.type
        // A missing key falls back to "[]", so the first read gives an empty list rather than
        // failing.
        return jsonParser.fromJson<List<String>>(persistenceHelper.readString(MY_SPORTS_KEY, "[]"), type)
    }

    private fun loadLeaguesIds() {
        leaguesIdsLiveData.value = readLeaguesFromString()
    }

    fun getMySportsConfigured(): List<String>? {
        return leaguesIdsLiveData.value
    }

    /**
     * Both a null and an empty list count as not configured.
     */
    fun isMySportsConfigured(): Boolean {
        val leaguesIds: List<String>? = leaguesIdsLiveData.value
        return !(leaguesIds == null || leaguesIds.isEmpty())
    }

    companion object {
        private const val MY_SPORTS_SHARED_PREFS = "MY_SPORTS_SHARED_PREFS"
        private const val MY_SPORTS_KEY = "MY_SPORTS_KEY"
    }
}
