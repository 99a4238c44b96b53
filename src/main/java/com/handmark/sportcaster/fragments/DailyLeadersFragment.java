/*
 * Shows league leader categories, each a list of players, either as a grid of cards in a table on
 * tablet layouts or as one pull-to-refresh list per page in a tabbed view pager. The fragment
 * arguments supply the initial categories JSON, a league code and a starting page; onCreateView
 * parses them and layoutFragment sets up whichever presentation applies. leaderCategories is the
 * shared state: the pager adapter's count, titles and pages and the card builder all index into it
 * by position. refresh re-fetches the categories, replaces that array and updates the visible
 * content, and a shared runnable repeats it every 20 seconds while the fragment is resumed.
 * Tapping a player row opens a player profile built from the row's tagged JSON.
 */
package com.handmark.sportcaster.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.TvViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.data.Constants;
import com.handmark.data.RunnableManager;
import com.handmark.data.sports.Player;
import com.handmark.debug.Diagnostics;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.LeagueLeadersStateFileRequest;
import com.handmark.server.ServerBase;
import com.handmark.sportcaster.PlayerProfile;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.SportCaster;
import com.handmark.sportcaster.adapters.DailyLeadersAdapter;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.handmark.widget.TvListView;
import com.viewpagerindicator.PagerSlidingTabStrip;
import com.viewpagerindicator.TitleProvider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The presentation mode is chosen by isOnCards on every call rather than stored, so the card
 * fields and the pager fields are each set and used only in their own mode.
 */
public class DailyLeadersFragment extends BaseFragment {
    private static final String TAG = "DailyLeadersFragment";

    public static final String EXTRA_POSITION = "position";
    public static final String EXTRA_LEADERS_PAYLOAD = "leadersPayload";
    /**
     * The league code under this key is read with getInt and turned into a league description for
     * ad placement, tracking, requests and profile intents.
     */
    public static final String EXTRA_LEAGUE_CODE = "leagueInt";
    /**
     * viewPager and tabStrip are assigned only in pager mode and cardTable only in card mode, so
     * null checks such as the one in onConfigurationChanged tell the modes apart.
     */
    TvViewPager viewPager;
    PagerSlidingTabStrip tabStrip;
    DailyLeaderPagerAdapter mAdapter;
    /**
     * Array of category objects read for their "label", "category" and "player" keys; a successful
     * refresh replaces it with the response's "categories" array.
     */
    JSONArray leaderCategories;
    String adPlacement;
    TableLayout cardTable;
    OmnitureData omnitureData;
    /**
     * Page shown after the pager is first wired; refresh overwrites it with the current page.
     */
    int defaultPageIndex = 0;
    private static final String DEFAULT_TITLE = "Daily Leaders";
    int leagueInt;

