/*
 * Maps server enum strings to PoolRole constants, falling back to UNKNOWN__ for any string it does
 * not list.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.EnumValue

enum class PoolRole(override val rawValue: String) : EnumValue {
  MANAGER("MANAGER"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Matches the exact, case-sensitive raw string and never returns null.
     */
    fun safeValueOf(rawValue: String): PoolRole {
      for (value in values()) {
        if (value.rawValue == rawValue) return value
      }
      return UNKNOWN__
    }
  }
}
