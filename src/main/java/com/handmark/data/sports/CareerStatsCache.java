/*
 * Parses career statistics XML with SAX into a list of seasons, sorted by year once the document
 * ends. Outside a season, a season element opens a SportsSeason and a player element keeps that
 * player's attributes. Inside a season, each child element becomes a stat group of the open
 * season. Closing the seasons element appends one more season with year 9999 carrying the player's
 * games_played. onContentParsed does nothing, so callers read the results through size and getItem
 * after parsing.
 */
package com.handmark.data.sports;

import com.handmark.data.DataCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class CareerStatsCache extends DataCache {
	private String mFilename;
	
	private CareerStatsCache(){}
	public static CareerStatsCache getTempInstance() {
		return new CareerStatsCache();
	}
	
	@Override protected String TAG() { return "CareerStatsCache";  }
	@Override protected String getFilename(){ return mFilename; }
	@Override public DefaultHandler getParser() {
		return new xmlHandler();
	}
	@Override public void onContentParsed(Object result) {
		// Do nothing
	}
	
	private final ArrayList<SportsSeason> arrayData = new ArrayList<SportsSeason>();
	public int size(){ return arrayData.size(); }
	public SportsSeason getItem(int position) {
		if(position>=0 && position<arrayData.size()) {
			return arrayData.get(position);
		}
		return null;
	}

	class xmlHandler extends DefaultHandler {

		SportsSeason curSeason;
		SportsObject player;
		
		/**
		 * Inside a season, the element's name is not checked: every start tag becomes a group
		 * holding its attributes and its tag name under stat-group-name.
		 */
		@Override public void startElement(String uri, String name, String qName, Attributes atts) {
			if(curSeason!=null) {
				SportsObject group = new SportsObject(atts);		// Save attributes 
				group.setProperty("stat-group-name", name);
				
				curSeason.addItem(group);
			}
			else {
				// Look for season start tag
				if(name.equals("season")) {
					curSeason = new SportsSeason(atts);
				}
				else if(name.equals("player")) {
					player = new SportsObject(atts);
				}
			}
		}

		@Override public void endElement(String uri, String name, String qName) throws SAXException {
			if(curSeason!=null) {
				if(name.equals("season")) {
					// A season that collected no stat groups is dropped rather than listed.
					if(curSeason.size()>0) {
						arrayData.add(curSeason);
					}
					curSeason=null;
				}
			}
			else {
				if(name.equals("seasons")) {
					// The summary season has no attributes of its own. It takes games_played from
					// the player element, if one was seen before, and stays open as curSeason
					// afterwards.
					curSeason = new SportsSeason((Attributes)null);
					if(player!=null) {
						curSeason.setProperty("games_played", player.getPropertyValue("games_played"));
					}
					curSeason.setProperty("year", "9999");
					arrayData.add(curSeason);
				}
			}
		}

		@Override public void endDocument() throws SAXException {
			
			// The comparator orders by ascending year, so 2010, 2011 and the 9999 summary come out
			// in that order. Collections.sort is stable, so seasons with equal years keep their
			// parse order.
			Collections.sort(arrayData, new Comparator<SportsSeason>() {
				@Override public int compare(SportsSeason lhs, SportsSeason rhs) {
					int lyear = lhs.getPropertyValueInt("year");
					int ryear = rhs.getPropertyValueInt("year");
					if(lyear>ryear) return 1;
					if(lyear<ryear) return -1;
					return 0;
				}
			});
			
		}
	}
}
