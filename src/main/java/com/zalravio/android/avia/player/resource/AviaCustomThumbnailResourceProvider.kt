package com.zalravio.android.avia.player.resource

/**
 * Custom thumbnail resource provider.
 */
interface AviaCustomThumbnailResourceProvider : AviaResourceProvider {

    /**
     * Requests thumbnails for the given [positions].
     *
     * @param positions positions to provide thumbnails for
     */
    fun getThumbnail(vararg positions: Long)
}
