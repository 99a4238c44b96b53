/*
 * Extends the RedZone bottom sheet behaviour so its scrolling-child search can descend into the
 * page currently shown by the RedZone tracker ViewPager2; all other views use the base search.
 */
package com.cydevia.eventdetails.redzone.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.viewpager2.widget.ViewPager2

import com.cydevia.common.redzone.RedZoneBottomSheetBehavior
import com.cydevia.eventdetails.redzone.ui.adapters.RedzoneGameDetailsFragmentPagerAdapter
import com.cysario.sclib.R

class RedZoneScoresBottomSheetBehavior<V : View> : RedZoneBottomSheetBehavior<V> {
    constructor() : super() { }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) { }

    /**
     * The current page is the view tagged with the event id of the current item. When the adapter
     * is another type or no view carries that tag, null is returned and no other page is searched.
     */
    override fun findScrollingChild(view: View): View? {
        if (view is ViewPager2 && view.id == R.id.redzone_tracker_viewpager) {
            val vp = view
            val adapter = vp.adapter as? RedzoneGameDetailsFragmentPagerAdapter
            val fragmentId = adapter?.getEventIdAtPosition(vp.currentItem)?.toString()
            val fragment = view.findViewWithTag<View>(fragmentId)
            return if (fragment != null) {
                findScrollingChild(fragment)
            } else {
                null
            }
        }
        return super.findScrollingChild(view)
    }
}
