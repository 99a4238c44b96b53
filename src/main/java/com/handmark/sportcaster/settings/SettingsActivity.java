/*
 * Runs the app's settings screens from one activity. The intent's "type" extra picks which list
 * adapter onResume builds, and a screen opens a deeper screen by starting this same activity with
 * another type. onCreateBefore copies the launch extras into fields and sets up one list click
 * handler for all types. That handler routes each tapped ScCode by its code string to a
 * sub-screen, dialog, web page, mail draft or sign-in flow, and passes the current analytics
 * object along. The adapter in mAdapter is built on the first onResume, refreshed on later resumes
 * and on registered broadcasts, fed the search filter text, and released in onDestroy. Permission
 * results run a stored postal-code detector, and activity results record ringtone picks and close
 * TV provider selection screens.
 */
package com.handmark.sportcaster.settings;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cydevia.api.Api;
import com.cydevia.fantasy.FantasyHelper;
import com.cydevia.fantasy.ProfilePreferences;
import com.handmark.utils.NotificationsHelper;
import com.handmark.app.SportcasterApp;
import com.handmark.data.CodesCache;
import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.ImageLoader;
import com.handmark.data.RunnableManager;
import com.handmark.data.ScCode;
import com.handmark.data.TvProviderCache;
import com.handmark.data.WidgetDataCache;
import com.handmark.debug.Diagnostics;
import com.cydevia.quickaction.QuickActionTip;
import com.handmark.sportcaster.BaseActivity;
import com.handmark.sportcaster.ConfigureAlerts;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.SettingsAbout;
import com.handmark.sportcaster.SportCaster;
import com.cydevia.sportcaster.SupportStoragePermission;
import com.handmark.sportcaster.WebViewActivity;
import com.handmark.sportcaster.adapters.AbsBaseAdapter;
import com.handmark.sportcaster.adapters.SettingsDebugAdapter;
import com.handmark.sportcaster.fragments.AdobeSupportedProviders;
import com.handmark.tweetcaster.NewAccountActivity;
import com.handmark.tweetcaster.data.Account;
import com.handmark.utils.AdobePassHelper;
import com.handmark.utils.DetectZipCode;
import com.handmark.utils.FeaturedLeagueCallback;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.PermissionUtils;
import com.handmark.utils.Preferences;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.handmark.view.animation.AnimationUtils;
import com.urbanairship.UAirship;
import com.cydevia.common.appconfig.AppConfigManager;
import com.cydevia.login.ui.LoginActivity;

/**
 * setOnPermissionResultRunnable meets the SupportStoragePermission hook. The runnable it stores is
 * run and cleared by onRequestPermissionsResult on the next permission result.
 */
public class SettingsActivity extends BaseActivity implements SupportStoragePermission {
    /**
     * Request code for both coarse-location prompts in onResume. onRequestPermissionsResult does
     * not look at the request code, so every permission result goes through the same handling.
     */
    public static final int REQUEST_CODE_LOCATION = 100;

    /**
     * Screen types, read in onResume from the "type" extra, which is the same key as EXTRA_TYPE.
     * The values have gaps, and a type with no case in onResume builds no adapter.
     */
    public static final int TYPE_SETTINGS = 0;
    public static final int TYPE_LEAGUES = 1;
    public static final int TYPE_FAVORITES = 2;
    public static final int TYPE_BROWSELEAGUES = 4;
    public static final int TYPE_BROWSETEAMS = 5;
    public static final int TYPE_NOTIFICATIONS = 6;
    public static final int TYPE_SELECTNCAALEAGUE = 8;
    public static final int TYPE_CONFERENCES = 9;
    public static final int TYPE_ALERTSETTINGS = 10;
    public static final int TYPE_TVLISTINGS = 11;
    public static final int TYPE_DEBUG = 99;

    /**
     * Provider search screens that the TV listings screen opens for result. The second one also
     * tries to detect the postal code from location, and checkToFinish treats both the same.
     */
    public static final int TYPE_TVPROVIDER_SEARCH_RESULT = 15;
    public static final int TYPE_TVPROVIDER_SEARCH_RESULT_USE_LOCATION = 16;

    /**
     * Handled in onActivityResult. An OK result for the provider selection closes this screen with
     * RESULT_OK as well, and an OK result for the provider sign-in shows the success dialog.
     */
    public static final int REQUEST_CODE_SELECT_TVPROVIDER = 1005;
    public static final int REQUEST_CODE_SIGNINT_CBSSNPROVIDER = 1009;

    /**
     * Preference keys for the chosen TV provider. In this class only PREF_TV_POSTAL_CODE is read
     * and written, as the saved ZIP that seeds provider searches and the high school team search.
     */
    public static final String PREF_TV_PROVIDER_NAME = "tv-provider-name";
    public static final String PREF_TV_PROVIDER_SHORT_NAME = "tv-provider-name2";
    public static final String PREF_TV_PROVIDER_ID = "tv-provider-id";
    public static final String PREF_TV_POSTAL_CODE = "tv-listings-postalcode";
    public static final String PREF_TV_PROVIDER_CITY = "tv-provider-community";
    public static final String PREF_TV_PROVIDER_MSO = "tv-provider-mso";

    public static final String EXTRA_TYPE = "type";

    /**
     * Broadcast actions. Of these, only ACTION_TEAMLIST_UPDATED is registered and handled in this
     * class, where its "league" extra is matched against this screen's league.
     */
    public static final String ACTION_MYTEAMS_CHANGED = "com.handmark.sportcaster.MYTEAMS_CHANGED";
    public static final String ACTION_MYTEAMS_REFRESH = "com.handmark.sportcaster.MYTEAMS_REFRESH";
    public static final String ACTION_WATCHLIST_CHANGED = "com.handmark.sportcaster.WATCHLIST_CHANGED";
    public static final String ACTION_CONFIGURE_WATCHLIST = "com.handmark.sportcaster.CONFIGURE_WATCHLIST";
    public static final String ACTION_LEAGUES_CHANGED = "com.handmark.sportcaster.LEAGUES_CHANGED";
    public static final String ACTION_CONFERENCES_CHANGED = "com.handmark.sportcaster.CONFERENCES_CHANGED";
    public static final String ACTION_TEAMLIST_UPDATED = "com.handmark.sportcaster.TEAMLIST_UPDATED";
    public static final String ACTION_NOTIFICATIONS_CHANGED = "actionNotificationsChanged";

    /**
     * Analytics context. Most navigation branches replace it with a newly tracked instance before
     * it is attached to the started intent, and it is also passed to preference updates and
     * adapters.
     */
    protected OmnitureData omnitureData;

    /**
     * League code taken from the "codeitem" bundle extra. It chooses the title bar icon, and when
     * a league opens its teams screen it is forwarded in the same bundle form.
     */
    protected ScCode mCode;

    /**
     * Screen type copied from the intent during the first onResume setup. checkToFinish reads it,
     * so it stays TYPE_SETTINGS (0) until that setup has run.
     */
    protected int nSettingsType;

    /**
     * Null until the first onResume builds it, and null again after onDestroy. onResume treats
     * null as "setup has not run", so a screen type that builds no adapter repeats its setup on
     * every resume.
     */
    protected AbsBaseAdapter mAdapter;

    /**
     * Scope extra, passed into LeaguesAdapter and forwarded to the teams screen. A null scope
     * selects the "Search all leagues" hint.
     */
    protected String mScope;

    /**
     * Launch flags from the extras. bInitial turns on the first-run header, the first-run buttons
     * and the clear-all broadcast. bFromfavs shows the back button. bFromlogin routes favorite
     * changes through FavoritesAdapter's login list and makes Finish and Back apply the favorites.
     */
    protected boolean bInitial = false;
    protected boolean bFromfavs = false;
    protected boolean bFromlogin = false;
    protected boolean bFromwelcome = false;

