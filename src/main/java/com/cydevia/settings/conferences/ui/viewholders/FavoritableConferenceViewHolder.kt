/*
 * Renders one row of the favorites dialog with the conference name and a filled or empty favorite
 * icon. Tapping anywhere on the row flips isFavorite on the bound item itself and redraws only the
 * icon. The change therefore lives in the adapter's list without any adapter notification.
 */
package com.cydevia.settings.conferences.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.settings.conferences.ui.model.FavoritableConferenceItem
import com.cysario.sclib.R

class FavoritableConferenceViewHolder(parent: ViewGroup)
  : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
  /**
   * The FavoritableConferenceItem bound to this ViewHolder
   */
  private var conferenceBound: FavoritableConferenceItem? = null

  private val containerView: View?
    get() = itemView

  fun bind(model: FavoritableConferenceItem) {
    conferenceBound = model

    val textView = containerView?.findViewById<TextView>(R.id.settings_favoritable_conference_item_name)
    textView?.text = model.conference.conferenceName

    containerView?.findViewById<ImageView>(R.id.settings_favorited_conference_item)?.setImageResource(getFavIcon(model))
  }

  private fun getFavIcon(item: FavoritableConferenceItem): Int {
    if (item.isFavorite) return R.drawable.ic_ab_favon
    return R.drawable.ic_ab_favoff
  }

  init {
    // Before the first bind, conferenceBound is null and taps are ignored. Because the item is
    // mutated directly, a later rebind of the same item shows the toggled state.
    itemView.setOnClickListener {
      conferenceBound?.apply {
        isFavorite = !isFavorite
        containerView?.findViewById<ImageView>(R.id.settings_favorited_conference_item)?.setImageResource(getFavIcon(this))
      }
    }
  }


  companion object {
    private val layout = R.layout.settings_conferences_favoritable_item
    @JvmField
    val type = layout
  }
}
