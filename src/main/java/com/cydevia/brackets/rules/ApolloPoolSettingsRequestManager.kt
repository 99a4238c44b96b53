/*
 * Fetches a bracket pool's settings over GraphQL with the shared Apollo client, running the
 * request on the IO dispatcher and returning the outcome as a Result, with failures logged first.
 */
package com.cydevia.brackets.rules

import com.cydevia.brackets.server.ApolloClientProvider
import com.cydevia.common.utils.getErrorText
import com.cydevia.debug.Diagnostics
import com.cydevia.picks.BracketPoolSettingsQuery
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private val tag = "ApolloPoolSettingsRequestManager"

class ApolloPoolSettingsRequestManager {

  private val dispatcher: CoroutineDispatcher = Dispatchers.IO

  suspend fun requestBracketPoolSettings(poolId: String): Result<BracketPoolSettingsQuery.Data> = withContext(dispatcher) {
    val query = BracketPoolSettingsQuery(poolId)
    val response = ApolloClientProvider.apolloClient.query(query).execute()

    val data = response.data
    // A missing data payload counts as failure, and the response's error text goes into both the
    // log and the Throwable.
    if (data != null) {
      Result.success(data)
    } else {
      val message = "Request for pool settings failed with error: ${response.getErrorText()}"
      Diagnostics.e(tag, message)
      Result.failure(Throwable(message))
    }
  }

}
