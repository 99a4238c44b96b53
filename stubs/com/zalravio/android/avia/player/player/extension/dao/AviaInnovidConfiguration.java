// Stands in for a data class of the video SDK (com.zalravio; not in the sources): the settings of an interactive ad overlay that AbstractAviaPlayer.initOverlayAd takes.
package com.zalravio.android.avia.player.player.extension.dao;

import android.view.ViewGroup;

import com.zalravio.android.avia.player.player.extension.AviaInnovidAdHandler;

import java.util.Map;

/** Innovid: the advertising id and device type it is given, and the keys it maps to remote-control actions. */
public class AviaInnovidConfiguration extends AviaOverlayConfiguration {
    private final String advertisingId;
    private final String deviceType;
    private final Map<AviaInnovidAdHandler.KeyMap, Integer> keyMap;

    public AviaInnovidConfiguration(ViewGroup adContainerView, String advertisingId, String deviceType,
                                    Map<AviaInnovidAdHandler.KeyMap, Integer> keyMap) {
        super(adContainerView);
        this.advertisingId = advertisingId;
        this.deviceType = deviceType;
        this.keyMap = keyMap;
    }

    public String getAdvertisingId() { return advertisingId; }
    public String getDeviceType() { return deviceType; }
    public Map<AviaInnovidAdHandler.KeyMap, Integer> getKeyMap() { return keyMap; }
}
