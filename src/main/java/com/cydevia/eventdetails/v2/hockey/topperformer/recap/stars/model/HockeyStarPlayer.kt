/*
 * Holds the display-ready data for one starred hockey player: its id, name forms, a styled
 * team-and-position label, a goalie flag, a picture URL, and two stats kept both as styled labels
 * and as raw value strings.
 */
package com.cydevia.eventdetails.v2.hockey.topperformer.recap.stars.model

data class HockeyStarPlayer(
    val id: String,
    val displayName: String,
    val fullName: String?,
    val teamAbbrAndPosition: CharSequence,
    val isGoalie: Boolean,
    val pictureUrl: String?,
    val stat1: CharSequence,
    val stat2: CharSequence,
    val stat1Value: String,
    val stat2Value: String,
) {
    // Char sequences are compared by their text so that spans do not affect equality.
    override fun equals(other: Any?): Boolean {
        // Comparing toString() treats two labels with the same text as equal even when their font
        // or colour span objects were created separately, so a rebuilt model with unchanged text
        // still matches.
        return other is HockeyStarPlayer && other.id == id && other.displayName == displayName
                && other.fullName == fullName
                && other.teamAbbrAndPosition.toString() == teamAbbrAndPosition.toString()
                && other.isGoalie == isGoalie && other.pictureUrl == pictureUrl
                && other.stat1.toString() == stat1.toString()
                && other.stat2.toString() == stat2.toString()
                && other.stat1Value == stat1Value
                && other.stat2Value == stat2Value
    }
}