    /**
     * Postal-code detector waiting for the location permission. It is queued on RunnableManager
     * when the permission is granted and dropped when it is denied; either way it runs at most
     * once.
     */
    private Runnable onPermissionGrantedRunnable;
    /**
     * One-shot callback set through setOnPermissionResultRunnable. It is run and cleared at the
     * start of the next permission result, whether or not the permission was granted.
     */
    private Runnable onPermissionsResultCalled;
    /**
     * Set when the TV listings screen shows its two choice buttons because no postal code is
     * saved. Later setup passes on the same instance then skip building the provider list, because
     * this screen finishes itself once a selection screen returns OK.
     */
    private boolean firstTVProviderScreen = false;

    /**
     * Shows the alert dialog for a team as a fragment on the given activity. When the activity is
     * null or push is not supported, nothing is shown and the dismiss listener is never attached.
     */
    public static void promptForTeamAlerts(FragmentActivity a, DialogInterface.OnDismissListener listener, String league, String teamid, boolean bManageAlerts) {
        if (a == null || !Configuration.supportsC2DM(a))
            return; // push is not supported, so alerts are disabled

        ConfigureAlerts af = new ConfigureAlerts();
        af.setOnDismissListener(listener);

        Bundle bundle = new Bundle();
        bundle.putString("league", league);
        bundle.putString("teamid", teamid);
        bundle.putBoolean("manage-alerts", bManageAlerts);
        af.setArguments(bundle);
        af.show(a.getSupportFragmentManager(), null);
    }

    /**
     * Event variant. The event id travels under the same "teamid" key, with "isevent" set to 1.
     * The analytics object, if one is given, is stamped with the event id before it is parceled
     * into the arguments.
     */
    public static void promptForEventAlerts(FragmentActivity a, DialogInterface.OnDismissListener listener, String league, String eventid, boolean bManageAlerts, OmnitureData od) {
        if (a == null || !Configuration.supportsC2DM(a))
            return; // push is not supported, so alerts are disabled

        ConfigureAlerts af = new ConfigureAlerts();
        af.setOnDismissListener(listener);

        Bundle bundle = new Bundle();
        bundle.putString("league", league);
        bundle.putString("teamid", eventid);
        bundle.putInt("isevent", 1);
        bundle.putBoolean("manage-alerts", bManageAlerts);
        if (od != null) {
            od.setEventId(eventid);
            bundle.putParcelable("omnitureData", od);
        }
        af.setArguments(bundle);
        af.show(a.getSupportFragmentManager(), null);
    }

    /**
     * Draft variant. It passes a scope instead of the manage flag and returns the shown dialog so
     * the caller can keep it. It returns null in the same cases where the other prompts show
     * nothing.
     */
    public static ConfigureAlerts promptForDraftAlerts(FragmentActivity a, String league, String teamid, String scope) {
        if (a == null || !Configuration.supportsC2DM(a))
            return null; // push is not supported, so alerts are disabled

        ConfigureAlerts af = new ConfigureAlerts();

        Bundle bundle = new Bundle();
        bundle.putString("league", league);
        bundle.putString("teamid", teamid);
        bundle.putString("scope", scope);
        af.setArguments(bundle);
        af.show(a.getSupportFragmentManager(), null);
        return af;
    }

