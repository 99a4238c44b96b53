/*
 * When the spinner's selected league changes, reloads the tent-pole override fields from
 * DebugSettingsRepository for that league. The league and conference inputs take the stored values
 * directly. Start and end dates each drive a checkbox: it is ticked and the input filled when a
 * stored date exists, and unticked with an emptied input otherwise. The listener keeps only view
 * references and reads every value from the repository.
 */
package com.cydevia.settings.debug

import android.view.View
import android.widget.AdapterView
import android.widget.CheckBox
import androidx.appcompat.widget.AppCompatSpinner
import com.google.android.material.textfield.TextInputEditText

/**
 * Custom OnItemSelectedListener that updates overrides when league selection changes.
 */
class TentPoleLeagueSelectedListener(
    private val spinner: AppCompatSpinner,
    private val overrideLeagueInput: TextInputEditText,
    private val overrideConfInput: TextInputEditText,
    private val startOverrideCheckbox: CheckBox,
    private val startOverrideInput: TextInputEditText,
    private val endOverrideCheckbox: CheckBox,
    private val endOverrideInput: TextInputEditText
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // A missing adapter or item falls back to an empty league name, which is still looked
            // up in the repository.
            val league = spinner.adapter?.getItem(position)?.toString() ?: ""

            // Update override fields when league changes
            val override = DebugSettingsRepository.getTentPoleScoresLeague(league)
            overrideLeagueInput.setText(override)

            val confOverride = DebugSettingsRepository.getTentPoleScoresConference(league)
            overrideConfInput.setText(confOverride)

            // Update start date override
            val startOverride = DebugSettingsRepository.getTentPoleScoresStartDate(league)
            if (startOverride != null) {
                startOverrideCheckbox.isChecked = true
                startOverrideInput.setText(startOverride)
            } else {
                startOverrideCheckbox.isChecked = false
                startOverrideInput.setText("")
            }

            // Update end date override
            val endOverride = DebugSettingsRepository.getTentPoleScoresEndDate(league)
            if (endOverride != null) {
                endOverrideCheckbox.isChecked = true
                endOverrideInput.setText(endOverride)
            } else {
                endOverrideCheckbox.isChecked = false
                endOverrideInput.setText("")
            }
        }
    /**
     * Clearing the selection leaves the fields showing the previous league's values.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
