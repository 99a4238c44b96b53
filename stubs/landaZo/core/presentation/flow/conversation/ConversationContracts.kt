// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.presentation.flow.conversation

import landaZo.core.sample.ui.BaseViewModelContract

/** The conversation screen's view model, seen as its inputs and its outputs (the same object). */
internal interface ConversationVMContract : BaseViewModelContract {
    val inputs: ConversationVMInputsContract
    val outputs: ConversationVMOutputsContract
}
