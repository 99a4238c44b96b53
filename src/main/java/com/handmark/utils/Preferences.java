/*
 * Wraps the app's default SharedPreferences in static getters and setters for settings, favorites,
 * alert flags, environment choice and ad-targeting values, all keyed by strings. Favorite teams,
 * watchlist items, draft favorites and scores etag keys are stored as comma-separated id lists;
 * each add or remove method rebuilds the list, writes it back, then resets related etag and
 * last-updated keys and sends a broadcast naming the change. Per-item alert switches are booleans
 * keyed "<itemid>-<alert>". updateUrbanAirshipTags turns the switches that are on, plus league,
 * topic and draft switches, into the tag set it hands to the Urban Airship push manager. Every
 * read and write goes through getDefaultSharedPreferences, which caches one instance for the
 * process.
 */
package com.handmark.utils;

import android.content.Context;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.cydevia.fantasy.AuthenticatedNotificationPrefs;
import com.cydevia.fantasy.FantasyHelper;
import com.cydevia.fantasy.ProfilePreferences;
import com.handmark.utils.NotificationsHelper;
import com.handmark.app.SportcasterApp;
import com.handmark.data.CodesCache;
import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.MyEventsCache;
import com.handmark.data.MyTeamsCache;
import com.handmark.data.RunnableManager;
import com.handmark.data.ScCode;
import com.handmark.data.SharedPreferencesCompat;
import com.handmark.data.WidgetDataCache;
import com.handmark.data.sports.Team;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.ConfigureAlerts;
import com.handmark.sportcaster.SportCaster;
import com.handmark.sportcaster.settings.SettingsActivity;
import com.handmark.tweetcaster.data.DBCacheManager;
import com.handmark.tweetcaster.data.Kernel;
import com.urbanairship.UAirship;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Static-only holder; apart from the cached preferences instance, all state lives in the
 * preferences file.
 */
public class Preferences {

	/**
	 * Public action strings for app-wide broadcasts; the methods below build their
	 * LEAGUES_CHANGED, CONFERENCES_CHANGED and MYTEAMS_CHANGED actions inline rather than from
	 * these constants.
	 */
	public static final String ACTION_CYDEVIA_DEBUG = "com.handmark.sportcaster.CYDEVIA_DEBUG";
	public static final String ACTION_THEME_CHANGED = "com.handmark.sportcaster.THEME_CHANGED";
	public static final String ACTION_CYDEVIA_RULES_UPDATED = "com.handmark.sportcaster.CYDEVIA_RULES_UPDATED";
	public static final String ACTION_CYDEVIA_TEAMS_UPDATED = "com.handmark.sportcaster.CYDEVIA_TEAMS_UPDATED";
	public static final String ACTION_CYDEVIA_SIGNED_IN = "com.handmark.sportcaster.CYDEVIA_SIGNED_IN";
	public static final String ACTION_CYDEVIA_SIGNED_OUT = "com.handmark.sportcaster.CYDEVIA_SIGNED_OUT";
	public static final String ACTION_TWITTER_SIGNED_IN = "com.handmark.sportcaster.TWITTER_SIGNED_IN";
	public static final String ACTION_TWITTER_SIGNED_OUT = "com.handmark.sportcaster.TWITTER_SIGNED_OUT";
	public static final String ACTION_CYDEVIA_BRACKET_PICK = "com.handmark.sportcaster.CYDEVIA_BRACKET_PICK";
	
	/**
	 * Action names for the two draft flows, without the package prefix the actions above carry.
	 */
	public static final String ACTION_NFLDRAFT_ONCLOCK = "NflDraftController.onclock";
	public static final String ACTION_NFLDRAFT_PICKISIN = "NflDraftController.pickisin";
	public static final String ACTION_NFLDRAFT_SELECTION = "NflDraftController.pickselection";
	public static final String ACTION_NFLDRAFT_THISJUSTIN = "NflDraftController.thisjustin";

	public static final String ACTION_NBADRAFT_ONCLOCK = "NbaDraftController.onclock";
	public static final String ACTION_NBADRAFT_PICKISIN = "NbaDraftController.pickisin";
	public static final String ACTION_NBADRAFT_SELECTION = "NbaDraftController.pickselection";
	public static final String ACTION_NBADRAFT_THISJUSTIN = "NbaDraftController.thisjustin";
	
	/**
	 * Values stored under "scorestheme"; getScoresLayoutTheme forces SCORES_THEME_GRID on
	 * extra-large layouts.
	 */
	public static final int SCORES_THEME_GRID = 1;
	public static final int SCORES_THEME_FULLWIDTH = 2;

	/**
	 * Values stored under "apptheme"; light is the default when none is saved, and the widget
	 * theme falls back to the app theme.
	 */
	public static final int APP_THEME_DARK = 1;
	public static final int APP_THEME_LIGHT = 2;

	// league currently being used
	public static final String PREF_LEAGUE_ACTION_TEAM = "league-action-teamid";
	// Used for keeping track of the last date where DB data was updated
	public static final String PREF_TEAM_DB_UPDATE = "LastTeamDBUpdateDate";

    public static final String PREF_ENV_USE_CBS_QA = "useCbsQA";

	/**
	 * Null until the first call to getDefaultSharedPreferences, then reused for the rest of the
	 * process.
	 */
	private static SharedPreferences mSharedPrefs = null;

	private static final String TAG = "Preferences";

	/**
	 * Read by addScheduleFavoriteItem; while this key is unset or true, adding a favorite does not
	 * prompt for alerts.
	 */
	public static final String PREF_INITIAL_LAUNCH = "initial-launch";

	/**
	 * Creates the preferences from the given context only on the first call; after that the
	 * context argument is ignored and the cached instance is returned.
	 */
	public static SharedPreferences getDefaultSharedPreferences(Context context){
		if(mSharedPrefs == null){
			mSharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		}
		return mSharedPrefs;
	}

	/**
	 * Tests only whether the key is present, so a key stored as false or as an empty string still
	 * counts as existing.
	 */
	public static boolean doesPrefKeyExist(String pref){
		return getDefaultSharedPreferences(SportcasterApp.getAppContext()).contains(pref);
	}

	/**
	 * Removes every key named in "scores-etag-keys" but leaves that list stored, so later
	 * addScoresEtagKey calls keep appending to it.
	 */
	public static void clearAllScoresEtags() {
		String str = getSimplePref("scores-etag-keys", "");
		String[] keys = str.split(",");

		Editor editor = getDefaultSharedPreferences(SportcasterApp.getAppContext()).edit();

		for(String key : keys)
		{
			editor.remove(key);
		}

		SharedPreferencesCompat.apply(editor);
	}

	/**
	 * Appends etagkey to the comma-separated "scores-etag-keys" list after dropping any earlier
	 * copy, so each key appears once and the newest sits last. Example: list "a,b,c" with etagkey
	 * "b" becomes "a,c,b".
	 */
	public static void addScoresEtagKey(String etagkey) {
		StringBuilder sb = new StringBuilder();
		Editor editor = getDefaultSharedPreferences(SportcasterApp.getAppContext()).edit();
		String str = getSimplePref("scores-etag-keys", "");
		String[] keys = str.split(",");

		for(String key : keys)
		{
			if(!key.equals(etagkey))
			{
				if(sb.length() > 0)
					sb.append(",");
				sb.append(key);
			}
		}

		if(sb.length() > 0)
			sb.append(",");
		sb.append(etagkey);

		editor.putString("scores-etag-keys", sb.toString());
		SharedPreferencesCompat.apply(editor);
	}
	
	/**
	 * Returns the stored flag, which is true when never set, and immediately stores false. Only
	 * the first call after install or after clearSessionRateLimitNag yields true.
	 */
	public static boolean getSessionRateLimitNag() {
		Context context =  SportcasterApp.getAppContext();
		boolean bNag = getDefaultSharedPreferences(context).getBoolean("RateLimitNag", true);
		Editor editor = getDefaultSharedPreferences(context).edit();
		editor.putBoolean("RateLimitNag", false);
		SharedPreferencesCompat.apply(editor);
		return bNag;
	}

	/**
	 * Removing the key, rather than writing true, restores the default of true that
	 * getSessionRateLimitNag reads.
	 */
	public static void clearSessionRateLimitNag() {
		Editor editor = getDefaultSharedPreferences(SportcasterApp.getAppContext()).edit();
		editor.remove("RateLimitNag");
		SharedPreferencesCompat.apply(editor);
	}

	public static long getLastTeamUpdateDate(Context context) {
		// Zero means no update has been recorded.
		return getDefaultSharedPreferences(context).getLong("LastTeamUpdateDate", 0);
	}
	
	public static void setLastTeamUpdateDate(Context context, long d) {
		Editor editor = getDefaultSharedPreferences(context).edit();
		editor.putLong("LastTeamUpdateDate", d);
		SharedPreferencesCompat.apply(editor);
	}

	/**
	 * Returns the - team_db_update timestamp for a particular league
	 *
	 * @param league - league code
	 * @return the last timestamp.
	 * */
	public static long getLastTeamDBUpdateDate(String league) {
		// The league code is appended straight onto the key, so league "nfl" reads
		// "LastTeamDBUpdateDatenfl". The result is 0 when the key was never set.
		return getSimplePref(PREF_TEAM_DB_UPDATE + league, 0L);
	}

