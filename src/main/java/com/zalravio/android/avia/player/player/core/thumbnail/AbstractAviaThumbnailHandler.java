/*
 * Fetches, caches and delivers preview thumbnails for the player's current media asset, and
 * reports results and errors back through the player's post methods. setThumbnails stores the
 * thumbnail entries; for non-live content it then posts a preload of each distinct sprite uri,
 * which starts once playback is starting. getThumbnail filters the requested positions and runs
 * processThumbnails on a small thread pool. For each position, processThumbnails matches an entry,
 * gets the sprite bitmap from memory, a temp file or the abstract cacheBitmap, crops it and posts
 * the result. Worker threads, the player's handler and callers share thumbnailList, the two
 * concurrent maps, the StorageSize counters and the live file cache. cleanup clears that state
 * asynchronously, and reset stops the pool and detaches the player.
 */
package com.zalravio.android.avia.player.player.core.thumbnail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zalravio.android.avia.common.logging.AviaLog;
import com.zalravio.android.avia.common.util.AviaOkHttpClientProvider;
import com.zalravio.android.avia.common.util.AviaTime;
import com.zalravio.android.avia.player.dao.AviaThumbnail;
import com.zalravio.android.avia.player.dao.error.AviaError;
import com.zalravio.android.avia.player.player.core.AbstractAviaPlayer;
import com.zalravio.android.avia.player.player.core.dao.AviaMediaAsset;
import com.zalravio.android.avia.player.player.core.thumbnail.dao.LiveThumbnailCacheEntry;
import com.zalravio.android.avia.player.player.exception.AviaResourceProviderException;
import com.zalravio.android.avia.player.player.util.AviaUtil;
import com.zalravio.android.avia.player.resource.AviaBaseResourceConfiguration;
import com.zalravio.android.avia.player.resource.AviaCustomThumbnailResourceProvider;
import com.zalravio.android.avia.player.resource.AviaResourceProvider;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Subclasses supply cacheBitmap, the single abstract method, which does every first-time or
 * network load of a sprite. Each call site passes a timeout value of 15000.
 */
public abstract class AbstractAviaThumbnailHandler {
    /**
     * The constructor sums the sizes of temp files starting with this prefix into the file usage.
     * It is also the fixed start of THUMBNAIL_CACHE_FILE.
     */
    public static final String THUMBNAIL_CACHE_FILE_PREFIX = "AVIA_ST_";
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes, the maximum size of the shared OkHttp disk cache.
     */
    protected static final long HTTP_CACHE_SIZE = 10 * 1024 * 1024;
    /**
     * Buffer size (32,768 bytes) for the live cache file streams.
     */
    public static final int FILE_CHUNK_SIZE = 1024 * 32;

    private AbstractAviaPlayer player;
    private final List<ThumbnailEntry> thumbnailList;
    private final StorageSize storageSize;

    /**
     * Recomputed on each setThumbnails call and passed into every temp file name, so sprite files
     * of different assets differ in this part of their names.
     */
    private String hash; // hash of the media asset uri
    /**
     * Live sprite files keyed by the key given to storeLiveCache. This is a plain HashMap, not a
     * concurrent one.
     */
    private final Map<String, LiveThumbnailCacheEntry> liveCache = new HashMap<>();

    public static final String NETWORK_REQUEST_TAG = "AviaThumbnailHandler";

    /**
     * Refreshed from the player config by getThumbnail and getMemoryUsage. When true, non-live
     * bitmaps accumulate and getMemoryUsage expires idle ones. When false, updateBitmapCache
     * empties the map before each non-live put.
     */
    private boolean inMemoryThumbnailCache;
    /**
     * Shared by every decode call. RGB_565 uses 2 bytes per pixel, so a 1600x900 sprite takes
     * 2,880,000 bytes.
     */
    private final BitmapFactory.Options bitmapOptions;
    /**
     * Setting this to true is one of the conditions that end the preload wait loop posted by
     * setThumbnails.
     */
    private boolean firstFrameRendered;

    protected final OkHttpClient okHttpClient;
    /**
     * A single disk cache for all handlers in the process, created on first use.
     */
    private static Cache sharedCache;

    /**
     * Static and synchronized, so concurrent constructors create only one Cache. Once it exists,
     * the cacheDir given in later calls is ignored.
     */
    protected static synchronized Cache getSharedCache(File cacheDir) {
        if (sharedCache == null) sharedCache = new Cache(new File(cacheDir, "thumbnails"), HTTP_CACHE_SIZE);
        return sharedCache;
    }

