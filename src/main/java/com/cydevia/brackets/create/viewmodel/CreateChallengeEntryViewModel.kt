/*
 * Holds the per-league values that the Create Challenge entry screen reads. The analytics data and
 * the sponsor pixel URL are built once, when the view model is constructed for a league code. The
 * disclaimer text is looked up again on every read. The nested factory exists because
 * ViewModelProvider cannot supply the constructor's league code by itself.
 */
package com.cydevia.brackets.create.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cydevia.brackets.BracketsHelper
import com.cydevia.brackets.PoolType
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.utils.OmnitureData

/**
 * View model for the Create Challenge entry screen.
 */
class CreateChallengeEntryViewModel(
    val leagueCode: Int
) : ViewModel() {

    var inConfigChange = false

    var isPostSelectionSunday = false

    // Omniture
    val omnitureData: OmnitureData =
        OmnitureData.newInstance(
            "bracket challenge entry",
            null
        ).setBracketsAttributes(leagueCode, true)

    /**
     * Resolved once at construction, so it stays fixed for the life of this view model, including
     * across configuration changes.
     */
    val pixelTrackingUrl: String? = BracketsHelper.getSponsorPixelTrackingUrlByPoolType(PoolType.CHALLENGE, leagueCode)

    /**
     * A custom getter with no backing field, so each access queries AppConfigManager again.
     */
    val disclaimerText: String?
        get() = AppConfigManager.getBpcDisclaimerForLeagueInt(leagueCode)

    companion object {
        /**
         *  Intermediate class that enables you to pass constructor arguments into ViewModel.
         */
        class CreateChallengeEntryViewModelFactory(private val leagueCode: Int) : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Always builds this view model, whatever modelClass is requested; the cast is
                // unchecked.
                return CreateChallengeEntryViewModel(leagueCode) as T
            }
        }
    }
}
