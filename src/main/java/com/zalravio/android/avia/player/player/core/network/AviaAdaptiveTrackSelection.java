package com.zalravio.android.avia.player.player.core.network;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.Clock;
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection;
import androidx.media3.exoplayer.upstream.BandwidthMeter;

import com.google.common.collect.ImmutableList;
import com.zalravio.android.avia.common.VideoResolution;
import com.zalravio.android.avia.common.logging.AviaLog;
import com.zalravio.android.avia.common.util.AviaTime;
import com.zalravio.android.avia.player.common.MimeTypes;
import com.zalravio.android.avia.player.dao.AviaFormat;
import com.zalravio.android.avia.player.dao.AviaPlayerInfo;
import com.zalravio.android.avia.player.player.core.AbrType;
import com.zalravio.android.avia.player.player.core.AbstractAviaPlayer;
import com.zalravio.android.avia.player.player.core.AviaBitrateFactorEstimator;
import com.zalravio.android.avia.player.player.util.AviaUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 *
 * The AviaAdaptiveTrackSelection utilises the AdaptiveTrackSelection for selection video adaptively relative to bitrate
 */
public class AviaAdaptiveTrackSelection extends AdaptiveTrackSelection {

    /**
     * The default bandwidth fraction for Live.
     */
    private static final float DEFAULT_BANDWIDTH_FRACTION_LIVE = 0.75f;

    /**
     * The default bandwidth fraction for non-Live.
     */
    private static final float DEFAULT_BANDWIDTH_FRACTION_NON_LIVE = 0.9f;

    /** The buffer ratio at or below which the buffer is considered to be 'low' for Live. */
    private static final float BUFFER_LOWER_THRESHOLD_LIVE = 0.3f;

    /** The buffer ratio at or below which the buffer is considered to be 'low' for non-Live. */
    private static final float BUFFER_LOWER_THRESHOLD_NON_LIVE = 0.15f;

    /** The buffer ratio at or above which the buffer is considered to be 'high' for Live. */
    private static final float BUFFER_UPPER_THRESHOLD_LIVE = 0.5f;

    /** The buffer ratio at or above which the buffer is considered to be 'high' for non-Live. */
    private static final float BUFFER_UPPER_THRESHOLD_NON_LIVE = 0.3f;

    /**
     * Fraction of the maximum buffer duration that must pass after a downshift before
     * switching up to a higher quality track for Non-Live.
     */
    private static final float SHIFT_UP_DELAY_FRACTION_NON_LIVE = 0.3f;

    /**
     * Fraction of the maximum buffer duration that must pass after a downshift before
     * switching up to a higher quality track for Live.
     */
    private static final float SHIFT_UP_DELAY_FRACTION_LIVE = 0.15f;

    /**
     * The drop in buffer ratio since the previous check that triggers a quality shift down.
     */
    private static final float SHIFT_DOWN_CHANGE_IN_BUFFER = .1f;

    /**
     * The number of most recent bitrate estimates to be averaged.
     */
    private static final int EFFECTIVE_BITRATE_SCALE_WINDOW = 3;

    /**
     * Tracks the bitrate estimates for the last EFFECTIVE_BITRATE_SCALE_WINDOW samples
     */
    private final List<Long> effectiveBitrates = new ArrayList<>();

    /**
     * Estimates the bitfactor required to go from predicted bitrate to the actual bitrate for playback
     */
    private final AviaBitrateFactorEstimator bitrateFactorEstimator;

    /**
     * The player configuration
     */
    private final AbstractAviaPlayer.Config config;

    /**
     * The player info
     */
    private final AviaPlayerInfo playerInfo;

    /**
     * The bandwidth meter
     */
    private final BandwidthMeter bandwidthMeter;

    /**
     * Negative until the first buffer check stores a ratio, so the first pass can never see a
     * buffer drop and trigger a downshift.
     */
    private float previousBufferFactor = -1.0f;

    /**
     * Starts at -1 so the first shift-up is not held back by the post-downshift delay.
     */
    private long lastDownshiftTime = -1;

    /**
     * The type of ABR TrackSelection
     */
    private final AbrType abrType;


