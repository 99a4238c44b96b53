/*
 * Binds one player's row of a stats table: a name label, up to five right-aligned stat values, and
 * top and bottom dividers whose left inset is chosen per row. The same StatGroupRV is the click
 * listener for its row. When the group has a Player, bindToHolder stores that Player as a view
 * tag, and onClick reads the tag back to open the PlayerProfile screen. Callers inflate with
 * createViewForHolder, wrap with generateHolder, and then bind. Every bind sets or clears all
 * per-row state, so a holder carries nothing over from an earlier bind.
 */
package com.handmark.sportcaster.ui.gametracker;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.sports.Player;
import com.handmark.data.sports.SportsStat;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.PlayerProfile;
import com.handmark.sportcaster.R;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;

public class StatGroupRV implements View.OnClickListener {
    private static final String TAG = "StatGroupRV";

    Player.StatGroup mStatGroup;
    /**
     * Number of stat columns to show. bindToHolder overwrites this field with the value clamped to
     * the holder's column count, so the clamped value persists after the first bind.
     */
    int maxStats;
    boolean topDivFullWidth;
    boolean bottomDivFullWidth;
    int mLeagueInt;

    public StatGroupRV(Player.StatGroup group, int leagueInt, int maxStats, boolean topDivFullWidth, boolean bottomDivFullWidth) {
        mStatGroup = group;
        mLeagueInt = leagueInt;
        this.maxStats = maxStats;
        this.topDivFullWidth = topDivFullWidth;
        this.bottomDivFullWidth = bottomDivFullWidth;
    }

