/*
 * Inflates the bench header layout, which needs no binding or bind method; its view type is the
 * layout resource ID itself, exposed as a Java static field.
 */
package com.cydevia.eventdetails.v2.baseball.boxscore.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cysario.sclib.R

class BenchHeaderViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        private val layout = R.layout.baseball_boxscore_bench_header_item
        @JvmField val type = layout
    }

}
