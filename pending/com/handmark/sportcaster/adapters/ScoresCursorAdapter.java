/*
 * Adapts a cursor of sports events into a scrollable scores list whose rows are built by
 * updateActiveBucket. Each entry of the shared list is a long array that holds one of three
 * things: one to three cursor positions shown side by side, a header date, or a sentinel for the
 * league-leaders card. getCount, getItemViewType and getView read that list under csLock, move the
 * cursor to each stored position and hand the pane to a per-league layout method. That method
 * fills a ViewHolder, then colors it through one of the layoutType methods and setViewBackground.
 * Click listeners turn a pane back into cursor data through getData to open details, toggle
 * watchlist selection, start live video or hide a row, while the inner LeagueLeaders card rotates
 * on a timer that onResume, onPause and onDestroy start and stop.
 */
package com.handmark.sportcaster.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.comscore.analytics.comScore;
import com.handmark.app.SportcasterApp;
import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.EventsCache;
import com.handmark.data.LiveVideoItem;
import com.handmark.data.ScCode;
import com.handmark.data.sports.SportsEvent;
import com.handmark.data.sports.SportsObject;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.FragmentActivity;
import com.handmark.sportcaster.SportCaster;
import com.handmark.sportcaster.fragments.DailyLeadersFragment;
import com.handmark.utils.AdUnitIdProvider;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.Preferences;
import com.handmark.utils.SectionHeader;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.VideoHelper;
import com.cysario.sclib.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.handmark.utils.Utils;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import com.handmark.data.ImageLoader;
import com.handmark.utils.TeamHelper;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import com.handmark.sportcaster.billing.BillingUtils;
import android.text.Layout;
import android.text.StaticLayout;
import com.handmark.data.LiveVideoCache;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import com.handmark.sportcaster.GameDetails;
import com.handmark.sportcaster.GameDetailsTablet;
import com.handmark.sportcaster.WebViewActivity;
import com.cydevia.utils.CustomTypefaceTextAppSpan;
import com.handmark.utils.NoDataDoThis;

/**
 * Scores list adapter whose column indexes are resolved once, in the constructor. Any cursor later
 * passed to setCursor must therefore expose the same columns in the same order, or every cached
 * index reads the wrong field.
 */
@SuppressLint("CutPasteId")
public class ScoresCursorAdapter extends AbsBaseAdapter {
	/**
	 * Broadcast action sent by onCloseItem after a North Star row is hidden, so the receiver can
	 * rebuild the scores data without that row.
	 */
	public static final String ACTION_REBUILD_SCORES = "rebuildScores";

    /**
     * View type values: getItemViewType returns 0 for the loading or empty state, 1 for event rows
     * and headers, 2 for a single row whose league is 980, and 3 for the leaders sentinel.
     */
    public static final int TYPE_LOADING_OR_EMPTY = 0;
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_NORTHSTAR = 2;
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_LEAGUELEADERS = 3;

	/**
	 * Caches the subviews of one pane so rebinding does not repeat lookups. clearPane creates it
	 * and attaches it as the pane's tag, and the click listeners read it back from that tag.
	 * isVideo marks panes whose children were replaced by the live video layout; such a pane has
	 * to be rebuilt by clearPane before a score row can reuse it.
	 */
	public class ViewHolder {
		View view;
		TextView network;
		TextView status;
		TextView lineunder;
		TextView moneyline;
		TextView event_name;
		TextView event_desc;
		TextView event_livetext;
		TextView event_leader_label;
		TextView event_leader_value;
		ImageView event_liveicon;
		ImageView livevideo_icon;
		ImageView video_reminder;
		ImageView event_icon;
		ImageView home_logo;
		ImageView away_logo;
		TextView home_team;
		TextView home_nickname;
		TextView home_team_record;
		TextView home_team_rank;
		TextView home_team_score;
		TextView away_team;
		TextView away_nickname;
		TextView away_team_record;
		TextView away_team_rank;
		TextView away_team_score;
		ImageView home_possession;
		ImageView away_possession;
		TextView down_distance;
		TextView event_status;
		TextView event_site;
		/**
		 * Cursor position of the event bound to this pane; onHandleViewClick ignores taps while it
		 * is -1.
		 */
		public long index;
		public String cbsId;
		/**
		 * While true, layoutTypeCurrentEvent and the football possession and down-distance
		 * coloring leave the pane's colors untouched.
		 */
		public boolean isAnimating;
		boolean isVideo;
	}

	/**
	 * Selection state for one event during watchlist configuration, stored in mConfigStateMap
	 * under the key made of the event id, a hyphen and the league code. onHandleViewClick flips
	 * enabled and setViewBackground reads it to pick the selected background.
	 */
	public class ConfigData {
		String eventId;
		String eventName;
		boolean enabled;
	}

	/**
	 * Day header format, upper-cased in getView; the header for today's date is replaced by the
	 * literal TODAY instead.
	 */
	public static final SimpleDateFormat sdfDate = new SimpleDateFormat("EEEE, MMMM d");
	/**
	 * Date prefix of motor racing and golf status lines: weekday, month, day and year, followed by
	 * FINAL, a start time or a postponement word.
	 */
	public static final SimpleDateFormat sdfDate2 = new SimpleDateFormat("EEE MMM d, yyyy");
	/**
	 * Header format used instead of sdfDate when bMonthSeparator is set, giving one header per
	 * month.
	 */
	public static final SimpleDateFormat sdfMonth = new SimpleDateFormat("MMMM");

	/**
	 * Event cursor shared by every layout method. Its position moves constantly, so each layout
	 * step reads columns only after getView or a listener has moved it to the event being drawn.
	 */
	protected Cursor cursor;
    /**
     * Guards list: updateActiveBucket rebuilds it, setLeagueLeaders inserts into it, and getCount,
     * getItemViewType and getView read it under this lock.
     */
    protected final Object csLock = new Object();

    /**
     * Parent of the last row built in getView; the multi-column motor racing and golf layouts
     * divide its width to size the event name.
     */
    protected View mParent;
	protected int mLeagueInt;
	protected int mScreenWidth;
	/**
	 * Set by updateActiveBucket for motor racing and league 29 to switch headers from days to
	 * months; nothing in this class resets it to false.
	 */
	protected boolean bMonthSeparator;
	/**
	 * True when the scores layout preference equals 2. Full-width rows show team records, long
	 * team names and the second wagering line.
	 */
	protected boolean bFullWidth;
	/**
	 * Text colors per event state, taken from ThemeHelper slots by setThemeColors and refreshed
	 * whenever the theme changes.
	 */
	protected int cLiveTeam;
	protected int cLiveRank;
	protected int cLiveScore;
	protected int cLiveRecord;
	protected int cLiveInfo;
	protected int cLiveStatus;
	protected int cLiveTV;
	protected int cFinalTeam;
	protected int cFinalRank;
	protected int cFinalScore;
	protected int cFinalRecord;
	protected int cFinalStatus;
	protected int cFinalDate;
	protected int cFutureTeam;
	protected int cFutureRank;
	protected int cFutureRecord;
	protected int cFutureStatus;
	protected int cFutureDate;
	protected int cFutureTV;
	/**
	 * Status color for postponed, rescheduled, canceled and suspended events, with separate values
	 * for dark and light themes.
	 */
	protected int clrAltStatus;

	/**
	 * Tracker handed to VideoHelper when live video starts; when it is null the play-start action
	 * is simply not tracked.
	 */
	protected OmnitureData omnitureData;
	/**
	 * Set by onPause and cleared by onResume; rotateData and the animation end handlers check it
	 * before rotating or re-posting.
	 */
	protected boolean isPaused = false;
	/**
	 * Set when a live video is launched from a pane; onResume reports inactivity to the analytics
	 * library once and then clears it.
	 */
	protected boolean bVideoStarted = false;

	/**
	 * While true, taps toggle watchlist selection instead of opening details, and North Star cards
	 * are disabled.
	 */
	protected boolean bConfigureWatchlist = false;
	/**
	 * Selection map shared with the caller through setConfigureWatchlist; onHandleViewClick adds
	 * to it and flips its entries in place.
	 */
	protected HashMap<String, ConfigData> mConfigStateMap;

	/**
	 * Events per list row. 3 and 2 pack grid rows, and any other value gives one event per row;
	 * the motor racing and golf layouts also switch their field usage on a value of 1.
	 */
	protected int columns_count;

	/**
	 * Live status color read once from resources; used for WATCH labels and as cLiveStatus.
	 */
	protected final int mLiveColor;

    /**
     * Row model, one long array per list position. A single value above 1000 is a header timestamp
     * and Long.MAX_VALUE is the leaders card. One to three values at or below 1000 are cursor
     * positions, with -1 for an empty pane, so cursor positions must stay at or below 1000 to be
     * drawn as events.
     */
    protected final ArrayList<long[]> list = new ArrayList<>();
	/**
	 * Timer step for the leaders card: it runs one rotation while the adapter is active and
	 * removes itself from the queue when paused or when there are no leaders. The next run is
	 * posted from the animation end handler, not here.
	 */
	Runnable rotateData = new Runnable() {
		@Override
		public void run() {
            Diagnostics.v("LeagueLeaders", "rotateData - run; isPaused?" + isPaused + " "+ mLeagueLeaders );
			if (!isPaused && mLeagueLeaders != null) {
				mLeagueLeaders.onRotate();
			} else {
				SportCaster.removeRunnable(rotateData);
			}
		}
	};

	/**
	 * Current leaders card model; setLeagueLeaders replaces it and onDestroy clears it.
	 */
	protected LeagueLeaders mLeagueLeaders;

	/**
	 * Keeps one SectionHeader per label text, so every row showing the same header text reuses the
	 * same object.
	 */
	private final HashMap<String, SectionHeader> headerMap = new HashMap<>();

	/**
	 * Captures screen width and league and sets the theme colors, then looks up every column index
	 * against the initial cursor. Column indexes are only looked up when that cursor is open; the
	 * Android cursor's getColumnIndex yields -1 for names it does not have.
	 */
	public ScoresCursorAdapter(Cursor csr, int columns_count, String league, OmnitureData od) {
		mLiveColor = SportcasterApp.getAppContext().getResources().getColor(R.color.text_live);
		this.columns_count = columns_count;
		cursor = csr;
		mScreenWidth = Configuration.getScreenWidth();
		// The league code string is mapped to an int once. The league checks in
		// updateActiveBucket, clearPane and onHandleViewClick use it, while the per-row layouts
		// read each row's own league column.
		mLeagueInt = Constants.leagueFromCode(league);
		omnitureData = od;
		// Colors must be ready before any row is bound, because the layout methods read the c*
		// fields directly.
		setThemeColors();
		if (cursor != null && !cursor.isClosed()) {
			columnAway = cursor.getColumnIndex("away");
			columnHome = cursor.getColumnIndex("home");
			columnAwayTeamName = cursor.getColumnIndex("away-team-name");
			columnHomeTeamName = cursor.getColumnIndex("home-team-name");
			columnAwayTeam = cursor.getColumnIndex("away_team");
			columnHomeTeam = cursor.getColumnIndex("home_team");
			columnStartTime = cursor.getColumnIndex("start-time");
			columnEventStatus = cursor.getColumnIndex("event-status");
			colVideoRef = cursor.getColumnIndex("video-ref");
			columnType = cursor.getColumnIndex("type");
			columnLocalDate = cursor.getColumnIndex("local_date");
			columnTimeLeft = cursor.getColumnIndex("timeleft");
			columnCurrentPeriod = cursor.getColumnIndex("current_period");
			columnAwayTeamScore = cursor.getColumnIndex("away_team_score");
			columnHomeTeamScore = cursor.getColumnIndex("home_team_score");
			columnAwayRecord = cursor.getColumnIndex("away_team_record");
			columnAwayRank = cursor.getColumnIndex("away_team_rank");
			columnHomeRecord = cursor.getColumnIndex("home_team_record");
			columnHomeRank = cursor.getColumnIndex("home_team_rank");
			columnLeague = cursor.getColumnIndex("league");
			columnPossession = cursor.getColumnIndex("team-in-possession-idref");
			columnFieldLine = cursor.getColumnIndex("field-line");
			columnFieldSide = cursor.getColumnIndex("field-side");
			columnDistance = cursor.getColumnIndex("distance-for-1st-down");
			columnDown = cursor.getColumnIndex("down");
			columnEventName = cursor.getColumnIndex("event-name");
			columnSiteName = cursor.getColumnIndex("site-name");
			columnPrevWinner = cursor.getColumnIndex("previous-winner");
			columnWinner = cursor.getColumnIndex("winner");
			columnLeaders = cursor.getColumnIndex("leaders");
			columnRaceStatus = cursor.getColumnIndex("race-status");
			columnFlagstate = cursor.getColumnIndex("flag-state");
			columnBalls = cursor.getColumnIndex("balls");
			columnStrikes = cursor.getColumnIndex("strikes");
			columnOuts = cursor.getColumnIndex("outs");
			columnInningValue = cursor.getColumnIndex("inning-value");
			columnInningHalf = cursor.getColumnIndex("inning-half");
			columnSeasonType = cursor.getColumnIndex("season-type");
			columnAwaySeriesWins = cursor.getColumnIndex("away-series-wins");
			columnHomeSeriesWins = cursor.getColumnIndex("home-series-wins");
			columnAwayStreakType = cursor.getColumnIndex("away-streak-type");
			columnHomeStreakType = cursor.getColumnIndex("home-streak-type");
			columnEventNumber = cursor.getColumnIndex("event-number");
			columnAggResult = cursor.getColumnIndex("aggregate-result");
			columnIfNecessary = cursor.getColumnIndex("if-necessary");
			columnEndDate = cursor.getColumnIndex("end-date");
			columnRound = cursor.getColumnIndex("round");
			columnRounds = cursor.getColumnIndex("rounds");
			columnLeaderScore = cursor.getColumnIndex("leader-score");
			columnPlayoff = cursor.getColumnIndex("playoff");
			columnBreak = cursor.getColumnIndex("break");
			columnFavorited = cursor.getColumnIndex("favorited");
			columnWageringLine = cursor.getColumnIndex("wagering-line");
			columnWageringLineOver = cursor.getColumnIndex("wagering-line-over");
			columnClubList = cursor.getColumnIndex("club-list");
			columnSiteLocation = cursor.getColumnIndex("site-location");
			columnCbsID = cursor.getColumnIndex("cbs-id");
			columnAwayCity = cursor.getColumnIndex("away-city");
			columnHomeCity = cursor.getColumnIndex("home-city");
			columnAwayNickname = cursor.getColumnIndex("away-nickname");
			columnHomeNickname = cursor.getColumnIndex("home-nickname");
			columnCbsAwayAbbr = cursor.getColumnIndex("away-cbsabbr");
			columnCbsHomeAbbr = cursor.getColumnIndex("home-cbsabbr");
			// The state and full-name columns are only looked up for league 33; for every other
			// league those fields keep their default of 0.
			if (mLeagueInt == 33) {
				columnAwayState = cursor.getColumnIndex("away-state");
				columnHomeState = cursor.getColumnIndex("home-state");
				columnAwayFull = cursor.getColumnIndex("away-full");
				columnHomeFull = cursor.getColumnIndex("home-full");
			}
		}
	}

	@Override
	public String TAG() {
		return "ScoresCursorAdapter";
	}

	/**
	 * Closes the analytics session opened by a video launch and restarts leader rotation three
	 * seconds later when a leaders card exists.
	 */
	@Override
	public void onResume() {
		isPaused = false;
		if (bVideoStarted) {
			comScore.onUxInactive();
		}
		bVideoStarted = false;
        if (mLeagueLeaders != null) {
			SportCaster.postRunnable(rotateData, 3000);
		}
	}

	/**
	 * Drops the pending rotation and the leaders model so the runnable can no longer call into a
	 * discarded card.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mLeagueLeaders != null) {
			SportCaster.removeRunnable(rotateData);
			mLeagueLeaders = null;
		}
	}

	/**
	 * Stops rotation; the card resumes through onResume, or through its own getView when it is
	 * rebound while active.
	 */
	@Override
	public void onPause() {
		isPaused = true;
        if (mLeagueLeaders != null) {
			SportCaster.removeRunnable(rotateData);
		}
	}

	/**
	 * Recomputes the cached colors and the full-width flag; rows pick them up the next time they
	 * are bound.
	 */
	@Override
	protected void onThemeChanged() {
		setThemeColors();
	}

	/**
	 * Fills the per-state color fields from ThemeHelper slots. It also refreshes bFullWidth from
	 * preferences, so a layout preference change takes effect through the theme-change path.
	 */
	protected void setThemeColors() {
		bFullWidth = (Preferences.getScoresLayoutTheme(SportcasterApp.getAppContext()) == 2);

		// Live
		cLiveTeam = ThemeHelper.getColor(1);
		cLiveRank = ThemeHelper.getColor(1);
		cLiveRecord = ThemeHelper.getColor(1);
		cLiveScore = ThemeHelper.getColor(1);
		cLiveStatus = mLiveColor;
		cLiveInfo = ThemeHelper.getColor(2);
		cLiveTV = ThemeHelper.getColor(2);
		
		// Final
		cFinalTeam = ThemeHelper.getColor(1);
		cFinalRank = ThemeHelper.getColor(1);
		cFinalRecord = ThemeHelper.getColor(1);
		cFinalScore = ThemeHelper.getColor(1);
		cFinalStatus = ThemeHelper.getColor(4);
		cFinalDate = ThemeHelper.getColor(2);
		
		// Future
		cFutureTeam = ThemeHelper.getColor(1);
		cFutureRank = ThemeHelper.getColor(1);
		cFutureRecord = ThemeHelper.getColor(1);
		cFutureStatus = ThemeHelper.getColor(1);
		cFutureDate = ThemeHelper.getColor(2);
		cFutureTV = ThemeHelper.getColor(3);
		// The alternate status orange is chosen per theme, brighter on dark backgrounds and darker
		// on light ones.
		if (ThemeHelper.isDarkTheme()) {
			clrAltStatus = Color.rgb(247, 134, 38);
		} else {
			clrAltStatus = Color.rgb(204, 102, 0);
		}
	}

	/**
	 * Builds the event at a cursor position through EventsCache; returns null when the cursor is
	 * missing or closed.
	 */
	public SportsEvent getSportsEvent(int position) {
		SportsEvent event = null;
        if (cursor != null && !cursor.isClosed()) {
            event = EventsCache.getSportsEventFromCursor(cursor, position);
		}
		return event;
	}

