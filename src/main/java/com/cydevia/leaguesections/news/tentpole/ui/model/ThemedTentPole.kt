/*
 * Bundles a tent pole's list items with its logo, color and feed placement into one entry that can
 * sit in both news and For You lists. Two factories build it from a TentPoleModel: one keeps the
 * model's color and the chosen filter, the other forces a given color and sets no filter. Diffing
 * first matches identity by id and selected filter, then compares the items pairwise.
 */
package com.cydevia.leaguesections.news.tentpole.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.home.foryou.ui.adapter.IForYouItem
import com.cydevia.leaguesections.news.tentpole.ui.adapter.ITentPoleItem
import com.cydevia.leaguesections.news.tentpole.ui.viewmodel.TentPoleModel
import com.cydevia.leaguesections.news.ui.INewsListItem

class ThemedTentPole(
    private val tentPoleId: String,
    val logoUrl: String?,
    val colorInt: Int,
    val items: List<ITentPoleItem>,
    val selectedFilterOption: String?,
    val feedPosition: Int?,
    val feedComponentId: String?,
    val tentPoleDisplayName: String?
) : INewsListItem, IForYouItem {

    /**
     * Identity includes the selected filter, so switching filters makes the entry count as a
     * different item rather than changed content.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean =
        other is ThemedTentPole && this.tentPoleId == other.tentPoleId
                && selectedFilterOption == other.selectedFilterOption

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // Lists of different length differ at once. Otherwise each item must match the item at the
        // same index in both identity and content, so a reorder counts as a change. The cast
        // assumes other is a ThemedTentPole. Feed position, component id and display name are not
        // compared.
        return if (items.size != (other as ThemedTentPole).items.size) false
        else {
            items.withIndex().all { items[it.index].run {
                areItemsSame(other.items[it.index]) &&
                        areContentsSame(other.items[it.index])
            } } && logoUrl == other.logoUrl && colorInt == other.colorInt
        }
    }

    companion object {
        fun build(tentPoleModel: TentPoleModel, items: List<ITentPoleItem>, selectedFilterOption: String?): ThemedTentPole {
            // The id falls back to relatedDynamicTopicId when segmentInfo or its groupId is null.
            return ThemedTentPole(
                tentPoleId = tentPoleModel.segmentInfo?.groupId ?: tentPoleModel.relatedDynamicTopicId,
                logoUrl = tentPoleModel.themedTentPoleLogoUrl,
                colorInt = tentPoleModel.themedTentPoleColor,
                items = items,
                selectedFilterOption = selectedFilterOption,
                feedPosition = tentPoleModel.feedPosition,
                feedComponentId = tentPoleModel.feedComponentId,
                tentPoleDisplayName = tentPoleModel.displayName
            )
        }

        fun buildThemedTentpoleFromUnthemedTentpole(
            tentPoleModel: TentPoleModel,
            items: List<ITentPoleItem>,
            colorOverride: Int
        ): ThemedTentPole {
            // Uses the same id rule as build, but colorOverride replaces the model's themed color
            // and no filter is selected.
            return ThemedTentPole(
                tentPoleId = tentPoleModel.segmentInfo?.groupId ?: tentPoleModel.relatedDynamicTopicId,
                logoUrl = tentPoleModel.themedTentPoleLogoUrl,
                colorInt = colorOverride,
                items = items,
                selectedFilterOption = null,
                feedPosition = tentPoleModel.feedPosition,
                feedComponentId = tentPoleModel.feedComponentId,
                tentPoleDisplayName = tentPoleModel.displayName
            )
        }
    }
}
