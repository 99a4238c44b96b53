/*
 * Pairs a nullable team id with a nullable home-side flag.
 */
package com.cydevia.eventdetails.v2.game.model

class PrimpyDefendingTeam(val teamId: Int?, val home: Boolean?) {

}
