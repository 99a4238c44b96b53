/*
 * FlowCollector that passes each emitted MMA events response to the view model's onNewUfcResponse,
 * together with the date and request window the collector was built with.
 */
package com.cydevia.leaguesections.scores.viewmodels

import com.apollographql.apollo.api.ApolloResponse
import com.cydevia.helios.MMAEventsByDateQuery
import java.util.Date
import kotlinx.coroutines.flow.FlowCollector

internal class UfcScoresCollector<T>(private val model: LeagueScoresBaseViewModel,
                                     private val date: Date,
                                     private val requestDateBeginTime: Date,
                                     private val requestDateEndTime: Date)
     : FlowCollector<ApolloResponse<MMAEventsByDateQuery.Data>> {

    override suspend fun emit(response: ApolloResponse<MMAEventsByDateQuery.Data>) {

        model.onNewUfcResponse(date, requestDateBeginTime, requestDateEndTime, response)
    }

}
