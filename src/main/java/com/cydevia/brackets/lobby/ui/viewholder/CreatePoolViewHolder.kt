/*
 * Inflates the create-pool row and shows the bound model's description. A tap passes that model's
 * seasonId and canMakePicks to the listener given at construction.
 */
package com.cydevia.brackets.lobby.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.brackets.lobby.ui.model.CreatePool
import com.cydevia.brackets.lobby.ui.model.OnCreatePoolClickListener
import com.cysario.sclib.R

import kotlinx.android.extensions.LayoutContainer
import com.cysario.sclib.databinding.BracketsCreatePoolBinding

class CreatePoolViewHolder(parent : ViewGroup, private val onCreatePoolClickedListener: OnCreatePoolClickListener) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout,parent,false)), LayoutContainer {

    companion object {
        private val layout = R.layout.brackets_create_pool
        /**
         * The view type equals the layout resource id.
         */
        val type = layout
    }

    private val binding = BracketsCreatePoolBinding.bind(itemView)

    override val containerView: View?
        get() = itemView

    private var modelBound: CreatePool? = null

    /**
     * One listener serves the holder's whole life. It reads modelBound at tap time, so rebinding a
     * recycled holder needs no new listener, and taps before the first bind do nothing.
     */
    init {
        itemView.setOnClickListener{
            modelBound?.let {
                onCreatePoolClickedListener.onCreatePoolClicked(it.seasonId, it.canMakePicks)
            }
        }
    }

    fun bind(model: CreatePool) {
        modelBound = model

        binding.createPoolDescription.text = model.description
    }
}
