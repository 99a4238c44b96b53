/*
 * Keeps the parent and page Omniture data for the favorite-alerts screen across configuration
 * changes, along with a flag the screen sets. The nested factory builds it from those two values
 * and ignores the requested class.
 */
package com.cydevia.settings.alerts.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cydevia.utils.OmnitureData

class AlertsFavoriteViewModel(
    val omnitureParentData: OmnitureData?,
    val omniturePageData: OmnitureData,
) : ViewModel() {

    var isChangingConfigurations: Boolean = false

    companion object {

        class AlertsFavoriteViewModelFactory(
            private val addRemoveFavoriteOmnitureData: OmnitureData?,
            private val omniturePageData: OmnitureData,
        ) : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return AlertsFavoriteViewModel(
                    addRemoveFavoriteOmnitureData,
                    omniturePageData,
                ) as T
            }
        }
    }
}
