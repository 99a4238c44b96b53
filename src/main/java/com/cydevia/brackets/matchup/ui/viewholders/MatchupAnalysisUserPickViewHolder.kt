/*
 * Shows the share of users who picked each team in a matchup. The two theme text colors are
 * resolved once per holder from its context. Each bind reuses them for the left and right sides in
 * the same way. A side with no percentage is hidden. A side that has one is shown, and its text
 * color is set by whether that team is favored.
 */
package com.cydevia.brackets.matchup.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.brackets.matchup.ui.model.MatchupUserPickModel
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.BracketMatchupAnalysisUserPickBinding

class MatchupAnalysisUserPickViewHolder(
    parent: ViewGroup
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {

    val textColorPrimary = ArrowheadThemeUtils.getTextColorPrimary(itemView.context)
    /**
     * May be null if the theme does not define a secondary text color. The color branches below
     * then fall back to the primary color.
     */
    val textColorSecondary = ArrowheadThemeUtils.getThemedAttrValue(itemView.context, android.R.attr.textColorSecondary)
    val binding = BracketMatchupAnalysisUserPickBinding.bind(itemView)

    fun onBind(userPickModel: MatchupUserPickModel) {

        // A null percentage hides the left label. Otherwise it gets the text, a color and VISIBLE,
        // which also restores a label hidden by an earlier bind.
        userPickModel.leftTeamPickPercentage?.run {
            binding.leftTeamUserPickPercentage.text = this
            // Secondary color applies only to a side that is not favored, and only when that color
            // was resolved. The color is reset on every bind because holders are recycled.
            if (!userPickModel.isLeftTeamFavored && textColorSecondary != null) {
                binding.leftTeamUserPickPercentage.setTextColor(textColorSecondary)
            } else {
                binding.leftTeamUserPickPercentage.setTextColor(textColorPrimary)
            }
            binding.leftTeamUserPickPercentage.visibility = View.VISIBLE
        } ?: run {
            binding.leftTeamUserPickPercentage.visibility = View.GONE
        }

        userPickModel.rightTeamPickPercentage?.run {
            binding.rightTeamUserPickPercentage.text = this
            if (!userPickModel.isRightTeamFavored && textColorSecondary != null) {
                binding.rightTeamUserPickPercentage.setTextColor(textColorSecondary)
            } else {
                binding.rightTeamUserPickPercentage.setTextColor(textColorPrimary)
            }
            binding.rightTeamUserPickPercentage.visibility = View.VISIBLE
        } ?: run {
            binding.rightTeamUserPickPercentage.visibility = View.GONE
        }
    }

    companion object {
        private val layout = R.layout.bracket_matchup_analysis_user_pick
        val type: Int
            get() = layout
    }
}
