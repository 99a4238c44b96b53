/*
 * Contract for reading soccer league priority order and per-league headshot support.
 */
package com.cydevia.common.appconfig.builders.soccer

interface ISoccerConfigDelegate {
    fun getLeaguesByPriority(): List<String>
    fun doesSoccerLeagueSupportHeadshots(leagueInt: Int): Boolean
}
