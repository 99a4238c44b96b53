/*
 * Title row: diffing matches rows by title and treats any two title rows as equal in content,
 * because matching items already share a title. Two null titles also match.
 */
package com.cydevia.polls.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.game.previewrecap.common.adapters.IPreviewItem
import com.cydevia.polls.ui.adapter.PollShellListAdapter

data class PollTitleModel(val title: String?): PollShellListAdapter.IPollsItem, IPreviewItem {
    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is PollTitleModel && other.title == title
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        return other is PollTitleModel
    }

}
