/*
 * Turns league-leader statistics into adapter rows, in one of two modes chosen by the constructor.
 * Built from a cache, setCache adds a Header for each qualifying category followed by either one
 * LeaderCategory (conference "all") or one LeaderGroup of the top three. Built from a single
 * category, populateSeeMore adds one SeemoreFirstItem or SeemoreItem per player. getView
 * dispatches on the row object's type, and those rows share mConf, mLeague, mLeagueInt and the
 * reusable player field. Ranks are stored on each item as a "<conf>_rank" property by the populate
 * code and read back when views are bound; tapping a player opens PlayerProfile through the shared
 * onClick listener.
 */
package com.handmark.sportcaster.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.ImageLoader;
import com.handmark.data.LeagueLeadersCache;
import com.handmark.data.ScCode;
import com.handmark.data.sports.LeagueLeaderCategory;
import com.handmark.data.sports.Player;
import com.handmark.data.sports.SportsObject;
import com.handmark.sportcaster.FragmentActivity;
import com.handmark.sportcaster.PlayerProfile;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.fragments.LeagueLeadersFragment;
import com.handmark.utils.ImageCallback;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;

import java.util.ArrayList;

@SuppressLint("CutPasteId")
public class SportsLeagueLeadersAdapter extends AbsBaseAdapter implements OmnitureData.OmnitureDataProvider {
	
	/**
	 * Screen width in dp, read once when the adapter is created; Header uses it to shrink titles
	 * below 360.
	 */
	private int mSwDp = Configuration.getSwDp();
	LeagueLeadersCache mCache;
	String mLeague;
	String mConf;
	int mLeagueInt;
	/**
	 * A single Player reused by every icon lookup: its id property is overwritten before each
	 * getProfileIconUrl call, so the URL always reflects the item being bound.
	 */
	Player player = new Player();
	/**
	 * Stays null until a header's see-more button is clicked; each click replaces it.
	 */
	OmnitureData omnitureData;
	
	/**
	 * Mode for the main leaders screen, with every qualifying category of the cache.
	 */
	public SportsLeagueLeadersAdapter(LeagueLeadersCache cache, String conf)
	{
		super();
		setCache(cache, conf);
		
	}
	
	/**
	 * Mode for the see-more screen, with the ranked rows of one category.
	 */
	public SportsLeagueLeadersAdapter(LeagueLeaderCategory cat, String league, String conf)
	{
		super();
		mLeague = league;
		mLeagueInt = Constants.leagueFromCode(league);
		mConf = conf;
		populateSeeMore(cat);
	}
	
	public OmnitureData getOmnitureData(){
		return omnitureData;
	}

	@Override
	public String TAG() {
		return "SportsLeagueLeadersAdapter";
	}
	
	public void onResume(){
	}
	
	public void onPause(){
	}
	
	/**
	 * Rebuilds the row list from the cache. A category is included only if it has items and,
	 * unless conf is "all", at least one item matches the conference. When conf equals the league
	 * code, every item counts as a match.
	 */
	public void setCache(LeagueLeadersCache cache, String conf)
	{
		mCache = cache;
		mConf = conf;
		mLeague = cache.getLeague();
		mLeagueInt = Constants.leagueFromCode(mLeague);
		// Cleared first so that calling setCache again replaces the rows instead of appending to
		// them.
		mItems.clear();
		int count = cache.size();
		for (int i=0; i<count; i++)
		{
			LeagueLeaderCategory cat = cache.getItem(i);
			if (cat.size() > 0)
			{
				// With "all", each non-empty category qualifies without checking items.
				boolean bHasValidItems = mConf.equals("all");
				for (int j=0; j<cat.size(); j++)
				{
					SportsObject item = cat.getItem(j);
					if (mLeague.equals(mConf) || item.getPropertyValue("conf").equals(mConf))
					{
						bHasValidItems = true;
						break;
					}
				}
				if (bHasValidItems)
				{
					mItems.add(new Header(cat));
					populateCategory(cat);
				}
			}
		}
	}
	
