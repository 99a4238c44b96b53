/*
 * Sets up debug "create pool" requests, where each public method builds a map of partial pool
 * settings for one pool variant and hands it to the private createPool. createPool wraps the map,
 * season id and display name in a FootballPicksCreatePoolMutation with the platform fixed to
 * Android and the application fixed to picksSportsApp. It sends that mutation through a single
 * ApolloPicksCreatePoolRequestManager. The outcome goes to exactly one of the two LiveData fields.
 * They use postValue, so callers should observe them before calling, and if several posts land
 * before the main thread runs only the last is delivered.
 */
package com.cydevia.pickem.createpool.server

import androidx.lifecycle.MutableLiveData
import com.cydevia.picks.FootballPicksCreatePoolMutation
import com.cydevia.picks.type.Platform
import com.cydevia.picks.type.SapiApplication
import com.cydevia.picks.type.WeightingOptionOPMEnumType

/**
 * Debug version that simply sets up the call for the appropriate go request for the chosen leaguePartialPoolSettings
 */
class DebugOPMPoolSettingsRequestManager {

    /**
     * Every public method sends its request through this one instance; only the mutation input
     * differs between calls.
     */
    private val createPoolRequestManager = ApolloPicksCreatePoolRequestManager()
    /**
     * Gets the name taken from a successful result, so observers see only a name and not the full
     * response.
     */
    val createPoolResponseLiveData = MutableLiveData<String>()
    /**
     * Nullable because a failed result may carry an exception whose message is null.
     */
    val createPoolErrorLiveData = MutableLiveData<String?>()

    /**
     * Sends only the spread type key, so no sport, weighting or pick-count keys go with this
     * request.
     */
    suspend fun createStraightUpPool(displayName: String, seasonId: String) {
        val extraPartialSettings = mutableMapOf<String, Any?>()
        extraPartialSettings[OPMPoolSettings.SPREAD_TYPE.value] = "STRAIGHT_UP"
        createPool(displayName, seasonId, extraPartialSettings)
    }

    suspend fun createCBSSpreadPool(displayName: String, seasonId: String) {
        val extraPartialSettings = mutableMapOf<String, Any?>()
        extraPartialSettings[OPMPoolSettings.SPREAD_TYPE.value] = "CBS_SPREAD"
        createPool(displayName, seasonId, extraPartialSettings)
    }

    /**
     * Uses the same spread type as createStraightUpPool but also sets show-pick-percentages to
     * true.
     */
    suspend fun createStraightUpPicksPool(displayName: String, seasonId: String) {
        val extraPartialSettings = mutableMapOf<String, Any?>()
        extraPartialSettings[OPMPoolSettings.SPREAD_TYPE.value] = "STRAIGHT_UP"
        extraPartialSettings[OPMPoolSettings.SHOW_PICK_PERCENTAGES.value] = true
        createPool(displayName, seasonId, extraPartialSettings)
    }

    /**
     * Sport types go as a list even for one sport, which keeps the same shape as the combo pool.
     */
    suspend fun createCollegePool(displayName: String, seasonId: String) {
        val extraPartialSettings = mutableMapOf<String, Any?>()
        val sportTypes = mutableListOf<String>()
        sportTypes.add("NCAAF")
        extraPartialSettings[OPMPoolSettings.SPORT_TYPES.value] = sportTypes
        createPool(displayName, seasonId, extraPartialSettings)
    }

    suspend fun createNFLPool(displayName: String, seasonId: String) {
        val extraPartialSettings = mutableMapOf<String, Any?>()
        val sportTypes = mutableListOf<String>()
        sportTypes.add("NFL")
        extraPartialSettings[OPMPoolSettings.SPORT_TYPES.value] = sportTypes
        createPool(displayName, seasonId, extraPartialSettings)
    }

    /**
     * Sends both sports in one list, in the order NCAAF then NFL.
     */
    suspend fun createComboPool(displayName: String, seasonId: String) {
        val extraPartialSettings = mutableMapOf<String, Any?>()
        val sportTypes = mutableListOf<String>()
        sportTypes.add("NCAAF")
        sportTypes.add("NFL")
        extraPartialSettings[OPMPoolSettings.SPORT_TYPES.value] = sportTypes
        createPool(displayName, seasonId, extraPartialSettings)
    }

