/*
 * Posts a create-league call and parses the XML reply into a FantasyTeam. The constructor packs
 * the chosen name and a fixed league type into a JSON payload sent as a form field, and
 * constructUrl adds the access token and fixed query options. ProcessResponse feeds the body,
 * gunzipped if needed, to a SAX handler. That handler builds curTeam from the league element and
 * adds it to FantasyTeamsCache when the element closes, or records an exception message as the
 * error response. The fragment reads the result through getNewTeam once the request has finished.
 */
package com.cydevia.fantasy;

import com.handmark.data.Configuration;
import com.handmark.data.sports.SportsObject;
import com.handmark.debug.Diagnostics;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.ServerBase;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.json.JSONObject;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class CreateLeagueRequest extends ServerBase {

    private static final String TAG = "CreateLeagueRequest";
    private FantasyTeam curTeam;
    private String mName;
    
    public CreateLeagueRequest(HttpRequestListener replyListener, String groupName) {
        super(replyListener);
        // Sent as a POST without basic auth; an empty response body is not accepted.
        mDo_post = true;
        mDoBasicAuth = false;
        mZeroBytesAllowed = false;

        JSONObject json = new JSONObject();
        // If put fails, the error is only logged and the payload keeps whatever keys were set.
        try {
            json.put("league_name", groupName);
            json.put("league_type", "bpm");
        } catch (Exception e) {
            Diagnostics.e(TAG, e);
        }
        // For example, the name "Office" gives
        // payload={"league_name":"Office","league_type":"bpm"}; this class appends the JSON
        // without encoding it.
        mPostParams = "payload=" + json.toString();
        // Kept so the parsed team takes the name the user typed, not a name from the server.
        mName = groupName;
    }
    
    @Override
    protected String TAG() {
        return TAG;
    }
    
    @Override
    protected String constructUrl() {
        StringBuilder sb = new StringBuilder(Configuration.getCbsApiEndpoint());
        sb.append("/fantasy/create-league");
        sb.append("?version=3.0");
        sb.append("&SPORT=mayhem");
        sb.append("&response_format=XML");
        // The token is read from FantasyHelper when the URL is built; appsrc is "at" on tablet
        // layouts and "ap" otherwise.
        sb.append("&access_token=").append(FantasyHelper.getAccessToken());
        sb.append("&appsrc=").append(Configuration.isTabletLayout() ? "at" : "ap");
        sb.append("&vc=").append("88");
        return sb.toString();
    }
    
    @Override
    protected String constructPost() {
        return mPostParams;
    }
    
    @Override
    public boolean ProcessResponse() throws EOFException {
        try {
            /* Get a SAXParser from the SAXParserFactory. */
            ByteArrayInputStream stm = new ByteArrayInputStream(data);
            // mResponseGzipped decides whether the raw bytes are unwrapped before parsing.
            InputStream is = !mResponseGzipped ? stm : new GZIPInputStream(stm);
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser sp = spf.newSAXParser();

            /* Get the XMLReader of the SAXParser we created. */
            XMLReader xr = sp.getXMLReader();
            /* Create a new ContentHandler and apply it to the XML-Reader */
            xr.setContentHandler(new xmlHandler());

            /* Parse the response body. */
            xr.parse(new InputSource(is));
        } catch (Exception e) {
            // Parse failures are only logged, with the raw body as well when diagnostics are on
            // and it is under 100 bytes. The method still returns true, so curTeam may be null or
            // only partly filled.
            Diagnostics.w(TAG, "unable to parse response " + e);
            if (Diagnostics.getInstance().isEnabled() && data.length < 100)
                Diagnostics.w(TAG, new String(data));
            e.printStackTrace();
        }

        return true;
    }
    
    class xmlHandler extends DefaultHandler {
        private StringBuilder sbToken;
        /**
         * Set by an exception element and never cleared, so only msg elements after it are
         * captured as the error text.
         */
        boolean isError;

        @Override
        public void startElement(String namespaceURI, String localName,
                String qName, Attributes atts) {
            
            // once the league is known, every following element is stored as a team property
            if (curTeam != null) {
                sbToken = new StringBuilder();
            } else if (localName.equals("result")) {
                String code = atts.getValue("statusCode");
                String statusMessage = atts.getValue("statusMessage");
                Diagnostics.i(TAG, "statusCode=" + code + " statusMessage=" + statusMessage);
            } else if (localName.equals("league")) {
                // The team is built from the league attributes and then given fixed values: type
                // "opm", league_id from the id attribute, the requested name, and a single
                // incomplete bracket numbered 1.
                curTeam = new FantasyTeam(atts);
                curTeam.setProperty("type", "opm");
                curTeam.setProperty("league_id", atts.getValue("id"));
                curTeam.setProperty("league_name", mName);
                curTeam.setProperty("bracket_number", "1");
                SportsObject br = new SportsObject();
                br.setProperty("status", "incomplete");
                br.setProperty("number", "1");
                curTeam.addBracket(br);
            } else if (localName.equals("exception")) {
                isError = true;
            } else if (isError && localName.equals("msg")) {
                sbToken = new StringBuilder();
            } else if (curTeam != null) {
                sbToken = new StringBuilder();
            }
        }

        @Override
        public void endElement(String uri, String localName, String qName)
                throws SAXException {
            // While a team exists, each element that collected text becomes a property named after
            // its tag; for example <invite>x</invite> sets "invite" to "x". The closing league tag
            // has no buffer, so it adds the team to the cache.
            if (curTeam != null) {
                if (sbToken != null) {
                    curTeam.setProperty(localName, sbToken.toString());
                } else if (localName.equals("league")) {
                    FantasyTeamsCache.getInstance().addTeam(curTeam);
                }
            } else if (isError && sbToken != null && localName.equals("msg")) {
                // The text gathered inside msg becomes the request's error response, which the
                // fragment reads through isResponseError and getResponeString.
                setErrorResponse(sbToken);
            }
            // Reset after every end tag, so text between elements is not appended to the next
            // property.
            sbToken = null;
        }

        @Override
        public void characters(char[] ch, int start, int length) {
            if (sbToken != null)
                sbToken.append(ch, start, length);
        }
    }
    
    /**
     * Returns null until a league element has been parsed.
     */
    public FantasyTeam getNewTeam() {
        return curTeam;
    }
}
