// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.presentation.flow.profile

import landaZo.core.sample.ui.BaseViewModelContract

interface ProfileVMContract : BaseViewModelContract {
    val inputs: ProfileVMInputsContract
    val outputs: ProfileVMOutputsContract
}
