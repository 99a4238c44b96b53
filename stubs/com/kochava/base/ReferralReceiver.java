// Stands in for the Kochava measurement SDK (attribution; not served here; only internals of it are in the sources).
// Attribution stand-in for the install-referrer receiver: the referrer is recorded nowhere.
package com.kochava.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ReferralReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) { }
}
