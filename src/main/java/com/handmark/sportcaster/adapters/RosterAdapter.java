/*
 * Backs a team roster list with three kinds of rows: an optional depth-chart button row for league
 * ids 0 to 5, one sortable header row, and one row per player. updateAvailableItems(ArrayList)
 * copies the roster into mItems and sorts it with RosterComparator using the saved column and
 * direction. updateAvailableItems(boolean) then rebuilds mLocalItems, the list that getCount,
 * getItem and getView read. Clicking a header column calls updateRosterColumns, which restyles the
 * labels and calls updateSort to re-sort, rebuild and notify. Which columns show depends on the
 * league id, the screen size and the orientation, and the header and player rows apply matching
 * rules.
 */
package com.handmark.sportcaster.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.ImageLoader;
import com.handmark.data.sports.Player;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.FragmentActivity;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.ui.depthchart.DepthChartFragment;
import com.handmark.utils.ImageCallback;
import com.handmark.sportcaster.ui.TableHeader;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class RosterAdapter extends AbsBaseAdapter  {
    
	/**
	 * Returned by TAG() and used as the log tag when updateRosterColumns finds no column view.
	 */
	private static final String TAG = "RosterAdapter";

	@Override
	public String TAG(){
		
		return TAG;
		
	}
	
	/**
	 * Rows as the list sees them: the optional DepthChartItem, then the Header marker, then the
	 * players in the order of mItems. Only updateAvailableItems(boolean) refills it, so any change
	 * to mItems shows only after that call.
	 */
	private final ArrayList<Object> mLocalItems = new ArrayList<Object>();
	
	/**
	 * The single header view. It is created by the first Header.getView and returned for every
	 * later header row. It stays null until then, which is why onConfigurationChanged and
	 * columnViewFromSortColumn check it first.
	 */
	private View mHeader;
	
	/**
	 * The league id chooses the depth-chart row, which columns are visible, the header labels, the
	 * cell contents and the comparator keys.
	 */
	private int mLeagueInt;
	
	private String teamName; 
	private String teamCbsId;
	
	/**
	 * Sort-column keys shared by RosterComparator, updateSort and columnViewFromSortColumn.
	 * updateRosterColumns maps each header layout id back to one of them.
	 */
	public static final int COLUMN_NUMBER = 0;
	public static final int COLUMN_NAME = 1;
	public static final int COLUMN_POSITION = 2;
	public static final int COLUMN_HEIGHT = 3;
	public static final int COLUMN_WEIGHT = 4;
	public static final int COLUMN_AGE = 5;
	public static final int COLUMN_EXPERIENCE = 6;
	public static final int COLUMN_COLLEGE = 7;
	
	/**
	 * The current sort state starts as name ascending. It survives roster reloads because
	 * updateAvailableItems(ArrayList) sorts with it.
	 */
	private int mSortColumn = COLUMN_NAME;
	private boolean mSortAscending = true;
	
	private boolean isHpTouchPad;	

	/**
	 * Stores the league id and the team name and id. DepthChartItem.onClick later sends them to
	 * the depth chart screen.
	 */
	public RosterAdapter(Activity context, int leagueInt, String name, String cbsId) {
		mLeagueInt = leagueInt;
		teamName = name;
		teamCbsId = cbsId;
		isHpTouchPad = Configuration.isHpTouchPad();
	}

	@Override
	public void onResume() {
		
	}

	@Override
	public void onPause() {
	}
    
    /**
     * Reapplies header column visibility after a rotation, using the same rules Header.getView
     * uses. Player rows need no work here because getView re-decides cell visibility on every
     * bind. In landscape on a device other than the TouchPad, extra-large layouts show age,
     * experience and college by league, and other layouts show height and weight. Otherwise those
     * columns are hidden.
     */
    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig)
    {
    	if(mHeader != null)
    	{
    		if (!isHpTouchPad && !Configuration.isPortrait()) {

		        if (Configuration.isXLargeLayout())
		        {
		        	// Age is hidden for college leagues and league 33, experience is hidden for
		        	// soccer leagues, and college is hidden for league 33. getView applies the
		        	// same rules to player cells.
		        	mHeader.findViewById(R.id.age_layout).setVisibility((Constants.isCollegeLeague(mLeagueInt) || mLeagueInt==33) ? View.GONE : View.VISIBLE);
		        	mHeader.findViewById(R.id.exp_layout).setVisibility(Constants.isSoccerLeague(mLeagueInt) ? View.GONE : View.VISIBLE);
		        	mHeader.findViewById(R.id.college_layout).setVisibility(mLeagueInt==33 ? View.GONE : View.VISIBLE);	
		        }
		        else 
		        {
		        	mHeader.findViewById(R.id.height_layout).setVisibility(View.VISIBLE);
					mHeader.findViewById(R.id.weight_layout).setVisibility(View.VISIBLE);
		        }		        	
			} 
			else {

		        if (Configuration.isXLargeLayout())
		        {
		        	mHeader.findViewById(R.id.age_layout).setVisibility(View.GONE);
		        	mHeader.findViewById(R.id.exp_layout).setVisibility(View.GONE);
		        	mHeader.findViewById(R.id.college_layout).setVisibility(View.GONE);		        	
		        }
		        else 
		        {
		        	mHeader.findViewById(R.id.height_layout).setVisibility(View.GONE);
					mHeader.findViewById(R.id.weight_layout).setVisibility(View.GONE);
		        }		        	
			}
    	}
    }
	
	/**
	 * A null roster is ignored and the current rows stay as they are. The new players are sorted
	 * with the saved column and direction, so the user's chosen order survives a reload.
	 */
	public void updateAvailableItems(ArrayList<Object> roster)
	{
		if (roster != null)
		{
			mItems.clear();
			mItems.addAll(roster);
			Collections.sort(mItems, new RosterComparator(mSortColumn, mSortAscending));
			updateAvailableItems(true);
		}
	}
	
	@Override
	public void updateAvailableItems(boolean bRefresh) 
	{

		// Rebuilds from scratch each time. The depth-chart row is added only for league ids 0 to
		// 5, and the header always comes right before the first player.
		mLocalItems.clear();
		if(mLeagueInt==0 || 
				mLeagueInt==1 || 
				mLeagueInt==4 ||
				mLeagueInt==5 ||
				mLeagueInt==3 ||
				mLeagueInt==2){
			mLocalItems.add(new DepthChartItem());
		}
		mLocalItems.add(new Header());
		mLocalItems.addAll(mItems);
	}
	
	/**
	 * A new column always starts ascending, and the same column flips direction. For example, with
	 * NAME ascending, clicking NAME gives descending, and then clicking HEIGHT gives ascending
	 * again. The returned direction sets the arrow shown in the header.
	 */
	public boolean updateSort(int col)
	{
		if(mSortColumn != col)
			mSortAscending = true;
		else
			mSortAscending = !mSortAscending;
		mSortColumn = col;
		
		// Sorting comes before the rebuild because mLocalItems copies the order of mItems.
		// notifyDataSetChanged then redraws the list.
		Collections.sort(mItems, new RosterComparator(col, mSortAscending));
		updateAvailableItems(true);
		notifyDataSetChanged();
		
		return mSortAscending;
	}
	
	/**
	 * The depth-chart row cannot be selected because its button handles taps. Header rows, player
	 * rows and out-of-range positions stay enabled.
	 */
	@Override
	public boolean isEnabled(int location) {
		Object o = getItem(location);
		if(o instanceof DepthChartItem)
			return false;
		return true;
	}

	public int getCount() {
		return mLocalItems.size();
	}

	/**
	 * Returns null for an out-of-range position, and getView then hands that position to
	 * super.getView.
	 */
	public Object getItem(int position) {
		if(position >= 0 && position < mLocalItems.size())
			return mLocalItems.get(position);
		else
			return null;
	}

	/**
	 * Ids are plain positions, so an id names a different player after every re-sort.
	 */
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each row type builds its own view. Header and DepthChartItem manage their own reuse.
		Object item = getItem(position);
		if(item instanceof Header)
			return ((Header)item).getView(convertView, parent);
		else if (item instanceof DepthChartItem)
			return ((DepthChartItem)item).getView(convertView, parent);
		
		else if (item instanceof Player) {
						
			// A recycled view is reused only if it carries the player layout id set just below.
			// Views from the header or button rows are never reused as player rows.
			if (convertView == null || convertView.getId() != R.layout.team_roster_item) 
			{
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.team_roster_item, null);
				convertView.setId(R.layout.team_roster_item);
				
				// On extra-large devices with league 2, the experience cell is widened to 90 dip,
				// once, when the row is inflated.
				if (mIsXLargeDevice && mLeagueInt == 2)
				{
					View v = convertView.findViewById(R.id.exp);
					if (v != null)
						v.getLayoutParams().width = Utils.getDIP(90.0);
				}
			}
			
			ThemeHelper.setTopStrokeBackgroundColor(convertView.findViewById(R.id.top_stroke));
			ThemeHelper.setBottomStrokeBackgroundColor(convertView.findViewById(R.id.bottom_stroke));

			// Only direct TextView children of content_layout get the theme text colour and the
			// regular font. Views nested deeper are not reached.
			LinearLayout content = (LinearLayout)convertView.findViewById(R.id.content_layout);
			for (int i = 0; i < content.getChildCount(); ++i)
			{
				View v = content.getChildAt(i);
				if (v instanceof TextView)
				{
					ThemeHelper.setPrimaryTextColor((TextView)v);
					((TextView)v).setTypeface(Configuration.getProximaNovaRegFont());
				}
			}
			
			
			// Visibility is set on every bind because a recycled row may have been laid out in
			// another orientation. The cell-filling code below checks visibility, so this step
			// must come first.
			if (mIsXLargeDevice)
	        {
	        	if (!isHpTouchPad && !Configuration.isPortrait()) {
	        	
		        	if(Constants.isCollegeLeague(mLeagueInt) || mLeagueInt==33){
			        	convertView.findViewById(R.id.age).setVisibility(View.GONE);
			        }
			        else{
			        	convertView.findViewById(R.id.age).setVisibility(View.VISIBLE);
			        }	

			        if(Constants.isSoccerLeague(mLeagueInt)){
			        	convertView.findViewById(R.id.exp).setVisibility(View.GONE);
			        }
			        else{
			        	convertView.findViewById(R.id.exp).setVisibility(View.VISIBLE);
			        }
			        
			        if(mLeagueInt==33){
			        	convertView.findViewById(R.id.college).setVisibility(View.GONE);
			        }
			        else{
			        	convertView.findViewById(R.id.college).setVisibility(View.VISIBLE);
			        }
	        	} else {
	        		
	        		convertView.findViewById(R.id.age).setVisibility(View.GONE);
			        convertView.findViewById(R.id.exp).setVisibility(View.GONE);
			        convertView.findViewById(R.id.college).setVisibility(View.GONE);
	        	}
	        }
	        else
	        {
	           	if (Configuration.isPortrait()) {
	        		convertView.findViewById(R.id.height).setVisibility(View.GONE);
	        		convertView.findViewById(R.id.weight).setVisibility(View.GONE);
	        	} else {
	        		convertView.findViewById(R.id.height).setVisibility(View.VISIBLE);
	        		convertView.findViewById(R.id.weight).setVisibility(View.VISIBLE);
	        	}
	        }
	        

			Player player = (Player) item;
			TextView pn = (TextView) convertView.findViewById(R.id.number);
			pn.setText(player.getPropertyValue("uniform-number"));

			ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
			if(icon != null)
			{
				// The placeholder drawable is set before the cached image loads, so a recycled row
				// does not keep the previous player's picture. If the URL is null, only the
				// placeholder shows.
				if(Constants.isSoccerLeague(mLeagueInt) || mLeagueInt==33){
					icon.setVisibility(View.GONE);
				}
				else{
					icon.setImageResource(R.drawable.roster_icon);
					String url = player.getProfileIconUrl(mLeagueInt);
					if(url != null)
					{
						ImageCallback ic = new ImageCallback(url, icon);
						ImageLoader.displayCachedImage(ic, icon);
					}
				}
			}

			// Shown as "Last, First".
			StringBuilder name = new StringBuilder();
			name.append(player.getLastName());
			name.append(", ");
			name.append(player.getFirstName());

			TextView pln = (TextView) convertView.findViewById(R.id.name);
			pln.setText(name);

			TextView ppos = (TextView) convertView.findViewById(R.id.position);
			ppos.setText(player.getPropertyValue("position-regular"));
			
			String height;
			String n;			

			TextView ht = (TextView) convertView.findViewById(R.id.height);
			// The height cell is filled only when visible, which depends on the visibility step
			// above. An empty "height" counts as missing. For example, "75" inches becomes 6 ft
			// and 3 in, shown as 6' 3". If that is missing, "height-cm" "185" becomes 1.85 and
			// shows as "1.85 m" (String.format uses the default locale's decimal mark). If both
			// are empty, the cell is cleared.
			if(ht != null && ht.getVisibility() == View.VISIBLE)
			{
				height = player.getPropertyValue("height");
				if (height.length() > 0) 
				{
					StringBuilder sb = new StringBuilder();
					int inches = Utils.ParseInteger(height);
					int ft = inches / 12;
					inches = inches - (ft * 12);
					sb.append(ft);
					sb.append("' ");
					sb.append(inches);
					sb.append("\"");
					height = sb.toString();
				} else
				{
					height = player.getPropertyValue("height-cm");
					if (height.length() > 0) 
					{
						float m = (float) Utils.ParseInteger(height);
						m /= 100.0f;
						height = String.format("%.2f m", m);
					}
				}
				ht.setText(height);
			}

			TextView wt = (TextView) convertView.findViewById(R.id.weight);
			if(wt != null && wt.getVisibility() == View.VISIBLE)
			{
				// Pounds are preferred and kilograms are the fallback, for example "90" gives "90
				// kg". If both are empty, the empty builder clears the cell.
				String weight = player.getPropertyValue("weight");
				StringBuilder sb = new StringBuilder();
				if (weight.length() > 0) {
					sb.append(weight);
					sb.append(" lbs");
				} else {
					weight = player.getPropertyValue("weight-kg");
					if (weight.length() > 0) {
						sb.append(weight);
						sb.append(" kg");
					}
				}
				weight = sb.toString();
				wt.setText(weight);
			}
			if (mIsXLargeDevice)
	        {
				TextView v = (TextView) convertView.findViewById(R.id.age);
				if(v != null && v.getVisibility() == View.VISIBLE)
				{
					StringBuilder sb = new StringBuilder();
					// An age of 0 counts as unknown and leaves the cell blank.
					int age = player.getAge();
					if(age != 0)
						sb.append(age);
					v.setText(sb.toString());
				}

				v = (TextView) convertView.findViewById(R.id.exp);
				if(v != null && v.getVisibility() == View.VISIBLE)
				{
					// Contents depend on the league: school eligibility for college leagues, debut
					// year for league 3, the first letter of handedness for league 2, and
					// otherwise career duration. The labels set in updateRosterColumns match these
					// choices.
					if(Constants.isCollegeLeague(mLeagueInt))
						v.setText(player.getPropertyValue("school-eligibility"));
					else if (mLeagueInt == 3)
						v.setText(player.getPropertyValue("debut-year"));
					else if (mLeagueInt == 2)
					{
						n = player.getPropertyValue("handedness");
						// Only the first character is shown, e.g. "Right" becomes "R". When the
						// value is empty, the cell is cleared.
						v.setText(n.length() > 0 ? n.substring(0, 1) : "");
					}
					else
					{
						// A career duration that is empty or "0" shows as "R".
						n = player.getPropertyValue("career-duration");
						if(n.length() == 0 || n.equals("0"))
							n = "R";
						v.setText(n);
					}
				}

				v = (TextView) convertView.findViewById(R.id.college);
				if(v != null && v.getVisibility() == View.VISIBLE)
				{
					// Contents depend on the league: home country for soccer, birthplace for
					// league 2, school for league 5, hometown for league 1, and otherwise college.
					// These match the header labels.
					if(Constants.isSoccerLeague(mLeagueInt))
						v.setText(player.getPropertyValue("home-country"));
					else if(mLeagueInt==2){
						// The birthplace is the city, then the state. If the state is empty, the
						// birth country is used instead. The comma is added only when both parts
						// are present, so a city alone shows as just the city.
						StringBuilder sb = new StringBuilder();
						String state = player.getPropertyValue("birth-state");
						String city = player.getPropertyValue("birth-city");
						if (city.length() > 0) 
							sb.append(city);
						if (state.length() == 0) {
							state = player.getPropertyValue("birth-country");
							if(state.length() > 0)
							{
								if (sb.length() > 0)
									sb.append(", ");
								sb.append(state);
							}
						} else if (state.length() > 0) {
							if (sb.length() > 0)
								sb.append(", ");
							sb.append(state);
						}
						v.setText(sb.toString()); 
					}							
					else if(mLeagueInt==5)
						v.setText(player.getPropertyValue("school-school"));
					else if(mLeagueInt==1){
						// The hometown shows only when both city and state are non-empty and not
						// "None". Otherwise the cell is cleared, even if one part is known.
						StringBuilder sb = new StringBuilder();                          
						String state = null;
						String city = null;
						n = player.getPropertyValue("home-state");
						if(n.length() > 0 && n.equals("None") == false)
							state = n;
						n = player.getPropertyValue("home-city");
						if(n.length() > 0 && n.equals("None") == false)
							city = n;
						if (state != null && city != null) {
							sb.append(city);
							sb.append(", ");
							sb.append(state);
						}
						v.setText(sb.toString());
					}
					else	
						v.setText(player.getPropertyValue("college-school"));
				}
			}
			// The bound Player is stored as the row's tag.
			convertView.setTag(item);
		}
		else
			convertView = super.getView(position, convertView, parent);
		
		return convertView;
	}

	/**
	 * Restyles the header for the column layout v. A null v means the saved sort column, looked up
	 * with columnViewFromSortColumn. Every label is reset to its default text, regular font and
	 * theme colour, and every arrow is hidden. Then only the chosen label is bolded and
	 * recoloured, and its arrow is shown. mHeader must already exist, because the labels are read
	 * from it.
	 */
	private void updateRosterColumns(View v, boolean bDoSort) {
    	if(v == null)
    		v = columnViewFromSortColumn(mSortColumn);
    	if(v == null)
    	{
    		Diagnostics.e(TAG, "updateRosterColumns(), v == null");
    		return;
    	}
    	
    	int col = mSortColumn;
    	TextView icon = null;
    	TextView text = null;
    	
    	// The theme colour used for every label that is not selected.
    	int primaryColor = ThemeHelper.getColor(2);
    	
		// Reset all column labels to their default text and style
		mHeader.findViewById(R.id.number_icon).setVisibility(View.GONE);
		text = (TextView) mHeader.findViewById(R.id.number);
		text.setTypeface(Configuration.getProximaNovaRegFont());
		text.setText("#");
		text.setTextColor(primaryColor);
		mHeader.findViewById(R.id.name_icon).setVisibility(View.GONE);
		text = (TextView) mHeader.findViewById(R.id.name);
		text.setTypeface(Configuration.getProximaNovaRegFont());
		text.setText("NAME");
		text.setTextColor(primaryColor);
		mHeader.findViewById(R.id.position_icon).setVisibility(View.GONE);
		text = (TextView) mHeader.findViewById(R.id.position);
		text.setTypeface(Configuration.getProximaNovaRegFont());
		text.setText("POSITION");
		text.setTextColor(primaryColor);
		mHeader.findViewById(R.id.height_icon).setVisibility(View.GONE);
		text = (TextView) mHeader.findViewById(R.id.height);
		text.setTypeface(Configuration.getProximaNovaRegFont());
		text.setText("HEIGHT");
		text.setTextColor(primaryColor);
		mHeader.findViewById(R.id.weight_icon).setVisibility(View.GONE);
		text = (TextView) mHeader.findViewById(R.id.weight);
		text.setTypeface(Configuration.getProximaNovaRegFont());
		text.setText("WEIGHT");
		text.setTextColor(primaryColor);
		
		
    	// Age, experience and college labels are reset only on extra-large layouts. The experience
    	// and college labels follow the same league choices getView uses for the cells.
    	if (Configuration.isXLargeLayout()) {
	    	
			mHeader.findViewById(R.id.age_icon).setVisibility(View.GONE);
			text = (TextView) mHeader.findViewById(R.id.age);
			text.setTypeface(Configuration.getProximaNovaRegFont());
			text.setText("AGE");
			text.setTextColor(primaryColor);
			mHeader.findViewById(R.id.exp_icon).setVisibility(View.GONE);
			text = (TextView) mHeader.findViewById(R.id.exp);
			text.setTypeface(Configuration.getProximaNovaRegFont());
			if(Constants.isCollegeLeague(mLeagueInt))
				text.setText("YEAR");
			else if (mLeagueInt == 3)
				text.setText("DEBUT");
			else if (mLeagueInt == 2)
				text.setText("SHOT");
			else
				text.setText("EXP");
			text.setTextColor(primaryColor);
			mHeader.findViewById(R.id.college_icon).setVisibility(View.GONE);
			text = (TextView) mHeader.findViewById(R.id.college);
			text.setTypeface(Configuration.getProximaNovaRegFont());
			if(Constants.isSoccerLeague(mLeagueInt))
				text.setText("COUNTRY");
			else if(mLeagueInt==5)
				text.setText("SCHOOL");
			else if(mLeagueInt==1)
				text.setText("HOMETOWN");
			else if(mLeagueInt==2)
				text.setText("BIRTHPLACE");
			else
				text.setText("COLLEGE");
			text.setTextColor(primaryColor);
		}
		
		// Select the column matching the given view
		if(v.getId() == R.id.number_layout)
		{
			col = COLUMN_NUMBER;
			icon = (TextView) mHeader.findViewById(R.id.number_icon);
			text = (TextView) mHeader.findViewById(R.id.number);
		}
		else if(v.getId() == R.id.name_layout)
		{
			col = COLUMN_NAME;
			icon = (TextView) mHeader.findViewById(R.id.name_icon);
			text = (TextView) mHeader.findViewById(R.id.name);
		}
		else if(v.getId() == R.id.position_layout)
		{
			col = COLUMN_POSITION;
			icon = (TextView) mHeader.findViewById(R.id.position_icon);
			text = (TextView) mHeader.findViewById(R.id.position);
		}
		else if(v.getId() == R.id.height_layout)
		{
			col = COLUMN_HEIGHT;
			icon = (TextView) mHeader.findViewById(R.id.height_icon);
			text = (TextView) mHeader.findViewById(R.id.height);
		}
		else if(v.getId() == R.id.weight_layout)
		{
			col = COLUMN_WEIGHT;
			icon = (TextView) mHeader.findViewById(R.id.weight_icon);
			text = (TextView) mHeader.findViewById(R.id.weight);
		}
		else if(v.getId() == R.id.age_layout)
		{
			col = COLUMN_AGE;
			icon = (TextView) mHeader.findViewById(R.id.age_icon);
			text = (TextView) mHeader.findViewById(R.id.age);
		}
		else if(v.getId() == R.id.exp_layout)
		{
			col = COLUMN_EXPERIENCE;
			icon = (TextView) mHeader.findViewById(R.id.exp_icon);
			text = (TextView) mHeader.findViewById(R.id.exp);
		}
		else if(v.getId() == R.id.college_layout)
		{
			col = COLUMN_COLLEGE;
			icon = (TextView) mHeader.findViewById(R.id.college_icon);
			text = (TextView) mHeader.findViewById(R.id.college);
		}
		
		// Set selected column items to the appropriate color.
		int selectedColor = Color.rgb(255, 255, 255);
		if (!ThemeHelper.isDarkTheme())
			selectedColor = Color.rgb(8, 32, 70);
		text.setTypeface(Configuration.getProximaNovaBoldFont());
		text.setTextColor(selectedColor);
		
		
		// Determine which direction to sort in based on existing order
		// and if the user clicked the column head or not.  Set arrow icon.
		boolean ascendingSort;
		// bDoSort is false when the header is first built, so the saved direction is shown without
		// flipping it. A click passes true, which goes through updateSort.
		if(bDoSort)
			ascendingSort = updateSort(col);
		else
			ascendingSort = mSortAscending;
		
		// Set the direction arrow
		if(icon != null)
		{
			// ▲ marks ascending and ▼ marks descending.
			StringBuilder sb = new StringBuilder();
			if(ascendingSort)
				sb.append("\u25B2");
			else
				sb.append("\u25BC");
			icon.setTextColor(selectedColor);
			icon.setVisibility(View.VISIBLE);
			icon.setText(sb);
		}
    }
    
    /**
     * Maps a sort column to its header layout, with unknown values falling back to the name
     * layout. It returns null while mHeader is null, and updateRosterColumns then logs and
     * returns.
     */
    private View columnViewFromSortColumn(int sortCol)
    {
    	View v = null;
    	if(mHeader != null)
    	{
	    	switch(sortCol)
	    	{
	    	case COLUMN_NUMBER:
	    		v = mHeader.findViewById(R.id.number_layout);
	    		break;
	    	case COLUMN_NAME:
	    		v = mHeader.findViewById(R.id.name_layout);
	    		break;
	    	case COLUMN_POSITION:
	    		v = mHeader.findViewById(R.id.position_layout);
	    		break;
	    	case COLUMN_HEIGHT:
	    		v = mHeader.findViewById(R.id.height_layout);
	    		break;
	    	case COLUMN_WEIGHT:
	    		v = mHeader.findViewById(R.id.weight_layout);
	    		break;
	    	case COLUMN_AGE:
	    		v = mHeader.findViewById(R.id.age_layout);
	    		break;
	    	case COLUMN_EXPERIENCE:
	    		v = mHeader.findViewById(R.id.exp_layout);
	    		break;
	    	case COLUMN_COLLEGE:
	    		v = mHeader.findViewById(R.id.college_layout);
	    		break;
			default:
				v = mHeader.findViewById(R.id.name_layout);
				break;
	    	}
    	}
    	return v;
    }
	
	/**
	 * Marker row whose getView builds mHeader once, on first use. Every later call returns that
	 * same view and ignores the recycled view passed in.
	 */
	class Header
	{
		public View getView(View v, ViewGroup parent)
		{
			if(mHeader == null)
			{
				mHeader = new TableHeader(R.layout.team_roster_header).getView(null, parent);
				// This must run after mHeader is assigned because updateRosterColumns reads from
				// it. Passing false marks the saved sort column without sorting again.
				updateRosterColumns(null, false);
				int[] ids;
				// Click listeners go only on the columns that exist: five on the TouchPad or on
				// layouts that are not extra-large, eight otherwise.
				if (isHpTouchPad || !Configuration.isXLargeLayout()) {
					ids = new int[] { R.id.number_layout,
							R.id.name_layout, R.id.position_layout,
							R.id.height_layout, R.id.weight_layout};
				} else {
					ids = new int[] { R.id.number_layout,
							R.id.name_layout, R.id.position_layout,
							R.id.height_layout, R.id.weight_layout,
							R.id.age_layout, R.id.exp_layout,
							R.id.college_layout};
				}					
				for(int id: ids)
				{
					mHeader.findViewById(id).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							updateRosterColumns(v, true);
						}});

				}
				// Visibility rules here match onConfigurationChanged and the player-row rules in
				// getView, so header and cells stay lined up.
				if (!isHpTouchPad && !Configuration.isPortrait()) {

					if (Configuration.isXLargeLayout())
			        {
			        	if(Constants.isCollegeLeague(mLeagueInt) || mLeagueInt==33){
				        	mHeader.findViewById(R.id.age_layout).setVisibility(View.GONE);
				        }
				        else
				        	mHeader.findViewById(R.id.age_layout).setVisibility(View.VISIBLE);

				        if(Constants.isSoccerLeague(mLeagueInt)){
				        	mHeader.findViewById(R.id.exp_layout).setVisibility(View.GONE);
				        }
				        else
				        	mHeader.findViewById(R.id.exp_layout).setVisibility(View.VISIBLE);
				        
				        if(mLeagueInt==33)
				        	mHeader.findViewById(R.id.college_layout).setVisibility(View.GONE);
				        else
				        	mHeader.findViewById(R.id.college_layout).setVisibility(View.VISIBLE);
			        }
			        else 
			        {
			        	mHeader.findViewById(R.id.height_layout).setVisibility(View.VISIBLE);
						mHeader.findViewById(R.id.weight_layout).setVisibility(View.VISIBLE);
			        }			        	
				} else {

			        if (Configuration.isXLargeLayout())
			        {
			        	mHeader.findViewById(R.id.age_layout).setVisibility(View.GONE);
			        	mHeader.findViewById(R.id.exp_layout).setVisibility(View.GONE);
			        	mHeader.findViewById(R.id.college_layout).setVisibility(View.GONE);		        	
			        }
			        else 
			        {
			        	mHeader.findViewById(R.id.height_layout).setVisibility(View.GONE);
						mHeader.findViewById(R.id.weight_layout).setVisibility(View.GONE);
			        }		        	
				}

			}
			return mHeader;
		}
	}
	
	/**
	 * Button row that opens the depth chart for this adapter's team and league.
	 */
	public class DepthChartItem implements View.OnClickListener{

		public View getView(View v, ViewGroup parent)
		{
			Button button = null;
			
			// A recycled view is reused only when its id is simple_button. Font, text and
			// dark-theme styling are applied only when the view is inflated.
			if (v == null || v.getId() != R.id.simple_button) {
				v = LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_button, null);
				button = (Button)v.findViewById(R.id.button);
				button.setTypeface(Configuration.getProximaNovaSboldFont());
				button.setText("DEPTH CHART");
					
				if (ThemeHelper.isDarkTheme()) {
					button.setBackgroundResource(R.drawable.bg_accent_button_dark2);
					button.setTextColor(Color.WHITE);
				}
			}
			if (button == null) {
				button = (Button) v.findViewById(R.id.button);
			}
			
			// The listener is attached again on every bind, whether the view was inflated or
			// reused.
			button.setOnClickListener(this);
			
			return v;
			
		}
		
		/**
		 * Starts FragmentActivity with the DepthChartFragment class name, plus an "arguments"
		 * bundle holding the league description, team name and team id. Nothing happens if the
		 * view has no context.
		 */
		public void onClick(View v){

            Context context = v.getContext();
            if(context != null)
            {
				Intent intent = new Intent(context, FragmentActivity.class);
				intent.putExtra("classname", DepthChartFragment.class.getName());
				intent.putExtra("extraTransStatus", true);
				Bundle arguments = new Bundle();
                arguments.putString("league", Constants.leagueDescFromId(mLeagueInt));
                arguments.putString("team-name", teamName);
                arguments.putString("team-id", teamCbsId);
                intent.putExtra("arguments", arguments);
                context.startActivity(intent);
            }				
			
		}
		
	}
	
	/**
	 * Compares two players on one column, as ascending or reversed. Both arguments are cast to
	 * Player, so mItems must hold only players. An unknown column returns 0, and since
	 * Collections.sort is stable, the order is then left unchanged.
	 */
	class RosterComparator implements Comparator<Object> {
		
		int column; 
		boolean ascending;
		
		public RosterComparator(int col, boolean ascending){
			this.column = col;
			this.ascending = ascending;			
		}
		
		public int compare(Object first, Object second) {

			int ret = 0;
			Player p1 = (Player) first;
			Player p2 = (Player) second;
			int n1, n2;
			switch(column)
			{
			case COLUMN_NUMBER:
				n1 = Utils.ParseInteger(p1.getPropertyValue("uniform-number"));
				n2 = Utils.ParseInteger(p2.getPropertyValue("uniform-number"));
				if(ascending)
				{
					if(n1 < n2)
						ret = -1;
					else if(n1 > n2)
						ret = 1;
				}
				else
				{
					if(n1 < n2)
						ret = 1;
					else if(n1 > n2)
						ret = -1;
				}
				break;
			case COLUMN_EXPERIENCE:
				// Eligibility ranks Freshman 1, Sophomore 2, Junior 3 and Senior 4. Any other
				// value ranks 0, so in ascending order it sorts before Freshman.
				if(Constants.isCollegeLeague(mLeagueInt)){
					String s1 = p1.getPropertyValue("school-eligibility");
					String s2 = p2.getPropertyValue("school-eligibility");
					int elig1 = 0;
					int elig2 = 0;
					if(s1.equals("Freshman"))
						elig1 = 1;
					else if(s1.equals("Sophomore"))
						elig1 = 2;
					else if(s1.equals("Junior"))
						elig1 = 3;
					else if(s1.equals("Senior"))
						elig1 = 4;
					if(s2.equals("Freshman"))
						elig2 = 1;
					else if(s2.equals("Sophomore"))
						elig2 = 2;
					else if(s2.equals("Junior"))
						elig2 = 3;
					else if(s2.equals("Senior"))
						elig2 = 4;
					if(ascending)
					{
						if(elig1 < elig2)
							ret = -1;
						else if(elig1 > elig2)
							ret = 1;
					}
					else
					{
						if(elig1 < elig2)
							ret = 1;
						else if(elig1 > elig2)
							ret = -1;
					}
				} else if (mLeagueInt == 3) {
					n1 = Utils.ParseInteger(p1.getPropertyValue("debut-year"));
					n2 = Utils.ParseInteger(p2.getPropertyValue("debut-year"));
					if(ascending)
					{
						if(n1 < n2)
							ret = -1;
						else if(n1 > n2)
							ret = 1;
					}
					else
					{
						if(n1 < n2)
							ret = 1;
						else if(n1 > n2)
							ret = -1;
					}
				} else if (mLeagueInt == 2) {
					// Handedness is compared without regard to case. "right" counts 1 and anything
					// else counts 0, so ascending order puts players who are not right-handed
					// first.
					String dominantHand = "right";
					n1 = 0;
					if (p1.getPropertyValue("handedness").toLowerCase().equals(dominantHand))
						n1 = 1;
					n2 = 0;
					if (p2.getPropertyValue("handedness").toLowerCase().equals(dominantHand))
						n2 = 1;
					if(ascending)
					{
						if(n1 < n2)
							ret = -1;
						else if(n1 > n2)
							ret = 1;
					}
					else
					{
						if(n1 < n2)
							ret = 1;
						else if(n1 > n2)
							ret = -1;
					}					
				} else {		
					// Career duration is compared as an integer, with Utils.ParseInteger turning
					// each value into a number.
					n1 = Utils.ParseInteger(p1.getPropertyValue("career-duration"));
					n2 = Utils.ParseInteger(p2.getPropertyValue("career-duration"));
					if(ascending)
					{
						if(n1 < n2)
							ret = -1;
						else if(n1 > n2)
							ret = 1;
					}
					else
					{
						if(n1 < n2)
							ret = 1;
						else if(n1 > n2)
							ret = -1;
					}
				}
				break;
			case COLUMN_COLLEGE:
				// Text columns compare without regard to case, and descending swaps the operands.
				// League 1 sorts by home city only, while the cell shows city and state.
				if(ascending)
				{
					if(Constants.isSoccerLeague(mLeagueInt))
						ret = p1.getPropertyValue("home-country").compareToIgnoreCase(p2.getPropertyValue("home-country"));
					else if(mLeagueInt==5)
						ret = p1.getPropertyValue("school-school").compareToIgnoreCase(p2.getPropertyValue("school-school"));
					else if(mLeagueInt==1)
						ret = p1.getPropertyValue("home-city").compareToIgnoreCase(p2.getPropertyValue("home-city"));
					else if(mLeagueInt==2)
						ret = p1.getPropertyValue("birth-city").compareToIgnoreCase(p2.getPropertyValue("birth-city"));
					else
						ret = p1.getPropertyValue("college-school").compareToIgnoreCase(p2.getPropertyValue("college-school"));
				}
				else
				{
					if(Constants.isSoccerLeague(mLeagueInt))
						ret = p2.getPropertyValue("home-country").compareToIgnoreCase(p1.getPropertyValue("home-country"));
					else if(mLeagueInt==5)
						ret = p2.getPropertyValue("school-school").compareToIgnoreCase(p1.getPropertyValue("school-school"));
					else if(mLeagueInt==1)
						ret = p2.getPropertyValue("home-city").compareToIgnoreCase(p1.getPropertyValue("home-city"));
					else if(mLeagueInt==2)
						ret = p2.getPropertyValue("birth-city").compareToIgnoreCase(p1.getPropertyValue("birth-city"));
					else
						ret = p2.getPropertyValue("college-school").compareToIgnoreCase(p1.getPropertyValue("college-school"));
				}
				break;
			// Sorts by last name, with first name breaking ties, matching the "Last, First"
			// display.
			case COLUMN_NAME:
				if(ascending)
				{
					ret = p1.getLastName().compareToIgnoreCase(p2.getLastName());
					if(ret == 0)
						ret = p1.getFirstName().compareToIgnoreCase(p2.getFirstName());
				}
				else
				{
					ret = p2.getLastName().compareToIgnoreCase(p1.getLastName());
					if(ret == 0)
						ret = p2.getFirstName().compareToIgnoreCase(p1.getFirstName());
				}
				break;
			case COLUMN_POSITION:
				if(ascending)
					ret = p1.getPropertyValue("position-regular").compareToIgnoreCase(p2.getPropertyValue("position-regular"));
				else
					ret = p2.getPropertyValue("position-regular").compareToIgnoreCase(p1.getPropertyValue("position-regular"));
				break;
			case COLUMN_HEIGHT:
				// Centimetres are preferred. If either player lacks them, both are compared by
				// "height" in inches instead, so units are never mixed. For example, 185 cm
				// against a missing value makes both fall back to inches.
				n1 = Utils.ParseInteger(p1.getPropertyValue("height-cm"));
				n2 = Utils.ParseInteger(p2.getPropertyValue("height-cm"));
				if(n1 == 0 || n2 == 0) // Last Resort
				{
					n1 = Utils.ParseInteger(p1.getPropertyValue("height"));
					n2 = Utils.ParseInteger(p2.getPropertyValue("height"));
				}
				if(ascending)
				{
					if(n1 < n2)
						ret = -1;
					else if(n1 > n2)
						ret = 1;
				}
				else
				{
					if(n1 < n2)
						ret = 1;
					else if(n1 > n2)
						ret = -1;
				}
				break;
			case COLUMN_WEIGHT:
				// Kilograms are preferred. If either player lacks them, both are compared by
				// "weight" in pounds instead, so units are never mixed.
				n1 = Utils.ParseInteger(p1.getPropertyValue("weight-kg"));
				n2 = Utils.ParseInteger(p2.getPropertyValue("weight-kg"));
				if(n1 == 0 || n2 == 0) // Last resort
				{
					n1 = Utils.ParseInteger(p1.getPropertyValue("weight"));
					n2 = Utils.ParseInteger(p2.getPropertyValue("weight"));
				}
				if(ascending)
				{
					if(n1 < n2)
						ret = -1;
					else if(n1 > n2)
						ret = 1;
				}
				else
				{
					if(n1 < n2)
						ret = 1;
					else if(n1 > n2)
						ret = -1;
				}
				break;
			case COLUMN_AGE:
				// An unknown age of 0 sorts first in ascending order.
				n1 = p1.getAge();
				n2 = p2.getAge();
				if(ascending)
				{
					if(n1 < n2)
						ret = -1;
					else if(n1 > n2)
						ret = 1;
				}
				else
				{
					if(n1 < n2)
						ret = 1;
					else if(n1 > n2)
						ret = -1;
				}
				break;
			}
			
			return ret;
		}				
	}

}
