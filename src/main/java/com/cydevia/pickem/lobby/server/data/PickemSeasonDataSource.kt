/*
 * Stores season ids for the pickem and survivor pools in one persisted key-value store, each with
 * a separate simulated id. The getters read the simulated key instead of the normal one whenever
 * the debug setting reports a forced simulated season id, so the matching save methods must have
 * filled that key. The weighted-pool hint flag is keyed by whatever pickem season id the getter
 * returns at that moment.
 */
package com.cydevia.pickem.lobby.server.data

import com.cydevia.data.persistence.common.PersistenceHelper
import com.cydevia.settings.debug.DebugSettingsRepository

private const val PICKEM_STORAGE = "pickem_storage_name"
private const val PICKEM_POOL_SEASON_ID_KEY = "pickem_pool_season_id_key"
private const val PICKEM_HAS_SHOWN_WEIGHTED_POOL_HINT_FOR_SEASON_KEY = "show_pickem_id_for_season"
private const val PICKEM_POOL_SIM_SEASON_ID_KEY = "pickem_pool_sim_season_id_key"
private const val SURVIVOR_POOL_SIM_SEASON_ID_KEY = "survivor_pool_sim_season_id_key"
private const val SURVIVOR_POOL_SEASON_ID_KEY = "survivor_pool_season_id_key"

class PickemSeasonDataSource {
    private val sharePreferences = PersistenceHelper(PICKEM_STORAGE)

    fun savePickemSeasonId(id: String) {
        sharePreferences.writeString(PICKEM_POOL_SEASON_ID_KEY, id)
    }

    fun getPickemSeasonId(): String? {
        // Pickem passes false and survivor passes true to this debug check, so the two pools may
        // switch to simulated ids independently.
        val isSimulatedSeason = DebugSettingsRepository.isSimulatedSeasonIdForced(false)
        return if (isSimulatedSeason) sharePreferences.readString(PICKEM_POOL_SIM_SEASON_ID_KEY, null)
        else sharePreferences.readString(PICKEM_POOL_SEASON_ID_KEY, null)
    }

    fun saveSurvivorSeasonId(id: String) {
        sharePreferences.writeString(SURVIVOR_POOL_SEASON_ID_KEY, id)
    }

    fun getSurvivorSeasonId(): String? {
        val isSimulatedSeason = DebugSettingsRepository.isSimulatedSeasonIdForced(true)
        return if (isSimulatedSeason) sharePreferences.readString(SURVIVOR_POOL_SIM_SEASON_ID_KEY, null)
        else sharePreferences.readString(SURVIVOR_POOL_SEASON_ID_KEY, null)
    }

    fun savePickemSimSeasonId(id: String) {
        sharePreferences.writeString(PICKEM_POOL_SIM_SEASON_ID_KEY, id)
    }

    fun saveSurvivorSimSeasonId(id: String) {
        sharePreferences.writeString(SURVIVOR_POOL_SIM_SEASON_ID_KEY, id)
    }

    /**
     * Only the simulated ids are removed; while the debug switch is on, the getters then return
     * null until new simulated ids are saved.
     */
    fun clearSimSeasonIds() {
        sharePreferences.removeKey(PICKEM_POOL_SIM_SEASON_ID_KEY)
        sharePreferences.removeKey(SURVIVOR_POOL_SIM_SEASON_ID_KEY)
    }

    // The weighted pool hint flag is stored per pickem season
    fun saveWeightedPoolHintShownForSeason() {
        val seasonId = getPickemSeasonId()
        // The key is the prefix with the season id appended, e.g. id "abc" gives
        // "show_pickem_id_for_seasonabc", so a new season starts with the hint unshown.
        sharePreferences.writeBoolean(PICKEM_HAS_SHOWN_WEIGHTED_POOL_HINT_FOR_SEASON_KEY + seasonId, true)
    }

    fun getHasWeightedPoolHintShownForSeason(): Boolean {
        val seasonId = getPickemSeasonId()
        // With no season id there is no per-season key to read, so the hint counts as not shown.
        return if (seasonId != null) {
            sharePreferences.readBoolean(PICKEM_HAS_SHOWN_WEIGHTED_POOL_HINT_FOR_SEASON_KEY + seasonId, false)
        } else {
            false
        }
    }
}
