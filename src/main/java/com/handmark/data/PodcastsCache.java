/*
 * Holds the podcast episodes of one radio show, parsed from the show's RSS feed and kept in a
 * per-show file. The public constructor names the file after the show id, takes the feed URL from
 * ShowFeedRSS and loads any saved copy. refresh runs refreshPodcasts on a new thread. It parses
 * the download into a detached cache, copies those items into this one, tags each with the show
 * id, saves the response and records the refresh time that isStale checks. rssHandler turns each
 * item element into a PodcastItem, storing simple child text as properties along with audio/mpeg
 * enclosure details.
 */
package com.handmark.data;

import com.handmark.debug.Diagnostics;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.ServerBase;
import com.handmark.utils.Preferences;
import com.handmark.utils.Utils;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class PodcastsCache extends NewsCache 
{
	private RadioShow mShow;
	private String mPodcastUrl;

	/**
	 * Used by the refresh for its scratch cache, which neither loads from disk nor has a show, so
	 * items parsed into it get no show-id.
	 */
	private PodcastsCache(String filename) { mFilename = filename; }
	
	public PodcastsCache(RadioShow show)
	{
		mFilename = "podcasts-" + show.getID() + ".dat";
		mPodcastUrl = show.getPropertyValue("ShowFeedRSS");
		mShow = show;
		
		LoadFromCache();
	}
	
	public boolean isStale()
	{
		// Stale when the stored refresh time for this show, 0 if it was never set, is not today
		// according to Utils.isToday.
		return (!Utils.isToday(Preferences.getSimplePref("lastupdated-podcasts-" + mShow.getID(), 0L)));
	}

	public PodcastItem getNextPodcast(PodcastItem curItem)
	{
		PodcastItem item = null;
		// indexOf matches by equals; an item not in the list gives null.
		int idx = itemsArray.indexOf(curItem);
		
		if (idx != -1)
		{
			idx++;
			// Wraps around: with 3 items, the one after index 2 is index 0.
			if (idx >= size()) idx = 0;
			item = (PodcastItem) getItem(idx);
		}
		return item;
	}

	public PodcastItem getPrevPodcast(PodcastItem curItem)
	{
		PodcastItem item = null;
		int idx = itemsArray.indexOf(curItem);
		
		if (idx != -1)
		{
			idx--;
			// Wraps the other way: the one before index 0 is the last item.
			if (idx < 0) idx = size() - 1;
			item = (PodcastItem) getItem(idx);
		}
		return item;
	}

	public PodcastItem getItemFromId(String podcastid)
	{
		// Returns the first item with a matching id, or null.
		for (NewsItem p : itemsArray)
		{
			if (p.getID().equals(podcastid))
			{
				return (PodcastItem) p;
			}
		}
		
		return null;
	}

	@Override
	protected String TAG() { return "PodcastsCache"; }
	
	protected String getFilename() { return mFilename; }

	@Override
	protected void onParseLoadedBytes(byte[] data) throws ParserConfigurationException, SAXException, IOException 
	{
		parseXmlBytes(data);
	}
	
	@Override
	public DefaultHandler getParser() {	return (new rssHandler(this)); }
	
	@Override
	public void onContentParsed(Object result) 
	{
		if (result != null)
		{
			// The scratch cache has no show, so its items skip this tag; the refresh adds it after
			// copying.
			if (mShow != null)
				((PodcastItem)result).setProperty("show-id", mShow.getID());
			itemsArray.add((PodcastItem)result);
		}
	}
	
	/**
	 * Returns at once; the request runs on its own thread.
	 */
	public void refresh(HttpRequestListener listener) { new Thread(new refreshPodcasts(listener)).start(); }
	
	class refreshPodcasts extends ServerBase
	{
		private static final String TAG = "refreshPodcasts";
		
		private PodcastsCache mTempCache;

		public refreshPodcasts(HttpRequestListener listener) 
		{
			super(listener);

			// Scratch cache, so a failed parse leaves the current items untouched.
			mTempCache = new PodcastsCache(getFilename());
			mDo_post = false;
			mZeroBytesAllowed = false;
		}

		@Override
		protected String TAG() { return (TAG); }
		
		@Override
		protected String constructUrl() { return mPodcastUrl; }
		
		@Override
		public boolean ProcessResponse() throws EOFException 
		{
			try 
			{
				ByteArrayInputStream stm = new ByteArrayInputStream(data);
				InputStream is = stm;
				if (mResponseGzipped)
					is = new GZIPInputStream(stm);//if the response is gzipped, use GZIPInputStream to extract data

				SAXParserFactory spf = SAXParserFactory.newInstance();
				SAXParser sp = spf.newSAXParser();
				XMLReader xr = sp.getXMLReader();
				try
				{
					xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
					xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				}
				catch (SAXException e)
				{
					//parser does not support these features, continue with its defaults
				}
				xr.setContentHandler(new rssHandler(mTempCache));
				xr.parse(new InputSource(is));
				
				// Reached only after a successful parse. The list is cleared and refilled from the
				// scratch cache, then tagged with show-id because the scratch cache had no show.
				itemsArray.clear();
				itemsArray.addAll(mTempCache.itemsArray);
				for (NewsItem item : itemsArray)
					item.setProperty("show-id", mShow.getID());
				// On any exception neither the save nor the refresh time happens; the error is
				// logged and true is still returned.
				mTempCache.save(data);
				Preferences.setSimplePref("lastupdated-podcasts-" + mShow.getID(), System.currentTimeMillis());
			} 
			catch (Exception e) 
			{ 
				Diagnostics.w(TAG, "unable to parse response " + e);
				e.printStackTrace();
			} 
			
			return true;
		}
	}

	class rssHandler extends DefaultHandler 
	{
		/**
		 * Item being read; it is null outside item elements, so channel-level elements are
		 * ignored.
		 */
		private PodcastItem curItem;
		private StringBuilder sbToken = null;
		private ParsedContentListener mListener;

		public rssHandler(ParsedContentListener listener) 
		{
			mListener = listener;
		}

		@Override
		public void startElement(String uri, String name, String qName, Attributes atts) 
		{
			// Inside an item, every element except enclosure starts a new text buffer, which
			// replaces any buffer an enclosing element had open.
			if (curItem != null)
			{
				// Only audio/mpeg enclosures set length and URL; a later matching enclosure
				// overwrites an earlier one.
				if (name.equals("enclosure"))
				{
					String temp = atts.getValue("type");
					if (temp != null && temp.equals("audio/mpeg"))
					{
						curItem.setProperty("podcastlength", atts.getValue("length"));
						curItem.setProperty("podcasturl", atts.getValue("url"));
					}
				}
				else
					sbToken = new StringBuilder();
			}
			else
			{
				if (name.equals("item"))
					curItem = new PodcastItem();
			}
		}

		@Override
		public void endElement(String uri, String name, String qName) throws SAXException 
		{
			// A closing item completes the episode. Any other element stores its text under the
			// element name, so <title>Ep 1</title> sets title to Ep 1; empty text is skipped.
			if (curItem != null)
			{
				if (name.equals("item"))
				{
					if (mListener != null)
						mListener.onContentParsed(curItem);
					
					curItem = null;
				}
				else if (sbToken != null  && sbToken.length() > 0)
					curItem.setProperty(name, sbToken.toString());
			}
			// Cleared after every end tag, so text between elements is not collected.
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
