/*
 * Binds player_profile_game_log_scheduled, a LinearLayout row exposing a date and an opponent text
 * view. bind resolves them in that order, and the first absent one ends the labeled block with id
 * naming it. When both exist, the root is cast and passed with them to the private constructor.
 * Fields and lookup order match PlayerProfileGameLogByeBinding.
 */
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

public final class PlayerProfileGameLogScheduledBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView gameLogDate;

    @NonNull
    public final TextView gameLogOpponent;

    private PlayerProfileGameLogScheduledBinding(@NonNull LinearLayout rootView,
                                                 @NonNull TextView gameLogDate, @NonNull TextView gameLogOpponent) {
        this.rootView = rootView;
        this.gameLogDate = gameLogDate;
        this.gameLogOpponent = gameLogOpponent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayerProfileGameLogScheduledBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayerProfileGameLogScheduledBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // When given, parent only shapes layout params here. Attaching happens through addView
        // when requested, which needs a non-null parent.
        View root = inflater.inflate(R.layout.player_profile_game_log_scheduled, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlayerProfileGameLogScheduledBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing ID is reported.
        int id;
        missingId: {
            // IDs come from com.handmark.sportcaster.R while the layout comes from
            // com.cysario.sclib.R, so both must refer to the same ID values.
            id = com.handmark.sportcaster.R.id.game_log_date;
            // Assignment casts the generic lookup result, so a non-TextView child with this ID
            // throws ClassCastException rather than breaking out.
            TextView gameLogDate = ViewBindings.findChildViewById(rootView, id);
            if (gameLogDate == null) {
                break missingId;
            }

            id = com.handmark.sportcaster.R.id.game_log_opponent;
            TextView gameLogOpponent = ViewBindings.findChildViewById(rootView, id);
            if (gameLogOpponent == null) {
                break missingId;
            }

            // A root other than a LinearLayout fails this cast, which happens only after both
            // children were found.
            return new PlayerProfileGameLogScheduledBinding((LinearLayout) rootView, gameLogDate,
                    gameLogOpponent);
        }
        // The thrown message is the prefix plus the full resource name of the ID that failed. For
        // example, it names game_log_opponent when only the date was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
