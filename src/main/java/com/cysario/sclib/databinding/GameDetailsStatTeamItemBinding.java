/*
 * Gives typed references to the views of the game_details_stat_team_item layout, a RelativeLayout
 * row holding a stat name, left and right stat texts, four stroke images and a container. Either
 * inflate overload builds the layout and passes its root to bind. bind looks up each child by id,
 * stops at the first one that is absent, and hands the found views to the private constructor. The
 * object holds only final references, so callers read its fields directly, and getRoot returns the
 * row itself.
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

public final class GameDetailsStatTeamItemBinding implements ViewBinding {
    /**
     * Same object as gameDetailsStatTeamItem, because bind passes the root view for both
     * arguments.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView bottomStroke;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final RelativeLayout gameDetailsStatTeamItem;

    @NonNull
    public final TextView leftStat;

    @NonNull
    public final ImageView leftStroke;

    @NonNull
    public final TextView rightStat;

    @NonNull
    public final ImageView rightStroke;

    @NonNull
    public final TextView statName;

    @NonNull
    public final ImageView topStroke;

    /**
     * Private, so instances come only from bind, which has already checked each argument for null.
     */
    private GameDetailsStatTeamItemBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView bottomStroke, @NonNull LinearLayout container,
            @NonNull RelativeLayout gameDetailsStatTeamItem, @NonNull TextView leftStat,
            @NonNull ImageView leftStroke, @NonNull TextView rightStat,
            @NonNull ImageView rightStroke, @NonNull TextView statName,
            @NonNull ImageView topStroke) {
        this.rootView = rootView;
        this.bottomStroke = bottomStroke;
        this.container = container;
        this.gameDetailsStatTeamItem = gameDetailsStatTeamItem;
        this.leftStat = leftStat;
        this.leftStroke = leftStroke;
        this.rightStat = rightStat;
        this.rightStroke = rightStroke;
        this.statName = statName;
        this.topStroke = topStroke;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, layout attributes on the root element do not become layout params, and the
     * row is attached nowhere.
     */
    @NonNull
    public static GameDetailsStatTeamItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, so attaching happens only through addView below.
     * The parent is still passed so the root's layout params are built for it. If attachToParent
     * is true and parent is null, addView throws NullPointerException.
     */
    @NonNull
    public static GameDetailsStatTeamItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.game_details_stat_team_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameDetailsStatTeamItemBinding bind(@NonNull View rootView) {
        // Each lookup first writes its id here, so after a break this variable names the view that
        // was missing.
        int id;
        missingId: {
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

            // The root is this view, so no lookup is needed. A root that is not a RelativeLayout
            // throws ClassCastException here, but only after bottom_stroke and container were both
            // found.
            RelativeLayout gameDetailsStatTeamItem = (RelativeLayout) rootView;

            id = R.id.left_stat;
            TextView leftStat = rootView.findViewById(id);
            if (leftStat == null) {
                break missingId;
            }

            id = R.id.left_stroke;
            ImageView leftStroke = rootView.findViewById(id);
            if (leftStroke == null) {
                break missingId;
            }

            id = R.id.right_stat;
            TextView rightStat = rootView.findViewById(id);
            if (rightStat == null) {
                break missingId;
            }

            id = R.id.right_stroke;
            ImageView rightStroke = rootView.findViewById(id);
            if (rightStroke == null) {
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

            return new GameDetailsStatTeamItemBinding((RelativeLayout) rootView, bottomStroke,
                    container, gameDetailsStatTeamItem, leftStat, leftStroke, rightStat,
                    rightStroke, statName, topStroke);
        }
        // Reached only through a break, so only the first absent view in lookup order is reported.
        // getResourceName turns the numeric id into a package:id/entry name; for example, a
        // missing stat_name gives a message ending in id/stat_name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
