package com.cydevia.drafttracker;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cydevia.data.Constants;
import com.cydevia.drafttracker.model.PickItem;
import com.cydevia.drafttracker.model.TeamItem;
import com.cydevia.drafttracker.teampage.ui.TeamWarRoomActivity;
import com.cydevia.drafttracker.ui.model.DraftTrackerViewModel;
import com.cydevia.drafttracker.ui.picks.PickListItemViewHolder;
import com.cydevia.playerprofile.ui.PlayerProfileActivity;
import com.cysario.sclib.R;

/**
 * Builds the actions of a pick row's expanded content: open the team's war room, open the picked
 * player's profile, share the pick.
 */
public final class PicksClickHelper {

    private PicksClickHelper() {
    }

    /**
     * @param draftTrackerViewModel the tracker's shared model, which holds the team's picks and
     *                              trades the war room shows. Null in the war room itself, where
     *                              the war room action is hidden.
     */
    @NonNull
    public static PickListItemViewHolder.IPickActionListener getPickActionListener(final Context context, final String draftLeague,
                                                                                   final String collegeLeague,
                                                                                   @Nullable final DraftTrackerViewModel draftTrackerViewModel) {
        return new PickListItemViewHolder.IPickActionListener() {
            @Override
            public void onWarRoom(TeamItem teamItem) {
                if (context == null || teamItem == null || draftTrackerViewModel == null) return;
                String teamAbbr = teamItem.getAbbr();
                TeamWarRoomActivity.launchActivity(context, draftLeague, collegeLeague, teamItem,
                        draftTrackerViewModel.getPicksByTeamAbbr(teamAbbr),
                        draftTrackerViewModel.getTradesByTeamAbbr(teamAbbr),
                        draftTrackerViewModel.getCurrentStateLiveData().getValue(),
                        draftTrackerViewModel.getTopProspectsAvailableList());
            }

            @Override
            public void onProfile(PickItem pickItem) {
                // Picks without a player (not yet made) have no profile to open.
                if (context == null || pickItem == null || pickItem.getPlayer() == null) return;
                String playerId = pickItem.getPlayer().getId();
                if (TextUtils.isEmpty(playerId)) return;
                PlayerProfileActivity.Companion.launchPlayerProfile(context, playerId, pickItem.getSelectedPlayerName(), collegeLeague);
            }

            @Override
            public void onShare(PickItem pickItem, TeamItem teamItem) {
                sharePick(context, pickItem, teamItem, Constants.leagueFromCode(draftLeague));
            }
        };
    }

    /**
     * Shares "team: player, position (round, pick)" with the league's draft link. Does nothing
     * without a context or a picked player.
     */
    static void sharePick(@Nullable Context context, @Nullable PickItem pickItem, @Nullable TeamItem teamItem, int leagueInt) {
        if (context == null || pickItem == null || pickItem.getSelectedPlayerName() == null) return;

        StringBuilder text = new StringBuilder();
        String teamName = teamItem != null ? teamItem.getName() : null;
        if (TextUtils.isEmpty(teamName)) teamName = pickItem.getTeamAbbr();
        if (!TextUtils.isEmpty(teamName)) text.append(teamName).append(": ");
        text.append(pickItem.getSelectedPlayerName());
        if (!TextUtils.isEmpty(pickItem.getSelectedPlayerPos())) text.append(", ").append(pickItem.getSelectedPlayerPos());
        text.append(" (");
        if (!TextUtils.isEmpty(pickItem.getRound())) text.append(pickItem.getRound()).append(", ");
        text.append('#').append(pickItem.getSelectNum()).append(")\n");
        text.append(DraftTradeShareHelperKt.getDraftPickShareUrlByLeagueInt(leagueInt));

        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, text.toString());
        if (sendIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(Intent.createChooser(sendIntent, context.getString(R.string.share)));
        }
    }
}
