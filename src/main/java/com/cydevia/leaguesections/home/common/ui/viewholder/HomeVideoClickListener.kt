/*
 * Declares the callbacks a home feed holder uses to report video events: mute toggles and taps on
 * each of three kinds of video, most with the item's optional content info.
 */
package com.cydevia.leaguesections.home.common.ui.viewholder

import com.cydevia.leaguesections.home.common.ui.model.HomeFeedContentInfoModel
import com.cydevia.leaguesections.home.common.ui.model.InlineVideoUiModel
import com.cydevia.leaguesections.home.common.ui.model.VideoTweetUiModel
import com.cydevia.leaguesections.home.common.ui.views.ContentMetaDataRelated
import com.cydevia.leaguesections.home.common.viewmodel.model.Video

interface HomeVideoClickListener {

    /**
     * Whenever user unmutes or mutes
     */
    fun onMuteChanged(isNowMuted: Boolean, infoModel: HomeFeedContentInfoModel?, userInitiated: Boolean)

    /**
     * infoModel is nullable here and in the mute and related-video callbacks, so implementations
     * must handle a tap with no content info.
     */
    fun onInlineVideoClicked(video: InlineVideoUiModel, infoModel: HomeFeedContentInfoModel?)

    fun onSprinklrVideoClicked(video: Video, relatedContent: ContentMetaDataRelated, infoModel: HomeFeedContentInfoModel?)

    /**
     * Only the tweet model is passed; no content info model comes with this callback.
     */
    fun onTwitterVideoClicked(videoTweetModel: VideoTweetUiModel)
}
