/*
 * Keeps two lists of ids, for teams and for leagues, with the newest first. Each list is stored as
 * a JSON string under its own key in one persistence store. Saves read the whole list, prepend the
 * id, remove duplicates and write it back. Setters overwrite a list as given, and clearing writes
 * empty lists.
 */
package com.cydevia.leaguesections.more.model

import com.cydevia.data.persistence.common.PersistenceHelper
import com.cydevia.gson.GsonProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class MoreRecentSearchRepository {
    private val jsonParser: Gson = GsonProvider.getGson()
    private val persistenceHelper = PersistenceHelper(RECENT_SEARCH_SHARED_PREFS)

    fun saveTeamsSearch(teamId: String) {
        val ids = readIds(RECENT_TEAMS_KEY).toMutableList()
        // Prepending and then distinct, which keeps first occurrences, moves a repeated id to the
        // front: [b, a] plus a gives [a, b, a] and then [a, b]. The list has no size limit.
        ids.add(0, teamId)
        persistsIds(ids.distinct(), RECENT_TEAMS_KEY)
    }

    fun getTeamsRecentSearch(): List<String> {
        return readIds(RECENT_TEAMS_KEY)
    }
    
    /**
     * Stores the list unchanged, with no de-duplication or reordering.
     */
    fun setTeamsIds(teamsIds: List<String>) {
        persistsIds(teamsIds, RECENT_TEAMS_KEY)
    }
    
    /**
     * Mirrors saveTeamsSearch, but on the leagues key.
     */
    fun saveLeaguesSearch(teamId: String) {
        val ids = readIds(RECENT_LEAGUES_KEY).toMutableList()
        ids.add(0, teamId)
        persistsIds(ids.distinct(), RECENT_LEAGUES_KEY)
    }

    fun getLeaguesRecentSearch(): List<String> {
        return readIds(RECENT_LEAGUES_KEY)
    }

    fun setLeaguesIds(teamsIds: List<String>) {
        persistsIds(teamsIds, RECENT_LEAGUES_KEY)
    }

    /**
     * Writes "[]" under both keys rather than deleting them.
     */
    fun clearRecentSearch() {
        persistsIds(emptyList(), RECENT_TEAMS_KEY)
        persistsIds(emptyList(), RECENT_LEAGUES_KEY)
    }

    private fun persistsIds(teamsIds: List<String>, key: String) {
        // The anonymous TypeToken subclass keeps the List<String> element type, which Gson needs
        // for the generic list.
        val type = object : TypeToken<List<String>>() {}.type
        val s = jsonParser.toJson(teamsIds, type)

        persistenceHelper.writeString(key, s)
    }

    private fun readIds(key: String) : List<String> {
        val type = object : TypeToken<List<String>>() {}.type
        // The "[]" default makes a key that was never written read back as an empty list.
        return jsonParser.fromJson(persistenceHelper.readString(key, "[]"), type)
    }

    companion object {
        private const val RECENT_SEARCH_SHARED_PREFS = "RECENT_SEARCH_SHARED_PREFS"
        private const val RECENT_TEAMS_KEY = "RECENT_TEAMS_KEY"
        private const val RECENT_LEAGUES_KEY = "RECENT_LEAGUES_KEY"
    }
}
