// Stand-in for the Mux Data SDK (com.mux.stats.sdk), hosted on Mux's own repository and served by
// no registry here. Monitoring records nothing: events reach the SDK and go no further.
package com.mux.stats.sdk.muxstats;

import com.mux.stats.sdk.core.events.IEvent;
import com.mux.stats.sdk.core.events.IEventListener;
import com.mux.stats.sdk.core.model.CustomerData;

/** Monitors one view of one player. */
public class MuxStats implements IEventListener {
    private volatile CustomerData customerData;

    public MuxStats(IPlayerListener player, String externalPlayerName, CustomerData customerData) {
        this.customerData = customerData;
    }

    public static void setHostDevice(IDevice device) {
    }

    public static void setHostNetworkApi(INetworkRequest networkRequest) {
    }

    public CustomerData getCustomerData() {
        return customerData;
    }

    public void setCustomerData(CustomerData customerData) {
        this.customerData = customerData;
    }

    @Override
    public void handle(IEvent event) {
    }

    public void release() {
    }
}
