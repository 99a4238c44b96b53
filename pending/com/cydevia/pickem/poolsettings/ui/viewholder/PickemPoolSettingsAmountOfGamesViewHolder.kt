/*
 * Row for picking how many games per period from a drop-down. bind rebuilds the option strings and
 * shows the current one. A click opens a ListPopupWindow over those strings. Choosing an entry
 * reports the parsed number, or null for the all-games entry, to the listener and updates the
 * shown text.
 */
package com.cydevia.pickem.poolsettings.ui.viewholder

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import androidx.appcompat.widget.ListPopupWindow
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.pickem.poolsettings.ui.adapter.IPoolSettingsClickListener
import com.cydevia.pickem.poolsettings.ui.model.PickemPoolSettingsAmountOfGamesModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PickemPoolSettingsAmountOfGamesBinding

class PickemPoolSettingsAmountOfGamesViewHolder(
        parent: ViewGroup,
        val listener: IPoolSettingsClickListener?
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = PickemPoolSettingsAmountOfGamesBinding.bind(itemView)
    /**
     * This stays null until the first bind, so clicks before that do nothing.
     */
    private var amountOfGamesOptions: Array<String>? = null

    /**
     * Non-null only while a popup is open; the dismiss listener resets it.
     */
    private var currentDeadlineDropdown: ListPopupWindow? = null

    init {
        binding.pickemPoolSettingsAmountOfGamesOptions.setOnClickListener {
            amountOfGamesOptions?.let { options ->
                showAmountOfGamesOptionsPopup(binding.pickemPoolSettingsAmountOfGamesOptions, options)
            }
        }
    }

    fun bind(model: PickemPoolSettingsAmountOfGamesModel) {
        amountOfGamesOptions = buildPicksPerPeriodOptions(model.maxAmountOfGames, model.addAllGamesOption)
        amountOfGamesOptions?.let { options ->
            if (model.currentAmountOptionIndex >= 0 && model.currentAmountOptionIndex < options.size) {
                 binding.pickemPoolSettingsAmountOfGamesOption.setText(options[model.currentAmountOptionIndex])
            }
        }
    }

    private fun showAmountOfGamesOptionsPopup(anchor: View?, options: Array<String>) {
        anchor?.let { anchorView ->
            if (currentDeadlineDropdown == null) {
                currentDeadlineDropdown = ListPopupWindow(anchorView.context, null, androidx.appcompat.R.attr.listPopupWindowStyle)
            } else {
                // A popup is already open, so this click closes it instead of opening a second
                // one. The dismiss listener then clears the field, so the next click builds a
                // fresh popup.
                currentDeadlineDropdown?.dismiss()
                return
            }
            
            val gameOptionsAdapter = ArrayAdapter<String>(anchorView.context, R.layout.pickem_one_line_popup_item, options)
            currentDeadlineDropdown?.setAdapter(gameOptionsAdapter)
            currentDeadlineDropdown?.anchorView = anchorView
            currentDeadlineDropdown?.setDropDownGravity(Gravity.BOTTOM)
            currentDeadlineDropdown?.setModal(true)

            currentDeadlineDropdown?.setOnDismissListener { currentDeadlineDropdown = null }

            currentDeadlineDropdown?.setOnItemClickListener { _, _, idx, _ ->
                if (idx >= 0 && idx < options.size) {
                    // Picking "7" sends 7, and the all-games entry sends null.
                    options[idx].let { option ->
                        listener?.onAmountOfGameChanged(getNumberPicksPerPeriodValue(option))
                        currentDeadlineDropdown?.dismiss()
                        binding.pickemPoolSettingsAmountOfGamesOption.setText(option)
                    }
                } else {
                    currentDeadlineDropdown?.dismiss()
                }
            }
            currentDeadlineDropdown?.show()
        }
    }

    private fun getNumberPicksPerPeriodValue(amountOfGamesOption: String): Int? {
        val all = itemView.resources.getString(R.string.pickem_pool_settings_amount_of_games_all_games)
        // This must match the same localized string that buildPicksPerPeriodOptions inserts, or
        // all-games would parse as null through toIntOrNull anyway.
        return if (amountOfGamesOption == all) {
            null
        } else {
            amountOfGamesOption.toIntOrNull()
        }
    }

    private fun buildPicksPerPeriodOptions(maxAmountOfGames: Int, addAllGamesOption: Boolean): Array<String> {
        // A max of 3 gives "1","2","3"; a max of zero or less gives no numeric entries.
        val options = (1..maxAmountOfGames).map { number ->  number.toString()}.toMutableList()

        if (addAllGamesOption) {
            val all = itemView.resources.getString(R.string.pickem_pool_settings_amount_of_games_all_games)
            // Inserting at index 0 shifts the numbers down, so max 3 gives [all,"1","2","3"] and
            // currentAmountOptionIndex 0 means all games.
            options.add(0, all)
        }

        return options.toTypedArray()
    }

    companion object {
        private val layout = R.layout.pickem_pool_settings_amount_of_games
        val type = layout
    }
}
