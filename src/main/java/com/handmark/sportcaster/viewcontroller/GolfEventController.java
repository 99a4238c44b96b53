/*
 * Drives a golf event details screen: it builds a tabbed pager of event content, picks the tab
 * that opens first, fills a summary block with course facts, and recolors the screen for events
 * that Constants.isMastersEvent accepts. onInitializeActivity wires the action-bar icons, restores
 * the saved font size, looks up the tab strip and pager, then calls setDefaultTab. setDefaultTab
 * calls updateTabs, which gets titles from getTabs and either refreshes or rebuilds the
 * GolfEventPagerAdapter. Most methods read mEvent, which comes from the parent controller or from
 * the intent in initMemberVarsFromIntent. setMastersTheme runs after initialization, after each
 * tab update and on resume, so the colors are applied again after each of these.
 */
package com.handmark.sportcaster.viewcontroller;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.TvViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.sports.SportsEvent;
import com.handmark.data.sports.Team;
import com.handmark.debug.Diagnostics;
import com.cydevia.quickaction.QuickActionTip;
import com.handmark.sportcaster.BaseActivity;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.adapters.GolfEventPagerAdapter;
import com.handmark.sportcaster.billing.BillingUtils;
import com.handmark.sportcaster.fragments.BaseFragment;
import com.handmark.sportcaster.settings.SettingsActivity;
import com.handmark.utils.Preferences;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.viewpagerindicator.PagerSlidingTabStrip;

import java.util.ArrayList;

