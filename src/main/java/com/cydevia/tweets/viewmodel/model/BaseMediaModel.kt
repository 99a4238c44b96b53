/*
 * Turns a server Media record into one of three view models, chosen by its type string, and lets
 * list diffing compare them. The companion build is the entry point. Each model is then identified
 * by key and compared for content by thumbnail URL and size. areContentsSame assumes the other
 * item is a BaseMediaModel, which holds once areItemsSame has returned true.
 */
package com.cydevia.tweets.viewmodel.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.video.model.VideoDuration
import com.cydevia.tweets.server.model.Media
import com.cydevia.utils.SafeLet.Companion.safeLet

/**
 * The base class (and only subclasses) used to interpret the [Media] object from the
 * server and present its contents to the view layer.
 */
abstract class BaseMediaModel(
    val key: String,
    val thumbnailUrl: String,
    val thumbHeight: Int,
    val thumbWidth: Int
) : IDiffCompare {

    /**
     * Identity rests on key alone, so a new thumbnail or size still counts as the same item; a
     * null or non-media other gives false.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return (
            other is BaseMediaModel &&
                (
                    key == other.key
                    )
            )
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // The cast throws unless other is a BaseMediaModel, so call this only after areItemsSame
        // returned true.
        other as BaseMediaModel
        return (
            thumbnailUrl == other.thumbnailUrl &&
                thumbHeight == other.thumbHeight &&
                thumbWidth == other.thumbWidth
            )
    }

    companion object {
        /**
         * Returns null for a null record, a null or unrecognised type, or when a field the chosen
         * model needs is missing, since the block parameters are non-null.
         */
        fun build(serverMedia: Media?): BaseMediaModel? {
            val type = serverMedia?.type
            if (serverMedia == null || type == null) {
                return null
            }
            return when(type) {
                "animated_gif" -> {
                    safeLet(serverMedia.key, serverMedia.thumbnail, serverMedia.height, serverMedia.width) {
                        key: String, thumbUrl: String, height: Int, width: Int ->
                        GifMedia(key, thumbUrl, height, width)
                    }
                }
                "photo" -> {
                    // Photos fill thumbnailUrl from url, while GIFs and videos take it from the
                    // thumbnail field.
                    safeLet(serverMedia.key, serverMedia.url, serverMedia.height, serverMedia.width) {
                        key: String, url: String, height: Int, width: Int ->
                        PhotoMedia(key, url, height, width)
                    }
                }
                "video" -> {
                    safeLet(serverMedia.key, serverMedia.thumbnail, serverMedia.height, serverMedia.width) {
                        // Integer division drops the remainder, so 95500 ms becomes
                        // VideoDuration(95); a missing durationMs leaves duration null.
                        key: String, thumbUrl: String, height: Int, width: Int ->
                        // duration arrives in milliseconds, VideoDuration takes seconds
                        VideoMedia(key, thumbUrl, height, width, serverMedia.durationMs?.let { VideoDuration(it / 1000L) }?.toString())
                    }
                }
                else -> {
                    null
                }
            }
        }
    }
}
