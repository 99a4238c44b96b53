/*
 * Drives the office pool home screen: a signed-out panel with sign-in and sign-up buttons, or,
 * when signed in, the user's teams in a RecyclerView. Teams come first from OpmTeamsCache and
 * otherwise from an OpmTeamsRequest run on a new thread, whose result returns on the UI thread to
 * showTeams. isLoaded and shouldShowAd are the shared state: the first decides whether an empty
 * result triggers a fetch or the no-pools message, and the second records whether the host should
 * show an ad. Sign-in and sign-out broadcasts reset the cache and rerun checkLoggedIn, which also
 * reruns on configuration changes.
 */
package com.handmark.sportcaster.viewcontroller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cydevia.fantasy.FantasyHelper;
import com.cydevia.fantasy.FantasyTeam;
import com.cydevia.fantasy.OpmTeamsCache;
import com.cydevia.fantasy.OpmTeamsRequest;
import com.handmark.debug.Diagnostics;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.ServerBase;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.WebViewActivity;
import com.handmark.sportcaster.adapters.OpmHomeRecyclerAdapter;
import com.handmark.sportcaster.fragments.BaseFragment;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.ThemeHelper;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import com.cydevia.common.appconfig.AppConfigManager;
import com.cydevia.login.ui.LoginActivity;

public class OpmHomeController extends BaseController implements OmnitureData.OmnitureDataProvider {

    static final String TAG = OpmHomeController.class.getSimpleName();
    private static final String OPM_SIGNUP_URL = "http://football.sports.example/splash/signup/football/spln/opm/free/24445";
    private static final String OPM_MASTER_PRODUCT_ID = "24445"; // Product ID for OPM registration

    private ProgressBar loading;
    private View content_layout;
    private TextView no_pools_text, to_access_text;
    private LinearLayout noPoolsView;
    private ViewGroup logged_out_content;
    private OmnitureData omnitureData;
    private RecyclerView recyclerView;
    private OpmHomeRecyclerAdapter recyclerAdapter;
    /**
     * Value returned by shouldShowAd(); set true only when a non-empty team list is shown, and
     * false whenever the list is hidden or a sign-in state broadcast arrives.
     */
    private boolean shouldShowAd = false;
    /**
     * False until a network response has been handled; lets showTeams tell "not fetched yet"
     * (fetch now) from "fetched and empty" (show no pools).
     */
    private boolean isLoaded = false;


    public OpmHomeController(BaseFragment fragment) {
        super(fragment);
    }

