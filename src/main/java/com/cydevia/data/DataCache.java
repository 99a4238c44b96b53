/*
 * Base for one cached XML feed stored as a private app file. save writes raw bytes in the
 * background, LoadFromCache reads the whole file on the calling thread and passes the bytes to the
 * subclass's SAX handler, and delete removes the file in the background. Bytes that start with the
 * GZIP magic are decompressed before parsing. csLock serializes loading, saving and deleting for
 * an instance, and the on... hooks let subclasses react to loads, failures and saves.
 */
package com.cydevia.data;

import android.content.Context;
import android.util.Log;

import com.cydevia.common.ExecutorManager;
import com.cydevia.debug.Diagnostics;
import com.cydevia.sportcaster.SportCaster;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.util.zip.GZIPInputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

abstract public class DataCache implements ParsedContentListener
{
    /**
     * Held for the whole of a load, write or delete, so a background save cannot change the file
     * during a read.
     */
    protected final Object csLock = new Object();

    /**
     * Name of the file in the app's private files directory; read, write and delete all use the
     * same name.
     */
    abstract protected String getFilename();
    /**
     * Called for each parse, so a subclass may return a fresh handler per load.
     */
    abstract public DefaultHandler getParser();
    abstract protected String TAG();

    /**
     * Runs after a successful read and parse, and also after reading an empty file that was not
     * parsed.
     */
    protected void onInstanceLoaded() {
    }

    /**
     * Runs after any read or parse error, once the error has been logged.
     */
    protected void onLoadException() {
    }

    /**
     * Runs on the calling thread before the write task is queued.
     */
    protected void onSaveInstance() {
    }

    /**
     * Subclasses may override this to transform the bytes or parse them another way.
     */
    protected void onParseLoadedBytes(byte[] xmlBytes) throws ParserConfigurationException, SAXException, IOException
    {
    	parseXmlBytes(xmlBytes);
    }
    
    private void parseXmlBytes(byte[] xmlBytes) throws ParserConfigurationException, SAXException, IOException
    {
        XMLReader reader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
        // Do not resolve external entities
        reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
        reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        reader.setContentHandler(getParser());

        ByteArrayInputStream bais = new ByteArrayInputStream(xmlBytes);
        // Accepts both compressed and plain XML cache contents.
        InputStream is = decompressStream(bais);
        reader.parse(new InputSource(is));
    }

    /**
     * Wrap the input stream in a GZIP input stream, if it is a GZIP stream.
     * 
     * @param inputStream  InputStream
     * @return a decompressed GZIP input stream, or the original input stream if it was not compressed
     * @throws IOException
     */
    protected InputStream decompressStream(InputStream inputStream) throws IOException {
        // A two-byte pushback lets the signature be peeked and then returned, so the chosen stream
        // still starts at the first byte.
        PushbackInputStream pushbackInputStream = new PushbackInputStream(inputStream, 2);

        byte[] signature = new byte[2];
        pushbackInputStream.read(signature);
        pushbackInputStream.unread(signature);

        // 0x1f 0x8b is the two-byte magic that begins every GZIP stream.
        return (signature[0] == (byte) 0x1f && signature[1] == (byte) 0x8b) ?
                new GZIPInputStream(pushbackInputStream) : pushbackInputStream;
    }
    
    public void LoadFromCache() 
    {
    	synchronized(csLock)
    	{
	    	long startTime = System.currentTimeMillis();

	    	// getFileStreamPath resolves to the same file that openFileOutput writes in save.
	    	File file = SportCaster.getInstance().getFileStreamPath(getFilename());
	    	
	    	long loadTime = 0;
	    	
	    	if (file.exists()) 
	    	{
	    		Log.d(TAG(), "LoadFromCache: FILE EXISTS");

	    		try 
	    		{
		    		// The int cast limits the buffer to files under 2 GB.
		    		int filesize = (int)file.length();
		    		byte[] buffer = new byte[filesize];
		    		
					Diagnostics.d(TAG(), "byte_count=" + filesize);
		    		
		    		try (DataInputStream dis = new DataInputStream(new FileInputStream(file))) {
		    			dis.read(buffer);
		    		}
		    		
		    		// Timing runs only when isEnabled(4) is true; loadTime then marks the end of
		    		// the read, and otherwise stays 0 so the parse timing below is skipped.
		    		if (Diagnostics.getInstance().isEnabled(4))
		    		{
		    			loadTime = System.currentTimeMillis();
		    			long duration = loadTime - startTime;
						Diagnostics.d(TAG(), "read cache in " + duration + "ms");
					}

		    		// An empty file skips parsing but is still reported as loaded.
		    		if (filesize > 0)
		    		{
		    			onParseLoadedBytes(buffer);
		    		}

	            	onInstanceLoaded();
	    		}
	    		catch (Throwable t)
	    		{
	    			// Catching Throwable sends errors as well as exceptions from reading or
	    			// parsing to onLoadException instead of the caller.
	    			Diagnostics.w(TAG(), t);
	        		onLoadException();
	    		}
	    	}
	    	else
	    	{
	    		Log.d(TAG(), "LoadFromCache: FILE DOES NOT EXIST");
	    	}
	    	
	    	if (Diagnostics.getInstance().isEnabled(4))
			{
	    		if (0 != loadTime) {
	    			long duration = (System.currentTimeMillis() - loadTime);
	    			Diagnostics.d(TAG(), "parsed data in " + duration + "ms");
	    		}

				long endTime = (System.currentTimeMillis() - startTime);
				Diagnostics.d(TAG(), "finished in " + endTime + "ms");
			}
    	}
    }

    /**
     * The task captures this array, so changing it before the write runs changes what is saved.
     */
    public void save(final byte[] buffer)
    {
        onSaveInstance();
        
        Runnable task = () -> {
        	synchronized (csLock) {
                try {
                    long startTime = System.currentTimeMillis();
                    
                    // MODE_PRIVATE replaces any existing file, so each save overwrites the whole
                    // cache.
                    try (DataOutputStream dos = new DataOutputStream(
                            SportCaster.getInstance().openFileOutput(getFilename(), Context.MODE_PRIVATE))) {
                    
                        dos.write(buffer);
                        dos.flush();
                    }
                    
                    if (Diagnostics.getInstance().isEnabled(4))
                    {
            			long endTime = (System.currentTimeMillis() - startTime);
        				Diagnostics.d(TAG(), "write finished in " + endTime + "ms to " + getFilename());
        			}                    
                }
                catch (Throwable t)
                {
                    // Write failures are only printed, and the caller is not told.
                    t.printStackTrace();
                }
        	}
        };

        ExecutorManager.run(task);
    }

    /**
     * Delete the cache file.
     */
    public void delete()
    {
        // Runs on the executor and takes csLock, so it waits for any load or write already in
        // progress on this instance.
        Runnable task = () -> {
        	synchronized (csLock) {
                File file = SportCaster.getInstance().getFileStreamPath(getFilename());
                if (file.exists()) {
                	try {
                		file.delete();
                	} catch (Throwable t) {
                		Diagnostics.e(TAG(), t);
                	}
                }
        	}
        };

        ExecutorManager.run(task);
    }    
}
