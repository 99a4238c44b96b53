/*
 * Provides the shared binding steps for draft card view holders: bindCommon fills the common
 * header, bindReminderButton styles the remind toggle, and bindPlayer fills one picked-player row.
 * Each nullable field has an explicit fallback branch that hides or clears its view, since view
 * holders reuse views across models. Logos load through GlideLogoWrapper with a
 * VersionLeagueSignature built from a league string.
 */
package com.cydevia.leaguesections.scores.ui.viewholders.draft

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.leaguesections.scores.ui.model.draft.BaseDraftScoresModel
import com.cydevia.leaguesections.scores.ui.model.draft.ScoresDraftPickedPlayer
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.widget.OutlineTextSpan
import com.cysario.sclib.R
import com.cysario.sclib.databinding.DraftCommonIncludeBinding
import com.cysario.sclib.databinding.ScoresDraftPickedPlayerBinding

/**
 * Takes any BaseDraftScoresModel, so every card whose layout includes the common binding can share
 * it.
 */
fun bindCommon(commonBinding: DraftCommonIncludeBinding, model: BaseDraftScoresModel) {
    // A missing logo URL makes the logo INVISIBLE rather than GONE, keeping its space in the
    // header.
    model.leagueLogoUrl?.let {
        commonBinding.draftLeagueLogo.setVisibility(View.VISIBLE)
        GlideLogoWrapper.loadLogo(VersionLeagueSignature("league"), commonBinding.draftLeagueLogo, it)
    } ?: commonBinding.draftLeagueLogo.setVisibility(View.INVISIBLE)
    commonBinding.draftWithYear.text = model.draftWithYear
    // Background text is drawn with a shadow and an outline span sized from dimension resources; a
    // null value clears the text so a recycled header does not show the previous model's text.
    model.backgroundText?.let {
        with(commonBinding) {
            with(commonBinding.root.context) {
                val shadowRadius = resources.getDimension(R.dimen.scores_draft_background_text_shadow_radius)
                val shadowDY = resources.getDimension(R.dimen.scores_draft_background_text_shadow_dy)
                backgroundText.setShadowLayer(shadowRadius, 0f, shadowDY,
                        getColor(R.color.scores_draft_background_text_shadow_color))
                val strokeWidth = resources.getDimension(R.dimen.scores_draft_background_text_stroke_width)
                val span = SpannableString.valueOf(it)

                // The span covers the whole string, from 0 to its length, and the theme surface
                // color is passed alongside the stroke color and width.
                span.setSpan(OutlineTextSpan( /*stroke color*/getColor(R.color.scores_draft_background_text_stroke_color), ArrowheadThemeUtils.getSurfaceColor(this), strokeWidth, -0.02f), 0, it.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                backgroundText.setText(span, TextView.BufferType.SPANNABLE)
            }
        }
    } ?: commonBinding.backgroundText.let { it.text = null }
}

/**
 * Both branches set background, leading icon, text color and label, so switching a recycled button
 * between states leaves nothing of the other style.
 */
fun bindReminderButton(context: Context, isReminderOn: Boolean, button: TextView) {
    if (isReminderOn) {
        button.setBackgroundResource(R.drawable.ripple_primary_button_background)
        button.setCompoundDrawablesWithIntrinsicBounds(
                ResourcesCompat.getDrawable(button.resources, R.drawable.ic_remind_on, button.context.theme), null, null, null)
        button.setTextColor(ArrowheadThemeUtils.getColor(context, R.attr.primary_button_text))
        button.text = context.getString(R.string.remind_on)
    } else if (!isReminderOn) {
        button.setBackgroundResource(R.drawable.ripple_secondary_button_background)
        button.setCompoundDrawablesWithIntrinsicBounds(
                ResourcesCompat.getDrawable(button.resources, R.drawable.ic_remind_off, button.context.theme), null, null, null)
        button.setTextColor(ArrowheadThemeUtils.getColor(context, tv.belsario.R.attr.colorAccent))
        button.text = context.getString(R.string.remind)
    }
}

/**
 * Fills one picked-player row; the team logo signature uses the player's draftLeague rather than
 * the fixed league key used for the header logo.
 */
fun bindPlayer(pickedPlayer: ScoresDraftPickedPlayer, pickedPlayerBinding: ScoresDraftPickedPlayerBinding) {
    // Without a team logo URL the logo is GONE, so the row gives up its space, unlike the header
    // logo.
    pickedPlayer.pickedTeamLogoUrl?.let {
        pickedPlayerBinding.teamLogo.setVisibility(View.VISIBLE)
        GlideLogoWrapper.loadLogo(VersionLeagueSignature(pickedPlayer.draftLeague), pickedPlayerBinding.teamLogo, it)
    } ?: pickedPlayerBinding.teamLogo.setVisibility(View.GONE)
    pickedPlayerBinding.playerName.text = pickedPlayer.name
    pickedPlayerBinding.playerPickAndRound.text = pickedPlayer.roundAndPick
    pickedPlayerBinding.playerPositionAndCollege.text = pickedPlayer.positionAndSchool
}
