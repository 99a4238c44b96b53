/*
 * Footer row that serves both as a polls list item and as an IPreviewItem. Diffing matches rows by
 * questionId and rebinds only when footerText changes. Two footers with a null questionId count as
 * the same item, while data-class equality compares both fields.
 */
package com.cydevia.polls.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.game.previewrecap.common.adapters.IPreviewItem
import com.cydevia.polls.ui.adapter.PollShellListAdapter

data class PollFooterModel(val questionId: String?, val footerText: String): PollShellListAdapter.IPollsItem, IPreviewItem {
    override fun areContentsSame(other: IDiffCompare): Boolean {
        return other is PollFooterModel && footerText == other.footerText
    }

    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is PollFooterModel && questionId == other.questionId
    }
}
