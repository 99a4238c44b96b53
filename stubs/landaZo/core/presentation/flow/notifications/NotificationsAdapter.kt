// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.presentation.flow.notifications

import android.graphics.Typeface
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import landaZo.common.api.OWManager
import landaZo.core.presentation.flow.model.NotificationItem
import landaZo.core.presentation.model.UserImageInitialsSettings
import landaZo.core.utils.FormatHelper
import landaZo.core.utils.dpToPx
import landaZo.core.view.setDebouncedClickListener

/**
 * The notification feed's rows, page by page: who acted (avatar with the notification's kind), what
 * happened and when. Unread rows are bold; a row that shows for the first time is reported viewed.
 */
internal class NotificationsAdapter(
    private val owManager: OWManager,
    private val brandColor: Int?,
    private val sharedLogo: String?,
    private val formatHelper: FormatHelper,
    private val onNotificationClick: (NotificationItem) -> Unit,
    private val onNotificationViewed: (String) -> Unit,
    private val userImageInitialsSettings: UserImageInitialsSettings?,
) : PagingDataAdapter<NotificationItem, NotificationsAdapter.ViewHolder>(DIFF) {

    class ViewHolder(
        val row: LinearLayout,
        val avatar: NotificationAvatar,
        val title: TextView,
        val description: TextView,
        val time: TextView,
    ) : RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val padding = ROW_PADDING_DP.dpToPx(context)
        val avatar = NotificationAvatar(context)
        val title = TextView(context)
        val description = TextView(context)
        val time = TextView(context)
        val texts = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(title)
            addView(description)
            addView(time)
        }
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            setPadding(padding, padding, padding, padding)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(avatar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { marginEnd = padding })
            addView(texts, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        return ViewHolder(row, avatar, title, description, time)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position) ?: return
        holder.avatar.bind(
            NotificationAvatar.Arguments(
                imageId = item.imageId,
                isRead = item.isRead,
                notificationType = item.type,
                articleUrl = item.articleUrl,
                sharedLogo = sharedLogo,
                displayName = item.name,
                userImageInitialsSettings = userImageInitialsSettings,
            ),
        )
        holder.title.text = item.title ?: item.name
        holder.title.setTypeface(null, if (item.isRead) Typeface.NORMAL else Typeface.BOLD)
        brandColor?.takeIf { !item.isRead }?.let { holder.title.setTextColor(it) }
        holder.description.text = item.description
        holder.time.text = formatHelper.formatRelativeTime(item.timestamp.toDouble())
        holder.row.setDebouncedClickListener { onNotificationClick(item) }
        if (item.seen != true) onNotificationViewed(item.id)
    }

    private companion object {
        const val ROW_PADDING_DP = 12

        val DIFF = object : DiffUtil.ItemCallback<NotificationItem>() {
            override fun areItemsTheSame(oldItem: NotificationItem, newItem: NotificationItem) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: NotificationItem, newItem: NotificationItem) = oldItem == newItem
        }
    }
}
