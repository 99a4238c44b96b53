/*
 * Fetches the user's bracket teams for the mayhem sport and parses them into a fresh temporary
 * FantasyTeamsCache. After a parse that does not throw, it saves the raw reply through the cache
 * and runs a LockStateRequest directly. Any exception skips both steps and is only logged.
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
import org.xml.sax.helpers.DefaultHandler;

public class FantasyUserTeamsRequest extends ServerBase 
{
    private static final String TAG = "FantasyUserTeamsRequest";
    FantasyTeamsCache mTempCache;

    public FantasyUserTeamsRequest(HttpRequestListener listener) 
    {
        super(listener);
        mDo_post = false;
        mDoBasicAuth = false;
        // Each request parses into its own new cache rather than into the shared instance.
        mTempCache = FantasyTeamsCache.getTempInstance();
    }

    @Override
    protected String TAG() {
        return TAG;
    }

    public FantasyTeamsCache getCache() {
        return mTempCache;
    }

    @Override
    protected String constructUrl() {
        StringBuilder sb = new StringBuilder(Configuration.getCbsApiEndpoint());
        sb.append("/fantasy/users/teams?version=3.0&SPORT=mayhem&access_token=");
        sb.append(FantasyHelper.getAccessToken());
        sb.append("&appsrc=").append((Configuration.isTabletLayout() ? "at" : "ap"));
        sb.append("&vc=").append("88");
        return sb.toString();
    }

    @Override
    public boolean ProcessResponse() throws EOFException 
    {
        try 
        {
            InputStream is = new ByteArrayInputStream(data);
            if (mResponseGzipped)
                is = new GZIPInputStream(is);
            
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser sp = spf.newSAXParser();
            XMLReader xr = sp.getXMLReader();
            DefaultHandler dh = mTempCache.getParser();
            xr.setContentHandler(dh);
            xr.parse(new InputSource(is));
            // Reached only when parsing did not throw; the raw response bytes are passed rather
            // than the parsed teams.
            mTempCache.save(data);
            
            // Created with no listener and started by a direct run() call, so nothing is notified
            // of its outcome.
            LockStateRequest lockStRequest = new LockStateRequest(null);
        	lockStRequest.run();
        }
        catch(Exception e)
        {
            Diagnostics.w(TAG, "unable to parse response " + e);
            e.printStackTrace();
        }
        // Also returned after failures, which are only logged, so the listener cannot tell them
        // apart from success.
        return true; // should always return true
    }


}
