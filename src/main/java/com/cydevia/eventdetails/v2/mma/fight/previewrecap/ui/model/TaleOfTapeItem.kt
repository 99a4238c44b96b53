/*
 * One comparison row: nullable left and right fighter values flanking a middle label.
 */
package com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.model

data class TaleOfTapeItem(
    val leftFighterValue: String?,
    val rightFighterValue: String?,
    val middleLabel: String
)
