/*
 * Fetches an expert profile through the Helios Apollo client on the IO dispatcher and returns the
 * outcome as a Result, logging any request that comes back without data.
 */
package com.cydevia.expertprofile.server

import com.cydevia.common.utils.getErrorText
import com.cydevia.debug.Diagnostics
import com.cydevia.helios.HeliosClientProvider
import com.cydevia.helios.SportslineExpertProfileQuery
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

const val PICKS_MARKET_TYPE_OVERALL = "OVERALL"

private val TAG = "javaClass"

class ExpertProfileRequestManager {
    
    private val dispatcher = Dispatchers.IO
    
    suspend fun getExpertProfile(expertId: Int, includeSubscriptions: Boolean): Result<SportslineExpertProfileQuery.Data> {
        return withContext(dispatcher) {
            val call = HeliosClientProvider.apolloClient
                .query(SportslineExpertProfileQuery(expertId, includeSubscriptions))
            
            // The Authorization header is added only when the provider holds an entitled-content
            // auth value; otherwise the query is sent without it.
            HeliosClientProvider.heliosAuthValueForEntitledContentRequest?.let {
                call.addHttpHeader("Authorization", it)
            }
            
            val apolloResponse = call.execute()
            val data = apolloResponse.data
            // Only absent data counts as failure, so a response that carries both data and errors
            // still succeeds.
            if (data != null) {
                Result.success(data)
            } else {
                val err = "Request expert profile failed with error: ${apolloResponse.getErrorText()}"
                Diagnostics.e(TAG, err)
                Result.failure(Throwable(err))
            }
        }
    }
}
