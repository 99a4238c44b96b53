/*
 * Tab tag holding its date in milliseconds, display name and position.
 */
package com.cydevia.leaguesections.scores.calendar.ui

class TabModel(
    val tabDateInMilli: Long?,
    val tabName: String,
    val index: Int
)
