/*
 * Loads and shows every pick in one league. onCreateBefore inflates the layout into a FrameLayout
 * root, binds the views, sets up the ad and calls refresh. getAllPicks then runs a
 * ViewAllPicksRequest on a new thread. Its listener switches back to the UI thread, clears the
 * loading state, broadcasts that the load finished and passes the body to displayPicks.
 * displayPicks either shows the no-results text or fills the header row through fillHeaderItems
 * and attaches a fresh adapter. The isLoading and firstLoaded flags are shared between the caller
 * and that callback.
 */
package com.cydevia.fantasy.opm.allpicks;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cydevia.ads.SportsAdConfig;
import com.cydevia.ads.SportsAdView;
import com.cydevia.common.appconfig.AppConfigManager;
import com.cydevia.data.Constants;
import com.cydevia.debug.Diagnostics;
import com.cydevia.eventdetails.v2.game.ui.BaseGameDetailsFragment;
import com.cydevia.fantasy.OpmAllPicksBody;
import com.cydevia.fantasy.opm.model.OpmGame;
import com.cydevia.server.HttpRequestListener;
import com.cydevia.server.ServerBase;
import com.cydevia.sportcaster.SportCaster;
import com.cydevia.sportcaster.viewcontroller.BaseController;
import com.cydevia.utils.OmnitureData;
import com.cydevia.utils.ThemeHelper;
import com.cydevia.utils.Utils;
import com.google.android.gms.ads.AdSize;
import com.cysario.sclib.R;

import java.util.ArrayList;

public class ViewAllPicksController extends BaseController {

    /**
     * Appended to the site prefix from AppConfigManager to form the full ad unit path.
     */
    public static final String AD_UNIT_SUFFIX = "nfl/opm/picks";
    /**
     * Broadcast after every finished load, whether or not picks came back.
     */
    private static final String ACTION_ALL_PICKS_LOADED = "allPicksLoaded";
    private static final String TAG = "ViewAllPicksController";
    private String mLeagueId;
    private String mTeamId;

    private ViewAllPicksValuesAdapter recyclerAdapter;

    /**
     * Becomes true after the first finished request; later reloads then skip the progress bar.
     */
    private boolean firstLoaded;
    /**
     * Set before the request thread starts and cleared only in the UI-thread callback, so a
     * refresh while a request is running is ignored.
     */
    private boolean isLoading;

    // Views
    private SportsAdView adView;
    private SwipeRefreshLayout content_refresh_layout;
    private TextView no_results_text;
    private TextView pts_header;
    private TextView ytd_header;
    private TextView mnf_header;
    private LinearLayout values_container_header;
    private RecyclerView values_list_view;
    private ProgressBar progressBar;
    private Fragment mFragment;

    /**
     * Null until displayPicks has built an adapter. A later load with no picks returns before the
     * adapter is replaced, so the earlier period stays.
     */
    public String getPeriod() {
        return recyclerAdapter != null ? recyclerAdapter.mPeriod : null;
    }

    /**
     * Only stores the ids; views are bound later, in onCreateBefore.
     */
    public ViewAllPicksController(FragmentActivity activity, Fragment fragment, String leagueId, String teamId) {
        super(activity);
        mFragment = fragment;
        mLeagueId = leagueId;
        mTeamId = teamId;
    }

    @Override
    public void onCreateBefore(Bundle savedInstanceState) {
        // Only a FrameLayout root is handled; with any other root no views are bound and no load
        // starts.
        if (mRootView instanceof FrameLayout) {
            FrameLayout frameLayout = (FrameLayout) mRootView;
            // Clearing first keeps a repeated call from stacking a second copy of the layout.
            frameLayout.removeAllViews();
            View v = LayoutInflater.from(frameLayout.getContext()).inflate(R.layout.view_all_picks_fragment, frameLayout, false);
            frameLayout.addView(v);

            adView = v.findViewById(R.id.adView);
            // Must follow the adView lookup, because setupAd uses adView directly.
            setupAd();
            progressBar = findViewById(R.id.progress);
            View view_all_picks_fragment = findViewById(R.id.view_all_picks_fragment);
            content_refresh_layout = findViewById(R.id.content_refresh_layout);
            content_refresh_layout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.cbs_blue));
            // The listener stays registered while pull-down is off; the load callback still calls
            // setRefreshing(false) on this layout.
            content_refresh_layout.setOnRefreshListener(this::refresh);
            content_refresh_layout.setEnabled(false); // Pull down action disabled
            values_container_header = findViewById(R.id.values_container_header);
            no_results_text = findViewById(R.id.no_results_text);
            pts_header = findViewById(R.id.pts_header);
            ytd_header = findViewById(R.id.ytd_header);
            mnf_header = findViewById(R.id.mnf_header);
            values_list_view = findViewById(R.id.values_list_view);
            values_list_view.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
            ThemeHelper.setBackgroundColor(view_all_picks_fragment);
            ThemeHelper.setTertiaryTextColor(no_results_text);

