/*
 * Defines a pool member row whose shown name is fixed at construction, with the user's own row
 * formatted through a resource string that takes the name.
 */
package com.cydevia.brackets.pool.ui.model

import com.cydevia.brackets.pool.ui.adapter.PreTournamentAdapter
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.sportcaster.SportCaster

class PoolMemberModel(val userId: String, userName: String, val isMine: Boolean) : PreTournamentAdapter.IPreTournamentItem {

    /**
     * This replaces the raw constructor name, so later code sees only the formatted form.
     */
    val userName = buildUserDisplayName(userName, isMine)

    private fun buildUserDisplayName(name: String, isMine: Boolean): String {
        return if (isMine) {
            SportCaster.getInstance().getString(com.cysario.sclib.R.string.pool_home_display_name_you, name)
        } else {
            name
        }
    }

    override fun areItemsSame(otherItem: IDiffCompare?): Boolean {
        return otherItem is PoolMemberModel && userId == otherItem.userId
    }

    /**
     * Only the display name is compared. Because isMine changes that name, a change in ownership
     * still shows up as changed content.
     */
    override fun areContentsSame(otherItem: IDiffCompare?): Boolean {
        val otherRow = otherItem as PoolMemberModel
        return userName == otherRow.userName
    }
}
