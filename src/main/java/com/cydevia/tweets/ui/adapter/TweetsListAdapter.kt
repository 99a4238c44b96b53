/*
 * Shows tweet rows in a RecyclerView and diffs each submitted list against the last one by tweet
 * identity and content. The layout resource id of each row also serves as its view type.
 * getItemViewType maps a UI model to a layout, onCreateViewHolder maps that layout to a holder,
 * and onBindViewHolder casts the item back to the model that holder expects. These mappings must
 * stay in step, or binding throws a ClassCastException.
 */
package com.cydevia.tweets.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.tweets.ui.model.BasicTweetUiModel
import com.cydevia.tweets.ui.model.GifTweetUiModel
import com.cydevia.tweets.ui.model.OnTweetClickedListener
import com.cydevia.tweets.ui.model.PhotoTweetUiModel
import com.cydevia.tweets.ui.model.VideoTweetUiModel
import com.cydevia.tweets.ui.viewholder.BasicTweetViewHolder
import com.cydevia.tweets.ui.viewholder.GifTweetViewHolder
import com.cydevia.tweets.ui.viewholder.PhotoTweetViewHolder
import com.cydevia.tweets.ui.viewholder.SquareVideoTweetViewHolder
import com.cydevia.tweets.ui.viewholder.VideoTweetViewHolder
import com.cysario.sclib.R

/**
 * Hands both DiffUtil checks to the items' own IDiffCompare methods. DiffUtil calls
 * areContentsTheSame only for pairs already judged the same item, which the unchecked casts in
 * areContentsSame rely on.
 */
private val diffItemCallback = object : DiffUtil.ItemCallback<ITweetsItem>() {
    override fun areItemsTheSame(oldItem: ITweetsItem, newItem: ITweetsItem): Boolean {
        return oldItem.areItemsSame(newItem)
    }

    override fun areContentsTheSame(oldItem: ITweetsItem, newItem: ITweetsItem): Boolean {
        return oldItem.areContentsSame(newItem)
    }
}

class TweetsListAdapter(
    private val onTweetClickedListener: OnTweetClickedListener
) : ListAdapter<ITweetsItem, RecyclerView.ViewHolder>(diffItemCallback) {

    /**
     * submitList runs the diff off the main thread and commits the new list later, so currentList
     * may still be the old list right after this returns.
     */
    fun setDataList(dataList: TweetsDataList) {
        submitList(dataList.items)
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when {
            item is BasicTweetUiModel -> R.layout.tweet_item_basic
            item is PhotoTweetUiModel -> R.layout.tweet_item_photo
            // Portrait thumbnails use the square layout. A thumbnail 720 high by 1280 wide gives
            // tweet_item_video, and 1280 high by 720 wide gives tweet_item_square_video. Equal
            // sides take the plain video layout.
            item is VideoTweetUiModel -> when (item.video.thumbHeight > item.video.thumbWidth) {
                true -> R.layout.tweet_item_square_video
                false -> R.layout.tweet_item_video
            }
            item is GifTweetUiModel -> R.layout.tweet_item_gif
            else -> {
                // Any ITweetsItem subtype not listed here fails fast instead of showing the wrong
                // row.
                throw IllegalStateException("Invalid item at $position")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.tweet_item_basic -> BasicTweetViewHolder(parent, onTweetClickedListener)
            R.layout.tweet_item_photo -> PhotoTweetViewHolder(parent, onTweetClickedListener)
            R.layout.tweet_item_video -> VideoTweetViewHolder(parent, onTweetClickedListener)
            R.layout.tweet_item_square_video -> SquareVideoTweetViewHolder(parent, onTweetClickedListener)
            R.layout.tweet_item_gif -> GifTweetViewHolder(parent, onTweetClickedListener)
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    /**
     * Each cast relies on getItemViewType having chosen this holder for this item. Both video
     * holders take a VideoTweetUiModel.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getItem(position)?.let { item ->
            when {
                holder is BasicTweetViewHolder -> {
                    holder.bind(item as BasicTweetUiModel)
                }
                holder is PhotoTweetViewHolder -> {
                    holder.bind(item as PhotoTweetUiModel)
                }
                holder is VideoTweetViewHolder -> {
                    holder.bind(item as VideoTweetUiModel)
                }
                holder is SquareVideoTweetViewHolder -> {
                    holder.bind(item as VideoTweetUiModel)
                }
                holder is GifTweetViewHolder -> {
                    holder.bind(item as GifTweetUiModel)
                }
            }
        }
    }

    /**
     * This is the same count ListAdapter gives by default; currentList is the last list the differ
     * committed.
     */
    override fun getItemCount(): Int {
        return currentList.size
    }

}
