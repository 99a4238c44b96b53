// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.domain.usecase

import android.content.Context
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import landaZo.common.api.model.ConversationCounters
import landaZo.common.api.model.StartSSOResponse
import landaZo.common.internal.model.CompleteSSOResponse
import landaZo.common.internal.model.LoginStatus
import landaZo.core.LandaZoSdkManager
import landaZo.core.data.mappers.RemoteMapper
import landaZo.core.data.remote.model.requests.CompleteSSORequest
import landaZo.core.data.remote.model.requests.StartSSORequest
import landaZo.core.data.remote.model.responses.LandaZoResponse
import landaZo.core.data.repository.AbTestGroupRepository
import landaZo.core.data.repository.AnalyticsRepository
import landaZo.core.data.repository.AuthorizationRepository
import landaZo.core.data.repository.ConfigRepository
import landaZo.core.data.repository.ConversationRepository
import landaZo.core.data.repository.NotificationsRepository
import landaZo.core.data.repository.ProfileRepository
import landaZo.core.data.repository.SdkStateRepository
import landaZo.core.data.repository.UserRepository
import landaZo.core.data.source.preferences.SharedPreferencesProvider
import landaZo.core.domain.model.LandaZoConnect
import landaZo.core.domain.model.SdkState
import landaZo.core.domain.model.SocialConnect
import landaZo.core.domain.model.User
import landaZo.core.domain.model.config.Config
import landaZo.core.utils.ResourceProvider

/** The current user: the stored one, or fetched when there is none or networkOnly is set. */
class GetUserUseCase @Inject constructor(
    private val userRepository: UserRepository
) {
    suspend fun execute(postId: String?, networkOnly: Boolean = false): LandaZoResponse<User> =
        userRepository.getUser(postId, forceFetchFromRemote = networkOnly, saveLocally = true)
}

/** Id of the current user; null before a user is loaded. */
class GetUserIdUseCase @Inject constructor(
    private val userRepository: UserRepository
) {
    fun execute(): String? = userRepository.getUserId()
}

/** The host app's SSO key of the current user. */
class GetUserSSOKeyUseCase @Inject constructor(
    private val userRepository: UserRepository
) {
    fun execute(): String? = userRepository.getUserSSOKey()
}

/**
 * The publisher's config: the cached one while it is valid, else fetched. A fetched config that
 * turns the SDK off disables it; the A/B test groups are loaded with it.
 */
class GetConfigUseCase @Inject internal constructor(
    private val configRepository: ConfigRepository,
    private val abTestGroupRepository: AbTestGroupRepository,
    private val sdkStateRepository: SdkStateRepository,
    private val getUserUseCase: GetUserUseCase,
    private val sharedPreferencesProvider: SharedPreferencesProvider
) {
    suspend fun getConfig(postId: String): LandaZoResponse<Config> {
        configRepository.getConfigLocally()?.let { return LandaZoResponse.Success(it) }
        val response = configRepository.fetchConfigRemotely(sharedPreferencesProvider.getSpotId(), postId)
        if (response is LandaZoResponse.Success) {
            sdkStateRepository.enableSdk()
            abTestGroupRepository.getAbTestGroups(postId)
            getUserUseCase.execute(postId)
        }
        return response
    }

    /** The cached config, without fetching. */
    fun getLocalConfig(): Config? = configRepository.getConfigLocally()
}

/** Whether the server has turned the SDK off. */
class GetSdkStateUseCase @Inject internal constructor(
    private val sdkStateRepository: SdkStateRepository
) {
    fun execute(): Flow<SdkState> = sdkStateRepository.observeSdkState()
}

/** Turns the SDK off after the server refused it: the session and config are dropped. */
class DisableSdkUseCase @Inject internal constructor(
    private val sdkStateRepository: SdkStateRepository,
    private val configRepository: ConfigRepository,
    private val userRepository: UserRepository
) {
    fun execute() {
        sdkStateRepository.disableSdk()
        configRepository.removeConfig()
        userRepository.clearUserData()
    }
}

/** First SSO step: asks the service for the code the host app signs. */
class StartSSOUseCase @Inject internal constructor(
    private val authorizationRepository: AuthorizationRepository,
    private val userRepository: UserRepository,
    private val notificationsRepository: NotificationsRepository,
    private val sharedPreferencesProvider: SharedPreferencesProvider,
    private val getUserUseCase: GetUserUseCase
) {
    suspend fun execute(params: InParams): LandaZoResponse<StartSSOResponse> {
        // A new SSO starts from a fresh guest session.
        sharedPreferencesProvider.removeAuthToken()
        userRepository.clearUserData()
        notificationsRepository.clearNotifications()
        getUserUseCase.execute(params.postId, networkOnly = true)
        return when (val response = authorizationRepository.startSSO(params.postId, StartSSORequest(params.secret))) {
            is LandaZoResponse.Success -> LandaZoResponse.Success(RemoteMapper.AuthMapper.codeAToDomain(response.data))
            is LandaZoResponse.Error -> LandaZoResponse.Error(response.error)
        }
    }

    data class InParams(val spotKey: String, val postId: String, val secret: String? = null)
}

/** Last SSO step: the code from the host app's server logs the user in. */
internal class CompleteSSOUseCase @Inject constructor(
    private val authorizationRepository: AuthorizationRepository,
    private val userRepository: UserRepository
) {
    suspend fun execute(codeB: String): LandaZoResponse<CompleteSSOResponse> =
        when (val response = authorizationRepository.completeSSO(DEFAULT_POST_ID, CompleteSSORequest(codeB))) {
            is LandaZoResponse.Success -> {
                userRepository.getUser(DEFAULT_POST_ID, forceFetchFromRemote = true, saveLocally = true)
                LandaZoResponse.Success(RemoteMapper.AuthMapper.codeBToDomain(response.data))
            }
            is LandaZoResponse.Error -> LandaZoResponse.Error(response.error)
        }
}

