package com.cydevia.polls.ui.model

import android.content.Context

import androidx.appcompat.app.AlertDialog

import com.cysario.sclib.R

/*
 * Utility object that handles showing alert dialogs to users in-context WRT
 * voting for Polls
 */
object PollsUIHelper {

    // Show an AlertDialog when the user has reached the maximum number of votes
    fun showMaxVotesErrorDialog(ctx: Context) {
        // The context must carry an AppCompat theme, so an Activity context is needed rather than
        // the application context.
        AlertDialog.Builder(ctx).apply {
            setTitle(ctx.getString(R.string.polls_max_votes_error_dialog_title))
            setMessage(R.string.polls_max_votes_error_dialog_message)
            // OK only dismisses; no retry or other action follows.
            setPositiveButton(ctx.getString(R.string.label_ok)) { dialog, _ ->
                dialog.dismiss()
            }
        }.show()
    }

    // Show an AlertDialog when a vote request fails
    fun showGenericPollsVoteErrorDialog(ctx: Context) {
        // A new dialog is built on each call, so repeated failures stack dialogs.
        AlertDialog.Builder(ctx).apply {
            setTitle(ctx.getString(R.string.polls_error_dialog_title))
            setMessage(R.string.polls_error_dialog_message)
            setPositiveButton(ctx.getString(R.string.label_ok)) { dialog, _ ->
                dialog.dismiss()
            }
        }.show()
    }

    // Show an AlertDialog when voting is not allowed because the poll is closed
    fun showVoteForbiddenErrorDialog(ctx: Context) {
        // Same layout as the other dialogs; only the title and message resources differ.
        AlertDialog.Builder(ctx).apply {
            setTitle(ctx.getString(R.string.poll_error_closed_dialog_title))
            setMessage(R.string.poll_error_closed_dialog_message)
            setPositiveButton(ctx.getString(R.string.label_ok)) { dialog, _ ->
                dialog.dismiss()
            }
        }.show()
    }

}
