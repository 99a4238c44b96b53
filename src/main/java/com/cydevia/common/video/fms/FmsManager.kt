/*
 * Keeps one app-wide set of FMS parameters and publishes it as LiveData. init must run first: it
 * observes the request manager and caches each response through the repository. After caching, it
 * posts the response's params, or posts defaults on error. refreshFmsIdIfNeeded either reuses an
 * unexpired cached response or starts a new request, posting defaults in the meantime only if a
 * value was already published. The getters read the currently published map.
 */
package com.cydevia.common.video.fms

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cydevia.common.ads.AdSetup
import com.cydevia.common.video.fms.server.FmsRequestManger
import com.cydevia.common.video.fms.server.model.FmsResponse
import com.cydevia.debug.Diagnostics
import com.cydevia.fantasy.FantasyHelper
import com.cydevia.paramountplus.ParamountPlusManager
import com.cydevia.utils.Preferences
import java.security.MessageDigest

private const val TAG = "FmsManager"

object FmsManager {

    private val requestManager = FmsRequestManger()
    private val repository = FmsRepository()

    private val _fmsParamsLiveData: MutableLiveData<Map<String,String>> = MutableLiveData()

    val fmsParamsLiveData: LiveData<Map<String, String>>
        get() = _fmsParamsLiveData


    /**
     * Wires up observers for FMS responses and errors.
     */
    fun init() {
        requestManager.fmsResponseLiveData.observeForever {fmsResponse ->
            repository.cacheFmsResponse(fmsResponse)
            // The response is cached before posting so a later refresh can reuse it. A response
            // without fmsParams publishes the defaults.
            _fmsParamsLiveData.postValue(fmsResponse.fmsParams ?: getDefaultFmsParams())
        }
        // A null error is ignored, so only real failures replace the params with defaults.
        requestManager.fmsResponseErrorLiveData.observeForever {error ->
            error?.let {
                _fmsParamsLiveData.postValue(getDefaultFmsParams())
            }
        }

    }

    /**
     * Call this at the appropriate places to ensure the FMS ID is up to date
     */
    fun refreshFmsIdIfNeeded(force: Boolean = false) {
        // Forcing discards the cache first, so a new ID is requested even when the stored one is
        // still valid.
        if (force) {
            repository.clearFmsCache()
            // Replace any existing params with the defaults until the new request completes
            if (_fmsParamsLiveData.value != null) {
                _fmsParamsLiveData.postValue(getDefaultFmsParams())
            }
        } else {
            val cachedResponse: FmsResponse? = repository.getCachedFmsResponse()
            // A cached response without fmsParams is not reused; control falls through to a fresh
            // request.
            if (cachedResponse != null) {
                val cachedParams = cachedResponse.fmsParams
                if (cachedParams != null) {
                    Diagnostics.i(TAG, "Using cached fmsParams")
                    _fmsParamsLiveData.postValue(cachedParams!!)
                    return
                }
            }
            // Defaults are posted only if something was published earlier; on a first call,
            // observers get nothing until the request completes.
            if (_fmsParamsLiveData.value != null) {
                _fmsParamsLiveData.postValue(getDefaultFmsParams())
            }
        }
        requestManager.requestNewFmsId(
            AdSetup.getAdvertisingLimitTrackingFlag(),
            AdSetup.getAdvertisingId(),
            Preferences.getSimplePref("INSTALLATION_ID", null),
            getEmailHash(),
            getSubscriberId()
        )
    }

    fun debugOnlyClearFmsCacheAndSetDefaultParams() {
        if (Diagnostics.getInstance().isEnabled) {
            repository.clearFmsCache()
            _fmsParamsLiveData.postValue(getDefaultFmsParams())
        }
    }

    fun getDefaultFmsParams(): Map<String, String> {
        // Tries each identity in turn: the email hash, then the advertising ID unless limit
        // tracking is on, then the installation ID. If none exists, it throws when Diagnostics is
        // enabled and otherwise uses an empty string.
        val vcid2 = getEmailHash() ?: {
            if (AdSetup.getAdvertisingLimitTrackingFlag()) null
            else AdSetup.getAdvertisingId()
        }() ?: {
            Preferences.getSimplePref("INSTALLATION_ID", null)
        }() ?: {
            if (Diagnostics.getInstance().isEnabled) {
                throw IllegalStateException("No vcid2 default avaiable!")
            }
            ""
        }()
        return mapOf(
            "_fw_vcid2" to vcid2
        )
    }

    fun getUid2(): String? {
        // Reads the current LiveData value, which changes only once a posted value reaches the
        // main thread, so a value posted moments ago may not be visible yet.
        val uid2: String? = _fmsParamsLiveData.value?.get("fms_uid2")
        if (uid2 != null) {
            return uid2
        }
        return null
    }

    fun getLiveRampId(): String? {
        val liveRampId: String? = _fmsParamsLiveData.value?.get("fms_ramp_envelope")
        if (liveRampId != null) {
            return liveRampId
        }
        return null
    }

    private fun getEmailHash(): String? {
        val emailAddress: String? = if (ParamountPlusManager.isSignedIn()) {
            ParamountPlusManager.getUserEmailAddress()
        } else if (FantasyHelper.isLoggedIn()) {
            FantasyHelper.getUsername()
        } else null

        // Hashes the string's UTF-8 bytes with SHA-256 and writes each of the 32 bytes as two
        // lowercase hex digits, giving 64 characters; for example, a byte of -1 becomes "ff".
        return emailAddress?.toByteArray()?.let { bytes ->
            val digest = MessageDigest.getInstance("SHA-256")
            digest.digest(bytes).fold("") { str, it -> str + "%02x".format(it) }
        }
    }

    /**
     * Checks the accounts in the same order as getEmailHash, so the subscriber ID and the email
     * hash come from the same account.
     */
    private fun getSubscriberId(): String? {
        return if (ParamountPlusManager.isSignedIn()) {
            ParamountPlusManager.paramountPlusUserId
        } else if (FantasyHelper.isLoggedIn()) {
            FantasyHelper.getMiId()
        } else null
    }
}
