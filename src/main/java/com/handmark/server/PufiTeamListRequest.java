/*
 * Requests a league's team list, optionally filtered by a search string, and parses the XML reply
 * with SAX. Each team, or each player for motor racing and league value 29, becomes a map of
 * attribute strings handed to the ParsedContentListener. A successful parse of an unfiltered list
 * ends with a broadcast naming the league. The ETag from the reply headers is saved in preferences
 * under "etag-" plus key() and sent back as If-None-Match on the next request with the same key.
 */
package com.handmark.server;

import android.content.Context;
import android.content.Intent;

import com.handmark.app.SportcasterApp;
import com.handmark.data.Constants;
import com.handmark.data.ParsedContentListener;
import com.handmark.data.TeamListDbHandler;
import com.handmark.debug.Diagnostics;
import com.handmark.utils.Preferences;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class PufiTeamListRequest extends ServerBase {
    private static final String TAG = "PufiTeamListRequest";
    private static final String SERVICE = "/sports/";
    private static final String TEAMS = "/teams";

    private String mLeague;
    private String mSearchCriteria;
    private int mLeagueInt;
    ParsedContentListener mContentHandler=null;

    public PufiTeamListRequest(HttpRequestListener listener, String league, String searchStr, ParsedContentListener handler) {
        super(listener);
        mSearchCriteria = searchStr;
        mLeague = league;
        // The numeric league decides whether the handler reads team or player elements and which
        // name attributes it keeps.
        mLeagueInt = Constants.leagueFromCode(league);
        mContentHandler = handler;
        mDo_post = false;
        mContentType = "";
        mRetryCount = 2;
    }

    public PufiTeamListRequest(HttpRequestListener listener, String league, ParsedContentListener handler) {
        // With no search string the URL has no query and a successful parse sends the update
        // broadcast.
        this(listener, league, null, handler);
    }
    
    @Override
    protected String TAG() {
        // Adding the league tells apart log lines from requests for different leagues.
        return "PufiTeamListRequest-"+mLeague;
    }

    public String getLeague() {
        return mLeague;
    }

    @Override
    protected String constructUrl() {
        StringBuilder sb = new StringBuilder(getServerEndpoint());
        sb.append(SERVICE);
        sb.append(mLeague);
        sb.append(TEAMS);
        // With league "nfl" and no search string the URL is the endpoint plus "/sports/nfl/teams".
        // A search string adds a query with the search text and a fixed count of 100.
        if(mSearchCriteria!=null){
            sb.append('?');
                addParam(sb, "search", mSearchCriteria);
                addParam(sb, "count", "100");
        }
        return sb.toString();
    }

    @Override
    public boolean ProcessResponse() throws EOFException {
        try {
        	// data holds the raw body. It is unzipped first when the reply was marked as gzipped.
        	InputStream is = new ByteArrayInputStream(data);
			if(mResponseGzipped)
				is = new GZIPInputStream(is);
			
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			xr.setContentHandler(new SportsmlTeamListHandler());
			// Parsing runs the handler callbacks in this call, so every team has reached
			// mContentHandler before the broadcast below.
			xr.parse(new InputSource(is));
			
			Diagnostics.w(TAG(), "completed parsing teams for "+mLeague);
            // Reached only when parsing did not throw. Listeners of the broadcast can therefore
            // expect the full list to be stored.
            if (mSearchCriteria == null) {//only broad cast if not search response
            	Context context = SportcasterApp.getAppContext();
            	Intent intent = new Intent("com.handmark.sportcaster.TEAMLIST_UPDATED");
            	intent.putExtra("league", mLeague);
            	context.sendBroadcast(intent);
            }
		} catch (Exception e) {
		    // The exception is swallowed and true is still returned. Teams delivered before the
		    // failure stay delivered and no broadcast is sent.
		    Diagnostics.w(TAG(),"unable to parse response "+e);
			e.printStackTrace();
		}
        
        return true;
    }

    @Override
    public void addCustomConnectionInfo(HttpURLConnection conn) {
        // An empty stored value means no tag has been saved yet, and no If-None-Match header is
        // sent.
        mETag = Preferences.getSimplePref("etag-"+key(), "");
        if (mETag.length() > 0) {
            if (Diagnostics.getInstance().isEnabled(4)) {
                Diagnostics.e(TAG(),"If-None-Match="+mETag);
            }
            conn.setRequestProperty("If-None-Match", mETag);
        }
        
        // The base class's own connection settings are applied after the conditional header.
        super.addCustomConnectionInfo(conn);
    }

    @Override
    protected void processResponseHeaders(Map<String, List<String>> headers) {
        // Only the first ETag value is kept. It overwrites both the field and the stored
        // preference for this key.
        if (headers != null && headers.containsKey("ETag")) {
            List<String> etags = headers.get("ETag");
            if (etags != null && etags.size() > 0) {
                String etag = etags.get(0);
                if (Diagnostics.getInstance().isEnabled(4)) {
                    Diagnostics.e(TAG(), "etag=" + etag);
                }
                mETag = etag;
                String key = "etag-" + key();
                Preferences.setSimplePref(key, etag);
            }
        }
    }
    
    class SportsmlTeamListHandler extends DefaultHandler {

        /**
         * Holds the record being built. It is null outside a team or player element, so putAtt and
         * the code and property branches store nothing there.
         */
        private HashMap<String,String> team;
		@Override
		public void startElement(String uri, String name, String qName, Attributes atts) {
			// Each team start replaces the map, so nothing from an earlier team carries over.
			if (name.equals("team")) {
			    team = new HashMap<String,String>();
			    putAtt(atts,"id");
			    putAtt(atts,"cbs-id");
			}else if((Constants.isMotorRacing(mLeagueInt) || mLeagueInt==29) && name.equals("player")){
			    team = new HashMap<String,String>();
                putAtt(atts,"id");
                putAtt(atts,"cbs-id");
			}else if (name.equals("name")) {
			    // Motor racing and league value 29 keep person name parts. Other leagues keep team
			    // abbreviations and nickname. Both keep "full".
			    if(Constants.isMotorRacing(mLeagueInt) || mLeagueInt==29){
			        putAtt(atts,"last");
			        putAtt(atts,"first");
			        putAtt(atts,"full");
			    }else{
			        putAtt(atts,"cbs-abbreviation");
			        putAtt(atts,"abbreviation");
			        putAtt(atts,"nickname");
			        putAtt(atts,"full");
			    }
			}else if (name.equals("home-location")) {
			    putAtt(atts,"city");
			    putAtt(atts,"state");
			} else if (name.equals("sports-content-code")) {
			    if(team!=null){
    				// For example, code-type "division", code-name "East" and code-key "E1" store
    				// "division-key"="E1" and "division-name"="East". An empty code-key is
    				// skipped.
    				String key = atts.getValue("code-type");
    				String name1 = atts.getValue("code-name");
    				String code = atts.getValue("code-key");
    				if(key!=null){
    				    if(code!=null && code.length()>0)
    				        team.put(key+"-key", code);
    				    if(name1!=null)
    				        team.put(key+"-name", name1);
    				}
			    }
			}else if (name.equals("sports-property")) {
			    if(team!=null){
                    // Properties are stored under their formal name. They can overwrite an
                    // attribute of the same key taken earlier.
                    String key = atts.getValue("formal-name");
                    String val = atts.getValue("value");
                    if(key!=null && val!=null){
                        team.put(key, val);
                    }
			    }
			}
		}

		@Override
		public void endElement(String uri, String name, String qName)
				throws SAXException {
		    if(name.equals("team")) {
		        // A team is passed on only if it has a "full" name. Players below are passed on
		        // without that check.
		        if(team!=null && mContentHandler!=null && team.get("full")!=null)
		            mContentHandler.onContentParsed(team);
		        team = null;
		    }else if((Constants.isMotorRacing(mLeagueInt) || mLeagueInt==29) && name.equals("player")){
		        if(team!=null && mContentHandler!=null)
		            mContentHandler.onContentParsed(team);
		        team = null;
		    }else if(name.equals("sports-content") && mContentHandler instanceof TeamListDbHandler){
		        ((TeamListDbHandler)mContentHandler).onCompleted();
		    }
		}
		
		/**
		 * Missing attributes are skipped, so the key is absent rather than mapped to null.
		 */
		private void putAtt(Attributes atts,String key){
		    if(team!=null && atts!=null){
	            String val = atts.getValue(key);
	            if(val!=null)
	                team.put(key, val);
		    }
		}
    }
}
