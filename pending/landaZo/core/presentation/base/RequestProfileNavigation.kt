/*
 * Hands WebSDK params to navigateToProfile. Only for the current user's own profile does it first
 * request a single-use token; other users' profiles skip the request.
 */
package landaZo.core.presentation.base

import landaZo.core.data.remote.model.responses.LandaZoResponse
import landaZo.core.domain.usecase.SingleUseTokenUseCase
import landaZo.core.utils.WebSDKProvider

private suspend fun BaseConversationViewModel.requestProfileNavigation(
    isMyProfile: Boolean,
    params: WebSDKProvider.Params,
) {
    if (!isMyProfile) {
        navigateToProfile(params)
        return
    }

    val singleUseTokenResponse = singleUseTokenUseCase.execute(
        SingleUseTokenUseCase.InParams(
            currentPostId,
            sharedPreferencesProvider.getAuthToken(),
            sharedPreferencesProvider.getOpenwebToken()
        )
    )
    // On any non-Success response the token is left unset, and navigation still goes ahead.
    if (singleUseTokenResponse is LandaZoResponse.Success<*>) {
        params.userSingleUseToken = singleUseTokenResponse.data as String
    }
    navigateToProfile(params)
}
