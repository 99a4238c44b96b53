/*
 * Binds a JSON array of daily stat leaders to list rows: a larger layout with photo and full team
 * name for the top entry, and a compact numbered row for each later entry. getCount and getItem
 * read the array held in players, which setPlayersArray can swap. getItemViewType picks the layout
 * by position. getView then inflates or reuses a row by checking its root id, and fills it from
 * the player's JSON fields. Any exception during binding is logged, and the row is returned as far
 * as it was filled.
 */
package com.handmark.sportcaster.adapters;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.data.ImageLoader;
import com.handmark.data.sports.Team;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.R;
import com.handmark.tweetcaster.data.Kernel;
import com.cydevia.utils.CustomTypefaceTextAppSpan;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.handmark.widget.CircleImageView;

import org.json.JSONArray;
import org.json.JSONObject;

public class DailyLeadersAdapter extends AbsBaseAdapter {

    private final static String TAG = "DailyLeadersAdapter";

    /**
     * View type values are used by the list as indices, so they must stay below the count returned
     * by getViewTypeCount.
     */
    int VIEW_TYPE_FIRST_ITEM = 0;
    int VIEW_TYPE_NORMAL = 1;

    /**
     * getCount treats a null array as an empty list.
     */
    JSONArray players;
    /**
     * Passed to both the cached team lookup and the player photo URL, so it must match the league
     * the players belong to.
     */
    int leagueInt;

    public DailyLeadersAdapter(final int leagueInt, final JSONArray players) {
        Diagnostics.v(TAG, "DailyLeadersAdapter size:" + players.length());
        this.players = players;
        this.leagueInt = leagueInt;
    }

