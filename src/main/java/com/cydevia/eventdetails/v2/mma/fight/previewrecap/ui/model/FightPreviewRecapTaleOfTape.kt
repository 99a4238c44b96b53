/*
 * Turns two optional MMA fighters into a tale-of-the-tape row for the fight preview/recap list,
 * with one TaleOfTapeItem per attribute holding a left value, a right value and a localized title.
 * The companion build step reads each fighter's extendedFighterAboutDetails plus weighIn,
 * headshotUrl and initials. It drops any attribute that neither fighter has and returns null when
 * nothing is left to show. Within a row that is shown, a missing side becomes the " - "
 * placeholder, except for age, which passes null. The instance then takes part in list diffing
 * through areItemsSame and areContentsSame.
 */
package com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.events.ufc.MMAEventFighter
import com.cydevia.eventdetails.v2.mma.fight.getFighterInitials
import com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.adapter.IMMAFightPreviewRecapItem
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R
import java.util.Locale

/**
 * Data object that encapsulates everything needed to display a fighter about/details data to the user
 */
class FightPreviewRecapTaleOfTape(
        val ageTapeItem: TaleOfTapeItem? = null,
        val dobTapeItem: TaleOfTapeItem? = null,
        val nickNameTapeItem: TaleOfTapeItem? = null,
        val stanceTapeItem: TaleOfTapeItem? = null,
        val weightTapeItem: TaleOfTapeItem? = null,
        val heightTapeItem: TaleOfTapeItem? = null,
        val reachTapeItem: TaleOfTapeItem? = null,
        val leftFighterInitials: String?,
        val rightFighterInitials: String?,
        val leftFighterHeadshotUrl: String? = null,
        val rightFighterHeadshotUrl: String? = null
) : IMMAFightPreviewRecapItem{

    companion object {

        /**
         * Placeholder shown for a side with no value; the surrounding spaces are part of the
         * label.
         */
        private const val EMPTY_FIGHTER_VALUE = " - "

        /**
         * Builds the model that backs our associated view
         *
         * @param leftFighter The left fighter of the fight card that corresponds to this UI
         * @param rightFighter The right fighter of the fight card that corresponds to this UI
         */
        fun build(leftFighter: MMAEventFighter?,
                  rightFighter: MMAEventFighter?): FightPreviewRecapTaleOfTape? {
            // A null fighter and a fighter without details both give null here.
            val leftFighterDetails = leftFighter?.extendedFighterAboutDetails
            val rightFighterDetails = rightFighter?.extendedFighterAboutDetails

            // With no details on either side no row is built, even if a weighIn is present.
            if (leftFighterDetails == null && rightFighterDetails == null) {
                return null
            }

            // The age row appears when at least one side has an age; a missing side's string stays
            // null instead of using the placeholder, so ages 31 and null give ("31", null).
            val agePoint = if (leftFighterDetails?.age == null && rightFighterDetails?.age == null) { null } else {
                val leftFightAgeString = leftFighterDetails?.age?.toString()
                val rightFightAgeString = rightFighterDetails?.age?.toString()
                val ageTitle = SportCaster.getInstance().getString(R.string.tale_of_tape_age)
                TaleOfTapeItem(leftFightAgeString, rightFightAgeString, ageTitle)
            }

            // The next four rows share one pattern: a row is shown if either string is non-empty,
            // and each empty or null side becomes " - ".
            val dobPoint = if (leftFighterDetails?.dob.isNullOrEmpty() && rightFighterDetails?.dob.isNullOrEmpty()) { null } else {
                val leftDob = createBasicDisplayLabel(leftFighterDetails?.dob)
                val rightDob = createBasicDisplayLabel(rightFighterDetails?.dob)
                val dobTitle = SportCaster.getInstance().getString(R.string.tale_of_tape_dob)
                TaleOfTapeItem(leftDob, rightDob, dobTitle)
            }

            val nicknamePoint = if (leftFighterDetails?.nickname.isNullOrEmpty() && rightFighterDetails?.nickname.isNullOrEmpty()) { null } else {
                val leftNickname = createBasicDisplayLabel(leftFighterDetails?.nickname)
                val rightNickname = createBasicDisplayLabel(rightFighterDetails?.nickname)
                val nicknameTitle = SportCaster.getInstance().getString(R.string.tale_of_tape_nickname)
                TaleOfTapeItem(leftNickname, rightNickname, nicknameTitle)
            }

            val stancePoint = if (leftFighterDetails?.stance.isNullOrEmpty() && rightFighterDetails?.stance.isNullOrEmpty()) { null } else {
                val leftStance = createBasicDisplayLabel(leftFighterDetails?.stance)
                val rightStance = createBasicDisplayLabel(rightFighterDetails?.stance)
                val stanceTitle = SportCaster.getInstance().getString(R.string.tale_of_tape_stance)
                TaleOfTapeItem(leftStance, rightStance, stanceTitle)
            }

            val heightPoint = if (leftFighterDetails?.height.isNullOrEmpty() && rightFighterDetails?.height.isNullOrEmpty()) { null } else {
                val leftHeight = createBasicDisplayLabel(leftFighterDetails?.height)
                val rightHeight = createBasicDisplayLabel(rightFighterDetails?.height)
                val heightTitle = SportCaster.getInstance().getString(R.string.tale_of_tape_height)
                TaleOfTapeItem(leftHeight, rightHeight, heightTitle)
            }

            // Weight is shown when either side has a weighIn or a non-empty weight string; a side
            // whose weighIn is 0 and whose weight is blank still gets " - " because
            // buildWeightString returns null for it.
            val weightPoint = if (leftFighter?.weighIn == null && rightFighter?.weighIn == null &&
                    leftFighterDetails?.weight.isNullOrEmpty() && rightFighterDetails?.weight.isNullOrEmpty()) { null } else {
                val leftWeight = buildWeightString(leftFighter?.weighIn, leftFighterDetails?.weight)
                val leftWeightLabel = createBasicDisplayLabel(leftWeight)
                val rightWeight = buildWeightString(rightFighter?.weighIn, rightFighterDetails?.weight)
                val rightWeightLabel = createBasicDisplayLabel(rightWeight)
                val weightTitle = SportCaster.getInstance().getString(R.string.tale_of_tape_weight)
                TaleOfTapeItem(leftWeightLabel, rightWeightLabel, weightTitle)
            }

            // Reach is a Double, so the row is skipped only when both sides are null; 0.0 still
            // shows as 0.0".
            val reachPoint = if (leftFighterDetails?.reach == null && rightFighterDetails?.reach == null) null else {
                val leftReach = createMeasurementLabel(leftFighterDetails?.reach)
                val rightReach = createMeasurementLabel(rightFighterDetails?.reach)
                val reachTitle = SportCaster.getInstance().getString(R.string.tale_of_tape_reach)
                TaleOfTapeItem(leftReach, rightReach, reachTitle)
            }

            // Both details objects can exist yet hold nothing displayable; then every point is
            // null and no row is returned.
            val allNulls = listOf(agePoint, nicknamePoint, stancePoint, dobPoint, heightPoint, weightPoint, reachPoint).all { it == null }
            if (allNulls) return null

            val leftFighterInitials = getFighterInitials(leftFighter)
            val rightFighterInitials = getFighterInitials(rightFighter)
            val leftFighterHeadshotUrl = leftFighter?.headshotUrl
            val rightFighterHeadshotUrl = rightFighter?.headshotUrl

            // Arguments are positional and the constructor takes weight before height, so this
            // order must follow the declaration.
            return FightPreviewRecapTaleOfTape(agePoint, dobPoint, nicknamePoint, stancePoint, weightPoint, heightPoint, reachPoint, leftFighterInitials, rightFighterInitials, leftFighterHeadshotUrl, rightFighterHeadshotUrl)
        }

        /**
         * Builds the string that backs an item's weight data point in the UI
         *
         * @return The String that backs an item's weight
         */
        private fun buildWeightString(weighIn: Double?, weight: String?) : String? {
            // A side with neither a positive weighIn nor a positive integer weight string yields
            // null, which the caller shows as the placeholder.
            if (!isWeightDataPointValid(weighIn, weight)) return null

            // If available use the weighIn data point over the weight data point
            var realWeight = if (weighIn != null && weighIn > 0) {
                // Locale.US fixes the decimal point as '.', which the ".0" check below depends on;
                // 170.0 becomes "170.0" and 155.5 becomes "155.5".
                String.format(Locale.US, "%.1f", weighIn)
            } else {
                weight
            }
            // Whole weights lose their decimal, so "170.0" turns into "170" before it is inserted
            // into the display string.
            if (realWeight?.endsWith(".0") == true) {
                realWeight = realWeight.dropLast(2)
            }

            // The number goes into the tale_of_tape_weight_display resource as its format
            // argument.
            return SportCaster.getInstance().getString(R.string.tale_of_tape_weight_display, realWeight)
        }

        private fun isWeightDataPointValid(weighIn: Double?, weight: String?): Boolean {
            // A weight string must parse as an Int to count: "170" is valid, while "170.5" or
            // "abc" count as 0, so only a positive weighIn can make such a side valid.
            val weighInValid = (weighIn ?: 0.0) > 0
            val weightValid = (weight?.toIntOrNull() ?: 0) > 0
            if (!weighInValid && !weightValid) {
                return false
            }
            return true
        }

        /**
         * Will return value if one is provided or the string " - " if value is null or empty
         *
         * @param value Value to use as the response string (ex: "22")
         *
         * @return A non-null line item label to be displayed to the user (ex: "22" or " - ")
         */
        private fun createBasicDisplayLabel(value: String?) : String {
            return if (!value.isNullOrEmpty()) {
                value
            } else {
                EMPTY_FIGHTER_VALUE
            }
        }

        /**
         * Will return value if one is provided or the string " - " if value is null
         *
         * @param value Value to use as the response string (ex: "72.0")
         *
         * @return A line item label with the suffix " to be displayed to the user (ex: "72.0\"" or " - ")
         */
        private fun createMeasurementLabel(value: Double?) : String {
            // Uses Double's default text, so 72.0 renders as 72.0" and 72.5 as 72.5".
            return if (value == null) {
                EMPTY_FIGHTER_VALUE
            } else {
                "$value\""
            }
        }
    }

    /**
     * Any two tale-of-tape rows count as the same item, so a list keeps this as one slot whose
     * content is rebound when it changes.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is FightPreviewRecapTaleOfTape
    }

    /**
     * Content equality covers the seven tape items and both headshot URLs, using TaleOfTapeItem's
     * own equals.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return if (other is FightPreviewRecapTaleOfTape) {
            ageTapeItem == other.ageTapeItem &&
            dobTapeItem == other.dobTapeItem &&
            nickNameTapeItem == other.nickNameTapeItem &&
            stanceTapeItem == other.stanceTapeItem &&
            heightTapeItem == other.heightTapeItem &&
            weightTapeItem == other.weightTapeItem &&
            reachTapeItem == other.reachTapeItem &&
            leftFighterHeadshotUrl == other.leftFighterHeadshotUrl &&
            rightFighterHeadshotUrl == other.rightFighterHeadshotUrl
        } else {
            false
        }
    }
}
