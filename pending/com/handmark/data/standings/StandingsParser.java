/*
 * Fills a StandingsCache from a standings response stream and picks the format by league. Leagues
 * not flagged by PrimpyUtil are read as SportsML XML through SportsmlHandler, which pushes each
 * item into the cache as it goes. Flagged leagues are read as JSON into LeagueStandings with Gson,
 * and that league's team list is then copied into the cache.
 */
package com.handmark.data.standings;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.handmark.data.Constants;
import com.handmark.data.SportsmlHandler;
import com.handmark.data.StandingsCache;
import com.handmark.data.standings.models.LeagueStandings;
import com.handmark.data.standings.models.teams.ILeagueTeam;
import com.handmark.data.standings.utils.PrimpyUtil;
import com.handmark.debug.Diagnostics;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.json.JSONException;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class StandingsParser {

    private static final String TAG = "StandingsParser";
    private String mLeague;

    public StandingsParser(String league) {
        this.mLeague = league;
    }

    public void buildStandingsCache(InputStream in, StandingsCache cache, byte[] bytes) {
        if (!PrimpyUtil.isLeaguePrimpyReady(mLeague)) {
            parseXmlStandings(in, cache, bytes);
        } else {
            parseJsonStandings(in, cache, bytes);
        }
        // Runs after either branch, even when parsing failed, because both parse methods catch
        // their own errors; the raw bytes are handed to the cache's save.
        cache.save(bytes);
    }

    private void parseXmlStandings (InputStream in, StandingsCache cache, byte[] bytes) {

        SAXParserFactory spf = SAXParserFactory.newInstance();
        SAXParser sp = null;
        try {
            sp = spf.newSAXParser();
            XMLReader xr = sp.getXMLReader();
            xr.setContentHandler(new SportsmlHandler(Constants.leagueFromCode(mLeague), cache, 5));
            // The handler calls back into the cache for each parsed item. Any exception stops the
            // parse and is logged, and whatever was already added stays in the cache.
            xr.parse(new InputSource(in));
        } catch (Exception e) {
            Diagnostics.w(TAG, "unable to parse response " + e);
            e.printStackTrace();
        }
    }

    private void parseJsonStandings (InputStream in, StandingsCache cache, byte[] bytes) {
        try {
            Reader reader =new BufferedReader(new InputStreamReader(in));
            LeagueStandings leagueStandingsList = parseJsonToLeagueStandings(reader);
            List<ILeagueTeam> teamsList
                    = leagueStandingsList.getLeagueStandings(mLeague);
            cache.setTeamsList(teamsList);
        } catch (JsonParseException e) {
            Diagnostics.w(TAG, "unable to parse response " + e);
            e.printStackTrace();
        } catch (JSONException e) {
            Diagnostics.w(TAG, "unable to parse response " + e);
            e.printStackTrace();
        }
    }

    public LeagueStandings parseJsonToLeagueStandings(Reader reader) throws JSONException {
        Gson builder = new GsonBuilder().create();
        // Binds the whole JSON document to LeagueStandings in a single call, using default Gson
        // settings.
        return builder.fromJson(reader, LeagueStandings.class);
    }
}
