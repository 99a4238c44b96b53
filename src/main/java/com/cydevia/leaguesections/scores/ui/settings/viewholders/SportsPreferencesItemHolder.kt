/*
 * Row for one league in the reorderable list. bind shows the league's name and logo and records
 * the league. Touching the drag handle asks the DragListener to start dragging this holder.
 */
package com.cydevia.leaguesections.scores.ui.settings.viewholders

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.navigation.model.League
import com.cydevia.glide.GlideWrapper
import com.cydevia.leaguesections.scores.ui.settings.model.DragListener
import com.cydevia.leaguesections.scores.ui.settings.model.SportsPreferencesItem
import com.cysario.sclib.R

import kotlinx.android.extensions.LayoutContainer

class SportsPreferencesItemHolder (parent: ViewGroup, private val dragListener: DragListener) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.layout_sports_preferences, parent, false)
), LayoutContainer {

    /**
     * The last league passed to bind; null until the first bind.
     */
    private var leagueBound :League? = null

    companion object {
        private const val layout = R.layout.layout_sports_preferences
        const val type = layout
    }

    init {
        // Calls onStartDrag only on ACTION_DOWN. Returning false leaves the touch unconsumed, so
        // other handlers still receive it.
        containerView.findViewById<ImageView>(R.id.home_scores_sports_preferences_drag_handle).setOnTouchListener { view, motionEvent ->

            if(motionEvent.action == MotionEvent.ACTION_DOWN) {
                dragListener.onStartDrag(this)
            }

            false
        }
    }

    override val containerView: View
        get() = itemView

    fun  bind(model: SportsPreferencesItem) {
        containerView.findViewById<TextView>(R.id.home_scores_sports_preferences_name).text = model.league.displayName
        leagueBound = model.league
        // A logo is loaded only when getLeagueLogo is non-null. Otherwise no load is made and the
        // icon view is left untouched.
        model.league.getLeagueLogo()?.let { GlideWrapper.loadInto(itemView.context, it, containerView.findViewById<ImageView>(R.id.home_scores_sports_preferences_league_icon)) }
    }

}
