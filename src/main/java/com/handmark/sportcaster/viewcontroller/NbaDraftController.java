/*
 * Runs the NBA draft tracker screen. It builds a tabbed pager and a schedule HUD inside the
 * fragment's root frame, then calls connectTorq. Server messages reach onMessage, which chooses a
 * draft adapter by topic and eventType. News on the newsdesk topic is sent back out as a local
 * thisjustin broadcast. Local broadcasts reach onBroadcastReceived, which turns draft actions into
 * numbered Transition requests and refreshes the teams and picks adapters. mCode, set in the
 * constructor, is shared by the notification-settings launcher and by each prospects adapter
 * created here.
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

public class NbaDraftController extends AbsDraftController
{	
	/**
	 * Broadcast action that refreshes both the teams adapter and the picks adapter in
	 * onBroadcastReceived; setReceiverFilters adds it to the filter.
	 */
	public static final String ACTION_UPDATE_MYTEAMS = "NbaDraftController.update_my_teams";
	
	static final String TAG = "NbaDraftController";
	
	/**
	 * Stores the code item used later in the notification-settings bundle and in any prospects
	 * adapter that onMessage creates.
	 */
	public NbaDraftController(BaseFragment fragment, ScCode code)
	{
		super(fragment);
		
		Diagnostics.d(TAG, "ctor");
		
		mCode = code;
	}

	@Override
	public void onCreateBefore(Bundle savedInstanceState)
	{
		// Nothing is built unless the root view is a FrameLayout; any other root leaves the screen
		// with no pager, no HUD and no connection.
		if (mRootView instanceof FrameLayout)
		{
			getFragment().setTitlebarText("Draft Tracker");
			
			FrameLayout frame = (FrameLayout)mRootView;
			
			// Clearing the frame first stops a repeated call from stacking a second copy of the
			// layout.
			frame.removeAllViews();
			
			// With a null parent the root's layout attributes are not applied, so addView gives
			// the view the frame's default parameters.
			View view = LayoutInflater.from(frame.getContext()).inflate(R.layout.draft_fragment, null);
			frame.addView(view);
			
			mAdapter = new ViewPagerAdapter();
			
			viewPager = (TvViewPager) findViewById(R.id.view_pager);
			viewPager.setAdapter(mAdapter);
			viewPager.setCurrentItem(0);
			
			tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabstrip);
			setPagerTabStripTheme(tabStrip);
			// The strip is bound only after the pager has its adapter, because the strip builds
			// its tabs from that adapter.
			tabStrip.setViewPager(viewPager);
			
			loading = (ProgressBar) findViewById(R.id.progress);
			loading.setVisibility(View.VISIBLE);
			
			headerView = findViewById(R.id.header_layout);
			
			hudContainer = (FrameLayout) findViewById(R.id.hud_container);
			hudPrimaryView = createHudInitial();
			hudContainer.addView(hudPrimaryView);
			
            Diagnostics.d(TAG, "hudContainer size=" + hudContainer.getChildCount());

            // The watchlist icon and the first-run notification defaults both depend on push
            // support; without it, neither is set up.
            if(Configuration.supportsC2DM(frame.getContext())) {
    			View imageView = enableIcon(R.id.ab_watchlist, true);
    			if (imageView != null) {
    				imageView.setOnClickListener(new View.OnClickListener() {
    					public void onClick(View v) {
    						// Opens DraftNotificationsFragment in a new FragmentActivity, passing
    						// the code item and scope nbadraft in an arguments bundle; any failure
    						// is logged and the tap does nothing.
    						try {
    				            Intent intent = new Intent(v.getContext(), FragmentActivity.class);
    				            intent.putExtra("classname", DraftNotificationsFragment.class.getName());
    				            Bundle bundle = new Bundle();
    				            bundle.putParcelable("codeitem", mCode);
    				            bundle.putString("scope", "nbadraft");
    				            intent.putExtra("arguments", bundle);
    				            getActivity().startActivity(intent);
    					    } catch (Exception ex) {
    					    	Diagnostics.e(TAG, ex);
    					    }
    					}
    				});
    			}   
    			
    	        // The flag defaults to true and is cleared straight away, so these defaults are
    	        // written only on the first open with push support: news and round-start alerts
    	        // on, first-round alerts off, then the push tags are refreshed.
    	        if (Preferences.getSimplePref("nbadraft-tracker-initial", true)) {
    	        	Preferences.setSimplePref("nbadraft-tracker-initial", false);
    	        	Preferences.setSimplePref("nba-draft-news", true);
    	        	Preferences.setSimplePref("nba-draft-round_start", true);
    	        	Preferences.setSimplePref("nba-draft-first_round", false);
    	        	Preferences.updateUrbanAirshipTags(getContext());
    	        }
            }
			
			onThemeChanged();
			
			connectTorq();
			
			// Raises the header above the pager and HUD within its parent, so it is drawn on top.
			headerView.bringToFront();
		}
	}
	
	@Override
	protected String getFaniumListName() {
		// Falls back to cbs_nbanews when the preference is not set.
		return Preferences.getSimplePref("appConfigNbaDraftFanium", "cbs_nbanews");
	}

	@Override
	protected String getLeagueString() {
		return "nba";
	}
	
	@Override
	protected String getTorqAccessToken() {
		return getContext().getString(R.string.torq_access_token_nba_draft);
	}
	
	@Override
	protected View createHudInitial()
	{
		Context context = getActivity();
		
		View view = LayoutInflater.from(context).inflate(R.layout.draft_nba_hud_initial, null);
		
		TextView text = (TextView) view.findViewById(R.id.title);
		// The title is the configured year followed by NBA DRAFT; the two lines below show the
		// configured date and time.
		text.setText(AdsConfig.getAppConfigPref("appConfigYear") + " NBA DRAFT");
		ThemeHelper.setPrimaryTextColor(text);
        text.setTypeface(Configuration.getProximaNovaSboldFont());
		
		text = (TextView) view.findViewById(R.id.round1_text);
		ThemeHelper.setPrimaryTextColor(text);
		text.setTypeface(Configuration.getProximaNovaSboldFont());
		text.setText(AdsConfig.getAppConfigPref("appConfigNbaDate"));
		
		text = (TextView) view.findViewById(R.id.round1_text2);
		ThemeHelper.setSecondaryTextColor(text);
		text.setTypeface(Configuration.getProximaNovaSboldFont());
		text.setText(AdsConfig.getAppConfigPref("appConfigNbaTime"));
		
		return view;
	}
	
	@Override
	public void setReceiverFilters(IntentFilter filter)
	{
		// Actions are added only while hasFilterActions() is false; a filter that already has them
		// is left unchanged.
		if (!hasFilterActions())
		{
			Diagnostics.d(TAG, "setReceiverFilters");
			
			filter.addAction("NbaDraftController.pickisin");
			filter.addAction("NbaDraftController.onclock");
			filter.addAction("NbaDraftController.thisjustin");
			filter.addAction("NbaDraftController.pickselection");
			filter.addAction("com.handmark.sportcaster.MYTEAMS_CHANGED");
			filter.addAction(ACTION_UPDATE_MYTEAMS);
		}
	}
	@Override
	public void onBroadcastReceived(Context context, Intent intent)
	{
		String action = intent.getAction();
		Diagnostics.d(TAG, "onBroadcastReceived, action=" + action);
		
		// The four draft actions become Transition requests with codes 0, 1, 2 and 4; for example,
		// NbaDraftController.onclock queues Transition(1, intent). The thisjustin action is the
		// broadcast that onMessage sends for news items.
		if (action.equals("NbaDraftController.pickisin"))
			pushRequest(new Transition(0, intent));
		
		else if (action.equals("NbaDraftController.onclock"))
			pushRequest(new Transition(1, intent));
	
		else if (action.equals("NbaDraftController.pickselection"))
			pushRequest(new Transition(2, intent));	
	
		else if (action.equals("NbaDraftController.thisjustin"))
			pushRequest(new Transition(4, intent));		
		
		else if (action.equals("com.handmark.sportcaster.MYTEAMS_CHANGED"))
		{
			// The adapters may not exist yet, so each refresh is skipped while its adapter is
			// null.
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
	protected int getLeagueInt()
	{
		return 4;
	}
	

	@Override
	protected String getCollegeLeagueString()
	{
		return "cbk";
	}
	
	@Override
	public void onMessage(JSONObject message)
	{
		try
		{
			// A message with no body is ignored; topic and eventType are optional and stay null
			// when absent.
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
				// body is normalised: an object is kept, an array goes to ja, and a string is
				// parsed as an object. Any other type leaves both null, and an unparsable string
				// throws into the catch.
				Object o = message.get("body");
				if (o instanceof JSONObject)
					body = (JSONObject) o;
				else if (o instanceof JSONArray)
					ja = (JSONArray) o;
				else if (o instanceof String)
					body = new JSONObject((String)o);
				// When both topic and eventType are present the message is routed by its event;
				// the news case is reached only when one of them is missing.
				if (topic != null && eventType != null)
				{
					if (eventType.equals("setState"))
					{
						// setState and initProspects behave the same way: the prospects adapter is
						// created on demand and given the array, which is null if the body was an
						// object.
						if (topic.equals("/drafttracker/nba/prospects")) {
							if (mProspectsAdapter == null) {
								mProspectsAdapter = new DraftProspectsAdapter(mCode);
							}
							mProspectsAdapter.setState(ja);
						}
					}
					else if (eventType.equals("initProspects"))
					{
						if (topic.equals("/drafttracker/nba/prospects")) {
							if (mProspectsAdapter == null) {
								mProspectsAdapter = new DraftProspectsAdapter(mCode);
							}
							mProspectsAdapter.setState(ja);
						}
					}
					else if (eventType.equals("update"))
					{
						if (topic.equals("/drafttracker/nba/aggregate"))
						{
							if (mPicksAdapter != null)
								mPicksAdapter.draftUpate(body);
							else
								Diagnostics.e(TAG, "aggregate update, picks adapter null");
							
							// The trades adapter gets its round from the static
							// DraftPicksAdapter.mCurrentRound, read after the picks adapter has
							// handled the same body.
							if (mTradesAdapter != null)
								mTradesAdapter.draftUpate(body, DraftPicksAdapter.mCurrentRound);
							else 
								Diagnostics.e(TAG, "aggregate update, trades adapter null");
						}
					}
					else if (eventType.equals("removeProspect"))
					{
						if (topic.equals("/drafttracker/nba/prospects"))
						{
							// Unlike setState, add and remove never create the adapter, so events
							// that arrive before the prospects state are logged and dropped.
							if (mProspectsAdapter != null)
								mProspectsAdapter.removeProspect(body);
							else
								Diagnostics.e(TAG, "prospects removeProspect, adapter null");
						}
					}
					else if (eventType.equals("addProspect"))
					{
						if (topic.equals("/drafttracker/nba/prospects"))
						{
							if (mProspectsAdapter != null)
								mProspectsAdapter.addProspect(body);
							else
								Diagnostics.e(TAG, "prospects addProspect, adapter null");
						}
					}
				}
				else if (topic != null && topic.equals("/newsdesk/thisjustin/nba") && body != null && body.has("param1") )
				{
					// Example: topic /newsdesk/thisjustin/nba with no eventType and a string body
					// holding param1 is parsed, and param1 goes out as the text extra of a
					// thisjustin broadcast.
					Intent bintent = new Intent("NbaDraftController.thisjustin");
					bintent.putExtra("text", body.getString("param1"));
					getActivity().sendBroadcast(bintent);
				}
			}
		}
		catch (Exception ex)
		{
			// Any parse or lookup error drops the whole message after it is logged.
			Diagnostics.e(TAG, ex);
		}
	}
	
	@Override
	public String[] getSubscribeCommands()
	{
		// Subscribes to the aggregate, prospects and news topics that onMessage checks; only the
		// aggregate topic sets noStateFile. A new array is built on every call.
		final String[] CMDS = new String[] {
			"{\"cmd\":\"subscribe\", \"topic\":\"/drafttracker/nba/aggregate\", \"noStateFile\":true }", 
			"{\"cmd\":\"subscribe\", \"topic\":\"/drafttracker/nba/prospects\"}",		
			"{\"cmd\":\"subscribe\", \"topic\":\"/newsdesk/thisjustin/nba\"}"
		};

		return CMDS;
	}
	
	@Override
	public String TAG()
	{
		return TAG;
	}
}
