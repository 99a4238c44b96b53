/*
 * Shows expert rank rows in a RecyclerView through ListAdapter, which diffs each submitted list
 * using the callback below. It supports a single view type, and any other view type makes it
 * throw.
 */
package com.cydevia.expertprofile.ui.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.expertprofile.ui.model.ExpertProfileRankModel
import com.cydevia.expertprofile.ui.viewholder.ExpertProfileRankViewHolder

/**
 * Both the identity check and the content check are delegated to the model's own comparison
 * methods. DiffUtil's choice between a move and a rebind therefore follows what
 * ExpertProfileRankModel reports.
 */
private val diffItemCallback = object : DiffUtil.ItemCallback<ExpertProfileRankModel>() {
    override fun areItemsTheSame(
        oldItem: ExpertProfileRankModel,
        newItem: ExpertProfileRankModel
    ): Boolean {
        return oldItem.areItemsSame(newItem)
    }

    override fun areContentsTheSame(
        oldItem: ExpertProfileRankModel,
        newItem: ExpertProfileRankModel
    ): Boolean {
        return oldItem.areContentsSame(newItem)
    }
}

class ExpertProfileRecordAdapter : ListAdapter<ExpertProfileRankModel, RecyclerView.ViewHolder>(
    diffItemCallback
) {
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is ExpertProfileRankModel -> ExpertProfileRankViewHolder.type
            else -> throw IllegalStateException("Not supported viewType")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ExpertProfileRankViewHolder.type -> ExpertProfileRankViewHolder(parent)
            else -> throw IllegalStateException("Not supported ViewHolder")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // A holder of any other class is left unbound.
        when (holder) {
            is ExpertProfileRankViewHolder -> holder.bind(item)
        }
    }
}
