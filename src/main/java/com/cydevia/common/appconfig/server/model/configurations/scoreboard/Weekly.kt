package com.cydevia.common.appconfig.server.model.configurations.scoreboard

/**
 * Object that contains info about overriding scoreboard league to something else on a certain week
 *
 * [league] String name of the league
 * [year] Int year of the season we wish to affect
 * [seasonType] String of season type ("reg", "pre", etc) that we wish to affect (~ArchiveSeasonType)
 * [week] Int for the week we wish to affect
 */
class Weekly(val league : String?,
             val seasonType : String?,
             val week : Int?,
             val year : Int?)
