/*
 * Renders PGA tournament panes for the tablet scores grid, using its own item layout. layoutPga
 * reads the cursor's current row, sizes the event name to the pane width, and then branches on the
 * row's type column. Each branch sets status text, colors and a background, and shows either a
 * leader row or a results table. clearPane caches child views in a ViewHolder stored on the view's
 * tag and re-attaches the click listeners. populateResultsContainer builds a header and eight
 * player rows once per container, then refills them on every call.
 */
package com.handmark.sportcaster.adapters;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.data.EventsCache;
import com.handmark.data.sports.Player;
import com.handmark.data.sports.SportsEvent;
import com.handmark.data.sports.SportsRank;
import com.handmark.data.sports.pga.PgaPlayer;
import com.handmark.data.sports.pga.PgaRound;
import com.handmark.debug.Diagnostics;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.cysario.sclib.R;

public class TabletPgaScheduleAdapter extends TabletScoresAdapter {

	public TabletPgaScheduleAdapter(Cursor cursor, int columns_count,
			String league, OmnitureData omnitureData) {
		super(cursor, columns_count, league, omnitureData);
	}

	@Override
	protected int getItemLayoutId() {
		// clearPane looks up event_status, event_name, event_site and the leader views by id, so
		// this layout must contain each of them.
		return R.layout.pga_sched_list_item_joined;
	}

	@Override
	protected void layoutPga(ViewHolder vh, View view) {

		long date = cursor.getLong(columnLocalDate);
		int eventstatus = cursor.getInt(columnEventStatus);

		// A columns_count of -1 means the count follows orientation: 2 columns in portrait, 3 in
		// landscape.
		int columns = columns_count;
		if (columns == -1) {
			if (mIsPortrait) {
				columns = 2;
			}
			else {
				columns = 3;
			}
		}
		
		// Event-name text sizes in dip; extra-large devices use 20 and 24 instead of 18 and 20.
		int smallSize = 18;
		int largeSize = 20;
		
		if (mIsXLargeDevice) {
			smallSize = 20;
			largeSize = 24;
		}

		int parentwidth = mParent.getWidth();			
		// Example: with a 1200px parent, 3 columns, getDIP(8)=16 and getDIP(16)=32, the pane is
		// 400-48=352 and the text width is 320.
		int panewidth = (parentwidth / columns) - (Utils.getDIP(8) * columns);
		int tvwidth = panewidth - Utils.getDIP(16);

		vh.event_desc.setVisibility(View.GONE);
		
		String event_name = cursor.getString(columnEventName).toUpperCase();
		
		// The large size must be set before measuring, because the StaticLayout below uses this
		// view's paint; it also undoes a shrink left on a recycled view.
		vh.event_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, largeSize);
		
		// Shrink the event name if it would take more than two lines
		StaticLayout sl = new StaticLayout(event_name, vh.event_name.getPaint(), tvwidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
		int lineCount = sl.getLineCount();

		// Three or more lines at the large size drop it to the small size; the text is not
		// measured again, so it can still wrap past two lines.
		if (lineCount > 2) {
			vh.event_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallSize);
		}

		vh.event_name.setText(event_name);
		// Default site color; the type-0 branch overrides it with cFinalTeam.
		vh.event_site.setTextColor(cFinalDate);
		vh.event_site.setText(cursor.getString(columnSiteName).toUpperCase());

