/*
 * Shows one moneyline row per team, plus an optional draw row, filling labels, team colour bars,
 * public-bet graphs and a winner highlight from a MoneylineUiModel. For soccer the home team sits
 * on top and the away team below; otherwise the order is reversed, and every section of bind
 * follows the same choice. Because the holder is recycled, bind resets the highlight state before
 * applying the new winner. The outline choice is made once, at construction, from the screen
 * layout.
 */
package com.cydevia.eventdetails.v2.game.odds.ui.viewholders

import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.events.EventStatus
import com.cydevia.data.Configuration
import com.cydevia.eventdetails.v2.game.odds.ui.model.MoneylineUiModel
import com.cydevia.eventdetails.v2.game.odds.ui.model.OddsUiModelHelper
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.TeamHelper
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GameDetailsMoneylineItemBinding

class MoneylineItemViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(LAYOUT, parent, false)) {
    private val binding = GameDetailsMoneylineItemBinding.bind(itemView)
    private var model: MoneylineUiModel? = null

    /**
     * The outline depends only on the screen layout, not on the model, so it is set once per
     * holder rather than on each bind.
     */
    init {
        displayOutlineIfNecessary()
    }

    fun bind(model: MoneylineUiModel) {
        this.model = model
        if (model.isSoccer) {
            binding.topTeamName.text = model.homeTeamMoneylineInfo.teamName
            binding.topTeamOpen.text = model.homeTeamMoneylineInfo.open
            binding.topTeamCurrent.text = model.homeTeamMoneylineInfo.current
            binding.bottomTeamName.text = model.awayTeamMoneylineInfo.teamName
            binding.bottomTeamOpen.text = model.awayTeamMoneylineInfo.open
            binding.bottomTeamCurrent.text = model.awayTeamMoneylineInfo.current
        } else {
            binding.topTeamName.text = model.awayTeamMoneylineInfo.teamName
            binding.topTeamOpen.text = model.awayTeamMoneylineInfo.open
            binding.topTeamCurrent.text = model.awayTeamMoneylineInfo.current
            binding.bottomTeamName.text = model.homeTeamMoneylineInfo.teamName
            binding.bottomTeamOpen.text = model.homeTeamMoneylineInfo.open
            binding.bottomTeamCurrent.text = model.homeTeamMoneylineInfo.current
        }

        // The draw section appears only when the model carries draw info; otherwise its texts are
        // set to null, which clears any values left from a recycled row.
        binding.drawGroup.visibility = if (model.drawMoneylineInfo != null) View.VISIBLE else View.GONE
        binding.drawOpen.text = model.drawMoneylineInfo?.open
        binding.drawCurrent.text = model.drawMoneylineInfo?.current

        // Public bets are hidden for soccer, but their texts and graphs are still filled below.
        binding.publicBetGroup.visibility = if (model.isSoccer) View.GONE else View.VISIBLE

        showAdjustedTeamColors(model)

        // The public-bet values follow the same top/bottom order as the team names, so each graph
        // sits beside its own team.
        val topPublicBet: String = if(model.isSoccer) model.homeTeamMoneylineInfo.publicBet else model.awayTeamMoneylineInfo.publicBet
        val bottomPublicBet: String = if(model.isSoccer) model.awayTeamMoneylineInfo.publicBet else model.homeTeamMoneylineInfo.publicBet
        showPublicBet(topPublicBet, bottomPublicBet)
        binding.currentClosedColumn.text = OddsUiModelHelper.getCurrentOrClosedHeaderString(model.gameStatus)
        // This must run before the highlight step: a recycled holder may still show a previous
        // row's winner, and highlightWinnerIfAvailable only ever adds a highlight, never removes
        // one.
        resetCurrentBackgrounds()

        val isTopTeamWinning = if(model.isSoccer) model.homeTeamMoneylineInfo.isWinner else model.awayTeamMoneylineInfo.isWinner
        val isBottomTeamWinning = if(model.isSoccer) model.awayTeamMoneylineInfo.isWinner else model.homeTeamMoneylineInfo.isWinner
        val gameStatus = model.gameStatus
        highlightWinnerIfAvailable(isTopTeamWinning, isBottomTeamWinning, gameStatus)

    }

