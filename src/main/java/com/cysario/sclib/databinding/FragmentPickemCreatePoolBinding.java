/*
 * Wraps one inflated create-pool screen and gives typed references to its app bar, button, list,
 * toolbar and button container. A caller gets an instance from either inflate method, which builds
 * the view tree and then calls bind, or from bind directly on a tree it already holds. bind finds
 * every child once, and the constructor stores them in final fields, so later access needs no
 * lookups. bind either returns a fully filled instance or throws, because construction happens
 * only after every lookup has succeeded.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PrimeButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.cysario.sclib.R;

public final class FragmentPickemCreatePoolBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppBarLayout pickemCreatePoolAppbar;

    @NonNull
    public final PrimeButton pickemCreatePoolButton;

    @NonNull
    public final RecyclerView pickemCreatePoolRecyclerView;

    /**
     * This is the same object as the root, taken by cast in bind, so it and getRoot() always refer
     * to one view.
     */
    @NonNull
    public final LinearLayout pickemCreatePoolScreen;

    @NonNull
    public final MaterialToolbar pickemCreatePoolToolbar;

    /**
     * R.id.pool_button_container is a single ID constant that the other pool bindings here also
     * look up, but each layout must still declare its own view with it.
     */
    @NonNull
    public final FrameLayout poolButtonContainer;

    /**
     * Private, so an instance can only come from bind, after all six views have been found and
     * none is null.
     */
    private FragmentPickemCreatePoolBinding(@NonNull LinearLayout rootView,
            @NonNull AppBarLayout pickemCreatePoolAppbar,
            @NonNull PrimeButton pickemCreatePoolButton,
            @NonNull RecyclerView pickemCreatePoolRecyclerView,
            @NonNull LinearLayout pickemCreatePoolScreen,
            @NonNull MaterialToolbar pickemCreatePoolToolbar,
            @NonNull FrameLayout poolButtonContainer) {
        this.rootView = rootView;
        this.pickemCreatePoolAppbar = pickemCreatePoolAppbar;
        this.pickemCreatePoolButton = pickemCreatePoolButton;
        this.pickemCreatePoolRecyclerView = pickemCreatePoolRecyclerView;
        this.pickemCreatePoolScreen = pickemCreatePoolScreen;
        this.pickemCreatePoolToolbar = pickemCreatePoolToolbar;
        this.poolButtonContainer = poolButtonContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes are not resolved against any
     * container.
     */
    @NonNull
    public static FragmentPickemCreatePoolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPickemCreatePoolBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout params can be resolved. attachToRoot
        // stays false so that inflate returns the layout root and not the parent, which is what
        // bind needs, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.fragment_pickem_create_pool, parent, false);
        // attachToParent true needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPickemCreatePoolBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be named in the exception.
        int id;
        // Any break out of this labelled block skips the return and falls through to the throw,
        // with id still holding the lookup that failed.
        missingId: {
            id = R.id.pickem_create_pool_appbar;
            AppBarLayout pickemCreatePoolAppbar = ViewBindings.findChildViewById(rootView, id);
            if (pickemCreatePoolAppbar == null) {
                break missingId;
            }

            id = R.id.pickem_create_pool_button;
            PrimeButton pickemCreatePoolButton = ViewBindings.findChildViewById(rootView, id);
            if (pickemCreatePoolButton == null) {
                break missingId;
            }

            id = R.id.pickem_create_pool_recycler_view;
            RecyclerView pickemCreatePoolRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (pickemCreatePoolRecyclerView == null) {
                break missingId;
            }

            // The screen is the root itself rather than a child, so it is cast instead of looked
            // up. A root that is not a LinearLayout fails here with a ClassCastException, not the
            // missing-view message.
            LinearLayout pickemCreatePoolScreen = (LinearLayout) rootView;

            id = R.id.pickem_create_pool_toolbar;
            MaterialToolbar pickemCreatePoolToolbar = ViewBindings.findChildViewById(rootView, id);
            if (pickemCreatePoolToolbar == null) {
                break missingId;
            }

            id = R.id.pool_button_container;
            FrameLayout poolButtonContainer = ViewBindings.findChildViewById(rootView, id);
            if (poolButtonContainer == null) {
                break missingId;
            }

            return new FragmentPickemCreatePoolBinding((LinearLayout) rootView,
                    pickemCreatePoolAppbar, pickemCreatePoolButton, pickemCreatePoolRecyclerView,
                    pickemCreatePoolScreen, pickemCreatePoolToolbar, poolButtonContainer);
        }
        // For example, if the layout lacks the toolbar, the app bar, button and list lookups pass
        // and id is left at R.id.pickem_create_pool_toolbar. The name resolved here then ends in
        // id/pickem_create_pool_toolbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
