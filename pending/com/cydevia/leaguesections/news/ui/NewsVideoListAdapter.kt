/*
 * Lists the videos of a NewsVideoList as on-demand or live rows, chosen by the type of each
 * wrapper's video interface. The first list passed to setVideoList fills the adapter at once;
 * later lists are diffed against a snapshot of the current one and applied as fine-grained change
 * notifications. The layout manager captured on attach lets insertions keep the list at its start,
 * and live rows need a player provider set beforehand to be bound.
 */
package com.cydevia.leaguesections.news.ui

import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.callbacks.GenericDiffCallback
import com.cydevia.common.video.LiveVideoInterface
import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.database.teams.Team
import com.cydevia.leaguesections.news.ui.model.NewsVideoList
import com.cydevia.leaguesections.news.ui.model.NewsVideoWrapperModel
import com.cydevia.leaguesections.news.ui.viewholders.NewsLiveVideoItemViewHolder
import com.cydevia.leaguesections.news.ui.viewholders.NewsVideoListItemViewHolder
import com.cydevia.leaguesections.watch.ui.VideoPlayerProvider
import com.cydevia.leaguesections.watch.ui.model.IVideoDescriptionViewUpdater
import com.cydevia.utils.OmnitureData
import com.cysario.sclib.R

class NewsVideoListAdapter(private val onClickListener: INewsListItemSelectionListener, private val videoDescriptionViewUpdater: IVideoDescriptionViewUpdater?, private val lifecycleOwner: LifecycleOwner, private val omnitureData: OmnitureData) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var teamsToDecorate : List<Team>? = null
    private var playerProvider: VideoPlayerProvider? = null
    private val modelList: ArrayList<NewsVideoWrapperModel> = arrayListOf()
    /**
     * Captured in onAttachedToRecyclerView; the cast expects a LinearLayoutManager or none.
     */
    private var layoutManager: LinearLayoutManager? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        layoutManager = recyclerView.layoutManager as LinearLayoutManager?
    }
    fun setVideoList(newsVideoList: NewsVideoList) {
        if (modelList.isEmpty()) {
            modelList.addAll(newsVideoList.getVideos())
            notifyDataSetChanged()
        } else {
            // The snapshot must be copied before modelList is cleared, since the diff compares the
            // old contents with the new.
            val previous = ArrayList(modelList)
            modelList.clear()
            modelList.addAll(newsVideoList.getVideos())
            // Move detection is on, so reordered videos are reported as moves rather than removal
            // plus insertion.
            DiffUtil.calculateDiff(GenericDiffCallback(previous, modelList), true)
                    .dispatchUpdatesTo(object : ListUpdateCallback {
                        override fun onInserted(position: Int, count: Int) {
                            // Checked before notifying: if the first row was fully visible, the
                            // list scrolls back to 0 so rows inserted at the top are shown instead
                            // of landing above the viewport.
                            val scrollToTop = layoutManager?.findFirstCompletelyVisibleItemPosition() == 0
                            notifyItemRangeInserted(position, count)
                            if (scrollToTop) {
                                layoutManager?.scrollToPosition(0)
                            }
                        }

                        override fun onRemoved(position: Int, count: Int) {
                            notifyItemRangeRemoved(position, count)
                        }

                        override fun onMoved(fromPosition: Int, toPosition: Int) {
                            notifyItemMoved(fromPosition, toPosition)
                        }

                        override fun onChanged(position: Int, count: Int, payload: Any?) {
                            notifyItemRangeChanged(position, count, payload)
                        }

                    })
        }
    }

    /**
     * Stored without a redraw, so it reaches only live rows bound afterwards.
     */
    fun setAutoPlayingVideoProvider(videoPlayerProvider: VideoPlayerProvider?) {
        playerProvider = videoPlayerProvider
    }

    fun setTeamsToDecorate(teamsToDecorate: List<Team>?) {
        this.teamsToDecorate = teamsToDecorate
    }

    /**
     * Returns -1 for a position beyond the list or a video interface of neither known type;
     * onCreateViewHolder rejects -1 with an exception.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position >= modelList.size) {
            -1
        } else {
            when (modelList[position].videoInterface) {
                is VideoOnDemandInterface -> R.layout.news_video_list_item_v2
                is LiveVideoInterface -> R.layout.news_live_video_list_item_v2
                else -> -1
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.news_video_list_item_v2 -> NewsVideoListItemViewHolder(parent, onClickListener)
            R.layout.news_live_video_list_item_v2 -> NewsLiveVideoItemViewHolder(parent, onClickListener)
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    /**
     * Live rows are bound only when a player provider has been set; otherwise the holder keeps
     * whatever it showed before.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val model = modelList[position].videoInterface
        if (model is VideoOnDemandInterface) {
            (viewHolder as NewsVideoListItemViewHolder).bind(model)
        } else if (model is LiveVideoInterface) {
            playerProvider?.also {
                (viewHolder as NewsLiveVideoItemViewHolder).bindLiveVideoInterface(it, lifecycleOwner, model, videoDescriptionViewUpdater, omnitureData)
            }
        }
    }

    override fun getItemCount(): Int {
        return modelList.size
    }
}
