/*
 * Keeps the radio shows parsed from the schedule XML and the live stream playlist, shared through
 * one lock-guarded instance. The first getInstance call loads the stored copy and prepares the
 * playlist. If the last refresh was not today, it also schedules a background download. That
 * download parses into a separate temporary instance and saves it. onSaveInstance puts whichever
 * instance it runs on in place as the shared one. Shows can be looked up by position, id, live
 * state or start order.
 */
package com.handmark.data;

import com.cydevia.api.Api;
import com.handmark.app.SportcasterApp;
import com.handmark.data.sports.SportsObject;
import com.handmark.debug.Diagnostics;
import com.handmark.server.ServerBase;
import com.handmark.sportcaster.SportCaster;
import com.handmark.utils.Preferences;
import com.handmark.utils.Utils;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.zip.GZIPInputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class RadioShowsCache extends DataCache
{
	/**
	 * Both lazy creation and replacement go through mLock.
	 */
	private static RadioShowsCache _SingleInstance = null;
	private static final Object mLock = new Object();
	private final ArrayList<RadioShow> itemsArray = new ArrayList<RadioShow>();
	private MediaPlaylist mLivePlaylist;
	
	
	private RadioShowsCache() {
	}
	
	/**
	 * A standalone instance, not registered as the shared one; refreshShows parses into it.
	 */
	public static RadioShowsCache getTempInstance()
	{
		return new RadioShowsCache();
	}
	
	public static void replaceInstance(RadioShowsCache instance)
	{
		synchronized(mLock)
		{
			_SingleInstance = instance;
		}
	}
		
	public static RadioShowsCache getInstance()
	{
		synchronized(mLock)
		{
		// The load and refresh check happen only when this method creates the instance. An
		// instance set earlier by replaceInstance skips them.
		if (_SingleInstance ==null) {
			_SingleInstance = new RadioShowsCache();						
			_SingleInstance.LoadFromCache();
			_SingleInstance.loadPlaylist();
			long lastupdated = Preferences.getSimplePref(SportcasterApp.getAppContext(), "lastupdated-radioshows", 0L);
			// The refresh is posted with a 1000 ms delay and then runs on its own thread, so
			// getInstance returns the stored data without waiting for the download.
			if (!Utils.isToday(lastupdated))
			{
				SportCaster.postRunnable(
						new Runnable() { public void run() { 
							new Thread(new refreshShows()).start();
						} }
						, 1000);
			}
		}
		return _SingleInstance;
		}
	}
	
	@Override
	protected String TAG() { return "RadioShowsCache"; }
	
	@Override
	protected String getFilename() { return "radioshows.dat"; }

	@Override
	public DefaultHandler getParser() { return new scheduleHandler(this); }

	/**
	 * scheduleHandler calls this once per finished ScheduleInfo element, so shows are appended in
	 * document order.
	 */
	@Override
	public void onContentParsed(Object result)
	{
		itemsArray.add((RadioShow) result);
	}
	
	@Override
	protected void onSaveInstance() { replaceInstance(this); }
	
	public int size()
	{
		return itemsArray.size();
	}

	public RadioShow getItem(int position)
	{
		return (position>=0 && position < itemsArray.size())				
				? itemsArray.get(position)
						: null;
	}
	
	public String getLiveRadioUrl()
	{
		// A null playlist is rebuilt on demand. The stream URL is the file of the first playlist
		// entry, or null when the playlist is empty.
		if (mLivePlaylist==null)
			loadPlaylist();

		if (mLivePlaylist!=null && mLivePlaylist.size()>0)
		{
			MediaPlaylist.PlaylistFile item = mLivePlaylist.getItem(0);
			if (item!=null)
			{
				return item.file;
			}
		}	
		return null;
	}
	
	public RadioShow getLiveShow()
	{
		// Returns the first live show in list order, so overlapping slots resolve to the show
		// parsed earlier.
		for(RadioShow show : itemsArray)
		{
			if (show.isLive()) return show;
		}
		return null;
	}
	
	public RadioShow getShowFromId(String showId)
	{
		if (showId!=null)
		{
			for(RadioShow show : itemsArray)
			{
				if (show.getID().equals(showId)) return show;
			}
		}
		return null;
	}
	
	/**
	 * Builds a new list holding only shows that have slots, ordered by their first start time; the
	 * stored list keeps its parse order.
	 */
	public ArrayList<RadioShow> getShows()
	{
		ArrayList<RadioShow> shows = new ArrayList<RadioShow>();
		for(RadioShow s : itemsArray)
		{
			if (s.hasShowTimes())
			{
				s.isLive();
				shows.add(s);
			}
		}
		Collections.sort(shows, new SortChron());
		return shows;
	}
	
	private void loadPlaylist()
	{
		mLivePlaylist = new MediaPlaylist("liveradio", Api.getBaseRadioUrl() + "/pls/CYDEVIA.pls?SRC=CBS&DIST=CBS&TGT=CBSSPORTSANDROID");
		// The playlist is fetched again only when it reports itself stale.
		if (mLivePlaylist.isStale())
		{
			mLivePlaylist.refresh(null);
		}
	}
	
	/**
	 * Three-level SAX state machine. ScheduleInfo opens a show, ShowDayTime inside it opens a
	 * slot, and any other element buffers its text. Each slot is attached to its show as soon as
	 * it opens. The slot's child elements become slot properties under their own names.
	 */
	static class scheduleHandler extends DefaultHandler {
		private RadioShow curItem;
		private StringBuilder sbToken = null;
		private ParsedContentListener mListener = null;
		private SportsObject curDayTime;
		
		public scheduleHandler(ParsedContentListener listener)
		{
			mListener = listener;
		}
		
		@Override
		public void startElement(String uri, final String name, String qName, Attributes atts) {						
			if (curDayTime!=null)
			{
				sbToken = new StringBuilder();
			}
			else if (curItem!=null)
			{				
				// ShowDaySchedule is only a container and collects no text.
				if (name.equals("ShowDaySchedule"))
				{
				}
				else if (name.equals("ShowDayTime"))
				{
					curDayTime = new SportsObject();
					curItem.addShowTime(curDayTime);
				}
				else
				{
					sbToken = new StringBuilder();
				}
			}
			else if (name.equals("ScheduleInfo"))
			{
				curItem = new RadioShow();
				
			}			
		}

		@Override
		public void endElement(String uri, final String name, String qName) throws SAXException {
			if (curDayTime!=null)
			{
				if (name.equals("ShowDayTime"))
				{
					curDayTime = null;
				}
				else
				{
					curDayTime.setProperty(name, sbToken.toString());
				}
			}
			else if (curItem!=null)
			{
				if (name.equals("ScheduleInfo"))
				{
					if (mListener!=null)
					{
						mListener.onContentParsed(curItem);
					}
					curItem = null;
				}
				else if (sbToken != null)
				{
					// The show's fields are stored under their element names, except ShowID, which
					// becomes the show's id.
					if (name.equals("ShowID"))
						curItem.setProperty("id", sbToken.toString());
					else
						curItem.setProperty(name, sbToken.toString());
				}
			}
			// Reset after every end tag so that text inside container elements is never stored.
			sbToken = null;
		}

		@Override
		public void characters(char[] ch, int start, int length)
		{
			if (sbToken != null) sbToken.append(ch, start, length);
		}			
	}
	
	class SortChron implements Comparator<RadioShow> {
		public int compare(RadioShow s1, RadioShow s2)
		{
			int st1 = s1.getStartTime();
			int st2 = s2.getStartTime();
			// Ascending by first start time: 900 sorts before 1500, and shows with no slots
			// (9999999) come last.
			return (st1>st2) ? 1
							: (st1<st2) ? -1 : 0;
			}
	}
	
	static class refreshShows extends ServerBase
	{	
		private static final String TAG="refreshShows"; 
		private RadioShowsCache mTempCache = RadioShowsCache.getTempInstance();
					
		public refreshShows() 
		{
			mDo_post = false;
			mZeroBytesAllowed = false;
		} 

		@Override
		protected String TAG() { return TAG; }

		@Override
		protected String constructUrl() {
			return Api.getBaseRadioUrl() + "/radio-schedule.xml";
		}
		
		public boolean ProcessResponse() throws EOFException 
		{
			try {
				ByteArrayInputStream stm = new ByteArrayInputStream(data);
				InputStream is = stm;
				// A gzipped response is unwrapped before it is parsed.
				if (mResponseGzipped) { 
					is = new GZIPInputStream(stm);
				}
				SAXParserFactory spf = SAXParserFactory.newInstance();
				// External entity handling is turned off where the parser supports it. A parser
				// that rejects these features still goes on to parse.
				try {
					spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
					spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				} catch (Exception ignored) {
					// parser does not support these features
				}
				SAXParser sp = spf.newSAXParser();
				XMLReader xr = sp.getXMLReader();
				xr.setContentHandler(new scheduleHandler(mTempCache));
				xr.parse(new InputSource(is));
				// The timestamp and the saved raw data are written only after a complete parse. On
				// any failure the temporary cache is not saved and the error is logged.
				Preferences.setSimplePref("lastupdated-radioshows", System.currentTimeMillis());
				mTempCache.save(data);				
			} catch (Exception e) { 	
				Diagnostics.w(TAG, "unable to parse response "+e); e.printStackTrace(); }
			// Returns true even when parsing failed.
			return true;
		}			
	}
}
