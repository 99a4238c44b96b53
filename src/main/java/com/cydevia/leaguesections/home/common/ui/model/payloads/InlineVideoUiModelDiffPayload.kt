/*
 * Holds four mutable boolean flags for an inline video item, each false until set, on top of
 * BaseTeamDiffPayload.
 */
package com.cydevia.leaguesections.home.common.ui.model.payloads

import com.cydevia.leaguesections.scores.ui.diffpayloads.BaseTeamDiffPayload

class InlineVideoUiModelDiffPayload : BaseTeamDiffPayload() {
    var isMeta = false
    var isOverflow = false
    var isVideo = false
    var isTitle = false
}
