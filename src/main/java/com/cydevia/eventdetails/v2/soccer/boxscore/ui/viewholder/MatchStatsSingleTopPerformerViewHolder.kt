/*
 * Renders one top-performer card in a RecyclerView row: bind stores the model, tints the card with
 * the team color, fills the texts, and loads the team logo and the player headshot through Glide
 * wrappers. The click listener is set once in init and reads whichever model was bound last, so
 * clicks follow view recycling. Each image path either starts a load or resets the view, so a
 * reused row does not keep a previous player's pictures.
 */
package com.cydevia.eventdetails.v2.soccer.boxscore.ui.viewholder

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.cydevia.eventdetails.v2.soccer.boxscore.ui.model.MatchStatsSingleTopPerformerModel
import com.cydevia.eventdetails.v2.soccer.boxscore.ui.model.TopPerformerClickListener
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.GlideWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.utils.url.PlayerImageHelper
import com.cysario.sclib.R
import com.cysario.sclib.databinding.MatchStatsSinglePerfomerViewHolderBinding

class MatchStatsSingleTopPerformerViewHolder(
    parent: ViewGroup,
    onTopPerformerClickedListener: TopPerformerClickListener
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {

    private val binding = MatchStatsSinglePerfomerViewHolderBinding.bind(itemView)

    /**
     * Null until the first bind, so a tap before then does nothing.
     */
    private var boundModel: MatchStatsSingleTopPerformerModel? = null

    init {
        binding.topPerformerCard.setOnClickListener {
            boundModel?.let { model ->
                onTopPerformerClickedListener.onTopPerformerClicked(model.playerInfo, model.sectionNameResId)
            }
        }
    }

    fun bind(model: MatchStatsSingleTopPerformerModel) {
        boundModel = model
        binding.topPerformerCard.setCardBackgroundColor(model.teamColor)
        binding.topPerformerStat.text = model.topPerformerStat
        binding.topPlayerName.text = model.playerInfo.playerDisplayName
        binding.playerInfo.text = model.playerInfoString
        // team logo
        model.teamLogoUrl?.takeIf { it.isNotEmpty() }?.let {
            // A null or empty URL falls through to the elvis branch, which clears the logo.
            GlideLogoWrapper.loadLogo(VersionLeagueSignature(model.playerInfo.leagueInt), binding.teamLogo, model.teamLogoUrl)
        } ?: binding.teamLogo.setImageDrawable(null)
        // head shot
        val url = PlayerImageHelper.getPlayerImageUrl(model.playerInfo.leagueInt, model.playerInfo.playerId, false, 170)
        // The URL is nullable, and when it is null the run block below cancels any earlier request
        // and shows the placeholder.
        url?.let {
            GlideWrapper.loadInto(
                itemView.context, url, binding.headshot,
                object : RequestListener<Drawable> {
                    // Returning true from drawPlaceholder tells Glide the failure is handled, so
                    // the placeholder stays in place of any error drawable.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean = drawPlaceholder()

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning true stops Glide from setting the resource on the target
                        // itself, so the view is set here by hand.
                        binding.headshot.setImageDrawable(resource)
                        return true
                    }
                })
        } ?: run {
            // Clearing cancels a request from an earlier bind of this recycled view, so that
            // request cannot replace the placeholder later.
            Glide.with(itemView).clear(binding.headshot)
            drawPlaceholder()
        }
    }

    private fun drawPlaceholder(): Boolean {
        binding.headshot.setImageResource(R.drawable.player_headshot)
        return true
    }

    companion object {
        private const val layout = R.layout.match_stats_single_perfomer_view_holder
        /**
         * The layout resource id doubles as the view type.
         */
        const val type = layout
    }
}
