/*
 * Sets the login-prompt flag for a user. It is true only when guest prompts are enabled and the
 * user is known to be unregistered; a null user gives false.
 */
package landaZo.core.presentation.base

import androidx.lifecycle.MediatorLiveData
import landaZo.core.domain.model.User

private class LoginPromptVisibilityAction(
    private val model: BaseConversationViewModel,
    private val liveData: MediatorLiveData<Boolean>
) : Function1<User?, Unit> {
    override fun invoke(user: User?) {
        val areGuestsEnabled = model.loginPromptUseCase.shouldDisplayLoginPromptForGuests()
        liveData.value = areGuestsEnabled == true && user?.registered == false
    }
}
