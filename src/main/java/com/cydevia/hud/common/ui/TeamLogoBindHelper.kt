/*
 * Loads the left and right team logos of a HUD game model through Glide and, for each side, falls
 * back to a generic badge showing the first letter of the team name. The two sides in
 * bindHudTeamLogos run independently and are handled the same way. Each logo is resized to one
 * pixel size, then padded and given a drop shadow. If the load succeeds, the image is shown and
 * the provider's generic container is hidden. If the URL is empty or the load fails, the image is
 * made invisible and a generic binding, fetched from GenericLogoViewProvider with true, is filled
 * in. Taps send the team id to TeamSelectedListener, except for all-star teams. showTeamLogo and
 * showGenericLogo do the same fallback for a single ImageView and a
 * GenericTeamLogoContainerBinding.
 */
package com.cydevia.hud.common.ui

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.cydevia.data.Constants
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.glide.transforms.PaddingTransform
import com.cydevia.glide.transforms.ShadowTransform
import com.cydevia.hud.common.model.HudLogoGameModel
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GenericTeamLogoContainerBinding
import com.cysario.sclib.databinding.HudV2GenericLeftTeamLogoBinding
import com.cysario.sclib.databinding.HudV2GenericRightTeamLogoBinding

object TeamLogoBindHelper {

    fun bindHudTeamLogos(leftTeamLogo: ImageView,
                         rightTeamLogo: ImageView,
                         hudModel: HudLogoGameModel,
                         teamSelectedListener: TeamSelectedListener?,
                         genericLogoViewProvider: GenericLogoViewProvider? = null
    ) {
        // The same integer resource sets both the blur radius and the elevation, so the shadow's
        // spread and offset grow together.
        val logoBlurRadius = SportCaster.getInstance().resources.getInteger(R.integer.team_logo_shadow_blur_radius).toFloat()
        // The left and right shadows differ only in the direction value passed to the builder.
        val leftLogoShadow = ShadowTransform.Builder()
                                            .setBlurRadius(logoBlurRadius)
                                            .setElevation(logoBlurRadius)
                                            .setDirection(7)
                                            .build()

         val rightLogoShadow = ShadowTransform.Builder()
                                              .setBlurRadius(logoBlurRadius)
                                              .setElevation(logoBlurRadius)
                                              .setDirection(5)
                                              .build()

        // The padding is listed before the shadow in transform(), so it is applied first and the
        // shadow is drawn into the added margin.
        val padding = PaddingTransform(SportCaster.getInstance().resources.getInteger(R.integer.team_logo_shadow_padding))

        // This size already includes the padding, and override() asks Glide to decode to it on
        // both axes.
        val logoSize = SportCaster.getInstance().resources.getDimensionPixelSize(R.dimen.hud_team_logo_dimen_including_padding)

        val leftTeamModel = hudModel.leftTeam
        val rightTeamModel = hudModel.rightTeam
        var leftTeamLogoUrl: String? = leftTeamModel.teamLogoUrl

        // A null or empty URL skips the request and shows the generic badge at once.
        if (!leftTeamLogoUrl.isNullOrEmpty()) {
            val options = RequestOptions()
                    .override(logoSize)
            val transformOptions = options.transform(padding, leftLogoShadow)
            GlideLogoWrapper.loadBitmapWith(
                SportCaster.getInstance(),
                VersionLeagueSignature(Constants.leagueDescFromId(hudModel.leagueInt)),
                leftTeamLogoUrl!!,
                options
            )
                .apply(transformOptions)
                .into(object: CustomTarget<Bitmap>() {
                // Nothing is reset when the request is cleared, so the ImageView keeps the last
                // bitmap it was given.
                override fun onLoadCleared(placeholder: Drawable?) {
                    // no-op
                }

                // A failed load ends the same way as a missing URL.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    loadLeftTeamGenericLogo(leftTeamLogo, genericLogoViewProvider, hudModel, teamSelectedListener)
                }

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // The provider is asked with false here and with true on the fallback path;
                    // with no provider, there is no container to hide.
                    genericLogoViewProvider?.getLeftGenericBinding(false)?.hudLeftTeamLogoDefaultContainer?.visibility = View.GONE
                    leftTeamLogo.visibility = View.VISIBLE
                    leftTeamLogo.setImageBitmap(resource)

                    // The scale-in animation runs only when the debug setting enables HUD
                    // animation.
                    if (DebugSettingsRepository.isHudAnimated) {
                        val animation = AnimationUtils.loadAnimation(SportCaster.getInstance(), R.anim.team_logo_scale_in)
                        leftTeamLogo.startAnimation(animation)
                    }
                }
            })

