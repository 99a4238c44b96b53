/*
 * Shows the app upgrade prompt driven by "upgrade" codes in CodesCache, and runs one-time
 * preference changes after an app update. handleForcedUpgrade checks a "required" code first and
 * falls back to an "optional" one, comparing the running version code with each code's "path-and"
 * value. doUpgradeTasks is guarded by a boolean preference so its work runs only until that flag
 * is set.
 */
package com.handmark.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.handmark.utils.NotificationsHelper;
import com.handmark.data.CodesCache;
import com.handmark.data.Configuration;
import com.handmark.data.ScCode;
import com.handmark.debug.Diagnostics;
import com.cysario.sclib.R;

public class UpgradeHelper
{
    private static final String TAG = "UpgradeHelper";

    /**
     * Preference flag set true once doUpgradeTasks has run.
     */
    private static final String PREF_KEY_LATEST_UPGRADE_VERSION = "9_3_2_upgrade_tasks";
    /**
     * The one breaking-alert preference that the upgrade does not force on.
     */
    private static final String BREAKING_ALERTS_OTHER = "breaking_alerts_other";

    /**
     * Does nothing when the codes cache is empty. A required prompt cannot be closed by touching
     * outside, has no cancel button, and on dismissal broadcasts CLEAR_ALL_ACTIVITIES and finishes
     * the activity. An optional prompt shows at most once per N hours, where N is the code's
     * description.
     */
    public static void handleForcedUpgrade(final Activity activity)
    {
        if (CodesCache.getInstance().size() > 0)
        {
            ScCode code = CodesCache.getInstance().getCodeByType("upgrade", "required");
            boolean isRequired = false;
            if (null != code)
            {
                // check if upgrade required
                int versionCode = Configuration.getVersionCode();
                int requiredVersion = Utils.ParseInteger(code.getPropertyValue("path-and"));
                // Running version at or above the code's "path-and" means no prompt; for example
                // version code 120 against 118 clears the code.
                if (versionCode >= requiredVersion)
                {
                    code = null;
                }
                else
                    isRequired = true;
            }
            // The optional code is only looked at when no required prompt is pending.
            if (code == null)
            {
                // check if optional upgrade wanted
                code = CodesCache.getInstance().getCodeByType("upgrade", "optional");
                if (null != code)
                {
                    // check if upgrade needed
                    int versionCode = Configuration.getVersionCode();
                    int requiredVersion = Utils.ParseInteger(code.getPropertyValue("path-and"));
                    if (versionCode >= requiredVersion)
                    {
                        code = null; // nix the dialog no update needed
                    }
                    else
                    {
                        long lastNagMillis = Preferences.getSimplePref("upgradeOptionalLastNag", (long) 0);
                        int nagSpecHours = Utils.ParseInteger(code.getDescription());
                        // For example a description of "24" gives 86,400,000 ms; the trailing
                        // 1000L makes the last multiply long.
                        long nagSpecMillis = nagSpecHours * 60 * 60 * 1000L;
                        long howLongAgo = System.currentTimeMillis() - lastNagMillis;
                        // With no stored time lastNagMillis is 0, so howLongAgo is the whole
                        // current epoch time and the prompt shows.
                        if (nagSpecMillis > howLongAgo)
                        {
                            code = null; // not time to nag about optional update
                        }
                        else
                        {
                            // The nag time is recorded before the dialog is built, so a later call
                            // waits a full interval again.
                            Preferences.setSimplePref("upgradeOptionalLastNag", System.currentTimeMillis());
                        } // ok to nag now
                    }
                }
            }

            if (null != code)
            {
                // The message comes from the code's "list" property and the button label from its
                // upper-cased name, with "UPGRADE NOW" when the name is empty.
                View view = LayoutInflater.from(activity).inflate(R.layout.dialog_message_md, null);
                final Dialog winDialog = new Dialog(activity, R.style.MyDialogTheme);
                ThemeHelper.setCardBackgroundColor(view.findViewById(R.id.root_view));
                TextView tv = (TextView) view.findViewById(com.urbanairship.R.id.text);
                ThemeHelper.setPrimaryTextColor(tv);
                winDialog.setCanceledOnTouchOutside(!isRequired);
                tv.setText(code.getPropertyValue("list"));
                TextView tv2 = (TextView) view.findViewById(R.id.ok);
                ThemeHelper.setAccentTextColor(tv2);
                String cancelStr = code.getName().toUpperCase();
                if (cancelStr.length() == 0)
                    cancelStr = "UPGRADE NOW";
                tv2.setText(cancelStr);
                tv2.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Opens the store page for the app, then dismisses; for a required prompt
                        // that dismissal runs the listener that finishes the activity.
                        Utils.openStoreForApp(activity, "com.handmark.sportcaster");
                        winDialog.dismiss();
                    }
                });
                tv2 = (TextView) view.findViewById(R.id.cancel);
                // The cancel view is labelled and wired only for the optional prompt and hidden
                // for a required one.
                if (!isRequired)
                {
                    TextView tv3 = (TextView) view.findViewById(R.id.cancel);
                    ThemeHelper.setAccentTextColor(tv3);
                    tv3.setText("CANCEL");
                    tv3.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            winDialog.dismiss();
                        }
                    });
                }
                else
                {
                    tv2.setVisibility(View.GONE);
                }
                if (isRequired)
                {
                    // Runs on any dismissal of a required prompt, including the upgrade button and
                    // the back key, so the user cannot keep using the app.
                    winDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
                    {
                        @Override
                        public void onDismiss(DialogInterface dialog)
                        {
                            Intent clearActivities = new Intent("com.handmark.sportcaster.CLEAR_ALL_ACTIVITIES");
                            activity.sendBroadcast(clearActivities);
                            if (!activity.isFinishing())
                                activity.finish();
                        }
                    });
                }
                winDialog.setContentView(view);
                winDialog.show();
            }
            else
            {
                Preferences.getSimplePref("upgradeOptionalLastNag", (long) 0);
            }
        }
    }

    /**
     * Skips the preference changes on a new install. On an upgrade, each breaking-alert preference
     * still in its default state is set true, except the "other" one; then the done flag is set
     * and the notification tags are updated, for new installs too.
     */
    public static void doUpgradeTasks(Context context)
    {
        boolean upgradeTasksDone = Preferences.getSimplePref(PREF_KEY_LATEST_UPGRADE_VERSION, false);
        if (!upgradeTasksDone)
        {
            Diagnostics.d(TAG, "doUpgradeTasks");

            if (!Preferences.isNewInstall())
            {
                // For upgrade, force enable all breaking alert preferences except for "breaking_alerts_other"
                // if the user has them in the default settings state
                for (int i = 0; i < NotificationsHelper.LEAGUE_BREAKING_ALERT_DICTIONARY.length; i++)
                {
                    // The first element of each definition row is the preference key.
                    String[] leagueAlertDefn = NotificationsHelper.LEAGUE_BREAKING_ALERT_DICTIONARY[i];
                    String prefKey = leagueAlertDefn[0];
                    boolean enableIt = !BREAKING_ALERTS_OTHER.equals(prefKey);

                    if (enableIt && Preferences.isPrefInDefaultState(prefKey))
                    {
                        Preferences.setSimplePref(prefKey, true);
                        if (Diagnostics.getInstance().isEnabled())
                            Diagnostics.v(TAG, "breaking alerts for " + prefKey + " forced to true on upgrade");
                    }
                }
            }
            Preferences.setSimplePref(PREF_KEY_LATEST_UPGRADE_VERSION, true);
            Preferences.updateUrbanAirshipTags(context);
        }
    }
}
