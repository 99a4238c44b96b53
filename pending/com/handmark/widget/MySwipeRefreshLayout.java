/*
 * Decides whether the pull-to-refresh gesture may start by reporting whether the content can still
 * scroll up. On ICE_CREAM_SANDWICH and later it defers to the support library. On older platforms
 * it inspects the first child: a RecyclerView by its first completely visible item, any other view
 * by its scroll offset.
 */
package com.handmark.widget;

import android.content.Context;
import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;

import com.handmark.debug.Diagnostics;

public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    private static final String TAG = "MySwipeRefreshLayout";

    public MySwipeRefreshLayout(Context context) {
        super(context);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canChildScrollUp() {
        // Starts as true so that an exception, which is only logged, leaves the child reported as
        // scrollable and blocks the refresh.
        boolean canScroll = true;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                canScroll = super.canChildScrollUp();
            }
            else if (getChildCount() > 0) {
                // Older platforms: check the first child's position by hand
                View v = getChildAt(0);
                if (v instanceof RecyclerView) {
                    // Defaults to 1 so that a layout manager of another type counts as scrollable.
                    int firstItem = 1;
                    RecyclerView rv = (RecyclerView)v;
                    RecyclerView.LayoutManager lm = rv.getLayoutManager();
                    if ( lm instanceof LinearLayoutManager ) {
                        firstItem = ((LinearLayoutManager)lm).findFirstCompletelyVisibleItemPosition();
                    } else if (lm instanceof StaggeredGridLayoutManager) {
                        StaggeredGridLayoutManager slm = (StaggeredGridLayoutManager)lm;
                        // Passing null makes the manager allocate the array, with one entry per
                        // span; only the first span's position is used.
                        int [] values = slm.findFirstCompletelyVisibleItemPositions(null);
                        if (values.length > 0) {
                            firstItem = values[0];
                        }
                    }
                    // A position of 0 gives false and lets the pull start; -1 (no fully visible
                    // item) or 3 gives true.
                    canScroll = (firstItem != 0);
                }
                else if (v.getScrollY() != 0) {
                    canScroll = true;
                }
                else {
                    canScroll = false;
                }
            }
            else {
                // With no child there is nothing to scroll, so refresh is allowed.
                canScroll = false;
            }
        } catch (Exception e) {
            Diagnostics.e(TAG, e);
        }
        return canScroll;
    }
}
