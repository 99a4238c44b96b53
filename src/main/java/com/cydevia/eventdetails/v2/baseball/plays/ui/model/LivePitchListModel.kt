/*
 * Turns a batter's live pitch list into a single plays-list row and decides when that row's
 * contents changed. build walks the batter's entries in order, wrapping non-pitch entries as
 * LivePitchListPickoffModel and pitches through LivePitchListPitchModel.build, and the diff
 * methods then compare two such lists element by element.
 */
package com.cydevia.eventdetails.v2.baseball.plays.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.baseball.plays.ui.adapters.BaseballPlaysAdapter
import com.cydevia.eventdetails.v2.baseball.plays.ui.adapters.LivePitchAdapter
import com.cydevia.eventdetails.v2.baseball.ui.model.GameStateBatter

data class LivePitchListModel(val pitchEvents: ArrayList<LivePitchAdapter.ILivePitchItem>) : BaseballPlaysAdapter.IBaseballPlayItem {

    /**
     * Any two of these models count as the same row, so the diff only asks whether the contents
     * changed.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is LivePitchListModel
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        // Callers must pass another LivePitchListModel; the cast throws otherwise.
        val item: LivePitchListModel = other as LivePitchListModel
        if (pitchEvents.size != item.pitchEvents.size) {
            return false
        }
        // Sizes already match here, so the bounds check always holds; [A, pickoff B] against [A,
        // pickoff C] fails at index 1 because the keys differ.
        pitchEvents.forEachIndexed { index, _ ->
            if (!(item.pitchEvents.size > index && item.pitchEvents[index].areItemsSame(pitchEvents[index])
                            && item.pitchEvents[index].areContentsSame(pitchEvents[index]))) {
                return false
            }
        }
        return true
    }

    companion object {
        fun build(batter: GameStateBatter?): LivePitchListModel {
            val pitchEvents: ArrayList<LivePitchAdapter.ILivePitchItem> = ArrayList()
            // A null batter or a null list gives an empty model.
            batter?.livePitchList?.forEach {
                if (!it.isPitch()) {
                    pitchEvents.add(LivePitchListPickoffModel(it.pitchEventKey, it.description))
                } else {
                    pitchEvents.add(LivePitchListPitchModel.build(it))
                }
            }
            return LivePitchListModel(pitchEvents)
        }
    }
}
