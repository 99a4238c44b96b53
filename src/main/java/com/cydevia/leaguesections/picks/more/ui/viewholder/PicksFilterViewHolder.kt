/*
 * Shows one filter option as a checkable chip with an optional logo icon. bind stores the model in
 * boundModel, which the click handler reads. It also stores it in the item view's tag, which the
 * Glide target checks before applying a bitmap that arrives later, so a recycled holder does not
 * show a logo meant for an earlier option. A tap passes the model to the listener and then resets
 * the chip's checked state from the model.
 */
package com.cydevia.leaguesections.picks.more.ui.viewholder

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.leaguesections.picks.more.ui.PicksMoreFilterClickedListener
import com.cydevia.leaguesections.picks.more.ui.model.PicksMoreFilterModel
import com.google.android.material.chip.Chip
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PicksMoreFilterOptionItemBinding

/**
 * Chip used to display filter options
 */
internal class PicksFilterViewHolder(parent: ViewGroup, private val filterSelectedListener: PicksMoreFilterClickedListener)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    /**
     * Null until the first bind, so taps before that are ignored.
     */
    private var boundModel: PicksMoreFilterModel? = null
    private val binding: PicksMoreFilterOptionItemBinding
    private val imageDimen: Int

    init {
        binding = PicksMoreFilterOptionItemBinding.bind(itemView)
        // Pixel size of the logo, used as both the width and the height of the Glide target.
        imageDimen = itemView.resources.getDimensionPixelSize(R.dimen.news_filter_option_logo_size)

        binding.picksOptionFilter.setOnClickListener {
            boundModel?.let {
                filterSelectedListener.onFilterClicked(it)
                // Runs after the listener, so the chip's checked state is taken from the model's
                // isSelected rather than from the toggle the chip applied on its own when tapped.
                binding.picksOptionFilter.isChecked = it.isSelected
            }
        }
    }

    fun bind(model: PicksMoreFilterModel) {
        itemView.tag = model
        boundModel = model
        binding.picksOptionFilter.isChecked = model.isSelected
        binding.picksOptionFilter.text = model.title
        val customTarget = object : CustomTarget<Bitmap>(imageDimen, imageDimen) {
            override fun onLoadCleared(placeholder: Drawable?) {}
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                // Drops a bitmap that arrives after the holder was rebound to an option with a
                // different arenaId.
                if (isBoundToModel(model)) {
                    val drawable = BitmapDrawable(itemView.context.resources, resource)
                    displayIcon(drawable, binding.picksOptionFilter)
                }
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                binding.picksOptionFilter.isChipIconVisible = false
            }
        }
        // Without a url no request is made and the chip icon is hidden.
        model.url?.let {
            GlideLogoWrapper.loadBitmapWith(itemView.context, VersionLeagueSignature("league"), it, RequestOptions())
                .into(customTarget)
        } ?: run { binding.picksOptionFilter.isChipIconVisible = false }
    }

    private fun displayIcon(icon: Drawable, chip: Chip) {
        chip.chipIcon = icon
        chip.isChipIconVisible = true
    }

    private fun isBoundToModel(model: PicksMoreFilterModel): Boolean {
        val viewTag = itemView.tag
        // Compares arenaId rather than identity, so a new model instance for the same option still
        // accepts the bitmap.
        return viewTag is PicksMoreFilterModel && viewTag.arenaId == model.arenaId
    }

    companion object {
        private val layout = R.layout.picks_more_filter_option_item
        @JvmField
        val type: Int = layout
    }
}
