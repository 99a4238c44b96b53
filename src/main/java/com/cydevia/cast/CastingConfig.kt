package com.cydevia.cast

import android.content.Context
import com.cydevia.common.video.VideoType
import com.cydevia.common.video.model.PlayVideoConfigWrapper
import com.cydevia.utils.OmnitureData
import java.lang.ref.WeakReference

/**
 * Holds what is needed to start hosting a video on chromecast
 * @param context the context for casting
 * @param castVideoData the video that you would like to render on the chromecast
 * @param videoConfig decoration data on what you should like that video to look like
 * @param videoType the *type* of video that is being rendered
 * @param omnitureData the omniture data for the video
 * @param fromEventTracker whether this request is fired from a widget in the event tracker
 */
class CastingConfig(
    val context: WeakReference<Context>?,
    val castVideoData: CastVideoData,
    val videoConfig: PlayVideoConfigWrapper,
    val videoType: VideoType,
    val omnitureData: OmnitureData?,
    val fromEventTracker: Boolean?
)
