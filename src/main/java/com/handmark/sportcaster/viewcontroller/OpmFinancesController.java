/*
 * Builds the office pool finances screen for one team inside a FrameLayout root and fills it from
 * a background OpmFinancesRequest keyed by league id. onCreateBefore inflates the layout, looks up
 * the views, applies theme colours, starts the first load and records an analytics state.
 * getFinances runs the request on a new thread, and its listener posts back to the UI thread,
 * where displayFinances either installs a fresh adapter or shows the empty message. changeFilter
 * relabels the header and forwards the chosen value to the current adapter.
 */
package com.handmark.sportcaster.viewcontroller;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cydevia.fantasy.OpmFinancesRequest;
import com.cydevia.fantasy.OpmTeamFinance;
import com.handmark.debug.Diagnostics;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.ServerBase;
import com.handmark.sportcaster.BaseActivity;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.adapters.OpmFinancesRecyclerAdapter;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.ThemeHelper;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * Shows list of transactions for current team
 *
 */
public class OpmFinancesController extends BaseController implements OmnitureData.OmnitureDataProvider {
    static final String TAG = "OpmFinancesController";

    private ProgressBar progressBar;
    private View opm_finances_fragment, content_layout;
    private TextView filter_value, no_results_text;
    private RecyclerView recycler_view;
    private String mTeamId, mLeagueId;
    private OmnitureData omnitureData;
    private OpmFinancesRecyclerAdapter recyclerAdapter;
    /**
     * Set when a request is started and cleared in its UI-thread callback; while it is set,
     * getFinances returns without sending another request.
     */
    private boolean isLoading;
    /**
     * Passed to each adapter built in displayFinances.
     */
    public final String[] filterValues = {"ENTRY", "WINNINGS", "PAID", "ADJUSTMENTS", "BALANCE"};
    /**
     * Becomes true after the first response arrives, so later refreshes keep the current list on
     * screen without showing the spinner.
     */
    private boolean firstLoaded = false;


    public OpmFinancesController(BaseActivity activity, String league_id, String team_id) {
        super(activity);
        mLeagueId = league_id;
        mTeamId = team_id;
    }

    @Override
    public void onCreateBefore(Bundle savedInstanceState) {
        // Everything below needs a FrameLayout root; for any other root no views are looked up and
        // the view fields stay null.
        if (mRootView instanceof FrameLayout) {
            FrameLayout frameLayout = (FrameLayout) mRootView;
            frameLayout.removeAllViews();

            View child = LayoutInflater.from(frameLayout.getContext()).inflate(R.layout.opm_finances_fragment, null);
            frameLayout.addView(child);

            opm_finances_fragment = findViewById(R.id.opm_finances_fragment);
            progressBar = (ProgressBar) findViewById(R.id.progress);
            content_layout = findViewById(R.id.content_layout);
            filter_value = (TextView) findViewById(R.id.filter_value);
            no_results_text = (TextView) findViewById(R.id.no_results_text);

            recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
            recycler_view.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));

            // Theme is applied before loading, when no adapter exists yet, so only the background
            // and empty-text colours are set here.
            onThemeChanged();

            // The load starts only after progressBar and the other views are found, since
            // getFinances and its callback use them.
            refresh();

            onTrackState();

        }
    }

    @Override
    public OmnitureData getOmnitureData() {
        return omnitureData;
    }

    /**
     * Creates the analytics record on the first call and reuses it afterwards; getOmnitureData
     * returns null until this has run.
     */
    private void onTrackState() {
        if (omnitureData == null) {
            omnitureData = OmnitureData.newInstance("opm finances", null);
        }
        omnitureData.trackState();
    }

    @Override
    public void onThemeChanged() {
        ThemeHelper.setBackgroundColor(opm_finances_fragment);
        ThemeHelper.setTertiaryTextColor(no_results_text);

        if (recyclerAdapter != null) {
            recyclerAdapter.notifyDataSetChanged();
        }
    }

    public void refresh() {
        try {
            getFinances();
        } catch (Exception e) {
            Diagnostics.e(TAG, e);
        }
    }

    private void getFinances() throws UnsupportedEncodingException {
        // Drops a refresh while one is already in flight, so at most one request started here is
        // outstanding.
        if (isLoading) {
            return;
        }
        HttpRequestListener p = new HttpRequestListener() {
            @Override
            public void onStartProgress(ServerBase server) {
            }

            @Override
            public void onFinishedProgress(final ServerBase server, final int completionCode) {
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }
                // The listener can be called off the UI thread, so the view updates and flag
                // changes are posted to it; clearing isLoading there lets the next refresh
                // through.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                        firstLoaded = true;
                        isLoading = false;
                        OpmFinancesRequest opmFinancesRequest = (OpmFinancesRequest) server;
                        displayFinances(opmFinancesRequest.getFinances());
                    }
                });
            }
        };

        isLoading = true;
        if (!firstLoaded) {
            progressBar.setVisibility(View.VISIBLE);
        }
        // The request runs on its own thread and receives only the league id; the team id goes to
        // the adapter in displayFinances.
        new Thread(new OpmFinancesRequest(p, mLeagueId)).start();
    }

    private void displayFinances(ArrayList<OpmTeamFinance> finances) {
        try {
            // A null or empty list hides the content and shows no_results_text; for example, zero
            // transactions gives the empty state and leaves any earlier adapter in place but
            // hidden.
            if (finances != null && finances.size() > 0) {
                content_layout.setVisibility(View.VISIBLE);
                no_results_text.setVisibility(View.GONE);
                // Each non-empty response replaces the adapter, so changeFilter then works on the
                // newest data.
                recyclerAdapter = new OpmFinancesRecyclerAdapter(finances, mTeamId, filterValues);
                recycler_view.setAdapter(recyclerAdapter);
            } else {
                //show no results text on UI instead
                content_layout.setVisibility(View.GONE);
                no_results_text.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Diagnostics.e(TAG, e);
        }
    }

    public void changeFilter(String valueToShow) {
        // filter_value is null before onCreateBefore sets it up, or when the root is not a
        // FrameLayout; the call is then ignored.
        if (filter_value == null) {
            return;
        }
        filter_value.setText(valueToShow);
        // Before the first non-empty response there is no adapter, so only the label changes.
        if (recyclerAdapter != null) {
            recyclerAdapter.filterDataByValue(valueToShow);
        }

    }

    public String TAG() {
        return TAG;
    }

}
