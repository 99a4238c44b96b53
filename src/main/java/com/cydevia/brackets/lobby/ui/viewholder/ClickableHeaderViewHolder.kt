/*
 * Shows a tappable header row titled from the model. On a tap, it reports the bound game id, pool
 * id, pool name and pool type to the header listener. bind copies these values into four fields,
 * which the tap handler reads at tap time.
 */
package com.cydevia.brackets.lobby.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.brackets.PoolType
import com.cydevia.brackets.lobby.ui.model.ClickableHeader
import com.cydevia.brackets.lobby.ui.model.OnHeaderClickedListener
import com.cydevia.utils.SafeLet
import com.cysario.sclib.R
import com.cysario.sclib.databinding.BracketsClickableHeaderBinding

class ClickableHeaderViewHolder(
        parent: ViewGroup,
        private val onHeaderClickedListener: OnHeaderClickedListener
): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = BracketsClickableHeaderBinding.bind(itemView)
    private var gameId: String? = null
    private var poolId: String? = null
    private var poolType: PoolType? = null
    /**
     * Holds the model's title, which doubles as the pool name sent to the listener.
     */
    private var poolName: String? = null

    init {
        itemView.setOnClickListener {
            // The values go into SafeLet.safeLet in the order gameId, poolName, poolId, poolType.
            // The listener, however, is called with poolId before poolName.
            SafeLet.safeLet(gameId, poolName, poolId, poolType) { gameId, poolName, poolId, poolType ->
                onHeaderClickedListener.onHeaderClicked(gameId, poolId, poolName, poolType)
            }
        }
    }

    fun bind(model: ClickableHeader) {
        gameId = model.gameId
        poolName = model.title
        poolId = model.poolId
        poolType = model.poolType
        binding.title.setText(model.title)
    }

    companion object {
        private val layout = R.layout.brackets_clickable_header
        val type = layout
    }
}
