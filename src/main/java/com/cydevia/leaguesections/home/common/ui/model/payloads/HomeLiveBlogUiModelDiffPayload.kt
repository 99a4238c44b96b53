/*
 * Holds three mutable boolean flags for a live blog item, each false until set, on top of
 * BaseTeamDiffPayload.
 */
package com.cydevia.leaguesections.home.common.ui.model.payloads

import com.cydevia.leaguesections.scores.ui.diffpayloads.BaseTeamDiffPayload

class HomeLiveBlogUiModelDiffPayload: BaseTeamDiffPayload() {
    var isMeta = false
    var isOverflow = false
    var isContentLabel = false
}
