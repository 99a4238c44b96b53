// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.presentation.flow.model

import landaZo.core.R

/** Whether a conversation takes no new comments, whether it is empty, and the line telling so. */
data class ReadOnlyData(
    val isReadOnly: Boolean,
    val isConversationEmpty: Boolean,
    val readOnlyMessage: Int = R.string.landazo_core_read_only_message,
)
