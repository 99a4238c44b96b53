package com.cydevia.openweb

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.apollographql.apollo.cache.normalized.fetchPolicy
import com.cydevia.api.Api
import com.cydevia.common.Consumable
import com.cydevia.common.utils.ApplicationCoroutineScopeManager
import com.cydevia.debug.Diagnostics
import com.cydevia.fantasy.FantasyHelper
import com.cydevia.helios.DeleteOpenWebUserMutation
import com.cydevia.helios.HeliosApiEnv
import com.cydevia.helios.HeliosClientProvider
import com.cydevia.helios.OpenWebSSOHandshakeQuery
import com.cydevia.helios.RevokeOpenWebOptInMutation
import com.cydevia.helios.type.DeleteOpenWebUserInput
import com.cydevia.login.repository.UserManager
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import landaZo.common.api.authentication.OWRenewSSOListener
import landaZo.common.api.authentication.OWSsoAuthenticator
import landaZo.common.api.callbacks.SpotCallback
import landaZo.common.api.callbacks.SpotVoidCallback
import landaZo.common.api.exceptions.SpotException
import landaZo.common.api.model.ConversationCounters
import landaZo.common.api.model.StartSSOResponse
import landaZo.common.api.model.UserStatus
import landaZo.sdk.OpenWeb

/**
 * Encapsulates the shared library OpenWeb SDK and manages CBS-specific OpenWeb concerns, such as:
 *
 * - singleton behavior, only one instance of the openweb SDK should exist per app launch.  All openweb setup operations
 * should run through here and any SDK method calls should do it on the OpenWeb singleton instance from this
 * class.
 * - if an openweb user is logged in from this SportCaster instance, this class will help with subsequent
 * SSO validation steps if the openweb user cookie expires.
 * - a source of truth for openweb counts on a given screen.
 * - constants: error codes, key urls etc.
 * - anything else that becomes part of OpenWeb support initiatives for this code base
 */
object OpenWebManager {
    private const val EVENT_COMMENT_PREFIX = "event:"
    private const val GAME_COMMENT_PREFIX = "game:"
    private const val DEBUG_EVENT_COMMENT_PREFIX = "debug-event:"
    private const val DEBUG_GAME_COMMENT_PREFIX = "debug-game:"

    /** OpenWeb handshake result code when the user has not given consent. */
    const val OPEN_WEB_RESULT_CODE_NO_CONSENT = 401
    const val OPENWEB_CONSENT_GIVEN_URL_PATH = "/settings/openweb/confirmation"
    private const val HEADER_X_AUTHEX_TOKEN = "x-authex-token"

    private val tag = "OpenWebManager"

    /**
     * Errors are wrapped in Consumable, so each one is handled once even if observers
     * re-subscribe.
     */
    val errorLiveData: LiveData<Consumable<OpenWebErrorType>>
        get() = mutableErrorLiveData

    val userIsLoggedInLiveData: LiveData<Boolean>
        get() = mutableUserIsLoggedInLiveData

    val consentUrlLiveData: LiveData<Consumable<String>>
        get() = mutableConsentNeededUrlLiveData

    // Map of CBS event ids to comment counts.
    val eventIdtoCommentCountMapLiveData: LiveData<Map<String, Int>?>
        get() = mutableEventIdToCommentCountMapLiveData

    private val mutableErrorLiveData: MutableLiveData<Consumable<OpenWebErrorType>> = MutableLiveData()
    /**
     * This starts as false until setLoggedInUserId or setup reports a user.
     */
    private val mutableUserIsLoggedInLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
    private val mutableConsentNeededUrlLiveData: MutableLiveData<Consumable<String>> = MutableLiveData()
    private val mutableEventIdToCommentCountMapLiveData: MutableLiveData<Map<String, Int>?> =
        MutableLiveData(null)

    private var loggedInUserId: String? = null

    internal fun setLoggedInUserId(value: String?) {
        this.loggedInUserId = value
        // Null and empty string both count as logged out, which matches isOwUserLoggedIn. The id
        // field updates immediately, but observers see the change only after postValue is
        // delivered.
        if (!value.isNullOrEmpty()) {
            mutableUserIsLoggedInLiveData.postValue(true)
        } else {
            mutableUserIsLoggedInLiveData.postValue(false)
        }
    }

    /**
     * Find out if the openweb session (identified by running client application) is logged in to
     * openweb or not.
     */
    fun isOwUserLoggedIn() = !loggedInUserId.isNullOrEmpty()

