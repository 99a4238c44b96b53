/*
 * Sends a POST that creates a new bracket in a league and reads the assigned bracket number from
 * the XML reply. The constructor fixes the form body, constructUrl puts the league id and access
 * token in the query, and constructPost hands over the body. ProcessResponse unzips the reply when
 * needed and feeds it to xmlHandler. The handler stores the bracket number for getBracketNumber or
 * passes an exception message to setErrorResponse.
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

public class CreateBracketRequest extends ServerBase {
	private static final String TAG = "CreateBracketRequest";
	
	private String mBracketNumber;
	private String mLeagueid;
	
	public CreateBracketRequest(HttpRequestListener listener, String leagueid, String type) {
		super(listener);
		
        mDo_post = true;
        mDoBasicAuth = false;
        mZeroBytesAllowed = false;
        
        // The body is one form field holding a fixed JSON create action, the same for every
        // league.
        mPostParams = "payload=" + "{\"action\":\"create\"}";
        mLeagueid = leagueid;
	}

	/**
	 * Null until a parsed reply contains a bracket_number element.
	 */
	public String getBracketNumber(){ return mBracketNumber; }
	
    protected String TAG() {
        return TAG;
    }
    
    protected String constructUrl() {
        StringBuilder sb = new StringBuilder(Configuration.getCbsApiEndpoint());
        
        sb.append("/fantasy/league/brackets/pick-list?");
        sb.append("version=3.0");
        sb.append("&league_id=");
        // A placeholder is appended here and swapped for the league id below. mLeagueid must not
        // be null, since String.replace throws a NullPointerException for a null replacement.
        sb.append("<LEAGUEID>");
        sb.append("&SPORT=mayhem");
        sb.append("&response_format=XML");
        sb.append("&access_token=").append( FantasyHelper.getAccessToken() );
        sb.append("&appsrc=").append( Configuration.isTabletLayout()? "at" : "ap" );
        sb.append("&vc=").append( "88" );

        String url = sb.toString();
        url = url.replace("<LEAGUEID>", mLeagueid);
        
        return url;
    }

    protected String constructPost() {
        return mPostParams;
    }
    
    public boolean ProcessResponse() throws EOFException {
        
        try {
            ByteArrayInputStream stm = new ByteArrayInputStream(data);
            InputStream is = stm; 
            if( mResponseGzipped )
                is = new GZIPInputStream( stm );
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser sp = spf.newSAXParser();
            XMLReader xr = sp.getXMLReader();
            
            xr.setContentHandler( new xmlHandler() );
            xr.parse(new InputSource(is));
        } catch( Exception e ) {
            Diagnostics.w( TAG, "unable to parse response " + e );
            e.printStackTrace();
        }
    
    	return true;
    }    
    
    /**
     * Text is collected in sbToken only inside bracket_number, or inside msg once an exception
     * element has set isError. Every end tag clears sbToken, so any text after a nested child
     * closes is dropped.
     */
    class xmlHandler extends DefaultHandler {
        StringBuilder     sbToken;

        public void startElement(String uri, String name, String qName, Attributes atts) {
        	if( name.equals("result") ){
        	} else if( name.equals("bracket_number") ){
            	sbToken = new StringBuilder();
            } else if( name.equals("exception")){
            	isError = true;
            } else if( isError && (name.equals("msg"))) {
            	sbToken = new StringBuilder();
            }
        }
        
        /**
         * For example, <bracket_number>7</bracket_number> leaves mBracketNumber as "7". A msg
         * element that ends after an exception element is passed to setErrorResponse instead.
         */
        public void endElement(String uri, String name, String qName) throws SAXException {
        	if( sbToken != null ){
        		if( name.equals("bracket_number") ){
        			mBracketNumber = sbToken.toString();
        			Diagnostics.i(TAG, "bracket_number=" + mBracketNumber );
        		} else if( isError && name.equals("msg")){
        			setErrorResponse( sbToken );
        		}
        	}
      		sbToken = null;
        }
        public void characters(char[] ch, int start, int length) {
            if( sbToken != null )
                sbToken.append(ch, start, length);
        }
    }


}
