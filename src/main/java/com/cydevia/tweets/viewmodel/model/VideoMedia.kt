/*
 * Extends the base media model with a formatted duration and folds it into both diff checks.
 */
package com.cydevia.tweets.viewmodel.model

import com.cydevia.common.callbacks.IDiffCompare

/**
 * Video specific media model, carrying the formatted duration.
 */
class VideoMedia(
    key: String,
    thumbnailUrl: String,
    height: Int,
    width: Int,
    val duration: String?
) : BaseMediaModel(key, thumbnailUrl, height, width) {

    /**
     * When called on a video, an item of another media type with the same key is not the same
     * item.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return (
            other is VideoMedia &&
                super.areItemsSame(other)
            )
    }

    /**
     * The cast throws unless other is VideoMedia; a changed duration alone marks contents as
     * different.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        other as VideoMedia
        return (
            duration == other.duration &&
                super.areContentsSame(other)
            )
    }
}