    /**
     * Set up openweb SDK.  It needs to be initialized once per app session.
     */
    fun setup(postSetupAction: (() -> Unit)? = null) {
        // Setup runs on the main thread. The spot id must be set before any other SDK call, and
        // isInitialized reads it.
        ApplicationCoroutineScopeManager.applicationCoroutineScope.launch(Dispatchers.Main) {
            val openWebSpotId = if (DebugSettingsRepository.shouldUseOpenWebStage()) {
                SportCaster.getInstance().getString(R.string.openweb_spot_id_stage)
            } else {
                SportCaster.getInstance().getString(R.string.openweb_spot_id_prod)
            }

            OpenWeb.manager.spotId = openWebSpotId

            // postSetupAction runs as soon as the spot id is set, whether or not a CBS user is
            // logged in.
            postSetupAction?.invoke()

            if (!UserManager.isUserLoggedIn()) {
                // CBS user is not logged in, so why create an OpenWeb user from this session.
                // Bail.
                return@launch
            }

            // This skips re-registering when a user id is already held from an earlier completeSSO
            // or login-status check.
            if (isOwUserLoggedIn()) {
                // OW user is already logged in, nothing more to set up.
                return@launch
            }

            // Here we have CBS user logged in, but no OW user logged in.
            // Step 1 (of 3). Set up the authenticator.
            //
            // SDK uses the authenticator to initiate renewal of the openweb OW user. The handled renew
            // is a (user) session cookie, so the SDK assumes the OW user is already created.
            // No UI drives this scenario, so no UI error reporting is added here.
            OpenWeb.manager.authentication.setRenewSSOAuthentication(object : OWSsoAuthenticator {
                override fun renew(userId: String, renewSsoListener: OWRenewSSOListener) {
                    Diagnostics.i(tag) { "User $userId needs to renewSSO" }
                    // Renewal passes false, so a failed renewal is only logged and never shown to
                    // the user. The SDK waits for the listener, which is told when renewal ends.
                    startOrRenewSSOUserRegistration(false) { renewSsoListener.onRenewed() }
                }
            })

            // Step 2 (of 3).
            // Ask the SDK who is logged into OW.  If it's not anyone, then
            // complete the process below to make them such a user.
            OpenWeb.manager.authentication.getUserLoginStatus(object : SpotCallback<UserStatus> {
                override fun onSuccess(status: UserStatus) {
                    Diagnostics.i(tag) { "LoginStatus of $status" }
                    when (status) {
                        is UserStatus.Guest -> {
                            // Step 3 (of 3).
                            // CBS User is not registered as an OW user yet, so now complete the simple
                            // op of having them user a proxy "user" on their behalf - allowing the
                            // CBS user to post comments in a conversation without a full-on OW account
                            // or login.
                            startOrRenewSSOUserRegistration(false)
                        }

                        is UserStatus.SSOLoggedIn -> {
                            Diagnostics.i(tag) { "User signed in as ${status.userId}, setup done" }
                            setLoggedInUserId(status.userId)
                        }
                    }
                }

                // On failure, the login state stays unchanged and nothing retries.
                override fun onFailure(exception: SpotException) {
                    Diagnostics.w(tag) { "OpenWeb userLoginStatus error $exception" }
                }
            })
        }
    }

    /**
     * Set up our current CBS user as a OW user so that they may post in an OW conversation anonymously.
     */
    fun startOrRenewSSOUserRegistration(isOpenWebAuthTriggeredByUser: Boolean, onDone: () -> Unit = {}) {
        // Step 1 - get Code A from OpenWeb, which is then exchanged for Code B.
        OpenWeb.manager.authentication.startSSO(object : SpotCallback<StartSSOResponse> {
            override fun onSuccess(response: StartSSOResponse) {
                val codeA = response.codeA
                if (codeA != null) {
                    exchangeCodeAForCodeB(codeA,  isOpenWebAuthTriggeredByUser, onDone)

                } else {
                    onDone()
                    // When diagnostics are enabled, a missing code A throws from inside the SDK
                    // callback. Otherwise a REGISTRATION error is posted, but only for
                    // user-triggered attempts.
                    if (Diagnostics.getInstance().isEnabled) {
                        throw IllegalStateException("Code A missing in sso for openweb")
                    }
                    if (isOpenWebAuthTriggeredByUser) {
                        mutableErrorLiveData.postValue(Consumable(OpenWebErrorType.REGISTRATION))
                    }
                }
            }

            override fun onFailure(exception: SpotException) {
                Diagnostics.w(tag) { "OpenWeb startSSO error $exception" }
                if (isOpenWebAuthTriggeredByUser) {
                    mutableErrorLiveData.postValue(Consumable(OpenWebErrorType.REGISTRATION))
                }
                onDone()
            }
        })
    }

