/*
 * Binds the restart-survivor-pool row: its title, a label and a call-to-action button. The
 * button's visibility, enabled state and loading state all come from the model. A click is
 * forwarded to the listener with no arguments.
 */
package com.cydevia.pickem.poolsettings.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.pickem.poolsettings.view.model.OnPoolRestartClickedListener
import com.cydevia.pickem.poolsettings.view.model.PickemRestartSurvivorPoolItem
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PickemRestartSurvivorPoolItemBinding

internal class PickemRestartSurvivorPoolViewItemViewHolder(
    parent: ViewGroup,
    onPoolRestartClickedListener: OnPoolRestartClickedListener
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = PickemRestartSurvivorPoolItemBinding.bind(itemView)

    init {
        // Wired once, at construction. The listener gets no model or pool id, so the receiver must
        // already know which pool to restart.
        binding.restartPoolCta.setOnClickListener {
            onPoolRestartClickedListener.onPoolRestartClicked()
        }
    }

    fun bind(model: PickemRestartSurvivorPoolItem) {
        binding.restartPoolTitle.setText(model.title)
        binding.restartPoolLabel.setText(model.label)
        // Loading is cleared before the text is set and then reapplied from the model, so the
        // final loading state always equals model.isLoading.
        binding.restartPoolCta.setLoading(false)
        binding.restartPoolCta.setText(model.cta)
        // GONE removes the button from the layout when the setting is off. A disabled button stays
        // visible but cannot be clicked.
        binding.restartPoolCta.visibility = if (model.isSettingEnabled) View.VISIBLE else View.GONE
        binding.restartPoolCta.isEnabled = model.isRestartCtaEnabled
        binding.restartPoolCta.setLoading(model.isLoading)
    }

    companion object {
        val type = R.layout.pickem_restart_survivor_pool_item
        private val layout = type
    }
}
