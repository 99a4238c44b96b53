/*
 * User actions the profile screen sends to its view model.
 */
package landaZo.core.presentation.flow.profile

import landaZo.core.sample.ui.UIEvent

sealed class ProfileUIEvent : UIEvent {
    data object OnBackClicked : ProfileUIEvent()
    data object OnAccountDelete : ProfileUIEvent()
}
