/*
 * Keeps TwitObject items in a doubly linked chain of chunks, and the id lookups treat each chunk
 * as running from its highest id down to its lowest. A chunk with null data is a placeholder for a
 * gap that still has to be fetched, and it counts as one list position. reload fetches the newest
 * CHUNK_SIZE items. reloadChunk fills a gap or fetches items newer than the head. Both splice the
 * subclass's loadData result back into the chain, inside a block synchronized on the list, after
 * checking that the target chunk is still linked. Position readers such as size, get, getPosition
 * and remove add up chunk sizes, so their positions include placeholders. saveToCache writes the
 * leading linked chunks to files named by their first ids, and loadFromCache rebuilds the chain
 * from those names.
 */
package com.cydevia.tweetcaster.data;

import android.app.Activity;

import com.cydevia.debug.Diagnostics;
import com.cydevia.tweetcaster.data.SessionBase.TwitSerivceCallbackResultData;
import com.cydevia.tweetcaster.data.SessionBase.TwitSerivceResultData;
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

public abstract class ChunkDataList<T extends TwitObject> extends DataList<T> {


    /**
     * A new DataChunk is BLANK because int fields start at zero. While a chunk is LOADING, further
     * reload or reloadChunk calls on it fail at once. LOADING_ERROR is left when loadData reports
     * failure.
     */
    public final static int STATUS_CHUNK_BLANK         = 0;
    public final static int STATUS_CHUNK_READY         = 1;
    public final static int STATUS_CHUNK_LOADING       = 2;
    public final static int STATUS_CHUNK_LOADING_ERROR = 3;

    /**
     * Count requested from loadData on every load, the upper bound for merging a fetched run into
     * a neighbour, and, times five, the item limit for saveToCache.
     */
    public final static int CHUNK_SIZE = 50;

    /**
     * One parsed cache file: ids is the file name split on '-', which gives the first id, the
     * successor's first id (possibly empty) and the item count, and data holds the items read from
     * the file.
     */
    class ChunkData {
        public String[]       ids;
        public ArrayList<T> data;

        public ChunkData(String[] i, ArrayList<T> d) {
            ids = i;
            data = d;
        }
    }

    /**
     * One loaded run of items, linked to its neighbours; status is one of the STATUS_CHUNK_ values.
     */
    class DataChunk {
        int status;
        /**
         * Null marks a placeholder, which size(), get() and getChunk count as one position and for
         * which get() returns null.
         */
        ArrayList<T> data;
        DataChunk next_chunk;
        DataChunk prev_chunk;
    }

    /**
     * Head of the chain. It becomes null when a reload or gap load returns nothing or the last
     * item is removed, so every walk tests for null and several methods recreate it.
     */
    ChunkDataList<T>.DataChunk               first_chunk       = new DataChunk();
    /**
     * Set while a load of items newer than the head runs; that load marks no chunk LOADING, so
     * this flag alone refuses a second one.
     */
    private boolean                          is_prechunk_loading = false;

	public ChunkDataList() {}

    /**
     * The callers here keep the returned list itself as chunk data and later edit it in place;
     * either id bound may be null, and callback may run after this call returns.
     */
    abstract public void loadData(String id_max, String id_min, String count, final Activity activity,
                                  final TwitSerivceCallbackResultData<ArrayList<T>> callback);

	/**
	 * Reload the list starting from the first chunk, dropping all chunks after it
	 */
    public final synchronized void reload(final Activity activity) {
        reload(activity, null);
    }

