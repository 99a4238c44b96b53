/*
 * A tent pole footer entry that is identified by its nullable id and redrawn only when its
 * background color changes.
 */
package com.cydevia.leaguesections.news.tentpole.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.news.tentpole.ui.adapter.ITentPoleItem

class TentPoleNewsFooter(val backGroundColor: Int, val id: String?) : ITentPoleItem {
    /**
     * Two footers whose ids are both null count as the same item.
     */
    override fun areItemsSame(newItem: IDiffCompare) = newItem is TentPoleNewsFooter && newItem.id == id

    override fun areContentsSame(newItem: IDiffCompare): Boolean {
        val newFooter = newItem as TentPoleNewsFooter
        return backGroundColor == newFooter.backGroundColor
    }
}
