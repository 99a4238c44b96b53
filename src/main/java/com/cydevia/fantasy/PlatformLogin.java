/*
 * Signs a user in by POSTing credentials as form fields to the login endpoint and reading the XML
 * reply with a SAX handler. constructUrl and constructPost build the request, and ProcessResponse
 * decompresses the body when it is flagged as gzipped and feeds it to xmlHandler. As each element
 * closes, the handler writes the access token, username and mi_id straight into FantasyHelper,
 * gathers complete preference blocks into mPreferences and collects error texts. endDocument joins
 * those error texts into mResponse and flags the request as an error. getFavoriteTeamsReturned
 * then flattens the gathered preferences into one string.
 */
package com.cydevia.fantasy;

import com.handmark.data.Configuration;
import com.handmark.debug.Diagnostics;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.ServerBase;
import com.cydevia.utils.AudienceManagerHelper;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.zip.GZIPInputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class PlatformLogin extends ServerBase {

    private static final String TAG = "PlatformLogin";

    /**
     * Credentials fixed at construction; mUsername is also the value stored in FantasyHelper once
     * a token arrives.
     */
    private String mUsername;
    private String mPassword;

    /**
     * One league's entry from the response: league holds the league_abbr text as received, and
     * teams holds the distinct favorite and preferred team texts in arrival order.
     */
    static class Preference {
        public String league;
        public ArrayList<String> teams;
    }

    /**
     * Holds only preferences that had both a league and at least one team, so readers can
     * dereference both fields.
     */
    private final ArrayList<Preference> mPreferences = new ArrayList<Preference>();

    /**
     * Text of each error element, in document order; a non-empty list turns the request into an
     * error at endDocument.
     */
    private final ArrayList<String> mErrors = new ArrayList<String>();

    public PlatformLogin(HttpRequestListener listener, String username, String password) {
        super(listener);
        mUsername = username;
        mPassword = password;
        mRetryCount = 1;
    }

    @Override
    protected String TAG() {
        return TAG;
    }

    @Override
    protected String constructUrl() {

        // Clears the inherited mGzipEncoded and mDoBasicAuth flags for this request before the URL
        // is returned.
        mGzipEncoded = false;
        mDoBasicAuth = false;

        StringBuilder sb = new StringBuilder(Configuration.getCbsApiEndpoint());
        sb.append("/general/oauth/mobile/login");

        return sb.toString();
    }

    @Override
    protected String constructPost() {
        StringBuilder sb = new StringBuilder();
        sb.append("client_id=YOUR_CLIENT_ID");
        sb.append("&client_secret=YOUR_CLIENT_SECRET");
        sb.append("&include_preferences=1");
        // The fixed client fields and include_preferences=1 come first; user_id and password are
        // appended after them through the inherited addParam.
        addParam(sb, "user_id", mUsername);
        addParam(sb, "password", mPassword);
        return sb.toString();
    }

    @Override
    public boolean ProcessResponse() throws EOFException {
        try {

            // data is the raw response body held by the base class; when mResponseGzipped is set
            // it is read through a GZIPInputStream, otherwise as it is.
            ByteArrayInputStream stm = new ByteArrayInputStream(data);

            InputStream is = stm;
            if (mResponseGzipped) {
                is = new GZIPInputStream(stm);
            }

            // Get a SAXParser from the SAXPArserFactory.
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser sp = spf.newSAXParser();

            // Get the XMLReader of the SAXParser we created.
            XMLReader xr = sp.getXMLReader();

            // Do not resolve external entities in the response
            try {
                // A parser that does not recognise a feature throws SAXException here; the empty
                // catch lets parsing go ahead with the parser's defaults.
                xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
                xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (SAXException ignored) {
            }

            // Create a new ContentHandler and apply it to the XML-Reader
            xmlHandler myXMLHandler = new xmlHandler();
            xr.setContentHandler(myXMLHandler);

            // Parse the response data.
            xr.parse(new InputSource(is));
        }
        catch (Exception e) {
            // Parse failures are logged and mark the request as an error, and ProcessResponse still
            // returns true. A token or mi_id seen before the failure has already been stored.
            Diagnostics.w(TAG, "unable to parse response " + e);
            e.printStackTrace();
            isError = true;
        }
        // Returns true whether or not parsing succeeded; failure is reported through isError
        // instead.
        return true;
    }

    /**
     * Flattens preferences into comma-separated league-team pairs with the league lowercased, e.g.
     * league "NFL" with teams NE and DAL, then "NBA" with BOS, gives "nfl-NE,nfl-DAL,nba-BOS";
     * with no preferences the result is the empty string.
     */
    public String getFavoriteTeamsReturned()
    {
        StringBuilder sb = new StringBuilder();
        for (Preference fav : mPreferences)
        {
            for (String team : fav.teams)
            {
                // The comma goes before every pair but the first, so there is no leading or
                // trailing separator.
                if (sb.length() > 0)
                    sb.append(',');

                sb.append(fav.league.toLowerCase());
                sb.append('-');
                sb.append(team);
            }
        }
        return sb.toString();
    }

    /**
     * SAX handler whose state spans callbacks: sbToken is non-null only while inside an element
     * whose text is wanted, and curPreference is non-null between a preference start tag and its
     * end tag.
     */
    class xmlHandler extends DefaultHandler {

        StringBuilder sbToken;
        Preference curPreference;

        @Override
        public void endDocument() throws SAXException {
            // With errors "bad password" and "locked", mResponse becomes "bad password\nlocked";
            // with none, mResponse and isError are left untouched.
            if (mErrors.size() > 0)
            {
                StringBuilder sb = new StringBuilder();
                for (String e : mErrors)
                {
                    if (sb.length() > 0)
                        sb.append('\n');
                    sb.append(e);
                }
                mResponse = sb.toString();
                isError = true;
            }
        }

        @Override
        public void startElement(String uri, String name, String qName, Attributes atts) {

            // Inside a preference block only its three child elements are captured; error,
            // access_token and mi_id elements nested in a preference are ignored because this
            // branch is checked first.
            if (curPreference != null) {
                if (name.equals("league_abbr") || name.equals("favorite_team") || name.equals("preferred_team")) {
                    sbToken = new StringBuilder();
                }
            }
            else if (name.equals("error")) {
                sbToken = new StringBuilder();
            }
            else if (name.equals("access_token")) {
                sbToken = new StringBuilder();
            }
            else if (name.equals("preference")) {
                // A second preference start while one is open never reaches here, since the first
                // branch takes every element once curPreference is set.
                curPreference = new Preference();
            }
            else if (name.equals("mi_id"))
            {
                sbToken = new StringBuilder();
            }
        }

        @Override
        public void endElement(String uri, String name, String qName) throws SAXException {
            // sbToken is non-null only if startElement chose to capture this element, so the
            // branches below see that element's full accumulated text.
            if (sbToken != null) {
                if (name.equals("error")) {
                    if (Diagnostics.getInstance().isEnabled(4)) {
                        Diagnostics.e(TAG(), sbToken.toString());
                    }
                    mErrors.add(sbToken.toString());
                }
                else if (name.equals("access_token"))
                {
                    if (Diagnostics.getInstance().isEnabled(4)) {
                        Diagnostics.e(TAG(), "valid token received");
                    }
                    // Token and username are stored together as soon as the access_token element
                    // closes, so they are kept even if later parsing fails.
                    FantasyHelper.setAccessToken(sbToken.toString());
                    FantasyHelper.setUsername(mUsername);
                }
                else if (name.equals("league_abbr")) {
                    if (curPreference != null) {
                        curPreference.league = sbToken.toString();
                    }
                }
                else if (name.equals("favorite_team")) {
                    if (curPreference != null) {
                        if (curPreference.teams == null)
                            curPreference.teams = new ArrayList<String>();

                        // The contains check drops duplicates, so a team listed as both
                        // favorite_team and preferred_team appears once.
                        String team = sbToken.toString();
                        if (!curPreference.teams.contains(team))
                            curPreference.teams.add(team);
                    }
                }
                else if (name.equals("preferred_team"))
                {
                    if (curPreference != null) {
                        if (curPreference.teams == null)
                            curPreference.teams = new ArrayList<String>();

                        String team = sbToken.toString();
                        if (!curPreference.teams.contains(team))
                            curPreference.teams.add(team);
                    }
                }
                else if (name.equals("mi_id"))
                {
                    // Stores the mi_id in FantasyHelper first, then starts an
                    // AudienceManagerHelper run; this happens for every mi_id element outside a
                    // preference.
                    FantasyHelper.setMiId(sbToken.toString());
                    new AudienceManagerHelper().run();
                }
            } else if (name.equals("preference")) {
                if (curPreference != null)
                {
                    // Blocks missing a league or with no team are dropped, which lets
                    // getFavoriteTeamsReturned use both fields without null checks.
                    if (curPreference.league != null && curPreference.teams != null)
                    {
                        mPreferences.add(curPreference);
                    }
                }
                curPreference = null;
            }
            // Cleared after every end tag so that text between elements, such as whitespace, is
            // not appended to a finished token.
            sbToken = null;
        }

        @Override
        public void characters(char[] ch, int start, int length) {
            // SAX may split one element's text over several calls; appending to sbToken collects
            // the pieces.
            if (sbToken != null)
                sbToken.append(ch, start, length);
        }
    }

}
