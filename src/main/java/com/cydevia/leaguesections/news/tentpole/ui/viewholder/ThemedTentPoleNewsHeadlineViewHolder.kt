/*
 * Shows one news headline inside a themed tent pole. bind fills the included headline layout
 * through the shared bindHeadline helper and picks a ripple background from the item's first and
 * last flags, so a run of headlines reads as one rounded card. bind also stores the headline,
 * which the click listener set in init reads to send the tap either to the redzone route or to the
 * normal article route. logoRequestListener is handed to bindHeadline and shows or hides the team
 * logo depending on whether Glide loads it.
 */
package com.cydevia.leaguesections.news.tentpole.ui.viewholder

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
import com.cydevia.leaguesections.news.tentpole.ui.model.TentPoleNewsHeadline
import com.cydevia.leaguesections.news.ui.INewsListItem
import com.cydevia.leaguesections.news.ui.INewsListItemSelectionListener
import com.cydevia.leaguesections.news.ui.viewholders.bindHeadline
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.NewsHeadlineV2IncludeBinding
import com.cysario.sclib.databinding.ThemedTentPoleNewsHeadlineV2Binding

class ThemedTentPoleNewsHeadlineViewHolder(
    parent: ViewGroup,
    newsItemSelectionListener: INewsListItemSelectionListener
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    private val binding = ThemedTentPoleNewsHeadlineV2Binding.bind(itemView)
    /**
     * The headline content sits in an included layout, so it is bound separately from its root
     * view id and that binding is what bindHeadline fills.
     */
    private val includeBinding = NewsHeadlineV2IncludeBinding.bind(
        itemView.findViewById(R.id.news_headline_v2_root)
    )

    private var headline: IHeadline? = null

    init {
        // With a solid filter colour, DST_ATOP keeps the image's opaque pixels and paints its
        // transparent areas in the theme border colour.
        includeBinding.playerImage.setColorFilter(
            PorterDuffColorFilter(
                ArrowheadThemeUtils.getColor(parent.context, R.attr.app_border_color),
                PorterDuff.Mode.DST_ATOP
            )
        )

        // Does nothing before the first bind, or when the bound headline is not an INewsListItem.
        itemView.setOnClickListener {
            (headline as? INewsListItem)?.let {
                // Redzone-eligible articles take a separate selection path; all others go to the
                // general item handler.
                if (headline?.isRedzoneEligibleNewsItem() == true) {
                    newsItemSelectionListener.onRedzoneEligibleArticleSelected(itemView.context, it)
                } else {
                    newsItemSelectionListener.onNewsListItemSelected(itemView.context, it, null)
                }
            }
        }
    }

    fun bind(model: TentPoleNewsHeadline) {
        // Precondition: newsHeadline must be an IHeadline, or this cast throws a
        // ClassCastException.
        headline = model.newsHeadline as IHeadline
        bindHeadline(includeBinding, model.newsHeadline, logoRequestListener)

        // The combined case must come first. A group with a single headline has both flags true
        // and gets top-and-bottom rounding; checked later, it would match the first-only branch.
        when {
            model.isFirstHeadline && model.isLastHeadline -> {
                binding.root.setBackgroundResource(R.drawable.background_ripple_on_themed_tentpole_surface_top_and_bottom)
            }
            model.isFirstHeadline -> {
                binding.root.setBackgroundResource(R.drawable.background_ripple_on_themed_tentpole_surface_top)
            }
            model.isLastHeadline -> {
                binding.root.setBackgroundResource(R.drawable.background_ripple_on_themed_tentpole_surface_bottom)
            }
            else -> {
                binding.root.setBackgroundResource(R.drawable.background_ripple_on_themed_tentpole_surface)
            }
        }
    }

    /**
     * Both callbacks return false, so Glide still applies the loaded image or its failure handling
     * to the target itself.
     */
    private val logoRequestListener: RequestListener<Drawable> = object : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            // A failed logo load removes the logo view from the layout instead of leaving an empty
            // space.
            includeBinding.headlineTeamLogo.visibility = View.GONE
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            // Needed because a recycled holder may still have the logo hidden from an earlier
            // failed load.
            includeBinding.headlineTeamLogo.visibility = View.VISIBLE
            return false
        }
    }

    companion object {
        private val layout = R.layout.themed_tent_pole_news_headline_v2

        // Use the layout id as the view holder type since there is 1 unique layout/view holder pair
        val type = layout
    }
}
