package com.cydevia.leaguesections.picks.more.ui

import android.content.Context
import android.util.AttributeSet
import com.cydevia.leaguesections.picks.more.ui.model.PicksPillInfo
import com.cydevia.leaguesections.picks.ui.model.TopPicksPillInfo

/**
 * The tier pill of the More picks cards: the top picks pill, fed from [PicksPillInfo].
 */
class ArrowheadPicksPillView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : com.cydevia.leaguesections.picks.ui.ArrowheadPicksPillView(context, attrs, defStyleAttr) {

    /**
     * Null info hides the pill, as in the top picks pill.
     */
    fun setPillInfo(pillInfo: PicksPillInfo?) {
        setPillInfo(pillInfo?.let { TopPicksPillInfo(it.displayText, it.tier) })
    }
}
