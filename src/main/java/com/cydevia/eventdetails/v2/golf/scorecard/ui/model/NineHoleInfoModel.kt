/*
 * Row of ten column captions for one half of the course, all read from string resources through
 * the SportCaster singleton when the object is built. The front half takes captions from
 * scorecard_1 to scorecard_9 plus scorecard_out, and the back half takes them from scorecard_10 to
 * scorecard_18 plus scorecard_in. A row's identity is its half, and the captions depend on
 * isFrontNine alone.
 */
package com.cydevia.eventdetails.v2.golf.scorecard.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class NineHoleInfoModel(val isFrontNine: Boolean) : IScorecardRoundMarker {

    /**
     * These vars have no initializer, so both branches of init must assign all ten.
     */
    var firstValue: String
    var secondValue: String
    var thirdValue: String
    var fourthValue: String
    var fifthValue: String
    var sixthValue: String
    var seventhValue: String
    var eighthValue: String
    var ninethValue: String
    var outValue: String

    override fun getSportsTableLayoutManagerTableId(): Int = if (isFrontNine) TABLE_FRONT_NINE else TABLE_BACK_NINE
    override fun areItemsSame(other: IDiffCompare): Boolean = other is NineHoleInfoModel && isFrontNine == other.isFrontNine
    /**
     * Reports equal contents without comparing captions, since init sets them from isFrontNine
     * alone.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean = true

    init {
        val sportCaster = SportCaster.getInstance()
        if (isFrontNine) {
            firstValue = sportCaster.getString(R.string.scorecard_1)
            secondValue = sportCaster.getString(R.string.scorecard_2)
            thirdValue = sportCaster.getString(R.string.scorecard_3)
            fourthValue = sportCaster.getString(R.string.scorecard_4)
            fifthValue = sportCaster.getString(R.string.scorecard_5)
            sixthValue = sportCaster.getString(R.string.scorecard_6)
            seventhValue = sportCaster.getString(R.string.scorecard_7)
            eighthValue = sportCaster.getString(R.string.scorecard_8)
            ninethValue = sportCaster.getString(R.string.scorecard_9)
            outValue = sportCaster.getString(R.string.scorecard_out)
        } else {
            firstValue = sportCaster.getString(R.string.scorecard_10)
            secondValue = sportCaster.getString(R.string.scorecard_11)
            thirdValue = sportCaster.getString(R.string.scorecard_12)
            fourthValue = sportCaster.getString(R.string.scorecard_13)
            fifthValue = sportCaster.getString(R.string.scorecard_14)
            sixthValue = sportCaster.getString(R.string.scorecard_15)
            seventhValue = sportCaster.getString(R.string.scorecard_16)
            eighthValue = sportCaster.getString(R.string.scorecard_17)
            ninethValue = sportCaster.getString(R.string.scorecard_18)
            // The tenth caption comes from scorecard_in here and from scorecard_out for the front
            // half.
            outValue = sportCaster.getString(R.string.scorecard_in)
        }
    }


}
