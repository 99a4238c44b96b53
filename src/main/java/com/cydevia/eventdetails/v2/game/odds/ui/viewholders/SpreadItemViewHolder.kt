/*
 * Shows one spread row that compares two teams: names, open and current lines with odds,
 * public-bet percentages and graphs, team color bars, and a highlight on the winning side. Each
 * call to bind rewrites every view and clears the highlight state before setting it, so a recycled
 * holder keeps nothing from its previous model. Soccer puts the home team in the top row and hides
 * the public-bet group. Every other sport puts the away team on top. The private helpers receive
 * values that are already mapped to top and bottom.
 */
package com.cydevia.eventdetails.v2.game.odds.ui.viewholders

import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.data.Configuration
import com.cydevia.eventdetails.v2.game.odds.ui.model.OddsUiModelHelper
import com.cydevia.eventdetails.v2.game.odds.ui.model.SpreadUiModel
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.TeamHelper
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GameDetailsSpreadItemBinding

class SpreadItemViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        private val layout = R.layout.game_details_spread_item
        val type = layout
        /**
         * A side at or above this percent gets the majority graph style. An exact 50/50 split
         * marks both sides as majority, because the check is >=.
         */
        private const val MINIMUM_MAJORITY_BET = 50F
    }

    val binding = GameDetailsSpreadItemBinding.bind(itemView)

    /**
     * Property initializers and init blocks run in declaration order, so binding already exists
     * here. Moving this block above binding would touch an uninitialized property.
     */
    init {
        displayOutlineIfNecessary()
    }

    private var leagueIdBound: Int? = null

    fun bind(model: SpreadUiModel) {
        leagueIdBound = model.leagueId
        // sectionHeader is a string resource id, resolved against the item's context.
        binding.title.text = itemView.context.getString(model.sectionHeader)

        // Soccer lists home first and other sports list away first. Every top/bottom choice later
        // in bind repeats this mapping so that names, bets, colors and winner flags stay on the
        // same row.
        if (model.isSoccer) {
            with(binding) {
                topTeamName.text = model.homeTeamSpreadInfo.teamName
                topTeamOpen.text = model.homeTeamSpreadInfo.open
                topTeamOpenOdds.text = model.homeTeamSpreadInfo.openOdds
                topTeamCurrent.text = model.homeTeamSpreadInfo.current
                topTeamCurrentOdds.text = model.homeTeamSpreadInfo.currentOdds

                bottomTeamName.text = model.awayTeamSpreadInfo.teamName
                bottomTeamOpen.text = model.awayTeamSpreadInfo.open
                bottomTeamOpenOdds.text = model.awayTeamSpreadInfo.openOdds
                bottomTeamCurrent.text = model.awayTeamSpreadInfo.current
                bottomTeamCurrentOdds.text = model.awayTeamSpreadInfo.currentOdds
            }
        } else {
            with(binding) {
                topTeamName.text = model.awayTeamSpreadInfo.teamName
                topTeamOpen.text = model.awayTeamSpreadInfo.open
                topTeamOpenOdds.text = model.awayTeamSpreadInfo.openOdds
                topTeamCurrent.text = model.awayTeamSpreadInfo.current
                topTeamCurrentOdds.text = model.awayTeamSpreadInfo.currentOdds

                bottomTeamName.text = model.homeTeamSpreadInfo.teamName
                bottomTeamOpen.text = model.homeTeamSpreadInfo.open
                bottomTeamOpenOdds.text = model.homeTeamSpreadInfo.openOdds
                bottomTeamCurrent.text = model.homeTeamSpreadInfo.current
                bottomTeamCurrentOdds.text = model.homeTeamSpreadInfo.currentOdds
            }
        }

        // In soccer the public-bet group is hidden, but showPublicBet still fills its views below.
        binding.publicBetGroup.visibility = if (model.isSoccer) View.GONE else View.VISIBLE

        showAdjustedTeamColors(model)

        val topPublicBet = if (model.isSoccer) model.homeTeamSpreadInfo.publicBet else model.awayTeamSpreadInfo.publicBet
        val bottomPublicBet = if (model.isSoccer) model.awayTeamSpreadInfo.publicBet else model.homeTeamSpreadInfo.publicBet
        showPublicBet(topPublicBet, bottomPublicBet)

        binding.currentClosedColumn.text = OddsUiModelHelper.getCurrentOrClosedHeaderString(model.gameStatus)

        // The reset must run before highlighting, because highlightWinnerIfAvailable only applies
        // the winner style and never removes it. Without the reset, a recycled holder could keep a
        // winner background and light text color from an earlier game.
        resetCurrentBackgrounds()
        // These hold the top and bottom rows' winner flags under the same soccer mapping as the
        // names.
        val isHomeTileWinner = if (model.isSoccer) model.homeTeamSpreadInfo.isWinner else model.awayTeamSpreadInfo.isWinner
        val isAwayTileWinner = if (model.isSoccer) model.awayTeamSpreadInfo.isWinner else model.homeTeamSpreadInfo.isWinner
        highlightWinnerIfAvailable(isHomeTileWinner, isAwayTileWinner)
    }

    /**
     * Small-screen layouts drop the outline. The check runs once per holder, in init, not on each
     * bind.
     */
    private fun displayOutlineIfNecessary() {
        if (Configuration.isSmallScreenLayout()) {
            binding.oddsOutline.visibility = View.GONE
        } else {
            binding.oddsOutline.visibility = View.VISIBLE
        }
    }

    /**
     * Restores the default state: no winner background, and the theme's primary and secondary text
     * colors on the current line and odds for both rows.
     */
    private fun resetCurrentBackgrounds() {
        binding.apply {
            topWinningTeamBackground.background = null
            topWinningTeamBackground.isEnabled = false
            topTeamCurrent.setTextColor(ArrowheadThemeUtils.getTextColorPrimary(itemView.context))
            topTeamCurrentOdds.setTextColor(ArrowheadThemeUtils.getTextColorSecondary(itemView.context))

            bottomWinningTeamBackground.background = null
            bottomWinningTeamBackground.isEnabled = false
            bottomTeamCurrent.setTextColor(ArrowheadThemeUtils.getTextColorPrimary(itemView.context))
            bottomTeamCurrentOdds.setTextColor(ArrowheadThemeUtils.getTextColorSecondary(itemView.context))
        }
    }

    /**
     * The two flags are checked independently. Both rows can be highlighted, or neither when no
     * winner is set.
     */
    private fun highlightWinnerIfAvailable(isTopTeamWinner: Boolean, isBottomTeamWinner: Boolean) {
        if (isTopTeamWinner) {
            binding.topWinningTeamBackground.background = ContextCompat.getDrawable(itemView.context, R.drawable.odds_highlight_winner_background)
            binding.topTeamCurrent.setTextColor(ContextCompat.getColor(itemView.context, R.color.primary_text_dark))
            binding.topTeamCurrentOdds.setTextColor(ContextCompat.getColor(itemView.context, R.color.primary_text_dark))
        }
        if (isBottomTeamWinner) {
            binding.bottomWinningTeamBackground.background = ContextCompat.getDrawable(itemView.context, R.drawable.odds_highlight_winner_background)
            binding.bottomTeamCurrent.setTextColor(ContextCompat.getColor(itemView.context, R.color.primary_text_dark))
            binding.bottomTeamCurrentOdds.setTextColor(ContextCompat.getColor(itemView.context, R.color.primary_text_dark))
        }
    }

    /**
     * The raw strings are always shown as text, and parsing decides the rest. For example, "62"
     * and "38" give a majority top graph filled to 0.62 and a minority bottom graph filled to
     * 0.38. If either string fails to parse, both graphs become empty minority graphs. The side
     * that did parse still shows its % symbol, because symbol visibility is set before the null
     * check.
     */
    private fun showPublicBet(topPublicBet: String, bottomPublicBet: String) {
        binding.topTeamPublicBet.publicBetPercentageNumber.text = topPublicBet
        binding.bottomTeamPublicBet.publicBetPercentageNumber.text = bottomPublicBet

        val topPublicBetInt = topPublicBet.toFloatOrNull()
        val bottomPublicBetInt = bottomPublicBet.toFloatOrNull()

        hideOrDisplayPercentSymbol(topPublicBetInt, bottomPublicBetInt)

        if (topPublicBetInt == null || bottomPublicBetInt == null) {
            binding.topTeamPublicBet.publicBetGraph.setMinorityBet()
            binding.bottomTeamPublicBet.publicBetGraph.setMinorityBet()
            binding.topTeamPublicBet.publicBetGraph.setFilledRatio(0F)
            binding.bottomTeamPublicBet.publicBetGraph.setFilledRatio(0F)
            return
        }

        setMajorityMinorityBet(topPublicBetInt, bottomPublicBetInt)

        // Dividing by 100 turns a percent into the fill ratio, e.g. 45 becomes 0.45.
        binding.topTeamPublicBet.publicBetGraph.setFilledRatio(topPublicBetInt / 100F)
        binding.bottomTeamPublicBet.publicBetGraph.setFilledRatio(bottomPublicBetInt / 100F)
    }

    /**
     * Called with the top and bottom values: the first parameter controls the top row's symbol and
     * the second controls the bottom row's.
     */
    private fun hideOrDisplayPercentSymbol(awayPercentage: Float?, homePercentage: Float?) {
        if (awayPercentage != null) {
            binding.topTeamPublicBet.publicBetPercentageSymbol.visibility = View.VISIBLE
        } else {
            binding.topTeamPublicBet.publicBetPercentageSymbol.visibility = View.GONE
        }

        if (homePercentage != null) {
            binding.bottomTeamPublicBet.publicBetPercentageSymbol.visibility = View.VISIBLE
        } else {
            binding.bottomTeamPublicBet.publicBetPercentageSymbol.visibility = View.GONE
        }
    }

    private fun setMajorityMinorityBet(awayPercent: Float, homePercent: Float) {
        if (awayPercent >= MINIMUM_MAJORITY_BET) {
            binding.topTeamPublicBet.publicBetGraph.setMajorityBet()
        } else {
            binding.topTeamPublicBet.publicBetGraph.setMinorityBet()
        }

        if (homePercent >= MINIMUM_MAJORITY_BET) {
            binding.bottomTeamPublicBet.publicBetGraph.setMajorityBet()
        } else {
            binding.bottomTeamPublicBet.publicBetGraph.setMinorityBet()
        }
    }

    /**
     * Colors follow the same top/bottom mapping as the names. In every call the first argument to
     * TeamHelper.getColorOrDefault equals model.isSoccer. The second argument is true for the
     * primary color and false for the secondary color.
     */
    private fun showAdjustedTeamColors(model: SpreadUiModel) {
        val topTeamPrimary = if (model.isSoccer) {
            TeamHelper.getColorOrDefault(true, true, model.homeTeamSpreadInfo.color)
        } else {
            TeamHelper.getColorOrDefault(false, true, model.awayTeamSpreadInfo.color)
        }
        val topTeamSecondary = if (model.isSoccer) {
            TeamHelper.getColorOrDefault(true, false, model.homeTeamSpreadInfo.secondaryColor)
        } else {
            TeamHelper.getColorOrDefault(false, false, model.awayTeamSpreadInfo.secondaryColor)
        }

        val bottomTeamPrimary = if (model.isSoccer) {
            TeamHelper.getColorOrDefault(true, true, model.awayTeamSpreadInfo.color)
        } else {
            TeamHelper.getColorOrDefault(false, true, model.homeTeamSpreadInfo.color)
        }
        val bottomTeamSecondary = if (model.isSoccer) {
            TeamHelper.getColorOrDefault(true, false, model.awayTeamSpreadInfo.secondaryColor)
        } else {
            TeamHelper.getColorOrDefault(false, false, model.homeTeamSpreadInfo.secondaryColor)
        }

        showTeamColors(topTeamPrimary, topTeamSecondary, binding.topTeamName)
        showTeamColors(bottomTeamPrimary, bottomTeamSecondary, binding.bottomTeamName)
    }

    private fun showTeamColors(primaryColor: Int, secondaryColor: Int, teamView: TextView) {
        // mutate gives this drawable its own state, so tinting one row's bar does not change other
        // bars loaded from the same resource. The resource must be a layer list with
        // primary_team_color and secondary_team_color layers, or the cast or the tint calls fail.
        val teamColorBarDrawable: LayerDrawable = ContextCompat.getDrawable(itemView.context, R.drawable.team_color_bar)?.mutate() as LayerDrawable
        val primaryTeamColorLayer = teamColorBarDrawable.findDrawableByLayerId(R.id.primary_team_color)
        val secondaryTeamColorLayer = teamColorBarDrawable.findDrawableByLayerId(R.id.secondary_team_color)

        primaryTeamColorLayer.setTint(primaryColor)
        secondaryTeamColorLayer.setTint(secondaryColor)

        // Places the tinted bar at the start edge of the team name: left in left-to-right layouts,
        // right in right-to-left ones.
        teamView.setCompoundDrawablesRelativeWithIntrinsicBounds(teamColorBarDrawable, null, null, null)
    }
}
