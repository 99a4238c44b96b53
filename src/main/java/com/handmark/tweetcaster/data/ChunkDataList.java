/*
 * Keeps a timeline of TwitObjects, newest first, as a doubly linked chain of DataChunk nodes. A
 * node with data is a loaded run of items, and a node without data is one placeholder position
 * standing for a gap that has not been fetched. reload fetches the newest page. reloadChunk fills
 * a gap by asking loadData for ids bounded by the neighbouring chunks, merging with a neighbour or
 * leaving a smaller gap behind. Positions, lookups and removals all walk the chain counting items
 * plus one per gap. saveToCache writes loaded runs to files named by their boundary ids, and
 * loadFromCache relinks the chain from them.
 */
package com.handmark.tweetcaster.data;

import android.app.Activity;

import com.handmark.debug.Diagnostics;
import com.handmark.tweetcaster.data.SessionBase.TwitSerivceCallbackResultData;
import com.handmark.tweetcaster.data.SessionBase.TwitSerivceResultData;
import com.cydevia.twitapi.Json;
import com.cydevia.twitapi.TwitObject;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.TreeMap;

/**
 * All public operations synchronize on the list, and load callbacks take the same lock before
 * touching the chain.
 */
public abstract class ChunkDataList<T extends TwitObject>  extends DataList<T>{
	
	/**
	 * A chunk's status drives the UI state of its placeholder row; a chunk is only READY once it
	 * holds data.
	 */
	public static final int STATUS_CHUNK_BLANK = 0;
	public static final int STATUS_CHUNK_READY = 1;
	public static final int STATUS_CHUNK_LOADING = 2;
	public static final int STATUS_CHUNK_LOADING_ERROR = 3;

	/**
	 * Page size requested from loadData, and also the upper bound for merging a fetched page into
	 * an adjacent chunk.
	 */
	public static final int CHUNK_SIZE = 50;
	
	/**
	 * One cache file's contents: ids are the parts of the file name split on "-" (first id, first
	 * id of the next chunk, item count).
	 */
	class ChunkData {
		public String[] ids;
		public ArrayList<T> data;
		
		public ChunkData (String[] chunk_ids, ArrayList<T> chunk_data) {
			ids = chunk_ids;
			data = chunk_data;
		}
	}

	/**
	 * A node of the chain; data == null marks a gap that counts as a single position.
	 */
	class DataChunk {
		int status;
		ArrayList<T> data;
		DataChunk next_chunk;
		DataChunk prev_chunk;
	}
	
	/**
	 * Head of the chain. Null means the last reload returned nothing, so size() is 0; several
	 * methods recreate a blank head when they find it null.
	 */
	ChunkDataList<T>.DataChunk first_chunk = new DataChunk();
	/**
	 * Guards the load of newer items above the head (position -1), which has no chunk of its own
	 * to mark as LOADING.
	 */
	private boolean is_prechunk_loading = false;
	
	/**
	 * Implementations must deliver items newest first; the merge logic reads data.get(0) as the
	 * highest id and the last element as the lowest.
	 */
	public abstract void loadData(String since_id, String max_id, String count, Activity activity, TwitSerivceCallbackResultData<ArrayList<T>> callback);
	public abstract ArrayList<T> loadCacheData(BufferedInputStream bis) throws Exception;

	public final synchronized void reload(final Activity activity){
		reload(activity, null);
	}
	
