/*
 * Shows a settings list for one draft scope: fixed draft-alert toggles, then a header, the user's
 * saved draft teams and an "Add teams" row. setArguments reads the code item and scope and starts
 * analytics tracking. layoutFragment builds one list and an inner NotificationsAdapter, which
 * rebuilds every row from the scope and the stored favorites when the fragment resumes or an
 * alerts-updated broadcast arrives. Tapping a toggle row flips its boolean preference and marks
 * the push tags for upload when the view is destroyed. A team row opens that team's draft-alert
 * prompt, and the add row opens the settings activity for the scope.
 */
package com.handmark.sportcaster.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.ImageLoader;
import com.handmark.data.ScCode;
import com.handmark.data.sports.Team;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.adapters.AbsBaseAdapter;
import com.handmark.sportcaster.settings.SettingsActivity;
import com.handmark.tweetcaster.data.DBCacheManager;
import com.handmark.utils.LogoCallback;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.Preferences;
import com.handmark.utils.SectionHeader;
import com.handmark.utils.TeamHelper;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.handmark.widget.TvListView;

public class DraftNotificationsFragment extends BaseFragment {

    private static final String TAG = "DraftNotificationsFragment";
    private NotificationsAdapter mAdapter;
    private ListView listview;
    
    private ScCode mCode;
    private String mScope;
    private OmnitureData omnitureData;
    /**
     * Set by onClickAlert after any toggle changes, so onDestroyView uploads the tags once per
     * view rather than once per tap.
     */
    private boolean bUpdateUaTags = false;

    @Override
    protected void setReceiverFilters(IntentFilter filter) {
        // The only action this fragment listens for; onBroadcastReceived answers it by rebuilding
        // the adapter's rows.
        filter.addAction("actionAlertsUpdated");
    }

