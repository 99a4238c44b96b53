/*
 * Binds expert-pick card data into three view-binding layouts: the unlocked pick info, the locked
 * prop card and the locked standard card. Each top-level bind function does the same three steps
 * in order. It recolors the gradient bar, delegates to a logo helper that picks one image slot to
 * show, then fills the text views. Each logo helper tries its cases in a fixed priority order, and
 * every branch sets the visibility of all of that layout's image slots. This way a binding reused
 * for a different model never keeps a stale slot showing. Images load asynchronously through
 * GlideWrapper and GlideLogoWrapper.
 */
package com.cydevia.common.expertpicks.ui.viewholder

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.cydevia.common.expertpicks.data.ExpertPickUnlockedSelection
import com.cydevia.common.expertpicks.ui.model.ExpertPicksLockedPropCardModel
import com.cydevia.common.expertpicks.ui.model.ExpertPicksLockedStandardCardModel
import com.cydevia.common.expertpicks.ui.model.ExpertPicksUnlockedCardModel
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.GlideWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.setTextOrGone
import com.cydevia.utils.url.PlayerImageHelper
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ExpertPickInfoIncludeBinding
import com.cysario.sclib.databinding.ExpertPickLockedPropIncludeBinding
import com.cysario.sclib.databinding.ExpertPickLockedStandardIncludeBinding

/** [maxLines](android.widget.TextView.maxLines) value for unlimited writeup expansion. */
const val WRITEUP_NO_MAX_LINES = Int.MAX_VALUE

/** Default [maxLines](android.widget.TextView.maxLines) value for unlocked writeup on mobile. */
const val WRITEUP_UNLOCKED_MOBILE_MAX_LINES = 4

/** [maxLines](android.widget.TextView.maxLines) value for unlocked writeup preview on tablet. */
const val WRITEUP_UNLOCKED_PREVIEW_TABLET_MAX_LINES = 4

/** [maxLines](android.widget.TextView.maxLines) value for unlocked writeup on tablet. */
const val WRITEUP_UNLOCKED_TABLET_MAX_LINES = WRITEUP_NO_MAX_LINES

/** Default [maxLines](android.widget.TextView.maxLines) value for locked writeup on mobile. */
const val WRITEUP_LOCKED_MOBILE_MAX_LINES = 2

/** [maxLines](android.widget.TextView.maxLines) value for locked writeup on tablet. */
const val WRITEUP_LOCKED_TABLET_MAX_LINES = 1

/**
 * Overload for the card model. It only unpacks leagueDesc and selection and delegates to the
 * overload below, so both entry points bind identically.
 */
fun bindUnlockedPickInfo(binding: ExpertPickInfoIncludeBinding, model: ExpertPicksUnlockedCardModel) {
    bindUnlockedPickInfo(binding, model.leagueDesc, model.selection)
}

/**
 * Runs color bar, then logos, then text. The three optional labels (name, sub label, game info) go
 * through setTextOrGone, while pick, odds and pick time are assigned directly. The league
 * description is passed in separately because the selection does not carry it, and the logo
 * loaders need it.
 */
fun bindUnlockedPickInfo(binding: ExpertPickInfoIncludeBinding, leagueDesc: String, selection: ExpertPickUnlockedSelection) {
    bindPickInfoColorBar(binding.colorBar, selection.gradientColorArray)
    bindUnlockedPickInfoLogos(binding, leagueDesc, selection)
    // The result is handed to the view's own setResult rather than written as plain text.
    binding.result.setResult(selection.result)
    binding.expertsPick.text = selection.expertsPick
    binding.expertsOdds.text = selection.expertsOdds
    binding.playerOrTeamName.setTextOrGone(selection.playerOrTeamName)
    binding.subLabel.setTextOrGone(selection.subLabel)
    binding.gameInfo.setTextOrGone(selection.gameInfo)
    binding.pickTime.text = selection.pickMadeOn
}

/**
 * Locked prop variant. All three texts are assigned directly with no optional hiding. The league
 * description for logo loading is read from the model itself.
 */
fun bindLockedPropPickInfo(binding: ExpertPickLockedPropIncludeBinding, model: ExpertPicksLockedPropCardModel) {
    bindPickInfoColorBar(binding.colorBar, model.gradientColorArray)
    bindLockedPropPickInfoLogos(binding, model)
    binding.playerOrTeamName.text = model.playerOrTeamName
    binding.subLabel.text = model.subLabel
    binding.marketName.text = model.pickMarketTypeLabel
}

