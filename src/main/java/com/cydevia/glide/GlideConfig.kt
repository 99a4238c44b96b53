/*
 * Configures Glide's disk cache from values in the application manifest's meta-data, because
 * manifest module parsing is turned off. applyOptions starts from built-in defaults and overwrites
 * them with any meta-data it finds. It then picks either an internal or an external-preferred disk
 * cache factory, using the chosen folder name and size. No extra components are registered.
 */
package com.cydevia.glide

import android.content.Context
import android.content.pm.PackageManager
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.load.engine.cache.ExternalPreferredCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.module.AppGlideModule
import com.cydevia.debug.Diagnostics

private const val TAG = "GlideModule"
private const val MEGABYTE_MULTIPLIER = 1024 * 1024
private const val GLIDE_CACHE_FOLDER = "glide_cache"
private const val GLIDE_CACHE_FOLDER_KEY = "com.cydevia.imageloader.cache_folder"
/**
 * Default cache size is 100 × 1,048,576 = 104,857,600 bytes. This fits in an Int and is widened to
 * Long only when handed to the cache factory.
 */
private const val GLIDE_CACHE_SIZE_BYTES = 100 * MEGABYTE_MULTIPLIER
private const val GLIDE_CACHE_SIZE_KEY = "com.cydevia.imageloader.cache_size_in_bytes"

class GlideConfig : AppGlideModule() {

    /**
     * meta-data values should look something similar to the following with /res/values resources
     *
        <meta-data
            android:name="com.cydevia.imageloader.cache_folder"
            android:value="@string/imageLoaderCacheName" />
        <meta-data
            android:name="com.cydevia.imageloader.cache_size_in_bytes"
            android:value="@integer/imageLoaderCacheSize" />
        <meta-data
            android:name="com.cydevia.imageloader.debug_mode"
            android:value="@bool/loggingToExternalCache" />
     */
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        var cacheFolder = GLIDE_CACHE_FOLDER
        var cacheSizeBytes = GLIDE_CACHE_SIZE_BYTES
        var loggingToExternalCache = false
        try {
            // If the manifest declares no meta-data, metaData is null, so the getString call below
            // throws NullPointerException and the matching catch restores the defaults. Each get
            // returns its default when its key is absent.
            val appInfo = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            val bundle = appInfo.metaData
            cacheFolder = bundle.getString(GLIDE_CACHE_FOLDER_KEY, GLIDE_CACHE_FOLDER)
            cacheSizeBytes = bundle.getInt(GLIDE_CACHE_SIZE_KEY, GLIDE_CACHE_SIZE_BYTES)
            loggingToExternalCache = bundle.getBoolean("com.cydevia.imageloader.debug_mode", false)
        } catch (e: PackageManager.NameNotFoundException) {
            cacheFolder = GLIDE_CACHE_FOLDER
            cacheSizeBytes = GLIDE_CACHE_SIZE_BYTES
            Diagnostics.w(TAG, "Failed to load meta-data, NameNotFound: " + e.message)
        } catch (e: NullPointerException) {
            cacheFolder = GLIDE_CACHE_FOLDER
            cacheSizeBytes = GLIDE_CACHE_SIZE_BYTES
            Diagnostics.w(TAG, "Failed to load meta-data, NullPointer: " + e.message)
        } catch (e: Exception) {
            // In this branch, values read before the failure are kept. loggingToExternalCache
            // stays false unless its own read succeeded.
            Diagnostics.w(TAG, "general failure")
        }

        // The debug flag only selects where the cache lives; folder name and size are the same for
        // both factories. The external-preferred factory uses external cache storage when it is
        // available and falls back to internal storage otherwise.
        if (loggingToExternalCache) {
            // save bitmaps in external storage (for debugging purpose only)
            builder.setDiskCache(ExternalPreferredCacheDiskCacheFactory(context, cacheFolder, cacheSizeBytes.toLong()))
        } else {
            builder.setDiskCache(InternalCacheDiskCacheFactory(context, cacheFolder, cacheSizeBytes.toLong()))
        }
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
    }

    /**
     * Returning false stops Glide from scanning the manifest for older-style GlideModule entries.
     * The meta-data read in applyOptions is unaffected.
     */
    override fun isManifestParsingEnabled(): Boolean {
        return false
    }
}
