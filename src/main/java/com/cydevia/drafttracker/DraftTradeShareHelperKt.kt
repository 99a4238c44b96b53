/*
 * Shares a draft trade's comment as plain text through the system chooser. The subject depends on
 * the league number, and the body is built from the comment plus a share link picked by league.
 * The link helper is also usable on its own.
 */
@file:JvmName("DraftTradeShareHelperKt")

package com.cydevia.drafttracker

import android.content.Context
import android.content.Intent
import com.cydevia.drafttracker.model.TradeItem
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

fun shareTrade(context: Context?, tradeItem: TradeItem?, league: Int) {
    context?.let {
        val comment = tradeItem?.comment
        // Nothing is shared when the context, the trade or its comment is null.
        if (comment != null) {
            // Only 0 and 4 have subjects. League values 1 and 5 still get a league link below, but
            // their subject extra is null.
            val subject = when (league) {
                0 -> {
                    context.getString(R.string.draft_trade_share_subject_nfl)
                }
                4 -> {
                    context.getString(R.string.draft_trade_share_subject_nba)
                }
                else -> null
            }

            // The body format string takes the comment first and the share URL second.
            val body = String.format(context.getString(R.string.draft_trade_share_body), comment, getDraftPickShareUrlByLeagueInt(league))

            val sendIntent = Intent(Intent.ACTION_SEND)
            sendIntent.type = "text/plain"
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
            sendIntent.putExtra(Intent.EXTRA_TEXT, body)

            // The chooser starts only when some activity can handle ACTION_SEND; otherwise the
            // share is silently skipped.
            if (sendIntent.resolveActivity(context.packageManager) != null) {
                context.startActivity(Intent.createChooser(sendIntent, context.getString(R.string.draft_share_trade)))
            }
        }
    }
}

/**
 * Strings come from the SportCaster instance rather than from a caller's context. For example, 5
 * fills the league URL with "nba", while 2 falls to the generic URL.
 */
fun getDraftPickShareUrlByLeagueInt(leagueInt: Int): String {
    return when (leagueInt) {
        0, 1 -> SportCaster.getInstance().getString(R.string.draft_share_cbs_url_with_league, "nfl")
        4, 5 -> SportCaster.getInstance().getString(R.string.draft_share_cbs_url_with_league, "nba")
        else -> SportCaster.getInstance().getString(R.string.draft_share_cbs_url)
    }
}
