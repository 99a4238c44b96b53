/*
 * Inflates a payout description row and shows the text of a string resource taken from
 * PoolPayoutDescription. Its layout resource id serves as the adapter view type.
 */
package com.cydevia.pickem.finances.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.pickem.finances.ui.model.PoolPayoutDescription
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PickemPoolPayoutsDescriptionBinding

class PoolPayoutDescriptionViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
  LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

  private val binding = PickemPoolPayoutsDescriptionBinding.bind(itemView)

  fun bind(model: PoolPayoutDescription) {
    // descriptionRes is a string resource id, so setText looks up the text rather than showing a
    // number.
    binding.description.setText(model.descriptionRes)
  }

  companion object {
    private val layout = R.layout.pickem_pool_payouts_description
    val type: Int = layout
  }
}
