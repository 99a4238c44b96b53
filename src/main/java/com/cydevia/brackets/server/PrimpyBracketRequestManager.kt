/*
 * Requests a tournament bracket through a Retrofit service and publishes the outcome
 * asynchronously on two LiveData streams: one for the parsed response and one for an error string.
 * fetchTournamentBracket clears the error stream and picks one of five endpoints from its flags
 * and bracket id. enqueueBracketResponse then runs that call and applies the optional validator
 * before posting.
 */
package com.cydevia.brackets.server

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cydevia.brackets.server.model.PrimpyBracketsResponse
import com.cydevia.debug.Diagnostics
import com.cydevia.retrofit.primpy.PrimpyServiceProvider
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

private val TAG = "PrimpyBracketRequestManager"

class PrimpyBracketRequestManager {
    private val mutableBracketResponseLiveData: MutableLiveData<PrimpyBracketsResponse?> =
        MutableLiveData<PrimpyBracketsResponse?>()

    val bracketResponseLiveData: LiveData<PrimpyBracketsResponse?>
        get() = mutableBracketResponseLiveData

    private val mutableErrorLiveData = MutableLiveData<String?>()
    val errorLiveData: LiveData<String?>
        get() = mutableErrorLiveData


    /////-- Server API Section --/////
    /**
     * Tournament bracket request, by bracket id when one is given.
     */
    fun fetchTournamentBracket(
        forcedBracketId: String? = null,
        queryParams: Map<String, String>,
        includeScoreboard: Boolean = false,
        omitGameAndScoreboardResources: Boolean = false,
        responseValidator: ((PrimpyBracketsResponse) -> Boolean)? = null
    ) {
        // Earlier enqueued calls are not cancelled, so their results may still post after this
        // reset.
        mutableErrorLiveData.postValue(null)

        // A null id and an empty id both count as absent, so those cases use the query-param
        // endpoints.
        val hasBracketId: Boolean = !forcedBracketId.isNullOrEmpty()
        // Branch order sets precedence. With id "42" and both flags true, the omit-resource
        // endpoint is used. Without an id, omitGameAndScoreboardResources has no effect.
        if (omitGameAndScoreboardResources && hasBracketId) {
            enqueueBracketResponse(
                bracketRequest = PrimpyServiceProvider.getService().getTournamentBracketByIdOmitGameResource(
                    cacheDurationHeader = -3,
                    bracketId = forcedBracketId
                ),
                responseValidator = responseValidator
            )
        } else if (includeScoreboard && hasBracketId) {
            enqueueBracketResponse(
                bracketRequest = PrimpyServiceProvider.getService().getTournamentBracketWithScoreboardById(
                    cacheDurationHeader = -3,
                    bracketId = forcedBracketId
                ),
                responseValidator = responseValidator
            )
        } else if (includeScoreboard) {
            // This branch is reached with no bracket id, so queryParams select the bracket; only
            // this branch and the final one read queryParams.
            enqueueBracketResponse(
                bracketRequest = PrimpyServiceProvider.getService().getTournamentBracketWithScoreboard(
                    cacheDurationHeader = -3,
                    params = queryParams
                ),
                responseValidator = responseValidator
            )
        } else if (hasBracketId) {
            enqueueBracketResponse(
                bracketRequest = PrimpyServiceProvider.getService().getTournamentBracketById(
                    cacheDurationHeader = -3,
                    bracketId = forcedBracketId
                ),
                responseValidator = responseValidator
            )
        } else {
            enqueueBracketResponse(
                bracketRequest = PrimpyServiceProvider.getService().getTournamentBracket(
                    cacheDurationHeader = -3,
                    params = queryParams
                ),
                responseValidator = responseValidator
            )
        }
    }

    /**
     * A null call is skipped silently and posts neither a response nor an error.
     */
    private fun enqueueBracketResponse(
        bracketRequest: Call<PrimpyBracketsResponse?>?,
        responseValidator: ((PrimpyBracketsResponse) -> Boolean)?
    ) {
        bracketRequest?.enqueue(object : Callback<PrimpyBracketsResponse?> {
            // Non-2xx statuses and successful responses with a null body both fall through to the
            // empty-response error below.
            override fun onResponse(
                call: Call<PrimpyBracketsResponse?>,
                response: Response<PrimpyBracketsResponse?>
            ) {
                (if (response.isSuccessful) response.body() else null)
                    ?.let { response ->
                        if (responseValidator?.invoke(response) == false) {
                            // The validator can only reject. When it is missing or returns true,
                            // the response is posted.
                            Diagnostics.w(TAG, "Response validation failed!")
                            mutableErrorLiveData.postValue("Response validation failed!")
                        } else {
                            mutableBracketResponseLiveData.postValue(response)
                        }
                    } ?: run {
                    Diagnostics.w(TAG, "Received Empty response!")
                    mutableErrorLiveData.postValue("empty response")
                }
            }

            // Transport failures and exceptions while handling the response post the fixed string
            // onFailure. The Throwable itself is only logged.
            override fun onFailure(call: Call<PrimpyBracketsResponse?>, t: Throwable) {
                mutableErrorLiveData.postValue("onFailure")
                Diagnostics.w(TAG, t)
            }
        })
    }
}
