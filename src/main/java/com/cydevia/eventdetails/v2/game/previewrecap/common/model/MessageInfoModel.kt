/*
 * Preview row showing a message from a string resource. Rows with the same resource id are the
 * same item, and only the top-padding flag counts as content.
 */
package com.cydevia.eventdetails.v2.game.previewrecap.common.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.game.previewrecap.common.adapters.IPreviewItem
import com.cydevia.eventdetails.v2.soccer.previewrecap.preview.ui.adapter.ISoccerPreviewItem

class MessageInfoModel(val descriptionResId: Int, val includeTopPadding: Boolean = true): IPreviewItem, ISoccerPreviewItem {

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is MessageInfoModel && other.descriptionResId == this.descriptionResId
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // This cast assumes areItemsSame passed, and it throws otherwise.
        other as MessageInfoModel
        return this.includeTopPadding == other.includeTopPadding
    }
}
