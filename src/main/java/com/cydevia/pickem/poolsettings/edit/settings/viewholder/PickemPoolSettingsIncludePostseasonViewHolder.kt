/*
 * Shows the include-postseason pool setting as a RecyclerView row and reports the NFL and college
 * postseason flags to an optional listener. bind stores the model's GameType and uses it to pick
 * between two forms: a single switch for NFL, COLLEGE and UNKNOWN, or two checkboxes for COMBO.
 * Every switch or checkbox change goes through updateListener, which reads the stored gameType and
 * the current control states and turns them into the two flags. Tapping a row area toggles its
 * matching control, so that control's checked-change listener reports the change.
 */
package com.cydevia.pickem.poolsettings.edit.settings.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.pickem.common.GameType
import com.cydevia.pickem.poolsettings.edit.settings.adapter.IPoolSettingsClickListener
import com.cydevia.pickem.poolsettings.edit.settings.model.PickemPoolSettingsIncludePostseasonModel
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PickemPoolSettingsIncludePostseasonBinding

class PickemPoolSettingsIncludePostseasonViewHolder(
    parent: ViewGroup,
    val listener: IPoolSettingsClickListener?
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
    .inflate(layout, parent, false)) {

    private val binding: PickemPoolSettingsIncludePostseasonBinding =
        PickemPoolSettingsIncludePostseasonBinding.bind(itemView)

    /**
     * Null until the first bind; in that state updateListener reports false for both flags.
     */
    private var gameType: GameType? = null

    init {
        // All three controls report through updateListener, so each report recomputes both flags
        // from the current state of every control.
        binding.pickemPoolSettingsIncludePostseasonSwitch.setOnCheckedChangeListener { _, _ ->
            updateListener()
        }
        // Toggles the switch rather than calling the listener directly; for COMBO this area is
        // disabled, so taps cannot flip the hidden switch.
        binding.pickemPoolSettingsIncludePostseasonTitleArea.setOnClickListener {
            binding.pickemPoolSettingsIncludePostseasonSwitch.isChecked = !binding.pickemPoolSettingsIncludePostseasonSwitch.isChecked
        }
        binding.pickemPoolSettingsIncludePostseasonNflOptionCheckbox.setOnCheckedChangeListener { _, _ ->
            updateListener()
        }
        binding.pickemPoolSettingsIncludePostseasonNflArea.setOnClickListener {
            binding.pickemPoolSettingsIncludePostseasonNflOptionCheckbox.isChecked = !binding.pickemPoolSettingsIncludePostseasonNflOptionCheckbox.isChecked
        }
        binding.pickemPoolSettingsIncludePostseasonCollegeOptionCheckbox.setOnCheckedChangeListener { _, _ ->
            updateListener()
        }
        binding.pickemPoolSettingsIncludePostseasonCollegeArea.setOnClickListener {
            binding.pickemPoolSettingsIncludePostseasonCollegeOptionCheckbox.isChecked = !binding.pickemPoolSettingsIncludePostseasonCollegeOptionCheckbox.isChecked
        }
    }

    fun bind(model: PickemPoolSettingsIncludePostseasonModel) {
        // Must be assigned before the isChecked assignments below, because those can trigger
        // updateListener, which reads gameType.
        this.gameType = model.gameType
        binding.pickemPoolSettingsIncludePostseasonSubtitle.setText(when (model.gameType) {
            GameType.NFL -> R.string.pickem_pool_settings_include_postseason_subtitle_nfl
            GameType.COLLEGE -> R.string.pickem_pool_settings_include_postseason_subtitle_college
            GameType.COMBO -> R.string.pickem_pool_settings_include_postseason_subtitle_combo
            // UNKNOWN shares the combo subtitle but falls into the single-switch form below, and
            // updateListener reports neither flag for it.
            GameType.UNKNOWN -> R.string.pickem_pool_settings_include_postseason_subtitle_combo
        })

        when (model.gameType) {
            GameType.COMBO -> {
                // INVISIBLE keeps the switch's space in the layout while the checkbox group takes
                // over the input.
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
        // Each assignment that changes a control's state calls updateListener while the controls
        // after it still hold old values, so the listener can receive in-between pairs; the last
        // call made reflects the full model.
        binding.pickemPoolSettingsIncludePostseasonSwitch.isChecked = model.includePostseason
        binding.pickemPoolSettingsIncludePostseasonNflOptionCheckbox.isChecked = model.includeNFLPostseason
        binding.pickemPoolSettingsIncludePostseasonCollegeOptionCheckbox.isChecked = model.includeCollegePostseason

        // Allow these settings to be changed or not
        val isClickable = !model.isLocked
        // Set after init has attached listeners, because setOnClickListener makes a view clickable
        // again and would undo the lock.
        binding.pickemPoolSettingsIncludePostseasonSwitch.isClickable = isClickable
        binding.pickemPoolSettingsIncludePostseasonTitleArea.isClickable = isClickable
        binding.pickemPoolSettingsIncludePostseasonNflArea.isClickable = isClickable
        binding.pickemPoolSettingsIncludePostseasonCollegeArea.isClickable = isClickable
        binding.pickemPoolSettingsIncludePostseasonNflOptionCheckbox.isClickable = isClickable
        binding.pickemPoolSettingsIncludePostseasonCollegeOptionCheckbox.isClickable = isClickable
        binding.pickemPoolSettingsIncludePostseasonForeground.setVisibleOrGone(model.isLocked)
    }

    private fun updateListener() {
        // For example, NFL with the switch on gives (true, false), and COMBO with only the college
        // checkbox checked gives (false, true); the switch is ignored for COMBO.
        val hasNFLPostseason =
            (gameType == GameType.COMBO && binding.pickemPoolSettingsIncludePostseasonNflOptionCheckbox.isChecked) ||
                    (gameType == GameType.NFL && binding.pickemPoolSettingsIncludePostseasonSwitch.isChecked)
        val hasCollegePostseason =
            (gameType == GameType.COMBO && binding.pickemPoolSettingsIncludePostseasonCollegeOptionCheckbox.isChecked) ||
                    (gameType == GameType.COLLEGE && binding.pickemPoolSettingsIncludePostseasonSwitch.isChecked)

        // Always sends both flags together, even when only one control changed.
        listener?.onIncludePostseasonChanged(hasNFLPostseason, hasCollegePostseason)
    }

    companion object {
        @LayoutRes private val layout = R.layout.pickem_pool_settings_include_postseason
        /**
         * Exposes the layout resource id as type, giving this holder kind its own distinct value.
         */
        val type = layout
    }
}
