/*
 * Inflates the static header row above the pitcher list. It has no bind method, and its layout id
 * serves as its view type.
 */
package com.cydevia.eventdetails.v2.baseball.boxscore.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cysario.sclib.R

class PitchersHeaderViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {

    companion object {
        private const val layout = R.layout.baseball_boxscore_pitchers_header_item
        const val type: Int = layout
    }
}
