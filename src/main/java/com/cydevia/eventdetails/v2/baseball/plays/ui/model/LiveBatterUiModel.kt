/*
 * Turns the current batter from the game state into a plays-list row holding the batter's
 * handedness and pitch models, and compares such rows for list diffing. All conversion happens
 * once in init. For a null batter, isBatterLeftHanded is false and pitches is empty. Content
 * equality checks handedness first, then each pitch in order using the data class's field
 * equality.
 */
package com.cydevia.eventdetails.v2.baseball.plays.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.baseball.plays.ui.adapters.BaseballPlaysAdapter
import com.cydevia.eventdetails.v2.baseball.ui.model.GameStateBatter

class LiveBatterUiModel(currentBatter: GameStateBatter?) : BaseballPlaysAdapter.IBaseballPlayItem {
    val isBatterLeftHanded: Boolean
    val pitches = ArrayList<LiveBatterPitchUiModel>()

    init {
        // This is a case-sensitive prefix test: "L..." counts as left-handed, while lower case,
        // other values, or a null batter or hand give false.
        this.isBatterLeftHanded = currentBatter?.dominantHand?.startsWith("L") ?: false

        currentBatter?.validPitches?.let { pitchList ->
            pitchList.forEach {
                // A missing pitch number becomes "". Absent or non-numeric coordinates become -1,
                // so posX "abc" gives -1.
                pitches.add(LiveBatterPitchUiModel(
                        it.pitchNumber ?: "",
                        it.result,
                        it.type,
                        it.posX?.toIntOrNull() ?: -1,
                        it.posY?.toIntOrNull() ?: -1
                ))
            }
        }
    }

    // region Diff callback
    override fun areItemsSame(otherItem: IDiffCompare?): Boolean {
        return otherItem is LiveBatterUiModel
    }

    override fun areContentsSame(otherItem: IDiffCompare?): Boolean {
        val other = otherItem as LiveBatterUiModel

        if (isBatterLeftHanded != other.isBatterLeftHanded) return false

        if (pitches.size != other.pitches.size) return false
        pitches.forEachIndexed { index, pitch ->
            if (index >= other.pitches.size || pitch != other.pitches[index]) return false
        }
        return true
    }
    // endregion
}
