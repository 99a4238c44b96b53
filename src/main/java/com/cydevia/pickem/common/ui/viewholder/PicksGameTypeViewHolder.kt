/*
 * A RecyclerView row where the user picks a game type (NFL, college or combo) and, for the
 * selected type, a games option from a popup list. Taps on the three type views only report a
 * GameType to the listener; the shown selection changes only when bind is called again with a new
 * model. The three dropdowns share one popup field that works as a toggle, and bind closes any
 * popup still open. After the mode-specific layout, setLockedState applies the locked and
 * college-ended state on top.
 */
package com.cydevia.pickem.common.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.pickem.common.CustomListPopupWindow
import com.cydevia.pickem.common.GameType
import com.cydevia.pickem.common.ui.model.PicksGameTypeModel
import com.cydevia.pickem.common.ui.model.PicksGamesOptionModel
import com.cydevia.pickem.createpool.ui.adapter.IPicksDefaultSettingsClickListener
import com.cydevia.pickem.createpool.ui.adapter.PickemGameOptionsArrayAdapter
import com.cydevia.pickem.poolsettings.common.GameMode
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PickemCreatePoolGameTypeViewBinding

/**
 * With a null listener, taps still open popups but report nothing; the view is inflated with
 * attachToRoot false because RecyclerView attaches rows itself.
 */
