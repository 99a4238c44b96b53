/*
 * Specializes the classic unit for Explore More. It passes its dependencies to the base unit, with
 * the custom segment lowercased. It sets Explore More extra properties and warns when no segment
 * is given. It replaces the base load-failure Kusto report with an Explore More one and adds a
 * one-time load-success report. It also records that a load happened, and gives callers a typed
 * view of its listener.
 */
package com.cyratra.android

import android.content.Context
import android.util.Log
import com.cyratra.android.global_components.advertisingid.TBLAdvertisingIdInfo
import com.cyratra.android.global_components.configuration.TBLConfigManager
import com.cyratra.android.global_components.eventsmanager.TBLEventsManager
import com.cyratra.android.global_components.monitor.TBLMonitorHelper
import com.cyratra.android.global_components.network.TBLNetworkManager
import com.cyratra.android.global_components.network.requests.kusto.TBLExploreMoreMobileKustoReport
import com.cyratra.android.global_components.session.TBLSessionHolder
import com.cyratra.android.listeners.TBLExploreMoreClassicListener
import com.cyratra.android.plugins.TBLExternalPluginLoader
import com.cyratra.android.tblweb.TBLWebViewPreloader
import java.util.Locale

/**
 * The segment is lowercased with Locale.ROOT so the result does not depend on the device locale:
 * "News" becomes "news", and null stays null.
 */
class TBLClassicExploreMoreUnit(
    context: Context,
    tblClassicFetchManager: TBLClassicFetchManager,
    tblExploreMoreClassicListener: TBLExploreMoreClassicListener?,
    tblNetworkManager: TBLNetworkManager,
    tblConfigManager: TBLConfigManager,
    tblPublisherInfo: TBLPublisherInfo,
    tblAdvertisingIdInfo: TBLAdvertisingIdInfo,
    tblMonitorHelper: TBLMonitorHelper,
    sessionHolder: TBLSessionHolder,
    tblARAHandler: TBLARAHandler,
    tblABTestAllocator: TBLABTestAllocator,
    tblWebViewPreloader: TBLWebViewPreloader,
    tblExternalPluginLoader: TBLExternalPluginLoader,
    customSegment: String? = null,
    tblEventsManager: TBLEventsManager,
) : TBLClassicUnit(
        context,
        tblClassicFetchManager,
        tblExploreMoreClassicListener,
        tblNetworkManager,
        tblConfigManager,
        tblPublisherInfo,
        tblAdvertisingIdInfo,
        tblMonitorHelper,
        sessionHolder,
        tblARAHandler,
        tblABTestAllocator,
        tblWebViewPreloader,
        false,
        tblExternalPluginLoader,
        customSegment?.lowercase(Locale.ROOT),
        tblEventsManager,
    ) {
    companion object {
        private const val TAG = "TBLClassicExploreMoreUnit"
    }

    var didShow: Boolean = false
    var didLoad: Boolean = false

    init {
        // The extra properties are set in init, so they are in place as soon as construction ends.
        setUnitExtraProperties(ExploreMoreUnitExtraProperties())
        // This checks the raw parameter, so a blank segment such as "  " triggers the warning but
        // is still passed on lowercased.
        if (customSegment.isNullOrBlank()) {
            Log.w(TAG, "A custom segment was not provided for the Explore More unit")
        }
    }

    override fun dispatchLoadSuccessful() {
        // The flag is read before super runs, so the success report is sent only while
        // mHasDispatchedLoadEvent is still false. didLoad is set on every call.
        if (!mHasDispatchedLoadEvent) {
            sendLoadAdSuccessEventToKusto()
        }
        didLoad = true
        super.dispatchLoadSuccessful()
    }

    /**
     * Sends an Explore More report named "loadDidFail" that carries the reason, in place of the
     * base class report.
     */
    override fun sendLoadAdFailEventToKusto(loadAdFailReason: String) {
        mTBLNetworkManager.kustoHandler.sendEventToKusto(
            TBLExploreMoreMobileKustoReport(
                "loadDidFail",
                loadAdFailReason,
            ),
            null,
        )
    }

    /**
     * The safe cast returns null when no listener was given or the stored listener is of another
     * type.
     */
    fun getTblExploreMoreClassicListener(): TBLExploreMoreClassicListener? =
        getTBLClassicListener() as? TBLExploreMoreClassicListener

    private fun sendLoadAdSuccessEventToKusto() {
        mTBLNetworkManager.kustoHandler.sendEventToKusto(
            TBLExploreMoreMobileKustoReport("didLoad"),
            null,
        )
    }
}
