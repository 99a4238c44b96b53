/*
 * Binding helpers shared by the team-stat rows. bindToModel writes both stat texts and the label
 * into a TeamStatsIncludeBinding, then styles each side from statComparisonEnum. bindToLine fills
 * a StatRankingLineView with colors and the left side's share of the combined value. The line
 * holders call bindToModel and then bindToLine with the same model, so the text highlight and the
 * bar color always favour the same side.
 */
package com.cydevia.eventdetails.v2.soccer.common.teamstats.viewholder

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.cydevia.eventdetails.v2.common.ui.StatRankingLineView
import com.cydevia.eventdetails.v2.soccer.boxscore.ui.model.ComparisonEnum
import com.cydevia.eventdetails.v2.soccer.common.teamstats.model.TeamStatsItem
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.TeamStatsIncludeBinding

/**
 * Every branch sets the background and text color of both sides. A recycled row keeps the styling
 * of the model it showed before, so a branch that touched only one side would leave a stale
 * highlight on the other.
 */
internal fun bindToModel(context: Context, includeBinding: TeamStatsIncludeBinding, model: TeamStatsItem) {
    includeBinding.leftTeamStat.text = model.leftSideStat
    includeBinding.rightTeamStat.text = model.rightSideStat
    includeBinding.statLabel.setText(model.statLabelRes)

    when (model.statComparisonEnum) {
        ComparisonEnum.LEFT_SIDE_BETTER -> {
            includeBinding.leftTeamStat.background = ContextCompat.getDrawable(context, R.drawable.team_stat_winning_bg)
            includeBinding.leftTeamStat.setTextColor(ContextCompat.getColor(context, R.color.dynamic_text_primary))

            includeBinding.rightTeamStat.background = ContextCompat.getDrawable(context, R.drawable.team_stat_neutral_bg)
            includeBinding.rightTeamStat.setTextColor(ArrowheadThemeUtils.getTextColorPrimary(context))
        }
        ComparisonEnum.RIGHT_SIDE_BETTER -> {
            includeBinding.rightTeamStat.background = ContextCompat.getDrawable(context, R.drawable.team_stat_winning_bg)
            includeBinding.rightTeamStat.setTextColor(ContextCompat.getColor(context, R.color.dynamic_text_primary))

            includeBinding.leftTeamStat.background = ContextCompat.getDrawable(context, R.drawable.team_stat_neutral_bg)
            includeBinding.leftTeamStat.setTextColor(ArrowheadThemeUtils.getTextColorPrimary(context))
        }
        // A tie highlights neither side: both get the neutral background and the theme's primary
        // text color.
        ComparisonEnum.EVEN -> {
            includeBinding.rightTeamStat.background = ContextCompat.getDrawable(context, R.drawable.team_stat_neutral_bg)
            includeBinding.rightTeamStat.setTextColor(ArrowheadThemeUtils.getTextColorPrimary(context))

            includeBinding.leftTeamStat.background = ContextCompat.getDrawable(context, R.drawable.team_stat_neutral_bg)
            includeBinding.leftTeamStat.setTextColor(ArrowheadThemeUtils.getTextColorPrimary(context))
        }
    }
}

/**
 * Hides the bar when either raw value is null. Otherwise the side marked better gets the accent
 * color, and the other side, or both sides on EVEN, gets the border color.
 */
internal fun bindToLine(context: Context, statRankingLineView: StatRankingLineView, model: TeamStatsItem) {
    val leftSideValue = model.leftSideValue
    val rightSideValue = model.rightSideValue
    if (leftSideValue == null || rightSideValue == null) {
        statRankingLineView.visibility = View.GONE
        return
    }
    // Set back to VISIBLE explicitly, because a recycled view may have been hidden by an earlier
    // model that had a null value.
    statRankingLineView.visibility = View.VISIBLE
    val leftSideColor = when (model.statComparisonEnum) {
        ComparisonEnum.LEFT_SIDE_BETTER -> {
            ArrowheadThemeUtils.getAccentColor(context)
        }
        else -> {
            ArrowheadThemeUtils.getColor(context, R.attr.app_border_color)
        }
    }
    val rightSideColor =
        when (model.statComparisonEnum) {
            ComparisonEnum.RIGHT_SIDE_BETTER -> {
                ArrowheadThemeUtils.getAccentColor(context)
            }
            else -> {
                ArrowheadThemeUtils.getColor(context, R.attr.app_border_color)
            }
        }
    statRankingLineView.setColors(leftSideColor, rightSideColor)
    //leftFraction should be [0,1] % of the left side's value to the combined total of the 2 values
    val total = leftSideValue.toFloat() + rightSideValue
    if (total == 0f) {
        // can't divide by zero, go ahead and split it down middle
        statRankingLineView.setLeftFraction(.5f)
    } else {
        statRankingLineView.setLeftFraction((leftSideValue / total))
    }
}
