/*
 * Shows team search results read from a database Cursor. setCursor swaps in a new cursor, closes
 * the old one and caches the column positions for _id, league, cbs_abb and full_name. Each bind
 * moves the cursor to the row, parses the league column to an int and passes the values to the
 * holder. The holder fills in the logo, name, league label and selection icon, and keeps league
 * and teamId for click handling through the row's tag.
 */
package com.handmark.sportcaster.ui.onboarding;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.data.Constants;
import com.handmark.data.ImageLoader;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.R;
import com.handmark.utils.ImageCallback;
import com.handmark.utils.TeamHelper;
import com.handmark.utils.Utils;

public class SearchTeamAdapter extends RecyclerView.Adapter<SearchTeamAdapter.SearchTeamHolder> {

	private static final String TAG = "SearchTeamAdapter";

	Cursor cursor;
	View.OnClickListener clickListener;
	SelectedTeamProvider selectedTeamProvider;

	public SearchTeamAdapter(View.OnClickListener cellClickListener, SelectedTeamProvider selectedTeamProvider) {
		super();

		this.clickListener = cellClickListener;
		this.selectedTeamProvider = selectedTeamProvider;

	}

	/**
	 * The adapter owns its cursor: replacing it closes the previous one. Column positions are
	 * looked up by name each time, and getColumnIndex returns -1 for a column the cursor lacks.
	 */
	public void setCursor(Cursor cursor){
		if (this.cursor != null){
			this.cursor.close();
		}

		this.cursor = cursor;

		this.notifyDataSetChanged();

		columnIndexId = this.cursor.getColumnIndex("_id");
		columnIndexLeagueInt = this.cursor.getColumnIndex("league");
		columnIndexCbsAbbr = this.cursor.getColumnIndex("cbs_abb");
		columnIndexFullName = this.cursor.getColumnIndex("full_name");
	}

	/**
	 * Valid only for the cursor most recently given to setCursor.
	 */
	int columnIndexId;
	int columnIndexLeagueInt;
	int columnIndexCbsAbbr;
	int columnIndexFullName;

	@Override
	public final int getItemViewType(int position) {
		int type = 0;

		return type;
	}

	@Override
	public int getItemCount() {
		// With no cursor the list is empty.
		return (cursor != null ? cursor.getCount() : 0);
	}


	@Override
	public void onBindViewHolder(SearchTeamHolder holder, int position) {
		try {

			// Skips a closed cursor or a position past its end, so a stale bind leaves the row as
			// it was.
			if (cursor != null && !cursor.isClosed() && position < cursor.getCount()) {
				cursor.moveToPosition(position);
				// The league column is read as text and parsed to an int before binding.
				holder.bind(Utils.ParseInteger(this.cursor.getString(columnIndexLeagueInt)), cursor.getString(columnIndexId), cursor.getString(columnIndexCbsAbbr), cursor.getString(columnIndexFullName));

				holder.root.setOnClickListener(clickListener);
				// The tag gives the click listener the holder's public league and teamId.
				holder.root.setTag(holder);
			}

		}
		catch(Exception ignored) {
			Diagnostics.e(TAG, ignored);
		}
	}



	@Override
	public SearchTeamHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

		return new SearchTeamHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.search_team_result, viewGroup, false));

	}


	public class SearchTeamHolder extends RecyclerView.ViewHolder {

		View root;
		Context context;
		ImageView logo;
		ImageView rowStateImage;
		TextView topName;
		TextView bottomName;

		public String league;
		public String teamId;



		public SearchTeamHolder(View itemView) {
			super(itemView);
			root = itemView;
			context = itemView.getContext();

			logo = (ImageView) itemView.findViewById(R.id.logo);
			rowStateImage = (ImageView) itemView.findViewById(R.id.row_state_image);
			topName = (TextView) itemView.findViewById(R.id.top_name);
			bottomName = (TextView) itemView.findViewById(R.id.bottom_name);
		}


		/**
		 * The league string comes from the numeric id, and the logo URL and label are built from
		 * that string.
		 */
		public void bind(int leagueInt, String teamId, String cbsAbbr, String fullName) {
			this.league = Constants.leagueDescFromId(leagueInt);
			this.teamId = teamId;

			String imageUrl = TeamHelper.getTeamLogoUrl(context, league, teamId, cbsAbbr, 90, "dark");
			if (imageUrl.length() > 0) {
				ImageLoader.displayLogo(new ImageCallback(imageUrl, logo, R.drawable.nologo_90), logo, league);
			} else {
				// With no logo URL, the league's overview icon is shown instead.
				logo.setImageResource(Constants.leagueOverviewIconFromCode(league));
			}

			topName.setText(fullName);

			if (leagueInt == 1){
				bottomName.setText("NCAA Football");
			} else if (leagueInt == 5){
				bottomName.setText("NCAA Basketball");
			} else {
				bottomName.setText(league.toUpperCase());
			}

			if (selectedTeamProvider != null) {
				// Selection here is checked by team id string, not by a team object.
				rowStateImage.setImageResource(selectedTeamProvider.isTeamSelected(teamId) ? R.drawable.fav_team_search : R.drawable.add_team_local);
			}
		}

	}

}
