/*
 * View holder that inflates the pool-ended layout without attaching it to the parent. Its view
 * type is the layout resource id itself.
 */
package com.cydevia.pickem.makepicks.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cysario.sclib.R

class PicksPoolHasEndedViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)){
    companion object{
        private val layout = R.layout.picks_pool_has_ended
        val type = layout
    }
}
