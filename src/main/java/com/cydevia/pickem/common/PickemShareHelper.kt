/*
 * Builds a plain-text send intent for sharing a pool invite and shows it in the system chooser.
 * The same formatted title goes on both the intent and the chooser.
 */
package com.cydevia.pickem.common

import android.content.Context
import android.content.Intent

import com.cysario.sclib.R

/**
 * Renders the share sheet for pickem pool sharing.
 */
object PickemShareHelper {

    fun displayShareSheet(context: Context, poolName: String, gameMode: String, seasonYear: String, inviteUrl: String) {
        val targetShareIntent = Intent(Intent.ACTION_SEND)
        targetShareIntent.type = "text/plain"

        val title = context.getString(R.string.pickem_cp_success_share_title, gameMode)
        targetShareIntent.putExtra(Intent.EXTRA_TITLE, title)
        targetShareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.pickem_cp_success_share_subject))
        val shareText = context.getString(R.string.pickem_cp_success_share_text, seasonYear, poolName, inviteUrl)
        targetShareIntent.putExtra(Intent.EXTRA_TEXT, shareText)

        // The chooser opens only if some installed app can handle the send intent. Otherwise
        // nothing is shown.
        if (targetShareIntent.resolveActivity(context.packageManager) != null) {
            context.startActivity(Intent.createChooser(targetShareIntent, title))
        }
    }
}
