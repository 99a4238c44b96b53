package com.cydevia.leaguesections.news.model

/**
 * UI model for each news item in the aggregated news feed
 */
class TeamNewsHeadline : BaseNewsHeadline()
