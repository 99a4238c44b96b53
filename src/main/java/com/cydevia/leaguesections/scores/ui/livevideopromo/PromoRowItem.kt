package com.cydevia.leaguesections.scores.ui.livevideopromo

import com.cydevia.common.appconfig.builders.video.ScoreBoardPromoRow
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.scores.IScoresUIDataItem

/**
 * Model object for the "Promo" row in the listing
 */

class PromoRowItem(private val id: String,
                   val button: String,
                   val action: String,
                   val description: String): IScoresUIDataItem {

    companion object {
        /**
         * Static Factory method for determining if the builder object will be able to construct and return a [PromoRowItem] or null
         * @param appConfigPromoItem object that might be convertible to a [PromoRowItem]
         * @return [PromoRowItem] or null
         */
        fun build(appConfigPromoItem: ScoreBoardPromoRow): PromoRowItem? {
            // If any of the three fields is null, no row is built, and the checks let the values
            // below be used as non-null.
            if (appConfigPromoItem.action == null || appConfigPromoItem.button == null || appConfigPromoItem.description == null) {
                return null
            }
            // The action string is also used as the id, so two rows with the same action count as
            // the same item.
            return PromoRowItem(appConfigPromoItem.action, appConfigPromoItem.button, appConfigPromoItem.action, appConfigPromoItem.description)
        }
    }

    /**
     * Identity compares only the id, which is the action, so a changed button or description is
     * still the same item.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is PromoRowItem && this.id == other.id
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // This cast is unchecked, so passing anything that is not a PromoRowItem throws
        // ClassCastException.
        val otherItem = other as PromoRowItem
        return this.button == otherItem.button && this.action == otherItem.action && this.description == otherItem.description
    }
}
