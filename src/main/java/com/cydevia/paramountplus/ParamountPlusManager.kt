/*
 * Keeps the app's sign-in to a remote video account: an auth code from the login page is exchanged
 * for a refresh token and an access token, the refresh token is stored encrypted in preferences,
 * and the access token is used to fetch the user's subscription details. The companion reads and
 * writes the persisted values (encrypted refresh token, email, tracking JSON and service keys), so
 * callers can check sign-in status without an instance. Each instance decrypts the stored refresh
 * token once at construction, then chains asynchronous Retrofit calls: completeSignIn runs
 * getRefreshToken and then getUserInfo, refreshUserInfo runs refreshAccessTokenAndUserInfo and
 * then getUserInfo, and logOutUser revokes the token and then resets. Observers get results
 * through userInfoLiveData and errorLiveData, and updateUserInfo is the only method that posts
 * user info.
 */
package com.cydevia.paramountplus

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.cydevia.common.utils.KeyStore
import com.cydevia.common.video.fms.FmsManager
import com.cydevia.data.persistence.alerts.repository.AlertsManager
import com.cydevia.debug.Diagnostics
import com.cydevia.gson.GsonProvider
import com.cydevia.paramountplus.server.model.ParamountPlusRevokeResponse
import com.cydevia.paramountplus.server.model.ParamountPlusTokenInfo
import com.cydevia.paramountplus.server.model.ParamountPlusUserInfo
import com.cydevia.paramountplus.ui.model.UserInfo
import com.cydevia.paramountplus.ui.model.UserTrackingInfo
import com.cydevia.retrofit.paramountplus.ParamountPlusServiceProvider
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.Preferences
import com.google.gson.JsonSyntaxException
import com.cysario.sclib.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ParamountPlusManager {
    companion object {

        private const val TAG = "ParamountPlusManager"

        const val EXTRA_USER_INFO = "EXTRA_USER_INFO"
        const val EXTRA_AUTH_CODE_FROM_LOGIN = "EXTRA_AUTH_CODE_FROM_LOGIN"

        private const val PARAMOUNT_PLUS_LOW_COST_PLAN = "CBS_ALL_ACCESS_LOW_COST_PACKAGE"
        private const val PARAMOUNT_PLUS_LOW_COST_PLAN_MVPD_ID = "pplusLCP"

        /**
         * Posted to errorLiveData in place of a display message when a token refresh gets HTTP
         * 400, so observers can tell an invalid refresh token from a generic failure.
         */
        const val TOKEN_INVALID = "TOKEN_INVALID"
        private const val PREF_PARAMOUNT_PLUS_CLIENT_ID = "PREF_PARAMOUNT_PLUS_CLIENT_ID"
        private const val PREF_PARAMOUNT_PLUS_CLIENT_SECRET_KEY = "PREF_PARAMOUNT_PLUS_CLIENT_SECRET_KEY"
        private const val PREF_PARAMOUNT_PLUS_ACCOUNT_SETTINGS_URL = "https://www.paramountplus.com/account/"
        private const val PREF_PARAMOUNT_PLUS_LOGIN_URL = "PREF_PARAMOUNT_PLUS_LOGIN_URL"
        private const val PREF_PARAMOUNT_PLUS_CLIENT_ID_REPLACE_STRING = "{clientId}"
        private const val PREF_PARAMOUNT_PLUS_MVPD_ID = "PREF_PARAMOUNT_PLUS_MVPD_ID"
        private const val PREF_PARAMOUNT_PLUS_UPGRADE_MESSAGE = "PREF_PARAMOUNT_PLUS_UPGRADE_MESSAGE"

        /**
         * Holds the refresh token only after KeyStore.encryptString has encrypted it, and whether
         * this value is non-empty alone decides isSignedIn.
         */
        private const val encryptedRefreshTokenPrefKey = "refreshTokenPrefKey"
        private const val userEmailAddressPrefKey = "userEmailAddressPrefKey"
        private const val userTrackingPrefKey = "userTrackingPrefKey"

        /**
         * Reads only the persisted preference and not any instance field, so it reports signed in
         * as soon as getRefreshToken stores the token, before user info has arrived.
         */
        fun isSignedIn(): Boolean {
                val encryptedRefreshTokenPref = Preferences.getSimplePref(
                    encryptedRefreshTokenPrefKey, null
                )
                return !encryptedRefreshTokenPref.isNullOrEmpty()
            }

        /**
         * Null when signed out or when no tracking JSON has been stored or parsed.
         */
        val paramountPlusUserId: String?
            get() = userTrackingInfo?.userId

        /**
         * Gated on isSignedIn, and the email pref is also cleared whenever updateUserInfo(null)
         * runs, so a stale email is not returned after sign-out.
         */
        fun getUserEmailAddress(): String? {
            if (!isSignedIn()) {
                return null
            }

            return Preferences.getSimplePref(userEmailAddressPrefKey, null)
        }

        val userTrackingInfo: UserTrackingInfo? get() {
            if (!isSignedIn()) {
                return null
            }

            // The default is "", so this block only skips parsing when nothing is stored. The
            // return inside apply leaves the getter itself, because apply is inline.
            Preferences.getSimplePref(userTrackingPrefKey, "")?.apply {
                if (!this.isNullOrEmpty()) {
                    try {
                        val gson = GsonProvider.getGson()
                        val userTrackingInfo =
                            gson.fromJson(this, UserTrackingInfo::class.java)
                        return userTrackingInfo
                    } catch (ex: JsonSyntaxException) {
                        // Malformed JSON is logged and the getter falls through to null instead of
                        // throwing.
                        Diagnostics.w(TAG, ex)
                    }
                }
            }

            return null
        }

        fun updateParamountPlusKeys(
            mobileClientId: String?,
            mobileClientSecret: String?,
            mobileLoginUrl: String?,
            mvpdId: String?,
            premiumUpgradeMessage: String?
        ) {
            Preferences.setSimplePref(PREF_PARAMOUNT_PLUS_CLIENT_SECRET_KEY, mobileClientSecret)
            Preferences.setSimplePref(PREF_PARAMOUNT_PLUS_CLIENT_ID, mobileClientId)

            // The placeholder is replaced without regard to case. For example, with mobileLoginUrl
            // "login?c={CLIENTID}" and mobileClientId "abc", the stored value is "login?c=abc". A
            // null or empty URL is stored unchanged, and a non-empty URL with a null client id is
            // stored as null.
            val loginUrl = when {
                mobileLoginUrl.isNullOrEmpty() -> mobileLoginUrl
                mobileClientId != null -> mobileLoginUrl.replace(
                    PREF_PARAMOUNT_PLUS_CLIENT_ID_REPLACE_STRING,
                    mobileClientId,
                    true
                )
                else -> null
            }
            Preferences.setSimplePref(PREF_PARAMOUNT_PLUS_LOGIN_URL, loginUrl)

            Preferences.setSimplePref(PREF_PARAMOUNT_PLUS_MVPD_ID, mvpdId)

            Preferences.setSimplePref(PREF_PARAMOUNT_PLUS_UPGRADE_MESSAGE, premiumUpgradeMessage)
        }

        /**
         * The client id, secret and MVPD id fall back to "" so that service calls always receive
         * non-null arguments, even before updateParamountPlusKeys has run.
         */
        val paramountPlusClientId: String
            get() = Preferences.getSimplePref(PREF_PARAMOUNT_PLUS_CLIENT_ID, "") ?: ""

        val paramountPlusClientSecret: String
            get() = Preferences.getSimplePref(PREF_PARAMOUNT_PLUS_CLIENT_SECRET_KEY, "") ?: ""

        val paramountPlusMvpdId: String
            get() = Preferences.getSimplePref(PREF_PARAMOUNT_PLUS_MVPD_ID, "") ?: ""

        val paramountPlusLoginUrl: String?
            get() = Preferences.getSimplePref(PREF_PARAMOUNT_PLUS_LOGIN_URL, null)

        /**
         * A low-cost plan, or the debug override that forces the essentials tier, selects the
         * fixed low-cost id. Otherwise the id pushed through updateParamountPlusKeys is used,
         * which is "" if none was set.
         */
        fun getParamountPlusMvpdIdForSyncbak(userInfo: UserInfo): String {
            return if (userInfo.isLowCostPlan || DebugSettingsRepository.isForcePplusUserToEssentials()) {
                PARAMOUNT_PLUS_LOW_COST_PLAN_MVPD_ID
            } else {
                paramountPlusMvpdId
            }
        }

        fun getParamountPlusAccountSettingsUrl(): String {
            return PREF_PARAMOUNT_PLUS_ACCOUNT_SETTINGS_URL
        }

        /**
         * When no message has been stored, this falls back to the bundled string resource.
         */
        fun getParamountPlusUpgradeMessage(): String {
            return Preferences.getSimplePref(
                PREF_PARAMOUNT_PLUS_UPGRADE_MESSAGE, SportCaster.getInstance()
                    .getString(R.string.paramount_plus_upgrade_message)
            )
        }
    }

    /**
     * The string resource used for every generic error posted to errorLiveData.
     */
    private val genericErrorMessageRes: Int
    private val _userInfoLiveData: MutableLiveData<UserInfo>
    private val _errorLiveData: MutableLiveData<String>
    /**
     * Set only by completeSignIn and read only by getRefreshToken, and reset clears it.
     */
    private var authCode: String
    private var accessToken: String
    /**
     * Kept in memory as plain text, while the preferences hold only the encrypted form. It is
     * empty whenever no token is stored or after reset.
     */
    private var decryptedRefreshToken: String

    val userInfoLiveData: LiveData<UserInfo>
        get() = _userInfoLiveData

    val errorLiveData: LiveData<String>
        get() = _errorLiveData

    init {
        _userInfoLiveData = MutableLiveData()
        _errorLiveData = MutableLiveData()

        authCode = ""
        accessToken = ""
        decryptedRefreshToken = ""
        genericErrorMessageRes = R.string.mvpd_syncback_new_generic_message

        // Restores the refresh token that an earlier session persisted, so refreshUserInfo and
        // logOutUser work after the app restarts without signing in again.
        Preferences.getSimplePref(encryptedRefreshTokenPrefKey, "")?.apply {
            if (!this.isNullOrEmpty()) {
                decryptedRefreshToken = KeyStore.decryptString(this)
            }
        }
    }

    /**
     * Sign-in status comes from the preference, but the refresh itself uses the in-memory token
     * loaded at construction. When not signed in, a diagnostics build throws, and otherwise
     * signed-out user info is posted.
     */
    fun refreshUserInfo() {
        if (isSignedIn()) {
            refreshAccessTokenAndUserInfo()
        } else {
            val message = "Trying to refresh user info without a valid refresh Token"
            Diagnostics.w(TAG, message)
            if (Diagnostics.getInstance().isEnabled) {
                throw IllegalStateException(message)
            } else {
                updateUserInfo(null)
            }
        }
    }

    /**
     * The guard checks the in-memory token, not the preference. With diagnostics enabled, the
     * generic error is posted before the exception is thrown.
     */
    fun logOutUser() {
        if (decryptedRefreshToken.isEmpty()) {
            _errorLiveData.postValue(SportCaster.getInstance().getString(genericErrorMessageRes))
            val message = "Trying to logout without a valid refresh Token - $decryptedRefreshToken"
            Diagnostics.w(TAG, message)
            if (Diagnostics.getInstance().isEnabled) {
                throw IllegalStateException(message)
            }
            return
        }

        // If no service is available, the method returns silently and posts no error to observers.
        val service = ParamountPlusServiceProvider().paramountPlusService ?: return
        service.logOutFromParamountPlus(
            paramountPlusClientId,
            paramountPlusClientSecret,
            KeyStore.dvrApiKey,
            decryptedRefreshToken
        )?.enqueue(object : Callback<ParamountPlusRevokeResponse> {
            override fun onFailure(call: Call<ParamountPlusRevokeResponse>, t: Throwable) {
                Diagnostics.w(TAG, "Could not Log out user - ${t.localizedMessage}")
                _errorLiveData.postValue(SportCaster.getInstance().getString(genericErrorMessageRes))
                // A failed revoke still clears all local tokens and posts signed-out user info, so
                // the user always ends up logged out locally.
                reset()
                FmsManager.refreshFmsIdIfNeeded(true)
            }

            override fun onResponse(
                call: Call<ParamountPlusRevokeResponse>,
                response: Response<ParamountPlusRevokeResponse>
            ) {
                // Needs both an HTTP success and a success flag in the body. A 2xx response whose
                // flag is false or missing is routed to onFailure, and so it is reset as well.
                if (response.isSuccessful && response.body()?.isResponseSuccessful == true) {
                    reset()
                    FmsManager.refreshFmsIdIfNeeded(true)
                } else {
                    Diagnostics.w(TAG, "Invalid response when trying to log out!")
                    onFailure(call, RuntimeException("Invalid response when trying to log out!"))
                }
            }
        })
    }

    /**
     * This is the entry point after login: the stored code drives getRefreshToken, and a
     * successful token exchange continues into getUserInfo.
     */
    fun completeSignIn(authCodeString: String) {
        authCode = authCodeString
        getRefreshToken()
    }

    private fun getRefreshToken() {
        // An empty code posts the generic error, and in diagnostics builds it also throws, before
        // any network call is made.
        if (authCode.isEmpty()) {
            val message = "Cannot fetch refresh token for invalid authCode: $authCode"
            Diagnostics.w(TAG, message)
            _errorLiveData.postValue(SportCaster.getInstance().getString(genericErrorMessageRes))

            if (Diagnostics.getInstance().isEnabled) {
                throw IllegalStateException(message)
            }
            return
        }

        val service = ParamountPlusServiceProvider().paramountPlusService ?: return
        service.getTokensFromAuthCode(
            paramountPlusClientId,
            paramountPlusClientSecret,
            KeyStore.dvrApiKey,
            authCode
        )?.enqueue(object : Callback<ParamountPlusTokenInfo> {
            override fun onFailure(call: Call<ParamountPlusTokenInfo>, t: Throwable) {
                val message = "Error fetching refresh token from code! ${t.localizedMessage}"
                Diagnostics.breadCrumb(message)
                Diagnostics.w(TAG, message)
                _errorLiveData.postValue(SportCaster.getInstance().getString(genericErrorMessageRes))
            }

            override fun onResponse(
                call: Call<ParamountPlusTokenInfo>,
                response: Response<ParamountPlusTokenInfo>
            ) {
                // Only the refresh token has to be non-empty. If the access token is missing,
                // accessToken becomes "", and getUserInfo then posts the generic error instead of
                // fetching the profile.
                if (response.isSuccessful &&
                    response.body() != null &&
                    !response.body()?.refreshToken.isNullOrEmpty()
                ) {
                    decryptedRefreshToken = response.body()?.refreshToken ?: ""
                    accessToken = response.body()?.accessToken ?: ""
                    Diagnostics.w(
                        TAG,
                        "initial access token and refresh token received"
                    )

                    // The refresh token is persisted before user info is fetched, so isSignedIn
                    // turns true even if getUserInfo fails afterward.
                    Preferences.setSimplePref(
                        encryptedRefreshTokenPrefKey,
                        KeyStore.encryptString(decryptedRefreshToken)
                    )

                    getUserInfo()
                } else {
                    // Non-2xx responses and bodies without a refresh token share the failure path,
                    // and the message carries the HTTP code and error body for the logs.
                    onFailure(
                        call,
                        RuntimeException(
                            "Error(${response.code()}):${response.errorBody()?.string()}"
                        )
                    )
                }
            }
        })
    }

    /**
     * Uses the refresh token restored in init or saved by getRefreshToken to get a new access
     * token, then fetches user info with it.
     */
    private fun refreshAccessTokenAndUserInfo() {
        if (decryptedRefreshToken.isEmpty()) {
            val message = "Trying to refresh token without a valid refresh Token - $decryptedRefreshToken"
            Diagnostics.w(TAG, message)
            if (Diagnostics.getInstance().isEnabled) {
                throw IllegalStateException(message)
            }
            return
        }

        val service = ParamountPlusServiceProvider().paramountPlusService ?: return
        service.refreshAccessToken(
            paramountPlusClientId,
            paramountPlusClientSecret,
            KeyStore.dvrApiKey,
            decryptedRefreshToken
        )?.enqueue(object : Callback<ParamountPlusTokenInfo> {
            override fun onFailure(call: Call<ParamountPlusTokenInfo>, t: Throwable) {
                Diagnostics.w(
                    TAG,
                    "Error trying to refresh access token! - ${t.localizedMessage}"
                )
                _errorLiveData.postValue(SportCaster.getInstance().getString(genericErrorMessageRes))
            }

            override fun onResponse(
                call: Call<ParamountPlusTokenInfo>,
                response: Response<ParamountPlusTokenInfo>
            ) {
                // Any 2xx response with a body counts as success, even when its access token is
                // null. In that case accessToken becomes "", and getUserInfo reports the generic
                // error.
                if (response.isSuccessful && response.body() != null) {
                    Diagnostics.w(TAG, "refreshed access token")
                    accessToken = response.body()?.accessToken ?: ""
                    getUserInfo()
                } else if (400 == response.code()) {
                    _errorLiveData.postValue(TOKEN_INVALID)
                } else {
                    Diagnostics.w(
                        TAG,
                        "Error trying to refresh access token! - Invalid Response"
                    )
                    onFailure(call, RuntimeException("Invalid Response"))
                }
            }
        })
    }

    /**
     * Reached only after a token call succeeds. An empty access token posts the generic error and,
     * in diagnostics builds, throws.
     */
    private fun getUserInfo() {
        if (accessToken.isEmpty()) {
            _errorLiveData.postValue(SportCaster.getInstance().getString(genericErrorMessageRes))
            Diagnostics.w(TAG, "Trying to get user info without a valid access Token - $accessToken")
            if (Diagnostics.getInstance().isEnabled) {
                throw IllegalStateException("Trying to get user info without a valid refresh Token - $accessToken")
            }
            return
        }

        val service = ParamountPlusServiceProvider().paramountPlusService ?: return
        service.getUserInfo(accessToken, KeyStore.dvrApiKey)
            ?.enqueue(object : Callback<ParamountPlusUserInfo> {
                override fun onFailure(call: Call<ParamountPlusUserInfo>, t: Throwable) {
                    Diagnostics.w(
                        TAG,
                        "Error trying to fetch user info! - ${t.localizedMessage}"
                    )
                    _errorLiveData.postValue(SportCaster.getInstance().getString(genericErrorMessageRes))
                }

                override fun onResponse(
                    call: Call<ParamountPlusUserInfo>,
                    response: Response<ParamountPlusUserInfo>
                ) {
                    // A 2xx response with a body is passed on whole, and updateUserInfo then
                    // checks its success and subscription flags.
                    if (response.isSuccessful && response.body() != null) {
                        Diagnostics.d(TAG, response.body()?.isSubscribed?.toString())
                        updateUserInfo(response.body())
                    } else {
                        Diagnostics.w(TAG, "Error trying to fetch user Info! - Invalid Response")
                        onFailure(call, RuntimeException("Error trying to fetch user Info!"))
                    }
                }
            })
    }

    /**
     * Clears the tokens in memory and in preferences first, and then updateUserInfo(null) clears
     * the email and tracking prefs. After this, isSignedIn returns false.
     */
    private fun reset() {
        authCode = ""
        accessToken = ""
        decryptedRefreshToken = ""
        Preferences.setSimplePref(encryptedRefreshTokenPrefKey, null)
        updateUserInfo(null)
    }

    /**
     * A non-null value posts the signed-in state and persists the email and tracking JSON that the
     * companion getters read back. Null posts a signed-out state and clears those prefs but leaves
     * the refresh token pref alone, which only reset removes.
     */
    private fun updateUserInfo(paramountPlusUserInfo: ParamountPlusUserInfo?) {
        if (paramountPlusUserInfo != null) {
            // Null flags count as false, so a user is marked paid only when the response reports
            // success and an active subscription.
            val isPaid = paramountPlusUserInfo.isResponseSuccessful == true &&
                    paramountPlusUserInfo.isSubscribed == true
            _userInfoLiveData.postValue(
                UserInfo(
                    isPaid,
                    true,
                    paramountPlusUserInfo.userEmailId ?: "",
                    paramountPlusUserInfo.userPackage.equals(PARAMOUNT_PLUS_LOW_COST_PLAN)
                )
            )
            val userInfo = UserTrackingInfo(
                paramountPlusUserInfo.userId,
                paramountPlusUserInfo.paramountPlusSubTypeTrackingValue,
                paramountPlusUserInfo.userStatusTrackingInfo?.description
            )
            val gson = GsonProvider.getGson()
            // Stored as JSON so that the companion's userTrackingInfo and paramountPlusUserId can
            // read it without an instance.
            Preferences.setSimplePref(userTrackingPrefKey, gson.toJson(userInfo))
            Preferences.setSimplePref(userEmailAddressPrefKey, paramountPlusUserInfo.userEmailId)
            AlertsManager.setParamountPlusSignInStatus(true)
            FmsManager.refreshFmsIdIfNeeded(true)
        } else {
            // The second argument is true in the branch above and false here, and the email is
            // always "" in this branch.
            _userInfoLiveData.postValue(
                UserInfo(
                    false,
                    false,
                    "",
                    false
                )
            )
            AlertsManager.setParamountPlusSignInStatus(false)
            Preferences.setSimplePref(userEmailAddressPrefKey, null)
            Preferences.setSimplePref(userTrackingPrefKey, null)
        }
    }
}
