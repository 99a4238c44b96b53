/*
 * Sends analytics for the new round banner dialog on pool home: one event when it is shown and one
 * when its call to action is tapped, both under "opm interaction". Set omnitureData before calling
 * either method, because while it is null both do nothing.
 */
package com.cydevia.pickem.makepicks.viewmodel

import androidx.lifecycle.ViewModel
import com.cydevia.utils.OmnitureData

class SurvivorPoolResetDialogViewModel : ViewModel() {

    var omnitureData: OmnitureData? = null

    fun trackDialogImpression() {
        omnitureData?.apply {
            trackAction("opm interaction") {
                setModuleName("new round banner")
                setModuleLocation("pool home")
                setModuleAction("impression")
                setModuleCampaign("opm")
            }
        }
    }

    fun trackDialogCtaClicked(clickText: String) {
        omnitureData?.apply {
            trackAction("opm interaction") {
                setModuleName("new round banner")
                setModuleLocation("pool home")
                setModuleAction("click")
                setModuleCampaign("opm")
                // Only the click event carries the tapped label.
                setClickText(clickText)
            }
        }
    }

}
