/*
 * Holds power-ranking entries parsed from XML, each a SportsObject tagged with its league and a
 * type of team or feature. ContentHandler tracks the enclosing league element and creates an entry
 * for each team or feature inside it. It passes the entry to the cache at once and fills in its
 * text later through the same object. getItemsForLeague filters entries by league while holding
 * the base class's csLock.
 */
package com.handmark.data;

import com.handmark.data.sports.SportsObject;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class PowerRankingsCache extends DataCache
{
	/**
	 * Entries in feed order; each is added before its text is known.
	 */
	ArrayList<SportsObject> itemsArray = new ArrayList<>();
	protected String mFilename = "powerrankings.dat";

	private PowerRankingsCache() { }
	
	//calling function is responsible for creating the instance and its content, making it non-static
	//this is used when an instance of PowerRankingsCache is needed for temporary use
	public static PowerRankingsCache getTempInstance()
	{
		return (new PowerRankingsCache());
	}
	
	protected String TAG() { return "PowerRankingsCache"; }
	
	@Override
	protected String getFilename() { return mFilename; }

	@Override
	public DefaultHandler getParser() { return (new ContentHandler(this)); }

	@Override
	public void onContentParsed(Object result) 
	{
		if (result instanceof SportsObject)
			addItem((SportsObject) result);
	}

	public void addItem(SportsObject item) { itemsArray.add(item); }

	public void clear() { itemsArray.clear(); }

	public int size() { return (itemsArray.size()); }

	public ArrayList<SportsObject> getItemsForLeague(String league)
	{
		synchronized (csLock)
		{
			ArrayList<SportsObject> list = new ArrayList<SportsObject>();
			for (SportsObject item : itemsArray)
			{
				// The parser stores league names in lowercase, so callers must pass lowercase
				// names to match, e.g. "nfl", not "NFL".
				if (item.getPropertyValue("league").equals(league))
					list.add(item);
			}

			return (list);
		}
	}

	public SportsObject getItem(int position) 
	{
		return (((0 <= position) && (itemsArray.size() > position)) ? 
				itemsArray.get(position) : null);
	}

	class ContentHandler extends DefaultHandler
	{
		private ParsedContentListener mListener = null;
		private String curLeague;
		private SportsObject curItem;
		private StringBuilder sbToken = null;

		public ContentHandler(ParsedContentListener listener) 
		{
			mListener = listener;
		}

		@Override
		public void startElement(String uri, String name, String qName, Attributes atts) 
		{
			if (curLeague != null)
			{
				if (name.equals("team"))
				{
					curItem = new SportsObject(atts);
					curItem.setProperty("league", curLeague);
					curItem.setProperty("type", "team");
					if (mListener != null)
					{
						// The listener gets the entry right away; the text set at the end tag is
						// added later to the same object.
						mListener.onContentParsed(curItem);
					}
					sbToken = new StringBuilder();
				}
				else if (name.equals("feature"))
				{
					curItem = new SportsObject(atts);
					curItem.setProperty("league", curLeague);
					curItem.setProperty("type", "feature");
					if (mListener != null)
					{
						mListener.onContentParsed(curItem);
					}
					sbToken = new StringBuilder();
				}
			}
			else
			{
				if (name.equals("league"))
				{
					// Lowercased here, so <league name="NFL"> is stored as "nfl".
					curLeague = atts.getValue("name");
					if (curLeague != null)
						curLeague = curLeague.toLowerCase();
				}
			}
		}

		@Override
		public void endElement(String uri, String name, String qName) throws SAXException 
		{
			if (curItem != null)
			{
				// The text gathered since the team or feature started is stored when the next
				// element closes, and the buffer is then dropped.
				if (sbToken != null)
					curItem.setProperty("text", sbToken.toString());

				if (name.equals("team") || name.equals("feature"))
				{				
					curItem = null;
				}
			}
			else
			{
				if (name.equals("league"))
				{
					// Once the league closes, later team or feature elements are no longer read
					// until another league starts.
					curLeague = null;
				}
			}

			sbToken = null;
		}

		@Override
		public void characters(char[] ch, int start, int length) 
		{
			if (sbToken != null)
				sbToken.append(ch, start, length);
		}		
	}
}