/**
 * Locked standard variant. Odds appear as two label/value pairs, one for the left team and one for
 * the right.
 */
fun bindLockedStandardPickInfo(binding: ExpertPickLockedStandardIncludeBinding, model: ExpertPicksLockedStandardCardModel) {
    bindPickInfoColorBar(binding.colorBar, model.gradientColorArray)
    bindLockedStandardPickInfoLogos(binding, model)
    binding.subLabel.text = model.subLabel
    binding.leftTeamOddsLabel.text = model.leftOddsLabel
    binding.leftTeamOddsValue.text = model.leftOddsValue
    binding.rightTeamOddsLabel.text = model.rightOddsLabel
    binding.rightTeamOddsValue.text = model.rightOddsValue
}

/**
 * Does nothing unless the ImageView's current drawable is a GradientDrawable; a null or other
 * drawable type makes the safe cast yield null and the block is skipped.
 */
fun bindPickInfoColorBar(colorBarImageView: ImageView, gradientColorArray: IntArray) {
    (colorBarImageView.drawable as? GradientDrawable?)?.apply {
        // mutate() comes first so the new colors change only this view's drawable. Otherwise they
        // would change the constant state shared with other views inflated from the same resource,
        // such as other rows in a list.
        mutate()
        // With LEFT_RIGHT the array is laid out from the left edge in order, so a two-entry array
        // of red then blue fades from red at the left to blue at the right.
        orientation = GradientDrawable.Orientation.LEFT_RIGHT
        colors = gradientColorArray
    }
}

/**
 * Priority is headshot, then the single team logo, then the OVER icon, then the UNDER icon, then
 * nothing. The headshot test uses isNullOrEmpty, so an empty URL counts as absent, just like null.
 */
fun bindUnlockedPickInfoLogos(binding: ExpertPickInfoIncludeBinding, leagueDesc: String, selection: ExpertPickUnlockedSelection) {
    // check player headshot based on player url
    if (!selection.relatedPlayerHeadshotUrl.isNullOrEmpty()) {
        binding.playerPicture.visibility = View.VISIBLE
        binding.playerTeamLogo.visibility = View.INVISIBLE
        binding.teamLogo.visibility = View.INVISIBLE
        // The listener returns true from onLoadFailed, which tells Glide the failure is handled
        // after the default headshot is set. It returns false from onResourceReady, so Glide puts
        // the loaded image into the view as usual.
        GlideWrapper.loadInto(binding.playerPicture.context, selection.relatedPlayerHeadshotUrl, binding.playerPicture, object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                binding.playerPicture.setImageResource(PlayerImageHelper.headshotDefaultImage)
                return true
            }

            override fun onResourceReady(resource: Drawable?, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                return false
            }
        })
        // DST_ATOP draws the image over the filter color, so the color only shows through
        // transparent parts of the headshot, acting as a background. Without a team color, the
        // theme surface color is used instead.
        if (selection.relatedTeamColorInt != null) {
            binding.playerPicture.setColorFilter(PorterDuffColorFilter(selection.relatedTeamColorInt!!, PorterDuff.Mode.DST_ATOP))
        } else {
            binding.playerPicture.setColorFilter(PorterDuffColorFilter(ArrowheadThemeUtils.getSurfaceColor(binding.playerPicture.context), PorterDuff.Mode.DST_ATOP))
        }
        // bind team logo when player picture is available
        if (selection.relatedTeamLogoUrl?.isNotEmpty() == true) {
            // The logo request is given a VersionLeagueSignature built from the league
            // description.
            GlideLogoWrapper.loadLogo(VersionLeagueSignature(leagueDesc), binding.playerTeamLogo, selection.relatedTeamLogoUrl)
            binding.playerTeamLogo.visibility = View.VISIBLE
        } else {
            binding.playerTeamLogo.setImageDrawable(null)
            binding.playerTeamLogo.visibility = View.INVISIBLE
        }
    } else if (selection.relatedTeamLogoUrl?.isNotEmpty() == true) { // check team logo
        binding.playerPicture.visibility = View.INVISIBLE
        binding.playerTeamLogo.visibility = View.INVISIBLE
        binding.playerTeamLogo.setImageDrawable(null)
        binding.teamLogo.visibility = View.VISIBLE
        GlideLogoWrapper.loadLogo(VersionLeagueSignature(leagueDesc), binding.teamLogo, selection.relatedTeamLogoUrl)
    } else if (selection.side == "OVER") { // over/under logo
        binding.playerPicture.visibility = View.INVISIBLE
        binding.playerTeamLogo.visibility = View.INVISIBLE
        binding.playerTeamLogo.setImageDrawable(null)
        binding.teamLogo.visibility = View.VISIBLE
        binding.teamLogo.setImageResource(R.drawable.ic_expert_pick_over)
    } else if (selection.side == "UNDER") { // over/under logo
        binding.playerPicture.visibility = View.INVISIBLE
        binding.playerTeamLogo.visibility = View.INVISIBLE
        binding.playerTeamLogo.setImageDrawable(null)
        binding.teamLogo.visibility = View.VISIBLE
        binding.teamLogo.setImageResource(R.drawable.ic_expert_pick_under)
    } else { // no logo
        binding.playerPicture.visibility = View.INVISIBLE
        binding.playerTeamLogo.visibility = View.INVISIBLE
        binding.playerTeamLogo.setImageDrawable(null)
        binding.teamLogo.visibility = View.INVISIBLE
    }
}

