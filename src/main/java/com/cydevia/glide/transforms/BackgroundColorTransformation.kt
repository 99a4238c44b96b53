/*
 * Fills a new ARGB_8888 bitmap of the requested size with `color` and draws the source over it, so
 * transparent pixels show that color; equality, hash and disk-cache key all depend only on
 * `color`.
 */
package com.cydevia.glide.transforms

import android.graphics.Bitmap
import android.graphics.Canvas
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.util.Util
import java.nio.charset.Charset
import java.security.MessageDigest

class BackgroundColorTransformation(
    val color: Int
) : BitmapTransformation() {

    companion object {
        private val ID: String = BackgroundColorTransformation::class.java.canonicalName ?: "BackgroundColorTransformation"
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The key is the text plus the color in decimal, so color 255 feeds
        // "BackgroundColorTransformation:255".
        messageDigest.update(("BackgroundColorTransformation:" + color).toByteArray(Charset.forName("UTF-8")))
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val output = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888)
        output.eraseColor(color)
        // The source is drawn unscaled at the top-left, so a 50x50 source on a 100x100 output
        // leaves plain color to its right and below.
        Canvas(output).drawBitmap(toTransform, 0f, 0f, null)
        return output
    }

    override fun equals(other: Any?): Boolean {
        return other is BackgroundColorTransformation && color == other.color
    }

    override fun hashCode(): Int {
        return Util.hashCode(ID.hashCode(), Util.hashCode(color))
    }
}
