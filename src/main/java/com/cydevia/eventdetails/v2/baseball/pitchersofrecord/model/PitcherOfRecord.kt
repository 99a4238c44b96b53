/*
 * Holds the values for one pitcher-of-record row; its data-class equality drives recap content
 * diffs.
 */
package com.cydevia.eventdetails.v2.baseball.pitchersofrecord.model

data class PitcherOfRecord(
    val pitcherDisplayName: String,
    val pitcherFullName: String?,
    val gameResult: String,
    val pitcherRecord: String,
    val pitcherId: String,
    val pitcherImageUrl: String?
)
