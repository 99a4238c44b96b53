/*
 * Stores a list of league ids as a JSON array through a preferences helper and mirrors it in
 * LiveData. The constructor reads the stored list into LiveData synchronously. Every change goes
 * through setLeaguesIds, which writes the JSON, sets the upgrade flag and posts the list
 * asynchronously. Until that post runs, getMySportsConfigured and isMySportsConfigured still see
 * the old list. addLeaguesIds and removeLeaguesIds read from storage rather than LiveData, so they
 * build on the latest write.
 */
package com.cydevia.leaguesections.more.model

import androidx.lifecycle.LiveData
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

    init {
        loadLeaguesIds()
    }

    private fun readLeaguesFromString(): List<String> {
        val type = object : TypeToken<List<String?>?>() {}.type
        // A missing key falls back to "[]", giving an empty list; stored ["a","b"] parses to two
        // ids.
        return jsonParser.fromJson<List<String>>(persistenceHelper.readString(MY_SPORTS_KEY, "[]"), type)
    }

    private fun loadLeaguesIds() {
        leaguesIdsLiveData.value = readLeaguesFromString()
    }

    val leaguesIds: LiveData<List<String>?>
        get() = leaguesIdsLiveData

    /**
     * True once a stored selection exists (written by onboarding, an upgrade or the user).
     */
    val isUpgradeDone: Boolean
        get() = persistenceHelper.readBoolean(UPGRADE_DONE_KEY, false)

    fun setLeaguesIds(ids: List<String>) {
        persistenceHelper.writeString(MY_SPORTS_KEY, jsonParser.toJson(ids))
        // The flag is set on every write, even when the list is empty.
        persistenceHelper.writeBoolean(UPGRADE_DONE_KEY, true)
        leaguesIdsLiveData.postValue(ids)
    }

    /** Appends ids not yet stored, keeping the stored order. */
    fun addLeaguesIds(ids: List<String>) {
        val current = readLeaguesFromString()
        // Current [a,b] plus [b,c] stores [a,b,c]; repeats inside ids itself are not filtered out.
        setLeaguesIds(current + ids.filter { it !in current })
    }

    fun removeLeaguesIds(ids: List<String>) {
        val current = readLeaguesFromString()
        // Current [a,b,c] minus [b] stores [a,c]; ids not present are ignored.
        setLeaguesIds(current.filter { it !in ids })
    }

    fun initAfterOnboarding(ids: List<String?>) {
        // Null entries are dropped before storing.
        setLeaguesIds(ids.filterNotNull())
    }

    fun initAfterUpgrade(ids: List<String>) {
        setLeaguesIds(ids)
    }

    fun getMySportsConfigured(): List<String>? {
        return leaguesIdsLiveData.value
    }

    fun isMySportsConfigured(): Boolean {
        val leaguesIds: List<String>? = leaguesIdsLiveData.value
        // False for both a null and an empty list.
        return !(leaguesIds == null || leaguesIds.isEmpty())
    }

    companion object {
        private const val MY_SPORTS_SHARED_PREFS = "MY_SPORTS_SHARED_PREFS"
        private const val MY_SPORTS_KEY = "MY_SPORTS_KEY"
        private const val UPGRADE_DONE_KEY = "MY_SPORTS_UPGRADE_DONE_KEY"
    }
}
