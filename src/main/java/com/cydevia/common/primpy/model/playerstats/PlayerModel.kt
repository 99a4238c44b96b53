package com.cydevia.common.primpy.model.playerstats

/**
 * Summary object of a [PlayerModel] stats object
 * @param playerId Unique identifier for the player
 * @param firstName First name of player
 * @param lastName Last name of player
 * @param height String value of height in imperial units (ex: 5'10")
 * @param weight String value of weight in imperial units (ex: 160 lbs)
 * @param experience String value of experience as a pro athlete (ex: 4)
 * @param position String value of the player's position
 * @param school String value of the school
 * @param homeTown String value of the home town
 * @param birthDate String value of the birth date
 * @param playerTeamAssociations List of every team and the associated years the player has been on (ex: (2017-2018) Detroit Lions)
 * @param playerStats Detailed season by season player stats
 * @param standings Player golf standings data
 * @param rankings Player golf rankings data
 * @param nationalityCountry Players nationality country
 * @param nationalityCountryCode Players nationality country code
 * @param metaData Player meta data
 */
data class PlayerModel (
        val playerId: String?,
        val firstName: String?,
        val lastName: String?,
        val height: String?,
        val weight: String?,
        val experience: String?,
        val position: String?,
        val school: String?,
        val homeTown: String?,
        val birthDate: String?,
        val playerTeamAssociations: List<PlayerTeamAssociation>?,
        val playerStats: List<PlayerStatsModel>?,
        val standings: List<GolferStandingsModel>?,
        val rankings: List<GolferRankingsModel>?,
        val nationalityCountry: String?,
        val nationalityCountryCode: String?,
        val metaData: PlayerMetaData?
) {
    /**
     * Helper that gets the player position from the associations list, checking the current association first and then the historical one
     * @return String position of the player or null
     */
    fun getPlayerPosition(): String? {
        // Only the first "Current" entry is checked; if its position is null, the lookup falls
        // through to the historical entries instead of returning null.
        playerTeamAssociations?.find { it.assocTypeDesc == "Current" }?.position?.let {
            // Returns from getPlayerPosition itself, not just from the let block.
            return it
        }

        // Takes the first "Historical" entry in list order, so the order of associations decides
        // which past position wins. Returns null when the list is null or has no matching entry.
        return playerTeamAssociations?.find { it.assocTypeDesc == "Historical" }?.position
    }
}
