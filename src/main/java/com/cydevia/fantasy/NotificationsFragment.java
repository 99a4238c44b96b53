/*
 * Shows push-notification alert settings, either for one league (when a league id argument is
 * given) or as a general list that also links to each bracket-manager league. Building the view
 * creates NotificationsAdapter, whose constructor queues mUpdateNotifications; that runs a
 * NotificationsRequest and, on HTTP 200, hands the returned alerts to setAlerts, which rebuilds
 * the rows. Rows are AlertItem, TeamItem, Header and Spacer objects, and getView dispatches on
 * their type. Changes are held in simple preferences keyed by alert tag, or in each alert's "time"
 * property through a radio dialog. onPause then either posts the alerts to the server or stores
 * them locally and refreshes Urban Airship tags.
 */
package com.cydevia.fantasy;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.data.RunnableManager;
import com.handmark.data.ScCode;
import com.handmark.data.sports.SportsObject;
import com.handmark.debug.Diagnostics;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.ServerBase;
import com.handmark.sportcaster.FragmentActivity;
import com.handmark.sportcaster.SportCaster;
import com.handmark.sportcaster.adapters.AbsBaseAdapter;
import com.handmark.sportcaster.fragments.BaseFragment;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.Preferences;
import com.handmark.utils.SectionHeader;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.cysario.sclib.R;
import com.urbanairship.UAirship;

import java.util.ArrayList;

public class NotificationsFragment extends BaseFragment 
{
	/**
	 * Key under which general mode stores the comma-joined "name:tag" list of alerts in onPause.
	 */
	public static final String PREF_BRACKET_NOTIFICATIONS = "bracket-notifications";
	
	/**
	 * Not read here except to pass it unchanged to the child instance opened from onClickLeague.
	 */
	private ScCode mCode;
	/**
	 * Null selects general mode, which adds the bracket-manager team list and saves alerts
	 * locally; non-null selects league mode, which posts alerts to the server for that league.
	 */
	private String mLeagueid;
	private NotificationsAdapter mAdapter;
	private ListView mListview;
	
	/**
	 * args is dereferenced directly, so it must be non-null; mLeagueid has to be set before
	 * onCreateView because layoutFragment uses it for the title.
	 */
	@Override
	public void setArguments(Bundle args) 
	{
        super.setArguments(args);
        mCode = (ScCode)args.getParcelable("codeitem");
        mLeagueid = args.getString("league-id");
	}
	
	private OmnitureData omnitureData;
	@Override
	public OmnitureData getOmnitureData()
	{
		return omnitureData;
	}
	
	/**
	 * Analytics state is tracked as soon as an instance is constructed, not when it becomes
	 * visible.
	 */
	public NotificationsFragment()
	{
		omnitureData = OmnitureData.newInstance("settings scoring notifications", null, null);
		omnitureData.trackState();
	}
	
	@Override
	public String TAG() 
	{
		return "NotificationsFragment";
	}
	
	@Override
	public String getFragmentName() 
	{
		return TAG();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState ) 
	{
		// layoutFragment must run before the null check below because it is what assigns
		// mListview.
		theView = inflater.inflate(R.layout.league_fragment, container, false);
		layoutFragment(theView);
		
		if ( mListview != null )
		{
			mListview.setVisibility(View.VISIBLE);
			
			Utils.updateListViewTheme(mListview, false, false);
			if ( Configuration.isTabletLayout() )
				setTabletMargins(mListview);

			// Creating the adapter starts the fetch from its constructor; the adapter exists only
			// if the list view was found, which is why onPause and onDestroy guard against null.
			mAdapter = new NotificationsAdapter();
			mAdapter.setListView(mListview);
		}
			
		// Screens narrower than 600 smallest-width dp are locked to portrait.
		if ( Configuration.getSwDp() < 600 )
			getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) ;
		
