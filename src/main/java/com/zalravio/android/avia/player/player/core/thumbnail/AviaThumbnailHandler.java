/*
 * Fetches a thumbnail image's bytes, optionally writes them to a temp file and optionally decodes
 * them into a Bitmap. cacheBitmap first tries the resource configuration's media3
 * DataSource.Factory (a cache reader, a DefaultHttpDataSource or an OkHttpDataSource). For DVR
 * content it then tries the inherited live cache. Finally it sends a request through this
 * handler's own OkHttpClient carrying the content headers, a User-Agent and AviaUtil.HTTP_HEADERS.
 * Bytes fetched over that last path for DVR content are stored back into the live cache. Disk
 * writes add to the passed StorageSize and to the player's reported thumbnail file usage.
 */
package com.zalravio.android.avia.player.player.core.thumbnail;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.datasource.okhttp.OkHttpDataSource;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.zalravio.android.avia.common.ContentType;
import com.zalravio.android.avia.common.logging.AviaLog;
import com.zalravio.android.avia.common.util.AviaOkHttpClientProvider;
import com.zalravio.android.avia.common.util.AviaTime;
import com.zalravio.android.avia.common.util.AviaUserAgent;
import com.zalravio.android.avia.player.dao.error.AviaError;
import com.zalravio.android.avia.player.player.core.AbstractAviaPlayer;
import com.zalravio.android.avia.player.player.core.thumbnail.dao.LiveThumbnailCacheEntry;
import com.zalravio.android.avia.player.player.exception.AviaResourceProviderException;
import com.zalravio.android.avia.player.player.util.AviaUtil;
import com.zalravio.android.avia.player.resource.AviaBaseResourceConfiguration;

