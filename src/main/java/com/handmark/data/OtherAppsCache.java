/*
 * Caches a list of other-app and web-app entries parsed from a remote XML feed, and keeps one
 * shared instance behind a lock. getInstance creates and loads that instance the first time it is
 * asked for. RefreshAppsRequest parses a fresh response into a detached temporary cache, then
 * saves it; onSaveInstance makes a cache the shared one. OtherAppsParser reads only elements
 * inside an android element and hands each entry that passes the version, own-app and phone/tablet
 * filters to the cache through onContentParsed. Entries are looked up by position or, for web
 * apps, by id.
 */
package com.handmark.data;

import com.cydevia.api.Api;
import com.handmark.data.sports.SportsObject;
import com.handmark.debug.Diagnostics;
import com.handmark.server.ServerBase;
import com.handmark.utils.Preferences;
import com.handmark.utils.Utils;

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

public class OtherAppsCache extends DataCache
{	
	/**
	 * Property key set to "true" on entries that came from webapp elements, so getWebAppById can
	 * tell them apart; the parser also uses it as the element name it matches.
	 */
	public static final String WEBAPP = "webapp";

	//for synchronizing on all creation and replacement of instances
	private static final Object mLock = new Object();

	private static OtherAppsCache _SingleInstance = null;

	/**
	 * Parsed entries in feed order, filled only through onContentParsed while parsing.
	 */
	private final ArrayList<Object> itemsArray = new ArrayList<Object>();

	private OtherAppsCache() { }
	
	//calling function is responsible for creating the instance and its content, making it non-static
	//this is used when an instance of OtherAppsCache is needed for temporary use, otherwise use getInstance()
	public static OtherAppsCache getTempInstance()
	{
		// The new instance is neither loaded from disk nor made the shared one, so a refresh can
		// fill it without changing what readers currently see.
		return (new OtherAppsCache());
	}
	
	//replaces the stored instance
	public static void replaceInstance(OtherAppsCache instance)
	{
		synchronized (mLock)
		{
			_SingleInstance = instance;
		}
	}
	
	public static OtherAppsCache getInstance() 
	{
		synchronized (mLock) 
		{
			// Creation and the first LoadFromCache both run while holding mLock, and readers need
			// the same lock, so no caller sees a half-loaded instance or loads it twice.
			if (null == _SingleInstance) 
			{
				_SingleInstance = new OtherAppsCache();
				_SingleInstance.LoadFromCache();
			}
			return (_SingleInstance);
		}
	}
	
	protected String TAG() 
	{
		return "OtherAppsCache"; 
	}
	
	@Override
	protected String getFilename() { return ("otherapps.dat"); 	}

	@Override
	public DefaultHandler getParser() { return (new OtherAppsParser(this)); }

	@Override
	public void onContentParsed(Object result) 
	{
		itemsArray.add(result);
	}

	@Override
	protected void onSaveInstance()
	{ 
		// Makes this cache the one getInstance returns from then on.
		replaceInstance(this); 
	}
	
	public int size() { return (itemsArray.size()); }
	
	public SportsObject getWebAppById(String id)
	{
		SportsObject ret = null;

		// A null or empty id returns null without scanning the list.
		if ((null != id) && (0 < id.length()))
		{
			for (Object item : itemsArray)
			{
				if (item instanceof SportsObject)
				{
					SportsObject object = (SportsObject)item;
					if (id.equals(object.getPropertyValue("id")))
					{
						// A matching id is not enough; the entry must also carry the webapp
						// marker, so a native app with the same id is skipped and the first
						// matching web app wins.
						if ("true".equals((object.getPropertyValue(WEBAPP))))
						{
							ret = object;
							break;
						}
					}
				}
			}
		}

		return (ret);
	}
	
	public Object getItem(int position) 
	{
		// Positions out of range, including negatives, give null instead of throwing.
		return (((0 <= position) && (itemsArray.size() > position)) ? itemsArray.get(position) : null);
	}
		
	static class OtherAppsParser extends DefaultHandler 
	{
		private ParsedContentListener mListener;
		/**
		 * True between the start and end of an android element; elements outside it are ignored.
		 */
		private boolean isAndroid = false;

		public OtherAppsParser(ParsedContentListener listener) 
		{
			mListener = listener;
		}

