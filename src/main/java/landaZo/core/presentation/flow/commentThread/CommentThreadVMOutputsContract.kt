/*
 * Declares the LiveData streams the thread screen observes, on top of the base conversation
 * outputs: display items, refresh-stop signals, a highlight index and the error flag.
 */
package landaZo.core.presentation.flow.commentThread

import androidx.lifecycle.LiveData
import landaZo.core.presentation.base.BaseConversationVMOutputsContract
import landaZo.core.presentation.model.ConversationItem
import landaZo.core.utils.LiveEvent

internal interface CommentThreadVMOutputsContract :
    BaseConversationVMOutputsContract {

    val conversationItemsLiveData: LiveData<List<ConversationItem>>

    val stopRefresh: LiveData<Unit>

    val indexForHighlight: LiveData<LiveEvent<Int>>

    val showError: LiveData<Boolean>
}
