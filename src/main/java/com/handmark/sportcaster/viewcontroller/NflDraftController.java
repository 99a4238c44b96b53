/*
 * Runs the NFL draft tracker screen, following the same flow as NbaDraftController with NFL
 * topics, actions, preference keys and a three-row schedule HUD. onCreateBefore inflates the
 * pager, tab strip, progress bar and HUD into the root frame, then calls connectTorq. Server
 * messages enter through onMessage and are dispatched to the prospects, picks and trades adapters
 * by topic and eventType. News items are re-sent as an NflDraftController.thisjustin broadcast,
 * which onBroadcastReceived, like the other draft actions, queues as a numbered Transition. The
 * code item given to the constructor is reused for the notifications screen and for new prospects
 * adapters.
 */
package com.handmark.sportcaster.viewcontroller;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.TvViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.data.ScCode;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.FragmentActivity;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.adapters.DraftPicksAdapter;
import com.handmark.sportcaster.adapters.DraftProspectsAdapter;
import com.handmark.sportcaster.fragments.BaseFragment;
import com.handmark.sportcaster.fragments.DraftNotificationsFragment;
import com.handmark.utils.Preferences;
import com.handmark.utils.ThemeHelper;
import com.cysario.adlib.AdsConfig;
import com.viewpagerindicator.PagerSlidingTabStrip;

import org.json.JSONArray;
import org.json.JSONObject;

public class NflDraftController extends AbsDraftController {
	private static final String TAG = "NflDraftController";
	
	/**
	 * Broadcast action that makes onBroadcastReceived refresh the teams adapter and redraw the
	 * picks list.
	 */
	public static final String ACTION_UPDATE_MYTEAMS = "NflDraftController.update_my_teams";
	
	/**
	 * The code item is kept for the notification-settings bundle and for prospects adapters
	 * created in onMessage.
	 */
	public NflDraftController(BaseFragment fragment, ScCode code) {	
		super(fragment);
		Diagnostics.d(TAG, "ctor");
		mCode = code;
	}

	@Override
	protected String getLeagueString() {
		return "nfl";
	}
	
	@Override
	protected int getLeagueInt() {
		return 0;
	}

	@Override
	protected String getCollegeLeagueString() {
		return "cfb";
	}

	@Override
	protected String getFaniumListName() {
		// Returns cbs_nflnews when the preference has no value.
		return Preferences.getSimplePref("appConfigNflDraftFanium", "cbs_nflnews");
	}
	
	@Override
	protected String getTorqAccessToken() {
		return getContext().getString(R.string.torq_access_token_nfl_draft);
	}
	
	@Override
	public String TAG() {
		return TAG;
	}

