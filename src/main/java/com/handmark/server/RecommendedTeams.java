/*
 * Asks the server for teams recommended near a location, with the coordinates formatted to two
 * decimals in the URL. The reply is parsed into a list of SportsObject teams and a readable locale
 * string such as "City, State". The handler builds a team at each team start tag. While inside
 * team-metadata it copies name and home-location attributes and content codes, then adds the team
 * at its end tag.
 */
package com.handmark.server;

import com.handmark.data.sports.SportsObject;
import com.handmark.debug.Diagnostics;
import com.handmark.utils.Utils;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.zip.GZIPInputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class RecommendedTeams extends ServerBase {
    private static final String TAG = "RecommendedTeams";
    
    private String latitude;
    private String longitude;
    String locale;
    /**
     * Initial capacity only. The list grows past ten teams.
     */
    ArrayList<SportsObject> teams = new ArrayList<SportsObject>(10);

    public RecommendedTeams(HttpRequestListener listener, String latitude, String longitude) {
        super(listener);
        // Uses the US locale's number format, so the separator is a dot whatever the device.
        // 40.7128 becomes "40.71" and 0.5 becomes "0.50".
        DecimalFormat df = (DecimalFormat) DecimalFormat.getInstance(Locale.US);
        df.setMinimumFractionDigits(2);
        df.setMaximumFractionDigits(2);
        df.setMinimumIntegerDigits(1);
        // Rounding uses DecimalFormat's default half-even mode.
        this.latitude = df.format(Utils.ParseDouble(latitude));
        this.longitude = df.format(Utils.ParseDouble(longitude));
        mContentType = "";
        mDo_post = false;
    }

    @Override
    protected String TAG() {
        return "RecommendedTeams";
    }

    public ArrayList<SportsObject> getTeams() {
        return teams;
    }

    @Override
    protected String constructUrl() {
        StringBuilder sb = new StringBuilder(getServerEndpoint());
        // For example, "/sports/all/recommended/teams?latitude=40.71&longitude=-74.01".
        sb.append("/sports/all/recommended/teams?");
        sb.append("latitude=").append(latitude);
        sb.append("&longitude=").append(longitude);
        return sb.toString();
    }

    @Override
    public boolean ProcessResponse() throws EOFException {
        try {
            InputStream is = new ByteArrayInputStream(data);
            if (mResponseGzipped)
                is = new GZIPInputStream(is);

            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser sp = spf.newSAXParser();
            XMLReader xr = sp.getXMLReader();
            xr.setContentHandler(new RecommendedTeamParser());
            xr.parse(new InputSource(is));
        } catch (Exception e) {
            Diagnostics.w(TAG(), "unable to parse response " + e);
            e.printStackTrace();
        }

        return true;
    }

    class RecommendedTeamParser extends DefaultHandler {

        /**
         * True between team-metadata's start and end tags. It gates the copying of attributes into
         * the open team.
         */
        boolean inMetadata;
        SportsObject curTeam;

        @Override
        public void startElement(String uri, String name, String qName, Attributes atts) {
            if ("team".equals(name)) {
                curTeam = new SportsObject(atts);
            } else if ("team-metadata".equals(name) && curTeam != null) {
                inMetadata = true;
            } else if (inMetadata && curTeam != null) {
                if ("name".equals(name)) {
                    curTeam.addProperties(atts);
                } else if ("home-location".equals(name)) {
                    curTeam.addProperties(atts);
                } else if ("sports-content-code".equals(name)) {
                    // The code type becomes the property key and the code name its value, for
                    // example "conference" to "East".
                    curTeam.setProperty(atts.getValue("code-type"), atts.getValue("code-name"));
                }
            } else if ("locale".equals(name)) {
                String city = atts.getValue("city");
                String state = atts.getValue("state");
                StringBuilder sb = new StringBuilder();
                // City "Boston" with state "MA" gives "Boston, MA". Only a state gives "MA", and
                // neither gives an empty string.
                if (city != null) {
                    sb.append(city);
                }
                if (state != null) {
                    if (sb.length() > 0) {
                        sb.append(", ");
                    }
                    sb.append(state);
                }

                // A later locale element replaces an earlier one.
                locale = sb.toString();
                Diagnostics.v(TAG, "locale=" + locale);
            }
        }

        @Override
        public void endElement(String uri, String name, String qName) throws SAXException {
            if ("team".equals(name)) {
                if (curTeam != null) {
                    // A team is added when its element closes. Only teams whose start tag was seen
                    // are added.
                    teams.add(curTeam);
                }
                curTeam = null;
            } else if ("team-metadata".equals(name)) {
                // Ends attribute copying, so later name or location elements outside the metadata
                // do not change the team.
                inMetadata = false;
            }
        }
    }
}