    /**
     * notifyDataSetChanged makes the list re-query getCount and rebind visible rows from the new
     * array.
     */
    public void setPlayersArray(final JSONArray players) {
        this.players = players;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for an out-of-range position or when the array read throws, and getView
        // then skips binding.
        if (position >= 0 && position < getCount()) {
            try {
                return players.get(position);
            } catch (Exception ex) {
                Diagnostics.e(TAG, ex);
            }
        }
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            final Object item = getItem(position);
            if (item != null) {
                if (VIEW_TYPE_FIRST_ITEM == getItemViewType(position)) {
                    // A recycled view is reused only if its root id matches this layout. A simple
                    // row passed in here would lack the first-row child views.
                    if (convertView == null || convertView.getId() != R.id.daily_leaders_adapter_first_row) {
                        convertView = LayoutInflater.from(parent.getContext()).inflate(
                                R.layout.daily_leaders_adapter_first_item, parent, false);
                    }
                } else {
                    if (convertView == null || convertView.getId() != R.id.daily_leaders_adapter_simple_row) {
                        convertView = LayoutInflater.from(parent.getContext()).inflate(
                                R.layout.daily_leaders_adapter_simple_row, parent, false);
                    }
                }
            }

            // When the item is null or not a JSONObject, the convertView passed in is returned
            // unbound, and it may be null.
            if (convertView != null && item instanceof JSONObject) {
                final JSONObject player = (JSONObject) item;
                convertView.setTag(player);

                if (VIEW_TYPE_FIRST_ITEM == getItemViewType(position)) {
                    TextView textView;

                    textView = (TextView) convertView.findViewById(R.id.player_first_name);
                    ThemeHelper.setPrimaryTextColor(textView);
                    textView.setTypeface(Configuration.getProximaNovaSboldFont());
                    textView.setText(player.getString("first_name"));

                    textView = (TextView) convertView.findViewById(R.id.player_last_name);
                    textView.setTypeface(Configuration.getProximaNovaSboldFont());
                    ThemeHelper.setPrimaryTextColor(textView);
                    textView.setText(player.getString("last_name"));

                    textView = (TextView) convertView.findViewById(R.id.player_team_name);
                    textView.setTypeface(Configuration.getProximaNovaRegFont());
                    ThemeHelper.setTertiaryTextColor(textView);
                    // team_id is parsed to an int and looked up in the database cache for this
                    // league. On a cache miss team is null, and the row shows team_abbr.
                    final Team team = Kernel.getDBCacheManager().getTeamByCbsId(Utils.ParseInteger(player.getString("team_id")),
                            leagueInt);
                    // Prefer the full team name when the team is cached, otherwise show the abbreviation
                    String tempStr = player.getString("team_abbr");
                    if (team != null) {
                        final StringBuilder sb = new StringBuilder(team.getCityName());
                        sb.append(' ').append(team.getDisplayName());
                        tempStr = sb.toString();
                    }
                    textView.setText(tempStr);

                    final CircleImageView imageView = (CircleImageView) convertView.findViewById(R.id.player_image);
                    // The placeholder is set before the asynchronous load, so a recycled row does
                    // not keep the previous player's photo while the new one loads.
                    imageView.setImageResource(R.drawable.roster_icon);
                    ImageLoader.displayImage(new CircleImageView.ImageCallback(
                            ImageLoader.getPlayerProfileUrl(leagueInt, player.getString("id")), imageView), imageView);

                    textView = (TextView) convertView.findViewById(R.id.stat_value);
                    ThemeHelper.setPrimaryTextColor(textView);
                    textView.setTypeface(Configuration.getProximaNovaBoldFont());
                    textView.setText(player.getString("stat"));

                } else {
                    TextView textView;

                    textView = (TextView) convertView.findViewById(R.id.row_number);
                    textView.setTypeface(Configuration.getProximaNovaRegFont());
                    ThemeHelper.setTertiaryTextColor(textView);
                    // Position 0 always uses the first-item layout, so numbered rows start at
                    // "2.". For example, position 3 shows "4.".
                    final StringBuilder sb = new StringBuilder(String.valueOf((position + 1)));
                    sb.append('.');
                    textView.setText(sb.toString());

                    textView = (TextView) convertView.findViewById(R.id.player_name);
                    textView.setTypeface(Configuration.getProximaNovaSboldFont());
                    ThemeHelper.setPrimaryTextColor(textView);

                    final SpannableStringBuilder ssb = new SpannableStringBuilder();
                    ssb.append(player.getString("first_name")).append(' ').append(player.getString("last_name")).append("  ");
                    // start marks where the team abbreviation begins, so the spans cover only it.
                    // For "Jane Doe  ABC", start is 10 and the spans cover 10 to 13.
                    int start = ssb.length();
                    ssb.append(player.getString("team_abbr"));
                    ssb.setSpan(new ForegroundColorSpan(ThemeHelper.getColor(3)),
                                start, ssb.length(),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    // Overrides the semibold row typeface with the regular font at 13 dip, for the
                    // abbreviation only.
                    ssb.setSpan(
                            new CustomTypefaceTextAppSpan(Configuration.getProximaNovaRegFont(), Typeface.NORMAL,
                                    Utils.getDIP(13.0), null, null), start, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    textView.setText(ssb);

                    textView = (TextView) convertView.findViewById(R.id.player_stat);
                    textView.setTypeface(Configuration.getProximaNovaSboldFont());
                    ThemeHelper.setPrimaryTextColor(textView);
                    textView.setText(player.getString("stat"));
                }
            }
        } catch (Exception ex) {
            // A missing JSON field throws here, leaving the row partly bound with any earlier
            // values still shown.
            Diagnostics.e(TAG, ex);
        }
        return convertView;
    }

    @Override
    public int getCount() {
        return (players != null) ? players.length() : 0;
    }

    @Override
    public int getItemViewType(final int position) {
        // Only the first position gets the larger layout.
        return (position == 0) ? VIEW_TYPE_FIRST_ITEM : VIEW_TYPE_NORMAL;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover both view type constants.
        return 2;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public String TAG() {
        return TAG;
    }

}
