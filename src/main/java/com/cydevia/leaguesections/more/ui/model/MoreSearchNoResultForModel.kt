/*
 * Represents a single no-result row for a query; all such rows count as the same item and differ
 * only by their query text.
 */
package com.cydevia.leaguesections.more.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.more.ui.adapters.MoreSearchAdapter

class MoreSearchNoResultForModel(rawQuery: String): MoreSearchAdapter.IMoreSearchItem {
    /**
     * The query is stored wrapped in double quotes, so abc becomes "abc".
     */
    val query: String = "\"${rawQuery}\""

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is MoreSearchNoResultForModel
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // Unchecked cast, valid only after areItemsSame has confirmed the type.
        return (other as MoreSearchNoResultForModel).query == query
    }
}
