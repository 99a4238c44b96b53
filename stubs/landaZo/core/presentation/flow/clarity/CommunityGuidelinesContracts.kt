// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.presentation.flow.clarity

import landaZo.core.sample.ui.BaseViewModelContract

/** The community guidelines screen takes no events and shows only its page. */
interface CommunityGuidelinesVMInputsContract

interface CommunityGuidelinesVMOutputsContract

interface CommunityGuidelinesVMContract : BaseViewModelContract {
    val inputs: CommunityGuidelinesVMInputsContract
    val outputs: CommunityGuidelinesVMOutputsContract
}
