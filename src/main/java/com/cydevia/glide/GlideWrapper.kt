/*
 * Builds Glide requests from a Context, swapping it for the application context when it leads to a
 * destroyed Activity. Every Glide.with call here, including the one in clear, goes through
 * getValidContext. loadInto and getBitmapSynchronously build on the loadWith and loadBitmapWith
 * request builders.
 */
package com.cydevia.glide

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestListener
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Utility functions for using Glide in a kotlin project
 */
object GlideWrapper {

    @JvmStatic
    fun <T> loadWith(context: Context, url: T): RequestBuilder<Drawable> =
            Glide.with(context.getValidContext())
                    .load(url)

    /**
     * addListener keeps any listeners already attached to the builder, whereas listener() would
     * replace them.
     */
    @JvmStatic
    fun <T> loadWith(context: Context, url: T, requestListener: RequestListener<Drawable>?): RequestBuilder<Drawable> =
            Glide.with(context.getValidContext())
                    .load(url)
                    .addListener(requestListener)

    @JvmStatic
    fun loadWith(context: Context, bitmap: Bitmap): RequestBuilder<Bitmap> =
            Glide.with(context.getValidContext())
                    .asBitmap()
                    .load(bitmap)

    @JvmStatic
    fun <T> loadBitmapWith(context: Context, url: T): RequestBuilder<Bitmap> =
            Glide.with(context.getValidContext())
                    .asBitmap()
                    .load(url)

    /**
     * Example: a ContextThemeWrapper around a live Activity resolves to that Activity, tying the
     * load to its lifecycle. A destroyed Activity, or a context with no Activity behind it, falls
     * back to applicationContext, since Glide rejects loads for destroyed Activities.
     */
    private fun Context.getValidContext(): Context =
            getActivityFromContext(this)
                    ?.takeUnless(Activity::isDestroyed) ?: applicationContext

    /**
     * Recursively unwraps ContextWrapper.baseContext until an Activity is found. A context that is
     * not a wrapper, or null, ends the search with null.
     */
    private fun getActivityFromContext(context: Context?): Activity? {
        return when (context) {
            null -> null
            is Activity -> context
            is ContextWrapper -> getActivityFromContext(context.baseContext)
            else -> null
        }
    }

    /**
     * Loads the bitmap on a worker thread and blocks the calling thread until it is available,
     * the load fails, or [maxSeconds] elapse. Loading the request directly into an ImageView
     * should be preferred where possible.
     *
     * @param context
     * @param url
     * @param maxSeconds
     * @return Bitmap
     */
    @JvmStatic
    fun getBitmapSynchronously(context: Context, url: String, maxSeconds: Int): Bitmap? {
        val executor = Executors.newSingleThreadExecutor()
        val future = executor.submit(Callable {
            try {
                // maxSeconds bounds only the wait on Glide, and a TimeoutException, like any other
                // failure, becomes null. Example: with maxSeconds = 5 and a stalled download, the
                // call yields null after about 5 seconds.
                return@Callable loadBitmapWith(context, url).submit().get(maxSeconds.toLong(), TimeUnit.SECONDS)
            } catch (e: Exception) {
                return@Callable null
            }
        })
        var bitmap: Bitmap? = null

        try {
            // The caller waits without its own timeout, relying on the worker's bounded wait. If
            // interrupted, the caller's flag is restored and null is returned.
            bitmap = future.get()
        } catch (e: InterruptedException) {
            Thread.currentThread().interrupt()
        } catch (e: ExecutionException) {
        }

        // The executor is created per call, so it is shut down here to let its thread end.
        executor.shutdown()

        return bitmap
    }

    fun clear(context: Context, imageView: ImageView) {
        // The context is passed through getValidContext, as for loads.
        Glide.with(context.getValidContext()).clear(imageView)
    }

    @JvmOverloads
    @JvmStatic
    fun loadInto(context: Context, url: String, imageView: ImageView?, requestListener: RequestListener<Drawable>? = null) {
        if (imageView != null) {
            if (requestListener == null) {
                loadWith(context, url).into(imageView)
            } else {
                loadWith(context, url, requestListener).into(imageView)
            }
        }
    }
}
