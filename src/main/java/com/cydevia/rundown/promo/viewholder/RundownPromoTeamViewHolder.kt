/*
 * Fills one recycled row with a promoted team's name, league logo, circular thumbnail or
 * team-colour fallback, optional league suffix label, and a full or dimmed status ring. The
 * constructor inflates the layout and wires the click handler once. Each bind call stores the id
 * that the handler reads later, so a click always reports the model bound most recently. Rows are
 * reused, so every branch sets visibility and alpha both ways to clear state left by the previous
 * model.
 */
package com.cydevia.rundown.promo.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.GlideWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.rundown.promo.model.PromoTeamModel
import com.cydevia.rundown.ui.model.OnRundownPromoClickedListener
import com.cydevia.utils.Utils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.RundownTabElementsBinding

/**
 * The row is inflated without attaching it to the parent, because RecyclerView attaches item views
 * itself.
 */
class RundownPromoTeamViewHolder(parent: ViewGroup, promoTeamSelectedListener : OnRundownPromoClickedListener?) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = RundownTabElementsBinding.bind(itemView)
    /**
     * Replaced on every bind and read by the click handler; it stays null until the first bind.
     */
    private var cbsId: String? = null

    companion object {
        private val layout = R.layout.rundown_promo_team
        /**
         * The view type uses the same value as the layout resource.
         */
        val type = R.layout.rundown_promo_team
    }

    init {
        // The click handler is installed only when a listener is supplied. A click before any
        // bind, or with an empty id, is ignored.
        promoTeamSelectedListener?.let {
            itemView.setOnClickListener {
                cbsId?.takeIf { it.isNotEmpty() }?.let {
                    promoTeamSelectedListener.onRundownPromoTeamClicked(it, itemView)
                }
            }
        }
    }

    fun bind(promoTeamModel : PromoTeamModel) {
        cbsId = promoTeamModel.cbsId

        binding.apply {
            // Team Name
            rundownPromoTeamName.text = promoTeamModel.teamName

            // Logo cached with a league-versioned signature
            val teamLeagueSig = VersionLeagueSignature(Constants.leagueDescFromId(promoTeamModel.leagueInt))
            // The signature is built from the league description, so Glide caches logos per league
            // as well as per URL.
            GlideLogoWrapper.loadLogo(teamLeagueSig, rundownPromoTeamLogo, promoTeamModel.logoUrl)

            // Load the thumbnail image into the image view
            // Without a thumbnail, clear the image and tint the background with the team color
            if (!promoTeamModel.thumbnailUrl.isNullOrEmpty()) {
                // Crop the thumbnail and its gradient overlay into circles
                GlideWrapper
                    .loadWith(itemView.context, promoTeamModel.thumbnailUrl)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(rundownPromoThumb)

                // The gradient is shown again here because the no-thumbnail branch hides it, and a
                // reused row may still have it set to GONE.
                rundownPromoThumbGradient.visibility = View.VISIBLE
                GlideWrapper
                    .loadWith(itemView.context, R.drawable.bg_video_item_overlay_gradient)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(rundownPromoThumbGradient)
            } else {
                // Clearing the drawable stops a reused row from showing another team's thumbnail.
                // The tint is applied only when the hex colour parses to a non-null value.
                rundownPromoThumb.setImageDrawable(null)
                Utils.getNullableColorFromHexString(promoTeamModel.teamColor)?.let { rundownPromoThumb.background.setTint(it) }
                rundownPromoThumbGradient.visibility = View.GONE
            }

            // College league ext
            if (promoTeamModel.needsSuffix) {

                rundownPromoTeamCollegeLabel.apply {
                    visibility = View.VISIBLE
                    // Each listed league picks its suffix text. Any other league that needs a
                    // suffix falls through to the else branch.
                    when (promoTeamModel.leagueInt) {
                        Constants.SPORT_AMERICAN_FOOTBALL_COLLEGE -> setText(R.string.team_ncaa_football_short_league_abbreviation)

                        Constants.SPORT_BASKETBALL_COLLEGE_W -> setText(R.string.team_ncaa_womens_basketball_short_league_abbreviation)

                        Constants.SPORT_BASKETBALL_COLLEGE_M -> setText(R.string.team_ncaa_mens_basketball_short_league_abbreviation)

                        32,
                        35,
                        3117131,
                        Constants.SPORT_UEFA_NATIONS_LEAGUE -> setText(R.string.suffix_men)

                        39,
                        Constants.SPORT_CHLG_W -> setText(R.string.suffix_women)

                        else -> {
                            // With diagnostics enabled, an unmapped league throws; otherwise the
                            // label is hidden.
                            if (Diagnostics.getInstance().isEnabled()) {
                                throw IllegalStateException("College league missing label")
                            }
                            // Hide the label
                            visibility = View.GONE
                        }
                    }
                }
            } else {
                rundownPromoTeamCollegeLabel.visibility = View.GONE
            }

            // Inside this block, `this` is the Boolean. Without unwatched videos, the ring and
            // thumbnail drop to half opacity and the deselected ring drawable is used. Both
            // branches set alpha because rows are reused.
            with(promoTeamModel.hasUnwatchedVideos) {
                if (!this) {
                    rundownStatusRing.alpha = 0.5f
                    rundownPromoThumb.alpha = 0.5f
                    rundownStatusRing.background =
                        ContextCompat.getDrawable(
                            itemView.context,
                            R.drawable.rundown_item_status_ring_deselected
                        )
                } else {
                    rundownStatusRing.alpha = 1f
                    rundownPromoThumb.alpha = 1f
                    rundownStatusRing.background =
                        ContextCompat.getDrawable(itemView.context, R.drawable.rundown_item_status_ring)
                }
            }
        }
    }
}
