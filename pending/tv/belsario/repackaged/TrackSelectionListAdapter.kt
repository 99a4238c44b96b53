/*
 * Backs a list of tracks and marks the row whose track id equals selectedTrackId. Rows are
 * TrackSelectionItemView instances reused through a ViewHolder kept in the view tag, and
 * updateTracks replaces the list contents in place before notifying the list.
 */
package tv.belsario.repackaged

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import tv.belsario.api.VideoTrackInfo

/**
 * itemList is stored as passed, so updateTracks clears and refills the caller's own list object.
 */
class TrackSelectionListAdapter(
        private val context: Context,
        val itemList: ArrayList<VideoTrackInfo>,
        private var selectedTrackId: Long,
        val attributeSet: AttributeSet?,
        val styleRes: Int
) : BaseAdapter() {
    // caches the item view
    private data class ViewHolder(val mView: TrackSelectionItemView);

    override fun getCount() = itemList.size

    override fun getItem(position: Int) = itemList[position]

    /**
     * Ids are positions, so an id does not stay with its track when the list is replaced.
     */
    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val selectedTextView: ViewHolder
        val selectedItemView: View
        if (convertView == null) {
            selectedTextView = ViewHolder(TrackSelectionItemView(context));
            selectedItemView = selectedTextView.mView;
            selectedItemView.tag = selectedTextView;
        } else {
            // A recycled view's tag must be a ViewHolder, which holds only for views this adapter
            // created.
            selectedTextView = convertView.tag as ViewHolder
            selectedItemView = convertView
        }
        itemList[position]?.let { track ->
            selectedTextView.mView.bind(track.name, selectedTrackId == track.id)
        }
        return selectedItemView
    }

    fun updateTracks(trackList: List<VideoTrackInfo>, selectedTrackId: Long) {
        itemList.clear()
        itemList.addAll(trackList)
        this.selectedTrackId = selectedTrackId
        notifyDataSetChanged()
    }
}