    /**
     * While the head is already loading, the caller gets an unsuccessful result at once and
     * nothing is requested.
     */
    public final synchronized void reload(final Activity activity, final TwitSerivceCallbackResultData<Integer> callback) {

        if(first_chunk == null) {
            first_chunk = new DataChunk();
        }

        final ChunkDataList<T>.DataChunk chunk = first_chunk;

        if(chunk.status == STATUS_CHUNK_LOADING)
        {
            if(callback != null) {
                TwitSerivceResultData result = new TwitSerivceResultData();
                result.success = false;
                callback.ready(result);
            }
            return;
        }

        chunk.status = STATUS_CHUNK_LOADING;
        chunk.next_chunk = null; // Invalidate all chunks after first

        // Notify before the request so listeners see the loading head with no chunks after it.
        fireOnChange();

        loadData(null, null, String.valueOf(CHUNK_SIZE), activity, new TwitSerivceCallbackResultData<ArrayList<T>>() {
            @Override
            public void ready(TwitSerivceResultData<ArrayList<T>> result) {

                // Same monitor as the synchronized methods, so the splice cannot interleave with
                // them even when the callback arrives on another thread.
                synchronized (ChunkDataList.this) {

                    ChunkDataList<T>.DataChunk chunk2 = first_chunk;

                    // The head counts as replaced when remove unlinked it, reloadChunk(-1) put a
                    // chunk in front of it, or first_chunk became null; invalidate keeps the same
                    // object, so a result arriving after it is still accepted.
                    if(chunk2 != chunk)
                        result.success = false; // Our chunk was deleted in other operation, so ignore result

                    // Only success and error are passed on; data stays unset for a full reload.
                    TwitSerivceResultData result2 = new TwitSerivceResultData();
                    result2.success = result.success;
                    result2.error = result.error;

                    if(result.success) {

                        // Initialize first chunk
                        if(result.data.size() > 0) {

                            if(chunk2 == null) {
                                first_chunk = new DataChunk();
                                chunk2 = first_chunk;
                            }

                            // The fetched list becomes the head's data, and a fresh blank chunk
                            // after it stands for the older items not yet loaded.
                            chunk2.status = STATUS_CHUNK_READY;
                            chunk2.data = result.data;
                            chunk2.next_chunk = new DataChunk();
                            chunk2.next_chunk.prev_chunk = chunk2;
                        } else {
                            // An empty result leaves no chunks at all, so size() becomes zero.
                            first_chunk = null;
                        }
                    } else {
                        // On failure the head keeps whatever data it had and only shows the error
                        // state.
                        if (chunk2 != null)
                            chunk2.status = STATUS_CHUNK_LOADING_ERROR;
                    }

                    fireOnChange();

                    if(callback != null)
                        callback.ready(result2);
                }
            }
        });
	}

    /**
     * @param position chunk position or -1, to load items before the first chunk
     */
    public final synchronized void reloadChunk(final int position, final Activity activity) {
        reloadChunk(position, activity, null);
    }

