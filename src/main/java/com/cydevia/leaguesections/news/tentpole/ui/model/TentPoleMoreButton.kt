/*
 * Describes a "more" button entry inside a tent pole list, and tells a diffing list whether two
 * entries are the same button and whether it must be redrawn. Identity rests on tentPoleId alone.
 * Every other field is display or tracking data that is only compared as content.
 */
package com.cydevia.leaguesections.news.tentpole.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.news.tentpole.ui.adapter.ITentPoleItem

class TentPoleMoreButton(val tentPoleId: String,
                         val dynamicTopicId: String,
                         val label: String,
                         val omnitureModuleName: String,
                         val omnitureClickText: String,
                         val omnitureLeague: String?) : ITentPoleItem {
    override fun areItemsSame(newItem: IDiffCompare) =
            newItem is TentPoleMoreButton && tentPoleId == newItem.tentPoleId

    /**
     * Expects a TentPoleMoreButton only, since the unchecked cast throws for any other type.
     */
    override fun areContentsSame(newItem: IDiffCompare): Boolean {
        val newMoreButton = newItem as TentPoleMoreButton
        return (dynamicTopicId == newMoreButton.dynamicTopicId
                && label == newMoreButton.label
                && omnitureLeague == newMoreButton.omnitureLeague
                && omnitureClickText == newMoreButton.omnitureClickText
                && omnitureModuleName == newMoreButton.omnitureModuleName)
    }
}
