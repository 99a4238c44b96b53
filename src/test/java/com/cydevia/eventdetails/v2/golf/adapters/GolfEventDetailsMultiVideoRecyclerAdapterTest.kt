/*
 * Gives the golf video adapter a list, then a second list in which two rows keep their ids but
 * change titles. It records which positions the adapter then reports as changed.
 */
package com.cydevia.eventdetails.v2.golf.adapters

import androidx.recyclerview.widget.RecyclerView
import com.cydevia.data.video.model.About
import com.cydevia.data.video.model.Deeplink
import com.cydevia.data.video.model.EventData
import com.cydevia.eventdetails.v2.golf.ui.model.GolfEventDetailsVideoListVideoModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GolfEventDetailsMultiVideoRecyclerAdapterTest {

    /**
     * Only the title inside About and the event id vary; every other field is null or 0.
     */
    private fun video(id: String, title: String) = GolfEventDetailsVideoListVideoModel(
        EventData(Deeplink(About(null, null, null, title, null, null, null), null, null, null, null, null, null), id, 0, null), null)

    @Test
    fun everyChangedRowOfARangeIsRefreshed() {
        val adapter = GolfEventDetailsMultiVideoRecyclerAdapter()
        adapter.setVideos(listOf(video("1", "a"), video("2", "b"), video("3", "c")))
        val changed = ArrayList<Int>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                // Expands each reported range into single positions, so one range call covering
                // 1..2 and two single calls record the same list.
                changed.addAll(positionStart until positionStart + itemCount)
            }
        })
        adapter.setVideos(listOf(video("1", "a"), video("2", "B"), video("3", "C")))
        // Rows 1 and 2 changed their titles ("b" to "B", "c" to "C"). Row 0 is identical and must
        // not be reported.
        assertEquals(listOf(1, 2), changed)
    }
}
