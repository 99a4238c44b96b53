package com.cydevia.leaguesections.scores.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cydevia.common.Consumable
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.common.navigation.model.League
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.Preferences

class ScoresContainerViewModel : ViewModel() {
    // tell the scores container that it should be showing an expanded row
    private var mutableExpandedLiveData = MutableLiveData(Preferences.getScoresLayoutTheme(SportCaster.getInstance())==Preferences.SCORES_THEME_FULLWIDTH)
    /**
     * Read-only view. It starts true only when the stored scores layout theme equals 2.
     */
    val expandedLiveData: LiveData<Boolean>
        get() = mutableExpandedLiveData

    // tells the scores container that some scores preferences have been updated and the scores need to be
    // refreshed
    private val mutableScoresPreferencesChangedLiveData = MutableLiveData<Consumable<Boolean>>()
    val scoresPreferencesChangedLiveData: LiveData<Consumable<Boolean>>
        get() = mutableScoresPreferencesChangedLiveData

    // League on/off choices made on the preferences screen, not yet written to NavigationManager.
    private val mutableLeaguePrefs = LinkedHashMap<League, Boolean>()
    val leaguePrefs: Map<League, Boolean>
        get() = mutableLeaguePrefs

    private val mutableLeaguePrefsLiveData = MutableLiveData<Map<League, Boolean>>()
    val leaguePrefsLiveData: LiveData<Map<League, Boolean>>
        get() = mutableLeaguePrefsLiveData

    /**
     * A league without a pending choice reports its current NavigationManager state.
     */
    fun isLeagueEnabled(league: League): Boolean =
        mutableLeaguePrefs[league] ?: NavigationManager.isLeagueHomeScoresUserEnabled(league)

    /**
     * Starts the screen from the given league states (all choices so far are replaced) and emits
     * them. Main thread only.
     */
    fun setLeaguePrefs(prefs: Map<League, Boolean>) {
        mutableLeaguePrefs.clear()
        mutableLeaguePrefs.putAll(prefs)
        mutableLeaguePrefsLiveData.value = LinkedHashMap(mutableLeaguePrefs)
    }

    /**
     * Records the choice and emits a copy of all pending choices. Main thread only.
     */
    fun updateLeaguePref(league: League, enabled: Boolean) {
        mutableLeaguePrefs[league] = enabled
        mutableLeaguePrefsLiveData.value = LinkedHashMap(mutableLeaguePrefs)
    }

    var omniture : OmnitureData?= null

    val omnitureData: OmnitureData
        get() {
            // Created on first read and reused afterwards.
            if (omniture ==null) {
                omniture = OmnitureData.newInstance()
            }
            return omniture!!
        }

    fun setExpanded(isExpanded: Boolean) {
        // postValue can be called off the main thread. Observers get the value later, and rapid
        // posts may collapse to the last one.
        mutableExpandedLiveData.postValue(isExpanded)
    }

    /**
     * This signals that the scores preferences changed and the scores should be refreshed.
     */
    fun setScoresPreferencesChanged(isChanged: Boolean) {
        // Each call posts a new Consumable wrapper, even for a repeated value.
        mutableScoresPreferencesChangedLiveData.postValue(Consumable(isChanged))
    }

    fun setOddsPreference(showOdds: Boolean) {
        Preferences.setSimplePref("user odds preference", showOdds)
        omnitureData.trackAction_oddsPreferenceUpdate(showOdds)
        // The preference is saved before the refresh is signalled, so the refresh can read the new
        // value.
        setScoresPreferencesChanged(true)
    }

    fun setSportsLineFeaturesPreference(showSportsLineFeatures: Boolean) {
        Preferences.setSimplePref("sports line features preference", showSportsLineFeatures)

        val omnitureState = omnitureData
        // The module fields are set on the same shared OmnitureData instance inside the block
        // handed to trackAction.
        omnitureState.trackAction("scoreboard interaction") {
            omnitureState.setModuleName("score board")
            omnitureState.setModuleLocation("preferences")
            omnitureState.setModuleAction("toggle")
            omnitureState.setClickText(
                if (showSportsLineFeatures) CLICK_TEXT_SPORTSLINE_ENABLED else CLICK_TEXT_SPORTSLINE_DISABLED)
        }
        setScoresPreferencesChanged(true)
    }

    /**
     * This sets the user preference value that is used to determine if favorite rows should be always expanded.
     */
    fun setFavoritesPreference(expandFavorite: Boolean) {
        Preferences.setSimplePref("user favorites expanded preference", expandFavorite)
        omnitureData.trackAction_scoresFavoritesAlwaysExpandedPreferenceUpdate(expandFavorite)
        setScoresPreferencesChanged(true)
    }

    companion object {
        private const val CLICK_TEXT_SPORTSLINE_ENABLED = "scoreboard|preferences|sportsline|enabled"
        private const val CLICK_TEXT_SPORTSLINE_DISABLED = "scoreboard|preferences|sportsline|disabled"
    }

}
