/*
 * Wraps the season year for draft info; the year may be null.
 */
package com.cydevia.common.primpy.model.player.draft

data class DraftInfoSeason(
    val seasonYear: Int?
)
