/*
 * Binds one HudTeamModel to a debug HUD row that has a visitor side and a home side. Each side has
 * a background view and a logo loaded by Glide into a CustomTarget. The transforms are built once
 * per holder and reused on every bind. Each bind first clears that side's previous target, so a
 * recycled holder does not receive a bitmap meant for an earlier model.
 */
package com.cydevia.settings.debug.hud

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.glide.transforms.PaddingTransform
import com.cydevia.glide.transforms.ShadowTransform
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cysario.sclib.R
import com.cysario.sclib.databinding.HudDebugTeamBinding

class HudTeamViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    private val binding = HudDebugTeamBinding.bind(itemView)
    /**
     * Read once per holder and used as both blur radius and elevation for both shadows.
     */
    private val blurRadius: Float = itemView.context.resources.getInteger(R.integer.team_logo_shadow_blur_radius).toFloat()
    /**
     * Used for the visitor logo; shadowTransformSW is used for the home logo.
     */
    private val shadowTransformSE = ShadowTransform.Builder()
            .setBlurRadius(blurRadius)
            .setElevation(blurRadius)
            .setDirection(7)
            .build()
    private val shadowTransformSW = ShadowTransform.Builder()
            .setBlurRadius(blurRadius)
            .setElevation(blurRadius)
            .setDirection(5)
            .build()
    /**
     * Passed before the shadow in each transform call, so the padding is applied first.
     */
    private val paddingTransform = PaddingTransform(itemView.context.resources.getInteger(R.integer.team_logo_shadow_padding))
    /**
     * Kept so the next bind can cancel the previous load before starting a new one.
     */
    private var visitorLogoTarget: CustomTarget<Bitmap>? = null
    private var homeLogoTarget: CustomTarget<Bitmap>? = null

    fun bind(model: HudTeamModel) {
        binding.hudTestTeamName.text = model.name
        val visitorLayoutParams = binding.hudTestTeamBg.layoutParams

        // The visitor background height comes from a dimension resource, and the home background
        // copies it later, so both sides are the same height.
        visitorLayoutParams.height = itemView.context.resources.getDimensionPixelSize(R.dimen.hud_v2_team_background_height)
        binding.hudTestTeamBg.layoutParams = visitorLayoutParams

        val options = RequestOptions()
        options.transform(paddingTransform, shadowTransformSE)
        // Clearing cancels any pending request for this side, so its late result cannot replace
        // the new logo.
        visitorLogoTarget?.let { Glide.with(itemView.context).clear(it) }
        visitorLogoTarget = GlideLogoWrapper.loadBitmapWith(itemView.context, VersionLeagueSignature(model.leagueDesc), model.logoUrl, options)
            .apply(options)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    binding.hudTestTeamLogo.setImageBitmap(resource)

                    // The animation setting is read when the bitmap arrives, not when bind starts.
                    if (DebugSettingsRepository.isHudAnimated()) {
                        val myAnim = AnimationUtils.loadAnimation(itemView.context, R.anim.team_logo_scale_in)
                        binding.hudTestTeamLogo.startAnimation(myAnim)
                    }
                }

                // Left empty, so a cleared load does not reset the ImageView.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })

        // The visitor and home calls differ only in their last argument: 0 here and 1 below.
        binding.hudTestTeamBg.setTeamInfo(
            model.primaryColor,
            model.secondaryColor,
            model.name,
            DebugSettingsRepository.isHudSwitchColors(),
            0,
            0
        )

        val homeLayoutParams = binding.hudTestHomeTeamBg.layoutParams
        homeLayoutParams.height = visitorLayoutParams.height
        binding.hudTestHomeTeamBg.layoutParams = homeLayoutParams

        val optionsHome = RequestOptions()
        options.transform(paddingTransform, shadowTransformSW)

        homeLogoTarget?.let { Glide.with(itemView.context).clear(it) }
        // Uses the same URL and league signature as the visitor load, so both sides show the same
        // team.
        homeLogoTarget = GlideLogoWrapper.loadBitmapWith(itemView.context, VersionLeagueSignature(model.leagueDesc), model.logoUrl, optionsHome)
            .apply(options)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    binding.hudTestHomeTeamLogo.setImageBitmap(resource)

                    if (DebugSettingsRepository.isHudAnimated()) {
                        val myAnim = AnimationUtils.loadAnimation(itemView.context, R.anim.team_logo_scale_in)
                        binding.hudTestHomeTeamLogo.startAnimation(myAnim)
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })

        binding.hudTestHomeTeamBg.setTeamInfo(
            model.primaryColor,
            model.secondaryColor,
            model.name,
            DebugSettingsRepository.isHudSwitchColors(),
            0,
            1
        )
    }

    companion object {
        /**
         * The layout id also serves as the view type, so the type differs from that of any holder
         * keyed by a different layout.
         */
        private val layout = R.layout.hud_debug_team
        val type = layout
    }
}