	/**
	 * A second reload while the head is LOADING is refused at once with success=false instead of
	 * issuing another request.
	 */
	public final synchronized void reload(final Activity activity, final TwitSerivceCallbackResultData<Integer> callback){
		if (first_chunk == null)
			first_chunk = new DataChunk();
		final DataChunk xchunk = first_chunk;
		if (xchunk.status == STATUS_CHUNK_LOADING ) {
			if (callback != null) {
				TwitSerivceResultData<Integer> res = new TwitSerivceResultData<Integer>();
				res.success = false;
				callback.ready(res);
			}
			return;
		}
		// Dropping next_chunk discards everything after the head, so the list restarts from the
		// newest page.
		xchunk.status = STATUS_CHUNK_LOADING;
		xchunk.next_chunk = null;
		fireOnChange();
		loadData(null, null, String.valueOf(CHUNK_SIZE), activity, new TwitSerivceCallbackResultData<ArrayList<T>>(){
			@Override
			public void ready(TwitSerivceResultData<ArrayList<T>> result) {
				synchronized (ChunkDataList.this) {
					final DataChunk chunk = first_chunk;
					// If the head was replaced while the request ran, the response is treated as
					// failed and nothing is written into the chain.
					if (chunk != xchunk)
						result.success = false;
					TwitSerivceResultData<Integer> res = new TwitSerivceResultData<Integer>();
					res.success = result.success;
					res.error = result.error;
					if (result.success) {
						if (result.data.size() > 0) {
							DataChunk dc = chunk;
							if (dc == null) {
								first_chunk = new DataChunk();
								dc = first_chunk;
							}
							dc.status = STATUS_CHUNK_READY;
							dc.data = result.data;
							// A blank chunk after the page stands for the older items not fetched
							// yet.
							dc.next_chunk = new DataChunk();
							dc.next_chunk.prev_chunk = dc;
						}
						else {
							// An empty response means there is no timeline at all, so the chain is
							// emptied.
							first_chunk = null;
						}
					}
					else {
						if (chunk != null )
							chunk.status = STATUS_CHUNK_LOADING_ERROR;
					}
					fireOnChange();
					if (callback != null)
						callback.ready(res);
				}
			}

		});
	}
	
	public final synchronized void reloadChunk(int pos, final Activity activity) {
		reloadChunk(pos, activity, null);
	}
	
