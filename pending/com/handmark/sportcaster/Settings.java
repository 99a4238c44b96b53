/*
 * Backs one settings activity that becomes one of many screens, picked by the integer "type"
 * extra: the main menu, league and conference ordering, team browsing and favorites, notification
 * summaries, alert toggles, tracked events and TV provider lookup. onCreateBefore copies launch
 * extras into fields and wires the shared list click handler. onResume builds the matching adapter
 * into mAdapter the first time it runs and only refreshes some adapter kinds on later resumes. A
 * row click launches another Settings instance with a new type, opens a dialog, or falls through
 * to the adapter's handleClick, which reads and writes Preferences and often broadcasts a change
 * action. The adapters are inner classes that share the activity's mScope, omnitureData and flags,
 * and some nest or extend each other.
 */
package com.handmark.sportcaster;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cydevia.fantasy.FantasyHelper;
import com.cydevia.fantasy.ProfilePreferences;
import com.handmark.app.SportcasterApp;
import com.handmark.data.CodesCache;
import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.EventsCache;
import com.handmark.data.ImageLoader;
import com.handmark.data.MyEventsCache;
import com.handmark.data.MyTeamsCache;
import com.handmark.data.ParsedContentListener;
import com.handmark.data.RunnableManager;
import com.handmark.data.ScCode;
import com.handmark.data.TvGamesCache;
import com.handmark.data.TvGuideCache;
import com.handmark.data.TvProviderCache;
import com.handmark.data.WidgetDataCache;
import com.handmark.data.sports.SportsEvent;
import com.handmark.data.sports.SportsObject;
import com.handmark.data.sports.Team;
import com.handmark.debug.Diagnostics;
import com.cydevia.quickaction.QuickActionPopover;
import com.cydevia.quickaction.QuickActionTip;
import com.cydevia.quickaction.ThemedActionItem;
import com.handmark.server.AreYouWatchingThisProviders;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.PufiScoresRequest;
import com.handmark.server.PufiTeamListRequest;
import com.handmark.server.ServerBase;
import com.handmark.sportcaster.adapters.AbsBaseAdapter;
import com.handmark.sportcaster.adapters.AbsLeaguesAdapter;
import com.handmark.sportcaster.adapters.AbsTeamsAdapter;
import com.handmark.sportcaster.adapters.SettingsDebugAdapter;
import com.handmark.sportcaster.fragments.AdobeSupportedProviders;
import com.handmark.tweetcaster.NewAccountActivity;
import com.handmark.tweetcaster.data.Account;
import com.handmark.tweetcaster.data.Kernel;
import com.handmark.utils.AdobePassHelper;
import com.handmark.utils.DetectZipCode;
import com.handmark.utils.FeaturedLeagueCallback;
import com.handmark.utils.ListTipItem;
import com.handmark.utils.NotificationsHelper;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.Preferences;
import com.handmark.utils.SectionHeader;
import com.handmark.utils.TeamHelper;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.handmark.view.animation.AnimationUtils;
import com.handmark.widget.ReorderableListView;
import com.urbanairship.UAirship;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import com.cydevia.sportcaster.SupportStoragePermission;

/**
 * One activity class serves every settings screen; the screen is fixed per instance by the type
 * extra, so moving to a sub-screen always means starting a new Settings activity with a different
 * type rather than swapping adapters in place. It also implements SupportStoragePermission, whose
 * only hook here is the one-shot runnable run on the next permission result.
 */
public class Settings extends BaseActivity implements SupportStoragePermission
{
	/**
	 * Values of the "type" extra. onResume switches on them to choose the title and adapter, and
	 * TYPE_SETTINGS is the default whenever the extra is missing. A value with no case leaves
	 * mAdapter null, so the list stays empty and search input has no effect.
	 */
	public static final int	TYPE_SETTINGS = 0;
	public static final int	TYPE_LEAGUES = 1;
	public static final int	TYPE_FAVORITES = 2;
	public static final int	TYPE_BROWSELEAGUES = 4;
	public static final int	TYPE_BROWSETEAMS = 5;
	public static final int TYPE_NOTIFICATIONS = 6;
	public static final int TYPE_OTHERTEAMS = 7;
	public static final int TYPE_SELECTNCAALEAGUE = 8;
	public static final int TYPE_CONFERENCES = 9;
	public static final int TYPE_ALERTSETTINGS = 10;
	public static final int TYPE_TVLISTINGS = 11;
	public static final int TYPE_EDITEVENTS = 12;
	public static final int TYPE_LEAGUEALERTS = 13;
	public static final int TYPE_LEAGUEBREAKINGALERTS = 14;
	public static final int TYPE_TVPROVIDER_SEARCH_RESULT = 15;
	public static final int TYPE_TVPROVIDER_SEARCH_RESULT_USE_LOCATION = 16;
	public static final int TYPE_DEBUG = 99;

	/**
	 * Key of the screen-type extra; some launch sites use the literal "type" instead, which is the
	 * same key.
	 */
	public static final String EXTRA_TYPE = "type";
	/**
	 * Broadcast action names used by screens to tell each other about changes. This class listens
	 * for ACTION_TEAMLIST_UPDATED, FavoritesAdapter listens for ACTION_MYTEAMS_CHANGED, and the
	 * drag-reorder handlers send ACTION_LEAGUES_CHANGED and ACTION_CONFERENCES_CHANGED.
	 */
	public static final String ACTION_MYTEAMS_REFRESH = "com.handmark.sportcaster.MYTEAMS_REFRESH";
	public static final String ACTION_MYTEAMS_CHANGED = "com.handmark.sportcaster.MYTEAMS_CHANGED";
	public static final String ACTION_TEAMLIST_UPDATED = "com.handmark.sportcaster.TEAMLIST_UPDATED";
	public static final String ACTION_WATCHLIST_CHANGED = "com.handmark.sportcaster.WATCHLIST_CHANGED";
	public static final String ACTION_LEAGUES_CHANGED = "com.handmark.sportcaster.LEAGUES_CHANGED";
	public static final String ACTION_CONFERENCES_CHANGED = "com.handmark.sportcaster.CONFERENCES_CHANGED";
	public static final String ACTION_CONFIGURE_WATCHLIST = "com.handmark.sportcaster.CONFIGURE_WATCHLIST";
	/**
	 * Same string as the literal that SettingsAdapter broadcasts when notif-enabled flips and that
	 * FavoritesAdapter registers for; those sites use the literal rather than this constant.
	 */
	private static final String ACTION_NOTIFICATIONS_CHANGED = "actionNotificationsChanged";

	/**
	 * Preference keys for the chosen TV provider, all written together by
	 * TvProvidersAdapter.setSelectedProviderInfo. PREF_TV_POSTAL_CODE is written by the provider
	 * search filter and by location-based ZIP detection, and whether it is set decides which
	 * layout the TV listings screen shows.
	 */
	static public final  String PREF_TV_PROVIDER_ID = "tv-provider-id";
	static public final  String PREF_TV_PROVIDER_NAME = "tv-provider-name";
	static public final  String PREF_TV_PROVIDER_SHORT_NAME = "tv-provider-name2";   // short name
	static public final  String PREF_TV_PROVIDER_CITY = "tv-provider-community";
	static public final  String PREF_TV_PROVIDER_MSO = "tv-provider-mso";
	static public final  String PREF_TV_POSTAL_CODE = "tv-listings-postalcode";

	/**
	 * Request codes. REQUEST_CODE_LOCATION goes to requestPermissions,
	 * REQUEST_CODE_SELECT_TVPROVIDER makes onActivityResult pass OK back and close, and
	 * REQUEST_CODE_SIGNINT_CBSSNPROVIDER makes it show the sign-in success dialog.
	 */
	static public final int REQUEST_CODE_LOCATION = 1000;
	static public final int REQUEST_CODE_SELECT_TVPROVIDER = 1005;
	static public final int REQUEST_CODE_SIGNINT_CBSSNPROVIDER = 1009;


	/**
	 * Launch flags copied from intent extras in onCreateBefore. bInitial marks the first-run flow,
	 * bFromfavs reveals the previous button, and bFromlogin makes favorites come from the
	 * "itemids" extra and be applied on finish or back.
	 */
	protected boolean bInitial = false;
	protected boolean bFromfavs = false;
	protected boolean bFromlogin = false;
	protected boolean bFromwelcome = false;




	/**
	 * Opens the ConfigureAlerts dialog for one team. Nothing happens, and the dismiss listener is
	 * never called, when the activity is null or Configuration.supportsC2DM is false, so callers
	 * must not rely on the listener firing.
	 */
	public static void promptForTeamAlerts(final android.support.v4.app.FragmentActivity activity, final DialogInterface.OnDismissListener listener, String league, String teamid, boolean bManageAlerts) {
		if (activity != null && Configuration.supportsC2DM(activity)) {
			ConfigureAlerts newFrag = new ConfigureAlerts();
			newFrag.setOnDismissListener(listener);
			Bundle args = new Bundle();
			args.putString("league", league);
			args.putString("teamid", teamid);
			args.putBoolean("manage-alerts", bManageAlerts);
			newFrag.setArguments(args);
			newFrag.show(activity.getSupportFragmentManager(), null);
		}
	}

	/**
	 * Same dialog for one event: the event id travels under the "teamid" key and "isevent" is set
	 * to 1 so the fragment can tell the two apart. When tracking data is given it is stamped with
	 * the event id before being parceled into the arguments.
	 */
	public static void promptForEventAlerts(final android.support.v4.app.FragmentActivity activity, final DialogInterface.OnDismissListener listener, String league, String eventid, boolean bManageAlerts, OmnitureData omnitureData) {
		if (activity != null && Configuration.supportsC2DM(activity)) {
			ConfigureAlerts newFrag = new ConfigureAlerts();
			newFrag.setOnDismissListener(listener);
			Bundle args = new Bundle();
			args.putString("league", league);
			args.putString("teamid", eventid);
			args.putInt("isevent", 1);
			args.putBoolean("manage-alerts", bManageAlerts);
			if (omnitureData != null) {
				omnitureData.setEventId(eventid);
				args.putParcelable("omnitureData", omnitureData);
			}
			newFrag.setArguments(args);
			newFrag.show(activity.getSupportFragmentManager(), null);
		}
	}

	/**
	 * Shows the alert dialog with a draft scope and no dismiss listener. Returns the shown
	 * fragment, or null when push is unsupported or the activity is null, so callers must check
	 * before attaching listeners.
	 */
	public static ConfigureAlerts promptForDraftAlerts(final android.support.v4.app.FragmentActivity activity, final String league, final String teamid, String scope)
	{
		ConfigureAlerts newFrag = null;
		if (activity != null && Configuration.supportsC2DM(activity)) {
			newFrag = new ConfigureAlerts();
			Bundle args = new Bundle();
			args.putString("league", league);
			args.putString("teamid", teamid);
			args.putString("scope", scope);
			newFrag.setArguments(args);
			newFrag.show(activity.getSupportFragmentManager(), null);
		}
		return newFrag;
	}

	/**
	 * Screen type resolved in onResume; checkToFinish reads it later to decide whether leaving
	 * search should close the screen.
	 */
	protected int nSettingsType;
	/**
	 * The single list adapter for this screen. It is created once in onResume, shared with the
	 * inner adapter classes, and destroyed and cleared in onDestroy.
	 */
	protected AbsBaseAdapter mAdapter;
	/**
	 * Scope from the "scope" extra. Null means ordinary favorites; "nfldraft" and "nbadraft"
	 * restrict leagues and teams and switch favorites to the draft lists.
	 */
	protected String mScope;

	/**
	 * Tracking data for the current screen. Click handlers replace it before launching a child
	 * screen, and the new value is then passed on under the "omnitureData" extra.
	 */
	protected OmnitureData omnitureData;

	@Override
	public OmnitureData getOmnitureData() {
		return omnitureData;
	}

	/**
	 * League code item passed in a nested "codeitem" bundle. It sets the title bar icon and is
	 * forwarded to the team browse screen opened from the leagues list.
	 */
	protected ScCode mCode;

	@Override
	protected String TAG() {return "Settings";}

	
	/**
	 * The layout id must be set before the base class creates the views, so it is set in the
	 * constructor.
	 */
	public Settings()
	{
		this.setActivityLayoutId( R.layout.settings );
	}

	@Override
	public void onCreateBefore( Bundle savedInstanceState )
	{
		// The code item is wrapped in its own Bundle under "codeitem", not put on the intent
		// directly, so it is read in two steps.
		Bundle b = getIntent().getBundleExtra("codeitem");
		if (b != null) {
			mCode = (ScCode) b.getParcelable("codeitem");
		}

		// All launch extras are copied into fields before the base class runs, so they already
		// hold their values during super.onCreateBefore.
		bInitial = this.getIntent().getBooleanExtra("initial-launch", false);
		bFromfavs = getIntent().getBooleanExtra("fromfavs", false);
		bFromlogin = getIntent().getBooleanExtra("fromlogin", false);
		bFromwelcome = getIntent().getBooleanExtra("fromwelcome", false);
		mScope = this.getIntent().getStringExtra("scope");


		omnitureData = getIntent().getParcelableExtra("omnitureData");

		super.onCreateBefore( savedInstanceState );
		
		// In the first-run flow the favorites and main settings screens show a dedicated header
		// and hide the normal title bar, which is kept INVISIBLE rather than GONE.
		if (bInitial) {
			int nType = getIntent().getIntExtra("type", TYPE_SETTINGS);
			if (nType == TYPE_FAVORITES || nType == TYPE_SETTINGS) {
				View header = findViewById(R.id.initial_header);
				if (header != null) {
					header.setVisibility(View.VISIBLE);
					View h = findViewById(R.id.titlebar_layout);
					if (h != null)
						h.setVisibility(View.INVISIBLE);
				}
			}

			// The previous button is shown only when reached from favorites; tapping it just
			// closes this screen.
			TextView layout = (TextView) findViewById(R.id.prev_btn);
			if (layout != null) {
				if (bFromfavs) {
					layout.setVisibility(View.VISIBLE);
				}
				layout.setTypeface(Configuration.getProximaNovaRegFont());
				layout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});

			}

