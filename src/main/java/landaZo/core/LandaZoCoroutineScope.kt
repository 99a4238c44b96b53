/*
 * Bridges callback-style SDK entry points to suspend use cases: each public call goes through
 * execute, which launches on the main dispatcher, runs the work on the IO dispatcher and logs
 * anything thrown. initSDK must run first, because it stores the spot id, resets local data when
 * that id changed, and publishes sdkEnable, the Deferred that startSSO and completeSSO await
 * before doing any work. sdkEnable resolves true only when the remote config yields data. The SSO
 * callbacks and the success path of getUserStatus are switched back to the main dispatcher, while
 * the other callbacks are invoked on the IO dispatcher.
 */
package landaZo.core

import android.content.Context

import com.google.android.gms.appset.AppSet
import com.google.android.gms.appset.AppSetIdClient
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.Task

import java.util.UUID

import javax.inject.Inject

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.Volatile

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import landaZo.common.api.model.ConversationCounters
import landaZo.common.api.model.StartSSOResponse
import landaZo.common.api.model.UserStatus
import landaZo.common.internal.model.CompleteSSOResponse
import landaZo.common.internal.model.UserStatusResponse
import landaZo.core.android.configuration.AdditionalConfigurationProvider
import landaZo.core.android.preferences.SharedPreferencesManager
import landaZo.core.data.remote.analytics.OWConfigurationEventParams
import landaZo.core.data.remote.model.analytics.AnalyticEventType
import landaZo.core.data.remote.model.analytics.AnalyticSourceType
import landaZo.core.data.remote.model.responses.LandaZoResponse
import landaZo.core.data.remote.model.responses.getData
import landaZo.core.data.source.preferences.SharedPreferencesProvider
import landaZo.core.domain.usecase.CompleteSSOUseCase
import landaZo.core.domain.usecase.GetConfigUseCase
import landaZo.core.domain.usecase.GetConversationCountersUseCase
import landaZo.core.domain.usecase.GetUserUseCase
import landaZo.core.domain.usecase.LogoutUseCase
import landaZo.core.domain.usecase.ResetLocalSessionDataUseCase
import landaZo.core.domain.usecase.SendEventUseCase
import landaZo.core.domain.usecase.StartSSOUseCase
import landaZo.core.utils.removeNewlines
import landaZo.core.utils.coroutine.DispatchersProvider
import landaZo.core.utils.logger.OWLogger

