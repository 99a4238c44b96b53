/*
 * Gives typed references to the views of the gameinfo_injured_player layout: a RelativeLayout root
 * with an icon, name and comment texts, an inner RelativeLayout container and four stroke images.
 * The inflate overloads create the layout and pass its root to bind. bind finds each child by id
 * in a fixed order, throws on the first missing one, and otherwise builds the object through the
 * private constructor. The root is reachable only through getRoot, since no public field refers to
 * it.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class GameinfoInjuredPlayerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView bottomStroke;

    @NonNull
    public final TextView comment;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView lhsStroke;

    @NonNull
    public final TextView name;

    @NonNull
    public final ImageView rhsStroke;

    @NonNull
    public final ImageView topStroke;

    /**
     * Called only from bind once every view has been found, so no argument is null.
     */
    private GameinfoInjuredPlayerBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView bottomStroke, @NonNull TextView comment,
            @NonNull RelativeLayout container, @NonNull ImageView icon,
            @NonNull ImageView lhsStroke, @NonNull TextView name, @NonNull ImageView rhsStroke,
            @NonNull ImageView topStroke) {
        this.rootView = rootView;
        this.bottomStroke = bottomStroke;
        this.comment = comment;
        this.container = container;
        this.icon = icon;
        this.lhsStroke = lhsStroke;
        this.name = name;
        this.rhsStroke = rhsStroke;
        this.topStroke = topStroke;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and does not attach, so the caller adds getRoot wherever it belongs.
     */
    @NonNull
    public static GameinfoInjuredPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Because inflation never attaches, the manual addView is the only way the row joins the
     * parent. A null parent combined with attachToParent true throws NullPointerException there.
     */
    @NonNull
    public static GameinfoInjuredPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.gameinfo_injured_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameinfoInjuredPlayerBinding bind(@NonNull View rootView) {
        // Before each lookup, id is set to the view being searched for; a break leaves it naming
        // the view that was not found.
        int id;
        missingId: {
            id = R.id.bottom_stroke;
            ImageView bottomStroke = rootView.findViewById(id);
            if (bottomStroke == null) {
                break missingId;
            }

            id = R.id.comment;
            TextView comment = rootView.findViewById(id);
            if (comment == null) {
                break missingId;
            }

            // Here container is a RelativeLayout, so the layout's view with this id must be one,
            // or the assignment fails with ClassCastException.
            id = R.id.container;
            RelativeLayout container = rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.lhs_stroke;
            ImageView lhsStroke = rootView.findViewById(id);
            if (lhsStroke == null) {
                break missingId;
            }

            // Unlike the other ids, this one is read from a separate R class. The lookup therefore
            // succeeds only if the layout's name view carries that id value.
            id = com.handmark.sportcaster.R.id.name;
            TextView name = rootView.findViewById(id);
            if (name == null) {
                break missingId;
            }

            id = R.id.rhs_stroke;
            ImageView rhsStroke = rootView.findViewById(id);
            if (rhsStroke == null) {
                break missingId;
            }

            id = R.id.top_stroke;
            ImageView topStroke = rootView.findViewById(id);
            if (topStroke == null) {
                break missingId;
            }

            // The root is cast only here, after all eight lookups, so a wrong root type shows up
            // as ClassCastException only when every child is present.
            return new GameinfoInjuredPlayerBinding((RelativeLayout) rootView, bottomStroke,
                    comment, container, icon, lhsStroke, name, rhsStroke, topStroke);
        }
        // The message names only the first view missing in lookup order, for example one ending in
        // id/icon when comment was found but icon was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
