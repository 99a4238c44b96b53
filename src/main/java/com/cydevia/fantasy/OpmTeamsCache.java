/*
 * Caches the user's fantasy teams, loaded from a JSON payload, behind a lock-guarded static
 * instance. onParseLoadedBytes decompresses and decodes the bytes, parseJSONArray turns
 * body.fantasy_teams into FantasyTeam entries, and onInstanceLoaded or onLoadException reports the
 * outcome. A fresh object from getTempInstance can be filled and then published with setInstance.
 * Freshness is tracked separately through a timestamp in shared preferences, with a one-day limit
 * checked by IsOutOfDate.
 */
package com.cydevia.fantasy;

import android.content.SharedPreferences;

import com.handmark.app.SportcasterApp;
import com.handmark.data.DataCache;
import com.handmark.debug.Diagnostics;
import com.handmark.utils.Preferences;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class OpmTeamsCache extends DataCache {
	private static final String FILENAME = "opm_teams.dat";
	private static final String PREF_LAST_UPDATED_CACHE = "opm_teams_cache_updated";

	/**
	 * Teams in load order; parsing and addItem only append, so reloading into the same object
	 * without clear adds duplicates.
	 */
	private ArrayList<FantasyTeam> itemsArray = new ArrayList<FantasyTeam>();

	private static long lastUpdated = 0;
	private static OpmTeamsCache _SingleInstance = null;
	/**
	 * Guards every read and write of _SingleInstance.
	 */
	private static final Object mLock = new Object();

	OpmTeamsCache() {
	}

	public static OpmTeamsCache getTempInstance() {
		return new OpmTeamsCache();
	}

	public static void setInstance(OpmTeamsCache temp) {
		synchronized (mLock) {
			_SingleInstance = temp;
		}
	}

	public static OpmTeamsCache getInstance() {
		synchronized (mLock) {
			return _SingleInstance;
		}
	}

	@Override
	protected String TAG() {
		return "OpmTeamsCache";
	}

	@Override
	protected String getFilename() {
		return FILENAME;
	}

	@Override
	public DefaultHandler getParser() {
		// No SAX handler: the data is JSON and is handled in onParseLoadedBytes instead.
		return null;
	}

	@Override
	public void onContentParsed(Object content) {
		if (content != null && content instanceof FantasyTeam) {
			addItem((FantasyTeam) content);
		}
	}

	@Override
	protected void onSaveInstance() {
		synchronized (mLock) {
			if (_SingleInstance != null) {
				_SingleInstance = this;
			}
		}
	}

	@Override
	protected void onParseLoadedBytes(byte[] data) throws ParserConfigurationException, SAXException, IOException {
		InputStream is = null;
		try {
			ByteArrayInputStream bis = new ByteArrayInputStream(data);
			is = decompressStream(bis);
			BufferedReader rd = new BufferedReader(new InputStreamReader(is, Charset.forName("UTF-8")));
			String jsonText = readAll(rd);
			JSONObject json = new JSONObject(jsonText);
			onParseJSON(json);
			// An error object with a message is only logged; teams parsed before it are kept and
			// the load still counts as successful. A missing error key throws here and is ignored.
			try {
				JSONObject jError = json.getJSONObject("error");
				String message = jError.getString("message");
				Diagnostics.e(TAG(), "ERROR: message=" + message);
			} catch (JSONException ex) {

			}
			onInstanceLoaded();
		} catch (Exception ex) {
			Diagnostics.w(TAG(), "unable to parse response " + ex);
			ex.printStackTrace();
			onLoadException();
		} finally {
			try {
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
				// Ignore failure
			}
		}
	}

	private void onParseJSON(JSONObject json) throws JSONException {
		parseJSONArray(json);
	}

	protected void parseJSONArray(JSONObject json) {
		try {
			// A missing body or fantasy_teams key is logged and leaves the list unchanged; a
			// non-array fantasy_teams is logged with its value.
			JSONObject body = (JSONObject) json.get("body");
			Object teamsObject = body.get("fantasy_teams");
			if (teamsObject instanceof JSONArray) {
				JSONArray teamsArray = body.getJSONArray("fantasy_teams");
				int len = teamsArray.length();
				// Each of the seven keys is required: a missing one throws JSONException and only
				// that team is skipped, so for three entries where the second lacks logo, two
				// teams are added.
				for (int i = 0; i < len; i++) {
					try {
						JSONObject jTeam = (JSONObject) teamsArray.get(i);
						FantasyTeam t = new FantasyTeam();
						String itemName = jTeam.getString("name");
						if (itemName != null) {
							t.setProperty("name", itemName);
						}
						String teamId = jTeam.getString("team_id");
						if (teamId != null) {
							t.setProperty("team_id", teamId);
						}
						String teamName = jTeam.getString("team_name");
						if (teamName != null) {
							t.setProperty("team_name", teamName);
						}
						String leagueId = jTeam.getString("league_id");
						if (leagueId != null) {
							t.setProperty("league_id", leagueId);
						}
						String leagueName = jTeam.getString("league_name");
						if (leagueName != null) {
							t.setProperty("league_name", leagueName);
						}
						String type = jTeam.getString("type");
						if (type != null) {
							t.setProperty("type", type);
						}
						String logo = jTeam.getString("logo");
						if (logo != null) {
							t.setProperty("logo", logo);
						}
						itemsArray.add(t);
					} catch (JSONException ex) {
					} // Ignore this item and keep going
				}
			} else {
				Diagnostics.w(TAG(), "fantasy_teams was " + teamsObject);
			}
		} catch (JSONException ex) {
			Diagnostics.w(TAG(), ex.getMessage());
		}
	}

	public void addItem(FantasyTeam t) {
		itemsArray.add(t);
	}

	public void clear() {
		itemsArray.clear();
	}

	public int size() {
		return itemsArray.size();
	}

	public FantasyTeam getItem(int index) {
		try {
			// Out-of-range indexes, including negatives, return null instead of throwing.
			if (index >= 0 && index < itemsArray.size()) {
				return itemsArray.get(index);
			}
		} catch (Exception ex) {
			Diagnostics.w(TAG(), ex);
		}
		return null;
	}

	// Joins all lines without line separators
	private static String readAll(BufferedReader rd) throws IOException {
		StringBuilder sb = new StringBuilder();
		String line;
		while ((line = rd.readLine()) != null) {
			sb.append(line);
		}
		return sb.toString();
	}

	public static boolean IsOutOfDate() {
		SharedPreferences prefs = Preferences.getDefaultSharedPreferences(SportcasterApp.getAppContext());
		// The stored time is reread on every call, so changes from setLastUpdated or
		// resetLastUpdated are seen at once; 0 is used when nothing was stored.
		lastUpdated = prefs.getLong(PREF_LAST_UPDATED_CACHE, 0);
		long curTime = System.currentTimeMillis();
		// 86,400,000 ms; a stored time of 1,000 makes the cache stale once the clock passes
		// 86,401,000, and a stored 0 makes it stale at any realistic time.
		long listDuration = 1000 * 60 * 60 * 24; // 1 Day
		return (curTime > (lastUpdated + listDuration));
	}

	public static void setLastUpdated() {
		lastUpdated = System.currentTimeMillis();
		SharedPreferences.Editor prefs = Preferences.getDefaultSharedPreferences(SportcasterApp.getAppContext()).edit();
		// commit writes synchronously, so the new time is stored before this returns.
		prefs.putLong(PREF_LAST_UPDATED_CACHE, lastUpdated).commit();
	}

	public static void resetLastUpdated() {
		lastUpdated = 0;
		// Storing 0 makes IsOutOfDate return true on its next call.
		SharedPreferences.Editor prefs = Preferences.getDefaultSharedPreferences(SportcasterApp.getAppContext()).edit();
		prefs.putLong(PREF_LAST_UPDATED_CACHE, lastUpdated).commit();
	}
}
