package com.zalravio.android.avia.player.player.core.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection;
import androidx.media3.exoplayer.upstream.BandwidthMeter;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;

import com.zalravio.android.avia.common.logging.AviaLog;
import com.zalravio.android.avia.common.util.AviaTime;
import com.zalravio.android.avia.player.dao.AviaPlayerInfo;
import com.zalravio.android.avia.player.player.core.AbstractAviaPlayer;

import java.util.HashMap;
import java.util.Map;

/**
 * The AviaBandwidthMeter is essentially a wrapper around ExoPlayer's bandwidth meter.
 * It uses some properties of our player to enable this meter to support our ABR and network strategies.
 *
 */
public final class AviaBandwidthMeter implements BandwidthMeter, TransferListener {

    /** Bandwidth fraction used on non-mobile networks with the network strategy. */
    public static final float BANDWIDTH_FRACTION = 0.90f;

    private static final int AVIA_ABR_QUALITY_INCREASE_MS = 1000;

    private static final int AVIA_ABR_QUALITY_DECREASE_MS = 15000;

    /**
     * Compared with the bytes of a single callback, not a running total.
     */
    private final long AVIA_ABR_THRESHOLD = 1000;

    /**
     * Time after the media asset start during which a low buffer cannot yet clamp the estimate to
     * the lowest bitrate.
     */
    public final long BANDWIDTH_LIMITING_GRACE_PERIOD = 5000;

    private final AbstractAviaPlayer player;

    private final AbstractAviaPlayer.Config config;

    private final DefaultBandwidthMeter bandwidthMeter;

    private boolean partial;

    private final Map<String, Boolean> transferMap;

    public AviaBandwidthMeter(AbstractAviaPlayer player, int maxWeight) {
        this.player = player;
        this.config = player.getConfig();
        this.transferMap = new HashMap<>();

        // The estimate is reset whenever the network type changes.
        final DefaultBandwidthMeter.Builder builder = new DefaultBandwidthMeter.Builder(
                player.getContext())
                .setSlidingWindowMaxWeight(maxWeight)
                .setResetOnNetworkTypeChange(true);

        if (config.getDefaultBitrate() > -1) {
            AviaLog.d("Initial Bitrate Estimate set to: " + config.getDefaultBitrate());
            // Divided by the bandwidth fraction so that, once track selection applies the
            // fraction, the default bitrate is what remains usable: 3,000,000 at 0.9 seeds about
            // 3,333,333.
            bandwidthMeter = builder.setInitialBitrateEstimate(
                            (long) (config.getDefaultBitrate() * 1.0 /
                                    AviaBandwidthMeter.getBandwidthFraction(player))).build();
        } else {
            bandwidthMeter = builder.build();
        }

        partial = false;
    }

    public static boolean isMobileNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // No active network, or one not connected, counts as mobile, so the values for mobile are
        // chosen.
        return activeNetwork == null || !activeNetwork.isConnected() || activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static int getMinQualityIncreaseDuration(AbstractAviaPlayer player) {
        AbstractAviaPlayer.Config config = player.getConfig();
        AbstractAviaPlayer.Config.BitrateSwitchingStrategy strategy = config.getBitrateSwitchingStrategy();
        boolean isMobileNetwork = isMobileNetwork(player.getContext());

        int minQualityIncreaseMs;
        switch (strategy) {
            case DEFAULT:
                // Use default (bandwidth) strategy values
                minQualityIncreaseMs = AdaptiveTrackSelection.DEFAULT_MIN_DURATION_FOR_QUALITY_INCREASE_MS;
                break;
            case NETWORK:
                // Cellular networks are more fickle and need bigger steps for transitions.
                if (isMobileNetwork) {
                    minQualityIncreaseMs = AdaptiveTrackSelection.DEFAULT_MIN_DURATION_FOR_QUALITY_INCREASE_MS;
                } else {
                    // Wifi is not as bursty, so allow quality increases sooner.
                    minQualityIncreaseMs = AVIA_ABR_QUALITY_INCREASE_MS;
                }
                break;
            default:
                throw new IncompatibleClassChangeError();
        }
        return minQualityIncreaseMs;
    }

    public static int getMaxQualityDecreaseDuration(AbstractAviaPlayer player) {
        AbstractAviaPlayer.Config config = player.getConfig();
        AbstractAviaPlayer.Config.BitrateSwitchingStrategy strategy = config.getBitrateSwitchingStrategy();
        boolean isMobileNetwork = isMobileNetwork(player.getContext());

        int maxQualityDecreaseMs;
        switch (strategy) {
            case DEFAULT:
                // Use default (bandwidth) strategy values
                maxQualityDecreaseMs = AdaptiveTrackSelection.DEFAULT_MAX_DURATION_FOR_QUALITY_DECREASE_MS;
                break;
            case NETWORK:
                // Cellular networks are more fickle and need bigger steps for transitions.
                if (isMobileNetwork) {
                    maxQualityDecreaseMs = AdaptiveTrackSelection.DEFAULT_MAX_DURATION_FOR_QUALITY_DECREASE_MS;
                } else {
                    // Wifi is not as bursty, so use a shorter decrease duration.
                    maxQualityDecreaseMs = AVIA_ABR_QUALITY_DECREASE_MS;
                }
                break;
            default:
                throw new IncompatibleClassChangeError();
        }
        return maxQualityDecreaseMs;
    }

