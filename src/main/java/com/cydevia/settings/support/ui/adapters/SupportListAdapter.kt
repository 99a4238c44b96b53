/*
 * Feeds a RecyclerView with support contact rows. Each row gets a new SupportContactViewHolder
 * that shares one click handler, and binding reads the model at that row's position from the data
 * list.
 */
package com.cydevia.settings.support.ui.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.settings.support.ui.ISupportClickHandler
import com.cydevia.settings.support.ui.SupportDataList
import com.cydevia.settings.support.ui.models.SupportContactModel
import com.cydevia.settings.support.ui.viewholders.SupportContactViewHolder

class SupportListAdapter(private val dataList: SupportDataList,
                         private val clickHandler: ISupportClickHandler) : RecyclerView.Adapter<SupportContactViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SupportContactViewHolder {
        return SupportContactViewHolder(parent = parent, clickHandler = clickHandler)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: SupportContactViewHolder, position: Int) {
        // This indexes supportContacts while getItemCount reports dataList.size, so the two counts
        // must agree or this lookup goes out of range.
        val model = dataList.supportContacts[position]
        holder.bind(model)
    }
}
