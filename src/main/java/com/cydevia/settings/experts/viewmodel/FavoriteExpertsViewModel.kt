/*
 * Exposes the stored favorite experts as a flow of setting items and removes experts on request.
 * Each list emitted by FavoriteExpertsManager.expertsFlow is mapped to FavoriteExpertSettingItem
 * on Dispatchers.Default.
 */
package com.cydevia.settings.experts.viewmodel

import androidx.lifecycle.ViewModel
import com.cydevia.data.Configuration
import com.cydevia.data.persistence.alerts.repository.AlertsManager
import com.cydevia.data.persistence.experts.repository.FavoriteExpertsManager
import com.cydevia.debug.Diagnostics
import com.cydevia.settings.experts.ui.model.FavoriteExpertSettingItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class FavoriteExpertsViewModel : ViewModel() {
    private val tag = "FavoriteExpertsViewModel"

    /**
     * Each collector runs its own mapping pass over the upstream lists.
     */
    val favoriteExpertsFlow: Flow<List<FavoriteExpertSettingItem>> = FavoriteExpertsManager.expertsFlow
            .map { all -> all.map { model -> FavoriteExpertSettingItem.build(model)}
            }.catch {
                // Logs the error and ends the flow, so no later lists are emitted.
                e -> Diagnostics.w(tag, "Error loading experts $e")
            }.flowOn(Dispatchers.Default)

    fun removeExpert(expertId : Int){
        FavoriteExpertsManager.removeExpert(expertId)
        // The alert tag is dropped only after the expert is removed, and only when C2DM is
        // supported.
        if (Configuration.supportsC2DM()) {
            AlertsManager.removeTagForSportslineExpert(expertId)
        }
    }
}