    /**
     * @param position chunk position or -1, to load items before the first chunk
     * @param activity context
     */
    public final synchronized void reloadChunk(final int position, final Activity activity, final TwitSerivceCallbackResultData<Integer> callback) {

        // A blank head has no items to be newer than, so a -1 request becomes a load of the head
        // itself at position 0.
        int position_new = position;

        if(position_new == -1 && first_chunk != null && first_chunk.data == null)
            position_new = 0;

        // For -1 the head may be null here; getChunk throws IndexOutOfBoundsException for a
        // position past the end.
        final ChunkDataList<T>.DataChunk chunk = position_new != -1 ? getChunk(position_new) : first_chunk;

        if(position_new == -1) {

            // Overlapping requests are refused with an unsuccessful result, not queued.
            if(is_prechunk_loading)
            {
                if(callback != null) {
                    TwitSerivceResultData result = new TwitSerivceResultData();
                    result.success = false;
                    callback.ready(result);
                }
                return;
            }

            is_prechunk_loading = true;

        }
        else if(chunk != null) {

            if(chunk.status == STATUS_CHUNK_LOADING)
            {
                if(callback != null) {
                    TwitSerivceResultData result = new TwitSerivceResultData();
                    result.success = false;
                    callback.ready(result);
                }
                return;
            }

            chunk.status = STATUS_CHUNK_LOADING;

            fireOnChange();
        }

        // sinceId is the lower boundary item: the first item of the following loaded chunk, or
        // this chunk's own last item when none follows. minId is the last item of the previous
        // loaded chunk, or this chunk's own first item when none precedes. Example: the previous
        // chunk ends at 1000 and the next starts at 900, so loadData gets 899 first and 999
        // second.
        String maxId   = null;
        String minId   = null;
        String sinceId = null;

        boolean isFirstChunk = true;
        boolean isLastChunk  = true;

        if(position_new != -1) {
            if (chunk.prev_chunk != null && chunk.prev_chunk.data != null) {
                minId = chunk.prev_chunk.data.get(chunk.prev_chunk.data.size() - 1).id;
                isFirstChunk = false;
            } else if (chunk.data != null) {
                minId = chunk.data.get(0).id;
                isFirstChunk = true;
            }

            if (chunk.next_chunk != null && chunk.next_chunk.data != null) {
                sinceId = chunk.next_chunk.data.get(0).id;
                isLastChunk = false;
            } else if (chunk.data != null) {
                sinceId = chunk.data.get(chunk.data.size() - 1).id;
                isLastChunk = true;
            }
        } else if (chunk != null && chunk.data != null) {
            // For -1 the boundary is the head's first item and the run is never treated as last,
            // so the item at the end of the result is dropped.
            sinceId = chunk.data.get(0).id;
            isLastChunk = false;
        }

        if(sinceId != null) {
            // Ids are parsed as decimal longs; the first loadData argument is one below the
            // boundary id.
            long tmp = Long.parseLong(sinceId) - 1;
            maxId = String.valueOf(tmp);
        }

        if(minId != null) {
            long tmp = Long.parseLong(minId) - 1;

            // A minId taken from this chunk's own first item is passed unchanged; only one from a
            // previous chunk is decremented.
            if(!isFirstChunk)
                minId = String.valueOf(tmp);
        }

        final boolean is_last_chunk = isLastChunk;
        final String sinceId_final = sinceId;
        final int position2 = position_new;

        loadData(maxId, minId, String.valueOf(CHUNK_SIZE), activity, new TwitSerivceCallbackResultData<ArrayList<T>>() {
            @Override
            public void ready(TwitSerivceResultData<ArrayList<T>> result) {

                ChunkDataList<T>.DataChunk chunk2 = chunk;

                synchronized (ChunkDataList.this) {

                    // A chunk that was unlinked or replaced while the request ran no longer
                    // matches its neighbours' links, so its result is dropped; a null chunk (a -1
                    // load on an empty list) skips the check.
                    if(chunk2 != null                                    // Invalid chunk link
                            && (chunk2.prev_chunk != null
                            && chunk2.prev_chunk.next_chunk != chunk2    // Prev chunk is broken
                            || chunk2.prev_chunk == null
                            && first_chunk != chunk2                     // First chunk is broken
                            || chunk2.next_chunk != null
                            && chunk2.next_chunk.prev_chunk != chunk2))  // Next chunk is broken
                        result.success = false;                          // Then ignore result

                    TwitSerivceResultData result2 = new TwitSerivceResultData();
                    result2.success = result.success;
                    result2.error = result.error;

                    if(result.success) {

                        ArrayList<T> data = result.data;

                        boolean is_end_reached = false;
                        boolean _is_last_chunk  = is_last_chunk;

                        // The load reached the following chunk when its last item is the boundary
                        // item. For any run that is not the last, the final item is removed
                        // whether or not it matched. Example: with boundary 900 and data ending
                        // 950, 920, 900, the end is reached and 900 is removed.
                        if(sinceId_final != null && data != null && data.size() > 0) {

                            if (data.get(data.size() - 1).id.equals(sinceId_final))
                                is_end_reached = true; // Found end

                            if (!_is_last_chunk)
                                data.remove(data.size() - 1); // Remove last item
                        }

                        if(data.size() > 0) {

                            if (position2 == -1) {

                                // Merge this chunk with first chunk
                                if (!_is_last_chunk && is_end_reached && chunk2.status == STATUS_CHUNK_READY
                                        && chunk2.data.size() + data.size() <= CHUNK_SIZE) {

                                    // Reached only when the new items run straight into a ready
                                    // head and both fit in CHUNK_SIZE. For example, 20 new items
                                    // plus 25 held give a head of 45, while 30 plus 25 (55) get a
                                    // chunk of their own.
                                    chunk2.data.addAll(0, data);

                                } else {

                                    ChunkDataList<T>.DataChunk chunk2_2 = chunk2;

                                    // Initialize or create a new chunk
                                    if (chunk2_2 == null) {
                                        first_chunk = new DataChunk();
                                        chunk2_2 = first_chunk;
                                    }

                                    // A head with data is kept and a new head is put in front of
                                    // it for the new items; a blank or new head takes the items
                                    // directly.
                                    if (chunk2_2.data != null) {

                                        chunk2_2.status = STATUS_CHUNK_READY;

                                        ChunkDataList<T>.DataChunk chunk2_inserted;
                                        chunk2_inserted = new DataChunk();

                                        chunk2_inserted.next_chunk = chunk2_2;
                                        chunk2_2.prev_chunk = chunk2_inserted;

                                        first_chunk = chunk2_inserted;

                                        chunk2_2 = chunk2_inserted;
                                    }

                                    chunk2_2.data = data;
                                    chunk2 = chunk2_2;
                                }

                            } else {

                                // Merge this chunk with next chunk
                                if (!_is_last_chunk && is_end_reached && chunk2.next_chunk.status == STATUS_CHUNK_READY
                                        && chunk2.next_chunk.data.size() + data.size() <= CHUNK_SIZE) {

                                    // Replace this chunk with next chunk
                                    if (chunk2.prev_chunk != null) {
                                        // The gap chunk is unlinked and its items go in front of
                                        // the next chunk's, so the gap disappears.
                                        chunk2.next_chunk.prev_chunk = chunk2.prev_chunk;
                                        chunk2.prev_chunk.next_chunk = chunk2.next_chunk;
                                    } else {
                                        chunk2.next_chunk.prev_chunk = null;
                                        first_chunk = chunk2.next_chunk;
                                    }

                                    chunk2.next_chunk.data.addAll(0, data);
                                    chunk2 = chunk2.next_chunk;

                                } else {
                                    // Otherwise the fetched run replaces whatever the chunk held.
                                    chunk2.data = data;
                                }

                            }

                            chunk2.status = STATUS_CHUNK_READY;

                            // A run that did not reach the boundary leaves items between it and
                            // its successor unfetched, so a blank chunk is inserted after it as
                            // the new gap.
                            if (!is_end_reached) { // Create a new chunk

                                ChunkDataList<T>.DataChunk chunk2_inserted
                                        = new DataChunk();

                                chunk2_inserted.prev_chunk = chunk2;
                                chunk2_inserted.next_chunk = chunk2.next_chunk;

                                if (chunk2.next_chunk != null)
                                    chunk2.next_chunk.prev_chunk = chunk2_inserted;

                                chunk2.next_chunk = chunk2_inserted;
                            }

                        } else if(position2 != -1) {  // Remove chunk, because it's empty
                            // An empty result for a chunk unlinks it, closing the gap; an empty
                            // result for -1 changes nothing.
                            if(chunk2 != null) {
                                if (chunk2.prev_chunk != null) {
                                    if (chunk2.next_chunk != null)
                                        chunk2.next_chunk.prev_chunk = chunk2.prev_chunk;
                                    chunk2.prev_chunk.next_chunk = chunk2.next_chunk;
                                } else {
                                    if (chunk2.next_chunk != null)
                                        chunk2.next_chunk.prev_chunk = null;
                                    first_chunk = chunk2.next_chunk;
                                }
                            } else { // chunk2 == null
                                first_chunk = null;
                            }
                        }

                        // The caller gets the number of items kept after trimming.
                        result2.data = data.size();
                    } else {
                        if (chunk2 != null)
                            chunk2.status = STATUS_CHUNK_LOADING_ERROR;
                    }

                    // Cleared on success and failure alike, so a later -1 load can start.
                    if(position2 == -1)
                        is_prechunk_loading  = false;

                    fireOnChange();

                    if(callback != null)
                        callback.ready(result2);
                }
            }
        });
    }

