/*
 * Runs one home-screen tennis request for a date. It asks the owning view model's tennis request
 * manager for the given leagues from the day before to the day after, within the passed request
 * window, and passes a successful, non-null result to processTennisResponse; failures are dropped.
 */
package com.cydevia.leaguesections.scores.viewmodels

import com.cydevia.data.Configuration
import java.util.Calendar
import java.util.Date

/**
 * Helper class to process the Tennis scores request on the Home Screen
 */
internal class TennisHomeScoresRequest(private val date: Date,
                                       private val model: LeagueScoresBaseViewModel,
                                       private val leaguesToRequest: List<String>,
                                       private val requestDateBeginTime: Date,
                                       private val requestDateEndTime: Date) {


    /**
     * Kick off the request
     */
    suspend fun run() {
        val calendar = Calendar.getInstance()
        calendar.time = Date(date.time)
        // DAY_OF_YEAR arithmetic on a Calendar rolls across month and year ends, so 1 January
        // gives 31 December of the prior year.
        calendar.add(Calendar.DAY_OF_YEAR, -1)
        val yesterday = calendar.time
        calendar.time = Date(date.time)
        calendar.add(Calendar.DAY_OF_YEAR, +1)
        val tomorrow = calendar.time

        // Tablets ask for 4 rounds and other devices for 3.
        val maxRoundCount = if (Configuration.isTabletDevice()) 4 else 3
        val result = model.tennisScoresRequestManager.requestTennisScores(leaguesToRequest,
            yesterday, tomorrow, requestDateBeginTime, requestDateEndTime, maxRoundCount)
        if (result.isSuccess) {
            result.getOrNull()?.let {data ->
                model.processTennisResponse(date, data)
            }
        }

    }


}
