package com.cydevia.glide.transforms

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.util.Util
import java.nio.ByteBuffer
import java.security.MessageDigest
import kotlin.text.Charsets

/**
 * A transformation that draws a bitmap inset by a padding onto a canvas of the source's size.
 * The padding around the image is configured during creation of this transform.
 * The background is transparent.
 *
 * Note: since Glide bitmap transforms can be cached, the symbol for equality is implemented here.
 */
class PaddingTransform: BitmapTransformation {

    companion object {
        private const val ID = "com.cydevia.glide.PaddingTransform"
        private val ID_BYTES = ID.toByteArray(Charsets.UTF_8)
    }

    /**
     * equals, hashCode and updateDiskCacheKey must all cover these same five fields, or cached
     * results get mixed up.
     */
    private val paddingLeft: Int
    private val paddingRight: Int
    private val paddingTop: Int
    private val paddingBottom: Int
    /**
     * No shown code changes this, so the padding is always transparent.
     */
    private var colour: Int = Color.argb(0, 0, 0, 0)

    /**
     * the amount of padding that will be added to all edges of the image.
     */
    constructor(padding: Int) {
        this.paddingLeft = padding
        this.paddingRight = padding
        this.paddingTop= padding
        this.paddingBottom = padding
    }

    /**
     * outWidth and outHeight are ignored; the output always has the source's size.
     */
    override fun transform(pool: BitmapPool, source: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // size of the image once the padding is taken off the source's bounds
        val insetWidth: Int = Math.max(0, source.width - (paddingLeft + paddingRight))
        // If the padding exceeds the source size, this clamps to 0, leaving an empty rect and only
        // background drawn.
        val insetHeight: Int = Math.max(0, source.height - (paddingTop + paddingBottom))
        val output = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        // For example, a 100x80 source with padding 10 gives Rect(10, 10, 90, 70), so the image is
        // scaled down to 80x60.
        val destRect = Rect(paddingLeft, paddingTop, insetWidth + paddingLeft, insetHeight + paddingTop)
        // include anti-aliasing to ensure that the bitmap doesn't look jagged.
        val p = Paint()
        p.isAntiAlias = true
        p.isFilterBitmap = true
        p.isDither = true
        val canvas = Canvas(output)
        canvas.drawColor(colour)
        canvas.drawBitmap(source, null, destRect, p)
        return output
    }

    override fun equals(other: Any?): Boolean {
        return when (other) {
            is PaddingTransform -> paddingLeft == other.paddingLeft &&
                                    paddingRight == other.paddingRight &&
                                    paddingTop == other.paddingTop &&
                                    paddingBottom == other.paddingBottom &&
                                    colour == other.colour
            else -> false
        }
    }

    override fun hashCode(): Int {
        return Util.hashCode(ID.hashCode(),
                Util.hashCode(paddingLeft,
                        Util.hashCode(paddingRight,
                                Util.hashCode(paddingTop,
                                        Util.hashCode(paddingBottom,
                                                Util.hashCode(colour))))))
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Each int is written as 4 big-endian bytes, in a fixed order; reordering changes every
        // disk key.
        messageDigest.update(ID_BYTES)
        messageDigest.update(ByteBuffer.allocate(4).putInt(paddingLeft).array())
        messageDigest.update(ByteBuffer.allocate(4).putInt(paddingRight).array())
        messageDigest.update(ByteBuffer.allocate(4).putInt(paddingTop).array())
        messageDigest.update(ByteBuffer.allocate(4).putInt(paddingBottom).array())
        messageDigest.update(ByteBuffer.allocate(4).putInt(colour).array())
    }
}
