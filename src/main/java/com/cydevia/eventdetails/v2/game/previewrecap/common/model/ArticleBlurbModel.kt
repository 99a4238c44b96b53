/*
 * Article summary row that is identified by contentId and counts as changed when its title or
 * description differs.
 */
package com.cydevia.eventdetails.v2.game.previewrecap.common.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.game.previewrecap.common.adapters.IPreviewRecapItem

class ArticleBlurbModel(val title: String, val description: String, val contentId: String): IPreviewRecapItem {
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is ArticleBlurbModel && contentId == other.contentId
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // The cast requires other to be an ArticleBlurbModel, which holds for any pair that
        // areItemsSame has matched.
        other as ArticleBlurbModel
        return (title == other.title && description == other.description)
    }
}
