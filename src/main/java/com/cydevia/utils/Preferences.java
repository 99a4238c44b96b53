/*
 * Stores and reads app settings in the default SharedPreferences, which is looked up once and then
 * kept in a static field. Typed get/set helpers for long, int, boolean, String and string-set
 * values carry most of the traffic; most of them use SportCaster.getInstance() as the context, and
 * the rest take a caller's Context. Maps are saved as JSON strings through Gson and parsed back on
 * read. Per-league keys are a fixed prefix with the league appended. Per-game close times live in
 * JSON maps that drop entries older than 30 minutes whenever they are read.
 */
package com.cydevia.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.cydevia.data.Configuration;
import com.cydevia.gson.GsonProvider;
import com.cydevia.sportcaster.SportCaster;
import com.cydevia.videoplayer.player.PictureInPictureManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Utility methods for setting and retrieving Android Shared Preferences
 */
public final class Preferences
{
	/**
	 * Read by isFirstLaunchEver, which defaults to true until setFirstLaunchEver stores a value.
	 */
	private static final String PREF_INITIAL_LAUNCH = "initial-launch";
	/**
	 * Read by getFirstLaunchRelease with a default of true; written only by setFirstLaunchRelease.
	 */
	private static final String PREF_KEY_LAUNCH_VERSION = "FirstLaunch937";
	private static final String PREF_KEY_LAST_VERSION_CODE = "lastVersionCode";
	private static final String PREF_KEY_NEW_INSTALL = "newinstall";
	private static final String PREF_LEAGUE_ACTION_TEAM = "league-action-teamid";
	private static final String PREF_TEAM_DB_UPDATE = "LastTeamDBUpdateDate";
	private static final String PREF_ADOBE_MARKETING_ID = "adobeMID";

	/**
	 * Banner key prefixes: the league is appended with no separator, so league "nfl" gives the
	 * stored value followed directly by "nfl".
	 */
	private static final String PREF_FUBO_BANNER_VIEWED_PLAYS_ = "pauseFuboBanner";
	private static final String PREF_FUBO_BANNER_CLOSED_ = "closedFuboBanner";
	private static final String PREF_FUBO_BANNER_VIEWED_PREVIEW_ = "pausePreviewFuboBanner";
	private static final String PREF_FUBO_BANNER_VIEWED_ONCE_FREE_PREVIEW_ = "previewFuboBannerFree";
	private static final String PREF_ALL_ACCESS_BANNER_CLOSED_ = "userRemovedAllAccessBanner";

	/**
	 * Each key holds one JSON object that maps a game id to a close time in epoch millis, stored
	 * as a string.
	 */
	private static final String PREF_GT_PLAYS_LIVE_VIDEO_CLOSE_TIMESTAMP = "gtPlaysLiveVideoCloseTimestamp";
	private static final String PREF_GT_BOXSCORE_LIVE_VIDEO_CLOSE_TIMESTAMP = "gtBoxscoreLiveVideoCloseTimestamp";

	/**
	 * Holds a DATA_USAGE ordinal; canAutoplay reads a missing value as -1.
	 */
	public static final String PREF_AUTO_PLAY_VIDEOS = "silentAutoplay";

	public static final String ADOBE_CM_META_DATA = "ADOBE_CM_META_DATA";

	public static final int SCORES_THEME_GRID = 1;
	public static final int SCORES_THEME_FULLWIDTH = 2;

	public static final int APP_THEME_DARK = 1;
	public static final int APP_THEME_LIGHT = 2;
	/**
	 * Filled on the first getDefaultSharedPreferences call and returned on every later call,
	 * whatever Context those calls pass.
	 */
	private static SharedPreferences mSharedPrefs;

