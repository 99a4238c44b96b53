/*
 * Fills one player stat row. The first TextView in content_layout becomes the row label, and the
 * remaining TextViews become stat columns, filled in order from the group's stats. Groups whose
 * player has sport code 3 take a separate path, which builds a spanned label from lineup code,
 * shortened name and position, reformats some values and shrinks text on narrow screens. Rows with
 * a player get a selector background, the given click listener and the player as tag; rows without
 * one have their listener removed.
 */
package com.cydevia.eventdetails.v1.ui.viewholders;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.data.Configuration;
import com.cydevia.data.sports.Player;
import com.cydevia.data.sports.Player.StatGroup;
import com.cydevia.data.sports.SportsStat;
import com.cydevia.utils.CustomTypefaceTextAppSpan;
import com.cydevia.utils.ThemeHelper;
import com.cydevia.utils.Utils;
import com.cysario.sclib.R;

import java.util.ArrayList;
import java.util.List;

public class PlayerStatGroupBaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Taken from the first TextView child, and stays null if content_layout has none.
     */
    private TextView rowLabel;
    private List<TextView> statColumns;

    /**
     * Only direct TextView children are collected, in child order, so their order in the layout is
     * the order in which stats appear.
     */
    PlayerStatGroupBaseViewHolder(@NonNull View itemView) {
        super(itemView);

        ViewGroup statContentLayout = itemView.findViewById(R.id.content_layout);
        statColumns = new ArrayList<>();
        for (int i = 0; i < statContentLayout.getChildCount(); i++) {
            if (statContentLayout.getChildAt(i) instanceof TextView) {
                TextView statColumn = (TextView) statContentLayout.getChildAt(i);
                ThemeHelper.setSecondaryTextColor(statColumn);
                statColumns.add(statColumn);
            }
        }

        if (statColumns.size() > 0) {
            rowLabel = statColumns.remove(0);
            rowLabel.setTypeface(Configuration.getProximaNovaBoldFont());
        }

        ThemeHelper.setTopStrokeBackgroundColor(itemView.findViewById(R.id.top_stroke));
        ThemeHelper.setBottomStrokeBackgroundColor(itemView.findViewById(R.id.bottom_stroke));
    }

    /**
     * Runs on every rebind, so each column is either set or cleared and the listener is either set
     * or removed.
     */
    public void bind(StatGroup statGroup, View.OnClickListener onClickListener) {
        if (statGroup.getPlayer() != null && statGroup.getPlayer().getSportCode() == 3) {
            bindBaseball(statGroup, onClickListener);
            return;
        }
        rowLabel.setText(getRowLabel(statGroup));

        // Column i shows stats[i]; extra columns are blanked and extra stats are dropped, e.g. 5
        // columns and 3 stats leave the last two columns empty.
        for (int i = 0; i < statColumns.size(); i++) {
            TextView statColumn = statColumns.get(i);
            if (statGroup.stats.size() > i) {
                statColumn.setText(statGroup.stats.get(i).value);
            } else {
                statColumn.setText("");
            }
        }

        Player player = statGroup.getPlayer();
        if (player != null) {
            ThemeHelper.setSelectorBackground(itemView);
            itemView.setOnClickListener(onClickListener);
        } else {
            itemView.setOnClickListener(null);
        }
        // The tag is the player or null, and the passed listener can read it to find the tapped
        // player.
        itemView.setTag(player);
    }

    private void bindBaseball(StatGroup statGroup, View.OnClickListener onClickListener) {
        bindBaseBallRowLabel(statGroup, rowLabel);

        for (int i = 0; i < statColumns.size(); i++) {
            TextView statColumn = statColumns.get(i);
            if (statGroup.stats.size() > i) {
                SportsStat stat = statGroup.stats.get(i);
                ThemeHelper.setTertiaryTextColor(statColumns.get(i));

                String value = stat.value;
                boolean isRateStat = false;
                // Keys 20 and 34 get the wider column on narrow screens.
                if (stat.key == 20 || stat.key == 34) {
                    isRateStat = true;
                }
                // For key 20, a leading zero is stripped and a bare zero is padded, e.g. "0.275"
                // becomes ".275" and "0" becomes ".000".
                if (stat.key == 20) {
                    if (value.startsWith("0.")) {
                        value = value.substring(1);
                    } else if ("0".equals(value)) {
                        value = ".000";
                    }
                }
                // Below 360dp width, the text drops to 12dip and the column width is set to 32dp
                // for the two rate keys or 24dp for the rest.
                if (Configuration.getWidthDp() < 360) {
                    statColumn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                    statColumn.getLayoutParams().width = Utils.getDIP(isRateStat ? 32 : 24);
                }
                statColumn.setText(value);
            } else {
                statColumn.setText("");
            }
        }

        Player player = statGroup.getPlayer();
        if (player != null) {
            ThemeHelper.setSelectorBackground(itemView);
            itemView.setOnClickListener(onClickListener);
        } else {
            itemView.setOnClickListener(null);
        }
        itemView.setTag(player);
    }

    private void bindBaseBallRowLabel(StatGroup statGroup, TextView playername) {
        ThemeHelper.setPrimaryTextColor(playername);
        playername.setTypeface(Configuration.getProximaNovaSboldFont());
        SpannableStringBuilder sb = new SpannableStringBuilder();
        Player player = statGroup.getPlayer();

        if (player != null) {
            String lineupCode = player.getPropertyValue("lineup-code");
            // A non-empty lineup-code is prefixed with a hyphen, e.g. code 2 gives "2-".
            if (lineupCode.length() > 0) {
                sb.append(lineupCode);
                sb.append('-');
            }
        }

        // Below 600dp the name becomes first initial plus last name, e.g. first name Alex and last
        // name Reed give "A Reed"; if the first name is empty, the full player name is used.
        if (Configuration.getWidthDp() < 600) {
            String fullName = statGroup.getFirstName();
            if (fullName.length() > 0) {
                sb.append(fullName.charAt(0)); // get the first letter of the first name
                sb.append(' ');
                sb.append(statGroup.getLastName());
            } else {
                sb.append(statGroup.getPlayerName());
            }
            if (Configuration.getWidthDp() < 360) {
                playername.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            }
        } else {
            sb.append(statGroup.getPlayerName());
        }

        if (null != player) {
            String lineupSlot = player.getPropertyValue("lineup-slot");
            int defaultPaddingLeft = Utils.getDIP(8.0);
            // Key 1 rows whose lineup-slot has a nonzero number after its first character get a
            // deeper indent: 30dp on tablet layouts, 20dp otherwise. All other rows get 8dp.
            // Example: slot "12" parses "2" and is indented, while slot "1" has length 1 and gets
            // 8dp.
            playername.setPadding(statGroup.key == 1 && (lineupSlot.length() > 1 ? Utils.ParseInteger(lineupSlot.substring(1)) : 0) != 0 ? (Configuration.isTabletLayout() ? Utils.getDIP(30.0) : Utils.getDIP(20.0)) : defaultPaddingLeft, 0, 0, 0);

            String position = player.getPropertyValue("position");
            // The position is appended after a space in a smaller grey span, except when the group
            // key is 2.
            if (position.length() > 0 && statGroup.key != 2) {
                sb.append(' ');
                int temp = sb.length();
                sb.append(position);
                sb.setSpan(new CustomTypefaceTextAppSpan(Configuration.getProximaNovaSboldFont(), 0,
                        Utils.getDIP(12.0), Color.rgb(0x7a, 0x76, 0x7a), null), temp, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        playername.setText(sb);
    }

    /**
     * A first name equal to TOTALS, in any case, is returned as is. Below a screen width of 500, a
     * non-empty first name gives initial plus last name; otherwise the full player name is
     * returned.
     */
    private String getRowLabel(StatGroup statGroup) {
        String label = statGroup.getFirstName();
        if (label.equalsIgnoreCase("TOTALS")) {
            return label;
        }
        if(Configuration.getScreenWidth() < 500 && !label.isEmpty()){
            return label.charAt(0) + " " + statGroup.getLastName();
        }
        return statGroup.getPlayerName();
    }

}
