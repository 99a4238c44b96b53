/*
 * Runs a multi-screen onboarding flow in which every screen is a new instance of this same
 * activity, started with "layout" and "mode" extras that pick the get-started, location prompt,
 * nearby-teams or team-search screen. The get-started button branches on whether the network
 * location provider is enabled and coarse-location permission is held. It leads either to the
 * nearby-teams screen, after starting location detection, or through the prompt to the search
 * screen. Static fields hold the state the stacked instances share: the chosen teams, the
 * edit-mode flag, the location detector and whether a location was found. Picks made on any screen
 * go through one add/remove toggle that updates the chosen-team strip and analytics. The finish
 * button saves each pick as a favorite, clears the shared state and broadcasts an action that
 * makes each receiving screen finish.
 */
package com.handmark.sportcaster;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydevia.fantasy.FantasyHelper;
import com.handmark.utils.NotificationsHelper;
import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.OtherAppsCache;
import com.handmark.data.RadioShowsCache;
import com.handmark.data.RunnableManager;
import com.handmark.data.ScCode;
import com.handmark.data.sports.SportsObject;
import com.handmark.data.sports.Team;
import com.handmark.debug.Diagnostics;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.RecommendedTeams;
import com.handmark.server.ServerBase;
import com.handmark.sportcaster.adapters.HorizontalListSpacingItem;
import com.handmark.sportcaster.ui.onboarding.BrowseTeamAndLeagueAdapter;
import com.handmark.sportcaster.ui.onboarding.RecommendedTeamAdapter;
import com.handmark.sportcaster.ui.onboarding.SearchTeamAdapter;
import com.handmark.sportcaster.ui.onboarding.SelectedTeamAdapter;
import com.handmark.sportcaster.ui.onboarding.SelectedTeamProvider;
import com.handmark.sportcaster.ui.onboarding.TeamAndLeagueBrowseItem;
import com.handmark.tweetcaster.data.DBCacheManager;
import com.handmark.tweetcaster.data.Kernel;
import com.handmark.utils.DetectZipCode;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.PermissionUtils;
import com.handmark.utils.Preferences;
import com.handmark.utils.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import com.cydevia.common.appconfig.AppConfigManager;
import com.cydevia.login.ui.LoginActivity;

/**
 * Acts as its own click listener, search-box text watcher and SelectedTeamProvider. The adapters
 * it builds are handed this instance, which answers isTeamSelected and isEditMode from the shared
 * static state.
 */
public class WelcomeActivity extends BaseActivity implements View.OnClickListener, SelectedTeamProvider, TextWatcher  {

    /**
     * Screen ids carried in the "mode" extra. onCreateBefore, onClick, setReceiverFilters and
     * requestTeams all branch on this value, and an intent without the extra keeps the field
     * default SCREEN_GETSTARTED.
     */
    private static final int SCREEN_GETSTARTED = 1;
    private static final int SCREEN_ASK_LOCATION = 2;
    private static final int SCREEN_LOCATION_RESULTS = 3;
    private static final int SCREEN_FIND_TEAMS = 4;


    /**
     * Request codes that route the permission answer to onRequestPermissionsResult and the return
     * from app settings to onActivityResult.
     */
    private static final int REQUEST_CODE_LOCATION = 100;
    private static final int REQUEST_CODE_APP_SETTINGS = 101;


    /**
     * Static so the edit state and the location result carry across the separate instances that
     * make up the flow. locationFound is set by the detector callback and read when the
     * nearby-teams screen is created.
     */
    static boolean inEditMode = false;
    static boolean locationFound = false;
    /**
     * Broadcast sent when location detection completes; only the nearby-teams screen adds it to
     * its receiver filter.
     */
    private static final String ACTION_FOUND_LOCATION = "foundLocation";
    /**
     * Both values are in dip and pass through Utils.getDIP: the gap between chosen-team items, and
     * the full height the chosen-team group animates to and from.
     */
    private final static int SPACE_BETWEEN_TEAMS = 15;
    private final static int HEADER_HEIGHT_DIP = 54;

    EditText searchEdit;
    TextView editMode;
    /**
     * Snapshot of the shared edit flag, taken at construction and on each pause, so onResume can
     * tell whether another screen toggled edit mode in the meantime.
     */
    boolean pausedEditModeState = inEditMode;


    /**
     * Static so detection started on one screen is not restarted by the next one; requestLocation
     * creates a detector only when this is null, and the finish button resets it to null.
     */
    static DetectZipCode locationDetector;
    /**
     * The teams picked so far, shared by all screens. It is created in onCreate when null, given
     * to SelectedTeamAdapter, and set to null by the finish button.
     */
    static ArrayList<SportsObject> selectedTeams;
    RecyclerView selectedTeamList;
    RecommendedTeamAdapter recommendedTeamAdapter;
    SelectedTeamAdapter selectedTeamAdapter;
    SearchTeamAdapter searchResultsAdapter;
    BrowseTeamAndLeagueAdapter browseTeamAndLeagueAdapter;
    /**
     * Holds the browse adapter until a search is typed, then the search adapter;
     * onSearchFilterChanged swaps between the two.
     */
    RecyclerView teamsList;

