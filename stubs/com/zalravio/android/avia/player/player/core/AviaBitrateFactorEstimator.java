// Stands in for a class of the video SDK (com.zalravio; not in the sources): estimates how far the bitrate that
// video chunks really have differs from the bitrate their track publishes, from the chunks loaded last.
package com.zalravio.android.avia.player.player.core;

import java.util.ArrayDeque;
import java.util.Deque;

public class AviaBitrateFactorEstimator {

    /** One loaded chunk: its track's published bitrate and the bitrate measured (bps), and its duration (ms). */
    public static class BitrateSample {
        final long publishedBitrate;
        final long actualBitrate;
        final long durationMs;

        public BitrateSample(long publishedBitrate, long actualBitrate, long durationMs) {
            this.publishedBitrate = publishedBitrate;
            this.actualBitrate = actualBitrate;
            this.durationMs = durationMs;
        }
    }

    private static final int MAX_SAMPLES = 10;

    private final Deque<BitrateSample> samples = new ArrayDeque<>();

    /** Samples without a published bitrate, measured bitrate or duration are ignored. */
    public synchronized void addSample(BitrateSample sample) {
        if (sample.publishedBitrate <= 0 || sample.actualBitrate <= 0 || sample.durationMs <= 0) return;
        samples.addLast(sample);
        while (samples.size() > MAX_SAMPLES) samples.removeFirst();
    }

    /** Duration-weighted mean of actual / published over the last samples; 1 while there is none. */
    public synchronized double calculateAverageFactor() {
        double weighted = 0;
        long totalDuration = 0;
        for (BitrateSample s : samples) {
            weighted += ((double) s.actualBitrate / s.publishedBitrate) * s.durationMs;
            totalDuration += s.durationMs;
        }
        return totalDuration == 0 ? 1.0 : weighted / totalDuration;
    }
}
