/*
 * Wraps the authorization service's SSO, logout and token-refresh calls for a post, and turns each
 * outcome into a LandaZoResponse. startSSO returns the service response as it is. completeSSO also
 * checks the HTTP status and, on success, stores the token from the authorization header in shared
 * preferences. Exceptions from every call go through debugHandlingException.
 */
package landaZo.core.data.remote.datasource

import javax.inject.Inject

import retrofit2.Response

import landaZo.core.data.api.service.AuthorizationService
import landaZo.core.data.mappers.toDomain
import landaZo.core.data.remote.model.requests.CompleteSSORequest
import landaZo.core.data.remote.model.requests.StartSSORequest
import landaZo.core.data.remote.model.responses.CompleteSSORemote
import landaZo.core.data.remote.model.responses.LandaZoResponse
import landaZo.core.data.remote.model.responses.StartSSORemote
import landaZo.core.data.source.LandaZoBaseDataSource
import landaZo.core.data.source.preferences.SharedPreferencesProvider
import landaZo.core.domain.model.User

internal class AuthorizationRemoteDataSource
    @Inject
    constructor(
        private val authorizationService: AuthorizationService,
        private val sharedPreferencesProvider: SharedPreferencesProvider,
    ) : LandaZoBaseDataSource {
        suspend fun startSSO(
            postId: String,
            startSSORequest: StartSSORequest,
        ): LandaZoResponse<StartSSORemote> =
            try {
                val startSSOResponse = authorizationService.startSSOAsync(postId, startSSORequest)
                LandaZoResponse.Success(startSSOResponse)
            } catch (ex: Exception) {
                ex.debugHandlingException()
            }

        suspend fun completeSSO(
            postId: String,
            completeSSORequest: CompleteSSORequest,
        ): LandaZoResponse<CompleteSSORemote> =
            try {
                // The full Retrofit Response is kept, not just the body, so the status code and
                // headers can be read.
                val userResponse: Response<CompleteSSORemote> =
                    authorizationService.completeSSOAsync(
                        postId,
                        completeSSORequest,
                    )
                if (userResponse.isSuccessful) {
                    // The token is saved before the body is checked, so a successful status with
                    // an empty body still stores a token if the header is present.
                    saveTokenLocally(userResponse)
                    userResponse.body()?.let { completeSSOResponse ->
                        LandaZoResponse.Success(completeSSOResponse)
                    } ?: LandaZoResponse.Error(Throwable("Empty response body"))
                } else {
                    // For example, a 401 with the message "Unauthorized" produces "SSO failed with
                    // error code: 401 - Unauthorized".
                    LandaZoResponse.Error(
                        Throwable(
                            "SSO failed with error code: ${userResponse.code()} - ${userResponse.message()}",
                        ),
                    )
                }
            } catch (e: Exception) {
                e.debugHandlingException()
            }

        suspend fun logout(postId: String): LandaZoResponse<Unit> =
            try {
                // Nothing from the service is inspected; finishing without an exception is what
                // counts as success.
                authorizationService.logoutAsync(postId)
                LandaZoResponse.Success(Unit)
            } catch (ex: Exception) {
                ex.debugHandlingException()
            }

        suspend fun refreshUserToken(postId: String): LandaZoResponse<User> =
            try {
                LandaZoResponse.Success(
                    authorizationService.refreshUserTokenAsync(postId).toDomain(),
                )
            } catch (ex: Exception) {
                ex.debugHandlingException()
            }

        // Stores the token from the "authorization" response header, if present
        private fun saveTokenLocally(userResponse: Response<*>) {
            // OkHttp header lookup ignores case, so an "Authorization" header also matches, and
            // its raw value is passed to saveAuthToken.
            userResponse.headers()["authorization"]?.let {
                sharedPreferencesProvider.saveAuthToken(it)
            }
        }
    }