		@Override
		public void startElement(String uri, String name, String qName, Attributes atts) 
		{
			if (isAndroid)
			{
				if (name.equals("app")) 
				{		
					String minVersion = atts.getValue("minVersion");
					// An entry without minVersion is kept; otherwise the running version code must
					// reach it, so code 120 with minVersion "130" drops the entry.
					if (minVersion == null || Configuration.getVersionCode() >= Utils.ParseInteger(minVersion))
					{
						SportsObject item = new SportsObject(atts);
						// We should never display our own app alongside
						// the other apps so filter it out here.
						if (mListener != null && !item.getPropertyValue("id").equals("com.handmark.sportcaster")) 
						{
							// Tablet layouts keep entries whose tablet attribute is "1", other
							// layouts need phone "1", so an entry can appear on one form factor
							// only.
							if (Configuration.isTabletLayout())
							{
								if (item.getPropertyValue("tablet").equals("1"))
								{
									mListener.onContentParsed(item);
								}
							}
							else
							{
								if (item.getPropertyValue("phone").equals("1"))
								{
									mListener.onContentParsed(item);
								}
							}
						}
					}
				}
				else if (name.equals(OtherAppsCache.WEBAPP)) 
				{
					String minVersion = atts.getValue("minVersion");
					if (minVersion == null || Configuration.getVersionCode() >= Utils.ParseInteger(minVersion))
					{
						SportsObject item = new SportsObject(atts);
						// Marked before it reaches the listener, which lets getWebAppById single
						// out web apps; web apps also skip the own-app id check that app entries
						// get.
						item.setProperty(OtherAppsCache.WEBAPP, "true");
						if (mListener != null) 
						{
							if (Configuration.isTabletLayout())
							{
								if (item.getPropertyValue("tablet").equals("1"))
								{
									mListener.onContentParsed(item);
								}
							}
							else
							{
								if (item.getPropertyValue("phone").equals("1"))
								{
									mListener.onContentParsed(item);
								}
							}
						}
					}
				}
			}
			else
			{
				if (name.equals("android"))
				{
					isAndroid = true;
				}
			}
		}

		@Override
		public void endElement(String uri, String name, String qName) throws SAXException 
		{
			// Leaving the android element stops collection, so later elements outside it are
			// skipped.
			if (name.equals("android"))
			{
				isAndroid = false;
			}
		}		
	}
	
	public static class RefreshAppsRequest extends ServerBase
	{
		private static final String TAG = "RefreshAppsRequest";
		
		private OtherAppsCache mTempCache;
		
		public RefreshAppsRequest() 
		{
			super();
			
			//create cache to parse into
			mTempCache = OtherAppsCache.getTempInstance();

			mDo_post = false;
			mZeroBytesAllowed = false;
			useLastModifiedCaching = true;
		}
		
		@Override
		protected String TAG() { return (TAG); }
		
		@Override
		protected String constructUrl() 
		{
			// With diagnostics enabled the test feed is fetched instead of the live one, both on
			// the Api host.
			return Diagnostics.getInstance().isEnabled() 
					? Api.getHost() + "/xml/media/OtherAppsByUsTest.xml" 
					: Api.getHost() + "/xml/media/OtherAppsByUs.xml";
		}
		
		@Override
		public boolean ProcessResponse() throws EOFException 
		{
			try 
			{
				ByteArrayInputStream stm = new ByteArrayInputStream(data);
				InputStream is = stm;
				// data holds the response body; it is unzipped while it is read, and only when the
				// response was flagged gzipped.
				if (mResponseGzipped)
					is = new GZIPInputStream(stm);//if the response is gzipped, use GZIPInputStream to extract data
				
				SAXParserFactory spf = SAXParserFactory.newInstance();
				SAXParser sp = spf.newSAXParser();
				XMLReader xr = sp.getXMLReader();
				try
				{
					// Keeps the parser from resolving external entities that the feed refers to.
					xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
					xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				}
				catch (SAXException e)
				{
					//parser does not support these features, continue with its defaults
				}
				// Entries go into the temporary cache, not the shared one, so readers keep the old
				// list until the save.
				xr.setContentHandler(new OtherAppsParser(mTempCache));
				xr.parse(new InputSource(is));
				
				// Timestamp and save come after the parse, so a parse failure jumps to the catch
				// and leaves both the timestamp and the stored instance unchanged.
				Preferences.setSimplePref("lastupdated-otherapps", System.currentTimeMillis());

				//save temp cache to disk (which will replace the stored Other Apps instance)
				mTempCache.save(data);
			} 
			catch (Exception e) 
			{
				Diagnostics.w(TAG, "unable to parse response " + e);
				e.printStackTrace();
			}
			// Errors are logged and swallowed; true is returned either way.
			return (true);
		}
	}
}
