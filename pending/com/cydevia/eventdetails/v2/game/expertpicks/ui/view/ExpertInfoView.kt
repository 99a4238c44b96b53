package com.cydevia.eventdetails.v2.game.expertpicks.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.game.expertpicks.ui.model.ExpertModel
import com.cydevia.glide.GlideWrapper
import com.cydevia.utils.SafeLet
import com.cydevia.utils.setTextOrGone
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ExpertInfoViewBinding

/** Simple wrapper class that wraps a [ExpertInfoViewBinding]. */
class ExpertInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * The two-argument inflate attaches the layout's children directly to this view, so this
     * ConstraintLayout is their parent.
     */
    val binding = ExpertInfoViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        setBackgroundResource(R.drawable.background_ripple_on_surface)
    }

    /**
     * Every part is either set or hidden on each call, so a reused view never keeps data from an
     * earlier expert.
     */
    fun setExpert(
        model: ExpertModel,
        leagueDesc: String,
        hideDisclosure: Boolean = false
    ) {
        binding.expertFollowed.setVisibleOrGone(model.isExpertFavorite)

        binding.expertChevronRight.setVisibleOrGone(!hideDisclosure)

        // A null result from the load is treated as nothing loaded, so the old image is cleared in
        // that case too.
        model.expertHeadshotUrl?.let { headshotUrl ->
            val listener = GlideWrapper.loadBitmapWith(binding.root.context, headshotUrl).into(binding.expertHeadshot)
            if (listener == null) {
                // Clear any previously shown headshot.
                binding.expertHeadshot.setImageDrawable(null)
            }
        } ?: run {
            // Clear any previously shown headshot.
            binding.expertHeadshot.setImageDrawable(null)
        }

        binding.expertDisplayName.setTextOrGone(model.expertDisplayName)

        // Note that for streaks, all of it may show, show nothing at all, and anything in the middle.
        // That's because streak ranking and hottest streak rankings are all stored separatly in the
        // model. The main rule here is that if the streak or ranking is missing, then we should not
        // show. Otherwise if we have it, then we show, no matter what's missing in the data model.
        val streakInfo = model.expertStreaks
        val leagueLogoUrl = streakInfo?.rankPillText
        val rankPillRank = streakInfo?.overallRankPillLeagueLogoUrl
        // The block ends in an assignment and yields Unit, so the check below relies on a null
        // result meaning the block did not run.
        val rankDataExist = SafeLet.safeLet(leagueLogoUrl, rankPillRank) { leagueLogoUrlSafe, rankPillRankSafe ->
            // If we have both the red circle rank and league rank logo url, then let's show
            binding.rankPill.setRankInfo(leagueLogoUrlSafe, rankPillRankSafe, Constants.leagueFromCode(leagueDesc))
            binding.rankPill.visibility = VISIBLE
        }
        if (rankDataExist == null) {
            // Either is null, hide.
            binding.rankPill.visibility = GONE
        }

        val hottestStreakInfoText = streakInfo?.hotStreakPillText
        if (hottestStreakInfoText != null) {
            binding.hottestStreakPill.text = hottestStreakInfoText
            binding.hottestStreakPill.visibility = VISIBLE

            // The hottest streak pill shows only when both its text and the last text exist;
            // missing last text hides both pills.
            streakInfo?.hotStreakPillLastText?.let { lastText ->
                // If we have it, edit the padding. If we don't, then we don't show it, so no need
                // to edit the padding. Then we set the last time and view visibility.
                binding.hottestStreakPillLast.setPadding(
                    resources.getDimensionPixelSize(R.dimen.expert_streak_padding),
                    binding.hottestStreakPillLast.paddingTop,
                    binding.hottestStreakPillLast.paddingEnd,
                    binding.hottestStreakPillLast.paddingBottom
                )

                binding.hottestStreakPillLast.text = lastText
                binding.hottestStreakPillLast.visibility = VISIBLE
            } ?: run {
                // If we don't have it, then we don't show it.
                binding.hottestStreakPill.visibility = GONE
                binding.hottestStreakPillLast.visibility = GONE
            }
        } else {
            // If we don't have it, then we don't show it.
            binding.hottestStreakPill.visibility = GONE
            binding.hottestStreakPillLast.visibility = GONE
        }

        // This reads the visibilities set above, so it must stay after both pills are resolved.
        if (binding.rankPill.visibility == GONE && binding.hottestStreakPill.visibility == GONE) {
            // If it's deep in the case where we have no streak data, which is technically possible,
            // then we default to showing the nickname here.
            model.expertNickName?.let { nickName ->
                // Here since there's nothing to the left, we're going to clear out the padding
                // as well. Then set the text and visibility.
                binding.hottestStreakPillLast.setPadding(
                    0,
                    binding.hottestStreakPillLast.paddingTop,
                    binding.hottestStreakPillLast.paddingEnd,
                    binding.hottestStreakPillLast.paddingBottom
                )
                // The nickname reuses the last-text view with no start padding; with no nickname
                // that view stays hidden.
                binding.hottestStreakPillLast.text = nickName
                binding.hottestStreakPillLast.visibility = VISIBLE
            }
        }
    }
}
