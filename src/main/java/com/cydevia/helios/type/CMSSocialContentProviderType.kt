/*
 * Decodes provider strings: SPRINKLR is the one known value, and UNKNOWN__ covers anything else.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.EnumType

enum class CMSSocialContentProviderType(val rawValue: String) {
  SPRINKLR("SPRINKLR"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
        "CMSSocialContentProviderType",
        listOf("SPRINKLR")
    )

    /**
     * Builds a new list on each access and never includes UNKNOWN__.
     */
    val knownEntries: kotlin.collections.List<CMSSocialContentProviderType>
      get() = listOf(SPRINKLR)

    @Deprecated(message = "Use knownEntries instead", replaceWith = ReplaceWith("this.knownEntries"))
    fun knownValues(): Array<CMSSocialContentProviderType> = knownEntries.toTypedArray()
    /**
     * Exact, case-sensitive match, so "sprinklr" yields UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): CMSSocialContentProviderType =
        entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
