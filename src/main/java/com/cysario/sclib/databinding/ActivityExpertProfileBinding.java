/*
 * Binds the expert profile layout: a FrameLayout root containing a coordinator with a collapsing
 * app bar, a MotionLayout header (headshot, name, subtext, logo), tabs, a divider, an ad view and
 * two fragment containers. The static inflate overloads create the tree from the layout resource
 * and delegate to bind. bind resolves fifteen views by ID in a fixed order and passes them with
 * the root to the private constructor. Every field is final and set once, so a binding never holds
 * a partial set of views; a missing ID aborts with an exception instead.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.ads.SportsAdView;
import com.cydevia.widget.CircleImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.cysario.sclib.R;

public final class ActivityExpertProfileBinding implements ViewBinding {
@NonNull
private final FrameLayout rootView;

@NonNull
public final CoordinatorLayout activityExpertProfileCoordinator;

/**
 * This is a descendant found by ID, not the binding's root; getRoot returns the FrameLayout
 * instead.
 */
@NonNull
public final ConstraintLayout activityExpertProfileRoot;

@NonNull
public final AppBarLayout expertAppbar;

@NonNull
public final CollapsingToolbarLayout expertCollapsingToolbar;

/**
 * Typed as MotionLayout, so its motion API is available to callers without a cast.
 */
@NonNull
public final MotionLayout expertHeaderContainer;

/**
 * Typed as CircleImageView, so a plain ImageView carrying this ID makes bind throw
 * ClassCastException.
 */
@NonNull
public final CircleImageView expertHeadshot;

@NonNull
public final TextView expertName;

@NonNull
public final SportsAdView expertProfileAdView;

@NonNull
public final FragmentContainerView expertProfileChildFragment;

/**
 * Typed as plain View, so any view class with this ID satisfies the lookup.
 */
@NonNull
public final View expertProfileDivider;

@NonNull
public final TabLayout expertProfileTabs;

@NonNull
public final TextView expertSubtext;

@NonNull
public final MaterialToolbar expertToolbar;

@NonNull
public final ImageView sportslineLogo;

@NonNull
public final FragmentContainerView tipContainer;

/**
 * Only bind calls this, after every lookup has returned non-null; the argument order matches the
 * field order.
 */
private ActivityExpertProfileBinding(@NonNull FrameLayout rootView,
                                     @NonNull CoordinatorLayout activityExpertProfileCoordinator,
                                     @NonNull ConstraintLayout activityExpertProfileRoot,
                                     @NonNull AppBarLayout expertAppbar,
                                     @NonNull CollapsingToolbarLayout expertCollapsingToolbar,
                                     @NonNull MotionLayout expertHeaderContainer,
                                     @NonNull CircleImageView expertHeadshot,
                                     @NonNull TextView expertName,
                                     @NonNull SportsAdView expertProfileAdView,
                                     @NonNull FragmentContainerView expertProfileChildFragment,
                                     @NonNull View expertProfileDivider,
                                     @NonNull TabLayout expertProfileTabs,
                                     @NonNull TextView expertSubtext,
                                     @NonNull MaterialToolbar expertToolbar,
                                     @NonNull ImageView sportslineLogo,
                                     @NonNull FragmentContainerView tipContainer) {
    this.rootView = rootView;
    this.activityExpertProfileCoordinator = activityExpertProfileCoordinator;
    this.activityExpertProfileRoot = activityExpertProfileRoot;
    this.expertAppbar = expertAppbar;
    this.expertCollapsingToolbar = expertCollapsingToolbar;
    this.expertHeaderContainer = expertHeaderContainer;
    this.expertHeadshot = expertHeadshot;
    this.expertName = expertName;
    this.expertProfileAdView = expertProfileAdView;
    this.expertProfileChildFragment = expertProfileChildFragment;
    this.expertProfileDivider = expertProfileDivider;
    this.expertProfileTabs = expertProfileTabs;
    this.expertSubtext = expertSubtext;
    this.expertToolbar = expertToolbar;
    this.sportslineLogo = sportslineLogo;
    this.tipContainer = tipContainer;
}

@Override
@NonNull
public FrameLayout getRoot() {
    return rootView;
}

/**
 * Inflates without a parent, so the root gets no layout params from a container until it is
 * attached elsewhere.
 */
