package com.cydevia.leaguesections.scores.server.models

class PrimpyScoresPlayer {

    private var firstName: String? = null
    private var lastName: String? = null


    /**
     * A missing part is rendered as the text "null", so a player with no names gives "null null".
     */
    fun getFullName(): String {
        return  "$firstName $lastName"
    }
}