    private fun displayOutlineIfNecessary() {
        val shouldShowRoundedBackground = Configuration.isSmallScreenLayout()
        if (shouldShowRoundedBackground) {
            binding.oddsOutline.visibility = View.GONE
        } else {
            binding.oddsOutline.visibility = View.VISIBLE
        }
    }

    /**
     * Example: "62" and "38" fill the graphs to 0.62 and 0.38, with the top marked majority (62 >=
     * 50) and the bottom minority. If either string does not parse, both graphs are emptied, even
     * when the other side has a number.
     */
    private fun showPublicBet(topMoneylinePublicBetString: String, bottomMoneylinePublicBetString: String) {
        binding.topTeamPublicBet.publicBetPercentageNumber.text = topMoneylinePublicBetString
        binding.bottomTeamPublicBet.publicBetPercentageNumber.text = bottomMoneylinePublicBetString
        // A non-numeric string, such as the not-available text, gives null. Its percent symbol is
        // then hidden, and the graphs are emptied with minority styling.
        val awayPublicBet = topMoneylinePublicBetString.toFloatOrNull()
        val homePublicBet = bottomMoneylinePublicBetString.toFloatOrNull()
        hideOrDisplayPercentSymbol(awayPublicBet, homePublicBet)
        if (awayPublicBet != null && homePublicBet != null) {

            setMajorityMinorityBet(awayPublicBet, homePublicBet)

            binding.topTeamPublicBet.publicBetGraph.setFilledRatio(awayPublicBet / 100f)
            binding.bottomTeamPublicBet.publicBetGraph.setFilledRatio(homePublicBet / 100f)
        } else {
            binding.topTeamPublicBet.publicBetGraph.setMinorityBet()
            binding.bottomTeamPublicBet.publicBetGraph.setMinorityBet()
            binding.topTeamPublicBet.publicBetGraph.setFilledRatio(0f)
            binding.bottomTeamPublicBet.publicBetGraph.setFilledRatio(0f)
        }
    }

    /**
     * Clears all three highlight backgrounds and restores the theme's primary text colour on the
     * current-odds labels.
     */
    private fun resetCurrentBackgrounds() {
        binding.topWinningTeamBackground.background = null
        binding.topWinningTeamBackground.isEnabled = false
        binding.topTeamCurrent.setTextColor(
            ArrowheadThemeUtils.getTextColorPrimary(
                itemView.context
            )
        )
        binding.bottomWinningTeamBackground.background = null
        binding.bottomWinningTeamBackground.isEnabled = false
        binding.bottomTeamCurrent.setTextColor(
            ArrowheadThemeUtils.getTextColorPrimary(
                itemView.context
            )
        )
        binding.drawWinningTeamBackground.background = null
        binding.drawWinningTeamBackground.isEnabled = false
        binding.drawCurrent.setTextColor(
            ArrowheadThemeUtils.getTextColorPrimary(
                itemView.context
            )
        )
    }

