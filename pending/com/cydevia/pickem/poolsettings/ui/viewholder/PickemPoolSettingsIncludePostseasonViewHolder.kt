/*
 * Shows the include-postseason setting as one row that changes with the pool's game type: a single
 * switch for most game types, or NFL and college checkboxes for COMBO. The click listeners are
 * wired once in init, and each change of the switch or either checkbox sends all three current
 * states to the listener together. bind picks the subtitle, decides which controls are shown, then
 * copies the three flags from the model onto the controls.
 */
package com.cydevia.pickem.poolsettings.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.pickem.createpool.ui.model.GameType
import com.cydevia.pickem.poolsettings.ui.adapter.IPoolSettingsClickListener
import com.cydevia.pickem.poolsettings.ui.model.PickemPoolSettingsIncludePostseasonModel
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PickemPoolSettingsIncludePostseasonBinding

class PickemPoolSettingsIncludePostseasonViewHolder(parent: ViewGroup, val listener: IPoolSettingsClickListener?) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = PickemPoolSettingsIncludePostseasonBinding.bind(itemView)


    /**
     * type and layout hold the same resource id; type is public, while layout is private and only
     * feeds the inflate call in the constructor.
     */
    companion object {
        val type = R.layout.pickem_pool_settings_include_postseason
        private val layout = R.layout.pickem_pool_settings_include_postseason
    }

    init {
        // Whichever of the three controls changes, the listener gets the full triple, so the
        // receiver never has to know which one moved.
        binding.pickemPoolSettingsIncludePostseasonSwitch.setOnCheckedChangeListener { _, _ -> updateListener() }

        // A tap on a row area only flips its control. The report then comes from that control's
        // own checked-change callback, so each tap reports once.
        binding.pickemPoolSettingsIncludePostseasonTitleArea.setOnClickListener {
            binding.pickemPoolSettingsIncludePostseasonSwitch.isChecked = !binding.pickemPoolSettingsIncludePostseasonSwitch.isChecked
        }

        binding.pickemPoolSettingsIncludePostseasonNflOptionCheckbox.setOnCheckedChangeListener { _, _ -> updateListener() }

        binding.pickemPoolSettingsIncludePostseasonNflArea.setOnClickListener {
            binding.pickemPoolSettingsIncludePostseasonNflOptionCheckbox.isChecked = !binding.pickemPoolSettingsIncludePostseasonNflOptionCheckbox.isChecked
        }

        binding.pickemPoolSettingsIncludePostseasonCollegeOptionCheckbox.setOnCheckedChangeListener { _, _ -> updateListener() }

        binding.pickemPoolSettingsIncludePostseasonCollegeArea.setOnClickListener {
            binding.pickemPoolSettingsIncludePostseasonCollegeOptionCheckbox.isChecked = !binding.pickemPoolSettingsIncludePostseasonCollegeOptionCheckbox.isChecked
        }
    }

    fun bind(model: PickemPoolSettingsIncludePostseasonModel) {
        binding.pickemPoolSettingsIncludePostseasonSubtitle.setText(
            when (model.gameType) {
                GameType.NFL -> R.string.pickem_pool_settings_include_postseason_subtitle_nfl
                GameType.COLLEGE -> R.string.pickem_pool_settings_include_postseason_subtitle_college
                GameType.COMBO -> R.string.pickem_pool_settings_include_postseason_subtitle_combo
                GameType.UNKNOWN -> R.string.pickem_pool_settings_include_postseason_subtitle_combo
            }
        )

        when (model.gameType) {
            GameType.COMBO -> {
                // INVISIBLE, unlike GONE, keeps the switch's space in the layout while the
                // checkboxes take over. The title area is disabled so a tap there cannot flip the
                // hidden switch.
                binding.pickemPoolSettingsIncludePostseasonSwitch.visibility = View.INVISIBLE

                binding.pickemPoolSettingsOptionsGroup.setVisibleOrGone(true)
                binding.pickemPoolSettingsIncludePostseasonTitleArea.isEnabled = false
            }
            else -> {
                binding.pickemPoolSettingsIncludePostseasonSwitch.visibility = View.VISIBLE

                binding.pickemPoolSettingsOptionsGroup.setVisibleOrGone(false)
                binding.pickemPoolSettingsIncludePostseasonTitleArea.isEnabled = true
            }
        }

        // The checked states are copied after the visibility choice, so all three are set for
        // every game type, hidden controls included.
        binding.pickemPoolSettingsIncludePostseasonSwitch.isChecked = model.includePostseason
        binding.pickemPoolSettingsIncludePostseasonNflOptionCheckbox.isChecked = model.includeNFLPostseason
        binding.pickemPoolSettingsIncludePostseasonCollegeOptionCheckbox.isChecked = model.includeCollegePostseason
    }


    private fun updateListener() {
        listener?.onIncludePostseasonChanged(
            binding.pickemPoolSettingsIncludePostseasonSwitch.isChecked,
            binding.pickemPoolSettingsIncludePostseasonNflOptionCheckbox.isChecked,
            binding.pickemPoolSettingsIncludePostseasonCollegeOptionCheckbox.isChecked
        )
    }
}