	/**
	 * pos is a flat position inside a chunk (its placeholder row for a gap), or -1 to fetch items
	 * newer than the head.
	 */
	public final synchronized void reloadChunk(int pos, final Activity activity, final TwitSerivceCallbackResultData<Integer> callback) {
		// A blank head has no data to bound a "newer" request, so it is filled as an ordinary
		// chunk at position 0.
		if (pos == -1 && first_chunk != null && first_chunk.data == null)
			pos = 0;
		DataChunk xchunk;
		if (pos != -1)
			xchunk = getChunk(pos);
		else 
			xchunk = first_chunk;
		if (pos == -1) {
			if (is_prechunk_loading) {
				if (callback != null) {
					TwitSerivceResultData<Integer> res = new TwitSerivceResultData<Integer>();
					res.success = false;
					callback.ready(res);
				}
				return;
			}
			is_prechunk_loading = true;
		}
		else {
			if (xchunk!= null) {
				if (xchunk.status == STATUS_CHUNK_LOADING ) {
					if (callback != null) {
						TwitSerivceResultData<Integer> res = new TwitSerivceResultData<Integer>();
						res.success = false;
						callback.ready(res);
					}
					return;
				}
				xchunk.status = STATUS_CHUNK_LOADING;
				fireOnChange();
			} 
		}
		// no_top / no_bottom stay true when there is no loaded neighbour on that side, which
		// changes how the ids are shifted and whether the boundary item is trimmed.
		String max_id = null;
		String since_id = null;
		boolean no_top = true;
		boolean no_bottom = true;
		if (pos != -1) {
			// The upper bound is the oldest item of the newer neighbour; without one it falls back
			// to this chunk's own newest item.
			if (xchunk.prev_chunk != null && xchunk.prev_chunk.data != null) {
				max_id = xchunk.prev_chunk.data.get(xchunk.prev_chunk.data.size() - 1).id;
				no_top = false;
			}
			else if (xchunk.data != null) {
				max_id = xchunk.data.get(0).id;
			}
			// The lower bound is the newest item of the older neighbour; without one it falls back
			// to this chunk's own oldest item.
			if (xchunk.next_chunk != null && xchunk.next_chunk.data != null) {
				since_id = xchunk.next_chunk.data.get(0).id;
				no_bottom = false;
			}
			else if (xchunk.data != null) {
				since_id = xchunk.data.get(xchunk.data.size() - 1).id;
			}
		}
		else if (xchunk != null && xchunk.data != null) {
			since_id = xchunk.data.get(0).id;
			no_bottom = false;
		}

		// the boundary id as it was, before being shifted for the request
		final String since_id_copy = since_id;

		// Lowering since_id by one lets the response reach down to the boundary item itself; e.g.
		// next chunk starting at 1000 gives since_id 999, and a returned last item of 1000 proves
		// the gap is closed.
		if (since_id != null)
			since_id = String.valueOf(Long.parseLong(since_id) - 1);
		// With a loaded newer neighbour, max_id is lowered by one so that neighbour's last item is
		// not fetched again.
		if (max_id != null && !no_top)
			max_id = String.valueOf(Long.parseLong(max_id) - 1);
		
		final DataChunk chunk_copy = xchunk;
		final boolean no_bottom_copy = no_bottom;
		final int pos_copy = pos;

		loadData(since_id, max_id, String.valueOf(CHUNK_SIZE), activity, new TwitSerivceCallbackResultData<ArrayList<T>>(){
			@Override
			public void ready(TwitSerivceResultData<ArrayList<T>> result) {
				DataChunk chunk = chunk_copy;
				synchronized (ChunkDataList.this) {
					// The chunk must still be linked where it was (reachable from its prev, or the
					// head, and pointed back to by its next); if invalidate or another load
					// unlinked it, the result is discarded as a failure.
					if (chunk != null && (
							(chunk.prev_chunk != null && chunk.prev_chunk.next_chunk != chunk) ||
							(chunk.prev_chunk == null && first_chunk != chunk) ||
							(chunk.next_chunk != null && chunk.next_chunk.prev_chunk != chunk)
							))
						result.success = false;
					TwitSerivceResultData<Integer> res = new TwitSerivceResultData<Integer>();
					res.success = result.success;
					res.error = result.error;
					if (result.success) {
						boolean is_end = false;
						ArrayList<T> dat = result.data;
						// is_end means the fetched range reached the boundary item, so no gap
						// remains below the new items.
						if (since_id_copy != null && dat != null && dat.size() > 0) {
							if (dat.get(dat.size() - 1).id.equals(since_id_copy)) {
								is_end = true;
							}
							// When a loaded next chunk exists the last returned item is dropped,
							// since with is_end it is the item already at the head of that chunk.
							if (!no_bottom_copy)
								dat.remove(dat.size() - 1);
						}
						if (dat.size() > 0) {
							if (pos_copy == -1) {
								// Newer items that meet the head and fit (e.g. 20 new + 25 held <=
								// 50) are simply prepended to the head.
								if (!no_bottom_copy && is_end && chunk.status == STATUS_CHUNK_READY && (chunk.data.size() + dat.size()) <= CHUNK_SIZE) {
									chunk.data.addAll(0, dat);
								}
								else {
									if (chunk == null) {
										first_chunk = new DataChunk();
										chunk = first_chunk;
									}
									// If the head already holds data, a new head is linked in
									// front of it for the fetched page.
									if (chunk.data != null) {
										DataChunk new_chunk = new DataChunk();
										chunk.status = STATUS_CHUNK_READY;
										new_chunk.next_chunk = chunk;
										chunk.prev_chunk = new_chunk;
										chunk = new_chunk;
										first_chunk = new_chunk;
									}
									chunk.data = dat;
								}
							}
							else {
								// A filled gap that meets its older neighbour and fits within
								// CHUNK_SIZE is unlinked and its items are prepended to that
								// neighbour instead.
								if (!no_bottom_copy && is_end && chunk.next_chunk.status == STATUS_CHUNK_READY && (chunk.next_chunk.data.size() + dat.size()) <= CHUNK_SIZE) {
									if (chunk.prev_chunk != null) {
										chunk.next_chunk.prev_chunk = chunk.prev_chunk;
										chunk.prev_chunk.next_chunk = chunk.next_chunk;
									}
									else {
										chunk.next_chunk.prev_chunk = null;
										first_chunk = chunk.next_chunk;
									}
									chunk = chunk.next_chunk;
									chunk.data.addAll(0, dat);
								}
								else {
									chunk.data = dat;
								}
							}
							chunk.status = STATUS_CHUNK_READY;
							// The fetch stopped short of the boundary, so a blank chunk is
							// inserted after the page for the items still missing.
							if (!is_end) {
								DataChunk new_chunk = new DataChunk();
								new_chunk.prev_chunk = chunk;
								new_chunk.next_chunk = chunk.next_chunk;
								if (chunk.next_chunk != null)
									chunk.next_chunk.prev_chunk = new_chunk;
								chunk.next_chunk = new_chunk;
							}
						}
						else {
							// An empty result for a gap means nothing lies between its neighbours,
							// so the gap chunk is unlinked.
							if (pos_copy != -1) {
								if (chunk != null) {
									if (chunk.prev_chunk != null) {
										if (chunk.next_chunk != null)
											chunk.next_chunk.prev_chunk = chunk.prev_chunk;
										chunk.prev_chunk.next_chunk = chunk.next_chunk;
									}
									else {
										if (chunk.next_chunk != null)
											chunk.next_chunk.prev_chunk = null;
										first_chunk = chunk.next_chunk;
									}
								}
								else {
									first_chunk = null;
								}
							}
						}
						res.data = dat.size();
					}
					else {
						if (chunk != null) 
							chunk.status = STATUS_CHUNK_LOADING_ERROR;
					}
					// The -1 guard is cleared on success and on failure alike so a later
					// newer-items load can run.
					if (pos_copy == -1)
						is_prechunk_loading = false;
					fireOnChange();
					if (callback != null)
						callback.ready(res);
				}
			}
		});
	}
	
