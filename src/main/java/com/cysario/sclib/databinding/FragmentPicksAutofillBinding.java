/*
 * Binds the views of the fragment_picks_autofill layout, a toolbar area, a list, a PrimeButton
 * area and a progress bar, to typed public fields. A holder comes only from inflate or bind, since
 * the constructor is private, and inflate itself ends by calling bind. bind resolves nine child
 * views by id in a fixed order and casts the root for the tenth field, throwing
 * NullPointerException on the first id it cannot find, so each public field of a returned holder
 * is non-null. picksAutofillLayout and getRoot return the same ConstraintLayout.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PrimeButton;
import com.google.android.material.appbar.MaterialToolbar;
import com.cysario.sclib.R;

public final class FragmentPicksAutofillBinding implements ViewBinding {
    /**
     * The same object as picksAutofillLayout; getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as plain View, like the two divider fields, so the lookup accepts any view class
     * with this id and can fail only on absence, never on type.
     */
    @NonNull
    public final View autofillButtonBackground;

    @NonNull
    public final ImageView picksAutofillBack;

    /**
     * The lookup assigns into this type, so a view with this id of any other class throws
     * ClassCastException in bind.
     */
    @NonNull
    public final PrimeButton picksAutofillButton;

    @NonNull
    public final View picksAutofillButtonDivider;

    @NonNull
    public final ConstraintLayout picksAutofillLayout;

    @NonNull
    public final RecyclerView picksAutofillRecyclerview;

    @NonNull
    public final MaterialToolbar picksAutofillToolbar;

    @NonNull
    public final TextView picksAutofillToolbarTitle;

    @NonNull
    public final ProgressBar requestProgress;

    @NonNull
    public final View toolbarDivider;

    /**
     * Stores the references bind has already found and checked; it does no lookup of its own.
     */
    private FragmentPicksAutofillBinding(@NonNull ConstraintLayout rootView,
            @NonNull View autofillButtonBackground, @NonNull ImageView picksAutofillBack,
            @NonNull PrimeButton picksAutofillButton, @NonNull View picksAutofillButtonDivider,
            @NonNull ConstraintLayout picksAutofillLayout,
            @NonNull RecyclerView picksAutofillRecyclerview,
            @NonNull MaterialToolbar picksAutofillToolbar,
            @NonNull TextView picksAutofillToolbarTitle, @NonNull ProgressBar requestProgress,
            @NonNull View toolbarDivider) {
        this.rootView = rootView;
        this.autofillButtonBackground = autofillButtonBackground;
        this.picksAutofillBack = picksAutofillBack;
        this.picksAutofillButton = picksAutofillButton;
        this.picksAutofillButtonDivider = picksAutofillButtonDivider;
        this.picksAutofillLayout = picksAutofillLayout;
        this.picksAutofillRecyclerview = picksAutofillRecyclerview;
        this.picksAutofillToolbar = picksAutofillToolbar;
        this.picksAutofillToolbarTitle = picksAutofillToolbarTitle;
        this.requestProgress = requestProgress;
        this.toolbarDivider = toolbarDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPicksAutofillBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, because addView is called on it without a
     * check.
     */
    @NonNull
    public static FragmentPicksAutofillBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate hand back the layout root itself, which bind must receive;
        // the parent only shapes its layout params until addView attaches it.
        View root = inflater.inflate(R.layout.fragment_picks_autofill, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookups run in a fixed order, so when several views are absent only the first is
     * reported: with both request_progress and toolbar_divider missing, the message names
     * request_progress.
     */
    @NonNull
    public static FragmentPicksAutofillBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        missingId: {
            id = R.id.autofill_button_background;
            View autofillButtonBackground = ViewBindings.findChildViewById(rootView, id);
            if (autofillButtonBackground == null) {
                break missingId;
            }

            id = R.id.picks_autofill_back;
            ImageView picksAutofillBack = ViewBindings.findChildViewById(rootView, id);
            if (picksAutofillBack == null) {
                break missingId;
            }

            id = R.id.picks_autofill_button;
            PrimeButton picksAutofillButton = ViewBindings.findChildViewById(rootView, id);
            if (picksAutofillButton == null) {
                break missingId;
            }

            id = R.id.picks_autofill_button_divider;
            View picksAutofillButtonDivider = ViewBindings.findChildViewById(rootView, id);
            if (picksAutofillButtonDivider == null) {
                break missingId;
            }

            // The root cast comes after four lookups, so a root that is not a ConstraintLayout and
            // also lacks autofill_button_background reports the missing view instead of a
            // ClassCastException.
            ConstraintLayout picksAutofillLayout = (ConstraintLayout) rootView;

            // findChildViewById searches the root's children and their descendants, so these views
            // may sit at any depth below the root.
            id = R.id.picks_autofill_recyclerview;
            RecyclerView picksAutofillRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (picksAutofillRecyclerview == null) {
                break missingId;
            }

            id = R.id.picks_autofill_toolbar;
            MaterialToolbar picksAutofillToolbar = ViewBindings.findChildViewById(rootView, id);
            if (picksAutofillToolbar == null) {
                break missingId;
            }

            id = R.id.picks_autofill_toolbar_title;
            TextView picksAutofillToolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (picksAutofillToolbarTitle == null) {
                break missingId;
            }

            id = R.id.request_progress;
            ProgressBar requestProgress = ViewBindings.findChildViewById(rootView, id);
            if (requestProgress == null) {
                break missingId;
            }

            id = R.id.toolbar_divider;
            View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
            if (toolbarDivider == null) {
                break missingId;
            }

            return new FragmentPicksAutofillBinding((ConstraintLayout) rootView,
                    autofillButtonBackground, picksAutofillBack, picksAutofillButton,
                    picksAutofillButtonDivider, picksAutofillLayout, picksAutofillRecyclerview,
                    picksAutofillToolbar, picksAutofillToolbarTitle, requestProgress,
                    toolbarDivider);
        }
        // Every break directly follows the assignment of id and its null check, so id here is the
        // id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
