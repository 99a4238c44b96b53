package com.cydevia.leaguesections.news.tentpole.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.glide.GlideWrapper
import com.cydevia.leaguesections.home.common.ui.viewholder.OnHomeItemClickedListener
import com.cydevia.leaguesections.news.tentpole.ui.adapter.TentPoleListAdapter
import com.cydevia.leaguesections.news.tentpole.ui.adapter.decoration.ThemedTentPoleItemDecoration
import com.cydevia.leaguesections.news.tentpole.ui.model.OnTentPoleClickedListener
import com.cydevia.leaguesections.news.tentpole.ui.model.ThemedTentPole
import com.cydevia.leaguesections.news.ui.INewsListItemSelectionListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ThemedTentPoleBinding

/**
 * A themed tent pole in a feed: its items in a nested list over the tent pole's colour, with its
 * logo.
 */
class ThemedTentPoleViewHolder(
    parent: ViewGroup,
    onTentPoleClickedListener: OnTentPoleClickedListener?,
    onHomeItemClickedListener: OnHomeItemClickedListener?,
    itemSelectionListener: INewsListItemSelectionListener? = null,
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(type, parent, false)) {

    private val binding = ThemedTentPoleBinding.bind(itemView)

    /**
     * One nested adapter per holder; bind swaps its items.
     */
    private val adapter = TentPoleListAdapter(onTentPoleClickedListener, onHomeItemClickedListener, itemSelectionListener)

    init {
        binding.themedTentPoleRecyclerView.addItemDecoration(ThemedTentPoleItemDecoration(itemView.context))
        binding.themedTentPoleRecyclerView.adapter = adapter
    }

    fun bind(themedTentPole: ThemedTentPole) {
        itemView.setBackgroundColor(themedTentPole.colorInt)
        val logoUrl = themedTentPole.logoUrl
        if (logoUrl != null) {
            GlideWrapper.loadWith(itemView.context, logoUrl).into(binding.themedTentPoleLogoRight)
        } else {
            binding.themedTentPoleLogoRight.setImageDrawable(null)
        }
        // The decorations depend on the positions, so they are recomputed once the list commits.
        adapter.submitList(themedTentPole.items) {
            binding.themedTentPoleRecyclerView.invalidateItemDecorations()
        }
    }

    companion object {
        val type = R.layout.themed_tent_pole
    }
}