	/**
	 * Sets the - team_db_update timestamp for a particular league
	 *
	 * @param league - league code
	 * @param timestamp - timestamp to update
	 * */
	public static void setLastTeamDBUpdateDate(String league, long timestamp) {
		// Written through setSimplePref under the same league-suffixed key that the getter reads.
		setSimplePref(PREF_TEAM_DB_UPDATE + league, timestamp);
	}

	public static int getScoresUpdateTime(Context context) {
		// Zero when never set; the unit is whatever callers store.
		return getDefaultSharedPreferences(context).getInt("ScoresUpdateTime", 0);
	}

	public static void setScoresUpdateTime(Context context, int t) {
		Editor editor = getDefaultSharedPreferences(context).edit();
		editor.putInt("ScoresUpdateTime", t);
		SharedPreferencesCompat.apply(editor);
	}
		
	public static boolean isLeagueEnabled(Context context, int league) {
		// Maps the numeric league id to its description through Constants, so both overloads share
		// the same "league-<desc>" key.
		return isLeagueEnabled(context, Constants.leagueDescFromId(league));
	}
		
	public static boolean isLeagueEnabled(Context context, String league) {
		// A league with no stored flag counts as enabled.
		return isLeagueEnabled(context, league, true);
	}
		
	public static boolean isLeagueEnabled(Context context, String league, boolean dflt) {
		// The flag key is "league-" plus the league string, for example "league-nfl".
		return getDefaultSharedPreferences(context).getBoolean("league-" + league, dflt);
	}
	
	public static void setLeagueEnabled(Context context, int league, boolean v) {
		setLeagueEnabled(context, Constants.leagueDescFromId(league), v);
	}
	
	/**
	 * After saving the flag it broadcasts LEAGUES_CHANGED. It also blanks the my-leagues etag and
	 * zeroes its last-updated time, the same keys the watchlist and favorites methods reset when
	 * their lists change.
	 */
	public static void setLeagueEnabled(Context context, String league, boolean v) {
		Editor editor = getDefaultSharedPreferences(context).edit();
		editor.putBoolean("league-" + league, v);
		SharedPreferencesCompat.apply(editor);
		context.sendBroadcast(new Intent("com.handmark.sportcaster.LEAGUES_CHANGED"));
		setSimplePref("etag-myleagues", "");
		setSimplePref("lastupdated-myleagues", 0L);
	}
		
	public static boolean isConferenceEnabled(Context context, String key, boolean dflt) {
		// The key is "conf-" plus the caller's key; addScheduleFavoriteItem passes keys of the
		// form "<conference>-<league>".
		return getDefaultSharedPreferences(context).getBoolean("conf-"+key, dflt);
	}
	
	/**
	 * Broadcasts CONFERENCES_CHANGED after every write, even when the stored value does not
	 * change.
	 */
	public static void setConferenceEnabled(Context context, String key, boolean v) {
		Editor editor = getDefaultSharedPreferences(context).edit();
		editor.putBoolean("conf-"+key, v);
		SharedPreferencesCompat.apply(editor);
		context.sendBroadcast(new Intent("com.handmark.sportcaster.CONFERENCES_CHANGED"));
	}
	
	
	public static String getScheduleLastItem(Context context) {
		String recent = getDefaultSharedPreferences(context).getString("SchedLast", "");
		// Returns null instead of an empty string when nothing is stored.
		return (recent.length() > 0) ? recent : null;
	}
	
	
	/**
	 * Holds only one item: each call replaces the previous "SchedLast" value.
	 */
	public static void addScheduleRecentItem(Context context, String itemid) {
		Editor editor = getDefaultSharedPreferences(context).edit();
		editor.putString("SchedLast",itemid);
		SharedPreferencesCompat.apply(editor);
	}

	/**
	 * Comma-separated item ids, newest first as written by addWatchlistItem; an empty string when
	 * nothing is stored.
	 */
	public static String getWatchlist(Context context) {
		return getDefaultSharedPreferences(context).getString("Watchlist", "");
	}
	
	/**
	 * Puts itemid at the front of the watchlist, drops any older copy and any empty entries, and
	 * sets "<itemid>-watchlist" to true. Example: list "7,9" with itemid "9_2" is cut to "9" and
	 * becomes "9,7".
	 */
	public static void addWatchlistItem(Context context, String itemid, OmnitureData omnitureData) {
		
		// Everything from the first underscore on is dropped, so "123_4" is stored as "123".
		int underscoreIndex = itemid.indexOf('_');
		if (underscoreIndex != -1) {
			itemid = itemid.substring(0, underscoreIndex);
		}
		
		StringBuilder sb = new StringBuilder(itemid);
		String faves = getWatchlist(context);
		String[] values = faves.split(",");

		// Captured before the rewrite so the widget refresh below runs only when the first item is
		// added to an empty list.
		boolean initiallyempty = (faves.length() == 0);
		
		for (String id : values) {
			if (id.length() > 0 && !id.equals(itemid)) {
				if (sb.length() > 0) {
					sb.append(',');
				}
				sb.append(id);
			}
		}
		Editor editor = getDefaultSharedPreferences(context).edit();
		editor.putString("Watchlist", sb.toString());
		// The watchlist, my-leagues and my-teams etags and last-updated times are reset in the
		// same commit as the new list.
		editor.putString("etag-watchlist", "");
		editor.putString("etag-myleagues", "");
		editor.putString("etag-myteams", "");
		editor.putLong("lastupdated-watchlist", 0);
		editor.putLong("lastupdated-myleagues", 0);
		editor.putLong("lastupdated-myteams", 0);
		editor.putBoolean(itemid+"-watchlist", true);
		SharedPreferencesCompat.apply(editor);
		if (initiallyempty) {
			WidgetDataCache.getInstance().updateMyWatchlistWidgets();
		}
		
		// A missing tracking object does not stop the add. With diagnostics on, it is logged
		// together with a stack dump that shows the calling path.
		if (omnitureData != null) {
			omnitureData.trackAction("trackWatchListAdd");
		} else if (Diagnostics.getInstance().isEnabled()) {
			Diagnostics.e(TAG, "addWatchlistItem called with null omnitureData");
			Thread.dumpStack();
		}
		
		
	}

	/**
	 * Rewrites the list without itemid and sets "<itemid>-watchlist" to false. It does not strip
	 * an underscore suffix the way the add does. It writes the list and resets the etags even when
	 * itemid was not in the list.
	 */
	public static void removeWatchlistItem(Context context, String itemid, OmnitureData omnitureData) {
		StringBuilder sb = new StringBuilder();
		String[] values = getWatchlist(context).split(",");
		for (String id : values) {
			if (id.length() > 0 && !id.equals(itemid)) {
				if (sb.length() > 0) {
					sb.append(',');
				}
				sb.append(id);
			}
		}
		String faves = sb.toString();
		Editor editor = getDefaultSharedPreferences(context).edit();
		editor.putString("Watchlist", faves);
		editor.putString("etag-watchlist", "");
		editor.putString("etag-myleagues", "");
		editor.putString("etag-myteams", "");
		editor.putLong("lastupdated-watchlist", 0);
		editor.putLong("lastupdated-myleagues", 0);
		editor.putLong("lastupdated-myteams", 0);
		editor.putBoolean(itemid+"-watchlist", false);
		SharedPreferencesCompat.apply(editor);
		
		if (omnitureData != null) {
			omnitureData.trackAction("trackWatchListRemove");
		} else if (Diagnostics.getInstance().isEnabled()) {
			Diagnostics.e(TAG, "removeWatchlistItem called with null omnitureData");
			Thread.dumpStack();
		}
	}

