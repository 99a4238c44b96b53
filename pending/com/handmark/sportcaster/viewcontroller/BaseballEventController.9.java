package com.handmark.sportcaster.viewcontroller;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.handmark.data.Configuration;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.adapters.EventActionsAdapter;
import com.handmark.utils.ThemeHelper;

public class BaseballEventController extends EventController {

	private static final String TAG = "BaseballEventController";

	class InningHalfHeader {

		String team_name;
		String inning_half;

		public InningHalfHeader(String team_name, String inning_half) {
			// Upper-casing lets the "TOP" check in getView ignore case. A null name or half throws
			// here.
			this.team_name = team_name.toUpperCase();
			this.inning_half = inning_half.toUpperCase();
		}
	}

	class BasballActionsAdapter extends EventActionsAdapter {

		public BasballActionsAdapter(int mobile_tab_index) {
			// Any failure reading the teams is logged and swallowed. Fields assigned before the
			// failure keep their values, and the rest keep their defaults.
			try {
				awayTeamId = mAwayTeam.getPropertyValue("cbs-id");
				homeTeamId = mHomeTeam.getPropertyValue("cbs-id");
				awayColorInt = mAwayColorInt;
				homeColorInt = mHomeColorInt;
				tabIndex = mobile_tab_index;
			} catch (Exception e) {
				Diagnostics.e(TAG, e);
			}
		}

		@Override
		protected EventController getController() {
			return BaseballEventController.this;
		}

