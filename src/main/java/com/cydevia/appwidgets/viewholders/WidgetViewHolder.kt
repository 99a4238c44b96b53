/*
 * Binds a widget configuration row for a news model. A model whose arenaId is "theme" gets a theme
 * cell: unindented, with a light or dark subtext. Every other model gets a standard cell:
 * indented, with the subtext hidden. Each bind routes taps to the supplied WidgetConfigureClick
 * with that model. The companion's type reuses the layout id as the view type key.
 */
package com.cydevia.appwidgets.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.appwidgets.model.WidgetConfigureClick
import com.cydevia.appwidgets.model.WidgetNewsModel
import com.cydevia.utils.Utils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.NewsWidgetConfigureItemBinding

class WidgetViewHolder private constructor(
    private val binding: NewsWidgetConfigureItemBinding, private val onWidgetConfigureClick: WidgetConfigureClick
) : RecyclerView.ViewHolder(binding.root) {
    constructor(parent: ViewGroup, onWidgetConfigureClick: WidgetConfigureClick) : this(
        NewsWidgetConfigureItemBinding.bind(
            LayoutInflater.from(parent.context).inflate(layout, parent, false)), onWidgetConfigureClick)

    fun bind(isDarkMode: Boolean, model: WidgetNewsModel) {
        // Example: arenaId "home" shows the localized home title instead of displayName, and
        // "scores" falls through to displayName.
        when (model.arenaId) {
            "theme" -> {
                configureThemeCell(model, isDarkMode)
            }
            "home" -> {
                val title = itemView.context.getString(R.string.configure_news_widget_home)
                configureStandardCell(title)
            }
            else -> {
                configureStandardCell(model.displayName)
            }
        }
        // The listener is replaced on every bind, so a recycled row reports the model it shows
        // now.
        itemView.setOnClickListener {
            onWidgetConfigureClick.onClick(model)
        }
    }

    private fun configureStandardCell(label: String?) {
        binding.widgetLabel.text = label
        // Padding and subtext visibility are set in both cell kinds because rows are recycled; a
        // view last used as a theme cell with zero padding gets its 24 dip indent back here.
        binding.widgetLabel.setPadding(Utils.getDIP(24.0), 0, 0, 0)
        binding.widgetSubtext.visibility = View.GONE
    }

    private fun configureThemeCell(model: WidgetNewsModel, isDarkMode: Boolean) {
        binding.widgetLabel.text = model.displayName
        binding.widgetLabel.setPadding(0, 0, 0, 0)
        binding.widgetSubtext.visibility = View.VISIBLE
        binding.widgetSubtext.text =
            if (isDarkMode) itemView.context.getString(R.string.configure_news_widget_dark) else itemView.context.getString(
                R.string.configure_news_widget_light)
    }

    companion object {
        private val layout = R.layout.news_widget_configure_item
        val type = layout
    }
}
