/*
 * A label and value row for baseball stats and preview/recap lists. Its diff identity is the label
 * text, and its content is the value plus the padding flag.
 */
package com.cydevia.eventdetails.v2.game.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.baseball.stats.ui.adapters.IBaseballStatsItem
import com.cydevia.eventdetails.v2.game.previewrecap.common.adapters.IPreviewRecapItem
import com.cydevia.sportcaster.SportCaster

class AdditionalInfoRowModel(val label: String, val value: String) : IBaseballStatsItem, IPreviewRecapItem {

    var needsAdditionalBottomPadding: Boolean = false

    /**
     * Resolves labelRes to text once, at construction, through SportCaster's getString, so diffing
     * sees only the resolved label.
     */
    constructor(labelRes: Int, value: String) : this(SportCaster.getInstance().getString(labelRes), value) {}

    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is AdditionalInfoRowModel && this.label == other.label
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        return other is AdditionalInfoRowModel && this.value == other.value &&
                this.needsAdditionalBottomPadding == other.needsAdditionalBottomPadding
    }
}
