// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import landaZo.core.data.remote.model.config.SubscriberBadgeRemote
import landaZo.core.utils.cloudinaryUrl

/** The badge next to a subscriber's name: the publisher's badge icon in the given color. */
class SubscriberBadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    fun configure(subscriberBadge: SubscriberBadgeRemote?, iconColor: Int) {
        imageTintList = ColorStateList.valueOf(iconColor)
        val icon = subscriberBadge?.name ?: return
        Glide.with(this).load(cloudinaryUrl(listOfNotNull(subscriberBadge.type, icon).joinToString("/"))).into(this)
    }
}
