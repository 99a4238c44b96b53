/*
 * Holds one playlist as a thread-safe list of file entries, loaded first from a cache file named
 * after the playlist id and later refreshed from its URL on a background thread. A refresh
 * downloads the playlist text, parses it into the list and passes the bytes to save. The list is
 * parsed from a playlist-style text format: the first line must be "[playlist]", and each File
 * line gives one entry. The list counts as stale once the stored last-update time is no longer
 * today.
 */
package com.handmark.data;

import com.handmark.debug.Diagnostics;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.ServerBase;
import com.handmark.utils.Preferences;
import com.handmark.utils.Utils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;

import org.xml.sax.helpers.DefaultHandler;

public class MediaPlaylist extends DataCache {
	
	/**
	 * Every read and write of this list locks on the list itself, so size and getItem wait while a
	 * parse replaces its contents.
	 */
	private final ArrayList<PlaylistFile> filesArray = new ArrayList<PlaylistFile>();
	private String mFilename;
	private String mPlaylistUrl;
	private String mPlaylistId;
	
	/**
	 * The parser here sets only file; duration is left at 0.
	 */
	class PlaylistFile {
		String file;
		int duration;
	}
	
	public MediaPlaylist(String playlistid, String url) {
		// For example, playlist id "42" gives the cache file "playlists-42.dat".
		mFilename = "playlists-" + playlistid + ".dat";
		mPlaylistUrl = url;
		mPlaylistId = playlistid;
		LoadFromCache();
	}
	
	public int size() {
		synchronized (filesArray) {
			return filesArray.size();
		}
	}
	
	/**
	 * Returns null, rather than throwing, for a negative position or one at or past the end.
	 */
	public PlaylistFile getItem(int position) {
		synchronized (filesArray) {
			if (position >= 0 && position < filesArray.size())
				return filesArray.get(position); 
			else
				return null;
		}
	}
	
	public boolean isStale() {
		// With no stored time the default 0 is used, which is not today, so a playlist that was
		// never saved counts as stale.
		long lastupdate = Preferences.getSimplePref("lastupdated-playlist-" + mPlaylistId, 0L);	
		return !Utils.isToday(lastupdate);
	}
	
	public void refresh(HttpRequestListener requestListener)
	{
		// Each call starts a new thread, so two quick calls can run two downloads at once; the
		// lock on filesArray keeps their parses from interleaving.
		new Thread(new refreshPlaylist(requestListener)).start();
	}
	
	class refreshPlaylist extends ServerBase {
		
		private static final String TAG = "refreshPlaylist";
		
		public refreshPlaylist(HttpRequestListener requestListener) {
			super(requestListener);
			// This request is configured with mDo_post set to false and does not allow an empty
			// response.
			mDo_post = false;
			mZeroBytesAllowed = false;
		}
		
		@Override
		protected String TAG()
		{
			return TAG;
		}

		@Override
		protected String constructUrl() {
			return MediaPlaylist.this.mPlaylistUrl;
		}

		@Override
		public boolean ProcessResponse() throws EOFException {
			try { 
				// The list is parsed before the bytes are saved, and any error in either step is
				// only logged, so the request is still reported as handled.
				MediaPlaylist.this.onParseLoadedBytes(data);
				MediaPlaylist.this.save(data);
			} catch (Throwable t) {
				Diagnostics.e(TAG, t);
			}
			return true;
		}
		
	}

	@Override
	protected String TAG() {
		return "PodcastsCache";
	}
	
	@Override
	protected String getFilename() {
		return mFilename;
	}

	@Override
	public DefaultHandler getParser() {
		// Returning null here means this cache does no XML parsing; onParseLoadedBytes reads the
		// playlist text directly.
		return null; // will be handled in onParseLoadedBytes()
	}
	
	@Override
	public void onContentParsed(Object obj) {
		synchronized (filesArray) {
			filesArray.add((PlaylistFile) obj);
		}
	}

	@Override
	protected void onSaveInstance() {
		// Stores the save time under the same key that isStale reads.
		Preferences.setSimplePref("lastupdated-playlist-" + mPlaylistId, System.currentTimeMillis());
	}

	@Override
	protected void onParseLoadedBytes(byte[] xml) {
		InputStream inputStream = null;
		try {			
			inputStream = new ByteArrayInputStream(xml);
            BufferedReader rd = new BufferedReader(new InputStreamReader(inputStream, Charset.forName("UTF-8")));
            synchronized (filesArray) {
            // The old entries are cleared first, so if the first line is not "[playlist]" the list
            // ends up empty.
            filesArray.clear();
            String inputLine;
            boolean first = true;
            while ((inputLine = rd.readLine()) != null) {
            	if (first) {
            		// The header must match exactly; leading spaces or a byte-order mark make the
            		// loop stop at once.
            		if (inputLine.equals("[playlist]")) {
                		first = false;
                	} else {
                		break;
                	}
            	}
            	
            	if (inputLine.startsWith("File")) {
            		int pos = inputLine.indexOf("=");
            		if (pos != -1) {
            			PlaylistFile item = new PlaylistFile();
            			item.file = inputLine.substring(pos+1);
            			filesArray.add(item);
            		}
            	}
            }
            }
		} catch (Throwable t) {
			Diagnostics.w(TAG(), "unable to parse response " + t);
			t.printStackTrace();
		} finally {
			try {
				inputStream.close();
			} catch (IOException e1) {
			}
		}
	}
	
	
}
