/*
 * Inflates the standings_dotted_line_divider layout, which needs no binding or data, and uses its
 * resource id as the view type.
 */
package com.cydevia.leaguesections.standings.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cysario.sclib.R

class DottedLineDividerViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    companion object {
        private val layout = R.layout.standings_dotted_line_divider

        val type = layout
    }
}
