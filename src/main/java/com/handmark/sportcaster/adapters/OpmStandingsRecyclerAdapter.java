/*
 * Builds the rows for one tab of a standings screen from an OpmStandingsBody. Section 1 lists the
 * remaining survivor teams, section 2 lists the eliminated teams with the period each went out,
 * and any other case lists the ranked teams. Those ranked rows carry a rank, a year-to-date total
 * and one score per period. The section also sets the view type, so section 0 uses the layout with
 * a values strip. The row whose team id matches the user's team is highlighted.
 */
package com.handmark.sportcaster.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydevia.fantasy.OpmStandings;
import com.cydevia.fantasy.OpmStandingsBody;
import com.cydevia.fantasy.OpmSurvivorTeam;
import com.cydevia.fantasy.OpmTeamRanking;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.R;
import com.handmark.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class OpmStandingsRecyclerAdapter extends RecyclerView.Adapter<OpmStandingsRecyclerAdapter.OpmStandingsViewHolder>{

    private static final String TAG = "OpmStandingsRecyclerAdapter";

	/**
	 * View types returned by getItemViewType. Each one picks a layout in onCreateViewHolder.
	 */
	private static final int PICK_EM_ROW = 1;
    private static final int SURVIVOR_ROW = 2;

    private ArrayList<OpmStandingsRow> mItems;

	/**
	 * 0 shows the pick-em rankings, 1 the remaining survivor teams, and 2 the eliminated survivor
	 * teams.
	 */
	private int mSection;
	private String mMyTeamId;
	/**
	 * The current period as a string, passed to OpmStandingsRow to decide how many per-period
	 * values each ranked row gets.
	 */
	public String mPeriod;

	private OpmStandings mStandings;

	/**
	 * standingsBody must not be null because it is dereferenced right away. A null standings
	 * inside it gives an empty list.
	 */
	public OpmStandingsRecyclerAdapter(OpmStandingsBody standingsBody, String myTeamId, int section) {
		mMyTeamId = myTeamId;
		mSection = section;	

		mStandings = standingsBody.standings;
		mPeriod = standingsBody.period;

		buildItems();

		notifyDataSetChanged();
	}

    private void buildItems() {
        
        mItems = new ArrayList<>();
        if (mStandings != null) {
            // When survivorStandings is null, sections 1 and 2 fall through to the rankings branch
            // at the end.
            if (mSection == 1 && mStandings.survivorStandings != null) {
        		// We're dealing with Survivor standings
        		List<OpmSurvivorTeam> teams = null;
                if (mStandings.survivorStandings.remainingTeams != null) {
                    // We want to display the "Remaining" teams
                    teams = mStandings.survivorStandings.remainingTeams;
                }

                if (!Utils.isEmpty(teams)) {
                    for (OpmSurvivorTeam team : teams) {                                                
                        OpmStandingsRow row = new OpmStandingsRow();
                        row.teamId = team.id;
                        row.name = team.name;
                        mItems.add(row);
                    }                    
                }                
            } else if (mSection == 2 && mStandings.survivorStandings != null) {
    			List<OpmSurvivorTeam> teams = null;
                if (mStandings.survivorStandings.eliminatedTeams != null) {
                    // We want to display "Eliminated" teams
                    teams = mStandings.survivorStandings.eliminatedTeams;
                }

                if (!Utils.isEmpty(teams)) {
                    for (OpmSurvivorTeam team : teams) {                                                
                        OpmStandingsRow row = new OpmStandingsRow();
                        row.teamId = team.id;
                        row.name = team.name;
                        // Only eliminated rows set value. onBindViewHolder shows it only in
                        // section 2.
                        row.value = team.eliminatedPeriod;
                        mItems.add(row);                        
                    }
                }
            } else {
                if (!Utils.isEmpty(mStandings.rankings)) {
                    for (OpmTeamRanking teamRanking : mStandings.rankings) {
                    	OpmStandingsRow row = OpmStandingsRow.createStandardOpmStandingsRow(teamRanking, mPeriod);
                    	mItems.add(row);
                    }
                }
            }
        }        
    }

	@Override
    public int getItemViewType(int position) {
        // Depends only on the section, so all rows in one adapter share a single layout.
        return mSection == 0 ? PICK_EM_ROW : SURVIVOR_ROW;
    }

    public class OpmStandingsViewHolder extends RecyclerView.ViewHolder {	
		TextView player_number;
		TextView playerName;
		TextView value;
		TextView ytd_value;
		LinearLayout values_container;
		View top_divider;
		View bottom_divider;

		public OpmStandingsViewHolder(View v) {
			super(v);

			player_number = (TextView) v.findViewById(R.id.player_number);
			playerName = (TextView) v.findViewById(R.id.player_name);
			value = (TextView) v.findViewById(R.id.value);
			ytd_value = (TextView) v.findViewById(R.id.ytd_value);
			values_container = (LinearLayout) v.findViewById(R.id.values_container);
			top_divider = v.findViewById(R.id.top_divider);
			bottom_divider = v.findViewById(R.id.bottom_divider);
		}
		
		/**
		 * The container is emptied before adding cells, so a recycled row never piles up old
		 * cells. An empty list leaves the container as it was. winnerOfPeriods is read at the same
		 * index as values, so it must be at least as long.
		 */
		private void fillValuesItems(ArrayList<String> values, List<Boolean> winnerOfPeriods, boolean my_team) {

			if (!Utils.isEmpty(values) && values_container != null) {
				values_container.removeAllViews();
				for (int i=0; i<values.size(); i++) {
					String value = values.get(i);
					boolean winnerOfPeriod = winnerOfPeriods.get(i);
					TextView textView =  OpmStandingsItemsUtils.getValueItemTextView(itemView.getContext(), value, winnerOfPeriod, my_team);
					
					android.widget.LinearLayout.LayoutParams ll = OpmStandingsItemsUtils.getValueItemLayoutParams(itemView.getContext());
					values_container.addView(textView, ll);
				}
			}
		}
	}

	@Override
	public OpmStandingsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        OpmStandingsViewHolder holder = null;
        // Any view type other than SURVIVOR_ROW falls back to the layout with the values strip.
        switch (viewType) {
            case SURVIVOR_ROW:
                holder = new OpmStandingsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_opm_standings, parent, false));
                break;
            case PICK_EM_ROW:
            default:
                holder = new OpmStandingsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_opm_standings_values, parent, false));
                break;
        }

        return holder; 
	}

	@Override
	public void onBindViewHolder(OpmStandingsViewHolder vh, int position) {

		try {
			if (mItems.size() == 0 || mItems.size() <= position) { // IndexOutOfBoundException safety net
				return;
			}

			final OpmStandingsRow row = mItems.get(position);

			// A row counts as the user's only when a non-empty team id is given and matches the
			// row's id exactly.
			final boolean my_team = !TextUtils.isEmpty(mMyTeamId) && mMyTeamId.equals(row.teamId);
			Context context = vh.itemView.getContext();
			final int name_color = my_team ? ContextCompat.getColor(context, R.color.opm_blue_my_team_text_color) : ContextCompat.getColor(context, R.color.opm_black);

			vh.playerName.setTextColor(name_color);
			// Only ranked rows fill the number, the year-to-date total and the period cells.
			if (mSection == 0) {
				vh.player_number.setTextColor(name_color);
				vh.player_number.setText(row.number);
	
				vh.ytd_value.setTextColor(name_color);
				vh.ytd_value.setText(row.ytd_value);	
	
				vh.fillValuesItems(row.values, row.winnerOfPeriods, my_team);
			}

			vh.playerName.setText(row.name);

			// Section 2 shows the eliminated period. Section 1 hides the value view, and section 0
			// leaves it as the layout set it.
			if (mSection == 2) {
				vh.value.setVisibility(View.VISIBLE);
				vh.value.setTextColor(name_color);
				vh.value.setText(row.value);
			} else if (mSection == 1) {
				vh.value.setVisibility(View.GONE);
			}
			
			// Set on every bind so a recycled row loses the highlight once it shows another team.
			vh.itemView.setBackgroundResource(my_team ? R.color.opm_blue_my_team_bg : R.color.opm_fill_light1);

			// The first row has no top divider and only the last row gets a bottom one. For
			// example, with three rows, row 0 shows neither, row 1 shows the top, and row 2 shows
			// both.
			vh.top_divider.setVisibility(position > 0 ? View.VISIBLE : View.GONE);
			vh.bottom_divider.setVisibility(mItems.size()-1 == position ? View.VISIBLE : View.GONE);	
		} catch (Exception e) {
			Diagnostics.e(TAG, e);
		}
	}

	@Override
	public int getItemCount() {
		return mItems != null ? mItems.size() : 0;
	}

}
