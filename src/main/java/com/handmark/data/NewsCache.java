/*
 * Holds a list of NewsItem objects for one league or video series and keeps one shared instance
 * per selected league. getInstance(league) swaps the shared instance when the league changes, then
 * builds the file name, loads saved data and clears the league's stored etag if nothing loaded.
 * Loaded bytes go through one of two paths. News and inbox data is decompressed and parsed by
 * NewsParser, which calls back onContentParsed for each item. Video data is left to DataCache, and
 * the videoHandler returned by getParser() turns result/sources elements into video items.
 */
package com.handmark.data;

import com.handmark.data.news.NewsParser;
import com.handmark.data.sports.SportsObject;
import com.handmark.debug.Diagnostics;
import com.handmark.utils.Preferences;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class NewsCache extends DataCache {
	
	/**
	 * The shared instance is read and replaced only inside blocks synchronized on mLock.
	 */
	private static NewsCache _SingleInstance = null;
	private static final Object mLock = new Object();

	private String mLeague;
	
	protected String mFilename;
	
	
	ArrayList<NewsItem> itemsArray = new ArrayList<NewsItem>();
	
	private boolean bVideoCache = false;
	
	private NewsParser.RequestType type = NewsParser.RequestType.NEWS;
	
	NewsCache() {
	}
	
	public static NewsCache getTempInstance() {
		return new NewsCache();
	}
	
	public static void setInstance(NewsCache cache) {
		synchronized (mLock) {
			_SingleInstance = cache;
		}
	}
	
	public static NewsCache getInstance() {
		synchronized (mLock) {
			return _SingleInstance;
		}
	}

	
	public static NewsCache getInstance(String league) {
		synchronized (mLock) {
			// A cached instance for another league is dropped. For example, holding "nba" and
			// asking for "nfl" builds and loads a fresh "nfl" cache. An instance whose league was
			// never set is kept as is.
			if ((_SingleInstance != null) && (_SingleInstance.mLeague != null) && !(_SingleInstance.mLeague.equals(league))) {
				_SingleInstance = null;
			}
			if (_SingleInstance == null) {
				_SingleInstance = new NewsCache();
				// Inbox parsing must be chosen before loading, because LoadFromCache may reach
				// onParseLoadedBytes, which reads the request type.
				if ("inbox".equals(league)) {
					_SingleInstance.setInboxParsing();
				}
				_SingleInstance.setCurrentSelection(league);
				_SingleInstance.LoadFromCache();
				
				// With nothing loaded, the etag for this league is stored as an empty string under
				// "etag-news-" plus the league.
				if (_SingleInstance.size() == 0)
					Preferences.setSimplePref("etag-news-" + league, "");
			}
			
			return _SingleInstance;
		}
	}


	@Override
	protected String TAG() {
		return "NewsCache-"+mLeague;
	}
	
	public String getLeague() {
		return mLeague;
	}


	@Override
	protected String getFilename() {
		return mFilename;
	}

	@Override
	public DefaultHandler getParser() {
		return new videoHandler();
	}
	
	@Override
	public void onContentParsed(Object o) {
		// Anything that is not a NewsItem is ignored.
		if (o instanceof NewsItem) {
			NewsItem item = (NewsItem) o;
			addItem(item);
		}
	}

	@Override
	protected void onSaveInstance() {
		synchronized (mLock) {
			// This object replaces the shared instance only if the shared one exists and has the
			// same league. A save for another league leaves the singleton untouched.
			if ((_SingleInstance != null) && (_SingleInstance.mLeague != null) && _SingleInstance.mLeague.equals(mLeague))
				_SingleInstance = this;
		}
		
	}
	
	public void setInboxParsing() {
		type = NewsParser.RequestType.INBOX;
	}
	
	@Override
	protected void onParseLoadedBytes(byte[] data) throws ParserConfigurationException, SAXException, IOException  {
		// News and inbox data go through NewsParser here; video caches use the base class's
		// handling instead.
		if (!bVideoCache) {
			InputStream stream = null;
			try {
				stream = decompressStream(new ByteArrayInputStream(data));
				BufferedReader rd = new BufferedReader(new InputStreamReader(stream, Charset.forName("UTF-8")));
				
				NewsParser parser = new NewsParser(type,null,null,null);
				
				parser.getNewCache(rd, this);
				// onInstanceLoaded runs only after the whole parse succeeds. Any exception instead
				// logs, calls onLoadException, and still closes the stream in finally.
				onInstanceLoaded();

			} catch (Exception e) {
				Diagnostics.w(TAG(), "unable to parse response " + e);
				e.printStackTrace();
				onLoadException();
			} finally {
				if (stream != null) {
					try { stream.close(); } catch (IOException e) { }
				}
			}
		} else {
			super.onParseLoadedBytes(data);
		}
		
	}
	
	public void setCurrentSelection(String league) {
		if (league != null) {
			mLeague = league;
			// Semicolons and colons become dashes, so league "nfl;a:b" maps to "news-nfl-a-b.dat".
			// A null league leaves the league and file name unchanged.
			mFilename = "news-" + (league.replace(';', '-').replace(':', '-')) + ".dat";
		}
	}
	
	public void setVideoCache(boolean bVideo) {
		bVideoCache = bVideo;
	}
	
	public void setVideoCurrentSelection(String league, String series)  {
		mLeague = league;
		// Unlike setCurrentSelection, no characters are replaced; league "nfl" and series "top"
		// give "videos-nfl-top.dat".
		mFilename = "videos-" + league + "-"+ series + ".dat";
		bVideoCache = true;
	}
	
	public void addAllItems(NewsCache cache) {
		// Appends the other cache's items after the existing ones without removing duplicates.
		itemsArray.addAll(cache.itemsArray);
	}
	
	public void addItem(NewsItem ni) {
		itemsArray.add(ni);		
	}
	
	public void clear() {
		itemsArray.clear();
	}
	
	public int getMiniCoverItemCount() {
		int nCount = 0;
		
		Iterator<NewsItem> i = itemsArray.iterator();
		while (i.hasNext()) {
			NewsItem ni = i.next();
			// Counts items whose role is anything other than "arenasheavy".
			if (!ni.getPropertyValue("role").equals("arenasheavy"))
				nCount++;
		}
		
		return nCount;
	}
	
	public int size() {
		return itemsArray.size();
	}
	
	public NewsItem getItem(String duid) {
		Iterator<NewsItem> i = itemsArray.iterator();
		while (i.hasNext()) {
			NewsItem ni = i.next();
			// Linear search returning the first item whose ID matches; null if none do.
			if (ni.getID().equals(duid))
				return ni;
		}
		return null;
	}
	
	public NewsItem getItem(int count) {
		try {
			// Out-of-range or negative positions return null instead of throwing.
			if ((count >= 0) && (count < itemsArray.size()))
				return itemsArray.get(count);
		} catch (Exception e) {
			Diagnostics.w(TAG(), e);
		}
		

		return null;
	}
	
	private static String readAll(BufferedReader rd) throws IOException {
		StringBuilder sb = new StringBuilder();
		
		while (true) {
			String line = rd.readLine();
			if (line == null) break;
			sb.append(line);
		}
		return sb.toString();
	}

	/**
	 * Parses video listings: each result element becomes a NewsItem and its nested sources
	 * elements are gathered into videoSources until the result closes.
	 */
	class videoHandler extends DefaultHandler {
		NewsItem curItem;
		ArrayList<SportsObject> videoSources;
		
		@Override
		public void startElement(String uri, String name, String qName,
				Attributes atts) {
			if (curItem != null) {
				if (name.equals("sources")) {
					if (videoSources == null)
						videoSources = new ArrayList<SportsObject>();
					videoSources.add(new SportsObject(atts));
				}
			} else if (name.equals("result")) {
				curItem = new NewsItem(atts);
				// Live results are dropped at once. With curItem null, their nested sources are
				// ignored and their end tag does nothing.
				if (curItem.getPropertyValue("is_live").equals("1"))
					curItem = null;
				else {
					curItem.setProperty("id", atts.getValue("guid"));
					curItem.setVideoItemOn();
				}
			}

		}
		
		@Override
		public void endElement(String uri, String name, String qName) throws SAXException {
			if (curItem != null) {
				if (name.equals("result")) {
					// A result with no sources is discarded; only results with at least one source
					// are added to the cache.
					if ((videoSources != null) && (videoSources.size() > 0)) {
						curItem.setProperty("has_sources", "true");
						
						// first source is used for 3G, last one for wifi
						curItem.setProperty("video_url3g", videoSources.get(0).getPropertyValue("url"));
						curItem.setProperty("video_urlwifi", videoSources.get(videoSources.size()-1).getPropertyValue("url"));
						curItem.setProperty("video_pid3g", videoSources.get(0).getPropertyValue("pid"));
						curItem.setProperty("video_pidwifi", videoSources.get(videoSources.size()-1).getPropertyValue("pid"));
						// for 4G pick the lowest in-between source with a bitrate between 200000 and 400000
						if (videoSources.size() > 2) {
							int minBitrate = Integer.MAX_VALUE;
							for (int i=1; i < (videoSources.size()-1); i++) {
								String netType = null;
								int br = videoSources.get(i).getPropertyValueInt("bitrate");
								// Each middle source whose bitrate lies strictly between 200000
								// and 400000 and is lower than any seen so far overwrites the 4G
								// entries. For bitrates [x, 300000, 250000, 500000, y], index 1 is
								// set first, then index 2 replaces it, and index 3 is skipped; the
								// final 4G source is index 2.
								if ((br > 200000) && (br < 400000) && (br < minBitrate)) {
									minBitrate = br;
									netType = "4g";
								}
								else continue;
								
								curItem.setProperty("video_url" + netType, videoSources.get(i).getPropertyValue("url"));
								curItem.setProperty("video_pid"+netType, videoSources.get(i).getPropertyValue("pid"));
							}
						}
						
						addItem(curItem);
					}
					// Clearing both fields here lets the next result start with an empty source
					// list.
					videoSources = null;
					curItem = null;
				}
			}
		}
	}
}
