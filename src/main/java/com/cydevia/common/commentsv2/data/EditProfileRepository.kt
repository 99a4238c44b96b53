package com.cydevia.common.commentsv2.data

interface EditProfileRepository {
    /**
     * Updates the current user's nickname.
     * @param nickname The new nickname to set.
     * @return The result of the update.
     */
    suspend fun updateNickname(nickname: String): NicknameUpdateResult

    /**
     * Returns the cached nickname, or null if not yet cached.
     */
    fun getCachedNickname(): String? = null
}
