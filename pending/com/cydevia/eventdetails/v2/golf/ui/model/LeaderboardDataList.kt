package com.cydevia.eventdetails.v2.golf.ui.model

private const val WILLIAM_HILL_POSITION_NUM_GOLFERS = 5