    /**
     * The top row is checked first, so if both flags are true only the top row is highlighted.
     * With neither flag set, the draw row is highlighted only once EventStatus reports the game
     * finished, even when the model has no draw info and that row is hidden.
     */
    private fun highlightWinnerIfAvailable(isTopTeamWinner: Boolean, isBottomTeamWinner: Boolean, gameStatus: Int) {
        if (isTopTeamWinner) {
            binding.topWinningTeamBackground.background =
                ContextCompat.getDrawable(itemView.context, R.drawable.odds_highlight_winner_background)
            binding.topTeamCurrent.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.primary_text_dark
                )
            )
        } else if (isBottomTeamWinner) {
            binding.bottomWinningTeamBackground.background =
                ContextCompat.getDrawable(itemView.context, R.drawable.odds_highlight_winner_background)
            binding.bottomTeamCurrent.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.primary_text_dark
                )
            )
        } else { // in a draw.
            if (EventStatus.hasFinished(gameStatus)) {
                binding.drawWinningTeamBackground.background =
                    ContextCompat.getDrawable(itemView.context, R.drawable.odds_highlight_winner_background)
                binding.drawCurrent.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.primary_text_dark
                    )
                )
            }

        }
    }

    /**
     * Each side is decided on its own, so one row can show the sign while the other does not.
     */
    private fun hideOrDisplayPercentSymbol(awayPublicBet: Float?, homePublicBet: Float?) {
        if (awayPublicBet != null) {
            binding.topTeamPublicBet.publicBetPercentageSymbol.visibility = View.VISIBLE
        } else {
            binding.topTeamPublicBet.publicBetPercentageSymbol.visibility = View.GONE
        }

        if (homePublicBet != null) {
            binding.bottomTeamPublicBet.publicBetPercentageSymbol.visibility = View.VISIBLE
        } else {
            binding.bottomTeamPublicBet.publicBetPercentageSymbol.visibility = View.GONE
        }
    }

    /**
     * A share of exactly 50 counts as majority, so an even 50/50 split marks both graphs as
     * majority.
     */
    private fun setMajorityMinorityBet(awayPublicBet: Float, homePublicBet: Float) {
        if (awayPublicBet >= MoneylineItemViewHolder.MINIMUM_MAJORITY_BET) {
            binding.topTeamPublicBet.publicBetGraph.setMajorityBet()
        } else {
            binding.topTeamPublicBet.publicBetGraph.setMinorityBet()
        }
        if (homePublicBet >= MoneylineItemViewHolder.MINIMUM_MAJORITY_BET) {
            binding.bottomTeamPublicBet.publicBetGraph.setMajorityBet()
        } else {
            binding.bottomTeamPublicBet.publicBetGraph.setMinorityBet()
        }
    }

    /**
     * The home colours always go to whichever row shows the home team, which is the top row for
     * soccer and the bottom row otherwise. The away colours go to the other row.
     */
    private fun showAdjustedTeamColors(model: MoneylineUiModel) {
        val topLeftTeamColor: Int
        val topRightTeamColor: Int
        val bottomLeftTeamColor: Int
        val bottomRightTeamColor: Int
        topLeftTeamColor = TeamHelper.getColorOrDefault(true, true, model.homeTeamMoneylineInfo.primaryColor)
        topRightTeamColor = TeamHelper.getColorOrDefault(true, false, model.homeTeamMoneylineInfo.secondaryColor)
        bottomLeftTeamColor = TeamHelper.getColorOrDefault(false, true, model.awayTeamMoneylineInfo.primaryColor)
        bottomRightTeamColor = TeamHelper.getColorOrDefault(false, false, model.awayTeamMoneylineInfo.secondaryColor)

        if (model.isSoccer) {
            showTeamColors(topLeftTeamColor, topRightTeamColor, binding.topTeamName)
        } else {
            showTeamColors(topLeftTeamColor, topRightTeamColor, binding.bottomTeamName)
        }

        if (model.isSoccer) {
            showTeamColors(bottomLeftTeamColor, bottomRightTeamColor, binding.bottomTeamName)
        } else {
            showTeamColors(bottomLeftTeamColor, bottomRightTeamColor, binding.topTeamName)
        }
    }

    /**
     * mutate() gives this row its own copy of the drawable state, so tinting it does not recolour
     * other views that use the same resource. If the resource is not a LayerDrawable, the view
     * keeps whatever start drawable it already had.
     */
    private fun showTeamColors(primaryColor: Int, secondaryColor: Int, teamView: TextView) {
        val colorBarDrawable = ContextCompat.getDrawable(itemView.context, R.drawable.team_color_bar)?.mutate()
        if (colorBarDrawable is LayerDrawable) {
            val primaryDrawable = colorBarDrawable.findDrawableByLayerId(R.id.primary_team_color)
            val secondaryDrawable = colorBarDrawable.findDrawableByLayerId(R.id.secondary_team_color)
            primaryDrawable.setTint(primaryColor)
            secondaryDrawable.setTint(secondaryColor)
            teamView.setCompoundDrawablesRelativeWithIntrinsicBounds(colorBarDrawable, null, null, null)
        }
    }

    companion object {
        /**
         * Public-bet percentage, on a 0 to 100 scale, at or above which a graph is styled as
         * majority.
         */
        private const val MINIMUM_MAJORITY_BET = 50.0f

        @LayoutRes
        private val LAYOUT = R.layout.game_details_moneyline_item

        /**
         * Public view-type id; it equals the layout id inflated above.
         */
        @LayoutRes
        val type: Int = R.layout.game_details_moneyline_item
    }
}