    /**
     * Log the CBS user out of openweb, which will destroy their client user session ON OPENWEB's Server.
     */
    fun logout() {
        OpenWeb.manager.authentication.logout(object : SpotVoidCallback {
            override fun onSuccess() {
                Diagnostics.i(tag) { "OpenWeb Logout successful" }
                // Clearing the id on Main keeps writes to loggedInUserId on the same thread that
                // setup uses.
                ApplicationCoroutineScopeManager.applicationCoroutineScope.launch(Dispatchers.Main) {
                    setLoggedInUserId(null)
                }
            }

            // Nothing is posted to errorLiveData here.
            override fun onFailure(exception: SpotException) {
                // Log and leave the OW user logged in.
                Diagnostics.w(tag) { "OpenWeb Logout error $exception" }
            }
        })
    }

    /**
     * Invoked after CBS user has granted consent to pass their data
     * over to OW for anonymous user creation.
     * @param codeB Code B used to set up and complete the SSO (A OpenWeb user registration/session) handshake.
     */
    fun proceedAfterConsentGranted(codeB: String) {
        // Consent is always granted through UI, so completeSSO failures here are reported as
        // SERVER errors.
        completeSSO(codeB, isUserAction = true)
    }

    internal fun exchangeCodeAForCodeB(codeA: String, isOpenWebAuthTriggeredByUser: Boolean, onDone: () -> Unit = {}) {
        ApplicationCoroutineScopeManager.applicationCoroutineScope.launch(Dispatchers.IO) {
            val apolloCall = HeliosClientProvider.apolloClient.query(
                OpenWebSSOHandshakeQuery(codeA)
            ).fetchPolicy(FetchPolicy.NetworkOnly)

            // The Authorization header is only added when a value is available; otherwise the
            // request is still sent without it.
            HeliosClientProvider.heliosAuthValueForEntitledContentRequest?.let {
                apolloCall.addHttpHeader("Authorization", it)
            }

            // This runs on Dispatchers.IO, so completeSSO and its callbacks are started from a
            // background thread. The LiveData updates use postValue for that reason.
            val call = apolloCall.execute()
            call.data?.openWebSSOHandshake?.let { openWebSSOHandshake ->
                // openWebSSOHandshake.success will be false when consent is needed.
                val codeB = openWebSSOHandshake.codeB
                // Both a true success flag and a non-empty code B are needed; a false flag with
                // result code 401 means consent is still missing.
                if (openWebSSOHandshake.success && !codeB.isNullOrEmpty()) {
                    // Step 3: Create the OpenWeb user from codeB via SSO handshake with OpenWeb.
                    completeSSO(codeB, isOpenWebAuthTriggeredByUser, onDone)
                } else {
                    // Handle unsuccessful openWebSSOHandshake
                    if (openWebSSOHandshake.resultCode == OPEN_WEB_RESULT_CODE_NO_CONSENT) {
                        // Background flows (setup and SSO renewal) never surface a consent URL or
                        // an error. Only user-triggered attempts post to LiveData.
                        if (isOpenWebAuthTriggeredByUser) {
                            // Provide consent url if user action was triggered on site
                            call.data?.openWebSSOHandshake?.url?.let {
                                // The handshake url is a path, so it is prefixed with the CBS web
                                // auth base URL before it is emitted as a one-shot Consumable.
                                mutableConsentNeededUrlLiveData.postValue(
                                    Consumable(Api.getApiCbsWebAuthUrl() + it)
                                )
                            }
                        }
                    } else {
                        if (isOpenWebAuthTriggeredByUser) {
                            // Handle server error
                            mutableErrorLiveData
                                .postValue(
                                    Consumable(
                                        OpenWebErrorType.errorTypeFromResultCode(
                                            openWebSSOHandshake.resultCode
                                        )
                                    )
                                )
                        }
                    }
                    onDone()
                }

            } ?: run {
                // This branch covers a response with no data or no handshake object, and it is
                // reported as a SERVER error.
                if (isOpenWebAuthTriggeredByUser) {
                    mutableErrorLiveData.postValue(Consumable(OpenWebErrorType.SERVER))
                }
                onDone()
            }
        }
    }

