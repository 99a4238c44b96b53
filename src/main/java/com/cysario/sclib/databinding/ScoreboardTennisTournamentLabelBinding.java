/*
 * Binds the scoreboard_tennis_tournament_label layout, whose root is a single TextView; the root
 * is also exposed as tennisSegmentLabel, so both fields point to the same view.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class ScoreboardTennisTournamentLabelBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * Same instance as rootView; no child lookup exists to fill it.
     */
    @NonNull
    public final TextView tennisSegmentLabel;

    private ScoreboardTennisTournamentLabelBinding(@NonNull TextView rootView,
                                                   @NonNull TextView tennisSegmentLabel) {
        this.rootView = rootView;
        this.tennisSegmentLabel = tennisSegmentLabel;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ScoreboardTennisTournamentLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScoreboardTennisTournamentLabelBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the TextView itself rather than the parent, because attachToRoot is false.
        View root = inflater.inflate(R.layout.scoreboard_tennis_tournament_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScoreboardTennisTournamentLabelBinding bind(@NonNull View rootView) {
        // This check takes the place of the missing-child failure used by bindings with children,
        // so a null root still fails with a named NullPointerException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a TextView.
        TextView view = (TextView) rootView;
        return new ScoreboardTennisTournamentLabelBinding(view, view);
    }
}
