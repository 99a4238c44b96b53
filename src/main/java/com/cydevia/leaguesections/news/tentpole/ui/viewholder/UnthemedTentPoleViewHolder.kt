/*
 * Shows an unthemed tent pole as one row that hosts a nested horizontal-or-vertical RecyclerView
 * of its items. The nested TentPoleListAdapter (in unthemed mode) and its item decoration are
 * created once per holder in init, and both click listeners are passed straight through to that
 * adapter. bind only submits the model's items and, once the list is applied, asks the
 * RecyclerView to redo its decorations.
 */
package com.cydevia.leaguesections.news.tentpole.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.news.tentpole.ui.adapter.TentPoleListAdapter
import com.cydevia.leaguesections.news.tentpole.ui.adapter.decoration.UnthemedTentPoleItemDecoration
import com.cydevia.leaguesections.news.tentpole.ui.model.OnTentPoleClickedListener
import com.cydevia.leaguesections.news.tentpole.ui.model.UnthemedTentPole
import com.cydevia.leaguesections.news.ui.INewsListItemSelectionListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.UnthemedTentPoleBinding

class UnthemedTentPoleViewHolder(
    parent: ViewGroup,
    onTentPoleClickedListener: OnTentPoleClickedListener?,
    itemSelectionListener: INewsListItemSelectionListener
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    private val binding = UnthemedTentPoleBinding.bind(itemView)

    /**
     * One adapter per holder. When the holder is recycled for another tent pole, submitList diffs
     * the new items against the items of the previous pole.
     */
    private val adapter = TentPoleListAdapter(
        onTentPoleClickedListener,
        itemSelectionListener = itemSelectionListener,
        isThemed = false
    )

    init {
        binding.unthemedTentPoleRecyclerView.addItemDecoration(
            UnthemedTentPoleItemDecoration(itemView.context)
        )
        binding.unthemedTentPoleRecyclerView.adapter = adapter
    }

    fun bind(themedTentPole: UnthemedTentPole) {
        // The commit callback runs only after the new list is applied, so the invalidation works
        // with the updated items and positions.
        adapter.submitList(themedTentPole.items) {
            // Needed to force the item decoration to be recalculated
            binding.unthemedTentPoleRecyclerView.invalidateItemDecorations()
        }
    }

    companion object {
        private val layout = R.layout.unthemed_tent_pole

        // Use the layout id as the view holder type since there is 1 unique layout/view holder pair
        val type = layout
    }
}
