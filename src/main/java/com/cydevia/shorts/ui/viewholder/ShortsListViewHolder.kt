/*
 * Hosts a nested RecyclerView of shorts and keeps a single autoplay target in step with scrolling.
 * The constructor builds the inner adapter only when a ShortPlayerProvider is given, attaches it
 * with an item decoration, and installs a scroll listener; bind only hands the model's videos to
 * that adapter. When scrolling settles, the listener leaves the current autoplay video alone if it
 * is still on screen. Otherwise it clears the provider and posts a new ShortAutoplayConfig for the
 * first fully visible short through the provider's LiveData.
 */
package com.cydevia.shorts.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.shorts.ui.OnShortClickedListener
import com.cydevia.shorts.ui.adapter.ShortsListAdapter
import com.cydevia.shorts.ui.decoration.ShortsListItemDecoration
import com.cydevia.shorts.ui.model.ShortAutoplayConfig
import com.cydevia.shorts.ui.model.ShortPlayerProvider
import com.cydevia.shorts.ui.model.ShortsListModel
import com.cydevia.utils.OmnitureData
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ShortsListBinding

class ShortsListViewHolder(parent: ViewGroup, listener: OnShortClickedListener?,
                           shortPlayerProvider: ShortPlayerProvider?,
                           lifecycleOwner: LifecycleOwner,
                           omnitureData: OmnitureData) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    val binding = ShortsListBinding.bind(itemView)
    /**
     * This is null when no provider is passed; bind then does nothing and the list stays empty.
     */
    private val adapter = shortPlayerProvider?.let {
        ShortsListAdapter(listener, lifecycleOwner, it, omnitureData)
    }

    init {
        binding.shortsListRecyclerView.itemAnimator = null
        binding.root.adapter = adapter
        binding.root.addItemDecoration(ShortsListItemDecoration())
        binding.root.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                // Only an idle state is handled, so autoplay is reassigned once per settled scroll
                // rather than during a fling.
                if (newState != RecyclerView.SCROLL_STATE_IDLE || shortPlayerProvider == null)
                    return
                val autoplayVideoId =
                    shortPlayerProvider.shortAutoplayConfigLiveData?.value?.autoplayVideoId

                (binding.root.layoutManager as? LinearLayoutManager)?.let { layoutManager ->
                    adapter?.currentList?.let { list ->
                        val start = layoutManager.findFirstVisibleItemPosition()
                        val end = layoutManager.findLastVisibleItemPosition()
                        // findFirstVisibleItemPosition gives -1 when nothing is visible, and end
                        // can exceed a list that changed since layout; both cases return before
                        // subList could go out of range.
                        if (start < 0 || end >= list.size)
                            return

                        // Example: with positions 2 to 4 visible this is subList(2, 5); if the
                        // autoplay id sits at position 1 there is no match, so autoplay moves.
                        val visibleItems = list.subList(start, end + 1)
                        if (visibleItems.any { it.id == autoplayVideoId })
                            return // Our currently playing item is still visible. Keep it.

                        // The clear happens before a new target is known, so if no item is
                        // completely visible nothing is left autoplaying.
                        shortPlayerProvider.clear()
                        layoutManager.findFirstCompletelyVisibleItemPosition()
                            .let { index ->
                                if (index < 0 || index >= list.size) return
                                val video = list[index]
                                // postValue delivers later on the main thread. In the example
                                // above, position 3 would be posted with autoplayCount 1 and the
                                // old id as previousAutoplayVideoId.
                                shortPlayerProvider.shortAutoplayConfigLiveData
                                    ?.postValue(
                                        ShortAutoplayConfig(
                                            video.id,
                                            autoplayCount = 1,
                                            previousAutoplayVideoId = autoplayVideoId
                                        )
                                    )
                            }
                    }
                }
            }
        })
    }

    fun bind(model: ShortsListModel) {
        // This does not reassign autoplay; that happens only on the next idle scroll.
        adapter?.setList(model.videos)
    }

    companion object {
        private val layout: Int = R.layout.shorts_list
        @JvmField
        val type: Int = R.layout.shorts_list
    }
}
