/*
 * Binds a watch channel header row: the label text is always set, and the logo view is shown with
 * a Glide image only when the model carries an image URL.
 */
package com.cydevia.leaguesections.watch.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.glide.GlideWrapper
import com.cydevia.leaguesections.watch.ui.model.ChannelHeaderUiModel
import com.cysario.sclib.R

import kotlinx.android.extensions.LayoutContainer

/**
 * Inflated with attachToRoot false because RecyclerView adds the row view itself.
 */
class ChannelHeaderViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(layout, parent, false)),
        LayoutContainer {
    override val containerView: View?
        get() = itemView
    fun bind(model: ChannelHeaderUiModel) {
        val headerLabel: TextView = containerView!!.findViewById(R.id.watch_channel_list_header_label)
        headerLabel.text = model.label
        // Both branches set visibility because a recycled holder can keep the state left by its
        // previous bind.
        if (model.imageUrl != null) {
            GlideWrapper.loadWith(itemView.context, model.imageUrl)
                    .into(containerView!!.findViewById<ImageView>(R.id.logo))
            containerView!!.findViewById<ImageView>(R.id.logo).visibility = View.VISIBLE
        }
        else {
            containerView!!.findViewById<ImageView>(R.id.logo).visibility = View.GONE
        }
    }

    companion object {
        private const val layout = R.layout.watch_channel_header
        /**
         * The view type reuses the layout resource id, which gives this row kind a distinct
         * integer.
         */
        private const val viewType = R.layout.watch_channel_header
        val type: Int
            get() = viewType
    }

}