    private int mode = SCREEN_GETSTARTED;

    /**
     * Latest nearby-teams request. It is replaced on each requestTeams call, and its completion
     * callback reads the teams from it.
     */
    RecommendedTeams teamsRequest;
    /**
     * Analytics object for the current screen state; it is replaced when the search view toggles
     * between results and the browse list.
     */
    OmnitureData omnitureData;

    // runs the search once typing has paused
    private Runnable mUpdateTimeTask = new Runnable() {
        @Override
        public void run() {
            // Reads the box text when it runs, so the query is whatever was typed when the delay
            // expired, not the text that scheduled it.
            onSearchFilterChanged(searchEdit.getText().toString());
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState)  {

        // Each screen is a new instance, so layout and mode both come from the intent. Without
        // extras, the welcome layout and SCREEN_GETSTARTED are used.
        Intent intent = getIntent();

        int layout = R.layout.welcome_activity;

        if (intent != null) {

            layout = intent.getIntExtra("layout", R.layout.welcome_activity);
            mode = intent.getIntExtra("mode", mode);

            // Detection is requested here as well; requestLocation does nothing if a detector
            // already exists, as it does when showLocationResults started it.
            if (mode == SCREEN_LOCATION_RESULTS) {
                requestLocation();
            }
        }

        // Created only once and kept in the static field, so a later screen keeps the teams picked
        // on an earlier one.
        if (selectedTeams == null) {
            selectedTeams = new ArrayList<SportsObject>();
        }

        Diagnostics.v(TAG(), "onCreate "+mode);

        setActivityLayoutId(layout);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateBefore(Bundle savedInstanceState) {

        super.onCreateBefore(savedInstanceState);

        // setStatusBarColor exists only from API 21 (Lollipop), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.rgb(9, 85, 154));

        }

        // When Configuration.getSwDp() is under 600 the screen is locked to portrait. Otherwise it
        // can rotate, which is why onConfigurationChanged recomputes the tablet margins.
        if (Configuration.getSwDp() < 600) {

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Each branch looks up and wires only the views whose clicks onClick handles for that
        // mode, and sets the analytics state for that screen.
        if (mode == SCREEN_GETSTARTED) {

            omnitureData = OmnitureData.newInstance("Onboarding - Get started", null);

            findViewById(R.id.signin).setOnClickListener(this);
            Button configure = (Button) findViewById(R.id.configure);
            configure.setTypeface(Configuration.getProximaNovaRegFont());
            configure.setOnClickListener(this);

            // make sure this is loaded
            RunnableManager.getInstance().pushRequest(
                    new Runnable() {
                        @Override
                        public void run() {
                            RadioShowsCache.getInstance();
                            OtherAppsCache.getInstance();
                        }
                    }
            );

        } else if (mode == SCREEN_ASK_LOCATION) {

            omnitureData = OmnitureData.newInstance("Onboarding - Location Services", null);

            Button findTeams = (Button) findViewById(R.id.find_teams);
            findTeams.setTypeface(Configuration.getProximaNovaRegFont());
            findTeams.setOnClickListener(this);
            findViewById(R.id.not_interested).setOnClickListener(this);

        } else if (mode == SCREEN_LOCATION_RESULTS) {

            omnitureData = OmnitureData.newInstance("Onboarding - Nearby teams", null);

            RecyclerView recommendedTeams = (RecyclerView)findViewById(R.id.recommended_teams);
            recommendedTeams.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

            // If detection has already finished, the label and team request happen now. Otherwise
            // they wait for the ACTION_FOUND_LOCATION broadcast, handled in onBroadcastReceived.
            if (locationFound) {

                String cityState = Preferences.getSimplePref("locationCityState", "");
                String label;

                // An empty stored city/state falls back to the label without a place name.
                if (TextUtils.isEmpty(cityState)) {
                    label = getString(R.string.welcome_top_label_teams_near_no_location);
                } else {
                    label = getString(R.string.welcome_top_label_teams_near, cityState);
                }

                TextView topLabel = (TextView)findViewById(R.id.top_label);
                topLabel.setText(label);

                requestTeams();
            }

            editMode = (TextView)findViewById(R.id.edit_mode);
            editMode.setOnClickListener(this);

            findViewById(R.id.search_teams).setOnClickListener(this);

        } else if (mode == SCREEN_FIND_TEAMS) {

            omnitureData = OmnitureData.newInstance("Onboarding - Team List", null);

            setTitlebarText("Search Teams");
            findViewById(R.id.finish).setOnClickListener(this);

            // The chosen-team strip is built up front on this screen, because picks here call
            // onAddRemoveSelectedTeam, which notifies selectedTeamAdapter.
            setupSelectedTeamRecyclerview();

            editMode = (TextView)findViewById(R.id.edit_mode);
            editMode.setOnClickListener(this);

            searchEdit = (EditText) findViewById(R.id.edit);
            searchEdit.setTypeface(Configuration.getProximaNovaRegFont());
            searchEdit.addTextChangedListener(this);

            ImageView clearText = (ImageView)findViewById(R.id.clear_text);
            clearText.setColorFilter(new PorterDuffColorFilter(Color.rgb(0x4a, 0x90, 0xe2), PorterDuff.Mode.SRC_IN));

            clearText.setOnClickListener(this);

            teamsList = (RecyclerView)findViewById(R.id.teams_list);

            teamsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

            // Kept in a field so onSearchFilterChanged can put it back when the search box is
            // emptied.
            browseTeamAndLeagueAdapter = new BrowseTeamAndLeagueAdapter(this, this, getOmnitureData());
            teamsList.setAdapter(browseTeamAndLeagueAdapter);

            // Any touch on the list hides the keyboard. Returning false from onInterceptTouchEvent
            // leaves the touch to the list, so scrolling and item clicks still work.
            teamsList.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                    hideSoftInput();
                    return false;
                }

                @Override
                public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                }

                @Override
                public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
                }
            });
        }

        // Tablet margins are applied here once and again on each configuration change.
        if (Configuration.isTabletLayout()) {

            View root = findViewById(R.id.root);
            setTabletMargins(root);
        }
    }

    @Override
    public void hideSoftInput() {

        // searchEdit is set only in the team-search mode; on other screens there is no field whose
        // window token could be passed.
        if (searchEdit != null) {

            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View v) {

        Object o;

        // Every click path runs inside this try, so an exception in any handler is logged instead
        // of propagating out of the listener.
        try {

            if (v != null) {


                final int id = v.getId();

                // In edit mode, a tap on a chosen-team cell toggles the team bound to that cell,
                // which removes it from the chosen list. Outside edit mode, the tap reaches the
                // checks below, none of which use that id.
                if (id == R.id.selected_team_cell && inEditMode == true ) {

                    o = v.getTag();

                    if (o instanceof SelectedTeamAdapter.SelectedTeamHolder) {

                        SelectedTeamAdapter.SelectedTeamHolder holder = (SelectedTeamAdapter.SelectedTeamHolder)o;

                        SportsObject team = holder.getTeamBoundTo();

                        onAddRemoveSelectedTeam(team);

                        // Redrawn so the recommended rows reflect the changed selection.
                        if (recommendedTeamAdapter != null) {
                            recommendedTeamAdapter.notifyDataSetChanged();
                        }
                    }
                } else {

                    // The edit toggle is checked before the mode branches and works on any screen
                    // that has the control. Because the flag is static, the change applies to all
                    // instances.
                    if (id == R.id.edit_mode) {

                        inEditMode = !inEditMode;
                        updateEditModeText();
                        if (selectedTeamAdapter != null) {
                            selectedTeamAdapter.notifyDataSetChanged();
                        }
                    }

                    if (mode == SCREEN_GETSTARTED) {

                        if (id == R.id.signin) {

                            if (omnitureData != null) {
                                omnitureData.trackClick("onboarding|have existing account link");
                            }

                            OmnitureData om = OmnitureData.newInstance("Onboarding - Log In", null);
                            om.trackState();
                            LoginActivity.Companion.launchActivityForFullFlow(this, "Onboarding - Log In", AppConfigManager.INSTANCE.getSettingsRegistrationUrl());
                        } else if (id == R.id.configure) {

                            if (omnitureData != null) {
                                omnitureData.trackClick("onboarding|get started button");
                            }

                            // checking the permission alone is not enough, the network location
                            // provider has to be enabled as well
                            LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
                            boolean enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

                            // There are three outcomes. Provider on with permission goes straight
                            // to nearby teams; provider on without permission opens the location
                            // prompt; provider off skips location and opens team search.
                            if (enabled) {

                                if (PermissionUtils.hasPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION)) {

                                    showLocationResults();
                                } else {

                                    Intent intent = new Intent(this, WelcomeActivity.class);
                                    intent.putExtra("layout", R.layout.welcome_location_prompts);
                                    intent.putExtra("mode", SCREEN_ASK_LOCATION);
                                    startActivity(intent);
                                }
                            } else {

                                Intent intent = new Intent(this, WelcomeActivity.class);
                                intent.putExtra("layout", R.layout.welcome_location_teams);
                                intent.putExtra("mode", SCREEN_FIND_TEAMS);
                                startActivity(intent);
                            }
                        }
                    } else if (mode == SCREEN_ASK_LOCATION) {

                        if (id == R.id.find_teams) {

                            if (omnitureData != null) {
                                omnitureData.trackClick("onboarding|turn on location button");
                            }

                            if (!PermissionUtils.hasPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION)) {

                                // The rationale check is true after an earlier plain denial, so
                                // the rationale dialog is shown first and its button issues the
                                // same permission request.
                                if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.ACCESS_COARSE_LOCATION)) {

                                    PermissionUtils.showRationaleDialog(this, R.string.permission_rationale_location,
                                            new DialogInterface.OnClickListener() {

                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {

                                                    ActivityCompat.requestPermissions(WelcomeActivity.this,
                                                            new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION},
                                                            REQUEST_CODE_LOCATION);
                                                }
                                            });

                                } else {

                                    ActivityCompat.requestPermissions(this,
                                            new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION},
                                            REQUEST_CODE_LOCATION);
                                }

                            }
                        } else if (id == R.id.not_interested) {

                            if (omnitureData != null) {
                                omnitureData.trackClick("onboarding|not interested location link");
                            }

                            // next screen
                            Intent intent = new Intent(this, WelcomeActivity.class);
                            // Declining location goes to team search. This prompt is not finished,
                            // so back returns to it.
                            intent.putExtra("layout", R.layout.welcome_location_teams);
                            intent.putExtra("mode", SCREEN_FIND_TEAMS);
                            startActivity(intent);

                        }
                    } else if (mode == SCREEN_LOCATION_RESULTS) {

                        if (id == R.id.search_teams) {

                            // next screen
                            Intent intent = new Intent(this, WelcomeActivity.class);
                            intent.putExtra("layout", R.layout.welcome_location_teams);
                            intent.putExtra("mode", SCREEN_FIND_TEAMS);
                            startActivity(intent);

                        } else if (id == R.id.recommended_team_row) {

                            // The row's holder is stored as the view tag; rebinding it after the
                            // toggle refreshes only that row.
                            o = v.getTag();

                            if (o instanceof RecommendedTeamAdapter.RecommendedTeamHolder) {

                                RecommendedTeamAdapter.RecommendedTeamHolder holder = (RecommendedTeamAdapter.RecommendedTeamHolder)o;

                                SportsObject team = holder.getTeamBoundTo();

                                onAddRemoveSelectedTeam(team);

                                holder.bind(team);
                            }
                        }
                    } else if (mode == SCREEN_FIND_TEAMS) {

                        if (id == R.id.finish) {

                            String league;
                            StringBuilder sb;

                            Preferences.setSimplePref("initial-launch", false);

                            // save favorites and set default notifications
                            for (SportsObject team : selectedTeams) {

                                // Each favorite key is the team id, a hyphen and a league string.
                                // The league comes from the sport code for a Team and from the
                                // "league" property otherwise; for example, id 25 with league
                                // string X gives "25-X". The same key then gets default
                                // notification settings.
                                if (team instanceof Team) {

                                    league = Constants.leagueDescFromId(((Team) team).getSportCode());
                                } else {


                                    league = team.getPropertyValue("league");
                                }

                                sb = new StringBuilder(team.getID());
                                sb.append('-').append(league);

                                Preferences.addScheduleFavoriteItem(this, null, sb.toString(), false, null, false);
                                NotificationsHelper.setNotificationDefaultsForTeams(this, new String[] {sb.toString()}, false, omnitureData);
                            }

                            // Clearing the shared statics means a later run of the flow starts
                            // with a new list and a new location detector.
                            locationDetector = null;
                            selectedTeams = null;

                            if (omnitureData != null) {
                                omnitureData.setMyTeamSize();
                                omnitureData.trackClick("onboarding|finish button");
                            }

                            Preferences.updateUrbanAirshipTags(WelcomeActivity.this);
                            // Every screen adds this action in setReceiverFilters and finishes
                            // when it arrives, so each receiving onboarding screen closes, this
                            // one included.
                            sendBroadcast(new Intent("com.handmark.sportcaster.CLEAR_ALL_ACTIVITIES"));
                        } else if (id == R.id.onboarding_team_league_item) {

                            o = v.getTag();

                            if (o instanceof TeamAndLeagueBrowseItem.ViewHolder) {

                                TeamAndLeagueBrowseItem.ViewHolder holder = (TeamAndLeagueBrowseItem.ViewHolder)o;

                                TeamAndLeagueBrowseItem item = holder.getItemBoundTo();

                                if (item != null) {
                                    // The toggle's return value, true when the team was added,
                                    // drives the item's selected indicator.
                                    item.updateSelectedIndicator(holder, onAddRemoveSelectedTeam(item.getTeam()));
                                }
                            }
                        } else if (id == R.id.clear_text) {

                            // setText("") fires onTextChanged with empty text, which already
                            // restores the browse adapter through onSearchFilterChanged(null). The
                            // null assignment that follows leaves the field null either way.
                            searchEdit.setText("");
                            searchResultsAdapter = null;
                        } else if (id == R.id.search_team_result) {

                            o = v.getTag();

                            if (o instanceof SearchTeamAdapter.SearchTeamHolder) {

                                SearchTeamAdapter.SearchTeamHolder holder = (SearchTeamAdapter.SearchTeamHolder)o;

                                // Search rows carry only an id and a league code, so the full Team
                                // is loaded from the DB cache; a team not found there is ignored.
                                Team team = DBCacheManager.instance(this).getTeam(holder.teamId, Constants.leagueFromCode(holder.league));
                                if (team != null) {

                                    onAddRemoveSelectedTeam(team);
                                    searchResultsAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Diagnostics.e(TAG(), e);
        }
    }

    /**
     * Toggles a team in the shared list and returns true only when it was added; null returns
     * false with no change. Membership uses indexOf, so equals decides duplicates: adding a team
     * equal to one already chosen removes it instead. The method also updates the chosen-team
     * strip, animates the group in on the first pick and out after the last removal, and records
     * an analytics add or remove action.
     */
    private boolean onAddRemoveSelectedTeam(SportsObject team) {

        if (team == null) {
            return false;
        }

        boolean added = false;
        // The index is read before removal because notifyItemRemoved needs the old position. For
        // example, removing the team at index 2 of 4 notifies position 2, and the list then holds
        // 3.
        int pos = selectedTeams.indexOf(team);

        if (pos != -1) {

            selectedTeams.remove(team);
            selectedTeamAdapter.notifyItemRemoved(pos);

            // Removing the last team turns edit mode off and collapses the group's height from
            // HEADER_HEIGHT_DIP to 0 over 300 ms.
            if (0 == selectedTeams.size()) {

                inEditMode = false;
                updateEditModeText();
                final View selectedTeamGroup = findViewById(R.id.selected_teams_group);
                AnimatorSet set = new AnimatorSet();
                ValueAnimator height = ValueAnimator.ofInt(Utils.getDIP(HEADER_HEIGHT_DIP), 0);
                height.setDuration(300);
                final ViewGroup.LayoutParams lp = selectedTeamGroup.getLayoutParams();

                // Each animation frame writes the animated integer into the same LayoutParams and
                // sets them back, which requests a new layout at that height.
                height.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {

                        lp.height = (Integer) animation.getAnimatedValue();
                        selectedTeamGroup.setLayoutParams(lp);
                    }
                });

                set.playTogether(height);
                set.start();
            }

            if (omnitureData != null) {

                String id = "";
                String league;
                String name;

                // For a Team, the tracking id is its non-empty "cbs-id" property, falling back to
                // getID, and the name and league come from the Team. For any other object, name
                // and league come from its "full" and "league" properties and the id from getID.
                if (team instanceof Team) {

                    Team t = (Team)team;

                    league = Constants.leagueDescFromId(((Team) team).getSportCode());
                    name = t.getFullName();

                    String cbsId = t.getPropertyValue("cbs-id");
                    if (cbsId.length() > 0) {
                        id = cbsId;
                    }

                } else {

                    league = team.getPropertyValue("league");
                    name = team.getPropertyValue("full");
                }

                if (id.length() ==0) {
                    id = team.getID();
                }

                omnitureData.trackAction("trackMyTeamRemove", id, name, Constants.omnitureChannelFromLeague(league));
            }
        } else  {

            // The team is appended, so the new item is notified and scrolled to at index size - 1;
            // for example, a third pick goes to index 2.
            added = true;
            selectedTeams.add(team);
            selectedTeamAdapter.notifyItemInserted(selectedTeams.size() - 1);
            selectedTeamList.smoothScrollToPosition(selectedTeams.size() - 1);

            // The first pick makes the group visible and grows it from 0 to HEADER_HEIGHT_DIP over
            // 300 ms, the reverse of the collapse on removal.
            if (1 == selectedTeams.size()) {

                final View selectedTeamGroup = findViewById(R.id.selected_teams_group);
                selectedTeamGroup.setVisibility(View.VISIBLE);

                AnimatorSet set = new AnimatorSet();
                ValueAnimator height = ValueAnimator.ofInt(0, Utils.getDIP(HEADER_HEIGHT_DIP));
                final ViewGroup.LayoutParams lp = selectedTeamGroup.getLayoutParams();
                height.setDuration(300);

                height.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {

                        lp.height = (Integer)animation.getAnimatedValue();
                        selectedTeamGroup.setLayoutParams(lp);
                    }
                });

                set.playTogether(height);
                set.start();
            }

            // Uses the same id, name and league rules as the remove branch, reported as an add
            // action.
            if (omnitureData != null) {

                String id = "";
                String league;
                String name;

                if (team instanceof Team) {

                    Team t = (Team)team;

                    league = Constants.leagueDescFromId(t.getSportCode());
                    name = t.getFullName();

                    String cbsId = t.getPropertyValue("cbs-id");
                    if (cbsId.length() > 0) {
                        id = cbsId;
                    }

                } else {

                    league = team.getPropertyValue("league");
                    name = team.getPropertyValue("full");
                }

                if (id.length() ==0) {
                    id = team.getID();
                }

                omnitureData.trackAction("trackMyTeamAdd", id, name, Constants.omnitureChannelFromLeague(league));
            }
        }

        return added;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty results array, which the platform delivers when the request is interrupted, is
        // ignored.
        if (REQUEST_CODE_LOCATION == requestCode && grantResults.length > 0) {

            // When granted, location detection and the nearby-teams screen start, and this prompt
            // finishes so back does not return to it.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                showLocationResults();
                finish();

            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {

                // After a denial, a false rationale answer means the system will no longer show
                // the prompt. The user is offered app settings instead, and the return from there
                // is handled in onActivityResult.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {

                    PermissionUtils.showSettingsDialog(this,
                            getString(R.string.permission_settings_dialog_message_location),
                            getString(R.string.permission_location),
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    Intent intent = PermissionUtils.getIntentForAppDetailsSettings(WelcomeActivity.this);
                                    startActivityForResult(intent, REQUEST_CODE_APP_SETTINGS);
                                }
                            });
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // The permission is checked again on return from settings, since the result code does not
        // report it; only the prompt screen moves on.
        if (requestCode == REQUEST_CODE_APP_SETTINGS) {

            if (mode == SCREEN_ASK_LOCATION && PermissionUtils.hasPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION)) {

                showLocationResults();
            }
        }
    }

    /**
     * Detection starts before the next screen exists, so it may complete before that screen
     * registers for ACTION_FOUND_LOCATION. The static locationFound flag read in onCreateBefore
     * covers that case.
     */
    private void showLocationResults() {

        requestLocation();

        Intent intent = new Intent(this, WelcomeActivity.class);
        intent.putExtra("layout", R.layout.welcome_location_results);
        intent.putExtra("mode", SCREEN_LOCATION_RESULTS);
        startActivity(intent);

    }

    /**
     * Loads nearby teams for the stored coordinates and shows them; outside the nearby-teams
     * screen it does nothing. Each call, including each pull-to-refresh, sets the refresh listener
     * again and pushes a new RecommendedTeams request to RunnableManager.
     */
    private void requestTeams() {

        if (mode == SCREEN_LOCATION_RESULTS) {

            final SwipeRefreshLayout refresh = (SwipeRefreshLayout)findViewById(R.id.refresh);
            refresh.setColorSchemeResources(R.color.cbs_blue);
            refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Refresh items
                    refresh.setRefreshing(true);
                    requestTeams();
                }
            });

            // show the refresh indicator
            refresh.post(new Runnable() {
                @Override
                public void run() {
                    refresh.setRefreshing(true);
                }
            });

            HttpRequestListener listener = new HttpRequestListener() {

                @Override
                public void onStartProgress(ServerBase serverBase) {

                }

                @Override
                public void onFinishedProgress(final ServerBase serverBase, int i) {

                    // View and dialog work is moved onto the UI thread, because this callback is
                    // not assumed to run there.
                    runOnUiThread(new Runnable() {
                        public void run() {

                            refresh.setRefreshing(false);

                            // Both failure messages below use this dismiss listener, so closing
                            // either one moves on to team search and ends this screen.
                            DialogInterface.OnDismissListener errorDismissListener = new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    // next screen
                                    Intent intent = new Intent(WelcomeActivity.this, WelcomeActivity.class);
                                    intent.putExtra("layout", R.layout.welcome_location_teams);
                                    intent.putExtra("mode", SCREEN_FIND_TEAMS);
                                    startActivity(intent);
                                    finish();
                                }
                            };



                            if (serverBase.isResponseError()) {

                                String s = serverBase.getResponeString();

                                // An empty error body is replaced by a network message when
                                // offline, or by the response code when connected. For example, an
                                // empty body with code 500 shows "Unable to find teams by
                                // location: 500".
                                if (s == null || s.length() == 0) {

                                    if (!Utils.isNetworkConnected()) {

                                        s = "Network not connected.";
                                    } else {

                                        s = String.valueOf(serverBase.getResponseCode());
                                    }
                                }

                                Utils.showMessage(WelcomeActivity.this, "Unable to find teams by location: "+s, errorDismissListener);
                            } else {

                                Diagnostics.v(TAG(), "returned " + teamsRequest.getTeams().size() + " teams");

                                RecyclerView recommendedTeams = (RecyclerView)findViewById(R.id.recommended_teams);

                                // A new adapter is built on each result, so a refresh replaces the
                                // list rather than appending to it.
                                recommendedTeamAdapter = new RecommendedTeamAdapter(teamsRequest.getTeams(), WelcomeActivity.this, WelcomeActivity.this, getOmnitureData());
                                recommendedTeams.setAdapter(recommendedTeamAdapter);

                                // The chosen-team strip is built only the first time a load
                                // succeeds.
                                if (null == selectedTeamAdapter) {
                                    setupSelectedTeamRecyclerview();
                                }

                                // An empty result is treated like an error: its message, once
                                // dismissed, leads to team search.
                                if (recommendedTeamAdapter.getItemCount() == 0) {
                                    Utils.showMessage(WelcomeActivity.this, "Sorry, but we have no recommended teams for your location.", errorDismissListener);
                                }
                            }

                        }
                    });
                }
            };

            // Coordinates come from the "locationLat" and "locationLong" preferences and are
            // passed as empty strings when unset.
            teamsRequest = new RecommendedTeams(listener, Preferences.getSimplePref("locationLat", ""), Preferences.getSimplePref("locationLong", ""));
            RunnableManager.getInstance().pushRequest(teamsRequest);
        }
    }

    /**
     * Starts location detection only once for the flow; while the static detector exists, later
     * calls do nothing. Its completion sets locationFound and broadcasts ACTION_FOUND_LOCATION
     * through the application context, so delivery does not depend on which screen started
     * detection.
     */
    private void requestLocation() {

        if (locationDetector == null) {

            locationDetector = new DetectZipCode() {

                @Override
                public void onComplete(String s) {

                    Diagnostics.v(WelcomeActivity.this.TAG(), "location search complete " + Preferences.getSimplePref("locationCityState", ""));

                    locationFound = true;

                    Configuration.getApplicationContext().sendBroadcast(new Intent(ACTION_FOUND_LOCATION));
                }
            };

            RunnableManager.getInstance().pushRequest(locationDetector);
        }
    }

    @Override
    public boolean isEditMode() {
        return inEditMode;
    }

    @Override
    public boolean isTeamSelected(SportsObject team) {

        // Uses contains, so matching follows the objects' equals. It returns false after finish
        // has set the list to null, or when the team is null.
        return selectedTeams != null && team != null && selectedTeams.contains(team);
    }

    /**
     * Matches by id string alone, ignoring the league, and returns true at the first team whose
     * getID equals teamId.
     */
    @Override
    public boolean isTeamSelected(String teamId) {

        if (selectedTeams != null) {

            Iterator<SportsObject> iterator = selectedTeams.iterator();

            while (iterator.hasNext()) {

                SportsObject team = iterator.next();

                if (teamId.equals(team.getID())) {

                    return true;
                }
            }
        }

        return false;
    }

    @Override
    protected void onPause() {

        super.onPause();

        // Saved so onResume can compare it against the shared flag, which another screen may
        // change while this one is paused.
        pausedEditModeState = inEditMode;
    }

    @Override
    protected void onResume() {

        super.onResume();

        // editMode exists only on screens with the edit control. If edit mode was toggled
        // elsewhere while this screen was paused, the strip scrolls to its last item.
        if (editMode != null) {

            updateEditModeText();
            if (pausedEditModeState != inEditMode) {
                selectedTeamList.smoothScrollToPosition(selectedTeams.size() - 1);
            }
        }
        // The adapters are refreshed because the shared team list or the edit flag may have
        // changed while another screen was in front.
        if (null != selectedTeamAdapter) {

            selectedTeamAdapter.notifyDataSetChanged();
        }
        if (null != recommendedTeamAdapter) {

            recommendedTeamAdapter.notifyDataSetChanged();
        }
        // Records the page state on every resume, not only on creation.
        if (omnitureData != null) {

            omnitureData.trackState();
        }
    }

    private void updateEditModeText() {

        if (editMode != null) {

            editMode.setText(inEditMode ? "DONE" : "EDIT");
        }
    }

    @Override
    protected String TAG() {

        // Appending the mode gives each screen its own log tag, e.g. "WelcomeActivity:4" for team
        // search.
        return  "WelcomeActivity:" + mode;
    }

    @Override
    protected void setReceiverFilters(IntentFilter filter) {

        Diagnostics.v(TAG(), "setReceiverFilters "+mode);

        // Only the nearby-teams screen listens for the location broadcast, while every screen
        // listens for the two close actions added below.
        if (mode == SCREEN_LOCATION_RESULTS) {

            filter.addAction(ACTION_FOUND_LOCATION);
            
        }

        filter.addAction("com.handmark.sportcaster.CLEAR_ALL_ACTIVITIES");
        filter.addAction("com.handmark.sportcaster.CYDEVIA_SIGNED_IN");
    }

    @Override
    protected void onBroadcastReceived(Context context, Intent intent) {

        Diagnostics.v(TAG(),"onBroadcastReceived"+intent);

        if (intent != null) {

            String action = intent.getAction();

            // Either action closes this screen; the clear-all action is the one sent by the finish
            // button.
            if ("com.handmark.sportcaster.CLEAR_ALL_ACTIVITIES".equals(action) ||
                "com.handmark.sportcaster.CYDEVIA_SIGNED_IN".equals(action)) {

                finish();
            } else if (ACTION_FOUND_LOCATION.equals(action) && mode == SCREEN_LOCATION_RESULTS) {

                // Builds the same label and team request as the found-location path in
                // onCreateBefore, now that detection has finished.
                String cityState = Preferences.getSimplePref("locationCityState", "");
                String label;

                if (TextUtils.isEmpty(cityState)) {
                    label = getString(R.string.welcome_top_label_teams_near_no_location);
                } else {
                    label = getString(R.string.welcome_top_label_teams_near, cityState);
                }
                TextView topLabel = (TextView)findViewById(R.id.top_label);
                topLabel.setText(label);

                requestTeams();
            }
        }
    }

    @Override
    protected boolean onBackKeyPressed() {

        // RESULT_OK is set before the base class handles back, for any caller that started this
        // screen for a result.
        setResult(RESULT_OK);

        return super.onBackKeyPressed();
    }

    /**
     * Builds the horizontal chosen-team strip on the shared list, with SPACE_BETWEEN_TEAMS
     * spacing, when the layout has selected_teams_list. The group is visible only if at least one
     * team is already chosen, as when a later screen opens with picks made earlier.
     */
    private void setupSelectedTeamRecyclerview() {

        selectedTeamList = (RecyclerView)findViewById(R.id.selected_teams_list);

        if (selectedTeamList != null) {

            selectedTeamList.addItemDecoration(new HorizontalListSpacingItem(Utils.getDIP(SPACE_BETWEEN_TEAMS)));

            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            selectedTeamList.setLayoutManager(layoutManager);

            selectedTeamAdapter = new SelectedTeamAdapter(selectedTeams, this, this, getOmnitureData());

            selectedTeamList.setAdapter(selectedTeamAdapter);

            final View selectedTeamGroup = findViewById(R.id.selected_teams_group);
            if (selectedTeams != null) {
                selectedTeamGroup.setVisibility(selectedTeams.size()>0? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Sets side padding for tablets: 100 dip, or 72 dip for large layouts. In landscape it becomes
     * half the width-height difference, plus 100 dip on xlarge layouts; for example, a 1280 by 800
     * landscape screen gets (1280-800)/2 = 240 px per side before any xlarge addition.
     */
    private void setTabletMargins(View view) {

        if (view != null) {

            int margin;
            margin = Utils.getDIP(100);

            if (Configuration.isLargeLayout()) {
                margin = Utils.getDIP(72);
            }

            if (Configuration.isLandscape()) {
                margin = (Configuration.getScreenWidth() - Configuration.getScreenHeight())/2;
                if (Configuration.isXLargeLayout()) {
                    margin += Utils.getDIP(100);
                }
            }

            view.setPadding(margin, 0, margin, 0);
        }
    }

    /**
     * A rotation changes which branch setTabletMargins takes, so the margins are recomputed on
     * each configuration change.
     */
    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (Configuration.isTabletLayout()) {

            View root = findViewById(R.id.root);
            setTabletMargins(root);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Typing restarts an 800 ms timer, and removeCallbacks drops the pending search, so typing
        // "bos" quickly runs a single search for "bos" 800 ms after the last key. An empty box
        // resets at once without waiting; a search still pending then reads the empty text and
        // takes the same reset path.
        if (s.length() > 0) {

            findViewById(R.id.clear_text).setVisibility(View.VISIBLE);

            mHandler.removeCallbacks(mUpdateTimeTask);
            mHandler.postDelayed(mUpdateTimeTask, 800);


        } else {

            findViewById(R.id.clear_text).setVisibility(View.INVISIBLE);
            onSearchFilterChanged(null);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Shows team search results for a non-empty filter and the browse list otherwise. The first
     * non-empty filter swaps in a new SearchTeamAdapter and records a new analytics state, while
     * later filters only replace its cursor. An empty or null filter swaps the browse adapter back
     * only if search results were showing, so repeated empty filters do nothing.
     */
    @Override
    public void onSearchFilterChanged(String filter) {

        try {

            if (filter != null && filter.length() != 0) {

                if (null == searchResultsAdapter) {

                    searchResultsAdapter = new SearchTeamAdapter(this, this);
                    teamsList.setAdapter(searchResultsAdapter);

                    // set the omniture state
                    omnitureData = OmnitureData.newInstance("Onboarding - Team Search Results", null);
                    omnitureData.trackState();
                }

                // Single quotes are doubled to keep the SQL string literal intact; for example,
                // O'Neil becomes '%O''Neil%'. Results are sorted by city name, ignoring case.
                String query = "full_name LIKE '%" + filter.replaceAll("'", "''") + "%'";

                Cursor teamsCursor = Kernel.getDBCacheManager().getTeamListCursor(query, "city_name COLLATE NOCASE");

                searchResultsAdapter.setCursor(teamsCursor);

            } else {

                if (null != searchResultsAdapter) {

                    searchResultsAdapter = null;
                    teamsList.setAdapter(browseTeamAndLeagueAdapter);

                    // set the omniture state
                    omnitureData = OmnitureData.newInstance("Onboarding - Team List", null);
                    omnitureData.trackState();
                }
            }
        } catch (Exception e) {

            Diagnostics.e(TAG(), e);
        }
    }

    /**
     * Returns the analytics object for the current screen state; it changes when the search view
     * switches between results and the browse list.
     */
    @Override
    public OmnitureData getOmnitureData() {

        return omnitureData;
    }
}
