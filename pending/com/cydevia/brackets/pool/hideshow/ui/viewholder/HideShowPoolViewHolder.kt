/*
 * Displays one pool row with its name and a toggle icon, and passes taps on the icon to an
 * OnHideShowPoolClickListener. bind stores the current model, and the single click handler set at
 * construction reads that stored model. Rebinding a recycled holder therefore redirects its clicks
 * without registering a new listener.
 */
package com.cydevia.brackets.pool.hideshow.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.brackets.pool.hideshow.ui.model.HideShowPoolModel
import com.cydevia.brackets.pool.hideshow.ui.model.OnHideShowPoolClickListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.HideshowPoolBinding

class HideShowPoolViewHolder(parent: ViewGroup, private val onHideShowPoolClickListener: OnHideShowPoolClickListener): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(HideShowPoolViewHolder.layout, parent, false)) {

    private val binding = HideshowPoolBinding.bind(itemView)
    /**
     * Null until the first bind, so a tap before then does nothing.
     */
    private var pool: HideShowPoolModel? = null

    init {
        binding.action.setOnClickListener {
            pool?.let {
                if (it.isHidden) {
                    onHideShowPoolClickListener.onShowPool(it)
                } else {
                    onHideShowPoolClickListener.onHidePool(it)
                }
            }
        }
    }

    fun bind(model: HideShowPoolModel) {
        pool = model
        binding.poolName.setText(model.poolName)
        // The icon shows what a tap will do: a hidden pool offers show, and a visible one offers
        // hide.
        if (model.isHidden) {
            binding.action.setImageResource(R.drawable.ic_league_show)
        } else {
            binding.action.setImageResource(R.drawable.ic_league_hide)
        }
    }

    companion object {
        @LayoutRes
        private val layout = R.layout.hideshow_pool

        val type = layout
    }
}
