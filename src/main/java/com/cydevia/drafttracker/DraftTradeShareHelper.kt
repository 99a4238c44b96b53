/*
 * Shares a draft trade as plain text through the system app chooser. shareTrade fills the
 * draft_trade_share_body format with the trade's comment and a URL string. It adds a subject that
 * depends on the league, and it launches only when some activity can handle ACTION_SEND.
 */
package com.cydevia.drafttracker

import android.content.Context
import android.content.Intent

import com.cydevia.drafttracker.model.TradeItem
import com.cysario.sclib.R

object DraftTradeShareHelper {
    fun shareTrade(context: Context?, tradeItem: TradeItem?, league: Int) {
        // The comment is the body's main content, so nothing is shared without it or a context.
        if (context == null || tradeItem?.comment == null) return
        var subject: String? = null
        // League 0 picks the NFL subject and 4 the NBA subject. Any other value leaves the subject
        // null, and the intent still carries it as EXTRA_SUBJECT.
        when (league) {
            0 -> subject = context.getString(R.string.draft_trade_share_subject_nfl)
            4 -> subject = context.getString(R.string.draft_trade_share_subject_nba)
        }
        val shareText = String.format(
            context.getString(R.string.draft_trade_share_body),
            tradeItem.comment,
            context.getString(R.string.draft_share_cbs_url)
        )
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, shareText)
            type = "text/plain"
        }

        // Verify that the intent will resolve to an activity
        if (sendIntent.resolveActivity(context.packageManager) != null) {
            // Wrapping the intent in a chooser shows the app picker titled with draft_share_trade.
            context.startActivity(
                Intent.createChooser(
                    sendIntent,
                    context.getString(R.string.draft_share_trade)
                )
            )
        }
    }
}
