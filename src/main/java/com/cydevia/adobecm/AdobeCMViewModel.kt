/*
 * Runs a session against a session server and keeps it alive with heartbeats. startSession sends
 * an init request through SessionManager. The mapped init response stores the session id and
 * starts the heartbeat timer. Each timer expiry sends a heartbeat, and each heartbeat response
 * schedules the next one. targetMvpdId, upStreamUserID and currentSessionId are shared by all
 * these paths, and currentSessionId must be set before heartbeats or termination go out. Init
 * errors, heartbeat errors and local validation failures all flow into
 * adobeCMSessionErrorLiveData. stopSession, which onCleared also calls, cancels the timer and
 * requests termination.
 */
package com.cydevia.adobecm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cydevia.adobecm.server.SessionManager
import com.cydevia.cbssn.AdobeAccessEnablerImpl
import com.cydevia.cbssn.AdobeHelper
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.Preferences
import com.cysario.sclib.R

class AdobeCMViewModel(private val lifecycleOwnerLiveData: LiveData<LifecycleOwner>) : ViewModel(),
    AdobeCMHeartBeatScheduler.OnTimeupListener {
    private val genericError = SportCaster.getInstance().getString(R.string.mvpd_syncback_new_generic_message)
    private val adobeCMUserLiveData:MutableLiveData<AdobeCMUserData> = MutableLiveData()
    private val sessionManager = SessionManager()
    private val adobeCMHeartBeatScheduler = AdobeCMHeartBeatScheduler()
    fun setCMUserMetaData(adobeCMUserData: AdobeCMUserData) {
        adobeCMUserLiveData.value = adobeCMUserData
    }
    /**
     * Runs when the scheduled delay ends. After stopSession has cleared the session id, a late
     * expiry does nothing.
     */
    override fun onTimeup() {
        if (currentSessionId.isNullOrEmpty()) {
            AdobeCMLogger.log(null, "No active session, heart beat skipped")
            return
        }
        AdobeCMLogger.log(null, "Time to send the next heart beat")
        sendHeartBeat()
    }
    fun startSession() {
        val adobeCMUserData = adobeCMUserLiveData.value
        // Both ids are filled only while empty, so the values from the first call persist for
        // later sessions in this view model.
        if (targetMvpdId.isNullOrEmpty())
            targetMvpdId = AdobeAccessEnablerImpl.selectedMvpdId
        if (upStreamUserID.isNullOrEmpty())
            upStreamUserID = adobeCMUserData?.upStreamUserId ?: ""
        // The stored set only picks which keys get logged. The request always carries just
        // hba_status and mobileDevice, so any other key in the set logs as missing.
        var map = Preferences.getStringSetPref("ADOBE_CM_META_DATA")
        val userMetaData = HashMap<String, Any?>()
        // The string becomes true only for "true" in any letter case. Any other text, or a null
        // user or status, gives false.
        val userHbaStatus: Boolean = adobeCMUserData?.userHbaStatus?.toBoolean() ?: false
        userMetaData.put("hba_status",userHbaStatus) // string -> boolean
        userMetaData.put("mobileDevice",true)
        map?.forEach { metaData ->
            AdobeCMLogger.log(null, userMetaData[metaData]?.let {
                "Sending $metaData as user meta data"
            } ?: "Missing user meta data value for $metaData")
        }
        // Copying the mutable properties into locals lets the null checks smart-cast them to
        // non-null String for the request.
        val targetMvpdIdLocal = targetMvpdId
        val upStreamUserIDLocal = upStreamUserID
        if (!targetMvpdIdLocal.isNullOrEmpty() && !upStreamUserIDLocal.isNullOrEmpty()) {
            sessionManager.requestSessionInit(
                AdobeHelper.getAdobeCMToken(),
                targetMvpdIdLocal,
                upStreamUserIDLocal,
                userMetaData
            )
            AdobeCMLogger.log(null, "startSession")
        } else {
            AdobeCMLogger.log(null, "startSession failed due to invalid mvpd info")
            // postValue delivers the generic message to observers on the main thread, even when
            // called off it.
            adobeCMSessionErrorLiveData.postValue(genericError)
        }
    }
    fun stopSession() {
        adobeCMHeartBeatScheduler.cancel()
        val targetMvpdIdLocal = targetMvpdId
        val upStreamUserIDLocal = upStreamUserID
        if (!targetMvpdIdLocal.isNullOrEmpty() && !upStreamUserIDLocal.isNullOrEmpty() && !currentSessionId.isNullOrEmpty()) {
            AdobeCMLogger.log(null, "stopSession")
            currentSessionId?.let {
                sessionManager.requestSessionTermination(
                    AdobeHelper.getAdobeCMToken(), targetMvpdIdLocal, upStreamUserIDLocal,
                    it
                )
                // Clearing the id makes onTimeup and sendHeartBeat skip any later heartbeat for
                // this session.
                currentSessionId = null
            }
        } else AdobeCMLogger.log(null, "stopSession failed due to invalid mvpd info")
    }
    private fun sendHeartBeat() {
        val targetMvpdIdLocal = targetMvpdId
        val upStreamUserIDLocal = upStreamUserID
        if (!targetMvpdIdLocal.isNullOrEmpty() && !upStreamUserIDLocal.isNullOrEmpty() && !currentSessionId.isNullOrEmpty()) {
            AdobeCMLogger.log(null, "sendHeartBeat")
            currentSessionId?.let {
                sessionManager.sendHeartBeat(
                    AdobeHelper.getAdobeCMToken(), targetMvpdIdLocal, upStreamUserIDLocal,
                    it
                )
            }
        } else {
            AdobeCMLogger.log(null, "sendHeartBeat failed due to invalid mvpd info")
            adobeCMSessionErrorLiveData.postValue(genericError)
        }
    }
    /**
     * The scheduler receives this object as its listener, so the delay ends in onTimeup.
     */
    private fun scheduleNextHeartBeat(lifecycleOwnerLiveData: LiveData<LifecycleOwner>, milliSeconds: Long) {
        adobeCMHeartBeatScheduler.startTimer(this,lifecycleOwnerLiveData, milliSeconds)
    }
    override fun onCleared() {
        stopSession()
        super.onCleared()
    }
    private val sessionHeartBeatObserver = Observer<AdobeCMSessionResponse> { response ->
        AdobeCMLogger.log(SportCaster.getInstance(),"Session heart beat sent successfully")
        // Integer division truncates: 300000 ms logs as 300 seconds, and 1500 ms logs as 1.
        AdobeCMLogger.log(SportCaster.getInstance(),"next adobe CM HB time stamp in: ${response.nextHeartBeatTimeInMS/1000} seconds")
        scheduleNextHeartBeat(lifecycleOwnerLiveData,response.nextHeartBeatTimeInMS)
    }
    /**
     * The mapping runs only while something observes this LiveData. Without an observer, the
     * session id is never stored and no heartbeat is scheduled. It emits true for a response and
     * false for null.
     */
    val adobeCMSessionInitResponseLiveData: LiveData<Boolean> = sessionManager.getSessionInitResponseLiveData().map{ response ->
        response?.let {
            currentSessionId = it.sessionId
            AdobeCMLogger.log(SportCaster.getInstance(),"Session started successfully : $currentSessionId")
            scheduleNextHeartBeat(lifecycleOwnerLiveData,it.nextHeartBeatTimeInMS)
        }
        response != null
    }
    /**
     * Both sources write straight into value, so observers see whichever error arrived last.
     */
    val adobeCMSessionErrorLiveData:MediatorLiveData<String?> = MediatorLiveData<String?>().apply {
        val sessionInitResponseLDObs = sessionManager.getSessionInitErrorMessage()
        addSource(sessionInitResponseLDObs){ errorMessage ->
            value = errorMessage
        }
        val sessionHeartBeatResponseLDObs = sessionManager.getSessionHeartBeatErrorMessage()
        addSource(sessionHeartBeatResponseLDObs){ errorMessage ->
            value = errorMessage
        }
    }
    private var targetMvpdId: String? = null
    private var upStreamUserID:String? = null
    private var currentSessionId:String? = null
    companion object{
        class AdobeCMViewModelFactory(
            private val lifecycleOwnerLiveData: LiveData<LifecycleOwner>): ViewModelProvider.Factory{
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return AdobeCMViewModel(lifecycleOwnerLiveData) as T
            }
        }
    }
    /**
     * This block runs after every property above is set, so sessionHeartBeatObserver already
     * exists. Heartbeat responses are observed only if the owner LiveData holds a value at
     * construction.
     */
    init {
        lifecycleOwnerLiveData.value?.let {
            sessionManager.getSessionHeartBeatResponseLiveData().observe(it,sessionHeartBeatObserver)
        }
    }
}
