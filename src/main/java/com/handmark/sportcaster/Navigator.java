/*
 * Runs the app's main screen: a DrawerLayout with a left navigation list and a right My Teams
 * pane, around one content pane whose BaseFragment is tracked in currentFragment. onCreate wires
 * the cast button, the drawer toggle and the per-session counters. onResume handles the launching
 * Intent (alerts, NFC, launcher starts, deep links, radio shows), builds both drawer adapters,
 * then clears the Intent so a later resume does not handle it again. Navigation calls such as
 * performLeague, performAction, showLeague and the alert handlers all end in attachFragment, which
 * swaps the content fragment and saves the outgoing fragment's action-bar icon visibility. When a
 * drawer must close first, the pending work is held in onResumeRunnable and run from
 * onDrawerClosed or the next onResume.
 */
package com.handmark.sportcaster;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.MediaRouteButton;
import android.support.v7.media.MediaRouter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cydevia.fantasy.BracketStandingsFragment;
import com.cydevia.fantasy.FantasyHelper;
import com.cydevia.fantasy.FantasyTeam;
import com.cydevia.fantasy.FantasyTeamsCache;
import com.cydevia.fantasy.RoundByRoundFragment;
import com.cydevia.fantasy.UserProfileRequest;
import com.handmark.utils.NotificationsHelper;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.CastDevice;
import com.google.android.libraries.cast.companionlibrary.cast.BaseCastManager;
import com.google.android.libraries.cast.companionlibrary.cast.VideoCastManager;
import com.google.android.libraries.cast.companionlibrary.cast.callbacks.VideoCastConsumerImpl;
import com.handmark.data.CodesCache;
import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.MyEventsCache;
import com.handmark.data.OtherAppsCache;
import com.handmark.data.RadioShow;
import com.handmark.data.RadioShowsCache;
import com.handmark.data.RunnableManager;
import com.handmark.data.ScCode;
import com.handmark.data.TvGamesCache;
import com.handmark.data.TvGuideCache;
import com.handmark.data.WidgetDataCache;
import com.handmark.data.sports.SportsObject;
import com.handmark.debug.Diagnostics;
import com.handmark.nfc.nfcHandleIntent;
import com.cydevia.quickaction.QuickActionTip;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.ServerBase;
import com.handmark.server.UVPConfigRequest;
import com.handmark.sportcaster.adapters.LeftDrawerRecyclerAdapter;
import com.handmark.sportcaster.adapters.MyTeamsDrawerAdapter;
import com.handmark.sportcaster.fragments.AdobeSupportedProviders;
import com.handmark.sportcaster.fragments.BaseFragment;
import com.handmark.sportcaster.fragments.LeagueFragment;
import com.handmark.sportcaster.fragments.RadioScheduleFragment;
import com.handmark.sportcaster.settings.SettingsActivity;
import com.handmark.utils.AdUnitIdProvider;
import com.handmark.utils.AdobePassHelper;
import com.handmark.utils.NoDataDoThis;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.Preferences;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.UpgradeHelper;
import com.handmark.utils.Utils;
import com.handmark.utils.VideoHelper;
import com.handmark.view.animation.AnimationUtils;
import com.handmark.widget.ProfileBitmapView;
import com.cysario.adlib.UpdateAdsConfig;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.cydevia.sportcaster.SupportStoragePermission;
import com.cydevia.common.appconfig.AppConfigManager;
import com.cydevia.login.ui.LoginActivity;

public class Navigator extends BaseFragmentActivity implements AdUnitIdProvider, OmnitureData.OmnitureDataProvider, SupportStoragePermission {
	public static final int REQUEST_CODE_CALENDAR = 10;
	public static final int REQUEST_CODE_STORAGE = 11;
	/**
	 * onActivityResult finishes this activity when a result arrives with this request code and
	 * RESULT_OK.
	 */
	static final int CLOSE_REQUEST = 101;
	private static final String TAG = "Navigator";
	/**
	 * Stays true until onResume finds a non-empty CodesCache. While it is true, onResume repeats
	 * its once-per-launch bookkeeping whenever the back stack is empty, and cast availability is
	 * remembered instead of showcased at once.
	 */
	private boolean mFirstLaunch = true;
	/**
	 * One-shot flag: set when cast availability arrives while the intro cannot be shown;
	 * onDrawerClosed clears it and shows the intro.
	 */
	private boolean shouldShowCastIntroduceView = false;
	private LeftDrawerRecyclerAdapter mAdapter;
	private MyTeamsDrawerAdapter mMyTeamsDrawerAdapter;

	private RecyclerView leftDrawerList;
	private DrawerLayout mDrawerLayout;
	private ActionBarDrawerToggle mDrawerToggle;
	/**
	 * The fragment in the right-hand content pane. attachFragment, onFragmentRemoval,
	 * popToPreviousFragment and the restore step in onCreate reassign it. Results, key presses, ad
	 * ids, analytics and full-screen changes are delegated to it, so each such path checks it for
	 * null or a LeagueFragment type first.
	 */
	private BaseFragment currentFragment;
	private View titleLayout;
	private ShowcaseView showcaseView;
	private MediaRouteButton mMediaRouteButton;
	private VideoCastManager mVideoCastManager;
	private VideoCastConsumerImpl mVideoCastConsumer;
	public Navigator() {
		// onCreate looks up views from this layout right after super.onCreate, so the id is set
		// here, before any lifecycle call.
		setActivityLayoutId(R.layout.navigator_main);
	}
	/**
	 * Starts true. onResume clears it and onPause sets it; the delayed What's New runnable reads
	 * it before showing a dialog.
	 */
	boolean isPaused = true;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// FLAG_TRANSLUCENT_STATUS exists from API 19, hence the version check. The flag is OR-ed
		// into the current window flags so the others stay set.
		if (Build.VERSION.SDK_INT >= 19) {
			Window win = getWindow();
			WindowManager.LayoutParams winParams = win.getAttributes();
			winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
			win.setAttributes(winParams);
		}
		
