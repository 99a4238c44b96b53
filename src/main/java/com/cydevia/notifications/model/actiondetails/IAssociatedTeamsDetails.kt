/*
 * Lets callers read a league and a list of team ids from details that carry them, as the draft and
 * game tracker details do.
 */
package com.cydevia.notifications.model.actiondetails

interface IAssociatedTeamsDetails {
    val league: String?
    val cbsTeamIds: List<Int>?
}
