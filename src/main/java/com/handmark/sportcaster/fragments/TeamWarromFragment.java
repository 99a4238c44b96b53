/*
 * Shows one team's draft screen as a tabbed pager. setArguments reads the code item, team
 * abbreviation and league, resolves the Team and starts analytics tracking. It must run before
 * onCreateView, because the pager adapter's tab list and every page read mLeagueInt and mTeamAbbr.
 * onCreateView inflates the layout and calls layoutFragment, which builds a ViewPagerAdapter and
 * wires it to the tab strip. instantiateItem builds each page lazily and stores the draft adapters
 * in fragment fields. League-specific broadcasts then make every adapter created so far reload
 * through updateAvailableItems.
 */
package com.handmark.sportcaster.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.TvViewPager;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.app.SportcasterApp;
import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.ScCode;
import com.handmark.data.sports.Team;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.TeamActivity;
import com.handmark.sportcaster.adapters.AbsBaseAdapter;
import com.handmark.sportcaster.adapters.DraftPicksAdapter;
import com.handmark.sportcaster.adapters.DraftPicksAdapter.PickItem;
import com.handmark.sportcaster.adapters.DraftPicksAdapter.TeamItem;
import com.handmark.sportcaster.adapters.DraftProspectsAdapter;
import com.handmark.sportcaster.adapters.DraftProspectsAdapter.PlayerItem;
import com.handmark.sportcaster.adapters.DraftTradesAdapter;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.Preferences;
import com.handmark.utils.SectionHeader;
import com.handmark.utils.TeamHelper;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.handmark.widget.TvListView;
import com.cysario.adlib.AdView;
import com.cysario.adlib.AdsConfig;
import com.drarenex.DrareNexListAdapter;
import com.viewpagerindicator.PagerSlidingTabStrip;
import com.viewpagerindicator.TitleProvider;

import java.util.ArrayList;
import java.util.HashMap;

public class TeamWarromFragment extends BaseFragment {

    /**
     * Serves as the log tag and is also returned by getFragmentName and TAG().
     */
    private static final String TAG = "TeamWarromFragment";

    ViewPagerAdapter mAdapter;
    TvViewPager viewPager;
    PagerSlidingTabStrip tabStrip;
    /**
     * Stays -1 until the pager reports its first primary page, then setPrimaryItem keeps it equal
     * to the shown position.
     */
    private int mCurIndex = -1;

    private ScCode mCode;
    private String mTeamAbbr;
    private int mLeagueInt;
    private Team mTeam;
    private OmnitureData omnitureData;
    /**
     * Index of the page opened first when there is more than one tab; 1 is PICKS in the three-tab
     * layout.
     */
    private int defaultItemIndex = 1;
    /**
     * These adapters are null until their page is first built in instantiateItem. They live on the
     * fragment, not the page, so broadcasts can refresh them and a rebuilt page reuses them.
     */
    DraftPicksAdapter mPicksAdapter;
    DraftTradesAdapter mTradesAdapter;
    ProspectsAdapter mProspectsAdapter;

    
    @Override
    public void setArguments(Bundle args) {
        // Calls super first so the base fragment still stores the bundle before the fields are
        // read from it.
        super.setArguments(args);
        
        mCode = args.getParcelable("codeitem");
        mTeamAbbr = args.getString("teamabbr");
        String league = args.getString("league");
        // The league string becomes the integer that every league branch in this class tests.
        mLeagueInt = Constants.leagueFromCode(league);
        // Without an abbreviation mTeam stays null, and so does omnitureData. Then getOmnitureData
        // returns null, and the team colors and Team Page button are skipped.
        if (mTeamAbbr != null) {
            mTeam = TeamHelper.getTeamFromCbsabbr(getActivity(), mTeamAbbr, mLeagueInt);
        }
        if (mTeam != null) {
            // Tracking fires on each setArguments call, once the team resolves.
            omnitureData = OmnitureData.newInstance("draft war room", league);
            omnitureData.setTeamId(mTeam.getPropertyValue("cbs-id"));
            omnitureData.setTeamName(mTeam.getCityName() + " " + mTeam.getPropertyValue("nickname"));
            omnitureData.trackState();
        }
    }

