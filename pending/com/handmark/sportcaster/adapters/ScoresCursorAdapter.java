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

@SuppressLint("CutPasteId")
public class ScoresCursorAdapter extends AbsBaseAdapter {
	public static final String ACTION_REBUILD_SCORES = "rebuildScores";

    public static final int TYPE_LOADING_OR_EMPTY = 0;
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_NORTHSTAR = 2;
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_LEAGUELEADERS = 3;

	/**
	 * Per-row view cache. index holds the row's cursor position and is read back from the view tag
	 * by livevideoClickListener.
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
		public long index;
		public String cbsId;
		public boolean isAnimating;
		boolean isVideo;
	}

	/**
	 * Per-event state used while the watchlist is in configure mode.
	 */
	public class ConfigData {
		String eventId;
		String eventName;
		boolean enabled;
	}

	public static final SimpleDateFormat sdfDate = new SimpleDateFormat("EEEE, MMMM d");
	public static final SimpleDateFormat sdfDate2 = new SimpleDateFormat("EEE MMM d, yyyy");
	public static final SimpleDateFormat sdfMonth = new SimpleDateFormat("MMMM");

	protected Cursor cursor;
    protected final Object csLock = new Object();

    protected View mParent;
	protected int mLeagueInt;
	protected int mScreenWidth;
	protected boolean bMonthSeparator;
	protected boolean bFullWidth;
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
	protected int clrAltStatus;

	protected OmnitureData omnitureData;
	protected boolean isPaused = false;
	protected boolean bVideoStarted = false;

	protected boolean bConfigureWatchlist = false;
	protected HashMap<String, ConfigData> mConfigStateMap;

	protected int columns_count;

	protected final int mLiveColor;

    /**
     * Rows shown by the adapter, one long array each. The league leaders row is inserted into this
     * list.
     */
    protected final ArrayList<long[]> list = new ArrayList<>();
	/**
	 * Runs only while resumed and while leaders exist. Otherwise it removes its own pending posts,
	 * so a post queued before pause or destroy cannot keep rotating.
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

	protected LeagueLeaders mLeagueLeaders;

	private final HashMap<String, SectionHeader> headerMap = new HashMap<>();

	public ScoresCursorAdapter(Cursor csr, int columns_count, String league, OmnitureData od) {
		// Read once here and reused by setThemeColors on every theme change, so the live color
		// does not follow later theme switches.
		mLiveColor = SportcasterApp.getAppContext().getResources().getColor(R.color.text_live);
		this.columns_count = columns_count;
		cursor = csr;
		mScreenWidth = Configuration.getScreenWidth();
		mLeagueInt = Constants.leagueFromCode(league);
		omnitureData = od;
		// Must run after mLiveColor is assigned, because cLiveStatus copies it; called earlier,
		// live status text would get color 0.
		setThemeColors();
		// Column indices are resolved only when the cursor is open at construction; otherwise
		// every index stays 0. getColumnIndex returns -1 for a column the cursor lacks. setCursor
		// does not redo this lookup, so any later cursor must have the same column layout.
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
			// Only league 33 resolves the state and full-name columns; for every other league
			// these four indices stay 0.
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

	@Override
	public void onResume() {
		isPaused = false;
		// bVideoStarted is set when live video playback begins. Returning from it reports the
		// inactive state once, then clears the flag.
		if (bVideoStarted) {
			comScore.onUxInactive();
		}
		bVideoStarted = false;
        if (mLeagueLeaders != null) {
			// The first rotation comes 3000 ms after resume, not immediately.
			SportCaster.postRunnable(rotateData, 3000);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mLeagueLeaders != null) {
			SportCaster.removeRunnable(rotateData);
			mLeagueLeaders = null;
		}
	}

	@Override
	public void onPause() {
		// Set before removing the runnable so that a run already dequeued still sees the paused
		// flag and stops.
		isPaused = true;
        if (mLeagueLeaders != null) {
			SportCaster.removeRunnable(rotateData);
		}
	}

	@Override
	protected void onThemeChanged() {
		setThemeColors();
	}

	protected void setThemeColors() {
		// Scores layout preference value 2 selects the full-width layout.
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
		// Alternate status color is chosen per theme brightness.
		if (ThemeHelper.isDarkTheme()) {
			clrAltStatus = Color.rgb(247, 134, 38);
		} else {
			clrAltStatus = Color.rgb(204, 102, 0);
		}
	}

	/**
	 * Returns null when there is no open cursor.
	 */
	public SportsEvent getSportsEvent(int position) {
		SportsEvent event = null;
        if (cursor != null && !cursor.isClosed()) {
            event = EventsCache.getSportsEventFromCursor(cursor, position);
		}
		return event;
	}

