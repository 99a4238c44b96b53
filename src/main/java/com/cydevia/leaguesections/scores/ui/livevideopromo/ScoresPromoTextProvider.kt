/*
 * Builds the text for the scores live-video promo from a ScoresStaticLiveVideoItem.
 * getPromoDescription joins the title, an optional league label and the subtitle; getPromoSubtitle
 * chooses between the item's plain description and the HQ summary built by getHqPromoSubTitle. The
 * HQ text is read from the LiveData's current value at call time, so it reflects whatever summary
 * was last set, and is empty when none has been. Only the "now" prefix carries a styling span.
 */
package com.cydevia.leaguesections.scores.ui.livevideopromo

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.lifecycle.LiveData
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.data.Configuration
import com.cydevia.leaguesections.scores.ui.livevideopromo.model.ScoresPromoHqSegmentData
import com.cydevia.leaguesections.scores.ui.livevideopromo.model.ScoresStaticLiveVideoItem
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.CustomTypefaceTextAppSpan
import com.cydevia.utils.PrimpyConst
import com.cysario.sclib.R
import java.util.Locale

internal object ScoresPromoTextProvider {

    /**
     * Puts the promo title, the league label when the item has a league, and the subtitle together.
     */
    fun getPromoDescription(context: Context, scoresLivePromoItem: ScoresStaticLiveVideoItem): String {
        val videoItem = scoresLivePromoItem.videoItem
        val title = videoItem.title

        // Include the league label when the item has a non-empty league
        videoItem.league?.takeIf { it.isNotEmpty() }?.let {
            // The mapped value only chooses among the three special labels below.
            val primpyLeague = PrimpyConst.getPrimpyLeagueFromInternalLeague(it)
            val leagueString = when (primpyLeague) {
                "ncaaf" -> context.getString(R.string.scores_header_ncaaf)
                "ncaab" -> NavigationManager.getNcaaMensBasketballDisplayName()
                "pga" -> context.getString(R.string.lbl_golf)
                else -> videoItem.league?.uppercase(Locale.ROOT)
            }

            // Example: title "Live" and a league reaching the fallback as "nfl" gives "Live : NFL
            // - " followed by the subtitle; the subtitle is joined as plain text, so its span is
            // not kept.
            return title + " : " + leagueString + " - " + getPromoSubtitle(context, scoresLivePromoItem)
        }

        return title + " : " + getPromoSubtitle(context, scoresLivePromoItem)
    }

    fun getPromoSubtitle(context: Context, scoresLivePromoItem: ScoresStaticLiveVideoItem): SpannableStringBuilder {
        val videoItem = scoresLivePromoItem.videoItem

        videoItem.getVideo()?.let {
            // Non-HQ videos and items without a video fall through to the plain description.
            if (it.isHq) {
                // HQ video: subtitle is built from the segment data
                return getHqPromoSubTitle(context, scoresLivePromoItem.hqSegmentLiveData)
            }
        }

        return SpannableStringBuilder(videoItem.videoDescription)
    }

    fun getHqPromoSubTitle(context: Context, hqSegmentLiveData: LiveData<ScoresPromoHqSegmentData>): SpannableStringBuilder {
        val hqVideoBuilder = SpannableStringBuilder()

        // Show current segment
        hqSegmentLiveData.value?.currentSegmentText?.let {
            if (it.isNotEmpty()) {
                // If Live segment is not Commercial, then prepend with "Now: "
                if (hqSegmentLiveData.value?.isCurrentLiveSegmentCommercial == false) {
                    hqVideoBuilder.append(context.getString(R.string.live_scoredboard_now))
                    // The span is set before the segment text is appended, so it covers only the
                    // prefix.
                    hqVideoBuilder.setSpan(CustomTypefaceTextAppSpan(
                        Configuration.getSemiBoldAppFont(),
                        0,
                        context.resources.getDimensionPixelSize(R.dimen.livevideo_title_text_size),
                        ArrowheadThemeUtils.getColor(context, R.attr.alert_text_color),
                        null),
                            0,
                            hqVideoBuilder.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                hqVideoBuilder.append(hqSegmentLiveData.value?.currentSegmentText)
            }
        }

        // The delimiter is read through the SportCaster instance rather than the passed context.
        val segmentPromoDelimiter: String = SportCaster.getInstance().getString(R.string.scores_bullet_between_segments_promo)

        // Prepend upcoming segment label if upcoming segments are available
        hqSegmentLiveData.value?.upcomingSegmentsText?.let {
            if (it.isNotEmpty()) {
                // No separator is added between the current segment text and this label.
                hqVideoBuilder.append(SportCaster.getInstance().getString(R.string.lbl_scores_upcoming))
                for ((index, segmentTitle) in it.withIndex()) {
                    // Index 0 skips the delimiter, so it sits only between titles: for titles A
                    // and B the result is the label, A, delimiter, B.
                    if (hqVideoBuilder.isNotEmpty() && index > 0) {
                        hqVideoBuilder.append(segmentPromoDelimiter)
                    }
                    hqVideoBuilder.append(segmentTitle)
                }
            }
        }

        // Previous segments are only shown when there are no upcoming ones
        if (!hqSegmentLiveData.value?.upcomingSegmentsText.isNullOrEmpty()) {
            return hqVideoBuilder
        }

        // Prepend previous segment label if previous segments are available
        hqSegmentLiveData.value?.previousSegmentsText?.let {
            if (it.isNotEmpty()) {
                hqVideoBuilder.append(SportCaster.getInstance().getString(R.string.lbl_scores_previous))
                // Titles keep the order given in the summary, which the manager builds newest
                // first.
                for ((index, segmentTitle) in it.withIndex()) {
                    if (hqVideoBuilder.isNotEmpty() && index > 0) {
                        hqVideoBuilder.append(segmentPromoDelimiter)
                    }
                    hqVideoBuilder.append(segmentTitle)
                }
            }
        }

        return hqVideoBuilder
    }
}
