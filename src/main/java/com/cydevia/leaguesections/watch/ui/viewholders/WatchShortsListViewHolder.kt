/*
 * Shows a horizontal list of shorts with a label and a "new" tag, and keeps autoplay on a short
 * the user can see. The adapter exists only when a ShortPlayerProvider is given. Without one the
 * list has no adapter and the scroll handler returns early. When scrolling stops, the handler
 * checks whether the provider's current autoplay id is among the visible shorts. If it is not, it
 * clears the player and posts a ShortAutoplayConfig for the first completely visible short. bind
 * only updates the tag and the adapter's list.
 */
package com.cydevia.leaguesections.watch.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.shorts.ui.OnShortClickedListener
import com.cydevia.shorts.ui.adapter.ShortsListAdapter
import com.cydevia.shorts.ui.decoration.ShortsListItemDecoration
import com.cydevia.shorts.ui.model.ShortAutoplayConfig
import com.cydevia.shorts.ui.model.ShortPlayerProvider
import com.cydevia.shorts.ui.model.ShortsListModel
import com.cydevia.utils.OmnitureData
import com.cysario.sclib.R
import com.cysario.sclib.databinding.WatchShortsListBinding

class WatchShortsListViewHolder(
    parent: ViewGroup,
    listener: OnShortClickedListener?,
    shortPlayerProvider: ShortPlayerProvider?,
    lifecycleOwner: LifecycleOwner,
    omnitureData: OmnitureData
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.watch_shorts_list, parent, false)) {
    val binding = WatchShortsListBinding.bind(itemView)

    /**
     * This is null when no provider is given, which leaves the list without an adapter and turns
     * setList in bind into a no-op.
     */
    private val adapter = shortPlayerProvider?.let {
        ShortsListAdapter(
            listener,
            lifecycleOwner,
            shortPlayerProvider,
            omnitureData
        )
    }

    init {
        binding.shortsList.adapter = adapter
        binding.shortsList.addItemDecoration(ShortsListItemDecoration())
        // The label comes from app config and falls back to the string resource when config
        // returns null.
        binding.shortsLabel.text =
            AppConfigManager.getVerticalVideoTitle() ?: itemView.context.getString(R.string.vertical_video_title_default)

        binding.shortsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Work runs only once motion has stopped, not while the list is being dragged or
                // settling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    shortPlayerProvider?.let { provider ->
                        val currentAutoplayId = provider.shortAutoplayConfigLiveData?.value?.autoplayVideoId
                        // These returns exit onScrollStateChanged only. The position lookups below
                        // require a LinearLayoutManager and a non-null adapter list.
                        val layoutManager = (binding.shortsList.layoutManager as? LinearLayoutManager) ?: return
                        val shortsList = adapter?.currentList ?: return
                        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

                        // findFirstVisibleItemPosition gives -1 when nothing is shown, and the
                        // last position can exceed a list that has just changed. Either case would
                        // make subList throw. For example, first 2, last 4 and size 5 give
                        // subList(2, 5), which covers positions 2 to 4.
                        if (firstVisibleItemPosition < 0 || lastVisibleItemPosition >= shortsList.size) {
                            // Abort.  Something is wrong.
                            return
                        }

                        // If the current autoplay video id is present in the visible range that the user is in do nothing and leave them be.
                        if (shortsList.subList(
                                firstVisibleItemPosition,
                                lastVisibleItemPosition + 1
                            ).firstOrNull { it.id == currentAutoplayId } != null
                        ) {
                            // It is in view. Leave it be
                        } else {
                            // Stop current short.
                            shortPlayerProvider.clear()

                            // Set the first fully visible short as the autoplay short
                            val firstItem = layoutManager.findFirstCompletelyVisibleItemPosition()
                            // No post happens when no short is completely visible (position -1),
                            // so the player stays cleared. The posted config carries the new
                            // short's id and the previous autoplay id.
                            if (firstItem in 0 until shortsList.size) {
                                shortsList[firstItem].let { short ->
                                    provider.shortAutoplayConfigLiveData?.postValue(
                                        ShortAutoplayConfig(
                                            short.id,
                                            1,
                                            currentAutoplayId
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    fun bind(model: ShortsListModel) {
        // The "new" tag is shown only when model.isNew is true.
        binding.newTag.visibility = if (model.isNew) View.VISIBLE else View.GONE
        adapter?.setList(model.videos)
    }

    companion object {
        private const val layout = R.layout.watch_shorts_list
        /**
         * type is the same layout id used in inflation, so it serves as this holder's view-type
         * value.
         */
        const val type = R.layout.watch_shorts_list
    }
}