internal class LandaZoCoroutineScope @Inject constructor(
    private val startSSOUseCase: StartSSOUseCase,
    private val completeSSOUseCase: CompleteSSOUseCase,
    private val getConfigUseCase: GetConfigUseCase,
    private val getConversationCountersUseCase: GetConversationCountersUseCase,
    private val logoutUseCase: LogoutUseCase,
    private val userUseCase: GetUserUseCase,
    private val sendEventUseCase: SendEventUseCase,
    private val sharedPreferencesProvider: SharedPreferencesProvider,
    private val dispatchersProvider: DispatchersProvider,
    private val additionalConfigurationProvider: AdditionalConfigurationProvider,
    private val resetLocalSessionDataUseCase: ResetLocalSessionDataUseCase
) : CoroutineScope {

    /**
     * Parent of every coroutine launched by execute and of the async started in initializeConfig.
     */
    private val baseJob: CompletableJob = Job()

    /**
     * Main is the default dispatcher, so execute's launch starts on main and only the wrapped call
     * moves to IO.
     */
    override val coroutineContext: CoroutineContext =
        dispatchersProvider.main + baseJob

    fun initSDK(spotId: String) {
        // A failed or missing read falls back to orEmpty, so any spot id that differs from the
        // stored one triggers initLocalData below.
        val oldSpotId =
            runCatching { sharedPreferencesProvider.getSpotId() }.getOrNull().orEmpty()
        // Saved before the comparison runs, which is safe because the old value was already
        // captured in oldSpotId.
        sharedPreferencesProvider.saveSpotId(spotId)

        // configReady is published at once, so SSO calls made before initializeConfig replaces
        // sdkEnable suspend until it completes, with true or false, instead of reading null.
        val configReady = CompletableDeferred<Boolean>()
        sdkEnable = configReady
        // If anything in the block throws, the failure handler completes configReady with false,
        // so callers still waiting on it resume and treat the SDK as disabled.
        execute({
            when (spotId) {
                oldSpotId -> Unit // there was no change in the spot key. Do nothing.
                else -> initLocalData() // found new spot key in code. Data saved in the SDK preferences is not relevant
            }
            initializeConfig(spotId)
            // By this point sdkEnable holds the config Deferred from initializeConfig, so
            // configReady mirrors its result.
            configReady.complete(sdkEnable?.await() == true)
        }, { configReady.complete(false) })
    }

    fun startSSO(
        spotId: String,
        secret: String? = null,
        onCodeAReceived: ((LandaZoResponse<StartSSOResponse>) -> Unit)
    ) {
        execute({
            // Both null (initSDK never called) and false stop the call here, and the callback is
            // then never invoked.
            val isSDKEnable = sdkEnable?.await()
            if (isSDKEnable != true) {
                OWLogger.e("The LandaZo SDK was disabled. Please, please contact LANDAZO team via mobile@vendor.example")
                return@execute
            }

            // The post id is fixed to "default"; only the spot key and optional secret vary.
            val response = startSSOUseCase.execute(
                StartSSOUseCase.InParams(
                    spotKey = spotId,
                    postId = "default",
                    secret = secret
                )
            )

            withContext(dispatchersProvider.main) {
                onCodeAReceived(response)
            }
        })
    }

    fun completeSSO(
        codeB: String,
        onSSOCompleted: ((LandaZoResponse<CompleteSSOResponse>) -> Unit)
    ) {
        execute({
            val isSDKEnable = sdkEnable?.await()
            if (isSDKEnable != true) {
                OWLogger.e("The LandaZo SDK was disabled. Please, please contact LANDAZO team via mobile@vendor.example")
                return@execute
            }

            val response = completeSSOUseCase.execute(codeB)
            withContext(dispatchersProvider.main) {
                onSSOCompleted(response)
            }
        })
    }

    private suspend fun initLocalData() {
        // Preferences are prepared first, so the writes in clearDataForNewSession and the session
        // reset go to the configured storage.
        prepareSharedPreferences()
        clearDataForNewSession()
        resetLocalSessionData()
    }

    private fun prepareSharedPreferences() {
        if (additionalConfigurationProvider.shouldUseEncryptedSharedPreferences()) {
            // The encryption mode must be set before prepareSharedPreferences is called on the
            // provider.
            sharedPreferencesProvider.setEncryptionMode(SharedPreferencesManager.EncryptionMode.USE_ENCRYPTED_SHARED_PREFERENCES)
        }
        sharedPreferencesProvider.prepareSharedPreferences()
    }

    private fun initializeConfig(spotId: String) {
        // The async runs in this scope as a child of baseJob, not of the calling coroutine, and
        // yields true only when getData returns a non-null config.
        sdkEnable = async(dispatchersProvider.io) {
            val config = getConfigUseCase.getConfig(spotId).getData()
            config != null
        }
    }

    fun getUserStatus(onUserStatusReceived: ((LandaZoResponse<UserStatusResponse>) -> Unit)) {
        execute({
            // Unlike the SSO calls, this path does not await sdkEnable and always requests the
            // config with the "default" spot id.
            val configResponse =
                getConfigUseCase.getConfig("default")
            when (configResponse) {
                is LandaZoResponse.Success -> {
                    val userResponse =
                        userUseCase.execute("default")
                    if (userResponse is LandaZoResponse.Success) {
                        withContext(dispatchersProvider.main) {
                            val user = userResponse.data
                            val status =
                                if (user.registered) {
                                    UserStatus.SSOLoggedIn(user.id.orEmpty())
                                } else {
                                    UserStatus.Guest
                                }
                            onUserStatusReceived(LandaZoResponse.Success(UserStatusResponse(status)))
                        }
                    } else if (userResponse is LandaZoResponse.Error) {
                        // Both error branches invoke the callback on the IO dispatcher, not on
                        // main.
                        onUserStatusReceived(LandaZoResponse.Error(userResponse.error))
                    }
                }
                is LandaZoResponse.Error -> {
                    onUserStatusReceived(LandaZoResponse.Error(configResponse.error))
                }
            }
        })
    }

    fun conversationCounters(
        postIds: List<String>,
        onConversationCountersReceived: (
            (LandaZoResponse<Map<String, ConversationCounters>>) -> Unit
        )
    ) {
        execute({
            val response = getConversationCountersUseCase.execute(
                postIds
            )
            // A Success is passed through unchanged, while an Error is rewrapped with only its
            // error field.
            if (response is LandaZoResponse.Success) {
                onConversationCountersReceived(response)
            } else if (response is LandaZoResponse.Error) {
                onConversationCountersReceived(LandaZoResponse.Error(response.error))
            }
        })
    }

    fun logout(onLogoutResult: ((LandaZoResponse<Unit>) -> Unit)) {
        execute({
            val response = logoutUseCase.execute()
            // Local session data is reset whatever the logout response was, and this happens
            // before the callback runs.
            resetLocalSessionData()
            onLogoutResult(response)
        })
    }

    private suspend fun resetLocalSessionData() {
        resetLocalSessionDataUseCase.execute()
    }

    fun updateGuid() {
        // A GUID is generated only while the stored one is empty, so repeated calls keep the first
        // value.
        if (sharedPreferencesProvider.getGuid().isEmpty()) {
            // removeNewlines is applied to the generated UUID before it is stored.
            val guid = UUID.randomUUID().removeNewlines()
            sharedPreferencesProvider.saveGuid(guid)
        }
    }

    fun updateDeviceId(context: Context) {
        val client: AppSetIdClient = AppSet.getClient(context)
        val task: Task<AppSetIdInfo> = client.appSetIdInfo
        // The App Set ID arrives asynchronously through a Play services Task and is stored only on
        // success; no failure listener is attached, so a failed task leaves the stored device id
        // as it was.
        task.addOnSuccessListener { appSetIdInfo ->
            val deviceId = appSetIdInfo.id
            sharedPreferencesProvider.saveDeviceId(deviceId)
        }
    }

    private fun clearDataForNewSession() {
        // Clears the cached comment draft and resets the navigation color flag when a new spot key
        // is found.
        sharedPreferencesProvider.saveCachedCommentContent(null)
        sharedPreferencesProvider.saveUseWhiteNavigationColor(false)
    }

    fun sendConfigurationEvent(
        eventType: AnalyticEventType,
        params: OWConfigurationEventParams
    ) {
        execute({
            sendEventUseCase.sendEvent(
                eventType,
                SendEventUseCase.InParam(
                    postId = "default",
                    referrerAnalyticsType = AnalyticSourceType.NONE,
                    fontFamily = params.fontFamily?.toString()?.lowercase(),
                    themeMode = params.themeMode?.toString()?.lowercase(),
                    sort = params.sort?.toString()?.lowercase(),
                    title = params.title,
                    languageStrategy = params.languageStrategy,
                    localeStrategy = params.localeStrategy
                )
            )
        })
    }

    /**
     * Stays null until initSDK is called, and startSSO and completeSSO treat null
     * the same as a disabled SDK. Volatile because it is written and read from different IO
     * threads.
     */
    @Volatile
    internal var sdkEnable: Deferred<Boolean>? = null

    // Runs the call on the IO dispatcher; failures are logged and passed to the optional handler.
    private fun execute(
        call: suspend () -> Unit,
        function: ((Throwable) -> Unit)? = null
    ) = launch {
        // The catch sits outside withContext, so the log call and the optional failure handler run
        // on the main dispatcher; exceptions rethrown by an awaited sdkEnable also end up here.
        try {
            withContext(dispatchersProvider.io) {
                call()
            }
        } catch (throwable: Throwable) {
            OWLogger.e(throwable.message.orEmpty(), throwable = throwable)
            function?.invoke(throwable)
        }
    }
}
