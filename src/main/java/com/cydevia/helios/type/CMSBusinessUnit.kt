/*
 * Maps CMSBusinessUnit raw strings to constants, with UNKNOWN__ catching any string not listed.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.EnumType
import kotlin.ReplaceWith

public enum class CMSBusinessUnit(public val rawValue: String) {
  CBSS("CBSS"),
  SPLN("SPLN"),
  /**
   * Fallback only; absent from the schema values and knownEntries.
   */
  UNKNOWN__("UNKNOWN__");

  public companion object {
    public val type: EnumType = EnumType(name = "CMSBusinessUnit", values = listOf(CBSS.rawValue,
        SPLN.rawValue))

    public val knownEntries: List<CMSBusinessUnit>
      get() = listOf(
        CBSS,
        SPLN)

    @Deprecated(message = "Use knownEntries instead", replaceWith = ReplaceWith("this.knownEntries"))
    public fun knownValues(): Array<CMSBusinessUnit> = knownEntries.toTypedArray()

    /**
     * Case-sensitive scan: "SPLN" yields SPLN, while "spln" yields UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): CMSBusinessUnit = entries.firstOrNull { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
