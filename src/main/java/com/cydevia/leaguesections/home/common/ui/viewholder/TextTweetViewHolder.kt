/*
 * Shows one text-only tweet row in a RecyclerView. The constructor inflates the companion's layout
 * and attaches every click and touch listener once. Each listener reads boundModel only when the
 * event fires, so one set of listeners serves whatever tweet is bound at that moment. bind stores
 * the model first, then passes metadata to the child views and hands the text and "see more"
 * handling to bindTweetText. Its same-model check lets a deferred line-count result be dropped
 * once the holder has been rebound to another tweet.
 */
package com.cydevia.leaguesections.home.common.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.home.common.ui.model.TextTweetUiModel
import com.cydevia.leaguesections.home.common.ui.model.TroubleshootLongClickListener
import com.cydevia.leaguesections.home.common.ui.views.OnContentMetaDataClickedListener
import com.cydevia.leaguesections.home.common.ui.views.OnContentOverflowMenuClickedListener
import com.cydevia.leaguesections.home.common.ui.views.OnSeeMoreClickedListener
import com.cydevia.leaguesections.home.common.ui.views.OnTweetClickedListener
import com.cydevia.leaguesections.home.viewmodel.HomeTrackingModuleLocation
import com.cysario.sclib.R
import com.cysario.sclib.databinding.HomeTweetTextItemBinding

/**
 * This class handles inflating the layout for tweet items.
 */
class TextTweetViewHolder(
        parent: ViewGroup,
        onContentMetaDataClickedListener: OnContentMetaDataClickedListener,
        onContentOverflowMenuClickedListener: OnContentOverflowMenuClickedListener,
        private val onSeeMoreClickedListener: OnSeeMoreClickedListener,
        onTweetClickedListener: OnTweetClickedListener,
        private val troubleShootLongPressListener: TroubleshootLongClickListener
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    /**
     * Null until the first bind. While it is null, taps and "see more" do nothing, and the
     * long-press callbacks receive a null infoModel.
     */
    private var boundModel: TextTweetUiModel? = null

    /**
     * Binds to the view already inflated by the superclass constructor, so no second inflation
     * happens.
     */
    private val binding: HomeTweetTextItemBinding = HomeTweetTextItemBinding.bind(itemView)

    init {
        binding.tweetMetadata.setOnContentMetaDataClickedListener(onContentMetaDataClickedListener)
        binding.tweetOverflowMenu.setOnContentOverflowMenuClickedListener(onContentOverflowMenuClickedListener)
        // Reports only the tweet id; the expanded state arrives later through
        // model.isTweetTextExpanded on a new bind.
        binding.tweetTextSeeMore.setOnClickListener {
            boundModel?.let {
                onSeeMoreClickedListener.onSeeMoreClicked(it.tweetId)
            }
        }
        itemView.setOnClickListener {
            boundModel?.let {
                // Sends the bound model's id, both URLs and infoModel together, so the receiver
                // can choose how to open the tweet.
                onTweetClickedListener.onTweetClickedListener(
                        tweetId = it.tweetId,
                        nativeUrl = it.nativeUrl,
                        webUrl = it.webUrl,
                        infoModel = it.infoModel
                )
            }
        }
        // One- and two-finger long presses both pass the touch coordinates and the bound model's
        // infoModel, which may be null.
        binding.root.setOnTouchListener(HomeViewHolderHelper.createTroubleshootLongPressListener(
                onSingleFingerDown = { x, y -> troubleShootLongPressListener.onSingleFingerLongClick(boundModel?.infoModel, x, y) },
                onTwoFingerDown = { x, y -> troubleShootLongPressListener.onTwoFingerLongClick(boundModel?.infoModel, x, y) }
        ))
    }

    fun bind(model: TextTweetUiModel) {
        // This must come before bindTweetText, because its posted check compares tweetId with
        // boundModel when it runs. For example, if the holder is recycled from tweet "a" to "b"
        // before the post fires, the result for "a" is ignored.
        boundModel = model
        binding.tweetMetadata.bind(model.metaData, HomeTrackingModuleLocation.TWITTER, true)
        binding.tweetOverflowMenu.bind(model.metaData.relatedContent, model.infoModel, HomeTrackingModuleLocation.TWITTER)
        bindTweetText(
                tweetTextTextView = binding.tweetText,
                seeMoreTextView = binding.tweetTextSeeMore,
                tweetId = model.tweetId,
                richTweetText = model.richTweetText,
                hasUserExpandedTweetText = model.isTweetTextExpanded,
                checkSameModelIsBound = { tweetId -> tweetId == boundModel?.tweetId }
        )
    }

    companion object {
        @LayoutRes
        private val layout: Int = R.layout.home_tweet_text_item

        /**
         * Holds the same resource id as the inflated layout.
         */
        val type: Int = R.layout.home_tweet_text_item
    }
}
