/*
 * Builds the home-screen scores widget from the events cursor that EventsCache.getTodayCursor
 * returns. It has two forms: a scrolling list whose rows come from ScoresWidgetService, or up to
 * four fixed panes paged with up and down buttons. Per-widget state in WidgetDataCache drives both
 * forms: selection, hint, stored position, row count and whether a server update is pending.
 * ScoresUpdateService is asked for fresh data on manual refresh, on timed refresh, and when live
 * or already-started events are on screen. For panes, initialize and initColumnIndexes must fill
 * the shared static colours and column indexes before layoutPane runs. layoutPane picks a
 * background and click target, then hands off to the game or event layouts, which branch on row
 * type and event status.
 */
package com.handmark.sportcaster;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

import com.handmark.app.SportcasterApp;
import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.EnclosureImageCache;
import com.handmark.data.EventsCache;
import com.handmark.data.ImageLoader;
import com.handmark.data.WidgetDataCache;
import com.handmark.data.sports.SportsEvent;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.ui.gametracker.GameTracker;
import com.handmark.utils.Preferences;
import com.handmark.utils.TeamHelper;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;

import java.text.SimpleDateFormat;

/**
 * Only TAG() and onReceive are instance members. Every builder, layout and id-mapping helper is
 * static and reads the static column indexes, colours and device flags, so all callers share that
 * state.
 */
public class FourByTwoScores extends BaseAppWidgetProvider
{
	@Override
    protected String TAG() { return "FourByTwoScores"; }

	static final String TAG = "FourByTwoScores";
	/**
	 * This is shared static state. SimpleDateFormat is not synchronized, and panes are laid out on
	 * several binder threads at once, so it is used only through formatDate2.
	 */
	static SimpleDateFormat sdfDate2 = new SimpleDateFormat("EEE MMM d, yyyy");

	/**
	 * Formats with the shared pattern while holding its lock and upper-cases the result. This
	 * gives the day-of-week, month, day and year prefix used by event final, event pre, and
	 * postponed-style status lines.
	 */
	private static String formatDate2(long date) {
		synchronized (sdfDate2) {
			return sdfDate2.format(date).toUpperCase();
		}
	}
	
	/**
	 * These objects are passed as the v argument to ImageLoader.displayLogo and to ImageCallback.
	 * away_team_logo_callback gives csImage1 to pane_1 and csImage2 to every other pane;
	 * home_team_logo_callback does the same with csImage3 and csImage4.
	 */
	static Object csImage1 = new Object();
	static Object csImage2 = new Object();
	static Object csImage3 = new Object();
	static Object csImage4 = new Object();

	/**
	 * Cursor column indexes are filled by initColumnIndexes. Because they are static, they always
	 * describe the cursor passed last, and getColumnIndex leaves -1 for any column that cursor
	 * lacks.
	 */
	static int columnAway;
	static int columnLocalDate;
	static int columnHome;
	static int columnEventStatus;
	static int columnAwayTeam;
	static int columnHomeTeam;
	static int columnStartTime;
	static int columnWeek;
	static int colVideoRef;
	static int columnType;
	static int columnTimeLeft;
	static int columnCurrentPeriod;
	static int columnAwayTeamScore;
	static int columnHomeTeamScore;
	static int columnAwayRecord;
	static int columnHomeRecord;
	static int columnAwayRank;
	static int columnHomeRank;
	static int columnLeague;
	static int columnPossession;
	static int columnFieldLine;
	static int columnFieldSide;
	static int columnDistance;
	static int columnDown;
	static int columnEventName;
	static int columnSiteName;
	static int columnPrevWinner;
	static int columnWinner;
	static int columnLeaders;
	static int columnRaceStatus;
	static int columnFlagstate;
	static int columnBalls;
	static int columnOuts;
	static int columnStrikes;
	static int columnInningValue;
	static int columnInningHalf;
	static int columnSeasonType;
	static int columnAwaySeriesWins;
	static int columnHomeSeriesWins;
	static int columnAwayStreakType;
	static int columnHomeStreakType;
	static int columnEventNumber;
	static int columnAggResult;
	static int columnIfNecessary;
	static int columnEndDate;
	static int columnRound;
	static int columnRounds;
	static int columnLeaderScore;
	static int columnPlayoff;
	static int columnBreak;
	static int columnAwayTeamName;
	static int columnHomeTeamName;
	static int columnFavorited;
	static int columnWageringLine;
	static int columnWageringLineOver;

	/**
	 * Status and score colours set by initialize. Win, loss and the alternate status colour are
	 * fixed, the accent follows ThemeHelper colour 4, and tie changes with the dark flag.
	 */
	static int clrWin;
	static int clrTie;
	static int clrLoss;
	static int clrAltStatus;
	static int clrAccent;
	
    /**
     * Text colours for final rows (type 0). The dark theme uses lighter greys, and the status
     * colour comes from ThemeHelper colour 4 in both themes.
     */
    static int cFinalTeam;
    static int cFinalRank;
    static int cFinalRecord;
    static int cFinalScore;
    static int cFinalStatus;
    static int cFinalDate;
    static int cFinalLabel;

    /**
     * Text colours for live rows (type 1), including the network text. The status colour is
     * ThemeHelper colour 6 in both themes.
     */
    static int cLiveTeam;
    static int cLiveRank;
    static int cLiveRecord;
    static int cLiveScore;
    static int cLiveStatus;
    static int cLiveLabel;
    static int cLiveTV;

    /**
     * Text colours for upcoming rows (type 2). The "other" layouts also use them for team names,
     * and the pre-game series line uses cFutureTeam.
     */
    static int cFutureTeam;
    static int cFutureRank;
    static int cFutureRecord;
    static int cFutureScore;
    static int cFutureStatus;
    static int cFutureDate;
    static int cFutureLine;
    static int cFutureLabel;
    static int cFutureTV;

	/**
	 * Looks up each column index by name once per cursor so layout code can read rows by index. It
	 * must run on the cursor being laid out before layoutPane, because the layout methods read
	 * these statics directly. A few columns that are not cached here, such as date, event-key,
	 * event-id and event-url, are still looked up inline in layoutPane.
	 */
	public static void initColumnIndexes(Cursor cursor)
	{
		columnAway = cursor.getColumnIndex("away");
		columnHome = cursor.getColumnIndex("home");
		columnAwayTeam = cursor.getColumnIndex("away_team");
		columnHomeTeam = cursor.getColumnIndex("home_team");
		columnStartTime = cursor.getColumnIndex("start-time");
		columnEventStatus = cursor.getColumnIndex("event-status");
		columnWeek = cursor.getColumnIndex("week");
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
		columnAwayTeamName = cursor.getColumnIndex("away-team-name");
		columnHomeTeamName = cursor.getColumnIndex("home-team-name");
		columnFavorited = cursor.getColumnIndex("favorited");
		columnWageringLine = cursor.getColumnIndex("wagering-line");
		columnWageringLineOver = cursor.getColumnIndex("wagering-line-over");
	}
	
	/**
	 * Resets every theme-dependent colour static. ThemeHelper.updateTheme runs first so that the
	 * ThemeHelper.getColor lookups below see the current theme. The paged buildUpdate calls this
	 * with the dark flag before it lays out any pane.
	 */
	public static void initialize(Context context, boolean bIsDarkTheme)
	{
		ThemeHelper.updateTheme(context);
		
		clrWin = Color.rgb(67,131, 49);
		clrLoss = Color.rgb(178, 34, 34);
		clrAltStatus = Color.rgb(247, 134, 38);
		// The accent colour marks the higher score on a final game in layoutGameStatusPost.
		clrAccent = ThemeHelper.getColor(4);
		
		// The dark branch uses light greys for text on a dark background; the else branch mirrors
		// each value with darker greys.
		if (bIsDarkTheme)
		{
			clrTie = Color.rgb(130, 131, 132);
			cFinalTeam = Color.rgb(193, 193, 193);
		    cFinalRank = Color.rgb(193, 193, 193);
		    cFinalRecord = Color.rgb(193, 193, 193);
		    cFinalScore = Color.rgb(193, 193, 193);
		    cFinalStatus = ThemeHelper.getColor(4);
		    cFinalDate = Color.rgb(97, 97, 97);
		    cFinalLabel = Color.rgb(130, 131, 132);
		    cLiveTeam = Color.rgb(242, 242, 242);
		    cLiveRank = Color.rgb(242, 242, 242);
		    cLiveRecord = Color.rgb(242, 242, 242);
		    cLiveScore = Color.rgb(242, 242, 242);
		    cLiveStatus = ThemeHelper.getColor(6);
		    cLiveLabel = Color.rgb(130, 131, 132);
		    cLiveTV = Color.rgb(130, 131, 132);
		    cFutureTeam = Color.rgb(193, 193, 193);
	        cFutureRank = Color.rgb(193, 193, 193);
	        cFutureRecord = Color.rgb(193, 193, 193);
	        cFutureScore = Color.rgb(193, 193, 193);
	        cFutureStatus = Color.rgb(255, 255, 255);
	        cFutureDate = Color.rgb(130, 131, 132);
	        cFutureLine = Color.rgb(193, 193, 193);
	        cFutureLabel = Color.rgb(130, 131, 132);
	        cFutureTV = Color.rgb(130, 131, 132);
		}
		else
		{
			clrTie = Color.rgb(97, 97, 97);
			cFinalTeam = Color.rgb(51, 51, 51);
		    cFinalRank = Color.rgb(51, 51, 51);
		    cFinalRecord = Color.rgb(51, 51, 51);
		    cFinalScore = Color.rgb(51, 51, 51);
		    cFinalStatus = ThemeHelper.getColor(4);
		    cFinalDate = Color.rgb(130, 131, 132);
		    cFinalLabel = Color.rgb(97, 97, 97);
		    cLiveTeam = Color.rgb(24, 24, 24);
		    cLiveRank = Color.rgb(24, 24, 24);
		    cLiveRecord = Color.rgb(24, 24, 24);
		    cLiveScore = Color.rgb(24, 24, 24);
		    cLiveStatus = ThemeHelper.getColor(6);
		    cLiveLabel = Color.rgb(97, 97, 97);
		    cLiveTV = Color.rgb(97, 97, 97);
		    cFutureTeam = Color.rgb(51, 51, 51);
	        cFutureRank = Color.rgb(51, 51, 51);
	        cFutureRecord = Color.rgb(51, 51, 51);
	        cFutureScore = Color.rgb(51, 51, 51);
	        cFutureStatus = Color.rgb(0, 0, 0);
	        cFutureDate = Color.rgb(97, 97, 97);
	        cFutureLine = Color.rgb(51, 51, 51);
	        cFutureLabel = Color.rgb(97, 97, 97);
	        cFutureTV = Color.rgb(97, 97, 97);
		}
	}
	
	/**
	 * Handles the manual refresh action here, then passes every intent, including that one, to the
	 * base provider's onReceive.
	 */
	@Override
	public void onReceive(Context context, Intent intent)
	{
		String action = intent.getAction();
		// Reads the widget id under the literal key "appWidgetId", the same key as
		// AppWidgetManager.EXTRA_APPWIDGET_ID. A missing extra gives 0.
		int appWidgetId = intent.getIntExtra("appWidgetId", 0);
		WidgetDataCache dCache = WidgetDataCache.getInstance();
		
		if (action.equals("com.handmark.sportcaster.ACTION_MANUAL_REFRESH"))
		{
			Diagnostics.d(TAG, "onReceive: WidgetUpdateService.ACTION_MANUAL_REFRESH appWidgetId=" + appWidgetId);
			
			boolean isInitial = false;
			String hint = dCache.getHint(appWidgetId);
			String selection = dCache.getSelection(appWidgetId);
			// For these six hints the cached selection is not used.
			// ScoresUpdateService.getSelection recomputes it from the hint instead; buildUpdate
			// does the same, so both resolve the same selection.
			if (hint.equals("myteams") || hint.equals("myleagues") || hint.equals("live") || hint.equals("myconfs_cfb") || hint.equals("myconfs_cbk")|| hint.equals("watchlist"))
				selection = ScoresUpdateService.getSelection(context, hint, null);
			
			// Only the row count is needed here, so the cursor is closed right away. An empty
			// local result turns the server request into an initial one.
			Cursor cursor = EventsCache.getTodayCursor(selection, hint);
			int count = cursor.getCount();
			cursor.close();
			if (count == 0)
				isInitial = true;
			
			// Marks the widget as updating. The next build then shows "Requesting Content" instead
			// of an empty-list message, and the refreshType 2 path in the paged buildUpdate does
			// not request again.
			ScoresUpdateService.requestUpdate(selection, isInitial, hint, appWidgetId);
			dCache.setServerUpdating(appWidgetId, true);
		}
		
		super.onReceive(context, intent);
	}
	
