/*
 * Maps CMSEdition raw strings to constants; only US is known, and any other string maps to
 * UNKNOWN__.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.EnumType
import kotlin.ReplaceWith

public enum class CMSEdition(public val rawValue: String) {
  US("US"),
  /**
   * Fallback kept out of the schema values and knownEntries.
   */
  UNKNOWN__("UNKNOWN__");

  public companion object {
    public val type: EnumType = EnumType(name = "CMSEdition", values = listOf(US.rawValue))

    public val knownEntries: List<CMSEdition>
      get() = listOf(
        US)

    @Deprecated(message = "Use knownEntries instead", replaceWith = ReplaceWith("this.knownEntries"))
    public fun knownValues(): Array<CMSEdition> = knownEntries.toTypedArray()

    /**
     * For example, "US" returns US and "UK" returns UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): CMSEdition = entries.firstOrNull { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
