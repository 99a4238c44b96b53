/*
 * Hosts the pool home screen. It checks login state, fetches the user's fantasy teams over
 * Retrofit, and uses showView to pick the visible layouts: the lobby list, a native four-tab pager
 * for "opm" leagues, a WebView for other league types, a preseason layout, or a sign-in prompt.
 * The fetched team list and active_team_index are shared state. loadTeams fills the list, and
 * updateActiveLeague reads the index to choose a layout and to set up the pager, the message
 * banner and the ad. Broadcasts registered in onAttach and removed in onDetach trigger login
 * re-checks, league switches, edits and creations.
 */
package com.cydevia.fantasy.opm.lobby;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuHost;
import androidx.core.view.MenuProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;

import com.cydevia.ads.SportsAdConfig;
import com.cydevia.ads.SportsAdView;
import com.cydevia.common.ViewGuidProvider;
import com.cydevia.common.appconfig.AppConfigManager;
import com.cydevia.data.persistence.alerts.repository.AlertsManager;
import com.cydevia.debug.Diagnostics;
import com.cydevia.fantasy.FantasyHelper;
import com.cydevia.fantasy.opm.create.OpmCreateMainFlowActivity;
import com.cydevia.fantasy.opm.create.model.FantasyTeamsResponse;
import com.cydevia.fantasy.opm.makepicks.OpmMakePicksController;
import com.cydevia.fantasy.opm.model.OpmMessageResponse;
import com.cydevia.login.ui.LoginActivity;
import com.cydevia.mainscreen.NavigationSpec2;
import com.cydevia.quickaction.QuickActionPersistentTip;
import com.cydevia.retrofit.fantasy.RetrofitFantasyServiceProvider;
import com.cydevia.sportcaster.WebViewActivity;
import com.cydevia.utils.InternalLinkHandler;
import com.cydevia.utils.JavaScriptInterface;
import com.cydevia.utils.OmnitureData;
import com.cydevia.utils.Preferences;
import com.cydevia.utils.Utils;
import com.cydevia.utils.alerttracking.AlertTrackingDetails;
import com.google.android.gms.ads.AdSize;
import com.google.android.material.tabs.TabLayout;
import com.cysario.sclib.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OpmHomeFragment extends Fragment {

    private static final String STATE_CONFIGURATION_CHANGE = "stateConfigurationChange";
    private static final String STATE_HAS_TRACKED_ALERT_DETAILS = "hasOmnitureTrackedAlertDetails";
    private static final String STATE_ACTIVE_TEAM_INDEX = "activeTeamIndex";
    /**
     * Preference key marking that the default notification tags were added after a successful team
     * fetch. Once it is true, addDefaultOpmTagsBasedOnTeams is not called from loadTeams again.
     */
    private static final String PREF_DEFAULT_OPM_UA_TAGS_2021 = "oneTimeAddOpmNotificationTags";
    private static final String TAG = "OpmHomeFragment";

    /**
     * Values carried in EXTRA_MODIFIED_KEY of a league-modified broadcast. leagueModified switches
     * on them to rename a team, store a made-picks count parsed as an int, or re-render the active
     * league.
     */
    public static final String MODIFIED_KEY_LEAGUE_NAME = "league_name";
    public static final String MODIFIED_KEY_POOL_FORMAT = "pool_format";
    public static final String MODIFIED_KEY_MADE_PICKS = "made_picks";

    /**
     * Link the league WebView may navigate to. shouldOverrideUrlLoading intercepts an exact match
     * and opens the lobby activity instead of loading it.
     */
    private static final String LOBBY_CALLBACK_URL = "cbssportsapp://opm";

    private View mRefreshView;
    
    /**
     * True while the sign-in layout is showing. It makes getOmnitureData return the fixed landing
     * record and makes onResume track that state.
     */
    private boolean isShowingLogin;
    /**
     * Set once the navigation spec's alert details have been captured. It is saved across
     * recreation, so a restored fragment does not capture them again.
     */
    private boolean hasTrackedAlertDetails;
    /**
     * Consumed by the next state tracked in onResume while signed out, then set to null so the
     * details are reported at most once.
     */
    private AlertTrackingDetails alertTrackingDetails;

    private static final String LEAGUE_TYPE_OPM = "opm";
    /**
     * Broadcast actions handled by the receiver built in onAttach. The static intent factories
     * near the end of the class build matching intents with a league_id extra.
     */
    private static final String ACTION_LEAGUE_CREATED = "opmLeagueCreated";

    static final String ACTION_LEAGUE_MODIFIED = "opmLeagueModified";

    private static final String ACTION_SWITCH_LEAGUE = "opmSwitchLeague";

    /**
     * Selectors for showView. The native and web league values both show content_layout and differ
     * in whether the pager or the WebView is visible inside it.
     */
    private final static int VIEW_LOBBY = 0;
    private final static int VIEW_LEAGUE_NATIVE = 1;
    private final static int VIEW_LEAGUE_WEB = 2;
    private final static int VIEW_PRESEASON = 3;
    private final static int VIEW_LOGGED_OUT = 4;

    static final String EXTRA_MODIFIED_KEY = "modified_key";
    static final String EXTRA_MODIFIED_VALUE = "modified_value";

    /**
     * Sentinel for active_team_index meaning no league is chosen. In this state load completion
     * shows the lobby and the invite button does nothing.
     */
    private static final int NO_TEAM_SELECTED = -1;

    private ViewPager mPager;
    private OpmPagerAdapter mAdapter;
    private View pager_layout;
    private View lobbyView;
    private TextView opmMessageView;

    private TextView league_name;

    private ViewGroup logged_out_content;

    private View content_layout;
    private View preseason_layout;
    private ProgressBar loading;

    private BroadcastReceiver receiver;

    /**
     * Teams from the latest successful fetch, null until then. active_team_index is kept across
     * refetches and is checked only against the size of this list.
     */
    private ArrayList<FantasyTeamsResponse.Body.FantasyTeam> fantasy_teams;

    private PickemLobbyFragment lobbyFragment;

    /**
     * League id from a league-created broadcast. It is held until the next successful team fetch
     * so the new league can be found in the fresh list, then cleared.
     */
    private String pendingNewLeagueCreated = null;

    /**
     * Whether the banner ad should run; onResume resumes the ad view only when this is true.
     * Signed-out, lobby, placeholder and in-flight fetch states set it false, and native and web
     * league views set it true.
     */
    private boolean shouldShowAd = false;
    
    private View lobby_launcher;

    /**
     * Position in fantasy_teams of the league on screen. It is restored from saved state and
     * changed only by switchToLeague.
     */
    private int active_team_index = NO_TEAM_SELECTED;

    private SportsAdView adView;
    
    private WebView webView;

    private static final String EXTRA_PARCELABLE_NAV_SPEC = "navigationSpec";

    /**
     * Stores the navigation spec as a parcelable argument. onCreateView reads it once to take its
     * alert tracking details, and it returns early if the arguments are absent.
     */
    public static OpmHomeFragment newInstance(NavigationSpec2 navSpec) {
        OpmHomeFragment f = new OpmHomeFragment();
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_PARCELABLE_NAV_SPEC, navSpec);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.opm_home_fragment, container, false);
        adView = v.findViewById(R.id.opm_home_adview);
        loading = v.findViewById(R.id.progress);
        logged_out_content = v.findViewById(R.id.logged_out_content);
        content_layout = v.findViewById(R.id.content_layout);
        preseason_layout = v.findViewById(R.id.preseason_layout);
        pager_layout = v.findViewById(R.id.pager_layout);
        lobby_launcher = v.findViewById(R.id.lobby_launcher);
        league_name = v.findViewById(R.id.league_name);
        opmMessageView = v.findViewById(R.id.opm_message);
        lobbyView = v.findViewById(R.id.lobby_container);
        webView = v.findViewById(R.id.webview);

        setupWebView();
        
        // While the native pager is visible, leaving goes through the adapter's tryDismiss, which
        // passes startLobbyActivity as the callback to the picks controller on page 0. Otherwise
        // the lobby opens at once.
        lobby_launcher.setOnClickListener(view -> {
            if (pager_layout.getVisibility() == View.VISIBLE) {
                mAdapter.tryDismiss(((dialog, which) -> startLobbyActivity()));
            } else {
                startLobbyActivity();
            }
        });

        // On recreation the child lobby fragment already exists in the child FragmentManager, so
        // it is looked up by tag instead of being added a second time.
        if (savedInstanceState != null) {
            hasTrackedAlertDetails = savedInstanceState.getBoolean(STATE_HAS_TRACKED_ALERT_DETAILS);
            active_team_index = savedInstanceState.getInt(STATE_ACTIVE_TEAM_INDEX, NO_TEAM_SELECTED);
            lobbyFragment = (PickemLobbyFragment) getChildFragmentManager().findFragmentByTag("PickemLobbyFragment");
        } else {
            // On first creation the lobby starts with an empty list; loadTeams fills it later
            // through setFantasyTeams.
            lobbyFragment = PickemLobbyFragment.newInstance(new ArrayList<>());
            getChildFragmentManager().beginTransaction().add(R.id.lobby_container, lobbyFragment, "PickemLobbyFragment").commit();
        }

        Bundle basicBundle = getArguments();
        if (basicBundle == null) {
            // for some reason we have no args; bail immediately
            return v;
        }
        NavigationSpec2 navSpec = basicBundle.getParcelable(EXTRA_PARCELABLE_NAV_SPEC);
        // Alert details are taken only when the flag is still false. After a restore the saved
        // flag is true, so the same spec is not tracked twice.
        if ((!hasTrackedAlertDetails) && (navSpec != null)) {
            // we have a one-off opportunity here while we still have a navSpec nearby
            hasTrackedAlertDetails = true;
            alertTrackingDetails = navSpec.getAlertTrackingDetails();
        }
        mAdapter = new OpmPagerAdapter(getChildFragmentManager());
        mPager = v.findViewById(R.id.picks_pager);
        // Keeps all four pages alive off screen (limit getCount()-1 = 3), so switching tabs does
        // not destroy them.
        mPager.setOffscreenPageLimit(mAdapter.getCount()-1);
        mPager.setAdapter(mAdapter);
        TabLayout tabs = v.findViewById(R.id.tab_layout);
        tabs.setupWithViewPager(mPager);
        // Each page change rebuilds the ad config, because the ad unit suffix comes from the
        // selected page position.
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                updateAd();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        v.findViewById(R.id.create_pool_button).setOnClickListener(view -> OpmCreateMainFlowActivity.launchActivity(getContext()));
        v.findViewById(R.id.invite_friends_button).setOnClickListener(view -> {
            // Ignored until a league is chosen, since only then is there a team whose league_id
            // can be passed on.
            if (active_team_index != NO_TEAM_SELECTED) {
                OpmManageMemberListActivity.launchActivity(getContext(), fantasy_teams.get(active_team_index).league_id);
            }
        });

        // Asks the host to rebuild its menu so the refresh item's visibility follows the current
        // login state. The host activity must implement MenuHost for this cast.
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            ((MenuHost) activity).invalidateMenu();
        }
        // Chooses between fetching teams and showing the sign-in layout. The fragment is already
        // added here, so the isAdded guard inside passes.
        checkLoggedIn();

        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tying the provider to the view lifecycle and the RESUMED state makes the menu item
        // appear only while this view is resumed. It is removed automatically when the view is
        // destroyed.
        requireActivity().addMenuProvider(menuProvider, getViewLifecycleOwner(), Lifecycle.State.RESUMED);
    }

    // Declared against the Fragment's lifecycle, rather than the Activity's.
    private final MenuProvider menuProvider = new MenuProvider() {
        @Override
        public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
            menuInflater.inflate(R.menu.menu_opm_home_fragment, menu);
        }

        @Override
        public void onPrepareMenu(@NonNull Menu menu) {
            // Skips all work while the fragment is detached or being removed, when getContext and
            // the login lookup are not needed.
            if (isAdded() && !isRemoving()) {
                MenuItem item = menu.findItem(R.id.opm_home_refresh);
                if (item != null) {
                    // Each prepare inflates a fresh action view and stores it in mRefreshView, so
                    // showUpdateProgress animates the view that is currently in the toolbar.
                    item.setVisible(FantasyHelper.isLoggedIn());
                    if (item.isVisible()) {
                        mRefreshView = LayoutInflater.from(getContext()).inflate(R.layout.ic_ab_refreshing, null);
                        mRefreshView.setOnClickListener(v -> refresh());
                        item.setActionView(mRefreshView);
                    }
                }
                MenuProvider.super.onPrepareMenu(menu);
            }
        }

        @Override
        public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
            // Returns false because refresh clicks are handled by the action view's own click
            // listener.
            return false;
        }
    };

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        final Activity activity = getActivity();
        if (activity != null) {
            savedInstanceState.putBoolean(STATE_CONFIGURATION_CHANGE, activity.isChangingConfigurations());
        }
        // The tracked flag and the selected index are saved so onCreateView can restore them after
        // recreation.
        savedInstanceState.putBoolean(STATE_HAS_TRACKED_ALERT_DETAILS, hasTrackedAlertDetails);
        savedInstanceState.putInt(STATE_ACTIVE_TEAM_INDEX, active_team_index);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-evaluates login after a configuration change delivered to this fragment; when signed
        // in, this refetches the teams.
        checkLoggedIn();
    }

    /**
     * Enables JavaScript and exposes a JavaScriptInterface to page scripts under the name
     * "Android". Its finish callback closes the host activity, and its sign-in callbacks do
     * nothing.
     */
    private void setupWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webView.setWebChromeClient(new WebChromeClient());

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                if (request.getUrl() != null) {
                    String strUrl = request.getUrl().toString();
                    // An exact match on the lobby link opens the lobby activity and returns true,
                    // so the WebView does not try to load the custom scheme.
                    if (LOBBY_CALLBACK_URL.equals(strUrl)) {
                        startLobbyActivity();
                        return true;
                    }

                    // Other non-http(s) links go to InternalLinkHandler, whose result decides
                    // whether the WebView skips them. http and https links, and any link when the
                    // fragment has no context, return false and load in place.
                    if (!strUrl.startsWith("http://") && !strUrl.startsWith("https://")) {
                        Context c = getContext();
                        if (c != null) {
                            return InternalLinkHandler.go(c, strUrl, false);
                        }
                    }
                }
                
                return false;
            }
        });
        JavaScriptInterface jsi = new JavaScriptInterface(getActivity(), new JavaScriptInterface.JSCallbackListener() {
            @Override
            public void onFinishActivity() {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }

            @Override
            public void onWebSignInEnd() {
            }

            @Override
            public void onWebSignInStart() {
            }
        });
        webView.addJavascriptInterface(jsi, "Android");
    }

    /**
     * Appends the access token and a client marker as extra query parameters. Because the text
     * begins with '&', base_url must already contain a query. For example, a base ending in
     * "?id=5" gets "&", the token parameter and "&c=sc" after it.
     */
    private void loadWebLeagueUrl(String base_url) {
        StringBuilder sb = new StringBuilder(base_url)
                .append("&cbs-app-access-token=")
                .append(FantasyHelper.getAccessToken())
                .append("&c=sc")
                ;

        String url = sb.toString();
        webView.loadUrl(url);
    }

    /**
     * Copies the team list and swaps the active team into slot 0 so the lobby activity lists it
     * first. For teams [A,B,C] with index 2 the list sent is [C,B,A]. Working on a copy leaves
     * fantasy_teams and active_team_index unchanged.
     */
    private void startLobbyActivity() {
        if (isAdded() && !isRemoving()) {
            ArrayList<FantasyTeamsResponse.Body.FantasyTeam> team_list = new ArrayList<>(fantasy_teams);
            if (active_team_index != NO_TEAM_SELECTED) {
                Collections.swap(team_list, active_team_index, 0);
            }
            OpmLobbyActivity.launchActivity(getContext(), team_list);
        }
    }

    /**
     * When signed in, this marks the ad as wanted and starts loadTeams, which hides content until
     * the response arrives. When signed out, it shows the sign-in layout and wires both buttons to
     * the configured registration URL, one through the login flow and one through a web page.
     */
    private void checkLoggedIn() {
        if (isAdded() && !isRemoving()) {
            if (FantasyHelper.isLoggedIn()) {
                isShowingLogin = false;
                shouldShowAd = true;
                loadTeams();
            } else {
                isShowingLogin = true;
                shouldShowAd = false;
                showView(VIEW_LOGGED_OUT);

                String register_url = AppConfigManager.INSTANCE.getOpmRegistrationUrl();
                logged_out_content.findViewById(R.id.sign_in_button).setOnClickListener((v)->
                        LoginActivity.Companion.launchActivityForShortFlow(v.getContext(), "settings login", register_url)
                );

                logged_out_content.findViewById(R.id.sign_up_button).setOnClickListener((v)->
                        WebViewActivity.Companion.launchActivity(v.getContext(), register_url, null, null, false, false)
                );
            }
            // Both branches can change whether the refresh item should be visible, so the menu is
            // invalidated afterwards.
            Activity activity = getActivity();
            if (activity != null && !activity.isFinishing()) {
                ((MenuHost) activity).invalidateMenu();
            }
        }
    }

    /**
     * The work is posted to the refresh view's queue and re-checks that the fragment is still
     * attached when it runs. Stopping clears the animation and invalidates the menu, so
     * onPrepareMenu installs a new, unanimated refresh view.
     */
    private void showUpdateProgress(final boolean showProgress) {
        if (mRefreshView != null) {
            mRefreshView.post(() -> {
                Activity activity = getActivity();
                if (activity != null && !activity.isFinishing() && mRefreshView != null && isAdded() && !isRemoving()) {
                    if (showProgress) {
                        rotateIndefinite(mRefreshView);
                    } else {
                        mRefreshView.clearAnimation();
                        ((MenuHost)activity).invalidateMenu();
                    }
                }
            });
        }
    }

    /**
     * Returns null for a null view; otherwise loads the rotation animator resource, targets the
     * view and starts it.
     */
    private static Animator rotateIndefinite(final View iv) {
        if (iv == null) {
            return null;
        }
        AnimatorSet animator = (AnimatorSet) AnimatorInflater.loadAnimator(iv.getContext(), R.animator.rotate);
        animator.setTarget(iv);
        animator.start();
        return animator;
    }
    
    /**
     * Shows the spinner, starts the refresh animation and queues an asynchronous fetch with the
     * current access token. The lines after enqueue run before any response, hiding content and
     * turning the ad off until the response picks a layout.
     */
    private void loadTeams() {
        loading.setVisibility(View.VISIBLE);
        showUpdateProgress(true);

        Call<FantasyTeamsResponse> call = RetrofitFantasyServiceProvider.getService().getFantasyTeams(FantasyHelper.getAccessToken(), FantasyHelper.getClientSource());
        call.enqueue(new Callback<FantasyTeamsResponse>() {
            @Override
            public void onResponse(Call<FantasyTeamsResponse> call, Response<FantasyTeamsResponse> response) {
                // Callbacks can arrive after the fragment has left its activity, so each one
                // checks isAdded before it touches views.
                if (isAdded() && !isRemoving()) {
                    showUpdateProgress(false);
                    FantasyTeamsResponse body = response.body();
                    // Retrofit gives a null body for non-2xx responses, so HTTP errors are handled
                    // here as load errors too.
                    if (body == null) {
                        showLoadError();
                        return;
                    }

                    // Replaces the shared list and hands the same instance to the lobby child.
                    fantasy_teams = body.body.fantasy_teams;
                    if (lobbyFragment != null) {
                        lobbyFragment.setFantasyTeams(fantasy_teams);
                    }

                    // The flag is set before tagging, so the default tags are added once for all
                    // future fetches.
                    if (!Preferences.getSimplePref(PREF_DEFAULT_OPM_UA_TAGS_2021, false)) {
                        Preferences.setSimplePref(PREF_DEFAULT_OPM_UA_TAGS_2021, true);
                        addDefaultOpmTagsBasedOnTeams(fantasy_teams);
                    }

                    // A league created before this fetch is looked up now that the list contains
                    // it, then forgotten.
                    if (pendingNewLeagueCreated != null) {
                        onLeagueCreateCheckIsFirstEntry(fantasy_teams, pendingNewLeagueCreated);
                        pendingNewLeagueCreated = null;
                    }

                    loading.setVisibility(View.GONE);

                    // With no league selected the lobby shows. Otherwise the kept index re-renders
                    // that position against the new list.
                    if (active_team_index == NO_TEAM_SELECTED) {
                        showTeams();
                    } else {
                        updateActiveLeague();
                    }
                }
            }

            @Override
            public void onFailure(Call<FantasyTeamsResponse> call, Throwable t) {
                if (isAdded() && !isRemoving()) {
                    showUpdateProgress(false);
                    showLoadError();
                }
            }
        });
        content_layout.setVisibility(View.GONE);
        shouldShowAd = false;
    }

    /**
     * Redisplays the previous state. The lobby shows when nothing is selected; otherwise the
     * selected league is rendered from the list still held, and updateActiveLeague returns early
     * if no list was ever loaded.
     */
    private void showLoadError() {
        loading.setVisibility(View.GONE);
        Toast.makeText(getContext(), "Error retrieving pools", Toast.LENGTH_LONG).show();
        if (active_team_index == NO_TEAM_SELECTED) {
            showTeams();
        } else {
            updateActiveLeague();
        }
    }

    /**
     * Fetches a per-league banner. A non-empty message shows it; a non-empty link also makes a tap
     * open that link with ACTION_VIEW when some app can handle it. A missing, empty or failed
     * response hides the banner.
     */
    private void loadOpmMessage(String league_id) {
        RetrofitFantasyServiceProvider.getService()
                .getOpmMessage(FantasyHelper.getAccessToken(), league_id)
                .enqueue(new Callback<OpmMessageResponse>() {
                    @Override
                    public void onResponse(Call<OpmMessageResponse> call,
                                           Response<OpmMessageResponse> response) {
                        if (response.body() != null &&
                                response.body().getBody() != null &&
                                response.body().getBody().getMessage() != null &&
                                !TextUtils.isEmpty(response.body().getBody().getMessage().getMessage())) {
                            String messageText = response.body().getBody().getMessage().getMessage();
                            String messageLink = response.body().getBody().getMessage().getLink();
                            opmMessageView.setText(messageText);
                            if (!TextUtils.isEmpty(messageLink)) {
                                opmMessageView.setOnClickListener((unused) -> {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(messageLink));
                                    if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                // Removes a listener left by a previous league whose message had a
                                // link.
                                opmMessageView.setOnClickListener(null);
                            }
                            opmMessageView.setVisibility(View.VISIBLE);
                        } else {
                            opmMessageView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<OpmMessageResponse> call, Throwable t1) {
                        opmMessageView.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Renders the league at active_team_index. Nothing happens without a view, without teams, with
     * no selection, or with an index past the end of the list. "opm" leagues use the native pager,
     * placeholders show the lobby, and other types load their base_url in the WebView.
     */
    private void updateActiveLeague() {
        View v = getView();
        if (v == null) {
            return;
        }

        if (fantasy_teams == null || fantasy_teams.size() <= 0) {
            return;
        }

        if (active_team_index != NO_TEAM_SELECTED) {
            if (active_team_index < fantasy_teams.size()) {
                league_name.setText(fantasy_teams.get(active_team_index).league_name);
                FantasyTeamsResponse.Body.FantasyTeam team = fantasy_teams.get(active_team_index);
                if (LEAGUE_TYPE_OPM.equals(team.type)) {
                    showView(VIEW_LEAGUE_NATIVE);

                    // Giving the adapter the team and notifying it clears the cached pages. Since
                    // getItemPosition returns POSITION_NONE, every page is rebuilt with the new
                    // team in its arguments.
                    mAdapter.team = team;
                    mAdapter.notifyDataSetChanged();

                    ((TabLayout) v.findViewById(R.id.tab_layout)).getTabAt(0).setIcon(R.drawable.ic_opm_makepicks);
                    ((TabLayout) v.findViewById(R.id.tab_layout)).getTabAt(1).setIcon(R.drawable.ic_opm_standings);
                    ((TabLayout) v.findViewById(R.id.tab_layout)).getTabAt(2).setIcon(R.drawable.ic_opm_viewall);
                    ((TabLayout) v.findViewById(R.id.tab_layout)).getTabAt(3).setIcon(R.drawable.ic_opm_finances);
                    // The invite button shows only when Utils.isTrue accepts the team's
                    // commissioner field.
                    boolean canInvite = Utils.isTrue(fantasy_teams.get(active_team_index).commissioner);
                    v.findViewById(R.id.invite_friends_button).setVisibility(canInvite ? View.VISIBLE : View.GONE);

                    loadOpmMessage(team.league_id);

                    shouldShowAd = true;
                    updateAd();

                } else {
                    // A placeholder entry has no league to display, so the lobby returns and the
                    // ad is turned off.
                    if (team.isPlaceholder == 1) {
                        shouldShowAd = false;
                        showView(VIEW_LOBBY);
                    } else {
                        showView(VIEW_LEAGUE_WEB);
                        loadWebLeagueUrl(team.base_url);

                        shouldShowAd = true;
                        updateAd();
                    }
                }
            }
        }
    }

    private void showTeams() {
        loading.setVisibility(View.GONE);
        showView(VIEW_LOBBY);
        shouldShowAd = false;
    }

    private boolean paused = true;

    /**
     * Shows a pending tip, resumes the ad only when a league view wants it, and on the sign-in
     * layout tracks the landing state with any captured alert details.
     */
    @Override
    public void onResume() {
        super.onResume();
        paused = false;

        if (showTipOnResume) {
            showTip();
        }

        if (adView != null && shouldShowAd) adView.resume();

        if (isShowingLogin) {
            OmnitureData omnitureData = getOmnitureData();
            if (omnitureData != null) {
                omnitureData.setAlertTrackingDetails(alertTrackingDetails);
                omnitureData.trackState(TAG);
                alertTrackingDetails = null;
            }
        }
    }

    /**
     * The ad pauses whatever shouldShowAd says. The view section ends only when the activity is
     * not being recreated for a configuration change, so rotation keeps the same section.
     */
    @Override
    public void onPause() {
        paused = true;
        super.onPause();
        if (adView != null) adView.pause();

        Activity activity = getActivity();
        if (activity != null && !activity.isChangingConfigurations()) {
            ViewGuidProvider.getInstance().endSection();
        }
    }

    /**
     * When true, onResume shows the lobby tip. showTip resets it so the tip appears once per
     * request.
     */
    private boolean showTipOnResume = false;
    private void showTip() {
        if (isAdded() && !isRemoving()) {
            showTipOnResume = false;
            View anchor = lobby_launcher;
            // The tip is anchored to the lobby launcher and shown after a delay.
            new QuickActionPersistentTip(anchor, getContext().getString(R.string.opm_lobby_tip)).delayedShow();
        }
    }

    public String TAG() {
        return TAG;
    }

    /**
     * Runs loadTeams through the picks page's tryDismiss, the same gate used when leaving for the
     * lobby.
     */
    private void refresh() {
        mAdapter.tryDismiss((dialogInterface, i) -> loadTeams());
    }

    /**
     * Counts non-placeholder teams by type and ignores unknown types. Each count becomes one
     * boolean for getOpmDefaultTags in the order opm, collegeManager, opc, collegeChallenge. For
     * example, two "opm" teams and one "opc" team give (true,false,true,false).
     */
    private void addDefaultOpmTagsBasedOnTeams(ArrayList<FantasyTeamsResponse.Body.FantasyTeam> teams) {
        int multiplayerCount = 0;
        int commishCount = 0;
        int opoCount = 0;
        int challengeCount = 0;

        for (FantasyTeamsResponse.Body.FantasyTeam team : teams) {
            if (team != null && team.type != null && team.isPlaceholder != 1) {
                switch (team.type) {
                    case LEAGUE_TYPE_OPM:
                        multiplayerCount++;
                        break;
                    case "opc":
                        opoCount++;
                        break;
                    case "collegeManager":
                        commishCount++;
                        break;
                    case "collegeChallenge":
                        challengeCount++;
                        break;
                }
            }
        }

        AlertsManager.INSTANCE.addUaTags(AlertsManager.INSTANCE.getOpmDefaultTags(multiplayerCount > 0, commishCount > 0, opoCount > 0, challengeCount > 0));
    }

    /**
     * Uses the same counts to tell whether the new league is the user's first of its type, and
     * adds that type's tags only then. For example, creating an "opc" league when the list holds
     * exactly one non-placeholder "opc" team adds (false,false,true,false). If the league is not
     * found, or is a placeholder, a warning is logged instead.
     */
    private void onLeagueCreateCheckIsFirstEntry(ArrayList<FantasyTeamsResponse.Body.FantasyTeam> teams, String leagueIdCreated) {
        // find our newly created team
        int multiplayerCount = 0;
        int managerCount = 0;
        int opoCount = 0;
        int challengeCount = 0;
        FantasyTeamsResponse.Body.FantasyTeam newlyCreatedLeague = null;
        for (FantasyTeamsResponse.Body.FantasyTeam team : teams) {
            if (team != null && team.type != null && team.isPlaceholder != 1) {
                switch (team.type) {
                    case LEAGUE_TYPE_OPM:
                        multiplayerCount++;
                        break;
                    case "opc":
                        opoCount++;
                        break;
                    case "collegeManager":
                        managerCount++;
                        break;
                    case "collegeChallenge":
                        challengeCount++;
                        break;
                }

                if (team.league_id != null && team.league_id.equals(leagueIdCreated)) {
                    newlyCreatedLeague = team;
                }
            }
        }

        if (newlyCreatedLeague != null) {
            switch (newlyCreatedLeague.type) {
                case LEAGUE_TYPE_OPM:
                    if (multiplayerCount == 1) {
                        AlertsManager.INSTANCE.addUaTags(AlertsManager.INSTANCE.getOpmDefaultTags(true, false, false, false));
                    }
                    break;
                case "opc":
                    if (opoCount == 1) {
                        AlertsManager.INSTANCE.addUaTags(AlertsManager.INSTANCE.getOpmDefaultTags(false, false, true, false));
                    }
                    break;
                case "collegeManager":
                    if (managerCount == 1) {
                        AlertsManager.INSTANCE.addUaTags(AlertsManager.INSTANCE.getOpmDefaultTags(false, true, false, false));
                    }
                    break;
                case "collegeChallenge":
                    if (challengeCount == 1) {
                        AlertsManager.INSTANCE.addUaTags(AlertsManager.INSTANCE.getOpmDefaultTags(false, false, false, true));
                    }
                    break;
            }

        } else {
            Diagnostics.w(TAG, "Unable to locate newly created league; can't opt in notifications");
        }
    }
    
    /**
     * Registers a non-exported receiver on the attaching context for sign-in, sign-out and the
     * three league actions. onDetach unregisters it through getContext.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                if (intent == null) {
                    return;
                }

                // Any non-null intent, even one with no action, turns the ad flag off. A handler
                // that renders a league view turns it back on.
                shouldShowAd = false;

                String action = intent.getAction();
                if (action == null) {
                    return;
                }

                switch (action) {
                    // Sign-in and sign-out both re-run checkLoggedIn, which refetches the teams or
                    // shows the sign-in layout.
                    case "com.handmark.sportcaster.CYDEVIA_SIGNED_IN":
                    case "com.handmark.sportcaster.CYDEVIA_SIGNED_OUT":
                        checkLoggedIn();
                        break;

                    case ACTION_SWITCH_LEAGUE:
                        switchToLeague(intent.getStringExtra("league_id"));
                        break;

                    case ACTION_LEAGUE_MODIFIED:
                        leagueModified(
                                intent.getStringExtra("league_id"),
                                intent.getStringExtra(EXTRA_MODIFIED_KEY),
                                intent.getStringExtra(EXTRA_MODIFIED_VALUE)
                        );
                        break;

                    case ACTION_LEAGUE_CREATED:
                        leagueCreated(
                                intent.getStringExtra("league_id")
                        );
                        break;
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.handmark.sportcaster.CYDEVIA_SIGNED_IN");
        filter.addAction("com.handmark.sportcaster.CYDEVIA_SIGNED_OUT");
        filter.addAction(ACTION_SWITCH_LEAGUE);
        filter.addAction(ACTION_LEAGUE_MODIFIED);
        filter.addAction(ACTION_LEAGUE_CREATED);
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onDetach() {
        if (receiver != null && getContext() != null) {
            getContext().unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDetach();
    }

    /**
     * Linear search that returns the first matching index, or -1. TextUtils.equals treats two
     * nulls as equal, so a null id matches a team whose league_id is also null.
     */
    private int findLeagueIdIndex(String league_id) {
        int index = -1;
        for (int i=0; fantasy_teams != null && i < fantasy_teams.size(); i++) {
            if (TextUtils.equals(fantasy_teams.get(i).league_id, league_id)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * An unknown id keeps the current index but still re-renders that league.
     */
    private void switchToLeague(String league_id) {
        int index = findLeagueIdIndex(league_id);
        if (index > -1) {
            active_team_index = index;
        }
        updateActiveLeague();
    }
    
    /**
     * Updates every team whose id matches. A name change sets the header from the active team,
     * made_picks is stored as a parsed int, and a pool format change re-renders the active league.
     * Other keys are ignored.
     */
    private void leagueModified(String league_id, String key, String value) {
        if (fantasy_teams != null) {
            for (FantasyTeamsResponse.Body.FantasyTeam team : fantasy_teams) {
                if (team.league_id != null && team.league_id.equals(league_id)) {
                    switch (key) {
                        case MODIFIED_KEY_LEAGUE_NAME:
                            team.league_name = value;
                            if (active_team_index != NO_TEAM_SELECTED) {
                                league_name.setText(fantasy_teams.get(active_team_index).league_name);
                            }
                            break;

                        case MODIFIED_KEY_MADE_PICKS:
                            team.made_picks = Integer.parseInt(value);
                            break;

                        case MODIFIED_KEY_POOL_FORMAT:
                            updateActiveLeague();
                            break;
                    }
                }
            }
        }
    }

    /**
     * Stores the id and refetches, so the fetch response can tag notifications for the new league.
     * When signed out, checkLoggedIn shows the sign-in layout and the id waits for a later fetch.
     */
    private void leagueCreated(String league_id) {
        pendingNewLeagueCreated = league_id;
        checkLoggedIn();
    }

    /**
     * Builds the broadcast handled by switchToLeague, with the id in the league_id extra.
     */
    static Intent switchLeagueIntent(String league_id) {
        Intent intent = new Intent(ACTION_SWITCH_LEAGUE);
        intent.putExtra("league_id", league_id);
        return intent;
    }

    public static Intent leagueCreatedIntent(String league_id) {
        Intent intent = new Intent(ACTION_LEAGUE_CREATED);
        intent.putExtra("league_id", league_id);
        return intent;
    }

    /**
     * The value travels as a string. For MODIFIED_KEY_MADE_PICKS it must parse as an int in
     * leagueModified.
     */
    public static Intent leagueModifiedIntent(String league_id, String key, String value) {
        Intent intent = new Intent(ACTION_LEAGUE_MODIFIED);
        intent.putExtra("league_id", league_id);
        intent.putExtra(EXTRA_MODIFIED_KEY, key);
        intent.putExtra(EXTRA_MODIFIED_VALUE, value);
        return intent;
    }

    /**
     * Returns the suffix for the selected pager position from OpmHomePageFragment.AD_UNITS, or an
     * empty string before the pager and adapter exist.
     */
    private String getAdUnitSuffix() {
        if (mPager != null && mAdapter != null) {
            int position = mPager.getCurrentItem();
            return OpmHomePageFragment.AD_UNITS[position];
        }
        return "";
    }
    
    /**
     * Builds the ad unit from the configured site prefix plus the page suffix. It uses a
     * leaderboard size on extra-large layouts and a banner otherwise, and sets the view's minimum
     * height to that size in pixels so space is reserved.
     */
    private void updateAd() {
        if (adView != null) {
            AdSize adSize;
            if (com.cydevia.data.Configuration.isXLargeLayout()) {
                adSize = AdSize.LEADERBOARD;
            } else {
                adSize = AdSize.BANNER;
            }
            SportsAdConfig.Builder builder = new SportsAdConfig.Builder(AppConfigManager.INSTANCE.getDisplayAdSiteIdPrefix() + getAdUnitSuffix());
            builder.addAdSize(adSize);
            SportsAdConfig adConfig = builder.build();
            adView.setSportsAdConfig(adConfig);
            adView.setMinimumHeight(adSize.getHeightInPixels(requireContext()));
            // Binds the ad view to this fragment's view lifecycle.
            adView.setLifecycleOwner(getViewLifecycleOwner());
        }
    }

    /**
     * On the sign-in layout this returns a fixed landing-page record. Otherwise it asks the
     * current pager page, and gives null before the adapter exists or before a page becomes
     * primary.
     */
    public OmnitureData getOmnitureData() {
        if (isShowingLogin) {
            return OmnitureData.newInstance("office pool landing page", null);
        } else {
            return mAdapter != null ? mAdapter.getOmnitureData() : null;
        }
    }

    /**
     * Sets every layout's visibility from one selector. VIEW_LEAGUE_NATIVE shows content_layout
     * with the pager, VIEW_LEAGUE_WEB shows content_layout with the WebView, and each other value
     * shows its own layout alone.
     */
    private void showView(final int view) {
        content_layout.setVisibility( (view == VIEW_LEAGUE_NATIVE || view == VIEW_LEAGUE_WEB) ? View.VISIBLE : View.GONE);
        lobbyView.setVisibility( (view == VIEW_LOBBY ) ? View.VISIBLE : View.GONE);
        logged_out_content.setVisibility( (view == VIEW_LOGGED_OUT) ? View.VISIBLE : View.GONE);
        preseason_layout.setVisibility( (view == VIEW_PRESEASON) ? View.VISIBLE : View.GONE);
        webView.setVisibility(view == VIEW_LEAGUE_WEB ? View.VISIBLE : View.GONE);
        pager_layout.setVisibility( view == VIEW_LEAGUE_NATIVE ? View.VISIBLE : View.GONE);
    }

    /**
     * Supplies four pages per league, each an OpmHomePageFragment given the team and its page
     * number. Pages are cached by position until notifyDataSetChanged, and mCurrentPrimaryItem
     * follows the page on screen for tracking data.
     */
    private class OpmPagerAdapter extends FragmentStatePagerAdapter {

        private OpmHomePageFragment mCurrentPrimaryItem;
        FantasyTeamsResponse.Body.FantasyTeam team;
        private HashMap<Integer, OpmHomePageFragment> mPages = new HashMap<>();

        OpmPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (mPages.containsKey(position)) {
                return mPages.get(position);
            } else {
                OpmHomePageFragment f = new OpmHomePageFragment();
                // Before any team is set, a bare page without arguments is returned and not
                // cached, so a later call can build the real page.
                if (team == null) {
                    return f;
                }
                Bundle args = new Bundle();
                args.putParcelable("team", team);
                args.putInt("page", position);
                f.setArguments(args);
                mPages.put(position, f);
                return f;
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager destroy and recreate every page on each
            // notifyDataSetChanged, which is how a new team reaches the pages.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return 4;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            OpmHomePageFragment primaryItem = (OpmHomePageFragment) object;
            if (primaryItem != mCurrentPrimaryItem) {
                mCurrentPrimaryItem = primaryItem;
            }
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public void notifyDataSetChanged() {
            // Clearing the cache first makes getItem build fresh pages for the new team.
            mPages.clear();
            super.notifyDataSetChanged();
        }

        private OmnitureData getOmnitureData() {
            return mCurrentPrimaryItem == null ? null : mCurrentPrimaryItem.getOmnitureDataForPosition();
        }

        /**
         * Gets page 0 through instantiateItem and hands the callback to its picks controller's
         * tryDismiss. If that chain throws a NullPointerException, the callback runs directly with
         * (null, 0).
         */
        void tryDismiss(DialogInterface.OnClickListener fail) {
            try {
                ((OpmMakePicksController) ((OpmHomePageFragment) instantiateItem(null, 0)).mViewController).tryDismiss(fail);
            } catch (NullPointerException e) {
                fail.onClick(null, 0);
            }
        }
    }
}
