/*
 * Builds one half-course row of par values from a PrimpyScorecardRound: nine hole columns plus a
 * total. Every value starts as a shared placeholder string. Init then walks the round's holes,
 * writes each matching hole's par into the column for its position within the half, and sums pars
 * for the total. Rows match by half, and their contents match only when all ten strings are equal.
 */
package com.cydevia.eventdetails.v2.golf.scorecard.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.golf.scorecard.server.model.PrimpyScorecardRound
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class NineParInfoModel(
        val isFrontNine: Boolean,
        round: PrimpyScorecardRound
    ) : IScorecardRoundMarker {

    companion object {
        /**
         * Read once from resources when the companion initializes; it is shown for missing holes,
         * null pars and a non-positive total.
         */
        private val UNDEFINED = SportCaster.getInstance().getString(R.string.empty_data)
    }

    var firstValue = UNDEFINED
    var secondValue = UNDEFINED
    var thirdValue = UNDEFINED
    var fourthValue = UNDEFINED
    var fifthValue = UNDEFINED
    var sixthValue = UNDEFINED
    var seventhValue = UNDEFINED
    var eighthValue = UNDEFINED
    var ninethValue = UNDEFINED
    var totalValue = UNDEFINED

    override fun getSportsTableLayoutManagerTableId(): Int = if (isFrontNine) TABLE_FRONT_NINE else TABLE_BACK_NINE
    override fun areItemsSame(other: IDiffCompare): Boolean = other is NineParInfoModel && isFrontNine == other.isFrontNine
    /**
     * Casts other unchecked, so it must be a NineParInfoModel; compares all ten displayed strings.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean {
        val diffItem = other as NineParInfoModel
        return firstValue == diffItem.firstValue &&
                secondValue == diffItem.secondValue &&
                thirdValue == diffItem.thirdValue &&
                fourthValue == diffItem.fourthValue &&
                fifthValue == diffItem.fifthValue &&
                sixthValue == diffItem.sixthValue &&
                seventhValue == diffItem.seventhValue &&
                eighthValue == diffItem.eighthValue &&
                ninethValue == diffItem.ninethValue &&
                totalValue == diffItem.totalValue
    }

    init {
        // Running par sum for the chosen half; a null par adds 0.
        var latestTotal = 0
        // With null holes no column changes and the total stays the placeholder.
        round.holes?.let {
            for (item in it) {
                if (isFrontNine) {
                    // Hole numbers 1 to 9 fill columns one to nine, and any other number leaves
                    // the columns untouched; a later entry with the same hole number overwrites an
                    // earlier one.
                    when (item.holeNumber) {
                        1 -> firstValue = item.par?.toString() ?: UNDEFINED
                        2 -> secondValue = item.par?.toString() ?: UNDEFINED
                        3 -> thirdValue = item.par?.toString() ?: UNDEFINED
                        4 -> fourthValue = item.par?.toString() ?: UNDEFINED
                        5 -> fifthValue = item.par?.toString() ?: UNDEFINED
                        6 -> sixthValue = item.par?.toString() ?: UNDEFINED
                        7 -> seventhValue = item.par?.toString() ?: UNDEFINED
                        8 -> eighthValue = item.par?.toString() ?: UNDEFINED
                        9 -> ninethValue = item.par?.toString() ?: UNDEFINED
                    }
                    // The sum is gated by item.isFrontNine() rather than by the hole number
                    // matched above.
                    if (item.isFrontNine()) {
                        latestTotal += item.par ?: 0
                    }
                } else {
                    // On the back half, holes 10 to 18 land in columns one to nine, so hole 10
                    // fills firstValue.
                    when (item.holeNumber) {
                        10 -> firstValue = item.par?.toString() ?: UNDEFINED
                        11 -> secondValue = item.par?.toString() ?: UNDEFINED
                        12 -> thirdValue = item.par?.toString() ?: UNDEFINED
                        13 -> fourthValue = item.par?.toString() ?: UNDEFINED
                        14 -> fifthValue = item.par?.toString() ?: UNDEFINED
                        15 -> sixthValue = item.par?.toString() ?: UNDEFINED
                        16 -> seventhValue = item.par?.toString() ?: UNDEFINED
                        17 -> eighthValue = item.par?.toString() ?: UNDEFINED
                        18 -> ninethValue = item.par?.toString() ?: UNDEFINED
                    }
                    if (!item.isFrontNine()) {
                        latestTotal += item.par ?: 0
                    }
                }
            }
        }
        // Only a positive sum replaces the placeholder: pars 4,4,3,5,4,4,3,4,5 give 36, while a
        // half with no pars or only null pars keeps it.
        if (latestTotal > 0) {
            totalValue = latestTotal.toString()
        }
    }
}
