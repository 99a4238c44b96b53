/*
 * Returns the current user from local storage or the remote source, and keeps the stored user and
 * the login status in step. getUser holds a mutex while it picks the source, so concurrent callers
 * run one at a time. fetchUserData turns the remote reply into a response and, if asked, hands the
 * user to saveUser, which updates the login status before writing the user locally. The remaining
 * methods read, write or clear locally stored user data.
 */
package landaZo.core.data.repository

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import landaZo.common.internal.model.LoginStatus
import landaZo.core.data.cache.datasource.UserLocalDataSource
import landaZo.core.data.remote.datasource.UserRemoteDataSource
import landaZo.core.data.remote.model.responses.LandaZoResponse
import landaZo.core.domain.exceptions.EmptyUserException
import landaZo.core.domain.model.User
import javax.inject.Inject

class UserRepository @Inject internal constructor(
    private val userRemoteDataSource: UserRemoteDataSource,
    private val userLocalDataSource: UserLocalDataSource,
    private val authorizationRepository: AuthorizationRepository,
) {

    /**
     * The mutex is not reentrant, so nothing run inside getUser's lock may lock it again, or that
     * coroutine would suspend forever.
     */
    private val mutex = Mutex()

    suspend fun getUser(
        postId: String?,
        forceFetchFromRemote: Boolean,
        saveLocally: Boolean,
    ): LandaZoResponse<User> {
        mutex.withLock {
            val user = userLocalDataSource.getUser()
            return if (forceFetchFromRemote) {
                fetchUserData(postId, saveLocally)
            } else {
                // A cached user wins, and only a null local user falls through to the remote
                // fetch.
                user?.let { LandaZoResponse.Success(it) } ?: fetchUserData(postId, saveLocally)
            }
        }
    }

    private suspend fun fetchUserData(
        postId: String?,
        saveLocally: Boolean,
    ): LandaZoResponse<User> {
        val response = userRemoteDataSource.getUser(postId)

        // An error is rewrapped with the same error, and a success whose data is null becomes an
        // EmptyUserException error.
        return when (response) {
            is LandaZoResponse.Error -> LandaZoResponse.Error(response.error)
            is LandaZoResponse.Success -> response.data?.let { user ->
                if (saveLocally) {
                    saveUser(user)
                }
                LandaZoResponse.Success(user)
            } ?: LandaZoResponse.Error(EmptyUserException())
        }
    }

    fun saveUser(user: User) {
        authorizationRepository.updateLoginStatus(
            if (user.registered) LoginStatus.LOGGEDIN else LoginStatus.LOGOUT
        )
        userLocalDataSource.saveUser(user)
    }

    fun getUserId(): String? = userLocalDataSource.getUser()?.id

    fun saveUserSSOKey(key: String) = userLocalDataSource.saveUserSSOKey(key)

    fun getUserSSOKey(): String? = userLocalDataSource.getUser()?.ssoPrimaryKey

    fun isUserRegistered(): Boolean = userLocalDataSource.isUserRegistered()

    fun clearUserData() = userLocalDataSource.clearUser()
}
