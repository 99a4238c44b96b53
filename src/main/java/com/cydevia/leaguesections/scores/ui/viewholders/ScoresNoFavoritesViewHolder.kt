/*
 * Shows an add-teams prompt inside a scores list. init wires the add-teams and have-account
 * buttons to the listener once. onBind only toggles the have-account button by login state.
 */
package com.cydevia.leaguesections.scores.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.recyclerview.IAddTeamsClickListener
import com.cydevia.common.recyclerview.models.MyTeamsAddTeamsModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ScoresNoFavoritesLayoutBinding

class ScoresNoFavoritesViewHolder(
    parent: ViewGroup,
    noFavoritesListener: IAddTeamsClickListener?
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    companion object {
        private val layout = R.layout.scores_no_favorites_layout
        val type = layout
    }

    private var binding: ScoresNoFavoritesLayoutBinding =
        ScoresNoFavoritesLayoutBinding.bind(itemView)

    init {
        // Without a listener, no click handlers are set on either button here.
        noFavoritesListener?.let {
            binding.emptyTeamsLayout.myTeamsEmptyAddTeams.setOnClickListener {
                noFavoritesListener.onAddTeamsClicked()
            }

            binding.emptyTeamsLayout.myTeamsEmptyHaveAccount.setOnClickListener {
                noFavoritesListener.onLoginClicked()
            }
        }
    }

    fun onBind(model: MyTeamsAddTeamsModel) {
        // Logged-in users don't see the have-account button and logged-out users do; both branches
        // set visibility so a recycled view never keeps its earlier state.
        if (model.isLoggedIn) {
            binding.emptyTeamsLayout.myTeamsEmptyHaveAccount.visibility = View.GONE
        } else {
            binding.emptyTeamsLayout.myTeamsEmptyHaveAccount.visibility = View.VISIBLE
        }
    }
}
