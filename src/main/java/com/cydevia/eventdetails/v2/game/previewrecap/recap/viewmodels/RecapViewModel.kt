/*
 * Keeps the selected top-performers segment name; setTopPerformerSelectedSegment assigns value,
 * which LiveData allows only on the main thread, and observers use the read-only view.
 */
package com.cydevia.eventdetails.v2.game.previewrecap.recap.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class RecapViewModel : ViewModel() {
    val topPerformersSegmentLiveData = MutableLiveData<String>()
    val topPerformersSegmentLiveDataReadOnly: LiveData<String>
        get() = topPerformersSegmentLiveData

    fun setTopPerformerSelectedSegment(segmentName: String) {
        topPerformersSegmentLiveData.value = segmentName
    }
}
