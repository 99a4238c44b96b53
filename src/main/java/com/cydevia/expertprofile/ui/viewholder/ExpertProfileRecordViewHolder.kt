/*
 * Shows an expert's records as a nested list inside one row of the outer list. Each holder owns
 * one ExpertProfileRecordAdapter, set up once in init with spacing and with change animations off.
 * Bind only submits the model's record list, so a recycled holder keeps reusing the same adapter
 * and inner RecyclerView.
 */
package com.cydevia.expertprofile.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.cydevia.expertprofile.ui.adapters.ExpertProfileRecordAdapter
import com.cydevia.expertprofile.ui.model.ExpertProfileRecordModel
import com.cydevia.rundown.promo.decoration.HorizontalSpaceItemDecoration
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ExpertProfileRecordsItemBinding

class ExpertProfileRecordViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {

    private val binding = ExpertProfileRecordsItemBinding.bind(itemView)
    private val adapter = ExpertProfileRecordAdapter()

    /**
     * The one-time setup lives in init because adding the spacing decoration in bind would stack
     * another gap on every rebind; turning off change animations stops updated record cells from
     * cross-fading.
     */
    init {
        (binding.expertProfileRecordRecycler.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations =
            false
        binding.expertProfileRecordRecycler.adapter = adapter
        binding.expertProfileRecordRecycler.addItemDecoration(
            HorizontalSpaceItemDecoration(
                itemView.resources.getDimensionPixelSize(R.dimen.spacing_25)
            )
        )
    }

    fun bind(model: ExpertProfileRecordModel) {
        // Replaces the inner list with this model's records, so nothing from the previously bound
        // expert remains.
        adapter.submitList(model.recordList)
    }

    companion object {
        @LayoutRes
        private val layout = R.layout.expert_profile_records_item

        @LayoutRes
        val type = layout
    }
}
