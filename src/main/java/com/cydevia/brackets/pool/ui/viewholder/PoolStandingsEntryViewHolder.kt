/*
 * Renders one row of pool standings: rank, entry name, points, max points, correct picks, the
 * champion pick's team logo or an unfinished-entry icon, and a highlight for the user's own entry.
 * The rank width, chosen by isBpm, and the hidden or shown correct column, chosen by
 * suppressCorrect, are fixed once at construction. bind stores the game, pool and entry ids that
 * the row click listener, attached once in init, hands to the OnEntryClickedListener.
 */
package com.cydevia.brackets.pool.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.brackets.lobby.ui.model.OnEntryClickedListener
import com.cydevia.brackets.pool.ui.model.PoolStandingsEntryModel
import com.cydevia.data.Constants
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.utils.SafeLet
import com.cydevia.utils.TeamLogoHelper
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PoolHomeStandingsEntryBinding

/**
 * [PoolStandingsEntryModel]
 */
class PoolStandingsEntryViewHolder(
    parent: ViewGroup,
    private val onEntryClickedListener: OnEntryClickedListener,
    isBpm: Boolean,
    suppressCorrect: Boolean,
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    private val binding: PoolHomeStandingsEntryBinding = PoolHomeStandingsEntryBinding.bind(itemView)
    /**
     * The three ids start null and are set by bind; the click handler passes them through
     * SafeLet.safeLet, so the listener gets the values from the most recent bind.
     */
    private var gameUid: String? = null
    private var poolId: String? = null
    private var entryId: String? = null

    init {
        itemView.apply {
            // The null check guards a rank view with no layout params; assigning layoutParams
            // again after changing the width makes the view request a new layout.
            val params = binding.poolHomeStandingsRank.layoutParams
            params?.let {
                if (isBpm) {
                    it.width = resources.getDimensionPixelSize(R.dimen.pool_home_standings_rank_width_bpm)
                } else {
                    it.width = resources.getDimensionPixelSize(R.dimen.pool_home_standings_rank_width_bpc)
                }
                binding.poolHomeStandingsRank.layoutParams = it
            }

            setOnClickListener {
                SafeLet.safeLet(gameUid, poolId, entryId) { gameUid, poolId, entryId ->
                    onEntryClickedListener.onEntryClicked(gameUid, poolId, entryId)
                }
            }
        }

        if (suppressCorrect) {
            binding.poolHomeStandingsCorrect.visibility = View.GONE
        } else {
            binding.poolHomeStandingsCorrect.visibility = View.VISIBLE
        }
    }

    fun bind(model: PoolStandingsEntryModel) {
        gameUid = model.gameUid
        poolId = model.poolId
        entryId = model.entryId

        binding.poolHomeStandingsRank.text = model.rank
        binding.poolHomeStandingsName.text = model.entryName
        binding.poolHomeStandingsPoints.text = model.points
        binding.poolHomeStandingsMax.text = model.maxPoints
        binding.poolHomeStandingsCorrect.text = model.correctPicks
        // With a champion abbreviation, the league id becomes a league description, the logo URL
        // is looked up synchronously and the image is loaded with a league-based signature.
        // Without one, the logo is hidden and the unfinished-entry icon is shown. Each branch sets
        // both visibilities, so a recycled row never shows both icons.
        model.championAbbrev?.let { abbrev ->
            val league = Constants.leagueDescFromId(model.championLeague)
            val logoUrl = TeamLogoHelper.getTeamLogoUrlSync(league, abbrev)

            val version = VersionLeagueSignature(league)
            GlideLogoWrapper.loadLogo(
                version,
                binding.poolHomeStandingsChampionLogo,
                logoUrl
            )
            binding.poolHomeStandingsChampionLogo.visibility = View.VISIBLE
            binding.poolHomeStandingsUnfinishedEntryLogo.visibility = View.GONE
        } ?: run {
            binding.poolHomeStandingsChampionLogo.visibility = View.GONE
            binding.poolHomeStandingsUnfinishedEntryLogo.visibility = View.VISIBLE
        }

        if (model.isMine) {
            itemView.setBackgroundResource(R.drawable.background_ripple_on_row_highlight)
        } else {
            itemView.setBackgroundResource(R.drawable.background_ripple_on_surface)
        }
    }

    companion object {
        @get:LayoutRes
        val type = R.layout.pool_home_standings_entry
        @LayoutRes
        private val layout = R.layout.pool_home_standings_entry
    }
}