		// Cast setup needs both a cast manager and the media route button in the layout. Without
		// both, no consumer is built and the button gets no click tracking.
		if (Configuration.supportsCasting(this)) {
			BaseCastManager.checkGooglePlayServices(this);
			mVideoCastManager = SportCaster.getCastManager();
			mMediaRouteButton = (MediaRouteButton) findViewById(R.id.media_route_button);
			if (null != mVideoCastManager && null != mMediaRouteButton) {
				mVideoCastManager.addMediaRouterButton(mMediaRouteButton);
				mMediaRouteButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Diagnostics.v(TAG, "mediaRoute button clicked");
						try {
							OmnitureData omnitureData = getOmnitureData();
							// The second argument is "on" only when a session is connected and
							// remote media is playing, otherwise null.
							omnitureData.trackAction("chromecastTouch", (mVideoCastManager.isConnected() && mVideoCastManager.isRemoteMediaPlaying()) ? "on" : null);
						} catch (Exception e) {
							Diagnostics.e(TAG, e);
						}
					}
				});

				mVideoCastConsumer = new VideoCastConsumerImpl() {
					@Override
					public void onCastAvailabilityChanged(boolean castPresent) {
						try {
							Diagnostics.v(TAG, "onCastAvailabilityChanged " + castPresent);
							// Stored in a static field so that onResume can make the button
							// visible again without waiting for a new availability callback.
							SportCaster.isCastPresent = castPresent;
							mMediaRouteButton.setVisibility((castPresent) ? View.VISIBLE : View.INVISIBLE);
							// The cast intro is held back on the first launch and while either
							// drawer is open. Availability that goes away during that time sets no
							// flag, so only a present device is remembered.
							if (mFirstLaunch || mDrawerLayout.isDrawerOpen(Gravity.START) || mDrawerLayout.isDrawerOpen(Gravity.END)) {
								if (castPresent) {
									// remember the status, we should show the show case when the drawer will be closed
									shouldShowCastIntroduceView = true;
								}
							} else {
								showCastIntroduceView();
							}
						} catch (Exception e) {
							Diagnostics.e(TAG, e);
						}
					}

					@Override
					public void onApplicationConnected(ApplicationMetadata appMetadata, String sessionId, boolean wasLaunched) {
						Diagnostics.v(TAG, "onApplicationConnected " + wasLaunched);
						try {
							if (null != mMediaRouteButton) {
								// Connecting, disconnecting and failing all reset the indicator to
								// the plain dark drawable, which ends the connecting animation set
								// in onDeviceSelected.
								mMediaRouteButton.setRemoteIndicatorDrawable(getResources().getDrawable(R.drawable.mr_button_dark));
							}
							OmnitureData omnitureData = getOmnitureData();
							omnitureData.trackAction("chromecastConnect", mVideoCastManager.isRemoteMediaPlaying() ? "on" : null);
						} catch (Exception e) {
							Diagnostics.e(TAG, e);
						}
					}

					@Override
					public void onDisconnected() {
						Diagnostics.v(TAG, "onDisconnected");
						if (null != mMediaRouteButton) {
							mMediaRouteButton.setRemoteIndicatorDrawable(getResources().getDrawable(R.drawable.mr_button_dark));
						}
					}

					@Override
					public void onDeviceSelected(CastDevice device) {
						Diagnostics.v(TAG, "onDeviceSelected: " + device);
						if (mVideoCastManager.isConnecting() && null != mMediaRouteButton) {
							// An AnimationDrawable does not run by itself; start() is needed after
							// it is placed on the button.
							AnimationDrawable connectAnimation = (AnimationDrawable) getResources().getDrawable(R.drawable.mr_button_connecting_dark);
							mMediaRouteButton.setRemoteIndicatorDrawable(connectAnimation);
							connectAnimation.start();
						}
						// A null device means the route was deselected, which is recorded as a
						// stop action.
						if (null == device) {
							try {
								OmnitureData omnitureData = getOmnitureData();
								omnitureData.trackAction("chromecastStop", null);
							} catch (Exception e) {
								Diagnostics.e(TAG, e);
							}
						}
					}

					@Override
					public void onFailed(int resourceId, int statusCode) {
						Diagnostics.v(TAG, "onFailed() was called with statusCoe: " + statusCode);
						if (null != mMediaRouteButton) {
							mMediaRouteButton.setRemoteIndicatorDrawable(getResources().getDrawable(R.drawable.mr_button_dark));
						}
					}

					@Override
					public void onConnectionSuspended(int cause) {
						Diagnostics.v(TAG, "onConnectionSuspended() was called with cause: " + cause);
					}

					@Override
				    public void onConnectivityRecovered() {
				        Diagnostics.v(TAG, "onConnectivityRecovered");
				    }
	
					@Override
					public void onCastDeviceDetected(MediaRouter.RouteInfo info) {
						Diagnostics.v(TAG, "onCastDeviceDetected");
					}

					@Override
					public void onReconnectionStatusChanged(int status) {
						Diagnostics.v(TAG, "onReconnectionStatusChanged(): " + status);
					}
					
					@Override
				    public void onApplicationStatusChanged(String appStatus) {
						Diagnostics.v(TAG, "onApplicationStatusChanged(): " + appStatus);
					}
				};
			}
		}

		// A launch counts as quiet when the Intent carries a data URI, an alert-id extra or a
		// radio-show-id extra. A quiet launch skips the background TV guide and TV games refreshes
		// further down.
		boolean bQuietLaunch = false;
		Intent intent = getIntent();
		if (null != intent) {
			String data = intent.getDataString();
			if (null != data) {
				bQuietLaunch = true;
			}
			String alertid = intent.getStringExtra("alert-id");
			if (null != alertid) {
				bQuietLaunch = true;
			}
			String s = intent.getStringExtra("radio-show-id");
			if (null != s) {
				bQuietLaunch = true;				
			}
		}

		TextView signinView = (TextView) findViewById(R.id.signin);
		signinView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OmnitureData omnitureData = OmnitureData.newInstance("right drawer", null);
				omnitureData.trackClick("onboarding|have existing account");
				// Opens the login flow with "right drawer" as its source label, matching the
				// analytics page name used just above.
				LoginActivity.Companion.launchActivityForFullFlow(Navigator.this, "right drawer", AppConfigManager.INSTANCE.getSettingsRegistrationUrl());
			}
		});

		TextView configureView = (TextView) findViewById(R.id.configure);
		configureView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					OmnitureData omnitureData = OmnitureData.newInstance("right drawer", null);
					omnitureData.trackClick("onboarding|add teams");			

					// The typed extra selects which settings screen SettingsActivity opens for
					// adding teams.
					Intent intent = new Intent(Navigator.this, SettingsActivity.class);
					intent.putExtra("type", 4);
					startActivity(intent);
				} catch (Exception e) {
					Diagnostics.e(TAG, e);
				}
			}
		});
		
		titleLayout = findViewById(R.id.titlebar_layout);
		// The action-bar button opens the My Teams drawer on tap and shows a "My Teams" tooltip on
		// long press; returning true there consumes the long press so no click follows.
		View abRightDrawer = titleLayout.findViewById(R.id.ab_right_drawer);
		abRightDrawer.setVisibility(View.VISIBLE);
		abRightDrawer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showMyTeamsDrawer();
			}
		});
		abRightDrawer.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				QuickActionTip tip = new QuickActionTip(v, "My Teams");
				tip.show();
				return true;
			}
		});
		
		leftDrawerList = (RecyclerView) findViewById(R.id.left_items_list);
		// Fixed size lets the RecyclerView skip relayout of itself when adapter contents change.
		leftDrawerList.setHasFixedSize(true);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		leftDrawerList.setLayoutManager(layoutManager);

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
		mDrawerLayout.setDrawerShadow(R.drawable.myteams_drawer_shadow, GravityCompat.END);
		mDrawerLayout.setFocusableInTouchMode(false);
		/*
		 * ActionBarDrawerToggle provides convenient helpers for tying together the prescribed interactions
		 * between a top-level sliding drawer and the action bar app icon.
		 */
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.drawable.ic_arrow_back_white, R.string.drawer_open, R.string.drawer_close) {
			@Override
			public void onDrawerClosed(View drawerView) {
				// Closing the left drawer fades out the contextual header, if visible, and
				// refreshes the adapter. Closing the My Teams pane pauses its adapter, mirroring
				// the onResume in onDrawerOpened.
				if (drawerView.getId() == R.id.left_items_list)
				{
					View header = findViewById(R.id.contextual_header);
					if (null != header && header.getVisibility() == View.VISIBLE) {
						AnimationUtils.quickFadeOut(header, null, 0);
						mAdapter.update();
					}
				}
				else if (drawerView.getId() == R.id.myteams_pane)
				{
					if (null != mMyTeamsDrawerAdapter) {
						mMyTeamsDrawerAdapter.onPause();
					}
				}

				// Cast availability seen while a drawer was open is shown only now that it
				// has closed. The flag is one-shot.
				if (shouldShowCastIntroduceView) {
					shouldShowCastIntroduceView = false;
					showCastIntroduceView();
				}

				// Navigation queued by performLeague or performAction while a drawer was open runs
				// here. It is posted rather than run, so it executes after this callback returns,
				// and the slot is cleared so it runs only once.
				if (null != onResumeRunnable) {
					SportCaster.postRunnable(onResumeRunnable);
					onResumeRunnable = null;
				}
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				if (drawerView.getId() == R.id.left_items_list)
				{
					if (null != mAdapter) {
						mAdapter.onResume();							
					}
				}
				else if (drawerView.getId() == R.id.myteams_pane)
				{
					if (null != mMyTeamsDrawerAdapter) {
						mMyTeamsDrawerAdapter.onResume();
					}
				}
			}
		};
		// The toggle is the only drawer listener, so every open and close goes through the two
		// callbacks above.
		mDrawerLayout.setDrawerListener(mDrawerToggle);

		// Runs only on a fresh start, not after a recreate. The stored session id rotates through
		// 1 to 12. Example: stored "5" becomes 6; stored "12" becomes 13 and wraps to 1. A missing
		// or zero value starts from a random pick: index 11 gives 12, which becomes 13 and then 1.
		// Any stored value from 0 to 12 yields a result in 1 to 12.
		if (null == savedInstanceState) {
			Preferences.clearSessionRateLimitNag();
			int saved_session_id = Utils.ParseInteger(Preferences.getSimplePref("SESSION_ID", "0"));
			if (0 == saved_session_id) {
				saved_session_id = 1;
				try {
					final String IMAGE_SESSION_IDS[] = new String[] {
							"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"
					};
					Random randInt = new Random();
					int index = randInt.nextInt(IMAGE_SESSION_IDS.length);
					saved_session_id = Utils.ParseInteger(IMAGE_SESSION_IDS[index]);
				} catch (Exception e) {}
			}
			saved_session_id++;
			if (saved_session_id > 12) saved_session_id = 1;
			Preferences.setSimplePref("SESSION_ID", Integer.toString(saved_session_id));

			NoDataDoThis.init();
		}

		// Resetting the last team update date to 0 makes the date not today, so the next
		// successful codes update in updateCodesTable fetches the team list again.
		if (Preferences.getFirstLaunchRelease(this)) {
			Preferences.setLastTeamUpdateDate(this, 0L);
		}

		// With this diagnostics level on, the ad library logs too, and outside production it is
		// pointed at its development environment.
		if (Diagnostics.getInstance().isEnabled(4)) {
			com.cysario.adlib.AdView.enableDiagnostics();
			if (!Configuration.isProdEnv()) {
				com.cysario.adlib.AdView.setEnvDev(this);				
			}
		}

		com.cysario.adlib.AdView.setProductInfo(this, "cydevia");
		
		ProfileBitmapView.setStubDrawableId(R.drawable.stub);

		// If we get a quiet launch we can eliminate some cycles
		if (!bQuietLaunch) {
			if (AdobePassHelper.isSignedIn()) { 
				AdobePassHelper.getCbsSNVideoMetaData();  // For latest meta data for cbssn logo play live
				TvGuideCache.update();					// Running in background to get data to play, so should be ready
			}

			if (null != Preferences.getSimplePref("tv-provider-id", null)) {
				TvGamesCache.update();					// Running in background to get data to play, so should be ready
			}
		}

		// After a recreate, the fragment manager has already restored the fragments. The top back
		// stack entry's name doubles as the fragment tag, so findFragmentByTag recovers the shown
		// fragment. A null result throws at getFragmentName and is only logged.
		if (null != savedInstanceState) {
			// Restore the current fragment from the top of the back stack
			try {
				FragmentManager fm = getSupportFragmentManager();
				if (null != fm && fm.getBackStackEntryCount() > 0) {
					String tag_name = fm.getBackStackEntryAt(fm.getBackStackEntryCount() -1).getName();
					currentFragment = (BaseFragment) fm.findFragmentByTag(tag_name);
					Diagnostics.v(TAG, "currentFragment is " + currentFragment.getFragmentName());
				}
			} catch (Exception ex) {
				Diagnostics.e(TAG, ex);
			}
		}
	}

	@Override
	protected void onResume() {
		// Cleared before super.onResume so callbacks posted during resume already see the activity
		// as running.
		isPaused = false;
		super.onResume();
		Diagnostics.w(TAG, "onResume " + getIntent());
		
		try
		{
			// True only when no fragment is shown yet. Alert intents and a known radio show set it
			// false. It is passed to refreshItemsPane, where true lets a newly built adapter open
			// the default list.
			boolean launched_from_launcher = true;
			if (currentFragment!=null)
				launched_from_launcher = false;
			
	        FragmentManager fm = getSupportFragmentManager();
			// Launch bookkeeping runs only with an empty back stack and while mFirstLaunch is set.
			if (fm != null && 0 == fm.getBackStackEntryCount() && mFirstLaunch) {
				Preferences.incrementLaunchCount(this);
				SportCaster.kochavaEvent("AppOpen", "1");
				long nInstallDate = Preferences.getSimplePref("install-date", 0L);
				long nCurrentTime = System.currentTimeMillis();
				if (nInstallDate == 0) {
					// MONTH is 30 days, 2,592,000,000 ms. On first run the install time and the
					// three milestones at +30, +60 and +90 days are stored.
					final long MONTH = 30L * 24 * 60 * 60 * 1000;
					long nPlus1Month = nCurrentTime + MONTH;
					long nPlus2Month = nCurrentTime + (MONTH * 2);
					long nPlus3Month = nCurrentTime + (MONTH * 3);
					Preferences.setSimplePref("install-date", nCurrentTime);
					Preferences.setSimplePref("plus1month", nPlus1Month);
					Preferences.setSimplePref("plus2month", nPlus2Month);
					Preferences.setSimplePref("plus3month", nPlus3Month);
				} else {
					long plus1month = Preferences.getSimplePref(this, "plus1month", 0L);
					long plus2month = Preferences.getSimplePref(this, "plus2month", 0L);
					long plus3month = Preferences.getSimplePref(this, "plus3month", 0L);
					// Each resume fires at most one milestone, and its pref is zeroed so it never
					// fires again. Example: on the first resume 65 days after install only 1Month
					// fires; since +60 days has also passed, 2Month fires on the next resume that
					// reaches this block.
					if (nCurrentTime > plus1month && plus1month != 0) {
						Preferences.setSimplePref("plus1month", 0L);
						SportCaster.kochavaEvent("1Month", "1");
					} else if (nCurrentTime > plus2month && plus2month != 0) {
						Preferences.setSimplePref("plus2month", 0L);
						SportCaster.kochavaEvent("2Month", "1");
					} else if (nCurrentTime > plus3month && plus3month != 0) {
						Preferences.setSimplePref("plus3month", 0L);
						SportCaster.kochavaEvent("3Month", "1");
					}
				}
				
				// A changed version code clears the stored ad placement ids and resets the ad
				// config update time so the ad setup is fetched afresh for the new version.
				if (Preferences.getSimplePref("lastVersionCode", 188) != Configuration.getVersionCode()) {
					Preferences.setSimplePref("lastVersionCode", Configuration.getVersionCode());
					Preferences.setSimplePref("all-placement-ids", "");
					UpdateAdsConfig.resetLastUpdate();
					Diagnostics.v(TAG, "First launch for " + Configuration.getVersionCode() + " clearing ad placements");
				}

				// Work for the first launch of a release runs once: the watch list is loaded into
				// MyEventsCache, the upgrade tasks run, then the flag is cleared.
				if (Preferences.getFirstLaunchRelease(this)) {
					MyEventsCache.getInstance().initFromWatchList(getBaseContext());
					UpgradeHelper.doUpgradeTasks(this);

					Preferences.setFirstLaunchRelease(this, false);

					boolean showWhatsNew = false;
					if (showWhatsNew) {
						try {
							Fragment f = getSupportFragmentManager().findFragmentByTag("splash");
							if (f instanceof DialogSplash) {
								DialogSplash dlg = (DialogSplash) f;
								dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
									@Override
									public void onDismiss(DialogInterface dialog) {
										SportCaster.postRunnable(new Runnable() {
											@Override
											public void run() {
												if (!isPaused && !isFinishing()) {
													try {
														FragmentManager fm = getSupportFragmentManager();
														if (null != fm) {
															DialogWhatsNew newDialog = new DialogWhatsNew();
															newDialog.show(fm, "dialog");
														}
													} catch (Exception e) {
														Diagnostics.e(TAG, e);
													}
												}
											}
										}, 500);
									}
								});
							} else {
								FragmentManager man = getSupportFragmentManager();
								if (null != man) {
									DialogWhatsNew newDialog = new DialogWhatsNew();
									newDialog.show(man, "dialog");
								}
							}
						} catch (Exception e) {
							Diagnostics.e(TAG, e);
						}					
					}
				} else if (Preferences.showRateIt(this)) {
					SportCaster.postRunnable(new Runnable() {
						@Override
						public void run() {
							showRateIt();
						}
					}, 1500);
				}
			}
			
			Intent intent = getIntent();
			if (null != intent) {
				String alertid = getIntent().getStringExtra("alert-id");
				if (null != alertid) {
					// The splash dialog is looked up by its "splash" tag first, so repeated
					// resumes never stack a second splash.
					if (getSupportFragmentManager().findFragmentByTag("splash") == null) {
						DialogSplash splash = new DialogSplash();
						splash.show(getSupportFragmentManager(), "splash");
					}
					int nAlertId = Utils.ParseInteger(alertid);
					String notifId = getIntent().getStringExtra("notificationid");					
					if (null != notifId) {
						// Opening a notification resets the stored count for that notification id
						// to 0.
						Preferences.setSimplePref("notifCount" + notifId, 0);
					}
					launched_from_launcher = false;
					String alertLeague = getIntent().getStringExtra("alert-league");
					// A "mayhem" league is checked first; otherwise alert ids 30 to 33 go to the
					// draft handler and any other id, including an unparsable one, to the news
					// handler.
					if (null != alertLeague && alertLeague.equals("mayhem")) {
						showMayhemAlert(getIntent());
					} else if (nAlertId == 30 || nAlertId == 31 || nAlertId == 32 || nAlertId == 33) {
						showDraftAlert(getIntent());
					} else {
						showNewsAlert(getIntent());
					}
				}
				// NDEF tags discovered over NFC are handed to nfcHandleIntent.
				if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(intent.getAction()))
				{
					nfcHandleIntent.process(intent);
				}

				// Launch from a package name is from launcher
				String action = intent.getAction();
				// A launcher start shows the splash, refreshes the codes table, fetches the user
				// profile when logged in without an id, and queues the other-apps and config
				// requests on RunnableManager.
				if (null != action && action.equals(Intent.ACTION_MAIN))
				{
					if (getSupportFragmentManager().findFragmentByTag("splash") == null) {
						DialogSplash splash = new DialogSplash();
						splash.show(getSupportFragmentManager(), "splash");
					}
					updateCodesTable();
					if (FantasyHelper.isLoggedIn()) {
						String id = FantasyHelper.getMiId();
						if (id == null)
							RunnableManager.getInstance().pushRequest(new UserProfileRequest(null));
					}

					OtherAppsCache.RefreshAppsRequest other_apps_request = new OtherAppsCache.RefreshAppsRequest();
					RunnableManager.getInstance().pushRequest(other_apps_request);
					UVPConfigRequest uvp_config_request = new UVPConfigRequest();
					RunnableManager.getInstance().pushRequest(uvp_config_request);
				}
				String data = intent.getDataString();
				// Runs for every intent; onLaunchForDeepLink returns at once when the data is null
				// or has a different scheme.
				onLaunchForDeepLink(data);
			}
			
			UpgradeHelper.handleForcedUpgrade(this);
			
			// When the playing radio URL is the live show's URL, the ongoing notification is
			// cancelled.
			String url = RadioService.getCurrentUrl();
			if (null != url) {
				RadioShow show = RadioShowsCache.getInstance().getLiveShow();
				if (null != show && url.equals(show.getLiveRadioUrl())) {
					NotificationsHelper.cancelOngoing();
				}
			}

			RadioShow show = null;
			if (intent != null) {
				String id = intent.getStringExtra("radio-show-id");
				if (null != id) {
					// An id that is not in RadioShowsCache is ignored, and the launch still counts
					// as from the launcher.
					show = RadioShowsCache.getInstance().getShowFromId(id);
					if (null != show) launched_from_launcher = false;
				}
			}
			
			refreshItemsPane(false, launched_from_launcher);
			
			if (null != show) {
				// Shown after refreshItemsPane so the radio selection is applied to the adapter
				// that call may have created.
				showRadioSchedule(show);
			}

			refreshMyTeamsPane();
			
			// Work queued while the activity was not ready, by attachFragment or by performLeague
			// with performLeagueAfterResume, runs here once.
			if (null != onResumeRunnable) {
				onResumeRunnable.run();
				onResumeRunnable = null;
			}
			
			// One-shot request to open the navigation drawer 1.5 s after resume; the pref is
			// cleared first so it happens only once.
			if (Preferences.getSimplePref("open-navpane", false)) {
				Preferences.setSimplePref("open-navpane", false);
				SportCaster.postRunnable(new Runnable() {
					@Override
					public void run() {
						showNavigatorMenu(true, null);
					}
				}, 1500);
			}

			// The first-launch state ends only once codes have loaded. If loading failed, the next
			// resume repeats the launch bookkeeping and the deferral of the cast intro.
			if (CodesCache.getInstance().size()!=0) {
				mFirstLaunch = false;
			}
		}
		catch (Exception e)
		{
			Diagnostics.e(TAG, e);
		}

		// Clears the handled Intent; onNewIntent stores the next one, so each Intent's extras are
		// acted on by a single resume.
		setIntent(null);

		if (Configuration.supportsCasting(this)) {
			mVideoCastManager = SportCaster.getCastManager();
			if (null != mVideoCastManager) {
				mVideoCastManager.addVideoCastConsumer(mVideoCastConsumer);
				// The UI counter is raised here and lowered in onPause, and the consumer is added
				// and removed in the same pair, so they stay balanced across resumes.
				mVideoCastManager.incrementUiCounter();
				if ((SportCaster.isCastPresent || mVideoCastManager.isConnected()) && null != mMediaRouteButton) {
					mMediaRouteButton.setVisibility(View.VISIBLE);
				}
				// The argument is the library's reconnect timeout in seconds.
				mVideoCastManager.reconnectSessionIfPossible(120);
			}
		}
	}

	@Override
	protected void onPause() {
		isPaused = true;
		if (Diagnostics.getInstance().isEnabled(4)) {
			Diagnostics.d(TAG, "onPause()");
		}
		// The left drawer adapter is paused with the activity; it is resumed again when the drawer
		// opens.
		if (null != mAdapter) mAdapter.onPause();

		if (Configuration.supportsCasting(this) && null != mVideoCastManager) {
			mVideoCastManager.decrementUiCounter();
			mVideoCastManager.removeVideoCastConsumer(mVideoCastConsumer);
		}

		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Adapters are destroyed and detached from both lists. Throwable is caught so the widget
		// update and super.onDestroy always run.
		try
		{
			if (null != mAdapter) {
				mAdapter.onDestroy();
				mAdapter = null;
			}
			if (null != mMyTeamsDrawerAdapter) {
				mMyTeamsDrawerAdapter.onDestroy();
				mMyTeamsDrawerAdapter = null;
			}
			if (null != leftDrawerList) leftDrawerList.setAdapter(null);
			RecyclerView myTeamsList = (RecyclerView) findViewById(R.id.myteams_listview);
			if (null != myTeamsList) myTeamsList.setAdapter(null);
		}
		catch (Throwable t)
		{
			Diagnostics.e(TAG, t);
		}
		WidgetDataCache.getInstance().updateAllWidgets(true);
		super.onDestroy();
	}	

	@Override
	public void onNewIntent(Intent intent) {
		// A null Intent keeps the previous one. onResume, which follows onNewIntent, reads the
		// stored Intent.
		if (null != intent) {
			Diagnostics.v(TAG, "onNewIntent  " + intent);
			setIntent(intent);
		}
	}

	@Override
	public void onConfigurationChanged(android.content.res.Configuration c){
		super.onConfigurationChanged(c);
		// The showcase is placed for the old layout, so it is hidden after a configuration change.
		if (showcaseView != null) {
			showcaseView.hide();
		}
	}

	private void onLaunchForDeepLink(String data) {
		// The fallback order is: a matching other app (never this package), then the in-app
		// WebViewActivity for cydevia.com hosts only, otherwise just a log. Each non-league
		// route ends with finish() posted 1s later.
		if (null == data || !data.startsWith("cbssportsapp")) return;
		// Three prefixes are handled: "launch" links for in-app actions, "app" links for launch
		// targets, and any other link as a league or content path. Example: a link with "/nfl" and
		// "scoreboard" stores "nfl-scores-null" and opens that league; a "/golf" link with
		// "leaderboard" stores "pga-leaderboard-null".
		Diagnostics.v(TAG, "onLaunchForDeepLink " + data);

		String league;
		if (data.startsWith("cbssportsapp://launch")) // intent launch
		{
			if (data.equalsIgnoreCase("cbssportsapp://launch/watchCBSSN")) {
				onWatchCbsSNAction();
				launchToDefaultList();
			} else if (data.equalsIgnoreCase("cbssportsapp://launch/tvschedule")) {
				if (currentFragment instanceof LeagueFragment) {
					((LeagueFragment) currentFragment).onShowTvSchedule();
				} else {
					if (Diagnostics.getInstance().isEnabled()) {
						Diagnostics.w(TAG, "currentFragment can't show TV Schedule " + currentFragment);
					}
				}
			} else if (data.startsWith("cbssportsapp://launch/webapp/")) {
				// The text after the "launch/webapp/" prefix is taken as the web app id, and the
				// app is looked up in OtherAppsCache.
				String webappid = data.substring("cbssportsapp://launch/webapp/".length());
				showWebApp(OtherAppsCache.getInstance().getWebAppById(webappid));
			}
		}
		else if (data.startsWith("cbssportsapp://app")) { // app launch
			if (data.startsWith("cbssportsapp://app/opm")) { // Launch from OPM: cbssportsapp://app/opm
				// The opm route is stored only when the code table has an "opm" code; the link
				// itself opens no screen.
				ScCode code = CodesCache.getInstance().getCodeByCode("opm");
				if (null != code) {
					Preferences.setLeagueLastScreen(this, "opm", null);
					Preferences.setSimplePref("league-action-teamid", "opm" + "--");
				}
			}
		} else {
			StringBuilder leagueActionTeam = new StringBuilder();
			String action = "scores";
			boolean bScoreboard = false;
			// Scoreboard links go straight to the league route below; any other link is tried as a
			// content link first.
			if (data.contains("scoreboard") || data.contains("scores")) {
				bScoreboard = true;
			}
			if (data.contains("/nfl"))
				league = "nfl";
			else if (data.contains("/nba"))
				league = "nba";
			else if (data.contains("/mlb"))
				league = "mlb";
			else if (data.contains("/nhl"))
				league = "nhl";
			else if (data.contains("/ncaaf"))
				league = "cfb";
			else if (data.contains("/ncaab"))
				league = "cbk";
			else if (data.contains("/golf")) {
				league = "pga";
				// Golf uses the "leaderboard" action, and only a link containing "leaderboard" is
				// treated as the scoreboard case.
				bScoreboard = data.contains("leaderboard");
				action = "leaderboard";
			}
			else
				league = null;

			if (!bScoreboard) {
				String contentId = null;
				Pattern patterns[] = new Pattern[] { updatePattern, storyPattern, writerPattern, eyeOnPattern, featurePattern };
				for (Pattern p : patterns) {
					Matcher matcher = p.matcher(data);
					if (matcher.find()) {
						if (matcher.groupCount() == 2) {
							contentId = matcher.group(2);
							if (null != contentId && contentId.length() > 0) {
								league = matcher.group(1);
								break;
							}
						}
					}
				}

				// A content id opens the story, and this activity finishes 1 s later.
				if (null != contentId && contentId.length() > 0) {
					showNewsStory(league, contentId);
					SportCaster.postRunnable(finishRunnable, 1000);
					return;
				}
				else if (data.contains("/ncaa-tournament/brackets/games") ||
						(data.contains("mayhem.cydevia.com") && !data.contains("/e?")) ||
						data.contains("/mobile/brackets"))
				{
					// Without the bracketgames code from the server, fall back to the browser route
					ScCode code = CodesCache.getInstance().getCodeByCode("bracketgames");
					// With the code present, the stored value is "<code>-null-null", and the
					// default list opens the bracket league only when the drawer adapter already
					// exists. This route returns without finishing the activity.
					if (code != null) {
						leagueActionTeam.append(code.getCode());
						leagueActionTeam.append('-');
						leagueActionTeam.append("null");	// Placements
						leagueActionTeam.append("-null");	// Team
						Preferences.setSimplePref("league-action-teamid", leagueActionTeam.toString());
						if (null != mAdapter) {
							launchToDefaultList();
						}
						return;
					}
				}
				try
				{
					// String.replace swaps every occurrence of the scheme text for "http". The
					// first resolving activity from another package is started, then this activity
					// finishes.
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data.replace("cbssportsapp", "http")));
					PackageManager pm = getPackageManager();
					if (null != pm)
					{
						List<ResolveInfo> activities = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
						for (ResolveInfo ri : activities)
						{
							if (null == ri.activityInfo) continue;
							// Skip ourselves
							if (ri.activityInfo.packageName.equals(getPackageName())) continue;
							intent.setClassName(ri.activityInfo.packageName, ri.activityInfo.name);
							startActivity(intent);
							SportCaster.postRunnable(finishRunnable, 1000);
							return;
						}
					}
				}
				catch (Exception e)
				{
					Diagnostics.w(TAG, e);
				}
				// When no other app handles the link, only hosts that pass isCydeViaHost open in
				// WebViewActivity. Either way the activity finishes 1 s later.
				String webUrl = data.replace("cbssportsapp", "http");
				if (isCydeViaHost(webUrl)) {
					Intent intent = new Intent(this, WebViewActivity.class);
					intent.putExtra("url", webUrl);
					startActivity(intent);
				} else {
					Diagnostics.w(TAG, "onLaunchForDeepLink unsupported host " + webUrl);
				}
				SportCaster.postRunnable(finishRunnable, 1000);
				return;
			}
			// League route: the last league is saved and the "<league>-<action>-null" value that
			// launchToDefaultList reads is stored.
			Preferences.setLastLeague(this, league);
			
			leagueActionTeam.append(league);
			leagueActionTeam.append('-');
			leagueActionTeam.append(action);
			leagueActionTeam.append("-null");
			Preferences.setSimplePref("league-action-teamid", leagueActionTeam.toString());
			Preferences.setLeagueLastScreen(this, league, action);
			if (null != mAdapter) {
				launchToDefaultList();
			}
		}
	}

	/**
	 * Matches only the exact domain or one of its subdomains, ignoring case via Locale.US. The
	 * leading dot in the suffix test keeps a longer name that merely ends in the same letters from
	 * matching. A URI without a host returns false.
	 */
	private static boolean isCydeViaHost(String url) {
		Uri uri = Uri.parse(url);
		String host = uri.getHost();
		if (null == host) return false;
		host = host.toLowerCase(Locale.US);
		return host.equals("cydevia.com") || host.endsWith(".cydevia.com");
	}

	/**
	 * Group 1 captures the league path segment and group 2 the numeric content id. For
	 * "cydevia.com/nfl/feature/12345", featurePattern gives league "nfl" and id "12345". The
	 * patterns are tried in array order, and the first one with a non-empty id wins.
	 */
	private static final Pattern updatePattern = Pattern.compile("cbssports.com/(?:.*/)?([^/]+)/update/([0123456789]+)/?");
	private static final Pattern storyPattern = Pattern.compile("cbssports.com/(?:.*/)?([^/]+)/story/([0123456789]+)/?");
	private static final Pattern writerPattern = Pattern.compile("cbssports.com/(.*)/writer/.*/([0123456789]+)/?");
	private static final Pattern eyeOnPattern = Pattern.compile("cbssports.com/(.*)/eye-on-.*/([0123456789]+)/?");
	private static final Pattern featurePattern = Pattern.compile("cbssports.com/(.*)/feature/([0123456789]+)/?");

	/**
	 * Shared by the deep-link routes that hand off to another screen; each posts it with a 1 s
	 * delay.
	 */
	Runnable finishRunnable = new Runnable() {
		@Override
		public void run() {
			finish();
		}
	};

	/**
	 * Requests a codes table update. On success, the team list is refreshed at most once per day
	 * and the splash sponsor pref is set: false only when a "splashsponsor" code exists and its
	 * "list" property is not "active". An empty cache afterwards resets the last update time so
	 * the next call fetches again, and a toast is shown.
	 */
	private void updateCodesTable() {
		Diagnostics.v(TAG, "updateCodesTable");
		HttpRequestListener listener = new HttpRequestListener() {
			@Override
			public void onStartProgress(ServerBase ps) {
			} 
			@Override
			public void onFinishedProgress(ServerBase ps, int completionCode) {
				if (!ps.isResponseError()) {
					if (!Utils.isToday(Preferences.getLastTeamUpdateDate(Navigator.this))) {
						Preferences.setLastTeamUpdateDate(Navigator.this, System.currentTimeMillis());
						Utils.getTeamList(null);
					}
					
					ScCode pref = CodesCache.getInstance().getCodeByCode("splashsponsor");
					if (null != pref && !pref.getPropertyValue("list").equals("active")) {
						Preferences.setSimplePref("splashsponsor", false);                
					} else {
						Preferences.setSimplePref("splashsponsor", true);                
					}
				}
				if (CodesCache.getInstance().size()==0) {
					// The listener may be called off the UI thread, so the toast is posted with
					// runOnUiThread; the message depends on whether a network is connected.
					runOnUiThread(new Runnable() {
						public void run() {
							CodesCache.resetLastUpdated();
							String text;
							if (Utils.isNetworkConnected()) {
								text = "Unable to load data needed for the CBS Sports application. Please try again later.";
							} else {
								text = getString(R.string.networkunavailable);
							}
							Toast.makeText(Navigator.this, text, Toast.LENGTH_LONG).show();
						}
					});
				}
			}
		};
		CodesCache.getInstance().update(listener, false);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The shown fragment gets the result first, then the base class. A CLOSE_REQUEST success
		// closes this activity.
		if (currentFragment != null) {
			currentFragment.onActivityResult(requestCode, resultCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK && requestCode == CLOSE_REQUEST) {
			finish();
		}
	}

	/**
	 * Runs after any permission result, granted or not, and is cleared after one use.
	 */
	public Runnable onPermissionsResultCalled;
	/**
	 * Runs only when the first permission is granted. It is cleared on grant and on denial, so a
	 * stale action never runs on a later result.
	 */
	public Runnable onPermissionGrantedRunnable = null;

	@Override
	public void setOnPermissionResultRunnable(Runnable r) {
		onPermissionsResultCalled = r;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		try {
			if (null != onPermissionsResultCalled) {
				onPermissionsResultCalled.run();
				onPermissionsResultCalled = null;
			}
			// Only the first result is checked. An empty grantResults array throws here and is
			// logged, after onPermissionsResultCalled has already run. Denials go to the base
			// class.
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				if (null != onPermissionGrantedRunnable) {
					onPermissionGrantedRunnable.run();
					onPermissionGrantedRunnable = null;
				}
			} else {
				onPermissionGrantedRunnable = null;
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			}
		} catch (Exception e) {
			Diagnostics.e(TAG, e);
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true keeps the options panel so onPrepareOptionsMenu runs on each menu
		// request; that method returns false, so no system menu is displayed.
		return true;
	}

	/**
	 * Time of the last overflow request acted on. Example: calls at 0 ms and 300 ms act once; a
	 * call at 600 ms acts again.
	 */
	long lastOnPrepareHack = 0;
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		if (System.currentTimeMillis() - lastOnPrepareHack >= 500L) {
			lastOnPrepareHack = System.currentTimeMillis();
			// The fragment's overflow opens only while the content pane is in front, that is,
			// while the left drawer is closed.
			if (isRightHandPaneOpen()) {
				if (currentFragment != null) {
					currentFragment.showOverflow();
				}
			}
		}

		return false;
	}
	
	@Override
	protected boolean onBackKeyPressed() {
		// Back closes the My Teams drawer first, then the navigation drawer, then asks the
		// fragment, and finishes the activity only when the fragment does not consume it. It
		// always reports the key as handled.
		if (mDrawerLayout.isDrawerOpen(Gravity.END)) {
			mDrawerLayout.closeDrawer(Gravity.END);
		} else if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
			mDrawerLayout.closeDrawer(Gravity.START);
		} else {
			if (currentFragment != null && currentFragment.onBackKeyPressed()) { 
				// Consumed by current fragment
			} else {
				finish();
			}
		}
		return true;	
	}
	
	@Override
	protected boolean onSearchKeyPressed() {
		boolean bOK = false;
		try
		{
			Diagnostics.d(TAG, "onSearchKeyPressed() - currentFragment=" + currentFragment);
			// The fragment gets the search key only while the content pane is in front; otherwise,
			// or when it declines, the base class handles it. An exception yields false.
			if (isRightHandPaneOpen() && null != currentFragment) {
				if (currentFragment.onSearchKeyPressed()) {
					bOK = true;
				}
			}

			if (!bOK) {
				bOK = super.onSearchKeyPressed();
			}
		}
		catch (Exception e)
		{
			Diagnostics.e(TAG, e);
		}
		return bOK;
	}

	/**
	 * Uses the current fragment's analytics data, falling back to a new default instance, so
	 * callers never receive null.
	 */
	public OmnitureData getOmnitureData() {
		OmnitureData omnitureData = null;
		if (null != currentFragment) {
			omnitureData = currentFragment.getOmnitureData();	
		}
		if (omnitureData == null) omnitureData = OmnitureData.newInstance();
		return omnitureData;
	}

	/**
	 * Shown for a featured league with no placement. The dialog text is the code's description. OK
	 * URL-decodes the code's "list" property and opens it with ACTION_VIEW only when an activity
	 * resolves it; an empty value just closes the dialog.
	 */
	private void showBrowserPrompt(final ScCode code) {
		try
		{
			View v = LayoutInflater.from(this).inflate(R.layout.dialog_sign_out, null);

			final Dialog winDialog = new Dialog(Navigator.this, R.style.MyDialogTheme);

			ThemeHelper.setCardBackgroundColor(v.findViewById(R.id.root_view));

			TextView textView = (TextView) v.findViewById(R.id.text);
			ThemeHelper.setPrimaryTextColor(textView);
			Typeface robotoReg = Configuration.getProximaNovaRegFont();
			textView.setTypeface(robotoReg);
			textView.setText(code.getDescription());


			TextView cancelView = (TextView) v.findViewById(R.id.cancel);
			ThemeHelper.setAccentTextColor(cancelView);
			Typeface roboto = Configuration.getProximaNovaBoldFont();
			cancelView.setTypeface(roboto);
			cancelView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					winDialog.dismiss();
				}
			});

			TextView okView = (TextView) v.findViewById(R.id.ok);
			ThemeHelper.setAccentTextColor(okView);
			roboto = Configuration.getProximaNovaBoldFont();
			okView.setTypeface(roboto);
			okView.setText("OK");
			okView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try
					{
						String placement = URLDecoder.decode(code.getPropertyValue("list"), "UTF-8");
						if (placement.length() > 0) {
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setData(Uri.parse(placement));
							if (intent.resolveActivity(getPackageManager()) != null) {
								startActivity(intent);
							}
						}
					}
					catch (Exception e)
					{
						Diagnostics.e(TAG, e);
					}
					winDialog.dismiss();
				}
			});

			winDialog.setContentView(v);
			winDialog.show();
		}
		catch (Exception e)
		{
			Diagnostics.e(TAG, e);
		}
	}

	private void showRateIt() {
		try
		{
			final Dialog winDialog = new Dialog(Navigator.this, R.style.MyDialogTheme);
			winDialog.setContentView(R.layout.rate_dialog);

			View view = winDialog.findViewById(R.id.root_view);

			// Tablets get a 260 dp minimum height for the dialog.
			if (mIsTabletDevice) {
				view.setMinimumHeight(Utils.getDIP(260));
			}

			ThemeHelper.setCardBackgroundColor(view.findViewById(R.id.root_view));

			TextView textView = (TextView) view.findViewById(R.id.text);
			ThemeHelper.setPrimaryTextColor(textView);
			Typeface robotoReg = Configuration.getProximaNovaRegFont();
			textView.setTypeface(robotoReg);

			TextView rateLastView = (TextView) view.findViewById(R.id.rate_last_btn);
			ThemeHelper.setAccentTextColor(rateLastView);
			rateLastView.setTypeface(Configuration.getProximaNovaBoldFont());

			TextView rateCancelView = (TextView) view.findViewById(R.id.rate_cancel_btn);
			ThemeHelper.setAccentTextColor(rateCancelView);
			rateCancelView.setTypeface(Configuration.getProximaNovaBoldFont());

			TextView rateOpenView = (TextView) view.findViewById(R.id.rate_open_btn);
			ThemeHelper.setAccentTextColor(rateOpenView);
			rateOpenView.setTypeface(Configuration.getProximaNovaBoldFont());

			winDialog.show();

			// "Rate later" resets the launch count the rate prompt depends on, "cancel" only
			// closes, and "rate" opens the store page for this package.
			view.findViewById(R.id.rate_last_btn).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Preferences.resetLaunchCount(Navigator.this);
					winDialog.dismiss();
				}
			});

			view.findViewById(R.id.rate_cancel_btn).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					winDialog.dismiss();
				}
			});

			view.findViewById(R.id.rate_open_btn).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Utils.openStoreForApp(Navigator.this, getPackageName());
					winDialog.dismiss();
				}
			});
		}
		catch (Exception e)
		{
			Diagnostics.e(TAG, e);
		}
	}

	private void refreshMyTeamsPane() {
		Diagnostics.i(TAG, "refreshMyTeamsPane");
		View myTeamsPane = findViewById(R.id.myteams_pane);
		// The My Teams pane is the screen width less 48 dp, clamped to 276 to 360 dp. Example: a
		// 320 dp screen gives 272, raised to 276; an 800 dp screen gives 752, capped at 360.
		int desiredWidth = Configuration.getScreenWidth() - Utils.getDIP(48);
		int minWidth = Utils.getDIP(276);
		int maxWidth = Utils.getDIP(360);
		if (desiredWidth > maxWidth) {
			desiredWidth = maxWidth;
		} else if (desiredWidth < minWidth) {
			desiredWidth = minWidth;	
		}
		myTeamsPane.getLayoutParams().width = desiredWidth;
		
		final RecyclerView myTeamsList = (RecyclerView) findViewById(R.id.myteams_listview);
		// The adapter and layout manager are set up once and reused on later resumes. The layout
		// manager logs an IndexOutOfBoundsException from layout instead of letting it crash, for
		// example when the data changes during layout.
		if (mMyTeamsDrawerAdapter == null) {
			mMyTeamsDrawerAdapter = new MyTeamsDrawerAdapter(this);
			myTeamsList.setHasFixedSize(true);
			myTeamsList.setLayoutManager(new LinearLayoutManager(this) {
				@Override
				public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
					try {
						super.onLayoutChildren(recycler, state);
					} catch (IndexOutOfBoundsException e) {
						Diagnostics.w(TAG, e);
					}
				}
			});
			myTeamsList.setAdapter(mMyTeamsDrawerAdapter);
		}
	}	

	private void refreshItemsPane(boolean bForceCreate, final boolean attachItemsViewer) {
		Diagnostics.i(TAG, "refreshItemsPane");
		
		if (leftDrawerList != null) {
			// On screens 320 dp wide or less the left drawer is narrowed to 260 dp.
			if (Configuration.getScreenWidth() <= Utils.getDIP(320)) {
				leftDrawerList.getLayoutParams().width = Utils.getDIP(260);
			}
		}

		// Nothing is built until the codes table has entries. A new adapter is made on first use
		// or when forced. The default list opens 450 ms later only when the back stack is empty
		// and the caller allowed it.
		if (CodesCache.getInstance().size() > 0) {
			if (mAdapter == null || bForceCreate) {
				boolean createItemsViewer = mAdapter == null;
				mAdapter = new LeftDrawerRecyclerAdapter();
				mAdapter.setRecyclerView(leftDrawerList);

				if ((createItemsViewer || bForceCreate) && getSupportFragmentManager().getBackStackEntryCount() == 0 && attachItemsViewer) {
					SportCaster.postRunnable(new Runnable() {
						@Override
						public void run() {
							launchToDefaultList();
						}
					}, 450);
				}

				leftDrawerList.setAdapter(mAdapter);
				leftDrawerList.setBackgroundColor(ThemeHelper.getColor(5));
			}
		}
	}

	public void displayCodeInNavItemView(ScCode code) {
		try
		{
			if (null != mAdapter && null != code) {
				String placement = code.getPropertyValue("placement");
				// Only the first comma-separated placement is used. Example: "scores, news"
				// selects "scores".
				String placements[] = placement.split(",");
				mAdapter.selectLeagueAction(code.getCode(), placements[0].trim(), null);
				Preferences.setLastLeague(this, code.getCode());

				mAdapter = new LeftDrawerRecyclerAdapter();
				mAdapter.setRecyclerView(leftDrawerList);
				showNavigatorMenu();
				launchToDefaultList();
			}
		}
		catch (Exception e)
		{
			Diagnostics.e(TAG, e);
		}
	}

	@Override
	public String getAdUnitId(boolean rawFormat) {
		// The ad unit id comes from the shown fragment when it provides one, else null.
		if (currentFragment instanceof AdUnitIdProvider) {
			return ((AdUnitIdProvider) currentFragment).getAdUnitId(rawFormat);
		}
		return null;
	}

	protected void launchToDefaultList() {
		if (mAdapter != null) {
			try {
				// The stored preference is split into league, action and team. "radio" opens the
				// live show, or resets the stored value to home when none is live. "webapp" opens
				// the web app whose id is in the action slot.
				String leagueActionTeam[] = Preferences.getLeagueActionTeam();
				String league = leagueActionTeam[0];
				String action = leagueActionTeam[1];

				if ("radio".equals(league)) {
					RadioShow show = RadioShowsCache.getInstance().getLiveShow();
					if (null != show) {
						showRadioSchedule(show);
						return;
					} else {
						// Always reset to Home 
						league = "home";
						Preferences.setSimplePref("league-action-teamid", "home-scores-null");
					}
				} else if ("webapp".equals(league)) {
					SportsObject webApp = OtherAppsCache.getInstance().getWebAppById(leagueActionTeam[1]);
					if (null != webApp) {
						showWebApp(webApp);
						return;
					}
				}
				
				// Lookup order: league code, featured league code, then raw code. A featured
				// league opens as such. Otherwise only a code whose own code equals the league is
				// opened, with an unsupported action replaced by "scores".
				ScCode code = CodesCache.getInstance().getCodeForLeague(league);
				if (null == code) code = CodesCache.getInstance().getCodeForFeaturedLeague(league);
				if (null == code) code = CodesCache.getInstance().getCodeByCode(league);
				if (null != code) {
					if (code.getType().equals("featuredleague")) {
						showFeaturedLeague(code, false, true);
						return;
					}

					if (code.getCode().equals(league)) {
						// Action from placements
						if (!code.supportsPlacement(leagueActionTeam[1])) {
							action = "scores";
						}
						
						if (!mAdapter.isSelectedLeague(league)) {
							mAdapter.selectLeagueAction(league, action, null);
						}
						showLeague(code, false, true);
						return;
					}
				}
			}
			catch (Exception e)
			{
				Diagnostics.e(TAG, e);
			}

			// Any case not handled above (no code, a different code, or an exception) falls back
			// to the home league's scores, if the cache has a home code.
			if (CodesCache.getInstance().size() > 0) {
				ScCode code = CodesCache.getInstance().getCodeForLeague("home");
				if (null != code) {
					mAdapter.selectLeagueAction("home", "scores", null);
					showLeague(code, false, true);
				}
			}
		}
	}
	
	/**
	 * Needs at least two back stack entries: the entry below the top is shown, then the top is
	 * popped. Its saved action-bar icon states are restored and it is resumed. Fewer entries throw
	 * and are only logged.
	 */
	private void popToPreviousFragment() {
		try
		{
			FragmentManager m = getSupportFragmentManager();
			String tag_name = m.getBackStackEntryAt(m.getBackStackEntryCount() -2).getName();
			currentFragment = (BaseFragment) m.findFragmentByTag(tag_name);
			
			FragmentTransaction ft = m.beginTransaction();
			ft.show(currentFragment);
			ft.commitAllowingStateLoss();
			try
			{
				m.popBackStackImmediate();
			}
			catch (Exception e)
			{
				Diagnostics.w(TAG, "Exception in popBackStackImmediate, currentFragment is " + currentFragment);
			}
			
			restoreActionBarState(currentFragment);
			currentFragment.onResume();
			Diagnostics.v(TAG, "currentFragment is " + currentFragment.getFragmentName());
		}			
		catch (Exception e)
		{
			Diagnostics.e(TAG, e);
		}
	}

	private boolean onFragmentRemoval(BaseFragment fragment) {
		final FragmentManager m = getSupportFragmentManager();
		String tag_name;

		int count = m.getBackStackEntryCount();
		// With one entry, a fragment kept off the back stack is removed and the fragment under
		// entry 0 is shown. A fragment on the back stack opens the navigation drawer instead.
		if (count == 1) {
			if (!currentFragment.supportsBackStack()) {
				FragmentTransaction ft = m.beginTransaction();
				ft.remove(currentFragment);
				tag_name = m.getBackStackEntryAt(0).getName();
				currentFragment = (BaseFragment) m.findFragmentByTag(tag_name);
				ft.show(currentFragment);
				ft.commitAllowingStateLoss();
			} else {
				showNavigatorMenu();
			}
		} else if (count == 1 && !currentFragment.getFragmentName().equals("WebViewFragment")) {
			finish();
		} else {
			// With more entries, a fragment kept off the back stack is removed, and the new top
			// entry's fragment is shown and resumed. Otherwise the stack is popped. The method
			// always returns true.
			if (!currentFragment.supportsBackStack()) {
				try
				{
					FragmentTransaction ft = m.beginTransaction();
					ft.remove(currentFragment);
					ft.commitAllowingStateLoss();
					m.executePendingTransactions();

					tag_name = m.getBackStackEntryAt(m.getBackStackEntryCount() -1).getName();
					currentFragment = (BaseFragment) m.findFragmentByTag(tag_name);

					ft = m.beginTransaction();
					ft.show(currentFragment);
					ft.commit();
					m.executePendingTransactions();
					currentFragment.onResume();
				}
				catch (Exception e)
				{
					Diagnostics.e(TAG, e);
				}				
			} else {
				popToPreviousFragment();
			}
		}			
		return true;
	}

	public void onFullScreenMode(boolean isFullScren) {
		// Full screen puts a black background behind the content and hides the fragment's title
		// header and ad; leaving restores the blue background, header and ad.
		View root = findViewById(R.id.root);
		if (isFullScren) {
			root.setBackgroundColor(0xff000000);
			if (currentFragment != null) {
				currentFragment.getTitlebarHeader().setVisibility(View.GONE);
				currentFragment.hideAdView();
			}
		} else {
			root.setBackgroundColor(getResources().getColor(R.color.cbs_blue));
			if (currentFragment != null) {
				currentFragment.getTitlebarHeader().setVisibility(View.VISIBLE);
				currentFragment.showAdView();
			}
		}
	}
	
	private boolean isRightHandPaneOpen() {
		// "Right-hand pane open" means the left drawer is closed. It is false while the layout is
		// missing.
		return (mDrawerLayout != null && !mDrawerLayout.isDrawerOpen(Gravity.START)) ? true : false;
	}

	/**
	 * Saved action-bar icon visibility, keyed by fragment name. An entry is written when a
	 * fragment is replaced and removed when it is restored, so each saved state is applied at most
	 * once; two fragments with the same name share one slot.
	 */
	final HashMap<String, ArrayList<ActionBarItemState>> fragmentItemStates = new HashMap<String, ArrayList<ActionBarItemState>>();
	
	/**
	 * One icon's id and visibility. toString names only the known action-bar ids, gives an empty
	 * string for others, and prints any visibility other than VISIBLE, including INVISIBLE, as
	 * GONE.
	 */
	class ActionBarItemState
	{
		int itemid;
		int visibility;
		@Override public String toString() {
			StringBuilder sb = new StringBuilder();
			if (this.itemid == R.id.ab_refresh) {
				sb.append("ab_refresh=");
			} else if (this.itemid == R.id.ab_share) {
				sb.append("ab_share=");
			} else if (this.itemid == R.id.ab_trash) {
				sb.append("ab_trash=");
			} else if (this.itemid == R.id.ab_search) {
				sb.append("ab_search=");
			} else if (this.itemid == R.id.ab_jumptotop) {
				sb.append("ab_jumptotop=");
			} else if (this.itemid == R.id.ab_favorite) {
				sb.append("ab_favorite=");
			} else if (this.itemid == R.id.ab_overflow) {
				sb.append("ab_overflow=");
			} 
			if (sb.length() > 0) {
				if (this.visibility == View.VISIBLE) {
					sb.append("VISIBLE");
				} else {
					sb.append("GONE");
				}
			}
			return sb.toString();
		}
	}
	
	/**
	 * Only ImageView children of the action-bar layout are recorded, and a new list replaces any
	 * earlier one for the same name.
	 */
	private void saveActionBarState(BaseFragment f) {
		if (null != f && null != f.getTitlebarHeader()) {
			ViewGroup ab_layout = (ViewGroup) f.getTitlebarHeader().findViewById(R.id.ab_layout);
			if (null != ab_layout) {
				ArrayList<ActionBarItemState> itemstates = new ArrayList<Navigator.ActionBarItemState>();
				fragmentItemStates.put(f.getFragmentName(), itemstates);
				int count = ab_layout.getChildCount();
				for (int i = 0; i < count; i++) {
					View v = ab_layout.getChildAt(i);
					if (v instanceof ImageView) {
						ActionBarItemState state = new ActionBarItemState();
						state.itemid = v.getId();
						state.visibility = v.getVisibility();
						itemstates.add(state);
					}
				}
			}
		}
	}

	/**
	 * Icons whose ids are no longer in the layout are skipped.
	 */
	private void restoreActionBarState(BaseFragment f) {
		if (null != f && null != f.getTitlebarHeader()) {
			ArrayList<ActionBarItemState> itemstates = fragmentItemStates.remove(f.getFragmentName());
			if (itemstates != null) {
				ViewGroup ab_layout = (ViewGroup) f.getTitlebarHeader().findViewById(R.id.ab_layout);
				for (ActionBarItemState state : itemstates) {
					View v = ab_layout.findViewById(state.itemid);
					if (v != null) {
						v.setVisibility(state.visibility);
					}
				}
			}
		}
	}

	@Override
	public synchronized void attachFragment(final BaseFragment fragment, int id, boolean animateIn, boolean clearStack) {
		// With no activity context the swap is queued in onResumeRunnable, replacing any queued
		// work, and is retried from the next onResume or drawer close.
		if (Configuration.getActivityContext() == null) {
			onResumeRunnable = new Runnable() { @Override public void run() { attachFragment(fragment, id, animateIn, clearStack);	}};
			return;
		}
		saveActionBarState(currentFragment);
		// Attaching the fragment that is already shown and added does nothing here. An outgoing
		// fragment kept off the back stack is removed at once, and currentFragment is cleared so
		// the hide step below skips it.
		if (!fragment.equals(currentFragment) || !fragment.isAdded()) {
			if (currentFragment != null && !currentFragment.supportsBackStack()) {
				try
				{
					FragmentManager fm = getSupportFragmentManager();
					FragmentTransaction ft = fm.beginTransaction();
					ft.remove(currentFragment);
					currentFragment = null;
					ft.commitAllowingStateLoss();
					fm.executePendingTransactions();
				}
				catch (Exception e)
				{
					Diagnostics.e(TAG, e);
				}
			}
			super.attachFragment(fragment, id, animateIn, clearStack);
		}
		// Without clearStack the outgoing fragment is paused and hidden 1 s later, unless it has
		// become current again by then.
		if (currentFragment != null && !clearStack) {
			currentFragment.onPause();
			final BaseFragment fragmentToHide = currentFragment;
			SportCaster.postRunnable(new Runnable() {
				@Override
				public void run() {
					try
					{
						if (!fragmentToHide.equals(currentFragment)) {
							FragmentManager fm = getSupportFragmentManager();
							FragmentTransaction ft = fm.beginTransaction();
							ft.hide(fragmentToHide);
							ft.commitAllowingStateLoss();
							fm.executePendingTransactions();
						}
					}
					catch (Exception e)
					{
						Diagnostics.e(TAG, e);
					}
				}
			}, 1000);
		}
		currentFragment = fragment;
	}
	
	public void showRightHandSide(boolean do_animation) {
		// The do_animation argument is not read; only the left drawer is closed.
		if (!isRightHandPaneOpen() && mDrawerLayout != null) {
			mDrawerLayout.closeDrawer(Gravity.START);
		}
	}

	public void closeFragment(BaseFragment frag) {
		Diagnostics.v(TAG, "closeFragment " + frag);
		// Requests for fragments other than the shown one are ignored.
		if (frag.equals(currentFragment)) {
			onFragmentRemoval(frag);
		}
	}

	public void showNavigatorMenu() {
		showNavigatorMenu(true, null);
	}

	public void showNavigatorMenu(boolean animate, Animation.AnimationListener l) {
		if (null != mDrawerLayout) {
			mDrawerLayout.openDrawer(Gravity.START);
		}
	}

	public void showNewsStory(String leagueCode, String contentid) {
		Diagnostics.d(TAG, "showNewsStory");
		if (null == contentid) return;

		try
		{
			Intent intent = new Intent(this, ChannelDetails.class);
			intent.putExtra("url", "contentid://" + contentid);
			intent.putExtra("league", leagueCode);
			intent.putExtra("title", "News");
			startActivity(intent);
		}
		catch (Exception e)
		{
			Diagnostics.e(TAG, e);
		}
	}

	public void showNewsAlert(Intent intent) {
		Diagnostics.d(TAG, "showNewsAlert");
		String league = "home";

		Preferences.setLeagueLastScreen(this, league, "news");

		// When the home league fragment is already shown, the alert goes to it. Otherwise a new
		// home fragment replaces the stack and then receives the alert.
		if (currentFragment instanceof LeagueFragment) {
			LeagueFragment itemsViewer = (LeagueFragment) currentFragment;
			if (itemsViewer.getFragmentName().equals(LeagueFragment.getFragmentName(league))) {
				showRightHandSide(true);
				itemsViewer.showNewsAlert(intent);
				return;
			}
		}

		LeagueFragment frag = new LeagueFragment();
		Bundle args = new Bundle();
		args.putString("fragmentid", LeagueFragment.getFragmentName(league));
		frag.setArguments(args);

		attachFragment(frag, R.id.rhs_fragment_pane, false, true);
		Preferences.setLastLeague(this, league);
		showRightHandSide(false);
		frag.showNewsAlert(intent);
	}

	public void showMayhemAlert(Intent intent) {
		Diagnostics.d(TAG, "showMayhemAlert");
		String view = intent.getStringExtra("alert-view");
		ScCode code = CodesCache.getInstance().getCodeByCode("bracketgames");

		// The bracket league opens only when the "bracketgames" code exists, but the "S" and "RBR"
		// views below open either way, the standings one with the code parcel as looked up.
		if (code != null) {
			LeagueFragment frag = new LeagueFragment();
			Bundle args = new Bundle();
			args.putParcelable("codeitem", code);
			frag.setArguments(args);

			String league = "featuredleague-" + code.getCode();
			attachFragment(frag, R.id.rhs_fragment_pane, false, true);
			Preferences.setSimplePref("league-action-teamid", "bracketgames" + "-null-null");
			Preferences.setLastLeague(this, league);
			showRightHandSide(false);
		}

		if (view != null) {
			if (view.equals("S")) {
				String leagueid = intent.getStringExtra("alert-leagueid");
				if (leagueid != null) {
					try
					{
						FantasyTeamsCache ftc = FantasyTeamsCache.getInstance();
						// The fantasy team for the alert's league id is made active before the
						// standings screen opens with the same team.
						FantasyTeam team = ftc.findTeamBy(leagueid, null);
						FantasyHelper.setActiveFantasyTeam(team);
						Intent intent2 = new Intent(this, FragmentActivity.class);
						intent2.putExtra("classname", BracketStandingsFragment.class.getName());
						Bundle args2 = new Bundle();
						args2.putString("league-id", leagueid);
						args2.putParcelable("codeitem", code);
						args2.putParcelable("fantasyTeam", team);
						intent2.putExtra("arguments", args2);
						startActivity(intent2);
					}
					catch (Exception e)
					{
						Diagnostics.e(TAG, e);
					}
				}
			} else if (view.equals("RBR")) {
				try
				{
					Intent intent3 = new Intent(this, FragmentActivity.class);
					intent3.putExtra("classname", RoundByRoundFragment.class.getName());
					Bundle args3 = new Bundle();
					intent3.putExtra("arguments", args3);
					startActivity(intent3);
				}
				catch (Exception e)
				{
					Diagnostics.e(TAG, e);
				}
			}
		}
	}

	public void showDraftAlert(Intent intent) {
		Diagnostics.d(TAG, "showDraftAlert");
		Bundle extras = intent.getExtras();
		String league = extras.getString("alert-league");
		ScCode code;
		// Only an exact "NBA" league picks the NBA draft code; any other value, including null,
		// picks the NFL draft code. The alert's draft extras travel to the fragment in an
		// "alert-args" bundle.
		if("NBA".equals(league)) {
			code = CodesCache.getInstance().getCodeForFeaturedLeague("nbadraft");
		} else {
			code = CodesCache.getInstance().getCodeForFeaturedLeague("nfldraft");
		}
		
		if (code != null) {
			LeagueFragment frag = new LeagueFragment();
			Bundle args = new Bundle();
			args.putParcelable("codeitem", code);

			Bundle fbundle = new Bundle();
			fbundle.putString("alert-id", intent.getStringExtra("alert-id"));
			fbundle.putString("alert-draft-round", intent.getStringExtra("alert-draft-round"));
			fbundle.putString("alert-draft-pick", intent.getStringExtra("alert-draft-pick"));
			fbundle.putString("alert-contentid", intent.getStringExtra("alert-contentid"));

			args.putBundle("alert-args", fbundle);

			frag.setArguments(args);

			league = "featuredleague-" + code.getCode();
			attachFragment(frag, R.id.rhs_fragment_pane, false, true);
			Preferences.setLastLeague(this, league);
			showRightHandSide(false);
		}
	}	
	
	public void showLeague(ScCode code, boolean do_animation, boolean clearStack) {
		Diagnostics.d(TAG, "showLeague " + code);

		// When the same league fragment is shown, it is reused: a matching screen id only brings
		// the pane forward, otherwise the league's last screen is replayed on it.
		if (currentFragment instanceof LeagueFragment) {
			LeagueFragment itemsViewer = (LeagueFragment) currentFragment;
			if (itemsViewer.getFragmentName().equals(LeagueFragment.getFragmentName(code.getCode()))) {
				if (itemsViewer.getScreenId().equals(code.getType())) {
					showRightHandSide(true);
					return;
				} else {
					itemsViewer.performAction(Preferences.getLeagueLastScreen(this, code.getCode()), true);
					return;
				}
			}
		}

		LeagueFragment frag = new LeagueFragment();
		Bundle args = new Bundle();
		args.putString("fragmentid", LeagueFragment.getFragmentName(code.getCode()));
		frag.setArguments(args);

		attachFragment(frag, R.id.rhs_fragment_pane, false, clearStack);
		Preferences.setLastLeague(this, code.getCode());
		showRightHandSide(do_animation);
	}

	public void showFeaturedLeague(ScCode code, boolean do_animation, boolean clearStack) {
		Diagnostics.d(TAG, "showFeaturedLeague " + code);

		// Without a placement there is no in-app screen, so the browser prompt is shown instead.
		if (code.getPlacement().length() == 0) {
			showBrowserPrompt(code);
		} else {
			LeagueFragment frag = new LeagueFragment();
			Bundle args = new Bundle();
			args.putParcelable("codeitem", code);
			frag.setArguments(args);

			String league = "featuredleague-" + code.getCode();
			attachFragment(frag, R.id.rhs_fragment_pane, false, clearStack);
			Preferences.setLastLeague(this, league);
			showRightHandSide(do_animation);
		}
	}

	public void showRadioSchedule(RadioShow s) {
		Diagnostics.d(TAG, "showRadioSchedule");

		if (null == s) return;

		// The radio schedule always clears the stack, and the radio entry is selected in the
		// drawer when the adapter exists.
		RadioScheduleFragment frag = new RadioScheduleFragment(s);
		attachFragment(frag, R.id.rhs_fragment_pane, false, true);
		showRightHandSide(true);

		if (null != mAdapter) mAdapter.selectLeagueAction("radio", null, null);		
		Preferences.setLastLeague(this, "radio");
	}

	public void showMyTeamsDrawer() {
		if (null != mDrawerLayout) {
			// The left drawer is closed first so only one drawer is open at a time.
			if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
				mDrawerLayout.closeDrawer(Gravity.START);
			}
			mDrawerLayout.openDrawer(Gravity.END);
		}
	}

	public void showNoItemsInMyTeamsDrawer() {
		try
		{
			View v = findViewById(R.id.myteams_pane_noitems);
			v.setVisibility(View.VISIBLE);
			View signin = v.findViewById(R.id.signin);
			// The sign-in link is hidden, not removed, for logged-in users so the layout keeps its
			// size.
			if (FantasyHelper.isLoggedIn()) {
				signin.setVisibility(View.INVISIBLE);
			} else {
				signin.setVisibility(View.VISIBLE);
			}
		}			
		catch (Exception e)
		{
			Diagnostics.e(TAG, e);
		}
	}
	
	public void hideNoItemsInMyTeamsDrawer() {
		try
		{
			View v = findViewById(R.id.myteams_pane_noitems);
			// Acts only when the empty view was showing; the adapter is set again so the list
			// shows current data.
			if (v.getVisibility() == View.VISIBLE) {
				v.setVisibility(View.GONE);
				if (null != mMyTeamsDrawerAdapter) {
					RecyclerView myTeamsList = (RecyclerView) findViewById(R.id.myteams_listview);
					myTeamsList.setAdapter(mMyTeamsDrawerAdapter);
				}
			}
		}
		catch (Exception e)
		{
			Diagnostics.e(TAG, e);
		}
	}
	
	/**
	 * Single slot for deferred navigation: each new assignment replaces any earlier pending work.
	 * onDrawerClosed posts it and onResume runs it, and both clear it.
	 */
	public Runnable onResumeRunnable;
	public void performLeague(final ScCode code) {
		performLeague(code, false);
	}

	public void performLeague(final ScCode code, boolean performLeagueAfterResume) {
		
		// When deferred to the next resume, the league's last screen is stored first. The league
		// property is used, or the code itself when that property is null or empty, and the action
		// comes from the "action" property.
		if (performLeagueAfterResume) {
			onResumeRunnable = new Runnable() { 
				@Override public void run() { 
					String placement = TextUtils.isEmpty(code.getPropertyValue("league")) ? code.getCode() : code.getPropertyValue("league");
					Preferences.setLeagueLastScreen(Navigator.this, placement, code.getPropertyValue("action"));
					performLeague(code, false);
				}
			};
		} 
		else {
			boolean fromDrawer = false;
			// If either drawer was open, the swap waits for onDrawerClosed to post it; otherwise
			// it runs now.
			if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
				mDrawerLayout.closeDrawer(Gravity.START);
				fromDrawer = true;
			}
			if (mDrawerLayout.isDrawerOpen(Gravity.END)) {
				mDrawerLayout.closeDrawer(Gravity.END);
				fromDrawer = true;
			}

			onResumeRunnable = new Runnable() { 
				@Override public void run() { 
					if (inActionMode()) {
						cancelActionMode();
					}
					mAdapter.selectLeagueAction(code.getCode(), null, null);
					if (code.getType().equals("featuredleague")) {
						showFeaturedLeague(code, true, true);
					} else {
						showLeague(code, true, true);
					}
				}
			};

			if (!fromDrawer) {
				onResumeRunnable.run();
				onResumeRunnable = null;				
			}
		}
	}

	public void showWebApp(SportsObject webApp) {
		// A new fragment is attached only when the shown one is not a LeagueFragment with the same
		// id. Without an adapter the selection is stored as "webapp-<id>-null", the form
		// launchToDefaultList reads back.
		if (!(currentFragment instanceof LeagueFragment)
				|| !((LeagueFragment) currentFragment).isCurrentId(webApp.getPropertyValue("id"))) {
			LeagueFragment frag = new LeagueFragment();
			Bundle args = new Bundle();
			args.putString("fragmentid", LeagueFragment.getFragmentName(webApp.getPropertyValue("id")));
			frag.setArguments(args);

			attachFragment(frag, R.id.rhs_fragment_pane, false, true);
			showRightHandSide(false);
			if (null != mAdapter) {
				mAdapter.selectLeagueAction("webapp", webApp.getPropertyValue("id"), null);
			} else {
				Preferences.setSimplePref("league-action-teamid", "webapp" + '-' + webApp.getPropertyValue("id") + "-null");
			}
			frag.onShowWebApp(webApp);
		}
		if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
			mDrawerLayout.closeDrawer(Gravity.LEFT);
		}
	}
	
	public void performAction(final ScCode code) {
		onResumeRunnable = new Runnable() { 
			@Override public void run() { 
				try
				{
					if (inActionMode()) {
						cancelActionMode();
					}
					String league = code.getPropertyValue("league");
					String action = code.getPropertyValue("action");
					String teamid = null;
					boolean actionSupported = true;
					LeagueFragment itemsViewer = null;
					if (currentFragment instanceof LeagueFragment) itemsViewer = (LeagueFragment) currentFragment;  
					// When the shown league fragment already has this league, the action runs on
					// it directly: "team" opens the team and records its id for the drawer
					// selection.
					if (itemsViewer != null && (itemsViewer.isCurrentId(league))) {
						if (action.equals("team")) {
							((LeagueFragment)currentFragment).onShowTeam(code);
							teamid = code.getPropertyValue("teamid");
						} else {
							((LeagueFragment)currentFragment).performAction(action, true);
						}
						actionSupported = true;
					} else {
						// Otherwise the last screen is stored first, so the league opened next
						// starts on it. A featured league whose code Constants.leagueFromCode does
						// not know (-1) opens as a featured league; a known one opens as a league.
						Preferences.setLeagueLastScreen(getBaseContext(), league, action);
						ScCode lCode = CodesCache.getInstance().getCodeForLeague(league);
						if (lCode == null) {
							lCode = CodesCache.getInstance().getCodeForFeaturedLeague(league);
						}
						if (null != lCode) {
							if (lCode.getType().equals("featuredleague")) {
								// If the feature is in our hard coded list then just treat it like an action instead of a league 
								if (Constants.leagueFromCode(league) == -1) {
									Preferences.setLeagueLastScreen(Navigator.this, lCode.getCode(), action);
									showFeaturedLeague(lCode, false, true);
								} else {
									showLeague(lCode, false, true);
								}
							} else {
								// showLeague sets currentFragment through attachFragment before
								// the team or TV schedule call below uses it.
								showLeague(lCode, false, true);
								if (action.equals("team")) {
									((LeagueFragment)currentFragment).onShowTeam(code);
									teamid = code.getPropertyValue("teamid");
								} else if ("tvschedule".equals(action)) {
									((LeagueFragment)currentFragment).onShowTvSchedule();
								}
							}
						} else {
							actionSupported = true;
							// Without a code, only "watchCBSSN" is handled, starting playback; it
							// skips the drawer selection update.
							if ("watchCBSSN".equals(action)) {
								actionSupported = false;
								onWatchCbsSNAction();
							}
						}
					}

					// A supported action updates the drawer selection and refreshes the My Teams
					// list.
					if (actionSupported) {
						mAdapter.selectLeagueAction(league, action, teamid);
						if (mMyTeamsDrawerAdapter != null) mMyTeamsDrawerAdapter.notifyDataSetChanged();
					}
				}
				catch (Exception e)
				{
					Diagnostics.e(TAG, e);
				}
			}
		};

		boolean fromDrawer = false;
		if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
			mDrawerLayout.closeDrawer(Gravity.START);
			fromDrawer = true;
		}
		if (mDrawerLayout.isDrawerOpen(Gravity.END)) {
			mDrawerLayout.closeDrawer(Gravity.END);
			fromDrawer = true;
		}

		if (!fromDrawer) {
			onResumeRunnable.run();
			onResumeRunnable = null;
		}
	}

	private void onWatchCbsSNAction() {
		// A stored provider id starts the sign-in and token check flow, which starts live video
		// once the token is verified. Without one, the provider list screen opens.
		if (null != Preferences.getSimplePref("adobe-provider-mvpdid", null)) {
			AdobePassHelper.AdobePassEventListener listener = new AdobePassHelper.AdobePassEventListener(this) {
				@Override
				public boolean adobePassShouldSignIn() { return true; }
	
				@Override
				public boolean adobePassShouldVerifyToken() { return true; }
				@Override
				public void adobePassTokenVerified(String url, String title, String id) {
					VideoHelper.PlayVideoConfig config = VideoHelper.PlayVideoConfig.create(Navigator.this);
					config.setVideoUrl(url);
					config.setGuid(id);
					config.setTitle(title);
					config.setIsLive(true);
					config.setContentType("live video");
					config.setOmnitureData(getOmnitureData());
					VideoHelper.startVideo(config);
				}
			};
			AdobePassHelper.startAdobePassFlow(listener);
		} else {
			Intent intent = new Intent(this, FragmentActivity.class);
			intent.putExtra("classname", AdobeSupportedProviders.class.getName());
			startActivity(intent);
		}
	}

	/**
	 * Action mode means the title bar is not visible and the bottom bar is visible;
	 * cancelActionMode reverses both.
	 */
	private boolean inActionMode() {
		boolean result = false;
		if (null != titleLayout && titleLayout.getVisibility() != View.VISIBLE) {
			View bottom_bar = findViewById(R.id.bottom_bar_layout);
			if (null != bottom_bar && bottom_bar.getVisibility() == View.VISIBLE) {
				result = true;
			}
		}
		return result;
	}
	
	private void cancelActionMode() {
		if (null != titleLayout) {
			titleLayout.setVisibility(View.VISIBLE);
		}
		View bottom_bar = findViewById(R.id.bottom_bar_layout);
		if (null != bottom_bar) {
			bottom_bar.setVisibility(View.GONE);
		}
	}
	
	public boolean isMyTeamsOpen() {
		return (mDrawerLayout != null) ? mDrawerLayout.isDrawerOpen(Gravity.END) : false; 
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// While casting, the cast manager takes the volume keys and changes remote volume by 0.1 a
		// step; any key it does not consume goes to normal dispatch.
		return ((mVideoCastManager != null) && mVideoCastManager.onDispatchVolumeKeyEvent(event, 0.1f)) || super.dispatchKeyEvent(event);
	}
	
	private void showCastIntroduceView() {
		try {
			// With the My Teams drawer open the intro is deferred via the flag; otherwise it shows
			// only when the preference allows and the cast button is visible.
			if (null != mDrawerLayout && mDrawerLayout.isDrawerOpen(Gravity.END)) {
				shouldShowCastIntroduceView = true;
			} else if (Preferences.showCastIntroduce(this) && mMediaRouteButton != null && mMediaRouteButton.getVisibility() == View.VISIBLE) {
				int resId = R.id.media_route_button;
				ViewTarget target = new ViewTarget(resId, this);
				showcaseView = new ShowcaseView.Builder(this, false)
				.setTarget(target)
				.setContentTitle(R.string.cast_showcase_details)
				.setStyle(R.style.MyCustomShowcaseTheme)
				.build();
				showcaseView.show();
			}
		} catch (Exception e) {
			com.handmark.debug.Diagnostics.e(TAG, e);
		}
	}
}
