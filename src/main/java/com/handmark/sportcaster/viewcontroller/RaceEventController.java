/*
 * Drives the motor-racing event detail screen. It fills a three-tab layout, a heads-up box and a
 * results list. onInitializeActivity wires the tab RadioGroup, whose listener swaps the visible
 * panel, tracks the view and records mCurTopTabId. setDefaultTab then picks the starting tab from
 * the event state, unless the user has already switched tabs. getHudLayoutId and the three
 * updateHud methods choose and fill a heads-up view for pre-event, live and finished races.
 * updateGame refreshes the race_info list through RaceResultsAdapter, whose rows are the inner
 * header, result and lap-leader classes, while getTimelines feeds the tweet list from the event's
 * list properties.
 */
package com.handmark.sportcaster.viewcontroller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.Joined;
import com.handmark.data.JoinedFaniumList;
import com.handmark.data.JoinedList;
import com.handmark.data.sports.Participant;
import com.handmark.data.sports.Player;
import com.handmark.data.sports.SportsEvent;
import com.handmark.data.sports.SportsObject;
import com.handmark.data.sports.Team;
import com.handmark.data.sports.racing.MotorRacingDriver;
import com.handmark.data.sports.racing.MotorRacingEvent;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.BaseActivity;
import com.handmark.sportcaster.PlayerProfile;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.adapters.AbsBaseAdapter;
import com.handmark.sportcaster.adapters.TabletTweetsAdapter;
import com.handmark.sportcaster.billing.BillingUtils;
import com.handmark.sportcaster.fragments.BaseFragment;
import com.handmark.sportcaster.settings.SettingsActivity;
import com.handmark.tweetcaster.data.Kernel;
import com.cydevia.eventdetails.v1.ui.model.EventActionsHeader;
import com.handmark.utils.GameInfoHeader;
import com.handmark.utils.GameInfoSummary;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.Preferences;
import com.handmark.sportcaster.ui.TableHeader;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.handmark.widget.TvListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class RaceEventController extends EventController implements DialogInterface.OnDismissListener {
	private static final String TAG = "RaceEventController";

	@Override
	protected String TAG() {
		return RaceEventController.TAG;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.race_details_include;
	}
	
	public RaceEventController(BaseFragment fragment, String ntag) {
		super(fragment, ntag);
	}

	public RaceEventController(BaseActivity activity) {
		super(activity);
	}

	@Override
	protected void onInitializeActivity() {
		// The three tab buttons are captured as finals so the checked-change listener below can
		// restyle all of them on every change.
		final RadioButton rTab0 = (RadioButton) findViewById(R.id.tab0);
		final RadioButton rTab1 = (RadioButton) findViewById(R.id.tab1);
		final RadioButton rTab2 = (RadioButton) findViewById(R.id.tab2);
		if (mIsXLargeDevice) {
			// Only extra-large devices get the font-size icon; each size chosen through it is
			// saved, so the startup lookup further down restores it next time.
			View icon = enableIcon(R.id.ab_fontsize, false);
			if (icon != null) {
				icon.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// cycle through the available font sizes
						mFontSizeIndex++;
						// Wraps the index so that, with four sizes, a tap at index 3 returns to
						// index 0 instead of running past the array.
						if (mFontSizeIndex >= mFontSizes.length) {
							mFontSizeIndex = 0;
						}
						mTextSize = mFontSizes[mFontSizeIndex];
						Preferences.setSimplePref("default-font-size", mTextSize);
						TextView tv = (TextView) findViewById(R.id.preview_message);
						tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mTextSize);
					}
				});
			}
		}
		// The watchlist icon is enabled unless the BillingUtils distribution check returns true;
		// taps open the event-alert prompt only once mEvent is loaded, passing this controller as
		// the dismiss listener.
		if (!BillingUtils.isAmazonDistribution(getContext())) {
			View icon = enableIcon(R.id.ab_watchlist, true);
			if (icon != null) {
				icon.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						if (mEvent != null) {
							SettingsActivity.promptForEventAlerts(getActivity(), RaceEventController.this, mLeague, mEvent.getID(), false, omnitureData);
						}
					}
				});
			}
		}

		// Restores the saved size, or 16 when none is stored, and finds its slot so later taps
		// continue from it; a stored size that matches no entry leaves mFontSizeIndex unchanged
		// but is still applied to the preview text.
		mTextSize = Preferences.getSimplePref("default-font-size", 16);
		for (int i = 0; i < mFontSizes.length; i++) {
			if (mFontSizes[i] == mTextSize) {
				mFontSizeIndex = i;
				break;
			}
		}
		TextView tv = (TextView) findViewById(R.id.preview_message);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mTextSize);

		RadioGroup rTabs = (RadioGroup) findViewById(R.id.radiogroup);
		rTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedid) {
				// Keeps the old panel id so that panel can be hidden after mCurTopTabId moves to
				// the new one.
				int prevTopTabId = mCurTopTabId;
				String omnitureTag = null;
				View hud_container = findViewById(R.id.hud_container);
				// Only changes after onResume has finished count as manual; earlier checks come
				// from setDefaultTab itself and must not stop it from choosing the default on
				// later updates.
				if (bOnResumeFinished) {
					bManualTabChange = true;
				}
				// Every tab is first reset to translucent white and the regular face, then only
				// the checked one is made opaque white and semibold.
				rTab0.setTextColor(Color.argb(0x99, 0xff, 0xff, 0xff));
				rTab1.setTextColor(Color.argb(0x99, 0xff, 0xff, 0xff));
				rTab2.setTextColor(Color.argb(0x99, 0xff, 0xff, 0xff));
				rTab0.setTypeface(Configuration.getProximaNovaRegFont());
				rTab1.setTypeface(Configuration.getProximaNovaRegFont());
				rTab2.setTypeface(Configuration.getProximaNovaRegFont());
				if (checkedid == R.id.tab0) {
					rTab0.setTextColor(Color.WHITE);
					rTab0.setTypeface(Configuration.getProximaNovaSboldFont());
					hud_container.setVisibility(View.GONE);
					// A tracking tag is set only when the panel actually changes, so re-checking
					// the current tab records nothing; the tag reflects whether the first tab
					// currently holds a preview or a recap.
					if (mCurTopTabId != R.id.game_details_preview) {
						if (mEvent != null && mEvent.hasPreview())
							omnitureTag = "event details - preview";
						else
							omnitureTag = "event details - recap";
					}
					mCurTopTabId = R.id.game_details_preview;
				} else if (checkedid == R.id.tab1) {
					rTab1.setTextColor(Color.WHITE);
					rTab1.setTypeface(Configuration.getProximaNovaSboldFont());
					// The HUD container is shown only with the tweets panel; the other two tabs
					// hide it.
					hud_container.setVisibility(View.VISIBLE);
					if ((mCurTopTabId != R.id.game_details_conversation)) {
						omnitureTag = "event details - tweets";
					}
					mTweetListView.setVisibility(View.VISIBLE);
					mCurTopTabId = R.id.game_details_conversation;
				} else if (checkedid == R.id.tab2) {
					rTab2.setTextColor(Color.WHITE);
					rTab2.setTypeface(Configuration.getProximaNovaSboldFont());
					hud_container.setVisibility(View.GONE);
					// On the results tab the tag depends on race state: event info before the
					// race, results at any other time.
					if (mCurTopTabId != R.id.race_info) {
						if (mEvent != null && mEvent.isPreEvent())
							omnitureTag = "event details - event info";
						else
							omnitureTag = "event details - results";
					}
					mCurTopTabId = R.id.race_info;
				}
				// A fresh tracking object is built for each tracked view; the event's external id
				// property is preferred, and getID is used when that property is empty.
				if (omnitureTag != null) {
					omnitureData = OmnitureData.newInstance(omnitureTag, mLeague);
					if (mEvent != null) {
						String eventid = mEvent.getPropertyValue("cbs-id");
						if (eventid.length() == 0) {
							eventid = mEvent.getID();
						}
						omnitureData.setEventId(eventid);
						omnitureData.setEventName(mEvent.getEventName());
					}
					omnitureData.trackState();
				}
				// -1 means no panel has been shown yet, so the first selection has nothing to
				// hide.
				if (prevTopTabId != -1) {
					findViewById(prevTopTabId).setVisibility(View.GONE);
				}
				findViewById(mCurTopTabId).setVisibility(View.VISIBLE);
			}
		});

		// The tweet list is created only once, inside a SwipeRefreshLayout added to the container
		// frame; a pull-to-refresh calls refresh with that layout.
		if (mTweetListView == null) {
			final FrameLayout frame = (FrameLayout) findViewById(R.id.twitter_listview_container);
			final SwipeRefreshLayout refreshLayout = new SwipeRefreshLayout(getContext());
			refreshLayout.setColorSchemeResources(R.color.cbs_blue);
			refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				
				@Override
				public void onRefresh() {
					refresh(refreshLayout);
				}				
			});
			mTweetListView = new TvListView(getContext());
			refreshLayout.addView(mTweetListView);
			frame.addView(refreshLayout);
		}

		// The tweet-count badge gets white bold text on theme colour 4 here.
		tv_placeholder_tcount = findViewById(R.id.tv_placeholder_tcount);
		tv_tweet_count = (TextView) findViewById(R.id.tv_tweet_count);
		tv_tweet_count.setTextColor(Color.WHITE);
		tv_tweet_count.setTypeface(Configuration.getProximaNovaBoldFont());
		tv_tweet_count.setBackgroundColor(ThemeHelper.getColor(4));

		// Runs last so the tab listener and the tweet list already exist when a check fires the
		// listener.
		setDefaultTab();
	}
	
	@Override
	public void onThemeChanged()
	{
		super.onThemeChanged();
		// Re-applies theme colours to the tweets panel and to the results list and its card
		// background after a theme switch.
		ThemeHelper.setBackgroundColor(findViewById(R.id.game_details_conversation));
		
		TvListView listview = (TvListView) findViewById(R.id.race_info);
		Utils.updateListViewTheme(listview, false, false);
		ThemeHelper.setCardBackgroundColor(listview);
	}

	@Override
	protected void onCreateGameFeed() {
		// Timelines are fetched only while there is no tweet adapter; the 50 ms delay moves
		// getTimelines to a later message on mHandler, and the runnable does nothing if the screen
		// is finishing by then.
		if (mTweetAdapter == null) {
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (!isFinishing()) {
						Diagnostics.d(TAG(), "getTimelines runnable()");
						getTimelines(null, null);
					}
				}
			}, 50);
		}
	}

	@Override
	protected void onNullEvent() {
		// Without an event there is no preview or recap to decide on, so the first tab is hidden.
		findViewById(R.id.tab0).setVisibility(View.GONE);
		Diagnostics.w(TAG, "updateGame(), event == null");
	}

	@Override
	protected void setDefaultTab() {
		// The automatic choice runs only while the user has not switched tabs and an event is
		// loaded; in any other case the button matching mCurTopTabId is re-checked so the current
		// panel stays selected.
		final RadioGroup rTabs = (RadioGroup) findViewById(R.id.radiogroup);
		if (!isFinishing() && rTabs != null && !bManualTabChange && mEvent != null) {
			findViewById(R.id.tab2).setVisibility(View.VISIBLE);
			// When an event has both a preview and a recap, the recap label wins because it is
			// applied second.
			if (mEvent.hasPreview()) {
				RadioButton tab0 = (RadioButton) findViewById(R.id.tab0);
				if (tab0 != null) {
					tab0.setText("PREVIEW");
					tab0.setVisibility(View.VISIBLE);
				}
			}
			if (mEvent.hasRecap()) {
				RadioButton tab0 = (RadioButton) findViewById(R.id.tab0);
				if (tab0 != null) {
					tab0.setText("RECAP");
					tab0.setVisibility(View.VISIBLE);
				}
			}
			// Live races open the results tab; pre-event races open the first tab only when a
			// preview exists; other races open the recap when there is one; all remaining cases
			// fall back to the results tab. mIsPreview records which content the first tab
			// carries.
			if (mEvent.isLive()) {
				rTabs.check(R.id.tab2);
			} else if (mEvent.isPreEvent()) {
				if (mEvent.hasPreview()) {
					mIsPreview = true;
					rTabs.check(R.id.tab0);
				} else {
					rTabs.check(R.id.tab2);
				}
			} else if (mEvent.hasRecap()) {
				mIsPreview = false;
				rTabs.check(R.id.tab0);
			} else {
				rTabs.check(R.id.tab2);
			}
		} else if (rTabs != null) {
			if (mCurTopTabId == R.id.game_details_preview) {
				rTabs.check(R.id.tab0);
			} else if (mCurTopTabId == R.id.game_details_conversation) {
				rTabs.check(R.id.tab1);
			} else {
				rTabs.check(R.id.tab2);
			}
		}
	}

	@Override
	protected void initMemberVarsFromIntent() {
		// The data array is read by position: index 0 is the event date, 1 the title, 5 the league
		// code, 6 the event key and 7 the event id, so it must hold at least eight entries;
		// without the array no member is set here.
		String[] data = getIntent().getStringArrayExtra("data");
		if (data != null) {
			mEventFrom = getIntent().getIntExtra("type", 0);
			mEventDate = Utils.ParseLong(data[0]);
			mLeague = data[5];
			mEventKey = data[6];
			mEventId = data[7];
			mLeagueInt = Constants.leagueFromCode(mLeague);
			// An event parcelled into the intent under sportsevent becomes mEvent directly;
			// otherwise mEvent keeps its current value.
			Bundle bundle = getIntent().getBundleExtra("sportsevent");
			if (bundle != null) {
				mEvent = (SportsEvent) bundle.getParcelable("sportsevent");
			}
			if (data[1] != null) {
				TextView tvTitle = (TextView) getActivity().findViewById(R.id.title);
				if (tvTitle != null) {
					tvTitle.setText(data[1]);
				}
			}
		}
	}

	@Override
	protected void updateGame(boolean bStartAutoUpdate) {
		// After the base update, the results list is refreshed in place when it already has a
		// RaceResultsAdapter; otherwise a new adapter, whose constructor already builds the rows,
		// is handed to the list view through setListView. Exceptions are logged, not rethrown.
		super.updateGame(bStartAutoUpdate);
		try {
			TvListView listview = (TvListView) findViewById(R.id.race_info);
			if (listview != null) {
				final ListAdapter adapter = listview.getAdapter();
				if (adapter instanceof RaceResultsAdapter) {
					((RaceResultsAdapter) adapter).updateAvailableItems(true);
					((RaceResultsAdapter) adapter).notifyDataSetChanged();
				} else {
					final RaceResultsAdapter adapter2 = new RaceResultsAdapter(0);
					adapter2.setListView(listview);
				}
			}
		} catch (Exception e) {
			Diagnostics.e(TAG, e);
		}
	}

	@Override
	protected void addGeneralSummaryInfo(LinearLayout container, SportsEvent event, Team hTeam, Team aTeam) {
		if (event != null) {
			// Each non-empty field becomes its own TextView with the same face, colour and 16 dip
			// left indent, sized 14 dip or 16 on extra-large devices; empty fields add nothing, so
			// up to four lines appear.
			int clrSummaryName = ThemeHelper.getColor(2);
			int textsize = 14;
			if (mIsXLargeDevice) {
				textsize = 16;
			}
			String value = event.getSiteName();
			if (value.length() > 0) {
				TextView tv = new TextView(getContext());
				tv.setTypeface(Configuration.getProximaNovaRegFont());
				tv.setPadding(Utils.getDIP(16), 0, 0, 0);
				tv.setTextColor(clrSummaryName);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsize);
				tv.setText(value);
				container.addView(tv);
			}
			value = event.getSiteLocationDesc();
			if (value.length() > 0) {
				// The bold span covers only the label, from 0 to its current length, so the value
				// appended next stays in the regular style.
				SpannableStringBuilder sb = new SpannableStringBuilder();
				sb.append("Location: ");
				sb.setSpan(new StyleSpan(Typeface.BOLD), 0, sb.length(), 0);
				sb.append(value);

				TextView tv = new TextView(getContext());
				tv.setTypeface(Configuration.getProximaNovaRegFont());
				tv.setPadding(Utils.getDIP(16), 0, 0, 0);
				tv.setTextColor(clrSummaryName);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsize);
				tv.setText(sb);
				container.addView(tv);
			}
			value = event.getPropertyValue("distance-total");
			if (value.length() > 0) {
				SpannableStringBuilder sb = new SpannableStringBuilder();
				sb.append("Distance: ");
				sb.setSpan(new StyleSpan(Typeface.BOLD), 0, sb.length(), 0);
				StringBuilder sbValue = new StringBuilder();
				// Whole distances drop the fraction: "500.0" parses to 500.0, casts to 500 and
				// compares equal, so "500" is shown, while "2.5" stays "2.5"; the units property
				// follows after a space.
				float fdist = Utils.ParseFloat(value);
				int idist = (int)fdist;
				if (idist == fdist)
					sbValue.append(idist);
				else
					sbValue.append(fdist);
				sbValue.append(" ");
				sbValue.append(event.getPropertyValue("distance-units"));
				sb.append(sbValue);

				TextView tv = new TextView(getContext());
				tv.setTypeface(Configuration.getProximaNovaRegFont());
				tv.setPadding(Utils.getDIP(16), 0, 0, 0);
				tv.setTextColor(clrSummaryName);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsize);
				tv.setText(sb);
				container.addView(tv);
			}
			value = event.getPropertyValue("laps-total");
			if (value.length() > 0) {
				SpannableStringBuilder sb = new SpannableStringBuilder();
				sb.append("Laps: ");
				sb.setSpan(new StyleSpan(Typeface.BOLD), 0, sb.length(), 0);
				sb.append(value);

				TextView tv = new TextView(getContext());
				tv.setTypeface(Configuration.getProximaNovaRegFont());
				tv.setPadding(Utils.getDIP(16), 0, 0, 0);
				tv.setTextColor(clrSummaryName);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsize);
				tv.setText(sb);
				container.addView(tv);
			}
		}
	}

	@Override
	protected int getHudLayoutId(SportsEvent event) {
		// The pre-event layout is used for a null event and for events that have not started;
		// every other event, live or finished, gets the post-event layout.
		int i;
		if (event == null) {
			i = R.layout.hud_racing_preevent;
		} else {
			i = R.layout.hud_racing_postevent;
			if (event.isPreEvent()) {
				i = R.layout.hud_racing_preevent;
			}
		}
		return i;
	}

	@Override
	protected void updateHudPreevent(SportsEvent event, Team aTeam, Team hTeam, View hudview) {
		TextView bottom_box_text = (TextView) hudview.findViewById(R.id.bottom_box_text);
		TextView event_time = (TextView) hudview.findViewById(R.id.event_time);
		TextView event_date = (TextView) hudview.findViewById(R.id.event_date);
		TextView event_network = (TextView) hudview.findViewById(R.id.event_network);
		TextView event_location = (TextView) hudview.findViewById(R.id.event_location);

		event_time.setTypeface(Configuration.getProximaNovaBoldFont());
		event_date.setTypeface(Configuration.getProximaNovaBoldFont());
		ThemeHelper.setPrimaryTextColor(bottom_box_text);
		ThemeHelper.setPrimaryTextColor(event_time);
		ThemeHelper.setPrimaryTextColor(event_date);
		ThemeHelper.setSecondaryTextColor(event_network);
		ThemeHelper.setSecondaryTextColor(event_location);
		
		if(ThemeHelper.isDarkTheme())
		{
			hudview.findViewById(R.id.hud_left_stroke).setBackgroundColor(Color.BLACK);
			hudview.findViewById(R.id.hud_right_stroke).setBackgroundColor(Color.BLACK);
		}
		else
		{
			hudview.findViewById(R.id.hud_left_stroke).setBackgroundColor(Color.GRAY);
			hudview.findViewById(R.id.hud_right_stroke).setBackgroundColor(Color.GRAY);
		}

		// The location reads "site, description" when a site name exists, and only the description
		// otherwise.
		StringBuilder sb = new StringBuilder();
		if (event.getSiteName().length() > 0) {
			sb.append(event.getSiteName());
			sb.append(", ");
		}
		sb.append(event.getSiteLocationDesc());

		event_location.setText(sb);
		// One specific channel value replaces the text with a logo image; any other non-empty
		// channel is shown as text, and an empty one hides the network view.
		String network = event.getTVChannel();
		if (network.length() > 0) {
			if (network.equals("CBS")) {
				ImageView cbs_logo = (ImageView) hudview.findViewById(R.id.event_cbs_logo);
				cbs_logo.setImageResource(R.drawable.cbs_logo);
				cbs_logo.setVisibility(View.VISIBLE);
				event_network.setVisibility(View.GONE);
			} else {
				event_network.setText(network);
			}
		} else {
			event_network.setVisibility(View.GONE);
		}

		event_time.setText(event.getStartTime());
		// The short start date is upper-cased for display.
		event_date.setText(("" + Utils.formatDateShort(getContext(), event.getStartDate(), true)).toUpperCase());

		// The bottom box shows "Previous: " in bold followed by the previous winner; when that
		// property is empty, the box text is left as it was.
		String prev_winner = event.getPropertyValue("previous-winner");
		if (prev_winner.length() > 0) {
			SpannableStringBuilder pwinner = new SpannableStringBuilder();
			pwinner.append("Previous: ");
			pwinner.setSpan(new StyleSpan(Typeface.BOLD), 0, pwinner.length(), 0);
			pwinner.append(prev_winner);
			bottom_box_text.setText(pwinner);
		}
	}

	@Override
	protected void updateHudMidevent(SportsEvent event, Team aTeam, Team hTeam, View hudview) {
		final TextView driver_1 = (TextView) hudview.findViewById(R.id.driver_1);
		final TextView driver_2 = (TextView) hudview.findViewById(R.id.driver_2);
		final TextView driver_3 = (TextView) hudview.findViewById(R.id.driver_3);
		final TextView event_network = (TextView) hudview.findViewById(R.id.event_network);
		TextView bottom_box_text = (TextView) hudview.findViewById(R.id.bottom_box_text);
		// During and after the race, the third tab is relabelled as a leaderboard.
		final RadioButton tabButton = (RadioButton)findViewById(R.id.tab2);
		tabButton.setText("LEADERBOARD");

		driver_1.setTypeface(Configuration.getProximaNovaBoldFont());
		ThemeHelper.setPrimaryTextColor(driver_1);
		driver_2.setTypeface(Configuration.getProximaNovaBoldFont());
		ThemeHelper.setPrimaryTextColor(driver_2);
		driver_3.setTypeface(Configuration.getProximaNovaBoldFont());
		ThemeHelper.setPrimaryTextColor(driver_3);
		ThemeHelper.setSecondaryTextColor(event_network);

		// Builds the status line from the lap and the total, e.g. lap 120 of 200 gives "LAP
		// 120/200", and a yellow flag appends " - UNDER CAUTION".
		String laps_total = mEvent.getPropertyValue("laps-total");
		String flag_state = mEvent.getPropertyValue("flag-state");
		String lap_completed = mEvent.getPropertyValue("lap");

		StringBuilder sb = new StringBuilder();
		sb.append("LAP ");
		sb.append(lap_completed);
		sb.append("/");
		sb.append(laps_total);

		// The flag state colours both side strokes and the status text. Yellow uses an amber tone
		// that is darker on the light theme, white uses white, and checkered uses the checkered
		// drawable with green text. Any other state, an empty one included, uses green, brighter
		// on the dark theme.
		if (flag_state.equals("yellow")) {
			if(ThemeHelper.isDarkTheme())
			{
				hudview.findViewById(R.id.hud_left_stroke).findViewById(R.id.hud_left_stroke).setBackgroundColor(Color.rgb(0xff, 0xcc, 0x33));
				hudview.findViewById(R.id.hud_right_stroke).setBackgroundColor(Color.rgb(0xff, 0xcc, 0x33));
				bottom_box_text.setTextColor(Color.rgb(0xff, 0xcc, 0x33));
			}
			else
			{
				hudview.findViewById(R.id.hud_left_stroke).findViewById(R.id.hud_left_stroke).setBackgroundColor(Color.rgb(0xcc, 0x99, 0x00));
				hudview.findViewById(R.id.hud_right_stroke).setBackgroundColor(Color.rgb(0xcc, 0x99, 0x00));
				bottom_box_text.setTextColor(Color.rgb(0xcc, 0x99, 0x00));
			}

			sb.append(" - UNDER CAUTION");
		} else if (flag_state.equals("white")) {
			hudview.findViewById(R.id.hud_left_stroke).setBackgroundColor(Color.WHITE);
			hudview.findViewById(R.id.hud_right_stroke).setBackgroundColor(Color.WHITE);
			bottom_box_text.setTextColor(Color.rgb(0xff, 0xff, 0xff));
		} else if (flag_state.equals("checkered")) {
			hudview.findViewById(R.id.hud_left_stroke).setBackgroundResource(R.drawable.bg_checkered);
			hudview.findViewById(R.id.hud_right_stroke).setBackgroundResource(R.drawable.bg_checkered);
			
			if(ThemeHelper.isDarkTheme())
				bottom_box_text.setTextColor(Color.rgb(0x00, 0x99, 0x00));
			else
				bottom_box_text.setTextColor(Color.rgb(0x00, 0x66, 0x00));
		} else {
			if ( ThemeHelper.isDarkTheme() ) {
				hudview.findViewById(R.id.hud_left_stroke).setBackgroundColor(Color.rgb(0x00, 0x99, 0x00));
				hudview.findViewById(R.id.hud_right_stroke).setBackgroundColor(Color.rgb(0x00, 0x99, 0x00));
				bottom_box_text.setTextColor(Color.rgb(0x00, 0x99, 0x00));
			} else {
				hudview.findViewById(R.id.hud_left_stroke).setBackgroundColor(Color.rgb(0x00, 0x66, 0x00));
				hudview.findViewById(R.id.hud_right_stroke).setBackgroundColor(Color.rgb(0x00, 0x66, 0x00));
				bottom_box_text.setTextColor(Color.rgb(0x00, 0x66, 0x00));
			}
		}

		bottom_box_text.setText(sb.toString());

		// Positions 0 to 2 fill the three driver lines as "1. name" through "3. name"; a missing
		// participant leaves that line's text untouched, and each participant must be a Player for
		// the cast to succeed.
		Player player = (Player) event.getParticipantByPosition(0);
		if (player != null) {
			StringBuilder sb1 = new StringBuilder();
			sb1.append("1. ");
			sb1.append(player.getFullName());
			driver_1.setText(sb1);
		}
		player = (Player) event.getParticipantByPosition(1);
		if (player != null) {
			StringBuilder sb2 = new StringBuilder();
			sb2.append("2. ");
			sb2.append(player.getFullName());
			driver_2.setText(sb2);
		}
		player = (Player) event.getParticipantByPosition(2);
		if (player != null) {
			StringBuilder sb3 = new StringBuilder();
			sb3.append("3. ");
			sb3.append(player.getFullName());
			driver_3.setText(sb3);
		}
		String network = event.getTVChannel();
		if (network.length() > 0) {
			if (network.equals("CBS")) {
				ImageView cbs_logo = (ImageView) hudview.findViewById(R.id.event_cbs_logo);
				cbs_logo.setImageResource(R.drawable.cbs_logo);
				cbs_logo.setVisibility(View.VISIBLE);
				event_network.setVisibility(View.GONE);
			} else {
				event_network.setText(network);
			}
		} else {
			event_network.setVisibility(View.GONE);
		}
	}

	@Override
	protected void updateHudPostevent(SportsEvent event, Team aTeam, Team hTeam, View hudview) {
		final TextView driver_1 = (TextView) hudview.findViewById(R.id.driver_1);
		final TextView driver_2 = (TextView) hudview.findViewById(R.id.driver_2);
		final TextView driver_3 = (TextView) hudview.findViewById(R.id.driver_3);
		final TextView event_network = (TextView) hudview.findViewById(R.id.event_network);
		final TextView bottom_box_text = (TextView) hudview.findViewById(R.id.bottom_box_text);
		final RadioButton tabButton = (RadioButton)findViewById(R.id.tab2);
		tabButton.setText("LEADERBOARD");

		driver_1.setTypeface(Configuration.getProximaNovaBoldFont());
		ThemeHelper.setPrimaryTextColor(driver_1);
		driver_2.setTypeface(Configuration.getProximaNovaBoldFont());
		ThemeHelper.setPrimaryTextColor(driver_2);
		driver_3.setTypeface(Configuration.getProximaNovaBoldFont());
		ThemeHelper.setPrimaryTextColor(driver_3);
		ThemeHelper.setSecondaryTextColor(event_network);
		// A finished race always shows FINAL in the cFinalStatus colour with checkered strokes,
		// whatever the flag state.
		bottom_box_text.setTextColor(cFinalStatus);
		bottom_box_text.setText("FINAL");

		hudview.findViewById(R.id.hud_left_stroke).setBackgroundResource(R.drawable.bg_checkered);
		hudview.findViewById(R.id.hud_right_stroke).setBackgroundResource(R.drawable.bg_checkered);

		StringBuilder sb = new StringBuilder();
		Player player = (Player) event.getParticipantByPosition(0);
		if (player != null) {
			sb.append("1. ");
			sb.append(player.getFullName());
			driver_1.setText(sb);
		}
		player = (Player) event.getParticipantByPosition(1);
		if (player != null) {
			StringBuilder sb1 = new StringBuilder();
			sb1.append("2. ");
			sb1.append(player.getFullName());
			driver_2.setText(sb1);
		}
		player = (Player) event.getParticipantByPosition(2);
		if (player != null) {
			StringBuilder sb1 = new StringBuilder();
			sb1.append("3. ");
			sb1.append(player.getFullName());
			driver_3.setText(sb1);
		}
		// In this layout the network slot shows the upper-cased short start date instead of a
		// channel.
		long lstartdate = event.getStartDate();
		StringBuilder sb1 = new StringBuilder(Utils.formatDateShort(getContext(),lstartdate, true));
		event_network.setText(sb1.toString().toUpperCase());
	}

	@Override
	protected void getTimelines(String away, String home) {
		try {
			String twitList = null;
			String faniumList = null;
			// The two event properties name the tweet sources; without an event both stay null and
			// the adapter receives an empty item list.
			if (mEvent != null) {
				twitList = mEvent.getPropertyValue("sc:tgl");
				faniumList = mEvent.getPropertyValue("sc:tht");
			}
			ArrayList<Joined> items = new ArrayList<Joined>();

			// A non-empty sc:tht value takes precedence. sc:tgl is used only when sc:tht is empty,
			// and only if splitting it on "/" gives exactly two parts: "abc/xyz" gives "abc" and
			// "xyz", while "abc" or "a/b/c" adds nothing.
			if (faniumList != null && faniumList.length() > 0) {
				hFanium = new JoinedFaniumList(faniumList, "Load more " + mEvent.getEventName() + " tweets");
				hFanium.enabled = true;
				items.add(hFanium);
			} else if (twitList != null && twitList.length() > 0) {
				String[] listParts = twitList.split("/");
				if (listParts.length == 2) {
					hGameday = new JoinedList(listParts[0], listParts[1], "Load more " + mEvent.getEventName() + " tweets");
					hGameday.enabled = true;
					items.add(hGameday);
				}
			}
			// The adapter is built once and kept; later calls only replace its items, so the
			// listener, league and list-view setup run a single time.
			if (mTweetAdapter != null) {
				mTweetAdapter.setItems(items);
			} else {
				mTweetAdapter = new TabletTweetsAdapter(getActivity(), items, omnitureData);
				mTweetAdapter.setOnTweetLoadedListener(tweet_load_listener);
				mTweetAdapter.setLeague(mLeague);
				Utils.updateListViewTheme(mTweetListView, false, false, true);
				setTabletMargins(mTweetListView);
				mTweetAdapter.setListView(mTweetListView);
			}
		} catch (Exception e) {
			Diagnostics.e(TAG, e);
		}
	}

	/**
	 * Header row for the results table. Its first and second columns read LAPS and PTS, and a
	 * third "$" column is shown only when mLeagueInt is 13, matching RaceResult's third column.
	 */
	class RaceResultHeader {
		EventActionsHeader header;
		boolean isPostEvent;

		public RaceResultHeader(EventActionsHeader item, boolean isPostEvent) {
			header = item;
			this.isPostEvent = isPostEvent;
		}

		public View getView(View convertView, ViewGroup parent) {
			View view = new TableHeader(R.layout.race_result_header).getView(convertView, parent);
			TextView tv = (TextView) view.findViewById(R.id.name);
			tv.setTypeface(Configuration.getProximaNovaRegFont());
			tv.setText(header.label);
			TextView tv1 = (TextView) view.findViewById(R.id.first);
			tv1.setTypeface(Configuration.getProximaNovaRegFont());
			tv1.setText("LAPS");
			TextView tv2 = (TextView) view.findViewById(R.id.second);
			tv2.setTypeface(Configuration.getProximaNovaRegFont());
			tv2.setText("PTS");
			if (mLeagueInt == 13) {
				TextView tv4 = (TextView) view.findViewById(R.id.third);
				tv4.setTypeface(Configuration.getProximaNovaRegFont());
				tv4.setVisibility(View.VISIBLE);
				tv4.setText("$");
			}

			return view;
		}
	}

	/**
	 * One results row per participant position; the wrapped item must be a MotorRacingDriver for
	 * getView's cast.
	 */
	class RaceResult {
		SportsObject item;

		public RaceResult(SportsObject item) {
			this.item = item;
		}

		public View getView(View convertView, ViewGroup parent) {
			// A view is reused only when its id is this layout's id and its first column is
			// visible, because pre-event LapLeader rows inflate the same layout with that column
			// hidden; anything else is inflated afresh.
			if (convertView == null || convertView.getId() != R.layout.race_result_item
					|| convertView.findViewById(R.id.first).getVisibility() != View.VISIBLE) {
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.race_result_item, null);
				convertView.setId(R.layout.race_result_item);
				// When mLeagueInt is 14, the third column is hidden on each newly inflated view.
				if (mLeagueInt == 14) {
					convertView.findViewById(R.id.third).setVisibility(View.GONE);
				}
				convertView.setOnClickListener(mOnClickListener);
			}

			ThemeHelper.setTopStrokeBackgroundColor(convertView.findViewById(R.id.top_stroke));
			ThemeHelper.setBottomStrokeBackgroundColor(convertView.findViewById(R.id.bottom_stroke));
			
			MotorRacingDriver p = (MotorRacingDriver) item;
			// The item is stored as the tag so the shared click listener can find the row's
			// participant.
			convertView.setTag(item);

			TextView tv = (TextView) convertView.findViewById(R.id.place);
			tv.setTypeface(Configuration.getProximaNovaRegFont());
			ThemeHelper.setPrimaryTextColor(tv);
			// Stat 23 fills the place column, and stats 17 and 18 fill the columns the header
			// labels LAPS and PTS.
			tv.setText(p.getStat(23));

			TextView tv1 = (TextView) convertView.findViewById(R.id.text);
			tv1.setTypeface(Configuration.getProximaNovaRegFont());
			String number = p.getPropertyValue("number");
			String name = p.getPropertyValue("full");
			ThemeHelper.setPrimaryTextColor(tv1);
			tv1.setText("#" + number + " " + name);

			TextView tv2 = (TextView) convertView.findViewById(R.id.first);
			tv2.setTypeface(Configuration.getProximaNovaRegFont());
			ThemeHelper.setPrimaryTextColor(tv2);
			tv2.setText(p.getStat(17));
			TextView tv3 = (TextView) convertView.findViewById(R.id.second);
			tv3.setTypeface(Configuration.getProximaNovaRegFont());
			ThemeHelper.setPrimaryTextColor(tv3);
			tv3.setText(p.getStat(18));

			if (mLeagueInt == 13) {
				TextView tv4 = (TextView) convertView.findViewById(R.id.third);
				tv4.setTypeface(Configuration.getProximaNovaRegFont());
				ThemeHelper.setPrimaryTextColor(tv4);
				// abbreviate the amount to thousands or millions
				String value = p.getStat(2).replace(",", "");
				int ival = Utils.ParseInteger(value);
				if (ival >= 1000000) {
					float fval = ((float) ival) / 1000000f;
					value = String.format("%.1fM", fval);
				} else if (ival >= 100000) {
					float fval = ((float) ival) / 1000.0f;
					value = String.format("%.0fK", fval);
				} else if (ival == 0) {
					value = "";
				} else {
					float fval = ((float) ival) / 1000.0f;
					value = String.format("%.1fK", fval);
				}
				tv4.setText(value);
			}
			return convertView;
		}

	}

	/**
	 * Lead-change header that labels its columns START and END after the race and hides both
	 * before it. Because it extends RaceResultHeader, the adapter's first instanceof branch
	 * catches it and its own getView runs.
	 */
	class LapLeaderHeader extends RaceResultHeader {
		public LapLeaderHeader(EventActionsHeader item, boolean isPostEvent) {
			super(item, isPostEvent);
		}

		public View getView(View convertView, ViewGroup parent) {
			View view = new TableHeader(R.layout.playerstats_header_2).getView(convertView, parent);
			TextView tv = (TextView) view.findViewById(R.id.name);
			tv.setText(header.label);
			if (isPostEvent) {
				TextView tv1 = (TextView) view.findViewById(R.id.first);
				tv1.setTypeface(Configuration.getProximaNovaRegFont());
				tv1.setText("START");
				TextView tv2 = (TextView) view.findViewById(R.id.second);
				tv2.setTypeface(Configuration.getProximaNovaRegFont());
				tv2.setText("END");
			} else {
				view.findViewById(R.id.first).setVisibility(View.GONE);
				view.findViewById(R.id.second).setVisibility(View.GONE);
			}
			return view;
		}
	}

	/**
	 * One lead-change row; post-event rows open the driver's profile on tap through the listener
	 * below.
	 */
	class LapLeader {
		SportsObject item;
		boolean isPostEvent;
		View.OnClickListener onClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// The tag's player-idref is looked up in the DB cache for mLeagueInt. The
					// profile activity receives the id, the player's sc:tgl property, the league
					// and the parcelled player. Any failure, a null player included, is only
					// logged.
					String playerid = ((SportsObject) v.getTag()).getPropertyValue("player-idref");
					Player player = Kernel.getDBCacheManager().getParticipant(Utils.ParseInteger(playerid), mLeagueInt);
					Context context = v.getContext();
					Intent intent = new Intent(context, PlayerProfile.class);
					intent.putExtra("player_id", playerid);
					intent.putExtra("screen_name", player.getPropertyValue("sc:tgl"));
					intent.putExtra("league", mLeague);
					Bundle bundle = new Bundle();
					bundle.putParcelable("player", player);
					intent.putExtra("player", bundle);
					context.startActivity(intent);
				} catch (Exception e) {
					Diagnostics.e(TAG, e);
				}
			}
		};

		public LapLeader(SportsObject item, boolean isPostEvent) {
			this.item = item;
			this.isPostEvent = isPostEvent;
		}

		public View getView(View convertView, ViewGroup parent) {
			// Post-event rows use the two-column stats layout. Pre-event rows reuse
			// race_result_item with all three stat columns hidden, and are recycled only when the
			// first column is already GONE, so RaceResult views are not mixed in.
			if (isPostEvent) {
				if (convertView == null || convertView.getId() != R.layout.playerstats_item_2) {
					convertView = LayoutInflater.from(getContext()).inflate(R.layout.playerstats_item_2, null);
					convertView.setId(R.layout.playerstats_item_2);
				}
			} else {
				if (convertView == null || convertView.getId() != R.layout.race_result_item
						|| convertView.findViewById(R.id.first).getVisibility() != View.GONE) {
					convertView = LayoutInflater.from(getContext()).inflate(R.layout.race_result_item, null);
					convertView.setId(R.layout.race_result_item);
					convertView.findViewById(R.id.first).setVisibility(View.GONE);
					convertView.findViewById(R.id.second).setVisibility(View.GONE);
					convertView.findViewById(R.id.third).setVisibility(View.GONE);
				}
			}
			ThemeHelper.setTopStrokeBackgroundColor(convertView.findViewById(R.id.top_stroke));
			ThemeHelper.setBottomStrokeBackgroundColor(convertView.findViewById(R.id.bottom_stroke));
			SportsObject lap = item;
			TextView tv = (TextView) convertView.findViewById(R.id.text);
			tv.setTypeface(Configuration.getProximaNovaRegFont());
			ThemeHelper.setPrimaryTextColor(tv);
			// For example, number 24 and name "A B" display "#24 A B"; the number was copied from
			// the matching participant in updateAvailableItems.
			StringBuilder sb = new StringBuilder();
			sb.append("#");
			sb.append(lap.getPropertyValue("number"));
			sb.append(" ");
			sb.append(lap.getPropertyValue("full"));
			tv.setText(sb);
			if (isPostEvent) {
				TextView tv1 = (TextView) convertView.findViewById(R.id.first);
				ThemeHelper.setPrimaryTextColor(tv1);
				tv1.setTypeface(Configuration.getProximaNovaRegFont());
				tv1.setText(lap.getPropertyValue("start-lap"));
				TextView tv2 = (TextView) convertView.findViewById(R.id.second);
				ThemeHelper.setPrimaryTextColor(tv2);
				tv2.setTypeface(Configuration.getProximaNovaRegFont());
				tv2.setText(lap.getPropertyValue("end-lap"));
				convertView.setOnClickListener(onClickListener);
			} else {
				// Before the race, only Player items get a place value and the shared click
				// listener.
				if (item instanceof Player) {
					Player p = (Player) item;
					TextView tv1 = (TextView) convertView.findViewById(R.id.place);
					ThemeHelper.setPrimaryTextColor(tv1);
					tv1.setTypeface(Configuration.getProximaNovaRegFont());
					tv1.setText(p.getStat(23));
					convertView.setOnClickListener(mOnClickListener);
				}
			}

			// The tag is set for every row so whichever listener is attached can read the item.
			convertView.setTag(item);
			return convertView;
		}
	}

	/**
	 * Flattens the event into one list of mixed row objects held in mItems; getView dispatches on
	 * each object's type.
	 */
	class RaceResultsAdapter extends AbsBaseAdapter {
		/**
		 * Refreshed from the event on each rebuild and passed to every header and lap-leader row.
		 */
		private boolean isPostEvent = true;
		/**
		 * The constructor builds the rows at once, so a new adapter is populated before it is
		 * attached.
		 */
		public RaceResultsAdapter(int position) {
			updateAvailableItems(true);
		}
		@Override
		public String TAG() {
			return "RaceResultsAdapter";
		}
		@Override
		public void onResume() { }
		@Override
		public void onPause() { }
		@Override
		public boolean isEnabled(int position) {
			// Every position reports itself disabled; taps are handled by listeners set on the row
			// views.
			return false;
		}
		@Override
		public void updateAvailableItems(boolean bRefreshData) {
			// Rows are rebuilt from scratch on each call; when mEvent is not a MotorRacingEvent,
			// the list ends up empty.
			mItems.clear();
			if (mEvent instanceof MotorRacingEvent) {
				MotorRacingEvent rEvent = (MotorRacingEvent) mEvent;
				isPostEvent = rEvent.isPostEvent();
				// Order is info header, summary, then a results section and a lead-change section,
				// each added with its header only when it has entries.
				mItems.add(new GameInfoHeader(mEvent));
				mItems.add(new GameInfoSummary(RaceEventController.this));
				int count = mEvent.getParticipantCount();
				if (count > 0) {
					EventActionsHeader header = new EventActionsHeader();
					header.leagueint = mLeagueInt;
					header.label = "RESULTS";
					mItems.add(new RaceResultHeader(header, isPostEvent));
					for (int i = 0; i < count; i++) {
						mItems.add(new RaceResult(rEvent.getParticipantByPosition(i)));
					}
				}
				count = rEvent.getLapLeaderCount();
				if (count > 0) {
					EventActionsHeader header = new EventActionsHeader();
					header.leagueint = mLeagueInt;
					header.label = "LEAD CHANGES";
					mItems.add(new LapLeaderHeader(header, isPostEvent));
					final ArrayList<Object> items = new ArrayList<Object>();
					for (int i = 0; i < count; i++) {
						SportsObject leader = rEvent.getLapLeader(i);
						if (leader != null) {
							// Each lap leader copies the number property from the participant its
							// player-idref points to, when one is found; null leaders are skipped.
							Participant p = rEvent.getParticipantById(leader.getPropertyValue("player-idref"));
							if (p != null) {
								leader.setProperty("number", p.getPropertyValue("number"));
							}
							items.add(leader);
						}
					}

					// most recent lead change first
					Collections.sort(items, new Comparator<Object>() {
						@Override
						public int compare(Object lhs, Object rhs) {
							// Sorts by end lap, highest first: end laps 45, 120 and 80 come out as
							// 120, 80, 45, and ties keep their order because Collections.sort is
							// stable.
							int lLap = Utils.ParseInteger(((SportsObject) lhs).getPropertyValue("end-lap"));
							int rLap = Utils.ParseInteger(((SportsObject) rhs).getPropertyValue("end-lap"));
							return lLap > rLap ? -1 : (lLap < rLap ? 1 : 0);
						}
					});
					for (Object item : items) {
						mItems.add(new LapLeader((SportsObject) item, isPostEvent));
					}
				}
			}
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The order of checks matters: LapLeaderHeader is caught by the RaceResultHeader test,
			// and anything unmatched falls through to the base adapter.
			Object item = getItem(position);
			return item instanceof RaceResultHeader ? ((RaceResultHeader) item).getView(convertView, parent) :
				   item instanceof RaceResult ? ((RaceResult) item).getView(convertView, parent) :
				   item instanceof LapLeader ? ((LapLeader) item).getView(convertView, parent) : 
				   item instanceof GameInfoHeader ? ((GameInfoHeader)item).getView(convertView, parent) :
				   item instanceof GameInfoSummary ? ((GameInfoSummary)item).getView(convertView, parent) :
				   super.getView(position, convertView, parent);
		}
	}
}
