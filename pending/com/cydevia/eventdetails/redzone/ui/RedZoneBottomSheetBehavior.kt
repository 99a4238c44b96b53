/*
 * Picks the view the bottom sheet treats as its nested scrolling child. When the search reaches
 * the red zone ViewPager2, it goes into the current page's fragment view, found by a tag equal to
 * that page's event id, and not into the pager itself. Any other view goes to the base search.
 */
package com.cydevia.eventdetails.redzone.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.cydevia.eventdetails.redzone.ui.adapters.RedzoneGameDetailsFragmentPagerAdapter
import com.handmark.sportcaster.R

class RedZoneBottomSheetBehavior<V : View?> : BottomSheetBehavior<V> {
    constructor() : super()
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun findScrollingChild(view: View): View? {
        if (view is ViewPager2 && view.id == R.id.redzone_tracker_viewpager) {
            // We want to use the view at the pager's current position.
            val adapter = (view.adapter as? RedzoneGameDetailsFragmentPagerAdapter)
            val gameId = adapter?.getEventIdAtPosition(view.currentItem)?.toString()
            // Returns null while no view carries that tag, so the sheet has no scrolling child
            // until the page is created.
            val currentFragmentView = view.findViewWithTag<View>(gameId) ?: return null // Fragment not yet created
            return findScrollingChild(currentFragmentView)
        }
        return super.findScrollingChild(view)
    }
}
