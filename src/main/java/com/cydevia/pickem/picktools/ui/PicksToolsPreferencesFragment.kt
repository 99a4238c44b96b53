/*
 * Shows the picking-tools settings screen and adjusts two of its entries. onCreatePreferences
 * inflates the XML screen and tints the clear-picks title with the theme's red. Assigning
 * prefClickListener hands that one listener to both the autofill and clear-picks entries.
 * setUpAutofill recolours, enables or disables the autofill entry and gives it a summary that
 * matches. The fragment keeps a reference to that summary provider until its view is destroyed.
 */
package com.cydevia.pickem.picktools.ui

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R

class PicksToolsPreferencesFragment : PreferenceFragmentCompat() {

    private var summaryProvider: Preference.SummaryProvider<Preference>? = null

    /**
     * The setter attaches the listener straight away, so it only reaches preferences that
     * findPreference can locate when it is assigned.
     */
    var prefClickListener: Preference.OnPreferenceClickListener? = null
        set(value) {
            field = value
            setupListeners()
        }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences_picking_tools, rootKey)

        findPreference<Preference>(getString(R.string.pref_key_picks_clear_picks))?.apply {
            val text = getString(R.string.bracket_clear_picks)
            val clearPickSpannable = SpannableString.valueOf(text)
            // The span runs from 0 to the text's length, so the whole title is coloured.
            clearPickSpannable.setSpan(
                    ForegroundColorSpan(ArrowheadThemeUtils.getColor(requireContext(), R.attr.app_color_utility_red)),
                    0,
                    clearPickSpannable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            title = clearPickSpannable
        }
    }

    private fun setupListeners() {
        // A null listener changes nothing, so any listener already on the entries stays in place.
        prefClickListener?.let {
            findPreference<Preference>(getString(R.string.pref_key_picks_autofill))?.apply {
                onPreferenceClickListener = it
            }

            findPreference<Preference>(getString(R.string.pref_key_picks_clear_picks))?.apply {
                onPreferenceClickListener = it
            }
        }
    }

    /**
     * Needs an attached context because of requireContext. If the autofill entry is not found, the
     * call does nothing.
     */
    fun setUpAutofill(isAutofillAvailable: Boolean) {
        findPreference<Preference?>(getString(R.string.pref_key_picks_autofill))?.apply {
            val text = getString(R.string.autofill)
            val autofillSpannable = SpannableString.valueOf(text)
            autofillSpannable.setSpan(
                    ForegroundColorSpan(
                            ArrowheadThemeUtils.getColor(
                                    requireContext(),
                                    if (isAutofillAvailable) android.R.attr.textColorPrimary else R.attr.app_disabled_text_color
                            )
                    )
                    ,
                    0,
                    autofillSpannable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            title = autofillSpannable
            isEnabled = isAutofillAvailable

            // Kept on the fragment so it can be released in onDestroyView
            this@PicksToolsPreferencesFragment.summaryProvider = Preference.SummaryProvider<Preference> {
                // The lambda captures isAutofillAvailable, so each later summary request gives the
                // text and colour for the value passed in this call.
                val summary: String = if (isAutofillAvailable)
                    getString(R.string.picks_autofill_option_enabled_description)
                else
                    getString(R.string.picks_autofill_option_disabled_description)

                val summarySpannable = SpannableString.valueOf(summary)
                summarySpannable.setSpan(
                        ForegroundColorSpan(
                                ArrowheadThemeUtils.getColor(
                                        requireContext(),
                                        if (isAutofillAvailable) android.R.attr.textColorPrimary else R.attr.app_disabled_text_color
                                )
                        ),
                        0,
                        summarySpannable.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                summarySpannable
            }
            // Inside apply, the bare name summaryProvider refers to the Preference's property. The
            // fragment's field has to be qualified.
            summaryProvider = this@PicksToolsPreferencesFragment.summaryProvider
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This clears only the fragment's own field.
        summaryProvider = null
    }
}
