/*
 * Holds the selected shot chart period as LiveData, starting at -1 until setSelectedPeriod
 * replaces it; LiveData requires that setter call on the main thread.
 */
package com.cydevia.eventdetails.v2.game.shotchartfilter.periodlist.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ShotChartPeriodViewModel : ViewModel() {
    private val mutableSelectedPeriodLiveData = MutableLiveData(-1)
    val selectedPeriodLiveData: LiveData<Int> = mutableSelectedPeriodLiveData

    fun setSelectedPeriod(period: Int) {
        mutableSelectedPeriodLiveData.value = period
    }
}
