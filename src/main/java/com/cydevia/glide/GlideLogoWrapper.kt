/*
 * Loads logo images into ImageViews or into Bitmaps, tagging every request with a caller-supplied
 * signature Key so that cached entries are kept apart by that key. The public loadLogo overloads
 * all funnel into the private loadLogo, passing 0 for any placeholder or error resource they do
 * not supply. That private method builds the RequestOptions and starts the load through
 * GlideWrapper. getLogoBitmap instead blocks a background caller until a bitmap is decoded, using
 * a single-thread executor created for that call.
 */
package com.cydevia.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.cydevia.debug.Diagnostics
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors

/**
 * Convenience class for loading logo's with Glide
 */
object GlideLogoWrapper {
    private val TAG = "GlideLogoWrapper"

    /**
     * 0 is the sentinel for "no resource"; the private loadLogo skips placeholder or error
     * whenever it sees it.
     */
    private const val NO_ERROR = 0
    private const val NO_PLACEHOLDER = 0

    @JvmStatic
    fun loadLogo(signature: Key, imageView: ImageView, url: String, requestListener: RequestListener<Drawable>?) {
        loadLogo(signature, imageView, url, NO_PLACEHOLDER, NO_ERROR, null, requestListener)
    }

    @JvmStatic
    fun loadLogo(signature: Key, imageView: ImageView, url: String) {
        // Default non-transformation request
        loadLogo(signature, imageView, url, NO_PLACEHOLDER, NO_ERROR, null, null)
    }

    /**
     * Example: passing R.drawable.x here sets it as the error image only, and the placeholder
     * stays unset.
     */
    @JvmStatic
    fun loadLogo(signature: Key, imageView: ImageView, url: String, fallbackDrawableResId: Int, requestListener: RequestListener<Drawable>?) {
        loadLogo(signature, imageView, url, NO_PLACEHOLDER, fallbackDrawableResId, null, requestListener)
    }

    @JvmStatic
    fun loadLogo(signature: Key, imageView: ImageView, url: String, transformation: Transformation<Bitmap>?) {
        // Transformed request
        loadLogo(signature, imageView, url, NO_PLACEHOLDER, NO_ERROR, transformation, null)
    }

    /**
     * Unlike the other entry points, this hands the context straight to Glide.with, without
     * GlideWrapper's destroyed-Activity fallback. The signature is merged into the supplied
     * options before they are applied.
     */
    fun loadBitmapWith(context: Context, signature: Key, url: String, requestOptions: RequestOptions): RequestBuilder<Bitmap> {
        return Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(requestOptions.signature(signature))
    }

    /**
     * This method is NOT to be called on the main thread!
     *
     * @param context Context that is used to initiate getting the bitmap
     * @param url Image URL that will return bitmap
     * @return the loaded bitmap, or null if loading failed
     */
    @JvmStatic
    fun getLogoBitmap(context: Context?, signature: Key, url: String?): Bitmap? {
        // When Diagnostics is enabled, a null context throws; otherwise it is only logged and null
        // is returned.
        if (context == null) {
            Diagnostics.w(TAG, "getLogoBitmap does not allow for the context to be null")
            if (Diagnostics.getInstance().isEnabled) {
                throw IllegalStateException("getLogoBitmap does not allow for the context to be null")
            }
            return null
        }

        // Whitespace-only URLs count as empty because trim drops every char up to ' '. For
        // example, "   " becomes "" and is rejected like null.
        if (url == null || TextUtils.isEmpty(url.trim { it <= ' ' })) {
            Diagnostics.w(TAG, "getLogoBitmap does not allow for the url to be null, or empty")
            if (Diagnostics.getInstance().isEnabled) {
                throw IllegalStateException("getLogoBitmap does not allow for the url to be null, or empty")
            }
            return null
        }

        // This check throws regardless of the Diagnostics state, since the method blocks until the
        // load completes.
        return if (Looper.getMainLooper() == Looper.myLooper()) {
            throw IllegalStateException("getLogoBitmap can't be called on the main thread ")
        } else {
            val executor = Executors.newSingleThreadExecutor()
            // The worker thread waits on Glide's future with no timeout. Interruption or a failed
            // load becomes a null result.
            val future = executor.submit(Callable {
                try {
                    return@Callable GlideWrapper.loadBitmapWith(context, url)
                            .apply(RequestOptions().signature(signature))
                            .submit()
                            .get()
                } catch (e: InterruptedException) {
                    return@Callable null
                } catch (e: ExecutionException) {
                    return@Callable null
                }
            })
            var bitmap: Bitmap? = null

            // The caller blocks here until the worker returns. If the caller is interrupted, its
            // interrupt flag is restored and null is returned.
            try {
                bitmap = future.get()
            } catch (e: InterruptedException) {
                Thread.currentThread().interrupt()
            } catch (e: ExecutionException) {
            }

            // A new executor is made on every call, so it is shut down here to let its thread end.
            executor.shutdown()

            bitmap
        }
    }


    private fun loadLogo(signature: Key, view: ImageView, imageUrl: String, placeholderRes: Int, errorRes: Int, transformation: Transformation<Bitmap>?, requestListener: RequestListener<Drawable>?) {
        val context = view.context
        val requestBuilder = GlideWrapper.loadWith(context, imageUrl)
        // Starts from bitmapTransform(transformation) when a transformation is given, else from
        // empty options, so a null transformation leaves the image untransformed.
        val fullRequestOptions = (transformation
                ?.let(RequestOptions::bitmapTransform)
                ?: RequestOptions())
                .signature(signature)
                .apply {
                    placeholderRes.takeIf { it != NO_PLACEHOLDER }?.let {
                        placeholder(it)
                    }
                    errorRes.takeIf { it != NO_ERROR }?.let {
                        error(it)
                    }
                }

        requestBuilder
                .apply(fullRequestOptions)
                .listener(requestListener)
                .into(view)

        // The view is made visible right after the request is issued, whether or not the image
        // then loads successfully.
        view.visibility = View.VISIBLE
    }
}