    protected AviaAdaptiveTrackSelection(TrackGroup group,
                                         int[] tracks,
                                         int type,
                                         int minDurationForQualityIncreaseMs,
                                         int maxDurationForQualityDecreaseMs,
                                         int minDurationToRetainAfterDiscardMs,
                                         float bandwidthFraction,
                                         BandwidthMeter bandwidthMeter,
                                         ImmutableList<AdaptiveTrackSelection.AdaptationCheckpoint> adaptationCheckpoints,
                                         AviaBitrateFactorEstimator bitrateFactorEstimator,
                                         AbstractAviaPlayer.Config config,
                                         AviaPlayerInfo playerInfo,
                                         AbrType abrType) {
        // AdaptiveTrackSelection takes these positionally: 1279 and 719 fill the max width and
        // height to discard, and .75f the buffered fraction to live edge for quality increase.
        super(group,
                tracks,
                type,
                bandwidthMeter,
                minDurationForQualityIncreaseMs,
                maxDurationForQualityDecreaseMs,
                minDurationToRetainAfterDiscardMs,
                1279,
                719,
                bandwidthFraction,
                .75f, //bufferedFractionToLiveEdgeForQualityIncrease,
                adaptationCheckpoints,
                Clock.DEFAULT);
        this.bitrateFactorEstimator = bitrateFactorEstimator;
        this.config = config;
        this.playerInfo = playerInfo;
        this.bandwidthMeter = bandwidthMeter;
        this.abrType = abrType;
    }

    @Override
    protected boolean canSelectFormat(Format format, int trackBitrate, long effectiveBitrate) {
        // Buffer-driven selection needs no estimator; the estimate-driven mode falls back to the
        // stock check when the estimator is null.
        if (abrType == AbrType.CAE_BUFFER_DRIVEN) {
            return canSelectFormatUseBufferHealth(format, trackBitrate, effectiveBitrate);
        } else if (abrType == AbrType.CAE_BITRATE_ESTIMATE_DRIVEN && bitrateFactorEstimator != null) {
            return canSelectFormatUseBitrateEstimate(format, trackBitrate, effectiveBitrate);
        } else {
            return super.canSelectFormat(format, trackBitrate, effectiveBitrate);
        }
    }

    /**
     * Scales the track bitrate by the estimated ratio between actual and predicted bitrate before
     * the stock bandwidth check. With a factor of 1.2, a 2,000,000 bps track is tested as
     * 2,400,000.
     */
    protected boolean canSelectFormatUseBitrateEstimate(Format format, int trackBitrate, long effectiveBitrate) {
        // Determine the current ratio of the player bitrate and the bandwidth meter bitrate.
        final double bitrateFactor = bitrateFactorEstimator.calculateAverageFactor();
        // Compute the new bitrate
        int bitrate = (int)(trackBitrate * bitrateFactor);
        // A factor of zero, NaN or below zero gives a non-positive bitrate that would pass against
        // any non-negative estimate, so the unscaled track bitrate is used instead.
        if (bitrate <= 0) {
            bitrate = trackBitrate;
        }
        boolean result = super.canSelectFormat(format, bitrate, effectiveBitrate);
        if (result) {
            AviaLog.d("canSelectFormat "
                    + " MimeType: " + format.sampleMimeType
                    + " BitrateFactor: " + bitrateFactor
                    + " \nTrackBitrate: " + trackBitrate
                    + " EffectiveBitrate: " + effectiveBitrate
                    + " FactoredBitrate: " + bitrate
                    + " Result: " + result);
        }
        return result;
    }

