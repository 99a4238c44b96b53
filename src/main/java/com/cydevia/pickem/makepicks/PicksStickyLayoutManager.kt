/*
 * Sticky-header layout manager for the picks list. Vertical scrolling also requires the fragment's
 * isVerticalScrollEnabled flag, which the fragment turns off while its weighted tooltip is
 * showing.
 */
package com.cydevia.pickem.makepicks

import android.content.Context

import com.brandongogetap.stickyheaders.StickyLayoutManager
import com.cydevia.pickem.makepicks.ui.adapter.MakePicksListAdapter

class PicksStickyLayoutManager(
        private val fragment: PicksMakePicksFragment,
        context: Context?,
        adapter: MakePicksListAdapter
) : StickyLayoutManager(context, adapter) {
    /**
     * Vertical scrolling is only allowed while the fragment has it enabled.
     */
    override fun canScrollVertically(): Boolean {
        return fragment.isVerticalScrollEnabled && super.canScrollVertically()
    }
}
