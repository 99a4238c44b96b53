// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.presentation.flow.comment.mentions

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import landaZo.common.api.OWManager
import landaZo.core.presentation.model.UserImageInitialsSettings
import landaZo.core.utils.dpToPx
import landaZo.core.utils.loadAvatar
import landaZo.core.view.setDebouncedClickListener

/** A line between the rows of a list, drawn with the given drawable. */
class CustomDividerItemDecoration(context: Context, drawableResId: Int) :
    DividerItemDecoration(context, VERTICAL) {
    init {
        ContextCompat.getDrawable(context, drawableResId)?.let { setDrawable(it) }
    }
}

/** The users offered for a mention: avatar, display name and user name; a tap picks one. */
class UserMentionsAdapter(
    private val owManager: OWManager,
    private val onMentionClicked: (UserMentionItem) -> Unit,
    private val userImageInitialsSettings: UserImageInitialsSettings?,
) : ListAdapter<UserMentionItem, UserMentionsAdapter.ViewHolder>(DIFF) {

    class ViewHolder(
        val row: LinearLayout,
        val avatar: ImageView,
        val name: TextView,
        val userName: TextView,
    ) : RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val padding = ROW_PADDING_DP.dpToPx(context)
        val avatarSize = AVATAR_DP.dpToPx(context)
        val avatar = ImageView(context)
        val name = TextView(context).apply { setTypeface(typeface, Typeface.BOLD) }
        val userName = TextView(context)
        val texts = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(name)
            addView(userName)
        }
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            setPadding(padding, padding, padding, padding)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(avatar, LinearLayout.LayoutParams(avatarSize, avatarSize).apply { marginEnd = padding })
            addView(texts)
        }
        return ViewHolder(row, avatar, name, userName)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.name.text = item.displayName
        holder.userName.text = item.userName?.let { "@$it" }
        holder.row.context.loadAvatar(item.imageId, holder.avatar)
        holder.row.setDebouncedClickListener { onMentionClicked(item) }
    }

    companion object {
        private const val ROW_PADDING_DP = 8
        private const val AVATAR_DP = 32

        private val DIFF = object : DiffUtil.ItemCallback<UserMentionItem>() {
            override fun areItemsTheSame(oldItem: UserMentionItem, newItem: UserMentionItem) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: UserMentionItem, newItem: UserMentionItem) = oldItem == newItem
        }

        /** The same adapter, under the argument names the floating comment box uses. */
        operator fun invoke(
            owSdkType: OWManager,
            onMentionClick: (UserMentionItem) -> Unit,
            imageInitialsSettings: UserImageInitialsSettings?,
        ): UserMentionsAdapter =
            UserMentionsAdapter(owManager = owSdkType, onMentionClicked = onMentionClick, userImageInitialsSettings = imageInitialsSettings)
    }
}
