/*
 * Builds optional analytics data for a league web tab from the constructor values, only when the
 * tracking label is "247Sports" in any letter case; the nested factory hands its three values to
 * the constructor.
 */
package com.cydevia.leaguesections.web.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet

class LeagueWebViewModel(
    val leagueDesc: String?,
    val tabName: String?,
    val tracking: String?
) : ViewModel() {
    var isChangingConfigurations = false
    /**
     * Computed once during construction, after the constructor properties are set.
     */
    var omnitureData: OmnitureData? = buildOmnitureData()

    private fun buildOmnitureData(): OmnitureData? {
        // Only 247Sports tabs should track
        if (tracking == null || !tracking.equals("247Sports", ignoreCase = true)) {
            return null
        }
        return SafeLet.safeLet(leagueDesc, tabName) { league, tab ->
            OmnitureData.newInstance("tfs sports tab", league).apply {
                set247TabName(tab)
            }
        }
    }

    companion object {
        class LeagueWebViewModelFactory(
            val leagueId: String?,
            val tabName: String?,
            val tracking: String?
        ) : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // modelClass is not checked, so the cast holds only when LeagueWebViewModel is
                // requested.
                return LeagueWebViewModel(leagueId, tabName, tracking) as T
            }
        }
    }
}
