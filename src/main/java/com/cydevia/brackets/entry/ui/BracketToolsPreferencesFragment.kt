/*
 * Shows the bracket tools preference screen from XML, recolours the clear-picks title to the
 * theme's utility red and forwards clicks on the autofill, import and clear-picks items to one
 * listener that the host assigns.
 */
package com.cydevia.brackets.entry.ui

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R

class BracketToolsPreferencesFragment : PreferenceFragmentCompat() {
  override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
    setPreferencesFromResource(R.xml.preferences_bracket_tools, rootKey)

    findPreference<Preference>(getString(R.string.pref_key_clear_picks))?.apply {
      val text =
        SpannableString.valueOf(getString(R.string.bracket_clear_picks)).apply {
          // The span covers the whole title, from index 0 to its length, so the entire clear-picks
          // label is drawn in the red theme colour.
          setSpan(
            ForegroundColorSpan(
              ArrowheadThemeUtils.getColor(
                requireContext(),
                R.attr.app_color_utility_red
              )
            ),
            0,
            length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
          )
        }
      title = text
    }
  }

  /**
   * Assigning attaches the listener at once, so it must be set after onCreatePreferences has
   * loaded the screen; before that findPreference finds nothing and no item gets the listener.
   * Assigning null leaves any listener already attached in place.
   */
  var prefClickListener: Preference.OnPreferenceClickListener? = null
    set(value) {
      field = value
      setupListeners()
    }

  private fun setupListeners() {
    prefClickListener?.let { clickListener ->
      findPreference<Preference>(getString(R.string.pref_key_autofill))?.apply {
        onPreferenceClickListener = clickListener
      }
      findPreference<Preference>(getString(R.string.pref_key_import))?.apply {
        onPreferenceClickListener = clickListener
      }
      findPreference<Preference>(getString(R.string.pref_key_clear_picks))?.apply {
        onPreferenceClickListener = clickListener
      }
    }
  }
}
