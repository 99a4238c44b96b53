/*
 * Reacts to RadioService's local outcome broadcasts. On started or paused, it re-posts the ongoing
 * notification with the matching button state. It does this only while the ongoing-notification
 * preference is set; RadioService turns that preference on when it first shows the foreground
 * notification and off in onDestroy. On failure, it shows a long toast naming the sports radio.
 */
package com.cydevia.sportcaster;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.cydevia.debug.Diagnostics;
import com.cydevia.utils.Preferences;
import com.cysario.sclib.R;

public class RadioReceiver extends BroadcastReceiver {

	private static final String TAG = RadioReceiver.class.getSimpleName();
		
	@Override
	public void onReceive(Context context, Intent intent) {
		Diagnostics.d(TAG, "onReceive() " + intent);
		String action = intent.getAction();
		if (action != null) switch (action) {
			case RadioService.ACTION_STARTED:
				if (Preferences.getSimplePref(RadioService.PREF_ONGOING_NOTIF, false)) {
					RadioService.showOngoingNotification(context, RadioService.RADIO_STREAM_URL, RadioService.ACTION_PLAY);
				}				break;
			case RadioService.ACTION_PAUSED:
				if (Preferences.getSimplePref(RadioService.PREF_ONGOING_NOTIF, false)) {
					RadioService.showOngoingNotification(context, RadioService.RADIO_STREAM_URL, RadioService.ACTION_PAUSE);
				}				break;
			case RadioService.ACTION_FAILED:
				Toast.makeText(context, "Error starting " + SportCaster.getInstance().getString(R.string.sports_radio), Toast.LENGTH_LONG).show();
				break;
		}
	}

	
}
