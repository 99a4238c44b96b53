/*
 * Binds player_profile_game_log_bye, a LinearLayout row with a date and an opponent text view.
 * bind finds the two children by ID and stops at the first one absent, reporting its resource
 * name. Otherwise it casts the root and builds the binding. PlayerProfileGameLogScheduledBinding
 * has the same fields and lookups and differs only in the layout it inflates.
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

public final class PlayerProfileGameLogByeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView gameLogDate;

    @NonNull
    public final TextView gameLogOpponent;

    private PlayerProfileGameLogByeBinding(@NonNull LinearLayout rootView,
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
    public static PlayerProfileGameLogByeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayerProfileGameLogByeBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly; addView does that afterwards when attachToParent is
        // true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.player_profile_game_log_bye, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlayerProfileGameLogByeBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing ID is reported.
        int id;
        missingId: {
            // IDs come from com.handmark.sportcaster.R, not the com.cysario.sclib.R used for the
            // layout, so the inflated views must carry those values.
            id = com.handmark.sportcaster.R.id.game_log_date;
            // If a child under this ID exists but is not a TextView, assigning the generic result
            // throws ClassCastException instead of the missing-ID exception.
            TextView gameLogDate = ViewBindings.findChildViewById(rootView, id);
            if (gameLogDate == null) {
                break missingId;
            }

            id = com.handmark.sportcaster.R.id.game_log_opponent;
            TextView gameLogOpponent = ViewBindings.findChildViewById(rootView, id);
            if (gameLogOpponent == null) {
                break missingId;
            }

            // The row's root must be a LinearLayout; otherwise this cast throws ClassCastException
            // after both lookups pass.
            return new PlayerProfileGameLogByeBinding((LinearLayout) rootView, gameLogDate,
                    gameLogOpponent);
        }
        // For example, with game_log_date present and game_log_opponent absent, id still holds the
        // opponent ID and getResourceName yields its full package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
