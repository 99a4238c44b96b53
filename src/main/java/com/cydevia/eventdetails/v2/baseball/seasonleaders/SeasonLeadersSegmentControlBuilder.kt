/*
 * Builds two-segment control models for the season leaders views, one choosing between hitting and
 * pitching and one between offense and defense. Each control reads its starting selection from the
 * given live data and writes every selected title back to it, so the same live data both seeds and
 * records the choice.
 */
package com.cydevia.eventdetails.v2.baseball.seasonleaders

import androidx.lifecycle.MutableLiveData
import com.cydevia.eventdetails.v2.game.ui.model.MaterialSegmentControlModel
import com.cydevia.sportcaster.SportCaster
import com.cydevia.widget.OnSegmentSelectedListener
import com.cysario.sclib.R
import kotlin.math.max

object SeasonLeadersSegmentControlBuilder {
    const val SEASON_LEADERS_SEGMENT_CONTROL = 18592
    /**
     * The labels are looked up once, when this object is first used, and keep that value
     * afterwards.
     */
    val HITTING = SportCaster.getInstance().getString(R.string.tab_segment_hitting)
    val PITCHING = SportCaster.getInstance().getString(R.string.tab_segment_pitching)
    val OFFENSE = SportCaster.getInstance().getString(R.string.gametracker_stats_offense)
    val DEFENSE = SportCaster.getInstance().getString(R.string.gametracker_stats_defense)

    fun buildHitterPitcherControl(segmentLiveData: MutableLiveData<String>?): MaterialSegmentControlModel {
        val segments = arrayListOf(HITTING, PITCHING)
        // indexOf gives -1 when the value is null or matches neither title, so max turns that into
        // 0 and the first segment is selected.
        val index = max(0, segments.indexOf(segmentLiveData?.value ?: ""))
        val listener: OnSegmentSelectedListener = object : OnSegmentSelectedListener {
            override fun segmentSelected(title: String) {
                // With null live data the selection is not stored, and setting value must happen
                // on the main thread.
                segmentLiveData?.value = title
            }
        }

        return MaterialSegmentControlModel(listener, index, segments, SEASON_LEADERS_SEGMENT_CONTROL, R.color.white, 0)
    }

    fun buildOffenseDefenseControl(segmentLiveData: MutableLiveData<String>?): MaterialSegmentControlModel {
        val segments = arrayListOf(OFFENSE, DEFENSE)
        val index = max(0, segments.indexOf(segmentLiveData?.value ?: ""))
        val listener: OnSegmentSelectedListener = object : OnSegmentSelectedListener {
            override fun segmentSelected(title: String) {
                segmentLiveData?.value = title
            }
        }

        return MaterialSegmentControlModel(
            listener, index, segments, SEASON_LEADERS_SEGMENT_CONTROL,
            R.color.white,
            0
        )
    }
}
