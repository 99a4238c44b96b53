/*
 * Binds the views of the fragment_picks_all_pool_notification_settings layout to one holder of
 * typed references. A holder comes from inflate, which builds the layout and then calls bind, or
 * from bind on a root that already exists; the private constructor leaves no other route. bind
 * casts the root, then looks up the app bar, toolbar, list and progress bar in a fixed order and
 * throws on the first one it cannot find, so a returned holder never has a null field. The
 * ConstraintLayout root is exposed twice, through getRoot and through allPoolsNotificationLayout.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.cysario.sclib.R;

public final class FragmentPicksAllPoolNotificationSettingsBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind passes the same root object for this and for
     * allPoolsNotificationLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout allPoolsNotificationLayout;

    @NonNull
    public final AppBarLayout picksAllPoolNotificationsAppbar;

    @NonNull
    public final MaterialToolbar picksAllPoolNotificationsToolbar;

    @NonNull
    public final RecyclerView picksNotificationsRecyclerView;

    @NonNull
    public final ProgressBar requestProgress;

    /**
     * Only stores references; every lookup and check has already run in bind before this is
     * reached.
     */
    private FragmentPicksAllPoolNotificationSettingsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout allPoolsNotificationLayout,
            @NonNull AppBarLayout picksAllPoolNotificationsAppbar,
            @NonNull MaterialToolbar picksAllPoolNotificationsToolbar,
            @NonNull RecyclerView picksNotificationsRecyclerView, @NonNull ProgressBar requestProgress) {
        this.rootView = rootView;
        this.allPoolsNotificationLayout = allPoolsNotificationLayout;
        this.picksAllPoolNotificationsAppbar = picksAllPoolNotificationsAppbar;
        this.picksAllPoolNotificationsToolbar = picksAllPoolNotificationsToolbar;
        this.picksNotificationsRecyclerView = picksNotificationsRecyclerView;
        this.requestProgress = requestProgress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout params from the XML get no container to be built against,
     * and the view stays detached.
     */
    @NonNull
    public static FragmentPicksAllPoolNotificationSettingsBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, since parent.addView is called on it directly.
     */
    @NonNull
    public static FragmentPicksAllPoolNotificationSettingsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout's own root rather than parent; a
        // non-null parent still supplies layout params, and attaching is left to the explicit
        // addView below.
        View root = inflater.inflate(R.layout.fragment_picks_all_pool_notification_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPicksAllPoolNotificationSettingsBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        missingId: {
            // The root is cast rather than searched for, because findChildViewById looks only
            // through the root's children and their descendants and never matches the root itself;
            // a root that is not a ConstraintLayout throws ClassCastException here, before any id
            // lookup.
            ConstraintLayout allPoolsNotificationLayout = (ConstraintLayout) rootView;

            id = R.id.picks_all_pool_notifications_appbar;
            // The result type is inferred from the variable, so a view with this id but another
            // class fails with ClassCastException, not with the missing-view error.
            AppBarLayout picksAllPoolNotificationsAppbar = ViewBindings.findChildViewById(rootView, id);
            if (picksAllPoolNotificationsAppbar == null) {
                break missingId;
            }

            id = R.id.picks_all_pool_notifications_toolbar;
            MaterialToolbar picksAllPoolNotificationsToolbar = ViewBindings.findChildViewById(rootView, id);
            if (picksAllPoolNotificationsToolbar == null) {
                break missingId;
            }

            id = R.id.picks_notifications_recycler_view;
            RecyclerView picksNotificationsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (picksNotificationsRecyclerView == null) {
                break missingId;
            }

            id = R.id.request_progress;
            ProgressBar requestProgress = ViewBindings.findChildViewById(rootView, id);
            if (requestProgress == null) {
                break missingId;
            }

            return new FragmentPicksAllPoolNotificationSettingsBinding((ConstraintLayout) rootView,
                    allPoolsNotificationLayout, picksAllPoolNotificationsAppbar, picksAllPoolNotificationsToolbar,
                    picksNotificationsRecyclerView, requestProgress);
        }
        // Reached only through a break, with id holding the failed lookup's id; if the toolbar is
        // absent, id is R.id.picks_all_pool_notifications_toolbar and the message carries its full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
