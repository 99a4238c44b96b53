/*
 * Turns a standings response stream into entries in a StandingsCache, choosing the format by
 * league. buildStandingsCache parses XML through a SportsmlHandler when PrimpyUtil reports the
 * league as not ready, and otherwise parses JSON through Gson into LeagueStandings. It then asks
 * the cache to save the raw bytes in every case. Parse failures in the XML branch, and JSON or
 * Gson parse errors in the JSON branch, are logged and swallowed, so the caller sees no error. The
 * cache can therefore be left empty or partly filled while the bytes are still saved.
 */
package com.cydevia.api.standings;

import com.cydevia.api.standings.models.LeagueStandings;
import com.cydevia.api.standings.models.teams.ILeagueTeam;
import com.cydevia.utils.standings.PrimpyUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.handmark.data.Constants;
import com.handmark.data.SportsmlHandler;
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
import org.xml.sax.helpers.DefaultHandler;

public class StandingsParser {
        private static final String TAG = "StandingsParser";
        private String mLeague;

        public StandingsParser(String league) {
            mLeague = league;
        }

        public void buildStandingsCache(InputStream inputStream, StandingsCache cache, byte[] data) {

            if (! PrimpyUtil.isLeaguePrimpyReady(mLeague)) {
                parseXmlStandings(inputStream, cache, data);
            } else {
                parseJsonStandings(inputStream, cache, data);
            }

            // Runs after either branch even when parsing failed, because both parsers swallow
            // their parse exceptions.
            cache.save(data); // Save the file
        }

        private void parseXmlStandings(InputStream inputStream, StandingsCache cache, byte[] data) {
            try {
                SAXParserFactory spf = SAXParserFactory.newInstance();
                try {
                    // Turning off external entities stops the parser from reading outside content
                    // referenced in the XML, and a parser that rejects these features is still
                    // used.
                    spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                } catch (Exception e) {
                    // feature not supported by this parser
                }
                SAXParser sp = spf.newSAXParser();
                XMLReader xr = sp.getXMLReader();
                // The cache is passed as the handler's target, so parsed items go straight into it
                // as they are read.
                DefaultHandler handler = new SportsmlHandler(Constants.leagueFromCode(mLeague), cache, 5);
                xr.setContentHandler(handler);
                xr.parse(new InputSource(inputStream));
            } catch (Exception e) {
                Diagnostics.w(TAG, "unable to parse response " + e);
                e.printStackTrace();
            }
        }

        private void parseJsonStandings(InputStream inputStream, StandingsCache cache, byte[] data) {
            try {

                // An InputStreamReader with no charset decodes with the platform default encoding.
                BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
                LeagueStandings leagueStandings = parseJsonToLeagueStandings(br);
                // The league code selects which team list LeagueStandings returns, and
                // setTeamsList appends that list to the cache rather than replacing earlier
                // entries.
                List<ILeagueTeam> baseTeams = leagueStandings.getLeagueStandings(mLeague);
                cache.setTeamsList(baseTeams);

            } catch (JSONException | JsonParseException e) {
                Diagnostics.w(TAG, "unable to parse response " + e);
                e.printStackTrace();
            }
        }

        public LeagueStandings parseJsonToLeagueStandings(Reader inputStreamReader) throws JSONException {
            // A new default Gson instance is built on each call, and it maps JSON fields onto
            // LeagueStandings by field name.
            Gson gson = new GsonBuilder().create();
            LeagueStandings leagueStandings = gson.fromJson(inputStreamReader, LeagueStandings.class);

            return leagueStandings;
        }

}
