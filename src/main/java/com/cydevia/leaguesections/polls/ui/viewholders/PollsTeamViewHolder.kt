/*
 * Binds one ranked team row in a poll list. Each bind sets the click handler, the logo, and the
 * rank, name, previous, record and pts columns afresh, so a recycled holder keeps no stale values.
 * The values come from the team's rank entry for the given poll identifier, and bcs and rpi choose
 * different column contents.
 */
package com.cydevia.leaguesections.polls.ui.viewholders

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.data.sports.SportsRank
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.leaguesections.polls.model.PollTeam
import com.cydevia.teampage.TeamActivity
import com.cydevia.utils.TeamLogoHelper
import com.cydevia.utils.Utils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.StandingsListItemPollsBinding

import java.util.Locale

@SuppressLint("SetTextI18n")
class PollsTeamViewHolder internal constructor(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    private val binding: StandingsListItemPollsBinding = StandingsListItemPollsBinding.bind(itemView)
    fun bind(team: PollTeam, identifier: String, league: String) {
        val context = itemView.context
        val teamId = team.teamId
        // The team id is read at bind time; when it is null the row still takes clicks, but they
        // do nothing.
        binding.contentLayout.setOnClickListener { view ->
            if (teamId != null) {
                TeamActivity.launchActivity(
                    view.context,
                    teamId.toString(),
                    league
                )
            }
        }
        // Visibility is set in every case because holders are reused: the committee, net and bcs
        // polls hide pts, and all other polls show it.
        when (identifier) {
            "playoffselectioncommitteepoll" -> {
                binding.pts.visibility = View.GONE
            }
            "net", "bcs" -> {
                binding.pts.visibility = View.GONE
            }
            else -> {
                binding.pts.visibility = View.VISIBLE
            }
        }
        binding.contentLayout.tag = team

        // The logo starts hidden. It is shown only when the team's abbreviation yields a non-empty
        // URL that is handed to Glide.
        binding.logo.visibility = View.GONE
        var pollsUrl: String? = null
        team.abbreviation?.let {
            pollsUrl = TeamLogoHelper.getTeamLogoUrlSync(league, it)
        }
        if (!pollsUrl.isNullOrEmpty()) {
            GlideLogoWrapper.loadLogo(VersionLeagueSignature(league), binding.logo, pollsUrl)
            binding.logo.visibility = View.VISIBLE
        }

        var ranking: SportsRank? = team.getSportsRankByIdentifier(identifier)

        var firstPlaceVotesDisplay: String? = null
        var avgDisplay: String? = null
        var votes: String? = null
        var previousDisplay: String? = null

        // With no rank entry, the rank is cleared and the other display values stay null, which
        // leaves those columns empty.
        ranking?.let {
            binding.rank.text = it.value.toString()
            val firstPlaceVotes = it.firstPlace
            // An empty or "0" first-place count is dropped, and a previous rank of 0 shows as "-".
            if (!firstPlaceVotes.isNullOrEmpty() && firstPlaceVotes != "0") {
                firstPlaceVotesDisplay = firstPlaceVotes
            }
            avgDisplay = it.average
            votes = it.votes
            previousDisplay = if (it.valuePrevious == 0) "-" else it.valuePrevious.toString()
        } ?: run {
            binding.rank.text = null
        }

        // The name falls back from the medium name to the location. With location "Ohio" and
        // first-place votes "5", it is Ohio, a space, then the parenthesis string formatted with
        // 5.
        var locationDisplay = team.mediumName
        if (locationDisplay.isNullOrEmpty()) {
            locationDisplay = team.location
        }

        val builder = StringBuilder()
        if (!locationDisplay.isNullOrEmpty()) {
            builder.append(locationDisplay)
        }
        if (firstPlaceVotesDisplay != null) {
            builder.append(" ")
            builder.append(context.getString(R.string.parenthesis, firstPlaceVotesDisplay))
        }
        binding.name.text = builder.toString()
        binding.prev.text = previousDisplay?.let { context.getString(R.string.parenthesis, it) }

        // For bcs, the record column shows the average and pts stays hidden. For rpi, pts shows
        // the average with four decimals in the device locale, so "0.61234" becomes 0.6123. Other
        // polls show votes in pts.
        if (identifier == "bcs") {
            binding.record.text = avgDisplay
        } else if (identifier == "rpi") {
            binding.record.text = team.getRecord(identifier)
            binding.pts.text = String.format(Locale.getDefault(), "%.4f", Utils.ParseFloat(avgDisplay))
        } else {
            binding.record.text = team.getRecord(identifier)
            if (identifier == "playoffselectioncommitteepoll") {
                binding.pts.visibility = View.GONE
            } else {
                binding.pts.text = votes
            }
        }
    }

    companion object {
        private val layout: Int = R.layout.standings_list_item_polls
        val type: Int = layout

    }
}
