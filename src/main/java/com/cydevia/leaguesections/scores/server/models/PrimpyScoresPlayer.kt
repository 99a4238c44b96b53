/*
 * Player name holder; getFullName joins the first and last name with one space.
 */
package com.cydevia.leaguesections.scores.server.models

class PrimpyScoresPlayer {

    var firstName: String? = null
        private set
    var lastName: String? = null
        private set


    fun getFullName(): String {
        return  "$firstName $lastName"
    }
}
