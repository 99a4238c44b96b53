/*
 * Loads one team's schedule from a file named after its league and team, parses it with a SportsML
 * handler, and exposes the events as a Cursor. setCurrentTeam must run before LoadFromCache or
 * getParser, because it sets the file name and the league those calls use. Each parsed event is
 * tagged with the team before it is added.
 */
package com.handmark.data;

import android.database.Cursor;

import com.handmark.data.sports.SportsEvent;
import com.handmark.debug.Diagnostics;

import org.xml.sax.helpers.DefaultHandler;

public class SchedulesCache extends EventsCache {
	protected String mLeague;
	protected String mTeam;

	protected SchedulesCache() {
		super();
		mSortTeams = false;
	}

	public static SchedulesCache getTempInstance() {
		return new SchedulesCache();
	}

	protected String TAG() {
		return "SchedulesCache";
	}

	public void setCurrentTeam(String teamId, String leagueId) {
		mLeague = leagueId;
		mTeam = teamId;
		// For example, league "pro" and team "12" give "schedule-pro-12.dat".
		mFilename = "schedule-" + leagueId + "-" + teamId + ".dat";
	}

	public Cursor getScheduleCursor(String teamId, int leagueId) {
		return getScheduleCursor(teamId, Constants.leagueDescFromId(leagueId));
	}

	public static Cursor getScheduleCursor(final String teamName,
			final String leagueName) {
		// Each call builds its own instance, so no loaded state is shared between calls.
		final SchedulesCache cache = SchedulesCache.getTempInstance();
		cache.setCurrentTeam(teamName, leagueName);
		cache.LoadFromCache();
		return new LocalCursor(cache.eventsList);
	}

	public static Cursor getScheduleCursor(final SchedulesCache cache) {
		return new LocalCursor(cache.eventsList);
	}

	public DefaultHandler getParser() {
		return new SportsmlHandler(Constants.leagueFromCode(mLeague), this,
				4);
	}

	protected void onInstanceLoaded() {
		Diagnostics.d(TAG(), "onInstanceLoaded, league=" + mLeague + " team="
				+ mTeam);
	}

	public void onContentParsed(final Object obj) {
		if (obj instanceof SportsEvent) {
			SportsEvent se = (SportsEvent) obj;
			// Tags the event with the team whose schedule produced it.
			se.setProperty("schedule-of-team", mTeam);
			addEvent(se);
		}
	}
}