import androidx.media3.common.C;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class AviaThumbnailHandler extends AbstractAviaThumbnailHandler {
    private final Map<String, LiveThumbnailCacheEntry> liveCache = new HashMap<>();
    private final OkHttpClient okHttpClient;

    public AviaThumbnailHandler(AbstractAviaPlayer player) {
        super(player);
        // Built from the shared client with 15-second timeouts and a 10 MiB HTTP cache (10 * 1024
        // * 1024 = 10485760 bytes) in a subdirectory of the app cache directory, shared by all handlers.
        this.okHttpClient = AviaOkHttpClientProvider.INSTANCE.getClient().newBuilder()
                .connectTimeout(15000, TimeUnit.MILLISECONDS)
                .readTimeout(15000, TimeUnit.MILLISECONDS)
                .writeTimeout(15000, TimeUnit.MILLISECONDS)
                .cache(getSharedCache(player.getContext().getCacheDir()))
                .followRedirects(true)
                .followSslRedirects(true)
                .build();
    }

    /**
     * Opens the source for the URI and copies it in 32 KiB chunks until end of input. The source
     * is closed in finally even when open or read throws. An empty resource yields an empty array.
     */
    private static byte[] readFully(DataSource dataSource, String uri) throws IOException {
        try {
            dataSource.open(new DataSpec(Uri.parse(uri)));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[32 * 1024];
            int bytesRead;
            while ((bytesRead = dataSource.read(buffer, 0, buffer.length)) != C.RESULT_END_OF_INPUT) {
                out.write(buffer, 0, bytesRead);
            }
            return out.toByteArray();
        } finally {
            dataSource.close();
        }
    }
    /**
     * Returns null when the URI is not http or https, when nothing loads, when decodeBitmap is
     * false, or when decoding fails. Exceptions outside the disk-write and decode blocks are
     * reported and then rethrown.
     */
    @Override
    public Bitmap cacheBitmap(
            @NonNull AbstractAviaPlayer player,
            @Nullable String callerTag,
            @NonNull String thumbnailUri,
            long thumbnailTime,
            boolean cacheToDisk,
            String mediaGroup,
            String contentGroup,
            AviaBaseResourceConfiguration resourceConfiguration,
            String correlationId,
            String tempFileIdentifier,
            StorageSize storageSize,
            final boolean decodeBitmap,
            BitmapFactory.Options decodeBitmapOptions
    ) throws Exception {

        if (!URLUtil.isNetworkUrl(thumbnailUri)) return null;

        try {
            long startTime = AviaTime.now();
            byte[] data = null;
            boolean isDataLoaded = false;
            // Only DVR content uses the live cache, both for lookup and for storing.
            boolean isLiveEvent = (resourceConfiguration.getContentType() == ContentType.DVR);



            // The same id feeds both the temp file name and the live cache store.
            String contentId = String.valueOf(resourceConfiguration.getId());

            // Try loading through the configured data source first
            if (player._getResourceProvider() != null) {
                // The factory comes from the passed configuration; the resource provider is only
                // checked for null. Factory types other than the three below fall through to the
                // fallback.
                DataSource.Factory dataSourceFactory = resourceConfiguration.getDataSource();
                if (dataSourceFactory != null) {
                    if (dataSourceFactory instanceof CacheDataSource.Factory) {
                        // A null or empty cache read leaves isDataLoaded false, so the fallback
                        // path runs.
                        data = AviaUtil.readFromCache((CacheDataSource.Factory) dataSourceFactory, thumbnailUri);
                        isDataLoaded = (data != null && data.length > 0);
                    } else if (dataSourceFactory instanceof DefaultHttpDataSource.Factory) {
                        DefaultHttpDataSource httpDataSource = ((DefaultHttpDataSource.Factory) dataSourceFactory).createDataSource();
                        // Reads repeat until end of input, and the source is closed afterwards.
                        data = readFully(httpDataSource, thumbnailUri);
                        // An empty body counts as not loaded. An IOException from readFully skips
                        // the fallback entirely and reaches the outer catch.
                        isDataLoaded = (data.length > 0);
                    } else if (dataSourceFactory instanceof OkHttpDataSource.Factory) {
                        OkHttpDataSource okHttpDataSource = ((OkHttpDataSource.Factory) dataSourceFactory).createDataSource();
                        data = readFully(okHttpDataSource, thumbnailUri);
                        isDataLoaded = (data.length > 0);
                    }
                }
            }

            // Fallback handling
            if (!isDataLoaded) {
                // Special handling for live events
                if (isLiveEvent) {
                    // A live-cache hit skips the network request below.
                    data = loadLiveCache(thumbnailUri);
                }

                if (data == null) {
                    Request.Builder request = new Request.Builder();

                    // Add headers
                    Map<String, String> contentHeaders = resourceConfiguration.getContentHeaders();
                    if (contentHeaders != null) {
                        for (String key : contentHeaders.keySet()) {
                            // Headers with null values are skipped.
                            String headerValue = contentHeaders.get(key);
                            if (headerValue != null) {
                                // addHeader appends rather than replaces, so a User-Agent also
                                // supplied here or in HTTP_HEADERS is sent alongside the mandatory
                                // one.
                                request.addHeader(key, headerValue);
                            }
                        }
                    }
                    // Add mandatory User-Agent
                    request.addHeader("User-Agent", AviaUserAgent.getUserAgent());

                    // Add any custom HTTP headers
                    for (String key : AviaUtil.HTTP_HEADERS.keySet()) {
                        String headerValue = AviaUtil.HTTP_HEADERS.get(key);
                        if (headerValue != null) request.addHeader(key, headerValue);
                    }

                    Request httpRequest = request.tag(callerTag).url(thumbnailUri).build();

                    // The call runs synchronously through the Firebase Performance wrapper, and
                    // the response is closed by try-with-resources.
                    try(Response response = FirebasePerfOkHttpClient.execute(okHttpClient.newCall(httpRequest))){
                        // Any other status leaves data null, and the method returns null. A
                        // successful empty body still counts as loaded.
                        if (response.isSuccessful() || response.isRedirect()) {
                            try (ResponseBody responseBody = response.body()) {
                                if (responseBody != null) {
                                    data = responseBody.bytes();
                                    isDataLoaded = true;
                                }
                            }
                        }

                    }
                    // Store data into live cache if load was successful
                    if (isDataLoaded && isLiveEvent)
                        storeLiveCache(player, storageSize, mediaGroup, contentGroup, player.getPlayerId(), correlationId, contentId, thumbnailUri, data);

                } else {
                    AviaLog.d("DVR Cache HIT: " + thumbnailUri);
                    isDataLoaded = true;
                }
            }

            // Check if data is loaded
            if (!isDataLoaded) return null;

            // Store data to file if requested
            if (cacheToDisk) {
                try {
                    // The file is written before usage is counted, so a failed write leaves the
                    // storage size unchanged.
                    try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(getTempFileName(mediaGroup, contentGroup, player.getPlayerId(), correlationId, contentId, tempFileIdentifier)), 32 * 1024)) {
                        bos.write(data);
                    }

                    // Increase disk usage by thumbnail
                    storageSize.setFileUsage(storageSize.getFileUsage() + data.length);

                    // Update player info
                    player.getPlayerInfo().setThumbnailFileUsage(storageSize.getFileUsage());

                } catch (Exception e) {
                    // Disk failures are only logged, and decoding still proceeds.
                    AviaLog.e(e);
                }
            }

            // Decode cached image
            try {
                // With decodeBitmap false, the method loads and optionally stores the data but
                // returns null.
                if (decodeBitmap) {
                    // decodeByteArray returns null for data it cannot decode, and that null is
                    // returned.
                    Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, decodeBitmapOptions);
                    if (okHttpClient != null)
                        AviaLog.d("Thumbnail Load: " + thumbnailUri + ", Time=" + (AviaTime.now() - startTime) + "ms");
                    return bitmap;
                } else return null;
            } catch (Exception e) {
                AviaLog.e(e);
                return null;
            }

        } catch (Exception e) {
            // The error is reported to the player and also rethrown, so the caller sees it too.
            player._sendException(false, new AviaError.ThumbnailLoadError("Thumbnail Cache Error: " + thumbnailUri, new AviaResourceProviderException(e)));
            throw e;
        }
    }
}
