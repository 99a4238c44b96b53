/*
 * Shows the standings of a bracket fantasy league as a swipeable pager with one list page per
 * tournament round. onCreateView reads the team and league from the arguments and queues a
 * scoring-rules request. That request's completion sets the tiebreaker, bracket count and
 * commissioner flag, adds action-bar buttons, then runs the standings request. The standings
 * result reaches RoundPagerAdapter.setCache, which builds the page list and fills each page
 * through a FantasyStandingsAdapter whose rows are small model classes drawn by type. The fragment
 * fields locked and available are shared by all pages: each adapter writes them in updateTeams and
 * restores its own copies before drawing a row.
 */
package com.cydevia.fantasy;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.TvViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.data.ImageLoader;
import com.handmark.data.RunnableManager;
import com.handmark.data.ScCode;
import com.handmark.data.sports.SportsObject;
import com.handmark.debug.Diagnostics;
import com.cydevia.quickaction.QuickActionTip;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.ServerBase;
import com.handmark.sportcaster.FragmentActivity;
import com.handmark.sportcaster.SportCaster;
import com.handmark.sportcaster.adapters.AbsBaseAdapter;
import com.handmark.sportcaster.fragments.BaseFragment;
import com.handmark.utils.LogoCallback;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.Preferences;
import com.handmark.sportcaster.ui.TableHeader;
import com.handmark.utils.TeamHelper;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.handmark.widget.TvListView;
import com.cysario.sclib.R;
import com.viewpagerindicator.PagerSlidingTabStrip;
import com.viewpagerindicator.TitleProvider;

import java.net.HttpURLConnection;
import java.util.ArrayList;

public class BracketStandingsFragment extends BaseFragment
{
	/**
	 * Used for diagnostics, as the fragment name and in the log messages of the pager adapter.
	 */
	private static final String TAG = "BracketStandingsFragment";
	/**
	 * Read from the "codeitem" argument, replaced by the saved-state copy on re-creation, and
	 * passed to every screen this fragment launches.
	 */
	private ScCode mCode;
	/**
	 * Taken from the arguments, then replaced by the team's own league id; used for both requests
	 * and stamped on each team as "league_id".
	 */
	private String mLeagueid;
	/**
	 * Teams whose "name" equals this are treated as the user's own entries and drawn with the
	 * semibold font.
	 */
	private String mTeamName;
	/**
	 * League type string: the team's "type" property, else the last saved preference, else "opm".
	 * It chooses titles, row classes, preference keys, ad placement and which screen a tapped row
	 * opens.
	 */
	private String mType;
	/**
	 * Set from the scoring-rules response; when true an invite button is added next to the rules
	 * button.
	 */
	private boolean mIsCommissioner = false;
	/**
	 * Set by the rules response or a rules-updated broadcast; it picks between the
	 * champion/tiebreaker column and the "ch" column and shows the final-game score.
	 */
	private boolean uses_tiebreaker = false;
	/**
	 * Maximum entries per user. With 3 brackets and 1 entry found, a NewBracket row reading "Enter
	 * 2 more" is shown.
	 */
	private int number_of_brackets = 1;
	private FantasyTeam fantasyTeam;
	/**
	 * Created once in layoutFragment and kept for the fragment's life, since theView is reused.
	 */
	private RoundPagerAdapter mPagerAdapter;
	/**
	 * Stays null until a row for another user's team is tapped in onClickTeam.
	 */
	private OmnitureData omnitureData;
	
	private TvViewPager viewPager;
	private PagerSlidingTabStrip titleIndicator;
	/**
	 * Index of the page shown, -1 until setPrimaryItem first runs. Refreshes rebuild this page and
	 * its two neighbours.
	 */
	private int mCurIndex = -1;
	
	/**
	 * Shared by every page's adapter and read by the row classes and getEventTag. updateTeams
	 * overwrites both from preferences, so each adapter keeps copies and writes them back before
	 * drawing a row.
	 */
	private boolean locked = false;
	private boolean available = false;
	
	@Override
	public OmnitureData getOmnitureData()
	{
		return omnitureData;
	}

	@Override
	public String TAG()
	{
		return TAG;
	}

	@Override
	public String getFragmentName()
	{
		return TAG();
	}

	/**
	 * Subscribes to the two actions that onBroadcastReceived handles.
	 */
	@Override
    public void setReceiverFilters(IntentFilter filterToSet)
    {
    	filterToSet.addAction("com.handmark.sportcaster.CYDEVIA_TEAMS_UPDATED");
    	filterToSet.addAction("com.handmark.sportcaster.CYDEVIA_RULES_UPDATED");
    }

    /**
     * A teams update queues a full standings reload on the RunnableManager. A rules update takes
     * the new values from the extras, with defaults false and 1, and rebuilds only the current
     * page and its neighbours from the cached standings. Any exception is logged and dropped.
     */
    @Override
    public void onBroadcastReceived(Context context, Intent intent)
    {
    	try
    	{
    		String action = intent.getAction();
    		
    		if(action.equals("com.handmark.sportcaster.CYDEVIA_TEAMS_UPDATED"))
    			RunnableManager.getInstance().pushRequest(mUpdateStandings);
    		else if(action.equals("com.handmark.sportcaster.CYDEVIA_RULES_UPDATED"))
    		{
    			uses_tiebreaker = intent.getBooleanExtra("uses_final_game_score_tiebreaker", false);
    			number_of_brackets = intent.getIntExtra("number_of_brackets", 1);
    			// Positions with no page, such as -1 when mCurIndex is 0, get no title, so
    			// instantiateItem logs them and returns null without building anything.
    			mPagerAdapter.instantiateItem(viewPager, mCurIndex);
    			mPagerAdapter.instantiateItem(viewPager, mCurIndex-1);
    			mPagerAdapter.instantiateItem(viewPager, mCurIndex+1);
    		}
    	}
    	catch(Exception ex)
    	{
    		Diagnostics.e(TAG, ex);
    	}
    }

	/**
	 * theView is kept after the first call, so arguments, the rules request and receiver
	 * registration run only once per fragment.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		if (theView != null) 
			return theView;

		try
		{
			final Bundle data = getArguments();
			if (data != null)
			{
				mCode = data.getParcelable("codeitem");
				mLeagueid = data.getString("league-id");
				fantasyTeam = data.getParcelable("fantasyTeam");
			}
			
			// The team's own league id overrides the "league-id" argument.
			if(fantasyTeam != null)
			{
				mTeamName = fantasyTeam.getPropertyValue("name");
				mLeagueid = fantasyTeam.getLeagueId();
				mType = fantasyTeam.getPropertyValue("type");
				
				// The rules request chains into the standings request. Without a team nothing is
				// queued here, and standings come only from a teams-updated broadcast.
				RunnableManager.getInstance().pushRequest(mUpdateScoringRules);
			}

			if(mType == null)
				mType = Preferences.getSimplePref("last-fantasy-leaguetype", "opm");
		}
		catch (Exception ex)
		{
			Diagnostics.e(TAG, ex);
		}

		/*
		 * If we are returning from a screen rotation then the ScCode might be in the saved bundle. If it is, always use
		 * this most recent copy.
		 */
		if(savedInstanceState != null)
			mCode = savedInstanceState.getParcelable("codeitem");

