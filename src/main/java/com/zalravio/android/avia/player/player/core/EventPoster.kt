/*
 * Wraps caption cues, ID3 metadata and playback state codes into their own event objects and hands
 * each one to postEvent, which is inherited from AbstractEventPoster.
 */
package com.zalravio.android.avia.player.player.core

import androidx.media3.common.Metadata
import androidx.media3.common.text.CueGroup
import com.zalravio.android.avia.player.event.CaptionDataEvent
import com.zalravio.android.avia.player.event.Id3MetadataEvent
import com.zalravio.android.avia.player.event.PlaybackStateChangedEvent

abstract class EventPoster : AbstractEventPoster() {
    /**
     * A null cue group is not rejected and goes into the event unchanged.
     */
    fun postCaptionData(cueGroup: CueGroup?) {
        postEvent(CaptionDataEvent(cueGroup))
    }

    fun postId3Metadata(metadata: Metadata) {
        postEvent(Id3MetadataEvent(metadata))
    }

    /**
     * The state arrives as a raw Int and is posted as is, with no mapping to PlayerState.
     */
    fun postPlaybackStateChangedEvent(data: Int) {
        postEvent(PlaybackStateChangedEvent(data))
    }
}