	/**
	 * Adds one row per matching item. The first row added, or any item ranked "1", gets the
	 * first-item layout, so several tied leaders can each get the larger row.
	 */
	protected void populateSeeMore(LeagueLeaderCategory cat)
	{
		for (int i=0; i<cat.size(); i++)
		{
			SportsObject item = cat.getItem(i);
			// For league code 29 the rank comes from the item's own "rank" property and no
			// conference filter applies.
			if (mLeagueInt == 29)
			{
				if (mItems.size() == 0 || item.getPropertyValue("rank").equals("1"))
				{
					mItems.add(new SeemoreFirstItem(item));
				}
				else
				{
					mItems.add(new SeemoreItem(item));
				}
			}
			else if (mLeague.equals(mConf) || item.getPropertyValue("conf").equals(mConf))
			{
				// Relies on "<conf>_rank" already being set on the item; in this class that
				// property is written only by populateCategory and LeaderCategory.getView.
				if (mItems.size() == 0 || item.getPropertyValue(mConf+"_rank").equals("1"))
				{
					mItems.add(new SeemoreFirstItem(item));
				}
				else
				{
					mItems.add(new SeemoreItem(item));
				}
			}
		}
	}
	
	/**
	 * Flags formatting properties on the category's items, then adds one LeaderCategory for "all"
	 * or one LeaderGroup for a single conference.
	 */
	protected void populateCategory(LeagueLeaderCategory cat)
	{
		String sPropName = "stat_val";
		boolean isMoney = false;
		boolean isPercentage = false;
		// Only league code 29 reads the "stat" property, and the category name decides whether
		// values are shown as money or percentages.
		if (mLeagueInt == 29)
		{
			sPropName = "stat";
			String name = cat.getPropertyValue("name").toLowerCase();
			if (name.contains("money"))
			{
				isMoney = true;
			}
			else if (name.equals("driving accuracy"))
			{
				isPercentage = true;
			}
			else if (name.equals("greens hit in regulation"))
			{
				isPercentage = true;
			}
		}
		
		// The flags are stored on each item because the view classes read "is-money" and
		// "is-percentage" per item, not per category.
		for (int i=0; i<cat.size(); i++)
		{
			SportsObject item = cat.getItem(i);
			if (isMoney)
			{
				item.setProperty("is-money", "1");
			}
			if (isPercentage)
			{
				item.setProperty("is-percentage", "1");
			}
		}
		
		if (mConf.equals("all"))
		{
			mItems.add(new LeaderCategory(cat));
		}
		else
		{
			// Competition ranking over matching items in list order: a new rank is assigned only
			// when the stat value changes. Example: stats 30, 30, 28, 28, 25 get ranks 1, 1, 3, 3,
			// 5.
			String curStat = "";
			int curRank = 0;
			int iGroup = 0;
			LeaderGroup group = new LeaderGroup(mConf); 
			for (int i=0; i<cat.size(); i++)
			{
				SportsObject item = cat.getItem(i);
				if (mLeague.equals(mConf) || item.getPropertyValue("conf").equals(mConf))
				{
					String stat = item.getPropertyValue(sPropName);
					if (!stat.equals(curStat))
					{
						curStat = stat;
						curRank = iGroup+1;
					}
					// Only the first three matching items go into the group, but ranking continues
					// over every match so later see-more rows have ranks.
					if (group.items.size() < 3)
					{
						group.items.add(item);
					}
					// League code 29 keeps its own "rank" property, so no conference rank is
					// written.
					if (mLeagueInt != 29)
					{
						item.setProperty(mConf+"_rank", Integer.toString(curRank));
					}
					iGroup++;
				}
			}
			mItems.add(group);
		}
	}
	
	/**
	 * Rows are never selectable as list items; clicks are handled by listeners on the inner panes
	 * and buttons.
	 */
	public boolean isEnabled(int position)
	{
		return false;
	}
	