    /**
     * Finds the chunk covering id from the first and last ids of each loaded chunk and reloads it.
     * An id above the head's range reloads before the head, and an id below a loaded tail chunk
     * reloads that chunk. Anything else, including an empty list, falls back to a full reload.
     */
    public final synchronized void reload(String id, final Activity activity) {

        long id_value = Long.parseLong(id);

        ChunkDataList<T>.DataChunk chunk = first_chunk;

        if(chunk != null) {

            // Position of the current chunk's first item, counting a blank chunk as one, which is
            // what getChunk expects.
            int position = 0;

            do {

                if (chunk.data != null) {
                    long max_value = Long.parseLong(chunk.data.get(0).id);
                    long min_value = Long.parseLong(chunk.data.get(chunk.data.size() - 1).id);

                    if (max_value >= id_value && id_value >= min_value) {
                        reloadChunk(position, activity);
                        return;
                    }

                    if (id_value > max_value && chunk == first_chunk) {
                        reloadChunk(-1, activity);
                        return;
                    }

                    if (id_value < min_value && chunk.next_chunk == null) {
                        reloadChunk(position, activity);
                        return;
                    }

                    position += chunk.data.size();
                } else
                    position++;

                chunk = chunk.next_chunk;

            } while (chunk != null);
        }

        reload(activity);
    }

