/*
 * Shows a settings screen that lists the behavior alerts from AlertsManager in a RecyclerView, one
 * row per item. The item keyed "notif-sounds" becomes a navigation row that opens the system
 * notification-tone picker. Every other item becomes a switch whose toggle is written back through
 * AlertsManager. The picker's answer returns through onActivityResult, matched by
 * SOUND_REQUEST_CODE. Rows are built once in onCreate, so switch states reflect AlertsManager at
 * that moment.
 */
package com.cydevia.settings.alerts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import com.cydevia.common.CommonBaseActivity
import com.cydevia.data.Configuration
import com.cydevia.data.persistence.alerts.model.BehaviorAlertItem
import com.cydevia.data.persistence.alerts.repository.AlertsManager
import com.cydevia.settings.alerts.adapters.AlertsBehaviorRecyclerAdapter
import com.cydevia.settings.alerts.model.AlertsNavigationModel
import com.cydevia.settings.alerts.model.AlertsSwitchModel
import com.cydevia.utils.Preferences
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ActivityAlertsCommonBinding

class AlertsBehaviorActivity : CommonBaseActivity() {

    /**
     * Set in onCreate and read with null-safe calls everywhere else.
     */
    private var binding: ActivityAlertsCommonBinding? = null

    companion object {
        /**
         * Tags the ringtone picker request so onActivityResult can tell its result apart.
         */
        private const val SOUND_REQUEST_CODE = 1001
        fun launchActivity(context: Context) {
            context.startActivity(Intent(context, AlertsBehaviorActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAlertsCommonBinding.inflate(layoutInflater).also { setContentView(it.root) }

        if (Configuration.shouldForcePortraitOrientation()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        setSupportActionBar(binding?.alertsCommonToolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeButtonEnabled(true)
            actionBar.setTitle(R.string.alerts_behavior_settings)
            actionBar.setHomeAsUpIndicator(R.drawable.arrowhead_ic_back)
        }
        binding?.alertsCommonAppbarlayout?.applyEdgeToEdgeInsets(hasBottomInset = true, consumeInsetsForAllChildViews = true)

        val viewModelList = ArrayList<AlertsBehaviorRecyclerAdapter.IAlertsBehaviorItem>()
        for (item in AlertsManager.getAlertBehaviors()) {
            // Only the item with this exact key gets a navigation row, and all others get
            // switches.
            if ("notif-sounds" == item.prefKey) {
                viewModelList.add(
                    AlertsNavigationModel(
                        item.getDisplayName(),
                        onAlertsNavigationClickedListener = object : AlertsNavigationModel.OnAlertsNavigationClickedListener {
                            override fun onAlertsNavigationClicked() {
                                onAlertSoundClicked()
                            }
                        }
                    )
                )
            } else {
                // The switch starts in the state AlertsManager reports for the item now. The
                // listener captures this same item, so a toggle updates that object.
                viewModelList.add(
                    AlertsSwitchModel(
                        item.getDisplayName(),
                        null,
                        AlertsManager.isBehaviorAlertSet(item),
                        object : AlertsSwitchModel.OnAlertsSwitchClickedListener {
                            override fun onAlertsSwitchClicked(enabled: Boolean) {
                                onAlertSwitchClicked(item, enabled)
                            }
                        }
                    )
                )
            }
        }

        binding?.alertsCommonRecyclerview?.adapter = AlertsBehaviorRecyclerAdapter(viewModelList)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any other request code, a cancelled picker or a missing data Intent leaves the stored
        // settings untouched.
        if (resultCode == Activity.RESULT_OK && requestCode == SOUND_REQUEST_CODE) {
            if (data != null) {
                val uri = data.getParcelableExtra<Uri>(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)
                // A null URI means the user chose the picker's silent option, so the sounds flag
                // is turned off and no ringtone is saved.
                if (uri != null) {
                    Preferences.setSimplePref("notif-sounds", true)
                    AlertsManager.setRingtone(this, uri.toString())
                } else {
                    Preferences.setSimplePref("notif-sounds", false)
                }
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    /**
     * Changes the item's enabled flag first, then passes that same updated item to
     * AlertsManager.setBehaviorItem.
     */
    private fun onAlertSwitchClicked(item: BehaviorAlertItem, enabled: Boolean) {
        item.setEnabled(enabled)
        AlertsManager.setBehaviorItem(item)
    }

    private fun onAlertSoundClicked() {
        // The picker pre-selects the saved tone only while notif-sounds is enabled. Otherwise it
        // opens with no existing selection.
        val currentRingtone = if (AlertsManager.isPrefEnabled(this, "notif-sounds")) {
            AlertsManager.getRingtone(this)
        } else null

        val intent = Intent(RingtoneManager.ACTION_RINGTONE_PICKER).apply {
            putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION)
            putExtra(
                RingtoneManager.EXTRA_RINGTONE_TITLE,
                getString(R.string.alerts_behavior_select_tone)
            )
            if (currentRingtone != null) {
                putExtra(
                    RingtoneManager.EXTRA_RINGTONE_EXISTING_URI,
                    Uri.parse(currentRingtone)
                )
            } else {
                // The explicit Uri? cast picks the Parcelable overload of putExtra, so a null
                // existing URI is still sent.
                putExtra(
                    RingtoneManager.EXTRA_RINGTONE_EXISTING_URI,
                    null as Uri?
                )
            }
        }

        // If no activity handles the picker intent, tapping the row does nothing rather than
        // throwing.
        if (intent.resolveActivity(packageManager) != null) {
            startActivityForResult(intent, SOUND_REQUEST_CODE)
        }
    }
}
