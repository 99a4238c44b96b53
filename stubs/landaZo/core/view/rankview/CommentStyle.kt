// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.view.rankview

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import landaZo.common.api.model.customizations.CommentActionsButtonsColor
import landaZo.common.api.model.customizations.CommentActionsButtonsFont
import landaZo.core.data.remote.model.config.ShareButtonStyle
import landaZo.core.domain.model.config.VoteType
import landaZo.core.domain.model.config.VotesPosition

/** How a comment's votes, share button and action buttons look. */
data class CommentStyle(
    val voteType: VoteType = VoteType.LIKE,
    val votesPosition: VotesPosition = VotesPosition.START,
    val disableVoteUp: Boolean = false,
    val disableVoteDown: Boolean = false,
    val shareButtonStyle: ShareButtonStyle? = null,
    val commentActionButtonsColor: CommentActionsButtonsColor = CommentActionsButtonsColor.DEFAULT,
    val commentActionButtonsFont: CommentActionsButtonsFont = CommentActionsButtonsFont.DEFAULT
)

/** A vote toggle whose icon follows the publisher's vote type. */
class VoteButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatCheckBox(context, attrs) {
    fun setIcon(@DrawableRes iconRes: Int) {
        buttonDrawable = ContextCompat.getDrawable(context, iconRes)
    }

    /** Tints the icon: the checked color when voted, the unchecked one otherwise. */
    fun setTint(buttonCheckedColor: Int, buttonUncheckedColor: Int) {
        buttonTintList = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
            intArrayOf(buttonCheckedColor, buttonUncheckedColor),
        )
    }

    /** Called with the new checked state when the user toggles the vote. */
    fun setOnCheckedChangeListener(listener: (Boolean) -> Unit) {
        setOnCheckedChangeListener { _, isChecked -> listener(isChecked) }
    }
}
