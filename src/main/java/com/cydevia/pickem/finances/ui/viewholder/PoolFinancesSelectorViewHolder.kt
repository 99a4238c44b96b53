/*
 * Inflates and binds a list row holding an edit button and a segmented selector. Listeners are
 * attached once in init, so when the holder is recycled only bind runs again. bind reads
 * visibility, segment labels and the selected segment from a PoolFinancesSelector. The layout
 * resource id also serves as the adapter view type.
 */
package com.cydevia.pickem.finances.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.pickem.finances.ui.adapter.IOnEditClickedListener
import com.cydevia.pickem.finances.ui.model.PoolFinancesSelector
import com.cydevia.utils.setVisibleOrGone
import com.cydevia.widget.OnSegmentSelectedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PicksPoolFinancesFinancesPayoutsSelectorBinding

class PoolFinancesSelectorViewHolder(parent: ViewGroup,
                                     onSegmentSelectedListener: OnSegmentSelectedListener,
                                     onEditClickedListener: IOnEditClickedListener) : RecyclerView.ViewHolder(
  LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
  private val binding = PicksPoolFinancesFinancesPayoutsSelectorBinding.bind(itemView)


  init {


    // The button text is read at click time, so the listener gets whatever label the button shows
    // then.
    binding.editBtn.setOnClickListener { onEditClickedListener.onEditClicked(binding.editBtn.text.toString()) }
    binding.financesVsPayoutsSelector.setSegmentSelectedListener(onSegmentSelectedListener)
    // getDimension returns pixels, already scaled from the dimension resource.
    binding.financesVsPayoutsSelector.setSegmentTextSize(itemView.context.resources.getDimension(R.dimen.picks_finances_tab_text_size))
  }

  fun bind(model: PoolFinancesSelector) = with(binding) {
    editBtn.setVisibleOrGone(model.displayEdit)
    financesVsPayoutsSelector.setVisibleOrGone(model.displaySegmentControl)
    // Labels are set before selectSegment, so the selected index applies to the new segment list.
    financesVsPayoutsSelector.setSegments(model.segmentLabels)
    financesVsPayoutsSelector.selectSegment(model.selectedSegment)

  }

  companion object {
    private val layout = R.layout.picks_pool_finances_finances_payouts_selector
    val type: Int = layout
  }
}
