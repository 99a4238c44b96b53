/*
 * Inflates the static header row of the streaks table and binds no data.
 */
package com.cydevia.expertprofile.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cysario.sclib.R

class ExpertProfileStreaksHeaderViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
    ){

    companion object {
        /**
         * type equals the layout resource id that the constructor inflates.
         */
        val type: Int = R.layout.expert_profile_streaks_table_header

        private val layout: Int = R.layout.expert_profile_streaks_table_header
    }
}
