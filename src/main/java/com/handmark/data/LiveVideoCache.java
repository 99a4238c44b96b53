/*
 * Process-wide cache of live video items parsed from livevideo.dat by a NewsmlVideoHandler. Parsed
 * items are kept in arrival order and also indexed by each game id they list. getInstance creates
 * the shared instance lazily under mLock and loads it from the cached file. When another instance
 * is saved, onSaveInstance makes it the shared one. Lookups return an event's item only while it
 * is live or in preview. Other queries return items without a game id that match a league
 * substring and a timing test.
 */
package com.handmark.data;

import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.helpers.DefaultHandler;

public class LiveVideoCache extends DataCache
{
	public static final String ACTION_VIDEOS_UPDATED = "videosUpdated";

	/**
	 * Guards only creation and replacement of the shared reference; the item collections
	 * themselves are not synchronized.
	 */
	private static final Object mLock = new Object();
	
	private static LiveVideoCache _SingleInstance = null;   
	
	private final HashMap<String, LiveVideoItem> gameItems = new HashMap<String, LiveVideoItem>();
	private final ArrayList<LiveVideoItem> itemsArray = new ArrayList<LiveVideoItem>();
	
	private String mFilename;
	
	private LiveVideoCache()
	{
		mFilename = "livevideo.dat";
	} // ctor
	
	public static LiveVideoCache getTempInstance()
	{
		return new LiveVideoCache();
	} // getTempInstance()
	
	public static void replaceInstance(LiveVideoCache instance)
	{
		synchronized (mLock) 
		{
			_SingleInstance = instance;
		}
	}
	public static LiveVideoCache getInstance()
	{
		synchronized (mLock) 
		{
			// The first caller builds the instance and loads the cached file while holding the
			// lock, so concurrent callers wait and get the same loaded instance.
			if (_SingleInstance == null)
			{
				_SingleInstance = new LiveVideoCache();
				_SingleInstance.LoadFromCache();
			} 
		} // synchronized
		
		return _SingleInstance;

	} // getInstance()	
	
	@Override
	protected String TAG()
	{
		return "LiveVideoCache";
	} // TAG()
	
	@Override
	protected String getFilename()
	{
		return mFilename;
	} // getFilename()

	@Override
	public DefaultHandler getParser() 
	{
		return new NewsmlVideoHandler(this);
	} // getParser()
	
	@Override
	public void onContentParsed(Object o)
	{
		// Any object other than a LiveVideoItem fails the cast; null passes through and addItem
		// ignores it.
		addItem((LiveVideoItem)o);
	} // onContentParsed()
	
	@Override
    protected void onSaveInstance()
	{
		replaceInstance(this);
	} // onSaveInstance()

	public int size()
	{
		return itemsArray.size();
	}
   	
    public void addItem(LiveVideoItem item)
    {
    	if (item != null) {
    		itemsArray.add(item);
    		// Example: game_id "101,102" maps both "101" and "102" to this item. If a later item
    		// lists the same id, it replaces this one in the map, but both stay in the list.
    		final String gameid = item.getPropertyValue("game_id");
    		if (gameid.length() > 0) {
    			final String[] ids = gameid.split(",");
    			for(final String id: ids) {
    				if(id != null && id.length() > 0) {
    					gameItems.put(id, item);
    				}
    			}
    		}
    	}
    } // addItem()
    
    public LiveVideoItem getItem(int position)
    {
    	if (position >= 0 && position < size())
    		return itemsArray.get(position);
    	
    	return null;
    } // getItem()
    
    public LiveVideoItem getItemForEvent(String eventid)
    {
    	// A known event still gives null unless its item is live now or in its preview window.
    	if(gameItems.containsKey(eventid)) {
    		final LiveVideoItem item = gameItems.get(eventid);
    		if(item.isLive() || item.isPreview()) {
    			return item;
    		}
    	}
    	return null;
    } // getItemForEvent()
    
    public ArrayList<LiveVideoItem> getNonEventItems(String league)
    {
    	ArrayList<LiveVideoItem> arraylist = new ArrayList<LiveVideoItem>();
    	for(LiveVideoItem item: itemsArray)
    	{
    		// League matching is a substring test, so "nfl" matches an item whose league is
    		// "nfl,ncaaf".
    		if (item.getPropertyValue("league").contains(league))
    		{
    			// Items tied to a game are left out here; they are reached through
    			// getItemForEvent.
    			if (item.getPropertyValue("game_id").length() == 0)
    				if (item.isLive() || item.isPreview())
    					arraylist.add(item);
    		}
    	}
    	
    	return arraylist;    	
    } // getNonEventItems()

    public ArrayList<LiveVideoItem> getNonEventItems(String league, long date)
    {
    	ArrayList<LiveVideoItem> arraylist = new ArrayList<LiveVideoItem>();
    	for(LiveVideoItem item: itemsArray)
    	{
    		if (item.getPropertyValue("league").contains(league))
    		{
    			// Also requires the item's start date to fall on the same day as date, as
    			// Utils.isSameDay judges it.
    			if (item.getPropertyValue("game_id").length() == 0)
    				if (item.isSameDay(date))
    					if (item.isLive() || item.isPreview())
    						arraylist.add(item);
    		}
    	}
    	
    	return arraylist;    	
    } // getNonEventItems()

    public ArrayList<LiveVideoItem> getUpcomingItems(String league)
    {
    	ArrayList<LiveVideoItem> arraylist = new ArrayList<LiveVideoItem>();
    	for(LiveVideoItem item: itemsArray)
    	{
    		if (item.getPropertyValue("league").contains(league))
    		{
    			// Keeps items without a game id that have not ended, are not live and start within
    			// the next hour.
    			if (item.getPropertyValue("game_id").length() == 0)
    				if (item.isUpcoming())
    					arraylist.add(item);
    		}
    	}
    	
    	return arraylist;    	
    } // getUpcomingItems()
} // class LiveVideoCache
