/*
 * Shows a watch-list section header as a RecyclerView row. The constructor inflates the header
 * layout into the parent without attaching it, and then wraps that view in a generated binding.
 * bind() sets the label and shows a logo only when one is supplied.
 */
package com.cydevia.leaguesections.watch.ui.viewholders

import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.leaguesections.watch.ui.model.WatchListHeaderUiModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.WatchListHeaderBinding

class WatchListHeaderViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = WatchListHeaderBinding.bind(itemView)

    fun bind(model: WatchListHeaderUiModel) {
        binding.watchListHeaderLabel.setText(model.label)
        // When imageUrl is null, let returns null, so apply sees this == null and hides the logo.
        // When there is a URL, the logo stays visible unless loadLogo's own return value is null.
        model.imageUrl?.let { GlideLogoWrapper.loadLogo(VersionLeagueSignature("league"), binding.logo, it) }.apply {
            binding.logo.visibility = if (this != null) VISIBLE else GONE
        }
    }

    companion object {
        @LayoutRes
        private val layout = R.layout.watch_list_header
        /**
         * Public alias of the private layout id, so code outside this class can refer to this
         * row's layout.
         */
        @LayoutRes
        val type = layout
    }
}