    /**
     * Keeps the head object but empties it and drops the rest of the chain; a null head is
     * replaced by a blank one.
     */
    @Override
    public final synchronized void invalidate() {

        if(first_chunk != null) {
            first_chunk.next_chunk = null;
            first_chunk.status = STATUS_CHUNK_BLANK;
            first_chunk.data = null;
        } else {
            first_chunk = new DataChunk();
        }

        fireOnChange();
    }

    /**
     * Blanks the chunk at position so its items show as one placeholder, and absorbs a following
     * blank chunk so the two placeholders do not stay side by side. For -1 a blank chunk is put
     * before a loaded head, so a later reloadChunk(-1) fetches newer items into it.
     */
    public final synchronized void invalidateChunk(int position) {

        // Not first chunk
        if(position != -1) {
            ChunkDataList<T>.DataChunk chunk = getChunk(position);
            chunk.status = STATUS_CHUNK_BLANK;
            chunk.data = null;

            // Drop next chunk if it is blank too
            if (chunk.next_chunk != null && chunk.next_chunk.data == null) {
                if (chunk.next_chunk.next_chunk != null)
                    chunk.next_chunk.next_chunk.prev_chunk = chunk;
                chunk.next_chunk = chunk.next_chunk.next_chunk;
            }
        // First chunk
        } else {
            if(first_chunk == null) {
                first_chunk = new DataChunk();
            } else if(first_chunk.data != null) {
                ChunkDataList<T>.DataChunk chunk2 = new DataChunk();
                chunk2.next_chunk = first_chunk;
                first_chunk.prev_chunk = chunk2;
                first_chunk = chunk2;
            }
        }

        fireOnChange();
    }

    /**
     * Same lookup as reload(String, Activity), but it blanks the matching chunk instead of loading
     * it, and otherwise invalidates the whole list.
     */
    public final synchronized void invalidate(String id) {

        long id_value = Long.parseLong(id);

        ChunkDataList<T>.DataChunk chunk = first_chunk;

        if(chunk != null) {

            int position = 0;

            do {

                if (chunk.data != null) {
                    long max_value = Long.parseLong(chunk.data.get(0).id);
                    long min_value = Long.parseLong(chunk.data.get(chunk.data.size() - 1).id);

                    if (max_value >= id_value && id_value >= min_value) {
                        invalidateChunk(position);
                        return;
                    }

                    if (id_value > max_value && chunk == first_chunk) {
                        invalidateChunk(-1);
                        return;
                    }

                    if (id_value < min_value && chunk.next_chunk == null) {
                        invalidateChunk(position);
                        return;
                    }

                    position += chunk.data.size();
                } else
                    position++;

                chunk = chunk.next_chunk;

            } while (chunk != null);
        }

        invalidate();
    }

