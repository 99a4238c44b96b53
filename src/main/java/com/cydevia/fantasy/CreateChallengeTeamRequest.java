/*
 * Sends a POST that creates a challenge team, carrying the team name, league type and an opt-in
 * flag as a JSON form field, and reads the XML reply. The constructor builds the body once,
 * constructUrl adds the access token and response format to the query, and constructPost returns
 * the body. ProcessResponse unzips the reply if it is gzipped and runs xmlHandler. The handler
 * logs the result status and hands any exception message to setErrorResponse.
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

import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class CreateChallengeTeamRequest extends ServerBase {
	private static final String TAG = "CreateChallengeTeamRequest";
	
	public CreateChallengeTeamRequest(HttpRequestListener listener, String teamname, String type, boolean bOptin) {
		super(listener);
		
        mDo_post = true;
        mDoBasicAuth = false;
        mZeroBytesAllowed = false;
        
        JSONObject payload = new JSONObject();
        try {
        	payload.put("team_name", teamname);
        	payload.put("league_type", type);
        	// The opt-in flag is sent as the string "1" or "0", not as a JSON boolean.
        	payload.put("infiniti_opt_in", bOptin? "1" : "0");
        } catch( JSONException e ){
        	// A failed put is only logged; the body is still sent with the keys added before the
        	// failure.
        	Diagnostics.e(TAG, e);
        }        
        // For name Hoops, type bpc and opt-in true, the body is payload= followed by a JSON object
        // with team_name Hoops, league_type bpc and the opt-in key set to "1".
        mPostParams = "payload=" + payload.toString();
	}
	
    protected String TAG() {
        return TAG;
    }
    
    protected String constructUrl() {
        StringBuilder sb = new StringBuilder(Configuration.getCbsApiEndpoint());
        
        sb.append("/fantasy/create-challenge-team?");
        sb.append("version=3.0");
        sb.append("&SPORT=mayhem");
        sb.append("&response_format=XML");
        sb.append("&access_token=").append( FantasyHelper.getAccessToken() );
        sb.append("&appsrc=").append( Configuration.isTabletLayout()? "at" : "ap" );
        sb.append("&vc=").append( "88" );
        
        return sb.toString();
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
     * isError here is the handler's own field, so each parse starts with it false. Message text is
     * collected only after an exception element has been seen.
     */
    class xmlHandler extends DefaultHandler {
        StringBuilder errorMesage;
        boolean isError;

        public void startElement(String uri, String name, String qName, Attributes atts) {
        	if( name.equals("result") ){
        		String statusCode = atts.getValue("statusCode");
        		String statusMessage = atts.getValue("statusMessage");
        		Diagnostics.i(TAG, "statusCode=" + statusCode + " statusMessage=" + statusMessage);
        	} else if( name.equals("exception")){
            	isError = true;
            } else if( isError && name.equals("message")){
            	errorMesage = new StringBuilder();
            }
        }
        
        /**
         * Every end tag clears errorMesage, so only the text up to the first closing tag after
         * message opens is reported.
         */
        public void endElement(String uri, String name, String qName) throws SAXException {
        	if( errorMesage != null && name.equals("message")){
        		setErrorResponse( errorMesage );
        	}
      		errorMesage = null;
        }
        public void characters(char[] ch, int start, int length) {
            if( errorMesage != null )
            	errorMesage.append(ch, start, length);
        }
    }


}
