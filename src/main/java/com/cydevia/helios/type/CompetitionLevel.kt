/*
 * Maps the schema's CompetitionLevel enum onto Kotlin constants, each keeping its exact wire
 * string in rawValue, with UNKNOWN__ as the catch-all for strings not listed. The companion gives
 * three views of the same set: the schema enum descriptor, the list of known constants, and a
 * string lookup that never throws.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.EnumType

/**
 * Tournament level
 */
enum class CompetitionLevel(val rawValue: String) {
  GRAND_SLAM("GRAND_SLAM"),

  WTA_125("WTA_125"),

  WTA_250("WTA_250"),

  WTA_500("WTA_500"),

  WTA_1000("WTA_1000"),

  WTA_MASTER("WTA_MASTER"),

  WTA_PREMIER("WTA_PREMIER"),

  WTA_CHAMPIONSHIPS("WTA_CHAMPIONSHIPS"),

  WTA_ELITE_TROPHY("WTA_ELITE_TROPHY"),

  WTA_INTERNATIONAL("WTA_INTERNATIONAL"),

  ATP_250("ATP_250"),

  ATP_500("ATP_500"),

  ATP_1000("ATP_1000"),

  ATP_WORLD_TOUR_FINALS("ATP_WORLD_TOUR_FINALS"),

  ATP_NEXT_GENERATION("ATP_NEXT_GENERATION"),

  NATIONAL("NATIONAL"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__")
  ;

  companion object {
    /**
     * Schema descriptor listing the sixteen known names without UNKNOWN__; a level added to the
     * constants above must also be added here and to knownEntries, since nothing links the three
     * lists.
     */
    val type: EnumType = EnumType("CompetitionLevel", listOf(
    "GRAND_SLAM",
    "WTA_125",
    "WTA_250",
    "WTA_500",
    "WTA_1000",
    "WTA_MASTER",
    "WTA_PREMIER",
    "WTA_CHAMPIONSHIPS",
    "WTA_ELITE_TROPHY",
    "WTA_INTERNATIONAL",
    "ATP_250",
    "ATP_500",
    "ATP_1000",
    "ATP_WORLD_TOUR_FINALS",
    "ATP_NEXT_GENERATION",
    "NATIONAL"))

    /**
     * All values except UNKNOWN__
     */
    val knownEntries: List<CompetitionLevel>
      get() = listOf(
        GRAND_SLAM,
        WTA_125,
        WTA_250,
        WTA_500,
        WTA_1000,
        WTA_MASTER,
        WTA_PREMIER,
        WTA_CHAMPIONSHIPS,
        WTA_ELITE_TROPHY,
        WTA_INTERNATIONAL,
        ATP_250,
        ATP_500,
        ATP_1000,
        ATP_WORLD_TOUR_FINALS,
        ATP_NEXT_GENERATION,
        NATIONAL)

    @Deprecated(
      message = "Use knownEntries instead",
      replaceWith = ReplaceWith("this.knownEntries"),
    )
    /**
     * Array copy of knownEntries with the same constants in the same order; knownEntries builds a
     * fresh list on every read.
     */
    fun knownValues(): Array<CompetitionLevel> = knownEntries.toTypedArray()

    /**
     * Scans entries in declaration order and compares rawValue exactly, case included: "ATP_500"
     * gives ATP_500, while "atp_500" or any unlisted string gives UNKNOWN__, as does the literal
     * "UNKNOWN__".
     */
    fun safeValueOf(rawValue: String): CompetitionLevel = entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
