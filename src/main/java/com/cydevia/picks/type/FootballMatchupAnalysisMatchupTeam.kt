/*
 * Holds the schema descriptor for the FootballMatchupAnalysisMatchupTeam object type, with no
 * argument definitions.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class FootballMatchupAnalysisMatchupTeam {
  companion object {
    val type: ObjectType = ObjectType.Builder("FootballMatchupAnalysisMatchupTeam").build()
  }
}