		@Override
		public String TAG() {
			return "BasballActionsAdapter";
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = null;
			Object item = null;
			final Context context = parent.getContext();
			// Items that are none of the baseball types below are rendered by the base adapter.
			item = getItem(position);

			if (item instanceof CurrentPitcher) {

				CurrentPitcher pitcher = (CurrentPitcher) item;

				// A recycled row is reused only if its id matches this layout; rows left over from
				// other item types are inflated again.
				if (convertView != null
						&& convertView.getId() == R.id.mlb_pbp_pitcher_item) {
					row = convertView;
				} else {

					row = LayoutInflater.from(context).inflate(
							R.layout.mlb_pbp_pitcher_item, parent, false);

					// The team colors are set only when the row is inflated. A reused row keeps
					// the colors it got then, and they are the same for this adapter.
					row.findViewById(R.id.away_stroke).setBackgroundColor(
							awayColorInt);

					row.findViewById(R.id.home_stroke).setBackgroundColor(
							homeColorInt);
				}

				TextView playerName = (TextView) row.findViewById(R.id.name);
				playerName.setText(pitcher.getName());

				ThemeHelper.setTopStrokeBackgroundColor(row
						.findViewById(R.id.top_stroke));
				ThemeHelper.setBottomStrokeBackgroundColor(row
						.findViewById(R.id.bottom_stroke));
				ThemeHelper.setPrimaryTextColor(playerName);

				// the pitcher belongs to the team not batting, so the bar is on the other side
				if (pitcher.isInningTop()) {
					row.findViewById(R.id.away_stroke).setVisibility(View.INVISIBLE);
					row.findViewById(R.id.home_stroke).setVisibility(View.VISIBLE);
				} else {
					row.findViewById(R.id.away_stroke).setVisibility(View.VISIBLE);
					row.findViewById(R.id.home_stroke).setVisibility(View.INVISIBLE);
				}

			} else if (item instanceof Substitution) {

				Substitution subst = (Substitution) item;

				if (convertView != null
						&& convertView.getId() == R.id.mlb_pbp_pitcher_item) {
					row = convertView;
				} else {

					row = LayoutInflater.from(context).inflate(
							R.layout.mlb_pbp_pitcher_item, parent, false);

					row.findViewById(R.id.away_stroke).setBackgroundColor(
							awayColorInt);

					row.findViewById(R.id.home_stroke).setBackgroundColor(
							homeColorInt);
				}

				TextView playerName = (TextView) row.findViewById(R.id.name);
				playerName.setText(subst.getName());

				ThemeHelper.setTopStrokeBackgroundColor(row
						.findViewById(R.id.top_stroke));
				ThemeHelper.setBottomStrokeBackgroundColor(row
						.findViewById(R.id.bottom_stroke));
				ThemeHelper.setPrimaryTextColor(playerName);

				String home_id = mHomeTeam.getPropertyValue("cbs-id");

				// Only an exact match on the home id marks the home side; any other team id is
				// drawn on the away side.
				if (subst.getTeamId().equals(home_id)) {
					row.findViewById(R.id.away_stroke).setVisibility(View.INVISIBLE);
					row.findViewById(R.id.home_stroke).setVisibility(View.VISIBLE);
				} else {
					row.findViewById(R.id.away_stroke).setVisibility(View.VISIBLE);
					row.findViewById(R.id.home_stroke).setVisibility(View.INVISIBLE);
				}

			} else if (item instanceof PlayerAtBat) {

				PlayerAtBat atbat = (PlayerAtBat) item;

				if (convertView != null
						&& convertView.getId() == R.id.mlb_pbp_all_item) {
					row = convertView;
				} else {
					row = LayoutInflater.from(context).inflate(
							R.layout.mlb_pbp_all_item, parent, false);

					row.findViewById(R.id.away_stroke).setBackgroundColor(
							awayColorInt);

					row.findViewById(R.id.home_stroke).setBackgroundColor(
							homeColorInt);
				}

				TextView order = (TextView) row.findViewById(R.id.order);
				order.setText(atbat.getOrder());

				TextView playerName = (TextView) row.findViewById(R.id.name);
				playerName.setText(atbat.getHitterName());

				TextView comment = (TextView) row.findViewById(R.id.comment);
				comment.setText(atbat.getDescription());

				ThemeHelper.setTopStrokeBackgroundColor(row
						.findViewById(R.id.top_stroke));
				ThemeHelper.setBottomStrokeBackgroundColor(row
						.findViewById(R.id.bottom_stroke));

				ThemeHelper.setPrimaryTextColor(order);
				ThemeHelper.setPrimaryTextColor(playerName);
				ThemeHelper.setTertiaryTextColor(comment);

				// The batter belongs to the team at bat: away in the top half, home in the bottom,
				// the opposite of the pitcher row.
				if (atbat.isInningTop()) {
					row.findViewById(R.id.away_stroke).setVisibility(View.VISIBLE);
					row.findViewById(R.id.home_stroke).setVisibility(View.INVISIBLE);
				} else {
					row.findViewById(R.id.away_stroke).setVisibility(View.INVISIBLE);
					row.findViewById(R.id.home_stroke).setVisibility(View.VISIBLE);
				}

			} else if (item instanceof InningHalfHeader) {

				if (convertView == null
						|| convertView.getId() != R.id.nfl_pbp_drive_item) {
					// Fonts are applied only on inflation, and reused rows keep them. This reuses
					// the football drive layout for baseball half-innings.
					row = LayoutInflater.from(context).inflate(
							R.layout.nfl_pbp_drive_item, parent, false);

					((TextView) row.findViewById(R.id.away_city))
							.setTypeface(Configuration.getProximaNovaBoldFont());

					((TextView) row.findViewById(R.id.home_city))
							.setTypeface(Configuration.getProximaNovaBoldFont());

					((TextView) row.findViewById(R.id.home_desc))
							.setTypeface(Configuration.getProximaNovaRegFont());

					((TextView) row.findViewById(R.id.away_desc))
							.setTypeface(Configuration.getProximaNovaRegFont());
				} else
					row = convertView;

				InningHalfHeader header = (InningHalfHeader) item;

				// Both values were upper-cased in the constructor, so this matches "top" in any
				// case. Any other value, including an empty one, is drawn as the home half.
				if (header.inning_half.equals("TOP")) {
					// Both containers are set every time because a recycled row may have shown the
					// other half.
					row.findViewById(R.id.away_container).setVisibility(
							View.VISIBLE);
					row.findViewById(R.id.home_container)
							.setVisibility(View.GONE);

					row.setBackgroundColor(awayColorInt);

					TextView tv = ((TextView) row.findViewById(R.id.away_city));
					// Light text is drawn over the team-colored row background.
					tv.setTextColor(Color.rgb(242, 242, 242));
					tv.setText(header.team_name);

					tv = ((TextView) row.findViewById(R.id.away_desc));
					tv.setTextColor(Color.rgb(242, 242, 242));
					tv.setText(header.inning_half);

				} else {
					row.findViewById(R.id.away_container).setVisibility(
							View.GONE);
					row.findViewById(R.id.home_container).setVisibility(
							View.VISIBLE);

					row.setBackgroundColor(homeColorInt);

					TextView tv = ((TextView) row.findViewById(R.id.home_city));
					tv.setTextColor(Color.rgb(242, 242, 242));
					tv.setText(header.team_name);

					tv = ((TextView) row.findViewById(R.id.home_desc));
					tv.setTextColor(Color.rgb(242, 242, 242));
					tv.setText(header.inning_half);
				}

			} else if (item instanceof EndOfInning) {

				if (convertView != null
						&& convertView.getId() == R.id.nfl_pbp_drive_complete) {
					row = convertView;
				} else {
					row = LayoutInflater.from(context).inflate(
							R.layout.nfl_pbp_drive_complete, parent, false);
				}

				EndOfInning inning = (EndOfInning) item;

				TextView tv_status = (TextView) row
						.findViewById(R.id.drive_status);
				ThemeHelper.setPrimaryTextColor(tv_status);
				tv_status.setText("End of Inning");

				StringBuilder sb = new StringBuilder();

				String team1 = inning.getScoreTeam();
				String team2 = inning.getScoreTeamOpposing();

				if (inning.isInningTop()) {
					// The score always reads away first, then home. In the top half team1 belongs
					// to the away team, otherwise to home; with away "NYY", home "BOS", top half,
					// team1 "3" and team2 "1", this gives "NYY 3, BOS 1".
					sb.append(mAwayTeam.getAbbreviatedName())
							.append(' ')
							.append(team1)
							.append(", ")
							.append(mHomeTeam.getAbbreviatedName())
							.append(' ')
							.append(team2);
				} else {
					sb.append(mAwayTeam.getAbbreviatedName())
							.append(' ')
							.append(team2)
							.append(", ")
							.append(mHomeTeam.getAbbreviatedName())
							.append(' ')
							.append(team1);
				}

				TextView tv_score = (TextView) row
						.findViewById(R.id.drive_score);
				ThemeHelper.setPrimaryTextColor(tv_score);
				tv_score.setText(sb.toString());

				TextView tv_desc = (TextView) row.findViewById(R.id.drive_desc);
				ThemeHelper.setTertiaryTextColor(tv_desc);
				tv_desc.setText(inning.getComment());

			} else
				row = super.getView(position, convertView, parent);

			return row;
		}
	}
}
