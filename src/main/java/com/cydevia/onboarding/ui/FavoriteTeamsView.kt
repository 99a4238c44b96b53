/*
 * Wraps a RecyclerView of favorite teams in a clickable, focusable container whose height comes
 * from dimension resources. All three constructors inflate the same layout into this view and
 * attach the one adapter instance. setFavoriteTeams then pushes each new list into that adapter.
 */
package com.cydevia.onboarding.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.onboarding.adapter.FavoriteTeamsRecyclerAdapter
import com.cydevia.onboarding.ui.model.OnboardingFavoriteTeam
import com.cysario.sclib.R

/**
 * A view that displays favorite teams. Its height is collapsed when there are no favorites and
 * expanded otherwise.
 */
class FavoriteTeamsView : ConstraintLayout {
    private val adapter = FavoriteTeamsRecyclerAdapter()

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    private fun init(context: Context) {
        isClickable = true
        isFocusable = true
        // attachToRoot true makes the inflated content children of this ConstraintLayout.
        LayoutInflater.from(context).inflate(R.layout.onboarding_favorite_teams_view, this, true)
        findViewById<RecyclerView>(R.id.onboarding_favorite_teams_recycler).adapter = adapter
    }

    fun setFavoriteTeams(teams: List<OnboardingFavoriteTeam>) {
        if (teams.isEmpty()) {
            // Reassigning the same params object makes the view request a new layout with the
            // changed height.
            layoutParams = layoutParams?.apply {
                this.height = resources.getDimensionPixelOffset(R.dimen.onboarding_bottom_view_collapse_height)
            }
        } else {
            layoutParams = layoutParams?.apply {
                this.height = resources.getDimensionPixelOffset(R.dimen.onboarding_bottom_view_expanded_height)
            }
        }
        // Comparing the adapter's count before and after detects growth: going from 3 to 4 items
        // scrolls to position 3 so the new team comes into view, while equal or smaller counts
        // leave the scroll position alone.
        val initialItemCount: Int = adapter.itemCount
        adapter.setTeams(teams)
        if (adapter.itemCount > initialItemCount) {
            (findViewById<View>(R.id.onboarding_favorite_teams_recycler) as RecyclerView).smoothScrollToPosition(adapter.itemCount - 1)
        }
    }

    interface OnFavoriteTeamsViewToggledListener {
        fun onFavoriteTeamsViewToggled()
    }
}
