package com.cydevia.leaguesections.home.foryou.ui.model.payloads

/**
 * This is an example of more granular control on DiffUtil Payloads.  Items from this can be
 * applied independently or altogether to the same viewholder.  The "apply" logic should live in
 * the viewholder.
 */
class FASTChannelUiModelDiffPayload() {
    /**
     * Each flag set true makes bind re-run only that section; all false rebinds nothing.
     */
    var isMeta: Boolean = false
    var isVideo: Boolean = false
    var isTitle: Boolean = false
}
