/*
 * Keeps a pool type and league id for the life of the view model, and works out the sponsor pixel
 * tracking URL from them once, when the view model is built. It also holds tracking data and a
 * config-change flag, which callers set and read. The nested factory passes its two arguments
 * straight to the constructor.
 */
package com.cydevia.brackets.rules.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cydevia.brackets.BracketsHelper
import com.cydevia.brackets.PoolType
import com.cydevia.utils.OmnitureData

class PoolSettingsViewModel(
    val poolType: PoolType?,
    val leagueId: Int
) : ViewModel() {
    val pixelTrackingUrl: String? = BracketsHelper.getSponsorPixelTrackingUrlByPoolType(poolType, leagueId)
    var omnitureData: OmnitureData? = null
    var inConfigChange = false

    companion object {
        class PoolSettingsViewModelFactory(
            private val poolType: PoolType?,
            private val leagueId: Int
        ): ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The cast is unchecked: this returns a PoolSettingsViewModel whatever class is
                // asked for, so callers must request this class.
                return PoolSettingsViewModel(poolType, leagueId) as T
            }
        }
    }
}
