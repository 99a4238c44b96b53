/*
 * Classifies an enclosure by its Type string and turns its cached image bytes into a Bitmap. The
 * is* tests match either a MIME prefix such as "video/" or a fixed tag such as "fs" or
 * "image-direct". getBitmap builds a cache key from the resolved URL and an optional size, fetches
 * bytes from EnclosureImageCache and decodes them, counting consecutive failed decodes. The image
 * title and video URL are plain holders that nothing else in the class reads.
 */
package com.handmark.data;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.handmark.debug.Diagnostics;
import com.handmark.utils.Utils;

public class Enclosure extends EnclosureBase 
{
	private static final String TAG = "Enclosure";

	private String mImageTitle = null;
	
	/**
	 * Counts back-to-back failed decodes of cached bytes; a successful decode resets it to 0, and
	 * a cache miss leaves it unchanged.
	 */
	private int mDecodeAttempts = 0;
	
	/**
	 * This is the url for an associated video if any
	 */
	private String mVideoUrl = null;
	
	public Enclosure()
	{
	    super();
	}
	
	public Enclosure(String typ, String href, String itemId)
	{
	    super( typ, href, itemId );
	}

	public Enclosure(String typ, String href, String content, String itemId, String channel ) 
    {
		super( typ, href, content, itemId, channel );
    }
	public int getImageDecodeAttempts()
	{
		return mDecodeAttempts;
	}
	
	public void setImageTitle(String strTitle)
	{
		mImageTitle = strTitle;
	}
	
	public String getImageTitle()
	{
		return mImageTitle;
	}
	
	public boolean isHTML()
	{
		return Type.equals("text/html");
	}
	
	public boolean isFullstory()
	{
		return Type.equals("fs");
	}
	
	public boolean isThumb()
	{
		return Type.equals("thumb") || Type.equals("thumb-direct");	
	}
	
	public boolean isTinyImage()
	{
		return Type.equals("image-tiny");
	}
	
	public boolean isImage()
	{
		// "image/png" matches here, but "image-tiny" does not, because it has no slash.
		return Type.startsWith("image/") || Type.equals("image-direct");
	}

	public boolean isVideo()
	{
		return Type.startsWith("video/");
	}
	
	public boolean isApplication()
	{
		return Type.startsWith("application/");
	}

	public boolean isAudio()
	{
		return Type.startsWith("audio/");
	}
	
	/**
	 * The key is getUrl() plus "_width_height" when a rect is given, e.g. ".../a.jpg_80_60" for an
	 * 80x60 rect. With no rect the key is the bare URL. Returns null on a cache miss, on a failed
	 * decode or on any caught error.
	 */
	public Bitmap getBitmap(Rect rcDest)
	{
		Bitmap bmp = null;
		try
		{
			StringBuilder sbkey = new StringBuilder();
			sbkey.append(getUrl());
			if (rcDest != null)
			{
				sbkey.append("_");
				sbkey.append(rcDest.width());
				sbkey.append("_");
				sbkey.append(rcDest.height());
			}
			byte[] rawimage = EnclosureImageCache.getInstance().getImage(sbkey.toString());
			if (rawimage != null)
			{
				bmp = Utils.decodePurgeableByteArray(rawimage);
				if (bmp == null)
					mDecodeAttempts++;
				else
					mDecodeAttempts = 0;
			}
		}
		catch (java.lang.OutOfMemoryError ex)
		{
			Diagnostics.w(TAG, ex);
			// Out-of-memory is logged and recovery is attempted, and the method then returns null
			// rather than rethrowing.
			Utils.tryMemoryRecovery();
		}
		catch (java.lang.ArrayIndexOutOfBoundsException ex)
		{
			Diagnostics.w(TAG, ex);
		}
		catch (Exception ex)
		{
			Diagnostics.w(TAG, ex);
		}
	
		return bmp;
	}	
	
	/**
	 * Sets the url for an associated video if any
	 */
	public void setVideoUrl(String strVideoUrl)
	{
		mVideoUrl = strVideoUrl;
	}
	
	/**
	 * gets the url for an associated video if any
	 */
	public String getVideoUrl()
	{
		return mVideoUrl;
	}
}
