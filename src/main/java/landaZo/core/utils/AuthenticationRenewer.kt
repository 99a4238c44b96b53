package landaZo.core.utils

import javax.inject.Inject
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.suspendCoroutine
import landaZo.core.LandaZoSdkManager
import landaZo.core.data.remote.model.responses.getData
import landaZo.core.data.repository.ConfigRepository
import landaZo.core.data.source.preferences.SharedPreferencesProvider
import landaZo.core.domain.usecase.GetUserUseCase
import landaZo.core.domain.usecase.ResetLocalSessionDataUseCase
import landaZo.core.utils.logger.OWLogger

class AuthenticationRenewer @Inject constructor(
    private val sharedPreferencesProvider: SharedPreferencesProvider,
    private val resetLocalSessionDataUseCase: ResetLocalSessionDataUseCase,
    private val getUserUseCase: GetUserUseCase,
    private val configRepository: ConfigRepository,
    private val sdkManager: LandaZoSdkManager
) {

    private var shouldRecoverFromAuthError = false
    private val mutex = Mutex()

    suspend fun recoverFromAuthenticationError() {
        // Set before waiting on the lock, so a recovery already running clears it when done and
        // this caller then skips.
        shouldRecoverFromAuthError = true

        mutex.withLock {
            // Request that caused 403 error catches it and comes to this method, waits until we acquire lock and check
            // again if we should recover from this error, it might have recovered already while waiting for the lock to
            // be released so no recovery is required (for example, multiple parallel requests returning 403 one after another)
            if (shouldRecoverFromAuthError) {
                OWLogger.d("Recovering from error code 403")

                val currentUser = sharedPreferencesProvider.getUser()
                val isCurrentUserRegistered = currentUser?.registered ?: false
                // With no stored user, the id is an empty string and the user counts as
                // unregistered.
                val currentUserId = currentUser?.id ?: ""

                // Be sure to remove the authentication token before any refetching is triggered
                sharedPreferencesProvider.removeAuthToken()
                val triggeredSSOAuthentication = renewSSOIfNeeded(isCurrentUserRegistered, currentUserId)

                // Reset local data for the session in case SSO is disabled/not possible to renew
                if (!triggeredSSOAuthentication) {
                    resetLocalSessionDataUseCase.execute()
                }

                shouldRecoverFromAuthError = false
            }
        }
    }

    private suspend fun renewSSOIfNeeded(isCurrentUserRegistered: Boolean, currentUserId: String): Boolean {
        // An unregistered user or disabled SSO only refetches the user and returns true, so the
        // caller's session reset does not run.
        if (!isCurrentUserRegistered || !isSSOEnabled()) {
            fetchNewUserData()
            return true
        }

        OWLogger.d("Triggering `renewSSOAuthentication` after recovering from error code 403")

        // Wait until the SSO renewal listener reports back
        suspendCoroutine {
            sdkManager.renewSSOAuthentication(
                currentUserId,
                onRenewSSOCompleted = RenewSSOListener(it)
            )
        }

        val updatedUser = fetchNewUserData().getData()
        val didUserChange = currentUserId == updatedUser?.id
        val isNewUserRegistered = updatedUser?.registered ?: false
        // True only when the refetched user has the same id as before and is registered.
        return didUserChange && isNewUserRegistered
    }

    private suspend fun fetchNewUserData() = getUserUseCase.execute(
        postId = "default",
        networkOnly = true
    )

    private fun isSSOEnabled(): Boolean {
        // A missing local config or init section counts as SSO disabled.
        return configRepository.getConfigLocally()?.init?.ssoEnabled == true
    }
}
