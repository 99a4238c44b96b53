/*
 * Builds the display title and reads display timing settings for last-play events, all from
 * preferences keyed by event type. Preferences.getEventAdPlacementMappings maps each event type to
 * an ad placement. The comma-separated config string for that placement is stored under "event-"
 * plus the placement, and the private parsers read typed fields out of it. The last display time
 * is stored per event type, so that getLastDisplayDiff can be set against the configured
 * frequency.
 */
package com.cydevia.ui.gametracker.lastplayevent.utils;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.cydevia.api.gametracker.models.LastPlayEventModel;
import com.handmark.app.SportcasterApp;
import com.handmark.data.Constants;
import com.handmark.debug.Diagnostics;
import com.handmark.utils.Preferences;
import com.cysario.adlib.AdsConfig;

import java.util.Map;
import java.util.Set;

public class LastPlayEventUtil {
	private static final String PREF_KEY_EVENT_LAST_DISPLAYED = "last_play_event_display_time";

	private static final String PREF_TYPE_DISPLAY = "display=";
	private static final String PREF_TYPE_FREQUENCY = "freq=";
	private static final String PREF_TYPE_CLOSE = "close=";
	private static final String PREF_TYPE_DURATION = "duration=";
	private static final String TAG = LastPlayEventUtil.class.getSimpleName();

	@NonNull
	public static String generateEventTitle(LastPlayEventModel model) {
		String teamName = model.getHomeTeamName();
		if ("away".equals(model.getFeaturedTeam())) {
			teamName = model.getAwayTeamName();
		}

		String text = "";
		if (isValidEventType(model.getEventType())) {
			text = getDisplayText(model.getEventType());
		}

		return new StringBuilder().append(text).append("\n")
				.append(teamName).toString();
	}

	/**
	 * True only if the "all-placement-ids" string contains "event-" plus some mapped placement, as
	 * a substring; an empty id string or an empty mapping gives false.
	 */
	public static boolean doesAdPlacementExist() {
		boolean eventDfpExist = false;
		String adPlacementSet = Preferences.getSimplePref("all-placement-ids", "");
		if (!TextUtils.isEmpty(adPlacementSet)) {
			Map<String, String> typeToAdPlacementMap = Preferences.getEventAdPlacementMappings();
			if (!typeToAdPlacementMap.isEmpty()) {
				Set<String> types = typeToAdPlacementMap.keySet();
				for (String type : types) {
					String adPlacement = typeToAdPlacementMap.get(type);
					if (adPlacementSet.contains("event-" + adPlacement)) {
						eventDfpExist = true;
						break;
					}
				}
			}
		}

		return eventDfpExist;
	}


	/**
	 * Calls equals on eventType, so it must be non-null; an empty mapping always gives false.
	 */
	public static boolean isValidEventType(String eventType) {
		boolean isFound = false;
		Map<String, String> typeToAdPlacementMap = Preferences.getEventAdPlacementMappings();
		if (!typeToAdPlacementMap.isEmpty()) {
			Set<String> types = typeToAdPlacementMap.keySet();
			for (String type : types) {
				if (eventType.equals(type)) {
					isFound = true;
					break;
				}
			}
		}
		return isFound;
	}

	public static long getDisplayFreq(String eventType) {
		return getPrefValue(eventType, PREF_TYPE_FREQUENCY);
	}

	public static long getDisplayDuration(String eventType) {
		return getPrefValue(eventType, PREF_TYPE_DURATION);
	}

	public static long getDisplayThreshold(String eventType) {
		return getPrefValue(eventType, PREF_TYPE_CLOSE);
	}

	private static String getDisplayText(String eventType) {
		return getPrefValueStr(eventType, PREF_TYPE_DISPLAY);
	}

	/**
	 * An empty event type gives 0. Example: last shown 10000 ms ago with freq=30 gives 10000.
	 */
	public static long getLastDisplayDiff(String eventType) {
		long diff = 0;
		if (!TextUtils.isEmpty(eventType)) {
			long lastDisplay = getLastDisplayed(eventType);
			// Never displayed or no frequency configured: report the full frequency
			if (lastDisplay != 0 && getDisplayFreq(eventType) != 0) {
				diff = System.currentTimeMillis() - lastDisplay;
			} else {
				diff = getDisplayFreq(eventType);
			}
		}
		return diff;
	}

