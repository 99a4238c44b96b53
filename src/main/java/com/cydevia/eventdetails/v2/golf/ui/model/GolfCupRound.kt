/*
 * Holds a cup round's number and its optional format text.
 */
package com.cydevia.eventdetails.v2.golf.ui.model

data class GolfCupRound (
    val roundNumber: Int,
    val roundFormat: String?,
)
