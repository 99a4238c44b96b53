package com.cydevia.data.persistence.favorites.repository

import android.text.TextUtils
import com.cydevia.data.persistence.common.PersistenceHelper
import com.cydevia.gson.GsonProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Collections

class FavoritesRepoImpl : IFavoritesRepo {

    companion object {
        private const val DELIMITER_PREFS = ","

        private const val SHARED_PREFS_TEAMS = "SHARED_PREFS_TEAMS"
        // Legacy string-set key, migrated to the JSON key on read
        private const val USER_FAVORITE_TEAMS = "USER_FAVORITE_TEAMS"
        private const val USER_FAVORITE_TEAMS_JSON = "USER_FAVORITE_TEAMS_JSON"
        private const val USER_FAVORITE_TEAMS_SYNC_PENDING = "USER_FAVORITE_TEAMS_SYNC_PENDING"
        private const val USER_FAVORITE_TEAMS_SERVER_SYNC_SEEDED = "USER_FAVORITE_TEAMS_SERVER_SYNC_SEEDED"
        private const val USER_FAVORITE_TEAMS_UPGRADE_MERGE_PENDING =
            "USER_FAVORITE_TEAMS_UPGRADE_MERGE_PENDING"
        private const val PREF_USER_LEAGUE_ORDERING = "PREF_USER_LEAGUE_ORDERING"

        // Golfers Model
        private const val PLAYERS_MODEL = "PLAYERS_MODEL"
        private const val USER_FAVORITE_GOLF_PLAYERS = "USER_FAVORITE_GOLF_PLAYERS"
    }
    private val persistenceHelper: PersistenceHelper = PersistenceHelper(SHARED_PREFS_TEAMS)

    override fun isTeamFavorite(cbsId: String): Boolean {
        return getFavoriteTeams().contains(cbsId)
    }

    override fun getFavoriteTeams(): List<String> {
        // Must run before the JSON read. Any non-empty legacy set replaces the JSON list entirely,
        // and its order is whatever the set iteration yields.
        checkIfSetAvailable()
        val type = object :
            TypeToken<List<String>>() {}.type
        val teamsFromPref = persistenceHelper.readString(USER_FAVORITE_TEAMS_JSON, "[]")
        return Gson().fromJson(teamsFromPref, type)
    }

    override fun addFavoriteTeam(teamCbsId: String): List<String>? {
        val currentFavorites = getFavoriteTeams().toMutableList()
        // Empty or already-favorite IDs return null and write nothing, so null means no change.
        if (TextUtils.isEmpty(teamCbsId) || currentFavorites.contains(teamCbsId)) {
            return null
        }
        currentFavorites.add(teamCbsId)
        persistTeamsAsJson(currentFavorites)
        return currentFavorites
    }

    override fun addFavoriteTeams(teamCbsIds: List<String>): List<String>? {
        if (teamCbsIds.isEmpty()) {
            return null
        }

        // toMutableSet keeps the existing order and appends new IDs in the given order, dropping
        // duplicates. Empty IDs are not filtered here, and the list is written even when nothing
        // new was added.
        val currentFavorites = getFavoriteTeams().toMutableSet()
        currentFavorites.addAll(teamCbsIds)
        persistTeamsAsJson(currentFavorites.toList())
        return currentFavorites.toList()
    }

    /**
     * An empty ID returns null. An ID that is not a favorite returns the unchanged list without a
     * write.
     */
    override fun removeFavoriteTeam(teamCbsId: String): List<String>? {
        if (TextUtils.isEmpty(teamCbsId)) {
            return null
        }
        val currentFavorites = getFavoriteTeams().toMutableList()
        if (currentFavorites.remove(teamCbsId)) {
            persistTeamsAsJson(currentFavorites)
        }
        return currentFavorites
    }

    /**
     * IDs that are not already favorites are dropped. Favorites missing from newOrderedTeams keep
     * their old relative order at the end. Current [A,B,C] with new [C,X,A] gives [C,A,B].
     */
    override fun reorderFavoriteTeams(newOrderedTeams: List<String>) {
        val currentFavorites = getFavoriteTeams()
        val newList: MutableList<String> = mutableListOf()
        newOrderedTeams.forEach { teamCbsId ->
            if (currentFavorites.contains(teamCbsId)) {
                newList.add(teamCbsId)
            }
        }
        // Keep the teams that are in old favs but not in new ordering
        if (currentFavorites.size > newList.size) {
            newList.addAll(currentFavorites - newList)
        }
        persistTeamsAsJson(newList)
    }

    /**
     * Replaces the stored team order with [orderedTeamCbsIds].
     */
    fun replaceFavoriteTeams(orderedTeamCbsIds: List<String>) {
        // Stored as given: no dedup, filtering or cap.
        persistTeamsAsJson(orderedTeamCbsIds)
    }

    /**
     * True when the persisted flag marks local favorite teams as not yet synced.
     */
    fun hasPendingFavoriteTeamsSync(): Boolean =
        persistenceHelper.readBoolean(USER_FAVORITE_TEAMS_SYNC_PENDING, false)

