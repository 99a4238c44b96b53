package com.cydevia.leaguesections.common.conferences.model

/**
 * Header row carrying the league name shown above the conferences.
 */
class Header(
    val headerText: String
) : IConferencesSelectionItem
