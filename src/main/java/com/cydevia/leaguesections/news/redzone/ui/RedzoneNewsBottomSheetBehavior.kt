/*
 * Bottom sheet behavior that, on meeting the tracker's ViewPager2, searches for the nested
 * scrolling view only inside the page of the current article. Any other view goes to the parent
 * behavior's search.
 */
package com.cydevia.leaguesections.news.redzone.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.viewpager2.widget.ViewPager2

import com.cydevia.common.redzone.RedZoneBottomSheetBehavior
import com.cydevia.leaguesections.news.redzone.adapters.NewsRedzoneArticlePagerAdapter
import com.cysario.sclib.R

class RedzoneNewsBottomSheetBehavior<V : View> : RedZoneBottomSheetBehavior<V> {
    constructor() : super()
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun findScrollingChild(view: View): View? {
        if (view is ViewPager2 && view.id == R.id.redzone_tracker_viewpager) {
            // Look for the scrolling child inside the page tagged with the current article's id
            (view.adapter as? NewsRedzoneArticlePagerAdapter)?.let { adapter ->
                adapter.getArticleAtPosition(view.currentItem)?.let { position ->
                    val target = view.findViewWithTag<View>(position.getId())
                    if (target != null)
                        // The tagged page is not the pager, so this call reaches the parent search
                        // for that page's children.
                        return findScrollingChild(target)
                }
            }
            // A missing adapter, article or tagged page yields null here, with no fallback to the
            // parent search.
            return null
        }
        return super.findScrollingChild(view)
    }
}
