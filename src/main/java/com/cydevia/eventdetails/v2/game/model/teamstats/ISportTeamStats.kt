package com.cydevia.eventdetails.v2.game.model.teamstats

/**
 * Interface for concrete team stat classes for a specific sport.
 */
interface ISportTeamStats