	/**
	 * Builds the list form of the widget. ScoresWidgetService supplies the rows through a remote
	 * adapter. This method chooses between the list and a message, stores the row count, and wires
	 * the logo, refresh and row-click templates. Theme preference 1 means dark; layout preference
	 * 2 means full width.
	 */
	public static RemoteViews buildUpdate(Context context, int appWidgetId, int refreshType)
    {
    	Diagnostics.d(TAG, "Building update: " + appWidgetId);
    	
		int theme = Preferences.getScoresWidgetTheme(context);
		boolean isDarkTheme = (theme == 1);
		int layoutTheme = Preferences.getScoresLayoutTheme(context);
		boolean isFullWidthTheme = (layoutTheme == 2);
		
	    Intent intent = new Intent(context, ScoresWidgetService.class);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // The intent's own URI is used as its data so the adapter intent differs per widget id.
        // The system ignores extras when it checks whether two intents are the same.
        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));

        // The default layout is used for any layout preference other than 2. Full width picks a
        // dark or light variant.
        int layout_res_id = R.layout.widget_scores_4x2_v3;
        
        if (isFullWidthTheme)
        	layout_res_id = isDarkTheme ? R.layout.widget_scores_4x2_v3_full_dk : R.layout.widget_scores_4x2_v3_full_lt;
        
        // The layout chosen above fixes which ids exist: full-width variants are themed by layout,
        // while the default one toggles two background views.
        RemoteViews views = new RemoteViews(context.getPackageName(), layout_res_id);
        
        views.setRemoteAdapter(appWidgetId, R.id.scores_list, intent);
        
		WidgetDataCache dCache = WidgetDataCache.getInstance();
		
		String selection = dCache.getSelection(appWidgetId);
		String hint = dCache.getHint(appWidgetId);
		if (hint.equals("myteams") || hint.equals("myleagues") || hint.equals("live") || hint.equals("myconfs_cfb") || hint.equals("myconfs_cbk") || hint.equals("watchlist"))
		{
			selection = ScoresUpdateService.getSelection(context, hint, null);
		}
        
		// Today's rows are counted and stored per widget with setCount before the cursor is
		// closed, so other code can read the count from the cache.
		Cursor cursor = EventsCache.getTodayCursor(selection, hint);
		int count = cursor.getCount();
		dCache.setCount(appWidgetId, count);

		cursor.close();
		// With no rows, the message view is shown. In the full-width layouts it keeps the layout's
		// own background; otherwise it gets a solid themed one.
		if (count == 0)
		{
			views.setInt(R.id.message, "setVisibility", View.VISIBLE);
			
			if (isDarkTheme)
			{
				if (!isFullWidthTheme)
					views.setInt(R.id.message, "setBackgroundColor", Color.rgb(24, 24, 24));
				
				views.setTextColor(R.id.message, Color.rgb(242, 242, 242));
			}
			else
			{
				if (!isFullWidthTheme)
					views.setInt(R.id.message, "setBackgroundColor", Color.rgb(242, 242, 242));
				
				views.setTextColor(R.id.message, Color.rgb(24, 24, 24));
			}
			
			// Message priority: a pending server update comes first. Next, an empty selection is
			// explained by the hint (favourites, watch list or no leagues). Otherwise the
			// selection is valid but has no rows, and the wording again depends on the hint.
			if (dCache.getServerUpdating(appWidgetId))
	        {
	        	views.setTextViewText(R.id.message, "Requesting Content");
	        }
	        else
	        {
		        if (selection.length() == 0)
		        {
		        	if ( hint != null && hint.equals("myteams"))
		        		views.setTextViewText(R.id.message, "No favorite teams have been added");
		        	else if (hint != null && hint.equals("watchlist"))
		        		views.setTextViewText(R.id.message, "No Watchlist events have been added");
		        	else
		        		views.setTextViewText(R.id.message, "No leagues are selected");
		        }
		        else
		        {
		        	if ( hint != null && hint.equals("live"))
		        		views.setTextViewText(R.id.message, "No Live Games");
		        	else if (hint != null && hint.equals("watchlist"))
		        		views.setTextViewText(R.id.message, "No Games");
		        	else
		        		views.setTextViewText(R.id.message, "No Games Today");
		        }
	        }
		}
		else
		{
	        // With rows, only the background image that matches the theme stays visible, and the
	        // message is hidden below.
	        if (isDarkTheme)
	        {
	        	views.setInt(R.id.widget_bg_dark, "setVisibility", View.VISIBLE);
				views.setInt(R.id.widget_bg_light, "setVisibility", View.GONE);
	        }
	        else
	        {
	        	views.setInt(R.id.widget_bg_light, "setVisibility", View.VISIBLE);
				views.setInt(R.id.widget_bg_dark, "setVisibility", View.GONE);
	        }
	        
			views.setInt(R.id.message, "setVisibility", View.GONE);
		}
        
        // Any non-zero refreshType asks the server for new data unless the device is in a
        // low-power state. isInitial is always false on this path, even when the list is empty.
        if (refreshType != 0 && !isLowpowerState(context))
        {
        	ScoresUpdateService.requestUpdate(selection, false, hint, appWidgetId);
        	dCache.setServerUpdating(appWidgetId, true); 
        }
        
        // Template for row clicks. layoutPane's fill-in branch adds the target class and extras
        // for each row. The data URI keeps the template distinct per widget.
        Intent onClickIntent = new Intent();
        onClickIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        onClickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        onClickIntent.setData(Uri.parse(onClickIntent.toUri(Intent.URI_INTENT_SCHEME)));
        PendingIntent onClickPendingIntent = PendingIntent.getActivity(context, 0, onClickIntent, 8);
        views.setPendingIntentTemplate(R.id.scores_list, onClickPendingIntent);

		// The logo opens the app's main activity. Using appWidgetId as the request code keeps one
		// PendingIntent per widget, and FLAG_UPDATE_CURRENT refreshes its extras.
		Intent logoIntent = new Intent(context, SportcasterApp.getMainClass());
		logoIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		PendingIntent pending = PendingIntent.getActivity(context, appWidgetId, logoIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		views.setOnClickPendingIntent(R.id.widget_logo, pending);
			
		// The refresh button sends the same action string that onReceive checks for, but addresses
		// it to WidgetUpdateService.
		Intent refreshIntent = new Intent("com.handmark.sportcaster.ACTION_MANUAL_REFRESH");
		refreshIntent.setClass(context, WidgetUpdateService.class);
		refreshIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		pending = PendingIntent.getService(context, appWidgetId, refreshIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		views.setOnClickPendingIntent(R.id.widget_refresh, pending);
             
        return views;
    }

	//Scores display is as follows..
	//	PANE_1
	//	PANE_2
	//	PANE_3
	//	PANE_4
	
    public static RemoteViews buildUpdate(Context context, int appWidgetId, int direction, int refreshType)
    {
    	// Builds the paged form. Starting at the stored position, consecutive cursor rows fill
    	// pane_1 and pane_2, plus pane_3 and pane_4 in the portrait half-width layout. A non-zero
    	// direction moves the stored position before layout. refreshType 2 requests data when none
    	// is pending; refreshType 1 requests it only when live or started events are shown, or
    	// when a valid selection has no rows.
    	Diagnostics.d(TAG, "Building update: " + appWidgetId);
    	
		int theme = Preferences.getScoresWidgetTheme(context);
		boolean isDarkTheme = (theme == 1);
		int layoutTheme = Preferences.getScoresLayoutTheme(context);
		boolean isFullWidthTheme = (layoutTheme == 2);
		RemoteViews views = null;
		
		// Device-size and orientation flags are stored in static fields that layoutPane and
		// layoutPaneGame read later in this build.
		mIsLargeDevice = Configuration.isLargeLayout();
		mIsXLargeDevice = Configuration.isXLargeLayout();
		mIsTabletDevice = mIsLargeDevice || mIsXLargeDevice;
		mIsMediumPhone = Configuration.isMediumPhone();
		mIsPortrait = Configuration.isPortrait();
				
		WidgetDataCache dCache = WidgetDataCache.getInstance();
		
		String selection = dCache.getSelection(appWidgetId);
		String hint = dCache.getHint(appWidgetId);
		// The position stored in the cache is the index of the first row shown; paging and the
		// first-build skip below update it.
		int position = dCache.getPosition(appWidgetId);
		
		// bMyteams is kept for the favourites message at the end, as well as for the selection
		// rule shared with the list builder.
		boolean bMyteams = hint.equals("myteams");
		if (bMyteams || hint.equals("myleagues") || hint.equals("live") || hint.equals("myconfs_cfb") || hint.equals("myconfs_cbk") || hint.equals("watchlist"))
			selection = ScoresUpdateService.getSelection(context, hint, null);
		
		// Colours are reset before any pane is laid out, because the theme preference may have
		// changed since the last build.
		initialize(context, isDarkTheme);
		
		Cursor cursor = EventsCache.getTodayCursor(selection, hint);
		int count = cursor.getCount();
		dCache.setCount(appWidgetId, count);
		
		// refreshType 2 requests data only if no update is pending and the selection is not empty.
		// An empty local result marks the request as initial.
		if (!dCache.getServerUpdating(appWidgetId) && selection.length() > 0 && refreshType == 2)
		{
			ScoresUpdateService.requestUpdate(selection, count == 0, hint, appWidgetId);
			dCache.setServerUpdating(appWidgetId, true);
		}
		
		boolean bDoAutoRefresh = false;
		// moveToPosition fails when the cursor is empty or the stored position is past the end,
		// for example after the list has shrunk. Both cases fall through to the message layout in
		// the else branch.
		boolean bHasData = cursor.moveToPosition(position);
		if(bHasData)
		{
	        // Column indexes must be filled from this cursor before columnLeague and the layout
	        // methods read it.
	        initColumnIndexes(cursor);
	        // league starts from the selection code. It is only used by the first-build branch
	        // below, when direction is 0.
	        int league = Constants.leagueFromCode(selection);
			
			if (isFullWidthTheme)
			{
			    // The full-width layout adds two stroke lines whose colours follow the theme; the
			    // half-width layout has its own background views instead.
			    views = new RemoteViews(context.getPackageName(), R.layout.widget_scores_4x2_v2);
			    
			    if (isDarkTheme)
			    {
			    	views.setInt(R.id.top_stroke, "setBackgroundColor", Color.rgb(39, 39, 39));
			    	views.setInt(R.id.bottom_stroke, "setBackgroundColor", Color.rgb(0, 0, 0));
			    }
			    else
			    {
			    	views.setInt(R.id.top_stroke, "setBackgroundColor", Color.rgb(255, 255, 255));
			    	views.setInt(R.id.bottom_stroke, "setBackgroundColor", Color.rgb(153, 153, 153));
			    }
			}
			else
			{
				views = new RemoteViews(context.getPackageName(), R.layout.widget_scores_4x2);
			}
			
			// A step moves one row. In the half-width layout it moves a second row when both the
			// current row and its neighbour are ordinary games, so game panes page in pairs.
			// Example: count 5, position 3, direction 1 gives 4; row 4 is a game, so 5; the clamp
			// then brings it back to 4.
			if (direction != 0)
			{
				league = cursor.getInt(columnLeague);
			    if (direction > 0)
				{
					++position;

					// The first check uses the league of the row at the starting position, read
					// just above; the second uses the neighbour's league after the cursor moves.
					if (!isFullWidthTheme && !Constants.isMotorRacing(league) && league != 29)
					{
						if (cursor.moveToPosition(position))
						{
							league = cursor.getInt(columnLeague);
							if (!Constants.isMotorRacing(league) && league != 29)
								++position;
						}
					}					
				}
				else if (direction < 0)
				{
					--position;
					
					if (!isFullWidthTheme && !Constants.isMotorRacing(league) && league != 29)
					{
						if (cursor.moveToPosition(position))
						{
							league = cursor.getInt(columnLeague);
							if (!Constants.isMotorRacing(league) && league != 29)
								--position;
						}
					}
				}
			    
				// The result is clamped to the valid row range before it is stored, so a step past
				// either end leaves the view on the first or last row.
				if (position >= count)
					position = count - 1;
				else if (position < 0)
					position = 0;
				
				Diagnostics.d(TAG, "position { " + position + " } size { " + count + " }");
				dCache.setPosition(appWidgetId, position);
			}
			else if (dCache.getIsInitial(appWidgetId))
			{
				// The flag is cleared first, so this skip runs once per widget even if it finds
				// nothing to skip.
				dCache.setIsInitial(appWidgetId, false);
				
				if (Constants.isMotorRacing(league) || league == 29)
				{
					long dt = cursor.getLong(columnLocalDate);
			        long now = System.currentTimeMillis();
					
					// Stops at the first row dated today or later. Example: rows dated two days
					// ago, yesterday and today stop at position 2, and each step is stored in the
					// cache as it is reached.
					while (!Utils.isToday(dt) && dt < now)
					{
						++position;
						
						if (cursor.moveToPosition(position))
						{
							dCache.setPosition(appWidgetId, position);
							dt = cursor.getLong(columnLocalDate);
						}
						else
						{
							// no later event; stay on the last one
							--position;
							break;
						}
					}
				}
			}
			
			// startpos records the first row shown. The up and down buttons are set from it after
			// the loop has moved position on.
			int startpos = position;
		   int nextpane = R.id.pane_1;
		   // Panes start invisible, and clearPane makes each laid-out pane visible, so slots
		   // without a row stay blank. pane_3 and pane_4 are only touched in the portrait
		   // half-width layout.
		   views.setInt(R.id.pane_1, "setVisibility", View.INVISIBLE);
		   views.setInt(R.id.pane_2, "setVisibility", View.INVISIBLE);
		   
		   if (mIsPortrait && !isFullWidthTheme)
		   {
			   views.setInt(R.id.pane_3, "setVisibility", View.INVISIBLE);
			   views.setInt(R.id.pane_4, "setVisibility", View.INVISIBLE);
		   }
			
			// Only the half-width layout toggles the two background images; the full-width one was
			// coloured through its stroke views above.
			if (!isFullWidthTheme)
			{
		        if (isDarkTheme)
		        {
		        	views.setInt(R.id.widget_bg_dark, "setVisibility", View.VISIBLE);
					views.setInt(R.id.widget_bg_light, "setVisibility", View.GONE);
		        }
		        else
		        {
		        	views.setInt(R.id.widget_bg_light, "setVisibility", View.VISIBLE);
					views.setInt(R.id.widget_bg_dark, "setVisibility", View.GONE);
		        }
			}
		
			// Fills panes in order until layoutPane returns -1 or the rows run out, moving one row
			// forward per filled pane.
			while (nextpane != -1 && cursor.moveToPosition(position))
			{
		        league = cursor.getInt(columnLeague);
	            int type = cursor.getInt(columnType);
	            // A live row (type 1) turns on auto refresh.
	            if (type == 1)
	            {
	            	bDoAutoRefresh = true;
	            }
	            else if (type == 2)
	            {
	            	// A pre-event row (type 2) turns on auto refresh once five minutes have passed
	            	// since its local date. The code computes remaining = 5 min − (now − date),
	            	// floored at 0. Example: a row dated six minutes ago gives −1 min, floored to
	            	// 0, so refresh is on; one dated two minutes ago leaves 3 min.
	            	long date = cursor.getLong(columnLocalDate);
	            	long fiveMins = 5 * 60 * 1000;
	            	long remaining = (fiveMins - (System.currentTimeMillis() - date));
	            	remaining = (remaining > 0 ? remaining : 0);
	            	Diagnostics.d(TAG, "pre-event start-date remaining=" + remaining);
	            	if (remaining == 0)
	            	{
	            		bDoAutoRefresh = true;
	            	}
	            }
	            
	            // An event-style row fills a pane and hides the one after it (see layoutPane). So
	            // it cannot start in pane_2, which moves it to pane_3, or in pane_4, which ends
	            // the layout.
	            if (Constants.isMotorRacing(league) || league == 29)
	            {
	            	if (nextpane == R.id.pane_2)
		            	nextpane = R.id.pane_3;
		            else if (nextpane == R.id.pane_4)
		            	nextpane = -1;
	            }
				
	            // If nextpane was set to -1 just above, the loop ends without consuming the row.
	            if (nextpane != -1)
	            {
            		// Each pane is cleared before layoutPane, which only sets the items the row
            		// uses.
            		clearPane(views, nextpane, true);
					nextpane = layoutPane(context, views, nextpane, cursor, isDarkTheme, isFullWidthTheme, true, appWidgetId, true, hint);
					++position;
				}
			}
			
	        // Up is enabled whenever the first row shown is not row 0. Otherwise it gets a
	        // disabled action, which carries no widget id, and the disabled image.
	        if (startpos > 0)
	        {
	        	Intent intent = new Intent("com.handmark.sportcaster.ACTION_PREV");
	    		intent.setClass(context, WidgetUpdateService.class);
	        	intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
	        	views.setOnClickPendingIntent(R.id.widget_up, PendingIntent.getService(context, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT));
	        	views.setImageViewResource(R.id.widget_up, R.drawable.widget_up_v2);
	        }
	        else
	        {
	        	Intent intent = new Intent("com.handmark.sportcaster.ACTION_DISABLED");
	    		intent.setClass(context, WidgetUpdateService.class);
	    		views.setOnClickPendingIntent(R.id.widget_up, PendingIntent.getService(context, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT));
	        	views.setImageViewResource(R.id.widget_up, R.drawable.widget_up_disabled_v2);
	        }
	        
	        // Down depends on the page size: four rows in portrait half width, two otherwise.
	        // Example: count 6, portrait half width, startpos 2 gives 2+4 < 6 false, so down is
	        // disabled. In landscape with startpos 3, 3+2 >= 6 is false, so down stays enabled.
	        if (!isFullWidthTheme && mIsPortrait && startpos + 4 < count)
	        {
	        	Intent intent = new Intent("com.handmark.sportcaster.ACTION_NEXT");
	    		intent.setClass(context, WidgetUpdateService.class);
	        	intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
	        	views.setOnClickPendingIntent(R.id.widget_down, PendingIntent.getService(context, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT));
	        	views.setImageViewResource(R.id.widget_down, R.drawable.widget_down_v2);
	        }
	        else if ((!isFullWidthTheme && mIsPortrait) || startpos + 2 >= count)
	        {
	        	Intent intent = new Intent("com.handmark.sportcaster.ACTION_DISABLED");
	    		intent.setClass(context, WidgetUpdateService.class);
	    		views.setOnClickPendingIntent(R.id.widget_down, PendingIntent.getService(context, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT));
	        	views.setImageViewResource(R.id.widget_down, R.drawable.widget_down_disabled_v2);
	        }
	        else
	        {
	        	Intent intent = new Intent("com.handmark.sportcaster.ACTION_NEXT");
	    		intent.setClass(context, WidgetUpdateService.class);
	        	intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
	        	views.setOnClickPendingIntent(R.id.widget_down, PendingIntent.getService(context, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT));
	        	views.setImageViewResource(R.id.widget_down, R.drawable.widget_down_v2);
	        }
	        
			// Only refreshType 1 acts on auto refresh, and it is skipped in a low-power state.
			if (bDoAutoRefresh)
			{
				if (refreshType == 1 && !isLowpowerState(context))
		        {
					ScoresUpdateService.requestUpdate(selection, false, hint, appWidgetId);
					dCache.setServerUpdating(appWidgetId, true);
		        }
			}
		}
		else
		{
		    // With no row at the stored position, a single themed message layout replaces the
		    // panes. It uses the same message priority as the list builder.
		    views = new RemoteViews(context.getPackageName(), R.layout.widget_initial_scores);
		    
			if (isDarkTheme)
			{
		        views.setTextColor(R.id.message, Color.rgb(242, 242, 242));
		        views.setInt(R.id.message, "setBackgroundColor", Color.rgb(24, 24, 24));
			}
			else
			{
		        views.setTextColor(R.id.message, Color.rgb(24, 24, 24));
		        views.setInt(R.id.message, "setBackgroundColor", Color.rgb(242, 242, 242));
			}
			
			if (dCache.getServerUpdating(appWidgetId))
	        {
	        	views.setTextViewText(R.id.message, "Requesting Content");
	        }
	        else
	        {
		        if (selection.length() == 0)
		        {
		        	if (bMyteams)
		        		views.setTextViewText(R.id.message, "No favorite teams have been added");
		        	else if (hint != null && hint.equals("watchlist"))
		        		views.setTextViewText(R.id.message, "No Watchlist events have been added");
		        	else
		        		views.setTextViewText(R.id.message, "No leagues are selected");
		        }
		        else
		        {
		        	if (hint != null && hint.equals("live"))
		        		views.setTextViewText(R.id.message, "No Live Games");
		        	else if (hint != null && hint.equals("watchlist"))
		        		views.setTextViewText(R.id.message, "No Games");
		        	else
		        		views.setTextViewText(R.id.message, "No Games Today");
		        		
			        // Only here, with a non-empty selection and no rows, does refreshType 1
			        // trigger a request. An empty selection never asks the server from this
			        // branch.
			        if (refreshType == 1 && !isLowpowerState(context))
			        {
				        ScoresUpdateService.requestUpdate(selection, false, hint, appWidgetId);
	    	        	dCache.setServerUpdating(appWidgetId, true);
			        }
		        }
	        }
		}

		// The cursor stays open through layout because layoutPane reads it row by row. It is
		// closed once, here, on both branches.
		cursor.close();
		// Logo and refresh clicks are wired for both the pane and message layouts. The widget id
		// is the request code, so each widget keeps its own PendingIntents.
		Intent intent = new Intent(context, SportcasterApp.getMainClass());
		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		PendingIntent pending = PendingIntent.getActivity(context, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		views.setOnClickPendingIntent(R.id.widget_logo, pending);
			
		Intent intent2 = new Intent("com.handmark.sportcaster.ACTION_MANUAL_REFRESH");
		intent2.setClass(context, WidgetUpdateService.class);
		intent2.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		pending = PendingIntent.getService(context, appWidgetId, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
		views.setOnClickPendingIntent(R.id.widget_refresh, pending);

        return views;
    }
    
	/**
	 * Resets one pane: hides all eight background variants, both logos, ranks and possession
	 * markers, blanks the text fields, and makes the pane visible. layoutPane relies on this,
	 * since it only sets visibility and text for the items a row uses.
	 */
	public static void clearPane(RemoteViews views, int pane, boolean bSupportsDownDist)
	{
		if (pane == R.id.pane_1)
		{
			views.setInt(R.id.bg_post_1, "setVisibility", View.GONE);
			views.setInt(R.id.bg_pre_1, "setVisibility", View.GONE);
			views.setInt(R.id.bg_mid_1, "setVisibility", View.GONE);
			views.setInt(R.id.bg_post_light_1, "setVisibility", View.GONE);
			views.setInt(R.id.bg_pre_light_1, "setVisibility", View.GONE);
			views.setInt(R.id.bg_mid_light_1, "setVisibility", View.GONE);
			views.setInt(R.id.bg_fav_1, "setVisibility", View.GONE);
			views.setInt(R.id.bg_fav_light_1, "setVisibility", View.GONE);
		}
		else if (pane == R.id.pane_2)
		{
			views.setInt(R.id.bg_post_2, "setVisibility", View.GONE);
			views.setInt(R.id.bg_pre_2, "setVisibility", View.GONE);
			views.setInt(R.id.bg_mid_2, "setVisibility", View.GONE);
			views.setInt(R.id.bg_post_light_2, "setVisibility", View.GONE);
			views.setInt(R.id.bg_pre_light_2, "setVisibility", View.GONE);
			views.setInt(R.id.bg_mid_light_2, "setVisibility", View.GONE);
			views.setInt(R.id.bg_fav_2, "setVisibility", View.GONE);
			views.setInt(R.id.bg_fav_light_2, "setVisibility", View.GONE);
		}
		else if (pane == R.id.pane_3)
		{
			views.setInt(R.id.bg_post_3, "setVisibility", View.GONE);
			views.setInt(R.id.bg_pre_3, "setVisibility", View.GONE);
			views.setInt(R.id.bg_mid_3, "setVisibility", View.GONE);
			views.setInt(R.id.bg_post_light_3, "setVisibility", View.GONE);
			views.setInt(R.id.bg_pre_light_3, "setVisibility", View.GONE);
			views.setInt(R.id.bg_mid_light_3, "setVisibility", View.GONE);
			views.setInt(R.id.bg_fav_3, "setVisibility", View.GONE);
			views.setInt(R.id.bg_fav_light_3, "setVisibility", View.GONE);
		}
		else if (pane == R.id.pane_4)
		{
			views.setInt(R.id.bg_post_4, "setVisibility", View.GONE);
			views.setInt(R.id.bg_pre_4, "setVisibility", View.GONE);
			views.setInt(R.id.bg_mid_4, "setVisibility", View.GONE);
			views.setInt(R.id.bg_post_light_4, "setVisibility", View.GONE);
			views.setInt(R.id.bg_pre_light_4, "setVisibility", View.GONE);
			views.setInt(R.id.bg_mid_light_4, "setVisibility", View.GONE);
			views.setInt(R.id.bg_fav_4, "setVisibility", View.GONE);
			views.setInt(R.id.bg_fav_light_4, "setVisibility", View.GONE);
		}

		// Child ids come from the mapper helpers below, which fall back to the pane_4 id for any
		// pane they don't match.
		views.setInt(away_team_logo(pane), "setVisibility", View.GONE);
		views.setInt(home_team_logo(pane), "setVisibility", View.GONE);
		views.setInt(away_team_rank(pane), "setVisibility", View.GONE);
		views.setInt(home_team_rank(pane), "setVisibility", View.GONE);
		views.setInt(away_possession(pane), "setVisibility", View.GONE);
		views.setInt(home_possession(pane), "setVisibility", View.GONE);
		
		// The down-distance and network views are only reset when bSupportsDownDist is true; the
		// layout methods check the same flag before writing them.
		if (bSupportsDownDist)
		{
			views.setInt(down_distance(pane), "setVisibility", View.GONE);
			views.setTextViewText(network(pane), "");
		}
		
		views.setTextViewText(status(pane), "");
		views.setTextViewText(away_team_rank(pane), "");
		views.setTextViewText(away_team(pane), "");
		views.setTextViewText(away_team_record(pane), "");
		views.setTextViewText(away_team_score(pane), "");
		views.setTextViewText(home_team_rank(pane), "");
		views.setTextViewText(home_team(pane), "");
		views.setTextViewText(home_team_record(pane), "");
		views.setTextViewText(home_team_score(pane), "");
		views.setTextViewText(line_under(pane), "");
		views.setTextViewText(money_line(pane), "");
		views.setInt(pane, "setVisibility", View.VISIBLE);
	}

	/**
	 * Lays out the cursor's current row into pane and returns the pane to fill next, or -1 when
	 * the layout is full. initialize and initColumnIndexes must have run on this cursor first.
	 * With bPendingIntentsOnly, each pane gets its own PendingIntent; otherwise a fill-in intent
	 * is attached for a list template.
	 */
	public static int layoutPane(Context context, RemoteViews views, int pane, Cursor cursor, boolean bIsDarkTheme, boolean bIsFullWidthTheme, boolean bSupportsDownDist, int appWidgetId, boolean bPendingIntentsOnly, String hint)
	{
		long date = cursor.getLong(columnLocalDate);
	    int leagueint = cursor.getInt(columnLeague);
		int eventstatus = cursor.getInt(columnEventStatus);
	    int type = cursor.getInt(columnType);
	    
	    // An event-style row cannot start in pane_2 or pane_4, so the method returns before
	    // drawing anything and points the caller at pane_3 or -1. The paged buildUpdate already
	    // makes this adjustment before calling.
	    if (Constants.isMotorRacing(leagueint) || leagueint == 29)
	    {
        	if (pane == R.id.pane_2)
        		return R.id.pane_3;
            else if (pane == R.id.pane_4)
            	return -1;
	    }
	    	
		// Utils.ParseInteger turns the current_period text into finalperiod. It feeds the overtime
		// checks in both the final and live game layouts.
		int finalperiod = Utils.ParseInteger(cursor.getString(columnCurrentPeriod));
		String favorited = cursor.getString(columnFavorited);
		int bgType = type;
		
		// A favourited row ("true" in the favorited column) uses the fav background whatever its
		// type.
		if (favorited.equals("true"))
			bgType = 4;
	    	
		// backgroundid is the click target. In the per-pane branch it is also the PendingIntent
		// request code, giving each pane background its own PendingIntent.
		int backgroundid = bg(pane, bgType, bIsDarkTheme);
		
		views.setInt(backgroundid, "setVisibility", View.VISIBLE);
	
		//{ date (0), awaynamelong (1), homenamelong (2), awaynameshort (3), homenameshort (4), league (5) } 
		
		String[] data = new String[10];
		data[0] = cursor.getString(cursor.getColumnIndex("date"));
		data[5] = cursor.getString(cursor.getColumnIndex("league"));
		// Indexes 6 to 9 extend the layout in the comment above: event key, event id, then away
		// and home rank for team games. Event-style rows leave 3, 4, 8 and 9 null.
		data[6] = cursor.getString(cursor.getColumnIndex("event-key"));
		data[7] = cursor.getString(cursor.getColumnIndex("event-id"));
		
		// Event-style rows put the event name and previous winner in the slots that team games use
		// for the team names.
		if (Constants.isMotorRacing(leagueint))
		{
			data[1] = cursor.getString(cursor.getColumnIndex("event-name"));
			data[2] = cursor.getString(columnPrevWinner);
		}
		else if (leagueint == 29)
		{
			data[1] = cursor.getString(cursor.getColumnIndex("event-name"));
			data[2] = cursor.getString(columnPrevWinner);
		}
		else
		{
			data[1] = cursor.getString(cursor.getColumnIndex("away_team"));
		    data[2] = cursor.getString(cursor.getColumnIndex("home_team"));
		    data[3] = cursor.getString(cursor.getColumnIndex("away"));
		    data[4] = cursor.getString(cursor.getColumnIndex("home"));
		    
		    data[8] = cursor.getString(cursor.getColumnIndex("away_team_rank"));
		    data[9] = cursor.getString(cursor.getColumnIndex("home_team_rank"));
		}

		if (bPendingIntentsOnly)
		{			
			Intent intent = null;
			// Tablet layouts open GameDetailsTablet. Phones open GameTracker when it supports the
			// league description in data[5], and GameDetails otherwise.
			if (Configuration.isTabletLayout())
			{
				intent = new Intent(context, GameDetailsTablet.class);
			}
			else
			{
				boolean isGT = GameTracker.supportsLeague(data[5]);
				intent = new Intent(context, (isGT ? GameTracker.class : GameDetails.class));
			}
			
			if (intent != null)
			{
				intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
				intent.putExtra("type", 0);
				intent.putExtra("data", data);
								
	            // For the league whose description matches id 33, the event URL and an "away @
	            // home" title go along as extras.
	            if (Constants.leagueDescFromId(33).equals(data[5]))
	            {
		            intent.putExtra("url", cursor.getString(cursor.getColumnIndex("event-url")));
		            intent.putExtra("title", cursor.getString(cursor.getColumnIndex("away")) + " @ " + cursor.getString(cursor.getColumnIndex("home")));
	            }
	            
	    		intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
	    		// backgroundid as request code keeps one PendingIntent per pane background, and
	    		// FLAG_UPDATE_CURRENT replaces its extras with this row's data.
	    		PendingIntent pending = PendingIntent.getActivity(context, backgroundid, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	    		views.setOnClickPendingIntent(backgroundid, pending);
			}
		}
		else
		{
			// List mode: only the target class and extras are set here. They are merged into the
			// template that the list buildUpdate registers with setPendingIntentTemplate.
			Intent intent = new Intent();
			
			if (Configuration.isTabletLayout())
			{
				intent.setClass(context, GameDetailsTablet.class);
			}
			else
			{
				boolean isGT = GameTracker.supportsLeague(data[5]);
				intent.setClass(context, (isGT ? GameTracker.class : GameDetails.class));
			}
        	
            Bundle extras = new Bundle();
            extras.putInt("type", 0);
            extras.putStringArray("data", data);
            
            if (Constants.leagueDescFromId(33).equals(data[5]))
            {
	            extras.putString("url", cursor.getString(cursor.getColumnIndex("event-url")));
	            extras.putString("title", cursor.getString(cursor.getColumnIndex("away")) + " @ " + cursor.getString(cursor.getColumnIndex("home")));
            }
           	intent.putExtras(extras);
        	views.setOnClickFillInIntent(backgroundid, intent);
		}

		// The regulation period count from SportsEvent feeds the overtime checks in the game
		// layouts.
		int regulation_periods = SportsEvent.getRegulationPeriodsByLeague(leagueint);
		
		if (Constants.isMotorRacing(leagueint) || leagueint == 29)
		{
		    layoutPaneEvent(context, views, pane, cursor, bIsDarkTheme, bSupportsDownDist, hint, date, leagueint, eventstatus, type);
		}
		else
		{
			layoutPaneGame(context, views, pane, cursor, bIsDarkTheme, bIsFullWidthTheme, bSupportsDownDist, appWidgetId, leagueint, eventstatus, type, finalperiod, regulation_periods);
		}

		// Next-pane rules: full width stops after pane_2. An event-style row in pane_1 hides
		// pane_2 and goes on at pane_3 in portrait, or ends otherwise; in pane_3 it hides pane_4
		// and ends. For games, pane_1 goes to pane_2, pane_2 goes to pane_3 only in portrait half
		// width, pane_3 goes to pane_4, and pane_4 ends.
		if (pane == R.id.pane_1)
		{
			if (bIsFullWidthTheme)
		    	return R.id.pane_2;
			
			if (Constants.isMotorRacing(leagueint) || leagueint == 29)
		    {
		    	views.setInt(R.id.pane_2, "setVisibility", View.GONE);
		    	
		    	if (mIsPortrait)
		    		return R.id.pane_3;
		    }
			else
				return R.id.pane_2;
		}
		else if (pane == R.id.pane_2)
		{
			if (mIsPortrait && !bIsFullWidthTheme)
				return R.id.pane_3;
		}
		else if (pane == R.id.pane_3)
		{
			if (!Constants.isMotorRacing(leagueint) && leagueint != 29)
				return R.id.pane_4;
	    	
			views.setInt(R.id.pane_4, "setVisibility", View.GONE);
		}
		
		return -1;
	}

	/**
	 * Lays out event-style rows. The event name goes into the away team line and, where supported,
	 * the site name into the down-distance line. The rest depends on type: 0 post, 1 live, 2 pre,
	 * 3 other. Any other type leaves the status blank, as clearPane left it.
	 */
	private static void layoutPaneEvent(Context context, RemoteViews views, int pane, Cursor cursor, boolean bIsDarkTheme, boolean bSupportsDownDist, String hint, long date, int leagueint, int eventstatus, int type)
	{
		views.setTextViewText(away_team(pane), cursor.getString(columnEventName));
		
		if (bSupportsDownDist)
		{
	        if (bIsDarkTheme)
	        	views.setTextColor(down_distance(pane), Color.rgb(130, 131, 132));
	        else
	        	views.setTextColor(down_distance(pane), Color.rgb(97, 97, 97));
			
	        views.setTextViewText(down_distance(pane), cursor.getString(columnSiteName));
			views.setInt(down_distance(pane), "setVisibility", View.VISIBLE);
		}
		
		switch (type)
		{
			case 0: 
				layoutEventStatusPost(context, views, pane, cursor, bIsDarkTheme, bSupportsDownDist, hint, date, leagueint);
				break;
			case 1: 
				layoutEventStatusMid(views, pane, cursor, bSupportsDownDist, leagueint, eventstatus);
				break;
			case 2: 
				layoutEventStatusPre(context, views, pane, cursor, date, leagueint);
				break;
			case 3: 
				layoutEventStatusOther(views, pane, bSupportsDownDist, date, eventstatus);
				break;				
		};
	}

	/**
	 * Lays out a team game: names, ranks, records, scores and logos, then status by type. Full
	 * width uses the long team-name columns; otherwise it uses the short codes.
	 */
	private static void layoutPaneGame(Context context, RemoteViews views, int pane, Cursor cursor, boolean bIsDarkTheme, boolean bIsFullWidthTheme, boolean bSupportsDownDist, int appWidgetId, int leagueint, int eventstatus, int type, int finalperiod, int regulation_periods)
	{				
		// The first two lines mark records as hidden for final games of leagues 1 and 5, and for
		// live league 1 games off tablets. The third line then overrides both: records show on
		// large and xlarge devices and are always hidden in the half-width layout. So only full
		// width on smaller devices keeps the first two rules.
		boolean bskiprecord = (type == 0 && (leagueint == 1 || leagueint == 5));
		bskiprecord = (type == 1 && leagueint == 1 && !Configuration.isTabletLayout()) ? true : bskiprecord;
		bskiprecord = (mIsLargeDevice || mIsXLargeDevice) ? false : (!bIsFullWidthTheme ? true : bskiprecord);
			    
		// For upcoming games the wagering line fills money_line. Empty strings count as missing,
		// and showing either line also hides the records.
		if (type == 2)
	    {
		    String moneyline = cursor.getString(columnWageringLine);
		    if (moneyline != null && moneyline.length() == 0)
		    	moneyline = null;
		    
		    if (moneyline != null)	    	
		    	views.setTextViewText(money_line(pane), moneyline);
		
		    String moneylineunder = null;//breaking line either if a tablet or full width
		    
		    if (mIsXLargeDevice || bIsFullWidthTheme)
		        moneylineunder = cursor.getString(columnWageringLineOver);
	
		    if (moneylineunder != null && moneylineunder.length() == 0)
		    	moneylineunder = null;
		
		    if (moneylineunder != null)
		    	views.setTextViewText(line_under(pane), moneylineunder);
	
		    if (moneyline != null || moneylineunder != null)
		    	bskiprecord = true;
	     }
		
		// A record value r is shown as "(r)". A skipped record is set to an empty string.
		String record = bskiprecord ? "" : cursor.getString(columnAwayRecord);
	    if (record != null && record.length() > 0)
	        record = "(" + record + ")";
	    
	    // Scores are written for every type. The pre, other and event layouts blank them again, so
	    // only final and live games show them.
	    int awayScore = cursor.getInt(columnAwayTeamScore);
	    
	    if (bIsFullWidthTheme)
			views.setTextViewText(away_team(pane), cursor.getString(columnAwayTeamName));
		else
			views.setTextViewText(away_team(pane), cursor.getString(columnAway));
		
		// Ranks are shown only when present; clearPane left both hidden.
		String rank = cursor.getString(columnAwayRank);
	    if (rank != null && rank.length() > 0)
	    {
	    	views.setTextViewText(away_team_rank(pane), rank);
	    	views.setInt(away_team_rank(pane), "setVisibility", View.VISIBLE);
	    }
		
	    views.setTextViewText(away_team_record(pane), record);
	    views.setTextViewText(away_team_score(pane), "" + awayScore);
	    
	    record = bskiprecord ? "" : cursor.getString(columnHomeRecord);
	    if (record != null && record.length() > 0)
	        record = "(" + record + ")";
	    
	    int homeScore = cursor.getInt(columnHomeTeamScore);
	    
		if (bIsFullWidthTheme)
			views.setTextViewText(home_team(pane), cursor.getString(columnHomeTeamName));
		else
			views.setTextViewText(home_team(pane), cursor.getString(columnHome));
		
		rank = cursor.getString(columnHomeRank);
	    if (rank != null && rank.length() > 0)
	    {
	    	views.setTextViewText(home_team_rank(pane), rank);
	    	views.setInt(home_team_rank(pane), "setVisibility", View.VISIBLE);
	    }
		
	    views.setTextViewText(home_team_record(pane), record);
	    views.setTextViewText(home_team_score(pane), "" + homeScore);
	    
	    // The winner flags compare scores only, so a tie sets neither. layoutGameStatusPost uses
	    // them to accent the higher score.
	    boolean awayWinner = awayScore > homeScore ? true : false;
	    boolean homeWinner = homeScore > awayScore ? true : false;
	    
	    // Event number and series wins are read once here and passed to the final and pre layouts
	    // for the series line.
	    String eventnumber = cursor.getString(columnEventNumber);
	    int aSeriesWins = cursor.getInt(columnAwaySeriesWins);
	    int hSeriesWins = cursor.getInt(columnHomeSeriesWins);
	    
	    // Logo lookup for each team: a cached bitmap that is not recycled is shown at once. On a
	    // cache miss with a URL, an ImageLoader fetch starts, and its callback redraws the widget.
	    // With no URL, a placeholder is shown except for league 33. A cached but recycled bitmap
	    // leaves the logo hidden, as clearPane left it.
	    String url = TeamHelper.getTeamLogoUrl(context, Constants.leagueDescFromId(leagueint), cursor.getString(columnAwayTeam), null, 90, bIsDarkTheme ? "dark" : "light");    
	    Bitmap bitmap = EnclosureImageCache.getInstance().getBitmap(url, Constants.leagueDescFromId(leagueint));

	    if (bitmap != null)
	    {
	    	if (!bitmap.isRecycled())
	    	{
	    		views.setBitmap(away_team_logo(pane), "setImageBitmap", bitmap);
	    		views.setInt(away_team_logo(pane), "setVisibility", View.VISIBLE);
	    	}
	    }
	    else if (url != null && url.length() != 0)
	    {
	    	// The v argument is the pane's csImage object, chosen by away_team_logo_callback.
	    	Object v = away_team_logo_callback(pane);
	    	ImageLoader.displayLogo(new ImageCallback(context, url, v, appWidgetId), v, Constants.leagueDescFromId(leagueint));
	    }
	    else if (leagueint != 33)
	    {
	    	views.setImageViewResource(away_team_logo(pane), R.drawable.nologo_90);
	    	views.setInt(away_team_logo(pane), "setVisibility", View.VISIBLE);
	    }
	    
	    // The home logo follows the same three cases, keyed through home_team_logo_callback.
	    url = TeamHelper.getTeamLogoUrl(context, Constants.leagueDescFromId(leagueint), cursor.getString(columnHomeTeam), null, 90, bIsDarkTheme ? "dark" : "light");    
	    bitmap = EnclosureImageCache.getInstance().getBitmap(url, Constants.leagueDescFromId(leagueint));
	    
	    if (bitmap != null)
	    {
	    	if (!bitmap.isRecycled())
	    	{
	    		views.setBitmap(home_team_logo(pane), "setImageBitmap", bitmap);
	    		views.setInt(home_team_logo(pane), "setVisibility", View.VISIBLE);
	    	}
	    }
	    else if (url != null && url.length() != 0)
	    {
	    	Object v = home_team_logo_callback(pane);
	    	ImageLoader.displayLogo(new ImageCallback(context, url, v, appWidgetId), v, Constants.leagueDescFromId(leagueint));
	    }
	    else if (leagueint != 33)
	    {
	    	views.setImageViewResource(home_team_logo(pane), R.drawable.nologo_90);
	    	views.setInt(home_team_logo(pane), "setVisibility", View.VISIBLE);
	    }
	    
		// Status dispatch by row type. Unknown types leave the status text blank.
		switch (type)
		{
			case 0: 
				 layoutGameStatusPost(views, pane, cursor, bSupportsDownDist, leagueint, finalperiod, regulation_periods, awayWinner, homeWinner, eventnumber, aSeriesWins, hSeriesWins);
				break;
			case 1: 
				layoutGameStatusMid(context, views, pane, cursor, bIsDarkTheme, bSupportsDownDist, leagueint, eventstatus, finalperiod, regulation_periods);
				break;
			case 2: 
				layoutGameStatusPre(views, pane, cursor, bSupportsDownDist, eventnumber, aSeriesWins, hSeriesWins);
				break;
			case 3: //other
				layoutGameStatusOther(views, pane, bSupportsDownDist, eventstatus);
				break;				
		};
	}

	/**
	 * Final event layout. The status shows dates or round with a FINAL or COMPLETE suffix, the
	 * score column is reused for a winner or leader line, and the event name is dimmed.
	 */
	private static void layoutEventStatusPost(Context context, RemoteViews views, int pane, Cursor cursor, boolean bIsDarkTheme, boolean bSupportsDownDist, String hint, long date, int leagueint)
	{
		views.setTextColor(status(pane), cFinalStatus);
		String round, rounds, winner;
		
		if (leagueint == 29)
		{
			StringBuilder sb = new StringBuilder();
			
			round = cursor.getString(columnRound);
			rounds = cursor.getString(columnRounds);
		
			// With the pga hint, the status spans the start and end dates and ends with "  FINAL",
			// plus "/PLAYOFF" when the playoff column is "true". Otherwise it shows the round:
			// round 4 of 4 gives "ROUND 4 - FINAL", while round 2 of 4 gives "ROUND 2 - COMPLETE".
			if (hint != null && hint.equals("pga"))
			{
				long enddate = cursor.getLong(columnEndDate);
		
				sb.append(Utils.formatDateLong(context, date, false, false, false).toUpperCase());
				sb.append(" - ");
				sb.append(Utils.formatDateLong(context, enddate, false, false, false).toUpperCase());
				sb.append("  FINAL");
				
				String playoff = cursor.getString(columnPlayoff);
				if (playoff != null && playoff.equals("true"))
					sb.append("/PLAYOFF"); 				
			}
			else
			{
				sb.append("ROUND ");
				sb.append(round);
				sb.append(" - ");
				
				if (round.equals(rounds))
				{
					sb.append("FINAL");
					
					String playoff = cursor.getString(columnPlayoff);
					if (playoff != null && playoff.equals("true"))
						sb.append("/PLAYOFF"); 				
				}
				else
				{
					sb.append("COMPLETE");
				}
			}
			
	        views.setTextViewText(status(pane), sb);
		}
		else
		{
			// Other event leagues show the formatted date followed by two spaces and FINAL.
			views.setTextViewText(status(pane), formatDate2(date) + "  FINAL");
		}
		
		views.setTextViewText(away_team_score(pane), "");
		
		if (bSupportsDownDist)
			views.setTextViewText(network(pane), "");
		
    	// The round columns are read again for every event league. "Winner:" is used when round
    	// equals rounds or round is empty, "Leader:" otherwise. An empty winner blanks the line.
    	round = cursor.getString(columnRound);
    	rounds = cursor.getString(columnRounds);
		winner = cursor.getString(columnWinner);

		if (winner != null && winner.length() > 0)
		{
			if (round.equals(rounds) || round.length() == 0)
				views.setTextViewText(home_team_score(pane), "Winner: " + winner);
			else
				views.setTextViewText(home_team_score(pane), "Leader: " + winner);
		}
		else
			views.setTextViewText(home_team_score(pane), "");
		
		views.setTextColor(home_team_score(pane), cFinalScore);
		
		// The event name is set in a fixed dimmed grey per theme rather than one of the final
		// colours.
		if (bIsDarkTheme)
			views.setTextColor(away_team(pane), Color.rgb(102, 102, 102));
		else
			views.setTextColor(away_team(pane), Color.rgb(82, 82, 82));		
	}
	
	/**
	 * Live event layout. A flag state of "yellow" gives the status a separate fixed colour; any
	 * other state uses the live status colour.
	 */
	private static void layoutEventStatusMid(RemoteViews views, int pane, Cursor cursor, boolean bSupportsDownDist, int leagueint, int eventstatus)
	{
		String flagState = cursor.getString(columnFlagstate);
		if (flagState.equals("yellow"))
	        views.setTextColor(status(pane), Color.rgb(254, 250, 84));
        else
        	views.setTextColor(status(pane), cLiveStatus);
	        
		StringBuilder sb = new StringBuilder();
		
		// League 29 shows "ROUND n - COMPLETE" when the break column is "true" and "ROUND n - IN
		// PROGRESS" otherwise. Other event leagues show the race-status text. Event status 7
		// appends "  DELAYED" in both cases.
		if (leagueint == 29)
		{
			sb.append("ROUND ");
			sb.append(cursor.getString(columnRound));
			
			String pgabreak = cursor.getString(columnBreak);
			if (pgabreak.equals("true"))
				sb.append(" - COMPLETE"); 				
			else
				sb.append(" - IN PROGRESS");
				
			if (eventstatus == 7)
				sb.append("  DELAYED");
		}
		else
		{
			sb.append(cursor.getString(columnRaceStatus));
			
			if (eventstatus == 7)
				sb.append("  DELAYED");
		}
		
		views.setTextViewText(status(pane), sb);
	    views.setTextViewText(away_team_score(pane), "");
	    views.setTextColor(away_team(pane), cLiveTeam);
	    
	    if (bSupportsDownDist)
	    {
	        // The network line shows the video-ref column in the live TV colour.
	        views.setTextColor(network(pane), cLiveTV);
	    	views.setTextViewText(network(pane), cursor.getString(colVideoRef));
	    }
	    
	    // Leaders text goes in the score column, prefixed "Leader:" for league 29 and "Leaders:"
	    // otherwise.
	    String leaders = cursor.getString(columnLeaders);
	    if (leaders != null && leaders.length() > 0)
	    {
	    	if (leagueint == 29)
	    		views.setTextViewText(home_team_score(pane), "Leader: " + leaders);
	    	else
	    		views.setTextViewText(home_team_score(pane), "Leaders: " + leaders);
	    }
	    else
	    	views.setTextViewText(home_team_score(pane), "");
	    
	    views.setTextColor(home_team_score(pane), cLiveScore);
	}
	
	/**
	 * Upcoming event layout. The network line comes from video-ref. The status is a start–end date
	 * range for league 29, or the date and start time otherwise. A "Previous Winner:" line appears
	 * when that column has non-blank text.
	 */
	private static void layoutEventStatusPre(Context context, RemoteViews views, int pane, Cursor cursor, long date, int leagueint)
	{
		views.setTextViewText(network(pane), cursor.getString(colVideoRef));
		views.setTextColor(network(pane), cFutureTV);

		if (leagueint == 29)
		{
			long enddate = cursor.getLong(columnEndDate);
	
			String s = Utils.formatDateLong(context, date, false, false, false).toUpperCase();
			String s1 = Utils.formatDateLong(context, enddate, false, false, false).toUpperCase();
			views.setTextViewText(status(pane), s + " - " + s1);
		}
		else
		{
			// The separator between date and start time is two spaces, as in the FINAL line.
			views.setTextViewText(status(pane), formatDate2(date) + "  " + cursor.getString(columnStartTime));
		}

		views.setTextColor(status(pane), cFutureStatus);
		views.setTextViewText(away_team_score(pane), "");
	    views.setTextColor(away_team(pane), cFutureTeam);
        String prevwinner = cursor.getString(columnPrevWinner);
        if( (prevwinner != null) && (prevwinner.trim().length() > 0) )
        	views.setTextViewText(home_team_score(pane), "Previous Winner: " + prevwinner);
        else
        	views.setTextViewText(home_team_score(pane), "");
        views.setTextColor(home_team_score(pane), cFutureTeam);
	}

	/**
	 * Postponed-style event layout. Status 4, 5, 6 and 10 show the date followed by POSTPONED,
	 * RESCHEDULED, CANCELED or SUSPENDED in the alternate status colour. Any other status leaves
	 * the status text blank.
	 */
	private static void layoutEventStatusOther(RemoteViews views, int pane, boolean bSupportsDownDist, long date, int eventstatus)
	{
	    views.setTextColor(away_team(pane), cFutureTeam);
	    views.setTextViewText(away_team_score(pane), "");
		views.setTextViewText(home_team_score(pane), "");
		
		if (bSupportsDownDist)
			views.setTextViewText(network(pane), "");
		
	 	views.setTextColor(status(pane), clrAltStatus);
	
		switch (eventstatus)
	  	{
	  		case 4:
	      		views.setTextViewText(status(pane), formatDate2(date) + "  POSTPONED");
	      		break;
	      	case 5:
	      		views.setTextViewText(status(pane), formatDate2(date) + "  RESCHEDULED");
	        	break;
	      	case 6:
	      		views.setTextViewText(status(pane), formatDate2(date) + "  CANCELED");
	        	break;
	      	case 10:
	      		views.setTextViewText(status(pane), formatDate2(date) + "  SUSPENDED");
	        	break;
		}		
	}
	
	/**
	 * Final game layout: final colours, the accent on the higher score, then a status of FINAL
	 * with an overtime suffix or, for series games, a series line instead.
	 */
	private static void layoutGameStatusPost(RemoteViews views, int pane, Cursor cursor, boolean bSupportsDownDist, int leagueint, int finalperiod, int regulation_periods, boolean awayWinner, boolean homeWinner, String eventnumber, int aSeriesWins, int hSeriesWins)
	{
	    views.setTextColor(away_team(pane), cFinalTeam);
	    views.setTextColor(home_team(pane), cFinalTeam);
	    views.setTextColor(away_team_rank(pane), cFinalRank);
	    views.setTextColor(home_team_rank(pane), cFinalRank);
	    views.setTextColor(away_team_record(pane), cFinalRecord);
	    views.setTextColor(home_team_record(pane), cFinalRecord);
	    views.setTextColor(away_team_score(pane), cFinalScore);
	    views.setTextColor(home_team_score(pane), cFinalScore);
	    
	    if (awayWinner)
        	views.setTextColor(away_team_score(pane), clrAccent);
		else if (homeWinner)
			views.setTextColor(home_team_score(pane), clrAccent);
		
	    //Final/9 - NFL: Final/Period #5 - bball: Final/OT1, OT2, OTC - hky: Final/OT, Final/OT2, Final/SO,
	    StringBuilder sb = new StringBuilder();
	    sb.append("FINAL");
	    
		// Soccer leagues (as Constants.isSoccerLeague decides) never get a period suffix. Their
		// third line shows the aggregate result if present, else the event name.
		if (Constants.isSoccerLeague(leagueint))
		{	
			if (bSupportsDownDist)
			{
				String agg_score_result = cursor.getString(columnAggResult);
				if (agg_score_result != null && agg_score_result.length() > 0)
				{
					views.setTextViewText(down_distance(pane), agg_score_result);
					views.setInt(down_distance(pane), "setVisibility", View.VISIBLE);
				}
				else
				{
					String eventname = cursor.getString(columnEventName);
					if (eventname != null && eventname.length() > 0)
					{
						views.setTextViewText(down_distance(pane), eventname);
						views.setInt(down_distance(pane), "setVisibility", View.VISIBLE);
					}
				}
			}
		}
	    else
	    {
	    	// A suffix is added only when the final period is above regulation. League 3 appends
	    	// the number, e.g. "FINAL/10". League 2 in post-season counts overtimes from period 4:
	    	// period 5 gives "FINAL/2OT" and period 4 "FINAL/OT". In other seasons period 4 gives
	    	// "FINAL/OT" and any later period "FINAL/SO". Other leagues use
	    	// Utils.formatPeriodShort.
	    	if (finalperiod > regulation_periods)
	    	{
		    	sb.append('/');

		    	if (leagueint == 3)
		    	{
		    		sb.append(finalperiod);
		    	}
		    	else if (leagueint == 2)
		    	{
		    		if (cursor.getString(columnSeasonType).equals("post-season"))
		    		{
		    			int ot_period = finalperiod - 3;
		    			if (ot_period > 1)
		    				sb.append(ot_period);
			    		sb.append("OT");
		    		}
	    			else if (finalperiod == 4)
	    			{
			    		sb.append("OT");
	    			}
		    		else
		    		{
			    		sb.append("SO");
		    		}
		    	}
		    	else
		    	{
		    		sb.append(Utils.formatPeriodShort(finalperiod, regulation_periods));
		    	}
	    	}
	    	//line 3	
	    	if (bSupportsDownDist)
	    	{
	    		// Non-soccer games show the event name on the third line when present.
	    		String eventname = cursor.getString(columnEventName);
	    		if (eventname != null && eventname.length() > 0)
	    		{
	    			views.setTextViewText(down_distance(pane), eventname);
	    			views.setInt(down_distance(pane), "setVisibility", View.VISIBLE);
	    		}
	    	}
	    }
	    
	        
	    //Post Season Series Info
	    if ((bSupportsDownDist && (eventnumber != null && eventnumber.length() > 0)) || aSeriesWins > 0 || hSeriesWins > 0)
	    {
	    	sb = new StringBuilder();
	    	
	    	if (eventnumber != null && eventnumber.length() > 0)
	    	{
	    		// A leading "*" marks a game played only if necessary. Example: game 6 flagged
	    		// if-necessary, with the away side ahead 3 - 2, gives "*Game 6: <away code> Leads
	    		// 3 - 2". It says "Wins" instead when the away streak type is "clinched".
	    		if (cursor.getString(columnIfNecessary).equals("true"))
	    			sb.append("*");

	    		sb.append("Game ");
	    		sb.append(eventnumber);
	    	}
	    	
	    	if (aSeriesWins > hSeriesWins)
	    	{
	    		String streaktype = cursor.getString(columnAwayStreakType);
	    		
	    		if (sb.length() > 0)
	    			sb.append(": ");

	    		sb.append(cursor.getString(columnAway));
	    		
	    		if (streaktype != null && streaktype.equals("clinched"))
	    			sb.append(" Wins ");
	    		else
	    			sb.append(" Leads ");

	    		sb.append(aSeriesWins);
	    		sb.append(" - ");
	    		sb.append(hSeriesWins);
	    	}
	    	else if (aSeriesWins < hSeriesWins)
	    	{
	    		String streaktype = cursor.getString(columnHomeStreakType);
	    	
	    		if (sb.length() > 0)
	    			sb.append(": ");
	    		
	    		sb.append(cursor.getString(columnHome));

	    		if (streaktype != null && streaktype.equals("clinched"))
	    			sb.append(" Wins ");
	    		else
	    			sb.append(" Leads ");

	    		sb.append(hSeriesWins);
	    		sb.append(" - ");
	    		sb.append(aSeriesWins);
	    	}
	    	else if (aSeriesWins != 0)
	    	{
	    		if (sb.length() > 0)
	    			sb.append(": ");
	    		
	    		sb.append("Series tied ");
		    	sb.append(aSeriesWins);
		    	sb.append(" - ");
		    	sb.append(hSeriesWins);
	    	}
	    	
	    	views.setInt(down_distance(pane), "setVisibility", View.GONE);
	    	
	    	views.setTextViewText(away_team_record(pane), "");
	    	views.setTextViewText(home_team_record(pane), "");
	    }	     
	
	
	   // The status is written after the series check, so it shows either the FINAL text or the
	   // series line built above.
	   views.setTextColor(status(pane), cFinalStatus);
	   views.setTextViewText(status(pane), sb.toString());
	   
		if (bSupportsDownDist)
			views.setTextViewText(network(pane), "");
	}
	
	/**
	 * Live game layout: the sport-specific third-line detail first, then the status text and live
	 * colours.
	 */
	private static void layoutGameStatusMid(Context context, RemoteViews views, int pane, Cursor cursor, boolean bIsDarkTheme, boolean bSupportsDownDist, int leagueint, int eventstatus, int finalperiod, int regulation_periods)
	{
		// Leagues 0, 1 and 33 show a possession marker beside the team whose id matches
		// team-in-possession-idref, plus a down-and-distance line.
		if (leagueint == 0 || leagueint == 1 || leagueint == 33)
		{
			String possession = cursor.getString(columnPossession);
			if (possession != null && possession.length() > 0)
			{
				if (possession.equals(cursor.getString(columnHomeTeam)))
				{	
					if (bIsDarkTheme)
						views.setImageViewResource(home_possession(pane), R.drawable.football_possession_dk);
					else
						views.setImageViewResource(home_possession(pane), R.drawable.football_possession_lt);
						
			    	views.setInt(home_possession(pane), "setVisibility", View.VISIBLE);
				}
				else if (possession.equals(cursor.getString(columnAwayTeam)))
				{	
					if (bIsDarkTheme)
						views.setImageViewResource(away_possession(pane), R.drawable.football_possession_dk);
					else
						views.setImageViewResource(away_possession(pane), R.drawable.football_possession_lt);
				    
					views.setInt(away_possession(pane), "setVisibility", View.VISIBLE);
				}
			}
		    
		    String value = cursor.getString(columnDown);
		    if (value.length() > 0)
		    {
			    StringBuilder sb = new StringBuilder();
			    
			    if (value.equals("1"))
		        	sb.append("1st & ");
			    else if (value.equals("2"))
		        	sb.append("2nd & ");
			    else if (value.equals("3"))
		        	sb.append("3rd & ");
			    else if (value.equals("4"))
		        	sb.append("4th & ");
			    
			    String dist = cursor.getString(columnDistance);
			    if (dist.length() > 0 && !dist.equals("0"))
			    {
			        sb.append(dist);
			        sb.append(" ON ");
			        
			        value = cursor.getString(columnFieldSide);
			        if (value.equals("away"))
			        {
			            sb.append(cursor.getString(columnAway));
			            sb.append(" ");
			        }
			        else if (value.equals("home"))
			        {
			            sb.append(cursor.getString(columnHome));
			            sb.append(" ");
			        }
			        
			        String line = cursor.getString(columnFieldLine);
			        if (bSupportsDownDist && line.length() > 0 && !line.equals("0"))
			        {
			            sb.append(line);
			            
			            if (bIsDarkTheme)
			            	views.setTextColor(down_distance(pane), Color.rgb(130, 131, 132));
			            else
			            	views.setTextColor(down_distance(pane), Color.rgb(97, 97, 97));
						
			            views.setTextViewText(down_distance(pane), sb.toString());
						views.setInt(down_distance(pane), "setVisibility", View.VISIBLE);
			        }
			    }
		    }
		}
		else if (bSupportsDownDist && leagueint == 3)
		{
			// League 3 shows "balls-strikes, outs OUT"; balls 2, strikes 1 and outs 1 give "2-1, 1
			// OUT". This happens only when balls is non-empty and the half is top or bottom.
			String inning_half = cursor.getString(columnInningHalf).toLowerCase();
			
			if (cursor.getString(columnBalls).length() > 0 && (inning_half.equals("top") || inning_half.equals("bottom")))
			{
				StringBuilder sb = new StringBuilder();
				sb.append(cursor.getString(columnBalls));
				sb.append("-");
				sb.append(cursor.getString(columnStrikes));
				sb.append(", ");
				sb.append(cursor.getString(columnOuts));
				sb.append(" OUT");

				if (bIsDarkTheme)
		        	views.setTextColor(down_distance(pane), Color.rgb(130, 131, 132));
		        else
		        	views.setTextColor(down_distance(pane), Color.rgb(97, 97, 97));
					
		        views.setTextViewText(down_distance(pane), sb.toString());
				views.setInt(down_distance(pane), "setVisibility", View.VISIBLE);
			}
		}
		else if (bSupportsDownDist && Constants.isSoccerLeague(leagueint))
		{
			String agg_score_result = cursor.getString(columnAggResult);
			if (agg_score_result != null && agg_score_result.length() > 0)
			{
				views.setTextViewText(down_distance(pane), agg_score_result);
				views.setInt(down_distance(pane), "setVisibility", View.VISIBLE);
			} 
		}
		
    	StringBuilder sb = new StringBuilder();
    	
		// Status text: event status 7 puts "DELAY " before it for league 3 and "DELAYED "
		// otherwise. Then league 1 past regulation shows just "OT". League 3 shows the half (TOP,
		// BOT, MID, END) and the formatted inning. Soccer shows "HT" for status 8, else the time
		// left. The rest show time left and period.
		if (eventstatus == 7)
		{
			if (leagueint == 3)
				sb.append("DELAY ");
			else
				sb.append("DELAYED ");
		}
		
		// The time left is read once and reused by the soccer and clock branches.
		String strField = cursor.getString(columnTimeLeft);

		if (finalperiod > regulation_periods && leagueint == 1)
			sb.append("OT");
		else if (leagueint == 3)
		{
			String inning_half = cursor.getString(columnInningHalf).toLowerCase();
			
			if (inning_half.equals("top"))
				sb.append("TOP ");
				else if (inning_half.equals("bottom"))
			    sb.append("BOT ");
				else if (inning_half.equals("middle"))
			    sb.append("MID ");
				else if (inning_half.equals("end"))
			    sb.append("END ");
			
			sb.append(Utils.formatPeriodShort(cursor.getInt(columnInningValue), regulation_periods));
			
		}
		else if (Constants.isSoccerLeague(leagueint))
		{
			if (eventstatus == 8)
				sb.append("HT");
			else
				sb.append(strField);
		}
		else
		{
	    	int period = Utils.ParseInteger(cursor.getString(columnCurrentPeriod));
			// League 2 past period 3 reuses the final layout's overtime naming. Otherwise a time
			// left of "0:00" reads as "END", giving "END " followed by the formatted period.
			if (leagueint == 2 && period > 3)
			{
				if (cursor.getString(columnSeasonType).equals("post-season"))
    			{
	    			int ot_period = period - 3;
	    			if (ot_period > 1)
	    				sb.append(ot_period);
		    		sb.append("OT");
    			}
    			else if (period == 4)
    			{
		    		sb.append("OT");
    			}
	    		else
	    		{
		    		sb.append("SO");
	    		}
			}
			else 
			{
				if (strField.equals("0:00"))
					sb.append("END");
				else
					sb.append(strField);
				
				sb.append(' ');
				sb.append(Utils.formatPeriodShort(cursor.getString(columnCurrentPeriod), regulation_periods));
			}
		}
		
	    // The live colours are applied after the text, for every live game whatever branch built
	    // the status.
	    views.setTextColor(status(pane), cLiveStatus);
	    views.setTextViewText(status(pane), sb.toString());
		
		if (bSupportsDownDist)
		{
	        views.setTextColor(network(pane), cLiveTV);
	    	views.setTextViewText(network(pane), cursor.getString(colVideoRef));
		}
		
		views.setTextColor(away_team(pane), cLiveTeam);
	    views.setTextColor(home_team(pane), cLiveTeam);
	    views.setTextColor(away_team_rank(pane), cLiveRank);
	    views.setTextColor(home_team_rank(pane), cLiveRank);
	    views.setTextColor(away_team_record(pane), cLiveRecord);
	    views.setTextColor(home_team_record(pane), cLiveRecord);
	    views.setTextColor(away_team_score(pane), cLiveScore);
	    views.setTextColor(home_team_score(pane), cLiveScore);
	}
	
	/**
	 * Upcoming game layout. The third line gets series text (without the "clinched" wording used
	 * for finals), else the aggregate result, else the event name. The status shows only the start
	 * time.
	 */
	private static void layoutGameStatusPre(RemoteViews views, int pane, Cursor cursor, boolean bSupportsDownDist, String eventnumber, int aSeriesWins, int hSeriesWins)
	{
	    //line 3	
	    if ((eventnumber != null && eventnumber.length() > 0) || aSeriesWins > 0 || hSeriesWins > 0)
	    {
	    	StringBuilder sb = new StringBuilder();
	    	
	    	if (eventnumber != null && eventnumber.length() > 0)
	    	{
	    		sb.append("Game ");
	    		sb.append(eventnumber);
	    	}
	    	
	    	if (aSeriesWins > hSeriesWins)
	    	{
	    		if (sb.length() > 0)
	    			sb.append(": ");

	    		sb.append(cursor.getString(columnAway));
	    		sb.append(" Leads ");
	    		sb.append(aSeriesWins);
	    		sb.append(" - ");
	    		sb.append(hSeriesWins);
	    	}
	    	else if (aSeriesWins < hSeriesWins)
	    	{
	    		if (sb.length() > 0)
	    			sb.append(": ");
	    		
	    		sb.append(cursor.getString(columnHome));
	    		sb.append(" Leads ");
	    		sb.append(hSeriesWins);
	    		sb.append(" - ");
	    		sb.append(aSeriesWins);
	    	}
	    	else if (aSeriesWins != 0)
	    	{
	    		if (sb.length() > 0)
	    			sb.append(": ");
	    		
	    		sb.append("Series tied ");
		    	sb.append(aSeriesWins);
		    	sb.append(" - ");
		    	sb.append(hSeriesWins);
	    	}
	    	
	    	// The series text is shown only where the down-distance view is supported, but the
	    	// records are cleared either way.
	    	if (bSupportsDownDist)
			{
		    	views.setTextViewText(down_distance(pane), sb.toString());
		    	views.setTextColor(down_distance(pane), cFutureTeam);
				views.setInt(down_distance(pane), "setVisibility", View.VISIBLE);
			}
	    	
	    	views.setTextViewText(away_team_record(pane), "");
	    	views.setTextViewText(home_team_record(pane), "");
	    }
    	else if (bSupportsDownDist)
    	{
    		String agg_score_result = cursor.getString(columnAggResult);
    		if (agg_score_result != null && agg_score_result.length() > 0)
    		{
    			views.setTextViewText(down_distance(pane), agg_score_result);
    			views.setInt(down_distance(pane), "setVisibility", View.VISIBLE);
    		} 
    		else
    		{
    			String eventname = cursor.getString(columnEventName);
        		if (eventname != null && eventname.length() > 0)
        		{
        			views.setTextViewText(down_distance(pane), eventname);
        			views.setInt(down_distance(pane), "setVisibility", View.VISIBLE);
        		}
    		}
    	}
		  
		// The wagering lines use the same upcoming colour as the team names.
		views.setTextColor(line_under(pane), cFutureTeam);
		views.setTextColor(money_line(pane), cFutureTeam);
	    views.setTextColor(away_team(pane), cFutureTeam);
	    views.setTextColor(home_team(pane), cFutureTeam);
	    views.setTextColor(away_team_rank(pane), cFutureRank);
	    views.setTextColor(home_team_rank(pane), cFutureRank);
	    views.setTextColor(away_team_record(pane), cFutureRecord);
	    views.setTextColor(home_team_record(pane), cFutureRecord);
		
		if (bSupportsDownDist)
		{
			views.setTextViewText(network(pane), cursor.getString(colVideoRef));
			views.setTextColor(network(pane), cFutureTV);
		}
		
		// The status shows only the start-time column here; the event layouts add the date.
		views.setTextColor(status(pane), cFutureStatus);
		views.setTextViewText(status(pane), cursor.getString(columnStartTime));
		views.setTextViewText(away_team_score(pane), "");
		views.setTextViewText(home_team_score(pane), "");
	}
	
	/**
	 * Uses the same status mapping as layoutEventStatusOther but without the date prefix, and also
	 * recolours the home team line.
	 */
	private static void layoutGameStatusOther(RemoteViews views, int pane, boolean bSupportsDownDist, int eventStatus)
	{
	    views.setTextColor(away_team(pane), cFutureTeam);
	    views.setTextColor(home_team(pane), cFutureTeam);
	    views.setTextViewText(away_team_score(pane), "");
		views.setTextViewText(home_team_score(pane), "");
		
		if (bSupportsDownDist)
			views.setTextViewText(network(pane), "");
		
	 	views.setTextColor(status(pane), clrAltStatus);
	
		switch (eventStatus)
	  	{
	  		case 4:
	      		views.setTextViewText(status(pane), "POSTPONED");
	      		break;
	      	case 5:
	      		views.setTextViewText(status(pane), "RESCHEDULED");
	        	break;
	      	case 6:
	      		views.setTextViewText(status(pane), "CANCELED");
	        	break;
	      	case 10:
	      		views.setTextViewText(status(pane), "SUSPENDED");
	        	break;
	  	}
	}
    
	/**
	 * Maps pane, background type and theme flag (true for dark) to one of the pane's eight
	 * background ids: type 1 mid, 2 pre, 4 fav, anything else post. Any pane other than 1 to 3 is
	 * treated as pane_4.
	 */
	static int bg(int pane, int type, boolean theme)
	{
		if (pane == R.id.pane_1)
		{
			if (theme == true) //dark
			{
				if (type == 1)
					return R.id.bg_mid_1;
				else if (type == 2)
					return R.id.bg_pre_1;
				else if (type == 4)
					return R.id.bg_fav_1;
				else
					return R.id.bg_post_1;
			}
			else
			{
				if (type == 1)
					return R.id.bg_mid_light_1;
				else if (type == 2)
					return R.id.bg_pre_light_1;
				else if (type == 4)
					return R.id.bg_fav_light_1;
				else
					return R.id.bg_post_light_1;
			}
		}
		else if (pane == R.id.pane_2)
		{
			if (theme == true) //dark
			{
				if (type == 1)
					return R.id.bg_mid_2;
				else if (type == 2)
					return R.id.bg_pre_2;
				else if (type == 4)
					return R.id.bg_fav_2;
				else
					return R.id.bg_post_2;
			}
			else
			{
				if (type == 1)
					return R.id.bg_mid_light_2;
				else if (type == 2)
					return R.id.bg_pre_light_2;
				else if (type == 4)
					return R.id.bg_fav_light_2;
				else
					return R.id.bg_post_light_2;
			}
		}
		else if (pane == R.id.pane_3)
		{
			if (theme == true) //dark
			{
				if (type == 1)
					return R.id.bg_mid_3;
				else if (type == 2)
					return R.id.bg_pre_3;
				else if (type == 4)
					return R.id.bg_fav_3;
				else
					return R.id.bg_post_3;
			}
			else
			{
				if (type == 1)
					return R.id.bg_mid_light_3;
				else if (type == 2)
					return R.id.bg_pre_light_3;
				else if (type == 4)
					return R.id.bg_fav_light_3;
				else
					return R.id.bg_post_light_3;
			}
		}
		else
		{
			if (theme == true) //dark
			{
				if (type == 1)
					return R.id.bg_mid_4;
				else if (type == 2)
					return R.id.bg_pre_4;
				else if (type == 4)
					return R.id.bg_fav_4;
				else
					return R.id.bg_post_4;
			}
			else
			{
				if (type == 1)
					return R.id.bg_mid_light_4;
				else if (type == 2)
					return R.id.bg_pre_light_4;
				else if (type == 4)
					return R.id.bg_fav_light_4;
				else
					return R.id.bg_post_light_4;
			}
		}
	}
	
	/**
	 * Each id mapper below returns the pane's own child id; any unmatched pane falls through to
	 * the pane_4 id.
	 */
	static int status(int pane)
	{
		return  pane == R.id.pane_1 ? R.id.status_1 : 
			   	(pane == R.id.pane_2 ? R.id.status_2 : 
			    (pane == R.id.pane_3 ? R.id.status_3 :
			    R.id.status_4));
	}
	
	static int network(int pane)
	{
		return  pane == R.id.pane_1 ? R.id.network_1 : 
			   	(pane == R.id.pane_2 ? R.id.network_2 : 
			    (pane == R.id.pane_3 ? R.id.network_3 :
			    R.id.network_4));
	}
	
	/**
	 * Only pane_1 gets its own object here; panes 2 to 4 share csImage2.
	 */
	static Object away_team_logo_callback(int pane)
	{
		return  pane == R.id.pane_1 ? csImage1 : 
			   	csImage2;
	}
	
	/**
	 * Same split for home logos: pane_1 uses csImage3, every other pane csImage4.
	 */
	static Object home_team_logo_callback(int pane)
	{
		return  pane == R.id.pane_1 ? csImage3 : 
			   	csImage4;
	}
	
	static int away_team_logo(int pane)
	{
		return  pane == R.id.pane_1 ? R.id.away_logo_1 : 
		   		(pane == R.id.pane_2 ? R.id.away_logo_2 : 
		   		(pane == R.id.pane_3 ? R.id.away_logo_3 :
		   		R.id.away_logo_4));
	}
	static int away_team_rank(int pane)
	{
		return  pane == R.id.pane_1 ? R.id.away_team_rank_1 : 
		   		(pane == R.id.pane_2 ? R.id.away_team_rank_2 : 
		   		(pane == R.id.pane_3 ? R.id.away_team_rank_3 :
		   		R.id.away_team_rank_4));
	}
	static int away_team_record(int pane)
	{
		return  pane == R.id.pane_1 ? R.id.away_team_record_1 : 
		   		(pane == R.id.pane_2 ? R.id.away_team_record_2 : 
		   		(pane == R.id.pane_3 ? R.id.away_team_record_3 :
		   		R.id.away_team_record_4));
	}
    static int away_team(int pane)
	{
		return  pane == R.id.pane_1 ? R.id.away_team_1 : 
	   			(pane == R.id.pane_2 ? R.id.away_team_2 : 
	   			(pane == R.id.pane_3 ? R.id.away_team_3 :
	   			R.id.away_team_4));
	}
    static int home_team_logo(int pane)
	{
		return  pane == R.id.pane_1 ? R.id.home_logo_1 : 
		   		(pane == R.id.pane_2 ? R.id.home_logo_2 : 
		   		(pane == R.id.pane_3 ? R.id.home_logo_3 :
		   		R.id.home_logo_4));
	}
	static int home_team_rank(int pane)
	{
		return  pane == R.id.pane_1 ? R.id.home_team_rank_1 : 
		   		(pane == R.id.pane_2 ? R.id.home_team_rank_2 : 
		   		(pane == R.id.pane_3 ? R.id.home_team_rank_3 :
		   		R.id.home_team_rank_4));
	}
	static int home_team_record(int pane)
	{
		return  pane == R.id.pane_1 ? R.id.home_team_record_1 : 
		   		(pane == R.id.pane_2 ? R.id.home_team_record_2 : 
		   		(pane == R.id.pane_3 ? R.id.home_team_record_3 :
		   		R.id.home_team_record_4));
	}
    static int home_team(int pane)
	{
		return  pane == R.id.pane_1 ? R.id.home_team_1 : 
	   			(pane == R.id.pane_2 ? R.id.home_team_2 : 
	   			(pane == R.id.pane_3 ? R.id.home_team_3 :
	   			R.id.home_team_4));
	}
    static int away_team_score(int pane)
	{
		return  pane == R.id.pane_1 ? R.id.away_team_score_1 : 
	   			(pane == R.id.pane_2 ? R.id.away_team_score_2 : 
	   			(pane == R.id.pane_3 ? R.id.away_team_score_3 :
	   			R.id.away_team_score_4));
	}
    static int home_team_score(int pane)
	{
		return  pane == R.id.pane_1 ? R.id.home_team_score_1 : 
			   	(pane == R.id.pane_2 ? R.id.home_team_score_2 : 
			   	(pane == R.id.pane_3 ? R.id.home_team_score_3 :
			   	R.id.home_team_score_4));
	}
    static int money_line(int pane)
	{
		return  pane == R.id.pane_1 ? R.id.moneyline_1 : 
			   	(pane == R.id.pane_2 ? R.id.moneyline_2 : 
			   	(pane == R.id.pane_3 ? R.id.moneyline_3 :
			   	R.id.moneyline_4));
	}
    static int line_under(int pane)
	{
		return  pane == R.id.pane_1 ? R.id.lineunder_1 : 
			   	(pane == R.id.pane_2 ? R.id.lineunder_2 : 
			   	(pane == R.id.pane_3 ? R.id.lineunder_3 :
			   	R.id.lineunder_4));
	}
    static int away_possession(int pane)
	{
		return  pane == R.id.pane_1 ? R.id.away_possession_1 : 
			    (pane == R.id.pane_2 ? R.id.away_possession_2 : 
			    (pane == R.id.pane_3 ? R.id.away_possession_3 :
			    R.id.away_possession_4));
	}
    static int home_possession(int pane)
	{
		return  pane == R.id.pane_1 ? R.id.home_possession_1 : 
		   		(pane == R.id.pane_2 ? R.id.home_possession_2 : 
		   		(pane == R.id.pane_3 ? R.id.home_possession_3 :
		   		R.id.home_possession_4));
	}
    static int down_distance(int pane)
	{
		return  pane == R.id.pane_1 ? R.id.down_distance_1 : 
			    (pane == R.id.pane_2 ? R.id.down_distance_2 : 
			    (pane == R.id.pane_3 ? R.id.down_distance_3 :
			    R.id.down_distance_4));
	}
	
	/**
	 * Completion hook for a logo fetch. It carries the widget id and URL so a finished download
	 * can redraw the right widget.
	 */
	static class ImageCallback extends ImageLoader.AbsLoadImageCallback
	{
		Context context;
		int widgetId;
		String url;

		public ImageCallback(Context context, String url, Object v, int id)
		{
			// No view is given to the base class; v is the pane's csImage object.
			super(null, v);
			this.context = context;
			this.widgetId = id;
			this.url = url;
		}

		@Override
		public String getUrl()
		{
			// Returns the logo URL that the fetch was started with.
			return url;
		}

		@Override
		protected void onReady(Bitmap bitmap)
		{
			// Only a non-null result triggers a redraw; otherwise the widget is left as it is.
			if (bitmap != null)
			{
				bitmap.recycle();
				
				WidgetDataCache dCache = WidgetDataCache.getInstance();
				String classname = dCache.getClassName(widgetId);

				int osVersion = Build.VERSION.SDK_INT; 

				// On API 14 or later, for widgets registered under this class name, the list data
				// is marked changed so the adapter rebuilds its rows. Other cases go through
				// WidgetUpdateService.updateAppWidget with two zero arguments.
				if (osVersion >= 14 && classname.equals(FourByTwoScores.class.getName()))
					AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(widgetId, R.id.scores_list);
				else
					WidgetUpdateService.updateAppWidget(context, widgetId, 0, 0);
			}
		}

	}
}
