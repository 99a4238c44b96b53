/*
 * Extends Media3's DefaultDashChunkSource so that each completed video chunk longer than one
 * second adds a measured-versus-published bitrate sample to an AviaBitrateFactorEstimator and
 * writes a JSON debug log. The nested Factory builds these sources, creating one DataSource per
 * source and attaching the optional TransferListener before handing it over. The Factory passes
 * the same estimator instance into every source it creates, so they all add samples to one object.
 * The track selection kept here follows updateTrackSelection so that the log reports the current
 * choice.
 */
package com.zalravio.android.avia.player.player.core;

import androidx.annotation.Nullable;
import androidx.media3.common.Format;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.dash.BaseUrlExclusionList;
import androidx.media3.exoplayer.dash.DashChunkSource;
import androidx.media3.exoplayer.dash.DefaultDashChunkSource;
import androidx.media3.exoplayer.dash.PlayerEmsgHandler;
import androidx.media3.exoplayer.dash.manifest.DashManifest;
import androidx.media3.exoplayer.source.chunk.BundledChunkExtractor;
import androidx.media3.exoplayer.source.chunk.Chunk;
import androidx.media3.exoplayer.source.chunk.ChunkExtractor;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.upstream.CmcdConfiguration;
import androidx.media3.exoplayer.upstream.LoaderErrorThrower;
import androidx.media3.extractor.text.SubtitleParser;

import com.zalravio.android.avia.common.logging.AviaLog;

import java.util.List;

import org.json.JSONObject;

public class AviaDashChunkSource extends DefaultDashChunkSource {

    /**
     * Latest selection seen, read only by onChunkLoadCompleted; while it is null, no sampling or
     * logging happens.
     */
    ExoTrackSelection trackSelection;
    /**
     * May be null, which turns off both sampling and logging; it is shared by every source built
     * from the same Factory.
     */
    private final AviaBitrateFactorEstimator bitrateFactorEstimator;

    public AviaDashChunkSource(ChunkExtractor.Factory chunkExtractorFactory,
                               LoaderErrorThrower manifestLoaderErrorThrower,
                               DashManifest manifest,
                               BaseUrlExclusionList baseUrlExclusionList,
                               int periodIndex,
                               int[] adaptationSetIndices,
                               ExoTrackSelection trackSelection,
                               int trackType,
                               DataSource dataSource,
                               long elapsedRealtimeOffsetMs,
                               int maxSegmentsPerLoad,
                               boolean enableEventMessageTrack,
                               List<Format> closedCaptionFormats,
                               PlayerEmsgHandler.PlayerTrackEmsgHandler playerEmsgHandler,
                               PlayerId playerId,
                               @Nullable CmcdConfiguration cmcdConfiguration,
                               AviaBitrateFactorEstimator bitrateFactorEstimator) {

        super(chunkExtractorFactory, manifestLoaderErrorThrower, manifest, baseUrlExclusionList,
                periodIndex, adaptationSetIndices, trackSelection, trackType, dataSource, elapsedRealtimeOffsetMs,
                maxSegmentsPerLoad, enableEventMessageTrack, closedCaptionFormats, playerEmsgHandler,
                playerId, cmcdConfiguration);

        // Used only for the JSON log. updateTrackSelection below replaces it with each new
        // selection as well as passing that selection to the superclass.
        this.trackSelection = trackSelection;
        this.bitrateFactorEstimator = bitrateFactorEstimator;
    }

    @Override
    public void updateTrackSelection(ExoTrackSelection updatedTrackSelection) {
        // Logs the newly chosen format's MIME type and bitrate plus the selection's indices and
        // track count before the selection takes effect.
        AviaLog.d("updateTrackSelection MimeType: " + updatedTrackSelection.getSelectedFormat().sampleMimeType +
                " Bitrate: " + updatedTrackSelection.getSelectedFormat().bitrate + " TrackIndex: " + updatedTrackSelection.getSelectedIndex() +
                "TrackIndexInGroup:  " + updatedTrackSelection.getSelectedIndexInTrackGroup() + " TrackCount: " + updatedTrackSelection.length());
        this.trackSelection = updatedTrackSelection;
        // The superclass keeps its own reference for choosing chunks, so skipping this call would
        // leave loading on the old selection.
        super.updateTrackSelection(updatedTrackSelection);
    }

    @Override
    public void onChunkLoadCompleted(Chunk chunk){
        // Only video chunks longer than one second are sampled. This guard also keeps the
        // divisor below from being zero.
        if (trackSelection != null
                && bitrateFactorEstimator != null
                && chunk.trackFormat.sampleMimeType != null
                && chunk.trackFormat.sampleMimeType.startsWith("video/")
                && chunk.getDurationUs() > 1000000L) {
            try {
                // Measured bitrate is bytes times 8 times 1,000,000 divided by the duration in
                // microseconds. For example, 1,000,000 bytes over 2,000,000 us gives 4,000,000 bps.
                // The third argument is the duration in milliseconds.
                bitrateFactorEstimator.addSample(new AviaBitrateFactorEstimator.BitrateSample(chunk.trackFormat.bitrate,
                      (chunk.bytesLoaded() * 8000000L) / chunk.getDurationUs(), chunk.getDurationUs() / 1000));
                // Same formula again for the log; a chunk with zero bytes loaded gives zero here.
                long actualBitrate = (chunk.bytesLoaded() * 8000000L) / chunk.getDurationUs();
                // The duration test repeats the outer guard. The byte check means a zero-byte
                // chunk is still sampled above but is not logged.
                if(chunk.getDurationUs() > 1000000L
                  && chunk.bytesLoaded() > 0) {
                    // mime_type, total_bytes, duration (in microseconds) and actual_bitrate sit at
                    // the top level beside message, not inside attributes; factored_bitrate is the
                    // estimator's average factor times the selected format's bitrate.
                    final JSONObject logJson = new JSONObject()
                            .put("message", "on_chunk_load_completed")
                            .put("attributes", new JSONObject()
                                    .put("published_bitrate", trackSelection.getSelectedFormat().bitrate)
                                    .put("track_index", trackSelection.getSelectedIndex())
                                    .put("index_in_grup", trackSelection.getSelectedIndexInTrackGroup())
                                    .put("track_count", trackSelection.length()))
                            .put("mime_type", chunk.trackFormat.sampleMimeType)
                            .put("total_bytes", chunk.bytesLoaded())
                            .put("duration", chunk.getDurationUs())
                            .put("actual_bitrate", actualBitrate)
                            .put("factored_bitrate", bitrateFactorEstimator.calculateAverageFactor() * trackSelection.getSelectedFormat().bitrate);

                    AviaLog.d(logJson.toString());
                }
            } catch (Exception e) {
                // Any failure while sampling or building the JSON is logged and swallowed,
                // including JSONException, which put throws for a non-finite double. Chunk
                // completion still reaches the superclass.
                AviaLog.e(e);
            }
        }
        // Runs for every chunk, whatever its type and even after a sampling failure, so the
        // parent's own completion handling is never skipped.
        super.onChunkLoadCompleted(chunk);
    }