    /**
     * Every field used by the posted scan, including storageSize, is assigned before the post. The
     * pool is built last and both core threads are started at once rather than on the first task.
     */
    public AbstractAviaThumbnailHandler(AbstractAviaPlayer player) {
        // A per-handler client derived from the shared one, with 15 s timeouts and the 10 MiB HTTP
        // cache that all handlers share, in a subdirectory of the app cache directory.
        this.okHttpClient = AviaOkHttpClientProvider.INSTANCE.getClient()
                .newBuilder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .cache(getSharedCache(player.getContext().getCacheDir()))
                .followRedirects(true)
                .followSslRedirects(true)
                .build();

        this.player = player;
        this.thumbnailList = new ArrayList<>();
        this.thumbnailCacheMap = new ConcurrentHashMap<>();
        this.thumbnailBitmapCacheMap = new ConcurrentHashMap<>();
        this.storageSize = new StorageSize();

        // The scan runs on the player's handler, not the caller's thread. It counts prefixed files
        // already present in the temp directory when the handler is created, so file usage does
        // not start at zero just because this handler wrote nothing yet.
        player._getHandler(false).post(() -> {
            try {
                Context context = player.getContext();
                String temporaryFilePath = AviaUtil.getTemporaryFilePath(context);
                File file = new File(temporaryFilePath);

                File[] fileList = file.listFiles();
                // File.listFiles returns null when the path is not a directory or cannot be read;
                // in that case nothing is added.
                if (fileList != null) {
                    for (File value : fileList) {
                        String fileName = value.getName();
                        if (fileName.startsWith(THUMBNAIL_CACHE_FILE_PREFIX)) {
                            storageSize.setFileUsage(storageSize.getFileUsage() + value.length());
                        }
                    }
                }
            } catch (Exception e2) {
                // A failed scan posts a thumbnail error, and the file usage keeps whatever was
                // summed before the failure.
                player.postThumbnailError();
                AviaLog.e(e2);
            }
        });

        bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inMutable = true;
        bitmapOptions.inPreferredConfig = Bitmap.Config.RGB_565;

        // Two core threads, at most four, extra threads end after 5000 ms idle, and the queue
        // holds two tasks. A task that arrives while four threads are busy and the queue is full
        // goes to RejectedExecutionHandler instead of being dropped.
        executorPool = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, THREAD_KEEP_ALIVE, TimeUnit.MILLISECONDS,
                new ArrayBlockingQueue<>(CORE_POOL_SIZE),
                Executors.defaultThreadFactory(),
                new RejectedExecutionHandler());
        executorPool.prestartAllCoreThreads();
    }

    private static final String HASH_ALGORITHM = "MD5";
    private ThreadPoolExecutor executorPool;

    /**
     * Returns null for a null value or when digesting or encoding throws, and the exception is
     * swallowed. setThumbnails stops at a null hash. The bytes come from the platform default
     * charset.
     */
    private String getHash(String value) {
        if (value == null) {
            return null;
        }
        String hash = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(HASH_ALGORITHM);
            messageDigest.update(value.getBytes());
            hash = AviaUtil.getFileSafeString(messageDigest.digest());
        } catch (Exception ignored) {
        }
        return hash;
    }

    /**
     * Does nothing after reset, because executorPool is then null.
     */
    public void execute(Runnable command) {
        if (executorPool != null) {
            executorPool.execute(command);
        }
    }

    public void setFirstFrameRendered(boolean value) {
        this.firstFrameRendered = value;
    }

    // sprite cache entries keyed by thumbnail uri
    private final Map<String, ThumbnailCacheEntry> thumbnailCacheMap;

    /**
     * Estimates memory as 28 bytes plus 2 per uri character for each list entry and each cropped
     * cache entry, plus 2 per key character and getByteCount for each cached bitmap. A
     * 40-character uri counts 28 + 80 = 108 bytes. Returns the shared StorageSize, with file usage
     * untouched. On an exception the last memory value stays.
     */
    public synchronized StorageSize getMemoryUsage() {
        try {
            long memorySize = 0;

            for (ThumbnailEntry thumbnailList : this.thumbnailList) {
                if (thumbnailList != null) {
                    memorySize += 28 + (thumbnailList.getUri() != null ? 2 * thumbnailList.getUri().length() : 0);
                }
            }

            // Iterating a ConcurrentHashMap key set is weakly consistent, so workers adding sprite
            // entries during the loop cause no ConcurrentModificationException.
            for (Object value : this.thumbnailCacheMap.keySet()) {
                ThumbnailCacheEntry thumbnailCacheEntry = this.thumbnailCacheMap.get(value);
                if (thumbnailCacheEntry != null) {
                    ThumbnailEntry thumbnailEntry = thumbnailCacheEntry.getCroppedThumbnail();
                    if (thumbnailEntry != null) {
                        memorySize += 28 + (thumbnailEntry.getUri() != null ? 2 * thumbnailEntry.getUri().length() : 0);
                    }
                }
            }

            inMemoryThumbnailCache = player != null && player.getConfig().isInMemoryThumbnailCache();

            // Expired keys are collected and removed after the scan. An expired bitmap is not
            // added to the total.
            List<String> deleteList = new ArrayList<>();

            long time = AviaTime.now();
            for (String value : thumbnailBitmapCacheMap.keySet()) {
                BitmapCacheEntry bitmapCacheEntry = thumbnailBitmapCacheMap.get(value);
                if (bitmapCacheEntry != null) {
                    // Eviction happens only with in-memory caching on. A bitmap last touched at
                    // 10,000 ms and scanned at 45,000 ms is 35,000 ms idle, which exceeds 30,000,
                    // so it is removed.
                    if (inMemoryThumbnailCache && time - bitmapCacheEntry.getTime() > BITMAP_RETENTION_DURATION) {
                        deleteList.add(value);
                        continue;
                    }
                    memorySize += (value.length() * 2L) + (bitmapCacheEntry.getBitmap().getByteCount());
                }
            }
            for (String key : deleteList) {
                thumbnailBitmapCacheMap.remove(key);
            }

            storageSize.setMemoryUsage(memorySize);
        } catch (Exception e) {
            AviaLog.e(e);
        }
        return storageSize;
    }

    /**
     * positionThumbnail is null when no entry covers the position. fromCache is true only when the
     * sprite entry existed before this lookup.
     */
    private static class ThumbnailProcessingResult {
        ThumbnailEntry positionThumbnail;
        boolean fromCache;
        ThumbnailCacheEntry thumbnailCacheEntry;
        ThumbnailProcessingResult(ThumbnailEntry positionThumbnail, boolean fromCache, ThumbnailCacheEntry cacheEntry) {
            this.positionThumbnail = positionThumbnail;
            this.fromCache = fromCache;
            this.thumbnailCacheEntry = cacheEntry;
        }
    }

    /**
     * Distinct uris in list order, with the first occurrence kept. Entries with a null uri add one
     * null.
     */
    public List<String> getThumbnailUriList() {
        List<String> list = new ArrayList<>();
        for (ThumbnailEntry thumbnailEntry : thumbnailList) {
            if (!list.contains(thumbnailEntry.getUri())) {
                list.add(thumbnailEntry.getUri());
            }
        }
        return list;
    }

    /**
     * Skipped when the resource provider uses custom thumbnails. Each distinct uri without a
     * sprite entry is loaded through cacheBitmap, with persistence only for non-live content and
     * no request tag. The returned bitmap is not kept here; only the sprite entry is recorded.
     */
    private void preloadThumbnails(AviaBaseResourceConfiguration configuration) {
        if (player != null) {
            if (!AviaUtil.usesCustomThumbnails(player._getResourceProvider())) {
                try {
                    Context context = player.getContext();
                    String temporaryFilePath = AviaUtil.getTemporaryFilePath(context);

                    List<String> thumbnailUriList = getThumbnailUriList();

                    for (String uri : thumbnailUriList) {
                        // Rechecked before each uri, because reset or cleanup can run on other
                        // threads during a long preload.
                        if (player == null || thumbnailList.isEmpty()) {
                            return;
                        }
                        ThumbnailCacheEntry thumbnailCacheEntry = thumbnailCacheMap.get(uri);
                        if (thumbnailCacheEntry == null) {
                            try {
                                long start = AviaTime.now();
                                // The sprite id is the map size before insertion. Three uncached
                                // uris on an empty map get ids "0", "1" and "2".
                                String spriteId = String.valueOf(thumbnailCacheMap.size());
                                thumbnailCacheEntry = new ThumbnailCacheEntry(null, spriteId);
                                cacheBitmap(player, null, uri, 15000L, !configuration.isLive(),
                                        temporaryFilePath, THUMBNAIL_CACHE_FILE, configuration,
                                        hash, spriteId, storageSize,
                                        false, bitmapOptions);
                                // Stored only after cacheBitmap returns. A failed uri stays
                                // absent, and findMatchingThumbnailEntry creates its entry on
                                // first request.
                                thumbnailCacheMap.put(uri, thumbnailCacheEntry);
                                AviaLog.d("Preload: " + uri + " " + (AviaTime.now() - start) + " ms");
                            } catch (Exception e) {
                                // A failure on one uri posts an error and the loop moves on to the
                                // next uri.
                                if (player != null) {
                                    player.postThumbnailError();
                                }
                                AviaLog.e(e);
                            }
                        }
                    }
                } catch (Exception e) {
                    if (player != null) {
                        player._sendException(false, new AviaError.ThumbnailLoadError("Thumbnail Preload Exception", new AviaResourceProviderException(e)));
                    }
                }
            }
        }
    }

    /**
     * Needs an active player, an asset with a uri and a non-null hash, or it returns silently. A
     * null list triggers cleanup. The new list replaces the old one only if the configuration
     * supports thumbnails.
     */
    public void setThumbnails(List<ThumbnailEntry> thumbnailList) {
        if (player != null) {
            AviaMediaAsset asset = player._getMediaAsset();
            if (asset != null) {
                if (asset.getUri() != null) {
                    hash = getHash(asset.getUri());

                    if (hash != null) {
                        if (thumbnailList == null) {
                            cleanup();
                            return;
                        }

                        AviaResourceProvider resourceProvider = player._getResourceProvider();
                        if (resourceProvider != null) {
                            AviaBaseResourceConfiguration configuration = resourceProvider.getResourceConfiguration();
                            if (configuration != null) {
                                if (AviaUtil.supportsThumbnails(configuration)) {
                                    // Replaced under the list's own monitor, the same one
                                    // findMatchingThumbnailEntry holds, so a lookup never sees a
                                    // half-filled list.
                                    synchronized (this.thumbnailList) {
                                        this.thumbnailList.clear();
                                        this.thumbnailList.addAll(thumbnailList);
                                    }

                                    // Live streams skip the preload; their sprites are fetched on
                                    // demand in getSpriteBitmap, so ready is posted at once.
                                    if (configuration.isLive()) {
                                        player.postThumbnailEnd();

                                        player.getPlayerInfo().getStatistics().setThumbnailCount(this.thumbnailList.size());
                                        player.postThumbnailReady(this.thumbnailList.size());
                                        return;
                                    }

                                    // Runs on the player's handler and does not return until the
                                    // wait loop exits, so later tasks posted to that handler wait
                                    // behind it.
                                    Runnable r = () -> {
                                        while (player != null) {
                                            // Keeps polling every 500 ms only while the player is
                                            // active, no first frame has rendered and playback has
                                            // not started; any other state ends the wait.
                                            if (!(player.isActive() && !firstFrameRendered && !player.getPlayerInfo().isStartPlayback())) {
                                                break;
                                            }
                                            AviaUtil.delay(500);
                                        }

                                        if (player != null) {
                                            // If the player is no longer active, neither the
                                            // preload nor the end and ready events happen.
                                            if (player.isActive()) {
                                                try {
                                                    preloadThumbnails(configuration);
                                                    if (player != null) {
                                                        player.postThumbnailEnd();
                                                        player.getPlayerInfo().getStatistics().setThumbnailCount(this.thumbnailList.size());
                                                        player.postThumbnailReady(this.thumbnailList.size());
                                                    }
                                                } catch (Exception e) {
                                                    if (player != null) {
                                                        player.postThumbnailError();
                                                    }
                                                    AviaLog.e(e);
                                                }
                                            }
                                        }
                                    };
                                    player._getHandler(false).post(r);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A custom thumbnail provider receives the raw positions directly. Otherwise duplicates and
     * negatives are dropped in order, so (5000, 5000, -1, 12000) becomes [5000, 12000], and the
     * list is processed on the pool.
     */
    public void getThumbnail(long... positionList) {
        if (player != null) {
            if (executorPool != null) {
                AviaResourceProvider resourceProvider = player._getResourceProvider();
                if (resourceProvider != null) {
                    if (AviaUtil.usesCustomThumbnails(resourceProvider)) {
                        ((AviaCustomThumbnailResourceProvider) resourceProvider).getThumbnail(positionList);
                        return;
                    }

                    AviaBaseResourceConfiguration configuration = resourceProvider.getResourceConfiguration();
                    if (configuration != null) {
                        // verify thumbnails are supported by this configuration
                        if (AviaUtil.supportsThumbnails(configuration)) {
                            List<Long> positionList2 = new ArrayList<>();
                            for (long position : positionList) {
                                if (!positionList2.contains(position)) {
                                    if (position > -1) {
                                        positionList2.add(position);
                                    }
                                }
                            }

                            // Read on the caller's thread before the task is queued, so
                            // updateBitmapCache on the worker uses the current setting.
                            inMemoryThumbnailCache = player.getConfig().isInMemoryThumbnailCache();

                            // If every position was filtered out, nothing is queued and no
                            // callback follows.
                            if (!positionList2.isEmpty()) {
                                Runnable r = () -> {
                                    try {
                                        if (player == null) {
                                            return;
                                        }
                                        processThumbnails(configuration, positionList2);
                                    } catch (Exception e) {
                                        if (player != null) {
                                            player.postThumbnailError();
                                        }
                                        AviaLog.e(e);
                                    }
                                };
                                executorPool.execute(r);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * From its call sites: tag is NETWORK_REQUEST_TAG for on-demand loads and null for preloads,
     * persistent is true for non-live content, and validateDimensions is true only on demand. A
     * null return produces no thumbnail.
     */
    public abstract Bitmap cacheBitmap(AbstractAviaPlayer player, String tag, String uri, long timeout, boolean persistent, String filePath, String fileNameFormat, AviaBaseResourceConfiguration configuration, String hash, String spriteId, StorageSize storageSize, boolean validateDimensions, BitmapFactory.Options options) throws Exception;

    /**
     * Idle time in milliseconds after which getMemoryUsage drops a cached bitmap.
     */
    private static final long BITMAP_RETENTION_DURATION = 30_000;

    /**
     * Live bitmaps never empty the map here, so they accumulate until expiry, cleanCache or
     * cleanup. The stored timestamp is the one getMemoryUsage compares with the retention
     * duration.
     */
    private void updateBitmapCache(String uri, Bitmap bitmap, boolean live) {
        if (!live) {
            if (!inMemoryThumbnailCache) {
                thumbnailBitmapCacheMap.clear(); // keep only the most recent sprite bitmap
            }
        }

        BitmapCacheEntry bitmapCache = new BitmapCacheEntry(bitmap, AviaTime.now());
        thumbnailBitmapCacheMap.put(uri, bitmapCache);
    }

    /**
     * Drops only decoded bitmaps. Sprite entries and files remain, so the next request reloads
     * from the temp file.
     */
    public void cleanCache() {
        thumbnailBitmapCacheMap.clear();
    }

    /**
     * Decoded sprite bitmaps keyed by sprite uri.
     */
    private final Map<String, BitmapCacheEntry> thumbnailBitmapCacheMap;

    /**
     * Positions are handled one after another, each timed from its own start. The first exception
     * stops the remaining positions and sends a ThumbnailGetError.
     */
    private void processThumbnails(AviaBaseResourceConfiguration configuration, List<Long> positions) {
        if (player != null) {
            try {
                Context context = player.getContext();
                String temporaryFilePath = AviaUtil.getTemporaryFilePath(context);
                player.getPlayerInfo();

                for (Long position : positions) {
                    if (position != -1) {
                        long startTime = AviaTime.now();
                        ThumbnailProcessingResult result = findMatchingThumbnailEntry(configuration, position);

                        // A position that no entry covers produces no callback.
                        if (result.positionThumbnail != null) {
                            Bitmap bitmap = getSpriteBitmap(player, result.positionThumbnail, temporaryFilePath, configuration, hash, storageSize, bitmapOptions, result.thumbnailCacheEntry);
                            createAndPostThumbnail(player, configuration, position, result.positionThumbnail, bitmap, result.fromCache, startTime);
                        }
                    }
                }
            } catch (Exception e) {
                if (player != null) {
                    player._sendException(false, new AviaError.ThumbnailGetError("Thumbnail Creation Exception", new AviaResourceProviderException(e)));
                }
            }
        }
    }

    /**
     * Position and entry bounds are rounded to whole seconds and compared as a half-open range.
     * 4,600 rounds to 5,000 and falls in an entry at 5,000 lasting 5,000, because 5,000 <= 5,000 <
     * 10,000. Live matches take the first covering entry without a sprite entry. Non-live matches
     * skip null uris.
     */
    private ThumbnailProcessingResult findMatchingThumbnailEntry(AviaBaseResourceConfiguration configuration, long position) {
        ThumbnailEntry positionThumbnail = null;
        boolean fromCache = false;
        ThumbnailCacheEntry thumbnailCacheEntry = null;

        synchronized (thumbnailList) {
        for (ThumbnailEntry thumbnail : thumbnailList) {
            long pos = getBestPosition(position);
            long bestStartPosition = getBestPosition(thumbnail.getPosition());
            long bestEndPosition = getBestPosition(thumbnail.getPosition() + thumbnail.getDuration());

            if (pos >= bestStartPosition && pos < bestEndPosition) {
                if (configuration.isLive()) {
                    positionThumbnail = thumbnail;
                    break;
                }

                if (thumbnail.getUri() == null) {
                    continue;
                }

                thumbnailCacheEntry = thumbnailCacheMap.get(thumbnail.getUri());
                if (thumbnailCacheEntry != null) {
                    fromCache = true;
                    positionThumbnail = thumbnail;
                    break;
                } else {
                    // The entry is registered before any bitmap loads, so a second position on the
                    // same sprite reports fromCache true even while the first load is still in
                    // progress.
                    String spriteId = String.valueOf(thumbnailCacheMap.size());
                    thumbnailCacheEntry = new ThumbnailCacheEntry(null, spriteId);
                    thumbnailCacheMap.put(thumbnail.getUri(), thumbnailCacheEntry);
                    positionThumbnail = thumbnail;
                    break;
                }
            }
        }
        }

        return new ThumbnailProcessingResult(positionThumbnail, fromCache, thumbnailCacheEntry);
    }

    /**
     * Tries, in order, the decoded bitmap map (refreshing its timestamp), then a non-persistent
     * download with no sprite id for live streams. For non-live content it reads the temp file by
     * sprite id and falls back to a persistent download under that same id. Any non-null result
     * goes into the bitmap map.
     */
    private Bitmap getSpriteBitmap(AbstractAviaPlayer aviaPlayer, ThumbnailEntry positionThumbnail, String temporaryFilePath,
                                   AviaBaseResourceConfiguration configuration, String hash, StorageSize storageSize,
                                   BitmapFactory.Options bitmapOptions, ThumbnailCacheEntry thumbnailCacheEntry) throws Exception {
        Bitmap bitmap;

        BitmapCacheEntry bitmapCacheEntry = thumbnailBitmapCacheMap.get(positionThumbnail.getUri());
        if (bitmapCacheEntry != null) {
            bitmap = bitmapCacheEntry.getBitmap();
            bitmapCacheEntry.setTime(AviaTime.now());
        } else if (configuration.isLive()) {
            if (positionThumbnail.getUri() != null) {
                bitmap = cacheBitmap(aviaPlayer, NETWORK_REQUEST_TAG, positionThumbnail.getUri(), 15000L, false, temporaryFilePath, THUMBNAIL_CACHE_FILE, configuration, hash, null, storageSize, true, bitmapOptions);
            } else {
                bitmap = null;
            }
        } else {
            if (thumbnailCacheEntry != null && positionThumbnail.getUri() != null) {
                bitmap = AviaUtil.loadBitmap(aviaPlayer, temporaryFilePath, THUMBNAIL_CACHE_FILE,
                        String.valueOf(configuration.getId()), hash, thumbnailCacheEntry.getSpriteId(),
                        bitmapOptions);
                // A null here means no readable file exists for this sprite id, for example after
                // a failed preload or a cleanup.
                if (bitmap == null) {
                    bitmap = cacheBitmap(aviaPlayer, NETWORK_REQUEST_TAG, positionThumbnail.getUri(), 15000L, true, temporaryFilePath, THUMBNAIL_CACHE_FILE, configuration, hash, thumbnailCacheEntry.getSpriteId(), storageSize, true, bitmapOptions);
                }
            } else if (positionThumbnail.getUri() != null) {
                bitmap = cacheBitmap(aviaPlayer, NETWORK_REQUEST_TAG, positionThumbnail.getUri(), 15000L, true, temporaryFilePath, THUMBNAIL_CACHE_FILE, configuration, hash, String.valueOf(thumbnailCacheMap.size()), storageSize, true, bitmapOptions);
            } else {
                bitmap = null;
            }
        }

        if (bitmap != null && positionThumbnail.getUri() != null) {
            updateBitmapCache(positionThumbnail.getUri(), bitmap, configuration.isLive());
        }

        return bitmap;
    }

    /**
     * Cropping happens when any of posX, posY, width or height differs from -1. The cropped bitmap
     * is used only at exactly the entry's width and height; otherwise the full sprite and its own
     * dimensions are posted.
     */
    private void createAndPostThumbnail(AbstractAviaPlayer aviaPlayer, AviaBaseResourceConfiguration configuration, long position,
                                        ThumbnailEntry positionThumbnail, Bitmap bitmap, boolean fromCache, long startTime) {
        AviaThumbnail thumbnail = null;
        if (bitmap != null && positionThumbnail.getUri() != null) {
            boolean croppingRequired = (positionThumbnail.getPosX() != -1 || positionThumbnail.getPosY() != -1 || positionThumbnail.getWidth() != -1 || positionThumbnail.getHeight() != -1);
            int height = bitmap.getHeight();
            int width = bitmap.getWidth();

            if (croppingRequired) {
                Bitmap spriteBitmap = bitmap;
                bitmap = AviaUtil.cropBitmap(bitmap, positionThumbnail);
                if (bitmap == null) {
                    // A null crop result sends a ThumbnailLoadError.
                    aviaPlayer._sendException(false, new AviaError.ThumbnailLoadError("Thumbnail Cropping Error", null));
                } else {
                    if (bitmap.getWidth() == positionThumbnail.getWidth() && bitmap.getHeight() == positionThumbnail.getHeight()) {
                        width = positionThumbnail.getWidth();
                        height = positionThumbnail.getHeight();

                        // Recording the entry on the sprite entry makes getMemoryUsage count it.
                        if (!configuration.isLive()) {
                            ThumbnailCacheEntry thumbnailCacheEntry = thumbnailCacheMap.get(positionThumbnail.getUri());
                            if (thumbnailCacheEntry != null) {
                                thumbnailCacheEntry.setCroppedThumbnail(positionThumbnail);
                            }
                        }
                    } else {
                        // cropped size does not match, fall back to the full sprite
                        bitmap = spriteBitmap;
                    }
                }
            }

            // The elapsed time runs from the start taken in processThumbnails, so it covers the
            // match, the load and the crop.
            thumbnail = new AviaThumbnail(position, bitmap, fromCache, width, height, AviaTime.now() - startTime);
        }

        if (thumbnail != null) {
            aviaPlayer.postThumbnailData(thumbnail);
        }
    }

    /**
     * Rounds to the nearest second in milliseconds, with halves going up: 1,500 becomes 2,000,
     * 1,499 becomes 1,000 and -500 becomes 0.
     */
    private long getBestPosition(long position) {
        double value = ((double) position) / 1000;
        return(Math.round(value) * 1000L);
    }

    /**
     * getTempFileName fills the four parts in order: player id, asset hash, resource id and sprite
     * id.
     */
    private static final String THUMBNAIL_CACHE_FILE = THUMBNAIL_CACHE_FILE_PREFIX + "%s_%s_%s_%s";

    /**
     * The monitor covers only the posting; the work runs later on the player's handler. The
     * handler deletes one file per sprite entry, then zeroes both counters and clears the maps and
     * the list even when deletes fail or no configuration exists. Live cache entries are not
     * touched.
     */
    public synchronized void cleanup() {
        if (player == null) {
            return;
        }

        Runnable r = () -> {
            if (player != null) {
                try {
                    AviaResourceProvider resourceProvider = player._getResourceProvider();
                    if (resourceProvider != null) {
                        AviaBaseResourceConfiguration configuration = resourceProvider.getResourceConfiguration();
                        if (configuration != null) {
                            Context context = player.getContext();
                            String temporaryFilePath = AviaUtil.getTemporaryFilePath(context);

                            String idString = String.valueOf(configuration.getId());

                            try {
                                for (String uri : thumbnailCacheMap.keySet()) {
                                    ThumbnailCacheEntry thumbnailCacheEntry = thumbnailCacheMap.get(uri);
                                    if (thumbnailCacheEntry != null) {
                                        AviaUtil.deleteBitmap(player, temporaryFilePath, THUMBNAIL_CACHE_FILE, idString, hash, thumbnailCacheEntry.getSpriteId());
                                    }
                                }
                            } catch (Exception e) {
                                AviaLog.w("cleanup() failed to delete thumbnail cache files: " + e.getMessage());
                            }
                        }
                    }
                    storageSize.setFileUsage(0);
                    storageSize.setMemoryUsage(0);
                    thumbnailBitmapCacheMap.clear();
                    thumbnailCacheMap.clear();
                    synchronized (thumbnailList) { thumbnailList.clear(); }
                } catch (Exception e) {
                    AviaLog.e(e);
                }
            }
        };
        player._getHandler(false).post(r);
    }

    /**
     * shutdownNow interrupts running workers and discards queued tasks. Clearing player makes
     * setThumbnails, getThumbnail and cleanup return early, and running lambdas stop at their next
     * null check.
     */
    public void reset() {
        executorPool.shutdownNow();
        executorPool.purge();
        executorPool = null;
        player = null;
    }

    /**
     * Receives tasks the pool cannot take and runs them on the player's handler instead. After
     * reset has cleared player, they are dropped.
     */
    public class RejectedExecutionHandler implements java.util.concurrent.RejectedExecutionHandler {
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            if (player == null) {
                return;
            }
            player._getHandler(false).post(r);
        }
    }

    /**
     * Pool sizing: two core threads, up to four in total, with extra threads kept alive for 5000
     * ms.
     */
    private static final int CORE_POOL_SIZE = 2;
    private static final int MAX_POOL_SIZE = 4;
    private static final int THREAD_KEEP_ALIVE = 5000;

    /**
     * Rebuilds the file name from the stored entry and reads the whole file into an array of its
     * length. Returns the bytes only when one read fills the array. It returns null for an unknown
     * key, a missing file or a short read.
     */
    protected byte[] loadLiveCache(String cacheKey) {
        LiveThumbnailCacheEntry liveThumbnailCacheEntry = liveCache.get(cacheKey);
        if (liveThumbnailCacheEntry != null) {
            try {
                String fileName = getTempFileName(liveThumbnailCacheEntry.getFilePath(), liveThumbnailCacheEntry.getFileNameFormat(), liveThumbnailCacheEntry.getPlayerId(), liveThumbnailCacheEntry.getHash(), liveThumbnailCacheEntry.getResourceId(), liveThumbnailCacheEntry.getSpriteId());
                File file = new File(fileName);
                if (file.exists()) {
                    byte[] buffer = new byte[(int) file.length()];
                    BufferedInputStream in = new BufferedInputStream(new FileInputStream(file.getAbsoluteFile()), FILE_CHUNK_SIZE);
                    int read = in.read(buffer);
                    if (read == buffer.length) {
                        in.close();
                        return buffer;
                    }
                    in.close();
                }
            } catch (Exception e) {
                AviaLog.e(e);
            }
        }
        return null;
    }

    /**
     * The file is written first. Only then are its bytes added to the usage, the player's file
     * usage updated and the key registered. loadLiveCache therefore never finds a key whose write
     * failed.
     */
    protected void storeLiveCache(AbstractAviaPlayer player, StorageSize storageSize, String filePath, String fileNameFormat, String playerId, String hash, String resourceId, String key, byte[] data) {
        // The sprite id is the text between the last '/' and the last '.', so "a/b/t17.jpg" gives
        // "t17". A key whose last '.' does not come after its last '/' makes substring throw
        // outside the try.
        String spriteId = key.substring(key.lastIndexOf("/") + 1, key.lastIndexOf("."));
        LiveThumbnailCacheEntry liveThumbnailCacheEntry = new LiveThumbnailCacheEntry(filePath, fileNameFormat, playerId, hash, resourceId, spriteId);
        try {
            try (BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(getTempFileName(liveThumbnailCacheEntry.getFilePath(), liveThumbnailCacheEntry.getFileNameFormat(), liveThumbnailCacheEntry.getPlayerId(), liveThumbnailCacheEntry.getHash(), liveThumbnailCacheEntry.getResourceId(), liveThumbnailCacheEntry.getSpriteId())), FILE_CHUNK_SIZE)) {
                out.write(data);
            }
            storageSize.setFileUsage(storageSize.getFileUsage() + data.length);
            player.getPlayerInfo().setThumbnailFileUsage(storageSize.getFileUsage());

            liveCache.put(key, liveThumbnailCacheEntry);
        } catch (Exception e) {
            AviaLog.e(e);
        }
    }

    /**
     * The length is read before deleting, since a deleted file reports 0. If the delete fails, the
     * entry stays and the next purge tries again.
     */
    private void deleteLiveCache(String cacheKey) {
        LiveThumbnailCacheEntry liveThumbnailCacheEntry = liveCache.get(cacheKey);
        if (liveThumbnailCacheEntry != null) {
            File file = new File(getTempFileName(liveThumbnailCacheEntry.getFilePath(), liveThumbnailCacheEntry.getFileNameFormat(), liveThumbnailCacheEntry.getPlayerId(), liveThumbnailCacheEntry.getHash(), liveThumbnailCacheEntry.getResourceId(), liveThumbnailCacheEntry.getSpriteId()));
            long length = file.length();
            if (file.delete()) {
                storageSize.setFileUsage(storageSize.getFileUsage() - length);
                liveCache.remove(cacheKey);
                AviaLog.d("Purging Live Cache: " + cacheKey);
            }
        }
    }

    /**
     * With format THUMBNAIL_CACHE_FILE and parts "7", "h", "3", "12", the result is the directory
     * plus "/AVIA_ST_7_h_3_12".
     */
    protected String getTempFileName(String temporaryFilePath, String fileNameFormat, String idString, String hash, String resourceId, String spriteId) {
        return(temporaryFilePath + "/" + String.format(fileNameFormat, idString, hash, resourceId, spriteId));
    }

    /**
     * Deletes each cached live file whose key is not among the current thumbnail uris. Keys are
     * compared with uris, so only keys equal to a listed uri survive.
     */
    public void purgeLiveCache() {
        List<String> uriList = getThumbnailUriList();

        if (uriList != null) {
            Set<String> set = new HashSet<>(uriList);
            Set<String> set2 = new HashSet<>(liveCache.keySet());
            AviaLog.d("DVR Thumbnail Uri: Count=" + set.size() + ", Cached Count=" + set2.size());
            set2.removeAll(set);
            for (String s : set2) {
                deleteLiveCache(s);
            }
        }
    }

    /**
     * Cancellation runs on the pool and does nothing after reset. Only calls whose request tag
     * equals NETWORK_REQUEST_TAG are cancelled. cacheBitmap receives that tag for on-demand loads
     * and null for preloads.
     */
    public void stopPendingRequests() {
        if (okHttpClient != null) {
            execute(() -> {
                for (Call queuedCall : okHttpClient.dispatcher().queuedCalls()) {
                    if (NETWORK_REQUEST_TAG.equals(queuedCall.request().tag())) {
                        queuedCall.cancel();
                    }
                }
                for (Call runningCall : okHttpClient.dispatcher().runningCalls()) {
                    if (NETWORK_REQUEST_TAG.equals(runningCall.request().tag())) {
                        runningCall.cancel();
                    }
                }
            });
        }
    }
}
