/*
 * Binds the ten named views of the fragment_picks layout, whose root is a FrameLayout, to typed
 * public fields for the filter lists, the picks list and its refresh layout, the app bar and
 * toolbar, an ad view and a tooltip container. inflate builds the layout and hands its root to
 * bind, and bind can also wrap a root that is already inflated. Each field is found by id below
 * the root in a fixed order, and the first miss ends binding with a NullPointerException that
 * names that id. No public field refers to the root; only getRoot returns it.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.ads.SportsAdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.cysario.sclib.R;

public final class FragmentPicksBinding implements ViewBinding {
    /**
     * Cast from the bound view only in the final constructor call, so a root of another class
     * throws ClassCastException, but only after all ten lookups succeed.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MotionLayout filtersMotionLayout;

    @NonNull
    public final AppBarLayout picksAppBarLayout;

    @NonNull
    public final RecyclerView picksRecyclerView;

    /**
     * Found by its own id, separately from picksRecyclerView; bind does not check that one
     * contains the other.
     */
    @NonNull
    public final SwipeRefreshLayout picksRefreshLayout;

    /**
     * The lookup assigns into this type, so a view with this id but another class throws
     * ClassCastException rather than the missing-view error.
     */
    @NonNull
    public final SportsAdView picksTabBannerAd;

    @NonNull
    public final FragmentContainerView picksTabTooltipContainer;

    @NonNull
    public final MaterialToolbar picksToolbar;

    /**
     * Declared as plain View, so any view class with this id is accepted.
     */
    @NonNull
    public final View secondLevelFilterShadow;

    @NonNull
    public final RecyclerView secondLevelFiltersRecyclerView;

    @NonNull
    public final RecyclerView topLevelFiltersRecyclerView;

    /**
     * Only copies the references that bind has already resolved and checked for null.
     */
    private FragmentPicksBinding(@NonNull FrameLayout rootView,
            @NonNull MotionLayout filtersMotionLayout, @NonNull AppBarLayout picksAppBarLayout,
            @NonNull RecyclerView picksRecyclerView,
            @NonNull SwipeRefreshLayout picksRefreshLayout,
            @NonNull SportsAdView picksTabBannerAd,
            @NonNull FragmentContainerView picksTabTooltipContainer,
            @NonNull MaterialToolbar picksToolbar, @NonNull View secondLevelFilterShadow,
            @NonNull RecyclerView secondLevelFiltersRecyclerView,
            @NonNull RecyclerView topLevelFiltersRecyclerView) {
        this.rootView = rootView;
        this.filtersMotionLayout = filtersMotionLayout;
        this.picksAppBarLayout = picksAppBarLayout;
        this.picksRecyclerView = picksRecyclerView;
        this.picksRefreshLayout = picksRefreshLayout;
        this.picksTabBannerAd = picksTabBannerAd;
        this.picksTabTooltipContainer = picksTabTooltipContainer;
        this.picksToolbar = picksToolbar;
        this.secondLevelFilterShadow = secondLevelFilterShadow;
        this.secondLevelFiltersRecyclerView = secondLevelFiltersRecyclerView;
        this.topLevelFiltersRecyclerView = topLevelFiltersRecyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Leaves the root detached, with no parent to build its layout params against.
     */
    @NonNull
    public static FragmentPicksBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, since parent.addView runs on it unchecked.
     */
    @NonNull
    public static FragmentPicksBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root rather than parent, which is
        // what bind needs; attaching happens afterwards with addView.
        View root = inflater.inflate(R.layout.fragment_picks, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each of the ten findChildViewById calls searches the subtree under rootView; a rootView that
     * is not a ViewGroup makes the first lookup return null, so the error then names
     * filters_motion_layout.
     */
    @NonNull
    public static FragmentPicksBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        missingId: {
            id = R.id.filters_motion_layout;
            MotionLayout filtersMotionLayout = ViewBindings.findChildViewById(rootView, id);
            if (filtersMotionLayout == null) {
                break missingId;
            }

            id = R.id.picks_app_bar_layout;
            AppBarLayout picksAppBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (picksAppBarLayout == null) {
                break missingId;
            }

            id = R.id.picks_recycler_view;
            RecyclerView picksRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (picksRecyclerView == null) {
                break missingId;
            }

            id = R.id.picks_refresh_layout;
            SwipeRefreshLayout picksRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (picksRefreshLayout == null) {
                break missingId;
            }

            id = R.id.picks_tab_banner_ad;
            SportsAdView picksTabBannerAd = ViewBindings.findChildViewById(rootView, id);
            if (picksTabBannerAd == null) {
                break missingId;
            }

            id = R.id.picks_tab_tooltip_container;
            FragmentContainerView picksTabTooltipContainer = ViewBindings.findChildViewById(rootView, id);
            if (picksTabTooltipContainer == null) {
                break missingId;
            }

            id = R.id.picks_toolbar;
            MaterialToolbar picksToolbar = ViewBindings.findChildViewById(rootView, id);
            if (picksToolbar == null) {
                break missingId;
            }

            id = R.id.second_level_filter_shadow;
            View secondLevelFilterShadow = ViewBindings.findChildViewById(rootView, id);
            if (secondLevelFilterShadow == null) {
                break missingId;
            }

            id = R.id.second_level_filters_recycler_view;
            RecyclerView secondLevelFiltersRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (secondLevelFiltersRecyclerView == null) {
                break missingId;
            }

            id = R.id.top_level_filters_recycler_view;
            RecyclerView topLevelFiltersRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (topLevelFiltersRecyclerView == null) {
                break missingId;
            }

            // The FrameLayout cast happens only here, after every lookup has passed.
            return new FragmentPicksBinding((FrameLayout) rootView, filtersMotionLayout,
                    picksAppBarLayout, picksRecyclerView, picksRefreshLayout, picksTabBannerAd,
                    picksTabTooltipContainer, picksToolbar, secondLevelFilterShadow,
                    secondLevelFiltersRecyclerView, topLevelFiltersRecyclerView);
        }
        // id still holds the last id assigned before the break, the one whose lookup returned
        // null; getResourceName turns it into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