    @Override
    public String getFragmentName() {
        return TAG;
    }

    @Override
    public OmnitureData getOmnitureData() {
        return omnitureData;
    }

    @Override
    public String TAG() {
        return TAG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Diagnostics.v(TAG, "onCreateView");
        // Inflates with attachToRoot false; the returned view is handed back to the fragment
        // framework to attach.
        theView = inflater.inflate(R.layout.draft_team_warroom, container, false);
        // Must come before the team-color block below, because that block uses tabStrip, which
        // layoutFragment assigns.
        layoutFragment(theView); // setup al of our views with data
        // League 0 gets a title such as "ABC War Room", and other leagues get "ABC Draft". With a
        // null abbreviation the title starts with a space, for example " Draft".
        if (mLeagueInt == 0) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (mTeamAbbr != null) {
                sb.append(mTeamAbbr);
        }
            if (mLeagueInt == 0) {
                sb.append(" War Room");
            } else {
            sb.append(" Draft");
        }
        setTitlebarText(sb);
        }
        else {
            StringBuilder sb = new StringBuilder();
            if (mTeamAbbr != null) {
                sb.append(mTeamAbbr);
            }
            sb.append(" Draft");
            setTitlebarText(sb);
        }
        ThemeHelper.setBackgroundColor(theView);
        // Registers this fragment for broadcasts; setReceiverFilters and onBroadcastReceived below
        // are the overrides that pick the actions and the response.
        doRegisterReceiver();
        if (mTeam != null) {
            // The property holds a hex color string, and empty means no team color. For example
            // "1A2B3C" parses base 16 to 0x1A2B3C before Utils.getColorForLine adjusts it.
            String color = mTeam.getPropertyValue("sc:tco");
            if (color.length() != 0) {
                int teamColor = Utils.getColorForLine(Integer.parseInt(color, 16));
                getTitlebarHeader().setBackgroundColor(teamColor);
                tabStrip.setBackgroundColor(teamColor);
                // The selected text and indicator are opaque white, and the other tab titles use
                // white_70, so both stay readable on the team color.
                tabStrip.setTextSelectedColor(0xFFFFFFFF);
                tabStrip.setIndicatorColor(0xFFFFFFFF);
                tabStrip.setTextColor(ActivityCompat.getColor(getActivity(), R.color.white_70));
            }
        }
        // Saved state is only logged; the pages are rebuilt from the arguments.
        if (savedInstanceState != null) {
            Diagnostics.v(TAG, "onCreateView got savedBundle " + savedInstanceState);
        }
        return theView;
    }

    @Override
    public void onDestroyView() {
        Diagnostics.d(TAG, "onDestroyView()");
        // Detaches the pager from its adapter before the view goes away.
        if (viewPager != null) {
            viewPager.setAdapter(null);
        }
        // Clearing mAdapter matters because layoutFragment only builds the pager when mAdapter is
        // null. Without this, a recreated view would get no adapter.
        mAdapter = null;
        super.onDestroyView();
    }

    @Override
    protected void layoutFragment(View screen) {
        // A null screen returns before the base layout runs.
        if (screen == null)
            return;
        
        super.layoutFragment(screen);

        // Any exception during setup is logged and swallowed, so the screen can be left with a
        // partly wired pager.
        try {
            hideTitlebarSpinner();
            enableOverflow(false);

            addTeamPageButton();

            // Builds the pager once per view lifetime; onDestroyView resets mAdapter to allow a
            // rebuild.
            if (mAdapter == null) {
                mAdapter = new ViewPagerAdapter();
                viewPager = (TvViewPager) screen.findViewById(R.id.view_pager);
                viewPager.setAdapter(mAdapter);

                tabStrip = (PagerSlidingTabStrip) screen.findViewById(R.id.tabstrip);
                ThemeHelper.setPagerTheme(tabStrip);
                setTitleBarElevation(0);

                // Brings the header above the pager in drawing order.
                screen.findViewById(R.id.header_layout).bringToFront();

                // Page selection needs no action here; the shown index is tracked through
                // setPrimaryItem instead.
                tabStrip.setOnPageChangeListener(new TvViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                    }
                });
                tabStrip.setViewPager(viewPager);

                // A single page (PROSPECTS, for leagues other than 0 and 4) hides the strip and
                // its stroke. Otherwise the pager opens at defaultItemIndex, and the strip is
                // given the same position so its highlight matches.
                if (mAdapter.getCount() == 1) {
                    screen.findViewById(R.id.hud_bottom_stroke).setVisibility(View.GONE);
                    tabStrip.setVisibility(View.GONE);
                    viewPager.setCurrentItem(0);
                }
                else {
                    viewPager.setCurrentItem(defaultItemIndex);
                    tabStrip.setCurrentPosition(defaultItemIndex);
                    tabStrip.notifyDataSetChanged();
                }
            }
        }
        catch (Exception e) {
            Diagnostics.e(TAG, e);
        }
    }

    

    @Override
    public void setReceiverFilters(IntentFilter filter) {
        // League codes 0 and 1 listen for the three NflDraftController actions, and codes 4 and 5
        // for NbaDraftController.pickisin. Other leagues add no actions, so their pages never
        // refresh from broadcasts.
        if (mLeagueInt == 0 || mLeagueInt == 1){
            filter.addAction("NflDraftController.pickisin");
            filter.addAction("NflDraftController.onclock");
            filter.addAction("NflDraftController.pickselection");
        }
        else if (mLeagueInt == 4 || mLeagueInt == 5){
            filter.addAction("NbaDraftController.pickisin");
            filter.addAction("NbaDraftController.pickisin");
            filter.addAction("NbaDraftController.pickisin");
        }
    }

    @Override
    public void onBroadcastReceived(Context context, Intent intent) {
        // Any matching broadcast reloads every adapter created so far. Adapters whose page was
        // never built are still null and are skipped.
        if (mPicksAdapter != null) {
            mPicksAdapter.updateAvailableItems(true);
        }
        if (mTradesAdapter != null) {
            mTradesAdapter.updateAvailableItems(true);
        }
        if (mProspectsAdapter != null) {
            mProspectsAdapter.updateAvailableItems(true);
        }
    }


    /*************************************************************************************************
     * 
     * A D A P T E R S   A N D   W R A P P E R S
     * 
     *************************************************************************************************/

    class ViewPagerAdapter extends PagerAdapter implements TitleProvider {

        /**
         * Page titles in tab order. Each title is also the key object returned from
         * instantiateItem and the tag set on that page's view.
         */
        private final ArrayList<String> mItems= new ArrayList<String>();

        public ViewPagerAdapter() {
            // Only leagues 0 and 4 get three tabs; every other league gets the single PROSPECTS
            // tab.
            if (mLeagueInt == 0 || mLeagueInt == 4) {
                mItems.add("OVERVIEW");
                mItems.add("PICKS");
                mItems.add("TRADES");
                defaultItemIndex = 1;
            }
            else {
                mItems.add("PROSPECTS");
            }
        }

        @Override
        public String getTitle(int position) {
            // Out-of-range positions give null instead of throwing.
            return (position >= 0 && position < mItems.size() ) ? mItems.get(position) : null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getTitle(position);
        }

        @Override
        public int getItemPosition(Object object){
            // Keys are titles, so a String key maps back to its index, or to POSITION_NONE if
            // absent. Any other object leaves the page in place.
            if (object instanceof String) {
                String tag = (String)object;
                for (int i=0; i<mItems.size(); i++) {
                    String title = null;
                    title = getTitle(i);
                    if (title == null) {
                        continue;
                    }
                    if (title.equals(tag)) {
                        return i;
                    }
                }
                return POSITION_NONE;
            }

            return POSITION_UNCHANGED;
        }

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // A view belongs to a key when its tag equals that page title, which instantiateItem
            // sets after adding the view.
            Object tag = view.getTag();
                return tag != null && tag.equals(object);
        }

        @Override
        public void setPrimaryItem (ViewGroup container, int position, Object object) {
            if (position != mCurIndex) {
                mCurIndex = position;
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)  {
            // Finds the page by its title tag. If the list is wrapped in a HeaderViewListAdapter,
            // it unwraps it so the underlying AbsBaseAdapter gets onDestroy before the view is
            // removed.
            String name = getTitle(position);
            View view = container.findViewWithTag(name);

            if (view instanceof TvListView) {
                ListAdapter adapter = ((TvListView)view).getAdapter();
                if (adapter instanceof HeaderViewListAdapter) {
                    adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
                }
                if (adapter instanceof AbsBaseAdapter) {
                    ((AbsBaseAdapter)adapter).onDestroy();
                }
            }

            if (view != null) {
                container.removeView(view);
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            String name = getTitle(position);
            // Reuses a view already tagged with this title, so only missing pages are built.
            View view = container.findViewWithTag(name);
            if (view == null) {
                if (name.equals("OVERVIEW")) { 
                    view = LayoutInflater.from(viewPager.getContext()).inflate(R.layout.draftwarroom_overview_item, container, false);
                    ThemeHelper.setSingleStrokeBackgroundColor(view.findViewById(R.id.stroke1));
                    ThemeHelper.setSingleStrokeBackgroundColor(view.findViewById(R.id.stroke2));
                    ThemeHelper.setCardBackground(view.findViewById(R.id.teamneeds_layout));
                    ThemeHelper.setCardBackground(view.findViewById(R.id.personnel_layout));

                    TextView tv = (TextView)view.findViewById(R.id.teamneedstext);
                    tv.setTypeface(Configuration.getProximaNovaRegFont());
                    ThemeHelper.setTertiaryTextColor(tv);
                    tv = (TextView)view.findViewById(R.id.personneltext);
                    tv.setTypeface(Configuration.getProximaNovaRegFont());
                    ThemeHelper.setTertiaryTextColor(tv);

                    tv = (TextView)view.findViewById(R.id.gm_label);
                    tv.setTypeface(Configuration.getProximaNovaRegFont());
                    ThemeHelper.setTertiaryTextColor(tv);
                    tv = (TextView)view.findViewById(R.id.headcoach_label);
                    tv.setTypeface(Configuration.getProximaNovaRegFont());
                    ThemeHelper.setTertiaryTextColor(tv);
                    tv = (TextView)view.findViewById(R.id.draftscout_label);
                    tv.setTypeface(Configuration.getProximaNovaRegFont());
                    ThemeHelper.setTertiaryTextColor(tv);

                    // Team details come from the DraftPicksAdapter lookup. When it returns null,
                    // the labels stay but no values or needs are filled.
                    TeamItem teamItem = DraftPicksAdapter.getTeam(mTeamAbbr);
                    if (teamItem != null) {
                        LinearLayout layout = (LinearLayout)view.findViewById(R.id.teamneeds_layout);
                        if (teamItem.needs != null && teamItem.needs.length() > 0) {
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                            // Each comma-separated need becomes a trimmed cell with width 0 and
                            // weight 1, so cells share the row equally. "QB, WR, CB" gives three
                            // cells at 20dip; eight or more needs drop to 16dip.
                            String[] needs = teamItem.needs.split(",");
                            int textSize = (needs.length > 7) ? 16 : 20;
                            for (String n : needs) {
                                tv = new TextView(viewPager.getContext());
                                ThemeHelper.setPrimaryTextColor(tv);
                                tv.setPadding(0, Utils.getDIP(16), 0, Utils.getDIP(16));
                                tv.setTypeface(Configuration.getProximaNovaRegFont());
                                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                                tv.setGravity(Gravity.CENTER);
                                tv.setText(n.trim());
                                layout.addView(tv, params);
                            }
                        }
                        else {
                            // With no needs, both the heading and the empty row are hidden.
                            view.findViewById(R.id.teamneedstext).setVisibility(View.GONE);
                            layout.setVisibility(View.GONE);
                        }
                        tv = (TextView)view.findViewById(R.id.gm_value);
                        tv.setTypeface(Configuration.getProximaNovaRegFont());
                        ThemeHelper.setPrimaryTextColor(tv);
                        tv.setText(teamItem.gm);
                        tv = (TextView)view.findViewById(R.id.headcoach_value);
                        tv.setTypeface(Configuration.getProximaNovaRegFont());
                        ThemeHelper.setPrimaryTextColor(tv);
                        tv.setText(teamItem.head_coach);
                        tv = (TextView)view.findViewById(R.id.draftscout_value);
                        tv.setTypeface(Configuration.getProximaNovaRegFont());
                        ThemeHelper.setPrimaryTextColor(tv);
                        tv.setText(teamItem.draft_scout);
                    }
                }
                else if (name.equals("PICKS")) {
                    // Creates the adapter on first build and reuses it afterwards. If it is empty
                    // at build time, a placeholder text is shown instead of a list.
                    if (mPicksAdapter == null) {
                        mPicksAdapter = new DraftPicksAdapter(mCode, mTeamAbbr);
                    }
                    if (mPicksAdapter.getCount() == 0) {
                        view = getNewTextView("No picks available");
                    }
                    else {
                        TvListView listView = getNewListView();
                        mPicksAdapter.setListView(listView);
                        view = listView;
                    }
                }
                else if (name.equals("TRADES")) {
                    if (mTradesAdapter == null) {
                        mTradesAdapter = new DraftTradesAdapter(mCode, mTeamAbbr);
                    }
                    if (mTradesAdapter.getCount() == 0) {
                        view = getNewTextView("No trades available");
                    }
                    else {
                        TvListView listView = getNewListView();
                        mTradesAdapter.setListView(listView);
                        view = listView;
                    }
                }
                else if (name.equals("PROSPECTS")) { 
                    if (mProspectsAdapter == null) {
                        mProspectsAdapter = new ProspectsAdapter();
                    }
                    if (mProspectsAdapter.getCount() == 0) {
                        view = getNewTextView("No prospects available");
                    }
                    else {
                        TvListView listView = getNewListView();
                        mProspectsAdapter.setListView(listView);
                        view = listView;
                    }
                }
            }
            // getNewListView returns null on OutOfMemoryError, and then nothing is added. The
            // title is still returned as the key, so isViewFromObject finds no view for it.
            if (view != null) {
                container.addView(view);
                view.setTag(name);
            }
            // Returns the title, not the view, as the page key.
            return name;
        }

        protected TvListView getNewListView() {
            TvListView lv = null;
            try {
                // On OutOfMemoryError, app memory recovery is tried and null is returned, so the
                // caller adds no page view.
                lv = new TvListView(viewPager.getContext());
                Utils.updateListViewTheme(lv, false, false);
                // A default margin of 0 means phones get no side padding; setTabletMargins widens
                // it on larger layouts.
                setTabletMargins(lv, 0);
            }
            catch (OutOfMemoryError ex) {
                SportcasterApp.tryMemoryRecovery();
                ex.printStackTrace();
                return null;
            }

            return lv;
        }

        /**
         * Builds the centered bold placeholder for empty pages, with 40dip side padding so long
         * messages wrap away from the edges.
         */
        protected TextView getNewTextView(String text) {
            TextView tv = null;
            tv = new TextView(viewPager.getContext());
            ThemeHelper.setPrimaryTextColor(tv);
            tv.setTypeface(Configuration.getProximaNovaBoldFont());
            tv.setGravity(Gravity.CENTER);
            tv.setText(text);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            tv.setPadding(Utils.getDIP(40), 0, Utils.getDIP(40), 0);

            return tv;
        }

    }

    /**
     * Lists the team's drafted picks under DRAFTED and its undrafted prospects under UNDRAFTED.
     * The constructor loads the data right away, so getCount is valid as soon as instantiateItem
     * asks.
     */
    class ProspectsAdapter extends AbsBaseAdapter {

        public ProspectsAdapter() {
            super();
            updateAvailableItems(true);
        }

        @Override
        public String TAG() { return "ProspectsAdapter"; }


        /**
         * Lifecycle hooks required by AbsBaseAdapter; this adapter has nothing to pause or resume.
         */
        @Override
        public void onResume() {
        }

        @Override
        public void onPause() {
        }

        @Override
        public void setListView(ListView listview) {
            if (listview == null) {
                mListView = null;
            } else {
                // The list shows this adapter through a DrareNexListAdapter wrapper, so
                // rows can expand. Passing null just drops the list reference.
                DrareNexListAdapter expAdapter = new DrareNexListAdapter(this);
                listview.setAdapter(expAdapter);
                mListView = listview;
            }
        }

        @Override
        public void updateAvailableItems(boolean bRefreshData) {
            // Rebuilds the list from scratch on every call, so repeated broadcasts do not
            // duplicate rows.
            mItems.clear();
            ArrayList<Object> drafted = new ArrayList<Object>();
            ArrayList<Object> undrafted = new ArrayList<Object>();
            // Picks are scanned from index 1 upward until getPick returns null or throws. For
            // example, if picks 1 to 3 exist and 4 is null, indices 1, 2 and 3 are checked.
            int i = 1;
            while (i >= 0) {
                try {
                    PickItem pickItem = DraftPicksAdapter.getPick(i);
                    if (pickItem != null) {
                        // A pick with a null abbreviation is skipped, and the scan goes on.
                        if (pickItem.getSelectedPlayerSchoolAbbr() != null && pickItem.getSelectedPlayerSchoolAbbr().equals(mTeamAbbr)) {
                            // Keeps picks whose selected player's school abbreviation equals the
                            // team abbreviation, added as the item createPickItem returns.
                            drafted.add(DraftPicksAdapter.createPickItem(pickItem));
                        }
                        i++;
                    }
                    else {
                        break;
                    }
                }
                catch (Exception ex) { 
                    break;
                }
            }

            // Prospects are scanned from index 0 with the same stop rules, and kept when the
            // player's team equals the abbreviation.
            i = 0;
            while (i >= 0) {
                try {
                    PlayerItem playerItem = DraftProspectsAdapter.getProspect(i);
                    if (playerItem != null) {
                        if (playerItem.getPlayerTeam().equals(mTeamAbbr)) {
                            undrafted.add(playerItem);
                        }
                        i++;
                    }
                    else {
                        break;
                    }
                }
                catch (Exception ex) { 
                    break;
                }
            }

            // A header is added only for a non-empty group. When both groups are empty the list
            // stays empty, and the page shows "No prospects available".
            if (drafted.size() > 0) {
                mItems.add(new SectionHeader("DRAFTED", true));
                for (Object item : drafted) {
                    mItems.add(item);
                }
            }
            if (undrafted.size() > 0) {
                mItems.add(new SectionHeader("UNDRAFTED", true));
                for (Object item : undrafted) {
                    mItems.add(item);
                }
            }

            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each row type draws itself: headers, prospects and picks. A PickItem's getView is
            // given 0 as its first argument, and any other item falls back to the base adapter.
            Object item = getItem(position);
            if (item instanceof SectionHeader) {
                return ((SectionHeader)item).getView(convertView, parent);
            }
            if (item instanceof PlayerItem) {
                return ((PlayerItem)item).getView(convertView, parent);
            }
            if (item instanceof PickItem) {
                return ((PickItem)item).getView(0, convertView, parent);
            }
            return super.getView(position, convertView, parent);
        }
    }

    
    /*************************************************************************************************
     * 
     * O N   C L I C K 
     * 
     * 
     *************************************************************************************************/

    @Override
    protected void onClickBack(View v) {
        // Back simply finishes.
        finish();
    }

    @Override
    protected String onSetAdPlacementId() {
        // League codes 4 and 5 use the "nbadraft" ad placement; others use the base placement.
        return (this.mLeagueInt == 4 || this.mLeagueInt == 5) ? "nbadraft" : super.onSetAdPlacementId();
    }

    @Override
    public void onSetTargetParams(AdView adView, HashMap<String, String> params) {
        if (mLeagueInt == 4 || mLeagueInt == 5) {
            // For league codes 4 and 5, ADUNITID is set from the siteIdPrefix preference before
            // the base class adds its own targeting.
            params.put("ADUNITID", new StringBuilder(AdsConfig.getPref("siteIdPrefix")).toString());
        }
        super.onSetTargetParams(adView, params);
    }

    
    /*************************************************************************************************
     * 
     * L A Y O U T   M I S C
     * 
     * 
     *************************************************************************************************/

    private void setTabletMargins(View view, int dfltMargin) {
        // The margin starts at dfltMargin, then becomes 36dip on large layouts or 45dip on
        // extra-large ones. On landscape tablets it centers the content in a square-ish column:
        // for example, a 1280x800 screen with a 54px margin gives (1280-800-108)/2 = 186, less
        // 20dip on non-extra-large layouts.
        if (view != null) {
            int margin = dfltMargin;
            if (Configuration.isLargeLayout()) {
                margin = Utils.getDIP(36);
            }
            else if (Configuration.isXLargeLayout()) {
                margin = Utils.getDIP(45);
            }   
            if (Configuration.isLandscape() && Configuration.isTabletLayout()) {
                margin = (Configuration.getScreenWidth() - Configuration.getScreenHeight() - (margin * 2)) / 2;
                if (!Configuration.isXLargeLayout()) {
                    margin -= Utils.getDIP(20);
                }
            }
            // Only horizontal padding is set; top and bottom stay 0.
            view.setPadding(margin, 0, margin, 0);
        }
    }

    private void addTeamPageButton() {
        // The button needs both an attached activity and a resolved team. The container is cleared
        // first, so repeated layouts do not stack buttons.
        if (getActivity() != null && mTeam != null) {
            LinearLayout custom_icons_container = (LinearLayout)getActivity().findViewById(R.id.ab_custom_icons_container);
            if (custom_icons_container != null) {
                custom_icons_container.removeAllViews();
                int padding = Utils.getDIP(8);
                FrameLayout button = new FrameLayout(getActivity());
                button.setPadding(padding, padding, padding, padding);
                button.setBackgroundResource(R.drawable.list_selector_holo_dark);
                TextView teamPage = new TextView(getActivity());
                teamPage.setText("Team Page");
                teamPage.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                teamPage.setTextColor(0xFFFFFFFF);
                teamPage.setTypeface(Configuration.getProximaNovaRegFont());
                teamPage.setPadding(padding, padding, padding, padding);
                teamPage.setGravity(Gravity.CENTER);
                button.addView(teamPage);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                custom_icons_container.addView(button, params);

                button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        try {
                            // Saves "<team id>-<league description>" as a recent schedule item,
                            // then opens TeamActivity. The intent carries only the ad unit id
                            // extra, and failures are logged rather than crashing the click.
                            int leagueint = mTeam.getSportCode();
                            String league = Constants.leagueDescFromId(leagueint);
                            String last = mTeam.getID() + "-" + league;
                            Preferences.addScheduleRecentItem(v.getContext(), last);
                            Intent intent = new Intent(v.getContext(), TeamActivity.class);
                            intent.putExtra("ad-unit-id", TeamWarromFragment.this.getAdUnitId(true));
                            TeamWarromFragment.this.startActivity(intent);
                        }
                        catch (Exception e) {
                            Diagnostics.e(TAG, e);
                        }
                    }
                });

            
            }
        }
        
    }


}