/**
 * Priority is headshot, then both team logos, then left only, then right only, then none. The
 * player slots use INVISIBLE, which keeps their layout space, while the team logos use GONE, which
 * collapses them. Example: left "a.png" and right "" skip the both-logos branch and reach
 * left-only, where the right logo is hidden and cleared.
 */
fun bindLockedPropPickInfoLogos(binding: ExpertPickLockedPropIncludeBinding, model: ExpertPicksLockedPropCardModel) {
    // check player headshot based on player url
    if (model.relatedPlayerHeadshotUrl?.isNotEmpty() == true) {
        binding.playerPicture.visibility = View.VISIBLE
        binding.playerTeamLogo.visibility = View.INVISIBLE
        binding.leftTeamLogo.visibility = View.GONE
        binding.rightTeamLogo.visibility = View.GONE

        // Same failure handling as the unlocked card: a default headshot on error, and a normal
        // display on success.
        GlideWrapper.loadInto(binding.playerPicture.context, model.relatedPlayerHeadshotUrl, binding.playerPicture, object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                binding.playerPicture.setImageResource(PlayerImageHelper.headshotDefaultImage)
                return true
            }

            override fun onResourceReady(resource: Drawable?, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                return false
            }
        })
        // Same DST_ATOP background tint as the unlocked card, taken from the player's team color
        // or falling back to the surface color.
        if (model.relatedPlayerTeamColorInt != null) {
            binding.playerPicture.setColorFilter(PorterDuffColorFilter(model.relatedPlayerTeamColorInt!!, PorterDuff.Mode.DST_ATOP))
        } else {
            binding.playerPicture.setColorFilter(PorterDuffColorFilter(ArrowheadThemeUtils.getSurfaceColor(binding.playerPicture.context), PorterDuff.Mode.DST_ATOP))
        }
        // bind team logo when player picture is available
        if (model.relatedPlayerTeamLogoUrl?.isNotEmpty() == true) {
            GlideLogoWrapper.loadLogo(VersionLeagueSignature(model.leagueDesc), binding.playerTeamLogo, model.relatedPlayerTeamLogoUrl)
            binding.playerTeamLogo.visibility = View.VISIBLE
        } else {
            binding.playerTeamLogo.setImageDrawable(null)
            binding.playerTeamLogo.visibility = View.INVISIBLE
        }
    } else if (model.relatedLeftTeamLogoUrl?.isNotEmpty() == true && model.relatedRightTeamLogoUrl?.isNotEmpty() == true) {
        // both team logos are available
        binding.playerPicture.visibility = View.INVISIBLE
        binding.playerTeamLogo.visibility = View.INVISIBLE
        binding.playerTeamLogo.setImageDrawable(null)
        binding.leftTeamLogo.visibility = View.VISIBLE
        binding.rightTeamLogo.visibility = View.VISIBLE
        GlideLogoWrapper.loadLogo(VersionLeagueSignature(model.leagueDesc), binding.leftTeamLogo, model.relatedLeftTeamLogoUrl)
        GlideLogoWrapper.loadLogo(VersionLeagueSignature(model.leagueDesc), binding.rightTeamLogo, model.relatedRightTeamLogoUrl)
    } else if (model.relatedLeftTeamLogoUrl?.isNotEmpty() == true) {
        binding.playerPicture.visibility = View.INVISIBLE
        binding.playerTeamLogo.visibility = View.INVISIBLE
        binding.playerTeamLogo.setImageDrawable(null)
        binding.leftTeamLogo.visibility = View.VISIBLE
        binding.rightTeamLogo.visibility = View.GONE
        binding.rightTeamLogo.setImageDrawable(null)

        GlideLogoWrapper.loadLogo(VersionLeagueSignature(model.leagueDesc), binding.leftTeamLogo, model.relatedLeftTeamLogoUrl)
    } else if (model.relatedRightTeamLogoUrl?.isNotEmpty() == true) {
        binding.playerPicture.visibility = View.INVISIBLE
        binding.playerTeamLogo.visibility = View.INVISIBLE
        binding.playerTeamLogo.setImageDrawable(null)
        binding.leftTeamLogo.visibility = View.GONE
        binding.rightTeamLogo.visibility = View.VISIBLE
        binding.leftTeamLogo.setImageDrawable(null)

        GlideLogoWrapper.loadLogo(VersionLeagueSignature(model.leagueDesc), binding.rightTeamLogo, model.relatedRightTeamLogoUrl)
    } else { // no logo
        binding.playerPicture.visibility = View.INVISIBLE
        binding.playerTeamLogo.visibility = View.INVISIBLE
        binding.playerTeamLogo.setImageDrawable(null)
        binding.leftTeamLogo.visibility = View.GONE
        binding.rightTeamLogo.visibility = View.GONE
        binding.leftTeamLogo.setImageDrawable(null)
        binding.rightTeamLogo.setImageDrawable(null)
    }
}

