/*
 * Builds a request to an alerts endpoint and parses the response into a list of SportsObject
 * alerts. Each constructor picks GET or POST through the inherited flags, and the third builds a
 * JSON payload that enables the given alerts for this device's push channel id. constructUrl
 * appends fixed query parameters, and adds an access token only when post data is present.
 * ProcessResponse parses only responses to requests without post data, feeding a SAX handler that
 * fills the list returned by getAlerts.
 */
package com.cydevia.fantasy;

import com.handmark.data.Configuration;
import com.handmark.data.sports.SportsObject;
import com.handmark.debug.Diagnostics;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.ServerBase;
import com.urbanairship.UAirship;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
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

public class BasicNotificationsRequest extends ServerBase {

    private static final String TAG = "BasicNotificationsRequest";
    private String baseUrl;
    /**
     * When set, this replaces the token from FantasyHelper; it is read only in constructUrl, so it
     * has to be set before the URL is built.
     */
    private String accessToken;

    public BasicNotificationsRequest(HttpRequestListener listener, String baseUrl) {
        super(listener);
        this.baseUrl = baseUrl;
        mDoBasicAuth = false;
        mDo_post = false;
    }

    public BasicNotificationsRequest(HttpRequestListener listener, String baseUrl, String postData) {
        super(listener);
        this.baseUrl = baseUrl;
        mDoBasicAuth = false;
        mDo_post = true;
        mPostParams = postData;
    }

    public BasicNotificationsRequest(HttpRequestListener listener, String baseUrl,
            ArrayList<SportsObject> nonTagBasedEnabledAlerts) {
        super(listener);
        this.baseUrl = baseUrl;
        mDoBasicAuth = false;
        mDo_post = true;
        // If building the JSON throws, the error is only logged and this constructor leaves
        // mPostParams unassigned, although the request stays a POST.
        try {
            JSONObject userSubscriptionJSON = new JSONObject();
            userSubscriptionJSON.put("device_id", UAirship.shared().getPushManager().getChannelId());
            userSubscriptionJSON.put("type", "android");
            userSubscriptionJSON.put("action", "enable");
            JSONArray alertsArray = new JSONArray();
            for (SportsObject alert : nonTagBasedEnabledAlerts) {
                JSONObject alertJSON = new JSONObject();
                alertJSON.put("id", alert.getPropertyValue("id"));
                alertsArray.put(alertJSON);
            }
            userSubscriptionJSON.put("alerts", alertsArray);

            // The whole JSON goes into one form field named payload, with one {"id": ...} entry
            // per alert under "alerts".
            mPostParams = "payload=" + userSubscriptionJSON.toString();
        } catch (Exception e) {
            Diagnostics.e(TAG, e);
        }

    }

    public void setAccessToken(String token) {
        accessToken = token;
    }

    @Override
    protected String TAG() {
        return TAG;
    }

    private ArrayList<SportsObject> alerts = new ArrayList<SportsObject>();

    public ArrayList<SportsObject> getAlerts() {

        return alerts;
    }

    @Override
    protected String constructUrl() {
        StringBuilder sb = new StringBuilder(baseUrl);

        // A '?' is added only if the base has none, and the suffix always begins with '&'; a GET
        // on a phone from base "alerts" yields
        // "alerts?&type=android&response_format=xml&version=3.0&appsrc=ap&vc=88".
        if (!baseUrl.contains("?"))
            sb.append('?');

        sb.append("&type=android&response_format=xml&version=3.0");

        // The token is sent only for requests with post data, falling back to FantasyHelper when
        // no token was set.
        if (isSettingParams()) {
            addParam(sb, "access_token", (accessToken != null) ? accessToken
                        : FantasyHelper.getAccessToken());
        }

        sb.append("&appsrc=");
        sb.append(Configuration.isTabletLayout() ? "at" : "ap");
        sb.append("&vc=").append("88");

        return sb.toString();
    }

    /**
     * True only for non-null, non-empty post data; ProcessResponse also uses this test to decide
     * whether to parse.
     */
    private boolean isSettingParams() {
        return mPostParams != null && mPostParams.length() > 0;
    }

    @Override
    protected String constructPost() {
        return mPostParams;
    }

    @Override
    public boolean ProcessResponse() throws EOFException {

        // Both branches return true, so an error response is reported only through
        // setErrorResponse and the log.
        if (isResponseError()) {
            setErrorResponse(new String(data));
            Diagnostics.w(TAG, getResponeString());
        } else {

            // Responses to POSTs are not parsed, so the alerts list stays empty for them.
            if (mPostParams == null || mPostParams.length() == 0) {
                try {
                    ByteArrayInputStream stm = new ByteArrayInputStream(data);
                    InputStream is = (InputStream) stm;
                    if (mResponseGzipped)
                        is = new GZIPInputStream(stm);

                    SAXParserFactory spf = SAXParserFactory.newInstance();
                    SAXParser sp = spf.newSAXParser();
                    XMLReader xr = sp.getXMLReader();
                    // never resolve external entities from the response
                    xr.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
                    xr.setContentHandler(new xmlHandler());
                    xr.parse(new InputSource(is));
                } catch (Exception e) {
                    Diagnostics.w(TAG, "unable to parse response " + e);
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    /**
     * Tracks one alert at a time: alert is non-null between an alert start and end tag, sbToken
     * gathers the text of the current child, and in_subscription is true inside user_subscription.
     */
    class xmlHandler extends DefaultHandler {

        SportsObject alert;
        StringBuilder sbToken;
        boolean in_subscription = false;

        @Override
        public void startElement(String uri, String name, String qName, Attributes atts) {
            if (alert != null) { // if there is an alert get the token for
                                    // the property
                if (name.equals("user_subscription")) {
                    in_subscription = true;
                } else
                    sbToken = new StringBuilder();
            } else {// no alert
                if (name.equals("alert")) {
                    alert = new SportsObject(atts);
                }
            }
        }

        @Override
        public void endElement(String uri, String name, String qName) throws SAXException {
            if (alert != null && sbToken != null) {
                // A time element is stored only inside user_subscription; other children of
                // user_subscription are set on the alert like direct children.
                if (name.equals("time")) {
                    if (in_subscription)
                        alert.setProperty(name, sbToken.toString());

                } else
                    alert.setProperty(name, sbToken.toString());
            }

            if (name.equals("alert")) {
                alerts.add(alert);
                alert = null;
            } else if (name.equals("user_subscription")) {
                in_subscription = false;
            }

            // Clearing the buffer after every end tag means text that follows a child's end tag
            // inside its parent is dropped.
            sbToken = null;
        }

        @Override
        public void characters(char[] ch, int start, int length) {
            // SAX may split one element's text across several calls, so chunks are appended.
            if (sbToken != null)
                sbToken.append(ch, start, length);
        }
    }

}
