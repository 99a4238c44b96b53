/*
 * Shows a signed-in user's bracket games, or a sign-in and register screen when no one is signed
 * in. It also keeps a status banner and an action-bar icon in step with that state. The controller
 * inflates a root layout and swaps its logged-in and login panels on sign-in and sign-out
 * broadcasts. A nested list adapter rebuilds a flat list of headers, team cards, descriptions and
 * buttons from FantasyTeamsCache and a set of boolean preferences. Each row class inflates or
 * reuses its own layout and launches the matching fragment activity when tapped. A network
 * refresh, a teams-updated broadcast and the debug broadcast all rebuild the list through
 * updateAvailableItems followed by notifyDataSetChanged.
 */
package com.handmark.sportcaster.viewcontroller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cydevia.fantasy.BracketRegionFragment;
import com.cydevia.fantasy.BracketStandingsFragment;
import com.cydevia.fantasy.CreateEntryFragment;
import com.cydevia.fantasy.CreateLeagueFragment;
import com.cydevia.fantasy.FantasyHelper;
import com.cydevia.fantasy.FantasyTeam;
import com.cydevia.fantasy.FantasyTeamsCache;
import com.cydevia.fantasy.FantasyUserTeamsRequest;
import com.cydevia.fantasy.NotificationsFragment;
import com.cydevia.fantasy.NotificationsRequest;
import com.cydevia.fantasy.OptinRequest;
import com.cydevia.fantasy.RoundByRoundFragment;
import com.handmark.data.Configuration;
import com.handmark.data.ImageLoader;
import com.handmark.data.RunnableManager;
import com.handmark.data.ScCode;
import com.handmark.data.sports.SportsObject;
import com.handmark.debug.Diagnostics;
import com.cydevia.quickaction.QuickActionTip;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.ServerBase;
import com.handmark.sportcaster.FragmentActivity;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.WebViewActivity;
import com.handmark.sportcaster.adapters.AbsBaseAdapter;
import com.handmark.sportcaster.billing.BillingUtils;
import com.handmark.sportcaster.fragments.BaseFragment;
import com.cydevia.utils.CustomTypefaceTextAppSpan;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.Preferences;
import com.handmark.utils.TeamHelper;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.handmark.view.animation.AnimationUtils;
import com.handmark.widget.ProfileBitmapView;
import com.handmark.widget.TvListView;
import com.cysario.adlib.AdsConfig;
import com.urbanairship.UAirship;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import com.cydevia.common.appconfig.AppConfigManager;
import com.cydevia.login.ui.LoginActivity;

/**
 * Controller behind the brackets home screen; view setup runs only when the root view handed to
 * BaseController is a FrameLayout.
 */
public class MyBracketsController extends BaseController {

	private static final String TAG = MyBracketsController.class.getSimpleName();

	/**
	 * Set only on the logged-in path or on the first sign-in broadcast, so it stays null for a
	 * user who never signs in.
	 */
	private TvListView mListView;
	/**
	 * Parcelled into every launched screen's arguments bundle under "codeitem".
	 */
	private ScCode mCode;
	/**
	 * Null until the user is signed in; refresh callbacks and broadcasts check for null before
	 * rebuilding.
	 */
	private BracketsAdapter mAdapter;
	/**
	 * Login panel, kept so initButtons can find the register and sign-in views inside it.
	 */
	private View mLoginView;
	/**
	 * Page-tracking object created lazily in doOmnitureEvent; cleared on sign-in and sign-out so
	 * the next resume picks the page name that fits the new state.
	 */
	private OmnitureData omnitureData;

	public MyBracketsController(BaseFragment base, ScCode code) {
		super(base);
		mCode = code;
	}

