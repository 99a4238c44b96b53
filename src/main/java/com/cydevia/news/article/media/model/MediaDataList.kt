/*
 * Builds the ordered media list for an article: at most one video first, then up to two images.
 * build returns null instead of an empty list.
 */
package com.cydevia.news.article.media.model

import com.cydevia.common.news.ArticleInterface
import com.cydevia.data.video.EventsManager
import com.cydevia.data.video.model.EventData
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.settings.debug.livevideo.LiveVideoSite

class MediaDataList(val mediaItems : List<IMediaMarkerItem>) {
    companion object {

        fun build(initialImageUrl: String?, article: ArticleInterface? = null): MediaDataList? {
            val mediaList = mutableListOf<IMediaMarkerItem>()

            // Priority:
            // - debug video mapping
            // - video
            // - related image
            // - regular article image

            // insert video
            getDebugMappedEvent()?.let {
                // A live event from the debug mapping replaces any article video; a null title
                // becomes an empty string.
                mediaList += MediaLiveVideoItem(it.title ?: "", it)
            } ?: run {
                // The article's video is used only when the article has video rights.
                article?.getVideo()?.takeIf {
                    article.hasVideoRights()
                }?.let {
                    if (article.isLiveVideo) {
                        // A live article's video guid is looked up as a live event; if no event is
                        // found, no video item is added.
                        EventsManager.getLiveEventByTrackingId(it.videoGuid, false)?.let { eventData ->
                            mediaList += MediaLiveVideoItem(article.getVideo()?.title ?: "", eventData)
                        }
                    } else {
                        mediaList += MediaVodItem(it)
                    }
                }
            }

            // insert related content image
            if (!initialImageUrl.isNullOrEmpty()) mediaList += MediaImage(initialImageUrl)
            val articleMainImageUrl = article?.getArticleImageUrl()

            // insert regular article image
            if (!articleMainImageUrl.isNullOrEmpty() && articleMainImageUrl != initialImageUrl) {
                // The article image is skipped when it equals the related image; for example, if
                // both are the same URL, only one MediaImage is added.
                mediaList += MediaImage(articleMainImageUrl)
            }

            return if(mediaList.isEmpty()) null else MediaDataList(mediaList)
        }

        private fun getDebugMappedEvent(): EventData? {
            // Returns the first live event mapped for the news site, or null when mapping is off
            // or no mapped event is live.
            return if (DebugSettingsRepository.isLiveVideoMappingEnabled()) {
                DebugSettingsRepository.getVideosForSite(LiveVideoSite.NEWS)
                    ?.filter(EventData::isLive)
                    ?.firstOrNull()
            } else {
                null
            }
        }
    }

}
