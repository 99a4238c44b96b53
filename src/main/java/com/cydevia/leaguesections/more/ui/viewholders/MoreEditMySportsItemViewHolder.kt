/*
 * Binds one row of the editable sports list: the sport's name, a logo matched to the theme, a
 * delete control and a reorder handle. Both controls are wired once in init and act on whichever
 * model was last bound. The handle asks OnStartDragListener to begin dragging this holder.
 */
package com.cydevia.leaguesections.more.ui.viewholders

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.recyclerview.OnStartDragListener
import com.cydevia.data.Configuration
import com.cydevia.glide.GlideWrapper
import com.cydevia.leaguesections.more.ui.model.MoreSportItemClickListener
import com.cydevia.leaguesections.more.ui.model.MoreSportItemModel
import com.cysario.sclib.R

import kotlinx.android.extensions.LayoutContainer
import com.cysario.sclib.databinding.MoreTabEditMySportItemBinding

class MoreEditMySportsItemViewHolder(
        parent: ViewGroup,
        private val sportItemClickListener: MoreSportItemClickListener,
        private val startDragListener: OnStartDragListener
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)), LayoutContainer {

    private val binding = MoreTabEditMySportItemBinding.bind(itemView)

    override val containerView: View?
        get() = itemView

    private var sportItem: MoreSportItemModel? = null

    init {
        // Passes the bound model to onSportItemClicked; nothing happens if bind has not run yet.
        binding.moreTabMySportDelete.setOnClickListener {
            sportItem?.let {
                sportItemClickListener.onSportItemClicked(it)
            }
        }
        // Dragging begins on the first touch (ACTION_DOWN) of the handle; returning false leaves
        // the event unconsumed.
        binding.moreTabMySportReorder.setOnTouchListener { view, motionEvent ->
            view.performClick()
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                startDragListener.onStartDrag(this)
            }
            false
        }
    }

    fun bind(model: MoreSportItemModel) {
        this.sportItem = model
        binding.moreTabMySportName.text = model.name
        // As in the add-list row, a null URL or a null Glide result falls back to a transparent
        // image, clearing any logo left from a previous binding.
        val logoUrl = if (Configuration.isDarkTheme()) model.logoOnDark else model.logoOnLight
        val success = logoUrl?.let {
            GlideWrapper.loadWith(itemView.context, it)
                    .into(binding.moreTabMySportLogo) != null
        } ?: false
        if (!success) {
            binding.moreTabMySportLogo.setImageResource(android.R.color.transparent)
        }
    }

    companion object {
        @LayoutRes
        private val layout = R.layout.more_tab_edit_my_sport_item

        @JvmField
        val type = layout
    }
}