            // The click listener is attached when the request starts, not when it completes, so a
            // tap works even while the logo is still loading. No listener is set for an all-star
            // team or when teamId is null.
            if (!leftTeamModel.isAllStarTeam) {
                leftTeamModel.teamId?.toInt()?.let { teamId ->
                    leftTeamLogo.setOnClickListener{ teamSelectedListener?.teamSelected(teamId)}
                }
            }
        } else {
            loadLeftTeamGenericLogo(leftTeamLogo, genericLogoViewProvider, hudModel, teamSelectedListener)
        }

        // The right side repeats the left-side steps, using its own shadow direction and its own
        // generic binding.
        var rightTeamLogoUrl: String? = rightTeamModel.teamLogoUrl
        if (!rightTeamLogoUrl.isNullOrEmpty()) {
            val options = RequestOptions()
                    .override(logoSize)
            val transformOptions = options.transform(padding, rightLogoShadow)

            GlideLogoWrapper.loadBitmapWith(
                SportCaster.getInstance(),
                VersionLeagueSignature(Constants.leagueDescFromId(hudModel.leagueInt)),
                rightTeamLogoUrl!!,
                options
            )
                .apply(transformOptions)
                .into(object: CustomTarget<Bitmap>() {
                    override fun onLoadCleared(placeholder: Drawable?) {
                        // no-op
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        loadRightTeamGenericLogo(rightTeamLogo, genericLogoViewProvider, hudModel, teamSelectedListener)
                    }

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        genericLogoViewProvider?.getRightGenericBinding(false)?.hudRightTeamLogoDefaultContainer?.visibility = View.GONE
                        rightTeamLogo.visibility = View.VISIBLE
                        rightTeamLogo.setImageBitmap(resource)

                        if (DebugSettingsRepository.isHudAnimated) {
                            val animation = AnimationUtils.loadAnimation(SportCaster.getInstance(), R.anim.team_logo_scale_in)
                            rightTeamLogo.startAnimation(animation)
                        }
                    }
                })

            if (!rightTeamModel.isAllStarTeam) {
                rightTeamModel.teamId?.toInt()?.let { teamId ->
                    rightTeamLogo.setOnClickListener{ teamSelectedListener?.teamSelected(teamId)}
                }
            }
        } else {
            loadRightTeamGenericLogo(rightTeamLogo, genericLogoViewProvider, hudModel, teamSelectedListener)
        }
    }

    /**
     * Falls back on the left side. INVISIBLE rather than GONE keeps the logo's layout space, so
     * the generic container can appear without the surrounding views shifting.
     */
    private fun loadLeftTeamGenericLogo(leftTeamLogo: ImageView,
                                        genericLogoViewProvider: GenericLogoViewProvider?,
                                        hudModel: HudLogoGameModel,
                                        teamSelectedListener: TeamSelectedListener?) {
        leftTeamLogo.visibility = View.INVISIBLE
        val leftTeamLogoBinding = genericLogoViewProvider?.getLeftGenericBinding(true)
        // The provider's binding is rebound from its root view as a
        // HudV2GenericLeftTeamLogoBinding before it is filled in.
        bindLeftTeamGenericLogo(HudV2GenericLeftTeamLogoBinding.bind(leftTeamLogoBinding?.root!!), hudModel, teamSelectedListener)
    }

    /**
     * Shows the generic container, makes it clickable under the same all-star and teamId rules as
     * the image, and writes the abbreviation.
     */
    private fun bindLeftTeamGenericLogo(leftTeamGenericBinding: HudV2GenericLeftTeamLogoBinding,
                                        hudModel: HudLogoGameModel,
                                        teamSelectedListener: TeamSelectedListener?) {
        val leftTeamModel = hudModel.leftTeam
        leftTeamGenericBinding.hudLeftTeamLogoDefaultContainer.visibility = View.VISIBLE
        if (!leftTeamModel.isAllStarTeam) {
            leftTeamModel.teamId?.toInt()?.let { teamId ->
                leftTeamGenericBinding.hudLeftTeamLogoDefaultContainer.setOnClickListener{ teamSelectedListener?.teamSelected(teamId)}
            }
        }
        // Only the first character is used: "Lakers" becomes "L", and an empty verticalTeamName
        // leaves the text empty.
        val abbreviation = if (leftTeamModel.verticalTeamName.length > 0) leftTeamModel.verticalTeamName[0].toString() else ""
        leftTeamGenericBinding.hudLeftTeamLogoDefaultAbbrv.text = abbreviation
    }


    /**
     * Falls back on the right side. Unlike the left side, the binding returned by the provider is
     * used directly rather than rebound from its root.
     */
    private fun loadRightTeamGenericLogo(rightTeamLogo: ImageView,
                                        genericLogoViewProvider: GenericLogoViewProvider?,
                                        hudModel: HudLogoGameModel,
                                        teamSelectedListener: TeamSelectedListener?) {
        rightTeamLogo.visibility = View.INVISIBLE
        val rightTeamLogoBinding = genericLogoViewProvider?.getRightGenericBinding(true)
        bindRightTeamGenericLogo(rightTeamLogoBinding!!, hudModel, teamSelectedListener)
    }

    private fun bindRightTeamGenericLogo(rightTeamGenericBinding: HudV2GenericRightTeamLogoBinding,
                                            hudModel: HudLogoGameModel,
                                            teamSelectedListener: TeamSelectedListener?) {
        val rightTeamModel = hudModel.rightTeam
        rightTeamGenericBinding.hudRightTeamLogoDefaultContainer.visibility = View.VISIBLE

        if (!rightTeamModel.isAllStarTeam) {
            rightTeamModel.teamId?.toInt()?.let { teamId ->
                rightTeamGenericBinding.hudRightTeamLogoDefaultContainer.setOnClickListener{ teamSelectedListener?.teamSelected(teamId)}
            }
        }
        // The abbreviation follows the same rule as the left side: the first character of
        // verticalTeamName, or empty text when the name is empty.
        val abbreviation = if (rightTeamModel.verticalTeamName.length > 0) rightTeamModel.verticalTeamName[0].toString() else ""
        rightTeamGenericBinding.hudRightTeamLogoDefaultAbbrv.text = abbreviation
    }


    /**
     * Shows the generic container with the first character of opponentName and a fixed text size
     * of 12sp; a null or empty name gives empty text.
     */
    fun showGenericLogo(logoBinding: GenericTeamLogoContainerBinding, opponentName: String?) {
        logoBinding.root.visibility = View.VISIBLE
        val abbreviation = if (!opponentName.isNullOrEmpty()) opponentName.first().toString() else ""
        logoBinding.genericLogoDefaultAbbrv.text = abbreviation
        logoBinding.genericLogoDefaultAbbrv.setTextSize(
            TypedValue.COMPLEX_UNIT_SP, 12f
        )
    }

    /**
     * Load a team logo for the current team.
     * If the team logo fails to load, it falls back to display opponent abbr.
     *
     * @param intoImageView the image view to load the team logo into. If logo load fails
     *          this imageview is also set to View.INVISIBLE
     * @param teamInitial The abbr of the opponent team
     * @param genericLogoBinding The binding for the default pro team logo we need to update if the logo
     *          fails to load
     *
     */
    fun showTeamLogo(leagueDesc: String, intoImageView: ImageView, url: String, teamInitial: String?, genericLogoBinding: GenericTeamLogoContainerBinding) {
        // Both listener callbacks return true, which tells Glide that the listener has handled the
        // result and the target should not. The visibility switch and setting the drawable
        // therefore happen only in these callbacks.
        GlideLogoWrapper.loadLogo(VersionLeagueSignature(leagueDesc),
                intoImageView,
                url,
                object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        // The drawable is cleared so that a logo from an earlier load does not
                        // stay behind while the ImageView is hidden.
                        intoImageView.visibility = View.INVISIBLE
                        intoImageView.setImageDrawable(null)
                        genericLogoBinding.root.visibility = View.VISIBLE
                        TeamLogoBindHelper.showGenericLogo(genericLogoBinding, teamInitial)
                        return true
                    }

                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        intoImageView.visibility = View.VISIBLE
                        // On success, the generic container is hidden, so the image and the badge
                        // are never shown together.
                        genericLogoBinding.root.visibility = View.GONE
                        intoImageView.setImageDrawable(resource)
                        return true
                    }
                })
    }
}
