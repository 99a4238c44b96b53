package tv.belsario.repackaged;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import tv.belsario.utils.Logger;

/**
 * Map a guid to an image url.
 */

public class GuidImageUrlCache implements ImageUrlCacheApi {

    public static final String CACHE_KEY = "guidImageUrlCache";

    /**
     * Two days, which is 172,800,000 ms.
     */
    private static final long EXPIRY_MS = TimeUnit.DAYS.toMillis(2);
    /**
     * volatile makes the double-checked lock in getInstance() safe, because no thread can see a
     * partly built instance.
     */
    private static volatile GuidImageUrlCache instance;

    /**
     * A singleton getter
     */
    public static GuidImageUrlCache getInstance() {
        if (instance == null) {
            synchronized (GuidImageUrlCache.class) {
                if (instance == null) {
                    instance = new GuidImageUrlCache();
                }
            }
        }
        return instance;
    }

    protected final String name = "GuidImageUrlCache";

    /**
     * Get the last known image url for a particular guid.
     *
     * An expired entry for the guid is removed from the cache.
     */
    @Override
    public synchronized String getImageUrl(String videoGuid) {

        if (videoGuid == null) {
            return null;
        }

        // The whole map is loaded from persistent storage on every call; no copy is held in
        // memory.
        HashMap<String, CachedUrl> cache = PersistentCache.loadMap(CACHE_KEY);
        CachedUrl cachedUrl = cache.get(videoGuid);

        if (cachedUrl != null) {
            // See if we've expired
            long age = System.currentTimeMillis() - cachedUrl.getTimestamp();
            // The comparison is strictly greater, so an entry exactly EXPIRY_MS old is still
            // returned.
            if (age > EXPIRY_MS) {
                cache.remove(videoGuid);
                // Reading an expired entry writes the map back, so a get can change storage.
                PersistentCache.saveMap(CACHE_KEY, cache);
                return null;
            }
            return cachedUrl.getUrl();
        }

        return null;
    }

    /**
     * Prune out the expired entries
     */
    public HashMap<String, CachedUrl> pruneExpired(HashMap<String, CachedUrl> urls) {
        Iterator<Map.Entry<String, CachedUrl>> iterator = urls.entrySet().iterator();
        while (iterator.hasNext()) {
            CachedUrl cachedUrl = iterator.next().getValue();
            long age = System.currentTimeMillis() - cachedUrl.getTimestamp();
            if (age > EXPIRY_MS) {
                Logger.d(name, "Guid Image Url Expired, removed from the list");
                iterator.remove();
            }
        }
        return urls;
    }

    /**
     * Put an image url into the cache
     */
    @Override
    public synchronized void putImageUrl(String videoGuid, String url) {

        // A null guid or url is ignored without a write.
        if (videoGuid == null || url == null) {
            return;
        }

        // Load the existing map and add the new url
        HashMap<String, CachedUrl> cache = PersistentCache.loadMap(CACHE_KEY);

        // Prune out expired entries
        cache = pruneExpired(cache);

        // An existing guid is overwritten, which resets its timestamp and so its two-day lifetime.
        cache.put(videoGuid, new CachedUrl(url, System.currentTimeMillis()));

        // Write back
        PersistentCache.saveMap(CACHE_KEY, cache);

    }
}
