package com.cydevia.utils.url

import android.content.Context

object ImageHelper {
    /**
     * This is the width before density scaling. At density 2.0 it becomes 600.
     */
    private const val IMAGE_REQUEST_WIDTH_SIZE_FACTOR = 300
    private val FASTLY_HOSTS = listOf(
            "https://alpha-cdn.example",
            "https://beta-cdn.example",
            "https://gamma-cdn.example",
            "https://delta-cdn.example"
    )

    /** Given a context (to determine density) add Fastly limiting image size properties
     * widthSizeFactor = Size before accounting for density. Defaulted to 300.*/
    @JvmStatic
    fun getImageUrlLimitingSize(ctx: Context, imageUrl: String, widthSizeFactor: Int = IMAGE_REQUEST_WIDTH_SIZE_FACTOR): String {
        // Only URLs starting with one of these exact scheme-and-host prefixes get size parameters.
        // Any other URL is returned unchanged.
        if (FASTLY_HOSTS.any { host -> imageUrl.startsWith(host) }) {
            /** Default to 300 width. Can be overridden. */
            val size = (ctx.resources.displayMetrics.density * widthSizeFactor).toInt()

            val format = FastlyImageFormat.WEBP_LOSSY

            // Uses & when the URL already has a query string. For example, density 2.0 and the
            // default factor 300 give width=600.
            return if (imageUrl.contains("?")) {
                "$imageUrl&width=$size&format=${format.fastlyFormat}"
            } else {
                "$imageUrl?width=$size&format=${format.fastlyFormat}"
            }
        }
        return imageUrl
    }

    /** Crops the image to its top sixty percent and limits its width, accounting for density. */
    @JvmStatic
    fun getImageUrlForCropToDisplayTopSixtyPercent(ctx: Context, imageUrl: String, imageViewWidth: Int): String {
        // Unlike getImageUrlLimitingSize, this skips the host check, so every URL gets the trim
        // and size parameters. A 360 view width at density 3.0 gives width=1080.
        val size = (ctx.resources.displayMetrics.density * imageViewWidth).toInt()

        val format = FastlyImageFormat.WEBP_LOSSY

        return if (imageUrl.contains("?")) {
            "$imageUrl&trim=0,0,0.4,0&width=$size&format=${format.fastlyFormat}"
        } else {
            "$imageUrl?trim=0,0,0.4,0&width=$size&format=${format.fastlyFormat}"
        }
    }

    /**
     * Adds the fallback=no param to MMA image urls.
     */
    fun addFallbackNoParamForMMAImages(url: String): String =
            if (url.contains("?")) {
                "$url&fallback=no"
            } else {
                "$url?fallback=no"
            }
}
