/*
 * Single no-argument callback for a tap asking to view the live table.
 */
package com.cydevia.eventdetails.v2.soccer.standings.ui.model

interface OnViewLiveTableClickListener {
    fun onViewLiveTableClicked()
}
