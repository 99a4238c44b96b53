/*
 * Binds a PromoTeamModel into a round team recap card in a RecyclerView. The constructor inflates
 * the layout. The init block wraps the same root in three view bindings, removes the status ring's
 * top margin and sends root clicks to the optional listener. bind hides the name and logo and sets
 * a suffix label from the league value. It then shows either a circle-cropped thumbnail or a
 * team-color tint, and dims the card when there are no unwatched videos.
 */
package com.cydevia.leaguesections.news.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions.bitmapTransform
import com.cydevia.glide.GlideWrapper
import com.cydevia.rundown.promo.model.PromoTeamModel
import com.cydevia.teampage.news.v2.IHqTeamRecapClickListener
import com.cydevia.utils.Utils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.RundownPromoTeamBinding
import com.cysario.sclib.databinding.RundownTabElementsBinding
import com.cysario.sclib.databinding.TeamHqRecapItemBinding

class TeamHqRecapViewHolder(parent: ViewGroup, hqClickedListener: IHqTeamRecapClickListener?) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            layout,
            parent,
            false
        )
    ) {
    private val binding: TeamHqRecapItemBinding
    private val rundownPromoBinding: RundownPromoTeamBinding
    private val rundownBinding: RundownTabElementsBinding

    fun bind(teamCardModel: PromoTeamModel) {
        rundownBinding.rundownPromoTeamName.visibility = View.GONE
        rundownBinding.rundownPromoTeamLogo.visibility = View.GONE
        rundownBinding.rundownPromoTeamCollegeLabel.visibility = View.VISIBLE
        // Only league values 32, 39 and 3117132 keep the label: 32 gets the men's suffix, 39 and
        // 3117132 the women's, and any other value hides the label made visible above.
        when (teamCardModel.leagueInt) {
            32 -> {
                rundownBinding.rundownPromoTeamCollegeLabel.text = itemView.context.getString(R.string.suffix_men)
            }
            3117132, 39 -> {
                rundownBinding.rundownPromoTeamCollegeLabel.text = itemView.context.getString(R.string.suffix_women)
            }
            else -> {
                rundownBinding.rundownPromoTeamCollegeLabel.visibility = View.GONE
            }
        }
        // The thumbnail is loaded only for a non-null, non-empty URL. The gradient overlay gets
        // the same circle crop, so it matches the thumbnail's shape.
        if (teamCardModel.thumbnailUrl != null && teamCardModel.thumbnailUrl.isNotEmpty()) {
            GlideWrapper.loadWith(itemView.context, teamCardModel.thumbnailUrl)
                .apply(bitmapTransform(CircleCrop()))
                .into(rundownBinding.rundownPromoThumb)
            rundownBinding.rundownPromoThumbGradient.visibility = View.VISIBLE
            GlideWrapper.loadWith(itemView.context, R.drawable.bg_video_item_overlay_gradient)
                .apply(bitmapTransform(CircleCrop()))
                .into(rundownBinding.rundownPromoThumbGradient)
        } else {
            // The image is cleared because holders are recycled and an earlier thumbnail would
            // otherwise stay. The tint is applied only when the hex string parses to a color.
            rundownBinding.rundownPromoThumb.setImageDrawable(null)
            Utils.getNullableColorFromHexString(teamCardModel.teamColor)?.let {
                rundownBinding.rundownPromoThumb.background
                    .setTint(it.toInt())
            }
            rundownBinding.rundownPromoThumbGradient.visibility = View.GONE
        }
        // Both branches set the ring, thumbnail and play icon alpha and the ring drawable. A
        // recycled holder therefore never keeps the previous card's state; cards with nothing
        // unwatched drop to 0.5 opacity.
        if (teamCardModel.hasUnwatchedVideos) {
            rundownBinding.rundownStatusRing.alpha = 1F
            rundownBinding.rundownPromoThumb.alpha = 1F
            rundownPromoBinding.rundownPlayIcon.alpha = 1F
            rundownBinding.rundownStatusRing.background = ContextCompat.getDrawable(
                itemView.context,
                R.drawable.rundown_item_status_ring
            )
        } else {
            rundownBinding.rundownStatusRing.alpha = 0.5F
            rundownBinding.rundownPromoThumb.alpha = 0.5F
            rundownPromoBinding.rundownPlayIcon.alpha = 0.5F
            rundownBinding.rundownStatusRing.background = ContextCompat.getDrawable(
                itemView.context,
                R.drawable.rundown_item_status_ring_deselected
            )
        }
    }

    companion object {
        private val layout = R.layout.team_hq_recap_item
        @JvmField
        val type = layout
    }

    init {
        binding = TeamHqRecapItemBinding.bind(itemView)
        rundownPromoBinding = RundownPromoTeamBinding.bind(binding.root)
        rundownBinding = RundownTabElementsBinding.bind(binding.root)
        // override spacing to remove top margin
        (rundownBinding.rundownStatusRing.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0
        // The listener is nullable, so clicks do nothing when none was given. It receives the
        // promo binding's root, which is the same view bound above.
        binding.root.setOnClickListener { hqClickedListener?.hqTeamRecapClicked(rundownPromoBinding.root) }
    }
}
