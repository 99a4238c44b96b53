/*
 * Names the team committing a violation, from JSON key committing_team.
 */
package com.cydevia.eventdetails.v2.game.model.playcomponents

import com.google.gson.annotations.SerializedName

class Violation(@field:SerializedName("committing_team") val committingTeamId: String?) : ComponentDetail()
