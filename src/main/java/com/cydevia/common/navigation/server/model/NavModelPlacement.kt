/*
 * Gson model for one placement inside a league, with string constants for the type values this
 * code recognizes. Only the rankings key is renamed, so the JSON "rankings" array fills
 * navModelRankings. All other JSON keys match the property names.
 */
package com.cydevia.common.navigation.server.model

import com.google.gson.annotations.SerializedName

/**
 * These constants are the type strings that a placement's type field can be compared against. Any
 * other string is still deserialized unchanged.
 */
const val PLACEMENT_TYPE_ARTICLE = "article"
const val PLACEMENT_TYPE_CUP_LEADERBOARD = "cup"
const val PLACEMENT_TYPE_KNOCKOUT_BRACKET = "bracket"
const val PLACEMENT_TYPE_LEADERBOARD = "leaderboard"
const val PLACEMENT_TYPE_MYTEAMS = "myteams"
const val PLACEMENT_TYPE_NBA_DRAFT_TRACKER = "nbadrafttracker"
const val PLACEMENT_TYPE_NEWS = "news"
const val PLACEMENT_TYPE_NFL_DRAFT_TRACKER = "nfldrafttracker"
const val PLACEMENT_TYPE_PICKS = "picks"
const val PLACEMENT_TYPE_RANKINGS = "rankings"
const val PLACEMENT_TYPE_SCHEDULE = "schedule"
const val PLACEMENT_TYPE_SCORES = "scores"
const val PLACEMENT_TYPE_STANDINGS = "standings"
const val PLACEMENT_TYPE_TEAMS = "teams"
const val PLACEMENT_TYPE_TWEETS = "tweets"
const val PLACEMENT_TYPE_VIDEOS = "videos"
const val PLACEMENT_TYPE_WATCH = "watch"
const val PLACEMENT_TYPE_WEB = "web"
/**
 * This tracking string constant sits beside the type values but is not one of them.
 */
const val TFS_TRACKING = "247Sports"

/**
 * The trailing comma after the last parameter is allowed in Kotlin parameter lists.
 */
class NavModelPlacement(val id: String?,
                        val type: String?,
                        val tracking: String?,
                        val displayName: String?,
                        val url: String?,
                        val hideBrowserBar: Boolean?,
                        val adUnitId: String?,
                        val arena: String?,
                        val topic: String?,
                        val list: String?,
                        val playlist: String?,
                        val uuid: String?,
                        @SerializedName("rankings") val navModelRankings: MutableList<NavModelRanking>?,
                        val eventId: Int?,
                        val primpyTournamentBrackets: String?,) {}
