/*
 * Hides the header's online-viewers view, title text and comments count when the style is
 * CtaButtonOnly.
 */
package landaZo.core.presentation.flow.preconversation

import android.view.View
import landaZo.common.api.model.settings.preconversation.style.OWPreConversationStyle
import landaZo.core.databinding.LandazoCoreItemPreconversationHeaderBinding
import landaZo.core.view.setVisible

internal class HeaderStyleUpdater(
    private val headerView: LandazoCoreItemPreconversationHeaderBinding,
) : Function1<OWPreConversationStyle?, Unit> {
    override fun invoke(
        style: OWPreConversationStyle?,
    ) {
        // Other styles and null change nothing, and this updater never shows views again once it
        // has hidden them.
        if (style is OWPreConversationStyle.CtaButtonOnly) {
            headerView.apply {
                landazoCoreOnlineViewingUsers.setVisible(false)
                landazoCoreTextView.visibility = View.GONE
                landazoCoreTextCommentsCount.visibility = View.GONE
            }
        }
    }
}
