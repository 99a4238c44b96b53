package com.cydevia.picks.type

import com.apollographql.apollo.api.EnumValue

/**
 * The default weighting used for assigning weights to our Game Picks
 */
enum class GameWeightEnumType(override val rawValue: String) : EnumValue {
  UNAVAILABLE("UNAVAILABLE"),

  NONE("NONE"),

  CONFIDENCE("CONFIDENCE"),

  MULTIPLY_SEED("MULTIPLY_SEED"),

  VEGAS("VEGAS"),

  ROUND("ROUND"),

  CUSTOM("CUSTOM"),

  FROM_MAX("FROM_MAX"),

  /**
   * An enum value representing unknown enum values.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Unrecognised strings map to UNKNOWN__ instead of throwing as valueOf would; matching is
     * exact and case-sensitive.
     */
    fun safeValueOf(rawValue: String) = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
