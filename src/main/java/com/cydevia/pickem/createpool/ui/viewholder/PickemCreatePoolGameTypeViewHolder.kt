/*
 * Drives one create-pool list row where the user picks a game type (NFL, college or combo) and,
 * for Pick'em, a games option from a popup list. Taps on the options and popup items do not change
 * the views themselves. They only report the choice to the listener, and the row changes when bind
 * is called again with a new model. The only state the holder keeps between calls is
 * currentGameTypeDropdown, the popup that is open, if any. Dropdown taps open it or close it, and
 * its dismiss listener, each item pick and each bind clear it.
 */
package com.cydevia.pickem.createpool.ui.viewholder

import com.cydevia.pickem.common.ui.model.PicksGamesOptionModel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.pickem.common.CustomListPopupWindow
import com.cydevia.pickem.common.GameType
import com.cydevia.pickem.createpool.ui.adapter.ICreatePoolClickListener
import com.cydevia.pickem.createpool.ui.adapter.PickemGameOptionsArrayAdapter
import com.cydevia.pickem.createpool.ui.model.PickemCreatePoolGameTypeModel
import com.cydevia.pickem.createpool.ui.model.PickemCreatePoolGamesOptionModel
import com.cydevia.pickem.poolsettings.common.GameMode
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PickemCreatePoolGameTypeViewBinding

class PickemCreatePoolGameTypeViewHolder(
    parent: ViewGroup,
    val listener: ICreatePoolClickListener
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    companion object {
        private val layout: Int = R.layout.pickem_create_pool_game_type_view
        /**
         * Holds the same resource id as the private layout, so the row's published type number is
         * its layout id.
         */
        val type: Int = R.layout.pickem_create_pool_game_type_view
    }

    private val binding = PickemCreatePoolGameTypeViewBinding.bind(itemView)

    /**
     * Non-null only while a popup is open, so the next dropdown tap closes that popup instead of
     * opening another.
     */
    private var currentGameTypeDropdown: CustomListPopupWindow? = null

    /**
     * Tapping an option sends only its GameType to the listener; selection and dropdown visibility
     * stay as they are until bind runs again.
     */
    init {
        binding.pickemCreatePoolNflOption.setOnClickListener {
            listener.onGameTypeChanged(GameType.NFL)
        }

        binding.pickemCreatePoolCollegeOption.setOnClickListener {
            listener.onGameTypeChanged(GameType.COLLEGE)
        }

        binding.pickemCreatePoolComboOption.setOnClickListener {
            listener.onGameTypeChanged(GameType.COMBO)
        }

        // Each dropdown opens with its own fixed option list from the model's companion, not with
        // a list held by the bound model.
        binding.pickemNflDropdown.setOnClickListener {
            showGameOptionsPopup(it, PickemCreatePoolGameTypeModel.nflGamesOptions)
        }

        binding.pickemCollegeDropdown.setOnClickListener {
            showGameOptionsPopup(it, PickemCreatePoolGameTypeModel.collegeGamesOptions)
        }

        binding.pickemComboDropdown.setOnClickListener {
            showGameOptionsPopup(it, PickemCreatePoolGameTypeModel.comboGamesOptions)
        }
    }

    fun bind(model: PickemCreatePoolGameTypeModel) {
        // Runs first so that a popup opened for an earlier model of this reused holder does not
        // outlive the rebind.
        dismissGameOptionsPopup()
        val gamesOption = model.gamesOption
        // Any other GameMode matches the empty else branch and leaves every view as the previous
        // bind set it.
        when (model.gameMode) {
            GameMode.PICKEM -> {
                // These views are shown again here because a SURVIVOR bind on this reused holder
                // may have hidden them.
                binding.pickemCreatePoolCollegeOption.visibility = View.VISIBLE
                binding.pickemCreatePoolComboOption.visibility = View.VISIBLE
                binding.pickemCreatePoolNflDivider.visibility = View.VISIBLE
                binding.pickemCreatePoolNflDescription.text = itemView.resources.getString(
                    R.string.pickem_game_option_nfl_pickem_description
                )
                when (model.gameType) {
                    GameType.NFL -> {
                        binding.pickemCreatePoolNflOption.isSelected = true
                        // The selected option is disabled so that tapping it again cannot resend
                        // the same GameType; the other two are re-enabled so they can be picked.
                        binding.pickemCreatePoolNflOption.isEnabled = false
                        binding.pickemNflDropdown.visibility = View.VISIBLE
                        // Only the selected type's dropdown is visible, and its label shows the
                        // model's gamesOption text as given.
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
            // Survivor locks the row to NFL and hides the college and combo options, the NFL
            // dropdown and the divider; their selected and enabled flags are left as they were.
            GameMode.SURVIVOR -> {
                binding.pickemCreatePoolNflOption.isSelected = true
                binding.pickemCreatePoolNflOption.isEnabled = false
                binding.pickemCreatePoolNflDescription.text = itemView.resources.getString(
                    R.string.pickem_game_option_nfl_survivor_description
                )
                binding.pickemNflDropdown.visibility = View.GONE
                binding.pickemCreatePoolNflDivider.visibility = View.GONE
                binding.pickemCreatePoolCollegeOption.visibility = View.GONE
                binding.pickemCreatePoolComboOption.visibility = View.GONE
            }
            else -> {
            }
        }
    }

    /**
     * Acts as a toggle: if any popup is already open, a tap on any dropdown closes it, so moving
     * from one dropdown to another takes two taps.
     */
    private fun showGameOptionsPopup(anchor: View?, options: List<PickemCreatePoolGamesOptionModel>) {
        // With a null anchor nothing happens, and no popup is opened or closed.
        anchor?.let {
            if (currentGameTypeDropdown == null) {
                val arrayAdapter = PickemGameOptionsArrayAdapter(
                    anchor.context,
                    R.layout.pickem_two_lines_popup_item,
                    options.map { PicksGamesOptionModel(it.title, it.subtitle) }
                )

                currentGameTypeDropdown = CustomListPopupWindow(anchor.context, anchor, arrayAdapter)

                // Clears the reference when the popup closes for any reason, such as a tap outside
                // it, so that the next dropdown tap opens a fresh one.
                currentGameTypeDropdown?.setOnDismissListener {
                    currentGameTypeDropdown = null
                }

                currentGameTypeDropdown?.setOnItemClickListener { _, _, i, _ ->
                    if (i in 0 until options.size) {
                        // Sends the option's title, not its position, as the chosen games option.
                        listener.onGamesOptionChanged(options[i].title)
                    }
                    dismissGameOptionsPopup()
                }

                currentGameTypeDropdown?.show()

            } else{
                dismissGameOptionsPopup()
            }
        }
    }

    private fun dismissGameOptionsPopup() {
        // The field is also set to null here so that it is cleared even if dismiss does not call
        // back into the dismiss listener.
        currentGameTypeDropdown?.dismiss()
        currentGameTypeDropdown = null
    }
}
