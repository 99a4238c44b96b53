/*
 * Turns dialog events into alert dialogs on the activity, styled with the font family from the
 * fragment's UI customizations. onChanged unwraps the event and hands its data, along with that
 * font style id, to a private helper that calls showAlertDialog.
 */
package landaZo.core.presentation.flow.conversation.fragments

import android.app.Activity
import androidx.lifecycle.Observer
import landaZo.core.domain.model.ConversationDialogData
import landaZo.core.utils.LiveEvent
import landaZo.core.utils.showAlertDialog

private class ShowConversationDialogObserver(
    private val activity: Activity,
    private val fragment: ConversationFragment,
): Observer<LiveEvent<ConversationDialogData>> {
    override fun onChanged(event: LiveEvent<ConversationDialogData>) {
        // No dialog is shown when the event yields null content.
        event.getContentIfNotHandled()?.let {
            showConversationScreenDialogs(
                conversationDialogData = it,
                activity = activity,
                fontStyleId = fragment.owManager.ui.customizations.fontFamily.styleResId
            )
        }
    }

    /**
     * The font style id is nullable and is passed unchanged to showAlertDialog.
     */
    private fun showConversationScreenDialogs(
        conversationDialogData: ConversationDialogData,
        activity: Activity,
        fontStyleId: Int?,
    ) {
        activity.showAlertDialog(
            data = conversationDialogData,
            fontFamilyStyleResId = fontStyleId,
        )
    }
}
