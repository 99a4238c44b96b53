/*
 * Shows a bracket league's scoring rules as a read-only list, and gives league commissioners an
 * EDIT button that opens the rules editor. onCreateView reads the arguments and inflates the
 * layout, and layoutFragment creates ScoringRulesAdapter. The adapter's constructor queues a load
 * of ScoringRulesCache for mLeagueid and mSportid, fills the rows from it, and then queues
 * mUpdateScoringRules. That request fetches the rules from the server and, on a 200 response,
 * updates mIsCommissioner and rebuilds the rows. Each row class builds its view once and keeps it,
 * and the adapter's getView picks the right class for each row.
 */
package com.cydevia.fantasy;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.data.Configuration;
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
import com.handmark.utils.OmnitureData;
import com.handmark.utils.SectionHeader;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.cysario.sclib.R;

public class BracketRulesFragment extends BaseFragment
{
	/**
	 * Looked up in layoutFragment, and null if the inflated layout has no teams_listview, in which
	 * case no adapter is bound.
	 */
	protected ListView mListview;
	/**
	 * Created only when null, so a later layoutFragment call reuses the same adapter and binds it
	 * to the new list view.
	 */
	private ScoringRulesAdapter mScoringRulesAdapter;
	/**
	 * Set from the fantasyTeam argument and null without one; passed to the cache, the request and
	 * the edit screen.
	 */
	private String mLeagueid;
	private String mSportid;
	/**
	 * Taken from the "codeitem" argument and passed unchanged to the edit screen.
	 */
	private ScCode mCode;
	private FantasyTeam fantasyTeam;
	/**
	 * Holds values such as "opm", "opc" or "opcr", which pick the ad placement and the
	 * additional-rules section; a "type" argument takes precedence over the team's "type"
	 * property.
	 */
	private String mType;
	/**
	 * Stays null when mType is null, so getOmnitureData can return null.
	 */
	private OmnitureData omnitureData;
	/**
	 * Starts false and is set only from a successful server response; it gates the refresh in
	 * onResume and the EDIT button in layoutFragment.
	 */
	private boolean mIsCommissioner = false;

	@Override
	public OmnitureData getOmnitureData()
	{
		return omnitureData;
	}

	@Override
	public String TAG()
	{
		return "BracketRulesFragment";
	}
	
	@Override
	public String getFragmentName()
	{
		return TAG();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		Bundle args = getArguments();
		if (args != null)
		{
			mCode = args.getParcelable("codeitem");
			mType = args.getString("type");
			fantasyTeam = args.getParcelable("fantasyTeam");
			if (fantasyTeam != null)
			{
				mLeagueid = fantasyTeam.getLeagueId();
				mSportid = fantasyTeam.getSport();
				if (mType == null)
					mType = fantasyTeam.getPropertyValue("type");
			}
		}

		// theView must be assigned before layoutFragment, which builds the list inside it.
		this.theView = inflater.inflate(R.layout.league_fragment, container, false);

		layoutFragment(theView);
		
		// Runs after layoutFragment, so the league name replaces the "Rules" title whenever a team
		// was passed.
		if (fantasyTeam != null)
			setTitlebarText(fantasyTeam.getPropertyValue("league_name"));

		// Locks the orientation to portrait when Configuration.getSwDp() is below 600.
		if (Configuration.getSwDp() < 600)
			getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// Page tracking is recorded only when a type is known.
		if (mType != null)
		{
			omnitureData = OmnitureData.newInstance("scoring rules view scoring rules", null, mType);
			omnitureData.trackState();
		}

		if (Configuration.isTabletLayout())
			ThemeHelper.setBackgroundColor(theView);
		else
			ThemeHelper.setCardBackgroundColor(theView);
		
		return this.theView;
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		// Reloads the rules from the server on each resume once this user is known to be a
		// commissioner, for example after returning from the edit screen.
		if (mIsCommissioner)
			RunnableManager.getInstance().pushRequest(mUpdateScoringRules);
	}

	@Override
	protected void layoutFragment(View screen)
	{
		if (screen != null)
		{
			super.layoutFragment(screen);
			super.hideTitlebarSpinner();
			super.enableOverflow(false);

			mListview = (ListView) screen.findViewById(R.id.teams_listview);

			// On the first layout this is normally false, so the button is usually added later
			// from mUpdateScoringRules.
			if (mIsCommissioner)
				addEditScoringRulesButton();

			setTitlebarText("Rules");

			if (mListview != null)
			{
				mListview.setVisibility(View.VISIBLE);
				Utils.updateListViewTheme(mListview, false, false);

				// Building the adapter is what starts the cache load and the server refresh.
				if (mScoringRulesAdapter == null)
					mScoringRulesAdapter = new ScoringRulesAdapter();

				if (Configuration.isTabletLayout())
					setTabletMargins(mListview);

				mScoringRulesAdapter.setListView(mListview);
			}
		}
	}