@NonNull
public static ActivityExpertProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static ActivityExpertProfileBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
    // false keeps the returned view the FrameLayout root rather than parent, which is what bind
    // expects to cast.
    View root = inflater.inflate(R.layout.activity_expert_profile, parent, false);
    // parent must be non-null when this flag is true.
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static ActivityExpertProfileBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup; after a break it names the view that was missing.
    int id;
    missingId:
    {
        // Lookups run in declaration order, so when several IDs are missing the error names the
        // first one reached, here the coordinator.
        id = R.id.activity_expert_profile_coordinator;
        CoordinatorLayout activityExpertProfileCoordinator = ViewBindings.findChildViewById(rootView, id);
        if (activityExpertProfileCoordinator == null) {
            break missingId;
        }
        id = R.id.activity_expert_profile_root;
        ConstraintLayout activityExpertProfileRoot = ViewBindings.findChildViewById(rootView, id);
        if (activityExpertProfileRoot == null) {
            break missingId;
        }
        id = R.id.expert_appbar;
        AppBarLayout expertAppbar = ViewBindings.findChildViewById(rootView, id);
        if (expertAppbar == null) {
            break missingId;
        }
        id = R.id.expert_collapsing_toolbar;
        CollapsingToolbarLayout expertCollapsingToolbar = ViewBindings.findChildViewById(rootView, id);
        if (expertCollapsingToolbar == null) {
            break missingId;
        }
        id = R.id.expert_header_container;
        MotionLayout expertHeaderContainer = ViewBindings.findChildViewById(rootView, id);
        if (expertHeaderContainer == null) {
            break missingId;
        }
        id = R.id.expert_headshot;
        CircleImageView expertHeadshot = ViewBindings.findChildViewById(rootView, id);
        if (expertHeadshot == null) {
            break missingId;
        }
        id = R.id.expert_name;
        TextView expertName = ViewBindings.findChildViewById(rootView, id);
        if (expertName == null) {
            break missingId;
        }
        id = R.id.expert_profile_adView;
        SportsAdView expertProfileAdView = ViewBindings.findChildViewById(rootView, id);
        if (expertProfileAdView == null) {
            break missingId;
        }
        id = R.id.expert_profile_child_fragment;
        FragmentContainerView expertProfileChildFragment = ViewBindings.findChildViewById(rootView, id);
        if (expertProfileChildFragment == null) {
            break missingId;
        }
        id = R.id.expert_profile_divider;
        View expertProfileDivider = ViewBindings.findChildViewById(rootView, id);
        if (expertProfileDivider == null) {
            break missingId;
        }
        id = R.id.expert_profile_tabs;
        TabLayout expertProfileTabs = ViewBindings.findChildViewById(rootView, id);
        if (expertProfileTabs == null) {
            break missingId;
        }
        id = R.id.expert_subtext;
        TextView expertSubtext = ViewBindings.findChildViewById(rootView, id);
        if (expertSubtext == null) {
            break missingId;
        }
        id = R.id.expert_toolbar;
        MaterialToolbar expertToolbar = ViewBindings.findChildViewById(rootView, id);
        if (expertToolbar == null) {
            break missingId;
        }
        id = R.id.sportsline_logo;
        ImageView sportslineLogo = ViewBindings.findChildViewById(rootView, id);
        if (sportslineLogo == null) {
            break missingId;
        }
        // Last lookup; a binding is built only after it succeeds.
        id = R.id.tip_container;
        FragmentContainerView tipContainer = ViewBindings.findChildViewById(rootView, id);
        if (tipContainer == null) {
            break missingId;
        }

        // The FrameLayout cast is the only check on the root's own type; the fifteen children were
        // already type-checked by their typed assignments above.
        return new ActivityExpertProfileBinding((FrameLayout) rootView,
                activityExpertProfileCoordinator, activityExpertProfileRoot, expertAppbar,
                expertCollapsingToolbar, expertHeaderContainer, expertHeadshot, expertName,
                expertProfileAdView, expertProfileChildFragment, expertProfileDivider,
                expertProfileTabs, expertSubtext, expertToolbar, sportslineLogo, tipContainer);
    }
    // Converts the failing ID to its full resource name for the message; getResourceName itself
    // throws Resources.NotFoundException if the ID is unknown to the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