class PicksGameTypeViewHolder(
    parent: ViewGroup,
    val listener: IPicksDefaultSettingsClickListener?
) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding: PickemCreatePoolGameTypeViewBinding = PickemCreatePoolGameTypeViewBinding.bind(itemView)
    /**
     * Holds the open popup, or null when none is open; a dropdown tap opens a new popup only while
     * this is null, so it must be cleared on every dismiss.
     */
    private var currentGameTypeDropdown: CustomListPopupWindow? = null

    init {
        // Listeners are set once here and read nothing from the model, so they stay correct when
        // the holder is reused for another item.
        binding.pickemCreatePoolNflOption.setOnClickListener { listener?.onGameTypeChanged(GameType.NFL) }
        binding.pickemCreatePoolCollegeOption.setOnClickListener { listener?.onGameTypeChanged(GameType.COLLEGE) }
        binding.pickemCreatePoolComboOption.setOnClickListener { listener?.onGameTypeChanged(GameType.COMBO) }
        // Each dropdown passes its own fixed option list from PicksGameTypeModel, so the popup
        // content depends on which dropdown was tapped, not on the bound model.
        binding.pickemNflDropdown.setOnClickListener { showGameOptionsPopup(it, PicksGameTypeModel.nflGamesOptions)}
        binding.pickemCollegeDropdown.setOnClickListener { showGameOptionsPopup(it, PicksGameTypeModel.collegeGamesOptions)}
        binding.pickemComboDropdown.setOnClickListener { showGameOptionsPopup(it, PicksGameTypeModel.comboGamesOptions) }
    }

    fun bind(model: PicksGameTypeModel) {
        // Closes a popup left open from a previous bind, so a reused holder never shows options
        // for stale data.
        dismissGameOptionsPopup()
        val gamesOption = model.gamesOption
        when (model.gameMode) {
            GameMode.PICKEM -> {
                // PICKEM makes college, combo and the divider visible again, because the SURVIVOR
                // branch hides them and this holder may have been bound in that mode before.
                binding.pickemCreatePoolCollegeOption.visibility = View.VISIBLE
                binding.pickemCreatePoolComboOption.visibility = View.VISIBLE
                binding.pickemCreatePoolNflDivider.visibility = View.VISIBLE
                binding.pickemCreatePoolNflDescription.text = itemView.resources.getString(R.string.pickem_game_option_nfl_pickem_description)
                // The chosen type is marked selected and disabled, so tapping it does not report
                // the same type again. For COLLEGE, the college view is selected, disabled and
                // shows its dropdown labelled with gamesOption; NFL and combo are enabled with
                // their dropdowns gone.
                when (model.gameType) {
                    GameType.NFL -> {
                        binding.pickemCreatePoolNflOption.isSelected = true
                        binding.pickemCreatePoolNflOption.isEnabled = false
                        binding.pickemNflDropdown.visibility = View.VISIBLE
                        binding.pickemNflDropdownLabel.text = gamesOption
                        binding.pickemCreatePoolCollegeOption.isSelected = false
                        binding.pickemCreatePoolCollegeOption.isEnabled = true
                        binding.pickemCollegeDropdown.visibility = View.GONE
                        binding.pickemCreatePoolComboOption.isSelected = false
                        binding.pickemCreatePoolComboOption.isEnabled = true
                        binding.pickemComboDropdown.visibility = View.GONE
                    }
                    GameType.COLLEGE -> {
                        binding.pickemCreatePoolNflOption.isSelected = false
                        binding.pickemCreatePoolNflOption.isEnabled = true
                        binding.pickemNflDropdown.visibility = View.GONE
                        binding.pickemCreatePoolCollegeOption.isSelected = true
                        binding.pickemCreatePoolCollegeOption.isEnabled = false
                        binding.pickemCollegeDropdown.visibility = View.VISIBLE
                        binding.pickemCollegeDropdownLabel.text = gamesOption
                        binding.pickemCreatePoolComboOption.isSelected = false
                        binding.pickemCreatePoolComboOption.isEnabled = true
                        binding.pickemComboDropdown.visibility = View.GONE
                    }
                    GameType.COMBO -> {
                        binding.pickemCreatePoolNflOption.isSelected = false
                        binding.pickemCreatePoolNflOption.isEnabled = true
                        binding.pickemNflDropdown.visibility = View.GONE
                        binding.pickemCreatePoolCollegeOption.isSelected = false
                        binding.pickemCreatePoolCollegeOption.isEnabled = true
                        binding.pickemCollegeDropdown.visibility = View.GONE
                        binding.pickemCreatePoolComboOption.isSelected = true
                        binding.pickemCreatePoolComboOption.isEnabled = false
                        binding.pickemComboDropdown.visibility = View.VISIBLE
                        binding.pickemComboDropdownLabel.text = gamesOption
                    }
                    else -> {
                        binding.pickemCreatePoolNflOption.isSelected = false
                        binding.pickemCreatePoolNflOption.isEnabled = true
                        binding.pickemNflDropdown.visibility = View.GONE
                        binding.pickemCreatePoolCollegeOption.isSelected = false
                        binding.pickemCreatePoolCollegeOption.isEnabled = true
                        binding.pickemCollegeDropdown.visibility = View.GONE
                        binding.pickemCreatePoolComboOption.isSelected = false
                        binding.pickemCreatePoolComboOption.isEnabled = true
                        binding.pickemComboDropdown.visibility = View.GONE
                    }
                }
            }
            // SURVIVOR forces NFL selected and disabled whatever model.gameType says, and hides
            // college, combo and the NFL dropdown.
            GameMode.SURVIVOR -> {
                binding.pickemCreatePoolNflOption.isSelected = true
                binding.pickemCreatePoolNflOption.isEnabled = false
                binding.pickemCreatePoolNflDescription.text = itemView.resources.getString(R.string.pickem_game_option_nfl_survivor_description)
                binding.pickemNflDropdown.visibility = View.GONE
                binding.pickemCreatePoolNflDivider.visibility = View.GONE
                binding.pickemCreatePoolCollegeOption.visibility = View.GONE
                binding.pickemCreatePoolComboOption.visibility = View.GONE
            }
        }
        // Runs after the mode branches so its clickability and overlays take precedence over the
        // layout set above.
        setLockedState(model)
    }

    /**
     * A null anchor does nothing. If a popup is already open, this tap only closes it, so a second
     * tap on any dropdown acts as a close.
     */
    private fun showGameOptionsPopup(anchor: View?, options: List<PicksGamesOptionModel>) {
        if(anchor != null) {
            if (currentGameTypeDropdown == null) {
                val popupAdapter =
                    PickemGameOptionsArrayAdapter(anchor.context, R.layout.pickem_two_lines_popup_item, options)
                currentGameTypeDropdown = CustomListPopupWindow(anchor.context, anchor, popupAdapter).apply {
                    // Clears the field when the popup closes by itself, for example on an outside
                    // touch, so the next tap opens a new one.
                    setOnDismissListener { currentGameTypeDropdown = null }
                }
                // The index check keeps an out-of-range position from reaching options; the chosen
                // option's title is reported and the popup is then closed.
                currentGameTypeDropdown?.setOnItemClickListener { _, _, position, _ ->
                    if (position in options.indices) listener?.onGamesOptionChanged(options[position].title)
                    dismissGameOptionsPopup()
                }
                currentGameTypeDropdown?.show()
            } else {
                dismissGameOptionsPopup()
            }
        }
    }

    /**
     * With no popup open, only the null assignment has any effect, so bind can call this
     * unconditionally.
     */
    private fun dismissGameOptionsPopup() {
        currentGameTypeDropdown?.dismiss()
        currentGameTypeDropdown = null
    }

    private fun setLockedState(model: PicksGameTypeModel) {
        binding.picksCreatePoolGameTypeForeground.setVisibleOrGone(model.isLocked)
        // A resource id of 0 means no drawable, so the warning icon appears at the start only when
        // displayWarning is true.
        binding.pickemCreatePoolGameType.setCompoundDrawablesWithIntrinsicBounds(
                if (model.displayWarning) R.drawable.ic_warning else 0, 0, 0, 0)

        // setOnClickListener in init makes these views clickable, so clickability is set here on
        // every bind. For example, isLocked false and hasCollegeEnded true leave the NFL option
        // and its dropdown clickable, while college and combo are not.
        binding.pickemCreatePoolNflOption.isClickable = !model.isLocked
        binding.pickemCreatePoolCollegeOption.isClickable = !model.isLocked && !model.hasCollegeEnded
        binding.pickemCreatePoolComboOption.isClickable = !model.isLocked && !model.hasCollegeEnded
        binding.pickemNflDropdown.isClickable = !model.isLocked
        binding.pickemCollegeDropdown.isClickable = !model.isLocked && !model.hasCollegeEnded
        binding.pickemComboDropdown.isClickable = !model.isLocked && !model.hasCollegeEnded

        // The college and combo overlays show only when college has ended and the row is unlocked;
        // when locked, the whole-row foreground is shown instead.
        binding.picksCreatePoolCollegeForeground.setVisibleOrGone(model.hasCollegeEnded && !model.isLocked)
        binding.picksCreatePoolComboForeground.setVisibleOrGone(model.hasCollegeEnded && !model.isLocked)
        // The warning and its divider follow hasCollegeEnded alone, so they also stay visible when
        // the row is locked.
        binding.picksCreatePoolCollegeWarning.setVisibleOrGone(model.hasCollegeEnded)
        binding.picksCreatePoolCollegeWarningDivider.setVisibleOrGone(model.hasCollegeEnded)
    }

    /**
     * type is the layout resource id, so the same id serves as this row's view type.
     */
    companion object {
        private val layout = R.layout.pickem_create_pool_game_type_view
        val type = layout
    }
}
