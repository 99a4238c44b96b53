/*
 * Requests a league's details and extracts a single fact: whether the user's own team in that
 * league is the commissioner. It keeps no cache. Its inner SAX handler writes straight into
 * mIsCommissioner, which callers read through isCommissioner after the request finishes. The
 * handler enters my_team mode when that element starts and captures text only for commissioner
 * children inside it. It leaves the mode when my_team closes.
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

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class LeagueDetailsRequest extends ServerBase 
{
    private static final String TAG = "LeagueDetailsRequest";
    /**
     * Stays false unless a my_team element holds commissioner text of exactly "1", and also when
     * parsing fails.
     */
    boolean mIsCommissioner = false;
    String mLeagueId;
    String mSport;

    public LeagueDetailsRequest(HttpRequestListener listener, String leagueId, String sport) 
    {
        super(listener);
        mDo_post = false;
        mDoBasicAuth = false;
        mLeagueId = leagueId;
        mSport = sport;
    }

    @Override
    protected String TAG() {
        return TAG;
    }

    public boolean isCommissioner() {
        return mIsCommissioner;
    }

    @Override
    protected String constructUrl() 
    {
        StringBuilder sb = new StringBuilder(Configuration.getCbsApiEndpoint());
        sb.append("/fantasy/league/brackets/details?version=3.0&league_id=LEAGUEID&SPORT=SPORTID&response_format=xml&access_token=");
        sb.append(FantasyHelper.getAccessToken());
        sb.append("&appsrc=").append((Configuration.isTabletLayout() ? "at" : "ap"));
        sb.append("&vc=").append("88");
        // League 7 and sport mayhem give league_id=7 and SPORT=mayhem; a null id or sport makes
        // replace throw.
        return sb.toString().replace("LEAGUEID", mLeagueId).replace("SPORTID", mSport);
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
            // A new handler per parse, so the my_team state always starts cleared.
            DefaultHandler dh = new xmlHandler();
            xr.setContentHandler(dh);
            xr.parse(new InputSource(is));
        }
        catch(Exception e)
        {
            Diagnostics.w(TAG, "unable to parse response " + e);
            e.printStackTrace();
        }
        return true; // should always return true
    }

    class xmlHandler extends DefaultHandler
    {
        StringBuilder sbToken;
        boolean isMyTeam = false;
        
        @Override
        public void startElement(String uri, String name, String qName, Attributes atts)
        {
            if(isMyTeam) 
            {
                // Only commissioner starts a capture; other elements inside my_team leave the
                // buffer null, and a commissioner element outside my_team is ignored.
                if(name.equals("commissioner")) 
                {
                    sbToken = new StringBuilder();
                }
            }
            else
            {
                if(name.equals("my_team"))
                {
                    // The my_team element itself starts no capture; it only switches the mode on.
                    isMyTeam = true;
                }
            }
        }
        
        @Override
        public void endElement(String uri, String name, String qName) throws SAXException 
        {
            if(isMyTeam) 
            {
                if(sbToken != null)
                {
                    if(name.equals("commissioner")) 
                    {
                        // Only the exact text "1" counts, so surrounding whitespace reads as
                        // false; if the element appears more than once, the last value wins.
                        mIsCommissioner = sbToken.toString().equals("1");
                    }
                }
                // Checked apart from the buffer, so my_team closes the mode even when no text was
                // captured.
                if(name.equals("my_team"))
                {
                    isMyTeam = false;
                }
            }
            // Cleared after every end tag so later text is not appended to a finished value.
            sbToken = null;
        }
        
        @Override
        public void characters(char[] ch, int start, int length)
        {
            // Text chunks are appended because a parser may split one value across several calls.
            if(sbToken != null) {
                sbToken.append(ch, start, length);
            }
        }        
    }
}
