package com.cyratra.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.cyratra.android.global_components.advertisingid.TBLAdvertisingIdInfo;
import com.cyratra.android.global_components.configuration.TBLConfigManager;
import com.cyratra.android.global_components.eventsmanager.TBLEventsManager;
import com.cyratra.android.global_components.monitor.TBLMonitorHelper;
import com.cyratra.android.global_components.network.TBLNetworkManager;
import com.cyratra.android.global_components.session.TBLSessionHolder;
import com.cyratra.android.listeners.TBLClassicListener;
import com.cyratra.android.plugins.TBLExternalPluginLoader;
import com.cyratra.android.tblweb.TBLWebViewPreloader;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the com.cyratra content-recommendation (ad) SDK's classic recommendation unit: a view that stays empty. Its
 * publisher is the one given to Taboola.init; fetchContent loads nothing and tells the listener so.
 */
public class TBLClassicUnit extends FrameLayout {
    protected boolean mHasDispatchedLoadEvent;
    protected TBLNetworkManager mTBLNetworkManager = new TBLNetworkManager();
    private final Map<String, String> unitExtraProperties = new HashMap<>();
    private TBLClassicListener listener;
    private String placementName;

    public TBLClassicUnit(Context context) {
        super(context);
    }

    public TBLClassicUnit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TBLClassicUnit(Context context, TBLClassicFetchManager fetchManager, TBLClassicListener listener,
                          TBLNetworkManager networkManager, TBLConfigManager configManager, TBLPublisherInfo publisherInfo,
                          TBLAdvertisingIdInfo advertisingIdInfo, TBLMonitorHelper monitorHelper, TBLSessionHolder sessionHolder,
                          TBLARAHandler araHandler, TBLABTestAllocator abTestAllocator, TBLWebViewPreloader webViewPreloader,
                          boolean isDeeperDive, TBLExternalPluginLoader pluginLoader, String customSegment,
                          TBLEventsManager eventsManager) {
        super(context);
        this.listener = listener;
        this.mTBLNetworkManager = networkManager;
    }

    void setPage(String pageUrl, String pageType, String placementName, String mode, TBLClassicListener listener) {
        this.placementName = placementName;
        this.listener = listener;
    }

    public String getPublisherName() {
        TBLPublisherInfo info = Taboola.getPublisherInfo();
        return info == null ? null : info.getPublisherName();
    }

    public void setUnitExtraProperties(Map<String, String> properties) {
        unitExtraProperties.putAll(properties);
    }

    public TBLClassicListener getTBLClassicListener() {
        return listener;
    }

    /**
     * Every call reports failure to the listener at once, on the calling thread, and the unit
     * stays empty; the SDK's unit instead requests recommendations over the network and reports
     * the result later.
     */
    public void fetchContent() {
        String reason = "No recommendations are served for " + placementName;
        sendLoadAdFailEventToKusto(reason);
        if (listener != null) {
            listener.onAdReceiveFail(reason);
        }
    }

    protected void dispatchLoadSuccessful() {
        mHasDispatchedLoadEvent = true;
        if (listener != null) {
            listener.onAdReceiveSuccess();
        }
    }

    protected void sendLoadAdFailEventToKusto(String loadAdFailReason) {
    }
}