    /**
     * The weighting option is nested one level down, giving the shape {WEIGHTS: {WEIGHTS_OPTION:
     * MAX_TO_MIN.rawValue}} inside the settings map.
     */
    suspend fun createWeightedMaxMinPool(displayName: String, seasonId: String) {
        val extraPartialSettings = mutableMapOf<String, Any?>()
        val weightSettings = mutableMapOf<String, Any?>()
        weightSettings[OPMPoolSettings.WEIGHTS_OPTION.value] = WeightingOptionOPMEnumType.MAX_TO_MIN.rawValue
        extraPartialSettings[OPMPoolSettings.WEIGHTS.value] = weightSettings
        createPool(displayName, seasonId, extraPartialSettings)
    }

    /**
     * Combines the nested max-to-min weights with a per-period pick count, which is passed through
     * unchecked, so zero or a negative number is sent as given.
     */
    suspend fun createWeightedMaxMinPickLessThanAllGamesPool(displayName: String, numOfPicksPerPeriod: Int, seasonId: String) {
        val extraPartialSettings = mutableMapOf<String, Any?>()
        val weightSettings = mutableMapOf<String, Any?>()
        weightSettings[OPMPoolSettings.WEIGHTS_OPTION.value] = WeightingOptionOPMEnumType.MAX_TO_MIN.rawValue
        extraPartialSettings[OPMPoolSettings.WEIGHTS.value] = weightSettings
        extraPartialSettings[OPMPoolSettings.NUM_PICKS_PER_PERIOD_COUNT.value] = numOfPicksPerPeriod
        createPool(displayName, seasonId, extraPartialSettings)
    }

    /**
     * Same nested shape as createWeightedMaxMinPool, but with the MIN_TO_MAX raw value.
     */
    suspend fun createWeightedMinMaxPool(displayName: String, seasonId: String) {
        val extraPartialSettings = mutableMapOf<String, Any?>()
        val weightSettings = mutableMapOf<String, Any?>()
        weightSettings[OPMPoolSettings.WEIGHTS_OPTION.value] = WeightingOptionOPMEnumType.MIN_TO_MAX.rawValue
        extraPartialSettings[OPMPoolSettings.WEIGHTS.value] = weightSettings
        createPool(displayName, seasonId, extraPartialSettings)
    }

    suspend fun createWeightedMinMaxPickLessThanAllGamesPool(displayName: String, numOfPicksPerPeriod: Int, seasonId: String) {
        val extraPartialSettings = mutableMapOf<String, Any?>()
        val weightSettings = mutableMapOf<String, Any?>()
        weightSettings[OPMPoolSettings.WEIGHTS_OPTION.value] = WeightingOptionOPMEnumType.MIN_TO_MAX.rawValue
        extraPartialSettings[OPMPoolSettings.WEIGHTS.value] = weightSettings
        extraPartialSettings[OPMPoolSettings.NUM_PICKS_PER_PERIOD_COUNT.value] = numOfPicksPerPeriod
        createPool(displayName, seasonId, extraPartialSettings)
    }

    /**
     * Sets only the per-period pick count, with no weights and no spread type.
     */
    suspend fun createPickLessAllGamesPool(displayName: String, numOfPicksPerPeriod: Int, seasonId:String) {
        val extraPartialSettings = mutableMapOf<String, Any?>()
        extraPartialSettings[OPMPoolSettings.NUM_PICKS_PER_PERIOD_COUNT.value] = numOfPicksPerPeriod
        createPool(displayName, seasonId, extraPartialSettings)
    }

    /**
     * Shared by every public method, and each call sends a new mutation built from the caller's
     * map.
     */
    private suspend fun createPool(displayName: String, seasonId: String, partialPoolSettings: MutableMap<String, Any?>) {
        val input = FootballPicksCreatePoolMutation(seasonId = seasonId, displayName = displayName, partialPoolSettings = partialPoolSettings,
            platform = Platform.Android, application = SapiApplication.picksSportsApp)
        val result = createPoolRequestManager.requestCreatePool(input)
        // Success posts to the response LiveData and failure posts to the error LiveData, so each
        // call updates exactly one of the two.
        if (result.isSuccess) {
            createPoolResponseLiveData.postValue(result.getOrNull()?.name)
        } else {
            createPoolErrorLiveData.postValue(result.exceptionOrNull()?.message)
        }
    }

}
