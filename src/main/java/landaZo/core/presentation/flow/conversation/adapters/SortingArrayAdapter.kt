/*
 * Shows conversation sort options in a spinner. Labels are built once in the constructor: a custom
 * text from sortOptionText wins, else the localized string. getView and getDropDownView inflate
 * their own layouts and colour the text from the customized theme. The caller sets
 * selectedPosition, often from indexOf, to make the matching drop-down row bold. Dark mode is read
 * once at construction and not checked again.
 */
package landaZo.core.presentation.flow.conversation.adapters

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import landaZo.common.api.OWManager
import landaZo.common.api.model.OWSortOption
import landaZo.core.R
import landaZo.core.data.remote.model.OWConversationSortOption
import landaZo.core.presentation.flow.conversation.SortByItem
import landaZo.core.utils.LocaleManager
import landaZo.core.utils.getCustomizedTheme
import landaZo.core.utils.getTheme

internal class SortingArrayAdapter(
    context: Context,
    private val owInflater: LayoutInflater,
    private val owManager: OWManager,
    private val options: List<OWConversationSortOption>,
    layoutResId: Int,
    textViewResourceId: Int,
    private val sortOptionText: Map<OWSortOption, String?>,
) : ArrayAdapter<SortByItem>(
    context,
    layoutResId,
    textViewResourceId,
    options.map {
        // Custom label from sortOptionText overrides the localized default
        val defaultLabel = LocaleManager.createConfigurationContext(context)
            .getString(OWConversationSortOption.getResId(it))
        /**
         * sortOptionText is keyed by OWSortOption, so each option is converted before the lookup.
         * A key mapped to null counts the same as a missing key.
         */
        SortByItem(
            option = it,
            label = sortOptionText[OWConversationSortOption.toOWSortOption(it)] ?: defaultLabel,
        )
    }
) {
    // Kept so both view methods can find the label. A value of 0 means the whole inflated view is
    // itself the TextView.
    private val textViewResourceId: Int
    // -1 matches no position, so no drop-down row is bold until the caller sets a real index.
    var selectedPosition = -1

    // Computed once when the adapter is built, so a later theme switch does not change colours
    // here.
    private val isDarkMode = owManager.getTheme().isDarkModeEnabled(context)

    init {
        this.textViewResourceId = textViewResourceId
    }

    // Items were mapped from options in the same order, so a list index equals an adapter
    // position. An option that is not in the list returns -1.
    fun indexOf(option: OWConversationSortOption): Int {
        return options.indexOf(option)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled convertView is reused as it is, so it must come from this same drop-down
        // layout.
        val view = convertView ?: owInflater.inflate(R.layout.landazo_core_spinner_sort_item, parent, false)
        val textView: TextView = if (textViewResourceId == 0) {
            view as TextView
        } else {
            view.findViewById(textViewResourceId)
        }
        textView.text = getItem(position)?.label
        when (position) {
            // Non-selected rows are reset to normal because a recycled view may still be bold from
            // an earlier row.
            selectedPosition -> textView.setTypeface(textView.typeface, Typeface.BOLD)
            else -> textView.setTypeface(Typeface.create(textView.typeface, Typeface.NORMAL))
        }
        // The colour is set only when the theme defines a tertiary text colour; otherwise the view
        // keeps its existing colour.
        owManager.getCustomizedTheme().tertiaryTextColor?.getColor(isDarkMode)?.let {
            textView.setTextColor(it)
        }
        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The closed spinner uses a separate layout and the secondary text colour, and it never
        // bolds.
        val view = convertView ?: owInflater.inflate(R.layout.landazo_core_spinner_sort, parent, false)
        val textView: TextView = if (textViewResourceId == 0) {
            view as TextView
        } else {
            view.findViewById(textViewResourceId)
        }
        textView.text = getItem(position)?.label
        owManager.getCustomizedTheme().secondaryTextColor?.getColor(isDarkMode)?.let {
            textView.setTextColor(it)
        }
        return view
    }
}