    public void bindToHolder(ViewHolder holder) {
        maxStats = Math.min(holder.cols.length, maxStats);

        // Below a 600dp smallest width, the name is shortened to the first initial plus the last
        // name. A multi-character initial such as "Ab" is cut to its first character, giving "A. "
        // plus the last name. An empty initial falls back to the full player name.
        if (Configuration.getSwDp() < 600) {
            String value = mStatGroup.getFirstInitial();
            if (value.length() > 0) {
                if (value.length() == 1) {
                    holder.label.setText(value + ". " + mStatGroup.getLastName());
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append(value.charAt(0));
                    sb.append(". ");
                    sb.append(mStatGroup.getLastName());
                    holder.label.setText(sb);
                }
            } else {
                holder.label.setText(mStatGroup.getPlayerName());
            }
        } else {
            holder.label.setText(mStatGroup.getPlayerName());
        }

        final int totalCols = holder.cols.length;
        // Values are right-aligned like the header. For example, with maxStats 3, columns 0 and 1
        // are hidden and columns 2 to 4 show stats 0 to 2. If the group has only 2 stats, column 4
        // shows a dash instead. statIndex does not advance in the dash branch, so every remaining
        // visible column after the stats run out also shows a dash.
        final int columnsToSkip = totalCols - maxStats;
        int statIndex = 0;
        for (int i = 0; i < totalCols; i++) {
            if (i < columnsToSkip || statIndex >= maxStats) {
                holder.cols[i].setVisibility(View.GONE);
            } else {
                if (statIndex < mStatGroup.stats.size()) {
                    final SportsStat stat = mStatGroup.stats.get(statIndex);
                    holder.cols[i].setText(stat.value);
                    statIndex++;
                } else {
                    holder.cols[i].setText("–");
                }
                holder.cols[i].setVisibility(View.VISIBLE);
            }
        }

        // update onclick for specific items which link to profile
        Player p = mStatGroup.getPlayer();
        // Rows with a Player get a selector background, this object as listener, and the Player as
        // a tag for onClick. Otherwise the listener, clickability and tag are all cleared, so a
        // reused holder keeps no earlier row's click target.
        if (p != null) {
            ThemeHelper.setSelectorBackground(holder.root);
            holder.root.setOnClickListener(this);
            holder.root.setTag(R.id.player_name, p);
        } else {
            holder.root.setOnClickListener(null);
            holder.root.setClickable(false);
            holder.root.setTag(R.id.player_name, null);
        }

        // The layout params are cast to RelativeLayout.LayoutParams, so the dividers must sit in a
        // RelativeLayout. A full-width divider has left margin 0; otherwise the margin is 16dp
        // converted through Utils.getDIP. setLayoutParams is called only when the margin actually
        // changes.
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) holder.topDiv.getLayoutParams();
        if (topDivFullWidth && rlp.leftMargin != 0) {
            rlp.leftMargin = 0;
            holder.topDiv.setLayoutParams(rlp);
        } else if (!topDivFullWidth && rlp.leftMargin == 0) {
            rlp.leftMargin = Utils.getDIP(16.0);
            holder.topDiv.setLayoutParams(rlp);
        }
        rlp = (RelativeLayout.LayoutParams) holder.bottomDiv.getLayoutParams();
        if (bottomDivFullWidth && rlp.leftMargin != 0) {
            rlp.leftMargin = 0;
            holder.bottomDiv.setLayoutParams(rlp);
        } else if (!bottomDivFullWidth && rlp.leftMargin == 0) {
            rlp.leftMargin = Utils.getDIP(16.0);
            holder.bottomDiv.setLayoutParams(rlp);
        }
    }

    @Override
    public void onClick(View v) {
        // The tag is set only in bindToHolder; a null or non-Player tag does nothing. The team id
        // tries "team-id" and then "team-idref", and the player id tries "cbs-id" and then
        // getID(). If either id ends up empty, the error is logged and no screen opens. The length
        // calls expect getPropertyValue to return a string, not null.
        Object t = v.getTag(R.id.player_name);
        if (t instanceof Player) {
            final Player p = (Player) t;
            String teamId = p.getPropertyValue("team-id");
            if (teamId.length() == 0) {
                teamId = p.getPropertyValue("team-idref");
            }
            String playerId = p.getPropertyValue("cbs-id");
            if (playerId.length() == 0) {
                playerId = p.getID();
            }

            if (teamId.length() == 0 || playerId.length() == 0) {
                Diagnostics.e(TAG, "mOnClickListener.onClick(), missing player id or team id");
                return;
            }
            final Intent i = new Intent(v.getContext(), PlayerProfile.class);

            i.putExtra("player_id", playerId);
            i.putExtra("team-idref", teamId);
            i.putExtra("screen_name", p.getScreenName());
            i.putExtra("league", Constants.leagueDescFromId(mLeagueInt));

            // The Player is passed as a Parcelable wrapped in a Bundle under "player", next to the
            // plain string extras.
            Bundle data = new Bundle();
            data.putParcelable("player", p);
            i.putExtra("player", data);

            v.getContext().startActivity(i);
        }
    }

    public static View createViewForHolder(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.playerstats_item_5_v2, parent, false);
    }

    public static Object generateHolder(View v) {
        return new ViewHolder(v);
    }

    public static class ViewHolder {
        View root;
        View topDiv;
        View bottomDiv;
        TextView label;
        TextView[] cols = new TextView[5];

        /**
         * Divider and text colors are applied once here from ThemeHelper, which bindToHolder never
         * changes.
         */
        ViewHolder(View v) {
            root = v;
            topDiv = v.findViewById(R.id.top_stroke);
            bottomDiv = v.findViewById(R.id.bottom_stroke);
            ThemeHelper.setSingleStrokeBackgroundColor(topDiv);
            ThemeHelper.setSingleStrokeBackgroundColor(bottomDiv);
            label = (TextView) v.findViewById(R.id.text);
            cols[0] = (TextView) v.findViewById(R.id.first);
            cols[1] = (TextView) v.findViewById(R.id.second);
            cols[2] = (TextView) v.findViewById(R.id.third);
            cols[3] = (TextView) v.findViewById(R.id.fourth);
            cols[4] = (TextView) v.findViewById(R.id.fifth);

            ThemeHelper.setSecondaryTextColor(label);
            for (int i = 0; i < cols.length; ++i) {
                ThemeHelper.setSecondaryTextColor(cols[i]);
            }
        }
    };
}
