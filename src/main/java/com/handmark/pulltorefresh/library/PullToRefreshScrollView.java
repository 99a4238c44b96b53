/*
 * Supplies PullToRefreshBase with a ScrollView built from the same attributes, and reports whether
 * it is scrolled to its top or bottom.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * A scroll view that refreshes when pulled past its top (or, in PULL_FROM_END or BOTH, past its
 * bottom).
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        ScrollView scrollView = new ScrollView(context, attrs);
        // The ScrollView was built from the outer view's attributes, including any id. Clearing it
        // keeps two views from sharing one id.
        scrollView.setId(View.NO_ID);
        return scrollView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ScrollView sv = getRefreshableView();
        View child = sv.getChildAt(0);
        // A missing child leaves nothing to scroll, which counts as being at the end. With 1500 px
        // of content in a 1000 px view, the end is scrollY ≥ 500. Shorter content gives max(0,
        // negative) = 0, so any scroll position qualifies.
        return child == null || sv.getScrollY() >= Math.max(0, child.getHeight() - sv.getHeight());
    }
}
