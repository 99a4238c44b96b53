package com.cydevia.eventdetails.v2.game.stats.ui.model

/**
 * Month/day without zero padding, e.g. 3/7.
 */
private const val DATE_FORMAT_MONTH_DAY = "M/d"
/**
 * Short weekday name, e.g. Tue.
 */
private const val DATE_FORMAT_DAY_OF_WEEK = "E"