    @Override
    public void onCreateBefore(Bundle savedInstanceState) {
        // All setup, including the first checkLoggedIn and the analytics call, happens only for a
        // FrameLayout root.
        if (mRootView instanceof FrameLayout) {
            getFragment().setTitlebarText("Office Pool Manager");

            FrameLayout frameLayout = (FrameLayout) mRootView;
            frameLayout.removeAllViews();

            // Inflating against frameLayout with attachToRoot false applies the layout's own root
            // layout params, and addView then attaches it.
            View child = LayoutInflater.from(frameLayout.getContext()).inflate(R.layout.opm_home_fragment, frameLayout, false);
            frameLayout.addView(child);

            loading = (ProgressBar) findViewById(R.id.progress);
            logged_out_content = (ViewGroup) findViewById(R.id.logged_out_content);
            content_layout = findViewById(R.id.content_layout);
            no_pools_text = (TextView) findViewById(R.id.no_pools_text);
            to_access_text = (TextView) findViewById(R.id.to_access_text);

            noPoolsView = (LinearLayout) findViewById(R.id.no_pools_view);

            recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
            // Two decorations are stacked on the list: vertical spacing first, then dividers.
            RecyclerView.ItemDecoration itemDecoration = new OpmHomeRecyclerAdapter.VerticalSpaceItemDecoration();
            recyclerView.addItemDecoration(itemDecoration);
            itemDecoration = new OpmHomeRecyclerAdapter.DividerItemDecoration(mActivity);
            recyclerView.addItemDecoration(itemDecoration);

            onThemeChanged();

            // The ad stays hidden until showTeams finds teams to list.
            mFragment.hideAdView();

            Button createPoolButton = (Button) findViewById(R.id.create_pool_button);
            createPoolButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Reset cache so it loads next time we return to OPM
                    OpmTeamsCache.resetLastUpdated();

                    Uri uriUrl = Uri.parse(OPM_SIGNUP_URL);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uriUrl);
                    // setFlags replaces any flags already on the intent; after the view intent is
                    // started, the hosting activity is finished.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    Activity current = getActivity();
                    if (current != null) {
                        current.finish();
                    }
                }
            });

            // checkLoggedIn decides which panel is shown and, when signed in, starts loading
            // teams.
            checkLoggedIn();

            onTrackState();
        }
    }



    @Override
    public OmnitureData getOmnitureData() {
        return omnitureData;
    }

    /**
     * Creates the analytics record on the first call and reuses it; getOmnitureData returns null
     * before then.
     */
    private void onTrackState() {
        if (omnitureData == null) {
            omnitureData = OmnitureData.newInstance("opm lobby", null);
        }
        omnitureData.trackState();
    }

    @Override
    public void onThemeChanged() {
        ThemeHelper.setTertiaryTextColor(to_access_text);
        ThemeHelper.setTertiaryTextColor(no_pools_text);

        if (recyclerAdapter != null) {
            recyclerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputes which panel is shown after a configuration change; the signed-out panel is
        // rebuilt from scratch each time.
        checkLoggedIn();
    }

    private void checkLoggedIn() {
        // When signed in, the signed-out panel is emptied and hidden, and showTeams(null) tries
        // the cache before the network.
        if (FantasyHelper.isLoggedIn()) {
            noPoolsView.setVisibility(View.GONE);
            logged_out_content.removeAllViews();
            logged_out_content.setVisibility(View.GONE);
            showTeams(null);
        } else {
            mFragment.hideAdView();
            noPoolsView.setVisibility(View.GONE);
            content_layout.setVisibility(View.GONE);
            // removeAllViews before inflating keeps repeated calls (configuration change,
            // broadcast) from stacking copies of the signed-out layout.
            logged_out_content.removeAllViews();
            LayoutInflater.from(getContext()).inflate(R.layout.opm_logged_out, logged_out_content, true);
            logged_out_content.setVisibility(View.VISIBLE);

            View sign_in_button = logged_out_content.findViewById(R.id.sign_in_button);
            sign_in_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both buttons use the registration URL from AppConfigManager: sign in through
                    // the short login flow, sign up through a WebViewActivity with the URL in the
                    // "url" extra.
                    LoginActivity.Companion.launchActivityForShortFlow(mActivity, "settings login", AppConfigManager.INSTANCE.getOpmRegistrationUrl());
                }
            });

            View sign_up_button = logged_out_content.findViewById(R.id.sign_up_button);
            sign_up_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, WebViewActivity.class);
                    intent.putExtra("url", AppConfigManager.INSTANCE.getOpmRegistrationUrl());
                    intent.putExtra("league", "settings");
                    mActivity.startActivity(intent);
                }
            });
        }
    }

    private void showTeams(ArrayList<FantasyTeam> fantasyTeams) {
        try {

            // A null argument means no fresh data was supplied, so the cache is consulted; the
            // cache returns null when out of date, empty or unreadable.
            if (fantasyTeams == null) {
                fantasyTeams = getTeamsFromCache();
            }

            if (fantasyTeams != null && fantasyTeams.size() > 0) {
                noPoolsView.setVisibility(View.GONE);
                content_layout.setVisibility(View.VISIBLE);
                recyclerAdapter = new OpmHomeRecyclerAdapter(fantasyTeams);
                recyclerView.setAdapter(recyclerAdapter);
                mFragment.showAdView();
                shouldShowAd = true;
            } else {
                // Example: a first visit with an out-of-date cache gives null here with isLoaded
                // false, so getTeams runs. Its callback sets isLoaded true and calls back with the
                // response. If that response is empty, or null with the cache still yielding
                // nothing, this branch shows the no-pools view instead of fetching again.
                if (isLoaded == false) {
                    content_layout.setVisibility(View.GONE);
                    mFragment.hideAdView();
                    shouldShowAd = false;
                    getTeams();
                } else {
                    // show the no pools message
                    content_layout.setVisibility(View.GONE);
                    noPoolsView.setVisibility(View.VISIBLE);
                    mFragment.hideAdView();
                    shouldShowAd = false;
                }
            }
        } catch (Exception e) {
            Diagnostics.e(TAG, e);
        }
    }

    public void refresh() {
        try {
            getTeams();
        } catch (Exception e) {
            Diagnostics.e(TAG, e);
        }
    }

    private void getTeams() throws UnsupportedEncodingException {

        HttpRequestListener p = new HttpRequestListener() {
            @Override
            public void onStartProgress(ServerBase server) {
            }

            @Override
            public void onFinishedProgress(final ServerBase server, final int completionCode) {
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // isLoaded is set before showTeams, so an empty response ends in the
                        // no-pools message rather than another request.
                        isLoaded = true;
                        loading.setVisibility(View.GONE);
                        OpmTeamsRequest teamsRequest = (OpmTeamsRequest) server;
                        showTeams(teamsRequest.getFantasyTeams());
                    }
                });
            }
        };
        // The spinner is shown on every fetch and hidden in the callback before the result is
        // displayed.
        loading.setVisibility(View.VISIBLE);
        new Thread(new OpmTeamsRequest(p)).start();
    }

    private ArrayList<FantasyTeam> getTeamsFromCache() {
        // An out-of-date cache is treated as no data, so showTeams fetches from the network.
        if (OpmTeamsCache.IsOutOfDate()) {
            return null;
        }
        try {
            OpmTeamsCache mCache = OpmTeamsCache.getTempInstance();
            mCache.LoadFromCache();
            if (mCache.size() > 0) {

                ArrayList<FantasyTeam> fantasyTeams = new ArrayList<>();
                FantasyTeam fantasyTeam = null;

                // Null items are skipped, so a cache of 3 with one null entry yields a list of 2;
                // an all-null cache yields an empty list, which showTeams treats like no teams.
                for (int i = 0; i < mCache.size(); i++) {
                    fantasyTeam = mCache.getItem(i);
                    if (fantasyTeam != null) {
                        fantasyTeams.add(fantasyTeam);
                    }
                }

                return fantasyTeams;
            }
        } catch (Exception e) {
            Diagnostics.e(TAG, e);
        }
        // Reached when the cache is empty or loading it threw; callers cannot tell these cases
        // apart from an out-of-date cache.
        return null;
    }

    public String TAG() {
        return TAG;
    }

    @Override
    public void setReceiverFilters(IntentFilter intentFilter) {
        // Subscribes to the two sign-in state actions that onBroadcastReceived handles.
        if (intentFilter != null) {
            intentFilter.addAction("com.handmark.sportcaster.CYDEVIA_SIGNED_IN");
            intentFilter.addAction("com.handmark.sportcaster.CYDEVIA_SIGNED_OUT");
        }
    }

    @Override
    public void onBroadcastReceived(Context context, Intent intent) {
        if (intent != null) {
            // The ad is hidden for any received intent, before the action is checked.
            mFragment.hideAdView();
            shouldShowAd = false;
            String action = intent.getAction();
            if (action.equals("com.handmark.sportcaster.CYDEVIA_SIGNED_IN") ||
                    action.equals("com.handmark.sportcaster.CYDEVIA_SIGNED_OUT")) {
                // Reset cache so it loads next time we return to OPM
                OpmTeamsCache.resetLastUpdated();
                // Clearing isLoaded makes the next empty cache lookup fetch from the network
                // instead of showing the no-pools message.
                isLoaded = false;
                checkLoggedIn();
            }
        }
    }

    @Override
    public boolean shouldShowAd() {
        return shouldShowAd;
    }
}
