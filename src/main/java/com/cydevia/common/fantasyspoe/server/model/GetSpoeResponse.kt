/*
 * Response wrapper whose helpers walk body, sports and teams, skipping null at each level.
 */
package com.cydevia.common.fantasyspoe.server.model

class GetSpoeResponse(
  val body: Body?
) {
  fun hasTeams(): Boolean {
    // A teams list holding only null entries still counts here, while getAllTeams would drop those
    // entries.
    if (body?.sports.orEmpty().any { it != null && it.teams.orEmpty().isNotEmpty() }) {
      return true
    }
    return false
  }

  fun getAllTeams(): List<SpoeTeam> {
    val teams = mutableListOf<SpoeTeam>()
     body?.sports.orEmpty().filterNotNull().forEach {
      teams.addAll(it.teams?.filterNotNull() ?: listOf())
    }
    return teams;
  }
}