	/**
	 * Maps an item id to the chunk whose id range holds it and reloads that chunk by its starting
	 * position; ids above the head load newer items, ids below the tail reload the tail, and
	 * anything else falls back to a full reload.
	 */
	public final synchronized void reload(String id, final Activity activity) {
		long xid = Long.parseLong(id);
		int res = 0;
		for (DataChunk chunk = first_chunk; chunk != null; chunk = chunk.next_chunk) {
			if (chunk.data != null) {
				long to_id = Long.parseLong(chunk.data.get(0).id);
				long from_id = Long.parseLong(chunk.data.get(chunk.data.size() - 1).id);
				if (to_id >= xid && xid >= from_id) {
					reloadChunk(res, activity);
					return;
				}
				if (xid > to_id && chunk == first_chunk) {
					reloadChunk(-1, activity);
					return;
				}
				if (xid < from_id && chunk.next_chunk == null) {
					reloadChunk(res, activity);
					return;
				}
				// res tracks the flat position where the next chunk starts, counting one for each
				// gap.
				res += chunk.data.size();
			}
			else {
				res++;
			}
		}
		reload(activity);
	}
	
	@Override
	public final synchronized void invalidate() {
		// The head object is kept and blanked rather than replaced, and all later chunks are
		// dropped.
		if (first_chunk != null) {
			first_chunk.next_chunk = null;
			first_chunk.status = STATUS_CHUNK_BLANK;
			first_chunk.data = null;
		}
		else {
			first_chunk = new DataChunk();
		}
		fireOnChange();
	}
	
	/**
	 * Clears one chunk back to a gap; position -1 instead puts a blank chunk in front of a loaded
	 * head.
	 */
	public final synchronized void invalidateChunk(int position) {
		if (position != -1) {
			DataChunk chunk = getChunk(position);
			chunk.status = STATUS_CHUNK_BLANK;
			chunk.data = null;
			// A following gap is folded into this one so two adjacent placeholders do not appear.
			if (chunk.next_chunk != null && chunk.next_chunk.data == null) {
				if (chunk.next_chunk.next_chunk != null)
					chunk.next_chunk.next_chunk.prev_chunk = chunk;
				chunk.next_chunk = chunk.next_chunk.next_chunk;
			}
		}
		else {
			if (first_chunk == null)
				first_chunk = new DataChunk();
			else if (first_chunk.data != null) {
				DataChunk new_chunk = new DataChunk();
				new_chunk.next_chunk = first_chunk;
				first_chunk.prev_chunk = new_chunk;
				first_chunk = new_chunk;
			}
		}
		fireOnChange();
	}
	
	/**
	 * Same id-to-chunk mapping as reload(String, Activity), but only blanks the chunk without
	 * fetching.
	 */
	public final synchronized void invalidate(String id) {
		long xid = Long.parseLong(id);
		int res = 0;
		for (DataChunk chunk = first_chunk; chunk != null; chunk = chunk.next_chunk) {
			if (chunk.data != null) {
				long to_id = Long.parseLong(chunk.data.get(0).id);
				long from_id = Long.parseLong(chunk.data.get(chunk.data.size() - 1).id);
				if (to_id >= xid && xid >= from_id) {
					invalidateChunk(res);
					return;
				}
				if (xid > to_id && chunk == first_chunk) {
					invalidateChunk(-1);
					return;
				}
				if (xid < from_id && chunk.next_chunk == null) {
					invalidateChunk(res);
					return;
				}
				res += chunk.data.size();
			}
			else {
				res++;
			}
		}
		invalidate();
	}
	
	@Override
	public final synchronized int size(){
		return size(false);
	}
	
	public final synchronized int realSize(){
		return size(true);
	}
	
	/**
	 * Each gap counts as one row unless real_items_only, in which case only loaded items are
	 * counted.
	 */
	private final synchronized int size(boolean real_items_only){
		int res = 0;
		for (DataChunk chunk = first_chunk; chunk != null; chunk = chunk.next_chunk) {
			if (chunk.data != null)
				res += chunk.data.size();
			else if (!real_items_only)
				res++;
		}
		return res;
	}

