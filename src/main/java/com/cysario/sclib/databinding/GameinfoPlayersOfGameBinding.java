/*
 * Gives typed references to the views of the gameinfo_players_of_game layout. The RelativeLayout
 * root holds a container plus a home side and an away side, each with its own LinearLayout, icon,
 * name text, stroke and centre stroke. The inflate overloads build the layout and hand the root to
 * bind. bind resolves all eleven children by id and then calls the private constructor; if one is
 * absent, it throws instead, naming that view. getRoot is the only way to reach the root view.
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

public final class GameinfoPlayersOfGameBinding implements ViewBinding {
    /**
     * Root row of the layout; no public field aliases it, unlike the roots of some sibling
     * bindings.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView awayCenterStroke;

    @NonNull
    public final LinearLayout awayContainer;

    @NonNull
    public final ImageView awayIcon;

    @NonNull
    public final TextView awayName;

    @NonNull
    public final ImageView awayStroke;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView homeCenterStroke;

    @NonNull
    public final LinearLayout homeContainer;

    @NonNull
    public final ImageView homeIcon;

    @NonNull
    public final TextView homeName;

    @NonNull
    public final ImageView homeStroke;

    /**
     * Private; bind supplies every argument after checking each for null.
     */
    private GameinfoPlayersOfGameBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView awayCenterStroke, @NonNull LinearLayout awayContainer,
            @NonNull ImageView awayIcon, @NonNull TextView awayName,
            @NonNull ImageView awayStroke, @NonNull LinearLayout container,
            @NonNull ImageView homeCenterStroke, @NonNull LinearLayout homeContainer,
            @NonNull ImageView homeIcon, @NonNull TextView homeName,
            @NonNull ImageView homeStroke) {
        this.rootView = rootView;
        this.awayCenterStroke = awayCenterStroke;
        this.awayContainer = awayContainer;
        this.awayIcon = awayIcon;
        this.awayName = awayName;
        this.awayStroke = awayStroke;
        this.container = container;
        this.homeCenterStroke = homeCenterStroke;
        this.homeContainer = homeContainer;
        this.homeIcon = homeIcon;
        this.homeName = homeName;
        this.homeStroke = homeStroke;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for the three-argument inflate with a null parent and no attaching.
     */
    @NonNull
    public static GameinfoPlayersOfGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches, so addView below performs any attach. Passing a parent still
     * lets the root's layout attributes become params for that parent. With attachToParent true, a
     * null parent makes addView throw NullPointerException.
     */
    @NonNull
    public static GameinfoPlayersOfGameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.gameinfo_players_of_game, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameinfoPlayersOfGameBinding bind(@NonNull View rootView) {
        // This is kept outside the labelled block so the error path after it can read the id of
        // the lookup that failed.
        int id;
        // Lookups run away-side first, then container, then home-side, and the first null breaks
        // out. For example, if away_icon and home_icon are both missing, only away_icon is
        // reported.
        missingId: {
            id = R.id.away_center_stroke;
            ImageView awayCenterStroke = rootView.findViewById(id);
            if (awayCenterStroke == null) {
                break missingId;
            }

            id = R.id.away_container;
            LinearLayout awayContainer = rootView.findViewById(id);
            if (awayContainer == null) {
                break missingId;
            }

            id = R.id.away_icon;
            ImageView awayIcon = rootView.findViewById(id);
            if (awayIcon == null) {
                break missingId;
            }

            id = R.id.away_name;
            TextView awayName = rootView.findViewById(id);
            if (awayName == null) {
                break missingId;
            }

            id = R.id.away_stroke;
            ImageView awayStroke = rootView.findViewById(id);
            if (awayStroke == null) {
                break missingId;
            }

            id = R.id.container;
            LinearLayout container = rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

            id = R.id.home_center_stroke;
            ImageView homeCenterStroke = rootView.findViewById(id);
            if (homeCenterStroke == null) {
                break missingId;
            }

            id = R.id.home_container;
            LinearLayout homeContainer = rootView.findViewById(id);
            if (homeContainer == null) {
                break missingId;
            }

            id = R.id.home_icon;
            ImageView homeIcon = rootView.findViewById(id);
            if (homeIcon == null) {
                break missingId;
            }

            id = R.id.home_name;
            TextView homeName = rootView.findViewById(id);
            if (homeName == null) {
                break missingId;
            }

            id = R.id.home_stroke;
            ImageView homeStroke = rootView.findViewById(id);
            if (homeStroke == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only here, after every lookup has succeeded, so a
            // wrong root type appears as ClassCastException rather than a missing-view error.
            return new GameinfoPlayersOfGameBinding((RelativeLayout) rootView, awayCenterStroke,
                    awayContainer, awayIcon, awayName, awayStroke, container, homeCenterStroke,
                    homeContainer, homeIcon, homeName, homeStroke);
        }
        // Reached only through a break. getResourceName turns the stored numeric id into a
        // package:id/entry name, and the error is a NullPointerException carrying that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
