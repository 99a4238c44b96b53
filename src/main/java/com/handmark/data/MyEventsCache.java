/*
 * Keeps the set of event item ids the user follows as one shared, lazily created instance, backed
 * by a cache file named "my_events_cache". The instance is created and loaded the first time
 * getInstance is called. Adding or removing an id changes the map under csLock and then writes the
 * whole map on a new thread. ioLock makes loads and writes to the file run one at a time. The file
 * holds a count, then for each event an int version followed by its id in UTF form.
 */
package com.handmark.data;

import android.content.Context;

import com.handmark.app.SportcasterApp;
import com.handmark.debug.Diagnostics;
import com.handmark.utils.CacheFileTool;
import com.handmark.utils.Preferences;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class MyEventsCache implements ISerializable {
	private static final String TAG = "MyEventsCache";

	private static final Object csLock = new Object();
	private static final Object ioLock = new Object();
	private static MyEventsCache _SingleInstance = null;
	/**
	 * Keyed by item id, so each id is held at most once; HashMap order is unspecified, so the
	 * saved and joined id order can differ from insertion order.
	 */
	protected final HashMap<String, MyEvent> eventsMap = new  HashMap<String, MyEvent>();
	
	public static MyEventsCache getInstance() {
		// The instance is both created and loaded while csLock is held, so a second caller waits
		// until the cached events have been read.
		synchronized (csLock) {
			if (_SingleInstance == null) {
				_SingleInstance = new MyEventsCache();
				_SingleInstance.LoadFromCache();
			}
		}
		return _SingleInstance;
	}
	
	public void initFromWatchList(Context activity) {
		// This only runs when no events are loaded. For example, a watchlist of "a,b" adds two
		// events, and each addEvent call starts its own save.
		if (eventsMap.size() <= 0) {
			String itemids = Preferences.getWatchlist(activity);
			if (itemids.length() > 0) {
				String[] ids = itemids.split(",");
				for (String id : ids) {
					addEvent(id);
				}
			}
		}
	}
	
	/**
	 * Joins the ids with commas, with no comma before the first one; an empty map gives an empty
	 * string.
	 */
	public String getItemIds() {
		Set<String> set = eventsMap.keySet();
		Iterator<String> itr = set.iterator();
		StringBuilder sb = new StringBuilder();
		while (itr.hasNext()) {
			String key = itr.next();
			if (sb.length() > 0)
				sb.append(',');
			sb.append(key);
		}
		return sb.toString();
	}
	
	public MyEvent addEvent(String itemid) {
		MyEvent event;
		synchronized (csLock) {
			// An id that is already present is returned as is and does not start a save.
			if (!eventsMap.containsKey(itemid)) {
				event = new MyEvent(itemid);
				eventsMap.put(itemid, event);
				save();
			}
			else
				event = eventsMap.get(itemid);
		}
		return event;
	}
	
	public void removeEvent(String itemid) {
		synchronized (csLock) {
			if (eventsMap.containsKey(itemid)) {
				eventsMap.remove(itemid);
				save();				
			}
		}
	}
	
	private void LoadFromCache() {
		synchronized (ioLock) {
			long startTime, stopTime, duration;
			startTime = System.currentTimeMillis();
			CacheFileTool tool = new CacheFileTool("my_events_cache", SportcasterApp.getAppContext(), false);
			tool.Load(this);
			if (Diagnostics.getInstance().isEnabled(4)) {
				stopTime = System.currentTimeMillis();
				duration = stopTime - startTime;
				Diagnostics.e(TAG, "read finished in " + duration + "ms");
			}
		}
	}
	
	public void save() {
		// Each call starts a new thread. ioLock makes these writes run one after another, but it
		// does not fix the order in which they run.
		new Thread(saveRunnable).start();
	}

	private Runnable saveRunnable = new Runnable() {
		public void run() {
			synchronized (ioLock) {
				long startTime, stopTime, duration;
				startTime = System.currentTimeMillis();
				CacheFileTool tool = new CacheFileTool("my_events_cache", SportcasterApp.getAppContext(), false);
				tool.Save(MyEventsCache.this);
				if (Diagnostics.getInstance().isEnabled(4)) {
					stopTime = System.currentTimeMillis();
					duration = stopTime - startTime;
					Diagnostics.e(TAG, "write finished in " + duration + "ms");
				}
			}
		}
	};

	public boolean Serialize(DataOutputStream writer) throws IOException {
		synchronized (csLock) {
			Set<String> set = eventsMap.keySet();
			Iterator<String> itr = set.iterator();
			// The count is written first because Deserialize reads exactly that many events back.
			writer.writeInt(set.size());
			while (itr.hasNext()) {
				String key = itr.next();
				MyEvent event = eventsMap.get(key);
				event.Serialize(writer);
			}
		}
		return true;
	}

	public boolean Deserialize(DataInputStream reader, int version) throws IOException {
		synchronized (csLock) {
			int count = reader.readInt();
			for (int i=0; i<count; i++) {
				// Each event reads its own version int and id; put means a repeated id in the file
				// keeps only the last one.
				MyEvent event = new MyEvent(reader, version);
				eventsMap.put(event.itemid, event);
			}
		}
		return true;
	}
	
	public class MyEvent {
		String itemid;

		public MyEvent(DataInputStream reader, int version) throws IOException {
			Deserialize(reader, version);
		}
		
		public MyEvent(String itemid) {
			this.itemid = itemid;
		}
		
		public boolean Serialize(DataOutputStream writer) throws IOException {
			// write version
			writer.writeInt(1);
			writer.writeUTF(itemid);
			return true;
		}

		public boolean Deserialize(DataInputStream reader, int version) throws IOException {
			@SuppressWarnings("unused")
			int read_version = reader.readInt();
			itemid = reader.readUTF();
			return true;
		}
	}
	
}
