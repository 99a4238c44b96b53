/*
 * Inflates and fills one player row in a daily leaders list. bind loads the player's headshot by
 * league and id, and builds a description whose name part is drawn in the primary text color. It
 * then shows the stat and sets a click that opens the player's profile. The companion exposes the
 * layout id as the view type.
 */
package com.cydevia.dailyleaders.ui.viewholder

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.dailyleaders.ui.model.DailyLeadersPlayer
import com.cydevia.glide.GlideWrapper
import com.cydevia.playerprofile.ui.PlayerProfileHelper
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.PlayerUtils
import com.cydevia.utils.url.PlayerImageHelper
import com.cysario.sclib.R
import com.cysario.sclib.databinding.DailyLeadersPlayerRowBinding

class DailyLeadersPlayerViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    private val binding: DailyLeadersPlayerRowBinding = DailyLeadersPlayerRowBinding.bind(itemView)

    fun bind(player: DailyLeadersPlayer, leagueAbbrv: String) {
        val playerIconUrl = PlayerImageHelper.getPlayerImageUrl(leagueAbbrv, player.playerId)
        if (playerIconUrl != null) {
            GlideWrapper.loadInto(itemView.context, playerIconUrl, binding.leaderIcon)
            // With DST_ATOP the border color shows only where the loaded image is transparent,
            // while opaque pixels keep the image.
            binding.leaderIcon.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(itemView.context, R.color.light_border), PorterDuff.Mode.DST_ATOP)
        } else {
            // Cancels any pending load and clears the image and filter so a recycled row does not
            // keep the previous player's headshot.
            GlideWrapper.clear(itemView.context, binding.leaderIcon)
            binding.leaderIcon.setImageDrawable(null)
            binding.leaderIcon.colorFilter = null
        }
        val fname = if (player.firstName != null) player.firstName else ""
        val lname = if (player.lastName != null) player.lastName else ""
        val position = if (player.position != null) player.position else ""
        val team = if (player.playerTeam != null) player.playerTeam else ""
        val fullDescText = itemView.context.getString(R.string.daily_leaders_player_desc_format, fname, lname, position, team)
        val ssb = SpannableStringBuilder(fullDescText)
        val fgColorSpan = ForegroundColorSpan(ArrowheadThemeUtils.getTextColorPrimary(itemView.context))
        // Colors the first fname + lname + 1 characters, with null names counted as empty; for
        // example, "Ann" and "Lee" give 3 + 3 + 1 = 7 characters.
        ssb.setSpan(fgColorSpan, 0, lname!!.length + fname!!.length + 1, 0)
        binding.leaderDesc.text = ssb
        binding.leaderStat.text = player.stat
        // The listener is replaced on every bind, and rows for players without an id ignore
        // clicks.
        itemView.setOnClickListener {
            if (player.playerId != null) {
                PlayerProfileHelper.launchPlayerProfilePage(itemView.context, player.playerId, PlayerUtils.buildFullName(player.firstName, player.lastName), leagueAbbrv)
            }
        }
    }

    companion object {
        val viewType: Int
            get() = layout
        private val layout: Int
            get() = R.layout.daily_leaders_player_row
    }
}
