/*
 * Caches the user in memory alongside SharedPreferencesProvider. Only saveUser fills the memory
 * cache, so reads fall back to preferences until it has been called.
 */
package landaZo.core.data.cache.datasource

import javax.inject.Inject

import landaZo.core.data.source.preferences.SharedPreferencesProvider
import landaZo.core.domain.model.User

internal class UserLocalDataSource @Inject constructor(
  private val sharedPreferencesProvider: SharedPreferencesProvider
) {

  private var cachedUser: User? = null

  fun getUser(): User? {
    // Hands out a copy so caller changes do not alter the cache. The fallback read from
    // preferences does not fill the cache.
    cachedUser?.let { return it.copy() }
    return sharedPreferencesProvider.getUser()
  }

  fun saveUser(user: User) {
    cachedUser = user
    sharedPreferencesProvider.saveUser(user)
  }

  fun saveUserSSOKey(key: String) {
    // Changes only the in-memory user, not preferences, and does nothing when no user is cached.
    cachedUser?.apply {
      ssoPrimaryKey = key
    }
  }

  /**
   * False when nothing is cached, even if preferences hold a registered user.
   */
  fun isUserRegistered() = cachedUser?.registered == true

  fun clearUser() {
    cachedUser = null
    sharedPreferencesProvider.saveUser(user = null)
  }
}
