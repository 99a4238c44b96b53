/*
 * Shows parlay bet slip items in a RecyclerView with two row layouts, picked by whether each item
 * reports itself disabled. Enabled rows show team, odds (with the spread when usesSpreads is set),
 * opponent and a checkbox. The checkbox state is read from the selection manager while binding and
 * written back to it when the user toggles it. Disabled rows show team, opponent and a status
 * message instead of odds and a checkbox. getItemViewType chooses both the holder class created in
 * onCreateViewHolder and the cast used in onBindViewHolder, so the two must stay in step.
 */
package com.cydevia.fantasy.opm.parlaybetslip

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cysario.sclib.R

class OpmParlayBetSlipAdapter(private val bets: List<OpmParlayBetSlipItem>,
                              private val usesSpreads: Boolean,
                              private val selectionManager: BetItemSelectionManager) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * These are the only two values getItemViewType returns.
         */
        const val VIEW_TYPE_ENABLED = 0
        const val VIEW_TYPE_DISABLED = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder : RecyclerView.ViewHolder
        when (viewType) {
            VIEW_TYPE_ENABLED -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_opm_parlay_bet_slip, parent, false)
                holder = OpmParlayViewHolder(view)
            }
            VIEW_TYPE_DISABLED -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_opm_parlay_bet_slip_disabled, parent, false)
                holder = OpmParlayDisabledViewHolder(view)
            }
            else -> {
                // Only reached if a view type other than the two constants is passed in.
                throw IllegalArgumentException("Unknown View Type")
            }
        }
        return holder
    }

    override fun getItemCount(): Int = bets.size

    override fun getItemViewType(position: Int): Int {
        // Positions index straight into bets, so the list must not change size without the adapter
        // being notified.
        return if (bets[position].isBetDisabled()) VIEW_TYPE_DISABLED else VIEW_TYPE_ENABLED
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Recomputes the type from the item at this position rather than reading it from the
        // holder.
        when (getItemViewType(position)) {
            VIEW_TYPE_ENABLED -> bindEnabled(holder as OpmParlayViewHolder, position)
            VIEW_TYPE_DISABLED -> bindDisabled(holder as OpmParlayDisabledViewHolder, position)
        }
    }

    private fun bindEnabled(holder: OpmParlayViewHolder, position: Int) {
        val item = bets[position]

        val betTeamView = holder.itemView.findViewById<TextView>(R.id.betTeam)
        betTeamView.text = item.betTeam

        // Non-negative odds get an explicit plus sign: 150 becomes "+150", 0 becomes "+0" and -110
        // stays "-110".
        var oddsText = if (item.odds >= 0) "+${item.odds}" else item.odds.toString()
        val oddsView = holder.itemView.findViewById<TextView>(R.id.odds)
        // The spread format also receives item.spread, while the other format receives only the
        // signed odds text.
        oddsView.text = if (usesSpreads) {
            holder.itemView.context.getString(R.string.opm_parlay_bet_slip_odds_spread, item.spread, oddsText)
        } else {
            holder.itemView.context.getString(R.string.opm_parlay_bet_slip_odds, oddsText)
        }

        val opponentView = holder.itemView.findViewById<TextView>(R.id.opponent)
        // The string resource is chosen by betIsHomeTeam, and either one is filled with the
        // opposing team's name.
        val opponentTextResId = if (item.betIsHomeTeam) R.string.opm_parlay_bet_slip_bet_vs_opponent else R.string.opm_parlay_bet_slip_bet_at_opponent
        opponentView.text = holder.itemView.context.getString(opponentTextResId, item.opposingTeam)

        // Reapplied on every bind, so a recycled row shows this item's selection rather than the
        // previous row's.
        holder.setChecked(selectionManager.isBetItemSelected(item))
    }

    private fun bindDisabled(holder: OpmParlayDisabledViewHolder, position: Int) {
        val item = bets[position]

        val betTeamView = holder.itemView.findViewById<TextView>(R.id.betTeamDisabled)
        betTeamView.text = item.betTeam

        val opponentView = holder.itemView.findViewById<TextView>(R.id.opponentDisabled)
        val opponentTextResId = if (item.betIsHomeTeam) R.string.opm_parlay_bet_slip_bet_vs_opponent else R.string.opm_parlay_bet_slip_bet_at_opponent
        opponentView.text = holder.itemView.context.getString(opponentTextResId, item.opposingTeam)

        // Game status codes: P = in progress, C = cancelled, F = final; odds of -1 mean none available
        val messageView = holder.itemView.findViewById<TextView>(R.id.messageDisabled)
        // The first matching branch wins, so an in-progress game with odds of -1 shows the
        // in-progress text; if nothing matches, the text is set to null.
        messageView.text = when {
            item.gameStatus == "P" -> holder.itemView.context.getString(R.string.opm_parlay_bet_slip_in_progress)
            item.gameStatus == "C" -> holder.itemView.context.getString(R.string.opm_parlay_bet_slip_cancelled)
            item.gameStatus == "F" -> holder.itemView.context.getString(R.string.opm_parlay_bet_slip_final)
            item.odds == -1 -> holder.itemView.context.getString(R.string.opm_parlay_bet_slip_odds_not_available)
            else -> null
        }
    }

    /**
     * This is an inner class so that the listener can reach the adapter's bets and
     * selectionManager.
     */
    inner class OpmParlayViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val checkListener: CompoundButton.OnCheckedChangeListener

        init {
            // Created once per holder, the listener finds its item through adapterPosition when
            // the click happens, so it stays correct after the holder is rebound to another row.
            checkListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
                selectionManager.setBetItemSelected(bets[adapterPosition], isChecked)
            }
        }

        fun setChecked(checked: Boolean) {
            // Detach the listener so setting the state while binding is not reported as a selection change
            itemView.findViewById<CheckBox>(R.id.checkbox).setOnCheckedChangeListener(null)

            // No selection change is reported here, because the listener was detached just above.
            itemView.findViewById<CheckBox>(R.id.checkbox).isChecked = checked

            // Reattached so that later user taps reach setBetItemSelected.
            itemView.findViewById<CheckBox>(R.id.checkbox).setOnCheckedChangeListener(checkListener)
        }
    }

    /**
     * Holds no references of its own; bindDisabled looks up its views through itemView.
     */
    class OpmParlayDisabledViewHolder(view: View) : RecyclerView.ViewHolder(view)

}
