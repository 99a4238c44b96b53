/*
 * Builds a pool invite row from brackets_invite that shows no bound data itself. Tapping it passes
 * the invite's pool name, URL, password, user full name and manager flag to the listener.
 */
package com.cydevia.brackets.lobby.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.brackets.lobby.ui.model.Invite
import com.cydevia.brackets.lobby.ui.model.OnInviteClickedListener
import com.cysario.sclib.R

class InviteViewHolder(parent: ViewGroup,
                       private val onInviteClickedListener: OnInviteClickedListener)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        private val layout = R.layout.brackets_invite
        val type = layout
    }

    /**
     * Null until bind runs, so the click handler's null-safe run ignores taps on a row that has no
     * invite yet.
     */
    private var boundModel: Invite? = null

    init {
        itemView.setOnClickListener {
            boundModel?.run {onInviteClickedListener.onInviteClicked(poolName, poolUrl, poolPassword, currentUserFullName, isUserManager) }
        }
    }

    fun bind(model: Invite) {
        boundModel = model
    }

}
