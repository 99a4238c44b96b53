/*
 * Display fields shared by play rows in live views.
 */
package com.cydevia.eventdetails.v2.football.plays.ui.model

interface ILivePlayModel {
    val teamLogoUrl: String?
    val playerHeadshotUrl: String?
    val leagueName: String?
    val downAndDistanceLabel: CharSequence
    val playDescription: String
    val playYardageChange: String?
}
