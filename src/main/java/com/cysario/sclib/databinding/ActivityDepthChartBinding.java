/*
 * Holds typed references to the views of the depth chart layout: a LinearLayout root with an ad
 * view, app bar, toolbar, tab strip, pull-to-refresh container and view pager. Both inflate
 * overloads build the view tree from the layout resource and pass it to bind. bind looks up each
 * child by ID and hands them all to the private constructor. Callers get either a binding with
 * every view field set, or an exception naming the first ID that was not found.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.cydevia.ads.SportsAdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.cysario.sclib.R;

public final class ActivityDepthChartBinding implements ViewBinding {
/**
 * Returned by getRoot; bind casts the root to LinearLayout, so a root of another type fails before
 * any binding exists.
 */
@NonNull
private final LinearLayout rootView;

@NonNull
public final SportsAdView depthChartAdview;

@NonNull
public final AppBarLayout depthChartAppbarlayout;

@NonNull
public final SwipeRefreshLayout depthChartRefresh;

@NonNull
public final TabLayout depthChartTablayout;

@NonNull
public final MaterialToolbar depthChartToolbar;

@NonNull
public final ViewPager depthChartViewpager;

private ActivityDepthChartBinding(@NonNull LinearLayout rootView,
                                  @NonNull SportsAdView depthChartAdview,
                                  @NonNull AppBarLayout depthChartAppbarlayout,
                                  @NonNull SwipeRefreshLayout depthChartRefresh,
                                  @NonNull TabLayout depthChartTablayout,
                                  @NonNull MaterialToolbar depthChartToolbar,
                                  @NonNull ViewPager depthChartViewpager) {
    this.rootView = rootView;
    this.depthChartAdview = depthChartAdview;
    this.depthChartAppbarlayout = depthChartAppbarlayout;
    this.depthChartRefresh = depthChartRefresh;
    this.depthChartTablayout = depthChartTablayout;
    this.depthChartToolbar = depthChartToolbar;
    this.depthChartViewpager = depthChartViewpager;
}

@Override
@NonNull
public LinearLayout getRoot() {
    return rootView;
}

/**
 * Inflates with no parent, so the root gets no layout params from a container.
 */
@NonNull
public static ActivityDepthChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static ActivityDepthChartBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root; with true the inflater would
    // return parent instead, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_depth_chart, parent, false);
    // parent must be non-null whenever attachToParent is true, since it is used without a check.
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static ActivityDepthChartBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the ID that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error path below; a
    // successful pass leaves through the return instead.
    missingId:
    {
        id = R.id.depth_chart_adview;
        SportsAdView depthChartAdview = ViewBindings.findChildViewById(rootView, id);
        if (depthChartAdview == null) {
            break missingId;
        }
        id = R.id.depth_chart_appbarlayout;
        AppBarLayout depthChartAppbarlayout = ViewBindings.findChildViewById(rootView, id);
        if (depthChartAppbarlayout == null) {
            break missingId;
        }
        id = R.id.depth_chart_refresh;
        SwipeRefreshLayout depthChartRefresh = ViewBindings.findChildViewById(rootView, id);
        if (depthChartRefresh == null) {
            break missingId;
        }
        id = R.id.depth_chart_tablayout;
        TabLayout depthChartTablayout = ViewBindings.findChildViewById(rootView, id);
        if (depthChartTablayout == null) {
            break missingId;
        }
        id = R.id.depth_chart_toolbar;
        MaterialToolbar depthChartToolbar = ViewBindings.findChildViewById(rootView, id);
        if (depthChartToolbar == null) {
            break missingId;
        }
        id = R.id.depth_chart_viewpager;
        ViewPager depthChartViewpager = ViewBindings.findChildViewById(rootView, id);
        if (depthChartViewpager == null) {
            break missingId;
        }

        // Reached only when all six lookups succeeded, in the order ad view, app bar, refresh,
        // tabs, toolbar, pager.
        return new ActivityDepthChartBinding((LinearLayout) rootView, depthChartAdview,
                depthChartAppbarlayout, depthChartRefresh, depthChartTablayout,
                depthChartToolbar, depthChartViewpager);
    }
    // Turns the numeric ID into its resource name, so a missing toolbar gives a message ending in
    // the depth_chart_toolbar entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
