/*
 * Renders the shot chart row: two team logos, a label showing the applied filters, and a court
 * view that draws the shots. bind redoes the whole row, while bindPartial lets the adapter redo
 * one part chosen by a string payload. Drawing the court waits for the home team logo bitmap from
 * Glide. loadShots then hands that bitmap, or null, together with both teams and the shot model,
 * to fieldCourt.renderShots.
 */
package com.cydevia.eventdetails.v2.game.plays.ui.viewholders

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.cydevia.data.Configuration
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.game.plays.ui.model.ShotChartUiModel
import com.cydevia.eventdetails.v2.game.ui.model.OnLaunchShotChartFiltersClickedListener
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PlaysShotChartBinding

/**
 * When fieldBackground is left at -1, the court keeps the background set in the layout.
 */
class ShotChartViewHolder(
        parent: ViewGroup,
        private val onLaunchShotChartFiltersClicked: OnLaunchShotChartFiltersClickedListener,
        @DrawableRes private val fieldBackground: Int = -1
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = PlaysShotChartBinding.bind(itemView);

    init {
        binding.filterShotsButton.setOnClickListener {
            onLaunchShotChartFiltersClicked.onLaunchShotChartFiltersClicked()
        }

        // The animations are loaded once per holder. Their durations are forced to 500 ms whatever
        // the anim resources specify.
        val slideInFromTopAnimation: Animation = AnimationUtils.loadAnimation(binding.filtersApplied.context, R.anim.slide_in_from_top)
        slideInFromTopAnimation.duration = 500L
        val slideOutToBottomAnimation: Animation = AnimationUtils.loadAnimation(binding.filtersApplied.context, R.anim.slide_out_to_bottom)
        slideOutToBottomAnimation.duration = 500L
        binding.filtersApplied.inAnimation = slideInFromTopAnimation
        binding.filtersApplied.outAnimation = slideOutToBottomAnimation

        if (fieldBackground != -1) {
            binding.fieldCourt.background = ContextCompat.getDrawable(itemView.context, fieldBackground)
        }
    }

    fun bindPartial(shotChartUiModel: ShotChartUiModel, payload: String?) {
        // A null, empty or "2" payload does a full bind, "0" redoes only the team data, and "1"
        // redoes only the court. Any other payload changes nothing.
        if (payload.isNullOrEmpty() || payload == "2") {
            bind(shotChartUiModel);
        } else if ("0" == payload) {
            bindTeamData(shotChartUiModel);
        } else if ("1" == payload) {
            bindCourtView(shotChartUiModel);
        }
    }

    fun bind(shotChartUiModel: ShotChartUiModel) {
        // Tablets and other league ids keep the ratio from the layout.
        if (!Configuration.isTabletLayout() && shotChartUiModel.gameMetaModel.leagueId == 2) {
            // on phones the hockey court uses its own aspect ratio
            val set = ConstraintSet();
            // Cloning copies the container's current constraints, so only the court's dimension
            // ratio changes.
            set.clone(binding.shotChartContainer);
            set.setDimensionRatio(R.id.field_court, itemView.context.getString(R.string.hockey_field_court_view_dimen_ratio))
            binding.shotChartContainer.setConstraintSet(set)
        }
        bindTeamData(shotChartUiModel);
        bindCourtView(shotChartUiModel);
    }

    private fun bindCourtView(shotChartUiModel: ShotChartUiModel) {
        val gameMetaModel = shotChartUiModel.gameMetaModel;
        // The logo target is a square, dimension by dimension pixels, read from SportCaster's
        // resources rather than the view's context.
        val dimension = SportCaster.getInstance().resources.getDimension(R.dimen.shot_chart_home_team_logo_width).toInt()
        // With no home logo URL, the logo request is skipped and the shots are drawn with a null
        // logo bitmap.
        gameMetaModel.homeTeam.teamLogoUrl?.let {
        GlideLogoWrapper.loadBitmapWith(binding.filterShotsButton.context, VersionLeagueSignature(shotChartUiModel.leagueDesc), it, RequestOptions())
            .into(object: CustomTarget<Bitmap>(dimension, dimension) {
                // On failure a warning is logged and the shots are still drawn without a logo, so
                // the chart is not left empty.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    Diagnostics.w(TAG, "Failed to load/render the home team logo on the basketball court!")
                    super.onLoadFailed(errorDrawable)
                    loadShots(null, shotChartUiModel);
                }
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    loadShots(resource, shotChartUiModel);
                }
                // Glide may reuse a cleared bitmap, so the court must drop its reference to the
                // logo here.
                override fun onLoadCleared(placeholder: Drawable?) {
                    binding.fieldCourt.clearHomeTeamLogo();
                }
            })
        } ?: run {
            loadShots(null, shotChartUiModel);
        }
    }

    private fun bindTeamData(shotChartUiModel: ShotChartUiModel) {
        val gameMetaModel = shotChartUiModel.gameMetaModel;
        // The logo is cleared with resource 0 when there is no URL, so a recycled row does not
        // show the previous game's logo.
        if (gameMetaModel.homeTeam.teamLogoUrl != null) {
            gameMetaModel.homeTeam.teamLogoUrl?.let {
                // These signatures use each team's leagueInt, while the court bitmap request uses
                // the model's leagueDesc.
                val signature = VersionLeagueSignature(gameMetaModel.homeTeam.leagueInt);
                GlideLogoWrapper.loadLogo(signature, binding.homeTeamLogo, it);
            }
        } else {
            binding.homeTeamLogo.setImageResource(0);
        }

        gameMetaModel.awayTeam.teamLogoUrl?.let {
            val signature = VersionLeagueSignature(gameMetaModel.awayTeam.leagueInt);
            GlideLogoWrapper.loadLogo(signature, binding.awayTeamLogo, it);
        } ?: run {
            binding.awayTeamLogo.setImageResource(0);
        }
        // Setting text on filtersApplied plays the slide animations configured in init.
        binding.filtersApplied.setText(shotChartUiModel.filtersAppliedLabel);
    }

    private fun loadShots(homeTeamLogoBitmap: Bitmap?, shotChartUiModel: ShotChartUiModel) {
        val gameMetaModel = shotChartUiModel.gameMetaModel;
        binding.fieldCourt.renderShots(gameMetaModel.awayTeam, gameMetaModel.homeTeam, homeTeamLogoBitmap, shotChartUiModel.shotChartModel);
    }

    companion object {
        private val layout = R.layout.plays_shot_chart
        @JvmField
        val type = layout
        /**
         * This tag is used for the Diagnostics warning when the court logo fails to load.
         */
        private const val TAG = "ShotChartViewHolder"
    }
}
