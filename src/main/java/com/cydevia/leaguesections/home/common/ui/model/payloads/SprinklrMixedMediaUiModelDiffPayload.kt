/*
 * Holds four mutable boolean flags for a mixed media item, each false until set.
 */
package com.cydevia.leaguesections.home.common.ui.model.payloads

class SprinklrMixedMediaUiModelDiffPayload {
    var isTitle = false
    var isMeta = false
    var isMedia = false
    var isOverflow = false
}
