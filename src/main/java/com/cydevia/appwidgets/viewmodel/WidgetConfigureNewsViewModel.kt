/*
 * Exposes the league list of the shared navigation payload as LiveData, reads the stored news
 * widget theme, and holds analytics data. A nested factory lets ViewModelProvider build the model.
 */
package com.cydevia.appwidgets.viewmodel

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map

import com.cydevia.common.navigation.NavigationManager
import com.cydevia.common.navigation.model.League
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.Preferences

class WidgetConfigureNewsViewModel : ViewModel() {
    /**
     * Derived with map, so it emits again whenever the navigation payload changes, carrying that
     * payload's arenas.
     */
    val leaguesLiveData: LiveData<List<League>> = NavigationManager.navigationLiveData.map { it.arenas }

    fun isDarkTheme(context: Context): Boolean {
        // Only a stored value of 1 counts as dark; any other value is treated as light.
        return Preferences.getNewsWidgetTheme(context) == 1
    }

    var omnitureData: OmnitureData = OmnitureData.newInstance()

    companion object {
        class WidgetConfigureNewsViewModelFactory : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return WidgetConfigureNewsViewModel() as T
            }
        }
    }
}
