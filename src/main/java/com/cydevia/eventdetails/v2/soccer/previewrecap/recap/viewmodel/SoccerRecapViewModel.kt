/*
 * Keeps one session flag, hasTrackedScroll100, which resetSessionVariables sets back to false.
 */
package com.cydevia.eventdetails.v2.soccer.previewrecap.recap.viewmodel

import androidx.lifecycle.ViewModel

class SoccerRecapViewModel: ViewModel() {
    var hasTrackedScroll100 = false

    fun resetSessionVariables() {
        hasTrackedScroll100 = false
    }
}
