/*
 * Holds league, conference and division win ranks, each of which may be null.
 */
package com.cydevia.leaguesections.standings.model

class SportsLineRankings(val leagueWinsRank: Int?, val conferenceWinsRank: Int?, val divisionWinsRank: Int?)