    /**
     * Decides by buffer fill ratio as well as bandwidth. A low buffer forces the lowest track, a
     * high buffer after the shift-up delay moves one step up, and a sharp buffer drop moves one
     * step down. Non-video formats are always accepted.
     */
    protected boolean canSelectFormatUseBufferHealth(Format format, int trackBitrate, long effectiveBitrate) {
        if (!MimeTypes.INSTANCE.isVideo(AviaUtil.getMimeType(format))) {
            return true;
        }
        final long bufferedTime = playerInfo.getBufferSize();
        final long maxBufferMs = this.config.getMaxBufferMs();
        // The ratio is floored to two decimals, e.g. 8,990 ms buffered of a 30,000 ms max gives
        // 0.2996, used as 0.29.
        final float bufferRatio = truncate((float) (bufferedTime * 1.0 / maxBufferMs), 2);
        // determine if we have a live stream, or and HLS VOD
        final boolean isLiveStream = Boolean.TRUE.equals(playerInfo.isLive());
        // See if the candidate.bitrate * bufferFactor is still less than the bandwidth estimate; if it is, we can use this rate.
        final long adjustedEffectiveBitRate = getScaledEffectiveBitrate(isLiveStream, bandwidthMeter.getBitrateEstimate(), bufferRatio);
        long currentTime = AviaTime.now();

        // FIRST check to see if the candidate.bitrate is the lowest bitrate availabale; and if so, simply
        // select it. It does not matter what the buffer health is, we have to try the lowest bandwidth anyway,
        // and hopefully this will fill the buffer
        List<Long> candidateBitRates = new ArrayList<>();
        // Only formats passing the config caps are candidates. Media3 orders a selection's formats
        // by descending bitrate, so the last candidate is the lowest.
        for (int i = 0; i < this.length; i++) {
            Format candidate = this.getFormat(i);
            if (shouldInclude(candidate)) {
                candidateBitRates.add((long) candidate.bitrate);
            }
        }
        // Live: at or below the lower threshold only the lowest candidate is accepted, whatever
        // the bandwidth. Non-live does this only when the scaled estimate is also below the track
        // bitrate.
        if (isLiveStream) {
            // If the buffer health is equal to or less than the lower threshold, see if we are trying
            // to select the last item in the list of bitrates. If we are, let's just take it!!
            if (bufferRatio <= getBufferLowerThreshold(isLiveStream)) {
                return !candidateBitRates.isEmpty()
                        && candidateBitRates.get(candidateBitRates.size() - 1) == trackBitrate;
            }
        } else if (bufferRatio <= getBufferLowerThreshold(isLiveStream) && adjustedEffectiveBitRate < trackBitrate) {
            // If the buffer health is equal to or less than the lower threshold, see if we are trying
            // to select the last item in the list of bitrates. If we are, let's just take it!!
            return !candidateBitRates.isEmpty()
                    && candidateBitRates.get(candidateBitRates.size() - 1) == trackBitrate;
        }

        AviaFormat currentVideoFormat = playerInfo.getVideoFormat();
        // Without a current video format the buffer-trend logic is skipped and
        // previousBufferFactor is not updated; only the final bandwidth comparison applies.
        if (currentVideoFormat != null) {
            long currentVideoBitrate = currentVideoFormat.getBitrate();
            // Shift logic runs only for tracks the scaled estimate cannot carry; cheaper tracks go
            // straight to the final comparison.
            if (adjustedEffectiveBitRate < trackBitrate) {

                // Now manage the bitrates relative to the buffer health
                //
                // Ok here we are working with bitrates, so the first test is to see that the bitrate we are looking to select is not
                // greater than what the available bandwidth will accomodate. If the new candidate bitrate is still less than the
                // bandwidth estimate (current throughput speed), we can consider whether it is something we want to select right now.
                //
                // First check to see if the buffer health is at the desired upper threshold or higher, and if so, check to see if the
                // last downshift occured long enough ago; if it did, switch up to a higher bitrate.
                int bufferModifier = 0;
                // A shift replaces effectiveBitrate with a neighbouring candidate's bitrate, which
                // the final comparison then scales; with no shift the incoming estimate is used as
                // is.
                if (bufferRatio >= getBufferUpperThreshold(isLiveStream)) {
                    float shiftUpMS = (maxBufferMs * getShiftUpDelayFraction(isLiveStream));
                    // A shift-up waits a fraction of the max buffer since the last downshift, e.g.
                    // 30,000 ms × 0.3 = 9,000 ms for non-live.
                    if (((currentTime - lastDownshiftTime) > shiftUpMS)) {
                        bufferModifier = 1;
                    }
                } else {
                    float getbufferDelta = getBufferLowerThreshold(isLiveStream);
                    float previousBufferHealth = previousBufferFactor;
                    if (bufferRatio <= getbufferDelta) {
                        if (previousBufferHealth > bufferRatio) {
                            // if our buffer health is significantly lower than the previous bufferHealth,
                            // take look for a downshift in video rate; if we find one jump to it
                            float delta = previousBufferFactor - bufferRatio;
                            // A drop of more than 0.1 since the previous check, e.g. from 0.28 to
                            // 0.15, counts as a downswing.
                            if (delta > SHIFT_DOWN_CHANGE_IN_BUFFER) {
                                bufferModifier = -1;
                            }
                        }
                    } else {
                        // if our buffer health is significantly lower than the previous bufferHealth,
                        // we are still in a downswing, so continue with the downshift process;
                        // otherwise just keep using what is currently selected up until the bufferhealth
                        // hits its lower threshold above
                        if (previousBufferHealth > bufferRatio
                                && previousBufferFactor - bufferRatio > SHIFT_DOWN_CHANGE_IN_BUFFER) {
                            bufferModifier = -1;
                        } else {
                            // Ok, new bitrate selection will have to suffice.
                            // use the current index to grab the current video bitrate
                            long currentSelectBitrate = this.getFormat(this.getSelectedIndex()).bitrate;
                            if (currentSelectBitrate == trackBitrate) {
                                return true;
                            }
                        }
                    }
                }
                // At this point we know if we need to switch up or down in the available bitrates
                if (bufferModifier == 1) {
                    // switch up - bitRates are sorted low to high
                    effectiveBitrate = shiftUp(currentVideoBitrate, candidateBitRates);
                } else if (bufferModifier == -1) {
                    // switch down - bitRates are sorted low to high
                    effectiveBitrate = shiftDown(currentVideoBitrate, candidateBitRates);
                    // Recorded only on a downshift; it gates the next shift-up.
                    lastDownshiftTime = currentTime;
                }
            }
            // Stored after every pass with a known video format, so the next drop is measured
            // against the latest ratio rather than the one at the last shift.
            previousBufferFactor = bufferRatio;
        }
        // Now re-compute the bitrate we are comparing against
        return (long) trackBitrate < (long) (getScaledEffectiveBitrate(isLiveStream, effectiveBitrate, bufferRatio)
                * computeBitrateDifferenceFactor());
    }

