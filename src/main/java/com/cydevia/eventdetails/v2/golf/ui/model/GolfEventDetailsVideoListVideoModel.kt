/*
 * Wraps one entry of a golf event-details video list, whose data comes either from an EventData or
 * from a CommonVideoInterface. The title and thumbnail getters prefer the vodInterface value and
 * fall back to video. The two compare methods tell a diffing list whether two entries are the same
 * item and whether their shown content changed. Both return false unless at least one of this
 * instance's two sources is null.
 */
package com.cydevia.eventdetails.v2.golf.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.video.CommonVideoInterface
import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.data.video.model.EventData

class GolfEventDetailsVideoListVideoModel(
    val video: EventData?,
    val vodInterface: CommonVideoInterface?
) : IDiffCompare {

    /**
     * Falls back to video when vodInterface is null or when its title is null; the thumbnail
     * getter below works the same way.
     */
    val title: String?
        get() = vodInterface?.title ?: video?.title

    val videoThumbnailUrl: String?
        get() = vodInterface?.videoThumbnailUrl ?: video?.videoThumbnailUrl

    override fun areItemsSame(other: IDiffCompare): Boolean {
        // Data comes from either video or vodInterface, so at least one of them should be null.
        return if (other is GolfEventDetailsVideoListVideoModel &&
            (this.video == null || this.vodInterface == null)
        ) {
            // Both ids are compared pairwise. For two models built only from vodInterface, the
            // video side is null == null, so the vodInterface ids decide.
            this.video?.ID == other.video?.ID &&
                    this.vodInterface?.id == other.vodInterface?.id
        } else false
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        if (other is GolfEventDetailsVideoListVideoModel) {
            // Data comes from either video or vodInterface, so at least one of them should be null.
            if (this.video == null || this.vodInterface == null) {
                if (other.video?.title != this.video?.title ||
                    other.video?.videoThumbnailUrl != this.video?.videoThumbnailUrl ||
                    other.vodInterface?.title != this.vodInterface?.title ||
                    other.vodInterface?.videoThumbnailUrl != this.vodInterface?.videoThumbnailUrl
                ) return false

                // Check for live
                other.video?.let {
                    // This branch runs when the other entry has an EventData. The autoplay URL is
                    // compared only when that entry is a video, but the live flag below is always
                    // compared.
                    if (it.isVideo
                    ) {
                        if (this.video?.getVideo()
                                ?.autoplayUrl != other.video.getVideo()?.autoplayUrl
                        ) return false
                    }
                    if (this.video?.getDeeplink()?.isLive !=
                        other.video.getDeeplink()?.isLive
                    ) return false
                } ?: run {
                    // Libray's video on demand class check
                    other.vodInterface?.let {
                        // This branch runs when the other entry has no EventData but does have a
                        // vodInterface, and the result then rests only on the two durations. Both
                        // vodInterface values must be VideoOnDemandInterface instances, or the
                        // casts throw.
                        val thisDuration = (it as VideoOnDemandInterface).getVideoDuration()
                        val otherDuration = (this.vodInterface as VideoOnDemandInterface).getVideoDuration()
                        return thisDuration == otherDuration
                    }
                }

                // Reached when the EventData checks all pass, or when the other entry has neither
                // source.
                return true
            }
        }
        // Also returned for other model types and when this instance holds both sources.
        return false
    }
}