		theView = inflater.inflate(R.layout.league_fragment, container, false);
		layoutFragment(theView);

		if(fantasyTeam != null)
		{
			if("opc".equals(mType))
				setTitlebarText("Bracket Challenge");
			else if("opcr".equals(mType))
				setTitlebarText("Round by Round");
			else
				setTitlebarText(fantasyTeam.getPropertyValue("league_name"));
		}

		// Screens narrower than 600dp are held in portrait.
		if(Configuration.getSwDp() < 600)
			getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		
		if (Configuration.isTabletLayout())
			ThemeHelper.setBackgroundColor(theView);
		else
			ThemeHelper.setCardBackgroundColor(theView);
		
		doRegisterReceiver();
		return theView;
	}

	/**
	 * theView survives across onCreateView calls, so the pager keeps its adapter until the
	 * fragment itself is destroyed.
	 */
	@Override
	public void onDestroy()
	{
		super.onDestroy();

		if (viewPager != null) {
			viewPager.setAdapter(null);
		}
	}

	/**
	 * Only the code item is saved. The other fields are read again from the arguments.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putParcelable("codeitem", mCode);
	}

	/**
	 * Does nothing for a null screen. The adapter and loading message are set up only the first
	 * time. The message stays until mUpdateStandings hides it on success or replaces its text on
	 * failure.
	 */
	@Override
	protected void layoutFragment(View screen)
	{
		if (screen != null)
		{
			super.layoutFragment(screen);
			hideTitlebarSpinner();
			enableOverflow(false);
			enableRefresh(false);

			viewPager = (TvViewPager)screen.findViewById(R.id.view_pager);
			titleIndicator = (PagerSlidingTabStrip) screen.findViewById(R.id.titles);
			ThemeHelper.setPagerTheme(titleIndicator);
			setTitleBarElevation(0);
			
			// mPagerAdapter is only created if the pager view exists; later calls find it already
			// set and skip this block.
			if (viewPager != null && mPagerAdapter == null)
			{
				mPagerAdapter = new RoundPagerAdapter();

				viewPager.setAdapter(mPagerAdapter);
				viewPager.setVisibility(View.VISIBLE);
				
				titleIndicator.setViewPager(viewPager);
				
				ThemeHelper.setBackgroundColor(viewPager);
			    
				TextView tv = (TextView)screen.findViewById(R.id.no_data_message);
				ThemeHelper.setPrimaryTextColor(tv);
				tv.setTypeface(Configuration.getProximaNovaRegFont());
				tv.setText("Loading... please wait");
				tv.setVisibility(View.VISIBLE);
			}
			
		}
	}
	
	@Override
	protected String onSetAdPlacementId()
	{
		// Only the "opc" type uses the challenge placement; any other type, and a null type, use
		// the manager placement.
		return mType != null && "opc".equals(mType) ? "bracketchallenge" : "bracketmanager";
	}
	
	@Override
	protected void onClickBack(View v) {
		finish();
	}

	/**
	 * Lets the pager recompute tablet side padding for the pages it holds.
	 */
	@Override
	public void onConfigurationChanged(android.content.res.Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (mPagerAdapter != null) {
			mPagerAdapter.onConfigurationChanged(newConfig);
		}
	}

	/**
	 * On tablets, each list gets equal left and right padding: 90dp, or 36dp on large layouts. In
	 * landscape that value becomes the subtracted margin: with width 1280, height 800 and 180px,
	 * padding is (1280-800-360)/2 = 60px. Phone layouts and null views are left unchanged.
	 */
	private static void setTabletMargins(final View view) {
		if (view != null && Configuration.isTabletLayout()) {
			int px =  Utils.getDIP(90);
			if (Configuration.isLargeLayout()) {
				px = Utils.getDIP(36);
			}

			if (Configuration.isLandscape()) {
				px = (Configuration.getScreenWidth() - Configuration.getScreenHeight() - (px*2))/2;
			}

			view.setPadding(px, 0, px, 0);
		}
	}

	@Override
	protected void onSetLeagueIcon(ImageView iv) {
		iv.setImageResource(R.drawable.ic_ab_back);
	}
	
	/**
	 * Blank gap row. Each Spacer makes one ImageView with 16dp top padding on first use and
	 * returns it every time, ignoring convertView.
	 */
	class Spacer
	{
		private ImageView filler;
		public View getView(View convertView, ViewGroup parent)
		{
			if(filler == null)
			{
				filler = new ImageView(parent.getContext());
				filler.setPadding(0, Utils.getDIP(16), 0, 0);
			}
			return filler;
		}
	}
	
	/**
	 * Section caption row. bJustlabel hides every column caption and keeps only the label.
	 */
	class Header
	{
		String label;
		boolean bJustlabel;
		
		public Header(String label, boolean bJustlabel) {
			this.label = label;
			this.bJustlabel = bJustlabel;
		}
		
		public View getView(View convertView, ViewGroup parent) 
		{
			View view = (new TableHeader(R.layout.standings_list_header_brackets)).getView(convertView, parent);
			
			TextView tv = (TextView)view.findViewById(R.id.name);
			tv.setTypeface(Configuration.getProximaNovaRegFont());
			tv.setText(label);
			
			// Three layouts: label only (bJustlabel, or an "opcr" header other than LEADERBOARD);
			// points only (the "opcr" LEADERBOARD); otherwise points and best-possible, plus the
			// champ caption when the tiebreaker is used, or the ch caption if not.
			if(bJustlabel || ("opcr".equals(mType) && !"LEADERBOARD".equals(label)))
			{
				view.findViewById(R.id.pts).setVisibility(View.GONE);
				view.findViewById(R.id.pos).setVisibility(View.GONE);
				view.findViewById(R.id.ch).setVisibility(View.GONE);
				view.findViewById(R.id.champ).setVisibility(View.GONE);
			}
			else if("opcr".equals(mType))
			{
				view.findViewById(R.id.pts).setVisibility(View.VISIBLE);
				view.findViewById(R.id.pos).setVisibility(View.GONE);
				view.findViewById(R.id.ch).setVisibility(View.GONE);
				view.findViewById(R.id.champ).setVisibility(View.GONE);
			}
			else
			{
				view.findViewById(R.id.pts).setVisibility(View.VISIBLE);
				view.findViewById(R.id.pos).setVisibility(View.VISIBLE);
				if(uses_tiebreaker)
				{
					view.findViewById(R.id.ch).setVisibility(View.GONE);
					view.findViewById(R.id.champ).setVisibility(View.VISIBLE);
				}
				else
				{
					view.findViewById(R.id.ch).setVisibility(View.VISIBLE);
					view.findViewById(R.id.champ).setVisibility(View.GONE);
				}
			}
			// mIsLargeDevice comes from BaseFragment.
			if (mIsLargeDevice) {
				FantasyHelper.setSelectWinnerBackground(view);
			}
			return view;
		}
	}
	
	/**
	 * Row offering to create another bracket; count is how many more entries are allowed.
	 */
	class NewBracket
	{
		int count;
		public NewBracket(int count)
		{
			this.count = count;
		}
		public View getView(View convertView, ViewGroup parent)
		{
			// A recycled view is reused only when its id matches the root of this layout. The
			// click listener is attached only on inflation, because a reused view already has it.
			if(convertView == null || convertView.getId() != R.id.mybrackets_new_group)
			{
				LayoutInflater inflater = LayoutInflater.from(parent.getContext());
				convertView = inflater.inflate(R.layout.standings_new_entry, parent, false);
				
				convertView.setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View v)
					{
						try
						{
							// Opens the bracket screen in create mode for all regions, with this
							// fragment's team and code item.
							Intent intent = new Intent(v.getContext(), FragmentActivity.class);
							intent.putExtra("activity-layout-id", R.layout.bracket_activity);
							intent.putExtra("classname", BracketRegionFragment.class.getName());
							
							Bundle args = new Bundle();
							args.putString("region", "all");
							args.putParcelable("fantasyTeam", fantasyTeam);
							args.putString("selection", "create");
							args.putParcelable("codeitem", mCode);
							intent.putExtra("arguments", args);
							
							getActivity().startActivity(intent);
						}
						catch(Exception ex)
						{
							Diagnostics.e(TAG, ex);
						}
					}
				});
			}
			
			ImageView disclosure = (ImageView)convertView.findViewById(R.id.disclosure);
			FantasyHelper.setSelectWinnerBackground(convertView.findViewById(R.id.content_layout));
			if(ThemeHelper.isDarkTheme())
				disclosure.setImageResource(R.drawable.expand_arrow_light);
			else
				disclosure.setImageResource(R.drawable.expand_arrow_dark);

			
			TextView tv = (TextView)convertView.findViewById(com.urbanairship.R.id.text);
			ThemeHelper.setPrimaryTextColor(tv);
			tv.setTypeface(Configuration.getProximaNovaRegFont());
			tv.setText("New Bracket");
			
			tv = (TextView)convertView.findViewById(R.id.desc);
			// With count 2 the description reads "Enter 2 more".
			StringBuilder builder = new StringBuilder();
			builder.append("Enter ");
			builder.append(count);
			builder.append(" more");
			tv.setText(builder);

			return convertView;
		}
	}

	/**
	 * One of the user's own entries for the "opc" and "opcr" types. It is drawn as pre-tournament
	 * status or as mid-tournament results, depending on locked.
	 */
	class MyChallengeEntry
	{
		FantasyTeam team;
		String roundid;
		
		public MyChallengeEntry(FantasyTeam team, String roundid)
		{
			this.team = team;
			this.roundid = roundid;
		}
		
		public View getView(View convertView, ViewGroup parent)
		{
			// Inflated without a parent, so the list supplies the layout params.
			if(convertView == null || convertView.getId() != R.id.standings_list_item_opc)
			{
				LayoutInflater inflater = LayoutInflater.from(parent.getContext());
				convertView = inflater.inflate(R.layout.standings_list_item_opc, null);
			}
			
			TextView name = null;
			// A bracket number other than empty or "1" is appended: "Tigers" with bracket 2
			// becomes "Tigers (2)".
			StringBuilder builder = new StringBuilder(team.getPropertyValue("name"));
			String bracket_number = team.getPropertyValue("bracket_number");
			if(!bracket_number.isEmpty() && !"1".equals(bracket_number))
			{
				builder.append(" (");
				builder.append(bracket_number);
				builder.append(")");
			}
			
			boolean isOPCR = "opcr".equals(mType);
			
			ImageView logo = null;
			// Locked: show rank, correct picks and points, plus best possible score unless the
			// type is "opcr", and make the row open the bracket.
			if(locked)
			{
				View v = convertView.findViewById(R.id.mid_tourn_layout);
				v.setVisibility(View.VISIBLE);

				FantasyHelper.setSelectWinnerBackground(convertView);
				convertView.setOnClickListener(onClickTeam);
				convertView.setTag(team);
				convertView.findViewById(R.id.pre_tourn_layout).setVisibility(View.GONE);
				
				name = (TextView)v.findViewById(R.id.name);
				ThemeHelper.setPrimaryTextColor(name);
				logo = (ImageView)v.findViewById(R.id.logo);
				
				TextView tv = (TextView)v.findViewById(R.id.rank_label);
				tv.setTypeface(Configuration.getProximaNovaRegFont());

				tv = (TextView)v.findViewById(R.id.cor_label);
				tv.setTypeface(Configuration.getProximaNovaRegFont());
				
				tv = (TextView)v.findViewById(R.id.pts_label);;
				tv.setTypeface(Configuration.getProximaNovaRegFont());

				tv = (TextView)v.findViewById(R.id.pos_label);
				if(!isOPCR)
					tv.setTypeface(Configuration.getProximaNovaRegFont());
				else
					tv.setVisibility(View.GONE);

				tv = (TextView)v.findViewById(R.id.ch_label);
				if(!isOPCR)
					tv.setTypeface(Configuration.getProximaNovaRegFont());
				else
					tv.setVisibility(View.GONE);

				String rank = team.getPropertyValue("rank");
				tv = (TextView)v.findViewById(R.id.rank_value);
				// Rank "1" in round "6" is shown in the accent colour as "1(CHAMPION)"; any other
				// rank stays in the primary colour.
				if("1".equals(rank) && "6".equals(roundid))
				{
					ThemeHelper.setAccentTextColor(tv);
					rank = rank + "(CHAMPION)";
				}
				else
					ThemeHelper.setPrimaryTextColor(tv);
				tv.setTypeface(Configuration.getProximaNovaRegFont());
				tv.setText(rank);
				
				tv = (TextView)v.findViewById(R.id.cor_value);
				ThemeHelper.setPrimaryTextColor(tv);
				tv.setTypeface(Configuration.getProximaNovaRegFont());
				tv.setText(team.getPropertyValue("correct_picks"));
				
				tv = (TextView)v.findViewById(R.id.pts_value);
				ThemeHelper.setPrimaryTextColor(tv);
				tv.setTypeface(Configuration.getProximaNovaRegFont());
				tv.setText(team.getPropertyValue("score"));

				tv = (TextView)v.findViewById(R.id.pos_value);
				if(isOPCR)
					tv.setVisibility(View.GONE);
				else
				{
					ThemeHelper.setPrimaryTextColor(tv);
					tv.setTypeface(Configuration.getProximaNovaRegFont());
					tv.setText(team.getPropertyValue("best_possible_score"));
				}
			}
			else
			{
				View v = convertView.findViewById(R.id.pre_tourn_layout);
				v.setVisibility(View.VISIBLE);
				
				convertView.setOnClickListener(onClickTeam);
				convertView.setTag(team);
				convertView.findViewById(R.id.mid_tourn_layout).setVisibility(View.GONE);
				
				name = (TextView)v.findViewById(R.id.name);
				logo = (ImageView)v.findViewById(R.id.logo);

				TextView status = (TextView)convertView.findViewById(R.id.status);
				ImageView icon = (ImageView)convertView.findViewById(com.urbanairship.R.id.icon);
				// Status is matched case-insensitively through toLowerCase. When not available the
				// status text and icon are left as the layout or a previous bind set them.
				if(available && "incomplete".equals(team.getPropertyValue("status").toLowerCase()))
				{
					convertView.setBackgroundResource(R.drawable.bg_incorrect_pick);
					icon.setImageResource(R.drawable.incomplete);
					name.setTextColor(0xffffffff);
					status.setTypeface(Configuration.getProximaNovaRegFont());
					status.setTextColor(0xffffffff);
					status.setText("INCOMP");
				}
				else
				{
					FantasyHelper.setSelectWinnerBackground(convertView);
					ThemeHelper.setPrimaryTextColor(name);
					if(available)
					{
						icon.setImageResource(ThemeHelper.isDarkTheme() ? R.drawable.bracket_complete_dk : R.drawable.bracket_complete_lt);
						status.setTypeface(Configuration.getProximaNovaSboldFont());
						status.setTextColor(ContextCompat.getColor(getContext(), ThemeHelper.isDarkTheme() ? R.color.green_dt : R.color.green));
						status.setText("COMPLETE");
					}
				}
			}
			
			if(name != null)
			{
				name.setTypeface(Configuration.getProximaNovaSboldFont());
				name.setText(builder);
			}
			
			// "opcr" hides the logo. Otherwise the champion pick's logo is loaded only when
			// available, with the "na" background if no pick is set.
			if("opcr".equals(mType))
				logo.setVisibility(View.GONE);
			else if(logo != null && available)
			{
				String champ = team.getPropertyValue("champion_pick_abbr");
				if(!champ.isEmpty())
				{
					String imageUrl = TeamHelper.getTeamLogoUrl(parent.getContext(), "cbk", null, champ);
					LogoCallback cb = new LogoCallback(imageUrl, logo);
					ImageLoader.displayLogo(cb, logo, "cbk");
					
	    			if(ThemeHelper.isDarkTheme())
	    				logo.setBackgroundResource(R.drawable.bg_brackets_logo_dark);
	    			else
	    				logo.setBackgroundResource(R.drawable.bg_brackets_logo);
				}
				else
					logo.setBackgroundResource(R.drawable.na);
			}
				
			return convertView;
		}
	}
	
	/**
	 * One of the user's own entries for the "opm" type before lock, showing completion status,
	 * champion pick logo and tiebreaker score.
	 */
	class MyManagerEntry
	{
		FantasyTeam team;
		String roundid;
		
		public MyManagerEntry(FantasyTeam team, String roundid)
		{
			this.team = team;
			this.roundid = roundid;
		}
		
		public View getView(View convertView, ViewGroup parent)
		{
			if(convertView == null || convertView.getId() != R.id.standings_list_item_opm)
			{
				LayoutInflater inflater = LayoutInflater.from(parent.getContext());
				convertView = inflater.inflate(R.layout.standings_list_item_opm, null);
			}
			
    		FantasyHelper.setSelectWinnerBackground(convertView);
			convertView.setOnClickListener(onClickTeam);
			convertView.setTag(team);
	
			StringBuilder builder = new StringBuilder(team.getPropertyValue("name"));
			String bracket_number = team.getPropertyValue("bracket_number");
			if(!bracket_number.isEmpty() && !"1".equals(bracket_number))
			{
				builder.append(" (");
				builder.append(bracket_number);
				builder.append(")");
			}
					
			TextView name = (TextView)convertView.findViewById(R.id.name);
			name.setTypeface(Configuration.getProximaNovaSboldFont());
			name.setText(builder);
	
			TextView status = (TextView)convertView.findViewById(R.id.status);
			ImageView icon = (ImageView)convertView.findViewById(com.urbanairship.R.id.icon);
			ImageView logo = (ImageView)convertView.findViewById(R.id.logo);
			
			// When picks are not available, status, icon and logo are hidden and only the name
			// shows.
			if(available)
			{
				status.setVisibility(View.VISIBLE);
				icon.setVisibility(View.VISIBLE);
				logo.setVisibility(View.VISIBLE);
				TextView tiebreacker = (TextView)convertView.findViewById(R.id.tiebreacker);
				tiebreacker.setTypeface(Configuration.getProximaNovaRegFont());
				// With the tiebreaker, a final_game_score of "142" shows " (142)" and an empty one
				// shows " (--)".
				if(uses_tiebreaker)
				{
					tiebreacker.setVisibility(View.VISIBLE);
					String score = team.getPropertyValue("final_game_score");
					builder = new StringBuilder();
					if(score.isEmpty()) score = "--";
					builder.append(" (");
					builder.append(score);
					builder.append(")");
					tiebreacker.setText(builder);
				}
				else
					tiebreacker.setVisibility(View.GONE);
				
				String champ = team.getPropertyValue("champion_pick_abbr");
				if(!champ.isEmpty())
				{
					String imageUrl = TeamHelper.getTeamLogoUrl(parent.getContext(), "cbk", null, champ);
					LogoCallback cb = new LogoCallback(imageUrl, logo);
					ImageLoader.displayLogo(cb, logo, "cbk");
				
	    			if(ThemeHelper.isDarkTheme())
	    				logo.setBackgroundResource(R.drawable.bg_brackets_logo_dark);
	    			else
	    				logo.setBackgroundResource(R.drawable.bg_brackets_logo);
				}
				else
					logo.setBackgroundResource(R.drawable.na);
				
				// An incomplete entry gets the incorrect-pick background with white text; any
				// other status is shown as COMPLETE in green.
				if ("incomplete".equalsIgnoreCase(team.getPropertyValue("status"))) {
					convertView.setBackgroundResource(R.drawable.bg_incorrect_pick);
					icon.setImageResource(R.drawable.incomplete);
					name.setTextColor(0xffffffff);
					tiebreacker.setTextColor(0xffffffff);
					status.setTypeface(Configuration.getProximaNovaRegFont());
					status.setTextColor(0xffffffff);
					status.setText("INCOMP");
				} else {
					FantasyHelper.setSelectWinnerBackground(convertView);
					ThemeHelper.setPrimaryTextColor(name);
					ThemeHelper.setPrimaryTextColor(tiebreacker);
					icon.setImageResource(ThemeHelper.isDarkTheme() ? R.drawable.bracket_complete_dk : R.drawable.bracket_complete_lt);
					status.setTypeface(Configuration.getProximaNovaSboldFont());
					status.setTextColor(0xff4cd964);
					status.setText("COMPLETE");
				}
			} else {
				FantasyHelper.setSelectWinnerBackground(convertView);
				ThemeHelper.setPrimaryTextColor(name);
				status.setVisibility(View.GONE);
				icon.setVisibility(View.GONE);
				logo.setVisibility(View.GONE);
			}
			
			convertView.setTag(team);
			return convertView;
		}
	}
	
	/**
	 * Row for one team in the round's list; it is also used for the user's own entries once an
	 * "opm" league is locked.
	 */
	class TeamItem
	{
		FantasyTeam team;
		public TeamItem(FantasyTeam team) {
			this.team = team;
		}
		
		/**
		 * The round id is passed per call because it belongs to the adapter drawing the row, not
		 * to the item.
		 */
		public View getView(View convertView, ViewGroup parent, String roundid)
		{
			if(convertView == null || convertView.getId() != R.id.standings_list_item_brackets)
			{
				LayoutInflater inflater = LayoutInflater.from(parent.getContext());
				convertView = inflater.inflate(R.layout.standings_list_item_brackets, null);
				// Rows are made tappable, with no left margin, only when locked and the type is
				// not "opcr". This setup happens once, when the row is inflated.
				if(locked && !"opcr".equals(mType))
				{
					
					convertView.setOnClickListener(onClickTeam);
					
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)convertView.findViewById(R.id.content_layout).getLayoutParams();
					params.leftMargin = 0;
				}
			}
			
    		FantasyHelper.setSelectWinnerBackground(convertView);
			convertView.setTag(team);
	
			StringBuilder builder = new StringBuilder(team.getPropertyValue("name"));
			String bracket_number = team.getPropertyValue("bracket_number");
			if(!bracket_number.isEmpty() && !"1".equals(bracket_number))
			{
				builder.append(" (");
				builder.append(bracket_number);
				builder.append(")");
			}
					
			TextView name = (TextView)convertView.findViewById(R.id.name);
			// The user's own team is set apart by the semibold font.
			if(team.getPropertyValue("name").equals(mTeamName))
				name.setTypeface(Configuration.getProximaNovaSboldFont());
			else
				name.setTypeface(Configuration.getProximaNovaRegFont());
			ThemeHelper.setPrimaryTextColor(name);
			name.setText(builder);
	
			// Rank and points need locked; best possible, champion logo and tiebreaker score also
			// need a type other than "opcr".
			if(available)
			{
				TextView rank = (TextView)convertView.findViewById(R.id.rank);
				rank.setTypeface(Configuration.getProximaNovaRegFont());
				ThemeHelper.setPrimaryTextColor(rank);
				if(!locked)
				{
					rank.setVisibility(View.GONE);
				}
				else
				{
					rank.setVisibility(View.VISIBLE);
					String r = team.getPropertyValue("rank");
					if("1".equals(r) && "6".equals(roundid))
						ThemeHelper.setAccentTextColor(rank);
					else
						ThemeHelper.setPrimaryTextColor(rank);
					rank.setText(r);
				}
	
				TextView pts = (TextView)convertView.findViewById(R.id.pts);
				pts.setTypeface(Configuration.getProximaNovaRegFont());
				ThemeHelper.setPrimaryTextColor(pts);
				if(!locked)
					pts.setVisibility(View.GONE);
				else
				{
					pts.setVisibility(View.VISIBLE);
					pts.setText(team.getPropertyValue("score"));
				}
	
				TextView pos = (TextView)convertView.findViewById(R.id.pos);
				pos.setTypeface(Configuration.getProximaNovaRegFont());
				ThemeHelper.setPrimaryTextColor(pos);
				if(locked && !"opcr".equals(mType))
				{
					pos.setVisibility(View.VISIBLE);
					pos.setText(team.getPropertyValue("best_possible_score"));
				}
				else
					pos.setVisibility(View.GONE);
				
				ImageView logo = (ImageView) convertView.findViewById(R.id.logo);
				if(!locked || "opcr".equals(mType))
					logo.setVisibility(View.GONE);
				else
				{
					logo.setVisibility(View.VISIBLE);
					// Clears the logo left by a recycled row before the new one loads
					// asynchronously.
					logo.setImageBitmap(null);
					String champ = team.getPropertyValue("champion_pick_abbr");
					if(!champ.isEmpty())
					{
						String imageUrl = TeamHelper.getTeamLogoUrl(parent.getContext(), "cbk", null, champ);
						LogoCallback cb = new LogoCallback(imageUrl, logo);
						ImageLoader.displayLogo(cb, logo, "cbk");
						
		    			if(ThemeHelper.isDarkTheme())
		    				logo.setBackgroundResource(R.drawable.bg_brackets_logo_dark);
		    			else
		    				logo.setBackgroundResource(R.drawable.bg_brackets_logo);
					}
					else
						logo.setBackgroundResource(R.drawable.na);
				}
					
				TextView champ = (TextView)convertView.findViewById(R.id.champ);
				champ.setTypeface(Configuration.getProximaNovaRegFont());
				ThemeHelper.setPrimaryTextColor(champ);
				if(!locked || "opcr".equals(mType))
					champ.setVisibility(View.GONE);
				else
				{
					if(uses_tiebreaker)
					{
						champ.setVisibility(View.VISIBLE);
						String score = team.getPropertyValue("final_game_score");
						builder = new StringBuilder();
						if(score.isEmpty()) score = "--";
						builder.append(" (");
						builder.append(score);
						builder.append(")");
						champ.setText(builder);
					}
					else
						champ.setVisibility(View.GONE);
				}
			} else {
				((ImageView) convertView.findViewById(R.id.logo)).setVisibility(View.GONE);
				((TextView) convertView.findViewById(R.id.rank)).setVisibility(View.GONE);
				((TextView) convertView.findViewById(R.id.pts)).setVisibility(View.GONE);
				((TextView) convertView.findViewById(R.id.pos)).setVisibility(View.GONE);
				((TextView) convertView.findViewById(R.id.champ)).setVisibility(View.GONE);
			}
			
			return convertView;
		}
	}

	/**
	 * Per-page list adapter. mItems holds row model objects, and getView hands each one to its own
	 * getView by type.
	 */
	class FantasyStandingsAdapter extends AbsBaseAdapter
	{
		@Override
		public String TAG() {
			return "FantasyStandingsAdapter";
		}

		@Override
		public void onResume() {
		}

		@Override
		public void onPause() {
		}
		
		/**
		 * Round this page shows; it is passed to TeamItem rows for the champion highlight.
		 */
		private String roundid;
		/**
		 * Locked and available values this adapter read in updateTeams, restored into the shared
		 * fields before each row is drawn.
		 */
		private boolean mLocked = false;
		private boolean mAvailable = false;
		
		/**
		 * Rebuilds the rows for one round in a fixed order. Example, "opm", not locked, available,
		 * 1 of 3 brackets, phone: header "YOUR ENTRY", MyManagerEntry, NewBracket(2), header
		 * "GROUP MEMBERS", then a TeamItem per team.
		 */
		public void updateTeams(ArrayList<FantasyTeam> teams, String roundid)
		{
			this.roundid = roundid;
			mItems.clear();
			ArrayList<FantasyTeam> myteams = new ArrayList<>();
			// "opcr" keys are per round: round "3" reads "bpcr-3-locked". A type outside the three
			// leaves the shared fields unchanged.
			if("opm".equals(mType))
			{
				// locked and available are fragment fields. The values read here are kept per
				// adapter and restored before each of its rows is drawn.
				locked = Preferences.getSimplePref("bpm-locked", false);
				available = Preferences.getSimplePref("bpm-available", false);
			}
			else if("opc".equals(mType))
			{
				locked = Preferences.getSimplePref("bpc-locked", false);
				available = Preferences.getSimplePref("bpc-available", false);
			}
			else if("opcr".equals(mType))
			{
				locked = Preferences.getSimplePref("bpcr-" + roundid + "-locked", false);
				available = Preferences.getSimplePref("bpcr-" + roundid + "-available", false);
				
			}
			mLocked = locked;
			mAvailable = available;
			FantasyTeamsCache cache = FantasyTeamsCache.getInstance();
			// Own entries are the teams named mTeamName. Each entry's status is replaced from the
			// teams cache for its bracket number when the cache has that team.
			for(FantasyTeam t : teams)
			{
				String name = t.getPropertyValue("name");
				if(name.equals(mTeamName))
				{
					FantasyTeam cTeam = cache.findTeamBy(mLeagueid, name);
					if(cTeam != null)
						t.setProperty("status", cTeam.getStatus(t.getBracketNumber()));
					myteams.add(t);
				}
			}
			
			// If no entry matched by name, "opc" and "opcr" fall back to one clone of the cached
			// team per bracket, each carrying that bracket's status and champion pick.
			if(myteams.isEmpty())
			{
				if("opc".equals(mType))
				{
					FantasyTeam challengeteam = cache.getChallengeTeam();
					if(challengeteam != null)
					{
						for(int i=0; i < challengeteam.getBracketCount(); i++)
						{
							FantasyTeam t = challengeteam.clone();
							SportsObject bracket = challengeteam.getBracket(i);
							t.setProperty("status", bracket.getPropertyValue("status"));
							t.setProperty("champion_pick_abbr", bracket.getPropertyValue("champion_pick"));
							myteams.add(t);
						}
					}
				}
				else if("opcr".equals(mType))
				{
					FantasyTeam roundByRoundTeam = cache.getRoundByRoundTeam();
					if(roundByRoundTeam != null)
					{
						for(int i=0; i < roundByRoundTeam.getBracketCount(); i++)
						{
							FantasyTeam t = roundByRoundTeam.clone();
							SportsObject bracket = roundByRoundTeam.getBracket(i);
							t.setProperty("status", bracket.getPropertyValue("status"));
							t.setProperty("champion_pick_abbr", bracket.getPropertyValue("champion_pick"));
							myteams.add(t);
						}
					}
				}
			}
			
			// On tablets a page that is the only page gets a top spacer.
			if(Configuration.isTabletLayout() && mPagerAdapter.getCount() == 1)
				mItems.add(new Spacer());
			
			// The header is label-only before lock and for "opc" at any time.
			if(myteams.size() == 1)
				mItems.add(new Header("YOUR ENTRY", (!locked || "opc".equals(mType))));
			else
				mItems.add(new Header("YOUR ENTRIES", (!locked || "opc".equals(mType))));

			if(!locked)
			{
				for(int i=0; i < myteams.size(); i++)
				{
					FantasyTeam t = myteams.get(i);
					if("opm".equals(mType))
						mItems.add(new MyManagerEntry(t, this.roundid));
					else if("opc".equals(mType))
						mItems.add(new MyChallengeEntry(t, this.roundid));
					else if("opcr".equals(mType))
						mItems.add(new MyChallengeEntry(t, this.roundid));
				}

				// Offered only while picks are available and fewer entries exist than brackets
				// allowed.
				if(available && myteams.size() < number_of_brackets)
					mItems.add(new NewBracket(number_of_brackets - myteams.size()));

				if(Configuration.isTabletLayout())
					mItems.add(new Spacer());
				
				// "opm" always gets the members header; other types get it only when the round has
				// teams beyond the user's own.
				if("opm".equals(mType) || teams.size() > myteams.size())
					mItems.add(new Header("GROUP MEMBERS", !available));
			}
			else
			{
				// After lock, own entries are tagged with the league id; "opm" draws them as
				// TeamItem, other types as results entries.
				for(int i=0; i < myteams.size(); i++)
				{
					FantasyTeam t = myteams.get(i);
					t.setProperty("league_id", mLeagueid);
					if("opm".equals(mType))
						mItems.add(new TeamItem(t));
					else
						mItems.add(new MyChallengeEntry(t, this.roundid));
				}
				if(Configuration.isTabletLayout())
					mItems.add(new Spacer());
				mItems.add(new Header("opm".equals(mType) ? "STANDINGS" : "LEADERBOARD", false));
			}
			
			// Every team of the round, the user's own included, is listed below the last header.
			for(int i=0; i < teams.size(); i++)
			{
				FantasyTeam t = teams.get(i);
				t.setProperty("league_id", mLeagueid);
				
				mItems.add(new TeamItem(t));
			}
			
			if(Configuration.isTabletLayout())
				mItems.add(new Spacer());
			
			notifyDataSetChanged();
		}

		/**
		 * No row is selectable through the list; taps go to the click listeners set on the row
		 * views.
		 */
		@Override
		public boolean isEnabled(int position)
		{
			return false;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// Another page's updateTeams may have changed the shared fields since this adapter was
			// filled, so its own values go back before drawing.
			locked = mLocked;
			available = mAvailable;
			Object item = getItem(position);

			if(item instanceof Header)
				return ((Header)item).getView(convertView, parent);
			if(item instanceof NewBracket)
				return ((NewBracket)item).getView(convertView, parent);
			if(item instanceof MyManagerEntry)
				return ((MyManagerEntry)item).getView(convertView, parent);
			if(item instanceof MyChallengeEntry)
				return ((MyChallengeEntry)item).getView(convertView, parent);
			if(item instanceof TeamItem)
				return ((TeamItem)item).getView(convertView, parent, roundid);
			if(item instanceof Spacer)
				return ((Spacer)item).getView(convertView, parent);

			return super.getView(position, convertView, parent);
		}
	}

	/**
	 * Pager whose pages are round ids. Each page is a TvListView tagged with the round title,
	 * instantiateItem returns that title as the page key, and isViewFromObject matches tag to key,
	 * so round titles must be distinct.
	 */
	class RoundPagerAdapter extends PagerAdapter implements TitleProvider
	{
		FantasyStandingsCache mCache;
		/**
		 * Guards only setCache.
		 */
		final Object csLock = new Object();
		
		/**
		 * Round ids, newest first.
		 */
		private final ArrayList<String> mPages = new ArrayList<>();

		/**
		 * Keeps rounds up to the current one, newest first. Ids 1–6 with current round 3 give
		 * pages [3, 2, 1]. A cache with one round sets the limit to 999 so that round is kept.
		 * Empty ids are skipped.
		 */
		public void setCache(FantasyStandingsCache cache)
		{
			synchronized (csLock)
			{
				mCache = cache;
				mPages.clear();

				int current_round = cache.getCurrentRound();
				if(cache.size() == 1)
					current_round = 999;

				for(int i = 0; i < cache.size(); i++)
				{
					String id = cache.getRoundId(i);
					if(id != null && !id.isEmpty())
					{
						int round = Utils.ParseInteger(id);
						if(round <= current_round)
                            mPages.add(0, id);
					}
				}

				// On the first load mCurIndex is -1, so of positions -1, -2 and 0 only page 0 is
				// built; the others are rejected as having no title.
				if(!mPages.isEmpty()) // populate the current page and its neighbours
				{
					instantiateItem(viewPager, mCurIndex);
					instantiateItem(viewPager, mCurIndex-1);
					instantiateItem(viewPager, mCurIndex+1);
				}
				
				if(titleIndicator != null)
				{
					// With fewer than two pages the tab strip is hidden and the title bar gets a
					// 4dp elevation in its place.
					if(getCount() < 2)
					{
						titleIndicator.setVisibility(View.GONE);
						setTitleBarElevation(Utils.getDIP(4));
					}
					else
					{
						titleIndicator.setViewPager(viewPager);
						titleIndicator.setCurrentPosition(getDefaultItemIndex());
						titleIndicator.setVisibility(View.VISIBLE);
						setTitleBarElevation(0);
					}
				}
				notifyDataSetChanged();
			}
		}

		/**
		 * Index 0 is the newest round.
		 */
		public int getDefaultItemIndex()
		{
			return 0;
		}

		/**
		 * Before lock every page reports the pre-tournament tag. After lock round ids "1" to "6"
		 * map to round tags, and other ids or positions give null.
		 */
		private String getEventTag(int position)
		{
			if(!locked)
				return "standings pre tournament";

			if(position >= 0 && position < mPages.size())
			{
				String id = mPages.get(position);
				if("1".equals(id))
					return "standings round of 64";
				if("2".equals(id))
					return "standings round of 32";
				if("3".equals(id))
					return "standings sweet 16";
				if("4".equals(id))
					return "standings elite 8";
				if("5".equals(id))
					return "standings final four";
				if("6".equals(id))
					return "standings championship";
			}
			return null;
		}

		/**
		 * Null for positions outside the page list, which instantiateItem and destroyItem use to
		 * skip invalid positions.
		 */
		public String getTitle(int position)
		{
			return position >= 0 && position < mPages.size() ? FantasyHelper.getRoundName(mPages.get(position)).toUpperCase() : null;
		}

		@Override
		public CharSequence getPageTitle(int position)
		{
			return getTitle(position);
		}
		
		@Override
		public int getCount()
		{
			return mPages.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object item)
		{
			Object o = view.getTag();
			return o != null ? o.equals(item) : false;
		}

		/**
		 * Tracks a page view only when the shown page changes, then records the index that later
		 * refreshes use.
		 */
		@Override
		public void setPrimaryItem(ViewGroup container, int position, Object object)
		{
			if(position != mCurIndex)
			{
				OmnitureData.newInstance(getEventTag(position), null, mType).trackState();
				mCurIndex = position;
			}
		}

		/**
		 * Finds the page by its title tag, lets a list adapter release its resources, then removes
		 * the view.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object)
		{
			String name = getTitle(position);
			View view = container.findViewWithTag(name);
			if(view instanceof ListView)
			{
				Adapter adapter = ((ListView)view).getAdapter();
				if(adapter instanceof AbsBaseAdapter)
					((AbsBaseAdapter)adapter).onDestroy();
			}

			if(view != null)
			{
				container.removeView(view);
			}
		}

		/**
		 * Only tablet layouts have side padding to recompute. Neighbours that do not exist give a
		 * null view, which setTabletMargins ignores.
		 */
		public void onConfigurationChanged(android.content.res.Configuration newConfig) {
			if (Configuration.isTabletLayout()) {
				onApplyOnConfigurationChanged(mCurIndex);
				onApplyOnConfigurationChanged(mCurIndex - 1);
				onApplyOnConfigurationChanged(mCurIndex + 1);
			}
		}

		private void onApplyOnConfigurationChanged(final int position) {
			final View view = viewPager.findViewWithTag(getTitle(position));
			setTabletMargins(view);
		}

		/**
		 * Used both by the pager and to refresh pages. An existing list with this title is
		 * re-filled in place; otherwise a new themed list is built and added. The title is
		 * returned even when filling fails, after logging.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position)
		{
			final String tab = getTitle(position);
			if(tab == null)
			{
				Diagnostics.e(TAG, "instantiateItem, tab == null, position="  + position);
				return null;
			}
			if(container == null)
			{
				Diagnostics.e(TAG, "instantiateItem, container == null, position="  + position);
				return null;
			}

			try
			{
				String roundid = mPages.get(position);
				ArrayList<FantasyTeam> teams = new ArrayList<>();
				// The cache is pointed at this round before its teams are counted and read; null
				// teams are skipped.
				mCache.selectRound(roundid);
				
				for(int i=0, count = mCache.getRoundTeamsCount(); i < count; i++)
				{
					FantasyTeam t = mCache.getTeam(i);
					if(t != null)
						teams.add(t);
				}

				View view = container.findViewWithTag(tab);
				if(view instanceof TvListView)
				{
					TvListView listview = (TvListView)view;
					FantasyStandingsAdapter adapter = (FantasyStandingsAdapter)listview.getAdapter();
					adapter.updateTeams(teams, roundid);
					adapter.notifyDataSetChanged();
				}
				else
				{
					// A view with this tag that is not a list is removed before the new list is
					// added.
					if(view != null)
						container.removeView(view);
					FantasyStandingsAdapter adapter = new FantasyStandingsAdapter();
					adapter.updateTeams(teams, roundid);
					
					TvListView listview = new TvListView(getActivity());
					Utils.updateListViewTheme(listview, false, false);
					
					setTabletMargins(listview);
					if (!Configuration.isTabletLayout()) {
						ThemeHelper.setCardBackgroundColor(listview);
					}
					listview.setTag(tab);
					adapter.setListView(listview);
					container.addView(listview);
				}
			}
			catch(Exception ex)
			{
				Diagnostics.e(TAG, ex);
			}

			return tab;
		}
	}

	/**
	 * Fetches standings on whatever thread runs it; the result is applied on the UI thread through
	 * SportCaster.postRunnable, and only while the fragment is attached.
	 */
	Runnable mUpdateStandings = new Runnable()
	{
		public void run()
		{
			HttpRequestListener listener = new HttpRequestListener()
			{
				public void onStartProgress(ServerBase request)
				{
				}

				public void onFinishedProgress(final ServerBase request, final int completionCode)
				{
					if (getActivity() != null)
					{
						SportCaster.postRunnable(new Runnable()
						{
							@Override
							public void run() {
								try
								{
									FantasyStandingsRequest req = (FantasyStandingsRequest) request;
									FantasyStandingsCache cache = req.getCache();
									// A failure shows the cache's warning or "Request failed." in
									// place of the loading text. "opc" takes the success path
									// whatever the completion code.
									if (completionCode != HttpURLConnection.HTTP_OK && !"opc".equals(mType))
									{
										String message = cache.getWarningMessage();
										if (message == null)
											message = "Request failed.";
										TextView tv = (TextView) getView().findViewById(R.id.no_data_message);
										tv.setText(message);
									}
									else
									{
										if(cache.size() == 0)
											cache.addTempRound(); // always show at least one round
										
										if (mPagerAdapter != null) {
											mPagerAdapter.setCache(cache);
										}
										getView().findViewById(R.id.no_data_message).setVisibility(View.GONE);
									}
								} catch (Exception ex) {
									Diagnostics.e(TAG, ex);
								}
							}
						});
					}
				}
			};
			
			FantasyStandingsRequest req = new FantasyStandingsRequest(listener, mLeagueid, "mayhem");
			req.run();
		}
	};
	
	/**
	 * Queued from onCreateView. The standings request runs from its completion on the same thread,
	 * so standings are never fetched before the rules answer, or failure, arrives.
	 */
	Runnable mUpdateScoringRules = new Runnable()
	{
		public void run()
		{
			HttpRequestListener listener = new HttpRequestListener()
			{
				public void onStartProgress(ServerBase request)
				{
				}

				public void onFinishedProgress(final ServerBase request, final int completionCode)
				{
					// Standings are requested from the rules response. After a successful one they
					// wait until the rule fields below are set, so the rows built from them use the
					// new tiebreaker and bracket count; after a failed one they use the rules as is.
					if (getActivity() != null && completionCode == HttpURLConnection.HTTP_OK)
					{
						try
						{
							ScoringRulesCache cache = ((ScoringRulesRequest) request).getCache();
							mIsCommissioner = cache.isCommissioner();
							// The tiebreaker flag counts only when the property is the string "1".
							uses_tiebreaker = "1".equals(cache.getPropertyValue("uses_final_game_score_tiebreaker"));
							number_of_brackets = cache.getPropertyValueInt("number_of_brackets");
							
							// The icon container is emptied first, so a repeated run does not add
							// duplicate buttons; invite comes before rules.
							SportCaster.postRunnable(new Runnable()
							{
								@Override
								public void run()
								{
									try
									{
										View view = getView();
										if(view != null)
										{
											LinearLayout custom_icons_container = (LinearLayout)view.findViewById(R.id.ab_custom_icons_container);
											if(custom_icons_container != null)
												custom_icons_container.removeAllViews();
				
											if(mIsCommissioner)
												addInviteButton();
											addRulesButton();
										}
									}
									catch(Exception ex)
									{
										Diagnostics.e(TAG, ex);
									}
								}
							});
							
							mUpdateStandings.run();
						}
						catch(Exception ex)
						{
							Diagnostics.e(TAG, ex);
						}
					}
					else if (getActivity() != null)
						mUpdateStandings.run();
				}
			};
			
			ScoringRulesRequest req = new ScoringRulesRequest(listener, mLeagueid, "mayhem");
			req.run();
		}
	};
	
	/**
	 * Looks up the icon container in the activity and adds nothing if it is absent. A tap opens
	 * the rules screen with the code item, team and type; a long press shows a tip.
	 */
	private void addRulesButton()
	{
		LinearLayout custom_icons_container = (LinearLayout)getActivity().findViewById(R.id.ab_custom_icons_container);
		if(custom_icons_container != null)
		{
			TextView helpAb = new TextView(getActivity());
			
			int padding = Utils.getDIP(8);
			helpAb.setPadding(padding, padding, padding, padding);
			helpAb.setBackgroundResource(R.drawable.list_selector_holo_dark_boundless);
			helpAb.setText("RULES");
			helpAb.setTextSize(14);
			helpAb.setTextColor(0xffffffff);
			helpAb.setGravity(Gravity.CENTER);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
			custom_icons_container.addView(helpAb, params);
			
			helpAb.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					Intent intent = new Intent(v.getContext(), FragmentActivity.class);
					intent.putExtra("classname", BracketRulesFragment.class.getName());
					
					Bundle args = new Bundle();
					args.putParcelable("codeitem", mCode);
					args.putParcelable("fantasyTeam", fantasyTeam);
					args.putString("type", mType);
					intent.putExtra("arguments", args);
					startActivity(intent);
				}
			});
			helpAb.setOnLongClickListener(new View.OnLongClickListener() {
	            @Override
	            public boolean onLongClick(View v)
	            {
	                QuickActionTip tip = new QuickActionTip(v, "Scoring Rules");
	                tip.show();
	                return true;
	            }
	        });
		}
	}
	
	/**
	 * Adds a 48dp-wide invite button to the same container. A tap starts the team's invite intent;
	 * a long press shows a tip.
	 */
	private void addInviteButton()
	{
		LinearLayout custom_icons_container = (LinearLayout)getActivity().findViewById(R.id.ab_custom_icons_container);
		if(custom_icons_container != null)
		{
			int padding = Utils.getDIP(8);

			ImageView button = new ImageView(getActivity());
			button.setPadding(padding, padding, padding, padding);
			button.setBackgroundResource(R.drawable.list_selector_holo_dark_boundless);
			button.setImageResource(R.drawable.ic_send_invite);
			button.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Utils.getDIP(48), LinearLayout.LayoutParams.MATCH_PARENT);
			custom_icons_container.addView(button, params);
			
			button.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{	
					getActivity().startActivity(fantasyTeam.getInviteIntent());
				}
			});
			button.setOnLongClickListener(new View.OnLongClickListener() {
	            @Override
	            public boolean onLongClick(View v)
	            {
	                QuickActionTip tip = new QuickActionTip(v, "Invite others to join");
	                tip.show();
	                return true;
	            }
	        });
		}
	}
	
	/**
	 * Shared by all result rows, which store their FantasyTeam in the view tag. A team whose ID
	 * differs from the fragment's team and is not "my-team" is tracked as viewing an opponent.
	 */
	View.OnClickListener onClickTeam = new View.OnClickListener()
	{
		public void onClick(View v)
		{
			Object item = v.getTag();
			if(item instanceof FantasyTeam)
			{
				FantasyTeam team = (FantasyTeam)item;
				if(!team.getID().equals(fantasyTeam.getID()) && !"my-team".equals(team.getID()))
				{
					omnitureData = OmnitureData.newInstance("view opponent bracket", null, mType);
            		omnitureData.trackState();
				}

				FantasyHelper.setActiveFantasyTeam(team);
				
				Intent intent = new Intent(v.getContext(), FragmentActivity.class);
				Bundle args = new Bundle();
				// "opcr" opens the round-by-round screen. Other types open the bracket screen for
				// all regions, with the tiebreaker flag passed as "1" or "0".
				if("opcr".equals(mType))
					intent.putExtra("classname", RoundByRoundFragment.class.getName());
				else
				{
					intent.putExtra("activity-layout-id", R.layout.bracket_activity);
					intent.putExtra("classname", BracketRegionFragment.class.getName());
					args.putString("region", "all");
					args.putString("uses_tiebreaker", uses_tiebreaker ? "1" : "0");
				}
				
    			// The team is stamped with this league's type before it is parcelled for the next
    			// screen.
    			team.setProperty("type", mType);
				args.putParcelable("fantasyTeam", team);
				args.putParcelable("codeitem", mCode);
				intent.putExtra("arguments", args);
				getActivity().startActivity(intent);
			}
		}
	};
}
