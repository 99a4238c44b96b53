/*
 * Row holder for a golf event that inflates the active-event layout and hands its views to the
 * base holder, which does all binding and click handling; type exposes that layout id.
 */
package com.cydevia.leaguesections.golfschedule.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GolfEventActiveBinding

class ActiveGolfEventViewHolder constructor(parent: ViewGroup) :
    BaseGolfEventViewHolder(GolfEventActiveBinding.inflate(LayoutInflater.from(parent.context), parent, false).toHeaderViews()) {

    companion object {
        @JvmStatic
        val type: Int
            get() = LAYOUT

        @LayoutRes
        private val LAYOUT: Int = R.layout.golf_event_active
    }

}
