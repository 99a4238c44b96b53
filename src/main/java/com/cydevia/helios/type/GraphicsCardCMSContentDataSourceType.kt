/*
 * Maps the GraphQL CMS content data source type onto Kotlin. ARTICLE is the only schema value, and
 * UNKNOWN__ absorbs every other string.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.EnumType

/**
 * Indicates the type of the cms content
 */
public enum class GraphicsCardCMSContentDataSourceType(
  public val rawValue: String,
) {
  /**
   * article
   */
  ARTICLE("ARTICLE"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType(
      name = "GraphicsCardCMSContentDataSourceType",
      values = listOf(
        "ARTICLE",
      ),
    )

    public val knownEntries: List<GraphicsCardCMSContentDataSourceType>
      get() = listOf(
        ARTICLE,
      )

    /**
     * Copies knownEntries into an array, so the result holds only ARTICLE.
     */
    @Deprecated(message = "Use knownEntries instead", replaceWith = ReplaceWith("this.knownEntries"))
    public fun knownValues(): Array<GraphicsCardCMSContentDataSourceType> = knownEntries.toTypedArray()

    /**
     * Exact, case-sensitive match over entries, so "ARTICLE" gives ARTICLE and "article" gives
     * UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): GraphicsCardCMSContentDataSourceType =
        GraphicsCardCMSContentDataSourceType.entries.firstOrNull { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
