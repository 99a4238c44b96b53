// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.presentation.flow.commentThread

import landaZo.core.presentation.base.BaseConversationVMInputsContract
import landaZo.core.sample.ui.BaseViewModelContract

internal interface CommentThreadVMInputsContract : BaseConversationVMInputsContract {
    fun onUIEvent(uiEvent: CommentThreadUIEvent)
}

internal interface CommentThreadVMContract : BaseViewModelContract {
    val inputs: CommentThreadVMInputsContract
    val outputs: CommentThreadVMOutputsContract
}
