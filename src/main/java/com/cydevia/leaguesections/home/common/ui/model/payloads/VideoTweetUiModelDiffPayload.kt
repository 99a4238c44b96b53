/*
 * Holds four mutable boolean flags for a video tweet item, each false until set.
 */
package com.cydevia.leaguesections.home.common.ui.model.payloads

class VideoTweetUiModelDiffPayload {
    var isMeta = false
    var isText = false
    var isVideo = false
    var isOverflow = false
}
