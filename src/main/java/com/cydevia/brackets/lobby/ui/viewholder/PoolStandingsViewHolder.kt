/*
 * A pool standings row that displays nothing from its model. When tapped, it passes the bound game
 * id, pool id, pool name and pool type to the standings listener. bind only records these four
 * values for the click handler to read.
 */
package com.cydevia.brackets.lobby.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.brackets.PoolType
import com.cydevia.brackets.lobby.ui.model.OnStandingsClickedListener
import com.cydevia.brackets.lobby.ui.model.PoolStandings
import com.cydevia.utils.SafeLet
import com.cysario.sclib.R

class PoolStandingsViewHolder(parent: ViewGroup,
                           private val onStandingsClickedListener: OnStandingsClickedListener)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        private val layout = R.layout.mybrackets_group_standings
        val type = layout
    }

    private var gameId: String? = null
    private var poolId: String? = null
    private var poolName: String? = null
    private var poolType: PoolType? = null

    init {
        itemView.setOnClickListener {
            // safeLet receives poolName before poolId, so here id is gameId, name is poolName and
            // id2 is poolId. The listener gets them reordered as gameId, poolId, poolName,
            // poolType.
            SafeLet.safeLet(gameId, poolName, poolId, poolType) { id, name, id2, type ->
                onStandingsClickedListener.onStandingsClicked(id, id2, name, type)
            }
        }
    }

    fun bind(model: PoolStandings) {
        gameId = model.gameId
        poolName = model.poolName
        poolId = model.poolId
        poolType = model.poolType
    }
}
