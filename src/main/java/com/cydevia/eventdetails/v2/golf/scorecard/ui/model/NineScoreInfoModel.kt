/*
 * Turns one nine of a golf round into a single score row: nine per-hole score strings, nine
 * per-hole result codes and a nine-hole total. The constructor reads the round once. isFrontNine
 * picks whether holes 1–9 or 10–18 fill the nine slots, and also which holes count toward the
 * total through each hole's isFrontNine(). Slots without a usable score keep the shared
 * placeholder string and a result of 0. The diff methods let the list match the row by which nine
 * it shows, and redraw it when any slot or the total changes.
 */
package com.cydevia.eventdetails.v2.golf.scorecard.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.golf.scorecard.server.model.PrimpyScorecardRound
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

/**
 * Values are filled only in the init block; nothing in this class recomputes them later.
 */
class NineScoreInfoModel(val isFrontNine: Boolean, round: PrimpyScorecardRound) : IScorecardRoundMarker {
    /**
     * Slot strings are positional: firstValue is hole 1 on the front nine and hole 10 on the back
     * nine, up to ninethValue for hole 9 or 18; totalValue keeps the placeholder unless a total
     * was kept.
     */
    var firstValue: String = UNDEFINED
    var secondValue: String = UNDEFINED
    var thirdValue: String = UNDEFINED
    var fourthValue: String = UNDEFINED
    var fifthValue: String = UNDEFINED
    var sixthValue: String = UNDEFINED
    var seventhValue: String = UNDEFINED
    var eighthValue: String = UNDEFINED
    var ninethValue: String = UNDEFINED
    var totalValue: String = UNDEFINED
    /**
     * Result slots copy holeResult for the same positions and stay 0 where the hole had no score
     * of at least 1.
     */
    var firstResult: Int = 0
    var secondResult: Int = 0
    var thirdResult: Int = 0
    var fourthResult: Int = 0
    var fifthResult: Int = 0
    var sixthResult: Int = 0
    var seventhResult: Int = 0
    var eighthResult: Int = 0
    var ninethResult: Int = 0

    init {
        // total adds up this nine's scores; isData turns false for good once any hole of this nine
        // lacks a score, which stops further additions.
        var total = 0
        var isData = true
        round.holes?.forEach {
            // Null, zero and negative scores all fall to the else branch, so they neither fill a
            // slot nor count toward the total.
            if (it.score != null && it.score!! >= 1) {
                if (isFrontNine) {
                    // Hole numbers outside 1–9 match no branch and leave the slots alone, but they
                    // can still add to the total below if the hole reports isFrontNine().
                    when (it.holeNumber) {
                        1 -> {
                            firstValue = it.score.toString()
                            firstResult = it.holeResult
                        }
                        2 -> {
                            secondValue = it.score.toString()
                            secondResult = it.holeResult
                        }
                        3 -> {
                            thirdValue = it.score.toString()
                            thirdResult = it.holeResult
                        }
                        4 -> {
                            fourthValue = it.score.toString()
                            fourthResult = it.holeResult
                        }
                        5 -> {
                            fifthValue = it.score.toString()
                            fifthResult = it.holeResult
                        }
                        6 -> {
                            sixthValue = it.score.toString()
                            sixthResult = it.holeResult
                        }
                        7 -> {
                            seventhValue = it.score.toString()
                            seventhResult = it.holeResult
                        }
                        8 -> {
                            eighthValue = it.score.toString()
                            eighthResult = it.holeResult
                        }
                        9 -> {
                            ninethValue = it.score.toString()
                            ninethResult = it.holeResult
                        }
                    }
                    // The total follows isFrontNine() rather than the hole number. Example: front
                    // scores 4,5,3,4,4,5,3,4,4 add up to 36.
                    if (isData && it.isFrontNine()) {
                        total += it.score!!
                    }
                }
                else {
                    when (it.holeNumber) {
                        10 -> {
                            firstValue = it.score.toString()
                            firstResult = it.holeResult
                        }
                        11 -> {
                            secondValue = it.score.toString()
                            secondResult = it.holeResult
                        }
                        12 -> {
                            thirdValue = it.score.toString()
                            thirdResult = it.holeResult
                        }
                        13 -> {
                            fourthValue = it.score.toString()
                            fourthResult = it.holeResult
                        }
                        14 -> {
                            fifthValue = it.score.toString()
                            fifthResult = it.holeResult
                        }
                        15 -> {
                            sixthValue = it.score.toString()
                            sixthResult = it.holeResult
                        }
                        16 -> {
                            seventhValue = it.score.toString()
                            seventhResult = it.holeResult
                        }
                        17 -> {
                            eighthValue = it.score.toString()
                            eighthResult = it.holeResult
                        }
                        18 -> {
                            ninethValue = it.score.toString()
                            ninethResult = it.holeResult
                        }
                    }
                    // Mirrors the front-nine rule: only holes not reporting isFrontNine() add to
                    // the back-nine total.
                    if (isData && !it.isFrontNine()) {
                        total += it.score!!
                    }
                }
            }
            else {
                // A missing score on this nine means no total is shown for it
                if ((isFrontNine && it.isFrontNine()) || (!isFrontNine && !it.isFrontNine())) {
                    // Clearing total matters when the gap comes after scored holes: scores 4 and 5
                    // followed by a null on hole 3 would otherwise leave a partial total of 9.
                    isData = false
                    total = 0
                }
            }
        }
        // total stays 0 when no hole counted or a hole was missing, so totalValue keeps the
        // placeholder; a kept total is positive because each added score is at least 1.
        if (total > 0) {
            totalValue = total.toString()
        }
    }

    /**
     * Identity is only which nine the row shows, so the front and back rows each keep their place
     * across updates.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is NineScoreInfoModel && isFrontNine == other.isFrontNine
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        other as NineScoreInfoModel
        // Every slot string, result and the total are compared, so any changed hole score or
        // result redraws the row.
        return firstValue == other.firstValue
                && secondValue == other.secondValue
                && thirdValue == other.thirdValue
                && fourthValue == other.fourthValue
                && fifthValue == other.fifthValue
                && sixthValue == other.sixthValue
                && seventhValue == other.seventhValue
                && eighthValue == other.eighthValue
                && ninethValue == other.ninethValue
                && totalValue == other.totalValue
                && firstResult == other.firstResult
                && secondResult == other.secondResult
                && thirdResult == other.thirdResult
                && fourthResult == other.fourthResult
                && fifthResult == other.fifthResult
                && sixthResult == other.sixthResult
                && seventhResult == other.seventhResult
                && eighthResult == other.eighthResult
                && ninethResult == other.ninethResult
    }

    /**
     * 0 for the front nine and 1 for the back nine; TotalScoreModel uses -1.
     */
    override fun getSportsTableLayoutManagerTableId(): Int {
        return if (isFrontNine) 0 else 1
    }

    companion object {
        /**
         * Read once, when the companion is first used, so the placeholder text comes from the
         * SportCaster instance's resources at that moment.
         */
        private val UNDEFINED: String = SportCaster.getInstance().getString(R.string.empty_data)
    }
}