public class GolfEventController extends EventController implements
		DialogInterface.OnDismissListener {

	private static final String TAG = "GolfEventController";

	/**
	 * Tab position used when no adapter exists yet; setDefaultTab sets it and updateTabs opens on
	 * it.
	 */
	private int defaultIndex;

	private GolfEventPagerAdapter mPagerAdapter;
	/**
	 * When true on Lollipop and later, the themed color goes on the root view; when false, a
	 * second color goes on the status bar instead.
	 */
	public boolean allowSetRootColor = false;

	private PagerSlidingTabStrip titleIndicator;
	private TvViewPager viewPager;

	@Override
	protected String TAG() {
		return TAG;
	}

	public GolfEventController(BaseActivity activity) {
		super(activity);
	}
	public GolfEventController(BaseFragment fragment, String leagueString) {
		super(fragment, leagueString);
	}
	@Override
	protected int getLayoutId() {
		return R.layout.golf_details_include;
	}

	/**
	 * Order matters here: titleIndicator and viewPager must be found before setDefaultTab, because
	 * updateTabs and setMastersTheme use both of them.
	 */
	@Override
	protected void onInitializeActivity() {
		if(mIsXLargeDevice) {
			//Set event handlers for font size ImageView/ImageButton
			View fontsize = enableIcon(R.id.ab_fontsize, false);

			if (null != fontsize) {
				fontsize.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Cycles through mFontSizes and wraps to the start; with three sizes,
						// index 2 becomes 0. The new size is saved under "default-font-size" and
						// applied to the preview text at once.
						mFontSizeIndex++;

						if (mFontSizeIndex >= mFontSizes.length) {
							mFontSizeIndex = 0;
						}

						mTextSize = mFontSizes[mFontSizeIndex];

						Preferences.setSimplePref("default-font-size", mTextSize);

						TextView preview = (TextView) findViewById(R.id.preview_message);
						preview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mTextSize);
					}
				});

				fontsize.setOnLongClickListener(new View.OnLongClickListener() {

					@Override
					public boolean onLongClick(View v) {
						// A long press only shows a tip naming the icon's action; returning true
						// consumes the press so no click follows.
						QuickActionTip actionTip = new QuickActionTip(v, "Font Size");
						actionTip.show();
						return true;
					}

				});
			}
		}

		// The watchlist icon is not set up at all when BillingUtils.isAmazonDistribution is true,
		// and it is enabled only while an event is loaded and not post-event.
		if (!BillingUtils.isAmazonDistribution(getContext())) {
			//Set event handler for watchlist ImageView/ImageButton
			View watchlist = enableIcon(R.id.ab_watchlist, mEvent != null && !mEvent.isPostEvent());

			if (null != watchlist) {
				watchlist.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Clicks do nothing until mEvent is loaded; the call receives this
						// controller, which implements DialogInterface.OnDismissListener.
						if (null != mEvent) {
							SettingsActivity.promptForEventAlerts(getActivity(), GolfEventController.this,
									mLeague, mEvent.getID(), false, omnitureData);
						}
					}
				});

				watchlist.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						QuickActionTip actionTip = new QuickActionTip(v, "Event Notifications");
						actionTip.show();
						return true;
					}
				});
			}
		}

		// Font size for content
		mTextSize = Preferences.getSimplePref("default-font-size", 16);

		// Finds the index of the stored size so the next font-size click continues from it; if no
		// entry matches, mFontSizeIndex keeps its earlier value.
		for (int i = 0; i < mFontSizes.length; i++) {
			if (mFontSizes[i] == mTextSize) {
				mFontSizeIndex = i;
				break;
			}
		}

		TextView loading = (TextView) findViewById(R.id.loading);

		if (loading != null) {
			ThemeHelper.setPrimaryTextColor(loading);
		}

		titleIndicator = (PagerSlidingTabStrip) findViewById(R.id.titles);
		viewPager = (TvViewPager) findViewById(R.id.view_pager);
		ThemeHelper.setPagerTheme(titleIndicator);
		ThemeHelper.setBackgroundColor(viewPager);

		setDefaultTab();

		setMastersTheme();
	}

	/**
	 * Does nothing unless an event is loaded and its ID is accepted by Constants.isMastersEvent.
	 * Otherwise the title bar and tab strip get one color from Utils.getColorForLine. On Lollipop
	 * and later the root view or the status bar also changes, as chosen by allowSetRootColor; on
	 * older versions only the title bar and tabs change.
	 */
	private void setMastersTheme() {

		if (mEvent != null && Constants.isMastersEvent(mEvent.getID())) {
			int mastersColor = Utils.getColorForLine(-16761554);

			ViewGroup titleBar = (ViewGroup) getActivity().findViewById(R.id.titlebar_layout);
			titleBar.setBackgroundColor(mastersColor);

			setTitleIndicatorColor(mastersColor);

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				if (allowSetRootColor) {
					View root = getActivity().findViewById(R.id.root);
					if (root != null) {
						root.setBackgroundColor(mastersColor);
					}
				} else {
					int barMastersColor = Utils.getColorForLine(-16767716);
					getActivity().getWindow().setStatusBarColor(barMastersColor);
				}
			}
		}

	}

	/**
	 * The selected tab text and the indicator are white, and the other tab titles use white_70, so
	 * they stay readable on the custom background.
	 */
	private void setTitleIndicatorColor(int teamColor) {
		titleIndicator.setBackgroundColor(teamColor);
		titleIndicator.setTextSelectedColor(Color.WHITE);
		titleIndicator.setIndicatorColor(Color.WHITE);
		titleIndicator.setTextColor(getActivity().getResources().getColor(R.color.white_70));
	}

	/**
	 * Before the first updateTabs the adapter is null, so only the parent refresh runs.
	 */
	@Override
	public void refresh(SwipeRefreshLayout swipeRefreshLayout) {
		super.refresh(swipeRefreshLayout);
		if (mPagerAdapter != null) {
			mPagerAdapter.refresh();
		}
	}

	/**
	 * Builds titles in a fixed order: PREVIEW or RECAP (PREVIEW wins when both exist), TWEETS,
	 * PLAYOFFS if there is playoff text, EVENT INFO or LEADERBOARD, then VIDEOS. For example, an
	 * event past pre-event with stroke scoring, playoff text, and no preview, recap or video gives
	 * TWEETS, PLAYOFFS, LEADERBOARD.
	 */
	private ArrayList<String> getTabs() {
		ArrayList<String> tabs = new ArrayList<String>();
		if (mEvent != null) {
			String tab1 = null;
			if (mEvent.hasPreview())
				tab1 = "PREVIEW";
			else if (mEvent.hasRecap())
				tab1 = "RECAP";

			if (tab1 != null) {
				tabs.add(tab1);
			}
		}

		tabs.add("TWEETS");
		String tab3 = "EVENT INFO";
		// LEADERBOARD replaces EVENT INFO only after the pre-event stage, and only for stroke or
		// stableford scoring, compared without regard to case.
		if (mEvent != null && !mEvent.isPreEvent()) {
			String scoring_system = mEvent.getPropertyValue("scoring-system").toLowerCase();

			if (scoring_system.equals("stroke")
					|| scoring_system.equals("stableford")) {
				tab3 = "LEADERBOARD";
			}
		}

		if (mEvent != null && mEvent.hasPlayoffText()) {
			tabs.add("PLAYOFFS");
		}

		if (tab3 != null) {
			tabs.add(tab3);
		}
		// VIDEOS appears only when the "vod-and" property is non-empty.
		if(mEvent.getPropertyValue("vod-and").length()>0) {
			tabs.add("VIDEOS");
		}
		return tabs;
	}

	/**
	 * Refreshes the pager while keeping the current page and each page's scroll position across a
	 * rebuild.
	 */
	private void updateTabs() {

		try {
			int []scrollPositions = null;

			int previousIndex = defaultIndex;
			int pagerIndexState = -1;

			// With an existing adapter, its current page replaces defaultIndex and is also passed
			// on as pagerIndexState; on the first build pagerIndexState stays -1.
			if (mPagerAdapter != null) {
				previousIndex = mPagerAdapter.getCurrentPosition();
				scrollPositions = mPagerAdapter.getScrollPositions();
				pagerIndexState = previousIndex;
			}

			ArrayList<String> tabs = getTabs();
			// The adapter is reused only when the tab count and the event status both match the
			// last build. A status change therefore forces a rebuild even when the count is
			// unchanged.
			if (mPagerAdapter != null && mPagerAdapter.getCount() == tabs.size()
					&& lastStatus == mEvent.getEventStatus()) {
				mPagerAdapter.updateAdapters();
			} else {
				mPagerAdapter = new GolfEventPagerAdapter(getTabs(), getActivity(), this, pagerIndexState);
				mPagerAdapter.setContainer(viewPager);
				// The container is set before selecting the page, and the tab strip is bound
				// afterwards, so the strip starts on the same index as the pager.
				viewPager.setCurrentItem(previousIndex);

				titleIndicator.setVisibility(View.VISIBLE);
				titleIndicator.setViewPager(viewPager);
				titleIndicator.setCurrentPosition(previousIndex);
			}
			// Recorded for the status comparison on the next call.
			lastStatus = mEvent.getEventStatus();
			// Scroll positions are reapplied only when an older adapter supplied them, whether
			// that adapter was reused or replaced.
			if (scrollPositions != null) {
				mPagerAdapter.setScrollPositions(scrollPositions);
			}
			setMastersTheme();
		} catch (Exception e) {
			Diagnostics.e(TAG, e);
		}
	}

	/**
	 * Events accepted by isMastersEvent keep their fixed tab color instead of the theme's pager
	 * style; the pager background and its pages still follow the theme.
	 */
	@Override
	public void onThemeChanged() {
		super.onThemeChanged();

		if (mEvent != null && Constants.isMastersEvent(mEvent.getID())) {
			setTitleIndicatorColor(Utils.getColorForLine(-16761554));
		} else {
			ThemeHelper.setPagerTheme(titleIndicator);
		}
		ThemeHelper.setBackgroundColor(viewPager);

		if (mPagerAdapter != null) {
			mPagerAdapter.onThemeChanged();
		}
	}

	@Override
	protected void onCreateGameFeed() {
	}

	@Override
	protected void onNullEvent() {
		Diagnostics.w(TAG, "onNullEvent(), event == null");
	}

	/**
	 * With an event: hides the loading text, allows pull-to-refresh only once the event is past
	 * pre-event, disables the tickets icon, and starts auto-update only when asked to. Any failure
	 * is logged.
	 */
	@Override
	protected void updateGame(boolean bStartAutoUpdate) {
		Diagnostics.d(TAG, "updateGame mEventKey=" + mEventKey);

		if (mEvent == null) {
			onNullEvent();
		} else {
			try {
				// clear loading
				findViewById(R.id.loading).setVisibility(View.GONE);

				// turn refresh on / off
				enableRefresh(!mEvent.isPreEvent());

				enableIcon(R.id.ab_tickets, false);

				if (bStartAutoUpdate) {
					startAutoUpdate();
				}

			} catch (Exception ecp) {
				Diagnostics.e(TAG(), ecp);
			}
		}
	}

	/**
	 * A live event opens on index 2. Otherwise it opens on 0 when there is a preview or recap, and
	 * also sets mIsPreview; if not, it opens on 1. For example, with a recap the tabs begin RECAP,
	 * TWEETS, so index 0 is the recap. When finishing, after a manual tab change, or with no
	 * event, only defaultIndex becomes 1 and the tabs are not rebuilt.
	 */
	@Override
	protected void setDefaultTab() {
		if (!isFinishing() && !bManualTabChange && mEvent != null) {
			if (mEvent.isLive()) {
				defaultIndex = 2;
			} else {
				if(mEvent.hasPreview()||mEvent.hasRecap()) {
					defaultIndex = 0;
					mIsPreview = true;
				}
				else
					defaultIndex = 1;
			}
			updateTabs();
		}
		else {
			defaultIndex = 1;
		}
    }

	/**
	 * Reads the "data" string array by position: 0 is the date, 1 the title, 5 the league, 6 the
	 * event key, 7 the event ID. The array needs at least eight entries. A parcelled event is
	 * taken from the "sportsevent" bundle when one is present.
	 */
	@Override
	protected void initMemberVarsFromIntent() {
		String[] data = getIntent().getStringArrayExtra("data");
		if (data != null) {
			mEventFrom = getIntent().getIntExtra("type", 0);
			mEventDate = Utils.ParseLong(data[0]);
			mLeague = data[5];
			mEventKey = data[6];
			mEventId = data[7];
			mLeagueInt = Constants.leagueFromCode(mLeague);
			Bundle bundle = getIntent().getBundleExtra("sportsevent");

			if (bundle != null) {
				mEvent = (SportsEvent) bundle.getParcelable("sportsevent");
			}
			if (data[1] != null) {
				String title = data[1];
				// Titles are shortened only when "type" is 2. Alert IDs 7 and 8 cut at the first
				// colon; other IDs cut at the first comma, or failing that at " Round ". For
				// example, "Spring Classic Round 2 underway" becomes "Spring Classic".
				if (mEventFrom == 2) {
					String alertIdStr = getIntent().getStringExtra("alert-id");
					int alertId = Utils.ParseInteger(alertIdStr);
					if(alertId == 7 || alertId == 8) {
						int idx = title.indexOf(":");
						if (idx != -1) {
							title = title.substring(0, idx);
						}
					} else {
						int idx = title.indexOf(",");
						if (idx == -1) {
							idx = title.indexOf(" Round ");
						}
						if (idx != -1) {
							title = title.substring(0, idx);
						}
					}
				}
				TextView tvTitle = (TextView) getActivity().findViewById(R.id.title);
				if (tvTitle != null) {
					tvTitle.setText(title);
				}
			}
		}
	}

	/**
	 * The post-event layout is used only for stroke or stableford scoring once the event is past
	 * pre-event; every other case gets the pre-event layout, including a null event.
	 */
	@Override
	protected int getHudLayoutId(SportsEvent event) {
		int id = R.layout.hud_pga_preevent;

		if (event != null) {
			String scoring_system = event.getPropertyValue("scoring-system").toLowerCase();
			if(scoring_system.equals("stroke")
					|| scoring_system.equals("stableford")) {
				id = R.layout.hud_pga_postevent;

				if(event.isPreEvent()) {
					id = R.layout.hud_pga_preevent;
				}
			} else {
				id = R.layout.hud_pga_preevent;
			}
		}

		return id;
	}

	@Override
	protected void updateHudPreevent(SportsEvent event, Team aTeam, Team hTeam, View hudview) {

	}

	@Override
	protected void updateHudMidevent(SportsEvent event, Team aTeam, Team hTeam, View hudview) {

	}

	@Override
	protected void updateHudPostevent(SportsEvent event, Team aTeam, Team hTeam, View hudview) {

	}

	/**
	 * Adds rows in this order: Course, Club or Clubs, Location, Purse, Yardage, Total Par,
	 * Scoring, Legend. Each row appears only when its value is present. Text is white for events
	 * accepted by isMastersEvent, otherwise theme color 2. The size is 14dp, or 16dp on
	 * extra-large devices.
	 */
	@Override
	protected void addGeneralSummaryInfo(LinearLayout container, SportsEvent event, Team hTeam, Team aTeam){

		// general event info in summary
		if (event != null)
		{
			String value;

			int clrSummaryName;

			if (Constants.isMastersEvent(mEvent.getID())) {
				clrSummaryName = getActivity().getResources().getColor(R.color.white);
			} else {
				clrSummaryName = ThemeHelper.getColor(2);
			}

			int textsize = 14;
			if (mIsXLargeDevice) textsize = 16;

			// Removes duplicate club names and keeps the order in which they first appear.
			ArrayList<String> clubs = new ArrayList<String>();
			for (int i = 0; i < event.getClubCount(); i++) {
				String club = event.getClub(i).getPropertyValue("club");
				if (!clubs.contains(club)) {
					clubs.add(club);
				}
			}

			value = event.getSiteName();
			if (value.length() > 0) {
				LinearLayout layout = new LinearLayout(getContext());
				container.addView(layout);
				TextView tv = new TextView(getContext());
				tv.setPadding(Utils.getDIP(16), 0, 0, 0);
				tv.setTextColor(clrSummaryName);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsize);
				tv.setTypeface(Configuration.getProximaNovaRegFont());
				tv.setText("Course: ");
				layout.addView(tv);
				TextView tv1 = new TextView(getContext());
				tv1.setTextColor(clrSummaryName);
				tv1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsize);
				tv1.setPadding(0, 0, Utils.getDIP(16), 0);
				tv1.setTypeface(Configuration.getProximaNovaRegFont());
				tv1.setText(value);
				layout.addView(tv1);

			}

			// Two or more distinct clubs give a "Clubs:" label next to a second view with one club
			// per line. Exactly one club gives a single "Club:" row, and no clubs give no row.
			if (clubs.size() > 1) {
				LinearLayout layout = new LinearLayout(getContext());
				container.addView(layout);
				SpannableStringBuilder sb = new SpannableStringBuilder();

				TextView tv = new TextView(getContext());
				layout.addView(tv);
				tv.setPadding(Utils.getDIP(16), 0, 0, 0);
				tv.setTextColor(clrSummaryName);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsize);
				tv.setTypeface(Configuration.getProximaNovaRegFont());
				tv.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				tv.measure(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				sb.append("Clubs: ");
				tv.setText(sb);

				TextView tv1 = new TextView(getContext());
				layout.addView(tv1);
				SpannableStringBuilder sv = new SpannableStringBuilder();

				for (int i = 0; i < clubs.size(); i++) {
					if (sv.length() > 0) {
						sv.append("\n");
					}
					sv.append(clubs.get(i));
				}

				tv1.setTextColor(clrSummaryName);
				tv1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsize);
				tv1.setText(sv);
			}
			else if (clubs.size() > 0) {
				TextView tv = new TextView(getContext());
				tv.setPadding(Utils.getDIP(16), 0, 0, 0);
				tv.setTextColor(clrSummaryName);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsize);
				tv.setTypeface(Configuration.getProximaNovaRegFont());
				SpannableStringBuilder sv = new SpannableStringBuilder();
				sv.append("Club: ");
				sv.append(clubs.get(0));
				tv.setText(sv);
				container.addView(tv);
			}

			value = event.getSiteLocationDesc();
			if (value.length() > 0) {
				LinearLayout layout = new LinearLayout(getContext());
				container.addView(layout);
				TextView tv = new TextView(getContext());
				tv.setPadding(Utils.getDIP(16), 0, 0, 0);
				tv.setTextColor(clrSummaryName);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsize);
				tv.setTypeface(Configuration.getProximaNovaRegFont());
				tv.setText("Location: ");
				layout.addView(tv);
				TextView tv1 = new TextView(getContext());
				tv1.setTextColor(clrSummaryName);
				tv1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsize);
				tv1.setPadding(0, 0, Utils.getDIP(16), 0);
				tv1.setTypeface(Configuration.getProximaNovaRegFont());
				tv1.setText(value);
				layout.addView(tv1);
			}

			value = event.getPropertyValue("award-value");
			// The purse is skipped when it is empty, "0" or ".00".
			if (value.length() > 0 && !value.equals("0") && !value.equals(".00")) {

				TextView tv = new TextView(getContext());
				tv.setPadding(Utils.getDIP(16), 0, 0, 0);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsize);
				tv.setTextColor(clrSummaryName);
				tv.setTypeface(Configuration.getProximaNovaRegFont());
				SpannableStringBuilder sb = new SpannableStringBuilder();
				sb.append("Purse: ");

				// If parsing gives 0, the raw string is shown. Otherwise the value is cut to an
				// int and grouped, so "8500000.00" shows as "$8,500,000"; the separator follows
				// the default locale.
				float prize = Utils.ParseFloat(value);
				if (prize == 0)
				{
					sb.append(value);
				}
				else
				{
					sb.append("$");
					sb.append(String.format("%,d", (int) prize));
				}
				tv.setText(sb);

				container.addView(tv);
			}

			value = event.getPropertyValue("course-yardage");
			if (value.length() > 0 ) {

				TextView tv = new TextView(getContext());
				tv.setPadding(Utils.getDIP(16), 0, 0, 0);
				tv.setTextColor(clrSummaryName);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsize);
				tv.setTypeface(Configuration.getProximaNovaRegFont());
				SpannableStringBuilder sb = new SpannableStringBuilder();
				sb.append("Yardage: ");
				sb.append(value);

				tv.setText(sb);

				container.addView(tv);
			}

			value = event.getPropertyValue("course-par");
			if (value.length() > 0 ) {
				TextView tv = new TextView(getContext());
				tv.setPadding(Utils.getDIP(16), 0, 0, 0);
				tv.setTextColor(clrSummaryName);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsize);
				tv.setTypeface(Configuration.getProximaNovaRegFont());
				SpannableStringBuilder sb = new SpannableStringBuilder();
				sb.append("Total Par: ");
				sb.append(value);

				tv.setText(sb);

				container.addView(tv);
			}

			value = event.getPropertyValue("scoring-system").toLowerCase();


			// The scoring row appears only for systems other than stroke and stableford, and shows
			// the value in its original case.
			if (value.length() > 0 && !value.equals("stroke")
					&& !value.equals("stableford")) {

				TextView tv = new TextView(getContext());
				tv.setPadding(Utils.getDIP(16), 0, 0, 0);
				tv.setTextColor(clrSummaryName);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsize);
				tv.setTypeface(Configuration.getProximaNovaRegFont());
				SpannableStringBuilder sb = new SpannableStringBuilder();
				sb.append("Scoring: ");
				sb.append(event.getPropertyValue("scoring-system"));

				tv.setText(sb);

				container.addView(tv);
			}

			// The legend requires event status 2, "break" not equal to "true", and
			// "hasFeaturedGolfers" equal to "true".
			boolean isLiveOrPost = event.getEventStatus() == 2
					&& !("true".equals(event.getPropertyValue("break")));

			if(isLiveOrPost && "true".equals(event.getPropertyValue("hasFeaturedGolfers"))) {
				TextView tv = new TextView(getContext());
				tv.setPadding(Utils.getDIP(16), 0, 0, 0);
				tv.setTextColor(clrSummaryName);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsize);
				tv.setTypeface(Configuration.getProximaNovaRegFont());
				SpannableStringBuilder sb = new SpannableStringBuilder();
				sb.append("Legend: ");

				// The '#' character is a placeholder that the ImageSpan draws as a 15dp icon,
				// placed between "Legend: " and the label text.
				int white = sb.length();
				sb.append('#');
				Drawable d = getContext().getResources().getDrawable(R.drawable.ic_red_play);
				d.setBounds(0, 0, Utils.getDIP(15), Utils.getDIP(15));
				sb.setSpan(new ImageSpan(d, "#"), white, sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

				sb.append(" Watch live on PGA Tour Live app");

				tv.setText(sb);

				container.addView(tv);
			}
		}

	}
	@Override
	protected void getTimelines(String awayID, String homeID)
	{

	}
	@Override
	protected void updateEventActions(SportsEvent event, Team aTeam, Team hTeam)
	{

	}

	/**
	 * Applies the color scheme again on resume, after the parent's resume handling has run.
	 */
	@Override
	public void onResume() {
		super.onResume();
		setMastersTheme();
	}

}
