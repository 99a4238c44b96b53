package com.cydevia.settings.debug

// Action for opening Google Play Store
private const val ACTION_GOOGLE_PLAY = "ext://https://play.google.com/store/apps/details?id=com.handmark.sportcaster"

// Action for opening bracket games
private const val ACTION_BRACKET_GAMES = "cbssportsapp://app/bracketgames"

// Action for opening NBA Draft Tracker
private const val ACTION_DRAFT_TRACKER = "cbssportsapp://app/nbadrafttracker"

// Action for opening NFL standings
private const val ACTION_NFL_STANDINGS = "cbssportsapp://nfl/standings"
