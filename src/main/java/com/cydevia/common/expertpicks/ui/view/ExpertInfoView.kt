/*
 * Shows an expert's headshot, name, favorite marker, disclosure chevron, rank pill and hot streak
 * pills from an ExpertModel. Each call to setExpert sets the visibility of every part, so a reused
 * view does not keep a previous expert's state. When neither pill is shown, the trailing label
 * slot shows the nickname instead.
 */
package com.cydevia.common.expertpicks.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.cydevia.common.expertpicks.ui.model.ExpertModel
import com.cydevia.data.Constants
import com.cydevia.glide.GlideWrapper
import com.cydevia.utils.SafeLet
import com.cydevia.utils.setTextOrGone
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ExpertInfoViewBinding

class ExpertInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Inflating with this view as the parent attaches the layout's children directly to this
     * ConstraintLayout.
     */
    val binding = ExpertInfoViewBinding.inflate(LayoutInflater.from(context),this)
    init{
        setBackgroundResource(R.drawable.background_ripple_on_surface)
    }

    fun setExpert(model: ExpertModel, leagueDesc: String, hideDisclosure: Boolean = false){

        binding.expertFollowed.setVisibleOrGone(model.isExpertFavorite)
        binding.expertChevronRight.setVisibleOrGone(!hideDisclosure)
        // With no URL, or when the load call returns null, the headshot is cleared so the previous
        // image does not linger.
        model.expertHeadshotUrl?.let {
            GlideWrapper.loadBitmapWith(binding.root.context, it)
                .into(binding.expertHeadshot) ?: binding.expertHeadshot.setImageDrawable(null)
        } ?: binding.expertHeadshot.setImageDrawable(null)
        binding.expertDisplayName.setTextOrGone(model.expertDisplayName)

        val expertStreaks = model.expertStreaks

        // The rank pill is shown only when both the text and the logo URL are non-null; otherwise
        // it is hidden.
        SafeLet.safeLet(expertStreaks?.rankPillText, expertStreaks?.overallRankPillLeagueLogoUrl){ text, imageUrl ->
            binding.rankPill.setRankInfo(text, imageUrl, Constants.leagueFromCode(leagueDesc))
            binding.rankPill.isVisible = true
        } ?: kotlin.run { binding.rankPill.visibility = GONE }
        // The trailing label is shown only alongside the streak pill. If the streaks, the pill
        // text or the label text is missing, both views are hidden.
        expertStreaks?.let {
            streaks ->
            streaks.hotStreakPillText?.let {
                binding.hottestStreakPill.text = it
                binding.hottestStreakPill.isVisible = true
                streaks.hotStreakPillLastText?.let {
                    lastText ->
                    binding.hottestStreakPillLast.setPadding(resources.getDimensionPixelSize(R.dimen.expert_streak_padding),
                        binding.hottestStreakPillLast.paddingTop,
                        binding.hottestStreakPillLast.paddingEnd,
                        binding.hottestStreakPillLast.paddingBottom)
                    binding.hottestStreakPillLast.text = lastText
                    binding.hottestStreakPillLast.isVisible = true
                }?: kotlin.run {
                    binding.hottestStreakPill.visibility = GONE
                    binding.hottestStreakPillLast.visibility = GONE
                }
            } ?: kotlin.run {
                binding.hottestStreakPill.visibility = GONE
                binding.hottestStreakPillLast.visibility = GONE
            }
        } ?: kotlin.run {
            binding.hottestStreakPill.visibility = GONE
            binding.hottestStreakPillLast.visibility = GONE
        }

        // if there's no streaks, show nickname
        if (binding.rankPill.isGone && binding.hottestStreakPill.isGone) {
            model.expertNickName?.let {
                binding.hottestStreakPillLast.setPadding(0,
                    binding.hottestStreakPillLast.paddingTop,
                    binding.hottestStreakPillLast.paddingEnd,
                    binding.hottestStreakPillLast.paddingBottom)

                binding.hottestStreakPillLast.text = it
                binding.hottestStreakPillLast.isVisible = true
            }
        }
    }
}
