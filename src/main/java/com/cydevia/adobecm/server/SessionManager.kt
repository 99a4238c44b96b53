/*
 * Callers start a session, then pass the id it posts to sendHeartBeat and
 * requestSessionTermination. Each call is enqueued through Retrofit and reports back only through
 * LiveData. Init and heart beat each get a result stream and an error-message stream; callers
 * observe them through the getters, while the mutable sides stay private. Results go out with
 * postValue, so they can come from any thread and observers get them on the main thread; several
 * posts before that run may show only the last. Termination posts nothing.
 */
package com.cydevia.adobecm.server

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cydevia.adobecm.AdobeCMLogger
import com.cydevia.adobecm.AdobeCMSessionResponse
import com.cydevia.retrofit.adobecm.AdobeCMServiceProvider
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Date

/**
 * Starts, refreshes and ends a concurrency monitoring session through AdobeCMService. A new
 * session's id is the last segment of the Location header; the next heart beat is due when the
 * session expires (Expires less Date), or after a minute when the server gives no dates. A refusal
 * carries the server's advice message, any other failure the generic message.
 */
class SessionManager {
    companion object {
        /**
         * One minute, used when Expires or Date is missing or Expires is not later than Date.
         */
        private const val DEFAULT_HEART_BEAT_MS = 60_000L
    }

    /**
     * Latest started session; its id is null when the response had no Location header.
     */
    private val sessionInitResponseLiveData = MutableLiveData<AdobeCMSessionResponse?>()
    private val sessionInitErrorMessage = MutableLiveData<String?>()
    private val sessionHeartBeatResponseLiveData = MutableLiveData<AdobeCMSessionResponse>()
    private val sessionHeartBeatErrorMessage = MutableLiveData<String?>()

    fun getSessionInitResponseLiveData(): LiveData<AdobeCMSessionResponse?> = sessionInitResponseLiveData
    fun getSessionInitErrorMessage(): LiveData<String?> = sessionInitErrorMessage
    fun getSessionHeartBeatResponseLiveData(): LiveData<AdobeCMSessionResponse> = sessionHeartBeatResponseLiveData
    fun getSessionHeartBeatErrorMessage(): LiveData<String?> = sessionHeartBeatErrorMessage

    /**
     * Only Boolean entries of userMetaData are sent; a null or any other type is dropped, so {"a"
     * to true, "b" to "x"} sends just a=true.
     */
    fun requestSessionInit(token: String, mvpdId: String, upstreamUserId: String, userMetaData: Map<String, Any?>) {
        val metaData = HashMap<String, Boolean>()
        userMetaData.forEach { (key, value) -> if (value is Boolean) metaData[key] = value }
        AdobeCMServiceProvider.getAdobeCMService()
            .startNewSession(token, mvpdId, upstreamUserId, metaData)
            .enqueue(object : Callback<EvaluationResult> {
                override fun onResponse(call: Call<EvaluationResult>, response: Response<EvaluationResult>) {
                    if (response.isSuccessful) {
                        // Trailing slashes are trimmed before the last segment is taken, so
                        // ".../sessions/abc/" and ".../sessions/abc" both give "abc".
                        val location = response.headers()["Location"]
                        sessionInitResponseLiveData.postValue(
                            AdobeCMSessionResponse(location?.trimEnd('/')?.substringAfterLast('/'), nextHeartBeat(response))
                        )
                    } else {
                        // Any non-2xx status ends here, with the server's advice if its body
                        // carries one.
                        sessionInitErrorMessage.postValue(errorMessage(response))
                    }
                }

                // No HTTP response at all, such as a network error; the cause is only logged.
                override fun onFailure(call: Call<EvaluationResult>, t: Throwable) {
                    AdobeCMLogger.log(null, "session init failed: ${t.message}")
                    sessionInitErrorMessage.postValue(genericError())
                }
            })
    }

    fun sendHeartBeat(token: String, mvpdId: String, upstreamUserId: String, sessionId: String) {
        AdobeCMServiceProvider.getAdobeCMService()
            .sendHeartBeat(token, sessionId, mvpdId, upstreamUserId)
            .enqueue(object : Callback<EvaluationResult> {
                override fun onResponse(call: Call<EvaluationResult>, response: Response<EvaluationResult>) {
                    // The id posted is the one passed in, since the heart beat response is not
                    // read for an id; only the next delay comes from its headers.
                    if (response.isSuccessful) {
                        sessionHeartBeatResponseLiveData.postValue(AdobeCMSessionResponse(sessionId, nextHeartBeat(response)))
                    } else {
                        sessionHeartBeatErrorMessage.postValue(errorMessage(response))
                    }
                }

                override fun onFailure(call: Call<EvaluationResult>, t: Throwable) {
                    AdobeCMLogger.log(null, "heart beat failed: ${t.message}")
                    sessionHeartBeatErrorMessage.postValue(genericError())
                }
            })
    }

    /**
     * The outcome is only logged, whatever the status code, and no LiveData changes.
     */
    fun requestSessionTermination(token: String, mvpdId: String, upstreamUserId: String, sessionId: String) {
        AdobeCMServiceProvider.getAdobeCMService()
            .stopCurrentSession(token, sessionId, mvpdId, upstreamUserId)
            .enqueue(object : Callback<Void> {
                override fun onResponse(call: Call<Void>, response: Response<Void>) {
                    AdobeCMLogger.log(null, "session terminated: ${response.code()}")
                }

                override fun onFailure(call: Call<Void>, t: Throwable) {
                    AdobeCMLogger.log(null, "session termination failed: ${t.message}")
                }
            })
    }

    /**
     * Example: Date 12:00:00 and Expires 12:03:00 give 180 000 ms; an Expires equal to or before
     * Date gives DEFAULT_HEART_BEAT_MS.
     */
    private fun nextHeartBeat(response: Response<*>): Long {
        val expires: Date? = response.headers().getDate("Expires")
        val date: Date? = response.headers().getDate("Date")
        return if (expires != null && date != null && expires.after(date)) expires.time - date.time else DEFAULT_HEART_BEAT_MS
    }

    private fun errorMessage(response: Response<EvaluationResult>): String {
        // The advice comes first from a parsed success body, then from the error body parsed with
        // Gson; a parse failure gives null and falls back to the generic message.
        val advice = response.body()?.associatedDevice?.advice?.message
            ?: response.errorBody()?.string()?.let {
                runCatching { com.google.gson.Gson().fromJson(it, EvaluationResult::class.java) }.getOrNull()
            }?.associatedDevice?.advice?.message
        return advice ?: genericError()
    }

    /**
     * Read through the SportCaster instance, so it follows the app's current resources.
     */
    private fun genericError(): String =
        SportCaster.getInstance().getString(R.string.mvpd_syncback_new_generic_message)
}
