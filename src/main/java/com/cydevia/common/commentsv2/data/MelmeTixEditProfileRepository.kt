/*
 * Changes the user's nickname through the screen-name service and maps the outcome to
 * NicknameUpdateResult: success also stores the name locally, a 409 whose error body holds
 * suggestions becomes Unavailable, and anything else Failed. A debug switch returns Unavailable
 * without any network call. All collaborators are injected as functions defaulting to UserManager,
 * the service provider and debug settings.
 */
package com.cydevia.common.commentsv2.data

import com.cydevia.gson.GsonProvider
import com.cydevia.login.model.zippy.UpdateScreenNameRequest
import com.cydevia.login.model.zippy.UpdateScreenNameResponse
import com.cydevia.login.repository.UserManager
import com.cydevia.retrofit.zippy.ZippyService
import com.cydevia.retrofit.zippy.ZippyServiceProvider
import com.cydevia.settings.debug.DebugSettingsRepository
import retrofit2.Response

class MelmeTixEditProfileRepository(
    private val zippyServiceProvider: () -> ZippyService = { ZippyServiceProvider.service },
    private val cachedNicknameProvider: () -> String? = UserManager::getUserScreenName,
    private val setUserScreenName: (String) -> Unit = UserManager::setUserScreenName,
    private val shouldForceNicknameUnavailable: () -> Boolean =
        DebugSettingsRepository::shouldForceNicknameUnavailable,
) : EditProfileRepository {

    override fun getCachedNickname(): String? = cachedNicknameProvider()

    override suspend fun updateNickname(nickname: String): NicknameUpdateResult {
        if (shouldForceNicknameUnavailable()) {
            // Builds SUGGESTION_COUNT suffixed names, so nickname sam gives sam1, sam2 and sam3.
            val suggestions = (1..SUGGESTION_COUNT).map { suffix -> "$nickname$suffix" }
            return NicknameUpdateResult.Unavailable(suggestions)
        }
        val response =
            zippyServiceProvider().updateScreenName(
                UpdateScreenNameRequest(nickname),
            )
        // A null response or any unsuccessful status skips the local screen-name update.
        return if (response?.isSuccessful == true) {
            setUserScreenName(nickname)
            NicknameUpdateResult.Updated(nickname)
        } else {
            response?.toNicknameUpdateResult() ?: NicknameUpdateResult.Failed
        }
    }

    private fun Response<UpdateScreenNameResponse?>.toNicknameUpdateResult(): NicknameUpdateResult {
        if (code() != NICKNAME_UNAVAILABLE_STATUS_CODE) return NicknameUpdateResult.Failed

        // A parse error or missing error body yields null suggestions, which falls back to Failed.
        val suggestions =
            runCatching {
                GsonProvider.getGson()
                    .fromJson(errorBody()?.charStream(), UpdateScreenNameResponse::class.java)
            }.getOrNull()?.suggestions

        return suggestions?.let { NicknameUpdateResult.Unavailable(it) } ?: NicknameUpdateResult.Failed
    }

    private companion object {
        const val NICKNAME_UNAVAILABLE_STATUS_CODE = 409
        const val SUGGESTION_COUNT = 3
    }
}
