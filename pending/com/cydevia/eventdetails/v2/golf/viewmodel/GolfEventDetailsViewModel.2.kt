package com.cydevia.eventdetails.v2.golf.viewmodel

private val TAG = "GolfEventDetailsViewModel"

private const val PLAYOFF_HOLES_SHOWN_MIN = 3