	public static boolean isWatchlistItem(Context context, String itemid) {
		boolean result = false;
		// Each stored id must match exactly; a null or empty itemid returns false without reading
		// preferences.
		if (itemid != null && itemid.length() != 0) {
			String[] values = getWatchlist(context).split(",");
			for (String id : values) {
				if(id.equals(itemid)) {
					result = true;
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Favorite ids have the form "<teamid>-<league>". Only entries with exactly two dash-separated
	 * parts are checked, so "12-nfl" matches league "nfl" while "12-x-nfl" never matches.
	 */
	public static boolean hasFavoritesForLeague(Context context, String league) {

		String[] itemids = (getScheduleFavorites(context)).split(",");

		for(String id : itemids){

			if(id.length() > 0){
				String[] values = id.split("-");
				if(values.length == 2){
					String code = values[1];
					if(code.equals(league)){
						return true;
					}
				}
			}
		}
		return false;
	}
		
	/**
	 * Favorite team list under "SchedFav", newest first, with each entry in the form
	 * "<teamid>-<league>".
	 */
	public static String getScheduleFavorites(Context context) {
		return getDefaultSharedPreferences(context).getString("SchedFav", "");
	}

	/**
	 * Each scope, such as "nfldraft" or "nbadraft", has its own "<scope>-favorites" list.
	 */
	public static String getDraftFavorites(Context context, String scope) {
		return getDefaultSharedPreferences(context).getString(scope+"-favorites", "");
	}
	
	/**
	 * Convenience form with no dismiss listener that always asks about alerts.
	 */
	public static boolean addScheduleFavoriteItem(FragmentActivity activity, String itemid, OmnitureData omnitureData, boolean syncToCBS) {
		return addScheduleFavoriteItem(activity, null, itemid, true, omnitureData, syncToCBS);
	}

	/**
	 * Returns true when itemid was already a favorite; in that case nothing is written or sent.
	 * Otherwise it stores the new list with itemid first and updates the team cache. It may prompt
	 * for alerts and enables the team's league, plus its conference for "cbk" and "cfb". It then
	 * clears scores etags and broadcasts MYTEAMS_CHANGED. When the user is signed in and syncToCbs
	 * is set, it queues a profile sync carrying the full list.
	 */
	public static boolean addScheduleFavoriteItem(FragmentActivity activity, OnDismissListener alertsDismissListener, String itemid, boolean bPromptForAlerts, OmnitureData omnitureData, boolean syncToCbs) {
		// Falls back to the application context when no activity is given; the alert prompt below
		// still receives the possibly null activity.
		Context context = (activity != null) ? activity : SportcasterApp.getAppContext();
		StringBuilder sb = new StringBuilder(itemid);
		String faves = getScheduleFavorites(context);
		String[] values = faves.split(",");

		boolean initiallyempty = (faves.length() == 0);
		boolean bAlreadyExists = false;

		// The scan stops at the first match; the partly built list is then never written, because
		// bAlreadyExists skips all writes.
		for (String id : values) {
			if (id.length() > 0) {
				if (id.equals(itemid)) {
					bAlreadyExists = true;
					break;
				}
				if (sb.length() > 0) {
					sb.append(',');
				}
				sb.append(id);
			}
		}

		if (!bAlreadyExists) {
			// One-time event for the very first favorite ever added, guarded by the
			// "first-favoriteteam" flag.
			if (getSimplePref("first-favoriteteam", true)) {
				setSimplePref("first-favoriteteam", false);
				SportCaster.kochavaEvent("MyTeams", "1");
			}
			
			Editor editor = getDefaultSharedPreferences(context).edit();
			editor.putString("SchedFav", sb.toString());
			SharedPreferencesCompat.apply(editor);
			// Widgets are refreshed only when the list goes from empty to one entry.
			if (initiallyempty) {
				WidgetDataCache.getInstance().updateMyTeamsWidgets();
			}
			MyTeamsCache.getInstance().addTeam(itemid, omnitureData);
			values = itemid.split("-");

			if (bPromptForAlerts && !getSimplePref(PREF_INITIAL_LAUNCH, true)) {
				SettingsActivity.promptForTeamAlerts(activity, alertsDismissListener, values[1], values[0], false);
			}
			// An itemid without a dash leaves league empty, so no league is enabled through the
			// code lookup and no league extra goes into the broadcast.
			String league = "";
			if (values.length > 1) {
				league = values[1];
			}
			// Adding a team from a disabled league turns that league on; through setLeagueEnabled
			// this also fires LEAGUES_CHANGED.
			ScCode code = CodesCache.getInstance().getCodeForLeague(league);
			if (code != null && !code.isEnabled(context)) {
				setLeagueEnabled(context, league, true);
			}
			// Zeroing the my-teams update time and clearing every recorded scores etag drops the
			// markers stored for the old team list.
			setSimplePref("lastupdated-myteams", 0L);
			clearAllScoresEtags();
			Intent intent = new Intent("com.handmark.sportcaster.MYTEAMS_CHANGED");
			if(values.length > 1){
				intent.putExtra("league", league);
			}
			intent.putExtra("teamid", values[0]);
			context.sendBroadcast(intent);
			setSimplePref("etag-myleagues", "");
			// For these two leagues, the team's "conference" property forms a
			// "<conference>-<league>" key, and that conference is enabled if it is off. Teams
			// missing from the DB cache or with an empty conference are skipped.
			if (league.equals("cbk") || league.equals("cfb")) {
				int leagueint = Constants.leagueFromCode(league);
				int teamid = Utils.ParseInteger(values[0]);
				Team team = Kernel.getDBCacheManager().getTeam(teamid, leagueint);
				if (team != null) {
					String conf = team.getPropertyValue("conference");
					if (conf.length() > 0) {
						StringBuilder key = new StringBuilder(conf);
						key.append('-');
						key.append(league);
						if (!isConferenceEnabled(context, key.toString(), false)) {
							setConferenceEnabled(context, key.toString(), true);
						}
					}
				}
			}
			if (league.equals("hsfb")) {
				int leagueInt = Constants.leagueFromCode(league);
				int teamId = Utils.ParseInteger(values[0]);
				Team team = Kernel.getDBCacheManager().getTeam(teamId, leagueInt);
				if (team != null) {
				}
			}
			
			// The sync request carries the whole favorites string, not only the added id, and is
			// sent only for leagues that ProfilePreferences reports as supported.
			if(FantasyHelper.isLoggedIn() && syncToCbs && ProfilePreferences.isSupportedLeague(league)) {
		        RunnableManager.getInstance().pushRequest(new ProfilePreferences(null, sb.toString()));
	        }
		}
		return bAlreadyExists;  
	}

	/**
	 * Adds itemid to the "<scope>-favorites" list, newest first. When showDialog is set, it
	 * returns the alert-configuration dialog from SettingsActivity. It returns null when the item
	 * already existed or no dialog was requested.
	 */
	public static ConfigureAlerts addDraftFavoriteItem(FragmentActivity activity, String itemid, String scope, boolean showDialog) {

		Context context = (activity != null) ? activity : SportcasterApp.getAppContext();

		StringBuilder sb = new StringBuilder(itemid);
		String[] values = Preferences.getDraftFavorites(context, scope).split(",");

		boolean bAlreadyExists = false;

		for (String id : values) {
			if (id.length() > 0) {
				if (id.equals(itemid)) {
					bAlreadyExists = true;
					break;
				}
				if (sb.length() > 0) {
					sb.append(',');
				}
				sb.append(id);
			}
		}
		
		if (!bAlreadyExists) {
			Editor editor = getDefaultSharedPreferences(context).edit();
			editor.putString(scope+"-favorites", sb.toString());
			SharedPreferencesCompat.apply(editor);
			
			if(showDialog){
				// itemid is split as "<teamid>-<league>", and the parts are passed league first.
				values = itemid.split("-");
				return SettingsActivity.promptForDraftAlerts(activity, values[1], values[0], scope);
			}
		}

		return null;
	}

	/**
	 * Writes back only when itemid was found, so removing an absent id leaves the stored list
	 * untouched.
	 */
	public static void removeDraftFavoriteItem(Context context, String itemid, String scope) {
		StringBuilder sb = new StringBuilder();
		String[] values = Preferences.getDraftFavorites(context, scope).split(",");
		boolean bRemoved = false;
		for (String id : values) {
			if (id.length() > 0) {
				if (!id.equals(itemid)) {
					if (sb.length() > 0) {
						sb.append(',');
					}
					sb.append(id);
				} else {
					bRemoved = true;
				}
			}
		}
		
		if (bRemoved) {
			String faves = sb.toString();
			Editor editor = getDefaultSharedPreferences(context).edit();
			editor.putString(scope+"-favorites", faves);
			SharedPreferencesCompat.apply(editor);
		}
	}
	
	public static void removeScheduleFavoriteItem(Context context, String itemid, OmnitureData omnitureData) {
		removeScheduleFavoriteItem(context, itemid, omnitureData, true);
	}
		
	/**
	 * Clears the item's alert flags first, then removes the item from the matching draft favorites
	 * and from "SchedFav". When an entry is actually removed, it updates the team cache, resets
	 * the my-teams and my-leagues markers, clears scores etags and broadcasts MYTEAMS_CHANGED. It
	 * may also queue a profile sync with the remaining list.
	 */
	public static void removeScheduleFavoriteItem(Context context, String itemid, OmnitureData omnitureData, boolean syncToCBS) {
		clearTeamAlerts(context, itemid);
		
		String scope = "";
		// The draft scope is chosen by substring, so "12-cbk" maps to "nbadraft" and "12-cfb" to
		// "nfldraft"; ids matching neither skip the draft list.
		if(itemid.contains("nba") || itemid.contains("cbk")){
			scope = "nbadraft";
		}else if(itemid.contains("nfl") || itemid.contains("cfb")){
			scope = "nfldraft";
		}
		
		if(!TextUtils.isEmpty(scope)){
			Preferences.removeDraftFavoriteItem(context, itemid, scope);
		}

		StringBuilder sb = new StringBuilder();
		String[] values = getScheduleFavorites(context).split(",");
		boolean bRemoved = false;
		for (String id : values) {
			if (id.length() > 0) {
				if (!id.equals(itemid)) {
					if (sb.length() > 0) {
						sb.append(',');
					}
					sb.append(id);
				} else {
					bRemoved = true;
				}
			}
		}
		
		// Ids ending in "-hsfb" with exactly two parts also drop the team from the DB cache under
		// league id 33, whether or not the id was in the favorites list.
		if (itemid.endsWith("-hsfb")) {
			String[] idParts = itemid.split("-");
			if (idParts.length == 2) {
				Kernel.dbCacheManager.removeTeam(idParts[0], 33);
			}
		}

		if (bRemoved) {
			String faves = sb.toString();
			Editor editor = getDefaultSharedPreferences(context).edit();
			editor.putString("SchedFav", faves);
			SharedPreferencesCompat.apply(editor);
			// Widgets are refreshed only when the last favorite is removed.
			if (faves.length() == 0) {
				WidgetDataCache.getInstance().updateMyTeamsWidgets();
			}

			// The cache removal passes the caller's tracking object; clearTeamAlerts above already
			// made the same call with none.
			MyTeamsCache.getInstance().removeTeam(itemid, omnitureData);
			setSimplePref("lastupdated-myteams", 0L);
			setSimplePref("etag-myleagues", "");
			clearAllScoresEtags();
			context.sendBroadcast(new Intent("com.handmark.sportcaster.MYTEAMS_CHANGED"));
			
			if(FantasyHelper.isLoggedIn() && syncToCBS && ProfilePreferences.isSupportedLeague(itemid.split("-")[1])){
		        RunnableManager.getInstance().pushRequest(new ProfilePreferences(null, sb.toString()));
	        }

		}
	}

	/**
	 * Matches whole entries only, so "12-nfl" does not match "112-nfl".
	 */
	public static boolean isScheduleFavoriteItem(Context context, String itemid) {
        boolean result = false;
        String[] values = getScheduleFavorites(context).split(",");
        for (String id : values) {
            if (id.equals(itemid)) {
                result = true;
                break;
            }
        }
		return result;
	}
	
	public static boolean isDraftFavoriteItem(Context context, String itemid, String scope) {
        boolean result = false;
        String[] values = Preferences.getDraftFavorites(context, scope).split(",");
        for (String id : values) {
            if (id.equals(itemid)) {
                result = true;
                break;
            }
        }
        return result;
	}
	
	/**
	 * Returns true as soon as one alert key in the chain below is on for itemid, checking them in
	 * a fixed order that ends with "-close-game". Returns false only when every checked key is off
	 * or missing. Keys such as "-golfer-news", "-round-over" and "-hourly-update" are not part of
	 * this check.
	 */
	public static boolean teamAlertsSet(Context context, String itemid) {
		// determine if any alerts are enabled for this team

		boolean result = true;
		String alertKey = itemid + "-game-start";
		if (!Preferences.getTeamAlerts(context, alertKey)) {	
			alertKey = itemid + "-game-end";
			if (!Preferences.getTeamAlerts(context, alertKey)) {	
				alertKey = itemid + "-game-score-change";
				if (!Preferences.getTeamAlerts(context, alertKey)) {
					alertKey = itemid + "-period-change";
					if (!Preferences.getTeamAlerts(context, alertKey)) {
						alertKey = itemid + "-period-time-remaining";
						if (!Preferences.getTeamAlerts(context, alertKey)) {
							alertKey = itemid + "-overtime";
							if (!Preferences.getTeamAlerts(context, alertKey)) {
								alertKey = itemid + "-team-news";
								if (!Preferences.getTeamAlerts(context, alertKey)) {
									//golf specific alerts
									alertKey = itemid + "-round-complete";
                                    if (!Preferences.getTeamAlerts(context, alertKey)) {
                                        alertKey = itemid + "-scoring-summary";
                                        if (!Preferences.getTeamAlerts(context, alertKey)) {
                                        	// Draft alerts
                                        	alertKey = itemid + "-draft_onclock";
                                        	if(!Preferences.getTeamAlerts(context, alertKey)){
                                        		alertKey = itemid + "-draft_pick";
                                                if (!Preferences.getTeamAlerts(context, alertKey)) {
                                                	alertKey = itemid + "-draft_trade";
                                                	if (!Preferences.getTeamAlerts(context, alertKey)) {
                                                		result = Preferences.getTeamAlerts(context, itemid + "-close-game");
                                                	}
                                                }
                                        	}
                                        }
                                	}
								}
							}
						}
					}
				}
			}
		}
		return result;
	}
	
    
    public static boolean areNotificationsEnabled(){
		// Reads "notif-enabled" with its getPrefDefault default, which is true.
		return Preferences.getSimplePref("notif-enabled", Preferences.getPrefDefault("notif-enabled"));
    }

	/**
	 * Rebuilds the whole push tag set from current preferences and replaces the channel's tags;
	 * nothing happens until the push manager has a channel id. With notifications on, it gathers
	 * authenticated, device, league, topic, draft, team or player, and event tags, then enables
	 * user notifications. With notifications off, it sends an empty set and disables user
	 * notifications.
	 */
	public static void updateUrbanAirshipTags(Context context) {
		
		String channelId = UAirship.shared().getPushManager().getChannelId();
		if (!TextUtils.isEmpty(channelId)) {
			
			if (Diagnostics.getInstance().isEnabled()) {
				Diagnostics.d(TAG, "updateUrbanAirshipTags id:" + channelId);
			}
			
			Set<String> uaTags = new HashSet<String>();
			
			if(areNotificationsEnabled()){
					        	
				//Add authenticated notifications tags
				if(FantasyHelper.isLoggedIn()){
					// Each authenticated pref key is split at its first colon, and the text after
					// the colon is both the preference read and the tag sent; for example
					// "app:alerts" checks and sends "alerts". A key with no colon is used whole.
					String[] authenticatedApps = AuthenticatedNotificationPrefs.getAppNames();
					for(String appName : authenticatedApps){
						String[] tags = AuthenticatedNotificationPrefs.getPrefKeysForApp(appName);
						for(String item : tags){
							int idx = item.indexOf(':');
							String tag = item.substring(idx +1);

							// Only send the tag along if it is checked
							boolean ischecked = Preferences.getSimplePref(tag, false);
							if(ischecked){
								uaTags.add(tag);
							}
						}
					}
				}

	        	// Collects each team id from the cache list once; only the key set is read below.
	        	HashMap<String, Boolean> teams = new HashMap<String, Boolean>();
	        	String[] values = (MyTeamsCache.getInstance().getItemIds()).split(",");
	        	for (String id : values) {
					if (!teams.containsKey(id)) {
						teams.put(id, true);
					}
				}
	        	
	        	
	        	
	        	// One-time event fired the first time tags are built with notifications enabled.
	        	if(Preferences.getSimplePref("first-notification", true)){
					Preferences.setSimplePref("first-notification", false);
	            	SportCaster.kochavaEvent("PushNotifications", "1");
				}

	        	// Exactly one device-form tag is always added.
	        	if(Configuration.isTabletLayout()){
	        		uaTags.add("android-tablet");
	        	}else{
	        		uaTags.add("android-phone");
	        	}
	        	
	        	
	        	    	   
	    		// League alerts types
	    		addTagsForLeagueAlerts(NotificationsHelper.LEAGUE_BREAKING_ALERT_DICTIONARY, uaTags);
	        	
    			// The top-stories switch follows getPrefDefault like the league switches above, so
    			// it is on when never set.
    			if (getSimplePref("notif-topstories", getPrefDefault("notif-topstories"))) 
    			{
    				uaTags.add("topstories");
    			}
	    		
	        	
	        	//** NFL draft alerts  **//
	        	if (getSimplePref("nfl-draft-news", false)) 
	        	{
    				// Draft topic switches default to off, and each one adds a tag equal to its
    				// preference key.
    				uaTags.add("nfl-draft-news");
    			}
	        	
	        	if (getSimplePref("nfl-draft-round_start", false)) 
	        	{
    				uaTags.add("nfl-draft-round_start");
    			}
	        	
	        	if (getSimplePref("nfl-draft-first_round", false)) 
	        	{
		        	uaTags.add("nfl-draft-first_round");
	        	}			
    			
		        
	        	
	        	
	        	//** NBA draft alerts **//
	        	if (getSimplePref("nba-draft-news", false)) 
	        	{
    				uaTags.add("nba-draft-news");
    			}
	        	
	        	if (getSimplePref("nba-draft-round_start", false)) 
	        	{
    				uaTags.add("nba-draft-round_start");
    			}
	        	
	        	if (getSimplePref("nba-draft-first_round", false)) 
	        	{
		        	uaTags.add("nba-draft-first_round");

	        	}
	        	
	        	//**DRAFTS ALERTS for clock alerts*
	        	addTagsForDraftLeague(context, uaTags, "nfldraft");
	        	// Draft team tags for both draft scopes come from the draft favorites lists, not
	        	// from the my-teams list.
	        	addTagsForDraftLeague(context, uaTags, "nbadraft");
	        	
	        	//*** GAME AND PLAYER ALERTS***//
	        	//THEY SHOULD ONLY BE SENT IF A GLOBAL NOTIF CONDITION IS MET
	        	Set<String> fset = teams.keySet();
				// Team or player tags are built only for ids where teamAlertsSet finds an alert
				// on; each such id then gets one tag per enabled alert key.
				Iterator<String> fitr = fset.iterator();
				while (fitr.hasNext()) {
					String id = fitr.next();
					
					if (Preferences.teamAlertsSet(context, id)) {
						// Ids have the form "<id>-<league>"; for example "12-nfl" with game start
						// on yields "nfl-team-12-event_start".
						String[] id_code = id.split("-");
						String league = id_code[1];
						String team_or_player_id = id_code[0];
						
						int leagueint = Constants.leagueFromCode(league);
						
						String prefix = "-team-"; //Always ensure there is a team prefix EXCEPT for players
						// Motor racing leagues and league id 29 use the player form, giving tags
						// of the form "<league>-player-<id>-...".
						if(Constants.isMotorRacing(leagueint) || leagueint == 29)
						{
							prefix = "-player-";
						}
						
						
						String alertKey = id + "-game-start";
						if (Preferences.getTeamAlerts(context, alertKey)) {
							StringBuilder token = new StringBuilder(league);
							token.append(prefix);
							token.append(team_or_player_id);
							token.append("-event_start");
							uaTags.add(token.toString());
						}
						
						alertKey = id + "-game-end";
						if (Preferences.getTeamAlerts(context, alertKey)) {
							StringBuilder token = new StringBuilder(league);
							token.append(prefix);
							token.append(team_or_player_id);
							token.append("-event_finish");
							uaTags.add(token.toString());
						}
						
						alertKey = id + "-game-score-change";
						if (Preferences.getTeamAlerts(context, alertKey)) {
							StringBuilder token = new StringBuilder(league);
							token.append(prefix);
							token.append(team_or_player_id);
							token.append("-event_score_change");
							uaTags.add(token.toString());
						}
						
						alertKey = id + "-period-change";
						if (Preferences.getTeamAlerts(context, alertKey)) {
							StringBuilder token = new StringBuilder(league);
							token.append(prefix);
							token.append(team_or_player_id);
							token.append("-event_period_change");
							uaTags.add(token.toString());
						}
						
						alertKey = id + "-period-time-remaining";
						if (Preferences.getTeamAlerts(context, alertKey)) {
							StringBuilder token = new StringBuilder(league);
							token.append(prefix);
							token.append(team_or_player_id);
							token.append("-period_time_remaining");
							uaTags.add(token.toString());
						}
						
						alertKey = id + "-close-game";
						if (Preferences.getTeamAlerts(context, alertKey)) {
							StringBuilder token = new StringBuilder(league);
							token.append(prefix);
							token.append(team_or_player_id);
							token.append("-event_close_game");
							uaTags.add(token.toString());
						}
						
						alertKey = id + "-overtime";
						if (Preferences.getTeamAlerts(context, alertKey)) {
							StringBuilder token = new StringBuilder(league);
							token.append(prefix);
							token.append(team_or_player_id);
							token.append("-event_overtime");
							uaTags.add(token.toString());
						}
						
						//ONLY GOLF PLAYERS WILL GET THESE ALERTS
						if(leagueint == 29)
						{
							// These three tags are built only for league id 29.
							alertKey = id + "-golfer-news";
							if (Preferences.getTeamAlerts(context, alertKey)) {
								StringBuilder token = new StringBuilder(league);
								token.append(prefix);
								token.append(team_or_player_id);
								token.append("-player_news");
								uaTags.add(token.toString());
							}
							
							alertKey = id + "-round-complete";
							if (Preferences.getTeamAlerts(context, alertKey)) {
								StringBuilder token = new StringBuilder(league);
								token.append(prefix);
								token.append(team_or_player_id);
								token.append("-round_complete");
								uaTags.add(token.toString());
							}
							
							alertKey = id + "-scoring-summary";
							if (Preferences.getTeamAlerts(context, alertKey)) {
								StringBuilder token = new StringBuilder(league);
								token.append(prefix);
								token.append(team_or_player_id);
								token.append("-scoring_summary");
								uaTags.add(token.toString());
							}
						}
						
						// News tags use the id from the team property read below instead of the
						// local id, and add both a news tag and a video-news tag. A team missing
						// from the cache, or with that property empty, gets neither tag.
						alertKey = id + "-team-news";
						if (Preferences.getTeamAlerts(context, alertKey)) {
							//get CBS team id
							Team team = DBCacheManager.instance(context).getTeam(team_or_player_id, Constants.leagueFromCode(league));				
							if (team != null && team.getPropertyValue("cbs-id").length() > 0) {
								StringBuilder token = new StringBuilder(league);
								token.append(prefix);
								token.append(team.getPropertyValue("cbs-id"));
								token.append("-team_news");
								uaTags.add(token.toString());
								
								token.setLength(0);
								token.append(league).append(prefix);
								token.append(team.getPropertyValue("cbs-id"));
								token.append("-team_video_news");
								uaTags.add(token.toString());
							}
						}
						
						
					}
				}

	            // Event ids from MyEventsCache use the same "<id>-<league>" form and produce tags
	            // of the form "<league>-event-<eventid>-...". For example, "55-nfl" gives
	            // "nfl-event-55-event_start". The loop stops at the first empty id.
	            values = (MyEventsCache.getInstance().getItemIds()).split(",");
	            for (String id : values) {
	                if (id.length() == 0) {
	                    break;
	                }
	                String[] id_code = id.split("-");
	                // An id without a dash keeps league empty, so its tags start with "-event-".
	                String league = "";
	                if (id_code.length > 1) {
	                    league = id_code[1];
	                }
	                
	                //EVENT ID
	                String eventid = id_code[0];
	                
	                int leagueint = Constants.leagueFromCode(league);
	                
	                String alertKey = id + "-game-start";
	                if (Preferences.getTeamAlerts(context, alertKey)) {
	                    StringBuilder token = new StringBuilder(league);
	                    token.append("-event-");
	                    token.append(eventid);
	                    token.append("-event_start");
	                    uaTags.add(token.toString());
	                }
	                
	                alertKey = id + "-game-end";
	                if (Preferences.getTeamAlerts(context, alertKey)) {
	                    StringBuilder token = new StringBuilder(league);
	                    token.append("-event-");
	                    token.append(eventid);
	                    token.append("-event_finish");
	                    uaTags.add(token.toString());
	                }
	   
	                alertKey = id + "-game-score-change";
	                if (Preferences.getTeamAlerts(context, alertKey)) {
	                    StringBuilder token = new StringBuilder(league);
	                    token.append("-event-");
	                    token.append(eventid);
	                    token.append("-event_score_change");
	                    uaTags.add(token.toString());
	                }
	                
	                alertKey = id + "-period-change";
	                if (Preferences.getTeamAlerts(context, alertKey)) {
	                    StringBuilder token = new StringBuilder(league);
	                    token.append("-event-");
	                    token.append(eventid);
	                    token.append("-event_period_change");
	                    uaTags.add(token.toString());
	                }
	                
	                alertKey = id + "-period-time-remaining";
	                if (Preferences.getTeamAlerts(context, alertKey)) {
	                    StringBuilder token = new StringBuilder(league);
	                    token.append("-event-");
	                    token.append(eventid);
	                    token.append("-period_time_remaining");
	                    uaTags.add(token.toString());
	                }
	                
	                alertKey = id + "-close-game";
	                if (Preferences.getTeamAlerts(context, alertKey)) {
	                    StringBuilder token = new StringBuilder(league);
	                    token.append("-event-");
	                    token.append(eventid);
	                    token.append("-event_close_game");
	                    uaTags.add(token.toString());
	                }
	                
	                alertKey = id + "-overtime";
	                if (Preferences.getTeamAlerts(context, alertKey)) {
	                    StringBuilder token = new StringBuilder(league);
	                    token.append("-event-");
	                    token.append(eventid);
	                    token.append("-event_overtime");
	                    uaTags.add(token.toString());
	                }
	                
	                //ONLY GOLF PLAYERS WILL GET ROUND_OVER ALERTS
	                if(leagueint == 29)
	                {
	                    // Round-over and hourly-update event tags exist only for league id 29.
	                    alertKey = id + "-round-over";
	                    if (Preferences.getTeamAlerts(context, alertKey)) {
	                        StringBuilder token = new StringBuilder(league);
	                        token.append("-event-");
	                        token.append(eventid);
	                        token.append("-round_over");
	                        uaTags.add(token.toString());
	                    }
	                    
	                    alertKey = id + "-hourly-update";
	                    if (Preferences.getTeamAlerts(context, alertKey)) {
	                        StringBuilder token = new StringBuilder(league);
	                        token.append("-event-");
	                        token.append(eventid);
	                        token.append("-hourly_update");
	                        uaTags.add(token.toString());
	                    }
	                }
	            }

	            // Any exception from the push manager or logging is caught and logged, so building
	            // tags never throws to the caller.
	            try {
	                // now assign tags for channel
	                if (Diagnostics.getInstance().isEnabled()) {
	                    Diagnostics.d(TAG, "==== UA TAGS START ====");
	                    for (String tag : uaTags) {
	                        Diagnostics.d(TAG, tag);
	                    }
	                    Diagnostics.d(TAG, "==== UA TAGS END ====");
	                }
	                // setTags replaces the channel's whole tag set, so any tag not rebuilt above
	                // is dropped.
	                UAirship.shared().getPushManager().setTags(uaTags);
	                UAirship.shared().getPushManager().setUserNotificationsEnabled(true);
	            } catch (Exception e) {
	                Diagnostics.e(TAG, e);
	            }
	        } 
			else 
			{
				// Need to send empty tag list to clear previous channel subscription status
				try {
					Diagnostics.d(TAG, "==== UA TAGS START ====");
					Diagnostics.d(TAG, "==== UA TAGS END ====");
					UAirship.shared().getPushManager().setTags(uaTags);
					// User notifications are turned off in the same step, mirroring the enabled
					// branch; failures here are logged as warnings.
					UAirship.shared().getPushManager().setUserNotificationsEnabled(false);
				} catch (Exception e) {
					Diagnostics.w(TAG, e);
				}
			}
		}
	}
	
	/**
	 * Each dictionary row is read by position: index 0 is the preference key, checked with its
	 * getPrefDefault default, and index 2 is the tag added when that key is on. Index 1 is not
	 * read here.
	 */
	private static void addTagsForLeagueAlerts(String[][] dictionary, Set<String> uaTags)
	{
		String key;
		String tag;
		
		for(String[] leagueAlerts : dictionary)
		{				
			key = leagueAlerts[0];
			if (getSimplePref(key, getPrefDefault(key))) 
			{
				tag = leagueAlerts[2];
				uaTags.add(tag);
			}
		}
	}
	
	/**
	 * For each "<teamid>-<league>" entry in the draft's favorites list, looks up the team and adds
	 * tags of the form "<league>-team-<abbrev>-draft_pick", "-draft_trade" and "-draft_onclock"
	 * for each alert that is on. Here abbrev is the team's abbreviation property. Entries without
	 * exactly two parts, or missing from the DB cache, are skipped.
	 */
	private static void addTagsForDraftLeague(Context ctx, Set<String> uaTags, String draft) 
	{
		Team team;
		String league;
		String alertKey;
		String teamid;
		String cbs_abbrev;
		String[] draftteams = Preferences.getDraftFavorites(ctx, draft).split(",");
		for (String itemid : draftteams)
		{
			String[] id_code = itemid.split("-");
			
			if(id_code.length == 2)
			{
				
				league = id_code[1];
				teamid = id_code[0];
				team = DBCacheManager.instance(ctx).getTeam(teamid, Constants.leagueFromCode(league));
				
				if(team != null) 
				{
					cbs_abbrev = team.getPropertyValue("cbs-abbreviation");
					
					alertKey = itemid + "-draft_pick";
					if (Preferences.getTeamAlerts(ctx,alertKey)) 
					{
						StringBuilder token = new StringBuilder(league);
						token.append("-team-");
						token.append(cbs_abbrev);
						token.append("-draft_pick");
						uaTags.add(token.toString());
					}
					
					alertKey = itemid + "-draft_trade";
					if (Preferences.getTeamAlerts(ctx,alertKey)) {
						StringBuilder token = new StringBuilder(league);
						token.append("-team-");
						token.append(cbs_abbrev);
						token.append("-draft_trade");
						uaTags.add(token.toString());
					}	
					
					alertKey = itemid + "-draft_onclock";
					if (Preferences.getTeamAlerts(ctx,alertKey)) {
						StringBuilder token = new StringBuilder(league);
						token.append("-team-");
						token.append(cbs_abbrev);
						token.append("-draft_onclock");
						uaTags.add(token.toString());
					}
				}
			}
			
		}


		
	}
	
	/**
	 * Scans favorite teams in stored order and returns the first cached team whose id property
	 * equals cbsid, after setting that team's "league" property to the favorite's league code.
	 * Soccer leagues are skipped except league id 32. Returns null when nothing matches or the
	 * list is empty.
	 */
	public static Team getTeamFromCbsid(Context ctx, String cbsid) {
		
		
		String items_arr = Preferences.getScheduleFavorites(ctx);				
		String[] faves = null;
		if(items_arr.length() > 0)
			faves = items_arr.split(",");
		
		Team team = null;
		
		
		if(faves != null && faves.length > 0)
		{
			for(String item : faves)
			{
				String[] itemid = item.split("-");
				String teamid = itemid[0];
				String league = itemid[1];
				int leagueint = Constants.leagueFromCode(league);
				if (!Constants.isSoccerLeague(leagueint) || leagueint == 32)
				{
					team = DBCacheManager.instance(ctx).getTeam(teamid, leagueint);		
					if(team != null)
					{
						if(team.getPropertyValue("cbs-id").equals(cbsid))
						{
							team.setProperty("league", league);
							return team;
						}
					}
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Alert flags default to off when never stored.
	 */
	public static boolean getTeamAlerts(Context context, String alertkey) {
		return getDefaultSharedPreferences(context).getBoolean(alertkey, false);
	}
	
	/**
	 * Removes every per-item alert key for itemid in one commit, then removes the item from the
	 * team cache with no tracking object.
	 */
	public static void clearTeamAlerts(Context context, String itemid) {
			Editor editor = getDefaultSharedPreferences(context).edit();
			editor.remove(itemid + "-game-start");
			editor.remove(itemid + "-game-end");
			editor.remove(itemid + "-game-score-change");
			editor.remove(itemid + "-period-change");
			editor.remove(itemid + "-period-time-remaining");
			editor.remove(itemid + "-overtime");
			editor.remove(itemid + "-team-news");
			editor.remove(itemid + "-team-news");
			editor.remove(itemid + "-round-over");
			editor.remove(itemid + "-round-complete");
			editor.remove(itemid + "-scoring-summary");
			editor.remove(itemid + "-hourly-update");
			editor.remove(itemid + "-close-game");
			editor.remove(itemid + "-overtime");
			editor.remove(itemid + "-draft_onclock");
			editor.remove(itemid + "-draft_trade");
			editor.remove(itemid + "-draft_pick");
			SharedPreferencesCompat.apply(editor);
			
			MyTeamsCache.getInstance().removeTeam(itemid, null);
	}
	
	
	/**
	 * True only when the key holds no value: a stored true fails the second test and a stored
	 * false fails the first.
	 */
	public static boolean isPrefInDefaultState(String prefName) {
		return getSimplePref(prefName, true) && (getSimplePref(prefName, false)==false);
		// Above handles not existing case, and booleanValue where false is the default
	}
	
	/**
	 * The listed notification keys default to true; every other key defaults to false.
	 */
	public static boolean getPrefDefault(String k) {
		return (k.equals("notif-enabled") || k.equals("notif-prompt") ||
				k.equals("notif-newsalerts") || k.equals("notif-topstories") ||
				
				k.equals("notif-team-news") || k.equals("notif-golfer-news") ||
				k.equals("notif-watchlist") || k.equals("notif-period-time-remaining") ||
				
				//team alerts (custom)
				k.equals("notif-game-start") || k.equals("notif-game-end") || k.equals("notif-game-score-change") ||
				k.equals("notif-round-over") || k.equals("notif-round-complete") || k.equals("notif-scoring-summary") ||
				k.equals("notif-draft_pick") || k.equals("notif-draft_trade")
				);
	}
	
	public static boolean getNotification(Context context, String notifykey) {
		// Notification switches fall back to getPrefDefault when never stored.
		return getDefaultSharedPreferences(context).getBoolean(notifykey, getPrefDefault(notifykey));
	}

	public static String getRingtone(Context context) {
		// Falls back to the system default notification sound URI when no ringtone has been
		// chosen.
		return getDefaultSharedPreferences(context).getString("notif-ringtone", Settings.System.DEFAULT_NOTIFICATION_URI.toString());
	}

	public static void setRingtone(Context context, String uri) {
		Editor editor = getDefaultSharedPreferences(context).edit();
		editor.putString("notif-ringtone", uri);
		SharedPreferencesCompat.apply(editor);
	}
	
	public static void setLastLeague(Context context, String league) {
		Editor editor = getDefaultSharedPreferences(context).edit();
		editor.putString("LastLeague", league);
		SharedPreferencesCompat.apply(editor);
	}
	
	public static String getLeagueLastScreen(Context context, String league) {
		// Uses a per-league key of the form "LastScreen<league>"; an empty or missing value comes
		// back as null.
		String recent = getDefaultSharedPreferences(context).getString("LastScreen" + league, "");
		return (recent.length() > 0) ? recent : null;
	}
	
	public static void setLeagueLastScreen(Context context, String league, String screen) {
		Editor editor = getDefaultSharedPreferences(context).edit();
		editor.putString("LastScreen" + league, screen);
		SharedPreferencesCompat.apply(editor);
	}
	
	/**
	 * Key for the first-launch flag, which reads as true until setFirstLaunchRelease stores
	 * otherwise.
	 */
	private static final String PREF_KEY_LAUNCH_VERSION = "FirstLaunch933";
	private static final String PREF_KEY_NEW_INSTALL = "newinstall";
	
	public static boolean getFirstLaunchRelease(Context context) {
		return getDefaultSharedPreferences(context).getBoolean(PREF_KEY_LAUNCH_VERSION, true);
	}
	
	/**
	 * Also marks the install as no longer new, so isNewInstall returns false from then on.
	 */
	public static void setFirstLaunchRelease(Context context, boolean firstLaunch) {
		Editor editor = getDefaultSharedPreferences(context).edit();
		editor.putBoolean(PREF_KEY_LAUNCH_VERSION, firstLaunch);
		editor.putBoolean(PREF_KEY_NEW_INSTALL, false);
		SharedPreferencesCompat.apply(editor);
	}

	public static boolean isNewInstall() {
		return getSimplePref(PREF_KEY_NEW_INSTALL, true);
	}

	public static int getScoresLayoutTheme(Context context) {
		// Extra-large layouts always get the grid theme, whatever choice is stored.
		return Configuration.isXLargeLayout() ? SCORES_THEME_GRID : getDefaultSharedPreferences(context).getInt("scorestheme", SCORES_THEME_GRID);	 
	}
	
	public static void setScoresLayoutTheme(Context context, int theme) {
		Editor editor = getDefaultSharedPreferences(context).edit();
		editor.putInt("scorestheme", theme);
		SharedPreferencesCompat.apply(editor);
	}	
	
	public static int getApplicationTheme(Context context) {
		return getDefaultSharedPreferences(context).getInt("apptheme", APP_THEME_LIGHT);	 
	}
	
	/**
	 * Applies the new theme through ThemeHelper right after saving it.
	 */
	public static void setApplicationTheme(Context context, int theme) {
		Editor editor = getDefaultSharedPreferences(context).edit();
		editor.putInt("apptheme", theme);
		SharedPreferencesCompat.apply(editor);
		ThemeHelper.updateTheme(context);
	}	

	public static int getScoresWidgetTheme(Context context) {
		// With no widget theme saved, follows the current application theme.
		return getDefaultSharedPreferences(context).getInt("scores-widget-theme", getApplicationTheme(context));	 
	}
	
	public static void setScoresWidgetTheme(Context context, int theme) {
		Editor editor = getDefaultSharedPreferences(context).edit();
		editor.putInt("scores-widget-theme", theme);
		SharedPreferencesCompat.apply(editor);
	}	

	private static final String PREF_KEY_PLACEMENT_EVENT_AD_MAPPINGS = "event_ad_placement_mappings";
	public static final String PREFIX_NOTIFICATION = "notif-";
	
	/**
	 * The setSimplePref overloads always use the application context, so they work without a
	 * caller context.
	 */
	public static void setSimplePref(String pref_name, long value)
	{
		SharedPreferences prefs = getDefaultSharedPreferences( SportcasterApp.getAppContext());
		Editor editor = prefs.edit();
		editor.putLong(pref_name, value);
		SharedPreferencesCompat.apply( editor);
	}
	
	/**
	 * A null value removes the key instead of storing null.
	 */
	public static void setSimplePref(String pref_name, String value)
	{
		SharedPreferences prefs = getDefaultSharedPreferences( SportcasterApp.getAppContext());
		Editor editor = prefs.edit();
		if(value != null)
		{
			editor.putString(pref_name, value);
		}
		else
		{
			editor.remove(pref_name);
		}
		SharedPreferencesCompat.apply( editor);
		
	}
	
	public static void setSimplePref(String pref_name, boolean value)
	{
		SharedPreferences prefs = getDefaultSharedPreferences( SportcasterApp.getAppContext());
		Editor editor = prefs.edit();
		editor.putBoolean(pref_name, value);
		SharedPreferencesCompat.apply( editor);
	}
	
	public static void setSimplePref(String pref_name, int value)
	{
		SharedPreferences prefs = getDefaultSharedPreferences( SportcasterApp.getAppContext());
		Editor editor = prefs.edit();
		editor.putInt(pref_name, value);
		SharedPreferencesCompat.apply( editor);
	}
	
	public static String getSimplePref(String pref_name, String defaultVal)
	{
		SharedPreferences prefs = getDefaultSharedPreferences(SportcasterApp.getAppContext());
		return prefs.getString(pref_name, defaultVal);
	}
	
	public static boolean getSimplePref(String pref_name, boolean defaultVal)
	{
		SharedPreferences prefs = getDefaultSharedPreferences(SportcasterApp.getAppContext());
		return prefs.getBoolean(pref_name, defaultVal);
	}
	
	/**
	 * A value stored under another type makes getLong throw; the catch then returns defaultVal.
	 */
	public static long getSimplePref(String pref_name, long defaultVal)
	{
		SharedPreferences prefs = getDefaultSharedPreferences(SportcasterApp.getAppContext());
		long value = defaultVal;
		try{
			value = prefs.getLong(pref_name, defaultVal);
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return value;
	}
	
	/**
	 * Uses the same type-mismatch fallback as the long overload.
	 */
	public static int getSimplePref(String pref_name, int defaultVal)
	{
		SharedPreferences prefs = getDefaultSharedPreferences(SportcasterApp.getAppContext());
		int value = defaultVal;
		try{
			value = prefs.getInt(pref_name, defaultVal);
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return value;
	}
	
	/**
	 * The context overloads read the same cached preferences; the context matters only if this is
	 * the first access.
	 */
	public static String getSimplePref(Context context, String pref_name, String defaultVal)
	{
		SharedPreferences prefs = getDefaultSharedPreferences(context);
		return prefs.getString(pref_name, defaultVal);
	}
	
	public static long getSimplePref(Context context, String pref_name, long defaultVal)
	{
		SharedPreferences prefs = getDefaultSharedPreferences(context);
		long value = defaultVal;
		try{
			value = prefs.getLong(pref_name, defaultVal);
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return value;
	}
	
	public static int getSimplePref(Context context, String pref_name, int defaultVal)
	{
		SharedPreferences prefs = getDefaultSharedPreferences(context);
		int value = defaultVal;
		try{
			value = prefs.getInt(pref_name, defaultVal);
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return value;
	}

	/**
	 * Splits the stored league action value ("first-middle-last") into its three parts.
	 */
	public static String[] getLeagueActionTeam()
	{
		// These defaults are returned unchanged if the stored value has no dash or parsing throws.
		String[] values = {"home", "scores", "null"};
		try{
			String value = getSimplePref(PREF_LEAGUE_ACTION_TEAM, "home-scores-null");
			if(value != null && value.length() > 0)
			{
				// The first dash ends the first part and the last dash starts the third. So
				// "a-b-c-d" gives {"a", "b-c", "d"}, and "a-b" gives {"a", "b", "null"}.
				int firstDash = value.indexOf('-');
				int lastDash = value.lastIndexOf('-');
				if(firstDash != -1)
				{
					values[0] = value.substring(0, firstDash);
					if(lastDash != -1 && lastDash != firstDash)
					{
						values[1] = value.substring(firstDash + 1, lastDash);
						if(lastDash < value.length())
						{
							values[2] = value.substring(lastDash + 1);
						}
					}
					else
					{
						values[1] = value.substring(firstDash + 1);
					}
				}
			}
		}catch(Exception ex){
			Diagnostics.e(TAG, ex);
		}
		return values;
	}

	/**
	 * Launch counter shared by incrementLaunchCount, resetLaunchCount and showRateIt.
	 */
	private static final String PREF_KEY_STARTED_COUNT = "key_started_count";

	/**
	 * Reads the count, adds one and writes it back; the count is not capped.
	 */
	public static void incrementLaunchCount(Context context) {
		SharedPreferences settings =getDefaultSharedPreferences(context);
		int appLaunchCount = settings.getInt(PREF_KEY_STARTED_COUNT, 0);
		appLaunchCount += 1;
		Editor editor = settings.edit();
		editor.putInt(PREF_KEY_STARTED_COUNT, appLaunchCount);
		SharedPreferencesCompat.apply(editor);
	}

	public static void resetLaunchCount(Context context) {
		SharedPreferences settings =getDefaultSharedPreferences(context);
		Editor editor = settings.edit();
		editor.putInt(PREF_KEY_STARTED_COUNT, 0);
		SharedPreferencesCompat.apply(editor);
	}

	
    /**
     * Launch count at which showRateIt returns true.
     */
    private static final int ratings_count = 8;
    /**
     * Returns true only when the launch count equals ratings_count exactly, then bumps the count
     * past it so the prompt fires once until resetLaunchCount. For example, counts 7 and 9 give
     * false, while 8 gives true and becomes 9.
     */
    public static boolean showRateIt(Context context)
    {
    	boolean result = false;
    	if(context != null)
    	{
    		if("GoogleMarket".equalsIgnoreCase("GoogleMarket"))
    		{

    			SharedPreferences settings =getDefaultSharedPreferences(context);
    			int appLaunchCount = settings.getInt(PREF_KEY_STARTED_COUNT, 0);
    			if(appLaunchCount == ratings_count)
    			{
    				appLaunchCount++;
    				Editor editor = settings.edit();
    				editor.putInt(PREF_KEY_STARTED_COUNT, appLaunchCount);
    				SharedPreferencesCompat.apply(editor);

    				result = true;
    			}
    		}
    	}
    	return result;
    }
    
    /**
     * @return - returns the current environment
     */
    public static String getEnvPref(){
    	// Returns "env_prod" when no environment has been chosen.
    	return getSimplePref("env", "env_prod");
    }

    /**
     * Each setEnvPref method writes the three environment keys "env", "cbsenv" and "1l-ad-env" in
     * one commit, so they stay in step. The ad key takes the short form without the "env_" prefix.
     */
    public static void setEnvPrefStage() {
    	Editor edit = getDefaultSharedPreferences(SportcasterApp.getAppContext()).edit();
		edit.putString("env", "env_stage");
		edit.putString("cbsenv", "env_stage");
		edit.putString("1l-ad-env", "stage");		
		SharedPreferencesCompat.apply(edit);
    }
    
    public static void setEnvPrefDev() {
		Editor edit = getDefaultSharedPreferences(SportcasterApp.getAppContext()).edit();
		edit.putString("env", "env_dev");
		edit.putString("cbsenv", "env_dev");
		edit.putString("1l-ad-env", "dev");		
		SharedPreferencesCompat.apply(edit);
    }

    public static void setEnvPrefQa() {
		Editor edit = getDefaultSharedPreferences(SportcasterApp.getAppContext()).edit();
		edit.putString("env", "env_qa");
		edit.putString("cbsenv", "env_qa");
		edit.putString("1l-ad-env", "qa");
		SharedPreferencesCompat.apply(edit);
    }

    public static void setEnvPrefProd() {
    	Editor edit = getDefaultSharedPreferences(SportcasterApp.getAppContext()).edit();
		edit.putString("env", "env_prod");
		edit.putString("cbsenv", "env_prod");
		edit.putString("1l-ad-env", "prod");		
		SharedPreferencesCompat.apply(edit);
    }
    
	private static final String PREF_KEY_CAST_INTRODUCE = "key_cast_introduce";

	/**
	 * Returns true only on the first call with a non-null context; it stores 1 so later calls
	 * return false.
	 */
	public static boolean showCastIntroduce(Context context) {
		boolean result = false;
		if(context != null) {
			SharedPreferences settings =getDefaultSharedPreferences(context);

			int cast_introduce = settings.getInt(PREF_KEY_CAST_INTRODUCE, 0);
			if(cast_introduce == 0){
				Editor editor = settings.edit();
				editor.putInt(PREF_KEY_CAST_INTRODUCE, 1);
				SharedPreferencesCompat.apply(editor);
				result = true;
			}
		}

		return result;
	}

	/**
	 * Parses "adtarget-mediator-<mediator>" as colon-separated name=value pairs, splitting each
	 * pair at its first '='; for example "a=1:b=x=y" gives {a=1, b=x=y}. Pairs without '=' are
	 * skipped. A null context or a missing value gives an empty map.
	 */
	public static HashMap<String, String> getMediatorArguments(Context context, String mediator) {
		HashMap<String, String> arguments = new HashMap<String, String>();
		if (context != null) {
			SharedPreferences settings = getDefaultSharedPreferences(context);
			String args = settings.getString("adtarget-mediator-"+mediator, "");
			if (args.length() > 0) {
				String[] argarray = args.split(":");
				for (String argument : argarray) {
					int idx = argument.indexOf('=');
					if (idx != -1) {
						String name = argument.substring(0, idx);
						String value = argument.substring(idx+1);
						arguments.put(name, value);
					}
				}
			}
		}
		return arguments;
	}

	/**
	 * Falls back to "prod" both for a null context and for a missing key.
	 */
	public static String getEnvPref(Context context, String prefKey) {
		String value = "prod";
		if(context != null){
			value = getSimplePref(context, prefKey, "prod");
		}

		return value;
	}

	/**
	 * The four is*Env checks read "1l-ad-env", not "env", so they compare against the short values
	 * the setEnvPref methods write.
	 */
	public static boolean isStageEnv(Context context){
		return getEnvPref(context, "1l-ad-env").equals("stage");
	}
	public static boolean isDevEnv(Context context){
		return getEnvPref(context, "1l-ad-env").equals("dev");
	}
	public static boolean isQaEnv(Context context){
		return getEnvPref(context, "1l-ad-env").equals("qa");
	}
	public static boolean isProdEnv(Context context){
		return getEnvPref(context, "1l-ad-env").equals("prod");
	}
	
	/**
	 * The stored interval is later added to the current time in setAdTargetingUpdate; it is
	 * written with apply directly rather than through SharedPreferencesCompat.
	 */
	public static void setAdTargetingInterval(Context context, int interval) {
		if (Diagnostics.getInstance().isEnabled(4)) {
			Diagnostics.e(TAG, "interval="+interval);
		}
		if (context != null) {
			SharedPreferences settings = getDefaultSharedPreferences(context);
			Editor editor = settings.edit();
			editor.putInt("adtarget-interval", interval);
			editor.apply();
		}		
	}
	
	/**
	 * A dt of 0 means now plus the stored interval; for example, an interval of 3600000 ms gives a
	 * time one hour ahead. If no interval is stored, the method returns without writing. Any other
	 * dt is stored unchanged.
	 */
	public static void setAdTargetingUpdate(Context context, long dt) {
		if (Diagnostics.getInstance().isEnabled(4)) {
			Diagnostics.e(TAG, "update="+dt);
		}
		if (context != null) {
			
			if (dt == 0) {
				SharedPreferences settings = getDefaultSharedPreferences(context);
				int interval = settings.getInt("adtarget-interval", 0);
				if (interval == 0) {
					return;
				}
				dt = System.currentTimeMillis() + interval;
			}
			
			SharedPreferences settings = getDefaultSharedPreferences(context);
			Editor editor = settings.edit();
			editor.putLong("adtarget-update", dt);
			editor.apply();
		}		
	}
	
	public static long getAdTargetingUpdate(Context context) {
		// Returns 0 for a null context or when no update time has been stored.
		long dt = 0;
		if (context != null) {
			SharedPreferences settings = getDefaultSharedPreferences(context);
			dt = settings.getLong("adtarget-update", 0);
		}		
		return dt;
	}
	
	/**
	 * A changed consumer id blanks the stored "etag" in the same commit, so the etag saved for the
	 * old id is not kept with the new one.
	 */
	public static void setMobileConsumerId(Context context, String id) {
		
		if (Diagnostics.getInstance().isEnabled(4)) {
			Diagnostics.e(TAG, "mcid="+id);
		}
		
		if (context != null) {
			SharedPreferences settings = getDefaultSharedPreferences(context);
			Editor editor = settings.edit();
			if (!id.equals(Preferences.getMobileConsumerId(context))) {
				editor.putString("etag", "");
			}
			editor.putString("mcid", id);
			editor.apply();
		}		
	}
	
	public static String getMobileConsumerId(Context context) {
		String id = "";
		if (context != null) {
			SharedPreferences settings = getDefaultSharedPreferences(context);
			id = settings.getString("mcid", "");
		}		
		return id;
	}

	/**
	 * Stored under the same "etag" key that setMobileConsumerId blanks when the id changes.
	 */
	public static void setMobileConsumerEtag(Context context, String tag) {
		
		if (Diagnostics.getInstance().isEnabled(4)) {
			Diagnostics.e(TAG, "etag="+tag);
		}
		
		if (context != null) {
			SharedPreferences settings = getDefaultSharedPreferences(context);
			Editor editor = settings.edit();
			editor.putString("etag", tag);
			editor.apply();
		}		
	}
	

	/**
	 * Appends "<torqVal>:<type>" to the comma-separated mapping list without checking for an
	 * existing torqVal. For example, "a:x" plus ("b", "y") becomes "a:x,b:y".
	 */
	public static void persistEventAdMapping(String torqVal, String type) {
		String m_wvMappings = getSimplePref(PREF_KEY_PLACEMENT_EVENT_AD_MAPPINGS, "");

		if (!TextUtils.isEmpty(m_wvMappings)) {
			m_wvMappings += "," + torqVal + ":" + type;
		} else {
			m_wvMappings = torqVal + ":" + type;

		}

		Preferences.setSimplePref(PREF_KEY_PLACEMENT_EVENT_AD_MAPPINGS, m_wvMappings);
	}


	/**
	 * A null context falls back to the application context; the whole mapping list is removed at
	 * once.
	 */
	public static void clearAllEventAdMappings(Context context) {
		if(context == null){
			context = SportcasterApp.getAppContext();
		}

		SharedPreferences sharedPrefs = getDefaultSharedPreferences(context);
		sharedPrefs.edit().remove(PREF_KEY_PLACEMENT_EVENT_AD_MAPPINGS).apply();
	}


	/**
	 * Returns the event:torq mapping for any events that have been configured
	 * to relate to interstitial ads.
	 *
	 * @return raw event to torq mapping
	 */
	@NonNull
	public static Map<String, String> getEventAdPlacementMappings() {

		// Each comma-separated entry is split at ':' into key and value. When the same key appears
		// twice, the later entry wins because each put replaces the earlier one. An empty stored
		// string yields an empty map.
		Map<String, String> mappings = new HashMap<>();

		String mappingString = getSimplePref(PREF_KEY_PLACEMENT_EVENT_AD_MAPPINGS, "");
		if (mappingString.length() > 0) {
			String[] item = mappingString.split(",");
			for (String s : item) {
				String[] eventItem = s.split(":");
				mappings.put(eventItem[0], eventItem[1]);
			}
		}

		return mappings;
	}
	
	
}