	/**
	 * Each row object builds its own view; any other type falls back to the base adapter.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		Object item = getItem(position);
		return  item instanceof Header ? ((Header)item).getView(convertView, parent) : 
			    item instanceof LeaderGroup ? ((LeaderGroup)item).getView(convertView, parent) :
			    item instanceof LeaderCategory ? ((LeaderCategory)item).getView(convertView, parent) :
			    item instanceof SeemoreFirstItem ? ((SeemoreFirstItem) item).getView(convertView, parent) :
			    item instanceof SeemoreItem ? ((SeemoreItem)item).getView(convertView, parent) :
			    super.getView(position, convertView, parent); 
	}
	
	/**
	 * Title row for one category, with a see-more button that opens the full list for that
	 * category.
	 */
	class Header
	{
		private LeagueLeaderCategory category;
		private View mView;
		public Header (LeagueLeaderCategory cat)
		{
			category = cat;
		}
		public View getView(View convertView, ViewGroup parent) {
			// Inflates once and keeps the view, ignoring convertView, so the same View instance is
			// returned every time this header is shown.
			if (mView == null)
			{
				mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.league_leaders_header, null);
				((TextView) mView.findViewById(R.id.title)).setTypeface(Configuration.getProximaNovaRegFont());
			}
			TextView title = (TextView) mView.findViewById(R.id.title);
			ThemeHelper.setPrimaryTextColor(title);
			if (mSwDp < 360) {
				title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			}
			title.setText(category.getPropertyValue("name"));
			// On extra-large devices college leagues show every item inline, so the button is
			// removed.
			if (mIsXLargeDevice && Constants.isCollegeLeague(mLeagueInt))
			{
				//no seemore button
				mView.findViewById(R.id.btn_seemore).setVisibility(View.GONE);
			}
			else
			{
				int visibility = View.VISIBLE;
				// On smaller devices the button is hidden when the conference has fewer than four
				// items, since a group row shows at most three. A null conference is passed when
				// the conference is the whole league.
				if (!mIsXLargeDevice)
				{
					String conf = mConf;
					if (mConf.equals(mLeague))
					{
						conf = null;
					}
					if (category.size(conf) < 4)
					{
						visibility = View.GONE;
					}
				}
				View seemore = mView.findViewById(R.id.btn_seemore); 
				seemore.setBackgroundResource(R.drawable.navpane_list_selector);
				seemore.setVisibility(visibility);
				seemore.setOnClickListener(new View.OnClickListener() {
	
					@Override
					public void onClick(View v) {
						// Records the tracking state before launching, and keeps it for
						// getOmnitureData.
						omnitureData = OmnitureData.newInstance("statistics leaders", mLeague);
						omnitureData.trackState();
						Intent intent = new Intent(v.getContext(), FragmentActivity.class);
						intent.putExtra("classname", LeagueLeadersFragment.class.getName());
						Bundle bundle = new Bundle();
						bundle.putString("league", mLeague);
						bundle.putString("conference", mConf);
						// Passes the category itself so the see-more screen can build its rows
						// with the category constructor.
						bundle.putParcelable("leaguecategory", category);
						intent.putExtra("arguments", bundle);
						v.getContext().startActivity(intent);
					}
				});
				((TextView)mView.findViewById(R.id.seemore_text)).setTextColor(Color.WHITE);
				ThemeHelper.setAccentBackgroundColor(mView.findViewById(R.id.seemore_text));
			}
			return mView;
		}
	}
	
	/**
	 * Shared by group panes and see-more rows; each of those views has its SportsObject set as the
	 * tag before a click can happen.
	 */
	View.OnClickListener onClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Builds a minimal Player from the item's id and name fields to pass to the profile
			// screen.
			SportsObject item = (SportsObject) v.getTag();
			Intent intent = new Intent(v.getContext(), PlayerProfile.class);
			intent.putExtra("player_id", item.getID());
			intent.putExtra("league", mLeague);
			Player player = new Player();
			player.setProperty("cbs-id", item.getID());
			player.setProperty("first", item.getPropertyValue("firstname"));
			player.setProperty("last", item.getPropertyValue("lastname"));
			player.setProperty("full", item.getPropertyValue("firstname") + " " + item.getPropertyValue("lastname"));
			intent.putExtra("screen_name", player.getPropertyValue("sc:tgl"));
			Bundle bundle = new Bundle();
			bundle.putParcelable("player", player);
			intent.putExtra("player", bundle);
			v.getContext().startActivity(intent);
		}
	};
	
	/**
	 * Up to three players shown side by side in panes one to three.
	 */
	class LeaderGroup
	{
		String conference;
		ArrayList<SportsObject> items = new ArrayList<SportsObject>();
		public LeaderGroup(String conf)
		{
			conference = conf;
		}
		
		public View getView(View convertView, ViewGroup parent) {
			
			// The layout resource id is reused as a view id marker, so only views created by this
			// method are recycled here.
			if (convertView == null || convertView.getId() != R.layout.league_leaders_item_joined) {
				int layoutid = R.layout.league_leaders_item_joined;
				if (mIsXLargeDevice && (Constants.isCollegeLeague(mLeagueInt) || mLeagueInt == 29))
				{
					layoutid = R.layout.league_leaders_ncaa_joined;
				}
				convertView = LayoutInflater.from(parent.getContext()).inflate(layoutid, null);
				convertView.setId(R.layout.league_leaders_item_joined);
				convertView.findViewById(R.id.pane1).setOnClickListener(onClick);
				convertView.findViewById(R.id.pane2).setOnClickListener(onClick);
				convertView.findViewById(R.id.pane3).setOnClickListener(onClick);
			}
			
			// Panes beyond the item count become INVISIBLE rather than GONE, so the filled panes
			// keep their positions.
			for (int i=0; i<3; i++)
			{
				View pane = null;
				switch(i) 
				{
				case 0:
					pane = convertView.findViewById(R.id.pane1);
					break;
				case 1:
					pane = convertView.findViewById(R.id.pane2);
					break;
				case 2:
					pane = convertView.findViewById(R.id.pane3);
					break;
				}
				if (i<items.size())
				{
					SportsObject item = items.get(i);
					pane.setVisibility(View.VISIBLE);
					pane.setTag(item);
					ImageView icon = (ImageView) pane.findViewById(R.id.icon);
					// The placeholder icon is set before the cached image is requested, so a
					// recycled pane does not keep showing another player's icon.
					player.setProperty("cbs-id", item.getID());
					String url = player.getProfileIconUrl(mLeagueInt);
					icon.setImageResource(R.drawable.roster_icon);
					ImageLoader.displayCachedImage(new ImageCallback(url, icon), icon);
					TextView rank = (TextView) pane.findViewById(R.id.rank);
					TextView firstname = (TextView) pane.findViewById(R.id.firstname);
					TextView lastname = (TextView) pane.findViewById(R.id.lastname);
					TextView team_abbv = (TextView) pane.findViewById(R.id.team_abbv);
					TextView stat_val = (TextView) pane.findViewById(R.id.stat_value);
					rank.setTypeface(Configuration.getProximaNovaBoldFont());
					String sValue;
					if (mLeagueInt == 29)
					{
						rank.setText(item.getPropertyValue("rank"));
						firstname.setText(item.getPropertyValue("fname"));
						lastname.setText(item.getPropertyValue("lname"));
						sValue = item.getPropertyValue("stat");
					}
					else
					{
						rank.setTypeface(Configuration.getProximaNovaBoldFont());
						rank.setText(item.getPropertyValue(conference+"_rank"));
						firstname.setText(item.getPropertyValue("firstname"));
						lastname.setText(item.getPropertyValue("lastname"));
						team_abbv.setText(item.getPropertyValue("team"));
						sValue = item.getPropertyValue("stat_val");
					}
					
					// Money values are abbreviated by size. Examples: 2,345,678 gives "$2.3M",
					// 250,000 gives "$250K", 45,500 gives "$45.5K"; a parsed value of 0 keeps the
					// raw string.
					if (sValue != null)
					{
						if (item.getPropertyValue("is-money").equals("1"))
						{
							int ival = Utils.ParseInteger(sValue);
							if (ival >= 1000000)
							{
								float fval = ((float)ival) / 1000000.0f;
								sValue = String.format("$%.1fM", fval);
							}
							else if (ival >= 100000)
							{
								float fval = ((float)ival) / 1000.0f;
								sValue = String.format("$%.0fK", fval);
							}
							else if (ival != 0)
							{
								float fval = ((float)ival) / 1000.0f;
								sValue = String.format("$%.1fK", fval);
							}
						}
						if (item.getPropertyValue("is-percentage").equals("1"))
						{
							sValue += "%";
						}
						stat_val.setText(sValue);
					}
											
					ThemeHelper.setCardBackground(pane);
					ThemeHelper.setPrimaryTextColor(firstname);
					ThemeHelper.setPrimaryTextColor(lastname);
					ThemeHelper.setSecondaryTextColor(team_abbv);
					ThemeHelper.setTertiaryTextColor(rank);
					ThemeHelper.setAccentTextColor(stat_val);
				}
				else
				{
					pane.setVisibility(View.INVISIBLE);
				}
			}
			return convertView;
		}
	}
	
	/**
	 * Row holding one whole category: on extra-large college or league 29 screens it is a strip of
	 * three-player groups, otherwise one column per conference code.
	 */
	class LeaderCategory
	{
		/**
		 * Fixed ids used to recognise a recycled category view and to find its horizontal layout.
		 */
		static final int CATEGORY_VIEW_ID=100;
		static final int OUTERLAYOUT_ID=10101;

		LeagueLeaderCategory cat;
		ArrayList<ScCode> conf_codes = new ArrayList<ScCode>();
		public LeaderCategory(LeagueLeaderCategory cat)
		{
			this.cat = cat;
			// Only other leagues get per-conference columns. The league code is always appended
			// last, so every league has at least a whole-league column.
			if (!Constants.isCollegeLeague(mLeagueInt) && mLeagueInt != 29) {
				conf_codes.addAll(cat.getConferenceCodes());
			}
			
			conf_codes.add(new ScCode(mLeague.toUpperCase(), mLeague));
		}
		
		public View getView(View convertView, ViewGroup parent) {
			LinearLayout vert_layout;
			LinearLayout horz_layout;
			// A recycled view is reused only if it carries CATEGORY_VIEW_ID; otherwise a new
			// scroll view is built.
			if (convertView == null || convertView.getId() != CATEGORY_VIEW_ID) {
				convertView = buildCategoryView(parent.getContext());
				convertView.setId(CATEGORY_VIEW_ID);
			}
			horz_layout = (LinearLayout) convertView.findViewById(OUTERLAYOUT_ID);
			//if column then more than 5 columns are not supported at this time 
			if (mIsXLargeDevice && (Constants.isCollegeLeague(mLeagueInt)  || mLeagueInt == 29)) {
				// Items are split into consecutive groups of three, capped at five groups.
				// Example: 7 items gives 2, rounded up to 3 groups holding 3, 3 and 1 items.
				int groups = cat.size()/3;
				if (groups*3 < cat.size())
				{
					groups++;
				}
				if (groups > 5)
				{
					groups = 5;
				}
				int start = 0;
				for (int i=0;i<groups; i++) {
					LeaderGroup group = new LeaderGroup(mConf);
					// start moves forward with each item taken, so the next group resumes where
					// this one stopped.
					for (int ii=start; ii<cat.size(); ii++) {
						SportsObject item = cat.getItem(ii);
						if (mLeagueInt != 29)
						{
							// Items here are already in rank order, so the item's own rank is
							// copied into the conference rank that LeaderGroup displays.
							item.setProperty(mConf+"_rank", item.getPropertyValue("rank"));
						}
						group.items.add(item);
						start++;
						if (group.items.size() == 3) {break;}
					}
					// Passes the existing child made by buildCategoryView so LeaderGroup refills
					// it in place. The child count matches because both methods derive the same
					// group count from cat.size().
					View lg = group.getView(horz_layout.getChildAt(i), horz_layout);
					group.getView(lg, horz_layout);
				}
			}
			else
			{
				// Columns beyond the conference codes are hidden; each visible column has its
				// title at child 0 and its group view at child 1.
				for (int i = 0; i < horz_layout.getChildCount(); i++) {
					vert_layout = (LinearLayout) horz_layout.getChildAt(i);
					if (i < conf_codes.size()) {
						vert_layout.setVisibility(View.VISIBLE);
						String conference = conf_codes.get(i).getCode();
						if (vert_layout !=null ) {
							TextView tv = (TextView) vert_layout.getChildAt(0);
							setCategoryConfTitle(conference, tv);
							LeaderGroup group = new LeaderGroup(conference);
							// Same tie-aware ranking as populateCategory, computed separately for
							// each conference column.
							String curStat = "";
							int curRank = 0;
							int iGroup = 0;
							for (int iconf=0; iconf<cat.size(); iconf++)
							{
								SportsObject item = cat.getItem(iconf);
								if (mLeague.equals(conference) || item.getPropertyValue("conf").equals(conference))
								{
									String stat = item.getPropertyValue("stat_val");
									if (!stat.equals(curStat))
									{
										curStat = stat;
										curRank = iGroup+1;
									}
									if (group.items.size() < 3)
									{
										group.items.add(item);
									}
									item.setProperty(conference+"_rank", Integer.toString(curRank));
									iGroup++;
								}
							}
							View lg = group.getView(vert_layout.getChildAt(1), vert_layout);
							group.getView(lg, vert_layout);
						}
					} else {
						vert_layout.setVisibility(View.GONE);
					}
				}
			}
			return convertView;
		}

		/**
		 * Creates empty placeholder groups, with an itemless LeaderGroup whose panes are all
		 * invisible, laid out in a horizontally scrollable row; getView fills them in afterwards.
		 */
		private View buildCategoryView(Context context) {
			HorizontalScrollView scrollview =  new HorizontalScrollView(context);
			LinearLayout vert_layout;
			LinearLayout horz_layout = new LinearLayout(context);
			horz_layout.setOrientation(LinearLayout.HORIZONTAL);
			scrollview.setHorizontalScrollBarEnabled(false);
			horz_layout.setId(OUTERLAYOUT_ID);
			TextView tv;
			LeaderGroup temp =new LeaderGroup("");
			if (mIsXLargeDevice && (Constants.isCollegeLeague(mLeagueInt)  || mLeagueInt == 29)) {
				
				int groups = cat.size()/3;
				if (groups*3< cat.size())
					groups++;
				if (groups >5)
					groups = 5;
				for (int i=0; i<groups;i++) {
					horz_layout.addView(temp.getView(null, horz_layout), new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				}
				
			} else {
				for (int i = 0; i < conf_codes.size(); i++) {
					vert_layout = new LinearLayout(context);
					vert_layout.setOrientation(LinearLayout.VERTICAL);
					tv = new TextView(context);
					tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
					tv.setPadding(Utils.getDIP(16), 0, 0, 0);
					tv.setTypeface(Typeface.DEFAULT_BOLD);
					// Column title color depends on the dark or light theme.
					if (ThemeHelper.isDarkTheme())
					{
						tv.setTextColor(Color.rgb(97,97,97));
					}
					else
					{
						tv.setTextColor(Color.rgb(146,146,146));
					}
					vert_layout.addView(tv);
		    		
					vert_layout.addView(temp.getView(null, vert_layout), new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
					horz_layout.addView(vert_layout, new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				}
			}
			scrollview.addView(horz_layout);
			return scrollview;
		}
		/**
		 * The whole-league column is titled with the upper-cased league code. Other codes get a
		 * fixed title for league values 0, 2, 3 and 4; any other value leaves the text unchanged.
		 */
		private void setCategoryConfTitle(String conf, TextView tv) {
			if (conf.equals(mLeague)) {
				tv.setText(conf.toUpperCase() + " LEADERS");
			} else {
				switch(mLeagueInt) {
				case 0:
					if (conf.equals("AFC")) {
						tv.setText("AMERICAN FOOTBALL CONFERENCE LEADERS");
					} else {						
						tv.setText("NATIONAL FOOTBALL CONFERENCE LEADERS");
					}
					break;
				case 2:
					if (conf.equals("EAST")) {
						tv.setText("EASTERN CONFERENCE LEADERS");
					} else {						
						tv.setText("WESTERN CONFERENCE LEADERS");
					}
					break;
				case 3:
					if (conf.equals("AL")) {
						tv.setText("AMERICAN LEAGUE LEADERS");
					} else {						
						tv.setText("NATIONAL LEAGUE LEADERS");
					}
					break;
				case 4:
					if (conf.equals("EAST")) {
						tv.setText("EASTERN CONFERENCE LEADERS");
					} else {						
						tv.setText("WESTERN CONFERENCE LEADERS");
					}
					break;
				}
			}
		}
	}
	
	/**
	 * One ranked player row on the see-more screen.
	 */
	class SeemoreItem
	{
		SportsObject item;
		public SeemoreItem(SportsObject item)
		{
			this.item = item;
		}
		
		/**
		 * Overridden by SeemoreFirstItem. The id also marks the view, so the two row types never
		 * recycle each other's views.
		 */
		protected int getLayoutId()
		{
			return R.layout.league_leaders_seemore_item;
		}
		
		public View getView(View convertView, ViewGroup parent) {
			
			if (convertView == null || 
				convertView.getId() != getLayoutId()) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), null);
				convertView.setId(getLayoutId());
				convertView.setOnClickListener(onClick);
				TextView tv = ((TextView) convertView.findViewById(R.id.name));
				tv.setTypeface(Configuration.getProximaNovaBoldFont());
			}
			
			TextView rank = ((TextView) convertView.findViewById(R.id.rank));
			{
				// The rank view is looked up and null-checked before use, since rank may be absent
				// from the inflated layout.
				if (rank != null) {
					if (mLeagueInt == 29)
					{
						rank.setText(item.getPropertyValue("rank"));
					}
					else
					{
						rank.setText(item.getPropertyValue(mConf+"_rank"));
					}
				}
			}
			TextView name = ((TextView) convertView.findViewById(R.id.name));
			if (mLeagueInt == 29)
			{
				name.setText(item.getPropertyValue("fname") + " " + item.getPropertyValue("lname"));
			}
			else
			{
				name.setText(item.getPropertyValue("firstname") + " " + item.getPropertyValue("lastname"));
			}
			if (mIsXLargeDevice) {
				if(Configuration.isPortrait()) {
					name.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
				} else {// is landscape
					name.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
				}
			}
			TextView team_abbv = ((TextView) convertView.findViewById(R.id.team_abbv));
			TextView stat_val = ((TextView) convertView.findViewById(R.id.stat_value));
			String sValue;
			if (mLeagueInt == 29)
			{
				sValue = item.getPropertyValue("stat");
			}
			else
			{
				team_abbv.setText(item.getPropertyValue("team"));
				sValue = item.getPropertyValue("stat_val");
			}
			// Same money and percentage formatting as LeaderGroup.getView.
			if (sValue != null)
			{
				if (item.getPropertyValue("is-money").equals("1"))
				{
					int ival = Utils.ParseInteger(sValue);
					if (ival >= 1000000)
					{
						float fval = ((float)ival) / 1000000.0f;
						sValue = String.format("$%.1fM", fval);
					}
					else if (ival >= 100000)
					{
						float fval = ((float)ival) / 1000.0f;
						sValue = String.format("$%.0fK", fval);
					}
					else if (ival != 0)
					{
						float fval = ((float)ival) / 1000.0f;
						sValue = String.format("$%.1fK", fval);
					}
				}
				if (item.getPropertyValue("is-percentage").equals("1"))
				{
					sValue += "%";
				}
				stat_val.setText(sValue);
			}
			ThemeHelper.setCardBackground(convertView.findViewById(R.id.content_layout));
			ThemeHelper.setPrimaryTextColor( name);
			ThemeHelper.setSecondaryTextColor(team_abbv);
			ThemeHelper.setTertiaryTextColor( rank);
			ThemeHelper.setAccentTextColor(stat_val);
			// The tag lets the shared onClick listener find which player was tapped.
			convertView.setTag(item);
			return convertView;
		}
	}
	
	/**
	 * The top-ranked row, with larger name text and a player icon.
	 */
	class SeemoreFirstItem extends SeemoreItem
	{
		public SeemoreFirstItem(SportsObject item)
		{
			super(item);
		}
		
		@Override
		protected int getLayoutId()
		{
			return R.layout.league_leaders_seemore_first_item;
		}
		
		@Override
		public View getView(View convertView, ViewGroup parent) {

			// The base class binds the shared fields first; the name sizes set next replace its 16
			// and 18 dp with 18 and 22.
			View view = super.getView(convertView, parent);

			if(mIsXLargeDevice) {
				TextView name = (TextView)view.findViewById(R.id.name);
				if(Configuration.isPortrait()) {
					name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
				} else {
					name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
				}
			}
			ImageView icon = (ImageView) view.findViewById(R.id.icon);
			// Uses the shared player object to build the icon URL, the same way LeaderGroup does.
			player.setProperty("cbs-id", item.getID());
			String url = player.getProfileIconUrl(mLeagueInt);
			icon.setImageResource(R.drawable.roster_icon);
			ImageLoader.displayCachedImage(new ImageCallback(url, icon), icon);
			
			return view;
		}
	}
}
