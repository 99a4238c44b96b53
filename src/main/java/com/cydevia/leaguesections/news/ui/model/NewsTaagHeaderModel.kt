/*
 * A header row with no data: any two instances match, and their content is always equal.
 */
package com.cydevia.leaguesections.news.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.news.ui.INewsListItem

class NewsTaagHeaderModel : INewsListItem {
    override fun areItemsSame(other: IDiffCompare?) = other is NewsTaagHeaderModel
    override fun areContentsSame(other: IDiffCompare?) = true
}
