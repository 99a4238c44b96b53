/*
 * Opens a user's profile from the conversation view model, choosing the route from config. The
 * publisher's profile wins when an SSO key is available and shared config enables it. Otherwise
 * the built-in profile opens only if the mobile SDK config enables profiles; if neither applies,
 * nothing happens.
 */
package landaZo.core.presentation.base

import android.content.Context
import landaZo.common.api.callbacks.OWFlowActionCallbackType
import landaZo.common.api.callbacks.OWViewActionCallbackType
import landaZo.common.api.model.OWUserProfileType
import landaZo.common.api.ui.customizations.OWThemeStyleEnforcement

private suspend fun BaseConversationViewModel.navigateToProfilePage(
    commentUserId: String?,
    ssoPrimaryKey: String?,
    context: Context,
    isMyProfile: Boolean,
    themeParams: OWThemeStyleEnforcement,
) {
    // Only null falls back to the current user's values; an empty string is kept as given.
    val userId = commentUserId ?: getUserIdUseCase.execute()
    val publisherUserId = ssoPrimaryKey ?: getUserSSOKeyUseCase.execute()
    when {
        // An empty ssoPrimaryKey is not replaced by the current user's key, so it fails this check
        // and falls through to the built-in profile branch.
        !publisherUserId.isNullOrEmpty() && config.shared?.usePublisherUserProfile == true -> {
            // Independent views report a view action without context; other views send a flow
            // action that carries the context and the profile type.
            if (conversationOptions.viewableMode.isIndependent()) {
                viewActionCallbackUseCase.notify(
                    OWViewActionCallbackType.OpenPublisherProfile(publisherUserId),
                    currentViewType
                )
            } else {
                flowActionCallbackUseCase.notify(
                    OWFlowActionCallbackType.OpenPublisherProfile(
                        context,
                        publisherUserId,
                        userProfileType = if (isMyProfile) {
                            OWUserProfileType.CurrentUser
                        } else {
                            OWUserProfileType.OtherUser
                        }
                    ),
                    currentViewType
                )
            }
        }
        config.mobileSdk?.isProfileEnabled == true -> {
            openProfile(context, userId, isMyProfile, themeParams)
        }
        else -> {}
    }
}