    public static final class Factory implements DashChunkSource.Factory {

        private final ChunkExtractor.Factory chunkExtractorFactory;
        private final DataSource.Factory dataSourceFactory;
        private final int maxSegmentsPerLoad;
        private final AviaBitrateFactorEstimator bitrateFactorEstimator;


        public Factory(DataSource.Factory dataSourceFactory, AviaBitrateFactorEstimator bitrateFactorEstimator) {
            // Defaults to one segment per load.
            this(dataSourceFactory, 1, bitrateFactorEstimator);
        }
        public Factory(DataSource.Factory dataSourceFactory, int maxSegmentsPerLoad, AviaBitrateFactorEstimator bitrateFactorEstimator) {
            // Defaults to Media3's bundled chunk extractor factory.
            this(new BundledChunkExtractor.Factory(), dataSourceFactory, maxSegmentsPerLoad, bitrateFactorEstimator);
        }

        public Factory(
                ChunkExtractor.Factory chunkExtractorFactory,
                DataSource.Factory dataSourceFactory,
                int maxSegmentsPerLoad,
                AviaBitrateFactorEstimator bitrateFactorEstimator) {
            this.chunkExtractorFactory = chunkExtractorFactory;
            this.dataSourceFactory = dataSourceFactory;
            this.maxSegmentsPerLoad = maxSegmentsPerLoad;
            this.bitrateFactorEstimator = bitrateFactorEstimator;
        }

        @Override
        public DashChunkSource createDashChunkSource(LoaderErrorThrower manifestLoaderErrorThrower,
                                                     DashManifest manifest,
                                                     BaseUrlExclusionList baseUrlExclusionList,
                                                     int periodIndex,
                                                     int[] adaptationSetIndices,
                                                     ExoTrackSelection trackSelection,
                                                     int trackType,
                                                     long elapsedRealtimeOffsetMs,
                                                     boolean enableEventMessageTrack,
                                                     List<Format> closedCaptionFormats,
                                                     @Nullable PlayerEmsgHandler.PlayerTrackEmsgHandler playerEmsgHandler,
                                                     @Nullable TransferListener transferListener,
                                                     PlayerId playerId,
                                                     @Nullable CmcdConfiguration cmcdConfiguration) {
            // Each chunk source gets its own DataSource, and the listener, when given, is attached
            // to that instance only.
            DataSource dataSource = dataSourceFactory.createDataSource();
            if (transferListener != null) {
                dataSource.addTransferListener(transferListener);
            }
            // The track selection passed here is what the log uses until the first
            // updateTrackSelection call replaces it.
            return new AviaDashChunkSource(
                    chunkExtractorFactory,
                    manifestLoaderErrorThrower,
                    manifest,
                    baseUrlExclusionList,
                    periodIndex,
                    adaptationSetIndices,
                    trackSelection,
                    trackType,
                    dataSource,
                    elapsedRealtimeOffsetMs,
                    maxSegmentsPerLoad,
                    enableEventMessageTrack,
                    closedCaptionFormats,
                    playerEmsgHandler,
                    playerId,
                    cmcdConfiguration,
                    bitrateFactorEstimator);
        }

        @Override
        public DashChunkSource.Factory setSubtitleParserFactory(
                @Nullable SubtitleParser.Factory subtitleParserFactory) {
            // Forwarded to the shared extractor factory, which every later createDashChunkSource
            // call passes on; this Factory keeps no copy of the setting.
            chunkExtractorFactory.setSubtitleParserFactory(subtitleParserFactory);
            return this;
        }

        @Override
        public DashChunkSource.Factory experimentalParseSubtitlesDuringExtraction(
                boolean parseSubtitlesDuringExtraction) {
            chunkExtractorFactory.experimentalParseSubtitlesDuringExtraction(
                    parseSubtitlesDuringExtraction);
            return this;
        }

        @Override
        public DashChunkSource.Factory experimentalSetCodecsToParseWithinGopSampleDependencies(
                int supportedCodecs) {
            chunkExtractorFactory.experimentalSetCodecsToParseWithinGopSampleDependencies(
                    supportedCodecs);
            return this;
        }

        @Override
        public Format getOutputTextFormat(Format sourceFormat) {
            // Delegates so that the reported text format matches what the extractor factory will
            // output for subtitles.
            return chunkExtractorFactory.getOutputTextFormat(sourceFormat);
        }
    }
}