	@Override
	public final synchronized int size() {
		return size(false);
	}

    public final synchronized int realSize() {
        return size(true);
    }

	/**
	 * With real_items_only false, each placeholder counts as one position, matching get();
	 * realSize counts loaded items only.
	 */
	private final synchronized int size(boolean real_items_only) {

		ChunkDataList<T>.DataChunk chunk = first_chunk;

		int count = 0;

		if(chunk != null) {
			do {
				if(chunk.data != null)
					count += chunk.data.size();
                else if(!real_items_only)
					count++;
                chunk = chunk.next_chunk;
            } while (chunk != null);
		}

		return count;
	}
	
	/**
	 * Loaded items only, so indices here shift against get() positions once a placeholder comes
	 * before them.
	 */
	@Override
	public final synchronized ArrayList<T> getAll() {

		ChunkDataList<T>.DataChunk chunk = first_chunk;

		ArrayList<T> data = new ArrayList<T>();
		
		while(chunk != null) {
			if(chunk.data != null)
				data.addAll(chunk.data);
			chunk = chunk.next_chunk;
		}

		return data;
	}

    /**
     * Adds a null for each placeholder, so indices line up with get(position) and size().
     */
    public final synchronized ArrayList<T> getAll2() {

        ChunkDataList<T>.DataChunk chunk = first_chunk;

        ArrayList<T> data = new ArrayList<T>();

        while(chunk != null) {
            if(chunk.data != null)
                data.addAll(chunk.data);
            else data.add(null);
            chunk = chunk.next_chunk;
        }

        return data;
    }

	/**
	 * Walks the chain summing sizes until position falls inside a chunk, then turns it into an
	 * offset from that chunk's end. Example: with a 50-item head and a blank chunk, position 3
	 * gives count 50, offset 47 and index 3. Position 50 lands on the blank chunk and returns
	 * null. Position 51, or any negative position, throws.
	 */
	@Override
	public final synchronized T get(int position) {
		
		int count = 0;
		ChunkDataList<T>.DataChunk chunk = first_chunk;

		if(chunk != null && position >= 0) {
			
			do {
				if(chunk.data != null)
					count += chunk.data.size();
				else
					count++;

				if(position < count) {

                    position = count - position;

					if (chunk.data != null) {
                        return chunk.data.get(chunk.data.size() - position);
					} else
						return null;
				}
				
				chunk = chunk.next_chunk;
			} while (chunk != null);
		}

		throw new IndexOutOfBoundsException();
	}

	/**
	 * @return position or -1
	 */
	public final synchronized int remove(String id) {

		// Positions count placeholders as one, as in get(). A chunk emptied by the removal is
		// unlinked. Nothing fires when the id is absent.
		ChunkDataList<T>.DataChunk chunk = first_chunk;

		if(chunk != null) {

            int position = 0;

			do {

                if(chunk.data != null) {

                    // Search
                    for (int j = 0; j < chunk.data.size(); j++) {

                        if (chunk.data.get(j).id.equals(id)) {

                            chunk.data.remove(j);

                            // Remove empty chunk
                            if (chunk.data.size() == 0) {
                                if (chunk.prev_chunk != null) {
                                    if (chunk.next_chunk != null)
                                        chunk.next_chunk.prev_chunk = chunk.prev_chunk;
                                    chunk.prev_chunk.next_chunk = chunk.next_chunk;
                                } else {
                                    if (chunk.next_chunk != null)
                                        chunk.next_chunk.prev_chunk = null;
                                    first_chunk = chunk.next_chunk;
                                }
                            }

                            fireOnChange();

                            return position + j;
                        }
                    }
                }

                if(chunk.data != null)
                    position += chunk.data.size();
                else
                    position++;

                chunk = chunk.next_chunk;

            } while (chunk != null);
		}

		return -1;
	}
    
