/*
 * Turns an OpmStandingsBody into RecyclerView rows, choosing the data by section: 0 shows ranked
 * teams with per-period scores, 1 lists remaining survivor teams and 2 lists eliminated survivor
 * teams with their elimination period. Rows are built once in the constructor into mItems, which
 * onBindViewHolder reads by position to color, fill and divide each row. The section also picks
 * the row layout through getItemViewType. The per-period cells of section 0 are drawn by the view
 * holder through OpmStandingsItemsUtils.
 */
package com.cydevia.fantasy.opm.standings;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.debug.Diagnostics;
import com.cydevia.fantasy.opm.standings.model.OpmStandings;
import com.cydevia.fantasy.opm.standings.model.OpmStandingsBody;
import com.cydevia.fantasy.opm.standings.model.OpmSurvivorTeam;
import com.cydevia.fantasy.opm.standings.model.OpmTeamRanking;
import com.cydevia.utils.Utils;
import com.cysario.sclib.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class OpmStandingsRecyclerAdapter extends RecyclerView.Adapter<OpmStandingsRecyclerAdapter.OpmStandingsViewHolder> {
    private ArrayList<OpmStandingsRow> mItems;
    private String mMyTeamId;
    /**
     * Also compared with PICK_EM_ROW and SURVIVOR_ROW in onBindViewHolder, so those constants
     * double as section numbers 1 and 2.
     */
    private int mSection;
    private OpmStandings mStandings;
    String mPeriod;
    private static final int PICK_EM_ROW = 1;
    private static final int SURVIVOR_ROW = 2;
    private static final String TAG = "OpmStandingsRecyclerAdapter";

		OpmStandingsRecyclerAdapter(OpmStandingsBody standingsBody, String my_team_id, int section) {
        mMyTeamId = my_team_id;
        this.mSection = section;
        mStandings = standingsBody.standings;
        mPeriod = standingsBody.period;
        buildItems();
        notifyDataSetChanged();
    }

    /**
     * Rebuilds mItems from scratch; with null standings the list stays empty rather than null, so
     * getItemCount returns 0. If section is 1 or 2 but survivorStandings is null, the else branch
     * runs and rankings rows are built instead.
     */
    private void buildItems() {
        mItems = new ArrayList<>();

        if(mStandings == null) return;
        List<OpmSurvivorTeam> list = null;
        if(mSection == 1 && mStandings.survivorStandings != null) {
            if(mStandings.survivorStandings.remainingTeams != null) list = mStandings.survivorStandings.remainingTeams;
            if(!Utils.isEmpty(list)) {
                for (OpmSurvivorTeam team : list) { 
                    OpmStandingsRow item = new OpmStandingsRow();
                    item.teamId = team.id;
                    item.name = team.name;
                    mItems.add(item);
                }
            }
        }
        else if(mSection == 2 && mStandings.survivorStandings != null) {
            if(mStandings.survivorStandings.eliminatedTeams != null) list = mStandings.survivorStandings.eliminatedTeams;
            if(!Utils.isEmpty(list)) {
                for (OpmSurvivorTeam team : list) { 
                    OpmStandingsRow item = new OpmStandingsRow();
                    item.teamId = team.id;
                    item.name = team.name;
                    // The elimination period becomes the row's value, which the comparator below
                    // sorts on and which onBindViewHolder shows for section 2.
                    item.value = team.eliminatedPeriod;
                    mItems.add(item);
                }
                Collections.sort(mItems, new EliminatedComparator());
            }
        }
        else {
            if(!Utils.isEmpty(mStandings.rankings)) {
                for(OpmTeamRanking teamRanking : mStandings.rankings) {
                    // Each ranking row receives one score cell per period up to mPeriod.
                    OpmStandingsRow item = OpmStandingsRow.createStandardOpmStandingsRow(teamRanking, mPeriod);
                    mItems.add(item);
                }
            }
        }
    }

    // Sorts by elimination period descending, then by name.
    private class EliminatedComparator implements java.util.Comparator<OpmStandingsRow> {
			@Override
        public int compare(OpmStandingsRow o1, OpmStandingsRow o2) {
            // Values are compared as strings, so the order is lexicographic, and negating
            // compareTo gives the descending direction: "5" sorts before "3".
            if(!o1.value.equals(o2.value)) return (-1) * o1.value.compareTo(o2.value);
            return o1.name.compareTo(o2.name);
        }
    }

	@Override
    public OpmStandingsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        // Section 0 (PICK_EM_ROW) inflates the values layout; sections 1 and 2 inflate
        // list_item_opm_standings.
        if(viewType == SURVIVOR_ROW) v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_opm_standings, parent, false);
        else v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_opm_standings_values, parent, false);

        return new OpmStandingsViewHolder(v);
    }
		
	@Override
    public void onBindViewHolder(OpmStandingsViewHolder holder, int position) {
        try {
            // Guards against a position past the end of mItems; the whole body is wrapped so any
            // failure while binding is logged instead of thrown.
            if (mItems.size() == 0 || mItems.size() <= position) {
                return;
            }

            OpmStandingsRow item = mItems.get(position);
            // A row belongs to the user's team only when a non-empty team id matches exactly; the
            // flag drives both the text color and the row background.
            boolean my_team = !TextUtils.isEmpty(mMyTeamId) && mMyTeamId.equals(item.teamId);
            int color;
            Context context = holder.itemView.getContext();
            if (my_team) {
                color = ContextCompat.getColor(context, R.color.opm_blue_my_team_text_color);
            } else {
                color = ContextCompat.getColor(context, R.color.opm_black);
            }
            holder.playerName.setTextColor(color);
            // Only section 0 rows fill the rank, the year-to-date total and the period cells.
            if (mSection == 0) {
                holder.player_number.setTextColor(color);
                holder.player_number.setText(item.number);
                holder.ytd_value.setTextColor(color);
                holder.ytd_value.setText(item.ytd_value);
                holder.fillValuesItems(item.values, item.winnerOfPeriods, my_team);
            }
            holder.playerName.setText(item.name);

            if (mSection == SURVIVOR_ROW) {
                holder.value.setVisibility(View.VISIBLE);
                holder.value.setTextColor(color);
                holder.value.setText(item.value);
            } else if (mSection == PICK_EM_ROW) {
                // Section 1 hides the value column because remaining teams carry no value, while
                // section 2 shows the elimination period.
                holder.value.setVisibility(View.GONE);
            }

            holder.itemView.setBackgroundResource(my_team ? R.color.opm_blue_my_team_bg : R.color.opm_fill_light1);

            // The top divider shows on every row but the first, and the bottom divider only on the
            // last: with three rows, tops show at positions 1 and 2 and the bottom at position 2.
            holder.top_divider.setVisibility(position > 0 ? View.VISIBLE : View.GONE);
            holder.bottom_divider.setVisibility(mItems.size() - 1 == position ? View.VISIBLE : View.GONE);
        } catch (Exception ex) {
            Diagnostics.e(TAG, ex);
        }
    }
	
	@Override
    public int getItemCount() {
        return mItems != null ? mItems.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type depends only on the section, not on position, so all rows in one adapter
        // share a single view type.
        return (mSection == 0) ? PICK_EM_ROW : SURVIVOR_ROW;
    }

    class OpmStandingsViewHolder extends RecyclerView.ViewHolder{
        TextView player_number;
        TextView playerName;
        TextView value;
        TextView ytd_value;
        LinearLayout values_container;
        View top_divider;
        View bottom_divider;

        OpmStandingsViewHolder(View itemView) {
            super(itemView);

            player_number = itemView.findViewById(R.id.player_number);
            playerName = itemView.findViewById(R.id.player_name);
            value = itemView.findViewById(R.id.value);
            ytd_value = itemView.findViewById(R.id.ytd_value);
            values_container = itemView.findViewById(R.id.values_container);
            top_divider = itemView.findViewById(R.id.top_divider);
            bottom_divider = itemView.findViewById(R.id.bottom_divider);
        }

        /**
         * Clears the container before adding cells so a recycled holder does not keep the previous
         * row's cells. isLargestList is indexed in step with values and must be at least as long.
         * Returns without touching the container when values is empty or the layout has no
         * container.
         */
        private void fillValuesItems(ArrayList<String> values, List<Boolean> isLargestList, boolean myTeam) {
            if(Utils.isEmpty(values) || this.values_container == null) return;
            this.values_container.removeAllViews();
            for(int i = 0; i < values.size(); i++) {
                boolean isLargest = isLargestList.get(i);
                String value = values.get(i);
                TextView textView = OpmStandingsItemsUtils.getValueItemTextView(itemView.getContext(), value, isLargest, myTeam);
                LinearLayout.LayoutParams params = OpmStandingsItemsUtils.getValueItemLayoutParams();
                this.values_container.addView(textView, params);
            }
        }
    }
}