            // The new list gets an adapter only in displayPicks; this only notifies an adapter
            // kept from an earlier load.
            if (recyclerAdapter != null) recyclerAdapter.notifyDataSetChanged();

            refresh();
        }
    }

    /**
     * Builds a fixed ad config: no Amazon pre-bid, no ad refresh, targeting keys pos and ptype,
     * and the sizes 8x8 and fluid. The fragment is set as lifecycle owner.
     */
    public void setupAd(){
        // Publisher Ad View
        SportsAdConfig.Builder builder;
        builder = new SportsAdConfig.Builder(AppConfigManager.INSTANCE.getDisplayAdSiteIdPrefix() + AD_UNIT_SUFFIX);
        builder.setAmazonPreBidEnabled(false);
        builder.disableAdRefresh();
        builder.addTargetParam("pos", "dynamic2");
        builder.addTargetParam("ptype", "odds and picks");
        builder.addAdSize(8, 8);
        builder.addAdSize(AdSize.FLUID);
        SportsAdConfig sportsAdConfig = builder.build();
        adView.setSportsAdConfig(sportsAdConfig);
        adView.setLifecycleOwner(mFragment); // Sports Ad View needs to observe lifecycle events
    }

    /**
     * Any exception thrown while starting the request is logged and swallowed, so it never reaches
     * onCreateBefore.
     */
    public void refresh() {
        try {
            getAllPicks();
        } catch (Exception ex) {
            Diagnostics.e(TAG, ex);
        }
    }

    private void getAllPicks() {
        if (isLoading) return;

        HttpRequestListener listener = new HttpRequestListener() {
            public void onStartProgress(ServerBase request) {
            }

            // Runs on the request thread. It returns early if the activity is gone; otherwise it
            // moves to the UI thread, because everything after it touches views.
            public void onFinishedProgress(final ServerBase request, int result) {
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }

                mActivity.runOnUiThread( () -> {
                    if (content_refresh_layout != null) content_refresh_layout.setRefreshing(false);
                    if (progressBar != null) progressBar.setVisibility(View.GONE);

                    // Both flags are reset whatever the result code is; the result value is not
                    // checked.
                    firstLoaded = true;
                    isLoading = false;

                    Intent broadcast = new Intent(ACTION_ALL_PICKS_LOADED);
                    SportCaster.getInstance().sendBroadcast(broadcast);

                    // The cast holds because this listener is only handed to the
                    // ViewAllPicksRequest created below.
                    ViewAllPicksRequest viewAllPicksRequest = (ViewAllPicksRequest) request;
                    displayPicks(viewAllPicksRequest.getData());
                });
            }
        };

        // Set before the thread starts, so a second call made during the request stops at the
        // guard above.
        isLoading = true;
        if (!firstLoaded){
            progressBar.setVisibility(View.VISIBLE);
        }
        // Only the league id goes to the request; the team id is kept for the adapter.
        Thread thread = new Thread(new ViewAllPicksRequest(listener, mLeagueId));
        thread.start();
    }

    private void displayPicks(OpmAllPicksBody data) {
        try{
            // A null body, null picks or an empty pick list all lead to the same empty state: the
            // list area is hidden and the no-results text is shown.
            if (data == null || data.picks == null || data.picks.isEmpty()) {
                content_refresh_layout.setVisibility(View.GONE);
                no_results_text.setVisibility(View.VISIBLE);
                return;
            }

            content_refresh_layout.setVisibility(View.VISIBLE);
            no_results_text.setVisibility(View.GONE);

            // These defaults apply when rules are absent: not a survivor pool, no Monday night
            // tiebreaker, and a score of 0.
            boolean isSurvivor = false;
            boolean usesTiebreakerMnf = false;
            int mnfScore = 0;

            if(data.rules != null){
                isSurvivor = Utils.isTrue(data.rules.isSurvivor);
                usesTiebreakerMnf = Utils.isTrue(data.rules.usesTiebreakerMnf);

                if (usesTiebreakerMnf) {
                    OpmGame mnfGame = data.gameList.mnfGame;
                    // A total is computed only for a game with status "F" that has both teams. A
                    // score that is not an integer counts as 0, so away "24" and home "17" give
                    // 41, while away "24" and home "" give 24.
                    if (mnfGame != null && "F".equals(mnfGame.status) && mnfGame.awayTeam != null && mnfGame.homeTeam != null) {
                        mnfScore = Utils.defaultIfNotInteger(mnfGame.awayTeam.score, 0) + Utils.defaultIfNotInteger(mnfGame.homeTeam.score, 0);
                    }
                }
            }

            // The header cells and the rows are both built from the same body, and a new adapter
            // replaces the old one on each successful load.
            ArrayList<ViewAllPicksHeaderItem> items = ViewAllPicksHeaderItem.generateItems(data);
            fillHeaderItems(items, isSurvivor, usesTiebreakerMnf, mnfScore);

            ArrayList<ViewAllPicksItem> newItems = ViewAllPicksItem.generateItems(data);

            recyclerAdapter = new ViewAllPicksValuesAdapter(mTeamId);
            recyclerAdapter.setData(data, newItems);

            values_list_view.setAdapter(recyclerAdapter);
            values_list_view.getLayoutManager().setAutoMeasureEnabled(false);

        } catch(Exception ex){
            Diagnostics.e(TAG, ex);
        }
    }

    /**
     * Does nothing for an empty item list or a missing header container. Survivor pools hide the
     * pts and ytd columns.
     */
    private void fillHeaderItems(ArrayList<ViewAllPicksHeaderItem> items, boolean isSurvivor, boolean usesTiebreaker, int mnfScore){
        if (!Utils.isEmpty(items) && values_container_header != null) {
            pts_header.setVisibility(isSurvivor ? View.GONE : View.VISIBLE);
            ytd_header.setVisibility(isSurvivor ? View.GONE : View.VISIBLE);

            // The cells are rebuilt on every call, so removing the old ones first prevents
            // duplicates after a reload.
            values_container_header.removeAllViews();

            for (ViewAllPicksHeaderItem item : items){
                TextView textView = ViewAllPicksItemsUtils.getHeaderItemTextView(getActivity(), item.mTitle);

                // Cells for games that are in progress are drawn in sky blue; all others keep the
                // default color.
                if (item.mInProgress) {
                    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.sky_blue));
                }

                LinearLayout.LayoutParams params = ViewAllPicksItemsUtils.getValueItemLayoutParams();
                textView.setOnClickListener( view -> {
                    Context context = view.getContext();

                    trackGameClick(context);

                    startGameTracker(context, item);
                });

                values_container_header.addView(textView, params);
            }

            // The MNF column appears only when the pool uses the tiebreaker and is not a survivor
            // pool.
            if (!usesTiebreaker || isSurvivor) {
                mnf_header.setVisibility(View.GONE);
            } else {
                mnf_header.setVisibility(View.VISIBLE);
                // A score of 0, for example when the game is not final, leaves the layout's
                // default text. A total of 41 is formatted into opm_mnf_x.
                if (mnfScore > 0) {
                    mnf_header.setText(String.format(mnf_header.getContext().getString(R.string.opm_mnf_x), mnfScore));
                }
            }
        }
    }

    /**
     * Uses the OmnitureData of a context that provides a non-null one, and otherwise a new
     * instance, then records the click action.
     */
    private void trackGameClick(Context context) {
        OmnitureData omnitureData = null;
        if (context instanceof OmnitureData.OmnitureDataProvider) {
            omnitureData = ((OmnitureData.OmnitureDataProvider) context).getOmnitureData();
        }

        if (omnitureData == null) {
            omnitureData = OmnitureData.newInstance();
        }

        omnitureData.trackAction_Click("gt redirect|view all picks|matchup details");
    }

    /**
     * Looks up the league from the item's code. A supported league only logs a warning. An
     * unsupported league throws IllegalStateException, but only while diagnostics are enabled;
     * otherwise nothing happens.
     */
    private void startGameTracker(Context context, ViewAllPicksHeaderItem item){
        if (BaseGameDetailsFragment.Companion.isSupportedLeague(Constants.leagueFromCode(item.mLeague))) {
            Diagnostics.w(TAG, "Game api doesn't support lookup by game abbr, unable to open GT for this item");
        } else if (Diagnostics.getInstance().isEnabled()) {
            throw new IllegalStateException("No gametracker support for " + item.mLeague);
        }
    }

    public String TAG() {
        return TAG;
    }

}
