// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.data.repository

import androidx.lifecycle.LiveData
import javax.inject.Inject
import landaZo.common.internal.model.LoginStatus
import landaZo.core.data.cache.datasource.AbTestGroupLocalDataSource
import landaZo.core.data.cache.datasource.AuthorizationLocalDataSource
import landaZo.core.data.local.AnalyticsLocalDataSource
import landaZo.core.data.remote.datasource.AbTestGroupsRemoteDataSource
import landaZo.core.data.remote.datasource.AnalyticsRemoteDataSource
import landaZo.core.data.remote.datasource.AppealRemoteDataSource
import landaZo.core.data.remote.datasource.AuthorizationRemoteDataSource
import landaZo.core.data.remote.datasource.ProfileRemoteDataSource
import landaZo.core.data.remote.model.analytics.AnalyticEvent
import landaZo.core.data.remote.model.requests.CompleteSSORequest
import landaZo.core.data.remote.model.requests.StartSSORequest
import landaZo.core.data.remote.model.responses.CompleteSSORemote
import landaZo.core.data.remote.model.responses.LandaZoResponse
import landaZo.core.data.remote.model.responses.StartSSORemote
import landaZo.core.domain.model.AbTestData
import landaZo.core.domain.model.Profile
import landaZo.core.domain.model.User
import landaZo.core.sample.data.repositories.BaseRepository
import landaZo.core.sample.data.repositories.RepositoryResult

/** SSO calls and the login status the screens observe. */
internal class AuthorizationRepository @Inject constructor(
    private val authorizationRemoteDataSource: AuthorizationRemoteDataSource,
    private val authorizationLocalDataSource: AuthorizationLocalDataSource
) {
    fun observeLoginStatus(): LiveData<LoginStatus> = authorizationLocalDataSource.observeLoginStatus()

    fun updateLoginStatus(status: LoginStatus) = authorizationLocalDataSource.updateLoginStatus(status)

    suspend fun startSSO(postId: String, request: StartSSORequest): LandaZoResponse<StartSSORemote> =
        authorizationRemoteDataSource.startSSO(postId, request)

    suspend fun completeSSO(postId: String, request: CompleteSSORequest): LandaZoResponse<CompleteSSORemote> =
        authorizationRemoteDataSource.completeSSO(postId, request)

    suspend fun logout(postId: String): LandaZoResponse<Unit> {
        val response = authorizationRemoteDataSource.logout(postId)
        if (response is LandaZoResponse.Success) updateLoginStatus(LoginStatus.LOGOUT)
        return response
    }

    suspend fun refreshUserToken(postId: String): LandaZoResponse<User> =
        authorizationRemoteDataSource.refreshUserToken(postId)

    fun clearLoginStatus() = updateLoginStatus(LoginStatus.GUEST)
}

/** Analytics events: kept locally until a batch is uploaded. */
internal class AnalyticsRepository @Inject constructor(
    private val analyticsRemoteDataSource: AnalyticsRemoteDataSource,
    private val analyticsLocalDataSource: AnalyticsLocalDataSource
) {
    val localEvents: List<AnalyticEvent>
        get() = analyticsLocalDataSource.events

    fun saveLocally(event: AnalyticEvent) = analyticsLocalDataSource.save(event)

    fun removeLocalEventsFromCache(events: List<AnalyticEvent>) = analyticsLocalDataSource.remove(events)

    fun clearLocalEvents() = analyticsLocalDataSource.clear()

    suspend fun sendEvents(postId: String, events: List<AnalyticEvent>): LandaZoResponse<Unit> =
        analyticsRemoteDataSource.sendEventsBatch(postId, events)
}

/** The user's A/B test groups: fetched once a session and kept. */
internal class AbTestGroupRepository @Inject constructor(
    private val abTestGroupRemoteDataSourceImpl: AbTestGroupsRemoteDataSource,
    private val abTestGroupLocalDataSource: AbTestGroupLocalDataSource
) {
    suspend fun getAbTestGroups(postId: String): LandaZoResponse<List<AbTestData>> {
        abTestGroupLocalDataSource.getAbTestGroups()?.let { return LandaZoResponse.Success(it) }
        val response = abTestGroupRemoteDataSourceImpl.getAbTestGroupData(postId)
        if (response is LandaZoResponse.Success) abTestGroupLocalDataSource.saveAbTestGroups(response.data)
        return response
    }
}

/** A user's profile and the token that opens it. */
internal class ProfileRepository @Inject constructor(
    private val remote: ProfileRemoteDataSource
) {
    suspend fun getSingleUseToken(postId: String, accessToken: String, openwebToken: String?): LandaZoResponse<String> =
        remote.getSingleUseToken(postId, accessToken, openwebToken)

    suspend fun getProfile(postId: String, userId: String): LandaZoResponse<Profile> =
        remote.getProfile(postId, userId)
}

/** Appeals against the moderation of the user's comments. */
internal class AppealRepository @Inject constructor(
    private val appealRemoteDataSource: AppealRemoteDataSource
) : BaseRepository() {
    suspend fun postCommentAppeal(postId: String, message: String, messageId: String, reason: String): RepositoryResult<Unit> =
        remoteCall { appealRemoteDataSource.postCommentAppeal(postId, messageId, reason, message) }

    suspend fun isEligibleToAppeal(postId: String, commentId: String): LandaZoResponse<Boolean> =
        appealRemoteDataSource.isEligibleToAppeal(postId, commentId)

    suspend fun getAppealOptions(postId: String): LandaZoResponse<List<String>> =
        appealRemoteDataSource.getAppealOptions(postId)
}

/**
 * Decides how long a cached config stays valid: the config's own validation time, in seconds.
 */
class ConfigValidationTimeHandler {
    @Volatile
    private var validationTimeSeconds: Long = DEFAULT_VALIDATION_TIME_SECONDS

    fun updateConfigValidationTimeSeconds(seconds: Long?) {
        validationTimeSeconds = seconds?.takeIf { it > 0 } ?: DEFAULT_VALIDATION_TIME_SECONDS
    }

    /** Whether data fetched at the given time (ms) is still valid now. */
    fun isDataValid(fetchedAtMillis: Long): Boolean =
        System.currentTimeMillis() - fetchedAtMillis < validationTimeSeconds * 1000L

    private companion object {
        const val DEFAULT_VALIDATION_TIME_SECONDS = 60L * 60L
    }
}
