/*
 * Inflates a fixed row layout and has no bind step. Its view type is the layout resource id
 * itself, as in FavoriteTeamViewHolder, so different layouts give different view types.
 */
package com.cydevia.onboarding.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.cysario.sclib.R

class AddTeamsLoadingHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(Companion.layout, parent, false)) {

    companion object {
        val viewType: Int
            get() = layout

        @get:LayoutRes
        private val layout: Int
            get() = R.layout.onboarding_add_teams_loading_item
    }
}