    /**
     * Floors toward negative infinity, so 0.2996 becomes 0.29 rather than 0.30.
     */
    private float truncate(float truncatable, int fraction) {
        BigDecimal bigDecimal = BigDecimal.valueOf(truncatable);
        bigDecimal = bigDecimal.setScale(fraction, RoundingMode.FLOOR);
        return bigDecimal.floatValue();
    }

    /**
     * Returns the next lower candidate: in [1,500,000, 3,000,000, 4,000,000], 3,000,000 gives
     * 1,500,000 and an absent 3,500,000 gives 3,000,000. At or below the lowest, or with an empty
     * list, the input is returned. Sorts the list in place.
     */
    private long shiftDown(long bitrate, List<Long> bitrates) {
        if (!bitrates.isEmpty()) {
            Collections.sort(bitrates);
            Long[] bitrateArray = bitrates.toArray(new Long[0]);
            int pos = Arrays.binarySearch(bitrateArray, bitrate);

            if (pos > 0) {
                pos -= 1;
                return bitrateArray[pos];
            }
            pos = -(pos + 1);
            if (pos > 0) {
                pos-=1;
                return bitrateArray[pos];
            }
        }
        return bitrate;
    }

    /**
     * Returns the next higher candidate, or the bitrate at the insertion point when the input is
     * absent (3,500,000 gives 4,000,000 in the list above). At the top, or with an empty list, the
     * input is returned. Sorts the list in place.
     */
    private long shiftUp(long bitrate, List<Long> bitrates) {
        if (!bitrates.isEmpty()) {
            Collections.sort(bitrates);
            Long[] bitrateArray = bitrates.toArray(new Long[0]);
            int pos = Arrays.binarySearch(bitrateArray, bitrate);

            if (pos >= 0) {
                if (pos < bitrateArray.length - 1) {
                    pos += 1;
                    return bitrateArray[pos];
                }
            } else {
                pos = -(pos + 1);
                if (pos < bitrateArray.length) {
                    return bitrateArray[pos];
                }
            }
        }
        return bitrate;
    }

