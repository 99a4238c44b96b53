/*
 * Lists the failure kinds for the tournament date screen; a request error is the only one.
 */
package com.cydevia.eventdetails.v2.tennis.viewmodel

enum class TennisTournamentDateError {
    REQUEST_ERROR
}
