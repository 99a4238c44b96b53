/*
 * Read-only standings view: league identity, win/tie/loss record, conference place, and division
 * and conference names.
 */
package com.cydevia.teampage.server.model

interface ITeamStandings {
    val leagueCode: Int
    val leagueName: String?

    val wins: String?
    val ties: String?
    val losses: String?

    val conferencePlace: Int?

    val divisionName: String?
    val conferenceName: String?
}
