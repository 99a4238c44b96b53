/*
 * Wraps the inflated pool-finances screen and gives typed references to its app bar, save button,
 * toolbar, progress bar, list and button container. inflate builds the tree from the finances
 * layout, then hands the root to bind. bind looks up each child by ID in turn, takes the root
 * itself by cast, and only then calls the private constructor. The fields are final and set once,
 * so one binding stays tied to the single view tree it was built from.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PrimeButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.cysario.sclib.R;

public final class FragmentPickemPoolFinancesBinding implements ViewBinding {
    /**
     * Typed as LinearLayout, so bind requires the layout's root to be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppBarLayout pickemPoolSettingsFinancesAppBar;

    @NonNull
    public final PrimeButton pickemPoolSettingsFinancesSaveButton;

    @NonNull
    public final MaterialToolbar pickemPoolSettingsFinancesToolBar;

    /**
     * The progress bar and the list use the IDs pickem_pool_settings_progress_bar and
     * pickem_pool_settings_recycler_view. The list ID has the same name as the one looked up by
     * FragmentPickemPoolSettingsBinding.
     */
    @NonNull
    public final ProgressBar pickemPoolSettingsProgressBar;

    @NonNull
    public final RecyclerView pickemPoolSettingsRecyclerView;

    /**
     * This refers to the same object as rootView, taken by cast in bind.
     */
    @NonNull
    public final LinearLayout pickemPoolSettingsScreen;

    @NonNull
    public final FrameLayout poolButtonContainer;

    /**
     * Private, so instances come only from bind, once all six children are found and the root has
     * been cast.
     */
    private FragmentPickemPoolFinancesBinding(@NonNull LinearLayout rootView,
            @NonNull AppBarLayout pickemPoolSettingsFinancesAppBar,
            @NonNull PrimeButton pickemPoolSettingsFinancesSaveButton,
            @NonNull MaterialToolbar pickemPoolSettingsFinancesToolBar,
            @NonNull ProgressBar pickemPoolSettingsProgressBar,
            @NonNull RecyclerView pickemPoolSettingsRecyclerView,
            @NonNull LinearLayout pickemPoolSettingsScreen,
            @NonNull FrameLayout poolButtonContainer) {
        this.rootView = rootView;
        this.pickemPoolSettingsFinancesAppBar = pickemPoolSettingsFinancesAppBar;
        this.pickemPoolSettingsFinancesSaveButton = pickemPoolSettingsFinancesSaveButton;
        this.pickemPoolSettingsFinancesToolBar = pickemPoolSettingsFinancesToolBar;
        this.pickemPoolSettingsProgressBar = pickemPoolSettingsProgressBar;
        this.pickemPoolSettingsRecyclerView = pickemPoolSettingsRecyclerView;
        this.pickemPoolSettingsScreen = pickemPoolSettingsScreen;
        this.poolButtonContainer = poolButtonContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attaching, so the root's layout params are left
     * unresolved.
     */
    @NonNull
    public static FragmentPickemPoolFinancesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPickemPoolFinancesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root, which bind expects,
        // rather than the parent.
        View root = inflater.inflate(R.layout.fragment_pickem_pool_finances, parent, false);
        // Calling this with attachToParent true and a null parent fails at addView, before bind
        // runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPickemPoolFinancesBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be named in the exception.
        int id;
        // A failed lookup breaks out of this block to the throw, with id naming the view that was
        // not found.
        missingId: {
            id = R.id.pickem_pool_settings_finances_app_bar;
            AppBarLayout pickemPoolSettingsFinancesAppBar = ViewBindings.findChildViewById(rootView, id);
            if (pickemPoolSettingsFinancesAppBar == null) {
                break missingId;
            }

            id = R.id.pickem_pool_settings_finances_save_button;
            PrimeButton pickemPoolSettingsFinancesSaveButton = ViewBindings.findChildViewById(rootView, id);
            if (pickemPoolSettingsFinancesSaveButton == null) {
                break missingId;
            }

            id = R.id.pickem_pool_settings_finances_tool_bar;
            MaterialToolbar pickemPoolSettingsFinancesToolBar = ViewBindings.findChildViewById(rootView, id);
            if (pickemPoolSettingsFinancesToolBar == null) {
                break missingId;
            }

            id = R.id.pickem_pool_settings_progress_bar;
            ProgressBar pickemPoolSettingsProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (pickemPoolSettingsProgressBar == null) {
                break missingId;
            }

            id = R.id.pickem_pool_settings_recycler_view;
            RecyclerView pickemPoolSettingsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (pickemPoolSettingsRecyclerView == null) {
                break missingId;
            }

            // The root is not searched for by ID but cast directly. A root that is not a
            // LinearLayout throws a ClassCastException instead of the missing-view exception.
            LinearLayout pickemPoolSettingsScreen = (LinearLayout) rootView;

            id = R.id.pool_button_container;
            FrameLayout poolButtonContainer = ViewBindings.findChildViewById(rootView, id);
            if (poolButtonContainer == null) {
                break missingId;
            }

            // rootView and pickemPoolSettingsScreen receive the same object.
            return new FragmentPickemPoolFinancesBinding((LinearLayout) rootView,
                    pickemPoolSettingsFinancesAppBar, pickemPoolSettingsFinancesSaveButton,
                    pickemPoolSettingsFinancesToolBar, pickemPoolSettingsProgressBar,
                    pickemPoolSettingsRecyclerView, pickemPoolSettingsScreen, poolButtonContainer);
        }
        // For example, if the progress bar is missing, the app bar, save button and toolbar
        // lookups succeed, id stays at R.id.pickem_pool_settings_progress_bar, and the message
        // ends in id/pickem_pool_settings_progress_bar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
