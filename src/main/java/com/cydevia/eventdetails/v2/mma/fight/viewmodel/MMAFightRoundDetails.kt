/*
 * Identifies a round by its optional number, or marks the entry as a total.
 */
package com.cydevia.eventdetails.v2.mma.fight.viewmodel

data class MMAFightRoundDetails(val roundNumber: Int?,
                                val isTotal: Boolean)
