/*
 * Binds the scoreboard_tennis_cell layout: a tournament name and dates, plus label and value text
 * pairs for level, location, surface and venue, together with a Guideline. inflate builds the
 * tree, and bind resolves all eleven children in a fixed order, stopping at the first one absent.
 * A binding is either complete or not created at all, so every field is non-null for callers.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class ScoreboardTennisCellBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same view the caller inflated or passed to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound like any other child, so removing the guideline from the layout makes bind throw.
     */
    @NonNull
    public final Guideline detailValuesGuideline;

    @NonNull
    public final TextView levelLabel;

    @NonNull
    public final TextView levelValue;

    @NonNull
    public final TextView locationLabel;

    @NonNull
    public final TextView locationValue;

    @NonNull
    public final TextView surfaceLabel;

    @NonNull
    public final TextView surfaceValue;

    @NonNull
    public final TextView tournamentDates;

    @NonNull
    public final TextView tournamentName;

    @NonNull
    public final TextView venueLabel;

    @NonNull
    public final TextView venueValue;

    /**
     * Parameters follow the alphabetical order of the field names. Many of them share the TextView
     * type, so a swapped argument still compiles; keep this order identical to the call in bind.
     */
    private ScoreboardTennisCellBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull Guideline detailValuesGuideline, @NonNull TextView levelLabel,
                                        @NonNull TextView levelValue, @NonNull TextView locationLabel,
                                        @NonNull TextView locationValue, @NonNull TextView surfaceLabel,
                                        @NonNull TextView surfaceValue, @NonNull TextView tournamentDates,
                                        @NonNull TextView tournamentName, @NonNull TextView venueLabel,
                                        @NonNull TextView venueValue) {
        this.rootView = rootView;
        this.detailValuesGuideline = detailValuesGuideline;
        this.levelLabel = levelLabel;
        this.levelValue = levelValue;
        this.locationLabel = locationLabel;
        this.locationValue = locationValue;
        this.surfaceLabel = surfaceLabel;
        this.surfaceValue = surfaceValue;
        this.tournamentDates = tournamentDates;
        this.tournamentName = tournamentName;
        this.venueLabel = venueLabel;
        this.venueValue = venueValue;
    }

    /**
     * Returns the narrower ConstraintLayout type, which is allowed because the interface method
     * returns View.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScoreboardTennisCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScoreboardTennisCellBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the return value as the tennis cell's own root, which bind
        // needs; with true the inflater would return the parent.
        View root = inflater.inflate(R.layout.scoreboard_tennis_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts a tree inflated elsewhere, as long as all eleven ids exist below its root.
     */
    @NonNull
    public static ScoreboardTennisCellBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        missingId: {
            // Lookups run in the field order, guideline first, so when several views are missing
            // the message names the earliest one in this order.
            id = R.id.detail_values_guideline;
            Guideline detailValuesGuideline = ViewBindings.findChildViewById(rootView, id);
            if (detailValuesGuideline == null) {
                break missingId;
            }

            // The label and value of each pair are looked up one after the other, label first.
            id = R.id.level_label;
            TextView levelLabel = ViewBindings.findChildViewById(rootView, id);
            if (levelLabel == null) {
                break missingId;
            }

            id = R.id.level_value;
            TextView levelValue = ViewBindings.findChildViewById(rootView, id);
            if (levelValue == null) {
                break missingId;
            }

            id = R.id.location_label;
            TextView locationLabel = ViewBindings.findChildViewById(rootView, id);
            if (locationLabel == null) {
                break missingId;
            }

            id = R.id.location_value;
            TextView locationValue = ViewBindings.findChildViewById(rootView, id);
            if (locationValue == null) {
                break missingId;
            }

            id = R.id.surface_label;
            TextView surfaceLabel = ViewBindings.findChildViewById(rootView, id);
            if (surfaceLabel == null) {
                break missingId;
            }

            id = R.id.surface_value;
            TextView surfaceValue = ViewBindings.findChildViewById(rootView, id);
            if (surfaceValue == null) {
                break missingId;
            }

            id = R.id.tournament_dates;
            TextView tournamentDates = ViewBindings.findChildViewById(rootView, id);
            if (tournamentDates == null) {
                break missingId;
            }

            id = R.id.tournament_name;
            TextView tournamentName = ViewBindings.findChildViewById(rootView, id);
            if (tournamentName == null) {
                break missingId;
            }

            id = R.id.venue_label;
            TextView venueLabel = ViewBindings.findChildViewById(rootView, id);
            if (venueLabel == null) {
                break missingId;
            }

            id = R.id.venue_value;
            TextView venueValue = ViewBindings.findChildViewById(rootView, id);
            if (venueValue == null) {
                break missingId;
            }

            // Arguments must line up with the private constructor's parameter order; the root cast
            // requires a ConstraintLayout and runs only after all eleven lookups succeed.
            return new ScoreboardTennisCellBinding((ConstraintLayout) rootView, detailValuesGuideline,
                    levelLabel, levelValue, locationLabel, locationValue, surfaceLabel, surfaceValue,
                    tournamentDates, tournamentName, venueLabel, venueValue);
        }
        // Example: with surface_value and venue_label both absent, the surface_value lookup breaks
        // out first, so id holds it and the message names surface_value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