    /**
     * The smallest ratio between adjacent bitrates, times the live or non-live fraction. Formats
     * run high to low, so each ratio is at least 1: for 4,000,000, 3,000,000 and 1,500,000 it is
     * min(1.33, 2) × 0.9 ≈ 1.2. With one track or none the fraction alone is returned.
     */
    private float computeBitrateDifferenceFactor() {
        float defaultFactor = getDefaultBandwidthFraction(Boolean.TRUE.equals(playerInfo.isLive()));
        if (length <= 1) return defaultFactor;

        float minRatio = Float.MAX_VALUE;
        for (int i = 1; i < length; i++) {
            Format q1 = getFormat(i - 1);
            Format q2 = getFormat(i);
            minRatio = Math.min(minRatio, (float) (q1.bitrate * 1.0 / q2.bitrate));
        }
        return minRatio * defaultFactor;
    }

    /**
     * Below the lower threshold the smallest recorded sample is returned and nothing is recorded.
     * Otherwise the sample is appended, the window is trimmed to the last three, and their mean is
     * returned. One canSelectFormatUseBufferHealth call can therefore add two samples.
     */
    private long getScaledEffectiveBitrate(boolean isLiveStream, long newBitrate, float bufferRatio) {
        float bufferRatioLowerThreshold = this.getBufferLowerThreshold(isLiveStream);

        if (bufferRatio < bufferRatioLowerThreshold) {
            if (!effectiveBitrates.isEmpty()) {
                List<Long> list = new ArrayList<>(effectiveBitrates);
                Collections.sort(list);
                return list.get(0);
            }
            return newBitrate;
        }
        effectiveBitrates.add(newBitrate);
        if (effectiveBitrates.size() > EFFECTIVE_BITRATE_SCALE_WINDOW) {
            effectiveBitrates.remove(0);
        }
        return calculateAverage(effectiveBitrates);
    }

    /**
     * Integer mean, truncated: 4, 5 and 7 give 5. Only called right after an add, so the list is
     * never empty.
     */
    private long calculateAverage(List<Long> marks) {
        long sum = 0;
        for (long mark : marks) {
            sum += mark;
        }
        return sum / marks.size();
    }

    /**
     * Test to see if a Format should be included.
     *
     * @param format
     *            the format to test
     */
    private boolean shouldInclude(Format format) {
        // A limit of -1 disables each numeric cap; formats with unknown height or frame rate pass
        // those caps.
        if ((config.getMaxBitrate() > -1)
                && (config.getMaxBitrate() < format.bitrate)) {
            return false;
        }

        if (config.getMaxVideoSizeSd()
                && (format.height >= VideoResolution.HD.getHeight())) {
            return false;
        }

        if ((config.getMaxVideoSize() > -1)
                && (format.height > 0)
                && (config.getMaxVideoSize() < format.height)) {
            return false;
        }

        // A frame rate equal to the cap is also excluded.
        if ((config.getMaxFrameRate() > -1)
                && (format.frameRate > 0)
                && (config.getMaxFrameRate() <= format.frameRate)) {
            return false;
        }

        if (config.isDisableHEVC()
                && (AviaUtil.getMimeType(format) != null)
                && (AviaUtil.getMimeType(format).equalsIgnoreCase("video/hevc"))) {
            return false;
        }

        // Above-FHD formats are dropped only when device capabilities are known and report no UHD
        // support.
        if (format.height > VideoResolution.FHD.getHeight()
                && config.getDeviceCapabilities() != null
                && !config.getDeviceCapabilities().supportsUhd()) {
            return false;
        }

        return true;
    }

    /**
     * Get the lower threshold.
     * @param isLiveStream whether the current stream is live
     */
    private float getBufferLowerThreshold(boolean isLiveStream) {
        return isLiveStream ? BUFFER_LOWER_THRESHOLD_LIVE : BUFFER_LOWER_THRESHOLD_NON_LIVE;
    }

    /**
     * Get the upper threshold.
     */
    private float getBufferUpperThreshold(boolean isLiveStream) {
        return isLiveStream ? BUFFER_UPPER_THRESHOLD_LIVE : BUFFER_UPPER_THRESHOLD_NON_LIVE;
    }

