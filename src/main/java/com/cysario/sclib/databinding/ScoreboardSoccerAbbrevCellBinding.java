/*
 * Binds the scoreboard_soccer_abbrev_cell layout, exposing its ConstraintLayout root and a nested
 * ConstraintLayout that serves as the scoring container. bind resolves that one child and throws
 * if it is absent, so a binding always carries both views.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class ScoreboardSoccerAbbrevCellBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A child of the root found by id, unlike the field of the same name in
     * ScoreboardSoccerFullCellBinding, where it is the root itself.
     */
    @NonNull
    public final ConstraintLayout scoreboardSoccerScoringContainer;

    private ScoreboardSoccerAbbrevCellBinding(@NonNull ConstraintLayout rootView,
                                              @NonNull ConstraintLayout scoreboardSoccerScoringContainer) {
        this.rootView = rootView;
        this.scoreboardSoccerScoringContainer = scoreboardSoccerScoringContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScoreboardSoccerAbbrevCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScoreboardSoccerAbbrevCellBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflated root is returned directly because attachToRoot is false; attaching is left
        // to the check below, so parent stays optional.
        View root = inflater.inflate(R.layout.scoreboard_soccer_abbrev_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScoreboardSoccerAbbrevCellBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.scoreboard_soccer_scoring_container;
            // findChildViewById searches the subtrees of the root's children, so the container may
            // sit at any depth below the root but cannot be the root itself.
            ConstraintLayout scoreboardSoccerScoringContainer = ViewBindings.findChildViewById(rootView, id);
            if (scoreboardSoccerScoringContainer == null) {
                break missingId;
            }

            return new ScoreboardSoccerAbbrevCellBinding((ConstraintLayout) rootView,
                    scoreboardSoccerScoringContainer);
        }
        // With a single lookup, reaching this line always means the scoring container is missing,
        // so the message names scoreboard_soccer_scoring_container.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
