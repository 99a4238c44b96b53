package com.cydevia.common.appconfig.server.model.configurations.scoreboard

/**
 * Object that contains info about overriding scoreboard league to something else on a certain day
 *
 * [league] String name of the league
 * [date] String date for the day we wish to override the league e.g. "20170818"
 */
class Daily (val date : String?, val league: String?)
