/*
 * Holds the schema descriptor for the FootballMatchupAnalysisMatchup object type, with no argument
 * definitions.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class FootballMatchupAnalysisMatchup {
  companion object {
    val type: ObjectType = ObjectType.Builder("FootballMatchupAnalysisMatchup").build()
  }
}
