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
 * The type Gametracker football tackle stats binding.
 */
public final class GametrackerFootballTackleStatsBinding implements ViewBinding {
    /**
     * Root of the inflated layout; must be a LinearLayout for bind to succeed.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The Gametracker stats football tackle assist.
     */
    @NonNull
    public final TextView gametrackerStatsFootballTackleAssist;

    /**
     * The Gametracker stats football tackle ff.
     */
    @NonNull
    public final TextView gametrackerStatsFootballTackleFf;

    /**
     * The Gametracker stats football tackle sack.
     */
    @NonNull
    public final TextView gametrackerStatsFootballTackleSack;

    /**
     * The Gametracker stats football tackle solo.
     */
    @NonNull
    public final TextView gametrackerStatsFootballTackleSolo;

    /**
     * The Gametracker stats football tackle total.
     */
    @NonNull
    public final TextView gametrackerStatsFootballTackleTotal;

    /**
     * Called only from bind, once all five tackle views have been found, so each field is set to a
     * real view.
     */
    private GametrackerFootballTackleStatsBinding(@NonNull LinearLayout rootView,
            @NonNull TextView gametrackerStatsFootballTackleAssist,
            @NonNull TextView gametrackerStatsFootballTackleFf,
            @NonNull TextView gametrackerStatsFootballTackleSack,
            @NonNull TextView gametrackerStatsFootballTackleSolo,
            @NonNull TextView gametrackerStatsFootballTackleTotal) {
        this.rootView = rootView;
        this.gametrackerStatsFootballTackleAssist = gametrackerStatsFootballTackleAssist;
        this.gametrackerStatsFootballTackleFf = gametrackerStatsFootballTackleFf;
        this.gametrackerStatsFootballTackleSack = gametrackerStatsFootballTackleSack;
        this.gametrackerStatsFootballTackleSolo = gametrackerStatsFootballTackleSolo;
        this.gametrackerStatsFootballTackleTotal = gametrackerStatsFootballTackleTotal;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate gametracker football tackle stats binding.
     *
     * @param inflater the inflater
     * @return the gametracker football tackle stats binding
     */
    @NonNull
    public static GametrackerFootballTackleStatsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching; the caller owns placing the returned root.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate gametracker football tackle stats binding.
     *
     * @param inflater   the inflater
     * @param parent     the parent
     * @param attachToParent the attach to parent
     * @return the gametracker football tackle stats binding
     */
    @NonNull
    public static GametrackerFootballTackleStatsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false so the returned view is this layout's root rather than the parent, which
        // keeps bind searching the right tree.
        View root = inflater.inflate(R.layout.gametracker_football_tackle_stats, parent, false);
        // Only valid with a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind gametracker football tackle stats binding.
     *
     * @param rootView the root view
     * @return the gametracker football tackle stats binding
     */
    @NonNull
    public static GametrackerFootballTackleStatsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // A missing view breaks out here and skips the return. The error then names the earliest
        // missing id in the order below.
        missingId: {
            id = R.id.gametracker_stats_football_tackle_assist;
            TextView gametrackerStatsFootballTackleAssist = ViewBindings.findChildViewById(rootView, id);
            if (gametrackerStatsFootballTackleAssist == null) {
                break missingId;
            }

            id = R.id.gametracker_stats_football_tackle_ff;
            TextView gametrackerStatsFootballTackleFf = ViewBindings.findChildViewById(rootView, id);
            if (gametrackerStatsFootballTackleFf == null) {
                break missingId;
            }

            id = R.id.gametracker_stats_football_tackle_sack;
            TextView gametrackerStatsFootballTackleSack = ViewBindings.findChildViewById(rootView, id);
            if (gametrackerStatsFootballTackleSack == null) {
                break missingId;
            }

            id = R.id.gametracker_stats_football_tackle_solo;
            TextView gametrackerStatsFootballTackleSolo = ViewBindings.findChildViewById(rootView, id);
            if (gametrackerStatsFootballTackleSolo == null) {
                break missingId;
            }

            id = R.id.gametracker_stats_football_tackle_total;
            TextView gametrackerStatsFootballTackleTotal = ViewBindings.findChildViewById(rootView, id);
            if (gametrackerStatsFootballTackleTotal == null) {
                break missingId;
            }

            // ClassCastException results if the bound root is not a LinearLayout.
            return new GametrackerFootballTackleStatsBinding((LinearLayout) rootView,
                    gametrackerStatsFootballTackleAssist, gametrackerStatsFootballTackleFf,
                    gametrackerStatsFootballTackleSack, gametrackerStatsFootballTackleSolo,
                    gametrackerStatsFootballTackleTotal);
        }
        // Reached only by break, with id still set to the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
