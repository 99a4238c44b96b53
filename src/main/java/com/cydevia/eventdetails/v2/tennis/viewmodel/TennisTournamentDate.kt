/*
 * Pairs a date with a display label, and holds no logic of its own.
 */
package com.cydevia.eventdetails.v2.tennis.viewmodel

import java.util.Date

class TennisTournamentDate(val date: Date, val label: String)
