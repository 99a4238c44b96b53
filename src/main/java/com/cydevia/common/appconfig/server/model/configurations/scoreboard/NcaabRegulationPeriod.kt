package com.cydevia.common.appconfig.server.model.configurations.scoreboard

/**
 * Ncaab tournaments that play a different number of periods in regulation.
 * @param periods - Number of period during regulation for this tournament.
 * @param tournamentId - NCAAB Tournament ID
 */
class NcaabRegulationPeriod(val periods : Int?, val tournamentId: Int?)
