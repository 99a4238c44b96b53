/*
 * Groups a tent pole's entries into one news list item, keyed by the tent pole id together with
 * the selected filter option. Its content check walks the child entries pairwise and uses each
 * child's own identity and content checks.
 */
package com.cydevia.leaguesections.news.tentpole.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.news.tentpole.ui.adapter.ITentPoleItem
import com.cydevia.leaguesections.news.tentpole.ui.viewmodel.TentPoleModel
import com.cydevia.leaguesections.news.ui.INewsListItem

class UnthemedTentPole(private val tentPoleId: String, val items: List<ITentPoleItem>, val selectedFilterOption: String?) : INewsListItem {

    companion object {
        fun build(tentPoleModel: TentPoleModel,
                  items: List<ITentPoleItem>,
                  selectedFilterOption: String?) : UnthemedTentPole {
            return UnthemedTentPole(
                tentPoleModel.segmentInfo?.groupId ?: tentPoleModel.relatedDynamicTopicId,
                items,
                selectedFilterOption)
        }
    }

    override fun areItemsSame(newItem: IDiffCompare): Boolean {
        // The String? equals extension treats two null options as equal. Switching to another
        // filter makes this a different item.
        if (newItem is UnthemedTentPole && tentPoleId == newItem.tentPoleId && selectedFilterOption.equals(newItem.selectedFilterOption)) {
            return true;
        } else {
            return false;
        }
    }

    override fun areContentsSame(newItem: IDiffCompare): Boolean {
        val newTentPole = newItem as UnthemedTentPole
        // Lists of different length differ outright, and two empty lists are equal. Otherwise
        // entries are compared by index, so a reorder counts as a change: old [headline A, more
        // button] against new [more button, headline A] fails at index 0.
        if (items.size != newTentPole.items.size) {
            return false
        } else {
            items.forEachIndexed { index, oldTentPoleItem ->
                val newTentPoleItem = newTentPole.items[index]
                if (!(oldTentPoleItem.areItemsSame(newTentPoleItem) && oldTentPoleItem.areContentsSame(newTentPoleItem))) {
                    return false
                }
            }
        }

        return true
    }
}
