/*
 * Binds the scoreboard_tennis_tournament_segment_controller layout, a ConstraintLayout root
 * holding a MaterialSegmentControl selector. inflate creates the tree and bind looks up the
 * selector once, failing with the selector's resource name if it is absent, so the field is usable
 * without null checks.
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

import com.cydevia.widget.MaterialSegmentControl;
import com.cysario.sclib.R;

public final class ScoreboardTennisTournamentSegmentControllerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found by id below the root; bind fails if the layout does not contain
     * tennis_segment_selector.
     */
    @NonNull
    public final MaterialSegmentControl tennisSegmentSelector;

    private ScoreboardTennisTournamentSegmentControllerBinding(@NonNull ConstraintLayout rootView,
                                                               @NonNull MaterialSegmentControl tennisSegmentSelector) {
        this.rootView = rootView;
        this.tennisSegmentSelector = tennisSegmentSelector;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScoreboardTennisTournamentSegmentControllerBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScoreboardTennisTournamentSegmentControllerBinding inflate(@NonNull LayoutInflater inflater,
                                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the ConstraintLayout root, which bind
        // casts; attaching is done by addView below.
        View root = inflater.inflate(R.layout.scoreboard_tennis_tournament_segment_controller, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScoreboardTennisTournamentSegmentControllerBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.tennis_segment_selector;
            // The generic return type is inferred from the variable, so a view of another type
            // under this id throws ClassCastException at this assignment.
            MaterialSegmentControl tennisSegmentSelector = ViewBindings.findChildViewById(rootView, id);
            if (tennisSegmentSelector == null) {
                break missingId;
            }

            // The root is cast only after the lookup, so a root that is not a ConstraintLayout is
            // reported only when the selector exists.
            return new ScoreboardTennisTournamentSegmentControllerBinding((ConstraintLayout) rootView,
                    tennisSegmentSelector);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
