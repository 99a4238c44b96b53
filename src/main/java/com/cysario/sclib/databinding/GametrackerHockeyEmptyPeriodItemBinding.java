package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

/**
 * The type Gametracker hockey empty period item binding.
 */
public final class GametrackerHockeyEmptyPeriodItemBinding implements ViewBinding {
    /**
     * The whole layout is one TextView, so this root and messageView are the same object.
     */
    @NonNull
    private final TextView rootView;

    /**
     * The Message view.
     */
    @NonNull
    public final TextView messageView;

    private GametrackerHockeyEmptyPeriodItemBinding(@NonNull TextView rootView,
            @NonNull TextView messageView) {
        this.rootView = rootView;
        this.messageView = messageView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    /**
     * Inflate gametracker hockey empty period item binding.
     *
     * @param inflater the inflater
     * @return the gametracker hockey empty period item binding
     */
    @NonNull
    public static GametrackerHockeyEmptyPeriodItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent or attaching, so the caller places the view itself.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate gametracker hockey empty period item binding.
     *
     * @param inflater   the inflater
     * @param parent     the parent
     * @param attachToParent the attach to parent
     * @return the gametracker hockey empty period item binding
     */
    @NonNull
    public static GametrackerHockeyEmptyPeriodItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached by the inflater, so the inflated TextView itself is what gets returned and
        // bound.
        View root = inflater.inflate(R.layout.gametracker_hockey_empty_period_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind gametracker hockey empty period item binding.
     *
     * @param rootView the root view
     * @return the gametracker hockey empty period item binding
     */
    @NonNull
    public static GametrackerHockeyEmptyPeriodItemBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at run time, so a null root is rejected here with a named
        // exception.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child lookup is done. The root is the message view, and the cast fails if the layout
        // root is not a TextView.
        TextView messageView = (TextView) rootView;

        return new GametrackerHockeyEmptyPeriodItemBinding((TextView) rootView, messageView);
    }
}
