package com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.adapter.IMMAFightPreviewRecapItem

class FightPreviewRecapReferee(val name: String) : IMMAFightPreviewRecapItem {
    /**
     * Any two referee items count as the same row, so only the name comparison below decides whether it
     * rebinds.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean = other is FightPreviewRecapReferee
    override fun areContentsSame(other: IDiffCompare): Boolean {
        if (other !is FightPreviewRecapReferee) {
            return false
        }

        return other.name == name
    }
}
