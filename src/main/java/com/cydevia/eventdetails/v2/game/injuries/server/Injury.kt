/*
 * Holds one injury's custom text, type and status, each possibly null.
 */
package com.cydevia.eventdetails.v2.game.injuries.server

data class Injury(
        val customInjuryString: String?,
        val injuryType: String?,
        val injuryStatus: String?)
