package com.cydevia.eventdetails.v2.soccer.common.plays.model

import com.cydevia.common.callbacks.IDiffCompare

class KeyEventLiveModel(
        val titleRes: Int
) : IKeyEvent {

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        // Super simple model. No identifier to use, so just check instance
        return other is KeyEventLiveModel
    }

    /**
     * Assumes other is a KeyEventLiveModel; the cast throws otherwise.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        val model = other as KeyEventLiveModel
        return titleRes == model.titleRes
    }
}
