/*
 * Callback for a tap on a drive, which passes the tapped drive's id.
 */
package com.cydevia.eventdetails.v2.football.plays.ui.model

interface OnDriveClickedListener{
    fun onDriveClicked(driveId: String)
}