	@Override
	public void onCreateBefore(Bundle savedInstanceState)
	{
		// The screen is set up only when the root is a FrameLayout; otherwise this method does
		// nothing.
		if (mRootView instanceof FrameLayout)
		{
			getFragment().setTitlebarText("Draft Tracker");
			
			FrameLayout frame = (FrameLayout)mRootView;
			
			// The frame is emptied first, so running this again replaces the layout rather than
			// adding a second one.
			frame.removeAllViews();
			
			// Passing the frame as parent without attaching lets the root's layout attributes
			// resolve against it; addView then attaches it once.
			View view = LayoutInflater.from(frame.getContext()).inflate(R.layout.draft_fragment, frame, false);
			frame.addView(view);
			
			mAdapter = new ViewPagerAdapter();
			
			viewPager = (TvViewPager) findViewById(R.id.view_pager);
			viewPager.setAdapter(mAdapter);
			viewPager.setCurrentItem(0);
			
			tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabstrip);
			setPagerTabStripTheme(tabStrip);
			// Binding happens after setAdapter, because the tab strip reads its tabs from the
			// pager's adapter.
			tabStrip.setViewPager(viewPager);
			
			loading = (ProgressBar) findViewById(R.id.progress);
			loading.setVisibility(View.VISIBLE);
			
			headerView = findViewById(R.id.header_layout);
			
			hudContainer = (FrameLayout) findViewById(R.id.hud_container);
			hudPrimaryView = createHudInitial();
			hudContainer.addView(hudPrimaryView);
			
            Diagnostics.d(TAG, "hudContainer size=" + hudContainer.getChildCount());
           
            // Both the watchlist icon and the first-run defaults are skipped on devices without
            // push support.
            if(Configuration.supportsC2DM(frame.getContext())) {
    			View imageView = enableIcon(R.id.ab_watchlist, true);
    			if (imageView != null) {
    				imageView.setOnClickListener(new View.OnClickListener() {
    					public void onClick(View v) {
    						// Tapping the icon starts FragmentActivity showing
    						// DraftNotificationsFragment, with the code item and scope nfldraft in
    						// its arguments; exceptions are only logged.
    						try {
    				            Intent intent = new Intent(v.getContext(), FragmentActivity.class);
    				            intent.putExtra("classname", DraftNotificationsFragment.class.getName());
    				            Bundle bundle = new Bundle();
    				            bundle.putParcelable("codeitem", mCode);
    				            bundle.putString("scope", "nfldraft");
    				            intent.putExtra("arguments", bundle);
    				            getActivity().startActivity(intent);
    					    } catch (Exception ex) {
    					        Diagnostics.e(TAG, ex);
    					    }
    					}
    				});	
    	        }
    	        
    	        // Runs once per preference store: the flag starts true and is set false here. News
    	        // and round-start alerts are turned on, first-round alerts off, and the push tags
    	        // are updated to match.
    	        if (Preferences.getSimplePref("nfldraft-tracker-initial", true)) {
    	        	Preferences.setSimplePref("nfldraft-tracker-initial", false);
    				Preferences.setSimplePref("nfl-draft-news", true);
    				Preferences.setSimplePref("nfl-draft-round_start", true);
    				Preferences.setSimplePref("nfl-draft-first_round", false);
    				Preferences.updateUrbanAirshipTags(getContext());
    	        }        	

            }
			
            onThemeChanged();
            
			connectTorq();
			
			// Keeps the header drawn above the pager and HUD in its parent.
			headerView.bringToFront();
		}
	}

	@Override
	public void setReceiverFilters(IntentFilter filter)
	{
		// If hasFilterActions() returns true, the filter is left as it is.
		if (!hasFilterActions())
		{
			Diagnostics.d(TAG, "setReceiverFilters");
			
			filter.addAction("NflDraftController.pickisin");
			filter.addAction("NflDraftController.onclock");
			filter.addAction("NflDraftController.thisjustin");
			filter.addAction("NflDraftController.pickselection");
			filter.addAction("com.handmark.sportcaster.MYTEAMS_CHANGED");
			filter.addAction(ACTION_UPDATE_MYTEAMS); 
		}
	}
	
	@Override
	public void onBroadcastReceived(Context context, Intent intent) {
		String action = intent.getAction();
		Diagnostics.d(TAG, "onBroadcastReceived, action=" + action);
		
		// Draft actions map to Transition codes 0, 1, 2 and 4 and are queued through pushRequest;
		// for example, NflDraftController.pickselection becomes Transition(2, intent).
		if (action.equals("NflDraftController.pickisin"))
			pushRequest(new Transition(0, intent));
		
		else if (action.equals("NflDraftController.onclock"))
			pushRequest(new Transition(1, intent));

		else if (action.equals("NflDraftController.pickselection"))
			pushRequest(new Transition(2, intent));	
	
		else if (action.equals("NflDraftController.thisjustin"))
			pushRequest(new Transition(4, intent));		
		
		else if (action.equals("com.handmark.sportcaster.MYTEAMS_CHANGED"))
		{
			// Each refresh checks for null, since an adapter may not have been created when the
			// broadcast arrives.
			if (mTeamsAdapter != null)
				mTeamsAdapter.update();
		}
		
		else if (action.equals(ACTION_UPDATE_MYTEAMS))
		{
			if (mTeamsAdapter != null)
				mTeamsAdapter.update();
			
			if (mPicksAdapter != null)
				mPicksAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected View createHudInitial()
	{
		Context context = getActivity();
		
		// Inflated with no parent; onCreateBefore adds the result to the HUD container.
		View view = LayoutInflater.from(context).inflate(R.layout.draft_hud_initial, null);
		
		TextView text = (TextView) view.findViewById(R.id.title);
		text.setText(AdsConfig.getAppConfigPref("appConfigYear") + " NFL DRAFT SCHEDULE");
		ThemeHelper.setPrimaryTextColor(text);
        text.setTypeface(Configuration.getProximaNovaSboldFont());
		
		// Each of the three schedule rows pairs a label, in tertiary colour and regular font, with
		// a value in primary colour and bold font taken from appConfigNflDraftD1, D2 and D3.
		text = (TextView) view.findViewById(R.id.round1_label);
		ThemeHelper.setTertiaryTextColor(text);
        text.setTypeface(Configuration.getProximaNovaRegFont());
		
		text = (TextView) view.findViewById(R.id.round1_text);
		text.setText(AdsConfig.getAppConfigPref("appConfigNflDraftD1"));
		ThemeHelper.setPrimaryTextColor(text);
		text.setTypeface(Configuration.getProximaNovaSboldFont());
		
		text = (TextView) view.findViewById(R.id.round2n3_label);
		ThemeHelper.setTertiaryTextColor(text);
        text.setTypeface(Configuration.getProximaNovaRegFont());
		
		text = (TextView) view.findViewById(R.id.round2n3_text);
		text.setText(AdsConfig.getAppConfigPref("appConfigNflDraftD2"));
		ThemeHelper.setPrimaryTextColor(text);
		text.setTypeface(Configuration.getProximaNovaSboldFont());
		
		text = (TextView) view.findViewById(R.id.round4thru7_label);
		ThemeHelper.setTertiaryTextColor(text);
        text.setTypeface(Configuration.getProximaNovaRegFont());
		
		text = (TextView) view.findViewById(R.id.round4thru7_text);
		text.setText(AdsConfig.getAppConfigPref("appConfigNflDraftD3"));
		ThemeHelper.setPrimaryTextColor(text);
		text.setTypeface(Configuration.getProximaNovaSboldFont());
		
		return view;
	}

	@Override
	public void onMessage(JSONObject message)
	{
		try
		{
			// Messages lacking body are skipped; a missing topic or eventType stays null.
			if (message.has("body"))
			{
				String topic = null;
				String eventType = null;
				if (message.has("topic"))
					topic = message.getString("topic");
				if (message.has("eventType"))
					eventType = message.getString("eventType");
				JSONObject body = null;
				JSONArray ja = null;
				// The body can arrive as an object, an array or a JSON string; a string is parsed
				// into an object, and a parse failure falls through to the catch.
				Object o = message.get("body");
				if (o instanceof JSONObject)
					body = (JSONObject) o;
				else if (o instanceof JSONArray)
					ja = (JSONArray) o;
				else if (o instanceof String)
					body = new JSONObject((String)o);
				// Event routing needs both topic and eventType; the news branch applies only when
				// at least one is absent.
				if (topic != null && eventType != null)
				{
					if (eventType.equals("setState"))
					{
						// For setState and initProspects the prospects adapter is created if
						// needed and loaded from ja, which stays null for an object body.
						if (topic.equals("/drafttracker/nfl/prospects")) {
							if (mProspectsAdapter == null) {
								mProspectsAdapter = new DraftProspectsAdapter(mCode);
							}
							mProspectsAdapter.setState(ja);
						}
					}
					else if (eventType.equals("initProspects"))
					{
						if (topic.equals("/drafttracker/nfl/prospects")) {
							if (mProspectsAdapter == null) {
								mProspectsAdapter = new DraftProspectsAdapter(mCode);
							}
							mProspectsAdapter.setState(ja);
						}
					}
					else if (eventType.equals("update"))
					{
						if (topic.equals("/drafttracker/nfl/aggregate"))
						{
							if (mPicksAdapter != null)
								mPicksAdapter.draftUpate(body);
							else 
								Diagnostics.e(TAG, "aggregate update, picks adapter null");
							
							// The round passed to the trades adapter is the static
							// DraftPicksAdapter.mCurrentRound, read after the picks adapter has
							// processed this update.
							if (mTradesAdapter != null)
								mTradesAdapter.draftUpate(body, DraftPicksAdapter.mCurrentRound);
							else
								Diagnostics.e(TAG, "aggregate update, trades adapter null");
						}
					}
					else if (eventType.equals("removeProspect"))
					{
						if (topic.equals("/drafttracker/nfl/prospects"))
						{
							// Prospect add and remove events need an existing adapter; without one
							// they are logged and lost.
							if (mProspectsAdapter != null)
								mProspectsAdapter.removeProspect(body);
							else
								Diagnostics.e(TAG, "prospects removeProspect, adapter null");
						}
					}
					else if (eventType.equals("addProspect"))
					{
						if (topic.equals("/drafttracker/nfl/prospects"))
						{
							if (mProspectsAdapter != null)
								mProspectsAdapter.addProspect(body);
							else
								Diagnostics.e(TAG, "prospects addProspect, adapter null");
						}
					}
				}
				else if (topic != null && topic.equals("/newsdesk/thisjustin/nfl") && body != null && body.has("param1") )
				{
					// Example: a message on /newsdesk/thisjustin/nfl without eventType whose body
					// has param1 becomes a local broadcast carrying param1 as its text extra.
					Intent bintent = new Intent("NflDraftController.thisjustin");
					bintent.putExtra("text", body.getString("param1"));
					getActivity().sendBroadcast(bintent);
				}
			}
		}
		catch (Exception ex)
		{
			// Any exception, such as a missing param1 value or bad JSON, discards the message
			// after logging.
			Diagnostics.e(TAG, ex);
		}
	}
	
	@Override
	public String[] getSubscribeCommands()
	{
		// These subscriptions cover exactly the aggregate, prospects and news topics that
		// onMessage handles; noStateFile is set only for aggregate.
		final String[] CMDS = new String[] {
			"{\"cmd\":\"subscribe\", \"topic\":\"/drafttracker/nfl/aggregate\", \"noStateFile\":true }", 
			"{\"cmd\":\"subscribe\", \"topic\":\"/drafttracker/nfl/prospects\"}",		
			"{\"cmd\":\"subscribe\", \"topic\":\"/newsdesk/thisjustin/nfl\"}"
		};

		return CMDS;
	}
}
