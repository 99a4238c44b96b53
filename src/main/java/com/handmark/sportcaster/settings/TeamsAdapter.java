/*
 * Lists the teams of one league in the settings screen and handles taps on them, building on the
 * team list that the base adapter fills. In alerts mode a tap opens the team-alert prompt and
 * refreshes the activity's adapter on dismiss. Otherwise a tap flips the row's checkbox and adds
 * or removes the team as a favourite under the key "team-league". That key is stored as a schedule
 * favourite when the activity has no scope, or as a draft favourite under that scope when it has
 * one. While the list is empty a "Loading..." message is shown in the activity.
 */
package com.handmark.sportcaster.settings;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.sportcaster.ConfigureAlerts;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.adapters.AbsTeamsAdapter;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.Preferences;

class TeamsAdapter extends AbsTeamsAdapter {
    protected SettingsActivity settingsActivity;
    private boolean bAlerts;

    /**
     * Alerts mode turns off mEditFavTeams; the scope is copied from the activity before the first
     * updateAvailableItems so the initial list uses it.
     */
    TeamsAdapter(SettingsActivity settingsActivity, String league, boolean bAlerts, OmnitureData omnitureData) {
        super(omnitureData);
        this.settingsActivity = settingsActivity;
        mLeague = league;
        mLeagueInt = Constants.leagueFromCode(league);
        this.bAlerts = bAlerts;

        if (bAlerts)
            mEditFavTeams = false;

        setScope(settingsActivity.mScope);

        updateAvailableItems(true);
    }

    @Override
    public String TAG() {
        return "TeamsAdapter";
    }

    @Override
    public void updateAvailableItems(boolean bRefresh) {
        super.updateAvailableItems(bRefresh);

        // An empty list shows "Loading..." except when mLeagueInt is 33; any non-empty result
        // hides the message.
        if (mItems.size() == 0 && mLeagueInt != 33) {
            ((TextView) settingsActivity.findViewById(R.id.message)).setText("Loading...");
            settingsActivity.findViewById(R.id.message).setVisibility(View.VISIBLE);
        } else
            settingsActivity.findViewById(R.id.message).setVisibility(View.GONE);
    }

    @Override
    public boolean handleClick(int position, View v) {
        if (bAlerts) {
            // Each row's tag is a String array whose index 2 is the team code passed to the prompt
            // and used in the favourite key.
            final String items[] = (String[]) v.getTag();
            SettingsActivity.promptForTeamAlerts(settingsActivity, new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    settingsActivity.mAdapter.notifyDataSetChanged();
                }
            }, mLeague, items[2], true);
            if (!settingsActivity.bInitial)
                settingsActivity.hideSoftInput();
        } else {
            final CheckBox cb = (CheckBox) v.findViewById(R.id.checkbox);
            if (cb != null) {
                // The box is flipped first and its new state then decides between adding and
                // removing.
                if (cb.isChecked())
                    cb.setChecked(false);
                else
                    cb.setChecked(true);

                final String items[] = (String[]) v.getTag();
                // Team code T in league L gives the key "T-L".
                final String item = items[2] + "-" + mLeague;

                if (settingsActivity.mScope == null) {
                    if (cb.isChecked()) {
                        Preferences.addScheduleFavoriteItem(settingsActivity, item, omnitureData, true);
                        if (!settingsActivity.bInitial)
                            settingsActivity.hideSoftInput();
                    } else {
                        Preferences.removeScheduleFavoriteItem(settingsActivity, item, omnitureData);
                        // After a removal, push tags are refreshed when push messaging is
                        // supported.
                        if (Configuration.supportsC2DM(settingsActivity)) {
                            Preferences.updateUrbanAirshipTags(settingsActivity);
                        }
                    }
                } else {
                    if (cb.isChecked()) {
                        ConfigureAlerts configureAlerts = Preferences.addDraftFavoriteItem(settingsActivity, item, settingsActivity.mScope, true);
                        if (configureAlerts != null) {
                            // Cancelling the alert dialog undoes the draft add and unticks the
                            // box, so the list matches the stored favourites.
                            configureAlerts.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    Preferences.removeDraftFavoriteItem(settingsActivity, item, settingsActivity.mScope);
                                    cb.setChecked(false);
                                }
                            });
                        }
                        settingsActivity.hideSoftInput();
                    } else
                        Preferences.removeDraftFavoriteItem(settingsActivity, item, settingsActivity.mScope);
                }
            }
        }
        // Returns true for every tap, in both modes.
        return true;
    }
}
