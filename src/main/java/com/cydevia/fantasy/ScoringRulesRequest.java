/*
 * Fetches a league's bracket scoring rules from the CBS API. constructUrl builds the address from
 * the league id, sport, access token and layout type. For requests without post data,
 * ProcessResponse parses the XML reply into a temporary ScoringRulesCache and saves it.
 */
package com.cydevia.fantasy;

import com.handmark.data.Configuration;
import com.handmark.debug.Diagnostics;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.ServerBase;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class ScoringRulesRequest extends ServerBase {
    private static final String TAG = "ScoringRulesRequest";
    ScoringRulesCache mTempCache;
    String mLeagueId;
    String mSport;

    /**
     * The temporary cache is built from the raw arguments before any defaults. For the URL, a null
     * league becomes an empty id and a null sport becomes mayhem.
     */
    public ScoringRulesRequest(HttpRequestListener listener, String leagueid, String sport) {
        super(listener);
        mDo_post = false;
        mDoBasicAuth = false;
        mTempCache = ScoringRulesCache.getTempInstance(leagueid, sport);
        mLeagueId = leagueid;
        mSport = sport;
        if (mLeagueId == null) mLeagueId = "";
        if (mSport == null) mSport = "mayhem";
    }

    public ScoringRulesRequest(HttpRequestListener listener, String leagueid, String sport, String postdata) {
        super(listener);
        mDoBasicAuth = false;
        mPostParams = postdata;
        mLeagueId = leagueid;
        mSport = sport;
    }

    @Override
    protected String TAG() {
        return TAG;
    }

    /**
     * Return the temporary scoring rules cache
     *
     * @return The temporary ScoringRulesCache
     */
    public ScoringRulesCache getCache() {
        return mTempCache;
    }

    @Override
    protected String constructUrl() {
        StringBuilder url = new StringBuilder(com.handmark.data.Configuration.getCbsApiEndpoint());
        url.append("/fantasy/mobile/league/brackets/rules-and-weights?version=3.0&league_id=LEAGUEID&SPORT=SPORTID&response_format=FORMAT&access_token=");

        url.append(FantasyHelper.getAccessToken());

        url.append("&appsrc=");
        url.append(Configuration.isTabletLayout() ? "at" : "ap");
        url.append("&vc=").append("88");

        // Placeholders are replaced after the token is appended. For league 123 and sport mayhem,
        // league_id=LEAGUEID becomes league_id=123 and SPORT=SPORTID becomes SPORT=mayhem. FORMAT
        // becomes JSON when posting and XML otherwise.
        String urlStr = url.toString().replace("LEAGUEID", mLeagueId)
                .replace("SPORTID", mSport);

        if (mDo_post) {
            urlStr = urlStr.replace("FORMAT", "JSON");
        }
        else {
            urlStr = urlStr.replace("FORMAT", "XML");
        }
        return urlStr;
    }

    @Override
    protected String constructPost() {
        return mPostParams;
    }

    @Override
    public boolean ProcessResponse() throws EOFException {
        // Only responses to requests without post data are parsed into the temp cache
        if ((mPostParams == null) || (mPostParams.length() == 0)) {
            try {
                ByteArrayInputStream stm = new ByteArrayInputStream(data);
                InputStream is = stm;
                if (mResponseGzipped) {
                    is = new GZIPInputStream(is);
                }

                SAXParserFactory spf = SAXParserFactory.newInstance();
                SAXParser sp = spf.newSAXParser();
                XMLReader xr = sp.getXMLReader();
                xr.setContentHandler(mTempCache.getParser());

                xr.parse(new InputSource(is));

                // The cache is saved only after parsing succeeds. save receives the raw response
                // bytes, still compressed if the reply was gzipped.
                mTempCache.save(data);
            } catch (Exception e) {
                Diagnostics.w(TAG, "unable to parse response " + e);
                e.printStackTrace();
            }
        }
        // Returns true whether parsing was skipped, succeeded or failed; failures are only logged.
        return true;
    }
}