    /**
     * @return position or -1
     */
    public final synchronized int getPosition(String id) {

        // Same walk as remove without changing anything, so the result is a get() position.
        ChunkDataList<T>.DataChunk chunk = first_chunk;

        if(chunk != null) {

            int position = 0;

            do {

                if(chunk.data != null) {

                    // Search
                    for (int j = 0; j < chunk.data.size(); j++) {

                        if (chunk.data.get(j).id.equals(id))
                            return position + j;
                    }
                }

                if(chunk.data != null)
                    position += chunk.data.size();
                else
                    position++;

                chunk = chunk.next_chunk;

            } while (chunk != null);
        }

        return -1;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list or when the list is empty.
     */
    public final synchronized int getChunkStatus(int position) {
        return getChunk(position).status;
    }

    /**
     * Finds the chunk that holds the given list position; a blank chunk counts as one item.
     */
    private final synchronized ChunkDataList<T>.DataChunk getChunk(int position) {

        // Mirrors get(): the first chunk whose running total exceeds position is returned.
        ChunkDataList<T>.DataChunk chunk = first_chunk;

        if(chunk != null && position >= 0) {

            int total_count = 0;

            do {

                if(chunk.data != null)
                    total_count += chunk.data.size();
                else
                    total_count++;

                if(position < total_count)
                    return chunk;

                chunk = chunk.next_chunk;

            } while (chunk != null);
        }

        throw new IndexOutOfBoundsException();
    }

 	/**
 	 * Reads the items of one cache file; loadFromCache closes the stream afterwards.
 	 */
 	public abstract ArrayList<T> loadCacheData(BufferedInputStream stream) throws Exception;
    
	/**
	 * Rebuilds the chain from files written by saveToCache, reusing and clearing the head object.
	 * Files are taken from the highest first id down, and each must name the previous file's
	 * successor id as its own first id. The first mismatch ends the chain, so a file saved with no
	 * successor ends it too. Any failure is logged and leaves whatever has been built so far.
	 */
	public synchronized void loadFromCache(File cache_dir) {

        try {

            File[] files = cache_dir.listFiles();

            TreeMap<Long, ChunkData> cache_chunks = new TreeMap<Long, ChunkData>();

            // listFiles returns null for a missing directory; the exception that follows is caught
            // at the end.
            for (int i = 0; i < files.length; i++) { // Parse file names and sort it by chunk position
                String file_name = files[i].getName();

                if (file_name.endsWith(".dat")) {
                    try {

                        // Strips '.dat'. split('-') then yields first id, successor id and count,
                        // for example 500, 440, 50, or 500, an empty string and 50 for a tail
                        // chunk.
                        file_name = file_name.substring(0, file_name.length() - 4);

                        String[] chunk_id = file_name.split("-");

                        BufferedInputStream bInputStream = new BufferedInputStream(new FileInputStream(files[i]), 4096);

                        ArrayList<T> data_cast = new ArrayList<T>();
                        ArrayList<T> data;
                        try {
                            data = loadCacheData(bInputStream);
                        } finally {
                            bInputStream.close();
                        }

                        // Null entries fail instanceof and are dropped.
                        for (T item : data)
                            if (item instanceof TwitObject)
                                data_cast.add(item);

                        // Keyed by first id, so a later file with the same first id replaces an
                        // earlier one; a file that fails to parse or read is skipped.
                        cache_chunks.put(Long.parseLong(chunk_id[0]), new ChunkData(chunk_id, data_cast));

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            Long[] cache_names = new Long[cache_chunks.size()];
            cache_chunks.keySet().toArray(cache_names);

            // With no usable cache file, the head stays as a lone placeholder.
            DataChunk chunk2 = first_chunk;

            if (chunk2 == null)
                first_chunk = chunk2 = new DataChunk();

            chunk2.status = STATUS_CHUNK_BLANK;
            chunk2.data = null;
            chunk2.next_chunk = null;

            String[] prev_id = null;

            // Descending keys put the highest first id first, the order the chain holds chunks in.
            for (int i = cache_names.length - 1; i >= 0; i--) {

                ChunkData chunk = cache_chunks.get(cache_names[i]);

                if (prev_id != null) {

                    // Stop at a broken link in the chain
                    if (!chunk.ids[0].equals(prev_id[1]))
                        break;

                    // Create new chunk
                    DataChunk chunk_tmp = new DataChunk();
                    chunk2.next_chunk = chunk_tmp;
                    chunk_tmp.prev_chunk = chunk2;

                    chunk2 = chunk_tmp;

                }

                prev_id = chunk.ids;

                chunk2.status = STATUS_CHUNK_READY;
                chunk2.data = chunk.data;
            }

            // A blank chunk after the restored run stands for the older items that were not
            // cached.
            if (prev_id != null) {
                DataChunk chunk_tmp = new DataChunk();
                chunk2.next_chunk = chunk_tmp;
                chunk_tmp.prev_chunk = chunk2;
            }

            fireOnChange();
        }catch (Throwable ex) {
            Diagnostics.e("ChuckDataList", ex);
        }
	}
	
	/**
	 * Writes the leading loaded chunks as firstId-successorFirstId-size.dat. It stops after a
	 * chunk with no loaded successor, or once 250 items have been counted. Afterwards it deletes
	 * every other file in cache_dir, so the directory must hold only this list's cache.
	 */
	synchronized void saveToCache(File cache_dir) {

        HashSet<String> files = new HashSet<String>();

        ChunkDataList<T>.DataChunk chunk = first_chunk;
        
        int count = 0;

        while(chunk != null && count < CHUNK_SIZE * 5) {

            if (chunk.data != null) {

                String id1 = chunk.data.get(0).id;
                String id2 = "";
                String ext = "-" + chunk.data.size() + ".dat";

                String file_name = id1 + "-";

                if (chunk.next_chunk != null && chunk.next_chunk.data != null
                        && chunk.next_chunk.data.size() != 0)
                    id2 = chunk.next_chunk.data.get(0).id;

                // A file saved while this chunk was the tail lacks the successor id; if the full
                // name is missing, that file is renamed instead of written again, and an existing
                // full-name file is kept as it is.
                File file_tmp_rename = new File(cache_dir, file_name + ext);
                File file = new File(cache_dir, file_name + id2 + ext);

                if (!file.exists() && !file_tmp_rename.exists()) {
                    BufferedOutputStream bOutputStream = null;
                    try {

                        bOutputStream = new BufferedOutputStream(new FileOutputStream
                                (file), 4096);
                        Json.write(chunk.data, bOutputStream);
                        bOutputStream.close();

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        if (bOutputStream != null) {
                            try {
                                bOutputStream.close();
                            } catch (Exception ignored) {
                            }
                        }
                        // A failed write deletes the partial file.
                        file.delete();
                    }
                } else if(!file.exists()) {
                    file_tmp_rename.renameTo(file);
                }

                files.add(file.getName());

                count += chunk.data.size();

                // No loaded successor, so the saved run ends here, matching the break in
                // loadFromCache.
                if("".equals(id2))
                    break;
            }

            chunk = chunk.next_chunk;
        }

        // Any file not named in this pass, including stale chunks and unrelated files, is deleted.
        File[] files_existed = cache_dir.listFiles();

        if(files_existed != null)
            for (int i = 0; i < files_existed.length; i++) {
                if (!files.contains(files_existed[i].getName())) {
                    files_existed[i].delete();
                }
            }
    }

}