    internal fun completeSSO(codeB: String, isUserAction: Boolean, onDone: () -> Unit = {}) {
        OpenWeb.manager.authentication.completeSSO(
            codeB,
            object : SpotCallback<String> {
                override fun onSuccess(response: String) {
                    setLoggedInUserId(response)
                    onDone()
                }

                override fun onFailure(exception: SpotException) {
                    Diagnostics.w(tag) { "OpenWeb completeSSO error $exception" }
                    if (isUserAction) {
                        mutableErrorLiveData.postValue(Consumable(OpenWebErrorType.SERVER))
                    }
                    onDone()
                }
            }
        )
    }

    /**
     * Reset openweb user.  This implies we revoke consent and delete the openweb user.
     * If consent is not given, then we simply delete the openweb user account.
     */
    suspend fun resetOpenWebUser(): Boolean {
        // Revoke runs first and delete always runs after it, even when revoke fails. Each call is
        // a suspending network request.
        val revokeResult = revokeConsent()
        val deleteResult = deleteOpenWebUser()
        // True only when both calls succeed. If either fails, the caller gets false even though
        // the other step may have taken effect.
        val shouldLogOut = revokeResult.isSuccess && deleteResult.isSuccess

        return shouldLogOut
    }

    /**
     * Revoke user consent for openweb registration.
     */
    suspend fun revokeConsent(): Result<RevokeOpenWebOptInMutation.Data> {
        val apolloCall = HeliosClientProvider.apolloClient.mutation(
            RevokeOpenWebOptInMutation()
        ).fetchPolicy(FetchPolicy.NetworkOnly)
            .addHttpHeader(HEADER_X_AUTHEX_TOKEN, getAuthexToken())

        HeliosClientProvider.heliosAuthValueForEntitledContentRequest?.let {
            apolloCall.addHttpHeader("Authorization", it)
        }

        val call = apolloCall.execute()

        Diagnostics.i(tag) { "response success: ${call.data != null}" }

        return if (call.data?.revokeOpenWebOptIn?.success == true) {
            // The success check above already read data, so data is non-null here.
            Result.success(call.data!!)
        } else {
            Result.failure(Exception("revoke consent failed"))
        }
    }

    /**
     * Delete openweb user account
     */
    suspend fun deleteOpenWebUser(): Result<DeleteOpenWebUserMutation.Data> {
        val call = HeliosClientProvider.apolloClient.mutation(
            DeleteOpenWebUserMutation(
                deleteOpenWebUserInput = DeleteOpenWebUserInput(
                    primary_key = FantasyHelper.getMiId()
                )
            )
        )
            .fetchPolicy(FetchPolicy.NetworkOnly)
            .addHttpHeader(HEADER_X_AUTHEX_TOKEN, getAuthexToken())

        HeliosClientProvider.heliosAuthValueForEntitledContentRequest?.let {
            call.addHttpHeader("Authorization", it)
        }

        val response = call.execute()

        Diagnostics.i(tag) { "response success: ${response.data != null}" }

        val hasResponse = response.data != null

        // Logout is triggered whenever the delete call returns any data, whatever its success flag
        // says.
        if (hasResponse) {
            logout()
        }

        // The result reflects only the server's success flag, not whether logout completed.
        return if (response.data?.deleteOpenWebUser?.success == true) {
            Result.success(response.data!!)
        } else {
            Result.failure(Exception("delete openweb user failed"))
        }
    }

    private fun getAuthexToken(): String {
        // Any environment other than a forced PROD uses the dev/QA consent token.
        return if (DebugSettingsRepository.getHeliosApiForcedEnv() == HeliosApiEnv.PROD) {
            SportCaster.getInstance().getString(R.string.helios_prod_authex_openweb_consent_token)
        } else {
            SportCaster.getInstance().getString(R.string.helios_dev_qa_authex_openweb_consent_token)
        }
    }

    /**
     * Request if there are any comments open web comments for an event.
     * @param eventCbsId cbs Id of event to get conversation count for.
     */
    fun requestConversationCountForGame(eventCbsId: String) {
        // Counts are keyed by the raw CBS id, not by the prefixed conversation id.
        val conversationId = getPostIdForGame(eventCbsId)
        requestOpenWebConversationCounters(
            listOf(conversationId), listOf(eventCbsId)
        )
    }