    /** Persists whether a favorite teams sync is pending. */
    fun setFavoriteTeamsSyncPending(pending: Boolean) {
        persistenceHelper.writeBoolean(USER_FAVORITE_TEAMS_SYNC_PENDING, pending)
    }

    /** True once the server team sync has been marked as seeded. */
    fun hasSeededServerTeamSync(): Boolean =
        persistenceHelper.readBoolean(USER_FAVORITE_TEAMS_SERVER_SYNC_SEEDED, false)

    /**
     * One-way: nothing here clears this flag.
     */
    fun setSeededServerTeamSync() {
        persistenceHelper.writeBoolean(USER_FAVORITE_TEAMS_SERVER_SYNC_SEEDED, true)
    }

    /** True while a merge of upgraded local teams is pending. */
    fun hasPendingUpgradeTeamMerge(): Boolean =
        persistenceHelper.readBoolean(USER_FAVORITE_TEAMS_UPGRADE_MERGE_PENDING, false)

    fun setUpgradeTeamMergePending(pending: Boolean) {
        persistenceHelper.writeBoolean(USER_FAVORITE_TEAMS_UPGRADE_MERGE_PENDING, pending)
    }

    override fun isGolferFavorite(playerCbsId: String): Boolean {
        val currentFavorites = getGolfFavorites()
        if (currentFavorites.isEmpty()) {
            return false
        }
        return currentFavorites.contains(playerCbsId)
    }

    override fun getGolfFavorites(): Set<String> {
        val list = persistenceHelper.readStringSet(PLAYERS_MODEL, USER_FAVORITE_GOLF_PLAYERS)

        // Returns an unmodifiable copy, so callers must copy it before mutating.
        return Collections.unmodifiableSet(HashSet(list))
    }

    override fun addFavoriteGolfer(playerCbsId: String): Set<String>? {
        if (TextUtils.isEmpty(playerCbsId)) {
            return null
        }
        val currentFavorites = getGolfFavorites().toMutableSet()
        // Adding an existing ID is a no-op on the set, but it is still written.
        currentFavorites.add(playerCbsId)
        persistenceHelper.writeStringSet(PLAYERS_MODEL, USER_FAVORITE_GOLF_PLAYERS, currentFavorites)
        // using copy because if we return unmodifiable set, mutable object in the calling function context wont be able to change the value
        return currentFavorites.toHashSet()
    }

    override fun removeFavoriteGolfer(playerCbsId: String): Set<String>? {
        if (TextUtils.isEmpty(playerCbsId)) {
            return null
        }
        val currentFavorites = getGolfFavorites().toMutableSet()
        if (currentFavorites.remove(playerCbsId)) {
            persistenceHelper.writeStringSet(PLAYERS_MODEL, USER_FAVORITE_GOLF_PLAYERS, currentFavorites)
        }
        // using copy because if we return unmodifiable set, mutable object in the calling function context wont be able to change the value
        return currentFavorites.toHashSet()
    }

    private fun setFavorites(existingFavorites: List<String>) {
        persistTeamsAsJson(existingFavorites)
    }

    private fun checkIfSetAvailable() {
        val existingFavorites = persistenceHelper.readStringSet(USER_FAVORITE_TEAMS)
        // Runs only while the legacy key holds entries. Clearing it afterwards makes the migration
        // one-shot.
        if (existingFavorites.size > 0) {
            setFavorites(ArrayList(existingFavorites))
            // cleanup, remove old key, because teams fetched from the old key
            persistenceHelper.writeStringSet(USER_FAVORITE_TEAMS, HashSet())
        }
    }

    /**
     * List order is the favorite order, so callers control ordering through this list.
     */
    private fun persistTeamsAsJson(teamCbsIds: List<String>) {
        val type = object : TypeToken<List<String>>() {}.type
        val teamsAsString = GsonProvider.getGson().toJson(teamCbsIds, type)
        persistenceHelper.writeString(USER_FAVORITE_TEAMS_JSON, teamsAsString)
    }

    /**
     * Returns the stored user's league ordering
     *
     * @return List<String> The league ordering if previously set, Empty list otherwise
     */
    fun getUserLeagueOrdering(): List<String> {
        val userLeagueOrdering = persistenceHelper.readString(PREF_USER_LEAGUE_ORDERING, "")

        // Without this check, split on "" would return [""] instead of an empty list. For example,
        // "a,b" gives [a,b].
        return when (userLeagueOrdering.isNullOrEmpty()) {
            true -> ArrayList()
            else -> userLeagueOrdering.split(DELIMITER_PREFS)
        }
    }

    /**
     * Stores the current leagues ordering
     *
     */
    fun setUserLeagueOrdering(list: List<String>) {
        // An ID containing a comma would come back as several entries. An empty list writes "",
        // which reads back as empty.
        persistenceHelper.writeString(PREF_USER_LEAGUE_ORDERING, list.joinToString(DELIMITER_PREFS))
    }
}
