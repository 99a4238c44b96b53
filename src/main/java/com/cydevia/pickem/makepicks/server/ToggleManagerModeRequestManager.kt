/*
 * Sends a manager-mode mutation for a pool through the shared Apollo client and reports the
 * outcome on two LiveData streams instead of a return value. A response carrying data goes to the
 * response stream. A response without data logs the first GraphQL error, if any, and posts a fixed
 * error message. A transport failure logs and posts a message that includes the exception text.
 * Each call enqueues a new request and nothing cancels earlier ones, so results from overlapping
 * calls reach observers in completion order.
 */
package com.cydevia.pickem.makepicks.server

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.apollographql.apollo2.ApolloCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo2.exception.ApolloException
import com.cydevia.brackets.server.ApolloClientProvider
import com.cydevia.debug.Diagnostics
import com.cydevia.picks.footballpickem.ToggleManagerModeMutation
import com.cydevia.picks.type.UpdateManagerModeInput

private const val TAG = "ToggleManagerModeRequestManager"

class ToggleManagerModeRequestManager {

    private val managerModeResponseMutableLiveData = MutableLiveData<ToggleManagerModeMutation.Data>()
    val managerModeResponseLiveData: LiveData<ToggleManagerModeMutation.Data>
        get() = managerModeResponseMutableLiveData

    private val managerModeErrorMutableLiveData = MutableLiveData<String>()
    val managerModeErrorLiveData: LiveData<String>
        get() = managerModeErrorMutableLiveData

    fun toggleManagerMode(poolId: String, enableManagerMode: Boolean) {
        val apolloClient = ApolloClientProvider.getApolloClient()
        val inputData = UpdateManagerModeInput(poolId, enableManagerMode)
        val mutation = ToggleManagerModeMutation(inputData)
        // postValue in both callbacks lets them publish from whatever thread Apollo invokes them
        // on.
        apolloClient.mutate(mutation).enqueue(object : ApolloCall.Callback<ToggleManagerModeMutation.Data>() {
            override fun onResponse(response: Response<ToggleManagerModeMutation.Data>) {
                // Data takes precedence: a response with both data and errors counts as success,
                // and its errors are not logged.
                if (response.data != null) {
                    managerModeResponseMutableLiveData.postValue(response.data!!)
                } else {
                    if (!response.errors.isNullOrEmpty()) {
                        Diagnostics.w(TAG, "Manager Mode request failed: ${response.errors?.get(0)?.message}")
                    }
                    // Observers get only this fixed text; the GraphQL error detail goes to the log
                    // alone.
                    managerModeErrorMutableLiveData.postValue("Manager Mode request failed")
                }
            }

            override fun onFailure(e: ApolloException) {
                Diagnostics.w(TAG, "Manager Mode request failed: ${e.message}")
                managerModeErrorMutableLiveData.postValue("Manager Mode request failed: ${e.message}")
            }
        })
    }
}
