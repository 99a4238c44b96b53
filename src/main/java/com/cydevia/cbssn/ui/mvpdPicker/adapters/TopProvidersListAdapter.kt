/*
 * Feeds a RecyclerView a mixed list of a header, provider logo rows, a row that opens all
 * providers, and a Paramount+ row. getItemViewType picks a view type from each item's class.
 * onCreateViewHolder builds the matching holder and gives it the listener it needs. Only logo rows
 * receive data in onBindViewHolder. The other rows are fixed layouts, or they wire their click
 * handling when they are created.
 */
package com.cydevia.cbssn.ui.mvpdPicker.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.cbssn.ui.mvpdPicker.model.AllMvpdPickerItem
import com.cydevia.cbssn.ui.mvpdPicker.model.MvpdItem
import com.cydevia.cbssn.ui.mvpdPicker.model.MvpdSelectionListener
import com.cydevia.cbssn.ui.mvpdPicker.model.ParamountPlusProviderItem
import com.cydevia.cbssn.ui.mvpdPicker.model.ParamountPlusProviderSelectionListener
import com.cydevia.cbssn.ui.mvpdPicker.model.ProviderHeaderItem
import com.cydevia.cbssn.ui.mvpdPicker.viewholders.AllMvpdsPickerViewHolder
import com.cydevia.cbssn.ui.mvpdPicker.viewholders.MvpdHeaderViewHolder
import com.cydevia.cbssn.ui.mvpdPicker.viewholders.MvpdRowViewHolder
import com.cydevia.cbssn.ui.mvpdPicker.viewholders.ParamountPlusProviderItemViewHolder

class TopProvidersListAdapter(
    private val providerClickedListener: MvpdSelectionListener,
    private val paramountPlusProviderSelectionListener: ParamountPlusProviderSelectionListener?,
    list: ArrayList<IProviderAdapterItem>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Public and mutable; changes made from outside are not announced to the RecyclerView.
   */
  val items = ArrayList<IProviderAdapterItem>()

  init {
    list?.let {
      items.addAll(it)
    }
  }

  fun getItem(pos: Int): IProviderAdapterItem? {
    return if (pos < items.size) {
      items[pos]
    } else {
      null
    }
  }

  /**
   * Each view type is the holder's layout resource id. For example, an MvpdItem maps to
   * MvpdRowViewHolder.type. An unknown item class throws, and so does a position past the end,
   * because getItem then returns null.
   */
  override fun getItemViewType(position: Int): Int {
    val item = getItem(position)
    return when (item) {
      is ProviderHeaderItem -> MvpdHeaderViewHolder.type
      is MvpdItem -> MvpdRowViewHolder.type
      is AllMvpdPickerItem -> AllMvpdsPickerViewHolder.type
      is ParamountPlusProviderItem -> ParamountPlusProviderItemViewHolder.type
      else -> throw RuntimeException("ProvidersListAdapter: Invalid view position")
    }
  }

  /**
   * Must cover every type that getItemViewType can return, otherwise creation throws.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return if (viewType == MvpdHeaderViewHolder.type) {
      MvpdHeaderViewHolder(parent)
    } else if (viewType == MvpdRowViewHolder.type) {
      MvpdRowViewHolder(parent, providerClickedListener)
    } else if (viewType == AllMvpdsPickerViewHolder.type) {
      AllMvpdsPickerViewHolder(parent, providerClickedListener)
    } else if (viewType == ParamountPlusProviderItemViewHolder.type) {
      ParamountPlusProviderItemViewHolder(parent, paramountPlusProviderSelectionListener)
    } else {
      throw RuntimeException("ProvidersListAdapter: Invalid view type")
    }
  }

  /**
   * Only MvpdRowViewHolder needs data. The cast holds because that holder is made only for
   * positions whose item is an MvpdItem.
   */
  override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
    getItem(position).let { item ->
      if (viewHolder is MvpdRowViewHolder) {
        viewHolder.bind(item as MvpdItem)
      }
    }
  }

  override fun getItemCount(): Int {
    return items.size
  }

  /**
   * Puts the item first, so every other row moves down by one. For example, a header at 0 moves to
   * 1.
   */
  fun addParamountPlusItem(paramountPlusProviderItem: ParamountPlusProviderItem) {
    items.add(0, paramountPlusProviderItem)
    notifyItemInserted(0)
  }
}
