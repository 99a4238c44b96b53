/*
 * Icon header for the picks tab, built either for favorite experts with a pick count or for expert
 * picks with no description and no background. Identity rests on the drawable alone, so rebuilding
 * the favorite header with a new count yields the same item with changed contents.
 */
package com.cydevia.leaguesections.picks.ui.model

import android.content.Context
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.picks.ui.adapter.IPicksTabItem
import com.cysario.sclib.R

class PicksTabIconHeaderModel(
        val logoDrawableResId: Int,
        val headerTitle: String,
        val description: String?,
        val hasBackground: Boolean = true,
) : IPicksTabItem {

    companion object {
        /**
         * The count is passed both to choose the plural form and as its format argument, so 1 and
         * 3 select different plural strings, each filled with its own number.
         */
        fun buildForFavorite(numberOfPicks: Int, context: Context) = PicksTabIconHeaderModel(
                logoDrawableResId = R.drawable.ic_fav_star,
                headerTitle = context.getString(R.string.picks_tab_favorite_experts_header),
                description = context.resources.getQuantityString(
                        R.plurals.picks_tab_picks_plural,
                        numberOfPicks,
                        numberOfPicks)
        )

        fun buildExpertPicks(context: Context) = PicksTabIconHeaderModel(
                logoDrawableResId = R.drawable.ic_sportsline_expert_badge,
                headerTitle = context.getString(R.string.picks_tab_expert_picks),
                description = null,
                hasBackground = false
        )
    }

    override fun areItemsSame(item: IDiffCompare): Boolean {
        return (item is PicksTabIconHeaderModel
                && logoDrawableResId == item.logoDrawableResId)
    }

    override fun areContentsSame(item: IDiffCompare): Boolean {
        // Assumes the item already matched areItemsSame; any other type makes this cast throw
        // ClassCastException.
        item as PicksTabIconHeaderModel
        return logoDrawableResId == item.logoDrawableResId &&
                headerTitle == item.headerTitle &&
                description == item.description &&
                hasBackground == item.hasBackground
    }
}
