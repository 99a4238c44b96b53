package com.cydevia.eventdetails.v2.game.stats.ui.model

/**
 * "E" gives the short weekday name. "M/d" gives an unpadded month and day, e.g. 3/7.
 */
private const val DATE_FORMAT_DAY_OF_WEEK = "E"
private const val DATE_FORMAT_MONTH_DAY = "M/d"