	/**
	 * Non-tablet devices are locked to portrait before the view is built, so the rest of setup
	 * runs in a portrait layout on phones.
	 */
	@Override
	public void onCreateBefore(Bundle savedInstanceState) {
		if (mRootView instanceof FrameLayout) {
			if (!Configuration.isTabletLayout())
				getActivity().setRequestedOrientation(
						ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			final FrameLayout frame = (FrameLayout) mRootView;
			initView(frame);
			updateStatusHeader();
			updateHeaderIcons();
		}
	}

	/**
	 * Builds the screen from scratch; it is also called on theme and configuration changes, so it
	 * must cope with an already populated frame.
	 */
	private void initView(final ViewGroup frame) {
		// Clearing old children first keeps a second call from stacking a second copy of the home
		// layout on top of the first.
		if (frame.getChildCount() != 0)
			frame.removeAllViews();

		LayoutInflater.from(getContext()).inflate(R.layout.mybrackets_home, frame, true);

		mLoginView = frame.findViewById(R.id.mybrackets_login);
		View loggedinView = frame.findViewById(R.id.mybrackets_loggedin);

		// Pull-to-refresh triggers the same server request that initial setup and sign-in rely on.
		refreshLayout = (SwipeRefreshLayout) frame.findViewById(R.id.brackets_refresh);
		refreshLayout.setColorSchemeResources(R.color.cbs_blue);
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				refresh(refreshLayout);
			}
		});

		// Login state is read once here; later sign-in and sign-out changes are handled by
		// onBroadcastReceived rather than by rebuilding the view.
		boolean loggedin = FantasyHelper.isLoggedIn();

		if (loggedin) {
			loggedinView.setVisibility(View.VISIBLE);
			mLoginView.setVisibility(View.GONE);
			mListView = (TvListView) frame.findViewById(R.id.mybrackets_list);
            Utils.updateListViewTheme(mListView, false, false);
			// The request starts before the adapter exists; the constructor below fills the list
			// from the current cache, and the callback rebuilds it once the request finishes.
			refresh(refreshLayout);
			mAdapter = new BracketsAdapter();
			mAdapter.setListView(mListView);
		} else {
			// Only the login panel shows in this branch, so the title bar is drawn flat; the
			// sign-in broadcast raises it again.
			setTitleBarElevation(0f);
			loggedinView.setVisibility(View.GONE);
			mLoginView.setVisibility(View.VISIBLE);
			initButtons();
		}
	}

	/**
	 * Pushes a user-teams request onto the shared request queue; the listener returns to the UI
	 * thread through mHandler before it touches any view.
	 */
	@Override
	public void refresh(final SwipeRefreshLayout refreshLayout) {
		super.refresh(refreshLayout);
		FantasyUserTeamsRequest request = new FantasyUserTeamsRequest(
				new HttpRequestListener() {
					@Override
					public void onFinishedProgress(final ServerBase server, final int completionCode) {
						// The callback can arrive after the screen is gone, so nothing is posted
						// once the activity is null or finishing.
						final Activity activity = getActivity();
						if (activity == null || activity.isFinishing())
							return;
						// View and adapter updates must happen on the main thread, so the work is
						// posted rather than done in the network callback.
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								// The spinner stops on every outcome, success or failure.
								if (refreshLayout != null)
									refreshLayout.setRefreshing(false);
								// Only HTTP 200 rebuilds the list; a response that is not 200 and
								// not flagged as an error is ignored silently.
								if (completionCode == 200) {
									if (mAdapter != null) {
										mAdapter.updateAvailableItems(true);
										mAdapter.notifyDataSetChanged();
									}
								} else if (server.isResponseError()) {
									String msg;
									if (Utils.isNetworkConnected())
										msg = "Error updating Games " + completionCode;
									else
										msg = getContext().getString(R.string.networkunavailable);
									Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
								}
							}
						});
					}

					@Override
					public void onStartProgress(ServerBase server) {
					}
				});
		RunnableManager.getInstance().pushRequest(request);
	}

	/**
	 * Wires the login panel; it runs again after each sign-out, so it only replaces click
	 * listeners and never adds views.
	 */
	private void initButtons() {
		Button register = (Button) mLoginView.findViewById(R.id.register_button);
        register.setTypeface(Configuration.getProximaNovaBoldFont());
		// Register opens the configured registration URL in a web view and passes mCode in an
		// "arguments" bundle, the same bundle shape the fragment launches use.
		register.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(v.getContext(), WebViewActivity.class);
				i.putExtra("url", AppConfigManager.INSTANCE.getSettingsRegistrationUrl());
				i.putExtra("league", "settings");
				i.putExtra("title", "Register");
				Bundle b = new Bundle();
				b.putParcelable("codeitem", mCode);
				i.putExtra("arguments", b);
				getActivity().startActivity(i);
			}
		});
		View v = mLoginView.findViewById(R.id.signin_textview);
		// Sign-in records a page view first, then starts the short login flow; success is expected
		// to come back as the signed-in broadcast.
		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OmnitureData data = OmnitureData.newInstance("login", null);
				data.trackState();
				LoginActivity.Companion.launchActivityForShortFlow(getContext(), "login", AppConfigManager.INSTANCE.getSettingsRegistrationUrl());
			}
		});
	}

	/**
	 * The adapter is torn down after the base controller, and only if the user was signed in long
	 * enough for it to exist.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mAdapter != null)
			mAdapter.onDestroy();
	}

	/**
	 * Rebuilds the whole view so every row picks up the new theme colours; this assumes the root
	 * is a FrameLayout, as onCreateBefore checked.
	 */
	@Override
	public void onThemeChanged() {
		initView((FrameLayout) mRootView);
		updateStatusHeader();
	}

	/**
	 * A rotation or size change re-runs full setup, which also recomputes the tablet margins used
	 * by each row.
	 */
	@Override
	public void onConfigurationChanged(android.content.res.Configuration newConfig) {
		initView((FrameLayout) mRootView);
		updateStatusHeader();
	}

	/**
	 * Page tracking happens on every resume, not just the first one.
	 */
	@Override
	public void onResume() {
		doOmnitureEvent();
	}

	/**
	 * Registers the sign-in, sign-out, teams-updated and debug actions handled in
	 * onBroadcastReceived.
	 */
	@Override
	public void setReceiverFilters(IntentFilter intentFilter) {
		// The actions are added only while the filter is still empty, so repeated calls do not
		// register duplicate actions.
		if (!hasFilterActions()) {
			Diagnostics.d(TAG, "setReceiverFilters");
			intentFilter.addAction("com.handmark.sportcaster.CYDEVIA_SIGNED_IN");
			intentFilter.addAction("com.handmark.sportcaster.CYDEVIA_SIGNED_OUT");
			intentFilter.addAction("com.handmark.sportcaster.CYDEVIA_TEAMS_UPDATED");
			intentFilter.addAction("com.handmark.sportcaster.CYDEVIA_DEBUG");
		}
	}

	/**
	 * The page name is fixed when the object is first built; e.g. after a sign-in broadcast clears
	 * it, the next resume records "bracket spoe" instead of "brackets welcome".
	 */
	private void doOmnitureEvent() {
		if (omnitureData == null) {
			if (FantasyHelper.isLoggedIn())
				omnitureData = OmnitureData.newInstance("bracket spoe", null);
			else
				omnitureData = OmnitureData.newInstance("brackets welcome", null);
		}
		omnitureData.trackState();
	}

	/**
	 * Switches on the action string; any action not listed here is ignored.
	 */
	@Override
	public void onBroadcastReceived(Context context, Intent intent) {
		switch (intent.getAction()) {
		// Signing in swaps the panels in place instead of re-running initView, then attaches a
		// fresh adapter to the list.
		case "com.handmark.sportcaster.CYDEVIA_SIGNED_IN":
			setTitleBarElevation(Utils.getDIP(4));
			mRootView.findViewById(R.id.mybrackets_login).setVisibility(View.GONE);
			mRootView.findViewById(R.id.mybrackets_loggedin).setVisibility(View.VISIBLE);
			// Cleared so the next resume records the logged-in page name.
			omnitureData = null;
			// The list is looked up the first time the user signs in; if it already exists from an
			// earlier session it is only brought to the front.
			if (mListView == null) {
				mListView = (TvListView) mRootView.findViewById(R.id.mybrackets_list);
                Utils.updateListViewTheme(mListView, false, false);
			} else
				mListView.bringToFront();
			// A new adapter is built even when one already exists, so the list shows the cache as
			// it stands right now.
			mAdapter = new BracketsAdapter();
			mAdapter.setListView(mListView);
			updateHeaderIcons();
			updateStatusHeader();
			break;

		// The adapter and list are kept, but the logged-in panel is hidden behind the login panel
		// and the header icon is turned off.
		case "com.handmark.sportcaster.CYDEVIA_SIGNED_OUT":
			setTitleBarElevation(Utils.getDIP(0));
			omnitureData = null;
			updateHeaderIcons();
			mRootView.findViewById(R.id.mybrackets_login).setVisibility(View.VISIBLE);
			mRootView.findViewById(R.id.mybrackets_loggedin).setVisibility(View.GONE);
			initButtons();
			break;

		// The teams cache changed, so the list is rebuilt and the banner is re-evaluated against
		// the current preferences.
		case "com.handmark.sportcaster.CYDEVIA_TEAMS_UPDATED":
			if (mAdapter != null) {
				mAdapter.updateAvailableItems(true);
				mAdapter.notifyDataSetChanged();
			}
			updateStatusHeader();
			break;

		// Does the same as teams-updated, so changes to the debug preferences read in
		// updateAvailableItems show up straight away.
		case "com.handmark.sportcaster.CYDEVIA_DEBUG":
			if (mAdapter != null) {
				mAdapter.updateAvailableItems(true);
				mAdapter.notifyDataSetChanged();
			}
			updateStatusHeader();
			break;
		}
	}

	/**
	 * Pads a row on both sides so cards do not stretch across wide screens; on other layouts in
	 * portrait the margin stays 0.
	 */
	private static void setTabletMargins(View view) {
		if (view != null) {
			int margin = 0;
			// Large is checked before x-large, so a layout that reports both takes the large
			// margin.
			if (Configuration.isLargeLayout()) {
				margin = Utils.getDIP(36);
			} else if (Configuration.isXLargeLayout()) {
				margin = Utils.getDIP(45);
			}
			// In landscape the base margin is replaced by half the width left over once a
			// height-wide column and both base margins are removed; e.g. at 1280x800 with a 36 px
			// base: (1280-800-72)/2 = 204, minus a further 20 dp unless x-large.
			if (Configuration.isLandscape()) {
				margin = (Configuration.getScreenWidth() - Configuration
						.getScreenHeight() - (margin * 2)) / 2;
				if (!Configuration.isXLargeLayout())
					margin -= Utils.getDIP(20);
			}
			// Only horizontal padding is changed; the view keeps its top and bottom padding.
			view.setPadding(margin, view.getPaddingTop(), margin,
					view.getPaddingBottom());
		}
	}

	/**
	 * Decides whether the status banner is shown and what it says, using the availability, lock
	 * and process-round preferences.
	 */
	private void updateStatusHeader() {
		boolean available = Preferences.getSimplePref("bpc-available", false);
		boolean locked = Preferences.getSimplePref("bpc-locked", false);
		// A missing preference reads as "" and so counts as not over.
		boolean over = "6".equals(Preferences.getSimplePref("mybrackets-process-round", ""));
		Diagnostics.v(TAG, "updateStatusHeader a=" + available + " l=" + locked + " over=" + over);

		View view = mRootView.findViewById(R.id.mybrackets_status_post);
		// Nothing happens for signed-out users or when the banner view is missing from the current
		// layout.
		if (view == null || !FantasyHelper.isLoggedIn())
			return;

		// The banner slides away only while games are open and locked but not over; every other
		// state slides it in and fills its text.
		if (available && locked && !over) {
			if (view.getVisibility() == View.VISIBLE)
				AnimationUtils.slideOutUp(view, null, 200);
			getFragment().setTitleBarElevation(Utils.getDIP(4));
		}
		else {
			if (view.getVisibility() != View.VISIBLE)
				AnimationUtils.slideInDown(view, null, 200);

			ThemeHelper.setTopStrokeBackgroundColor(view.findViewById(R.id.top_stroke));
			ThemeHelper.setBottomStrokeBackgroundColor(view.findViewById(R.id.bottom_stroke));
			ThemeHelper.setCardBackgroundColor(view);

			TextView top_text = (TextView) view.findViewById(R.id.top_text);
			top_text.setTypeface(Configuration.getProximaNovaRegFont());

			TextView bottom_text = (TextView) view.findViewById(R.id.bottom_text);
			ThemeHelper.setPrimaryTextColor(bottom_text);
			bottom_text.setTypeface(Configuration.getProximaNovaSboldFont());

			// Reaching this branch with available and locked both true means over is also true, so
			// the message says play has ended.
			if (available && locked) {
				top_text.setText(AdsConfig.getAppConfigPref("appConfigYear") + " Bracket games have ended");
				ThemeHelper.setTertiaryTextColor(top_text);

				bottom_text.setText("Thanks for playing!");
				ThemeHelper.setPrimaryTextColor(bottom_text);
			}
			else {
				// The lock time is stored in seconds and multiplied by 1000 so it can be compared
				// with currentTimeMillis.
				long time = System.currentTimeMillis();
				long date = 1000 * Preferences.getSimplePref("bpc-lock-dt", 0L);
				// A deadline is shown only when the lock time is known, because a stored 0 means
				// no lock date.
				if (!over && available && date != 0) {
					// The background is picked from the time left: one colour above 48 hours,
					// another below 24 hours, and a third in between; e.g. 30 hours left lands in
					// the middle case.
					if (date - time > 48L * 60 * 60 * 1000)
						view.setBackgroundColor(Color.rgb(0xff, 0xa6, 0x0));
					else if (date - time < 24L * 60 * 60 * 1000)
						view.setBackgroundColor(Color.rgb(0xff, 0x54, 0x3c));
					else
						view.setBackgroundColor(Color.rgb(0xfc, 0x7d, 0x0));

					top_text.setText("Deadline to submit picks is");
					top_text.setTextColor(Color.WHITE);

					// A same-day lock shows only the time after "TODAY"; later dates use the
					// shared lock-date format.
					if (Utils.isToday(date))
						bottom_text.setText("TODAY " + Utils.formatTime(getContext(), date));
					else {
						Date dt = new Date(date);
						bottom_text.setText(FantasyHelper.sdfLockDate.format(dt));
					}
					bottom_text.setTextColor(Color.WHITE);
				}
				else {
					// Fallback shown before brackets open, or when there is no lock date.
					top_text.setText("Brackets will be ready after");
					ThemeHelper.setTertiaryTextColor(top_text);

					bottom_text.setText("Selection " + AdsConfig.getAppConfigPref("appConfigSSunday"));
					ThemeHelper.setPrimaryTextColor(bottom_text);
				}
			}
		}
    }

    /**
     * Rebuilds the custom action-bar icons each time the login state may have changed; it does
     * nothing if the activity has no such container.
     */
    private void updateHeaderIcons() {
        LinearLayout custom_icons_container = (LinearLayout) getActivity().findViewById(R.id.ab_custom_icons_container);
        if (custom_icons_container != null) {
            // Old icons are removed first, so repeated calls never pile up duplicates.
            custom_icons_container.removeAllViews();
            custom_icons_container.setGravity(Gravity.CENTER_VERTICAL);
            // The notifications icon is enabled only for signed-in users when BillingUtils'
            // distribution check returns false; in every other case it is disabled.
            if (FantasyHelper.isLoggedIn() && !BillingUtils.isAmazonDistribution(getContext())) {
                View view = enableIcon(R.id.ab_watchlist, true);
                if (view != null) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                Intent i = new Intent(v.getContext(), FragmentActivity.class);
                                i.putExtra("classname", NotificationsFragment.class.getName());
                                Bundle b = new Bundle();
                                b.putParcelable("codeitem", mCode);
                                i.putExtra("arguments", b);
                                getActivity().startActivity(i);
                            }
                            catch (Exception e) {
                                Diagnostics.e(TAG, e);
                            }
                        }
                    });
                    // A long press shows a short tip naming the icon's action and consumes the
                    // event.
                    view.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            QuickActionTip t = new QuickActionTip(v, "Edit notifications");
                            t.show();
                            return true;
                        }
                    });
                }

            }
            else
                enableIcon(R.id.ab_watchlist, false);
        }
    }

	/**
	 * Builds a flat list of row objects in mItems; each row class makes its own view, and this
	 * adapter only routes by row type.
	 */
	private class BracketsAdapter extends AbsBaseAdapter {
		/**
		 * Each constant matches one row class; getViewTypeCount must stay equal to the number of
		 * constants so recycled views are grouped correctly.
		 */
		static final int VIEWTYPE_LEAGUE_TEAM_CARD = 0;
		static final int VIEWTYPE_GROUP_DESCRIPTION = 1;
		static final int VIEWTYPE_GROUP_HEADER = 2;
		static final int VIEWTYPE_NO_ENTRIES_ITEM = 3;
		static final int VIEWTYPE_NEW_GROUP_BUTTON = 4;

		/**
		 * Fills the list from the cache at once, so a newly attached adapter has rows before any
		 * refresh finishes.
		 */
		BracketsAdapter() {
			updateAvailableItems(true);
		}

		@Override
		public String TAG() {
			return "BracketsAdapter";
		}

		@Override
		public void onResume() {
		}

		@Override
		public void onPause() {
		}

		/**
		 * Sorts cached teams by type into three groups, then adds, in order, the manager section,
		 * the challenge section and the round-by-round section; with no entries and nothing locked
		 * this yields header, description and button for each of the three.
		 */
		@Override
		public void updateAvailableItems(boolean bRefreshData) {
			Diagnostics.v(TAG, "updateAvailableItems!");
			// The list is emptied first, so an exception part way through leaves only the rows
			// added before it.
			mItems.clear();
			try {
				ArrayList<FantasyTeam> challengebrackets = new ArrayList<>();
				ArrayList<FantasyTeam> managerbrackets = new ArrayList<>();
				ArrayList<FantasyTeam> roundbyround = new ArrayList<>();
				FantasyTeamsCache cache = FantasyTeamsCache.getInstance();
				// Teams whose type is not one of the three known strings are skipped.
				for (int i = 0; i < cache.size(); i++) {
					FantasyTeam t = cache.getTeam(i);
					String type = t.getType();
					switch (type) {
					case "opc":
						challengebrackets.add(t);
						break;

					case "opm":
						managerbrackets.add(t);
						break;

					case "opcr":
						roundbyround.add(t);
						break;
					}
				}

				// When diagnostics level 4 is on, the clear preferences can empty any group to
				// test the empty-state rows.
				if (Diagnostics.getInstance().isEnabled(4)) {
					if (Preferences.getSimplePref("bpc-clear", false)) {
						challengebrackets.clear();
					}
					if (Preferences.getSimplePref("bpm-clear", false)) {
						managerbrackets.clear();
					}
					if (Preferences.getSimplePref("bpcr-clear", false)) {
						roundbyround.clear();
					}
				}

				// Five of the six round-by-round lock flags feed bpcrLocked below, and all six
				// must be true for it to hold.
				boolean bNoEntries = challengebrackets.isEmpty() && managerbrackets.isEmpty()
						&& roundbyround.isEmpty();
				boolean b6 = Preferences.getSimplePref("bpcr-6-locked", false);
				boolean b5 = Preferences.getSimplePref("bpcr-5-locked", false);
				boolean b4 = Preferences.getSimplePref("bpcr-4-locked", false);
				boolean b3 = Preferences.getSimplePref("bpcr-3-locked", false);
				boolean b2 = Preferences.getSimplePref("bpcr-2-locked", false);
				boolean b1 = Preferences.getSimplePref("bpcr-1-locked", false);
				boolean bpcrLocked = b1 && b2 && b3 && b4 && b5 && b6;

				// With no entries at all, a finished season or fully locked games show a single
				// no-entries row and skip every section.
				if (bNoEntries && "6".equals(Preferences.getSimplePref("mybrackets-process-round", ""))) {
					mItems.add(new NoEntriesItem());
					return;
				} else if (bNoEntries && Preferences.getSimplePref("bpc-locked", false) && bpcrLocked) {
					mItems.add(new NoEntriesItem());
					return;
				}

				// The lock flags are read again here for the section rules below.
				boolean bpm_locked = Preferences.getSimplePref("bpm-locked", false);
				boolean bpc_locked = Preferences.getSimplePref("bpc-locked", false);
				boolean send_notification = false;
				// The default-notifications preference is read and then reset to false, so once
				// manager brackets are locked at most one rebuild can send standings
				// subscriptions, and only on devices where supportsC2DM returns true.
				if (bpm_locked) {
					send_notification = Preferences.getSimplePref("bpm-default-notifiations", true);
					Preferences.setSimplePref("bpm-default-notifiations", false);
					if (send_notification
							&& !Configuration.supportsC2DM(getContext())) {
						send_notification = false;
					}
				}
				// Once manager games lock, the section appears only if the user already has
				// manager teams.
				if (!bpm_locked || !managerbrackets.isEmpty()) {
					mItems.add(new GroupHeader("bpm"));
					for (FantasyTeam t : managerbrackets) {
						boolean standings_notification = false;
						mItems.add(new LeagueTeamCard(t));
						// The loop only looks for the first "complete" bracket; after one is
						// found, later brackets are not read.
						int count = t.getBracketCount();
						for (int i = 0; i < count; i++) {
							if (send_notification && !standings_notification) {
								SportsObject bracket = t.getBracket(i);
								String status = bracket.getPropertyValue("status").toLowerCase();
								if ("complete".equals(status))
									standings_notification = true;
							}
						}
						// Subscribes this league to a daily alert by filling the push channel id
						// into the JSON payload; no request is sent while the channel id is empty.
						if (standings_notification) {
							String channel_id = UAirship.shared().getPushManager().getChannelId();
							if (!TextUtils.isEmpty(channel_id)) {
								String request = "payload={\"device_id\": \"<APID>\", \"type\":\"android\", \"alerts\":[{\"id\":7, \"times\":[\"daily\"]}]}";
								request = request.replace("<APID>", channel_id);
								RunnableManager.getInstance().pushRequest(
										new NotificationsRequest(null, t.getLeagueId(), request));
							}
						}
					}
				}

				// The description and the start-a-group button are offered only until manager
				// brackets lock; the text depends on whether the user already has a group.
				if (!bpm_locked) {
					String desc;
					if (managerbrackets.isEmpty())
						desc = "Start a bracket group and invite your friends. Check your invitation to join a group";
					else
						desc = "Start a college basketball bracket group and invite your friends. Check your invitation to join a bracket group";
					mItems.add(new GroupDescription("bpm", desc, managerbrackets.size()));

					mItems.add(new NewGroupButton("bpm", managerbrackets.size()));
				}

				// Holds the bracket count of the last challenge team in the loop, and stays 0 when
				// there are none.
				int challenge_brackets = 0;
				// Like the manager section, the challenge header survives a lock only if the user
				// has challenge teams.
				if (!bpc_locked || !challengebrackets.isEmpty()) {
					mItems.add(new GroupHeader("bpc"));
					for (FantasyTeam t : challengebrackets) {
						mItems.add(new LeagueTeamCard(t));
						challenge_brackets = t.getBracketCount();
					}
				}

				if (!bpc_locked)
					mItems.add(new GroupDescription("bpc", AdsConfig.getAppConfigPref("appConfigBpcCTA"), challenge_brackets));

				// no brackets
				if (challenge_brackets == 0) {
					// With no challenge brackets an opt-in request is queued on every rebuild, and
					// the new-bracket button is offered only while challenge games are unlocked.
					OptinRequest request = new OptinRequest(false, null);
					RunnableManager.getInstance().pushRequest(request);
					if (!Preferences.getSimplePref("bpc-locked", false))
						mItems.add(new NewGroupButton("bpc", challenge_brackets));
				}

				// The round-by-round header is always added, and at most the first round-by-round
				// team gets a card.
				mItems.add(new GroupHeader("bpcr"));
				if (!roundbyround.isEmpty())
					mItems.add(new LeagueTeamCard(roundbyround.get(0)));

				mItems.add(new GroupDescription("bpcr", AdsConfig.getAppConfigPref("appConfigBpcrCTA"), roundbyround.size()));

				// Until every round is locked, a user with no round-by-round team gets an opt-in
				// request and a play button.
				if (!bpcrLocked && roundbyround.isEmpty()) {
					OptinRequest optinRequest = new OptinRequest(true, null);
					RunnableManager.getInstance().pushRequest(optinRequest);
					mItems.add(new NewGroupButton("bpcr", 0));
				}

			}
			catch (Exception e) {
				Diagnostics.e(TAG, e);
			}
		}

		/**
		 * Rows are never selectable as list items; each row sets its own click listeners on child
		 * views.
		 */
		@Override
		public boolean isEnabled(int position) {
			return false;
		}

		/**
		 * Maps each row object to its view type; an object of any other class falls back to the
		 * base adapter.
		 */
		@Override
		public int getItemViewType(int position) {
			Object obj = getItem(position);
			if (obj instanceof LeagueTeamCard) {
				return VIEWTYPE_LEAGUE_TEAM_CARD;
			}
			else if (obj instanceof GroupDescription) {
				return VIEWTYPE_GROUP_DESCRIPTION;
			}
			else if (obj instanceof GroupHeader) {
				return VIEWTYPE_GROUP_HEADER;
			}
			else if (obj instanceof NoEntriesItem) {
				return VIEWTYPE_NO_ENTRIES_ITEM;
			}
			else if (obj instanceof NewGroupButton) {
				return VIEWTYPE_NEW_GROUP_BUTTON;
			}

			return super.getItemViewType(position);
		}

		/**
		 * Must equal the count of VIEWTYPE constants, five.
		 */
		@Override
		public int getViewTypeCount() {
			return 5;
		}

		/**
		 * Hands view creation to the row object, which either reuses convertView or inflates its
		 * own layout.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Object obj = getItem(position);
			if (obj instanceof LeagueTeamCard) {
				return ((LeagueTeamCard)obj).getView(convertView, parent);
			}
			else if (obj instanceof GroupDescription) {
				return ((GroupDescription)obj).getView(convertView, parent);
			}
			else if (obj instanceof GroupHeader) {
				return ((GroupHeader)obj).getView(convertView, parent);
			}
			else if (obj instanceof NoEntriesItem) {
				return ((NoEntriesItem)obj).getView(convertView, parent);
			}
			else if (obj instanceof NewGroupButton) {
				return ((NewGroupButton)obj).getView(convertView, parent);
			}

			return super.getView(position, convertView, parent);
		}
	}

	/**
	 * Card for one fantasy team: title, invite and standings links, one row per bracket and an
	 * optional add-entry row.
	 */
	private class LeagueTeamCard {
		FantasyTeam fantasyTeam;

		LeagueTeamCard(FantasyTeam team) {
			fantasyTeam = team;
		}

		public View getView(View convertView, ViewGroup parent) {
			// The id check makes sure a recycled view really is a card before reusing it; any
			// other view is replaced with a fresh inflate.
			if (convertView == null || convertView.getId() != R.id.league_cardview) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.mybrackets_league_card, parent, false);
				((CardView)convertView).setCardBackgroundColor(ThemeHelper.getColor(14));
			}

			// Type checks run in order, so at most one of bpm, bpc and bpcr ends up true.
			boolean bpc = false;
			boolean bpcr = false;
			boolean bpm = fantasyTeam.isBracketManagerType();
			if (!bpm) {
				bpc = fantasyTeam.isBracketChallengeType();
				if (!bpc)
					bpcr = fantasyTeam.isBracketChallengeRbrType();
			}

			// The add-entry row is allowed only for challenge or manager teams whose games are
			// still unlocked.
			boolean opcTypeUnlocked = bpc && !Preferences.getSimplePref("bpc-locked", false);
			boolean opmTypeUnlocked = bpm && !Preferences.getSimplePref("bpm-locked", false);
			TextView leagueName = (TextView) convertView.findViewById(R.id.league_name);
			leagueName.setTypeface(Configuration.getProximaNovaRegFont());
			if (bpm)
				leagueName.setText(fantasyTeam.getPropertyValue("league_name"));
			else if (bpc)
				leagueName.setText("My Entries");
			else if (bpcr) {
				// The round-by-round title comes from the current-round preference; e.g. "2" gives
				// "Round 2" and "4" gives "Elite Eight", while a value above 6 leaves the old
				// title in place.
				int round = Utils.ParseInteger(Preferences.getSimplePref("mybrackets-current-round", "1"));
				if (round < 3)
					leagueName.setText("Round " + round);
				else if (round == 3)
					leagueName.setText("Sweet 16");
				else if (round == 4)
					leagueName.setText("Elite Eight");
				else if (round == 5)
					leagueName.setText("Final Four");
				else if (round == 6)
					leagueName.setText("Championship");
			}
			ThemeHelper.setPrimaryTextColor(leagueName);

			// member management
			TextView invite = (TextView) convertView.findViewById(R.id.invite);
			// The invite link is shown only to the league's commissioner, and it opens the team's
			// own invite intent.
			if (fantasyTeam.isCommissioner()) {
				invite.setVisibility(View.VISIBLE);
				ThemeHelper.setPrimaryTextColor(invite);
				invite.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						getActivity().startActivity(fantasyTeam.getInviteIntent());
					}
				});
			}
			else
				invite.setVisibility(View.GONE);

			TextView standingsLabel = (TextView) convertView.findViewById(R.id.standings);
			standingsLabel.setTypeface(Configuration.getProximaNovaRegFont());
			if (fantasyTeam.isBracketManagerType())
				standingsLabel.setText("GROUP STANDINGS");
			else
				standingsLabel.setText("STANDINGS");
			ThemeHelper.setAccentTextColor(standingsLabel);
			// Marks the team as active before opening standings, and also passes the league id and
			// the team in the arguments bundle.
			standingsLabel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						FantasyHelper.setActiveFantasyTeam(fantasyTeam);

						Intent i = new Intent(getContext(), FragmentActivity.class);
						i.putExtra("classname", BracketStandingsFragment.class.getName());
						Bundle b = new Bundle();
						b.putString("league-id", fantasyTeam.getLeagueId());
						b.putParcelable("codeitem", mCode);
						b.putParcelable("fantasyTeam", fantasyTeam);
						i.putExtra("arguments", b);
						getActivity().startActivity(i);
					}
					catch (Exception e) {
						Diagnostics.e(TAG, e);
					}
				}
			});

			// bracket list
			LinearLayout entriesGroup = (LinearLayout) convertView.findViewById(R.id.entries_group);
			// Bracket rows are newly inflated on every bind after the group is cleared, so a
			// recycled card never keeps old rows.
			if (entriesGroup != null) {
				entriesGroup.removeAllViews();
				for (int i = 0; i < fantasyTeam.getBracketCount(); i++) {
					View itemView = LayoutInflater.from(parent.getContext()).inflate(
							R.layout.mybrackets_bracket_item, parent, false);
					entriesGroup.addView(itemView);
					addEntryRow(itemView, i);
				}
			}

			if (ThemeHelper.isDarkTheme())
				convertView.findViewById(R.id.entries_div).setBackgroundResource(R.drawable.divider_line_dark);

			// add more entries
			View addMoreEntries = convertView.findViewById(R.id.add_more_entries_row);
			View addMoreEntiresDiv = convertView.findViewById(R.id.add_more_entries_div);
			// The add-entry row needs an enhanced team with spare slots; e.g. 1 of 3 brackets used
			// gives "Add Entry 2 of 3".
			int max = fantasyTeam.getMaxBrackets();
			int count = fantasyTeam.getBracketCount();
			if (fantasyTeam.isEnhanced() && count < max && (opmTypeUnlocked || opcTypeUnlocked)) {
				addMoreEntries.setVisibility(View.VISIBLE);
				View div = convertView.findViewById(R.id.entries_div);
				div.setVisibility(View.VISIBLE);
				div.setBackgroundResource(ThemeHelper.isDarkTheme() ? R.drawable.divider_line_dark : R.drawable.divider_line);
				addMoreEntries.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						FantasyHelper.setActiveFantasyTeam(fantasyTeam);
						Intent intent = new Intent(v.getContext(), FragmentActivity.class);
						intent.putExtra("classname", BracketRegionFragment.class.getName());
						intent.putExtra("activity-layout-id", R.layout.bracket_activity);
						Bundle b = new Bundle();
						b.putString("region", "all");
						b.putString("selection", "create");
						b.putParcelable("fantasyTeam", fantasyTeam);
						b.putParcelable("codeitem", mCode);
						intent.putExtra("arguments", b);
						getActivity().startActivity(intent);
					}
				});

				addMoreEntiresDiv.setVisibility(View.VISIBLE);
				if (ThemeHelper.isDarkTheme())
					addMoreEntiresDiv.setBackgroundResource(R.drawable.divider_line_dark);

				TextView tv = (TextView) addMoreEntries.findViewById(R.id.new_bracket_text);
				tv.setTypeface(Configuration.getProximaNovaRegFont());
				// The next entry number is count + 1, so it never goes past max because count <
				// max was checked above.
				tv.setText(String.format(Locale.getDefault(), "Add Entry %d of %d", count + 1, max));
				ThemeHelper.setTertiaryTextColor(tv);

				View logoContainer = addMoreEntries.findViewById(R.id.logo_container);
				logoContainer.setBackgroundResource(ThemeHelper.isDarkTheme() ? R.drawable.bg_brackets_logo_dashed_dark : R.drawable.bg_brackets_logo_dashed);
			}
			else {
				addMoreEntries.setVisibility(View.GONE);
				addMoreEntiresDiv.setVisibility(View.GONE);
			}

			// Tablet margins are applied on every bind, including reused views.
			setTabletMargins(convertView);
			return convertView;
		}

		/**
		 * Fills one bracket row; it does nothing when the team has no bracket at that index.
		 */
		private void addEntryRow(View convertView, int number) {
			boolean locked = false;
			boolean available = false;
			SportsObject bracket = fantasyTeam.getBracket(number);
			if (bracket != null) {
				// Lock and availability preferences are keyed by team type; round-by-round keys
				// add the bracket's round, e.g. round "3" reads "bpcr-3-locked".
				switch (fantasyTeam.getType()) {
				case "opc":
					locked = Preferences.getSimplePref("bpc-locked", false);
					available = Preferences.getSimplePref("bpc-available", false);
					break;

				case "opm":
					locked = Preferences.getSimplePref("bpm-locked", false);
					available = Preferences.getSimplePref("bpm-available", false);
					break;

				case "opcr":
					String round = bracket.getPropertyValue("round");
					locked = Preferences.getSimplePref("bpcr-" + round + "-locked", false);
					available = Preferences.getSimplePref("bpcr-" + round + "-available", false);
					break;
				}

				// The bracket is looked up again at click time; the bracket number is stored on
				// the team before the region screen opens.
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							// Challenge and manager entries open the bracket region screen, and
							// round-by-round entries open the round-by-round screen.
							if (fantasyTeam.isBracketManagerType() || fantasyTeam.isBracketChallengeType()) {
								SportsObject bracket = fantasyTeam.getBracket(number);
								if (bracket != null) {
									FantasyHelper.setActiveFantasyTeam(fantasyTeam);
									fantasyTeam.setProperty("bracket_number",
											bracket.getPropertyValue("number"));
									Intent intent = new Intent(getContext(), FragmentActivity.class);
									intent.putExtra("classname", BracketRegionFragment.class.getName());
									intent.putExtra("activity-layout-id", R.layout.bracket_activity);
									Bundle b = new Bundle();
									b.putString("region", "all");
									b.putParcelable("codeitem", mCode);
									b.putParcelable("fantasyTeam", fantasyTeam);
									intent.putExtra("arguments", b);
									startActivity(intent);
								}
							}
							else if (fantasyTeam.isBracketChallengeRbrType()) {
								Intent i = new Intent(getContext(), FragmentActivity.class);
								i.putExtra("classname", RoundByRoundFragment.class.getName());
								Bundle b = new Bundle();
								b.putParcelable("fantasyTeam", fantasyTeam);
								b.putParcelable("codeitem", mCode);
								i.putExtra("arguments", b);
								startActivity(i);
							}
						}
						catch (Throwable e) {
							Diagnostics.e(TAG, e);
						}
					}
				});

				// The entry number is shown after the first entry only; e.g. name "Hoops" with
				// number "2" becomes "Hoops (2)", while "1" or "" leaves just "Hoops".
				StringBuilder sb = new StringBuilder(fantasyTeam.getPropertyValue("name"));
				String str = bracket.getPropertyValue("number");
				if (!str.isEmpty() && !"1".equals(str)) {
					sb.append(" (");
					sb.append(str);
					sb.append(")");
				}

				TextView name = (TextView) convertView.findViewById(R.id.name);
				name.setTypeface(Configuration.getProximaNovaRegFont());
				name.setText(sb);

				ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
				TextView status = (TextView) convertView.findViewById(R.id.status);
				TextView entryRank = (TextView) convertView.findViewById(R.id.bracket_entry_rank);
				// Status and icon are shown only while picks are open, meaning available and not
				// locked; otherwise the row may show a rank.
				if (!locked && available) {
					icon.setVisibility(View.VISIBLE);
					status.setTypeface(Configuration.getProximaNovaRegFont());
					status.setVisibility(View.VISIBLE);
					// An incomplete entry gets a highlighted background and white text; for
					// round-by-round the round number picks the label, and an unknown round leaves
					// just "Not ready for ".
					if ("incomplete".equalsIgnoreCase(bracket.getPropertyValue("status"))) {
						if (ThemeHelper.isDarkTheme())
							convertView.setBackgroundResource(R.drawable.bg_selector_red_dark);
						else
							convertView.setBackgroundResource(R.drawable.bg_selector_red);
						icon.setImageResource(R.drawable.incomplete);
						name.setTextColor(Color.WHITE);
						status.setTextColor(ContextCompat.getColor(name.getContext(), R.color.white_70));
						// The round names follow the same mapping as the card titles: 1 and 2 by
						// number, then Sweet 16, Elite Eight, Final Four and Championship.
						if (fantasyTeam.isBracketChallengeRbrType()) {
							StringBuilder builder = new StringBuilder();
							builder.append("Not ready for ");
							switch (bracket.getPropertyValueInt("round")) {
							case 1:
								builder.append("Round 1");
								break;

							case 2:
								builder.append("Round 2");
								break;

							case 3:
								builder.append("Sweet 16");
								break;

							case 4:
								builder.append("Elite Eight");
								break;

							case 5:
								builder.append("Final Four");
								break;

							case 6:
								builder.append("Championship");
								break;
							}
							status.setText(builder);
						}
						else
							status.setText("Incomplete");
					} else {
						ThemeHelper.setPrimaryTextColor(name);
						icon.setImageResource(ThemeHelper.isDarkTheme() ? R.drawable.bracket_complete_dk : R.drawable.bracket_complete_lt);
						int colorRes = R.color.green;
						if (ThemeHelper.isDarkTheme())
							colorRes = R.color.green_dt;
						status.setTextColor(ContextCompat.getColor(status.getContext(), colorRes));
						// Complete entries use the same round mapping with "Ready for ".
						if (fantasyTeam.isBracketChallengeRbrType()) {
							StringBuilder builder = new StringBuilder();
							builder.append("Ready for ");
							switch (bracket.getPropertyValueInt("round")) {
							case 1:
								builder.append("Round 1");
								break;

							case 2:
								builder.append("Round 2");
								break;

							case 3:
								builder.append("Sweet 16");
								break;

							case 4:
								builder.append("Elite Eight");
								break;

							case 5:
								builder.append("Final Four");
								break;

							case 6:
								builder.append("Championship");
								break;
							}
							status.setText(builder);
						} else
							status.setText("Complete");
					}
				} else {
					// Closed entries hide status and icon; only enhanced manager entries with a
					// real rank, not empty and not "-", show the rank label.
					icon.setVisibility(View.GONE);
					status.setVisibility(View.GONE);
					ThemeHelper.setPrimaryTextColor(name);

					if (fantasyTeam.isBracketManagerType() && fantasyTeam.isEnhanced()) {
						String rank = bracket.getPropertyValue("rank");
						if (!rank.isEmpty() && !"-".equals(rank)) {
							entryRank.setVisibility(View.VISIBLE);

							int color;
							if (ThemeHelper.isLightTheme())
								color = ContextCompat.getColor(getContext(), R.color.brackets_rank_text);
							else
								color = ThemeHelper.getColor(2);
							entryRank.setTextColor(color);

							// The rank and a "Rank" caption go on two lines, and the custom span
							// covers only the caption.
							SpannableStringBuilder ssb = new SpannableStringBuilder(rank);
							ssb.append('\n');
							int start = ssb.length();
							ssb.append("Rank");
							int size = getContext().getResources().getDimensionPixelSize(R.dimen.bracket_rank_text_size);
							ssb.setSpan(new CustomTypefaceTextAppSpan(Configuration.getProximaNovaRegFont(), 0, size, color, null), start, ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

							entryRank.setText(ssb);
						}
					}
				}

				// Round-by-round rows hide the logo box; other rows show the champion pick's logo
				// only while picks are available and a pick exists.
				View logoContainer = convertView.findViewById(R.id.logo_container);
				logoContainer.setBackgroundResource(ThemeHelper.isDarkTheme() ? R.drawable.bg_brackets_logo_dark : R.drawable.bg_brackets_logo);
				ProfileBitmapView logo = (ProfileBitmapView) convertView.findViewById(R.id.logo_bv);
				logoContainer.setVisibility(View.VISIBLE);
				if (fantasyTeam.isBracketChallengeRbrType()) {
					logoContainer.setVisibility(View.GONE);
				}
				else if (available) {
					// The logo view is made invisible before loading starts, and it is set to GONE
					// when there is no champion pick.
					logo.setVisibility(View.INVISIBLE);
					String champ = bracket.getPropertyValue("champion_pick");
					if (!champ.isEmpty()) {
						String logoURL = TeamHelper.getTeamLogoUrl(convertView.getContext(), "cbk", null, champ);
						ImageLoader.displayLogo(new ProfileBitmapView.ImageCallback(logoURL, logo), logo, "cbk");
						if (ThemeHelper.isDarkTheme())
							logoContainer.setBackgroundResource(R.drawable.bg_brackets_logo_dark);
						else
							logoContainer.setBackgroundResource(R.drawable.bg_brackets_logo);
					}
					else
						logo.setVisibility(View.GONE);
				}
				else
					logo.setVisibility(View.GONE);

				convertView.findViewById(R.id.bracket_entry_div).setBackgroundColor(ThemeHelper.getColor(13));
			}
		}
	}

	/**
	 * Row that explains a section; count is the number of teams or brackets the user has in it.
	 */
	private class GroupDescription {
		String type;
		String desc;
		int count;

		GroupDescription(String type, String desc, int count) {
			this.type = type;
			this.desc = desc;
			this.count = count;
		}

		/**
		 * Reuses a recycled view only if its id is the description layout.
		 */
		public View getView(View convertView, ViewGroup parent) {
			if (convertView == null || convertView.getId() != R.id.mybrackets_group_desc) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.mybrackets_group_desc, parent, false);
			}
			TextView tv = (TextView) convertView.findViewById(R.id.top_text);
			// With a count of 0 a bold first line is added per type; an unknown type shows that
			// line with its old text.
			if (count == 0) {
				tv.setTypeface(Configuration.getProximaNovaSboldFont());
				ThemeHelper.setPrimaryTextColor(tv);
				tv.setVisibility(View.VISIBLE);
				switch (type) {
				case "bpc":
					tv.setText("You have no brackets yet.");
					break;

				case "bpm":
					tv.setText("You haven't joined a group yet.");
					break;

				case "bpcr":
					tv.setText("You haven't started playing yet.");
					break;
				}
			}
			else
				tv.setVisibility(View.GONE);
			tv = (TextView) convertView.findViewById(R.id.bottom_text);
			tv.setTypeface(Configuration.getProximaNovaRegFont());
			tv.setText(desc);
			setTabletMargins(convertView);
			return convertView;
		}
	}

	/**
	 * Section title row; the type string picks the title, and an unknown type keeps the old text.
	 */
	private class GroupHeader {
		String type;

		GroupHeader(String type) {
			this.type = type;
		}

		/**
		 * Reuses a recycled view only if its id is the header layout.
		 */
		public View getView(View convertView, ViewGroup parent) {
			if (convertView == null || convertView.getId() != R.id.mybrackets_group_header) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.mybrackets_group_header, parent, false);
			}
			TextView tv = (TextView) convertView.findViewById(R.id.text);
			tv.setTypeface(Configuration.getProximaNovaSboldFont());
			switch (type) {
			case "bpc":
				tv.setText("Bracket Challenge");
				break;

			case "bpm":
				tv.setText("Bracket Manager");
				break;

			case "bpcr":
				tv.setText("Round By Round");
				break;
			}
			setTabletMargins(convertView);
			return convertView;
		}
	}

	/**
	 * Call-to-action row; count is the number of brackets or groups the user already has in the
	 * section.
	 */
	private class NewGroupButton {
		String type;
		int count;

		NewGroupButton(String type, int count) {
			this.type = type;
			this.count = count;
		}

		/**
		 * The listener is set again on every bind, so it always uses this row's type and count.
		 */
		public View getView(View convertView, ViewGroup parent) {
			if (convertView == null || convertView.getId() != R.id.mybrackets_new_group) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.mybrackets_new_group, parent, false);
			}
			final TextView tv = (TextView) convertView.findViewById(R.id.text);
			ThemeHelper.setAccentTextColor(tv);
			tv.setBackgroundResource(ThemeHelper.isDarkTheme() ? R.drawable.bg_button_grey : R.drawable.bg_button_white);
			tv.setTypeface(Configuration.getProximaNovaBoldFont());
			tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					try {
						Intent intent = new Intent(view.getContext(), FragmentActivity.class);
						Bundle params = new Bundle();
						// The type picks the target screen; every launch carries mCode in its
						// arguments bundle.
						switch (type) {
						case "bpc":
							// A user with no challenge brackets goes through entry creation;
							// otherwise a new bracket is created on the cached challenge team.
							if (count == 0) {
								intent.putExtra("classname", CreateEntryFragment.class.getName());
								params.putBoolean("isRbr", false);
								params.putParcelable("codeitem", mCode);
								intent.putExtra("arguments", params);
								startActivity(intent);
							}
							else {
								 // The challenge team is marked active and also passed in the
								 // bundle, so the region screen starts in create mode for that
								 // team.
								 FantasyHelper.setActiveFantasyTeam(FantasyTeamsCache.getInstance().getChallengeTeam());
								 intent.putExtra("classname", BracketRegionFragment.class.getName());
								 intent.putExtra("activity-layout-id", R.layout.bracket_activity);
								 params.putString("region", "all");
								 params.putString("selection", "create");
								 params.putParcelable("fantasyTeam", FantasyTeamsCache.getInstance().getChallengeTeam());
								 params.putParcelable("codeitem", mCode);
								 intent.putExtra("arguments", params);
								 startActivity(intent);
							}
							break;

						case "bpm":
							intent.putExtra("classname", CreateLeagueFragment.class.getName());
							params.putParcelable("codeitem", mCode);
							intent.putExtra("arguments", params);
							startActivity(intent);
							break;

						case "bpcr":
							// The round-by-round button creates an entry when the cache has no
							// round-by-round team, and otherwise opens the round-by-round screen
							// directly.
							if (FantasyTeamsCache.getInstance().getRoundByRoundTeam() == null) {
								Intent i = new Intent(view.getContext(), FragmentActivity.class);
								i.putExtra("classname", CreateEntryFragment.class.getName());
								params.putBoolean("isRbr", true);
								params.putParcelable("codeitem", mCode);
								i.putExtra("arguments", params);
								startActivity(i);
							}
							else {
								Intent i = new Intent(getContext(), FragmentActivity.class);
								i.putExtra("classname", RoundByRoundFragment.class.getName());
								params.putParcelable("codeitem", mCode);
								i.putExtra("arguments", params);
								startActivity(i);
							}
							break;
						}
					}
					catch (Throwable e) {
						Diagnostics.e(TAG, e);
					}
				}
			});
			TextView desc = (TextView) convertView.findViewById(R.id.desc);
			// Button text and sub-line depend on type; for challenge the sub-line shows how many
			// more may be entered: 0 gives "Enter 3", 1 gives "Enter 2 more" and any higher count
			// "Enter 1 more".
			switch (type) {
			case "bpc":
				tv.setText(" NEW BRACKET ");
				desc.setVisibility(View.VISIBLE);
				if (count == 0)
					desc.setText("Enter 3");
				else if (count == 1)
					desc.setText("Enter 2 more");
				else
					desc.setText("Enter 1 more");
				desc.setTypeface(Configuration.getProximaNovaRegFont());
				break;

			case "bpm":
				tv.setText(" START A GROUP NOW ");
				desc.setVisibility(View.GONE);
				break;

			case "bpcr":
				tv.setText(" PLAY NOW ");
				desc.setVisibility(View.GONE);
				break;
			}
			setTabletMargins(convertView);
			// The row object is stored as the view's tag.
			convertView.setTag(this);
			return convertView;
		}
	}

	/**
	 * Single row shown when the user has no entries once the season is over or locked.
	 */
	private class NoEntriesItem {
		public View getView(View convertView, ViewGroup parent) {
			// Tablet margins are applied only when the view is first inflated; a reused row keeps
			// the margins it already has.
			if (convertView == null || convertView.getId() != R.id.mybrackets_noentries_item) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.mybrackets_noentries_item, parent, false);
				setTabletMargins(convertView);
			}
			TextView tv = (TextView) convertView.findViewById(R.id.no_entries_label);
			tv.setTypeface(Configuration.getProximaNovaSboldFont());
			tv.setText("You had no entries this year.");
			tv = (TextView) convertView.findViewById(R.id.come_back_label);
			tv.setTypeface(Configuration.getProximaNovaRegFont());
			// The closing line depends only on challenge availability: unavailable says check back
			// soon, and available says come back next year.
			if (!Preferences.getSimplePref("bpc-available", false))
				tv.setText("Check back soon to get in on the action!");
			else
				tv.setText("Come back next year to get in on the action!");
			return convertView;
		}
	}
}
