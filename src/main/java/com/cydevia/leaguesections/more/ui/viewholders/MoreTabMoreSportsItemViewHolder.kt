/*
 * Inflates the more-sports row layout for a RecyclerView and forwards any tap on its LinearLayout
 * to the given listener without passing a position or item.
 */
package com.cydevia.leaguesections.more.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.more.ui.model.MoreTabMoreSportsItemClickListener
import com.cysario.sclib.R
import kotlinx.android.extensions.LayoutContainer

class MoreTabMoreSportsItemViewHolder(parent: ViewGroup, moreSportsItemClickListener: MoreTabMoreSportsItemClickListener): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)),
    LayoutContainer {

    companion object {
        /**
         * type holds the same layout id and is exposed to Java as a plain static field, so it can
         * serve as the adapter's view type for this row.
         */
        private val layout = R.layout.more_tab_more_sports_item
        @JvmField
        val type = R.layout.more_tab_more_sports_item
    }

    override val containerView: View
        get() = itemView

    init {
        // The handler is set once at construction. It passes no per-row data, so rebinding never
        // has to replace it.
        itemView.findViewById<LinearLayout>(R.id.more_more_sport_item_view).setOnClickListener {
            moreSportsItemClickListener.onMoreSportsItemClicked()
        }
    }
}