    public static float getBandwidthFraction(AbstractAviaPlayer player) {
        AbstractAviaPlayer.Config config = player.getConfig();
        AbstractAviaPlayer.Config.BitrateSwitchingStrategy strategy = config.getBitrateSwitchingStrategy();
        boolean isMobileNetwork = isMobileNetwork(player.getContext());

        float bandwidthFraction;
        switch (strategy) {
            case DEFAULT:
                bandwidthFraction = AdaptiveTrackSelection.DEFAULT_BANDWIDTH_FRACTION;
                break;
            case NETWORK:
                if (isMobileNetwork) {
                    // Cellular networks are more fickle, favor the network.
                    bandwidthFraction = AdaptiveTrackSelection.DEFAULT_BANDWIDTH_FRACTION;
                } else {
                    // Wifi is not as bursty. Need to push bandwidth to highest quality as possible.
                    bandwidthFraction = BANDWIDTH_FRACTION;
                }
                break;
            default:
                throw new IncompatibleClassChangeError();
        }
        return bandwidthFraction;
    }

    /*
     * Implementation of BandwidthMeter
     */

    @Override
    public void addEventListener(Handler eventHandler, EventListener eventListener) {
        bandwidthMeter.addEventListener(eventHandler, eventListener);
    }

    @Override
    public void removeEventListener(EventListener eventListener) {
        bandwidthMeter.removeEventListener(eventListener);
    }

    @Override
    public long getBitrateEstimate() {
        final AviaPlayerInfo playerInfo = player.getPlayerInfo();
        long bitRate = bandwidthMeter.getBitrateEstimate();

        // If new strategy requires, check for stream interruption and adapt bitrate
        if (config != null &&
                config.getBitrateSwitchingStrategy() == AbstractAviaPlayer.Config.BitrateSwitchingStrategy.NETWORK &&
                playerInfo.getBufferSize() < config.getMinBufferMs() &&
                AviaTime.now() - playerInfo.getMediaAssetStartTime() > BANDWIDTH_LIMITING_GRACE_PERIOD) {
            // Under the NETWORK strategy, after the grace period, a buffer below the minimum
            // reports the manifest's lowest bitrate until the buffer climbs back.
            bitRate = playerInfo.getMinBitrate();   // Restrict the bitrate to the lowest for the manifest and wait for buffer to climb
        }

        // The Dolby adaptation hook and the stored estimate change only when the reported value
        // differs, including on entering or leaving the clamped value.
        if (playerInfo.getBitrateEstimate() != bitRate) {

            AviaLog.d("New Bitrate Estimate: " + bitRate);
            player._enableAutoDolbyAdaptation();
            playerInfo.setBitrateEstimate(bitRate);
        }
        return bitRate;

    }

    /*
     * Implementation of TransferListener interface
     */

    @Override
    public void onTransferInitializing(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        bandwidthMeter.onTransferInitializing(source, dataSpec, isNetwork);
    }

    @Override
    public synchronized void onTransferStart(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        // Keyed by URI string, so concurrent transfers of the same URI share one entry and the
        // first end clears it.
        transferMap.put(dataSpec.uri.toString(), true);
        bandwidthMeter.onTransferStart(source, dataSpec, isNetwork);
        // Suppressed during the split in onBytesTransferred, so the player sees one load start and
        // one load end per real transfer.
        if (!partial) {
            player.postUriLoadStart(dataSpec.uri);
        }
    }

    @Override
    public synchronized void onBytesTransferred(DataSource source, DataSpec dataSpec, boolean isNetwork, int bytesTransferred) {
        bandwidthMeter.onBytesTransferred(source, dataSpec, isNetwork, bytesTransferred);

        // With the "network" strategy, briefly end the transfer so the underlying meter updates
        // its estimate, then immediately restart the transfer.
        if (player.getConfig().getBitrateSwitchingStrategy() == AbstractAviaPlayer.Config.BitrateSwitchingStrategy.NETWORK) {
            // For "network" we qualify that we want more than 1000 bytes transferred
            if (bytesTransferred > AVIA_ABR_THRESHOLD) {
                // Only split transfers that have been started and not yet ended.
                Boolean isTransferStarted = transferMap.get(dataSpec.uri.toString());
                // The end makes the wrapped meter take a sample for the bytes so far and removes
                // the map entry. The start re-adds it so the next chunk can split again. partial
                // hides both calls from the player and must be reset afterwards.
                if (isTransferStarted != null) {
                    partial = true;
                    onTransferEnd(source, dataSpec, isNetwork);
                    onTransferStart(source, dataSpec, isNetwork);
                    partial = false;
                }
            }
        }
    }

    @Override
    public synchronized void onTransferEnd(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        // Only end transfers that are still registered as started
        Boolean isTransferStarted = transferMap.get(dataSpec.uri.toString());
        // Repeated or unmatched ends are ignored, so the wrapped meter never sees an end without a
        // matching start.
        if (isTransferStarted != null) {
            transferMap.remove(dataSpec.uri.toString());
            bandwidthMeter.onTransferEnd(source, dataSpec, isNetwork);
            if (!partial) {
                player.postUriLoadEnd(dataSpec.uri);
            }
        }
    }

    /**
     * Get the transfer listener.
     */
    @Override
    public TransferListener getTransferListener() {
        return this;
    }
}
