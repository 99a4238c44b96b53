/*
 * The accessory manager keeps this callback so the accessory view can request text changes through
 * a function.
 */
package landaZo.core.presentation.flow.comment.floating

import android.text.Spannable

import landaZo.common.api.model.settings.commentcreation.comment.OWManipulateTextModel

interface OWCommentCreationRequestsCallback {
    fun manipulateText(action: (OWManipulateTextModel) -> Spannable?)
}