	/**
	 * Entry point for every read and write in this class; the first non-null context decides the
	 * cached instance.
	 */
	public static SharedPreferences getDefaultSharedPreferences(final Context context) {
		if (mSharedPrefs == null) {
			mSharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);

		}
		return mSharedPrefs;
	}

	/**
	 * Stores the running build's version code so that isUpgrade can compare against it on a later
	 * launch.
	 */
	public static void setLastVersionCode() {
		setSimplePref(PREF_KEY_LAST_VERSION_CODE, Configuration.getVersionCode());
	}

	/**
	 * Returns -1 when no version code has been stored yet; isUpgrade treats that as "not an
	 * upgrade".
	 */
	public static int getLastVersionCode() {
		return getSimplePref(PREF_KEY_LAST_VERSION_CODE, -1);
	}

	/**
	 * Read-and-clear flag: returns true on the first call after the key is absent, and stores
	 * false so later calls return false until clearSessionRateLimitNag removes the key.
	 */
	public static boolean getSessionRateLimitNag() {
		boolean showRateLimitNag = getDefaultSharedPreferences(SportCaster.getInstance()).getBoolean("RateLimitNag", true);
		final Editor editor = getDefaultSharedPreferences(SportCaster.getInstance()).edit();
		editor.putBoolean("RateLimitNag", false);
		editor.apply();
		return showRateLimitNag;
	}

	/**
	 * Removing the key makes the next getSessionRateLimitNag return its default of true.
	 */
	public static void clearSessionRateLimitNag() {
		final Editor editor = getDefaultSharedPreferences(SportCaster.getInstance()).edit();
		editor.remove("RateLimitNag");
		editor.apply();
	}

	@Deprecated
	public static long getLastTeamDBUpdateDate(final String league) {
		// Key is the prefix plus the league; returns 0 when nothing was stored for that league.
		return getSimplePref(PREF_TEAM_DB_UPDATE + league, 0L);
	}

	@Deprecated
	public static void setLastTeamDBUpdateDate(final String league, final long date) {
		setSimplePref(PREF_TEAM_DB_UPDATE + league, date);
	}

	public static boolean getFirstLaunchRelease(final Context con) {
		return getDefaultSharedPreferences(con).getBoolean(PREF_KEY_LAUNCH_VERSION, true);
	}

	/**
	 * Always writes newinstall = false as well, whatever firstLaunch is, so isNewInstall returns
	 * false from then on.
	 */
	public static void setFirstLaunchRelease(final Context con, boolean firstLaunch) {
		final Editor editor = getDefaultSharedPreferences(con).edit();
		editor.putBoolean(PREF_KEY_LAUNCH_VERSION, firstLaunch);
		editor.putBoolean(PREF_KEY_NEW_INSTALL, false);
		editor.apply();
	}

	/**
	 * True until setFirstLaunchRelease has run at least once.
	 */
	public static boolean isNewInstall() {
		return getSimplePref(PREF_KEY_NEW_INSTALL, true);
	}

	/**
	 * True only when the install is not new, a version code was stored, and it differs from the
	 * current one. For example, stored 100 and current 101 gives true, while stored -1 gives
	 * false. Call this before setLastVersionCode in a launch, because after that call the two
	 * codes match.
	 */
	public static boolean isUpgrade() {
		return !isNewInstall() && (getLastVersionCode() != Configuration.getVersionCode()) && (getLastVersionCode() != -1);
	}

	public static int getScoresLayoutTheme(final Context context) {
		// Tablet layouts get the grid whatever value is stored.
		if (Configuration.isTabletLayout())
			// Always show grid on tablet
			return SCORES_THEME_GRID;
		return getDefaultSharedPreferences(context).getInt("scorestheme", SCORES_THEME_GRID);
	}

	public static void setScoresLayoutTheme(final Context context, final int theme) {
		final Editor editor = getDefaultSharedPreferences(context).edit();
		editor.putInt("scorestheme", theme);
		editor.apply();
	}

	public static int getNewsWidgetTheme(final Context context) {
		// Falls back to the full-width theme when no value is stored.
		return getDefaultSharedPreferences(context).getInt("scores-widget-theme", SCORES_THEME_FULLWIDTH);
	}

	public static void setNewsWidgetTheme(final Context context, final int theme) {
		final Editor editor = getDefaultSharedPreferences(context).edit();
		editor.putInt("scores-widget-theme", theme);
		editor.apply();
	}

	/**
	 * Read-modify-write of the launch counter that showRateIt checks.
	 */
	public static void incrementLaunchCount(final Context context) {
		final SharedPreferences prefs = getDefaultSharedPreferences(context);
		int started = prefs.getInt("key_started_count", 0);
		final Editor editor = prefs.edit();
		started++;
		editor.putInt("key_started_count", started);
		editor.apply();
	}

	/**
	 * After a reset, showRateIt returns true again once the counter has been incremented back to
	 * 8.
	 */
	public static void resetLaunchCount(final Context context) {
		final Editor editor = getDefaultSharedPreferences(context).edit();
		editor.putInt("key_started_count", 0);
		editor.apply();
	}

	/**
	 * Returns true for exactly one call when the counter equals 8, then bumps it to 9 so that
	 * later calls return false. Further increments move past 8, so it does not fire again unless
	 * resetLaunchCount runs. A null context returns false without touching the store.
	 */
	public static boolean showRateIt(final Context con) {
		if (con == null) return false;
		final SharedPreferences prefs = getDefaultSharedPreferences(con);
		int started = prefs.getInt("key_started_count", 0);
		// Only shown once, when the launch count reaches 8
		if (started == 8) {
			final Editor editor = prefs.edit();
			// Moving off 8 here is what makes this a one-time prompt.
			editor.putInt("key_started_count", started + 1);
			editor.apply();
			return true;
		}
		return false;
	}

	public static void setAdobeMarketingCloudId(final String adobeMarketingCloudId) {
		setSimplePref(Preferences.PREF_ADOBE_MARKETING_ID, adobeMarketingCloudId);
	}

	public static String getAdobeMarketingCloudId() {
		// Returns an empty string rather than null when no id is stored.
		return getSimplePref(Preferences.PREF_ADOBE_MARKETING_ID, "");
	}

	/**
	 * The setters here commit with apply(), so the in-memory value changes at once and the disk
	 * write happens in the background.
	 */
	public static void setSimplePref(final String pref_name, long value) {
		final Editor editor = getDefaultSharedPreferences(SportCaster.getInstance()).edit();
		editor.putLong(pref_name, value);
		editor.apply();
	}

	public static void setSimplePref(final String pref_name, String value) {
		final Editor editor = getDefaultSharedPreferences(SportCaster.getInstance()).edit();
		// A null value deletes the key, so later getters return their default instead of a stored
		// null.
		if (value != null) {
			editor.putString(pref_name, value);
		}
		else {
			editor.remove(pref_name);
		}
		editor.apply();
	}

	public static void setStringSetPref(final String pref_name, final Set<String> value) {
		final Editor editor = getDefaultSharedPreferences(SportCaster.getInstance()).edit();
		// A null set removes the key, the same as the String setter.
		if (value != null) {
			editor.putStringSet(pref_name, value);
		}
		else {
			editor.remove(pref_name);
		}
		editor.apply();
	}


	public static Set<String> getStringSetPref(final String pref_name) {
		Set<String> resultSet = getDefaultSharedPreferences(SportCaster.getInstance()).getStringSet(pref_name, null);
		// Returns null when the key is absent; otherwise a read-only wrapper, so callers cannot
		// change the set instance that SharedPreferences returned.
		return resultSet != null ? Collections.unmodifiableSet(resultSet) : null;
	}

	public static void setMapPref(final String pref_name, final Map<String, String> value) {
		final Editor editor = getDefaultSharedPreferences(SportCaster.getInstance()).edit();
		// The map is saved as a Gson JSON string under pref_name, and getMapPref parses it back;
		// null removes the key.
		if (value != null) {
			Gson gson = GsonProvider.getGson();
			final String valueJson = gson.toJson(value);
			editor.putString(pref_name, valueJson);
		}
		else {
			editor.remove(pref_name);
		}
		editor.apply();
	}

	public static void setSimplePref(final String pref_name, boolean value) {
		final Editor editor = getDefaultSharedPreferences(SportCaster.getInstance()).edit();
		editor.putBoolean(pref_name, value);
		editor.apply();
	}

	public static void setSimplePref(final String pref_name, int value) {
		final Editor editor = getDefaultSharedPreferences(SportCaster.getInstance()).edit();
		editor.putInt(pref_name, value);
		editor.apply();
	}

	public static void removeSimplePref(final String pref_name) {
		final Editor editor = getDefaultSharedPreferences(SportCaster.getInstance()).edit();
		editor.remove(pref_name);
		editor.apply();
	}

	/**
	 * Returns null when the key is missing or the stored JSON cannot be parsed, because any
	 * parsing exception is swallowed.
	 */
	public static Map<String, String> getMapPref(final String pref_name) {
		String mapAsJson = getSimplePref(pref_name, null);
		if (mapAsJson == null) {
			return null;
		}
		Gson gson = GsonProvider.getGson();
		// The anonymous TypeToken subclass keeps the generic type so that Gson builds a
		// Map<String, String> and not a raw map.
		Type clipMapType = new TypeToken<Map<String, String>>() {}.getType();
		Map<String, String> map;
		try {
			map = gson.fromJson(mapAsJson, clipMapType);
		}
		catch(Exception e) {
			map = null;
		}
		return map;
	}

	/**
	 * Same as getMapPref, but each value is parsed as a set of strings; null on a missing key or a
	 * parse failure.
	 */
	public static Map<String, Set<String>> getMapSetPref(final String pref_name) {
		String mapAsJson = getSimplePref(pref_name, null);
		if (mapAsJson == null) {
			return null;
		}
		Gson gson = GsonProvider.getGson();
		Type clipMapType = new TypeToken<Map<String, Set<String>>>() {}.getType();
		Map<String, Set<String>> map;
		try {
			map = gson.fromJson(mapAsJson, clipMapType);
		}
		catch(Exception e) {
			map = null;
		}
		return map;
	}

	/**
	 * Counterpart of getMapSetPref; the map is written as JSON, and null deletes the key.
	 */
	public static void setMapSetPref(final String pref_name, final Map<String, Set<String>> value) {
		final Editor editor = getDefaultSharedPreferences(SportCaster.getInstance()).edit();
		if (value != null) {
			Gson gson = GsonProvider.getGson();
			final String valueJson = gson.toJson(value);
			editor.putString(pref_name, valueJson);
		}
		else {
			editor.remove(pref_name);
		}
		editor.apply();
	}

	public static boolean isPrefSet(final String key) {
		// Tests for the key whatever type its value has, by checking the key set of a full
		// getAll() snapshot.
		return getDefaultSharedPreferences(SportCaster.getInstance()).getAll().containsKey(key);
	}

	/**
	 * The overloads without a Context use the SportCaster instance as the context.
	 */
	public static String getSimplePref(final String pref_name, final String default_val) {
		return getSimplePref(SportCaster.getInstance(), pref_name, default_val);
	}

	public static boolean getSimplePref(final String pref_name, boolean default_val) {
		return getDefaultSharedPreferences(SportCaster.getInstance()).getBoolean(pref_name, default_val);
	}

	public static long getSimplePref(final String pref_name, long default_val) {
		SharedPreferences sp = getDefaultSharedPreferences(SportCaster.getInstance());

		// getLong throws if the key holds a value of another type; that case is logged and the
		// default is returned.
		try {
			return sp.getLong(pref_name, default_val);
		}
		catch (Exception e) {
			e.printStackTrace();
			return default_val;
		}
	}

	public static int getSimplePref(final String pref_name, int default_val) {
		SharedPreferences sp = getDefaultSharedPreferences(SportCaster.getInstance());

		// Same guard as the long getter: a value of another type yields default_val.
		try {
			return sp.getInt(pref_name, default_val);
		}
		catch (Exception e) {
			e.printStackTrace();
			return default_val;
		}
	}

	public static String getSimplePref(final Context context, final String pref_name, final String default_val) {
		return getDefaultSharedPreferences(context).getString(pref_name, default_val);
	}

	public static long getSimplePref(final Context context, final String pref_name, long default_val) {
		SharedPreferences sp = getDefaultSharedPreferences(context);

		// Same type-mismatch fallback as the context-free long getter.
		try {
			return sp.getLong(pref_name, default_val);
		}
		catch (Exception e) {
			e.printStackTrace();
			return default_val;
		}
	}

	public static int getSimplePref(final Context context, final String pref_name, int default_val) {
		SharedPreferences sp = getDefaultSharedPreferences(context);

		try {
			return sp.getInt(pref_name, default_val);
		}
		catch (Exception e) {
			e.printStackTrace();
			return default_val;
		}
	}

	public static boolean isFirstLaunchEver() {
		// True until setFirstLaunchEver(false) is called.
		return getSimplePref(PREF_INITIAL_LAUNCH, true);
	}

	public static void setFirstLaunchEver(boolean initial) {
		setSimplePref(PREF_INITIAL_LAUNCH, initial);
	}

	public static void setLeagueActionTeam(final String league, final String action, final String teamId) {
		// Keeps only the latest triple as one string; for example "nfl", "follow" and "12" become
		// "nfl-follow-12" and overwrite any earlier value.
		setSimplePref(PREF_LEAGUE_ACTION_TEAM, league + "-" + action + "-" + teamId);
	}

	public static boolean canAutoplay() {
		return canAutoplay(false);
	}

	/**
	 * NEVER, or PiP active while ignorePip is false, gives false. WIFI_ONLY needs Wi-Fi. Any other
	 * value, including MOBILE_OR_WIFI and the unset -1, accepts either Wi-Fi or mobile. The stored
	 * int is compared with the enum ordinal, so a missing value falls into the last branch.
	 */
	public static boolean canAutoplay(boolean ignorePip) {
		int dataUsage = getSimplePref(PREF_AUTO_PLAY_VIDEOS, -1);
		final LiveData<Boolean> isPipLiveData = PictureInPictureManager.getInstance().getIsPipLiveData();
		// A null LiveData or a null current value counts as not in picture-in-picture.
		final boolean isPip = isPipLiveData != null && isPipLiveData.getValue() != null ? isPipLiveData.getValue() : false;
		if (dataUsage == Preferences.DATA_USAGE.NEVER.ordinal()
				|| ((!ignorePip) && isPip)) {
			return false;
		}
		else if (dataUsage == Preferences.DATA_USAGE.WIFI_ONLY.ordinal()) {
			return Configuration.isWifiConnected();
		}
		else {
			return Configuration.isWifiConnected() || Configuration.isMobileConnected();
		}
	}

	public static void deleteAllAccessPlacementBannerClosedTimeForLeague(final String league) {
		// Removes the per-league key that is built from PREF_ALL_ACCESS_BANNER_CLOSED_ plus the
		// league.
		getDefaultSharedPreferences(SportCaster.getInstance()).edit().remove(PREF_ALL_ACCESS_BANNER_CLOSED_ + league).apply();
	}

	/**
	 * When the user last closed the Fubo banner for the league, or 0 if never (or deleted).
	 */
	public static long getFuboPlacementBannerClosedTimeForLeague(@NonNull final String league) {
		return getSimplePref(PREF_FUBO_BANNER_CLOSED_ + league, 0L);
	}

	public static void setFuboPlacementBannerClosedTimeForLeague(final long timeInMillis, @NonNull final String league) {
		// Stored as a long under the prefix plus the league;
		// getFuboPlacementBannerClosedTimeForLeague reads it back.
		Preferences.setSimplePref(PREF_FUBO_BANNER_CLOSED_ + league, timeInMillis);
	}

	public static void deleteFuboPlacementBannerClosedTimeForLeague(final String league) {
		getDefaultSharedPreferences(SportCaster.getInstance()).edit().remove(PREF_FUBO_BANNER_CLOSED_ + league).apply();
	}

	public static long getFuboPlacementBannerViewedTimeForLeaguePlaysTab(@NonNull final String league) {
		// Returns 0 when no plays-tab view time is stored for the league.
		return getSimplePref(PREF_FUBO_BANNER_VIEWED_PLAYS_ + league, 0L);
	}

	public static void setFuboPlacementBannerViewedTimeForLeaguePlaysTab(@NonNull final long timeInMillis, @NonNull final String league) {
		Preferences.setSimplePref(PREF_FUBO_BANNER_VIEWED_PLAYS_ + league, timeInMillis);
	}

	public static long getFuboPlacementBannerViewedTimeForLeaguePreviewTab(@NonNull final String league) {
		// Returns 0 when no preview-tab view time is stored for the league.
		return getSimplePref(PREF_FUBO_BANNER_VIEWED_PREVIEW_ + league, 0L);
	}

	public static void setFuboPlacementBannerViewedTimeForLeaguePreviewTab(@NonNull final long timeInMillis, @NonNull final String league) {
		Preferences.setSimplePref(PREF_FUBO_BANNER_VIEWED_PREVIEW_ + league, timeInMillis);
	}

	public static void setFuboPlacementBannerViewedTwiceForLeaguePreviewTab(@NonNull final boolean viewedOnce, @NonNull String league) {
		// Stores a boolean under the ONCE_FREE_PREVIEW prefix plus the league.
		Preferences.setSimplePref(PREF_FUBO_BANNER_VIEWED_ONCE_FREE_PREVIEW_ + league, viewedOnce);
	}

	public static boolean getFuboPlacementBannerViewedTwiceForLeaguePreviewTab(@NonNull final String league) {
		// Defaults to false when the flag was never set or has been deleted.
		return getSimplePref(PREF_FUBO_BANNER_VIEWED_ONCE_FREE_PREVIEW_ + league, false);
	}

	public static void deleteFuboPlacementBannerViewedTimeForLeague(final String league) {
		// Clears only the plays-tab key; the preview-tab keys are cleared by
		// deleteFuboPlacementBannerViewedTimeForPreviewLeague.
		getDefaultSharedPreferences(SportCaster.getInstance()).edit().remove(PREF_FUBO_BANNER_VIEWED_PLAYS_ + league).apply();
	}

	public static void deleteFuboPlacementBannerViewedTimeForPreviewLeague(final String league) {
		// Clears both the preview view time and the preview flag for the league, each with its own
		// apply().
		getDefaultSharedPreferences(SportCaster.getInstance()).edit()
				.remove(PREF_FUBO_BANNER_VIEWED_PREVIEW_ + league).apply();
		getDefaultSharedPreferences(SportCaster.getInstance()).edit()
				.remove(PREF_FUBO_BANNER_VIEWED_ONCE_FREE_PREVIEW_ + league).apply();
	}

	/**
	 * Loads the whole map, adds or replaces this game's entry, and writes the whole map back as
	 * JSON.
	 */
	public static void setGametrackerPlaysLiveVideoCloseTimestamp(@NonNull final String gameId, final long closeTimestamp) {
		Map<String, String> gtPlaysLiveClosedMap = getMapPref(PREF_GT_PLAYS_LIVE_VIDEO_CLOSE_TIMESTAMP);
		if (gtPlaysLiveClosedMap == null) gtPlaysLiveClosedMap = new HashMap<>();
		gtPlaysLiveClosedMap.put(gameId, String.valueOf(closeTimestamp));
		setMapPref(PREF_GT_PLAYS_LIVE_VIDEO_CLOSE_TIMESTAMP, gtPlaysLiveClosedMap);
	}

	public static void setGametrackerBoxscoreLiveVideoCloseTimestamp(@NonNull final String gameId, final long closeTimestamp) {
		Map<String, String> gtBoxscoreLiveClosedMap = getMapPref(PREF_GT_BOXSCORE_LIVE_VIDEO_CLOSE_TIMESTAMP);
		if (gtBoxscoreLiveClosedMap == null) gtBoxscoreLiveClosedMap = new HashMap<>();
		gtBoxscoreLiveClosedMap.put(gameId, String.valueOf(closeTimestamp));
		setMapPref(PREF_GT_BOXSCORE_LIVE_VIDEO_CLOSE_TIMESTAMP, gtBoxscoreLiveClosedMap);
	}

	/**
	 * Before the lookup, drops entries older than 30 minutes and saves the trimmed map. It returns
	 * 0 when the game is absent or was just purged. For example, with now = 10,000,000 ms the
	 * cutoff is 8,200,000 ms, so an entry of 8,000,000 is removed and 0 is returned.
	 */
	public static long getGametrackerPlaysLiveVideoCloseTimestamp(@NonNull final String gameId) {
		Map<String, String> gtPlaysLiveClosedMap = getMapPref(PREF_GT_PLAYS_LIVE_VIDEO_CLOSE_TIMESTAMP);
		if (gtPlaysLiveClosedMap != null) {
			long halfHourAgoTimestamp = System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(30);
			purgeGametrackerLiveVideoCloseTimestamps(halfHourAgoTimestamp, gtPlaysLiveClosedMap, PREF_GT_PLAYS_LIVE_VIDEO_CLOSE_TIMESTAMP);
			if (gtPlaysLiveClosedMap.containsKey(gameId)) {
				String closeTimestamp = gtPlaysLiveClosedMap.get(gameId);
				if (closeTimestamp != null) {
					return Long.parseLong(closeTimestamp);
				}
			}
		}
		return 0;
	}

	/**
	 * Same purge-then-lookup flow as the plays variant, run against the boxscore map.
	 */
	public static long getGametrackerBoxscoreLiveVideoCloseTimestamp(@NonNull final String gameId) {
		Map<String, String> gtBoxscoreLiveClosedMap = getMapPref(PREF_GT_BOXSCORE_LIVE_VIDEO_CLOSE_TIMESTAMP);
		if (gtBoxscoreLiveClosedMap != null) {
			long halfHourAgoTimestamp = System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(30);
			purgeGametrackerLiveVideoCloseTimestamps(halfHourAgoTimestamp, gtBoxscoreLiveClosedMap, PREF_GT_BOXSCORE_LIVE_VIDEO_CLOSE_TIMESTAMP);
			if (gtBoxscoreLiveClosedMap.containsKey(gameId)) {
				String closeTimestamp = gtBoxscoreLiveClosedMap.get(gameId);
				if (closeTimestamp != null) {
					return Long.parseLong(closeTimestamp);
				}
			}
		}
		return 0;
	}

	public static void purgeAllGametrackerPlaysLiveVideoCloseTimestamps() {
		// Clears only the plays map; the boxscore map is left as it is.
		setMapPref(PREF_GT_PLAYS_LIVE_VIDEO_CLOSE_TIMESTAMP, null);
	}

	/**
	 * Mutates the map it is given, so the caller's later lookups see the purged state. Keys are
	 * collected first and removed afterwards, because removing entries while iterating entrySet
	 * would throw ConcurrentModificationException. The map is written back only when at least one
	 * entry was removed.
	 */
	private static void purgeGametrackerLiveVideoCloseTimestamps(long halfHourAgoTimestamp,
	                                                             Map<String, String> timestampMap, String prefName) {
		if (!timestampMap.isEmpty()) {
			ArrayList<String> purgeList = new ArrayList<String>();
			for (Map.Entry<String, String> entry : timestampMap.entrySet()) {
				String value = entry.getValue();
				if (value != null && Long.parseLong(value) < halfHourAgoTimestamp) {
					purgeList.add(entry.getKey());
				}
			}
			if (!purgeList.isEmpty()) {
				for (String key : purgeList) {
					timestampMap.remove(key);
				}
				setMapPref(prefName, timestampMap);
			}
		}
	}

	/**
	 * Collects the matching keys from a getAll() snapshot, then removes them all in one editor and
	 * one apply().
	 */
	public static void removeAllKeysWithPrefix(String prefix) {
		SharedPreferences sharedPrefs = Preferences.getDefaultSharedPreferences(SportCaster.getInstance());
		List<String> keysToRemove = new ArrayList<>();
		for (String key : sharedPrefs.getAll().keySet()) {
			if (key.startsWith(prefix)) {
				keysToRemove.add(key);
			}
		}
		Editor editor = sharedPrefs.edit();
		for (String key: keysToRemove) {
			editor.remove(key);
		}
		editor.apply();
	}

	/**
	 * Removes every key that starts with "restartModalSeenForPoolId_", using the given context
	 * instead of the SportCaster instance.
	 */
	public static void resetRestartSurvivorPoolModals(Context context) {
		SharedPreferences prefs = Preferences.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = prefs.edit();
		for (String key: prefs.getAll().keySet()) {
			if (key.startsWith("restartModalSeenForPoolId_")) {
				editor.remove(key);		
			}
		}
		editor.apply();
	}

	/**
	 * canAutoplay compares the stored int against ordinal(), so the declaration order fixes the
	 * meaning of saved values; reordering these constants would change how existing settings are
	 * read.
	 */
	public enum DATA_USAGE {
		WIFI_ONLY(0),
		NEVER(1),
		MOBILE_OR_WIFI(2);

		private final int value;

		DATA_USAGE(int value) {
			this.value = value;
		}

		/**
		 * Matches the branch canAutoplay takes when no value is stored.
		 */
		public static DATA_USAGE getDefault() {
			return MOBILE_OR_WIFI;
		}
	}

	/**
	 * Whether the user shows the league (stored as "league-" + id), dflt when never set. The same key
	 * as the older settings screens use.
	 */
	public static boolean isLeagueEnabled(Context context, String league, boolean dflt) {
		return getDefaultSharedPreferences(context).getBoolean("league-" + league, dflt);
	}

	public static boolean isLeagueEnabled(Context context, String league) {
		// Leagues with no stored value count as enabled.
		return isLeagueEnabled(context, league, true);
	}

	public static void setLeagueEnabled(Context context, String league, boolean enabled) {
		// Writes the same "league-" + league key that isLeagueEnabled reads.
		getDefaultSharedPreferences(context).edit().putBoolean("league-" + league, enabled).apply();
	}
}
