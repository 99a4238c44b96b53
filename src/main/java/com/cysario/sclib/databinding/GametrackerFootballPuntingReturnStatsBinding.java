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
 * The type Gametracker football punting return stats binding.
 */
public final class GametrackerFootballPuntingReturnStatsBinding implements ViewBinding {
    /**
     * Root of the inflated layout; every instance built by bind has a LinearLayout here.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The Gametracker stats football punting return avg.
     */
    @NonNull
    public final TextView gametrackerStatsFootballPuntingReturnAvg;

    /**
     * The Gametracker stats football punting return fc.
     */
    @NonNull
    public final TextView gametrackerStatsFootballPuntingReturnFc;

    /**
     * The Gametracker stats football punting return lng.
     */
    @NonNull
    public final TextView gametrackerStatsFootballPuntingReturnLng;

    /**
     * The Gametracker stats football punting return td.
     */
    @NonNull
    public final TextView gametrackerStatsFootballPuntingReturnTd;

    /**
     * The Gametracker stats football punting return total.
     */
    @NonNull
    public final TextView gametrackerStatsFootballPuntingReturnTotal;

    /**
     * The Gametracker stats football punting return yds.
     */
    @NonNull
    public final TextView gametrackerStatsFootballPuntingReturnYds;

    /**
     * Reachable only through bind, which resolves all six text views before calling it, so no
     * public field is ever null.
     */
    private GametrackerFootballPuntingReturnStatsBinding(@NonNull LinearLayout rootView,
            @NonNull TextView gametrackerStatsFootballPuntingReturnAvg,
            @NonNull TextView gametrackerStatsFootballPuntingReturnFc,
            @NonNull TextView gametrackerStatsFootballPuntingReturnLng,
            @NonNull TextView gametrackerStatsFootballPuntingReturnTd,
            @NonNull TextView gametrackerStatsFootballPuntingReturnTotal,
            @NonNull TextView gametrackerStatsFootballPuntingReturnYds) {
        this.rootView = rootView;
        this.gametrackerStatsFootballPuntingReturnAvg = gametrackerStatsFootballPuntingReturnAvg;
        this.gametrackerStatsFootballPuntingReturnFc = gametrackerStatsFootballPuntingReturnFc;
        this.gametrackerStatsFootballPuntingReturnLng = gametrackerStatsFootballPuntingReturnLng;
        this.gametrackerStatsFootballPuntingReturnTd = gametrackerStatsFootballPuntingReturnTd;
        this.gametrackerStatsFootballPuntingReturnTotal = gametrackerStatsFootballPuntingReturnTotal;
        this.gametrackerStatsFootballPuntingReturnYds = gametrackerStatsFootballPuntingReturnYds;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate gametracker football punting return stats binding.
     *
     * @param inflater the inflater
     * @return the gametracker football punting return stats binding
     */
    @NonNull
    public static GametrackerFootballPuntingReturnStatsBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent. The result is detached, and the caller adds it to a
        // hierarchy itself.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate gametracker football punting return stats binding.
     *
     * @param inflater   the inflater
     * @param parent     the parent
     * @param attachToParent the attach to parent
     * @return the gametracker football punting return stats binding
     */
    @NonNull
    public static GametrackerFootballPuntingReturnStatsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false makes the call return the layout root, which bind needs.
        // With true the parent would be returned, and the child lookups would search the parent
        // instead.
        View root = inflater.inflate(R.layout.gametracker_football_punting_return_stats, parent, false);
        // Requires a non-null parent when true, since the view is added to it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind gametracker football punting return stats binding.
     *
     * @param rootView the root view
     * @return the gametracker football punting return stats binding
     */
    @NonNull
    public static GametrackerFootballPuntingReturnStatsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Labeled block: each failed lookup breaks here, skipping the return below. The six ids
        // are checked in a fixed order, and the exception names the first one found missing, even
        // if later ones are also absent.
        missingId: {
            id = R.id.gametracker_stats_football_punting_return_avg;
            TextView gametrackerStatsFootballPuntingReturnAvg = ViewBindings.findChildViewById(rootView, id);
            if (gametrackerStatsFootballPuntingReturnAvg == null) {
                break missingId;
            }

            id = R.id.gametracker_stats_football_punting_return_fc;
            TextView gametrackerStatsFootballPuntingReturnFc = ViewBindings.findChildViewById(rootView, id);
            if (gametrackerStatsFootballPuntingReturnFc == null) {
                break missingId;
            }

            id = R.id.gametracker_stats_football_punting_return_lng;
            TextView gametrackerStatsFootballPuntingReturnLng = ViewBindings.findChildViewById(rootView, id);
            if (gametrackerStatsFootballPuntingReturnLng == null) {
                break missingId;
            }

            id = R.id.gametracker_stats_football_punting_return_td;
            TextView gametrackerStatsFootballPuntingReturnTd = ViewBindings.findChildViewById(rootView, id);
            if (gametrackerStatsFootballPuntingReturnTd == null) {
                break missingId;
            }

            id = R.id.gametracker_stats_football_punting_return_total;
            TextView gametrackerStatsFootballPuntingReturnTotal = ViewBindings.findChildViewById(rootView, id);
            if (gametrackerStatsFootballPuntingReturnTotal == null) {
                break missingId;
            }

            id = R.id.gametracker_stats_football_punting_return_yds;
            TextView gametrackerStatsFootballPuntingReturnYds = ViewBindings.findChildViewById(rootView, id);
            if (gametrackerStatsFootballPuntingReturnYds == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException before any
            // binding exists.
            return new GametrackerFootballPuntingReturnStatsBinding((LinearLayout) rootView,
                    gametrackerStatsFootballPuntingReturnAvg, gametrackerStatsFootballPuntingReturnFc,
                    gametrackerStatsFootballPuntingReturnLng, gametrackerStatsFootballPuntingReturnTd,
                    gametrackerStatsFootballPuntingReturnTotal, gametrackerStatsFootballPuntingReturnYds);
        }
        // id is left at the failed lookup, so the message shows its resource name rather than a
        // raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
