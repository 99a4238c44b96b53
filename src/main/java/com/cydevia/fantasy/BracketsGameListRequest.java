/*
 * Builds a request for the bracket game list of one league and sport, and parses the XML reply.
 * constructUrl forms the address. Once data has arrived, ProcessResponse reads the byte buffer,
 * unzipping it first when the response was gzipped, and runs it through a SAX parser.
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

public class BracketsGameListRequest extends ServerBase {
	private static final String TAG = "BracketsGameListRequest";
	
	private String mLeagueid;
	private String mSport;
	
	/**
	 * The request is not sent as a POST and uses no basic auth. The league id and sport are kept
	 * for constructUrl.
	 */
	public BracketsGameListRequest(HttpRequestListener listener, String leagueid, String sport) {
		super(listener);
		
        mDo_post = false;
        mDoBasicAuth = false;
        
        mLeagueid = leagueid;
        mSport = sport;
	}
	
    protected String TAG() {
        return TAG;
    }
    
    protected String constructUrl() {
        StringBuilder sb = new StringBuilder(Configuration.getCbsApiEndpoint());
        
        sb.append("/fantasy/league/brackets/game-list?");
        sb.append("league_id=").append( mLeagueid );
        sb.append("&SPORT=").append( mSport );
        // The appsrc value is "at" on a tablet layout and "ap" otherwise. The league id and sport
        // are appended as given, with no encoding.
        sb.append("&appsrc=").append( Configuration.isTabletLayout()? "at" : "ap" );
        sb.append("&vc=").append( "88" );

        return sb.toString();
    }

    /**
     * Returns true whether or not parsing succeeds; any unzip or parse error is only logged with
     * its stack trace.
     */
    public boolean ProcessResponse() throws EOFException {
        
        try {
            ByteArrayInputStream stm = new ByteArrayInputStream(data);
            InputStream is = stm; 
            if( mResponseGzipped )
                is = new GZIPInputStream( stm );
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser sp = spf.newSAXParser();
            XMLReader xr = sp.getXMLReader();
            
            xr.parse(new InputSource(is));
        } catch( Exception e ) {
            Diagnostics.w( TAG, "unable to parse response " + e );
            e.printStackTrace();
        }
    
    	return true;
    }    

}
