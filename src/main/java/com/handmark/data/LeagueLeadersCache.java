/*
 * Holds the league-leader categories of one league, parsed from an XML file whose name includes
 * the league code. The SAX handler opens a category on a category element and adds each player or
 * golfer element inside it as a SportsObject. When the category closes, it hands the category to
 * the cache, which appends it. Categories are kept in document order. Instances come only from
 * getTempInstance, and the query methods read the list to give conference codes, category
 * summaries and lookups by code or position.
 */
package com.handmark.data;

import com.handmark.data.sports.LeagueLeaderCategory;
import com.handmark.data.sports.SportsObject;

import java.util.ArrayList;
import java.util.Iterator;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class LeagueLeadersCache extends DataCache 
{
	/**
	 * Holds categories in the order their closing tags were parsed; every query method reads this
	 * list.
	 */
	ArrayList<LeagueLeaderCategory> itemsArray = new ArrayList<LeagueLeaderCategory>();
    protected String mLeague;
    protected int mLeagueInt;
    protected String mFilename;
	
	private LeagueLeadersCache(){
		
	}
	
	private LeagueLeadersCache(String league){
		mLeague = league;
		// The numeric league from Constants is used to build each category and to choose which
		// conference codes are offered.
		mLeagueInt = Constants.leagueFromCode(league);
		// Example: league "nfl" reads and writes "leagueleaders-nfl.dat".
		mFilename = "leagueleaders-"+league+".dat";
	}
	
	public static LeagueLeadersCache getTempInstance(String league){
		return new LeagueLeadersCache(league);
	}
		

    @Override
    protected String TAG()
    {
        return "PowerRankingsCache";
    }
    
    public String getLeague(){
    	return mLeague;
    }
    
    @Override
    protected String getFilename()
	{
		return mFilename;
	}

	@Override
	public DefaultHandler getParser() 
	{
		return new ContentHandler(this);
	}
	@Override
	public void onContentParsed(Object o){
		if (o instanceof LeagueLeaderCategory){
			addItem((LeagueLeaderCategory)o);
		}
	}

	class ContentHandler extends DefaultHandler
    {
       
    	private ParsedContentListener mListener = null;
         private LeagueLeaderCategory curCategory;
         private StringBuilder sbToken = null;

        public ContentHandler(ParsedContentListener listener)
        {
            super();

            mListener = listener;
        }

        @Override
		public void startElement(String uri, String name, String qName, Attributes atts)
        {
        	// Inside an open category only player and golfer elements are used, and a nested
        	// category start is ignored. Outside a category, everything except a category start is
        	// ignored.
        	if (curCategory != null){
        		if (name.equals("player") || name.equals("golfer")){
        			curCategory.addItem(new SportsObject(atts));
        		}
        	}
        	else if (name.equals("category")){
        		curCategory = new LeagueLeaderCategory(mLeagueInt,atts);
        	}
        }

        @Override
		public void endElement(String uri, String name, String qName) throws SAXException
        {
        	// Resetting curCategory lets the next category start. A stray closing tag passes null,
        	// which onContentParsed drops through its instanceof check.
        	if (name.equals("category")) {
        		if (mListener != null)
        			mListener.onContentParsed(curCategory);
        		curCategory = null;
        	}

            sbToken = null;

        }

        @Override
		public void characters(char[] ch, int start, int length)
        {
            if (sbToken != null)
                sbToken.append(ch, start, length);
        } // characters

    }; // class ContentHandler
    
	public void clear()
	{
		itemsArray.clear();
	}


	public int size()
	{
		return itemsArray.size();
	}
   	   	
	public void addItem(LeagueLeaderCategory o){
		itemsArray.add(o);
	}
	
	/**
	 * Returns an empty list when nothing was parsed. Otherwise the first entry is built from the
	 * upper-cased league and the league as given, e.g. "NBA" and "nba". Non-college leagues other
	 * than 29 then add the conference codes of the first category only.
	 */
	public ArrayList<ScCode> getConferenceCodes(){
		ArrayList<ScCode> co = new ArrayList<ScCode>();
		if (itemsArray.size() > 0){
			co.add(new ScCode(mLeague.toUpperCase(), mLeague));
			if (!Constants.isCollegeLeague(mLeagueInt) && mLeagueInt != 29){
				co.addAll(itemsArray.get(0).getConferenceCodes());
			}
		}
		return co;
	}
	
	/**
	 * Builds fresh objects that carry only each category's code and name, in list order.
	 */
	public ArrayList<SportsObject> getCategoryTypes(){
		ArrayList<SportsObject> res = new ArrayList<SportsObject>();
		for(LeagueLeaderCategory cat: itemsArray){
			SportsObject o = new SportsObject();
			o.setProperty("code", cat.getPropertyValue("code"));
			o.setProperty("name", cat.getPropertyValue("name"));
			res.add(o);
		}
		return res;
	}
	
	public LeagueLeaderCategory getCategory(String code){
		Iterator<LeagueLeaderCategory> iterator = itemsArray.iterator();
		while (iterator.hasNext()){
			LeagueLeaderCategory cat = iterator.next();
			// The first category whose code matches wins; null is returned when none does.
			if (cat.getPropertyValue("code").equals(code)){
				return cat;
			}
		}
		return null;
	}
	
	public LeagueLeaderCategory getItem(int position)
	{
		// An out-of-range position gives null instead of an exception.
		if (position >= 0 && position < itemsArray.size())
			return itemsArray.get(position);
		return null;
	}
}