    /**
     * Builds and shows a themed two-choice dialog. Picking sign in first asks the listener for its
     * values and then starts the full login flow. Picking sign up opens the registration page in
     * WebViewActivity. Any exception while inflating or theming is logged, and no dialog appears.
     */
    public static void showDialogSignUpOrIn(final Context context, final ScCode code, final SignInPromptListener listener) {
        try {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_signin_or_up, null);
            final Dialog winDialog = new Dialog(context, R.style.MyDialogTheme);

            ThemeHelper.setCardBackgroundColor(view.findViewById(R.id.root_view));

            TextView tv = (TextView) view.findViewById(R.id.title);
            ThemeHelper.setPrimaryTextColor(tv);
            tv.setTypeface(Configuration.getProximaNovaRegFont());

            RadioGroup group = (RadioGroup) view.findViewById(R.id.radio_group);
            group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (checkedId == R.id.signin) {
                        OmnitureData data = null;
                        boolean showTeams = true;
                        if (listener != null) {
                            data = listener.onSelectedSignIn();
                            showTeams = listener.showTeamsAfterLogin();
                        }
                        LoginActivity.Companion.launchActivityForFullFlow(context, "settings login", AppConfigManager.INSTANCE.getSettingsRegistrationUrl());
                    } else if (checkedId == R.id.signup) {
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("url", AppConfigManager.INSTANCE.getSettingsRegistrationUrl());
                        intent.putExtra("league", "settings");
                        context.startActivity(intent);
                    }
                    // The radio group fires this listener on each check change, so the dialog
                    // closes after either choice.
                    winDialog.dismiss();
                }
            });

            RadioButton rb = (RadioButton) view.findViewById(R.id.signin);
            ThemeHelper.setPrimaryTextColor(rb);
            rb.setTypeface(Configuration.getProximaNovaRegFont());

            rb = (RadioButton) view.findViewById(R.id.signup);
            ThemeHelper.setPrimaryTextColor(rb);
            rb.setTypeface(Configuration.getProximaNovaRegFont());

            winDialog.setContentView(view);
            winDialog.show();
        } catch (Exception e) {
            Diagnostics.e("Settings", e);
        }
    }

    /**
     * Callbacks for the sign-in choice. Both are invoked, when a listener is given, before the
     * login flow starts.
     */
    public interface SignInPromptListener {
        OmnitureData onSelectedSignIn();

        boolean showTeamsAfterLogin();
    }

    /**
     * The layout id is set in the constructor so the base class already has it when the lifecycle
     * callbacks begin.
     */
    public SettingsActivity() {
        setActivityLayoutId(R.layout.settings);
    }

    @Override
    public OmnitureData getOmnitureData() {
        return omnitureData;
    }

    @Override
    protected String TAG() {
        return "Settings";
    }

    /**
     * Extras are copied into fields before super.onCreateBefore, so they are already set if the
     * base setup calls overrides such as onSetLeagueIcon or setReceiverFilters. The findViewById
     * calls after it expect the layout to be in place.
     */
    @Override
    public void onCreateBefore(Bundle savedInstanceState) {
        // The league code arrives wrapped in a bundle stored under "codeitem", which holds the
        // parcelable under the same key.
        Bundle b = getIntent().getBundleExtra("codeitem");
        if (b != null)
            mCode = b.getParcelable("codeitem");

        bInitial = getIntent().getBooleanExtra("initial-launch", false);
        bFromfavs = getIntent().getBooleanExtra("fromfavs", false);
        bFromlogin = getIntent().getBooleanExtra("fromlogin", false);
        bFromwelcome = getIntent().getBooleanExtra("fromwelcome", false);

        mScope = getIntent().getStringExtra("scope");

        omnitureData = getIntent().getParcelableExtra("omnitureData");

        super.onCreateBefore(savedInstanceState);

        // First-run mode. For the favorites and settings types, the first-run header is shown and
        // the title bar is made INVISIBLE, so the title bar still keeps its space.
        if (bInitial) {
            int nType = getIntent().getIntExtra("type", TYPE_SETTINGS);
            if (nType == TYPE_FAVORITES || nType == TYPE_SETTINGS) {
                View view = findViewById(R.id.initial_header);
                if (view != null) {
                    view.setVisibility(View.VISIBLE);

                    view = findViewById(R.id.titlebar_layout);
                    if (view != null)
                        view.setVisibility(View.INVISIBLE);
                }
            }

            // Back button. It is made visible when the screen was reached from favorites, and
            // tapping it only finishes the screen.
            TextView tv = (TextView) findViewById(R.id.prev_btn);
            if (tv != null) {
                if (bFromfavs)
                    tv.setVisibility(View.VISIBLE);

                tv.setTypeface(Configuration.getProximaNovaRegFont());
                tv.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        finish();
                    }
                });
            }

            // Finish button. It fades out the undo bar if it is showing. Only in the login flow
            // does it also apply the favorites and close the screen; in other first-run cases the
            // tap just hides that bar.
            tv = (TextView) findViewById(R.id.next_btn);
            if (tv != null) {
                tv.setText("Finish");
                tv.setTypeface(Configuration.getProximaNovaRegFont());
                tv.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        try {
                            View layout = findViewById(R.id.remove_item_layout);
                            if (layout != null && layout.getVisibility() == View.VISIBLE)
                                AnimationUtils.quickFadeOut(layout, null, 0);

                            if (bFromlogin) {
                                applyFavorites();
                                finish();
                            }
                        } catch (Exception e) {
                            Diagnostics.e(TAG(), e);
                        }
                    }
                });

                // Undo for a removed favorite. The undo view's tag must hold the removed ScCode.
                // Its favid goes back either into the adapter's pending login list or straight
                // into the saved favorites. A missing tag throws inside the try and is only
                // logged.
                View v = findViewById(R.id.remove_item_undo);
                if (v != null) {
                    v.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            try {
                                String itemid = ((ScCode) v.getTag()).getPropertyValue("favid");

                                if (bFromlogin)
                                    ((FavoritesAdapter) mAdapter).addLoginItemid(itemid);
                                else
                                    Preferences.addScheduleFavoriteItem(SettingsActivity.this, itemid, omnitureData, true);
                                // The items are rebuilt before the list is notified, so the
                                // restored team shows up again.
                                mAdapter.updateAvailableItems(false);
                                mAdapter.notifyDataSetChanged();
                                AnimationUtils.quickFadeOut(findViewById(R.id.remove_item_layout), null, 0);
                            } catch (Exception e) {
                                Diagnostics.e(TAG(), e);
                            }
                        }
                    });
                }



            }
        }

        // Search back arrow. It hides search, and it also closes the screen when checkToFinish
        // finds a TV provider search with no cached providers and no saved postal code.
        View v = findViewById(R.id.search_back);
        if (v != null) {
            v.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        hideSearch();
                        if (checkToFinish())
                            finish();
                    } catch (Exception e) {
                        Diagnostics.e(TAG(), e);
                    }
                }
            });
        }


        // One click handler serves every screen type. Rows tagged with an ScCode are routed by
        // their code string; any other row goes to the adapter's handleClick. Branches that build
        // an intent fall through to the end, where the analytics object is attached and the intent
        // is started; branches that return early skip that step.
        ListView listView = (ListView) findViewById(R.id.listview);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View v, int position, long id) {
                try {
                    Intent intent = null;

                    if (v.getTag() instanceof ScCode) {
                        ScCode code = (ScCode) v.getTag();
                        hideSearch();

                        // A toggle. When signed out, it shows the sign-in or sign-up choice, with
                        // a listener that tracks a new analytics state. When signed in, it signs
                        // out at once without asking.
                        if (code.getCode().equals("cydevia-signin")) {
                            if (!FantasyHelper.isLoggedIn())
                                showDialogSignUpOrIn(SettingsActivity.this, code, new SignInPromptListener() {
                                    public OmnitureData onSelectedSignIn() {
                                        omnitureData = OmnitureData.newInstance("settings login", null);
                                        omnitureData.trackState();
                                        return omnitureData;
                                    }

                                    public boolean showTeamsAfterLogin() {
                                        return true;
                                    }
                                });
                            else
                                FantasyHelper.finishSignOut(SettingsActivity.this, com.cydevia.utils.OmnitureData.newInstance("settings login", null), null);
                        } else if (code.getCode().equals("twitter-signin")) {
                            // With no current session, the account screen is started for result
                            // with its own analytics object, and the method returns so no second
                            // intent is started. Otherwise the sign-out confirmation is shown.
                            if (SportCaster.getKernel().getCurrentSession() == null) {
                                omnitureData = OmnitureData.newInstance("other settings login twitter", null);
                                omnitureData.trackState();
                                Intent accountIntent = new Intent(SettingsActivity.this, NewAccountActivity.class);
                                accountIntent.putExtra("omnitureData", omnitureData);
                                startActivityForResult(accountIntent, 0);
                                return;
                            } else {
                                showDialogSignOut();
                            }
                        } else if (code.getCode().equals("leagues")) {
                            // Sub-screens are this same activity started with a different type
                            // extra.
                            intent = new Intent(SettingsActivity.this, SettingsActivity.class);
                            intent.putExtra("type", SettingsActivity.TYPE_LEAGUES);
                            omnitureData = OmnitureData.newInstance("settings home scores", null);
                            omnitureData.trackState();
                        } else if (code.getCode().equals("conferences")) {
                            intent = new Intent(SettingsActivity.this, SettingsActivity.class);
                            intent.putExtra("type", SettingsActivity.TYPE_SELECTNCAALEAGUE);
                            omnitureData = OmnitureData.newInstance("settings conferences", null);
                            omnitureData.trackState();
                        } else if (code.getCode().equals("tv-listings")) {
                            intent = new Intent(SettingsActivity.this, SettingsActivity.class);
                            intent.putExtra("type", SettingsActivity.TYPE_TVLISTINGS);
                            omnitureData = OmnitureData.newInstance("settings choose tv channel provider", null);
                            omnitureData.trackState();
                        } else if (code.getCode().equals("CBSSNProvider")) {
                            // When already signed in, a Yes/No dialog confirms sign out, and Yes
                            // refreshes the list if it is a SettingsAdapter. Otherwise the
                            // provider list is hosted in FragmentActivity by class name, with
                            // playVideo false, and started for result. The analytics state is
                            // tracked in both cases, and no intent is left for the shared start at
                            // the end.
                            if (AdobePassHelper.isSignedIn()) {
                                try {
                                    View view = LayoutInflater.from(SettingsActivity.this).inflate(R.layout.dialog_message_md, null);
                                    final Dialog winDialog = new Dialog(SettingsActivity.this, R.style.MyDialogTheme);
                                    ThemeHelper.setCardBackgroundColor(view.findViewById(R.id.root_view));

                                    TextView tv = (TextView) view.findViewById(R.id.text);
                                    ThemeHelper.setPrimaryTextColor(tv);
                                    tv.setText("Sign Out of " + Preferences.getSimplePref("adobe-provider-name", "") + "?");

                                    tv = (TextView) view.findViewById(R.id.ok);
                                    ThemeHelper.setAccentTextColor(tv);
                                    tv.setText("Yes");
                                    tv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            AdobePassHelper.signOut(SettingsActivity.this);
                                            if (mAdapter instanceof SettingsAdapter) {
                                                mAdapter.updateAvailableItems(true);
                                                mAdapter.notifyDataSetChanged();
                                            }
                                            winDialog.dismiss();
                                        }
                                    });

                                    tv = (TextView) view.findViewById(R.id.cancel);
                                    ThemeHelper.setAccentTextColor(tv);
                                    tv.setText("No");
                                    tv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            winDialog.dismiss();
                                        }
                                    });

                                    winDialog.setContentView(view);
                                    winDialog.show();
                                } catch (Exception e) {
                                    Diagnostics.e(TAG(), e);
                                }
                            } else {
                                Intent intent1 = new Intent(SettingsActivity.this, com.handmark.sportcaster.FragmentActivity.class);
                                intent1.putExtra("classname", AdobeSupportedProviders.class.getName());
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("playVideo", false);
                                intent1.putExtra("arguments", bundle);
                                startActivityForResult(intent1, REQUEST_CODE_SIGNINT_CBSSNPROVIDER);
                            }
                            omnitureData = OmnitureData.newInstance("settings choose network provider", null);
                            omnitureData.trackState();
                        } else if (code.getCode().equals("notifications")) {
                            intent = new Intent(SettingsActivity.this, SettingsActivity.class);
                            intent.putExtra("type", SettingsActivity.TYPE_NOTIFICATIONS);
                            omnitureData = OmnitureData.newInstance("settings alerts", null);
                            omnitureData.trackState();
                        } else if (code.getCode().equals("favorites")) {
                            intent = new Intent(SettingsActivity.this, SettingsActivity.class);
                            intent.putExtra("type", SettingsActivity.TYPE_FAVORITES);
                            omnitureData = OmnitureData.newInstance("settings my teams", null);
                            omnitureData.trackState();
                        } else if (code.getCode().equals("alertsettings")) {
                            intent = new Intent(SettingsActivity.this, SettingsActivity.class);
                            intent.putExtra("type", SettingsActivity.TYPE_ALERTSETTINGS);
                        } else if (code.getCode().equals("about")) {
                            intent = new Intent(SettingsActivity.this, SettingsAbout.class);
                            omnitureData = OmnitureData.newInstance("settings about", null);
                            omnitureData.trackState();
                        } else if (code.getCode().equals("help")) {
                            intent = new Intent(SettingsActivity.this, WebViewActivity.class);
                            intent.putExtra("url", "http://www.sportsapp.example/support");
                            intent.putExtra("league", "settings");
                        } else if (code.getCode().equals("bracketrules")) {
                            intent = new Intent(SettingsActivity.this, WebViewActivity.class);
                            intent.putExtra("url", Api.getCbsWebBaseUrl() + "/bracket-games?c=sc");
                            intent.putExtra("league", "settings");
                        } else if (code.getCode().equals("feedback")) {
                            // build the body text
                            String body = null;

                            // The push template also carries a UA_APID placeholder, which is
                            // filled with the push channel id. The no-push template only gets
                            // APP_VERSION and DEVICE_INFO filled.
                            if (Configuration.supportsC2DM(SettingsActivity.this)) {
                                // Notifications are enabled
                                body = getString(R.string.text_body_feedback);
                                // APP_VERSION becomes the version name followed by the literal "
                                // (3457)", and DEVICE_INFO becomes the device model followed by "
                                // Android".
                                String value = Configuration.getVersionName() + " (3457)";
                                body = body.replace("APP_VERSION", value);
                                body = body.replace("DEVICE_INFO", Build.MODEL + " Android");
                                body = body.replace("UA_APID", UAirship.shared().getPushManager().getChannelId());
                            } else {
                                // Notifications are disabled
                                body = getString(R.string.text_body_feedback_nopush);
                                String value = Configuration.getVersionName() + " (3457)";
                                body = body.replace("APP_VERSION", value);
                                body = body.replace("DEVICE_INFO", Build.MODEL + " Android");
                            }

                            // Signed-in users also get their user id. When a last league name is
                            // saved, it adds that name plus a product label mapped from the saved
                            // league type: "opc" gives BPC, "opm" gives BPM and "opcr" gives BPCR.
                            // Any other type leaves the Product value empty.
                            if (FantasyHelper.isLoggedIn()) {
                                StringBuilder sb = new StringBuilder(body);
                                sb.append("\nUser Id: ");
                                sb.append(FantasyHelper.getUsername());

                                String lastLeague = Preferences.getSimplePref("last-fantasy-leaguename", "");
                                if (lastLeague.length() > 0) {
                                    sb.append("\nPool Name: ");
                                    sb.append(lastLeague);
                                    sb.append("\nProduct: ");

                                    if (Preferences.getSimplePref("last-fantasy-leaguetype", "").equals("opc"))
                                        sb.append("BPC\n");
                                    else if (Preferences.getSimplePref("last-fantasy-leaguetype", "").equals("opm"))
                                        sb.append("BPM\n");
                                    else if (Preferences.getSimplePref("last-fantasy-leaguetype", "").equals("opcr"))
                                        sb.append("BPCR\n");
                                }

                                body = sb.toString();
                            }

                            body += "\n";

                            // The message/rfc822 type asks for apps that handle mail. The method
                            // then returns, because this intent has already been started.
                            intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("message/rfc822");

                            intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"feedback@sportsapp.example"});
                            intent.putExtra(android.content.Intent.EXTRA_SUBJECT, getText(R.string.text_subject_feedback));
                            intent.putExtra(Intent.EXTRA_TEXT, body);

                            startActivity(intent);
                            return;
                        } else if (code.getCode().equals("apptheme")) {
                            showThemeDialog();
                        } else if (code.getCode().equals("scorestheme")) {
                            showScoresLayoutDialog();
                        } else if (code.getCode().equals("mybrackets-current-round") || code.getCode().equals("mybrackets-process-round")) {
                            showRoundDialog(code.getCode());
                        } else {
                            // Any other code. On the browse-leagues screen it is a league code,
                            // and it opens that league's teams screen, carrying over the alerts
                            // flag, the scope and the league bundle. Elsewhere the adapter handles
                            // it, and true from handleClick ends the click.
                            if (getIntent().getIntExtra("type", TYPE_SETTINGS) == TYPE_BROWSELEAGUES) {
                                intent = new Intent(SettingsActivity.this, SettingsActivity.class);
                                intent.putExtra("type", SettingsActivity.TYPE_BROWSETEAMS);
                                intent.putExtra("league", code.getCode());
                                intent.putExtra("alerts", getIntent().getBooleanExtra("alerts", false));
                                intent.putExtra("scope", mScope);
                                if (mCode != null) {
                                    Bundle bundle = new Bundle();
                                    bundle.putParcelable("codeitem", mCode);
                                    intent.putExtra("codeitem", bundle);
                                }
                            } else {
                                AbsBaseAdapter a = (AbsBaseAdapter) parent.getAdapter();
                                if (a.handleClick(position, v))
                                    return;
                            }
                        }
                    } else {
                        AbsBaseAdapter a = (AbsBaseAdapter) parent.getAdapter();
                        if (a.handleClick(position, v))
                            return;
                    }

                    // Reached only by branches that did not return. The intent is null for
                    // branches that only show a dialog, so nothing is started for them.
                    if (intent != null) {
                        intent.putExtra("omnitureData", omnitureData);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    Diagnostics.e(TAG(), e);
                }
            }
        });
    }

    /**
     * Stores a callback for the next permission result. A later call replaces an earlier callback
     * that has not yet run.
     */
    @Override
    public void setOnPermissionResultRunnable(Runnable r) {
        onPermissionsResultCalled = r;
    }

    /**
     * Only the first grant result is checked, which fits the single-permission requests made here;
     * an empty result array counts as a denial. On a grant, the waiting detector is queued on
     * RunnableManager. On a denial, the detector is dropped and the result is passed to the base
     * class, so the base handling runs only for denials.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (onPermissionsResultCalled != null) {
            onPermissionsResultCalled.run();
            onPermissionsResultCalled = null;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (onPermissionGrantedRunnable != null) {
                RunnableManager.getInstance().pushRequest(onPermissionGrantedRunnable);
                onPermissionGrantedRunnable = null;
            }
        } else {
            onPermissionGrantedRunnable = null;
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * The first resume builds the adapter for the intent's type, together with the title, search
     * hint and extra views that type needs. Later resumes take the refresh branch at the end.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (mAdapter == null) {
            ListView listView = (ListView) findViewById(R.id.listview);
            Utils.updateListViewTheme(listView, false, false);

            nSettingsType = getIntent().getIntExtra("type", TYPE_SETTINGS);
            switch (nSettingsType) {
                case TYPE_SETTINGS:
                    // Analytics is tracked here only outside first-run mode; in first run the
                    // object passed in by the caller is kept.
                    if (!bInitial) {
                        omnitureData = OmnitureData.newInstance("settings home", null);
                        omnitureData.trackState();
                    }
                    setTitlebarText("Settings");
                    SettingsAdapter sa = new SettingsAdapter(this, bInitial);
                    sa.setListView(listView);
                    mAdapter = sa;
                    break;

                case TYPE_ALERTSETTINGS:
                    setTitlebarText("Alert Settings");
                    AlertSettingsAdapter ano = new AlertSettingsAdapter(this, false);
                    ano.setListView(listView);
                    mAdapter = ano;
                    break;

                case TYPE_NOTIFICATIONS:
                    setTitlebarText("Alerts");
                    NotificationsAdapter na = new NotificationsAdapter(this, false);
                    na.setListView(listView);
                    mAdapter = na;
                    break;

                case TYPE_LEAGUES:
                    setTitlebarText("Favorite Sports");
                    LeaguesAdapter la = onGetLeaguesAdapter(false, false);
                    la.setListView(listView);
                    mAdapter = la;
                    break;

                // Favorites has two modes, set by the "configure" extra. Normal mode shows the
                // title and trash icon, or in first run applies all listed favorites at once.
                // Removal mode shows a contextual header and a delete button.
                case TYPE_FAVORITES: {
                    boolean bConfigure = getIntent().getBooleanExtra("configure", false);
                    FavoritesAdapter fa = new FavoritesAdapter(this, bConfigure, false, true);
                    fa.setListView(listView);
                    mAdapter = fa;

                    if (!bConfigure) {
                        // In normal mode the bottom bar is made visible but with zero height, so
                        // it takes up no space.
                        findViewById(R.id.bottom_bar_layout).getLayoutParams().height = 0;
                        findViewById(R.id.bottom_bar_layout).setVisibility(View.VISIBLE);

                        if (!bInitial) {
                            setTitlebarText("My Teams");
                            ImageView iv = (ImageView) findViewById(R.id.ab_trash);
                            iv.setVisibility(View.VISIBLE);
                            // The trash icon opens a second favorites screen in configure mode for
                            // removals. A long press only shows a "Remove" tip.
                            iv.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    try {
                                        Intent intent = new Intent(SettingsActivity.this, SettingsActivity.class);
                                        intent.putExtra("type", SettingsActivity.TYPE_FAVORITES);
                                        intent.putExtra("configure", true);
                                        intent.putExtra("omnitureData", omnitureData);
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        Diagnostics.e(TAG(), e);
                                    }
                                }
                            });
                            iv.setOnLongClickListener(new View.OnLongClickListener() {
                                public boolean onLongClick(View v) {
                                    QuickActionTip ap = new QuickActionTip(v, "Remove");
                                    ap.show();
                                    return true;
                                }
                            });
                        }
                        else if (fa.getCount() > 0){
                            String itemsId = "";
                            for (int ix = 0; ix < fa.getCount(); ix++) {
                                if (fa.getItem(ix) instanceof ScCode) {
                                    ScCode code = (ScCode) fa.getItem(ix);
                                    if (!TextUtils.isEmpty(code.getPropertyValue("favid"))) {
                                        if (!TextUtils.isEmpty(itemsId))
                                            itemsId = itemsId + "," + code.getPropertyValue("favid");
                                        else
                                            itemsId = code.getPropertyValue("favid");
                                    }
                                }
                            }

                            if (itemsId.length() > 0)
                                applyFavorites(itemsId);
                        }
                    } else {
                        findViewById(R.id.bottom_bar_layout).setVisibility(View.VISIBLE);

                        View v = findViewById(R.id.contextual_header);
                        if (v != null) {
                            // View elevation exists only from API 21, hence the version check.
                            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                                v.setElevation(Utils.getDIP(4));
                            TextView tv = (TextView) v.findViewById(R.id.contextual_title);
                            tv.setTypeface(Configuration.getProximaNovaBoldFont());
                            // The contextual header starts at "0 selected", and its done button
                            // closes the screen without deleting anything.
                            tv.setText("0 selected");
                            v.setVisibility(View.VISIBLE);
                            v = v.findViewById(R.id.contextual_done);
                            v.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    finish();
                                }
                            });
                        }

                        // Delete starts disabled. When pressed, it removes every item whose delete
                        // property is "true" from the saved favorites, refreshes the push tags
                        // when push is supported, and finishes unless an exception is thrown.
                        findViewById(R.id.delete_btn).setEnabled(false);
                        findViewById(R.id.delete_btn).setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                try {
                                    if (mAdapter != null) {
                                        for (int ix = 0; ix < mAdapter.getCount(); ix++) {
                                            ScCode code = (ScCode) mAdapter.getItem(ix);
                                            if (code != null) {
                                                if (code.getPropertyValue("delete").equals("true")) {
                                                    String favid = code.getPropertyValue("favid");
                                                    Preferences.removeScheduleFavoriteItem(SettingsActivity.this, favid, omnitureData);
                                                }
                                            }
                                        }

                                        if (Configuration.supportsC2DM(SettingsActivity.this)) {
                                            Preferences.updateUrbanAirshipTags(SettingsActivity.this);
                                        }
                                    }
                                    finish();
                                } catch (Exception e) {
                                    Diagnostics.e(TAG(), e);
                                }
                            }
                        });
                    }
                    break;
                }
                // Browse leagues. The title depends on the alerts extra and the search hint on the
                // scope. First run swaps the title bar for a contextual header with its own search
                // and done buttons; other launches show the action bar search icon.
                case TYPE_BROWSELEAGUES:
                    if (getIntent().getBooleanExtra("alerts", false))
                        setTitlebarText("Add Notifications");
                    else
                        setTitlebarText("Add Teams");
                    if (mScope == null)
                        setSearchHint("Search all leagues");
                    else
                        setSearchHint("Search");
                    if (bInitial) {
                        View view = findViewById(R.id.contextual_header);
                        if (view != null) {
                            view.setVisibility(View.VISIBLE);
                            findViewById(R.id.titlebar_layout).setVisibility(View.INVISIBLE);
                        }

                        TextView tv = (TextView) findViewById(R.id.contextual_title);
                        if (tv != null) {
                            tv.setTypeface(Configuration.getProximaNovaBoldFont());
                            tv.setText("Add Teams");
                        }

                        view = findViewById(R.id.contextual_search);
                        if (view != null) {
                            view.setVisibility(View.VISIBLE);
                            view.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    try {
                                        showSearch();
                                    } catch (Exception e) {
                                        Diagnostics.e(TAG(), e);
                                    }
                                }
                            });
                        }

                        view = findViewById(R.id.contextual_done);
                        if (view != null) {
                            view.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    try {
                                        if (!bInitial && Preferences.getScheduleFavorites(v.getContext()).length() != 0) {
                                            Intent intent = new Intent(SettingsActivity.this, SettingsActivity.class);
                                            intent.putExtra("initial-launch", true);
                                            intent.putExtra("type", SettingsActivity.TYPE_FAVORITES);
                                            intent.putExtra("omnitureData", omnitureData);
                                            startActivity(intent);
                                        }
                                        finish();
                                    } catch (Exception e) {
                                        Diagnostics.e(TAG(), e);
                                    }
                                }
                            });
                        }
                    } else {
                        findViewById(R.id.ab_search).setVisibility(View.VISIBLE);
                    }

                    // Passes browse as true and alerts as false. The alerts extra reaches the
                    // teams screen through the click handler instead.
                    LeaguesAdapter lbrows = onGetLeaguesAdapter(true, false);
                    lbrows.setListView(listView);
                    mAdapter = lbrows;
                    break;

                case TYPE_BROWSETEAMS:
                    // The caller asked for an OK result, so it is set up front and is returned
                    // however this screen closes, unless something later replaces it.
                    if (getIntent().getBooleanExtra("need_update_teams_list", false)) {
                        setResult(Activity.RESULT_OK);
                    }
                    String league = getIntent().getStringExtra("league");
                    boolean bAlerts = getIntent().getBooleanExtra("alerts", false);

                    // The search hint needs the league in the codes cache. When the league is
                    // missing, no hint is set, but the list is still built.
                    ScCode league_code = CodesCache.getInstance().getCodeForLeague(league);
                    if (league_code != null) {
                        // high school football is searched by school, city or ZIP
                        if (Constants.leagueFromCode(league) == 33) {
                            setSearchHint("School, City, or ZIP");
                            // Initial search text: the saved high school search, otherwise the
                            // saved TV postal code, otherwise the location detection below.
                            String zip = Preferences.getSimplePref("hsfb-search", Preferences.getSimplePref(PREF_TV_POSTAL_CODE, null));
                            if (zip != null)
                                setSearchText(zip);
                            else {
                                // The detected code is always saved as the TV postal code. It
                                // fills the search box only if the box is still empty when
                                // detection finishes, so text typed in the meantime is kept.
                                Runnable zipDetector = new DetectZipCode() {
                                    @Override
                                    public void onComplete(String zip) {
                                        Preferences.setSimplePref(PREF_TV_POSTAL_CODE, zip);
                                        String szSearch = getSearchText();
                                        if (szSearch != null && szSearch.length() == 0)
                                            setSearchText(zip);
                                    }
                                };
                                // Without the permission, the detector is parked until
                                // onRequestPermissionsResult. That result is delivered later on
                                // the main thread, so assigning the detector just after the
                                // request is still in time.
                                if (!PermissionUtils.hasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                                    ActivityCompat.requestPermissions(this,
                                            new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_CODE_LOCATION);
                                    onPermissionGrantedRunnable = zipDetector;
                                }
                                else {
                                    RunnableManager.getInstance().pushRequest(zipDetector);
                                }
                            }
                            showSearch();
                        } else {
                            setSearchHint("Search " + (league_code.getName()));
                        }
                    }

                    findViewById(R.id.ab_search).setVisibility(View.VISIBLE);

                    ScCode code = CodesCache.getInstance().getCodeForLeague(league);
                    if (code != null)
                        setTitlebarText(code.getName());

                    // High school football gets TeamsHighScoolAdapter, which takes no alerts flag.
                    TeamsAdapter al;
                    if (Constants.leagueFromCode(league) == 33)
                        al = new TeamsHighScoolAdapter(this, league, omnitureData);
                    else
                        al = new TeamsAdapter(this, league, bAlerts, omnitureData);

                    al.setListview(listView);
                    mAdapter = al;
                    break;

                case TYPE_SELECTNCAALEAGUE:
                    setTitlebarText("Conferences");
                    SelectConferenceAdapter sc = new SelectConferenceAdapter(this);
                    sc.setListView(listView);
                    mAdapter = sc;
                    break;

                // Provider search by location. Detection, or a permission request, starts even
                // when a postal code is already saved. The list is built from the saved code,
                // which may be null.
                case TYPE_TVPROVIDER_SEARCH_RESULT_USE_LOCATION:
                    setTitlebarText("TV Provider");
                    String zip = Preferences.getSimplePref(PREF_TV_POSTAL_CODE, null);
                    Runnable zipDetector = new DetectZipCode() {
                        @Override
                        public void onComplete(String zip) {
                            Preferences.setSimplePref(PREF_TV_POSTAL_CODE, zip);
                            String szSearch = getSearchText();
                            if (szSearch != null && szSearch.length() == 0)
                                setSearchText(zip);
                        }
                    };
                    if (!PermissionUtils.hasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_CODE_LOCATION);
                        onPermissionGrantedRunnable = zipDetector;
                    }
                    else {
                        RunnableManager.getInstance().pushRequest(zipDetector);
                    }
                    findViewById(R.id.ab_search).setVisibility(View.VISIBLE);
                    setSearchHint("ZIP or postal code");
                    if (zip != null)
                        setSearchText(zip);
                    TvProvidersAdapter tlvl = new TvProvidersAdapter(this, zip);
                    tlvl.setListView(listView);
                    mAdapter = tlvl;
                    showSearch();
                    break;

                // Manual provider search. It is the same as the location variant but never starts
                // detection.
                case TYPE_TVPROVIDER_SEARCH_RESULT:
                    setTitlebarText("TV Provider");
                    zip = Preferences.getSimplePref(PREF_TV_POSTAL_CODE, null);
                    findViewById(R.id.ab_search).setVisibility(View.VISIBLE);
                    setSearchHint("ZIP or postal code");
                    if (zip != null)
                        setSearchText(zip);
                    tlvl = new TvProvidersAdapter(this, zip);
                    tlvl.setListView(listView);
                    mAdapter = tlvl;
                    showSearch();
                    break;

                // TV listings. With no saved postal code, two buttons offer location or manual
                // entry, and each opens a provider search screen for result. With a saved code,
                // the provider list for that code opens directly with search shown.
                case TYPE_TVLISTINGS:
                    setTitlebarText("Select a Provider");
                    zip = Preferences.getSimplePref(PREF_TV_POSTAL_CODE, null);
                    if (zip == null) {
                        findViewById(R.id.select_provider_buttons_layout).setVisibility(View.VISIBLE);
                        View use_current_location = findViewById(R.id.use_current_location);
                        use_current_location.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(SettingsActivity.this, SettingsActivity.class);
                                intent.putExtra(EXTRA_TYPE, TYPE_TVPROVIDER_SEARCH_RESULT_USE_LOCATION);
                                startActivityForResult(intent, REQUEST_CODE_SELECT_TVPROVIDER);
                            }
                        });
                        View enter_zip_code = findViewById(R.id.enter_zip_code);
                        enter_zip_code.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(SettingsActivity.this, SettingsActivity.class);
                                intent.putExtra(EXTRA_TYPE, TYPE_TVPROVIDER_SEARCH_RESULT);
                                startActivityForResult(intent, REQUEST_CODE_SELECT_TVPROVIDER);
                            }
                        });
                        firstTVProviderScreen = true;
                    } else {
                        if (!firstTVProviderScreen) {
                            findViewById(R.id.ab_search).setVisibility(View.VISIBLE);
                            setSearchHint("ZIP or postal code");
                            setSearchText(zip);
                            TvProvidersAdapter tvl = new TvProvidersAdapter(this, zip);
                            tvl.setListView(listView);
                            mAdapter = tvl;
                            showSearch();
                        }
                    }
                    break;

                // Conference list for the league extra. That league must be present in the codes
                // cache for the title to be set.
                case TYPE_CONFERENCES:
                    league = getIntent().getStringExtra("league");
                    omnitureData = OmnitureData.newInstance("settings ncaa conferences", league);
                    omnitureData.trackState();

                    setTitlebarText(CodesCache.getInstance().getCodeForLeague(league).getName());
                    ConferencesAdapter co = new ConferencesAdapter(this, league);
                    co.setListView(listView);
                    mAdapter = co;
                    break;

                case TYPE_DEBUG:
                    setTitlebarText("Debug Options");
                    mAdapter = new SettingsDebugAdapter(this);
                    mAdapter.setListView(listView);
                    break;

                // An unknown type builds nothing and leaves mAdapter null.
                default:
                    break;
            }

            Utils.updateListViewTheme(listView, false, false);
            ThemeHelper.setCardBackgroundColor(listView);
        } else {
            // A SettingsAdapter refreshes with true and a FavoritesAdapter with false; other
            // adapters are left as they are.
            if (mAdapter instanceof SettingsAdapter) {
                mAdapter.updateAvailableItems(true);
                mAdapter.notifyDataSetChanged();
            }
            else if (mAdapter instanceof FavoritesAdapter) {
                mAdapter.updateAvailableItems(false);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The adapter is released and cleared before the base teardown, so later callbacks that check
     * for null skip adapter work.
     */
    @Override
    public void onDestroy() {
        if (mAdapter != null) {
            mAdapter.onDestroy();
            mAdapter = null;
        }

        super.onDestroy();
    }


    /**
     * A league code shows its featured league image, loaded through the image cache from its
     * path-and property. Without a league code, the settings icon is shown.
     */
    @Override
    protected void onSetLeagueIcon(ImageView iv) {
        if (mCode != null)
            ImageLoader.displayCachedImage(new FeaturedLeagueCallback(mCode.getPropertyValue("path-and"), iv), iv);
        else
            iv.setImageResource(R.drawable.ic_ab_settings);
    }

    /**
     * Also hides the soft keyboard. The base result is passed through, and onBackKeyPressed uses
     * it to decide whether back was consumed.
     */
    @Override
    public boolean hideSearch() {
        boolean val = super.hideSearch();

        hideSoftInput();

        return val;
    }

    /**
     * True only on the two TV provider search screens, when the provider cache is missing or empty
     * and no postal code is saved. For example, a location search that has produced neither
     * providers nor a ZIP returns true. Callers then close the screen instead of only leaving
     * search.
     */
    private boolean checkToFinish() {
        boolean handled = false;

        if (nSettingsType == TYPE_TVPROVIDER_SEARCH_RESULT || nSettingsType == TYPE_TVPROVIDER_SEARCH_RESULT_USE_LOCATION) {
            TvProviderCache tvcache = TvProviderCache.getInstance();
            if (tvcache == null || tvcache.size() <= 0) {
                String savedZip = Preferences.getSimplePref(PREF_TV_POSTAL_CODE, null);
                if (savedZip == null || savedZip.length() <= 0)
                    handled = true;
            }
        }
        return handled;
    }

    // BaseActivity
    @Override
    protected void setReceiverFilters(IntentFilter filter) {
        // The clear-all action is registered only in first-run mode, so only first-run screens
        // close on that broadcast.
        if (bInitial) {
            filter.addAction("com.handmark.sportcaster.CLEAR_ALL_ACTIVITIES");
        }

        filter.addAction(ACTION_TEAMLIST_UPDATED);
        filter.addAction("com.handmark.sportcaster.CYDEVIA_SIGNED_IN");
        filter.addAction("com.handmark.sportcaster.CYDEVIA_SIGNED_OUT");
        filter.addAction("actionAlertsUpdated");
        filter.addAction("com.handmark.sportcaster.TWITTER_SIGNED_OUT");
    }

    @Override
    protected void onBroadcastReceived(Context context, Intent intent) {
        // A null intent is logged and ignored.
        if (intent == null) {
            Diagnostics.e(TAG(), "onBroadcastReceived, intent == null");
            return;
        }

        String action = intent.getAction();
        switch(action) {
            case "com.handmark.sportcaster.CLEAR_ALL_ACTIVITIES": {
                finish();
                break;
            }
            case ACTION_TEAMLIST_UPDATED: {
                String lUpdated = intent.getStringExtra("league");
                if (lUpdated == null) {
                    Diagnostics.e(TAG(), "ACTION_TEAMLIST_UPDATED, no league specified");
                    return;
                }

                // Compared case-insensitively, so an update for "Abc" refreshes a screen opened
                // with league "abc". A screen with no league extra never matches.
                lUpdated = lUpdated.toLowerCase();
                String league = getIntent().getStringExtra("league");

                Diagnostics.e(TAG(), "lUpdated=" + lUpdated);
                Diagnostics.e(TAG(), "league=" + league);

                if (mAdapter != null) {
                    if (league != null && league.toLowerCase().equals(lUpdated)) {
                        mAdapter.updateAvailableItems(true);
                        mAdapter.notifyDataSetChanged();
                    }
                }
                break;
            }
            case "com.handmark.sportcaster.CYDEVIA_SIGNED_IN":
            case "com.handmark.sportcaster.CYDEVIA_SIGNED_OUT":
            case "actionAlertsUpdated":
            case "com.handmark.sportcaster.TWITTER_SIGNED_OUT": {
                // Teams lists are left out of these account and alert refreshes; every other
                // adapter is rebuilt fully.
                if (mAdapter != null && !(mAdapter instanceof TeamsAdapter)) {
                    mAdapter.updateAvailableItems(true);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            }
        }
    }

    /**
     * Any OK result that carries data is read for a ringtone URI, whatever the request code. A
     * picked URI turns notification sounds on and stores the URI; no URI turns sounds off.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
                if (uri != null) {
                    Preferences.setSimplePref("notif-sounds", true);
                    Preferences.setRingtone(this, uri.toString());
                } else {
                    Preferences.setSimplePref("notif-sounds", false);
                }
            }
            // Skipped while finishing. The list is redrawn. A provider selection passes RESULT_OK
            // up and closes this screen, and a provider sign-in shows the success dialog.
            if (!isFinishing()) {
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                if (requestCode == REQUEST_CODE_SELECT_TVPROVIDER) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
                if (requestCode == REQUEST_CODE_SIGNINT_CBSSNPROVIDER) {
                    AdobePassHelper.showSignInSuccessfulDialog(this);
                }
            }
        }
    }

    /**
     * The search text goes straight to the adapter's filter. It is ignored before setup and after
     * destroy.
     */
    @Override
    public void onSearchFilterChanged(String szFilter) {
        if (mAdapter != null) {
            mAdapter.setFilter(szFilter);
        }
    }

    @Override
    protected boolean onBackKeyPressed() {
        // The login flow applies favorites on every back press, before deciding whether back only
        // closes search.
        if (bFromlogin)
            applyFavorites();

        // Back goes to the base class when hideSearch returns false or checkToFinish says to
        // close. Otherwise the press only closed search and is consumed. checkToFinish runs only
        // after hideSearch returned true.
        if (hideSearch() == false || checkToFinish()) {
            return super.onBackKeyPressed();
        }
        return true;
    }

    /**
     * The search key opens search only on screens that show the search icon; otherwise it reports
     * the key as unhandled.
     */
    @Override
    public boolean onSearchKeyPressed() {
        View v = findViewById(R.id.ab_search);
        if (v == null || v.getVisibility() != View.VISIBLE)
            return false;

        showSearch();
        return true;
    }

    /**
     * After the base class clears the search, the list scrolls back to its first row.
     */
    @Override
    protected void onClearSearch() {
        super.onClearSearch();

        ListView lv = (ListView) findViewById(R.id.listview);
        if (lv != null)
            lv.setSelection(0);
    }

    private void applyFavorites() {
        applyFavorites(null);
    }

    /**
     * Picks the ids. It uses the given comma list, or when that is empty, the login adapter's
     * pending ids in the login flow on a favorites screen, or else the saved favorites. A
     * non-empty list gets default notification settings per team, is sent to the profile when a
     * login-flow user is signed in and favorites are saved, and refreshes push tags when push is
     * supported.
     */
    private void applyFavorites(@Nullable String items) {
        String favitems;

        if (TextUtils.isEmpty(items)) {
            if (bFromlogin && mAdapter instanceof FavoritesAdapter)
                favitems = ((FavoritesAdapter) mAdapter).getLoginItemids();
            else
                favitems = Preferences.getScheduleFavorites(SportcasterApp.getAppContext());
        }
        else {
            favitems = items;
        }

        String[] faves = null;
        // An empty string yields no array, so nothing is applied; "12,40" splits into two ids.
        if (favitems.length() > 0)
            faves = favitems.split(",");

        if (faves != null && faves.length > 0) {
            NotificationsHelper.setNotificationDefaultsForTeams(this, faves, bFromlogin, omnitureData);
            String favs = Preferences.getScheduleFavorites(this);
            if (bFromlogin && FantasyHelper.isLoggedIn() && favs.length() > 0)
                RunnableManager.getInstance().pushRequest(new ProfilePreferences(null, favs));
            if (Configuration.supportsC2DM(this))
                Preferences.updateUrbanAirshipTags(this);
        }
    }

    /**
     * Light or dark choice, preselected with the current theme. The listener is attached only
     * after the preselection, so check() does not save a theme by itself. A pick stores the theme,
     * refreshes the widgets and this list's colors, broadcasts the change and closes the dialog.
     */
    private void showThemeDialog() {
        try {
            omnitureData = OmnitureData.newInstance("settings theme", null);
            omnitureData.trackState();

            View view = LayoutInflater.from(this).inflate(R.layout.theme_dialog, null);
            final Dialog winDialog = new Dialog(this, R.style.MyDialogTheme);

            ThemeHelper.setCardBackgroundColor(view.findViewById(R.id.root_view));

            TextView tv = (TextView) view.findViewById(R.id.title);
            ThemeHelper.setPrimaryTextColor(tv);
            tv.setTypeface(Configuration.getProximaNovaRegFont());

            tv = (TextView) view.findViewById(R.id.dark_btn);
            ThemeHelper.setPrimaryTextColor(tv);
            tv.setTypeface(Configuration.getProximaNovaRegFont());

            tv = (TextView) view.findViewById(R.id.light_btn);
            ThemeHelper.setPrimaryTextColor(tv);
            tv.setTypeface(Configuration.getProximaNovaRegFont());

            winDialog.setContentView(view);
            winDialog.show();

            if (ThemeHelper.isDarkTheme())
                ((RadioGroup) view.findViewById(R.id.radio_group)).check(R.id.dark_btn);
            else
                ((RadioGroup) view.findViewById(R.id.radio_group)).check(R.id.light_btn);

            ((RadioGroup) view.findViewById(R.id.radio_group)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // 1 = dark, 2 = light
                    if (checkedId == R.id.dark_btn)
                        Preferences.setApplicationTheme(SettingsActivity.this, 1);
                    else
                        Preferences.setApplicationTheme(SettingsActivity.this, 2);
                    WidgetDataCache.getInstance().updateAllWidgets(false);

                    Utils.updateListViewTheme((ListView) findViewById(R.id.listview), false, false);
                    ThemeHelper.setCardBackgroundColor(findViewById(R.id.listview));
                    sendBroadcast(new Intent("com.handmark.sportcaster.THEME_CHANGED"));
                    winDialog.dismiss();
                }
            });
        } catch (Exception e) {
            Diagnostics.e(TAG(), e);
        }
    }

    /**
     * Round picker for the preference named by pref. A stored value from "1" to "6" preselects a
     * button, and any other value leaves none checked. Since the listener is attached after the
     * preselection, it does not rewrite the stored value.
     */
    private void showRoundDialog(final String pref) {
        try {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_round, null);
            final Dialog winDialog = new Dialog(this, R.style.MyDialogTheme);

            ThemeHelper.setCardBackgroundColor(view.findViewById(R.id.root_view));

            TextView tv = (TextView) view.findViewById(R.id.title);
            ThemeHelper.setPrimaryTextColor(tv);
            tv.setTypeface(Configuration.getProximaNovaRegFont());

            winDialog.setContentView(view);
            winDialog.show();

            String value = Preferences.getSimplePref(pref, "");
            RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radio_group);
            switch (value) {
                case "1":
                    radioGroup.check(R.id.round1);
                    break;
                case "2":
                    radioGroup.check(R.id.round2);
                    break;
                case "3":
                    radioGroup.check(R.id.round3);
                    break;
                case "4":
                    radioGroup.check(R.id.round4);
                    break;
                case "5":
                    radioGroup.check(R.id.round5);
                    break;
                case "6":
                    radioGroup.check(R.id.round6);
                    break;
            }

            // A pick stores the round number as text, redraws the list, sends the debug broadcast
            // and closes the dialog.
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    String round = null;
                    // An id outside the six buttons leaves round null, and null is stored as it
                    // is.
                    switch(checkedId) {
                        case R.id.round1:
                            round = "1";
                            break;
                        case R.id.round2:
                            round = "2";
                            break;
                        case R.id.round3:
                            round = "3";
                            break;
                        case R.id.round4:
                            round = "4";
                            break;
                        case R.id.round5:
                            round = "5";
                            break;
                        case R.id.round6:
                            round = "6";
                            break;
                    }

                    Preferences.setSimplePref(pref, round);

                    if (mAdapter != null)
                        mAdapter.notifyDataSetChanged();
                    sendBroadcast(new Intent("com.handmark.sportcaster.CYDEVIA_DEBUG"));
                    winDialog.dismiss();
                }
            });
        }
        catch (Exception e) {
            Diagnostics.e(TAG(), e);
        }
    }

    /**
     * Reuses the theme dialog layout with relabeled buttons: the first button means abbreviated
     * and the second means full. The preselection comes before the listener so it does not fire. A
     * pick stores the layout, refreshes the widgets, redraws the list and sends the theme-change
     * broadcast.
     */
    private void showScoresLayoutDialog() {
        try {
            omnitureData = OmnitureData.newInstance("settings scores layout", null);
            omnitureData.trackState();

            View view = LayoutInflater.from(this).inflate(R.layout.theme_dialog, null);
            final Dialog winDialog = new Dialog(this, R.style.MyDialogTheme);

            ThemeHelper.setCardBackgroundColor(view.findViewById(R.id.root_view));

            TextView tv = (TextView) view.findViewById(R.id.title);
            ThemeHelper.setPrimaryTextColor(tv);
            tv.setTypeface(Configuration.getProximaNovaRegFont());
            tv.setText("Scores Layout");

            tv = (TextView) view.findViewById(R.id.dark_btn);
            ThemeHelper.setPrimaryTextColor(tv);
            tv.setTypeface(Configuration.getProximaNovaRegFont());
            tv.setText("Abbreviated");

            tv = (TextView) view.findViewById(R.id.light_btn);
            ThemeHelper.setPrimaryTextColor(tv);
            tv.setTypeface(Configuration.getProximaNovaRegFont());
            tv.setText("Full");

            winDialog.setContentView(view);
            winDialog.show();

            // 1 = abbreviated, 2 = full
            if (Preferences.getScoresLayoutTheme(this) == 1)
                ((RadioGroup) view.findViewById(R.id.radio_group)).check(R.id.dark_btn);
            else
                ((RadioGroup) view.findViewById(R.id.radio_group)).check(R.id.light_btn);

            ((RadioGroup) view.findViewById(R.id.radio_group)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (checkedId == R.id.dark_btn)
                        Preferences.setScoresLayoutTheme(SettingsActivity.this, 1);
                    else
                        Preferences.setScoresLayoutTheme(SettingsActivity.this, 2);
                    WidgetDataCache.getInstance().updateAllWidgets(false);

                    if (mAdapter != null)
                        mAdapter.notifyDataSetChanged();
                    sendBroadcast(new Intent("com.handmark.sportcaster.THEME_CHANGED"));
                    winDialog.dismiss();
                }
            });
        } catch (Exception e) {
            Diagnostics.e(TAG(), e);
        }
    }

    /**
     * Confirms sign-out. Yes removes the first account held by the kernel's account manager,
     * redraws the list, sends the sign-out broadcast that this activity also listens for, and
     * tracks the action when analytics is set. With no accounts, Yes does nothing and the dialog
     * stays open.
     */
    private void showDialogSignOut() {
        try {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_sign_out, null);
            final Dialog winDialog = new Dialog(this, R.style.MyDialogTheme);

            ThemeHelper.setCardBackgroundColor(view.findViewById(R.id.root_view));

            TextView tv = (TextView) view.findViewById(R.id.text);
            ThemeHelper.setPrimaryTextColor(tv);
            tv.setTypeface(Configuration.getProximaNovaRegFont());

            tv = (TextView) view.findViewById(R.id.cancel);
            tv.setTypeface(Configuration.getProximaNovaBoldFont());
            ThemeHelper.setAccentTextColor(tv);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    winDialog.dismiss();
                }
            });

            tv = (TextView) view.findViewById(R.id.ok);
            tv.setTypeface(Configuration.getProximaNovaBoldFont());
            ThemeHelper.setAccentTextColor(tv);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SportCaster.getKernel().accountManager.size() == 0)
                        return;

                    Account account = SportCaster.getKernel().accountManager.get(0);
                    SportCaster.getKernel().accountManager.remove(account);

                    if (mAdapter != null)
                        mAdapter.notifyDataSetChanged();
                    sendBroadcast(new Intent("com.handmark.sportcaster.TWITTER_SIGNED_OUT"));
                    if (omnitureData != null)
                        omnitureData.trackAction("trackLoginTwitter");
                    winDialog.dismiss();
                }
            });

            winDialog.setContentView(view);
            winDialog.show();

        } catch (Exception e) {
            Diagnostics.e(TAG(), e);
        }
    }

    /**
     * Overridable hook through which a subclass can supply its own leagues adapter. The screen's
     * scope is passed along.
     */
    protected LeaguesAdapter onGetLeaguesAdapter(boolean bBrowse, boolean bAlerts) {
        return new LeaguesAdapter(this, bBrowse, bAlerts, mScope);
    }

}
