/*
 * Shows every entry's picks for the league id passed at construction. onCreateBefore inflates the
 * layout into the root FrameLayout, wires pull-to-refresh and starts the first load. getAllPicks
 * runs a ViewAllPicksRequest on a new thread. Its callback moves to the UI thread, stops both
 * progress indicators, broadcasts ACTION_ALL_PICKS_LOADED and calls displayPicks, which rebuilds
 * the game column headers and installs a fresh ViewAllPicksValuesAdapter. isLoading keeps a new
 * request from starting while one is pending, and firstLoaded limits the full-screen progress bar
 * to the first load. Tapping a column header opens the game screen for that matchup.
 */
package com.handmark.sportcaster.viewcontroller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cydevia.fantasy.OpmAllPicksBody;
import com.cydevia.fantasy.OpmGame;
import com.cydevia.fantasy.ViewAllPicksRequest;
import com.handmark.app.SportcasterApp;
import com.handmark.data.Configuration;
import com.handmark.debug.Diagnostics;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.ServerBase;
import com.handmark.sportcaster.BaseActivity;
import com.handmark.sportcaster.GameDetails;
import com.handmark.sportcaster.GameDetailsTablet;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.adapters.ViewAllPicksHeaderItem;
import com.handmark.sportcaster.adapters.ViewAllPicksItem;
import com.handmark.sportcaster.adapters.ViewAllPicksItemsUtils;
import com.handmark.sportcaster.adapters.ViewAllPicksValuesAdapter;
import com.handmark.sportcaster.ui.gametracker.GameTracker;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class ViewAllPicksController extends BaseController implements OmnitureData.OmnitureDataProvider {
    static final String TAG = "ViewAllPicksController";

    /**
     * Broadcast through the application context after each load that reaches the UI thread.
     */
    public static final String ACTION_ALL_PICKS_LOADED = "allPicksLoaded";

    private View view_all_picks_fragment;
	private ProgressBar progressBar;
	private SwipeRefreshLayout content_refresh_layout;
	private RecyclerView values_list_view;
	private LinearLayout values_container_header;
    private TextView no_results_text;
    /**
     * Becomes true after the first response; later loads show only the swipe indicator.
     */
    private boolean firstLoaded = false;
    private OmnitureData omnitureData;
    private TextView pts_header;
    private TextView mnf_header;
    private TextView ytd_header;

    private String mLeagueId;
    private String mTeamId;
    /**
     * Set when a request starts and cleared on the UI thread when it finishes; while it is true,
     * refresh does nothing.
     */
    private boolean isLoading;
    private ViewAllPicksValuesAdapter recyclerAdapter;
    
    public ViewAllPicksController(BaseActivity activity, String leagueId, String teamId) {
        super(activity);
        mLeagueId = leagueId;
        mTeamId = teamId;
    }

    /**
     * Null until the first non-empty result has created an adapter.
     */
    public String getPeriod(){
        return this.recyclerAdapter != null ? this.recyclerAdapter.mPeriod : null;
    }

    @Override
    public void onCreateBefore(Bundle savedInstanceState) {
        // Without a FrameLayout root, no views are found and no load starts.
        if (mRootView instanceof FrameLayout) {
            FrameLayout frame = (FrameLayout) this.mRootView;
            // Clearing the frame first means a repeated call replaces the content rather than
            // stacking a second copy.
            frame.removeAllViews();
            View view = LayoutInflater.from(frame.getContext()).inflate(R.layout.view_all_picks_fragment, null);
            frame.addView(view);

            progressBar = (ProgressBar) findViewById(R.id.progress);
            view_all_picks_fragment = findViewById(R.id.view_all_picks_fragment);

            content_refresh_layout = (SwipeRefreshLayout) findViewById(R.id.content_refresh_layout);
            content_refresh_layout.setColorSchemeResources(R.color.cbs_blue);
            content_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    ViewAllPicksController.this.refresh();
                }
            });

            values_container_header = (LinearLayout) findViewById(R.id.values_container_header);
            no_results_text = (TextView) findViewById(R.id.no_results_text);
            this.pts_header = (TextView) findViewById(R.id.pts_header);
            this.ytd_header = (TextView) findViewById(R.id.ytd_header);
            this.mnf_header = (TextView) findViewById(R.id.mnf_header);

            values_list_view = (RecyclerView) findViewById(R.id.values_list_view);
            values_list_view.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));

            // Theme colours are applied before any data arrives.
            onThemeChanged();

            // The first load shows the full progress bar because firstLoaded is still false.
            this.refresh();

            onTrackState();
        }
    }


    @Override
    public OmnitureData getOmnitureData() {
        return omnitureData;
    }

    private void onTrackState(){
        // Created once on first use and reused on later calls.
        if(omnitureData == null)
            omnitureData = OmnitureData.newInstance("opm view all picks", null);
        omnitureData.trackState();
    }


    @Override
    public void onThemeChanged() {
        ThemeHelper.setBackgroundColor(view_all_picks_fragment);
        ThemeHelper.setTertiaryTextColor(no_results_text);
        // Rebinding existing rows lets them pick up the new theme colours.
        if(this.recyclerAdapter != null) recyclerAdapter.notifyDataSetChanged();
    }

    public void refresh(){
        // Setup errors are logged, not passed back to the swipe listener.
        try {
            getAllPicks();
        } catch (Exception e) {
            Diagnostics.e(TAG, e);
        }
    }

	private void getAllPicks() throws UnsupportedEncodingException {
        // A pull while a request is pending starts nothing; its spinner is stopped by the pending
        // request's callback.
        if(isLoading) return;

        HttpRequestListener listener2 = new HttpRequestListener() {
            @Override
            public void onFinishedProgress(final ServerBase ps, int completionCode) {
                // No UI work is done once the activity is finishing or gone.
                if (mActivity != null && !mActivity.isFinishing()) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(ViewAllPicksController.this.content_refresh_layout != null)
                                ViewAllPicksController.this.content_refresh_layout.setRefreshing(false);
                            if(ViewAllPicksController.this.progressBar != null) 
                                ViewAllPicksController.this.progressBar.setVisibility(View.GONE);
                            ViewAllPicksController.this.firstLoaded = true;
                            ViewAllPicksController.this.isLoading = false;

                            Context context = SportcasterApp.getAppContext();
                            if (context != null) {
                                Intent intent = new Intent(ACTION_ALL_PICKS_LOADED);
                                context.sendBroadcast(intent);
                            }

                            // A null body from the request falls into displayPicks' no-results
                            // branch.
                            ViewAllPicksController.this.displayPicks(((ViewAllPicksRequest)ps).getData());
                        }
                    });
                }
            }

            @Override
            public void onStartProgress(ServerBase ps) {
            }
        };
        this.isLoading = true;
        // Later refreshes rely on the swipe spinner instead.
        if(!firstLoaded) progressBar.setVisibility(View.VISIBLE);
        new Thread(new ViewAllPicksRequest(listener2, mLeagueId)).start();
	}

    private void displayPicks(OpmAllPicksBody allPicksBody) {
        try {
            // A missing body, a null picks list or an empty one hides the list and shows the
            // no-results text.
            if (allPicksBody != null && allPicksBody.picks != null && allPicksBody.picks.size() > 0){
                content_refresh_layout.setVisibility(View.VISIBLE);
                no_results_text.setVisibility(View.GONE);

                boolean isSurvivor = false;
                boolean isMnf = false;
                int mnfTotal = 0;
                // Without rules the table is treated as neither survivor nor tiebreaker.
                if(allPicksBody.rules != null){
                    isSurvivor = Utils.isTrue(allPicksBody.rules.isSurvivor);
                    isMnf = Utils.isTrue(allPicksBody.rules.usesTiebreakerMnf);

                    if(isMnf){
                        OpmGame mnfGame = allPicksBody.gameList.mnfGame;
                        // Only a game with status "F" and both teams present counts, and a score
                        // that is not an integer adds 0; away "21" and home "17" give 38.
                        if(mnfGame != null && "F".equals(mnfGame.status) && mnfGame.awayTeam != null && mnfGame.homeTeam != null){
                            mnfTotal += Utils.defaultIfNotInteger(mnfGame.awayTeam.score, 0);
                            mnfTotal += Utils.defaultIfNotInteger(mnfGame.homeTeam.score, 0);
                        }
                    }
                }

                // Header cells are built from the same body as the rows, one per game column.
                ArrayList<ViewAllPicksHeaderItem> headerItems = ViewAllPicksHeaderItem.generateItems(allPicksBody);
                fillHeaderItems(headerItems, isSurvivor, isMnf, mnfTotal);
                
                ArrayList<ViewAllPicksItem> items = ViewAllPicksItem.generateItems(allPicksBody);
                // A new adapter is made on each load and given the team id passed at construction.
                recyclerAdapter = new ViewAllPicksValuesAdapter(mTeamId);
                recyclerAdapter.setData(allPicksBody, items);
                values_list_view.setAdapter(recyclerAdapter);
            }
            else{
                content_refresh_layout.setVisibility(View.GONE);
                no_results_text.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Diagnostics.e(TAG, e);
        }
    }

    private void fillHeaderItems(ArrayList<ViewAllPicksHeaderItem> headerItems, boolean isSurvivor, boolean isMnf, int mnfTotal){
        // On an early return, the PTS, YTD and MNF header visibility keep their previous state.
        if(Utils.isEmpty(headerItems) || this.values_container_header == null) return;
        
        // Survivor tables hide the points and year-to-date columns.
        pts_header.setVisibility(isSurvivor ? View.GONE : View.VISIBLE);
        ytd_header.setVisibility(isSurvivor ? View.GONE : View.VISIBLE);
        
        // Old cells are removed because each refresh adds the full set again.
        this.values_container_header.removeAllViews();
        
        for (ViewAllPicksHeaderItem item : headerItems) {
            TextView textView = ViewAllPicksItemsUtils.getHeaderItemTextView(getActivity(), item.mTitle);
            // Games marked in progress are drawn in sky blue.
            if(item.mInProgress)
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.sky_blue));
            LinearLayout.LayoutParams ll = ViewAllPicksItemsUtils.getValueItemLayoutParams(getActivity());
            
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = v.getContext();
                    // The click is tracked before the game screen opens.
                    trackGameClick(context);
                    startGameTracker(context, item);
                }
            });
            
            this.values_container_header.addView(textView, ll);
        }

        // The MNF column shows only for tiebreaker tables that are not survivor.
        if(isMnf && !isSurvivor){
            this.mnf_header.setVisibility(View.VISIBLE);

            // A total of 0 keeps the current label, which includes a final game where both teams
            // scored 0.
            if(mnfTotal > 0)
                this.mnf_header.setText("MNF " + String.valueOf(mnfTotal));
        }
        else{
            this.mnf_header.setVisibility(View.GONE);
        }
    }

    private void trackGameClick(Context context){
        OmnitureData omnitureData = null;
        // The hosting context's tracking data is preferred; a fresh instance is used when it has
        // none.
        if (context instanceof OmnitureData.OmnitureDataProvider)
            omnitureData = ((OmnitureData.OmnitureDataProvider) context).getOmnitureData();
        if (omnitureData == null)
            omnitureData = OmnitureData.newInstance();

        omnitureData.trackClick("gt redirect|view all picks|matchup details");
    }

    private void startGameTracker(Context context, @NonNull ViewAllPicksHeaderItem item){
        // Only slots 5 and 6 are filled; slot 6 joins league, date and abbreviation with
        // underscores, so "L", "D" and "A" give "L_D_A".
        String [] data = new String[10];
        data[5] = item.mLeague;
        data[6] = item.mLeague + "_" + item.mDate + "_" + item.mAbbrev;

        Intent intent;

        // Tablets always open GameDetailsTablet; phones open GameTracker when it supports the
        // league and GameDetails otherwise.
        if(Configuration.isTabletLayout())
            intent = new Intent(context, GameDetailsTablet.class);
        else intent = new Intent(context, GameTracker.supportsLeague(data[5]) ? GameTracker.class: GameDetails.class); 
        
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    public String TAG() {
        return TAG;
    }
    
}
