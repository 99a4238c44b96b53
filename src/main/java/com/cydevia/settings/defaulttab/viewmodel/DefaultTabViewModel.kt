package com.cydevia.settings.defaulttab.viewmodel

import androidx.lifecycle.ViewModel

import com.cydevia.common.navigation.NavigationManager
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.Preferences
import com.cysario.sclib.R

class DefaultTabViewModel : ViewModel() {

    val omnitureData = OmnitureData.newInstance(DEFAULT_TAB_OMNITURE_NODE)

    var inConfigChange = false

    /**
     * Set the default tab in SharedPreferences
     */
    fun setDefaultTabType(placementType: String) {
        // The stored type is what getDefaultTabPlacementType reads back and what getDefaultTabName
        // matches against the placement types.
        Preferences.setSimplePref(PREF_KEY_DEFAULT_TAB_PLACEMENT_TYPE, placementType)
    }

    /**
     * Track a click on one of the default tab options.
     */
    fun trackDefaultTabClickAction(selection: String) {
        // For example, selection "news" gives the location "filter-news".
        val location = "filter-$selection"
        omnitureData.trackAction("preferences interactions") {
            omnitureData.apply {
                setModuleName(DEFAULT_TAB_MODULE)
                setModuleLocation(location)
                setModuleAction("click")
                setModuleCampaign(DEFAULT_TAB_CAMPAIGN)
                setClickText(selection)
            }
        }
    }

    companion object {
        /**
         * Get the stored placement type for the default tab in SharedPreferences, defaulting to "news" if not found.
         */

        fun getDefaultTabPlacementType(): String = Preferences.getSimplePref(
            PREF_KEY_DEFAULT_TAB_PLACEMENT_TYPE,
            "news"
        )


        /**
         * Get a human-readable string name for the current default tab.
         */
        fun getDefaultTabName(): String {
            val league = NavigationManager.getLeagueById(DEFAULT_TAB_HOME)

            val defaultTabPlacementType = getDefaultTabPlacementType()

            // Falls back to the news title when the home league is not found or no placement has
            // the stored type, such as one saved earlier that is no longer offered.
            return league?.placements?.firstOrNull { it.type == defaultTabPlacementType }?.name
                ?: SportCaster.getInstance().getString(R.string.home_news_title)
        }
    }
}
