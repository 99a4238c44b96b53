/*
 * Holds four mutable boolean flags for a video item, each false until set.
 */
package com.cydevia.leaguesections.home.common.ui.model.payloads

class SprinklrVideoUiModelDiffPayload {
    var isTitle = false
    var isMeta = false
    var isVideo = false
    var isOverflow = false
}