	private static long getLastDisplayed(String eventType) {
		return Preferences.getSimplePref(generateLastDisplayedPrefKey(eventType), 0L);
	}

	public static void setLastDisplayedTime(String eventType) {
		Preferences.setSimplePref(generateLastDisplayedPrefKey(eventType), System.currentTimeMillis());
	}

	/**
	 * Removes only the timestamps of types that are currently mapped; keys for types no longer in
	 * the mapping stay in preferences.
	 */
	public static void clearLastDisplayedTime() {
		Map<String, String> eventTypesMap = Preferences.getEventAdPlacementMappings();
		if (!eventTypesMap.isEmpty()) {
			SharedPreferences prefs = Preferences.getDefaultSharedPreferences(SportcasterApp.getAppContext());
			SharedPreferences.Editor editor = prefs.edit();
			Set<String> eventTypeKeys = eventTypesMap.keySet();
			for (String eventType : eventTypeKeys) {
				if (prefs.contains(generateLastDisplayedPrefKey(eventType))) {
					editor.remove(generateLastDisplayedPrefKey(eventType)).apply();
				}
			}
		}
	}

	/**
	 * Round-trips the league code through its numeric id to get the league description, then adds
	 * the configured site prefix and "/gametracker".
	 */
	public static String generateAdUnitId(String leagueName) {
		leagueName = Constants.leagueDescFromId(Constants.leagueFromCode(leagueName));
		return AdsConfig.getPref("siteIdPrefix") + leagueName + "/gametracker";
	}


	@Nullable
	public static String getMappedEventType(String eventType) {
		String prefValue = null;
		Map<String, String> typeToAdPlacementMap = Preferences.getEventAdPlacementMappings();
		if (!typeToAdPlacementMap.isEmpty()) {
			if (typeToAdPlacementMap.containsKey(eventType)) {
				prefValue = typeToAdPlacementMap.get(eventType);
			}
		}
		return prefValue;
	}

	@Nullable
	private static String getLastPlayEventPref(String eventType) {
		String prefValue = null;
		String adPlacementKey = getMappedEventType(eventType);
		if (!TextUtils.isEmpty(adPlacementKey)) {
			SharedPreferences prefs = Preferences.getDefaultSharedPreferences(SportcasterApp.getAppContext());
			if (prefs.contains("event-" + adPlacementKey)) {
				prefValue = prefs.getString("event-" + adPlacementKey, "");
			}
		}
		return prefValue;
	}

	/**
	 * Uses a substring test on each part, so the last part containing prefType wins. Example:
	 * "display=Touchdown,freq=30" with "display=" gives "Touchdown".
	 */
	private static String getPrefValueStr(String eventType, String prefType) {
		String toReturn = "";
		String prefs = getLastPlayEventPref(eventType);
		if (!TextUtils.isEmpty(prefs)) {
			String[] displayFreq = prefs.split(",");
			for (String param : displayFreq) {
				if (param.contains(prefType)) {
					toReturn = param.substring(prefType.length());
				}
			}
		}
		return toReturn;
	}

	/**
	 * Values are scaled by 1000, so "freq=30" gives 30000, matching the millisecond times used in
	 * getLastDisplayDiff. A number that fails to parse is logged and leaves the value at its
	 * earlier value, which is 0 if there was none.
	 */
	private static long getPrefValue(String eventType, String prefType) {
		long value = 0;
		String prefs = getLastPlayEventPref(eventType);
		if (!TextUtils.isEmpty(prefs)) {
			String[] displayFreq = prefs.split(",");
			for (String param : displayFreq) {
				if (param.contains(prefType)) {
					try {
						value = Integer.parseInt(param.substring(prefType.length())) * 1000L;
					} catch (NumberFormatException e) {
						Diagnostics.e(TAG, e);
					}
				}
			}
		}
		return value;
	}

	/**
	 * For example, event type "td" gives the key "last_play_event_display_time-td".
	 */
	private static String generateLastDisplayedPrefKey(String eventType) {
		return PREF_KEY_EVENT_LAST_DISPLAYED + "-" + eventType;

	}
}
