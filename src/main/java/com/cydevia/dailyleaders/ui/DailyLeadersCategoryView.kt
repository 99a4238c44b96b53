/*
 * Builds one category block of the daily leaders screen: a header showing the category label,
 * followed by one inflated row per player, each added in order under the block's root container.
 * Each row shows an image loaded through GlideWrapper from a URL built from the league and player
 * id, the stat, and a formatted description whose opening characters get a light font and color
 * span. Tapping a row opens the player's profile when the player has an id, and every row except
 * the last shows its divider.
 */
package com.cydevia.dailyleaders.ui

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.cydevia.dailyleaders.model.LeadersCategory
import com.cydevia.data.Configuration
import com.cydevia.glide.GlideWrapper
import com.cydevia.playerprofile.ui.PlayerProfileHelper
import com.cydevia.utils.CustomTypefaceTextAppSpan
import com.cydevia.utils.PlayerUtils
import com.cydevia.utils.url.PlayerImageHelper
import com.cysario.sclib.R
import com.cysario.sclib.databinding.DailyLeadersCategoryViewBinding
import com.cysario.sclib.databinding.DailyLeadersPlayerRowBinding

class DailyLeadersCategoryView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    fun initCategoryViewData(category: LeadersCategory, leagueAbbrv: String) {
        // Each call inflates and attaches another copy of the category layout to this view, so
        // repeated calls stack blocks rather than replacing the first.
        val binding = DailyLeadersCategoryViewBinding.inflate(LayoutInflater.from(context), this, true)

        binding.dailyLeadersHeaderInclude.dailyLeadersHeader.text = category.label

        val players = category.players

        players?.forEachIndexed { index, leadersPlayer ->
            val playerBinding = DailyLeadersPlayerRowBinding.inflate(LayoutInflater.from(context), null, false)

            // Build the player image url.
            val fullUrl = PlayerImageHelper.getPlayerImageUrl(leagueAbbrv, leadersPlayer.id)
            fullUrl?.let {
                GlideWrapper.loadInto(context, it, playerBinding.leaderIcon)
                // DST_ATOP with an opaque color fills the image's transparent pixels with the
                // light_border color and keeps its opaque pixels as they are.
                playerBinding.leaderIcon.setColorFilter(PorterDuffColorFilter(
                        ContextCompat.getColor(context, R.color.light_border), PorterDuff.Mode.DST_ATOP))
            }

            playerBinding.leaderStat.text = leadersPlayer.stat

            val salutation = SpannableStringBuilder(context.getString(R.string.daily_leaders_player_desc_format,
                    leadersPlayer.firstName, leadersPlayer.lastName, leadersPlayer.position, leadersPlayer.teamAbbr))

            // The span starts at 0 and covers the first-name and last-name lengths plus one; for
            // "Ann" and "Lee" it covers characters 0 to 7, and a null name counts as 0.
            salutation.setSpan(CustomTypefaceTextAppSpan(Configuration.getProximaNovaLightFont(),
                    0, 0, ContextCompat.getColor(context, R.color.text_primary_light), null),
                    0, (leadersPlayer.firstName?.length ?: 0) + (leadersPlayer.lastName?.length ?: 0) + 1,
                    0)

            playerBinding.leaderDesc.text = salutation

            playerBinding.root.setOnClickListener {
                // Launch player profile if the player has an id.
                leadersPlayer.id?.let {
                    val playerFullName = PlayerUtils.buildFullName(leadersPlayer.firstName, leadersPlayer.lastName)
                    PlayerProfileHelper.launchPlayerProfilePage(context, it, playerFullName, leagueAbbrv)
                }
            }

            // Add divider for all but last item
            if (index < players.size - 1) {
                // With three players, rows 0 and 1 get a divider; visibility is only ever turned
                // on here, never off.
                playerBinding.dailyLeadersPlayerDivider.visibility = View.VISIBLE
            }

            binding.dailyLeadersRoot.addView(playerBinding.root)
        }
    }
}
