/*
 * Holds a soccer player whose stat fields are mutable, so onTorqUpdate can overwrite them in
 * place, while the name and id fields stay fixed.
 */
package com.cydevia.eventdetails.v2.game.model.playerstats

class SoccerPlayerWithStats(
    val lastName: String?,
    val firstName: String?,
    val fullName: String?,
    val id: String?,
    var assists: Int?,
    var gamePosition: String?,
    var goals: Int?,
    var jerseyNumber: String?,
    var shots: Int?
) : ISportPlayer
