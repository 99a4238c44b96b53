/*
 * Shows one row of over/under total odds: the open and current lines with their odds for each
 * side, the public bet percentage as text plus a graph, and a highlight on the side marked as the
 * correct outcome. The outline's visibility is set once, when the holder is built, because it
 * depends only on the screen layout and not on the model. Each bind call then sets the texts, the
 * public bet section and the column header. It clears any earlier highlight before applying the
 * new one, so a reused holder never keeps another row's styling.
 */
package com.cydevia.eventdetails.v2.game.odds.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.data.Configuration
import com.cydevia.eventdetails.v2.game.odds.ui.model.OddsUiModelHelper
import com.cydevia.eventdetails.v2.game.odds.ui.model.TotalOddsUiModel
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GameDetailsTotalItemBinding

/**
 * The row is inflated with attachToRoot set to false, because RecyclerView attaches the view
 * itself.
 */
class TotalItemViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(layout, parent, false)
    ) {

    val binding: GameDetailsTotalItemBinding = GameDetailsTotalItemBinding.bind(itemView)

    init {
        // This runs only once per holder, so a change in the small-screen setting reaches only
        // holders created afterwards.
        displayOutlineIfNecessary()
    }

    fun bind(model: TotalOddsUiModel) {
        binding.apply {
            overOpen.text = model.over.open
            overOpenOdds.text = model.over.openOdds
            overCurrent.text = model.over.current
            overCurrentOdds.text = model.over.currentOdds
            underOpen.text = model.under.open
            underOpenOdds.text = model.under.openOdds
            underCurrent.text = model.under.current
            underCurrentOdds.text = model.under.currentOdds
        }

        // For soccer the group is hidden, but showPublicBet below still fills its views, so they
        // hold current values whenever the group becomes visible again.
        binding.publicBetGroup.visibility = if (model.isSoccer) View.GONE else View.VISIBLE

        showPublicBet(
            overPublicBet = model.over.percentage,
            underPublicBet = model.under.percentage
        )

        binding.currentClosedColumn.text = OddsUiModelHelper.getCurrentOrClosedHeaderString(model.gameStatus)
        // The reset must come before the highlight. Without it, a recycled holder that once showed
        // a winner would keep the winner background and dark text for a model whose flags are both
        // false.
        resetCurrentBackgrounds()
        highlightCorrectBetIfAvailable(model.over.isCorrectOutcome, model.under.isCorrectOutcome)
    }

    private fun displayOutlineIfNecessary() {
        val isSmallScreenLayout = Configuration.isSmallScreenLayout()
        binding.apply {
            if (isSmallScreenLayout) {
                oddsOutline.visibility = View.GONE
            } else {
                oddsOutline.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Clears the winner background, disables both background views and restores the theme's
     * primary and secondary text colors on the current line and odds of each side.
     */
    private fun resetCurrentBackgrounds() {
        binding.apply {
            // over
            overWinningBetBackground.background = null
            overWinningBetBackground.isEnabled = false
            overCurrent.setTextColor(ArrowheadThemeUtils.getTextColorPrimary(itemView.context))
            overCurrentOdds.setTextColor(ArrowheadThemeUtils.getTextColorSecondary(itemView.context))

            // under
            underWinningBetBackground.isEnabled = false
            underWinningBetBackground.background = null
            underCurrent.setTextColor(ArrowheadThemeUtils.getTextColorPrimary(itemView.context))
            underCurrentOdds.setTextColor(ArrowheadThemeUtils.getTextColorSecondary(itemView.context))
        }
    }

    /**
     * Each side is handled on its own, so both sides are highlighted when both flags are true. A
     * false flag changes nothing and relies on the earlier reset.
     */
    private fun highlightCorrectBetIfAvailable(isOverCorrect: Boolean, isUnderCorrect: Boolean) {
        if (isOverCorrect) {
            binding.overWinningBetBackground.background = ContextCompat.getDrawable(itemView.context, R.drawable.odds_highlight_winner_background)
            binding.overCurrent.setTextColor(ContextCompat.getColor(itemView.context, R.color.primary_text_dark))
            binding.overCurrentOdds.setTextColor(ContextCompat.getColor(itemView.context, R.color.primary_text_dark))
        }

        if (isUnderCorrect) {
            binding.underWinningBetBackground.background = ContextCompat.getDrawable(itemView.context, R.drawable.odds_highlight_winner_background)
            binding.underCurrent.setTextColor(ContextCompat.getColor(itemView.context, R.color.primary_text_dark))
            binding.underCurrentOdds.setTextColor(ContextCompat.getColor(itemView.context, R.color.primary_text_dark))
        }
    }

    private fun showPublicBet(overPublicBet: String, underPublicBet: String) {
        // The raw strings are shown unchanged whether or not they parse, so a non-numeric value
        // still appears as text.
        binding.overPublicBet.publicBetPercentageNumber.text = overPublicBet
        binding.underPublicBet.publicBetPercentageNumber.text = underPublicBet

        // check if we're showing valid numbers
        val overPercentage = overPublicBet.toFloatOrNull()
        val underPercentage = underPublicBet.toFloatOrNull()

        // The percent symbol is decided per side, so one side can show "%" while the other does
        // not. The graphs, however, fall back to empty on both sides if either string fails to
        // parse.
        hideOrDisplayPercentSymbol(overPercentage, underPercentage)

        // The fill ratio and majority state are updated only when both strings parse as numbers,
        // for example "62" gives a fill of 0.62. Otherwise the graphs are emptied with minority
        // styling.
        if (overPercentage != null && underPercentage != null) {
            // set majority/minority
            setMajorityMinorityBet(overPercentage, underPercentage)
            binding.overPublicBet.publicBetGraph.setFilledRatio(overPercentage / 100.0f)
            binding.underPublicBet.publicBetGraph.setFilledRatio(underPercentage / 100.0f)
        } else {
            binding.overPublicBet.publicBetGraph.setMinorityBet()
            binding.underPublicBet.publicBetGraph.setMinorityBet()
            binding.overPublicBet.publicBetGraph.setFilledRatio(0.0f)
            binding.underPublicBet.publicBetGraph.setFilledRatio(0.0f)
        }
    }

    private fun hideOrDisplayPercentSymbol(overPercentage: Float?, underPercentage: Float?) {
        // For example, "45" parses and shows the symbol, while "-" gives null and hides it.
        overPercentage?.let {
            binding.overPublicBet.publicBetPercentageSymbol.visibility = View.VISIBLE
        } ?: binding.overPublicBet.publicBetPercentageSymbol.setVisibility(View.GONE)

        underPercentage?.let {
            binding.underPublicBet.publicBetPercentageSymbol.visibility = View.VISIBLE
        } ?: binding.underPublicBet.publicBetPercentageSymbol.setVisibility(View.GONE)
    }

    /**
     * If a bet is at least [MINIMUM_MAJORITY_BET] percent, then it is the majority bet
     */
    private fun setMajorityMinorityBet(overPercentage: Float, underPercentage: Float) {
        // The threshold is inclusive: 50 and 50 make both sides majority, and 49.5 is minority.
        if (overPercentage >= MINIMUM_MAJORITY_BET) {
            binding.overPublicBet.publicBetGraph.setMajorityBet()
        } else {
            binding.overPublicBet.publicBetGraph.setMinorityBet()
        }

        if (underPercentage >= MINIMUM_MAJORITY_BET) {
            binding.underPublicBet.publicBetGraph.setMajorityBet()
        } else {
            binding.underPublicBet.publicBetGraph.setMinorityBet()
        }
    }

    companion object {
        /**
         * The view type is the layout resource id itself, so the same value serves as both.
         */
        val type: Int
            get() = layout
        private val layout = R.layout.game_details_total_item
        /**
         * This is compared against the 0–100 percentage, not against the 0–1 fill ratio.
         */
        private const val MINIMUM_MAJORITY_BET = 50.0f
    }
}
