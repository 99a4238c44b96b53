package com.cydevia.leaguesections.picks.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.picks.ui.adapter.HorizontalPicksDataList
import com.cydevia.leaguesections.picks.ui.adapter.IPicksItem

/**
 * Wraps the cards in a HorizontalPicksDataList. There is one scroller per section type.
 */
class HorizontalPicksScrollerModel(val sectionType: PicksSectionTypeEnum, cards: List<IPicksCard>) : IPicksItem {
    val dataList = HorizontalPicksDataList(cards)

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return (other is HorizontalPicksScrollerModel) && (this.sectionType == other.sectionType)
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // Throws if other is not a HorizontalPicksScrollerModel, so this must follow a true
        // areItemsSame.
        val model = other as HorizontalPicksScrollerModel
        // A different card count always counts as changed content.
        if (dataList.items.size != model.dataList.items.size) {
            return false
        }

        // Cards are compared by position, so reordering the same cards counts as a change.
        for ((index, item) in dataList.items.withIndex()) {
            // Assumes the data list holds only IPicksCard items.
            val oldCard = item as IPicksCard
            val newCard = model.dataList.items[index] as IPicksCard

            if (!oldCard.areItemsSame(newCard) || !oldCard.areContentsSame(newCard)) {
                // There is a difference, which need to stop and notify an update.
                return false
            }
        }

        // No difference found.
        return true
    }

    companion object {
        /**
         * This method works as a constructor for the ScrollerModel.
         * Since we want the model to contain a HorizontalPicksDataList, which abstracts the creation of a
         * List<IPicksCard> into the model instance, we use Companion object so we can define an alternate
         * way of building the model objects.
         *
         * @param picks The card list to build the data list with.
         */
        fun build(type: PicksSectionTypeEnum, picks: List<IPicksCard>): HorizontalPicksScrollerModel =
            HorizontalPicksScrollerModel(type, picks)
    }
}
