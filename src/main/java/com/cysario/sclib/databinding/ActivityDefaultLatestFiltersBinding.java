/*
 * Wraps the activity_default_latest_filters layout, whose root is a single FragmentContainerView,
 * in a ViewBinding. The inflate overloads build the view and hand it to bind, which exposes that
 * one view both through getRoot and as navHostFragment.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class ActivityDefaultLatestFiltersBinding implements ViewBinding {
    @NonNull
    private final androidx.fragment.app.FragmentContainerView rootView;

    @NonNull
    public final androidx.fragment.app.FragmentContainerView navHostFragment;

    private ActivityDefaultLatestFiltersBinding(@NonNull androidx.fragment.app.FragmentContainerView rootView,
                                 @NonNull androidx.fragment.app.FragmentContainerView navHostFragment) {
        // When built by bind, rootView and navHostFragment are the same object.
        this.rootView = rootView;
        this.navHostFragment = navHostFragment;
    }

    @Override
    @NonNull
    public androidx.fragment.app.FragmentContainerView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDefaultLatestFiltersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDefaultLatestFiltersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false still lets the parent supply layout params; the view
        // is added afterwards only on request, so parent must be non-null whenever attachToParent
        // is true.
        View root = inflater.inflate(R.layout.activity_default_latest_filters, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDefaultLatestFiltersBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The layout root is itself the nav host, so a root of any other type throws
        // ClassCastException here.
        androidx.fragment.app.FragmentContainerView navHostFragment = (androidx.fragment.app.FragmentContainerView) rootView;

        return new ActivityDefaultLatestFiltersBinding((androidx.fragment.app.FragmentContainerView) rootView, navHostFragment);
    }
}
