/*
 * Binds the scoreboard_soccer_full_cell layout, whose ConstraintLayout root doubles as the scoring
 * container and holds a text view for aggregate and penalty details. bind looks up only that text
 * view; the container needs no lookup because it is the root. A missing text view makes bind throw
 * instead of returning.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class ScoreboardSoccerFullCellBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView aggregateAndPenalties;

    /**
     * Same instance as rootView, unlike in the abbreviated cell binding, where this field is a
     * separate child.
     */
    @NonNull
    public final ConstraintLayout scoreboardSoccerScoringContainer;

    private ScoreboardSoccerFullCellBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull TextView aggregateAndPenalties,
                                            @NonNull ConstraintLayout scoreboardSoccerScoringContainer) {
        this.rootView = rootView;
        this.aggregateAndPenalties = aggregateAndPenalties;
        this.scoreboardSoccerScoringContainer = scoreboardSoccerScoringContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScoreboardSoccerFullCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScoreboardSoccerFullCellBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.scoreboard_soccer_full_cell, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScoreboardSoccerFullCellBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.aggregate_and_penalties;
            TextView aggregateAndPenalties = ViewBindings.findChildViewById(rootView, id);
            if (aggregateAndPenalties == null) {
                break missingId;
            }

            // The root itself is the container, so it is cast rather than searched for; a root
            // that is not a ConstraintLayout throws ClassCastException here once the text view has
            // been found.
            ConstraintLayout scoreboardSoccerScoringContainer = (ConstraintLayout) rootView;

            return new ScoreboardSoccerFullCellBinding((ConstraintLayout) rootView,
                    aggregateAndPenalties, scoreboardSoccerScoringContainer);
        }
        // Only the aggregate_and_penalties lookup can break out, so this message always names that
        // id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
