/*
 * Pairs a league id and conference id with a mutable userOrder position that callers may change
 * after construction.
 */
package com.cydevia.database.conferences

class UserConferenceOrder(val leagueId: Int, val conferenceId: String, var userOrder: Int)
