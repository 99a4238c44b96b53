/*
 * Holds helpers shared by the draft view holders. They check whether a view type belongs to a
 * draft row, and bind the common header of logo, title and outlined background text. They also set
 * the reminder button for its state and fill one picked-player row. Each function writes both the
 * present and the missing branch of its nullable inputs, so a recycled view does not keep content
 * from an earlier item.
 */
package com.cydevia.drafttracker.entrycomponent.ui.viewholders

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.cydevia.drafttracker.entrycomponent.ui.model.BaseDraftModel
import com.cydevia.drafttracker.entrycomponent.ui.model.DraftPickedPlayer
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.widget.OutlineTextSpan
import com.cydevia.widget.PrimeButton
import com.cysario.sclib.R
import com.cysario.sclib.databinding.DraftCommonIncludeBinding
import com.cysario.sclib.databinding.ScoresDraftPickedPlayerBinding

/**
 * This is true only for the six draft holder types, each of which is that holder's layout resource
 * id.
 */
fun Int.isDraftViewHolderType() = this == DayEndDraftViewHolder.type ||
        this == DraftErrorViewHolder.type ||
        this == DraftLoadingViewHolder.type ||
        this == LiveDraftViewHolder.type ||
        this == PostDraftViewHolder.type ||
        this == PreDraftViewHolder.type

/**
 * With no logo URL the logo is made INVISIBLE rather than GONE, so it still takes up its space in
 * the layout.
 */
fun DraftCommonIncludeBinding.bindCommon(model: BaseDraftModel) {
    // League logo
    model.leagueLogoUrl?.let { logoUrl ->
        draftLeagueLogo.visibility = View.VISIBLE
        GlideLogoWrapper.loadLogo(
            VersionLeagueSignature("league"),
            draftLeagueLogo,
            logoUrl
        )
    } ?: run {
        draftLeagueLogo.visibility = View.INVISIBLE
    }

    draftWithYear.text = model.draftWithYear

    // Outlined background text with shadow
    model.backgroundText?.let { backgroundText ->
        val context = root.context

        // The shadow size and colour come from resources. With shadowDx at 0, the shadow is only
        // offset downward by shadowDy.
        val shadowRadius =
            context.resources.getDimension(R.dimen.scores_draft_background_text_shadow_radius)
        val shadowDx = 0f
        val shadowDy =
            context.resources.getDimension(R.dimen.scores_draft_background_text_shadow_dy)
        val shadowColor =
            context.getColor(R.color.scores_draft_background_text_shadow_color)

        this@bindCommon.backgroundText.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor)

        val strokeWidth =
            context.resources.getDimension(R.dimen.scores_draft_background_text_stroke_width)
        val strokeColor =
            context.getColor(R.color.scores_draft_background_text_stroke_color)
        // The fill takes the theme's surface colour, so the text interior matches the background
        // and mainly the stroke shows.
        val fillColor =
            ArrowheadThemeUtils.getSurfaceColor(context)

        // One OutlineTextSpan covers the whole string, from 0 to its length, with a slight
        // negative skew.
        SpannableString.valueOf(backgroundText).apply {
            setSpan(
                OutlineTextSpan(
                    strokeColor = strokeColor,
                    fillColor = fillColor,
                    strokeWidth = strokeWidth,
                    skewFactor = -0.02f
                ),
                0,
                backgroundText.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }.also {
            // Setting the text as SPANNABLE keeps the span attached when it is drawn.
            this@bindCommon.backgroundText.setText(it, TextView.BufferType.SPANNABLE)
        }
    } ?: run {
        // With no background text, the text is cleared so a recycled row shows none.
        backgroundText.text = null
    }
}

/**
 * For users under 18 the button is hidden. Otherwise the icon and label are chosen together from
 * the reminder state.
 */
fun Context.bindReminderButton(
    isReminderOn: Boolean,
    button: PrimeButton,
    isUserUnder18: Boolean
) {
    if (isUserUnder18) {
        button.visibility = View.GONE
    } else {
        // Remind button
        when (isReminderOn) {
            true -> {
                button.setIcon(
                    ResourcesCompat.getDrawable(
                        button.resources,
                        R.drawable.draft_component_remind_check, button.context.theme
                    ),
                    2
                )
                // The label comes from this Context's resources, while the icon is loaded with the
                // button's own theme.
                button.setText(this.getString(R.string.remind_on))
            }
            false -> {
                button.setIcon(
                    ResourcesCompat.getDrawable(
                        button.resources,
                        R.drawable.ic_remind_off, button.context.theme
                    ),
                    2
                )
                button.setText(this.getString(R.string.remind))
            }
        }
    }
}

/**
 * Writes every field of the row, and the team logo is GONE when no logo URL is present.
 */
fun DraftPickedPlayer.bindPlayer(pickedPlayerBinding: ScoresDraftPickedPlayerBinding) {
    pickedTeamLogoUrl?.let {
        pickedPlayerBinding.teamLogo.visibility = View.VISIBLE
        // The image cache signature is built from draftLeague, unlike the header logo, which uses
        // the fixed "league" signature.
        GlideLogoWrapper.loadLogo(
            VersionLeagueSignature(draftLeague),
            pickedPlayerBinding.teamLogo,
            it
        )
    } ?: run {
        pickedPlayerBinding.teamLogo.visibility = View.GONE
    }
    pickedPlayerBinding.playerName.text = name
    pickedPlayerBinding.playerPickAndRound.text = roundAndPick
    pickedPlayerBinding.playerPositionAndCollege.text = positionAndSchool
}
