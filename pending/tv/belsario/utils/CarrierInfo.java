/*
 * Reads carrier names from the Android TelephonyManager reached through the supplied Context.
 * getRegisteredCarriers reports the network operator name and getCurrentCarriers the SIM operator
 * name. Each returns a fresh list of zero or one entry and logs it. A null Context or an
 * unavailable telephony service yields an empty list instead of an exception.
 */
package tv.belsario.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.ArrayList;

public class CarrierInfo {

    private static final String LOG_TAG = "CarrierInfo";

    private final Context context;

    public CarrierInfo(
            Context context
    )
    {
        this.context = context;
    }

    /**
     * Returns the name of the network the device is registered on, so the list holds at most one
     * element even though its type allows more.
     */
    public ArrayList<String> getRegisteredCarriers ()
    {
        ArrayList<String> registeredCarriers = new ArrayList<String>();
        TelephonyManager manager = getTelephonyManager();

        if (manager != null)
        {
            String networkCarrier = manager.getNetworkOperatorName();
            if (networkCarrier != null)
            {
                registeredCarriers.add(networkCarrier);
            }
        }
        Logger.v(LOG_TAG, "RegisteredCarriers: " + registeredCarriers);
        return registeredCarriers;
    }

    /**
     * Returns a list of the SIM carriers currently available on the device
     * {@link android.telephony.TelephonyManager#getSimOperatorName()} returns the alphabetic
     * name of current sim operator
     *
     * @return ArrayList<String> of the available SIM carriers on the device
     */
    public ArrayList<String> getCurrentCarriers () {
        ArrayList<String> currentCarriers = new ArrayList<String>();
        TelephonyManager manager = getTelephonyManager();

        if (manager != null) {
            String simCarrier = manager.getSimOperatorName();
            if (simCarrier != null) {
                currentCarriers.add(simCarrier);
            }
        }
        Logger.v(LOG_TAG, "CurrentCarriers: " + currentCarriers);
        return currentCarriers;
    }

    /**
     * Every lookup goes through the stored Context, and null is returned when it is absent so both
     * callers can fall back to an empty list.
     */
    private TelephonyManager getTelephonyManager () {
        if (this.context != null) {
            return (TelephonyManager)this.context.getSystemService(Context.TELEPHONY_SERVICE);
        }
        return null;
    }
}
