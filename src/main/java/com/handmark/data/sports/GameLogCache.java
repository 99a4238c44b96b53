/*
 * Parses game log XML with SAX into a list of games, each a SportsObject of text values. Inside a
 * game, a stat element with an abbr attribute stores its text under that abbreviation, and any
 * other element stores its text under its tag name. A game whose dnp value is 1 is left out.
 * onContentParsed does nothing, so results are read through size and getItem.
 */
package com.handmark.data.sports;

import com.handmark.data.DataCache;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class GameLogCache extends DataCache {
	
	private String mFilename;
	
	private GameLogCache(){}
	public static GameLogCache getTempInstance() {
		return new GameLogCache();
	}
	
	@Override protected String TAG() { return "GameLogCache";  }
	@Override protected String getFilename(){ return mFilename; }
	@Override public DefaultHandler getParser() {
		return new xmlHandler();
	}
	@Override public void onContentParsed(Object result) {
		// Do nothing
	}
	
	private final ArrayList<SportsObject> arrayData = new ArrayList<SportsObject>();
	public int size(){ return arrayData.size(); }
	public SportsObject getItem(int position) {
		if(position>=0 && position<arrayData.size()) {
			return arrayData.get(position);
		}
		return null;
	}

	class xmlHandler extends DefaultHandler {
		
		SportsObject curGame;
		String curStat;
		StringBuilder sbToken;

		@Override public void startElement(String uri, String name, String qName, Attributes atts) {
			if(curGame!=null) {
				if(name.equals("stat")) {
					// A stat without abbr gets no buffer, so its text is not stored.
					curStat=atts.getValue("abbr");
					if(curStat!=null) {
						sbToken = new StringBuilder();
					}
				}else {
					sbToken = new StringBuilder();
				}
			}
			else {
				// Look for game start tag
				if(name.equals("game")) {
					curGame = new SportsObject();
				}
			}
		}

		@Override public void endElement(String uri, String name, String qName) throws SAXException {
			if(curGame!=null) {
				if(curStat!=null) {
					if(sbToken!=null) {
						curGame.setProperty(curStat, sbToken.toString());
					}
					curStat=null;
				}
				else {
					// The game element's own end tag arrives with no buffer, because its start tag
					// creates curGame instead of a buffer. That lets it reach the dnp check.
					if(sbToken!=null) {
						curGame.setProperty(name, sbToken.toString());
					}
					else if(name.equals("game")) {
						if(!curGame.getPropertyValue("dnp").equals("1")) {
							arrayData.add(curGame);
						}
						curGame=null;
					}
				}
			}
			// Clearing the buffer on every end tag stops text between child elements, such as
			// whitespace, from being collected into the next value.
			sbToken=null;
		}

		@Override public void characters(char[] ch, int start, int length) {
			if(sbToken!=null) {
				sbToken.append(ch, start, length);
			}
		}
		
	}

}
