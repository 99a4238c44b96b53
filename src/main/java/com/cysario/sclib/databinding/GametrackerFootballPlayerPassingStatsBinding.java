package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * The type Gametracker football player passing stats binding.
 */
public final class GametrackerFootballPlayerPassingStatsBinding implements ViewBinding {
    /**
     * Root of the inflated layout; bind only builds an instance when this root is a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The Gametracker stats football passers catt.
     */
    @NonNull
    public final TextView gametrackerStatsFootballPassersCatt;

    /**
     * The Gametracker stats football passers int.
     */
    @NonNull
    public final TextView gametrackerStatsFootballPassersInt;

    /**
     * The Gametracker stats football passers rtg.
     */
    @NonNull
    public final TextView gametrackerStatsFootballPassersRtg;

    /**
     * The Gametracker stats football passers td.
     */
    @NonNull
    public final TextView gametrackerStatsFootballPassersTd;

    /**
     * The Gametracker stats football passers yds.
     */
    @NonNull
    public final TextView gametrackerStatsFootballPassersYds;

    /**
     * Private, so instances come only from bind, which has already checked that every view is
     * non-null.
     */
    private GametrackerFootballPlayerPassingStatsBinding(@NonNull LinearLayout rootView,
            @NonNull TextView gametrackerStatsFootballPassersCatt,
            @NonNull TextView gametrackerStatsFootballPassersInt,
            @NonNull TextView gametrackerStatsFootballPassersRtg,
            @NonNull TextView gametrackerStatsFootballPassersTd,
            @NonNull TextView gametrackerStatsFootballPassersYds) {
        this.rootView = rootView;
        this.gametrackerStatsFootballPassersCatt = gametrackerStatsFootballPassersCatt;
        this.gametrackerStatsFootballPassersInt = gametrackerStatsFootballPassersInt;
        this.gametrackerStatsFootballPassersRtg = gametrackerStatsFootballPassersRtg;
        this.gametrackerStatsFootballPassersTd = gametrackerStatsFootballPassersTd;
        this.gametrackerStatsFootballPassersYds = gametrackerStatsFootballPassersYds;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate gametracker football player passing stats binding.
     *
     * @param inflater the inflater
     * @return the gametracker football player passing stats binding
     */
    @NonNull
    public static GametrackerFootballPlayerPassingStatsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate gametracker football player passing stats binding.
     *
     * @param inflater   the inflater
     * @param parent     the parent
     * @param attachToParent the attach to parent
     * @return the gametracker football player passing stats binding
     */
    @NonNull
    public static GametrackerFootballPlayerPassingStatsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching. With true it would return the parent
        // rather than the layout root, and bind would then search the wrong view. The parent still
        // supplies layout params.
        View root = inflater.inflate(R.layout.gametracker_football_player_passing_stats, parent, false);
        // attachToParent may only be true when parent is non-null, because addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind gametracker football player passing stats binding.
     *
     * @param rootView the root view
     * @return the gametracker football player passing stats binding
     */
    @NonNull
    public static GametrackerFootballPlayerPassingStatsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // A missing view breaks out of this block, skips the return and reaches the exception
        // below. Lookups run in field order, so the first missing id is the one reported.
        missingId: {
            id = R.id.gametracker_stats_football_passers_catt;
            TextView gametrackerStatsFootballPassersCatt = ViewBindings.findChildViewById(rootView, id);
            if (gametrackerStatsFootballPassersCatt == null) {
                break missingId;
            }

            id = R.id.gametracker_stats_football_passers_int;
            TextView gametrackerStatsFootballPassersInt = ViewBindings.findChildViewById(rootView, id);
            if (gametrackerStatsFootballPassersInt == null) {
                break missingId;
            }

            id = R.id.gametracker_stats_football_passers_rtg;
            TextView gametrackerStatsFootballPassersRtg = ViewBindings.findChildViewById(rootView, id);
            if (gametrackerStatsFootballPassersRtg == null) {
                break missingId;
            }

            id = R.id.gametracker_stats_football_passers_td;
            TextView gametrackerStatsFootballPassersTd = ViewBindings.findChildViewById(rootView, id);
            if (gametrackerStatsFootballPassersTd == null) {
                break missingId;
            }

            id = R.id.gametracker_stats_football_passers_yds;
            TextView gametrackerStatsFootballPassersYds = ViewBindings.findChildViewById(rootView, id);
            if (gametrackerStatsFootballPassersYds == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
            return new GametrackerFootballPlayerPassingStatsBinding((LinearLayout) rootView,
                    gametrackerStatsFootballPassersCatt, gametrackerStatsFootballPassersInt,
                    gametrackerStatsFootballPassersRtg, gametrackerStatsFootballPassersTd,
                    gametrackerStatsFootballPassersYds);
        }
        // id still holds the lookup that failed, so its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
