/*
 * Feeds a RecyclerView one NonAutoplayingVodCellVH per video, with every holder sharing the
 * listener that reports taps.
 */
package com.cydevia.leaguesections.videos

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.common.video.ui.IVodSelected
import com.cydevia.common.video.ui.viewholders.NonAutoplayingVodCellVH

class VideosRecyclerAdapter(
    internal val vodSelectedListener: IVodSelected
) : RecyclerView.Adapter<NonAutoplayingVodCellVH>() {

    /**
     * Entries may be null; a null entry still takes a row and is passed to the holder's onBind as
     * is.
     */
    private var videos: List<VideoOnDemandInterface?> = listOf()

    fun setVideos(vodItems: List<VideoOnDemandInterface?>) {
        // Keeps the caller's list as given, and the full refresh redraws every row rather than
        // animating changes.
        videos = vodItems
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, type: Int): NonAutoplayingVodCellVH {
        return NonAutoplayingVodCellVH(
            viewGroup,
            vodSelectedListener
        )
    }

    override fun onBindViewHolder(nonAutoplayingVodCellVH: NonAutoplayingVodCellVH, position: Int) {
        if (position >= 0 && position < itemCount) {
            nonAutoplayingVodCellVH.onBind(videos[position])
        }
    }

    override fun getItemCount(): Int {
        return videos.size
    }
}
