/*
 * Binds a settings row for choosing how many games count, offered as a popup list. bind saves the
 * maximum and builds descending option labels, which the tap handler and the label-to-number
 * conversion later read, so taps do nothing until bind has run. A picked label is turned back into
 * a number, sent to the listener and then shown in the row.
 */
package com.cydevia.pickem.poolsettings.edit.settings.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.pickem.common.SingleLineListPopupWindow
import com.cydevia.pickem.poolsettings.edit.settings.adapter.IPoolSettingsClickListener
import com.cydevia.pickem.poolsettings.edit.settings.model.PickemPoolSettingsAmountOfGamesModel
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PickemPoolSettingsAmountOfGamesBinding

class PickemPoolSettingsAmountOfGamesViewHolder(parent: ViewGroup, val listener: IPoolSettingsClickListener?)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = PickemPoolSettingsAmountOfGamesBinding.bind(itemView)
    private val allGamesString = itemView.resources.getString(R.string.pickem_pool_settings_amount_of_games_all_games)
    /**
     * Both stay null until the first bind; the tap handler ignores taps while the options are
     * null.
     */
    private var amountOfGamesOptions: Array<String>? = null
    private var maxAmountOfGames: Int? = null
    /**
     * Non-null only while a popup is showing, because the dismiss listener sets it back to null.
     */
    private var currentDeadlineDropdown: SingleLineListPopupWindow? = null

    init {
        binding.pickemPoolSettingsAmountOfGamesOptions.setOnClickListener {
            amountOfGamesOptions?.let {
                showAmountOfGamesOptionsPopup(binding.pickemPoolSettingsAmountOfGamesOptions, it)
            }
        }
    }

    fun bind(model: PickemPoolSettingsAmountOfGamesModel) = with(binding) {
        maxAmountOfGames = model.maxAmountOfGames
        amountOfGamesOptions = buildPicksPerPeriodOptions(model.maxAmountOfGames, model.addAllGamesOption)
        // Options are in descending order, so the distance from the maximum is the position: with
        // maximum 5 and current 3, index 2 holds "3". An amount outside 1..maximum leaves the
        // label text unchanged.
        val index = model.maxAmountOfGames - model.currentAmount
        if (amountOfGamesOptions.isNullOrEmpty().not()
            && index >= 0
            && index < amountOfGamesOptions?.size ?: 0) {
            pickemPoolSettingsAmountOfGamesOption.text = amountOfGamesOptions?.get(index)
        }
        // While locked, the options view ignores taps and the foreground overlay is shown.
        pickemPoolSettingsAmountOfGamesOptions.isClickable = !model.isLocked
        pickemPoolSettingsAmountOfGamesForeground.setVisibleOrGone(model.isLocked)
        // A 0 resource id means no drawable, so the title gets a start icon only when the model
        // asks for the warning.
        pickemPoolSettingsAmountOfGamesTitle.setCompoundDrawablesWithIntrinsicBounds(
            if (model.displayWarning)
                R.drawable.ic_warning
            else
                0,
            0,
            0,
            0
        )

    }

    private fun showAmountOfGamesOptionsPopup(anchor: View?, options: Array<String>) {
        anchor?.let { anchor ->
            if (currentDeadlineDropdown == null) {
                currentDeadlineDropdown = SingleLineListPopupWindow(anchor.context, anchor, options).also {
                    it.setOnDismissListener { currentDeadlineDropdown = null }
                    it.setOnItemClickListener { _, _, position, _ ->
                        if (position >= 0 && position < options.size) {
                            val numberPicksPerPeriod = options[position]
                            // The listener gets the number before the label changes; it is null if
                            // the label is neither the all-games text nor an integer.
                            listener?.onAmountOfGameChanged(getNumberPicksPerPeriodValue(numberPicksPerPeriod))
                            currentDeadlineDropdown?.dismiss()
                            binding.pickemPoolSettingsAmountOfGamesOption.text = numberPicksPerPeriod
                        } else {
                            currentDeadlineDropdown?.dismiss()
                            return@setOnItemClickListener
                        }
                    }
                }
                currentDeadlineDropdown?.show()
            } else {
                currentDeadlineDropdown?.dismiss()
            }
        }
    }

    private fun getNumberPicksPerPeriodValue(amountOfGamesOption: String): Int? {
        // The all-games label stands for the maximum saved by the last bind.
        if (amountOfGamesOption == allGamesString) {
            return maxAmountOfGames
        } else {
            return amountOfGamesOption.toIntOrNull()
        }
    }

    // Options run from the maximum down to 1; the maximum may be shown as the "all games" label
    private fun buildPicksPerPeriodOptions(maxAmountOfGames: Int, addAllGamesOption: Boolean): Array<String> {
        return mutableListOf<String>().apply {
            (1..maxAmountOfGames).forEach {
                add(it.toString())
            }
            // The last entry is the maximum, so replacing it before reversing puts the all-games
            // label first: maximum 3 gives the all-games label, then "2", then "1".
            if (addAllGamesOption) {
                set(size - 1, allGamesString)
            }
            reverse()
        }.toTypedArray()
    }

    /**
     * type is the same layout id as layout, made public while the constructor inflates through the
     * private copy.
     */
    companion object {
        private val layout = R.layout.pickem_pool_settings_amount_of_games
        val type = R.layout.pickem_pool_settings_amount_of_games
    }
}
