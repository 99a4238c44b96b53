/*
 * Shows a static live-video promo row whose text scrolls when it doesn't fit. bind stores the
 * model's HQ segment LiveData, picks subtitle or description text, and makes row clicks notify the
 * live-video listener. The exposed label builder lets outside code refresh the subtitle later from
 * that stored LiveData. Both paths end in updateTickerViewAttributes, which waits for a text
 * layout, checks ellipsis on the first line, then either raises the live tag with a shadow or pads
 * the text.
 */
package com.cydevia.leaguesections.scores.ui.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.scores.ui.livevideopromo.IHQPromoLabelBuilder
import com.cydevia.leaguesections.scores.ui.livevideopromo.ScoresLiveVideoManager
import com.cydevia.leaguesections.scores.ui.livevideopromo.ScoresPromoTextProvider
import com.cydevia.leaguesections.scores.ui.livevideopromo.model.ScoresPromoHqSegmentData
import com.cydevia.leaguesections.scores.ui.livevideopromo.model.ScoresStaticLiveVideoItem
import com.cydevia.utils.SafeLet
import com.cysario.sclib.R
import com.cysario.sclib.databinding.LivevideoStaticScoreboardItemBinding

class ScoresStaticLiveVideoHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    private val binding: LivevideoStaticScoreboardItemBinding = LivevideoStaticScoreboardItemBinding.bind(itemView)
    /**
     * Null until bind sets it from the model.
     */
    private var hqSegmentLiveData: LiveData<ScoresPromoHqSegmentData>? = null

    companion object {
        val layout = R.layout.livevideo_static_scoreboard_item
        val type = layout
    }

    /**
     * Recomputes the HQ subtitle from the stored LiveData and only writes it, and redoes ticker
     * styling, when the text actually changed, avoiding needless relayout.
     */
    val hQPromoLabelBuilder = object : IHQPromoLabelBuilder {
        override fun updateHQLabel(context: Context) {
            val promoLabelView = binding.staticLivevideoHomeScoresPromoText
            val staticData = hqSegmentLiveData

            SafeLet.safeLet(
                promoLabelView, staticData
            ) { subTitleView, liveData ->
                val subTitle = ScoresPromoTextProvider.getHqPromoSubTitle(itemView.context, liveData)
                if (subTitleView.text.toString() != subTitle.toString()) {
                    subTitleView.text = subTitle
                    updateTickerViewAttributes()
                }
            }
        }
    }

    private fun updateTickerViewAttributes() {
        val tickerTextLayout = binding.staticLivevideoHomeScoresPromoText.layout
        // Layout is null before the view's first layout pass, so the method retries itself every
        // 100 ms until one exists.
        if (tickerTextLayout == null) {
            // Wait until the text has been laid out before toggling the attributes
            binding.staticLivevideoHomeScoresPromoText.postDelayed({ updateTickerViewAttributes() }, 100)
            return
        }

        // Select the text so it can marquee
        binding.staticLivevideoHomeScoresPromoText.isSelected = true
        val highElevation =
            binding.staticLivevideoHomeScoresPromoLiveTag.context.resources.getDimension(R.dimen.home_scores_live_promo_live_tag_elevation)
        val lowElevation =
            binding.staticLivevideoHomeScoresPromoLiveTag.context.resources.getDimension(R.dimen.margin_half)
        // True only for non-empty text whose first line is ellipsized, such as a long title with
        // an ellipsis count of 5; null text counts as false.
        val isEllipsing =
            binding.staticLivevideoHomeScoresPromoText.text?.let { tickerText ->
                tickerText.isNotEmpty() && tickerTextLayout.getEllipsisCount(0) > 0
            } == true

        if (isEllipsing) {
            // The truncated text scrolls, so raise the live tag and show the shadow overlay above it
            binding.staticLivevideoHomeScoresPromoLiveTag.elevation = highElevation
            binding.staticLivevideoHomeScoresPromoShadow.isVisible = true
            binding.staticLivevideoHomeScoresPromoText.setPadding(0, 0, 0, 0)
        } else {
            binding.staticLivevideoHomeScoresPromoShadow.isVisible = false
            binding.staticLivevideoHomeScoresPromoLiveTag.elevation = 0f
            // With no overflow the tag sits flat and the text gets left padding sized by the
            // margin_half dimension.
            binding.staticLivevideoHomeScoresPromoText.setPadding(lowElevation.toInt(), 0, 0, 0)
        }
    }


    fun bind(
        model: ScoresStaticLiveVideoItem,
        liveVideoSelectedListener: ScoresLiveVideoManager.LiveVideoSelectedListener?
    ) {
        // Replaced on each bind, so clicks reach the listener passed most recently.
        itemView.setOnClickListener {
            liveVideoSelectedListener?.liveVideoSelected()
        }
        hqSegmentLiveData = model.hqSegmentLiveData
        // HQ videos get the subtitle text, and everything else gets the description.
        binding.staticLivevideoHomeScoresPromoText.text =
            if (model.videoItem.isVideo && model.videoItem.getVideo()?.isHq == true) {
                ScoresPromoTextProvider.getPromoSubtitle(itemView.context, model)
            } else {
                ScoresPromoTextProvider.getPromoDescription(itemView.context, model)
            }
        updateTickerViewAttributes()
    }
}
