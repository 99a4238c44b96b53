package com.cydevia.playerprofile.bio.ui

import androidx.lifecycle.ViewModel

/**
 * Manages data and state of UI
 */
class PlayerBioViewModel: ViewModel() {

    /**
     * Kept in the ViewModel so the flag survives configuration changes.
     */
    var bioStatsShown = false
}
