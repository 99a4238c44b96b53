/*
 * Holds one player's top-performer figures as strings ready for display. Every stat defaults to an
 * empty string, so a caller passes only the stats that apply.
 */
package com.cydevia.eventdetails.v2.football.ui.model

/**
 * The id and full name may be null, while the initial and last name are always required.
 */
class FootballTopPerformerStats (val id:String?,
                                 val initial:String,
                                 val lastName:String,
                                 val playerFullName:String?,
                                 val jerseyNumber:String="",
                                 val touchDowns:String="",
                                 val yards:String="",
                                 val attempts:String="",
                                 val receptions:String="",
                                 val completed:String="",
                                 val interceptions:String="",
                                 val solo:String="",
                                 val assist:String="",
                                 val sacks:String="")