    /**
     * Request if there are any comments open web comments for a list of events.
     * @param eventCbsIds cbs Id of events to get conversation count for.
     */
    fun requestConversationCountForGames(eventCbsIds: List<Int>) {
        // Both lists are built from the same input in the same order, so their indices line up.
        // For example, 123 becomes "game:123" and "123".
        val conversationIds = eventCbsIds.map {
            getPostIdForGame(eventCbsId = it.toString())
        }
        val eventCbsIdsString = eventCbsIds.map {
            it.toString()
        }

        requestOpenWebConversationCounters(
            conversationIds, eventCbsIdsString
        )
    }

    /**
     * Request if there are any comments open web comments for an event.
     * @param eventId id of event to get conversation count for.
     */
    fun requestConversationCountForEvent(eventId: String) {
        // The count map is keyed by the unprefixed event id.
        requestOpenWebConversationCounters(listOf(getPostIdForEvent(eventId)), listOf(eventId))
    }

    private fun requestOpenWebConversationCounters(conversationIds: List<String>, eventIds: List<String>) {
        OpenWeb.manager.helpers.getConversationCounters(conversationIds, object : SpotCallback<Map<String, ConversationCounters>> {
            override fun onSuccess(response: Map<String, ConversationCounters>) {
                val eventIdToCommentCountMap = mutableMapOf<String, Int>()
                // The event ids must match the conversation ids index by index and be at least as
                // long, or eventIds[index] throws. A missing counters entry counts as 0. For
                // example, 3 comments plus 2 replies gives 5.
                conversationIds.forEachIndexed { index, conversationId ->
                    val counters = response[conversationId]
                    val conversationCount = (counters?.comments ?: 0) + (counters?.replies ?: 0)
                    eventIdToCommentCountMap[eventIds[index]] = conversationCount
                }
                // This replaces the whole map, so counts from an earlier request are dropped
                // rather than merged.
                mutableEventIdToCommentCountMapLiveData.postValue(eventIdToCommentCountMap)
            }

            override fun onFailure(exception: SpotException) {
                Diagnostics.d(tag) {
                    "Failed to fetch conversations for conversationIds $conversationIds " +
                        "with exception: $exception"
                }
            }
        })
    }

    /**
     * Null means "no counts loaded", which is different from an empty map that means a request
     * returned no conversations.
     */
    fun clearEventIdToCommentCountMap() {
        mutableEventIdToCommentCountMapLiveData.postValue(null)
    }

    fun getPostIdForGame(eventCbsId: String): String {
        // For example, "123" becomes "game:123".
        return GAME_COMMENT_PREFIX + eventCbsId
    }

    fun getPostIdForEvent(eventId: String): String {
        // For example, "42" becomes "event:42".
        return EVENT_COMMENT_PREFIX + eventId
    }

    /**
     * This is true only after setup has assigned a non-empty spot id.
     */
    fun isInitialized() = OpenWeb.manager.spotId.isNullOrEmpty().not()
    val isInitialized: Boolean @JvmName("isInitializedProperty") get() = isInitialized()

    /**
     * Enum that represents a possible OpenWeb error cases.
     * Each case contains @param errorCode, which is code that represents the
     * error type.
     */
    enum class OpenWebErrorType(val errorCode: Int) {
        /**
         * Error type when a sign-in/registration error happens.
         */
        REGISTRATION(400),

        /**
         * Error type when a server error happens.
         */
        SERVER(500),

        /**
         * Error type when a user is not found (404).
         */
        USER_NOT_FOUND(404);

        companion object {
            /**
             * Find an open web error type from error code
             */
            fun errorTypeFromResultCode(resultCode: Int?): OpenWebErrorType {
                return if (resultCode != null) {
                    // Unknown codes and null both fall back to SERVER. For example, 404 maps to
                    // USER_NOT_FOUND and 403 maps to SERVER.
                    entries.find { it.errorCode == resultCode } ?: SERVER
                } else {
                    SERVER
                }
            }
        }
    }

    /**********************
     * OpenWeb Constants
     ***********************/

    // Minimum comment count for which the count is shown as text.
    const val MINIMUM_COMMENT_COUNT_FOR_TEXT_DISPLAY = 5

    const val MAXIMUM_COMMENT_COUNT_WITHOUT_FORMATTING = 999
}
