/*
 * Shows a list of favorite teams, all in one holder type. setTeams replaces the contents and lets
 * a diff between the previous and new lists decide which rows animate.
 */
package com.cydevia.onboarding.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.callbacks.GenericDiffCallback
import com.cydevia.onboarding.ui.model.OnboardingFavoriteTeam
import com.cydevia.onboarding.ui.viewholder.FavoriteTeamViewHolder

class FavoriteTeamsRecyclerAdapter : RecyclerView.Adapter<FavoriteTeamViewHolder>() {
    private val favoriteTeams = ArrayList<OnboardingFavoriteTeam>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteTeamViewHolder {
        return FavoriteTeamViewHolder(parent)
    }

    override fun onBindViewHolder(holder: FavoriteTeamViewHolder, position: Int) {
        holder.bind(favoriteTeams[position])
    }

    override fun getItemCount(): Int {
        return favoriteTeams.size
    }

    fun setTeams(teams: List<OnboardingFavoriteTeam>) {
        // A copy is taken before clearing because the diff needs the previous contents. Without
        // the copy, both sides of the diff would reflect the cleared list.
        val oldTeams = ArrayList(favoriteTeams)
        favoriteTeams.clear()
        favoriteTeams.addAll(teams)
        val diffCallback = GenericDiffCallback(oldTeams, teams)
        // Move detection is off, so reordering shows as removals plus insertions.
        val diffResult = DiffUtil.calculateDiff(diffCallback, false)
        diffResult.dispatchUpdatesTo(this)
    }
}
