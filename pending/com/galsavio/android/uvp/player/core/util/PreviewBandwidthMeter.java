/*
 * Wraps a DefaultBandwidthMeter that is built once in the constructor and forwards to it the
 * listener registration and every transfer callback this class receives. The only value it changes
 * is the bitrate estimate, which is capped at maxBitrate when that limit is positive. The estimate
 * is logged while the player is in debug mode.
 */
package com.galsavio.android.uvp.player.core.util;

import android.content.Context;
import android.os.Handler;

import com.galsavio.android.uvp.player.logger.LogManager;
import com.galsavio.android.uvp.player.uvp_api.UVPAPI;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.TransferListener;

public class PreviewBandwidthMeter implements BandwidthMeter, TransferListener {

    private static final String TAG = PreviewBandwidthMeter.class.getCanonicalName();
    private final Context context;
    /**
     * A value of zero or less turns the cap off, so the inner meter's estimate is returned
     * unchanged.
     */
    private final long maxBitrate;
    private DefaultBandwidthMeter defaultBandwidthMeter;

    public PreviewBandwidthMeter(Context context, long maxBitrate) {
        this.context = context;
        this.maxBitrate = maxBitrate;
        createBandwidthMeter();
    }

    private void createBandwidthMeter() {
        // The builder uses a sliding-window max weight of 1000, so the estimate comes from a
        // weighted window of recent transfer samples.
        this.defaultBandwidthMeter = new DefaultBandwidthMeter.Builder(this.context)
                .setSlidingWindowMaxWeight(1000)
                .build();
    }

    @Override
    public void addEventListener(Handler handler, EventListener listener) {
        if (null != defaultBandwidthMeter) {
            this.defaultBandwidthMeter.addEventListener(handler, listener);
        }
    }

    @Override
    public void removeEventListener(EventListener listener) {
    }

    @Override
    public TransferListener getTransferListener() {
        // This hands out the inner meter's own listener rather than this object, so transfers
        // reported through it skip this class's forwarding methods.
        return (null != defaultBandwidthMeter) ? this.defaultBandwidthMeter.getTransferListener() : null;
    }

    @Override
    public long getBitrateEstimate() {
        long bitrate = this.defaultBandwidthMeter.getBitrateEstimate();

        // Example: with maxBitrate 2000000 and an estimate of 3500000, the result is 2000000. With
        // maxBitrate 0, the 3500000 estimate passes through unchanged.
        if (this.maxBitrate > 0 && bitrate > this.maxBitrate) {
            bitrate = this.maxBitrate;
        }

        if (UVPAPI.getInstance().isDebugMode()) {
            LogManager.getInstance().debug(TAG, Util.concatenate("Calculated Bitrate: ", bitrate));
        }

        return bitrate;
    }

    @Override
    public void onTransferInitializing(DataSource source, DataSpec dataSpec, boolean isNetWork) {
        if (null != defaultBandwidthMeter) {
            this.defaultBandwidthMeter.onTransferInitializing(source, dataSpec, isNetWork);
        }
    }

    @Override
    public void onTransferStart(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        if (null != defaultBandwidthMeter) {
            this.defaultBandwidthMeter.onTransferStart(source, dataSpec, isNetwork);
        }
    }

    @Override
    public void onBytesTransferred(DataSource source, DataSpec dataSpec, boolean isNetwork, int bytesTransferred) {
        if (null != defaultBandwidthMeter) {
            this.defaultBandwidthMeter.onBytesTransferred(source, dataSpec, isNetwork, bytesTransferred);
        }
    }

    @Override
    public void onTransferEnd(DataSource dataSource, DataSpec dataSpec, boolean isNetwork) {
        if (null != defaultBandwidthMeter) {
            this.defaultBandwidthMeter.onTransferEnd(dataSource, dataSpec, isNetwork);
        }
    }
}