		long enddate = cursor.getLong(columnEndDate);
		// Type 0 uses the cFinal* colors, 1 the cLive* colors, 2 the cFuture* colors and 3 the
		// alternate status color; any other value leaves the status, leader and results views as
		// the recycled view had them.
		switch (cursor.getInt(columnType)) {
		case 0:
		{
			StringBuilder sb = new StringBuilder();
			sb.append(Utils.formatDateLong(view.getContext(), date, false, false, 
					false).toUpperCase());
			sb.append(" - ").append(Utils.formatDateLong(
					view.getContext(), enddate, false, false, false).toUpperCase());
			// Produces "<start> - <end>  FINAL", or "<start> - <end>  FINAL/PLAYOFF" when the
			// playoff column is exactly "true".
			sb.append("  FINAL");
			
			String playoff = cursor.getString(columnPlayoff);
			if (playoff != null && playoff.equals("true")) {
				sb.append("/PLAYOFF");
			}
			
			vh.event_status.setTextColor(cFinalStatus);
			vh.event_status.setText(sb.toString());
	
			// Hide the leader row; the results table shows the TOT values
			view.findViewById(R.id.event_leader_container).setVisibility(
					View.GONE);
			// The results table is shown and refilled here, so it reflects this row rather than a
			// recycled one.
			populateResultsContainer(vh, view);
			
			// The name gets a grey that depends on the theme, darker on the dark theme.
			if (ThemeHelper.isDarkTheme()) {
				vh.event_name.setTextColor(Color.rgb(102, 102, 102));
			}
			else {
				vh.event_name.setTextColor(Color.rgb(82, 82, 82));
			}
			
			vh.event_site.setTextColor(cFinalTeam);
			// The background index matches the type value of each branch.
			setViewBackground(view, 0);
		}
			break;
	
		case 1:
		{
			vh.event_name.setTextColor(cLiveTeam);
			
			StringBuilder sb = new StringBuilder();
			// Example: round "3", break not "true" and event status 7 give "ROUND 3 - IN PROGRESS
			// DELAYED".
			sb.append("ROUND ").append(cursor.getString(columnRound));
			String isBreak = cursor.getString(columnBreak);
			if (isBreak.equals("true")) {
				sb.append(" - COMPLETE");
			}
			else {
				sb.append(" - IN PROGRESS");
			}
			
			if (eventstatus == 7) {
				sb.append("  DELAYED");
			}

			vh.event_status.setText(sb.toString());
			vh.event_status.setTextColor(cLiveStatus);
	
			// Hide the leader row; the results table shows the TOT values
			view.findViewById(R.id.event_leader_container).setVisibility(
					View.GONE);
			populateResultsContainer(vh, view);
			
			setViewBackground(view, 1);
		}
			break;
	
		case 2:
		{
			vh.event_name.setTextColor(cFutureTeam);
			
			StringBuilder sb = new StringBuilder();
			sb.append(Utils.formatDateLong(view.getContext(), date, 
					false, false, false).toUpperCase());
			sb.append(" - ").append(Utils.formatDateLong(
					view.getContext(), enddate, false, false, false).toUpperCase());

			vh.event_status.setTextColor(cFutureStatus);
			vh.event_status.setText(sb.toString());
	
			// Set the event leader
			String prevwinner = cursor.getString(columnPrevWinner);
			// A null or whitespace-only winner clears both leader texts, but the leader container
			// is still made visible below.
			if (prevwinner != null && prevwinner.trim().length() > 0)
			{
				vh.event_leader_label.setText("PREVIOUS WINNER");
				vh.event_leader_value.setText(prevwinner);
				vh.event_leader_value.setTextColor(cFutureTeam);
			}
			else
			{
				vh.event_leader_label.setText("");
				vh.event_leader_value.setText("");
			}
			vh.event_leader_label.setTextColor(cFutureTeam);
			vh.event_leader_value.setTextColor(cFutureTeam);
			view.findViewById(R.id.event_leader_container).setVisibility(
					View.VISIBLE);
			// This type shows no results table, only the leader row.
			view.findViewById(R.id.event_results_container).setVisibility(View.GONE);
	
			setViewBackground(view, 2);
	
		}
			break;
	
		case 3:
		{
			vh.event_name.setTextColor(cFutureDate);
			
			// The container is hidden first and shown only for a non-empty leader, so a recycled
			// view never keeps a stale leader row.
			view.findViewById(R.id.event_leader_container).setVisibility(
					View.GONE);
			
			// Set the event leader when available
			String leader = cursor.getString(columnLeaders);
			if (leader != null && leader.length() > 0)
			{
				vh.event_leader_label.setText("LEADER");
				vh.event_leader_value.setText(leader);
				vh.event_leader_value.setTypeface(Configuration.getProximaNovaRegFont());
				view.findViewById(R.id.event_leader_container).setVisibility(
						View.VISIBLE);
			}
			
			vh.event_status.setTextColor(clrAltStatus);
	
			// Status 6, 4 and 5 hide the results. Status 10 refills them. Any other status sets no
			// status text here.
			switch (eventstatus) {
			case 6:
				vh.event_status.setText(sdfDate2.format(date).toUpperCase() + "  CANCELED");
				view.findViewById(R.id.event_results_container).setVisibility(View.GONE);
				break;
			case 4:
				vh.event_status.setText(sdfDate2.format(date).toUpperCase() + "  POSTPONED");
				view.findViewById(R.id.event_results_container).setVisibility(View.GONE);
				break;
			case 10:
				vh.event_status.setText(sdfDate2.format(date).toUpperCase() + "  SUSPENDED");
				populateResultsContainer(vh, view);
				break;
			case 5:
				vh.event_status.setText(sdfDate2.format(date).toUpperCase() + "  RESCHEDULED");
				view.findViewById(R.id.event_results_container).setVisibility(View.GONE);
				break;
			}
	
			setViewBackground(view, 3);
		}
			break;
	
		}

