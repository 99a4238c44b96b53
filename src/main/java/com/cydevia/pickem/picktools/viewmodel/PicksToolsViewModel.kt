package com.cydevia.pickem.picktools.viewmodel

import androidx.lifecycle.ViewModel

import com.cydevia.utils.OmnitureData

/**
 * Activity-level ViewModel for the picks tools screen
 */
class PicksToolsViewModel : ViewModel() {
    /**
     * Tracks whether the screen is going through a configuration change
     */
    var inConfigChange = false

    /**
     * Held by the ViewModel, so the same tracking instance outlives configuration changes.
     */
    private val omnitureData = OmnitureData.newInstance("opm tools")

    /**
     * Request lifecycle function to send Omniture tracking event that the screen was loaded
     */
    fun trackPageView() {
        // The state name sent is the literal class name, not the "opm tools" label given to
        // newInstance.
        omnitureData.trackState("PicksToolsViewModel")
    }

    /**
     * Request lifecycle function to send Omniture tracking event for clear picks
     */
    fun trackClearPicksClick() {
        omnitureData.trackAction("opm interaction") {
            omnitureData.setModuleName("picks tools")
            omnitureData.setModuleLocation("clear picks link")
            omnitureData.setModuleAction("click")
            omnitureData.setModuleCampaign("opm")
        }
    }
}