    /**
     * 20000 ms is 20 seconds between automatic refreshes.
     */
    private static final int REFRESH_PERIOD = 20000; // Milliseconds
    /**
     * Timer refreshes pass no SwipeRefreshLayout, so there is no spinner to stop; refresh removes
     * any pending post of this runnable and the response handler posts it again, so the cycle
     * continues through responses.
     */
    Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            refresh(null, true);
        }
    };

    /**
     * Any failure here, such as absent arguments or a payload that is not a JSON array, is logged
     * and the fragment finishes, but theView is still returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Diagnostics.v(TAG, "onCreateView");
        try {
            theView = inflater.inflate(isOnCards() ?
                            R.layout.daily_leaders_fragment_on_cards :
                            R.layout.daily_leaders_fragment, container, false
            );
            Bundle args = getArguments();
            leaderCategories = new JSONArray(args.getString(EXTRA_LEADERS_PAYLOAD));
            leagueInt = args.getInt(EXTRA_LEAGUE_CODE);
            defaultPageIndex = args.getInt(EXTRA_POSITION);
            // The ad placement is the league description with "leaders" appended;
            // onSetAdPlacementId returns it.
            adPlacement = Constants.leagueDescFromId(leagueInt) + "leaders";
            if (isOnCards()) {
                cardTable = (TableLayout) theView.findViewById(R.id.card_table);
                cardTable.setStretchAllColumns(true);
            } else {
                viewPager = (TvViewPager) theView.findViewById(R.id.view_pager);
                tabStrip = (PagerSlidingTabStrip) theView.findViewById(R.id.tabstrip);
                // Keep the header above the view pager
                theView.findViewById(R.id.header_layout).bringToFront();
            }
            // Runs last because layoutFragment reads leaderCategories, leagueInt and the views
            // found above.
            layoutFragment(theView);
        } catch (Exception e) {
            Diagnostics.e(TAG, e);
            finish();
        }
        return theView;
    }

    /**
     * Called at creation and again after every successful refresh; the null check on mAdapter
     * makes adapter creation, and in pager mode the pager and tab wiring, happen once, while the
     * title and tab visibility are recomputed each time from the current category count.
     */
    @Override
    protected void layoutFragment(View view) {
        super.layoutFragment(view);
        try {
            if (isOnCards()) {
                setTitlebarText(DEFAULT_TITLE);
                if (mAdapter == null) {
                    // In card mode the adapter never backs a pager; it only supplies the count and
                    // titles that buildCards uses.
                    mAdapter = new DailyLeaderPagerAdapter();
                }
                final SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
                refreshLayout.setColorSchemeResources(R.color.cbs_blue);
                refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        refresh(refreshLayout, true);
                    }
                });
                // With exactly one category, its label replaces the default title.
                if (mAdapter.getCount() == 1) {
                    setTitlebarText(mAdapter.getPageTitle(0));
                }
                // Reuses cards already in the table by their title tag and refills their rows.
                buildCards();
            } else {
                if (mAdapter == null) {
                    mAdapter = new DailyLeaderPagerAdapter();
                    viewPager.setAdapter(mAdapter);
                    ThemeHelper.setPagerTheme(tabStrip);
                    tabStrip.setViewPager(viewPager);
                    // The page is selected 100 ms later through SportCaster.postRunnable, and
                    // defaultPageIndex is read when the runnable runs, not when it is posted.
                    SportCaster.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            viewPager.setCurrentItem(defaultPageIndex);
                        }
                    }, 100);
                }
                // A single category hides the tabs and is tracked here, because setPrimaryItem
                // only tracks a page when its position differs from mCurIndex, which starts at 0.
                if (mAdapter.getCount() == 1) {
                    tabStrip.setVisibility(View.GONE);
                    setTitlebarText(mAdapter.getPageTitle(0));
                    omnitureData = OmnitureData.newInstance("daily leaders page", Constants.leagueDescFromId(leagueInt))
                            .setTrackingStateParameter("stat_name",
                                    ((JSONObject) leaderCategories.get(0)).getString("category").toLowerCase());
                    omnitureData.trackState();
                } else {
                    // Several categories show the tab strip under a title bar with zero elevation.
                    setTitleBarElevation(0.0f);
                    tabStrip.setVisibility(View.VISIBLE);
                    setTitlebarText(DEFAULT_TITLE);
                }
            }
        } catch (Exception e) {
            // Errors here are only logged; unlike onCreateView the fragment stays open.
            Diagnostics.e(TAG, e);
        }
    }

    /**
     * The first automatic refresh comes 20 seconds after resuming; card mode tracks one state for
     * the whole screen, while pager mode tracks per page.
     */
    @Override
    public void onResume() {
        super.onResume();
        SportCaster.postRunnable(refreshRunnable, REFRESH_PERIOD);
        if (isOnCards()) {
            omnitureData = OmnitureData.newInstance("daily leaders", Constants.leagueDescFromId(leagueInt));
            omnitureData.trackState();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes a pending timer post so no refresh starts while paused.
        SportCaster.removeRunnable(refreshRunnable);
    }

    /**
     * Card padding and column count depend on orientation, so the card grid is rebuilt; the table
     * is cleared first because buildCards would otherwise find and reuse the existing cards by tag
     * in their old rows.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (cardTable != null) {
            cardTable.removeAllViews();
            buildCards();
        }
    }

    private boolean isOnCards() {
        return com.handmark.data.Configuration.isTabletLayout();
    }

    /**
     * refreshLayout is the pull-to-refresh view whose spinner is stopped when the response
     * arrives, or null for timer refreshes; autoUpdate is passed negated as the request's last
     * argument.
     */
    private void refresh(final SwipeRefreshLayout refreshLayout, boolean autoUpdate) {
        SportCaster.removeRunnable(refreshRunnable);
        HttpRequestListener leagueLeadersListener = new HttpRequestListener() {
            @Override
            public void onStartProgress(ServerBase ps) {
            }

            @Override
            public void onFinishedProgress(final ServerBase ps, int completionCode) {
                // The response is handled inside a runnable posted through
                // SportCaster.postRunnable with no delay.
                SportCaster.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (refreshLayout != null) {
                                refreshLayout.setRefreshing(false);
                            }
                            LeagueLeadersStateFileRequest request = (LeagueLeadersStateFileRequest) ps;
                            Activity activity = getActivity();
                            // A 304 response (HTTP Not Modified) leaves the current data
                            // untouched, and nothing is updated once the activity is gone or
                            // finishing.
                            if (request.getResponseCode() != 304 &&
                                    activity != null && !activity.isFinishing()) {
                                if (ps.isResponseError()) {
                                    // When the network is connected the toast shows the server's
                                    // response string; otherwise it shows the network-unavailable
                                    // string.
                                    String message = Utils.isNetworkConnected() ?
                                            "Unable to refresh data: " + ps.getResponeString() : getString(R.string.networkunavailable);
                                    Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                                } else if (request.hasValidData()) {
                                    JSONObject responseBody = request.getResponseBody();
                                    // A null body changes nothing, though the timer is still
                                    // rescheduled below.
                                    if (responseBody != null) {
                                        leaderCategories = responseBody.getJSONArray("categories");
                                        if (isOnCards()) {
                                            cardTable.removeAllViews();
                                            buildCards();
                                        } else {
                                            // The adapter does not override getItemPosition, so
                                            // notifyDataSetChanged keeps already built pages;
                                            // their lists are refreshed directly for the current
                                            // page and the pages on either side of it, which the
                                            // pager may keep built.
                                            defaultPageIndex = viewPager.getCurrentItem();
                                            mAdapter.notifyDataSetChanged();
                                            int currentPos = viewPager.getCurrentItem();
                                            updateLeadersAdapter(currentPos);
                                            // For example, on page 0 only pages 0 and 1 are
                                            // updated, and on the last page only it and the one
                                            // before.
                                            if (currentPos > 0) {
                                                updateLeadersAdapter(currentPos - 1);
                                            }
                                            if (currentPos + 1 < mAdapter.getCount()) {
                                                updateLeadersAdapter(currentPos + 1);
                                            }
                                        }
                                        // Re-run so the title, tab visibility and tracking follow
                                        // the new category count.
                                        layoutFragment(theView);
                                    }
                                } else {
                                    Toast.makeText(activity, "No longer any leaders", Toast.LENGTH_LONG).show();
                                    finish();
                                }
                            }
                        } catch (Exception e) {
                            Diagnostics.e(TAG, e);
                        }
                        // Posted after every response, whether it failed, was unchanged, threw, or
                        // finished the fragment.
                        SportCaster.postRunnable(refreshRunnable, REFRESH_PERIOD);
                    }
                });
            }
        };
        // The request is queued on the RunnableManager singleton, and the listener above receives
        // the result.
        RunnableManager.getInstance().pushRequest(new LeagueLeadersStateFileRequest(leagueLeadersListener,
                Constants.leagueDescFromId(leagueInt), !autoUpdate));
    }

    @Override
    protected String onSetAdPlacementId() {
        return adPlacement;
    }

    /**
     * Lays cards out in TableLayout rows of COLUMNS cells; each card is tagged with its category
     * title, so a card already in the table is found and refilled in place instead of being added
     * again.
     */
    private void buildCards() {
        if (mAdapter != null) {
            // With no categories the table is simply emptied.
            if (mAdapter.getCount() == 0) {
                cardTable.removeAllViews();
            } else {
                int pad;
                if (com.handmark.data.Configuration.isLandscape()) {
                    // Side padding is 66 dip in landscape and 40 dip otherwise.
                    pad = Utils.getDIP(66);
                } else {
                    pad = Utils.getDIP(40);
                }
                cardTable.setPadding(pad, 0, pad, 0);
                int COLUMNS;
                // Columns: extra-large landscape 3, extra-large portrait 2, other portrait 1,
                // other landscape 2.
                if (com.handmark.data.Configuration.isXLargeLayout()) {
                    if (com.handmark.data.Configuration.isLandscape()) {
                        COLUMNS = 3;
                    } else {
                        COLUMNS = 2;
                    }
                } else if (com.handmark.data.Configuration.isPortrait()) {
                    COLUMNS = 1;
                } else {
                    COLUMNS = 2;
                }

                TableRow row = null;
                final int cardCount = mAdapter.getCount();
                for (int i = 0; i < cardCount; i++) {
                    // A new row starts every COLUMNS cards; with 2 columns and five cards, cards
                    // 0-1, 2-3 and 4 share rows.
                    if (i % COLUMNS == 0) {
                        row = new TableRow(getActivity());
                    }

                    String title = mAdapter.getTitle(i);
                    // When a card with this title already exists the row is not attached and only
                    // buildCard runs, so a row is added to the table only when a new card needs
                    // it.
                    CardView card = (CardView) cardTable.findViewWithTag(title);
                    if ((card == null) && (row != null)) {
                        if (row.getParent() == null) {
                            TableLayout.LayoutParams rowLp =
                                    new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
                            cardTable.addView(row, rowLp);
                        }
                        LinearLayout statGroup = new LinearLayout(getActivity());
                        statGroup.setOrientation(LinearLayout.VERTICAL);
                        TableRow.LayoutParams lp = new TableRow.LayoutParams(COLUMNS);
                        lp.span = 1;
                        // The cell goes in column i % COLUMNS; with 3 columns card 4 lands in
                        // column 1.
                        lp.column = i % COLUMNS;
                        lp.height = TableRow.LayoutParams.WRAP_CONTENT;
                        row.addView(statGroup, lp);

                        if (mAdapter.getCount() > 1) {
                            // Don't add the text for the group title when there is only one group
                            TextView cardTitle = new TextView(getActivity());
                            cardTitle.setTypeface(com.handmark.data.Configuration.getProximaNovaRegFont());
                            cardTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                            cardTitle.setText(title);
                            ThemeHelper.setTertiaryTextColor(cardTitle);
                            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                            llp.topMargin = Utils.getDIP(16);
                            llp.bottomMargin = Utils.getDIP(16);
                            llp.leftMargin = Utils.getDIP(16);
                            statGroup.addView(cardTitle, llp);
                        }
                        card = new CardView(getActivity());
                        card.setCardBackgroundColor(ThemeHelper.getColor(11));
                        card.setUseCompatPadding(true);
                        card.setRadius(Utils.getDIP(4));
                        card.setCardElevation(getResources().getDimension(R.dimen.card_elevation));

                        statGroup.addView(card);
                        // This tag is how later builds find the card; if two categories share a
                        // label, the second finds the first's card and refills it with its own
                        // players.
                        card.setTag(title);
                    }
                    buildCard(i, card);
                }
                // With fewer cards than columns, invisible spacers fill the remaining cells so the
                // single row still has COLUMNS columns to stretch; for one card in 3 columns,
                // spacers take columns 1 and 2.
                if (cardCount < COLUMNS) {
                    if (row != null && row.getParent() != null) {
                        for (int i = 0; (i + cardCount) < COLUMNS; i++) {
                            ImageView dummySpacer = new ImageView(getActivity());
                            dummySpacer.setVisibility(View.INVISIBLE);
                            TableRow.LayoutParams lp = new TableRow.LayoutParams();
                            lp.span = 1;
                            lp.column = cardCount + i;
                            row.addView(dummySpacer, lp);

                        }
                    }
                }
            }
        }
    }

    /**
     * Inflates every row of a DailyLeadersAdapter straight into a vertical LinearLayout instead of
     * a list view, then replaces the card's contents with it; the adapter is built first, so a
     * category without a "player" array throws before removeAllViews and leaves the old contents
     * in place.
     */
    private void buildCard(int position, CardView card) {
        try {
            DailyLeadersAdapter drivingAdapter = new DailyLeadersAdapter(leagueInt, getPlayerArray(position));
            card.removeAllViews();
            LinearLayout cardBody = new LinearLayout(card.getContext());
            cardBody.setOrientation(LinearLayout.VERTICAL);

            for (int i = 0; i < drivingAdapter.getCount(); i++) {
                View v = drivingAdapter.getView(i, null, cardBody);
                cardBody.addView(v);
                v.setBackgroundResource(R.drawable.list_selector_holo_dark);
                // Each row opens a profile through the shared cardClickListener.
                v.setOnClickListener(cardClickListener);
            }
            card.addView(cardBody);
        } catch (Exception e) {
            Diagnostics.e(TAG, e);
        }
    }

    /**
     * Finds the pager page by its label tag, takes the TvListView inside its SwipeRefreshLayout,
     * and hands that list's adapter the players of the first category whose label matches
     * case-insensitively and that has a "player" key; if any step fails to match, it logs a
     * warning and leaves the page as it was.
     */
    private void updateLeadersAdapter(int pos) throws JSONException {
        final String titleUpdating = mAdapter.getTitle(pos);
        View v = viewPager.findViewWithTag(titleUpdating);
        if(v instanceof SwipeRefreshLayout){
            SwipeRefreshLayout aRefreshLayout = (SwipeRefreshLayout)v;
            for(int i = 0; i < aRefreshLayout.getChildCount(); i++){
                if (aRefreshLayout.getChildAt(i) instanceof TvListView) {
                    TvListView list = (TvListView) aRefreshLayout.getChildAt(i);
                    DailyLeadersAdapter adapter = (DailyLeadersAdapter) list.getAdapter();
                    for (int j = 0; j < leaderCategories.length(); j++) {
                        JSONObject category = leaderCategories.getJSONObject(j);
                        String name = category.getString("label");
                        if (name.equalsIgnoreCase(titleUpdating) && category.has("player")) {
                            adapter.setPlayersArray(category.getJSONArray("player"));
                            Diagnostics.v(TAG, "updateLeadersAdapter " + titleUpdating);
                            return;
                         }
                    }
                }
            }
        }
        Diagnostics.w(TAG, "unable to updateLeadersAdapter " + titleUpdating);
    }

    private JSONArray getPlayerArray(int position) throws JSONException {
        // Throws JSONException when the position is out of range or the category has no "player"
        // array.
        return leaderCategories.getJSONObject(position).getJSONArray("player");
    }

    /**
     * optString yields an empty string for absent keys, so a partial player object still builds an
     * intent; the player is sent both as id extras and as a Player parcel wrapped in a Bundle
     * under "player".
     */
    private Intent buildPlayerProfileIntent(JSONObject playerJSON) {
        Intent intent = new Intent(getContext(), PlayerProfile.class);
        intent.putExtra("player_id", playerJSON.optString("id"));
        intent.putExtra("team-idref", playerJSON.optString("team_id"));
        intent.putExtra("league", Constants.leagueDescFromId(leagueInt));
        Player player = new Player();
        player.setProperty("cbs-id", playerJSON.optString("id"));
        player.setProperty("first", playerJSON.optString("first_name"));
        player.setProperty("last", playerJSON.optString("last_name"));
        Bundle bundle = new Bundle();
        bundle.putParcelable("player", player);
        intent.putExtra("player", bundle);
        return intent;
    }

    /**
     * Shared by every card row; a click acts only when the row's tag is a JSONObject and any
     * failure starting the activity is logged.
     */
    private View.OnClickListener cardClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                if ((v != null) && (v.getTag() instanceof JSONObject)) {
                    JSONObject playerJSON = (JSONObject) v.getTag();
                    v.getContext().startActivity(buildPlayerProfileIntent(playerJSON));
                }
            } catch (Exception e) {
                Diagnostics.e(TAG, e);
            }
        }
    };

    /**
     * Each page's key object is its category label string; the page view is a SwipeRefreshLayout
     * tagged with that label, which isViewFromObject, destroyItem and updateLeadersAdapter use to
     * find it.
     */
    class DailyLeaderPagerAdapter extends PagerAdapter implements TitleProvider {
        /**
         * Position of the last page reported to tracking; starts at 0.
         */
        int mCurIndex = 0;

        /**
         * The label is returned even when building fails, in which case no view is added and
         * isViewFromObject matches nothing for that page.
         */
        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            final String tag = getTitle(position);
            try {
                Context context = container.getContext();
                final SwipeRefreshLayout refreshLayout = new SwipeRefreshLayout(context);
                refreshLayout.setColorSchemeResources(R.color.cbs_blue);
                refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        refresh(refreshLayout, true);
                    }
                });
                TvListView listView = new TvListView(context);
                Utils.updateListViewTheme(listView, false, true, true);
                listView.setSelector(R.drawable.list_selector_holo_dark);
                refreshLayout.addView(listView);
                listView.setAdapter(new DailyLeadersAdapter(leagueInt, getPlayerArray(position)));
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                        try {
                            if ((v != null) && (v.getTag() instanceof JSONObject)) {
                                JSONObject playerJSON = (JSONObject) v.getTag();
                                v.getContext().startActivity(buildPlayerProfileIntent(playerJSON));
                            }
                        } catch (Exception e) {
                            Diagnostics.e(TAG, e);
                        }
                    }
                });
                refreshLayout.setTag(tag);
                container.addView(refreshLayout);
            } catch (Exception e) {
                Diagnostics.e(TAG, e);
            }
            return tag;
        }

        @Override
        public int getCount() {
            // Zero when no categories have been parsed.
            return (leaderCategories != null) ? leaderCategories.length() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // A view belongs to a page when its tag equals that page's label string.
            return ((o != null) && (view != null) && o.equals(view.getTag()));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is found again through the object argument, which is the label returned by
            // instantiateItem for this page.
            String name = (String) object;
            View view = container.findViewWithTag(name);
            if (view != null) {
                container.removeView(view);
            }
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // Tracks state only when the primary page actually changes, since the pager calls this
            // repeatedly for the same page.
            if (position != mCurIndex) {
                mCurIndex = position;
                if (leaderCategories != null && position >= 0 && position < leaderCategories.length()) {
                    try {
                        JSONObject category = leaderCategories.getJSONObject(position);
                        omnitureData = OmnitureData.newInstance("daily leaders page", Constants.leagueDescFromId(leagueInt))
                                .setTrackingStateParameter("stat_name", category.getString("category").toLowerCase());
                        omnitureData.trackState();
                    } catch (Exception e) {
                        Diagnostics.e(TAG, e);
                    }
                }
            }
        }

        /**
         * Returns an empty string for an out-of-range position or a category without a "label".
         */
        @Override
        public String getTitle(int position) {
            try {
                if (leaderCategories != null && position >= 0 && position < leaderCategories.length()) {
                    JSONObject category;
                    category = leaderCategories.getJSONObject(position);
                    return category.getString("label");
                }
            } catch (Exception e) {
                Diagnostics.e(TAG, e);
            }
            return "";
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getTitle(position);
        }
    }

    /**
     * Back closes the fragment directly.
     */
    @Override
    protected void onClickBack(View v) {
        finish();
    }

    @Override
    public String getFragmentName() {
        return TAG;
    }

    @Override
    public String TAG() {
        return TAG;
    }

    /**
     * Returns whichever tracking data was created most recently, which changes with each tracked
     * page, resume or single-category layout.
     */
    @Override
    public OmnitureData getOmnitureData() {
        return omnitureData;
    }
}
