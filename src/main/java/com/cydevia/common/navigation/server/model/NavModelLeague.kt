/*
 * Gson model for one league entry in the navigation list. Every field is nullable, so JSON keys
 * that are absent arrive as null.
 */
package com.cydevia.common.navigation.server.model

/**
 * Apart from the placements list, property names double as the JSON keys because none carry
 * SerializedName.
 */
class NavModelLeague(val id: String?,
                     val displayName: String?,
                     val displayNameShort: String?,
                     val leagueId: Int?,
                     val priority: Boolean?,
                     val logoLight: String?,
                     val logoDark: String?,
                     val colorPrimary: String?,
                     val colorSecondary: String?,
                     val nativeScores: Boolean?,
                     val placements: MutableList<NavModelPlacement>?,
                     val standingsShortcut: Boolean?,
                     val videoIdMapping: MutableList<String>?,
                     val scoreboardShortcutId: String?,
                     val primaryTopics: MutableList<String>?) {
}
