/*
 * Callback through which a golfer row reports which golfer was chosen.
 */
package com.cydevia.leaguesections.rankings.ui

interface GolferSelectedListener {
    fun golferSelected(cbsId: String?, golferFullName: String)
}
