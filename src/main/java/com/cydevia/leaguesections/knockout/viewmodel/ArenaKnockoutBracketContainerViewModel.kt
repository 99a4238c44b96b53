package com.cydevia.leaguesections.knockout.viewmodel

import androidx.lifecycle.ViewModel
import com.cydevia.utils.OmnitureData

/**
 * ViewModel for the [com.cydevia.leaguesections.knockout.ui.ArenaKnockoutBracketContainerFragment] ui class.
 */
class ArenaKnockoutBracketContainerViewModel : ViewModel() {

    /**
     * Set in the fragment's onAttach only when a nav spec and parent exist, and shared with the
     * knockout view model.
     */
    var omnitureData : OmnitureData? = null

    /**
     * This is set true on pause during a configuration change to inform the view model to not set
     * the omniture tag for the view again on resume.
     */
    var inConfigurationChange = false
}
