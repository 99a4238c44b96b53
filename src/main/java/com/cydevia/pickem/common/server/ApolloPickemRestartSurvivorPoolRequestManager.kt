/*
 * Sends the mutation that creates a new survivor pool round on the IO dispatcher and turns the
 * response into a Kotlin Result. While the network call runs, it publishes a busy flag through
 * isRequestingLiveData. The flag uses postValue because the work runs off the main thread.
 */
package com.cydevia.pickem.common.server

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cydevia.brackets.server.ApolloClientProvider
import com.cydevia.common.utils.getErrorText
import com.cydevia.debug.Diagnostics
import com.cydevia.picks.CreateSurvivorPoolRoundMutation
import com.cydevia.picks.type.CreateSurvivorPoolRoundInput
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private val TAG = "ApolloPickemRestartSurvivorPoolRequestManager"

class ApolloPickemRestartSurvivorPoolRequestManager {

    private val dispatcher = Dispatchers.IO

    private val isRequesting = MutableLiveData<Boolean>(false)
    val isRequestingLiveData: LiveData<Boolean> = isRequesting

    suspend fun restartSurvivorPool(poolId: String): Result<CreateSurvivorPoolRoundMutation.Data>{
        return withContext(dispatcher) {
            isRequesting.postValue(true)
            // Cleared before the data check, so it resets whether or not the call throws or the
            // response carries data.
            val response = try {
                ApolloClientProvider.apolloClient.mutation(
                    CreateSurvivorPoolRoundMutation(CreateSurvivorPoolRoundInput(poolId))
                ).execute()
            } finally {
                isRequesting.postValue(false)
            }

            // A response with no data becomes a failure. Its message includes the server's error
            // text and is also logged under TAG.
            val data = response.data
            if (data != null) {
                Result.success(data)
            } else {
                val errorMessage = "Restarting survivor pool failed with error: " + response.getErrorText()
                Diagnostics.e(TAG, errorMessage)
                Result.failure(Throwable(errorMessage))
            }
        }
    }
}
