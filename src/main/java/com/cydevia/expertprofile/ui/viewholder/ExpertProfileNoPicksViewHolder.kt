/*
 * A static placeholder row for an empty picks list: it only inflates its layout, has no bind
 * method, and its layout id also serves as its view type.
 */
package com.cydevia.expertprofile.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.cysario.sclib.R

class ExpertProfileNoPicksViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {

    companion object {
        @LayoutRes
        private val layout = R.layout.expert_profile_no_picks_item

        @LayoutRes
        val type = layout
    }
}
