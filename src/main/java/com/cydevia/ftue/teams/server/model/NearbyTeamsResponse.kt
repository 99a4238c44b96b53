/*
 * Holds a nearby-teams response: location, team list and error, each nullable.
 */
package com.cydevia.ftue.teams.server.model

class NearbyTeamsResponse(val location: Location?,
                          val teams: List<NearbyTeam>?,
                          val error: Any?)