		// Runs for every type, after its branch has set up the pane.
		checkEventLiveItem(vh, view);
	}

	@Override
	protected ViewHolder clearPane(View view) {
		
		// A holder already on the tag means the views were looked up and given their fonts
		// earlier; only a new view pays for findViewById.
		ViewHolder vh = (ViewHolder)view.getTag();
		if (vh == null)
		{
			vh = new ViewHolder();
			view.setTag(vh);//store holder with view
			vh.event_status = (TextView)view.findViewById(R.id.event_status);
			vh.event_livetext = (TextView)view.findViewById(R.id.event_livetext);
			vh.event_liveicon = (ImageView)view.findViewById(R.id.event_liveicon);
			vh.event_icon = (ImageView)view.findViewById(R.id.event_icon);
			vh.event_name = (TextView)view.findViewById(R.id.event_name);
			vh.event_name.setTypeface(Configuration.getProximaNovaBoldFont());
			vh.event_desc = (TextView)view.findViewById(R.id.event_desc);
			vh.event_site = (TextView)view.findViewById(R.id.event_site);
			vh.event_leader_label = (TextView)view.findViewById(R.id.event_leader_label);
			vh.event_leader_label.setTypeface(Configuration.getProximaNovaBoldFont());
			vh.event_leader_value = (TextView)view.findViewById(R.id.event_leader_value);
			vh.event_leader_value.setTypeface(Configuration.getProximaNovaRegFont());
		}
	
		// Listeners and vh.view are set on every call, including when the holder is reused.
		view.setOnClickListener(viewClickListener);	
		view.setOnLongClickListener(viewLongClickListener);
		vh.view = view;
		return vh;
	}


	protected void populateResultsContainer(ViewHolder vh, View view) {
		// Every failure is caught and logged, including a cast of a non-PgaPlayer participant.
		// Rows filled before the failure keep their new text.
		try {
	
			Context context = view.getContext();		
			// The event is looked up by the holder's index, so vh.index must already point at this
			// pane's row.
			SportsEvent event = EventsCache
					.getSportsEventFromCursor(cursor, (int) vh.index);
	
			// We may need to load up the table the first time it's used
			LinearLayout container = (LinearLayout) view
					.findViewById(R.id.event_results_container);
			container.setVisibility(View.VISIBLE);
	
			// Child 0 is the header row; a null child means the container is still empty, so the
			// header is built once and reused afterward.
			LinearLayout row = (LinearLayout) container.getChildAt(0);
	
			boolean ispostevent = event.isPostEvent();
	
			if (row == null) {
	
				row = new LinearLayout(context);
				row.setOrientation(LinearLayout.HORIZONTAL);
				LinearLayout.LayoutParams rowllp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				container.addView(row, rowllp);
	
	
				LayoutParams cell_empty = new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1f);
				TextView tv = new TextView(context);
				// The weighted empty cell takes the remaining width. The TOT and TODAY cells then
				// use the same fixed widths as the player rows (35/45 dip, or 40/70 on
				// extra-large), so the columns line up.
				row.addView(tv, cell_empty);
				
				int textsize = 13;
	
				if (mIsXLargeDevice) {
					textsize = 14;
				}
	
				LayoutParams cell_tot;
				if (mIsXLargeDevice) {
					cell_tot = new LinearLayout.LayoutParams(
							Utils.getDIP(40), LayoutParams.WRAP_CONTENT);
				}
				else {
					cell_tot = new LinearLayout.LayoutParams(
							Utils.getDIP(35), LayoutParams.WRAP_CONTENT);
				}
	
				tv = new TextView(context);
				tv.setGravity(Gravity.CENTER);
				tv.setTypeface(Typeface.DEFAULT_BOLD);
				tv.setTextColor(Color.rgb(8, 32, 70));
	
				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsize);
				row.addView(tv, cell_tot);
	
				LayoutParams cell_today;
				if (mIsXLargeDevice) {
					cell_today = new LinearLayout.LayoutParams(
							Utils.getDIP(70), LayoutParams.WRAP_CONTENT);
				}
				else {
					cell_today = new LinearLayout.LayoutParams(
							Utils.getDIP(45), LayoutParams.WRAP_CONTENT);
				}
	
				tv = new TextView(context);
				tv.setGravity(Gravity.CENTER);
				tv.setTypeface(Typeface.DEFAULT_BOLD);
	
				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsize);
				row.addView(tv, cell_today);
	
			}
			
			TextView col1 = (TextView) row.getChildAt(1);
			TextView col2 = (TextView) row.getChildAt(2);
			// After the event the second column heads earnings ("$"); otherwise it heads today's
			// value.
			if (ispostevent) {
				col1.setTextColor(cFinalStatus);
				col1.setText("TOT");
	
				col2.setTextColor(cFinalStatus);
				col2.setText("$");
			}
			else {
				col1.setTextColor(cLiveStatus);
				col1.setText("TOT");
				col2.setTextColor(cLiveStatus);
				col2.setText("TODAY");
			}
	
			// Container children 1 to 8 hold participants at positions 0 to 7, so at most eight
			// players are shown.
			for (int ii = 1; ii < 9; ii++) {
				Player p = (Player) event.getParticipantByPosition(ii - 1);
	
				LinearLayout rowll = (LinearLayout) container.getChildAt(ii);
				// Each player row is built once with four cells: position, a weighted name cell,
				// total and today/earnings.
				if (rowll == null) {
					rowll = new LinearLayout(context);
					rowll.setOrientation(LinearLayout.HORIZONTAL);
					
					int textsize = 15;
					if (mIsXLargeDevice) {
						textsize = 18;
					}
	
					LayoutParams cell_pos;
					if (mIsXLargeDevice) {
						cell_pos = new LinearLayout.LayoutParams(
								Utils.getDIP(20), LayoutParams.WRAP_CONTENT);
					}
					else {
						cell_pos = new LinearLayout.LayoutParams(
								Utils.getDIP(15), LayoutParams.WRAP_CONTENT);
					}
	
	
					TextView tv = new TextView(context);
					tv.setGravity(Gravity.CENTER);
					tv.setTypeface(Typeface.DEFAULT_BOLD);
					if (mIsXLargeDevice) {
						tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
					}
					else {
						tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
					}
					rowll.addView(tv, cell_pos);
	
	
					LayoutParams cell_name = new LinearLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
							1f);
	
					tv = new TextView(context);
					tv.setGravity(Gravity.CENTER_VERTICAL);
					tv.setTypeface(Configuration.getProximaNovaRegFont());
					tv.setPadding(Utils.getDIP(4), 0, 0, 0);
	
					tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsize);
					rowll.addView(tv, cell_name);
	
	
					LayoutParams cell_tot;
					if (mIsXLargeDevice) {
						cell_tot = new LinearLayout.LayoutParams(
								Utils.getDIP(40), LayoutParams.WRAP_CONTENT);
					}
					else {
						cell_tot = new LinearLayout.LayoutParams(
								Utils.getDIP(35), LayoutParams.WRAP_CONTENT);
					}
	
					tv = new TextView(context);
					tv.setGravity(Gravity.CENTER);
					tv.setTypeface(Configuration.getProximaNovaRegFont());
					tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsize);
					rowll.addView(tv, cell_tot);
	
					LayoutParams cell_today;
					if (mIsXLargeDevice) {
						cell_today = new LinearLayout.LayoutParams(
								Utils.getDIP(70), LayoutParams.WRAP_CONTENT);
					}
					else {
						cell_today = new LinearLayout.LayoutParams(
								Utils.getDIP(45), LayoutParams.WRAP_CONTENT);
					}
	
					tv = new TextView(context);
					tv.setGravity(Gravity.CENTER);
					tv.setTypeface(Configuration.getProximaNovaRegFont());
					tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsize);
					rowll.addView(tv, cell_today);
	
					LinearLayout.LayoutParams rowllp = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					container.addView(rowll, rowllp);
	
				}
	
				// All four cells are reset to the theme color and cleared first, so a position
				// with no player shows as a blank row.
				TextView col = (TextView) rowll.getChildAt(0);
				ThemeHelper.setPrimaryTextColor(col);
				col.setText("");
	
				col = (TextView) rowll.getChildAt(1);
				ThemeHelper.setPrimaryTextColor(col);
				col.setText("");
				
				col = (TextView) rowll.getChildAt(2);
				ThemeHelper.setPrimaryTextColor(col);
				col.setText("");
				
				col = (TextView) rowll.getChildAt(3);		
				ThemeHelper.setPrimaryTextColor(col);
	
				col.setText("");
				if (p != null) {
					SportsRank rank = p.getRank(null);
					if (rank != null) {
						// The position text is the rank's "value" property; a player without a
						// rank keeps a blank position.
						String pos = rank.getPropertyValue("value");
						col = (TextView) rowll.getChildAt(0);
						col.setText(pos);
					}
	
					// Player name
					col = (TextView) rowll.getChildAt(1);
					col.setText(p.getFullName());
	
					// TOT value
					col = (TextView) rowll.getChildAt(2);
					String score = p.getPropertyValue("total-score");
					col.setText(score);
	
	
					col = (TextView) rowll.getChildAt(3);
	
					String playerscore = null;
					if (ispostevent) {
						// Earnings, abbreviated to millions or thousands
						String amt = p.getStat(4);
						// Example: "1,440,000" becomes 1440000 and shows "1.4M"; "250,000" shows
						// "250K"; "54,000" shows "54.0K"; 0 shows nothing. String.format uses the
						// default locale, so the decimal separator can differ.
						float ival = Utils.ParseFloat(amt.replace(",", ""));
						if (ival >= 1000000) {
							float fval = ival / 1000000;
							amt = String.format("%.1fM", fval);
						}
						else if (ival >= 100000) {
							float fval = ival / 1000;
							amt = String.format("%.0fK", fval);
						}
						else if (ival == 0) {
							amt = "";
						}
						else {
							float fval = ival / 1000;
							amt = String.format("%.1fK", fval);
						}
	
						playerscore = amt;
					}
					else {
						// Current hole; "*" marks a round not started on hole 1
						PgaRound cRound = ((PgaPlayer) p).getCurrentRound();
						playerscore = p.getPropertyValue("current-hole");
						// A current hole of "18" is shown as "F".
						if (playerscore.equals("18")) {
							playerscore = "F";
						}
						else {
							// An empty hole stays empty. A round whose start hole is not "1" gets
							// a star, so hole 12 on a round started at 10 shows "*12".
							if (playerscore.length() > 0 && cRound != null) {
								String rstart = cRound.getPropertyValue("start-hole");
								if (rstart.equals("1") == false) {
									playerscore = "*" + playerscore;
								}
							}
						}
					}
					col.setText(playerscore);
				}
			}
		}
		catch (Throwable e) {
			// Logged under the adapter's tag; nothing is rethrown.
			Diagnostics.e(TAG(), e);
		}

	}
	

}
