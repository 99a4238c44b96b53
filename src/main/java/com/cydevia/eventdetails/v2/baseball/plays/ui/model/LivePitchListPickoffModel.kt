/*
 * Wraps a non-pitch entry of the live pitch list, identified by its event key and showing only its
 * result text.
 */
package com.cydevia.eventdetails.v2.baseball.plays.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.baseball.plays.ui.adapters.LivePitchAdapter

class LivePitchListPickoffModel(private val pitchEventKey: String, val result: String?) : LivePitchAdapter.ILivePitchItem {

    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is LivePitchListPickoffModel && pitchEventKey == other.pitchEventKey
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        // Only result is compared, and other must be this type.
        val item: LivePitchListPickoffModel = other as LivePitchListPickoffModel
        return result == item.result
    }
}
