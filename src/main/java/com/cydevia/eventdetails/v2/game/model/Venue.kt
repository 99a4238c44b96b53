package com.cydevia.eventdetails.v2.game.model

/**
 * Where a game is played. Gson fills the fields from the keys of the same names; missing keys stay
 * null.
 */
class Venue {
    var name: String? = null
        private set
    var city: String? = null
        private set
    var state: String? = null
        private set
}
