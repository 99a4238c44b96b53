/*
 * A single callback, taking a label and a team, for a click asking for more of that team's news.
 */
package com.cydevia.ataglance.taag.ui

import com.cydevia.database.teams.Team

interface TaagClickListener {
    fun moreTeamNewsClicked(label: String, team: Team)
}