/**
 * Same left/right choice as the prop card but without a headshot slot. In the both-logos branch
 * nothing is cleared because both views receive new loads. A hidden side has its drawable cleared
 * so a previous model's logo cannot reappear.
 */
fun bindLockedStandardPickInfoLogos(binding: ExpertPickLockedStandardIncludeBinding, model: ExpertPicksLockedStandardCardModel) {
    if (model.relatedLeftTeamLogoUrl?.isNotEmpty() == true && model.relatedRightTeamLogoUrl?.isNotEmpty() == true) {
        // both team logos are available
        binding.leftTeamLogo.visibility = View.VISIBLE
        binding.rightTeamLogo.visibility = View.VISIBLE
        GlideLogoWrapper.loadLogo(VersionLeagueSignature(model.leagueDesc), binding.leftTeamLogo, model.relatedLeftTeamLogoUrl)
        GlideLogoWrapper.loadLogo(VersionLeagueSignature(model.leagueDesc), binding.rightTeamLogo, model.relatedRightTeamLogoUrl)
    } else if (model.relatedLeftTeamLogoUrl?.isNotEmpty() == true) {
        binding.leftTeamLogo.visibility = View.VISIBLE
        binding.rightTeamLogo.visibility = View.GONE
        binding.rightTeamLogo.setImageDrawable(null)

        GlideLogoWrapper.loadLogo(VersionLeagueSignature(model.leagueDesc), binding.leftTeamLogo, model.relatedLeftTeamLogoUrl)
    } else if (model.relatedRightTeamLogoUrl?.isNotEmpty() == true) {
        binding.leftTeamLogo.visibility = View.GONE
        binding.rightTeamLogo.visibility = View.VISIBLE
        binding.leftTeamLogo.setImageDrawable(null)

        GlideLogoWrapper.loadLogo(VersionLeagueSignature(model.leagueDesc), binding.rightTeamLogo, model.relatedRightTeamLogoUrl)
    } else {
        binding.leftTeamLogo.visibility = View.GONE
        binding.rightTeamLogo.visibility = View.GONE
        binding.leftTeamLogo.setImageDrawable(null)
        binding.rightTeamLogo.setImageDrawable(null)
    }
}
