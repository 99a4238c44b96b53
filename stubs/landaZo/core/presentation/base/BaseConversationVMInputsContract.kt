// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.presentation.base

import android.content.Context
import android.widget.TextView
import landaZo.core.domain.appenum.Tab

/** What every conversation screen (pre-conversation, conversation, thread) takes from its view. */
internal interface BaseConversationVMInputsContract {
    /** Fills the community guidelines text, compact or full, in the brand color. */
    fun setupCommunityGuidelinesView(
        context: Context,
        isDarkMode: Boolean,
        textView: TextView,
        htmlText: String,
        isCompactView: Boolean,
        brandColor: Int?,
    )

    fun setConversationFilterTabs(tabs: List<Tab>?)
}
