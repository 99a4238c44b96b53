/*
 * Drives SportsTableLayoutManager with a plain RecyclerView of 20 text rows, each 100 px tall, in
 * a list 1080 × 1000 px, so exactly ten rows fill it. The layout info provider turns off sticky
 * headers, horizontal stacking and table ids, leaving only the vertical row layout. The test asks
 * for a scroll to the last row and removes that row from the data before any layout runs. It then
 * checks that the list ends bottom-aligned on the new last row.
 */
package com.cydevia.tablelayout

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * A list laid out by the table layout manager keeps showing its rows when the row it was told to
 * scroll to is removed before the next layout.
 */
@RunWith(RobolectricTestRunner::class)
class SportsTableLayoutManagerTest {

    @Test
    fun scrollToTheLastRowThenRemovingItShowsTheNewLastRowAtTheBottom() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val rows = (0 until 20).map { "Row $it" }.toMutableList()
        val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                object : RecyclerView.ViewHolder(TextView(parent.context).apply {
                    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100)
                }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder.itemView as TextView).text = rows[position]
            }

            override fun getItemCount() = rows.size
        }
        val manager = SportsTableLayoutManager(activity)
        manager.setLayoutInfoProvider(object : SportsTableLayoutManager.LayoutInfoProvider {
            override fun enableStickyHeaderSupport() = false
            override fun isStackedHorizontally(position: Int) = false
            override fun isStickyHeader(adapterPosition: Int) = false
            override fun getTableIdForItem(position: Int) = SportsTableLayoutManager.INVALID_TABLE_ID
            override fun isTableExtraWidthAddedToRowHeader(position: Int) = false
        })
        val list = RecyclerView(activity)
        list.layoutManager = manager
        list.adapter = adapter
        // Measures and lays out with exact specs, because the RecyclerView is never attached to a
        // window and so gets no layout pass of its own.
        fun layOut() {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1000)
        }
        layOut()

        // scrollToPosition only records the target for the next layout. Row 19 is removed before
        // that layout runs, so the target no longer exists when the manager uses it.
        list.scrollToPosition(19)
        rows.removeAt(19)
        adapter.notifyDataSetChanged()
        layOut()

        // With 19 rows left and ten 100 px rows fitting in 1000 px, a bottom-aligned list shows
        // rows 9 to 18. Row 18 ends at y = 1000 and Row 9 is the first child.
        val last = list.getChildAt(list.childCount - 1)
        assertEquals("Row 18", (last as TextView).text.toString())
        assertEquals(1000, last.bottom)
        assertEquals("Row 9", (list.getChildAt(0) as TextView).text.toString())
    }
}