	/**
	 * Installs a new leaders model when the JSON holds a non-empty categories array; anything else
	 * leaves the current card alone. On the first success a sentinel row is inserted at
	 * leagueLeadersPos as set by the last updateActiveBucket. Later rebuilds re-add that row
	 * themselves because addedLeagueLeaders stays true. Any exception, including one from a null
	 * argument, is logged and swallowed.
	 */
	public void setLeagueLeaders(JSONObject leaders) {
        Diagnostics.v(TAG(), "setLeagueLeaders:" + leaders);
        synchronized (csLock) {
            try {
                if (leaders.has("categories")) {
                    JSONArray jsLeaders = leaders.getJSONArray("categories");
                    if (jsLeaders != null && jsLeaders.length() > 0) {
                        LeagueLeaders lleaders = new LeagueLeaders();
                        lleaders.leaderCategories = jsLeaders;
                        if (!addedLeagueLeaders) {
                            addedLeagueLeaders = true;
                            // Long.MAX_VALUE marks the leaders row; getItemViewType and getView
                            // test for it before their header check because it is also above 1000.
                            final long[] item = new long[] { LEAGUE_LEADERS_ROW_ID };
                            list.add(leagueLeadersPos, item);
                        }
                        mLeagueLeaders = lleaders;
                        notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {
                Diagnostics.e(TAG(), e);
            }
        }
	}

	/**
	 * Swaps the cursor without rebuilding list or the column indexes, so list keeps holding
	 * positions into the previous cursor until updateActiveBucket runs again.
	 */
	public void setCursor(Cursor csr) {
		cursor = csr;
	}

	public Cursor getCursor() {
		return cursor;
	}

	/**
	 * Enters or leaves watchlist configuration and redraws every row, so backgrounds and tap
	 * behavior follow the new mode. The map reference is stored as given, so edits made in
	 * onHandleViewClick appear in the caller's map.
	 */
	public void setConfigureWatchlist(boolean bEnabled, HashMap<String, ConfigData> eventstatemap) {
		mConfigStateMap = eventstatemap;
		bConfigureWatchlist = bEnabled;
		notifyDataSetChanged();
	}

	/**
	 * Changes the packing width; it only affects rows from the next updateActiveBucket call on.
	 */
	public void setColumnsCount(int cc) {
		columns_count = cc;
	}

    /**
     * Sentinel for the leaders row; the literal Long.MAX_VALUE used in updateActiveBucket,
     * getItemViewType and getView must match it.
     */
    private static final long LEAGUE_LEADERS_ROW_ID = Long.MAX_VALUE;

	/**
	 * List index where the leaders row goes. updateActiveBucket resets it to 0 and moves it to one
	 * past the list size whenever it reaches a league 980 event.
	 */
	int leagueLeadersPos = 0;
	/**
	 * Becomes true the first time leaders arrive and then stays true, so every later rebuild
	 * inserts the sentinel row again.
	 */
	boolean addedLeagueLeaders = false;

	/**
	 * Column indexes cached by the constructor, one per named cursor column read by the layout
	 * methods.
	 */
	protected int columnAway;
	protected int columnHome;
	protected int columnAwayTeamName;
	protected int columnHomeTeamName;
	protected int columnAwayTeam;
	protected int columnHomeTeam;
	protected int columnStartTime;
	protected int columnEventStatus;
	protected int colVideoRef;
    protected int columnType;
	protected int columnLocalDate;
	protected int columnTimeLeft;
	protected int columnCurrentPeriod;
	protected int columnAwayTeamScore;
	protected int columnHomeTeamScore;
	protected int columnAwayRecord;
	protected int columnAwayRank;
	protected int columnHomeRecord;
	protected int columnHomeRank;
	protected int columnLeague;
	protected int columnPossession;
	protected int columnFieldLine;
	protected int columnFieldSide;
	protected int columnDistance;
	protected int columnDown;
	protected int columnEventName;
	protected int columnSiteName;
	protected int columnPrevWinner;
	protected int columnWinner;
	protected int columnLeaders;
	protected int columnRaceStatus;
	protected int columnFlagstate;
	protected int columnBalls;
	protected int columnStrikes;
	protected int columnOuts;
	protected int columnInningValue;
	protected int columnInningHalf;
	protected int columnSeasonType;
	protected int columnAwaySeriesWins;
	protected int columnHomeSeriesWins;
	protected int columnAwayStreakType;
	protected int columnHomeStreakType;
	protected int columnEventNumber;
	protected int columnAggResult;
	protected int columnIfNecessary;
	protected int columnEndDate;
	protected int columnRound;
	protected int columnRounds;
	protected int columnLeaderScore;
	protected int columnPlayoff;
	protected int columnBreak;
	protected int columnFavorited;
	protected int columnWageringLine;
	protected int columnWageringLineOver;
	protected int columnClubList;
	protected int columnSiteLocation;
	protected int columnCbsID;
	protected int columnAwayCity;
	protected int columnHomeCity;
	protected int columnAwayNickname;
	protected int columnHomeNickname;
	protected int columnCbsAwayAbbr;
	protected int columnCbsHomeAbbr;

	/**
	 * Only resolved for league 33 and otherwise left at 0.
	 */
	protected int columnAwayState;
	protected int columnHomeState;
	protected int columnAwayFull;
	protected int columnHomeFull;


	/**
	 * A long press outside configuration mode asks the app, by broadcast, to enter watchlist
	 * configuration. 200 ms later it replays the tap through viewClickListener if the mode is now
	 * on, so the pressed event becomes the first selection. It consumes the press only when it
	 * sent the broadcast; in configuration mode it returns false.
	 */
	@SuppressWarnings("unused")
	View.OnLongClickListener viewLongClickListener = new View.OnLongClickListener() {
		@Override
		public boolean onLongClick(final View v) {
			if (!bConfigureWatchlist) {
				Context context = v.getContext();
				Intent intent = new Intent("com.handmark.sportcaster.CONFIGURE_WATCHLIST");
				context.sendBroadcast(intent);
				SportCaster.postRunnable(new Runnable() {
					@Override
					public void run() {
						if (bConfigureWatchlist) {
							viewClickListener.onClick(v);
						}
					}
				}, 200);
				return true;
			}
			return false;
		}
	};
    
    /**
     * Hides a North Star row. It stores the current time under a preference key made from the code
     * id, removes the list row whose position layoutNorthStar stored in the code's index property,
     * redraws, and broadcasts ACTION_REBUILD_SCORES.
     */
    View.OnClickListener onCloseItem = new View.OnClickListener() {
		@Override
        public void onClick(View view) {
            Object tag = view.getTag();
			if(tag instanceof ScCode) {
				ScCode code = (ScCode)tag;
				Preferences.setSimplePref("northstarhidden_"+code.getID(), System.currentTimeMillis());
				// The index is the list position at the last bind. The list must not have shifted
				// since then, or a different row is removed.
				int index = code.getPropertyValueInt("index");
				list.remove(index);
				notifyDataSetChanged();
				view.getContext().sendBroadcast(new Intent(ACTION_REBUILD_SCORES));
			}
        }
    };

	/**
	 * Opens the daily leaders screen in FragmentActivity. It passes the full category JSON, the
	 * league and the category currently on screen so that screen can open on the same category,
	 * plus the ad unit id when the context provides one.
	 */
	View.OnClickListener onClickLeaders = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			Intent intent = new Intent(view.getContext(), FragmentActivity.class);
			intent.putExtra("classname", DailyLeadersFragment.class.getName());
			Bundle arguments = new Bundle();
			arguments.putString("leadersPayload", mLeagueLeaders.leaderCategories.toString());
			arguments.putInt("leagueInt", mLeagueInt);
			arguments.putInt("position", mLeagueLeaders.currentCategoryIndex);
			if (view.getContext() instanceof AdUnitIdProvider) {
				arguments.putString("ad-unit-id", ((AdUnitIdProvider) view.getContext()).getAdUnitId(true));
			}

			intent.putExtra("arguments", arguments);
			view.getContext().startActivity(intent);
		}
	};

	/**
	 * Delegates to NewsNorthStarItemRV with the ScCode that layoutNorthStar stored as the card's
	 * tag.
	 */
	View.OnClickListener onClickNorthStar = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			NewsNorthStarItemRV.onNorthStarClicked(TAG(), view.getContext(), view.getTag());
		}
	};

	/**
	 * Shared by every score pane; the pane's tag is the ViewHolder that onHandleViewClick reads.
	 */
	View.OnClickListener viewClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			onHandleViewClick(view);
		}
	};

	/**
	 * Handles taps on a video pane by reading the LiveVideoItem at the holder's cursor position. A
	 * live item starts playback with its preroll ad link, in the browser when its playback
	 * property is browser, and sets bVideoStarted. An item not yet live toggles its reminder and
	 * swaps the icon to match the new state.
	 */
	View.OnClickListener livevideoClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			ViewHolder vh = (ViewHolder) v.getTag();
			// An untagged view, a missing or closed cursor, or an empty cursor ignores the tap.
			if (vh != null && cursor != null && !cursor.isClosed() && cursor.getCount() != 0) {
				Context context = v.getContext();
				cursor.moveToPosition((int)vh.index);
				LiveVideoItem item = EventsCache.getLiveVideoFromCursor(cursor, (int)vh.index);
				if(item != null) {
					if (item.isLive()) {
						SportsObject videoItem = item.getVideoItem();
						SportsObject ad = item.getPrerollItem();
						String videoUrl = videoItem.getPropertyValue("Href");
						String adUrl = ((ad ==null)?null:ad.getPropertyValue("Href"));
						boolean isBrowser = (item.getPropertyValue("playback").equals("browser"));
						VideoHelper.startVideo(context, omnitureData, videoUrl, adUrl, isBrowser, item.getTitle(), "live", null);
						// Play start is tracked only for in-app playback and only when a tracker
						// was supplied.
						if (omnitureData != null && !isBrowser) {
							omnitureData.trackAction("trackVideoPlayStart", item.getPropertyValue("pid"), item.getTitle(), "live video");
						}
						bVideoStarted = true;
					} else {
						if (item.isReminderSet()) {
							item.removeReminder(context);
							if(vh.video_reminder != null) {
								vh.video_reminder.setImageResource(R.drawable.ic_remind_of);
							}
						} else {
							item.setReminder(context);
							if(vh.video_reminder != null) {
								vh.video_reminder.setImageResource(R.drawable.ic_remind_on);
							}
						}
					}
				}
			}
		}
	};



    /**
     * Rebuilds list from the cursor rows from startPosition up to, but not including, endPosition.
     * It returns the list index of the first event whose status is not 3, 4 or 6, or -1 when there
     * is none or the cursor cannot reach startPosition. With nSegmentationType 1 a header entry
     * precedes each new day, with bMonthSeparator each new month, and events are packed
     * columns_count to a row. Example with three columns and five same-day events at positions 0
     * to 4, the last being the cursor's last row: header, {0,1,2}, {3,4,-1}.
     */
    public int updateActiveBucket(int nSegmentationType, int startPosition, int endPosition) {

        int firstIndexOfToday = -1;
        synchronized (csLock) {
            // Clearing first means an early return leaves the list empty, so getCount falls back
            // to the base count.
            list.clear();

            if ((cursor == null) || (!cursor.moveToPosition(startPosition))) {
                return -1;
            }

            // Starts at the minimum date so the first event opens a header unless it falls on that
            // same day or month.
            long date_old = Utils.MinimumDate.getTime();
            int headers = 0;

            // Cursor positions of the columns in the row being built.
            int index1 = -1;
            int index2 = -1;
            int index3 = -1;

            // Motor racing and league 29 switch on month headers; this is the only place the flag
            // is set.
            if (Constants.isMotorRacing(mLeagueInt) || mLeagueInt == 29) {
                bMonthSeparator = true;
            }

            // Reset before the scan; it stays 0 when no league 980 event is in the range, so the
            // leaders row then goes first.
            leagueLeadersPos = 0;
            while (cursor.getPosition() < endPosition) {
                int status = cursor.getInt(columnEventStatus);
                int league = cursor.getInt(columnLeague);
                // Captured before this event's header is added, so when the event starts a new day
                // the index points at that header. Example: with list header, {0,1,2}, a first
                // qualifying event at position 3 on the same day yields 2, its own row's index.
                if (firstIndexOfToday == -1 && status != 3 && status != 6 && status != 4) {
                    firstIndexOfToday = list.size();
                }
                // One past the current size. In one-column mode with no new header this lands
                // right after this event's row; a later 980 event overwrites it.
                if (league == 980) {
                    leagueLeadersPos = list.size() + 1;
                }

                boolean bAddHeader = false;
                long curr_date = 0;
                if (nSegmentationType == 1) {
                    curr_date = cursor.getLong(columnLocalDate);
                    // A header opens on any change of calendar day. A date earlier than the
                    // previous row's still opens a header, but it is also logged, since rows are
                    // expected in date order.
                    bAddHeader = Utils.isSameDay(curr_date, date_old) == false;
                    if (bAddHeader && (curr_date < date_old)) {
                        Diagnostics.e(TAG(), "Possible scores data corruption detected!");
                    }
                    date_old = curr_date;
                } else if (bMonthSeparator) {
                    curr_date = cursor.getLong(columnLocalDate);
                    bAddHeader = Utils.isSameMonth(curr_date, date_old) == false;
                    date_old = curr_date;
                }

                // Three-column packing: index1 to index3 fill left to right. A row is emitted when
                // the third slot fills, when a header interrupts, or when the range ends.
                if (columns_count == 3) {
                    if (bAddHeader) {
                        // A pending partial row is flushed before the header; any slot not yet
                        // filled already holds -1.
                        if (index1 != -1) {
                            long[] items = new long[3];
                            items[0] = index1;
                            items[1] = index2;
                            items[2] = index3;
                            list.add(items);
                            index1 = index2 = index3 = -1;
                        }

                        list.add(new long[]{curr_date});
                        headers++;
                    }

                    // A header forces the current event into the first slot of a fresh row.
                    if (index1 == -1 || bAddHeader) {
                        index1 = cursor.getPosition();
                        // League 980 events never share a row, whatever the column count.
                        if (requireSingleRow(league)) {
                            // index1 gets a row of its own
                            long[] items = {index1};
                            list.add(items);
                            index1 = -1;
                        } else {

                            // Verify this is the end of the cursor
                            if (cursor.isLast() || index1 == endPosition - 1) {
                                long[] items = new long[3];
                                items[0] = index1;
                                items[1] = -1;
                                items[2] = -1;
                                list.add(items);
                                index1 = index2 = index3 = -1;
                            }
                        }
                    } else if (index2 == -1) {
                        index2 = cursor.getPosition();
                        if (requireSingleRow(league)) {
                            // Close the row holding index1 by padding it with -1, then give index2 a row of its own
                            long[] items = {index1, -1, -1};
                            list.add(items);
                            long[] items2 = {index2};
                            list.add(items2);
                            index1 = index2 = -1;
                        } else {

                            // Verify this is the end of the cursor
                            if (cursor.isLast() || index2 == endPosition - 1) {
                                long[] items = new long[3];
                                items[0] = index1;
                                items[1] = index2;
                                items[2] = -1;
                                list.add(items);
                                index1 = index2 = index3 = -1;
                            }
                        }
                    } else if (index3 == -1) {
                        index3 = cursor.getPosition();
                        if (requireSingleRow(league)) {
                            // Close the row holding index1, index2 by padding it with -1, then give index3 a row of its own
                            long[] items = {index1, index2, -1};
                            list.add(items);
                            long[] items2 = {index3};
                            list.add(items2);
                        } else {
                            // Third slot filled, so the row is complete and all three slots reset
                            // for the next event.
                            long[] items = new long[3];
                            items[0] = index1;
                            items[1] = index2;
                            items[2] = index3;
                            list.add(items);
                        }

                        index1 = index2 = index3 = -1;
                    }
                } else if (columns_count == 2) {

                    if (bAddHeader) {
                        if (index1 != -1) {
                            long[] items = new long[2];
                            items[0] = index1;
                            items[1] = index2;
                            list.add(items);
                            index1 = index2 = index3 = -1;
                        }

                        list.add(new long[]{curr_date});
                        headers++;
                    }

                    if (index1 == -1 || bAddHeader) {
                        index1 = cursor.getPosition();
                        if (requireSingleRow(league)) {
                            // index1 gets a row of its own
                            long[] items = {index1};
                            list.add(items);
                            index1 = -1;
                        } else {

                            // Verify this is the end of the cursor
                            if (cursor.isLast() || index1 == endPosition - 1) {
                                long[] items = {index1, -1};
                                list.add(items);
                                index1 = index2 = index3 = -1;
                            }
                        }
                    } else if (index2 == -1) {
                        index2 = cursor.getPosition();
                        if (requireSingleRow(league)) {
                            // Close the row holding index1 by padding it with -1, then give index2 a row of its own
                            long[] items = {index1, -1};
                            list.add(items);
                            long[] items2 = {index2};
                            list.add(items2);
                        } else {
                            list.add(new long[]{index1, index2});
                        }

                        index1 = index2 = index3 = -1;
                    }

                } else {
                    if (bAddHeader) {
                        list.add(new long[]{curr_date});
                        headers++;
                    }
                    list.add(new long[]{cursor.getPosition()});
                }

                // Stops at the cursor's last row even when endPosition lies beyond it.
                if (!cursor.moveToNext()) {
                    break;
                }
            }

            // League 95 shows no header when there is only one
            if (headers == 1 && (list.size() > 0) && (mLeagueInt == 95)) {
                // Only the first entry is checked, and it is removed only when it really is a
                // header timestamp.
                int position = 0;
                long[] data = list.get(position);
                if ((data.length == 1) && (data[0] > 1000)) {
                    list.remove(position);
                }
            }

            // Re-adds the leaders sentinel that list.clear removed; when the stored position is
            // past the end, the sentinel is appended instead.
            if (addedLeagueLeaders) {
                if (list.size() > leagueLeadersPos) {
                    list.add(leagueLeadersPos, new long[]{Long.MAX_VALUE});
                } else {
                    list.add(new long[]{Long.MAX_VALUE});
                }
            }

            return firstIndexOfToday;
        }
    }

    /**
     * Leagues whose events take a whole row; as a protected method it can be overridden to widen
     * the set.
     */
    protected boolean requireSingleRow(int league) {
        return (league == 980);
    }


    /**
     * Rows are not selectable as list items; taps are handled by listeners set on the panes
     * themselves.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }


    /**
     * Falls back to the base adapter's count when the list is empty, which keeps its loading or
     * empty view on screen.
     */
    @Override
    public int getCount() {
        synchronized (csLock) {
            return list.size() > 0 ? list.size() : super.getCount();
        }
    }

    /**
     * Declared number of view types; getItemViewType returns values from 0 to 3.
     */
    @Override
    public int getViewTypeCount() {
        return 5;
    }

    /**
     * Classifies a position: 0 without rows or a usable cursor, 3 for the leaders sentinel, 2 for
     * a single-event row of league 980, and 1 for everything else, headers and packed rows
     * included. Classifying a single-event row moves the shared cursor as a side effect.
     */
    @Override
    public int getItemViewType(int position) {
        int type = 1;
        synchronized (csLock) {
            if ((list.size() == 0) || (cursor == null) || cursor.isClosed()) {
                return 0;
            }
            if ((position < 0) || (position >= list.size())) {
                return type;
            }
            long[] data = list.get(position);
            if (data.length == 1) {
                if (data[0] > 1000) {
                    if (data[0] == Long.MAX_VALUE) {
                        return 3;
                    }
                } else {
                    cursor.moveToPosition((int) data[0]);
                    int league = cursor.getInt(columnLeague);
                    if (league == 980) {
                        type = 2;
                    } else {
                        type = 1;
                    }
                }
            }
        }
        return type;
    }

    /**
     * Card layout when useCards holds, grid layout otherwise. getView stamps this id on the
     * recycled root so it can tell whether a convertView fits.
     */
    protected int getItemLayoutId() {
        return useCards(SportcasterApp.getAppContext()) ? R.layout.scores_list_item_joined : R.layout.scores_list_item_joined_grid;
    }


    /**
     * Turns a list entry into a view: the leaders card, a cached section header, a North Star row,
     * or an event row of up to three panes. Event rows reuse convertView only when its id matches
     * the current layout id. They then show as many panes as the entry has slots and bind each
     * filled slot by moving the cursor and dispatching on that row's league.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if ((position <= (list.size() - 1)) && (cursor != null) && (!cursor.isClosed())) {
            mParent = parent;
            long[] data;
            // Only the list read is locked; all cursor movement below happens outside csLock.
            synchronized (csLock) {
                data = list.get(position);
            }
            if (data.length == 1) {
                // The sentinel test comes before the header test because Long.MAX_VALUE is also
                // above 1000.
                if (data[0] == Long.MAX_VALUE && mLeagueLeaders != null) {
                    Diagnostics.v("LeagueLeaders", "getView " + mLeagueLeaders);
                    return mLeagueLeaders.getView(convertView, parent);
                } else if (data[0] > 1000) {
                    // Header text is the month name in month mode, TODAY for today's date, and
                    // otherwise the weekday, month and day from sdfDate, all upper-cased.
                    String sHeader = "";
                    if (bMonthSeparator) {
                        sHeader = sdfMonth.format(data[0]).toUpperCase();
                    } else if (Utils.isToday(data[0])) {
                        sHeader = "TODAY";
                    } else {
                        sHeader = sdfDate.format(data[0]).toUpperCase();
                    }
                    SectionHeader header;
                    if (!headerMap.containsKey(sHeader)) {
                        header = new SectionHeader(sHeader, true);
                        headerMap.put(sHeader, header);
                    } else {
                        header = headerMap.get(sHeader);
                    }

                    return header.getView(convertView, parent);
                }
            }


            // From here the entry holds cursor positions, and its first slot decides between a
            // North Star row and an event row.
            cursor.moveToPosition((int) data[0]);
            int league = cursor.getInt(columnLeague);
            if (league == 980) {
                // convertView is reused for North Star only when its id is northstar_content;
                // otherwise the card or row layout is inflated afresh.
                if ((convertView == null) || (convertView.getId() != R.id.northstar_content)) {
                    if (useCards(parent.getContext())) {
                        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.scores_northstar_card, parent, false);
                    } else {
                        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.scores_northstar_row, parent, false);
                    }
                }
                layoutNorthStar(convertView, position);
            } else {
                // setId stamps the layout resource id on the root so the next call can compare it
                // with getItemLayoutId.
                if ((convertView == null) || (convertView.getId() != getItemLayoutId())) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(), parent, false);
                    convertView.setId(getItemLayoutId());
                }

                // Pane visibility follows the slot count: one slot hides panes 2 and 3, two slots
                // hide pane 3.
                if (data.length == 1) {
                    View pane = convertView.findViewById(R.id.pane2);
                    if (pane != null) pane.setVisibility(View.GONE);
                    pane = convertView.findViewById(R.id.pane3);
                    if (pane != null) pane.setVisibility(View.GONE);
                } else if (data.length == 2) {
                    View pane = convertView.findViewById(R.id.pane2);
                    if (pane != null) pane.setVisibility(View.VISIBLE);
                    pane = convertView.findViewById(R.id.pane3);
                    if (pane != null) pane.setVisibility(View.GONE);
                } else if (data.length == 3) {
                    View pane = convertView.findViewById(R.id.pane2);
                    if (pane != null) pane.setVisibility(View.VISIBLE);
                    pane = convertView.findViewById(R.id.pane3);
                    if (pane != null) pane.setVisibility(View.VISIBLE);
                } else {
                    Diagnostics.e(TAG(), "getView(), invalid data.length.");
                }

                // Walks columns_count panes. A slot beyond the entry or holding -1 makes its pane
                // invisible, which keeps the grid spacing of the row.
                for (int i = 0; i < columns_count; ++i) {
                    View view = null;
                    if (i == 0) view = convertView.findViewById(R.id.pane1);
                    else if (i == 1) view = convertView.findViewById(R.id.pane2);
                    else view = convertView.findViewById(R.id.pane3);

                    if (i >= data.length) {
                        Diagnostics.e(TAG(), "i >= data.length");
                        if (view != null) view.setVisibility(View.INVISIBLE);
                        continue;
                    }

                    if (data[i] == -1) {
                        if (view != null) view.setVisibility(View.INVISIBLE);
                        continue;
                    }

                    cursor.moveToPosition((int) data[i]);
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);

                        ViewHolder vh = null;

                        league = cursor.getInt(columnLeague);
                        // League 93 panes use the live video layout. A holder already showing
                        // video keeps its views; any other pane is emptied and the video layout
                        // inflated into it.
                        if (league == 93) {
                            boolean reset = true;
                            if (view.getTag() instanceof ViewHolder) {
                                vh = (ViewHolder) view.getTag();
                                if (!vh.isVideo) {
                                    vh = clearPane(view);
                                } else {
                                    reset = false;
                                }
                            }
                            ViewGroup viewGroup = (ViewGroup) view;
                            if (reset) {
                                viewGroup.removeAllViews();
                                vh = new ViewHolder();
                                LayoutInflater.from(parent.getContext()).inflate(R.layout.scores_livevideo_item, viewGroup, true);
                                viewGroup.setTag(vh);
                                vh.video_reminder = (ImageView) viewGroup.findViewById(R.id.livevideo_icon);
                            }
                            // Video panes drop the watchlist long press and take the video tap
                            // listener instead.
                            viewGroup.setOnLongClickListener(null);
                            vh.index = data[i];
                            vh.isVideo = true;
                            layoutLiveVideo(vh, viewGroup);
                            viewGroup.setOnClickListener(livevideoClickListener);
                        } else {
                            // Other leagues reset the score pane first, so no field keeps values
                            // from the event last bound to it.
                            vh = clearPane(view);
                            vh.index = data[i];
                            // Order matters: motor racing and league 29 are tested before soccer,
                            // hockey, baseball, basketball and football. A league matching none
                            // leaves the pane as clearPane reset it.
                            if (Constants.isMotorRacing(league)) {
                                layoutMotorRacing(vh, view);
                            } else if (league == 29) {
                                layoutPga(vh, view);
                            } else if (league == 93) {
                                layoutLiveVideo(vh, view);
                            } else if (Constants.isSoccerLeague(league)) {
                                layoutSoccer(vh, view);
                            } else if (league == 2) {
                                layoutHockey(vh, view);
                            } else if (league == 3) {
                                layoutBaseball(vh, view);
                            } else if ((league == 4) || (league == 5)) {
                                layoutBasketball(vh, view);
                            } else if ((league == 0) || (league == 1) || (league == 33)) {
                                layoutFootball(vh, view);
                            }
                            vh.cbsId = cursor.getString(columnCbsID);
                        }
                    }

                }
            }
            return convertView;
        } else {
            // A position past the list or no usable cursor is logged and handed to the base
            // adapter.
            Diagnostics.e(TAG(), "getView(), invalid view or cursor closed. position=" + position);
            Diagnostics.e(TAG(), "getItemViewType()=" + getItemViewType(position));

            View v = super.getView(position, convertView, parent);

            return v;
        }
    }

    /**
     * Cards are used with the full-width preference or on a tablet layout.
     */
    protected boolean useCards(Context c) {
        return Preferences.getScoresLayoutTheme(c) == 2 || Configuration.isTabletLayout();
    }

    /**
     * Colors a finished event. The higher score gets the accent color and the other the primary
     * color; equal scores both get primary. The nickname line shows unless incAndDraw is set or
     * the layout lacks it. With the nickname, team text is 14 or 16 dip on large or extra-large
     * devices, without it 18 or 22, and other devices keep their size. It ends by applying the
     * post-event background.
     */
    protected void layoutTypePostEvent(ViewHolder vh, View view, int scoreAway, int scoreHome, boolean incAndDraw) {

        boolean awayWinner = scoreAway > scoreHome;
        boolean homeWinner = scoreHome > scoreAway;

        vh.status.setTextColor(cFinalStatus);
        if (awayWinner) {
            ThemeHelper.setAccentTextColor(vh.away_team_score);
            ThemeHelper.setPrimaryTextColor(vh.home_team_score);
            if ((vh.away_nickname != null) && !incAndDraw) {
                if (mIsLargeDevice)
                    vh.away_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
                else if (mIsXLargeDevice)
                    vh.away_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
                vh.away_team.setTextColor(cFinalTeam);
                vh.away_team.setTypeface(Configuration.getProximaNovaRegFont());
                vh.away_nickname.setTextColor(cFinalTeam);
                vh.away_nickname.setTypeface(Configuration.getProximaNovaBoldFont());
                vh.away_nickname.setVisibility(View.VISIBLE);
            } else {
                if (mIsLargeDevice)
                    vh.away_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
                else if (mIsXLargeDevice)
                    vh.away_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22.0f);
                if (vh.away_nickname != null) {
                    vh.away_nickname.setVisibility(View.GONE);
                }
                vh.away_team.setTextColor(cFinalTeam);
            }


            if ((vh.home_nickname != null) && !incAndDraw) {
                if (mIsLargeDevice)
                    vh.home_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
                else if (mIsXLargeDevice)
                    vh.home_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
                vh.home_team.setTextColor(cFinalTeam);
                vh.home_team.setTypeface(Configuration.getProximaNovaRegFont());
                vh.home_nickname.setTextColor(cFinalTeam);
                vh.home_nickname.setTypeface(Configuration.getProximaNovaBoldFont());
                vh.home_nickname.setVisibility(View.VISIBLE);
            } else {
                if (mIsLargeDevice)
                    vh.home_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
                else if (mIsXLargeDevice)
                    vh.home_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22.0f);
                if (vh.home_nickname != null) {
                    vh.home_nickname.setVisibility(View.GONE);
                }
                vh.home_team.setTextColor(cFinalTeam);
            }

            vh.away_team_rank.setTextColor(cFinalRank);
            vh.home_team_rank.setTextColor(cFinalRank);
            vh.away_team_record.setTextColor(cFinalRecord);
            vh.home_team_record.setTextColor(cFinalRecord);
        } else if (homeWinner) {
            ThemeHelper.setAccentTextColor(vh.home_team_score);
            ThemeHelper.setPrimaryTextColor(vh.away_team_score);

            if ((vh.away_nickname != null) && !incAndDraw) {
                if (mIsLargeDevice)
                    vh.away_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
                else if (mIsXLargeDevice)
                    vh.away_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
                vh.away_team.setTextColor(cFinalTeam);
                vh.away_team.setTypeface(Configuration.getProximaNovaRegFont());
                vh.away_nickname.setTextColor(cFinalTeam);
                vh.away_nickname.setTypeface(Configuration.getProximaNovaBoldFont());
                vh.away_nickname.setVisibility(View.VISIBLE);
            } else {
                if (mIsLargeDevice)
                    vh.away_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
                else if (mIsXLargeDevice)
                    vh.away_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22.0f);
                if (vh.away_nickname != null) {
                    vh.away_nickname.setVisibility(View.GONE);
                }
                vh.away_team.setTextColor(cFinalTeam);
            }


            if ((vh.home_nickname != null) && !incAndDraw) {
                if (mIsLargeDevice)
                    vh.home_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
                else if (mIsXLargeDevice)
                    vh.home_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
                vh.home_team.setTextColor(cFinalTeam);
                vh.home_team.setTypeface(Configuration.getProximaNovaRegFont());
                vh.home_nickname.setTextColor(cFinalTeam);
                vh.home_nickname.setTypeface(Configuration.getProximaNovaBoldFont());
                vh.home_nickname.setVisibility(View.VISIBLE);
            } else {
                if (mIsLargeDevice)
                    vh.home_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
                else if (mIsXLargeDevice)
                    vh.home_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22.0f);
                if (vh.home_nickname != null) {
                    vh.home_nickname.setVisibility(View.GONE);
                }
                vh.home_team.setTextColor(cFinalTeam);
            }
            vh.away_team_rank.setTextColor(cFinalRank);
            vh.home_team_rank.setTextColor(cFinalRank);
            vh.away_team_record.setTextColor(cFinalRecord);
            vh.home_team_record.setTextColor(cFinalRecord);
        } else {
            ThemeHelper.setPrimaryTextColor(vh.away_team_score);
            ThemeHelper.setPrimaryTextColor(vh.home_team_score);

            if ((vh.away_nickname != null) && !incAndDraw) {
                if (mIsLargeDevice)
                    vh.away_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
                else if (mIsXLargeDevice)
                    vh.away_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
                vh.away_team.setTextColor(cFinalTeam);
                vh.away_team.setTypeface(Configuration.getProximaNovaRegFont());
                vh.away_nickname.setTextColor(cFinalTeam);
                vh.away_nickname.setTypeface(Configuration.getProximaNovaBoldFont());
                vh.away_nickname.setVisibility(View.VISIBLE);
            } else {
                if (mIsLargeDevice)
                    vh.away_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
                else if (mIsXLargeDevice)
                    vh.away_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22.0f);
                if (vh.away_nickname != null) {
                    vh.away_nickname.setVisibility(View.GONE);
                }
                vh.away_team.setTextColor(cFinalTeam);
            }


            if ((vh.home_nickname != null) && !incAndDraw) {
                if (mIsLargeDevice)
                    vh.home_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
                else if (mIsXLargeDevice)
                    vh.home_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
                vh.home_team.setTextColor(cFinalTeam);
                vh.home_team.setTypeface(Configuration.getProximaNovaRegFont());
                vh.home_nickname.setTextColor(cFinalTeam);
                vh.home_nickname.setTypeface(Configuration.getProximaNovaBoldFont());
                vh.home_nickname.setVisibility(View.VISIBLE);
            } else {
                if (mIsLargeDevice)
                    vh.home_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
                else if (mIsXLargeDevice)
                    vh.home_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22.0f);
                if (vh.home_nickname != null) {
                    vh.home_nickname.setVisibility(View.GONE);
                }
                vh.home_team.setTextColor(cFinalTeam);
            }
            vh.away_team_rank.setTextColor(cFinalRank);
            vh.home_team_rank.setTextColor(cFinalRank);
            vh.away_team_record.setTextColor(cFinalRecord);
            vh.home_team_record.setTextColor(cFinalRecord);
        }
        setViewBackground(view, 0);
    }
    
    /**
     * Colors a live event with the live palette and applies the mid-event background; the soccer
     * flag hides nicknames. Nothing changes while the holder is marked animating.
     */
    protected void layoutTypeCurrentEvent(ViewHolder holder, View view, boolean isSoccer) {
        
        if (!holder.isAnimating) {
        	
            holder.status.setTextColor(cLiveStatus);
            holder.network.setTextColor(cLiveTV);
                       
            if ((holder.away_nickname != null) && !isSoccer) {
            	if (mIsLargeDevice) {
            		holder.away_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            	} else if (mIsXLargeDevice) {
            		holder.away_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            	}
            	            	
            	holder.away_team.setTextColor(cLiveTeam);
            	holder.away_team.setTypeface(Configuration.getProximaNovaRegFont());                
            	
            	holder.away_nickname.setTextColor(cLiveTeam);
            	holder.away_nickname.setTypeface(Configuration.getProximaNovaBoldFont());        	
                holder.away_nickname.setVisibility(View.VISIBLE);
            } else {
            	if (mIsLargeDevice) {
            		holder.away_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            	} else if (mIsXLargeDevice) {
            		holder.away_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
            	}
            	if (holder.away_nickname != null) {
            		holder.away_nickname.setVisibility(View.GONE);
            	}
                holder.away_team.setTextColor(cLiveTeam);            	
            }
            
            if ((holder.home_nickname != null) && !isSoccer) {
            	if (mIsLargeDevice) {
            		holder.home_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            	} else if (mIsXLargeDevice) {
            		holder.home_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            	}            	
            	
            	holder.home_team.setTextColor(cLiveTeam);
            	holder.home_team.setTypeface(Configuration.getProximaNovaRegFont());
               
            	holder.home_nickname.setTextColor(cLiveTeam);
            	holder.home_nickname.setTypeface(Configuration.getProximaNovaBoldFont());                
                holder.home_nickname.setVisibility(View.VISIBLE);
                
            } else {
            	
            	if (mIsLargeDevice) {
            		holder.home_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            	} else if (mIsXLargeDevice) {
            		holder.home_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
            	}
            	
            	if (holder.home_nickname != null) {
            		holder.home_nickname.setVisibility(View.GONE);
            	}            	
                holder.home_team.setTextColor(cLiveTeam);        	
            }
               
            holder.away_team_rank.setTextColor(cLiveRank);
            holder.home_team_rank.setTextColor(cLiveRank);
            holder.away_team_record.setTextColor(cLiveRecord);
            holder.home_team_record.setTextColor(cLiveRecord);
            holder.away_team_score.setTextColor(cLiveScore);
            holder.home_team_score.setTextColor(cLiveScore);
            
            setViewBackground(view, 1);                
        }
    }
    
    /**
     * Colors an upcoming event, including both wagering lines, network and status, and applies the
     * pre-event background.
     */
    protected void layoutTypePreEvent(ViewHolder holder, View view, boolean isSoccer) {
        holder.lineunder.setTextColor(cFutureTeam);
        holder.moneyline.setTextColor(cFutureTeam);        
       
        if ((holder.away_nickname != null) && !isSoccer) {
        	if (mIsLargeDevice) {
        		holder.away_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        	} else if (mIsXLargeDevice) {
        		holder.away_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        	}            	
        	
        	holder.away_team.setTextColor(cFutureTeam);
        	holder.away_team.setTypeface(Configuration.getProximaNovaRegFont());
        	
        	holder.away_nickname.setTextColor(cFutureTeam);
        	holder.away_nickname.setTypeface(Configuration.getProximaNovaBoldFont());
            
            holder.away_nickname.setVisibility(View.VISIBLE);
        } else {
        	if (mIsLargeDevice) {
        		holder.away_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        	} else if (mIsXLargeDevice) {
        		holder.away_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
        	}            	
        	
        	if (holder.away_nickname != null) {
        		holder.away_nickname.setVisibility(View.GONE);
        	}            	
            holder.away_team.setTextColor(cFutureTeam);        	
        }
        
        if ((holder.home_nickname != null) && !isSoccer) {
        	if (mIsLargeDevice) {
        		holder.home_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        	} else if (mIsXLargeDevice) {
        		holder.home_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        	}
        	

        	holder.home_team.setTextColor(cFutureTeam);
           	holder.home_team.setTypeface(Configuration.getProximaNovaRegFont());        	
        	
            holder.home_nickname.setTextColor(cFutureTeam);
        	holder.home_nickname.setTypeface(Configuration.getProximaNovaBoldFont());            
            
            holder.home_nickname.setVisibility(View.VISIBLE);
        } else {
        	
        	if (mIsLargeDevice) {
        		holder.home_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        	} else if (mIsXLargeDevice) {
        		holder.home_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
        	}
        	
            if (holder.home_nickname != null) {
            	holder.home_nickname.setVisibility(View.GONE);
            }            	
           
            holder.home_team.setTextColor(cFutureTeam);      	
        }
        
        holder.away_team_rank.setTextColor(cFutureRank);
        holder.home_team_rank.setTextColor(cFutureRank);
        holder.away_team_record.setTextColor(cFutureRecord);
        holder.home_team_record.setTextColor(cFutureRecord);
        holder.network.setTextColor(cFutureTV);
        holder.status.setTextColor(cFutureStatus);
        
        setViewBackground(view, 2);                
    }
    
    /**
     * Handles events not played as scheduled. It clears both scores and the network text, then
     * writes the status word for event statuses 4, 5, 6 and 10 in the alternate status color; any
     * other status keeps the existing status text.
     */
    protected void layoutTypeOther(ViewHolder holder, View view, int eventstatus, boolean isSoccer) {
    	
        if ((holder.away_nickname != null) && !isSoccer) {
        	if (mIsLargeDevice) {
        		holder.away_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        	} else if (mIsXLargeDevice) {
        		holder.away_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        	}            	
        	
           	holder.away_team.setTextColor(cFutureTeam);
           	holder.away_team.setTypeface(Configuration.getProximaNovaRegFont());
           	 
       	 	holder.away_nickname.setTextColor(cFutureTeam);
       	 	holder.away_nickname.setTypeface(Configuration.getProximaNovaBoldFont());
            
            holder.away_nickname.setVisibility(View.VISIBLE);
        } else {
        	if (mIsLargeDevice) {
        		holder.away_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        	} else if (mIsXLargeDevice) {
        		holder.away_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
        	}            	
        	
        	if (holder.away_nickname != null) {
        		holder.away_nickname.setVisibility(View.GONE);
        	}            	
            holder.away_team.setTextColor(cFutureTeam);        	
        }
        
        if ((holder.home_nickname != null) && !isSoccer) {
        	if (mIsLargeDevice) {
        		holder.home_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        	} else if (mIsXLargeDevice) {
        		holder.home_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        	}

        	holder.home_team.setTextColor(cFutureTeam);
           	holder.home_team.setTypeface(Configuration.getProximaNovaRegFont());
          
            holder.home_nickname.setTextColor(cFutureTeam);
           	holder.home_nickname.setTypeface(Configuration.getProximaNovaBoldFont());            
            
            holder.home_nickname.setVisibility(View.VISIBLE);
        } else {
        	
        	if (mIsLargeDevice) {
        		holder.home_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        	} else if (mIsXLargeDevice) {
        		holder.home_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
        	}
        	
            if (holder.home_nickname != null) {
            	holder.home_nickname.setVisibility(View.GONE);
            }            	
           
            holder.home_team.setTextColor(cFutureTeam);      	
        }
        
        holder.away_team_record.setTextColor(cFutureRecord);
        holder.home_team_record.setTextColor(cFutureRecord);

        holder.away_team_score.setText("");
        holder.home_team_score.setText(""); 
        holder.network.setText("");
        
	    holder.status.setTextColor(clrAltStatus);
	    
        switch (eventstatus) {
            case 4:
                holder.status.setText("POSTPONED");
                break;
            case 5:
                holder.status.setText("RESCHEDULED");
                break;
            case 6:
                holder.status.setText("CANCELED");
                break;            
            case 10:
                holder.status.setText("SUSPENDED");
                break;
        }
        
        setViewBackground(view, 3);                
    }

	/**
	 * Logo loader callback that puts the bitmap on the target ImageView and makes it visible,
	 * since clearPane hides logos before each bind. The view's context must be an Activity,
	 * because the constructor casts it.
	 */
	class ImageCallback extends ImageLoader.AbsLoadImageCallback {

		String url;

		public ImageCallback(String url, View v) {
			super(null, (Activity) v.getContext(), v);
			this.url = url;
		}

		@Override
		public String getUrl() {
			return url;
		}

		/**
		 * Results that arrive after the activity began finishing are dropped. An out-of-memory
		 * error triggers a recovery attempt instead of propagating.
		 */
		@Override
		protected void onReady(Bitmap bitmap) {
			try {
				ImageView iv = (ImageView) view;
				Activity activity = (Activity)iv.getContext();
				if (activity.isFinishing()) {
					return;
				}

				iv.setImageBitmap(bitmap);
				iv.setVisibility(View.VISIBLE);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
				Utils.tryMemoryRecovery();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * No scaled bounds are requested for logos.
		 */
		@Override
		public Rect getScaledRect() {
			return null;
		}

		@Override
		public void stub() {

		}
	}

	/**
	 * Fills a pane for leagues 0, 1 and 33 from the current cursor row. It sets names, ranks,
	 * records, scores and logos first, then status text by event type (0 final, 1 live, 2
	 * upcoming, 3 other), each finished through the matching layoutType method. Live video state
	 * is checked afterward for every type except final.
	 */
	protected void layoutFootball(ViewHolder vh, View view) {
		int league = cursor.getInt(columnLeague);
		int eventstatus = cursor.getInt(columnEventStatus);
		int type = cursor.getInt(columnType);
		boolean bCheckLiveVideo = true;
		boolean bskiprecord = false;
		int finalperiod = Utils.ParseInteger(cursor.getString(columnCurrentPeriod));
		// League 1 rows hide records for final and live games; in every other case records show
		// only in full-width mode.
		if (type == 0 && league == 1) {
			bskiprecord = true;
		} else if (type == 1 && league == 1) {

			bskiprecord = true;
		} else if (type == 2) {
			// Empty wagering strings are treated as absent, so the fields clearPane blanked stay
			// blank.
			String moneyline = cursor.getString(columnWageringLine);
			
			if (moneyline != null && moneyline.length() == 0){
				moneyline = null;
			}

			if (moneyline != null) {
				vh.moneyline.setText(moneyline);
			}

			String moneylineunder = cursor.getString(columnWageringLineOver);
			
			if (moneylineunder != null && moneylineunder.length() == 0){
				moneylineunder = null;
			}

			if (moneylineunder != null) {
				if (!mIsTabletDevice && !bFullWidth) {
					// shrink the second part of the line on narrow layouts
					SpannableStringBuilder ssb = new SpannableStringBuilder();
					// Only the first two space-separated tokens are kept, and they are joined
					// without the space. For example, the text A B shows A at normal size and B at
					// 8 dip directly after it.
					String[] parts = moneylineunder.split(" ");
					ssb.append(parts[0]);
					if (parts.length > 1) {
						int pos = ssb.length();
						ssb.append(parts[1]);
						ssb.setSpan(new AbsoluteSizeSpan(Utils.getDIP(8.0)), pos, ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
					}

					vh.lineunder.setText(ssb);
				} else {
					vh.lineunder.setText(moneylineunder);
				}
			}

			if (moneyline != null || moneylineunder != null) {
				if (!bFullWidth) {
					bskiprecord = true;
				}
			}
		}

		// Records are dropped on every layout except full width.
		if (!bFullWidth) {
			bskiprecord = true;
		}

		String record;
		if (bskiprecord) {
			record = "";
		} else {
			record = cursor.getString(columnAwayRecord);
		}

		int awayScore = cursor.getInt(columnAwayTeamScore);
		String teamname = null;
		// Full-width rows try the long team name first and fall back to the short name column when
		// it is null.
		if (bFullWidth) {
			teamname = cursor.getString(columnAwayTeamName);
		}
		if (teamname == null) {
			teamname = cursor.getString(columnAway);
		}
		vh.away_team.setText(teamname);
		String rank = cursor.getString(columnAwayRank);
		// Rank and record views start hidden from clearPane and are shown only when they have
		// non-empty values.
		if (rank != null && rank.length() > 0) {
			vh.away_team_rank.setText(rank);
			vh.away_team_rank.setVisibility(View.VISIBLE);
		}
		if (record.length() > 0) {
			vh.away_team_record.setText(record);
			vh.away_team_record.setVisibility(View.VISIBLE);
		}

		// Upcoming games show no score on either side.
		if (type == 2) {
			vh.away_team_score.setText("");
		} else {
			vh.away_team_score.setText(String.valueOf(awayScore));
		}

		if (bskiprecord) {
			record = "";
		} else {
			record = cursor.getString(columnHomeRecord);
		}

		int homeScore = cursor.getInt(columnHomeTeamScore);

		teamname = null;
		if (bFullWidth) {
			teamname = cursor.getString(columnHomeTeamName);
		}
		if (teamname == null) {
			teamname = cursor.getString(columnHome);
		}
		vh.home_team.setText(teamname);
		rank = cursor.getString(columnHomeRank);
		if (rank != null && rank.length() > 0) {
			vh.home_team_rank.setText(rank);
			vh.home_team_rank.setVisibility(View.VISIBLE);
		}

		if (record.length() > 0) {
			vh.home_team_record.setText(record);
			vh.home_team_record.setVisibility(View.VISIBLE);
		}

		if (type == 2) {
			vh.home_team_score.setText("");
		} else {
			vh.home_team_score.setText(String.valueOf(homeScore));
		}

		// down_distance gets the tertiary color unless the holder is animating.
		if (!vh.isAnimating) {
            ThemeHelper.setTertiaryTextColor(vh.down_distance);
        }

		
		String eventname = null;

		int regulation_periods = SportsEvent.getRegulationPeriodsByLeague(league);
		String logourl;
		String teamabbr;


		// An empty abbreviation is passed to the logo URL helper as null.
		teamabbr = cursor.getString(columnCbsAwayAbbr);
		if (teamabbr != null && teamabbr.length() == 0) {
			teamabbr = null;
		}

		logourl = TeamHelper.getTeamLogoUrl(null, Constants.leagueDescFromId(league), cursor.getString(columnAwayTeam), teamabbr);
		ImageLoader.displayLogo(new ImageCallback(logourl, vh.away_logo), vh.away_logo, Constants.leagueDescFromId(league), true);

		teamabbr = cursor.getString(columnCbsHomeAbbr);
		if (teamabbr != null && teamabbr.length() == 0) {
			teamabbr = null;
		}

		logourl = TeamHelper.getTeamLogoUrl(null, Constants.leagueDescFromId(league), cursor.getString(columnHomeTeam), teamabbr);
		ImageLoader.displayLogo(new ImageCallback(logourl, vh.home_logo), vh.home_logo, Constants.leagueDescFromId(league), true);
		
		eventname = cursor.getString(columnEventName);
		String eventnumber = cursor.getString(columnEventNumber);
		int aSeriesWins = cursor.getInt(columnAwaySeriesWins);
		int hSeriesWins = cursor.getInt(columnHomeSeriesWins);

		switch (type) {
		case 0: // final

			bCheckLiveVideo = false;
		{
			StringBuilder sb_col5 = new StringBuilder();
			sb_col5.append("FINAL");

			// With finalperiod above the league's regulation count, the status becomes FINAL, a
			// slash and the short period name from Utils.formatPeriodShort.
			if (finalperiod > regulation_periods) {
				sb_col5.append('/');
				sb_col5.append(Utils.formatPeriodShort(view.getContext(), finalperiod, regulation_periods));
			}

			if (eventname != null && eventname.length() > 0) {
				vh.down_distance.setText(eventname);
				vh.down_distance.setVisibility(View.VISIBLE);
			}

			vh.status.setText(sb_col5.toString());
			vh.network.setText("");
			
			// The series line replaces the event name set just above. Example: event number 4,
			// away 3 wins, home 1, away streak type clinched gives Game 4: then the away short
			// name, Wins 3 - 1. Without clinched it reads Leads, and equal non-zero wins give
			// Series tied.
			if ((eventnumber != null && eventnumber.length() > 0) || aSeriesWins > 0 || hSeriesWins > 0){
				StringBuilder sb = new StringBuilder();
				if (eventnumber != null && eventnumber.length() > 0) {
					sb.append("Game ");
					sb.append(eventnumber);
				}
				
				if (aSeriesWins > hSeriesWins){
					String streaktype = cursor.getString(columnAwayStreakType);
					if (sb.length() > 0){
						sb.append(": ");
					}
					
					sb.append(cursor.getString(columnAway));
					if (streaktype != null && streaktype.equals("clinched")){
						sb.append(" Wins ");
					}
					else{
						sb.append(" Leads ");
					}
					sb.append(aSeriesWins);
					sb.append(" - ");
					sb.append(hSeriesWins);
				}
				else if (aSeriesWins < hSeriesWins){
					String streaktype = cursor.getString(columnHomeStreakType);
					if (sb.length() > 0){
						sb.append(": ");
					}
					
					sb.append(cursor.getString(columnHome));
					if (streaktype != null && streaktype.equals("clinched")){
						sb.append(" Wins ");
					}
					else{
						sb.append(" Leads ");
					}
					sb.append(hSeriesWins);
					sb.append(" - ");
					sb.append(aSeriesWins);
				}
				else{
					if (aSeriesWins != 0){
						if (sb.length() > 0){
							sb.append(": ");
						}
						sb.append("Series tied ");
						sb.append(aSeriesWins);
						sb.append(" - ");
						sb.append(hSeriesWins);
					}
				}
								
				
				vh.down_distance.setText(sb.toString());
				vh.down_distance.setVisibility(View.VISIBLE);
			}

			layoutTypePostEvent(vh, view, awayScore, homeScore, false);
		}
break;
		case 1: // current
		{

			// Possession is matched against the team id column of each side, and the themed icon
			// shows beside the matching team; an unmatched value shows no icon.
			String possession = cursor.getString(columnPossession);
			
			if (possession != null && possession.length() > 0 && !vh.isAnimating){						
				if (possession.equals(cursor.getString(columnHomeTeam))){
					if (ThemeHelper.isDarkTheme()){
						vh.home_possession.setImageResource(R.drawable.football_possession_dk);
					}
					else{
						vh.home_possession.setImageResource(R.drawable.football_possession_lt);
					}
					vh.home_possession.setVisibility(View.VISIBLE);
				}
				else if (possession.equals(cursor.getString(columnAwayTeam))){
					if (ThemeHelper.isDarkTheme()){
						vh.away_possession.setImageResource(R.drawable.football_possession_dk);
					}
					else{
						vh.away_possession.setImageResource(R.drawable.football_possession_lt);
					}
					vh.away_possession.setVisibility(View.VISIBLE);
				}				
			}
			String value = cursor.getString(columnDown);
			StringBuilder sb;

			if ((value.length() > 0) && (Utils.ParseInteger(value) != 0)) {
				
				sb = new StringBuilder();
				if (value.equals("1")){
					sb.append("1st & ");
				}
				else if (value.equals("2")){
					sb.append("2nd & ");
				}
				else if (value.equals("3")){
					sb.append("3rd & ");
				}
				else if (value.equals("4")){
					sb.append("4th & ");
				}
				
				String dist = cursor.getString(columnDistance); 
				if (dist.length() > 0 && !dist.equals("0")){
					sb.append(dist);
				}
				else{
					sb.append("GL ON ");
					value = cursor.getString(columnFieldSide);
					if (value.equals("away")){
						sb.append(cursor.getString(columnAway));
						sb.append(" ");					
					}
					else if (value.equals("home")){
						sb.append(cursor.getString(columnHome));
						sb.append(" ");
					}
										
					String line = cursor.getString(columnFieldLine);
					if (line.length() > 0 && !line.equals("0")){
						sb.append(line);
						vh.down_distance.setText(sb.toString());
						vh.down_distance.setVisibility(View.VISIBLE);						
					}	
				}
				
				if (dist.length() > 0 && !dist.equals("0")){
					sb.append(" ON ");
					String line = null;
					line = cursor.getString(columnFieldLine);
					if (!line.equals("50")){
						value = cursor.getString(columnFieldSide);
						if (value.equals("away")){
							sb.append(cursor.getString(columnAway));
							sb.append(" ");					
						}
						else if (value.equals("home")){
							sb.append(cursor.getString(columnHome));
							sb.append(" ");
						}
					}
					
					if (line.length() > 0 && !line.equals("0")){
						sb.append(line);
						vh.down_distance.setText(sb.toString());
						vh.down_distance.setVisibility(View.VISIBLE);						
					}
				}
			}			
			
			sb = new StringBuilder();
			
			// Live status: an optional DELAYED prefix, then an overtime label, HALFTIME, END or
			// the clock, then the short period name unless the label already covers it.
			if (eventstatus == 7){
				sb.append("DELAYED ");
			}
			
			String remaining = cursor.getString(columnTimeLeft);
			boolean addPeriod = true;
			// League 1 overtime uses the count past regulation as a prefix, so one period past
			// reads OT and two read 2OT, with no period name after it.
			if (finalperiod > regulation_periods && league == 1) {
				int otPeriod = finalperiod - regulation_periods;
				if (otPeriod > 1) {
					sb.append(otPeriod);
				}
				sb.append("OT");
				addPeriod = false;
			} else if (remaining.equals("0:00")) {
				if (finalperiod == 2 && (league == 0 || league == 1)) {
					sb.append("HALFTIME");
					addPeriod = false;
				} else {
					sb.append("END");
				}
			} else {
				sb.append(remaining);
			}

			if (addPeriod) {
				sb.append(' ');
				sb.append(Utils.formatPeriodShort(view.getContext(), cursor.getString(columnCurrentPeriod), regulation_periods));
			}

			vh.status.setText(sb.toString());
			vh.network.setText(getFirstTvChannel());
			layoutTypeCurrentEvent(vh, view, false);
		}
break;
		case 2: // before

			// Upcoming games show the first TV channel and the start time, then a series line or,
			// failing that, the event name. An if-necessary game gets a leading asterisk, as in
			// *Game 6: the home name, Leads 3 - 2.
			vh.network.setText(getFirstTvChannel());
		vh.status.setText(cursor.getString(columnStartTime));
		if ((eventnumber != null && eventnumber.length() > 0)|| aSeriesWins > 0 ||hSeriesWins > 0){
			StringBuilder sb = new StringBuilder();
			if (eventnumber != null && eventnumber.length() > 0) {
				String ifnecessary = cursor.getString(columnIfNecessary);
				
				if (ifnecessary.equals("true")){
					sb.append("*");
				}
				sb.append("Game ");
				sb.append(eventnumber);
			}
			
			if (aSeriesWins > hSeriesWins){
				if (sb.length() > 0){
				sb.append(": ");
				}
				sb.append(cursor.getString(columnAway));
				sb.append(" Leads ");
				sb.append(aSeriesWins);
				sb.append(" - ");
				sb.append(hSeriesWins);
			}
			else if (aSeriesWins < hSeriesWins){
				if (sb.length() > 0){
					sb.append(": ");
				}
				sb.append(cursor.getString(columnHome));
				sb.append(" Leads ");
				sb.append(hSeriesWins);
				sb.append(" - ");
				sb.append(aSeriesWins);
			}
			else{
				if (aSeriesWins != 0){
					if (sb.length() > 0){
						sb.append(": ");
					}
					sb.append("Series tied ");
					sb.append(aSeriesWins);
					sb.append(" - ");
					sb.append(hSeriesWins);
				}
			}
							
			
			vh.down_distance.setText(sb.toString());
			vh.down_distance.setVisibility(View.VISIBLE);
		}
		else if (eventname != null && eventname.length() > 0){
			vh.down_distance.setText(eventname);		
			vh.down_distance.setVisibility(View.VISIBLE);
		}
		layoutTypePreEvent(vh, view, false);
break;
		case 3: // other

			layoutTypeOther(vh, view, eventstatus, false);
break;
		}
		// Final games skip the live video check, so their network text stays empty.
		if (bCheckLiveVideo) {
			checkLiveVideoEventItem(vh, view, false);
		}
	}
	
	
	/**
	 * Fills a baseball pane in the same order as layoutFootball, with league 3 for regulation
	 * periods and a fixed league key for logos. The second wagering line appears only in full
	 * width. Live status shows the inning half and number, and a count line appears while a half
	 * is in play.
	 */
	protected void layoutBaseball(ViewHolder vh, View view) {
		String awayTeam, homeTeam, record;
		int awayScore, homeScore;
		String home_rank, away_rank;
		StringBuilder sb;
		boolean bCheckLiveVideo = true, bskiprecord = false;
		
		int eventstatus = cursor.getInt(columnEventStatus);
		int type = cursor.getInt(columnType);
		int regulation_periods = SportsEvent.getRegulationPeriodsByLeague(3);
		int finalperiod = Utils.ParseInteger(cursor.getString(columnCurrentPeriod));

		if (type == 2) {
			String line = cursor.getString(columnWageringLine);
			if (line != null && line.length() == 0) {
				line = null;
			}
			if (line != null) {
				vh.moneyline.setText(line);
			}
			
			String lineunder = null;
			if (bFullWidth) {
				lineunder = cursor.getString(columnWageringLineOver);
			}
			if (lineunder != null && lineunder.length() == 0) {
				lineunder = null;
			}
			if (lineunder != null) {
				vh.lineunder.setText(lineunder);
			}
			if ((line != null || lineunder != null) && !bFullWidth) {
				bskiprecord = true;
			}
		}
		// Records show only in full width, as in the other team sports.
		if (!bFullWidth) {
			bskiprecord = true;
		}
		
		if (bskiprecord) {
			record = "";
		} else {
			record = cursor.getString(columnAwayRecord);
		}
		awayScore = cursor.getInt(columnAwayTeamScore);
		
		awayTeam = null;
		if (bFullWidth) {
			awayTeam = cursor.getString(columnAwayTeamName);
		}
		if (awayTeam == null) {
			awayTeam = cursor.getString(columnAway);
		}
		vh.away_team.setText(awayTeam);
				
		away_rank = cursor.getString(columnAwayRank);
		if (away_rank != null && away_rank.length() > 0) {
			vh.away_team_rank.setText(away_rank);
			vh.away_team_rank.setVisibility(View.VISIBLE);
		}
		if (record.length() > 0) {
			vh.away_team_record.setText(record);
			vh.away_team_record.setVisibility(View.VISIBLE);
		}
		
		if (type == 2) {
			vh.away_team_score.setText("");
		} else {
			vh.away_team_score.setText(String.valueOf(awayScore));
		}
		
		if (bskiprecord) {
			record = "";
		} else {
			record = cursor.getString(columnHomeRecord);
		}
		homeScore = cursor.getInt(columnHomeTeamScore);
		
		homeTeam = null;
		if (bFullWidth) {
			homeTeam = cursor.getString(columnHomeTeamName);
		}
		if (homeTeam == null) {
			homeTeam = cursor.getString(columnHome);
		}
		vh.home_team.setText(homeTeam);
				
		home_rank = cursor.getString(columnHomeRank);
		if (home_rank != null && home_rank.length() > 0) {
			vh.home_team_rank.setText(home_rank);
			vh.home_team_rank.setVisibility(View.VISIBLE);
		}
		if (record.length() > 0) {
			vh.home_team_record.setText(record);
			vh.home_team_record.setVisibility(View.VISIBLE);
		}
		
		if (type == 2) {
			vh.home_team_score.setText("");
		} else {
			vh.home_team_score.setText(String.valueOf(homeScore));
		}
		// Unlike football, the down_distance color is set even while the holder is animating.
		ThemeHelper.setTertiaryTextColor(vh.down_distance);
		
		String eventname = null;
		String eventnumber = null;
		String awayAbbr, homeAbbr;
		String url;
		
		awayAbbr = cursor.getString(columnCbsAwayAbbr);
		if (awayAbbr != null && awayAbbr.length() == 0) {
			awayAbbr = null;
		}
		url = TeamHelper.getTeamLogoUrl(null, "mlb", cursor.getString(columnAwayTeam), awayAbbr);
		ImageLoader.displayLogo(new ImageCallback(url.toString(), vh.away_logo), vh.away_logo, "mlb", true);
		
		homeAbbr = cursor.getString(columnCbsHomeAbbr);
		if (homeAbbr != null && homeAbbr.length() == 0) {
			homeAbbr = null;
		}
		url = TeamHelper.getTeamLogoUrl(null, "mlb", cursor.getString(columnHomeTeam), homeAbbr);
		ImageLoader.displayLogo(new ImageCallback(url, vh.home_logo), vh.home_logo, "mlb", true);
		
		eventname = cursor.getString(columnEventName);
		eventnumber = cursor.getString(columnEventNumber);
		int aSeriesWins = cursor.getInt(columnAwaySeriesWins);
		int hSeriesWins = cursor.getInt(columnHomeSeriesWins);
		
		CharSequence net = null;
		switch(type) {
		// scheduled game
		case 2:
			net = getFirstTvChannel();
			vh.network.setText(net);
			vh.status.setText(cursor.getString(columnStartTime));
			if ((eventnumber != null && eventnumber.length() > 0) || aSeriesWins > 0 || hSeriesWins > 0) {
				sb = new StringBuilder();
				if (eventnumber != null && eventnumber.length() > 0) {
					if (cursor.getString(columnIfNecessary).equals("true")) {
						sb.append("*");
					}
					sb.append("Game ");
					sb.append(eventnumber);
				}
				if (aSeriesWins > hSeriesWins) {
					if (sb.length() > 0) {
						sb.append(": ");
					}
					sb.append(cursor.getString(columnAway));
					sb.append(" Leads ");
					sb.append(aSeriesWins);
					sb.append(" - ");
					sb.append(hSeriesWins);
				} else if (aSeriesWins < hSeriesWins) {
					if (sb.length() > 0) {
						sb.append(": ");
					}
					sb.append(cursor.getString(columnHome));
					sb.append(" Leads ");
					sb.append(hSeriesWins);
					sb.append(" - ");
					sb.append(aSeriesWins);
				} else if (aSeriesWins != 0){
					if (sb.length() > 0) {
						sb.append(": ");
					}
					sb.append("Series tied ");
					sb.append(aSeriesWins);
					sb.append(" - ");
					sb.append(hSeriesWins);
				}
				vh.down_distance.setText(sb.toString());
				vh.down_distance.setVisibility(View.VISIBLE);
				
			} else if (eventname != null && eventname.length() > 0) {
				vh.down_distance.setText(eventname);
				vh.down_distance.setVisibility(View.VISIBLE);
			}
			layoutTypePreEvent(vh, view, false);
			break;
			
		case 3:
			layoutTypeOther(vh, view, eventstatus, false);
			break;
			
		// game in progress
		case 1:
			String period = cursor.getString(columnInningHalf);
			period  = period.toLowerCase();
			String balls = cursor.getString(columnBalls);
			
			// The count line needs a non-empty balls value and an active top or bottom half.
			// Example: balls 2, strikes 1, outs 1 gives 2-1, 1 OUT.
			if (balls.length() > 0 && (period.equals("top") || period.equals("bottom"))) {
				sb = new StringBuilder();
				sb.append(cursor.getString(columnBalls));
				sb.append("-");
				sb.append(cursor.getString(columnStrikes));
				sb.append(", ");
				sb.append(cursor.getString(columnOuts));
				sb.append(" OUT");
				vh.down_distance.setText(sb.toString());
				vh.down_distance.setVisibility(View.VISIBLE);
			}
			// Inning status: an optional DELAY prefix, then TOP, BOT, MID or END for the half,
			// then the formatted inning number. An unrecognized half adds no word.
			sb = new StringBuilder();
			if (eventstatus == 7) {
				sb.append("DELAY ");
			}
			if (period.equals("top")) {
				sb.append("TOP ");
			} else if (period.equals("bottom")) {
				sb.append("BOT ");
			} else if (period.equals("middle")) {
				sb.append("MID ");
			} else if (period.equals("end")) {
				sb.append("END ");
			}
			sb.append(Utils.formatPeriodShort(view.getContext(), cursor.getInt(columnInningValue), regulation_periods));
			vh.status.setText(sb.toString());
			net = getFirstTvChannel();
			vh.network.setText(net);
			layoutTypeCurrentEvent(vh, view, false);
			break;
			
		// finished game
		case 0:
			sb = new StringBuilder();
			sb.append("FINAL");
			// Extra innings append the raw inning number, so a game ending in inning 11, above the
			// regulation count, reads FINAL/11.
			if (finalperiod > regulation_periods) {
				sb.append('/');
				sb.append(finalperiod);
			}
			if (eventname != null && eventname.length() > 0) {
				vh.down_distance.setText(eventname);
				vh.down_distance.setVisibility(View.VISIBLE);
			}
			vh.status.setText(sb.toString());
			vh.network.setText("");
			if (((eventnumber != null && eventnumber.length() > 0) || aSeriesWins > 0 || hSeriesWins > 0)) {
				sb = new StringBuilder();
				if (eventnumber != null && eventnumber.length() > 0) {
					sb.append("Game ");
					sb.append(eventnumber);
				}
				
				if (aSeriesWins > hSeriesWins) {
					String streaktype = cursor.getString(columnAwayStreakType);
					if (sb.length() > 0) {
						sb.append(": ");
					}
					sb.append(cursor.getString(columnAway));
					if (streaktype != null && streaktype.equals("clinched")) {
						sb.append(" Wins ");
					} else {
						sb.append(" Leads ");
					}
					sb.append(aSeriesWins);
					sb.append(" - ");
					sb.append(hSeriesWins);
				} else if (aSeriesWins < hSeriesWins) {
					String streaktype = cursor.getString(columnHomeStreakType);
					if (sb.length() > 0) {
						sb.append(": ");
					}
					sb.append(cursor.getString(columnHome));
					if (streaktype != null && streaktype.equals("clinched")) {
						sb.append(" Wins ");
					} else {
						sb.append(" Leads ");
					}
					sb.append(hSeriesWins);
					sb.append(" - ");
					sb.append(aSeriesWins);
				} else if (aSeriesWins != 0){
					if (sb.length() > 0) {
						sb.append(": ");
					}
					sb.append("Series tied ");
					sb.append(aSeriesWins);
					sb.append(" - ");
					sb.append(hSeriesWins);
				}
				vh.down_distance.setText(sb.toString());
				vh.down_distance.setVisibility(View.VISIBLE);
			}
			
			layoutTypePostEvent(vh, view, awayScore, homeScore, false);
			bCheckLiveVideo = false;
			break;
		}
		
		if (bCheckLiveVideo) {
			checkLiveVideoEventItem(vh, view, false);
		}
	}
	
	/**
	 * Returns the first entry of the comma-separated video-ref column, trimmed; the value A, B
	 * yields A. When that entry matches one specific network name, ignoring case, the result is a
	 * one-character spanned string drawn as a logo ImageSpan sized 39 by 11 dip. An empty column
	 * comes back as empty text.
	 */
	protected CharSequence getFirstTvChannel() {
		CharSequence net;
		String[] channels;
		String network;
		
		network = cursor.getString(colVideoRef);
		if (network.length() > 0) {
			// split on a non-empty string yields at least one element, so channels[0] is there to
			// read.
			channels = network.split(",");
			if (channels.length > 0) {
				network = channels[0].trim();
			}
		}
		net = network;
		if ("cbs".equalsIgnoreCase(network)) {
			SpannableStringBuilder ssb;
			ssb = new SpannableStringBuilder("*");
			net = ssb;
			Drawable d = SportcasterApp.getAppContext().getResources().getDrawable(R.drawable.cbs_logo);
			d.setBounds(0, 0, Utils.getDIP(39), Utils.getDIP(11));
			ImageSpan span = new ImageSpan(d, "*",  ImageSpan.ALIGN_BOTTOM);
			ssb.setSpan(span, 0, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		}
		return net;
	}
	
	/**
	 * Binds a North Star card for the event at the current cursor position and writes the list
	 * position into the code's index property for onCloseItem. Only codes with a non-empty list
	 * property get the action label, hide control, tap handler and card styling; the others just
	 * hide the action. Configuration mode disables the card. Any exception is logged and the card
	 * stays as far as it was bound.
	 */
	protected void layoutNorthStar(View card, int index) {
		try {
		Context context;
				
		// In cards mode the card is a child of the inflated root, so everything below works on
		// that child.
		if (useCards(card.getContext())) {
			card = card.findViewById(R.id.northstar_card);
		}
		card.setEnabled(true);
		context = card.getContext();
		
		ScCode sccode = EventsCache.getScCodeFromCursor(cursor, cursor.getPosition());
		if (sccode != null) {
			sccode.setProperty("index", String.valueOf(index));
			TextView desc = (TextView) card.findViewById(R.id.top_description);
			desc.setText(sccode.getDescription());
			desc.setTypeface(Configuration.getProximaNovaRegFont());
			desc.setTextColor(0xffffffff);
			TextView action = (TextView) card.findViewById(R.id.action_item);
			if (sccode.getPropertyValue("list").length() > 0) {
				action.setTypeface(Configuration.getProximaNovaBoldFont());
				action.setTextColor(context.getResources().getColor(R.color.blue_text_color));
				action.setVisibility(View.VISIBLE);
				action.setText(sccode.getName().toUpperCase());
				TextView hide = (TextView) card.findViewById(R.id.hide_item);
				hide.setTypeface(Configuration.getProximaNovaRegFont());
				card.setTag(sccode);
				card.setOnClickListener(onClickNorthStar);
				if (card instanceof CardView) {
					CardView cardView = (CardView)card;
					cardView.setCardBackgroundColor(ThemeHelper.getColor(5));
					if (Build.VERSION.SDK_INT >= 21) {
						cardView.setForeground(card.getContext().getResources().getDrawable(R.drawable.list_selector_holo_dark));
					}
				}
				else {
					card.setBackgroundResource(R.drawable.bg_scores_item_northstar);
				}
				hide.setTag(sccode);
				hide.setOnClickListener(onCloseItem);
			}
			else {
				action.setVisibility(View.GONE);
			}
		}
		if (bConfigureWatchlist) {
			card.setOnClickListener(null);
			card.setEnabled(false);
		}
		}
		catch (Exception e) {
			Diagnostics.e(TAG(), e);
		}
	}
;

	/**
	 * Fills a pane for leagues 4 and 5 following the shared team pattern; league 5 finals hide the
	 * record. Live games treat the clocks 0.0, :00 and 0:00 as expired. With event status 8 an
	 * expired clock reads HALFTIME with no period; with any other status it reads END plus the
	 * period.
	 */
	protected void layoutBasketball(ViewHolder vh, View view) {

// GET ALL VALUES FROM CURSOR		
		int league = cursor.getInt(columnLeague);
		int eventstatus = cursor.getInt(columnEventStatus);
		int type = cursor.getInt(columnType);

		boolean bTeamRecord = false;

		boolean bCheckLiveVideo = true;		// ANY CASE NOT WANTING THIS SHOULD SET TO FALSE

		int finalperiod = Utils.ParseInteger(cursor.getString(columnCurrentPeriod));

		// Because this is an else-if chain, wagering lines are read only for upcoming games, and
		// league 5 finals go straight to hiding records.
		if(type == 0 && league == 5) {
			bTeamRecord = true;		//		turn off team record
		}
		// WAGERING LINES FOR UPCOMING EVENTS
		else if(type == 2) {
			String tmp_wl = cursor.getString(columnWageringLine);
			if(tmp_wl != null && tmp_wl.length() == 0) {
				tmp_wl = null;
			}
			if(tmp_wl != null)
				vh.moneyline.setText(tmp_wl);
			
			String tmp_wlo = null;
			if(bFullWidth)
				tmp_wlo = cursor.getString(columnWageringLineOver);
			if(tmp_wlo != null && tmp_wlo.length() == 0) {
				tmp_wlo = null;
			}
			if(tmp_wlo != null)
				vh.lineunder.setText(tmp_wlo);
			if(tmp_wl != null || tmp_wlo != null) {
				if(!bFullWidth)
					bTeamRecord = true;		//		turn off team record
			}
		}
		
		if(!bFullWidth)
			bTeamRecord = true;		//		turn off team record

		String away_team_record = (bTeamRecord ? "" : cursor.getString(columnAwayRecord));
		int away_score = cursor.getInt(columnAwayTeamScore);
		String away_team_name = null;
		if(bFullWidth)
			away_team_name = cursor.getString(columnAwayTeamName);
		if(away_team_name == null)
			away_team_name = cursor.getString(columnAway);
		vh.away_team.setText(away_team_name);

		String away_team_rank = cursor.getString(columnAwayRank);
		if(away_team_rank != null && away_team_rank.length() > 0) {
			vh.away_team_rank.setText(away_team_rank);
			vh.away_team_rank.setVisibility(View.VISIBLE);
		}
		if(away_team_record.length() > 0) {
			vh.away_team_record.setText(away_team_record);
			vh.away_team_record.setVisibility(View.VISIBLE);
		}
		
		if(type == 2)
			vh.away_team_score.setText("");
		else
			vh.away_team_score.setText(String.valueOf(away_score));
		
		String home_team_record = (bTeamRecord ? "" : cursor.getString(columnHomeRecord));
		int home_score = cursor.getInt(columnHomeTeamScore);
		String home_team_name = null;
		if(bFullWidth)
			home_team_name = cursor.getString(columnHomeTeamName);
		if(home_team_name == null) 
			home_team_name = cursor.getString(columnHome);
		vh.home_team.setText(home_team_name);

		String home_team_rank = cursor.getString(columnHomeRank);
		if(home_team_rank != null && home_team_rank.length() > 0) {
			vh.home_team_rank.setText(home_team_rank);
			vh.home_team_rank.setVisibility(View.VISIBLE);
		}
		if(home_team_record.length() > 0) {
			vh.home_team_record.setText(home_team_record);
			vh.home_team_record.setVisibility(View.VISIBLE);
		}

		if(type == 2)
			vh.home_team_score.setText("");
		else
			vh.home_team_score.setText(String.valueOf(home_score));

		ThemeHelper.setTertiaryTextColor(vh.down_distance);

// GET PERIODS BY LEAGUE
		int regulation_periods = SportsEvent.getRegulationPeriodsByLeague(league);

// GET ALL VALUES FROM CURSOR		
		String away_abbr = cursor.getString(columnCbsAwayAbbr);
		if(away_abbr != null && away_abbr.length() == 0)
			away_abbr = null;
		String url = TeamHelper.getTeamLogoUrl(null, Constants.leagueDescFromId(league), cursor.getString(columnAwayTeam), away_abbr);
		ImageLoader.displayLogo(new ImageCallback(url.toString(), vh.away_logo), vh.away_logo, Constants.leagueDescFromId(league), true);

		String home_abbr = cursor.getString(columnCbsHomeAbbr);
		if(home_abbr != null && home_abbr.length() == 0)
			home_abbr = null;
		url = TeamHelper.getTeamLogoUrl(null, Constants.leagueDescFromId(league), cursor.getString(columnHomeTeam), home_abbr);
		ImageLoader.displayLogo(new ImageCallback(url.toString(), vh.home_logo), vh.home_logo, Constants.leagueDescFromId(league), true);

		String eventname = cursor.getString(columnEventName);
		String eventnumber = cursor.getString(columnEventNumber);
		int aSeriesWins = cursor.getInt(columnAwaySeriesWins);
		int hSeriesWins = cursor.getInt(columnHomeSeriesWins);
		
		switch(type) {
		case 1:		// LIVE EVENTS
			StringBuilder sb1 = new StringBuilder();
			if(eventstatus == 7)
				sb1.append("DELAYED ");
			
			String time_left = cursor.getString(columnTimeLeft);
			boolean bAddPeriod = true;
			// Example: an expired clock in status 8 reads HALFTIME; the same clock in period 2
			// with another status reads END followed by the short name of period 2.
			if (time_left.equals("0.0") || time_left.equals(":00") || time_left.equals("0:00")) {
				if(eventstatus == 8) {
					sb1.append("HALFTIME");
					bAddPeriod = false;
				} else {
					sb1.append("END");
				}
				
			}
			else {
				sb1.append(time_left);
			}
			if(bAddPeriod) {
				sb1.append(' ');			
				sb1.append(Utils.formatPeriodShort(view.getContext(), cursor.getString(columnCurrentPeriod), regulation_periods));
			}
			vh.status.setText(sb1.toString());
			vh.network.setText(getFirstTvChannel());
			
			layoutTypeCurrentEvent(vh, view, false);

			break;

		case 3:
			{
				layoutTypeOther(vh, view, eventstatus, false);
			}
			break;

		case 2:		// PRE_EVENT			
			vh.network.setText(getFirstTvChannel());

			vh.status.setText(cursor.getString(columnStartTime));

			{
				if((eventnumber != null && eventnumber.length() > 0) || aSeriesWins > 0 || hSeriesWins > 0) {
					StringBuilder sb = new StringBuilder();
					if(eventnumber != null && eventnumber.length() > 0) {
						String if_nec = cursor.getString(columnIfNecessary);
		            	if(if_nec.equals("true"))
		            		sb.append("*");
						sb.append("Game ");
						sb.append(eventnumber);
					}
					if(aSeriesWins > hSeriesWins) {
						if(sb.length() > 0)
							sb.append(": ");			
			            sb.append(cursor.getString(columnAway));
			            sb.append(" Leads ");
			            sb.append(aSeriesWins);
			            sb.append(" - ");
			            sb.append(hSeriesWins);
					}
					else if(aSeriesWins < hSeriesWins) {
						if(sb.length() > 0)
							sb.append(": ");			
			            sb.append(cursor.getString(columnHome));
			            sb.append(" Leads ");
			            sb.append(hSeriesWins);
			            sb.append(" - ");
			            sb.append(aSeriesWins);
					}
					else if(aSeriesWins != 0) {
						if(sb.length() > 0)
							sb.append(": ");			
						sb.append("Series tied ");			
						sb.append(aSeriesWins);
						sb.append(" - ");			
						sb.append(hSeriesWins);
					}
					vh.down_distance.setText(sb.toString());
					vh.down_distance.setVisibility(View.VISIBLE);
				}
				else if(eventname != null && eventname.length() > 0) {
					vh.down_distance.setText(eventname);
					vh.down_distance.setVisibility(View.VISIBLE);
				}
			}

			layoutTypePreEvent(vh, view, false);

			break;
		case 0:		// POST_EVENT
			bCheckLiveVideo = false;
			
			StringBuilder sb = new StringBuilder();
			sb.append("FINAL");
			
			// Overtime suffix uses the short period name, as in football.
			if(finalperiod > regulation_periods) {
				sb.append('/');			
				sb.append(Utils.formatPeriodShort(view.getContext(), finalperiod, regulation_periods));
			}

			if(eventname != null && eventname.length() > 0) {
				vh.down_distance.setText(eventname);
				vh.down_distance.setVisibility(View.VISIBLE);
			}

			vh.status.setText(sb.toString());
			vh.network.setText("");

			if((eventnumber != null && eventnumber.length() > 0) || aSeriesWins > 0 || hSeriesWins > 0) {
                sb = new StringBuilder();
				if(eventnumber != null && eventnumber.length() > 0) {
	                sb.append("Game ");
	                sb.append(eventnumber);
				}
				if(aSeriesWins > hSeriesWins) {
                    String streaktype = cursor.getString(columnAwayStreakType);
					if(sb.length() > 0)
						sb.append(": ");
		            sb.append(cursor.getString(columnAway));
		            if(streaktype != null && streaktype.equals("clinched"))
		            	sb.append(" Wins ");
		            else
		            	sb.append(" Leads ");
		            sb.append(aSeriesWins);
		            sb.append(" - ");
		            sb.append(hSeriesWins);
				}
				else if(aSeriesWins < hSeriesWins) {
                    String streaktype = cursor.getString(columnHomeStreakType);
					if(sb.length() > 0)
						sb.append(": ");
		            sb.append(cursor.getString(columnHome));
		            if(streaktype != null && streaktype.equals("clinched"))
		            	sb.append(" Wins ");
		            else
		            	sb.append(" Leads ");
		            sb.append(hSeriesWins);
		            sb.append(" - ");
		            sb.append(aSeriesWins);
				}
				else if(aSeriesWins != 0) {
					if(sb.length() > 0)
						sb.append(": ");			
					sb.append("Series tied ");			
					sb.append(aSeriesWins);
					sb.append(" - ");			
					sb.append(hSeriesWins);
				}
				vh.down_distance.setText(sb.toString());
				vh.down_distance.setVisibility(View.VISIBLE);
			}

			layoutTypePostEvent(vh, view, away_score, home_score, false);

			break;
		}

		if(bCheckLiveVideo)
			checkLiveVideoEventItem(vh, view, false);
	}
	
	/**
	 * Fills a hockey pane with league 2 for regulation periods and a fixed league key for logos.
	 * Periods above 3 are named by season type: post-season overtimes are numbered, while in the
	 * regular season period 4 is OT and anything later is a shootout.
	 */
	protected void layoutHockey(ViewHolder vh, View view) {
	
	// GET ALL VALUES FROM CURSOR		
		int eventstatus = cursor.getInt(columnEventStatus);
		int type = cursor.getInt(columnType);
	
		boolean bTeamRecord = false;

		boolean bCheckLiveVideo = true;		// ANY CASE NOT WANTING THIS SHOULD SET TO FALSE

		int finalperiod = Utils.ParseInteger(cursor.getString(columnCurrentPeriod));

		// WAGERING LINES FOR UPCOMING EVENTS
		if(type == 2) {
			String tmp_wl = cursor.getString(columnWageringLine);
			if(tmp_wl != null && tmp_wl.length() == 0) {
				tmp_wl = null;
			}
			if(tmp_wl != null)
				vh.moneyline.setText(tmp_wl);
			
			String tmp_wlo = null;
			if(bFullWidth)
				tmp_wlo = cursor.getString(columnWageringLineOver);
			if(tmp_wlo != null && tmp_wlo.length() == 0) {
				tmp_wlo = null;
			}
			if(tmp_wlo != null)
				vh.lineunder.setText(tmp_wlo);
			if(tmp_wl != null || tmp_wlo != null) {
				if(!bFullWidth)
					bTeamRecord = true;		//		turn off team record
			}
		}
		
		if(!bFullWidth)
			bTeamRecord = true;		//		turn off team record

		String away_team_record = (bTeamRecord ? "" : cursor.getString(columnAwayRecord));
		int away_score = cursor.getInt(columnAwayTeamScore);
		String away_team_name = null;
		if(bFullWidth)
			away_team_name = cursor.getString(columnAwayTeamName);
		if(away_team_name == null)
			away_team_name = cursor.getString(columnAway);
		vh.away_team.setText(away_team_name);

		String away_team_rank = cursor.getString(columnAwayRank);
		if(away_team_rank != null && away_team_rank.length() > 0) {
			vh.away_team_rank.setText(away_team_rank);
			vh.away_team_rank.setVisibility(View.VISIBLE);
		}
		if(away_team_record.length() > 0) {
			vh.away_team_record.setText(away_team_record);
			vh.away_team_record.setVisibility(View.VISIBLE);
		}
		
		if(type == 2)
			vh.away_team_score.setText("");
		else
			vh.away_team_score.setText(String.valueOf(away_score));
		
		String home_team_record = (bTeamRecord ? "" : cursor.getString(columnHomeRecord));
		int home_score = cursor.getInt(columnHomeTeamScore);
		String home_team_name = null;
		if(bFullWidth)
			home_team_name = cursor.getString(columnHomeTeamName);
		if(home_team_name == null) 
			home_team_name = cursor.getString(columnHome);
		vh.home_team.setText(home_team_name);

		String home_team_rank = cursor.getString(columnHomeRank);
		if(home_team_rank != null && home_team_rank.length() > 0) {
			vh.home_team_rank.setText(home_team_rank);
			vh.home_team_rank.setVisibility(View.VISIBLE);
		}
		if(home_team_record.length() > 0) {
			vh.home_team_record.setText(home_team_record);
			vh.home_team_record.setVisibility(View.VISIBLE);
		}

		if(type == 2)
			vh.home_team_score.setText("");
		else
			vh.home_team_score.setText(String.valueOf(home_score));

		ThemeHelper.setTertiaryTextColor(vh.down_distance);

	// GET PERIODS BY LEAGUE
		int regulation_periods = SportsEvent.getRegulationPeriodsByLeague(2);

	// GET ALL VALUES FROM CURSOR		
		String away_abbr = cursor.getString(columnCbsAwayAbbr);
		if(away_abbr != null && away_abbr.length() == 0)
			away_abbr = null;
		String url = TeamHelper.getTeamLogoUrl(null, "nhl", cursor.getString(columnAwayTeam), away_abbr);
		ImageLoader.displayLogo(new ImageCallback(url, vh.away_logo), vh.away_logo, "nhl", true);

		String home_abbr = cursor.getString(columnCbsHomeAbbr);
		if(home_abbr != null && home_abbr.length() == 0)
			home_abbr = null;
		url = TeamHelper.getTeamLogoUrl(null, "nhl", cursor.getString(columnHomeTeam), home_abbr);
		ImageLoader.displayLogo(new ImageCallback(url, vh.home_logo), vh.home_logo, "nhl", true);

		String eventname = cursor.getString(columnEventName);
		String eventnumber = cursor.getString(columnEventNumber);
		int aSeriesWins = cursor.getInt(columnAwaySeriesWins);
		int hSeriesWins = cursor.getInt(columnHomeSeriesWins);
		
		switch(type) {
		case 1:		// LIVE EVENTS
			StringBuilder sb1 = new StringBuilder();
			if(eventstatus == 7)
				sb1.append("DELAYED ");
			
			String time_left = cursor.getString(columnTimeLeft);
			int period = Utils.ParseInteger(cursor.getString(columnCurrentPeriod));
			// post-season overtimes are numbered; in the regular season a single OT is followed by a shootout
			if(period > 3) {
				// Example: post-season period 5 with 12:00 left gives 12:00 2OT, and post-season
				// period 4 gives 12:00 OT. Regular-season period 4 gives 12:00 OT, and period 5
				// gives SO with no clock.
				String season = cursor.getString(columnSeasonType);					
				if(season.equals("post-season")) {
					sb1.append(time_left);
					sb1.append(' ');			
					int ot_period = period - 3; 
					if(ot_period > 1)
						sb1.append(ot_period);
					sb1.append("OT");
				}
				else if(period == 4)
				{
					sb1.append(time_left);
					sb1.append(" OT");
				}
				else
					sb1.append("SO");
			}
			else
			{
				// Within regulation a 0:00 clock reads END, and the short period name is then
				// added in every case.
				if (time_left.equals("0:00")) {
					sb1.append("END");
				}
				else {
					sb1.append(time_left);
				}
				sb1.append(' ');			
				sb1.append(Utils.formatPeriodShort(view.getContext(), cursor.getString(columnCurrentPeriod), regulation_periods));
			}
			vh.status.setText(sb1.toString());

			vh.network.setText(getFirstTvChannel());

			layoutTypeCurrentEvent(vh, view, false);

			break;

		case 3:
			{
				layoutTypeOther(vh, view, eventstatus, false);
			}
			break;

		case 2:		// PRE_EVENT			
			vh.network.setText(getFirstTvChannel());

			vh.status.setText(cursor.getString(columnStartTime));

			{
				if((eventnumber != null && eventnumber.length() > 0) || aSeriesWins > 0 || hSeriesWins > 0) {
					StringBuilder sb = new StringBuilder();
					if(eventnumber != null && eventnumber.length() > 0) {
						String if_nec = cursor.getString(columnIfNecessary);
		            	if(if_nec.equals("true"))
		            		sb.append("*");
						sb.append("Game ");
						sb.append(eventnumber);
					}
					if(aSeriesWins > hSeriesWins) {
						if(sb.length() > 0)
							sb.append(": ");			
			            sb.append(cursor.getString(columnAway));
			            sb.append(" Leads ");
			            sb.append(aSeriesWins);
			            sb.append(" - ");
			            sb.append(hSeriesWins);
					}
					else if(aSeriesWins < hSeriesWins) {
						if(sb.length() > 0)
							sb.append(": ");			
			            sb.append(cursor.getString(columnHome));
			            sb.append(" Leads ");
			            sb.append(hSeriesWins);
			            sb.append(" - ");
			            sb.append(aSeriesWins);
					}
					else if(aSeriesWins != 0) {
						if(sb.length() > 0)
							sb.append(": ");			
						sb.append("Series tied ");			
						sb.append(aSeriesWins);
						sb.append(" - ");			
						sb.append(hSeriesWins);
					}
					vh.down_distance.setText(sb.toString());
					vh.down_distance.setVisibility(View.VISIBLE);
				}
				else if(eventname != null && eventname.length() > 0) {
					vh.down_distance.setText(eventname);
					vh.down_distance.setVisibility(View.VISIBLE);
				}
			}

			layoutTypePreEvent(vh, view, false);

			break;
		case 0:		// POST_EVENT
			bCheckLiveVideo = false;
			
			StringBuilder sb = new StringBuilder();
			sb.append("FINAL");
			
			// The final suffix follows the same naming: post-season finalperiod 6 gives FINAL/3OT,
			// regular-season 4 gives FINAL/OT, and 5 or more give FINAL/SO.
			if(finalperiod > regulation_periods) {
				sb.append('/');			
				String season = cursor.getString(columnSeasonType);					
				if(season.equals("post-season")) {
					int ot_period = finalperiod - 3;
					if(ot_period > 1)
						sb.append(ot_period);
					sb.append("OT");
				}
				else if(finalperiod == 4)
					sb.append("OT");
				else
					sb.append("SO");
			}
			
			if(eventname != null && eventname.length() > 0) {
				vh.down_distance.setText(eventname);
				vh.down_distance.setVisibility(View.VISIBLE);
			}

			vh.status.setText(sb.toString());
			vh.network.setText("");

			if((eventnumber != null && eventnumber.length() > 0) || aSeriesWins > 0 || hSeriesWins > 0) {
                sb = new StringBuilder();
				if(eventnumber != null && eventnumber.length() > 0) {
	                sb.append("Game ");
	                sb.append(eventnumber);
				}
				if(aSeriesWins > hSeriesWins) {
                    String streaktype = cursor.getString(columnAwayStreakType);
					if(sb.length() > 0)
						sb.append(": ");
		            sb.append(cursor.getString(columnAway));
		            if(streaktype != null && streaktype.equals("clinched"))
		            	sb.append(" Wins ");
		            else
		            	sb.append(" Leads ");
		            sb.append(aSeriesWins);
		            sb.append(" - ");
		            sb.append(hSeriesWins);
				}
				else if(aSeriesWins < hSeriesWins) {
                    String streaktype = cursor.getString(columnHomeStreakType);
					if(sb.length() > 0)
						sb.append(": ");
		            sb.append(cursor.getString(columnHome));
		            if(streaktype != null && streaktype.equals("clinched"))
		            	sb.append(" Wins ");
		            else
		            	sb.append(" Leads ");
		            sb.append(hSeriesWins);
		            sb.append(" - ");
		            sb.append(aSeriesWins);
				}
				else if(aSeriesWins != 0) {
					if(sb.length() > 0)
						sb.append(": ");			
					sb.append("Series tied ");			
					sb.append(aSeriesWins);
					sb.append(" - ");			
					sb.append(hSeriesWins);
				}
				vh.down_distance.setText(sb.toString());
				vh.down_distance.setVisibility(View.VISIBLE);
			}

			layoutTypePostEvent(vh, view, away_score, home_score, false);

			break;
		}

		if(bCheckLiveVideo)
			checkLiveVideoEventItem(vh, view, false);
	}



	/**
	 * Fills a soccer pane. Logos come from a fixed image path built from the team id column, using
	 * the logos_40 folder on medium phones, and nicknames are hidden because the soccer flag goes
	 * to the type layouts. The aggregate result takes the detail line when present; for finals a
	 * series line overwrites it, and for upcoming games a series line takes precedence over it.
	 */
	protected void layoutSoccer(ViewHolder vh, View view)
	{
		int league = cursor.getInt(columnLeague);
		int eventstatus = cursor.getInt(columnEventStatus);
		int type = cursor.getInt(columnType);
		boolean bCheckLiveVideo = true;

		boolean bskiprecord = false;


		if (type == 2)
		{
			String moneyline = cursor.getString(columnWageringLine);

			if (moneyline != null && moneyline.length() == 0)
			{
				moneyline = null;
			}

			if (moneyline != null)
			{
				vh.moneyline.setText(moneyline);
			}

			String lineunder = null;

			if (bFullWidth)
			{
				lineunder = cursor.getString(columnWageringLineOver);
			}

			if (lineunder != null && lineunder.length() == 0)
			{
				lineunder = null;
			}

			if (lineunder != null)
			{
				vh.lineunder.setText(lineunder);
			}

			if (moneyline != null || lineunder != null)
			{
				if (!bFullWidth)
				{
					bskiprecord = true;
				}
			}
		}

		if (!bFullWidth)
		{
			bskiprecord = true;
		}


		String value = "";
		if (!bskiprecord)
		{
			value = cursor.getString(columnAwayRecord);
		}
		int awayscore = cursor.getInt(columnAwayTeamScore);

		String s = null;

		// full-width rows prefer the team name column
		if (bFullWidth)
		{
			s = cursor.getString(columnAwayTeamName);
		}
		if (s == null)
		{
			s = cursor.getString(columnAway);
		}
		
		vh.away_team.setText(s);

		String rank = cursor.getString(columnAwayRank);

		if (rank != null && rank.length() > 0)
		{
			vh.away_team_rank.setText(rank);
			vh.away_team_rank.setVisibility(View.VISIBLE);
		}

		if (value.length() > 0)
		{
			vh.away_team_record.setText(value);
			vh.away_team_record.setVisibility(View.VISIBLE);
		}

		if (type == 2)
		{
			vh.away_team_score.setText("");
		}
		else
		{
			vh.away_team_score.setText(String.valueOf(awayscore));
		}

		if (!bskiprecord)
		{
			value = cursor.getString(columnHomeRecord);
		}

		int homescore = cursor.getInt(columnHomeTeamScore);

		// full-width rows prefer the team name column
		s = null;
		if (bFullWidth)
		{
			s = cursor.getString(columnHomeTeamName);
		}

		if (s == null)
		{
			s = cursor.getString(columnHome);
		}

		vh.home_team.setText(s);

		rank = cursor.getString(columnHomeRank);

		if (rank != null && rank.length() > 0)
		{
			vh.home_team_rank.setText(rank);
			vh.home_team_rank.setVisibility(View.VISIBLE);
		}

		if (value.length() > 0)
		{
			vh.home_team_record.setText(value);
			vh.home_team_record.setVisibility(View.VISIBLE);
		}

		if (type == 2)
		{
			vh.home_team_score.setText("");
		}
		else
		{
			vh.home_team_score.setText(String.valueOf(homescore));
		}

		ThemeHelper.setTertiaryTextColor(vh.down_distance);

		StringBuilder sb = new StringBuilder("http://images.example/sports/images/resources/soccer");
    	if (mIsMediumPhone)
    		sb.append("/logos_40/");
    	else
    		sb.append("/logos/");
		sb.append(cursor.getString(columnAwayTeam));
		sb.append(".png");
        String url = sb.toString();

		ImageLoader.displayLogo(new ImageCallback(url, vh.away_logo), vh.away_logo, Constants.leagueDescFromId(league));

    	sb = new StringBuilder("http://images.example/sports/images/resources/soccer");
    	if (mIsMediumPhone)
    		sb.append("/logos_40/");
    	else
    		sb.append("/logos/");
		sb.append(cursor.getString(columnHomeTeam));
		sb.append(".png");
        url = sb.toString();

		ImageLoader.displayLogo(new ImageCallback(url, vh.home_logo), vh.home_logo, Constants.leagueDescFromId(league));


		String agg_score_result = cursor.getString(columnAggResult);
		String eventnumber = cursor.getString(columnEventNumber);
		int a_series_wins = cursor.getInt(columnAwaySeriesWins);
		int h_series_wins = cursor.getInt(columnHomeSeriesWins);

        switch (type)
		{
		case 0:
			bCheckLiveVideo = false;
			sb = new StringBuilder();
			sb.append("FINAL");
			// Aggregate result first, with the event name used only when there is none.
			if (agg_score_result != null && agg_score_result.length() > 0)
			{
				vh.down_distance.setText(agg_score_result);
				vh.down_distance.setVisibility(View.VISIBLE);
			}
			else
			{
				value = cursor.getString(columnEventName);
				if (value != null && value.length() > 0)
				{
					vh.down_distance.setText(value);
					vh.down_distance.setVisibility(View.VISIBLE);
				}
			}

			vh.status.setText(sb.toString());
			vh.network.setText("");

			if ((eventnumber != null && eventnumber.length() > 0) || a_series_wins > 0 || h_series_wins > 0)
			{
				sb = new StringBuilder();

				if (eventnumber != null && eventnumber.length() > 0)
				{
					sb.append("Game ");
					sb.append(eventnumber);
				}

				if (a_series_wins > h_series_wins)
				{
					String streak_type = cursor.getString(columnAwayStreakType);
					if (sb.length() > 0)
						sb.append(": ");
					sb.append(cursor.getString(columnAway));
					if (streak_type != null && streak_type.equals("clinched"))
						sb.append(" Wins ");
					else
						sb.append(" Leads ");
					sb.append(a_series_wins);
					sb.append(" - ");
					sb.append(h_series_wins);
				}
				else if (a_series_wins < h_series_wins)
				{
					String streak_type = cursor.getString(columnHomeStreakType);
					if (sb.length() > 0)
						sb.append(": ");
					sb.append(cursor.getString(columnHome));
					if (streak_type != null && streak_type.equals("clinched"))
						sb.append(" Wins ");
					else
						sb.append(" Leads ");
					sb.append(h_series_wins);
					sb.append(" - ");
					sb.append(a_series_wins);
				}
				else if (a_series_wins != 0)
				{
					if (sb.length() > 0)
						sb.append(": ");
					sb.append("Series tied ");
					sb.append(a_series_wins);
					sb.append(" - ");
					sb.append(h_series_wins);
				}

				vh.down_distance.setText(sb.toString());
				vh.down_distance.setVisibility(View.VISIBLE);
			}

        	// Passing true for incAndDraw hides nicknames and uses the larger team text on big
        	// devices, and a draw colors both scores primary.
        	layoutTypePostEvent(vh, view, awayscore, homescore, true);
			break;
		case 1:
			if (agg_score_result != null && agg_score_result.length() > 0)
			{
				vh.down_distance.setText(agg_score_result);
				vh.down_distance.setVisibility(View.VISIBLE);
			}
			sb = new StringBuilder();
			// The delay prefix depends on the row's league: DELAY for league 3, DELAYED for any
			// other.
			if (eventstatus == 7)
			{
				if (league==3)
				{

					sb.append("DELAY ");
				}
				else
				{
					sb.append("DELAYED ");
                }

			}
		    String s1 = cursor.getString(columnTimeLeft);
		    // Event status 8 shows HT instead of the clock; no period name is appended either way.
		    if (eventstatus == 8)
		    	sb.append("HT");
		    else
		    	sb.append(s1);


			vh.status.setText(sb.toString());
			vh.network.setText(getFirstTvChannel());

        	layoutTypeCurrentEvent(vh, view, true);
			break;
		case 2:
			vh.network.setText(getFirstTvChannel());
			value = cursor.getString(columnStartTime);

			vh.status.setText(value);

			if ((eventnumber != null && eventnumber.length() > 0) || a_series_wins > 0 || h_series_wins > 0)
			{
				sb = new StringBuilder();

				if (eventnumber != null && eventnumber.length() > 0)
				{
					String ifnecessary = cursor.getString(columnIfNecessary);
					if (ifnecessary.equals("true"))
						sb.append("*");
					sb.append("Game ");
					sb.append(eventnumber);
				}

				if (a_series_wins > h_series_wins)
				{
					if (sb.length() > 0)
						sb.append(": ");
					sb.append(cursor.getString(columnAway));
					sb.append(" Leads ");
					sb.append(a_series_wins);
					sb.append(" - ");
					sb.append(h_series_wins);
				}
				else if (a_series_wins < h_series_wins)
				{
					if (sb.length() > 0)
						sb.append(": ");
					sb.append(cursor.getString(columnHome));
					sb.append(" Leads ");
					sb.append(h_series_wins);
					sb.append(" - ");
					sb.append(a_series_wins);
				}
				else if (a_series_wins != 0)
				{
					if (sb.length() > 0)
						sb.append(": ");
					sb.append("Series tied ");
					sb.append(a_series_wins);
					sb.append(" - ");
					sb.append(h_series_wins);
				}

				vh.down_distance.setText(sb.toString());
				vh.down_distance.setVisibility(View.VISIBLE);
			}
			else if (agg_score_result != null && agg_score_result.length() > 0)
			{
				vh.down_distance.setText(agg_score_result);
				vh.down_distance.setVisibility(View.VISIBLE);
			}
			else
			{
				value = cursor.getString(columnEventName);
				if (value != null && value.length() > 0)
				{
					vh.down_distance.setText(value);
					vh.down_distance.setVisibility(View.VISIBLE);
				}
			}

			layoutTypePreEvent(vh, view, true);
			break;
        case 3:
            layoutTypeOther(vh, view, eventstatus, true);
            break;
		default:
			break;
		}
		
		if (bCheckLiveVideo)
		{
			checkLiveVideoEventItem(vh, view, false);
		}
	}
	
	/**
	 * Fills a live video pane with the event name and, on tablets only, a description. For event
	 * status 2 it shows a play icon and WATCH LIVE. Otherwise the distribution check blanks both,
	 * or else the reminder icon comes from the reminder-set column together with the formatted
	 * start time.
	 */
	protected void layoutLiveVideo(ViewHolder vh, View view)
	{
		int eventstatus = cursor.getInt(columnEventStatus);

		TextView v;
		
        v = (TextView)view.findViewById(R.id.event_name);
        if (v != null)
        {
            v.setTypeface(Configuration.getProximaNovaBoldFont());
            v.setText(cursor.getString(columnEventName));
        }
        
        v = (TextView)view.findViewById(R.id.event_desc); 
        if (v != null)
        {
        	if (mIsTabletDevice)
        	{
        		// The event-desc column index is looked up on each bind, since the constructor
        		// does not cache it.
        		v.setText(cursor.getString(cursor.getColumnIndex("event-desc")));
        	}
        	else
        	{
        		v.setVisibility(View.GONE);
        	}
        }
        
        TextView network = (TextView)view.findViewById(R.id.network); 
        
        ImageView icon = (ImageView)view.findViewById(R.id.livevideo_icon);
        if (eventstatus == 2)
        {
        	// watch now
        	icon.setImageResource(R.drawable.av_play_over_video_dk);
        	network.setText("WATCH LIVE");
        }
        else if (BillingUtils.isAmazonDistribution(view.getContext()))
        {
        	icon.setImageBitmap(null);
        	network.setText("");
        }
        else
        {
        	// set reminder icon
        	String reminder = cursor.getString(cursor.getColumnIndex("reminder-set"));
    		if (reminder != null && reminder.equals("true"))
    		{
				icon.setImageResource(R.drawable.ic_remind_on);
    		}
    		else
    		{
				icon.setImageResource(R.drawable.ic_remind_of);
	        }
        	
			long i = cursor.getLong(columnLocalDate);
			network.setText(Utils.formatTime(view.getContext(), i, false));
        }		
        
        
        // Cards take the live color as their background, while grid panes only style their top and
        // bottom strokes.
        if (useCards(view.getContext()) && view instanceof CardView)
        {
        	((CardView)view).setCardBackgroundColor(view.getContext().getResources().getColor(R.color.text_live));
        }
        else
        {
	        View v1 = view.findViewById(R.id.top_stroke); 
			ThemeHelper.setTopStrokeBackgroundColor(v1);
	
	        v1 = view.findViewById(R.id.bottom_stroke); 
			ThemeHelper.setBottomStrokeBackgroundColor(v1);
        }
	}
	
    /**
     * Draws a race pane. With one column it reuses the team row: away_team holds the event name,
     * home_team_score the winner or leader line, down_distance the site and status the race
     * status. With more columns it shows event_content instead and fits the event name into three
     * lines between 20 and 14 dip. The type switch then writes a status and leader line per state
     * and applies the matching background.
     */
    @SuppressWarnings("deprecation")
	protected void layoutMotorRacing(ViewHolder vh, View view)
	{
    	long lLocal = cursor.getLong(columnLocalDate);
    	int eventstatus = cursor.getInt(columnEventStatus);
    	boolean bCheckLiveVideo = true;
    	// tv1: event name, tv2: leader line, tvStatus: race status line
    	TextView tv1, tv2, tvStatus;
    	
    	if (columns_count == 1)
    	{
	        tv1 = vh.away_team;
			tv1.setText(cursor.getString(columnEventName));

	        tv2 = vh.home_team_score;
	        vh.home_team_score.setTypeface(Configuration.getProximaNovaRegFont());
	        vh.home_team_score.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

			vh.down_distance.setTextColor(cFinalDate);
        	vh.down_distance.setVisibility(View.VISIBLE);
    	
    		// don't need any of these. peculiarities of this particular grid.
    		vh.away_team_rank.setText("");
    		vh.home_team_rank.setText("");
    		vh.home_team.setText("");
        	vh.down_distance.setText(cursor.getString(columnSiteName));
    		tvStatus = vh.status;
    	}
    	else
    	{
    		tvStatus = vh.event_status;
	        tv1 = vh.event_name;
	        tv2 = vh.event_leader_value;
			
			view.findViewById(R.id.event_content).setVisibility(View.VISIBLE);
			view.findViewById(R.id.team_content).setVisibility(View.GONE);
			
			int view_width = mParent.getWidth();
			// Available text width per pane is the parent width split by column count, minus 8 dip
			// per column and 16 dip of padding. Example at 3 pixels per dip with a 1080 pixel
			// parent and 3 columns: 1080 / 3 = 360, minus 72 gives 288, minus 48 gives 240 pixels.
			view_width = view_width / columns_count - columns_count * Utils.getDIP(8.0);
			view_width -= Utils.getDIP(16.0);
			
			String event_name = cursor.getString(columnEventName);
			setTextSize(tv1, event_name, view_width, 3, 20, 14);

			vh.event_name.setText(event_name);
    	}
		
		int eventType = cursor.getInt(columnType);
        switch (eventType)
        {
        case 0:
        	bCheckLiveVideo = false;
			tvStatus.setTextColor(cFinalStatus);
			// Status reads the race date from sdfDate2, upper-cased, then two spaces and FINAL.
			tvStatus.setText(sdfDate2.format(lLocal).toUpperCase() + "  FINAL");
			
			vh.away_team_score.setText("");
	    	vh.network.setText("");
	    	String winner= cursor.getString(columnWinner);
	    	if (winner != null && winner.length() > 0)
	    	{
	    		if (columns_count == 1)
	    		{
		    		tv2.setText("Winner: " + winner);
		    		tv2.setTextColor(cFinalScore);
	    		}
	    		else
	    		{
		    		ThemeHelper.setAccentTextColor(tv2);
		    		tv2.setText("1. " + winner);
	    		}
	    	}
	    	else
	    	{
	    		tv2.setText("");
	    	}

    		if (columns_count == 1)
    		{
        		ThemeHelper.setTertiaryTextColor(tv1);
	    	}
	    	else
	    	{
	    		ThemeHelper.setPrimaryTextColor(tv1);
	    	}

			setViewBackground(view, 0);

        	break;
        case 1:
        	String flagstate = cursor.getString(columnFlagstate);
        	// A yellow flag colors the live status in a yellow shade, lighter on dark themes; any
        	// other flag uses the live text color.
        	if (flagstate.equals("yellow"))
        	{
        		if (ThemeHelper.isDarkTheme())
        		{
	        		tvStatus.setTextColor(Color.rgb(255, 204, 51));
        		}
        		else
        		{
	    			tvStatus.setTextColor(Color.rgb(204, 153, 0));
        		}
	    	}
	    	else
	        {
	    		ThemeHelper.setLiveTextColor(tvStatus);
	        }
	
	    	StringBuilder sb = new StringBuilder();
	    	sb.append(cursor.getString(columnRaceStatus));
	    	if (eventstatus == 7)
	    	{
				sb.append("  DELAYED");
	    	}
	    	
	    	tvStatus.setText(sb.toString());
	    	vh.away_team_score.setText("");
	    	vh.network.setTextColor(cLiveTV);
	    	vh.network.setText(getFirstTvChannel());
	    	
	    	String s2 = cursor.getString(columnLeaders);
	    	if (s2 != null && s2.length() > 0)
	    	{
	    		if (columns_count == 1)
	    		{
		    		tv2.setText("Leaders: " + s2);
		    		tv2.setTextColor(cLiveTeam);
	    		}
	    		else
	    		{
		    		ThemeHelper.setPrimaryTextColor(tv2);
		    		tv2.setText("1: " + s2);
	    		}
	    	}
	    	else
	    	{
	    		tv2.setText("");
	    	}
	    	
    		if (columns_count == 1)
    		{
	    		ThemeHelper.setTertiaryTextColor(tv1);
	    	}
	    	else
	    	{
	    		ThemeHelper.setPrimaryTextColor(tv1);
	    	}
	    	
			setViewBackground(view, 1);
    		break;
    	case 2:
	    	vh.network.setText(getFirstTvChannel());
	    	vh.network.setTextColor(cFutureTV);
			tvStatus.setText(sdfDate2.format(lLocal).toUpperCase() + "  " + cursor.getString(columnStartTime));
			tvStatus.setTextColor(cFutureStatus);
	    	
			vh.away_team_score.setText("");
	    	
			tv2.setText("");
	    	
			// Only the single-column layout shows the previous winner, prefixed with its label.
			if (columns_count == 1)
	    	{
		    	String prev_winner= cursor.getString(columnPrevWinner);
		    	if (prev_winner != null && prev_winner.trim().length() > 0)
		    	{
		    		tv2.setText("Previous Winner: " + prev_winner);
		    	}
	    		
		    	tv2.setTextColor(cFutureTeam);
		    	
				tv1.setTextColor(cFutureDate);
	    	}
			else
			{
	    		ThemeHelper.setPrimaryTextColor(tv1);
			}

			setViewBackground(view, 2);
        	break;
        case 3:
	    	vh.away_team_score.setText("");
	    	vh.network.setText("");
	    	tv2.setText("");
	    	
	    	// Each status word follows the upper-cased date; statuses outside 4, 5, 6 and 10 keep
	    	// the previous status text.
	    	switch (eventstatus)
	    	{
	    	case 4:
	    	{
	        	tvStatus.setText(sdfDate2.format(lLocal).toUpperCase() + "  POSTPONED");
	    	}
	    	break;
	    	
	    	case 5:
	    	{
	        	tvStatus.setText(sdfDate2.format(lLocal).toUpperCase() + "  RESCHEDULED");
	    	}
	    	break;
	
	    	case 6:
	    	{
	        	tvStatus.setText(sdfDate2.format(lLocal).toUpperCase() + "  CANCELED");
	    	}
	    	break;
	
	    	case 10:
	    	{
	        	tvStatus.setText(sdfDate2.format(lLocal).toUpperCase() + "  SUSPENDED");
	    	}
	    	break;

	    	}
	    	
			tvStatus.setTextColor(clrAltStatus);
			
			if (columns_count == 1)
	    	{
				tv1.setTextColor(cFutureDate);
	    	}
			else
			{
	    		ThemeHelper.setPrimaryTextColor(tv1);
			}

        	setViewBackground(view, 3);
        	break;
        }
		
		if (bCheckLiveVideo)
		{
			checkLiveVideoEventItem(vh, view, false);
		}
	}

    /**
     * Draws a golf pane with the same field mapping as layoutMotorRacing. The status line depends
     * on the adapter's league rather than the row's: for league 29 it is a start and end date
     * range, otherwise a round number, with completion words only in single-column mode. Leader
     * lines combine the winner or leaders column with the leader score.
     */
    protected void layoutPga(ViewHolder vh, View view) {
        boolean bCheckLiveVideo = true;
        long date = cursor.getLong(columnLocalDate);
        int eventstatus = cursor.getInt(columnEventStatus);
        TextView tvEventName;
        TextView tvLeader;
        TextView tvStatus;
        if (columns_count == 1) {
            tvEventName = vh.away_team;
            tvEventName.setText(cursor.getString(columnEventName));
            vh.home_team_score.setTypeface(Configuration.getProximaNovaRegFont());
            vh.home_team_score.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            tvLeader = vh.home_team_score;
            vh.down_distance.setTextColor(cFinalDate);
            vh.down_distance.setVisibility(View.VISIBLE);
            vh.away_team_rank.setText("");
            vh.home_team_rank.setText("");
            vh.home_team.setText("");
            vh.down_distance.setText(cursor.getString(columnSiteName));
            tvStatus = vh.status;
        } else {
            tvStatus = vh.event_status;
            tvEventName = vh.event_name;
            tvLeader = vh.event_leader_value;
            view.findViewById(R.id.event_content).setVisibility(View.VISIBLE);
            view.findViewById(R.id.team_content).setVisibility(View.GONE);
            int parentwidth = mParent.getWidth();
            int panewidth = (parentwidth / columns_count) - (columns_count * Utils.getDIP(8));
            int tvwidth = panewidth - Utils.getDIP(16);
            String event_name = cursor.getString(columnEventName);
            setTextSize(tvEventName, event_name, tvwidth, 3, 20, 14);
            vh.event_name.setText(event_name);
        }
        switch (cursor.getInt(columnType)) {
            case 0:  // FINAL
                bCheckLiveVideo = false;
                tvStatus.setTextColor(cFinalStatus);
                String round, rounds;
                StringBuilder statusFinal = new StringBuilder();
                round = cursor.getString(columnRound);
                rounds = cursor.getString(columnRounds);
                // For league 29 the final status is the start and end dates, FINAL, and /PLAYOFF
                // when the playoff column is true.
                if (mLeagueInt == 29) {
                    long enddate = cursor.getLong(columnEndDate);
                    statusFinal.append(Utils.formatDateLong(view.getContext(), date, false, false, false).toUpperCase()).append(" - ").append(Utils.formatDateLong(view.getContext(), enddate, false, false, false).toUpperCase()).append("  FINAL");

                    String playoff;
                    playoff = cursor.getString(columnPlayoff);
                    if (playoff != null && playoff.equals("true")) {
                        statusFinal.append("/PLAYOFF");
                    }
                } else {
                    // Example with one column: round 4 of 4 gives ROUND 4 - FINAL, plus /PLAYOFF
                    // when playoff is true, and round 2 of 4 gives ROUND 2 - COMPLETE.
                    // Multi-column panes show only ROUND and the number.
                    statusFinal.append("ROUND ").append(round);
                    if (columns_count == 1) {
                        statusFinal.append(" - ");
                        if (round.equals(rounds)) {
                            statusFinal.append("FINAL");
                            String playoff;
                            playoff = cursor.getString(columnPlayoff);
                            if (playoff != null && playoff.equals("true")) {
                                statusFinal.append("/PLAYOFF");
                            }
                        } else {
                            statusFinal.append("COMPLETE");
                        }
                    }
                }
                tvStatus.setText(statusFinal.toString());
                vh.away_team_score.setText("");
                vh.network.setText("");
                String winner = cursor.getString(columnWinner);
                String score = cursor.getString(columnLeaderScore);
                // A winner with a score reads name (score); a null score leaves the name alone.
                if (winner != null && score != null) {
                    winner += " (" + score + ")";
                }
                if (winner != null && winner.length() > 0) {
                    if (columns_count == 1) {
                        // Single-column text says Winner when the final round is done or no round
                        // is known, and Leader otherwise.
                        if (round.equals(rounds) || round.length() == 0) {
                            tvLeader.setText("Winner: " + winner);
                        } else {
                            tvLeader.setText("Leader: " + winner);
                        }
                        tvLeader.setTextColor(cFinalScore);
                    } else {
                        tvLeader.setText("1. " + winner);
                        ThemeHelper.setAccentTextColor(tvLeader);
                    }
                } else
                    tvLeader.setText("");
                if (columns_count == 1) {
                    ThemeHelper.setTertiaryTextColor(tvEventName);
                } else {
                    ThemeHelper.setPrimaryTextColor(tvEventName);
                }
                setViewBackground(view, 0);
                break;
            case 1: // LIVE
                StringBuilder statusLive = new StringBuilder();
                statusLive.append("ROUND ").append(cursor.getString(columnRound));
                if (columns_count == 1) {
                    // Single column adds COMPLETE when the round is on a break and IN PROGRESS
                    // otherwise, then DELAYED for event status 7.
                    if (cursor.getString(columnBreak).equals("true")) {
                        statusLive.append(" - COMPLETE");
                    } else {
                        statusLive.append(" - IN PROGRESS");
                    }
                    if (eventstatus == 7) {
                        statusLive.append("  DELAYED");
                    }
                }
                ThemeHelper.setLiveTextColor(tvStatus);
                tvStatus.setText(statusLive.toString());
                vh.away_team_score.setText("");
                vh.network.setTextColor(cLiveTV);
                vh.network.setText(getFirstTvChannel());
                String leaders = cursor.getString(columnLeaders);
                if (leaders != null && leaders.length() > 0) {
                    if (columns_count == 1) {
                        tvLeader.setText("Leader: " + leaders);
                        tvLeader.setTextColor(cLiveTeam);
                    } else {
                        ThemeHelper.setPrimaryTextColor(tvLeader);
                        tvLeader.setText("1. " + leaders);
                    }
                } else {
                    tvLeader.setText("");
                }
                if (columns_count == 1) {
                    tvEventName.setTextColor(cLiveInfo);
                } else {
                    ThemeHelper.setPrimaryTextColor(tvEventName);
                }
                setViewBackground(view, 1);
                break;
            case 2:  // UPCOMING
                vh.network.setText(getFirstTvChannel());
                vh.network.setTextColor(cFutureTV);
                StringBuilder s = new StringBuilder();
                // Upcoming status is the date range for league 29, otherwise the round and the
                // start time.
                if (mLeagueInt == 29) {
                    long enddate = cursor.getLong(columnEndDate);
                    s.append(Utils.formatDateLong(view.getContext(), date, false, false, false).toUpperCase())
                            .append(" - ").append(Utils.formatDateLong(view.getContext(), enddate, false, false, false).toUpperCase());
                } else {
                    s.append("ROUND ").append(cursor.getString(columnRound));
                    s.append(" - ").append(Utils.formatTime(view.getContext(), date, false).toUpperCase());
                }
                tvStatus.setTextColor(cFutureStatus);
                tvStatus.setText(s.toString());
                vh.away_team_score.setText("");
                tvLeader.setText("");
                if (columns_count == 1) {
                    String prevwinner = cursor.getString(columnPrevWinner);
                    if (prevwinner != null && prevwinner.trim().length() > 0) {
                        tvLeader.setText("Previous Winner: " + prevwinner);
                    }
                    tvLeader.setTextColor(cFutureTeam);
                    tvEventName.setTextColor(cFutureDate);
                } else {
                    ThemeHelper.setPrimaryTextColor(tvEventName);
                }
                setViewBackground(view, 2);
                break;
            case 3:  // postponed, rescheduled, canceled or suspended
                vh.away_team_score.setText("");
                vh.network.setText("");
                String leader = cursor.getString(columnLeaders);
                if (leader != null && leader.length() > 0) {
                    if (columns_count == 1) {
                        tvLeader.setTypeface(Configuration.getProximaNovaRegFont());
                        tvLeader.setText("Leader: " + leader);
                    } else {
                        ThemeHelper.setAccentTextColor(tvLeader);
                        tvLeader.setText("1. " + leader);
                    }
                } else {
                    tvLeader.setText("");
                }
                switch (eventstatus) {
                    case 4:
                        tvStatus.setText(sdfDate2.format(date).toUpperCase() + "  POSTPONED");
                        break;
                    case 5:
                        tvStatus.setText(sdfDate2.format(date).toUpperCase() + "  RESCHEDULED");
                        break;
                    case 6:
                        tvStatus.setText(sdfDate2.format(date).toUpperCase() + "  CANCELED");
                        break;
                    case 10:
                        tvStatus.setText(sdfDate2.format(date).toUpperCase() + "  SUSPENDED");
                        break;
                }
                tvStatus.setTextColor(clrAltStatus);
                if (columns_count == 1) {
                    tvEventName.setTextColor(cFutureDate);
                } else {
                    ThemeHelper.setPrimaryTextColor(tvEventName);
                }
                setViewBackground(view, 3);
                break;
        }
        // Golf passes true, so the live video state goes to event_livetext and event_liveicon
        // rather than to network and livevideo_icon.
        if (bCheckLiveVideo) {
            checkLiveVideoEventItem(vh, view, true);
        }
    }

    /**
     * Shrinks the text one dip at a time from largetextsize until a StaticLayout at tvwidth fits
     * in maxlines or smalltextsize is reached. Example with 20 and 14: it tries 20, 19 and so on,
     * and if 14 still wraps past three lines the text stays at 14. Each step recurses once, so at
     * most largetextsize minus smalltextsize plus one layouts are measured, seven here.
     */
    protected void setTextSize(TextView tv, String text, int tvwidth, int maxlines, int largetextsize, int smalltextsize) {
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, largetextsize);
        StaticLayout sl = new StaticLayout(text, tv.getPaint(),
                tvwidth, Layout.Alignment.ALIGN_NORMAL,
                1.0f, 0.0f, true);

        int lineCount = sl.getLineCount();
        if (lineCount > maxlines) {
            if (largetextsize > smalltextsize) {
                setTextSize(tv, text, tvwidth, maxlines, largetextsize - 1, smalltextsize);
            } else {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smalltextsize);
            }
        }
    }

    /**
     * Looks up cached live video for the event's id and acts only when the video falls on the
     * row's day. A live video sets the label to WATCH LIVE, or to WATCH on narrow screens, with a
     * themed play icon. A video not yet live shows WATCH with the reminder state, except under the
     * distribution check, which hides both. Without a match the label is left as the caller set
     * it.
     */
    protected void checkLiveVideoEventItem(ViewHolder vh, View view, boolean useEventContent) {

        TextView textview = vh.network;
        ImageView liveiconview = vh.livevideo_icon;
        if (useEventContent) {
            textview = vh.event_livetext;
            liveiconview = vh.event_liveicon;
        }

        Context context = view.getContext();

        LiveVideoItem video = LiveVideoCache.getInstance().getItemForEvent(cursor.getString(columnCbsID));
        if (video != null) {
            if (video.isSameDay(cursor.getLong(columnLocalDate))) {
                if (video.isLive()) {
                    // Narrow means not full width and a screen width of 480 or less.
                    if (!bFullWidth && mScreenWidth <= 480)
                        textview.setText("WATCH");
                    else
                        textview.setText("WATCH LIVE");

                    textview.setTypeface(Configuration.getProximaNovaSboldFont());
                    textview.setTextColor(mLiveColor);

                    if (ThemeHelper.isDarkTheme()) {
                        liveiconview.setImageResource(R.drawable.av_play_over_video_dk);
                    } else {
                        liveiconview.setImageResource(R.drawable.av_play_over_video_lt);
                    }
                    liveiconview.setVisibility(View.VISIBLE);
                } else {
                    if (!BillingUtils.isAmazonDistribution(context)) {
                        textview.setTypeface(Configuration.getProximaNovaSboldFont());
                        textview.setTextColor(mLiveColor);
                        textview.setText("WATCH");

                        if (video.isReminderSet()) {
                            liveiconview.setImageResource(R.drawable.ic_remind_on);
                        } else {
                            liveiconview.setImageResource(R.drawable.ic_remind_of);
                        }
                        liveiconview.setVisibility(View.VISIBLE);
                    } else {
                        liveiconview.setVisibility(View.GONE);
                        textview.setText("");
                    }
                }
            }
        }
    }

    /**
     * Prepares a score pane for rebinding and returns its holder. A pane last used for live video
     * is emptied and refilled with the card or grid score layout, and a new holder is built and
     * tagged; otherwise the tagged holder is reused. Either way optional views are hidden,
     * wagering text cleared, fonts reset and click listeners wired. On an exception it logs and
     * returns the holder as it stood, which may be null.
     */
    protected ViewHolder clearPane(View view) {
        ViewHolder vh = (ViewHolder) view.getTag();
        try {
            if (vh != null && vh.isVideo && view instanceof ViewGroup) {
                ViewGroup pane = (ViewGroup) view;
                pane.removeAllViews();
                if (useCards(view.getContext())) {
                    CardView newCard = (CardView) LayoutInflater.from(view.getContext()).inflate(R.layout.scores_list_item, pane, false);
                    newCard.setBackgroundDrawable(null);
                    pane.addView(newCard);
                } else {
                    LayoutInflater.from(view.getContext()).inflate(R.layout.scores_list_item_grid, pane, true);
                }
                vh = null;
            }
            if (vh == null) {
                vh = new ViewHolder();
                view.setTag(vh);

                vh.away_logo = (ImageView) view.findViewById(R.id.away_logo);
                vh.home_logo = (ImageView) view.findViewById(R.id.home_logo);
                vh.away_team = (TextView) view.findViewById(R.id.away_team);
                vh.away_team.setTypeface(Configuration.getProximaNovaSboldFont());
                vh.away_team_score = (TextView) view.findViewById(R.id.away_team_score);
                vh.away_team_score.setTypeface(Configuration.getProximaNovaSboldFont());
                vh.away_team_record = (TextView) view.findViewById(R.id.away_team_record);
                vh.away_team_record.setTypeface(Configuration.getProximaNovaRegFont());
                vh.away_team_rank = (TextView) view.findViewById(R.id.away_team_rank);
                vh.away_team_rank.setTypeface(Configuration.getProximaNovaRegFont());
                vh.home_team = (TextView) view.findViewById(R.id.home_team);
                vh.home_team.setTypeface(Configuration.getProximaNovaSboldFont());
                vh.home_team_score = (TextView) view.findViewById(R.id.home_team_score);
                vh.home_team_score.setTypeface(Configuration.getProximaNovaSboldFont());
                vh.home_team_record = (TextView) view.findViewById(R.id.home_team_record);
                vh.home_team_record.setTypeface(Configuration.getProximaNovaRegFont());
                vh.home_team_rank = (TextView) view.findViewById(R.id.home_team_rank);
                vh.home_team_rank.setTypeface(Configuration.getProximaNovaRegFont());
                vh.moneyline = (TextView) view.findViewById(R.id.moneyline);
                vh.moneyline.setTypeface(Configuration.getProximaNovaRegFont());
                vh.lineunder = (TextView) view.findViewById(R.id.lineunder);
                vh.lineunder.setTypeface(Configuration.getProximaNovaRegFont());

                vh.status = (TextView) view.findViewById(R.id.status);
                vh.status.setTypeface(Configuration.getProximaNovaRegFont());
                vh.network = (TextView) view.findViewById(R.id.network);
                vh.network.setTypeface(Configuration.getProximaNovaRegFont());
                vh.down_distance = (TextView) view.findViewById(R.id.down_distance);
                vh.down_distance.setTypeface(Configuration.getProximaNovaRegFont());
                vh.away_possession = (ImageView) view.findViewById(R.id.away_possession);
                vh.home_possession = (ImageView) view.findViewById(R.id.home_possession);

                vh.livevideo_icon = (ImageView) view.findViewById(R.id.livevideo_icon);

                // Low-density narrow phones get logos fixed at 28 dip square.
                if (!mIsTabletDevice && !bFullWidth && Configuration.getYDPI() < 240) {
                    vh.away_logo.getLayoutParams().width = Utils.getDIP(28);
                    vh.away_logo.getLayoutParams().height = Utils.getDIP(28);
                    vh.home_logo.getLayoutParams().width = Utils.getDIP(28);
                    vh.home_logo.getLayoutParams().height = Utils.getDIP(28);
                }

                vh.event_status = (TextView) view.findViewById(R.id.event_status);
                vh.event_status.setTypeface(Configuration.getProximaNovaRegFont());
                vh.event_livetext = (TextView) view.findViewById(R.id.event_livetext);
                vh.event_livetext.setTypeface(Configuration.getProximaNovaRegFont());
                vh.event_liveicon = (ImageView) view.findViewById(R.id.event_liveicon);
                vh.event_icon = (ImageView) view.findViewById(R.id.event_icon);
                vh.event_name = (TextView) view.findViewById(R.id.event_name);
                vh.event_name.setTypeface(Configuration.getProximaNovaRegFont());
                vh.event_leader_value = (TextView) view.findViewById(R.id.event_leader_value);
                vh.event_leader_value.setTypeface(Configuration.getProximaNovaRegFont());
            }
            // These resets run on every bind, because the layout methods only show what they fill
            // and rely on this starting state.
            vh.away_logo.setVisibility(View.GONE);
            vh.home_logo.setVisibility(View.GONE);
            vh.away_team_rank.setVisibility(View.GONE);
            vh.home_team_rank.setVisibility(View.GONE);
            vh.away_team_record.setVisibility(View.GONE);
            vh.home_team_record.setVisibility(View.GONE);

            vh.away_possession.setVisibility(View.GONE);
            vh.home_possession.setVisibility(View.GONE);
            vh.down_distance.setVisibility(View.GONE);

            vh.livevideo_icon.setVisibility(View.GONE);

            vh.moneyline.setText("");
            vh.lineunder.setText("");

            vh.network.setTypeface(Configuration.getProximaNovaRegFont());
            vh.away_team_score.setTypeface(Configuration.getProximaNovaSboldFont());
            vh.home_team_score.setTypeface(Configuration.getProximaNovaSboldFont());

            View clickableView = view;
            // In cards mode the listeners go to team_content; the lines after this block then
            // apply them again to event_content, which is hidden.
            if (useCards(view.getContext())) {
                clickableView = view.findViewById(R.id.team_content);
                clickableView.setVisibility(View.VISIBLE);
                clickableView.setTag(vh);
                clickableView.setOnClickListener(viewClickListener);
                // No long press is offered when the adapter's league is 33.
                if (mLeagueInt != 33)
                    clickableView.setOnLongClickListener(viewLongClickListener);
                clickableView = view.findViewById(R.id.event_content);
                clickableView.setVisibility(View.GONE);
            }

            clickableView.setTag(vh);
            clickableView.setOnClickListener(viewClickListener);

            if (mLeagueInt != 33)
                clickableView.setOnLongClickListener(viewLongClickListener);

            // Team content is shown last, so the motor racing and golf layouts switch to
            // event_content themselves.
            view.findViewById(R.id.event_content).setVisibility(View.GONE);
            view.findViewById(R.id.team_content).setVisibility(View.VISIBLE);

            vh.view = view;
        } catch (Exception e) {
            Diagnostics.e(TAG(), e);
        }
        return vh;
    }

    /**
     * Packs the event at pos into a ten-slot array: 0 date, 5 league, 6 event key, 7 event id.
     * Motor racing and league 29 rows return early with 1 as the event name and 2 as the previous
     * winner. Other rows add the team ids in 1 and 2, the short names in 3 and 4, and the ranks in
     * 8 and 9. Unfilled slots stay null, and a null, closed or empty cursor gives null.
     */
    public String[] getData(int pos) {
        if (cursor == null || cursor.isClosed() || cursor.getCount()==0)
            return null;
        cursor.moveToPosition(pos);
        String[] s = new String[10];
        s[0] = cursor.getString(cursor.getColumnIndex("date"));
        s[5] = cursor.getString(cursor.getColumnIndex("league"));
        s[6] = cursor.getString(cursor.getColumnIndex("event-key"));
        s[7] = cursor.getString(cursor.getColumnIndex("event-id"));
        // The league test reads the row's own league column, not the adapter's league.
        if (Constants.isMotorRacing(Constants.leagueFromCode(s[5]))
                || (Constants.leagueFromCode(s[5]) == 29)) {
            s[1] = cursor.getString(cursor.getColumnIndex("event-name"));
            s[2] = cursor.getString(columnPrevWinner);
            return s;
        }
        s[1] = cursor.getString(cursor.getColumnIndex("away_team"));
        s[2] = cursor.getString(cursor.getColumnIndex("home_team"));
        s[3] = cursor.getString(cursor.getColumnIndex("away"));
        s[4] = cursor.getString(cursor.getColumnIndex("home"));
        s[8] = cursor.getString(cursor.getColumnIndex("away_team_rank"));
        s[9] = cursor.getString(cursor.getColumnIndex("home_team_rank"));

        return s;
    }

    /**
     * Returns the event ids shown in one list row, skipping -1 slots. It gives null for headers,
     * the leaders row, out-of-range rows or an unusable cursor. Example: the entry {3,4,-1} yields
     * the ids at cursor positions 3 and 4.
     */
    public ArrayList<String> getIdsAtRow(int row) {
        ArrayList<String> ids = null;
        if (cursor == null || cursor.isClosed())
            return null;
        if (list != null && row >= 0 && row < list.size()) {
            long[] data = list.get(row);
            if (data.length >= 1) {
                long cursorPos = data[0];
                // The 1000 threshold separates cursor positions from header timestamps and the
                // leaders sentinel.
                if (cursorPos <= 1000) {
                    ids = new ArrayList<String>(3);
                    cursor.moveToPosition((int) cursorPos);
                    ids.add(cursor.getString(columnCbsID));
                    if (data.length > 1 && data[1] != -1) {
                        cursor.moveToPosition((int) data[1]);
                        ids.add(cursor.getString(columnCbsID));
                    }
                    if (data.length > 2 && data[2] != -1) {
                        cursor.moveToPosition((int) data[2]);
                        ids.add(cursor.getString(columnCbsID));
                    }
                }
            }
        }
        return ids;
    }
    
    /**
     * Colors a card by priority. League 93 rows are left alone. In configuration mode a selected
     * event gets the selection color and returns; otherwise a favorited or watchlisted event gets
     * the favorite color, and any other the state color for post (0 or 3), mid (1) or pre (2)
     * event. The item id is the event id, a hyphen and the league column, matching the keys
     * onHandleViewClick builds.
     */
    protected void setViewBackground(CardView cardView, int cursorType) {

		if (cursor.getInt(cursor.getColumnIndex("league")) == 93) {
		} else {

			cardView.setCardBackgroundColor(ThemeHelper.getColor(11));

			StringBuilder str =new StringBuilder(cursor.getString(cursor.getColumnIndex("event-id")));
			str.append('-');
			str.append(cursor.getString(cursor.getColumnIndex("league")));
			String itemId = str.toString();

			if (bConfigureWatchlist) {
				boolean bSelected=false;
				if (mConfigStateMap!=null) {
					if (mConfigStateMap.containsKey(itemId)) {
						ConfigData data = mConfigStateMap.get(itemId);
						bSelected=data.enabled;
					}
				}

				if (bSelected) {
					cardView.setCardBackgroundColor(SportcasterApp.getAppContext().getResources()
							.getColor(R.color.cbs_blue));
					return;
				}
			}

			String alertString = cursor.getString(columnFavorited);
			boolean alert = alertString != null && alertString.equals("true");
            if (alert || Preferences.isWatchlistItem(SportcasterApp.getAppContext(), itemId)) {
				cardView.setCardBackgroundColor(ThemeHelper.getColor(15));
            } else {
				if (cursorType == 0
						|| cursorType == 3) { // post event
					cardView.setCardBackgroundColor(ThemeHelper.getColor(16));

				} else if (cursorType == 1) { // mid event
					cardView.setCardBackgroundColor(ThemeHelper.getColor(17));

				} else if (cursorType == 2) { // pre event
					cardView.setCardBackgroundColor(ThemeHelper.getColor(18));
				}
			}
		}
    }

    /**
     * Non-card version with the same priority but drawables instead of colors. League 93 rows get
     * the live video background for the current theme, and the favorite and state drawables each
     * have a light variant.
     */
    protected void setViewBackground(View view, int cursorType) {

        if (view instanceof CardView) {
            setViewBackground((CardView)view, cursorType);
        } else {

            if (cursor.getInt(cursor.getColumnIndex("league")) == 93) {
                if (ThemeHelper.isDarkTheme()) {
                    view.setBackgroundResource(R.drawable.bg_scores_item_livevideo);
                }
                else {
                    view.setBackgroundResource(R.drawable.bg_scores_item_livevideo_light);
                }
            } else {

                StringBuilder str = new StringBuilder(cursor.getString(cursor.getColumnIndex("event-id")));
                str.append('-');
                str.append(cursor.getString(cursor.getColumnIndex("league")));
                String itemId = str.toString();

                if (bConfigureWatchlist) {
                    boolean bSelected = false;
                    if (mConfigStateMap != null) {
                        if (mConfigStateMap.containsKey(itemId)) {
                            ConfigData data = mConfigStateMap.get(itemId);
                            bSelected = data.enabled;
                        }
                    }

                    if (bSelected) {
                        view.setBackgroundResource(R.drawable.bg_scores_item_watchlist);
                        return;
                    }
                }

                // Types 0 and 3 share the post-event background.
                if (cursorType == 0
                        || cursorType == 3) { // post event
                    String alertString = cursor.getString(columnFavorited);
                    boolean alert = alertString != null && alertString.equals("true");
                    if (alert || Preferences.isWatchlistItem(SportcasterApp.getAppContext(), itemId))
                        if (ThemeHelper.isDarkTheme()) {
                            view.setBackgroundResource(R.drawable.bg_scores_item_favorite);
                        } else {
                            view.setBackgroundResource(R.drawable.bg_scores_item_favorite_light);
                        }
                    else {
                        if (ThemeHelper.isDarkTheme()) {
                            view.setBackgroundResource(R.drawable.bg_scores_item_postevent);
                        } else {
                            view.setBackgroundResource(R.drawable.bg_scores_item_postevent_light);
                        }
                    }
                } else if (cursorType == 1) { // mid event
                    String alertString = cursor.getString(columnFavorited);
                    boolean alert = alertString != null && alertString.equals("true");
                    if (alert || Preferences.isWatchlistItem(SportcasterApp.getAppContext(), itemId))
                        if (ThemeHelper.isDarkTheme()) {
                            view.setBackgroundResource(R.drawable.bg_scores_item_favorite);
                        } else {
                            view.setBackgroundResource(R.drawable.bg_scores_item_favorite_light);
                        }
                    else {
                        if (ThemeHelper.isDarkTheme()) {
                            view.setBackgroundResource(R.drawable.bg_scores_item_midevent);
                        } else {
                            view.setBackgroundResource(R.drawable.bg_scores_item_midevent_light);
                        }
                    }
                } else if (cursorType == 2) { // pre event
                    String alertString = cursor.getString(columnFavorited);
                    boolean alert = alertString != null && alertString.equals("true");
                    if (alert || Preferences.isWatchlistItem(SportcasterApp.getAppContext(), itemId))
                        if (ThemeHelper.isDarkTheme()) {
                            view.setBackgroundResource(R.drawable.bg_scores_item_favorite);
                        } else {
                            view.setBackgroundResource(R.drawable.bg_scores_item_favorite_light);
                        }
                    else {
                        if (ThemeHelper.isDarkTheme()) {
                            view.setBackgroundResource(R.drawable.bg_scores_item_preevent);
                        } else {
                            view.setBackgroundResource(R.drawable.bg_scores_item_preevent_light);
                        }
                    }
                }
            }
        }
    }

	/**
	 * Handles a tap on a score pane. In configuration mode it toggles or creates the selection for
	 * the tapped event, redraws its background and broadcasts the new state with the item id.
	 * Otherwise NoDataDoThis gets the first chance. If it declines, a row whose league is hsfb
	 * opens a web view with the event URL and an away at home title, and any other row opens the
	 * tablet or phone game details screen with the getData array and the event parcel.
	 */
	protected void onHandleViewClick(View view) {

		ViewHolder holder = (ViewHolder) view.getTag();
		
		if (holder!=null) {
            
            if (holder.index==-1) {
            	return;
            }
        	
            final String[] data = getData((int) holder.index);
            
            if (data != null) {
            	
            	
            	Context ctx = view.getContext();
            	
            	// Without a selection map the tap does nothing in configuration mode.
            	if (bConfigureWatchlist) {

            		if (mConfigStateMap!=null) {
                		StringBuilder str=new StringBuilder(data[7]);
                		str.append('-');
                		str.append(data[5]);
                		ConfigData entry;
                		if (mConfigStateMap.containsKey(str.toString())) {
                			entry=mConfigStateMap.get(str.toString());
                			entry.enabled=!entry.enabled;
                		} else {

                			// The first tap on an event not yet in the map creates it selected;
                			// eventName stays unset.
                			entry=new ConfigData();
                			entry.enabled=true;
                			entry.eventId=data[7];

                			mConfigStateMap.put(str.toString(), entry);
                		}

			            // The background is redrawn from the tapped row's type, read while the
			            // cursor still sits on that row after getData.
			            setViewBackground(holder.view, cursor.getInt(columnType));

						Intent intent = new Intent("com.handmark.sportcaster.WATCHLIST_CHANGED");
						intent.putExtra("state", entry.enabled);
						intent.putExtra("itemid", str.toString());
						ctx.sendBroadcast(intent);

            		}
            	}
            	else {
            	
	            	// doThis returns true when it dealt with the tap itself, and then nothing else
	            	// happens.
	            	if (NoDataDoThis.doThis(ctx, Constants.leagueDescFromId(mLeagueInt),data[6])){
	            		// You do this if you don't have data.
	            	}
	            	else {
		                if ("hsfb".equals(data[5])) //high school
		                {
		                	Intent intent = new Intent(ctx, WebViewActivity.class);
		                	intent.putExtra("url", this.getSportsEvent((int) holder.index).getPropertyValue("event-url"));
		                	intent.putExtra("title", data[3] + " @ " + data[4]);
		                    intent.putExtra("league",Constants.leagueDescFromId(mLeagueInt));
			
			                ((Activity) view.getContext()).startActivity(intent);
		                } else //regular scores
		                {

							Intent intent;

			            	if (Configuration.isTabletLayout()) {
			            		// open tablet - game detail activity
			                	intent = new Intent((Activity) ctx, GameDetailsTablet.class);
			            	} else {
			            		// open phone game detail activity
			                	intent = new Intent((Activity) ctx, GameDetails.class);
			            	}

							intent.putExtra("type", 0);

                        	intent.putExtra("data", data);

                            Bundle bundle = new Bundle();
                            bundle.putParcelable("sportsevent", EventsCache.getSportsEventFromCursor(cursor, (int) holder.index));

                            intent.putExtra("sportsevent", bundle);


							((Activity)ctx).startActivity(intent);

		                }
	            	}
            	}
            }
        }
	}

    
    /**
     * Card that cycles through leader categories. getView binds the next category and schedules
     * rotateData after ANIM_DELAY. Each onRotate fades the rows out over 800 ms, binds the next
     * category when the fade ends, fades them back in and re-posts itself after ANIM_DELAY plus
     * 500 ms. Views are looked up again on every getView, so the fields point to the last bound
     * view.
     */
    public class LeagueLeaders {

	    /**
	     * Milliseconds before the first rotation; later rotations wait 500 ms longer.
	     */
	    static final int ANIM_DELAY = 3000;

	    /**
	     * Index of the category on screen; onClickLeaders passes it on so the leaders screen opens
	     * on the same category.
	     */
	    int currentCategoryIndex = 0;
	
	    View contentArea;
	    TextView rank1;
	    TextView leader1;
	    TextView points1;
	    TextView rank2;
	    TextView leader2;
	    TextView points2;
	    TextView rank3;
	    TextView leader3;
	    TextView points3;
	    
	    TextView leadersLabel;
	    TextView statLabel;

	    JSONArray leaderCategories;
        View myView;
	    
	    public View getView(View convertView, ViewGroup parent) {

			Context c = parent.getContext();
	
	    	// Reuses convertView only when its id is league_leaders_card; otherwise it inflates
	    	// the card or the grid layout.
	    	if (convertView == null || convertView.getId() != R.id.league_leaders_card) {
	    		
	    		if (useCards(c)) {
					convertView = LayoutInflater.from(c).inflate(R.layout.scores_league_leaders_card, parent, false);
				    CardView card = (CardView) convertView.findViewById(R.id.card);

				    card.setCardBackgroundColor(ThemeHelper.getColor(11));

		    	} else {
		    		
					 convertView = LayoutInflater.from(c).inflate(R.layout.scores_league_leaders_grid, parent, false);

				        if (ThemeHelper.isDarkTheme()) {
                            convertView.setBackgroundResource(R.drawable.bg_scores_item_midevent);
                        }
                        else {
                            convertView.setBackgroundResource(R.drawable.bg_scores_item_midevent_light);
                        }
		    	}
	    	}
	    	
	    	contentArea = (View) convertView.findViewById(R.id.leaders_content_area);
	    	contentArea.setOnClickListener(onClickLeaders);
	    	
	    	leadersLabel = (TextView) convertView.findViewById(R.id.daily_leaders_label);
	    	statLabel = (TextView) convertView.findViewById(R.id.stat_label);
	    	rank1 = (TextView) convertView.findViewById(R.id.rank_1);
	    	leader1 = (TextView) convertView.findViewById(R.id.leader_1);
	    	points1 = (TextView) convertView.findViewById(R.id.points_1);
	    	
	    	// Tablet layouts have three rows, and the second and third are looked up only on
	    	// tablets.
	    	if (Configuration.isTabletLayout()) {
		    	rank1.setTypeface(Configuration.getProximaNovaRegFont());
		    	ThemeHelper.setTertiaryTextColor(rank1);
		    		
		    	rank2 = (TextView) convertView.findViewById(R.id.rank_2);
		    	leader2 = (TextView) convertView.findViewById(R.id.leader_2);
		    	points2 = (TextView) convertView.findViewById(R.id.points_2);
		    	
		    	rank3 = (TextView) convertView.findViewById(R.id.rank_3);
		    	leader3 = (TextView) convertView.findViewById(R.id.leader_3);
		    	points3 = (TextView) convertView.findViewById(R.id.points_3);
		    	
		    	rank2.setTypeface(Configuration.getProximaNovaRegFont());
		    	ThemeHelper.setTertiaryTextColor(rank2);
		    	
		    	leader2.setTypeface(Configuration.getProximaNovaSboldFont());
		    	ThemeHelper.setPrimaryTextColor(leader2);
		    	points2.setTypeface(Configuration.getProximaNovaSboldFont());
		    	ThemeHelper.setPrimaryTextColor(points2);
		    	
		    	rank3.setTypeface(Configuration.getProximaNovaRegFont());
		    	ThemeHelper.setTertiaryTextColor(rank3);
		    	leader3.setTypeface(Configuration.getProximaNovaSboldFont());
		    	ThemeHelper.setPrimaryTextColor(leader3);
		    	points3.setTypeface(Configuration.getProximaNovaSboldFont());
		    	ThemeHelper.setPrimaryTextColor(points3);
	    	}

	    	leadersLabel.setTypeface(Configuration.getProximaNovaRegFont());
	    	ThemeHelper.setAccentTextColor(leadersLabel);

	    	statLabel.setTypeface(Configuration.getProximaNovaRegFont());

	    	leader1.setTypeface(Configuration.getProximaNovaSboldFont());
	    	ThemeHelper.setPrimaryTextColor(leader1);
	    	points1.setTypeface(Configuration.getProximaNovaSboldFont());
	    	ThemeHelper.setPrimaryTextColor(points1);
	    	
	    	// Binding advances the category, so each getView moves one category on; with
	    	// categories 0, 1 and 2 the first bind shows 1.
	    	onBindData();

	    	// Removing before posting keeps only one pending rotation, however often getView runs.
	    	SportCaster.removeRunnable(rotateData);

			if (!isPaused) {
	    	  SportCaster.postRunnable(rotateData, LeagueLeaders.ANIM_DELAY);
			}

            myView = convertView;
	    	  
	    	return convertView;
	    }

	    /**
	     * Runs one fade-out, rebind and fade-in cycle: tablets fade all three rows and the label,
	     * phones the first row and the label. Nothing happens before the first getView. A pause
	     * during the fade ends the cycle, because the end handler then neither rebinds nor
	     * re-posts.
	     */
	    void onRotate() {
	    	
	    	Diagnostics.v("LeagueLeaders", "onRotate");
	    	
	    	if (contentArea == null) return;

	    	if (Configuration.isTabletLayout()) {
		    	AnimatorSet animSet = new AnimatorSet();
	    		animSet.addListener(new Animator.AnimatorListener() {
					@Override
					public void onAnimationStart(Animator animation) {}
					@Override
					public void onAnimationCancel(Animator animation) {}
					@Override
					public void onAnimationRepeat(Animator animation) {}
					@Override
					public void onAnimationEnd(Animator animation) {
						
						if (!isPaused) {
							
							//updateData
							onBindData();
							
				    		AnimatorSet animSet = new AnimatorSet();
				    		
				    		animSet.playTogether(
						 			ObjectAnimator.ofFloat(statLabel, "alpha", 0f, 1f),
						 			ObjectAnimator.ofFloat(rank1, "alpha", 0f, 1f),
						 			ObjectAnimator.ofFloat(leader1, "alpha", 0f, 1f),
						 			ObjectAnimator.ofFloat(points1, "alpha", 0f, 1f),
						 			ObjectAnimator.ofFloat(rank2, "alpha", 0f, 1f),
						 			ObjectAnimator.ofFloat(leader2, "alpha", 0f, 1f),
						 			ObjectAnimator.ofFloat(points2, "alpha", 0f, 1f),
						 			ObjectAnimator.ofFloat(rank3, "alpha", 0f, 1f),
						 			ObjectAnimator.ofFloat(leader3, "alpha", 0f, 1f),
						 			ObjectAnimator.ofFloat(points3, "alpha", 0f, 1f));
						 		animSet.setDuration(800);
						 		animSet.start();

						 		// Schedules the next rotation 3500 ms after the fade-in starts.
						 		SportCaster.removeRunnable(rotateData);
						 		SportCaster.postRunnable(rotateData, LeagueLeaders.ANIM_DELAY + 500);
						}
					}
				});
			 		
			 	animSet.playTogether(
			 			ObjectAnimator.ofFloat(statLabel, "alpha", 1f, 0f),
			 			ObjectAnimator.ofFloat(rank1, "alpha", 1f, 0f),
			 			ObjectAnimator.ofFloat(leader1, "alpha", 1f, 0f),
			 			ObjectAnimator.ofFloat(points1, "alpha", 1f, 0f),
			 			ObjectAnimator.ofFloat(rank2, "alpha", 1f, 0f),
			 			ObjectAnimator.ofFloat(leader2, "alpha", 1f, 0f),
			 			ObjectAnimator.ofFloat(points2, "alpha", 1f, 0f),
			 			ObjectAnimator.ofFloat(rank3, "alpha", 1f, 0f),
			 			ObjectAnimator.ofFloat(leader3, "alpha", 1f, 0f),
			 			ObjectAnimator.ofFloat(points3, "alpha", 1f, 0f));
			 		animSet.setDuration(800);
			 		animSet.start();
	    	} else {
	    		AnimatorSet animSet = new AnimatorSet();
	    		animSet.addListener(new Animator.AnimatorListener() {
					@Override
					public void onAnimationStart(Animator animation) {}
					@Override
					public void onAnimationCancel(Animator animation) {}
					@Override
					public void onAnimationRepeat(Animator animation) {}
					@Override
					public void onAnimationEnd(Animator animation) {
						
						if (!isPaused) {
							
							//updateData
							onBindData();
							
				    		AnimatorSet animSet = new AnimatorSet();
				    		
					 		animSet.playTogether(
					 			ObjectAnimator.ofFloat(leader1, "alpha", 0f, 1f),
					 			ObjectAnimator.ofFloat(statLabel, "alpha", 0f, 1f),
					 			ObjectAnimator.ofFloat(points1, "alpha", 0f, 1f));
					 		animSet.setDuration(800);
					 		animSet.start();

						 	SportCaster.removeRunnable(rotateData);
						 	SportCaster.postRunnable(rotateData, LeagueLeaders.ANIM_DELAY + 500);
						}
					}
				});
	    			
			 	animSet.playTogether(
			 			ObjectAnimator.ofFloat(leader1, "alpha", 1f, 0f),
			 			ObjectAnimator.ofFloat(statLabel, "alpha", 1f, 0f),
			 			ObjectAnimator.ofFloat(points1, "alpha", 1f, 0f));
			 		animSet.setDuration(800);
			 		animSet.start();

	    	}
	    	
	    }
	    
	    /**
	     * Moves to the next category, wrapping from the last back to 0 (with 3 categories, index 2
	     * becomes 0), and binds its players: the first always, the second and third on tablet
	     * layouts. Tablet portrait shows one row on large layouts and two otherwise.
	     * currentCategoryIndex advances only when the category has a player array. JSON errors are
	     * logged and leave the rest unbound.
	     */
	    private void onBindData() {
            try {
                if (leaderCategories != null && leaderCategories.length() > 0) {

                    // advance to the next category, wrapping around
                    int newIndex = currentCategoryIndex + 1;
                    if (newIndex >= leaderCategories.length())
                        newIndex = 0;

                    JSONObject next = leaderCategories.getJSONObject(newIndex);

                    if (next != null && next.has("player")) {

                        JSONArray players = next.getJSONArray("player");
                        final int PLAYER_COUNT = players.length();

                        // With an empty player array the rank, first row and label keep their old
                        // text.
                        if (PLAYER_COUNT > 0) {

                            if (rank1 != null)
                                rank1.setText("1.");

                            onBindRow(players.getJSONObject(0), leader1, points1);

                            statLabel.setText(next.getString("label"));
                        }

                        if (Configuration.isTabletLayout()) {

                            int PLAYERS_TO_SHOW = PLAYER_COUNT;
                            if (Configuration.isPortrait()) {
                                if (Configuration.isLargeLayout()) {
                                    PLAYERS_TO_SHOW = Math.min(PLAYERS_TO_SHOW, 1);
                                } else {
                                    PLAYERS_TO_SHOW = Math.min(PLAYERS_TO_SHOW, 2);
                                }
                            }

                            // Rows beyond the shown count become invisible rather than gone, so
                            // they still take their space in the card.
                            if (PLAYERS_TO_SHOW > 1) {
                                rank2.setVisibility(View.VISIBLE);
                                rank2.setText("2.");
                                onBindRow(players.getJSONObject(1), leader2, points2);
                            } else {

                                leader2.setVisibility(View.INVISIBLE);
                                points2.setVisibility(View.INVISIBLE);
                                rank2.setVisibility(View.INVISIBLE);
                            }
                            if (PLAYERS_TO_SHOW > 2) {
                                rank3.setVisibility(View.VISIBLE);
                                rank3.setText("3.");
                                onBindRow(players.getJSONObject(2), leader3, points3);
                                leader3.setVisibility(View.VISIBLE);
                                points3.setVisibility(View.VISIBLE);
                            } else {

                                leader3.setVisibility(View.INVISIBLE);
                                points3.setVisibility(View.INVISIBLE);
                                rank3.setVisibility(View.INVISIBLE);
                            }
                        }
                        currentCategoryIndex = newIndex;
                    }
                }

            } catch (Exception e) {
                Diagnostics.e(TAG(), e);
            }
        }
	    
	    /**
	     * Writes the first name, last name, a comma and the team abbreviation, with the part from
	     * the comma on in the regular typeface, and puts the stat value in the points view. A
	     * missing key is logged and leaves both views as they were.
	     */
	    private void onBindRow(JSONObject row, TextView leader, TextView pointsView) {
	    	try {
	    		
	    		SpannableStringBuilder builder = new SpannableStringBuilder();
		    	builder.append(row.getString("first_name"));
		    	builder.append(' ');
		    	builder.append(row.getString("last_name"));
		    	int index = builder.length();
		    	builder.append(", ");
		    	builder.append(row.getString("team_abbr"));
		    	builder.setSpan(
		    			new CustomTypefaceTextAppSpan(Configuration.getProximaNovaRegFont(), 0, 0, null, null), 
		    			index, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

		    	leader.setVisibility(View.VISIBLE);
		    	leader.setText(builder);
		    	pointsView.setVisibility(View.VISIBLE);
		    	pointsView.setText(row.getString("stat"));
	    	} catch (Exception e) {
	    		Diagnostics.e(TAG(), e);
	    	}
	    }
	}}
