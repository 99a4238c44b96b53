package com.cydevia.ufcpickem.viewmodel

import androidx.lifecycle.ViewModel
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.common.navigation.model.League
import com.cydevia.utils.OmnitureData

class UfcPicksUnauthenticatedLobbyViewModel : ViewModel() {

    /**
     * Set to true when the view model is set during a configuration change
     * (e.g. when the device rotates and the activity is recreated)
     */
    var inConfigChange: Boolean = false

    /**
     * Looked up on every access, never cached; null when NavigationManager has no league with id
     * "ufc".
     */
    val arena: League?
        get() = NavigationManager.getLeagueById("ufc")

    private val omnitureData: OmnitureData = OmnitureData.newInstance("ufc bracket login")

    /**
     * The tracked state name is this class's simple name.
     */
    fun trackStateUnAuthPage() {
        omnitureData.trackState(UfcPicksUnauthenticatedLobbyViewModel::class.java.simpleName)
    }

}
