/*
 * Holds the selected box score segment as a String, with no value until one is set.
 */
package com.cydevia.eventdetails.v2.baseball.boxscore.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class BaseballBoxScoreViewModel : ViewModel() {
    val boxScoreSelectedSegmentLiveData = MutableLiveData<String>()
}
