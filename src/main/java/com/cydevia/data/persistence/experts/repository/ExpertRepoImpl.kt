/*
 * Keeps favorite experts in an insertion-ordered in-memory map keyed by the id as a string. Each
 * entry is mirrored as a JSON string in its own preference file, and the map's values are
 * published through a state flow. Construction loads every stored key. Each add, update or remove
 * changes the map, writes or deletes the stored entry, then pushes a fresh list copy to the flow.
 */
package com.cydevia.data.persistence.experts.repository

import com.cydevia.data.persistence.common.PersistenceHelper
import com.cydevia.debug.Diagnostics
import com.cydevia.uvpvideowrapper.config.retrofit.GsonProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ExpertRepoImpl : IExpertsRepo {

    companion object {
        private const val TAG = "ExpertRepoImpl"
        private const val SHARED_PREFS_SPORTSLINE_EXPERTS = "sportsLineExperts"
    }
    private val persistenceHelper = PersistenceHelper(SHARED_PREFS_SPORTSLINE_EXPERTS)
    /**
     * The key is id.toString(), the same string used as the preference key, so the map and storage
     * stay aligned.
     */
    private val expertsMap = linkedMapOf<String, FavoriteExpert>()
    private val _expertsFlow: MutableStateFlow<List<FavoriteExpert>> //backing property  pattern

    val expertsFlow: StateFlow<List<FavoriteExpert>>
    get() = _expertsFlow

    init {
        val persistedFavorites = persistenceHelper.getAllStoredEntries()
        for (expertId in persistedFavorites.keys) {
            try {
                // An entry that fails to parse is logged and skipped, so the rest still load.
                expertsMap[expertId] = GsonProvider.getGson().fromJson(persistenceHelper.readString(expertId,null), FavoriteExpert::class.java)
            } catch (e: Exception) {
                Diagnostics.w(TAG) { "Unable to read expert $e" }
            }
        }
        // The flow is created after the loop, so its first value holds everything read from
        // storage.
        _expertsFlow = MutableStateFlow(expertsMap.values.toList())
    }
    override fun addFavoriteExpert(id: Int, name: String?, headshotUrl: String?) {
        val expert = FavoriteExpert(id, name, headshotUrl)
        expertsMap[id.toString()] = expert
        persistenceHelper.writeString(id.toString(), GsonProvider.getGson().toJson(expert))
        // StateFlow skips values equal to the current one, so re-adding an identical expert emits
        // nothing.
        _expertsFlow.value = expertsMap.values.toList()
    }

    override fun removeExpert(id: Int) {
        // For an id that is not stored, this leaves the map and storage unchanged and sets an
        // equal list.
        expertsMap.remove(id.toString())
        persistenceHelper.removeKey(id.toString())
        _expertsFlow.value = expertsMap.values.toList()
    }

    override fun isFavoriteExpert(id: Int): Boolean {
        return expertsMap.containsKey(id.toString())
    }

    override fun hasAnyFavoriteExperts(): Boolean {
        return expertsMap.isNotEmpty()
    }

    override fun getExpert(id: Int): FavoriteExpert? {
        return expertsMap[id.toString()]
    }

    /**
     * This follows the same write path as addFavoriteExpert but needs a non-null name. An unknown
     * id is added, not rejected.
     */
    override fun updateExpert(id: Int, name: String, headshotUrl: String?) {
        val updatedExpert = FavoriteExpert(id, name, headshotUrl)
        expertsMap[id.toString()] = updatedExpert
        persistenceHelper.writeString(id.toString(), GsonProvider.getGson().toJson(updatedExpert))
        _expertsFlow.value = expertsMap.values.toList()
    }
}
