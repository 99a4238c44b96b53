/*
 * Maps the GraphQL enum PoolType to Kotlin, keeping each constant's raw string so that server
 * values convert in both directions.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.EnumType

enum class PoolType(val rawValue: String) {
  CHALLENGE("CHALLENGE"),
  MANAGER("MANAGER"),
  /**
   * Fallback returned by [safeValueOf] for raw values this client does not know.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Lists only the two schema values; UNKNOWN__ exists only on the client and is absent here and
     * from knownEntries.
     */
    val type: EnumType = EnumType("PoolType", listOf(
      "CHALLENGE",
      "MANAGER"
    ))

    val knownEntries: List<PoolType>
      get() = listOf(
        CHALLENGE,
        MANAGER)

    @Deprecated(
      message = "Use knownEntries instead",
      replaceWith = ReplaceWith("this.knownEntries"),
    )
    fun knownValues(): Array<PoolType> = knownEntries.toTypedArray()

    /**
     * Scans all entries, UNKNOWN__ included, for an exact, case-sensitive raw value match; for
     * example, "manager" yields UNKNOWN__, not MANAGER.
     */
    fun safeValueOf(rawValue: String): PoolType {
      return entries
          .firstOrNull {
            it.rawValue == rawValue
          } ?: UNKNOWN__
    }
  }
}