		if ( Configuration.isTabletLayout() )
			ThemeHelper.setBackgroundColor(theView);
		else
			ThemeHelper.setCardBackgroundColor(theView);
		return theView;
	}
	
	@Override
	protected void layoutFragment(View screen)
	{
		if ( screen != null )
		{
			super.layoutFragment(screen);
			
			hideTitlebarSpinner();
			enableOverflow(false);
			
			mListview = (ListView)screen.findViewById(R.id.teams_listview);
			
			String title = "Notifications";
			// The title stays "Notifications" when there is no league id or the league's team is
			// not in FantasyTeamsCache.
			if ( mLeagueid != null )
			{
				FantasyTeam team = FantasyTeamsCache.getInstance().findTeamBy(mLeagueid, null);
				if ( team != null )
					title = team.getPropertyValue("league_name");
			}
			
			setTitlebarText(title);
		}
	}
	
	@Override
	public void onPause()
	{
		// Settings are written on every pause, not only when the screen is closed, so leaving and
		// returning sends them again.
		super.onPause();
		
		if ( mAdapter != null )
		{
			if ( mLeagueid != null )
			{
				StringBuilder sb = new StringBuilder();
				// Counts only the entries actually written and decides where commas go; the
				// payload header is written at the first AlertItem, so if every alert has time
				// "none" a payload with an empty alerts array is still sent.
				int alerts_added = 0;
				for ( int i = 0 ; i < mAdapter.getCount() ; i++ )
				{
					Object item = mAdapter.getItem(i);
					if ( item instanceof AlertItem )
					{
						if ( sb.length() == 0 )
						{
							sb.append("payload={\"device_id\": \"")
								.append(UAirship.shared().getPushManager().getChannelId())
								.append("\", \"type\":\"android\", \"alerts\":[");
						}
						
						AlertItem a = (AlertItem)item;
						String time = a.alert.getPropertyValue("time");
						// An alert whose time is "none" is left out, so a disabled alert is
						// expressed by its absence; time must be non-null because equals is called
						// on it.
						if ( !time.equals("none") )
						{
							if ( alerts_added > 0 )
								sb.append(",");
							
							sb.append("{\"id\":").append(a.alert.getID());
							// Example: a standings alert with id 12 and time "daily" writes
							// {"id":12, "times":["daily"]}, while another alert with id 7 writes
							// {"id":7}; ids are appended without quotes.
							if ( a.alert.getPropertyValue("type").equals("standings") )
								sb.append(", \"times\":[\"").append(time).append("\"]");
							sb.append("}");
							alerts_added++;
						}
					}
				}
				// Nothing is sent when there are no alert rows.
				if ( sb.length() > 0 )
				{
					sb.append("]}");
					
					// The request gets no listener, so its result is not observed here.
					RunnableManager.getInstance().pushRequest(new NotificationsRequest(null, mLeagueid, sb.toString()));
				}
			}
			else
			{
				// Each AlertItem contributes "name:tag" whether or not its checkbox is on; the
				// on/off state lives in the simple preference keyed by that tag. Two alerts give
				// "A:t1,B:t2".
				StringBuilder sb = new StringBuilder();
				for ( int i = 0 ; i < mAdapter.getCount() ; i++ )
				{
					Object item = mAdapter.getItem(i);
					if ( item instanceof AlertItem )
					{
						if ( sb.length() > 0 )
							sb.append(",");
						
						AlertItem a = (AlertItem)item;
						sb.append(a.getNotificationItem());
					}
				}
				
				if ( sb.length() > 0 )
				{
					AuthenticatedNotificationPrefs.add(PREF_BRACKET_NOTIFICATIONS, sb.toString());
					// Urban Airship tags are refreshed only after the list has been stored, and
					// only when there was at least one alert.
					Preferences.updateUrbanAirshipTags(getActivity());
				}
			}
		}
	}
	
	@Override
	protected void onClickBack(View v)
	{
		finish();
	}
	
	@Override
	protected void resumeAd()
	{
		
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		if ( mAdapter != null )
			mAdapter.onDestroy();
	}
	
	/**
	 * Runs on the thread RunnableManager uses; req.run() executes the request synchronously there,
	 * and its listener receives the result.
	 */
	Runnable mUpdateNotifications = new Runnable()
	{
		@Override
		public void run()
		{
			HttpRequestListener listener = new HttpRequestListener()
			{
				@Override
				public void onStartProgress(ServerBase ps)
				{
					
				}
				
				@Override
				public void onFinishedProgress(final ServerBase ps, int completionCode)
				{
					// A null activity means the fragment is detached, and the result is dropped.
					if ( getActivity() != null )
					{
						hideUpdateProgress();
						if ( completionCode == 200 )
						{
							// The adapter is updated inside a runnable passed to
							// SportCaster.postRunnable, not directly in this request callback.
							SportCaster.postRunnable(new Runnable()
							{
								@Override
								public void run()
								{
									if ( mAdapter != null )
									{
										// The cast holds because this listener is attached only to
										// the NotificationsRequest created below.
										NotificationsRequest req = (NotificationsRequest)ps;
										mAdapter.setAlerts(req.getAlerts());
									}
								}
							});
						}
					}
				}
			};

			NotificationsRequest req = new NotificationsRequest(listener, mLeagueid);
			req.run();
		}
	};
	
	/**
	 * mItems holds a mix of row objects, and each object builds its own view.
	 */
	class NotificationsAdapter extends AbsBaseAdapter
	{
		@Override
		public String TAG()
		{
			return "NotificationsAdapter";
		}
		
		public NotificationsAdapter()
		{
			// Each new adapter queues a fresh fetch and shows progress until the listener hides
			// it.
			RunnableManager.getInstance().pushRequest(mUpdateNotifications);
			showUpdateProgress(true);
		}
		
		@Override
		public void onResume()
		{
			
		}
		
		@Override
		public void onPause()
		{
			
		}
		
		@Override
		public boolean isEnabled(int position)
		{
			// Returning false for every row means ListView selection is never used; taps are
			// handled by click listeners set on the row views themselves.
			return false;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			Object item = getItem(position);
			
			if ( item instanceof AlertItem )
				return ((AlertItem)item).getView(convertView, parent);
			else if ( item instanceof TeamItem )
				return ((TeamItem)item).getView(convertView, parent);
			else if ( item instanceof Header )
				return ((Header)item).getView(convertView, parent);
			else if ( item instanceof Spacer )
				return ((Spacer)item).getView(convertView, parent);
			else
				return super.getView(position, convertView, parent);
		}
		
		/**
		 * Rebuilds the list from scratch. Example: on a tablet in general mode, with three alerts
		 * (one of type "registration_open") and two "opm" teams, the rows are Spacer, two
		 * AlertItems, Spacer, Header, two TeamItems, Spacer, eight in all.
		 */
		public void setAlerts(ArrayList<SportsObject> alerts)
		{
			mItems.clear();
			
			if ( Configuration.isTabletLayout() )
				mItems.add(new Spacer());
			
			for ( int i = 0 ; i < alerts.size() ; i++ )
			{
				SportsObject a = alerts.get(i);
				if ( !a.getPropertyValue("type").equals("registration_open") )
					mItems.add(new AlertItem(a));
			}
			
			if ( Configuration.isTabletLayout() )
				mItems.add(new Spacer());
			
			if ( mLeagueid == null )
			{
				FantasyTeamsCache cache = FantasyTeamsCache.getInstance();
				ArrayList<FantasyTeam> teams = new ArrayList<FantasyTeam>();
				for ( int i = 0 ; i < cache.size() ; i++ )
				{
					FantasyTeam team = cache.getTeam(i);
					if ( team != null && team.getPropertyValue("type").equals("opm") )
						teams.add(team);
				}
				
				// The "BRACKET MANAGER" header and its trailing spacer are added only when at
				// least one "opm" team exists.
				if ( teams.size() > 0 )
				{
					Header hdr = new Header("BRACKET MANAGER");
					mItems.add(hdr);
					
					for ( int i = 0 ; i < teams.size() ; i++ )
					{
						FantasyTeam t = teams.get(i);
						mItems.add(new TeamItem(t));
					}
					
					if ( Configuration.isTabletLayout() )
						mItems.add(new Spacer());
				}
			}
			
			notifyDataSetChanged();
		}
	}
	
	View.OnClickListener onClickAlert = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			// The tag is the SportsObject that AlertItem.getView sets on the row.
			Object item = v.getTag();
			if ( item instanceof SportsObject )
			{
				String tag = ((SportsObject)item).getPropertyValue("tag");
				// Negates the stored flag, which defaults to false, so the first tap turns the
				// alert on; notifyDataSetChanged then redraws the checkbox.
				boolean value = Preferences.getSimplePref(tag, false) == false ? true : false;
				Preferences.setSimplePref(tag, value);
				mAdapter.notifyDataSetChanged();
			}
		}
	};
	
	class AlertItem
	{
		/**
		 * view caches the hand-built standings row so it is created only once per item.
		 */
		SportsObject alert;
		View view;
		
		public AlertItem(SportsObject alert) 
		{
			this.alert = alert;
		}
		
		/**
		 * Example: name "A" and tag "t" produce "A:t".
		 */
		public String getNotificationItem()
		{
			StringBuilder sb = new StringBuilder(alert.getPropertyValue("name"));
			sb.append(":").append(alert.getPropertyValue("tag"));
			return sb.toString();
		}
		
		public View getView(View convertView, ViewGroup parent)
		{
			// Standings alerts get a hand-built row with a tappable time box that opens the radio
			// dialog; every other alert uses the inflated checkbox row.
			if ( alert.getPropertyValue("type").equals("standings") )
			{
				// The cached view is returned on every later call, and convertView is ignored for
				// standings rows.
				if ( view == null )
				{
					Context context = parent.getContext();
					LinearLayout vlayout = new LinearLayout(context);
					vlayout.setOrientation(LinearLayout.VERTICAL);
					
					LinearLayout hlayout = new LinearLayout(context);
					hlayout.setGravity(Gravity.CENTER_VERTICAL);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.getDIP(48f));
					vlayout.addView(hlayout, params);
					
					TextView tvLabel = new TextView(context);
					tvLabel.setTypeface(Configuration.getProximaNovaSboldFont());
					tvLabel.setText(alert.getPropertyValue("name"));
					tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
					tvLabel.setPadding(Utils.getDIP(16f), 0, 0, 0);
					tvLabel.setId(R.id.label);
					hlayout.addView(tvLabel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

					RelativeLayout.LayoutParams rParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					rParams.addRule(RelativeLayout.CENTER_IN_PARENT);
					
					RelativeLayout rLayout = new RelativeLayout(context);
					TextView tv = new TextView(context);
					tv.setTypeface(Configuration.getProximaNovaRegFont());
					tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
					tv.setId(R.id.value);
					tv.setGravity(Gravity.CENTER);
					
					rLayout.addView(tv, rParams);
					
					ImageView spinner = new ImageView(context);
					spinner.setImageResource(R.drawable.spinner_dark);
					
					rParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					rParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					rParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					rLayout.addView(spinner, rParams);
					
					ImageView stroke = new ImageView(context);
					ThemeHelper.setSingleStrokeBackgroundColor(stroke);
				
					rParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Utils.getDIP(1f));
					rParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					rLayout.addView(stroke, rParams);
					
					rLayout.setBackgroundResource(R.drawable.list_selector_holo_dark);
					rLayout.setOnClickListener(new View.OnClickListener() 
					{
						@Override
						public void onClick(View v) 
						{
							showStandingsPopup(alert);
						}	
					});
					
					params = new LinearLayout.LayoutParams(Utils.getDIP(120f), LinearLayout.LayoutParams.WRAP_CONTENT);
					params.leftMargin = params.rightMargin = Utils.getDIP(16f);
					params.topMargin = params.bottomMargin = Utils.getDIP(8f);
					
					hlayout.addView(rLayout, params);
					
					view = vlayout;
				}
				
				TextView tv = (TextView)view.findViewById(R.id.label);
				ThemeHelper.setPrimaryTextColor(tv);
				tv = (TextView)view.findViewById(R.id.value);
				ThemeHelper.setPrimaryTextColor(tv);
				String time = alert.getPropertyValue("time");
				// Any stored value other than the three known ones is shown as "None".
				if ( time.equals("by_bucket") )
					time = "Batch";
				else if ( time.equals("daily") )
					time = "Daily";
				else if ( time.equals("round_completion") )
					time = "End of Round";
				else
					time = "None";
	
				tv.setText(time);
				
				convertView = view;
			}
			else
			{
				// A recycled view is reused only if it carries the inflated layout's id, so other
				// row views, such as a cached standings row or a spacer, are rejected.
				if ( convertView == null || convertView.getId() != R.id.notifications_settings_list_item )
				{
					convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.notifications_settings_list_item, null);
				
					convertView.setBackgroundResource(R.drawable.list_selector_holo_dark);
				}
			
				// The listener and tag are set on every bind because a recycled row may still
				// carry another alert.
				convertView.setOnClickListener(onClickAlert);
				
				TextView tv = (TextView)convertView.findViewById(com.urbanairship.R.id.text);
				if ( tv != null )
				{
					tv.setTypeface(Configuration.getProximaNovaRegFont());
					ThemeHelper.setPrimaryTextColor(tv);
					tv.setText(alert.getPropertyValue("name"));
				}
				tv = (TextView)convertView.findViewById(R.id.subtext);
				if ( tv != null )
					tv.setVisibility(View.GONE);
			
				CheckBox cb = (CheckBox)convertView.findViewById(R.id.checkbox);
				if ( cb != null )
				{
					String tag = alert.getPropertyValue("tag");
					cb.setChecked(Preferences.getSimplePref(tag, false));
					cb.setVisibility(View.VISIBLE);
				}
			}
				
			FantasyHelper.setSelectWinnerBackground(convertView);
			// Standings rows get the tag as well, but only their inner time box has a click
			// listener.
			convertView.setTag(alert);
			return convertView;
		}
	}
	
	/**
	 * Opens a new FragmentActivity that hosts another instance of this fragment in league mode for
	 * the tapped team, passing the same mCode; any failure is logged.
	 */
	View.OnClickListener onClickLeague = new View.OnClickListener() 
	{
		@Override
		public void onClick(View v) 
		{
			Object item = v.getTag();
			if ( item instanceof FantasyTeam )
			{
				FantasyTeam team = (FantasyTeam)item;
				try
				{
					Intent intent = new Intent(v.getContext(), FragmentActivity.class);
					intent.putExtra("classname", NotificationsFragment.class.getName());

					Bundle bundle = new Bundle();
					bundle.putString("league-id", team.getLeagueId());
					bundle.putParcelable("codeitem", mCode);
					intent.putExtra("arguments", bundle);
				
					getActivity().startActivity(intent);
				}
				catch(Exception e)
				{
					Diagnostics.e(TAG(), e);
				}
			}
		}
	};
	
	class TeamItem	
	{
		FantasyTeam team;
	
		public TeamItem(FantasyTeam team)
		{
			this.team = team;
		}
	
		/**
		 * Uses the same inflated layout as the checkbox alerts but hides the checkbox and subtext,
		 * so the row only navigates.
		 */
		public View getView(View convertView, ViewGroup parent)
		{
			if ( convertView == null || convertView.getId() != R.id.notifications_settings_list_item )
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.notifications_settings_list_item, null);
			
			FantasyHelper.setSelectWinnerBackground(convertView);
	    
			convertView.setOnClickListener(onClickLeague);
			convertView.setTag(team);
			
			TextView tv = (TextView)convertView.findViewById(com.urbanairship.R.id.text);
			if ( tv != null )
			{
				tv.setTypeface(Configuration.getProximaNovaRegFont());
				ThemeHelper.setPrimaryTextColor(tv);
				tv.setText(team.getPropertyValue("league_name"));
			}
			tv = (TextView)convertView.findViewById(R.id.subtext);
			if ( tv != null )
				tv.setVisibility(View.GONE);
		
			CheckBox cb = (CheckBox)convertView.findViewById(R.id.checkbox);
			if ( cb != null )
				cb.setVisibility(View.GONE);
			
			return convertView;
		}
	}
	
	class Header extends SectionHeader
	{
		public Header(String text)
		{
			super (text, true);
		}
		
		@Override
		public View getView(View convertView, ViewGroup parent)
		{
			View view = super.getView(convertView, parent);
			
			// On tablets, headers get the same background as the other rows.
			if ( mIsTabletDevice )
				FantasyHelper.setSelectWinnerBackground(view);
			
			return view;
		}
	}

	class Spacer
	{
		/**
		 * A single ImageView is reused for this spacer, and its 16dip top padding produces the
		 * gap.
		 */
		private ImageView filler;
		public View getView(View convertView, ViewGroup parent)
		{
			if ( filler == null )
			{
				filler = new ImageView(parent.getContext());
				filler.setPadding(0, Utils.getDIP(16f), 0, 0);
			}
			
			return filler;
		}
	}
	
	@Override
	public void onConfigurationChanged(android.content.res.Configuration newConfig) 
	{
		super.onConfigurationChanged(newConfig);
		
		// Margins are reapplied because the landscape formula depends on the current screen
		// dimensions.
		if ( Configuration.isTabletLayout() )
			setTabletMargins(mListview);
	}

	protected void setTabletMargins(View view)
	{
		if ( view != null )
		{
			// Base margin is 90dip, or 36dip on large layouts. In landscape the content width
			// becomes height plus twice the base margin. Example: 1280x800 with a 90px base gives
			// (1280-800-180)/2 = 150, leaving 980 = 800+180.
			int margin = Utils.getDIP(90f);
			if ( Configuration.isLargeLayout() )
				margin = Utils.getDIP(36f);
			
			if ( Configuration.isLandscape() )
				margin = (Configuration.getScreenWidth() - Configuration.getScreenHeight() - (margin * 2)) / 2;
		
			view.setPadding(margin, 0, margin, 0);
		}
	}

	@Override
	protected void onSetLeagueIcon(ImageView iv) 
	{
		iv.setImageResource(R.drawable.ic_ab_back);
	}
	
	/**
	 * Opens a dialog with the alert's current time preselected. A choice changes only the
	 * in-memory alert; the new value reaches the server or preferences at the next onPause.
	 */
	private void showStandingsPopup(final SportsObject alert) 
	{
		try
		{
			View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_notif_standings, null);
			final Dialog winDialog = new Dialog(getActivity(), R.style.MyDialogTheme);
			
			ThemeHelper.setCardBackgroundColor(view.findViewById(R.id.root_view));
			
			TextView tv = (TextView)view.findViewById(R.id.title);
			ThemeHelper.setPrimaryTextColor(tv);
			tv.setTypeface(Configuration.getProximaNovaRegFont());
			
			tv = (TextView)view.findViewById(com.urbanairship.R.id.none);
			ThemeHelper.setPrimaryTextColor(tv);
			tv.setTypeface(Configuration.getProximaNovaRegFont());
			
			tv = (TextView)view.findViewById(R.id.by_bucket);
			ThemeHelper.setPrimaryTextColor(tv);
			tv.setTypeface(Configuration.getProximaNovaRegFont());
			
			tv = (TextView)view.findViewById(R.id.daily);
			ThemeHelper.setPrimaryTextColor(tv);
			tv.setTypeface(Configuration.getProximaNovaRegFont());
			
			tv = (TextView)view.findViewById(R.id.round_completion);
			ThemeHelper.setPrimaryTextColor(tv);
			tv.setTypeface(Configuration.getProximaNovaRegFont());
			
			RadioGroup group = (RadioGroup)view.findViewById(R.id.radio_group);
			// Any time value not matched here preselects "none".
			if ( alert.getPropertyValue("time").equals("by_bucket") )
				group.check(R.id.by_bucket);
			else if ( alert.getPropertyValue("time").equals("daily") )
				group.check(R.id.daily);
			else if ( alert.getPropertyValue("time").equals("round_completion") )
				group.check(R.id.round_completion);
			else
				group.check(com.urbanairship.R.id.none);
			
			group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() 
			{
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) 
				{
					if ( checkedId == com.urbanairship.R.id.none )
						alert.setProperty("time", "none");
					else if ( checkedId == R.id.by_bucket )
						alert.setProperty("time", "by_bucket");
					else if ( checkedId == R.id.daily )
						alert.setProperty("time", "daily");
					else if ( checkedId == R.id.round_completion )
						alert.setProperty("time", "round_completion");
					
					// The list is refreshed so the time box shows the new label, and the dialog
					// closes after a single choice.
					mAdapter.notifyDataSetChanged();
					winDialog.dismiss();
				}
			});
			
			winDialog.setContentView(view);
			winDialog.show();
		}
		catch(Exception e)
		{
			// If anything while building the dialog throws, the error is logged and no dialog is
			// shown.
			Diagnostics.e(TAG(), e);
		}
	}
}
