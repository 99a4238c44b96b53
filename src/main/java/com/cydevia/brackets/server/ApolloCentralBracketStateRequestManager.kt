/*
 * Fetches the central bracket lock state over GraphQL and delivers it either as a returned Result
 * or through two LiveData streams, one for the built BracketLockState and one for an error
 * message. Both request methods run on the base class's dispatcher, clear the error stream first,
 * then build the state from the response data or fall back to a generic localized error text.
 */
package com.cydevia.brackets.server

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.apollographql.apollo.api.ApolloResponse
import com.cydevia.brackets.common.ApolloBracketsRequestManagerBase
import com.cydevia.brackets.common.BracketLockState
import com.cydevia.common.utils.getErrorText
import com.cydevia.debug.Diagnostics
import com.cydevia.picks.CentralBracketsStateQuery
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R
import kotlinx.coroutines.withContext

private val TAG = "ApolloCentralBracketStateRequestManager"

class ApolloCentralBracketStateRequestManager : ApolloBracketsRequestManagerBase() {
    private val centralBracketStateLiveData: MutableLiveData<BracketLockState?> =
            MutableLiveData<BracketLockState?>()

    val centralBracketResponseLiveData: LiveData<BracketLockState?>
        get() = centralBracketStateLiveData

    private val errorLiveData: MutableLiveData<String?> = MutableLiveData()
    val centralBracketErrorLiveData: LiveData<String?>
        get() = errorLiveData

    /////-- Server API Section --/////
    /**
     * Requests the lock state and hands it back as a [Result] instead of posting it.
     */
    suspend fun requestLockStateForWait(): Result<BracketLockState> = withContext(dispatcher) {
        // Clears any earlier error; this method reports failure only through its returned Result,
        // so it never posts a new error itself.
        errorLiveData.postValue(null)

        // Each access to apolloClient builds a new client, and the clients share only the
        // provider's memory cache factory.
        val result: ApolloResponse<CentralBracketsStateQuery.Data> =
                ApolloClientProvider.apolloClient.query(CentralBracketsStateQuery()).execute()

        // A response counts as success only when data is non-null, so errors that arrive alongside
        // data are not checked.
        result.data?.let { data: CentralBracketsStateQuery.Data ->
            Result.success(BracketLockState.build(data))
        } ?: run {
            Diagnostics.e(TAG, "Unable to request lock state ${result.getErrorText()}" )
            // The Throwable carries the user-facing generic message, while the server's error text
            // goes only to the log.
            Result.failure(Throwable(SportCaster.getInstance()
                    .getString(R.string.api_generic_error)))
        }
    }

    /**
     * Use this in place of requestLockStateForWait when data needs observable package for further downstream usage.
     */
    suspend fun requestLockStateForLiveDataObservation() = withContext(dispatcher) {
        // postValue hands the value to the main thread, so if an error is posted right after this,
        // observers may see only the later value.
        errorLiveData.postValue(null)

        val result: ApolloResponse<CentralBracketsStateQuery.Data> =
                ApolloClientProvider.apolloClient.query(CentralBracketsStateQuery()).execute()

        result.data?.let { data: CentralBracketsStateQuery.Data ->
            centralBracketStateLiveData.postValue(BracketLockState.build(data))
        } ?: run {
            Diagnostics.e(TAG, "Unable to request lock state ${result.getErrorText()}" )
            errorLiveData.postValue(SportCaster.getInstance()
                    .getString(R.string.api_generic_error))
        }
    }
}
