package com.handmark.data;

import android.app.AlarmManager;
import android.graphics.Bitmap;

import com.handmark.app.SportcasterApp;
import com.handmark.debug.Diagnostics;
import com.handmark.utils.Utils;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * In-memory cache of raw image bytes keyed by getKey(url), with SD card files as a fallback.
 * imageMap and imageArray hold the same items, and every change to them happens under the imageMap
 * lock.
 */
public class EnclosureImageCache 
{
	private static final String TAG = "EnclosureImageCache";
	
	private static EnclosureImageCache _SingleInstance = null;
	
	/**
	 * this is the maximum number of bytes we'd like to occupy in memory
	 *  for this cache. 
	 */
	private static long MAX_CACHE_SIZE = 1024 * 1024;
		
	/**
	 * This is the maximum amount of time in milliseconds before a cached image 
	 * can be considered too old to be preserved. 
	 */
	public static final long MAX_CACHED_FILE_AGE = AlarmManager.INTERVAL_DAY * 7;
	
	/**
	 * Orders by last access time, oldest first, so eviction starts at index 0.
	 */
	class SortChron implements Comparator<ImageItem>
	{
		@Override
		public int compare(ImageItem object1, ImageItem object2)
		{
			return object1.accessed > object2.accessed ? 1 : object1.accessed < object2.accessed ? -1 : 0;
		}		
	}
	
	class ImageItem
	{
		public byte[] ImageBytes = null;
		public String key = "";          // to help with the timestamp and hashmap removals
		public long accessed = 0;		
		public ImageItem(byte[] bytes)
		{
			ImageBytes = bytes;
		}
		
		@Override
		public String toString()
		{
			StringBuilder sb = new StringBuilder();
			sb.append(key);
			sb.append(" ");
			if (ImageBytes != null)
				sb.append(ImageBytes.length);
			else
				sb.append("0");
			return sb.toString();
		}
	}
	
	private HashMap<String, ImageItem> imageMap = new HashMap<String, ImageItem>();
	private ArrayList<ImageItem> imageArray = new ArrayList<ImageItem>();
	private long mTotalBytesInCache = 0;         // total number of bytes held by the cache
	
	/**
	 * The budget is halved only once, when the instance is first created, e.g. 1 MB becomes 512 KB
	 * on a constrained device.
	 */
	public static synchronized EnclosureImageCache getInstance()
	{
		if (_SingleInstance == null)
		{
			_SingleInstance = new EnclosureImageCache();
			if (Configuration.isConstrainedDevice())
				MAX_CACHE_SIZE = MAX_CACHE_SIZE / 2;
		}
		return _SingleInstance;
	}
	
	public void addImage(String Url, byte[] ImageBytes)
	{
		addImage(Url, ImageBytes, false);
	}

	/**
	 * This method is a variation on addImage which allows the caller to specify 
	 * whether they want to overwrite an existing matching key.
	 * @param Overwrite         true to allow overwrite of existing entry
	 */
	public void addImage(String Url, byte[] ImageBytes, boolean Overwrite)
	{
		synchronized (imageMap)
		{
			String key = getKey(Url);
			// An existing entry is replaced only if its bytes were evicted (null) or Overwrite is
			// set. Otherwise the first bytes are kept.
			if (imageMap.containsKey(key))
			{
				ImageItem existingitem = imageMap.get(key);
				if((existingitem.ImageBytes == null) || Overwrite)
				{
					imageMap.remove(key);
					imageArray.remove(existingitem);
					if (existingitem.ImageBytes != null)
						mTotalBytesInCache -= existingitem.ImageBytes.length;
				}
				else
				{
					return;
				}
			}
			ImageItem newitem = new ImageItem(ImageBytes);
			imageMap.put(key, newitem);
			imageArray.add(newitem);
			newitem.key = key;
			newitem.accessed = System.currentTimeMillis();
			// Null bytes are accepted: the entry exists but adds nothing to the total and triggers
			// no trim.
			if (ImageBytes != null)
			{
				mTotalBytesInCache += ImageBytes.length;
				checkCacheSize(1);
			}
		}
	}
	
	/**
	 * Reading refreshes the access time so recently used images survive eviction. Returns null for
	 * a null or empty url, an unknown key, or an evicted entry.
	 */
	public byte[] getImage(String Url)
	{
		byte[] bret = null;
		if (Url != null && Url.length() > 0)
		{
			synchronized (imageMap)
			{
				String key = getKey(Url);
				if (imageMap.containsKey(key))
				{
					ImageItem item = imageMap.get(key);
					item.accessed = System.currentTimeMillis();
					bret = item.ImageBytes;
				}
			}		
		}
		return bret;
	}
	
