/*
 * Supplies the view model behind the community guidelines fragment. Injection builds it with an
 * authorization repository, which it hands to its base class. Its loading and initialization hooks
 * have empty bodies.
 */
package landaZo.core.presentation.flow.clarity

import javax.inject.Inject
import landaZo.core.data.repository.AuthorizationRepository
import landaZo.core.presentation.base.BaseFragmentViewModel
import landaZo.core.presentation.base.BaseInitializationArgs

internal class CommunityGuidelinesVM @Inject constructor(
    authorizationRepository: AuthorizationRepository,
) : BaseFragmentViewModel<CommunityGuidelinesFragment.Arguments>(authorizationRepository),
    CommunityGuidelinesVMOutputsContract,
    CommunityGuidelinesVMInputsContract,
    CommunityGuidelinesVMContract {
    /**
     * Both inputs and outputs point to this same instance.
     */
    override var inputs: CommunityGuidelinesVMInputsContract = this
    override var outputs: CommunityGuidelinesVMOutputsContract = this

    override fun onLoading() {
    }

    override fun onInitializationCompleted(initializationArgs: BaseInitializationArgs) {
    }
}
