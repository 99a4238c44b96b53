/*
 * Holds a team tab's identifiers and builds the analytics tracking data from them once, when the
 * view model is constructed. The nested factory keeps the same four values so that a
 * ViewModelProvider can create the view model with them.
 */
package com.cydevia.teampage.tfs_sports.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cydevia.utils.OmnitureData

class TFSSportsViewModel(
    val cbsTeamId: String?,
    val teamName: String?,
    val leagueDesc: String?,
    val tabName: String?
) : ViewModel() {
    /**
     * Built during construction from the constructor values, so later reads return this same
     * instance.
     */
    val omnitureData = buildOmnitureData()
    var isChangingConfigurations = false

    private fun buildOmnitureData(): OmnitureData = OmnitureData.newInstance("tfs sports tab",
        leagueDesc).apply {
        set247TabName(tabName)
        setTeamInfo(cbsTeamId, teamName, leagueDesc)
    }

    companion object {
        class TFSSportsViewModelFactory(val cbsTeamId: String?,
                                        val teamName: String?,
                                        val leagueDesc: String?,
                                        val tabName: String?) : ViewModelProvider.Factory {
            /**
             * Returns a TFSSportsViewModel whatever modelClass asks for, cast unchecked to T.
             */
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                TFSSportsViewModel(cbsTeamId, teamName, leagueDesc, tabName) as T
        }
    }
}
