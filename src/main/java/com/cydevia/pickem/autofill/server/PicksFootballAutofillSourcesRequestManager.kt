/*
 * Fetches the football auto-pick sources through the shared Apollo client, running on the IO
 * dispatcher. The pool's spread and weight flags always go into the sources input. The sports-line
 * input is sent only when a cache refresh is forced, and the outcome is wrapped in a Kotlin
 * Result.
 */
package com.cydevia.pickem.autofill.server

import com.apollographql.apollo.api.Optional
import com.cydevia.brackets.server.ApolloClientProvider
import com.cydevia.common.utils.getErrorText
import com.cydevia.debug.Diagnostics
import com.cydevia.picks.FootballAutoPickSourcesQuery
import com.cydevia.picks.type.FootballAutoPickSourcesSportsLineInput
import com.cydevia.picks.type.SourcesInput
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

private val tag = "PicksFootballAutofillSourcesRequestManager"

class PicksFootballAutofillSourcesRequestManager {
    private val dispatcher: CoroutineContext = Dispatchers.IO

    suspend fun requestAutopickSources(poolUsesSpreads: Boolean, poolUsesWeights: Boolean, forceUpdateSportsLineCaching: Boolean): Result<FootballAutoPickSourcesQuery.Data> {
        return withContext(dispatcher) {
            val sourcesInput = SourcesInput(
                poolUsesSpreads = Optional.present(poolUsesSpreads),
                poolUsesWeights = Optional.present(poolUsesWeights)
            )

            // When forceUpdateSportsLineCaching is false, the field is left absent rather than
            // sent as false, so the query omits the sports-line input entirely.
            val sportsLineInput = if (forceUpdateSportsLineCaching) {
                Optional.present(FootballAutoPickSourcesSportsLineInput(Optional.present(true)))
            } else {
                Optional.absent()
            }

            val query =
                FootballAutoPickSourcesQuery(footballAutoPickInput = sourcesInput, sportsLineInput = sportsLineInput)
            val response =
                ApolloClientProvider.apolloClient.query(query).execute()
            // Any non-null data counts as success, even if the response also carries errors. Only
            // missing data produces the logged failure.
            response.data?.let {
                Result.success(it)
            } ?: run {
                val errorText = response.getErrorText()
                Diagnostics.e(tag, errorText)
                Result.failure(Throwable(errorText))
            }
        }
    }
}