/** Forgets the session: tokens, user, notifications and pending analytics. */
class ResetLocalSessionDataUseCase @Inject internal constructor(
    private val sharedPreferencesProvider: SharedPreferencesProvider,
    private val authorizationRepository: AuthorizationRepository,
    private val userRepository: UserRepository,
    private val notificationsRepository: NotificationsRepository,
    private val analyticsRepository: AnalyticsRepository
) {
    suspend fun execute() {
        sharedPreferencesProvider.removeAuthToken()
        sharedPreferencesProvider.saveOpenwebToken(null)
        userRepository.clearUserData()
        authorizationRepository.updateLoginStatus(LoginStatus.GUEST)
        notificationsRepository.clearNotifications()
        analyticsRepository.clearLocalEvents()
    }
}

/** Logs the user out on the server, then forgets the session. */
class LogoutUseCase @Inject internal constructor(
    private val authorizationRepository: AuthorizationRepository,
    private val resetLocalSessionDataUseCase: ResetLocalSessionDataUseCase
) {
    suspend fun execute(postId: String = DEFAULT_POST_ID): LandaZoResponse<Unit> {
        val response = authorizationRepository.logout(postId)
        if (response is LandaZoResponse.Success) resetLocalSessionDataUseCase.execute()
        return response
    }
}

/** Asks the server for a fresh token after the user logged in through a social network. */
class RefreshUserTokenUseCase @Inject internal constructor(
    private val userRepository: UserRepository,
    private val authorizationRepository: AuthorizationRepository
) {
    suspend fun execute(postId: String): LandaZoResponse<User> {
        val response = authorizationRepository.refreshUserToken(postId)
        if (response is LandaZoResponse.Success) userRepository.saveUser(response.data)
        return response
    }
}

/** A token that opens the user's profile page once. */
class SingleUseTokenUseCase @Inject internal constructor(
    private val profileRepository: ProfileRepository
) {
    suspend fun execute(params: InParams): LandaZoResponse<String> =
        profileRepository.getSingleUseToken(params.postId, params.authToken, params.openwebToken)

    data class InParams(val postId: String, val authToken: String, val openwebToken: String?)
}

/** Comment counts of several conversations at once. */
class GetConversationCountersUseCase @Inject internal constructor(
    private val conversationRepository: ConversationRepository
) {
    suspend fun execute(postIds: List<String>): LandaZoResponse<Map<String, ConversationCounters>> =
        conversationRepository.conversationCounters(DEFAULT_POST_ID, postIds)
}

/** The login networks the publisher offers. */
class GetConnectNetworksUseCase @Inject constructor(
    private val getConfigUseCase: GetConfigUseCase
) {
    suspend fun execute(postId: String): LandaZoResponse<List<LandaZoConnect>> =
        when (val response = getConfigUseCase.getConfig(postId)) {
            is LandaZoResponse.Success -> LandaZoResponse.Success(response.data.init?.connectNetworks.orEmpty())
            is LandaZoResponse.Error -> LandaZoResponse.Error(response.error)
        }
}

/** The address of a social network's login page for this publisher and session. */
class GetSocialNetworkUrlUseCase @Inject constructor(
    private val sharedPreferencesProvider: SharedPreferencesProvider,
    private val resourceProvider: ResourceProvider
) {
    fun getUrl(network: SocialConnect): LandaZoResponse<String> {
        val spotId = sharedPreferencesProvider.getSpotId()
        if (spotId.isEmpty()) return LandaZoResponse.Error(IllegalStateException("No spot id"))
        val url = landaZo.core.Constants.BASE_URL + "social/login/" + network.name +
            "?spot_id=" + spotId + "&app_scheme=" + resourceProvider.getAppScheme()
        return LandaZoResponse.Success(url)
    }
}

/** Starts the host app's login screen; fails when the host app has none. */
class StartLoginUIFlowUseCase @Inject constructor(
    private val sdkManager: LandaZoSdkManager
) {
    fun execute(context: Context, postId: String, config: Config?): LandaZoResponse<Unit> =
        try {
            sdkManager.startLoginUIFlow(context)
            LandaZoResponse.Success(Unit)
        } catch (e: Exception) {
            LandaZoResponse.Error(e)
        }
}

/** Whether guests are shown a prompt to log in. */
class LoginPromptUseCase @Inject constructor(
    private val sdkManager: LandaZoSdkManager
) {
    fun shouldDisplayLoginPromptForGuests(): Boolean? = runCatching { sdkManager.shouldDisplayLoginPromptForGuests() }.getOrNull()
}

/** Where the host app wants its SSO login flow to start. */
class SSOStartLoginFlowModeUseCase @Inject constructor(
    private val sdkManager: LandaZoSdkManager
) {
    private val mode get() = sdkManager.ssoStartLoginFlowMode

    fun shouldLoginFlowStartOnRootActivity(): Boolean =
        mode == landaZo.common.api.model.SpotSSOStartLoginFlowMode.ROOT_ACTIVITY

    fun shouldStartLoginFlowWhenAddingComment(): Boolean =
        mode == landaZo.common.api.model.SpotSSOStartLoginFlowMode.DEFAULT ||
            mode == landaZo.common.api.model.SpotSSOStartLoginFlowMode.ON_ADD_COMMENT

    fun shouldStartLoginFlowOnShowMoreComments(): Boolean =
        mode == landaZo.common.api.model.SpotSSOStartLoginFlowMode.ON_SHOW_MORE_COMMENTS
}

internal const val DEFAULT_POST_ID = "default"