			// The next button becomes "Finish". It fades out the undo bar if showing, and in the
			// login flow applies the chosen favorites before closing; outside the login flow it
			// does nothing more.
			layout = (TextView) findViewById(R.id.next_btn);
			if (layout != null) {
				layout.setText("Finish");
				layout.setTypeface(Configuration.getProximaNovaRegFont());
				layout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							Intent intent = null;

							// Hide the removal undo bar first so it does not linger during the
							// transition.
							View layout = findViewById(R.id.remove_item_layout);
							if (layout != null && layout.getVisibility() == View.VISIBLE) {
								AnimationUtils.quickFadeOut(layout, null, 0);
							}

							if (bFromlogin) {
								applyFavorites();
								finish();
							}

							if (intent != null) {
								startActivity(intent);
							}
						} catch (Exception e) {
							Diagnostics.e(TAG(), e);
						}
					}
				});

				// Undo for a removal in the first-run favorites list. FavoritesAdapter.handleClick
				// stores the removed row on this button's tag, and its favid is put back either
				// into the pending login list or into the stored schedule favorites before the
				// list is rebuilt.
				final View view = (View) findViewById(R.id.remove_item_undo);
				if (view != null) {
					view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							try {
								// The tag is always the last removed ScCode; each new removal
								// overwrites it, so only the most recent removal can be undone.
								ScCode code = (ScCode) v.getTag();
								String itemid = code.getPropertyValue("favid");
								if (bFromlogin) {
									((FavoritesAdapter) mAdapter).addLoginItemid(itemid);
								} else {
									Preferences.addScheduleFavoriteItem(Settings.this, itemid, omnitureData, bFromlogin ? false : true);
								}
								mAdapter.updateAvailableItems(true);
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

		// The search back arrow closes search, and also closes the screen when checkToFinish
		// reports a TV provider search with no results and no stored postal code.
		View layout = findViewById(R.id.search_back);
		if (layout != null) {
			layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						hideSearch();
						if (checkToFinish()) {
							finish();
						}
					} catch (Exception e) {
						Diagnostics.e(TAG(), e);
					}
				}
			});
		}

		// Shared click handler for every screen type. Rows tagged with a known ScCode code launch
		// sub-screens, dialogs or external actions. Any other row is passed to the current
		// adapter's handleClick, and a true result stops here. Otherwise any intent built below
		// gets the tracking data and is started.
		ListView listView = (ListView) findViewById(R.id.listview);
		listView.setOnItemClickListener( new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick( AdapterView<?> parent, View v, int position, long id )
			{
				Intent intent = null;

				try {

					// Only ScCode tags go through the code table; String[] search rows and
					// placeholder items go straight to the adapter.
					if ( v.getTag() instanceof ScCode ) {
						ScCode code = (ScCode) v.getTag();
						hideSearch();
						// The sign-in row toggles: signed out shows the sign in or sign up dialog,
						// signed in signs out immediately with no confirmation.
						if (code.getCode().equals("cydevia-signin")) {
							if (!FantasyHelper.isLoggedIn()) {
								showDialogSignUpOrIn(Settings.this, code, new SignInPromptListener() {
									@Override
									public OmnitureData onSelectedSignIn() {
										omnitureData = OmnitureData.newInstance("other settings login cbsi", null);
										omnitureData.trackState();
										return omnitureData;
									}

									@Override
									public boolean showTeamsAfterLogin() {
										return true;
									}
								});
							} else {
								FantasyHelper.doSignout(Settings.this, omnitureData);
							}
						} else if (code.getCode().equals("twitter-signin")) {
							// With no current session, the account screen is started for a result
							// and the method returns early, so the tracking extra is added here
							// rather than by the common tail; with a session, a sign-out
							// confirmation is shown instead.
							if (SportCaster.getKernel().getCurrentSession() == null) {
								omnitureData = OmnitureData.newInstance("other settings login twitter", null);
								omnitureData.trackState();
								intent = new Intent(Settings.this, NewAccountActivity.class);
								intent.putExtra("omnitureData", omnitureData);

								startActivityForResult(intent, 0);
								return;
							} else {
								showDialogSignOut();
							}
						} else if (code.getCode().equals("leagues")) {
							intent = new Intent(Settings.this, Settings.class);
							intent.putExtra("type", TYPE_LEAGUES);
							omnitureData = OmnitureData.newInstance("settings leagues", null);
							omnitureData.trackState();
						} else if (code.getCode().equals("conferences")) {
							intent = new Intent(Settings.this, Settings.class);
							intent.putExtra("type", TYPE_SELECTNCAALEAGUE);
							omnitureData = OmnitureData.newInstance("settings conferences", null);
							omnitureData.trackState();
						} else if (code.getCode().equals("otherteams")) {
							intent = new Intent(Settings.this, Settings.class);
							intent.putExtra("type", TYPE_OTHERTEAMS);
						} else if (code.getCode().equals("tv-listings")) {
							intent = new Intent(Settings.this, Settings.class);
							intent.putExtra("type", TYPE_TVLISTINGS);
						} else if (code.getCode().equals("CBSSNProvider")) {
							if (AdobePassHelper.isSignedIn()) {
								try {
									View view = LayoutInflater.from(Settings.this).inflate(R.layout.dialog_message_md, null);
									final Dialog winDialog = new Dialog(Settings.this, R.style.MyDialogTheme);

									ThemeHelper.setCardBackgroundColor(view.findViewById(R.id.root_view));
									TextView tv = (TextView) view.findViewById(R.id.text);
									ThemeHelper.setPrimaryTextColor(tv);
									// The dialog text uses the provider name stored under
									// "adobe-provider-name", falling back to an empty string.
									tv.setText("Sign Out of " + Preferences.getSimplePref("adobe-provider-name", "") + "?");

									TextView tv1 = (TextView) view.findViewById(R.id.ok);
									ThemeHelper.setAccentTextColor(tv1);
									tv1.setText("Yes");
									tv1.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											AdobePassHelper.signOut(Settings.this);
											// Only the main settings list shows the provider name,
											// so only a SettingsAdapter is rebuilt after signing
											// out.
											if (mAdapter instanceof SettingsAdapter) {
												mAdapter.updateAvailableItems(true);
												mAdapter.notifyDataSetChanged();
											}
											winDialog.dismiss();
										}
									});

									TextView tv2 = (TextView) view.findViewById(R.id.cancel);
									ThemeHelper.setAccentTextColor(tv2);
									tv2.setText("No");
									tv2.setOnClickListener(new View.OnClickListener() {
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
								// The picker fragment is hosted by FragmentActivity, which is told
								// the class name and a nested arguments Bundle; playVideo is false
								// because this is a sign-in only flow.
								Intent pickProvider = new Intent(Settings.this, FragmentActivity.class);
								pickProvider.putExtra("classname", AdobeSupportedProviders.class.getName());
								Bundle args = new Bundle();
								args.putBoolean("playVideo", false);
								pickProvider.putExtra("arguments", args);
								startActivityForResult(pickProvider, REQUEST_CODE_SIGNINT_CBSSNPROVIDER);
							}
						} else if (code.getCode().equals("notifications")) {
							// The notifications row opens the Teams & Notifications screen and
							// starts a new tracking state first.
							intent = new Intent(Settings.this, Settings.class);
							intent.putExtra("type", Settings.TYPE_NOTIFICATIONS);
							omnitureData = OmnitureData.newInstance("settings teams", null);
							omnitureData.trackState();
						} else if (code.getCode().equals("favorites")) {
							intent = new Intent(Settings.this, Settings.class);
							intent.putExtra("type", TYPE_FAVORITES);
						} else if (code.getCode().equals("add_teams")) {
							intent = new Intent(Settings.this, Settings.class);
							intent.putExtra("type", Settings.TYPE_BROWSELEAGUES);
						} else if (code.getCode().equals("leagueAlerts")) {
							intent = new Intent(Settings.this, Settings.class);
							intent.putExtra("type", Settings.TYPE_LEAGUEALERTS);
						} else if (code.getCode().equals("leagueBreakingAlerts")) {
							intent = new Intent(Settings.this, Settings.class);
							intent.putExtra("type", Settings.TYPE_LEAGUEBREAKINGALERTS);
						} else if (code.getCode().equals("alertsettings")) {
							intent = new Intent(Settings.this, Settings.class);
							intent.putExtra("type", Settings.TYPE_ALERTSETTINGS);
						} else if (code.getCode().equals("editevents")) {
							intent = new Intent(Settings.this, Settings.class);
							intent.putExtra("type", Settings.TYPE_EDITEVENTS);
						} else if (code.getCode().equals("about")) {
							intent = new Intent(Settings.this, SettingsAbout.class);
						} else if (code.getCode().equals("help")) {
							intent = new Intent(Settings.this, WebViewActivity.class);
							intent.putExtra("url", "http://www.sportsapp.example/support");
							intent.putExtra("league", "settings");
						} else if (code.getCode().equals("bracketrules")) {
							intent = new Intent(Settings.this, WebViewActivity.class);
							intent.putExtra("url", "http://mweb.sportsapp.example/bracket-games?c=sc");
							intent.putExtra("league", "settings");
						} else if (code.getCode().equals("feedback")) {
							// The feedback mail body comes from a string resource whose
							// APP_VERSION, DEVICE_INFO and, with push support, UA_APID
							// placeholders are replaced. Without push support a different template
							// is used that has no channel id placeholder.
							String emailbody;

							if (Configuration.supportsC2DM(Settings.this)) {
								emailbody = getString(R.string.text_body_feedback);
								emailbody = emailbody.replace("APP_VERSION", Configuration.getVersionName() + " (2305)");
								emailbody = emailbody.replace("DEVICE_INFO", Build.MODEL + " Android");
								emailbody = emailbody.replace("UA_APID", UAirship.shared().getPushManager().getChannelId());
							} else {
								emailbody = getString(R.string.text_body_feedback_nopush);
								emailbody = emailbody.replace("APP_VERSION", Configuration.getVersionName() + " (2305)");
								emailbody = emailbody.replace("DEVICE_INFO", Build.MODEL + " Android");
							}

							// Signed-in users also get their user id, and when a last fantasy
							// league name is stored, its name and a product label mapped from the
							// stored league type. The types "opc", "opm" and "opcr" become BPC,
							// BPM and BPCR; any other type leaves the "Product: " line with no
							// value.
							if (FantasyHelper.isLoggedIn()) {
								StringBuilder sb = new StringBuilder(emailbody);
								sb.append("\nUser Id: ");
								sb.append(FantasyHelper.getUsername());
								String lastTeam = Preferences.getSimplePref("last-fantasy-leaguename", "");
								if (lastTeam.length() > 0) {
									sb.append("\nPool Name: ");
									sb.append(lastTeam);
									sb.append("\nProduct: ");
									if (Preferences.getSimplePref("last-fantasy-leaguetype", "").equals("opc")) {
										sb.append("BPC\n");
									} else if (Preferences.getSimplePref("last-fantasy-leaguetype", "").equals("opm")) {
										sb.append("BPM\n");
									} else if (Preferences.getSimplePref("last-fantasy-leaguetype", "").equals("opcr")) {
										sb.append("BPCR\n");
									}
								}
								emailbody = sb.toString();
							}

							// A trailing newline is added in every case so the body ends on a line
							// break.
							emailbody += "\n";

							// A plain ACTION_SEND with type message/rfc822 is sent to the platform
							// chooser; the handler returns so the common tail never runs.
							Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
							emailIntent.setType("message/rfc822");
							emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"android-feedback@sportsapp.example"});
							emailIntent.putExtra(Intent.EXTRA_SUBJECT, getText(R.string.text_subject_feedback));
							emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, emailbody);

							startActivity(emailIntent);
							return;
						} else if (code.getCode().equals("apptheme")) {
							showThemeDialog();
						} else if (code.getCode().equals("scorestheme")) {
							showScoresLayoutDialog();
						} else if (code.getCode().equals("mybrackets-current-round") || code.getCode().equals("mybrackets-process-round")) {
							showRoundDialog(code.getCode());
						} else if (getIntent().getIntExtra("type", TYPE_SETTINGS) == TYPE_BROWSELEAGUES) {
							intent = new Intent(Settings.this, Settings.class);
							intent.putExtra("type", TYPE_BROWSETEAMS);
							intent.putExtra("league", code.getCode());
							intent.putExtra("alerts", getIntent().getBooleanExtra("alerts", false));
							intent.putExtra("scope", mScope);
							if (mCode != null) {
								Bundle b = new Bundle();
								b.putParcelable("codeitem", mCode);
								intent.putExtra("codeitem", b);
							}
						} else {
							// Unknown ScCode rows fall back to the adapter; returning true means
							// the adapter fully handled the click.
							AbsBaseAdapter adapter = (AbsBaseAdapter) parent.getAdapter();
							if (adapter.handleClick(position, v))
								return;
						}
					} else {
						// Non-ScCode rows (String[] search results, placeholders, tip items) are
						// always left to the adapter.
						AbsBaseAdapter adapter = (AbsBaseAdapter) parent.getAdapter();
						if (adapter.handleClick(position, v))
							return;
					}


					// Intents built by the branches above all get the current tracking data before
					// starting.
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
	 * Stores a one-shot runnable that onRequestPermissionsResult runs on the next result, whether
	 * the permission was granted or not.
	 */
	@Override
	public void setOnPermissionResultRunnable(Runnable r)
	{
		onPermissionsResultCalled = r;
	}

	private Runnable onPermissionsResultCalled;

	/**
	 * Handles permission results. The one-shot hook runs and is cleared first. Only the first
	 * result is checked: on a grant, the parked location task is queued on RunnableManager and
	 * forgotten. An empty or denied result drops the parked task and lets the base class handle
	 * it.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		if (null != onPermissionsResultCalled){
			onPermissionsResultCalled.run();
			onPermissionsResultCalled = null;
		}
		// An empty grantResults array counts as denied, so the pending ZIP detection is then
		// dropped.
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
	 * Builds the screen on the first resume only; mAdapter being null is the marker. Later resumes
	 * rebuild just the other-teams, settings and favorites adapters so changes made in child
	 * screens show up.
	 */
	@Override
	public void onResume()
	{
		super.onResume();

		// In the TV listings case with no stored postal code mAdapter stays null, so that branch
		// runs again on every resume.
		if ( mAdapter == null )
		{
			ListView listView = (ListView) findViewById(R.id.listview);
			Utils.updateListViewTheme(listView, false, false);

			// The type is read only here, on the first build, and then kept in nSettingsType.
			nSettingsType = getIntent().getIntExtra(EXTRA_TYPE, TYPE_SETTINGS);


			switch ( nSettingsType )
			{
				case TYPE_SETTINGS:
				{
					// The first-run flow does not record the settings home tracking state.
					if ( !bInitial ) {
						omnitureData = OmnitureData.newInstance("settings home", null);
						omnitureData.trackState();
					}

					setTitlebarText( "Settings" );

					SettingsAdapter adapter = new SettingsAdapter(bInitial);
					adapter.setListView(listView);
					mAdapter = adapter;
					break;
				}
				case TYPE_LEAGUES:
				{
					setTitlebarText( "Sports" );

					LeaguesAdapter adapter = onGetLeaguesAdapter(false, false);
					adapter.setListView(listView);
					mAdapter = adapter;
					break;
				}

				case TYPE_FAVORITES:
				{
					// "configure" switches the favorites screen into multi-select delete mode with
					// a contextual header and delete button.
					boolean bConfigure = getIntent().getBooleanExtra("configure", false);

					FavoritesAdapter adapter = new FavoritesAdapter(bConfigure, false);
					adapter.setListView(listView);
					mAdapter = adapter;

					if ( !bConfigure ) {
						// The bottom bar is made visible with zero height, so it takes no room in
						// normal favorites mode.
						findViewById( R.id.bottom_bar_layout ).getLayoutParams().height = 0;
						findViewById( R.id.bottom_bar_layout ).setVisibility(View.VISIBLE);

						if ( !bInitial ) {
							setTitlebarText("My Teams");

							// The trash icon reopens this same screen in configure mode; a long
							// press only shows a "Remove" tip.
							ImageView icon = (ImageView) findViewById(R.id.ab_trash);
							icon.setVisibility(View.VISIBLE);
							icon.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									try {
										Intent intent = new Intent(Settings.this, Settings.class);
										intent.putExtra(Settings.EXTRA_TYPE, Settings.TYPE_FAVORITES);
										intent.putExtra("configure", true);
										intent.putExtra("omnitureData", omnitureData);
										startActivity(intent);
									} catch (Exception e) {
										Diagnostics.e(TAG(), e);
									}
								}
							});

							icon.setOnLongClickListener(new View.OnLongClickListener() {
								@Override
								public boolean onLongClick(View v) {
									QuickActionTip tip = new QuickActionTip(v, "Remove");
									tip.show();
									return true;
								}
							});
						}
					} else {
						// Delete mode: the header shows a running "N selected" count, and the
						// delete button starts disabled until FavoritesAdapter.handleClick marks a
						// row.
						findViewById( R.id.bottom_bar_layout ).setVisibility(View.VISIBLE);

						View header = findViewById(R.id.contextual_header);
						if (header != null) {
							if (Build.VERSION.SDK_INT >= 21) {
								header.setElevation(Utils.getDIP(4.0));
							}

							TextView tv = (TextView) header.findViewById(R.id.contextual_title);
							tv.setTypeface(Configuration.getProximaNovaBoldFont());
							tv.setText("0 selected");
							header.setVisibility(View.VISIBLE);

							header.findViewById(R.id.contextual_done).setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									finish();
								}
							});
						}

						findViewById(R.id.delete_btn).setEnabled(false);
						findViewById(R.id.delete_btn).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								try {
									if (mAdapter != null) {
										// Removes every row whose "delete" property is "true". In
										// configure mode the adapter adds no tip, header or
										// add-teams rows, so every item is an ScCode and the cast
										// holds. Push tags are updated once after the loop, then
										// the screen closes.
										for (int i = 0; i < mAdapter.getCount(); i++) {
											ScCode code = (ScCode) mAdapter.getItem(i);
											if (code != null && code.getPropertyValue("delete").equals("true")) {
												String favid = code.getPropertyValue("favid");
												Preferences.removeScheduleFavoriteItem(Settings.this, favid, omnitureData);
											}
										}

										if (Configuration.supportsC2DM(Settings.this)) {
											Preferences.updateUrbanAirshipTags(Settings.this);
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

				// The title depends on whether this browse is for alerts, and the search hint says
				// "all leagues" only when no draft scope narrows the list.
				case TYPE_BROWSELEAGUES:
				{
					if (getIntent().getBooleanExtra("alerts", false)) {
						setTitlebarText( "Add Notifications" );
					} else {
						setTitlebarText( "Add Teams" );
					}
					if (mScope == null) {
						setSearchHint("Search all leagues");
					} else {
						setSearchHint("Search");
					}

					// The first-run flow replaces the title bar with a contextual header carrying
					// its own search and done buttons.
					if (bInitial) {
						View header = findViewById(R.id.contextual_header);
						if (header != null) {
							header.setVisibility(View.VISIBLE);
							findViewById(R.id.titlebar_layout).setVisibility(View.INVISIBLE);
						}

						TextView tv = (TextView) findViewById(R.id.contextual_title);
						if (tv != null) {
							tv.setTypeface(Configuration.getProximaNovaBoldFont());
							tv.setText("Add Teams");
						}


						View layout = (View) findViewById(R.id.contextual_search);
						if (layout != null) {
							layout.setVisibility(View.VISIBLE);
							layout.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									try {
										showSearch();
									} catch (Exception e) {
										Diagnostics.e(TAG(), e);
									}
								}
							});
						}

						// Done closes the browse screen; the branch that would open favorites
						// first sits inside the first-run flow guarded by !bInitial, so in
						// practice it only finishes.
						layout = (View) findViewById(R.id.contextual_done);
						if (layout != null) {
							layout.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									try {
										if (!bInitial) {
											if (Preferences.getScheduleFavorites(v.getContext()).length() != 0) {
												Intent intent = new Intent(Settings.this, Settings.class);
												intent.putExtra("initial-launch", true);
												intent.putExtra(EXTRA_TYPE, TYPE_FAVORITES);
												intent.putExtra("omnitureData", omnitureData);
												startActivity(intent);
											}
										}
										finish();
									} catch (Exception e) {
										Diagnostics.e(TAG(), e);
									}
								}
							});
						}
					} else {
						// Outside the first-run flow the normal action bar search icon is shown
						// instead.
						findViewById(R.id.ab_search).setVisibility(View.VISIBLE);
					}

					// Browse mode lists only leagues that support team placement and disables drag
					// reordering.
					LeaguesAdapter adapter = onGetLeaguesAdapter(true, false);
					adapter.setListView(listView);
					mAdapter = adapter;
					break;
				}
				case TYPE_BROWSETEAMS:
				{
					// When the caller asks for a team list update, RESULT_OK is set up front so
					// the caller sees OK whenever this screen closes.
					if (getIntent().getBooleanExtra("need_update_teams_list", false)) {
						this.setResult(Activity.RESULT_OK);
					}

					String league = getIntent().getStringExtra("league");
					boolean bAlerts = getIntent().getBooleanExtra("alerts", false);
					ScCode code;

					// League code 33 gets a school, city or ZIP search. The query comes from the
					// saved "hsfb-search" text, falling back to the stored postal code. When
					// neither is stored, the ZIP is detected from location and put in the search
					// box only if it is still empty; search is opened in either case.
					if ((code = CodesCache.getInstance().getCodeForLeague(league)) != null) {
						if (Constants.leagueFromCode(league) == 33) {
							setSearchHint("School, City, or ZIP");
							String query = Preferences.getSimplePref("hsfb-search", Preferences.getSimplePref(PREF_TV_POSTAL_CODE, null));
							if (query == null) {
								Runnable detectZipCode = new DetectZipCode() {
									@Override
									public void onComplete(String zip) {
										Preferences.setSimplePref(Settings.PREF_TV_POSTAL_CODE, zip);

										String s = getSearchText();
										if (s != null && s.length() == 0) {
											setSearchText(zip);
										}
									}
								};
										
								// Without the location permission, Android M and later ask for it
								// and park the detection task for onRequestPermissionsResult;
								// older versions without the permission skip detection.
								if (!Utils.hasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
									if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
										this.requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_CODE_LOCATION);
										onPermissionGrantedRunnable = detectZipCode;
									}
								} else {
									RunnableManager.getInstance().pushRequest(detectZipCode);
								}
							} else {
								setSearchText(query);
							}
							showSearch();
						} else {
							setSearchHint("Search " + code.getName());
						}
					}
					findViewById(R.id.ab_search).setVisibility(View.VISIBLE);

					// The title is the league's display name when the codes cache knows the
					// league.
					if ((code = CodesCache.getInstance().getCodeForLeague(league)) != null) {
						setTitlebarText(code.getName());
					}

					TeamsAdapter adapter;

					// League code 33 uses the remote-search adapter; every other league uses the
					// local team list with the alerts flag.
					if (Constants.leagueFromCode(league) == 33)
						adapter = new TeamsHighScoolAdapter(league, omnitureData);
					else
						adapter = new TeamsAdapter(league, bAlerts, omnitureData);

					if (adapter != null) {
						adapter.setListview(listView);
						mAdapter = adapter;
					}
					break;
				}

				case TYPE_NOTIFICATIONS:
				{
					// Teams & Notifications embeds favorites, other teams and event adapters
					// inside a NotificationsAdapter.
					setTitlebarText( "Teams & Notifications" );
					NotificationsAdapter adapter = new NotificationsAdapter(false);
					adapter.setListView(listView);
					mAdapter = adapter;
					break;
				}

				case TYPE_SELECTNCAALEAGUE:
				{
					setTitlebarText( "Conferences" );
					// Conference selection offers only the two leagues that
					// SelectConferenceAdapter adds.
					SelectConferenceAdapter adapter = new SelectConferenceAdapter();
					adapter.setListView(listView);
					mAdapter = adapter;
					break;
				}
				case TYPE_OTHERTEAMS:
				{
					OtherTeamsAdapter adapter = new OtherTeamsAdapter(false, false);
					adapter.setListView(listView);
					mAdapter = adapter;
					setTitlebarText( "Other Teams" );
					break;
				}
				case TYPE_LEAGUEALERTS:
				{
					setTitlebarText( "League News" );
					// Both league alert screens share LeagueAlertsAdapter and differ only in the
					// dictionary of preference keys and labels they are given.
					LeagueAlertsAdapter adapter = new LeagueAlertsAdapter(NotificationsHelper.LEAGUE_ALERT_DICTIONARY);
					adapter.setListView(listView);
					mAdapter = adapter;
					break;
				}
				case TYPE_LEAGUEBREAKINGALERTS:
				{
					setTitlebarText( "Breaking News" );
					LeagueAlertsAdapter adapter = new LeagueAlertsAdapter(NotificationsHelper.LEAGUE_BREAKING_ALERT_DICTIONARY);
					adapter.setListView(listView);
					mAdapter = adapter;
					break;
				}
				case TYPE_ALERTSETTINGS:
				{
					setTitlebarText( "Alert Behavior" );
					AlertSettingsAdapter adapter = new AlertSettingsAdapter(false);
					adapter.setListView(listView);
					mAdapter = adapter;
					break;
				}

				case TYPE_CONFERENCES:
				{
					String league = getIntent().getStringExtra("league");
					// The title lookup uses the league from the extra directly, so this screen
					// must be launched with a league known to the codes cache.
					setTitlebarText(CodesCache.getInstance().getCodeForLeague(league).getName());
					ConferencesAdapter adapter = new ConferencesAdapter(league);
					adapter.setListView(listView);
					mAdapter = adapter;
					break;
				}
				// TV listings: with no stored postal code, two buttons open provider search
				// screens for a result, by location or by typed ZIP. With a postal code, the
				// search and provider list appear inline. That happens only if this instance never
				// showed the button layout, because mAdapter stays null there and the case reruns
				// on each resume.
				case TYPE_TVLISTINGS:
				{
					setTitlebarText( "Select a Provider" );
					String postalcode = Preferences.getSimplePref(PREF_TV_POSTAL_CODE, null);
					if (postalcode == null) {
						findViewById(R.id.select_provider_buttons_layout).setVisibility(View.VISIBLE);
						View use_current_location = findViewById(R.id.use_current_location);
						use_current_location.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(Settings.this, Settings.class);
								intent.putExtra(Settings.EXTRA_TYPE, Settings.TYPE_TVPROVIDER_SEARCH_RESULT_USE_LOCATION);
								startActivityForResult(intent,REQUEST_CODE_SELECT_TVPROVIDER);
							}
						});
						View enter_zip_code = findViewById(R.id.enter_zip_code);
						enter_zip_code.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(Settings.this, Settings.class);
								intent.putExtra(Settings.EXTRA_TYPE, Settings.TYPE_TVPROVIDER_SEARCH_RESULT);
								startActivityForResult(intent,REQUEST_CODE_SELECT_TVPROVIDER);
							}
						});
						// Once the button layout has been shown, later resumes of this instance
						// never switch to the inline provider list, even after a child screen
						// stores a postal code.
						firstTVProviderScreen = true;
					} else {
						if (!firstTVProviderScreen) {
							findViewById(R.id.ab_search).setVisibility(View.VISIBLE);
							setSearchHint("ZIP or postal code");
							if (postalcode != null) {
								setSearchText(postalcode);
							}

							TvProvidersAdapter adapter = new TvProvidersAdapter(postalcode);
							adapter.setListView(listView);
							mAdapter = adapter;

							showSearch();
						}
					}
					break;
				}
				// Location search: ZIP detection is started (or parked behind the permission
				// request) while the provider list is built from whatever postal code is already
				// stored.
				case TYPE_TVPROVIDER_SEARCH_RESULT_USE_LOCATION:
				{
					setTitlebarText("TV Provider");
					String postalcode = Preferences.getSimplePref(PREF_TV_POSTAL_CODE, null);

					// The detected ZIP is saved and placed in the search box only if the user has
					// not typed anything yet.
					Runnable detectZipCode = new DetectZipCode() {
						@Override
						public void onComplete(String zip) {
							Preferences.setSimplePref(Settings.PREF_TV_POSTAL_CODE, zip);

							String s = getSearchText();
							if (s != null && s.length() == 0) {
								setSearchText(zip);
							}
						}
					};

					if (!Utils.hasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
							this.requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_CODE_LOCATION);
							onPermissionGrantedRunnable = detectZipCode;
						}
					} else {
						RunnableManager.getInstance().pushRequest(detectZipCode);
					}

					findViewById(R.id.ab_search).setVisibility(View.VISIBLE);
					setSearchHint("ZIP or postal code");
					if (postalcode != null) {
						setSearchText(postalcode);
					}

					TvProvidersAdapter adapter = new TvProvidersAdapter(postalcode);
					adapter.setListView(listView);
					mAdapter = adapter;

					showSearch();
					break;
				}
				// The tracked events adapter fills synchronously from the events cursor, so an
				// empty count right after construction shows the "No active events." message.
				case TYPE_EDITEVENTS:
				{
					EventListAdapter adapter = new EventListAdapter(false, false);
					adapter.setListView(listView);
					mAdapter = adapter;
					setTitlebarText( "My Scores & Events" );

					if ( adapter.getCount() == 0 ) {
						TextView tv = (TextView)findViewById( R.id.message );
						tv.setText( "No active events." );
						findViewById( R.id.message ).setVisibility(View.VISIBLE);
					}
					break;
				}
				// ZIP search: prefill the box with the stored postal code and open search straight
				// away.
				case TYPE_TVPROVIDER_SEARCH_RESULT:
				{
					setTitlebarText("TV Provider");
					String postalcode = Preferences.getSimplePref(PREF_TV_POSTAL_CODE, null);

					findViewById(R.id.ab_search).setVisibility(View.VISIBLE);
					setSearchHint("ZIP or postal code");
					if (postalcode != null) {
						setSearchText(postalcode);
					}

					TvProvidersAdapter adapter = new TvProvidersAdapter(postalcode);
					adapter.setListView(listView);
					mAdapter = adapter;

					showSearch();
					break;
				}
				case TYPE_DEBUG:
				{
					setTitlebarText( "Debug Options" );
					SettingsDebugAdapter adapter = new SettingsDebugAdapter();
					adapter.setListView( listView );
					mAdapter = adapter;
					break;
				}

			}

			// Theme is applied again after the adapter is attached so the list picks up the
			// current colors.
			Utils.updateListViewTheme(listView, false, false);
			ThemeHelper.setCardBackgroundColor(listView);
		} else {
			// OtherTeamsAdapter extends FavoritesAdapter, so it must be tested first.
			// NotificationsAdapter and AlertSettingsAdapter are SettingsAdapter subclasses and
			// EventListAdapter is a FavoritesAdapter subclass, so they are refreshed through those
			// branches.
			if (mAdapter instanceof OtherTeamsAdapter) {
				mAdapter.updateAvailableItems(false);
				mAdapter.notifyDataSetChanged();
			} else if (mAdapter instanceof SettingsAdapter) {
				mAdapter.updateAvailableItems(true);
				mAdapter.notifyDataSetChanged();
			} else if (mAdapter instanceof FavoritesAdapter) {
				mAdapter.updateAvailableItems(false);
				mAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * The adapter is destroyed before the base class so its receivers and cursors are released
	 * while the activity is still valid.
	 */
	@Override
	public void onDestroy()
	{
		if ( mAdapter != null )
		{
			mAdapter.onDestroy();
			mAdapter = null;
		}

		super.onDestroy();
	}


	/**
	 * Uses the featured league image from the code item's "path-and" property when a league was
	 * passed in, and the settings icon otherwise.
	 */
	@Override
	protected void onSetLeagueIcon(ImageView iv) 
	{
		if ( mCode != null )
		{
			ImageLoader.displayCachedImage(new FeaturedLeagueCallback(mCode.getPropertyValue("path-and"), iv), iv);
		}
		else
			iv.setImageResource(R.drawable.ic_ab_settings );
	}

	/**
	 * Closing search also dismisses the keyboard. The base class result is returned unchanged
	 * because onBackKeyPressed uses it to decide whether back was consumed.
	 */
	@Override
	public boolean hideSearch() {
		boolean val = super.hideSearch();
		hideSoftInput();

		return val;
	}

	/**
	 * Set once the TV listings button layout has been shown; keeps later resumes from switching
	 * this instance to the inline provider list.
	 */
	private boolean firstTVProviderScreen = false;
	/**
	 * Location task parked while the permission dialog is open; run or dropped by
	 * onRequestPermissionsResult.
	 */
	private Runnable onPermissionGrantedRunnable;
	/**
	 * True only on the two TV provider search screens when no providers are cached and no postal
	 * code is stored. For example, a user opens ZIP search, types nothing and presses back: hiding
	 * search then also closes the screen instead of leaving an empty list.
	 */
	private boolean checkToFinish() {
		boolean b = false;
		if (nSettingsType == Settings.TYPE_TVPROVIDER_SEARCH_RESULT || nSettingsType == Settings.TYPE_TVPROVIDER_SEARCH_RESULT_USE_LOCATION) {
			TvProviderCache cache = TvProviderCache.getInstance();
			if (cache == null || cache.size() <= 0) {
				String postalcode = Preferences.getSimplePref(Settings.PREF_TV_POSTAL_CODE, null);
				if (postalcode == null || postalcode.length() <= 0)
					b = true;
			}
		}

		return b;
	}

	/**
	 * Only first-run screens close on the clear-all broadcast; every screen refreshes on team
	 * list, sign-in, sign-out and alert updates.
	 */
	@Override
	protected void setReceiverFilters( IntentFilter filter )
	{
		if ( bInitial ) {
			filter.addAction("com.handmark.sportcaster.CLEAR_ALL_ACTIVITIES");
		}
		filter.addAction(ACTION_TEAMLIST_UPDATED);
		filter.addAction("com.handmark.sportcaster.CYDEVIA_SIGNED_IN");
		filter.addAction("com.handmark.sportcaster.CYDEVIA_SIGNED_OUT");
		filter.addAction("actionAlertsUpdated");
	}

	@Override
	protected void onBroadcastReceived(Context context, Intent intent)
	{
		// A null intent is logged and ignored rather than dereferenced.
		if(intent == null)
		{
			Diagnostics.e(TAG(),"onBroadcastReceived, intent == null");
			return;
		}
		String action = intent.getAction();
		if ( action.equals(  "com.handmark.sportcaster.CLEAR_ALL_ACTIVITIES" ) ) {
			finish();
		} else if ( action.equals(  ACTION_TEAMLIST_UPDATED ) ) {
			// A team list update without a league extra cannot be matched to a screen and is only
			// logged.
			String lUpdated = intent.getStringExtra("league");
			if (lUpdated == null)
			{
				Diagnostics.e(TAG(), "ACTION_TEAMLIST_UPDATED, no league specified");
			}
			else
			{
				// The match is case-insensitive against this screen's own "league" extra. Only
				// screens launched with a league, such as team browse or conferences, can match;
				// for example "NBA" in the broadcast matches a screen opened with "nba".
				lUpdated = lUpdated.toLowerCase();
				String league = getIntent().getStringExtra("league");
				Diagnostics.e(TAG(),"lUpdated="+lUpdated);
				Diagnostics.e(TAG(),"league="+league);
				if (mAdapter != null && league != null && league.toLowerCase().equals(lUpdated) )
				{
					mAdapter.updateAvailableItems(true);
					mAdapter.notifyDataSetChanged();
				}
			}
		} else if (action.equals("com.handmark.sportcaster.CYDEVIA_SIGNED_IN") || action.equals("com.handmark.sportcaster.CYDEVIA_SIGNED_OUT") || action.equals("actionAlertsUpdated")) {
			// Sign-in, sign-out and alert changes rebuild every adapter except team lists,
			// including the high school one.
			if (mAdapter != null && !(mAdapter instanceof TeamsAdapter)) {
				mAdapter.updateAvailableItems(true);
				mAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * The ringtone extra is read from every OK result that carries data, whatever the request
	 * code: a URI turns sounds on and stores it as the ringtone, and a missing URI turns
	 * "notif-sounds" off. After that, and unless finishing, the list is redrawn and the request
	 * code decides any follow-up.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode,	Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			if (data != null) {
				Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
				if (uri != null) {
					Preferences.setSimplePref("notif-sounds", true);
					Preferences.setRingtone(Settings.this, uri.toString());
				} else
					Preferences.setSimplePref("notif-sounds", false);
			}

			if (!isFinishing()) {

				if (mAdapter != null)
					mAdapter.notifyDataSetChanged();

				// A provider picked in a child search screen closes this listings screen too,
				// passing OK back up the chain.
				if (requestCode == REQUEST_CODE_SELECT_TVPROVIDER) {
					this.setResult(RESULT_OK);
					this.finish();
				}

				// Returning OK from the provider sign-in picker shows the sign-in success dialog.
				if (requestCode == REQUEST_CODE_SIGNINT_CBSSNPROVIDER) {
					AdobePassHelper.showSignInSuccessfulDialog(this);
				}
			}
		}
	}

	/**
	 * Search text goes straight to the adapter; with no adapter, such as the TV listings button
	 * layout, typing has no effect.
	 */
	@Override
	public void onSearchFilterChanged(String filter)
	{
		if ( mAdapter != null )
		{
			mAdapter.setFilter(filter);
		}
	}

	/**
	 * In the login flow the chosen favorites are applied on back as well as on Finish. Back is
	 * consumed only when it closed an open search and the screen should not finish.
	 */
	@Override
	protected  boolean onBackKeyPressed()
	{
		if (bFromlogin) {
			applyFavorites();
		}

		if (hideSearch() && !checkToFinish())
		{
			return true;
		}
		
		return super.onBackKeyPressed();
	}

	/**
	 * The search key opens search only on screens whose action bar search icon is visible;
	 * elsewhere it reports not handled.
	 */
	@Override
	public boolean onSearchKeyPressed()
	{
		View layout = findViewById(R.id.ab_search);
        
        boolean bHandled = false;
        
        if ( layout != null && layout.getVisibility() == View.VISIBLE ) {
        	showSearch();
            bHandled = true;
        }
        
        return bHandled;
	}

	/**
	 * Clearing the search jumps the list back to its first row.
	 */
	@Override
	protected void onClearSearch()
	{
		super.onClearSearch();
		
		ListView listView = (ListView) findViewById( R.id.listview );
		
		if( listView != null )
			listView.setSelection(0);
	}

	/**
	 * Applies favorites after login or first run. Ids come from the pending login list when the
	 * screen is a login favorites list, otherwise from stored favorites. A non-empty list gets
	 * default team notifications; the stored list is pushed as profile preferences when logged in
	 * via login, and push tags are refreshed. An empty string does nothing.
	 */
	private void applyFavorites() {
		String items_arr;
		if (bFromlogin && mAdapter instanceof FavoritesAdapter) {
			items_arr = ((FavoritesAdapter)mAdapter).getLoginItemids();
		} else {
			items_arr = Preferences.getScheduleFavorites(SportcasterApp.getAppContext());
		}
		String[] faves = null;
		if (items_arr.length() > 0) {
			faves = items_arr.split(",");
		}

		if (faves != null && faves.length > 0) {
			NotificationsHelper.setNotificationDefaultsForTeams(this, faves, bFromlogin, omnitureData);

			// The profile push uses the stored favorites, not the login list, and runs only when
			// logged in and that stored list is non-empty.
			String favs = Preferences.getScheduleFavorites(this);
			if (bFromlogin && FantasyHelper.isLoggedIn() && favs.length() > 0) {
				RunnableManager.getInstance().pushRequest(new ProfilePreferences(null, favs));
			}
			if (Configuration.supportsC2DM(this))
				Preferences.updateUrbanAirshipTags(this);
		}
	}


	/**
	 * Callback for the sign-in choice: onSelectedSignIn returns the tracking data to pass to
	 * sign-in, and showTeamsAfterLogin decides whether teams are shown afterwards.
	 */
	static public interface SignInPromptListener {
		public OmnitureData onSelectedSignIn();
		public boolean showTeamsAfterLogin();
	}

	/**
	 * Theme choice dialog. The current theme is checked before the change listener is attached, so
	 * setting the initial state does not trigger a save. A choice stores 1 for dark or 2 for
	 * light, refreshes all widgets, rethemes this list, broadcasts THEME_CHANGED and closes the
	 * dialog.
	 */
	private void showThemeDialog() {
		try {
			omnitureData = OmnitureData.newInstance("settings theme", null);
			omnitureData.trackState();

			View view = LayoutInflater.from(this).inflate(R.layout.theme_dialog, null);
			final Dialog winDialog = new Dialog( this, R.style.MyDialogTheme);

			ThemeHelper.setCardBackgroundColor(view.findViewById(R.id.root_view));

			TextView tv = (TextView)view.findViewById(R.id.title);
			ThemeHelper.setPrimaryTextColor(tv);
			tv.setTypeface(Configuration.getProximaNovaRegFont());

			TextView tv1 = (TextView)view.findViewById(R.id.dark_btn);
			ThemeHelper.setPrimaryTextColor(tv1);
			tv1.setTypeface(Configuration.getProximaNovaRegFont());
			TextView tv2 = (TextView)view.findViewById(R.id.light_btn);
			ThemeHelper.setPrimaryTextColor(tv2);
			tv2.setTypeface(Configuration.getProximaNovaRegFont());
			
			winDialog.setContentView(view);
			winDialog.show();
			// The dialog must be shown before its radio group is checked; the check is then
			// applied to the inflated view it uses.
			if (ThemeHelper.isDarkTheme()) {
				((RadioGroup)view.findViewById(R.id.radio_group)).check(R.id.dark_btn);
			} else {
				((RadioGroup)view.findViewById(R.id.radio_group)).check(R.id.light_btn);
			}
			((RadioGroup)view.findViewById(R.id.radio_group)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					if (checkedId == R.id.dark_btn) {
						Preferences.setApplicationTheme(Settings.this, 1);
					} else {
						Preferences.setApplicationTheme(Settings.this, 2);
					}
					WidgetDataCache.getInstance().updateAllWidgets(false);

					ListView listView = (ListView) findViewById( R.id.listview );
					Utils.updateListViewTheme(listView, false, false);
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
	 * Round picker bound to the preference named by pref. Stored values "1" to "6" map to the six
	 * radio buttons; any other value, including the empty default, leaves none checked. Picking
	 * writes the matching digit back, redraws the list, broadcasts CYDEVIA_DEBUG and dismisses.
	 */
	private void showRoundDialog(final String pref) {
		try {
			View view = LayoutInflater.from(this).inflate(R.layout.dialog_round, null);
			final Dialog winDialog = new Dialog( this, R.style.MyDialogTheme);

			ThemeHelper.setCardBackgroundColor(view.findViewById(R.id.root_view));

			TextView tv = (TextView)view.findViewById(R.id.title);
			ThemeHelper.setPrimaryTextColor(tv);
			tv.setTypeface(Configuration.getProximaNovaRegFont());

			winDialog.setContentView(view);
			winDialog.show();

			String value = Preferences.getSimplePref(pref, "");
			if (value.equals("1")) {
				((RadioGroup)view.findViewById(R.id.radio_group)).check(R.id.round1);
			} else if (value.equals("2")) {
				((RadioGroup)view.findViewById(R.id.radio_group)).check(R.id.round2);
			} else if (value.equals("3")) {
				((RadioGroup)view.findViewById(R.id.radio_group)).check(R.id.round3);
			} else if (value.equals("4")) {
				((RadioGroup)view.findViewById(R.id.radio_group)).check(R.id.round4);
			} else if (value.equals("5")) {
				((RadioGroup)view.findViewById(R.id.radio_group)).check(R.id.round5);
			} else if (value.equals("6")) {
				((RadioGroup)view.findViewById(R.id.radio_group)).check(R.id.round6);
			}

			((RadioGroup)view.findViewById(R.id.radio_group)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					if (checkedId == R.id.round1) {
						Preferences.setSimplePref(pref, "1");
					} else if (checkedId == R.id.round2) {
						Preferences.setSimplePref(pref, "2");
					} else if (checkedId == R.id.round3) {
						Preferences.setSimplePref(pref, "3");
					} else if (checkedId == R.id.round4) {
						Preferences.setSimplePref(pref, "4");
					} else if (checkedId == R.id.round5) {
						Preferences.setSimplePref(pref, "5");
					} else if (checkedId == R.id.round6) {
						Preferences.setSimplePref(pref, "6");
					}

					if (mAdapter != null)
						mAdapter.notifyDataSetChanged();
					sendBroadcast(new Intent("com.handmark.sportcaster.CYDEVIA_DEBUG"));
					winDialog.dismiss();
				}
			});
		} catch (Exception e) {
			Diagnostics.e(TAG(), e);
		}
	}

	/**
	 * Reuses the theme dialog layout with relabeled buttons: the dark button means Abbreviated
	 * (stored as 1) and the light button means Full (stored as 2). Widgets are refreshed and
	 * THEME_CHANGED is broadcast so other screens redraw scores.
	 */
	private void showScoresLayoutDialog() {
		try {
			omnitureData = OmnitureData.newInstance("settings scores layout", null);
			omnitureData.trackState();

			View view = LayoutInflater.from(this).inflate(R.layout.theme_dialog, null);
			final Dialog winDialog = new Dialog( this, R.style.MyDialogTheme);

			ThemeHelper.setCardBackgroundColor(view.findViewById(R.id.root_view));

			TextView tv = (TextView)view.findViewById(R.id.title);
			ThemeHelper.setPrimaryTextColor(tv);
			tv.setTypeface(Configuration.getProximaNovaRegFont());
			tv.setText("Scores Layout");

			TextView tv1 = (TextView)view.findViewById(R.id.dark_btn);
			ThemeHelper.setPrimaryTextColor(tv1);
			tv1.setTypeface(Configuration.getProximaNovaRegFont());
			tv1.setText("Abbreviated");
			TextView tv2 = (TextView)view.findViewById(R.id.light_btn);
			ThemeHelper.setPrimaryTextColor(tv2);
			tv2.setTypeface(Configuration.getProximaNovaRegFont());
			tv2.setText("Full");

			winDialog.setContentView(view);
			winDialog.show();
			// Any stored value other than 1 is shown as Full.
			if (Preferences.getScoresLayoutTheme(this) == 1) {
				((RadioGroup)view.findViewById(R.id.radio_group)).check(R.id.dark_btn);
			} else {
				((RadioGroup)view.findViewById(R.id.radio_group)).check(R.id.light_btn);
			}

			((RadioGroup)view.findViewById(R.id.radio_group)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					if (checkedId == R.id.dark_btn) {
						Preferences.setScoresLayoutTheme(Settings.this, 1);
					} else {
						Preferences.setScoresLayoutTheme(Settings.this, 2);
					}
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
	 * Twitter sign-out confirmation: OK removes the first account from the kernel's account
	 * manager, redraws the list, broadcasts TWITTER_SIGNED_OUT and records the action.
	 */
	private void showDialogSignOut() {
		try {
			View view = LayoutInflater.from(this).inflate(R.layout.dialog_sign_out, null);

			final Dialog winDialog = new Dialog( this, R.style.MyDialogTheme);

			ThemeHelper.setCardBackgroundColor(view.findViewById(R.id.root_view));
			TextView tv = (TextView)view.findViewById(R.id.text);
			ThemeHelper.setPrimaryTextColor(tv);
			tv.setTypeface(Configuration.getProximaNovaRegFont());

			TextView tv1 = (TextView)view.findViewById(R.id.cancel);
			tv1.setTypeface(Configuration.getProximaNovaBoldFont());
			ThemeHelper.setAccentTextColor(tv1);
			tv1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					winDialog.dismiss();
				}
			});

			TextView tv2 = (TextView)view.findViewById(R.id.ok);
			tv2.setTypeface(Configuration.getProximaNovaBoldFont());
			ThemeHelper.setAccentTextColor(tv2);
			tv2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The OK button only acts when at least one account exists; with none it
					// neither removes anything nor dismisses the dialog.
					if (SportCaster.getKernel().accountManager.size() != 0) {
						Account account = SportCaster.getKernel().accountManager.get(0);
						SportCaster.getKernel().accountManager.remove(account);
						if (mAdapter != null) 
							mAdapter.notifyDataSetChanged();
						sendBroadcast(new Intent("com.handmark.sportcaster.TWITTER_SIGNED_OUT"));
						if (omnitureData != null)
							omnitureData.trackAction("trackLoginTwitter");
				        winDialog.dismiss();
					}
				}
			});

			winDialog.setContentView(view);
			winDialog.show();
		} catch (Exception e) {
			Diagnostics.e(TAG(), e);
		}
	}

	/**
	 * Static so other screens can show the same sign in or sign up choice. Sign in asks the
	 * listener for tracking data and whether to show teams, defaulting to true without a listener;
	 * sign up opens the registration page in WebViewActivity. Either choice closes the dialog.
	 */
	static public void showDialogSignUpOrIn(final Context context, final ScCode code, final SignInPromptListener listener) {
		try {
			View view = LayoutInflater.from(context).inflate(R.layout.dialog_signin_or_up, null);

			final Dialog winDialog = new Dialog( context, R.style.MyDialogTheme);

			ThemeHelper.setCardBackgroundColor(view.findViewById(R.id.root_view));
			TextView tv = (TextView)view.findViewById(R.id.title);
			ThemeHelper.setPrimaryTextColor(tv);
			tv.setTypeface(Configuration.getProximaNovaRegFont());

			// The choice is taken from the radio group's change event, so each button works like a
			// one-tap action.
			RadioGroup group = (RadioGroup) view.findViewById(R.id.radio_group);
			group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					if (checkedId == R.id.signin) {
						OmnitureData od = null;
						boolean showTeams = true;
						if (listener != null) {
							od = listener.onSelectedSignIn();
							showTeams = listener.showTeamsAfterLogin();
						}
						FantasyHelper.doSignin(context, code, false,
								false, showTeams, od);

					} else if (checkedId == R.id.signup) {
						Intent intent = new Intent(context, WebViewActivity.class);
						intent.putExtra("url", SIGN_UP_URL_PROD);
						intent.putExtra("league", "settings");
						context.startActivity(intent);
					}

					winDialog.dismiss();
				}
			});

			RadioButton rb = (RadioButton)view.findViewById(R.id.signin);
			ThemeHelper.setPrimaryTextColor(rb);
			rb.setTypeface(Configuration.getProximaNovaRegFont());

			RadioButton rb1 = (RadioButton)view.findViewById(R.id.signup);
			ThemeHelper.setPrimaryTextColor(rb1);
			rb1.setTypeface(Configuration.getProximaNovaRegFont());

			winDialog.setContentView(view);
			winDialog.show();
		} catch (Exception e) {
			Diagnostics.e("Settings", e);
		}
	}

	/**
	 * Registration page addresses; the sign-up action uses the production one.
	 */
	private static final String SIGN_UP_URL_QA =   "http://mweb.qa.sportsapp.example/registration?master_product=150&dev_source=android_app&show_opts=1&c=sc";
	private static final String SIGN_UP_URL_PROD = "https://mweb.sportsapp.example/registration?master_product=150&dev_source=android_app&c=sc";


	/**
	 * Overridable factory so a subclass can supply its own leagues adapter; the current scope is
	 * always passed through.
	 */
	protected LeaguesAdapter onGetLeaguesAdapter(boolean bBrowse, boolean bAlerts) {
		return new LeaguesAdapter(bBrowse, bAlerts, mScope);
	}

	/**
	 * Static list adapter for plain settings rows. Rows are ScCode items whose name may be
	 * "title|subtitle", plus section headers, a SoundItem and text items. A row whose code is in
	 * cbProperties is a boolean preference shown as a checkbox and toggled on click. Subclasses
	 * reuse getView and handleClick and replace only the row list.
	 */
	public static class SettingsAdapter extends AbsBaseAdapter
	{
		/**
		 * Codes treated as boolean preferences; filled by init, so an adapter built with the
		 * no-argument constructor has none.
		 */
		protected final ArrayList<String> cbProperties = new ArrayList<String>();
		/**
		 * First-run mode: a short notification list is shown and toggles do not update push tags
		 * or rebuild the list.
		 */
		private boolean bInitial = false;
		
		/**
		 * For subclasses that build their own rows; it neither calls init nor fills the list.
		 */
		protected SettingsAdapter()
		{
		}
		/**
		 * init must run before updateAvailableItems so the checkbox codes are known when rows are
		 * drawn.
		 */
		public SettingsAdapter(boolean bInitial)
		{
			init();

			this.bInitial = bInitial;
			updateAvailableItems(false);
		}

		protected void init()
		{
			cbProperties.add("notif-lights");
			cbProperties.add("notif-vibrate");
			cbProperties.add("notif-topstories");
			cbProperties.add("notif-game-start");
			cbProperties.add("notif-game-end");
			cbProperties.add("notif-game-score-change");
			cbProperties.add("notif-period-change");
			cbProperties.add("notif-overtime");
			cbProperties.add("notif-team-news");
			cbProperties.add("notif-enabled");
			cbProperties.add("notif-leagues-myteams");
		}

		@Override
		public String TAG() { return "SettingsAdapter"; }
		

		@Override
		public void onResume()
		{
			
		}

		@Override
		public void onPause()
		{
			
		}

		/**
		 * Rebuilds rows from scratch each call. The first-run flow shows only per-team
		 * notification toggles. Otherwise the menu is built by section, with TV and provider rows
		 * only for the US and CA, scores layout only on phones, and a debug row only when
		 * diagnostics level 4 is enabled.
		 */
		@Override
		public void updateAvailableItems(boolean bRefresh)
		{
			mItems.clear();

			if (bInitial) {
				mItems.add(new SectionHeader("FOR MY TEAMS, NOTIFY FOR:", true));
				mItems.add(new ScCode("Team News", "notif-team-news"));
				mItems.add(new ScCode("Event Start", "notif-game-start"));
				mItems.add(new ScCode("Event End", "notif-game-end"));
				mItems.add(new ScCode("Score Change", "notif-game-score-change"));
				mItems.add(new ScCode("Period Change", "notif-period-change"));
				mItems.add(new ScCode("Overtime", "notif-overtime"));
				mItems.add(new ScCode("League Notifications", "notif-leagues-myteams"));
			} else {
				// The name here is a placeholder; getView replaces title and subtitle from the
				// live sign-in state.
				mItems.add(new ScCode("Sign in|Not signed in", "cydevia-signin"));

				mItems.add(new SectionHeader("Content"));
				mItems.add(new ScCode("Leagues", "leagues"));
				mItems.add(new ScCode("Conferences", "conferences"));
				mItems.add(new ScCode("Teams & Notifications|Manage team and game notifications", "notifications"));

				// The TV provider row shows the stored provider name or "None"; the other provider
				// row shows the signed-in provider name or "None".
				if (Configuration.getCountry().equals("US") || Configuration.getCountry().equals("CA")) {
					StringBuilder sb = new StringBuilder();
					sb.append("TV Schedule Provider|");
					sb.append(Preferences.getSimplePref(PREF_TV_PROVIDER_NAME, "None"));
					mItems.add(new ScCode(sb.toString(), "tv-listings"));
					sb.setLength(0);
					sb.append("CBSSN Provider |");
					sb.append(AdobePassHelper.isSignedIn() ? Preferences.getSimplePref("adobe-provider-name", "") : "None");
					mItems.add(new ScCode(sb.toString(), "CBSSNProvider"));
				}

				mItems.add(new SectionHeader("Display"));
				mItems.add(new ScCode("Theme", "apptheme"));

				if (!mIsTabletDevice)
					mItems.add(new ScCode("Scores Layout", "scorestheme"));

				mItems.add(new SectionHeader("Other"));

				mItems.add(new ScCode("Twitter Sign in|Not signed in", "twitter-signin"));

				mItems.add(new ScCode("About", "about"));
				mItems.add(new ScCode("Feedback", "feedback"));
				mItems.add(new ScCode("Bracket Rules", "bracketrules"));
				if (Diagnostics.getInstance().isEnabled(4))
					mItems.add(new ScCode("DEBUG OPTIONS", "debug"));
			}
		}

		/**
		 * Handles rows the activity's click handler did not consume. SoundItem opens the ringtone
		 * picker. Checkbox codes flip their stored boolean, starting from the preference default
		 * if unset, and update the checkbox in place. The debug row opens the debug screen when
		 * diagnostics are enabled. It returns false in every case; on that path the activity has
		 * built no intent, so nothing else follows.
		 */
		@Override
		public boolean handleClick(int position, View v)
		{
			Intent intent = null;
			Object item = v.getTag();
			if (item instanceof SoundItem) {
				SoundItem code = (SoundItem) item;
				code.selectRingtone((Activity)v.getContext());
			} else if (item instanceof ScCode) {
				ScCode code = (ScCode)item;
				if (cbProperties.contains(code.getCode())) {
					// The current value falls back to Preferences.getPrefDefault so an unset
					// preference flips from its default rather than from false.
					boolean value = !Preferences.getSimplePref(code.getCode(), Preferences.getPrefDefault(code.getCode()));
					Preferences.setSimplePref(code.getCode(), value);
					CheckBox cb = (CheckBox) v.findViewById(R.id.checkbox);
					cb.setChecked(value);

					// Outside the first run each toggle updates push tags. Turning notif-enabled
					// on or off also rebuilds this list, because NotificationsAdapter shows more
					// rows when enabled, and broadcasts actionNotificationsChanged so favorites
					// lists redraw their alert summaries.
					if (!bInitial)
					{
						if (Configuration.supportsC2DM( v.getContext())) {
							Preferences.updateUrbanAirshipTags(v.getContext());
						}

						if (code.getCode().equals("notif-enabled")) {
							updateAvailableItems(true);
							notifyDataSetChanged();
							
							v.getContext().sendBroadcast(new Intent("actionNotificationsChanged"));
						}
					}

					// Codes starting with "bp" also broadcast CYDEVIA_DEBUG after toggling.
					if(code.getCode().startsWith("bp")) {
						v.getContext().sendBroadcast( new Intent("com.handmark.sportcaster.CYDEVIA_DEBUG" ));
					}
				} else {
					if (Diagnostics.getInstance().isEnabled()) {
						if ("debug".equals(code.getCode())) {
							intent = new Intent(v.getContext(), Settings.class);
							intent.putExtra(Settings.EXTRA_TYPE, Settings.TYPE_DEBUG);

							v.getContext().startActivity(intent);
						}
					}
				}
			}

			return false;
		}


		/**
		 * Headers and text rows are not clickable, so not all items are enabled.
		 */
		@Override
		public boolean areAllItemsEnabled()
		{
			return false;
		}

		/**
		 * Only ScCode and SoundItem rows respond to clicks; headers and text rows do not.
		 */
		@Override
		public boolean isEnabled(int position)
		{
			Object item = getItem(position);
			return item instanceof ScCode || item instanceof SoundItem;
		}

		/**
		 * Builds a row by item type, reusing convertView only when its id matches the needed
		 * layout. The item is set as the row tag at the end, which is what the click handlers read
		 * back. ScCode names split on the first '|': "Teams & Notifications|Manage team and game
		 * notifications" gives that title and that subtitle. Some codes then override title or
		 * subtitle from live state.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Object item = getItem(position);

			if (item instanceof ScCode) {
				// Recycled rows may come from another layout, so the id check decides whether to
				// inflate a fresh one.
				if (convertView == null || convertView.getId() != R.id.settings_list_item) {
					convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_list_item, parent, false);
				}

				TextView tv = (TextView) convertView.findViewById(R.id.text);
				if (tv != null) {
					tv.setTypeface(Configuration.getProximaNovaRegFont());
					tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
					ThemeHelper.setPrimaryTextColor(tv);
				}

				tv = (TextView) convertView.findViewById(R.id.subtext);
				if (tv != null) {
					ThemeHelper.setTertiaryTextColor(tv);
				}

				// Checkbox and subtitle are hidden first because recycled rows may still show them
				// from an earlier item.
				CheckBox cb = (CheckBox) convertView.findViewById(R.id.checkbox);
				cb.setVisibility(View.GONE);
				convertView.findViewById(R.id.subtext).setVisibility(View.GONE);

				ScCode code = (ScCode)item;

				// indexOf finds the first '|', so any later '|' stays in the subtitle.
				int idx = code.getName().indexOf('|');
				if (idx != -1) {
					TextView text = (TextView)convertView.findViewById(R.id.text);
					text.setText(code.getName().substring(0, idx));
					text = (TextView)convertView.findViewById(R.id.subtext);
					text.setText(code.getName().substring(idx+1));
					convertView.findViewById(R.id.subtext).setVisibility(View.VISIBLE);
				} else {
					TextView text = (TextView)convertView.findViewById(R.id.text);
					text.setText(code.getName());
				}
				if (code.getCode().equals("apptheme")) {
					if (ThemeHelper.isDarkTheme()) {
						((TextView)convertView.findViewById(R.id.subtext)).setText("Dark");
					} else {
						((TextView)convertView.findViewById(R.id.subtext)).setText("Light");
					}
					convertView.findViewById(R.id.subtext).setVisibility(View.VISIBLE);
				} else if (code.getCode().equals("scorestheme")) {
					if (Preferences.getScoresLayoutTheme(parent.getContext()) == 1) {
						((TextView)convertView.findViewById(R.id.subtext)).setText("Abbreviated");
					} else {
						((TextView)convertView.findViewById(R.id.subtext)).setText("Full");
					}
					convertView.findViewById(R.id.subtext).setVisibility(View.VISIBLE);
				} else if (code.getCode().equals("cydevia-signin")) {
					// Title and subtitle for the sign-in row always come from the current login
					// state, replacing the placeholder name.
					if (!FantasyHelper.isLoggedIn()) {
						((TextView)convertView.findViewById(R.id.text)).setText("Sign In");
						((TextView)convertView.findViewById(R.id.subtext)).setText("Sign in or Sign up");
					} else {
						((TextView)convertView.findViewById(R.id.text)).setText("sportsapp.example Sign Out");
						((TextView)convertView.findViewById(R.id.subtext)).setText("Signed in as " + FantasyHelper.getUsername());
					}
					convertView.findViewById(R.id.subtext).setVisibility(View.VISIBLE);
				} else if (code.getCode().equals("add_teams")) {
					TextView tv1 = (TextView)convertView.findViewById(R.id.text);
					tv1.setTextColor(convertView.getResources().getColor(R.color.blue_text_color));
					tv1.setTypeface(Configuration.getProximaNovaBoldFont());
					tv1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
				} else if (code.getCode().equals("twitter-signin")) {
					// The Twitter row reads the first account for the screen name; if there is a
					// session but no such account, the placeholder text from the name split is
					// kept.
					if (SportCaster.getKernel().getCurrentSession() == null) {
						((TextView)convertView.findViewById(R.id.text)).setText("Twitter Sign In");
						((TextView)convertView.findViewById(R.id.subtext)).setText("Not signed in");
					} else {
						Account account = SportCaster.getKernel().accountManager.get(0);
						if (account != null) {
							((TextView)convertView.findViewById(R.id.text)).setText("Twitter Sign Out");
							((TextView)convertView.findViewById(R.id.subtext)).setText("Signed in as @" + account.user.screen_name);
						}
					}
					convertView.findViewById(R.id.subtext).setVisibility(View.VISIBLE);
				} else if (this.cbProperties.contains(((ScCode)item).getCode())) {
					// Checkbox rows keep the item on the checkbox too and show the stored value,
					// or the preference default when unset.
					cb.setTag(item);
					cb.setChecked(Preferences.getSimplePref(((ScCode)item).getCode(), Preferences.getPrefDefault(((ScCode)item).getCode())));
					cb.setVisibility(View.VISIBLE);	
				} else if (code.getCode().equals("mybrackets-current-round") || code.getCode().equals("mybrackets-process-round")) {
					((TextView)convertView.findViewById(R.id.text)).setText(code.getName());
					((TextView)convertView.findViewById(R.id.subtext)).setText(Preferences.getSimplePref(code.getCode(), ""));
					convertView.findViewById(R.id.subtext).setVisibility(View.VISIBLE);
				}
			} else if (item instanceof SoundItem) {
				// The sound row always reads "Sound" with the current tone description as its
				// subtitle.
				SoundItem soundItem = (SoundItem) item;

				if (convertView == null || convertView.getId() != R.id.settings_list_item) {
					convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_list_item, parent, false);
				}

				TextView tv = (TextView) convertView.findViewById(R.id.text);
				if (tv != null) {
					tv.setTypeface(Configuration.getProximaNovaRegFont());
					ThemeHelper.setPrimaryTextColor(tv);
					tv.setText("Sound");
				}

				tv = (TextView) convertView.findViewById(R.id.subtext);
				if (tv != null) {
					ThemeHelper.setSecondaryTextColor(tv);
					tv.setText(soundItem.description());
					tv.setVisibility(View.VISIBLE);
				}

				convertView.setTag(soundItem);
			} else if (item instanceof TextItem) {
				// Text rows use their own layout and only set the text.
				TextItem textitem = (TextItem)item;
				if (convertView == null || convertView.getId() != R.id.text_list_item) {
					convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.text_list_item, parent, false);
				}

				TextView tv = (TextView)convertView.findViewById(R.id.text);
				if (tv != null) {
					tv.setText(textitem.getText());
				}
			} else if (item instanceof SectionHeader) {
				// Section headers build their own view from convertView.
				SectionHeader header = (SectionHeader)item;
				convertView = header.getView(convertView, parent);
			} else
				convertView = super.getView(position, convertView, parent);

			// The tag is what the activity's item click handler and handleClick inspect.
			if (convertView != null) {
				convertView.setTag(item);
			}

			return convertView;
		}
	}


	/**
	 * Notification tone row. selectRingtone opens the platform ringtone picker preselecting the
	 * stored tone when sounds are on; description returns the tone title, "Silent", or an empty
	 * string when the stored tone cannot be loaded.
	 */
	static class SoundItem {

		public void selectRingtone(Activity activity) {
			String selectedTone = null;
			// The existing tone is preselected only when sounds are enabled; otherwise the picker
			// opens with no tone selected.
			if (Preferences.getNotification(SportcasterApp.getAppContext(), "notif-sounds")) {
				selectedTone = Preferences.getRingtone(SportcasterApp.getAppContext());
			}

			Intent intentNotificationTone = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);

			intentNotificationTone.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
			intentNotificationTone.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "Select Tone");

			if (selectedTone != null) {
				intentNotificationTone.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, Uri.parse(selectedTone));
			} else {
				intentNotificationTone.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, (Uri) null);
			}
			// If no app can pick ringtones the click does nothing.
			if (intentNotificationTone.resolveActivity(activity.getPackageManager()) != null) {
				// The picked URI comes back to the activity's onActivityResult, which reads the
				// ringtone extra from any OK result.
				activity.startActivityForResult(intentNotificationTone, 1000);
			}
		}

		/**
		 * "Silent" covers both sounds off and sounds on with no stored tone; an empty string means
		 * a tone is stored but the platform cannot load it.
		 */
		public String description() {
			String s = "Silent";
			if (Preferences.getNotification(SportcasterApp.getAppContext(), "notif-sounds")) {
				String selection = Preferences.getRingtone(SportcasterApp.getAppContext());
				if (selection != null) {

					Ringtone ringtone = RingtoneManager.getRingtone(Configuration.getApplicationContext(), Uri.parse(selection));
					if (ringtone != null) {
						s = ringtone.getTitle(Configuration.getApplicationContext());
					} else {
						s = "";
					}
				}
			}
			return s;
		}
	}

	/**
	 * Plain text row for SettingsAdapter lists; not clickable.
	 */
	static class TextItem {
		private String text;

		public TextItem(String text) {
			this.text = text;
		}

		public String getText() {
			return text;
		}
	}


	/**
	 * Placeholder row in NotificationsAdapter pointing at a position in its nested favorites
	 * adapter; drawing and clicks are forwarded there.
	 */
	class FavoriteItem {
		int index;

		public FavoriteItem(int index) {
			this.index = index;
		}

		int getIndex() {
			return index;
		}
	}

	/**
	 * Placeholder pointing at a position in the nested other-teams adapter.
	 */
	class OtherTeamItem {
		int index;

		public OtherTeamItem(int index) {
			this.index = index;
		}

		int getIndex() {
			return index;
		}
	}

	/**
	 * Placeholder pointing at a position in the nested event list adapter.
	 */
	class EventListItem {
		int index;

		public EventListItem(int index) {
			this.index = index;
		}

		int getIndex() {
			return index;
		}
	}

	/**
	 * The "Add teams" or "Add notifications" row at the end of a favorites list.
	 */
	class AddTeamsItem {
		private String label;
		private View view;

		public AddTeamsItem(String label) {
			this.label = label;
		}

		/**
		 * Inflates once and then always returns the same cached view, ignoring convertView. The
		 * view's tag is this item, so handleClick recognizes it as an add action.
		 */
		public View getView(View convertView, ViewGroup parent) {
			if (view == null) {
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_teams_item, null);
				TextView text = (TextView) view.findViewById(R.id.text);
				ThemeHelper.setAccentTextColor(text);
				text.setTypeface(Configuration.getProximaNovaRegFont());
				text.setText(label);

				view.setTag(this);
			}

			return view;
		}
	}

	/**
	 * Case-insensitive name order. It casts both items to ScCode, so it may only be used on lists
	 * that hold nothing else; FavoritesAdapter sorts before adding headers, tips or add rows.
	 */
	class SortOrder implements Comparator<Object> {
		@Override
		public int compare(Object object1, Object object2) {
			ScCode item1 = (ScCode) object1;
			ScCode item2 = (ScCode) object2;

			return item1.getName().compareToIgnoreCase(item2.getName());
		}
	}


	/**
	 * Lists teams from a comma-separated id string whose entries look like "teamid-league", for
	 * example "57-nba". It runs in three modes: normal rows show an alert summary and an overflow
	 * remove action; configure rows carry delete checkboxes counted in mSelected; first-run rows
	 * are removed on tap with an undo bar. Subclasses change the id source via getItemIds and the
	 * alert prompt via onHandlePromptAlerts.
	 */
	class FavoritesAdapter extends AbsLeaguesAdapter {
		/**
		 * Number of rows marked for deletion. While it is above zero and the list has rows,
		 * updateAvailableItems does not rebuild, so marks survive refreshes.
		 */
		protected int mSelected = 0;
		/**
		 * Delete selection mode; disables broadcast refreshes, alert summaries and the add row.
		 */
		protected boolean bConfigure = false;


		/**
		 * The constructor's flag is passed to updateAvailableItems as bTeamsOnly: true leaves out
		 * the tip and add row, as NotificationsAdapter needs.
		 */
		public FavoritesAdapter(boolean bConfigure, boolean bTeamsOnly) {

			this.bConfigure = bConfigure;

			updateAvailableItems(bTeamsOnly);
		}

		@Override
		public String TAG() {
			return "FavoritesAdapter";
		}

		/**
		 * Only non-configure lists listen for team and notification changes, so a delete selection
		 * is not reset underneath the user.
		 */
		@Override
		protected void setReceiverFilters(IntentFilter filter) {
			if (!bConfigure) {
				filter.addAction(Settings.ACTION_MYTEAMS_CHANGED);
				filter.addAction("actionNotificationsChanged");
			}
		}

		/**
		 * A team or notification change rebuilds the rows with the tip and add row included.
		 */
		@Override
		protected void onBroadcastReceived(Context context, Intent intent) {
			String action = intent.getAction();
			if (Settings.ACTION_MYTEAMS_CHANGED.equals(action)
					|| "actionNotificationsChanged".equals(action)) {
				updateAvailableItems(false);
				notifyDataSetChanged();
			}
		}

		/**
		 * Push tags are updated whenever a favorites list is torn down, so removals made on it
		 * reach the push service.
		 */
		@Override
		public void onDestroy() {
			Context context = SportcasterApp.getAppContext();
			if (Configuration.supportsC2DM(context))
				Preferences.updateUrbanAirshipTags(context);

			super.onDestroy();

		}

		/**
		 * Team ids from the login flow; null until the first getItemIds call in that flow, so
		 * additions before then are dropped.
		 */
		private ArrayList<String> loginItems;

		public void addLoginItemid(String itemid) {
			if (loginItems != null)
				loginItems.add(itemid);
		}

		/**
		 * Joins the login ids with commas, giving an empty string when there are none.
		 */
		public String getLoginItemids() {
			StringBuilder sb = new StringBuilder();
			if (loginItems != null) {
				for (String itemid : loginItems) {
					if (sb.length() > 0)
						sb.append(",");
					sb.append(itemid);
				}
			}

			return sb.toString();
		}

		/**
		 * Returns the ids to show. Outside the login flow that is the stored favorites. In the
		 * login flow, login ids not already stored come first, followed by the stored list. For
		 * example, login "1-nfl,2-nba" with stored "2-nba,3-mlb" gives "1-nfl,2-nba,3-mlb".
		 */
		protected String getItemIds() {
			String favitemids = Preferences.getScheduleFavorites(SportcasterApp.getAppContext());
			if (bFromlogin) {
				if (loginItems == null) {
					loginItems = new ArrayList<String>();

					// The login ids are read from the "itemids" extra only once per adapter.
					String itemids = getIntent().getStringExtra("itemids");
					if (itemids != null) {
						String[] faves = itemids.split(",");
						for (String fav : faves) {
							loginItems.add(fav);
							// Outside the first run each login id not already stored is also added
							// to stored favorites on that first read.
							if (!bInitial && !Preferences.isScheduleFavoriteItem(Settings.this, fav) ) {
								Preferences.addScheduleFavoriteItem(Settings.this, null, fav, false, omnitureData, true);
							}
						}
					}
				}

				StringBuilder sb = new StringBuilder();
				for (String itemid : loginItems) {
					// Wrapping both sides in commas makes the check match whole ids, so "1-nfl" is
					// not found inside "11-nfl".
					if (!("," + favitemids + ",").contains("," + itemid + ",")) {
						if (sb.length() > 0)
							sb.append(",");
						sb.append(itemid);
					}
				}

				if (favitemids.length() > 0) {
					if (sb.length() > 0)
						sb.append(",");
					sb.append(favitemids);
				}

				favitemids = sb.toString();
			}

			return favitemids;
		}

		/**
		 * Rebuilds rows unless a delete selection is in progress. Each id becomes an ScCode named
		 * from the team cache, with teamid, favid and abbr properties, and the rows are sorted by
		 * name. Then, unless team-only or configure mode, it adds an empty-list tip, a login
		 * header and greeting, and the add row.
		 */
		@Override
		public void updateAvailableItems(boolean bTeamsOnly) {
			if (mSelected <= 0 || mItems.size() <= 0) {
				mItems.clear();
				String items_arr = getItemIds();
				String[] faves = null;
				if (items_arr.length() > 0) {
					faves = items_arr.split(",");
				}

				if (faves != null) {
					if (faves.length > 0) {
						for (String r : faves) {
							try {
								// The id splits on '-': arr[0] is the team id and arr[1] the
								// league code, so "57-nba" gives team 57 in "nba". A missing
								// league part throws and only that row is skipped.
								final String arr[] = r.split("-");
								// Anything from the first underscore on is dropped from the team
								// id, so "57_2" is looked up as team 57.
								int pgaDaySpecIndex = arr[0].indexOf('_');
								if(pgaDaySpecIndex != -1)
									arr[0] = arr[0].substring(0, pgaDaySpecIndex);
								// A team id that does not parse to a non-zero number, or a team
								// missing from the cache, gives an empty name; abbr then also
								// stays empty.
								int teamid = Utils.ParseInteger(arr[0]);
								int league = Constants.leagueFromCode(arr[1]);
								String abbr = "";

								StringBuilder sb = new StringBuilder();
								if (teamid != 0) {
									Team team = Kernel.getDBCacheManager().getTeam(teamid, league);
									if (team != null) {
										abbr = team.getAbbreviatedName();
										// For motor racing and league 29 the name is stored as
										// "Last, First" and is flipped, so "Smith, John" becomes
										// "John Smith". With no comma or more than one, the stored
										// name is used as is.
										if (Constants.isMotorRacing(league) || league == 29 ) {
											String display = team.getTeamName();
											String name[] = display.split(",");
											if (name.length == 2) {
												sb.append(name[1].trim());
												sb.append(" ");
												sb.append(name[0]);
											} else {
												sb.append(display);
											}
											abbr = sb.toString();
										} else if (league == 33) {
											sb.append(team.getTeamName()).append(' ').append(team.getAbbreviatedName());

										} else {
											// Other leagues use city plus team name, joined by a
											// space only when the city is non-empty; when the city
											// equals the team name only the city is shown.
											String city = team.getCityName();
											String teamname = team.getTeamName();
											sb.append(city);
											if ( !city.equals(teamname) ) {
												if (city.length() > 0)
													sb.append(" ");
												sb.append(teamname);
											}
										}
									}
								}

								ScCode code = new ScCode(sb.toString(), arr[1]);
								code.setProperty("teamid", arr[0]);
								code.setProperty("favid", r);

								// Without an abbreviation the display name doubles as abbr, which
								// summary lines elsewhere show.
								if (abbr.length() <= 0)
									abbr = sb.toString();

								code.setProperty("abbr", abbr);

								mItems.add(code);
							} catch (Exception e) {
								Diagnostics.e(TAG(), e);
							}
						}

						// Sorting happens before any non-ScCode rows are added, because SortOrder
						// casts every item.
						Collections.sort(mItems, new SortOrder());
					}
				}


				if (!bTeamsOnly && !bConfigure) {


					// An empty list gets a centered tip with a bold first line in place of rows.
					if (mItems.size() == 0) {
						SpannableStringBuilder sb = new SpannableStringBuilder();
						sb.append("You have not added to My Teams yet");
						sb.setSpan(new TextAppearanceSpan("", Typeface.BOLD, Utils.getDIP(17), null, null), 0, sb.length(), 0);
						sb.append("\n\n" + "To follow and receive alerts for your favorite teams, add them to My Teams");

						mItems.add(new ListTipItem(sb, Gravity.CENTER));
					}

					if (bFromlogin) {

						// Both inserts go to index 0, so the greeting ends up above the "My Teams"
						// header.
						mItems.add(0, new SectionHeader("My Teams"));

						SpannableStringBuilder sb = new SpannableStringBuilder("You are now signed in as\n");
						int start = sb.length();
						sb.append(FantasyHelper.getUsername());
						sb.setSpan(new StyleSpan(Typeface.BOLD), start, sb.length(), 0);
						sb.setSpan(new ForegroundColorSpan(ThemeHelper.getColor(1)), 0, sb.length(), 0);
						mItems.add(0, new ListTipItem(sb, Gravity.CENTER, Utils.getDIP(16), 0));
					}

					mItems.add(new AddTeamsItem(getAddTeamsLabel()));
				}

			}
		}

		/**
		 * Rows use the league item layout except a "browseteams" code, which uses the plain
		 * settings layout.
		 */
		@Override
		protected int getLayoutIdForItem(Object item) {
			ScCode code = (ScCode) item;
			return (code.getCode().equals("browseteams")) ? R.layout.settings_list_item : R.layout.settings_league_item;
		}

		/**
		 * Opens the team alert dialog for this row and redraws the shared adapter when it closes;
		 * EventListAdapter replaces it with the event version.
		 */
		protected void onHandlePromptAlerts(ScCode code) {
			Settings.promptForTeamAlerts(Settings.this, new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					mAdapter.notifyDataSetChanged();
				}
			}, code.getCode(), code.getPropertyValue("teamid"), false);
		}


		/**
		 * Handles row taps by mode. First run removes the team with undo, normal mode opens the
		 * alert dialog, configure mode toggles the delete mark, and the add row opens league
		 * browsing. It always returns true, so the activity's click handler stops.
		 */
		@Override
		public boolean handleClick(int position, View v) {
			Object item = v.getTag();
			if (item instanceof ScCode) {

				final ScCode code = (ScCode) item;

				// In the initial flow a tap removes the team and offers undo. The row's favid is
				// taken out of both the pending login list and the stored favorites.
				if (bInitial) {
					// The favid is removed from both the pending login list and stored favorites,
					// so the undo button can put it back into either.
					String itemid = code.getPropertyValue("favid");
					if (loginItems != null) {
						loginItems.remove(itemid);
					}

					if (Preferences.isScheduleFavoriteItem(Settings.this, itemid)) {
						Preferences.removeScheduleFavoriteItem(Settings.this, itemid, omnitureData);
					}

					// The row is taken out of the list directly instead of rebuilding, so the rest
					// of the list keeps its order on screen.
					mItems.remove(code);
					notifyDataSetChanged();
					// On phones an empty list shows a prompt in the shared message view.
					if (mItems.size() == 0 && !Configuration.isTabletLayout()) {
						TextView tv = (TextView) findViewById(R.id.message);
						tv.setText("Select your Favorites to receive notifications and gain quick access to the teams and more that you follow");
						findViewById(R.id.message).setVisibility(View.VISIBLE);
					}


					// The undo bar slides in only when hidden, then its undo button is retagged
					// with this row so undo restores the most recent removal. Any scroll fades the
					// bar out again.
					final View layout = (View) findViewById(R.id.remove_item_layout);
					if (layout != null) {
						if (layout.getVisibility() == View.GONE) {
							AnimationUtils.slideInUp(findViewById(R.id.remove_item_layout), null, 0);
						}
						findViewById(R.id.remove_item_undo).setTag(code);
						TextView tv = (TextView) findViewById(R.id.remove_item_text);
						if (tv != null) {
							SpannableStringBuilder sb = new SpannableStringBuilder();
							sb.append(code.getName());
							sb.setSpan(new StyleSpan(Typeface.BOLD), 0, sb.length(), 0);
							sb.append(" removed");
							tv.setText(sb);
						}

						ListView lv = (ListView) findViewById(R.id.listview);
						if (lv != null) {
							lv.setOnScrollListener(new AbsListView.OnScrollListener() {
								@Override
								public void onScrollStateChanged(AbsListView view, int scrollState) {
									if (layout.getVisibility() == View.VISIBLE) {
										AnimationUtils.quickFadeOut(layout, null, 0);
									}
								}

								@Override
								public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

								}
							});
						}
					}


				} else if (!bConfigure) {
					onHandlePromptAlerts(code);
				} else {
					// Each tap flips the row's "delete" property and the checkbox together. For
					// example, marking the first row raises mSelected from 0 to 1, enables the
					// delete button and sets the header to "1 selected".
					CheckBox cb = (CheckBox) v.findViewById(R.id.config_cb);
					if (cb != null) {
						boolean delete = code.getPropertyValue("delete").equals("true") ? false : true;
						code.setProperty("delete", delete ? "true" : "false");
						cb.setChecked(delete);
						if (delete) {
							mSelected++;
						} else {
							mSelected--;
						}

						findViewById(R.id.delete_btn).setEnabled(mSelected > 0);

						TextView tv = (TextView) findViewById(R.id.contextual_title);
						if (tv != null) {
							StringBuilder sb = new StringBuilder();
							sb.append(mSelected);
							sb.append(" selected");
							tv.setText(sb);
						}
					}
				}
			} else if (item instanceof AddTeamsItem) {
				onClickAddTeams();
			}

			return true;
		}

		/**
		 * Subclasses change the add row's label.
		 */
		protected String getAddTeamsLabel() {
			return "Add teams";
		}

		/**
		 * Opens league browsing for favorites, carrying the first-run flag so that screen uses the
		 * matching header.
		 */
		protected void onClickAddTeams() {
			try {
				Intent intent = new Intent(Settings.this, Settings.class);
				intent.putExtra(Settings.EXTRA_TYPE, Settings.TYPE_BROWSELEAGUES);
				intent.putExtra("favorites", true);
				intent.putExtra( "initial-launch", bInitial );
				intent.putExtra("omnitureData", omnitureData);
				startActivity(intent);
			} catch (Exception e) {
				Diagnostics.e(TAG(), e);
			}
		}

		/**
		 * Fills a favorites row: a display name, a logo, and then, by mode, a checked checkbox in
		 * the first run, an alert summary with an overflow remove menu in normal mode, or the
		 * delete checkbox in configure mode.
		 */
		@Override
		protected void fillView(View view, final ScCode code) {
			final Context context = view.getContext();

			TextView tv = (TextView) view.findViewById(R.id.text);
			tv.setTypeface(Configuration.getProximaNovaRegFont());
			String name;
			// Leagues 1 and 5 show the cached abbreviation, or the row name if the team is not
			// cached, plus a sport word; for example "ABC" becomes "ABC Football" in league 1.
			int leagueint = Constants.leagueFromCode(code.getCode());
			if (leagueint == 1) {
				Team team = Kernel.getDBCacheManager().getTeam(code.getPropertyValue("teamid"), leagueint);
				if(team != null)
					name = team.getAbbreviatedName();
				else
					name = code.getName();
				name = name + " Football";
			} else if (leagueint == 5) {
				Team team = Kernel.getDBCacheManager().getTeam(code.getPropertyValue("teamid"), leagueint);
				if(team != null)
					name = team.getAbbreviatedName();
				else
					name = code.getName();
				name = name + " Basketball";
			} else if (Constants.isSoccerLeague(leagueint)) {
				// A soccer team followed in two leagues appears twice, so both rows are prefixed
				// with the league code, such as "EPL - Name"; a team listed once shows just its
				// name.
				String teamid = code.getPropertyValue("teamid");
				int count = 0;
				for (Object o : mItems) {
					if (o instanceof ScCode) {
						String xteamid = ((ScCode) o).getPropertyValue("teamid");
						if (teamid.equals(xteamid)) {
							count++;
						}
					}
				}
				if (count == 2) {
					name = code.getCode().toUpperCase() + " - " + code.getName();
				} else {
					name = code.getName();
				}
			} else {
				name = code.getName();
			}
			tv.setText(name);

			ImageView logo = (ImageView) view.findViewById(R.id.logo);
			if (logo != null)  {
				logo.setVisibility(View.VISIBLE);
				// Motor racing and league 29 rows keep an empty logo slot; other rows load the
				// team logo when a URL exists and clear the image otherwise.
				if (Constants.isMotorRacing(leagueint) || leagueint == 29) {
					logo.setVisibility(View.VISIBLE);
					logo.setImageBitmap(null);
				} else {
					String url = TeamHelper.getTeamLogoUrl(context, code.getCode().toLowerCase(), code.getPropertyValue("teamid"), null);
					if (url.length() > 0) {
						ImageLoader.displayLogo(new ImageCallback(url, logo), logo, code.getCode().toLowerCase());
					} else {
						logo.setVisibility(View.VISIBLE);
						logo.setImageBitmap(null);
					}
				}
			}


			// Normal and first-run rows; configure rows only show the delete checkbox.
			if (!bConfigure) {

				// In the first run every listed team is shown as checked.
				if (bInitial) {
					CheckBox cb = (CheckBox) view.findViewById(R.id.checkbox);
					if (cb != null) {
						cb.setVisibility(View.VISIBLE);
						cb.setChecked(true);
					}
				} else {

					// The alert summary appears only with push support; when notif-enabled is off
					// the subtitle is hidden but still takes space.
					if (Configuration.supportsC2DM(context)) {
						TextView tv1 = (TextView) view.findViewById(R.id.subtext);
						if (tv1 != null) {
							boolean showAlertsTag = Preferences.getSimplePref("notif-enabled", Preferences.getPrefDefault("notif-enabled"));
							if (showAlertsTag) {
								String favid = code.getPropertyValue("favid");
								StringBuilder sb = new StringBuilder();
								// Builds a comma-separated list of the enabled team alerts, each
								// read from a preference named favid plus a suffix, and counts
								// them. Labels vary by league, and score change is never listed
								// for leagues 4 and 5. No alerts gives "No notifications"; a count
								// that areAllOptionsSet accepts gives "All".
								int alertOptions = 0;
								// EVENTSTART
								if (Preferences.getTeamAlerts(context, favid + "-game-start")) {
									if (Constants.isSoccerLeague(leagueint)) {
										sb.append("Match Start");
									} else if (Constants.isMotorRacing(leagueint)) {
										sb.append("Race Start");
									} else if (leagueint == 29) {
										sb.append("Tournament Start");
									} else {
										sb.append("Game Start");
									}
									alertOptions++;
								}

								// EVENTEND
								if (Preferences.getTeamAlerts(context, favid + "-game-end")) {
									if (sb.length() > 0)
										sb.append(", ");

									if (Constants.isSoccerLeague(leagueint)) {
										sb.append("Match End");
									} else if (Constants.isMotorRacing(leagueint)) {
										sb.append("Race End");
									} else if (leagueint == 29) {
										sb.append("Tournament End");
									} else {
										sb.append("Game End");
									}
									alertOptions++;
								}

								// SCORECHANGE
								if (Preferences.getTeamAlerts(context, favid + "-game-score-change") && leagueint != 4 && leagueint != 5) {
									if (sb.length() > 0)
										sb.append(", ");

									if (Constants.isSoccerLeague(leagueint)) {
										sb.append("Match Score Change");
									} else {
										sb.append("Game Score Change");
									}
									alertOptions++;
								}

								// PERIODCHANGE
								if (Preferences.getTeamAlerts(context, favid + "-period-change")) {
									if (sb.length() > 0)
										sb.append(", ");

									// Period labels: soccer and league 5 use halves, leagues 0, 1
									// and 4 quarters, league 3 innings, all others periods.
									if (Constants.isSoccerLeague(leagueint) || leagueint == 5) {
										sb.append("Half Change");
									} else if (leagueint == 0 || leagueint == 1 || leagueint == 4) {
										sb.append("Quarter Change");
									} else if (leagueint == 3) {
										sb.append("Inning Change");
									} else {
										sb.append("Period Change");
									}
									alertOptions++;
								}

								// PERIODTIMECHANGE
								if (Preferences.getTeamAlerts(context, favid + "-period-time-remaining")) {
									if (sb.length() > 0)
										sb.append(", ");

									sb.append("Half Under 10:00");
									alertOptions++;
								}

								// OVERTIME
								if (Preferences.getTeamAlerts(context, favid + "-overtime")) {
									if (sb.length() > 0)
										sb.append(", ");

									if (Constants.isSoccerLeague(leagueint)) {
										sb.append("Extra Time");
									} else if (leagueint == 3) {
										sb.append("Extra Innings");
									} else {
										sb.append("Overtime");
									}
									alertOptions++;
								}

								// TEAMNEWS
								if (Preferences.getTeamAlerts(context, favid + "-team-news")) {
									if (sb.length() > 0)
										sb.append(", ");

									sb.append("Team News");
									alertOptions++;
								}

								// ROUNDOVER
								if (Preferences.getTeamAlerts(context, favid + "-round-over")) {
									if (sb.length() > 0)
										sb.append(", ");

									sb.append("Round Over");
									alertOptions++;
								}

								// HOURLYUPDATE
								if (Preferences.getTeamAlerts(context, favid + "-hourly-update")) {
									if (sb.length() > 0)
										sb.append(", ");

									sb.append("Hourly Update");
									alertOptions++;
								}

								// PGAROUNDOVER
								if (Preferences.getTeamAlerts(context, favid + "-round-complete")) {
									if (sb.length() > 0)
										sb.append(", ");

									sb.append("Round Over");
									alertOptions++;
								}

								// PGAHOURLYUPDATE
								if (Preferences.getTeamAlerts(context, favid + "-scoring-summary")) {
									if (sb.length() > 0)
										sb.append(", ");

									sb.append("Hourly Update");
									alertOptions++;
								}

								// ONTHECLOCK
								if (Preferences.getTeamAlerts(context, favid + "-draft_onclock")) {
									if (sb.length() > 0)
										sb.append(", ");

									sb.append("On The Clock");
									alertOptions++;
								}

								// CLOSEGAME
								if (Preferences.getTeamAlerts(context, favid + "-close-game")) {
									if (sb.length() > 0)
										sb.append(", ");

									sb.append("Close Game");
									alertOptions++;
								}

								// DRAFTPICK
								if (Preferences.getTeamAlerts(context, favid + "-draft_pick")) {
									if (sb.length() > 0)
										sb.append(", ");

									sb.append("Picks");
									alertOptions++;
								}

								// DRAFTTRADE
								if (Preferences.getTeamAlerts(context, favid + "-draft_trade")) {
									if (sb.length() > 0)
										sb.append(", ");

									sb.append("Trades");
									alertOptions++;
								}

								// No enabled alerts shows "No notifications"; a full set collapses
								// the list to "All".
								if (sb.length() == 0)
									sb.append("No notifications");
								else {
									if (areAllOptionsSet(leagueint, alertOptions)) {
										sb = new StringBuilder("All");
									}
								}
								tv1.setText(sb);
								tv1.setVisibility(View.VISIBLE);
							} else
								tv1.setVisibility(View.INVISIBLE);
						}


						// The overflow icon opens a one-item popover whose REMOVE action depends
						// on the adapter subclass.
						ImageView overflow = (ImageView) view.findViewById(R.id.overflow);
						if (overflow != null) {
							overflow.setVisibility(View.VISIBLE);
							overflow.setImageResource(ThemeHelper.isDarkTheme() ? R.drawable.ic_ab_overflow_md : R.drawable.ic_ab_overflow_dk);
							overflow.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// The popover is 140 dp wide and anchored below the overflow
									// icon.
									final QuickActionPopover quickAction = new QuickActionPopover(v, R.layout.quickaction_popup_day);
									quickAction.setRequiredDimensions(Utils.getDIP(140), 0);
									quickAction.setAlignBottom();
									quickAction.setAnimStyle(2);
									ThemedActionItem menuitem = new ThemedActionItem("REMOVE");
									menuitem.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											String favid = code.getPropertyValue("favid");
											boolean updateAdapterParam = false;
											// Other-teams rows clear the team's alerts, event rows
											// drop the event from the cache, the watchlist and its
											// alerts, and favorites rows remove the stored
											// favorite. The list is then rebuilt with its tip and
											// add row.
											if (FavoritesAdapter.this instanceof OtherTeamsAdapter) {
												Preferences.clearTeamAlerts(Settings.this, favid);
											} else if (FavoritesAdapter.this instanceof EventListAdapter) {
												MyEventsCache.getInstance().removeEvent(favid);
												Preferences.removeWatchlistItem(Settings.this, favid, omnitureData);
												Preferences.clearTeamAlerts(Settings.this, favid);
												updateAdapterParam = false;
											} else {
												Preferences.removeScheduleFavoriteItem(Settings.this, favid, omnitureData);
											}
											updateAvailableItems(updateAdapterParam);
											notifyDataSetChanged();
											quickAction.dismiss();
										}
									});
									quickAction.addActionItem(menuitem);
									quickAction.show();
								}
							});
						}
					}
				}
			} else {
				// Configure rows show the delete checkbox matching the row's "delete" property.
				view.findViewById(R.id.config_layout).setVisibility(View.VISIBLE);
				boolean delete = code.getPropertyValue("delete").equals("true") ? true : false;
				CheckBox cb = (CheckBox) view.findViewById(R.id.config_cb);
				if (cb != null) {
					cb.setChecked(delete);
				}
			}
		}

		/**
		 * Decides when every alert type for a league is on: the count must equal the number of
		 * alert types that league offers. For example league 3 with 7 enabled alerts, or a soccer
		 * league with 5, shows "All"; leagues not named in the list need 6.
		 */
		protected boolean areAllOptionsSet(int leagueint, int alertOptions) {
			return (Constants.isMotorRacing(leagueint) && alertOptions == 2)
					|| (leagueint == 29 && alertOptions == 4)
					|| (leagueint == 4 && alertOptions == 9)
					|| (leagueint == 0 && alertOptions == 10)
					|| (leagueint == 5 && alertOptions == 8)
					|| (leagueint == 2 && alertOptions == 7)
					|| (leagueint == 3 && alertOptions == 7)
					|| (leagueint == 1 && alertOptions == 8)
					|| (Constants.isSoccerLeague(leagueint) && alertOptions == 5)
					|| (!Constants.isMotorRacing(leagueint) && !Constants.isSoccerLeague(leagueint)
							&& leagueint != 29 && leagueint != 4 && leagueint != 0 && leagueint != 2
							&& leagueint != 5 && leagueint != 3 && leagueint != 1 && alertOptions == 6);
		}

		/**
		 * The add row supplies its own cached view; every other row is drawn by the base adapter.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			Object item = getItem(position);
			if (item instanceof AddTeamsItem) {
				return ((AddTeamsItem) item).getView(convertView, parent);
			}

			return super.getView(position, convertView, parent);
		}
	}

	/**
	 * Composite notifications screen. It lists push settings, then My Teams from a nested
	 * favorites adapter, then other teams and tracked events as one-line summaries. Team rows are
	 * placeholders whose drawing and clicks are forwarded to the nested adapter.
	 */
	class NotificationsAdapter extends SettingsAdapter {

		/**
		 * Nested adapters rebuilt on every updateAvailableItems and destroyed in onDestroy.
		 */
		FavoritesAdapter mFaves;
		OtherTeamsAdapter mOther;
		EventListAdapter mEventlist;

		/**
		 * The flag is passed as SettingsAdapter's bInitial and so controls whether toggles update
		 * push tags.
		 */
		public NotificationsAdapter(boolean bConfigure) {
			super(bConfigure);
		}

		/**
		 * Nested adapters are destroyed too so their receivers and cursors are released with this
		 * one.
		 */
		@Override
		public void onDestroy() {
			super.onDestroy();

			if (mEventlist != null) {
				mEventlist.onDestroy();
				mEventlist = null;
			}

			if (mFaves != null) {
				mFaves.onDestroy();
				mFaves = null;
			}


			if (mOther != null) {
				mOther.onDestroy();
				mOther = null;
			}
		}

		/**
		 * Placeholder rows are clickable in addition to the base clickable types.
		 */
		@Override
		public boolean isEnabled(int position) {
			Object item = getItem(position);
			return (item instanceof FavoriteItem ||
					item instanceof OtherTeamItem ||
					item instanceof EventListItem) ? true : super.isEnabled(position);
		}

		/**
		 * A placeholder click is handed to its nested adapter at the stored index. The row view
		 * was drawn by that same adapter, so its tag is what the nested handler expects.
		 */
		@Override
		public boolean handleClick(int position, View v) {
			Object item = getItem(position);
			if (item instanceof FavoriteItem) {
				if (mFaves != null) {
					return mFaves.handleClick(((FavoriteItem) item).getIndex(), v);
				}
			} else if (item instanceof OtherTeamItem) {
				if (mOther != null) {
					return mOther.handleClick(((OtherTeamItem) item).getIndex(), v);
				}
			} else if (item instanceof EventListItem) {
				if (mEventlist != null) {
					return mEventlist.handleClick(((EventListItem) item).getIndex(), v);
				}
			}

			return super.handleClick(position, v);
		}

		/**
		 * Rebuilds the whole screen. With push support it adds the master toggle and, when
		 * notifications are on, breaking news, top stories and alert behavior rows. It always adds
		 * My Teams with its add row, and when notifications are on, league alerts and an
		 * other-teams summary. A My Scores summary is always added last.
		 */
		@Override
		public void updateAvailableItems(boolean bRefresh) {
			mItems.clear();

			if (Configuration.supportsC2DM(SportcasterApp.getAppContext())) {
				mItems.add(new ScCode("Notifications", "notif-enabled"));

				if (Preferences.areNotificationsEnabled()) {
					StringBuilder sb;
					ArrayList<String> leagueAlerts;
					ScCode code;
					sb = new StringBuilder("Breaking News|");
					leagueAlerts = NotificationsHelper.getLeagueBreakingAlertsEnabled();
					// The breaking news subtitle is "All" when every dictionary entry is enabled,
					// otherwise the enabled names joined with ", ", or "No Alerts". For example
					// enabled "A" and "B" give "Breaking News|A, B".
					if (leagueAlerts.size() == NotificationsHelper.LEAGUE_BREAKING_ALERT_DICTIONARY.length) {
						sb.append("All");
					} else if (leagueAlerts.size() > 0) {
						for (int i = 0; i < leagueAlerts.size(); i++) {
							sb.append(leagueAlerts.get(i)).append(", ");
						}
						// Drops the trailing ", " left by the join loop.
						sb.setLength(sb.length() - 2);
					} else {
						sb.append("No Alerts");
					}

					code = new ScCode(sb.toString(), "leagueBreakingAlerts");
					mItems.add(code);

					mItems.add(new ScCode("Top Stories", "notif-topstories"));

					mItems.add(new ScCode("Alert Behavior|Sounds, Light, Vibration", "alertsettings"));
				}
			}

			// Without push support the other-teams and league alert rows are never shown.
			boolean notificationsEnabled;
			if (Configuration.supportsC2DM(SportcasterApp.getAppContext())) {
				notificationsEnabled = Preferences.getSimplePref("notif-enabled", Preferences.getPrefDefault("notif-enabled"));
			} else {
				notificationsEnabled = false;
			}

			mItems.add(new SectionHeader("My Teams"));

			// The old nested adapter is destroyed before a new one replaces it so its receivers do
			// not pile up.
			if (mFaves != null)
				mFaves.onDestroy();
			// Team-only mode keeps the tip and add row out of the nested list, so each nested row
			// maps to exactly one placeholder.
			mFaves = new FavoritesAdapter(false, true);

			for (int i = 0; i < mFaves.getCount(); i++) {
				mItems.add(new FavoriteItem(i));
			}

			// The add row uses code "add_teams", which the activity's click handler turns into
			// league browsing.
			mItems.add(new ScCode("ADD TEAMS", "add_teams"));

			mItems.add(new SectionHeader("Other"));

			if (notificationsEnabled) {
				StringBuilder sb;
				ArrayList<String> leagueAlerts;
				ScCode code;
				sb = new StringBuilder("Leagues|");
				leagueAlerts = NotificationsHelper.getLeagueAlertsEnabled();
				if (leagueAlerts.size() == NotificationsHelper.LEAGUE_ALERT_DICTIONARY.length) {
					sb.append("All");
				} else if (leagueAlerts.size() > 0) {
					for (int i = 0; i < leagueAlerts.size(); i++) {
						sb.append(leagueAlerts.get(i)).append(", ");
					}
					sb.setLength(sb.length() - 2);
				} else {
					sb.append("No Alerts");
				}

				code = new ScCode(sb.toString(), "leagueAlerts");
				mItems.add(code);
			}

			boolean value = false;
			if (notificationsEnabled) {
				if (mOther != null)
					mOther.onDestroy();
				mOther = new OtherTeamsAdapter(false, true);

				StringBuilder sb = new StringBuilder("Other Teams|");
				int i;
				// Lists other-team abbreviations and stops after the fourth when more remain. With
				// six teams, four abbreviations are listed followed by " and 2 more"; with three,
				// all are listed and the trailing ", " is trimmed.
				for (i = 0; i < mOther.getCount(); i++) {
					ScCode code = (ScCode) mOther.getItem(i);
					sb.append(code.getPropertyValue("abbr")).append(", ");
					if (i >= 3 && mOther.getCount() > i + 1) {
						value = true;
						break;
					}
				}

				if (mOther.getCount() == 0) {
					sb.append("No Alerts");
				} else if (value) {
					sb.append(" and ").append(mOther.getCount() - i - 1).append(" more");
				} else {
					if (sb.length() > 0)
						sb.setLength(sb.length() - 2);
				}
				ScCode code = new ScCode(sb.toString(), "otherteams");
				mItems.add(code);
			}

			{
				// My Scores summary built the same way from event names. With more than one event
				// only the first name is listed before " and N more"; for example three events
				// give the first name and " and 2 more".
				value = false;
				StringBuilder sb = new StringBuilder("My Scores|");
				if (mEventlist != null)
					mEventlist.onDestroy();
				mEventlist = new EventListAdapter(false, true);

				int i;
				for (i = 0; i < mEventlist.getCount(); i++) {
					ScCode code = (ScCode) mEventlist.getItem(i);
					sb.append(code.getName()).append(", ");
					if (i >= 0 && mEventlist.getCount() > i + 1) {
						value = true;
						break;
					}
				}

				// No tracked events reads "None"; the row stays so the event editor remains
				// reachable.
				if (mEventlist.getCount() == 0) {
					sb.append("None");
				} else if (value) {
					sb.append(" and ").append(mEventlist.getCount() - i - 1).append(" more");
				} else {
					if (sb.length() > 0)
						sb.setLength(sb.length() - 2);
				}

				ScCode code = new ScCode(sb.toString(), "editevents");
				mItems.add(code);
			}
		}

		/**
		 * Placeholder rows are drawn by their nested adapter at the stored index; everything else
		 * uses the SettingsAdapter layout.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Object item = getItem(position);
			if (item instanceof FavoriteItem) {
				position = ((FavoriteItem) item).getIndex();
				if (mFaves != null) {
					return mFaves.getView(position, convertView, parent);
				}
			} else if (item instanceof OtherTeamItem) {
				position = ((OtherTeamItem) item).getIndex();
				if (mOther != null) {
					return mOther.getView(position, convertView, parent);
				}
			} else if (item instanceof EventListItem) {
				position = ((EventListItem) item).getIndex();
				if (mEventlist != null) {
					return mEventlist.getView(position, convertView, parent);
				}
			}

			return super.getView(position, convertView, parent);
		}
	}

	/**
	 * Image load callback that puts a loaded logo bitmap into the given ImageView and makes it
	 * visible.
	 */
	static class ImageCallback extends ImageLoader.AbsLoadImageCallback {
		String url;

		/**
		 * The view's context is cast to Activity, so this callback can only be built for views
		 * inside an activity.
		 */
		public ImageCallback(String url, View v) {
			super(null, (Activity)v.getContext(), v);
			this.url = url;
		}

		@Override
		public String getUrl() { return url; }

		@Override
		public Rect getScaledRect() { return null; }

		@Override
		public void stub() { }

		/**
		 * Out-of-memory while setting the bitmap triggers the app's memory recovery instead of
		 * failing.
		 */
		@Override
		protected void onReady(Bitmap bitmap) {
			try {
				ImageView iv = (ImageView)view;
				iv.setImageBitmap(bitmap);
				iv.setVisibility(View.VISIBLE);
			} catch (OutOfMemoryError e)
			{
				e.printStackTrace();
				Utils.tryMemoryRecovery();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}


	/**
	 * Leagues list in two modes. Browse mode lists leagues that support teams, filtered by draft
	 * scope, and opens their team lists. Ordering mode lists all leagues with an enabled checkbox
	 * and supports drag reordering saved to "league-order". While searching, rows become team
	 * String[] results read from the local team database.
	 */
	class LeaguesAdapter extends AbsLeaguesAdapter implements ReorderableListView.DropListener {
		boolean bBrowse;
		boolean bAlerts;
		String scope;

		public LeaguesAdapter(boolean bBrowse, boolean bAlerts, String scope) {
			this.bBrowse = bBrowse;
			this.bAlerts = bAlerts;
			this.scope = scope;
			updateAvailableItems(false);
		}

		@Override
		public String TAG() { return "LeaguesAdapter";	}

		/**
		 * Drag-to-reorder is wired only outside browse mode, which needs the list to be a
		 * ReorderableListView.
		 */
		@Override
		public void setListView( ListView listivew ) {
			super.setListView(listivew);

			if (!bBrowse)
				((ReorderableListView)mListView).setDropListener( this );
		}

		/**
		 * Team search across leagues. The filter becomes a SQL LIKE clause with single quotes
		 * doubled, so "O'Neil" becomes full_name LIKE '%O''Neil%', and rows are ordered by city.
		 * Draft scopes keep only leagues 0 and 1 or 4 and 5. The no-results message is shown or
		 * hidden from the result count.
		 */
		@Override
		protected ArrayList<Object> onFilterItems(String filter)
		{
			ArrayList<Object> filteredItems = new ArrayList<Object>();
			try {
				String args = "full_name LIKE '%" + filter.replaceAll("'", "''") + "%'";
				Cursor cursor = Kernel.getDBCacheManager().getTeamListCursor(args, "city_name COLLATE NOCASE");
				int leagueint;


				boolean bIsNflDraft = (Settings.this.mScope != null) && (Settings.this.mScope.equals("nfldraft")) ? true:false;
				boolean bIsNbaDraft = (Settings.this.mScope != null) && (Settings.this.mScope.equals("nbadraft")) ? true:false;
				if (cursor != null && cursor.moveToFirst()) {
					int colCityName = cursor.getColumnIndex("city_name");
					int colTeamName = cursor.getColumnIndex("team_name");
					int colTeamAbbv = cursor.getColumnIndex("abb");
					int colCbsAbbv = cursor.getColumnIndex("cbs_abb");
					int colTeamId = cursor.getColumnIndex("_id");
					int colLeague = cursor.getColumnIndex("league");
					do {
						leagueint = cursor.getInt(colLeague);

						// Draft scopes come from the activity's mScope, not this adapter's own
						// scope field.
						if (bIsNflDraft) {
							if (leagueint != 0 && leagueint != 1) {
								continue;
							}
						} else if (bIsNbaDraft){
							if (leagueint != 4 && leagueint != 5) {
								continue;
							}
						}

						// Result layout: display name, abbreviation, team id, league code, and the
						// second abbreviation used for logos. handleClick and getView rely on
						// these positions.
						String[] item = new String[5];
						// Motor racing and league 29 results use the team name alone; others
						// prefix the city.
						if (Constants.isMotorRacing(leagueint) || leagueint == 29) {
							item[0] = cursor.getString(colTeamName);
						} else {
							item[0] = cursor.getString(colCityName) + " " + cursor.getString(colTeamName);
						}

						item[1] = cursor.getString(colTeamAbbv);
						item[2] = cursor.getString(colTeamId);
						item[3] = Constants.leagueDescFromId(leagueint);
						item[4] = cursor.getString(colCbsAbbv);
						filteredItems.add(item);
					} while (cursor.moveToNext());
				}

				// The cursor is closed after reading; if an exception is thrown first, the catch
				// logs it and returns whatever was collected.
				if (cursor != null) {
					cursor.close();
				}

				if (filteredItems.size() == 0)
					Settings.this.showNoSearchResults();
				else {
					Settings.this.hideNoSearchResults();
				}
			} catch (Exception e) {
				Diagnostics.e(TAG(), e);
			}

			return filteredItems;
		}


		/**
		 * Moves a dragged row and saves the new order of league codes. For example [a, b, c] with
		 * drop(0, 2) becomes [b, c, a] and "league-order" is set to "b,c,a". It then broadcasts
		 * ACTION_LEAGUES_CHANGED so other screens reorder.
		 */
		@Override
		public void drop(int from, int to) {
			Object ritem = mItems.remove( from );
			mItems.add( to, ritem );

			StringBuilder sb = new StringBuilder();
			for (Object item : mItems) {
				if (item instanceof ScCode) {
					if (sb.length() > 0) {
						sb.append(',');
					}
					sb.append(((ScCode) item).getCode());
				}
			}
			if (sb.length() > 0) {
				Preferences.setSimplePref("league-order", sb.toString());
			}
			sendBroadcast(new Intent(Settings.ACTION_LEAGUES_CHANGED));

			notifyDataSetChanged();
		}

		/**
		 * Search results use a dedicated row: team name, league name as subtitle, logo, and
		 * outside alert mode a favorite checkbox. Normal league rows come from the base adapter.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (isFilterEnabled()) {
				// Checkbox and subtitle visibility are set only when a row is inflated; recycled
				// rows keep the same setting.
				if (convertView == null || convertView.getId() != R.id.settings_league_item) {
					convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_league_item, parent, false);
					if (!bAlerts) {
						CheckBox cb = (CheckBox) convertView.findViewById(R.id.checkbox);
						cb.setVisibility(View.VISIBLE);
					}

					TextView tv = (TextView) convertView.findViewById(R.id.subtext);
					tv.setVisibility(View.VISIBLE);
				}

				String[] item = (String[]) getItem(position);
				TextView tv = (TextView) convertView.findViewById(R.id.text);
				ThemeHelper.setPrimaryTextColor(tv);
				tv.setText(item[0]);

				String league = item[3];

				ScCode lCode = CodesCache.getInstance().getCodeForLeague(league);
				if (lCode != null) {
					tv = (TextView) convertView.findViewById(R.id.subtext);
					ThemeHelper.setSecondaryTextColor(tv);
					tv.setText(lCode.getName());
				}

				// The checkbox reflects whether "teamid-league" is a stored schedule favorite, the
				// same id format favorites use.
				if (!bAlerts) {
					CheckBox cb = (CheckBox) convertView.findViewById(R.id.checkbox);
					cb.setTag(item);
					cb.setChecked(Preferences.isScheduleFavoriteItem(parent.getContext(), item[2] + "-" + league));
				}

				if (league != null) {
					ImageView iv = (ImageView)convertView.findViewById(R.id.college_indicator);
					if (iv != null) {
						iv.setVisibility(View.GONE);
					}

					iv = (ImageView)convertView.findViewById(R.id.logo);
					if (iv != null) {
						iv.setVisibility(View.GONE);
						String url = TeamHelper.getTeamLogoUrl(parent.getContext(), league.toLowerCase(), item[2], item[4]);
						ImageLoader.displayLogo(new ImageCallback(url, iv), iv, league);
					}
				}

				// The row tag is the result array, which handleClick treats as a team search row.
				convertView.setTag(item);
			} else {
				convertView = super.getView(position, convertView, parent);
			}
			return convertView;
		}

		/**
		 * League rows always use the checkbox layout; fillView decides whether the checkbox shows.
		 */
		@Override
		protected int getLayoutIdForItem(Object item) {
			return R.layout.settings_league_item_cb;
		}

		@Override
		protected void fillView(View view, ScCode code)
		{
			super.fillView(view, code);

			// Checkbox and drag icon appear only in ordering mode, bound to the row's "enabled"
			// property.
			if (!bBrowse && !bAlerts) {
				CheckBox cb = (CheckBox) view.findViewById(R.id.checkbox);
				cb.setChecked(code.getPropertyValue("enabled").equals("true"));
				cb.setVisibility(View.VISIBLE);

				View icon = view.findViewById(R.id.icon);
				icon.setVisibility(View.VISIBLE);
			}
		}

		/**
		 * Rebuilds the league rows. Saved order numbers are written onto the cached league codes
		 * starting at 10, so "nba,nfl" gives nba order 10 and nfl 11. Browse mode then keeps
		 * team-capable leagues allowed by the scope; ordering mode keeps all real leagues with
		 * their enabled state.
		 */
		@Override
		public void updateAvailableItems(boolean bFresh)
		{
			mItems.clear();

			String order = Preferences.getSimplePref("league-order", null);
			if (order != null)
			{
				// Order numbers are set as properties on the shared objects from CodesCache, so
				// other users of those objects see them too.
				int index = 10;
				String array[] = order.split(",");
				for (String league : array)
				{
					if (league != null && league.length() > 0)
					{
						ScCode code = CodesCache.getInstance().getCodeForLeague(league);
						if (code != null)
							code.setProperty("order", Integer.toString(index++));
					}
				}
			}

			if (bBrowse)
			{
				ArrayList<ScCode> items = CodesCache.getInstance().getAllLeagues(true);
				for (ScCode code : items) {
					String league = code.getCode();
					// Aggregate and unsupported entries such as home, myteams, watchlist and live
					// never appear while browsing, nor do leagues without the "teams" placement.
					if ( !league.equals("home") && !league.equals("myteams") && !league.equals("watchlist") && !league.equals("live") && !league.equals("ncaaw") && !league.equals("tennis") && !league.equals("highschool") && !league.equals("ncaabase") && code.supportsPlacement("teams")) {
						// The "nfldraft" scope keeps only nfl and cfb, "nbadraft" only nba and
						// cbk; any other scope value, or none, keeps every league.
						if (scope == null || ((!scope.equals("nfldraft") || league.equals("nfl") || league.equals("cfb")) && (!scope.equals("nbadraft") || league.equals("nba") || league.equals("cbk"))) ) {
							mItems.add(code);
						}
					}
				}
			}
			else
			{
				// The ordering list skips only the four aggregate entries and records each
				// league's current enabled state for the checkbox.
				ArrayList<ScCode> items = CodesCache.getInstance().getAllLeagues(true);
				for (ScCode code : items) {
					String league = code.getCode();
					if ( !league.equals("home") && !league.equals("myteams") && !league.equals("watchlist") && !league.equals("live") ) {
						code.setProperty("enabled", code.isEnabled(Settings.this) ? "true" : "false");
						mItems.add(code);
					}
				}
			}
		}

		/**
		 * String[] rows are team search results: in alert mode they open the team alert dialog,
		 * otherwise they toggle the team as a schedule favorite, or as a draft favorite for the
		 * current scope. ScCode rows toggle the league's enabled setting. Returns true only when
		 * one of those applied.
		 */
		@Override
		public boolean handleClick(int position, View v) {
			Object tag = v.getTag();

			boolean bHandled = false;

			boolean bShow = false;
			if ( tag instanceof String[] ) {
				String items[] = (String []) tag;
				// Favorite ids are "teamid-league", taken from result positions 2 and 3.
				String item = items[2] + "-" + items[3];
				if ( bAlerts ) {
					Settings.promptForTeamAlerts(Settings.this, new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {
							mAdapter.notifyDataSetChanged();
						}
					}, items[3], items[2], true);

					if (!bInitial)
						hideSoftInput();
				} else {
					if (scope == null ) {
						bShow = !Preferences.isScheduleFavoriteItem(Settings.this, item);
						if (bShow) {
							Preferences.addScheduleFavoriteItem(Settings.this, item, omnitureData, true);

							if (!bInitial)
								hideSoftInput();
						} else
							Preferences.removeScheduleFavoriteItem(Settings.this, item, omnitureData);
					 } else {
						bShow = !Preferences.isDraftFavoriteItem(Settings.this, item, scope);
						if (bShow) {
							Preferences.addDraftFavoriteItem(Settings.this, item, scope, true);

							if (!bInitial)
								hideSoftInput();

						} else {
							Preferences.removeDraftFavoriteItem(Settings.this, item, scope);
						}
					}
					// The checkbox is set to the new state after the preference change.
					CheckBox cb = (CheckBox)v.findViewById(R.id.checkbox);
					cb.setChecked(bShow);
				}

				bHandled = true;
			} else if ( tag instanceof ScCode )
			{
				// League rows keep their enabled state both on the code object and in preferences,
				// so the checkbox can redraw without a preference read.
				ScCode code = (ScCode)tag;

				bShow = !code.getPropertyValue("enabled").equals("true");
				code.setProperty("enabled", bShow ? "true" : "false");
				Preferences.setLeagueEnabled(Settings.this, code.getCode(), bShow);
				CheckBox cb = (CheckBox)v.findViewById(R.id.checkbox);
				cb.setChecked(bShow);
				bHandled = true;
			}

			return bHandled;
		}
	}

	/**
	 * Toggle list for league-wide alerts. Each dictionary row is a preference key followed by its
	 * label, and the checkbox mirrors that boolean preference with its default.
	 */
	class LeagueAlertsAdapter extends AbsLeaguesAdapter {
		/**
		 * Rows of at least [preference key, label]; the rows themselves are the list items.
		 */
		String dictionary[][];

		public LeagueAlertsAdapter(String dictionary[][]) {
			this.dictionary = dictionary;
			updateAvailableItems(true);
		}

		@Override
		public String TAG() { return "LeagueAlertsAdapter";  }

		@Override
		protected int getLayoutIdForItem(Object item) {
			return R.layout.settings_league_item_cb;
		}

		@Override
		public void updateAvailableItems(boolean bFresh) {
			mItems.clear();

			for (String item[] : dictionary) {
				mItems.add(item);
			}
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The icon group is hidden and a left padding of 16 dp added only when a row is
			// inflated; recycled rows already have both.
			if (convertView == null || convertView.getId() != R.id.settings_league_item_cb) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_league_item_cb, parent, false);
				convertView.findViewById(R.id.icon_group).setVisibility(View.GONE);
				convertView.setPadding(Utils.getDIP(16), convertView.getPaddingTop(), convertView.getPaddingRight(), convertView.getPaddingBottom());
			}

			String rowItem[] = (String []) getItem(position);

			TextView text = (TextView)convertView.findViewById(R.id.text);
			text.setTypeface(Configuration.getProximaNovaRegFont());
			ThemeHelper.setPrimaryTextColor(text);
			text.setText(rowItem[1]);

			// An unset key shows its preference default, matching what Preferences.getPrefDefault
			// gives.
			String key = rowItem[0];
			boolean checked = Preferences.getSimplePref(key, Preferences.getPrefDefault(key));
			CheckBox cb = (CheckBox)convertView.findViewById(R.id.checkbox);
			cb.setChecked(checked);

			cb.setVisibility(View.VISIBLE);

			convertView.setTag(rowItem);

			return convertView;
		}

		/**
		 * Flips the checkbox, stores the new state under the row's key and updates push tags. It
		 * returns false, but these rows are not ScCode, so the activity has no intent to start.
		 */
		@Override
		public boolean handleClick(int position, View v) {
			Object tag = v.getTag();
			CheckBox cb = (CheckBox)v.findViewById(R.id.checkbox);
			if (tag instanceof String[] && cb != null) {
				cb.setChecked(!cb.isChecked());
				Preferences.setSimplePref(((String[])tag)[0], cb.isChecked());

				if (Configuration.supportsC2DM(v.getContext())) {
					Preferences.updateUrbanAirshipTags(v.getContext());
				}
			}

			return false;
		}
	}


	/**
	 * Conferences of one league with enabled checkboxes and drag reordering. The order is saved
	 * under "conf-order-" plus the league, and enabled flags under "conference-league" keys.
	 */
	class ConferencesAdapter extends AbsLeaguesAdapter implements ReorderableListView.DropListener {
		private String league;


		public ConferencesAdapter(String league) {
			this.league = league;
			updateAvailableItems(false);
		}

		@Override
		public String TAG() {
			return "ConferencesAdapter";
		}

		/**
		 * Drag reordering is always on here, so the list must be a ReorderableListView.
		 */
		@Override
		public void setListView(ListView listivew) {
			super.setListView(listivew);

			((ReorderableListView)mListView).setDropListener(this);
		}

		@Override
		protected int getLayoutIdForItem(Object item) {
			return R.layout.settings_league_item_cb;
		}

		/**
		 * Same reorder and save as the leagues list, keyed per league, and it broadcasts
		 * ACTION_CONFERENCES_CHANGED.
		 */
		@Override
		public void drop(int from, int to) {
			Object ritem = mItems.remove(from);
			mItems.add(to, ritem);

			StringBuilder sb = new StringBuilder();
			for (Object item : mItems) {
				if (item instanceof ScCode) {
					if (sb.length() > 0) {
						sb.append(',');
					}
					sb.append(((ScCode) item).getCode());
				}
			}
			if (sb.length() > 0) {
				Preferences.setSimplePref("conf-order-" + league, sb.toString());
			}
			sendBroadcast(new Intent(Settings.ACTION_CONFERENCES_CHANGED));

			notifyDataSetChanged();
		}

		@Override
		protected void fillView(View view, ScCode code) {
			super.fillView(view, code);

			CheckBox cb = (CheckBox)view.findViewById(R.id.checkbox);
			cb.setChecked(code.getPropertyValue("enabled").equals("true"));
			cb.setVisibility(View.VISIBLE);

			view.findViewById(R.id.icon).setVisibility(View.VISIBLE);
		}

		@Override
		public void updateAvailableItems(boolean bFresh)
		{
			mItems.clear();

			// Each conference's current enabled state is copied onto the row for the checkbox.
			ArrayList<ScCode> items = CodesCache.getInstance().getConferences(league, null, true);
			for (ScCode code : items) {
				code.setProperty("enabled", code.isEnabled(Settings.this) ? "true" : "false");
				mItems.add(code);
			}
		}

		@Override
		public boolean handleClick(int position, View v) {
			Object tag = v.getTag();

			boolean bHandled = false;

			if ( tag instanceof ScCode ) {
				ScCode code = (ScCode)tag;
				boolean bShow = !code.getPropertyValue("enabled").equals("true");
				code.setProperty("enabled", bShow ? "true" : "false");
				// The preference key joins conference code and league, so conference "c1" in "cfb"
				// is stored as "c1-cfb".
				StringBuilder key = new StringBuilder(code.getCode());
				key.append('-');
				key.append(league);
				Preferences.setConferenceEnabled(Settings.this, key.toString(), bShow);

				CheckBox cb = (CheckBox)v.findViewById(R.id.checkbox);
				cb.setChecked(bShow);
				bHandled = true;
			}

			return bHandled;
		}
	}

	/**
	 * Fixed list of the two leagues with conferences, added only if present in the codes cache; a
	 * tap opens that league's conference screen.
	 */
	class SelectConferenceAdapter extends AbsLeaguesAdapter {
		public SelectConferenceAdapter() {
			{
				ScCode code = CodesCache.getInstance().getCodeForLeague("cfb");
				if ( code != null ) {
					mItems.add( code );
				}
			}

			{
				ScCode code = CodesCache.getInstance().getCodeForLeague("cbk");
				if ( code != null ) {
					mItems.add( code );
				}
			}
		}

		@Override
		public String TAG() {
			return "SelectConferenceAdapter";
		}

		@Override
		protected int getLayoutIdForItem(Object item) {
			return R.layout.settings_league_item_cb;
		}

		@Override
		public boolean handleClick(int position, View v) {
			Object tag = v.getTag();

			boolean bHandled = false;

			if ( tag instanceof ScCode ) {
				ScCode code = (ScCode)tag;
				Intent intent = new Intent(Settings.this, Settings.class);
				intent.putExtra(Settings.EXTRA_TYPE, Settings.TYPE_CONFERENCES);
				intent.putExtra("league", code.getCode());
				intent.putExtra("omnitureData", omnitureData);
				Settings.this.startActivity(intent);
				bHandled = true;
			}

			return bHandled;
		}
	}

	/**
	 * Team list for one league. In alert mode a tap opens the team alert dialog and favorites
	 * editing is off; otherwise a tap toggles a schedule favorite, or a draft favorite when the
	 * activity has a scope.
	 */
	class TeamsAdapter extends AbsTeamsAdapter {
		boolean bAlerts;

		public TeamsAdapter(String league, boolean bAlerts, OmnitureData omnitureData) {
			super(omnitureData);
			this.mLeague = league;
			this.mLeagueInt = Constants.leagueFromCode(mLeague);
			this.bAlerts = bAlerts;

			if (bAlerts)
				mEditFavTeams = false;
			// The activity's draft scope is applied before the first load, so the base adapter
			// builds rows for the right list.
			setScope(Settings.this.mScope);
			updateAvailableItems(true);
		}


		@Override
		public String TAG() {
			return "TeamsAdapter";
		}

		@Override
		public void updateAvailableItems(boolean bRefresh) {
			super.updateAvailableItems(bRefresh);

			// An empty list shows "Loading..." except for league 33, whose empty state is handled
			// by TeamsHighScoolAdapter.
			if (mItems.size() == 0 && mLeagueInt != 33) {
				TextView tv = (TextView) findViewById(R.id.message);
				tv.setText("Loading...");
				findViewById(R.id.message).setVisibility(View.VISIBLE);
			} else {
				findViewById(R.id.message).setVisibility(View.GONE);
			}
		}

		@Override
		public boolean handleClick(int position, View v) {
			// Alert mode: the row tag is the team's String[] and position 2 is its id.
			if (bAlerts) {
				String items[] = (String[]) v.getTag();

				Settings.promptForTeamAlerts(Settings.this, new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						mAdapter.notifyDataSetChanged();
					}
				}, mLeague, items[2], true);

				if (!Settings.this.bInitial)
					hideSoftInput();
			} else {
				// The checkbox is flipped first and its new state decides whether the favorite is
				// added or removed.
				final CheckBox cb = (CheckBox) v.findViewById(R.id.checkbox);

				if (cb != null) {
					if (cb.isChecked())
						cb.setChecked(false);
					else
						cb.setChecked(true);

					String items[] = (String[]) v.getTag();
					final String item = items[2] + "-" + mLeague;
					// Removing an ordinary favorite updates push tags right away; adding one only
					// hides the keyboard outside the first run.
					if (Settings.this.mScope == null) {
						if (cb.isChecked()) {
							Preferences.addScheduleFavoriteItem(Settings.this, item, omnitureData, true);
							if (!Settings.this.bInitial)
								hideSoftInput();
						} else {
							Preferences.removeScheduleFavoriteItem(Settings.this, item, omnitureData);
							if (Configuration.supportsC2DM(Settings.this)) {
								Preferences.updateUrbanAirshipTags(Settings.this);
							}
						}
					} else {
						if (cb.isChecked()) {
							// Adding a draft favorite may return an alert dialog. Cancelling it
							// removes the draft favorite again and unchecks the box, so a
							// cancelled setup leaves nothing saved.
							ConfigureAlerts configureAlerts = Preferences.addDraftFavoriteItem(Settings.this, item, Settings.this.mScope, true);
							if (configureAlerts != null) {
								configureAlerts.setOnCancelListener(new DialogInterface.OnCancelListener() {
									@Override
									public void onCancel(DialogInterface dialog) {
										Preferences.removeDraftFavoriteItem(Settings.this, item, Settings.this.mScope);
										cb.setChecked(false);
									}
								});
							}
							hideSoftInput();
						} else
							Preferences.removeDraftFavoriteItem(Settings.this, item, Settings.this.mScope);
					}
				}
			}

			return true;
		}
	}

	/**
	 * Team search for league 33 backed by a server request instead of the local list. Each new
	 * filter starts a PufiTeamListRequest tagged with that filter. Parsed teams collect in
	 * tempResults, and when the request finishes they are published on the main thread. Results
	 * from an older filter are ignored by comparing with currentFilter.
	 */
	class TeamsHighScoolAdapter extends TeamsAdapter {
		/**
		 * The request in flight, or null once results have been applied.
		 */
		PufiTeamListRequest ps;
		/**
		 * Filter whose results are awaited; callbacks for any other filter are ignored.
		 */
		String currentFilter;
		/**
		 * Results parsed so far for the current filter; moved into the list and cleared when the
		 * request finishes.
		 */
		ArrayList<Object> tempResults = null;

		public TeamsHighScoolAdapter(String league, OmnitureData omnitureData) {
			super(league, false, omnitureData);

			setScope(Settings.this.mScope);
		}

		/**
		 * Listens for team changes so the empty-state message can be updated.
		 */
		@Override
		protected void setReceiverFilters(IntentFilter filter) {
			filter.addAction(Settings.ACTION_MYTEAMS_CHANGED);
		}

		/**
		 * Any broadcast here only recomputes the message, since refresh is false.
		 */
		@Override
		protected void onBroadcastReceived(Context context, Intent intent) {
			updateAvailableItems(false);
		}

		/**
		 * After the base toggle, a checked team is stored in the local team cache and an unchecked
		 * one removed, so favorites can still name it when it is not in the search results.
		 */
		@Override
		public boolean handleClick(int position, View v) {
			boolean b = super.handleClick(position, v);
			CheckBox cb = (CheckBox)v.findViewById(R.id.checkbox);
			String team[] = (String [])getItem(position);
			if (cb.isChecked()) {
				Kernel.getDBCacheManager().putTeam(team, mLeagueInt);
			} else {
				Kernel.getDBCacheManager().removeTeam(team[2], mLeagueInt);
			}

			return b;
		}

		/**
		 * Saves every non-null filter as the "hsfb-search" text. A changed filter cancels queued
		 * requests tagged with the old filter, drops partial results, and either re-evaluates the
		 * message (null filter) or starts a new request.
		 */
		@Override
		public void setFilter(final String filter) {
			if (filter != null) {
				Preferences.setSimplePref("hsfb-search", filter);
			}

			if (currentFilter == null || !currentFilter.equals(filter)) {
				if (ps != null) {
					RunnableManager.getInstance().removeRequestsWithTag(currentFilter);
					if (tempResults != null) {
						Diagnostics.v(TAG(), "clearing results in setFilter " + filter);
						tempResults = null;
					}
				}

				// The final copy f is captured by the callbacks to tell whether they belong to the
				// latest filter.
				currentFilter = filter;
				final String f = filter;
				if (tempResults != null || currentFilter == null) {
					updateAvailableItems(false);
				} else {
					HttpRequestListener listener = new HttpRequestListener() {
						@Override
						public void onStartProgress(ServerBase ps) {
						}

						@Override
						public void onFinishedProgress(ServerBase ps, int completionCode) {
							// Finishing for the latest filter posts the list update to the main
							// thread, because the request completes elsewhere.
							if (f.equals(currentFilter)) {
								SportCaster.postRunnable(new Runnable() {
									@Override
									public void run() {
										updateAvailableItems(true);
									}
								});
							}
						}
					};

					ParsedContentListener pcl = new ParsedContentListener() {
						@Override
						public void onContentParsed(Object result) {
							// Each parsed team becomes a six-slot array: full name, nickname, id,
							// league, city and state. Positions 2 and 3 match what handleClick
							// expects.
							if (f.equals(currentFilter)) {
								if (tempResults == null) {
									tempResults = new ArrayList<Object>();
								}
								if (result instanceof HashMap) {
									HashMap<String, String> team = (HashMap<String, String>) result;
									String item[] = new String[6];
									item[0] = team.get("full");
									item[1] = team.get("nickname");
									item[2] = team.get("id");
									item[3] = mLeague;
									item[4] = team.get("city");
									item[5] = team.get("state");
									tempResults.add(item);
								}
							}
						}
					};

					// The request is tagged with the filter so a later change can remove it with
					// removeRequestsWithTag.
					ps = new PufiTeamListRequest(listener, mLeague, filter, pcl);
					RunnableManager.getInstance().pushRequest(ps, currentFilter);
				}
			}
		}

		/**
		 * Clearing ps marks that no request is in flight. With refresh, the collected results
		 * replace the list. The message view then shows nothing when rows exist, "No results for"
		 * the filter during search, or a prompt that opens search when tapped.
		 */
		@Override
		public void updateAvailableItems(boolean refresh) {
			ps = null;

			if (refresh) {
				mItems.clear();
				if (tempResults != null) {
					mItems.addAll(tempResults);
					tempResults = null;
				}

				notifyDataSetChanged();
			}

			// The click listener is cleared first so only the empty prompt opens search.
			TextView message = (TextView) findViewById(R.id.message);
			message.setOnClickListener(null);
			if (mItems.size() > 0) {
				message.setVisibility(View.GONE);
			} else if (currentFilter != null && isSearchShown()) {
				message.setText("No results for '" + currentFilter + "'");
				message.setVisibility(View.VISIBLE);
			} else {
				SpannableStringBuilder ssb = new SpannableStringBuilder();

				ssb.append("No teams");
				// "No teams" is drawn at 26 dp, with the hint below it in the normal size.
				ssb.setSpan(new AbsoluteSizeSpan(Utils.getDIP(26)), 0, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				ssb.append("\n");
				ssb.append("Find your teams then star each\nto see them here");
				message.setText(ssb);
				message.setVisibility(View.VISIBLE);

				message.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (!Settings.this.isSearchShown()) {
							Settings.this.showSearch();
						}
					}
				});
			}
		}

		@Override
		public String TAG() {
			return "TeamsHighScoolAdapter";
		}
	}

	/**
	 * Shows teams with alerts set that are not schedule favorites, read from MyTeamsCache. Its add
	 * row opens league browsing in alert mode.
	 */
	class OtherTeamsAdapter extends FavoritesAdapter {
		public OtherTeamsAdapter(boolean bConfigure, boolean bTeamsOnly) {
			super(bConfigure, bTeamsOnly);
		}


		/**
		 * Ids come from the teams cache instead of stored favorites.
		 */
		@Override
		protected String getItemIds() {
			return MyTeamsCache.getInstance().getItemIds();
		}

		@Override
		public String TAG() {
			return "OtherTeamsAdapter";
		}

		@Override
		protected String getAddTeamsLabel() {
			return "Add notifications";
		}

		@Override
		protected void onClickAddTeams() {
			try {
				Intent intent = new Intent(Settings.this, Settings.class);
				intent.putExtra(Settings.EXTRA_TYPE, Settings.TYPE_BROWSELEAGUES);
				intent.putExtra("alerts", true);
				intent.putExtra("omnitureData", omnitureData);
				startActivity(intent);
			} catch (Exception e) {
				Diagnostics.e(TAG(), e);
			}
		}

		/**
		 * Runs the favorites rebuild, then keeps only ScCode rows whose team has alerts and is not
		 * a favorite. That drops any tip or add row the base added, and this method adds its own.
		 */
		@Override
		public void updateAvailableItems(boolean bTeamsOnly) {
			super.updateAvailableItems(bTeamsOnly);
			Context context = SportcasterApp.getAppContext();

			ArrayList<Object> items = new ArrayList<Object>();
			ScCode code;
			for (int i = 0; i < mItems.size(); i++) {
				Object item = mItems.get(i);
				if (item instanceof ScCode) {
					String favid = (code = (ScCode) item).getPropertyValue("favid");
					// A team both with alerts and in favorites is shown under My Teams, so it is
					// left out here.
					if (Preferences.teamAlertsSet(context, favid)) {
						if (!Preferences.isScheduleFavoriteItem(context, favid))
							items.add(code);
					}
				}
			}

			mItems.clear();
			mItems.addAll(items);

			// The empty tip and add row are added only in full mode, after filtering.
			if (!bTeamsOnly && !bConfigure) {
				SpannableStringBuilder sb;

				if (mItems.size() == 0) {
					sb = new SpannableStringBuilder();
					sb.append("No active notifications");
					sb.setSpan(new TextAppearanceSpan("", Typeface.BOLD, Utils.getDIP(17), null, null), 0, sb.length(), 0);
					sb.append("\n\n" + "To add some notifications, select Add notifications");

					mItems.add(new ListTipItem(sb, Gravity.CENTER));
				}

				mItems.add(new AddTeamsItem(getAddTeamsLabel()));
			}
		}
	}


	/**
	 * Alert behavior screen: sound, light and vibrate. Light and vibrate are in cbProperties, so
	 * SettingsAdapter.handleClick toggles them, and the sound row opens the ringtone picker.
	 */
	class AlertSettingsAdapter extends SettingsAdapter {
		public AlertSettingsAdapter(boolean bConfigure) {
			super(bConfigure);
		}

		@Override
		public String TAG() {
			return "AlertSettingsAdapter";
		}


		@Override
		public void updateAvailableItems(boolean bRefresh) {
			mItems.clear();

			mItems.add(new SoundItem());
			mItems.add(new ScCode("Light", "notif-lights"));
			mItems.add(new ScCode("Vibrate", "notif-vibrate"));
		}
	}

	/**
	 * Tracked events. Ids come from MyEventsCache and each row's "teamid" holds the event id. A
	 * row is kept only when today's events cursor has its event, and that event supplies its name
	 * and start time. A server request refreshes the cursor once and rebuilds.
	 */
	class EventListAdapter extends FavoritesAdapter {
		/**
		 * Events cursor, swapped when the server responds and closed in onDestroy.
		 */
		private Cursor cursor;
		/**
		 * Scores request in flight; stays non-null until a 200 response has been applied.
		 */
		private PufiScoresRequest req;


		public EventListAdapter(boolean bConfigure, boolean bTeamsOnly) {
			super(bConfigure, bTeamsOnly);
		}

		@Override
		public String TAG() {
			return "WatchListAdapter";
		}

		@Override
		protected String getItemIds() { return MyEventsCache.getInstance().getItemIds(); }

		@Override
		protected int getLayoutIdForItem(Object item) {
			return R.layout.settings_watchlist_item;
		}

		/**
		 * Event rows open the event alert dialog with manage mode on and the current tracking
		 * data.
		 */
		@Override
		protected void onHandlePromptAlerts(ScCode code) {
			Settings.promptForEventAlerts(Settings.this, new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					mAdapter.notifyDataSetChanged();
				}
			}, code.getCode(), code.getPropertyValue("teamid"), true, omnitureData);
		}

		@Override
		public void onDestroy() {
			if (cursor != null)
				cursor.close();

			super.onDestroy();
		}

		/**
		 * Event rows use their own counts for showing "All" instead of the team counts.
		 */
		@Override
		protected boolean areAllOptionsSet(int leagueint, int alertOptions) {
			return (Constants.isMotorRacing(leagueint) && alertOptions == 2)
					|| (leagueint == 29 && alertOptions == 5)
					|| (leagueint == 4 && alertOptions == 4)
					|| (leagueint == 5 && alertOptions == 5)
					|| alertOptions == 5;
		}

		/**
		 * Builds the favorites rows from event ids, then keeps only those matching an event in the
		 * cursor, with each row's name and start time taken from the event. The first call opens
		 * today's cursor and starts one scores request.
		 */
		@Override
		public void updateAvailableItems(boolean bRefresh) {
			super.updateAvailableItems(bRefresh);

			if ( cursor == null )
				cursor = EventsCache.getTodayCursor(
						ScoresUpdateService.getSelection(Settings.this, "eventlist", null), "eventlist");

			// The request is pushed only when none is pending.
			if (req == null) {
				HttpRequestListener listener = new HttpRequestListener()
				{
					@Override
					public void onStartProgress(ServerBase ps) {}
					@Override
					public void onFinishedProgress(ServerBase ps, int completionCode)
					{
						// A 200 response replaces the cursor with the request's cache and
						// rebuilds. req is cleared only after the rebuild, so the rebuild does not
						// push a second request. The list is redrawn on the UI thread.
						if (isFinishing())
							return;
						if ( completionCode == 200 && mAdapter != null )
						{
							if ( cursor != null )
								cursor.close();
							cursor = EventsCache.getScoresCursor(req.getCache());

							EventListAdapter.this.updateAvailableItems(true);
							req = null;

							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if (mAdapter != null)
										mAdapter.notifyDataSetChanged();
								}
							});


						}
					}
				};
				// The selection is the same one used for the first cursor, so request results
				// cover the same events.
				String selection = ScoresUpdateService.getSelection(Settings.this, "eventlist", null);
				req = new PufiScoresRequest( listener, selection, "eventlist");
				RunnableManager.getInstance().pushRequest( req );
			}

			ArrayList<Object> itemlist = new ArrayList<Object>();
			// The cursor is assumed non-null here; an empty cursor gives an empty list.
			if ( cursor.moveToFirst() ) {
				int count = cursor.getCount();
				for (int i = 0; i < count; i++) {
					// Rows are matched by event id; events with no row, and rows with no event
					// today, are both left out.
					SportsEvent event = EventsCache.getSportsEventFromCursor(cursor, i);
					if (event != null) {
						ScCode item = getItemWithEventId(event.getID());
						if (item != null) {
							StringBuilder sb = new StringBuilder();
							int leagueint = event.getSportCode();
							// Motor racing and league 29 events use the event name; others read
							// "home vs away".
							if (Constants.isMotorRacing(leagueint) || leagueint == 29) {
								sb.append(event.getEventName());
							} else {
								Team t1 = (Team) event.getParticipantByPosition(0);
								Team t2 = (Team) event.getParticipantByPosition(1);
								Team a, h;
								// If the first participant is not the away team, the second is
								// taken as away. Example: first is away "A", second "B" gives "B
								// vs A". If either is missing, the name is empty.
								if (( t1 != null && t1.isAwayTeam() )) {
									a = t1;
									h = t2;
								} else {
									a = t2;
									h = t1;
								}
								if (a != null && h != null) {
									sb.append(h.getTeamName());
									sb.append(" vs ");
									sb.append(a.getTeamName());
								}
							}

							item.setProperty("name", sb.toString());
							item.setProperty("start-date-time", event.getStartDateTime());
							itemlist.add(item);
						}
					}
				}
			}

			// The list is replaced only after matching, because the lookup searches the rows built
			// by the base rebuild.
			mItems.clear();
			mItems.addAll(itemlist);
		}

		/**
		 * Adds the weekday and month-day from the stored start time, and suffixes the name with a
		 * sport word for leagues 1 and 5 or with the uppercased league code otherwise.
		 */
		@Override
		protected void fillView(View view, ScCode code) {
			super.fillView(view, code);

			String strDt = code.getPropertyValue("start-date-time");
			Date dt = Utils.ParseTimestamp(strDt);

			TextView tv = (TextView) view.findViewById(R.id.dow);
			ThemeHelper.setPrimaryTextColor(tv);
			tv.setText(Utils.sdfDayOfWeek.format(dt.getTime()).toUpperCase());

			tv = (TextView) view.findViewById(R.id.date);
			ThemeHelper.setPrimaryTextColor(tv);
			tv.setText(Utils.gFormatMD.format(dt.getTime()));

			tv = (TextView) view.findViewById(R.id.text);
			tv.setTypeface(Configuration.getProximaNovaRegFont());
			String name = code.getName();
			int leagueint = Constants.leagueFromCode(code.getCode());
			if (leagueint == 1) {
				name = name + " Football";
			} else if (leagueint == 5) {
				name = name + " Basketball";
			} else {
				name = name + " " + code.getCode().toUpperCase();
			}
			tv.setText(name);
		}

		/**
		 * Finds the row for an event id after dropping anything from the first underscore, so
		 * "9001_2" matches a row whose teamid is "9001".
		 */
		private ScCode getItemWithEventId(String eventid) {
			int pgaDaySpecIndex = eventid.indexOf('_');
			if(pgaDaySpecIndex != -1)
				eventid = eventid.substring(0, pgaDaySpecIndex);


			int count = this.getCount();
			Object item;
			ScCode code;
			for (int i = 0; i < count; i++) {
				if ((item = this.getItem(i)) instanceof  ScCode) {
					code = (ScCode)item;
					String id = code.getPropertyValue("teamid");
					if (id.equals(eventid)) {
						return code;
					}
				}
			}

			return null;
		}
	}

	/**
	 * TV providers for a postal code. It starts from TvProviderCache when that holds entries,
	 * otherwise looks them up on a background thread. A tap saves the chosen provider, clears the
	 * TV caches and closes the screen with OK.
	 */
	class TvProvidersAdapter extends AbsBaseAdapter {
		public TvProvidersAdapter(String postalcode) {
			TvProviderCache cache = TvProviderCache.getInstance();
			// An empty cache with no postal code leaves the list empty until a code is typed.
			if (cache.size() == 0) {
				if (postalcode != null)
					update(postalcode);
			} else {
				for (int i = 0; i < cache.size(); i++) {
					mItems.add(cache.getItem(i));
				}
			}
		}

		@Override
		public String TAG() {
			return "TvProvidersAdapter";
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
		public void setFilter(String filter) {
			// a lookup only starts once a full five-digit code is entered
			if (filter != null && filter.length() >= 5) {
				Preferences.setSimplePref(PREF_TV_POSTAL_CODE, filter);
				update(filter);
			}
		}

		/**
		 * Saves the tapped provider. Short name is the name plus device, full name adds the
		 * community; for example "Cable Co", "HD", "Springfield" give "Cable Co (HD)" and "Cable
		 * Co (HD) - Springfield". An empty msoID is stored as null. Then guide data is refreshed,
		 * providerUpdated is broadcast and the screen closes with OK.
		 */
		@Override
		public boolean handleClick(int position, View v) {
			Object item = v.getTag();
			if (item instanceof SportsObject) {
				SportsObject provider = (SportsObject) item;
				StringBuilder sb = new StringBuilder();
				sb.append(provider.getPropertyValue("name"));
				String device = provider.getPropertyValue("device");
				if (device.length() > 0) {
					sb.append(" (");
					sb.append(device);
					sb.append(")");
				}
				String shortName = sb.toString();
				String community = provider.getPropertyValue("community");
				if (community.length() > 0) {
					sb.append(" - ");
					sb.append(community);
				}
				String msoId = provider.getPropertyValue("msoID");
				if (msoId.length() == 0)
					msoId = null;

				setSelectedProviderInfo(shortName, sb.toString(), provider.getID(), community, msoId);
				TvGuideCache.update();
				getApplicationContext().sendBroadcast(new Intent("providerUpdated"));
				hideSoftInput();
				Settings.this.setResult(RESULT_OK);
				Settings.this.finish();
			}
			return true;
		}

		/**
		 * Writes all provider preferences together, then empties the TV games and guide caches in
		 * memory and saves each as an empty byte array.
		 */
		public void setSelectedProviderInfo(String shortName, String name, String id, String city, String mso) {
			Preferences.setSimplePref(PREF_TV_PROVIDER_SHORT_NAME, shortName);
			Preferences.setSimplePref(PREF_TV_PROVIDER_NAME, name);
			Preferences.setSimplePref(PREF_TV_PROVIDER_ID, id);
			Preferences.setSimplePref(PREF_TV_PROVIDER_CITY, city);
			Preferences.setSimplePref(PREF_TV_PROVIDER_MSO, mso);
			TvGamesCache.getInstance().clear();
			TvGamesCache.getInstance().save(new byte[0]);
			TvGuideCache.getInstance().clear();
			TvGuideCache.getInstance().save(new byte[0]);
		}

		/**
		 * Looks up providers for a postal code on a new thread while showing progress. When it
		 * finishes, and the activity is not closing, the list is refilled from the request's cache
		 * through mHandler.
		 */
		public void update(String postalcode) {
			final long start = System.currentTimeMillis();
			HttpRequestListener listener = new HttpRequestListener()
			{
				@Override
				public void onStartProgress(ServerBase ps) {}
				@Override
				public void onFinishedProgress(ServerBase ps, int completionCode)
				{
					// Results arriving after the activity starts finishing, or without a request
					// object, are ignored.
					if (!isFinishing() && ps != null) {
						long end = System.currentTimeMillis() - start;
						if (Diagnostics.getInstance().isEnabled(4))
							Diagnostics.e(TvProvidersAdapter.this.TAG(), "finished in " + end + "ms");

						// Progress is hidden once the request returns, before the adapter check.
						showUpdateProgress(false);
						AreYouWatchingThisProviders req = (AreYouWatchingThisProviders) ps;
						// If the activity's adapter is already gone, the results are dropped.
						if (mAdapter != null) {
							final TvProviderCache cache = req.getCache();

							Settings.this.mHandler.post(new Runnable() {
								@Override
								public void run() {
									TvProvidersAdapter.this.mItems.clear();
									for (int i = 0; i < cache.size(); i++) {
										TvProvidersAdapter.this.mItems.add(cache.getItem(i));
									}
									TvProvidersAdapter.this.notifyDataSetChanged();
								}
							});
						}
					}
				}
			};
			showUpdateProgress(true);
			// The provider lookup runs on its own thread. The list is refilled and the change is
			// reported through mHandler.
			new Thread(new AreYouWatchingThisProviders(listener, postalcode)).start();
		}

		/**
		 * Text rows are not clickable, so not all items are enabled.
		 */
		@Override
		public boolean areAllItemsEnabled()
		{
			return false;
		}

		/**
		 * Only provider entries are clickable; String items are messages.
		 */
		@Override
		public boolean isEnabled(int position)
		{
			return getItem(position) instanceof SportsObject;
		}

		/**
		 * Provider rows show name and device with the community as subtitle, hidden when empty.
		 * String items get a bare padded TextView given id R.id.text, so the recycling check
		 * recognizes it.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Object item = getItem(position);
			if (item instanceof SportsObject) {
				// Recycled views may be text rows, so the id decides whether to inflate a provider
				// row.
				if (convertView == null || convertView.getId() != R.id.settings_tvprovider_item) {
					convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_tvprovider_item, parent, false);
				}

				ThemeHelper.setBottomStrokeBackgroundColor(convertView.findViewById(R.id.bottom_stroke));

				SportsObject provider = (SportsObject) item;
				StringBuilder sb = new StringBuilder();
				sb.append(provider.getPropertyValue("name"));
				String device = provider.getPropertyValue("device");
				if (device.length() > 0) {
					sb.append(" (");
					sb.append(device);
					sb.append(")");
				}

				TextView tv = (TextView) convertView.findViewById(R.id.text);
				if (tv != null) {
					ThemeHelper.setPrimaryTextColor(tv);
					tv.setText(sb);
				}

				tv = (TextView) convertView.findViewById(R.id.subtext);
				if (tv != null) {
					ThemeHelper.setTertiaryTextColor(tv);
					String community = provider.getPropertyValue("community");
					if (community.length() > 0) {
						tv.setText(community);
						tv.setVisibility(View.VISIBLE);
					} else {
						tv.setVisibility(View.GONE);
					}
				}

				convertView.setTag(provider);
			} else if (item instanceof String) {
				if (convertView == null || convertView.getId() != R.id.text) {
					convertView = new TextView(parent.getContext());
					convertView.setId(R.id.text);
				}

				TextView tv = (TextView) convertView;
				ThemeHelper.setSecondaryTextColor(tv);
				tv.setPadding(Utils.getDIP(16), Utils.getDIP(16), Utils.getDIP(16), Utils.getDIP(16));
				tv.setText((String) item);
			}

			return convertView;
		}
	}
}
