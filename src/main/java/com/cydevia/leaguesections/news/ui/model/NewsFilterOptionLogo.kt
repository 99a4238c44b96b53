/*
 * Describes an option's logo by league/team code, themed logo values, or drawable.
 */
package com.cydevia.leaguesections.news.ui.model

data class NewsFilterOptionLogo (val leagueInt:Int? = null , val teamCbsAbbrev:String? = null, val leagueLogoOnLight: String? = null,val leagueLogoOnDark: String? = null, val logoResourceId:Int? = null)