	@Override
	public final synchronized ArrayList<T> getAll(){
		DataChunk chunk = first_chunk;
		ArrayList<T> res = new ArrayList<T>();
		for (; chunk != null; chunk = chunk.next_chunk) {
			if (chunk.data != null)
				res.addAll(chunk.data);
		}
		return res;
	}
	
	/**
	 * Unlike getAll, emits a null per gap so indexes line up with get() and size().
	 */
	public final synchronized ArrayList<T> getAll2(){
		DataChunk chunk = first_chunk;
		ArrayList<T> res = new ArrayList<T>();
		for (; chunk != null; chunk = chunk.next_chunk) {
			if (chunk.data != null)
				res.addAll(chunk.data);
			else
				res.add(null);
		}
		return res;
	}
	
	public static abstract class EventsListener {
		public abstract void onChange();
	}

	@Override
	public final synchronized T get(int position){
		int res = 0;
		DataChunk chunk = first_chunk;
		if (chunk != null && position >= 0) {
			do {
				if (chunk.data != null)
					res += chunk.data.size();
				else 
					res++;
				if (position < res)
					return chunk.data != null ? chunk.data.get(chunk.data.size() - (res - position)) : null;
				chunk = chunk.next_chunk;
			} while (chunk != null);
		}
		throw new IndexOutOfBoundsException();
	}
	
	public final synchronized int getChunkStatus(int position){
		return getChunk(position).status;
	}
	
	private final synchronized ChunkDataList<T>.DataChunk getChunk(int position){
		int res = 0;
		DataChunk chunk = first_chunk;
		if (chunk != null && position >= 0) {
			do {
				if (chunk.data != null)
					res += chunk.data.size();
				else 
					res++;
				if (position < res)
					return chunk;
				chunk = chunk.next_chunk;
			} while (chunk != null);
		}
		throw new IndexOutOfBoundsException();
	}
	
	/**
	 * Returns the removed item's flat position, or -1 if no loaded chunk holds the id; a chunk
	 * emptied by the removal is unlinked.
	 */
	public final synchronized int remove(String id){
		int res = 0;
		DataChunk chunk = first_chunk;
		if (chunk != null) {
			do {
				if (chunk.data != null) {
					for (int i = 0; i < chunk.data.size(); i++) {
						if (chunk.data.get(i).id.equals(id)) {
							chunk.data.remove(i);
							if (chunk.data.size() == 0) {
								if (chunk.prev_chunk != null) {
									if (chunk.next_chunk != null)
										chunk.next_chunk.prev_chunk = chunk.prev_chunk;
									chunk.prev_chunk.next_chunk = chunk.next_chunk;
								}
								else {
									if (chunk.next_chunk != null)
										chunk.next_chunk.prev_chunk = null;
									first_chunk = chunk.next_chunk;
								}
							}
							fireOnChange();
							return res + i;
						}
					}
				}
				if (chunk.data != null)
					res += chunk.data.size();
				else
					res++;
				chunk = chunk.next_chunk;
			} while (chunk != null);
		}
		return -1;
	}
	
