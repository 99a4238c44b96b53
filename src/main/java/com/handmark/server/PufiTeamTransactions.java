/*
 * Fetches a team's transaction list. A SAX handler makes one SportsTransaction per transaction
 * element, appends it at once, and fills in the player named inside it. Parse errors are logged
 * and swallowed, so transactions read before a failure stay in the list and ProcessResponse still
 * returns true.
 */
package com.handmark.server;

import com.handmark.data.sports.Player;
import com.handmark.data.sports.SportsTransaction;
import com.handmark.debug.Diagnostics;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.zip.GZIPInputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class PufiTeamTransactions extends ServerBase {
	private static final String TAG = "PufiTeamTransactions";
	private String mLeague;
	private String mTeamId;
	
	/**
	 * Filled only by the handler, in document order.
	 */
	private ArrayList<SportsTransaction> mTransactions= new ArrayList<SportsTransaction>();


	public PufiTeamTransactions(HttpRequestListener listener, String league,
			String teamId) {
		super(listener);
		mLeague = league;
		mTeamId = teamId;
		mContentType = "";
		mDo_post = false;
	}

	public ArrayList<SportsTransaction> getTransactions() {
		return mTransactions;
	}

	@Override
	protected String TAG() {
		return "PufiTeamTransactions";
	}

	@Override
	protected String constructUrl() {
		StringBuilder sb = new StringBuilder(getServerEndpoint());
		sb.append("/sports/");
		sb.append(mLeague);
		// League "nhl" and team "9" give the endpoint plus "/sports/nhl/transactions/team/9".
		sb.append("/transactions/team/");
		sb.append(mTeamId);

		return sb.toString();
	}

	@Override
	public boolean ProcessResponse() throws EOFException {
        try {
        	InputStream is = new ByteArrayInputStream(data);
			if(mResponseGzipped)
				is = new GZIPInputStream(is);
			
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			xr.setContentHandler(new xmlHandler());
			xr.parse(new InputSource(is));
		} catch (Exception e) {
		    Diagnostics.w(TAG,"unable to parse response "+e);
			e.printStackTrace();
		}
        
        return true;
	}

    class xmlHandler extends DefaultHandler {
        /**
         * Set between a transaction's start and end tags. While it is set, the "transaction" check
         * is skipped, so a nested transaction element is not added.
         */
        SportsTransaction curTransaction;
        public xmlHandler() {
        }
        
        public void startElement (String uri, String name, String qName, Attributes atts) {
            if(curTransaction!=null){
                if(name.equals("player")) {
                    // A second player element in the same transaction replaces the first.
                    curTransaction.mPlayer = new Player(atts);
                }else if(name.equals("player-metadata")) {
                    // Metadata and name are applied only after a player has been seen in this
                    // transaction.
                    if(curTransaction.mPlayer!=null){
                        curTransaction.mPlayer.parseMetadata(atts);
                    }  
                }else if(name.equals("name")) {
                    if(curTransaction.mPlayer!=null){
                        curTransaction.mPlayer.parseName(atts);
                    }
                }
            }else if (name.equals("transaction")) {
                curTransaction = new SportsTransaction(atts);
                // The transaction is added at its start tag, so it is already in the list when its
                // child elements fill it in.
                mTransactions.add(curTransaction);
            }
        }
        
        public void endElement (String uri, String name, String qName) throws SAXException {
            // Clearing on the end tag lets the next transaction element be recognised.
            if(curTransaction!=null && name.equals("transaction"))
                curTransaction=null;
        }
    }
}
