/*
 * Shows a flat list of provider entries in a RecyclerView, each drawn by MvpdSimpleRowViewHolder
 * as a text row that reports taps to the listener passed in here. The adapter keeps its own list:
 * the constructor copies the given one, and updateList replaces its contents.
 */
package com.cydevia.cbssn.ui.mvpdPicker.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.cbssn.ui.mvpdPicker.model.MvpdItem
import com.cydevia.cbssn.ui.mvpdPicker.model.MvpdSelectionListener
import com.cydevia.cbssn.ui.mvpdPicker.viewholders.MvpdSimpleRowViewHolder

class AllProvidersListAdapter(
    private val providerClickedListener: MvpdSelectionListener,
    list: ArrayList<MvpdItem>?,
) : RecyclerView.Adapter<MvpdSimpleRowViewHolder>() {

    private val items = ArrayList<MvpdItem>()

    init {
        list?.let {
            items.addAll(it)
        }
    }

    /**
     * Positions at or past the end give null instead of throwing.
     */
    fun getItem(pos: Int): MvpdItem? {
        return if (pos < items.size) {
            items[pos]
        } else {
            null
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MvpdSimpleRowViewHolder {
        return MvpdSimpleRowViewHolder(parent, providerClickedListener)
    }

    override fun onBindViewHolder(viewHolder: MvpdSimpleRowViewHolder, position: Int) {
        // A null item leaves the recycled holder showing whatever it had before.
        getItem(position)?.let { holder -> viewHolder.bind(holder) }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Clears the list and then refills it, with a full refresh after each step.
     */
    fun updateList(providers: List<MvpdItem>) {
        items.clear()
        notifyDataSetChanged()

        items.addAll(providers)
        notifyDataSetChanged()
    }
}
