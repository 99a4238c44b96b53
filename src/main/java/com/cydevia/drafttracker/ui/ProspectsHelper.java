/*
 * Static factories for list click listeners that open a player's profile screen, one for prospect
 * rows and one for drafted-player rows, each passing the given college league through.
 */
package com.cydevia.drafttracker.ui;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cydevia.drafttracker.ui.prospects.DraftedPlayerViewHolder;
import com.cydevia.drafttracker.ui.prospects.ProspectListItemViewHolder;
import com.cydevia.playerprofile.ui.PlayerProfileActivity;
import com.cydevia.utils.PlayerUtils;

public final class ProspectsHelper {

    @NonNull
    public static ProspectListItemViewHolder.IProspectSelectedListener getProspectSelectedListener(Context context, String collegeLeague) {
        // The lambda captures the context, so a null context makes every tap do nothing; the id is
        // turned into a string with String.valueOf.
        return pickItem -> {
            if (context == null) return;

            String sportId = String.valueOf(pickItem.getId());
            String playerName = pickItem.getPlayerFullName();
            PlayerProfileActivity.Companion.launchPlayerProfile(context, sportId, playerName, collegeLeague);
        };
    }

    @NonNull
    public static DraftedPlayerViewHolder.ISelectedDraftedPlayerListener getDraftedPlayerSelectedListener(Context context, String collegeLeague) {
        return model -> {
            // Taps are ignored unless the model carries a drafted player that has a player; the
            // name shown is built from the first and last name.
            if (context == null || model.getDraftedPlayer() == null || model.getDraftedPlayer().getPlayer() == null)
                return;
            String cbsId = model.getDraftedPlayer().getPlayer().getId();
            String playerName = PlayerUtils.INSTANCE.buildFullName(model.getDraftedPlayer().getPlayer().getFirstName(), model.getDraftedPlayer().getPlayer().getLastName());
            PlayerProfileActivity.Companion.launchPlayerProfile(context, cbsId, playerName, collegeLeague);
        };
    }
}
