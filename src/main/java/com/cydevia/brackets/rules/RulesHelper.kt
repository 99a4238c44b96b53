/*
 * Converts pool rule enums and values to and from the localized labels and list positions that the
 * rules screens show. Every lookup reads strings or string arrays from the SportCaster instance's
 * resources.
 */
package com.cydevia.brackets.rules

import com.cydevia.picks.type.NCAABasketballBracketTiebreakerEnumType
import com.cydevia.picks.type.RoundModifierType
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

object RulesHelper {
  /**
   * Any type other than ADD_SEED or MULTIPLY_SEED, including NONE, is shown with the "none" label.
   */
  fun getDisplayStringForRoundModifierType(type: RoundModifierType): String {
    return when (type) {
      RoundModifierType.ADD_SEED -> SportCaster.instance.getString(R.string.round_modifier_add)
      RoundModifierType.MULTIPLY_SEED -> SportCaster.instance.getString(R.string.round_modifier_multiply)
      else -> SportCaster.instance.getString(R.string.round_modifier_none)
    }
  }

  /**
   * Reverses the label mapping by comparing against the current localized strings, so an unmatched
   * or differently localized string falls back to NONE.
   */
  fun getRoundModifierTypeFromDisplayString(displayString: String): RoundModifierType {
    val resources = SportCaster.instance
    return when (displayString) {
      resources.getString(R.string.round_modifier_add) -> RoundModifierType.ADD_SEED
      resources.getString(R.string.round_modifier_multiply) -> RoundModifierType.MULTIPLY_SEED
      else -> RoundModifierType.NONE
    }
  }

  /**
   * Returns the label's index within the bonuses array, or -1 if that label is not an entry of the
   * array.
   */
  fun getPositionForRoundModifierType(type: RoundModifierType): Int {
    val resources = SportCaster.instance.resources
    val bonus = resources.getStringArray(R.array.brackets_bonuses_array)
    return when (type) {
      RoundModifierType.ADD_SEED -> bonus.indexOf(resources.getString(R.string.round_modifier_add))
      RoundModifierType.MULTIPLY_SEED -> bonus.indexOf(resources.getString(R.string.round_modifier_multiply))
      else -> bonus.indexOf(resources.getString(R.string.round_modifier_none))
    }
  }

  /**
   * Only TOTAL_SCORE has its own label; every other tiebreaker shows the "none" label.
   */
  fun getDisplayStringForTiebreakerType(type: NCAABasketballBracketTiebreakerEnumType): String =
    when (type) {
      NCAABasketballBracketTiebreakerEnumType.TOTAL_SCORE -> SportCaster.instance.getString(R.string.tiebreaker_total_points)
      else -> SportCaster.instance.getString(R.string.tiebreaker_none)
    }

  /**
   * Matches the number as text against the entries array, so maxBrackets 3 looks for the entry
   * "3"; if no entry matches, position 0 is returned instead of -1.
   */
  fun getPositionForMaxBracketsPerUser(maxBrackets: Int): Int {
    val numberOfBracketsAsString = maxBrackets.toString()
    val numberOfEntriesArray = SportCaster.instance.resources.getStringArray(R.array.brackets_per_player_array)

    val index = numberOfEntriesArray.indexOfFirst {it == numberOfBracketsAsString}
    return if (index == -1) 0 else index
  }
}
