/*
 * Base class for a data set cached in an app-private file and parsed into objects by a subclass.
 * Subclasses supply the file name, a log tag and a SAX handler, and receive results through
 * onContentParsed. LoadFromCache reads and parses the file on the calling thread, while save and
 * delete queue their file work on RunnableManager. All three take csLock around the file, so a
 * load never overlaps a queued write or delete. Protected hooks let subclasses react to saving,
 * loading and load failure, or replace XML parsing with another format.
 */
package com.handmark.data;

import android.content.Context;
import android.util.Log;

import com.handmark.app.SportcasterApp;
import com.handmark.debug.Diagnostics;
import com.handmark.utils.Utils;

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
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public abstract class DataCache implements ParsedContentListener {
	/**
	 * LoadFromCache holds this lock for the whole read and parse, and the queued save and delete
	 * tasks hold it while they touch the file.
	 */
	protected final Object csLock = new Object();
	/**
	 * Set by save on the caller's thread when the write is queued, before the file is actually
	 * written.
	 */
	protected long _lastUpdated = 0;
	
	protected abstract String TAG();
	protected abstract String getFilename();

	public abstract DefaultHandler getParser();	
	
	@Override
	public abstract void onContentParsed(final Object obj);
	protected void onLoadException() {}
	
	protected void onSaveInstance() {}

	protected void onInstanceLoaded() {}
	
	/**
	 * The default treats the file as XML; a subclass with another format overrides this, and
	 * LoadFromCache catches anything it throws.
	 */
	protected void onParseLoadedBytes(byte[] data) throws ParserConfigurationException, SAXException, IOException {
		parseXmlBytes(data);
	}
	


	/**
	 * Builds a new SAX parser on each call, driven by the handler from getParser(); both
	 * gzip-compressed and plain bytes work because of decompressStream.
	 */
	protected void parseXmlBytes(byte[] data) throws ParserConfigurationException, SAXException, IOException {
    	SAXParserFactory spf = SAXParserFactory.newInstance();
        SAXParser sp = spf.newSAXParser();
        XMLReader xr = sp.getXMLReader();
        xr.setContentHandler(getParser());
        
        ByteArrayInputStream stm = new ByteArrayInputStream(data);
        xr.parse(new InputSource(decompressStream(stm)));
		
	}
	
	// Wraps the stream in a GZIP decoder when it starts with the gzip magic bytes
	protected InputStream decompressStream(InputStream is) throws IOException {
		// A two-byte pushback lets the check peek at the header and put it back, so the reader
		// still sees the full stream.
		InputStream cis = new PushbackInputStream(is, 2);
		byte[] signature = new byte[2];
		((PushbackInputStream)cis).read(signature);
		((PushbackInputStream)cis).unread(signature);
		if ((signature[0] == 0x1f) && (signature[1] == (byte)0x8b))
		{
			cis = new GZIPInputStream(cis);
		}		
		
		return cis;
	}




	/**
	 * Blocks on csLock until any running save or delete finishes. Reads the whole file, parses it
	 * only if it is non-empty, then calls onInstanceLoaded; an empty file skips parsing but still
	 * reaches onInstanceLoaded. A missing file only logs, so neither hook runs.
	 */
	public void LoadFromCache() {
		synchronized(csLock) {
			long start = System.currentTimeMillis();
			long start_parse = 0;

			DataInputStream reader = null;
			Context context = Configuration.getApplicationContext();
			File file = context.getFileStreamPath(getFilename());
			if (file.exists()) {
				Log.d(TAG(),"LoadFromCache: FILE EXISTS");
				try {
					byte[] data = null;

					int byte_count = (int)file.length();
					data = new byte[byte_count];
					Diagnostics.d(TAG(), "byte_count=" + byte_count);

					reader = new DataInputStream(new FileInputStream(file));
					if (reader != null) {
						try {
							reader.read(data);
						} finally {
							reader.close();
						}
					
						// Timing is logged only when diagnostics level 4 is enabled; otherwise
						// start_parse stays 0, which also suppresses the parse-time line below.
						if (Diagnostics.getInstance().isEnabled(4)) {
							long end = System.currentTimeMillis();
							Diagnostics.e(TAG(), "read cache in " + (end - start) + "ms");
							start_parse = end;
						}
					}
					
					if (data.length > 0) {
						onParseLoadedBytes(data);
					}

					onInstanceLoaded();
				} catch (OutOfMemoryError e) {
					// On out-of-memory, a recovery attempt runs before the subclass hook. Every
					// other failure, including parse errors, is logged as a warning and also ends
					// in onLoadException.
					Diagnostics.e(TAG(), e);
					Utils.tryMemoryRecovery();
					onLoadException();
				} catch (Throwable e) {
					Diagnostics.w(TAG(), e);
					onLoadException();
				}
			} else {
				Log.d(TAG(),"LoadFromCache: FILE DOES NOT EXIST");
			}

			if (Diagnostics.getInstance().isEnabled(4)) {
				if (start_parse != 0) {
					long ttp = System.currentTimeMillis() - start_parse;
					Diagnostics.e(TAG(), "parsed data in " + ttp + "ms");
				}
				long end = System.currentTimeMillis() - start;
				Diagnostics.e(TAG(), "finished in " + end + "ms");
			}
		}

	}

	
	/**
	 * The timestamp and onSaveInstance run at once on the caller's thread, while the write is
	 * queued. MODE_PRIVATE without append replaces the file, and write errors are only printed.
	 */
	public void save(final byte[] bytes) {
    	_lastUpdated = System.currentTimeMillis();
		onSaveInstance();
		RunnableManager.getInstance().pushRequest(new Runnable() {
			@Override
			public void run() {
				synchronized(csLock) {
					try {
						long start = System.currentTimeMillis();
						Context context = SportcasterApp.getAppContext();
						DataOutputStream writer = new	DataOutputStream(context.openFileOutput(getFilename(), Context.MODE_PRIVATE));
						try {
							writer.write(bytes);
							writer.flush();
						} finally {
							writer.close();
						}

						if (Diagnostics.getInstance().isEnabled(4)) {
							long end = System.currentTimeMillis() - start;
							Diagnostics.e(TAG(), "write finished in " + end + "ms to " + getFilename());
						}
					} catch (Throwable e) {
						e.printStackTrace();
					}
				}
			}
			});
	}

	/**
	 * Deletion is queued and takes csLock, so it waits for a running load or write to finish; the
	 * result of File.delete is not checked.
	 */
	public void delete() {
		RunnableManager.getInstance().pushRequest(new Runnable() {
			@Override
			public void run() {
				synchronized(csLock) {
					Context context = Configuration.getApplicationContext();
					File file = context.getFileStreamPath(getFilename());
					if (file.exists()) {
						try {
							file.delete();
						} catch (Throwable e) {
							Diagnostics.e(TAG(), e);
						}
					}
				}
			}
		});
	}

}
