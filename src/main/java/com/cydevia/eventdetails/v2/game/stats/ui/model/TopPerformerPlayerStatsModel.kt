package com.cydevia.eventdetails.v2.game.stats.ui.model

// TODO: Do we even need an abstract class or interface here?
abstract class TopPerformerPlayerStatsModel
