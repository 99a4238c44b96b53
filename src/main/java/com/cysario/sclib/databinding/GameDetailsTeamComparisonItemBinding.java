/*
 * Gives typed references to the views of the game_details_team_comparison_item layout, a
 * RelativeLayout row with home and away stat and rank texts, a stat name, four stroke images and a
 * container. Both inflate overloads build the layout and pass the root to bind. bind checks each
 * child id in a fixed order and throws on the first absent one; otherwise it passes everything to
 * the private constructor. Fields are final and public, and getRoot returns the row, which is also
 * exposed as gameDetailsTeamComparisonItem.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class GameDetailsTeamComparisonItemBinding implements ViewBinding {
    /**
     * Holds the row root; gameDetailsTeamComparisonItem points to the very same view.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView awayRank;

    @NonNull
    public final TextView awayStat;

    @NonNull
    public final ImageView awayStroke;

    @NonNull
    public final ImageView bottomStroke;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final RelativeLayout gameDetailsTeamComparisonItem;

    @NonNull
    public final TextView homeRank;

    @NonNull
    public final TextView homeStat;

    @NonNull
    public final ImageView homeStroke;

    @NonNull
    public final TextView statName;

    @NonNull
    public final ImageView topStroke;

    /**
     * Only bind calls this, after every lookup has succeeded, so none of the arguments is null.
     */
    private GameDetailsTeamComparisonItemBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView awayRank, @NonNull TextView awayStat, @NonNull ImageView awayStroke,
            @NonNull ImageView bottomStroke, @NonNull LinearLayout container,
            @NonNull RelativeLayout gameDetailsTeamComparisonItem, @NonNull TextView homeRank,
            @NonNull TextView homeStat, @NonNull ImageView homeStroke, @NonNull TextView statName,
            @NonNull ImageView topStroke) {
        this.rootView = rootView;
        this.awayRank = awayRank;
        this.awayStat = awayStat;
        this.awayStroke = awayStroke;
        this.bottomStroke = bottomStroke;
        this.container = container;
        this.gameDetailsTeamComparisonItem = gameDetailsTeamComparisonItem;
        this.homeRank = homeRank;
        this.homeStat = homeStat;
        this.homeStroke = homeStroke;
        this.statName = statName;
        this.topStroke = topStroke;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attaching, so the caller must add getRoot to a hierarchy itself.
     */
    @NonNull
    public static GameDetailsTeamComparisonItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches; addView does it when asked, which also means a null parent with
     * attachToParent true fails at addView with NullPointerException.
     */
    @NonNull
    public static GameDetailsTeamComparisonItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.game_details_team_comparison_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameDetailsTeamComparisonItemBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets any failed lookup jump straight to the error path below, with id
        // still holding the id that was not found.
        missingId: {
            id = R.id.away_rank;
            TextView awayRank = rootView.findViewById(id);
            if (awayRank == null) {
                break missingId;
            }

            id = R.id.away_stat;
            TextView awayStat = rootView.findViewById(id);
            if (awayStat == null) {
                break missingId;
            }

            id = R.id.away_stroke;
            ImageView awayStroke = rootView.findViewById(id);
            if (awayStroke == null) {
                break missingId;
            }

            id = R.id.bottom_stroke;
            ImageView bottomStroke = rootView.findViewById(id);
            if (bottomStroke == null) {
                break missingId;
            }

            id = R.id.container;
            LinearLayout container = rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

            // Cast of the root itself rather than a search. It runs after five lookups, so a
            // missing away_rank, away_stat, away_stroke, bottom_stroke or container is reported
            // before a wrong root type raises ClassCastException.
            RelativeLayout gameDetailsTeamComparisonItem = (RelativeLayout) rootView;

            id = R.id.home_rank;
            TextView homeRank = rootView.findViewById(id);
            if (homeRank == null) {
                break missingId;
            }

            id = R.id.home_stat;
            TextView homeStat = rootView.findViewById(id);
            if (homeStat == null) {
                break missingId;
            }

            id = R.id.home_stroke;
            ImageView homeStroke = rootView.findViewById(id);
            if (homeStroke == null) {
                break missingId;
            }

            id = R.id.stat_name;
            TextView statName = rootView.findViewById(id);
            if (statName == null) {
                break missingId;
            }

            id = R.id.top_stroke;
            ImageView topStroke = rootView.findViewById(id);
            if (topStroke == null) {
                break missingId;
            }

            return new GameDetailsTeamComparisonItemBinding((RelativeLayout) rootView, awayRank,
                    awayStat, awayStroke, bottomStroke, container, gameDetailsTeamComparisonItem,
                    homeRank, homeStat, homeStroke, statName, topStroke);
        }
        // Only breaks reach here. The message names the first view missing in lookup order, as a
        // resource name such as one ending in id/home_rank, even when later views are also absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
