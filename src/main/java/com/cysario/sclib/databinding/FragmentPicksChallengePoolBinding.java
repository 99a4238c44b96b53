/*
 * Binds the fragment_picks_challenge_pool layout, a ConstraintLayout holding an app bar and
 * toolbar, a WebView inside a LinearLayout, a progress bar and a FragmentContainerView, to typed
 * fields. inflate creates the view tree and passes its root to bind, which is also the entry point
 * for a root that already exists. bind casts the root first, then resolves six children by id in a
 * fixed order and throws NullPointerException naming the first one it cannot find.
 * fragmentPicksChallengePool and getRoot give back the same root object.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.cysario.sclib.R;

public final class FragmentPicksChallengePoolBinding implements ViewBinding {
    /**
     * The same object as fragmentPicksChallengePool, since bind passes the root for both.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout fragmentPicksChallengePool;

    @NonNull
    public final AppBarLayout picksChallengePoolAppbar;

    @NonNull
    public final ProgressBar picksChallengePoolProgressBar;

    @NonNull
    public final MaterialToolbar picksChallengePoolToolbar;

    @NonNull
    public final WebView picksChallengePoolWebview;

    /**
     * Looked up separately from picksChallengePoolWebview; bind does not check that the WebView
     * sits inside this container.
     */
    @NonNull
    public final LinearLayout picksChallengePoolWebviewContainer;

    @NonNull
    public final FragmentContainerView picksUserSettingsContainerFragment;

    /**
     * Stores references only; every check has already been done in bind.
     */
    private FragmentPicksChallengePoolBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout fragmentPicksChallengePool,
            @NonNull AppBarLayout picksChallengePoolAppbar,
            @NonNull ProgressBar picksChallengePoolProgressBar,
            @NonNull MaterialToolbar picksChallengePoolToolbar,
            @NonNull WebView picksChallengePoolWebview,
            @NonNull LinearLayout picksChallengePoolWebviewContainer,
            @NonNull FragmentContainerView picksUserSettingsContainerFragment) {
        this.rootView = rootView;
        this.fragmentPicksChallengePool = fragmentPicksChallengePool;
        this.picksChallengePoolAppbar = picksChallengePoolAppbar;
        this.picksChallengePoolProgressBar = picksChallengePoolProgressBar;
        this.picksChallengePoolToolbar = picksChallengePoolToolbar;
        this.picksChallengePoolWebview = picksChallengePoolWebview;
        this.picksChallengePoolWebviewContainer = picksChallengePoolWebviewContainer;
        this.picksUserSettingsContainerFragment = picksUserSettingsContainerFragment;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPicksChallengePoolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, because addView is called on it directly.
     */
    @NonNull
    public static FragmentPicksChallengePoolBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout root rather than parent, so bind
        // gets the view it expects.
        View root = inflater.inflate(R.layout.fragment_picks_challenge_pool, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a ConstraintLayout that has all six ids somewhere beneath it, not on the
     * root itself.
     */
    @NonNull
    public static FragmentPicksChallengePoolBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        missingId: {
            // Cast before any lookup, so a root of the wrong class throws ClassCastException at
            // once, even when child views are also missing.
            ConstraintLayout fragmentPicksChallengePool = (ConstraintLayout) rootView;

            id = R.id.picks_challenge_pool_appbar;
            AppBarLayout picksChallengePoolAppbar = ViewBindings.findChildViewById(rootView, id);
            if (picksChallengePoolAppbar == null) {
                break missingId;
            }

            id = R.id.picks_challenge_pool_progress_bar;
            ProgressBar picksChallengePoolProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (picksChallengePoolProgressBar == null) {
                break missingId;
            }

            id = R.id.picks_challenge_pool_toolbar;
            MaterialToolbar picksChallengePoolToolbar = ViewBindings.findChildViewById(rootView, id);
            if (picksChallengePoolToolbar == null) {
                break missingId;
            }

            id = R.id.picks_challenge_pool_webview;
            // The variable's type sets the cast, so a view with this id that is not a WebView
            // throws ClassCastException instead of the missing-view error.
            WebView picksChallengePoolWebview = ViewBindings.findChildViewById(rootView, id);
            if (picksChallengePoolWebview == null) {
                break missingId;
            }

            id = R.id.picks_challenge_pool_webview_container;
            LinearLayout picksChallengePoolWebviewContainer = ViewBindings.findChildViewById(rootView, id);
            if (picksChallengePoolWebviewContainer == null) {
                break missingId;
            }

            id = R.id.picks_user_settings_container_fragment;
            // Last in lookup order, so it is reported only when all five earlier views are
            // present.
            FragmentContainerView picksUserSettingsContainerFragment = ViewBindings.findChildViewById(rootView, id);
            if (picksUserSettingsContainerFragment == null) {
                break missingId;
            }

            return new FragmentPicksChallengePoolBinding((ConstraintLayout) rootView,
                    fragmentPicksChallengePool, picksChallengePoolAppbar,
                    picksChallengePoolProgressBar, picksChallengePoolToolbar,
                    picksChallengePoolWebview, picksChallengePoolWebviewContainer,
                    picksUserSettingsContainerFragment);
        }
        // id is the value set just before the failed lookup; if the progress bar is absent, the
        // message names picks_challenge_pool_progress_bar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
