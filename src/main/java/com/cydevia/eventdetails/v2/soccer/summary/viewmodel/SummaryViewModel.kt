/*
 * Holds a summary-screen session flag that resetSessionVariables clears back to false.
 */
package com.cydevia.eventdetails.v2.soccer.summary.viewmodel

import androidx.lifecycle.ViewModel

class SummaryViewModel : ViewModel() {
    var hasTrackedScroll100 = false


    fun resetSessionVariables() {
        hasTrackedScroll100 = false
    }

}
