/*
 * Inflates the standard news headline row, wires its click handling and fills it through the
 * shared bindHeadline helper. The constructor binds both the outer and the included layout, tints
 * the player headshot, and installs a click listener. That listener reads whichever headline bind
 * last stored, so a click before any bind does nothing. The logo listener works on the same
 * include binding that bindHeadline fills, and toggles the team logo once Glide finishes.
 */
package com.cydevia.leaguesections.news.ui.viewholders

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.cydevia.common.news.IHeadline
import com.cydevia.leaguesections.news.ui.INewsListItem
import com.cydevia.leaguesections.news.ui.INewsListItemSelectionListener
import com.cydevia.leaguesections.news.ui.model.NewsHeadline
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.NewsHeadlineV2Binding
import com.cysario.sclib.databinding.NewsHeadlineV2IncludeBinding

class NewsHeadlineViewHolder(
    parent: ViewGroup,
    listItemSelectionListener: INewsListItemSelectionListener
) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            layout,
            parent,
            false
        )
    ) {
    companion object {
        private const val layout = R.layout.news_headline_v2
        /**
         * The view type used by adapters and by isHeadlineViewHolderType is the layout resource id
         * itself.
         */
        const val type = layout
    }

    private var headline: IHeadline? = null
    private lateinit var binding: NewsHeadlineV2Binding
    private lateinit var includeBinding: NewsHeadlineV2IncludeBinding

    /**
     * Both callbacks return false, which leaves Glide's normal handling in place, so the drawable
     * or error still reaches the target. The listener only switches the logo's visibility.
     */
    private val logoRequestListener: RequestListener<Drawable> = object : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            includeBinding.headlineTeamLogo.visibility = View.GONE
            return false
        }

        override fun onResourceReady(
            resource: Drawable?,
            model: Any,
            target: Target<Drawable>,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            includeBinding.headlineTeamLogo.visibility = View.VISIBLE
            return false
        }
    }

    init {
        binding = NewsHeadlineV2Binding.bind(itemView)
        includeBinding = NewsHeadlineV2IncludeBinding.bind(itemView.findViewById(R.id.news_headline_v2_root))
        includeBinding.playerImage.setColorFilter(
            PorterDuffColorFilter(
                ArrowheadThemeUtils.getColor(parent.context, R.attr.app_border_color),
                PorterDuff.Mode.DST_ATOP
            )
        )
        itemView.setOnClickListener {
            // Nothing happens until bind has stored a headline that is also an INewsListItem.
            // Redzone-eligible items go to the redzone callback; all others go to the normal
            // selection callback with a null third argument.
            val item = headline as? INewsListItem ?: return@setOnClickListener
            if (headline?.isRedzoneEligibleNewsItem() == true) {
                listItemSelectionListener.onRedzoneEligibleArticleSelected(itemView.context, item)
            } else {
                listItemSelectionListener.onNewsListItemSelected(itemView.context, item, null)
            }
        }
    }

    fun bind(headline: NewsHeadline) {
        this.headline = headline
        bindHeadline(includeBinding, headline, logoRequestListener)
    }
}
