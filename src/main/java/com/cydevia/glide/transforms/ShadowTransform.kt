package com.cydevia.glide.transforms

import android.graphics.Bitmap
import android.graphics.Color
import androidx.annotation.IntDef
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.util.Util
import com.cydevia.canvas.ui.CanvasHelper
import com.cydevia.sportcaster.SportCaster
import java.nio.ByteBuffer
import java.security.MessageDigest
import kotlin.annotation.AnnotationRetention
import kotlin.text.Charsets

/**
 * A transform which will draw a shadow below the opaque parts of an image which hit it.
 * There are several parameters that go into building a shadow transformation and they
 * all have defaults, so if you are using a builder then you do not need to set all those
 * parameters unless they differ from the defaults.
 *
 * Exception: If you select a direction which is invalid, an @see IllegalArgumentException
 * to be thrown.
 * @see Direction for selectable directions.
 *
 * @see Builder build the transform with this Builder
 */
class ShadowTransform private constructor(): BitmapTransformation() {

    // Color defaults
    private val shadowColor: Int = Color.argb(128, 0, 0, 0)

    // ShadowTransform defaults
    private var blurRadius: Float = 0.0f
    /**
     * Defaults are no blur, no elevation and EAST, as set by the property initialisers.
     */
    private var elevation: Float = 0.0f
    /**
     * The annotation is checked only at build time, so any Int can land here; an invalid one
     * throws only once transform runs.
     */
    @Direction
    private var direction: Int = 0

    companion object {
        private const val ID = "com.cydevia.glide.Shadow"
        private val ID_BYTES = ID.toByteArray(Charsets.UTF_8)
    }
    /**
     * The direction of the shadow.
     */
    @IntDef(Direction.EAST, Direction.NORTH, Direction.NORTHEAST, Direction.NORTHWEST,
            Direction.SOUTH, Direction.SOUTHEAST, Direction.SOUTHWEST, Direction.WEST)
    /**
     * SOURCE retention means nothing enforces the 0..7 range at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class Direction {
        companion object {
            /**
             * Values step counter-clockwise in 45 degree increments, so getAngle returns value *
             * 45, e.g. SOUTH (6) is 270.
             */
            const val EAST = 0
            const val NORTHEAST = 1
            const val NORTH = 2
            const val NORTHWEST = 3
            const val WEST = 4
            const val SOUTHWEST = 5
            const val SOUTH = 6
            const val SOUTHEAST = 7
        }
    }

    /**
     * Convert this direction to an angle.
     */
    private fun getAngle(@Direction direction: Int): Float {
        return when(direction) {
            Direction.EAST -> 0.0f
            Direction.NORTHEAST -> 45.0f
            Direction.NORTH -> 90.0f
            Direction.NORTHWEST -> 135.0f
            Direction.WEST -> 180.0f
            Direction.SOUTHWEST -> 225.0f
            Direction.SOUTH -> 270.0f
            Direction.SOUTHEAST -> 315.0f
            else -> throw IllegalArgumentException("Invalid Direction")
        }
    }

    override fun transform(pool: BitmapPool, source: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // outWidth and outHeight are not passed on; CanvasHelper decides the output bitmap.
        return CanvasHelper.drawShadowUnderBitmap(SportCaster.instance, source, getAngle(direction), elevation, shadowColor, blurRadius)
    }

    /**
     * Floats compare by value here, while the disk key hashes their raw bits.
     */
    override fun equals(other: Any?): Boolean {
        return when (other) {
            is ShadowTransform -> blurRadius == other.blurRadius &&
                                  elevation == other.elevation &&
                                  direction == other.direction &&
                                  shadowColor == other.shadowColor
            else -> false
        }
    }

    override fun hashCode(): Int {
        return Util.hashCode(ID.hashCode(),
                Util.hashCode(blurRadius,
                        Util.hashCode(elevation,
                                Util.hashCode(direction,
                                        Util.hashCode(shadowColor)))))
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        // putFloat writes the 4-byte IEEE bit pattern big-endian; field order must stay fixed to
        // keep keys stable.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(blurRadius).array())
        messageDigest.update(ByteBuffer.allocate(4).putFloat(elevation).array())
        messageDigest.update(ByteBuffer.allocate(4).putInt(direction).array())
        messageDigest.update(ByteBuffer.allocate(4).putInt(shadowColor).array())
    }

    /**
     * the builder for the ShadowTransform.
     */
    class Builder {

        /**
         * A single instance is created per Builder and mutated by every setter.
         */
        private val shadowTransform: ShadowTransform = ShadowTransform()

        fun setBlurRadius(blurRadius: Float): Builder {
            shadowTransform.blurRadius = blurRadius
            return this
        }

        fun setElevation(elevation: Float): Builder {
            shadowTransform.elevation = elevation
            return this
        }

        fun setDirection(@Direction direction: Int): Builder {
            shadowTransform.direction = direction
            return this
        }

        /**
         * Returns that same instance rather than a copy, so setter calls after build also change
         * the built transform.
         */
        fun build(): ShadowTransform {
            return shadowTransform
        }
    }
}
