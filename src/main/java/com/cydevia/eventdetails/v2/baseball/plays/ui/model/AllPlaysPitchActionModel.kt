/*
 * Row for one pitch inside an expanded at-bat. Identity uses the pitch number and the plain text
 * of the styled description; calling toString() reduces the CharSequence comparison to characters,
 * ignoring spans and the concrete type. Contents compare the team color and the optional drawable
 * id, where two null drawables count as equal.
 */
package com.cydevia.eventdetails.v2.baseball.plays.ui.model

import androidx.annotation.DrawableRes
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.baseball.plays.ui.adapters.BaseballPlaysAdapter

class AllPlaysPitchActionModel(
    val teamColor: Int,
    val pitchNumber: String,
    @DrawableRes val backgroundDrawable: Int?,
    val pitchDescription: CharSequence
) : BaseballPlaysAdapter.IBaseballPlayItem {
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return (other as? AllPlaysPitchActionModel)?.let {
            pitchNumber == it.pitchNumber && pitchDescription.toString() == it.pitchDescription.toString()
        } ?: false
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return (other as? AllPlaysPitchActionModel)?.let {
            teamColor == it.teamColor && backgroundDrawable == it.backgroundDrawable
        } ?: false
    }

}
