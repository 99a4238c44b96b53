/*
 * Wraps the inflated pool-settings screen and gives typed references to its app bar, list,
 * toolbar, button container, top progress bar, and a button made of a button view, a text view and
 * a spinner. inflate builds the tree from the settings layout and then calls bind. bind resolves
 * all eight child IDs in a fixed order, takes the root itself by cast, and only then calls the
 * private constructor. Every field is final and non-null, so callers can toggle the text, the
 * spinner or the top progress bar without null checks.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PrimeButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.cysario.sclib.R;

public final class FragmentPickemPoolSettingsBinding implements ViewBinding {
    /**
     * Typed as LinearLayout, so the layout's root must be a LinearLayout for bind to succeed.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppBarLayout pickemPoolSettingsAppbar;

    /**
     * This button view and the text view named pickemPoolSettingsBtn below come from two different
     * IDs, pickem_pool_settings_button and pickem_pool_settings_btn. Mixing them up swaps which
     * view a caller changes.
     */
    @NonNull
    public final PrimeButton pickemPoolSettingsButton;

    @NonNull
    public final RecyclerView pickemPoolSettingsRecyclerView;

    /**
     * This refers to the same object as rootView, taken by cast rather than looked up.
     */
    @NonNull
    public final LinearLayout pickemPoolSettingsScreen;

    @NonNull
    public final MaterialToolbar pickemPoolSettingsToolbar;

    @NonNull
    public final FrameLayout poolButtonContainer;

    /**
     * This progress bar and the button spinner are two distinct ProgressBar views, found under
     * pool_settings_top_progressbar and pickem_pool_settings_button_spinner.
     */
    @NonNull
    public final ProgressBar poolSettingsTopProgressbar;

    @NonNull
    public final TextView pickemPoolSettingsBtn;

    @NonNull
    public final ProgressBar pickemPoolSettingsButtonSpinner;

    /**
     * Private, so only bind creates instances, and only after all eight lookups have returned
     * non-null views.
     */
    private FragmentPickemPoolSettingsBinding(@NonNull LinearLayout rootView,
            @NonNull AppBarLayout pickemPoolSettingsAppbar,
            @NonNull PrimeButton pickemPoolSettingsButton,
            @NonNull RecyclerView pickemPoolSettingsRecyclerView,
            @NonNull LinearLayout pickemPoolSettingsScreen,
            @NonNull MaterialToolbar pickemPoolSettingsToolbar,
            @NonNull FrameLayout poolButtonContainer,
            @NonNull ProgressBar poolSettingsTopProgressbar,
            @NonNull TextView pickemPoolSettingsBtn,
            @NonNull ProgressBar pickemPoolSettingsButtonSpinner) {
        this.rootView = rootView;
        this.pickemPoolSettingsAppbar = pickemPoolSettingsAppbar;
        this.pickemPoolSettingsButton = pickemPoolSettingsButton;
        this.pickemPoolSettingsRecyclerView = pickemPoolSettingsRecyclerView;
        this.pickemPoolSettingsScreen = pickemPoolSettingsScreen;
        this.pickemPoolSettingsToolbar = pickemPoolSettingsToolbar;
        this.poolButtonContainer = poolButtonContainer;
        this.poolSettingsTopProgressbar = poolSettingsTopProgressbar;
        this.pickemPoolSettingsBtn = pickemPoolSettingsBtn;
        this.pickemPoolSettingsButtonSpinner = pickemPoolSettingsButtonSpinner;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as passing a null parent with no attaching. The root's layout_ attributes then have
     * nothing to resolve against.
     */
    @NonNull
    public static FragmentPickemPoolSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPickemPoolSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. attachToRoot is false so that inflate
        // returns the layout root that bind needs, not the parent.
        View root = inflater.inflate(R.layout.fragment_pickem_pool_settings, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPickemPoolSettingsBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be named in the exception.
        int id;
        // A break from this labelled block lands on the throw below, with id set to the lookup
        // that failed.
        missingId: {
            id = R.id.pickem_pool_settings_appbar;
            AppBarLayout pickemPoolSettingsAppbar = ViewBindings.findChildViewById(rootView, id);
            if (pickemPoolSettingsAppbar == null) {
                break missingId;
            }

            id = R.id.pickem_pool_settings_button;
            PrimeButton pickemPoolSettingsButton = ViewBindings.findChildViewById(rootView, id);
            if (pickemPoolSettingsButton == null) {
                break missingId;
            }

            id = R.id.pickem_pool_settings_recycler_view;
            RecyclerView pickemPoolSettingsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (pickemPoolSettingsRecyclerView == null) {
                break missingId;
            }

            // The screen is the root, cast directly. A non-LinearLayout root throws a
            // ClassCastException here, once the first three lookups have passed.
            LinearLayout pickemPoolSettingsScreen = (LinearLayout) rootView;

            id = R.id.pickem_pool_settings_toolbar;
            MaterialToolbar pickemPoolSettingsToolbar = ViewBindings.findChildViewById(rootView, id);
            if (pickemPoolSettingsToolbar == null) {
                break missingId;
            }

            id = R.id.pool_button_container;
            FrameLayout poolButtonContainer = ViewBindings.findChildViewById(rootView, id);
            if (poolButtonContainer == null) {
                break missingId;
            }

            // The last three lookups run after the shared button-container ID. A layout that lacks
            // both the container and the spinner therefore reports only the container.
            id = R.id.pool_settings_top_progressbar;
            ProgressBar poolSettingsTopProgressbar = ViewBindings.findChildViewById(rootView, id);
            if (poolSettingsTopProgressbar == null) {
                break missingId;
            }

            id = R.id.pickem_pool_settings_btn;
            TextView pickemPoolSettingsBtn = ViewBindings.findChildViewById(rootView, id);
            if (pickemPoolSettingsBtn == null) {
                break missingId;
            }

            id = R.id.pickem_pool_settings_button_spinner;
            ProgressBar pickemPoolSettingsButtonSpinner = ViewBindings.findChildViewById(rootView, id);
            if (pickemPoolSettingsButtonSpinner == null) {
                break missingId;
            }

            // rootView and pickemPoolSettingsScreen are given the same object.
            return new FragmentPickemPoolSettingsBinding((LinearLayout) rootView,
                    pickemPoolSettingsAppbar, pickemPoolSettingsButton, pickemPoolSettingsRecyclerView,
                    pickemPoolSettingsScreen, pickemPoolSettingsToolbar, poolButtonContainer,
                    poolSettingsTopProgressbar, pickemPoolSettingsBtn,
                    pickemPoolSettingsButtonSpinner);
        }
        // For example, if only the spinner is missing, seven lookups pass, id stays at
        // R.id.pickem_pool_settings_button_spinner, and the resolved name ends in
        // id/pickem_pool_settings_button_spinner.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is a NullPointerException whose message is the fixed prefix followed by
        // that name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
