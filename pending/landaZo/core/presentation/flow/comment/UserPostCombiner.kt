/*
 * Turns the current user and the initialization arguments into a user and registration-state pair,
 * updating the view model's screen state as a side effect of each call.
 */
package landaZo.core.presentation.flow.comment

import landaZo.core.domain.appenum.UserRegistrationState
import landaZo.core.domain.model.User
import landaZo.core.presentation.base.BaseInitializationArgs

internal class UserPostCombiner(private val vm: CommentCreationVM) :
    (User?, BaseInitializationArgs?) -> Pair<User?, UserRegistrationState> {
    override fun invoke(
        user: User?,
        args: BaseInitializationArgs?
    ): Pair<User?, UserRegistrationState> {
        // Null when no arguments were given; the view model decides what a null flag means.
        val shouldRegister = args?.policyForceRegister
        val registrationState = vm.getRegistrationState(user, shouldRegister)
        vm.setupViewRegardingRegistrationState(registrationState)
        vm.progressLiveData.postValue(false)
        return Pair(user, registrationState)
    }
}
