/*
 * Shows the conference picker dialog and reads and writes the last viewed conference id, per
 * league, for three screens. showSelectConferenceDialog creates the AlertDialog first. It then
 * inflates a RecyclerView, gives it an item decoration and a ConferencesChoiceAdapter, sets it as
 * the dialog's view and shows it. A tap in the list dismisses the dialog before it forwards the
 * conference to the caller's listener. Each getter and setter pair stores a plain string
 * preference whose key joins a screen prefix with the league id.
 */
package com.cydevia.leaguesections.common.conferences.util

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.common.conferences.IConferenceSelectionListener
import com.cydevia.leaguesections.common.conferences.model.ConferenceUiModel
import com.cydevia.leaguesections.common.conferences.model.ConferencesPayload
import com.cydevia.leaguesections.common.conferences.ui.ConferenceDialogItemDecoration
import com.cydevia.leaguesections.common.conferences.ui.ConferencesChoiceAdapter
import com.cydevia.utils.Preferences
import com.cysario.sclib.R

/**
 * The prefixes differ, so home scores, scores and standings each remember their own conference for
 * the same league.
 */
private const val PREF_HOME_SCORES_LAST_VIEWED_CONFERENCE_BASE: String = "scoresHomeLastViewedConference_"
private const val PREF_SCORES_LAST_VIEWED_CONFERENCE_BASE: String = "scoresLastViewedConference_"
private const val PREF_STANDINGS_LAST_VIEWED_CONFERENCE_BASE: String = "standingsLastViewedConference_"

fun showSelectConferenceDialog(
    context: Context,
    currentSelectedConference: String?,
    payload: ConferencesPayload,
    selectionListener: IConferenceSelectionListener,
    leagueName: String
) {
    // The dialog is created before the list is built, so the adapter's callback below can refer to
    // it and dismiss it.
    val alertDialog = AlertDialog.Builder(context, R.style.ArrowHeadConferenceDialog)
        .setCancelable(true)
        .create()

    val recyclerView =
        LayoutInflater.from(context).inflate(
            R.layout.scores_conference_recycler,
            alertDialog.listView as ViewGroup?,
            false) as RecyclerView

    recyclerView.addItemDecoration(ConferenceDialogItemDecoration(recyclerView.context))

    recyclerView.adapter = ConferencesChoiceAdapter(
        currentSelectedConference,
        payload,
        selectionListener = object : ConferencesChoiceAdapter.IConferenceItemSelected {
            override fun conferenceSelected(conference: ConferenceUiModel) {
                // Dismissing first closes the dialog before the caller reacts to the choice.
                alertDialog.dismiss()
                selectionListener.onConferenceSelected(conference)
            }
        },
        leagueName = leagueName
    )

    alertDialog.setView(recyclerView)
    alertDialog.show()
}

/**
 * For example, league id "42" reads the key "scoresHomeLastViewedConference_42", and the null
 * default comes back when nothing was stored.
 */
fun getLastViewedHomeScoresConferenceId(primpyLeagueId: String): String? =
    Preferences.getSimplePref(PREF_HOME_SCORES_LAST_VIEWED_CONFERENCE_BASE + primpyLeagueId, null)

fun setLastViewedHomeScoresConferenceId(primpyLeagueId: String, confId: String) =
    Preferences.setSimplePref(PREF_HOME_SCORES_LAST_VIEWED_CONFERENCE_BASE + primpyLeagueId, confId)

fun getLastViewedScoresConferenceId(primpyLeagueId: String): String? =
    Preferences.getSimplePref(PREF_SCORES_LAST_VIEWED_CONFERENCE_BASE + primpyLeagueId, null)

fun setLastViewedScoresConferenceId(primpyLeagueId: String, confId: String) =
    Preferences.setSimplePref(PREF_SCORES_LAST_VIEWED_CONFERENCE_BASE + primpyLeagueId, confId)

fun getLastViewedStandingsConferenceId(primpyLeagueId: String): String? =
    Preferences.getSimplePref(PREF_STANDINGS_LAST_VIEWED_CONFERENCE_BASE + primpyLeagueId, null)

fun setLastViewedStandingsConferenceId(primpyLeagueId: String, confId: String) =
    Preferences.setSimplePref(PREF_STANDINGS_LAST_VIEWED_CONFERENCE_BASE + primpyLeagueId, confId)