	public void setLeagueLeaders(JSONObject leaders) {
        Diagnostics.v(TAG(), "setLeagueLeaders:" + leaders);
        // Guarded by csLock so the one-time insert of the leaders row and the swap of
        // mLeagueLeaders happen together. A missing or empty "categories" array leaves the
        // previous leaders in place. A null argument throws inside the try and is only logged.
        synchronized (csLock) {
            try {
                if (leaders.has("categories")) {
                    JSONArray jsLeaders = leaders.getJSONArray("categories");
                    if (jsLeaders != null && jsLeaders.length() > 0) {
                        LeagueLeaders lleaders = new LeagueLeaders();
                        lleaders.leaderCategories = jsLeaders;
                        // The leaders row is inserted at most once. Later calls only replace the
                        // data behind it.
                        if (!addedLeagueLeaders) {
                            addedLeagueLeaders = true;
                            final long[] item = new long[] { LEAGUE_LEADERS_ROW_ID };
                            // Inserted at leagueLeadersPos, which shifts every later row down by
                            // one.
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
	 * Does not notify the list or re-resolve column indices; callers handle both.
	 */
	public void setCursor(Cursor csr) {
		cursor = csr;
	}

	public Cursor getCursor() {
		return cursor;
	}

	/**
	 * The map is kept by reference, so later changes to it show on the next redraw.
	 */
	public void setConfigureWatchlist(boolean bEnabled, HashMap<String, ConfigData> eventstatemap) {
		mConfigStateMap = eventstatemap;
		bConfigureWatchlist = bEnabled;
		notifyDataSetChanged();
	}

	public void setColumnsCount(int cc) {
		columns_count = cc;
	}

    /**
     * Sentinel id stored in the single-element row array that marks the league leaders row.
     */
    private static final long LEAGUE_LEADERS_ROW_ID = Long.MAX_VALUE;

	/**
	 * Row position where the leaders row is inserted. addedLeagueLeaders ensures the insert
	 * happens only once.
	 */
	int leagueLeadersPos = 0;
	boolean addedLeagueLeaders = false;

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

	protected int columnAwayState;
	protected int columnHomeState;
	protected int columnAwayFull;
	protected int columnHomeFull;


	@SuppressWarnings("unused")
	View.OnLongClickListener viewLongClickListener = new View.OnLongClickListener() {
		// Outside configure mode, a long press asks the receiver to enter that mode. After 200 ms,
		// if the mode is now on, the same view is clicked so the pressed row is toggled. Returning
		// true consumes the press. In configure mode it returns false so normal click handling
		// applies.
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
    
    View.OnClickListener onCloseItem = new View.OnClickListener() {
		@Override
        public void onClick(View view) {
            Object tag = view.getTag();
			if(tag instanceof ScCode) {
				ScCode code = (ScCode)tag;
				// The hide time is stored under the item's id so the item can be left out when
				// scores are rebuilt.
				Preferences.setSimplePref("northstarhidden_"+code.getID(), System.currentTimeMillis());
				int index = code.getPropertyValueInt("index");
				// Removes by position. The "index" property must still match the item's place in
				// list, since any earlier insert or remove shifts it.
				list.remove(index);
				notifyDataSetChanged();
				// Asks listeners to rebuild the scores list after the local removal.
				view.getContext().sendBroadcast(new Intent(ACTION_REBUILD_SCORES));
			}
        }
    };

	View.OnClickListener onClickLeaders = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			Intent intent = new Intent(view.getContext(), FragmentActivity.class);
			intent.putExtra("classname", DailyLeadersFragment.class.getName());
			Bundle arguments = new Bundle();
			// Depends on mLeagueLeaders being set; it becomes null after onDestroy.
			arguments.putString("leadersPayload", mLeagueLeaders.leaderCategories.toString());
			arguments.putInt("leagueInt", mLeagueInt);
			// Opens the leaders screen on the category currently shown by the rotation.
			arguments.putInt("position", mLeagueLeaders.currentCategoryIndex);
			// An ad unit is passed only when the hosting context provides one.
			if (view.getContext() instanceof AdUnitIdProvider) {
				arguments.putString("ad-unit-id", ((AdUnitIdProvider) view.getContext()).getAdUnitId(true));
			}

			intent.putExtra("arguments", arguments);
			view.getContext().startActivity(intent);
		}
	};

	View.OnClickListener onClickNorthStar = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			NewsNorthStarItemRV.onNorthStarClicked(TAG(), view.getContext(), view.getTag());
		}
	};

	View.OnClickListener viewClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			onHandleViewClick(view);
		}
	};

	View.OnClickListener livevideoClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			ViewHolder vh = (ViewHolder) v.getTag();
			// vh.index is the cursor position of the row, narrowed to int for the cursor calls.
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
						// "browser" playback opens outside the in-app player, so the play-start
						// action is tracked only for in-app playback.
						boolean isBrowser = (item.getPropertyValue("playback").equals("browser"));
						VideoHelper.startVideo(context, omnitureData, videoUrl, adUrl, isBrowser, item.getTitle(), "live", null);
						if (omnitureData != null && !isBrowser) {
							omnitureData.trackAction("trackVideoPlayStart", item.getPropertyValue("pid"), item.getTitle(), "live video");
						}
						// Read and cleared by onResume.
						bVideoStarted = true;
					} else {
						// For video that is not live yet, a tap toggles the reminder and swaps the
						// icon to match the new state.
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
}
