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
 * The type Gametracker football player rushing stats binding.
 */
public final class GametrackerFootballPlayerRushingStatsBinding implements ViewBinding {
    /**
     * Root of the inflated layout; bind casts it, so the layout root must be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The Gametracker stats football rushing att.
     */
    @NonNull
    public final TextView gametrackerStatsFootballRushingAtt;

    /**
     * The Gametracker stats football rushing avg.
     */
    @NonNull
    public final TextView gametrackerStatsFootballRushingAvg;

    /**
     * The Gametracker stats football rushing lg.
     */
    @NonNull
    public final TextView gametrackerStatsFootballRushingLg;

    /**
     * The Gametracker stats football rushing td.
     */
    @NonNull
    public final TextView gametrackerStatsFootballRushingTd;

    /**
     * The Gametracker stats football rushing yds.
     */
    @NonNull
    public final TextView gametrackerStatsFootballRushingYds;

    /**
     * Only bind calls this, after confirming that all five text views exist.
     */
    private GametrackerFootballPlayerRushingStatsBinding(@NonNull LinearLayout rootView,
            @NonNull TextView gametrackerStatsFootballRushingAtt,
            @NonNull TextView gametrackerStatsFootballRushingAvg,
            @NonNull TextView gametrackerStatsFootballRushingLg,
            @NonNull TextView gametrackerStatsFootballRushingTd,
            @NonNull TextView gametrackerStatsFootballRushingYds) {
        this.rootView = rootView;
        this.gametrackerStatsFootballRushingAtt = gametrackerStatsFootballRushingAtt;
        this.gametrackerStatsFootballRushingAvg = gametrackerStatsFootballRushingAvg;
        this.gametrackerStatsFootballRushingLg = gametrackerStatsFootballRushingLg;
        this.gametrackerStatsFootballRushingTd = gametrackerStatsFootballRushingTd;
        this.gametrackerStatsFootballRushingYds = gametrackerStatsFootballRushingYds;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate gametracker football player rushing stats binding.
     *
     * @param inflater the inflater
     * @return the gametracker football player rushing stats binding
     */
    @NonNull
    public static GametrackerFootballPlayerRushingStatsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent with attachToParent false: the view is created but never
        // added to a container.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate gametracker football player rushing stats binding.
     *
     * @param inflater   the inflater
     * @param parent     the parent
     * @param attachToParent the attach to parent
     * @return the gametracker football player rushing stats binding
     */
    @NonNull
    public static GametrackerFootballPlayerRushingStatsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed so the inflater returns the layout root itself and not the parent. The
        // parent is used only for layout params, and attaching is done below.
        View root = inflater.inflate(R.layout.gametracker_football_player_rushing_stats, parent, false);
        // A true flag with a null parent fails at addView, so callers pairing true with a parent
        // must pass a non-null one.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind gametracker football player rushing stats binding.
     *
     * @param rootView the root view
     * @return the gametracker football player rushing stats binding
     */
    @NonNull
    public static GametrackerFootballPlayerRushingStatsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Leaving this block by break means a lookup returned null. Control skips the constructor
        // and reaches the throw, so a binding is never returned with a missing view.
        missingId: {
            id = R.id.gametracker_stats_football_rushing_att;
            TextView gametrackerStatsFootballRushingAtt = ViewBindings.findChildViewById(rootView, id);
            if (gametrackerStatsFootballRushingAtt == null) {
                break missingId;
            }

            id = R.id.gametracker_stats_football_rushing_avg;
            TextView gametrackerStatsFootballRushingAvg = ViewBindings.findChildViewById(rootView, id);
            if (gametrackerStatsFootballRushingAvg == null) {
                break missingId;
            }

            id = R.id.gametracker_stats_football_rushing_lg;
            TextView gametrackerStatsFootballRushingLg = ViewBindings.findChildViewById(rootView, id);
            if (gametrackerStatsFootballRushingLg == null) {
                break missingId;
            }

            id = R.id.gametracker_stats_football_rushing_td;
            TextView gametrackerStatsFootballRushingTd = ViewBindings.findChildViewById(rootView, id);
            if (gametrackerStatsFootballRushingTd == null) {
                break missingId;
            }

            id = R.id.gametracker_stats_football_rushing_yds;
            TextView gametrackerStatsFootballRushingYds = ViewBindings.findChildViewById(rootView, id);
            if (gametrackerStatsFootballRushingYds == null) {
                break missingId;
            }

            // Throws ClassCastException when bind is handed a root that is not a LinearLayout.
            return new GametrackerFootballPlayerRushingStatsBinding((LinearLayout) rootView,
                    gametrackerStatsFootballRushingAtt, gametrackerStatsFootballRushingAvg,
                    gametrackerStatsFootballRushingLg, gametrackerStatsFootballRushingTd,
                    gametrackerStatsFootballRushingYds);
        }
        // Uses the id from the last lookup tried, which is the missing one, to name it in the
        // error.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
