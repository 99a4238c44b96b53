/*
 * One player's lineup entry: name, batting spot and position, batting hand, id, stats and team
 * links.
 */
package com.cydevia.eventdetails.v2.baseball.lineup.server

class Lineup (
    val firstName: String?,
    val lastName: String?,
    val lineupMeta: LineupMeta?,
    val metaData: MetaData?,
    val playerId: Int?,
    val playerStats: List<PlayerStat>?,
    val playerTeamAssociations: List<TeamAssociation>?
) {
    /**
     * Uses only the first stat entry's assets, and is null when the stats are null or empty.
     */
    val statAssets: Assets? get() = playerStats?.firstOrNull()?.assets
}
