/*
 * Renders one entry of the reorderable conference list: it shows the name, starts a drag when the
 * handle is pressed, and reports the bound conference when the remove icon is tapped. The remove
 * listener is attached once per holder, while bind refreshes the name and the handle listener each
 * time the holder is reused.
 */
package com.cydevia.settings.conferences.ui.viewholders

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.recyclerview.OnStartDragListener
import com.cydevia.settings.conferences.ui.IConferenceSelected
import com.cydevia.settings.conferences.ui.model.ConferenceItem
import com.cysario.sclib.R

class ConferenceViewHolder(parent: ViewGroup,
                           private val conferenceDeletedListener: IConferenceSelected,
                           private val startDragListener: OnStartDragListener)
  : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
  /**
   * The ConferenceItem bound to this ViewHolder
   */
  private var conferenceBound: ConferenceItem? = null

  private val containerView: View?
    get() = itemView

  fun bind(model: ConferenceItem) {
    this.conferenceBound = model

    val textView = containerView?.findViewById<TextView>(R.id.settings_favorite_conference_item_name)
    textView?.text = model.conference.conferenceName

    // ACTION_DOWN starts the drag as soon as the handle is touched. Returning false leaves the
    // event unconsumed for other handlers.
    containerView?.findViewById<ImageView>(R.id.settings_favorite_conference_handle)?.setOnTouchListener { v, event ->
      if (event.action == MotionEvent.ACTION_DOWN) {
        this@ConferenceViewHolder.startDragListener.onStartDrag(this@ConferenceViewHolder)
      }
      false
    }
  }

  init {
    // The listener reads conferenceBound at click time, so a recycled holder reports whatever it
    // currently shows, and a tap before the first bind does nothing.
    this.containerView?.findViewById<ImageView>(R.id.settings_favorite_conference_item_remove)?.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View) {
        conferenceBound?.apply {
          conferenceDeletedListener.onConferenceSelected(conference)
        }
      }
    })
  }

  companion object {
    private val layout = R.layout.settings_conferences_favorite_item
    @JvmField
    val type = layout
  }

}
