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
 * The type Gametracker football punting stats binding.
 */
public final class GametrackerFootballPuntingStatsBinding implements ViewBinding {
    /**
     * Root of the inflated layout; bind requires a LinearLayout and fails otherwise.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The Gametracker stats football punting avg.
     */
    @NonNull
    public final TextView gametrackerStatsFootballPuntingAvg;

    /**
     * The Gametracker stats football punting i 20.
     */
    @NonNull
    public final TextView gametrackerStatsFootballPuntingI20;

    /**
     * The Gametracker stats football punting lng.
     */
    @NonNull
    public final TextView gametrackerStatsFootballPuntingLng;

    /**
     * The Gametracker stats football punting net.
     */
    @NonNull
    public final TextView gametrackerStatsFootballPuntingNet;

    /**
     * The Gametracker stats football punting punts.
     */
    @NonNull
    public final TextView gametrackerStatsFootballPuntingPunts;

    /**
     * The Gametracker stats football punting tb.
     */
    @NonNull
    public final TextView gametrackerStatsFootballPuntingTb;

    /**
     * Private so that bind is the only source of instances. bind passes only views it has found,
     * which keeps every field non-null.
     */
    private GametrackerFootballPuntingStatsBinding(@NonNull LinearLayout rootView,
            @NonNull TextView gametrackerStatsFootballPuntingAvg,
            @NonNull TextView gametrackerStatsFootballPuntingI20,
            @NonNull TextView gametrackerStatsFootballPuntingLng,
            @NonNull TextView gametrackerStatsFootballPuntingNet,
            @NonNull TextView gametrackerStatsFootballPuntingPunts,
            @NonNull TextView gametrackerStatsFootballPuntingTb) {
        this.rootView = rootView;
        this.gametrackerStatsFootballPuntingAvg = gametrackerStatsFootballPuntingAvg;
        this.gametrackerStatsFootballPuntingI20 = gametrackerStatsFootballPuntingI20;
        this.gametrackerStatsFootballPuntingLng = gametrackerStatsFootballPuntingLng;
        this.gametrackerStatsFootballPuntingNet = gametrackerStatsFootballPuntingNet;
        this.gametrackerStatsFootballPuntingPunts = gametrackerStatsFootballPuntingPunts;
        this.gametrackerStatsFootballPuntingTb = gametrackerStatsFootballPuntingTb;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate gametracker football punting stats binding.
     *
     * @param inflater the inflater
     * @return the gametracker football punting stats binding
     */
    @NonNull
    public static GametrackerFootballPuntingStatsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller gets an unattached view without container layout
        // params.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate gametracker football punting stats binding.
     *
     * @param inflater   the inflater
     * @param parent     the parent
     * @param attachToParent the attach to parent
     * @return the gametracker football punting stats binding
     */
    @NonNull
    public static GametrackerFootballPuntingStatsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the layout's own root for bind. Asking
        // it to attach would return the parent and make the lookups search the parent instead.
        View root = inflater.inflate(R.layout.gametracker_football_punting_stats, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind gametracker football punting stats binding.
     *
     * @param rootView the root view
     * @return the gametracker football punting stats binding
     */
    @NonNull
    public static GametrackerFootballPuntingStatsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Each null lookup breaks out to the throw below, so the constructor runs only after all
        // six views are found. Changing the order of the blocks changes which id is reported when
        // several are missing.
        missingId: {
            id = R.id.gametracker_stats_football_punting_avg;
            TextView gametrackerStatsFootballPuntingAvg = ViewBindings.findChildViewById(rootView, id);
            if (gametrackerStatsFootballPuntingAvg == null) {
                break missingId;
            }

            id = R.id.gametracker_stats_football_punting_i20;
            TextView gametrackerStatsFootballPuntingI20 = ViewBindings.findChildViewById(rootView, id);
            if (gametrackerStatsFootballPuntingI20 == null) {
                break missingId;
            }

            id = R.id.gametracker_stats_football_punting_lng;
            TextView gametrackerStatsFootballPuntingLng = ViewBindings.findChildViewById(rootView, id);
            if (gametrackerStatsFootballPuntingLng == null) {
                break missingId;
            }

            id = R.id.gametracker_stats_football_punting_net;
            TextView gametrackerStatsFootballPuntingNet = ViewBindings.findChildViewById(rootView, id);
            if (gametrackerStatsFootballPuntingNet == null) {
                break missingId;
            }

            id = R.id.gametracker_stats_football_punting_punts;
            TextView gametrackerStatsFootballPuntingPunts = ViewBindings.findChildViewById(rootView, id);
            if (gametrackerStatsFootballPuntingPunts == null) {
                break missingId;
            }

            id = R.id.gametracker_stats_football_punting_tb;
            TextView gametrackerStatsFootballPuntingTb = ViewBindings.findChildViewById(rootView, id);
            if (gametrackerStatsFootballPuntingTb == null) {
                break missingId;
            }

            // The root is cast without a check, so bind must receive a LinearLayout root.
            return new GametrackerFootballPuntingStatsBinding((LinearLayout) rootView,
                    gametrackerStatsFootballPuntingAvg, gametrackerStatsFootballPuntingI20,
                    gametrackerStatsFootballPuntingLng, gametrackerStatsFootballPuntingNet,
                    gametrackerStatsFootballPuntingPunts, gametrackerStatsFootballPuntingTb);
        }
        // Reports the id of the lookup that failed by name; this line is reached only through a
        // break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
