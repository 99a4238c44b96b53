package com.cydevia.common.commentsv2.viewmodel

import android.content.res.Resources

private const val REPLY_THREE_REACTIONS_MIN_WIDTH_DP = 420
private const val TOP_COMMENT_THREE_REACTIONS_MIN_WIDTH_DP = 360

private fun screenWidthDp(): Float {
    val metrics = Resources.getSystem().displayMetrics
    // Pixels divided by density give dp: 1080 px at density 3.0 is 360 dp, enough for three
    // top-level reactions but not reply ones.
    return metrics.widthPixels / metrics.density
}

/** Maximum visible reactions on top-level comment header (2 on narrow, 3 on wider). */
internal fun getVisibleReactionsCount(): Int {
    return if (screenWidthDp() >= TOP_COMMENT_THREE_REACTIONS_MIN_WIDTH_DP) 3 else 2
}

/** Maximum visible reactions on reply rows (2 when narrow, 3 from 420dp). */
internal fun getVisibleReplyReactionsCount(): Int {
    return if (screenWidthDp() >= REPLY_THREE_REACTIONS_MIN_WIDTH_DP) 3 else 2
}
