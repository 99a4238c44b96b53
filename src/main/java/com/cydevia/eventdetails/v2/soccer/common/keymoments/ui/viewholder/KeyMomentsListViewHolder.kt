/*
 * Shows a row of key moments inside an outer list. The holder owns one KeyMomentsListAdapter,
 * wires it to its RecyclerView once at construction, and hands it each new list of moments in
 * bind(). Video clicks are passed to the adapter, which handles the individual items.
 */
package com.cydevia.eventdetails.v2.soccer.common.keymoments.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.video.ui.OnVodClickedListener
import com.cydevia.eventdetails.v2.soccer.common.keymoments.ui.adapter.KeyMomentsDataList
import com.cydevia.eventdetails.v2.soccer.common.keymoments.ui.adapter.KeyMomentsListAdapter
import com.cydevia.eventdetails.v2.soccer.common.keymoments.ui.model.KeyMomentsListModel
import com.cydevia.eventdetails.v2.soccer.common.keymoments.ui.model.KeyMomentsVideoImpressionListener
import com.cydevia.utils.disallowParentSwipeOnHorizontalScroll
import com.cysario.sclib.R
import com.cysario.sclib.databinding.KeyMomentsListBinding

class KeyMomentsListViewHolder(
    parent: ViewGroup,
    onVodClickedListener: OnVodClickedListener,
    private val keyMomentsVideoImpressionListener: KeyMomentsVideoImpressionListener? = null
) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            layout, parent, false
        )
    ) {

    /**
     * The type value repeats the layout id so an outer adapter can use it as a view type.
     */
    companion object {
        private val layout: Int = R.layout.key_moments_list
        val type: Int = R.layout.key_moments_list
    }

    private val binding = KeyMomentsListBinding.bind(itemView)

    /**
     * Created once per holder and reused across binds, so rebinding replaces the list but not the
     * adapter.
     */
    private val adapter = KeyMomentsListAdapter(
        onVodClickedListener = onVodClickedListener
    )

    init {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.disallowParentSwipeOnHorizontalScroll()
    }

    fun bind(model: KeyMomentsListModel) {
        // The impression listener, when one is given, is told on every bind before the data
        // changes, including rebinds of the same list.
        keyMomentsVideoImpressionListener?.onKeyMomentListBound()
        adapter.setDataList(KeyMomentsDataList(model.moments))
    }
}