    @Override
    protected void onBroadcastReceived(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if ("actionAlertsUpdated".equals(action)) {
                if (mAdapter != null) {
                    // Rebuilds all rows from preferences so the list shows the team favorites as
                    // they now stand.
                    mAdapter.updateAvailableItems(true);
                }
            }
        }
    }
    
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);

        // retrieve the ScCode
        mCode = (ScCode) args.getParcelable("codeitem");
        // The scope picks which fixed alert rows appear ("nfldraft" or "nbadraft") and whose
        // favorites are read; a null scope leaves the adapter's rows untouched.
        mScope = args.getString("scope");

        // Must come after mCode is read, because getLeagueString derives the league from it.
        omnitureData = OmnitureData.newInstance("draft settings", getLeagueString());
        omnitureData.trackState();
    }

    @Override
    public String getFragmentName() {
        return "DraftNotificationsFragment";
    }

    @Override
    public OmnitureData getOmnitureData() {
        return omnitureData;
    }

    @Override
    public String TAG() {
        return "DraftNotificationsFragment";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Diagnostics.v(TAG, "onCreateView");
        theView = inflater.inflate(R.layout.simple_list_fragment, container, false);
        layoutFragment(theView);
        ThemeHelper.setCardBackgroundColor(theView);

        // register the receiver
        doRegisterReceiver();

        if (savedInstanceState != null) {
            Diagnostics.v(TAG, "onCreateView got savedBundle " + savedInstanceState);
        }
        return theView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshing here picks up teams added in the settings activity that the add row launches,
        // once the user returns.
        if (mAdapter != null) {
            mAdapter.updateAvailableItems(true);
        }
    }

    @Override
    public void onDestroyView() {
        // The tag upload happens here, after all toggles for this view are made.
        if (bUpdateUaTags) {
            Preferences.updateUrbanAirshipTags(getActivity());
        }
        // Clearing the list lets the next layoutFragment build a fresh list for the new root view,
        // while mAdapter survives.
        listview = null;
        super.onDestroyView();
    }
    
    /**
     * lays out the title bar and the notification list
     * 
     * @param screen - the fragment's root view
     */
    @Override
    protected void layoutFragment(View screen) {
        if (screen == null) {
            return;
        }
        super.layoutFragment(screen);

        setTitlebarText("Draft Notifications");
        hideTitlebarSpinner();
        enableOverflow(false);

        // Created once per view, so later calls to layoutFragment do not add a second list to
        // view_frame.
        if (listview == null)
        {
        	FrameLayout view_frame = (FrameLayout)screen.findViewById(R.id.view_frame);
        	listview = new TvListView(screen.getContext());
            view_frame.addView(listview);
            Utils.updateListViewTheme(listview, false, false);
            // A view rebuilt after onDestroyView gets the surviving adapter on its new list.
            if (mAdapter != null)
                mAdapter.setListView(listview);
        }

        // The adapter is made once per fragment; its constructor fills the rows at once from
        // mScope.
        if (mAdapter == null)
        {
            mAdapter = new NotificationsAdapter();
            mAdapter.setListView(listview);
        }
    }
    
    @Override
    protected void onClickBack(View v) {
        finish();
    }
    
    /**
     * Returns "nfl" or "nba" by prefix of the code, e.g. a code starting "nba" gives "nba"; a null
     * code or any other prefix is logged and gives "".
     */
    private String getLeagueString() {
        if (mCode != null) {
            if (mCode.getCode().startsWith("nfl")) {
                return "nfl";
            }
            else if (mCode.getCode().startsWith("nba")) {
                return "nba";
            }
        }
        Diagnostics.e(TAG(), "Unable to determine leage from code " + mCode);
        return "";
    }

    /**
     * NotificationsAdapter
     */
    class NotificationsAdapter extends AbsBaseAdapter
    {
        /**
         * NotificationsAdapter constructor
         */
        public NotificationsAdapter()
        {
        	// Fills rows at construction so the list is not empty before the first refresh.
        	updateAvailableItems(false);
        }

        @Override
        public String TAG()
        {
            return "NotificationsAdapter";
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
        public void updateAvailableItems(boolean bRefreshData)
        {
            if (mScope != null) {
                // Clearing first keeps repeated refreshes from duplicating rows.
                mItems.clear();

                // Only these two scopes get the three fixed toggle rows; any other scope shows
                // just the header, teams and add row.
                if (mScope.equals("nfldraft")) {
                    mItems.add(new NotificationItem("Breaking Draft News", "nfl-draft-news"));
                    mItems.add(new NotificationItem("Round Start", "nfl-draft-round_start"));
                    mItems.add(new NotificationItem("1st Round Picks", "nfl-draft-first_round"));
                }
                else if (mScope.equals("nbadraft")) {
                    mItems.add(new NotificationItem("Breaking Draft News", "nba-draft-news"));
                    mItems.add(new NotificationItem("Round Start", "nba-draft-round_start"));
                    mItems.add(new NotificationItem("1st Round Picks", "nba-draft-first_round"));
                }

                mItems.add(new SectionHeader("TEAM DRAFT NOTIFICATIONS"));

                // Favorites are one comma-separated string. For example "12-nfl,,7-nfl" gives two
                // team rows, and an empty stored string yields a single empty piece, which the
                // check below skips.
                String[] teams = Preferences.getDraftFavorites(getActivity(), mScope).split(",");

                for (String itemid : teams) {
                    if (itemid != null && itemid.length() > 0) {
                        mItems.add(new TeamItem(itemid));
                    }
                }

                mItems.add(new AddTeamsItem("Add teams"));
                notifyDataSetChanged();
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // Dispatches on the row object's type; each item type builds or reuses its own view.
            Object item = getItem(position);

            if (item instanceof SectionHeader) {
                SectionHeader sh = (SectionHeader)item;
                return sh.getView(convertView, parent);
            } 
            else if (item instanceof TeamItem) {
                TeamItem ti = (TeamItem)item;
                return ti.getView(convertView, parent);
            }
            else if (item instanceof NotificationItem) {
            	NotificationItem ni = (NotificationItem)item;
                return ni.getView(convertView, parent);
            }
            else if (item instanceof AddTeamsItem) {
            	AddTeamsItem ai = (AddTeamsItem)item;
            	return ai.getView(convertView, parent);
            }
            else {
                return super.getView(position, convertView, parent);
            }
        }

        @Override
        public boolean isEnabled(int position) {
            // No position counts as enabled, so the list handles no item clicks itself; each row
            // works through the click listener its item attaches.
            return false;
        }
    }
    
    /**
     * DraftNotificationsFragment.TeamItem.
     */
    class TeamItem
    {
        /**
         * Precondition: itemid holds a "-". For example "12-nfl" gives teamid "12" and league
         * "nfl". An id without one makes values[1] throw.
         */
        public TeamItem (String itemid) {
            String[] values = itemid.split("-");
            this.itemid = itemid;
            this.teamid = values[0];
            this.league = values[1];
            this.leagueint = Constants.leagueFromCode(league);
        }

        String itemid;
        String teamid;
        String league;
        int leagueint;

        public View getView(View convertView, ViewGroup parent)
        {
            Context context = parent.getContext();

            // A recycled view is reused only if its id is settings_league_item; otherwise the row
            // layout is inflated and given the listener and fonts, which are the same for every
            // team row.
            if (convertView == null || convertView.getId() != R.id.settings_league_item) {
                LayoutInflater mInflater = LayoutInflater.from(context); 
                convertView = mInflater.inflate(R.layout.settings_league_item, parent, false);
                convertView.setBackgroundResource(R.drawable.list_selector_holo_dark);
                convertView.setOnClickListener(onClickTeam);
                TextView tv; 
				tv = (TextView)convertView.findViewById(R.id.text);
                tv.setTypeface(Configuration.getProximaNovaRegFont());				
				tv = (TextView)convertView.findViewById(R.id.subtext);
                tv.setTypeface(Configuration.getProximaNovaRegFont());
                tv.setVisibility(View.VISIBLE);
            }
            // Theme colors are applied on every bind, reused view or not.
            ThemeHelper.setTopStrokeBackgroundColor(convertView.findViewById(R.id.top_stroke));
            ThemeHelper.setBottomStrokeBackgroundColor(convertView.findViewById(R.id.bottom_stroke));
            ThemeHelper.setPrimaryTextColor((TextView)convertView.findViewById(R.id.text));
            ThemeHelper.setTertiaryTextColor((TextView)convertView.findViewById(R.id.subtext));
            ((TextView)convertView.findViewById(R.id.text)).setText("");
            ((TextView)convertView.findViewById(R.id.subtext)).setText("");

            // The texts were blanked above, so if anything in this block throws, the reused row
            // shows no stale team.
            try {
                // The team is looked up by id and numeric league. Any exception from the lookup or
                // from calls on its result is only logged.
                Team team = DBCacheManager.instance(context).getTeam(teamid, leagueint);
                ImageView iv;
                iv = (ImageView)convertView.findViewById(R.id.logo);
                if (iv != null) {
                    // Hidden so a reused row does not show another team's logo; showing it again
                    // is left to ImageLoader with the LogoCallback.
                    iv.setVisibility(View.GONE);

                    String logourl = TeamHelper.getTeamLogoUrl(context, league, null, team.getPropertyValue("cbs-abbreviation"));
                    ImageLoader.displayLogo(new LogoCallback(logourl, iv), iv, league);
                }
                TextView tv; 
				tv = (TextView)convertView.findViewById(R.id.text);
                tv.setTypeface(Configuration.getProximaNovaRegFont());
                StringBuilder sb = new StringBuilder();
                sb.append(team.getCityName());
                sb.append(" ");
                sb.append(team.getTeamName());
                tv.setText(sb);
				tv = (TextView)convertView.findViewById(R.id.subtext);
                tv.setTypeface(Configuration.getProximaNovaRegFont());
                sb = new StringBuilder();
                // Per-team preference keys are prefix + itemid + suffix. For leagueint 0 or 4 the
                // prefix is empty, e.g. "12-nfl-draft_pick"; other leagues prepend their
                // description and "-team-".
                String prefix = "";
                if (leagueint != 0 && leagueint != 4) {
                    prefix = Constants.leagueDescFromId(leagueint) + "-team-";
                }

                // For leagueint 1 or 5 only the pick setting is shown, labeled "Player Picked".
                // For other leagues, with all three settings on, the summary reads "On the Clock,
                // Picks, Trades".
                boolean isCollege = (leagueint == 1 || leagueint == 5);

                // Each setting falls back to the shared default for its "notif-" key when the team
                // has no stored value.
                if (!isCollege && Preferences.getSimplePref(prefix + itemid + "-draft_onclock",
                        Preferences.getPrefDefault("notif-draft_onclock"))) 
                {
                    sb.append("On the Clock");
                }
                if (Preferences.getSimplePref(prefix + itemid + "-draft_pick",
                        Preferences.getPrefDefault("notif-draft_pick"))) 
                {
                    if (sb.length() > 0) {
                        sb.append(", ");
                    }

                    if (isCollege) {
                        sb.append("Player Picked");
                    }
                    else {
                        sb.append("Picks");
                    }
                }
                if (!isCollege && Preferences.getSimplePref(prefix + itemid + "-draft_trade",
                        Preferences.getPrefDefault("notif-draft_trade"))) 
                {
                    if (sb.length() > 0) {
                        sb.append(", ");
                    }
                    sb.append("Trades");
                }
                tv.setText(sb);
            }
            catch (Exception e) {
                Diagnostics.e(TAG, e);
            }

            // onClickTeam reads this tag to know which team the row shows.
            convertView.setTag(this);
            return convertView;
        }
    }
    /**
     * Flips the stored boolean (false when unset, the same default the checkbox uses), then
     * redraws so the checkbox shows the new value.
     */
    View.OnClickListener onClickAlert = new View.OnClickListener() {
    	@Override
    	public void onClick(View v) {
    		Object item = v.getTag();
    		if (mAdapter != null && item instanceof NotificationItem) {
    			NotificationItem alert = (NotificationItem)item;
    			boolean value = Preferences.getSimplePref(alert.tag, false);
    			Preferences.setSimplePref(alert.tag, !value);
	    		mAdapter.notifyDataSetChanged();
    			bUpdateUaTags = true;
    		}
    	}
    };
    
    /**
    * DraftNotificationsFragment.NotificationItem.
    */
   class NotificationItem
   {
       public NotificationItem(String label, String tag)
       {
    	   this.label = label;
   		   this.tag = tag;
       }

       String label;
       String tag;
       
       public View getView(View convertView, ViewGroup parent)
       {
           // Reuses the view only when its id is settings_league_item_cb; otherwise
           // settings_list_item is inflated and given the toggle listener.
           if (convertView == null || convertView.getId() != R.id.settings_league_item_cb) {
               LayoutInflater mInflater = LayoutInflater.from(parent.getContext()); 
               convertView = mInflater.inflate(R.layout.settings_list_item, parent, false);
               convertView.setBackgroundResource(R.drawable.list_selector_holo_dark);
               convertView.setOnClickListener(onClickAlert);
           }
           
           try {
               TextView tv; 
				tv = (TextView) convertView.findViewById(R.id.text);
			   if (tv != null) {
			       tv.setTypeface(Configuration.getProximaNovaRegFont());
			       ThemeHelper.setPrimaryTextColor(tv);
			       tv.setText(label);
			   }
				tv = (TextView) convertView.findViewById(R.id.subtext);
			   if (tv != null) {
			       tv.setVisibility(View.GONE);
			   }

			   CheckBox cb = (CheckBox) convertView.findViewById(R.id.checkbox);
			   if (cb != null) { 
			       // The checkbox mirrors the stored preference under this row's tag; the row's
			       // click listener changes it, not the checkbox itself.
			       cb.setChecked(Preferences.getSimplePref(tag, false));
			       cb.setVisibility(View.VISIBLE);
			   }
           }
           catch (Exception e) {
               Diagnostics.e(DraftNotificationsFragment.TAG, e);
           }

           // onClickAlert reads this tag to find the preference key.
           convertView.setTag(this);
           return convertView;
       }
   }
    
    /**
     * Opens the draft-alert prompt for the tapped team within the current scope; a null scope does
     * nothing, and any exception is logged.
     */
    View.OnClickListener onClickTeam = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                Object tag = v.getTag();
                if (tag instanceof TeamItem && mScope != null) {
                    TeamItem team = (TeamItem)tag;
                    SettingsActivity.promptForDraftAlerts(getActivity(), team.league, team.teamid, mScope);
                }
            }
            catch (Exception e) {
                Diagnostics.e(TAG(), e);
            }
        }
    }; 
    
    /**
     * Caches one view per item and ignores convertView. Each refresh makes a new AddTeamsItem, so
     * the view is inflated again after every rebuild.
     */
    class AddTeamsItem
    {
    	public AddTeamsItem(String label) 
    	{
    		this.label = label;
    	}
    	private String label;
    	private View view;
    	public View getView(View convertView, ViewGroup parent)
    	{
    		if (view == null) {
    			// Inflated with no parent, so the list adds it without attaching it here.
    			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_teams_item, null);
    			view.setOnClickListener(new View.OnClickListener() {
    	            @Override
    	            public void onClick(View v) {
    	                try {
    	                    if (mScope != null) {
    	                        // Passes type 4, the scope, the analytics data and the code item,
    	                        // the last wrapped in its own Bundle under "codeitem".
    	                        Intent intent = new Intent(v.getContext(), SettingsActivity.class);
    				            intent.putExtra("type", 4);
    	                        intent.putExtra("scope", mScope);
    	                        intent.putExtra("omnitureData", omnitureData);

    	                        Bundle codeBundle = new Bundle();
    	                        codeBundle.putParcelable("codeitem", mCode);
    	                        intent.putExtra("codeitem", codeBundle);

    	                        getActivity().startActivity(intent);
    	                    }
    	                }
    	                catch (Exception e) {
    	    				Diagnostics.e(TAG, e);
    	    			}
    	            }
    			});
    			TextView text = (TextView)view.findViewById(R.id.text);
    			ThemeHelper.setAccentTextColor(text);
    			text.setTypeface(Configuration.getProximaNovaRegFont());
    			text.setText(label);
    			view.setTag(this);
    		}
    		return view;
    	}
    }
}