	@Override
	public void onDestroyView()
	{
		// Lets the adapter release its resources before the base class tears down the view.
		if (mScoringRulesAdapter != null)
			mScoringRulesAdapter.onDestroy();
		super.onDestroyView();
	}

	@Override
	protected String onSetAdPlacementId()
	{
        // "opc".equals is null-safe, so a null or any other type gets "bracketmanager".
        if ("opc".equals(mType))
        	return "bracketchallenge";
        return "bracketmanager";
	}

	@Override
	protected void onClickBack(View v)
	{
		finish();
	}

	@Override
	public void onConfigurationChanged(android.content.res.Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		if (Configuration.isTabletLayout())
			setTabletMargins(mListview);
	}
	
	private void setTabletMargins(View view)
	{
		if (view != null)
		{
			// Padding is 90dp, or 36dp on large layouts. In landscape it is replaced so the
			// content width equals the screen height plus twice that margin. Example with a
			// 1280x800 screen and a 90px margin: (1280 - 800 - 180) / 2 = 150px per side.
			int margin = Utils.getDIP(90);
			if (Configuration.isLargeLayout())
			    margin = Utils.getDIP(36);
			if (Configuration.isLandscape())
				margin = (Configuration.getScreenWidth() - Configuration.getScreenHeight() - margin * 2) / 2;
			view.setPadding(margin, 0, margin, 0);
		}
	}
	
	@Override
	protected void onSetLeagueIcon(ImageView iv)
	{
		// Shows a back arrow where the league icon would be; onClickBack then finishes the
		// fragment.
		iv.setImageResource(R.drawable.ic_ab_back);
	}
	
	private void addEditScoringRulesButton()
	{
		if (getActivity() != null)
		{
			// The container is looked up on the activity, not on this fragment's view.
			LinearLayout custom_icons_container = (LinearLayout)getActivity().findViewById(R.id.ab_custom_icons_container);
			if (custom_icons_container != null)
			{
				// Clearing first keeps a single button, because this runs from layoutFragment and
				// again after each successful response.
				custom_icons_container.removeAllViews();
				
				int padding = Utils.getDIP(8);
				FrameLayout button = new FrameLayout(getActivity());
				button.setPadding(padding, padding, padding, padding);
				button.setBackgroundResource(R.drawable.list_selector_holo_dark_boundless);
				
				TextView btnEdit = new TextView(getActivity());
				btnEdit.setText("EDIT");
				btnEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				btnEdit.setTextColor(Color.WHITE);
				btnEdit.setTypeface(Configuration.getProximaNovaRegFont());
				btnEdit.setPadding(padding, padding, padding, padding);
				btnEdit.setGravity(Gravity.CENTER);
				button.addView(btnEdit);
				
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
				custom_icons_container.addView(button, params);
				
				button.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// Opens EditScoringRulesFragment inside FragmentActivity, passing the same
						// league, sport and code this screen was given.
						Intent intent = new Intent(v.getContext(), FragmentActivity.class);
						intent.putExtra("classname", EditScoringRulesFragment.class.getName());
						intent.putExtra("activity-layout-id", R.layout.edit_rules_activity);
						Bundle bundle = new Bundle();
						bundle.putString("leagueid", mLeagueid);
						bundle.putString("sportid", mSportid);
						bundle.putParcelable("codeitem", mCode);			
						intent.putExtra("arguments", bundle);
						startActivity(intent);						
					}                	
		    	});
				
