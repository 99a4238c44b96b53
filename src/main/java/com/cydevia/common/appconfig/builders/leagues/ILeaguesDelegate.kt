/*
 * Declares a check on a league given by an internal integer id.
 */
package com.cydevia.common.appconfig.builders.leagues

interface ILeaguesDelegate {
    fun isTwitterLeagueEnabled( leagueInt: Int) : Boolean
}
