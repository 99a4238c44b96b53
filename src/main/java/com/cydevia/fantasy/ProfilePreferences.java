/*
 * Reads or saves the signed-in user's favorite teams through the profile preferences endpoint,
 * with the mode chosen by the constructor. The listener-only constructor makes a GET: the stored
 * ETag is sent, LocalParser parses the XML reply into preferences, and getFavoriteTeamsReturned
 * flattens them. The constructor taking a favorites string makes a PUT: it resolves the string
 * into cached Team objects in favsToSave, and constructPost groups them by league into a JSON
 * payload. onFinished then records whether the save failed. In both modes the URL carries the
 * FantasyHelper access token, and each response's ETag is stored under a key built from key().
 */
package com.cydevia.fantasy;

import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.sports.Participant;
import com.handmark.data.sports.SportsObject;
import com.handmark.data.sports.Team;
import com.handmark.debug.Diagnostics;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.ServerBase;
import com.handmark.tweetcaster.data.Kernel;
import com.handmark.utils.Preferences;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class ProfilePreferences extends ServerBase {

    private static final String TAG = "ProfilePreferences";

    /**
     * Parsed per-league entry: LocalParser lowercases league, and teams keeps team texts in
     * arrival order, repeats included.
     */
    static class Preference {
        public String league;
        public ArrayList<String> teams;
    }

    /**
     * Holds only entries that had both a league and at least one non-empty team.
     */
    private final ArrayList<Preference> preferences = new ArrayList<Preference>();

    private final ArrayList<String> errors = new ArrayList<String>();

    /**
     * While true, constructUrl rewrites http: to https: in the finished URL.
     */
    private boolean mUseSSL = true;

    /**
     * Internal league codes accepted in the favorites string given to the save constructor,
     * checked through isSupportedLeague.
     */
    private static final String[] SUPPORTED_LEAGUES = {"nfl", "mlb", "nba", "nhl", "cfb", "cbk", "ncaaf", "ncaab"};

    /**
     * League codes checked by isCbsSupportedLeague.
     */
    private static final String[] CBS_SUPPORTED_LEAGUES = {"nfl", "mlb", "nba", "nhl", "ncaaf", "ncaab"};

    /**
     * Non-null exactly in save mode; isSave tests this field, and the result switches the URL,
     * body, request headers, response handling and onFinished.
     */
    private ArrayList<Participant> favsToSave = null;

    /**
     * Rebuilt from scratch on each constructPost call in save mode.
     */
    private JSONObject payload = new JSONObject();

    public static final String PREF_INITIAL_PREFS_MERGED = "initialPrefsMerged";

    /**
     * Preference key written by onFinished after a save: false on a 200 or 304 completion code,
     * true on any other.
     */
    public static final String PREF_LAST_SAVE_FAILED = "lastSaveFailed";

    public ProfilePreferences(HttpRequestListener listener) {
        super(listener);
        mRetryCount = 1;
    }

    /**
     * An input in which every item is skipped still leaves favsToSave non-null and empty, so the
     * object stays in save mode.
     */
    public ProfilePreferences(HttpRequestListener listener, String favs) {
        super(listener);
        if (favs != null) {
            favsToSave = new ArrayList<Participant>();
            String[] favItems = favs.split(",");
            for (String s : favItems) {
                // Each item is abbreviation then league, e.g. "ne-nfl,bos-mlb,x": "ne-nfl" looks
                // up team "ne" in the nfl league, while "x" has one part and is skipped; items
                // whose league is not in SUPPORTED_LEAGUES, or that contain an extra '-', are
                // skipped too.
                String[] favItemParts = s.split("-");
                // Team represented by its abbreviation and the league it is in
                if (favItemParts.length == 2 && isSupportedLeague(favItemParts[1])) {
                    Team t = Kernel.getDBCacheManager().getTeam(favItemParts[0], Constants.leagueFromCode(favItemParts[1]));
                    // May not have the team cached, ignore it if not in the cache
                    if (t != null)
                        this.favsToSave.add(t);
                }
            }
            // Saving is done with a PUT over https

            mUseSSL = true;
            isPUT = true;

        } else throw new IllegalStateException("Can't PUT null favorites");
    }

    /**
     * Produces comma-separated league-team pairs, e.g. "nfl-NE,nfl-DAL"; the league is already
     * lowercase from the parser, and entries without teams add nothing.
     */
    public String getFavoriteTeamsReturned() {
        StringBuilder sb = new StringBuilder();
        for (Preference fav : preferences) {
            if (fav.teams != null) {
                for (String team : fav.teams) {
                    if (sb.length() > 0)
                        sb.append(',');

                    sb.append(fav.league.toLowerCase());
                    sb.append('-');
                    sb.append(team);
                }
            }
        }
        return sb.toString();
    }

    @Override
    public String constructUrl() {
        mGzipEncoded = false;
        mDoBasicAuth = false;

        StringBuilder sb = new StringBuilder(Configuration.getCbsApiEndpoint());
        sb.append("/general/profile/preferences?");
        if (favsToSave == null) {
            // on a GET, pull favorite and preferred teams
            sb.append("preference_keys=favorite,preferred&");
        } else {
            // on a PUT, flag the request as coming from the sports app
            sb.append("is_sportsapp=1&");
        }

        // access_token is always the last query parameter, after the mode-specific one.
        sb.append("access_token=").append(FantasyHelper.getAccessToken());

        // String.replace swaps every "http:" substring, so an http endpoint becomes https and one
        // already on https is unchanged.
        return mUseSSL ? sb.toString().replace("http:", "https:") : sb.toString();
    }

    @Override
    protected String constructPost() {
        // Stays null in GET mode, so only a save carries a body.
        String payloadString = null;
        if (isSave()) {
            payload = new JSONObject();
            try {
                // The six leagues are seeded up front, so the payload holds an entry for each of
                // them, with an empty preferred_teams array when no favorite belongs to it; any
                // other league name from leagueDescFromId gets its own bucket on first use.
                HashMap<String, ArrayList<Participant>> leagueBuckets = new HashMap<String, ArrayList<Participant>>();
                leagueBuckets.put("nba", new ArrayList<Participant>());
                leagueBuckets.put("nfl", new ArrayList<Participant>());
                leagueBuckets.put("mlb", new ArrayList<Participant>());
                leagueBuckets.put("nhl", new ArrayList<Participant>());
                leagueBuckets.put("cbk", new ArrayList<Participant>());
                leagueBuckets.put("cfb", new ArrayList<Participant>());

                // Loop over favsToSave , bucketize into leagues
                for (Participant fav : this.favsToSave) {
                    String league = Constants.leagueDescFromId(fav.getSportCode());
                    ArrayList<Participant> bucket = leagueBuckets.get(league);
                    if (bucket == null) {
                        bucket = new ArrayList<Participant>();
                        leagueBuckets.put(league, bucket);
                    }
                    bucket.add(fav);
                }

                // Iterate over buckets, building the preferred_teams array and type for each league

                JSONArray preferences = new JSONArray();

                // HashMap key order is unspecified, so the order of entries in the preferences
                // array is not fixed.
                for (String league : leagueBuckets.keySet()) {
                    ArrayList<Participant> favs = leagueBuckets.get(league);

                    if (favs != null) {
                        JSONObject leaguePref = new JSONObject();
                        // getCbsLeague maps the internal code to the name that is sent, e.g. "cfb"
                        // becomes "NCAAF" and "nfl" becomes "NFL".
                        leaguePref.put("league_abbr", getCbsLeague(league));
                        leaguePref.put("type", "team");

                        JSONArray teams = new JSONArray();

                        for (SportsObject favTeam : favs) {
                            String cbsId = favTeam.getPropertyValue("cbs-abbreviation");
                            // A team whose cbs-abbreviation property is empty is left out and
                            // logged, but its league entry is still written.
                            if (cbsId.length() > 0) {
                                teams.put(cbsId);
                            } else {
                                if (Diagnostics.getInstance().isEnabled()) {
                                    Diagnostics.w(TAG, "fav is missing cbs-abbreviation " + favTeam.getID());
                                }
                            }
                        }

                        leaguePref.put("preferred_teams", teams);

                        preferences.put(leaguePref);
                    }
                }

                payload.put("preferences", preferences);

            } catch (Exception e) {
                Diagnostics.e(TAG, e);
            }
            // One NE favorite in nfl gives an entry like
            // {"league_abbr":"NFL","type":"team","preferred_teams":["NE"]} alongside the five
            // empty ones; if an exception stops the build, whatever payload holds by then is still
            // returned.
            payloadString = "payload=" + payload.toString();
        }

        return payloadString;
    }

    private String getCbsLeague(String internalLeague) {
        // Only cfb and cbk are renamed; every other code is just uppercased.
        return "cfb".equals(internalLeague) ? "NCAAF" : ("cbk".equals(internalLeague) ? "NCAAB" : internalLeague.toUpperCase());
    }

    @Override
    public void addCustomConnectionInfo(HttpURLConnection connection) {
        // Only a GET loads the stored ETag into mETag, before the base class adds its connection
        // settings; a save leaves mETag as it is.
        if (!isSave())
            mETag = getETag(); // on a GET, use the stored eTag

        super.addCustomConnectionInfo(connection);
    }

    @Override
    protected void processResponseHeaders(Map<String, List<String>> headers) {
        super.processResponseHeaders(headers);
        // Runs for GET and save alike, storing whatever mETag holds after the base class has read
        // the headers, under "etag-" followed by key().
        StringBuilder prefKey = new StringBuilder("etag-");
        prefKey.append(key());
        Preferences.setSimplePref(prefKey.toString(), mETag);
    }

    private boolean isSave() {
        return this.favsToSave != null;
    }

    @Override
    protected void onFinished(int completionCode) {
        try {
            // The else pairs with the inner completion-code test, so both preference writes happen
            // only on a save, while super.onFinished runs in every mode.
            if (isSave())
                // if this is a save effort, check the completion code and set the 'lastSaveFailed' success var accordingly
                if (completionCode == 200 || completionCode == 304)
                    Preferences.setSimplePref(PREF_LAST_SAVE_FAILED, false);
                else
                    Preferences.setSimplePref(PREF_LAST_SAVE_FAILED, true);

            // continue with normal logic
            super.onFinished(completionCode);
        } catch (Exception e) {
            // An exception from the preference write or from the base class is logged and not
            // rethrown.
            Diagnostics.w(TAG, e);
        }
    }

    /**
     * Return true if the given internal league string is a league that is supported
     *
     * @param internalLeagueString
     * @return true if supported
     */
    public static boolean isSupportedLeague(String internalLeagueString) {
        // Exact, case-sensitive match against the list, so null and "NFL" both return false.
        boolean found = false;
        for (String league : SUPPORTED_LEAGUES) {
            if (league.equals(internalLeagueString)) {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * Same scan over CBS_SUPPORTED_LEAGUES, so "cbk" and "cfb" return false here while "ncaab"
     * returns true.
     */
    public static boolean isCbsSupportedLeague(String cbsLeague) {
        boolean found = false;
        for (String league : CBS_SUPPORTED_LEAGUES) {
            if (league.equals(cbsLeague)) {
                found = true;
                break;
            }
        }
        return found;
    }


    @Override
    public boolean ProcessResponse() throws EOFException {
        try {

            // A save reply is not parsed; its body is only logged when diagnostics are on.
            if (isSave()) {
                if (Diagnostics.getInstance().isEnabled() && data != null)
                    Diagnostics.v(TAG, new String(data));
            } else {
                ByteArrayInputStream stm = new ByteArrayInputStream(data);

                InputStream is = stm;
                if (mResponseGzipped)
                    is = new GZIPInputStream(stm);

                SAXParserFactory spf = SAXParserFactory.newInstance();
                SAXParser sp = spf.newSAXParser();
                XMLReader xr = sp.getXMLReader();
                // Do not resolve external entities in the response
                try {
                    xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                } catch (SAXException ignored) {
                }
                LocalParser myXMLHandler = new LocalParser();
                xr.setContentHandler(myXMLHandler);
                xr.parse(new InputSource(is));
            }
        } catch (Exception e) {
            // Failures are only logged: isError is not set here, and preferences keeps any entries
            // completed before the failure.
            Diagnostics.w(TAG, "unable to parse response " + e);
            e.printStackTrace();
        }
        // Returns true in both modes and on failure.
        return true;
    }

    @Override
    protected String TAG() {
        return TAG;
    }

    class LocalParser extends DefaultHandler {

        /**
         * One builder is reused for every element and emptied at each start and end tag, so it
         * holds only the text of the latest element.
         */
        StringBuilder sbToken = new StringBuilder();
        Preference curPreference;
        /**
         * True only between the start and end of league_abbr, favorite_team or preferred_team; any
         * other start tag turns it off, so the text of unrelated elements and whitespace is
         * dropped.
         */
        boolean captureChars = false;

        @Override
        public void startElement(String uri, String name, String qName, Attributes atts) {
            captureChars = false;
            if ("preference".equals(name)) {
                curPreference = new Preference();
            } else if ("league_abbr".equals(name) || "favorite_team".equals(name) || "preferred_team".equals(name)) {
                captureChars = true;
            }
            sbToken.setLength(0);
        }

        @Override
        public void endElement(String uri, String name, String qName) throws SAXException {
            if ("league_abbr".equals(name)) {
                if (curPreference != null)
                    curPreference.league = sbToken.toString().toLowerCase(); // always store league as lowercase, easier for comparison
            } else if ("favorite_team".equals(name) || "preferred_team".equals(name)) {
                // Empty team texts are skipped, and repeats are kept because there is no duplicate
                // check.
                if (curPreference != null && sbToken.length() > 0) {
                    if (curPreference.teams == null)
                        curPreference.teams = new ArrayList<String>();
                    curPreference.teams.add(sbToken.toString());
                }
            } else if ("preference".equals(name)) {
                // An entry is kept only when it has both a league and at least one team.
                if (curPreference.league != null && curPreference.teams != null)
                    preferences.add(curPreference);
                curPreference = null;
            }
            captureChars = false;

            sbToken.setLength(0);
        }

        @Override
        public void endDocument() throws SAXException {
            // The strings in errors are joined with newlines into mResponse and isError is set;
            // with an empty list nothing changes.
            if (errors.size() > 0) {
                StringBuilder sb = new StringBuilder();
                for (String e : errors) {
                    if (sb.length() > 0)
                        sb.append('\n');
                    sb.append(e);
                }
                mResponse = sb.toString();
                isError = true;
            }
        }

        @Override
        public void characters(char[] ch, int start, int length) {
            if (captureChars)
                sbToken.append(ch, start, length);
        }
    }

}
