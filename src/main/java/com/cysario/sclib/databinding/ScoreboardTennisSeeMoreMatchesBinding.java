/*
 * Binds the scoreboard_tennis_see_more_matches layout, a FrameLayout root holding one PrimeButton.
 * bind finds the button by id below the root and throws if it is absent, so the binding never
 * holds a null button.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PrimeButton;
import com.cysario.sclib.R;

public final class ScoreboardTennisSeeMoreMatchesBinding implements ViewBinding {
    /**
     * Typed as FrameLayout, so bind's cast throws ClassCastException if the layout's root is
     * another container type.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final PrimeButton tennisSeeMoreMatches;

    private ScoreboardTennisSeeMoreMatchesBinding(@NonNull FrameLayout rootView,
                                                  @NonNull PrimeButton tennisSeeMoreMatches) {
        this.rootView = rootView;
        this.tennisSeeMoreMatches = tennisSeeMoreMatches;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScoreboardTennisSeeMoreMatchesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScoreboardTennisSeeMoreMatchesBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params here; attaching happens below, so
        // the returned view is the FrameLayout itself.
        View root = inflater.inflate(R.layout.scoreboard_tennis_see_more_matches, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScoreboardTennisSeeMoreMatchesBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.tennis_see_more_matches;
            // The search covers the root's descendants, not the root itself, so the button must be
            // nested inside the FrameLayout.
            PrimeButton tennisSeeMoreMatches = ViewBindings.findChildViewById(rootView, id);
            if (tennisSeeMoreMatches == null) {
                break missingId;
            }

            return new ScoreboardTennisSeeMoreMatchesBinding((FrameLayout) rootView,
                    tennisSeeMoreMatches);
        }
        // The message names tennis_see_more_matches, the only id that can fail here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
