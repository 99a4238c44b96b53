/*
 * Inflates the subscriber content row and binds no data.
 */
package com.cydevia.expertprofile.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cysario.sclib.R

class ExpertProfileSubscriberContentViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    companion object {
        /**
         * type equals the layout resource id that the constructor inflates.
         */
        val type = R.layout.expert_profile_subscriber_content

        private val layout = R.layout.expert_profile_subscriber_content
    }
}
