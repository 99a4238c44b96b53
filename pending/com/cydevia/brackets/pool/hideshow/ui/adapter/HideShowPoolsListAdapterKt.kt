/*
 * Delegates ListAdapter's diffing to each row model's own identity and content checks.
 */
package com.cydevia.brackets.pool.hideshow.ui.adapter

import androidx.recyclerview.widget.DiffUtil

/** [DiffUtil.ItemCallback] for the [RecyclerView] list.  */
internal val diffItemCallback = object : DiffUtil.ItemCallback<IHideShowItem>() {
    override fun areItemsTheSame(oldItem: IHideShowItem, newItem: IHideShowItem): Boolean {
        return oldItem.areItemsSame(newItem)
    }

    // DiffUtil calls this only after areItemsTheSame returned true, which lets the models cast
    // other to their own class.
    override fun areContentsTheSame(oldItem: IHideShowItem, newItem: IHideShowItem): Boolean {
        return oldItem.areContentsSame(newItem)
    }
}
