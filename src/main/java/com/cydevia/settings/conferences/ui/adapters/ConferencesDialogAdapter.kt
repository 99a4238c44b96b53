/*
 * Displays a fixed list of FavoritableConferenceItem rows; tapping a row toggles that item's
 * isFavorite flag.
 */
package com.cydevia.settings.conferences.ui.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.settings.conferences.ui.model.FavoritableConferenceItem
import com.cydevia.settings.conferences.ui.viewholders.FavoritableConferenceViewHolder

class ConferencesDialogAdapter(private val conferenceItems: List<FavoritableConferenceItem>) : RecyclerView.Adapter<FavoritableConferenceViewHolder>() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoritableConferenceViewHolder {
    return FavoritableConferenceViewHolder(parent)
  }

  override fun getItemCount(): Int {
    return conferenceItems.size
  }

  override fun onBindViewHolder(holder: FavoritableConferenceViewHolder, position: Int) {
    holder.bind(conferenceItems[position])
  }

  /**
   * Returns the same list the adapter was built with. Because rows flip isFavorite on these very
   * objects, callers read the user's current choices from it.
   */
  fun getConferenceItems(): List<FavoritableConferenceItem> {
    return conferenceItems
  }
}
