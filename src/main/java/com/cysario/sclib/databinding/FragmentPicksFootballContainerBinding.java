/*
 * Binds the fragment_picks_football_container layout, a ConstraintLayout root holding one
 * FragmentContainerView, to typed fields. inflate creates the tree and calls bind. bind casts the
 * root, finds the container by id and throws NullPointerException naming picks_fragment if it is
 * absent.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class FragmentPicksFootballContainerBinding implements ViewBinding {
    /**
     * The same object as picksFootballContainerLayout; getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout picksFootballContainerLayout;

    @NonNull
    public final FragmentContainerView picksFragment;

    private FragmentPicksFootballContainerBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout picksFootballContainerLayout,
            @NonNull FragmentContainerView picksFragment) {
        this.rootView = rootView;
        this.picksFootballContainerLayout = picksFootballContainerLayout;
        this.picksFragment = picksFragment;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPicksFootballContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, because addView is called on it directly.
     */
    @NonNull
    public static FragmentPicksFootballContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout root rather than parent, which is the view
        // bind needs.
        View root = inflater.inflate(R.layout.fragment_picks_football_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPicksFootballContainerBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        missingId: {
            // The root is cast rather than looked up, since findChildViewById never matches the
            // root itself; a root of another class throws ClassCastException before the lookup.
            ConstraintLayout picksFootballContainerLayout = (ConstraintLayout) rootView;

            id = R.id.picks_fragment;
            FragmentContainerView picksFragment = ViewBindings.findChildViewById(rootView, id);
            if (picksFragment == null) {
                break missingId;
            }

            return new FragmentPicksFootballContainerBinding((ConstraintLayout) rootView,
                    picksFootballContainerLayout, picksFragment);
        }
        // Reached only when the picks_fragment lookup returned null, so that is the name reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
