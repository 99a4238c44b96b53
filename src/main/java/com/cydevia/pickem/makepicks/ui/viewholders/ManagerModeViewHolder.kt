package com.cydevia.pickem.makepicks.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.pickem.makepicks.ui.IOnManagerModeListener
import com.cydevia.pickem.makepicks.ui.model.IManagerModeItem
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.MakePicksManagerModeItemBinding

class ManagerModeViewHolder(
    parent: ViewGroup,
    private val managerModeListener: IOnManagerModeListener
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = MakePicksManagerModeItemBinding.bind(itemView)

    /**
     * The toggle only asks the listener to change manager mode. The switch's shown state comes
     * from the model on the next bind.
     */
    private val onCheckedChangeListener = CompoundButton.OnCheckedChangeListener { toggleView, isToggleSelected ->
        managerModeListener.onManagerModeToggle()
        /* Since we went through the trouble to put the toggle inside the recyclerview item,
        it will automatically try to manage its own state. So after updating our data model,
        we need to manually "undo" the toggle's internal state.
         */
        // TODO if it is possible to "un-toggle" in the hover, that would be preferable, as
        //  this is very hacky. If we should be able to tell if a tap will be consumed between the
        //  IOnManagerModeListener click responses, either beforehand or afterwards
        // ie manager mode has not been updated yet, or it successfully updated at the time the click is registered
        toggleView.isChecked = !toggleView.isChecked
    }

    init {
        // Set once here, not in bind, because the listener does not depend on the bound item.
        binding.managerModeDropdown.setOnClickListener {
            managerModeListener.onManagerModeChangePlayer()
        }
    }

    fun bind(managerModeModel: IManagerModeItem) {
        binding.apply {
            // The listener is removed while the switch is set from the model, so binding does not
            // count as a user toggle.
            managerModeSwitch.setOnCheckedChangeListener(null)
            managerModeSwitch.isChecked = managerModeModel.isManagerModeEnabled()
            managerModeSwitch.setOnCheckedChangeListener(onCheckedChangeListener)
            // The player dropdown is shown only while manager mode is enabled.
            dropdownGroup.setVisibleOrGone(managerModeModel.isManagerModeEnabled())
            managerModePlayerName.text = managerModeModel.getPlayerName()
        }
    }

    companion object {
        val type = R.layout.make_picks_manager_mode_item
        private val layout = R.layout.make_picks_manager_mode_item
    }
}
