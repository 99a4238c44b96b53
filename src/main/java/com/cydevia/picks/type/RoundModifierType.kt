/*
 * Maps the raw RoundModifierType strings to Kotlin values, with UNKNOWN__ catching any string
 * outside the three known ones. The type descriptor and knownEntries both leave out UNKNOWN__.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.EnumType

enum class RoundModifierType(
  val rawValue: String
) {
  NONE("NONE"),
  ADD_SEED("ADD_SEED"),
  MULTIPLY_SEED("MULTIPLY_SEED"),
  /**
   * Fallback value for raw values that are not known
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("RoundModifierType", listOf("NONE", "ADD_SEED",
        "MULTIPLY_SEED"))

    val knownEntries: List<RoundModifierType>
        get() = listOf(
            NONE,
            ADD_SEED,
            MULTIPLY_SEED
        )

    @Deprecated(message = "Use knownEntries instead",
        replaceWith = ReplaceWith(expression="this.knownEntries"))
    fun knownValues(): Array<RoundModifierType> = knownEntries.toTypedArray()

    /**
     * This scans every entry with an exact, case-sensitive match. An input such as "add_seed"
     * finds nothing and falls back to UNKNOWN__, and "UNKNOWN__" itself matches the fallback entry
     * directly.
     */
    fun safeValueOf(rawValue: String): RoundModifierType = entries.firstOrNull {
        it.rawValue == rawValue } ?: UNKNOWN__
  }
}
