/*
 * A divider decoration with the given orientation (1 is vertical). It uses the playlist divider
 * drawable when that resolves, and otherwise keeps the default divider.
 */
package com.cydevia.videoplayer.playlists.hq

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import com.cysario.sclib.R

class HQPlaylistItemDecoration(context: Context, orientation: Int) :
        DividerItemDecoration(context, orientation) {

    init {
        ContextCompat.getDrawable(context, R.drawable.hq_playlist_item_divider)?.let { dividerDrawable ->
            setDrawable(dividerDrawable)
        }
    }
}
