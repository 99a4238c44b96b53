/*
 * Renders one player row in the manage-players list and passes taps on its remove button to the
 * click listener. The constructor inflates the row and wires the remove button once. bind is then
 * called for each player shown and stores the model, so the remove handler acts on whichever
 * player is bound at the time of the tap. The current user's row is highlighted, labelled with the
 * "you" string and has no remove button. Other rows show the name or, when the debug setting is
 * on, the short id.
 */
package com.cydevia.brackets.manageplayers.ui.viewholder

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.brackets.manageplayers.ui.adapter.IBracketsManagePlayersClickListener
import com.cydevia.brackets.manageplayers.ui.model.BracketsManagePlayersPlayerModel
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cysario.sclib.R
import com.cysario.sclib.databinding.BracketsPoolManagePlayersPlayerItemBinding

class BracketsManagePlayersPlayerViewHolder(parent: ViewGroup, listener: IBracketsManagePlayersClickListener?)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    /**
     * The row view is inflated in the superclass constructor call, so itemView already exists when
     * this binding is created.
     */
    private val binding = BracketsPoolManagePlayersPlayerItemBinding.bind(itemView)

    /**
     * Stays null until the first bind; a remove tap before then is ignored.
     */
    private var model: BracketsManagePlayersPlayerModel? = null

    init {
        // Registered once per holder rather than on every bind; the handler reads model when
        // tapped, so a recycled holder removes its current player.
        binding.bracketsManagerPlayersRemove.setOnClickListener { onRemoveClick(this, listener, it) }
    }

    fun bind(model: BracketsManagePlayersPlayerModel) {
        this.model = model
        binding.bracketsManagerPlayersEntries.text = model.entriesCount.toString()
        binding.bracketsManagerPlayersPicks.text = model.entriesWithPicksCount.toString()
        // Both branches set the text, background and button visibility, because a recycled holder
        // keeps whatever the previous player's bind left behind.
        if (model.isMine) {
            binding.bracketsManagerPlayersPlayerName.text = itemView.context.getString(R.string.pool_home_display_name_you, model.name)
            binding.root.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.bracket_row_highlight))
            binding.bracketsManagerPlayersRemove.visibility = View.GONE
        } else {
            binding.bracketsManagerPlayersPlayerName.text = if (DebugSettingsRepository.shouldShowPlayerIdInManagePlayers()) model.shortId else model.name
            binding.root.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.bracket_row_color))
            binding.bracketsManagerPlayersRemove.visibility = View.VISIBLE
        }
    }

    companion object {
        @LayoutRes
        private val layout = R.layout.brackets_pool_manage_players_player_item

        @LayoutRes
        val type = layout

        private fun onRemoveClick(holder: BracketsManagePlayersPlayerViewHolder, listener: IBracketsManagePlayersClickListener?, view: View) {
            // No callback is made when nothing is bound yet or when the listener is null.
            holder.model?.let {
                listener?.onRemovePlayer(it)
            }
        }

        // Copies the bound player's short id to the clipboard.
        private fun onItemLongClick(holder: BracketsManagePlayersPlayerViewHolder, view: View): Boolean {
            holder.model?.let { model ->
                val clipboard = holder.itemView.context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return@let
                clipboard.setPrimaryClip(ClipData.newPlainText("Player ID", model.shortId))
            }
            return true
        }
    }
}