				button.setOnLongClickListener(new View.OnLongClickListener()
				{
	                @Override
	                public boolean onLongClick(View v)
	                {
	                	// Returning true consumes the long press, so it only shows the "Edit
	                	// rules" tip.
	                	QuickActionTip tip = new QuickActionTip(v, "Edit rules");
	                	tip.show();
	                	return true;                		
	                }                	
		    	});
			}
		}
	}
	
	/**
	 * A row of 16dp blank space, created on first use and then returned every time; convertView is
	 * ignored here as in the other row classes.
	 */
	class Spacer
	{
		private ImageView filler;
		
		public View getView(View convertView, ViewGroup parent)
		{
			if (filler == null)
			{
				filler = new ImageView(parent.getContext());
				filler.setPadding(0, Utils.getDIP(16), 0, 0);
			}			
			return filler;
		}
	}
	
	/**
	 * A titled value row. topmargin picks a 2dp divider with a 16dp gap above it, otherwise a 1dp
	 * divider with no gap.
	 */
	class RoundOption
	{
		private String label;
		private String value;
		private boolean topmargin;
		private View view;
		
		public RoundOption(String label, String value, boolean topmargin)
		{
			super();
			this.label = label;
			this.value = value;
			this.topmargin = topmargin;
		}
				
		public View getView(View convertView, ViewGroup parent)
		{
			if (view == null)
			{
				Context context = parent.getContext();

				LinearLayout layout = new LinearLayout(context);
				layout.setOrientation(LinearLayout.VERTICAL);
				
				ImageView stroke = new ImageView(context);
				ThemeHelper.setSingleStrokeBackgroundColor(stroke);
				LinearLayout.LayoutParams params;
				if (topmargin)
				{
					params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.getDIP(2));
					params.topMargin = Utils.getDIP(16);         
				}
				else
					params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.getDIP(1));
		    	layout.addView(stroke, params);
		    	
				TextView tvLabel = new TextView(context);
				tvLabel.setTypeface(Configuration.getProximaNovaSboldFont());
				tvLabel.setText(label);
				tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
				tvLabel.setId(R.id.label);
				params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		    	params.leftMargin = Utils.getDIP(16);
		    	params.topMargin = Utils.getDIP(4);
				layout.addView(tvLabel, params);
				
				TextView tvValue = new TextView(context);
				tvValue.setTypeface(Configuration.getProximaNovaRegFont());
				tvValue.setText(value);
				tvValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				tvValue.setId(R.id.value);
				params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		    	params.leftMargin = Utils.getDIP(16);
		    	params.topMargin = Utils.getDIP(4);
				layout.addView(tvValue, params);

		    	view = layout;
			}
			
			// Text colours are applied on every call, not just when the view is built, so the
			// cached view follows the current theme.
			TextView tvLabel = (TextView)view.findViewById(R.id.label);
			ThemeHelper.setPrimaryTextColor(tvLabel);
			
			TextView tvValue = (TextView)view.findViewById(R.id.value);
			ThemeHelper.setTertiaryTextColor(tvValue);

			// On tablets the row is drawn as the middle of a card in the theme's colour.
			if (mIsTabletDevice)
			{
				if (ThemeHelper.isDarkTheme())
					view.setBackgroundResource(R.drawable.bg_card_dark_center);
				else 
					view.setBackgroundResource(R.drawable.bg_card_light_center);
			}
			
			return view;
		}		
	}

	class RoundItem
	{
		private SportsObject round;
		private View view;
		
		public RoundItem(SportsObject round)
		{
			super();
			this.round = round;
		}
		
		public View getView(View convertView, ViewGroup parent)
		{
			if (view == null)
			{
				String title = null;
				// Round ids 1 to 6 map to round names; any other id leaves title null, and the
				// label shows empty.
				int id = round.getPropertyValueInt("id");
				switch (id)
				{
				case 1: title = "Round 1"; break;
				case 2: title = "Round 2"; break;
				case 3: title = "Sweet 16"; break;
				case 4: title = "Elite Eight"; break;
				case 5: title = "Final Four"; break;
				case 6: title = "Championship"; break;
				}
				
				String weight = round.getPropertyValue("weight");

				String bonus = round.getPropertyValue("bonus");
				// Known bonus codes get display text; any other value is shown as received.
				if (bonus.equals("none"))
					bonus = "None";
				else if (bonus.equals("plus_seed"))
					bonus = "+ Seed";
				else if (bonus.equals("times_seed"))
					bonus = "x Seed";
				
				Context context = parent.getContext();

				LinearLayout layout = new LinearLayout(context);
				layout.setOrientation(LinearLayout.VERTICAL);

				LinearLayout.LayoutParams params;

				LinearLayout hlayout = new LinearLayout(context);
				hlayout.setGravity(Gravity.CENTER_VERTICAL);
		    	// A 48dp row whose weight (100dp) and bonus (120dp) columns match the widths in
		    	// RoundHeader, so values line up under the headings.
		    	params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.getDIP(48));
		    	layout.addView(hlayout, params);
		    	
				TextView tvLabel = new TextView(context);
				tvLabel.setTypeface(Configuration.getProximaNovaSboldFont());
				tvLabel.setText(title);
				tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
				tvLabel.setPadding(Utils.getDIP(16), 0, 0, 0);
				tvLabel.setId(R.id.label);
				hlayout.addView(tvLabel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
				
				TextView tvValue = new TextView(context);
				tvValue.setTypeface(Configuration.getProximaNovaRegFont());
				tvValue.setText(weight);
				tvValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
				tvValue.setId(R.id.weight);
				tvValue.setGravity(Gravity.CENTER);
				hlayout.addView(tvValue, new LinearLayout.LayoutParams(Utils.getDIP(100), LinearLayout.LayoutParams.WRAP_CONTENT));


				tvValue = new TextView(context);
				tvValue.setTypeface(Configuration.getProximaNovaRegFont());
				tvValue.setText(bonus);
				tvValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
				tvValue.setId(R.id.value);
				tvValue.setGravity(Gravity.CENTER);
				hlayout.addView(tvValue, new LinearLayout.LayoutParams(Utils.getDIP(120), LinearLayout.LayoutParams.WRAP_CONTENT));

				ImageView stroke = new ImageView(context);
				ThemeHelper.setSingleStrokeBackgroundColor(stroke);
				params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.getDIP(1));         
		    	layout.addView(stroke, params);
		    	
		    	view = layout;
			}
			
			TextView tvLabel = (TextView)view.findViewById(R.id.label);
			ThemeHelper.setPrimaryTextColor(tvLabel);
			
			TextView tvWeight = (TextView)view.findViewById(R.id.weight);
			ThemeHelper.setPrimaryTextColor(tvWeight);
			
			TextView tvValue = (TextView)view.findViewById(R.id.value);
			ThemeHelper.setPrimaryTextColor(tvValue);
			
			if (mIsTabletDevice)
			{
				if (ThemeHelper.isDarkTheme())
					view.setBackgroundResource(R.drawable.bg_card_dark_center);
				else 
					view.setBackgroundResource(R.drawable.bg_card_light_center);
			}
			
			return view;
		}		
	}
	
	/**
	 * A block of text parsed as HTML with clickable links. lastitem adds 16dp of bottom padding
	 * and, on tablets, the bottom-of-card background.
	 */
	class TextItem
	{
		private String label;
		private int textsize;
		private boolean lastitem = false;
		private View view;
		
		public TextItem(String label, int textsize, boolean lastitem)
		{
			super();
			this.label = label;
			this.textsize = textsize;
			this.lastitem = lastitem;
		}

		public View getView(View convertView, ViewGroup parent)
		{
			if (view == null)
			{
				Context context = parent.getContext();

				LinearLayout layout = new LinearLayout(context);
				
				TextView tv = new TextView(context);
				ThemeHelper.setTertiaryTextColor(tv);
				tv.setTypeface(Configuration.getProximaNovaRegFont());
				// LinkMovementMethod is what makes the anchors from Html.fromHtml respond to taps.
				tv.setText(Html.fromHtml(label));
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textsize);
				tv.setLinksClickable(true);
				tv.setLinkTextColor(ThemeHelper.getColor(4));
				tv.setMovementMethod(LinkMovementMethod.getInstance());
		    	if (lastitem)
		    		tv.setPadding(Utils.getDIP(16), Utils.getDIP(8), Utils.getDIP(16), Utils.getDIP(16));
		    	else
		    		tv.setPadding(Utils.getDIP(16), Utils.getDIP(8), Utils.getDIP(16), 0);
				layout.addView(tv);

				view = layout;
			}
		
			if (mIsTabletDevice)
			{
				if (lastitem)
				{
					if (ThemeHelper.isDarkTheme())
						view.setBackgroundResource(R.drawable.bg_card_dark_bottom);
					else
						view.setBackgroundResource(R.drawable.bg_card_light_bottom);
				}
				else
				{
					if (ThemeHelper.isDarkTheme())
						view.setBackgroundResource(R.drawable.bg_card_dark_center);
					else
						view.setBackgroundResource(R.drawable.bg_card_light_center);
				}
			}
			
			return view;
		}			
	}

	/**
	 * The SCORING / WEIGHT / BONUS heading above the round rows, using the same column widths as
	 * RoundItem and a 2dp divider underneath.
	 */
	class RoundHeader
	{
		private View view;
		
		public RoundHeader()
		{
			super();
		}
		
		public View getView(View convertView, ViewGroup parent)
		{
			if (view == null)
			{
				Context context = parent.getContext();

				LinearLayout vlayout = new LinearLayout(context);
				vlayout.setOrientation(LinearLayout.VERTICAL);

				LinearLayout.LayoutParams params;

				LinearLayout hlayout = new LinearLayout(context);
				hlayout.setGravity(Gravity.BOTTOM);
		    	params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.getDIP(32));
		    	vlayout.addView(hlayout, params);

				TextView tvLabel = new TextView(context);
				ThemeHelper.setTertiaryTextColor(tvLabel);
				tvLabel.setTypeface(Configuration.getProximaNovaSboldFont());
				tvLabel.setText("SCORING");
				tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
				tvLabel.setPadding(Utils.getDIP(16), 0, 0, 0);
				tvLabel.setId(R.id.label);
				hlayout.addView(tvLabel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));


				TextView tvValue = new TextView(context);
				ThemeHelper.setTertiaryTextColor(tvValue);
				tvValue.setTypeface(Configuration.getProximaNovaSboldFont());
				tvValue.setText("WEIGHT");
				tvValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
				tvValue.setId(R.id.weight);
				tvValue.setGravity(Gravity.CENTER);
				hlayout.addView(tvValue, new LinearLayout.LayoutParams(Utils.getDIP(100), LinearLayout.LayoutParams.WRAP_CONTENT));

				tvValue = new TextView(context);
				ThemeHelper.setTertiaryTextColor(tvValue);
				tvValue.setTypeface(Configuration.getProximaNovaSboldFont());
				tvValue.setText("BONUS");
				tvValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
				tvValue.setId(R.id.value);
				tvValue.setGravity(Gravity.CENTER);
				hlayout.addView(tvValue, new LinearLayout.LayoutParams(Utils.getDIP(120), LinearLayout.LayoutParams.WRAP_CONTENT));

				ImageView stroke = new ImageView(context);
				stroke.setBackgroundColor(ThemeHelper.getColor(3));
				params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.getDIP(2));         
				vlayout.addView(stroke, params);
		    	
		    	view = vlayout;
			}
			
			// On tablets the heading is drawn as the top of the card that the later rows continue.
			if (mIsTabletDevice)
			{
				if (ThemeHelper.isDarkTheme())
					view.setBackgroundResource(R.drawable.bg_card_dark_top);
				else
					view.setBackgroundResource(R.drawable.bg_card_light_top);
			}

			return view;
		}
	}
	
	class ScoringRulesAdapter extends AbsBaseAdapter
	{
		/**
		 * The saved cache is loaded and shown first; only then is the server refresh queued and
		 * the progress indicator turned on. So the list appears before the network result arrives.
		 */
		public ScoringRulesAdapter()
		{
			RunnableManager.getInstance().pushRequest(new Runnable()
			{
				@Override
				public void run()
				{
					final ScoringRulesCache cache = ScoringRulesCache.getInstance(mLeagueid, mSportid);
					SportCaster.postRunnable(new Runnable()
					{
						@Override
						public void run()
						{
							setCache(cache);
							RunnableManager.getInstance().pushRequest(mUpdateScoringRules);
							showUpdateProgress(true);
						}
					});
				}
			});
		}

		@Override
		public String TAG()
		{
			return "ScoringRulesAdapter";
		}
		
		@Override
		public void onResume()
		{
		}

		@Override
		public void onPause()
		{
		}

		public void setCache(ScoringRulesCache cache)
		{
			try
			{
				// The rows are rebuilt from scratch in a fixed order: a tablet spacer, the
				// heading, one row per round, the bonus explanation if needed, the tiebreaker, the
				// bracket limit, any additional rules, and a final spacer. Example: a phone with 6
				// rounds, all bonuses "none" and type "opm" with an empty constitution gives 1 + 6
				// + 2 + 1 = 10 rows.
				mItems.clear();
				
				if (mIsTabletDevice)
					mItems.add(new Spacer());
				
				mItems.add(new RoundHeader());

				// Becomes false if any round has a bonus other than "none". That adds the
				// explanation text, and it also gives the tiebreaker row the thicker, spaced
				// divider to set it apart from that text.
				boolean bAllBonusNone = true;
				int count = cache.size();
				for (int i = 0; i < count; ++i)
				{
					SportsObject round = cache.getRound(i);
					if (!round.getPropertyValue("bonus").equals("none"))
						bAllBonusNone = false;
					mItems.add(new RoundItem(round));
				}
				
				if (!bAllBonusNone)
				{
					String value = "Add (+) Seed bonus adds seed of the winning team to correct pick value. For example, if 12th seed wins and weight is 1, the correct pick is worth 13 (12+1).<br><br>Multiply (x) Seed bonus multiplies seed of the winning team by the correct pick value. For example, if 12th seed wins and weight is 2, the correct pick is worth 24 (12x2).";
					mItems.add(new TextItem(value, 14, false));
				}
				
				String value;
				// The value "1" shows "Total Score"; any other value shows "None".
				if (cache.getPropertyValue("uses_final_game_score_tiebreaker").equals("1"))
					value = "Total Score";
				else
					value = "None";
				mItems.add(new RoundOption("Champion Tiebreaker", value, !bAllBonusNone));

				mItems.add(new RoundOption("Max brackets per user", cache.getPropertyValue("number_of_brackets"), true));

				value = cache.getPropertyValue("constitution");
				// For "opm" the constitution is shown only when it is non-empty. For "opc" and
				// "opcr" the "text" property is always shown under the heading, even when it is
				// empty.
				if ((value.length() > 0) && "opm".equals(mType))
				{
					mItems.add(new SectionHeader("ADDITIONAL RULES"));
					mItems.add(new TextItem(value, 16, true));
				}
				else if ("opc".equals(mType) || "opcr".equals(mType))
				{
					value = cache.getPropertyValue("text");
					mItems.add(new SectionHeader("ADDITIONAL RULES"));
					mItems.add(new TextItem(value, 16, true));
				}

				mItems.add(new Spacer());

				notifyDataSetChanged();
			} 
			catch (Exception e)
			{
				// Errors are logged rather than thrown; notifyDataSetChanged is not reached after
				// a failure.
				Diagnostics.e(TAG(), e);
			}
		}
		
        @Override
		public boolean isEnabled(int position)
		{
			return false;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			View view = null;
			Object item = getItem(position);
			
			if (item instanceof RoundItem)
			{
				view = ((RoundItem)item).getView(convertView, parent);
			}
			else if (item instanceof RoundOption)
			{
				view = ((RoundOption)item).getView(convertView, parent);
			}
			else if (item instanceof RoundHeader)
			{
				view = ((RoundHeader)item).getView(convertView, parent);
			}
			else if (item instanceof TextItem)
			{
				view = ((TextItem)item).getView(convertView, parent);
			}
			else if (item instanceof Spacer)
			{
				view = ((Spacer)item).getView(convertView, parent);
			}
			else if (item instanceof SectionHeader)
			{
				// The tablet card background for section headings is applied here rather than in a
				// row class.
				SectionHeader header = (SectionHeader)item;
				view = header.getView(convertView, parent);
				if (mIsTabletDevice)
				{
					if (ThemeHelper.isDarkTheme())
						view.setBackgroundResource(R.drawable.bg_card_dark_center);
					else 
						view.setBackgroundResource(R.drawable.bg_card_light_center);
				}
			}
			else
				view = super.getView(position, convertView, parent);
			
			return view;
		}
	}
	
	/**
	 * Shared by the adapter's constructor and onResume; each run sends a new request for the
	 * current league and sport.
	 */
	Runnable mUpdateScoringRules = new Runnable()
	{
        @Override
        public void run()
        {
        	HttpRequestListener listener = new HttpRequestListener()
            {
				@Override
				public void onStartProgress(final ServerBase request)
				{
				}
				@Override
				public void onFinishedProgress(final ServerBase request, final int completionCode)
				{
					// Skips all UI work if the fragment is no longer attached to an activity.
					if (getActivity() == null) return;

					// The progress indicator is hidden for every completion code, but only a 200
					// response updates the rows.
					hideUpdateProgress();
					
					if (completionCode == 200)
					{
						SportCaster.postRunnable(new Runnable()
						{
							@Override
							public void run()
							{
								// This listener is only ever given to a ScoringRulesRequest, which
								// makes the cast valid.
								ScoringRulesCache cache = ((ScoringRulesRequest)request).getCache();
								// The commissioner flag comes from each fresh response; while it
								// is set, later resumes trigger another refresh.
								mIsCommissioner = cache.isCommissioner();
								if (mIsCommissioner)
									addEditScoringRulesButton();
								
								if (mScoringRulesAdapter != null)
									mScoringRulesAdapter.setCache(cache);
							}
						});
					}
				}
            };
            
            ScoringRulesRequest req = new ScoringRulesRequest(listener, mLeagueid, mSportid);
            // The request runs directly inside this runnable, on whatever thread RunnableManager
            // uses to run it.
            req.run();
        }
	};
}
