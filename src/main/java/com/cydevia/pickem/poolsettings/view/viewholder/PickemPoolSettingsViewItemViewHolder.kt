/*
 * Binds one pool-settings row: a title, a value, an optional info icon and an optional "new"
 * drawable at the end of the title. The click listener is attached once, when the holder is built,
 * and reads the content type that the latest bind stored. A recycled holder therefore always
 * reports the row it currently shows.
 */
package com.cydevia.pickem.poolsettings.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.pickem.poolsettings.common.IPickemPoolSettingsInfoClickListener
import com.cydevia.pickem.poolsettings.common.PoolSettingsInfoContentType
import com.cydevia.pickem.poolsettings.view.model.PickemPoolSettingsViewItemModel
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PickemPoolSettingsViewItemBinding

class PickemPoolSettingsViewItemViewHolder(
    parent: ViewGroup,
    private val infoIconClickListener: IPickemPoolSettingsInfoClickListener?
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = PickemPoolSettingsViewItemBinding.bind(itemView)
    /**
     * Overwritten on every bind and read by the click listener. A null value hides the icon, and
     * any click then does nothing.
     */
    private var infoIconContentType: PoolSettingsInfoContentType? = null

    init {
        // The listener captures no model, so it must read the field rather than a bind argument.
        // It also does nothing when the listener passed in is null.
        binding.pickemPoolSettingsViewItemInfo.setOnClickListener {
            infoIconContentType?.let { contentType -> infoIconClickListener?.onInfoIconClicked(contentType) }
        }
    }

    fun bind(model: PickemPoolSettingsViewItemModel) {
        infoIconContentType = model.infoIconContentType

        binding.pickemPoolSettingsViewItemTitle.setText(model.title)
        binding.pickemPoolSettingsViewItemValue.setText(model.value)
        binding.pickemPoolSettingsViewItemInfo.setVisibleOrGone(infoIconContentType != null)
        // Passing 0 to setCompoundDrawablesWithIntrinsicBounds means no drawable, so a recycled
        // holder that showed the tag loses it.
        val newIconResource = if (model.showNewTag) R.drawable.pickem_new_icon else 0
        binding.pickemPoolSettingsViewItemTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, newIconResource, 0)
    }

    companion object {
        /**
         * This layout resource id is exposed as type and is also the layout inflated for the item
         * view.
         */
        val type = R.layout.pickem_pool_settings_view_item
        private val layout = type
    }
}
