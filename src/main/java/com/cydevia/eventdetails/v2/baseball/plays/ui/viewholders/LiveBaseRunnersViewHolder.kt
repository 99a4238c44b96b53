/*
 * Shows the live base-runner state. It loads the team logo when both the logo URL and the league
 * description are present, and clears the logo when the safeLet call yields null. It then sets the
 * section label and description. For each of first, second and third base, it shows or hides the
 * base marker and runner name together.
 */
package com.cydevia.eventdetails.v2.baseball.plays.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.eventdetails.v2.baseball.plays.ui.model.LiveBaseRunnersUiModel
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.utils.SafeLet
import com.cysario.sclib.R
import com.cysario.sclib.databinding.LiveBaserunnerViewBinding

class LiveBaseRunnersViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    companion object {
        private const val layout = R.layout.live_baserunner_view

        const val type = layout
    }

    private val binding = LiveBaserunnerViewBinding.bind(itemView)

    fun bind(model: LiveBaseRunnersUiModel) {
        // The league description is wrapped in a VersionLeagueSignature and passed to the logo
        // loader with the URL.
        SafeLet.safeLet(model.teamLogoUrl, model.leagueDesc) { teamLogoUrl, leagueDesc ->
            GlideLogoWrapper.loadLogo(
                VersionLeagueSignature(leagueDesc),
                binding.runnersTeamLogo,
                teamLogoUrl
            )
        } ?: run {
            // Clearing the drawable stops a recycled row from keeping the previous team's logo.
            binding.runnersTeamLogo.setImageDrawable(null)
        }

        binding.runnersSectionLabel.text = model.sectionDescription
        binding.runnersBaseDescription.text = model.baseRunnersDescription

        // A base counts as occupied only for a non-null, non-empty name. With onFirstName "Smith",
        // onSecondName null and onThirdName "", only first base and its name are shown. GONE,
        // rather than INVISIBLE, also frees the space of empty bases.
        if (!model.onFirstName.isNullOrEmpty()) {
            binding.firstBase.visibility = View.VISIBLE
            binding.firstBaseRunnerName.visibility = View.VISIBLE
            binding.firstBaseRunnerName.text = model.onFirstName
        } else {
            binding.firstBase.visibility = View.GONE
            binding.firstBaseRunnerName.visibility = View.GONE
        }

        // Same rule for second base. Both branches set both views, so recycled rows never keep
        // stale visibility.
        if (!model.onSecondName.isNullOrEmpty()) {
            binding.secondBase.visibility = View.VISIBLE
            binding.secondBaseRunnerName.text = model.onSecondName
            binding.secondBaseRunnerName.visibility = View.VISIBLE
        } else {
            binding.secondBase.visibility = View.GONE
            binding.secondBaseRunnerName.visibility = View.GONE
        }

        // Same rule for third base.
        if (!model.onThirdName.isNullOrEmpty()) {
            binding.thirdBase.visibility = View.VISIBLE
            binding.thirdBaseRunnerName.visibility = View.VISIBLE
            binding.thirdBaseRunnerName.text = model.onThirdName
        } else {
            binding.thirdBase.visibility = View.GONE
            binding.thirdBaseRunnerName.visibility = View.GONE
        }
    }
}