    /**
     * On a memory miss the SD card file named by getKey is read. A decoded result is re-added with
     * overwrite so it replaces an evicted (null-bytes) entry.
     */
    public Bitmap getBitmap(String Url)
    {
        Bitmap bmp = null;
        if (Url != null && Url.length() > 0)
        {
	        byte[] rawimage = getImage(Url);
	    	if (rawimage != null)
	        {
	    		bmp = Utils.decodePurgeableByteArray(rawimage);    			
	    	}
	    	else if (Configuration.getSDCardStatus())
	    	{
	    		// look for it on the external storage card
	    		File sdCardImage = new File(Configuration.getSDCardRoot() + Configuration.sdlocation(SportcasterApp.getAppContext()) + getKey(Url));
	    		if (sdCardImage.exists())
	    		{
	    			// The whole file is read into a buffer sized from its length, cast to int.
	    			int nbytes = (int)sdCardImage.length();
	    			rawimage = new byte[nbytes];
	    			DataInputStream in = null;
	    			try
	    			{
	    				in = new DataInputStream(new FileInputStream(sdCardImage));
	    				if (in != null)
	    				{
	    					in.read(rawimage);
	    					in.close();
	    				}
	    			}
	    			catch(Throwable t)
	    			{
	    				Diagnostics.w(TAG, t);
	    				try { if (in != null) in.close(); } catch (Throwable t2) {}
	    			}
	    			bmp = Utils.decodePurgeableByteArray(rawimage);
	    			if (bmp != null)
        			{
	    				// add this back in the cache so we don't have to read it next time.
	    				addImage(Url, rawimage, true);
        			}
	    		}
	    	}
        }
		return bmp;
    }

    /**
     * get a bitmap stored in this league's folder on the sd card.
     * check memory cache first.
     */
    public Bitmap getBitmap(String Url, String league)
    {
        Bitmap bmp = null;
        byte[] rawimage = getImage(Url);
        if (rawimage != null)
        {
    		bmp = Utils.decodePurgeableByteArray(rawimage);    			
    	}
    	else if (Configuration.getSDCardStatus())
    	{
    		// look for it on the external storage card
    		File sdCardImage = new File(Configuration.getSDCardRoot() + Configuration.sdlocation(SportcasterApp.getAppContext()) + league + "/" + getKey(Url));
    		// Same fallback as the one-argument overload, but the file lives in the league's
    		// subfolder.
    		if (sdCardImage.exists())
    		{
    			int nbytes = (int)sdCardImage.length();
    			rawimage = new byte[nbytes];
    			DataInputStream in = null;
    			try
    			{
    				in = new DataInputStream(new FileInputStream(sdCardImage));
    				if (in != null)
    				{
    					in.read(rawimage);
    					in.close();
    				}
    			}
    			catch(Throwable t)
    			{
    				Diagnostics.w(TAG, t);
    				try { if (in != null) in.close(); } catch (Throwable t2) {}
    			}
    			bmp = Utils.decodePurgeableByteArray(rawimage);
    			if (bmp != null)
    			{
    				// add this back in the cache so we don't have to read it from the sd card next time.
    				addImage(Url, rawimage, true);
    			}
    		}
    	}
        return bmp;
    }

    /**
	 * This method will return the filename that is used to reference the 
	 * image in the cache.
	 */
	private String getKey(String url)
	{
		int nlen = url.length();		
		int ntail = 16;
		if (ntail > nlen)
			ntail = nlen;
		
		String purl = url;
		int lastIndex = purl.lastIndexOf("/");
		int npos = Math.max(lastIndex + 1, nlen - ntail);
		String t = purl.substring(npos).replace("?", "Q");
		
		// now return a key to this cache item.  This will be the filename on the sd card
		// and the key to the internal hashmap. 
		StringBuilder ret = new StringBuilder();
		ret.append(purl.hashCode());
		ret.append("_");
		ret.append(nlen);
		ret.append("_");
		ret.append(t);
		
		String key = ret.toString();
		key = key.replace(".png", "");
		key = key.replace(".jpg", "");
		key = key.replace(".jpeg", "");
		
		return key;
	}
	
	/**
	 * Runs when the total exceeds the budget, or on any retry pass. It clears bytes oldest-first
	 * until the total is at most half the budget, e.g. 1 MB trims to 512 KB. Entries stay in the
	 * map and list with null bytes. It gives up after pass 4. The caller holds the imageMap lock.
	 */
	private boolean checkCacheSize(int nPass)
	{
		boolean bret = false;
		if (mTotalBytesInCache > MAX_CACHE_SIZE || nPass > 1)
		{
			bret = true;
			Collections.sort(imageArray, new SortChron());
			int reduceto = (int)(MAX_CACHE_SIZE / 2);
			int index = 0;			// oldest item
			while (mTotalBytesInCache > reduceto && index < imageArray.size())
			{
				ImageItem itemToDelete = imageArray.get(index);
				if (itemToDelete.ImageBytes != null)
				{
					mTotalBytesInCache -= itemToDelete.ImageBytes.length;
					itemToDelete.ImageBytes = null;				
				}
				index++;
			}
			if (mTotalBytesInCache > reduceto)
			{
				if (nPass < 4)
				{
					Diagnostics.w(TAG, "reduction insufficient, pass=" + nPass);
					checkCacheSize(nPass+1);
				}
				else
					Diagnostics.e(TAG, "checkCacheSize failed to reduce cache");
			}
		}
		return bret;
	}
}
