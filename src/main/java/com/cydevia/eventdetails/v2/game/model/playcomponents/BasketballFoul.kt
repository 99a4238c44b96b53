/*
 * Holds the id of the team that committed a basketball foul, read from committing_team.
 */
package com.cydevia.eventdetails.v2.game.model.playcomponents

import com.google.gson.annotations.SerializedName

class BasketballFoul(@SerializedName("committing_team") val foulingTeamId: String?) : ComponentDetail()
