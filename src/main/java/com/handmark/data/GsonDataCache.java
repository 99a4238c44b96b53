/*
 * Turns a cached byte blob into a typed object with Gson. onParseLoadedBytes runs the bytes
 * through decompressStream, reads the result as UTF-8 JSON into an instance of clz, and passes
 * that object to onGsonContentParsed, which each subclass implements. onInstanceLoaded runs only
 * after that call returns. The SAX hooks getParser and onContentParsed are left empty, so parsing
 * goes through Gson alone.
 */
package com.handmark.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.handmark.debug.Diagnostics;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public abstract class GsonDataCache<T> extends DataCache
{
	protected String mFilename;
	protected Class<T> clz;
	
	public GsonDataCache(Class<T> clz, String filename)
	{
		this.clz = clz;
		mFilename = filename;
	}
	
	public Gson getGsonParser() 
	{
		return new GsonBuilder().create();
	}
	  
	public final Class<T> getGsonClass()
	{
		return clz;
	}
	
	@Override
	protected void onParseLoadedBytes(byte[] bytes) throws ParserConfigurationException, SAXException, IOException 
	{
		InputStream in = null;
		BufferedReader breader = null;
		try
		{
			in = decompressStream(new ByteArrayInputStream(bytes));
			
			breader = new BufferedReader(new InputStreamReader(in, Charset.forName("UTF-8")));
			// If parsing or the subclass callback throws, the exception is logged under the
			// class's simple name and swallowed, and onInstanceLoaded is skipped for that load.
			T gsonobject = getGsonParser().fromJson(breader, clz);
			onGsonContentParsed(gsonobject);
			onInstanceLoaded();
						
			return;
		}
		catch(Exception ex)
		{
			Diagnostics.e(TAG(), ex);
		}
		finally
		{
			if(breader != null)
				breader.close();
			if(in != null)
				in.close();
		}
	}
	
	public abstract void onGsonContentParsed(T gsonobject);
	
	protected String getFilename()
	{
		return mFilename;
	}
	
	protected String TAG()
	{
		return clz.getSimpleName();
	}
	
	public DefaultHandler getParser()
	{
		return null;
	}
	
	public void onContentParsed(Object handler)
	{}
}
