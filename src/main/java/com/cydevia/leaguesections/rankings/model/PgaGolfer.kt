package com.cydevia.leaguesections.rankings.model

/**
 * Fields every golfer of the PGA rankings and standings JSON carries. Filled by Gson, so a missing
 * key leaves the default.
 */
open class PgaGolfer {
    var id: Int = 0
        private set
    var firstName: String? = null
        private set
    var lastName: String? = null
        private set
    var country: String? = null
        private set
}
