/*
 * Holds mutable boolean flags for a headline item, each false until a caller sets it, added on top
 * of BaseTeamDiffPayload.
 */
package com.cydevia.leaguesections.home.common.ui.model.payloads

import com.cydevia.leaguesections.scores.ui.diffpayloads.BaseTeamDiffPayload

class HomeHeadlineUiModelDiffPayload: BaseTeamDiffPayload() {
    var isTitle = false
    var isDescription = false
    var isThumbnailUrl = false
    var isThumbnailRatio = false
    var isContentLabel = false
    var isOverflow = false
    var isMeta = false
}
