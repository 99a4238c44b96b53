/*
 * Binds a RecyclerView row that compares two bracket teams. onBind stores the model, then paints
 * each side's background, logos, record, conference, seed and pick checkbox, along with the round
 * label and the optional play-in team icons. The two pick checkboxes act as a mutually exclusive
 * pair and send the chosen team's abbreviation to the winning-team listener. Generic logo and
 * play-in views live in ViewStubs that are inflated on first need and cached in nullable bindings.
 * A play-in tap is reported once and then disables both play-in sides until the next bind.
 */
package com.cydevia.brackets.matchup.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.brackets.matchup.ui.model.MatchupHudModel
import com.cydevia.brackets.matchup.ui.model.MatchupHudPlayInTeam
import com.cydevia.brackets.matchup.ui.model.MatchupHudTeam
import com.cydevia.brackets.matchup.ui.model.OnPlayInTeamSelectedListener
import com.cydevia.brackets.matchup.ui.model.OnWinningTeamSelectedListener
import com.cydevia.data.Constants
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.hud.common.ui.GenericLogoViewProvider
import com.cydevia.hud.common.ui.TeamLogoBindHelper
import com.cysario.sclib.R
import com.cysario.sclib.databinding.BracketMatchupAnalysisHudBinding
import com.cysario.sclib.databinding.HudV2GenericLeftTeamLogoBinding
import com.cysario.sclib.databinding.HudV2GenericRightTeamLogoBinding
import com.cysario.sclib.databinding.LeftPlayInTeamBinding
import com.cysario.sclib.databinding.RightPlayInTeamBinding

/**
 * Matchup analysis HUD showing both teams' season info, a winning team pick,
 * and optional play-in team picks.
 */
