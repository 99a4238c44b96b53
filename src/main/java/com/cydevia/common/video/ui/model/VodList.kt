/*
 * Wraps a list of video item models as a single row for several other adapters, so the whole strip
 * of videos can be diffed as one item. Identity comes from an optional list id. Contents match
 * only when both lists are the same length and each pair of items at the same index has equal
 * content.
 */
package com.cydevia.common.video.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.eventdetails.v2.mma.eventpage.ui.adapters.IMMAEventPageItem
import com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.adapter.IMMAFightPreviewRecapItem
import com.cydevia.playerprofile.bio.adapter.PlayerBioRecyclerAdapter

class VodList private constructor(
        val items: List<VodListItemModel>,
        private val listDiffId: Int? = 0 // used for diffing the entire list
) : PlayerBioRecyclerAdapter.IPlayerBioItem, IMMAFightPreviewRecapItem, IMMAEventPageItem {

    val videos: List<VideoOnDemandInterface>
        get() = items.map { it.video }

    override fun areItemsSame(newItem: IDiffCompare): Boolean {
        if (newItem is VodList) {
            // Two lists that both have a null id count as the same item, and so do two lists left
            // at the default id 0.
            return this.listDiffId == newItem.listDiffId
        }
        return false
    }

    override fun areContentsSame(newItem: IDiffCompare): Boolean {
        val newList = newItem as VodList
        if (this.items.size != newList.items.size) {
            return false
        }

        return items.withIndex().all { (index, oldItem) ->
            oldItem.areContentsSame(newList.items[index])
        }
    }

    companion object {
        @JvmStatic
        fun from(videos: List<VideoOnDemandInterface>, listDiffId: Int? = 0) = VodList(
                items = VodListItemModel.fromList(videos),
                listDiffId = listDiffId
        )

    }
}
