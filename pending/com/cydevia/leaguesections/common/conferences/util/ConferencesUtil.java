/*
 * Shows a cancelable dialog that lists conferences in a RecyclerView and builds per-team
 * preference keys for the conference last viewed in scores and standings. Choosing a row dismisses
 * the dialog before the chosen model is handed to the caller's listener.
 */
package com.cydevia.leaguesections.common.conferences.util;

import android.app.Activity;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.leaguesections.common.conferences.IConferenceSelectionListener;
import com.cydevia.leaguesections.common.conferences.model.ConferencesPayload;
import com.cydevia.leaguesections.common.conferences.ui.ConferencesChoiceAdapter;
import com.cysario.sclib.R;

import java.util.Objects;

public final class ConferencesUtil {
    private static final String PREF_SCORES_LAST_VIEWED_CONFERENCE_BASE = "scoresLastViewedConference_";
    private static final String PREF_STANDINGS_LAST_VIEWED_CONFERENCE_BASE = "standingsLastViewedConference_";

    public static void showSelectConferenceDialog(@NonNull Activity activity, String foundConferenceId,
                                                  ConferencesPayload conferencesPayload,
                                                  IConferenceSelectionListener conferenceSelectionListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(activity));
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();

        // The dialog's list view is passed only as the parent for layout parameters and is not
        // attached to it, because setView later places the RecyclerView in the dialog.
        RecyclerView recyclerView = (RecyclerView) LayoutInflater.from(activity).inflate(
                R.layout.scores_conference_recycler, dialog.getListView(), false);
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(),
                DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(new ConferencesChoiceAdapter(foundConferenceId, conferencesPayload,
                conferenceUiModel -> {
                    // The dialog is dismissed before the listener runs, so the listener finds it
                    // already closed and can open other UI.
                    dialog.dismiss();
                    conferenceSelectionListener.onConferenceSelected(conferenceUiModel);
                }));
        dialog.setView(recyclerView);
        dialog.show();
    }

    /**
     * Keys are the prefix plus the raw team id, so team "123" gives
     * "scoresLastViewedConference_123" and a null id gives a key ending in "null".
     */
    public static String getLastViewedScoresConferencePrefKey(String teamId) {
        return PREF_SCORES_LAST_VIEWED_CONFERENCE_BASE + teamId;
    }

    public static String getLastViewedStandingsConferencePrefKey(String teamId) {
        return PREF_STANDINGS_LAST_VIEWED_CONFERENCE_BASE + teamId;
    }
}