	/**
	 * Flat position of the id counting gaps as one row, or -1 when the id is not in any loaded
	 * chunk.
	 */
	public final synchronized int getPosition(String id){
		int res = 0;
		DataChunk chunk = first_chunk;
		if (chunk != null) {
			do {
				if (chunk.data != null) {
					for (int i = 0; i < chunk.data.size(); i++) {
						if (chunk.data.get(i).id.equals(id)) 
							return res + i;
					}
				}
				if (chunk.data != null)
					res += chunk.data.size();
				else
					res++;
				chunk = chunk.next_chunk;
			} while (chunk != null);
		}
		return -1;
	}

	
	/**
	 * A failure reading one file only skips that file; any other failure is logged and leaves the
	 * chain as far as it was rebuilt.
	 */
	public synchronized void loadFromCache(File cache_dir) {
		try {
			File[] files = cache_dir.listFiles();
			TreeMap<Long, ChunkData> dt = new TreeMap<Long, ChunkData>();
			for (int i = 0; i < files.length; i++) {
				String name = files[i].getName();
				if (name.endsWith(".dat")) {
					try {
						String[] ids = name.substring(0, name.length() - 4).split("-");
						BufferedInputStream is = new BufferedInputStream(new FileInputStream(files[i]), 4096);
						ArrayList<T> dat_tmp;
						try {
							dat_tmp = loadCacheData(is);
						}
						finally {
							is.close();
						}
						ArrayList<T> dat = new ArrayList<T>();
						// Only elements that are TwitObjects are kept from the parsed list.
						for (Object o : dat_tmp) {
							if (o instanceof TwitObject) 
								dat.add((T) o);
						}
						// Files are keyed by the numeric first id, so the TreeMap orders them
						// oldest to newest.
						dt.put(Long.parseLong(ids[0]), new ChunkData(ids, dat));
					}
					catch (Exception ex){
						ex.printStackTrace();
					}
				}
			}
			Long[] ids = new Long[dt.size()];
			dt.keySet().toArray(ids);
			DataChunk chunk;
			if (first_chunk != null)
				chunk = first_chunk;
			else {
				chunk = new DataChunk();
				first_chunk = chunk;
			}
			chunk.status = STATUS_CHUNK_BLANK;
			chunk.data = null;
			chunk.next_chunk = null;
			// Walks from the newest file down, linking each file only while its first id equals
			// the next id recorded by the file before it; the first break in that chain ends the
			// rebuild.
			int i = ids.length - 1;
			String[] prev_ids = null;
			for(; i >= 0; i-- ) {
				ChunkData cd = dt.get(ids[i]);
				if (prev_ids != null) {					
					if (!cd.ids[0].equals(prev_ids[1]))
						break;
					DataChunk new_chunk = new DataChunk();
					chunk.next_chunk = new_chunk;
					new_chunk.prev_chunk = chunk;
					chunk = new_chunk;
				}
				chunk.status = STATUS_CHUNK_READY;
				chunk.data = cd.data;
				prev_ids = cd.ids;
			}
			// A trailing blank chunk after restored data marks older items as not yet fetched.
			if (prev_ids != null) {					
				DataChunk new_chunk = new DataChunk();
				chunk.next_chunk = new_chunk;
				new_chunk.prev_chunk = chunk;
			}
			fireOnChange();
		}
		catch(Throwable ex) {
			Diagnostics.e("ChuckDataList", ex);
		}
	}
	
	synchronized void saveToCache(File cache_dir) {
		HashSet<String> file_names = new HashSet<String>();
		int saved_count = 0;
		DataChunk chunk = first_chunk;
		// Saving stops once at least 5*CHUNK_SIZE items are written; the count is checked only
		// before each chunk, so the last chunk may push it past that.
		while(chunk != null && saved_count < 5*CHUNK_SIZE) {
			if (chunk.data != null) {
				String name_prefix = chunk.data.get(0).id + "-";
				String name_next_id = "";
				if (chunk.next_chunk != null && chunk.next_chunk.data != null && chunk.next_chunk.data.size() != 0) {
					name_next_id =  chunk.next_chunk.data.get(0).id;
				}
				String name_suffix = "-" + chunk.data.size() + ".dat";
				File plain_file = new File(cache_dir, name_prefix + name_suffix);
				// The name records this chunk's first id, the next chunk's first id when that
				// chunk is loaded, and the item count.
				File target_file = new File(cache_dir, name_prefix + name_next_id + name_suffix);
				// An existing file with the same name is reused as is; a file saved earlier
				// without a next id is renamed rather than rewritten.
				if (!target_file.exists()) {
					if (!plain_file.exists()) {
						BufferedOutputStream os = null;
						try {
							os = new BufferedOutputStream(new FileOutputStream(target_file), 4096);
							Json.write(chunk.data, os);
							os.close();
						}
						catch (Exception ex){
							ex.printStackTrace();
							if (os != null) {
								try {
									os.close();
								}
								catch (Exception ignored) {
								}
							}
							// A partly written file is removed so it cannot be read back later.
							target_file.delete();
						}
					}
					else 
						plain_file.renameTo(target_file);
				}
				file_names.add(target_file.getName());
				saved_count += chunk.data.size();
				// Without a loaded next chunk the saved run ends, because later chunks could not
				// be linked to it on loading.
				if ("".equals(name_next_id))
					break;
			}
			chunk = chunk.next_chunk;
		}

		// Any file not produced in this pass is deleted, so the directory holds only the current
		// contiguous run.
		File[] files = cache_dir.listFiles();
		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				if (!file_names.contains(files[i].getName()))
					files[i].delete();
			}
		}
	}
}
