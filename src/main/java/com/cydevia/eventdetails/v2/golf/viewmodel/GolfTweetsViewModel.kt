/*
 * Keeps tweets-screen analytics data and a config-change flag alive across configuration changes.
 */
package com.cydevia.eventdetails.v2.golf.viewmodel

import androidx.lifecycle.ViewModel
import com.cydevia.utils.OmnitureData

class GolfTweetsViewModel : ViewModel() {

    val omnitureData = OmnitureData.newInstance("golf leaderboard - tweets", "pga")

    var inConfigChange = false
}