class MatchupAnalysisHudViewHolder(
    parent: ViewGroup,
    private val onTeamSelectedListener: OnWinningTeamSelectedListener,
    private val onPlayInTeamSelectedListener: OnPlayInTeamSelectedListener,
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = BracketMatchupAnalysisHudBinding.bind(itemView)
    /**
     * Null until the matching ViewStub is inflated; a ViewStub can be inflated only once, so these
     * cache the inflated layout for every later bind of this recycled holder.
     */
    private var leftTeamGenericLogoBinding: HudV2GenericLeftTeamLogoBinding? = null
    private var rightTeamGenericLogoBinding: HudV2GenericRightTeamLogoBinding? = null
    private var leftPlayInTeamViewStubBinding: LeftPlayInTeamBinding? = null
    private var rightPlayInTeamViewStubBinding: RightPlayInTeamBinding? = null
    /**
     * Handed to TeamLogoBindHelper to reach the generic logo layouts. With inflateIfNeeded false,
     * a side whose stub was never inflated yields null; with true, the stub is inflated on the
     * first call and the same cached binding is returned afterwards.
     */
    private val genericLogoViewProvider = object : GenericLogoViewProvider {
        override fun getLeftGenericBinding(inflateIfNeeded: Boolean): HudV2GenericLeftTeamLogoBinding? {
            if (leftTeamGenericLogoBinding == null && inflateIfNeeded) {
                leftTeamGenericLogoBinding = HudV2GenericLeftTeamLogoBinding.bind(binding.leftTeamGenericLogoStub.inflate())
            }
            return leftTeamGenericLogoBinding
        }
        override fun getRightGenericBinding(inflateIfNeeded: Boolean): HudV2GenericRightTeamLogoBinding? {
            if (rightTeamGenericLogoBinding == null && inflateIfNeeded) {
                rightTeamGenericLogoBinding = HudV2GenericRightTeamLogoBinding.bind(binding.rightTeamGenericLogoStub.inflate())
            }
            return rightTeamGenericLogoBinding
        }
    }

    /**
     * Latest bound model. The click and inflate listeners set up in init read it when the event
     * fires, so they act on the current row rather than on the model present when they were
     * created. Before the first bind it is null, so taps toggle the checkboxes but report nothing.
     */
    private var matchupHudModel: MatchupHudModel? = null

    init {
        // Each checkbox unchecks the other and forces itself checked, so tapping an already
        // checked box keeps it checked. The listener is called only when the model and that team's
        // abbreviation are non-null.
        binding.leftTeamSelectedCheckbox.setOnClickListener {
            binding.rightTeamSelectedCheckbox.isChecked = false
            binding.leftTeamSelectedCheckbox.isChecked = true
            matchupHudModel?.leftTeam?.abbreviation?.let { onTeamSelectedListener.onWinningTeamPicked(it) }
        }
        binding.rightTeamSelectedCheckbox.setOnClickListener {
            binding.leftTeamSelectedCheckbox.isChecked = false
            binding.rightTeamSelectedCheckbox.isChecked = true
            matchupHudModel?.rightTeam?.abbreviation?.let { onTeamSelectedListener.onWinningTeamPicked(it) }
        }
        // ViewStub fires this listener inside inflate(), so the binding is assigned before the
        // play-in info is written into the newly inflated view.
        binding.leftTeamPlayInViewstub.setOnInflateListener { _, view ->
            leftPlayInTeamViewStubBinding = LeftPlayInTeamBinding.bind(view)
            matchupHudModel?.let { setLeftPlayInTeamInfo(it.leagueInt, matchupHudModel?.leftPlayInTeam) }
        }
        binding.rightTeamPlayInViewstub.setOnInflateListener { _, view ->
            rightPlayInTeamViewStubBinding = RightPlayInTeamBinding.bind(view)
            matchupHudModel?.let { setRightPlayInTeamInfo(it.leagueInt, matchupHudModel?.rightPlayInTeam) }
        }
    }

    fun onBind(matchupHudModel: MatchupHudModel) {
        // Stored before anything else because the stub inflate listeners triggered below read this
        // field rather than the parameter.
        this.matchupHudModel = matchupHudModel
        setUpHud(matchupHudModel)
        setLeftTeamSeasonInfo(matchupHudModel.leftTeam)
        setRightTeamSeasonInfo(matchupHudModel.rightTeam)
        setRoundLabel(matchupHudModel.roundLabel)
        // The left stub is inflated only when a left play-in team exists. While it stays
        // uninflated, the setter call below finds a null binding and changes nothing.
        if (matchupHudModel.leftPlayInTeam != null) {
            if (leftPlayInTeamViewStubBinding == null) {
                // Inflating the stub fills in the play-in team through its inflate listener
                binding.leftTeamPlayInViewstub.inflate()
            } else {
                setLeftPlayInTeamInfo(matchupHudModel.leagueInt, matchupHudModel.leftPlayInTeam)
            }
        }
        setLeftPlayInTeamInfo(matchupHudModel.leagueInt, matchupHudModel.leftPlayInTeam)
        // Unlike the left side, the right setter inflates its own stub when a team with a logo URL
        // is present.
        setRightPlayInTeamInfo(matchupHudModel.leagueInt, matchupHudModel.rightPlayInTeam)
    }

    private fun setUpHud(hudModel: MatchupHudModel) {
        with(binding) {
            leftTeamBackgroundView.setTeamInfo(
                hudModel.leftTeam.primaryColor,
                hudModel.leftTeam.secondaryColor,
                hudModel.leftTeam.verticalTeamName,
                false,
                0,
                0,
            )
            rightTeamBackgroundView.setTeamInfo(
                hudModel.rightTeam.primaryColor,
                hudModel.rightTeam.secondaryColor,
                hudModel.rightTeam.verticalTeamName,
                false,
                0,
                1,
            )
            // Receives the provider above, so the generic logo stubs are inflated only when the
            // helper asks for them.
            TeamLogoBindHelper.bindHudTeamLogos(
                hudLeftTeamLogo,
                hudRightTeamLogo,
                hudModel,
                null,
                genericLogoViewProvider,
            )
        }
    }

    /**
     * Every view is set in both branches, so a recycled holder never keeps text or visibility from
     * a previous team. The record line is the overall record followed by the
     * brackets_conference_record string formatted with the conference record, or the overall
     * record alone when that is null. When the overall record is null, the whole line is hidden
     * even if a conference record exists.
     */
    private fun setLeftTeamSeasonInfo(leftTeam: MatchupHudTeam) {
        val record = leftTeam.overallRecord
        if (record != null) {
            val conferenceRecord = leftTeam.conferenceRecord?.let {
                itemView.context.getString(R.string.brackets_conference_record, it)
            } ?: ""
            binding.leftTeamRecord.text = record + conferenceRecord
            binding.leftTeamRecord.visibility = View.VISIBLE
        } else {
            binding.leftTeamRecord.visibility = View.GONE
        }
        if (leftTeam.conferenceName != null) {
            binding.leftTeamConference.text = leftTeam.conferenceName
            binding.leftTeamConference.visibility = View.VISIBLE
        } else {
            binding.leftTeamConference.visibility = View.GONE
        }
        if (leftTeam.seed != null) {
            binding.leftTeamSeed.text = leftTeam.seed
            binding.leftTeamSeed.visibility = View.VISIBLE
        } else {
            binding.leftTeamSeed.visibility = View.GONE
        }
        // Restores the pick from the model, since checkbox state would otherwise carry over from
        // the row this holder showed before.
        binding.leftTeamSelectedCheckbox.isChecked = leftTeam.isSelected
    }

    private fun setRoundLabel(roundLabel: String?) {
        if (roundLabel != null) {
            binding.roundLabel.text = roundLabel
            binding.roundLabel.visibility = View.VISIBLE
            // The dividers above and below the label follow its visibility.
            binding.teamDividerBottom.visibility = View.VISIBLE
            binding.teamDividerTop.visibility = View.VISIBLE
        } else {
            binding.roundLabel.visibility = View.GONE
            binding.teamDividerBottom.visibility = View.GONE
            binding.teamDividerTop.visibility = View.GONE
        }
    }

    /**
     * Mirrors setLeftTeamSeasonInfo for the right-hand views, with the same rules for null fields
     * and recycling.
     */
    private fun setRightTeamSeasonInfo(rightTeam: MatchupHudTeam) {
        val record = rightTeam.overallRecord
        if (record != null) {
            val conferenceRecord = rightTeam.conferenceRecord?.let {
                itemView.context.getString(R.string.brackets_conference_record, it)
            } ?: ""
            binding.rightTeamRecord.text = record + conferenceRecord
            binding.rightTeamRecord.visibility = View.VISIBLE
        } else {
            binding.rightTeamRecord.visibility = View.GONE
        }
        if (rightTeam.conferenceName != null) {
            binding.rightTeamConference.text = rightTeam.conferenceName
            binding.rightTeamConference.visibility = View.VISIBLE
        } else {
            binding.rightTeamConference.visibility = View.GONE
        }
        if (rightTeam.seed != null) {
            binding.rightTeamSeed.text = rightTeam.seed
            binding.rightTeamSeed.visibility = View.VISIBLE
        } else {
            binding.rightTeamSeed.visibility = View.GONE
        }
        binding.rightTeamSelectedCheckbox.isChecked = rightTeam.isSelected
    }

    /**
     * All view access goes through the nullable stub binding, so a call made while the left stub
     * is uninflated does nothing. A team without a logo URL is hidden in the same way as a missing
     * team.
     */
    private fun setLeftPlayInTeamInfo(leagueInt: Int, leftPlayInTeam: MatchupHudPlayInTeam?) {
        if (leftPlayInTeam == null) {
            leftPlayInTeamViewStubBinding?.leftPlayInTeam?.visibility = View.GONE
            return
        }
        val teamLogoUrl = leftPlayInTeam.teamLogoUrl ?: run {
            leftPlayInTeamViewStubBinding?.leftPlayInTeam?.visibility = View.GONE
            return
        }
        leftPlayInTeamViewStubBinding?.leftPlayInTeam?.visibility = View.VISIBLE
        leftPlayInTeamViewStubBinding?.leftPlayInTeamIcon?.let {
            // Loads the logo into the icon with a signature built from the league description for
            // leagueInt.
            GlideLogoWrapper.loadLogo(VersionLeagueSignature(Constants.leagueDescFromId(leagueInt)), it, teamLogoUrl)
        }
        leftPlayInTeamViewStubBinding?.leftPlayInTeam?.setOnClickListener {
            // A team with no abbreviation keeps its listener but reports nothing. After a report,
            // both sides lose their click listeners, so no second play-in pick is sent until a
            // later bind installs them again.
            leftPlayInTeam.teamAbbrev?.let { abbreviation ->
                // Only one play-in pick is allowed, so disable both sides
                leftPlayInTeamViewStubBinding?.leftPlayInTeam?.setOnClickListener(null)
                rightPlayInTeamViewStubBinding?.rightPlayInTeam?.setOnClickListener(null)
                onPlayInTeamSelectedListener.onPlayInTeamSelected(abbreviation)
            }
        }
    }

    private fun setRightPlayInTeamInfo(leagueInt: Int, rightPlayInTeam: MatchupHudPlayInTeam?) {
        if (rightPlayInTeam == null) {
            rightPlayInTeamViewStubBinding?.rightPlayInTeam?.visibility = View.GONE
            return
        }
        val teamLogoUrl = rightPlayInTeam.teamLogoUrl ?: run {
            rightPlayInTeamViewStubBinding?.rightPlayInTeam?.visibility = View.GONE
            return
        }
        // Inflating here fires the inflate listener, which binds the stub and calls this method
        // again with the stored model's right play-in team before execution continues below with
        // the now non-null binding.
        if (rightPlayInTeamViewStubBinding?.rightPlayInTeam == null) {
            binding.rightTeamPlayInViewstub.inflate()
        }
        rightPlayInTeamViewStubBinding?.rightPlayInTeam?.visibility = View.VISIBLE
        rightPlayInTeamViewStubBinding?.rightPlayInTeamIcon?.let {
            GlideLogoWrapper.loadLogo(VersionLeagueSignature(Constants.leagueDescFromId(leagueInt)), it, teamLogoUrl)
        }
        rightPlayInTeamViewStubBinding?.rightPlayInTeam?.setOnClickListener {
            rightPlayInTeam.teamAbbrev?.let { abbreviation ->
                // Only one play-in pick is allowed, so disable both sides
                rightPlayInTeamViewStubBinding?.rightPlayInTeam?.setOnClickListener(null)
                leftPlayInTeamViewStubBinding?.leftPlayInTeam?.setOnClickListener(null)
                onPlayInTeamSelectedListener.onPlayInTeamSelected(abbreviation)
            }
        }
    }

    companion object {
        /**
         * The same id inflates the row in the constructor and is exposed as type, so this row's
         * view type equals its layout resource id.
         */
        private val layout = R.layout.bracket_matchup_analysis_hud
        val type = layout
    }
}
