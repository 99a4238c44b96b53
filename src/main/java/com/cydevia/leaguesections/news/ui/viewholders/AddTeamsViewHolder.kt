/*
 * Shows the empty my-teams row, which has an add-teams button and an account button. Click
 * handlers are attached once in init. bind only toggles the account button according to the
 * model's login state, so recycled holders keep their listeners.
 */
package com.cydevia.leaguesections.news.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.recyclerview.IAddTeamsClickListener
import com.cydevia.common.recyclerview.models.MyTeamsAddTeamsModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.MyTeamsEmptyBinding

class AddTeamsViewHolder(parent: ViewGroup, clickListener: IAddTeamsClickListener?)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding: MyTeamsEmptyBinding

    companion object {
        private val layout = R.layout.my_teams_empty
        val type = layout
    }

    init {
        binding = MyTeamsEmptyBinding.bind(itemView)
        // With a null listener, neither button gets a click handler, so taps do nothing.
        if (clickListener != null) {
            binding.myTeamsEmptyAddTeams.setOnClickListener{ clickListener.onAddTeamsClicked() }
            binding.myTeamsEmptyHaveAccount.setOnClickListener{ clickListener.onLoginClicked() }
        }
    }

    fun bind(model: MyTeamsAddTeamsModel) {
        val accountButton = binding.myTeamsEmptyHaveAccount
        // Both branches set visibility and enabled state, because a recycled holder must overwrite
        // what the previous bind left. When logged out, the button is shown and enabled; when
        // logged in, it is hidden with GONE and disabled.
        if (!model.isLoggedIn) {
            accountButton.visibility = View.VISIBLE
            accountButton.isEnabled = true
        } else {
            accountButton.visibility = View.GONE
            accountButton.isEnabled = false
        }
    }
}
