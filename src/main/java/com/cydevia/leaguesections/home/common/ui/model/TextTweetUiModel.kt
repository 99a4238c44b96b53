package com.cydevia.leaguesections.home.common.ui.model

import android.content.Context
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.home.common.ui.buildRichTweetText
import com.cydevia.leaguesections.home.common.ui.views.ContentMetaDataPayload
import com.cydevia.leaguesections.home.common.viewmodel.model.BaseTweet
import com.cydevia.leaguesections.home.following.ui.adapter.IFollowingItem
import com.cydevia.leaguesections.home.foryou.ui.adapter.IForYouItem
import com.cydevia.leaguesections.home.trending.ui.adapter.ITrendingItem

class TextTweetUiModel(val metaData: ContentMetaDataPayload,
                       val tweetId: String,
                       val richTweetText: CharSequence?,
                       val isTweetTextExpanded: Boolean,
                       val nativeUrl: String,
                       val webUrl: String,
                       val infoModel: HomeFeedContentInfoModel?) : IForYouItem, IFollowingItem, ITrendingItem, IRecommenderContentItem {

    override fun areItemsSame(other: IDiffCompare): Boolean {
        // Identity is the tweet id alone, so changes to text or urls count as content changes of
        // the same item.
        return other is TextTweetUiModel &&
                tweetId == other.tweetId
    }

    /**
     * Expanded state is compared too, so toggling expansion counts as a content change rather than
     * a different item.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean {
        // Relies on areItemsSame having matched first; any other type throws ClassCastException
        // here.
        other as TextTweetUiModel
        return metaData == other.metaData &&
                isTweetTextExpanded == other.isTweetTextExpanded &&
                nativeUrl == other.nativeUrl &&
                webUrl == other.webUrl &&
                // This test should work, but there may be edge cases where the check reduces to a pure reference
                // check on CharSequence. Looking at the implementation in SpannableString I don't see a problem but I
                // wanted to note this edge case as a potential problem in case it does come up. The equals() method
                // is heavily overridden in Span subclasses. But maybe they always delegate back to the SpannableString.
                // The standalone SpannableString may return different results than if there's a SpannableString wrapper
                // around it, such as a LinkifiedText. Anyway, this check will probably work fine.
                richTweetText?.toString() == other.richTweetText?.toString() &&
                infoModel == other.infoModel
    }

    override fun getHomeFeedContentInfoModel() = infoModel

    companion object {
        /**
         * Expansion is supplied by the caller, not read from the tweet, while the trending flag
         * passed to the metadata comes from the tweet itself.
         */
        fun build(context: Context, baseTweet: BaseTweet, isExpanded: Boolean): TextTweetUiModel {
            return TextTweetUiModel(
                    tweetId = baseTweet.id,
                    richTweetText = buildRichTweetText(context, baseTweet),
                    metaData = ContentMetaDataPayload.build(baseTweet, baseTweet.isTrending()),
                    isTweetTextExpanded = isExpanded,
                    nativeUrl = baseTweet.nativeUrl,
                    webUrl = baseTweet.webUrl,
                    infoModel = baseTweet.infoModel
            )
        }
    }
}
