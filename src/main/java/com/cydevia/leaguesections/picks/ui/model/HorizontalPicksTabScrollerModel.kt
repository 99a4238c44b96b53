/*
 * Wraps the cards shown in one horizontal scroller row, keyed by its PicksHeaderType. Two
 * scrollers are the same item when their section types match. Their contents match only when both
 * card lists have the same length and each pair at the same index matches by areItemsSame and
 * areContentsSame.
 */
package com.cydevia.leaguesections.picks.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.picks.ui.adapter.HorizontalPicksDataList
import com.cydevia.leaguesections.picks.ui.adapter.IPicksTabItem

class HorizontalPicksTabScrollerModel(
        val sectionType: PicksHeaderType,
        picks: List<IPicksTabCard>): IPicksTabItem {

    val dataList : HorizontalPicksDataList = HorizontalPicksDataList(picks)

    override fun areItemsSame(iOther: IDiffCompare?): Boolean {
        return if (iOther !is HorizontalPicksTabScrollerModel) false
        else sectionType == iOther.sectionType
    }

    override fun areContentsSame(iOther: IDiffCompare?): Boolean {
        val otherModel = iOther as HorizontalPicksTabScrollerModel
        if (this.dataList.items.size != otherModel.dataList.items.size) {
            return false
        }
        // The || return false leaves the whole method at the first mismatch, e.g. two lists of 3
        // whose second cards differ return false at index 1 without checking index 2.
        this.dataList.items.forEachIndexed { index, dataItem ->
            (dataItem as IPicksTabCard).let {
                it.areItemsSame(otherModel.dataList.items[index] as IPicksTabCard)
                        && it.areContentsSame(otherModel.dataList.items[index] as IPicksTabCard)
                        || return false
            }
        }
        return true
    }

    companion object {
        fun build(type: PicksHeaderType,
                  picks: List<IPicksTabCard>): HorizontalPicksTabScrollerModel {
            return HorizontalPicksTabScrollerModel(type, picks)
        }
    }
}
