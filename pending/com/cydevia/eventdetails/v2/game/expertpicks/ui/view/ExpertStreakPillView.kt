/*
 * Binds one streak pill model into its inflated layout. It shows the league logo or the
 * abbreviation, and hides each empty text. It toggles the hot label, and either recolors the
 * background outline or restores the layout's own background, so a reused pill carries nothing
 * over from an earlier model.
 */
package com.cydevia.eventdetails.v2.game.expertpicks.ui.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.cydevia.eventdetails.v2.game.expertpicks.ui.model.ExpertPicksStreakPillModel
import com.cydevia.glide.GlideWrapper
import com.cysario.sclib.databinding.ExpertPicksStreakPillBinding

/**
 * One streak pill of an expert card: league logo or abbreviation, the streak texts and the "hot"
 * label.
 */
class ExpertStreakPillView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ExpertPicksStreakPillBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Captured at construction, before any mutate call, so it still describes the layout's
     * unmodified background for later restores.
     */
    private val defaultBackgroundState = binding.streakBackground.background?.constantState

    fun setStreak(model: ExpertPicksStreakPillModel) {
        binding.streakLeagueAbbr.text = model.leagueAbbr
        // The logo replaces the abbreviation when there is one.
        val logoUrl = model.leagueLogoUrl
        if (logoUrl.isNullOrEmpty()) {
            GlideWrapper.clear(context, binding.streakLeagueLogo)
            binding.streakLeagueLogo.visibility = View.GONE
            binding.streakLeagueAbbr.visibility = View.VISIBLE
        } else {
            GlideWrapper.loadInto(context, logoUrl, binding.streakLeagueLogo)
            binding.streakLeagueLogo.visibility = View.VISIBLE
            binding.streakLeagueAbbr.visibility = View.GONE
        }

        binding.streakPrimaryText.text = model.primaryText
        // Null or empty text hides the view, so no blank line takes up space in the pill.
        binding.streakPrimaryText.visibility = if (model.primaryText.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.streakSecondaryText.text = model.secondaryText
        binding.streakSecondaryText.visibility = if (model.secondaryText.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.streakHot.visibility = if (model.isHot) View.VISIBLE else View.GONE

        // Only the #1 pill carries outline colors; the others keep the outline of their layout.
        val color = model.outlineOverridePrimaryColorInt
        // Stroke width is one dp cut to whole pixels and kept at least 1. For example, density
        // 2.75 gives 2 px and density 0.75 gives 1 px.
        if (color != null) {
            (binding.streakBackground.background?.mutate() as? GradientDrawable)?.setStroke(
                resources.displayMetrics.density.toInt().coerceAtLeast(1), color
            )
        } else {
            // A fresh copy of the saved state replaces any drawable stroked by an earlier
            // override, so the colored outline does not carry over.
            binding.streakBackground.background = defaultBackgroundState?.newDrawable(resources)
        }
    }
}
