/*
 * View model for the profile screen. The view sends ProfileUIEvent values through
 * inputs.onUIEvent. Each event is logged as a crash breadcrumb and then dispatched: back goes to
 * navigateBack, and account delete runs the logout use case. After logout succeeds, a Unit is
 * emitted on showDialog for the view to collect through outputs.
 */
package landaZo.core.presentation.flow.profile

import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import landaZo.core.crashsystem.CrashSystemBreadCrumb
import landaZo.core.crashsystem.CrashSystemManager
import landaZo.core.data.repository.AuthorizationRepository
import landaZo.core.domain.usecase.LogoutUseCase
import landaZo.core.presentation.base.BaseFragmentViewModel
import landaZo.core.presentation.base.BaseInitializationArgs
import landaZo.core.utils.logger.OWLogger

internal class ProfileVM @Inject constructor(
    private val logoutUseCase: LogoutUseCase,
    authorizationRepository: AuthorizationRepository
) : BaseFragmentViewModel<ProfileFragment.Arguments>(authorizationRepository),
    ProfileVMOutputsContract,
    ProfileVMInputsContract,
    ProfileVMContract {

    /**
     * Both contracts point to this same instance, so the view reaches inputs and outputs through
     * one object.
     */
    override var inputs: ProfileVMInputsContract = this
    override var outputs: ProfileVMOutputsContract = this

    // Private field mutable for showDialog
    private val _showDialog = MutableSharedFlow<Unit>()

    // Expose showDialog as a read-only SharedFlow
    override val showDialog: SharedFlow<Unit> = _showDialog.asSharedFlow()

    override fun onInitializationCompleted(initializationArgs: BaseInitializationArgs) {
        // Handle initialization completion if needed
    }

    override fun onLoading() {
        // Handle loading state if needed
    }

    override fun onUIEvent(uiEvent: ProfileUIEvent) {
        // The breadcrumb is recorded before dispatch, so it exists even if handling the event
        // fails.
        CrashSystemManager.addBreadcrumb(
            CrashSystemBreadCrumb.UiEvent(
                className = ProfileVM::class.simpleName,
                event = uiEvent.toString()
            )
        )
        // Over a sealed class this when must be exhaustive, so any new ProfileUIEvent needs a
        // branch here.
        when (uiEvent) {
            ProfileUIEvent.OnAccountDelete -> logoutUser()
            ProfileUIEvent.OnBackClicked -> navigateBack()
        }
    }

    private fun logoutUser() {
        // The dialog signal is emitted only if logoutUseCase.execute returns normally. Both
        // failure handlers only log, so the view gets no signal then.
        execute(
            block = {
                logoutUseCase.execute(postId)
                _showDialog.emit(Unit)
            },
            onFailed = {
                OWLogger.w("Logout: failed")
            },
            onError = {
                OWLogger.w("Logout: network error")
            }
        )
    }
}
