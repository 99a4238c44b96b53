/*
 * Binds motor-racing schedule rows from a cursor into tablet grid panes. layoutMotorRacing reads
 * the row the cursor is on, shrinks the event name if it wraps past two lines, and sets colors,
 * status text and visible containers from the row's type column. clearPane creates a ViewHolder
 * once per view, keeps it in the view tag and reuses it afterwards. populateResultsContainer fills
 * a header row and eight driver rows from a SportsEvent built from the same cursor, creating those
 * rows only the first time. mIsPortrait is refreshed in layoutMotorRacing and then read by
 * populateResultsContainer, so the results must be filled after that refresh.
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
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.EventsCache;
import com.handmark.data.sports.SportsEvent;
import com.handmark.data.sports.racing.MotorRacingDriver;
import com.handmark.debug.Diagnostics;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.cysario.sclib.R;

public class TabletRacingScheduleAdapter extends TabletScoresAdapter
{
	/**
	 * League code derived once from the category. The value 13 switches the results to a "$"
	 * column with narrower widths and money-formatted values.
	 */
	private int mLeagueInt;
	public TabletRacingScheduleAdapter(Cursor cursor, int columns_count, String category, OmnitureData omnitureData) {
		super(cursor, columns_count, category, omnitureData);
		
		mLeagueInt = Constants.leagueFromCode(category);
	}

	protected int getItemLayoutId() {
		return R.layout.racing_sched_list_item_joined;
	}

	/**
	 * Every value comes from the cursor's current row, so the cursor must already be positioned on
	 * this pane's event. Views are recycled, so each branch sets the text, colors and visibility
	 * it depends on.
	 */
	protected void layoutMotorRacing(ScoresCursorAdapter.ViewHolder vh, View view) {
		
		long date = cursor.getLong(columnLocalDate);
		int eventstatus = cursor.getInt(columnEventStatus);		
		int columns = columns_count;
		// Refreshed before the column count and populateResultsContainer read it; the latter
		// uses it to decide whether to show car numbers.
		mIsPortrait = Configuration.isPortrait();
		// A column count of -1 means "choose by orientation": two panes in portrait, three in
		// landscape.
		if (columns == -1)
			columns = (mIsPortrait) ? 2 : 3;

		int smallSize = 18;
		int largeSize = 20;
		if (mIsXLargeDevice)
		{
			smallSize = 20;
			largeSize = 24;
		}
		int parentwidth = mParent.getWidth();
		// Pane width is the parent width split across the columns, less a per-column margin. For
		// example, with a parent width of 1200, three columns, getDIP(8) returning 16 and
		// getDIP(16) returning 32: 1200/3 - 16*3 = 352, and tvwidth = 352 - 32 = 320.
		int panewidth = (parentwidth / columns) - Utils.getDIP(8) * columns;
		int tvwidth = panewidth - Utils.getDIP(16); 
		
		vh.event_site.setVisibility(View.VISIBLE);
		vh.event_desc.setVisibility(View.GONE);
		String event_name = cursor.getString(columnEventName).toUpperCase();
		// The large size is set before measuring, so the paint used by StaticLayout reflects it
		// even if a recycled view was last left at the small size.
		vh.event_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, largeSize);
		// Measures how the upper-cased name would wrap at tvwidth. If it takes three or more
		// lines, the smaller size is used instead.
		StaticLayout sl = new StaticLayout(event_name, vh.event_name.getPaint(), tvwidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true);
		if (sl.getLineCount() > 2)
			vh.event_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallSize);
		vh.event_name.setText(event_name);
		
		vh.event_site.setTextColor(cFinalDate);
		vh.event_site.setText(cursor.getString(columnSiteName).toUpperCase());
			
		// Rows of types 0 to 3 each pick their own colors and layout. Any other type keeps only
		// the shared settings above and still reaches checkEventLiveItem.
		switch(cursor.getInt(columnType))
		{

			// Type 0 shows the date with "FINAL" and the results table. The leader container is
			// hidden, and the name color depends on the theme.
			case 0:
			{
				vh.event_status.setTextColor(cFinalStatus);
				
				vh.event_status.setText(sdfDate2.format(date).toUpperCase() + "  FINAL");

				view.findViewById(R.id.event_leader_container).setVisibility(View.GONE);
				populateResultsContainer(vh, view);
				
				if (ThemeHelper.isDarkTheme())
					vh.event_name.setTextColor(Color.rgb(102, 102, 102));
				else
					vh.event_name.setTextColor(Color.rgb(82, 82, 82));
				
				vh.event_site.setTextColor(cFinalTeam);
				
				setViewBackground(view, 0);
				
				break;
			}	
			
			// Type 1 colors the status amber when the flag state is "yellow", with a different
			// shade for dark and light themes. Otherwise it uses the live status color.
			case 1:
			{
				if (cursor.getString(columnFlagstate).equals("yellow"))
				{
					if (ThemeHelper.isDarkTheme())
						vh.event_status.setTextColor(Color.rgb(255, 204, 51));
					else
						vh.event_status.setTextColor(Color.rgb(204, 153, 0));
				}
				else
					vh.event_status.setTextColor(cLiveStatus);
				vh.event_name.setTextColor(cLiveTeam);

				StringBuilder sb = new StringBuilder();
				sb.append(cursor.getString(columnRaceStatus));
				// Event status 7 appends "DELAYED" after the race status text.
				if (eventstatus == 7)
					sb.append("  DELAYED");
				vh.event_status.setText(sb.toString());
				vh.event_livetext.setTextColor(cLiveTV);
				vh.event_livetext.setText(cursor.getString(colVideoRef));

				view.findViewById(R.id.event_leader_container).setVisibility(View.GONE);
				populateResultsContainer(vh, view);
				
				setViewBackground(view, 1);

				break;
			}	
			
			// Type 2 shows the date and start time and hides the results table. The leader
			// container is shown instead.
			case 2:
			{
				vh.event_name.setTextColor(cFutureTeam);
				vh.event_status.setTextColor(cFutureStatus);
				
				vh.event_status.setText(sdfDate2.format(date).toUpperCase() + "  " + cursor.getString(columnStartTime));

				vh.event_livetext.setText(cursor.getString(colVideoRef));
				vh.event_livetext.setTextColor(cFutureTV);
				String prevwinner = cursor.getString(columnPrevWinner);
				// A null or whitespace-only previous winner clears both leader fields. Without
				// this, a recycled pane would keep an earlier event's winner.
				if ((prevwinner != null) && (prevwinner.trim().length() > 0))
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

				view.findViewById(R.id.event_leader_container).setVisibility(View.VISIBLE);
				view.findViewById(R.id.event_results_container).setVisibility(View.GONE);

				setViewBackground(view, 2);

				break;
			}
			
			// Type 3 shows an alternate status for the event status values listed below. Other
			// event status values leave the status text as it was.
			case 3:
			{
				vh.event_name.setTextColor(cFutureDate);
				view.findViewById(R.id.event_leader_container).setVisibility(View.GONE);
					
				vh.event_status.setTextColor(clrAltStatus);
				switch (eventstatus)
				{								
					case 4:
					{
					
						vh.event_status.setText(sdfDate2.format(date).toUpperCase() + "  POSTPONED");
						view.findViewById(R.id.event_results_container).setVisibility(View.GONE);
						break;
					}
					
					case 5:
					{
						vh.event_status.setText(sdfDate2.format(date).toUpperCase() + "  RESCHEDULED");
						view.findViewById(R.id.event_results_container).setVisibility(View.GONE);
						break;
					}
					
					case 6:
					{
						vh.event_status.setText(sdfDate2.format(date).toUpperCase() + "  CANCELED");
						view.findViewById(R.id.event_results_container).setVisibility(View.GONE);
						break;
					}
					
					// Event status 10 ("SUSPENDED") still shows the results table, unlike statuses
					// 4, 5 and 6, which hide it.
					case 10:
					{
						vh.event_status.setText(sdfDate2.format(date).toUpperCase() + "  SUSPENDED");
						populateResultsContainer(vh, view);
						break;
					}

					default:
						break;
				}
				
				setViewBackground(view, 3);
				
				break;
			}
			
				
		}
		
		// Runs for every row type after the branch-specific setup.
		checkEventLiveItem(vh, view);

	}

	/**
	 * The finds and font setup run only when the view has no tag yet. Later calls reuse the cached
	 * holder. Click listeners and vh.view are set on every call, so a reused view is tied to this
	 * adapter again.
	 */
	@Override
	protected ScoresCursorAdapter.ViewHolder clearPane(View view) {
		ScoresCursorAdapter.ViewHolder vh = (ScoresCursorAdapter.ViewHolder)view.getTag();
		if (vh == null)
		{
			vh = new ScoresCursorAdapter.ViewHolder();
			view.setTag(vh);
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

		view.setOnClickListener(viewClickListener);
		view.setOnLongClickListener(viewLongClickListener);

		vh.view = view;
		
		return vh;
	}
	
	/**
	 * Everything runs inside one catch-all. If any row throws, the remaining rows are left as they
	 * were and the error is logged, not rethrown.
	 */
	protected void populateResultsContainer(ScoresCursorAdapter.ViewHolder vh, View view)
	{
		try
		{
			Context context = view.getContext();
			// The holder's index is used as the row position when building the event from the
			// cursor.
			SportsEvent event = EventsCache.getSportsEventFromCursor(cursor, (int)vh.index);
		    LinearLayout container = (LinearLayout)view.findViewById(R.id.event_results_container);
		    container.setVisibility(View.VISIBLE);
	        // Child 0 of the container is the header row. It is built once, with a weighted spacer
	        // and two fixed-width columns, and reused on later binds.
	        LinearLayout row = (LinearLayout)container.getChildAt(0);
	    	boolean ispostevent = event.isPostEvent();
			if (row == null)
	        {
	        	row = new LinearLayout(context);
	        	row.setOrientation(LinearLayout.HORIZONTAL);
	        	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	        	container.addView(row, params);
	        	
			    params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f);
	        	TextView tv = new TextView(context);
	        	row.addView(tv, params);
	        	
	        	int textsize = 12;
	        	if (mIsXLargeDevice)
	        		textsize = 14;
	        	
			    params = (mIsXLargeDevice) ? new LinearLayout.LayoutParams(Utils.getDIP(40), LayoutParams.WRAP_CONTENT) : new LinearLayout.LayoutParams(Utils.getDIP(35), LayoutParams.WRAP_CONTENT);
				tv = new TextView(context);
				tv.setGravity(Gravity.CENTER);
				tv.setTypeface(Typeface.DEFAULT_BOLD);
				tv.setTextColor(Color.rgb(8, 32, 70));
				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsize);
	        	row.addView(tv, params);

	        	// League 13 uses narrower last-column widths (70 or 40) than other leagues (100 or
	        	// 80). The driver rows below use the same widths, so their columns line up with
	        	// the header.
	        	if (mLeagueInt == 13)
	        		params = (mIsXLargeDevice) ? new LinearLayout.LayoutParams(Utils.getDIP(70), LayoutParams.WRAP_CONTENT) : new LinearLayout.LayoutParams(Utils.getDIP(40), LayoutParams.WRAP_CONTENT);
	        	else
	        		params = (mIsXLargeDevice) ? new LinearLayout.LayoutParams(Utils.getDIP(100), LayoutParams.WRAP_CONTENT) : new LinearLayout.LayoutParams(Utils.getDIP(80), LayoutParams.WRAP_CONTENT);
				tv = new TextView(context);
				tv.setGravity(Gravity.CENTER);
				tv.setTypeface(Typeface.DEFAULT_BOLD);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsize);
	        	row.addView(tv, params);
	
	        }

			TextView col1 = (TextView)row.getChildAt(1);
			TextView col2 = (TextView)row.getChildAt(2);

			// Before the event col2 is set to "START" and col1 is cleared.
			if (ispostevent)
			{
				col1.setTextColor(cFinalStatus);
				col1.setText("PTS");
				if (mLeagueInt == 13)
					col2.setText("$");
				else
					col2.setText("TIME");
				col2.setTextColor(cFinalStatus);
			}
			else
			{
				col1.setText("");
				col2.setTextColor(cLiveStatus);
				col2.setText("START");		
			}
	
	        // Rows 1 to 8 of the container hold race positions 0 to 7. A missing row is built with
	        // five columns: position, name, car number, a stat, and the last value.
	        for( int i=1; i<9; i++)
		    {
	        	MotorRacingDriver p = (MotorRacingDriver)event.getParticipantByPosition(i-1);
	       
	        	// The container's row count grows to nine once and stays there. Later binds only
	        	// rewrite the text.
	        	row = (LinearLayout)container.getChildAt(i);
		        if (row == null)
		        {
		        	row = new LinearLayout(context);
		        	row.setOrientation(LinearLayout.HORIZONTAL);
		        	
		        	int textsize = 14;
		        	if (mIsXLargeDevice)
		        		textsize = 18;
		        
				    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Utils.getDIP(15), LayoutParams.WRAP_CONTENT);

		        	TextView tv = new TextView(context);
	        		tv.setGravity(Gravity.CENTER);
	        		tv.setTypeface(Typeface.DEFAULT_BOLD);
	        		if (mIsXLargeDevice)
	        			tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
	        		else
	        			tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
			        row.addView(tv, params);

		        	params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		        	tv = new TextView(context);
		        	tv.setGravity(Gravity.CENTER_VERTICAL);
		        	tv.setTypeface(Configuration.getProximaNovaRegFont());
		        	tv.setPadding(Utils.getDIP(4), 0, 0, 0);
	        		tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsize);
		        	row.addView(tv, params);
		        	
		        	params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f);
		        	tv = new TextView(context);
		        	tv.setGravity(Gravity.CENTER_VERTICAL);
		        	tv.setTypeface(Configuration.getProximaNovaBoldFont());
		        	tv.setPadding(Utils.getDIP(4), 0, 0, 0);
	        		tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsize);
		        	row.addView(tv, params);
		        	
				    params = (mIsXLargeDevice) ? new LinearLayout.LayoutParams(Utils.getDIP(40), LayoutParams.WRAP_CONTENT) : new LinearLayout.LayoutParams(Utils.getDIP(35), LayoutParams.WRAP_CONTENT);
		        	tv = new TextView(context);
		        	tv.setGravity(Gravity.CENTER);
		        	tv.setTypeface(Configuration.getProximaNovaRegFont());
	        		tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsize);
		        	row.addView(tv, params);
		        	
		        	if (mLeagueInt == 13)
		        		params = (mIsXLargeDevice) ? new LinearLayout.LayoutParams(Utils.getDIP(70), LayoutParams.WRAP_CONTENT) : new LinearLayout.LayoutParams(Utils.getDIP(40), LayoutParams.WRAP_CONTENT);
		        	else
		        		params = (mIsXLargeDevice) ? new LinearLayout.LayoutParams(Utils.getDIP(100), LayoutParams.WRAP_CONTENT) : new LinearLayout.LayoutParams(Utils.getDIP(80), LayoutParams.WRAP_CONTENT);
		        	tv = new TextView(context);
		        	tv.setGravity(Gravity.CENTER);
		        	tv.setTypeface(Configuration.getProximaNovaRegFont());
	        		tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsize);
		        	row.addView(tv, params);
		
		        	params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		        	container.addView(row, params);
		        }

		        TextView col = (TextView)row.getChildAt(0);
		        // Text colors are reapplied on every bind, so reused rows follow the current
		        // theme.
		        ThemeHelper.setPrimaryTextColor(col);
		        col = (TextView)row.getChildAt(1);
		        ThemeHelper.setPrimaryTextColor(col);
		        col = (TextView)row.getChildAt(2);
		        ThemeHelper.setPrimaryTextColor(col);
		        col = (TextView)row.getChildAt(3);
		        ThemeHelper.setPrimaryTextColor(col);
		        col = (TextView)row.getChildAt(4);
		        ThemeHelper.setPrimaryTextColor(col);
		        col = (TextView)row.getChildAt(0);
		        col.setText(p.getStat(23));
		        col = (TextView)row.getChildAt(1);
		        col.setText(p.getFullName());
		        col = (TextView)row.getChildAt(2);
		        // The car number is blanked on non-xlarge devices in portrait, where space is
		        // tight. This relies on mIsPortrait having been refreshed in layoutMotorRacing.
		        if (!mIsXLargeDevice && mIsPortrait)
		        	col.setText("");
		        else
		        	col.setText("#" + p.getPropertyValue("number"));
		        col = (TextView)row.getChildAt(3);
		        col.setText(p.getStat(18));
		        col = (TextView)row.getChildAt(4);
		        String value;
		        if (ispostevent)
		        {
		        	if (mLeagueInt == 13)
		        	{
		        		// League 13 shows stat 2 as money after stripping commas. For example,
		        		// "2,340,000" becomes 2340000 and shows "2.3M", "250,000" shows "250K",
		        		// "45,600" shows "45.6K", and 0 shows an empty string.
		        		int ival = Utils.ParseInteger(p.getStat(2).replace(",", ""));
		        		if (ival >= 1000000)
		        		{
		        			float fval = (float)ival / 1000000.0f;
		        			value = String.format("%.1fM", fval);
		        		}
		        		else if (ival >= 100000)
		        		{
		        			float fval = (float)ival / 1000.0f;
		        			value = String.format("%.0fK", fval);
		        		}
		        		else if (ival == 0)
		        			value = "";
		        		else
		        		{
		        			float fval = (float)ival / 1000.0f;
		        			value = String.format("%.1fK", fval);
		        		}
		        	}
		        	else
		        	{
		        		// For other leagues, the driver whose stat 23 is "1" shows stat 28, and
		        		// every other driver shows stat 29.
		        		if (p.getStat(23).equals("1"))
		        			value = p.getStat(28);
		        		else
		        			value = p.getStat(29);
		        	}
		        }
		        else
		        {
		        	// Before the event, column 3 is cleared and column 4 shows stat 24 under the
		        	// "START" header.
		        	col = (TextView)row.getChildAt(3);
		        	col.setText("");		        	
		        	col = (TextView)row.getChildAt(4);
		        	value = p.getStat(24);
		        }
		        
		        // In every branch, col refers to child 4 at this point, so the value always lands
		        // in the last column.
		        col.setText(value);
		        
		    }

		}
		catch (Throwable thr)
		{
			Diagnostics.e(TAG(), thr);
		}

	}
	
}