    /**
     * Get the fraction to be used to determine the bandwidth.
     * @param isLiveStream whether the current stream is live
     */
    private float getDefaultBandwidthFraction(boolean isLiveStream) {
        return isLiveStream ? DEFAULT_BANDWIDTH_FRACTION_LIVE : DEFAULT_BANDWIDTH_FRACTION_NON_LIVE;
    }

    /**
     * Delay fraction dependent on whether live or not.
     * @param isLiveStream whether the current stream is live
     */
    private float getShiftUpDelayFraction(boolean isLiveStream) {
        return isLiveStream ? SHIFT_UP_DELAY_FRACTION_LIVE : SHIFT_UP_DELAY_FRACTION_NON_LIVE;
    }

    /**
     * Factory for {@link AviaAdaptiveTrackSelection} instances.
     *
     * @see AdaptiveTrackSelection.Factory
     */
    public static class Factory extends AdaptiveTrackSelection.Factory {
        private final int minDurationForQualityIncreaseMs;
        private final int maxDurationForQualityDecreaseMs;
        private final int minDurationToRetainAfterDiscardMs;
        private final float bandwidthFraction;
        private final AviaBitrateFactorEstimator bitrateFactorEstimator;
        private final AbstractAviaPlayer.Config config;
        private final AviaPlayerInfo playerInfo;
        AbrType abrType;
        /**
         * Creates an instance.
         *
         * @param minDurationForQualityIncreaseMs See {@link
         *     #DEFAULT_MIN_DURATION_FOR_QUALITY_INCREASE_MS}.
         * @param maxDurationForQualityDecreaseMs See {@link
         *     #DEFAULT_MAX_DURATION_FOR_QUALITY_DECREASE_MS}.
         * @param minDurationToRetainAfterDiscardMs See {@link
         *     #DEFAULT_MIN_DURATION_TO_RETAIN_AFTER_DISCARD_MS}.
         * @param bandwidthFraction See {@link #DEFAULT_BANDWIDTH_FRACTION}.
         */
        public Factory(int minDurationForQualityIncreaseMs,
                       int maxDurationForQualityDecreaseMs,
                       int minDurationToRetainAfterDiscardMs,
                       float bandwidthFraction,
                       AbrType abrType,
                       AbstractAviaPlayer.Config config,
                       AviaPlayerInfo playerInfo,
                       AviaBitrateFactorEstimator bitrateFactorEstimator) {
            super(minDurationForQualityIncreaseMs,
                    maxDurationForQualityDecreaseMs,
                    minDurationToRetainAfterDiscardMs,
                    bandwidthFraction);
            this.minDurationForQualityIncreaseMs = minDurationForQualityIncreaseMs;
            this.maxDurationForQualityDecreaseMs = maxDurationForQualityDecreaseMs;
            this.minDurationToRetainAfterDiscardMs = minDurationToRetainAfterDiscardMs;
            this.bandwidthFraction = bandwidthFraction;
            this.abrType = abrType;
            this.bitrateFactorEstimator = bitrateFactorEstimator;
            this.config = config;
            this.playerInfo = playerInfo;
        }

        @Override
        protected AdaptiveTrackSelection createAdaptiveTrackSelection(
                TrackGroup group, int[] tracks, int type, BandwidthMeter bandwidthMeter,
                ImmutableList<AdaptiveTrackSelection.AdaptationCheckpoint> adaptationCheckpoints
        ) {
            // Only video groups with a non-DEFAULT ABR type get this class; everything else gets
            // the stock selection.
            if ((abrType != AbrType.DEFAULT) && (group.type == C.TRACK_TYPE_VIDEO) ) {
                return new AviaAdaptiveTrackSelection(
                        group,
                        tracks,
                        type,
                        minDurationForQualityIncreaseMs,
                        maxDurationForQualityDecreaseMs,
                        minDurationToRetainAfterDiscardMs,
                        bandwidthFraction,
                        bandwidthMeter,
                        adaptationCheckpoints,
                        bitrateFactorEstimator,
                        config,
                        playerInfo,
                        abrType);
            } else {
                return super.createAdaptiveTrackSelection(group, tracks, type, bandwidthMeter, adaptationCheckpoints);
            }
        }
    }
}
